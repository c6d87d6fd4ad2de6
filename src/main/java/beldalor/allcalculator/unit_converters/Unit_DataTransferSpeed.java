/*
 * Lets the user enter a data transfer speed in any one of ten byte or bit units and shows the
 * value converted into the other fields. Tapping a field stores its view id and opens one shared
 * input dialog. The dialog's Done button parses the number and passes it through
 * convertFromSelected to the matching setFrom method, which writes the raw value into the tapped
 * field and formatted results into the others. showInputDialog must run in onCreate before any
 * field can be tapped, because onClick only shows a dialog it expects to exist. The menu adds a
 * clear-all dialog and a favourite toggle, stored both in SharedPreferences and in
 * FavoriteDatabase under catalog index 15; the floating button opens BasicCalculator.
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

public class Unit_DataTransferSpeed extends AppCompatActivity implements View.OnClickListener {
    /**
     * Declared in the same order as the layout ids editText_data1 to editText_data10: bytes,
     * kilobytes, megabytes, gigabytes, terabytes, then bits to terabits.
     */
    EditText bytesField, kilobytesField, megabytesField, gigabytesField, terabytesField, bitsField, kilobitsField, megabitsField, gigabitsField, terabitsField;
    /**
     * Scratch results that each setFrom method overwrites before formatting them into the fields;
     * inputValue holds the last number typed into the dialog.
     */
    double bytesValue, kilobytesValue, megabytesValue, gigabytesValue, terabytesValue, bitsValue, kilobitsValue, megabitsValue, gigabitsValue, terabitsValue,inputValue;
    /**
     * At most two fraction digits and no grouping, so a tiny result such as 1 byte in terabytes
     * (1e-12) shows as "0". Rounding is half-even, so 0.008 becomes "0.01". The decimal separator
     * follows the default locale.
     */
    final DecimalFormat formatter = new DecimalFormat("###.##");
    /**
     * Written by onClick and read by convertFromSelected when Done is pressed; it decides which
     * unit the typed number is in.
     */
    int selectedViewId;
    Dialog inputDialog,clearDialog;
    Toolbar toolbar;
    FloatingActionButton calculatorFab;
    FavoriteDatabase favouriteStore;
    /**
     * A one-element array, so the flag can be changed in place; it mirrors the "fav" preference
     * while the activity is alive.
     */
    private boolean[] favouriteFlag = {false};
    /**
     * A private preferences file for this converter only, holding an int "fav" (0 or 1) and a
     * boolean "flag".
     */
    private SharedPreferences favouritePrefs;
    
    @Override
    public void onClick(View v) {
        // Only the id is kept here; the conversion happens later, when the dialog's Done button
        // fires.
        selectedViewId = v.getId();
        inputDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__data_transfer_speed);

        favouriteStore = new FavoriteDatabase(getApplicationContext());
        // Read in onCreateOptionsMenu to pick the heart icon, and written in onOptionsItemSelected
        // when the toggle is tapped.
        favouritePrefs = getSharedPreferences("isFavouriteDataTransfer",MODE_PRIVATE);

        toolbar = findViewById(R.id.toolbar);
        calculatorFab = findViewById(R.id.fab);
        bytesField = findViewById(R.id.editText_data1);
        kilobytesField = findViewById(R.id.editText_data2);
        megabytesField = findViewById(R.id.editText_data3);
        gigabytesField = findViewById(R.id.editText_data4);
        terabytesField = findViewById(R.id.editText_data5);
        bitsField = findViewById(R.id.editText_data6);
        kilobitsField = findViewById(R.id.editText_data7);
        megabitsField = findViewById(R.id.editText_data8);
        gigabitsField = findViewById(R.id.editText_data9);
        terabitsField = findViewById(R.id.editText_data10);

        // All ten fields share this activity as their click listener, so onClick tells them apart
        // only by view id.
        bytesField.setOnClickListener(this);
        kilobytesField.setOnClickListener(this);
        megabytesField.setOnClickListener(this);
        gigabytesField.setOnClickListener(this);
        terabytesField.setOnClickListener(this);
        bitsField.setOnClickListener(this);
        kilobitsField.setOnClickListener(this);
        megabitsField.setOnClickListener(this);
        gigabitsField.setOnClickListener(this);
        terabitsField.setOnClickListener(this);

        toolbar.setTitle("Data Transfer Speed");
        setSupportActionBar(toolbar);
        //Display home as up enabled
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        calculatorFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calculator_intent = new Intent(Unit_DataTransferSpeed.this, BasicCalculator.class);
                startActivity(calculator_intent);
            }
        });

        // Builds inputDialog and wires its Done button once, so each later field tap just shows
        // the same dialog again.
        showInputDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // The inflation order sets the item indices: clear_menu's item comes first, so
            // like_menu's toggle sits at index 1.
            getMenuInflater().inflate(R.menu.clear_menu,menu);
            getMenuInflater().inflate(R.menu.like_menu,menu);

        // item 1 is the favourite toggle from like_menu
        if(favouritePrefs.getInt("fav",0) == 0){
            menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if(favouritePrefs.getInt("fav",0) == 1) {
            // Restores the in-memory toggle from the saved preference, so the first tap after a
            // restart removes the favourite instead of adding it again.
            favouriteFlag[0] = true;
            // The filled icon is shown only when "flag" is also true; a missing "flag" key counts
            // as true.
            if(favouritePrefs.getBoolean("flag",true))
                menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_like) {
            // When the flag is set, the tap removes the favourite; otherwise it adds one. Each
            // branch updates the preferences, the flag and the icon before touching the database.
            if(favouriteFlag[0]) {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav",0);
                favouriteFlag[0] = false;
                editor.putBoolean("flag",false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));

                // The favourite row is found by the catalog title at index 15, the entry this
                // converter uses in CalculatorCatalog's parallel arrays.
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[15]);
                favouriteFlag[0] = false;

            } else {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav",1);
                favouriteFlag[0] = true;
                editor.putBoolean("flag",true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                // The catalog icon is decoded to a bitmap and compressed to PNG bytes, so the
                // favourites list can store the image as a blob. PNG is lossless, so the quality
                // value of 100 has no effect.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[15]);
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, blob);

                // Title, category and icon all come from index 15 of the same catalog arrays,
                // keeping the stored row consistent with the removal by title above.
                favouriteStore.insertFavorite(CalculatorCatalog.titles[15], CalculatorCatalog.categories[15], blob.toByteArray());
                favouriteFlag[0] = true;
            }
        }

        if (id == R.id.action_clear) {
            // A new confirmation dialog is built on each tap of the clear item. Only its clear
            // button empties all ten fields, and both buttons dismiss it.
            clearDialog = new Dialog(this);
            clearDialog.setContentView(R.layout.clear_data_dialoge);

            clearDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bytesField.setText("");
                    kilobytesField.setText("");
                    megabytesField.setText("");
                    gigabytesField.setText("");
                    terabytesField.setText("");
                    bitsField.setText("");
                    kilobitsField.setText("");
                    megabitsField.setText("");
                    gigabitsField.setText("");
                    terabitsField.setText("");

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

        // The up arrow enabled in onCreate closes this screen instead of going to a parent
        // activity.
        if(item.getItemId() == android.R.id.home) {
            Unit_DataTransferSpeed.this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Converts from bits using decimal prefixes: 1 bit is 1/8 byte, and each k, M, G or T step is
     * a factor of 1000. For example, 8000 bits gives 1000 bytes and 1 kilobyte. The raw input goes
     * into the bits field through String.valueOf, so it can show as "8000.0", or in E notation
     * from 1e7 upward.
     */
    private void setFromBits(double val){
        bitsField.setText(String.valueOf(val));

        // 0.125 is 1/8, since 8 bits make a byte; the larger byte units divide this by a further
        // 1000 per prefix.
        bytesValue= (0.125) * val;
        kilobytesValue = 0.000125 * val;
        megabytesValue = 0.000000125 * val;
        gigabytesValue = 0.000000000125 * val;
        terabytesValue = 0.000000000000125 * val;

        kilobitsValue = 0.001 * val;
        megabitsValue = 0.000001 * val;
        gigabitsValue = 0.000000001 * val;
        terabitsValue = 0.000000000001 * val;

        bytesField.setText(formatter.format(bytesValue));
        kilobytesField.setText(formatter.format(kilobytesValue));
        megabytesField.setText(formatter.format(megabytesValue));
        gigabytesField.setText(formatter.format(gigabytesValue));
        terabytesField.setText(formatter.format(terabytesValue));

        kilobitsField.setText(formatter.format(kilobitsValue));
        megabitsField.setText(formatter.format(megabitsValue));
        gigabitsField.setText(formatter.format(gigabitsValue));
        terabitsField.setText(formatter.format(terabitsValue));
    }

    /**
     * Converts from bytes: one byte is 8 bits, and each prefix divides by 1000. For example, 1
     * byte gives bits "8", kilobits 0.008 shown as "0.01", and kilobytes 0.001 shown as "0".
     * bytesValue itself is not assigned here, because the bytes field gets the raw input instead.
     */
    private void setFromBytes(double val){
        bytesField.setText(String.valueOf(val));

        kilobytesValue = 0.001 * val;
        megabytesValue = 0.000001 * val;
        gigabytesValue = 0.000000001 * val;
        terabytesValue = 0.000000000001 * val;
        // Multiplying by 8 turns bytes into bits, and the bit prefixes below are that factor
        // divided by 1000 per step, for example 0.008 for kilobits.
        bitsValue = 8 * val;
        kilobitsValue = 0.008 * val;

        megabitsValue = 0.000008 * val;
        gigabitsValue = 0.000000008 * val;
        terabitsValue = 0.000000000008 * val;

        kilobytesField.setText(formatter.format(kilobytesValue));
        megabytesField.setText(formatter.format(megabytesValue));
        gigabytesField.setText(formatter.format(gigabytesValue));
        terabytesField.setText(formatter.format(terabytesValue));
        bitsField.setText(formatter.format(bitsValue));
        kilobitsField.setText(formatter.format(kilobitsValue));
        megabitsField.setText(formatter.format(megabitsValue));
        gigabitsField.setText(formatter.format(gigabitsValue));
        terabitsField.setText(formatter.format(terabitsValue));

    }

    /**
     * Dispatches on the id saved by onClick. An id that matches no case, including the initial 0,
     * leaves every field unchanged.
     */
    private void convertFromSelected(double value) {
        switch (selectedViewId) {
            case R.id.editText_data1:
                //from bytes
                setFromBytes(value);
                break;
            case R.id.editText_data2:
                //from kilobytes
                setFromKilobytes(value);
                break;
            case R.id.editText_data3:
                //from megabytes
                setFromMegabytes(value);
                break;
            case R.id.editText_data4:
                //from Gigabytes
                setFromGigabytes(value);
                break;
            case R.id.editText_data5:
                //from terabytes
                setFromTerabytes(value);
                break;
            case R.id.editText_data6:
                //from bits
                setFromBits(value);
                break;
            case R.id.editText_data7:
                //from kilobits;
                setFromKilobits(value);
                break;
            case R.id.editText_data8:
                //from megabits
                setFromMegabits(value);
                break;
            case R.id.editText_data9:
                //from gigabits
                setFromGigabits(value);
                break;
            case R.id.editText_data10:
                //from terabits
                setFromTerabits(value);
                break;
        }
    }

    /**
     * The byte factors come from 1 gigabit = 1e9 bits / 8 = 125,000,000 bytes; this fits in an int
     * literal, and multiplying by the double val gives a double result.
     */
    private void setFromGigabits(double val){
        gigabitsField.setText(String.valueOf(val));

        bytesValue= 125000000 * val;
        kilobytesValue = 125000 * val;
        megabytesValue = 125 * val;
        gigabytesValue = 0.125 * val;
        terabytesValue = 0.000125 * val;

        kilobitsValue = 1000000000 * val;
        megabitsValue = 1000000 * val;
        gigabitsValue = 1000 * val;
        terabitsValue = 0.001 * val;

        bytesField.setText(formatter.format(bytesValue));

        kilobytesField.setText(formatter.format(kilobytesValue));
        megabytesField.setText(formatter.format(megabytesValue));
        gigabytesField.setText(formatter.format(gigabytesValue));
        terabytesField.setText(formatter.format(terabytesValue));

        bitsField.setText(formatter.format(kilobitsValue));
        kilobitsField.setText(formatter.format(megabitsValue));
        megabitsField.setText(formatter.format(gigabitsValue));
        terabitsField.setText(formatter.format(terabitsValue));

    }

    /**
     * The byte factors follow from 1 gigabyte = 1e9 bytes, and the bit factors from 8 bits per
     * byte.
     */
    private void setFromGigabytes(double val){
        gigabytesField.setText(String.valueOf(val));

        bytesValue= 1000000000 * val;
        kilobytesValue = 1000000 * val;
        megabytesValue = 1000 * val;
        gigabytesValue = 0.001 * val;

        // The L suffix is needed because 8,000,000,000 is above the int maximum of 2,147,483,647,
        // so an int literal would not compile.
        bitsValue = 8000000000L * val;
        kilobitsValue = 8000000 * val;
        megabitsValue = 8000 * val;
        gigabitsValue = 8 * val;
        terabitsValue = 0.008 * val;

        bytesField.setText(formatter.format(bytesValue));

        kilobytesField.setText(formatter.format(kilobytesValue));
        megabytesField.setText(formatter.format(megabytesValue));
        terabytesField.setText(formatter.format(gigabytesValue));

        bitsField.setText(formatter.format(bitsValue));
        kilobitsField.setText(formatter.format(kilobitsValue));
        megabitsField.setText(formatter.format(megabitsValue));
        gigabitsField.setText(formatter.format(gigabitsValue));
        terabitsField.setText(formatter.format(terabitsValue));

    }

    /**
     * Converts from kilobits: 1000 bits per kilobit and 8 bits per byte give 125 bytes per
     * kilobit. For example, 2 kilobits gives 250 bytes, 2000 bits and 0.25 kilobytes.
     * kilobitsValue is not assigned, because that field gets the raw input.
     */
    private void setFromKilobits(double val){
        kilobitsField.setText(String.valueOf(val));

        bytesValue= 125 * val;
        kilobytesValue = 0.125 * val;
        megabytesValue = 0.000125 * val;
        gigabytesValue = 0.000000125 * val;
        terabytesValue = 0.000000000125 * val;

        bitsValue = 1000 * val;
        megabitsValue = 0.001 * val;
        gigabitsValue = 0.000001 * val;
        terabitsValue = 0.000000001 * val;

        bytesField.setText(formatter.format(bytesValue));

        kilobytesField.setText(formatter.format(kilobytesValue));
        megabytesField.setText(formatter.format(megabytesValue));
        gigabytesField.setText(formatter.format(gigabytesValue));
        terabytesField.setText(formatter.format(terabytesValue));

        bitsField.setText(formatter.format(bitsValue));
        megabitsField.setText(formatter.format(megabitsValue));
        gigabitsField.setText(formatter.format(gigabitsValue));
        terabitsField.setText(formatter.format(terabitsValue));
    }

    /**
     * The bytes factor is 1000 per kilobyte, so an input of 1.5 gives 1500 bytes in the bytes
     * field.
     */
    private void setFromKilobytes(double val){
        kilobytesField.setText(String.valueOf(val));

        bytesValue= 1000 * val;
        kilobytesValue = 0.001 * val;
        megabytesValue = 0.000001 * val;
        gigabytesValue = 0.000000001 * val;
        terabytesValue = 8000 * val;
        bitsValue = 8 * val;
        kilobitsValue = 0.008 * val;

        megabitsValue = 0.000008 * val;
        gigabitsValue = 0.000000008 * val;

        bytesField.setText(formatter.format(bytesValue));
        megabytesField.setText(formatter.format(kilobytesValue));
        gigabytesField.setText(formatter.format(megabytesValue));
        terabytesField.setText(formatter.format(gigabytesValue));
        bitsField.setText(formatter.format(terabytesValue));
        kilobitsField.setText(formatter.format(bitsValue));
        megabitsField.setText(formatter.format(kilobitsValue));
        gigabitsField.setText(formatter.format(megabitsValue));
        terabitsField.setText(formatter.format(gigabitsValue));
    }

    /**
     * 1 megabit is 1e6 bits / 8 = 125,000 bytes; the kilobyte and megabyte factors divide that by
     * 1000 each, giving 125 and 0.125.
     */
    private void setFromMegabits(double val){
        megabitsField.setText(String.valueOf(val));

        bytesValue= 125000 * val;
        kilobytesValue = 125 * val;
        megabytesValue = 0.125 * val;
        gigabytesValue = 0.000125 * val;
        terabytesValue = 0.000000125 * val;

        kilobitsValue = 1000000 * val;
        megabitsValue = 1000 * val;
        gigabitsValue = 0.001 * val;
        terabitsValue = 0.000001 * val;

        bytesField.setText(formatter.format(bytesValue));

        kilobytesField.setText(formatter.format(kilobytesValue));
        megabytesField.setText(formatter.format(megabytesValue));
        gigabytesField.setText(formatter.format(gigabytesValue));
        terabytesField.setText(formatter.format(terabytesValue));

        bitsField.setText(formatter.format(kilobitsValue));
        kilobitsField.setText(formatter.format(megabitsValue));
        gigabitsField.setText(formatter.format(gigabitsValue));
        terabitsField.setText(formatter.format(terabitsValue));
    }

    /**
     * 1 megabyte is 1e6 bytes, so the bytes factor is 1,000,000 and each larger byte unit divides
     * by a further 1000.
     */
    private void setFromMegabytes(double val){
        megabytesField.setText(String.valueOf(val));

        bytesValue= 1000000 * val;
        kilobytesValue = 1000 * val;
        megabytesValue = 0.001 * val;
        gigabytesValue = 0.000001 * val;
        terabytesValue = 8000000 * val;
        bitsValue = 8000L * val;
        kilobitsValue = 8 * val;

        megabitsValue = 0.008 * val;
        terabitsValue = 0.000008 * val;

        bytesField.setText(formatter.format(bytesValue));
        kilobytesField.setText(formatter.format(kilobytesValue));
        gigabytesField.setText(formatter.format(megabytesValue));
        terabytesField.setText(formatter.format(gigabytesValue));
        bitsField.setText(formatter.format(terabytesValue));
        kilobitsField.setText(formatter.format(bitsValue));
        megabitsField.setText(formatter.format(kilobitsValue));
        gigabitsField.setText(formatter.format(megabitsValue));
        terabitsField.setText(formatter.format(terabitsValue));
    }

    /**
     * Builds the shared input dialog once and keeps it in inputDialog. The Done listener captures
     * inputField, so the same text box is reused and emptied after every entry.
     */
    private void showInputDialog() {
        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.user_input_dialoge);
        EditText inputField = inputDialog.findViewById(R.id.input_value);
        inputDialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Double.parseDouble throws NumberFormatException for empty or non-numeric
                    // text; in that case convertFromSelected is skipped, and the fields keep their
                    // old values.
                    inputValue = Double.parseDouble(inputField.getText().toString());
                    convertFromSelected(inputValue);
                } catch (NumberFormatException e) {
                    inputValue = 0;
                }
                // Runs after both success and failure, so the dialog always reopens empty on the
                // next field tap.
                inputField.getText().clear();
                inputDialog.dismiss();
            }
        });
    }

    /**
     * 1 terabit is 1e12 bits / 8 = 125,000,000,000 bytes. Both this factor and 1e12 exceed the int
     * range, so both literals need the L suffix.
     */
    private void setFromTerabits(double val){
        terabitsField.setText(String.valueOf(val));

        bytesValue= 125000000000L * val;
        kilobytesValue = 125000000 * val;
        megabytesValue = 125000 * val;
        gigabytesValue = 125 * val;
        terabytesValue = 0.125 * val;

        kilobitsValue = 1000000000000L * val;
        megabitsValue = 1000000000 * val;
        gigabitsValue = 1000000 * val;
        terabitsValue = 1000 * val;

        bytesField.setText(formatter.format(bytesValue));
        kilobytesField.setText(formatter.format(kilobytesValue));
        megabytesField.setText(formatter.format(megabytesValue));

        gigabytesField.setText(formatter.format(gigabytesValue));
        terabytesField.setText(formatter.format(terabytesValue));
        bitsField.setText(formatter.format(kilobitsValue));

        kilobitsField.setText(formatter.format(megabitsValue));
        megabitsField.setText(formatter.format(gigabitsValue));
        gigabitsField.setText(formatter.format(terabitsValue));
    }

    /**
     * Converts from terabytes with 1e12 bytes per terabyte and 8 bits per byte. For example, 0.5
     * gives 500,000,000,000 bytes and 4 terabits. The kilobytes factor of 1e9 still fits in an
     * int, while the factors of 8e9 and above need L. terabytesValue is not assigned, because that
     * field gets the raw input.
     */
    private void setFromTerabytes(double val){
        terabytesField.setText(String.valueOf(val));

        bytesValue= 1000000000000L * val;
        kilobytesValue = 1000000000 * val;
        megabytesValue = 1000000 * val;
        gigabytesValue = 1000 * val;

        bitsValue = 8000000000000L * val;
        kilobitsValue = 8000000000L * val;
        megabitsValue = 8000000 * val;
        gigabitsValue = 8000 * val;
        terabitsValue = 8 * val;

        bytesField.setText(formatter.format(bytesValue));

        kilobytesField.setText(formatter.format(kilobytesValue));
        megabytesField.setText(formatter.format(megabytesValue));
        gigabytesField.setText(formatter.format(gigabytesValue));

        bitsField.setText(formatter.format(bitsValue));
        kilobitsField.setText(formatter.format(kilobitsValue));
        megabitsField.setText(formatter.format(megabitsValue));
        gigabitsField.setText(formatter.format(gigabitsValue));
        terabitsField.setText(formatter.format(terabitsValue));

    }
}
