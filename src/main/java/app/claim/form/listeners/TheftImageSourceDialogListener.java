/*
 * Acts on the choice made in the image-source dialog of the theft claim form, matching the chosen
 * label text rather than its position. "Take Photo" creates a target file, shares it through a
 * FileProvider URI stored on the activity and starts the camera with request code 1. "Choose from
 * Gallery" starts an image picker with request code 2, and "Cancel" closes the dialog.
 */
package app.claim.form.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;

import java.io.File;
import java.io.IOException;

public class TheftImageSourceDialogListener implements DialogInterface.OnClickListener
{

    public final TheftClaimFormActivity activity;
    public final CharSequence[] items;
    public final String fileNamePrefix;

    public TheftImageSourceDialogListener(TheftClaimFormActivity activity, CharSequence[] items, String fileNamePrefix) {
        this.activity = activity;
        this.items = items;
        this.fileNamePrefix = fileNamePrefix;
    }

    @Override
    public void onClick(DialogInterface dialog, int item)
    {

        Intent takePictureIntent;
        if (items[item].equals("Take Photo"))
        {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle the capture intent, nothing is launched and the choice has no
            // effect.
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = TheftClaimFormActivity.getImageFileFor(activity, "damged_" + fileNamePrefix, "Images");
                } catch (IOException ignore) {
                }
                // A failed file creation, including a swallowed IOException, ends here without
                // starting the camera.
                if (photoFile == null) {
                    return;
                }
                // The URI is kept on the activity so it outlives this listener. The authority
                // string must match a FileProvider configured for the app, or getUriForFile
                // throws.
                TheftClaimFormActivity.setImageUri(activity,FileProvider.getUriForFile(activity, "com.secure.android.fileprovider", photoFile));
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, TheftClaimFormActivity.getImageUri(activity));
                activity.startActivityForResult(takePictureIntent, 1);
            }
        }
        else if (items[item].equals("Choose from Gallery"))
        {
            takePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(takePictureIntent, 2);
        }
        else if (items[item].equals("Cancel"))
        {
            dialog.dismiss();
        }
    }
}
