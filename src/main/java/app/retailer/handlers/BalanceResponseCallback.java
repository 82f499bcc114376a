/*
 * Handles the reply to the dashboard's main-wallet request. It first closes the progress dialog
 * passed in. On status "1" it writes the main wallet value into the dashboard's wallet text; any
 * other status toasts the server message. A reply without a body toasts the HTTP message, and a
 * transport failure is passed to ActivityHelper.handleError.
 */
package app.retailer.handlers;

import android.app.ProgressDialog;

import app.dialog.ConnectionUtils;
import app.data.model2.MainWalletResponse;

import app.common.util.navigation.ActivityHelper;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BalanceResponseCallback implements Callback<MainWalletResponse> {


    public final RetailerDashboardActivity dashboard;
    public final ProgressDialog progressDialog;

    public BalanceResponseCallback(RetailerDashboardActivity retailerDashboardActivity,
                                   ProgressDialog progressDialog) {
        dashboard = retailerDashboardActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<MainWalletResponse> call,
                  Response<MainWalletResponse> response) {
        // The dialog may be null or already closed, so it is dismissed only when it exists and is
        // still showing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (response.body() != null) {
            // getStatusCode() must be non-null here because equalsIgnoreCase is called on it; any
            // value other than "1" counts as failure.
            if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                RetailerDashboardActivity.getWalletText(dashboard).setText(response.body().getMainWallet());
            } else {
                ConnectionUtils.showToast(dashboard, response.body().getMessage());
            }

        } else {
            // Without response.body() the toast shows response.raw().message().
            ConnectionUtils.showToast(dashboard, response.raw().message());
        }
    }

    @Override
    public void onFailure(Call<MainWalletResponse> call,
                  Throwable error) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // The dialog is closed on this path as well, so a failed call never leaves the spinner
        // showing.
        ActivityHelper.handleError(error, dashboard, "Response");
    }
}
