package app.profile.listeners;

import android.app.ProgressDialog;

import app.dialog.ConnectionUtils;
import app.helpers.ActivityHelper;
import app.profile.model.ContentResponse;
import h.E;
import h.b_2;
import h.d_2;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

/**
 * Callback that sets three strings from the reply's data on the activity. Both overloads dismiss
 * the progress dialog first.
 */
public class ProfileInfoCallback implements d_2<ContentResponse> {
    private final ProfileActivity activity;
    private final ProgressDialog progressDialog;

    public ProfileInfoCallback(ProfileActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(b_2<ContentResponse> call, E<ContentResponse> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (response.b != null) {
            if (response.b.getStatusCode().toString().equals("1")) {
                // A null getData() or a null value here throws, and the setters after it do not
                // run.
                activity.setProfileData(response.b.getData().getAddress().toString());
                activity.setErrorMessage(response.b.getData().getCity().toString());
                activity.setStatusMessage(response.b.getData().getEmailId().toString());
            } else {
                ConnectionUtils.showMessageDialog(activity, "", response.b.getMessage().toString());
            }
        } else {
            // The title is response.a.c_4 turned into text through a builder started from "".
            ConnectionUtils.showMessageDialog(activity, ActivityHelper.newBuilder("").append(response.a.c_4).toString(), response.a.d);
        }
    }

    @Override
    public void a(b_2<ContentResponse> call, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }
}
