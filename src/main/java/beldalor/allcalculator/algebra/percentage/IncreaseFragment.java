/*
 * Raises a value by a percentage. onCreateView inflates the layout, binds the four fields and two
 * buttons, and installs the listeners. Calculate requires the value and then the increase,
 * stopping with an error and the keyboard on the first empty field. It then parses both and writes
 * the raised value and the amount of the rise, each rounded to two decimals. Clear empties all
 * four fields, and the numeric fields on the object keep the last parsed inputs.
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
 * Computes a value raised by a percentage and the increase.
 */
public class IncreaseFragment extends Fragment {

    Button calculateButton, clearButton;
    /**
     * valueField and increaseField take input; increasedField and increaseAmountField are only
     * filled by the calculate listener.
     */
    EditText valueField, increaseField, increasedField, increaseAmountField;
    /**
     * Written by the calculate listener; value and increase are zeroed on a parse failure, while
     * increaseAmount keeps its last value.
     */
    double value, increase, increaseAmount;
    private View rootView;

    /**
     * Hides the keyboard for the host activity's focused view once both inputs are filled.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Requests the keyboard for the field that was just focused because it is empty.
     */
    public void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.alg_perc_increase, container, false);

        valueField = (EditText) rootView.findViewById(R.id.editText_pi1);
        increaseField = (EditText) rootView.findViewById(R.id.editText_pi2);
        increasedField = (EditText) rootView.findViewById(R.id.editText_pi3);
        increaseAmountField = (EditText) rootView.findViewById(R.id.editText_pi4);
        calculateButton = (Button) rootView.findViewById(R.id.calculate_pi1);
        clearButton = (Button) rootView.findViewById(R.id.clear_pi1);

        // Shows at most two decimals and no trailing zeros: 230.00 appears as 230, 12.345 as 12.34
        // or 12.35 depending on rounding.
        final DecimalFormat formatter = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; text such as "." passes here and is caught by the
                // NumberFormatException handler.
                if(valueField.getText().toString().isEmpty()) {
                    valueField.setError("Input value.");
                    valueField.requestFocus();
                    showKeyboard();
                }else if(increaseField.getText().toString().isEmpty()) {
                    increaseField.setError("Input increase.");
                    increaseField.requestFocus();
                    showKeyboard();
                }else {
                    hideKeyboard();
                    try {
                        value = Double.parseDouble(valueField.getText().toString());
                        increase = Double.parseDouble(increaseField.getText().toString());
                        // 200 up 15 % rises by 30 to 230
                        increaseAmount = value * increase / 100;
                        // Only the display is rounded. A negative increase lowers the value: 200
                        // with -15 rises by -30 to 170.
                        increasedField.setText(formatter.format(value + increaseAmount));
                        increaseAmountField.setText(formatter.format(increaseAmount));
                    }catch(NumberFormatException e) {
                        // The outputs are emptied too, so an earlier result never stays beside
                        // input that failed to parse.
                        value = 0;
                        increase = 0;
                        increasedField.setText("");
                        increaseAmountField.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The || chain ends at the first field that takes focus, normally the value field,
                // and hides the keyboard only then.
                if(valueField.requestFocus() || increaseField.requestFocus()) {
                    hideKeyboard();
                }
                valueField.setText("");
                increaseField.setText("");
                increasedField.setText("");
                increaseAmountField.setText("");
            }
        });

        return rootView;
    }
}
