/*
 * Either adds sales tax to a price or takes the tax back out of a price that already includes it,
 * depending on the spinner, then shows the resulting price and the tax amount. onCreate binds the
 * views and wires three listeners: the floating button opens BasicCalculator, the calculate button
 * validates, parses and writes the two outputs, and the clear button empties all four fields. The
 * favourite state is kept in the isFavouriteSales preferences and read when the options menu is
 * built. The like item flips that state together with the catalog entry at index 28 in
 * FavoriteDatabase.
 */
package beldalor.allcalculator.finance.sales_tax;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

public class MainFinance_Sales extends AppCompatActivity {

    FloatingActionButton floatingButton;
    FavoriteDatabase favouriteStore;
    /**
     * A one-element array so onCreateOptionsMenu can set the state and onOptionsItemSelected can
     * flip it; it starts false.
     */
    private boolean[] isFavourite = {false};
    private SharedPreferences favouritePrefs;
    Button calculate_button, clear_button;
    EditText editText1, editText2, editText3, editText4;
    /**
     * price and tax_rate hold the last parsed inputs, while tax and total_price hold the last
     * results, which the error path leaves untouched.
     */
    double price, tax_rate, tax, total_price;
    Toolbar toolbar;

    /**
     * Dismisses the soft keyboard through the window token of the focused view.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Asks for the soft keyboard on the focused view, used after focus moves to an empty input.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_finance__sales);

        favouriteStore = new FavoriteDatabase(getApplicationContext());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        floatingButton = (FloatingActionButton) findViewById(R.id.fab);

        editText1 = (EditText) findViewById(R.id.editText_fs1);
        editText2 = (EditText) findViewById(R.id.editText_fs2);
        editText3 = (EditText) findViewById(R.id.editText_fs3);
        editText4 = (EditText) findViewById(R.id.editText_fs4);

        calculate_button = (Button) findViewById(R.id.calculate_fs1);
        final Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        clear_button = (Button) findViewById(R.id.clear_fs1);

        // Entries come from the sales_tax string array; the calculate listener matches "Add Tax"
        // and "Extract Tax" exactly.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(MainFinance_Sales.this, R.array.sales_tax, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        toolbar.setTitle("Sales Tax");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainFinance_Sales.this, BasicCalculator.class));
            }
        });

        // At most two fraction digits and no trailing zeros, so 22.0 shows as "22" and 18.1818 as
        // "18.18".
        DecimalFormat precision = new DecimalFormat("###.##");

        calculate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Holds the first empty input, price before tax rate, so only one field is flagged
                // per tap.
                EditText error;

                if (editText1.getText().toString().isEmpty()) {
                    editText1.setError("Input price value.");
                    error = editText1;
                } else if (editText2.getText().toString().isEmpty()) {
                    editText2.setError("Input tax percentage.");
                    error = editText2;
                } else {
                    // Both inputs are non-empty here, but parsing can still fail.
                    hideKeyboard();
                    String type = spinner.getSelectedItem().toString();
                    try {
                        price = Double.parseDouble(editText1.getText().toString());
                        tax_rate = Double.parseDouble(editText2.getText().toString());

                        if (type.equals("Add Tax")) {
                            // Tax is a percentage of the entered price: 200 at 10% gives tax 20
                            // and a total of 220.
                            tax = (price / 100) * tax_rate;
                            total_price = (price + tax);
                            editText3.setText(precision.format(total_price));
                            editText4.setText(precision.format(tax));
                        } else if (type.equals("Extract Tax")) {
                            // The entered price already includes the tax, so 220 at 10% gives
                            // tax 20 and total 200.
                            tax = price * tax_rate / (100 + tax_rate);
                            // In this branch total_price is the price without tax, written to the
                            // same field as the Add Tax total.
                            total_price = (price - tax);
                            editText3.setText(precision.format(total_price));
                            editText4.setText(precision.format(tax));
                        }
                        // Returning skips the focus and keyboard steps meant for an empty input; a
                        // spinner text other than the two types leaves the outputs unchanged.
                        return;
                    } catch (NumberFormatException e) {
                        // Non-numeric input resets the stored values, empties the output fields,
                        // shows a toast and refocuses no field.
                        price = 0;
                        tax_rate = 0;
                        editText3.setText("");
                        editText4.setText("");
                        Toast.makeText(MainFinance_Sales.this, "Input a valid number.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached only from the two empty-input branches, each of which assigns error.
                error.requestFocus();
                showKeyboard();
            }
        });

        clear_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the first input that accepts it, and the keyboard is then hidden
                // for that view.
                if (editText1.requestFocus() || editText2.requestFocus()) {
                    hideKeyboard();
                }

                // Only the text is cleared; the stored numbers stay until the next calculation.
                editText2.setText("");
                editText1.setText("");
                editText3.setText("");
                editText4.setText("");
            }
        });

        // A preferences file of its own, separate from the other calculators; onCreateOptionsMenu
        // reads it, so it must be set first.
        favouritePrefs = getSharedPreferences("isFavouriteSales", MODE_PRIVATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // A stored fav of 0, also the default, shows the empty heart; fav 1 marks the favourite
        // and shows the filled heart unless flag was stored false.
        if (favouritePrefs.getInt("fav", 0) == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favouritePrefs.getInt("fav", 0) == 1) {
            isFavourite[0] = true;
            if (favouritePrefs.getBoolean("flag", true)) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each toggle writes fav and flag, updates the array and the icon, and adds or removes the
        // database row, keeping all of them in agreement.
        if (id == R.id.action_like) {
            if (isFavourite[0]) {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 0);
                isFavourite[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                // The row is removed by the catalog title at index 28.
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[28]);
                isFavourite[0] = false;
            } else {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 1);
                isFavourite[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                // The catalog icon at index 28 is decoded and stored as PNG bytes with its title
                // and category.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[28]);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, bos);

                favouriteStore.insertFavorite(CalculatorCatalog.titles[28], CalculatorCatalog.categories[28], bos.toByteArray());
                isFavourite[0] = true;
            }
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        // The like branch also ends here, so the superclass decides its return value.
        return super.onOptionsItemSelected(item);
    }

}
