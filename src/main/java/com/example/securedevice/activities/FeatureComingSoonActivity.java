package com.example.securedevice.activities;

import a.b.h.a.n;

import android.os.Bundle;

import app.common.util.helper.ActivityHelper;

import com.securedevice.R;

public class FeatureComingSoonActivity extends n {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placeholder screen: nothing is looked up or wired beyond setupActivity.
		ActivityHelper.setupActivity(this, R.layout.activity_feature_coming_soon, "Coming Soon", true, true);
	}
	
	@Override
	public boolean l() {
		
		this.onBackPressed();
		return true;
	}
	
	
}
