/*
 * Computes a triangle's area as half of base times height from two text fields and shows it
 * rounded to at most two decimals. onCreateView inflates the layout, finds the inputs, the output
 * and the buttons, then attaches two click listeners that hold all the logic. The calculate
 * listener checks for empty fields before it parses anything, and the clear listener empties every
 * field. Both listeners use hideKeyboard and showKeyboard, which act on whichever view holds focus
 * in the host activity, so every focus request comes before the keyboard call.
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
 * Triangle area from base and height: b h / 2.
 */
public class TriangleAreaFragment extends Fragment {
    private View rootView;
    EditText baseInput, heightInput, areaOutput;
    Button calculateButton, clearButton;
    /**
     * These hold the last parsed values. Each calculate tap sets them, and a failed parse resets
     * them to 0.
     */
    double base, height;

    public void hideKeyboard(){
        // The window token comes from the activity's focused view, not from one of this fragment's
        // inputs, so it belongs to whatever field the user last typed in.
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than forcing it open.
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_area_basehgt,container,false);
        this.baseInput = (EditText) rootView.findViewById(R.id.editText_abh1);
        this.heightInput = (EditText) rootView.findViewById(R.id.editText_abh2);
        this.areaOutput = (EditText) rootView.findViewById(R.id.editText_abh3);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_abh1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_abh1);
        // Prints at most two decimals, drops trailing zeros and uses no grouping, so 7.50 shows as
        // 7.5. It is built once and captured by the calculate listener.
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Base is checked before height, and each check returns at once, so a tap flags
                // and focuses at most one empty field. In that case the keyboard stays up, because
                // hideKeyboard is reached only when both fields hold text.
                if(baseInput.getText().toString().isEmpty()){
                    baseInput.setError("Input base.");
                    baseInput.requestFocus();
                    // requestFocus ran just before this call, so the keyboard opens for the field
                    // that was flagged.
                    showKeyboard();
                    return;
                }
                if(heightInput.getText().toString().isEmpty()){
                    heightInput.setError("Input height.");
                    heightInput.requestFocus();
                    showKeyboard();
                    return;
                }
                hideKeyboard();
                try{
                    // Text such as "." or "-" passes the empty checks but fails here. For example,
                    // base 5 and height 3 give 5 * 3 / 2 = 7.5.
                    base = Double.parseDouble(baseInput.getText().toString());
                    height = Double.parseDouble(heightInput.getText().toString());
                    areaOutput.setText(decimalFormat.format(base * height / 2));
                }
                catch (NumberFormatException e){
                    base = 0;
                    height = 0;
                    // A failed parse empties the output, so no earlier area stays beside the bad
                    // input.
                    areaOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves into an input first, so hideKeyboard has a focused view to take the
                // token from. With ||, height is tried only when base refuses focus.
                if(baseInput.requestFocus() || heightInput.requestFocus())
                    hideKeyboard();
                baseInput.setText("");
                heightInput.setText("");
                areaOutput.setText("");
            }
        });
        return rootView;
    }

}
