/*
 * Shows claim records for a date range, with two tabs and a search box. onCreate puts the current
 * date in both date fields, attaches the ClaimedRequest tab, date and search listeners, and clicks
 * the first tab so its listener runs during creation. requestClaimReport and requestPremiumReport
 * send a token-and-date query through RetailerApi, and ClaimedRequestCallback handles the
 * asynchronous answer. Those outside handlers read and set the activity's views, adapter and claim
 * list through the static accessors. filterClaims narrows what the adapter shows, working from the
 * stored full list.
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
import app.reports.adapter.ClaimAdapter;
import app.network.api2.RetailerApi;
import app.reports.listeners.ClaimSearchWatcher;
import app.reports.listeners.ClaimedRequestCallback;
import app.reports.listeners.ClaimedRequestFirstTabListener;
import app.reports.listeners.ClaimedRequestFromDateClickListener;
import app.reports.listeners.ClaimedRequestSecondTabListener;
import app.reports.listeners.ClaimedRequestToDateClickListener;
import app.insurance.response.ClaimItem;

import com.securedevice.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class ClaimedRequestActivity extends AppCompatActivity {
    public EditText fromDate, toDate, searchField;
    public TextView normalTab, premiumTab, emptyView;
    public RecyclerView transactionsList;
    /**
     * day, month and year are read once in onCreate from this calendar. month keeps Calendar's
     * zero-based value, where January is 0, and only the date text adds one.
     */
    public Calendar calendar;
    public int day, month, year;
    public ClaimAdapter adapter;
    public ImageView noDataImage;
    /**
     * Full result list as stored through setClaims. filterClaims reads it without changing it, so
     * each search starts from the complete set rather than from the last filtered view.
     */
    public List<ClaimItem> claims;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_claimed_request, "Claimed History", true,true);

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

        // Calendar.MONTH counts from 0, so 1 is added for display: a month value of 2 is written
        // as 3. The text is in M/D/YYYY form with no zero padding.
        fromDate.setText((month +1) +"/"+day+"/"+year);
        toDate.setText((month + 1) +"/"+day+"/"+year);

        transactionsList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        normalTab.setOnClickListener(new ClaimedRequestFirstTabListener(this));

        premiumTab.setOnClickListener(new ClaimedRequestSecondTabListener(this));

        // Runs the first tab's click listener once, as if it were tapped. It must come after the
        // setOnClickListener call above, or there would be no listener to run. It also runs before
        // the date and search listeners are attached.
        normalTab.performClick();

        fromDate.setOnClickListener(new ClaimedRequestFromDateClickListener(this));

        toDate.setOnClickListener(new ClaimedRequestToDateClickListener(this));

        searchField.addTextChangedListener(new ClaimSearchWatcher(this));
    }

    /**
     * Rebuilds the adapter's item list from claims, keeping an item when any of six fields
     * contains filterText, ignoring case. claims and adapter must already be set, because both are
     * used without null checks.
     */
    public final void  filterClaims(String filterText) {
        List<ClaimItem> filteredList = new ArrayList<ClaimItem> ();
        for (ClaimItem item : claims) {
            //if the existing elements contains the search input
            try {
                // Objects.toString turns a null field into an empty string, so that field just
                // fails to match. An empty filterText matches every item, because any string
                // contains the empty string. Example: the filter PEN keeps a claim whose status is
                // Pending.
                if (Objects.toString(item.getPolicyId(), "").toLowerCase().contains(filterText.toLowerCase()) || Objects.toString(item.getClaimType(), "").toLowerCase().contains(filterText.toLowerCase()) || Objects.toString(item.getIssue(), "").toLowerCase().contains(filterText.toLowerCase()) || Objects.toString(item.getRecordId(), "").toLowerCase().contains(filterText.toLowerCase()) || Objects.toString(item.getStatus(), "").toLowerCase().contains(filterText.toLowerCase()) || Objects.toString(item.getIssueDescription(), "").toLowerCase().contains(filterText.toLowerCase())) {
                    filteredList.add(item);
                }
            } catch(Exception e) {
                // An exception from one item is printed and that item is left out. The loop goes
                // on with the rest.
                e.printStackTrace();
            }
        }
        // The filtered list replaces the adapter's items outright, and notifyDataSetChanged
        // redraws the whole list.
        adapter.items = filteredList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void requestClaimReport(String fromDate, String toDate) {
        // A missing token becomes an empty string, so the request still goes out with token= and
        // no value. The progress dialog built here is passed to both createService and the
        // callback.
        String token = PrefManager.getString(this,"token", "");
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);
        RetailerApi api = ActivityHelper.createService(progressDialog, RetailerApi.class);
        api.fetchClaimReport("ClaimRequestReport?token="+token+"&fromdate="+fromDate+"&todate="+toDate+"&policyNumber="
        ).enqueue(new ClaimedRequestCallback(this, progressDialog));
    }

    /**
     * Same query shape as requestClaimReport, but for the premium endpoint, answered by
     * ClaimedRequestCallback as well.
     */
    public final void requestPremiumReport(String fromDate, String toDate) {
        String token = PrefManager.getString(this, "token", "");
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);
        RetailerApi api = ActivityHelper.createService(progressDialog, RetailerApi.class);
        // Premium claims go through the same fetchClaimReport call as normal ones. Only the path
        // segment before the query differs.
        api.fetchClaimReport("ClaimRequestPremiumReport?token="+token+"&fromdate="+fromDate+"&todate="+toDate+"&policyNumber="
        ).enqueue(new ClaimedRequestCallback(this, progressDialog));
    }

    // Accessors used by the tab, date, search and response handlers
    public static TextView getNormalTab(ClaimedRequestActivity activity) {
        return activity.normalTab;
    }

    /**
     * The setters return their argument, so a handler can store a value and use it in one
     * expression.
     */
    public static ClaimAdapter setAdapter(ClaimedRequestActivity activity, ClaimAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static List<ClaimItem> setClaims(ClaimedRequestActivity activity, List<ClaimItem> claims) {
        activity.claims = claims;
        return claims;
    }

    public static void applyFilter(ClaimedRequestActivity activity, String filterText) {
        activity.filterClaims(filterText);
    }

    public static void runClaimReport(ClaimedRequestActivity activity, String fromDate, String toDate) {
        activity.requestClaimReport(fromDate, toDate);
    }

    public static TextView getPremiumTab(ClaimedRequestActivity activity) {
        return activity.premiumTab;
    }

    public static void runPremiumReport(ClaimedRequestActivity activity, String fromDate, String toDate) {
        activity.requestPremiumReport(fromDate, toDate);
    }

    public static List<ClaimItem> getClaims(ClaimedRequestActivity activity) {
        return activity.claims;
    }

    public static ClaimAdapter getAdapter(ClaimedRequestActivity activity) {
        return activity.adapter;
    }

    public static RecyclerView getTransactionsList(ClaimedRequestActivity activity) {
        return activity.transactionsList;
    }

    public static ImageView getNoDataImage(ClaimedRequestActivity activity) {
        return activity.noDataImage;
    }

    public static TextView getEmptyView(ClaimedRequestActivity activity) {
        return activity.emptyView;
    }

    public static EditText getFromDate(ClaimedRequestActivity activity) {
        return activity.fromDate;
    }

    public static EditText getToDate(ClaimedRequestActivity activity) {
        return activity.toDate;
    }

    public static int getYear(ClaimedRequestActivity activity) {
        return activity.year;
    }

    /**
     * Returns the zero-based month captured in onCreate, not a value read again from the calendar.
     */
    public static int getMonth(ClaimedRequestActivity activity) {
        return activity.month;
    }

    public static int getDay(ClaimedRequestActivity activity) {
        return activity.day;
    }
}
