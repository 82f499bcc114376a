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

/**
 * Same handling as the servicing callback: the dialog closes first, then the user sees a toast
 * with navigation or a message dialog.
 */
public class ServicingClaimSubmitCallbackAlt implements Callback<ClaimResponse> {

    public final ServicingClaimFormActivity activity;

    public ServicingClaimSubmitCallbackAlt(ServicingClaimFormActivity activity) {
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
            // A status code other than "1" keeps the form open and shows the server message.
            // Success passes the claim id as CLAIM_ID and finishes the form.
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
            // When data.body() is null, the message comes from data.raw().message().
            ConnectionUtils.showMessageDialog(activity, "Response", data.raw().message().toString());
        }
    }
}
