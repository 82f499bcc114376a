package com.example.securedevice.activities;

import a.b.h.a.n;

import android.os.Bundle;

import com.securedevice.R;

import com.common.app.util.ActivityHelper;

public class PoorInternetConnectionActivity extends n {

    @Override
    public boolean l() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setUpActivity(this, R.layout.activity_poor_internet_connection, "Internet Connection", true, true);
    }
}
