/*
 * Stand-in, not part of the app: it takes the place of the ad network and of the maker's
 * app-promotion service, which are outside this project.
 * - The ad network serves no ads: there is never a native ad nor an interstitial.
 * - The promotion service answers with the app list in apps.json beside this class on the class
 *   path (stubs/resources/adnetwork/apps.json).
 * No address outside this machine is contacted.
 */
package adnetwork;

import android.app.Activity;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AdNetwork {

    // The native ad view for a slot, or null when there is none: here there never is one.
    public static View nativeAd(Activity activity) {
        return null;
    }

    // Shows an interstitial when one is ready and tells whether it did: here none ever is.
    public static boolean showInterstitial(Activity activity) {
        return false;
    }

    // The promotion service's answer:
    // {"status": true, "data": [{"application_name", "icon_link", "application_link"}, ...]}
    public static JSONObject promotedApps() throws IOException, JSONException {
        try (InputStream in = AdNetwork.class.getResourceAsStream("apps.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
