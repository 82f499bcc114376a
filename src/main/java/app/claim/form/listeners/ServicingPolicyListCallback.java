/*
 * Receives the policy details for the servicing claim form. It closes the progress dialog it was
 * given, then on status "1" shows the message as a toast, appends one label per policy to the
 * activity's policy list, and sets a new spinner adapter over that list. A missing body shows the
 * HTTP reason in an untitled dialog; a failed call is only logged.
 */
package app.claim.form.listeners;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;

import app.dialog.ConnectionUtils;
import app.insurance.response.DevicePolicyItem;
import app.insurance.response.PolicyDetailsResponse;
import app.common.util.navigation.ActivityHelper;

import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the policy spinner on the servicing claim form from the policy details response.
 */
public class ServicingPolicyListCallback implements Callback<PolicyDetailsResponse>
{

    /**
     * Passed in by the caller rather than read from the activity; this class only ever dismisses
     * it.
     */
    private final ProgressDialog progressDialog;
    private final ServicingClaimFormActivity activity;

    public ServicingPolicyListCallback(ServicingClaimFormActivity activity,
                              ProgressDialog progressDialog)
    {

        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<PolicyDetailsResponse> call, Response<PolicyDetailsResponse> response)
    {
        // Dismiss first so the dialog closes on every outcome, including an empty body.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();

        }

        if (response.body() != null)
        {
            // Only status "1" fills the spinner. Any other code leaves it unchanged and shows no
            // message.
            if (response.body().getStatusCode().equals("1"))
            {
                // Prefixing "" turns a null message into the text "null" instead of passing null
                // to the toast.
                ConnectionUtils.showToast(activity, "" + response.body().getMessage());
                for (int i = 0; i < response.body().getData().size(); i++)
                {
                    // For example, brand "B1", model "M2" and plan "P3" give the entry
                    // "B1(M2)-P3".
                    DevicePolicyItem item =
                            response.body().getData().get(i);
                    // Entries read "Brand(Model)-Plan". SubmitClaimClickListener splits on '-' to
                    // recover the plan.
                    ServicingClaimFormActivity.getPolicyList(activity).add(item.getBrandName() +
                            "(" + item.getModelName() + ")" + "-" + item.getPlanName());
                }

                // A new adapter is made on each successful reply, backed directly by the
                // activity's list.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, ServicingClaimFormActivity.getPolicyList(activity));
                ServicingClaimFormActivity.getPolicySpinner(activity).setAdapter(arrayAdapter);


            }
        }
        else
        {
            // The title is empty here, whereas the login callbacks use the HTTP code as the title.
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());

        }


    }

    @Override
    public void onFailure(Call<PolicyDetailsResponse> call, Throwable throwable)
    {
        // Also dismissed on failure so the dialog never stays up.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();

        }
        // The failure is only logged; the spinner keeps whatever it showed before.
        ActivityHelper.handleError(throwable, activity, "Response");
    }
}
