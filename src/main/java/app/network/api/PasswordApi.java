package app.network.api;

import ralmeto.models.LoginResponse;
import ralmeto.models.ResponseWithUser;
import ralmeto.models.ResultStatus;
import ralmeto.models.SignUpResponse;
import ralmeto.models.SimpleResponse;

import h.b.m;
import h.b.v;
import h.b_2;

import java.util.HashMap;

/**
 * signUp posts to the fixed path "SignUp"; every other call takes its full url from the caller.
 */
public interface PasswordApi {

    @m
    b_2<ResultStatus> getProducts(@v String url);

    @m("SignUp")
    b_2<SignUpResponse> signUp(@h.b.a_2 HashMap<String, String> body);

    @m
    b_2<ResponseWithUser> getBrands(@v String url);
    @m
    b_2<ResultStatus> getModels(@v String url);

    @m
    b_2<SimpleResponse> getPlans(@v String url);

    @m
    b_2<LoginResponse> getPlanDetails(@v String url);
}
