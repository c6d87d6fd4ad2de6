/*
 * Works out a square's area and perimeter from one typed side length. onCreateView binds the
 * input, two output fields and two buttons, and attaches click listeners that share these fields
 * and one DecimalFormat. Calculate checks the text, hides the keyboard, parses it and fills both
 * outputs; bad input clears them and shows a toast. Clear moves focus to the input, hides the
 * keyboard and empties every field.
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

public class SquareAreaFragment extends Fragment {
    private View rootView;
    EditText sideInput;
    EditText areaOutput;
    EditText perimeterOutput;
    Button calculateButton;
    Button clearButton;
    double sideLength;

    public void hideKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Requests the soft keyboard for the focused view; the calculate listener calls it right after
     * focusing the empty input.
     */
    public void showKeyboard(){
        InputMethodManager keyboard = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(this.getActivity().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.rootView = inflater.inflate(R.layout.geo_area_relas,container,false);
        this.sideInput = (EditText) rootView.findViewById(R.id.editText_as1);
        this.areaOutput = (EditText) rootView.findViewById(R.id.editText_as2);
        this.perimeterOutput = (EditText) rootView.findViewById(R.id.editText_as3);
        this.calculateButton = (Button) rootView.findViewById(R.id.calculate_as1);
        this.clearButton = (Button) rootView.findViewById(R.id.clear_as1);
        // Keeps at most two fraction digits and adds no trailing zeros, so 6.0 prints as "6".
        final DecimalFormat decimalFormat = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field gets an inline error and focus instead of a parse attempt.
                if(sideInput.getText().toString().isEmpty()){
                    sideInput.setError("Input square side.");
                    sideInput.requestFocus();
                    showKeyboard();
                    return;
                }
                hideKeyboard();
                try{
                    sideLength = Double.parseDouble(sideInput.getText().toString());
                    // Side 1.5 gives area 2.25 and perimeter 6, shown as "2.25" and "6".
                    areaOutput.setText(decimalFormat.format(sideLength * sideLength));
                    perimeterOutput.setText(decimalFormat.format(4 * sideLength));
                }
                catch (NumberFormatException e){
                    // Both outputs are blanked so results from an earlier valid entry do not
                    // remain beside the rejected text.
                    sideLength = 0;
                    areaOutput.setText("");
                    perimeterOutput.setText("");
                    Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus returns true only when the input takes focus, and only then is the
                // keyboard hidden.
                if(sideInput.requestFocus())
                    hideKeyboard();
                sideInput.setText("");
                areaOutput.setText("");
                perimeterOutput.setText("");
            }
        });

        return rootView;
    }

}
