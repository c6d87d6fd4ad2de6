/*
 * Checks the metric and imperial tabs of the BMI screen, each reached through the ViewPager, with
 * one worked value and one empty-height error on each tab. calculate types height and then weight,
 * passes the real focus to the shadow and clicks. It returns the height field so the error tests
 * can read it.
 */
package beldalor.allcalculator.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beldalor.allcalculator.R;
import beldalor.allcalculator.health.body_mass_index.MainHealth_BodyMass;

@RunWith(RobolectricTestRunner.class)
public class BodyMassTest {

    /** Opens the BMI screen on the given tab. */
    private static Activity open(int tab) {
        Activity a = Robolectric.buildActivity(MainHealth_BodyMass.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Lets the page change settle on the main looper before fields on the new tab are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static EditText calculate(Activity a, int height, int weight, int button, String h, String w) {
        a.findViewById(height).requestFocus();
        ((EditText) a.findViewById(height)).setText(h);
        a.findViewById(weight).requestFocus();
        ((EditText) a.findViewById(weight)).setText(w);
        // Robolectric's getCurrentFocus() reports only what its shadow was told, so pass it the real focus.
        shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
        a.findViewById(button).performClick();
        return a.findViewById(height);
    }

    @Test
    public void metricTabGivesBmi() {
        Activity a = open(0);
        calculate(a, R.id.editText_bm1, R.id.editText_bm2, R.id.calculate_bm1, "175", "70");
        // 70 / 1.75² = 22.857, shown as 22.86.
        assertEquals("22.86", ((EditText) a.findViewById(R.id.editText_bm3)).getText().toString());
    }

    @Test
    public void metricTabFlagsEmptyHeight() {
        Activity a = open(0);
        EditText height = calculate(a, R.id.editText_bm1, R.id.editText_bm2, R.id.calculate_bm1, "", "70");
        // The error must land on the height field even though the weight was filled.
        assertEquals("Input body height.", height.getError().toString());
    }

    @Test
    public void imperialTabGivesBmi() {
        Activity a = open(1);
        calculate(a, R.id.editText_bi1, R.id.editText_bi2, R.id.calculate_bi1, "69", "154");
        // 703 × 154 / 69² = 22.739, shown as 22.74.
        assertEquals("22.74", ((EditText) a.findViewById(R.id.editText_bi3)).getText().toString());
    }

    @Test
    public void imperialTabFlagsEmptyHeight() {
        Activity a = open(1);
        EditText height = calculate(a, R.id.editText_bi1, R.id.editText_bi2, R.id.calculate_bi1, "", "154");
        assertEquals("Input body height.", height.getError().toString());
    }
}
