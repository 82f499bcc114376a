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
public class ImeiConfirmListener2 implements DialogInterface.OnClickListener {

    public final DeviceDetailsSubmitClickListener owner;

    public ImeiConfirmListener2(DeviceDetailsSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Intent mainIntent = null;
        DeviceDetails ed = new DeviceDetails();
        // Keep these fields in step with the non-confirm branch, or the two paths send different
        // details.
        ed.brand = owner.activity.getDeviceEdit().getText().toString().trim();
        ed.model = owner.activity.getModelEdit().getText().toString().trim();
        ed.imei = owner.activity.getImeiEdit().getText().toString().trim();
        ed.amount = owner.activity.getAmountEdit().getText().toString().trim();
        ed.purchaseDate = owner.activity.getPurchaseDateView().getText().toString().trim();
        ed.deviceId = DeviceDetailsFormActivity.getDeviceId(owner.activity);
        ed.brandId = owner.activity.getBrandId();
        ed.modelId = owner.activity.getModelId();
        ed.imagePath = owner.activity.getImagePath();
        mainIntent = new Intent(owner.activity, ProtectionPlansActivity.class);
        mainIntent.putExtra("Model_Details", ed);
        // Control "0" is passed the same way on both paths.
        mainIntent.putExtra("Control", "0");
        owner.activity.startActivity(mainIntent);

    }

}
