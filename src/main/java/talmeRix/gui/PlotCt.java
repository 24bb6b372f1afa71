package talmeRix.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Plots cycle vs. log10 Fc for the cycles of the manual Ct fit, the fitted line and the chosen
 * threshold with its Ct.
 */
public class PlotCt extends PlotPanel {

    private ArrayList<Point2D.Double> pts;
    private double[] param;
    private double ct;
    private double ft;

    public PlotCt(){
        // A bottom margin of 18 leaves room only for the axis values below the plot area.
        super("Cycle vs. log Fc", 250, 115);
        bottom = 18;
    }

    public void plotCt(ArrayList<Point2D.Double> pts, double[] param){
        this.pts = pts;
        this.param = param;
        double[] b = bounds(pts);
        setRange(b[0], b[1], b[2], b[3]);
    }

    /**
     * Marks the threshold ft and its cycle ct.
     */
    public void plotFt(double ct, double ft){
        this.ct = ct;
        this.ft = ft;
        repaint();
    }

    /**
     * Returns the widened range, reaching 5% beyond the points on each side.
     */
    public double getXminVal(){
        return xMin;
    }

    public double getXmaxVal(){
        return xMax;
    }

    @Override
    protected void paintPlot(Graphics2D g2){
        line(g2, xMin, param[0] * xMin + param[1], xMax, param[0] * xMax + param[1], Color.GRAY);
        dots(g2, pts, Color.BLUE, 6);
        double logFt = Math.log10(ft);
        // x is log10 Fc and y is the cycle, as the fit line shows. The threshold is therefore a
        // vertical line and its Ct a horizontal one.
        line(g2, logFt, yMin, logFt, yMax, Color.RED);
        line(g2, xMin, ct, xMax, ct, Color.RED);
    }
}
