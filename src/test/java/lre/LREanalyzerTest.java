package lre;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import talmeRix.Profile;
import talmeRix.ProfileSummary;

/**
 * The rules of the LRE analysis: the fit, the start cycle and the window's growth.
 */
public class LREanalyzerTest {

    /**
     * Fifty reads for cycles 1 to 50; the start cycle 27 is the read 1874.
     */
    public static final double[] DEFAULT_FC = {-22, -13, -16, -19, -15, -20, -9, -1, -10, 1, -3, 2, 3, -3, 1, 12, 5, 22, 32,
        39, 56, 110, 180, 304, 570, 1041, 1874, 3298, 5475, 8336, 11283, 13733, 15491, 16669, 17292, 17490, 17931,
        18020, 18087, 18249, 18162, 18328, 18283, 18378, 18420, 18344, 18335, 18499, 18441, 18532};

    static ProfileSummary analyse(double... reads){
        ArrayList<Double> list = new ArrayList<>();
        for(double r : reads)
            list.add(r);
        return new ProfileSummary(new Profile(list));
    }

    /** An ideal profile, Fmax 1000, Emax 0.9, Fo 1e-4: Ec falls exactly linearly and every cycle gives the same Fo. */
    static double[] idealProfile(int n){
        double[] fc = new double[n];
        for(int c = 1; c <= n; c++)
            fc[c - 1] = 1000 / (1 + (1000 / 1e-4 - 1) * Math.pow(1.9, -c));
        return fc;
    }

    @Test
    public void regressionGivesSlopeInterceptAndR2(){
        ArrayList<Point2D.Double> pts = new ArrayList<>(Arrays.asList(
                new Point2D.Double(1, 1), new Point2D.Double(2, 3), new Point2D.Double(3, 2)));
        // Returns {slope, intercept, R2}: the means are 2 and 2, Sxy = 1, Sxx = 2 and Syy = 2, so
        // the slope is 0.5, the intercept is 2 − 0.5 · 2 = 1 and R2 = 1 / (2 · 2) = 0.25.
        assertArrayEquals(new double[]{0.5, 1, 0.25}, LREcalculator.getRegParam(pts), 1e-12);
    }

    @Test
    public void defaultProfileGivesItsFigures(){
        ProfileSummary ps = analyse(DEFAULT_FC);
        assertEquals(27, ps.getStrCycleInt());
        assertEquals(8, ps.getLreWinSize());
        assertEquals(-5.07e-5, ps.getDeltaE(), 0.01e-5);
        assertEquals(0.923, ps.getMaxE(), 0.001);
        assertEquals(0.997, ps.getR2(), 0.001);
        assertEquals(4.57e-5, ps.getWinAvFo(), 0.01e-5);
        assertEquals(0.0206, ps.getWinAvFoCV(), 0.0001);
        assertEquals(0.9998, ps.getNonR2(), 0.0001);
        // Index 48 holds the predicted read of cycle 49.
        assertEquals(18190, ps.getCycNumPrdFc().get(48).y, 50);
        assertEquals(8, ps.getWinFcEc().size());
    }

    @Test
    public void noStartCycleGivesZero(){
        // An empty profile has no start cycle.
        assertEquals(0, analyse().getStrCycleInt());
        // only cycle 3, before cycle 5, reaches 7.5% of the highest read
        assertEquals(0, analyse(0, 0, 100, 0, 0, 0, 0, 0, 0, 0).getStrCycleInt());
        // the rise leaves fewer than three cycles before the last read
        assertEquals(0, analyse(1, 1, 1, 1, 1, 1, 1, 1, 50, 100).getStrCycleInt());
    }

    @Test
    public void windowGrowsWhileNextFoIsWithinThreshold(){
        double[] fc = idealProfile(40);
        ProfileSummary ideal = analyse(fc);
        int str = ideal.getStrCycleInt();
        // every Fo agrees, so only the last read stops the window
        assertEquals(40 - str, ideal.getLreWinSize());

        // the read of cycle k is set so that its Fo is 7.6%, then 7.4%, above the others
        int k = str + 4;
        // Solves the model for a read whose Fo is 1.076 × 1e-4, so the window keeps only cycles
        // str to k − 1.
        fc[k - 1] = 1000 / (1 + (1000 / (1e-4 * 1.076) - 1) * Math.pow(1.9, -k));
        assertEquals(4, analyse(fc).getLreWinSize());
        fc[k - 1] = 1000 / (1 + (1000 / (1e-4 * 1.074) - 1) * Math.pow(1.9, -k));
        assertTrue(analyse(fc).getLreWinSize() > 4);
    }
}
