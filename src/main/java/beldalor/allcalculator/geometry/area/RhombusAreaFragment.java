/*
 * Inflates a two-diagonal form and computes the rhombus area as half their product. Calculate
 * returns at the first empty input with an error and the keyboard shown. Otherwise it parses both
 * diagonals and writes the formatted area, while a parse failure clears the area and shows a
 * toast. Clear focuses an input so the keyboard can be hidden, then empties all three fields.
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
 * Rhombus area from the diagonals: p q / 2.
 */
public class RhombusAreaFragment extends Fragment {
    private View rootView;
    EditText diagonalPInput, diagonalQInput, areaOutput;
    Button calculateButton, clearButton;
    /**
     * Written on each successful parse and reset to 0 when parsing fails.
     */
    double diagonalP, diagonalQ;

    /**
     * The window token comes from the activity's focused view, so some view must hold focus when
     * this runs.
     */
    public void hideKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * showSoftInput targets the focused view, so callers focus the empty diagonal field first.
     */
    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_area_rhombus,container,false);
        this.diagonalPInput = (EditText) rootView.findViewById(R.id.editText_arh1);
        this.diagonalQInput = (EditText) rootView.findViewById(R.id.editText_arh2);
        this.areaOutput = (EditText) rootView.findViewById(R.id.editText_arh3);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_arh1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_arh1);
        // Keeps at most two decimals and drops trailing zeros, with no grouping separator.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Diagonal p is checked before q, so only one empty field is flagged per tap.
                if(diagonalPInput.getText().toString().isEmpty()){
                    diagonalPInput.setError("Input diagonal p.");
                    diagonalPInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(diagonalQInput.getText().toString().isEmpty()){
                    diagonalQInput.setError("Input diagonal q.");
                    diagonalQInput.requestFocus();
                    showKeyboard();
                    return;
                }
                // The keyboard is hidden before parsing, so it closes whether or not the values
                // are valid.
                hideKeyboard();
                try{
                    diagonalP = Double.parseDouble(diagonalPInput.getText().toString());
                    diagonalQ = Double.parseDouble(diagonalQInput.getText().toString());
                    // Diagonals 6 and 4 give 6 × 4 / 2 = 12, shown as "12".
                    areaOutput.setText(decimalFormat.format(diagonalP * diagonalQ / 2));
                }
                catch (NumberFormatException e){
                    // A parse failure zeroes both diagonals and empties the area, so no stale
                    // result stays visible.
                    diagonalP = 0;
                    diagonalQ = 0;
                    areaOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus returns true once a field takes focus, and || stops at that field,
                // giving hideKeyboard a focused view; if neither accepts focus, the keyboard is
                // not touched.
                if(diagonalPInput.requestFocus() || diagonalQInput.requestFocus())
                    hideKeyboard();
                // All three fields are emptied, and the stored diagonals keep their last parsed
                // values.
                diagonalPInput.setText("");
                diagonalQInput.setText("");
                areaOutput.setText("");
            }
        });
        return rootView;
    }

}
