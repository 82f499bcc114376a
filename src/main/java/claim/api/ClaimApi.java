/*
 * Retrofit interface for filing a claim on a protection plan. Both methods send the same multipart
 * form: token, claim type, issue, policy number, description and up to four file parts. They
 * differ only in the endpoint path.
 */
package claim.api;

import claim.model.ClaimResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ClaimApi {
    /**
     * Part names, including IssueDesciption, are sent as written, and Retrofit leaves out any file
     * part passed as null, so fewer than four files may be sent.
     */
    @Multipart
    @POST("ClaimProtectionPlan")
    Call<ClaimResponse> claimProtectionPlan(
            @Part("token") RequestBody token,
            @Part("ClaimType") RequestBody claimType,
            @Part("Issue") RequestBody issue,
            @Part("PolicyNumber") RequestBody policyNo,
            @Part("IssueDesciption") RequestBody description,
            @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2,
            @Part MultipartBody.Part file3,
            @Part MultipartBody.Part file4
            );

    @Multipart
    @POST("ClaimProtectionPlanPremium")
    Call<ClaimResponse> claimProtectionPlanPremium(
            @Part("token") RequestBody token,
            @Part("ClaimType") RequestBody claimType,
            @Part("Issue") RequestBody issue,
            @Part("PolicyNumber") RequestBody policyNo,
            @Part("IssueDesciption") RequestBody description,
            @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2,
            @Part MultipartBody.Part file3,
            @Part MultipartBody.Part file4
    );
}
