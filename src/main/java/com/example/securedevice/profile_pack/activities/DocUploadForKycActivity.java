/*
 * Collects images of two Aadhaar pages, a PAN card and an optional profile picture, then sends
 * them together in one multipart KYC request. setSelectedType records which document is being
 * picked, showImageSourceDialog offers camera or gallery through DocPhotoDialogListener, and
 * getImageFile prepares the camera target and records it in currentImagePath. onActivityResult
 * shrinks oversized camera images, checks every image against a 450 KB limit, and on success
 * stores its path in the field matching selectedType and turns that label green. uploadDocuments
 * turns the stored paths into parts and enqueues updateKyc with a DocUploadCallback. selectedType,
 * the path fields and currentImagePath are the state shared between these steps, so they must be
 * set in that order.
 */
package com.example.securedevice.profile_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.main.core.DialogHelper;
import app.dialog.ConnectionUtils;
import app.profile.api.ProfileApi;
import app.profile.listeners.DocPhotoDialogListener;
import app.profile.listeners.DocUploadCallback;
import app.profile.listeners.FirstAadharListener;
import app.profile.listeners.PanCardListener;
import app.profile.listeners.ProfilePictureListener;
import app.profile.listeners.SecondAadharListener;
import app.profile.listeners.SubmitDocsListener;

import com.securedevice.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import network.client.ApiClient;
import app.common.util.navigation.ActivityHelper;

public class DocUploadForKycActivity extends AppCompatActivity {
    private static final String DIALOG_TITLE = "Add Photo!";
    /**
     * The same array is given to the dialog builder and to the listener, so the index of the
     * clicked item maps back to its label.
     */
    private static final CharSequence[] DIALOG_OPTIONS = {"Take Photo", "Choose from Gallery", "Cancel"};

    /**
     * onActivityResult matches only these two codes; a result arriving with any other request code
     * falls through both branches and is ignored.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_GALLERY = 2;



    /**
     * Public so the listener classes can reach the buttons and labels directly.
     */
    public Button firstAadharButton, secondAadharButton,  panCardButton, submitDocButton, profilePictureButton;
    public TextView firstAadharText,secondAadharText,  panCardText, profilePicText;
    public ProgressDialog progressDialog;

    /**
     * Expected values are first_aadhar, second_aadhar, pan_card and profile_picture; anything
     * else, including the initial empty string, makes an accepted image update no field.
     */
    public String selectedType="";
    /**
     * An empty path means that document has not been accepted yet; uploadDocuments leaves out the
     * profile part when profilePicPath is empty but always builds the other three.
     */
    public String firstAadharPath="",secondAadharPath="", panCardPath="", profilePicPath="";
    /**
     * Read by onActivityResult for camera results, so getImageFile must have set it before the
     * camera returns.
     */
    public String currentImagePath = " ";

    /**
     * Only stored and returned through the accessors below; this class never reads it itself.
     */
    public Uri pendingUri;
    /**
     * Builds the path SecureApp/folderName/<type>.png under external storage, creating both
     * directories when missing, and records it in currentImagePath; a given type and folder always
     * give the same path, so a new capture replaces the earlier file.
     */
    public final File getImageFile(String type, String folderName) throws IOException {
        File rootDirectory = new File(Environment.getExternalStorageDirectory(), "SecureApp");
        if (!rootDirectory.exists()) {
            // The result of mkdirs is not checked, so the path is returned even if the directory
            // could not be created.
            rootDirectory.mkdirs();
        }

        File categoryDir = new File(rootDirectory, folderName);
        if (!categoryDir.exists()) {
            categoryDir.mkdirs();
        }

        File imageFile  = new File(categoryDir, ActivityHelper.concat(type, ".png"));

        // When the file already exists, the cache directory delete is attempted and the same path
        // is rebuilt, so the returned file is identical either way.
        if (imageFile .exists()) {
            try {
                getCacheDir().delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageFile  = new File(categoryDir, ActivityHelper.concat(type, ".png"));
        }

        currentImagePath = imageFile .getAbsolutePath();
        return imageFile ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before the findViewById calls so the layout holding these views is in place.
        ActivityHelper.setupActivity(this, R.layout.activity_insuranceform, "Document Upload", true, true);

        // Initialize views
        firstAadharButton = findViewById(R.id.btn_first_aadhar);
        firstAadharText = findViewById(R.id.text_aadhar_first);

        secondAadharButton = findViewById(R.id.btn_second_aadhar);
        secondAadharText = findViewById(R.id.text_aadhar_second);

        panCardButton = findViewById(R.id.btn_pancard);
        panCardText = findViewById(R.id.text_pancard);

        profilePicText = findViewById(R.id.text_profile_pic);
        submitDocButton = findViewById(R.id.btn_submit_doc);
        profilePictureButton = findViewById(R.id.btn_profile_picture);

        // Each listener gets the activity and works through its public fields and accessors.
        firstAadharButton.setOnClickListener(new FirstAadharListener(this));
        secondAadharButton.setOnClickListener(new SecondAadharListener(this));
        profilePictureButton.setOnClickListener(new ProfilePictureListener(this));
        panCardButton.setOnClickListener(new PanCardListener(this));
        submitDocButton.setOnClickListener(new SubmitDocsListener(this));

    }

    /**
     * Shows a three-item chooser; DocPhotoDialogListener receives the option labels and fileName
     * so it can act on the chosen index.
     */
    public final void showImageSourceDialog(String fileName, TextView targetText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(DIALOG_TITLE);
        DocPhotoDialogListener listener = new DocPhotoDialogListener(this, DIALOG_OPTIONS, fileName);
        // Set the dialog's items and their click listener
        builder.setItems(DIALOG_OPTIONS, listener);
        builder.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void uploadDocuments() {
        // Initialize progress dialog
        progressDialog = DialogHelper.createProgressDialog(this);
        // Kept in a field so DocUploadCallback can reach it through getProgressDialog.
        progressDialog.show();

        // Get user credentials
        String userToken = PrefManager.getString(this, "token", "");

        // Prepare files
        File aadharFront = new File(firstAadharPath);
        // Paths come from onActivityResult; a slot never filled still holds the empty string here.
        File aadharBack = new File(secondAadharPath);
        File panCard = new File(panCardPath);
        File profilePicture = new File(profilePicPath);

        // Create request bodies
        RequestBody aadharFrontRequest = RequestBody.create(MediaType.parse("image/png"), aadharFront);
        // okhttp reads a file-backed body when the request is written, not here, so each file must
        // still exist when the call runs.
        RequestBody aadharBackRequest = RequestBody.create(MediaType.parse("image/png"), aadharBack);
        RequestBody panCardRequest = RequestBody.create(MediaType.parse("image/png"), panCard);
        RequestBody profilePictureRequest = RequestBody.create(MediaType.parse("image/png"), profilePicture);

        // Create multipart bodies
        MultipartBody.Part aadharFrontBody = MultipartBody.Part.createFormData("aadharFirstPage", aadharFront.getName(), aadharFrontRequest);
        // The form field names are the ones the server expects and are kept exactly as written,
        // including the lowercase p in aadharSecondpage.
        MultipartBody.Part aadharBackBody = MultipartBody.Part.createFormData("aadharSecondpage", aadharBack.getName(), aadharBackRequest);
        MultipartBody.Part panCardBody = MultipartBody.Part.createFormData("panCard", panCard.getName(), panCardRequest);
        // The profile picture is optional: without one its part is left out (a null part is not sent).
        MultipartBody.Part profilePictureBody = profilePicPath.isEmpty() ? null : MultipartBody.Part.createFormData("profile", profilePicture.getName(), profilePictureRequest);

        // Create request parameters
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), userToken);

        // Make API call
        ProfileApi updateKycApi = ApiClient.getRetrofit().create(ProfileApi.class);
        // Arguments must follow the parameter order declared in ProfileApi.updateKyc: token,
        // profile, Aadhaar front, Aadhaar back, PAN card.
        updateKycApi.updateKyc(tokenBody, profilePictureBody, aadharFrontBody, aadharBackBody, panCardBody)
                .enqueue(new DocUploadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick changes nothing, so any earlier selection for that slot
        // stays.
        if (resultCode != RESULT_OK) {
            return;
        }

        try {
            if (requestCode == REQUEST_CODE_CAMERA) {
                File imageFile = new File(currentImagePath);

                // Recompress with decreasing quality while the image is larger than 450 KB
                if (imageFile.length() / 1024 > 450) {
                    // Each pass checks the size again, so at most three rewrites happen at quality
                    // 50, then 30, then 14, stopping once the size is small enough; a 1200 KB
                    // photo that drops to 500 KB after the first pass and 380 KB after the second
                    // skips the third.
                    try {
                        // Catching Throwable also covers an OutOfMemoryError from decoding a large
                        // bitmap; the failure is logged and the next size check still runs.
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                        // The stream overwrites the same file in place and try-with-resources
                        // closes it before the next length() check, so that check sees the new
                        // size.
                        try (FileOutputStream out = new FileOutputStream(imageFile)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                        }
                    } catch (Throwable e) {
                        Log.e("ERROR", "Error compressing file." + e.toString());
                        e.printStackTrace();
                    }
                }
                if (imageFile.length() / 1024 > 450) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                        try (FileOutputStream out = new FileOutputStream(imageFile)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                        }
                    } catch (Throwable e) {
                        Log.e("ERROR", "Error compressing file." + e.toString());
                        e.printStackTrace();
                    }
                }
                if (imageFile.length() / 1024 > 450) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                        try (FileOutputStream out = new FileOutputStream(imageFile)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 14, out);
                        }
                    } catch (Throwable e) {
                        Log.e("ERROR", "Error compressing file." + e.toString());
                        e.printStackTrace();
                    }
                }


                // Size after up to three compression passes; KB is rounded down by integer
                // division.
                long actualfilesize = imageFile.length();
                long actualFileSizeInKb = actualfilesize / 1024;

                Toast.makeText(DocUploadForKycActivity.this, "Image size is " + actualFileSizeInKb + "kb", Toast.LENGTH_SHORT).show();


                // Because of the rounding, a file of 461,823 bytes counts as 450 KB and is
                // accepted, while 461,824 bytes counts as 451 and is rejected.
                if (actualFileSizeInKb <= 450) {
                    // selectedType picks which slot receives the path; the label is set to a fixed
                    // name, not the real file name.
                    if (selectedType.equals("first_aadhar")) {
                        firstAadharText.setText("first_aadhar.png");
                        firstAadharText.setTextColor(getResources().getColor(R.color.dark_green));
                        firstAadharPath = currentImagePath;
                    } else if (selectedType.equals("second_aadhar")) {
                        secondAadharText.setText("second_aadhar.png");
                        secondAadharText.setTextColor(getResources().getColor(R.color.dark_green));
                        secondAadharPath = currentImagePath;
                    } else if (selectedType.equals("pan_card")) {
                        panCardText.setText("pan_card.png");
                        panCardText.setTextColor(getResources().getColor(R.color.dark_green));
                        panCardPath = currentImagePath;
                    } else if (selectedType.equals("profile_picture")) {
                        profilePicText.setText("profile_picture.png");
                        profilePicText.setTextColor(getResources().getColor(R.color.dark_green));
                        profilePicPath = currentImagePath;
                    }
                } else {
                    // On rejection no path field changes, so a previously accepted image for that
                    // slot is kept.
                    ConnectionUtils.showMessageDialog(DocUploadForKycActivity.this, "Check image Size", "Image size should be less than 400kb");

                }


            } else if (requestCode == REQUEST_CODE_GALLERY) {
                // Gallery results are turned into a file path through the MediaStore DATA column
                // of the returned content URI.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String filePath;
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    filePath = cursor.getString(columnIndex);
                } finally {
                    // The finally closes the cursor even if reading the column throws; that
                    // exception then reaches the outer catch.
                    cursor.close();
                }
                File imageFile = new File(filePath);

                long actualfilesize = imageFile.length();
                long actualFileSizeInKb = actualfilesize / 1024;

                Toast.makeText(DocUploadForKycActivity.this, "Image size is " + actualFileSizeInKb + "kb", Toast.LENGTH_SHORT).show();

                // Same 450 KB check as the camera branch, but gallery images are never
                // recompressed, so a larger one is rejected outright.
                if (actualFileSizeInKb <= 450) {
                    if (selectedType.equals("first_aadhar")) {
                        firstAadharText.setText("first_aadhar.png");
                        firstAadharText.setTextColor(getResources().getColor(R.color.dark_green));
                        firstAadharPath = filePath;
                    } else if (selectedType.equals("second_aadhar")) {
                        secondAadharText.setText("second_aadhar.png");
                        secondAadharText.setTextColor(getResources().getColor(R.color.dark_green));
                        secondAadharPath = filePath;
                    } else if (selectedType.equals("pan_card")) {
                        panCardText.setText("pan_card.png");
                        panCardText.setTextColor(getResources().getColor(R.color.dark_green));
                        panCardPath = filePath;
                    } else if (selectedType.equals("profile_picture")) {
                        profilePicText.setText("profile_picture.png");
                        profilePicText.setTextColor(getResources().getColor(R.color.dark_green));
                        profilePicPath = filePath;
                    }
                } else {
                    ConnectionUtils.showMessageDialog(DocUploadForKycActivity.this, "Check image Size", "Image size should be less than 400kb");
                }
            }


        } catch (Exception e) {
            // Any exception from either branch, such as a null result intent or cursor, ends here:
            // a dialog is shown and no path field changes.
            e.printStackTrace();
            ConnectionUtils.showMessageDialog(DocUploadForKycActivity.this, "", "Could not read the selected image");
        }
    }

    // Accessors called by the screen's listeners
    public void setSelectedType(String selectedType) {
        // Must be called before the picker returns, because onActivityResult uses this value to
        // route the accepted path.
        this.selectedType = selectedType;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public TextView getFirstAadharText() {
        return firstAadharText;
    }

    public TextView getSecondAadharText() {
        return secondAadharText;
    }

    public TextView getPanCardText() {
        return panCardText;
    }

    public String getFirstAadharPath() {
        return firstAadharPath;
    }

    public String getSecondAadharPath() {
        return secondAadharPath;
    }

    public String getPanCardPath() {
        return panCardPath;
    }

    public Uri getPendingUri() {
        // Null until setPendingUri is first called.
        return pendingUri;
    }

    public void setPendingUri(Uri uri) {
        pendingUri = uri;
    }

    public ProgressDialog getProgressDialog() {
        // Null until uploadDocuments has run at least once.
        return progressDialog;
    }
}
