/*
 * Shows a fixed screen telling the user the internet connection is poor. ActivityHelper sets the
 * layout, the title and the up navigation, and the up arrow acts as BACK.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;

import com.securedevice.R;

import app.common.util.navigation.ActivityHelper;

public class PoorInternetConnectionActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_poor_internet_connection, "Internet Connection", true, true);
    }
}
