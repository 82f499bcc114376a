/*
 * Signs a user in. onCreate finds the form views, may show a permissions dialog, pre-fills the
 * credentials and attaches the listeners. The public request methods each post one PasswordApi
 * request and hand the reply to a callback class built with this activity. navigateByRole records
 * the role and opens the matching home screen. The static get/run methods take the activity as an
 * argument, so code outside this class can read its views and state and start its requests.
 */
package com.example.securedevice.ralmeto.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;
import app.main.core.DialogHelper;
import app.network.api.PasswordApi;
import app.main.core.auth.listener.AllowPermissionsListener;
import app.auth.FirebaseTokenCallback;
import app.auth.ForgotPasswordListener;
import app.auth.LoginCallback;
import app.auth.LoginClickListener;
import app.auth.LoginDialogDismissListener;
import app.auth.OtpRequestCallback;
import app.auth.PasswordVisibilityListener;
import app.auth.RegisterClickListener;
import app.auth.RememberMeListener;
import app.dialog.ConnectionUtils;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;

public class LoginActivity extends AppCompatActivity {

    //Defining Variables
    public EditText usernameField, passwordField;
    public CheckBox showPasswordBox, rememberBox;
    public ImageView loginImage;
    public TextView forgotText, registerText;
    public AlertDialog dialog;
    public int retryCount = 10;
    /**
     * imei starts as an empty string, and in this class only setImei changes it.
     */
    public String imei = "", rememberFlag = "", savedUsername = "", savedPassword = "";
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // This assumes the theme provides an action bar, because getSupportActionBar() returns
        // null when there is none.
        getSupportActionBar().hide();
        //Initializing Variables
        usernameField = findViewById(R.id.EditUsername);
        passwordField = findViewById(R.id.EditPassword);
        showPasswordBox = findViewById(R.id.show_password);
        rememberBox = findViewById(R.id.check_remember);
        loginImage = findViewById(R.id.image_login);
        forgotText = findViewById(R.id.text_Forgot);
        registerText = findViewById(R.id.TxtRegister);


        //Check Permissions
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            // This point is reached only when none of the five permissions is granted, because the
            // outer test joins the denials with &&. The rationale check chooses a branch, but both
            // branches build the same dialog: Allow goes to AllowPermissionsListener and Deny goes
            // to LoginDialogDismissListener.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                //Explain why the permissions are needed
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Permissions Needed");
                builder.setMessage("Want to access your camera and storage to set your profile");
                builder.setPositiveButton("Allow", new AllowPermissionsListener(this));
                builder.setNegativeButton("Deny", new LoginDialogDismissListener(this));
                // The dialog is kept in the field so that getDialog can return it to outside code.
                dialog = builder.create();
                dialog.show();
                // These two calls run after show() and make the dialog non-cancelable. Back
                // presses and outside taps do not close it, so the user must press Allow or Deny.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Permissions Needed");
                builder.setMessage("Want to access your camera and storage to set your profile");
                builder.setPositiveButton("Allow", new AllowPermissionsListener(this));
                builder.setNegativeButton("Deny", new LoginDialogDismissListener(this));
                dialog = builder.create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        }

        // The "remember", "username" and "password" preferences are read with "" as the default.
        // On a first run nothing is restored and the remember box stays unchecked.
        rememberFlag = PrefManager.getString(this, "remember", "");
        savedUsername = PrefManager.getString(this, "username", "");
        savedPassword = PrefManager.getString(this, "password", "");
        // The fields are first filled from ConnectionUtils.LoginValues. Any exception is only
        // printed, so the saved-credentials step below still runs.
        try {
            usernameField.setText(ConnectionUtils.LoginValues.username);
            passwordField.setText(ConnectionUtils.LoginValues.password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact string "true" restores the saved credentials, and they overwrite what
        // LoginValues put in the fields. "True" or any other value leaves the box unchecked.
        if (rememberFlag.equals("true")) {
            usernameField.setText(savedUsername);
            passwordField.setText(savedPassword);
            rememberBox.setChecked(true);
        } else {
            rememberBox.setChecked(false);
        }

        // The listeners are attached after setChecked above, so restoring the box state does not
        // fire RememberMeListener.
        rememberBox.setOnCheckedChangeListener(new RememberMeListener(this));
        showPasswordBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        loginImage.setOnClickListener(new LoginClickListener(this));
        forgotText.setOnClickListener(new ForgotPasswordListener(this));
        registerText.setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * Sends the URL-encoded username to Forgotpassword. OtpRequestCallback receives that username
     * and the dialog passed in. Every request replaces the progressDialog field with a new one.
     */
    public final void requestPasswordReset(final String username, final AlertDialog alertDialog) {
        progressDialog = DialogHelper.createProgressDialog(this);
        ActivityHelper.createService(progressDialog, PasswordApi.class).forgotPassword("Forgotpassword?username=" + encodeParam(username))
                .enqueue(new OtpRequestCallback(this, username, alertDialog));
    }

    /**
     * String.valueOf turns null into the text "null", so a null value is sent as that word instead
     * of throwing. For example, "a b&c" becomes "a+b%26c". Every Java platform must support UTF-8,
     * so the catch only satisfies the checked exception.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The username and imei go in the query string; for example, "user1" with an empty imei gives
     * "authenticate?username=user1&imeiNo=". The password is sent as the only entry of the map
     * argument. LoginCallback receives the password, the remember box and the username.
     */
    public final void authenticate(final String username, final String password, final String imei, final CheckBox checkRemember) {
        progressDialog = DialogHelper.createProgressDialog(this);
        ActivityHelper.createService(progressDialog, PasswordApi.class).authenticate("authenticate?username=" + encodeParam(username) + "&imeiNo=" + encodeParam(imei), Collections.singletonMap("password", password))
                .enqueue(new LoginCallback(this, password, checkRemember, username));
    }

    /**
     * Only a role that trims to exactly "User" opens MainActivity. Any other value, including
     * "user" or "", is treated as Retailer. The role is written both to the static
     * ConnectionUtils.userRole and to preferences. finish() removes this screen so that Back
     * cannot return to it. A null role throws on trim.
     */
    public final void navigateByRole(String role) {
        Intent i;
        if (role.trim().equals("User")) {
            ConnectionUtils.userRole = "User";
            PrefManager.putString(this, ConnectionUtils.userTypePreferenceKey, "User");
            i = new Intent(LoginActivity.this, MainActivity.class);
        } else {
            ConnectionUtils.userRole = "Retailer";
            PrefManager.putString(this, ConnectionUtils.userTypePreferenceKey, "Retailer");
            i = new Intent(LoginActivity.this, RetailerDashboardActivity.class);
        }
        startActivity(i);
        finish();
    }

    /**
     * Reads the token and the device ID from preferences, each defaulting to "", and sends both
     * URL-encoded to StoredDeviceID. The preference key for the device ID is the value of
     * ConnectionUtils.DefaultValues.deviceID. FirebaseTokenCallback receives the device ID and the
     * role.
     */
    public final void checkStoredDevice(final String role) {
        final String token = PrefManager.getString(this, "token", "");
        final String deviceID = PrefManager.getString(this, ConnectionUtils.DefaultValues.deviceID, "");
        progressDialog = DialogHelper.createProgressDialog(this);
        ActivityHelper.createService(progressDialog, PasswordApi.class).storeDeviceId("StoredDeviceID?token=" + encodeParam(token) + "&deviceID=" + encodeParam(deviceID))
                .enqueue(new FirebaseTokenCallback(this, deviceID, role));
    }

    /**
     * Back goes to the home screen instead of closing this activity. super is not called, so the
     * login screen stays in its task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, resets the stored "firebase_token" to an empty
        // string.
        PrefManager.putString(this, "firebase_token", "");
    }

    /**
     * Each get method returns the field as it is. Each run method only calls the matching instance
     * method on the activity given.
     */
    public static EditText getUsernameField(LoginActivity activity) {
        return activity.usernameField;
    }

    public static EditText getPasswordField(LoginActivity activity) {
        return activity.passwordField;
    }

    public static CheckBox getRememberBox(LoginActivity activity) {
        return activity.rememberBox;
    }

    public static AlertDialog getDialog(LoginActivity activity) {
        return activity.dialog;
    }

    public static String getImei(LoginActivity activity) {
        return activity.imei;
    }

    /**
     * authenticate takes the IMEI as its own argument, so a value set here reaches a request only
     * if the caller passes getImei.
     */
    public static void setImei(LoginActivity activity, String imei) {
        activity.imei = imei;
    }

    public static ProgressDialog getProgressDialog(LoginActivity activity) {
        return activity.progressDialog;
    }

    public static void runAuthenticate(LoginActivity activity, String username, String password, String imei, CheckBox checkRemember) {
        activity.authenticate(username, password, imei, checkRemember);
    }

    public static void runCheckStoredDevice(LoginActivity activity, String role) {
        activity.checkStoredDevice(role);
    }

    public static void runNavigateByRole(LoginActivity activity, String role) {
        activity.navigateByRole(role);
    }

    public static void runRequestPasswordReset(LoginActivity activity, String username, AlertDialog alertDialog) {
        activity.requestPasswordReset(username, alertDialog);
    }
}
