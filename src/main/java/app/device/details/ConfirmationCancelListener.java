package app.device.details;

import android.app.AlertDialog;
import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.ConfirmationPageActivity;

public class ConfirmationCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * The activity argument is ignored. A click only dismisses the dialog given here.
     */
    public ConfirmationCancelListener(ConfirmationPageActivity activity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
