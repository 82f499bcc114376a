/*
 * Runs a Razorpay payment: onCreate preloads Checkout and wires the pay button to
 * PaymentStartListener, which reaches openCheckout through the static startPayment. The outcome
 * returns asynchronously through the PaymentResultListener callbacks, which show either a
 * package-success dialog or a package-failed dialog.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.securedevice.R;
import app.dialog.ConnectionUtils;
import app.dialog.PaymentDialogDismissListener;
import app.dialog.PaymentDoneListener;
import app.dialog.PaymentStartListener;

import org.json.JSONObject;

public class PaymentSubmissionActivity extends AppCompatActivity implements PaymentResultListener{

    public Button payButton;
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_submission);
        setTitle("Payment Selection");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Preloads Checkout with the application context when the screen opens, so its resources
        // are ready before the user taps pay.
        Checkout.preload(getApplicationContext());
        payButton=findViewById(R.id.btn_pay);
        payButton.setOnClickListener(new PaymentStartListener(this));
    }
    public static void startPayment(PaymentSubmissionActivity activity,float amount){
        activity.openCheckout(amount);
    }
    /**
     * Builds the checkout options as JSON, with the currency fixed to INR and the amount passed
     * through unchanged from the caller, and opens Razorpay's checkout over this activity. Any
     * exception, from building the JSON or from opening checkout, is logged under the "PAYMENT"
     * tag and no checkout is shown, so the user sees no error.
     */
    public final void openCheckout(float amount) {

        Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.app_logo);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Merchant Name");
            options.put("description", "Reference No. #123456");
            options.put("currency", "INR");
            options.put("amount", amount);
            checkout.open(this, options);

        } catch(Exception e) {
            Log.e("PAYMENT", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Razorpay calls this with the payment id after a successful payment. It shows a message
     * dialog and then a separate success-layout dialog, so both are on screen together.
     */
    @Override
    public void onPaymentSuccess(String s) {
        ConnectionUtils.showMessageDialog(this,"Response","Payment Successful");
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.layout_pkg_successfull, null);
        ImageView cancel=dialogView.findViewById(R.id.image_cancel);

        TextView pkgName=dialogView.findViewById(R.id.pkg_name);
        TextView pkgPrice=dialogView.findViewById(R.id.pkg_price);
        TextView pkgValidity=dialogView.findViewById(R.id.pkg_validity);
        TextView pkgAmount=dialogView.findViewById(R.id.pkg_amount);
        TextView message=dialogView.findViewById(R.id.text_message);

        Button downloadButton=dialogView.findViewById(R.id.btn_done);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // Set after show, so only the cancel icon or the done button closes the success dialog; a
        // tap outside does not.
        dialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(new PaymentDialogDismissListener(this,dialog));

        // The done button gets PaymentDoneListener, which is given the activity rather than the
        // dialog.
        downloadButton.setOnClickListener(new PaymentDoneListener(this));

    }

    /**
     * Razorpay calls this with an error code and description when payment fails or is cancelled.
     * It shows the failure layout, where both the cancel icon and "try again" dismiss through the
     * same listener, leaving the user on the pay screen to start again.
     */
    @Override
    public void onPaymentError(int i, String s) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.layout_package_failed, null);
        LinearLayout message=dialogView.findViewById(R.id.linear_text);
        ImageView cancel=dialogView.findViewById(R.id.image_cancel);

        TextView pkgStatus=dialogView.findViewById(R.id.txt_status);
        TextView status=dialogView.findViewById(R.id.txt_status_info);
        CardView cardstatus=dialogView.findViewById(R.id.card_payment_summery);
        TextView policyNo=dialogView.findViewById(R.id.policy_no);
        TextView pkgName=dialogView.findViewById(R.id.pkg_name);
        TextView pkgPrice=dialogView.findViewById(R.id.pkg_price);
        TextView pkgValidity=dialogView.findViewById(R.id.pkg_validity);
        LinearLayout linearAmount=dialogView.findViewById(R.id.linear_amount);
        TextView pkgAmount=dialogView.findViewById(R.id.pkg_amount);
        Button tryAgain=dialogView.findViewById(R.id.btn_tryagain);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(new PaymentDialogDismissListener(this,dialog));
        tryAgain.setOnClickListener(new PaymentDialogDismissListener(this,dialog));
    }
}
