/*
 * Drives the four finance screens through their real layouts under Robolectric. Each test builds
 * an activity, types into its fields, clicks calculate, and reads either the result fields or the
 * error set on an empty input. fill and click keep a fixed order: focus then text for every field,
 * then the shadow focus, the click and a main-looper drain, so results are in place before any
 * assertion. The last test checks the like menu item against the favourites table in the database,
 * not against the screen.
 */
package beldalor.allcalculator.finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beldalor.allcalculator.FavoriteDatabase;
import beldalor.allcalculator.R;
import beldalor.allcalculator.finance.interest.MainFinance_Interest;
import beldalor.allcalculator.finance.loan.MainFinance_Loan;
import beldalor.allcalculator.finance.sales_tax.MainFinance_Sales;
import beldalor.allcalculator.finance.unit_price.MainFinance_Unit;

@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

    /**
     * findViewById infers EditText from the return type, so an id that names some other view fails
     * with ClassCastException where the result is used.
     */
    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Taps each field and types its value, in order, then clicks the button. */
    private static void fill(Activity a, int button, int[] ids, String... values) {
        // values must hold at least ids.length entries or this throws
        // ArrayIndexOutOfBoundsException; extra values are ignored. Each field gets focus before
        // its text, so focus ends on the last one, which click then hands to the shadow.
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
        // Drains tasks the click posted to the main looper, so outputs and errors are set before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return field(a, id).getText().toString();
    }

    private static void select(Activity a, int position) {
        ((Spinner) a.findViewById(R.id.spinner1)).setSelection(position);
        // Any work the selection change posts runs here, so the new spinner choice is in effect
        // before the next fill.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One field-id list per screen, in typing order; fill pairs each id with the value at the same
     * index.
     */
    private static final int[] UNIT = {R.id.editText_fu1, R.id.editText_fu2};
    private static final int[] SALES = {R.id.editText_fs1, R.id.editText_fs2};
    private static final int[] LOAN = {R.id.editText_fl1, R.id.editText_fl2, R.id.editText_fl3};
    private static final int[] INTEREST = {R.id.editText_fi1, R.id.editText_fi2, R.id.editText_fi3};

    @Test
    public void unitPriceDividesPriceByQuantity() {
        Activity a = Robolectric.buildActivity(MainFinance_Unit.class).setup().get();
        fill(a, R.id.calculate_fu1, UNIT, "10", "3");
        // 10 / 3 = 3.333…, shown to two decimals as 3.33.
        assertEquals("3.33", text(a, R.id.editText_fu3));
    }

    @Test
    public void unitPriceFlagsEmptyQuantity() {
        Activity a = Robolectric.buildActivity(MainFinance_Unit.class).setup().get();
        fill(a, R.id.calculate_fu1, UNIT, "10", "");
        assertEquals("Input quantity value.", field(a, R.id.editText_fu2).getError().toString());
    }

    @Test
    public void salesTaxAddsAndExtracts() {
        Activity a = Robolectric.buildActivity(MainFinance_Sales.class).setup().get();
        fill(a, R.id.calculate_fs1, SALES, "200", "10");
        // 200 at 10% gives 20 tax and 220 in all.
        assertEquals("220", text(a, R.id.editText_fs3));
        assertEquals("20", text(a, R.id.editText_fs4));
        // Spinner position 1 reverses the case: 220 at 10% now splits into 200 before tax and 20
        // tax.
        select(a, 1);
        fill(a, R.id.calculate_fs1, SALES, "220", "10");
        assertEquals("200", text(a, R.id.editText_fs3));
        assertEquals("20", text(a, R.id.editText_fs4));
    }

    @Test
    public void salesTaxFlagsEmptyRate() {
        Activity a = Robolectric.buildActivity(MainFinance_Sales.class).setup().get();
        fill(a, R.id.calculate_fs1, SALES, "200", "");
        assertEquals("Input tax percentage.", field(a, R.id.editText_fs2).getError().toString());
    }

    @Test
    public void loanGivesSamePaymentForOneYearAndTwelveMonths() {
        Activity a = Robolectric.buildActivity(MainFinance_Loan.class).setup().get();
        // 10000 at 12 over 1 on the default spinner choice: 888.49 per payment, 10661.85 in all,
        // and 10661.85 − 10000 = 661.85 of interest.
        fill(a, R.id.calculate_fl1, LOAN, "10000", "12", "1");
        assertEquals("888.49", text(a, R.id.editText_fl4));
        assertEquals("10661.85", text(a, R.id.editText_fl5));
        assertEquals("661.85", text(a, R.id.editText_fl6));
        select(a, 1);
        // With the spinner at position 1 the same loan is entered as 12 instead of 1, and the
        // payment and total must not change.
        fill(a, R.id.calculate_fl1, LOAN, "10000", "12", "12");
        assertEquals("888.49", text(a, R.id.editText_fl4));
        assertEquals("10661.85", text(a, R.id.editText_fl5));
    }

    @Test
    public void loanFlagsEmptyTime() {
        Activity a = Robolectric.buildActivity(MainFinance_Loan.class).setup().get();
        fill(a, R.id.calculate_fl1, LOAN, "10000", "12", "");
        assertEquals("Input time period.", field(a, R.id.editText_fl3).getError().toString());
    }

    @Test
    public void interestGivesSimpleInterestAndTotal() {
        Activity a = Robolectric.buildActivity(MainFinance_Interest.class).setup().get();
        fill(a, R.id.calculate_fi1, INTEREST, "10000", "12", "2");
        // 10000 × 12% × 2 = 2400 interest; principal plus interest is 12400.
        assertEquals("2400", text(a, R.id.editText_fi4));
        assertEquals("12400", text(a, R.id.editText_fi5));
    }

    @Test
    public void interestFlagsEmptyPrincipal() {
        Activity a = Robolectric.buildActivity(MainFinance_Interest.class).setup().get();
        fill(a, R.id.calculate_fi1, INTEREST, "", "12", "2");
        assertEquals("Input principal value.", field(a, R.id.editText_fi1).getError().toString());
    }

    @Test
    public void interestHeartAddsAndRemovesItsFavourite() {
        Activity a = Robolectric.buildActivity(MainFinance_Interest.class).setup().get();
        // The first click on the like item must add one favourite row named Interest; the second
        // must remove it, so the count goes 1 then 0.
        shadowOf(a).clickMenuItem(R.id.action_like);
        assertEquals(1, favourites(a, "Interest"));
        shadowOf(a).clickMenuItem(R.id.action_like);
        assertEquals(0, favourites(a, "Interest"));
    }

    private static int favourites(Activity a, String title) {
        // The name is bound as a query parameter and the type is fixed to Finance;
        // try-with-resources closes the cursor even if getCount throws.
        try (Cursor c = new FavoriteDatabase(a).getReadableDatabase().rawQuery(
                "SELECT * FROM Favoriteitem WHERE Favoriteitem_name=? AND Favoriteitem_type='Finance'",
                new String[]{title})) {
            return c.getCount();
        }
    }
}
