/*
 * Retrofit callback for the retailer's withdraw request on the dashboard. Each reply first closes
 * the progress dialog if it is open. A parsed reply always shows its message under the title
 * "Response". An unparsed one shows the HTTP status code as the title and the reason phrase as the
 * text.
 */
package app.retailer.handlers;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import app.dialog.ConnectionUtils;
import app.data.model2.WithdrawResponse;

import app.common.util.navigation.ActivityHelper;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Handles the withdraw reply. alertDialog is the withdraw dialog, and it is closed only on status
 * "1".
 */
public class WithdrawResponseCallback implements Callback<WithdrawResponse> {


    public final RetailerDashboardActivity dashboard;
    public final ProgressDialog progressDialog;
    /**
     * Unlike progressDialog it is used without a null check, so the caller must pass the open
     * withdraw dialog.
     */
    public final AlertDialog alertDialog;

    public WithdrawResponseCallback(RetailerDashboardActivity retailerDashboardActivity,
                                     ProgressDialog progressDialog, AlertDialog dialog) {
        dashboard = retailerDashboardActivity;
        this.progressDialog = progressDialog;
        this.alertDialog = dialog;
    }

    @Override
    public void onResponse(Call<WithdrawResponse> call,
                  Response<WithdrawResponse> response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (response.body() != null) {
            // On any other status the withdraw dialog stays open with the entered amount, and the
            // message is shown over it.
            if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                alertDialog.dismiss();
            }
            // This runs on every parsed reply, after the dismiss on success, so the message
            // appears whether or not the withdraw dialog closed.
            ConnectionUtils.showMessageDialog(dashboard, "Response", response.body().getMessage());
        } else {
            // Without response.body() the title is built from response.raw().code(), and the empty-string
            // prefix turns it into text.
            ConnectionUtils.showMessageDialog(dashboard, "" + response.raw().code(), response.raw().message());
        }
    }

    @Override
    public void onFailure(Call<WithdrawResponse> call,
                  Throwable error) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // A failure leaves the withdraw dialog open and passes the error to handleError with the
        // dashboard and the tag "Response".
        ActivityHelper.handleError(error, dashboard, "Response");
    }
}
