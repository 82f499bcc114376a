package app.network.api;

import ralmeto.models.LoginResponse;
import ralmeto.models.ResponseWithUser;
import ralmeto.models.ResultStatus;
import ralmeto.models.SignUpResponse;
import ralmeto.models.SimpleResponse;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * signUp posts to the fixed path "SignUp"; every other call takes its full url from the caller.
 * The forms with fields send passwords and one-time passwords in the form body, not in the url.
 */
public interface PasswordApi {

    @POST
    Call<ResultStatus> forgotPassword(@Url String url);

    @FormUrlEncoded
    @POST
    Call<ResultStatus> verifyForgotPassword(@Url String url, @FieldMap Map<String, String> fields);

    @POST("SignUp")
    Call<SignUpResponse> signUp(@retrofit2.http.Body HashMap<String, String> body);

    @FormUrlEncoded
    @POST
    Call<ResponseWithUser> authenticate(@Url String url, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Call<ResultStatus> changePassword(@Url String url, @FieldMap Map<String, String> fields);

    @POST
    Call<SimpleResponse> storeDeviceId(@Url String url);

    @FormUrlEncoded
    @POST
    Call<LoginResponse> verifyAuthenticate(@Url String url, @FieldMap Map<String, String> fields);
}
