/*
 * Shows the home screen, where eight tappable layouts each open another activity and two
 * containers receive ads. onCreate wires the toolbar and the click listeners once, and every click
 * goes through openActivity. onResume refills the ad containers each time the screen returns to
 * the foreground.
 */
package beldalor.allcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beldalor.allcalculator.BasicCalculator;
import beldalor.allcalculator.R;
import beldalor.allcalculator.ScientificCal;
import beldalor.allcalculator.skyline.ActivityNavigator;

public class MainActivity extends AppCompatActivity {


    LinearLayout basicLayout, scientificLayout, algebraLayout, geometryLayout, unitConverterLayout,
            financeLayout, healthLayout, miscellaneousLayout;

    Toolbar toolbar;
    LinearLayout adContainer1;
    LinearLayout adContainer2;

    /**
     * Starts the target activity first and only then passes this activity to
     * ActivityNavigator.handleNavigation, so every tile shares the same launch path.
     */
    private void openActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
        ActivityNavigator.handleNavigation(this);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // This is valid only because setSupportActionBar ran just above. The up arrow it enables
        // is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These lookups use ids from activity_main, so they must run after setContentView. A
        // missing id leaves the field null, and the setOnClickListener below would then fail.
        basicLayout = (LinearLayout)findViewById(R.id.basicalcss);
        scientificLayout = findViewById(R.id.scientificss);
        algebraLayout = findViewById(R.id.algebras);
        geometryLayout = findViewById(R.id.geometrys);
        unitConverterLayout = findViewById(R.id.unitconvertr);
        financeLayout = findViewById(R.id.fianances);
        healthLayout = findViewById(R.id.healthss);
        miscellaneousLayout = findViewById(R.id.miscellanc);

        // Each listener only names its target class. Adding a tile means adding a field, a lookup
        // and a listener that follow this pattern.
        basicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(BasicCalculator.class);
            }
        });

        scientificLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ScientificCal.class);
            }
        });

        algebraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(aalgebra.class);
            }
        });

        geometryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(geometrys.class);
            }
        });

        unitConverterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(unitconv.class);
            }
        });
        financeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(fianc.class);
            }
        });
        healthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(healths.class);
            }
        });
        miscellaneousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(miscall.class);
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow reports android.R.id.home, which is treated like the back key
        // rather than as navigation to a parent screen.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The containers are looked up again and ads are requested on every resume, so returning
        // from a calculator reloads both.
        adContainer1 = (LinearLayout) findViewById(R.id.ll_ad_container1);
        ActivityNavigator.loadAd(MainActivity.this, adContainer1);

        adContainer2 = (LinearLayout) findViewById(R.id.ll_ad_container2);
        ActivityNavigator.loadAd(MainActivity.this, adContainer2);
    }


}
