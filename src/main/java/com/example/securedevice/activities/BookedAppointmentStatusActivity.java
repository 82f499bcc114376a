/*
 * Confirms a booked appointment by showing the claim id passed in the launching intent, with an up
 * button that behaves like back.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

public class BookedAppointmentStatusActivity extends AppCompatActivity {
	
		public String claimId= "";
		public TextView claimIdText;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_booked_appointment_status);
			setTitle("Appointment Confirmation");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			
			// The caller must put a CLAIM_ID string extra on the intent, because getExtras() is
			// dereferenced directly.
			claimId = getIntent().getExtras().getString("CLAIM_ID");
			
			claimIdText = findViewById(R.id.TextClaimId);
			claimIdText.setText(ActivityHelper.createBuilder("Claim Id: ").append(claimId).toString());
		}

		@Override
		public boolean onSupportNavigateUp() {
			// Up is routed through back handling, so the screen closes instead of opening a
			// parent; returning true marks the event handled.
			this.onBackPressed();
			return true;
		}
}
