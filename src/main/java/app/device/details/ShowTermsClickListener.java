/*
 * On click, inflates the terms-and-conditions layout into a support-library AlertDialog. The
 * layout's cancel image is wired to a TermsCloseClickListener that dismisses that same dialog.
 */
package app.device.details;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.securedevice.buy_protection_pack.activities.ConfirmationPageActivity;
import com.securedevice.R;

import android.support.v7.app.AlertDialog;

public class ShowTermsClickListener implements View.OnClickListener {
    public final ConfirmationPageActivity activity;
    public ShowTermsClickListener(ConfirmationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        View textEntryView = activity.getLayoutInflater().inflate(
                R.layout.activity_termsandconditions, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);

        AlertDialog dialog = builder.create();

        ImageView imgCancel = textEntryView.findViewById(R.id.image_cancel);
        TextView txt_terms = textEntryView.findViewById(R.id.text_terms);

        // The view is attached before create() and show() so that the dialog lays it out as its
        // content.
        dialog.setView(textEntryView);

        imgCancel.setOnClickListener(new TermsCloseClickListener(this,dialog));

        // Below Lollipop the dialog is built but never shown, so the click has no visible effect
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
            dialog.show();
        }
    }
}
