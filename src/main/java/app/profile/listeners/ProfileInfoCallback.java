/*
 * Loads the about, FAQ and terms texts for ProfileActivity. After the progress dialog is closed, a
 * body with status "1" hands the three strings from getData to the activity's about, help and
 * terms setters. Another status shows the server message with an empty title. A missing body shows
 * the HTTP reason phrase under the status code, and a failure goes to ActivityHelper.handleError.
 */
package app.profile.listeners;

import android.app.ProgressDialog;

import app.dialog.ConnectionUtils;
import app.common.util.navigation.ActivityHelper;
import app.profile.model.ContentResponse;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

public class ProfileInfoCallback implements Callback<ContentResponse> {
    private final ProfileActivity activity;
    private final ProgressDialog progressDialog;

    public ProfileInfoCallback(ProfileActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<ContentResponse> call, Response<ContentResponse> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (response.body() != null) {
            // Only the exact text "1" counts as success.
            if (response.body().getStatusCode().toString().equals("1")) {
                activity.setAboutText(response.body().getData().getAboutUs().toString());
                // The FAQ text is what the activity receives as its help text.
                activity.setHelpText(response.body().getData().getFaq().toString());
                activity.setTermsText(response.body().getData().getTerms().toString());
            } else {
                ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage().toString());
            }
        } else {
            // The title is response.raw().code() turned into text through a builder started from "".
            ConnectionUtils.showMessageDialog(activity, ActivityHelper.createBuilder("").append(response.raw().code()).toString(), response.raw().message());
        }
    }

    @Override
    public void onFailure(Call<ContentResponse> call, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }
}
