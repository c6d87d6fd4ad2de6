/*
 * Hosts the body mass index screen: a toolbar, a tab strip bound to a pager over
 * BodyMassPagerAdapter, and a floating button that opens BasicCalculator. A heart menu item
 * toggles whether this calculator is a favourite. That state is kept in three places: the private
 * preferences file "isFavouriteBodyMass" under the keys "fav" and "flag", the one-element
 * favourite array for the running screen, and FavoriteDatabase as catalog entry 32. onCreate must
 * assign prefs before the menu is built, because onCreateOptionsMenu reads it to pick the icon and
 * seed the array.
 */
package beldalor.allcalculator.health.body_mass_index;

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

public class MainHealth_BodyMass extends AppCompatActivity {
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    BodyMassPagerAdapter pagerAdapter;
    FavoriteDatabase favouriteStore;
    FloatingActionButton fab;
    private SharedPreferences prefs;
    /**
     * Starts false and changes only when onCreateOptionsMenu reads the saved preferences or when
     * the heart is toggled.
     */
    private boolean[] favourite={false};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_finance__interest);
        favouriteStore=new FavoriteDatabase(getApplicationContext());
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        toolbar = findViewById(R.id.toolbar);
        fab=findViewById(R.id.fab);
        toolbar.setTitle("Body Mass Index");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagerAdapter = new BodyMassPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Makes the tab indicator follow swipes; setupWithViewPager then fills the tabs with the
        // adapter's page titles.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainHealth_BodyMass.this,BasicCalculator.class));
            }
        });
        prefs= getSharedPreferences("isFavouriteBodyMass", MODE_PRIVATE);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // A stored fav of 0, which is also the default when nothing is saved, shows the outline
        // icon. A value of 1 marks the screen as a favourite and shows the filled icon when flag
        // is true or missing. Any other value keeps the inflated icon and leaves favourite false.
        if(prefs.getInt("fav",0)==0)
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_favorite_border_black_24dp));
        else if(prefs.getInt("fav",0)==1) {
            favourite[0]=true;
            if(prefs.getBoolean("flag",true)){
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_like) {
            // Toggles the favourite: if it is set, it is removed from both the preferences and the
            // database by its catalog title; otherwise it is added with the catalog title,
            // category and icon.
            if(favourite[0])
            {
                SharedPreferences.Editor editor=prefs.edit();
                editor.putInt("fav",0);
                favourite[0]=false;
                editor.putBoolean("flag",false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[32]);
                favourite[0]=false;
            }
            else{
                SharedPreferences.Editor editor=prefs.edit();
                editor.putInt("fav",1);
                favourite[0]=true;
                editor.putBoolean("flag",true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[32]);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The icon resource is stored as PNG bytes, and because PNG is lossless the
                // quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                favouriteStore.insertFavorite(CalculatorCatalog.titles[32],CalculatorCatalog.categories[32],byteArrayOutputStream.toByteArray());
                favourite[0]=true;
            }
        }
        else if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Only the home case returns early; the like action also falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
