/*
 * Handles a tap in the photo source list by comparing the tapped label with three fixed strings.
 * "Take Photo" creates an image file through the activity, wraps it in a FileProvider content URI
 * stored on the activity, and starts the camera with request code 1. "Choose from Gallery" starts
 * an image picker with request code 2. Both results come back to the activity's onActivityResult,
 * which tells them apart by that code. "Cancel" only closes the dialog.
 */
package app.claim.form.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;

import java.io.File;
import java.io.IOException;

public class PhotoSourceDialogListener implements DialogInterface.OnClickListener
{
    private final CharSequence[] items;
    private final ServicingClaimFormActivity activity;
    private final String fileNamePrefix;

    public PhotoSourceDialogListener(ServicingClaimFormActivity activity,
                                     CharSequence[] items, String fileNamePrefix)
    {

        this.activity=activity;
        this.items=items;
        this.fileNamePrefix=fileNamePrefix;

    }

    @Override
    public void onClick(DialogInterface dialog, final int item)
    {
        // The match is on the label text at the tapped index, so items must hold these exact
        // strings. A label that matches none of the three branches does nothing.
        if (items[item].equals("Take Photo"))
        {
            final Intent takePictureIntent =
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A null result means no installed app can take a picture, so the tap is ignored
            // without any message.
            if (takePictureIntent.resolveActivity(activity.getPackageManager())
                    == null)
            {
                return;
            }

            File photoFile = null;
            try
            {
                photoFile = ServicingClaimFormActivity.createPhotoFile(activity,
                        "damged_" + fileNamePrefix, "Images");
            }
            catch (IOException ex)
            {
                // photoFile stays null and no capture is started
            }
            // A null file covers both an IOException and a createPhotoFile call that returns null,
            // so the camera is only started when a target file exists.
            if (photoFile == null)
            {
                return;
            }

            // getUriForFile throws IllegalArgumentException unless the authority string matches a
            // declared FileProvider that covers the file's directory.
            ServicingClaimFormActivity.setPhotoUri(activity,
                    FileProvider.getUriForFile(activity,
                            "com.secure.android.fileprovider",
                            photoFile));

            // EXTRA_OUTPUT tells the camera app to write the full-size image to this URI instead
            // of returning a thumbnail in the result intent.
            takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    ServicingClaimFormActivity.getPhotoUri(activity));
            activity.startActivityForResult(takePictureIntent,
                    1);
        }
        else if (items[item].equals("Choose from Gallery"))
        {
            final Intent takePictureIntent =
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            activity.startActivityForResult(takePictureIntent, 2);

        }
        else if (items[item].equals("Cancel"))
        {
            // Cancel only dismisses the dialog. Neither the stored photo URI nor the phone key is
            // changed.
            dialog.dismiss();
        }
    }
}
