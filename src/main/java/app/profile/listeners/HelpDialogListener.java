/*
 * Shows a help dialog from the profile screen: the layout is inflated anew on each click and
 * filled with the activity's help text as plain text, and the dialog is handed to a
 * DismissDialogListener set on its cancel image.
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
 * Builds a new help dialog on every click and fills it with the text from
 * ProfileActivity.getHelpText.
 */
public class HelpDialogListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View helpView = inflater.inflate(R.layout.activity_help, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        AlertDialog dialog = dialogBuilder.create();

        ImageView image = helpView.findViewById(R.id.image_cancel);
        TextView textHelp = helpView.findViewById(R.id.text_help);

        dialog.setView(helpView);
        // Touches outside the dialog are ignored, leaving the cancel image as the on-screen way to
        // close it.
        dialog.setCanceledOnTouchOutside(false);

        // toString on the parsed HTML keeps only the characters, dropping tags and their
        // formatting.
        textHelp.setText(Html.fromHtml(ProfileActivity.getHelpText(activity)).toString());

        image.setOnClickListener(new DismissDialogListener(dialog));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
            dialog.show();
        }
    }

    public HelpDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
