/*
 * Runs the profile screen. On creation it reads the stored session token and, when the network is
 * up, requests the about/help/terms texts and the profile through ProfileApi. Callback objects
 * receive the replies and can write back through the setters and text-view getters near the end.
 * Clicks go either to this class's onClick (profile card and logout) or to listener objects built
 * with this activity, and those reach back into public methods here such as showPhotoChooser,
 * changePassword, validateDocuments and updateProfile. A captured or picked photo path is kept in
 * currentPhotoPath and saved under the profile_image preference, so later launches reload it.
 */
package com.example.securedevice.profile_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.main.core.DialogHelper;
import app.network.api.PasswordApi;
import network.client.ApiClient;
import app.dialog.ConnectionUtils;
import app.profile.api.ProfileApi;
import app.profile.listeners.AboutDialogListener;
import app.profile.listeners.ChangePasswordCallback;
import app.profile.listeners.ClaimedRequestClickListener;
import app.profile.listeners.CurrentPasswordListener;
import app.profile.listeners.DismissDialogListener;
import app.profile.listeners.FeedbackClickListener;
import app.profile.listeners.HelpDialogListener;
import app.profile.listeners.OpenAddBankListener;
import app.profile.listeners.OpenDocUploadListener;
import app.profile.listeners.PhotoChooserClickListener;
import app.profile.listeners.ProfileDataCallback;
import app.profile.listeners.ProfileDetailsCallback;
import app.profile.listeners.ProfileFieldsCallback;
import app.profile.listeners.ProfileInfoCallback;
import app.profile.listeners.ProfilePhotoDialogListener;
import app.profile.listeners.ReferClickListener;
import app.profile.listeners.SaveProfileClickListener;
import app.profile.listeners.SpinnerSelectionListener;
import app.profile.listeners.TermsDialogListener;
import app.profile.listeners.ToggleDetailsListener;
import app.common.util.navigation.ActivityHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.securedevice.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Acts as the click listener only for the profile card and the logout button; every other
 * clickable view gets its own listener object constructed with this activity.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public CircleImageView profileImage;
    public ImageView cameraIcon;
    public TextView nameText;
    public TextView mailText,mobileText;
    public LinearLayout profileCard,passwordCard,historyLayout,referCodeLayout,aboutUsLayout,termsLayout,helpLayout,feedbackLayout;
    public Button logoutButton;
    /**
     * Set by createImageFile before a camera capture and read back in onActivityResult for request
     * code 1, so it must still hold that path when the result arrives; it is empty until then.
     */
    public String currentPhotoPath = "";
    /**
     * The three texts stay empty until the setters receive them. panRegex accepts five uppercase
     * letters, four digits and one uppercase letter, so ABCDE1234F fits, while abcde1234f and
     * ABCD1234F do not.
     */
    public String aboutText = "", helpText = "", termsText = "", panRegex = "([A-Z]{5}[0-9]{4}[A-Z]{1})";
    /**
     * Replaced in onCreate and again by every changePassword call; getProgressDialog always
     * returns the one created last.
     */
    public ProgressDialog progressDialog;
    /**
     * Compiled once per instance from panRegex; validateDocuments uses matches(), so the whole
     * trimmed input must fit and a valid code with extra characters around it fails.
     */
    public final Pattern panPattern = Pattern.compile(panRegex);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, because they look up views in the layout
        // this sets.
        ActivityHelper.setupActivity(this,R.layout.activity_profile,"My Profile", true, true);

        profileImage = findViewById(R.id.image_prof);
        cameraIcon = findViewById(R.id.camera);
        nameText = findViewById(R.id.text_name_);
        mailText = findViewById(R.id.text_mail_);
        mobileText = findViewById(R.id.text_mob_);
        profileCard = findViewById(R.id.card_profile);
        passwordCard = findViewById(R.id.card_password);
        historyLayout = findViewById(R.id.layout_history);
        referCodeLayout = findViewById(R.id.layout_referCode);
        aboutUsLayout = findViewById(R.id.layout_about_us);
        termsLayout = findViewById(R.id.layout_terms);
        helpLayout = findViewById(R.id.layout_help);
        feedbackLayout = findViewById(R.id.layout_feedback);
        logoutButton = findViewById(R.id.btn_logout);

        profileCard.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        // Falls back to an empty string when no token is stored, and that value is still appended
        // to both request paths below.
        String token = PrefManager.getString(this, "token", "");

        // With no network neither request is sent, so the info texts stay empty and the header
        // keeps its layout values; the click listeners further down are attached in both cases.
        if (!ConnectionUtils.isNetworkConnected(this)) {
            ConnectionUtils.showPoorConnectionDialog(this);
        } else {

            // Each request gets its own service built around its own progress dialog; the profile
            // request's dialog is kept in the progressDialog field so getProgressDialog can return
            // it.
            ProgressDialog infoProgressDialog = DialogHelper.createProgressDialog(this);
            ProfileApi service = ActivityHelper.createService(infoProgressDialog, ProfileApi.class);
            service.fetchContent("FAQAboutUs?token=" + token).enqueue(new ProfileInfoCallback(this, infoProgressDialog));

            progressDialog = DialogHelper.createProgressDialog(this);
            ProfileApi profileService = ActivityHelper.createService(progressDialog, ProfileApi.class);

            profileService.fetchProfile("profile?token="+token).enqueue(new ProfileDataCallback(this));

        }

        // Reloads the path saved by onActivityResult; both Glide caches are skipped so a new photo
        // written to the same path is not shown from cache, and the try/catch keeps a bad stored
        // value from stopping onCreate.
        try {
            String stringPhoto = PrefManager.getString(this,"profile_image","");

            if (!stringPhoto .isEmpty())
            {
                Glide.with(this).load(stringPhoto).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(profileImage);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        cameraIcon.setOnClickListener(new PhotoChooserClickListener(this));

        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));

        historyLayout.setOnClickListener(new ClaimedRequestClickListener(this));

        referCodeLayout.setOnClickListener(new ReferClickListener(this));

        helpLayout.setOnClickListener(new HelpDialogListener(this));

        aboutUsLayout.setOnClickListener(new AboutDialogListener(this));

        termsLayout.setOnClickListener(new TermsDialogListener(this));

        passwordCard.setOnClickListener(new CurrentPasswordListener(this));

    }

    @Override
    public void onClick(View v)
    {   int id = v.getId();
        // Only the profile card and logout button are registered with this listener, so any other
        // id does nothing here.
        if (id == R.id.card_profile) {

            // Inflated without a parent because the view becomes the AlertDialog's content set
            // just below.
            View my_view = getLayoutInflater().inflate(R.layout.activity_edit_profile,null);

            ImageView close = my_view.findViewById(R.id.image_cancel);
            final EditText edit_first = my_view.findViewById(R.id.edit_first);
            final EditText edit_pan = my_view.findViewById(R.id.edit_pan);
            final EditText edit_aadhar = my_view.findViewById(R.id.edit_aadhar_no);
            final EditText edit_mail = my_view.findViewById(R.id.edit_email);
            final EditText edit_mobile = my_view.findViewById(R.id.edit_mobile);
            final EditText edit_middle = my_view.findViewById(R.id.edit_middle);
            final EditText edit_last = my_view.findViewById(R.id.edit_last);
            TextView textUser = my_view.findViewById(R.id.TextUserName);
            LinearLayout add_bank = my_view.findViewById(R.id.linear_addbank);
            final EditText edit_proofnumber = my_view.findViewById(R.id.edit_proofnumber);
            final EditText edit_prooftype = my_view.findViewById(R.id.edit_prooftype);
            final EditText edit_zipcode = my_view.findViewById(R.id.edit_zipcode);
            final EditText edit_addres = my_view.findViewById(R.id.edit_address);
            TextView text_more = my_view.findViewById(R.id.text_more);
            LinearLayout linear_more = my_view.findViewById(R.id.linear_more);
            LinearLayout linear_kyc = my_view.findViewById(R.id.linear_kyc);
            Spinner spinner_type = my_view.findViewById(R.id.spinner_type);
            // The extra details section starts hidden; ToggleDetailsListener is given text_more
            // and this layout to show it later.
            linear_more.setVisibility(View.GONE);
            Button btn_update = my_view.findViewById(R.id.btn_update_profile);

            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setView(my_view);
            // Outside taps cannot dismiss the dialog, so the close icon and the save listener,
            // which both receive it, are the ways to close it.
            dialog.setCanceledOnTouchOutside(false);
            // ADJUST_RESIZE shrinks the dialog window when the keyboard opens so the lower fields
            // and the update button stay reachable.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Mobile number and user name are filled at once from preferences and are not part of
            // the request below.
            String text_mob = PrefManager.getString(this,"MobileNo","");
            edit_mobile.setText(text_mob);
            String text_name = PrefManager.getString(this,"name_","");
            textUser.setText(text_name);

            // Without network the dialog still opens, but only the stored mobile number and name
            // are filled in.
            if (!ConnectionUtils.isNetworkConnected(this)) {
                ConnectionUtils.showPoorConnectionDialog(this);
            } else {

                String token = PrefManager.getString(this, "token", "");
                // Shown before the request is queued and handed to ProfileFieldsCallback with the
                // eight fields it receives; the mobile field is not among them.
                ProgressDialog fieldsProgressDialog = DialogHelper.createProgressDialog(this);
                fieldsProgressDialog.show();
                ProfileFieldsCallback fieldsCallback = new ProfileFieldsCallback(this, fieldsProgressDialog, edit_first,edit_middle,edit_last,edit_mail,edit_addres,edit_zipcode,edit_pan,edit_aadhar);
                // Built straight from ApiClient's Retrofit instance rather than through
                // ActivityHelper.createService as in onCreate.
                ApiClient.getRetrofit().create(ProfileApi.class).fetchProfileData("profile?token="+token).enqueue(fieldsCallback);

            }

            add_bank.setOnClickListener(new OpenAddBankListener(this));
            linear_kyc.setOnClickListener(new OpenDocUploadListener(this));
            spinner_type.setOnItemSelectedListener(new SpinnerSelectionListener(this, edit_prooftype, edit_proofnumber));
            // The status is lower-cased before comparing, so Verified or VERIFIED also lock the
            // fields, while an empty or missing status takes the editable branch.
            String KYCStatus = PrefManager.getString(this, "KYCStatus", "");
            // Once KYC is verified only the e-mail stays editable
            if (KYCStatus.toLowerCase().equals("verified")) {

                edit_mail.setClickable(true);
                edit_mail.setFocusableInTouchMode(true);
                edit_first.setClickable(false);
                edit_first.setFocusableInTouchMode(false);
                edit_middle.setClickable(false);
                edit_middle.setFocusableInTouchMode(false);

                edit_last.setClickable(false);
                edit_last.setFocusableInTouchMode(false);
                edit_mobile.setClickable(false);
                edit_mobile.setFocusableInTouchMode(false);
                edit_addres.setClickable(false);
                edit_addres.setFocusableInTouchMode(false);
                edit_zipcode.setClickable(false);
                edit_zipcode.setFocusableInTouchMode(false);
                edit_pan.setClickable(false);
                edit_pan.setFocusableInTouchMode(false);
                edit_aadhar.setClickable(false);
                edit_aadhar.setFocusableInTouchMode(false);
                edit_prooftype.setClickable(false);
                edit_prooftype.setFocusableInTouchMode(false);
                spinner_type.setEnabled(false);
                edit_proofnumber.setClickable(false);
                edit_proofnumber.setFocusableInTouchMode(false);

            } else {

                edit_mail.setClickable(true);
                edit_mail.setFocusableInTouchMode(true);
                edit_first.setClickable(true);
                edit_first.setFocusableInTouchMode(true);
                edit_middle.setClickable(true);
                edit_middle.setFocusableInTouchMode(true);
                edit_last.setClickable(true);
                edit_last.setFocusableInTouchMode(true);
                edit_mobile.setClickable(false);
                edit_mobile.setFocusableInTouchMode(false);
                edit_addres.setClickable(true);
                edit_addres.setFocusableInTouchMode(true);
                edit_zipcode.setClickable(true);
                edit_zipcode.setFocusableInTouchMode(true);
                edit_pan.setClickable(true);
                edit_pan.setFocusableInTouchMode(true);
                edit_aadhar.setClickable(true);
                edit_aadhar.setFocusableInTouchMode(true);
                edit_prooftype.setClickable(false);
                edit_prooftype.setFocusableInTouchMode(false);
                spinner_type.setEnabled(true);
                edit_proofnumber.setClickable(true);
                edit_proofnumber.setFocusableInTouchMode(true);

            }


            text_more.setOnClickListener(new ToggleDetailsListener(this, text_more, linear_more));




            // Gets the same fields that validateDocuments and updateProfile take, plus the dialog;
            // the argument order differs from updateProfile's parameter order, so it must be
            // checked when either changes.
            btn_update.setOnClickListener(new SaveProfileClickListener(this, edit_pan, edit_aadhar, edit_first, edit_middle, edit_last, edit_mobile, edit_mail, edit_addres, edit_zipcode, dialog));

            close.setOnClickListener(new DismissDialogListener(dialog));

            // create() runs before show() so the dialog's window and views are set up; both happen
            // only on API level 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                dialog.create();
                dialog.show();

            }





        } else if (id == R.id.btn_logout) {

            // finish() removes the profile screen from the back stack, so Back from the login
            // screen does not return here.
            startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            finish();


        }
    }

    /**
     * Sends the token plus eight trimmed field texts as one map to ProfileApi.updateProfile, and
     * gives the reply to ProfileDetailsCallback with the same eight fields and the progress
     * dialog, which is shown first so it stays visible during the request.
     */
    public final void updateProfile(EditText edit_first, EditText edit_middle, EditText edit_last, EditText edit_mobile,
                                EditText edit_mail, EditText edit_addres, EditText edit_zipcode, EditText edit_pan,
                                EditText edit_aadhar, AlertDialog dialog) {

        String token = PrefManager.getString(this, "token","" );

        ProgressDialog updateProgressDialog = DialogHelper.createProgressDialog(this);
        updateProgressDialog.show();
        // Blank fields are sent as empty strings rather than left out, e.g. an empty middle name
        // goes as MiddleName with an empty value.
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("token",token);
        params.put("FirstName",edit_first.getText().toString().trim());
        params.put("MiddleName",edit_middle.getText().toString().trim());
        params.put("LastName",edit_last.getText().toString().trim());
        params.put("EmailID",edit_mail.getText().toString().trim());
        params.put("Address",edit_addres.getText().toString().trim());
        params.put("PinCode",edit_zipcode.getText().toString().trim());
        params.put("PanCardNo",edit_pan.getText().toString().trim());
        params.put("AadharCardNo",edit_aadhar.getText().toString().trim());


        ApiClient.getRetrofit().create(ProfileApi.class)
        .updateProfile(params)
        .enqueue(new ProfileDetailsCallback(this, updateProgressDialog, edit_first,edit_middle,edit_last,edit_mail,edit_addres,edit_zipcode,edit_pan,edit_aadhar));

    }

    // PAN and Aadhaar are optional, but must be well-formed when filled in
    public final boolean validateDocuments(EditText edit_pan, EditText edit_aadhar) {
        // Both checks trim first, so " ABCDE1234F " passes; the first bad field gets the error and
        // focus, and the method returns false without checking the Aadhaar field.
        if (!edit_pan.getText().toString().trim().isEmpty() && !panPattern.matcher(edit_pan.getText().toString().trim()).matches()) {
            edit_pan.setError("enter correct pancard number");
            edit_pan.requestFocus();
            return false;
        }
        // Only the trimmed length is checked, so any 12 characters pass, e.g. 123456789012, while
        // 11 characters fail.
        if (!edit_aadhar.getText().toString().trim().isEmpty() && edit_aadhar.getText().toString().trim().length() != 12) {
            edit_aadhar.setError("enter correct aadhar number");
            edit_aadhar.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Sends the current password as the currentpassword value and also passes it to
     * ChangePasswordCallback. The new progress dialog replaces the field, so getProgressDialog
     * then returns this one.
     */
    public final void changePassword(String currentPassword)
    {
        String token = PrefManager.getString(this, "token", "");

        progressDialog = DialogHelper.createProgressDialog(this);
        PasswordApi passwordService = ActivityHelper.createService(progressDialog, PasswordApi.class);

        // Uri.encode escapes characters such as + or & in the token so they cannot split the query
        // string.
        passwordService.changePassword("changepassword?token="+Uri.encode(token), Collections.singletonMap("currentpassword", currentPassword))
                .enqueue(new ChangePasswordCallback(this,currentPassword));

    }




    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar Up arrow act like Back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    /**
     * Builds external storage/SecureApp/folderName/baseName.png and creates both folders when
     * missing, e.g. profile and Images give SecureApp/Images/profile.png. It stores the absolute
     * path in currentPhotoPath and returns the File without creating the image file itself.
     */
    public final File createImageFile(String baseName,String folderName) throws IOException {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "SecureApp");
        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            mediaStorageDir.mkdirs();
        }

        File mediaStorageDirApp = new File(mediaStorageDir, folderName);
        // Create the storage directory if it does not exist
        if (! mediaStorageDirApp.exists()){
            mediaStorageDirApp.mkdirs();
        }

        String imageFileName = ActivityHelper.concat(baseName, ".png");

        File img = new File(mediaStorageDirApp, imageFileName);

        if(img.exists()){
            try {
                getCacheDir().delete();
            } catch(Exception e){
                e.printStackTrace();
            }
            imageFileName = ActivityHelper.concat(baseName, ".png");
            img =  new File(mediaStorageDirApp, imageFileName);
        }

        // Must be set before the camera starts, since onActivityResult loads this path for request
        // code 1.
        currentPhotoPath = img.getAbsolutePath();
        return img;
    }

    public final void showPhotoChooser(){
        // ProfilePhotoDialogListener gets the same array as the dialog items, so the menu text and
        // order must stay in step with it.
        final CharSequence[] optionsMenu = {"Take Photo", "Choose from Gallery", "Cancel" };

        AlertDialog.Builder alertOptions = new AlertDialog.Builder(this);
        alertOptions.setTitle("Add Photo!");

        ProfilePhotoDialogListener optionsListener = new ProfilePhotoDialogListener(this,optionsMenu);
        alertOptions.setItems(optionsMenu, optionsListener);
        alertOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result leaves both the shown image and the saved preference
        // unchanged.
        if(resultCode == Activity.RESULT_OK) {
            String uriPath = "";
            // Request code 1 is the camera result: the picture was written to the path from
            // createImageFile, so the intent data is not read.
            if (requestCode == 1) {
                uriPath = currentPhotoPath;
                Glide.with(this).load(uriPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(profileImage);

            } else if (requestCode == 2) {
                // Request code 2 is a gallery pick: the content URI from the intent is turned into
                // a file path through the MediaStore DATA column of the first row.
                Uri selectedImage = data.getData();
                String[] filePath = { MediaStore.Images.Media.DATA };
                String picturePath;
                // try-with-resources closes the cursor; any exception while reading, such as a
                // null cursor, shows a message and returns before the preference is written.
                try (Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null)) {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    picturePath = c.getString(columnIndex);
                } catch (Exception e) {
                    ConnectionUtils.showMessageDialog(this, "", "Could not read the selected image");
                    return;
                }

                uriPath = picturePath;
                Glide.with(this).load(uriPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(profileImage);
            } else {
                // Other request codes return early so they never overwrite profile_image.
                return;
            }
            // onCreate reloads this saved path on the next launch.
            PrefManager.putString(this, "profile_image",uriPath);
        }

    }

    /**
     * Expose the latest progress dialog and the header text views to code outside the activity.
     */
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getEmailText() {
        return mailText;
    }

    public TextView getMobileText() {
        return mobileText;
    }

    // About-us, help (FAQ) and terms texts of the FAQAboutUs reply, shown by the three info dialogs
    public void setAboutText(String text) {
        aboutText = text;
    }

    public void setHelpText(String text) {
        helpText = text;
    }

    public void setTermsText(String text) {
        termsText = text;
    }

    /**
     * The activity is passed in explicitly; before the texts arrive, or when there was no network,
     * these return empty strings.
     */
    public static String getAboutText(ProfileActivity activity) {
        return activity.aboutText;
    }

    public static String getHelpText(ProfileActivity activity) {
        return activity.helpText;
    }

    public static String getTermsText(ProfileActivity activity) {
        return activity.termsText;
    }

    // ProfileDataCallback hands these profile values over; nothing reads them back, so each one is
    // returned as given.
    public String echoMobileNo(String value) {
        return value;
    }

    public String echoFirmType(String value) {
        return value;
    }

    public String echoState(String value) {
        return value;
    }

    public String echoCity(String value) {
        return value;
    }

    public String echoIdProofType(String value) {
        return value;
    }

    public String echoIdProofNo(String value) {
        return value;
    }

    public String echoKycDocument(String value) {
        return value;
    }
}
