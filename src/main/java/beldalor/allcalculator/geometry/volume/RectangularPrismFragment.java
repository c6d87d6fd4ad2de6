/*
 * Computes a rectangular box's volume and total surface area from length, width and height, and
 * shows both with at most two decimals. onCreateView inflates the layout, keeps the three inputs
 * and two outputs in fields, and attaches the listeners for the calculate and clear buttons. A
 * calculate tap runs empty checks on length, width and height in that order, then parses all three
 * and writes both results, and a number that cannot be parsed empties both outputs and shows a
 * toast. The keyboard helpers act on the activity's focused view, so focus is always moved before
 * they run.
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
 * Rectangular prism volume (l w h) and surface area (2 (l w + l h + w h)).
 */
public class RectangularPrismFragment extends Fragment {
    private View rootView;
    EditText lengthInput, widthInput, heightInput, volumeOutput, surfaceAreaOutput;
    Button calculateButton, clearButton;
    /**
     * These hold the dimensions from the last tap and are reset to 0 together when any one fails
     * to parse.
     */
    double length, width, height;

    public void hideKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reads the window token of the activity's focused view, so this works only after a view
        // in the activity has focus.
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This targets the view that was focused just before the call, which is the field the
        // validation step flagged.
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_volume_prism,container,false);
        this.lengthInput = (EditText) rootView.findViewById(R.id.editText_vp1);
        this.widthInput = (EditText) rootView.findViewById(R.id.editText_vp2);
        this.heightInput = (EditText) rootView.findViewById(R.id.editText_vp3);
        this.volumeOutput = (EditText) rootView.findViewById(R.id.editText_vp4);
        this.surfaceAreaOutput = (EditText) rootView.findViewById(R.id.editText_vp5);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_vp1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_vp1);
        // Up to two fraction digits, no trailing zeros and no grouping, so 24.0 prints as 24 and
        // 1.005 prints with at most two decimals.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check returns early, so a single tap reports just the first empty dimension
                // in the order length, width, height.
                if(lengthInput.getText().toString().isEmpty()){
                    lengthInput.setError("Input length.");
                    lengthInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(widthInput.getText().toString().isEmpty()){
                    widthInput.setError("Input width.");
                    widthInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(heightInput.getText().toString().isEmpty()){
                    heightInput.setError("Input height.");
                    heightInput.requestFocus();
                    showKeyboard();
                    return;
                }
                // This runs only once all three dimensions are present, so a missing field leaves
                // the keyboard open.
                hideKeyboard();
                try{
                    // A NumberFormatException from any of the three parses skips both setText
                    // calls below, so the two outputs never disagree.
                    length = Double.parseDouble(lengthInput.getText().toString());
                    width = Double.parseDouble(widthInput.getText().toString());
                    height = Double.parseDouble(heightInput.getText().toString());
                    // Length 2, width 3 and height 4 give a volume of 24.
                    volumeOutput.setText(decimalFormat.format(length * width * height));
                    // Each pair of opposite faces is counted twice. With 2, 3 and 4 this is 2 * (6
                    // + 8 + 12) = 52.
                    surfaceAreaOutput.setText(decimalFormat.format(2 * (length * width + length * height + width * height)));
                }
                catch (NumberFormatException e){
                    length = 0;
                    width = 0;
                    height = 0;
                    // Both results are emptied, so no earlier values remain beside the rejected
                    // input.
                    volumeOutput.setText("");
                    surfaceAreaOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is requested in order and stops at the first field that takes it, which
                // gives hideKeyboard a focused view to read the token from.
                if(lengthInput.requestFocus() || widthInput.requestFocus() || heightInput.requestFocus())
                    hideKeyboard();
                lengthInput.setText("");
                widthInput.setText("");
                heightInput.setText("");
                volumeOutput.setText("");
                surfaceAreaOutput.setText("");
            }
        });
        return rootView;
    }

}
