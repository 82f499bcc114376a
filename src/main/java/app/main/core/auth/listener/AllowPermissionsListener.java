/*
 * Dialog button listener for the login screen. It dismisses the dialog that raised the click, then
 * asks Android through ActivityCompat for the camera, storage, phone-state and contacts
 * permissions with request code 1.
 */
package app.main.core.auth.listener;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.example.securedevice.ralmeto.activities.LoginActivity;

/**
 * "Allow" button of the login screen's "Permissions Needed" dialog: closes the dialog and asks for
 * the five permissions the login screen checks.
 */
public class AllowPermissionsListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public AllowPermissionsListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the request, so it is already gone when the system
        // permission prompt appears.
        dialog.dismiss();
        // No result is handled for request code 1.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS}, 1);
    }
}
