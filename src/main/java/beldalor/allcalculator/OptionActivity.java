/*
 * A home menu screen: it fills a three-column grid with eleven EPF service entries, wires fixed
 * tiles to the calculator and EPF screens, and sets up promo and ad views. loadOptions runs in
 * onCreate before the grid adapter is built, and the adapter is handed the same optionItems list.
 * The static AppUtils.rateDialogShown flag links onBackPressed and showRateDialog: the first back
 * press in the process shows the rating dialog, and later back presses leave normally. onResume
 * rebuilds the apps-promo image and both native ad containers each time the screen returns.
 */
package beldalor.allcalculator;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import beldalor.allcalculator.activities.MainActivity;
import beldalor.allcalculator.activities.fianc;
import beldalor.allcalculator.balancecheck.BalanceMenuItem;
import beldalor.allcalculator.balancecheck.BalanceOptionsAdapter;
import beldalor.allcalculator.balancecheck.OnlineActivity;
import beldalor.allcalculator.finance.interest.MainFinance_Interest;
import beldalor.allcalculator.finance.loan.MainFinance_Loan;
import beldalor.allcalculator.finance.sales_tax.MainFinance_Sales;
import beldalor.allcalculator.miscellaneous.age.MainMiscellaneous_Age;
import beldalor.allcalculator.skyline.AdsHelper;
import beldalor.allcalculator.skyline.AppStoreActivity;
import beldalor.allcalculator.skyline.AppUtils;

public class OptionActivity extends AppCompatActivity {

    /**
     * The adapter holds this same list instance, so the grid shows whatever loadOptions put here.
     */
    private ArrayList<BalanceMenuItem> optionItems = new ArrayList<>();

    private RecyclerView epfBalanceRecycler;
    private ImageView appsAdImage;


    /**
     * The tile layouts are bound in onCreate, and the two ad containers only in onResume.
     */
    LinearLayout
            interestLayout,
            loanLayout,
            taxLayout,
            simpleCalculatorLayout,
            financeLayout,
            ageLayout,
            allCalculatorLayout,
            epfServiceLayout,
            adContainer1,
            adContainer2;


    /**
     * The dialog cannot be cancelled, so only its two text options close it, and both of them also
     * finish this activity.
     */
    private void showRateDialog() {

        final Dialog dialog = new Dialog(OptionActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailograte);
        dialog.setCancelable(false);

        // Set as soon as the dialog is built, so any later onBackPressed skips the dialog and
        // takes the default path.
        AppUtils.rateDialogShown = true;
        TextView txtYes5Star = (TextView) dialog.findViewById(R.id.txtRate5Star);
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtDislike);
        txtYes5Star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isRated is stored before the store launch, so it is saved even if that launch
                // fails.
                AppUtils.putBoolean(OptionActivity.this, "isRated", true);
                try {
                    // If no app handles the market scheme, startActivity throws, and the catch
                    // shows the toast instead.
                    Uri uri = Uri.parse("market://details?id=" + OptionActivity.this.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    Toast.makeText(OptionActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                } finally {
                    // Runs in the finally block, so the dialog closes and the activity finishes
                    // whether or not the store opened.
                    dialog.dismiss();
                    finish();
                }
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
    /**
     * The list is cleared first so a repeat call does not double the grid, and the eleven items
     * appear in the order they are added.
     */
    private void loadOptions() {
        optionItems.clear();

        optionItems.add(new BalanceMenuItem("Activate UAN", R.drawable.activate_uan));
        optionItems.add(new BalanceMenuItem("Balance (Online)", R.drawable.balance_online));
        optionItems.add(new BalanceMenuItem("Pensioners", R.drawable.peioners));
        optionItems.add(new BalanceMenuItem("TRRN Status", R.drawable.trrn_status));
        optionItems.add(new BalanceMenuItem("Balance (Call)", R.drawable.balance_call));
        optionItems.add(new BalanceMenuItem("Balance (SMS)", R.drawable.balance_sms));
        optionItems.add(new BalanceMenuItem("Claim", R.drawable.claim));
        optionItems.add(new BalanceMenuItem("EPF Online", R.drawable.epf_online));
        optionItems.add(new BalanceMenuItem("News", R.drawable.news));
        optionItems.add(new BalanceMenuItem("Helpline (Tollfree)", R.drawable.helpline));
        optionItems.add(new BalanceMenuItem("Locate Office", R.drawable.locate_office));
    }
    /**
     * The target screen starts first and the interstitial is requested after it, so three tiles
     * share this path and the others count a click instead.
     */
    private void openScreen(Class<?> cls) {
        startActivity(new Intent(this, cls));
        AdsHelper.showInterstitialAd(this);
    }
    @Override
    public void onBackPressed() {
        // The static flag lasts for the whole process, so the dialog appears at most once until
        // the app process restarts.
        if (!AppUtils.rateDialogShown) {
            showRateDialog();
        } else
            super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);

        // Must run before the adapter is created below, so the grid has its items at first layout
        // without any change notification.
        loadOptions(); // Load menu items
        interestLayout = (LinearLayout) findViewById(R.id.llinterestcalculator);
        loanLayout = (LinearLayout) findViewById(R.id.llloan);
        taxLayout = (LinearLayout) findViewById(R.id.lltax);
        simpleCalculatorLayout = (LinearLayout) findViewById(R.id.llsimplecalculator);
        financeLayout = (LinearLayout) findViewById(R.id.llfinance);
        ageLayout = (LinearLayout) findViewById(R.id.llage);
        allCalculatorLayout = (LinearLayout) findViewById(R.id.llallcalculator);
        epfServiceLayout = (LinearLayout) findViewById(R.id.llepfservice);

        // EPF balance options shown as a three-column grid
        epfBalanceRecycler = findViewById(R.id.rv_epfbalance);
        epfBalanceRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        epfBalanceRecycler.setAdapter(new BalanceOptionsAdapter(this, this, optionItems));

        // OnclickListeners
        epfServiceLayout.setOnClickListener(v -> openScreen(OnlineActivity.class));

        // The calculator tiles only call increaseClickCount and never request an interstitial
        // directly, unlike the tiles that use openScreen.
        interestLayout.setOnClickListener(v -> {
            AdsHelper.increaseClickCount();
            startActivity(new Intent(this, MainFinance_Interest.class));
        });

        loanLayout.setOnClickListener(v -> {
            AdsHelper.increaseClickCount();
            startActivity(new Intent(this, MainFinance_Loan.class));
        });

        taxLayout.setOnClickListener(v -> {
            AdsHelper.increaseClickCount();
            startActivity(new Intent(this, MainFinance_Sales.class));
        });

        simpleCalculatorLayout.setOnClickListener(v -> {
            AdsHelper.increaseClickCount();
            startActivity(new Intent(this, BasicCalculator.class));
        });

        financeLayout.setOnClickListener(v -> openScreen(fianc.class));

        ageLayout.setOnClickListener(v -> {
            AdsHelper.increaseClickCount();
            startActivity(new Intent(this, MainMiscellaneous_Age.class));
        });

        allCalculatorLayout.setOnClickListener(v -> openScreen(MainActivity.class));
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Because this runs on every resume, the animation restarts and the click listener is set
        // again each time the screen returns.
        appsAdImage = (ImageView) findViewById(R.id.spappsad);
        Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
        appsAdImage.startAnimation(myanim);
        appsAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OptionActivity.this, AppStoreActivity.class));
            }
        });

        // The image is hidden by default and shown only when the network is up, status is true and
        // data is non-empty; any exception, such as appsData still being null, leaves it hidden.
        appsAdImage.setVisibility(View.GONE);
        if (AppUtils.isNetworkAvailable(OptionActivity.this)) {
            try {
                if (AdsHelper.appsData.getStatus()) {
                    if (AdsHelper.appsData.getData() != null && AdsHelper.appsData.getData().size() > 0) {
                        appsAdImage.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ignored) {
            }
        }


        // Both containers call loadNativeAd again on every resume, not only on first creation.
        adContainer1 = findViewById(R.id.ll_ad_container1);
        AdsHelper.loadNativeAd(this, adContainer1);

        adContainer2 = findViewById(R.id.ll_ad_container2);
        AdsHelper.loadNativeAd(this, adContainer2);

    }


}
