/*
 * Computes a discounted price from a price and a percentage. onCreateView inflates the layout,
 * binds the four fields and two buttons, and installs the listeners. Calculate requires the price
 * first, then the discount, showing an error on the first empty field. It then parses both and
 * writes the final price and the amount saved, each rounded to two decimals. Clear empties every
 * field, and the numeric fields on the object hold the last parsed inputs.
 */
package beldalor.allcalculator.algebra.percentage;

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
 * Computes the price after a discount and the amount saved.
 */
public class DiscountFragment extends Fragment {

    Button calculateButton, clearButton;
    /**
     * The first two are user input; finalPriceField and savedField are only written by the
     * calculate listener.
     */
    EditText priceField, discountField, finalPriceField, savedField;
    /**
     * Set by the calculate listener; price and discount return to zero on a parse failure, while
     * saved keeps its last value.
     */
    double price, discount, saved;
    private View rootView;

    /**
     * Hides the keyboard for the focused view in the host activity once both inputs are present.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Shows the keyboard on the view that just received focus, the field missing its value.
     */
    public void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.alg_perc_discount, container, false);

        priceField = (EditText) rootView.findViewById(R.id.editText_pd1);
        discountField = (EditText) rootView.findViewById(R.id.editText_pd2);
        finalPriceField = (EditText) rootView.findViewById(R.id.editText_pd3);
        savedField = (EditText) rootView.findViewById(R.id.editText_pd4);
        calculateButton = (Button) rootView.findViewById(R.id.calculate_pd1);
        clearButton = (Button) rootView.findViewById(R.id.clear_pd1);

        // Rounds each shown value to at most two decimals without trailing zeros, so 170.00 shows
        // as 170.
        final DecimalFormat formatter = new DecimalFormat("###.##");

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first empty field, so an empty price is reported even when
                // the discount is empty too.
                if(priceField.getText().toString().isEmpty()) {
                    priceField.setError("Input price.");
                    priceField.requestFocus();
                    showKeyboard();
                }else if(discountField.getText().toString().isEmpty()) {
                    discountField.setError("Input discount.");
                    discountField.requestFocus();
                    showKeyboard();
                }else {
                    hideKeyboard();
                    try {
                        price = Double.parseDouble(priceField.getText().toString());
                        discount = Double.parseDouble(discountField.getText().toString());
                        // 200 at 15 % saves 30 and costs 170
                        saved = price * discount / 100;
                        // Only the display is rounded: 19.99 at 10 % saves 1.999, shown as 2, and
                        // costs 17.991, shown as 17.99. The discount is not limited, so 120 % of
                        // 50 saves 60 and gives -10.
                        finalPriceField.setText(formatter.format(price - saved));
                        savedField.setText(formatter.format(saved));
                    }catch(NumberFormatException e) {
                        // Outputs are cleared so a failed parse never leaves an earlier result on
                        // screen.
                        price = 0;
                        discount = 0;
                        finalPriceField.setText("");
                        savedField.setText("");
                        Toast.makeText(getActivity(), "Input a valid number.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first field that accepts focus, usually the price, and hides the
                // keyboard only if one did.
                if(priceField.requestFocus() || discountField.requestFocus()) {
                    hideKeyboard();
                }
                priceField.setText("");
                discountField.setText("");
                finalPriceField.setText("");
                savedField.setText("");
            }
        });

        return rootView;
    }
}
