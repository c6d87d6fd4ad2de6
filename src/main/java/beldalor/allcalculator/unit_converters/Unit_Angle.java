/*
 * Converts an angle typed into one of six fields and fills the other five, and keeps a favourite
 * flag for the screen. Field taps record the view id and show one shared input dialog. Its Done
 * button parses the text, and dispatchInput picks a conversion by that id. Each conversion echoes
 * the raw input into its own field and writes rounded products to the rest. The favourite state
 * sits in its own preferences file, is mirrored in favFlag, and is kept in step with
 * FavoriteDatabase.
 */
package beldalor.allcalculator.unit_converters;

import android.app.Dialog;
import android.content.Context;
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

public class Unit_Angle extends AppCompatActivity implements View.OnClickListener {
    EditText degrees;
    EditText radians;
    EditText revolutions;
    EditText gradians;
    EditText mils;
    /**
     * Stays null until onCreate binds it to the fourth field; every conversion except
     * convertFromTurns writes into it.
     */
    EditText turns = null;
    double degreesValue;

    double radiansValue;
    double gradiansValue;
    double revolutionsValue;
    double milsValue;
    FloatingActionButton fab;
    Toolbar toolbar;
    Dialog inputDialog;
    Dialog clearDialog;
    double inputValue;
    /**
     * Set by onClick from the tapped field and read by dispatchInput when the dialog's Done button
     * fires.
     */
    int selectedFieldId;
    /**
     * Keeps at most two fraction digits and drops trailing zeros: 6.283185 shows as 6.28, and
     * 360.0 as 360.
     */
    final DecimalFormat formatter = new DecimalFormat("###.##");
    FavoriteDatabase favourites;
    private SharedPreferences favPrefs;

    private void convertFromRevolutions(double value) {
        // Uses the same multipliers as convertFromTurns, but fills the turns field where that
        // method fills revolutions. With 1 typed, the others show 360, 6.28, 400, 1 and 6400.
        revolutions.setText(String.valueOf(value));
        degreesValue = 360.0 * value;
        radiansValue = 6.283185 * value;
        gradiansValue = 400.0 * value;
        revolutionsValue = 1.0 * value;
        milsValue = 6400.0 * value;
        degrees.setText(formatter.format(degreesValue));
        radians.setText(formatter.format(radiansValue));
        gradians.setText(formatter.format(gradiansValue));
        turns.setText(formatter.format(revolutionsValue));
        mils.setText(formatter.format(milsValue));
    }

    private void dispatchInput(double value) {
        // An id outside the six fields hits the empty default, and no field changes.
        switch (selectedFieldId) {
            case R.id.editText_angle1:
                convertFromDegrees(value);
                break;
            case R.id.editText_angle2:
                convertFromRadians(value);
                break;
            case R.id.editText_angle3:
                convertFromGradians(value);
                break;
            case R.id.editText_angle4:
                convertFromTurns(value);
                break;
            case R.id.editText_angle5:
                convertFromRevolutions(value);
                break;
            case R.id.editText_angle6:
                convertFromMils(value);
                break;
            default:
        }

    }

    private void convertFromDegrees(double value) {
        // With 90 typed, radians shows 1.57 (1.57077) and gradians 100 (99.99999). Turns and
        // revolutions both show 0.25, from the one chained product 0.25002, and mils shows 1600.
        degrees.setText(String.valueOf(value));
        degreesValue = 0.017453 * value;
        radiansValue = 1.111111 * value;
        revolutionsValue = gradiansValue = 0.002778 * value;
        milsValue = 17.777778 * value;
        radians.setText(formatter.format(degreesValue));
        gradians.setText(formatter.format(radiansValue));
        turns.setText(formatter.format(gradiansValue));
        revolutions.setText(formatter.format(revolutionsValue));
        mils.setText(formatter.format(milsValue));
    }

    private void convertFromGradians(double value) {
        // With 100 typed: degrees 90, radians 1.57 (1.5708), turns and revolutions 0.25 from the
        // shared chained value, and mils 1600.
        gradians.setText(String.valueOf(value));
        degreesValue = 0.9d * value;
        radiansValue = 0.015708d * value;
        revolutionsValue = gradiansValue = 0.0025d * value;
        milsValue = 16.0d * value;
        degrees.setText(formatter.format(degreesValue));
        radians.setText(formatter.format(radiansValue));
        turns.setText(formatter.format(gradiansValue));
        revolutions.setText(formatter.format(revolutionsValue));
        mils.setText(formatter.format(milsValue));
    }

    private void convertFromMils(double value) {
        // With 1600 typed: degrees 90, radians 1.57 (1.5712) and gradians 100. Turns and
        // revolutions both show 0.25, from the chained product 0.2496.
        mils.setText(String.valueOf(value));
        degreesValue = 0.05625d * value;
        radiansValue = 0.000982d * value;
        gradiansValue = 0.0625d * value;
        milsValue = revolutionsValue = 0.000156d * value;
        degrees.setText(formatter.format(degreesValue));
        radians.setText(formatter.format(radiansValue));
        gradians.setText(formatter.format(gradiansValue));
        turns.setText(formatter.format(revolutionsValue));
        revolutions.setText(formatter.format(milsValue));
    }

    private void convertFromRadians(double value) {
        // With 1 typed: degrees 57.3 (57.29578), gradians 63.66, turns and revolutions 0.16
        // (0.159155), and mils 1019.
        radians.setText(String.valueOf(value));
        degreesValue = 57.29578d * value;
        radiansValue = 63.661977d * value;
        revolutionsValue = gradiansValue = 0.159155d * value;
        milsValue = 1019.0d * value;
        degrees.setText(formatter.format(degreesValue));
        gradians.setText(formatter.format(radiansValue));
        turns.setText(formatter.format(gradiansValue));
        revolutions.setText(formatter.format(revolutionsValue));
        mils.setText(formatter.format(milsValue));
    }

    private void convertFromTurns(double value) {
        // With 0.5 typed: degrees 180, radians 3.14 (3.1415925), gradians 200, revolutions 0.5 and
        // mils 3200.
        turns.setText(String.valueOf(value));
        degreesValue = 360.0 * value;
        radiansValue = 6.283185 * value;
        gradiansValue = 400.0 * value;
        revolutionsValue = 1.0 * value;
        milsValue = 6400.0 * value;
        degrees.setText(formatter.format(degreesValue));
        radians.setText(formatter.format(radiansValue));
        gradians.setText(formatter.format(gradiansValue));
        revolutions.setText(formatter.format(revolutionsValue));
        mils.setText(formatter.format(milsValue));
    }

    private void showInputDialog() {
        // Created once in onCreate; every field tap shows this same instance. The Done listener
        // depends on selectedFieldId having been set first.
        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.user_input_dialoge);
        final EditText value = (EditText) inputDialog.findViewById(R.id.input_value);
        (inputDialog.findViewById(R.id.done)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Blank or non-numeric input throws NumberFormatException, so no conversion
                    // runs and the fields keep their text; inputValue just drops to 0.
                    inputValue = Double.parseDouble(value.getText().toString());
                    dispatchInput(inputValue);
                } catch (NumberFormatException ne) {
                    inputValue = 0;
                }
                // Clearing before dismissing means the box is empty the next time any field opens
                // the dialog.
                value.getText().clear();
                inputDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Shared by all six fields, so the stored id is the only thing that tells dispatchInput
        // which field started the dialog.
        selectedFieldId = v.getId();
        inputDialog.show();
    }

    /**
     * Holds whether the screen is currently a favourite. It is read from preferences when the menu
     * is built and toggled with each press of the like item.
     */
    private boolean[] favFlag = {false};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__angle);

        favourites = new FavoriteDatabase(getApplicationContext());

        // A separate preferences file from the acceleration screen, so each screen's fav and flag
        // keys are independent.
        favPrefs = getSharedPreferences("isFavouriteAngle", Context.MODE_PRIVATE);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.degrees = (EditText) findViewById(R.id.editText_angle1);
        this.radians = (EditText) findViewById(R.id.editText_angle2);
        this.gradians = (EditText) findViewById(R.id.editText_angle3);
        this.turns = (EditText) findViewById(R.id.editText_angle4);
        this.revolutions = (EditText) findViewById(R.id.editText_angle5);
        this.mils = (EditText) findViewById(R.id.editText_angle6);
        this.degrees.setOnClickListener(this);
        this.radians.setOnClickListener(this);
        this.gradians.setOnClickListener(this);
        this.turns.setOnClickListener(this);
        this.revolutions.setOnClickListener(this);
        this.mils.setOnClickListener(this);
        this.toolbar.setTitle("Angle");
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Unit_Angle.this.startActivity(new Intent(Unit_Angle.this, BasicCalculator.class));
            }
        });
        // The views must be bound first, and the dialog must exist before any field click can call
        // show.
        showInputDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // A missing or zero fav gives the outline icon. A fav of 1 sets favFlag and shows the
        // filled icon unless flag is stored false. The like item is reached as index 1, which
        // counts clear_menu's items first.
        if (favPrefs.getInt("fav", 0) == 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favPrefs.getInt("fav", 0) == 1) {
            favFlag[0] = true;
            if (favPrefs.getBoolean("flag", true))
                menu.getItem(1).setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_favorite_black_24dp));

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_like:
                // Un-favouriting resets fav to 0 and flag to false, and removes the catalog row at
                // index 13 by its title.
                if (favFlag[0]) {
                    SharedPreferences.Editor editor = favPrefs.edit();
                    editor.putInt("fav", 0);
                    favFlag[0] = false;

                    editor.putBoolean("flag", false);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));

                    //Delete from database
                    favourites.deleteFavorite(CalculatorCatalog.titles[13]);
                    favFlag[0] = false;

                } else {
                    SharedPreferences.Editor editor = favPrefs.edit();
                    editor.putInt("fav", 1);
                    favFlag[0] = true;

                    editor.putBoolean("flag", true);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                    //Insert into Database
                    Bitmap bitmapIcon = BitmapFactory.decodeResource(this.getResources(), CalculatorCatalog.iconIds[13]);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmapIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    favourites.insertFavorite(CalculatorCatalog.titles[13], CalculatorCatalog.categories[13], byteArray);
                    favFlag[0] = true;

                }
                // Returns the superclass result here, while the clear and home cases break to the
                // final return true.
                return super.onOptionsItemSelected(item);
            case R.id.action_clear:
                // Each tap builds a fresh dialog. Clear blanks all six fields and No just
                // dismisses; the stored numeric values are left untouched either way.
                this.clearDialog = new Dialog(this);
                this.clearDialog.setContentView(R.layout.clear_data_dialoge);
                (this.clearDialog.findViewById(R.id.clear)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Unit_Angle.this.degrees.setText("");
                        Unit_Angle.this.radians.setText("");
                        Unit_Angle.this.gradians.setText("");
                        Unit_Angle.this.turns.setText("");
                        Unit_Angle.this.revolutions.setText("");
                        Unit_Angle.this.mils.setText("");
                        Unit_Angle.this.clearDialog.dismiss();
                    }
                });
                (this.clearDialog.findViewById(R.id.no)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Unit_Angle.this.clearDialog.dismiss();
                    }
                });

                this.clearDialog.show();
                break;
            case android.R.id.home:
                // Handles the up arrow enabled in onCreate by closing this screen.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


}
