/*
 * Handles the reply to a document upload from DocUploadForKycActivity, closing its progress dialog
 * first on both reply and failure. A body with status code "1" toasts the server message, opens
 * MainActivity and finishes the upload screen. Any other code shows the message in a dialog, and a
 * missing body shows the HTTP reason phrase. A network or conversion failure goes to
 * ActivityHelper.handleError under the title "Response".
 */
package app.profile.listeners;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;

import ralmeto.models.LoginResponse;
import app.dialog.ConnectionUtils;
import app.common.util.navigation.ActivityHelper;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class DocUploadCallback implements Callback<LoginResponse> {
    private final DocUploadForKycActivity activity;

    public DocUploadCallback(DocUploadForKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }

        if (response.body() != null) {
            // Only the exact string "1" counts as success; any other value, e.g. "0", is shown as
            // an error.
            if (response.body().getStatusCode().equals("1")) {
                ConnectionUtils.showToast(activity, response.body().getMessage());
                ActivityHelper.startActivity(activity, MainActivity.class);
                // finish removes the upload screen, so it does not stay beneath MainActivity.
                activity.finish();
            } else {
                ConnectionUtils.showMessageDialog(activity, "Response", response.body().getMessage());
            }
        } else {
            ConnectionUtils.showMessageDialog(activity, "Response", response.raw().message().toString());
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }
}
