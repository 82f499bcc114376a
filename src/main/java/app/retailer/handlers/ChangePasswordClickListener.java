/*
 * Closes the dashboard's drawer, then builds and shows a dialog asking for the current password.
 * The dialog's close icon gets a DialogDismissClickListener bound to that dialog. Its send button
 * gets a CurrentPasswordSubmitListener, which reads the password field and reaches the dashboard
 * through this listener's public activity field.
 */
package app.retailer.handlers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

import android.support.v7.app.AlertDialog;

public class ChangePasswordClickListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public ChangePasswordClickListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        // A new view and dialog are built on every click, so nothing typed in an earlier dialog
        // carries over.
        View view = activity.getLayoutInflater().inflate(R.layout.activity_current_password, null);
        ImageView close = view.findViewById(R.id.image_cancel);
        EditText passwordField = view.findViewById(R.id.edit_current_password);
        Button sendButton = view.findViewById(R.id.btn_send_otp);

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);

        close.setOnClickListener(new DialogDismissClickListener(this, dialog));
        sendButton.setOnClickListener(new CurrentPasswordSubmitListener(this, passwordField));

        dialog.show();
    }
}
