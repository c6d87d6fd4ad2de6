/*
 * Calculates a regular hexagon's perimeter and area from a typed side length and shows both
 * rounded to at most two decimals. onCreateView inflates the layout and binds the input, outputs
 * and buttons. It then wires a calculate handler that validates and parses the side, and a clear
 * handler that empties every field. Both handlers move focus and call the keyboard helpers, which
 * read the activity's currently focused view.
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

public class HexagonAreaFragment extends Fragment {

    EditText sideInput, perimeterOutput, areaOutput;
    Button calculateButton, clearButton;

    double side;

    private View rootView;

    /**
     * Hides the soft keyboard for the window of the activity's focused view, so a view must hold
     * focus when this is called.
     */
    public void hideKeyboard() {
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

        rootView = inflater.inflate(R.layout.geo_area_relas, container, false);

        sideInput = rootView.findViewById(R.id.editText_as1);

        areaOutput = rootView.findViewById(R.id.editText_as2);
        perimeterOutput = rootView.findViewById(R.id.editText_as3);

        calculateButton = rootView.findViewById(R.id.calculate_as1);
        clearButton = rootView.findViewById(R.id.clear_as1);

        final DecimalFormat df = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty field gets an error and focus, and the keyboard is shown so the user
                // can type at once; nothing is calculated.
                if (sideInput.getText().toString().isEmpty()) {

                    sideInput.setError("Input hexagon side.");

                    sideInput.requestFocus();

                    showKeyboard();

                    return;

                } else {

                    hideKeyboard();

                }

                try {

                    side = Double.parseDouble(sideInput.getText()
                            .toString());

                    double perimeter = 6 * side; // Perimeter
                    // Six equilateral triangles of side s give 3√3·s²/2: side 1 gives 2.598…,
                    // shown as 2.6, and side 2 gives perimeter 12 and area 10.392…, shown as
                    // 10.39.
                    double area = ((3 * Math.sqrt(3)) * (side * side))/ 2; // Area

                    areaOutput.setText(df.format(area));
                    perimeterOutput.setText(df.format(perimeter));

                } catch (NumberFormatException e) {
                    // Unparseable text resets side, empties the outputs and shows a toast.
                    side = 0;
                    areaOutput.setText("");
                    perimeterOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Focusing the side field first gives hideKeyboard a focused view; the fields are
                // emptied whether or not focus was taken.
                if (sideInput.requestFocus()) {

                    hideKeyboard();

                }

                sideInput.setText("");

                areaOutput.setText("");
                perimeterOutput.setText("");

            }
        });

        return rootView;
    }

}
