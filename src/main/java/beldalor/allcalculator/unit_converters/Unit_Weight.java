/*
 * Converts a single weight entry into nine other weight units on one screen, and lets the user
 * mark the screen as a favourite. Tapping any of the ten unit fields records its view id and opens
 * a shared input dialog. On confirmation, the parsed number goes through updateFromSelectedField
 * to the matching updateFrom method, which writes the entry into the tapped field and formatted
 * products into the other nine. The unit results are shared fields overwritten on each conversion,
 * and the favourite state is kept in a private preferences file, in favouriteFlag, in the menu
 * icon and in the favourites database. onCreate must build the input dialog before any field can
 * be tapped.
 */
package beldalor.allcalculator.unit_converters;

import android.app.Dialog;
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

/**
 * Acts as its own click listener for all ten unit fields, so onClick needs only the tapped view's
 * id to know which unit the next entry belongs to.
 */
public class Unit_Weight extends AppCompatActivity implements View.OnClickListener{
    Toolbar toolbar;
    FloatingActionButton calculatorFab;
    FavoriteDatabase favourites;
    /**
     * Ten fields, one per unit, bound in onCreate to editText_weight1 through editText_weight10 in
     * this order; the switch in updateFromSelectedField uses the same ids to pick a conversion.
     */
    EditText milligramField, centigramField, gramField, kilogramField, metricTonField, ounceField, poundField, stoneField, usTonField, longTonField;
    /**
     * Built once by setupInputDialog and reused for every field tap; its done button reads
     * lastClickedId at the moment of confirmation.
     */
    Dialog inputDialog;
/**
 * Recreated on each clear-menu selection, so this field only refers to the most recent instance.
 */
Dialog clearDialog;
    /**
     * Shows at most two fractional digits, drops trailing zeros and prints the integer part
     * without grouping; for example 35.27396194958 becomes "35.27", 1000000 becomes "1000000" and
     * 0.0005 becomes "0", so very small converted values display as zero.
     */
    final DecimalFormat decimalFormat = new DecimalFormat("###.##");

    //Input state and unit value holders
    int lastClickedId;
    /**
     * Last value parsed from the dialog, or 0 after text that Double.parseDouble rejects; it is
     * passed straight on and not read anywhere else here.
     */
    double inputValue;
    /**
     * Scratch results shared by all ten updateFrom methods: every call assigns all nine before
     * formatting them, so nothing from an earlier conversion reaches the displayed text.
     */
    double milligrams, centigrams, grams, kilograms, ounces, pounds, stones, usTons, longTons;
    /**
     * Single-element array holding whether the screen is currently a favourite; set from the
     * stored "fav" value when the menu is built and flipped on each like-button press.
     */
    private boolean[] favouriteFlag = {false};
    /**
     * Writes the raw entry into the centigram field with String.valueOf, so 5 shows as "5.0" and
     * values of ten million or more use exponent form. It then multiplies the entry by one
     * constant per holder and writes the formatted holders into the other nine fields.
     */
    private void updateFromCentigram(double value)
    {
        centigramField.setText(String.valueOf(value));
        milligrams = value * 10;
        centigrams = value * 0.01;
        grams = value * 0.00001;
        kilograms = value * 0.00000001;
        ounces = value * 0.0003527396194958;
        pounds = value * 0.00002204622621849;
        stones = value * 0.000001574730444178;
        usTons = value * 0.00000001102311310924;
        longTons = value * 0.000000009842065276111;
        milligramField.setText(decimalFormat.format(milligrams));
        gramField.setText(decimalFormat.format(centigrams));
        kilogramField.setText(decimalFormat.format(grams));
        metricTonField.setText(decimalFormat.format(kilograms));
        ounceField.setText(decimalFormat.format(ounces));
        poundField.setText(decimalFormat.format(pounds));
        stoneField.setText(decimalFormat.format(stones));
        usTonField.setText(decimalFormat.format(usTons));
        longTonField.setText(decimalFormat.format(longTons));
    }

    /**
     * Dispatches on the id saved by onClick; an id outside the ten cases leaves every field
     * unchanged. Because the id is read only when the dialog is confirmed, the last field tapped
     * before confirming is the one that receives the entry.
     */
    private void updateFromSelectedField(double value) {
        switch (lastClickedId) {
            case R.id.editText_weight1:
                updateFromMilligram(value);
                break;
            case R.id.editText_weight2:
                updateFromCentigram(value);
                break;
            case R.id.editText_weight3:
                updateFromGram(value);
                break;
            case R.id.editText_weight4:
                updateFromKilogram(value);
                break;
            case R.id.editText_weight5:
                updateFromMetricTon(value);
                break;
            case R.id.editText_weight6:
                updateFromOunce(value);
                break;
            case R.id.editText_weight7:
                updateFromPound(value);
                break;
            case R.id.editText_weight8:
                updateFromStone(value);
                break;
            case R.id.editText_weight9:
                updateFromUsTon(value);
                break;
            case R.id.editText_weight10:
                updateFromLongTon(value);
                break;

        }
    }
    /**
     * Same three steps as the other converters: show the entry unformatted in the gram field, fill
     * the nine holders by multiplication, then display them rounded through decimalFormat.
     */
    private void updateFromGram(double value)
    {
        gramField.setText(String.valueOf(value));
        milligrams = value * 1000;
        centigrams = value * 100;
        grams = value * 0.001;
        kilograms = value * 0.000001;
        ounces = value * 0.03527396194958;
        pounds = value * 0.002204622621849;
        stones = value * 0.0001574730444178;
        usTons = value * 0.000001102311310924;
        longTons = value * 0.0000009842065276111;
        milligramField.setText(decimalFormat.format(milligrams));
        centigramField.setText(decimalFormat.format(centigrams));
        kilogramField.setText(decimalFormat.format(grams));
        metricTonField.setText(decimalFormat.format(kilograms));
        ounceField.setText(decimalFormat.format(ounces));
        poundField.setText(decimalFormat.format(pounds));
        stoneField.setText(decimalFormat.format(stones));
        usTonField.setText(decimalFormat.format(usTons));
        longTonField.setText(decimalFormat.format(longTons));
    }
    /**
     * For example, an entry of 2 sets milligrams to 2 × 1000000 = 2000000, shown as "2000000" in
     * the milligram field, while the kilogram field itself shows "2.0".
     */
    private void updateFromKilogram(double value)
    {
        kilogramField.setText(String.valueOf(value));
        milligrams = value * 1000000;
        centigrams = value * 100000;
        grams = value * 1000;
        kilograms = value * 0.001;
        ounces = value * 35.27396194958;
        pounds = value * 2.204622621849;
        stones = value * 0.1574730444178;
        usTons = value * 0.001102311310924;
        longTons = value * 0.0009842065276111;
        milligramField.setText(decimalFormat.format(milligrams));
        centigramField.setText(decimalFormat.format(centigrams));
        gramField.setText(decimalFormat.format(grams));
        metricTonField.setText(decimalFormat.format(kilograms));
        ounceField.setText(decimalFormat.format(ounces));
        poundField.setText(decimalFormat.format(pounds));
        stoneField.setText(decimalFormat.format(stones));
        usTonField.setText(decimalFormat.format(usTons));
        longTonField.setText(decimalFormat.format(longTons));
    }
    /**
     * Same pattern, with the raw entry in the long ton field and one formatted holder written into
     * each of the nine fields above it.
     */
    private void updateFromLongTon(double value)
    {
        longTonField.setText(String.valueOf(value));
        milligrams = value * 1016046908.8;
        centigrams = value * 101604690.88;
        grams = value * 1016046.9088;
        kilograms = value* 1016.0469088;
        ounces = value* 1.0160469088;
        pounds = value* 35840;
        stones =  value* 2240;
        usTons = value* 160;
        longTons = value* 1.12;
        milligramField.setText(decimalFormat.format(milligrams));
        centigramField.setText(decimalFormat.format(centigrams));
        gramField.setText(decimalFormat.format(grams));
        kilogramField.setText(decimalFormat.format(kilograms));
        metricTonField.setText(decimalFormat.format(ounces));
        ounceField.setText(decimalFormat.format(pounds));
        poundField.setText(decimalFormat.format(stones));
        stoneField.setText(decimalFormat.format(usTons));
        usTonField.setText(decimalFormat.format(longTons));
    }
    /**
     * For example, an entry of 0.5 sets milligrams to 0.5 × 1000000000 = 500000000, displayed as
     * "500000000", while the metric ton field shows "0.5".
     */
    private void updateFromMetricTon(double value)
    {
        metricTonField.setText(String.valueOf(value));
        milligrams = value * 1000000000;
        centigrams = value * 100000000;
        grams = value * 1000000;
        kilograms = value * 1000;
        ounces = value * 35273.96194958;
        pounds = value * 2204.622621849;
        stones = value * 157.4730444178;
        usTons = value * 1.102311310924;
        longTons = value * 0.9842065276111;
        milligramField.setText(decimalFormat.format(milligrams));
        centigramField.setText(decimalFormat.format(centigrams));
        gramField.setText(decimalFormat.format(grams));
        kilogramField.setText(decimalFormat.format(kilograms));
        ounceField.setText(decimalFormat.format(ounces));
        poundField.setText(decimalFormat.format(pounds));
        stoneField.setText(decimalFormat.format(stones));
        usTonField.setText(decimalFormat.format(usTons));
        longTonField.setText(decimalFormat.format(longTons));
    }
    /**
     * The raw entry goes to the milligram field, and the formatted holders fill the centigram
     * through long ton fields.
     */
    private void updateFromMilligram(double value)
    {
        milligramField.setText(String.valueOf(value));
        milligrams = value * 0.1;
        centigrams = value *  0.001;
        grams = value * 0.000001;
        kilograms = value * 0.000000001;
        ounces = value * 0.00003527396194958;
        pounds = value * 0.000002204622621849;
        stones = value * 0.0000001574730444178;
        usTons = value * 0.000000001102311310924;
        longTons = value * 0.0000000009842065276111;
        centigramField.setText(decimalFormat.format(milligrams));
        gramField.setText(decimalFormat.format(centigrams));
        kilogramField.setText(decimalFormat.format(grams));
        metricTonField.setText(decimalFormat.format(kilograms));
        ounceField.setText(decimalFormat.format(ounces));
        poundField.setText(decimalFormat.format(pounds));
        stoneField.setText(decimalFormat.format(stones));
        usTonField.setText(decimalFormat.format(usTons));
        longTonField.setText(decimalFormat.format(longTons));
    }
    /**
     * Same pattern, with the ounce field holding the raw entry and left out of the formatted
     * writes.
     */
    private void updateFromOunce(double value)
    {
        ounceField.setText(String.valueOf(value));
        milligrams = value * 28349.523125;
        centigrams = value * 2834.9523125;
        grams = value* 28.349523125;
        kilograms = value* 0.028349523125;
        ounces = value* 0.000028349523125;
        pounds = value* 0.0625;
        stones =  value* 0.004464285714286;
        usTons = value* 0.00003125;
        longTons = value* 0.00002790178571429;
        milligramField.setText(decimalFormat.format(milligrams));
        centigramField.setText(decimalFormat.format(centigrams));
        gramField.setText(decimalFormat.format(grams));
        kilogramField.setText(decimalFormat.format(kilograms));
        metricTonField.setText(decimalFormat.format(ounces));
        poundField.setText(decimalFormat.format(pounds));
        stoneField.setText(decimalFormat.format(stones));
        usTonField.setText(decimalFormat.format(usTons));
        longTonField.setText(decimalFormat.format(longTons));
    }
    /**
     * For example, an entry of 1 gives stones = 0.07142857142857, which the stone field shows as
     * "0.07", while the pound field shows "1.0".
     */
    private void updateFromPound(double value)
    {
        poundField.setText(String.valueOf(value));
        milligrams = value * 453592.37;
        centigrams = value * 45359.237;
        grams = value* 453.59237;
        kilograms = value* 0.45359237;
        ounces = value* 0.00045359237;
        pounds = value* 16;
        stones =  value* 0.07142857142857;
        usTons = value* 0.0005;
        longTons = value* 0.0004464285714286;
        milligramField.setText(decimalFormat.format(milligrams));
        centigramField.setText(decimalFormat.format(centigrams));
        gramField.setText(decimalFormat.format(grams));
        kilogramField.setText(decimalFormat.format(kilograms));
        metricTonField.setText(decimalFormat.format(ounces));
        ounceField.setText(decimalFormat.format(pounds));
        stoneField.setText(decimalFormat.format(stones));
        usTonField.setText(decimalFormat.format(usTons));
        longTonField.setText(decimalFormat.format(longTons));
    }
    /**
     * Inflates the dialog once. Its done button parses the typed text, routes it through
     * updateFromSelectedField, and then always clears the text and dismisses, so the next tap
     * starts from an empty box.
     */
    private void setupInputDialog() {
        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.user_input_dialoge);
        final EditText inputField = inputDialog.findViewById(R.id.input_value);
        inputDialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Empty or non-numeric text throws NumberFormatException before any field is
                    // touched, so a bad entry leaves the display as it was.
                    inputValue = Double.parseDouble(inputField.getText().toString());
                    updateFromSelectedField(inputValue);
                } catch (NumberFormatException e) {
                    // Resetting to 0 changes only inputValue; no conversion runs for it.
                    inputValue = 0;
                }
                // Runs after both a successful parse and a parse failure, because it follows the
                // try/catch.
                inputField.getText().clear();
                inputDialog.dismiss();
            }
        });
    }
    /**
     * For example, an entry of 1 sets milligrams to 907184740, shown as "907184740", while the US
     * ton field keeps the raw "1.0" and is left out of the formatted writes.
     */
    private void updateFromUsTon(double value)
    {
        usTonField.setText(String.valueOf(value));
        milligrams = value * 907184740;
        centigrams = value * 90718474;
        grams = value* 907184.74;
        kilograms = value* 907.18474;
        ounces = value* 0.90718474;
        pounds = value* 32000;
        stones =  value* 2000;
        usTons = value* 142.8571428571;
        longTons = value* 0.8928571428571;
        milligramField.setText(decimalFormat.format(milligrams));
        centigramField.setText(decimalFormat.format(centigrams));
        gramField.setText(decimalFormat.format(grams));
        kilogramField.setText(decimalFormat.format(kilograms));
        metricTonField.setText(decimalFormat.format(ounces));
        ounceField.setText(decimalFormat.format(pounds));
        poundField.setText(decimalFormat.format(stones));
        stoneField.setText(decimalFormat.format(usTons));
        longTonField.setText(decimalFormat.format(longTons));
    }
    /**
     * For example, 3 gives kilograms = 3 × 6.35029318 = 19.05087954, displayed as "19.05" in the
     * kilogram field, while the stone field shows "3.0".
     */
    private void updateFromStone(double value)
    {
        stoneField.setText(String.valueOf(value));
        milligrams = value * 6350293.18;
        centigrams = value * 635029.318;
        grams = value* 6350.29318;
        kilograms = value* 6.35029318;
        ounces = value* 0.00635029318;
        pounds = value* 224;
        stones =  value* 14;
        usTons = value* 0.007;
        longTons = value* 0.00625;
        milligramField.setText(decimalFormat.format(milligrams));
        centigramField.setText(decimalFormat.format(centigrams));
        gramField.setText(decimalFormat.format(grams));
        kilogramField.setText(decimalFormat.format(kilograms));
        metricTonField.setText(decimalFormat.format(ounces));
        ounceField.setText(decimalFormat.format(pounds));
        poundField.setText(decimalFormat.format(stones));
        usTonField.setText(decimalFormat.format(usTons));
        longTonField.setText(decimalFormat.format(longTons));
    }

    @Override
    public void onClick(View view) {

        // Only stores which field was tapped; the conversion waits for the dialog's done button,
        // which reads this id.
        lastClickedId = view.getId();
        // Requires setupInputDialog to have run in onCreate, since inputDialog is null until then.
        inputDialog.show();
    }
    /**
     * Private preferences file "isFavouriteWeight" storing an int "fav" (1 for favourite, 0
     * otherwise) and a boolean "flag" that onCreateOptionsMenu also checks before showing the
     * filled icon.
     */
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__weight);

        /*Database for favourite icon selection functionality*/
        favourites = new FavoriteDatabase(getApplicationContext());
        // Opened here because onCreateOptionsMenu reads it when the options menu is built after
        // onCreate.
        preferences = getSharedPreferences("isFavouriteWeight", MODE_PRIVATE);

        //Variable assignment
        toolbar = findViewById(R.id.toolbar);
        calculatorFab = findViewById(R.id.fab);
        // Each field's view id also serves as the key for the conversion switch, so these ids must
        // match the cases in updateFromSelectedField.
        milligramField = findViewById(R.id.editText_weight1);
        centigramField = findViewById(R.id.editText_weight2);
        gramField = findViewById(R.id.editText_weight3);
        kilogramField = findViewById(R.id.editText_weight4);
        metricTonField = findViewById(R.id.editText_weight5);
        ounceField = findViewById(R.id.editText_weight6);
        poundField = findViewById(R.id.editText_weight7);
        stoneField = findViewById(R.id.editText_weight8);
        usTonField = findViewById(R.id.editText_weight9);
        longTonField = findViewById(R.id.editText_weight10);

        //Adding event listeners
        milligramField.setOnClickListener(this);
        // All ten fields share this activity as their click listener, so every tap goes through
        // onClick and the single input dialog.
        centigramField.setOnClickListener(this);
        gramField.setOnClickListener(this);
        kilogramField.setOnClickListener(this);
        metricTonField.setOnClickListener(this);
        ounceField.setOnClickListener(this);
        poundField.setOnClickListener(this);
        stoneField.setOnClickListener(this);
        usTonField.setOnClickListener(this);
        longTonField.setOnClickListener(this);

        //Associating the toolbar to this activity
        toolbar.setTitle("Weight");
        // setSupportActionBar must come before getSupportActionBar, which returns the
        // toolbar-backed action bar whose up arrow arrives as android.R.id.home below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Setting listener to the fab
        calculatorFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the basic calculator on top of this screen; this activity is not finished
                // here.
                startActivity(new Intent(Unit_Weight.this,BasicCalculator.class));
            }
        });

        //Setting up helping dialog box window
        setupInputDialog();
    }

    /*Setting up menu item reactions*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        // Items from clear_menu are added first, so getItem(1) below finds the like item only if
        // clear_menu contributes exactly one item ahead of it.
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // A stored 0 shows the outline icon. A stored 1 sets the flag and shows the filled icon
        // only when "flag" is also true (default true). Any other stored value leaves both the
        // icon and the flag as inflated.
        if (preferences.getInt("fav", 0) == 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (preferences.getInt("fav", 0) == 1) {
            favouriteFlag[0] = true;
            if (preferences.getBoolean("flag", true)) {
                menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Toggles the favourite: the flag picks the branch, the new state is written to
        // preferences with apply (an asynchronous write), the icon is swapped, and the database
        // row is removed or added.
        if (id == R.id.action_like) {
            if (favouriteFlag[0]) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("fav", 0);
                favouriteFlag[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                // Removes the row keyed by the catalog title at index 25, the same index used when
                // inserting below.
                favourites.deleteFavorite(CalculatorCatalog.titles[25]);
                favouriteFlag[0] = false;

            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("fav", 1);
                favouriteFlag[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                //Preparing and inserting data in the database
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[25]);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                favourites.insertFavorite(CalculatorCatalog.titles[25], CalculatorCatalog.categories[25], byteArray);
                favouriteFlag[0] = true;
            }
        }
        else if (id == R.id.action_clear) {

            // A new dialog is created on each selection. Its clear button empties all ten fields
            // but leaves the unit holders and inputValue as they were; the next conversion
            // overwrites the holders before any are read.
            clearDialog = new Dialog(this);
            clearDialog.setContentView(R.layout.clear_data_dialoge);
            clearDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    milligramField.setText("");
                    centigramField.setText("");
                    gramField.setText("");
                    kilogramField.setText("");
                    metricTonField.setText("");
                    ounceField.setText("");
                    poundField.setText("");
                    stoneField.setText("");
                    usTonField.setText("");
                    longTonField.setText("");
                    clearDialog.dismiss();
                }
            });
            // Cancel only dismisses the dialog and keeps the displayed values.
            clearDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearDialog.dismiss();
                }
            });
            clearDialog.show();
            return true;
        }
            else if (id == android.R.id.home) {
            // The toolbar's up arrow finishes this activity and returns to the screen that started
            // it.
            finish();
            return true;
        }

        // Items not matched above, including the like item after it toggles, fall through to the
        // superclass for the return value.
        return super.onOptionsItemSelected(item);
    }

}
