/*
 * Retrofit builds the implementation from these annotations, and every call is a POST. The @Url
 * methods resolve the caller's string against the base URL, so their parameters travel in the
 * query string and the request has no body.
 */
package app.device.core.retailer.api;

import app.data.model2.EarningReportResponse;
import app.data.model2.MainWalletResponse;
import app.data.model2.UsersListResponse;
import app.data.model2.WithdrawAmountResponse;
import app.data.model2.WithdrawResponse;

import ralmeto.models.SignUpResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.HashMap;

/**
 * Retailer wallet, users and report calls. The methods taking a url get the full relative url
 * (path and query) from the caller; redeem and addUser post a map body to a fixed path.
 */
public interface ApiService {

    @POST
    Call<MainWalletResponse> getWalletBalance(@Url String url);

    /**
     * The map is written as the request body by whichever converter ApiClient's Retrofit instance
     * uses.
     */
    @POST("Redeem")
    Call<WithdrawResponse> redeem(@Body HashMap<String, String> body);

    @POST
    Call<EarningReportResponse> getEarnings(@Url String url);

    @POST
    Call<UsersListResponse> getChildUsers(@Url String url);

    @POST("AddUser")
    Call<SignUpResponse> addUser(@Body HashMap<String, String> body);

    @POST
    Call<WithdrawAmountResponse> getWithdrawReport(@Url String url);
}
