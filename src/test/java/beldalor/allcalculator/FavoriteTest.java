/*
 * Checks the favourite heart on three kinds of screen. Tapping it must flip the screen's
 * preference values, the toolbar icon and the FavoriteDatabase row together, and a freshly opened
 * screen must show the stored state. Each test starts from empty preferences and an empty
 * database, so the first expected state is "0 false off | no row".
 */
package beldalor.allcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beldalor.allcalculator.finance.loan.MainFinance_Loan;
import beldalor.allcalculator.geometry.volume.MainGeometryVolume;
import beldalor.allcalculator.unit_converters.Unit_Area;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    private static final int OFF = R.drawable.ic_favorite_border_black_24dp;
    private static final int ON = R.drawable.ic_favorite_black_24dp;

    private static Activity open(Class<? extends Activity> screen) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        // Runs anything still posted to the main looper, so the toolbar menu and icon are in place
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Toolbar toolbar(Activity a) {
        return a.findViewById(R.id.toolbar);
    }

    private static int heart(Activity a) {
        // Asks the drawable's shadow which resource it was created from, which is how ON and OFF
        // are told apart.
        return shadowOf(toolbar(a).getMenu().findItem(R.id.action_like).getIcon()).getCreatedFromResId();
    }

    /** "fav flag heart | category imageBytes>0" of the screen's prefs, heart and database row. */
    private static String state(Activity a, String prefs, String title) {
        SharedPreferences p = a.getSharedPreferences(prefs, 0);
        FavoriteDatabase db = new FavoriteDatabase(a);
        Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT Favoriteitem_type, Favoriteitem_image FROM Favoriteitem WHERE Favoriteitem_name=?",
                new String[]{title});
        // The row part reads, for example, "Finance true" when the category is Finance and the
        // stored image is non-empty.
        String row = c.moveToFirst() ? c.getString(0) + " " + (c.getBlob(1).length > 0) : "no row";
        c.close();
        db.close();
        return p.getInt("fav", 0) + " " + p.getBoolean("flag", false) + " " + (heart(a) == ON ? "on" : "off")
                + " | " + row;
    }

    /**
     * Round trip: heart off, then tap to on; a second instance opens with ON, then tap to off and
     * the row is deleted; a third instance opens with OFF; finally the up arrow must finish the
     * second instance.
     */
    private static void heartToggles(Class<? extends Activity> screen, String prefs, String title, String category) {
        Activity a = open(screen);
        assertEquals("0 false off | no row", state(a, prefs, title));
        toolbar(a).getMenu().performIdentifierAction(R.id.action_like, 0);
        // One tap must set fav to 1 and flag to true, show the filled icon, and insert a row with
        // this category and image bytes.
        assertEquals("1 true on | " + category + " true", state(a, prefs, title));

        Activity again = open(screen);
        assertEquals(ON, heart(again));
        toolbar(again).getMenu().performIdentifierAction(R.id.action_like, 0);
        assertEquals("0 false off | no row", state(again, prefs, title));
        assertEquals(OFF, heart(open(screen)));

        // clickMenuItem with android.R.id.home imitates the toolbar's up arrow.
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    @Test
    public void heartOnPlainScreen() {
        heartToggles(MainFinance_Loan.class, "isFavouriteLoan", "Loan", "Finance");
    }

    @Test
    public void heartOnTabbedScreen() {
        heartToggles(MainGeometryVolume.class, "isFavouriteVolume", "Volume", "Geometry");
    }

    @Test
    public void heartOnUnitConverter() {
        heartToggles(Unit_Area.class, "isFavouriteAreaUnit", "Area Unit", "Unit Converters");
    }
}
