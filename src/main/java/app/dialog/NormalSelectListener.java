package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.example.securedevice.activities.MainActivity;

/**
 * Records the normal user type and moves the service dialog from the user type choice to the
 * claim type choice.
 */
public class NormalSelectListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final LinearLayout userTypeLayout;
    public final LinearLayout claimTypeLayout;

    public NormalSelectListener(MainActivity activity, LinearLayout userTypeLayout, LinearLayout claimTypeLayout) {
        this.activity = activity;
        this.userTypeLayout = userTypeLayout;
        this.claimTypeLayout = claimTypeLayout;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        // Claim listeners later pass this value as the "USER" extra.
        activity.userType = "normal";
        // Exactly one of the two layouts stays visible.
        userTypeLayout.setVisibility(View.GONE);
        claimTypeLayout.setVisibility(View.VISIBLE);
    }
}
