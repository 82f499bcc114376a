/*
 * Runs a claim form screen that requests a policy list, collects up to three images into fixed
 * slots, and submits them with the issue fields as one multipart request. Which slot is being
 * filled is held in phoneKey; createPhotoFile and onActivityResult both read it to choose which of
 * photoPath1, photoPath2 or photoPath3 and which preview view to update. An image returned above
 * 450 KB is recompressed in place in up to three JPEG passes, and the slot is cleared if it stays
 * too large. Listener and callback classes reach the activity's state through the static accessors
 * at the end. uploadClaim and sendClaim read the three slot paths at call time to build the
 * request.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.util.navigation.ActivityHelper;
import app.main.core.DialogHelper;
import claim.api.ClaimApi;
import app.claim.form.listeners.DamageTypeListClickListener;
import app.claim.form.listeners.ServicingPolicyListCallback;
import app.claim.form.listeners.PhoneOneClickListener;
import app.claim.form.listeners.PhoneThreeClickListener;
import app.claim.form.listeners.PhoneTwoClickListener;
import app.claim.form.listeners.PhotoSourceDialogListener;
import app.claim.form.listeners.ServicingClaimSubmitCallback;
import app.claim.form.listeners.SpinnerSelectionListener;
import app.claim.form.listeners.SubmitClaimClickListener;
import network.client.ApiClient;
import app.dialog.ConnectionUtils;
import app.list.BankAdapter;
import app.network.api2.RetailerApi;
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

public class ServicingClaimFormActivity extends AppCompatActivity implements
        BankAdapter.OnBankSelectedListener {
    public Spinner policySpinner;
    /**
     * Not created in this class; it is set through setSearchAdapter and must be non-null before
     * filterDamageTypes runs.
     */
    public BankAdapter searchAdapter;
    public Button appointmentButton;
    public ImageView imageSlip1, imageSlip2, imageSlip3;
    /**
     * Absolute path of the image for slot "phone1"; photoPath2 and photoPath3 serve slots two and
     * three. Each starts as "" and is set by createPhotoFile or by a picked image. It is cleared
     * back to "" when its image stays above 450 KB.
     */
    public String photoPath1 = "";
    public String photoPath2 = "";
    public String photoPath3 = "";
    /**
     * Only stored and returned through setPhotoUri and getPhotoUri in this class.
     */
    public Uri photoUri;
    /**
     * Filled with five fixed entries in onCreate and searched by filterDamageTypes.
     */
    public List<String> damageTypes = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * Names the slot that the current capture or pick targets. It is compared trimmed and
     * case-insensitively against "phone1", "phone2" and "phone3", so " Phone2 " matches slot two;
     * any other value updates no slot.
     */
    public String phoneKey = "";
    public List<String> policyList = new ArrayList<>();
    /**
     * Starts empty and changes only through setSelectedPolicy.
     */
    public String selectedPolicy = "";
    /**
     * Copied in onCreate from the launching Intent's "USER" extra, then used to choose the policy
     * request.
     */
    public String userType = "";
    public EditText issueEditText;
    public EditText describeIssueEditText;

    /**
     * Creates the SecureApp directory and the subDir below it in external storage if they are
     * missing, then returns a File in that directory named through ActivityHelper.concat(prefix,
     * ".png"). Both branches record the same absolute path on the slot named by phoneKey and
     * return a File for it. Only directories are created here; the image file itself is neither
     * created nor removed.
     */
    public final File createPhotoFile(String prefix, String subDir) {
        File rootDir = new File(Environment.getExternalStorageDirectory(), "SecureApp");
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        File dir = new File(rootDir, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, ActivityHelper.concat(prefix, ".png"));

        // An existing file at this path is left in place, and the else branch builds an equal File
        // for the same name.
        if (!file.exists()) {
            if (phoneKey.trim().equalsIgnoreCase("phone1")) {
                photoPath1 = file.getAbsolutePath();
            } else if (phoneKey.trim().equalsIgnoreCase("phone2")) {
                photoPath2 = file.getAbsolutePath();
            } else if (phoneKey.trim().equalsIgnoreCase("phone3")) {
                photoPath3 = file.getAbsolutePath();
            }
            return file;
        } else {
            try {
                // Deletes the app cache directory itself, not the existing photo file; any
                // exception is only printed.
                getCacheDir().delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            File file1 = new File(dir, ActivityHelper.concat(prefix, ".png"));
            if (phoneKey.trim().equalsIgnoreCase("phone1")) {
                photoPath1 = file1.getAbsolutePath();
            } else if (phoneKey.trim().equalsIgnoreCase("phone2")) {
                photoPath2 = file1.getAbsolutePath();
            } else if (phoneKey.trim().equalsIgnoreCase("phone3")) {
                photoPath3 = file1.getAbsolutePath();
            }
            return file1;

        }

    }

    /**
     * Case-insensitive substring match over damageTypes. For example, "dam" keeps the four "...
     * Damage" entries and drops "Software Issue", and empty text keeps all five.
     */
    public final void filterDamageTypes(final String text) {
        List<String> filteredList = new ArrayList<>();
        for (String damageType : damageTypes) {
            if (damageType.toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(damageType);
            }

        }

        // Assigns a new list to the adapter instead of editing one, so damageTypes is never
        // changed by filtering; notifyDataSetChanged then redraws the list.
        searchAdapter.banks = filteredList;
        searchAdapter.notifyDataSetChanged();
    }

    public final void showPhotoDialog(String prefix) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        // The same options array goes to setItems and to the listener, so the item positions the
        // listener receives index into it.
        AlertDialog.Builder builder = new AlertDialog.Builder(ServicingClaimFormActivity.this);
        // title and item list are written straight into the builder's params
        builder.setTitle("Add Photo!");

        PhotoSourceDialogListener listener = new PhotoSourceDialogListener(this, options, prefix);
        builder.setItems(options, listener);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_claim_form, "Protection Plan Claim", true, true);
        issueEditText = findViewById(R.id.editIssue);
        policySpinner = findViewById(R.id.editPolicyNo);
        describeIssueEditText = findViewById(R.id.editDescribeIssue);
        appointmentButton = findViewById(R.id.btnTakeAppointment);
        imageSlip1 = findViewById(R.id.image_slip);
        imageSlip2 = findViewById(R.id.image_slip2);
        imageSlip3 = findViewById(R.id.image_slip3);

        // The launching Intent must carry extras with a "USER" string, since userType.trim() is
        // called below.
        Bundle extras = getIntent().getExtras();
        userType = extras.getString("USER");


        // Five fixed entries; a new activity instance starts with an empty list, so they are added
        // once per instance.
        damageTypes.add("Liquid Damage");
        damageTypes.add("Accidental Damage");
        damageTypes.add("Manufacturing Damage");
        damageTypes.add("Screen Damage");
        damageTypes.add("Software Issue");


        // One listener per image view, one for each of the three slots.
        imageSlip1.setOnClickListener(new PhoneOneClickListener(this));

        imageSlip2.setOnClickListener(new PhoneTwoClickListener(this));

        imageSlip3.setOnClickListener(new PhoneThreeClickListener(this));

        // The placeholder takes index 0 before the policy request is sent.
        policyList.add("-Select Policy-");

        // "premium" is matched after trimming but case-sensitively. It selects the premium policy
        // filter; any other value uses the plain filter. ServicingPolicyListCallback handles both.
        if (userType.trim().equals("premium")) {
            // The stored token is appended to the request path as a query parameter; both branches
            // differ only in that path.
            String token = PrefManager.getString(ServicingClaimFormActivity.this, "token", "");
            // A local that shadows the field. The field stays null until uploadClaim or sendClaim
            // runs, and this dialog reaches the callback only through its constructor.
            ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);
            RetailerApi apiService = ActivityHelper.createService(progressDialog, RetailerApi.class);
            apiService.fetchPolicyReport("PolicyDetailsPremiumFilter?token=" + token)
                    .enqueue(new ServicingPolicyListCallback(this, progressDialog));
        } else {
            String token = PrefManager.getString(ServicingClaimFormActivity.this, "token", "");
            ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);
            RetailerApi apiService = ActivityHelper.createService(progressDialog, RetailerApi.class);
            apiService.fetchPolicyReport("PolicyDetailsFilter?token=" + token)
                    .enqueue(new ServicingPolicyListCallback(this, progressDialog));
        }

        policySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));


        appointmentButton.setOnClickListener(new SubmitClaimClickListener(this));

        issueEditText.setOnClickListener(new DamageTypeListClickListener(this));


    }

    /**
     * Sends the claim to claimProtectionPlanPremium, handled by ServicingClaimSubmitCallback;
     * otherwise it matches sendClaim. The three photo slots map in fixed order to FrontDocument,
     * BackDocument and InvoiceDocument, and the last document part is always passed as null.
     */
    public final void uploadClaim(String claimType, String issue, String policyNumber, String description) {
        // Kept in the field rather than a local, so getProgressDialog hands this dialog to code
        // outside the method once the request is queued.
        progressDialog = DialogHelper.createProgressDialog(ServicingClaimFormActivity.this);
        progressDialog.show();
        String token = PrefManager.getString(ServicingClaimFormActivity.this, "token", "");
        String username = PrefManager.getString(ServicingClaimFormActivity.this, "username", "");
        String password = PrefManager.getString(ServicingClaimFormActivity.this, "password", "");

        // The slot paths are read now, so the request carries the latest recorded or picked image
        // for each slot.
        File imageFile1 = new File(photoPath1);
        File imageFile2 = new File(photoPath2);
        File imageFile3 = new File(photoPath3);
        File imageFile4 = new File("");


        // A RequestBody built from a File reads the file's bytes when the request is written, not
        // here.
        RequestBody requestFile1 =
                RequestBody.create(MediaType.parse("image/png"), imageFile1);

        RequestBody requestFile2 =
                RequestBody.create(MediaType.parse("image/png"), imageFile2);

        RequestBody requestFile3 =
                RequestBody.create(MediaType.parse("image/png"), imageFile3);


        // The part's filename is the File's name. For example, a picked copy "phone2_IMG_1.jpg" is
        // sent under that name as BackDocument.
        okhttp3.MultipartBody.Part frontDoc = okhttp3.MultipartBody.Part.createFormData("FrontDocument", imageFile1.getName(), requestFile1);

        okhttp3.MultipartBody.Part backDoc = okhttp3.MultipartBody.Part.createFormData("BackDocument", imageFile2.getName(), requestFile2);

        okhttp3.MultipartBody.Part invoiceDoc = okhttp3.MultipartBody.Part.createFormData("InvoiceDocument", imageFile3.getName(), requestFile3);

        okhttp3.MultipartBody.Part selfie =
                null;


        // Each text field is sent as its own part, in the same order as the call below.
        RequestBody tokenBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), token);

        RequestBody claimTypeBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), claimType);

        RequestBody issueBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), issue);
        RequestBody policyNumberBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), policyNumber);


        RequestBody descriptionBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), description);

        // A new ClaimApi proxy is created from ApiClient's Retrofit instance on every call.
        ClaimApi apiService =
                ApiClient.getRetrofit().create(ClaimApi.class);

        // enqueue runs the request asynchronously and returns at once with the progress dialog
        // still showing; the outcome goes to ServicingClaimSubmitCallback.
        apiService.claimProtectionPlanPremium(
                tokenBody,
                claimTypeBody,
                issueBody,
                policyNumberBody, descriptionBody,
                frontDoc, backDoc, invoiceDoc, selfie)
                .enqueue(new ServicingClaimSubmitCallback(this));


    }

    /**
     * Implements the adapter's selection callback with no action.
     */
    @Override
    public void onBankSelected(int i) {
    }

    /**
     * Builds the same token, text and three image parts from the current slot paths, but posts
     * them to claimProtectionPlan. Callers choose between the two endpoints through the static
     * wrappers.
     */
    public final void sendClaim(String claimType, String issue, String policyNumber, String description) {
        progressDialog = DialogHelper.createProgressDialog(ServicingClaimFormActivity.this);
        progressDialog.show();
        String token = PrefManager.getString(ServicingClaimFormActivity.this, "token", "");
        String username = PrefManager.getString(ServicingClaimFormActivity.this, "username", "");
        String password = PrefManager.getString(ServicingClaimFormActivity.this, "password", "");

        File imageFile1 = new File(photoPath1);
        File imageFile2 = new File(photoPath2);
        File imageFile3 = new File(photoPath3);
        File imageFile4 = new File("");


        RequestBody requestFile1 =
                RequestBody.create(MediaType.parse("image/png"), imageFile1);

        RequestBody requestFile2 =
                RequestBody.create(MediaType.parse("image/png"), imageFile2);

        RequestBody requestFile3 =
                RequestBody.create(MediaType.parse("image/png"), imageFile3);


        okhttp3.MultipartBody.Part frontDoc = okhttp3.MultipartBody.Part.createFormData("FrontDocument", imageFile1.getName(), requestFile1);

        okhttp3.MultipartBody.Part backDoc = okhttp3.MultipartBody.Part.createFormData("BackDocument", imageFile2.getName(), requestFile2);

        okhttp3.MultipartBody.Part invoiceDoc = okhttp3.MultipartBody.Part.createFormData("InvoiceDocument", imageFile3.getName(), requestFile3);

        okhttp3.MultipartBody.Part selfie =
                null;


        RequestBody tokenBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), token);

        RequestBody claimTypeBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), claimType);

        RequestBody issueBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), issue);
        RequestBody policyNumberBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), policyNumber);


        RequestBody descriptionBody =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), description);

        ClaimApi apiService =
                ApiClient.getRetrofit().create(ClaimApi.class);

        apiService.claimProtectionPlan(
                tokenBody,
                claimTypeBody,
                issueBody,
                policyNumberBody, descriptionBody,
                frontDoc, backDoc, invoiceDoc, selfie)
                .enqueue(new ServicingClaimSubmitCallback(this));


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow acts like Back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave every slot unchanged. Request 1 reads back the file
        // at the path already recorded for the slot, while request 2 takes an image reference from
        // the result Intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // Stays null if phoneKey names no slot; file.length() then throws, and the
                    // catch at the end of this branch handles it.
                    File file = null;
                    if (phoneKey.trim().equalsIgnoreCase("phone1")) {
                        file = new File(photoPath1);
                    } else if (phoneKey.trim().equalsIgnoreCase("phone2")) {
                        file = new File(photoPath2);
                    } else if (phoneKey.trim().equalsIgnoreCase("phone3")) {
                        file = new File(photoPath3);
                    }
                    // Sizes are whole kilobytes by integer division. A 461,823-byte file gives 450
                    // and is kept as it is, while 461,824 bytes gives 451 and enters the first
                    // pass.
                    long fileSizeInKB = file.length() / 1024;


                    // First pass at quality 50. Opening the FileOutputStream truncates the file,
                    // so the same path then holds JPEG bytes whatever its name.
                    if (fileSizeInKB > 450) {
                        try {
                            // Get the file's image bitmap
                            Bitmap original = BitmapFactory.decodeFile(file.getPath());
                            // Get the file's OutputStream
                            FileOutputStream out = new FileOutputStream(file);
                            // Compress the file bitmap to JPEG format and output to the OutputStream
                            original.compress(Bitmap.CompressFormat.JPEG, 50, out);
                            // Closing flushes the bytes. If decoding or writing throws, the catch
                            // only logs it, and the next check sees whatever length the file then
                            // has.
                            out.close();
                        } catch (Throwable t) {
                            Log.e("ERROR", "Error compressing file." + t.toString());
                            t.printStackTrace();
                        }
                    }

                    // The length is read again after each pass, so the quality-30 pass runs only
                    // if the first left the file above 450 KB, and it decodes the already
                    // recompressed image.
                    fileSizeInKB = file.length() / 1024;
                    if (fileSizeInKB > 450) {
                        try {
                            // Get the file's image bitmap
                            Bitmap original = BitmapFactory.decodeFile(file.getPath());
                            // Get the file's OutputStream
                            FileOutputStream out = new FileOutputStream(file);
                            // Compress the file bitmap to JPEG format and output to the OutputStream
                            original.compress(Bitmap.CompressFormat.JPEG, 30, out);
                            out.close();
                        } catch (Throwable t) {
                            Log.e("ERROR", "Error compressing file." + t.toString());
                            t.printStackTrace();
                        }
                    }

                    // Third and last pass at quality 14, under the same condition; no further
                    // attempt follows.
                    fileSizeInKB = file.length() / 1024;
                    if (fileSizeInKB > 450) {
                        try {
                            // Get the file's image bitmap
                            Bitmap original = BitmapFactory.decodeFile(file.getPath());
                            // Get the file's OutputStream
                            FileOutputStream out = new FileOutputStream(file);
                            // Compress the file bitmap to JPEG format and output to the OutputStream
                            original.compress(Bitmap.CompressFormat.JPEG, 14, out);
                            out.close();
                        } catch (Throwable t) {
                            Log.e("ERROR", "Error compressing file." + t.toString());
                            t.printStackTrace();
                        }
                    }


                    // This final length sets both the size shown in the toast and whether the slot
                    // is kept.
                    fileSizeInKB = file.length() / 1024;

                    Toast.makeText(this, "Image size is " + fileSizeInKB + "kb", Toast.LENGTH_SHORT).show();

                    // After the third pass, an image still above 450 KB is not previewed. The path
                    // recorded for phoneKey is cleared, so uploadClaim and sendClaim, which read
                    // it, do not send the image.
                    if (fileSizeInKB > 450) {
                        if (phoneKey.trim().equalsIgnoreCase("phone1")) {
                            photoPath1 = "";
                        } else if (phoneKey.trim().equalsIgnoreCase("phone2")) {
                            photoPath2 = "";
                        } else if (phoneKey.trim().equalsIgnoreCase("phone3")) {
                            photoPath3 = "";
                        }
                        ConnectionUtils.showMessageDialog(ServicingClaimFormActivity.this, "Check image Size", "Image size should be less than 400kb");
                        return;
                    }


                    // Both Glide caches are skipped because each slot's bytes are rewritten in
                    // place at the same path; a cached entry for that path could show the previous
                    // image.
                    if (phoneKey.trim().equalsIgnoreCase("phone1")) {
                        Glide.with(this).load(photoPath1).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true).
                                into(imageSlip1);
                    } else if (phoneKey.trim().equalsIgnoreCase("phone2")) {
                        Glide.with(this).load(photoPath2).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true).
                                into(imageSlip2);
                    } else if (phoneKey.trim().equalsIgnoreCase("phone3")) {
                        Glide.with(this).load(photoPath3).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true).
                                into(imageSlip3);
                    }
                } catch (Exception ex) {
                    // Failures in this branch are only printed, and the slot keeps the path that
                    // createPhotoFile recorded.
                    ex.printStackTrace();
                }

            } else if (requestCode == 2) {
                try {


                    // The returned content URI is resolved to a file path through the DATA column.
                    // A null Intent or cursor throws into the catch below, which shows an error
                    // dialog.
                    Uri selectedImageUri = data.getData();
                    String filePath = null;


                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    try {
                        // Only the first row is read, and its DATA value becomes filePath.
                        cursor.moveToFirst();


                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        filePath = cursor.getString(columnIndex);
                    } finally {
                        // The cursor is closed even when reading the column fails.
                        cursor.close();
                    }

                    File srcFile = new File(filePath);
                    // A picked image above 450 KB is recompressed in a copy of the app's own, so
                    // the user's file itself is only read.
                    if (srcFile.length() / 1024 > 450) {
                        // For example, slot "phone2" and a picked "IMG_1.jpg" copy to
                        // phone2_IMG_1.jpg in the cache directory. Each slot keeps its own copy,
                        // and picking the same name again for that slot writes over the earlier
                        // copy.
                        File copy = new File(getCacheDir(), phoneKey.trim() + "_" + srcFile.getName());
                        // The sink and the source are both closed when the copy ends. A failed
                        // copy throws to the outer catch before any slot path is set.
                        try (BufferedSink sink = Okio.buffer(Okio.sink(copy)); Source source = Okio.source(srcFile)) {
                            sink.writeAll(source);
                        }
                        // From here srcFile and filePath point at the copy, so the passes below
                        // and the preview both use it. Images at or under 450 KB keep their
                        // original path.
                        srcFile = copy;
                        filePath = copy.getPath();
                    }

                    if (phoneKey.trim().equalsIgnoreCase("phone1")) {
                        // The chosen path is stored before the size checks and cleared again
                        // when the image is rejected as too large.
                        photoPath1 = filePath;
                    } else if (phoneKey.trim().equalsIgnoreCase("phone2")) {
                        photoPath2 = filePath;
                    } else if (phoneKey.trim().equalsIgnoreCase("phone3")) {
                        photoPath3 = filePath;
                    }


                    // Measured on the copy when one was made. Otherwise it is the picked file,
                    // which is then 450 KB or less and skips all three passes.
                    long fileSizeInKB = srcFile.length() / 1024;


                    // Recompression here writes over that copy of the picked file, in the same three
                    // passes at quality 50, 30 and 14.
                    if (fileSizeInKB > 450) {
                        try {
                            // Get the file's image bitmap
                            Bitmap original = BitmapFactory.decodeFile(srcFile.getPath());
                            // Get the file's OutputStream
                            FileOutputStream out = new FileOutputStream(srcFile);
                            // Compress the file bitmap to JPEG format and output to the OutputStream
                            original.compress(Bitmap.CompressFormat.JPEG, 50, out);
                            out.close();
                        } catch (Throwable t) {
                            Log.e("ERROR", "Error compressing file." + t.toString());
                            t.printStackTrace();
                        }
                    }

                    // Second pass at quality 30, on the output of the first.
                    fileSizeInKB = srcFile.length() / 1024;
                    if (fileSizeInKB > 450) {
                        try {
                            // Get the file's image bitmap
                            Bitmap original = BitmapFactory.decodeFile(srcFile.getPath());
                            // Get the file's OutputStream
                            FileOutputStream out = new FileOutputStream(srcFile);
                            // Compress the file bitmap to JPEG format and output to the OutputStream
                            original.compress(Bitmap.CompressFormat.JPEG, 30, out);
                            out.close();
                        } catch (Throwable t) {
                            Log.e("ERROR", "Error compressing file." + t.toString());
                            t.printStackTrace();
                        }
                    }

                    // Third pass at quality 14; no further pass follows.
                    fileSizeInKB = srcFile.length() / 1024;
                    if (fileSizeInKB > 450) {
                        try {
                            // Get the file's image bitmap
                            Bitmap original = BitmapFactory.decodeFile(srcFile.getPath());
                            // Get the file's OutputStream
                            FileOutputStream out = new FileOutputStream(srcFile);
                            // Compress the file bitmap to JPEG format and output to the OutputStream
                            original.compress(Bitmap.CompressFormat.JPEG, 14, out);
                            out.close();
                        } catch (Throwable t) {
                            Log.e("ERROR", "Error compressing file." + t.toString());
                            t.printStackTrace();
                        }
                    }


                    fileSizeInKB = srcFile.length() / 1024;

                    Toast.makeText(this, "Image size is " + fileSizeInKB + "kb", Toast.LENGTH_SHORT).show();

                    // Same rejection rule as request 1: the slot's path is cleared, a dialog is
                    // shown and no preview is loaded.
                    if (fileSizeInKB > 450) {
                        if (phoneKey.trim().equalsIgnoreCase("phone1")) {
                            photoPath1 = "";
                        } else if (phoneKey.trim().equalsIgnoreCase("phone2")) {
                            photoPath2 = "";
                        } else if (phoneKey.trim().equalsIgnoreCase("phone3")) {
                            photoPath3 = "";
                        }
                        ConnectionUtils.showMessageDialog(ServicingClaimFormActivity.this, "Check image Size", "Image size should be less than 400kb");
                        return;
                    }


                    // filePath is the cache copy when one was made, so the preview shows the
                    // recompressed bytes.
                    if (phoneKey.trim().equalsIgnoreCase("phone1")) {
                        Glide.with(this).load(filePath).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true).
                                into(imageSlip1);
                    } else if (phoneKey.trim().equalsIgnoreCase("phone2")) {
                        Glide.with(this).load(filePath).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true).
                                into(imageSlip2);
                    } else if (phoneKey.trim().equalsIgnoreCase("phone3")) {
                        Glide.with(this).load(filePath).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true).
                                into(imageSlip3);
                    }

                } catch (Exception ex) {

                    ex.printStackTrace();
                    // Unlike request 1, a failure here is also reported to the user. The slot may
                    // already hold the new path if the failure came after it was set.
                    ConnectionUtils.showMessageDialog(this, "", "Could not read the selected image");
                }


            }
        }

    }

    // accessors used by the screen's listeners and callbacks
    public static void setPhoneKey(ServicingClaimFormActivity activity, String key) {
        // phoneKey must name the intended slot before createPhotoFile runs and must still name it
        // when the result reaches onActivityResult, since both read it to choose the path and the
        // preview.
        activity.phoneKey = key;
    }

    /**
     * Returns the slot name as stored, untrimmed.
     */
    public static String getPhoneKey(ServicingClaimFormActivity activity) {
        return activity.phoneKey;
    }

    /**
     * The prefix passes unchanged to PhotoSourceDialogListener through the instance method.
     */
    public static void showPhotoDialog(ServicingClaimFormActivity activity, String prefix) {
        activity.showPhotoDialog(prefix);
    }

    /**
     * The instance method also records the returned path on the slot named by phoneKey.
     */
    public static File createPhotoFile(ServicingClaimFormActivity activity, String prefix, String subDir) throws IOException {
        return activity.createPhotoFile(prefix, subDir);
    }

    public static void setPhotoUri(ServicingClaimFormActivity activity, Uri uri) {
        activity.photoUri = uri;
    }

    public static Uri getPhotoUri(ServicingClaimFormActivity activity) {
        return activity.photoUri;
    }

    /**
     * Returns the live list, not a copy, so changes to it change what filterDamageTypes searches.
     */
    public static List<String> getDamageTypes(ServicingClaimFormActivity activity) {
        return activity.damageTypes;
    }

    public static EditText getIssueEditText(ServicingClaimFormActivity activity) {
        return activity.issueEditText;
    }

    public static EditText getDescribeIssueEditText(ServicingClaimFormActivity activity) {
        return activity.describeIssueEditText;
    }

    /**
     * Must run before filterDamageTypes, which writes into this adapter.
     */
    public static void setSearchAdapter(ServicingClaimFormActivity activity, BankAdapter adapter) {
        activity.searchAdapter = adapter;
    }

    public static BankAdapter getSearchAdapter(ServicingClaimFormActivity activity) {
        return activity.searchAdapter;
    }

    /**
     * The live list, with the placeholder that onCreate put at index 0.
     */
    public static List<String> getPolicyList(ServicingClaimFormActivity activity) {
        return activity.policyList;
    }

    public static Spinner getPolicySpinner(ServicingClaimFormActivity activity) {
        return activity.policySpinner;
    }

    /**
     * Returns the dialog from the last uploadClaim or sendClaim call, or null before either has
     * run, since onCreate's dialogs are locals.
     */
    public static ProgressDialog getProgressDialog(ServicingClaimFormActivity activity) {
        return activity.progressDialog;
    }

    public static String getSelectedPolicy(ServicingClaimFormActivity activity) {
        return activity.selectedPolicy;
    }

    /**
     * The value is stored as given; nothing here checks it against policyList.
     */
    public static void setSelectedPolicy(ServicingClaimFormActivity activity, String policy) {
        activity.selectedPolicy = policy;
    }

    public static String getUserType(ServicingClaimFormActivity activity) {
        return activity.userType;
    }

    /**
     * The four values pass through in the order given; callers send ("Service", issue, plan,
     * description), which land on the ClaimType, Issue, PolicyNumber and IssueDesciption parts.
     */
    public static void uploadClaim(ServicingClaimFormActivity activity, String claimType, String issue, String policyNumber, String description) {
        activity.uploadClaim(claimType, issue, policyNumber, description);
    }

    /**
     * Same argument order as uploadClaim; only the endpoint that receives the request differs.
     */
    public static void sendClaim(ServicingClaimFormActivity activity, String claimType, String issue, String policyNumber, String description) {
        activity.sendClaim(claimType, issue, policyNumber, description);
    }
}
