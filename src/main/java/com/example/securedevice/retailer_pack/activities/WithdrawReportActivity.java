/*
 * Retailer screen that lists withdrawals for a date range. onCreate binds the views and sets both
 * date fields to today's date. When the network is up it requests the report at once, then
 * attaches listeners from app.retailer.handlers. The static getters and the static
 * loadWithdrawReport expose the fields and the request to those classes. Each request builds its
 * own query string and progress dialog and hands the reply to WithdrawReportResponseCallback.
 */
package com.example.securedevice.retailer_pack.activities;

import com.securedevice.app.PrefManager;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;
import app.device.core.retailer.api.ApiService;
import app.dialog.ConnectionUtils;
import app.main.core.DialogHelper;
import app.retailer.handlers.WithdrawFromDateClickListener;
import app.retailer.handlers.WithdrawReportResponseCallback;
import app.retailer.handlers.WithdrawTextWatcher;
import app.retailer.handlers.WithdrawToDateClickListener;

import com.securedevice.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

/**
 * Withdraw report screen, the twin of EarningsActivity: the same date range and mobile filter,
 * the rows shown by WithdrawReportAdapter. Fields are public and mirrored by static accessors for
 * the Withdraw* classes in app.retailer.handlers.
 */
public class WithdrawReportActivity extends AppCompatActivity {
    public RecyclerView reportList;
    public EditText fromDateField;
    public EditText toDateField;
    public EditText mobileInput;
    public View emptyLayout;
    public TextView emptyView;
    /**
     * Starts empty, and the first request sends that as the filter value.
     */
    public String mobileNumber = "";
    /**
     * calendar, year, month and day are read once in onCreate from the current date. Nothing in
     * this class updates them later; they are exposed through getYear, getMonth and getDay.
     */
    public Calendar calendar;
    public int year;
    public int month;
    public int day;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_withdraw_report, "Withdraw Report", true, true);

        reportList = findViewById(R.id.recycle_transactions);
        fromDateField = findViewById(R.id.text_fromdate);
        toDateField = findViewById(R.id.text_todate);
        mobileInput = findViewById(R.id.edit_mobile_no);
        // Named emptyLayout, but bound to the no-data image view.
        emptyLayout = findViewById(R.id.image_noData);
        emptyView = findViewById(R.id.empty_view);

        // Hidden as on the earnings screen, so mobileNumber keeps its initial value.
        mobileInput.setVisibility(View.GONE);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Zero-based, as DatePickerDialog expects; the text below adds one.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        reportList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Month 2 and day 5 give "3/5/" followed by the year, month first and with no zero
        // padding.
        fromDateField.setText((month + 1) + "/" + day + "/" + year);
        toDateField.setText((month + 1) + "/" + day + "/" + year);

        // Offline, only the poor connection dialog appears and no request is made. The listeners
        // below are still attached.
        if (!ConnectionUtils.isNetworkConnected(this)) {
            ConnectionUtils.showPoorConnectionDialog(this);
        } else {
            // The request uses the text just written, so on first load both bounds are today.
            loadWithdrawReport(fromDateField.getText().toString(), toDateField.getText().toString(), mobileNumber);
        }

        fromDateField.setOnClickListener(new WithdrawFromDateClickListener(this));
        toDateField.setOnClickListener(new WithdrawToDateClickListener(this));
        mobileInput.addTextChangedListener(new WithdrawTextWatcher(this));
    }

    // Static accessors used by the listener and callback classes.
    public static int getYear(WithdrawReportActivity activity) {
        return activity.year;
    }

    public static int getMonth(WithdrawReportActivity activity) {
        return activity.month;
    }

    public static int getDay(WithdrawReportActivity activity) {
        return activity.day;
    }

    public static EditText getFromDateField(WithdrawReportActivity activity) {
        return activity.fromDateField;
    }

    public static EditText getToDateField(WithdrawReportActivity activity) {
        return activity.toDateField;
    }

    public static EditText getMobileInput(WithdrawReportActivity activity) {
        return activity.mobileInput;
    }

    public static String getMobileNumber(WithdrawReportActivity activity) {
        return activity.mobileNumber;
    }

    public static RecyclerView getReportList(WithdrawReportActivity activity) {
        return activity.reportList;
    }

    public static View getEmptyLayout(WithdrawReportActivity activity) {
        return activity.emptyLayout;
    }

    public static TextView getEmptyView(WithdrawReportActivity activity) {
        return activity.emptyView;
    }

    /**
     * Static form of the request for callers that hold only the activity reference; it delegates
     * to the instance method.
     */
    public static void loadWithdrawReport(WithdrawReportActivity activity, String fromDate, String toDate, String mobile) {
        activity.loadWithdrawReport(fromDate, toDate, mobile);
    }

    /**
     * Like EarningsActivity.loadEarnings: its own progress dialog, all values URL-encoded.
     */
    public final void loadWithdrawReport(String fromDate, String toDate, String mobile) {
        // The token is read on every call, so a token saved later is used. A missing token becomes
        // an empty value.
        String token = PrefManager.getString(this, "token", "");
        // A new dialog is made per call, and the same instance goes to createService and to
        // WithdrawReportResponseCallback.
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);

        ApiService apiService = ActivityHelper.createService(progressDialog, ApiService.class);
        // URLEncoder turns each "/" of the date text into %2F and a space into "+", so no value
        // can split the query string.
        apiService.getWithdrawReport("WithdrawReport?token=" + encodeQueryValue(token)
                + "&fromdate=" + encodeQueryValue(fromDate)
                + "&todate=" + encodeQueryValue(toDate)
                + "&filter=" + encodeQueryValue(mobile))
                .enqueue(new WithdrawReportResponseCallback(this, progressDialog));
    }

    /**
     * Every Java platform must support UTF-8, so the catch only wraps a checked exception that
     * cannot occur in practice into an unchecked one.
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
        // Up navigation acts like Back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
