/*
 * Shows the unit converter section screen, the largest of the sections, with thirteen tiles.
 * onCreate binds the toolbar and gives every tile a listener that calls openActivity with one
 * converter class, so starting the screen and calling ActivityNavigator.handleNavigation happen
 * the same way for each. The up arrow goes through onBackPressed, and onResume looks up the ad
 * container and passes it to ActivityNavigator.loadAd on every resume.
 */
package beldalor.allcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beldalor.allcalculator.R;
import beldalor.allcalculator.skyline.ActivityNavigator;
import beldalor.allcalculator.unit_converters.Unit_Acceleration;
import beldalor.allcalculator.unit_converters.Unit_Angle;
import beldalor.allcalculator.unit_converters.Unit_Area;
import beldalor.allcalculator.unit_converters.Unit_DataTransferSpeed;
import beldalor.allcalculator.unit_converters.Unit_Force;
import beldalor.allcalculator.unit_converters.Unit_Power;
import beldalor.allcalculator.unit_converters.Unit_Pressure;
import beldalor.allcalculator.unit_converters.Unit_RomanNumerals;
import beldalor.allcalculator.unit_converters.Unit_Speed;
import beldalor.allcalculator.unit_converters.Unit_Temperature;
import beldalor.allcalculator.unit_converters.Unit_Time;
import beldalor.allcalculator.unit_converters.Unit_Torque;
import beldalor.allcalculator.unit_converters.Unit_Weight;

/**
 * Unit converters section. Each tile opens one calculator of the section, in CalculatorCatalog's
 * order.
 */
public class unitconv extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Filled in onResume, not onCreate, so it is null until the screen first resumes.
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
        setContentView(R.layout.activity_unitconv);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One listener per tile. Each id must exist in activity_unitconv, because a missing one
        // would make findViewById return null and setOnClickListener fail during onCreate.
        findViewById(R.id.tile_acceleration).setOnClickListener(v -> openActivity(Unit_Acceleration.class));
        findViewById(R.id.tile_angle).setOnClickListener(v -> openActivity(Unit_Angle.class));
        // tile_area_unit and tile_time_unit, below, are this layout's ids; tile_area and tile_time
        // belong to the geometry and miscellaneous screens.
        findViewById(R.id.tile_area_unit).setOnClickListener(v -> openActivity(Unit_Area.class));
        findViewById(R.id.tile_data_transfer).setOnClickListener(v -> openActivity(Unit_DataTransferSpeed.class));
        findViewById(R.id.tile_force).setOnClickListener(v -> openActivity(Unit_Force.class));
        findViewById(R.id.tile_power).setOnClickListener(v -> openActivity(Unit_Power.class));
        findViewById(R.id.tile_pressure).setOnClickListener(v -> openActivity(Unit_Pressure.class));
        // Roman numerals sit among the unit converters and open like the others through
        // openActivity.
        findViewById(R.id.tile_roman).setOnClickListener(v -> openActivity(Unit_RomanNumerals.class));
        findViewById(R.id.tile_speed).setOnClickListener(v -> openActivity(Unit_Speed.class));
        findViewById(R.id.tile_temperature).setOnClickListener(v -> openActivity(Unit_Temperature.class));
        findViewById(R.id.tile_time_unit).setOnClickListener(v -> openActivity(Unit_Time.class));
        findViewById(R.id.tile_torque).setOnClickListener(v -> openActivity(Unit_Torque.class));
        findViewById(R.id.tile_weight).setOnClickListener(v -> openActivity(Unit_Weight.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow acts as back; returning true ends handling, and other items go to the
        // superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from a converter screen, so loadAd is called
        // again each time.
        adContainer1 = (LinearLayout) findViewById(R.id.ll_ad_container1);
        ActivityNavigator.loadAd(unitconv.this, adContainer1);
    }
}
