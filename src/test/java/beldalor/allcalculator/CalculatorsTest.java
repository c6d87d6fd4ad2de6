/*
 * Robolectric tests that drive the basic and scientific calculator screens by clicking their
 * buttons by label and reading the result view. They also check what the history database holds
 * afterwards.
 */
package beldalor.allcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /** Clicks, in order, the key buttons whose text is each of keys; returns the result shown. */
    private static String press(Activity calculator, String... keys) {
        for (String key : keys) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the key, ignoring case, so
            // "C" would also find "cbrt(" and "acosd(".
            calculator.getWindow().getDecorView().findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                // The exact-text check keeps only the key's own button. If two buttons had the
                // same label, both would be clicked.
                if (view instanceof Button && ((Button) view).getText().toString().equals(key)) {
                    view.performClick();
                }
            }
        }
        return ((TextView) calculator.findViewById(R.id.calc_result)).getText().toString();
    }

    @Test
    public void basicEvaluatesAndSavesHistory() {
        BasicCalculator calculator = Robolectric.buildActivity(BasicCalculator.class).setup().get();
        // DEL removes the trailing 5, leaving 12+3×4. The × binds first, giving 12+12=24, and that
        // result is stored under the edited expression.
        assertEquals("24", press(calculator, "1", "2", "+", "3", "×", "4", "5", "DEL", "="));
        assertEquals(List.of("24"), new HistoryDatabase(calculator).getResultsByExpression("12+3×4"));
    }

    @Test
    public void unparsedExpressionShowsErrorAndSavesNothing() {
        BasicCalculator calculator = Robolectric.buildActivity(BasicCalculator.class).setup().get();
        // "5+" has no right operand, so the screen shows Error, and the next assertion proves no
        // history row was written for it.
        assertEquals("Error", press(calculator, "5", "+", "="));
        assertTrue(new HistoryDatabase(calculator).getResultsByExpression("5+").isEmpty());
    }

    @Test
    public void scientificFunctions() {
        ScientificCal calculator = Robolectric.buildActivity(ScientificCal.class).setup().get();
        // sqrt(16)=4 and cbrt(27)=3, so the sum is 7.
        assertEquals("7", press(calculator, "sqrt(", "1", "6", ")", "+", "cbrt(", "2", "7", ")", "="));
        // C clears the previous result first. asind(1) works in degrees, giving 90.
        assertEquals("90", press(calculator, "C", "asind(", "1", ")", "="));
    }

    @Test
    public void factorialIsExactAndRefusesTooLargeNumbers() {
        ScientificCal calculator = Robolectric.buildActivity(ScientificCal.class).setup().get();
        // 25! has 26 digits, more than a double can hold exactly, so this checks that every digit
        // is kept.
        assertEquals("15511210043330985984000000", press(calculator, "2", "5", "n!"));
        // 450! has 1001 digits (see PublicCallsTest); for it the screen shows Error instead of a
        // number.
        assertEquals("Error", press(calculator, "C", "4", "5", "0", "n!"));
    }
}
