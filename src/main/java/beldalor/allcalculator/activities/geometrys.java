/*
 * Shows the geometry section screen. onCreate binds the toolbar and gives the area, volume and
 * Heron's formula tiles listeners that go through openActivity. The up arrow goes through
 * onBackPressed, and onResume hands the ad container to ActivityNavigator.loadAd on every return
 * to the foreground.
 */
package beldalor.allcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beldalor.allcalculator.R;
import beldalor.allcalculator.geometry.area.MainGeometryArea;
import beldalor.allcalculator.geometry.herons.MainGeometryHerons;
import beldalor.allcalculator.geometry.volume.MainGeometryVolume;
import beldalor.allcalculator.skyline.ActivityNavigator;

/**
 * Geometry section. Each tile opens one calculator of the section, in CalculatorCatalog's
 * order.
 */
public class geometrys extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Set in onResume, not onCreate, and refreshed each time the screen resumes.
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
        setContentView(R.layout.activity_geometrys);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // tile_area is this layout's id; the unit converter screen uses tile_area_unit for its own
        // area tile.
        findViewById(R.id.tile_area).setOnClickListener(v -> openActivity(MainGeometryArea.class));
        findViewById(R.id.tile_volume).setOnClickListener(v -> openActivity(MainGeometryVolume.class));
        findViewById(R.id.tile_herons).setOnClickListener(v -> openActivity(MainGeometryHerons.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up acts as back; true tells the framework the item was handled.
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
        ActivityNavigator.loadAd(geometrys.this, adContainer1);
    }
}
