package app.auth;

import android.content.DialogInterface;

import com.example.securedevice.ralmeto.activities.LoginActivity;

public class LoginDialogCloseListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LoginDialogCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.getDialog(this.activity).dismiss();
    }
}
