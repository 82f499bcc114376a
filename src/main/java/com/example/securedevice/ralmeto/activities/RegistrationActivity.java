package com.example.securedevice.ralmeto.activities;

import a.b.h.a.n;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.core.DialogHelper;
import app.network.api.PasswordApi;
import app.auth.RegistrationBackListener;
import app.auth.RegistrationResponseCallback;
import app.auth.RegistrationSubmitListener;
import network.client.ApiClient;

import com.securedevice.R;

import java.util.HashMap;

public class RegistrationActivity extends n {

    public ImageView signUpImage;
    public EditText firstNameField, middleNameField, lastNameField, mobileField, emailField;
    public TextView signText;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        j().e();
        //Initializing Variables
        firstNameField = (EditText) findViewById(R.id.EditFirstName);
        middleNameField = (EditText) findViewById(R.id.EditMiddleName);
        lastNameField = (EditText) findViewById(R.id.EditLastName);
        mobileField = (EditText) findViewById(R.id.EditMobile);
        emailField = (EditText) findViewById(R.id.EditEmail);
        EditText addressField = (EditText) findViewById(R.id.EditAddress);
        EditText pincodeField = (EditText) findViewById(R.id.EditPincode);

        signUpImage = (ImageView) findViewById(R.id.imageSignUp);
        signText = (TextView) findViewById(R.id.text_Sign);

        signText.setOnClickListener(new RegistrationBackListener(RegistrationActivity.this));
        signUpImage.setOnClickListener(new RegistrationSubmitListener(RegistrationActivity.this));
    }

    public final void registerUser(final EditText fNameField, final EditText mNameField, final EditText lNameField, final EditText eField, final EditText mField) {
        progressDialog = DialogHelper.showProgress(this);
        progressDialog.show();
        HashMap<String, String> signUpData = new HashMap<>();
        signUpData.put("FirstName", fNameField.getText().toString());
        signUpData.put("MiddleName", mNameField.getText().toString());
        signUpData.put("LastName", lNameField.getText().toString());
        signUpData.put("MobileNumber", mField.getText().toString());
        signUpData.put("EmailID", eField.getText().toString());

        ApiClient.getRetrofit().a(PasswordApi.class).signUp(signUpData)
                .a(new RegistrationResponseCallback(RegistrationActivity.this, fNameField, lNameField, eField, mField));

    }
}
