package com.example.securedevice.activities;

import a.b.h.a.n;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.LoginRedirectListener;
import app.dialog.RegistrationRedirectListener;

import com.securedevice.R;

public class WelcomeToggleActivity extends n {

    public TextView loginText,registerText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_toggle);
        j().e();
        LinearLayout mainLayout=(LinearLayout)findViewById(R.id.RelativeMainLayout);
        ImageView logo_image=(ImageView)findViewById(R.id.app_logo);
        TextView textView=(TextView)findViewById(com.razorpay.R.id.text);
        loginText=(TextView)findViewById(R.id.TextLogin);
        registerText=(TextView)findViewById(R.id.TextRegister);

        loginText.setOnClickListener(new LoginRedirectListener(this));
        registerText.setOnClickListener(new RegistrationRedirectListener(this));
    }
}
