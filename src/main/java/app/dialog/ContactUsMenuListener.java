/*
 * Drawer entry that opens ContactUsActivity through ActivityHelper and then closes the main
 * screen's drawer. Both steps happen within the same click.
 */
package app.dialog;

import com.example.securedevice.activities.ContactUsActivity;
import com.example.securedevice.activities.MainActivity;
import app.common.util.navigation.ActivityHelper;

public class ContactUsMenuListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public ContactUsMenuListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, ContactUsActivity.class);
        activity.closeDrawer();
    }
}
