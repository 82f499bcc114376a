/*
 * Sets the splash layout and schedules a single SplashNavigationTask; the activity does nothing
 * else itself.
 */
package com.example.securedevice.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import app.dialog.SplashNavigationTask;

import com.securedevice.R;

/**
 * Shows the logo for a moment, then SplashNavigationTask opens the welcome toggle screen and
 * finishes this one.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The task is posted to the main looper, so it runs on the UI thread about 2000
        // milliseconds after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigationTask(this), 2000);
    }
}
