/*
 * Holds only the MainActivity it writes to. Each run sets that activity's public flag to false,
 * whatever the flag's current value.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;

/**
 * Runnable that clears activity.backPressedOnce whenever it runs.
 */
public class ClearBackPressedFlagTask implements Runnable {
    public final MainActivity activity;

    public ClearBackPressedFlagTask(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
