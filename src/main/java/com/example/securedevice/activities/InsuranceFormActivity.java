package com.example.securedevice.activities;

import a.b.h.a.n;

import android.os.Bundle;

import app.common.util.helper.ActivityHelper;

import com.securedevice.R;

public class InsuranceFormActivity extends n {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes the same "Device Details" text to setupActivity as GetDeviceDetailsActivity does,
		// but with its own layout.
		ActivityHelper.setupActivity(this, R.layout.activity_insuranceform, "Device Details", true, true);
	}

	@Override
	public boolean l() {
		this.onBackPressed();
		return true;
	}

}
