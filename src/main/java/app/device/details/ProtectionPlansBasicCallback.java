/*
 * Retrofit callback for the basic protection plans request. A reply closes the plans screen's
 * progress dialog if it is showing. On status "1" it saves the returned plans on the activity and
 * sets a new PlanAdapter on the plans list, built from those plans and the activity's model
 * details. Any other status shows the server message. All activity state goes through static
 * accessors that take the activity.
 */
package app.device.details;

import com.example.securedevice.buy_protection_pack.activities.ProtectionPlansActivity;

import app.dialog.ConnectionUtils;
import app.device.plans.PlanAdapter;
import app.data.model.ProtectionPlanResponse;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * On a "1" status, stores the plans and shows them with PlanAdapter; otherwise shows the server
 * message.
 */
public class ProtectionPlansBasicCallback implements Callback<ProtectionPlanResponse> {
    /**
     * Plans screen whose dialog, plan store and list this callback drives.
     */
    private final ProtectionPlansActivity activity;
    public ProtectionPlansBasicCallback(ProtectionPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ProtectionPlanResponse> call, Response<ProtectionPlanResponse> response) {
        if (ProtectionPlansActivity.getProgressDialog(activity) != null && ProtectionPlansActivity.getProgressDialog(activity).isShowing())
            ProtectionPlansActivity.getProgressDialog(activity).dismiss();

        // toString is applied before comparing, so whatever type the status has, only the text "1"
        // counts as success. A body must be present here.
        if (response.body().getStatusCode().toString().equals("1")) {
            // Plans are stored before the adapter reads them back, so this order must hold.
            ProtectionPlansActivity.setBasicPlans(activity, response.body().getData());

            // A fresh adapter replaces the list's previous one on each reply, so repeated replies
            // do not add rows.
            PlanAdapter adapter = new PlanAdapter(activity, ProtectionPlansActivity.getBasicPlans(activity), ProtectionPlansActivity.getModelDetails(activity));
            ProtectionPlansActivity.getPlansList(activity).setAdapter(adapter);

        }
        else {

            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());

        }
    }

    @Override
    public void onFailure(Call<ProtectionPlanResponse> call, Throwable throwable) {
        // On failure only the progress dialog closes; the list keeps its old adapter.
        if (ProtectionPlansActivity.getProgressDialog(activity) != null && ProtectionPlansActivity.getProgressDialog(activity).isShowing())
            ProtectionPlansActivity.getProgressDialog(activity).dismiss();
    }
}
