/*
 * Shows a purchase confirmation screen for a device protection plan, takes payment through
 * Razorpay Checkout and, once payment succeeds, uploads the purchase to the server. onCreate reads
 * the device, the plan and a control code from the launching intent. A control code of "0" selects
 * the basic plan path and any other value the premium path, and every later method branches the
 * same way. The launch methods open checkout, and the library reports back through
 * onPaymentSuccess or onPaymentError because this activity is the result listener. On success a
 * multipart request is queued with a confirmation callback that receives this activity, which can
 * reach its progress dialog and plans through the public getters.
 */
package com.example.securedevice.buy_protection_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;
import app.main.core.DialogHelper;
import network.client.ApiClient;
import app.data.api.ProtectionApi;
import app.device.details.ConfirmationCloseListener;
import app.device.details.ConfirmationTermsClickListener;
import app.device.details.PolicyConfirmationCallback;
import app.device.details.PremiumPolicyConfirmationCallback;
import app.device.details.ShowTermsClickListener;
import app.data.model.DeviceDetails;
import app.data.model.PremiumPlanItem;
import app.data.model.ProtectionPlanItem;
import app.dialog.ConnectionUtils;

import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.securedevice.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;

import org.json.JSONObject;

public class ConfirmationPageActivity extends AppCompatActivity implements PaymentResultWithDataListener
{
    /**
     * View references bound once in onCreate; they are public, so any class holding the activity
     * can read them directly.
     */
    public TextView                                                            deviceNameView;
    public TextView                                                            imeiView;
    public TextView                                                            devicePriceView;
    public TextView                                                            purchaseDateView;
    public TextView                                                            planNameView;
    public TextView                                                            validityView;
    public TextView                                                            planPriceView;
    public CheckBox                                                            termsCheckBox;
    public TextView                                                            termsTextView;
    public Button                                                              proceedButton;

    /**
     * Device details from the "Model_Details" extra; its ids, IMEI, price, purchase date and bill
     * image path feed both the summary on screen and the upload after payment.
     */
    public DeviceDetails                                                       deviceDetails;
    /**
     * onCreate sets exactly one of basicPlan and premiumPlan, chosen by controlCode, and the other
     * stays null. Any code that touches a plan must therefore take the same branch on controlCode.
     */
    public ProtectionPlanItem                                                  basicPlan;
    public PremiumPlanItem                                                     premiumPlan;
    /**
     * Starts empty and is replaced from the "Control" extra in onCreate; it is always compared
     * after trimming, so " 0 " also picks the basic plan.
     */
    public String                                                              controlCode = "";
    /**
     * Created only when a success upload starts, so it is null before that; getProgressDialog
     * returns whatever is current.
     */
    public ProgressDialog                                                      progressDialog;


    /**
     * Binds the views, loads the intent data and fills the summary. The intent must carry extras
     * with a "Control" string and a "Model_Details" object, otherwise the trim or getter calls
     * below throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_plans_confirmation,"Protection Plans Confirmation",true,true);

        deviceNameView   = findViewById(R.id.TextDeviceName);
        imeiView         = findViewById(R.id.TextImeiNo);
        devicePriceView  = findViewById(R.id.TextDevicePrice);
        purchaseDateView = findViewById(R.id.TextPurchaseDate);
        planNameView     = findViewById(R.id.textPlanName);
        validityView     = findViewById(R.id.textValidity);
        planPriceView    = findViewById(R.id.textPlanPrice);
        LinearLayout termsLayout = findViewById(R.id.txt_terms);
        termsCheckBox    = findViewById(R.id.check_terms);
        termsTextView    = findViewById(R.id.text_terms);
        proceedButton    = findViewById(R.id.Btn_proceed_pay);

        // Preloads checkout resources as the screen opens, before either launch method opens the
        // payment form.
        Checkout.preload(getApplicationContext());

        controlCode = getIntent().getExtras().getString("Control");
        // Any value other than "0" after trimming, such as "1", takes the premium branch and reads
        // the "Premium_Plan_Details" extra instead of "Plan_Details".
        if (controlCode.trim().equals("0")) {
            basicPlan = (ProtectionPlanItem) getIntent().getSerializableExtra("Plan_Details");
            planNameView.setText(ActivityHelper.createBuilder("").append(basicPlan.getName()).toString());
            validityView.setText(ActivityHelper.createBuilder("").append(basicPlan.getValidity()).toString());
            // The price label is the plan MRP followed by " INR", so an MRP of 499 shows as "499
            // INR".
            planPriceView.setText(ActivityHelper.createBuilder("").append(basicPlan.getMrp()).append(" INR").toString());
        } else {
            premiumPlan = (PremiumPlanItem) getIntent().getSerializableExtra("Premium_Plan_Details");
            planNameView.setText(ActivityHelper.createBuilder("").append(premiumPlan.getName()).toString());
            validityView.setText(ActivityHelper.createBuilder("").append(premiumPlan.getValidity()).toString());
            planPriceView.setText(ActivityHelper.createBuilder("").append(premiumPlan.getMrp()).append(" INR").toString());
        }

        deviceDetails = (DeviceDetails) getIntent().getSerializableExtra("Model_Details");

        // The proceed button and the terms text get their handlers from separate listener classes
        // that each receive this activity.
        proceedButton.setOnClickListener(new ConfirmationTermsClickListener(this));

        termsTextView.setOnClickListener(new ShowTermsClickListener(this));

        // Shows brand and model joined by a hyphen, so brand "A" and model "B" show as "A-B".
        deviceNameView.setText(ActivityHelper.createBuilder("").append(deviceDetails.getBrandName()).append("-").append(deviceDetails.getModelName()).toString());
        imeiView.setText(ActivityHelper.createBuilder("IMEI: ").append(deviceDetails.imei).toString());
        devicePriceView.setText(ActivityHelper.createBuilder("").append(deviceDetails.amount).append(" INR").toString());
        purchaseDateView.setText(ActivityHelper.createBuilder("Purchase Date: ").append(deviceDetails.purchaseDate).toString());
    }


    /**
     * Static accessor returning the given activity's terms checkbox.
     */
    public static CheckBox getTermsCheckBox(ConfirmationPageActivity activity)
    {
        return activity.termsCheckBox;
    }


    /**
     * Static accessor returning the given activity's control code as read in onCreate.
     */
    public static String getControlCode(ConfirmationPageActivity activity)
    {
        return activity.controlCode;
    }


    /**
     * Opens checkout for the basic plan with the amount passed through unchanged. basicPlan must
     * be set, which holds only when controlCode is "0". Any exception while building the options
     * or opening checkout is logged under the PAYMENT tag, and nothing is shown to the user.
     */
    public final void launchBasicCheckout(double amount) {
        Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.app_logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Secure Plan");
            // The description is the plan validity with a leading space.
            options.put("description", " " + basicPlan.getValidity());
            options.put("currency", "INR");
            options.put("amount",amount);
            checkout.open(this, options);
        } catch (Exception e) {
            Log.e("PAYMENT", "Error in starting Razorpay Checkout", e);
        }
    }


    /**
     * Premium counterpart of launchBasicCheckout; it reads premiumPlan, so it needs a control code
     * other than "0".
     */
    public final void launchPremiumCheckout(double amount) {
        Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.app_logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Secure Plan");
            options.put("description", " " + premiumPlan.getValidity());
            options.put("currency", "INR");
            options.put("amount",amount);
            checkout.open(this, options);
        } catch (Exception e) {
            Log.e("PAYMENT", "Error in starting Razorpay Checkout", e);
        }
    }


    /**
     * Treats the toolbar up arrow like the back key and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    /**
     * Called by the checkout library after a successful payment. It uploads the purchase as
     * multipart fields, choosing buyProtectionPlan or buyPremiumPlan by controlCode. The toast at
     * the end appears only when a request was queued, because both offline branches return first.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData)
    {
        if(controlCode.trim().equals("0")) {
            String token = PrefManager.getString(this, "token", "");
            String deviceId = deviceDetails.deviceId;
            String brandId = deviceDetails.brandId;
            String modelId = deviceDetails.modelId;
            String imei = deviceDetails.imei;
            String devicePrice = deviceDetails.amount;
            String devicePurchaseDate = deviceDetails.purchaseDate;
            String protectionPlanId = basicPlan.getId();
            String protectionPlanAmount = basicPlan.getMrp();
            // The payment type is the gateway id prefixed with "SUCCESS_", so an id of "X" is sent
            // as "SUCCESS_X".
            String paymentType = ActivityHelper.concat("SUCCESS_", razorpayPaymentId);
            String devicePath = deviceDetails.imagePath;

            // Connectivity is checked only after payment has gone through; when offline, the poor
            // connection dialog is shown and nothing is sent.
            if (ConnectionUtils.isNetworkConnected(ConfirmationPageActivity.this)) {
                String paymentId = paymentData.getPaymentId();

                // The dialog is shown before the asynchronous request and kept in the field, so
                // the callback, which holds this activity, can reach it through getProgressDialog.
                progressDialog = DialogHelper.createProgressDialog(this);
                progressDialog.show();

                File imagePath = new File(devicePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"),
                        imagePath);

                // The bill image part stays null when the stored path is blank, and the request is
                // then sent without a DeviceBillKYC file.
                okhttp3.MultipartBody.Part fileParts = null;
                if (!devicePath.trim().isEmpty())
                    fileParts = okhttp3.MultipartBody.Part.createFormData("DeviceBillKYC",
                            imagePath.getName(), requestBody);

                // Each text value becomes its own body with a multipart/form-data media type. The
                // argument order in the call below must match the parameter order of the
                // ProtectionApi method.
                RequestBody tokenRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
                RequestBody deviceIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), deviceId);
                RequestBody brandIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), brandId);
                RequestBody modelIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), modelId);
                RequestBody imeiRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imei);
                RequestBody devicePriceRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), devicePrice);
                RequestBody devicePurchaseDateRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), devicePurchaseDate);
                RequestBody protectionPlanIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), protectionPlanId);
                RequestBody protectionPlanAmountRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), protectionPlanAmount);
                RequestBody paymentTypeRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), paymentType);
                RequestBody paymentIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), paymentId);

                ProtectionApi protectionApi = ApiClient.getRetrofit().create(ProtectionApi.class);

                // Queued asynchronously; the response is handled by PolicyConfirmationCallback,
                // not in this method.
                protectionApi.buyProtectionPlan(tokenRequestBody, deviceIdRequestBody, brandIdRequestBody,
                        modelIdRequestBody, imeiRequestBody, devicePriceRequestBody,
                        devicePurchaseDateRequestBody, protectionPlanIdRequestBody, protectionPlanAmountRequestBody,
                        paymentTypeRequestBody, paymentIdRequestBody, null, null, fileParts)
                        .enqueue(new PolicyConfirmationCallback(this));

            } else {
                ConnectionUtils.showPoorConnectionDialog(ConfirmationPageActivity.this);
                return;
            }
        } else {
            // Same flow as the basic branch, except that the device price is not read and the plan
            // id and amount come from premiumPlan.
            String token = PrefManager.getString(this, "token", "");
            String deviceId = deviceDetails.deviceId;
            String brandId = deviceDetails.brandId;
            String modelId = deviceDetails.modelId;
            String imei = deviceDetails.imei;
            String devicePurchaseDate = deviceDetails.purchaseDate;
            String protectionPlanId = premiumPlan.getId();
            String protectionPlanAmount = premiumPlan.getMrp();
            String paymentType = ActivityHelper.concat("SUCCESS_", razorpayPaymentId);
            String devicePath = deviceDetails.imagePath;

            if (ConnectionUtils.isNetworkConnected(ConfirmationPageActivity.this)) {
                String paymentId = paymentData.getPaymentId();

                progressDialog = DialogHelper.createProgressDialog(this);
                progressDialog.show();

                File imagePath = new File(devicePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"),
                        imagePath);

                okhttp3.MultipartBody.Part fileParts = null;
                if (!devicePath.trim().isEmpty())
                    fileParts = okhttp3.MultipartBody.Part.createFormData("DeviceBillKYC",
                            imagePath.getName(), requestBody);

                RequestBody tokenRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
                RequestBody deviceIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), deviceId);
                RequestBody brandIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), brandId);
                RequestBody modelIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), modelId);
                RequestBody imeiRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imei);
                // The premium upload always sends "0" as the device price rather than the stored
                // device amount.
                RequestBody devicePriceRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                RequestBody devicePurchaseDateRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), devicePurchaseDate);
                RequestBody protectionPlanIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), protectionPlanId);
                RequestBody protectionPlanAmountRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), protectionPlanAmount);
                RequestBody paymentTypeRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), paymentType);
                RequestBody paymentIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), paymentId);

                ProtectionApi protectionApi = ApiClient.getRetrofit().create(ProtectionApi.class);

                // Same argument layout as buyProtectionPlan; the response goes to
                // PremiumPolicyConfirmationCallback.
                protectionApi.buyPremiumPlan(tokenRequestBody, deviceIdRequestBody, brandIdRequestBody,
                        modelIdRequestBody, imeiRequestBody, devicePriceRequestBody,
                        devicePurchaseDateRequestBody, protectionPlanIdRequestBody, protectionPlanAmountRequestBody,
                        paymentTypeRequestBody, paymentIdRequestBody, null, null, fileParts)
                        .enqueue(new PremiumPolicyConfirmationCallback(this));

            } else {
                ConnectionUtils.showPoorConnectionDialog(ConfirmationPageActivity.this);
                return;
            }
        }
        // Shows the gateway payment id once either request has been queued.
        ConnectionUtils.showToast(this, razorpayPaymentId);
    }

    /**
     * Called when checkout reports a failed payment. It builds and shows a failure dialog filled
     * from whichever plan matches controlCode, with the gateway response as the info text.
     */
    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData)
    {
        View checkoutView = LayoutInflater.from(this).inflate(R.layout.layout_package_failed, null);

        LinearLayout   textLinear;
        ImageView      cancelButton;
        TextView       packageFailedText;
        TextView       packageFailedInfoText;
        CardView       paymentSummaryCard;
        TextView       packageNumberView;
        TextView       packageNameView;
        TextView       packagePriceView;
        TextView       packageValidity;
        LinearLayout   amountLinear;
        TextView       packageAmountView;
        Button         tryAgainButton;

        textLinear            = checkoutView.findViewById(R.id.linear_text);
        cancelButton          = checkoutView.findViewById(R.id.image_cancel);
        packageFailedText     = checkoutView.findViewById(R.id.txt_status);
        packageFailedInfoText = checkoutView.findViewById(R.id.txt_status_info);
        paymentSummaryCard    = checkoutView.findViewById(R.id.card_payment_summery);
        packageNumberView     = checkoutView.findViewById(R.id.policy_no);
        packageNameView       = checkoutView.findViewById(R.id.pkg_name);
        packagePriceView      = checkoutView.findViewById(R.id.pkg_price);
        packageValidity       = checkoutView.findViewById(R.id.pkg_validity);
        amountLinear          = checkoutView.findViewById(R.id.linear_amount);
        packageAmountView     = checkoutView.findViewById(R.id.pkg_amount);
        tryAgainButton        = checkoutView.findViewById(R.id.btn_tryagain);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(checkoutView);
        AlertDialog alertDialog = builder.create();
        // The dialog is shown first and only then set to ignore outside touches, so it can be
        // closed only through the two buttons or the back key.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

        // The response text from the gateway is shown as received.
        packageFailedInfoText.setText(response);
        if(controlCode.trim().equals("0")) {
            packageAmountView.setText(basicPlan.getMrp());
            packageNameView.setText(basicPlan.getName());
            // The payment id comes from the paymentData the library passed to this method.
            packageNumberView.setText(paymentData.getPaymentId());
            // The price line shows the fixed label "New" for the basic plan and "Old" for the
            // premium plan, not an amount.
            packagePriceView.setText("New");
            packageValidity.setText(basicPlan.getValidity());
        } else {
            packageAmountView.setText(premiumPlan.getMrp());
            packageNameView.setText(premiumPlan.getName());
            packageNumberView.setText(paymentData.getPaymentId());
            packagePriceView.setText("Old");
            packageValidity.setText(premiumPlan.getValidity());
        }

        // The cancel icon and the try again button both get the same close listener, built with
        // this dialog.
        cancelButton.setOnClickListener(new ConfirmationCloseListener(this, alertDialog));

        tryAgainButton.setOnClickListener(new ConfirmationCloseListener(this, alertDialog));
    }

    /**
     * Returns the dialog created by the latest success upload, or null if no upload has started.
     */
    public ProgressDialog getProgressDialog()
    {
        return progressDialog;
    }


    /**
     * Returns the basic plan, which is null whenever controlCode is not "0".
     */
    public ProtectionPlanItem getBasicPlan()
    {
        return basicPlan;
    }


    /**
     * Returns the premium plan, which is null whenever controlCode is "0".
     */
    public PremiumPlanItem getPremiumPlan()
    {
        return premiumPlan;
    }
}
