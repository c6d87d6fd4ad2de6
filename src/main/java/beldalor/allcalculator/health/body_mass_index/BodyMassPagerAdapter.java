/*
 * Supplies the two tabs of the body mass screen: position 0 is the metric fragment titled "Metric"
 * and position 1 is the imperial fragment titled "Imperial". getItem and getPageTitle must stay in
 * step on these positions.
 */
package beldalor.allcalculator.health.body_mass_index;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class BodyMassPagerAdapter extends FragmentPagerAdapter {
    public BodyMassPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public int getCount() {
        // Limits the pager to positions 0 and 1, so it never reaches the null default branches
        // below.
        return 2;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Metric";
            case 1:
                return "Imperial";

            default:
                return null;
        }
    }
    @Override
    public  Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new BodyMassMetricFragment();
            case 1:
                return new BodyMassImperialFragment();
            default:
                return null;
        }
    }
}
