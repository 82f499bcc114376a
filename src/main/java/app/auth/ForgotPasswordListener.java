/*
 * Opens the forgot-password dialog from LoginActivity. It inflates the layout into a new
 * AlertDialog, wires the cancel image to DismissDialogListener and the confirm button to
 * MobileConfirmListener, then shows the dialog. The same dialog instance goes to both listeners,
 * so either path can close it, and MobileConfirmListener hands it on to the reset request.
 */
package app.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.securedevice.R;

public class ForgotPasswordListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ForgotPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View dialogView = this.activity.getLayoutInflater().inflate(R.layout.activity_forget, null);
        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
        dialog.setView(dialogView);
        ImageView cancelImage = dialogView.findViewById(R.id.image_cancel);
        LinearLayout vanishLayout = dialogView.findViewById(R.id.linear_vanish);
        TextView titleText = dialogView.findViewById(R.id.text_);
        EditText mobileField = dialogView.findViewById(R.id.edit_mobile_);
        Button confirmButton = dialogView.findViewById(R.id.btn_confirm);
        // A tap outside no longer closes the dialog, though the back key still can, since
        // setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        cancelImage.setOnClickListener(new DismissDialogListener(this, dialog));
        confirmButton.setOnClickListener(new MobileConfirmListener(this, mobileField, dialog));
        dialog.show();
    }
}
