package app.auth;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

import a.b.h.a.D;
import app.dialog.ConnectionUtils;
import ralmeto.models.LoginResponse;
import common.util.ActivityHelper;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Handles the login result. Only status "1" leads to navigation; every other outcome ends in a
 * message dialog.
 */
public class OtpVerifyCallback2 implements d_2<LoginResponse> {
    public final OtpVerificationActivity activity;

    public OtpVerifyCallback2(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<LoginResponse> call, E<LoginResponse> response) {
        if (response.b != null) {
            // The status code is compared as text. "0" only closes the progress dialog and then
            // reaches the message dialog at the end.
            if (response.b.getStatusCode().toString().equals("0")) {

                if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(activity).dismiss();
                }

            } else if (response.b.getStatusCode().toString().equals("1")) {

                // Status "1" is the success path. It returns from inside the try or catch below,
                // so it never reaches the message dialog.
                if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(activity).dismiss();
                }

                D.b(activity,"name_",response.b.getData().getFirstName());
                D.b(activity,"middle_",response.b.getData().getMiddleName());
                D.b(activity,"last_",response.b.getData().getLastName());
                D.b(activity,"UserName",response.b.getData().getUserName());
                D.b(activity,"token",response.b.getData().getToken());
                D.b(activity,"MobileNo",response.b.getData().getMobileNumber());
                D.b(activity,"balance",response.b.getData().getBalance());
                // toString() on a banner URL that is absent throws NullPointerException before the
                // try below is entered.
                D.b(activity,"ImageUrl1",response.b.getData().getBanners().getImageUrl1().toString());
                D.b(activity,"ImageUrl2",response.b.getData().getBanners().getImageUrl2().toString());
                D.b(activity,"ImageUrl3",response.b.getData().getBanners().getImageUrl3().toString());
                D.b(activity,"ImageUrl4",response.b.getData().getBanners().getImageUrl4().toString());

                ConnectionUtils.showToast(activity,response.b.getMessage());

                try {
                    // TokenSaveCallback writes this key after a status "1" token save, so a later
                    // login takes the else branch.
                    String firebaseToken = D.a(activity, "firebase_token", null);

                    // The user type is trimmed before routing, so surrounding spaces in UserType
                    // do not change the role match.
                    if (firebaseToken==null || firebaseToken=="") {
                        // no push token stored yet
                        OtpVerificationActivity.runCheckStoredDevice(activity, response.b.getData().getUserType().trim());

                    } else {
                        // push token already stored
                        OtpVerificationActivity.runNavigateByRole(activity, response.b.getData().getUserType().trim());
                    }
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    OtpVerificationActivity.runCheckStoredDevice(activity, response.b.getData().getUserType().trim());
                    return;
                }


            } else {

                if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(activity).dismiss();
                }
            }

            // Reached for "0" and for any unrecognised code, never for "1".
            ConnectionUtils.showMessageDialog(activity, "", response.b.getMessage());
        } else {

            // When response.b is null, the title comes from response.a.c_4 and the text from
            // response.a.d.
            if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
                OtpVerificationActivity.getProgressDialog(activity).dismiss();
            }

            ConnectionUtils.showMessageDialog(activity, new StringBuilder().append(response.a.c_4).toString(), response.a.d.toString());
        }
    }

    @Override
    public void a(b_2<LoginResponse> call, Throwable error) {
        if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(activity).dismiss();
        }

        ActivityHelper.a(error, activity, "Response");
    }
}
