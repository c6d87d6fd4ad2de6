/*
 * Robolectric tests of the home screen (OptionActivity). Tapping a tile must start the right
 * screen or hand a dial or SMS intent to the system. Detail pages must copy their link to the
 * clipboard. The first back press must raise the rate dialog, whose buttons close the screen. Each
 * check taps a row or view, pops the next started intent from the activity's shadow and, where
 * needed, builds the target screen with that intent.
 */
package beldalor.allcalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import beldalor.allcalculator.activities.MainActivity;
import beldalor.allcalculator.activities.fianc;
import beldalor.allcalculator.balancecheck.BalanceAllService;
import beldalor.allcalculator.balancecheck.DetailsActivity;
import beldalor.allcalculator.balancecheck.OnlineActivity;
import beldalor.allcalculator.balancecheck.OnlineDetailActivity;
import beldalor.allcalculator.balancecheck.PensionerActivity;
import beldalor.allcalculator.finance.interest.MainFinance_Interest;
import beldalor.allcalculator.finance.loan.MainFinance_Loan;
import beldalor.allcalculator.finance.sales_tax.MainFinance_Sales;
import beldalor.allcalculator.miscellaneous.age.MainMiscellaneous_Age;
import beldalor.allcalculator.skyline.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private OptionActivity home;

    @Before
    public void setUp() {
        // rateDialogShown is static, so it is reset before each home screen is built; otherwise a
        // dialog shown in one test would change back handling in the next.
        AppUtils.rateDialogShown = false;
        home = Robolectric.buildActivity(OptionActivity.class).setup().get();
    }

    /** Lays out every row of the list, clicks row i and returns the intent it started. */
    private static Intent tap(Activity screen, int listId, int i) {
        RecyclerView list = screen.findViewById(listId);
        // Sizing the list 1000 by 20000 pixels lays out every row.
        // findViewHolderForAdapterPosition returns null for a row that has no view, and the click
        // would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Lets posted click work run before the started intent is read.
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity pops the intent from the queue, so each tap's intent is read
        // once, and earlier taps do not show up in later checks.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Checks the intent targets the expected class before building it with that intent, so its
        // extras reach the new screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int rows(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String clip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip; this throws if nothing has been
        // copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The page opens in DetailsActivity, which shows its link and copies it. */
    private static void checkPage(Intent intent, String linkPart) {
        DetailsActivity page = open(intent, DetailsActivity.class);
        String link = ((TextView) page.findViewById(R.id.text_link)).getText().toString();
        assertTrue(link, link.startsWith("https://") && link.contains(linkPart));
        page.findViewById(R.id.copy_link).performClick();
        assertEquals(link, clip(page));
    }

    @Test
    public void pageTilesOpenTheirLinkToCopy() {
        // Pairs of home-list position and a fragment the opened page's link must contain. Tiles 2,
        // 4, 5, 7 and 9 are covered by the other tests.
        Object[][] tiles = {{0, "unifiedportal-mem"}, {1, "passbook"}, {3, "TrrnHome"}, {6, "passbook"},
                {8, "moneycontrol"}, {10, "locate_office"}};
        for (Object[] tile : tiles) {
            checkPage(tap(home, R.id.rv_epfbalance, (Integer) tile[0]), (String) tile[1]);
        }
    }

    @Test
    public void pensionersAndEpfOnlineListTheirPages() {
        // Each entry is tile position, expected screen and its row count: tile 2 opens 5 pensioner
        // pages, and tile 7 opens 13.
        Object[][] menus = {{2, PensionerActivity.class, 5}, {7, BalanceAllService.class, 13}};
        for (Object[] menu : menus) {
            Activity screen = open(tap(home, R.id.rv_epfbalance, (Integer) menu[0]),
                    (Class<? extends Activity>) menu[1]);
            assertEquals(menu[2], rows(screen, R.id.rv_epfsub));
            for (int i = 0; i < (Integer) menu[2]; i++) {
                checkPage(tap(screen, R.id.rv_epfsub, i), "");
            }
        }
    }

    @Test
    public void callHelplineAndSmsTilesHandOff() {
        // Each entry is tile position, expected intent action and expected data URI, compared as
        // strings.
        Object[][] tiles = {{4, Intent.ACTION_DIAL, "tel:01122901406"}, {9, Intent.ACTION_DIAL, "tel:1800118005"},
                {5, Intent.ACTION_SENDTO, "smsto:+917738299899"}};
        for (Object[] tile : tiles) {
            Intent intent = tap(home, R.id.rv_epfbalance, (Integer) tile[0]);
            assertEquals(tile[1], intent.getAction());
            assertEquals(tile[2], intent.getDataString());
        }
        // Tile 5 is tapped again because the intent from the loop above has already been popped.
        assertEquals("EPFOHO UAN ENG", tap(home, R.id.rv_epfbalance, 5).getStringExtra("sms_body"));
    }

    @Test
    public void epfServicesOpenDetailsWhoseButtonCopiesTheAddress() {
        home.findViewById(R.id.llepfservice).performClick();
        // The services tile starts its screen directly from a click, not through the list, so the
        // intent is taken from the home screen's shadow.
        OnlineActivity services = open(shadowOf(home).getNextStartedActivity(), OnlineActivity.class);
        assertEquals(10, rows(services, R.id.rv_epfonline));
        for (int i = 0; i < 10; i++) {
            Intent intent = tap(services, R.id.rv_epfonline, i);
            OnlineDetailActivity detail = open(intent, OnlineDetailActivity.class);
            assertFalse(((TextView) detail.findViewById(R.id.txtDetails)).getText().toString().isEmpty());
            detail.findViewById(R.id.btnGoweb).performClick();
            assertTrue(clip(detail).startsWith("https://"));
            // The copied text must equal the "url" extra the list put on the intent, so the detail
            // screen copies what it was given.
            assertEquals(intent.getStringExtra("url"), clip(detail));
        }
    }

    @Test
    public void shortcutTilesOpenTheirScreens() {
        Object[][] tiles = {{R.id.llinterestcalculator, MainFinance_Interest.class}, {R.id.llloan, MainFinance_Loan.class},
                {R.id.lltax, MainFinance_Sales.class}, {R.id.llsimplecalculator, BasicCalculator.class},
                {R.id.llfinance, fianc.class}, {R.id.llage, MainMiscellaneous_Age.class},
                {R.id.llallcalculator, MainActivity.class}, {R.id.llepfservice, OnlineActivity.class}};
        // Every click pops its own intent, so each tile is checked against the screen it alone
        // started.
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void firstBackShowsRateDialogWhoseButtonsCloseTheScreen() {
        for (int button : new int[]{R.id.txtDislike, R.id.txtRate5Star}) {
            // Reset for each button so every fresh screen shows the dialog on its first back
            // press.
            AppUtils.rateDialogShown = false;
            OptionActivity screen = Robolectric.buildActivity(OptionActivity.class).setup().get();
            screen.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing() && !screen.isFinishing());
            dialog.findViewById(button).performClick();
            assertTrue(!dialog.isShowing() && screen.isFinishing());
        }
        // Both buttons were pressed, so the preferences file named after the package must now hold
        // isRated=true.
        assertTrue(home.getSharedPreferences(home.getPackageName(), Context.MODE_PRIVATE).getBoolean("isRated", false));
        // With the dialog already shown in this process and isRated stored, a back press on home
        // must finish at once.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
