/*
 * Computes the fixed monthly payment, the total repaid and the total interest of an amortized loan
 * from a loan value, a yearly percentage rate and a period that a spinner marks as years or
 * months. onCreate binds the views and wires three listeners: the floating button opens
 * BasicCalculator, the calculate button validates, parses and writes results into the three output
 * fields, and the clear button empties all six fields. The favourite state lives in the
 * isFavouriteLoan preferences and is read when the options menu is built. Tapping the like item
 * flips that state and adds or removes the catalog entry at index 30 in FavoriteDatabase.
 */
package beldalor.allcalculator.finance.loan;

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

public class MainFinance_Loan extends AppCompatActivity {

    FloatingActionButton floatingButton;
    FavoriteDatabase favouriteStore;
    /**
     * A one-element array so onCreateOptionsMenu can set the state and onOptionsItemSelected can
     * flip it; it becomes true only when the menu is built with a stored fav of 1 or when the like
     * item is tapped.
     */
    private boolean[] isFavourite = {false};
    private SharedPreferences favouritePrefs;
    /**
     * Overwritten on each calculation, and rate and time are converted in place, so after a Years
     * calculation they hold a monthly fraction and a month count rather than the typed values.
     */
    double value, rate, time;
    EditText editText1, editText2, editText3, editText4, editText5, editText6;
    Button calculate_button, clear_button;
    Toolbar toolbar;

    /**
     * Dismisses the soft keyboard through the window token of whichever view currently has focus.
     */
    public void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Asks for the soft keyboard on the focused view; the calculate listener calls it right after
     * moving focus to the empty input.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_finance__loan);

        favouriteStore = new FavoriteDatabase(getApplicationContext());
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        floatingButton = (FloatingActionButton)findViewById(R.id.fab);

        editText1 = (EditText)findViewById(R.id.editText_fl1);
        editText2 = (EditText)findViewById(R.id.editText_fl2);
        editText3 = (EditText)findViewById(R.id.editText_fl3);
        editText4 = (EditText)findViewById(R.id.editText_fl4);
        editText5 = (EditText)findViewById(R.id.editText_fl5);
        editText6 = (EditText)findViewById(R.id.editText_fl6);

        calculate_button = (Button)findViewById(R.id.calculate_fl1);
        final Spinner spinner = (Spinner)findViewById(R.id.spinner1);
        clear_button = (Button)findViewById(R.id.clear_fl1);

        // Spinner entries come from the loan string array, and the calculate listener compares the
        // selected text with "Years" and "Months", so those entries must match exactly.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(MainFinance_Loan.this, R.array.loan, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        toolbar.setTitle("Loan");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainFinance_Loan.this, BasicCalculator.class));
            }
        });

        // Formats results with at most two fraction digits and no trailing zeros, so 106.6185
        // becomes "106.62" and 5.0 becomes "5".
        DecimalFormat precision = new DecimalFormat("###.##");

        calculate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds the first empty input so focus and the keyboard can go to it after the
                // checks; only one field is flagged per tap, in the order loan value, rate, time.
                EditText error;

                if (editText1.getText().toString().isEmpty()) {
                    editText1.setError("Input loan value.");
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
                    // All three inputs are non-empty here, but they can still fail to parse.
                    hideKeyboard();
                    String type = spinner.getSelectedItem().toString();

                    try{
                        value = Double.parseDouble(editText1.getText().toString());
                        rate = Double.parseDouble(editText2.getText().toString());
                        time = Double.parseDouble(editText3.getText().toString());

                        if (type.equals("Years")) {
                            // annual percentage to monthly rate, years to months
                            rate = (rate/1200);
                            time = (time*12);
                            // Worked case: with value 1200, rate 12 and time 1, rate becomes 0.01
                            // and time 12, temp2 = 1.01^12 ≈ 1.126825, and the payment is
                            // 1200·0.01·1.126825 / 0.126825 ≈ 106.62.
                            double temp2 = Math.pow((1 + rate),(time));
                            double temp1 = temp2 * (value * rate);

                            // A zero rate makes this divisor zero, so such a loan is paid back in
                            // equal parts of the value.
                            double temp3 =  Math.pow(rate + 1, time) - 1;
                            double paymentAmount = rate == 0 ? value / time : (temp1 / temp3);
                            // Total repaid is the payment times the number of months, and interest
                            // is what exceeds the principal; the case above gives about 1279.42
                            // and 79.42.
                            double total_payment = (paymentAmount * time);
                            double total_interest = (total_payment - value);

                            editText4.setText(precision.format(paymentAmount));
                            editText5.setText(precision.format(total_payment));
                            editText6.setText(precision.format(total_interest));
                        }

                        else if (type.equals("Months")) {
                            // Time is already in months here, so only the rate is converted.
                            rate = (rate/1200);
                            double temp2 = Math.pow((1 + rate),(time));
                            // rate + rate/((1+rate)^n − 1) is the same annuity factor as in the
                            // Years branch, rewritten; for 0.01 over 12 months it is about
                            // 0.088849, so a 1200 loan again gives about 106.62.
                            double temp1 = rate + (rate/(temp2 - 1));
                            // At a zero rate temp2 − 1 is zero and temp1 is not a number, so the
                            // principal is split evenly instead, e.g. 1200 over 12 months gives
                            // 100.
                            double temp = rate == 0 ? value / time : (temp1 * value);

                            double total_payment = (temp * time);
                            editText4.setText(precision.format(temp));
                            editText5.setText(precision.format(total_payment));
                            editText6.setText(precision.format(total_payment - value));
                        }
                        // Returning skips the focus and keyboard steps at the end, which belong to
                        // the empty-input branches. A spinner text other than Years or Months
                        // leaves the outputs as they were.
                        return;
                    }

                    catch(NumberFormatException e){
                        // Non-numeric input resets the stored values, empties the output fields,
                        // shows a toast and refocuses no field.
                        value = 0;
                        rate = 0;
                        time = 0;
                        editText4.setText("");
                        editText5.setText("");
                        editText6.setText("");
                        Toast.makeText(MainFinance_Loan.this, "Input a valid number.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // Reached only from one of the empty-input branches, each of which assigns error.
                error.requestFocus();
                showKeyboard();
            }
        });

        clear_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus is tried on each input in turn and stops at the first that takes
                // focus; if one does, the keyboard is hidden for it before the fields are emptied.
                if (editText1.requestFocus() || editText2.requestFocus() || editText3.requestFocus()) {
                    hideKeyboard();
                }

                // Only the text is cleared; value, rate and time keep their last values until the
                // next calculation overwrites them.
                editText2.setText("");
                editText1.setText("");
                editText3.setText("");
                editText4.setText("");
                editText5.setText("");
                editText6.setText("");
            }
        });

        // Each calculator keeps its own preferences file; it must be assigned before
        // onCreateOptionsMenu reads it.
        favouritePrefs = getSharedPreferences("isFavouriteLoan", MODE_PRIVATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // A stored fav of 0, which is also the default when nothing is stored, shows the empty
        // heart; fav 1 marks the favourite and shows the filled heart unless flag was stored
        // false.
        if (favouritePrefs.getInt("fav", 0) == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        }
        else if (favouritePrefs.getInt("fav", 0) == 1){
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
        // Each toggle updates the stored fav and flag, the in-memory array, the menu icon and
        // FavoriteDatabase together so they agree.
        if (id == R.id.action_like) {
            if (isFavourite[0]) {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 0);
                isFavourite[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                // The database row is removed by the catalog title at index 30.
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[30]);
                isFavourite[0] = false;
            }
            else {
                SharedPreferences.Editor editor =  favouritePrefs.edit();
                editor.putInt("fav", 1);
                isFavourite[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                // The catalog icon at index 30 is decoded and stored as PNG bytes next to its
                // title and category.
                Bitmap icon = BitmapFactory.decodeResource(getResources(),CalculatorCatalog.iconIds[30]);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, bos);

                favouriteStore.insertFavorite(CalculatorCatalog.titles[30], CalculatorCatalog.categories[30], bos.toByteArray());
                isFavourite[0] = true;
            }
        }

        else if (id == android.R.id.home) {
            finish();
            return true;
        }

        // The like branch also reaches this line, so its return value comes from the superclass.
        return super.onOptionsItemSelected(item);
    }
}
