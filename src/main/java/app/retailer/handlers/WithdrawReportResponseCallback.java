package app.retailer.handlers;

import android.app.ProgressDialog;
import android.view.View;

import app.data.model2.WithdrawAmountResponse;
import app.ui.adapter.WithdrawReportAdapter;

import app.common.support.helper.ActivityHelper;

import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;

import h.E;
import h.b_2;
import h.d_2;

import java.io.IOException;

/**
 * Shows the withdraw report. Each branch sets the list and both empty views, so the list and the
 * empty state are not shown together.
 */
public class WithdrawReportResponseCallback implements d_2<WithdrawAmountResponse> {
    public final ProgressDialog progressDialog;
    public final WithdrawReportActivity activity;

    public WithdrawReportResponseCallback(WithdrawReportActivity reportActivity, ProgressDialog dialog) {
        activity = reportActivity;
        progressDialog = dialog;
    }

    @Override
    public void a(b_2<WithdrawAmountResponse> call,
                  E<WithdrawAmountResponse> response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (response.b != null) {
            // The status is trimmed and compared case-insensitively, so a status of " 1" is still
            // treated as success.
            if (response.b.getStatusCode().trim().equalsIgnoreCase("1")) {

                // A new adapter replaces the old one on every successful load.
                WithdrawReportAdapter adapter = new WithdrawReportAdapter(activity, response.b.getData());
                WithdrawReportActivity.getReportList(activity).setAdapter(adapter);
                WithdrawReportActivity.getReportList(activity).setVisibility(View.VISIBLE);
                WithdrawReportActivity.getEmptyLayout(activity).setVisibility(View.GONE);
                WithdrawReportActivity.getEmptyView(activity).setVisibility(View.GONE);
            } else {
                WithdrawReportActivity.getReportList(activity).setVisibility(View.GONE);
                WithdrawReportActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
                WithdrawReportActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                WithdrawReportActivity.getEmptyView(activity).setText(response.b.getMessage());
            }
        } else {
            WithdrawReportActivity.getReportList(activity).setVisibility(View.GONE);
            WithdrawReportActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
            WithdrawReportActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            // If response.c.m() throws, the exception is only printed and the empty view keeps its
            // previous text.
            try {
                WithdrawReportActivity.getEmptyView(activity).setText(response.c.m());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void a(b_2<WithdrawAmountResponse> call,
                  Throwable t) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        ActivityHelper.showFailure(t, activity, "Response");
    }
}
