/*
 * Handles a choice in the profile photo dialog by matching the item's text. "Take Photo" makes a
 * file through createImageFile with "profile" and "Images", wraps it in a content URI and starts
 * the camera with request code 1. "Choose from Gallery" starts an image picker with code 2,
 * "Cancel" closes the dialog, and other labels do nothing.
 */
package app.profile.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

import java.io.File;
import java.io.IOException;

public class ProfilePhotoDialogListener implements DialogInterface.OnClickListener {
    private final ProfileActivity activity;
    private final CharSequence[] items;

    public ProfilePhotoDialogListener(ProfileActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (items[which].equals("Take Photo")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Without an app for image capture, the click ends with nothing shown.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return;
            }

            File photoFile = null;
            try {
                photoFile = activity.createImageFile("profile", "Images");
            } catch (IOException e) {
                // The trace is printed and photoFile stays null, which ends the click below.
                e.printStackTrace();
            }

            if (photoFile == null) {
                return;
            }

            // The URI stays local and goes only to the camera through EXTRA_OUTPUT, which makes
            // the camera write its full image to that file. getUriForFile throws if no provider
            // matches the authority.
            Uri uri = FileProvider.getUriForFile(activity, "com.secure.android.fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 1);

        } else if (items[which].equals("Choose from Gallery")) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 2);

        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
