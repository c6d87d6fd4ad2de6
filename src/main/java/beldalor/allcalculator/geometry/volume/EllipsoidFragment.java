/*
 * Computes an ellipsoid's volume from its three semi-axes and shows it with at most two decimals.
 * onCreateView inflates the layout, stores three inputs and one output, and sets up the calculate
 * and clear listeners that do the work. The calculate listener validates the axes in order a, b,
 * c, then hides the keyboard, parses the three values and writes 4/3 π a b c, and any parse
 * failure empties the output. Because the keyboard helpers use the activity's focused view, the
 * listeners request focus on a field before they show or hide the keyboard.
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
 * Ellipsoid volume from the semi-axes: 4/3 π a b c.
 */
public class EllipsoidFragment extends Fragment {
    private View rootView;
    EditText semiAxisAInput, semiAxisBInput, semiAxisCInput, volumeOutput;
    Button calculateButton, clearButton;
    /**
     * The last parsed semi-axes, all reset to 0 when any one of them fails to parse.
     */
    double semiAxisA, semiAxisB, semiAxisC;

    public void hideKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from whichever view the activity reports as focused, not from a field
        // owned by this fragment.
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This shows the keyboard for the focused view, so the field that just had requestFocus
        // called on it is the one that receives typing.
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_volume_ellipsoid,container,false);
        this.semiAxisAInput = (EditText) rootView.findViewById(R.id.editText_ve1);
        this.semiAxisBInput = (EditText) rootView.findViewById(R.id.editText_ve2);
        this.semiAxisCInput = (EditText) rootView.findViewById(R.id.editText_ve3);
        this.volumeOutput = (EditText) rootView.findViewById(R.id.editText_ve4);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_ve1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_ve1);
        // Two-decimal formatting with trailing zeros removed, so 25.1327 shows as 25.13 and 8.0
        // shows as 8.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each empty check returns, so the user is led through a, then b, then c, one
                // missing axis per tap.
                if(semiAxisAInput.getText().toString().isEmpty()){
                    semiAxisAInput.setError("Input semi-axis a.");
                    semiAxisAInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(semiAxisBInput.getText().toString().isEmpty()){
                    semiAxisBInput.setError("Input semi-axis b.");
                    semiAxisBInput.requestFocus();
                    showKeyboard();
                    return;
                }
                if(semiAxisCInput.getText().toString().isEmpty()){
                    semiAxisCInput.setError("Input semi-axis c.");
                    semiAxisCInput.requestFocus();
                    showKeyboard();
                    return;
                }
                // Called only after all three fields have text. An empty field keeps the keyboard
                // up for correction.
                hideKeyboard();
                try{
                    // Parsing is strictly in order a, b, c, so a bad value in a stops before b and
                    // c are read, and the catch resets all three anyway.
                    semiAxisA = Double.parseDouble(semiAxisAInput.getText().toString());
                    semiAxisB = Double.parseDouble(semiAxisBInput.getText().toString());
                    semiAxisC = Double.parseDouble(semiAxisCInput.getText().toString());
                    // Semi-axes 1, 2 and 3 give 4π * 6 / 3 = 8π ≈ 25.13. Equal axes r give the
                    // sphere volume 4/3 π r³.
                    volumeOutput.setText(decimalFormat.format(4 * Math.PI * semiAxisA * semiAxisB * semiAxisC / 3));
                }
                catch (NumberFormatException e){
                    semiAxisA = 0;
                    semiAxisB = 0;
                    semiAxisC = 0;
                    // The output is emptied so no earlier volume is shown for input that could not
                    // be parsed.
                    volumeOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain stops at the first field that accepts focus, and the keyboard is
                // hidden only when some field has focus to supply the window token.
                if(semiAxisAInput.requestFocus() || semiAxisBInput.requestFocus() || semiAxisCInput.requestFocus())
                    hideKeyboard();
                semiAxisAInput.setText("");
                semiAxisBInput.setText("");
                semiAxisCInput.setText("");
                volumeOutput.setText("");
            }
        });
        return rootView;
    }

}
