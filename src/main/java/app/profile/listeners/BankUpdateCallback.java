/*
 * Handles the server reply after the user submits bank details on AddBankDetailsActivity. It
 * dismisses any progress dialog, then either confirms with a toast and resets the form or shows
 * the server or HTTP message in a dialog.
 */
package app.profile.listeners;

import android.app.ProgressDialog;

import app.dialog.ConnectionUtils;
import app.profile.model.AddBankResponse;
import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankUpdateCallback  implements Callback<AddBankResponse> {
    public final AddBankDetailsActivity activity;
    public final ProgressDialog progressDialog;

    public BankUpdateCallback(AddBankDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    /**
     * Display Message depending on whether User's bank details
     * has been stored successfuly.
     */
    @Override
    public void onResponse(Call<AddBankResponse> call,
                           Response<AddBankResponse> response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if (response.body() != null) {
            if (response.body().getStatusCode().toString()
                    .equals("1")){
                // Prefixing "" turns a null message into the text "null" instead of throwing.
                String message = "" + response.body().getMessage();
                ConnectionUtils.showToast(activity, message);
                // After a success the visibility is updated through the activity, and all five
                // input fields are emptied so the form starts blank for the next entry.
                AddBankDetailsActivity.updateVisibility(activity);
                AddBankDetailsActivity.getFullNameEdit(activity).setText("");
                AddBankDetailsActivity.getDepositBankEdit(activity).setText("");
                AddBankDetailsActivity.getAccountNoEdit(activity).setText("");
                AddBankDetailsActivity.getBranchBankEdit(activity).setText("");
                AddBankDetailsActivity.getIfscEdit(activity).setText("");
            } else {
                // A status other than "1" shows the server's own message rather than a toast.
                String message = response.body().getMessage().toString();
                ConnectionUtils.showMessageDialog(
                        activity, "", message);
            }
        } else {
            ConnectionUtils.showMessageDialog(
                    activity, "", response.raw().message());
        }
    }

    @Override
    public void onFailure(Call<AddBankResponse> call, Throwable th) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Network errors and unreadable responses reach onFailure instead of onResponse and are
        // passed to ActivityHelper.handleError with the tag "Response".
        ActivityHelper.handleError(th, activity, "Response");
    }
}
