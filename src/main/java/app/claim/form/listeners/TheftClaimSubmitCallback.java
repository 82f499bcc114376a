/*
 * Handles the server reply to a theft claim submission for the theft form activity. The form's
 * progress dialog is closed first on every outcome. Status "1" shows the server message as a
 * toast, opens the booked-appointment status screen and finishes the form. Any other status, or an
 * empty body, is shown in a "Response" dialog, and a network failure goes to the shared error
 * handler.
 */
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

public class TheftClaimSubmitCallback implements Callback<ClaimResponse> {

    public final TheftClaimFormActivity activity;

    public TheftClaimSubmitCallback(TheftClaimFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ClaimResponse> call, Throwable t) {
        // The dialog is looked up through the activity rather than held here, so this callback
        // dismisses whichever dialog the form holds at that moment.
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
            if (data.body().getStatusCode().equals("1")) {
                ConnectionUtils.showToast(activity, data.body().getMessage());
                Intent i = new Intent(activity, BookedAppointmentStatusActivity.class);
                // The status screen receives the returned policy id under the "CLAIM_ID" key.
                i.putExtra("CLAIM_ID", data.body().getData().getPolicyId());
                activity.startActivity(i);
                activity.finish();
            } else {
                ConnectionUtils.showMessageDialog(activity, "Response", data.body().getMessage());
            }
        } else {
            // With data.body() null, data.raw().message() is shown as the message.
            ConnectionUtils.showMessageDialog(activity, "Response", data.raw().message());
        }
    }
}
