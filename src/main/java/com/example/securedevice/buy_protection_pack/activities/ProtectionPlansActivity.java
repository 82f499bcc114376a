/*
 * Shows protection plans for one device model. onCreate reads a serialized DeviceDetails
 * ("Model_Details") and a mode string ("Control") from the intent. It heads the screen with the
 * brand and model joined by a hyphen and sends one of two plan requests, each with its own
 * callback that receives this activity. The callbacks reach the progress dialog, the list and the
 * plan lists through the static accessors. plansList has its layout manager before any request is
 * sent.
 */
package com.example.securedevice.buy_protection_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.data.api.ProtectionApi;
import app.data.model.DeviceDetails;
import app.data.model.PremiumPlanItem;
import app.data.model.ProtectionPlanItem;
import app.dialog.ConnectionUtils;
import app.main.core.DialogHelper;
import app.device.details.ProtectionPlansPremiumCallback;
import app.device.details.ProtectionPlansBasicCallback;
import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

import java.util.ArrayList;
import java.util.List;

public class ProtectionPlansActivity extends AppCompatActivity{

    public ProgressDialog pDialog;
    public TextView brandText;
    public String planMode = "", token = "";
    public RecyclerView plansList;
    /**
     * Both lists start empty, and their setters replace the reference rather than adding to it.
     */
    public List<ProtectionPlanItem> basicPlans = new ArrayList<>();
    public List<PremiumPlanItem> premiumPlans = new ArrayList<>();
    public DeviceDetails modelDetails;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_inuranceplans, "Protection Plans", true, true);

        brandText = findViewById(R.id.TextMobileBrand);
        plansList = findViewById(R.id.view_protection_plans);
        plansList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The extra must be present and be a DeviceDetails, since the next lines dereference
        // modelDetails; planMode also needs a non-null Control string for its trim.
        modelDetails = ((DeviceDetails) getIntent().getSerializableExtra("Model_Details"));
        planMode = getIntent().getExtras().getString("Control");
        // Brand A and model B show as "A-B", and a null part appears as "null" in the text.
        brandText.setText(modelDetails.brand + "-" + modelDetails.model);
        token = PrefManager.getString(this, "token", "");

        // Offline no request is sent and pDialog stays null, so the plan list stays empty.
        if (!ConnectionUtils.isNetworkConnected(this)) {
            ConnectionUtils.showPoorConnectionDialog(this);
        } else {

            // Only "1" after trimming selects the validity request; any other value uses the
            // purchase-amount request. The chosen field, validity or amount, is trimmed
            // and so must be non-null.
            if (planMode.trim().equals("1")) {
                /*****************Protection plans based on validity**********************/
                pDialog = DialogHelper.createProgressDialog(this);
                // The two endpoints take the device id under different parameter names: deviceId
                // here and device in the purchase-amount request below.
                ActivityHelper.createService(pDialog, ProtectionApi.class)
                        .getPremiumPlans("ProtectionPlansListPremium?token=" + token + "&validity=" + modelDetails.validity.trim() +
                        "&deviceId=" + modelDetails.deviceId)
                        .enqueue(new ProtectionPlansPremiumCallback(this));
            } else {
                /*****************Protection plans based on purchase amount**********************/
                pDialog = DialogHelper.createProgressDialog(this);
                ActivityHelper.createService(pDialog, ProtectionApi.class)
                        .getProtectionPlans("ProtectionPlansList?token=" + token + "&purchaseAmount=" + modelDetails.amount.trim() +
                        "&device=" + modelDetails.deviceId)
                        .enqueue(new ProtectionPlansBasicCallback(this));
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up runs the normal back handling, which this class does not override, so it just
        // finishes this screen.
        onBackPressed();
        return true;
    }

    public static ProgressDialog getProgressDialog(ProtectionPlansActivity activity) {
        return activity.pDialog;
    }

    public static DeviceDetails getModelDetails(ProtectionPlansActivity activity) {
        return activity.modelDetails;
    }

    public static RecyclerView getPlansList(ProtectionPlansActivity activity) {
        return activity.plansList;
    }

    public static void setPremiumPlans(ProtectionPlansActivity activity, List<PremiumPlanItem> items) {
        activity.premiumPlans = items;
    }

    public static List<PremiumPlanItem> getPremiumPlans(ProtectionPlansActivity activity) {
        return activity.premiumPlans;
    }

    public static void setBasicPlans(ProtectionPlansActivity activity, List<ProtectionPlanItem> items) {
        activity.basicPlans = items;
    }

    public static List<ProtectionPlanItem> getBasicPlans(ProtectionPlansActivity activity) {
        return activity.basicPlans;
    }
}
