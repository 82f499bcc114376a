/*
 * Shows the details of one normal device policy passed in through the intent. onCreate finds the
 * views, reads a DevicePolicyItem from the POLICY_DATA extra and copies its fields into text
 * views. It rewrites the expiry and purchase dates from month-first to day-first, and falls back
 * to the raw text when a date can't be parsed.
 */
package com.example.securedevice.reports_pack.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;
import app.insurance.response.DevicePolicyItem;

import com.securedevice.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PolicyDetailsActivity extends AppCompatActivity {
    public TextView policyNoView, policyDateView, policyNameView, deviceTypeView, planValidityView, policyPriceView,planExpiryView, deviceNameView, imeiView, devicePriceView, purchaseDateView;
    public DevicePolicyItem policy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.layout_policydetails, "Policy Details", true, true);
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
        // The caller must put a DevicePolicyItem under POLICY_DATA. Any other type fails the cast
        // with a ClassCastException, and a missing extra leaves policy null, so the next line
        // throws.
        policy = (DevicePolicyItem) getIntent().getSerializableExtra("POLICY_DATA");
        policyNoView.setText(policy.getPolicyId());
        // The header date shows the purchase date as received. Only purchaseDateView below gets
        // the day-first form.
        policyDateView.setText(policy.getPurchaseDate());
        policyNameView.setText(policy.getPlanName());
        deviceTypeView.setText(policy.getDeviceType());
        planValidityView.setText(policy.getPlanValidity());
        policyPriceView.setText(policy.getPlanMrp() +" INR");

        // The input uses 12-hour time with an AM/PM marker, matched against the default locale.
        // The output keeps the time but puts the day before the month. getExpiresDate must match
        // this pattern to be reformatted; otherwise it is shown as sent.
        SimpleDateFormat readFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");
        // SimpleDateFormat is lenient by default, so out-of-range parts roll over rather than
        // fail. A month of 13 parses as January of the next year and is shown reformatted, not
        // raw.
        Date expiry = null;
        try {
            expiry = readFormat.parse(policy.getExpiresDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy, hh:mm:ss aaa");
        // DateFormat.parse either returns a date or throws, so expiry is still null only when
        // parsing failed, and only then is the raw string shown.
        String expDate = expiry == null ? policy.getExpiresDate() : output.format(expiry);
        planExpiryView.setText(expDate);

        // Brand and model are joined with a hyphen, and the prices get an INR suffix, by plain
        // string concatenation.
        deviceNameView.setText(policy.getBrandName() + "-" + policy.getModelName());
        imeiView.setText("IMEI: " + policy.getImeiNumber());
        devicePriceView.setText(policy.getPurchaseAmount() +" INR");
        // Date-only version of the same conversion: month/day/year in, day/month/year out, so day
        // and month swap places. getPurchaseDate must match this pattern.
        // Otherwise it is shown as sent.
        SimpleDateFormat purchaseReadFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date purchase = null;
        try {
            purchase = purchaseReadFormat.parse(policy.getPurchaseDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat purchaseOutputFormat  = new SimpleDateFormat("dd/MM/yyyy");
        String purchaseDate = purchase == null ? policy.getPurchaseDate() : purchaseOutputFormat.format(purchase);
        purchaseDateView.setText("Purchase Date: "+purchaseDate);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
