/*
 * Shows the dashboard layout with the support action bar hidden.
 */
package com.example.securedevice;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;

import com.securedevice.R;

public class DashboardActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dashboard);
        // Runs after setContentView and needs a theme that supplies a support action bar.
        getSupportActionBar().hide();
    }
}
