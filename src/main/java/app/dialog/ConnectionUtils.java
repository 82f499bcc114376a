package app.dialog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertController;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import a.b.h.a.m;
import com.securedevice.R;

/**
 * Static helpers for connectivity checks, message dialogs, toasts, the device id and shared user
 * type values.
 */
public class ConnectionUtils {

    public static String userTypeKey = "user_type";
 /**
  * Differs from userTypeKey only in letter case, so the two keys are not interchangeable.
  */
 public static String userTypeKeyAlt = "User_Type";
    /**
     * Starts as "0"; OtpRequestCallback changes it to "2" before OTP verification.
     */
    public static String currentUserType = "0";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network counts as disconnected, so this returns false rather than failing.
        return activeNetwork != null && activeNetwork.isConnected();
    }

     /**
      * Shows the poor connection layout; its image_cancel view closes the dialog.
      */
     public static void showPoorConnectionDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customLayout = inflater.inflate(R.layout.activity_poor_internet_connection, null);
        ImageView cancelButton = (ImageView) customLayout.findViewById(R.id.image_cancel);

     m.a_2 dialogBuilder = new m.a_2(context);
        // The custom view is written straight into the builder's parameters
        AlertController.a_2 params = dialogBuilder.a_5;
        params.z = customLayout;
        params.y = 0;
        params.E = false;
        m appDialog = dialogBuilder.a();
        appDialog.show();

        // The listener is attached after show, and it targets the dialog that was just built.
        cancelButton.setOnClickListener(new DismissDialogListener(appDialog));
    }

     public static void showMessageDialog(Context context, String title, String message){
        // A null context is skipped silently and nothing is shown.
        if (context != null) {
            m.a_2 alertDialogBuilder = new m.a_2(context);
            AlertController.a_2 params = alertDialogBuilder.a_5;
            params.f = title;
            params.h = message;
            params.r = true;
            // Positive button that just cancels the dialog
            params.i = "Okay";
            // A click on the button cancels the dialog rather than dismissing it.
            params.k = new CancelDialogListener();

            m alertDialog = alertDialogBuilder.a();
            alertDialog.show();
        }
    }
 /**
  * Always uses the long toast duration.
  */
 public static void showToast(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

     public static class DefaultValues {
          public static String emptyValue = "";
     }

     public static class PrefsKeys {
          public static String secondKey = "";
          public static String firstKey = "";
     }

    /**
     * Returns null when READ_PHONE_STATE is not granted, so callers must handle null.
     */
    public static String getDeviceId(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (a.b.g.b.a_2.a(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return telephonyManager.getDeviceId();
    }
}
