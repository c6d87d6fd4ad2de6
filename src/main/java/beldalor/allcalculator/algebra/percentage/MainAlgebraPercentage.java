/*
 * Hosts the percentage calculators. It sets up a toolbar with an up arrow, a ViewPager filled by
 * PercentagePagerAdapter and kept in step with a TabLayout, and a floating button that opens
 * BasicCalculator. A like menu item toggles this calculator as a favourite. That state lives in
 * three places: a private preferences file, the isFavourite flag, and a FavoriteDatabase row.
 * onCreateOptionsMenu loads the flag from preferences, and onOptionsItemSelected flips all three
 * together.
 */
package beldalor.allcalculator.algebra.percentage;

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

public class MainAlgebraPercentage extends AppCompatActivity {

    Toolbar toolbar;
    PercentagePagerAdapter pagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    FloatingActionButton floatingButton;
    FavoriteDatabase favouritesDb;
    private SharedPreferences prefs;
    /**
     * One-element array holding the current favourite state. It starts false and becomes true in
     * onCreateOptionsMenu only when "fav" is stored as 1. The like handler reads it to choose
     * between removing and adding.
     */
    private boolean isFavourite[] = {false};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_algebra_percentage);

        // Built with the application context, so the database helper does not hold on to this
        // activity.
        favouritesDb = new FavoriteDatabase(getApplicationContext());

        tabLayout = (TabLayout)findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        floatingButton = (FloatingActionButton) findViewById(R.id.fab);

        toolbar.setTitle("Percentage");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new PercentagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The listener moves the tab indicator as pages are swiped. setupWithViewPager then builds
        // one tab per page, labelled from the adapter's getPageTitle.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainAlgebraPercentage.this, BasicCalculator.class);
                startActivity(intent);
            }
        });

        // onCreateOptionsMenu reads this field, so it must be assigned in onCreate before the menu
        // is created.
        prefs = getSharedPreferences("isFavouritePercentage", MODE_PRIVATE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // "fav" defaults to 0 when absent, so a first launch shows the empty heart. With 1,
        // isFavourite is set, and the filled heart is shown only if "flag" is also true; "flag"
        // defaults to true.
        if(prefs.getInt("fav", 0) == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        }else if (prefs.getInt("fav", 0) == 1) {
            isFavourite[0] = true;
            if(prefs.getBoolean("flag", true) == true) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_like) {

            // A tap flips the state. From favourite, "fav" becomes 0 and "flag" false, the empty
            // heart is shown, and the row titled by catalog entry 0 is deleted. Otherwise "fav"
            // becomes 1 and "flag" true, the filled heart is shown, and a row is inserted.
            if (isFavourite[0]) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav", 0);
                isFavourite[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));

                favouritesDb.deleteFavorite(CalculatorCatalog.titles[0]);
                isFavourite[0] = false;
            } else {

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav", 1);
                isFavourite[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                // The database row stores the icon as bytes. The drawable of catalog entry 0 is
                // decoded and compressed to PNG; PNG is lossless, so the quality value 100 is
                // ignored.
                Bitmap icon = BitmapFactory.decodeResource(this.getResources(), CalculatorCatalog.iconIds[0]);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                // Title, category and icon bytes all come from index 0 of the catalog arrays, the
                // same index used when deleting.
                favouritesDb.insertFavorite(CalculatorCatalog.titles[0], CalculatorCatalog.categories[0], byteArray);

                isFavourite[0] = true;
            }
        }
        // The toolbar up arrow just finishes this activity, returning to the one beneath it on the
        // back stack.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // The like item also reaches this line, so its result is whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

}
