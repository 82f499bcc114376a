package app.auth;

import android.content.Intent;
import android.widget.CheckBox;

import a.b.h.a.D;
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
    public final String password;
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
        String message;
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
                D.b(this.activity, "name_", response.body().getData().getFirstName());
                D.b(this.activity, "middle_", response.body().getData().getMiddleName());
                D.b(this.activity, "last_", response.body().getData().getLastName());
                D.b(this.activity, "UserName", response.body().getData().getUserName());
                D.b(this.activity, "username", response.body().getData().getUserName());
                D.b(this.activity, "password", this.password);
                D.b(this.activity, "token", response.body().getData().getToken());
                D.b(this.activity, "MobileNo", response.body().getData().getMobileNo());
                D.b(this.activity, "balance", response.body().getData().getBalance());
                D.b(this.activity, "ImageUrl1", response.body().getData().getImageUrls().getImageUrl1().toString());
                D.b(this.activity, "ImageUrl2", response.body().getData().getImageUrls().getImageUrl2().toString());
                D.b(this.activity, "ImageUrl3", response.body().getData().getImageUrls().getImageUrl3().toString());
                D.b(this.activity, "ImageUrl4", response.body().getData().getImageUrls().getImageUrl4().toString());
                D.b(this.activity, "popup_count", "0");
                try {
                    String token_ = D.a(this.activity, "firebase_token", null);
                    if (token_ == null || token_.isEmpty()) {
                        LoginActivity.runCheckStoredDevice(this.activity, response.body().getData().getRole().trim());
                    } else {
                        LoginActivity.runNavigateByRole(this.activity, response.body().getData().getRole().trim());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LoginActivity.runCheckStoredDevice(this.activity, response.body().getData().getRole().trim());
                }
                if (this.rememberCheckBox.isChecked()) {
                    D.b(this.activity, "remember", "true");
                    D.b(this.activity, "password", this.password);
                    return;
                } else {
                    D.b(this.activity, "remember", "false");
                    D.b(this.activity, "password", "");
                    return;
                }
            } else if (response.body().getStatusCode().toString().equals("2")) {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                D.b(this.activity, "username", this.username);
                D.b(this.activity, "password", this.password);
                ConnectionUtils.currentUserType = "1";
                Intent intent = new Intent(this.activity, OtpVerificationActivity.class);
                intent.putExtra("user", this.username);
                intent.putExtra("password_", this.password);
                this.activity.startActivity(intent);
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
        ConnectionUtils.showMessageDialog(this.activity, "", message);
    }

    @Override
    public void onFailure(Call<ResponseWithUser> call, Throwable error) {
        if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
            LoginActivity.getProgressDialog(this.activity).dismiss();
        }
        ActivityHelper.handleFailure(error, this.activity, "Response");
    }
}
