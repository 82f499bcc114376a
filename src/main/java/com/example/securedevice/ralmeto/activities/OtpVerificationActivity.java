/*
 * Checks a one-time code entered across six fields and finishes the flow that opened this screen:
 * login, a password change, or a forgotten-password reset. onCreate wires the fields, reads the
 * target user and the old password from intent extras, starts the resend countdown and focuses the
 * first field. Each flow method joins the six field texts into one code, posts it to a PasswordApi
 * endpoint and hands the reply to its own callback class. A local broadcast receiver for action
 * "otp" is registered only between onResume and onPause, and static get/run methods give outside
 * code access to fields and actions.
 */
package com.example.securedevice.ralmeto.activities;

import android.support.v4.content.LocalBroadcastManager;
import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;
import app.main.core.DialogHelper;
import app.network.api.PasswordApi;
import app.main.core.auth.listener.FifthDigitWatcher;
import app.main.core.auth.listener.FirstDigitWatcher;
import app.main.core.auth.listener.ForthDigitWatcher;
import app.auth.OtpCountdownTimer;
import app.auth.OtpResponseCallback;
import app.auth.ForgotPasswordVerifyCallback;
import app.auth.OtpSmsReceiver;
import app.auth.OtpStatusCallback;
import app.auth.OtpVerifyCallback;
import app.auth.LoginOtpVerifyCallback;
import app.auth.OtpVerifyListener;
import app.auth.ResendOtpClickListener;
import app.main.core.auth.listener.SecondDigitWatcher;
import app.main.core.auth.listener.ThirdDigitWatcher;
import app.auth.TokenSaveCallback;
import app.dialog.ConnectionUtils;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Pattern;

public class OtpVerificationActivity extends AppCompatActivity {

    public Button verifyButton;
    /**
     * The code is read from these fields in this order, so firstNum through sixthNum supply
     * positions one to six of the joined string.
     */
    public EditText firstNum, secondNum, thirdNum, forthNum, fifthNum, sixthNum;
    public BroadcastReceiver otpReceiver;
    public Pattern passwordPattern;
    public TextView resendText, userLabel;
    public ProgressDialog progressDialog;
    /**
     * user comes from the "USER" extra and is the username for the forgotten-password check.
     * oldPassword comes from "CHANGE_USER". Each stays null when its extra is missing.
     */
    public String user, oldPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp_verify);
        verifyButton = findViewById(R.id.btn_verify_otp);
        firstNum = findViewById(R.id.first_num);
        secondNum = findViewById(R.id.second_num);
        thirdNum = findViewById(R.id.third_num);
        forthNum = findViewById(R.id.forth_num);
        fifthNum = findViewById(R.id.fifth_num);
        sixthNum = findViewById(R.id.sixth_num);
        resendText = findViewById(R.id.text_resend);
        userLabel = findViewById(R.id.text_user);
        // Used with matches(), the whole input must be 6 to 20 characters long and contain at
        // least one digit, one lowercase letter and one uppercase letter. For example, "Secret1"
        // passes, and "secret1" fails because it has no uppercase letter.
        passwordPattern = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,20})");

        // Text watchers are attached to the first five fields only. The sixth field has none.
        firstNum.addTextChangedListener(new FirstDigitWatcher(this));
        secondNum.addTextChangedListener(new SecondDigitWatcher(this));
        thirdNum.addTextChangedListener(new ThirdDigitWatcher(this));
        forthNum.addTextChangedListener(new ForthDigitWatcher(this));
        fifthNum.addTextChangedListener(new FifthDigitWatcher(this));

        // getExtras() returns null when the intent has no extras. The exception is caught and
        // printed, and user stays null.
        try {
            user = this.getIntent().getExtras().getString("USER");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // When this extra is present, confirmNewPassword uses it in place of the saved
            // password.
            oldPassword = this.getIntent().getExtras().getString("CHANGE_USER");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.getIntent().getExtras().getString("user");
            this.getIntent().getExtras().getString("password_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            userLabel.setText(PrefManager.getString(this, "username", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The resend countdown starts as soon as the screen opens.
        startResendTimer();
        resendText.setOnClickListener(new ResendOtpClickListener(this));

        verifyButton.setOnClickListener(new OtpVerifyListener(OtpVerificationActivity.this));
        // The receiver is created here but registered only in onResume. onResume always runs after
        // onCreate, so the receiver is never null when it is registered.
        otpReceiver = new OtpSmsReceiver(this);
        // Focuses the first field and opens the keyboard, so entry can start right away.
        showSoftKeyboard(firstNum);
    }


    /**
     * The current password is the CHANGE_USER extra when present, and the stored "password"
     * preference otherwise. The code is the six field texts joined in order. Empty fields add
     * nothing: "4","0","","7","1","2" gives "40712", which is five characters. The token goes in
     * the query string, and currentpassword, newpassword and otp go in the map. OtpVerifyCallback
     * receives the current password that was sent.
     */
    public final void confirmNewPassword(final String newPassword) {
        final String token = PrefManager.getString(this, "token", "");
        final String currentPassword = oldPassword != null ? oldPassword : PrefManager.getString(this, "password", "");
        String fnum = firstNum.getText().toString();
        String snum = secondNum.getText().toString();
        String tnum = thirdNum.getText().toString();
        String frnum = forthNum.getText().toString();
        String fifnum = fifthNum.getText().toString();
        String sixnum = sixthNum.getText().toString();
        final String otp = fnum + snum + tnum + frnum + fifnum + sixnum;
        //Creating an object of our api interface
        progressDialog = DialogHelper.createProgressDialog(this);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("currentpassword", currentPassword);
        fields.put("newpassword", newPassword);
        fields.put("otp", otp);
        ActivityHelper.createService(progressDialog, PasswordApi.class).changePassword("Confirmchangepassword?token=" + encodeParam(token), fields)
                .enqueue(new OtpVerifyCallback(this, currentPassword));
    }

    /**
     * Uses the username from the USER extra. If that extra was missing, encodeParam sends the text
     * "null". The new password and the joined code go to VerifyForgotpassword, and no token is
     * sent.
     */
    public final void verifyForgotPassword(final String password) {
        String fnum = firstNum.getText().toString();
        String snum = secondNum.getText().toString();
        String tnum = thirdNum.getText().toString();
        String frnum = forthNum.getText().toString();
        String fifnum = fifthNum.getText().toString();
        String sixnum = sixthNum.getText().toString();
        final String otp = fnum + snum + tnum + frnum + fifnum + sixnum;
        //Creating an object of our api interface
        progressDialog = DialogHelper.createProgressDialog(this);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("password", password);
        fields.put("otp", otp);
        ActivityHelper.createService(progressDialog, PasswordApi.class).verifyForgotPassword("VerifyForgotpassword?username=" + encodeParam(user), fields)
                .enqueue(new ForgotPasswordVerifyCallback(this));
    }

    /**
     * Only a role that trims to "User" opens MainActivity; every other value goes to
     * RetailerDashboardActivity. The role is saved to ConnectionUtils.userRole and to preferences,
     * and finish() takes this screen off the back stack. A null role throws on trim.
     */
    public final void navigateByRole(String role) {
        Intent i;
        if (role.trim().equals("User")) {
            ConnectionUtils.userRole = "User";
            PrefManager.putString(this, ConnectionUtils.userTypePreferenceKey, "User");

            i = new Intent(OtpVerificationActivity.this, MainActivity.class);
        } else {
            ConnectionUtils.userRole = "Retailer";
            PrefManager.putString(this, ConnectionUtils.userTypePreferenceKey, "Retailer");

            i = new Intent(OtpVerificationActivity.this, RetailerDashboardActivity.class);
        }
        startActivity(i);
        finish();
    }

    /**
     * Sends only the current password, with the token and no code, to changepassword.
     * OtpStatusCallback handles the reply.
     */
    public final void changePassword(final String currentPassword) {
        final String token = PrefManager.getString(this, "token", "");
        //Creating an object of our api interface
        progressDialog = DialogHelper.createProgressDialog(this);
        ActivityHelper.createService(progressDialog, PasswordApi.class).changePassword("changepassword?token=" + encodeParam(token), Collections.singletonMap("currentpassword", currentPassword))
                .enqueue(new OtpStatusCallback(this));
    }

    /**
     * Sends the stored token and device ID, each defaulting to "", to StoredDeviceID. The device
     * ID and the role are passed on to TokenSaveCallback.
     */
    public final void checkStoredDevice(final String role) {
        final String token = PrefManager.getString(this, "token", "");
        final String deviceID = PrefManager.getString(this, ConnectionUtils.DefaultValues.deviceID, "");
        //Creating an object of our api interface
        progressDialog = DialogHelper.createProgressDialog(this);
        ActivityHelper.createService(progressDialog, PasswordApi.class).storeDeviceId("StoredDeviceID?token=" + encodeParam(token) + "&deviceID=" + encodeParam(deviceID))
                .enqueue(new TokenSaveCallback(this, deviceID, role));
    }

    /**
     * Requests a new reset code for the username given and routes the reply to
     * OtpResponseCallback. Every request replaces the progressDialog field with a new one.
     */
    public final void requestPasswordReset(final String username) {
        progressDialog = DialogHelper.createProgressDialog(this);
        ActivityHelper.createService(progressDialog, PasswordApi.class).forgotPassword("Forgotpassword?username=" + encodeParam(username))
                .enqueue(new OtpResponseCallback(this));
    }

    /**
     * A null value is sent as the text "null", and text is encoded as UTF-8 with spaces turned
     * into '+'. The catch only satisfies the checked exception.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Resets "firebase_token", then builds the login from the stored username and password, not
     * from any field on this screen. The imeiNo parameter is filled with
     * Settings.Secure.ANDROID_ID. The stored password and the joined code go in the map sent to
     * verifyauthenticate.
     */
    public final void verifyAuthentication() {
        PrefManager.putString(this, "firebase_token", "");
        String username = PrefManager.getString(this, "username", "");
        String password = PrefManager.getString(this, "password", "");
        String imei = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String fnum = firstNum.getText().toString();
        String snum = secondNum.getText().toString();
        String tnum = thirdNum.getText().toString();
        String frnum = forthNum.getText().toString();
        String fifnum = fifthNum.getText().toString();
        String sixnum = sixthNum.getText().toString();
        final String otp = fnum + snum + tnum + frnum + fifnum + sixnum;
        //Creating an object of our api interface
        progressDialog = DialogHelper.createProgressDialog(this);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("password", password);
        fields.put("otp", otp);
        ActivityHelper.createService(progressDialog, PasswordApi.class).verifyAuthenticate("verifyauthenticate?username=" + encodeParam(username) + "&imeiNo=" + encodeParam(imei), fields)
                .enqueue(new LoginOtpVerifyCallback(this));
    }

    /**
     * requestFocus comes first because the input method opens only for the focused view. Flag 0
     * adds no extra show hints.
     */
    public static void showSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * Sets 60000 ms in total with a tick every 1000 ms, which is a one-minute countdown in 60
     * steps. Each call builds and starts a new timer object.
     */
    public final void startResendTimer() {
        new OtpCountdownTimer(OtpVerificationActivity.this, 60000L, 1000L).start();
    }

    /**
     * Empties all six fields and moves focus back to the first, so the next code is typed from the
     * start. setText("") also fires the text watchers on the first five fields.
     */
    public static void runResetOtpInput(OtpVerificationActivity activity) {
        activity.firstNum.setText("");
        activity.secondNum.setText("");
        activity.thirdNum.setText("");
        activity.forthNum.setText("");
        activity.fifthNum.setText("");
        activity.sixthNum.setText("");
        activity.firstNum.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on every pause matches the registration in onResume. Broadcasts sent while
        // this screen is not in front are not delivered here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receives only local broadcasts with action "otp" that are sent within this app through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("otp"));
    }

    /**
     * Each get method returns the field as it is, for use by outside code. Each run method only
     * calls the matching instance method.
     */
    public static EditText getFirstNum(OtpVerificationActivity activity) {
        return activity.firstNum;
    }

    public static EditText getSecondNum(OtpVerificationActivity activity) {
        return activity.secondNum;
    }

    public static EditText getThirdNum(OtpVerificationActivity activity) {
        return activity.thirdNum;
    }

    public static EditText getForthNum(OtpVerificationActivity activity) {
        return activity.forthNum;
    }

    public static EditText getFifthNum(OtpVerificationActivity activity) {
        return activity.fifthNum;
    }

    public static EditText getSixthNum(OtpVerificationActivity activity) {
        return activity.sixthNum;
    }

    public static Pattern getPasswordPattern(OtpVerificationActivity activity) {
        return activity.passwordPattern;
    }

    public static ProgressDialog getProgressDialog(OtpVerificationActivity activity) {
        return activity.progressDialog;
    }

    public static TextView getResendText(OtpVerificationActivity activity) {
        return activity.resendText;
    }

    /**
     * Returns the user field, which holds the username from the USER extra.
     */
    public static String getResetUser(OtpVerificationActivity activity) {
        return activity.user;
    }

    public static String getOldPassword(OtpVerificationActivity activity) {
        return activity.oldPassword;
    }

    public static void runStartResendTimer(OtpVerificationActivity activity) {
        activity.startResendTimer();
    }

    public static void runRequestPasswordReset(OtpVerificationActivity activity, String username) {
        activity.requestPasswordReset(username);
    }

    public static void runChangePassword(OtpVerificationActivity activity, String currentPassword) {
        activity.changePassword(currentPassword);
    }

    public static void runConfirmNewPassword(OtpVerificationActivity activity, String newPassword) {
        activity.confirmNewPassword(newPassword);
    }

    public static void runVerifyForgotPassword(OtpVerificationActivity activity, String password) {
        activity.verifyForgotPassword(password);
    }

    public static void runVerifyAuthentication(OtpVerificationActivity activity) {
        activity.verifyAuthentication();
    }

    public static void runNavigateByRole(OtpVerificationActivity activity, String role) {
        activity.navigateByRole(role);
    }

    public static void runCheckStoredDevice(OtpVerificationActivity activity, String role) {
        activity.checkStoredDevice(role);
    }
}
