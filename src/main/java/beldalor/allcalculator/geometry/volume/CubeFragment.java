/*
 * Cube calculator page. onCreateView inflates the layout, finds one side input, three output
 * fields and two buttons, and attaches their click handlers. Calculate parses the side and fills
 * in the surface area (6·s²), the volume (s³) and the total edge length (12·s). Clear empties all
 * four fields. The keyboard helpers act on whichever view has focus in the host activity, so they
 * need the fragment to be attached.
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

public class CubeFragment extends Fragment {
    EditText sideInput;
    EditText surfaceAreaOutput;
    EditText volumeOutput;
    EditText edgeSumOutput;
    /**
     * Holds the last parsed side length. It is set on each successful calculate and reset to 0.0
     * when parsing fails.
     */
    double side;
    Button calculateButton;
    Button clearButton;
    /**
     * Takes the window token from the activity's focused view, so a field must have focus for the
     * keyboard to be dismissed.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Asks for the soft keyboard on the focused view. Callers focus the side input first, so the
     * keyboard opens for that field.
     */
    public void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.geo_volume_cube,container,false);
        sideInput = rootView.findViewById(R.id.editText_vc1);
        surfaceAreaOutput = rootView.findViewById(R.id.editText_vc2);
        volumeOutput = rootView.findViewById(R.id.editText_vc3);
        edgeSumOutput = rootView.findViewById(R.id.editText_vc4);
        calculateButton = rootView.findViewById(R.id.calculate_vc1);
        clearButton = rootView.findViewById(R.id.clear_vc1);
        // Shows at most two fraction digits and drops trailing zeros. For side 1.5, the surface
        // area shows as "13.5", the volume 3.375 as "3.38" and the edge sum as "18".
        final DecimalFormat df = new DecimalFormat("###.##");
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty side marks the field with an error, focuses it and opens the keyboard,
                // then returns without changing the outputs.
                if (sideInput.getText().toString().isEmpty()){
                    sideInput.setError("Input cube side.");
                    sideInput.requestFocus();
                    showKeyboard();
                    return;
                } else {
                    hideKeyboard();
                    try {
                        side = Double.parseDouble(sideInput.getText().toString());
                        double surfaceArea = side*side*6;
                        double volume = side*side*side;
                        double edgeSum = 12*side;
                        surfaceAreaOutput.setText(df.format(surfaceArea));
                        volumeOutput.setText(df.format(volume));
                        edgeSumOutput.setText(df.format(edgeSum));
                    }catch (NumberFormatException e){
                        // Text that is not a number, such as "abc", lands here. The outputs are
                        // blanked so no stale results remain, and a toast asks for a valid number.
                        side = 0.0;
                        surfaceAreaOutput.setText("");
                        volumeOutput.setText("");
                        edgeSumOutput.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focusing the input first gives hideKeyboard a focused view whose token it can
                // use.
                if (sideInput.requestFocus()){
                    hideKeyboard();
                }
                sideInput.setText("");
                surfaceAreaOutput.setText("");
                volumeOutput.setText("");
                edgeSumOutput.setText("");
            }
        });
        return rootView;
    }
}
