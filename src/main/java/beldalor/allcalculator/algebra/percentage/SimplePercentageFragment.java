/*
 * Inflates a two-input percentage form and wires its two buttons to the fields it finds in that
 * layout. Calculate checks that both inputs hold text, parses them and writes percent × value /
 * 100 into the result field. Clear empties every field. Both handlers go through hideKeyboard and
 * showKeyboard, which act on whichever view in the hosting activity has focus, so a handler moves
 * focus onto a field before it shows the keyboard there.
 */
package beldalor.allcalculator.algebra.percentage;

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
 * Computes X % of Y.
 */
public class SimplePercentageFragment extends Fragment {

    /**
     * Looked up in onCreateView; the listeners reach these fields through the fragment, so they
     * must stay assigned for as long as the view exists.
     */
    Button calculateButton, clearButton;
    EditText percentField, ofField, resultField;
    /**
     * Written on each successful parse and reset to 0 when parsing fails.
     */
    double percent, ofValue;
    private View rootView;

    /**
     * The window token comes from getCurrentFocus(), so a view in the activity must hold focus
     * when this is called.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * showSoftInput targets the currently focused view, so callers request focus on the field that
     * needs input before calling this.
     */
    public void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.alg_perc_simple, container, false);

        percentField = (EditText) rootView.findViewById(R.id.editText_ps1);
        ofField = (EditText) rootView.findViewById(R.id.editText_ps2);
        resultField = (EditText) rootView.findViewById(R.id.editText_ps3);
        calculateButton = (Button) rootView.findViewById(R.id.calculate_ps1);
        clearButton = (Button) rootView.findViewById(R.id.clear_ps1);

        // "###.##" keeps at most two decimals, drops trailing zeros and adds no grouping
        // separator: 30.0 shows as "30" and 2.5 as "2.5".
        final DecimalFormat formatter = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in order, so only the first empty one gets the error and
                // the focus, and the second is checked again on the next tap.
                if(percentField.getText().toString().isEmpty()) {
                    percentField.setError("Input percentage.");
                    percentField.requestFocus();
                    showKeyboard();
                }else if(ofField.getText().toString().isEmpty()) {
                    ofField.setError("Input value.");
                    ofField.requestFocus();
                    showKeyboard();
                }else {
                    // The keyboard is hidden before parsing, so it closes whether or not the parse
                    // succeeds.
                    hideKeyboard();
                    try {
                        // Double.parseDouble trims surrounding whitespace and also accepts forms
                        // such as "1e2"; any text it rejects jumps to the catch block.
                        percent = Double.parseDouble(percentField.getText().toString());
                        ofValue = Double.parseDouble(ofField.getText().toString());
                        // 15 % of 200 is 30
                        resultField.setText(formatter.format(percent * ofValue / 100));
                    }catch(NumberFormatException e) {
                        // A failed parse zeroes both stored values and empties the result, so no
                        // earlier answer is left next to the invalid input.
                        percent = 0;
                        ofValue = 0;
                        resultField.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus returns true once a field takes focus, and || stops at the first
                // one that does, so hideKeyboard runs with a focused view; if neither field
                // accepts focus, the keyboard is left as it is.
                if(percentField.requestFocus() || ofField.requestFocus()) {
                    hideKeyboard();
                }
                // The output is emptied together with both inputs, and the stored percent and
                // value keep their last parsed numbers.
                resultField.setText("");
                percentField.setText("");
                ofField.setText("");
            }
        });

        return rootView;
    }
}
