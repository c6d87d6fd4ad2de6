/*
 * Calculates a circle's area and perimeter from a typed radius and writes both, rounded, into two
 * output fields. onCreateView inflates the layout, binds the views and attaches two click
 * handlers. The calculate handler validates the input, opens or closes the soft keyboard through
 * the two helper methods and reports parse failures by toast, while the clear handler empties all
 * three fields. The radius field keeps the last parsed value between clicks.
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

public class CircleAreaFragment extends Fragment {

    EditText radiusInput, areaOutput, perimeterOutput;
    Button calculateButton, clearButton;

    double radius;

    private View rootView;

    /**
     * Both keyboard helpers expect getActivity().getCurrentFocus() to return a view.
     */
    public void hideKeyboard() {
        // Uses the focused view's window token, so the view that holds focus decides which
        // window's keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.geo_area_circle, container, false);

        radiusInput = rootView.findViewById(R.id.editText_ac1);

        areaOutput = rootView.findViewById(R.id.editText_ac2);
        perimeterOutput = rootView.findViewById(R.id.editText_ac3);

        calculateButton = rootView.findViewById(R.id.calculate_ac1);
        clearButton = rootView.findViewById(R.id.clear_ac1);

        // At most two decimal places, no fixed integer digits and no trailing zeros: radius 1
        // gives area 3.14 and perimeter 6.28, and radius 2 gives 12.57 for both.
        final DecimalFormat df = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only an empty field is caught here; text that cannot be parsed is handled by the
                // catch below. Focusing the field before showKeyboard gives the helper a focused
                // view.
                if (radiusInput.getText().toString().isEmpty()) {

                    radiusInput.setError("Input circle radius.");

                    radiusInput.requestFocus();

                    showKeyboard();

                    return;

                } else {

                    // Hidden before parsing, so the keyboard closes even when the text then fails
                    // to parse.
                    hideKeyboard();

                }

                // Unparseable text such as "." resets radius, empties the outputs and shows a
                // toast. A negative radius is accepted and gives a negative perimeter.
                try {
                    radius = Double.parseDouble(radiusInput.getText()
                            .toString());

                    areaOutput.setText(df.format(Math.PI * radius * radius));
                    perimeterOutput.setText(df.format(2 * Math.PI * radius));

                } catch (NumberFormatException e) {
                    radius = 0;
                    areaOutput.setText("");
                    perimeterOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // requestFocus returns true only when the field takes focus, so hideKeyboard runs
                // with a focused view; the text is cleared either way.
                if (radiusInput.requestFocus()) {

                    hideKeyboard();

                }

                radiusInput.setText("");

                areaOutput.setText("");
                perimeterOutput.setText("");

            }
        });

        return rootView;
    }

}
