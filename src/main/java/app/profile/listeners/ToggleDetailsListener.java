/*
 * Shows or hides a detail section from a title view, using the title's own text as the state: text
 * containing "more" expands the section, and any other text collapses it.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

public class ToggleDetailsListener implements View.OnClickListener {
    private final TextView titleText;
    private final LinearLayout detailLayout;

    public ToggleDetailsListener(ProfileActivity activity, TextView titleText, LinearLayout detailLayout) {
        this.titleText = titleText;
        this.detailLayout = detailLayout;
    }
    @Override
    public void onClick(View v) {
        String title = titleText.getText().toString().trim();

        // Lower-casing makes "More details" match; after one click the title reads "Less details",
        // so the next click collapses the section.
        if (title.toLowerCase().contains("more")) {
            detailLayout.setVisibility(View.VISIBLE);
            titleText.setText("Less details");
        } else {
            // GONE also frees the section's space in the layout.
            detailLayout.setVisibility(View.GONE);
            titleText.setText("More details");
        }
    }
}
