/*
 * Computes a body mass index from a height in centimetres and a weight in kilograms typed into two
 * text fields, and writes it into a third field rounded to at most two decimals. The calculate
 * handler first moves the error, focus and soft keyboard to the first empty field. Only then does
 * it parse both values into shared fields and show either the result or a toast when parsing
 * fails. The clear button hides the keyboard and empties all three fields.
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

public class BodyMassMetricFragment extends Fragment {
    EditText heightInput,weightInput,resultInput;
    Button calculateButton,clearButton;
    private View rootView;
    double height,weight;

    public void hideKeyboard() {
        // Hiding the keyboard needs the window token of the view that currently holds focus, so a
        // view in the activity must be focused when this is called.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hel_body_metric, container, false);
        heightInput = rootView.findViewById(R.id.editText_bm1);
        weightInput=rootView.findViewById(R.id.editText_bm2);
        resultInput=rootView.findViewById(R.id.editText_bm3);
        calculateButton=rootView.findViewById(R.id.calculate_bm1);
        clearButton=rootView.findViewById(R.id.clear_bm1);
        // The pattern keeps up to two fraction digits and drops trailing zeros, so 23.148 becomes
        // 23.15 and 22.5 stays 22.5.
        final DecimalFormat decimalFormat=new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Height is checked before weight, so when both are empty only the height field
                // gets the error and the keyboard.
                if (heightInput.getText().toString().isEmpty()) {
                    heightInput.setError("Input body height.");
                    heightInput.requestFocus();
                    showKeyboard();

                } else if(weightInput.getText().toString().isEmpty())
                {
                    weightInput.setError("Input body weight.");
                    weightInput.requestFocus();
                    showKeyboard();
                }
                else{
                    hideKeyboard();
                    try {
                        // Example: a height of 180 and a weight of 75 give 75 / 180 / 180 * 10000
                        // = 23.148..., which is shown as 23.15.
                        height = Double.parseDouble(heightInput.getText().toString());
                        weight = Double.parseDouble(weightInput.getText().toString());
                        // Height is in centimetres, so scale to kg/m^2
                        resultInput.setText(decimalFormat.format((weight / height / height) * 10000));

                    } catch (NumberFormatException e) {
                        // Text such as a lone "." fails to parse, so the stored values are reset
                        // and the old result is cleared.
                        height = 0;
                        weight=0;
                        resultInput.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestFocus moves focus to the height field as a side effect, and because ||
                // short-circuits, the weight field is asked only when the height field refuses
                // focus.
                if (heightInput.requestFocus() || weightInput.requestFocus()) {
                    hideKeyboard();
                }
                weightInput.setText("");
                heightInput.setText("");
                resultInput.setText("");
            }
        });
        return rootView;
    }
}
