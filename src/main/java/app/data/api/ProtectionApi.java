/*
 * Retrofit interface for the plan, purchase and device catalogue endpoints. The list calls take a
 * complete URL at call time, while the two purchase calls post multipart forms to fixed paths
 * resolved against the Retrofit base URL. Every response is parsed into a model class with
 * Message, Data and StatusCode fields. Each method returns a Call that performs nothing until it
 * is executed or enqueued.
 */
package app.data.api;

import app.data.model.DeviceTypeResponse;
import app.data.model.PaymentDoneResponse;
import app.data.model.PremiumPlanResponse;
import app.data.model.ProtectionPlanResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ProtectionApi
{
    @POST
    Call<PremiumPlanResponse> getPremiumPlans(@Url String url);

    /**
     * Same pattern as getPremiumPlans, but the Data list is parsed as ProtectionPlanItem entries.
     */
    @POST
    Call<ProtectionPlanResponse> getProtectionPlans(@Url String url);

    @Multipart
    @POST("BuyProtectionPlans")
    Call<PaymentDoneResponse> buyProtectionPlan(@Part("token") RequestBody token,
                                                @Part("DeviceID") RequestBody deviceID,
                                                @Part("BrandID") RequestBody brandID,
                                                @Part("ModelID") RequestBody modelID,
                                                @Part("IMEINumber") RequestBody IMEINumber,
                                                @Part("PurchaseAmount") RequestBody purchaseAmount,
                                                @Part("PurchaseDate") RequestBody purchaseDate,
                                                @Part("PlanID") RequestBody planID,
                                                @Part("Amount") RequestBody amount,
                                                @Part("PaymentType") RequestBody paymentType,
                                                @Part("RazorpayPaymentId") RequestBody razorPayPaymentId,
                                                @Part("RazorpayOrderId") RequestBody razorpayOrderId,
                                                @Part("RazorpaySignature") RequestBody razorpaySignature,
                                                @Part MultipartBody.Part image);

    /**
     * Takes the same thirteen named parts and image part as buyProtectionPlan and differs only in
     * the path it posts to.
     */
    @Multipart
    @POST("BuyProtectionPlansPremium")
    Call<PaymentDoneResponse> buyPremiumPlan(@Part("token") RequestBody token,
                                             @Part("DeviceID") RequestBody deviceID,
                                             @Part("BrandID") RequestBody brandID,
                                             @Part("ModelID") RequestBody modelID,
                                             @Part("IMEINumber") RequestBody IMEINumber,
                                             @Part("PurchaseAmount") RequestBody purchaseAmount,
                                             @Part("PurchaseDate") RequestBody purchaseDate,
                                             @Part("PlanID") RequestBody planID,
                                             @Part("Amount") RequestBody amount,
                                             @Part("PaymentType") RequestBody paymentType,
                                             @Part("RazorpayPaymentId") RequestBody razorPayPaymentId,
                                             @Part("RazorpayOrderId") RequestBody razorpayOrderId,
                                             @Part("RazorpaySignature") RequestBody razorpaySignature,
                                             @Part MultipartBody.Part image);

    /**
     * Device types, a type's brands or a brand's models: the url passed in says which.
     */
    @POST
    Call<DeviceTypeResponse> getDeviceItems(@Url String url);
}
