/*
 * Shows the insurance form layout under the title Device Details, with up navigation that returns
 * like back.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;

import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

public class InsuranceFormActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setupActivity(this, R.layout.activity_insuranceform, "Device Details", true, true);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// onBackPressed finishes this screen and returns to whatever launched it; true marks up as
		// handled.
		this.onBackPressed();
		return true;
	}

}
