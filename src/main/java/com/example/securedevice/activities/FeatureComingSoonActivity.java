/*
 * Shows a static layout titled Coming Soon; its only behaviour is that up navigation acts as back.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;

import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

public class FeatureComingSoonActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setupActivity(this, R.layout.activity_feature_coming_soon, "Coming Soon", true, true);
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		
		// Routing up through onBackPressed closes this screen rather than opening a parent.
		this.onBackPressed();
		return true;
	}
	
	
}
