/*
 * Computes the percentage change from a "from" value to a "to" value and shows it rounded to at
 * most two decimals. The calculate button first checks both fields for empty text, moving focus
 * and the keyboard to the first empty one. Only then does it parse, compute and format. The clear
 * button empties all three fields.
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

public class PercIncDecFragment extends Fragment {

    Button calculateButton, clearButton;
    EditText fromField, toField, resultField;
    /**
     * These keep the last parsed inputs and result between clicks. A parse failure resets only the
     * two inputs to 0.
     */
    double toValue, fromValue, percentageChange;
    private View rootView;

    /**
     * Acts on the window of whichever view currently has focus in the host activity.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    // creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.alg_perc_incdec, container, false);

        fromField = (EditText) rootView.findViewById(R.id.editText_id1);
        toField = (EditText) rootView.findViewById(R.id.editText_id2);
        resultField = (EditText) rootView.findViewById(R.id.editText_id3);
        calculateButton = (Button) rootView.findViewById(R.id.calculate_id1);
        clearButton = (Button) rootView.findViewById(R.id.clear_id1);

        // "###.##" prints at most two fraction digits and drops trailing zeros, so 33.3333 shows
        // as 33.33 and 50.0 as 50.
        final DecimalFormat formatter = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. Text such as "." or "-" passes this check and is
                // rejected by the parse below.
                if(fromField.getText().toString().isEmpty()) {
                    fromField.setError("Input from value.");
                    fromField.requestFocus();
                    showKeyboard();
                }else if(toField.getText().toString().isEmpty()) {
                    toField.setError("Input to value.");
                    toField.requestFocus();
                    showKeyboard();
                }else {
                    hideKeyboard();
                    try {
                        fromValue = Double.parseDouble(fromField.getText().toString());
                        toValue = Double.parseDouble(toField.getText().toString());
                        // percentage change from the first value to the second
                        percentageChange = (toValue * 100 / fromValue) - 100;
                        // Example: from 80 to 60 gives 60*100/80 - 100 = 75 - 100 = -25, so a
                        // negative result means a decrease. From 50 to 75 gives 150 - 100 = 50.
                        resultField.setText(formatter.format(percentageChange));
                    }catch(NumberFormatException e) {
                        // Reached for any unparsable input: the inputs are zeroed, the result
                        // field is emptied, and a toast asks for a valid number.
                        fromValue = 0;
                        toValue = 0;
                        resultField.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus returns true when focus is taken. The || tries the to field only if
                // the from field could not take focus, and the keyboard is hidden once either
                // succeeds.
                if(fromField.requestFocus() || toField.requestFocus()) {
                    hideKeyboard();
                }

                resultField.setText("");
                fromField.setText("");
                toField.setText("");

            }
        });

        return rootView;
    }


}
