/*
 * Plots cycle efficiency against fluorescence for a profile summary, drawing the LRE window's
 * points in red with the fitted line Ec = deltaE * Fc + Emax, and carries two spinners for the
 * window's start cycle and size. iniPlotLREs loads a summary and bounds the spinners. A spinner
 * change runs windowChanged, which reanalyses the same reads with the chosen window, reloads this
 * plot with the result and passes it to the owner. The setting flag keeps spinner updates made
 * while loading from being read as user choices.
 */
package talmeRix.gui;

import talmeRix.Profile;
import talmeRix.ProfileSummary;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

/**
 * Plots cycle efficiency vs. fluorescence (Ec vs. Fc) with the LRE window and its fit, and lets
 * the user choose the window's start cycle and size.
 */
public class PlotLREs extends PlotPanel {

    private ProfileInterface owner;
    private ProfileSummary prfSum;
    private boolean setting; //true while the spinners are set from a summary

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JSpinner sizeSpinner;
    private javax.swing.JSpinner strSpinner;

    public PlotLREs(){
        super("Ec vs. Fc (red: LRE window)", 374, 210);
        // Leaves room below the plot frame for the spinner row, which the layout places at the
        // bottom.
        bottom = 58;
        initComponents();
    }

    /**
     * Shows a profile summary.
     * @param owner the window that a summary for a new LRE window is handed to
     */
    public void iniPlotLREs(ProfileInterface owner, ProfileSummary prfSum){
        this.owner = owner;
        this.prfSum = prfSum;
        // the start from cycle 5, at least 3 cycles, the window ending before the last read
        int n = prfSum.getProfile().getFcReads().size();
        int str = prfSum.getStrCycleInt();
        setting = true;
        // SpinnerNumberModel rejects a value outside its bounds, so the summary's start must lie
        // in 5..n-3 and its window size in 3..n-start. With 40 reads and start 12, the start runs
        // 5..37 and the size 3..28.
        strSpinner.setModel(new javax.swing.SpinnerNumberModel(str, 5, n - 3, 1));
        sizeSpinner.setModel(new javax.swing.SpinnerNumberModel(prfSum.getLreWinSize(), 3, n - str, 1));
        setting = false;
        double[] b = bounds(prfSum.getCFcE());
        // Ec is plotted from just below 0 to just above the larger of 1 and Emax, before setRange
        // adds its 5% margin. With Emax 0.9 the axis spans -0.1..1.1, then -0.16..1.16.
        setRange(b[0], b[1], -0.1, Math.max(1, prfSum.getMaxE()) + 0.1);
    }

    /**
     * Analyses the same reads with the window chosen by hand and hands the summary on.
     */
    private void windowChanged(){
        if(setting)
            return;
        int str = (Integer) strSpinner.getValue();
        Profile profile = new Profile(prfSum.getProfile().getFcReads());
        profile.setStrCycleInt(str);
        // After the start moves up, the size spinner may still hold a value that no longer fits,
        // so the size is capped at the reads left. With 40 reads, start 30 and size 15, the window
        // is 10.
        profile.setLreWinSize(Math.min((Integer) sizeSpinner.getValue(), profile.getFcReads().size() - str));
        ProfileSummary newSum = new ProfileSummary(profile);
        // The plot is reloaded first, which resets both spinners' bounds for the new start; only
        // then is the owner told of the new summary.
        iniPlotLREs(owner, newSum);
        owner.updateProfileSummary(newSum);
    }

    @Override
    protected void paintPlot(Graphics2D g2){
        double deltaE = prfSum.getDeltaE(), maxE = prfSum.getMaxE();
        dots(g2, prfSum.getCFcE(), Color.BLUE, 5);
        // Window points are drawn after the blue ones and larger, so they cover those same points
        // in red.
        dots(g2, prfSum.getWinFcEc(), Color.RED, 7);
        line(g2, xMin, deltaE * xMin + maxE, xMax, deltaE * xMax + maxE, Color.RED);
        DecimalFormat df = new DecimalFormat("0.000");
        text(g2, true, "Emax= " + df.format(maxE), "deltaE= " + new DecimalFormat("0.000E0").format(deltaE),
                "r2= " + df.format(prfSum.getR2()));
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        strSpinner = new javax.swing.JSpinner();
        jLabel2 = new javax.swing.JLabel();
        sizeSpinner = new javax.swing.JSpinner();

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 10));
        jLabel1.setText("Start cycle:");
        jLabel1.setToolTipText("First cycle of the LRE window");

        strSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                windowChanged();
            }
        });

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 10));
        jLabel2.setText("Window size:");
        jLabel2.setToolTipText("Number of cycles in the LRE window");

        sizeSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                windowChanged();
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(60, 60, 60)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(strSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sizeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(strSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(sizeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }
}
