/*
 * Elapsed-time calculator screen. It takes a start and an end time, each as hour and minute fields
 * plus an AM/PM spinner, and reports the forward distance from start to end as whole hours and
 * leftover minutes. On creation both times are filled with the current clock time in twelve-hour
 * form. The calculate button validates the four fields, converts each time to minutes since
 * midnight and wraps the difference into one day. The clear button empties every text field. The
 * keyboard helpers, floating calculator button and favourite heart use the "isFavouriteTime"
 * preferences file and catalog entry 36.
 */
package beldalor.allcalculator.miscellaneous.time;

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
import java.util.Calendar;
import java.util.Date;

import beldalor.allcalculator.BasicCalculator;
import beldalor.allcalculator.CalculatorCatalog;
import beldalor.allcalculator.FavoriteDatabase;
import beldalor.allcalculator.R;

public class MainMiscellaneous_Time extends AppCompatActivity {
    Toolbar toolbar;
    FavoriteDatabase favouriteStore;
    private SharedPreferences favourites;
    Button calculateButton, clearButton;
    FloatingActionButton fabButton;
    /**
     * One-element flag holding whether the screen is a favourite. It is set when the menu is built
     * and flipped on each heart tap, so it must match the stored "fav" value.
     */
    private boolean liked[] = {false};
    EditText startHourInput,startMinuteInput, endHourInput,endMinuteInput,hoursOutput,minutesOutput;
    /**
     * Parsed values from the last calculation. They are kept as fields and reset to 0 when parsing
     * fails.
     */
    int startHour,startMinute,endHour,endMinute;
    /**
     * Hides the soft keyboard for the focused view. It is called once all four fields are filled,
     * and when clearing.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * Asks for the keyboard on the focused view. Callers first move focus to the empty field.
     */
    public void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_miscellaneous__time);

        favouriteStore= new FavoriteDatabase(getApplicationContext());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fabButton = (FloatingActionButton) findViewById(R.id.fab);

        toolbar.setTitle("Time");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        startHourInput=(EditText)findViewById(R.id.editText_td1);
        startMinuteInput=(EditText)findViewById(R.id.editText_td2);
        endHourInput=(EditText)findViewById(R.id.editText_td3);
        endMinuteInput=(EditText)findViewById(R.id.editText_td4);
        hoursOutput=(EditText)findViewById(R.id.editText_td5);
        minutesOutput=(EditText)findViewById(R.id.editText_td6);

        calculateButton=(Button)findViewById(R.id.calculate_td1);
        clearButton=(Button)findViewById(R.id.clear_td1);

        //spinner
        Spinner spinner1, spinner2;
        spinner1=(Spinner)findViewById(R.id.spinner1);
        spinner2=(Spinner)findViewById(R.id.spinner2);

        // One adapter serves both spinners, so both offer the same choices from the AM_PM array
        // resource. The calculation later compares the selection with the exact text "PM".
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.AM_PM,R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner1.setAdapter(adapter);
        spinner2.setAdapter(adapter);

        // Date.getHours gives 0 to 23, and hours above 12 drop by 12. So 15:40 fills in as 3 and
        // 40, 12 stays 12, and midnight stays 0. The spinners are not set from the clock, so each
        // keeps its default selection.
        Date date = Calendar.getInstance().getTime();
        int hours = date.getHours();
        int minutes = date.getMinutes();
        if (hours > 12) {
            hours = hours - 12;
        }
        startHourInput.setText(String.valueOf(hours));
        startMinuteInput.setText(String.valueOf(minutes));
        // The end time reads the same instant again. Calculating straight after opening, with
        // matching spinners, therefore gives 0 hours and 0 minutes.
        int hours1 = date.getHours();
        int minutes1 = date.getMinutes();
        if (hours1 > 12) {
            hours1 -= 12;
        }
        endHourInput.setText(String.valueOf(hours1));
        endMinuteInput.setText(String.valueOf(minutes1));

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open the basic calculator
                Intent i=new Intent(MainMiscellaneous_Time.this,BasicCalculator.class);
                startActivity(i);
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four fields are checked in order, and only the first empty one gets an
                // error, focus and the keyboard. Whitespace-only text counts as filled and fails
                // parsing instead.
                if (startHourInput.getText().toString().isEmpty()) {
                    startHourInput.setError("Input stime hour.");
                    startHourInput.requestFocus();
                    showKeyboard();
                    return;
                } else if (startMinuteInput.getText().toString().isEmpty()) {
                    startMinuteInput.setError("Input stime minute.");
                    startMinuteInput.requestFocus();
                    showKeyboard();
                    return;
                } else if (endHourInput.getText().toString().isEmpty()) {
                    endHourInput.setError("Input etime hour.");
                    endHourInput.requestFocus();
                    showKeyboard();
                    return;
                } else if (endMinuteInput.getText().toString().isEmpty()) {
                    endMinuteInput.setError("Input etime minute.");
                    endMinuteInput.requestFocus();
                    showKeyboard();
                    return;
                } else {
                    //hide keyboard
                    hideKeyboard();

                    // The AM/PM choices are read before parsing. Only the exact text "PM" adds
                    // twelve hours, and any other choice counts as AM.
                    String startAmPm = spinner1.getSelectedItem().toString();
                    String endAmPm = spinner2.getSelectedItem().toString();
                    try {
                        // parseInt accepts a sign and any size of minute value. A minute entry of
                        // 90 simply adds 90 minutes, so 1:90 counts the same as 2:30.
                        startHour = Integer.parseInt(startHourInput.getText().toString());
                        startMinute = Integer.parseInt(startMinuteInput.getText().toString());
                        endHour = Integer.parseInt(endHourInput.getText().toString());
                        endMinute = Integer.parseInt(endMinuteInput.getText().toString());

                        // Both times as minutes since midnight (12 counts as 0, PM adds 12 hours);
                        // the difference wrapped into one day, so 11:00 PM to 1:00 AM gives 2 hours.
                        int start = (startHour % 12 + (startAmPm.equals("PM") ? 12 : 0)) * 60 + startMinute;
                        // Example: 9:30 AM gives 9 * 60 + 30 = 570, 5:15 PM gives (5 + 12) * 60 +
                        // 15 = 1035, and 12:05 AM gives 5 because 12 % 12 is 0.
                        int end = (endHour % 12 + (endAmPm.equals("PM") ? 12 : 0)) * 60 + endMinute;
                        // Java's % keeps the sign of the dividend, so a negative difference needs
                        // the added 1440 and the second %. For example, start 5:15 PM (1035) and
                        // end 9:30 AM (570) give -465, then -465 + 1440 = 975, which is 16 hours
                        // 15 minutes. Equal times give 0, never 24 hours.
                        int difference = ((end - start) % 1440 + 1440) % 1440;
                        // Integer division gives the whole hours and the remainder gives the
                        // minutes, so 465 becomes 7 and 45.
                        hoursOutput.setText(String.valueOf(difference / 60));
                        minutesOutput.setText(String.valueOf(difference % 60));
                    }catch (NumberFormatException e){
                        // Reached on non-numeric text or values outside int range. All four values
                        // reset to 0, the outputs are emptied and a toast says so.
                        startHour=startMinute=endHour=endMinute=0;
                        hoursOutput.setText("");
                        minutesOutput.setText("");
                        Toast.makeText(MainMiscellaneous_Time.this, "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The || chain stops at the first field that takes focus, so normally only the
                // start hour is focused. The keyboard is hidden only when some field accepted
                // focus.
                if (startHourInput.requestFocus() || startMinuteInput.requestFocus() || endHourInput.requestFocus()
                        || endMinuteInput.requestFocus()){
                    hideKeyboard();
                }
                // Clearing leaves the inputs empty rather than restoring the current time. The
                // spinner choices and the parsed int fields keep their values.
                startMinuteInput.setText("");
                startHourInput.setText("");
                endHourInput.setText("");
                endMinuteInput.setText("");
                hoursOutput.setText("");
                minutesOutput.setText("");
            }
        });
        //initialise
        favourites = getSharedPreferences("isFavouriteTime", MODE_PRIVATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.like_menu, menu);

        // An absent or 0 "fav" shows the empty heart. A value of 1 sets liked and shows the filled
        // heart unless "flag" is stored as false. Other values change nothing.
        if (favourites.getInt("fav", 0) == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        } else if (favourites.getInt("fav", 0) == 1) {
            liked[0] = true;
            if (favourites.getBoolean("flag", true)) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_like) {
            // The toggle reads liked rather than the preferences. Both branches write "fav" and
            // "flag" together, then update the icon and the database entry for catalog index 36.
            if (liked[0]) {
                // remove from favourites
                // reset favourite Image
                SharedPreferences.Editor editor = favourites.edit();
                editor.putInt("fav", 0);
                liked[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                favouriteStore.deleteFavorite(CalculatorCatalog.titles[36]);
                liked[0] = false;
            } else {
                // store in favourites
                // set favourite Image
                SharedPreferences.Editor editor = favourites.edit();
                editor.putInt("fav", 1);
                liked[0] = true;
                editor.putBoolean("flag", true);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);

                //for data base to store the title of calculators
                Bitmap icon = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[36]);
                // The catalog icon is compressed to PNG bytes, which is lossless, so quality 100
                // has no effect. The bytes are stored with the title and category.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                favouriteStore.insertFavorite(CalculatorCatalog.titles[36], CalculatorCatalog.categories[36], out.toByteArray());
                liked[0] = true;
            }
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        // A heart tap does not return early and also reaches the superclass handler. Only the home
        // arrow returns true directly, after finish.
        return super.onOptionsItemSelected(item);
    }
}
