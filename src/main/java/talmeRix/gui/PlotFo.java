package talmeRix.gui;

import talmeRix.ProfileSummary;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

/**
 * Plots the target fluorescence (Fo) that each cycle gives, the LRE window's cycles marked and
 * the window's average Fo as a line.
 */
public class PlotFo extends PlotPanel {

    private ProfileSummary prfSum;

    public PlotFo(){
        super("Fo vs. Cycle (red: LRE window, line: average Fo)", 412, 210);
    }

    /**
     * Spans the cycles and Fo from 0 to twice the window's average.
     */
    public void setParam(ProfileSummary prfSum){
        this.prfSum = prfSum;
        double[] b = bounds(prfSum.getCFoF());
        double av = prfSum.getWinAvFo();
        // min and max keep the range ordered when the average is negative. An average of 0 gives
        // an empty range, which setRange widens to -0.5..0.5.
        setRange(b[0], b[1], Math.min(0, 2 * av), Math.max(0, 2 * av));
    }

    @Override
    protected void paintPlot(Graphics2D g2){
        double av = prfSum.getWinAvFo();
        int str = prfSum.getStrCycleInt();
        line(g2, xMin, av, xMax, av, Color.GRAY);
        dots(g2, prfSum.getCFoF(), Color.BLUE, 5);
        // The sublist starts one before the start cycle and its end index is exclusive, so it
        // marks exactly lreWinSize points.
        dots(g2, prfSum.getCFoF().subList(str - 1, str - 1 + prfSum.getLreWinSize()), Color.RED, 7);
        text(g2, false, "Av. Fo= " + new DecimalFormat("0.000E0").format(av), prfSum.getProfile().toString());
    }
}
