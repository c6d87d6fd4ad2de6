/*
 * Checks the more-apps icon and the ad slots. With a network, the home icon is visible, and its
 * click starts a store screen whose two lists both show the promoted apps, each row opening a
 * store page. With the network down the icon is gone. Every listed screen must leave its ad slots
 * hidden and empty.
 */
package beldalor.allcalculator.skyline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import beldalor.allcalculator.OptionActivity;
import beldalor.allcalculator.R;
import beldalor.allcalculator.activities.MainActivity;
import beldalor.allcalculator.balancecheck.BalanceAllService;
import beldalor.allcalculator.balancecheck.DetailsActivity;
import beldalor.allcalculator.balancecheck.OnlineActivity;
import beldalor.allcalculator.balancecheck.OnlineDetailActivity;
import beldalor.allcalculator.balancecheck.PensionerActivity;

@RunWith(RobolectricTestRunner.class)
public class SkylineTest {

    // The apps of the stand-in promotion service (stubs/resources/adnetwork/apps.json).
    private static final String[] NAMES = {"Unit Converter", "EMI Planner", "Daily News"};

    @Test
    public void moreAppsIconOpensStoreListingTheAppsInBothLists() {
        OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
        View icon = home.findViewById(R.id.spappsad);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // Under Robolectric the click only records the Intent, so the store activity is built from
        // it by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        AppStoreActivity store = Robolectric.buildActivity(AppStoreActivity.class, intent).setup().get();
        for (int listId : new int[]{R.id.rv_new_apps, R.id.rv_more_apps}) {
            RecyclerView list = store.findViewById(listId);
            // RecyclerView creates and binds rows only during layout. An exact 3000 × 3000 size
            // leaves room for every row, so findViewHolderForAdapterPosition finds all three
            // rather than null.
            list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 3000, 3000);
            assertEquals(NAMES.length, list.getAdapter().getItemCount());
            for (int i = 0; i < NAMES.length; i++) {
                // Rows must appear in the same order as NAMES.
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                assertEquals(NAMES[i], ((TextView) row.findViewById(R.id.appname)).getText().toString());
            }
            // Clicking the second row must start a view Intent for that app's store page.
            // getNextStartedActivity removes it, so the next list's check sees only its own click.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_app).performClick();
            Intent view = shadowOf(store).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.emiplanner", view.getDataString());
        }
    }

    @Test
    public void moreAppsIconHiddenWithNetworkDown() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The disconnected Wi-Fi state is set before the home screen is built, so any connection
        // check made while the screen is created sees no network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.spappsad).getVisibility());
    }

    @Test
    public void adSlotsStayEmptyAndHidden() {
        Object[][] screens = {{OptionActivity.class, R.id.ll_ad_container1, R.id.ll_ad_container2},
                {MainActivity.class, R.id.ll_ad_container1, R.id.ll_ad_container2},
                {OnlineActivity.class, R.id.ll_ad_container1}, {BalanceAllService.class, R.id.ll_ad_container1},
                {PensionerActivity.class, R.id.ll_ad_container1}, {OnlineDetailActivity.class, R.id.ll_ad_container1},
                {DetailsActivity.class, R.id.ll_ad_container}};
        for (Object[] screen : screens) {
            // Each row holds an activity class followed by the ids of its ad slots.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            // Runs anything the screen posted during setup before the slots are checked.
            shadowOf(getMainLooper()).idle();
            for (int i = 1; i < screen.length; i++) {
                ViewGroup slot = activity.findViewById((Integer) screen[i]);
                // The message names the screen and the slot index, so the failing row can be
                // found.
                assertEquals(screen[0] + " slot " + i, View.GONE, slot.getVisibility());
                assertEquals(0, slot.getChildCount());
            }
        }
    }
}
