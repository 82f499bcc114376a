package app.device.details;

import android.view.View;

import a.b.h.a.m;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

public class DeviceDialogCloseListener implements View.OnClickListener {
    public final m dialog;

    /**
     * The activity is not retained. Clicks only dismiss the given dialog.
     */
    public DeviceDialogCloseListener(DeviceDetailsFormActivity activity, m dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
