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
 * Mirrors the theft claim callback. It closes the dialog first, then navigates on success or shows
 * a message.
 */
public class TheftClaimSubmitCallbackAlt implements d_2<ClaimResponse> {

    public final TheftClaimFormActivity activity;

    public TheftClaimSubmitCallbackAlt(TheftClaimFormActivity activity) {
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
            // Any status code other than "1" leaves the form open with the server message. On "1"
            // the form finishes after starting the status screen.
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
            // When data.b is null, data.a.d supplies the dialog text.
            ConnectionUtils.showMessageDialog(activity, "Response", data.a.d.toString());
        }
    }
}
