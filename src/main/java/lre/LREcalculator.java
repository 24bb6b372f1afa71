package lre;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Linear regression used by the LRE analysis and the Ct fit.
 */
public class LREcalculator {

    /**
     * Least-squares line of y on x.
     * @param pts the points
     * @return slope, intercept and r2
     */
    public static double[] getRegParam(ArrayList<Point2D.Double> pts){
        double sumX = 0, sumY = 0;
        for(Point2D.Double pt : pts){
            sumX += pt.x;
            sumY += pt.y;
        }
        double avX = sumX / pts.size();
        double avY = sumY / pts.size();
        double sxx = 0, sxy = 0, syy = 0;
        for(Point2D.Double pt : pts){
            sxx += (pt.x - avX) * (pt.x - avX);
            sxy += (pt.x - avX) * (pt.y - avY);
            syy += (pt.y - avY) * (pt.y - avY);
        }
        // With fewer than two distinct x values, sxx is 0 and the slope is not finite.
        double slope = sxy / sxx;
        // r2 is Sxy² / (Sxx·Syy), the square of the correlation.
        return new double[]{slope, avY - slope * avX, sxy * sxy / (sxx * syy)};
    }
}
