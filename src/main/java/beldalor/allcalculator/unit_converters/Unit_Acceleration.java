/*
 * Converts an acceleration typed into one of four fields and writes the results into the other
 * three, and lets the user mark the screen as a favourite. onCreate binds the fields, builds one
 * shared input dialog, and makes the floating button open the basic calculator. Tapping a field
 * stores its id and shows that dialog; its Done button parses the text and dispatches to the
 * conversion for the stored id. The favourite state lives in a private preferences file under the
 * keys fav and flag. It is mirrored in favFlag and kept in step with a matching insert into or
 * delete from FavoriteDatabase.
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

public class Unit_Acceleration extends AppCompatActivity implements View.OnClickListener {
    EditText gravityField;
    EditText metersField;
    EditText feetField;
    double metersValue;
    double gravityValue;
    double centimetersValue;
    EditText centimetersField;
    FloatingActionButton fab;
    Toolbar toolbar;
    Dialog inputDialog;
    double inputValue;
    /**
     * Id of the field tapped last; onClick sets it before the dialog opens, and dispatchInput
     * reads it when Done is pressed.
     */
    int selectedFieldId;
    Dialog clearDialog;
    FavoriteDatabase favourites;
    private SharedPreferences favPrefs;

    /**
     * Rounds to at most two fraction digits, drops trailing zeros and uses no grouping: 3.048
     * shows as 3.05, and 304.8 as 304.8.
     */
    final DecimalFormat formatter = new DecimalFormat("###.##");

    private void dispatchInput(double value) {
        // An id other than the four fields falls to the empty default, which leaves every field as
        // it was.
        switch (selectedFieldId) {
            case R.id.editText_ua1:
                convertFromMetersPerSecSq(value);
                break;
            case R.id.editText_ua2:
                convertFromFeetPerSecSq(value);
                break;
            case R.id.editText_ua3:
                convertFromGravity(value);
                break;
            case R.id.editText_ua4:
                convertFromCentimetersPerSecSq(value);
                break;
            default:
        }

    }

    private void convertFromFeetPerSecSq(double value) {
        // The typed value is echoed unformatted, so 10 shows as 10.0. With 10, the three products
        // are 3.048, about 0.3108 and 304.8, shown as 3.05, 0.31 and 304.8.
        feetField.setText(String.valueOf(value));
        metersValue = value / 3.28084;
        gravityValue = value * 0.03108095017236;
        centimetersValue = value * 30.48;
        metersField.setText(formatter.format(metersValue));
        gravityField.setText(formatter.format(gravityValue));
        centimetersField.setText(formatter.format(centimetersValue));
    }

    private void convertFromCentimetersPerSecSq(double value) {
        // With 100 typed, the products are 1, about 3.2808 and about 0.102. The first goes to the
        // meters field, the second to the feet field and the third to the gravity field, shown as
        // 1, 3.28 and 0.1.
        centimetersField.setText(String.valueOf(value));
        metersValue = value * 0.01;
        gravityValue = value * 0.03280839895;
        centimetersValue = value * 0.001019716213;
        metersField.setText(formatter.format(metersValue));
        feetField.setText(formatter.format(gravityValue));
        gravityField.setText(formatter.format(centimetersValue));
    }

    private void convertFromGravity(double value) {
        // With 1 typed, meters shows 9.81, feet 32.17 and centimeters 980.66, since 980.66499...
        // stays below the rounding midpoint.
        gravityField.setText(String.valueOf(value));
        metersValue = value * 9.806649999788;
        gravityValue = value * 32.17404855561;
        centimetersValue = value * 980.6649999788;
        metersField.setText(formatter.format(metersValue));
        feetField.setText(formatter.format(gravityValue));
        centimetersField.setText(formatter.format(centimetersValue));
    }

    private void convertFromMetersPerSecSq(double value) {
        // Here metersValue carries the number shown in the feet field. With 2 typed, feet shows
        // 6.56 (6.56168), gravity 0.2 (about 0.2039) and centimeters 200.
        metersField.setText(String.valueOf(value));
        metersValue = value * 3.28084;
        gravityValue = value / 9.80665;
        centimetersValue = value * 100;
        feetField.setText(formatter.format(metersValue));
        gravityField.setText(formatter.format(gravityValue));
        centimetersField.setText(formatter.format(centimetersValue));
    }

    private void showInputDialog() {
        // Built once from onCreate and reused by every field tap. Its listener reads the shared
        // selectedFieldId, so the dialog must only be shown after onClick has set that id.
        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.user_input_dialoge);
        final EditText value = (EditText) inputDialog.findViewById(R.id.input_value);
        (inputDialog.findViewById(R.id.done)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty or non-numeric text throws NumberFormatException, which skips
                    // dispatchInput and leaves all fields unchanged. parseDouble also accepts
                    // forms such as NaN or Infinity, which then pass through the conversions.
                    inputValue = Double.parseDouble(value.getText().toString());
                    dispatchInput(inputValue);
                } catch (NumberFormatException ne) {
                    inputValue = 0;
                }
                // The input is cleared and the dialog closed whether or not parsing succeeded, so
                // the next tap starts with an empty box.
                value.getText().clear();
                inputDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // All four converter fields share this handler; the view's id decides which conversion
        // runs once Done is pressed.
        selectedFieldId = v.getId();
        inputDialog.show();
    }

    /**
     * Single-element array holding whether this screen is currently a favourite.
     * onCreateOptionsMenu sets it from preferences, and the like item flips it.
     */
    private boolean[] favFlag = {false};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__acceleration);

        favourites = new FavoriteDatabase(getApplicationContext());

        // This file name differs from the one the angle screen uses, so the two screens keep
        // separate favourite states.
        favPrefs = getSharedPreferences("isFavouriteAcceleration", Context.MODE_PRIVATE);


        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.metersField = (EditText) findViewById(R.id.editText_ua1);
        this.feetField = (EditText) findViewById(R.id.editText_ua2);
        this.gravityField = (EditText) findViewById(R.id.editText_ua3);
        this.centimetersField = (EditText) findViewById(R.id.editText_ua4);
        this.metersField.setOnClickListener(this);
        this.feetField.setOnClickListener(this);
        this.gravityField.setOnClickListener(this);
        this.centimetersField.setOnClickListener(this);
        this.toolbar.setTitle("Acceleration");
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Unit_Acceleration.this.startActivity(new Intent(Unit_Acceleration.this, BasicCalculator.class));
            }
        });
        // Runs after the views are bound, so the dialog exists before any field can be tapped.
        showInputDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // A fav of 0, or no stored fav, shows the outline icon. A fav of 1 marks the screen as a
        // favourite and shows the filled icon when flag is true or absent. Any other fav value
        // leaves the inflated icon and favFlag false. getItem(1) takes the second item added,
        // counting clear_menu's items first.
        if (favPrefs.getInt("fav", 0) == 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favPrefs.getInt("fav", 0) == 1) {
            favFlag[0] = true;
            if (favPrefs.getBoolean("flag", true)) {
                menu.getItem(1).setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_like:
                // Removing a favourite: both preference keys are reset and the catalog entry at
                // index 12 is deleted by its title.
                if (favFlag[0]) {
                    SharedPreferences.Editor editor = favPrefs.edit();
                    editor.putInt("fav", 0);
                    favFlag[0] = false;

                    editor.putBoolean("flag", false);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));

                    //Delete from database
                    favourites.deleteFavorite(CalculatorCatalog.titles[12]);
                    favFlag[0] = false;

                } else {

                    SharedPreferences.Editor editor = favPrefs.edit();
                    editor.putInt("fav", 1);
                    favFlag[0] = true;

                    editor.putBoolean("flag", true);
                    editor.apply();
                    item.setIcon(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                    //Insert into Database
                    Bitmap bitmapIcon = BitmapFactory.decodeResource(this.getResources(), CalculatorCatalog.iconIds[12]);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmapIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    favourites.insertFavorite(CalculatorCatalog.titles[12], CalculatorCatalog.categories[12], byteArray);
                    favFlag[0] = true;

                }
                // This branch returns the superclass result, while the clear and home branches
                // break out to return true.
                return super.onOptionsItemSelected(item);
            case R.id.action_clear:
                // A new clear dialog is built on every tap. Clear empties the four fields and No
                // only closes it; the numeric fields keep their last values either way.
                this.clearDialog = new Dialog(this);
                this.clearDialog.setContentView(R.layout.clear_data_dialoge);
                (this.clearDialog.findViewById(R.id.clear)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Unit_Acceleration.this.metersField.setText("");
                        Unit_Acceleration.this.feetField.setText("");
                        Unit_Acceleration.this.gravityField.setText("");
                        Unit_Acceleration.this.centimetersField.setText("");
                        Unit_Acceleration.this.clearDialog.dismiss();
                    }
                });
                (this.clearDialog.findViewById(R.id.no)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Unit_Acceleration.this.clearDialog.dismiss();
                    }
                });

                this.clearDialog.show();
                break;
            case android.R.id.home:
                // The up arrow enabled in onCreate closes this screen.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


}
