/*
 * Holds the calculator catalog as three parallel public static arrays. The same index in iconIds,
 * titles and categories describes one calculator. Each array has 39 entries, so any insert or
 * removal must happen at the same position in all three, or icons, titles and categories fall out
 * of step. Entries sit in contiguous category runs: Algebra at 0–7, Geometry at 8–11, Unit
 * Converters at 12–25, Finance at 26–31, Health at 32–34 and Miscellaneous at 35–38.
 */
package beldalor.allcalculator;

public class CalculatorCatalog {
    /**
     * Drawable resource ids, one per calculator, in catalog order. For example, index 8,
     * R.drawable.ic_area, pairs with title "Area" and category "Geometry".
     */
    public static Integer[] iconIds = {
            R.drawable.ic_percentage,
            R.drawable.ic_average_mean,
            R.drawable.ic_proportion_ratio,
            R.drawable.ic_equation,
            R.drawable.ic_combination,
            R.drawable.ic_decimal_fractional,
            R.drawable.ic_fraction,
            R.drawable.ic_gcf_lcm,
            R.drawable.ic_area,
            R.drawable.ic_volume,
            R.drawable.ic_righttriangle,
            R.drawable.ic_herons,
            R.drawable.ic_acceleration,
            R.drawable.ic_angle,
            R.drawable.ic_areaunit,
            R.drawable.ic_datatransfer,
            R.drawable.ic_energy,
            R.drawable.ic_force,
            R.drawable.ic_power,
            R.drawable.ic_pressure,
            R.drawable.ic_roman,
            R.drawable.ic_speed,
            R.drawable.ic_temperature,
            R.drawable.ic_timeunit,
            R.drawable.ic_torque,
            R.drawable.ic_weight,
            R.drawable.ic_currancy,
            R.drawable.ic_unitprice,
            R.drawable.ic_salestax,
            R.drawable.ic_tip,
            R.drawable.ic_loan,
            R.drawable.ic_interest,
            R.drawable.ic_bodymask,
            R.drawable.ic_dailycloric,
            R.drawable.ic_bodyfat,
            R.drawable.ic_age,
            R.drawable.ic_time,
            R.drawable.ic_mileage,
            R.drawable.ic_ohmlow

    };

    /**
     * Display names in the same order as iconIds. For example, index 20 is "Roman Numerals",
     * paired with ic_roman and the category "Unit Converters".
     */
    public static String[] titles = {
            "Percentage",
            "Average / Mean",
            "Proportion / Ratio",
            "Equation Solver",
            "Combinations",
            "Decimal to Fraction",
            "Fraction Simplifier",
            "GCF / LCM",
            "Area",
            "Volume",
            "Right Triangle",
            "Heron's Formula",
            "Acceleration",
            "Angle",
            "Area Unit",
            "Data Transfer Speed",
            "Energy",
            "Force",
            "Power",
            "Pressure",
            "Roman Numerals",
            "Speed",
            "Temperature",
            "Time Unit",
            "Torque",
            "Weight",
            "Currency Converter",
            "Unit Price",
            "Sales Tax",
            "Tip",
            "Loan",
            "Interest",
            "Body Mass Index",
            "Daily Caloric Burn",
            "Body Fat Percentage",
            "Age",
            "Time",
            "Mileage",
            "Ohm's Low"

    };

    /**
     * Each category is a plain string repeated per entry, not a shared constant. Any code that
     * compares these must match spelling and case exactly. Changing one label moves only that
     * calculator to another group.
     */
    public static String[] categories = {
            "Algebra",
            "Algebra",
            "Algebra",
            "Algebra",
            "Algebra",
            "Algebra",
            "Algebra",
            "Algebra",
            "Geometry",
            "Geometry",
            "Geometry",
            "Geometry",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Unit Converters",
            "Finance",
            "Finance",
            "Finance",
            "Finance",
            "Finance",
            "Finance",
            "Health",
            "Health",
            "Health",
            "Miscellaneous",
            "Miscellaneous",
            "Miscellaneous",
            "Miscellaneous"
    };

}
