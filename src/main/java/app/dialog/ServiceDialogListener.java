/*
 * Click listener that passes the captured MainActivity to the static showServiceDialog. The
 * clicked view is ignored and nothing else on the activity changes.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;

/**
 * Only shows the service dialog and leaves the drawer open.
 */
public class ServiceDialogListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public ServiceDialogListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        MainActivity.showServiceDialog(activity);
    }
}
