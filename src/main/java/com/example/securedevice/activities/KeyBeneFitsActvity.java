package com.example.securedevice.activities;

import android.app.Activity;
import android.os.Bundle;

import com.securedevice.R;

/**
 * Extends plain Activity, unlike the other screens, so it has no onSupportNavigateUp() override that calls
 * onBackPressed.
 */
public class KeyBeneFitsActvity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_key_bene_fits_actvity);
	}
}
