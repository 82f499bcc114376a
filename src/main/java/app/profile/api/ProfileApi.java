/*
 * Retrofit service interface for profile, KYC, content and bank-detail requests. Every method is a
 * POST that returns an unexecuted Call, which the caller must execute or enqueue. Three methods
 * use a fixed relative path, and four take the whole target through @Url.
 */
package app.profile.api;

import app.profile.model.AddBankResponse;
import app.profile.model.ContentResponse;
import app.profile.model.DisplayBankResponse;
import app.profile.model.ProfileData;
import app.profile.model.ProfileDetails;
import app.profile.model.UpdateProfileResponse;

import ralmeto.models.LoginResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import retrofit2.Call;

import java.util.HashMap;

/**
 * Profile calls. updateKyc sends a token plus four document parts in a fixed order: profile
 * picture, Aadhar first page, Aadhar second page, PAN card.
 */
public interface ProfileApi {

    @Multipart
    @POST("UpdateKyc")
    Call<LoginResponse> updateKyc(@Part("token") RequestBody token,
                                 @Part MultipartBody.Part profileDoc, @Part MultipartBody.Part aadharFirstPageDoc,
                                 @Part MultipartBody.Part aadharSecondPageDoc, @Part MultipartBody.Part panCardDoc);

    /**
     * The map is sent as the request body, encoded by whatever converter the Retrofit instance is
     * configured with.
     */
    @POST("updateprofile")
    Call<UpdateProfileResponse> updateProfile(@retrofit2.http.Body HashMap<String, String> params);

    @POST
    Call<ProfileDetails> fetchProfile(@Url String url);

    @POST
    Call<ContentResponse> fetchContent(@Url String url);

    @POST
    Call<ProfileData> fetchProfileData(@Url String url);

    /**
     * Same map-as-body encoding as updateProfile.
     */
    @POST("AddUserBankDetails") Call<AddBankResponse> addUserBankDetails(@retrofit2.http.Body HashMap<String,String> param);

    @POST Call<DisplayBankResponse> fetchBankDetails(@Url String url);
}
