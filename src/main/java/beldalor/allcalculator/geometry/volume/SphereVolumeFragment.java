/*
 * Shows a sphere calculator screen that reads a radius and, on the calculate button, fills in the
 * volume (4πr³/3) and the surface area (4πr²). onCreateView inflates the layout, binds the views
 * and attaches both click listeners, so the listeners and the keyboard helpers work only after it
 * has run. The listeners share the radius field and the bound views, and clear empties all three
 * text fields.
 */
package beldalor.allcalculator.geometry.volume;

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

public class SphereVolumeFragment extends Fragment {

    private View rootView;
    Button calculateButton;
    Button clearButton;
    EditText radiusInput;
    EditText volumeOutput;
    EditText surfaceAreaOutput;
    double radius;

    /**
     * Hides the keyboard using the window token of the activity's currently focused view, so a
     * view must hold focus and the fragment must be attached.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.geo_volume_sphere, container, false);

        radiusInput = rootView.findViewById(R.id.editText_vsp1);
        volumeOutput = rootView.findViewById(R.id.editText_vsp2);
        surfaceAreaOutput = rootView.findViewById(R.id.editText_vsp3);

        calculateButton = rootView.findViewById(R.id.calculate_vsp1);
        clearButton = rootView.findViewById(R.id.clear_vsp1);

        // The pattern rounds to at most two decimals and drops trailing zeros. For example, r = 2
        // gives a volume of 33.5103… shown as 33.51 and an area of 50.265… shown as 50.27.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only truly empty text is caught here; whitespace-only text reaches parseDouble,
                // fails, and ends in the toast below.
                if (radiusInput.getText().toString().isEmpty()) {
                    radiusInput.setError("Input sphere radius.");
                    radiusInput.requestFocus();
                    showKeyboard();
                } else {
                    hideKeyboard();
                    try {
                        radius = Double.parseDouble(radiusInput.getText().toString());

                        double surfaceArea = 4 * Math.PI * Math.pow(radius, 2);
                        double volume = 4 * Math.PI * Math.pow(radius, 3) / 3;
                        volumeOutput.setText(decimalFormat.format(volume));
                        surfaceAreaOutput.setText(decimalFormat.format(surfaceArea));
                    } catch (NumberFormatException e) {
                        // Blanks both outputs so earlier results are not left beside input that
                        // failed to parse.
                        radius = 0;
                        volumeOutput.setText("");
                        surfaceAreaOutput.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only when focus actually moves to the radius field, which
                // gives hideKeyboard a focused view.
                if (radiusInput.requestFocus()) {
                    hideKeyboard();
                }
                radiusInput.setText("");
                volumeOutput.setText("");
                surfaceAreaOutput.setText("");
            }
        });
        return rootView;
    }
}
