/*
 * Inflates a radius-and-angle form and converts the angle from degrees to radians before computing
 * both outputs. Calculate stops at the first empty input with an error and the keyboard shown.
 * Otherwise it parses both values and fills the arc-length and sector-area fields, while a parse
 * failure clears them and shows a toast. Clear focuses an input so the keyboard can be hidden,
 * then empties all four fields.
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

/**
 * Arc length (r θ) and sector area (r² θ / 2) from the radius and the angle in degrees.
 */
public class CircleArcAreaFragment extends Fragment {
    private View rootView;
    EditText radiusInput, angleInput, arcLengthOutput, sectorAreaOutput;
    Button calculateButton, clearButton;
    /**
     * Written on each successful parse and reset to 0 when parsing fails.
     */
    double radius, angle;

    /**
     * The window token comes from the activity's focused view, so some view must hold focus when
     * this is called.
     */
    public void hideKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * showSoftInput targets the focused view, so the validation branches request focus on the
     * empty field before calling this.
     */
    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_area_arc,container,false);
        this.radiusInput = (EditText) rootView.findViewById(R.id.editText_aca1);
        this.angleInput = (EditText) rootView.findViewById(R.id.editText_aca2);
        this.arcLengthOutput = (EditText) rootView.findViewById(R.id.editText_aca3);
        this.sectorAreaOutput = (EditText) rootView.findViewById(R.id.editText_aca4);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_aca1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_aca1);
        // Keeps at most two decimals, drops trailing zeros and adds no grouping separator.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each empty input returns with its own error, radius first, so one field is
                // flagged per tap.
                if(radiusInput.getText().toString().isEmpty()){
                    radiusInput.setError("Input circle radius.");
                    radiusInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(angleInput.getText().toString().isEmpty()){
                    angleInput.setError("Input angle.");
                    angleInput.requestFocus();
                    showKeyboard();
                    return;
                }
                // The keyboard is hidden before parsing, so it closes even when the input turns
                // out to be invalid.
                hideKeyboard();
                try{
                    radius = Double.parseDouble(radiusInput.getText().toString());
                    angle = Double.parseDouble(angleInput.getText().toString());
                    // The arc formula needs radians, hence Math.toRadians: radius 10 and 90° give
                    // 10 × 1.5708 ≈ 15.71.
                    arcLengthOutput.setText(decimalFormat.format(radius * Math.toRadians(angle)));
                    // Sector area is r²θ/2 with the same radians: radius 10 and 90° give 100 ×
                    // 1.5708 / 2 ≈ 78.54.
                    sectorAreaOutput.setText(decimalFormat.format(radius * radius * Math.toRadians(angle) / 2));
                }
                catch (NumberFormatException e){
                    // On a parse failure both outputs are emptied, so no earlier result stays
                    // beside the invalid input.
                    radius = 0;
                    angle = 0;
                    arcLengthOutput.setText("");
                    sectorAreaOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus returns true once a field takes focus and || stops there, which
                // gives hideKeyboard a focused view; if neither field accepts focus, the keyboard
                // is left alone.
                if(radiusInput.requestFocus() || angleInput.requestFocus())
                    hideKeyboard();
                // The inputs and outputs are all emptied, and radius and angle keep their last
                // parsed values.
                radiusInput.setText("");
                angleInput.setText("");
                arcLengthOutput.setText("");
                sectorAreaOutput.setText("");
            }
        });
        return rootView;
    }

}
