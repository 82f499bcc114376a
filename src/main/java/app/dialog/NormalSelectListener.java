package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.example.securedevice.activities.MainActivity;

/**
 * Switches the screen to the normal plan.
 */
public class NormalSelectListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final LinearLayout premiumLayout;
    public final LinearLayout normalLayout;

    /**
     * Constructor order is premium then normal, the reverse of PremiumSelectListener.
     */
    public NormalSelectListener(MainActivity activity, LinearLayout premiumLayout, LinearLayout normalLayout) {
        this.activity = activity;
        this.premiumLayout = premiumLayout;
        this.normalLayout = normalLayout;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        // Claim listeners later pass this value as the "USER" extra.
        activity.userType = "normal";
        // Exactly one of the two layouts stays visible.
        premiumLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
    }
}
