/*
 * Converts a pressure typed into a dialog into ten units and shows the results in ten fields.
 * Tapping a field stores its view id and opens one shared number dialog. On Done,
 * convertFromSelectedField uses that id to pick the matching convertFrom method, which puts the
 * raw value back in the tapped field and rounded conversions in the other nine. The toolbar's like
 * item toggles a favourite kept both in a SharedPreferences file and in FavoriteDatabase under
 * catalog index 19. onCreate must build inputDialog and favouritePrefs before any field tap or
 * menu creation reads them.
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
 * Serves as its own click listener for all ten unit fields, so onClick cannot tell fields apart
 * except by view id.
 */
public class Unit_Pressure extends AppCompatActivity implements View.OnClickListener {
    /**
     * Fields map in order to layout ids editText_pressure1 through editText_pressure10:
     * atmosphere, bar, millibar, kilopascal, hectopascal, mmHg, pascal, psf, psi, torr.
     */
    EditText  atmosphereField, barField, millibarField, kilopascalField, hectopascalField, mmHgField, pascalField, psfField,
            psiField, torrField;

    /**
     * Built once in showInputDialog and shown again on every field tap, so its Done listener stays
     * the same for the activity's lifetime.
     */
    Dialog inputDialog;
    /**
     * Written by onClick before the dialog opens and read only when Done is pressed, so it always
     * names the last field tapped.
     */
    int selectedFieldId;
    /**
     * Holds the last parsed entry, or 0 after input that does not parse.
     */
    double dialogValue;

    /**
     * Rounds every converted value to at most two decimal places with no grouping, so 1 psi in
     * atmospheres (0.0680458919319) shows as about 0.07 and results under 0.005 round to zero.
     */
    final DecimalFormat decimalFormat = new DecimalFormat("###.##");
    Toolbar toolbar;
    FloatingActionButton calculatorFab;
    /**
     * Rebuilt on every clear action; the field only keeps the current instance so its buttons can
     * dismiss it.
     */
    Dialog clearDialog;

    FavoriteDatabase favouriteStore;
    /**
     * Backed by the private "isFavouritePressure" file; key "fav" holds 0 or 1 and key "flag"
     * mirrors it as a boolean for the icon choice.
     */
    private SharedPreferences favouritePrefs;
    /**
     * One-element array that onCreateOptionsMenu and onOptionsItemSelected both read and write to
     * track whether the icon currently shows as favourite.
     */
    private boolean[] isFavourite = {false};

    /**
     * Handles three menu ids: like toggles the favourite, clear asks before emptying all fields,
     * and home closes the activity; any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_like) {

            // Already a favourite, so the state is reversed: preferences are set to 0/false, the
            // icon becomes the outline, and the database row is removed.
            if (isFavourite[0]) {
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 0);
                isFavourite[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                // Deletes by the title at catalog index 19, the same key the insert branch below
                // uses, so add and remove stay paired.
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[19]);
                isFavourite[0] = false;

            } else {
                // Not yet a favourite: the preferences are set to 1/true before the icon and the
                // database row are added.
                SharedPreferences.Editor editor = favouritePrefs.edit();
                editor.putInt("fav", 1);
                isFavourite[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);


                // The catalog icon is decoded and re-encoded as PNG bytes so the favourite row can
                // store the image itself; PNG is lossless, so the quality argument of 100 has no
                // effect.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[19]);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                byte[] bytes = bos.toByteArray();

                favouriteStore.insertFavorite(CalculatorCatalog.titles[19], CalculatorCatalog.categories[19], bytes);
                isFavourite[0] = true;
            }


        } else if (id == R.id.action_clear) {

            // A fresh dialog per request; its clear button empties every field and its no button
            // only dismisses.
            clearDialog = new Dialog(this);
            clearDialog.setContentView(R.layout.clear_data_dialoge);
            clearDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the displayed text is wiped; selectedFieldId and the input dialog are
                    // left as they were.
                    atmosphereField.setText("");
                    barField.setText("");
                    millibarField.setText("");
                    kilopascalField.setText("");
                    hectopascalField.setText("");
                    mmHgField.setText("");
                    pascalField.setText("");
                    psfField.setText("");
                    psiField.setText("");
                    torrField.setText("");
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
        } else if (id == android.R.id.home) {

            // Up arrow simply finishes this activity, returning to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Records the tapped field's id before showing the dialog, so the value entered next is read
     * as that field's unit.
     */
    public void onClick(View v) {

        selectedFieldId = v.getId();
        inputDialog.show();

    }

    /**
     * Called once from onCreate; creates the input dialog and wires Done to parse, convert, reset
     * and dismiss.
     */
    private void showInputDialog() {

        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.user_input_dialoge);
        final EditText input = inputDialog.findViewById(R.id.input_value);
        View done = inputDialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Empty or non-numeric text makes parseDouble throw NumberFormatException, so
                    // no field changes and dialogValue falls back to 0.
                    dialogValue = Double.parseDouble(input.getText().toString());
                    convertFromSelectedField(dialogValue);
                } catch (NumberFormatException e) {
                    dialogValue = 0;
                }
                // Runs whether parsing worked or not, so the dialog always reopens empty for the
                // next field.
                input.getText().clear();
                inputDialog.dismiss();

            }
        });

    }

    /**
     * Like every converter below, it echoes the input unrounded via String.valueOf and fills the
     * other nine fields with input times a fixed factor; for example 144 psf gives psi 144 ×
     * 0.006944444444444 ≈ 0.99999999999994, shown as 1.
     */
    private void convertFromPsf(double psf) {
        psfField.setText(String.valueOf(psf));
        double atmosphere = 4.725409161938E-4 * psf;
        double bar = 4.788020833333E-4 * psf;
        double millibar = 0.4788020833333 * psf;
        double kilopascal = 0.04788020833333 * psf;
        double hectopascal = 0.4788020833333 * psf;
        // mmHg and torr share one factor here, as in every converter, so those two fields always
        // show the same number.
        double mmHg = 0.3591310963073 * psf;
        double pascal = 47.88020833333 * psf;
        double psi = 0.006944444444444 * psf;
        double torr = 0.3591310963073 * psf;
        atmosphereField.setText(decimalFormat.format(atmosphere));
        barField.setText(decimalFormat.format(bar));
        millibarField.setText(decimalFormat.format(millibar));
        kilopascalField.setText(decimalFormat.format(kilopascal));
        hectopascalField.setText(decimalFormat.format(hectopascal));
        mmHgField.setText(decimalFormat.format(mmHg));
        pascalField.setText(decimalFormat.format(pascal));
        psiField.setText(decimalFormat.format(psi));
        torrField.setText(decimalFormat.format(torr));
    }


    /**
     * Example: 1 psi gives pascal 6894.75 and psf 144, and bar 0.0689475 is shown as about 0.07.
     */
    private void convertFromPsi(double psi) {
        psiField.setText(String.valueOf(psi));
        double atmosphere = 0.0680458919319 * psi;
        double bar = 0.0689475 * psi;
        double millibar = 68.9475 * psi;
        double kilopascal = 6.89475 * psi;
        double hectopascal = 68.9475 * psi;
        double mmHg = 51.71487786825 * psi;
        double pascal = 6894.75 * psi;
        double psf = 144 * psi;
        double torr = 51.71487786825 * psi;
        atmosphereField.setText(decimalFormat.format(atmosphere));
        barField.setText(decimalFormat.format(bar));
        millibarField.setText(decimalFormat.format(millibar));
        kilopascalField.setText(decimalFormat.format(kilopascal));
        hectopascalField.setText(decimalFormat.format(hectopascal));
        mmHgField.setText(decimalFormat.format(mmHg));
        pascalField.setText(decimalFormat.format(pascal));
        psfField.setText(decimalFormat.format(psf));
        torrField.setText(decimalFormat.format(torr));
    }

    /**
     * Millibar and hectopascal are the same size, so hectopascal uses factor 1; 1013.25 mbar gives
     * atmosphere 1013.25 × 9.86923266716e-4 ≈ 1, shown as 1.
     */
    private void convertFromMillibar(double millibar) {
        millibarField.setText(String.valueOf(millibar));
        double atmosphere = 9.86923266716e-4 * millibar;
        double bar = 0.001 * millibar;
        double kilopascal = 0.1 * millibar;
        double hectopascal = 1 * millibar;
        double mmHg = 0.7500616827042 * millibar;
        double pascal = 100 * millibar;
        double psf = 2.088545632547 * millibar;
        double psi = 0.01450378911491 * millibar;
        double torr = 0.7500616827042 * millibar;
        atmosphereField.setText(decimalFormat.format(atmosphere));
        barField.setText(decimalFormat.format(bar));
        kilopascalField.setText(decimalFormat.format(kilopascal));
        hectopascalField.setText(decimalFormat.format(hectopascal));
        mmHgField.setText(decimalFormat.format(mmHg));
        pascalField.setText(decimalFormat.format(pascal));
        psfField.setText(decimalFormat.format(psf));
        psiField.setText(decimalFormat.format(psi));
        torrField.setText(decimalFormat.format(torr));
    }

    /**
     * Uses the same factors as convertFromMillibar, with millibar now the value copied unchanged.
     */
    private void convertFromHectopascal(double hectopascal) {
        hectopascalField.setText(String.valueOf(hectopascal));
        double atmosphere = 9.86923266716e-4 * hectopascal;
        double bar = 0.001 * hectopascal;
        double millibar = 1 * hectopascal;
        double kilopascal = 0.1 * hectopascal;
        double mmHg = 0.7500616827042 * hectopascal;
        double pascal = 100 * hectopascal;
        double psf = 2.088545632547 * hectopascal;
        double psi = 0.01450378911491 * hectopascal;
        double torr = 0.7500616827042 * hectopascal;
        atmosphereField.setText(decimalFormat.format(atmosphere));
        barField.setText(decimalFormat.format(bar));
        millibarField.setText(decimalFormat.format(millibar));
        kilopascalField.setText(decimalFormat.format(kilopascal));
        mmHgField.setText(decimalFormat.format(mmHg));
        pascalField.setText(decimalFormat.format(pascal));
        psfField.setText(decimalFormat.format(psf));
        psiField.setText(decimalFormat.format(psi));
        torrField.setText(decimalFormat.format(torr));
    }

    /**
     * Example: 101.325 kPa gives pascal 101325 and mmHg 7.500616827042 × 101.325 ≈ 760, matching
     * one atmosphere.
     */
    private void convertFromKilopascal(double kilopascal) {
        kilopascalField.setText(String.valueOf(kilopascal));
        double atmosphere = 0.00986923266716 * kilopascal;
        double bar = 0.01 * kilopascal;
        double millibar = 10 * kilopascal;
        double hectopascal = 10 * kilopascal;
        double mmHg = 7.500616827042 * kilopascal;
        double pascal = 1000 * kilopascal;
        double psf = 20.88545632547 * kilopascal;
        double psi = 0.1450378911491 * kilopascal;
        double torr = 7.500616827042 * kilopascal;
        atmosphereField.setText(decimalFormat.format(atmosphere));
        barField.setText(decimalFormat.format(bar));
        millibarField.setText(decimalFormat.format(millibar));
        hectopascalField.setText(decimalFormat.format(hectopascal));
        mmHgField.setText(decimalFormat.format(mmHg));
        pascalField.setText(decimalFormat.format(pascal));
        psfField.setText(decimalFormat.format(psf));
        psiField.setText(decimalFormat.format(psi));
        torrField.setText(decimalFormat.format(torr));
    }

    /**
     * Factors here are small, so with two-decimal rounding 1 Pa shows atmosphere (9.87e-6) and bar
     * (1e-5) as zero.
     */
    private void convertFromPascal(double pascal) {
        pascalField.setText(String.valueOf(pascal));
        double atmosphere = 9.86923266716e-6 * pascal;
        double bar = 0.00001 * pascal;
        double millibar = 0.01 * pascal;
        double kilopascal = 0.001 * pascal;
        double hectopascal = 0.01 * pascal;
        double mmHg = 0.007500616827042 * pascal;
        double psf = 0.02088545632547 * pascal;
        double psi = 1.450378911491e-4 * pascal;
        double torr = 0.007500616827042 * pascal;
        atmosphereField.setText(decimalFormat.format(atmosphere));
        barField.setText(decimalFormat.format(bar));
        millibarField.setText(decimalFormat.format(millibar));
        kilopascalField.setText(decimalFormat.format(kilopascal));
        hectopascalField.setText(decimalFormat.format(hectopascal));
        mmHgField.setText(decimalFormat.format(mmHg));
        psfField.setText(decimalFormat.format(psf));
        psiField.setText(decimalFormat.format(psi));
        torrField.setText(decimalFormat.format(torr));
    }

    /**
     * Hectopascal reuses the millibar result because the two units are equal; torr uses factor 1.
     */
    private void convertFromMmHg(double mmHg) {
        mmHgField.setText(String.valueOf(mmHg));
        double atmosphere = 0.001315789473684 * mmHg;
        double bar = 0.001333223684211 * mmHg;
        double millibar = 1.333223684211 * mmHg;
        double kilopascal = 0.1333223684211 * mmHg;
        // Copying millibar keeps the two fields identical with no second multiplication.
        double hectopascal = millibar;
        double pascal = 133.3223684211 * mmHg;
        double psf = 2.784498502865 * mmHg;
        double psi = 0.01933679515879 * mmHg;
        double torr = 1 * mmHg;

        atmosphereField.setText(decimalFormat.format(atmosphere));
        barField.setText(decimalFormat.format(bar));
        millibarField.setText(decimalFormat.format(millibar));
        kilopascalField.setText(decimalFormat.format(kilopascal));
        hectopascalField.setText(decimalFormat.format(hectopascal));
        pascalField.setText(decimalFormat.format(pascal));
        psfField.setText(decimalFormat.format(psf));
        psiField.setText(decimalFormat.format(psi));
        torrField.setText(decimalFormat.format(torr));
    }

    /**
     * Example: 1 bar gives pascal 100000 and psi 14.50378911491, shown as 14.5.
     */
    private void convertFromBar(double bar) {
        barField.setText(String.valueOf(bar));
        double atmosphere = 0.986923266716 * bar;
        double millibar = 1000 * bar;
        double kilopascal = 100 * bar;
        double hectopascal = 1000 * bar;
        double mmHg = 750.0616827042 * bar;
        double pascal = 100000 * bar;
        double psf = 2088.545632547 * bar;
        double psi = 14.50378911491 * bar;
        double torr = 750.0616827042 * bar;

        atmosphereField.setText(decimalFormat.format(atmosphere));
        millibarField.setText(decimalFormat.format(millibar));
        kilopascalField.setText(decimalFormat.format(kilopascal));
        hectopascalField.setText(decimalFormat.format(hectopascal));
        mmHgField.setText(decimalFormat.format(mmHg));
        pascalField.setText(decimalFormat.format(pascal));
        psfField.setText(decimalFormat.format(psf));
        psiField.setText(decimalFormat.format(psi));
        torrField.setText(decimalFormat.format(torr));
    }

    /**
     * Example: 1 atm gives pascal 101325, mmHg and torr 760, and psi 14.69596432068, shown as
     * 14.7.
     */
    private void convertFromAtmosphere(double atmosphere) {
        atmosphereField.setText(String.valueOf(atmosphere));
        double bar = 1.01325 * atmosphere;
        double millibar = 1013.25 * atmosphere;
        double kilopascal = 101.325 * atmosphere;
        double hectopascal = 1013.25 * atmosphere;
        double mmHg = 760 * atmosphere;
        double pascal = 101325 * atmosphere;
        double psf = 2116.218862178 * atmosphere;
        double psi = 14.69596432068 * atmosphere;
        double torr = 760 * atmosphere;

        barField.setText(decimalFormat.format(bar));
        millibarField.setText(decimalFormat.format(millibar));
        kilopascalField.setText(decimalFormat.format(kilopascal));
        hectopascalField.setText(decimalFormat.format(hectopascal));
        mmHgField.setText(decimalFormat.format(mmHg));
        pascalField.setText(decimalFormat.format(pascal));
        psfField.setText(decimalFormat.format(psf));
        psiField.setText(decimalFormat.format(psi));
        torrField.setText(decimalFormat.format(torr));
    }

    /**
     * Same factors as convertFromMmHg, so a torr input yields the same mmHg number and the same
     * eight other fields.
     */
    private void convertFromTorr(double torr) {
        torrField.setText(String.valueOf(torr));
        double atmosphere = 0.001315789473684 * torr;
        double bar = 0.001333223684211 * torr;
        double millibar = 1.333223684211 * torr;
        double kilopascal = 0.1333223684211 * torr;
        double hectopascal = 1.333223684211 * torr;
        double mmHg = 1 * torr;
        double pascal = 133.3223684211 * torr;
        double psf = 2.784498502865 * torr;
        double psi = 0.01933679515879 * torr;
        atmosphereField.setText(decimalFormat.format(atmosphere));
        barField.setText(decimalFormat.format(bar));
        millibarField.setText(decimalFormat.format(millibar));
        kilopascalField.setText(decimalFormat.format(kilopascal));
        hectopascalField.setText(decimalFormat.format(hectopascal));
        mmHgField.setText(decimalFormat.format(mmHg));
        pascalField.setText(decimalFormat.format(pascal));
        psfField.setText(decimalFormat.format(psf));
        psiField.setText(decimalFormat.format(psi));
    }

    /**
     * Routes the stored view id to the converter for that unit; an id not among the ten cases
     * changes nothing.
     */
    private void convertFromSelectedField(double value) {

        switch (selectedFieldId) {

            case R.id.editText_pressure1:
                convertFromAtmosphere(value);
                break;
            case R.id.editText_pressure2:
                convertFromBar(value);
                break;
            case R.id.editText_pressure3:
                convertFromMillibar(value);
                break;
            case R.id.editText_pressure4:
                convertFromKilopascal(value);
                break;
            case R.id.editText_pressure5:
                convertFromHectopascal(value);
                break;
            case R.id.editText_pressure6:
                convertFromMmHg(value);
                break;
            case R.id.editText_pressure7:
                convertFromPascal(value);
                break;
            case R.id.editText_pressure8:
                convertFromPsf(value);
                break;
            case R.id.editText_pressure9:
                convertFromPsi(value);
                break;
            case R.id.editText_pressure10:
                convertFromTorr(value);
                break;

        }
    }


    /**
     * Inflates clear_menu before like_menu; the fixed index 1 used below for the like icon depends
     * on that order.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.clear_menu, menu);
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // A missing key reads as 0, so on first launch the outline icon is shown and isFavourite
        // keeps its false start value.
        if (favouritePrefs.getInt("fav", 0) == 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favouritePrefs.getInt("fav", 0) == 1) {
            isFavourite[0] = true;
            // With fav set to 1, a missing flag defaults to true, so the filled icon is shown
            // unless flag was explicitly saved as false.
            if (favouritePrefs.getBoolean("flag", true)) {
                menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }

    /**
     * Sets up the preferences and database, finds and wires the ten fields, the toolbar and the
     * calculator button, and builds the input dialog last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__pressure);
        favouriteStore = new FavoriteDatabase(getApplicationContext());
        // Must be assigned here because onCreateOptionsMenu reads it, and the menu is created
        // after onCreate.
        favouritePrefs = getSharedPreferences("isFavouritePressure", MODE_PRIVATE);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        calculatorFab = (FloatingActionButton) findViewById(R.id.fab);
        atmosphereField = (EditText) findViewById(R.id.editText_pressure1);
        barField = (EditText) findViewById(R.id.editText_pressure2);
        millibarField = (EditText) findViewById(R.id.editText_pressure3);
        kilopascalField = (EditText) findViewById(R.id.editText_pressure4);
        hectopascalField = (EditText) findViewById(R.id.editText_pressure5);
        mmHgField = (EditText) findViewById(R.id.editText_pressure6);
        pascalField = (EditText) findViewById(R.id.editText_pressure7);
        psfField = (EditText) findViewById(R.id.editText_pressure8);
        psiField = (EditText) findViewById(R.id.editText_pressure9);
        torrField = (EditText) findViewById(R.id.editText_pressure10);

        // All ten fields share this activity as listener; entry happens through the dialog opened
        // by onClick.
        atmosphereField.setOnClickListener(this);
        barField.setOnClickListener(this);
        millibarField.setOnClickListener(this);
        kilopascalField.setOnClickListener(this);
        hectopascalField.setOnClickListener(this);
        mmHgField.setOnClickListener(this);
        pascalField.setOnClickListener(this);
        psfField.setOnClickListener(this);
        psiField.setOnClickListener(this);
        torrField.setOnClickListener(this);


        toolbar.setTitle("Pressure");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, which
        // makes the home arrow appear and reach the android.R.id.home branch.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        calculatorFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the basic calculator above this screen; this activity stays on the back
                // stack with its values intact.
                Intent intent=new Intent(Unit_Pressure.this, BasicCalculator.class);
                startActivity(intent);
            }
        });



        // Must run before any field can be tapped, since onClick calls show on inputDialog without
        // a null check.
        showInputDialog();
    }


}
