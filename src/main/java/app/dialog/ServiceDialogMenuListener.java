/*
 * Click listener that calls showServiceDialog and then closeDrawer on the captured MainActivity,
 * in that order. The clicked view is ignored.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;

/**
 * Shows the service dialog and closes the drawer, unlike ServiceDialogListener.
 */
public class ServiceDialogMenuListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public ServiceDialogMenuListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        MainActivity.showServiceDialog(activity);
        activity.closeDrawer();
    }
}
