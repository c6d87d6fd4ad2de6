/*
 * Inflates a three-input trapezoid form and computes the area as the mean of the parallel sides
 * times the height. Calculate checks side a, side b and height in that order and returns at the
 * first empty one with an error and the keyboard shown. Otherwise it parses all three values and
 * writes the formatted area, while a parse failure clears the area and shows a toast. Clear
 * focuses an input so the keyboard can be hidden, then empties all four fields.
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
 * Trapezoid area from the parallel sides a, b and the height: (a + b) h / 2.
 */
public class TrapezoidAreaFragment extends Fragment {
    private View rootView;
    EditText sideAInput, sideBInput, heightInput, areaOutput;
    Button calculateButton, clearButton;
    /**
     * Written on each successful parse and reset to 0 when parsing fails.
     */
    double sideA, sideB, height;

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
        this.rootView = inflater.inflate(R.layout.geo_area_trapezoid,container,false);
        this.sideAInput = (EditText) rootView.findViewById(R.id.editText_at1);
        this.sideBInput = (EditText) rootView.findViewById(R.id.editText_at2);
        this.heightInput = (EditText) rootView.findViewById(R.id.editText_at3);
        this.areaOutput = (EditText) rootView.findViewById(R.id.editText_at4);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_at1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_at1);
        // Keeps at most two decimals and drops trailing zeros, with no grouping separator.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each empty input returns with its own error, so a form with several blanks is
                // flagged one field per tap, starting with side a.
                if(sideAInput.getText().toString().isEmpty()){
                    sideAInput.setError("Input side a.");
                    sideAInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(sideBInput.getText().toString().isEmpty()){
                    sideBInput.setError("Input side b.");
                    sideBInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(heightInput.getText().toString().isEmpty()){
                    heightInput.setError("Input height.");
                    heightInput.requestFocus();
                    showKeyboard();
                    return;
                }
                // The keyboard is hidden before parsing, so it closes even when the parse then
                // fails.
                hideKeyboard();
                try{
                    sideA = Double.parseDouble(sideAInput.getText().toString());
                    sideB = Double.parseDouble(sideBInput.getText().toString());
                    height = Double.parseDouble(heightInput.getText().toString());
                    // Sides 3 and 5 with height 4 give (3 + 5) × 4 / 2 = 16, shown as "16".
                    areaOutput.setText(decimalFormat.format((sideA + sideB) * height / 2));
                }
                catch (NumberFormatException e){
                    // A parse failure zeroes all three values and empties the area, so no earlier
                    // result is left beside invalid input.
                    sideA = 0;
                    sideB = 0;
                    height = 0;
                    areaOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus returns true once a field takes focus and || stops there, so
                // hideKeyboard has a focused view; if no input accepts focus, the keyboard is left
                // alone.
                if(sideAInput.requestFocus() || sideBInput.requestFocus() || heightInput.requestFocus())
                    hideKeyboard();
                // The three inputs and the output are emptied, and the stored sides and height
                // keep their last parsed values.
                sideAInput.setText("");
                sideBInput.setText("");
                heightInput.setText("");
                areaOutput.setText("");
            }
        });
        return rootView;
    }

}
