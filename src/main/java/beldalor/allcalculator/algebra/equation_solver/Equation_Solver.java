/*
 * Hosts the two equation solver pages in tabs and keeps a favourite toggle in the action bar.
 * onCreate wires the pager to its adapter and tabs and opens the preference file, which
 * onCreateOptionsMenu later reads to choose the heart icon; the menu is built after onCreate, so
 * the preferences are ready by then. Tapping the heart flips favouriteFlag, rewrites the
 * preferences and adds or removes entry 3 of CalculatorCatalog in FavoriteDatabase, so both stores
 * change together. A floating button opens BasicCalculator and the home arrow closes the screen.
 */
package beldalor.allcalculator.algebra.equation_solver;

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

public class Equation_Solver extends AppCompatActivity {

    Toolbar toolbar;
    ViewPager viewPager;
    EquationPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    FloatingActionButton floatingButton;
    FavoriteDatabase favouriteStore;
    private SharedPreferences favouritePrefs;
    /**
     * Holds this instance's favourite state; it starts false and only onCreateOptionsMenu or a
     * heart tap changes it, so it reads false until the menu is built.
     */
    private boolean[] favouriteFlag = {false};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equation__solver);

        favouriteStore = new FavoriteDatabase(getApplicationContext());
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        toolbar = findViewById(R.id.toolbar);
        floatingButton = findViewById(R.id.fab);
        toolbar.setTitle("Equation Solver");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new EquationPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Moves the tab indicator as the user swipes; setupWithViewPager below also fills the tabs
        // from the adapter's page titles.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Equation_Solver.this, BasicCalculator.class));
            }
        });

        // Kept across visits to this screen: key fav holds 1 when marked favourite and 0
        // otherwise, and key flag holds the matching boolean.
        favouritePrefs = getSharedPreferences("isFavouriteEquation", Context.MODE_PRIVATE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // A missing fav key counts as 0, so a first visit shows the outline heart; with fav of 1
        // the filled heart is shown unless flag was stored false, and favouriteFlag is set in
        // either case.
        if (favouritePrefs.getInt("fav", 0) == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favouritePrefs.getInt("fav", 0) == 1) {
            favouriteFlag[0] = true;
            if (favouritePrefs.getBoolean("flag", true)) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_like) {
            // Unmarking writes both preference keys in one apply, then deletes the database row
            // for catalog entry 3.
            if (favouriteFlag[0]) {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 0);
                favouriteFlag[0] = false;
                editor.putBoolean("flag", favouriteFlag[0]);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[3]);
                favouriteFlag[0] = false;

            } else {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 1);
                favouriteFlag[0] = true;
                editor.putBoolean("flag", favouriteFlag[0]);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                // The favourites row stores the catalog icon as PNG bytes alongside the title and
                // category.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[3]);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                favouriteStore.insertFavorite(CalculatorCatalog.titles[3], CalculatorCatalog.categories[3], byteArray);
                favouriteFlag[0] = true;
            }
        } else if (id == android.R.id.home){

            finish();
            return true;
        }

        // The like action is not consumed here, so it and any other item fall through to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

}
