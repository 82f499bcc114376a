package app.retailer.handlers;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import app.dialog.ConnectionUtils;
import app.data.model2.WithdrawResponse;

import app.common.support.helper.ActivityHelper;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Handles the withdraw reply. alertDialog is the withdraw dialog, and it is closed only on status
 * "1".
 */
public class DashboardResponseCallback implements d_2<WithdrawResponse> {


    public final RetailerDashboardActivity dashboard;
    public final ProgressDialog progressDialog;
    public final AlertDialog alertDialog;

    public DashboardResponseCallback(RetailerDashboardActivity retailerDashboardActivity,
                                     ProgressDialog progressDialog, AlertDialog dialog) {
        dashboard = retailerDashboardActivity;
        this.progressDialog = progressDialog;
        this.alertDialog = dialog;
    }

    @Override
    public void a(b_2<WithdrawResponse> call,
                  E<WithdrawResponse> response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (response.b != null) {
            // On any other status the withdraw dialog stays open with the entered amount, and the
            // message is shown over it.
            if (response.b.getStatusCode().equalsIgnoreCase("1")) {
                alertDialog.dismiss();
            }
            ConnectionUtils.showMessageDialog(dashboard, "Response", response.b.getMessage());
        } else {
            // Without response.b the title is built from response.a.c_4, and the empty-string
            // prefix turns it into text.
            ConnectionUtils.showMessageDialog(dashboard, "" + response.a.c_4, response.a.d);
        }
    }

    @Override
    public void a(b_2<WithdrawResponse> call,
                  Throwable error) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        ActivityHelper.showFailure(error, dashboard, "Response");
    }
}
