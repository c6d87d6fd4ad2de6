/*
 * Runs a simple-interest screen and keeps its favourite state in two places: a private preferences
 * file and the shared FavoriteDatabase. onCreate binds three inputs, two outputs, the toolbar and
 * the buttons, and opens the preferences last. onCreateOptionsMenu then reads those preferences to
 * pick the heart icon and to set isFavourite. onOptionsItemSelected flips that flag, rewrites the
 * preferences, and inserts or deletes the database entry keyed by this calculator's catalog title.
 * The floating button starts BasicCalculator, and the toolbar's up arrow finishes the activity.
 */
package beldalor.allcalculator.finance.interest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;

import beldalor.allcalculator.BasicCalculator;
import beldalor.allcalculator.CalculatorCatalog;
import beldalor.allcalculator.FavoriteDatabase;
import beldalor.allcalculator.R;

/**
 * Simple interest calculator: principal, yearly rate in percent and time in years give the
 * interest and the total amount. It also adds or removes its own entry in the favourites list.
 */
public class MainFinance_Interest extends AppCompatActivity {

    FloatingActionButton floatingButton;
    /**
     * Created in onCreate with the application context; only the like toggle uses it, to insert or
     * delete this calculator's entry.
     */
    FavoriteDatabase favouriteStore;
    /**
     * Mirrors the stored "fav" value. It is set from preferences when the menu is built and
     * flipped on each like tap.
     */
    private boolean[] isFavourite = {false};
    private SharedPreferences favouritePrefs;
    /**
     * Written from the inputs on each successful calculation and zeroed when a parse fails.
     */
    double principal, rate, time;
    /**
     * editText1 to editText3 are the principal, rate and time inputs; editText4 receives the
     * interest and editText5 the total.
     */
    EditText editText1, editText2, editText3, editText4, editText5;
    Button calculate_button, clear_button;
    Toolbar toolbar;

    /**
     * This needs a focused view, because getCurrentFocus() supplies the window token.
     */
    public void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * showSoftInput targets the focused view, which is why the calculate handler focuses the empty
     * field just before calling this.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they would have nothing
        // to search.
        setContentView(R.layout.activity_finance_interest);

        favouriteStore = new FavoriteDatabase(getApplicationContext());
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        floatingButton = (FloatingActionButton)findViewById(R.id.fab);

        editText1 = (EditText)findViewById(R.id.editText_fi1);
        editText2 = (EditText)findViewById(R.id.editText_fi2);
        editText3 = (EditText)findViewById(R.id.editText_fi3);
        editText4 = (EditText)findViewById(R.id.editText_fi4);
        editText5 = (EditText)findViewById(R.id.editText_fi5);

        calculate_button = (Button)findViewById(R.id.calculate_fi1);
        clear_button = (Button)findViewById(R.id.clear_fi1);

        toolbar.setTitle("Interest");
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose android.R.id.home click onOptionsItemSelected turns into
        // finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainFinance_Interest.this, BasicCalculator.class));
            }
        });

        // Keeps at most two decimals, drops trailing zeros and adds no grouping: 12400.0 shows as
        // "12400" and 2400.5 stays "2400.5".
        DecimalFormat precision = new DecimalFormat("###.##");

        calculate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the validation branches assign this. The calculation branch always returns,
                // so error is set whenever the focus request below runs.
                EditText error;

                // The inputs are checked in order, so only the first empty one gets an error
                // message and the focus.
                if (editText1.getText().toString().isEmpty()) {
                    editText1.setError("Input principal value.");
                    error = editText1;
                }

                else if (editText2.getText().toString().isEmpty()) {
                    editText2.setError("Input rate percentage");
                    error = editText2;
                }

                else if (editText3.getText().toString().isEmpty()) {
                    editText3.setError("Input time period.");
                    error = editText3;
                }

                else {
                    // The keyboard is hidden before parsing, so it closes whether the values parse
                    // or not.
                    hideKeyboard();
                    try{
                        principal = Double.parseDouble(editText1.getText().toString());
                        rate = Double.parseDouble(editText2.getText().toString());
                        time = Double.parseDouble(editText3.getText().toString());

                        // Simple interest is P·rate·years / 100, so 10000 at 12% for 2 years gives
                        // 2400 and a total of 12400.
                        double interest = principal * rate * time / 100;
                        editText4.setText(precision.format(interest));
                        editText5.setText(precision.format(principal + interest));
                        // Returning here skips the focus request at the end, which relies on a
                        // validation branch having set error.
                        return;
                    }

                    catch(NumberFormatException e){
                        // Non-numeric input resets the stored values, empties the output fields,
                        // shows a toast and refocuses no field.
                        principal = 0;
                        rate = 0;
                        time = 0;
                        editText4.setText("");
                        editText5.setText("");
                        Toast.makeText(MainFinance_Interest.this, "Input a valid number.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // Focusing the empty field before showKeyboard makes that field the target of
                // showSoftInput.
                error.requestFocus();
                showKeyboard();
            }
        });

        clear_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus into the first input that accepts it so hideKeyboard has a focused
                // view. The || stops at that field.
                if (editText1.requestFocus() || editText2.requestFocus() || editText3.requestFocus()) {
                    hideKeyboard();
                }

                // All five fields are emptied, outputs included; principal, rate and time keep
                // their last values.
                editText1.setText("");
                editText2.setText("");
                editText3.setText("");
                editText4.setText("");
                editText5.setText("");
            }
        });

        // This is assigned last in onCreate. onCreateOptionsMenu reads it and runs after onCreate.
        favouritePrefs = getSharedPreferences("isFavouriteInterest", MODE_PRIVATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The icon is set on menu.getItem(0), so the heart has to be the first item in like_menu.
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // "fav" holds 0 or 1, and a missing key counts as 0 (not a favourite).
        if (favouritePrefs.getInt("fav", 0) == 0) {
            // Not a favourite: the outline icon is shown and isFavourite keeps its false default.
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        }
        else if (favouritePrefs.getInt("fav", 0) == 1){
            // Setting the flag here means the next tap takes the removal branch. The filled icon
            // is set only when "flag" is also true, and a missing "flag" counts as true.
            isFavourite[0] = true;
            if (favouritePrefs.getBoolean("flag", true)) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_like) {
            // Removal: the preferences become fav 0 and flag false, the icon goes back to the
            // outline and the database entry with this title is deleted.
            if (isFavourite[0]) {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 0);
                isFavourite[0] = false;
                editor.putBoolean("flag", false);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a later read in this process already sees the new value.
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                // Index 31 is this calculator's slot, so titles, categories and iconIds must stay
                // aligned at that index.
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[31]);
                isFavourite[0] = false;
            }
            else {
                // Adding: the preferences become fav 1 and flag true, the icon turns filled and a
                // database entry with title, category and icon bytes is inserted.
                SharedPreferences.Editor editor =  favouritePrefs.edit();
                editor.putInt("fav", 1);
                isFavourite[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                // The catalog icon is decoded to a Bitmap and compressed losslessly to PNG, so the
                // database receives it as a byte array; PNG ignores the quality value of 100.
                Bitmap icon = BitmapFactory.decodeResource(getResources(),CalculatorCatalog.iconIds[31]);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, bos);

                // This passes the same titles[31] that deleteFavorite uses, so adding and removing
                // are keyed by the same value.
                favouriteStore.insertFavorite(CalculatorCatalog.titles[31], CalculatorCatalog.categories[31], bos.toByteArray());
                isFavourite[0] = true;
            }
        }

        else if (id == android.R.id.home) {
            // Up closes this activity; returning true marks the item as handled.
            finish();
            return true;
        }

        // The like branch also ends here, so the superclass receives that item as well; any other
        // id is left to it.
        return super.onOptionsItemSelected(item);
    }
}
