/*
 * Reads three decimal inputs, checks them in order for emptiness, then computes and formats the
 * two results described on the class. A parse failure resets the parsed fields, blanks both
 * outputs and shows a toast. onCreate wires the views and the calculate, clear and home listeners,
 * and it opens the "isFavouriteMileage" preferences. onCreateOptionsMenu reads those preferences
 * into favouriteFlag, and each like tap rewrites them while adding or removing catalog entry 37 in
 * FavoriteDatabase.
 */
package beldalor.allcalculator.miscellaneous.mileage;

import android.content.Context;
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
 * Screen that divides distance by fuel and the fuel's cost (price times fuel) by distance, shows
 * both to at most two decimals, and toggles this calculator in the favourites store.
 */
public class MainMiscellaneous_Mileage extends AppCompatActivity {
    EditText distanceInput, fuelInput, costInput, mileagePerFuelOutput, costPerDistanceOutput;
    Toolbar toolbar;
    FloatingActionButton homeFab;
    Button calculateButton, clearButton;
    /**
     * Parsed inputs; only the calculate listener writes them, and it resets them to 0 on a parse
     * failure.
     */
    double distance, fuel, cost;
    private SharedPreferences preferences;
    FavoriteDatabase favourites;
    /**
     * Session copy of the favourite state, loaded from "fav" when the menu is built and flipped on
     * each like tap; it decides whether the next tap adds or removes the favourite.
     */
    private boolean[] favouriteFlag = new boolean[1];
    /**
     * Takes the window token from getCurrentFocus(), so a view must hold focus when this is
     * called.
     */
    public void hideKeyboard(){ // Kapag nagclick ng button bago mastart ang calculation.
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    public void showKeyboard(){
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_miscellaneous__mileage);

        favourites=new FavoriteDatabase(getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        homeFab = findViewById(R.id.fab);

        distanceInput=(EditText)findViewById(R.id.editText_mm1);
        fuelInput=(EditText)findViewById(R.id.editText_mm2);
        costInput=(EditText)findViewById(R.id.editText_mm3);
        mileagePerFuelOutput=(EditText)findViewById(R.id.editText_mm4);
        costPerDistanceOutput=(EditText)findViewById(R.id.editText_mm5);

        calculateButton=(Button)findViewById(R.id.calculate_mm1);
        clearButton=(Button)findViewById(R.id.clear_mm1);

        toolbar.setTitle("Mileage");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMiscellaneous_Mileage.this, BasicCalculator.class));
            }
        });
        // Prints at most two fraction digits, drops trailing zeros and uses HALF_EVEN rounding by
        // default. The pattern has no required integer digit, so 0.1 prints as ".1" and 15.0 as
        // "15".
        final DecimalFormat df = new DecimalFormat("###.##");
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first empty field in the order distance, fuel, cost, flagging it
                // and raising the keyboard; parsing starts only when all three are filled.
                if (distanceInput.getText().toString().isEmpty()){
                    distanceInput.setError("Input mileage distance.");
                    distanceInput.requestFocus();
                    showKeyboard();
                }else if (fuelInput.getText().toString().isEmpty()){
                    fuelInput.setError("Input mileage fuel.");
                    fuelInput.requestFocus();
                    showKeyboard();
                }else if (costInput.getText().toString().isEmpty()){
                    costInput.setError("Input mileage cost.");
                    costInput.requestFocus();
                    showKeyboard();
                }else {
                    hideKeyboard();
                    // Double.parseDouble ignores surrounding spaces and accepts forms such as
                    // "1e3"; any other text that is not a number throws NumberFormatException and
                    // lands in the catch.
                    try {
                        distance = Double.parseDouble(distanceInput.getText().toString());
                        fuel = Double.parseDouble(fuelInput.getText().toString());
                        cost = Double.parseDouble(costInput.getText().toString());
                        // Double division by zero does not throw. Fuel 0 (or distance 0 for the
                        // cost) yields Infinity, or NaN when both are 0, formatted as is.
                        double mileagePerFuel = distance/fuel;
                        // Example: distance 300, fuel 20 and cost 1.5 give 300/20 = 15 and
                        // 1.5*20/300 = 0.1, shown as "15" and ".1".
                        double costPerDistance = cost * fuel / distance;
                        mileagePerFuelOutput.setText(df.format(mileagePerFuel));
                        costPerDistanceOutput.setText(df.format(costPerDistance));
                    }catch (NumberFormatException ex){
                        distance=0;
                        fuel=0;
                        cost=0;
                        mileagePerFuelOutput.setText("");
                        costPerDistanceOutput.setText("");
                        Toast.makeText(MainMiscellaneous_Mileage.this, "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The || chain stops at the first requestFocus that returns true, so focus
                // normally moves to the distance field before the keyboard is hidden.
                if (distanceInput.requestFocus() || fuelInput.requestFocus() || costInput.requestFocus()){
                    hideKeyboard();
                }
                mileagePerFuelOutput.setText("");
                fuelInput.setText("");
                distanceInput.setText("");
                costInput.setText("");
                costPerDistanceOutput.setText("");

            }
        });
        // onCreateOptionsMenu reads this field, so it must be assigned before the menu is built.
        preferences = this.getSharedPreferences("isFavouriteMileage", Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // A missing "fav" reads as 0, which shows the outline icon. With "fav" 1 the flag is set,
        // and the filled icon is shown only while "flag" is true (true when missing); otherwise
        // the menu resource's icon stays. Every path returns true.
        if (preferences.getInt("fav", 0) == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (preferences.getInt("fav", 0) == 1) {
            favouriteFlag[0] = true;
            if (preferences.getBoolean("flag", true)) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            } else {
                return true;
            }
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_like) {
            // Removing: store fav 0 and flag false, show the outline icon and delete the row keyed
            // by catalog title 37.
            if (favouriteFlag[0]) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("fav", 0);
                favouriteFlag[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                favourites.deleteFavorite(CalculatorCatalog.titles[37]);
                favouriteFlag[0] = false;
            } else {
                // Adding: store fav 1 and flag true, then insert catalog entry 37's title,
                // category and its drawable re-encoded as PNG bytes; PNG is lossless, so the
                // quality 100 has no effect.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("fav", 1);
                favouriteFlag[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[37]);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                favourites.insertFavorite(CalculatorCatalog.titles[37],CalculatorCatalog.categories[37], byteArray);
                favouriteFlag[0] = true;
            }
        }else if (id == android.R.id.home) {
            // The up arrow closes this screen.
            finish();
            return true;
        }
        // The like branch also ends here and returns the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
