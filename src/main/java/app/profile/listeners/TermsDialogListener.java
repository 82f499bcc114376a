/*
 * Shows the terms and conditions from the profile screen in a dialog built from a freshly inflated
 * layout on every click, with the dialog handed to a DismissDialogListener set on its cancel
 * image.
 */
package app.profile.listeners;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.securedevice.R;

/**
 * Shows the terms and conditions in a dialog
 */
public class TermsDialogListener implements View.OnClickListener {
    /**
     * Builds a new terms dialog on every click; its text comes from
     * ProfileActivity.getTermsText.
     */
    public final ProfileActivity activity;

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout is inflated with a null root since the dialog, not a parent view, receives it
        // through setView.
        View termsView = inflater.inflate(R.layout.activity_termsandconditions, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        AlertDialog dialog = dialogBuilder.create();

        ImageView image = termsView.findViewById(R.id.image_cancel);
        TextView textTerms = termsView.findViewById(R.id.text_terms);

        dialog.setView(termsView);
        // Outside touches do not dismiss the dialog, so closing goes through the cancel image.
        dialog.setCanceledOnTouchOutside(false);

        // Converting the parsed HTML with toString removes tags and styling, showing bare text.
        textTerms.setText(Html.fromHtml(ProfileActivity.getTermsText(activity)).toString());

        image.setOnClickListener(new DismissDialogListener(dialog));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
            dialog.show();
        }
    }

    public TermsDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
