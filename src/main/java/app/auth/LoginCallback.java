/*
 * Processes the login response for LoginActivity by status code. "1" stores the returned profile,
 * token, balance and banner URLs in preferences, routes to either a stored-device check or role
 * navigation, then applies the remember choice. "2" stores the credentials and opens
 * OtpVerificationActivity. "0", any other code and an empty body all fall through to one message
 * dialog. The progress dialog is dismissed on every path, including network failure, which goes to
 * ActivityHelper.handleError.
 */
package app.auth;

import android.content.Intent;
import android.widget.CheckBox;

import com.securedevice.app.PrefManager;
import app.common.util.navigation.ActivityHelper;
import app.dialog.ConnectionUtils;
import ralmeto.models.ResponseWithUser;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class LoginCallback implements Callback<ResponseWithUser> {
    public final LoginActivity activity;
    /**
     * The password as typed, kept because preference writes and the OTP screen extras need it
     * after the request returns.
     */
    public final String password;
    /**
     * Read only after a successful login, to decide whether the password stays saved.
     */
    public final CheckBox rememberCheckBox;
    public final String username;

    public LoginCallback(LoginActivity activity, String password, CheckBox checkBox, String username) {
        this.activity = activity;
        this.password = password;
        this.rememberCheckBox = checkBox;
        this.username = username;
    }

    @Override
    public void onResponse(Call<ResponseWithUser> call, Response<ResponseWithUser> response) {
        // Assigned only by the branches that end in the message dialog; the success and OTP
        // branches return before it is read.
        String message;
        // Retrofit leaves the body null for non-2xx responses, so those land in the generic
        // failure message below.
        if (response.body() != null) {
            if (response.body().getStatusCode().toString().equals("0")) {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.body().getMessage();
            } else if (response.body().getStatusCode().toString().equals("1")) {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                PrefManager.putString(this.activity, "name_", response.body().getData().getFirstName());
                PrefManager.putString(this.activity, "middle_", response.body().getData().getMiddleName());
                PrefManager.putString(this.activity, "last_", response.body().getData().getLastName());
                // The same user name is stored under both "UserName" and "username";
                // RememberMeListener and OtpRequestCallback write the lowercase key.
                PrefManager.putString(this.activity, "UserName", response.body().getData().getUserName());
                PrefManager.putString(this.activity, "username", response.body().getData().getUserName());
                // Written here and then rewritten by the remember-me step below, so with the box
                // cleared the saved password ends up empty.
                PrefManager.putString(this.activity, "password", this.password);
                PrefManager.putString(this.activity, "token", response.body().getData().getToken());
                PrefManager.putString(this.activity, "MobileNo", response.body().getData().getMobileNumber());
                PrefManager.putString(this.activity, "balance", response.body().getData().getBalance());
                PrefManager.putString(this.activity, "ImageUrl1", response.body().getData().getBanners().getImageUrl1().toString());
                PrefManager.putString(this.activity, "ImageUrl2", response.body().getData().getBanners().getImageUrl2().toString());
                PrefManager.putString(this.activity, "ImageUrl3", response.body().getData().getBanners().getImageUrl3().toString());
                PrefManager.putString(this.activity, "ImageUrl4", response.body().getData().getBanners().getImageUrl4().toString());
                PrefManager.putString(this.activity, "popup_count", "0");
                try {
                    // With no stored Firebase token, the device check runs; a token exists only
                    // after FirebaseTokenCallback got status "1", and then the user goes straight
                    // to role navigation.
                    String firebaseToken = PrefManager.getString(this.activity, "firebase_token", null);
                    if (firebaseToken == null || firebaseToken.isEmpty()) {
                        // The user type is trimmed before being used as the role for routing.
                        LoginActivity.runCheckStoredDevice(this.activity, response.body().getData().getUserType().trim());
                    } else {
                        LoginActivity.runNavigateByRole(this.activity, response.body().getData().getUserType().trim());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LoginActivity.runCheckStoredDevice(this.activity, response.body().getData().getUserType().trim());
                }
                if (this.rememberCheckBox.isChecked()) {
                    PrefManager.putString(this.activity, "remember", "true");
                    PrefManager.putString(this.activity, "password", this.password);
                    return;
                } else {
                    PrefManager.putString(this.activity, "remember", "false");
                    PrefManager.putString(this.activity, "password", "");
                    return;
                }
            } else if (response.body().getStatusCode().toString().equals("2")) {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                // Credentials are stored and otpPurpose is set to "1" before OTP verification
                // opens; MobileConfirmListener sets "3" on the same shared field for the reset
                // flow.
                PrefManager.putString(this.activity, "username", this.username);
                PrefManager.putString(this.activity, "password", this.password);
                ConnectionUtils.otpPurpose = "1";
                Intent intent = new Intent(this.activity, OtpVerificationActivity.class);
                // Extra keys "user" and "password_" are lowercase, unlike the "USER" key
                // OtpRequestCallback puts.
                intent.putExtra("user", this.username);
                intent.putExtra("password_", this.password);
                this.activity.startActivity(intent);
                // The login screen is finished, so backing out of OTP verification does not return
                // to it.
                this.activity.finish();
                return;
            } else {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.body().getMessage();
            }
        } else {
            if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                LoginActivity.getProgressDialog(this.activity).dismiss();
            }
            message = "Authenticatication Failed";
        }
        // Reached for status "0", unknown codes and an empty body; the title is always empty here.
        ConnectionUtils.showMessageDialog(this.activity, "", message);
    }

    @Override
    public void onFailure(Call<ResponseWithUser> call, Throwable error) {
        if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
            LoginActivity.getProgressDialog(this.activity).dismiss();
        }
        // Transport failures, where no response arrived at all, go to ActivityHelper.handleError
        // with the "Response" tag instead of the message dialog.
        ActivityHelper.handleError(error, this.activity, "Response");
    }
}
