/*
 * Holds no state. Every method works only on its arguments, except createService, which also reads
 * the shared Retrofit instance from ApiClient.
 */
package app.common.util.navigation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import network.client.ApiClient;

/**
 * Static helpers shared by the screens: content view and action bar set-up, the Retrofit service
 * behind a progress dialog, opening a screen, logging a failed call, and small string helpers.
 * Each job is one method.
 */
public class ActivityHelper {

    /**
     * Sets the layout and title, and turns on the action bar's up arrow and home icon as asked.
     */
    public static void setupActivity(AppCompatActivity activity, int layoutRes, String title, boolean homeAsUp, boolean showHome) {
        activity.setContentView(layoutRes);
        activity.setTitle(title);
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar() returns null when the theme has no action bar; then only the
        // layout and title are applied.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
            actionBar.setDisplayShowHomeEnabled(showHome);
        }
    }

    /**
     * Shows the dialog when it is not showing yet, then returns the Retrofit service for api. The
     * caller's callback dismisses the dialog.
     */
    public static <T> T createService(ProgressDialog dialog, Class<T> api) {
        // A dialog that is already showing is left alone, so two calls in a row show it once; a
        // null dialog is skipped and the service is still returned.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // Each call builds a new service proxy over the one Retrofit instance that ApiClient
        // returns.
        return ApiClient.getRetrofit().create(api);
    }

    /**
     * Opens target from the given context; the caller finishes its own screen when it needs to.
     */
    public static void startActivity(Context from, Class<?> target) {
        from.startActivity(new Intent(from, target));
    }

    /**
     * Failure path of the Retrofit callbacks: the error is only logged under tag.
     */
    public static void handleError(Throwable t, Context context, String tag) {
        // String.valueOf keeps a null message from reaching Log.e, which then logs "null" together
        // with the stack trace; the context is not used.
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }

    /**
     * A builder that starts with start; callers append to it and call toString.
     */
    public static StringBuilder createBuilder(String start) {
        // For example, createBuilder("").append(msg).toString() gives msg as text, or "null" when
        // msg is null.
        return new StringBuilder(start);
    }

    /**
     * Joins two strings, e.g. a file name and ".png".
     */
    public static String concat(String first, String second) {
        // A null argument becomes "null" in the result; for example concat(null, ".png") is
        // "null.png".
        return first + second;
    }
}
