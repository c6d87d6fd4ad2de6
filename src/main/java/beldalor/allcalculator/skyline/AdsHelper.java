/*
 * Counts clicks toward interstitials, fills native-ad slots from AdNetwork, and builds the "more
 * apps" list once from AdNetwork.promotedApps. The counter and the list are static, so every
 * screen shares them for the life of the process. The list is built by the static initializer,
 * which runs when AdsHelper is first used, for example on the first showInterstitialAd call.
 */
package beldalor.allcalculator.skyline;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adnetwork.AdNetwork;
import model.AppInfo;
import model.AppsData;

/**
 * Hands the app's ad requests on to the ad network, and holds the "more apps" list of the
 * promotion service.
 */
public class AdsHelper {

    // An interstitial is asked for on every third counted click.
    private static final int INTERSTITIAL_INTERVAL = 3;
    /**
     * Shared by every caller and never reset, so the count carries across screens.
     */
    private static int clickCount = 0;

    // The "more apps" list, read once; null when the service's answer could not be read.
    public static AppsData appsData = loadAppsData();

    public static void increaseClickCount() {
        clickCount++;
    }

    public static void showInterstitialAd(Activity activity) {
        increaseClickCount();
        // Calls 3, 6, 9 and so on reach AdNetwork; calls 1, 2, 4 and 5 only count.
        if (clickCount % INTERSTITIAL_INTERVAL == 0) {
            AdNetwork.showInterstitial(activity);
        }
    }

    // Puts the network's ad in the slot; with none, the slot stays empty and hidden.
    public static void loadNativeAd(Activity activity, LinearLayout container) {
        View ad = AdNetwork.nativeAd(activity);
        // Clearing first means the slot holds at most one ad, and an earlier ad is removed even
        // when no new one comes back.
        container.removeAllViews();
        if (ad != null) {
            container.addView(ad);
        }
        container.setVisibility(ad != null ? View.VISIBLE : View.GONE);
    }

    private static AppsData loadAppsData() {
        try {
            JSONObject answer = AdNetwork.promotedApps();
            // A missing "data" key, or any entry lacking one of the three keys read below, raises
            // JSONException and makes the whole result null, not a partial list.
            JSONArray apps = answer.getJSONArray("data");
            List<AppInfo> list = new ArrayList<>();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                list.add(new AppInfo(app.getString("application_name"), app.getString("icon_link"),
                        app.getString("application_link")));
            }
            // "status" is read only after every entry has parsed, so its value never rescues a bad
            // list.
            return new AppsData(answer.getBoolean("status"), list);
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
