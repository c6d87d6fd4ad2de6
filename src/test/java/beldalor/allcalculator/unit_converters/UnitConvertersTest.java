/*
 * Opens each unit converter, enters one value through the dialog its field opens, and checks one
 * converted field. The same CASES rows then drive the clear-menu test. The path runs from convert,
 * which builds a fresh activity for each row, to enter, which clicks the field, types into the
 * latest dialog, clicks done and drains the looper. The last two tests check that bad input leaves
 * the earlier results in place.
 */
package beldalor.allcalculator.unit_converters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import beldalor.allcalculator.R;

@RunWith(RobolectricTestRunner.class)
public class UnitConvertersTest {

    /** Screen, field tapped, value typed, field read, text expected there. */
    private static final Object[][] CASES = {
            {Unit_Acceleration.class, R.id.editText_ua3, "1", R.id.editText_ua1, "9.81"},
            {Unit_Angle.class, R.id.editText_angle1, "180", R.id.editText_angle2, "3.14"},
            {Unit_Area.class, R.id.editText_area7, "27878400", R.id.editText_area9, "1"},
            {Unit_Area.class, R.id.editText_area7, "27878400", R.id.editText_area10, "640"},
            {Unit_DataTransferSpeed.class, R.id.editText_data4, "1", R.id.editText_data6, "8000000000"},
            {Unit_Force.class, R.id.editText_force5, "1", R.id.editText_force1, "4.45"},
            {Unit_Power.class, R.id.editText_power6, "1", R.id.editText_power4, "745.7"},
            {Unit_Pressure.class, R.id.editText_pressure1, "1", R.id.editText_pressure9, "14.7"},
            {Unit_Speed.class, R.id.editText_speed3, "60", R.id.editText_speed1, "96.56"},
            {Unit_Temperature.class, R.id.editText_temp1, "100", R.id.editText_temp2, "212"},
            {Unit_Temperature.class, R.id.editText_temp1, "100", R.id.editText_temp3, "373.15"},
            {Unit_Time.class, R.id.editText_time5, "1", R.id.editText_time2, "86400"},
            {Unit_Torque.class, R.id.editText_torque4, "1", R.id.editText_torque1, "1.36"},
            {Unit_Weight.class, R.id.editText_weight7, "1", R.id.editText_weight3, "453.59"},
            {Unit_RomanNumerals.class, R.id.editText_roman1, "1994", R.id.editText_roman2, "MCMXCIV"},
            {Unit_RomanNumerals.class, R.id.editText_roman2, "xiv", R.id.editText_roman1, "14"},
    };

    /** Taps the field, types the text into the dialog that opens and clicks done. */
    private static void enter(Activity a, int field, String text) {
        a.findViewById(field).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText in = d.findViewById(R.id.input_value);
        // Numeric dialogs and the Roman one use different input ids, so whichever is absent gives
        // null and the other is tried; if neither exists, setText throws NullPointerException.
        if (in == null) in = d.findViewById(R.id.input_value_string);
        in.setText(text);
        d.findViewById(R.id.done).performClick();
        // Runs anything the done click posted, so the converted fields are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity convert(Object[] c) {
        @SuppressWarnings("unchecked")
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup().get();
        enter(a, (int) c[1], (String) c[2]);
        return a;
    }

    private static String text(Activity a, Object id) {
        return ((EditText) a.findViewById((int) id)).getText().toString();
    }

    @Test
    public void eachConverterFillsTheOtherUnits() {
        for (Object[] c : CASES) {
            // Area and Temperature appear twice with the same entry, checking two outputs of one
            // input; the lower-case xiv must still read as 14.
            assertEquals(((Class<?>) c[0]).getSimpleName(), c[4], text(convert(c), c[3]));
        }
    }

    @Test
    public void clearMenuEmptiesTheFields() {
        for (Object[] c : CASES) {
            Activity a = convert(c);
            shadowOf(a).clickMenuItem(R.id.action_clear);
            // The menu item opens a confirmation dialog whose clear button empties the fields.
            // Joining the tapped and the read field and expecting an empty string checks both at
            // once.
            ShadowDialog.getLatestDialog().findViewById(R.id.clear).performClick();
            assertEquals(((Class<?>) c[0]).getSimpleName(), "", text(a, c[1]) + text(a, c[3]));
        }
    }

    @Test
    public void nonNumberLeavesFieldsAsTheyWere() {
        Activity a = convert(CASES[9]);
        // A lone minus sign is not a number, so nothing may change: the first field still shows
        // the earlier entry as 100.0 and the second still shows 212.
        enter(a, R.id.editText_temp2, "-");
        assertEquals("100.0 212", text(a, R.id.editText_temp1) + " " + text(a, R.id.editText_temp2));
    }

    @Test
    public void romanRefusesFourThousand() {
        Activity a = convert(CASES[14]);
        // 4000 must bring a toast and leave the earlier MCMXCIV in place.
        enter(a, R.id.editText_roman1, "4000");
        assertEquals("Less than 4000", ShadowToast.getTextOfLatestToast());
        assertEquals("MCMXCIV", text(a, R.id.editText_roman2));
    }
}
