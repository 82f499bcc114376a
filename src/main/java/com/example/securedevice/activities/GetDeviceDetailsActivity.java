/*
 * Shows identifying device details and passes the proceed button to an InsuranceFormListener built
 * with this activity. The device id comes from ConnectionUtils and the other values from
 * android.os.Build fields. All of them are joined into one text block.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.ConnectionUtils;
import app.dialog.InsuranceFormListener;

import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

public class GetDeviceDetailsActivity extends AppCompatActivity {
	
	public TextView deviceDetailsText;
	public Button proceedButton; 
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setupActivity(this, R.layout.activity_device_details, "Device Details", true, true);
		deviceDetailsText = findViewById(R.id.text_DeviceDetails);
		proceedButton = findViewById(R.id.btn_proceed);
		
		String deviceId = ConnectionUtils.getDeviceId(this);
		
		String model = Build.MODEL;
		String manufacturer = android.os.Build.MANUFACTURER;
		String product = android.os.Build.PRODUCT;
		String brand = android.os.Build.BRAND;
		String serial = android.os.Build.SERIAL;

		
		// Labels appear in a fixed order (IMEI, model, manufacturer, product, brand, serial),
		// separated by blank lines. A null device id prints as "null", because string
		// concatenation does not throw.
		deviceDetailsText.setText("IMEI: " + deviceId
		+ "\n\n"
		+ "MODEL: " + model
		+ "\n\n"
		+ "MANUFACTURER: " + manufacturer
		+ "\n\n"
		+ "PRODUCT: " + product
		+ "\n\n"
		+ "BRAND: " + brand
		+ "\n\n"
		+ "SERIAL: " + serial);
		// The listener gets only this activity; the assembled detail text is not passed to it.
		proceedButton.setOnClickListener(new InsuranceFormListener(this));		
	}

	@Override
	public boolean onSupportNavigateUp() {
		
		this.onBackPressed();
		return true;
	}

}
