/*
 * Stores "premium" under the "member" preference key, then starts SelectDeviceTypeActivity with a
 * plain Intent and closes the drawer. The preference is written before the next screen is started.
 */
package app.dialog;

import android.content.Intent;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.buy_protection_pack.activities.SelectDeviceTypeActivity;
import com.securedevice.app.PrefManager;

public class PremiumMemberListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public PremiumMemberListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        PrefManager.putString(activity, "member", "premium");
        activity.startActivity(new Intent(activity, SelectDeviceTypeActivity.class));
        activity.closeDrawer();
    }
}
