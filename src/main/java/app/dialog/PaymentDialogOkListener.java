package app.dialog;

import android.app.AlertDialog;

import com.example.securedevice.activities.PaymentSubmissionActivity;

/**
 * Dismisses only the dialog given at construction.
 */
public class PaymentDialogOkListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;

    public PaymentDialogOkListener(PaymentSubmissionActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        dialog.dismiss();
    }
}
