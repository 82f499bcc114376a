/*
 * Collects a new user's name, mobile number and email and sends them to the server's add-user
 * call. onCreate binds the inputs and attaches the back and submit click listeners. The submit
 * handler reaches the inputs and submitRegistration through the static accessors.
 * submitRegistration keeps its progress dialog in a field so that getProgressDialog can return it
 * to the handler classes while the request runs.
 */
package com.example.securedevice.retailer_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.core.DialogHelper;
import network.client.ApiClient;
import app.device.core.retailer.api.ApiService;
import app.retailer.handlers.ReferBackClickListener;
import app.retailer.handlers.ReferResponseCallback;
import app.retailer.handlers.ReferSubmitClickListener;
import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

import java.util.HashMap;

public class ReferProtectionPlanActivity extends AppCompatActivity {
    public EditText firstNameInput;
    public EditText middleNameInput;
    public EditText lastNameInput;
    public EditText mobileInput;
    public EditText emailInput;
    public ImageView signUpImage;
    public TextView signUpText;
    /**
     * Set by each submitRegistration call and null until the first submit.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_refer_protectionplan, "Add New User", true, true);

        firstNameInput = findViewById(R.id.EditFirstName);
        middleNameInput = findViewById(R.id.EditMiddleName);
        lastNameInput = findViewById(R.id.EditLastName);
        mobileInput = findViewById(R.id.EditMobile);
        emailInput = findViewById(R.id.EditEmail);
        EditText addressInput = findViewById(R.id.EditAddress);
        EditText pincodeInput = findViewById(R.id.EditPincode);
        signUpImage = findViewById(R.id.imageSignUp);
        signUpText = findViewById(R.id.text_Sign);

        // The text view gets the back handler and the image gets the submit handler.
        signUpText.setOnClickListener(new ReferBackClickListener(this));
        signUpImage.setOnClickListener(new ReferSubmitClickListener(this));
    }

    // Static accessors used by the listener and callback classes.
    public static EditText getFirstNameInput(ReferProtectionPlanActivity activity) {
        return activity.firstNameInput;
    }

    public static void submitRegistration(ReferProtectionPlanActivity activity, EditText firstName,
            EditText middleName, EditText lastName, EditText email, EditText mobile) {
        activity.submitRegistration(firstName, middleName, lastName, email, mobile);
    }

    public static EditText getLastNameInput(ReferProtectionPlanActivity activity) {
        return activity.lastNameInput;
    }

    public static EditText getMobileInput(ReferProtectionPlanActivity activity) {
        return activity.mobileInput;
    }

    public static EditText getEmailInput(ReferProtectionPlanActivity activity) {
        return activity.emailInput;
    }

    public static EditText getMiddleNameInput(ReferProtectionPlanActivity activity) {
        return activity.middleNameInput;
    }

    public static ProgressDialog getProgressDialog(ReferProtectionPlanActivity activity) {
        return activity.progressDialog;
    }

    public final void submitRegistration(EditText firstName, EditText middleName, EditText lastName,
                                         EditText email, EditText mobile) {
        // The dialog is created and shown before the request is built. It replaces any dialog
        // stored by an earlier call.
        progressDialog = DialogHelper.createProgressDialog(this);
        progressDialog.show();

        String token = PrefManager.getString(this, "token", "");
        // Form values go in as map entries keyed by the server field names. Text is sent as typed,
        // with no trimming or checks here, and the token falls back to the default when none is
        // saved.
        HashMap<String, String> params = new HashMap<>();
        params.put("Token", token);
        params.put("FirstName", firstName.getText().toString());
        params.put("MiddleName", middleName.getText().toString());
        params.put("LastName", lastName.getText().toString());
        params.put("MobileNumber", mobile.getText().toString());
        params.put("EmailID", email.getText().toString());

        // The response callback gets the first-name, last-name, email and mobile inputs, but not
        // the middle-name one.
        ApiClient.getRetrofit().create(ApiService.class).addUser(params)
                .enqueue(new ReferResponseCallback(this, firstName, lastName, email, mobile));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed to the back action and reported as handled.
        onBackPressed();
        return true;
    }
}
