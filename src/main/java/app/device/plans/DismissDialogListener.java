/*
 * Closes the dialog whose button was pressed. The TermsClickListener argument is ignored, and so
 * is the button index.
 */
package app.device.plans;

import android.content.DialogInterface;

public class DismissDialogListener
        implements DialogInterface.OnClickListener
{
    public DismissDialogListener(TermsClickListener termsClickListener) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
