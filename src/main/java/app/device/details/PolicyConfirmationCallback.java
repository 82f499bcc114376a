/*
 * Retrofit callback for the payment-done request of ConfirmationPageActivity. After it closes the
 * page's progress dialog, a status code of "1" shows the server message plus a success dialog
 * filled from the response and the activity's basic plan, while other codes show only the message.
 * The dialog's close icon and Done button are wired to AlertDismissClickListener and
 * ConfirmationHomeClickListener, and Done returns to MainActivity. Failures go to
 * ActivityHelper.handleError.
 */
package app.device.details;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.model.PaymentDoneResponse;
import app.dialog.ConnectionUtils;
import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.buy_protection_pack.activities.ConfirmationPageActivity;
import com.securedevice.R;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PolicyConfirmationCallback implements Callback<PaymentDoneResponse> {
    /**
     * Kept public so the click listeners created here, such as ConfirmationHomeClickListener, can
     * reach the activity.
     */
    public final ConfirmationPageActivity activity;

    public PolicyConfirmationCallback(ConfirmationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentDoneResponse> call, Response<PaymentDoneResponse> response) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
        if (response != null) {
            if(response.body().getStatusCode().equals("1")) {
                // On success both the message dialog and the success dialog below are opened.
                ConnectionUtils.showMessageDialog(activity, "Response", response.body().getMessage());
                // Inflated with no parent because the AlertDialog becomes the container through
                // setView.
                View viewInflated = LayoutInflater.from(activity).inflate(R.layout.layout_pkg_successfull, null);
                ImageView image_cancel = viewInflated.findViewById(R.id.image_cancel);
                TextView pkg_name = viewInflated.findViewById(R.id.pkg_name);
                TextView policy_no = viewInflated.findViewById(R.id.policy_no);
                TextView pkg_price = viewInflated.findViewById(R.id.pkg_price);
                TextView pkg_validity = viewInflated.findViewById(R.id.pkg_validity);
                TextView pkg_amount = viewInflated.findViewById(R.id.pkg_amount);
                TextView txt_status_info = viewInflated.findViewById(R.id.txt_status_info);
                TextView text_message = viewInflated.findViewById(R.id.text_message);
                Button btn_done = viewInflated.findViewById(R.id.btn_done);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(viewInflated);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Taps outside the dialog no longer close it, but Back can still cancel it because
                // the dialog stays cancelable.
                alertDialog.setCanceledOnTouchOutside(false);

                txt_status_info.setText(response.body().getMessage());
                // The policy number comes from the server response, while the amount (the plan's
                // MRP), name and validity come from the plan the activity holds.
                policy_no.setText(response.body().getData().getPolicyId());
                pkg_amount.setText(activity.getBasicPlan().getMrp());

                pkg_name.setText(activity.getBasicPlan().getName());
                pkg_validity.setText(activity.getBasicPlan().getValidity());

                // The close icon's listener is given both this callback and the dialog instance it
                // acts on.
                image_cancel.setOnClickListener(new AlertDismissClickListener(this,alertDialog));

                // Done opens MainActivity and finishes the confirmation page through
                // ConfirmationHomeClickListener.
                btn_done.setOnClickListener(new ConfirmationHomeClickListener(this));


            }
            else {
                ConnectionUtils.showMessageDialog(activity, "Response", response.body().getMessage());
            }
        }
    }

    @Override
    public void onFailure(Call<PaymentDoneResponse> call, Throwable throwable) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
        // Errors are passed to ActivityHelper.handleError with the label "Response" and this
        // activity.
        ActivityHelper.handleError(throwable, activity, "Response");

    }
}
