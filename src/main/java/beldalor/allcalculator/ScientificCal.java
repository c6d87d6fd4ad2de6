/*
 * Extends BasicCalculator with the scientific layout and a factorial key. onFactorial parses the
 * whole expression text as a single number, range-checks it and builds its digits with
 * FactorialCalculator. The digits are then written to the result view most significant first.
 */
package beldalor.allcalculator;

import android.view.View;

/**
 * BasicCalculator with function keys (sin, asind, sqrt, ln, ^, pi, e, ...) and n!, which shows
 * the exact factorial of the whole number typed.
 */
public class ScientificCal extends BasicCalculator {

    @Override
    int getLayoutId() {
        return R.layout.activity_scientific_cal;
    }

    /**
     * 449 is the largest n whose factorial shows in under 1000 digits (449! has 998, 450! has
     * 1001). Anything else than a whole number from 0 to 449 shows "Error".
     */
    public void onFactorial(View view) {
        double number;
        try {
            number = Double.parseDouble(expressionView.getText().toString());
        } catch (NumberFormatException e) {
            // Text that is not a plain number, such as "5+1", becomes -1 so the range check below
            // rejects it.
            number = -1;
        }
        if (number % 1 != 0 || number < 0 || number > 449) {
            resultView.setText("Error");
            return;
        }
        FactorialCalculator calculator = new FactorialCalculator();
        // The loop below reads only the first getDigitCount entries of this array.
        int[] digits = calculator.factorial((int) number);
        // The digits come least significant first, so they are read from the end.
        StringBuilder result = new StringBuilder();
        for (int index = calculator.getDigitCount() - 1; index >= 0; index--) {
            result.append(digits[index]);
        }
        resultView.setText(result);
    }
}
