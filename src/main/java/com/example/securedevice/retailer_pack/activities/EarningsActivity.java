/*
 * Shows a retailer's earnings report for a date range. On creation it fills both date fields with
 * today's date and, when a network is available, requests the report through loadEarnings, which
 * hands the response to EarningsResponseCallback together with a progress dialog. The date click
 * listeners and the mobile-number text watcher receive the activity and reach its views, date
 * parts and loadEarnings through the public static accessors. Those fields are therefore state
 * shared between the activity and the handler classes. Every query value is URL-encoded before it
 * is joined into the request path.
 */
package com.example.securedevice.retailer_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.core.DialogHelper;
import app.dialog.ConnectionUtils;
import app.device.core.retailer.api.ApiService;
import app.retailer.handlers.EarningsFromDateClickListener;
import app.retailer.handlers.EarningsResponseCallback;
import app.retailer.handlers.EarningsTextWatcher;
import app.retailer.handlers.EarningsToDateClickListener;
import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class EarningsActivity extends AppCompatActivity {
    public RecyclerView transactionsList;
    public EditText fromDateInput;
    public EditText toDateInput;
    public EditText mobileInput;
    public TextView creditText;
    public TextView debitText;
    public ImageView noDataImage;
    public TextView emptyView;
    /**
     * Sent as the filter query value and starts empty; getMobileNumber returns this field, not the
     * text typed into mobileInput.
     */
    public String filter = "";
    public Calendar calendar;
    /**
     * year, month and day hold the date read at creation and are handed to the handler classes
     * through getYear, getMonth and getDay; month stays zero-based, as Calendar returns it.
     */
    public int year;
    public int month;
    public int day;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_earnings, "Earning", true, true);

        transactionsList = findViewById(R.id.recycle_transactions);
        LinearLayout fromDateLayout = findViewById(R.id.layout_fromdate);
        LinearLayout toDateLayout = findViewById(R.id.layout_todate);
        fromDateInput = findViewById(R.id.text_fromdate);
        toDateInput = findViewById(R.id.text_todate);
        mobileInput = findViewById(R.id.edit_mobile_no);
        creditText = findViewById(R.id.text_credit_amt);
        debitText = findViewById(R.id.text_debit_amt);
        noDataImage = findViewById(R.id.image_noData);
        emptyView = findViewById(R.id.empty_view);

        // The mobile field is hidden, though its text watcher is still attached at the end of
        // onCreate.
        mobileInput.setVisibility(View.GONE);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        transactionsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Calendar.MONTH counts from 0, so 1 is added: January gives month 0 and text starting
        // "1/". No part is zero-padded, so day 7 stays "7".
        fromDateInput.setText((month + 1) + "/" + day + "/" + year);
        toDateInput.setText((month + 1) + "/" + day + "/" + year);

        // With no connection only the dialog is shown and nothing is loaded; the click listeners
        // and text watcher below are attached in either case.
        if (!ConnectionUtils.isNetworkConnected(this)) {
            ConnectionUtils.showPoorConnectionDialog(this);
        } else {
            loadEarnings(fromDateInput.getText().toString(), toDateInput.getText().toString(), filter);
        }

        fromDateInput.setOnClickListener(new EarningsFromDateClickListener(this));
        toDateInput.setOnClickListener(new EarningsToDateClickListener(this));
        mobileInput.addTextChangedListener(new EarningsTextWatcher(this));
    }

    // Static accessors used by the listener and callback classes.
    public static EditText getFromDateInput(EarningsActivity activity) {
        return activity.fromDateInput;
    }

    public static void loadEarnings(EarningsActivity activity, String fromDate, String toDate, String filterValue) {
        activity.loadEarnings(fromDate, toDate, filterValue);
    }

    public static EditText getToDateInput(EarningsActivity activity) {
        return activity.toDateInput;
    }

    public static TextView getDebitText(EarningsActivity activity) {
        return activity.debitText;
    }

    public static ImageView getNoDataImage(EarningsActivity activity) {
        return activity.noDataImage;
    }

    public static TextView getEmptyView(EarningsActivity activity) {
        return activity.emptyView;
    }

    public static String getMobileNumber(EarningsActivity activity) {
        return activity.filter;
    }

    public static int getYear(EarningsActivity activity) {
        return activity.year;
    }

    public static int getMonth(EarningsActivity activity) {
        return activity.month;
    }

    public static int getDay(EarningsActivity activity) {
        return activity.day;
    }

    public static EditText getMobileInput(EarningsActivity activity) {
        return activity.mobileInput;
    }

    public static RecyclerView getTransactionsList(EarningsActivity activity) {
        return activity.transactionsList;
    }

    public static TextView getCreditText(EarningsActivity activity) {
        return activity.creditText;
    }

    /**
     * Each call reads the saved token, with an empty default, and builds a new progress dialog.
     * That dialog goes to both the service factory and the callback, so every request has its own
     * dialog.
     */
    public final void loadEarnings(String fromDate, String toDate, String filterValue) {
        String token = PrefManager.getString(this, "token", "");
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);

        ApiService apiService = ActivityHelper.createService(progressDialog, ApiService.class);
        // Each value is encoded, so a date such as "1/7/..." is sent with "%2F" in place of each
        // slash and cannot split the query string.
        apiService.getEarnings("EarningsReport?token=" + encodeQueryValue(token)
                + "&fromdate=" + encodeQueryValue(fromDate)
                + "&todate=" + encodeQueryValue(toDate)
                + "&filter=" + encodeQueryValue(filterValue))
                .enqueue(new EarningsResponseCallback(this, progressDialog));
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the checked exception is rethrown
     * unchecked instead of being declared on every caller.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as the back key, and returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
