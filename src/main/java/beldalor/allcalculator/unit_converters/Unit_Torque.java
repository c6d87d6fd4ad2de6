/*
 * Converts a torque value between six linked text fields. Tapping a field records its view id and
 * opens a shared input dialog. The dialog's Done button parses the number and passes it to
 * convertByField, which picks the matching setFromTorque method. That method writes the raw value
 * back into the tapped field and fills the other five with the value times fixed factors,
 * formatted to at most two decimals. The options menu clears the fields, toggles a favourite kept
 * both in SharedPreferences and in FavoriteDatabase, or closes the screen, and a floating button
 * opens BasicCalculator.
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
 * The activity itself is the click listener for all six fields, so onClick tells them apart only
 * by view id.
 */
public class Unit_Torque extends AppCompatActivity  implements View.OnClickListener{
    FavoriteDatabase favouriteStore;
    private SharedPreferences favouritePrefs;
    /**
     * One-element array saying whether the screen is a favourite; it is set from the "fav"
     * preference in onCreateOptionsMenu and flipped by the like action.
     */
    private boolean favouriteFlag[] = { false};
    EditText torqueField1, torqueField2,torqueField3,torqueField4,torqueField5, torqueField6;
    Dialog  inputDialog,clearDialog;
    /**
     * Scratch results reused by every setFromTorque method, and the index does not name a target
     * field: in setFromTorque1, convertedValue1 is written to field 2.
     */
    double inputValue,convertedValue1,convertedValue2,convertedValue3,convertedValue4,convertedValue5;
    /**
     * Id of the field tapped last, which convertByField reads when Done is pressed, so it must be
     * set before the dialog shows.
     */
    int selectedFieldId;
    /**
     * Keeps at most two fraction digits and drops trailing zeros, so 1.355817952003 shows as
     * "1.36", 12.00000000033 as "12", and any result below 0.005 as "0".
     */
    final DecimalFormat decimalFormat=new DecimalFormat("###.##");
    Toolbar toolbar;
    FloatingActionButton fab;

    private void convertByField(double value){
        // An id that matches none of the cases does nothing and leaves all fields as they were.
        switch (selectedFieldId){
            case R.id.editText_torque1:
                setFromTorque1(value);
                break;
            case R.id.editText_torque2:
                setFromTorque2(value);
                break;
            case R.id.editText_torque3:
                setFromTorque3(value);
                break;
            case R.id.editText_torque4:
                setFromTorque4(value);
                break;
            case R.id.editText_torque5:
                setFromTorque5(value);
                break;
            case R.id.editText_torque6:
                setFromTorque6(value);
        }
    }

    private void setFromTorque5(double value) {
        // The tapped field gets the full Double string (100 becomes "100.0"), unlike the rounded
        // outputs. The factors here are small, so input 100 gives 0.001 for field 1, which formats
        // to "0".
        torqueField5.setText(value+"");
        convertedValue1=value* 0.00001;
        convertedValue2=value* 0.001;
        convertedValue3=value* 0.000001019716212978;
        convertedValue4=value*0.0000073756214728;
        convertedValue5=value*0.000088507457676;
        torqueField1.setText(decimalFormat.format(convertedValue1));
        torqueField2.setText(decimalFormat.format(convertedValue2));
        torqueField3.setText(decimalFormat.format(convertedValue3));
        torqueField4.setText(decimalFormat.format(convertedValue4));
        torqueField6.setText(decimalFormat.format(convertedValue5));
    }

    private void setFromTorque4(double value) {
        torqueField4.setText(value+"");
        // For value 1, field 1 shows "1.36", field 2 "135.58", field 3 "0.14", field 5 "135581.8"
        // and field 6 "12".
        convertedValue1=value* 1.355817952003;

        convertedValue2=value* 135.5817952003;
        convertedValue3=value*0.1382549547504;
        convertedValue4=value*135581.7952003;
        convertedValue5=value*12.00000000033;
        torqueField1.setText(decimalFormat.format(convertedValue1));
        torqueField2.setText(decimalFormat.format(convertedValue2));
        torqueField3.setText(decimalFormat.format(convertedValue3));
        torqueField5.setText(decimalFormat.format(convertedValue4));
        torqueField6.setText(decimalFormat.format(convertedValue5));
    }

    private void setFromTorque6(double value) {
        torqueField6.setText(value+"");
        convertedValue1=value*0.1129848293305;

        convertedValue2=value*11.29848293305;
        convertedValue3=value*0.01152124622889;
        // This field-4 factor is about 1/12, the reciprocal of the field-6 factor in
        // setFromTorque4, so entering 12 here shows "1" in field 4.
        convertedValue4=value*0.08333333333107;
        convertedValue5=value*11298.48293305;
        torqueField1.setText(decimalFormat.format(convertedValue1));
        torqueField2.setText(decimalFormat.format(convertedValue2));
        torqueField3.setText(decimalFormat.format(convertedValue3));
        torqueField4.setText(decimalFormat.format(convertedValue4));
        torqueField5.setText(decimalFormat.format(convertedValue5));
    }

    private void setFromTorque3(double value) {
        torqueField3.setText(value+"");
        convertedValue1=value*9.80665;
        // Field 2 gets exactly 100 times field 1's result, the same ratio setFromTorque1 uses for
        // field 2.
        convertedValue2=value*980.665;
        convertedValue3=value*7.233013831624;
        convertedValue4=value*980665;
        convertedValue5=value*86.79616598184;
        torqueField1.setText(decimalFormat.format(convertedValue1));
        torqueField2.setText(decimalFormat.format(convertedValue2));
        torqueField4.setText(decimalFormat.format(convertedValue3));
        torqueField5.setText(decimalFormat.format(convertedValue4));
        torqueField6.setText(decimalFormat.format(convertedValue5));
    }

    private void setFromTorque2(double value) {
        torqueField2.setText(value+"");
        // This is the reciprocal of setFromTorque1's factor of 100, so value 250 gives field 1
        // "2.5" and field 5 "250000".
        convertedValue1=value*0.01;
        convertedValue2=value*0.001019716212978;
        convertedValue3=value*0.0073756214728;
        convertedValue4=value*1000;
        convertedValue5=value*0.088507457676;
        torqueField1.setText(decimalFormat.format(convertedValue1));
        torqueField3.setText(decimalFormat.format(convertedValue2));
        torqueField4.setText(decimalFormat.format(convertedValue3));
        torqueField5.setText(decimalFormat.format(convertedValue4));
        torqueField6.setText(decimalFormat.format(convertedValue5));
    }
    private void setFromTorque1(double value) {
        torqueField1.setText(value+"");
        // Every other field is derived from this one value in a single pass; no other field is
        // read, so any older text in them is simply overwritten.
        convertedValue1=value*100;
        convertedValue2=value*0.1019716212978;
        convertedValue3=value*0.73756214728;
        convertedValue4=value*100000;
        convertedValue5=value*8.8507457676;
        torqueField2.setText(decimalFormat.format(convertedValue1));
        torqueField3.setText(decimalFormat.format(convertedValue2));
        torqueField4.setText(decimalFormat.format(convertedValue3));
        torqueField5.setText(decimalFormat.format(convertedValue4));
        torqueField6.setText(decimalFormat.format(convertedValue5));
    }

    private void setupInputDialog() {
        // The dialog is built once in onCreate and reused for every field, and onClick only shows
        // it.
        inputDialog =(new Dialog(this));
        inputDialog.setContentView(R.layout.user_input_dialoge);
        final EditText input = (EditText) inputDialog.findViewById(R.id.input_value);
        View doneButton = inputDialog.findViewById(R.id.done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Blank or non-numeric text throws, which skips convertByField, so the fields
                    // keep their previous values.
                    inputValue = Double.parseDouble((input.getText()).toString());
                    convertByField(inputValue);
                } catch (NumberFormatException nfe) {
                    // This zero is not written to any field.
                    inputValue = 0.00;
                }
                // Runs after both success and failure, so the next opening starts empty.
                input.getText().clear();
                inputDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The id is stored before showing the dialog because the Done handler depends on it.
        selectedFieldId=v.getId();
        inputDialog.show();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__torque);
        favouriteStore = new FavoriteDatabase(getApplicationContext());
        // A preference file just for this screen, holding the "fav" int (0 or 1) and the "flag"
        // boolean written by onOptionsItemSelected.
        favouritePrefs = getSharedPreferences("isFavouriteTorque", MODE_PRIVATE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        torqueField1 = (EditText) findViewById(R.id.editText_torque1);
        torqueField2 = (EditText) findViewById(R.id.editText_torque2);
        torqueField3 = (EditText) findViewById(R.id.editText_torque3);
        torqueField4 = (EditText) findViewById(R.id.editText_torque4);
        torqueField5 = (EditText) findViewById(R.id.editText_torque5);
        torqueField6 = (EditText) findViewById(R.id.editText_torque6);
        torqueField1 .setOnClickListener(this);
        torqueField2.setOnClickListener(this);
        torqueField3.setOnClickListener(this);
        torqueField4.setOnClickListener(this);
        torqueField5.setOnClickListener(this);
        torqueField6.setOnClickListener(this);
        toolbar.setTitle("Torque");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Unit_Torque.this, BasicCalculator.class));


            }
        });

        // Must run before any field click, since onClick calls show on inputDialog.
        setupInputDialog();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        // Inflated after the clear menu, so the favourite icon is addressed below as item index 1.
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // A missing "fav" key counts as 0 and shows the outline icon. With fav 1 the screen is
        // marked as a favourite, and the filled icon is set only when "flag" is true or absent.
        if (favouritePrefs.getInt("fav", 0) == 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favouritePrefs.getInt("fav", 0) == 1) {
            favouriteFlag[0] = true;
            if (favouritePrefs.getBoolean("flag", true))
                menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_like) {
            // Toggling off writes fav 0 and flag false, swaps in the outline icon and deletes the
            // database row keyed by the title at index 24.
            if (favouriteFlag[0]) {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 0);
                favouriteFlag[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));

                // Index 24 matches the entry used by insertFavorite below, so the delete targets
                // the same title.
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[24]);
                favouriteFlag[0] = false;

            } else {

                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 1);
                favouriteFlag[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);
                // Store the calculator's icon as PNG bytes alongside the favourite entry
                Bitmap icon = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[24]);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 has no effect; the bytes go
                // straight into insertFavorite with the title and category at index 24.
                icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] imageBytes = baos.toByteArray();
                favouriteStore.insertFavorite(CalculatorCatalog.titles[24], CalculatorCatalog.categories[24], imageBytes);

                favouriteFlag[0] = true;
            }
        } else if (id == R.id.action_clear) {
            // A new dialog is built on every clear request. Confirming only empties the six fields
            // and leaves the favourite state alone.
            clearDialog =(new Dialog(this));
            clearDialog.setContentView(R.layout.clear_data_dialoge);
            View clearDialogBtn = clearDialog.findViewById(R.id.clear);
            clearDialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    torqueField1.setText("");
                    torqueField2.setText("");
                    torqueField3.setText("");
                    torqueField4.setText("");
                    torqueField5.setText("");
                    torqueField6.setText("");
                    clearDialog.dismiss();
                }
            });
            View noButton = clearDialog.findViewById(R.id.no);
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    clearDialog.dismiss();
                }
            });

            clearDialog.show();
            return true;
        }
        else if(id==android.R.id.home){
            // The up arrow enabled in onCreate just closes this activity.
            finish();
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
