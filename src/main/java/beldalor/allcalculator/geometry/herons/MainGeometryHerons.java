/*
 * Computes a triangle's area, perimeter and three heights from three side lengths typed by the
 * user, using Heron's formula, and shows each result in its own text field. onCreate binds the
 * views and attaches listeners for calculate, clear and opening the basic calculator. The
 * calculate listener checks the inputs in the order a, b, c before parsing them. The activity also
 * keeps a favourite toggle in the action bar, whose state is stored in a private preferences file
 * and mirrored in a favourites database. onCreate must run before the menu callbacks, since they
 * read the preferences handle it assigns.
 */
package beldalor.allcalculator.geometry.herons;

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

import static java.lang.Math.sqrt;

public class MainGeometryHerons extends AppCompatActivity{

    FloatingActionButton openCalculatorButton;
    /**
     * Last parsed side lengths; set on each successful calculation and reset to 0 when any side
     * fails to parse.
     */
    double sideA, sideB,sideC;
    EditText sideAInput,sideBInput,sideCInput,areaOutput,perimeterOutput,heightAOutput,heightBOutput,heightCOutput;
    FavoriteDatabase favourites;
    private SharedPreferences favPrefs;
    /**
     * Single-element holder for the in-memory favourite state; set from the stored "fav" value
     * when the menu is built and flipped on each like-button press.
     */
    private boolean[] favouriteState = {false};
    Button calculateButton,clearButton;
    Toolbar toolbar;

    /**
     * Hides the soft keyboard for the window of whichever view currently has focus; the flag 0
     * requests no special hide behaviour.
     */
    public void hideKeyboard(){
        //Hides the keyboard after a process.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Asks for the keyboard on the currently focused view; callers request focus on a field first
     * so the keyboard opens for that field.
     */
    public void showKeyboard(){
        //Shows keyboard for user to input a value.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_geometry_herons);
        //Inflates the layout with the corresponding layout file.

        //INITIALIZATION
        favourites = new FavoriteDatabase(getApplicationContext());
        toolbar= findViewById(R.id.toolbar);
        openCalculatorButton = findViewById(R.id.fab);
        sideAInput = findViewById(R.id.editText_hf1);
        sideBInput = findViewById(R.id.editText_hf2);
        sideCInput = findViewById(R.id.editText_hf3);
        areaOutput = findViewById(R.id.editText_hf4);
        perimeterOutput = findViewById(R.id.editText_hf5);
        heightAOutput = findViewById(R.id.editText_hf9);
        heightBOutput = findViewById(R.id.editText_hf10);
        heightCOutput = findViewById(R.id.editText_hf11);
        calculateButton = findViewById(R.id.calculate_hf1);
        clearButton = findViewById(R.id.clear_hf1);

        //TOOLBAR
        toolbar.setTitle("Heron's Formula");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //calculator button
        openCalculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainGeometryHerons.this,BasicCalculator.class));
            }
        });

        //CALCULATION
        DecimalFormat df = new DecimalFormat("###.##");//number of decimal places to display
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first empty side, checked in the order a, b, c, gets an error and
                // focus; text that is present but not a number is left to the parse below.
                if (sideAInput.getText().toString().isEmpty()){
                    sideAInput.setError("Input side a.");
                    sideAInput.requestFocus();
                    showKeyboard();
                } else if (sideBInput.getText().toString().isEmpty()){
                    sideBInput.setError("Input side b.");
                    sideBInput.requestFocus();
                    showKeyboard();
                }else if (sideCInput.getText().toString().isEmpty()){
                    sideCInput.setError("Input side c.");
                    sideCInput.requestFocus();
                    showKeyboard();
                }
                else {
                    hideKeyboard();
                    try {
                        sideA = Double.parseDouble(sideAInput.getText().toString());
                        sideB = Double.parseDouble(sideBInput.getText().toString());
                        sideC = Double.parseDouble(sideCInput.getText().toString());

                        // Heron's formula: with s the semiperimeter, the area is
                        // sqrt(s(s-a)(s-b)(s-c)), and each height is twice the area divided by its
                        // base side. For sides 3, 4, 5: s = 6, the product is 6·3·2·1 = 36, giving
                        // area 6, perimeter 12 and heights 4, 3 and 2.4.
                        double semiPerimeter = (sideA + sideB + sideC) / 2;
                        double ha = (2 / sideA) * sqrt(semiPerimeter * (semiPerimeter - sideA) * (semiPerimeter - sideB) * (semiPerimeter - sideC));
                        double hb = (2 / sideB) * sqrt(semiPerimeter * (semiPerimeter - sideA) * (semiPerimeter - sideB) * (semiPerimeter - sideC));
                        double hc = (2 / sideC) * sqrt(semiPerimeter * (semiPerimeter - sideA) * (semiPerimeter - sideB) * (semiPerimeter - sideC));

                        areaOutput.setText(df.format(sqrt(semiPerimeter * (semiPerimeter - sideA) * (semiPerimeter - sideB) * (semiPerimeter - sideC))));
                        perimeterOutput.setText(df.format(sideA + sideB + sideC));
                        heightAOutput.setText(df.format(ha));
                        heightBOutput.setText(df.format(hb));
                        heightCOutput.setText(df.format(hc));
                    } catch (NumberFormatException e) {
                        sideA = 0;
                        sideB = 0;
                        sideC = 0;
                        areaOutput.setText("");
                        perimeterOutput.setText("");
                        heightAOutput.setText("");
                        heightBOutput.setText("");
                        heightCOutput.setText("");
                        Toast.makeText(MainGeometryHerons.this, "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The || short-circuits, so side b or c is only asked for focus when side a
                // refuses it; the field that takes focus supplies the window token hideKeyboard
                // uses.
                if (sideAInput.requestFocus() ||sideBInput.requestFocus() || sideCInput.requestFocus()){
                    hideKeyboard();
                }

                sideBInput.setText(""); //Clears out the EditText field
                sideAInput.setText(""); //Clears out the EditText field
                sideCInput.setText(""); //Clears out the EditText field
                areaOutput.setText(""); //Clears out the EditText field
                perimeterOutput.setText(""); //Clears out the EditText field
                heightAOutput.setText(""); //Clears out the EditText field
                heightBOutput.setText(""); //Clears out the EditText field
                heightCOutput.setText(""); //Clears out the EditText field
            }
        });

        //FAVORITE
        favPrefs = getSharedPreferences("isFavouriteHerons", Context.MODE_PRIVATE);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // The border icon is set when "fav" is 0 or missing; for 1 the in-memory state becomes
        // true, and the filled icon is shown only if "flag" is also true or absent.
        if(favPrefs.getInt("fav",0) == 0){
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_favorite_border_black_24dp));
        }else if(favPrefs.getInt("fav",0) == 1){
            favouriteState[0] = true;
            if(favPrefs.getBoolean("flag", true)){
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.action_like){
            // Each press toggles the state, and the preferences, in-memory state, icon and
            // database entry are updated together so the next menu build matches.
            if(favouriteState[0]){
                SharedPreferences.Editor editor = favPrefs.edit();
                editor.putInt("fav", 0);
                favouriteState[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                // The entry is removed by the title at index 11 of the catalog, the same key used
                // for the insert below.
                favourites.deleteFavorite(CalculatorCatalog.titles[11]);
                favouriteState[0] = false;
            }
            else{
                SharedPreferences.Editor editor = favPrefs.edit();
                editor.putInt("fav", 1);
                favouriteState[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);
                // The catalog icon is decoded and stored as PNG bytes alongside the title and
                // category; PNG is lossless, so the quality argument has no effect.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[11]);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                favourites.insertFavorite(CalculatorCatalog.titles[11],CalculatorCatalog.categories[11],stream.toByteArray());
                favouriteState[0] = true;
            }
        }
        else if (id == android.R.id.home){
            finish();
            return true;
        }

        // The like branch falls through to here, so its return value comes from the superclass.
        return super.onOptionsItemSelected(item);
    }
}
