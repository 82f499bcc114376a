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
 * Handles both replies to a servicing claim submission, a Throwable or a ClaimResponse wrapper.
 * Both paths close the form's progress dialog before showing anything.
 */
public class ServicingClaimSubmitCallback implements d_2<ClaimResponse> {

    public final ServicingClaimFormActivity activity;

    public ServicingClaimSubmitCallback(ServicingClaimFormActivity activity) {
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
            // Only status code "1" counts as success. The nested claim id goes on as CLAIM_ID, and
            // the form finishes so back navigation skips it.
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
            // When data.b is null, the text of data.a.d is shown instead of a server message.
            ConnectionUtils.showMessageDialog(activity, "Response", data.a.d.toString());
        }
    }
}
