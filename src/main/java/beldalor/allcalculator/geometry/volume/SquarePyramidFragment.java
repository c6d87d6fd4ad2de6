/*
 * Computes a right square pyramid's volume and total surface area from the base side and the
 * height, and shows both with at most two decimals. onCreateView inflates the layout and wires the
 * calculate and clear buttons to anonymous listeners. A calculate tap flags the first empty input,
 * otherwise it hides the keyboard, parses both values, derives the slant height and writes both
 * results. A parse failure zeroes the stored values and empties both outputs. The keyboard helpers
 * use the activity's focused view, so the listeners set focus before calling them.
 */
package beldalor.allcalculator.geometry.volume;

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
 * Square pyramid volume (a² h / 3) and surface area (a² + 2 a s, with slant height s).
 */
public class SquarePyramidFragment extends Fragment {
    private View rootView;
    EditText sideInput, heightInput, volumeOutput, surfaceAreaOutput;
    Button calculateButton, clearButton;
    /**
     * The last parsed side and height, reset to 0 when parsing fails.
     */
    double side, height;

    public void hideKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token is taken from the activity's focused view, so some view must hold focus when
        // this is called.
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard for the view that the preceding requestFocus call made current.
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_volume_pyramid,container,false);
        this.sideInput = (EditText) rootView.findViewById(R.id.editText_vpy1);
        this.heightInput = (EditText) rootView.findViewById(R.id.editText_vpy2);
        this.volumeOutput = (EditText) rootView.findViewById(R.id.editText_vpy3);
        this.surfaceAreaOutput = (EditText) rootView.findViewById(R.id.editText_vpy4);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_vpy1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_vpy1);
        // Rounds each output to at most two decimals and drops trailing zeros, so 96.0 shows as
        // 96.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base side is checked before the height, and the early return limits each tap
                // to one flagged field.
                if(sideInput.getText().toString().isEmpty()){
                    sideInput.setError("Input base side.");
                    sideInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(heightInput.getText().toString().isEmpty()){
                    heightInput.setError("Input height.");
                    heightInput.requestFocus();
                    showKeyboard();
                    return;
                }
                // Skipped whenever an input is empty, so the keyboard stays available for the
                // field that was flagged.
                hideKeyboard();
                try{
                    side = Double.parseDouble(sideInput.getText().toString());
                    height = Double.parseDouble(heightInput.getText().toString());
                    // This is the height of a triangular face, measured from the apex to the
                    // midpoint of a base edge, which lies half a side from the centre. Side 6 and
                    // height 4 give √(9 + 16) = 5.
                    double slantHeight = Math.sqrt(side * side / 4 + height * height);
                    // Side 6 and height 4 give 36 * 4 / 3 = 48.
                    volumeOutput.setText(decimalFormat.format(side * side * height / 3));
                    // This is the base a² plus four triangles of area a s / 2. With side 6 and
                    // slant 5 it is 36 + 60 = 96.
                    surfaceAreaOutput.setText(decimalFormat.format(side * side + 2 * side * slantHeight));
                }
                catch (NumberFormatException e){
                    side = 0;
                    height = 0;
                    // Both outputs are emptied, so a failed parse never leaves an earlier result
                    // on screen.
                    volumeOutput.setText("");
                    surfaceAreaOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when an input takes focus is there a focused view for hideKeyboard, and the
                // height field is tried just when the side field refuses focus.
                if(sideInput.requestFocus() || heightInput.requestFocus())
                    hideKeyboard();
                sideInput.setText("");
                heightInput.setText("");
                volumeOutput.setText("");
                surfaceAreaOutput.setText("");
            }
        });
        return rootView;
    }

}
