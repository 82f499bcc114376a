/*
 * Shows the renew-policy screen with a policy-number field and a proceed button, set up with its
 * title and up navigation through ActivityHelper. No listeners are attached here, so nothing
 * happens on input.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.securedevice.R;

import app.common.util.navigation.ActivityHelper;

public class RenewPolicyActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_renew_policy, "Renew Policy", true, true);
        EditText policyNo=findViewById(R.id.EditPolicyNo);
        Button proceed=findViewById(R.id.BtnProceed);
    }
}
