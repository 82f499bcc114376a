/*
 * Stores "normal" under the "member" preference key, then opens SelectDeviceTypeActivity through
 * ActivityHelper and closes the drawer. The preference is written before the next screen is
 * started.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.buy_protection_pack.activities.SelectDeviceTypeActivity;
import com.securedevice.app.PrefManager;
import app.common.util.navigation.ActivityHelper;

public class NormalMemberMenuListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public NormalMemberMenuListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        PrefManager.putString(activity, "member", "normal");
        ActivityHelper.startActivity(activity, SelectDeviceTypeActivity.class);
        activity.closeDrawer();
    }
}
