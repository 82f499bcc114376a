/*
 * Fills EarningsActivity from the earnings report response and closes the progress dialog on every
 * outcome. A body with status code "1" shows the transactions list, the total credit and debit,
 * and a new StatementsAdapter over the body's data. Any other status hides the list and shows the
 * no-data image with the server message. With no body, the raw error body text is shown in the
 * same no-data state. Widgets are looked up each time through EarningsActivity's static getters.
 */
package app.retailer.handlers;

import android.app.ProgressDialog;
import android.view.View;

import com.example.securedevice.retailer_pack.activities.EarningsActivity;

import app.data.model2.EarningReportResponse;
import app.ui.adapter.StatementsAdapter;
import app.common.util.navigation.ActivityHelper;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;

public class EarningsResponseCallback implements Callback<EarningReportResponse> {

    public final EarningsActivity activity;
    /**
     * May be null; both callbacks check for this before dismissing.
     */
    public final ProgressDialog progressDialog;

    public EarningsResponseCallback(EarningsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<EarningReportResponse> call, Response<EarningReportResponse> response) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

        if (response.body() != null) {
            // getStatusCode() must not be null, since trim() is called on it. The test is trimmed
            // and case-insensitive, so " 1 " shows the list while "0" shows the message.
            if (response.body().getStatusCode().trim().equalsIgnoreCase("1")) {
                EarningsActivity.getTransactionsList(activity).setVisibility(View.VISIBLE);
                EarningsActivity.getCreditText(activity).setText("Total Credit: " + response.body().getTotalCredit());
                EarningsActivity.getDebitText(activity).setText("Total Debit: " + response.body().getTotalDebit());

                // A new adapter replaces any earlier one on each successful response.
                StatementsAdapter adapter = new StatementsAdapter(activity, response.body().getData());
                EarningsActivity.getTransactionsList(activity).setAdapter(adapter);
                EarningsActivity.getTransactionsList(activity).setVisibility(View.VISIBLE);
                EarningsActivity.getNoDataImage(activity).setVisibility(View.GONE);
                EarningsActivity.getEmptyView(activity).setVisibility(View.GONE);
            } else {
                EarningsActivity.getTransactionsList(activity).setVisibility(View.GONE);
                EarningsActivity.getNoDataImage(activity).setVisibility(View.VISIBLE);
                EarningsActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                EarningsActivity.getEmptyView(activity).setText(response.body().getMessage());
            }
        } else {
            // If reading response.errorBody() throws IOException, the status text keeps its earlier value
            // but is still made visible below.
            try {
                // No body: show the raw error body text
                EarningsActivity.getEmptyView(activity).setText(response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached when there is no body, as with a non-2xx status. It leaves the same no-data
            // state as the non-"1" branch above.
            EarningsActivity.getTransactionsList(activity).setVisibility(View.GONE);
            EarningsActivity.getNoDataImage(activity).setVisibility(View.VISIBLE);
            EarningsActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<EarningReportResponse> call, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // Retrofit calls this on a network or conversion failure. The error goes to
        // ActivityHelper.handleError with the label "Response".
        ActivityHelper.handleError(t, activity, "Response");
    }
}
