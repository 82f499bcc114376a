package com.example.securedevice;

import a.b.h.a.n;

import android.os.Bundle;

import com.securedevice.R;

public class DashboardActivity extends n
{
    @Override
    public void onCreate(Bundle bundle)
    {
        // This screen sets its layout directly, not through ActivityHelper.setupActivity like the
        // screens in the activities package.
        super.onCreate(bundle);
        setContentView(R.layout.activity_dashboard);
        j().e();
    }
}
