/*
 * Shows the finance section screen. onCreate sets up the toolbar with an up arrow and binds four
 * tiles, each calling openActivity with one finance calculator. The up arrow is routed to
 * onBackPressed, and onResume passes the ad container to ActivityNavigator.loadAd every time the
 * screen resumes.
 */
package beldalor.allcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beldalor.allcalculator.R;
import beldalor.allcalculator.finance.interest.MainFinance_Interest;
import beldalor.allcalculator.finance.loan.MainFinance_Loan;
import beldalor.allcalculator.finance.sales_tax.MainFinance_Sales;
import beldalor.allcalculator.finance.unit_price.MainFinance_Unit;
import beldalor.allcalculator.skyline.ActivityNavigator;

/**
 * Finance section. Each tile opens one calculator of the section, in CalculatorCatalog's
 * order.
 */
public class fianc extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Found again in each onResume, so it is valid only after the first resume.
     */
    LinearLayout adContainer1;

    /**
     * Every tile goes through this method, so ActivityNavigator.handleNavigation runs after each
     * startActivity.
     */
    private void openActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
        ActivityNavigator.handleNavigation(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fianc);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each lambda captures only its target class; openActivity does the rest, so all four
        // tiles start and navigate the same way.
        findViewById(R.id.tile_unit_price).setOnClickListener(v -> openActivity(MainFinance_Unit.class));
        findViewById(R.id.tile_sales_tax).setOnClickListener(v -> openActivity(MainFinance_Sales.class));
        findViewById(R.id.tile_loan).setOnClickListener(v -> openActivity(MainFinance_Loan.class));
        findViewById(R.id.tile_interest).setOnClickListener(v -> openActivity(MainFinance_Interest.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item is consumed here; returning true stops further handling of it.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adContainer1 = (LinearLayout) findViewById(R.id.ll_ad_container1);
        ActivityNavigator.loadAd(fianc.this, adContainer1);
    }
}
