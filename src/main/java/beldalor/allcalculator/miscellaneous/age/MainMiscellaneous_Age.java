/*
 * Computes the span between a birth date and a current date, each entered as day and year fields
 * plus a month spinner, and shows it as years, months and days and as totals of months and days.
 * It also lets the user mark this calculator as a favourite. onCreate wires the views and
 * registers the calculate, clear and home listeners, and the calculate listener validates, parses
 * and fills the five output fields. Favourite state lives in the "isFavouriteAge" preferences and
 * is read into favouriteFlag when the options menu is built. Each tap on the like item rewrites
 * those preferences and adds or removes catalog entry 35 in FavoriteDatabase.
 */
package beldalor.allcalculator.miscellaneous.age;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

public class MainMiscellaneous_Age extends AppCompatActivity {
    EditText birthDayInput, birthYearInput, currentDayInput, currentYearInput, yearsOutput, monthsOutput, daysOutput, totalMonthsOutput, totalDaysOutput;
    Button calculateButton, clearButton;
    Toolbar toolbar;
    FloatingActionButton homeFab;
    private SharedPreferences preferences;
    FavoriteDatabase favourites;
    /**
     * Parsed inputs kept as fields; only the calculate listener writes them, and it resets them to
     * 0 when parsing fails.
     */
    int birthDay,birthYear, currentDay, currentYear;

    /**
     * Session copy of the favourite state, set from the "fav" preference in onCreateOptionsMenu
     * and flipped on each like tap; it decides whether the next tap adds or removes the favourite.
     */
    private boolean[] favouriteFlag = new boolean[1];

    /**
     * Month m is 1-based. February has 29 days whenever y is divisible by 4, otherwise 28, and any
     * m other than 2 or the listed 31-day months gets 30, including values outside 1..12. The
     * calculate listener uses it only to borrow the days of the month before the current one.
     */
    public static int daysInMonth(int m, int y){
        if (m==1 || m==3 || m==5 || m==7 || m==8 || m==10 || m==12){
            return 31;
        }else if (m==2){
            if (y%4==0){
                return 29;
            }
            return 28;
        }
        return 30;
    }
    // Day count since a fixed epoch, so that two dates can be subtracted.
    private static int toDayNumber(int year, int month, int day) {
        // Shifts the year to start in March, so March maps to 0 and February to 11. A leap day
        // then falls at the end of the shifted year, and (m*306+5)/10 gives the days from March 1
        // to the start of month m; April, for example, gives (306+5)/10 = 31.
        int m = (month + 9) % 12;
        // January and February (m 10 and 11) count in the previous year.
        int y = year - m / 10;
        // Leap years follow the full Gregorian rule here (/4, minus /100, plus /400). Example:
        // 2000-02-29 gives 730119+337+28 = 730484 and 2000-03-01 gives 730485, exactly one day
        // apart.
        return 365 * y + y / 4 - y / 100 + y / 400 + (m * 306 + 5) / 10 + (day - 1);
    }
    /**
     * Takes the window token from getCurrentFocus(), so a view must hold focus when this is
     * called.
     */
    public void hideKeyboard(){ // Kapag nagclick ng button bago mastart ang calculation.
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    public void showKeyboard(){
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_miscellaneous__age);

        favourites=new FavoriteDatabase(getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        homeFab = findViewById(R.id.fab);

        birthDayInput=(EditText)findViewById(R.id.editText_ma1);
        birthYearInput=(EditText)findViewById(R.id.editText_ma2);
        currentDayInput=(EditText)findViewById(R.id.editText_ma3);
        currentYearInput=(EditText)findViewById(R.id.editText_ma4);
        yearsOutput=(EditText)findViewById(R.id.editText_ma5);
        monthsOutput=(EditText)findViewById(R.id.editText_ma6);
        daysOutput=(EditText)findViewById(R.id.editText_ma7);
        totalMonthsOutput=(EditText)findViewById(R.id.editText_ma8);
        totalDaysOutput=(EditText)findViewById(R.id.editText_ma9);
        calculateButton=(Button)findViewById(R.id.calculate_ma1);
        clearButton=(Button)findViewById(R.id.clear_ma1);

        final Spinner birthMonthSpinner=(Spinner) findViewById(R.id.spinner1);
        final Spinner currentMonthSpinner=(Spinner) findViewById(R.id.spinner2);
        // Both spinners share one adapter over R.array.months, and the calculate listener turns
        // position 0 into month 1, so that array has to start at January.
        ArrayAdapter<CharSequence> spinnerAdapter=ArrayAdapter.createFromResource(this, R.array.months, R.layout.spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        birthMonthSpinner.setAdapter(spinnerAdapter);
        currentMonthSpinner.setAdapter(spinnerAdapter);

        toolbar.setTitle("Age");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMiscellaneous_Age.this, BasicCalculator.class));
            }
        });
        // Checks the four text fields in on-screen order and stops at the first empty one, marking
        // it with an error, focusing it and raising the keyboard; parsing and computing start only
        // when all four are filled.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (birthDayInput.getText().toString().isEmpty()){
                    birthDayInput.setError("Input bday date.");
                    birthDayInput.requestFocus();
                    showKeyboard();
                }else if (birthYearInput.getText().toString().isEmpty()){
                    birthYearInput.setError("Input bday year.");
                    birthYearInput.requestFocus();
                    showKeyboard();
                }else if (currentDayInput.getText().toString().isEmpty()){
                    currentDayInput.setError("Input cur date.");
                    currentDayInput.requestFocus();
                    showKeyboard();
                }else if (currentYearInput.getText().toString().isEmpty()){
                    currentYearInput.setError("Input cur year.");
                    currentYearInput.requestFocus();
                    showKeyboard();
                }else {
                    hideKeyboard();
                    // Text that is not an integer, or a value too large for an int, throws
                    // NumberFormatException and lands in the catch below.
                    try{
                        birthDay = Integer.parseInt(birthDayInput.getText().toString());
                        int birthMonth = birthMonthSpinner.getSelectedItemPosition()+1;
                        birthYear = Integer.parseInt(birthYearInput.getText().toString());
                        currentDay = Integer.parseInt(currentDayInput.getText().toString());
                        int currentMonth = currentMonthSpinner.getSelectedItemPosition()+1;
                        currentYear = Integer.parseInt(currentYearInput.getText().toString());
                        // The total day count is an exact difference of day numbers and does not
                        // depend on the borrow steps below.
                        int totalDays = toDayNumber(currentYear, currentMonth, currentDay)-toDayNumber(birthYear, birthMonth, birthDay);
                        int years = currentYear-birthYear;
                        int months = currentMonth-birthMonth;
                        // If the current month comes before the birth month, a year is borrowed: a
                        // March birth with February now gives years minus 1 and months -1+12 = 11.
                        if (months < 0){
                            years--;
                            months+= 12;
                        }
                        int days = currentDay-birthDay;
                        // If the current day comes before the birth day, a month is borrowed, or,
                        // when months is already 0, a year is borrowed and months set to 11.
                        // Example: birth 15 March 2000 and now 10 February 2024 gives 23 years 11
                        // months; days -5 lowers months to 10 and adds January's 31, giving 26
                        // days and 23*12+10 = 286 total months.
                        if (days<0){
                            if (months>0){
                                months--;
                            }else {
                                months=11;
                                years--;
                            }
                            // Borrow the days of the previous month; before January comes December.
                            days+=daysInMonth(currentMonth == 1 ? 12 : currentMonth-1, currentYear);
                        }

                        int totalMonths = years * 12 + months;
                        // A negative year count means the birth date lies after the current date,
                        // and then every output is blanked with no message.
                        if (years >= 0) {
                        yearsOutput.setText(String.valueOf(years));
                        monthsOutput.setText(String.valueOf(months));
                        daysOutput.setText(String.valueOf(days));
                        totalDaysOutput.setText(String.valueOf(totalDays));
                        totalMonthsOutput.setText(String.valueOf(totalMonths));
                        }else{
                            yearsOutput.setText("");
                            monthsOutput.setText("");
                            daysOutput.setText("");
                            totalDaysOutput.setText("");
                            totalMonthsOutput.setText("");
                        }
                    }catch (NumberFormatException ex){
                        birthDay=0;
                        birthYear=0;
                        currentDay=0;
                        currentYear=0;
                        yearsOutput.setText("");
                        monthsOutput.setText("");
                        daysOutput.setText("");
                        totalDaysOutput.setText("");
                        totalMonthsOutput.setText("");
                        Toast.makeText(MainMiscellaneous_Age.this, "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The || chain stops at the first requestFocus that returns true, so focus
                // normally moves to the birth-day field; the keyboard is hidden only when one of
                // the four fields takes focus.
                if (birthDayInput.requestFocus() || birthYearInput.requestFocus() || currentDayInput.requestFocus() || currentYearInput.requestFocus()){
                    hideKeyboard();
                }
                birthYearInput.setText("");
                birthDayInput.setText("");
                currentDayInput.setText("");
                currentYearInput.setText("");
                yearsOutput.setText("");
                monthsOutput.setText("");
                daysOutput.setText("");
                totalMonthsOutput.setText("");
                totalDaysOutput.setText("");
            }
        });
        // Assigned at the end of onCreate; onCreateOptionsMenu reads it, so it must be set before
        // the menu is built.
        preferences = this.getSharedPreferences("isFavouriteAge", Context.MODE_PRIVATE);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // A missing "fav" reads as 0, which shows the outline icon. With "fav" 1 the flag is set,
        // and the filled icon is shown only while "flag" is true (true when missing); otherwise
        // the icon from the menu resource stays. Every path returns true, so the menu is shown.
        if (preferences.getInt("fav", 0) == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (preferences.getInt("fav", 0) == 1) {
            favouriteFlag[0] = true;
            if (preferences.getBoolean("flag", true)) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            } else {
                return true;
            }
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_like) {
            // Removing: store fav 0 and flag false, show the outline icon and delete the favourite
            // row keyed by catalog title 35.
            if (favouriteFlag[0]) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("fav", 0);
                favouriteFlag[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                favourites.deleteFavorite(CalculatorCatalog.titles[35]);
                favouriteFlag[0] = false;
            } else {
                // Adding: store fav 1 and flag true, then insert catalog entry 35's title,
                // category and icon. The icon is decoded from its drawable and re-encoded as PNG
                // bytes; PNG is lossless, so the quality value 100 has no effect.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("fav", 1);
                favouriteFlag[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[35]);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                favourites.insertFavorite(CalculatorCatalog.titles[35],CalculatorCatalog.categories[35], byteArray);
                favouriteFlag[0] = true;
            }
        }else if (id == android.R.id.home) {
            // The up arrow closes this screen.
            finish();
            return true;
        }
        // The like branch ends here as well and returns whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }
}
