/*
 * Handles the login reply on the OTP screen. On status "1" it stores the user's names, user name,
 * token, mobile number, balance and four banner URLs through PrefManager. It clears the saved
 * password unless "remember" is "true", shows a toast, then passes the trimmed user type to
 * OtpVerificationActivity: runCheckStoredDevice when no push token is saved, runNavigateByRole
 * otherwise. Every path first closes the activity's progress dialog when it is showing, and a
 * failed call is only logged.
 */
package app.auth;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

import com.securedevice.app.PrefManager;
import app.dialog.ConnectionUtils;
import ralmeto.models.LoginResponse;
import app.common.util.navigation.ActivityHelper;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Handles the login result. Only status "1" leads to navigation; every other outcome ends in a
 * message dialog.
 */
public class LoginOtpVerifyCallback implements Callback<LoginResponse> {
    /**
     * Serves as the source of the progress dialog, the context for PrefManager and the base for
     * navigation on every branch.
     */
    public final OtpVerificationActivity activity;

    public LoginOtpVerifyCallback(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response.body() != null) {
            // The status code is compared as text. "0" only closes the progress dialog and then
            // reaches the message dialog at the end.
            if (response.body().getStatusCode().toString().equals("0")) {

                if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(activity).dismiss();
                }

            } else if (response.body().getStatusCode().toString().equals("1")) {

                // Status "1" is the success path. It returns from inside the try or catch below,
                // so it never reaches the message dialog.
                if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(activity).dismiss();
                }

                // These keys are written before the routing below, so the screen reached next can
                // already read the profile and token.
                PrefManager.putString(activity,"name_",response.body().getData().getFirstName());
                PrefManager.putString(activity,"middle_",response.body().getData().getMiddleName());
                PrefManager.putString(activity,"last_",response.body().getData().getLastName());
                PrefManager.putString(activity,"UserName",response.body().getData().getUserName());
                PrefManager.putString(activity,"token",response.body().getData().getToken());
                PrefManager.putString(activity,"MobileNo",response.body().getData().getMobileNumber());
                PrefManager.putString(activity,"balance",response.body().getData().getBalance());
                // toString() on a banner URL that is absent throws NullPointerException before the
                // try below is entered.
                PrefManager.putString(activity,"ImageUrl1",response.body().getData().getBanners().getImageUrl1().toString());
                PrefManager.putString(activity,"ImageUrl2",response.body().getData().getBanners().getImageUrl2().toString());
                PrefManager.putString(activity,"ImageUrl3",response.body().getData().getBanners().getImageUrl3().toString());
                PrefManager.putString(activity,"ImageUrl4",response.body().getData().getBanners().getImageUrl4().toString());
                // Any stored value other than the exact text "true" clears the saved password,
                // including a missing key read as ""; for example "True" also clears it.
                if (!PrefManager.getString(activity, "remember", "").equals("true")) {
                    PrefManager.putString(activity, "password", "");
                }

                // The server message appears as a toast on this path only; the other branches show
                // it in a dialog.
                ConnectionUtils.showToast(activity,response.body().getMessage());

                try {
                    // TokenSaveCallback writes this key after a status "1" token save, so a later
                    // login takes the else branch.
                    String firebaseToken = PrefManager.getString(activity, "firebase_token", null);

                    // The user type is trimmed before routing, so surrounding spaces in UserType
                    // do not change the role match.
                    if (firebaseToken==null || firebaseToken.isEmpty()) {
                        // no push token stored yet
                        OtpVerificationActivity.runCheckStoredDevice(activity, response.body().getData().getUserType().trim());

                    } else {
                        // push token already stored
                        OtpVerificationActivity.runNavigateByRole(activity, response.body().getData().getUserType().trim());
                    }
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    OtpVerificationActivity.runCheckStoredDevice(activity, response.body().getData().getUserType().trim());
                    return;
                }


            } else {

                if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(activity).dismiss();
                }
            }

            // Reached for "0" and for any unrecognised code, never for "1".
            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());
        } else {

            // When response.body() is null, the title comes from response.raw().code() and the text from
            // response.raw().message().
            if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
                OtpVerificationActivity.getProgressDialog(activity).dismiss();
            }

            // For example, a 404 reply with no body shows the title "404" over the HTTP reason
            // text.
            ConnectionUtils.showMessageDialog(activity, new StringBuilder().append(response.raw().code()).toString(), response.raw().message().toString());
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable error) {
        if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(activity).dismiss();
        }

        // The error is only logged; no dialog is shown to the user.
        ActivityHelper.handleError(error, activity, "Response");
    }
}
