/*
 * Converts one time amount among eleven units shown in EditText fields, from milliseconds up to
 * millennia. Tapping any field records its view id and opens a shared input dialog. The dialog's
 * done button parses the typed number and passes it through convertFromSelected to the matching
 * convertFrom method, which writes the raw value back into the tapped field and formatted results
 * into the other ten. The conversions use a 365-day year and a month of about 30.4378 days. The
 * action bar offers a clear dialog, back navigation and a favourite toggle kept both in
 * SharedPreferences and in a FavoriteDatabase row, while a floating button opens BasicCalculator.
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
 * The activity itself is the click listener for all eleven unit fields, so a single onClick serves
 * every field and tells them apart by view id.
 */
public class Unit_Time extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    FloatingActionButton fab;
    /**
     * The eleven fields follow the layout ids editText_time1 to editText_time11; tapping any of
     * them opens the input dialog, and the conversion methods overwrite their text.
     */
    EditText milliseconds, seconds, minutes, hours, days, weeks, monthsField, yearsField, decadesField,
            centuries, millennia;
    /**
     * inputDialog is built once in onCreate and reused for every entry, while clearDialog is
     * rebuilt on each clear action.
     */
    Dialog inputDialog, clearDialog;
    /**
     * The pattern keeps at most two fraction digits and adds no grouping separators or exponent.
     * For example, 5214.285714286 shows as 5214.29 and 3.1536E12 shows as 3153600000000.
     */
    final DecimalFormat formatter = new DecimalFormat("###.##");
    /**
     * These are scratch results of the latest conversion, and each convertFrom call overwrites all
     * ten. Which unit a variable holds depends on the method that wrote it, so check that method's
     * setText targets rather than the variable name.
     */
    double inputValue, millisecondsValue, secondsValue, minutesValue, hoursValue, daysValue, weeksValue,
            months, years, decades, millenniaValue;
    /**
     * onClick stores the id of the last tapped field, and the dialog's done handler reads it
     * later, so it decides which unit the entered number is taken to be in.
     */
    int selectedFieldId;
    // database and menu
    private SharedPreferences prefs;
    /**
     * Created in onCreate, it holds the favourite rows that the like action inserts or deletes.
     */
    FavoriteDatabase favouriteStore;
    /**
     * This is the in-memory copy of the persisted fav state. onCreateOptionsMenu sets it from
     * prefs, and each like tap flips it.
     */
    private boolean[] favourited = {false};// a cell is made of an array

    /**
     * Like every convertFrom method, this one writes the unconverted input into its own field with
     * String.valueOf and fills the other ten through formatter. A century counts as 36,500 days,
     * so 1 century gives 36500 × 86,400,000 = 3.1536E12 ms and 100 × 11.99168172521 ≈ 1199.17
     * months.
     */
    private void convertFromCenturies(double value) {
        centuries.setText(String.valueOf(value));
        millisecondsValue = value * 3.1536E12;
        secondsValue = value * 3.1536E9;
        minutesValue = value * 5.256E7;
        hoursValue = value * 876000;
        daysValue = value * 36500;
        weeksValue = value * 5214.285714286;
        months = value * 1199.168172521;
        years = value * 100;
        decades = value * 10;
        // Each ratio is written out separately in every converter, so changing a unit's definition
        // means changing the matching factor in all eleven methods.
        millenniaValue = value * .1;
        milliseconds.setText(formatter.format(millisecondsValue));
        seconds.setText(formatter.format(secondsValue));
        minutes.setText(formatter.format(minutesValue));
        hours.setText(formatter.format(hoursValue));
        days.setText(formatter.format(daysValue));
        weeks.setText(formatter.format(weeksValue));
        monthsField.setText(formatter.format(months));
        yearsField.setText(formatter.format(years));
        decadesField.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * Dispatches on the id that onClick recorded to the converter for that field's unit. An id
     * outside the eleven cases runs nothing and leaves every field unchanged.
     */
    private void convertFromSelected(double value) {
        switch (selectedFieldId) {
            case R.id.editText_time1:
                convertFromMilliseconds(value);
                break;
            case R.id.editText_time2:
                convertFromSeconds(value);
                break;
            case R.id.editText_time3:
                convertFromMinutes(value);
                break;
            case R.id.editText_time4:
                convertFromHours(value);
                break;
            case R.id.editText_time5:
                convertFromDays(value);
                break;
            case R.id.editText_time6:
                convertFromWeeks(value);
                break;
            case R.id.editText_time7:
                convertFromMonths(value);
                break;
            case R.id.editText_time8:
                convertFromYears(value);
                break;
            case R.id.editText_time9:
                convertFromDecades(value);
                break;
            case R.id.editText_time10:
                convertFromCenturies(value);
                break;
            case R.id.editText_time11:
                convertFromMillennia(value);
                break;
        }
    }

    /**
     * From daysValue on, each variable holds the next larger unit: daysValue is weeks (1/7),
     * weeksValue is months, months is years and so on up to millennia. For example, 365 days puts
     * 1 in the years field and 365 × 0.03285392253482 ≈ 11.99 in the months field.
     */
    private void convertFromDays(double value) {
        days.setText(String.valueOf(value));
        millisecondsValue = value * 86400000;
        secondsValue = value * 86400;
        minutesValue = value * 1440;
        hoursValue = value * 24;
        daysValue = value * 0.1428571428571;
        weeksValue = value * 0.03285392253482;
        months = value * 0.002739726027397;
        years = value * 0.0002739726027397;
        decades = value * 0.00002739726027397;
        millenniaValue = value * 2.739726027397e-6;
        milliseconds.setText(formatter.format(millisecondsValue));
        seconds.setText(formatter.format(secondsValue));
        minutes.setText(formatter.format(minutesValue));
        hours.setText(formatter.format(hoursValue));
        weeks.setText(formatter.format(daysValue));
        monthsField.setText(formatter.format(weeksValue));
        yearsField.setText(formatter.format(months));
        decadesField.setText(formatter.format(years));
        centuries.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * A decade is 3,650 days here. The variable decades holds centuries (value × 0.1), so 10
     * decades shows 1 century and 0.1 millennium.
     */
    private void convertFromDecades(double value) {
        decadesField.setText(String.valueOf(value));
        millisecondsValue = value * 3.1536E11;
        secondsValue = value * 3.1536E8;
        minutesValue = value * 5.256E6;
        hoursValue = value * 87600;
        daysValue = value * 3650;
        weeksValue = value * 521.4285714286;
        months = value * 119.9168172521;
        years = value * 10;
        decades = value * .1;
        millenniaValue = value * .01;
        milliseconds.setText(formatter.format(millisecondsValue));
        seconds.setText(formatter.format(secondsValue));
        minutes.setText(formatter.format(minutesValue));
        hours.setText(formatter.format(hoursValue));
        days.setText(formatter.format(daysValue));
        weeks.setText(formatter.format(weeksValue));
        monthsField.setText(formatter.format(months));
        yearsField.setText(formatter.format(years));
        centuries.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * From hoursValue on, each variable holds the next larger unit, starting with days as
     * value/24. For example, 48 hours shows 2 in the days field and 172800000 in the milliseconds
     * field, printed in full because the pattern has no exponent.
     */
    private void convertFromHours(double value) {
        hours.setText(String.valueOf(value));
        millisecondsValue = value * 3.6e+6;
        secondsValue = value * 3600;
        minutesValue = value * 60;
        hoursValue = value * 0.04166666666667;
        daysValue = value * 0.005952380952381;
        weeksValue = value * 0.001368913438951;
        months = value * 0.0001141552511416;
        years = value * 0.00001141552511416;
        decades = value * 0.000001141552511416;
        millenniaValue = value * 1.141552511416e-7;
        milliseconds.setText(formatter.format(millisecondsValue));
        seconds.setText(formatter.format(secondsValue));
        minutes.setText(formatter.format(minutesValue));
        days.setText(formatter.format(hoursValue));
        weeks.setText(formatter.format(daysValue));
        monthsField.setText(formatter.format(weeksValue));
        yearsField.setText(formatter.format(months));
        decadesField.setText(formatter.format(years));
        centuries.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * millenniaValue here holds centuries (value × 10) and is written to the centuries field. For
     * example, 2 millennia gives 20 centuries, 200 decades and 730000 days.
     */
    private void convertFromMillennia(double value) {
        millennia.setText(String.valueOf(value));
        millisecondsValue = value * 3.1536E13;
        secondsValue = value * 3.1536E10;
        minutesValue = value * 5.256E8;
        hoursValue = value * 8.76E6;
        daysValue = value * 365000;
        weeksValue = value * 52142.85714286;
        months = value * 11991.68172521;
        years = value * 1000;
        decades = value * 100;
        millenniaValue = value * 10;
        milliseconds.setText(formatter.format(millisecondsValue));
        seconds.setText(formatter.format(secondsValue));
        minutes.setText(formatter.format(minutesValue));
        hours.setText(formatter.format(hoursValue));
        days.setText(formatter.format(daysValue));
        weeks.setText(formatter.format(weeksValue));
        monthsField.setText(formatter.format(months));
        yearsField.setText(formatter.format(years));
        decadesField.setText(formatter.format(decades));
        centuries.setText(formatter.format(millenniaValue));
    }

    /**
     * Every variable is one unit larger than its name: millisecondsValue is seconds (×0.001),
     * secondsValue is minutes. Example: 1,000 ms = 1 s. Results below 0.005 in the larger units
     * display as 0.
     */
    private void convertFromMilliseconds(double value) {
        // The source field gets the raw double text, so typing 1500 shows 1500.0 here, while the
        // seconds field shows 1.5.
        milliseconds.setText(String.valueOf(value));
        millisecondsValue = value * 0.001;
        secondsValue = value * 0.00001666666666667;
        minutesValue = value * 0.0000002777777777778;
        hoursValue = value * 0.00000001157407407407;
        daysValue = value * 1.653439153439e-9;
        weeksValue = value * 3.802537330419e-10;
        months = value * 3.170979198377e-11;
        years = value * 3.170979198377e-12;
        decades = value * 3.170979198377e-13;
        millenniaValue = value * 3.170979198377e-14;
        seconds.setText(formatter.format(millisecondsValue));
        minutes.setText(formatter.format(secondsValue));
        hours.setText(formatter.format(minutesValue));
        days.setText(formatter.format(hoursValue));
        weeks.setText(formatter.format(daysValue));
        monthsField.setText(formatter.format(weeksValue));
        yearsField.setText(formatter.format(months));
        decadesField.setText(formatter.format(years));
        centuries.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * From minutesValue on, each variable holds the next larger unit: minutesValue is hours (1/60)
     * and hoursValue is days (1/1440). For example, 90 minutes gives 5400 seconds, 1.5 hours and
     * 90 × 0.00009920634920635 ≈ 0.0089 weeks, which displays as 0.01.
     */
    private void convertFromMinutes(double value) {
        minutes.setText(String.valueOf(value));
        millisecondsValue = value * 60000;
        secondsValue = value * 60;
        minutesValue = value * 0.01666666666667;
        hoursValue = value * 0.0006944444444444;
        daysValue = value * 0.00009920634920635;
        weeksValue = value * 0.00002281522398251;
        months = value * 0.000001902587519026;
        years = value * 0.0000001902587519026;
        decades = value * 1.902587519026e-8;
        millenniaValue = value * 1.902587519026e-9;
        milliseconds.setText(formatter.format(millisecondsValue));
        seconds.setText(formatter.format(secondsValue));
        hours.setText(formatter.format(minutesValue));
        days.setText(formatter.format(hoursValue));
        weeks.setText(formatter.format(daysValue));
        monthsField.setText(formatter.format(weeksValue));
        yearsField.setText(formatter.format(months));
        decadesField.setText(formatter.format(years));
        centuries.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * The variable months here holds years, based on a month of 30.43776580833 days. For example,
     * 12 months gives about 365.25319 days, shown as 365.25, and 12 × 0.08339113920091 ≈ 1.0007
     * years, shown as 1.
     */
    private void convertFromMonths(double value) {
        monthsField.setText(String.valueOf(value));
        millisecondsValue = value * 2.62982296584e9;
        secondsValue = value * 2629822.96584;
        minutesValue = value * 43830.382764;
        hoursValue = value * 730.5063794;
        daysValue = value * 30.43776580833;
        weeksValue = value * 4.348252258333;
        months = value * 0.08339113920091;
        years = value * 0.008339113920091;
        decades = value * 0.0008339113920091;
        millenniaValue = value * 8.339113920091e-5;
        milliseconds.setText(formatter.format(millisecondsValue));
        seconds.setText(formatter.format(secondsValue));
        minutes.setText(formatter.format(minutesValue));
        hours.setText(formatter.format(hoursValue));
        days.setText(formatter.format(daysValue));
        weeks.setText(formatter.format(weeksValue));
        yearsField.setText(formatter.format(months));
        decadesField.setText(formatter.format(years));
        centuries.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * From secondsValue on, each variable is written to the field one unit above its name, so
     * secondsValue (value/60) lands in minutes. For example, 3600 s gives 3600000 ms, 60 minutes
     * and 1 hour.
     */
    private void convertFromSeconds(double value) {
        seconds.setText(String.valueOf(value));
        millisecondsValue = value * 1000;
        secondsValue = value * 0.01666666666667;
        minutesValue = value * 0.0002777777777778;
        hoursValue = value * 0.00001157407407407;
        daysValue = value * 1.653439153439e-6;
        weeksValue = value * 3.802537330419e-7;
        months = value * 3.170979198377e-8;
        years = value * 3.170979198377e-9;
        decades = value * 3.170979198377e-10;
        millenniaValue = value * 3.170979198377e-11;
        milliseconds.setText(formatter.format(millisecondsValue));
        minutes.setText(formatter.format(secondsValue));
        hours.setText(formatter.format(minutesValue));
        days.setText(formatter.format(hoursValue));
        weeks.setText(formatter.format(daysValue));
        monthsField.setText(formatter.format(weeksValue));
        yearsField.setText(formatter.format(months));
        decadesField.setText(formatter.format(years));
        centuries.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * The id is stored before the dialog appears because the done handler runs later and reads it.
     * inputDialog already exists by now, since onCreate builds it before any tap can arrive.
     */
    @Override
    public void onClick(View v) {
        selectedFieldId = v.getId();
        inputDialog.show();
    }

    /**
     * Builds the dialog and wires its done button without showing it; onClick does the showing.
     */
    private void showInputDialog() {
        inputDialog = new Dialog(this);
        inputDialog.setContentView(R.layout.user_input_dialoge);
        final EditText inputField = inputDialog.findViewById(R.id.input_value);
        View button = inputDialog.findViewById(R.id.done);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty or non-numeric text makes parseDouble throw, so no converter runs and
                    // every field keeps its text; only inputValue is reset to 0.
                    inputValue = Double.parseDouble(inputField.getText().toString());
                    convertFromSelected(inputValue);
                } catch (NumberFormatException nfe) {
                    inputValue = 0;
                }
                // Runs whether or not parsing succeeded, so the dialog always reopens with an
                // empty input box.
                inputField.getText().clear();
                inputDialog.dismiss();
            }
        });
    }

    /**
     * From weeksValue on, each variable holds the next larger unit, with weeksValue being months
     * at 7/30.43776580833. For example, 52 weeks gives 364 days and 52 × 0.01917808219178 ≈ 0.997
     * years, shown as 1.
     */
    private void convertFromWeeks(double value) {
        weeks.setText(String.valueOf(value));
        millisecondsValue = value * 604800000;
        secondsValue = value * 604800;
        minutesValue = value * 10080;
        hoursValue = value * 168;
        daysValue = value * 7;
        weeksValue = value * 0.2299774577438;
        months = value * 0.01917808219178;
        years = value * 0.001917808219178;
        decades = value * 0.0001917808219178;
        millenniaValue = value * 1.917808219178e-5;
        milliseconds.setText(formatter.format(millisecondsValue));
        seconds.setText(formatter.format(secondsValue));
        minutes.setText(formatter.format(minutesValue));
        hours.setText(formatter.format(hoursValue));
        days.setText(formatter.format(daysValue));
        monthsField.setText(formatter.format(weeksValue));
        yearsField.setText(formatter.format(months));
        decadesField.setText(formatter.format(years));
        centuries.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * A year is fixed at 365 days, and years, decades and millenniaValue here hold decades,
     * centuries and millennia. For example, 1 year gives 525600 minutes and 11.99168172521 months,
     * displayed as 11.99.
     */
    private void convertFromYears(double value) {
        yearsField.setText(String.valueOf(value));
        millisecondsValue = value * 3.1536E10;
        secondsValue = value * 31536000;
        minutesValue = value * 525600;
        hoursValue = value * 8760;
        daysValue = value * 365;
        weeksValue = value * 52.14285714286;
        months = value * 11.99168172521;
        years = value * .1;
        decades = value * .01;
        millenniaValue = value * .001;
        milliseconds.setText(formatter.format(millisecondsValue));
        seconds.setText(formatter.format(secondsValue));
        minutes.setText(formatter.format(minutesValue));
        hours.setText(formatter.format(hoursValue));
        days.setText(formatter.format(daysValue));
        weeks.setText(formatter.format(weeksValue));
        monthsField.setText(formatter.format(months));
        decadesField.setText(formatter.format(years));
        centuries.setText(formatter.format(decades));
        millennia.setText(formatter.format(millenniaValue));
    }

    /**
     * The order matters here. prefs must be opened before the menu callbacks read it, each field
     * must be looked up before a listener is attached to it, and the input dialog is built last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit__time);
        // Menu implementation
        favouriteStore = new FavoriteDatabase(getApplicationContext());
        // This preferences file stores only this screen's favourite state, under the keys fav and
        // flag.
        prefs = getSharedPreferences("isFavouriteTimeUnit", MODE_PRIVATE);

        toolbar = findViewById(R.id.toolbar);
        fab = findViewById(R.id.fab);
        milliseconds = findViewById(R.id.editText_time1);
        seconds = findViewById(R.id.editText_time2);
        minutes = findViewById(R.id.editText_time3);
        hours = findViewById(R.id.editText_time4);
        days = findViewById(R.id.editText_time5);
        weeks = findViewById(R.id.editText_time6);
        monthsField = findViewById(R.id.editText_time7);
        yearsField = findViewById(R.id.editText_time8);
        decadesField = findViewById(R.id.editText_time9);
        centuries = findViewById(R.id.editText_time10);
        millennia = findViewById(R.id.editText_time11);

        milliseconds.setOnClickListener(this);
        seconds.setOnClickListener(this);
        minutes.setOnClickListener(this);
        hours.setOnClickListener(this);
        days.setOnClickListener(this);
        weeks.setOnClickListener(this);
        monthsField.setOnClickListener(this);
        yearsField.setOnClickListener(this);
        decadesField.setOnClickListener(this);
        centuries.setOnClickListener(this);
        millennia.setOnClickListener(this);

        toolbar.setTitle("Time");
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called, so getSupportActionBar returns this toolbar. The up
        // arrow then reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new BasicCalculator on top of this screen without finishing
                // it.
                startActivity(new Intent(Unit_Time.this, BasicCalculator.class));
            }
        });

        // Builds inputDialog now, before any field tap reaches onClick, which calls show on it.
        showInputDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        // like menu items
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // getItem(1) is the second item across both inflated menus. A fav value of 0 or a missing
        // key gives the outline icon. A fav value of 1 marks the screen favourited and shows the
        // filled icon unless flag is false, and a missing flag counts as true. Any other fav value
        // leaves the inflated icon and favourited false.
        if (prefs.getInt("fav", 0) == 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (prefs.getInt("fav", 0) == 1) {
            favourited[0] = true;
            if (prefs.getBoolean("flag", true)) {
                menu.getItem(1).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // like menu items
        if (id == R.id.action_like) {
            // The toggle branches on the in-memory flag rather than rereading prefs. Both branches
            // write fav and flag together with apply, which saves in the background.
            if (favourited[0]) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav", 0);
                favourited[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                // Favorite Database Helper Class
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[23]);
                favourited[0] = false;
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav", 1);
                favourited[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);
                // The icon of catalog entry 23 is re-encoded as PNG bytes for storage. PNG is
                // lossless, so the quality argument of 100 has no effect.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[23]);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // Favorite Database Helper Class
                favouriteStore.insertFavorite(CalculatorCatalog.titles[23], CalculatorCatalog.categories[23], baos.toByteArray());
                favourited[0] = true;
            }
        }
        // The like branch above does not return. Control falls through to these checks, matches
        // neither id, and ends in super.onOptionsItemSelected.
        if (id == R.id.action_clear) {
            // A new dialog is built on each clear tap and replaces the previous reference in
            // clearDialog.
            clearDialog = new Dialog(this);
            clearDialog.setContentView(R.layout.clear_data_dialoge);
            View button = clearDialog.findViewById(R.id.clear);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the displayed text is emptied. The stored doubles and selectedFieldId
                    // remain, and the next conversion overwrites them.
                    milliseconds.setText("");
                    seconds.setText("");
                    minutes.setText("");
                    hours.setText("");
                    days.setText("");
                    weeks.setText("");
                    monthsField.setText("");
                    yearsField.setText("");
                    decadesField.setText("");
                    centuries.setText("");
                    millennia.setText("");
                    clearDialog.dismiss();
                }
            });
            View noButton = clearDialog.findViewById(R.id.no);
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearDialog.dismiss();
                }
            });
            clearDialog.show();
            return true;
        } else if (id == android.R.id.home) {
            // Up navigation finishes this activity and returns to whatever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
