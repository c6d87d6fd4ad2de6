/*
 * Runs an area converter screen that holds eleven editable number fields, one per area unit.
 * Tapping a field records its id and opens one shared input dialog. On Done the typed number goes
 * to updateFromInput, which picks a setFrom method by that id. The method writes the raw number
 * back into the tapped field, computes ten products of it with fixed factors into the shared
 * double fields, and writes those, rounded, into the other ten fields. The toolbar menu clears
 * every field, toggles a favourite flag kept in SharedPreferences and FavoriteDatabase, or closes
 * the screen; the floating button opens BasicCalculator.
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

public class Unit_Area extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each field is bound in onCreate to one editText_area id, from 1 to 11 in declaration order,
     * and each is both a tap target and an output of the setFrom methods.
     */
    EditText squareMillimetresField, squareCentimetresField, squareMetresField, squareKilometresField, hectaresField, squareInchesField, squareFeetField, squareYardsField, squareMilesField, acresField, aresField;
    /**
     * Only used to launch BasicCalculator; it plays no part in the conversions.
     */
    FloatingActionButton floatingButton;
    Toolbar toolbar;
    Dialog inputDialog;
    /**
     * Set by onClick before the dialog opens and read by updateFromInput when Done is pressed, so
     * the dialog always acts on the field tapped most recently.
     */
    int selectedFieldId;
    /**
     * Holds the last parsed input, or 0.0 after a parse failure; the fields are refreshed from the
     * argument passed to updateFromInput, not from this field.
     */
    double inputValue;
    Dialog clearDialog;
    FavoriteDatabase favouriteStore;

    // Results of the last conversion; which unit each one holds depends on the source unit.
    double squareMillimetresValue, squareCentimetresValue, squareMetresValue, squareKilometresValue, hectaresValue, squareInchesValue, squareFeetValue, squareYardsValue, squareMilesValue, aresValue;
    /**
     * Backed by the private preferences file "isFavouriteAreaUnit"; key "fav" holds 0 or 1 and key
     * "flag" holds a boolean, both written together in onOptionsItemSelected.
     */
    private SharedPreferences favouritePreferences;
    /**
     * Rounds to at most two decimal places with no grouping separator and uses the default
     * locale's decimal mark, so 0.008094 shows as "0.01" and anything below 0.005 in size shows as
     * "0".
     */
    final DecimalFormat decimalFormat = new DecimalFormat("###.##");
    /**
     * A one-element array that starts false; it mirrors the stored "fav" value once the menu is
     * built and decides which branch the like action takes.
     */
    private boolean[] favouriteFlag = {false};

    /**
     * The source field gets String.valueOf(value), so an input of 2 reads "2.0", while each of the
     * other ten fields gets a formatted product; for 2, squareFeetValue is 2 × 43560 = 87120,
     * shown as "87120", and squareKilometresValue is 0.008094, shown as "0.01".
     */
    private void setFromAcres(double value) {
        acresField.setText(String.valueOf(value));
        squareMillimetresValue = value * 4.046856422E9;
        squareCentimetresValue = value * 4.0468564E7;
        squareMetresValue = value * 4047.0;
        squareKilometresValue = value * 0.004047;
        hectaresValue = value * 0.404686;
        squareInchesValue = value * 6.27264E6;
        squareFeetValue = value * 43560.0;
        squareYardsValue = value * 4840.0;
        squareMilesValue = value * 0.001563;
        aresValue = value * 40.468564;
        // Each setText formats one computed value; a field shows exactly the variable named on its
        // line.
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareCentimetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareMetresField.setText(decimalFormat.format(squareMetresValue));
        squareKilometresField.setText(decimalFormat.format(squareKilometresValue));
        hectaresField.setText(decimalFormat.format(hectaresValue));
        squareInchesField.setText(decimalFormat.format(squareInchesValue));
        squareFeetField.setText(decimalFormat.format(squareFeetValue));
        squareYardsField.setText(decimalFormat.format(squareYardsValue));
        squareMilesField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * Writes the raw input into aresField and the ten rounded products into the other ten fields,
     * with the last one going to acresField; for an input of 3, squareMetresValue is 3 × 100 =
     * 300, shown as "300".
     */
    private void setFromAres(double value) {
        aresField.setText(String.valueOf(value));
        squareMillimetresValue = value * 1.0E8;
        squareCentimetresValue = value * 1.0E6;
        squareMetresValue = value * 100.0;
        squareKilometresValue = value * 1.0E-4;
        hectaresValue = value * 0.01;
        squareInchesValue = value * 155000.0;
        squareFeetValue = value * 1076.0;
        squareYardsValue = value * 119.599005;
        squareMilesValue = value * 3.861E-5;
        aresValue = value * 0.024711;
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareCentimetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareMetresField.setText(decimalFormat.format(squareMetresValue));
        squareKilometresField.setText(decimalFormat.format(squareKilometresValue));
        hectaresField.setText(decimalFormat.format(hectaresValue));
        squareInchesField.setText(decimalFormat.format(squareInchesValue));
        squareFeetField.setText(decimalFormat.format(squareFeetValue));
        squareYardsField.setText(decimalFormat.format(squareYardsValue));
        squareMilesField.setText(decimalFormat.format(squareMilesValue));
        acresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * Fills every field except squareCentimetresField with the rounded products, in the order the
     * setText lines list them; for an input of 5, squareMillimetresValue is 500, shown in
     * squareMillimetresField as "500".
     */
    private void setFromSquareCentimetres(double value) {
        squareCentimetresField.setText(String.valueOf(value));
        squareMillimetresValue = value * 100.0;
        squareCentimetresValue = value * 1.0E-4;
        squareMetresValue = value * 1.0E-10;
        squareKilometresValue = value * 1.0E-8;
        hectaresValue = value * 0.155;
        squareInchesValue = value * 0.001076;
        squareFeetValue = value * 0.00012;
        squareYardsValue = value * 3.861E-11;
        squareMilesValue = value * 2.4711E-8;
        aresValue = value * 1.0E-6;
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareMetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareKilometresField.setText(decimalFormat.format(squareMetresValue));
        hectaresField.setText(decimalFormat.format(squareKilometresValue));
        squareInchesField.setText(decimalFormat.format(hectaresValue));
        squareFeetField.setText(decimalFormat.format(squareInchesValue));
        squareYardsField.setText(decimalFormat.format(squareFeetValue));
        squareMilesField.setText(decimalFormat.format(squareYardsValue));
        acresField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * Dispatches on the id of the last tapped field; an id matching none of the eleven cases
     * leaves every field unchanged.
     */
    private void updateFromInput(double value) {
        // The case order maps editText_area1 to area11 onto the same field order that onCreate
        // binds, so adding a unit means adding an id, a field binding, a click listener and a case
        // here.
        switch (selectedFieldId) {
            case R.id.editText_area1:
                setFromSquareMillimetres(value);
                break;
            case R.id.editText_area2:
                setFromSquareCentimetres(value);
                break;
            case R.id.editText_area3:
                setFromSquareMetres(value);
                break;
            case R.id.editText_area4:
                setFromSquareKilometres(value);
                break;
            case R.id.editText_area5:
                setFromHectares(value);
                break;
            case R.id.editText_area6:
                setFromSquareInches(value);
                break;
            case R.id.editText_area7:
                setFromSquareFeet(value);
                break;
            case R.id.editText_area8:
                setFromSquareYards(value);
                break;
            case R.id.editText_area9:
                setFromSquareMiles(value);
                break;
            case R.id.editText_area10:
                setFromAcres(value);
                break;
            case R.id.editText_area11:
                setFromAres(value);
                break;
        }
    }

    /**
     * For an input of 2, squareInchesValue is 2 × 144 = 288 and is written to squareInchesField as
     * "288"; squareFeetField keeps the raw text "2.0", and each of the other fields shows
     * whichever value its setText line names.
     */
    private void setFromSquareFeet(double value) {
        squareFeetField.setText(String.valueOf(value));
        squareMillimetresValue = value * 92903.0;
        squareCentimetresValue = value * 929.0304;
        squareMetresValue = value * 0.092903;
        squareKilometresValue = value * 9.2903E-8;
        hectaresValue = value * 9.2903E-6;
        squareInchesValue = value * 144.0;
        squareFeetValue = value * 0.111111;
        squareYardsValue = value * 3.587E-8;
        squareMilesValue = value * 2.2957E-5;
        aresValue = value * 9.29E-4;
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareCentimetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareMetresField.setText(decimalFormat.format(squareMetresValue));
        squareKilometresField.setText(decimalFormat.format(squareKilometresValue));
        hectaresField.setText(decimalFormat.format(hectaresValue));
        squareInchesField.setText(decimalFormat.format(squareInchesValue));
        squareYardsField.setText(decimalFormat.format(squareFeetValue));
        squareMilesField.setText(decimalFormat.format(squareYardsValue));
        acresField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * For an input of 2, aresValue is 2 × 100 = 200 and appears in aresField as "200";
     * hectaresField keeps the raw "2.0" because no setText in this method writes to it with a
     * product.
     */
    private void setFromHectares(double value) {
        hectaresField.setText(String.valueOf(value));
        squareMillimetresValue = value * 1.0E10;
        squareCentimetresValue = value * 1.0E8;
        squareMetresValue = value * 10000.0;
        squareKilometresValue = value * 0.01;
        hectaresValue = value * 1.5500031E7;
        squareInchesValue = value * 107639.0;
        squareFeetValue = value * 11960.0;
        squareYardsValue = value * 0.003861;
        squareMilesValue = value * 2.471054;
        aresValue = value * 100.0;
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareCentimetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareMetresField.setText(decimalFormat.format(squareMetresValue));
        squareKilometresField.setText(decimalFormat.format(squareKilometresValue));
        squareInchesField.setText(decimalFormat.format(hectaresValue));
        squareFeetField.setText(decimalFormat.format(squareInchesValue));
        squareYardsField.setText(decimalFormat.format(squareFeetValue));
        squareMilesField.setText(decimalFormat.format(squareYardsValue));
        acresField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }


    /**
     * For an input of 10, squareMillimetresValue is 6451.6 and shows as "6451.6", while
     * squareCentimetresValue is 64.516 and shows as "64.52" because the formatter keeps two
     * decimals.
     */
    private void setFromSquareInches(double value) {
        squareInchesField.setText(String.valueOf(value));
        squareMillimetresValue = value * 645.16;
        squareCentimetresValue = value * 6.4516;
        squareMetresValue = value * 6.45E-4;
        squareKilometresValue = value * 6.4516E-10;
        hectaresValue = value * 6.4516E-8;
        squareInchesValue = value * 0.006944;
        squareFeetValue = value * 7.72E-4;
        squareYardsValue = value * 2.491E-10;
        squareMilesValue = value * 1.5942E-7;
        aresValue = value * 6.4516E-6;
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareCentimetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareMetresField.setText(decimalFormat.format(squareMetresValue));
        squareKilometresField.setText(decimalFormat.format(squareKilometresValue));
        hectaresField.setText(decimalFormat.format(hectaresValue));
        squareFeetField.setText(decimalFormat.format(squareInchesValue));
        squareYardsField.setText(decimalFormat.format(squareFeetValue));
        squareMilesField.setText(decimalFormat.format(squareYardsValue));
        acresField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * For an input of 0.5, squareMetresValue is 0.5 × 1.0E6 = 500000 and shows in
     * squareMetresField as "500000"; squareKilometresField keeps the raw "0.5".
     */
    private void setFromSquareKilometres(double value) {
        squareKilometresField.setText(String.valueOf(value));
        squareMillimetresValue = value * 1.0E12;
        squareCentimetresValue = value * 1.0E10;
        squareMetresValue = value * 1.0E6;
        squareKilometresValue = value * 100.0;
        hectaresValue = value * 1.5500031E9;
        squareInchesValue = value * 1.076391E7;
        squareFeetValue = value * 1.19599E6;
        squareYardsValue = value * 0.386102;
        squareMilesValue = value * 247.105381;
        aresValue = value * 10000.0;
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareCentimetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareMetresField.setText(decimalFormat.format(squareMetresValue));
        hectaresField.setText(decimalFormat.format(squareKilometresValue));
        squareInchesField.setText(decimalFormat.format(hectaresValue));
        squareFeetField.setText(decimalFormat.format(squareInchesValue));
        squareYardsField.setText(decimalFormat.format(squareFeetValue));
        squareMilesField.setText(decimalFormat.format(squareYardsValue));
        acresField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * For an input of 1.5, squareCentimetresValue is 1.5 × 10000 = 15000 and shows as "15000";
     * squareMetresField keeps the raw "1.5", and the other eight fields take values in the order
     * their setText lines list them.
     */
    private void setFromSquareMetres(double value) {
        squareMetresField.setText(String.valueOf(value));
        squareMillimetresValue = value * 1.0E6;
        squareCentimetresValue = value * 10000.0;
        squareMetresValue = value * 1.0E-6;
        squareKilometresValue = value * 1.0E-4;
        hectaresValue = value * 1550.0;
        squareInchesValue = value * 10.76391;
        squareFeetValue = value * 1.19599;
        squareYardsValue = value * 3.861E-7;
        squareMilesValue = value * 2.47E-4;
        aresValue = value * 0.01;
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareCentimetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareKilometresField.setText(decimalFormat.format(squareMetresValue));
        hectaresField.setText(decimalFormat.format(squareKilometresValue));
        squareInchesField.setText(decimalFormat.format(hectaresValue));
        squareFeetField.setText(decimalFormat.format(squareInchesValue));
        squareYardsField.setText(decimalFormat.format(squareFeetValue));
        squareMilesField.setText(decimalFormat.format(squareYardsValue));
        acresField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * For an input of 1, squareMilesValue is 1 × 640 = 640 and is written to acresField as "640";
     * squareMilesField keeps the raw "1.0".
     */
    private void setFromSquareMiles(double value) {
        squareMilesField.setText(String.valueOf(value));
        squareMillimetresValue = value * 2.58998811E12;
        squareCentimetresValue = value * 2.58998811E10;
        squareMetresValue = value * 2589988.0;
        squareKilometresValue = value * 2.589988;
        hectaresValue = value * 258.998811;
        squareInchesValue = value * 4.014489599E9;
        squareFeetValue = value * 2.78784E7;
        squareYardsValue = value * 3097600.0;
        squareMilesValue = value * 640.0;
        aresValue = value * 25900.0;
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareCentimetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareMetresField.setText(decimalFormat.format(squareMetresValue));
        squareKilometresField.setText(decimalFormat.format(squareKilometresValue));
        hectaresField.setText(decimalFormat.format(hectaresValue));
        squareInchesField.setText(decimalFormat.format(squareInchesValue));
        squareFeetField.setText(decimalFormat.format(squareFeetValue));
        squareYardsField.setText(decimalFormat.format(squareYardsValue));
        acresField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * For an input of 250, squareMillimetresValue is 250 × 0.01 = 2.5 and is written to
     * squareCentimetresField as "2.5"; very small products such as squareYardsValue, 250 ×
     * 3.861E-13, round to "0".
     */
    private void setFromSquareMillimetres(double value) {
        squareMillimetresField.setText(String.valueOf(value));
        squareMillimetresValue = value * 0.01;
        squareCentimetresValue = value * 1.0E-6;
        squareMetresValue = value * 1.0E-12;
        squareKilometresValue = value * 1.0E-10;
        hectaresValue = value * 0.00155;
        squareInchesValue = value * 1.0764E-5;
        squareFeetValue = value * 1.196E-6;
        squareYardsValue = value * 3.861E-13;
        squareMilesValue = value * 2.4711E-10;
        aresValue = value * 1.0E-8;
        squareCentimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareMetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareKilometresField.setText(decimalFormat.format(squareMetresValue));
        hectaresField.setText(decimalFormat.format(squareKilometresValue));
        squareInchesField.setText(decimalFormat.format(hectaresValue));
        squareFeetField.setText(decimalFormat.format(squareInchesValue));
        squareYardsField.setText(decimalFormat.format(squareFeetValue));
        squareMilesField.setText(decimalFormat.format(squareYardsValue));
        acresField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * Builds the dialog once and wires its Done button; it must run before any field tap, because
     * onClick only calls show() on the stored dialog and never creates one.
     */
    private void showInputDialog() {
        // One Dialog instance is reused for every field, so the Done handler reads selectedFieldId
        // at press time rather than capturing it here.
        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.user_input_dialoge);
        EditText inputField = (EditText) inputDialog.findViewById(R.id.input_value);
        inputDialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double.parseDouble trims surrounding whitespace and also accepts forms such as
                // "1e3", "NaN" and "Infinity", which then flow through the multiplications
                // unchanged.
                try {
                    inputValue = Double.parseDouble(inputField.getText().toString());
                    updateFromInput(inputValue);
                } catch (NumberFormatException e) {
                    // An empty or non-numeric entry only resets inputValue; updateFromInput is
                    // skipped, so every field keeps its previous text.
                    inputValue = 0.0;
                }
                // Clearing the box runs on both success and failure, so the next opening of the
                // shared dialog starts empty.
                inputField.getText().clear();
                inputDialog.dismiss();
            }
        });
    }

    /**
     * For an input of 3, squareFeetValue is 27 and squareInchesValue is 3888, shown as "27" and
     * "3888"; squareYardsField keeps the raw "3.0".
     */
    private void setFromSquareYards(double value) {
        squareYardsField.setText(String.valueOf(value));
        squareMillimetresValue = value * 836127.0;
        squareCentimetresValue = value * 8361.0;
        squareMetresValue = value * 0.836127;
        squareKilometresValue = value * 8.3613E-7;
        hectaresValue = value * 8.3613E-5;
        squareInchesValue = value * 1296.0;
        squareFeetValue = value * 9.0;
        squareYardsValue = value * 3.2283E-7;
        squareMilesValue = value * 2.07E-4;
        aresValue = value * 0.008361;
        squareMillimetresField.setText(decimalFormat.format(squareMillimetresValue));
        squareCentimetresField.setText(decimalFormat.format(squareCentimetresValue));
        squareMetresField.setText(decimalFormat.format(squareMetresValue));
        squareKilometresField.setText(decimalFormat.format(squareKilometresValue));
        hectaresField.setText(decimalFormat.format(hectaresValue));
        squareInchesField.setText(decimalFormat.format(squareInchesValue));
        squareFeetField.setText(decimalFormat.format(squareFeetValue));
        squareMilesField.setText(decimalFormat.format(squareYardsValue));
        acresField.setText(decimalFormat.format(squareMilesValue));
        aresField.setText(decimalFormat.format(aresValue));
    }

    /**
     * Serves as the click listener for all eleven fields, so the tapped view's id is the only
     * thing that tells the fields apart.
     */
    @Override
    public void onClick(View v) {
        // Must be set before show(), because the Done handler reads this id to choose the
        // conversion.
        selectedFieldId = v.getId();
        inputDialog.show();
    }

    /**
     * Binds views, attaches listeners, sets up the toolbar, and only then builds the input dialog,
     * so the dialog exists before any tap can reach onClick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__area);
        // Uses the application context, so the database helper is not tied to this activity
        // instance.
        favouriteStore = new FavoriteDatabase(getApplicationContext());
        // Opened here so it is ready when onCreateOptionsMenu reads it, which happens after
        // onCreate.
        favouritePreferences = getSharedPreferences("isFavouriteAreaUnit", MODE_PRIVATE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        floatingButton = (FloatingActionButton) findViewById(R.id.fab);
        squareMillimetresField = (EditText) findViewById(R.id.editText_area1);
        squareCentimetresField = (EditText) findViewById(R.id.editText_area2);
        squareMetresField = (EditText) findViewById(R.id.editText_area3);
        squareKilometresField = (EditText) findViewById(R.id.editText_area4);
        hectaresField = (EditText) findViewById(R.id.editText_area5);
        squareInchesField = (EditText) findViewById(R.id.editText_area6);
        squareFeetField = (EditText) findViewById(R.id.editText_area7);
        squareYardsField = (EditText) findViewById(R.id.editText_area8);
        squareMilesField = (EditText) findViewById(R.id.editText_area9);
        acresField = (EditText) findViewById(R.id.editText_area10);
        aresField = (EditText) findViewById(R.id.editText_area11);
        squareMillimetresField.setOnClickListener(this);
        squareCentimetresField.setOnClickListener(this);
        squareMetresField.setOnClickListener(this);
        squareKilometresField.setOnClickListener(this);
        hectaresField.setOnClickListener(this);
        squareInchesField.setOnClickListener(this);
        squareFeetField.setOnClickListener(this);
        squareYardsField.setOnClickListener(this);
        squareMilesField.setOnClickListener(this);
        acresField.setOnClickListener(this);
        aresField.setOnClickListener(this);
        toolbar.setTitle("Area");
        setSupportActionBar(toolbar);
        // Shows the up arrow; pressing it arrives as android.R.id.home in onOptionsItemSelected,
        // which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Unit_Area.this, BasicCalculator.class));
            }
        });
        // Only builds and wires the dialog; it stays hidden until a field is tapped.
        showInputDialog();
    }

    /**
     * Restores the like icon from the stored state and sets favouriteFlag to match, so the first
     * like press after a restart takes the right branch.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The clear menu is inflated first, so the like item is taken to be at index 1; clear_menu
        // must add exactly one item ahead of it for getItem(1) to hit the like item.
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // A stored 0, or no value at all, shows the outline icon; a stored 1 sets the flag and
        // shows the filled icon; any other value leaves the flag false and the icon as inflated.
        if (favouritePreferences.getInt("fav", 0) == 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favouritePreferences.getInt("fav", 0) == 1) {
            favouriteFlag[0] = true;
            // "flag" defaults to true, so a stored "fav" of 1 with no "flag" key still shows the
            // filled icon.
            if (favouritePreferences.getBoolean("flag", true)) {
                menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }

    /**
     * Handles three items: the like toggle, the clear dialog and the up arrow; the like branch
     * does not return early, so it ends in the superclass call below.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_like) {
            // When the flag is true, the screen counts as a favourite and this press removes it;
            // otherwise the else branch adds it.
            if (favouriteFlag[0]) {
                // Writes both keys in one editor and applies them asynchronously, keeping "fav"
                // and "flag" in step for the next onCreateOptionsMenu.
                SharedPreferences.Editor editor = favouritePreferences.edit();
                editor.putInt("fav", 0);
                favouriteFlag[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                // Removes the entry by title alone, so this title must match the one passed to
                // insertFavorite below.
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[14]);
                favouriteFlag[0] = false;
            } else {
                // Sets "fav" to 1 and "flag" to true together, which is the pair
                // onCreateOptionsMenu checks to show the filled icon.
                SharedPreferences.Editor editor = favouritePreferences.edit();
                editor.putInt("fav", 1);
                favouriteFlag[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);
                // Index 14 is used for the title, category and icon alike, so the three
                // CalculatorCatalog arrays must stay aligned at that index.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[14]);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 does not change the bytes
                // written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // Stores the title, category and PNG bytes as one favourite row; the same title is
                // the key the delete branch uses.
                favouriteStore.insertFavorite(CalculatorCatalog.titles[14], CalculatorCatalog.categories[14], outputStream.toByteArray());
                favouriteFlag[0] = true;
            }
        } else if (id == R.id.action_clear) {
            // A new clear dialog is built on every press, each with its own listeners, and the
            // field keeps only the most recent one.
            clearDialog = new Dialog(this);
            clearDialog.setContentView(R.layout.clear_data_dialoge);
            clearDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empties all eleven fields but leaves the stored double values and inputValue
                    // as they are; the next conversion overwrites them anyway.
                    squareMillimetresField.setText("");
                    squareCentimetresField.setText("");
                    squareMetresField.setText("");
                    squareKilometresField.setText("");
                    hectaresField.setText("");
                    squareInchesField.setText("");
                    squareFeetField.setText("");
                    squareYardsField.setText("");
                    squareMilesField.setText("");
                    acresField.setText("");
                    aresField.setText("");
                    clearDialog.dismiss();
                }
            });
            // Dismisses the dialog without touching any field.
            clearDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearDialog.dismiss();
                }
            });
            clearDialog.show();
            // Returning true marks the item as handled, so the superclass never sees the clear
            // action.
            return true;
        } else if (id == android.R.id.home) {
            // Closes this activity and returns to whatever screen started it.
            finish();
            return true;
        }
        // Reached by the like branch and by any item not handled above.
        return super.onOptionsItemSelected(item);
    }
}
