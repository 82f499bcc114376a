/*
 * Shows a start screen with the action bar hidden, offering two text links: one goes to login
 * through LoginRedirectListener and the other to registration through
 * RegistrationRedirectListener.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.LoginRedirectListener;
import app.dialog.RegistrationRedirectListener;

import com.securedevice.R;

public class WelcomeToggleActivity extends AppCompatActivity {

    public TextView loginText,registerText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_toggle);
        getSupportActionBar().hide();
        LinearLayout mainLayout=findViewById(R.id.RelativeMainLayout);
        ImageView logoImage=findViewById(R.id.app_logo);
        TextView textView=findViewById(R.id.text);
        loginText=findViewById(R.id.TextLogin);
        registerText=findViewById(R.id.TextRegister);

        loginText.setOnClickListener(new LoginRedirectListener(this));
        registerText.setOnClickListener(new RegistrationRedirectListener(this));
    }
}
