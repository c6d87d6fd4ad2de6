/*
 * Shows the miscellaneous section screen. onCreate binds the toolbar and wires the age, time,
 * mileage and Ohm's law tiles through openActivity. The up arrow is routed to onBackPressed, and
 * onResume gives the ad container to ActivityNavigator.loadAd each time the screen comes to the
 * front.
 */
package beldalor.allcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beldalor.allcalculator.R;
import beldalor.allcalculator.miscellaneous.age.MainMiscellaneous_Age;
import beldalor.allcalculator.miscellaneous.mileage.MainMiscellaneous_Mileage;
import beldalor.allcalculator.miscellaneous.ohmslaw.MainMiscellaneous_Ohm;
import beldalor.allcalculator.miscellaneous.time.MainMiscellaneous_Time;
import beldalor.allcalculator.skyline.ActivityNavigator;

/**
 * Miscellaneous section. Each tile opens one calculator of the section, in CalculatorCatalog's
 * order.
 */
public class miscall extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Looked up in onResume each time, right before loadAd uses it.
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
        setContentView(R.layout.activity_miscall);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These ids live in this screen's layout; tile_time here is distinct from the unit
        // converter screen's tile_time_unit.
        findViewById(R.id.tile_age).setOnClickListener(v -> openActivity(MainMiscellaneous_Age.class));
        findViewById(R.id.tile_time).setOnClickListener(v -> openActivity(MainMiscellaneous_Time.class));
        findViewById(R.id.tile_mileage).setOnClickListener(v -> openActivity(MainMiscellaneous_Mileage.class));
        findViewById(R.id.tile_ohm).setOnClickListener(v -> openActivity(MainMiscellaneous_Ohm.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home behaves like the back key, and true marks it handled; any other item falls through
        // to the superclass.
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
        ActivityNavigator.loadAd(miscall.this, adContainer1);
    }
}
