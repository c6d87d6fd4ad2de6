/*
 * Hosts the area calculators as swipeable tabs under a toolbar and lets the user mark this screen
 * as a favourite. onCreate builds the pager from AreaPagerAdapter, links it to the tab strip,
 * wires the floating button to open the basic calculator and opens the preference file.
 * onCreateOptionsMenu reads the saved state to pick the heart icon. onOptionsItemSelected toggles
 * that state, writing the preferences and adding or removing the catalog entry in the favourites
 * database.
 */
package beldalor.allcalculator.geometry.area;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;

import beldalor.allcalculator.BasicCalculator;
import beldalor.allcalculator.CalculatorCatalog;
import beldalor.allcalculator.FavoriteDatabase;
import beldalor.allcalculator.R;

public class MainGeometryArea extends AppCompatActivity {

    FloatingActionButton fab;
    AreaPagerAdapter pagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * One-element array holding whether this screen is currently a favourite; it is set from the
     * stored fav value when the menu is built and flipped on each heart tap.
     */
    private boolean[] isFavourite = {false};
    FavoriteDatabase favouriteStore;
    Toolbar toolbar;

    private SharedPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_geometry_area);

        favouriteStore = new FavoriteDatabase(getApplicationContext());

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        toolbar = findViewById(R.id.toolbar);
        fab = findViewById(R.id.fab);

        toolbar.setTitle("Area");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new AreaPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);

       fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainGeometryArea.this, BasicCalculator.class));
            }
        });

        // Must be assigned before onCreateOptionsMenu runs, since that method reads fav and flag
        // from it.
        prefs = getSharedPreferences("isFavouriteArea", Context.MODE_PRIVATE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.like_menu, menu);


        // A fav value of 0, or no stored value, shows the empty heart; fav 1 marks the screen as a
        // favourite and shows the filled heart only while flag is true or unset.
        if (prefs.getInt("fav", 0) == 0) {

            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));

        } else if (prefs.getInt("fav", 0) == 1) {

            isFavourite[0] = true;

            if (prefs.getBoolean("flag", true)) {

                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));

            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_like) {


            // Unliking stores fav 0 and flag false, then removes the entry whose title is catalog
            // index 8 from the database.
            if (isFavourite[0]) {

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav", 0);
                isFavourite[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));

                favouriteStore.deleteFavorite(CalculatorCatalog.titles[8]);
                isFavourite[0] = false;

            } else {

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav", 1);
                isFavourite[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)
                ).setEnabled(true);

                // Index 8 in titles, categories and iconIds must refer to the same calculator; its
                // icon is stored as PNG bytes at quality 100 alongside the title and category.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[8]);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                favouriteStore.insertFavorite(CalculatorCatalog.titles[8], CalculatorCatalog.categories[8], stream.toByteArray());

                isFavourite[0] = true;

            }

        } else if (id == android.R.id.home) {
            // The toolbar's up arrow closes this activity and reports the tap as handled.
            finish();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
