/*
 * Shows the health section screen, which has a single tile. onCreate binds the toolbar and wires
 * the body mass index tile through openActivity. The up arrow is sent to onBackPressed, and
 * onResume passes the ad container to ActivityNavigator.loadAd whenever the screen resumes.
 */
package beldalor.allcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beldalor.allcalculator.R;
import beldalor.allcalculator.health.body_mass_index.MainHealth_BodyMass;
import beldalor.allcalculator.skyline.ActivityNavigator;

/**
 * Health section. Each tile opens one calculator of the section, in CalculatorCatalog's
 * order.
 */
public class healths extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Reassigned on each onResume before it is handed to loadAd.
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
        setContentView(R.layout.activity_healths);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The one tile still goes through openActivity, so it gets the same navigation handling as
        // the other sections.
        findViewById(R.id.tile_bmi).setOnClickListener(v -> openActivity(MainHealth_BodyMass.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Consumes only the home item, treating it as back.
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
        ActivityNavigator.loadAd(healths.this, adContainer1);
    }
}
