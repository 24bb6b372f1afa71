/*
 * Lets the user pick a fluorescence threshold (Ft) and shows the cycle threshold (Ct) and
 * predicted efficiency it implies. calcCtParam fits a line through five cycles ending at the LRE
 * start cycle. plotCt draws that fit and then runs calcFt. Slider moves re-run calcFt, and Enter
 * in the Ft field runs calcFt2. Each path sets the shared ft and ct fields, plots the threshold,
 * hands maxE, the window's average Fo, ft and ct to NoCalc1, and refreshes the efficiency label.
 * calcCtParam must run before plotCt or any slider or text event, because those read ctPts and
 * prfSum.
 */
package talmeRix.gui;

import talmeRix.ProfileSummary;

import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JPanel;

import lre.Cycle;
import lre.LREcalculator;

/**
 * Provides a panel combining the Ct Plot panel and the NoPanel with other fields used for manual Ct selection and display.
 */
public class CtPage extends JPanel {

    /**
     * Set by calcCtParam and again by calcFt and calcFt2. The two event handlers read it, so they
     * fail with a null pointer if an event arrives before calcCtParam.
     */
    private ProfileSummary prfSum;
    /**
     * Five points, each with log10 fluorescence as x and cycle number as y, drawn by plotCt1 with
     * the fit line.
     */
    private ArrayList<Point2D.Double> ctPts;
    /**
     * Regression result; calcCt uses index 0 as slope and index 1 as intercept.
     */
    private double[] ctParam;
    private double ct; //cycle threshold
    private double ft; //fluorescence threshold
    /**
     * Rebuilt in calcFt and calcFt2, then reused by calcPrdEc, which applies its own pattern.
     */
    private DecimalFormat df;
    private DecimalFormat dfE = new DecimalFormat("#.00E0");
    /**
     * Predicted efficiency at ft, stored as a fraction and shown as a percentage.
     */
    private double pEc;

    private javax.swing.JLabel ctDisplay;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSlider jSlider1;
    private NoCalc noCalc1;
    private javax.swing.JTextField ftTextDisplay;
    private javax.swing.JLabel pEcDisplay;
    private PlotCt plotCt1;

    public CtPage(){
        // Starting at all zero, calcCt returns Ct 0 for any ft until calcCtParam replaces the
        // array.
        ctParam = new double[3];
        ctParam[0] = 0;
        ctParam[1] = 0;
        ctParam[2] = 0;
        
        initComponents();
    }
  
    /**
     * Fits Ct against log10 fluorescence and returns the fit parameters, which are also kept for
     * calcCt.
     */
    public double[] calcCtParam(ProfileSummary prfSum){
        this.prfSum = prfSum;
        ctPts = new ArrayList<>();
        Cycle runner = this.prfSum.getStrCycle();

        //Collect log fluorescence vs. cycle number for the four cycles
        //preceding the LRE starting cycle and the starting cycle itself
        runner = runner.prevCycle.prevCycle.prevCycle.prevCycle;
        // Walks forward from four cycles before the start cycle through the start cycle. The
        // backward walk needs four earlier links, so a start cycle with fewer predecessors fails
        // on a null prevCycle. A cF of zero or less gives an infinite or NaN log.
        for (int i = 0; i < 5; i++) {
            double logFc = Math.log10(runner.cF);
            Point2D.Double pt = new Point2D.Double(logFc, runner.cycNum);
            ctPts.add(pt);
            runner = runner.nextCycle;
        }

        ctParam = LREcalculator.getRegParam(ctPts);

        return ctParam;
    }

    /**
     * Because cycle number was regressed on log10 fluorescence, Ct follows directly. For example,
     * slope -3.3, intercept 40 and ft 100 give 40 - 3.3 × 2 = 33.4.
     */
    public double calcCt(double ft) {
        ct = ctParam[0]*Math.log10(ft) + ctParam[1];
        return ct;
    }

    /**
     * Order matters: plotCt1 must hold the new axis range before calcFt maps the slider onto it.
     */
    public void plotCt(ProfileSummary prfSum) {
        plotCt1.plotCt(ctPts, ctParam);
        //also update ocf and ampSize
        calcFt(prfSum);
        
    }

    /**
     * Maps the slider position onto the plot's fluorescence range. The axis limits are log10
     * values, so they are raised back to linear units first.
     */
    private void calcFt(ProfileSummary prfSum){
        this.prfSum = prfSum;
        double sldVal = jSlider1.getValue();
        double minFc = Math.pow(10, plotCt1.getXminVal());
        double maxFc = Math.pow(10, plotCt1.getXmaxVal());
        double range = maxFc - minFc;

        // sldVal is a double, so sldVal/100 keeps its fraction. For example, axis limits 2 and 4
        // give 100 and 10000; slider 50 gives 0.5 × 9900 + 100 = 5050, displayed as "5,050".
        ft = range*(sldVal/100)+minFc;
        
        // Thresholds below 10 need decimals to stay readable, so they get four places; larger ones
        // are shown as grouped whole numbers.
        if (ft < 10)
            df = new DecimalFormat("0.0000");
        else
            df = new DecimalFormat("#,###");

        ftTextDisplay.setText(df.format(ft));
        
        ct = calcCt(ft);
        
        df.setDecimalSeparatorAlwaysShown(true);
        // The same formatter is re-patterned so that Ct shows two decimals, e.g. 33.4 as "33.40".
        df.applyPattern("#.00");
        ctDisplay.setText(df.format(ct));
        plotCt1.plotFt(ct, ft);
        noCalc1.setParam(this.prfSum.getMaxE(), this.prfSum.getWinAvFo(), ft, ct);
        calcPrdEc();
    }

    /**
     * Takes ft from the text field instead of the slider and then follows the same steps as
     * calcFt, except that it does not rewrite the Ft text.
     */
    private void calcFt2(ProfileSummary prfSum){
        this.prfSum = prfSum;
        // Grouping commas, as calcFt shows them, are dropped; other text that is not a plain
        // number throws NumberFormatException.
        ft = Double.parseDouble(ftTextDisplay.getText().replace(",", ""));

        ct = calcCt(ft);

        if(ft < 0)
            df = new DecimalFormat("0.0000");
        else
            df = new DecimalFormat("#,###.");

        // Whichever pattern the branch chose, Ct is shown with two decimals.
        df.applyPattern("#.00");
        ctDisplay.setText(df.format(ct));
        plotCt1.plotFt(ct, ft);
        noCalc1.setParam(this.prfSum.getMaxE(), this.prfSum.getWinAvFo(), ft, ct);
        calcPrdEc();
    }

     public void resetOCFampSize(){
       noCalc1.resetOCFampSize();
    }

    /**
     * Must run after ft and df are set; calcFt and calcFt2 both call it as their last step.
     */
    public void calcPrdEc() {
        // Efficiency falls linearly with fluorescence per the LRE fit, e.g. deltaE -0.0002, maxE
        // 0.9 and ft 500 give 0.8, shown as "80.0%". calcFt and calcFt2 call it after setting df.
        pEc = prfSum.getDeltaE() * ft + prfSum.getMaxE();
        // Gives a percentage with one decimal place, dropping a leading zero, e.g. 0.8 × 100 as
        // "80.0".
        df.applyPattern("##.0");
        pEcDisplay.setText(df.format(pEc * 100) + "%");
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        ctDisplay = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        ftTextDisplay = new javax.swing.JTextField();
        jSlider1 = new javax.swing.JSlider();
        pEcDisplay = new javax.swing.JLabel();
        plotCt1 = new talmeRix.gui.PlotCt();
        noCalc1 = new talmeRix.gui.NoCalc();

        setMaximumSize(new java.awt.Dimension(380, 225));
        setMinimumSize(new java.awt.Dimension(380, 225));
        setPreferredSize(new java.awt.Dimension(450, 275));

        // Outer titled panel holding the plot, the Ft controls and the efficiency label; noCalc1
        // sits beside it.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Manual Ct Selection (illustrates conversion to No)"));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Ft Selection"));

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 10));
        jLabel1.setText("Ft (FU):");
        jLabel1.setToolTipText("Fluorescence threshold in fluorescence units");

        ctDisplay.setFont(new java.awt.Font("Tahoma", 0, 10));
        ctDisplay.setText("     ");

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel2.setText("Ct:");
        jLabel2.setToolTipText("Cycle threshold value");

        ftTextDisplay.setColumns(4);
        ftTextDisplay.setFont(new java.awt.Font("Tahoma", 0, 10));
        ftTextDisplay.setToolTipText("Manual entry of fluorescence threshold");
        // Pressing Enter in the Ft field recomputes Ct from the typed value.
        ftTextDisplay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ftTextDisplayActionPerformed(evt);
            }
        });

        jSlider1.setPaintTicks(true);
        jSlider1.setToolTipText("Fluorescence threshold selection");
        // Fires on every slider change, including while dragging, so Ct and NoCalc1 update
        // continuously.
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        // Lays out one row: slider, Ft label and field, then Ct label and value.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jSlider1, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ftTextDisplay, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ctDisplay)
                .addContainerGap()
            )
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(ctDisplay)
                .addComponent(jLabel2)
                .addComponent(ftTextDisplay, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(jSlider1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pEcDisplay.setText("              ");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Plot on top, Ft controls below it, and the efficiency label indented under them.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(145, 145, 145)
                        .addComponent(pEcDisplay))
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(plotCt1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(plotCt1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pEcDisplay)
                .addContainerGap(30, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // jPanel2 stretches horizontally, and noCalc1 keeps a fixed 162-pixel width on its right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(noCalc1, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(noCalc1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
    }

    /**
     * Relies on prfSum already set by calcCtParam; the typed text replaces the slider-derived ft.
     */
    private void ftTextDisplayActionPerformed(java.awt.event.ActionEvent evt) {
        calcFt2(prfSum);
        noCalc1.setParam(prfSum.getMaxE(), prfSum.getWinAvFo(), ft, ct);
    }

    /**
     * Slider moves discard any typed Ft and recompute it from the slider position.
     */
    private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) {
        calcFt(prfSum);
        noCalc1.setParam(prfSum.getMaxE(), prfSum.getWinAvFo(), ft, ct);
    }


    /**
     * Holds whichever threshold was last taken from the slider or the text field.
     */
    public double getFt(){
        return ft;
    }

    public double getCt(){
        return ct;
    }
    
    /**
     * Returns NoCalc1's result text, which follows the last maxE, Fo, ft and ct passed to it.
     */
    public String getTrgNo(){
        return noCalc1.getTrgNo();
    }
    
    /**
     * Reads noCalc1's ocf field directly and returns its string form, not the formatted display
     * text.
     */
    public String getOCF(){
        return String.valueOf(noCalc1.ocf);
    }

    public String getOCFDisplay(){
        return noCalc1.getOCFdisplay();
    }

    /**
     * Like getOCF, this returns the raw ampSize value as a string; getAmpSizeDisplay gives
     * NoCalc1's display form.
     */
    public String getAmpSize(){
        return String.valueOf(noCalc1.ampSize);
    }

    public String getAmpSizeDisplay(){
        return noCalc1.getAmpSizeDisplay();
    }
}
