package app.dialog;

import android.view.View;

import com.example.securedevice.activities.MainActivity;

import a.b.h.a.m;

/**
 * Closes the given dialog on click; the activity argument is not kept.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final m dialog;
    public DialogDismissListener(MainActivity activity, m dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
