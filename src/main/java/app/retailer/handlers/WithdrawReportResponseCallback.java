/*
 * Shows the withdraw report reply in WithdrawReportActivity once the progress dialog is dismissed.
 * On a success status the report list gets a new WithdrawReportAdapter over the returned data and
 * is shown, while the empty layout and text are hidden. Otherwise the list is hidden and the empty
 * state shows either the server message or, when there is no body, the raw error body text.
 * Failures go to ActivityHelper.handleError.
 */
package app.retailer.handlers;

import android.app.ProgressDialog;
import android.view.View;

import app.data.model2.WithdrawAmountResponse;
import app.ui.adapter.WithdrawReportAdapter;

import app.common.util.navigation.ActivityHelper;

import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;

public class WithdrawReportResponseCallback implements Callback<WithdrawAmountResponse> {
    public final ProgressDialog progressDialog;
    public final WithdrawReportActivity activity;

    public WithdrawReportResponseCallback(WithdrawReportActivity reportActivity, ProgressDialog dialog) {
        activity = reportActivity;
        progressDialog = dialog;
    }

    @Override
    public void onResponse(Call<WithdrawAmountResponse> call,
                  Response<WithdrawAmountResponse> response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (response.body() != null) {
            // The status is trimmed and compared case-insensitively, so " 1 " also counts as
            // success.
            if (response.body().getStatusCode().trim().equalsIgnoreCase("1")) {

                // Each successful reply builds a new adapter and sets it on the list, replacing
                // any earlier one instead of updating it.
                WithdrawReportAdapter adapter = new WithdrawReportAdapter(activity, response.body().getData());
                WithdrawReportActivity.getReportList(activity).setAdapter(adapter);
                WithdrawReportActivity.getReportList(activity).setVisibility(View.VISIBLE);
                WithdrawReportActivity.getEmptyLayout(activity).setVisibility(View.GONE);
                WithdrawReportActivity.getEmptyView(activity).setVisibility(View.GONE);
            } else {
                // A body with a non-success status takes the same empty-state layout as a missing
                // body, but shows the server's message.
                WithdrawReportActivity.getReportList(activity).setVisibility(View.GONE);
                WithdrawReportActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
                WithdrawReportActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                WithdrawReportActivity.getEmptyView(activity).setText(response.body().getMessage());
            }
        } else {
            WithdrawReportActivity.getReportList(activity).setVisibility(View.GONE);
            WithdrawReportActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
            WithdrawReportActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            // If response.errorBody().string() throws, the exception is only printed and the empty view keeps its
            // previous text.
            try {
                // errorBody().string() reads the whole error payload as text for display.
                WithdrawReportActivity.getEmptyView(activity).setText(response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<WithdrawAmountResponse> call,
                  Throwable t) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        ActivityHelper.handleError(t, activity, "Response");
    }
}
