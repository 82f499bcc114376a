package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.example.securedevice.activities.MainActivity;

/**
 * Switches the screen to the premium plan.
 */
public class PremiumSelectListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final LinearLayout normalLayout;
    public final LinearLayout premiumLayout;

    /**
     * Constructor order is normal then premium, the reverse of NormalSelectListener.
     */
    public PremiumSelectListener(MainActivity activity, LinearLayout normalLayout, LinearLayout premiumLayout) {
        this.activity = activity;
        this.normalLayout = normalLayout;
        this.premiumLayout = premiumLayout;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        // Claim listeners later pass this value as the "USER" extra.
        activity.userType = "premium";
        // Exactly one of the two layouts stays visible.
        normalLayout.setVisibility(View.GONE);
        premiumLayout.setVisibility(View.VISIBLE);
    }
}
