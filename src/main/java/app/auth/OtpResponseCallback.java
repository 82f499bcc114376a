/*
 * Retrofit callback whose onResponse and onFailure share one shape: close the activity's progress
 * dialog, then report. The four status-code branches do the same thing, so the status code never
 * changes what the user sees. Only whether body() is null decides the text. A transport failure is
 * passed to ActivityHelper.handleError instead.
 */
package app.auth;

import static app.common.util.navigation.ActivityHelper.handleError;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getProgressDialog;

import ralmeto.models.ResultStatus;
import app.dialog.ConnectionUtils;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

/**
 * Handles the reply to a resent forgot-password OTP: it closes the progress dialog if it is showing, then shows
 * one message dialog.
 */
public class OtpResponseCallback implements retrofit2.Callback<ResultStatus> {
    public final OtpVerificationActivity activity;
    public OtpResponseCallback(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override public void onResponse(retrofit2.Call<ResultStatus> call, retrofit2.Response<ResultStatus> response) {
        // Declared here because each branch below assigns only what it needs before the single
        // showMessageDialog call at the end.
        String title = "", message = "";
        if (response.body() != null) {
            // Whatever type getStatusCode() returns is compared by its toString() text.
            if (response.body().getStatusCode().toString().equals("0")) {
                // Each dismissal is guarded because the progress dialog may be null or already
                // closed by the time the reply arrives.
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }
            } else if (response.body().getStatusCode().toString().equals("1")) {
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }
            } else if (response.body().getStatusCode().toString().equals("2")) {
                if (getProgressDialog(activity)!= null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }
            } else {
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing())
                    getProgressDialog(activity).dismiss();
            }
            // When body() is present, the title stays empty and the text is body()'s message.
            message = response.body().getMessage();
        } else {
            // When body() is null, the text comes from raw().message() and the title from raw().code().
            if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                getProgressDialog(activity).dismiss();
            }
            message = response.raw().message().toString();
            // Example: a 404 reply with no body shows the title "404" and the raw HTTP status
            // message as text.
            title = response.raw().code() + "";
        }
        ConnectionUtils.showMessageDialog(activity, title, message);
    }

    @Override public void onFailure(retrofit2.Call<ResultStatus> call, Throwable throwable) {
        if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
            getProgressDialog(activity).dismiss();
        }
        // The label "Response" goes to handleError along with the throwable, and handleError
        // decides what is shown.
        handleError(throwable, activity, "Response");
    }
}
