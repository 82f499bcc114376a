/*
 * Shows the details of one premium policy received through the intent, including a plan
 * description that the normal details screen lacks. onCreate reads a PremiumPolicyItem from the
 * POLICY_DATA extra and fills the text views. It rewrites the expiry and purchase dates from
 * month-first to day-first, and keeps the raw text when a date can't be parsed.
 */
package com.example.securedevice.reports_pack.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;
import app.insurance.response.PremiumPolicyItem;

import com.securedevice.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PremiumPolicyDetailsActivity extends AppCompatActivity {
    public TextView policyNoView, policyDateView, policyNameView, deviceTypeView, planValidityView, policyPriceView,planExpiryView, deviceNameView, imeiView, devicePriceView, purchaseDateView, planDescriptionView;
    public PremiumPolicyItem policy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.layout_premiumdetails, "Policy Details", true, true);
        policyNoView = findViewById(R.id.TextPolicyNo);
        policyDateView = findViewById(R.id.TextPolicyDate);
        policyNameView = findViewById(R.id.TextPolicyName);
        deviceTypeView = findViewById(R.id.TextDeviceType);
        planValidityView = findViewById(R.id.TextPlanValidity);
        policyPriceView = findViewById(R.id.TextPolicyPrice);
        planExpiryView = findViewById(R.id.TextPlanExpiryDate);
        ImageView renewPolicy = findViewById(R.id.BtnRenewPolicy);
        deviceNameView = findViewById(R.id.TextDeviceName);
        imeiView = findViewById(R.id.TextImeiNo);
        devicePriceView = findViewById(R.id.TextDevicePrice);
        purchaseDateView = findViewById(R.id.TextPurchaseDate);
        planDescriptionView = findViewById(R.id.TextPlanDescription);
        // The caller must put a PremiumPolicyItem under POLICY_DATA. Another type fails the cast,
        // and a missing extra leaves policy null, so the next line throws.
        policy = (PremiumPolicyItem) getIntent().getSerializableExtra("POLICY_DATA");
        policyNoView.setText(policy.getPolicyId());
        // The header date is the purchase date as received, not reformatted.
        policyDateView.setText(policy.getPurchaseDate());
        policyNameView.setText(policy.getPlanName());
        deviceTypeView.setText(policy.getDeviceType());
        planValidityView.setText(policy.getPlanValidity());
        planDescriptionView.setText(policy.getDescriptions());
        policyPriceView.setText(policy.getPlanMrp() +" INR");

        // Same conversion as for normal policies: 12-hour time with an AM/PM marker from the
        // default locale, with month and day swapped on output. getExpiresDate must match this
        // pattern to be reformatted; otherwise it is shown as sent.
        SimpleDateFormat readFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");
        SimpleDateFormat output;
        Date expiry = null;
        try {
            // If parse throws, control jumps to the catch before setText runs, and the catch shows
            // the raw expiry text instead. Because parsing is lenient, out-of-range values such as
            // day 32 roll into the next month rather than reaching the catch.
            expiry = readFormat.parse(policy.getExpiresDate());
            output = new SimpleDateFormat("dd/MM/yyyy, hh:mm:ss aaa");
            String expDate = output.format(expiry);
            planExpiryView.setText(expDate);
        } catch (ParseException e) {
            e.printStackTrace();
            output = new SimpleDateFormat("dd/MM/yyyy, hh:mm:ss aaa");
            String expDate = policy.getExpiresDate();
            planExpiryView.setText(expDate);
        }

        deviceNameView.setText(policy.getBrandName() + "-" + policy.getModelName());
        imeiView.setText("IMEI: " + policy.getImeiNumber());
        devicePriceView.setText(policy.getPurchaseAmount() +" INR");
        SimpleDateFormat purchaseReadFormat = new SimpleDateFormat("MM/dd/yyyy");
        // The raw purchase date is written first so it stays if parsing fails, and the try below
        // overwrites it only when parse succeeds. Example: 03/07/YYYY is shown as 07/03/YYYY.
        purchaseDateView.setText("Purchase Date: "+policy.getPurchaseDate());
        try {
            Date purchase = purchaseReadFormat.parse(policy.getPurchaseDate());
            purchaseDateView.setText("Purchase Date: "+new SimpleDateFormat("dd/MM/yyyy").format(purchase));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
