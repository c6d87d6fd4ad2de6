/*
 * Volume screen activity. onCreate sets up the toolbar with an up button, links the tab strip to a
 * ViewPager backed by GeometryVolumePagerAdapter, and makes the floating button open
 * BasicCalculator. It then opens the preferences that onCreateOptionsMenu reads, so it must run
 * first. The favourite state lives in three places, which the like item keeps in step: the "fav"
 * (0/1) and "flag" preference keys, favouriteFlag in memory, and a FavoriteDatabase row for
 * catalog entry 9.
 */
package beldalor.allcalculator.geometry.volume;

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

/**
 * Volume screen: a tabbed pager of volume calculators plus a favourite toggle kept in the
 * "isFavouriteVolume" preferences and in FavoriteDatabase.
 */
public class MainGeometryVolume extends AppCompatActivity {
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    GeometryVolumePagerAdapter pagerAdapter;
    FloatingActionButton fab;

    //Favourite Items==========
    FavoriteDatabase store;
    /**
     * A single-element array that records whether this screen is a favourite. It starts false,
     * becomes true when the menu is built with "fav" set to 1, and flips on each tap of the like
     * item.
     */
    private boolean[] favouriteFlag = new boolean[]{false};
    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_geometry_volume);

        //Favourite Items==========
        store = new FavoriteDatabase(getApplicationContext());
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        toolbar = findViewById(R.id.toolbar);
        fab = findViewById(R.id.fab);
        toolbar.setTitle("Volume");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new GeometryVolumePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener moves the tab indicator as the user swipes. setupWithViewPager
        // also takes the tab labels from the adapter's getPageTitle.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainGeometryVolume.this,BasicCalculator.class);
                startActivity(intent);
            }
        });

        //Favourite Items==========
        prefs = getSharedPreferences("isFavouriteVolume",MODE_PRIVATE);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.like_menu, menu);

        //Favourite Items==========
        if (prefs.getInt("fav",0)==0) {
            // A "fav" of 0 shows the outlined heart. This is also the value read when the key was
            // never written.
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        }
        else if (prefs.getInt("fav",0)==1) {
            // A "fav" of 1 marks the screen as a favourite. The filled heart shows only if "flag"
            // is also true, which is its default when the key is absent.
            favouriteFlag[0] = true;
            if (prefs.getBoolean("flag",true)) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //Favourite Items==========
        if (id == R.id.action_like){
            if (favouriteFlag[0]){
                // To un-favourite, this stores 0 and false with apply, which writes
                // asynchronously. It then shows the outlined heart and deletes the database row
                // keyed by catalog title 9.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav",0);
                favouriteFlag[0]=false;
                editor.putBoolean("flag",false);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                store.deleteFavorite(CalculatorCatalog.titles[9]);
                favouriteFlag[0]=false;
            }else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav",1);
                favouriteFlag[0]=true;
                editor.putBoolean("flag",true);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                // To favourite, this also turns catalog icon 9 into PNG bytes, so the database row
                // holds the title, category and image together.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[9]);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                store.insertFavorite(CalculatorCatalog.titles[9], CalculatorCatalog.categories[9], stream.toByteArray());
                favouriteFlag[0]=true;
            }
        }else if(id == android.R.id.home){
            // The toolbar up button closes this activity and returns to the previous screen.
            finish();
            return true;
        }

        // The like item also reaches this call, so its result comes from the superclass.
        return super.onOptionsItemSelected(item);
    }
}
