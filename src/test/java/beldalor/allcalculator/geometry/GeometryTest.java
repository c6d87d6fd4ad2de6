/*
 * Walks every tab of the area and volume screens and the single Heron's formula screen, entering
 * sample sizes and checking the rounded results. The helpers for opening, paging, typing and
 * checking come from AlgebraTest. Several pages reuse the same field ids, so each lookup goes
 * through the current page view p rather than the activity. Each test ends by calling
 * fabOpensCalculator on the same activity.
 */
package beldalor.allcalculator.geometry;

import static beldalor.allcalculator.algebra.AlgebraTest.expect;
import static beldalor.allcalculator.algebra.AlgebraTest.fabOpensCalculator;
import static beldalor.allcalculator.algebra.AlgebraTest.open;
import static beldalor.allcalculator.algebra.AlgebraTest.page;
import static beldalor.allcalculator.algebra.AlgebraTest.solve;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beldalor.allcalculator.R;
import beldalor.allcalculator.activities.geometrys;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {

    @Test
    public void areaTabsCompute() throws Exception {
        AppCompatActivity a = open(geometrys.class, R.id.tile_area);
        View p = page(a, 0);
        // Base 4 and height 3 give 6, half of 4 × 3.
        solve(p, R.id.calculate_abh1, R.id.editText_abh1, "4", R.id.editText_abh2, "3");
        expect(p, R.id.editText_abh3, "6");
        p = page(a, 1);
        solve(p, R.id.calculate_as1, R.id.editText_as1, "2");
        expect(p, R.id.editText_as2, "4", R.id.editText_as3, "8");
        p = page(a, 2);
        solve(p, R.id.calculate_ar1, R.id.editText_ar1, "3", R.id.editText_ar2, "4");
        expect(p, R.id.editText_ar3, "12", R.id.editText_ar4, "14");
        p = page(a, 3);
        // Same ids and inputs as page 0, but 12 is expected, the full 4 × 3.
        solve(p, R.id.calculate_abh1, R.id.editText_abh1, "4", R.id.editText_abh2, "3");
        expect(p, R.id.editText_abh3, "12");
        p = page(a, 4);
        // (3 + 5) / 2 × 2 = 8.
        solve(p, R.id.calculate_at1, R.id.editText_at1, "3", R.id.editText_at2, "5", R.id.editText_at3, "2");
        expect(p, R.id.editText_at4, "8");
        p = page(a, 5);
        // 4 × 6 / 2 = 12.
        solve(p, R.id.calculate_arh1, R.id.editText_arh1, "4", R.id.editText_arh2, "6");
        expect(p, R.id.editText_arh3, "12");
        p = page(a, 6);
        solve(p, R.id.calculate_as1, R.id.editText_as1, "2");
        // Side 2: the second output is 5 × 2 = 10; on page 7 it is 6 × 2 = 12, with 10.39 = 3√3 /
        // 2 × 2².
        expect(p, R.id.editText_as2, "6.88", R.id.editText_as3, "10");
        p = page(a, 7);
        solve(p, R.id.calculate_as1, R.id.editText_as1, "2");
        expect(p, R.id.editText_as2, "10.39", R.id.editText_as3, "12");
        p = page(a, 8);
        solve(p, R.id.calculate_ac1, R.id.editText_ac1, "2");
        // Radius 2: both 2²π and 2 × 2π round to 12.57.
        expect(p, R.id.editText_ac2, "12.57", R.id.editText_ac3, "12.57");
        p = page(a, 9);
        solve(p, R.id.calculate_aca1, R.id.editText_aca1, "3", R.id.editText_aca2, "60");
        // Radius 3 and 60°: 3 × π/3 = 3.14 and 3² × π/6 = 4.71.
        expect(p, R.id.editText_aca3, "3.14", R.id.editText_aca4, "4.71");
        p = page(a, 10);
        solve(p, R.id.calculate_ae1, R.id.editText_ae1, "2", R.id.editText_ae2, "3");
        // π × 2 × 3 = 18.85.
        expect(p, R.id.editText_ae3, "18.85");
        fabOpensCalculator(a);
    }

    @Test
    public void volumeTabsCompute() throws Exception {
        AppCompatActivity a = open(geometrys.class, R.id.tile_volume);
        View p = page(a, 0);
        solve(p, R.id.calculate_vc1, R.id.editText_vc1, "2");
        // Edge 2: 6 × 2² = 24, 2³ = 8 and 12 × 2 = 24.
        expect(p, R.id.editText_vc2, "24", R.id.editText_vc3, "8", R.id.editText_vc4, "24");
        p = page(a, 1);
        solve(p, R.id.calculate_vp1, R.id.editText_vp1, "2", R.id.editText_vp2, "3", R.id.editText_vp3, "4");
        // 2 × 3 × 4 = 24 and 2 × (6 + 12 + 8) = 52.
        expect(p, R.id.editText_vp4, "24", R.id.editText_vp5, "52");
        p = page(a, 2);
        solve(p, R.id.calculate_vpy1, R.id.editText_vpy1, "6", R.id.editText_vpy2, "4");
        // 6² × 4 / 3 = 48; with slant height 5 the surface is 36 + 4 × 15 = 96.
        expect(p, R.id.editText_vpy3, "48", R.id.editText_vpy4, "96");
        p = page(a, 3);
        solve(p, R.id.calculate_vrh1, R.id.editText_vrh1, "1", R.id.editText_vrh2, "2");
        // Radius 1 and height 2: π × 1² × 2 = 6.28 and 2π × 1 × (1 + 2) = 18.85.
        expect(p, R.id.editText_vrh3, "6.28", R.id.editText_vrh4, "18.85");
        p = page(a, 4);
        solve(p, R.id.calculate_vrh1, R.id.editText_vrh1, "3", R.id.editText_vrh2, "4");
        // Radius 3, height 4, slant 5: π × 9 × 4 / 3 = 37.7 and π × 3 × (3 + 5) = 75.4.
        expect(p, R.id.editText_vrh3, "37.7", R.id.editText_vrh4, "75.4");
        p = page(a, 5);
        solve(p, R.id.calculate_vsp1, R.id.editText_vsp1, "1");
        // Radius 1: 4π/3 = 4.19 and 4π = 12.57.
        expect(p, R.id.editText_vsp2, "4.19", R.id.editText_vsp3, "12.57");
        p = page(a, 6);
        solve(p, R.id.calculate_ve1, R.id.editText_ve1, "1", R.id.editText_ve2, "2", R.id.editText_ve3, "3");
        // 4π/3 × 1 × 2 × 3 = 25.13.
        expect(p, R.id.editText_ve4, "25.13");
        fabOpensCalculator(a);
    }

    @Test
    public void heronsFormulaComputes() throws Exception {
        AppCompatActivity a = open(geometrys.class, R.id.tile_herons);
        // This screen has no pages, so the activity's content view serves as the root for lookups.
        View p = a.findViewById(android.R.id.content);
        solve(p, R.id.calculate_hf1, R.id.editText_hf1, "3", R.id.editText_hf2, "4", R.id.editText_hf3, "5");
        // Sides 3, 4 and 5: area 6 and perimeter 12, then 2 × 6 divided by each side gives the
        // heights 4, 3 and 2.4.
        expect(p, R.id.editText_hf4, "6", R.id.editText_hf5, "12",
                R.id.editText_hf9, "4", R.id.editText_hf10, "3", R.id.editText_hf11, "2.4");
        fabOpensCalculator(a);
    }
}
