/*
 * Retrofit callback for the payment-done request of the confirmation page. Each reply closes the
 * page's progress dialog if it is showing. A status "1" body shows the server message. It then
 * builds a summary AlertDialog holding that message, the returned policy id and the name, price
 * and validity of the page's premium plan, and wires the dialog's cancel image and done button.
 * Other statuses, or a missing body, show a message dialog. Failures go to
 * ActivityHelper.handleError and then to a toast.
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

/**
 * Same flow as the basic-plan callback, but the summary fields are filled from the activity's
 * premium plan.
 */
public class PremiumPolicyConfirmationCallback implements Callback<PaymentDoneResponse> {
    /**
     * The confirmation page, read for its progress dialog and premium plan. Both summary listeners
     * receive this callback itself rather than the page.
     */
    public final ConfirmationPageActivity activity;

    public PremiumPolicyConfirmationCallback(ConfirmationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentDoneResponse> call, Response<PaymentDoneResponse> response) {
        // Closed before any branch runs, so the progress dialog does not stay up over the result
        // dialogs.
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
        // A null response is ignored without feedback once the progress dialog is dismissed.
        if (response != null) {
            // Status code "1" is the only success value. A null status code would throw here.
            if (response.body() == null) {
                ConnectionUtils.showMessageDialog(activity, "Response", response.raw().message());
            } else if(response.body().getStatusCode().equals("1")) {
                // A message dialog is shown first. The summary dialog built below shows this same
                // message again in txt_status_info.
                ConnectionUtils.showMessageDialog(activity, "Response", response.body().getMessage());
                // Inflated with a null parent because setView on the AlertDialog supplies the
                // container.
                View viewInflated = LayoutInflater.from(activity).inflate(R.layout.layout_pkg_successfull, null);
                // Every view is looked up before the dialog is built. An id missing from the
                // layout gives null, and a later setText or listener call on that view would
                // throw.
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
                // Called after show. Taps outside no longer close the dialog, but the back key
                // still can.
                alertDialog.setCanceledOnTouchOutside(false);

                txt_status_info.setText(response.body().getMessage());
                // getData must be non-null on a status "1" reply, since getPolicyId is called on
                // it directly.
                policy_no.setText(response.body().getData().getPolicyId());
                // These three views show premium-plan fields. The response supplies only the
                // message and the policy id.
                pkg_amount.setText(activity.getPremiumPlan().getMrp());

                // Name and validity come from the page's premium plan, so that plan must be set
                // before this reply arrives.
                pkg_name.setText(activity.getPremiumPlan().getName());
                pkg_validity.setText(activity.getPremiumPlan().getValidity());

                // The cancel image only closes the dialog. The done button leaves the page.
                image_cancel.setOnClickListener(new ConfirmationDialogDismissListener(this,alertDialog));

                // Unlike the cancel listener, the done listener is given no dialog reference.
                btn_done.setOnClickListener(new DeviceHomeClickListener(this));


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
        // The shared error helper and the toast both receive the same throwable. String.valueOf
        // turns a null message into "null".
        ActivityHelper.handleError(throwable, activity, "Response");
        ConnectionUtils.showToast(activity, String.valueOf(throwable.getMessage()));

    }
}
