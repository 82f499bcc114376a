/*
 * Shows the user's device policies for a date range, with a normal tab, a premium tab and a search
 * box. onCreate puts the current date in both date fields, attaches the MyPolicies tab, date and
 * search listeners, then clicks the first tab so its handler runs during creation.
 * requestPolicyReport and requestPremiumPolicyReport send token-and-date queries through
 * RetailerApi, each with its own endpoint method and callback. Normal and premium results live in
 * separate list and adapter fields, which outside handlers set and read through the static
 * accessors. filterPolicies searches only the normal list.
 */
package com.example.securedevice.reports_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;
import app.main.core.DialogHelper;
import app.reports.adapter.PolicyAdapter;
import app.reports.adapter.PremiumPolicyAdapter;
import app.network.api2.RetailerApi;
import app.reports.listeners.MyPoliciesCallback;
import app.reports.listeners.MyPoliciesFirstTabListener;
import app.reports.listeners.MyPoliciesFromDateClickListener;
import app.reports.listeners.MyPoliciesPremiumCallback;
import app.reports.listeners.MyPoliciesSecondTabListener;
import app.reports.listeners.MyPoliciesToDateClickListener;
import app.reports.listeners.PolicySearchWatcher;
import app.insurance.response.DevicePolicyItem;
import app.insurance.response.PremiumPolicyItem;

import com.securedevice.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyPoliciesActivity extends AppCompatActivity {
    public EditText fromDate, toDate, searchField;
    public TextView normalTab, premiumTab, emptyView;
    public RecyclerView transactionsList;
    public Calendar calendar;
    /**
     * Read once in onCreate. month keeps Calendar's zero-based value, and only the displayed text
     * adds one.
     */
    public int day, month, year;
    /**
     * Unfiltered normal policies as stored through setPolicies. filterPolicies reads from this
     * list and never changes it.
     */
    public List<DevicePolicyItem> policies;
    public PolicyAdapter adapter;
    /**
     * Premium results and their adapter are kept apart from the normal ones, and filterPolicies
     * neither reads nor changes them.
     */
    public List<PremiumPolicyItem> premiumPolicies;
    public PremiumPolicyAdapter premiumAdapter;
    public ImageView noDataImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_my_policies, "My Policies", true, true);
        transactionsList = findViewById(R.id.recycle_transactions);
        LinearLayout layoutFromDate = findViewById(R.id.layout_fromdate);
        LinearLayout layoutToDate = findViewById(R.id.layout_todate);
        fromDate = findViewById(R.id.text_fromdate);
        toDate = findViewById(R.id.text_todate);
        TextView textNoContent = findViewById(R.id.text_no_content);
        searchField = findViewById(R.id.text_search);
        normalTab = findViewById(R.id.text_normal);
        premiumTab = findViewById(R.id.text_premium);
        noDataImage = findViewById(R.id.image_noData);
        emptyView = findViewById(R.id.empty_view);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar's month is zero-based, so 1 is added: a stored month of 11 appears as 12. Both
        // fields start on the same day, which gives a one-day range.
        fromDate.setText((month + 1) + "/" + day + "/" + year);
        toDate.setText((month + 1) + "/" + day + "/" + year);

        transactionsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        normalTab.setOnClickListener(new MyPoliciesFirstTabListener(this));

        premiumTab.setOnClickListener(new MyPoliciesSecondTabListener(this));

        // Runs the first tab's listener once, as if tapped. The listener must be attached first,
        // and the click happens before the date and search listeners are attached.
        normalTab.performClick();

        fromDate.setOnClickListener(new MyPoliciesFromDateClickListener(this));

        toDate.setOnClickListener(new MyPoliciesToDateClickListener(this));


        searchField.addTextChangedListener(new PolicySearchWatcher(this));

    }

    /**
     * Builds a new list of normal policies where any of six fields contains filterText, ignoring
     * case, and gives it to adapter. Each call starts from the full policies list, so deleting
     * characters widens the result again. An empty filterText keeps every item.
     */
    public final void filterPolicies(String filterText) {
        List<DevicePolicyItem> filteredList = new ArrayList<DevicePolicyItem>();
        // policies and adapter must be set first. Each of the six getters in the condition must
        // return a non-null string, because toLowerCase is called on it directly, with no null
        // substitution and no catch.
        for (DevicePolicyItem item : policies) {
            //if the existing elements contains the search input
            if (item.getPolicyId().toLowerCase().contains(filterText.toLowerCase())
                    || item.getAmount().toLowerCase().contains(filterText.toLowerCase())
                    || item.getTxnStatus().toLowerCase().contains(filterText.toLowerCase())
                    || item.getModelName().toLowerCase().contains(filterText.toLowerCase())
                    || item.getImeiNumber().toLowerCase().contains(filterText.toLowerCase())
                    || item.getPlanName().toLowerCase().contains(filterText.toLowerCase())) {
                filteredList.add(item);

            }
        }
        // Only the normal adapter gets the filtered list. Whatever premiumAdapter holds stays as
        // it was.
        adapter.items = filteredList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void requestPolicyReport(String fromDate, String toDate) {
        // A missing token becomes an empty string. The new progress dialog is passed to both
        // createService and MyPoliciesCallback.
        String token = PrefManager.getString(this,"token", "");
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);
        RetailerApi api = ActivityHelper.createService(progressDialog, RetailerApi.class);
        // The normal report uses fetchPolicyReport and MyPoliciesCallback, and sends policyNumber
        // with an empty value.
        api.fetchPolicyReport("PolicyDetails?token=" + token + "&fromdate=" + fromDate + "&todate=" + toDate + "&policyNumber=")
                .enqueue(new MyPoliciesCallback(this, progressDialog));
    }

    /**
     * Premium counterpart of requestPolicyReport. It goes through fetchPremiumPolicyReport and is
     * answered by MyPoliciesPremiumCallback.
     */
    public final void requestPremiumPolicyReport(String fromDate, String toDate) {
        String token = PrefManager.getString(this,"token", "");
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);
        RetailerApi api = ActivityHelper.createService(progressDialog, RetailerApi.class);
        api.fetchPremiumPolicyReport("PolicyDetailsPremium?token=" + token + "&fromdate=" + fromDate + "&todate=" + toDate + "&policyNumber="
        ).enqueue(new MyPoliciesPremiumCallback(this, progressDialog));
    }

    // Accessors used by the tab, date, search and response handlers
    public static TextView getNormalTab(MyPoliciesActivity activity) {
        return activity.normalTab;
    }

    /**
     * The setters return their argument, so a handler can store a value and use it in the same
     * expression.
     */
    public static PolicyAdapter setAdapter(MyPoliciesActivity activity, PolicyAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static PremiumPolicyAdapter setPremiumAdapter(MyPoliciesActivity activity, PremiumPolicyAdapter premiumAdapter) {
        activity.premiumAdapter = premiumAdapter;
        return premiumAdapter;
    }

    public static List<DevicePolicyItem> setPolicies(MyPoliciesActivity activity, List<DevicePolicyItem> policies) {
        activity.policies = policies;
        return policies;
    }

    public static void applyFilter(MyPoliciesActivity activity, String filterText) {
        activity.filterPolicies(filterText);
    }

    public static void runPolicyReport(MyPoliciesActivity activity, String fromDate, String toDate) {
        activity.requestPolicyReport(fromDate, toDate);
    }

    public static TextView getPremiumTab(MyPoliciesActivity activity) {
        return activity.premiumTab;
    }

    public static List<PremiumPolicyItem> setPremiumPolicies(MyPoliciesActivity activity, List<PremiumPolicyItem> premiumPolicies) {
        activity.premiumPolicies = premiumPolicies;
        return premiumPolicies;
    }

    public static void runPremiumPolicyReport(MyPoliciesActivity activity, String fromDate, String toDate) {
        activity.requestPremiumPolicyReport(fromDate, toDate);
    }

    public static List<DevicePolicyItem> getPolicies(MyPoliciesActivity activity) {
        return activity.policies;
    }

    public static PolicyAdapter getAdapter(MyPoliciesActivity activity) {
        return activity.adapter;
    }

    public static RecyclerView getTransactionsList(MyPoliciesActivity activity) {
        return activity.transactionsList;
    }

    public static ImageView getNoDataImage(MyPoliciesActivity activity) {
        return activity.noDataImage;
    }

    public static TextView getEmptyView(MyPoliciesActivity activity) {
        return activity.emptyView;
    }

    public static List<PremiumPolicyItem> getPremiumPolicies(MyPoliciesActivity activity) {
        return activity.premiumPolicies;
    }

    public static PremiumPolicyAdapter getPremiumAdapter(MyPoliciesActivity activity) {
        return activity.premiumAdapter;
    }

    public static EditText getFromDate(MyPoliciesActivity activity) {
        return activity.fromDate;
    }

    public static EditText getToDate(MyPoliciesActivity activity) {
        return activity.toDate;
    }

    public static int getYear(MyPoliciesActivity activity) {
        return activity.year;
    }

    /**
     * Returns the zero-based month captured in onCreate.
     */
    public static int getMonth(MyPoliciesActivity activity) {
        return activity.month;
    }

    public static int getDay(MyPoliciesActivity activity) {
        return activity.day;
    }
}
