/*
 * Plots a summary's reads as dots over the predicted profile, which is drawn as a line, with the
 * fit's nonR2 printed at the top left.
 */
package talmeRix.gui;

import talmeRix.ProfileSummary;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

/**
 * Plots the profile's reads (Fc vs. cycle) with the profile that the LRE fit predicts.
 */
public class PlotFc extends PlotPanel {

    private ProfileSummary prfSum;

    public PlotFc(){
        super("Fc vs. Cycle (points: reads, line: predicted)", 792, 150);
    }

    public void setParam(ProfileSummary prfSum){
        this.prfSum = prfSum;
        double[] b = bounds(prfSum.getCycNumFc());
        double[] p = bounds(prfSum.getCycNumPrdFc());
        // The x range comes from the reads only, while the y range spans both lists, so a
        // predicted curve above or below the reads stays inside the frame.
        setRange(b[0], b[1], Math.min(b[2], p[2]), Math.max(b[3], p[3]));
    }

    @Override
    protected void paintPlot(Graphics2D g2){
        line(g2, prfSum.getCycNumPrdFc(), Color.RED);
        dots(g2, prfSum.getCycNumFc(), Color.BLUE, 5);
        text(g2, false, "nonR2= " + new DecimalFormat("0.0000").format(prfSum.getNonR2()));
    }
}
