package app.dialog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import android.support.v7.app.AlertDialog;
import com.securedevice.R;

/**
 * Static helpers for connectivity checks, message dialogs, toasts, the device id and shared user
 * type values.
 */
public class ConnectionUtils {

    /**
     * The signed-in role, "User" or "Retailer", set when the login routes by role.
     */
    public static String userRole = "user_type";
    /**
     * What the next OTP verification is for: "1" login, "2" change password, "3" reset password.
     * Starts as "0"; OtpRequestCallback changes it to "2" before OTP verification.
     */
    public static String otpPurpose = "0";
    /**
     * Key under which the role "User"/"Retailer" is stored; LoginClickListener reads it back.
     */
    public static String userTypePreferenceKey = "User_Type";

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
        ImageView cancelButton = customLayout.findViewById(R.id.image_cancel);

     AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // The custom view is set on the builder before the dialog is created.
        dialogBuilder.setView(customLayout);
        AlertDialog appDialog = dialogBuilder.create();
        appDialog.show();

        // The listener is attached after show, and it targets the dialog that was just built.
        cancelButton.setOnClickListener(new DismissDialogListener(appDialog));
    }

     public static void showMessageDialog(Context context, String title, String message){
        // A null context is skipped silently and nothing is shown.
        if (context != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(true);
            // Positive button that just cancels the dialog
            // A click on the button cancels the dialog rather than dismissing it.
            alertDialogBuilder.setPositiveButton("Okay", new CancelDialogListener());

            AlertDialog alertDialog = alertDialogBuilder.create();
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
          /**
           * Key of the FCM token: MyFirebaseInstanceIDService writes under this name and the login
           * screens read it back as deviceID.
           */
          public static String deviceID = "deviceID";
     }

     public static class LoginValues {
          public static String password = "";
          public static String username = "";
     }

    /**
     * Returns null when READ_PHONE_STATE is not granted, so callers must handle null.
     */
    public static String getDeviceId(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return telephonyManager.getDeviceId();
    }
}
