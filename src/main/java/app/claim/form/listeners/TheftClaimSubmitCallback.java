package app.claim.form.listeners;

import android.content.Intent;

import app.dialog.ConnectionUtils;
import claim.model.ClaimResponse;
import com.example.securedevice.activities.BookedAppointmentStatusActivity;
import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;
import common.util.ActivityHelper;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Handles the theft claim reply. The progress dialog is always closed before any toast, dialog or
 * navigation.
 */
public class TheftClaimSubmitCallback implements d_2<ClaimResponse> {

    public final TheftClaimFormActivity activity;

    public TheftClaimSubmitCallback(TheftClaimFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ClaimResponse> call, Throwable t) {
        if (TheftClaimFormActivity.getProgressDialog(activity) != null && TheftClaimFormActivity.getProgressDialog(activity).isShowing()) {
            TheftClaimFormActivity.getProgressDialog(activity).dismiss();
        }
        ActivityHelper.showError(t, activity, "Response");
    }

    @Override
    public void a(b_2<ClaimResponse> call, E<ClaimResponse> data) {
        if (TheftClaimFormActivity.getProgressDialog(activity) != null && TheftClaimFormActivity.getProgressDialog(activity).isShowing()) {
            TheftClaimFormActivity.getProgressDialog(activity).dismiss();
        }
        if (data.b != null) {
            // Success needs status code "1". The claim id is passed as CLAIM_ID, and the form is
            // finished so back does not return to it.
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
            // With data.b null, data.a.d is shown as the message.
            ConnectionUtils.showMessageDialog(activity, "Response", data.a.d.toString());
        }
    }
}
