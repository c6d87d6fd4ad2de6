/*
 * Solves a linear equation from two typed coefficients and shows the root in a third field. The
 * calculate listener checks each input for emptiness in turn, focusing the first empty one and
 * raising the keyboard, then parses both, computes the root and formats it; the clear listener
 * empties all three fields. The keyboard helpers act on whatever view holds the activity's focus,
 * so they depend on the focus set just before each call.
 */
package beldalor.allcalculator.algebra.equation_solver;

import android.app.Activity;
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

public class LinearEquationFragment extends Fragment {
    EditText coefficientAInput;
    EditText coefficientBInput;
    EditText resultField;
    Button calculateButton;
    Button clearButton;
    /**
     * Hold the last parsed coefficients and root; only the calculate listener sets them.
     */
    double coefficientA, coefficientB, solution;
    private View rootView;
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.alg_equation_linear, container, false);
        coefficientAInput = (EditText) rootView.findViewById(R.id.editText_e1);
        coefficientBInput = (EditText) rootView.findViewById(R.id.editText_e2);
        resultField = (EditText) rootView.findViewById(R.id.editText_e3);
        calculateButton = (Button) rootView.findViewById(R.id.calculate_e1);
        clearButton = (Button) rootView.findViewById(R.id.clear_e2);

        // Keeps at most two decimals with no padding, so with a of 3 and b of 1 the root -0.3333
        // shows as -0.33, while a whole root such as 4 shows as 4.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only blank fields are caught here; the error shown on a field clears once its
                // text changes.
                if (coefficientAInput.getText().toString().isEmpty()) {
                    coefficientAInput.setError("Input a value.");
                    coefficientAInput.requestFocus();
                    showKeyboard();
                } else if (coefficientBInput.getText().toString().isEmpty()) {
                    coefficientBInput.setError("Input b value.");
                    coefficientBInput.requestFocus();
                    showKeyboard();
                } else {
                    hideKeyboard();
                    // Text that passes the empty check can still fail to parse, e.g. a lone "-".
                    // Then both coefficients reset to 0, the result field is emptied and a toast
                    // says so.
                    try {
                        coefficientA = Double.parseDouble(coefficientAInput.getText().toString());
                        coefficientB = Double.parseDouble(coefficientBInput.getText().toString());
                        // Solves a*x + b = 0 for x
                        solution = -(coefficientB / coefficientA);
                        resultField.setText(decimalFormat.format(solution));
                    } catch (NumberFormatException e) {
                        coefficientA = 0;
                        coefficientB = 0;
                        resultField.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus on a moves focus there and usually returns true, so b is asked only
                // when a cannot take focus; either way the keyboard is hidden before the fields
                // are emptied.
                if (coefficientAInput.requestFocus() || coefficientBInput.requestFocus()) {
                    hideKeyboard();
                }
                coefficientBInput.setText("");
                resultField.setText("");
                coefficientAInput.setText("");

            }
        });
        return rootView;
    }
}
