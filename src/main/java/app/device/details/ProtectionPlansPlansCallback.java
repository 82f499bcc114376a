package app.device.details;

import com.example.securedevice.buy_protection_pack.activities.ProtectionPlansActivity;

import app.dialog.ConnectionUtils;
import app.device.plans.PlanAdapter;
import app.data.model.ProtectionPlanResponse;

import h.E;
import h.b_2;
import h.d_2;

/**
 * On a "1" status, stores the plans and shows them with PlanAdapter; otherwise shows the server
 * message.
 */
public class ProtectionPlansPlansCallback implements d_2<ProtectionPlanResponse> {
    private final ProtectionPlansActivity activity;
    public ProtectionPlansPlansCallback(ProtectionPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ProtectionPlanResponse> call, E<ProtectionPlanResponse> response) {
        if (ProtectionPlansActivity.getProgressDialog(activity) != null && ProtectionPlansActivity.getProgressDialog(activity).isShowing())
            ProtectionPlansActivity.getProgressDialog(activity).dismiss();

        if (response.b.getStatus().toString().equals("1")) {
            // Plans are stored before the adapter reads them back, so this order must hold.
            ProtectionPlansActivity.setPremiumPlans(activity, response.b.getData());

            PlanAdapter adapter = new PlanAdapter(activity, ProtectionPlansActivity.getPremiumPlans(activity), ProtectionPlansActivity.getModelDetails(activity));
            ProtectionPlansActivity.getPlansList(activity).setAdapter(adapter);

        }
        else {

            ConnectionUtils.showMessageDialog(activity, "", response.b.getMessage());

        }
    }

    @Override
    public void a(b_2<ProtectionPlanResponse> call, Throwable throwable) {
        // On failure only the progress dialog closes; the list keeps its old adapter.
        if (ProtectionPlansActivity.getProgressDialog(activity) != null && ProtectionPlansActivity.getProgressDialog(activity).isShowing())
            ProtectionPlansActivity.getProgressDialog(activity).dismiss();
    }
}
