package app.claim.form.listeners;

import android.content.Intent;

import app.dialog.ConnectionUtils;
import claim.model.ClaimResponse;
import com.example.securedevice.activities.BookedAppointmentStatusActivity;
import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;
import common.util.ActivityHelper;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Same handling as the servicing callback: the dialog closes first, then the user sees a toast
 * with navigation or a message dialog.
 */
public class ServicingClaimSubmitCallbackAlt implements d_2<ClaimResponse> {

    public final ServicingClaimFormActivity activity;

    public ServicingClaimSubmitCallbackAlt(ServicingClaimFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ClaimResponse> call, Throwable t) {
        if (ServicingClaimFormActivity.getProgressDialog(activity) != null && ServicingClaimFormActivity.getProgressDialog(activity).isShowing()) {
            ServicingClaimFormActivity.getProgressDialog(activity).dismiss();
        }
        ActivityHelper.showError(t, activity, "Response");
    }

    @Override
    public void a(b_2<ClaimResponse> call, E<ClaimResponse> data) {
        if (ServicingClaimFormActivity.getProgressDialog(activity) != null && ServicingClaimFormActivity.getProgressDialog(activity).isShowing()) {
            ServicingClaimFormActivity.getProgressDialog(activity).dismiss();
        }
        if (data.b != null) {
            // A status code other than "1" keeps the form open and shows the server message.
            // Success passes the claim id as CLAIM_ID and finishes the form.
            if (data.b.getStatusCode().equals("1")) {
                ConnectionUtils.showToast(activity, data.b.getMessage());
                Intent i = new Intent(activity, BookedAppointmentStatusActivity.class);
                i.putExtra("CLAIM_ID", data.b.getData().getData());
                activity.startActivity(i);
                activity.finish();

            } else {
                ConnectionUtils.showMessageDialog(activity, "Response", data.b.getMessage());
            }
        } else {
            // When data.b is null, the message comes from data.a.d.
            ConnectionUtils.showMessageDialog(activity, "Response", data.a.d.toString());
        }
    }
}
