/*
 * Computes a cylinder's volume and total surface area from a radius and a height, and shows both
 * with at most two decimals. onCreateView inflates the layout, keeps the views in fields and
 * attaches the calculate and clear listeners. Calculation runs only after both inputs are
 * non-empty: it hides the keyboard, parses the values and writes the two results, and a parse
 * failure empties them and shows a short toast. Keyboard visibility always follows the activity's
 * current focus, so each focus request comes before the keyboard call.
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
 * Cylinder volume (π r² h) and surface area (2 π r (r + h)).
 */
public class CylinderFragment extends Fragment {
    private View rootView;
    EditText radiusInput, heightInput, volumeOutput, surfaceAreaOutput;
    Button calculateButton, clearButton;
    /**
     * The parsed inputs stay here after each tap and become 0 if parsing fails.
     */
    double radius, height;

    public void hideKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This acts on the activity's focused view, so it relies on a prior focus request by the
        // caller.
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard for the activity's focused view, which each validation branch has
        // just set with requestFocus.
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_volume_radhgt,container,false);
        this.radiusInput = (EditText) rootView.findViewById(R.id.editText_vrh1);
        this.heightInput = (EditText) rootView.findViewById(R.id.editText_vrh2);
        this.volumeOutput = (EditText) rootView.findViewById(R.id.editText_vrh3);
        this.surfaceAreaOutput = (EditText) rootView.findViewById(R.id.editText_vrh4);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_vrh1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_vrh1);
        // One formatter serves both outputs, with up to two decimals, no trailing zeros and no
        // thousands grouping.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first empty field and return, so height is flagged only once
                // radius has text.
                if(radiusInput.getText().toString().isEmpty()){
                    radiusInput.setError("Input radius.");
                    radiusInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(heightInput.getText().toString().isEmpty()){
                    heightInput.setError("Input height.");
                    heightInput.requestFocus();
                    showKeyboard();
                    return;
                }
                // Reached only when both inputs hold text, so the keyboard stays open while a
                // field is still being corrected.
                hideKeyboard();
                try{
                    radius = Double.parseDouble(radiusInput.getText().toString());
                    height = Double.parseDouble(heightInput.getText().toString());
                    // Radius 2 and height 5 give π * 4 * 5 = 20π ≈ 62.83.
                    volumeOutput.setText(decimalFormat.format(Math.PI * radius * radius * height));
                    // This is the two end discs 2πr² plus the side 2πrh, factored. With r = 2 and
                    // h = 5 it is 2π * 2 * 7 = 28π ≈ 87.96.
                    surfaceAreaOutput.setText(decimalFormat.format(2 * Math.PI * radius * (radius + height)));
                }
                catch (NumberFormatException e){
                    // The values are reset and both outputs emptied, so the screen never pairs a
                    // new input with an old result.
                    radius = 0;
                    height = 0;
                    volumeOutput.setText("");
                    surfaceAreaOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is taken before clearing so that hideKeyboard has a focused input to read
                // the window token from, and the || tries the height field only if radius refuses
                // focus.
                if(radiusInput.requestFocus() || heightInput.requestFocus())
                    hideKeyboard();
                radiusInput.setText("");
                heightInput.setText("");
                volumeOutput.setText("");
                surfaceAreaOutput.setText("");
            }
        });
        return rootView;
    }

}
