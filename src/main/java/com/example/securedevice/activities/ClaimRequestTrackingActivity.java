/*
 * Shows tracking details for one claim, received as a serialized ClaimItem under the CLAIM_DATA
 * extra. onCreate binds the text views and fills policy, type and status directly. The add date
 * and the reply date are formatted inside separate try blocks, so a malformed or missing value
 * only skips or hides that field and the rest of the screen still loads. The help button gets a
 * ContactUsListener bound to this activity.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.ContactUsListener;
import app.insurance.response.ClaimItem;

import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

public class ClaimRequestTrackingActivity extends AppCompatActivity {
	
	public TextView policyNoText;
	public TextView claimDateText;
	public TextView claimTypeText;
	public TextView statusText;
	public TextView messageText;
	public TextView replyDateText;
	public Button helpButton;
	
	public ClaimItem claimData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setupActivity(this, R.layout.activity_claim_request_tracking, "Claim Request Tracking", true, true);
		
		policyNoText = findViewById(R.id.TextPolicyNo);
		claimDateText = findViewById(R.id.TextClaimDate);
		claimTypeText = findViewById(R.id.TextClaimType);
		statusText = findViewById(R.id.TextStatus);
		messageText = findViewById(R.id.TextMessage);
		replyDateText = findViewById(R.id.TextReplyDate);
		
		
		TextView claimedTypeText = findViewById(R.id.TextClaimedType);
		
		
		TextView claimedDateText = findViewById(R.id.TextClaimedDate);
		TextView claimedStatusText = findViewById(R.id.TextClaimedStatus);
		TextView statusCompletedDateText = findViewById(R.id.TextStatusCompletedDate);
		TextView claimedVerifyText = findViewById(R.id.TextClaimedVerify);
		TextView claimedVerifyDateText = findViewById(R.id.TextClaimedVarifyDate);
		TextView claimedCompletedText = findViewById(R.id.TextClaimedCompleted);
		TextView claimedCompletingDateText = findViewById(R.id.TextClaimedCompletingDate);
		
		
		helpButton = findViewById(R.id.BtnHelp);
		
		// The caller must supply a ClaimItem under CLAIM_DATA, because every following line
		// dereferences claimData.
		claimData = (ClaimItem)getIntent().getSerializableExtra("CLAIM_DATA");
		
		policyNoText.setText(claimData.getPolicyId());
		claimTypeText.setText(claimData.getClaimType());
		
		statusText.setText(claimData.getStatus());
		
		try{
			// Splits the add date at "T" and joins the two halves with a comma: "dayTtime" becomes
			// "day,time". A value without "T" throws ArrayIndexOutOfBoundsException, and the catch
			// then skips the remarks line as well.
			claimDateText.setText(claimData.getAddDate().split("T")[0]+","+claimData.getAddDate().split("T")[1]);
			// Concatenating with "" turns null remarks into the text "null" instead of throwing.
			messageText.setText(""+claimData.getRemarks());
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try{
			
			
			// The literal text "null" counts as no reply date and hides the line. A real null
			// reference throws NullPointerException, and the catch hides the line too.
			if(claimData.getReplyDate().equalsIgnoreCase("null")){
				replyDateText.setVisibility(View.GONE);
			}else{
				replyDateText.setText("ReplyDate: "+claimData.getReplyDate());
				replyDateText.setVisibility(View.VISIBLE);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			replyDateText.setVisibility(View.GONE);
		}	
		
		helpButton.setOnClickListener(new ContactUsListener(this));	
	}

	@Override
	public boolean onSupportNavigateUp() {
		this.onBackPressed();
		return true;
	}

}
