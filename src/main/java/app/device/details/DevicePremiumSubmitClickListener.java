/*
 * Once every check passes, the form is gathered into a DeviceDetails object.
 * ProtectionPlansActivity is then opened with that object under "Model_Details" and the control
 * value "1". When the trimmed device name is "I-PHONE", a confirmation dialog is shown instead,
 * and its Cancel and Confirm handlers are given this listener. All form fields and selections are
 * read through static accessors on DevicePremiumFormActivity.
 */
package app.device.details;

import android.content.Intent;
import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;
import com.example.securedevice.buy_protection_pack.activities.ProtectionPlansActivity;

import android.support.v7.app.AlertDialog;

import app.data.model.DeviceDetails;
import app.dialog.ConnectionUtils;

/**
 * Validates the premium form in order and stops at the first failure: known IMEI, network, brand,
 * model, IMEI, then purchase date.
 */
public class DevicePremiumSubmitClickListener implements View.OnClickListener {

    /**
     * Public field; the I-PHONE dialog handlers receive this listener object rather than the
     * activity itself.
     */
    public final DevicePremiumFormActivity activity;

    public DevicePremiumSubmitClickListener(DevicePremiumFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // This is checked before the network test, so an IMEI already in the list is refused even
        // when offline.
        if (DevicePremiumFormActivity.isImeiListed(activity)) {
            ConnectionUtils.showMessageDialog(activity, "", "Already purchased policy with this imei number");
        } else {

            if (!ConnectionUtils.isNetworkConnected(activity)) {
                ConnectionUtils.showPoorConnectionDialog(activity);
            } else {
                // The brand text is tested without trimming, while the model, IMEI and date are
                // trimmed before their checks.
                if (DevicePremiumFormActivity.getDeviceField(activity).getText().toString().isEmpty()) {
                    ConnectionUtils.showMessageDialog(activity, "", "Select device brand");

                } else if (DevicePremiumFormActivity.getModelField(activity).getText().toString().trim().isEmpty()) {
                    ConnectionUtils.showMessageDialog(activity, "", "Select device model");

                } else if (DevicePremiumFormActivity.getImeiField(activity).getText().toString().trim().isEmpty()) {
                    // IMEI problems mark the field with an inline error and move focus to it
                    // instead of opening a dialog. Example: an entry of 13 or 16 characters passes
                    // this check and stops at the length check below.
                    DevicePremiumFormActivity.getImeiField(activity).setError("Enter IMEI No");
                    DevicePremiumFormActivity.getImeiField(activity).requestFocus();
                } else if (DevicePremiumFormActivity.getImeiField(activity).getText().toString().trim().length()  > 15 || DevicePremiumFormActivity.getImeiField(activity).getText().toString().trim().length() < 14 ){
                    // An accepted IMEI has 14 or 15 characters
                    DevicePremiumFormActivity.getImeiField(activity).setError("Enter correct IMEI No");
                    DevicePremiumFormActivity.getImeiField(activity).requestFocus();
                }

                else if (DevicePremiumFormActivity.getSelectedDate(activity).trim().isEmpty()) {
                    // The date is a stored string on the activity rather than a text field, so its
                    // absence is reported through a dialog.
                    ConnectionUtils.showMessageDialog(activity, "", "Select purchase date");
                }
                else {
                // Only an exact, case-sensitive match with "I-PHONE" takes the confirmation path.
                // "iPhone" or "I-Phone" go straight to the plans screen.
                if(DevicePremiumFormActivity.getDeviceName(activity).trim().equals("I-PHONE")) {

                    // Ask the user to double-check the IMEI before continuing
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Confirm IMEI");
                    builder.setMessage("Please check IMEI number and confirm?");
                    builder.setNegativeButton("Cancel", new DevicePremiumImeiCancelListener(this));
                    builder.setPositiveButton("Confirm", new DevicePremiumImeiConfirmListener(this));
                    // In this branch nothing runs after show(), so moving on is left entirely to
                    // the dialog's buttons.
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }else{

                    // Same details and extras as DevicePremiumImeiConfirmListener; keep both in step.
                    DeviceDetails details = new DeviceDetails();
                    details.brand = DevicePremiumFormActivity.getDeviceField(activity).getText().toString().trim();
                    details.model = DevicePremiumFormActivity.getModelField(activity).getText().toString().trim();
                    details.imei = DevicePremiumFormActivity.getImeiField(activity).getText().toString().trim();
                    // selectedDate is copied untrimmed; only the text fields are trimmed.
                    details.purchaseDate = DevicePremiumFormActivity.getSelectedDate(activity);
                    details.deviceId = DevicePremiumFormActivity.getDeviceId(activity);
                    details.brandId = DevicePremiumFormActivity.getSelectedBrandId(activity);
                    details.modelId = DevicePremiumFormActivity.getSelectedModelId(activity);
                    details.validity = DevicePremiumFormActivity.getSelectedPlan(activity);

                    Intent intent = new Intent(activity, ProtectionPlansActivity.class);
                    intent.putExtra("Model_Details", details);
                    // The control value is the string "1", not a number, so the receiving screen
                    // must read it as a string extra.
                    intent.putExtra("Control", "1");
                    activity.startActivity(intent);
                }
                }

            }
        }

    }


}
