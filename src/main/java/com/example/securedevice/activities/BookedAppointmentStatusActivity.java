package com.example.securedevice.activities;

import a.b.h.a.n;

import android.os.Bundle;
import android.widget.TextView;

import app.common.util.helper.ActivityHelper;

import com.securedevice.R;

public class BookedAppointmentStatusActivity extends n {
	
		public String claimId= "";
		public TextView claimIdText;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_booked_appointment_status);
			setTitle("Appointment Confirmation");
			j().c(true);
			j().d(true);
			
			// getExtras() is null when the intent has no extras, and this line then throws. If
			// CLAIM_ID is absent, claimId becomes null rather than the empty default.
			claimId = getIntent().getExtras().getString("CLAIM_ID");
			
			claimIdText = (TextView)findViewById(R.id.TextClaimId);
			claimIdText.setText(ActivityHelper.formatLabel("Claim Id: ").append(claimId).toString());
		}

		@Override
		public boolean l() {
			this.onBackPressed();
			return true;
		}
}
