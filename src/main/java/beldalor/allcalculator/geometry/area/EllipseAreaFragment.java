/*
 * Inflates a two-input ellipse form and computes π·a·b from the semi-axes. Calculate returns at
 * the first empty input with an error and the keyboard shown. Otherwise it parses both values and
 * writes the formatted area, while a parse failure clears the area and shows a toast. Clear moves
 * focus into an input so the keyboard can be hidden, then empties all three fields.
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
 * Ellipse area from the semi-axes: π a b.
 */
public class EllipseAreaFragment extends Fragment {
    private View rootView;
    EditText semiAxisAInput, semiAxisBInput, areaOutput;
    Button calculateButton, clearButton;
    /**
     * Written on each successful parse and reset to 0 when parsing fails.
     */
    double semiAxisA, semiAxisB;

    /**
     * The window token comes from the activity's focused view, so some view must hold focus when
     * this runs.
     */
    public void hideKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * showSoftInput targets the focused view, so callers focus the empty field first.
     */
    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_area_ellipse,container,false);
        this.semiAxisAInput = (EditText) rootView.findViewById(R.id.editText_ae1);
        this.semiAxisBInput = (EditText) rootView.findViewById(R.id.editText_ae2);
        this.areaOutput = (EditText) rootView.findViewById(R.id.editText_ae3);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_ae1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_ae1);
        // Keeps at most two decimals, drops trailing zeros and adds no grouping separator.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Semi-axis a is checked before b, so only the first empty field is flagged on a
                // tap.
                if(semiAxisAInput.getText().toString().isEmpty()){
                    semiAxisAInput.setError("Input semi-axis a.");
                    semiAxisAInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(semiAxisBInput.getText().toString().isEmpty()){
                    semiAxisBInput.setError("Input semi-axis b.");
                    semiAxisBInput.requestFocus();
                    showKeyboard();
                    return;
                }
                // The keyboard is hidden before parsing, so it closes whether or not parsing
                // succeeds.
                hideKeyboard();
                try{
                    semiAxisA = Double.parseDouble(semiAxisAInput.getText().toString());
                    semiAxisB = Double.parseDouble(semiAxisBInput.getText().toString());
                    // Semi-axes 3 and 2 give 6π ≈ 18.8496, shown as "18.85".
                    areaOutput.setText(decimalFormat.format(Math.PI * semiAxisA * semiAxisB));
                }
                catch (NumberFormatException e){
                    // A parse failure zeroes both values and empties the area, so no stale result
                    // remains.
                    semiAxisA = 0;
                    semiAxisB = 0;
                    areaOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus returns true once a field takes focus, and || stops at that field,
                // so hideKeyboard has a focused view; if neither accepts focus, the keyboard is
                // not touched.
                if(semiAxisAInput.requestFocus() || semiAxisBInput.requestFocus())
                    hideKeyboard();
                // All three fields are emptied, and the stored semi-axes keep their last parsed
                // values.
                semiAxisAInput.setText("");
                semiAxisBInput.setText("");
                areaOutput.setText("");
            }
        });
        return rootView;
    }

}
