package app.claim.form.listeners;

import android.content.Intent;

import app.dialog.ConnectionUtils;
import claim.model.ClaimResponse;
import com.example.securedevice.activities.BookedAppointmentStatusActivity;
import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;
import app.common.util.navigation.ActivityHelper;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Mirrors the theft claim callback. It closes the dialog first, then navigates on success or shows
 * a message.
 */
public class TheftClaimSubmitCallbackAlt implements Callback<ClaimResponse> {

    public final TheftClaimFormActivity activity;

    public TheftClaimSubmitCallbackAlt(TheftClaimFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ClaimResponse> call, Throwable t) {
        if (TheftClaimFormActivity.getProgressDialog(activity) != null && TheftClaimFormActivity.getProgressDialog(activity).isShowing()) {
            TheftClaimFormActivity.getProgressDialog(activity).dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }

    @Override
    public void onResponse(Call<ClaimResponse> call, Response<ClaimResponse> data) {
        if (TheftClaimFormActivity.getProgressDialog(activity) != null && TheftClaimFormActivity.getProgressDialog(activity).isShowing()) {
            TheftClaimFormActivity.getProgressDialog(activity).dismiss();
        }
        if (data.body() != null) {
            // Any status code other than "1" leaves the form open with the server message. On "1"
            // the form finishes after starting the status screen.
            if (data.body().getStatusCode().equals("1")) {
                ConnectionUtils.showToast(activity, data.body().getMessage());
                Intent i = new Intent(activity, BookedAppointmentStatusActivity.class);
                i.putExtra("CLAIM_ID", data.body().getData().getData());
                activity.startActivity(i);
                activity.finish();
            } else {
                ConnectionUtils.showMessageDialog(activity, "Response", data.body().getMessage());
            }
        } else {
            // When data.body() is null, data.raw().message() supplies the dialog text.
            ConnectionUtils.showMessageDialog(activity, "Response", data.raw().message().toString());
        }
    }
}
