/*
 * Handles the OTP screen's verify button. After a network check, it walks the six digit boxes in
 * order and stops at the first empty one. It then dispatches on the static
 * ConnectionUtils.otpPurpose, whose value at click time decides the path. The change-password
 * dialog of purposes "2" and "3" wires its cancel image to ChangePasswordCloseListener and its
 * button to a submit listener, and both listeners get this object to reach the activity.
 */
package app.auth;

import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getFifthNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getFirstNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getForthNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getSecondNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getSixthNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getThirdNum;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.support.v7.app.AlertDialog;

import app.dialog.ConnectionUtils;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import com.securedevice.R;

/**
 * Verify button on the OTP screen. It requires all six digit boxes to be filled, then acts on
 * ConnectionUtils.otpPurpose.
 */
public class OtpVerifyListener implements View.OnClickListener {
    /**
     * The OTP screen whose digit boxes are read and whose layout inflater builds the dialog. The
     * dialog listeners reach the activity through this field.
     */
    public final OtpVerificationActivity activity;
    public OtpVerifyListener(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Checked before the digit boxes, so an offline tap shows only the poor-connection dialog
        // and leaves the box errors untouched.
        if (!ConnectionUtils.isNetworkConnected(activity))
        {
            ConnectionUtils.showPoorConnectionDialog(activity);
            return;
        }
        else if (ConnectionUtils.otpPurpose.equals("0")) {

        }
        // Only emptiness is checked, not whether the text is a digit. Example: with boxes one to
        // three filled and box four empty, the error and focus land on the fourth box, and boxes
        // five and six are not looked at.
        if (getFirstNum(activity).getText().toString().isEmpty()) {
            getFirstNum(activity).setError("Enter correct otp");
            getFirstNum(activity).requestFocus();
        } else {
            if (getSecondNum(activity).getText().toString().isEmpty()) {
                getSecondNum(activity).setError("Enter correct otp");
                getSecondNum(activity).requestFocus();
            } else {
                if (getThirdNum(activity).getText().toString().isEmpty()) {
                    getThirdNum(activity).setError("Enter correct otp");
                    getThirdNum(activity).requestFocus();
                } else {
                    if (getForthNum(activity).getText().toString().isEmpty()) {
                        getForthNum(activity).setError("Enter correct otp");
                        getForthNum(activity).requestFocus();
                    } else {
                        if (getFifthNum(activity).getText().toString().isEmpty()) {
                            getFifthNum(activity).setError("Enter correct otp");
                            getFifthNum(activity).requestFocus();
                        } else {
                            if (getSixthNum(activity).getText().toString().isEmpty()) {
                                getSixthNum(activity).setError("Enter correct otp");
                                getSixthNum(activity).requestFocus();
                            } else {
                                // otpPurpose must be non-null here. Type "1" verifies at
                                // once. Types "2" and "3" open the same change-password layout
                                // with different listeners. Any other value does nothing after
                                // validation.
                                if (ConnectionUtils.otpPurpose.equals("1"))
                                    OtpVerificationActivity.runVerifyAuthentication(activity);
                                else if (ConnectionUtils.otpPurpose.equals("2")) {
                                    LayoutInflater li = activity.getLayoutInflater();
                                    // Inflated with no parent because the AlertDialog takes the
                                    // view through setView below.
                                    View dialogView = li.inflate(R.layout.layout_change_password, null);
                                    ImageView cancel = dialogView.findViewById(R.id.image_cancel);
                                    EditText oldPasswordField = dialogView.findViewById(R.id.edit_old_password);
                                    EditText newPassword = dialogView.findViewById(R.id.edit_new_password);
                                    EditText confirmField = dialogView.findViewById(R.id.edit_confirm_password);
                                    Button changePasswordButton = dialogView.findViewById(R.id.btn_change_password);
                                    LinearLayout layoutHide = dialogView.findViewById(R.id.layout_hide);
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                                    // The dialog is created from an empty builder, and the
                                    // inflated view is set on the dialog itself afterwards.
                                    AlertDialog dialog = dialogBuilder.create();
                                    dialog.setView(dialogView);
                                    // GONE collapses the layout_hide section so it takes no space
                                    // in this dialog.
                                    layoutHide.setVisibility(View.GONE);
                                    // The close listener uses only the dialog, which it dismisses
                                    // on tap.
                                    cancel.setOnClickListener(new ChangePasswordCloseListener(OtpVerifyListener.this, dialog));
                                    // The submit listener gets this listener, not the activity,
                                    // and reaches the activity through its activity field.
                                    changePasswordButton.setOnClickListener(new ChangePasswordSubmitListener(OtpVerifyListener.this, newPassword, confirmField));

                                    // The dialog is only shown from Lollipop on
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        dialog.create();
                                        dialog.show();
                                    }
                                } else if (ConnectionUtils.otpPurpose.equals("3")) {
                                    // Built the same way as the "2" branch. Only the submit
                                    // listener set below differs.
                                    LayoutInflater li = activity.getLayoutInflater();
                                    View dialogView = li.inflate(R.layout.layout_change_password, null);
                                    ImageView cancel = dialogView.findViewById(R.id.image_cancel);
                                    EditText oldPasswordField = dialogView.findViewById(R.id.edit_old_password);
                                    EditText newPassword = dialogView.findViewById(R.id.edit_new_password);
                                    EditText confirmField = dialogView.findViewById(R.id.edit_confirm_password);
                                    Button changePasswordButton = dialogView.findViewById(R.id.btn_change_password);
                                    LinearLayout layoutHide = dialogView.findViewById(R.id.layout_hide);
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                                    AlertDialog dialog = dialogBuilder.create();
                                    dialog.setView(dialogView);
                                    layoutHide.setVisibility(View.GONE);
                                    cancel.setOnClickListener(new ChangePasswordCloseListener(OtpVerifyListener.this, dialog));
                                    // ForgotPasswordSubmitListener sends through
                                    // runVerifyForgotPassword instead of runConfirmNewPassword.
                                    changePasswordButton.setOnClickListener(new ForgotPasswordSubmitListener(OtpVerifyListener.this, newPassword, confirmField));

                                    // The dialog is only shown from Lollipop on
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        dialog.create();
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
