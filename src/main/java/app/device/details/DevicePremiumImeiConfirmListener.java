/*
 * Confirm handler of the IMEI check dialog raised from the premium submit listener. It reads the
 * premium form through that listener's activity. The brand, model and IMEI texts are trimmed, and
 * the stored date, device id, brand id, model id and plan are taken as they are. All of these are
 * packed into a DeviceDetails, and ProtectionPlansActivity is started with it under
 * "Model_Details" and with "Control" set to "1".
 */
package app.device.details;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;
import com.example.securedevice.buy_protection_pack.activities.ProtectionPlansActivity;

import app.data.model.DeviceDetails;

/**
 * Confirm button of the IMEI check dialog: opens the plans screen with the form's device details.
 */
public class DevicePremiumImeiConfirmListener implements  DialogInterface.OnClickListener {
    /**
     * Source of the form. parent.activity is read on every click, so it must be set before the
     * dialog can be confirmed.
     */
    private final DevicePremiumSubmitClickListener parent;
    public DevicePremiumImeiConfirmListener(DevicePremiumSubmitClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {


        // Must build exactly what the direct path in DevicePremiumSubmitClickListener builds;
        // change both together.
        DeviceDetails details = new DeviceDetails();
        // trim only removes surrounding spaces, so "  abc " becomes "abc". Inner spaces stay, and
        // an empty field gives "".
        details.brand = DevicePremiumFormActivity.getDeviceField(parent.activity).getText().toString().trim();
        details.model = DevicePremiumFormActivity.getModelField(parent.activity).getText().toString().trim();
        details.imei = DevicePremiumFormActivity.getImeiField(parent.activity).getText().toString().trim();
        details.purchaseDate = DevicePremiumFormActivity.getSelectedDate(parent.activity);
        details.deviceId = DevicePremiumFormActivity.getDeviceId(parent.activity);
        details.brandId = DevicePremiumFormActivity.getSelectedBrandId(parent.activity);
        details.modelId = DevicePremiumFormActivity.getSelectedModelId(parent.activity);
        details.validity = DevicePremiumFormActivity.getSelectedPlan(parent.activity);

        Intent intent = new Intent(parent.activity, ProtectionPlansActivity.class);
        intent.putExtra("Model_Details", details);
        // "Control" is "1" on both paths into ProtectionPlansActivity.
        intent.putExtra("Control", "1");
        parent.activity.startActivity(intent);

    }
}
