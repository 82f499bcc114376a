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
 * Same handling as ClaimItemsCallback in a separate class, so any change to the entry format must
 * be made in both.
 */
public class ClaimItemsFallbackCallback implements Callback<PolicyDetailsResponse>
{


    private final ProgressDialog progressDialog;
    private final ServicingClaimFormActivity activity;

    public ClaimItemsFallbackCallback(ServicingClaimFormActivity activity,
                                      ProgressDialog progressDialog)
    {

        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<PolicyDetailsResponse> call, Response<PolicyDetailsResponse> response)
    {
        // Dismissed before anything else so it closes whether or not a body arrived.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();

        }

        if (response.body() !=null){
            // Any status other than "1" leaves the spinner as it was and shows nothing.
            if (response.body().getStatusCode().toString().equals("1"))
            {
                ConnectionUtils.showToast(activity, "" + response.body().getMessage());
                for (int i = 0; i < response.body().getData().size(); i++)
                {
                    DevicePolicyItem item =
                            (DevicePolicyItem) response.body().getData().get(i);
                    // Appended as "Brand(Model)-Plan". The submit listener takes the part after
                    // the first '-' as the plan.
                    ServicingClaimFormActivity.getPolicyList(activity).add(item.getBrandName() +
                            "(" + item.getModelName() + ")" + "-" + item.getPlanName());
                }

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, ServicingClaimFormActivity.getPolicyList(activity));
                ServicingClaimFormActivity.getPolicySpinner(activity).setAdapter(arrayAdapter);


            }
        }else
        {
            ConnectionUtils.showMessageDialog(activity,"",response.raw().message());

        }


    }

    @Override
    public void onFailure(Call<PolicyDetailsResponse> call, Throwable throwable)
    {
        // Closed on failure too, before the failure is reported.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();

        }
        ActivityHelper.handleError(throwable, activity, "Response");
    }
}
