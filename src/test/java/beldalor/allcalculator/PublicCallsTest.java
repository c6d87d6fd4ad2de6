/*
 * Calls the app's helper classes directly, without screens. The history and favourites databases,
 * the catalog arrays, the digit-array factorial and the function evaluator are each checked
 * against known values.
 */
package beldalor.allcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void historyKeepsEveryResultOfAnExpressionAndDeletesThemTogether() {
        HistoryDatabase history = new HistoryDatabase(context);
        history.insertHistory("2*3", "6");
        history.insertHistory("2*3", "6.0");
        history.insertHistory("1+1", "2");
        // An expression keeps every result in insertion order, duplicates included. Deleting it
        // removes all of them and leaves other expressions alone.
        assertEquals(List.of("6", "6.0"), history.getResultsByExpression("2*3"));
        history.deleteHistory("2*3");
        assertTrue(history.getResultsByExpression("2*3").isEmpty());
        assertEquals(List.of("2"), history.getResultsByExpression("1+1"));
    }

    @Test
    public void favoriteReplacesAnEqualRowAndDeletesByName() {
        FavoriteDatabase favorites = new FavoriteDatabase(context);
        byte[] icon = {1, 2};
        assertTrue(favorites.insertFavorite("Loan", "Finance", icon));
        // A second insert of the same name, category and image must also report success, yet the
        // table still holds one row for it.
        assertTrue(favorites.insertFavorite("Loan", "Finance", icon));
        assertEquals(1, count(favorites, "Loan"));
        favorites.deleteFavorite("Loan");
        assertEquals(0, count(favorites, "Loan"));
    }

    private static int count(FavoriteDatabase favorites, String name) {
        // try-with-resources closes the cursor even when getCount throws.
        try (Cursor cursor = favorites.getReadableDatabase().rawQuery(
                "select * from Favoriteitem where Favoriteitem_name = ?", new String[]{name})) {
            return cursor.getCount();
        }
    }

    @Test
    public void catalogArraysStayParallelAndEachIconDecodes() {
        // titles, categories and iconIds are read by index together, so their lengths must match,
        // with 39 entries each; index 31 pairs Interest with Finance.
        assertEquals(39, CalculatorCatalog.titles.length);
        assertEquals(39, CalculatorCatalog.categories.length);
        for (Integer iconId : CalculatorCatalog.iconIds) {
            // decodeResource returns null for a resource that is not a decodable image, so every
            // icon id must point at a bitmap.
            assertNotNull(BitmapFactory.decodeResource(context.getResources(), iconId));
        }
        assertEquals("Interest", CalculatorCatalog.titles[31]);
        assertEquals("Finance", CalculatorCatalog.categories[31]);
    }

    @Test
    public void factorialDigitsAndEvaluatorFunctions() {
        FactorialCalculator calculator = new FactorialCalculator();
        int[] digits = calculator.factorial(10);
        StringBuilder number = new StringBuilder();
        // Digits come back least significant first, so reading from getDigitCount()-1 down to 0
        // gives 10! = 3628800.
        for (int i = calculator.getDigitCount() - 1; i >= 0; i--) {
            number.append(digits[i]);
        }
        assertEquals("3628800", number.toString());
        // A fresh instance is used for the second factorial, so its digit count comes only from
        // 450!.
        calculator = new FactorialCalculator();
        calculator.factorial(450);
        assertEquals(1001, calculator.getDigitCount());
        ExtraMathFunctions evaluator = new ExtraMathFunctions();
        // acosd and atand answer in degrees: acos(0.5) is 60 and atan(1) is 45. The tolerance 1e-9
        // absorbs rounding in the double results.
        assertEquals(7.0, evaluator.evaluate("sqrt(16)+cbrt(27)"), 1e-9);
        assertEquals(60.0, evaluator.evaluate("acosd(0.5)"), 1e-9);
        assertEquals(45.0, evaluator.evaluate("atand(1)"), 1e-9);
        assertEquals(3.0, evaluator.evaluate("max(1,3)"), 1e-9);
    }
}
