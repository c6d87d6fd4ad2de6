/*
 * Inflates a length-and-width form and computes both the rectangle's area and its perimeter.
 * Calculate returns at the first empty input with an error and the keyboard shown. Otherwise it
 * parses both values and fills the two output fields, while a parse failure clears them and shows
 * a toast. Clear focuses an input so the keyboard can be hidden, then empties all four fields.
 */
package beldalor.allcalculator.geometry.area;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

import beldalor.allcalculator.R;

/**
 * Rectangle area (l w) and perimeter (2 (l + w)).
 */
public class RectangleAreaFragment extends Fragment {
    private View rootView;
    EditText lengthInput, widthInput, areaOutput, perimeterOutput;
    Button calculateButton, clearButton;
    /**
     * Written on each successful parse and reset to 0 when parsing fails.
     */
    double length, width;

    /**
     * The window token comes from the activity's focused view, so some view must hold focus when
     * this is called.
     */
    public void hideKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * showSoftInput targets the focused view, so each validation branch focuses its field before
     * calling this.
     */
    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_area_rectangle,container,false);
        this.lengthInput = (EditText) rootView.findViewById(R.id.editText_ar1);
        this.widthInput = (EditText) rootView.findViewById(R.id.editText_ar2);
        this.areaOutput = (EditText) rootView.findViewById(R.id.editText_ar3);
        this.perimeterOutput = (EditText) rootView.findViewById(R.id.editText_ar4);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_ar1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_ar1);
        // Keeps at most two decimals and drops trailing zeros, with no grouping separator.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked before width, so only the first empty field is flagged on a
                // tap.
                if(lengthInput.getText().toString().isEmpty()){
                    lengthInput.setError("Input length.");
                    lengthInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(widthInput.getText().toString().isEmpty()){
                    widthInput.setError("Input width.");
                    widthInput.requestFocus();
                    showKeyboard();
                    return;
                }
                // The keyboard is hidden before parsing, so it closes even when parsing then
                // fails.
                hideKeyboard();
                try{
                    length = Double.parseDouble(lengthInput.getText().toString());
                    width = Double.parseDouble(widthInput.getText().toString());
                    // Length 3 and width 4.5 give an area of 13.5.
                    areaOutput.setText(decimalFormat.format(length * width));
                    // The same inputs give a perimeter of 2 × (3 + 4.5) = 15, shown as "15".
                    perimeterOutput.setText(decimalFormat.format(2 * (length + width)));
                }
                catch (NumberFormatException e){
                    // A parse failure zeroes both values and empties both outputs, so neither
                    // keeps an earlier result.
                    length = 0;
                    width = 0;
                    areaOutput.setText("");
                    perimeterOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus returns true once a field takes focus and || stops there, so
                // hideKeyboard runs with a focused view; if neither field accepts focus, the
                // keyboard is left alone.
                if(lengthInput.requestFocus() || widthInput.requestFocus())
                    hideKeyboard();
                // All four fields are emptied, and length and width keep their last parsed values.
                lengthInput.setText("");
                widthInput.setText("");
                areaOutput.setText("");
                perimeterOutput.setText("");
            }
        });
        return rootView;
    }

}
