/*
 * Handles a choice in the document photo dialog by comparing the picked item's text with fixed
 * labels. "Take Photo" gets a file from the activity, stores its content URI on the activity as
 * the pending URI and starts the camera with request code 1. "Choose from Gallery" starts an image
 * picker with request code 2, and "Cancel" closes the dialog. A label matching none of these does
 * nothing.
 */
package app.profile.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;

import java.io.File;
import java.io.IOException;

public class DocPhotoDialogListener implements DialogInterface.OnClickListener {
    private final DocUploadForKycActivity activity;
    private final CharSequence[] items;
    private final String fileName;

    public DocPhotoDialogListener(DocUploadForKycActivity activity, CharSequence[] items, String fileName) {
        this.activity = activity;
        this.items = items;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (items[which].equals("Take Photo")) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // No installed app can handle image capture, so the click ends without any message.
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
                return;
            }

            File photoFile = null;
            // The IOException is swallowed; photoFile then stays null, which ends the click below.
            try {
                photoFile = activity.getImageFile(fileName, "Documents");
            } catch (IOException ignored) {}

            if (photoFile == null) {
                return;
            }

            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException. Keeping the URI on the activity leaves it available
            // after this method returns, and the camera writes its image to it.
            activity.setPendingUri(FileProvider.getUriForFile(activity, "com.secure.android.fileprovider", photoFile));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.getPendingUri());
            activity.startActivityForResult(takePictureIntent, 1);

        } else if (items[which].equals("Choose from Gallery")) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhoto, 2);

        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
