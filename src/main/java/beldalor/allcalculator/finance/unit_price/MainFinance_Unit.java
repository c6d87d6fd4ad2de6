/*
 * Computes a unit price by dividing the price field by the quantity field, shows it with at most
 * two decimals, and lets the user mark this calculator as a favorite. onCreate binds the views and
 * wires the calculate, clear and floating buttons; the floating button opens BasicCalculator.
 * onCreate also loads the preferences that onCreateOptionsMenu reads to pick the favorite icon and
 * that onOptionsItemSelected rewrites when the icon is toggled. Each toggle also inserts or
 * deletes catalog entry 27 in FavoriteDatabase, and isFav mirrors the stored state in memory.
 */
package beldalor.allcalculator.finance.unit_price;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

public class MainFinance_Unit extends AppCompatActivity {

    private SharedPreferences prefs;
    FavoriteDatabase db;
    /**
     * Starts false and becomes true in onCreateOptionsMenu when the stored "fav" value is 1.
     * onOptionsItemSelected flips it on each tap of the like action.
     */
    private boolean[] isFav={false};
    Toolbar toolbar;
    FloatingActionButton fab;
    EditText priceEditText;
    EditText quantityEditText;
    EditText resultEditText;
    Button calculateButton;
    Button clearButton;

    double price;
    double quantity;
    double result;

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Callers request focus on the field that failed validation first, so the keyboard opens
        // for that field.
        imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_finance__unit);
        db = new FavoriteDatabase(getApplicationContext());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        priceEditText = (EditText) findViewById(R.id.editText_fu1);
        quantityEditText = (EditText) findViewById(R.id.editText_fu2);
        resultEditText = (EditText) findViewById(R.id.editText_fu3);
        calculateButton = (Button) findViewById(R.id.calculate_fu1);
        clearButton = (Button) findViewById(R.id.clear_fu1);


        toolbar.setTitle("Unit Price");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainFinance_Unit.this, BasicCalculator.class);
                startActivity(intent);

            }
        });

        // two decimal places

        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        // calculate unit price
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fields are checked in order, price first, so a click flags at most one empty
                // field.
                if (priceEditText.getText().toString().isEmpty()) {
                    priceEditText.setError("Input price value.");
                    priceEditText.requestFocus();
                    showKeyboard();
                } else if (quantityEditText.getText().toString().isEmpty()) {
                    quantityEditText.setError("Input quantity value.");
                    quantityEditText.requestFocus();
                    showKeyboard();
                } else {

                    hideKeyboard();

                    try {

                        // The empty checks above do not rule out text such as "." or "-". Such
                        // text makes parseDouble throw, and the catch below handles it.
                        price = Double.parseDouble(priceEditText.getText().toString());
                        quantity = Double.parseDouble(quantityEditText.getText().toString());

                        // Dividing by 0.0 gives Infinity or NaN rather than throwing. The zero
                        // check right after is what keeps such a value out of the result field and
                        // flags the quantity instead.
                        result = price / quantity;
                        if (quantity == 0) {
                            quantityEditText.setError("Quantity can't be zero.");
                            quantityEditText.requestFocus();
                            resultEditText.setText("");
                            return;
                        }
                        // The "###.##" pattern keeps at most two decimals and drops trailing
                        // zeros. For example, price 5 and quantity 3 give 1.666…, shown as "1.67",
                        // while 4 and 2 give 2.0, shown as "2".
                        resultEditText.setText(decimalFormat.format(result));


                    } catch (NumberFormatException e) {
                        // Input that does not parse, such as "." alone, ends up here. The result
                        // field is emptied and a toast says so.
                        price = 0;
                        quantity = 0;
                        resultEditText.setText("");
                        Toast.makeText(MainFinance_Unit.this, "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        // clear all fields
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // requestFocus returns true when the view takes focus. Because of
                // short-circuiting, quantity is tried only when price cannot take focus, and the
                // keyboard is hidden once one of them has.
                if (priceEditText.requestFocus() || quantityEditText.requestFocus()) {
                    hideKeyboard();
                }

                quantityEditText.setText("");
                priceEditText.setText("");
                resultEditText.setText("");

            }
        });

        // This must be set before the options menu is built, because onCreateOptionsMenu reads it.
        prefs = getSharedPreferences(
                "isFavouriteAverage", Context.MODE_PRIVATE);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.like_menu, menu);
        // A stored "fav" of 0 or no stored value gives the outline icon. A value of 1 marks the
        // screen as a favorite and shows the filled icon unless "flag" was saved as false.
        if(prefs.getInt("fav", 0) == 0){
            MenuItem item = menu.getItem(0);
            item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
        }
        else if(prefs.getInt("fav",0) == 1){
            isFav[0] =true;
            boolean flag = prefs.getBoolean("flag", true);
            if(flag){
                MenuItem item = menu.getItem(0);
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp));
            }

        }

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // This toggles between favorite and not favorite. The preferences, the icon and the
        // database row are updated together, so the next menu build matches the database.
        if (id == R.id.action_like) {
            if(isFav[0]){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav", 0);
                isFav[0] = false;
                editor.putBoolean("flag", false);
                editor.apply();
                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_border_black_24dp));
                // Index 27 is used for the title, category and icon alike, so insert and delete
                // address the same catalog entry.
                db.deleteFavorite(CalculatorCatalog.titles[27]);
                isFav[0]=false;
            }
            else{
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fav", 1);
                isFav[0]=true;
                editor.putBoolean("flag", true);
                editor.apply();

                item.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_black_24dp)).setEnabled(true);
                //adds to favorite database
                Bitmap icon = BitmapFactory.decodeResource(getResources(), CalculatorCatalog.iconIds[27]);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value has no effect. The bytes are stored with
                // the title and category as the favorite's icon.
                icon.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                db.insertFavorite(CalculatorCatalog.titles[27], CalculatorCatalog.categories[27], byteArray);
                isFav[0]=true;
            }
        }
        else if(id == android.R.id.home){
            // Returning true here stops the home press from reaching the superclass.
            finish();
            return true;
        }
        // The like action also ends here, so after toggling it still goes to the superclass
        // handler.
        return super.onOptionsItemSelected(item);

    }
}
