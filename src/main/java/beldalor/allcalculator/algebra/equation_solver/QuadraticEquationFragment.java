/*
 * Solves a quadratic equation from three typed coefficients. onCreateView inflates the layout,
 * binds the five fields and two buttons and installs both listeners. Calculate checks a, b and c
 * in that order and stops at the first empty one with an error and the keyboard. Otherwise it
 * parses all three and writes two roots, real or complex, rounded to two decimals, into the output
 * fields. Clear empties all five fields, and the coefficient fields on the object keep the last
 * parsed values.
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

/**
 * The two root fields are EditTexts but are only written by code: root1 takes the + branch, root2
 * the - branch.
 */
public class QuadraticEquationFragment extends Fragment {
    EditText coefficientAInput;
    EditText coefficientBInput;
    EditText coefficientCInput;
    EditText root1Field;
    EditText root2Field;
    Button calculateButton;
    Button clearButton;
    /**
     * Written only by the calculate listener, and zero after a failed parse.
     */
    double coefficientA, coefficientB, coefficientC;
    private View rootView;
    /**
     * Hides the soft keyboard for whatever view has focus in the host activity; called once all
     * three inputs are filled.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * Asks for the keyboard on the focused view, which the calculate listener has just moved to
     * the empty field.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.alg_equation_quadratic, container, false);
        coefficientAInput = (EditText) rootView.findViewById(R.id.editText_eq1);
        coefficientBInput = (EditText) rootView.findViewById(R.id.editText_eq2);
        coefficientCInput = (EditText) rootView.findViewById(R.id.editText_eq3);
        root1Field = (EditText) rootView.findViewById(R.id.editText_eq4);
        root2Field = (EditText) rootView.findViewById(R.id.editText_eq5);
        calculateButton = (Button) rootView.findViewById(R.id.calculate_eq1);
        clearButton = (Button) rootView.findViewById(R.id.clear_eq1);

        // ###.## rounds to at most two decimals and drops trailing zeros: 2.50 shows as 2.5, 1.0
        // as 1, and 1/3 as 0.33.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; text that is not a number, such as "-" alone,
                // reaches the NumberFormatException handler below.
                if (coefficientAInput.getText().toString().isEmpty()) {
                    coefficientAInput.setError("Input a value.");
                    coefficientAInput.requestFocus();
                    showKeyboard();
                } else if (coefficientBInput.getText().toString().isEmpty()) {
                    coefficientBInput.setError("Input b value.");
                    coefficientBInput.requestFocus();
                    showKeyboard();
                } else if (coefficientCInput.getText().toString().isEmpty()) {
                    coefficientCInput.setError("Input c value.");
                    coefficientCInput.requestFocus();
                    showKeyboard();
                } else {
                    hideKeyboard();
                    try {
                        coefficientA = Double.parseDouble(coefficientAInput.getText().toString());
                        coefficientB = Double.parseDouble(coefficientBInput.getText().toString());
                        coefficientC = Double.parseDouble(coefficientCInput.getText().toString());
                        // Solves a*x^2 + b*x + c = 0; a negative discriminant gives p ± qi
                        double discriminant = coefficientB * coefficientB - 4 * coefficientA * coefficientC;
                        // With a=1, b=-3, c=2 the discriminant is 9-8=1, giving (3+1)/2 = 2 and
                        // (3-1)/2 = 1; a discriminant of exactly zero gives two equal roots.
                        if (discriminant >= 0) {
                            // Adding 0.0 turns a negative zero into positive zero, so a root of
                            // zero shows as 0 rather than -0.
                            root1Field.setText(decimalFormat.format((-coefficientB + Math.sqrt(discriminant)) / (2 * coefficientA) + 0.0));
                            root2Field.setText(decimalFormat.format((-coefficientB - Math.sqrt(discriminant)) / (2 * coefficientA) + 0.0));
                        } else {
                            // With a=1, b=2, c=5 the discriminant is 4-20=-16, so p = -2/2 = -1
                            // and q = 4/2 = 2, shown as -1 + 2i and -1 - 2i.
                            String p = decimalFormat.format(-coefficientB / (2 * coefficientA) + 0.0);
                            // Math.abs keeps q positive when a is negative, so root1 always
                            // carries the + and root2 the - in the text.
                            String q = decimalFormat.format(Math.abs(Math.sqrt(-discriminant) / (2 * coefficientA)));
                            root1Field.setText(p + " + " + q + "i");
                            root2Field.setText(p + " - " + q + "i");
                        }
                    } catch (NumberFormatException e) {
                        // All three are reset even if only a later one failed, and the outputs are
                        // emptied so no earlier roots stay beside bad input.
                        coefficientA = 0;
                        coefficientB = 0;
                        coefficientC = 0;
                        root1Field.setText("");
                        root2Field.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The || chain stops at the first field that accepts focus, normally the a field,
                // and the keyboard is hidden only if one did.
                if (coefficientAInput.requestFocus() || coefficientBInput.requestFocus() || coefficientCInput.requestFocus()) {
                    hideKeyboard();
                }
                coefficientAInput.setText("");
                coefficientBInput.setText("");
                coefficientCInput.setText("");
                root1Field.setText("");
                root2Field.setText("");
            }
        });
        return rootView;
    }
}
