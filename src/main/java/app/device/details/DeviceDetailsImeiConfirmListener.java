/*
 * Reads the form's current fields through the owning submit listener's activity, packs them into a
 * DeviceDetails and opens ProtectionPlansActivity with it as "Model_Details". Text fields are
 * trimmed, while the ids and image path are taken exactly as the activity holds them. Validity is
 * left unset.
 */
package app.device.details;

import android.content.DialogInterface;
import android.content.Intent;

import app.data.model.DeviceDetails;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import com.example.securedevice.buy_protection_pack.activities.ProtectionPlansActivity;

/**
 * Confirm button of the IMEI check. Builds the same DeviceDetails as the direct path in
 * DeviceDetailsSubmitClickListener.
 */
public class DeviceDetailsImeiConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Gives access to the form activity; the fields are read when the button is pressed, not when
     * the dialog was built.
     */
    public final DeviceDetailsSubmitClickListener owner;

    public DeviceDetailsImeiConfirmListener(DeviceDetailsSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Intent mainIntent = null;
        DeviceDetails details = new DeviceDetails();
        // Keep these fields in step with the non-confirm branch, or the two paths send different
        // details.
        details.brand = owner.activity.getDeviceEdit().getText().toString().trim();
        details.model = owner.activity.getModelEdit().getText().toString().trim();
        details.imei = owner.activity.getImeiEdit().getText().toString().trim();
        details.amount = owner.activity.getAmountEdit().getText().toString().trim();
        details.purchaseDate = owner.activity.getPurchaseDateView().getText().toString().trim();
        // Read through a static accessor, while every other value comes from an instance getter.
        details.deviceId = DeviceDetailsFormActivity.getDeviceId(owner.activity);
        details.brandId = owner.activity.getBrandId();
        details.modelId = owner.activity.getModelId();
        details.imagePath = owner.activity.getImagePath();
        mainIntent = new Intent(owner.activity, ProtectionPlansActivity.class);
        mainIntent.putExtra("Model_Details", details);
        // Control "0" is passed the same way on both paths.
        mainIntent.putExtra("Control", "0");
        owner.activity.startActivity(mainIntent);

    }

}
