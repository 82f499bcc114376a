/*
 * Handles the server's reply to a Firebase token submission made from LoginActivity, and every
 * outcome ends in role-based navigation. The progress dialog is closed first. A status code of "1"
 * also saves the token under "firebase_token". Any other status, a network failure, or an
 * exception while reading the body still shows a message or logs the error, then navigates with
 * the role the callback was built with.
 */
package app.auth;

import com.securedevice.app.PrefManager;
import app.dialog.ConnectionUtils;
import ralmeto.models.SimpleResponse;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FirebaseTokenCallback implements Callback<SimpleResponse> {
    public final LoginActivity activity;
    /**
     * Saved to preferences only when the server answers "1"; LoginCallback later reads the same
     * "firebase_token" key to choose between the device check and direct navigation.
     */
    public final String firebaseToken;
    public final String role;

    public FirebaseTokenCallback(LoginActivity activity, String firebaseToken, String role) {
        this.activity = activity;
        this.firebaseToken = firebaseToken;
        this.role = role;
    }

    @Override
    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
        if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
            LoginActivity.getProgressDialog(this.activity).dismiss();
        }
        // Retrofit leaves body() null for a non-2xx response, so reading it below throws and the
        // catch block still navigates.
        SimpleResponse restResponse = response.body();
        try {
            if (restResponse.getStatusCode().equals("1")) {
                PrefManager.putString(this.activity, "firebase_token", this.firebaseToken);
                ConnectionUtils.showToast(this.activity, restResponse.getMessage().toString());
                LoginActivity.runNavigateByRole(this.activity, this.role);
                return;
            }
            ConnectionUtils.showToast(this.activity, restResponse.getMessage().toString());
            LoginActivity.runNavigateByRole(this.activity, this.role);
        } catch (Exception ex) {
            ex.printStackTrace();
            LoginActivity.runNavigateByRole(this.activity, this.role);
        }
    }

    @Override
    public void onFailure(Call<SimpleResponse> call, Throwable error) {
        if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
            LoginActivity.getProgressDialog(this.activity).dismiss();
        }
        ConnectionUtils.showToast(this.activity, String.valueOf(error.getMessage()));
        LoginActivity.runNavigateByRole(this.activity, this.role);
    }
}
