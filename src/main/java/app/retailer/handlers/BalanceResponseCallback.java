package app.retailer.handlers;

import android.app.ProgressDialog;

import app.dialog.ConnectionUtils;
import app.data.model2.MainWalletResponse;

import app.common.support.helper.ActivityHelper;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Puts the wallet amount into the dashboard's wallet text on status "1". Every other outcome ends
 * in a toast or a failure message.
 */
public class BalanceResponseCallback implements d_2<MainWalletResponse> {


    public final RetailerDashboardActivity dashboard;
    public final ProgressDialog progressDialog;

    public BalanceResponseCallback(RetailerDashboardActivity retailerDashboardActivity,
                                   ProgressDialog progressDialog) {
        dashboard = retailerDashboardActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(b_2<MainWalletResponse> call,
                  E<MainWalletResponse> response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (response.b != null) {
            // Any case of "1" counts, and the wallet text is left unchanged on other statuses.
            if (response.b.getStatusCode().equalsIgnoreCase("1")) {
                RetailerDashboardActivity.getWalletText(dashboard).setText(response.b.getMainWallet());
            } else {
                ConnectionUtils.showToast(dashboard, response.b.getMessage());
            }

        } else {
            // Without response.b the toast shows response.a.d.
            ConnectionUtils.showToast(dashboard, response.a.d);
        }
    }

    @Override
    public void a(b_2<MainWalletResponse> call,
                  Throwable error) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        ActivityHelper.showFailure(error, dashboard, "Response");
    }
}
