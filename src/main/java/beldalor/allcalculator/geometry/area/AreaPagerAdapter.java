/*
 * Supplies the tabbed pager with eleven area-calculator pages, pairing each position with a tab
 * title and a new fragment. getCount, getPageTitle and getItem must stay in step: position 0 is
 * Triangle in both the title chain and the fragment chain, and so on through position 10 for
 * Ellipse.
 */
package beldalor.allcalculator.geometry.area;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AreaPagerAdapter extends FragmentPagerAdapter {


    public AreaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must equal the number of positions handled below; adding a shape means raising this and
        // adding matching branches to both getPageTitle and getItem.
        return 11;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Triangle";
        } else if (position == 1) {
            return "Square";
        } else if (position == 2) {
            return "Rectangle";
        } else if (position == 3) {
            return "Parallelogram";
        } else if (position == 4) {
            return "Trapezoid";
        } else if (position == 5) {
            return "Rhombus";
        } else if (position == 6) {
            return "Pentagon";
        } else if (position == 7) {
            return "Hexagon";
        } else if (position == 8) {
            return "Circle";
        } else if (position == 9) {
            return "Circle_Arc";
        } else if (position == 10) {
            return "Ellipse";
        }
        // Reached only for positions outside 0 to 10, which the pager does not ask for while
        // getCount returns 11.
        return null;
    }

    /**
     * Each call returns a new instance; the order here must match the titles above so each tab
     * shows its own calculator.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new TriangleAreaFragment();
        } else if (position == 1) {
            return new SquareAreaFragment();
        } else if (position == 2) {
            return new RectangleAreaFragment();
        } else if (position == 3) {
            return new ParallelogramAreaFragment();
        } else if (position == 4) {
            return new TrapezoidAreaFragment();
        } else if (position == 5) {
            return new RhombusAreaFragment();
        } else if (position == 6) {
            return new PentagonAreaFragment();
        } else if (position == 7) {
            return new HexagonAreaFragment();
        } else if (position == 8) {
            return new CircleAreaFragment();
        } else if (position == 9) {
            return new CircleArcAreaFragment();
        } else if (position == 10) {
            return new EllipseAreaFragment();
        }
        return null;
    }
}
