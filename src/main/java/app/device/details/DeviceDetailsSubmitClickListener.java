/*
 * Validates the device details form on submit and, when every check passes, passes a filled
 * DeviceDetails to ProtectionPlansActivity. Checks run in a fixed order and stop at the first
 * failure, showing either a message dialog or a field error with focus moved to that field. A
 * device named "I-PHONE" instead gets an IMEI confirmation dialog, and its Confirm and Cancel
 * listeners decide what happens next.
 */
package app.device.details;

import android.content.Intent;
import android.view.View;

import android.support.v7.app.AlertDialog;
import app.data.model.DeviceDetails;
import app.dialog.ConnectionUtils;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import com.example.securedevice.buy_protection_pack.activities.ProtectionPlansActivity;

public class DeviceDetailsSubmitClickListener implements View.OnClickListener {

    public final DeviceDetailsFormActivity activity;

    public DeviceDetailsSubmitClickListener(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent mainIntent = null;

        // The IMEI lookup runs before the network test, so its message appears even when the
        // device is offline.
        if(DeviceDetailsFormActivity.isImeiExists(activity)){
            ConnectionUtils.showMessageDialog(activity, "", "Already purchased policy with this imei number");
        }
        else if (!ConnectionUtils.isNetworkConnected(activity)) {
            ConnectionUtils.showPoorConnectionDialog(activity);
        } else if (activity.getDeviceEdit().getText().toString().isEmpty()) {
            ConnectionUtils.showMessageDialog(activity, "", "Select device brand");
        } else if (activity.getModelEdit().getText().toString().trim().isEmpty()) {
            ConnectionUtils.showMessageDialog(activity, "", "Select device model");
        } else if (activity.getImeiEdit().getText().toString().trim().isEmpty()) {
            activity.getImeiEdit().setError("Enter IMEI No");
            activity.getImeiEdit().requestFocus();
        } else if (activity.getImeiEdit().getText().toString().trim().length() > 15 || activity.getImeiEdit().getText().toString().trim().length() < 14) {
            activity.getImeiEdit().setError("Enter correct IMEI No");
            activity.getImeiEdit().requestFocus();
        } else if (activity.getAmountEdit().getText().toString().trim().isEmpty()) {
            activity.getAmountEdit().setError("Enter Purchase Amount");
            activity.getAmountEdit().requestFocus();
        }
        // The whole part of the amount, leading zeros aside, must have four digits or more.
        else if (!activity.getAmountEdit().getText().toString().trim().matches("0*[1-9]\\d{3,}([.,]\\d*)?")) {
            // For example "1000" and "0012345.5" pass, while "999" and "1,000" fail, because a
            // comma ends the whole part after a single digit.
            activity.getAmountEdit().setError("Purchase amount should be greater than 1000");
            activity.getAmountEdit().requestFocus();
        }
        else if (activity.getPurchaseDateView().getText().toString().trim().isEmpty()) {
            activity.getPurchaseDateView().setError("Select Purchase Date");
            activity.getPurchaseDateView().requestFocus();
        } else if (activity.getImagePath().trim().isEmpty()) {
            ConnectionUtils.showMessageDialog(activity, " Missing", "Upload Device Bill");
        } else {
            String device_Type = activity.getDeviceName().trim();
            // Only the exact trimmed name "I-PHONE" takes the confirmation route; the comparison
            // is case-sensitive.
            if (device_Type.equals("I-PHONE")) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle("Confirm IMEI");
                alertDialog.setMessage("Please check IMEI number and confirm?");
                // Both dialog listeners receive this object, whose public activity field exposes
                // the form.
                alertDialog.setNegativeButton("Cancel", new DeviceDetailsImeiCancelListener(DeviceDetailsSubmitClickListener.this));
                alertDialog.setPositiveButton("Confirm", new DeviceDetailsImeiConfirmListener(DeviceDetailsSubmitClickListener.this));
                alertDialog.create().show();
            } else {
                // This field set mirrors DeviceDetailsImeiConfirmListener, so change both together.
                DeviceDetails details = new DeviceDetails();
                details.brand = activity.getDeviceEdit().getText().toString().trim();
                details.model = activity.getModelEdit().getText().toString().trim();
                details.imei = activity.getImeiEdit().getText().toString().trim();
                details.amount = activity.getAmountEdit().getText().toString().trim();
                details.purchaseDate = activity.getPurchaseDateView().getText().toString().trim();
                details.deviceId = DeviceDetailsFormActivity.getDeviceId(activity);
                details.brandId = activity.getBrandId();
                details.modelId = activity.getModelId();
                details.imagePath = activity.getImagePath();
                mainIntent = new Intent(activity, ProtectionPlansActivity.class);
                // putExtra can take details only because DeviceDetails is Serializable or
                // Parcelable, so the receiving screen gets a copy rebuilt from the Intent.
                mainIntent.putExtra("Model_Details", details);
                mainIntent.putExtra("Control", "0");
                // The form activity is not finished, so Back returns to it with its fields still
                // filled.
                activity.startActivity(mainIntent);
            }
        }

    }

}
