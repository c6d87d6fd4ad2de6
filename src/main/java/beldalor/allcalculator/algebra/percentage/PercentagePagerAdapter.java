/*
 * Supplies the four percentage tabs to the ViewPager, pairing each title in getPageTitle with a
 * fragment in getItem by position: 0 discount, 1 increase, 2 simple percentage, 3 percentage
 * increase/decrease.
 */
package beldalor.allcalculator.algebra.percentage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PercentagePagerAdapter extends FragmentPagerAdapter {

    public PercentagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // page count
    @Override
    public int getCount() {
        // Must equal the number of branches below. The pager only asks for positions 0 to 3, so it
        // never reaches the null returns.
        return 4;
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {

        if(position == 0) {
            return "Discount";
        }else if(position == 1) {
            return "Increase";
        }else if(position == 2) {
            return "Simple Percentage";
        }else if(position == 3) {
            return "Perc. Increase/Decrease";
        }

        return null;
    }

    // fragment for the page
    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment. FragmentPagerAdapter calls this only when its
        // FragmentManager holds no fragment for that position yet.
        if(position == 0) {
            return new DiscountFragment();
        }else if(position == 1) {
            return new IncreaseFragment();
        }else if(position == 2) {
            return new SimplePercentageFragment();
        }else if(position == 3) {
            return new PercIncDecFragment();
        }

        return null;
    }


}
