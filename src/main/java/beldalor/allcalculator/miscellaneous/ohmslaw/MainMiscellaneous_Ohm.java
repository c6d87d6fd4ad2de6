/*
 * Ohm's-law calculator screen. It reads a current and a resistance, derives the voltage as their
 * product and the power as voltage times current, then writes all four values to output fields
 * with at most two decimals. The calculate and clear buttons handle input checking, the keyboard
 * and the outputs, and a floating button opens the basic calculator. A heart item in the action
 * bar marks the screen as a favourite. That state is stored under "fav" and "flag" in a private
 * preferences file, mirrored in liked, and added to or removed from FavoriteDatabase using catalog
 * entry 38. The preferences must be opened in onCreate before the menu reads them.
 */
package beldalor.allcalculator.miscellaneous.ohmslaw;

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

public class MainMiscellaneous_Ohm extends AppCompatActivity {
    Toolbar toolbar;
    double current, resistance;
    FavoriteDatabase favouriteStore;
    private SharedPreferences favourites;
    Button calculateButton, clearButton;
    FloatingActionButton fabButton;
    /**
     * One-element flag holding whether the screen is currently a favourite. It is set from
     * preferences when the menu is built and flipped on each heart tap, so it must stay in step
     * with the stored "fav" value.
     */
    private boolean liked[] = {false};
    EditText currentInput,resistanceInput, voltageOutput,currentOutput,resistanceOutput,
            powerOutput;
    /**
     * Hides the soft keyboard for whichever view has focus. It is called after validation passes
     * and when clearing.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * Asks for the keyboard implicitly on the focused view. Callers move focus to the empty field
     * first, so the keyboard opens for that field.
     */
    public void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_miscellaneous__ohm);

        favouriteStore= new FavoriteDatabase(getApplicationContext());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fabButton = (FloatingActionButton) findViewById(R.id.fab);

        currentInput=(EditText)findViewById(R.id.editText_mo1);
        resistanceInput=(EditText)findViewById(R.id.editText_mo2);
        voltageOutput=(EditText)findViewById(R.id.editText_mo3);
        currentOutput=(EditText)findViewById(R.id.editText_mo4);
        resistanceOutput=(EditText)findViewById(R.id.editText_mo5);
        powerOutput=(EditText)findViewById(R.id.editText_mo6);
        calculateButton=(Button)findViewById(R.id.calculate_mo1);
        clearButton=(Button)findViewById(R.id.clear_mo1);

        toolbar.setTitle("ohm's law");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open the basic calculator
                Intent i=new Intent(MainMiscellaneous_Ohm.this,BasicCalculator.class);
                startActivity(i);
            }
        });

        // Gives at most two fraction digits and no forced zeros, so 10.0 shows as "10" and 3.14159
        // as "3.14". The pattern sets no minimum integer digits, so 0.456 shows as ".46".
        final DecimalFormat df = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order, and only the first empty one gets an error and
                // focus. Whitespace-only text is not empty here, so it reaches parsing and fails
                // there instead.
                if (currentInput.getText().toString().isEmpty()) {
                    currentInput.setError("Input current value.");
                    currentInput.requestFocus();
                    showKeyboard();
                    return;
                } else if (resistanceInput.getText().toString().isEmpty()) {
                    resistanceInput.setError("Input resistance value.");
                    resistanceInput.requestFocus();
                    showKeyboard();
                    return;
                } else {
                    //hide keyboard
                    hideKeyboard();
                    try {
                        current = Double.parseDouble(currentInput.getText().toString());
                        resistance = Double.parseDouble(resistanceInput.getText().toString());
                        // Example: current 2 and resistance 5 give voltage 10, current 2,
                        // resistance 5 and power 20. The current and resistance shown are the ones
                        // entered, so a 0 in either stays 0 rather than becoming 0/0.
                        double voltage = current * resistance;
                        // Power equals current squared times resistance. It is computed from the
                        // voltage just derived, so it must come after that line.
                        double power = voltage * current;

                        voltageOutput.setText(df.format(voltage));
                        // The inputs are shown back through the same format, so an entry of 1.234
                        // appears as 1.23, while voltage and power are computed from the unrounded
                        // values.
                        currentOutput.setText(df.format(current));
                        resistanceOutput.setText(df.format(resistance));
                        powerOutput.setText(df.format(power));
                    } catch (NumberFormatException e) {
                        // Reached on text such as "." or "-". The fields are zeroed, the outputs
                        // are emptied and a toast says so.
                        current = 0;
                        resistance = 0;
                        voltageOutput.setText("");
                        currentOutput.setText("");
                        resistanceOutput.setText("");
                        powerOutput.setText("");
                        Toast.makeText(MainMiscellaneous_Ohm.this, "Input a valid number.", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestFocus returns whether the view took focus, and || stops at the first
                // field that takes it, so usually only the current field is focused. The keyboard
                // is hidden only in that case, because hideKeyboard works on the focused view.
                if (currentInput.requestFocus() || resistanceInput.requestFocus()){
                    hideKeyboard();
                }
                // Both inputs and all four outputs are emptied. The current and resistance fields
                // keep their last parsed values until the next calculation.
                currentOutput.setText("");
                resistanceInput.setText("");
                currentInput.setText("");
                voltageOutput.setText("");
                resistanceOutput.setText("");
                powerOutput.setText("");
            }
        });
        //initialise
        favourites = getSharedPreferences("isFavouriteOhm", MODE_PRIVATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // An absent or 0 "fav" shows the empty heart. A value of 1 sets liked and shows the filled
        // heart unless "flag" is stored as false, in which case the menu's own icon stays. Any
        // other stored value leaves both liked and the icon untouched.
        if (favourites.getInt("fav", 0) == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favourites.getInt("fav", 0) == 1) {
            liked[0] = true;
            if (favourites.getBoolean("flag", true)) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_like) {
            // The toggle reads liked rather than the preferences. Removing writes fav 0 and flag
            // false, then deletes the database entry by its catalog title. Adding writes fav 1 and
            // flag true, then inserts the title, category and icon.
            if (liked[0]) {
                // remove from favourites
                // reset favourite Image
                SharedPreferences.Editor editor = favourites.edit();
                editor.putInt("fav", 0);
                liked[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[38]);
                liked[0] = false;
            } else {
                // store in favourites
                // set favourite Image
                SharedPreferences.Editor editor = favourites.edit();
                editor.putInt("fav", 1);
                liked[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                //for data base to store the title of calculators
                Bitmap icon = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[38]);
                // Encodes the catalog icon as PNG bytes for the database row. PNG is lossless, so
                // the quality value of 100 has no effect.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                favouriteStore.insertFavorite(CalculatorCatalog.titles[38], CalculatorCatalog.categories[38], out.toByteArray());
                liked[0] = true;
            }
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        // The like branch does not return early, so a handled heart tap also reaches the
        // superclass handler. Only the home arrow returns true directly, after finishing the
        // activity.
        return super.onOptionsItemSelected(item);
    }
}
