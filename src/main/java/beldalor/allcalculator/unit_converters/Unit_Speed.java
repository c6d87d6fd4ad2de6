/*
 * Converts a speed typed in any of eight units into the other seven, shown in eight tappable
 * fields. Tapping a field stores its id in selectedId and opens one reused number dialog. The
 * dialog's Done handler parses a double, and convertFromSelected routes it to the converter for
 * that unit. Each converter writes the raw input into its own field, computes the other seven
 * values into the shared ...Value fields, and writes those through formatter. A like item mirrors
 * a favourite state, kept in SharedPreferences and favouriteFlag, into FavoriteDatabase, and a
 * clear item empties every field.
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

public class Unit_Speed extends AppCompatActivity implements View.OnClickListener {
    /**
     * Last parsed dialog input; it is reset to 0 when parsing fails.
     */
    double numberInput;
    Toolbar toolbar;
    EditText kmhField, msField, mphField, ftPerSecField, ftPerMinField,
            lightSpeedField, machField, knotsField;
    FloatingActionButton fab;
    int selectedId;
    Dialog numberDialog, clearDialog;
    /**
     * Prints at most two fraction digits, with no grouping and no limit on integer digits. So
     * 1234.567 becomes "1234.57", 0.5 becomes ".5", and very small results such as 9.27e-8 print
     * as "0".
     */
    final DecimalFormat formatter = new DecimalFormat("###.##");
    private boolean[] favouriteFlag = {false};
    private SharedPreferences prefs;
    FavoriteDatabase favouriteManager;
    /**
     * Results of the latest conversion. Each converter overwrites only the seven units it
     * computes, so its own unit's value keeps whatever an earlier call set.
     */
    double kmhValue, msValue, mphValue, ftPerSecValue, ftPerMinValue,
            lightSpeedValue, machValue, knotsValue;

    /**
     * Converts the input value from the selected field's unit
     * to all other units.
     */
    private void convertFromSelected(double value){
        // Each field id maps to one converter; an id outside the eight leaves every field
        // unchanged.
        switch (selectedId){
            case R.id.editText_speed1:
                convertFromKmh(value);
                break;
            case R.id.editText_speed2:
                convertFromMs(value);
                break;
            case R.id.editText_speed3:
                convertFromMph(value);
                break;
            case R.id.editText_speed4:
                convertFromFtPerSec(value);
                break;
            case R.id.editText_speed5:
                convertFromFtPerMin(value);
                break;
            case R.id.editText_speed6:
                convertFromLightSpeed(value);
                break;
            case R.id.editText_speed7:
                convertFromMach(value);
                break;
            case R.id.editText_speed8:
                convertFromKnots(value);
                break;
        }
    }

    /**
     * convert between feet/Min to other units of speed
     */
    private void convertFromFtPerMin(double value){
        // The raw value is echoed unformatted; only the computed fields go through formatter.
        ftPerMinField.setText(String.valueOf(value));

        // feet/min is feet/sec divided by 60
        kmhValue = (value * 1.09728) / 60;
        // Example 600 ft/min: 600 × 0.3048 / 60 = 3.048 m/s, shown as "3.05".
        msValue = (value * 0.3048) / 60;
        mphValue = (value * 0.6818181818182) / 60;
        ftPerSecValue = value / 60;
        lightSpeedValue = (value * 1.016703362164e-9) / 60;
        machValue = (value * 0.0008886297376093) / 60;
        knotsValue = (value * 0.5924838012959) / 60;

        kmhField.setText(formatter.format(kmhValue));
        msField.setText(formatter.format(msValue));
        mphField.setText(formatter.format(mphValue));
        ftPerSecField.setText(formatter.format(ftPerSecValue));
        lightSpeedField.setText(formatter.format(lightSpeedValue));
        machField.setText(formatter.format(machValue));
        knotsField.setText(formatter.format(knotsValue));
    }

    /**
     * convert between feet/sec to other units of speed
     */
    private void convertFromFtPerSec(double value){
        // Uses the same factors as convertFromFtPerMin without the division by 60. Example: 10
        // ft/s gives 10.97 km/h and 600 ft/min.
        ftPerSecField.setText(String.valueOf(value));

        kmhValue = value * 1.09728; // km/h
        msValue = value * 0.3048; // meter/second
        mphValue = value * 0.6818181818182; // mph
        ftPerMinValue = value * 60; // per min = per sec * 60
        lightSpeedValue = value * 1.016703362164e-9; // light speed
        machValue = value * 0.0008886297376093; // Mach
        knotsValue = value * 0.5924838012959; //knot

        kmhField.setText(formatter.format(kmhValue));
        msField.setText(formatter.format(msValue));
        mphField.setText(formatter.format(mphValue));
        ftPerMinField.setText(formatter.format(ftPerMinValue));
        lightSpeedField.setText(formatter.format(lightSpeedValue));
        machField.setText(formatter.format(machValue));
        knotsField.setText(formatter.format(knotsValue));
    }

    /**
     * convert between km/h to other units of speed
     */
    private void convertFromKmh(double value){
        // Example 100 km/h: 27.78 m/s, 62.14 mph, and 53.99568 knots, the last shown as "54".
        kmhField.setText(String.valueOf(value));

        msValue = value * 0.2777777777778; // meter/sec
        mphValue = value * 0.6213711922373; // mile/h
        ftPerSecValue = value * 0.9113444152814; // feet/sec
        ftPerMinValue = value * 54.680664916884; // feet/min
        // About 9.27e-8 for 100 km/h, which formatter rounds to "0".
        lightSpeedValue = value * 9.26566931106e-10; // light speed
        machValue = value * 0.0008098477486233; // mach
        knotsValue = value * 0.5399568034557; // knot

        msField.setText(formatter.format(msValue));
        mphField.setText(formatter.format(mphValue));
        ftPerSecField.setText(formatter.format(ftPerSecValue));
        ftPerMinField.setText(formatter.format(ftPerMinValue));
        lightSpeedField.setText(formatter.format(lightSpeedValue));
        machField.setText(formatter.format(machValue));
        knotsField.setText(formatter.format(knotsValue));
    }

    /**
     * convert between knot to other units of speed
     */
    private void convertFromKnots(double value){
        // Example 10 knots: 18.52 km/h, 5.14 m/s and 11.51 mph.
        knotsField.setText(String.valueOf(value));

        kmhValue = value * 1.852; // km/h 1 knot = 1.852 km/h
        msValue = value * 0.5144444444444; // meter/sec 1 knot = 0.51 meter/sec
        mphValue = value * 1.150779448024; // mph 1 knot = 1.15 mph
        ftPerSecValue = value * 1.687809857101; // feet/sec 1 knot = 1.68 feet/sec
        // Derived from ftPerSecValue, so this line must stay after the ft/s line. Example: 10
        // knots gives 16.88 ft/s and 1012.69 ft/min.
        ftPerMinValue = ftPerSecValue * 60; // feet/min 60 = min
        lightSpeedValue = value * 1.716001956408e-9; // light speed
        machValue = value * 0.00149983803045; // mach

        kmhField.setText(formatter.format(kmhValue));
        msField.setText(formatter.format(msValue));
        mphField.setText(formatter.format(mphValue));
        ftPerSecField.setText(formatter.format(ftPerSecValue));
        ftPerMinField.setText(formatter.format(ftPerMinValue));
        lightSpeedField.setText(formatter.format(lightSpeedValue));
        machField.setText(formatter.format(machValue));
    }

    /**
     * convert between light speed to other units of speed
     */
    private void convertFromLightSpeed(double value){
        lightSpeedField.setText(String.valueOf(value));

        // One unit of light speed is about 3e8 m/s, so results are large; formatter prints them in
        // full, for example "1079252848.8" km/h for an input of 1.
        kmhValue = value * 1.0792528488e9; // light speed
        msValue = value * 2.99792458e8; // light speed
        mphValue = value * 6.706166293844e8; // light speed
        ftPerSecValue = value * 9.835710564304e8; // light speed
        // Computed from ftPerSecValue, so it must follow that line.
        ftPerMinValue = ftPerSecValue * 60; // per min
        machValue = value * 874030.4897959; // light speed
        knotsValue = value * 5.827499183585e8; // light speed

        kmhField.setText(formatter.format(kmhValue));
        msField.setText(formatter.format(msValue));
        mphField.setText(formatter.format(mphValue));
        ftPerSecField.setText(formatter.format(ftPerSecValue));
        ftPerMinField.setText(formatter.format(ftPerMinValue));
        machField.setText(formatter.format(machValue));
        knotsField.setText(formatter.format(knotsValue));
    }

    /**
     *  convert between Mach to other units of speed
     */
    private void convertFromMach(double value){
        machField.setText(String.valueOf(value));

        // The factors take Mach 1 as 343 m/s, which is 1234.8 km/h (343 × 3.6). Example: Mach 2
        // gives 686 m/s.
        kmhValue = 1234.8 * value; // mach
        msValue = 343.0 * value; // mach
        mphValue = 767.2691481747 * value; // mach
        ftPerSecValue = 1125.32808399 * value; // mach
        // Depends on ftPerSecValue being set on the line above. Example: Mach 2 gives 135039.37
        // ft/min.
        ftPerMinValue = ftPerSecValue * 60; // per min
        lightSpeedValue = 1.14412484653e-6 * value; // mach
        knotsValue = 666.7386609071 * value; // mach

        kmhField.setText(formatter.format(kmhValue));
        msField.setText(formatter.format(msValue));
        mphField.setText(formatter.format(mphValue));
        ftPerSecField.setText(formatter.format(ftPerSecValue));
        ftPerMinField.setText(formatter.format(ftPerMinValue));
        lightSpeedField.setText(formatter.format(lightSpeedValue));
        knotsField.setText(formatter.format(knotsValue));
    }

    /**
     * convert between m/s to other units of speed
     */
    private void convertFromMs(double value){
        msField.setText(String.valueOf(value));

        // Example 10 m/s: 36 km/h, 22.37 mph, 32.81 ft/s and 19.44 knots.
        kmhValue = 3.6 * value; // 3.6 = m/s to km/h
        mphValue = 2.236936292054 * value; // m/s to mph
        ftPerSecValue = 3.280839895013 * value; // m to feet
        ftPerMinValue = 196.85039370078 * value; // m to feet
        lightSpeedValue = 3.335640951982e-9 * value; // m per sec = light speed
        machValue = 0.002915451895044 * value; // m per sec = mach speed
        knotsValue = 1.943844492441 * value; // m per sec = knot

        kmhField.setText(formatter.format(kmhValue));
        mphField.setText(formatter.format(mphValue));
        ftPerSecField.setText(formatter.format(ftPerSecValue));
        ftPerMinField.setText(formatter.format(ftPerMinValue));
        lightSpeedField.setText(formatter.format(lightSpeedValue));
        machField.setText(formatter.format(machValue));
        knotsField.setText(formatter.format(knotsValue));
    }

    /**
     * convert between mph to other units of speed
     */
    private void convertFromMph(double value){
        mphField.setText(String.valueOf(value));

        // Example 60 mph: 96.56 km/h, 26.82 m/s, 88 ft/s and 5280 ft/min.
        kmhValue = 1.609344*value; // km/hr 1 mph = 1.60 km
        msValue = 0.44704*value; // m/s
        ftPerSecValue = 1.466666666667*value; // feet per sec
        ftPerMinValue = 88.00000000002*value; // feet/min
        lightSpeedValue = 1.491164931174e-9*value; // mph to light speed
        machValue = 0.00130332361516*value; // mph to mach
        knotsValue = 0.8689762419006*value; // mph to knots

        kmhField.setText(formatter.format(kmhValue));
        msField.setText(formatter.format(msValue));
        ftPerSecField.setText(formatter.format(ftPerSecValue));
        ftPerMinField.setText(formatter.format(ftPerMinValue));
        lightSpeedField.setText(formatter.format(lightSpeedValue));
        machField.setText(formatter.format(machValue));
        knotsField.setText(formatter.format(knotsValue));
    }

    /**
     * Builds the dialog that takes a number from the user.
     */
    private void showNumberInputDialog() {

        // Created once in onCreate and shared by all eight fields; onClick only shows it.
        numberDialog = new Dialog(this);
        numberDialog.setContentView(R.layout.user_input_dialoge);
        final EditText input = (EditText) numberDialog.findViewById(R.id.input_value);
        View done = numberDialog.findViewById(R.id.done);

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Double.parseDouble accepts decimals and a leading sign. Empty or non-numeric
                    // text throws, which sets numberInput to 0 and skips the conversion.
                    numberInput = Double.parseDouble(input.getText().toString());

                    convertFromSelected(numberInput);

                } catch (NumberFormatException e) {
                    numberInput = 0;
                }
                // Cleared on both paths so the next field tapped starts with an empty dialog.
                input.getText().clear();
                numberDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every registered field opens the same dialog; the stored id is what later picks the
        // unit.
        selectedId = view.getId();
        numberDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__speed);

        favouriteManager = new FavoriteDatabase(getApplicationContext());
        // Preferences file for this screen only, holding the "fav" and "flag" keys.
        prefs = getSharedPreferences("isFavouriteSpeed", MODE_PRIVATE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        kmhField = (EditText) findViewById(R.id.editText_speed1);
        msField = (EditText) findViewById(R.id.editText_speed2);
        mphField = (EditText) findViewById(R.id.editText_speed3);
        ftPerSecField = (EditText) findViewById(R.id.editText_speed4);
        ftPerMinField = (EditText) findViewById(R.id.editText_speed5);
        lightSpeedField = (EditText) findViewById(R.id.editText_speed6);
        machField = (EditText) findViewById(R.id.editText_speed7);
        knotsField = (EditText) findViewById(R.id.editText_speed8);

        kmhField.setOnClickListener(this);
        msField.setOnClickListener(this);
        mphField.setOnClickListener(this);
        ftPerSecField.setOnClickListener(this);
        ftPerMinField.setOnClickListener(this);
        lightSpeedField.setOnClickListener(this);
        machField.setOnClickListener(this);
        knotsField.setOnClickListener(this);

        toolbar.setTitle("Speed");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Unit_Speed.this, BasicCalculator.class));
            }
        });
        // Must run before any field can be tapped, because onClick shows numberDialog without
        // checking it.
        showNumberInputDialog();
    }

    /**
     * Inflates the like and clear option items and sets the like icon
     * from the stored favourite state.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        // The like icon is reached below as menu item 1, which depends on clear_menu being
        // inflated first.
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // A "fav" of 0 shows the empty heart. A value of 1 sets favouriteFlag true and shows the
        // filled heart unless "flag" is stored false. Missing keys read as 0 and true.
        if (prefs.getInt("fav", 0) == 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if(prefs.getInt("fav", 0) == 1){
            favouriteFlag[0] = true;
            if (prefs.getBoolean("flag",true)){
                menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }

    /**
     * Listener for option items.
     * The like option toggles the calculator in the favourite database
     * and clear will set all the values to empty.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case R.id.action_like:
                // Chooses the branch from the in-memory flag, which must agree with the state
                // onCreateOptionsMenu loaded.
                if (favouriteFlag[0]) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fav", 0);
                    favouriteFlag[0] = false;
                    editor.putBoolean("flag", false);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                    // Deletion goes by title. Index 21 is used for titles, categories and iconIds
                    // alike, so those catalog entries must stay aligned.
                    favouriteManager.deleteFavorite(CalculatorCatalog.titles[21]);
                    favouriteFlag[0] = false;
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fav", 1);
                    favouriteFlag[0] = true;
                    editor.putBoolean("flag", true);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                    // The catalog icon is decoded and compressed to PNG bytes so the database
                    // stores the image together with the title and category.
                    Bitmap bm = BitmapFactory.decodeResource(getResources(),
                            CalculatorCatalog.iconIds[21]);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    favouriteManager.insertFavorite(CalculatorCatalog.titles[21],
                            CalculatorCatalog.categories[21], byteArray);
                    favouriteFlag[0] = true;
                }
                // Uses break rather than return, so this case ends with the superclass result.
                break;
            case R.id.action_clear:
                // A fresh clear dialog is built on every selection; Clear empties all eight
                // fields, and No only dismisses the dialog.
                clearDialog = new Dialog(this);
                clearDialog.setContentView(R.layout.clear_data_dialoge);
                View btnClear = clearDialog.findViewById(R.id.clear);
                btnClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the text is cleared; the ...Value fields keep the last results
                        // until the next conversion overwrites them.
                        kmhField.setText("");
                        msField.setText("");
                        mphField.setText("");
                        ftPerSecField.setText("");
                        ftPerMinField.setText("");
                        lightSpeedField.setText("");
                        machField.setText("");
                        knotsField.setText("");
                        clearDialog.dismiss();
                    }
                });
                View btnCancel = clearDialog.findViewById(R.id.no);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearDialog.dismiss();
                    }
                });
                clearDialog.show();

                return true;

            // The toolbar's up arrow, enabled in onCreate, closes this screen.
            case android.R.id.home:

                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
