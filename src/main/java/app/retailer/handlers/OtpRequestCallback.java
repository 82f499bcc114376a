/*
 * Handles a reply whose success leads to OTP verification. The dashboard's progress dialog, read
 * through RetailerDashboardActivity.getProgressDialog, is dismissed on every path. On status "1"
 * it sets ConnectionUtils.otpPurpose to "2" and opens OtpVerificationActivity, passing the stored
 * password as the CHANGE_USER extra. A body with any other status shows its message in a dialog, a
 * missing body shows the HTTP code and message, and a failure toasts the exception text.
 */
package app.retailer.handlers;

import android.content.Intent;

import ralmeto.models.ResultStatus;

import app.dialog.ConnectionUtils;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Handles the reply to a request sent from the retailer dashboard. currentPassword is carried
 * through to the OTP screen.
 */
public class OtpRequestCallback implements Callback<ResultStatus> {

    public final RetailerDashboardActivity dashboard;
    public final String currentPassword;

    public OtpRequestCallback(RetailerDashboardActivity dashboardActivity, String password) {
        dashboard = dashboardActivity;
        currentPassword = password;
    }

    @Override
    public void onResponse(Call<ResultStatus> call,
                  Response<ResultStatus> response) {
        // The getter is called again for each check and for dismiss, so the dialog object is read
        // from the dashboard at reply time.
        if (RetailerDashboardActivity.getProgressDialog(dashboard) != null && RetailerDashboardActivity.getProgressDialog(dashboard).isShowing())
            RetailerDashboardActivity.getProgressDialog(dashboard).dismiss();
        if (response.body() == null) {
            // Concatenating with "" turns the HTTP status code into the dialog title; for example
            // 500 becomes "500".
            ConnectionUtils.showMessageDialog(dashboard, "" + response.raw().code(), response.raw().message());
            return;
        }
        // The status is turned into a string and compared exactly and case-sensitively with "1".
        if (response.body().getStatusCode().toString().equals("1")) {
            // This static value is set before startActivity, so it is already in place when the
            // OTP screen is created.
            ConnectionUtils.otpPurpose = "2";
            Intent intent = new Intent(dashboard, OtpVerificationActivity.class);
            intent.putExtra("CHANGE_USER", currentPassword);
            dashboard.startActivity(intent);
        } else {
            ConnectionUtils.showMessageDialog(dashboard, "", response.body().getMessage());
        }
    }

    /**
     * On this path the progress dialog is closed and the error is shown.
     */
    @Override
    public void onFailure(Call<ResultStatus> call,
                  Throwable error) {
        if (RetailerDashboardActivity.getProgressDialog(dashboard) != null && RetailerDashboardActivity.getProgressDialog(dashboard).isShowing())
            RetailerDashboardActivity.getProgressDialog(dashboard).dismiss();
        // String.valueOf turns a null exception message into the text "null" rather than passing
        // null to the toast.
        ConnectionUtils.showToast(dashboard, String.valueOf(error.getMessage()));
    }
}
