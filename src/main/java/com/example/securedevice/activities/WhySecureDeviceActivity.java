/*
 * Shows a two-tab screen that compares the cases without and with a secure device. onCreate sets
 * up the activity through ActivityHelper, fills a TabPagerAdapter with two fragments and their
 * titles, and links the tab strip to the pager.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import app.common.util.navigation.ActivityHelper;
import ui.fragment.WithSecureFragment;
import ui.fragment.WithoutSecureFragment;
import app.list.TabPagerAdapter;

import com.securedevice.R;

public class WhySecureDeviceActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_why_secure_device, "Why Secure Device ?", true, true);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        // Fragments and titles are added in step, so the title at each index belongs to the
        // fragment at that index. Here index 0 is the "Without" page. setupWithViewPager then
        // takes its tab labels from the adapter.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new WithoutSecureFragment());
        pagerAdapter.titles.add("Without Secure Device");
        pagerAdapter.fragments.add(new WithSecureFragment());
        pagerAdapter.titles.add("With Secure Device");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    // Up navigation behaves like the back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
