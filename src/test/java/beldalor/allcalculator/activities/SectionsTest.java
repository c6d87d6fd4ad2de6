/*
 * Walks the section screens: the home screen's all-calculators tile leads to the section list, and
 * each section's tiles must start the named screens in order. Every started screen is built from
 * its intent and must finish on the up arrow, as must the section itself. Class names are given
 * relative to the app package and prefixed with APP.
 */
package beldalor.allcalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beldalor.allcalculator.OptionActivity;
import beldalor.allcalculator.R;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    /**
     * Prefix that turns relative names such as "activities.fianc" into full class names.
     */
    private static final String APP = "beldalor.allcalculator.";

    /**
     * Clicks each tile of the screen in order: it must start the expected screen, which must open
     * and close on its up arrow. Then the up arrow must close the screen.
     */
    private static void checkTiles(Activity screen, String... screens) throws Exception {
        ViewGroup tiles = screen.findViewById(R.id.section_tiles);
        // The tile container must have exactly as many children as names given, so a tile added or
        // removed without updating the list fails here.
        assertEquals(screens.length, tiles.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            tiles.getChildAt(i).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            // Child i must start screens[i], so tile order in the layout is part of the check.
            assertEquals(APP + screens[i], started.getComponent().getClassName());
            // The screen is built with the intent that started it, so it sees the same extras as
            // in the app.
            Activity opened = Robolectric.buildActivity(
                    Class.forName(APP + screens[i]).asSubclass(Activity.class), started).setup().get();
            shadowOf(opened).clickMenuItem(android.R.id.home);
            // The screen's name is the failure message, so a failing assertion names the screen.
            assertTrue(screens[i], opened.isFinishing());
        }
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    private static Activity open(Class<? extends Activity> section) {
        return Robolectric.buildActivity(section).setup().get();
    }

    @Test
    public void homeOpensAllCalculatorsWhoseTilesOpenTheirScreens() throws Exception {
        OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
        home.findViewById(R.id.llallcalculator).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        checkTiles(Robolectric.buildActivity(MainActivity.class, started).setup().get(),
                "BasicCalculator", "ScientificCal", "activities.aalgebra", "activities.geometrys",
                "activities.unitconv", "activities.fianc", "activities.healths", "activities.miscall");
    }

    @Test
    public void algebraTiles() throws Exception {
        checkTiles(open(aalgebra.class), "algebra.percentage.MainAlgebraPercentage",
                "algebra.equation_solver.Equation_Solver");
    }

    @Test
    public void geometryTiles() throws Exception {
        checkTiles(open(geometrys.class), "geometry.area.MainGeometryArea",
                "geometry.volume.MainGeometryVolume", "geometry.herons.MainGeometryHerons");
    }

    @Test
    public void unitConverterTiles() throws Exception {
        String[] units = {"Acceleration", "Angle", "Area", "DataTransferSpeed", "Force", "Power",
                "Pressure", "RomanNumerals", "Speed", "Temperature", "Time", "Torque", "Weight"};
        for (int i = 0; i < units.length; i++) {
            // For example "Area" becomes "unit_converters.Unit_Area"; order must match the tiles
            // on screen.
            units[i] = "unit_converters.Unit_" + units[i];
        }
        checkTiles(open(unitconv.class), units);
    }

    @Test
    public void financeTiles() throws Exception {
        checkTiles(open(fianc.class), "finance.unit_price.MainFinance_Unit",
                "finance.sales_tax.MainFinance_Sales", "finance.loan.MainFinance_Loan",
                "finance.interest.MainFinance_Interest");
    }

    @Test
    public void healthTiles() throws Exception {
        checkTiles(open(healths.class), "health.body_mass_index.MainHealth_BodyMass");
    }

    @Test
    public void miscellaneousTiles() throws Exception {
        checkTiles(open(miscall.class), "miscellaneous.age.MainMiscellaneous_Age",
                "miscellaneous.time.MainMiscellaneous_Time",
                "miscellaneous.mileage.MainMiscellaneous_Mileage",
                "miscellaneous.ohmslaw.MainMiscellaneous_Ohm");
    }
}
