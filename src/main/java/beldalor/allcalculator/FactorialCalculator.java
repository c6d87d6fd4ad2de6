package beldalor.allcalculator;

import java.util.Arrays;

public class FactorialCalculator {
    // Decimal digits of the result, least significant digit first; grows as the result needs
    private int[] digits = new int[1000];
    private int digitCount = 1;


    FactorialCalculator() {
    }

    /**
     * Multiplies the stored number by multiplier in place and returns the new digit count. Any
     * carry left after the last digit is written past length, one decimal digit at a time, and the
     * array doubles whenever it is full.
     */
    private int multiplyDigits(int multiplier, int length) {
        int carry = 0;
        for (int index = 0; index < length; index++) {
            int product = (this.digits[index] * multiplier) + carry;
            this.digits[index] = product % 10;
            carry = product / 10;
        }
        while (carry != 0) {
            if (length == this.digits.length) {
                this.digits = Arrays.copyOf(this.digits, length * 2);
            }
            this.digits[length] = carry % 10;
            carry /= 10;
            length++;
        }
        return length;
    }

    public int[] factorial(int n) {
        this.digits[0] = 1;
        this.digitCount = 1;
        // Example: n = 5 leaves digits {0, 2, 1} with a count of 3, which is 120. For n below 2
        // the loop never runs and the result stays 1.
        for (int factor = 2; factor <= n; factor++) {
            this.digitCount = multiplyDigits(factor, this.digitCount);
        }
        return this.digits;
    }

    public int getDigitCount() {
        return this.digitCount;
    }
}
