/*
 * Shows the contact screen and gives each of four social icons its own click listener, each built
 * with this activity. Up navigation behaves like back.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.FacebookClickListener;
import app.dialog.LinkedInClickListener;
import app.dialog.TwitterClickListener;
import app.dialog.YoutubeClickListener;

import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

public class ContactUsActivity extends AppCompatActivity {
	
	public ImageView facebookIcon;
	public ImageView twitterIcon;
	public ImageView linkedInIcon;
	public ImageView youtubeIcon;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setupActivity(this, R.layout.activity_contact_us, "Contact Us", true, true);
		
		TextView titleText = findViewById(R.id.Text_title);
		facebookIcon = findViewById(R.id.ImageFB);
		twitterIcon = findViewById(R.id.ImageTwitter);
		linkedInIcon = findViewById(R.id.ImageLinkedIn);
		youtubeIcon = findViewById(R.id.ImageYoutube);
		
		
		// Listeners are created on every onCreate and bound to this instance, so a recreated
		// activity gets fresh listeners.
		facebookIcon.setOnClickListener(new FacebookClickListener(this));
		twitterIcon.setOnClickListener(new TwitterClickListener(this));
		linkedInIcon.setOnClickListener(new LinkedInClickListener(this));
		youtubeIcon.setOnClickListener(new YoutubeClickListener(this));
		
		
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Returning true tells the support library that up was consumed, so no other up handling
		// runs.
		this.onBackPressed();
		return true;
	}
	
	
}
