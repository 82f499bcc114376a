/*
 * Retrofit callback for the premium protection plans request on the plans screen. Each reply
 * closes the progress dialog when it is present and showing. A missing body shows the HTTP reason.
 * Status "1" saves the premium plans and sets a new PremiumPlanAdapter on the plans list, and any
 * other status shows the server message. Transport failures show the error text in a toast.
 */
package app.device.details;

import com.example.securedevice.buy_protection_pack.activities.ProtectionPlansActivity;

import app.dialog.ConnectionUtils;
import app.device.plans.PremiumPlanAdapter;
import app.data.model.PremiumPlanResponse;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Same flow as ProtectionPlansBasicCallback but with PremiumPlanAdapter; both fill the same plans list,
 * so the last reply wins.
 */
public class ProtectionPlansPremiumCallback implements Callback<PremiumPlanResponse> {
    /**
     * Plans screen, reached only through ProtectionPlansActivity's static accessors.
     */
    private final ProtectionPlansActivity activity;
    public ProtectionPlansPremiumCallback(ProtectionPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PremiumPlanResponse> call, Response<PremiumPlanResponse> response) {
        if (ProtectionPlansActivity.getProgressDialog(activity) != null && ProtectionPlansActivity.getProgressDialog(activity).isShowing())
            ProtectionPlansActivity.getProgressDialog(activity).dismiss();

        // Checked before the status, so a reply without a body shows the raw HTTP reason, for
        // example "Not Found", without reading a status.
        if (response.body() == null) {
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
        } else if (response.body().getStatusCode().toString().equals("1")) {
            // Stored first because the adapter is built from what getPremiumPlans returns.
            ProtectionPlansActivity.setPremiumPlans(activity, response.body().getData());

            // The model details passed in are the ones the screen already holds; this reply only
            // supplies the plans. The new adapter replaces any earlier one.
            PremiumPlanAdapter adapter = new PremiumPlanAdapter(activity, ProtectionPlansActivity.getPremiumPlans(activity), ProtectionPlansActivity.getModelDetails(activity));
            ProtectionPlansActivity.getPlansList(activity).setAdapter(adapter);

        }
        else {

            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());

        }
    }

    @Override
    public void onFailure(Call<PremiumPlanResponse> call, Throwable throwable) {
        // On failure the progress dialog closes and the error is shown in a toast.
        if (ProtectionPlansActivity.getProgressDialog(activity) != null && ProtectionPlansActivity.getProgressDialog(activity).isShowing())
            ProtectionPlansActivity.getProgressDialog(activity).dismiss();
        // String.valueOf shows "null" when the throwable has no message.
        ConnectionUtils.showToast(activity, String.valueOf(throwable.getMessage()));
    }
}
