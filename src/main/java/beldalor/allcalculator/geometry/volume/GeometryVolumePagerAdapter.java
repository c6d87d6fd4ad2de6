/*
 * Supplies the volume pager's seven tabs. getPageTitle and getItem map the same position index 0–6
 * to a shape's tab title and a new calculator fragment. Any other position gets null.
 */
package beldalor.allcalculator.geometry.volume;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class GeometryVolumePagerAdapter extends FragmentPagerAdapter {

    public GeometryVolumePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must equal the number of positions that getPageTitle and getItem handle, or the pager
        // would ask for a page that comes back null.
        return 7;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position==0) {
            return "Cube";
        }else if (position==1){
            return "Rectangular Prism";
        }else if (position==2){
            return "Square Pyramid";
        }else if (position==3){
            return "Cylinder";
        }else if (position==4){
            return "Cone";
        }else if (position==5){
            return "Sphere";
        }else if (position==6){
            return "Ellipsoid";
        }else return null;
    }
    @Override
    public Fragment getItem(int position) {
        if (position==0) {
            return new CubeFragment();
        } else if (position == 1) {
            return new RectangularPrismFragment();
        } else if (position == 2) {
            return new SquarePyramidFragment();
        }else if (position == 3) {
            return new CylinderFragment();
        }else if (position == 4) {
            return new ConeFragment();
        }else if (position == 5) {
            return new SphereVolumeFragment();
        }else if (position == 6) {
            return new EllipsoidFragment();
        }
        else return null;
    }
}
