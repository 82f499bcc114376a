package app.profile.listeners;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;

import ralmeto.models.LoginResponse;
import app.dialog.ConnectionUtils;
import app.helpers.ActivityHelper;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Callback for the document upload. Both overloads dismiss the progress dialog first, so it never
 * stays up after a reply or failure.
 */
public class DocUploadCallback implements d_2<LoginResponse> {
    private final DocUploadForKycActivity activity;

    public DocUploadCallback(DocUploadForKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<LoginResponse> call, E<LoginResponse> response) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }

        if (response.b != null) {
            // Status "1" counts as success. finish() removes this screen after opening
            // MainActivity. A null status code would throw here.
            if (response.b.getStatusCode().equals("1")) {
                ConnectionUtils.showToast(activity, response.b.getMessage());
                ActivityHelper.openActivity(activity, MainActivity.class);
                activity.finish();
            } else {
                ConnectionUtils.showMessageDialog(activity, "Response", response.b.getMessage());
            }
        } else {
            ConnectionUtils.showMessageDialog(activity, "Response", response.a.d.toString());
        }
    }

    @Override
    public void a(b_2<LoginResponse> call, Throwable t) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }
}
