/*
 * Supplies the equation screen's pager with two pages, index 0 a linear solver and index 1 a
 * quadratic solver, each with a matching tab title.
 */
package beldalor.allcalculator.algebra.equation_solver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class EquationPagerAdapter extends FragmentPagerAdapter {
    public EquationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Linear Equation";
        } else if (position == 1) {
            return "Quadratic Equation";
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new LinearEquationFragment();
        }else if (position == 1){
            return new QuadraticEquationFragment();
        }
        // Not reached while getCount returns 2; a new page needs a case here and in getPageTitle.
        return null;
    }
}
