/*
 * Handles the server reply to a request for the user's saved bank details on
 * AddBankDetailsActivity. It first dismisses the progress dialog. On a success status it fills the
 * summary card, on any other status it shows the add-bank option with the server's message, and on
 * a missing body or a failed call it reports the error. All widgets are reached through
 * AddBankDetailsActivity's static getters, so the callback works on the activity's own view state.
 */
package app.profile.listeners;

import android.app.ProgressDialog;
import android.view.View;

import app.dialog.ConnectionUtils;
import app.profile.model.DisplayBankResponse;
import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the stored bank details returned by the server
 */
public class BankDetailsCallback implements Callback<DisplayBankResponse> {
    public final AddBankDetailsActivity activity;
    public final ProgressDialog progressDialog;

    public BankDetailsCallback(AddBankDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<DisplayBankResponse> call,
                           Response<DisplayBankResponse> response) {
        // The progress dialog may be null or already closed, so it is dismissed only when present
        // and showing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // Retrofit leaves body null for an unsuccessful HTTP response, so that case falls to the
        // raw HTTP reason phrase below.
        if (response.body() != null){
            // Only the exact status "1" counts as success; toString lets the comparison work on
            // whatever type getStatusCode returns.
            if (response.body().getStatusCode().toString()
                    .equals("1")){
                String message = "" + response.body().getMessage();
                ConnectionUtils.showToast(activity, message);
                AddBankDetailsActivity.getTextFullName(activity).setText(response.body().getData().getAccountHolderName());
                // Bank and branch are joined as name(branch), for example "City Bank(Main Road)".
                AddBankDetailsActivity.getTextBankName(activity).setText(response.body().getData().getBankName() + "(" +
                        response.body().getData().getBranchName() + ")");
                AddBankDetailsActivity.getTextIfsc(activity).setText(response.body().getData().getIfscCode());
                AddBankDetailsActivity.getTextAccountNo(activity).setText(response.body().getData().getAccountNo());
                AddBankDetailsActivity.getDisplayBankCard(activity).setVisibility(View.VISIBLE);
                AddBankDetailsActivity.getNoDataImage(activity).setVisibility(View.GONE);
                AddBankDetailsActivity.getEmptyView(activity).setVisibility(View.GONE);
            } else {
                AddBankDetailsActivity.getAddBankText(activity).setVisibility(View.VISIBLE);
                AddBankDetailsActivity.getDisplayBankCard(activity).setVisibility(View.GONE);
                AddBankDetailsActivity.getNoDataImage(activity).setVisibility(View.VISIBLE);
                AddBankDetailsActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                AddBankDetailsActivity.getEmptyView(activity).setText(response.body().getMessage());
            }
        } else {
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
            AddBankDetailsActivity.getAddBankText(activity).setVisibility(View.VISIBLE);
            AddBankDetailsActivity.getDisplayBankCard(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<DisplayBankResponse> call, Throwable th) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityHelper.handleError(th, activity, "Response");
    }
}
