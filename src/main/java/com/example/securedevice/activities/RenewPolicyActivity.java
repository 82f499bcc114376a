package com.example.securedevice.activities;

import a.b.h.a.n;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.securedevice.R;

import com.common.app.util.ActivityHelper;

public class RenewPolicyActivity extends n {

    @Override
    public boolean l() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setUpActivity(this, R.layout.activity_renew_policy, "Renew Policy", true, true);
        EditText policyNo=(EditText)findViewById(R.id.EditPolicyNo);
        Button proceed=(Button)findViewById(R.id.BtnProceed);
    }
}
