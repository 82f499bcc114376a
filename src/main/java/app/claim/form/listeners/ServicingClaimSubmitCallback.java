/*
 * Handles the server reply to a servicing claim submission from its form activity. Both outcomes
 * first close the form's progress dialog, which is read through the activity each time. A reply
 * with status "1" shows the message as a toast, opens the booked-appointment status screen and
 * finishes the form. Any other status, or a reply with no body, is shown in a dialog titled
 * "Response", and a transport failure goes to the shared error handler.
 */
package app.claim.form.listeners;

import android.content.Intent;

import app.dialog.ConnectionUtils;
import claim.model.ClaimResponse;
import com.example.securedevice.activities.BookedAppointmentStatusActivity;
import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;
import app.common.util.navigation.ActivityHelper;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ServicingClaimSubmitCallback implements Callback<ClaimResponse> {

    public final ServicingClaimFormActivity activity;

    public ServicingClaimSubmitCallback(ServicingClaimFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ClaimResponse> call, Throwable t) {
        if (ServicingClaimFormActivity.getProgressDialog(activity) != null && ServicingClaimFormActivity.getProgressDialog(activity).isShowing()) {
            ServicingClaimFormActivity.getProgressDialog(activity).dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }

    @Override
    public void onResponse(Call<ClaimResponse> call, Response<ClaimResponse> data) {
        if (ServicingClaimFormActivity.getProgressDialog(activity) != null && ServicingClaimFormActivity.getProgressDialog(activity).isShowing()) {
            ServicingClaimFormActivity.getProgressDialog(activity).dismiss();
        }
        if (data.body() != null) {
            if (data.body().getStatusCode().equals("1")) {
                ConnectionUtils.showToast(activity, data.body().getMessage());
                Intent i = new Intent(activity, BookedAppointmentStatusActivity.class);
                // The value stored under "CLAIM_ID" is the policy id from the reply data, not a
                // separate claim field.
                i.putExtra("CLAIM_ID", data.body().getData().getPolicyId());
                activity.startActivity(i);
                // Finishing removes the form from the back stack, so Back from the status screen
                // does not return to the form that was just submitted.
                activity.finish();
            } else {
                ConnectionUtils.showMessageDialog(activity, "Response", data.body().getMessage());
            }
        } else {
            // When data.body() is null, the text of data.raw().message() is shown instead of a server message.
            ConnectionUtils.showMessageDialog(activity, "Response", data.raw().message());
        }
    }
}
