package beldalor.allcalculator;

import i2.e_2;
import i2.f_2;
import i2.h_2;

import java.util.Iterator;

/**
 * Registers sqrt, cbrt and degree-returning asind, acosd and atand in the h_2 from e_2.s(), then
 * hands that set to the superclass.
 */
public class ExtraMathFunctions extends e_2 {
    private static final f_2 acosdFunction;
    private static final f_2 asindFunction;
    private static final f_2 atandFunction;
    private static final f_2 cbrtFunction;
    private static final h_2 functions;
    private static final f_2 sqrtFunction;

    static {
        // The functions are registered in the static block, before any constructor passes the set
        // to super, so every instance sees them.
        h_2 defaults = e_2.s();
        functions = defaults;
        f_2 sqrt = new f_2("sqrt", 1);
        sqrtFunction = sqrt;
        f_2 cbrt = new f_2("cbrt", 1);
        cbrtFunction = cbrt;
        f_2 asind = new f_2("asind", 1);
        asindFunction = asind;
        f_2 acosd = new f_2("acosd", 1);
        acosdFunction = acosd;
        f_2 atand = new f_2("atand", 1);
        atandFunction = atand;
        defaults.a(sqrt);
        defaults.a(cbrt);
        defaults.a(asind);
        defaults.a(acosd);
        defaults.a(atand);
    }

    public ExtraMathFunctions() {
        super(functions);
    }

    // Inverse trigonometric functions return their result in degrees
    @Override
    public Double c(f_2 function, Iterator<Double> arguments, Object context) {
        // Functions are matched by identity against the static instances. Each one is declared
        // with one argument, so each branch reads exactly one value. Anything else goes to
        // super.c.
        if (function == sqrtFunction) {
            return Math.sqrt(arguments.next().doubleValue());
        }
        if (function == cbrtFunction) {
            return Math.cbrt(arguments.next().doubleValue());
        }
        // Example: asind(1) gives 90.0. Inputs outside [-1, 1] give NaN.
        if (function == asindFunction) {
            return Math.toDegrees(Math.asin(arguments.next().doubleValue()));
        }
        if (function == acosdFunction) {
            return Math.toDegrees(Math.acos(arguments.next().doubleValue()));
        }
        if (function == atandFunction) {
            return Math.toDegrees(Math.atan(arguments.next().doubleValue()));
        }
        return super.c(function, arguments, context);
    }
}
