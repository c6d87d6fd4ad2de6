/*
 * Process-wide helpers: a static flag for the rate dialog, a boolean writer for the preferences
 * file named after the package, and a connectivity check. HomeTest reads the "isRated" key from
 * that same file.
 */
package beldalor.allcalculator.skyline;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Small app-wide helpers: the rate-dialog flag, the app's preferences and the network check.
 */
public class AppUtils {

    // Set once the rate dialog has been shown in this process.
    public static boolean rateDialogShown = false;

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in the same process sees the value.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    // True when the connectivity service reports a connected network.
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, hence the null test
        // before isConnected.
        return info != null && info.isConnected();
    }
}
