/*
 * Closes the AlertDialog passed to its constructor whenever the view it is attached to is clicked.
 */
package app.dialog;

import android.view.View;

import com.example.securedevice.activities.MainActivity;

import android.support.v7.app.AlertDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public DialogDismissListener(MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
