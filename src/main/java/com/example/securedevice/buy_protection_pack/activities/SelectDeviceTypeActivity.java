/*
 * Lists the available device types in a two-column grid. onCreate sets up the grid and, when the
 * network is up, requests the type list with the stored token. SelectDeviceTypeCallback receives
 * this activity and reaches the progress dialog and the list through the static accessors.
 */
package com.example.securedevice.buy_protection_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.data.api.ProtectionApi;
import app.dialog.ConnectionUtils;
import app.main.core.DialogHelper;
import app.device.details.SelectDeviceTypeCallback;
import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

public class SelectDeviceTypeActivity extends AppCompatActivity {

    public ProgressDialog pDialog;
    public RecyclerView deviceList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_device_type, "Select Device Type", true, true);

        deviceList = findViewById(R.id.recycler_deviceList);
        deviceList.setLayoutManager(new GridLayoutManager(this, 2));

        // An empty string is sent as the token when none is stored.
        String token = PrefManager.getString(this, "token", "");

        // Offline, only the poor-connection dialog shows and pDialog stays null, so
        // getProgressDialog returns null and the grid stays empty.
        if (!ConnectionUtils.isNetworkConnected(this)) {
            ConnectionUtils.showPoorConnectionDialog(this);
        } else {
            /************Get device types*******************/
            pDialog = DialogHelper.createProgressDialog(this);
            ActivityHelper.createService(pDialog, ProtectionApi.class)
                    .getDeviceItems("DeviceTypeList?token=" + token)
                    .enqueue(new SelectDeviceTypeCallback(this));
        }
    }



    @Override
    public boolean onSupportNavigateUp() {
        // Up runs the default back handling, which simply finishes this screen.
        onBackPressed();
        return true;
    }

    public static ProgressDialog getProgressDialog(SelectDeviceTypeActivity activity) {
        return activity.pDialog;
    }

    public static RecyclerView getDeviceList(SelectDeviceTypeActivity activity) {
        return activity.deviceList;
    }
}
