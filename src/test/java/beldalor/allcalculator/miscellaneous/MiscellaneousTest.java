/*
 * Exercises the age, time-difference, mileage and Ohm's-law screens. Each test picks spinner
 * positions, types every field in order, clicks calculate with the real focus passed to the
 * shadow, then reads the results or the error on the empty field. Spinner choices come before
 * fill, because fill ends with the click. texts joins several result fields into one string, so
 * one assertion covers them all.
 */
package beldalor.allcalculator.miscellaneous;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beldalor.allcalculator.R;
import beldalor.allcalculator.miscellaneous.age.MainMiscellaneous_Age;
import beldalor.allcalculator.miscellaneous.mileage.MainMiscellaneous_Mileage;
import beldalor.allcalculator.miscellaneous.ohmslaw.MainMiscellaneous_Ohm;
import beldalor.allcalculator.miscellaneous.time.MainMiscellaneous_Time;

@RunWith(RobolectricTestRunner.class)
public class MiscellaneousTest {

    private static final int[] AGE = {R.id.editText_ma1, R.id.editText_ma2, R.id.editText_ma3, R.id.editText_ma4};
    private static final int[] TIME = {R.id.editText_td1, R.id.editText_td2, R.id.editText_td3, R.id.editText_td4};
    private static final int[] MILEAGE = {R.id.editText_mm1, R.id.editText_mm2, R.id.editText_mm3};
    private static final int[] OHM = {R.id.editText_mo1, R.id.editText_mo2};

    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Taps each field and types its value, in order, then clicks the button. */
    private static void fill(Activity a, int button, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            field(a, ids[i]).requestFocus();
            field(a, ids[i]).setText(values[i]);
        }
        click(a, button);
    }

    /** Robolectric's getCurrentFocus() reports only what its shadow was told, so pass it the real focus. */
    private static void click(Activity a, int button) {
        shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
        a.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the given fields, joined by spaces. */
    private static String texts(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        // A space goes in only once the builder holds text, so a single id gives its text alone;
        // an empty first text also drops the space before the second.
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(field(a, id).getText());
        return s.toString();
    }

    private static void select(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ageGivesYearsMonthsDays() {
        Activity a = Robolectric.buildActivity(MainMiscellaneous_Age.class).setup().get();
        // Both spinners get position 4. Day 20 of 2000 against day 10 of 2024 must give 23 years,
        // 11 months and 20 days, one short of 24 years, because the end day comes before the birth
        // day.
        select(a, R.id.spinner1, 4);
        select(a, R.id.spinner2, 4);
        fill(a, R.id.calculate_ma1, AGE, "20", "2000", "10", "2024");
        assertEquals("23 11 20", texts(a, R.id.editText_ma5, R.id.editText_ma6, R.id.editText_ma7));
    }

    @Test
    public void ageFlagsEmptyBirthYear() {
        Activity a = Robolectric.buildActivity(MainMiscellaneous_Age.class).setup().get();
        fill(a, R.id.calculate_ma1, AGE, "20", "", "10", "2024");
        // Only the birth year is left empty, and its field must carry the error.
        assertEquals("Input bday year.", field(a, R.id.editText_ma2).getError().toString());
    }

    /** Hours and minutes from start to end; the periods are spinner positions (0 AM, 1 PM). */
    private static String duration(Activity a, String h1, String m1, int p1, String h2, String m2, int p2) {
        // Each call reselects both periods and retypes all four fields, so the one activity in the
        // duration test carries nothing over between cases.
        select(a, R.id.spinner1, p1);
        select(a, R.id.spinner2, p2);
        fill(a, R.id.calculate_td1, TIME, h1, m1, h2, m2);
        return texts(a, R.id.editText_td5, R.id.editText_td6);
    }

    @Test
    public void timeGivesDurationAcrossPeriodsMidnightAndNoon() {
        Activity a = Robolectric.buildActivity(MainMiscellaneous_Time.class).setup().get();
        // 9:30 AM to 5:15 PM is 7 h 45 min.
        assertEquals("7 45", duration(a, "9", "30", 0, "5", "15", 1));
        // 9:00 AM to 11:30 AM, both in the same period, is 2 h 30 min.
        assertEquals("2 30", duration(a, "9", "0", 0, "11", "30", 0));
        // 11 PM to 1 AM wraps past midnight to 2 h.
        assertEquals("2 0", duration(a, "11", "0", 1, "1", "0", 0));
        // 10 AM to 12:30 PM must give 2 h 30, so 12 with PM is read as noon.
        assertEquals("2 30", duration(a, "10", "0", 0, "12", "30", 1));
    }

    @Test
    public void timeOnOpenScreenInTouchModeGivesZeroFromPrefilledNow() {
        // As on a device: in touch mode a screen gets no initial focus unless its layout asks.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity a = Robolectric.buildActivity(MainMiscellaneous_Time.class).setup().get();
        // Nothing is typed. With no field focused in touch mode, click hands the shadow a null
        // focus, and the expected 0 0 rests on start and end holding equal values when the screen
        // opens.
        click(a, R.id.calculate_td1);
        assertEquals("0 0", texts(a, R.id.editText_td5, R.id.editText_td6));
    }

    @Test
    public void timeFlagsEmptyEndMinute() {
        Activity a = Robolectric.buildActivity(MainMiscellaneous_Time.class).setup().get();
        fill(a, R.id.calculate_td1, TIME, "9", "30", "5", "");
        // Only the end minute is empty; the three earlier fields are valid, so the error must come
        // from the last check.
        assertEquals("Input etime minute.", field(a, R.id.editText_td4).getError().toString());
    }

    @Test
    public void mileageDividesDistanceByFuelAndFuelCostByDistance() {
        Activity a = Robolectric.buildActivity(MainMiscellaneous_Mileage.class).setup().get();
        fill(a, R.id.calculate_mm1, MILEAGE, "250", "20", "2");
        // 250 / 20 = 12.5, and 20 × 2 / 250 = 0.16.
        assertEquals("12.5", texts(a, R.id.editText_mm4));
        assertEquals("0.16", texts(a, R.id.editText_mm5));
    }

    @Test
    public void mileageFlagsEmptyFuel() {
        Activity a = Robolectric.buildActivity(MainMiscellaneous_Mileage.class).setup().get();
        fill(a, R.id.calculate_mm1, MILEAGE, "250", "", "2");
        assertEquals("Input mileage fuel.", field(a, R.id.editText_mm2).getError().toString());
    }

    @Test
    public void ohmGivesVoltageAndPower() {
        Activity a = Robolectric.buildActivity(MainMiscellaneous_Ohm.class).setup().get();
        fill(a, R.id.calculate_mo1, OHM, "2", "5");
        // 2 × 5 = 10 for the first output and 10 × 2 = 20 for the second.
        assertEquals("10 20", texts(a, R.id.editText_mo3, R.id.editText_mo6));
    }

    @Test
    public void ohmFlagsEmptyResistance() {
        Activity a = Robolectric.buildActivity(MainMiscellaneous_Ohm.class).setup().get();
        fill(a, R.id.calculate_mo1, OHM, "2", "");
        assertEquals("Input resistance value.", field(a, R.id.editText_mo2).getError().toString());
    }
}
