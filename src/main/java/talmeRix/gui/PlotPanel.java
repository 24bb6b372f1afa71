/*
 * Supplies the drawing frame that each plot subclass shares. A subclass computes data limits with
 * bounds, passes them to setRange, then paints its data in paintPlot through the px and py
 * mappings and the dots, line and text helpers. paintComponent draws the title and frame on every
 * paint, but draws axis values and calls paintPlot only after setRange has run once, clipping the
 * data to the frame.
 */
package talmeRix.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JPanel;

/**
 * The base of the plots: maps data to the panel and draws the frame, axis values, points, lines
 * and text of a plot.
 */
abstract class PlotPanel extends JPanel {

    private final String plotTitle;
    /**
     * Subclasses raise this to fit controls below the frame; px, py and the frame height all read
     * it.
     */
    protected int bottom = 30; //room below the plot area
    protected double xMin, xMax, yMin, yMax;
    private boolean hasData;

    PlotPanel(String plotTitle, int width, int height){
        this.plotTitle = plotTitle;
        setBackground(Color.WHITE);
        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setPreferredSize(new java.awt.Dimension(width, height));
    }

    /**
     * Draws the data once the axis ranges are set.
     */
    protected abstract void paintPlot(Graphics2D g2);

    /**
     * Sets the axes to these ranges widened by 5%; an empty range becomes one unit wide.
     */
    protected void setRange(double x0, double x1, double y0, double y1){
        // A flat range such as 3..3 becomes 2.5..3.5, then 2.45..3.55 after the margin, which
        // keeps the divisions in px and py off zero. A range of 1..40 spans 39, so the margin of
        // 1.95 gives -0.95..41.95.
        if(x1 <= x0){ x0 -= 0.5; x1 += 0.5; }
        if(y1 <= y0){ y0 -= 0.5; y1 += 0.5; }
        xMin = x0 - (x1 - x0) * 0.05;
        xMax = x1 + (x1 - x0) * 0.05;
        yMin = y0 - (y1 - y0) * 0.05;
        yMax = y1 + (y1 - y0) * 0.05;
        hasData = true;
        repaint();
    }

    /**
     * @return the least x, greatest x, least y and greatest y of the finite points
     */
    protected static double[] bounds(List<Point2D.Double> pts){
        double[] b = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for(Point2D.Double pt : pts){
            // Points with NaN or infinite coordinates are skipped, so one such point cannot
            // stretch the axes; with no finite point, the minimums stay at MAX_VALUE and the
            // maximums at -MAX_VALUE.
            if(Double.isFinite(pt.x) && Double.isFinite(pt.y)){
                b[0] = Math.min(b[0], pt.x);
                b[1] = Math.max(b[1], pt.x);
                b[2] = Math.min(b[2], pt.y);
                b[3] = Math.max(b[3], pt.y);
            }
        }
        return b;
    }

    /**
     * The frame starts 60 px from the left and ends 20 px from the right. In a 374 px panel with x
     * 0..10, x 5 lands at 60 + 0.5 * 294 = 207.
     */
    protected double px(double x){
        return 60 + (x - xMin) / (xMax - xMin) * (getWidth() - 80);
    }

    /**
     * Pixel y grows downward, so yMin maps to the frame's bottom edge and yMax to 20 px from the
     * top.
     */
    protected double py(double y){
        return getHeight() - bottom - (y - yMin) / (yMax - yMin) * (getHeight() - bottom - 20);
    }

    @Override
    protected void paintComponent(Graphics g){
        super.paintComponent(g);
        // Drawing on a copy keeps the antialiasing, clip and stroke set here from reaching the
        // Graphics that Swing passed in.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setFont(new java.awt.Font("Tahoma", 0, 10));
        g2.setColor(Color.BLACK);
        g2.drawString(plotTitle, 60, 14);
        int x0 = 60, y0 = 20, w = getWidth() - 80, h = getHeight() - bottom - 20;
        g2.drawRect(x0, y0, w, h);
        if(hasData){
            for(int i = 0; i <= 4; i++){
                String xs = format(xMin + (xMax - xMin) * i / 4);
                String ys = format(yMin + (yMax - yMin) * i / 4);
                int x = x0 + w * i / 4, y = y0 + h - h * i / 4;
                g2.drawLine(x, y0 + h, x, y0 + h + 3);
                g2.drawString(xs, x - g2.getFontMetrics().stringWidth(xs) / 2, y0 + h + 14);
                g2.drawLine(x0 - 3, y, x0, y);
                g2.drawString(ys, x0 - 5 - g2.getFontMetrics().stringWidth(ys), y + 4);
            }
            // Clipping cuts off lines from xMin to xMax whose y falls outside the range, and any
            // point beyond the frame.
            g2.clipRect(x0, y0, w, h);
            paintPlot(g2);
        }
        g2.dispose();
    }

    private static String format(double v){
        // Zero and magnitudes from 0.01 up to 1e5 print in decimal, with no fraction from 100 up
        // (1234.6 gives "1,235"); other values print in scientific form, so 0.005 gives "5.0E-3".
        if(v == 0 || (Math.abs(v) >= 0.01 && Math.abs(v) < 1e5))
            return new DecimalFormat(Math.abs(v) >= 100 ? "#,##0" : "#,##0.##").format(v);
        return new DecimalFormat("0.0#E0").format(v);
    }

    protected void dots(Graphics2D g2, List<Point2D.Double> pts, Color color, int size){
        g2.setColor(color);
        for(Point2D.Double pt : pts)
            g2.fillOval((int) px(pt.x) - size / 2, (int) py(pt.y) - size / 2, size, size);
    }

    protected void line(Graphics2D g2, List<Point2D.Double> pts, Color color){
        Path2D.Double path = new Path2D.Double();
        for(Point2D.Double pt : pts){
            if(path.getCurrentPoint() == null)
                path.moveTo(px(pt.x), py(pt.y));
            else
                path.lineTo(px(pt.x), py(pt.y));
        }
        g2.setColor(color);
        // This stroke stays on g2 for every later draw in the same paint.
        g2.setStroke(new BasicStroke(1.2f));
        g2.draw(path);
    }

    protected void line(Graphics2D g2, double x0, double y0, double x1, double y1, Color color){
        g2.setColor(color);
        g2.draw(new Line2D.Double(px(x0), py(y0), px(x1), py(y1)));
    }

    /**
     * Writes lines of text at the top left, or top right, of the plot area.
     */
    protected void text(Graphics2D g2, boolean right, String... lines){
        g2.setColor(Color.BLACK);
        for(int i = 0; i < lines.length; i++){
            int x = right ? getWidth() - 26 - g2.getFontMetrics().stringWidth(lines[i]) : 66;
            g2.drawString(lines[i], x, 34 + 13 * i);
        }
    }
}
