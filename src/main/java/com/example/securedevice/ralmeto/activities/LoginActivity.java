package com.example.securedevice.ralmeto.activities;

import a.b.h.a.D;
import a.b.h.a.m;
import a.b.h.a.n;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertController;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.helper.ActivityHelper;
import app.main.core.DialogHelper;
import app.network.api.PasswordApi;
import app.main.core.auth.listener.AllowPermissionsFallbackListener;
import app.main.core.auth.listener.AllowPermissionsListener;
import app.auth.FirebaseTokenCallback;
import app.auth.ForgotPasswordListener;
import app.auth.LoginCallback;
import app.auth.LoginClickListener;
import app.auth.LoginDialogCloseListener;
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

public class LoginActivity extends n {

    //Defining Variables
    public EditText usernameField, passwordField;
    public CheckBox showPasswordBox, rememberBox;
    public ImageView loginImage;
    public TextView forgotText, registerText;
    public m dialog;
    public int retryCount = 10;
    public String pendingValue = "", rememberFlag = "", savedUsername = "", savedPassword = "";
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        j().e();
        //Initializing Variables
        usernameField = (EditText) findViewById(R.id.EditUsername);
        passwordField = (EditText) findViewById(R.id.EditPassword);
        showPasswordBox = (CheckBox) findViewById(R.id.show_password);
        rememberBox = (CheckBox) findViewById(R.id.check_remember);
        loginImage = (ImageView) findViewById(R.id.image_login);
        forgotText = (TextView) findViewById(R.id.text_Forgot);
        registerText = (TextView) findViewById(R.id.TxtRegister);


        //Check Permissions
        if (!((a.b.g.b.a_2.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                && (a.b.g.b.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && (a.b.g.b.a_2.a(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                && (a.b.g.b.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && (a.b.g.b.a_2.a(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED))) {
        } else {
            if (a.b.g.a.b_2.a(this, Manifest.permission.CAMERA)
                    && a.b.g.a.b_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && a.b.g.a.b_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && a.b.g.a.b_2.a(this, Manifest.permission.READ_PHONE_STATE)
                    && a.b.g.a.b_2.a(this, Manifest.permission.READ_CONTACTS)) {
                //Explain why the permissions are needed
                m.a_2 builder = new m.a_2(this);
                AlertController.a_2 params = builder.a_5;
                params.f = "Permissions Needed";
                params.h = "Want to access your camera and storage to set your profile";
                params.i = "Allow";
                params.k = new AllowPermissionsListener(this);
                params.l = "Deny";
                params.n = new LoginDialogDismissListener(this);
                dialog = builder.a();
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

            } else {
                m.a_2 builder = new m.a_2(this);
                AlertController.a_2 params = builder.a_5;
                params.f = "Permissions Needed";
                params.h = "Want to access your camera and storage to set your profile";
                params.i = "Allow";
                params.k = new AllowPermissionsFallbackListener(this);
                params.l = "Deny";
                params.n = new LoginDialogCloseListener(this);
                dialog = builder.a();
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        }

        rememberFlag = D.a(this, "remember", "");
        savedUsername = D.a(this, "username", "");
        savedPassword = D.a(this, "password", "");
        try {
            String fValue = ConnectionUtils.LoginValues.firstValue;
            String sValue = ConnectionUtils.LoginValues.result;

            usernameField.setText(fValue);
            passwordField.setText(sValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rememberFlag.equals("true")) {
            usernameField.setText(savedUsername);
            passwordField.setText(savedPassword);
            rememberBox.setChecked(true);
        } else {
            rememberBox.setChecked(false);
        }

        rememberBox.setOnCheckedChangeListener(new RememberMeListener(this));
        showPasswordBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        loginImage.setOnClickListener(new LoginClickListener(this));
        forgotText.setOnClickListener(new ForgotPasswordListener(this));
        registerText.setOnClickListener(new RegisterClickListener(this));
    }

    public final void requestPasswordReset(final String username, final m alertDialog) {
        progressDialog = DialogHelper.showProgress(this);
        ((PasswordApi) ActivityHelper.createService(progressDialog, PasswordApi.class)).getProducts("Forgotpassword?username=" + encodeParam(username))
                .a(new OtpRequestCallback(this, username, alertDialog));
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void authenticate(final String username, final String password, final String imei, final CheckBox checkRemember) {
        progressDialog = DialogHelper.showProgress(this);
        ((PasswordApi) ActivityHelper.createService(progressDialog, PasswordApi.class)).getBrands("authenticate?username=" + encodeParam(username) + "&password=" + encodeParam(password) + "&imeiNo=" + encodeParam(imei))
                .a(new LoginCallback(this, password, checkRemember, username));
    }

    public final void navigateByRole(String role) {
        Intent i;
        if (role.trim().equals("User")) {
            ConnectionUtils.userTypeKey = "User";
            D.b(this, ConnectionUtils.userTypePreferenceKey, "User");
            i = new Intent(LoginActivity.this, MainActivity.class);
        } else {
            ConnectionUtils.userTypeKey = "Retailer";
            D.b(this, ConnectionUtils.userTypePreferenceKey, "Retailer");
            i = new Intent(LoginActivity.this, RetailerDashboardActivity.class);
        }
        startActivity(i);
        finish();
    }

    public final void checkStoredDevice(final String username) {
        final String token = D.a(this, "token", "");
        final String deviceID = D.a(this, ConnectionUtils.DefaultValues.deviceID, "");
        progressDialog = DialogHelper.showProgress(this);
        ((PasswordApi) ActivityHelper.createService(progressDialog, PasswordApi.class)).getPlans("StoredDeviceID?token=" + encodeParam(token) + "&deviceID=" + encodeParam(deviceID))
                .a(new FirebaseTokenCallback(this, deviceID, username));
    }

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
        D.b(this, "firebase_token", "");
    }
}
