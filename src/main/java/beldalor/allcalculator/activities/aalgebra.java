/*
 * Shows the algebra section screen. onCreate binds the toolbar and wires two tiles through
 * openActivity to the percentage and equation solver screens. Each time the screen comes back to
 * the front, onResume hands the ad container to ActivityNavigator.loadAd.
 */
package beldalor.allcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beldalor.allcalculator.R;
import beldalor.allcalculator.algebra.equation_solver.Equation_Solver;
import beldalor.allcalculator.algebra.percentage.MainAlgebraPercentage;
import beldalor.allcalculator.skyline.ActivityNavigator;

/**
 * Algebra section. Each tile opens one calculator of the section, in CalculatorCatalog's
 * order.
 */
public class aalgebra extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Looked up again on every onResume rather than once in onCreate.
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
        setContentView(R.layout.activity_aalgebra);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A new calculator here needs its tile id in the layout and a matching line like these
        // two.
        findViewById(R.id.tile_percentage).setOnClickListener(v -> openActivity(MainAlgebraPercentage.class));
        findViewById(R.id.tile_equation_solver).setOnClickListener(v -> openActivity(Equation_Solver.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow behaves like the back key; returning true marks the event as handled, and
        // other items go to the superclass.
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
        ActivityNavigator.loadAd(aalgebra.this, adContainer1);
    }
}
