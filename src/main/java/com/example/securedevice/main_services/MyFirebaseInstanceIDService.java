package com.example.securedevice.main_services;

import com.securedevice.app.PrefManager;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import app.dialog.ConnectionUtils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    public String TAG = "InstanceId";
    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Every refresh writes the full token to the error log before handing it on with
        // ConnectionUtils.DefaultValues.deviceID.
        Log.e(TAG, "Refreshed token: " + refreshedToken);

        PrefManager.putString(this, ConnectionUtils.DefaultValues.deviceID, refreshedToken);
    }
}
