package beldalor.allcalculator;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

import java.util.Iterator;

/**
 * Registers sqrt, cbrt and degree-returning asind, acosd and atand in the Parameters from
 * DoubleEvaluator.getDefaultParameters(), then
 * hands that set to the superclass.
 */
public class ExtraMathFunctions extends DoubleEvaluator {
    private static final Function acosdFunction;
    private static final Function asindFunction;
    private static final Function atandFunction;
    private static final Function cbrtFunction;
    private static final Parameters functions;
    private static final Function sqrtFunction;

    static {
        // The functions are registered in the static block, before any constructor passes the set
        // to super, so every instance sees them.
        functions = DoubleEvaluator.getDefaultParameters();
        sqrtFunction = new Function("sqrt", 1);
        cbrtFunction = new Function("cbrt", 1);
        asindFunction = new Function("asind", 1);
        acosdFunction = new Function("acosd", 1);
        atandFunction = new Function("atand", 1);
        functions.add(sqrtFunction);
        functions.add(cbrtFunction);
        functions.add(asindFunction);
        functions.add(acosdFunction);
        functions.add(atandFunction);
    }

    public ExtraMathFunctions() {
        super(functions);
    }

    // Inverse trigonometric functions return their result in degrees
    @Override
    public Double evaluate(Function function, Iterator<Double> arguments, Object context) {
        // Functions are matched by identity against the static instances. Each one is declared
        // with one argument, so each branch reads exactly one value. Anything else goes to
        // super.evaluate.
        if (function == sqrtFunction) {
            return Math.sqrt(arguments.next());
        }
        if (function == cbrtFunction) {
            return Math.cbrt(arguments.next());
        }
        // Example: asind(1) gives 90.0. Inputs outside [-1, 1] give NaN.
        if (function == asindFunction) {
            return Math.toDegrees(Math.asin(arguments.next()));
        }
        if (function == acosdFunction) {
            return Math.toDegrees(Math.acos(arguments.next()));
        }
        if (function == atandFunction) {
            return Math.toDegrees(Math.atan(arguments.next()));
        }
        return super.evaluate(function, arguments, context);
    }
}
