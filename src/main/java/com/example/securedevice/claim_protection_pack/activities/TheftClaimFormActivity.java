/*
 * Runs a theft claim form. On start it requests the policy list from one of two report endpoints,
 * then lets the user attach two images and send them with the claim as one multipart request.
 * selectedPhone is the shared switch: it is set before an image is picked, and it decides which
 * path field (phone1ImagePath or phone2ImagePath) and which preview (slipImage1 or slipImage2)
 * getImageFile and onActivityResult update. Each attached image is shrunk by up to three JPEG
 * passes until it is at most 450 KB; if it is still larger, its path is cleared. The static
 * accessors give the separate listener and callback classes access to the activity's fields.
 */
package com.example.securedevice.claim_protection_pack.activities;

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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import app.common.util.navigation.ActivityHelper;
import app.main.core.DialogHelper;
import claim.api.ClaimApi;
import app.claim.form.listeners.PolicyListCallback;
import app.claim.form.listeners.TheftClaimSubmitCallback;
import app.claim.form.listeners.TheftClaimSubmitListener;
import app.claim.form.listeners.TheftImageSourceDialogListener;
import app.claim.form.listeners.TheftPhone1ClickListener;
import app.claim.form.listeners.TheftPhone2ClickListener;
import app.claim.form.listeners.TheftSpinnerItemListener;
import network.client.ApiClient;
import app.dialog.ConnectionUtils;
import app.network.api2.RetailerApi;
import com.bumptech.glide.Glide;

import com.securedevice.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TheftClaimFormActivity extends AppCompatActivity {

    /**
     * Empty until setPolicyNo stores a value; getPolicyNo reads it back.
     */
    public String policyNo="";
    /**
     * Written only through setImageUri and read only through getImageUri; no method of this class
     * reads it directly.
     */
    public Uri imageUri;
    /**
     * Selects which of the two image slots the next pick fills, compared after trimming and
     * ignoring case with "phone1" and "phone2". The empty default matches neither, so no path is
     * recorded or previewed until it is set.
     */
    public String selectedPhone="";

    /**
     * Builds SecureApp/<subDir>/<prefix>.png on external storage, creating both folders if
     * needed. The path is recorded in phone1ImagePath or phone2ImagePath according to
     * selectedPhone, so selectedPhone must be set first. If it matches neither, the file is
     * returned but no path is recorded.
     */
    public final File getImageFile(String prefix,String subDir) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "SecureApp");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        File subDirectory = new File(mediaStorageDir, subDir);
        if (!subDirectory.exists()) {
            subDirectory.mkdirs();
        }

        File imageFile = new File(subDirectory, ActivityHelper.concat(prefix,".png"));
        // Both branches record and return the same path, so an existing file with this name is
        // reused rather than given a new name.
        if (!imageFile.exists()) {
            if(selectedPhone.trim().equalsIgnoreCase("phone1")){
                phone1ImagePath=imageFile.getAbsolutePath();
            }else if(selectedPhone.trim().equalsIgnoreCase("phone2")){
                phone2ImagePath=imageFile.getAbsolutePath();
            }
            return imageFile;
        } else {
            try {
                getCacheDir().delete();
            }catch (Exception e){
                e.printStackTrace();
            }
            imageFile = new File(subDirectory, ActivityHelper.concat(prefix,".png"));
            if(selectedPhone.trim().equalsIgnoreCase("phone1")){
                phone1ImagePath=imageFile.getAbsolutePath();
            }else if(selectedPhone.trim().equalsIgnoreCase("phone2")){
                phone2ImagePath=imageFile.getAbsolutePath();
            }
            return imageFile;
        }
    }


    /**
     * The phone tag and the three labels go to TheftImageSourceDialogListener, which handles the
     * tapped item; this method only builds and shows the dialog.
     */
    public final void showImageSourceDialog(String phone) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        TheftImageSourceDialogListener listener = new TheftImageSourceDialogListener(this,items,phone);
        builder.setItems(items, listener);
        builder.show();
    }

    public Button appointmentButton;
    public Spinner policySpinner;
    public ImageView slipImage1;
    public ImageView slipImage2;
    /**
     * Path of the phone1 image, sent as FIRDocument. The empty string means no usable image, and
     * onActivityResult resets it to empty when the image stays above 450 KB.
     */
    public String phone1ImagePath="";
    /**
     * Path of the phone2 image, sent as InvoiceDocument, with the same empty-string rule as
     * phone1ImagePath.
     */
    public String phone2ImagePath="";
    /**
     * Taken from the USER extra in onCreate; only the exact trimmed value "premium" selects the
     * premium policy endpoint.
     */
    public String userType="";
    /**
     * Backing list for the policy choices; onCreate puts a "-Select Policy-" placeholder in it
     * first.
     */
    public List<String> policyList=new ArrayList<>();
    /**
     * Replaced by each submit call, so after the request is queued the dialog stays reachable
     * through getProgressDialog.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this, R.layout.activity_theft_claim_form, "Protection Plan Claim",true,true);
        //initiating views
        policySpinner=findViewById(R.id.editPolicyNo);
        appointmentButton=findViewById(R.id.btnTakeAppointment);
        slipImage1=findViewById(R.id.image_slip);
        slipImage2=findViewById(R.id.image_slip2);
        // The launching Intent must carry an extras bundle with a USER string; if getExtras()
        // returns null this line throws, and if the key is missing the trim below throws.
        userType=getIntent().getExtras().getString("USER");

        slipImage1.setOnClickListener(new TheftPhone1ClickListener(this));
        slipImage2.setOnClickListener(new TheftPhone2ClickListener(this));
        // The placeholder is added before the policy request is queued, so it is already at index
        // 0 when the response arrives.
        policyList.add("-Select Policy-");

        // The two branches differ only in the report path: "premium" uses
        // PolicyDetailsPremiumFilter, and any other value uses PolicyDetailsFilter. The saved
        // token (empty if none is stored) is appended as the token query parameter, and the same
        // progress dialog goes to both the service factory and PolicyListCallback.
        if(userType.trim().equals("premium")){
            String token = PrefManager.getString(this, "token", "");
            ProgressDialog prgDialog = DialogHelper.createProgressDialog(this);
            RetailerApi api = ActivityHelper.createService(prgDialog, RetailerApi.class);
            api.fetchPolicyReport("PolicyDetailsPremiumFilter?token=" + token)
                    .enqueue(new PolicyListCallback(this,prgDialog));
        } else {
            String token = PrefManager.getString(this, "token", "");
            ProgressDialog prgDialog = DialogHelper.createProgressDialog(this);
            RetailerApi api = ActivityHelper.createService(prgDialog, RetailerApi.class);
            api.fetchPolicyReport("PolicyDetailsFilter?token=" + token)
                    .enqueue(new PolicyListCallback(this, prgDialog));
        }
        // The request completes asynchronously, so PolicyListCallback runs only after onCreate has
        // returned and these listeners are attached.
        policySpinner.setOnItemSelectedListener(new TheftSpinnerItemListener(this));
        appointmentButton.setOnClickListener(new TheftClaimSubmitListener(this));
    }

    /**
     * Same request shape as submitClaimRequest; only the endpoint differs. The stored
     * login token goes as the token part, ahead of the four arguments.
     */
    public final void uploadClaimRequest(String claimType, String issue, String policyNumber, String description){
        // The new dialog replaces any earlier one in the field and is shown before the request is
        // built.
        progressDialog= DialogHelper.createProgressDialog(this);
        progressDialog.show();
        String authToken = PrefManager.getString(this, "token", "");
        PrefManager.getString(this, "username", "");
        PrefManager.getString(this, "password", "");
        // Both image paths must point to readable files. OkHttp reads a file body only when the
        // request is written, so an empty or missing path fails during sending and is reported
        // through the request callback, not here.
        File file1 = new File(phone1ImagePath);
        File file2 = new File(phone2ImagePath);
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/png"), file1);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/png"), file2);
        // The mapping crosses over: the phone2 file becomes InvoiceDocument and the phone1 file
        // becomes FIRDocument, each part named after its own file.
        final okhttp3.MultipartBody.Part invoiceDocument = okhttp3.MultipartBody.Part.createFormData("InvoiceDocument", file2.getName(), requestFile2);
        final okhttp3.MultipartBody.Part firDocument = okhttp3.MultipartBody.Part.createFormData("FIRDocument", file1.getName(), requestFile1);
        // Text fields are sent as parts typed multipart/form-data, in the order token, claim type,
        // issue, policy number, description; this order must match the ClaimApi parameter order.
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), authToken);
        RequestBody claimTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), claimType);
        RequestBody issueBody = RequestBody.create(MediaType.parse("multipart/form-data"), issue);
        RequestBody policyNumberBody = RequestBody.create(MediaType.parse("multipart/form-data"), policyNumber);
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("multipart/form-data"), description);
        ClaimApi claimApi= ApiClient.getRetrofit().create(ClaimApi.class);
        // The two nulls fill positional parameters between the description and the document parts;
        // TheftClaimSubmitCallback receives the response.
        claimApi.claimProtectionPlanPremium(tokenBody,claimTypeBody,issueBody,policyNumberBody,descriptionBody,null,null,invoiceDocument,firDocument).
                enqueue(new TheftClaimSubmitCallback(this));
    }

    /**
     * Mirrors uploadClaimRequest but calls claimProtectionPlan. Keep the part order of the two
     * methods in step.
     */
    public final void submitClaimRequest(String claimType,String issue,String policyNumber,String description) {
        // Each call creates a new dialog, so after two quick submissions only the latest one is
        // reachable through getProgressDialog.
        progressDialog= DialogHelper.createProgressDialog(this);
        progressDialog.show();
        String authToken = PrefManager.getString(this, "token", "");
        PrefManager.getString(this, "username", "");
        PrefManager.getString(this, "password", "");
        File file1 = new File(phone1ImagePath);
        File file2 = new File(phone2ImagePath);
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/png"), file1);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/png"), file2);
        final okhttp3.MultipartBody.Part invoiceDocument = okhttp3.MultipartBody.Part.createFormData("InvoiceDocument", file2.getName(), requestFile2);
        final okhttp3.MultipartBody.Part firDocument = okhttp3.MultipartBody.Part.createFormData("FIRDocument", file1.getName(), requestFile1);
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), authToken);
        RequestBody claimTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), claimType);
        RequestBody issueBody = RequestBody.create(MediaType.parse("multipart/form-data"), issue);
        RequestBody policyNumberBody = RequestBody.create(MediaType.parse("multipart/form-data"), policyNumber);
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("multipart/form-data"), description);
        ClaimApi claimApi= ApiClient.getRetrofit().create(ClaimApi.class);
        claimApi.claimProtectionPlan(tokenBody,claimTypeBody,issueBody,
                policyNumberBody,descriptionBody,null,
                null,invoiceDocument,firDocument).enqueue(new TheftClaimSubmitCallback(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            // Request code 1 works on the file already recorded by getImageFile for the selected
            // slot and reads nothing from the result Intent.
            if (requestCode == 1) {
                try {
                    File file=null;
                    if(selectedPhone.trim().equalsIgnoreCase("phone1")){
                        file = new File(phone1ImagePath);
                    }else if(selectedPhone.trim().equalsIgnoreCase("phone2")){
                        file = new File(phone2ImagePath);
                    }

                    // Re-compress in steps while the image is larger than 450 KB
                    long length = file.length() / 1024; // Size in KB
                    // Integer division rounds down. For example, 460,800 bytes gives 450, so the
                    // file is kept as is, while 461,824 bytes gives 451, so it is recompressed at
                    // quality 50.
                    if (length > 450) {
                        try {
                            // Each pass decodes the file as it is now and overwrites it in place
                            // as JPEG, so a later pass recompresses the output of the earlier one.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                            }
                        } catch (Throwable e) {
                            Log.e("ERROR", "Error compressing file." + e.toString());
                            e.printStackTrace();
                        }
                    }

                    // The length is read again from disk after the first pass, and quality 30 is
                    // tried only if the file is still above 450 KB.
                    if (file.length() / 1024 > 450) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                            }
                        } catch (Throwable e) {
                            Log.e("ERROR", "Error compressing file." + e.toString());
                            e.printStackTrace();
                        }
                    }

                    // The third and last pass uses quality 14; nothing further is tried if the
                    // file is still too large.
                    if (file.length() / 1024 > 450) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 14, out);
                            }
                        } catch (Throwable e) {
                            Log.e("ERROR", "Error compressing file." + e.toString());
                            e.printStackTrace();
                        }
                    }

                    //calculate the size of the image after compression
                    final long finalLength = file.length() / 1024;

                    Toast.makeText(this, "Image size is " + finalLength + "kb", Toast.LENGTH_SHORT).show();

                    // The preview is only loaded once the file fits. The recorded path is cleared
                    // when it does not.
                    if (finalLength <= 450) {
                        if(selectedPhone.trim().equalsIgnoreCase("phone1")){
                            // Both Glide caches are off because the same path is rewritten between
                            // picks, and a cached bitmap would show the previous image.
                            Glide.with(this)
                                    .load(phone1ImagePath)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                                    .into(slipImage1);
                        }else if(selectedPhone.trim().equalsIgnoreCase("phone2")){
                            Glide.with(this)
                                    .load(phone2ImagePath)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                                    .into(slipImage2);
                        }
                    } else {
                        // Clearing the path leaves the slot empty, so the user must pick a new
                        // image for it.
                        if(selectedPhone.trim().equalsIgnoreCase("phone1")){
                            phone1ImagePath="";
                        }else if(selectedPhone.trim().equalsIgnoreCase("phone2")){
                            phone2ImagePath="";
                        }
                        ConnectionUtils.showMessageDialog(this, "Check image Size", "Image size should be less than 400kb");
                    }

                } catch (Exception e) {
                    // Exceptions in this branch are only printed; unlike the gallery branch, no
                    // dialog is shown.
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                try {
                    // Request code 2 carries the picked image as a content Uri in the result
                    // Intent's data.
                    Uri selectedImage = intent.getData();
                    // The MediaStore DATA column maps the Uri to a file-system path, and the first
                    // row of the query result is used.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    String picturePath;
                    try {
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                    } finally {
                        // The cursor is closed in finally even when reading the column throws. A
                        // null cursor or a missing column ends in the outer catch and its dialog.
                        cursor.close();
                    }
                    File file = new File(picturePath);
                    // A picked image above 450 KB is compressed in a copy of the app's own, so the
                    // user's file itself is only read.
                    if (file.length() / 1024 > 450) {
                        // The copy goes into the app cache, named after the slot tag and the
                        // original name; for example, photo.jpg picked for phone1 becomes
                        // phone1_photo.jpg.
                        File copy = new File(getCacheDir(), selectedPhone.trim() + "_" + file.getName());
                        try (BufferedSink sink = Okio.buffer(Okio.sink(copy)); Source source = Okio.source(file)) {
                            sink.writeAll(source);
                        }
                        // From here on, the copy's path is what gets recorded, compressed and
                        // previewed.
                        file = copy;
                        picturePath = copy.getPath();
                    }

                    if (selectedPhone.trim().equalsIgnoreCase("phone1")) {
                        // Stored before compression, and cleared again if the size check later
                        // fails.
                        phone1ImagePath = picturePath;
                    } else if (selectedPhone.trim().equalsIgnoreCase("phone2")) {
                        phone2ImagePath = picturePath;
                    }

                    long length = file.length() / 1024; // Size in KB
                    // A picked file of 450 KB or less was never copied; it skips all three passes
                    // and the slot keeps the gallery path.
                    if (length > 450) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            // Compression rewrites the copy, not the picked gallery file.
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                            }
                        } catch (Throwable e) {
                            Log.e("ERROR", "Error compressing file." + e.toString());
                            e.printStackTrace();
                        }
                    }

                    if (file.length() / 1024 > 450) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                            }
                        } catch (Throwable e) {
                            Log.e("ERROR", "Error compressing file." + e.toString());
                            e.printStackTrace();
                        }
                    }

                    // This follows the same sequence as request code 1: quality 50, then 30, then
                    // 14, each pass running only while the file is still above 450 KB.
                    if (file.length() / 1024 > 450) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 14, out);
                            }
                        } catch (Throwable e) {
                            Log.e("ERROR", "Error compressing file." + e.toString());
                            e.printStackTrace();
                        }
                    }

                    //calculate the size of the image after compression
                    final long finalLength1 = file.length() / 1024;

                    Toast.makeText(this, "Image size is " + finalLength1 + "kb", Toast.LENGTH_SHORT).show();

                    // Previews load from picturePath, which is the cache copy when one was made.
                    if (finalLength1 <= 450) {
                        if (selectedPhone.trim().equalsIgnoreCase("phone1")) {
                            Glide.with(this)
                                    .load(picturePath)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                                    .into(slipImage1);
                        } else if (selectedPhone.trim().equalsIgnoreCase("phone2")) {
                            Glide.with(this)
                                    .load(picturePath)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                                    .into(slipImage2);
                        }
                    } else {
                        if(selectedPhone.trim().equalsIgnoreCase("phone1")){
                            phone1ImagePath="";
                        }else if(selectedPhone.trim().equalsIgnoreCase("phone2")){
                            phone2ImagePath="";
                        }
                        ConnectionUtils.showMessageDialog(this, "Check image Size", "Image size should be less than 400kb");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any failure in reading, copying or compressing shows this generic message.
                    // If the failure came after the path assignment, the slot path may already be
                    // set.
                    ConnectionUtils.showMessageDialog(this, "", "Could not read the selected image");
                }
            }
        }
    }

    /**
     * Stores the Uri and returns it, so a caller can set and use it in one expression.
     */
    public static Uri setImageUri(TheftClaimFormActivity activity, Uri uri) {
        activity.imageUri = uri;
        return uri;
    }

    /**
     * Delegates to getImageFile, so selectedPhone must already be set for the path to be recorded.
     */
    public static File getImageFileFor(TheftClaimFormActivity activity, String prefix, String subDir) throws IOException {
        return activity.getImageFile(prefix, subDir);
    }

    public static String getSelectedPhone(TheftClaimFormActivity activity) {
        return activity.selectedPhone;
    }

    /**
     * onActivityResult reads selectedPhone only when the result arrives, so changing it between
     * launching a pick and receiving the result sends the image to the other slot.
     */
    public static String setSelectedPhone(TheftClaimFormActivity activity, String phone) {
        activity.selectedPhone = phone;
        return phone;
    }

    /**
     * Routes to uploadClaimRequest and so to the premium claim endpoint; both image paths must be
     * set first.
     */
    public static void uploadClaim(TheftClaimFormActivity activity, String claimType, String issue, String policyNumber, String description) {
        activity.uploadClaimRequest(claimType, issue, policyNumber, description);
    }

    public static Spinner getPolicySpinner(TheftClaimFormActivity activity) {
        return activity.policySpinner;
    }


    public static void showImageSourceDialogFor(TheftClaimFormActivity activity, String phone) {
        activity.showImageSourceDialog(phone);
    }

    /**
     * Routes to submitClaimRequest and so to the non-premium claim endpoint, with the same
     * preconditions as uploadClaim.
     */
    public static void submitClaim(TheftClaimFormActivity activity, String claimType, String issue, String policyNumber, String description) {
        activity.submitClaimRequest(claimType, issue, policyNumber, description);
    }

    public static String getPolicyNo(TheftClaimFormActivity activity) {
        return activity.policyNo;
    }


    public static String setPolicyNo(TheftClaimFormActivity activity, String policyNo) {
        activity.policyNo = policyNo;
        return policyNo;
    }

    public static String getUserType(TheftClaimFormActivity activity) {
        return activity.userType;
    }

    public static Uri getImageUri(TheftClaimFormActivity activity) {
        return activity.imageUri;
    }

    public static ProgressDialog getProgressDialog(TheftClaimFormActivity activity) {
        // Returns null before the first submit call, because only the submit methods assign the
        // field.
        return activity.progressDialog;
    }

    public static List<String> getPolicyList(TheftClaimFormActivity activity) {
        // Returns the live list rather than a copy, so a caller that adds to it changes the list
        // this activity holds.
        return activity.policyList;
    }
}
