package lre;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import talmeRix.Profile;

/**
 * Builds the Cycle list of a profile, finds its LRE window and derives Emax, deltaE, Fo and the
 * predicted profile from the window's fit.
 */
public class LREanalyzer {

    /**
     * The one threshold: the start cycle reaches this fraction of the highest read, and the window
     * takes the next cycle while its Fo is this close to the window's average Fo.
     */
    public static final double THRESHOLD = 0.075;

    /**
     * Builds the Cycle list of p, analyses it and sets the results on p. With no start cycle,
     * strCycleInt stays 0 and only the reads and efficiencies are filled.
     * @param p the profile; a start cycle and window size already set are used as they are
     * @return the cycle-0 head of the list
     */
    public static Cycle iniProfile(Profile p){
        ArrayList<Double> reads = p.getFcReads();
        int n = reads.size();
        // The index equals the cycle number. cycles[0] is a head with a read of 0 and no points.
        Cycle[] cycles = new Cycle[n + 1];
        cycles[0] = new Cycle(0, 0, null);
        double maxFc = Double.NEGATIVE_INFINITY;
        for(int c = 1; c <= n; c++){
            Cycle cyc = new Cycle(c, reads.get(c - 1), cycles[c - 1]);
            // Ec is Fc over the previous Fc, minus 1. Reads of 100 then 190 give Ec 0.9. Cycle 1
            // has no previous read and gets 0.
            double ec = c == 1 ? 0 : cyc.cF / cyc.prevCycle.cF - 1;
            cyc.cycNumFc = new Point2D.Double(c, cyc.cF);
            cyc.cFcE = new Point2D.Double(cyc.cF, ec);
            maxFc = Math.max(maxFc, cyc.cF);
            cycles[c] = cyc;
        }

        int strCycle = p.getStrCycleInt();
        int winSize = p.getLreWinSize();
        if(strCycle == 0){
            // The start is the first cycle from 5 on whose read is at least 7.5% of the highest
            // read. With a top read of 20,000 the cut-off is 1,500.
            for(int c = 5; c <= n && strCycle == 0; c++)
                if(cycles[c].cF >= THRESHOLD * maxFc)
                    strCycle = c;
            // the window's first three cycles must come before the last read
            if(strCycle == 0 || strCycle + 2 >= n)
                return cycles[0];
            winSize = 3;
            // The window grows one cycle at a time but never takes cycle n. With n = 40 and a
            // start of 20 it can reach 20 cycles, 20 to 39.
            while(strCycle + winSize < n){
                double[] param = fitWindow(cycles, strCycle, winSize);
                double nextFo = calcFo(cycles[strCycle + winSize], param);
                if(Math.abs(nextFo / calcWinFoAv(cycles, strCycle, winSize, param) - 1) > THRESHOLD)
                    break;
                winSize++;
            }
        }

        double[] param = fitWindow(cycles, strCycle, winSize);
        double winFoAv = calcWinFoAv(cycles, strCycle, winSize, param);
        double ss = 0;
        for(int c = strCycle; c < strCycle + winSize; c++)
            ss += Math.pow(calcFo(cycles[c], param) - winFoAv, 2);

        // Fmax is where the fit line meets Ec = 0. Emax 0.9 and deltaE -9e-5 give an Fmax of
        // 10,000.
        double fMax = -param[1] / param[0];
        double avFc = 0, ssRes = 0, ssTot = 0;
        for(int c = 1; c <= n; c++)
            avFc += cycles[c].cF / n;
        for(int c = 1; c <= n; c++){
            Cycle cyc = cycles[c];
            // This is the inverse of calcFo, started from the window's average Fo.
            double prdFc = fMax / (1 + (fMax / winFoAv - 1) * Math.pow(1 + param[1], -c));
            cyc.cFoF = new Point2D.Double(c, calcFo(cyc, param));
            cyc.cycNumPrdFc = new Point2D.Double(c, prdFc);
            ssRes += (cyc.cF - prdFc) * (cyc.cF - prdFc);
            ssTot += (cyc.cF - avFc) * (cyc.cF - avFc);
        }

        p.setStrCycleInt(strCycle);
        p.setLreWinSize(winSize);
        p.setLreParam(param);
        p.setWinFoAv(winFoAv);
        // The CV uses the sample deviation, with winSize - 1 in the divisor.
        p.setWinFoCV(Math.sqrt(ss / (winSize - 1)) / winFoAv);
        // nonR2 compares the predicted profile with all reads, not only those in the window.
        p.setNonR2(1 - ssRes / ssTot);
        return cycles[0];
    }

    /**
     * Fits Ec = deltaE * Fc + Emax over the window's cycles.
     * @return deltaE, Emax and r2
     */
    private static double[] fitWindow(Cycle[] cycles, int strCycle, int winSize){
        ArrayList<Point2D.Double> pts = new ArrayList<>();
        for(int c = strCycle; c < strCycle + winSize; c++)
            pts.add(cycles[c].cFcE);
        return LREcalculator.getRegParam(pts);
    }

    /**
     * The target fluorescence that a cycle gives under the fit: Fo = Fmax / (1 + (Fmax/Fc - 1) * (1 + Emax)^c).
     */
    private static double calcFo(Cycle cyc, double[] param){
        double fMax = -param[1] / param[0];
        return fMax / (1 + (fMax / cyc.cF - 1) * Math.pow(1 + param[1], cyc.cycNum));
    }

    private static double calcWinFoAv(Cycle[] cycles, int strCycle, int winSize, double[] param){
        double sum = 0;
        for(int c = strCycle; c < strCycle + winSize; c++)
            sum += calcFo(cycles[c], param);
        return sum / winSize;
    }
}
