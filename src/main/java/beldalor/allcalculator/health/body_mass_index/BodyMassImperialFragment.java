/*
 * Computes body mass index from a height in inches and a weight in pounds and shows it with at
 * most two decimals. onCreateView inflates the layout, stores the views and attaches a calculate
 * listener and a clear listener. Calculation uses an if/else-if chain instead of early returns: an
 * empty field gets an error, focus and the keyboard, and only when both are filled is the keyboard
 * hidden and the value computed. The keyboard helpers read the activity's focused view, so each
 * branch requests focus before showing or hiding the keyboard.
 */
package beldalor.allcalculator.health.body_mass_index;

import android.app.Activity;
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

public class BodyMassImperialFragment extends Fragment {
    /**
     * The third field receives the computed index, and the user does not type into it.
     */
    EditText heightInput,weightInput,resultInput;
    Button calculateButton,clearButton;
    private View rootView;
    /**
     * The last parsed inputs, written on each successful parse and reset to 0 after a failure.
     */
    double height,weight;

    /**
     * Hides the soft keyboard through the window token of whichever view currently has focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Shows the keyboard for the activity's focused view, which is the input the calculate
     * listener has just focused.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and the view is returned
        // from this method at the end.
        rootView = inflater.inflate(R.layout.hel_body_imperial, container, false);
        heightInput = rootView.findViewById(R.id.editText_bi1);
        weightInput=rootView.findViewById(R.id.editText_bi2);
        resultInput=rootView.findViewById(R.id.editText_bi3);
        calculateButton=rootView.findViewById(R.id.calculate_bi1);
        clearButton=rootView.findViewById(R.id.clear_bi1);
        // Gives at most two decimals with trailing zeros dropped and no grouping, so 22.50 shows
        // as 22.5.
        final DecimalFormat decimalFormat=new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Height is checked first, so only one missing field is flagged and focused per
                // tap.
                if (heightInput.getText().toString().isEmpty()) {
                    heightInput.setError("Input body height.");
                    // Focus is set before showKeyboard because that helper opens the keyboard for
                    // the activity's focused view.
                    heightInput.requestFocus();
                    showKeyboard();

                } else if(weightInput.getText().toString().isEmpty())
                {
                    weightInput.setError("Input body weight.");
                    weightInput.requestFocus();
                    showKeyboard();
                }
                else{
                    // This is reached only when both fields hold text, so while a field is missing
                    // the keyboard stays up.
                    hideKeyboard();
                    // Text like "." or "-" passes the empty checks but fails to parse. The catch
                    // then zeroes both values and leaves the old result on screen.
                    try {
                        height = Double.parseDouble(heightInput.getText().toString());
                        // For example, 154 lb at 69 in gives 154 / 69 / 69 * 703 = 22.74.
                        weight = Double.parseDouble(weightInput.getText().toString());
                        // Height is in inches and weight in pounds, so 703 scales to kg/m^2
                        resultInput.setText(decimalFormat.format((weight / height / height) * 703));

                    } catch (NumberFormatException e) {
                        // A failure in either parse resets both values, even if height had already
                        // parsed.
                        height = 0;
                        weight=0;
                        // The result field is emptied here, so no earlier index stays visible
                        // beside the rejected input.
                        resultInput.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // || stops as soon as height takes focus, so weight is tried only if height
                // refuses.
                if (heightInput.requestFocus() || weightInput.requestFocus()) {
                    // This runs only when an input accepted focus, which gives hideKeyboard a
                    // focused view to take the token from.
                    hideKeyboard();
                }
                // Clearing happens after the focus step, and it empties the result as well as both
                // inputs.
                weightInput.setText("");
                heightInput.setText("");
                resultInput.setText("");
            }
        });
        return rootView;
    }
}
