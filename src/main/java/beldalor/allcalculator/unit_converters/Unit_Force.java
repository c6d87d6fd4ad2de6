/*
 * Converts a number typed for one of six fields, under a toolbar titled Force, and fills the other
 * five with that number multiplied by fixed factors. Tapping a field records its view id and opens
 * one shared input dialog. The dialog's done button parses the text, and dispatchInput picks the
 * converter for the recorded field; that converter rewrites all six fields. A favorite item in the
 * action bar keeps its state in private preferences and adds or removes catalog entry 17 in the
 * favorites database, a clear item blanks every field after confirmation, and the floating button
 * opens the basic calculator.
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

public class Unit_Force extends AppCompatActivity implements View.OnClickListener {
/**
 * Outputs of the latest conversion. Each converter overwrites all five before writing them, so
 * which field each one belongs to depends on the source field.
 */
double result1,result2,result3,result4,result5;
EditText valueField1,valueField2,valueField3,valueField4,valueField5,valueField6;
Toolbar toolbar;
FloatingActionButton fab;
Dialog clearDialog;
/**
 * View id of the field tapped last. onClick writes it before opening the dialog and dispatchInput
 * reads it; it stays 0 until the first tap, and 0 matches no case.
 */
int selectedFieldId;
Dialog inputDialog;
/**
 * Last parsed entry. It is set to 0 when parsing fails, but only the successful path passes it on.
 */
double inputValue;
FavoriteDatabase favorites;
private SharedPreferences prefs;
/**
 * In-memory favorite state, held in a one-element array. onCreateOptionsMenu sets it true when
 * prefs hold fav 1, and the like item flips it.
 */
private boolean[] favoriteFlag = {false};

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unit__force);

    favorites = new FavoriteDatabase(getApplicationContext());
    // This screen's favorite state lives in its own private preferences file, under the keys fav
    // (0 or 1) and flag.
    prefs = getSharedPreferences("isFavouriteForce", MODE_PRIVATE);
    toolbar = findViewById(R.id.toolbar);
    fab = findViewById(R.id.fab);
    valueField1 = (EditText) findViewById(R.id.editText_force1);
    valueField2 = (EditText) findViewById(R.id.editText_force2);
    valueField3 = (EditText) findViewById(R.id.editText_force3);
    valueField4 = (EditText) findViewById(R.id.editText_force4);
    valueField5 = (EditText) findViewById(R.id.editText_force5);
    valueField6 = (EditText) findViewById(R.id.editText_force6);


    // Every field sends taps to onClick, which is how a field becomes the conversion source.
    valueField1.setOnClickListener(this);
    valueField2.setOnClickListener(this);
    valueField3.setOnClickListener(this);
    valueField4.setOnClickListener(this);
    valueField5.setOnClickListener(this);
    valueField6.setOnClickListener(this);

    toolbar.setTitle("Force");
    setSupportActionBar(toolbar);
    // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes the
    // activity.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    fab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Unit_Force.this, BasicCalculator.class);
            startActivity(intent);
        }
    });

    // Must run here: onClick shows inputDialog directly, so the dialog has to exist before any
    // field can be tapped.
    showInputDialog();

}

/**
 * Builds the single reusable input dialog. It is shown only from onClick, and its done button
 * drives every conversion.
 */
private void showInputDialog(){

    inputDialog = new Dialog(this);
    inputDialog.setContentView(R.layout.user_input_dialoge);
    final EditText input = (EditText) inputDialog.findViewById(R.id.input_value);

    inputDialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                // Double.parseDouble trims whitespace and accepts forms like 1e3, NaN or Infinity.
                // Empty text or any other text throws, so no field changes.
                inputValue = Double.parseDouble(input.getText().toString());
                dispatchInput(inputValue);
            }
            catch (NumberFormatException e) {
                inputValue=0;

            }
            // These run whether or not parsing succeeded, so the next tap opens an empty dialog.
            input.getText().clear();
            inputDialog.dismiss();
        }
    });

}

/**
 * Rounds to at most two fraction digits (half-even by default) and drops trailing zeros. The #
 * integer digits do not cap the integer part, so 123456.789 prints as 123456.79 and 0.004 prints
 * as 0.
 */
final DecimalFormat decimalFormat = new DecimalFormat("###.##");

/**
 * Echoes the input to field 1 and writes the other five with String.valueOf, so they keep full
 * double precision instead of the rounded form the other converters use. Entering 2 shows 2.0 here
 * and 200000.0 in field 4.
 */
private void convertFromField1(double value){

    valueField1.setText(String.valueOf(value));
    result1 = value* 0.1019716;
    result2 = value* 101.9716213;
    result3 = value* 100000;
    result4 = value* 0.22480894387;
    result5 = value* 3.5969431019;

    valueField2.setText(String.valueOf(result1));
    valueField3.setText(String.valueOf(result2));
    valueField4.setText(String.valueOf(result3));
    valueField5.setText(String.valueOf(result4));
    valueField6.setText(String.valueOf(result5));
}


/**
 * Multiplies the entry by five factors and writes the formatted results to the other fields.
 * Entering 2 shows 2.0 in field 2, 19.61 in field 1 (2 × 9.806652048217 ≈ 19.6133) and 1961330.41
 * in field 4.
 */
private void convertFromField2(double value){

    valueField2.setText(String.valueOf(value));
    result1 = value* 9.806652048217;
    result2 = value* 1000.000208882;
    result3 = value* 980665.2048217;
    result4 = value* 2.20462308986;
    result5 = value* 35.27396943757;

    valueField1.setText(decimalFormat.format(result1));
    valueField3.setText(decimalFormat.format(result2));
    valueField4.setText(decimalFormat.format(result3));
    valueField5.setText(decimalFormat.format(result4));
    valueField6.setText(decimalFormat.format(result5));
}

private void convertFromField3(double value){

    valueField3.setText(String.valueOf(value));
    result1 = value* 0.009806649999788;
    result2 = value* 0.0009999997911184;
    result3 = value* 980.6649999788;
    result4 = value* 0.002204622629355;
    result5 = value* 0.03527396206948;

    valueField1.setText(decimalFormat.format(result1));
    valueField2.setText(decimalFormat.format(result2));
    valueField4.setText(decimalFormat.format(result3));
    valueField5.setText(decimalFormat.format(result4));
    valueField6.setText(decimalFormat.format(result5));
}

/**
 * Small results can round away: entering 1 gives 0.00001 for field 1, which prints as 0.
 */
private void convertFromField4(double value){

    valueField4.setText(String.valueOf(value));
    result1 = value* 0.00001;
    result2 = value* 0.000001019716;
    result3 = value* 0.001019716213;
    result4 = value* 0.0000022480894387;
    result5 = value* 0.000035969431019;

    valueField1.setText(decimalFormat.format(result1));
    valueField2.setText(decimalFormat.format(result2));
    valueField3.setText(decimalFormat.format(result3));
    valueField5.setText(decimalFormat.format(result4));
    valueField6.setText(decimalFormat.format(result5));
}

private void convertFromField5(double value){

    valueField5.setText(String.valueOf(value));
    result1 = value* 4.448221600019;
    result2 = value* 0.4535922737085;
    result3 = value* 453.5923684556;
    result4 = value* 444822.1600019;
    result5 = value* 15.99999999991;

    valueField1.setText(decimalFormat.format(result1));
    valueField2.setText(decimalFormat.format(result2));
    valueField3.setText(decimalFormat.format(result3));
    valueField4.setText(decimalFormat.format(result4));
    valueField6.setText(decimalFormat.format(result5));
}

private void convertFromField6(double value){

    valueField6.setText(String.valueOf(value));
    result1 = value* 0.2780138500027;
    result2 = value* 0.02834951710694;
    result3 = value* 28.34952302863;
    result4 = value* 27801.38500027;
    result5 = value* 0.06250000000035;

    valueField1.setText(decimalFormat.format(result1));
    valueField2.setText(decimalFormat.format(result2));
    valueField3.setText(decimalFormat.format(result3));
    valueField4.setText(decimalFormat.format(result4));
    valueField5.setText(decimalFormat.format(result5));
}

/**
 * Picks the converter from selectedFieldId. An id outside the six cases leaves every field
 * untouched.
 */
private void dispatchInput(double value) {
    switch (selectedFieldId) {
        case R.id.editText_force1: {
            convertFromField1(value);
            break;
        }
        case R.id.editText_force2: {
            convertFromField2(value);
            break;
        }
        case R.id.editText_force3: {
            convertFromField3(value);
            break;
        }
        case R.id.editText_force4: {
            convertFromField4(value);
            break;
        }
        case R.id.editText_force5: {
            convertFromField5(value);
            break;
        }
        case R.id.editText_force6: {
            convertFromField6(value);
            break;
        }
    }
}

@Override
public void onClick(View v) {
    // The id is stored, not passed on, because the dialog's done handler runs later and reads it
    // from this field.
    selectedFieldId = v.getId();

    // Show the dialog
    inputDialog.show();
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.clear_menu, menu);
    // clear_menu is inflated first, so index 1 below is the like item only while clear_menu adds
    // exactly one item.
    getMenuInflater().inflate(R.menu.like_menu, menu);

    // fav 0, or no fav at all, shows the outline icon. fav 1 sets the flag and shows the filled
    // icon unless flag was saved false. Any other stored number leaves the icon as inflated.
    if(prefs.getInt("fav", 0) == 0){
        menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
    }
    else if (prefs.getInt("fav", 0) == 1){
        favoriteFlag[0] = true;
        boolean b = prefs.getBoolean("flag",true); //writing true means default value is true. You can put false also
        if(b)
            menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
    }
    return true;
}


@Override
public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    //noinspection SimplifiableIfStatement
    if (id == R.id.action_like) {
        // Turning off: stores fav 0 and flag false, shows the outline icon and deletes the
        // favorite by the catalog title at index 17.
        if(favoriteFlag[0] == true){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fav", 0);
            favoriteFlag[0] = false;
            editor.putBoolean("flag",false);
            editor.apply();
            item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
            favorites.deleteFavorite(CalculatorCatalog.titles[17]);
            favoriteFlag[0] = false;

        }
        else{
            // Turning on: stores fav 1 and flag true, then saves the catalog title, category and
            // icon at index 17 as a favorite.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fav", 1);
            favoriteFlag[0] = true;

            editor.putBoolean("flag",true);
            editor.apply();
            item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);
            Bitmap bitmap;
            bitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[17]);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect; the bytes go to
            // insertFavorite.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            favorites.insertFavorite(CalculatorCatalog.titles[17], CalculatorCatalog.categories[17], stream.toByteArray());
            favoriteFlag[0] = true;
        }
    }
    else if(id == R.id.action_clear){
        // A new confirmation dialog is built each time clear is chosen. Its clear button blanks
        // all six fields and its no button only dismisses.
        clearDialog = new Dialog(Unit_Force.this);
        clearDialog.setContentView(R.layout.clear_data_dialoge);
        clearDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueField1.setText("");
                valueField2.setText("");
                valueField3.setText("");
                valueField4.setText("");
                valueField5.setText("");
                valueField6.setText("");
                clearDialog.dismiss();
            }
        });
        clearDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog.dismiss();
            }
        });

        clearDialog.show();
        return true;
    }
    else if(id==android.R.id.home){
        finish();
        return true;
    }

    // Any other item falls back to the default handling.
    return super.onOptionsItemSelected(item);
}
}
