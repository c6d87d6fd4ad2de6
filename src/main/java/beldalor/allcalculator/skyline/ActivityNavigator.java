/*
 * Forwards screen events to AdsHelper. handleNavigation and afterStartActivity both count a click
 * on the same static counter, so any mix of them asks for an interstitial on every third call. The
 * three container methods fill the slot in the same way.
 */
package beldalor.allcalculator.skyline;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * What the screens call around navigation and ad slots; each call hands on to AdsHelper.
 */
public class ActivityNavigator {

    public static void handleNavigation(Activity activity) {
        AdsHelper.showInterstitialAd(activity);
    }

    // Called after a screen was started.
    public static void afterStartActivity(Activity activity) {
        AdsHelper.showInterstitialAd(activity);
    }

    public static void loadAd(Activity activity, LinearLayout container) {
        AdsHelper.loadNativeAd(activity, container);
    }

    /**
     * Does the same as loadAd and showAdInDetailsContainer; each call replaces whatever the
     * container held before.
     */
    public static void showAdInContainer(Activity activity, LinearLayout container) {
        AdsHelper.loadNativeAd(activity, container);
    }

    public static void showAdInDetailsContainer(Activity activity, LinearLayout container) {
        AdsHelper.loadNativeAd(activity, container);
    }
}
