/*
 * Receives the asynchronous result of the policy-details request and turns it into screen state on
 * MyPoliciesActivity. Both callbacks first close the progress dialog given at construction.
 * onResponse then chooses one of three outcomes: a success status fills the list through a new
 * PolicyAdapter, any other status puts the server message in the empty view, and a missing body
 * shows the HTTP reason phrase in a dialog. Views and data are reached only through the activity's
 * static accessors.
 */
package app.reports.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;

import app.insurance.response.PolicyDetailsResponse;
import app.reports.adapter.PolicyAdapter;
import app.dialog.ConnectionUtils;
import app.common.util.navigation.ActivityHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPoliciesCallback implements Callback<PolicyDetailsResponse> {
    public final MyPoliciesActivity activity;
    /**
     * May be null; it is closed only when it is present and showing.
     */
    public final ProgressDialog progressDialog;

    public MyPoliciesCallback(MyPoliciesActivity activity,
                              ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<PolicyDetailsResponse> call, Response<PolicyDetailsResponse> apiResponse) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // Retrofit leaves body() null for non-2xx replies, so those replies go to the else branch
        // below.
        if (apiResponse.body() != null) {
            // status code "1" marks a successful request
            if (apiResponse.body().getStatusCode().equals("1")) {
                ConnectionUtils.showToast(activity, ActivityHelper.createBuilder("").append(apiResponse.body().getMessage()).toString());

                // The data is stored first because the adapter is built from getPolicies, which
                // reads this list back.
                MyPoliciesActivity.setPolicies(activity, apiResponse.body().getData());
                MyPoliciesActivity.setAdapter(activity, new PolicyAdapter(activity, MyPoliciesActivity.getPolicies(activity)));
                MyPoliciesActivity.getTransactionsList(activity).setAdapter(MyPoliciesActivity.getAdapter(activity));

                MyPoliciesActivity.getTransactionsList(activity).setVisibility(View.VISIBLE);
                MyPoliciesActivity.getNoDataImage(activity).setVisibility(View.GONE);
                MyPoliciesActivity.getEmptyView(activity).setVisibility(View.GONE);
            } else {
                MyPoliciesActivity.getTransactionsList(activity).setVisibility(View.GONE);
                MyPoliciesActivity.getNoDataImage(activity).setVisibility(View.VISIBLE);
                MyPoliciesActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                MyPoliciesActivity.getEmptyView(activity).setText(apiResponse.body().getMessage());
            }
        } else {
            MyPoliciesActivity.getTransactionsList(activity).setVisibility(View.GONE);
            MyPoliciesActivity.getNoDataImage(activity).setVisibility(View.VISIBLE);
            MyPoliciesActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            // The empty view keeps whatever text it already had; the reason phrase appears only in
            // the dialog.
            ConnectionUtils.showMessageDialog(activity, "", apiResponse.raw().message());
        }
    }

    @Override
    public void onFailure(Call<PolicyDetailsResponse> call, Throwable throwable) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        ActivityHelper.handleError(throwable, activity, "Response");
    }
}
