/*
 * Receives the asynchronous result of the claim-list request and turns it into screen state on
 * ClaimedRequestActivity. Both callbacks first close the progress dialog given at construction.
 * onResponse then picks one of three outcomes: a success status fills the list through a new
 * ClaimAdapter, any other status puts the server message in the empty view, and a missing body
 * shows the HTTP reason phrase in a dialog. Views and data are reached only through the activity's
 * static accessors, with the activity passed in on each call.
 */
package app.reports.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;

import app.insurance.response.ClaimListResponse;
import app.reports.adapter.ClaimAdapter;
import app.dialog.ConnectionUtils;
import app.common.util.navigation.ActivityHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimedRequestCallback implements Callback<ClaimListResponse> {
    public final ClaimedRequestActivity activity;
    /**
     * May be null; both callbacks check it, and also check isShowing, so a dialog that was never
     * shown or is already closed is left alone.
     */
    public final ProgressDialog progressDialog;

    public ClaimedRequestCallback(ClaimedRequestActivity activity,
                                  ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<ClaimListResponse> call, Response<ClaimListResponse> apiResponse) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // Retrofit leaves body() null for non-2xx replies, so those replies go to the else branch
        // below.
        if (apiResponse.body() != null) {
            // status code "1" marks a successful request
            if (apiResponse.body().getStatusCode().equals("1")) {
                ConnectionUtils.showToast(activity, ActivityHelper.createBuilder("").append(apiResponse.body().getMessage()).toString());

                // The data must be stored before the adapter is built, because the adapter is
                // created from getClaims, which reads this stored list back.
                ClaimedRequestActivity.setClaims(activity,apiResponse.body().getData());
                ClaimedRequestActivity.setAdapter(activity, new ClaimAdapter(activity, ClaimedRequestActivity.getClaims(activity)));
                ClaimedRequestActivity.getTransactionsList(activity).setAdapter(ClaimedRequestActivity.getAdapter(activity));

                ClaimedRequestActivity.getTransactionsList(activity).setVisibility(View.VISIBLE);
                ClaimedRequestActivity.getNoDataImage(activity).setVisibility(View.GONE);
                ClaimedRequestActivity.getEmptyView(activity).setVisibility(View.GONE);
            } else {
                ClaimedRequestActivity.getTransactionsList(activity).setVisibility(View.GONE);
                ClaimedRequestActivity.getNoDataImage(activity).setVisibility(View.VISIBLE);
                ClaimedRequestActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                ClaimedRequestActivity.getEmptyView(activity).setText(apiResponse.body().getMessage());
            }
        } else {
            ClaimedRequestActivity.getTransactionsList(activity).setVisibility(View.GONE);
            ClaimedRequestActivity.getNoDataImage(activity).setVisibility(View.VISIBLE);
            ClaimedRequestActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            // The empty view keeps whatever text it already had; the reason phrase appears only in
            // the dialog.
            ConnectionUtils.showMessageDialog(activity, "", apiResponse.raw().message());
        }
    }

    @Override
    public void onFailure(Call<ClaimListResponse> call, Throwable throwable) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        ActivityHelper.handleError(throwable, activity, "Response");
    }
}
