/*
 * Converts between Arabic integers and Roman numerals in two tappable fields, and keeps a
 * favourite toggle for this screen. Tapping a field records its id in selectedId and shows a
 * prebuilt dialog. The dialog's Done handler passes the typed value to onArabicInput or
 * onRomanInput, which act only when selectedId matches the right field, and then to convertToRoman
 * or convertToArabic, which fill both fields. onCreate must build both dialogs before any tap,
 * since onClick only shows them. Favourite state lives in the SharedPreferences keys "fav" and
 * "flag" and in favouriteFlag, and toggling the like item mirrors it into FavoriteDatabase.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;

import beldalor.allcalculator.BasicCalculator;
import beldalor.allcalculator.CalculatorCatalog;
import beldalor.allcalculator.FavoriteDatabase;
import beldalor.allcalculator.R;

public class Unit_RomanNumerals extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    EditText arabicField, romanField;
    Dialog numberDialog, stringDialog, clearDialog;
    int numberInput;
    FloatingActionButton fab;
    int selectedId;
    /**
     * Single shared favourite state: it starts false, onCreateOptionsMenu sets it true when the
     * stored "fav" is 1, and each tap on the like item flips it.
     */
    private boolean[] favouriteFlag = {false};
    private SharedPreferences prefs;
    FavoriteDatabase favouriteManager;
    String stringInput;

    /**
     * Runs only when the Arabic field was the one tapped; any other selectedId leaves both fields
     * untouched.
     */
    private void onArabicInput(int input){
        switch (selectedId){
            case R.id.editText_roman1:
                convertToRoman(input);
                break;
        }
    }

    /**
     * Runs only when the Roman field was the one tapped, so a stale selectedId cannot send text to
     * the wrong converter.
     */
    private void onRomanInput(String input){
        switch (selectedId){
            case R.id.editText_roman2:
                convertToArabic(input);
                break;
        }
    }

    /**
     * Echoes the number into the Arabic field, then builds the numeral one decimal digit at a time
     * from four lookup tables indexed by that digit.
     */
    private void convertToRoman(int number) {
        arabicField.setText(String.valueOf(number));
        String thousands[] = {"", "M", "MM", "MMM"};
        String hundreds[] = {"", "C", "CC", "CCC", "CD", "D", "DC", "DCC","DCCC", "CM"};
        String tens[] = {"", "X", "XX", "XXX", "XL", "L", "LX", "LXX", "LXXX", "XC"};
        String ones[] = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        // The thousands table has four entries, so only values up to 3999 can be indexed; larger
        // values only raise a toast and leave the Roman field as it was.
        if (number < 4000){
            // Example 1994: t=1, h=9, te=9, o=4, giving M + CM + XC + IV = MCMXCIV.
            int t = number / 1000;
            int h = (number / 100) % 10;
            int te = (number / 10) % 10;
            int o = number % 10;

            String output = thousands[t] + hundreds[h] + tens[te] +
                    ones[o];

            romanField.setText(String.valueOf(output));
        }

        else {
            Toast.makeText(getApplicationContext(), "Less than 4000", Toast.LENGTH_SHORT).show();
        }
    }

    public static int addOrSubtract(int num, int lastNum, int total){
        if(lastNum > num)
            return total - num;
        else
            return total + num;
    }

    /**
     * Scans the upper-cased input from its last character to its first, with lastNum holding the
     * value of the symbol just to the right. Example MCMXCIV: V 5, I 4, C 104, X 94, M 1094, C
     * 994, M 1994. An empty string gives 0, and characters other than the seven numeral letters
     * are skipped without changing lastNum.
     */
    public static Integer romanToArabic(String input) {
        // Upper-casing lets lower-case input such as "xiv" match the switch cases.
        String romanNumeral = input.toUpperCase();
        int result = 0;
        int lastNum = 0;
        int len = romanNumeral.length() - 1; //length of the input string minus one (for array index purposes)

        for (int i = len; i >= 0; i--) {
            char c = romanNumeral.charAt(i);

            switch (c) {

                case 'I':
                    result = addOrSubtract(1, lastNum, result);
                    lastNum = 1;
                    break;

                case 'V':
                    result = addOrSubtract(5, lastNum, result);
                    lastNum = 5;
                    break;

                case 'X':
                    result = addOrSubtract(10, lastNum, result);
                    lastNum = 10;
                    break;

                case 'L':
                    result = addOrSubtract(50, lastNum, result);
                    lastNum = 50;
                    break;
                case 'C':
                    result = addOrSubtract(100, lastNum, result);
                    lastNum = 100;
                    break;

                case 'D':
                    result = addOrSubtract(500, lastNum, result);
                    lastNum = 500;
                    break;

                case 'M':
                    result = addOrSubtract(1000, lastNum, result);
                    lastNum = 1000;
                    break;
            }
        }
        return result;
    }

    /**
     * Echoes the typed text into the Roman field before writing the parsed value to the Arabic
     * field.
     */
    private void convertToArabic(String input) {
        romanField.setText(String.valueOf(input));
        Integer output = romanToArabic(input);
        arabicField.setText(String.valueOf(output));
    }

    /**
     * Builds the dialog that takes a number from the user.
     */
    private void showNumberInputDialog() {

        // Built once from onCreate and reused on every tap; only onClick shows it.
        numberDialog = new Dialog(this);
        numberDialog.setContentView(R.layout.user_input_dialoge);
        final EditText input = (EditText) numberDialog.findViewById(R.id.input_value);
        View done = numberDialog.findViewById(R.id.done);

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Integer.parseInt rejects empty text and decimals such as "3.5"; in that case
                    // numberInput becomes 0 and no conversion runs.
                    numberInput = Integer.parseInt(input.getText().toString());
                    onArabicInput(numberInput);
                } catch (NumberFormatException e) {
                    numberInput = 0;
                }
                // The input is cleared on both paths so the reused dialog opens empty next time.
                input.getText().clear();
                numberDialog.dismiss();
            }
        });
    }

    /**
     * Builds the dialog that takes a string from the user.
     */
    private void showStringInputDialog() {

        stringDialog = new Dialog(this);
        stringDialog.setContentView(R.layout.user_stringinput_dialog);
        final EditText input = (EditText) stringDialog.findViewById(R.id.input_value_string);
        View done = stringDialog.findViewById(R.id.done);

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Any text is accepted here; romanToArabic decides what it is worth.
                    stringInput = input.getText().toString();
                    onRomanInput(stringInput);
                } catch (NumberFormatException e) {
                    stringInput = "";
                }
                input.getText().clear();
                stringDialog.dismiss();
            }
        });
    }

    /**
     * Shows the input dialog that matches the tapped field.
     */
    @Override
    public void onClick(View view) {
        // selectedId must be stored before the dialog opens, since the Done handlers read it later
        // to choose the conversion.
        selectedId = view.getId();
        if (selectedId == R.id.editText_roman1){
            numberDialog.show();
        }
        if (selectedId == R.id.editText_roman2){
            stringDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__roman_numerals);
        favouriteManager = new FavoriteDatabase(getApplicationContext());
        // Preferences file for this screen; its keys "fav" and "flag" hold the favourite state
        // across launches.
        prefs = getSharedPreferences("isFavouriteRomanNumerals", MODE_PRIVATE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        arabicField = (EditText) findViewById(R.id.editText_roman1);
        romanField = (EditText) findViewById(R.id.editText_roman2);

        arabicField.setOnClickListener(this);
        romanField.setOnClickListener(this);

        toolbar.setTitle("Roman Numerals");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Unit_RomanNumerals.this, BasicCalculator.class));
            }
        });
        // Both dialogs must exist before a field can be tapped, because onClick calls show on them
        // without checking.
        showNumberInputDialog();
        showStringInputDialog();
    }

    /**
     * Inflates the like and clear option items and sets the like icon
     * from the stored favourite state.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        // The like icon is addressed below as menu item 1, which depends on clear_menu being
        // inflated before like_menu.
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

        switch (id){
            case R.id.action_like:
                // Toggles on the in-memory flag rather than re-reading preferences, so
                // favouriteFlag must match what onCreateOptionsMenu loaded.
                if (favouriteFlag[0]) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fav", 0);
                    favouriteFlag[0] = false;
                    editor.putBoolean("flag", false);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                    // Removes the entry by title. Index 20 is used for titles, categories and
                    // iconIds alike, so those three arrays must stay aligned.
                    favouriteManager.deleteFavorite(CalculatorCatalog.titles[20]);
                    favouriteFlag[0] = false;
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fav", 1);
                    favouriteFlag[0] = true;
                    editor.putBoolean("flag", true);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                    // The catalog icon is decoded and compressed to PNG bytes so that
                    // FavoriteDatabase stores the image alongside the title and category.
                    Bitmap bm = BitmapFactory.decodeResource(getResources(),
                            CalculatorCatalog.iconIds[20]);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    favouriteManager.insertFavorite(CalculatorCatalog.titles[20],
                            CalculatorCatalog.categories[20], byteArray);
                    favouriteFlag[0] = true;
                }
                // Uses break rather than return, so this case ends with the superclass result.
                break;
            case R.id.action_clear:
                // A new clear dialog is built on each selection; Clear empties both fields, and No
                // only dismisses the dialog.
                clearDialog = new Dialog(this);
                clearDialog.setContentView(R.layout.clear_data_dialoge);
                View btnClear = clearDialog.findViewById(R.id.clear);
                btnClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        arabicField.setText("");
                        romanField.setText("");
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
