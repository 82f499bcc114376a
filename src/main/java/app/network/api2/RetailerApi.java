package app.network.api2;

import app.insurance.response.PolicyDetailsResponse;
import app.insurance.response.PremiumPolicyResponse;
import app.insurance.response.ClaimListResponse;

import h.b.m;
import h.b.v;
import h.b_2;

/**
 * Each method takes a complete request URL instead of a path, and each has its own fixed response
 * type.
 */
public interface RetailerApi {
    //region getBalanceStatus

    @m
    b_2<ClaimListResponse> getBalanceStatus(@v String url);
    //endregion

    //region getRetailerProfile
    @m
    b_2<PolicyDetailsResponse> getRetailerProfile(@v String url);
    //endregion

    //region getWithdrawReport

    @m
    b_2<PremiumPolicyResponse> getWithdrawReport(@v String url);
    //endregion

}
