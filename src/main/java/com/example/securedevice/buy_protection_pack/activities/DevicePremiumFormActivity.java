/*
 * Collects a brand, model, plan, date and IMEI for the device whose id and name arrive in the
 * intent extras. onCreate starts two requests: the device's brand list through
 * DevicePremiumBrandsCallback and a policy report through DevicePremiumImeiCallback. The listeners
 * and callbacks read and write this screen's state through the public fields and the static
 * accessors at the end. Tapping the brand or model field or its icon opens a shared list dialog,
 * where search text goes to filterItems and a pick comes back to onNameSelected. A brand pick
 * clears the models and requests that brand's model list.
 */
package com.example.securedevice.buy_protection_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.data.api.ProtectionApi;
import app.core.main.device.details.DevicePremiumBrandSearchWatcher;
import app.device.details.DevicePremiumDateSelectedListener;
import app.device.details.DevicePremiumModelsCallback;
import app.device.details.DevicePremiumCloseDialogListener;
import app.device.details.DevicePremiumDialogDismissListener;
import app.device.details.DevicePremiumImeiCallback;
import app.core.main.device.details.DevicePremiumModelSearchWatcher;
import app.device.details.DevicePremiumPlanSelectedListener;
import app.device.details.DevicePremiumBrandClickListener;
import app.device.details.DevicePremiumModelClickListener;
import app.device.details.DevicePremiumBrandsCallback;
import app.device.details.DevicePremiumSubmitClickListener;
import app.data.model.DeviceItem;
import app.device.plans.NameListAdapter;
import app.dialog.ConnectionUtils;
import app.main.core.DialogHelper;
import app.network.api2.RetailerApi;
import app.common.util.navigation.ActivityHelper;

import com.example.securedevice.activities.MainActivity;
import com.securedevice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for choosing a brand and model for the device named in the intent. It is also the pick
 * listener for the shared list dialog, so brand and model picks both arrive in onNameSelected,
 * told apart by searchType.
 */
public class DevicePremiumFormActivity extends AppCompatActivity implements NameListAdapter.OnNameSelectListener {

    public EditText deviceField, modelField, imeiField;
    public ImageView modelSearchImage, searchImage;
    public Spinner planSpinner, dateSpinner;
    public Button submitButton;
    public List<String> brands = new ArrayList<>();
    public List<String> brandIds = new ArrayList<>();
    /**
     * Empty until a brand pick matches an item in brandItems; the matched id then goes into the
     * model-list query.
     */
    public String selectedBrandId = "";
    public List<String> models = new ArrayList<>();
    public List<String> modelIds = new ArrayList<>();
    /**
     * Set only by a model pick that matches a name in modelItems, and stays empty otherwise.
     */
    public String selectedModelId = "";
    public String deviceId = "";
    /**
     * Read in onCreate from PrefManager, and an empty string if none is stored; it is appended to
     * the brand and model request URLs.
     */
    public String token = "";
    /**
     * Progress dialog of the latest brand or model request; onNameSelected replaces it, so
     * getProgressDialog returns the newest one.
     */
    public ProgressDialog pDialog;
    /**
     * Records which dialog opened last: "0" for brands, "1" for models. onNameSelected reads it to
     * decide which list a picked name belongs to.
     */
    public String searchType = "0";
    /**
     * Read by isImeiListed; it starts empty and the policy-report callback can reach it through
     * getImeiList.
     */
    public List<String> imeiList = new ArrayList<>();
    public List<DeviceItem> brandItems = new ArrayList<>();
    public List<DeviceItem> modelItems = new ArrayList<>();
    /**
     * Adapter of whichever dialog opened last; filterItems needs it, and it is null before the
     * first dialog opens.
     */
    public NameListAdapter nameListAdapter;
    public String selectedPlan = "";
    public String selectedDate = "", deviceName = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_premium_form, "Select Device and Model", true, true);

        deviceField = findViewById(R.id.editDevice);
        modelField = findViewById(R.id.editModel);
        imeiField = findViewById(R.id.editIMEI);
        submitButton = findViewById(R.id.btn_submit_device);
        searchImage = findViewById(R.id.image_search);
        modelSearchImage = findViewById(R.id.image_search_model);
        planSpinner = findViewById(R.id.spinner_select_plan);
        dateSpinner = findViewById(R.id.spinner_select_date);
        // The intent must carry a Bundle with DEVICEID and DEVICE, and deviceName must be non-null
        // for the trim further down.
        deviceId = getIntent().getExtras().getString("DEVICEID");
        deviceName = getIntent().getExtras().getString("DEVICE");
        token = PrefManager.getString(this, "token", "");

        // Without a network only the poor-connection dialog shows and nothing loads, but the
        // listeners below are still attached, so the pickers open on empty lists.
        if (!ConnectionUtils.isNetworkConnected(this)) {
            ConnectionUtils.showPoorConnectionDialog(this);
        } else {

            /*********Load the brand list for this device**********/
            pDialog = DialogHelper.createProgressDialog(this);
            // Runs asynchronously: until it returns, brands and brandItems stay empty and a brand
            // pick matches nothing.
            ActivityHelper.createService(pDialog, ProtectionApi.class)
                    .getDeviceItems("DeviceBrandedList?token=" + token + "&deviceID=" + deviceId)
                    .enqueue(new DevicePremiumBrandsCallback(this));


            /***********Load policy details for the premium filter**********/
            String token = PrefManager.getString(this, "token", "");

            // This progress dialog goes straight to the callback and is not stored in pDialog, so
            // a later model request cannot replace it.
            ProgressDialog dialog = DialogHelper.createProgressDialog(this);
            ActivityHelper.createService(dialog, RetailerApi.class)
                    .fetchPolicyReport("PolicyDetailsPremiumFilter?token=" + token)
                    .enqueue(new DevicePremiumImeiCallback(this, dialog));
        }
        /***********IMEI can be typed in only for I-PHONE devices**********/
        if (deviceName.trim().equals("I-PHONE")) {
            // Exact, case-sensitive match after trimming: "I-PHONE" makes the field editable,
            // while "i-phone" or "IPHONE" leaves it read-only with the value set below.
            imeiField.setFocusableInTouchMode(true);
        } else {
            imeiField.setFocusableInTouchMode(false);
        }

        /***********Get IMEI information**********/
        String deviceid = ConnectionUtils.getDeviceId(this);
        // Concatenating with "" turns a null id into the text "null", so setText never receives
        // null.
        imeiField.setText(deviceid + "");

        /**********Click Listeners**********/
        planSpinner.setOnItemSelectedListener(new DevicePremiumPlanSelectedListener(this));
        dateSpinner.setOnItemSelectedListener(new DevicePremiumDateSelectedListener(this));
        submitButton.setOnClickListener(new DevicePremiumSubmitClickListener(this));
        // Each field and its icon get listeners of the same class, so tapping either one opens the
        // same picker.
        searchImage.setOnClickListener(new DevicePremiumBrandClickListener(this));
        modelSearchImage.setOnClickListener(new DevicePremiumModelClickListener(this));
        deviceField.setOnClickListener(new DevicePremiumBrandClickListener(this));
        modelField.setOnClickListener(new DevicePremiumModelClickListener(this));

    }


    /*****************Select Mobile brand*******************/
    public static void showBrandDialog(final DevicePremiumFormActivity activity) {

        LayoutInflater factory = activity.getLayoutInflater();
        final View view = factory.inflate(R.layout.layout_device_display, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        builder.setPositiveButton("Ok", new DevicePremiumCloseDialogListener(activity, dialog));

        RecyclerView nameList = view.findViewById(R.id.view_bank_list);
        ImageView closeImage = view.findViewById(R.id.image_delete);
        EditText searchText = view.findViewById(R.id.edit_searchbank);
        searchText.addTextChangedListener(new DevicePremiumBrandSearchWatcher(activity));
        closeImage.setOnClickListener(new DevicePremiumDialogDismissListener(activity, dialog));

        // searchType is set right after show and before any pick can arrive, so picks from this
        // dialog take the brand branch.
        dialog.show();
        activity.searchType = "0";
        /*********brand list**********/

        activity.nameListAdapter = new NameListAdapter(activity, activity.brands, activity.deviceField, dialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        nameList.setLayoutManager(layoutManager);
        // Picks from the list come back to this activity's onNameSelected.
        activity.nameListAdapter.onNameSelectListener = activity;
        nameList.setAdapter(activity.nameListAdapter);

    }
    /*****************Select Mobile model*******************/
    public static void showModelDialog(final DevicePremiumFormActivity activity) {

        LayoutInflater factory = activity.getLayoutInflater();
        final View view = factory.inflate(R.layout.layout_device_display, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        builder.setPositiveButton("Ok", new DevicePremiumCloseDialogListener(activity, dialog));

        RecyclerView nameList = view.findViewById(R.id.view_bank_list);
        ImageView closeImage = view.findViewById(R.id.image_delete);
        EditText searchText = view.findViewById(R.id.edit_searchbank);
        searchText.addTextChangedListener(new DevicePremiumModelSearchWatcher(activity));
        closeImage.setOnClickListener(new DevicePremiumDialogDismissListener(activity, dialog));

        dialog.show();
        // "1" sends later picks to the model branch of onNameSelected.
        activity.searchType = "1";
        /*********model list**********/

        activity.nameListAdapter = new NameListAdapter(activity, activity.models, activity.modelField, dialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        nameList.setLayoutManager(layoutManager);
        activity.nameListAdapter.onNameSelectListener = activity;
        // The adapter is given the activity's own models list, the same list onNameSelected clears
        // when a new brand is picked.
        nameList.setAdapter(activity.nameListAdapter);

    }
    /***************Search items***************/
    public final void filterItems(String text, String searchType) {

        // Case-insensitive substring match: with names "Alpha" and "Beta", text "ET" keeps only
        // "Beta", and empty text keeps every name because every string contains "". Here the brand
        // case is chosen by "BRAND" (trimmed, any case), not by the "0"/"1" field, and any other
        // value searches models.
        List<String> filteredItems = new ArrayList<>();
        if(searchType.trim().equalsIgnoreCase("BRAND")){
            for (String items : brands) {
                if (items.toString().toLowerCase().contains(text.toString().toLowerCase())) {
                    filteredItems.add(items);
                }
            }
        }else{
            for (String items : models) {
                if (items.toString().toLowerCase().contains(text.toString().toLowerCase())) {
                    filteredItems.add(items);
                }
            }
        }
        // Only the adapter's list is replaced, so brands and models keep their full contents. A
        // dialog must have created nameListAdapter before this runs.
        nameListAdapter.items = filteredItems;
        nameListAdapter.notifyDataSetChanged();
    }

    /***************Item click listeners**************/
    @Override
    public void onNameSelected(String value) {
        // Without a network a pick changes nothing: no id is set and no model request starts.
        if (!ConnectionUtils.isNetworkConnected(this)) {
            ConnectionUtils.showPoorConnectionDialog(this);
        } else {
            // Dispatch relies on the searchType field set by the last dialog that opened.
            if (searchType.trim().equalsIgnoreCase("0")) {
                // The loop does not stop at the first match. Every item whose trimmed name equals
                // the pick, ignoring case, sets selectedBrandId and starts a model request, so
                // with duplicate names the last match's id stays.
                for (int i = 0; i < brandItems.size(); i++) {
                    if (value.trim().equalsIgnoreCase(brandItems.get(i).getName().trim())) {
                        this.selectedBrandId = brandItems.get(i).getId();
                        // The old models, their ids and the model text are cleared before the new
                        // brand's list is requested; selectedModelId itself is not reset here.
                        models.clear();
                        modelIds.clear();
                        modelField.setText("");

                        // Replaces pDialog, so getProgressDialog now returns this request's
                        // dialog.
                        pDialog = DialogHelper.createProgressDialog(this);
                        ActivityHelper.createService(pDialog, ProtectionApi.class)
                                .getDeviceItems("DeviceBrandedModelsList?token=" + token + "&brandID=" + selectedBrandId)
                                .enqueue(new DevicePremiumModelsCallback(this));
                    }
                }
            } else {
                // A model pick only sets selectedModelId, and when no name matches the previous id
                // stays.
                for (int i = 0; i < modelItems.size(); i++) {
                    if (value.trim().equalsIgnoreCase(modelItems.get(i).getName().trim())) {
                        selectedModelId = modelItems.get(i).getId();
                    }
                }
            }
        }
    }
    /********************Check whether the entered IMEI is in the IMEI list*********************/
    public static boolean isImeiListed(DevicePremiumFormActivity activity){
        // True on the first entry equal to the field text, both trimmed and compared ignoring
        // case: field " 12ab " matches entry "12AB". An empty imeiList always gives false.
        boolean isListed = false;
        for (int i = 0; i < activity.imeiList.size(); i++) {
            if (activity.imeiField.getText().toString().trim().equalsIgnoreCase(activity.imeiList.get(i).trim())) {
                isListed = true;
                break;
            }
        }
        return isListed;
    }

    /******************Finish Activity************************/
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen instead of returning to the
        // previous one; the Up button above is routed here too.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    // accessors used by the screen's listeners and callbacks
    public static ProgressDialog getProgressDialog(DevicePremiumFormActivity activity) {
        return activity.pDialog;
    }

    /**
     * Replaces the reference, and onNameSelected searches whatever list is set here at the time of
     * a pick.
     */
    public static void setBrandItems(DevicePremiumFormActivity activity, List<DeviceItem> items) {
        activity.brandItems = items;
    }

    public static void setModelItems(DevicePremiumFormActivity activity, List<DeviceItem> items) {
        activity.modelItems = items;
    }

    /**
     * The callbacks add item ids through getBrandIds/getModelIds and names through
     * getBrandNames/getModelNames, while the pickers and filterItems show brands/models and
     * onNameSelected matches the picked text against item names. So the names go to brands/models
     * and the ids to brandIds/modelIds.
     */
    public static List<String> getBrandIds(DevicePremiumFormActivity activity) {
        return activity.brandIds;
    }

    public static List<String> getBrandNames(DevicePremiumFormActivity activity) {
        return activity.brands;
    }

    public static List<String> getModelIds(DevicePremiumFormActivity activity) {
        return activity.modelIds;
    }

    public static List<String> getModelNames(DevicePremiumFormActivity activity) {
        return activity.models;
    }

    public static EditText getDeviceField(DevicePremiumFormActivity activity) {
        return activity.deviceField;
    }

    public static EditText getModelField(DevicePremiumFormActivity activity) {
        return activity.modelField;
    }

    public static EditText getImeiField(DevicePremiumFormActivity activity) {
        return activity.imeiField;
    }

    public static String getDeviceId(DevicePremiumFormActivity activity) {
        return activity.deviceId;
    }

    public static String getDeviceName(DevicePremiumFormActivity activity) {
        return activity.deviceName;
    }

    public static String getSelectedPlan(DevicePremiumFormActivity activity) {
        return activity.selectedPlan;
    }

    public static void setSelectedPlan(DevicePremiumFormActivity activity, String value) {
        activity.selectedPlan = value;
    }

    public static String getSelectedDate(DevicePremiumFormActivity activity) {
        return activity.selectedDate;
    }

    public static void setSelectedDate(DevicePremiumFormActivity activity, String value) {
        activity.selectedDate = value;
    }

    public static String getSelectedBrandId(DevicePremiumFormActivity activity) {
        return activity.selectedBrandId;
    }

    public static String getSelectedModelId(DevicePremiumFormActivity activity) {
        return activity.selectedModelId;
    }

    public static List<String> getImeiList(DevicePremiumFormActivity activity) {
        return activity.imeiList;
    }
}
