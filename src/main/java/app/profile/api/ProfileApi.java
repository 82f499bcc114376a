package app.profile.api;

import app.profile.model.AddBankResponse;
import app.profile.model.ContentResponse;
import app.profile.model.DisplayBankResponse;
import app.profile.model.ProfileData;
import app.profile.model.ProfileDetails;
import app.profile.model.UpdateProfileResponse;

import ralmeto.models.LoginResponse;

import e.D;
import e.N;

import h.b.j;
import h.b.m;
import h.b.o;
import h.b.v;
import h.b_2;

import java.util.HashMap;

/**
 * Profile calls. updateKyc sends a token plus four document parts in a fixed order: PAN card,
 * address, signature, profile.
 */
public interface ProfileApi {

    @j
    @m("UpdateKyc")
    b_2<LoginResponse> updateKyc(@o("token") N token,
                                 @o D.b_2 pancardDoc, @o D.b_2 addressDoc,
                                 @o D.b_2 signatureDoc, @o D.b_2 profileDoc);

    @m("updateprofile")
    b_2<UpdateProfileResponse> updateProfile(@h.b.a_2 HashMap<String, String> params);

    /**
     * These fetch methods take their full target as a String, so callers must build it themselves.
     */
    @m
    b_2<ProfileDetails> fetchProfile(@v String url);

    @m
    b_2<ContentResponse> fetchContent(@v String url);

    @m
    b_2<ProfileData> fetchProfileData(@v String url);

    @m("AddUserBankDetails") b_2<AddBankResponse> addUserBankDetails(@h.b.a_2 HashMap<String,String> param);

    @m b_2<DisplayBankResponse> fetchBankDetails(@v String url);
}
