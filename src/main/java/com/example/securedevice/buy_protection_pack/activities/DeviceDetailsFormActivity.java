/*
 * Collects the details of a device to be protected: brand, model, IMEI, amount, purchase date and
 * a photo of a slip. On creation it reads the device id and name from the intent extras and the
 * saved token, and when online requests the brand list and the policy report, handing each result
 * to a callback object that is given this activity. Brand and model are picked from a searchable
 * list dialog whose adapter is kept in the adapter field, and searchType tells onNameSelected
 * whether a pick is a brand, which resets and reloads the models, or a model. A taken or picked
 * photo is recompressed in up to three JPEG passes to fit 450 kb before it is shown. Listener and
 * callback classes reach the form's state through public fields and the accessors at the end.
 */
package com.example.securedevice.buy_protection_pack.activities;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.main.core.DialogHelper;
import app.dialog.ConnectionUtils;
import app.device.details.DeviceImeiCallback;
import app.device.details.BrandSearchTextWatcher;
import app.device.details.DatePickerClickListener;
import app.device.details.DeviceModelLoadCallback;
import app.device.details.DeviceDetailsBrandClickListener;
import app.device.details.DeviceDetailsDialogDismissListener;
import app.device.details.DeviceDetailsModelClickListener;
import app.device.details.DeviceDetailsSubmitClickListener;
import app.device.details.DeviceDetailsPhotoClickListener;
import app.device.details.DeviceDialogCloseListener;
import app.device.details.DeviceBrandLoadCallback;
import app.device.details.ModelSearchTextWatcher;
import app.device.details.PhotoSourceChooser;
import app.device.plans.NameListAdapter;
import app.data.model.DeviceItem;
import app.data.api.ProtectionApi;
import app.network.api2.RetailerApi;
import app.common.util.navigation.ActivityHelper;

import com.example.securedevice.activities.MainActivity;
import com.securedevice.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnNameSelectListener so that the adapters built in showBrandDialog and
 * showModelDialog report each pick back to onNameSelected.
 */
public class DeviceDetailsFormActivity extends AppCompatActivity  implements NameListAdapter.OnNameSelectListener{
    public EditText deviceEdit,modelEdit,imeiEdit,amountEdit;
    public TextView purchaseDateView;
    public Button submitButton;
    public ImageView slipImage,searchImage,searchModelImage;
    public ProgressDialog dialog;
    /**
     * Backs the brand dialog and brand search. This class reads it but never adds to it; it is
     * reached from outside through getBrandNames.
     */
    public List<String> brandNames=new ArrayList<>();
    public List<String> brandIds=new ArrayList<>();
    /**
     * Empty until a brand pick matches an entry in brandItemsList. It is then sent as brandID in
     * the model request.
     */
    public String brandId="";
    /**
     * Source list for the model dialog and model search. It is cleared whenever a new brand is
     * picked.
     */
    public List<String> modelNames=new ArrayList<>();
    public List<String> modelIds=new ArrayList<>();

    /**
     * Only stored and returned here, through setImageUri and getImageUri.
     */
    public Uri imageUri;
    public String modelId="";
    /**
     * imagePath is set by createImageFile for a camera shot, or in onActivityResult for a picked
     * image. The compression passes and Glide read it.
     */
    public String imagePath="",deviceId="",deviceName="";
    public LinearLayout calendarLayout;
    public String token="";
    /**
     * Written and read through the static setDay/setMonth/setYear/setCalendar helpers and their
     * getters. They are 0 and null until set.
     */
    public int day, month, year;
    public Calendar calendar;

    /**
     * "0" while the brand dialog is open, "1" for the model dialog. onNameSelected branches on it.
     */
    public String searchType="0";
    public NameListAdapter adapter;
    /**
     * Compared against the IMEI field by isImeiExists.
     */
    public List<String> knownImeiList=new ArrayList<>();
    /**
     * Replaced as a whole by setBrandItems and setModelItems. onNameSelected looks up picked names
     * in these lists to find their ids.
     */
    public List<DeviceItem> brandItemsList=new ArrayList<>();
    public List<DeviceItem> modelItemsList=new ArrayList<>();



    /**
     * Wires the form and starts the two loads. The requests are asynchronous, so the brand and
     * IMEI lists are empty until their callbacks run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this,R.layout.activity_select_device,"Select Device and Model",true,true);

        deviceEdit = findViewById(R.id.editDevice);
        modelEdit = findViewById(R.id.editModel);
        imeiEdit = findViewById(R.id.editIMEI);
        amountEdit = findViewById(R.id.editAmount);
        submitButton= findViewById(R.id.btn_submit_device);
        searchImage = findViewById(R.id.image_search);
        searchModelImage = findViewById(R.id.image_search_model);
        calendarLayout = findViewById(R.id.linear_calender);
        purchaseDateView = findViewById(R.id.textPurchaseDate);

        slipImage = findViewById(R.id.image_slip);

        // The starting intent must carry extras. Both values are read without a check, and
        // deviceName is trimmed below, so a missing DEVICE ends in a NullPointerException.
        deviceId=getIntent().getExtras().getString("DEVICEID");
        deviceName=getIntent().getExtras().getString("DEVICE");
        // Empty when no token is saved; it is then sent as an empty parameter.
        token= PrefManager.getString(this,"token","");

        // When offline only the dialog is shown and nothing is requested, but the listeners below
        // are still attached, so the brand dialog opens on an empty list.
        if(!ConnectionUtils.isNetworkConnected(this)) {ConnectionUtils.showPoorConnectionDialog(this);}else{

            dialog= DialogHelper.createProgressDialog(DeviceDetailsFormActivity.this);

            ProtectionApi apiService= ActivityHelper.createService(dialog, ProtectionApi.class);

            // The request path is built by plain concatenation of the token and device id into the
            // query string.
            apiService.getDeviceItems("DeviceBrandedList?token="+token+"&deviceID="+deviceId)
                    .enqueue(new DeviceBrandLoadCallback(DeviceDetailsFormActivity.this));
            // loadKnownImeis shows its own progress dialog, so two may be open at once. The field
            // dialog refers only to the first.
            loadKnownImeis();

        }

            // only an iPhone's IMEI can be typed in by hand
            if(deviceName.trim().equals("I-PHONE")){
                imeiEdit.setFocusableInTouchMode(true);
            }else {
                imeiEdit.setFocusableInTouchMode(false);
            }
        // The IMEI field is prefilled with the id from ConnectionUtils whether or not it can be
        // edited.
        String deviceID= ConnectionUtils.getDeviceId(DeviceDetailsFormActivity.this);
        imeiEdit.setText(""+deviceID);
        slipImage.setOnClickListener(new DeviceDetailsPhotoClickListener(this));

        submitButton.setOnClickListener(new DeviceDetailsSubmitClickListener(this));
        calendarLayout.setOnClickListener(new DatePickerClickListener(this));


       // The search icon and the text field open the same dialog, and the model pair below does
       // the same.
       searchImage.setOnClickListener(new DeviceDetailsBrandClickListener(this));

        searchModelImage.setOnClickListener(new DeviceDetailsModelClickListener(this));


         deviceEdit.setOnClickListener(new DeviceDetailsBrandClickListener(this));

                    modelEdit.setOnClickListener(new DeviceDetailsModelClickListener(this));


    }

    /**
     * Reads the token again from preferences and gives the callback its own progress dialog,
     * separate from the dialog field.
     */
    public void loadKnownImeis(){

        String savedToken= PrefManager.getString(this,"token","");
        ProgressDialog progressDialog= DialogHelper.createProgressDialog(this);
        RetailerApi apiService= ActivityHelper.createService(progressDialog, RetailerApi.class);

        apiService.fetchPolicyReport("PolicyDetailsFilter?token="+savedToken)
                .enqueue(new DeviceImeiCallback(DeviceDetailsFormActivity.this,progressDialog));

    }


    /**
     * Keeps names containing text, case-insensitively. An action of "BRAND" in any case, with
     * surrounding spaces, filters brandNames; anything else filters modelNames. Example:
     * brandNames ["Samsung","Apple"] with text "SAM" gives ["Samsung"]. An empty text keeps every
     * name, since every string contains "". A dialog must have been opened first so that adapter
     * is set.
     */
    public final void filterList(String text,String action) {
        List<String> filteredNames = new ArrayList<String>();
        if(action.trim().equalsIgnoreCase("BRAND")){
            for (String s : brandNames) {
                //if the existing elements contains the search input
                if (s.toString().toLowerCase().contains(text.toString().toLowerCase())) {
                    //adding the element to filtered list
                    filteredNames.add(s);
                }
            }
        }else{
            for (String s : modelNames) {
                //if the existing elements contains the search input
                if (s.toString().toLowerCase().contains(text.toString().toLowerCase())) {
                    //adding the element to filtered list
                    filteredNames.add(s);
                }
            }
        }

        // Only the adapter's items are replaced; brandNames and modelNames stay whole, so a later
        // search still sees every name.
        NameListAdapter listAdapter = adapter;
        listAdapter.items = filteredNames;
        listAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        // Back always goes to MainActivity and closes this screen, whatever screen started it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Handles a pick from either dialog. Offline, brandId and modelId are left unchanged.
     */
    @Override
    public void onNameSelected(final String name) {
        if(!ConnectionUtils.isNetworkConnected(this)) {ConnectionUtils.showPoorConnectionDialog(this);}else{

            // Names are compared trimmed and case-insensitively on both sides.
            if(searchType.trim().equalsIgnoreCase("0")){
                for(int i=0;i<brandItemsList.size();i++){
                    // Each matching item triggers the reset and a model request. With duplicate
                    // names, more than one request is sent and the last match's id stays in
                    // brandId.
                    if(name.trim().equalsIgnoreCase(brandItemsList.get(i).getName().trim())){
                        brandId=brandItemsList.get(i).getId();
                        // The old brand's models and model text are cleared before loading, so a
                        // model name from the earlier brand does not stay beside the new brand.
                        modelNames.clear();
                        modelIds.clear();
                        modelEdit.setText("");
                     loadModelItems(token,brandId);
                    }
                }



            }else{
                // The last matching model sets modelId. With no match, modelId keeps its previous
                // value.
                for(int i=0;i<modelItemsList.size();i++){
                    if(name.trim().equalsIgnoreCase(modelItemsList.get(i).getName().trim())){
                        modelId=modelItemsList.get(i).getId();

                    }
                }

            }


        }


    }

    /**
     * Replaces the dialog field, so getProgressDialog returns this dialog from here on.
     */
    private void loadModelItems(String token, String brandId) {
        dialog=DialogHelper.createProgressDialog(DeviceDetailsFormActivity.this);
        ProtectionApi apiService= ActivityHelper.createService(dialog,ProtectionApi.class);
        apiService.getDeviceItems("DeviceBrandedModelsList?token="+token+"&brandID="+brandId)
                .enqueue(new DeviceModelLoadCallback(DeviceDetailsFormActivity.this));
    }

    /**
     * The same array goes to setItems and to the chooser, so the chooser is given the labels in
     * the order the dialog shows them.
     */
    public final void showPhotoSourceDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery","Cancel" };


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        PhotoSourceChooser chooser = new PhotoSourceChooser(DeviceDetailsFormActivity.this,items);
        builder.setItems(items, chooser);
        builder.show();

    }









    /**
     * Builds the path external storage/SecureApp/directoryName/imageName.png and creates the
     * folders when absent; the mkdirs results are not checked. Example: "slip" and "images" give
     * .../SecureApp/images/slip.png. It must run before the camera returns, because
     * onActivityResult request 1 reads the photo from imagePath.
     */
    public final File createImageFile(String imageName, String directoryName) {


        File folder = new File(Environment.getExternalStorageDirectory(), "SecureApp");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        File folderImages = new File(folder, directoryName);
        if (!folderImages.exists()) {
            folderImages.mkdirs();

        }

        File file = new File(folderImages, ActivityHelper.concat(imageName, ".png")); //Image Name

        // The rebuilt path is identical, so a new capture overwrites the existing file.
        if(file.exists()){
            try {
                this.getCacheDir().delete();

            }catch (Exception ex){
                ex.printStackTrace();
            }
            file = new File(folderImages, ActivityHelper.concat(imageName, ".png")) ;
        }

        // Set as a side effect; createPhotoFileFor callers depend on it.
        imagePath= file.getAbsolutePath();

        return file;
    }

/**
 * Runs after the camera or gallery returns. Sizes are checked in whole kilobytes by integer
 * division: 460,800 bytes gives 450 and passes, while 461,824 gives 451 and triggers a pass.
 */
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is Activity.RESULT_OK. A cancelled or failed result leaves imagePath and the shown image
    // unchanged.
    if (resultCode == -1) {
                // 1 and 2 must match the request codes used where the camera and gallery are
                // started.
                if (requestCode == 1) { //capture image

                    try {

                        File finalFile = new File(imagePath);

                        // recompress in steps until the image is at most 450 kb
                        if(finalFile.length()/1024>450){
                            try {

                                // Each pass decodes the current file and rewrites it in place as
                                // JPEG, even though the name ends in .png. Quality drops 50, 30,
                                // 14, each pass only when the previous result is still over 450.
                                Bitmap mBitmap = BitmapFactory.decodeFile(finalFile.getPath());
                                try (FileOutputStream out = new FileOutputStream(finalFile)) {
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                                }
                            } catch (Throwable ThrowableException) {
                                Log.e("ERROR", "Error compressing file." + ThrowableException.toString());
                                ThrowableException.printStackTrace();
                            }
                        }

                        if(finalFile.length()/1024>450){
                            try {

                                Bitmap mBitmap = BitmapFactory.decodeFile(finalFile.getPath());
                                try (FileOutputStream out = new FileOutputStream(finalFile)) {
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                                }
                            } catch (Throwable ThrowableException) {
                                Log.e("ERROR", "Error compressing file." + ThrowableException.toString());
                                ThrowableException.printStackTrace();
                            }
                        }


                        if(finalFile.length()/1024>450){
                            try {

                                Bitmap mBitmap = BitmapFactory.decodeFile(finalFile.getPath());
                                try (FileOutputStream out = new FileOutputStream(finalFile)) {
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 14, out);
                                }
                            } catch (Throwable ThrowableException) {
                                Log.e("ERROR", "Error compressing file." + ThrowableException.toString());
                                ThrowableException.printStackTrace();
                            }
                        }

                        long lengthImage=finalFile.length()/1024;
                        Toast.makeText(this, "Image size is "+lengthImage+"kb", Toast.LENGTH_SHORT).show();

                        // Disk and memory caches are skipped, so a new file written to a reused
                        // path is loaded afresh instead of an earlier cached image.
                        if(lengthImage<=450){
                            com.bumptech.glide.Glide.with(this)
                                    .load(imagePath)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(slipImage);
                        }else{
                            // After three passes the file is still too large. The message is
                            // shown, but imagePath still names that file.
                            ConnectionUtils.showMessageDialog(this,"Check image Size","Image size should be less than 450kb");
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                } else if (requestCode == 2) { //pick image
                    try {

                        // data must not be null here. A null data, cursor or path throws, and the
                        // catch below reports the failure.
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        final String filePath;
                        try {
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            filePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        // Starts as the picked file itself and is switched to the cache copy only
                        // when compression is needed.
                        File gallery_file = new File(filePath);

                        // imagePath is switched to the picked file before compression. From here
                        // on it names that file, or the app's own smaller copy if compression is needed.
                        imagePath=filePath;

                        // recompress in steps until the image is at most 450 kb
                        if(gallery_file.length()/1024>450){
                            // The picked file in shared storage is left as it is: the passes
                            // write a copy in the app's cache, which imagePath names from here on.
                            gallery_file = new File(getCacheDir(), gallery_file.getName());
                            imagePath = gallery_file.getAbsolutePath();
                            try {

                                // The first pass decodes the untouched original at filePath. The
                                // later passes decode and overwrite the cache copy.
                                Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
                                try (FileOutputStream out = new FileOutputStream(gallery_file)) {
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                                }
                            } catch (Throwable ThrowableException) {
                                Log.e("ERROR", "Error compressing file." + ThrowableException.toString());
                                ThrowableException.printStackTrace();
                            }
                        }

                        if(gallery_file.length()/1024>450){
                            try {

                                Bitmap mBitmap = BitmapFactory.decodeFile(gallery_file.getPath());
                                try (FileOutputStream out = new FileOutputStream(gallery_file)) {
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                                }
                            } catch (Throwable ThrowableException) {
                                Log.e("ERROR", "Error compressing file." + ThrowableException.toString());
                                ThrowableException.printStackTrace();
                            }
                        }


                        if(gallery_file.length()/1024>450){
                            try {

                                Bitmap mBitmap = BitmapFactory.decodeFile(gallery_file.getPath());
                                try (FileOutputStream out = new FileOutputStream(gallery_file)) {
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 14, out);
                                }
                            } catch (Throwable ThrowableException) {
                                Log.e("ERROR", "Error compressing file." + ThrowableException.toString());
                                ThrowableException.printStackTrace();
                            }
                        }

                        long lengthImage=gallery_file.length()/1024;
                        Toast.makeText(this, "Image size is "+lengthImage+"kb", Toast.LENGTH_SHORT).show();

                        // When the picked image is already within the limit, no copy is made and
                        // the original file is what is shown and later sent.
                        if(lengthImage<=450){
                            com.bumptech.glide.Glide.with(this)
                                    .load(imagePath)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(slipImage);
                        }else{
                            ConnectionUtils.showMessageDialog(this,"Check image Size","Image size should be less than 450kb");
                        }

                    }catch (Exception ex){
                        ex.printStackTrace();
                        // Covers any failure in the gallery branch, including a missing path
                        // column or an unreadable file.
                        ConnectionUtils.showMessageDialog(this, "", "Could not read the selected image");
                    }


                }
            }
    }

    /**
     * The toolbar up arrow behaves exactly like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the brand picker. Ok and the close icon both get listener objects holding the
     * activity and this dialog. Typing in the search box goes to BrandSearchTextWatcher.
     */
    public static void showBrandDialog(DeviceDetailsFormActivity activity) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_device_display, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog=builder.create();
        dialog.setView(dialogView);

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DeviceDetailsDialogDismissListener(activity,dialog));

        RecyclerView dialogListView = dialogView.findViewById(R.id.view_bank_list) ;
        ImageView imageDelete= dialogView.findViewById(R.id.image_delete);
        EditText editSearch= dialogView.findViewById(R.id.edit_searchbank);

        editSearch.addTextChangedListener(new BrandSearchTextWatcher(activity));

        imageDelete.setOnClickListener(new DeviceDialogCloseListener(activity,dialog));
        dialog.show();

        // searchType must be "0" before any pick, so onNameSelected treats picks as brands.
        activity.searchType="0";

        // Stored in the activity so that filterList, reached from the search watcher, updates this
        // dialog's items. The adapter also receives deviceEdit and the dialog.
        activity.adapter=new NameListAdapter(activity,activity.brandNames,activity.deviceEdit,dialog);

        dialogListView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        NameListAdapter listAdapter = activity.adapter;
        listAdapter.onNameSelectListener = activity;
        dialogListView.setAdapter(listAdapter);
    }


    /**
     * Uses the same layout and view ids as the brand picker. It differs only in the text watcher,
     * the searchType value, the source list and the target field.
     */
    public static void showModelDialog(DeviceDetailsFormActivity activity) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_device_display, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog=builder.create();
        dialog.setView(dialogView);

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DeviceDetailsDialogDismissListener(activity,dialog));

        RecyclerView dialogListView = dialogView.findViewById(R.id.view_bank_list) ;
        ImageView imageDelete= dialogView.findViewById(R.id.image_delete);
        EditText editSearch= dialogView.findViewById(R.id.edit_searchbank);

        editSearch.addTextChangedListener(new ModelSearchTextWatcher(activity));

        imageDelete.setOnClickListener(new DeviceDialogCloseListener(activity,dialog));


        dialog.show();
        // "1" makes onNameSelected look picks up in modelItemsList.
        activity.searchType="1";

        // If no brand has been picked and loaded yet, modelNames is empty and the list shows
        // nothing.
        activity.adapter=new NameListAdapter(activity,activity.modelNames,activity.modelEdit,dialog);

        dialogListView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        NameListAdapter listAdapter = activity.adapter;
        listAdapter.onNameSelectListener = activity;
        dialogListView.setAdapter(listAdapter);
    }

    // accessors used by the screen's listeners and callbacks

    public static boolean isImeiExists(DeviceDetailsFormActivity activity) {

        // Scans knownImeiList for the IMEI field's text, trimmed and case-insensitive, stopping at
        // the first match. Example: "abc123 " matches "ABC123". An empty list gives false.
        boolean isImeiExists=false;

        for(int i=0;i<activity.knownImeiList.size();i++){
            if(activity.getImeiEdit().getText().toString().trim().equalsIgnoreCase(activity.knownImeiList.get(i).trim())){
                isImeiExists=true;

                break;
            }
        }

        return isImeiExists;

    }

    /**
     * These setters return the stored value so that callers can assign and use it in one
     * expression.
     */
    public static int setYear(DeviceDetailsFormActivity activity, int year) {
        activity.year = year;
        return year;
    }

    public static Calendar setCalendar(DeviceDetailsFormActivity activity, Calendar calendar) {
        activity.calendar = calendar;
        return calendar;
    }

    public static int setMonth(DeviceDetailsFormActivity activity, int month) {
        activity.month = month;
        return month;
    }

    /**
     * Delegates to createImageFile, so it also sets imagePath. The IOException is only declared,
     * since createImageFile throws no checked exception.
     */
    public static File createPhotoFileFor(DeviceDetailsFormActivity activity, String picName, String pathName) throws IOException {
        return activity.createImageFile(picName, pathName);
    }

    public static int setDay(DeviceDetailsFormActivity activity, int day) {
        activity.day = day;
        return day;
    }

    public static Calendar getCalendar(DeviceDetailsFormActivity activity) {
        return activity.calendar;
    }

    public static int getYear(DeviceDetailsFormActivity activity) {
        return activity.year;
    }

    public static int getMonth(DeviceDetailsFormActivity activity) {
        return activity.month;
    }

    public static int getDay(DeviceDetailsFormActivity activity) {
        return activity.day;
    }

    /**
     * Returns the DEVICEID intent extra, not the id prefilled into the IMEI field.
     */
    public static String getDeviceId(DeviceDetailsFormActivity activity) {
        return activity.deviceId;
    }

    // instance forms of the accessors, called by the screen's listeners and callbacks
    public EditText getDeviceEdit() {
        return deviceEdit;
    }

    public EditText getModelEdit() {
        return modelEdit;
    }

    public EditText getImeiEdit() {
        return imeiEdit;
    }

    public EditText getAmountEdit() {
        return amountEdit;
    }

    public TextView getPurchaseDateView() {
        return purchaseDateView;
    }

    public String getImagePath() {
        // Empty until a photo is taken or picked.
        return imagePath;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getBrandId() {
        // Empty until a brand pick matches a loaded item.
        return brandId;
    }

    public String getModelId() {
        // Empty until a model pick matches, and kept from an earlier pick when a new brand is
        // chosen.
        return modelId;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri uriPath) {
        imageUri = uriPath;
    }

    public List<String> getBrandNames() {
        return brandNames;
    }

    public List<String> getBrandIds() {
        return brandIds;
    }

    public List<String> getModelNames() {
        return modelNames;
    }

    public List<String> getModelIds() {
        return modelIds;
    }

    public ProgressDialog getProgressDialog() {
        // Returns the latest dialog made in onCreate or loadModelItems, never the one made by
        // loadKnownImeis.
        return dialog;
    }

    public List<String> getKnownImeis() {
        return knownImeiList;
    }

    public void setBrandItems(List<DeviceItem> items) {
        // Replaces the list reference, so onNameSelected matches against whatever list was set
        // last.
        brandItemsList = items;
    }

    public void setModelItems(List<DeviceItem> items) {
        modelItemsList = items;
    }
}
