/*
 * Collects sign-up details and posts them to the server. onCreate finds the form views and
 * attaches RegistrationBackListener to the sign-in text and RegistrationSubmitListener to the
 * sign-up image. registerUser builds the request, and RegistrationResponseCallback handles the
 * reply. Static get/run methods give outside code access to the fields and to the submit action.
 */
package com.example.securedevice.ralmeto.activities;

import android.support.v7.app.AppCompatActivity;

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

public class RegistrationActivity extends AppCompatActivity {

    public ImageView signUpImage;
    /**
     * These five fields are the only inputs kept on the activity, and they supply the values that
     * registerUser sends.
     */
    public EditText firstNameField, middleNameField, lastNameField, mobileField, emailField;
    public TextView signText;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        getSupportActionBar().hide();
        //Initializing Variables
        firstNameField = findViewById(R.id.EditFirstName);
        middleNameField = findViewById(R.id.EditMiddleName);
        lastNameField = findViewById(R.id.EditLastName);
        mobileField = findViewById(R.id.EditMobile);
        emailField = findViewById(R.id.EditEmail);
        EditText addressField = findViewById(R.id.EditAddress);
        EditText pincodeField = findViewById(R.id.EditPincode);

        signUpImage = findViewById(R.id.imageSignUp);
        signText = findViewById(R.id.text_Sign);

        signText.setOnClickListener(new RegistrationBackListener(RegistrationActivity.this));
        signUpImage.setOnClickListener(new RegistrationSubmitListener(RegistrationActivity.this));
    }

    /**
     * The email field comes before the mobile field in the parameter list, so callers must keep
     * that order. This method calls show() on the progress dialog itself and builds the service
     * directly from ApiClient.getRetrofit(). The callback receives the first-name, last-name,
     * email and mobile fields, but not the middle-name field.
     */
    public final void registerUser(final EditText firstNameField, final EditText middleNameField, final EditText lastNameField, final EditText emailField, final EditText mobileField) {
        progressDialog = DialogHelper.createProgressDialog(this);
        progressDialog.show();
        // The map keys are the field names sent with signUp. Values are the raw field texts with
        // no trimming, so an empty field is sent as "".
        HashMap<String, String> signUpData = new HashMap<>();
        signUpData.put("FirstName", firstNameField.getText().toString());
        signUpData.put("MiddleName", middleNameField.getText().toString());
        signUpData.put("LastName", lastNameField.getText().toString());
        signUpData.put("MobileNumber", mobileField.getText().toString());
        signUpData.put("EmailID", emailField.getText().toString());

        ApiClient.getRetrofit().create(PasswordApi.class).signUp(signUpData)
                .enqueue(new RegistrationResponseCallback(RegistrationActivity.this, firstNameField, lastNameField, emailField, mobileField));

    }

    public static EditText getFirstNameField(RegistrationActivity activity) {
        return activity.firstNameField;
    }

    public static EditText getMiddleNameField(RegistrationActivity activity) {
        return activity.middleNameField;
    }

    public static EditText getLastNameField(RegistrationActivity activity) {
        return activity.lastNameField;
    }

    public static EditText getMobileField(RegistrationActivity activity) {
        return activity.mobileField;
    }

    public static EditText getEmailField(RegistrationActivity activity) {
        return activity.emailField;
    }

    public static ProgressDialog getProgressDialog(RegistrationActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Only calls registerUser, with the parameters in the same order, email before mobile.
     */
    public static void runRegisterUser(RegistrationActivity activity, EditText firstNameField, EditText middleNameField, EditText lastNameField, EditText emailField, EditText mobileField) {
        activity.registerUser(firstNameField, middleNameField, lastNameField, emailField, mobileField);
    }
}
