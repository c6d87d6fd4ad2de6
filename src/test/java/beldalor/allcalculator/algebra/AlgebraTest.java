/*
 * Robolectric tests of the percentage and equation-solver screens. open reaches a calculator
 * screen through its section tile, and page selects a tab of its ViewPager. solve first checks the
 * empty-field error, then types values and presses Calculate, and expect compares the result
 * fields. AlgebraTest is public with public static helpers, so they can be called from outside
 * this class.
 */
package beldalor.allcalculator.algebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beldalor.allcalculator.BasicCalculator;
import beldalor.allcalculator.R;
import beldalor.allcalculator.activities.aalgebra;

@RunWith(RobolectricTestRunner.class)
public class AlgebraTest {

    /** Clicks a tile of a section screen and builds the calculator screen it starts. */
    public static AppCompatActivity open(Class<? extends AppCompatActivity> section, int tile) throws Exception {
        AppCompatActivity s = Robolectric.buildActivity(section).setup().get();
        s.findViewById(tile).performClick();
        Intent intent = shadowOf(s).getNextStartedActivity();
        // The class to build is taken from the started intent, so the tile decides which screen is
        // opened.
        Class<? extends AppCompatActivity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Shows tab n of the screen's pager and returns that page's view. */
    public static View page(AppCompatActivity a, int n) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(n);
        // Runs the pending pager work so the selected page's fragment exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the fragment of tab n.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + n).getView();
    }

    /** Calculate on empty fields must flag the first one; then types (id, value) pairs and calculates. */
    public static void solve(View root, int calc, Object... in) {
        root.findViewById(calc).performClick();
        // in[0] is the first field's id, and only it is checked for an error after the empty
        // Calculate.
        assertNotNull(((EditText) root.findViewById((Integer) in[0])).getError());
        // Pairs are read two at a time: in[i] is the field id and in[i + 1] the text to type.
        for (int i = 0; i < in.length; i += 2) {
            EditText field = root.findViewById((Integer) in[i]);
            shadowOf((Activity) field.getContext()).setCurrentFocus(field); // as a tap into the field
            field.setText((String) in[i + 1]);
        }
        root.findViewById(calc).performClick();
    }

    /** Checks (id, expected text) pairs. */
    public static void expect(View root, Object... out) {
        for (int i = 0; i < out.length; i += 2) {
            assertEquals(out[i + 1], ((EditText) root.findViewById((Integer) out[i])).getText().toString());
        }
    }

    public static void fabOpensCalculator(AppCompatActivity a) {
        a.findViewById(R.id.fab).performClick();
        // The fab must start the basic calculator screen; popping the intent checks the most
        // recent start.
        assertEquals(BasicCalculator.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void percentageTabsCompute() throws Exception {
        AppCompatActivity a = open(aalgebra.class, R.id.tile_percentage);
        View p = page(a, 0);
        // Decreasing 200 by 15% gives 170, with a change of 30.
        solve(p, R.id.calculate_pd1, R.id.editText_pd1, "200", R.id.editText_pd2, "15");
        expect(p, R.id.editText_pd3, "170", R.id.editText_pd4, "30");
        p = page(a, 1);
        // Increasing 200 by 15% gives 230, with a change of 30.
        solve(p, R.id.calculate_pi1, R.id.editText_pi1, "200", R.id.editText_pi2, "15");
        expect(p, R.id.editText_pi3, "230", R.id.editText_pi4, "30");
        p = page(a, 2);
        // 15% of 200 is 30.
        solve(p, R.id.calculate_ps1, R.id.editText_ps1, "15", R.id.editText_ps2, "200");
        expect(p, R.id.editText_ps3, "30");
        p = page(a, 3);
        // Going from 200 to 230 is a 15% increase.
        solve(p, R.id.calculate_id1, R.id.editText_id1, "200", R.id.editText_id2, "230");
        expect(p, R.id.editText_id3, "15");
        fabOpensCalculator(a);
    }

    @Test
    public void equationTabsSolve() throws Exception {
        AppCompatActivity a = open(aalgebra.class, R.id.tile_equation_solver);
        View p = page(a, 0);
        // With 2 and -4 as inputs the solver gives 2, which matches 2x - 4 = 0.
        solve(p, R.id.calculate_e1, R.id.editText_e1, "2", R.id.editText_e2, "-4");
        expect(p, R.id.editText_e3, "2");
        p = page(a, 1);
        // Coefficients 1, -3, 2 give x² - 3x + 2 = (x - 2)(x - 1), so the roots are 2 and then 1.
        solve(p, R.id.calculate_eq1, R.id.editText_eq1, "1", R.id.editText_eq2, "-3", R.id.editText_eq3, "2");
        expect(p, R.id.editText_eq4, "2", R.id.editText_eq5, "1");
        // Clear empties the fields, so the empty check runs again; a negative discriminant gives p ± qi.
        p.findViewById(R.id.clear_eq1).performClick();
        // With 1, 2, 5 the discriminant is 4 - 20 = -16, so the roots are -1 ± 2i.
        solve(p, R.id.calculate_eq1, R.id.editText_eq1, "1", R.id.editText_eq2, "2", R.id.editText_eq3, "5");
        expect(p, R.id.editText_eq4, "-1 + 2i", R.id.editText_eq5, "-1 - 2i");
        fabOpensCalculator(a);
    }
}
