/*
 * Declares Retrofit POST calls whose whole target address is given at call time through @Url. Each
 * returns a Call that is deserialised into a claim, policy or premium-policy report response.
 */
package app.network.api2;

import app.insurance.response.PolicyDetailsResponse;
import app.insurance.response.PremiumPolicyResponse;
import app.insurance.response.ClaimListResponse;

import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.Call;

public interface RetailerApi {
    @POST
    Call<ClaimListResponse> fetchClaimReport(@Url String url);

    @POST
    Call<PolicyDetailsResponse> fetchPolicyReport(@Url String url);

    @POST
    Call<PremiumPolicyResponse> fetchPremiumPolicyReport(@Url String url);
}
