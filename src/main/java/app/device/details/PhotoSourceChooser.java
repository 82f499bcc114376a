/*
 * Handles a choice in the photo source dialog for the device bill: camera capture into a
 * FileProvider file, a gallery pick, or cancel. The chosen intent is launched with
 * startActivityForResult, using request code 1 for the camera and 2 for the gallery, so the
 * activity's result handling must tell the two apart by these codes. Choices are matched on the
 * label text in options, so the labels shown in the dialog must equal these strings exactly.
 */
package app.device.details;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

import java.io.File;
import java.io.IOException;

public class PhotoSourceChooser implements DialogInterface.OnClickListener {

    public final DeviceDetailsFormActivity activity;
    public final CharSequence[] options;

    public PhotoSourceChooser(DeviceDetailsFormActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent takePictureIntent;
        int requestCode;

        if (options[i].equals("Take Photo")) {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no app able to handle the camera intent, the click does nothing.
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
                return;
            }
            File photoFile = null;
            try {
                photoFile = DeviceDetailsFormActivity.createPhotoFileFor(activity, "mobile_bill", "Images");
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // A failed file creation leaves photoFile null and ends the click without launching
            // the camera.
            if (photoFile == null) {
                return;
            }
            // getUriForFile throws unless a provider with this authority is configured and covers
            // the file; the camera writes the full image to the URI passed as EXTRA_OUTPUT, and
            // the URI is kept on the activity.
            activity.setImageUri(FileProvider.getUriForFile(activity, "com.secure.android.fileprovider", photoFile));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.getImageUri());
            requestCode = 1;
        } else if (options[i].equals("Choose from Gallery")) {
            takePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            requestCode = 2;
        } else if (options[i].equals("Cancel")) {
            dialogInterface.dismiss();
            return;
        } else {
            // Any other label falls through and does nothing.
            return;
        }

        activity.startActivityForResult(takePictureIntent, requestCode);

    }

}
