/*
 * Asks the user to rate the app. The not-now and rate-it buttons each get a listener built with
 * this activity. openRateUsPage is a static entry point that calls openPlayStore on the given
 * activity. openPlayStore builds a store details URL from the package name and opens it with an
 * ACTION_VIEW intent.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import app.dialog.FeedbackBackListener;
import app.dialog.FeedbackRateListener;

import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

public class FeedbackActivity extends AppCompatActivity {

	public Button notNowButton;
	public Button rateItButton; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setupActivity(this, R.layout.activity_feedback, "Rate Us ", true, true);
		notNowButton = findViewById(R.id.btn_notNow);
		rateItButton = findViewById(R.id.btn_rateIt);
		
		notNowButton.setOnClickListener(new FeedbackBackListener(this));
		rateItButton.setOnClickListener(new FeedbackRateListener(this));

	}
	
	@Override
	public boolean onSupportNavigateUp() {
		
		this.onBackPressed();
		return true;
	}
	
	public static void openRateUsPage(FeedbackActivity activity)
	{
		activity.openPlayStore();
	}

	
	public final void openPlayStore()
	{
		//Open Google Play Store
		String url = "https://play.google.com/store/apps/details?id=";
		// Appending getPackageName() targets this app's own listing: for package a.b the URL ends
		// in "details?id=a.b".
		url = ActivityHelper.createBuilder(url).append(getPackageName()).toString();
		
		Uri uri = Uri.parse(url);
		
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// If no installed app can handle the view intent, startActivity throws
		// ActivityNotFoundException, and the catch shows a long toast instead of crashing.
		try
		{
            startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
            Toast.makeText(this, " unable to find market app",
                            Toast.LENGTH_LONG).show();
		}
	}

	
}
