/*
 * Converts a temperature the user types into Celsius, Fahrenheit and Kelvin, and lets the user
 * mark the converter as a favorite. Tapping one of the three fields stores its id and opens a
 * shared input dialog. The dialog's Done button parses the number and uses that stored id to pick
 * the matching update method, which writes the typed value into the tapped field and the converted
 * values into the other two. The options menu clears the fields after a confirmation dialog, and
 * toggles a favorite state kept both in SharedPreferences and in the FavoriteDatabase.
 */
package beldalor.allcalculator.unit_converters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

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

public class Unit_Temperature extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    FloatingActionButton floatingButton;
    EditText celsiusField, fahrenheitField, kelvinField;
    double inputValue;
    int selectedViewId;
    double fahrenheit, kelvin;
    Dialog inputDialog;
    Dialog clearDialog;
    private SharedPreferences favoritePrefs;
    FavoriteDatabase favoriteStore;
    /**
     * Mirrors the stored "fav" preference: it is set true when the menu is built with "fav" equal
     * to 1, and flipped on each tap of the like item.
     */
    private boolean[] isFavourite = {false};
    /**
     * Shows at most two decimals and no trailing zeros, so 37.7777 becomes "37.78" and 373.15
     * stays "373.15".
     */
    final DecimalFormat formatter = new DecimalFormat("###.##");

    @Override
    public void onClick(View view) {
        // Remembers which field was tapped so the Done handler knows which unit the typed value is
        // in; the dialog must already exist, which onCreate ensures through setupInputDialog.
        selectedViewId = view.getId();
        inputDialog.show();
    }


    private void updateFromCelsius(double celsius) {
        celsiusField.setText(String.valueOf(celsius));
        fahrenheit = (celsius * 9 / 5) + 32;
        kelvin = celsius + 273.15;
        fahrenheitField.setText(formatter.format(fahrenheit));
        kelvinField.setText(formatter.format(kelvin));
    }

    private void updateFromFahrenheit(double fahr) {
        fahrenheitField.setText(String.valueOf(fahr));
        // Fahrenheit to Celsius is (F − 32) × 5/9; for 212 that is 180 × 5/9 = 100.
        celsiusField.setText(formatter.format((fahr - 32) * 5 / 9));
        fahrenheit = (fahr - 32) * 5 / 9;
        kelvin = (fahr - 32) * 5 / 9 + 273.15;
        kelvinField.setText(formatter.format(kelvin));
    }

    private void updateFromKelvin(double kelvinValue) {
        kelvinField.setText(String.valueOf(kelvinValue));
        // Kelvin minus 273.15 gives Celsius, and the Fahrenheit field below gets that Celsius
        // value × 9/5 + 32, so 273.15 K shows 0 and 32.
        celsiusField.setText(formatter.format(kelvinValue - 273.15));
        fahrenheit = kelvinValue - 273.15;
        kelvin = ((kelvinValue - 273.15) * 9 / 5) + 32;
        fahrenheitField.setText(formatter.format(kelvin));
    }

    private void updateFromSelectedField(double value) {
        // An id other than the three fields matches no case and leaves every field unchanged.
        switch (selectedViewId) {
            case R.id.editText_temp1:
                updateFromCelsius(value);
                break;
            case R.id.editText_temp2:
                updateFromFahrenheit(value);
                break;
            case R.id.editText_temp3:
                updateFromKelvin(value);
                break;
        }
    }

    private void setupInputDialog() {
        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.user_input_dialoge);

        final EditText inputField = inputDialog.findViewById(R.id.input_value);
        View doneButton = inputDialog.findViewById(R.id.done);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Empty or non-numeric text makes parseDouble throw, so the update is skipped
                    // and the fields keep their old values.
                    inputValue = Double.parseDouble(inputField.getText().toString());
                    updateFromSelectedField(inputValue);
                } catch (NumberFormatException e) {
                    inputValue = 0;
                }

                // The input is cleared and the dialog closed whether or not parsing succeeded, so
                // the next field tap starts with an empty box.
                inputField.getText().clear();
                inputDialog.dismiss();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__temperature);


        favoriteStore = new FavoriteDatabase(this.getApplicationContext());
        // The "fav" integer (0 or 1) and the "flag" boolean in this private preferences file carry
        // the favorite state between launches.
        favoritePrefs = getSharedPreferences("isFavouriteTemperature", Context.MODE_PRIVATE);
        // Declare the Toolbar and the Floating Button
        toolbar = findViewById(R.id.toolbar);
        floatingButton = findViewById(R.id.fab);

        // Initializing the fields and adding a click event to each field
        celsiusField = findViewById(R.id.editText_temp1);
        fahrenheitField = findViewById(R.id.editText_temp2);
        kelvinField = findViewById(R.id.editText_temp3);

        // Click event is used to detect the clicked field when the user wants to convert the units.
        celsiusField.setOnClickListener(this);
        fahrenheitField.setOnClickListener(this);
        kelvinField.setOnClickListener(this);

        // Set the toolbar title and the Floating button listener
        toolbar.setTitle("Temperature");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Unit_Temperature.this, BasicCalculator.class));
            }
        });

        // Built once here and reused by every field tap rather than recreated on each click.
        setupInputDialog();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.clear_menu, menu);
        // The like menu is inflated after the clear menu, so getItem(1) below counts from the
        // clear menu's entries first.
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // With no stored value the default 0 shows the outline heart; a stored 1 marks the
        // activity as a favorite and shows the filled heart while "flag" is true.
        if (favoritePrefs.getInt("fav", 0) == 0) {

            menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favoritePrefs.getInt("fav", 0) == 1) {
            isFavourite[0] = true;
            if (favoritePrefs.getBoolean("flag", true)) {
                menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_like:

                // The preference writes, the in-memory flag, the icon and the database row all
                // change together, so the menu and the favorites list stay in step.
                if (isFavourite[0]) {
                    SharedPreferences.Editor editor = favoritePrefs.edit();
                    editor.putInt("fav", 0);
                    isFavourite[0] = false;
                    editor.putBoolean("flag", false);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                    // Unliking removes the database row by catalog entry 22's title, the same
                    // title the like branch inserts.
                    favoriteStore.deleteFavorite(CalculatorCatalog.titles[22]);
                    isFavourite[0] = false;


                } else {


                    SharedPreferences.Editor editor = favoritePrefs.edit();
                    editor.putInt("fav", 1);
                    isFavourite[0] = true;
                    editor.putBoolean("flag", true);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);


                    // Liking stores catalog entry 22's title and category, plus its icon
                    // re-encoded as PNG bytes at quality 100, in the favorites database.
                    Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[22]);

                    // Convert Bitmap to byte[]
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    byte[] byteArray = outputStream.toByteArray();


                    // Insert title, category, and byte array into the database
                    favoriteStore.insertFavorite(CalculatorCatalog.titles[22], CalculatorCatalog.categories[22], byteArray);
                    isFavourite[0] = true;

                }
                // After either branch of the toggle, control leaves the switch and reaches the
                // superclass call at the end of the method.
                break;


            case R.id.action_clear:
                // A fresh dialog is built on every press; Yes empties all three fields, while No
                // only closes it.
                clearDialog = new Dialog(this);
                clearDialog.setContentView(R.layout.clear_data_dialoge);

                View yesButton = clearDialog.findViewById(R.id.clear);
                View noButton = clearDialog.findViewById(R.id.no);

                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        celsiusField.setText("");
                        fahrenheitField.setText("");
                        kelvinField.setText("");
                        clearDialog.dismiss();
                    }
                });

                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearDialog.dismiss();
                    }
                });

                clearDialog.show();
                return true;


            case android.R.id.home:
                // The toolbar's up arrow, enabled in onCreate, closes this screen.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);

    }


}
