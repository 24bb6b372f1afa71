/*
 * Turns a target fluorescence into a count of target molecules and shows three results: No from
 * the LRE window's average Fo, the Fo implied by a threshold Ft reached at cycle Ct, and the No
 * for that Fo. setParam stores the four inputs and recomputes. Pressing Enter in the OCF or
 * amplicon field parses the new value and recomputes from the stored inputs, and resetOCFampSize
 * restores both defaults and recomputes. All three results are written as formatted text into
 * labels, which is also what the getters return.
 */
package talmeRix.gui;

import java.text.DecimalFormat;

/**
 * Converts the target fluorescence (Fo) to the number of target molecules (No) with the optical
 * calibration factor (OCF) and the amplicon size: No = Fo / OCF * 9.1e11 / ampSize.
 */
public class NoCalc extends javax.swing.JPanel {

    /**
     * Defaults restored by resetOCFampSize and shown in the text fields when the panel is built.
     */
    private static final double DEFAULT_OCF = 1000;
    private static final int DEFAULT_AMP_SIZE = 100;
    private static final double BP_PER_NG = 9.1e11; //base pairs in one ng of dsDNA

    /**
     * Read by calcNo on every recompute; changed only through its text field or the reset.
     */
    double ocf = DEFAULT_OCF; //fluorescence units per ng of dsDNA
    int ampSize = DEFAULT_AMP_SIZE; //amplicon size in bp
    /**
     * The last inputs from setParam, kept so that a new OCF or amplicon size can be applied
     * without the caller resending them; until setParam runs they are all 0.
     */
    private double maxE;
    private double winAvFo;
    private double ft;
    private double ct;
    /**
     * Groups thousands with commas, which is why the OCF handler strips commas before parsing text
     * this format wrote.
     */
    private DecimalFormat df = new DecimalFormat("#,##0.##");
    private DecimalFormat dfE = new DecimalFormat("0.00E0");

    private javax.swing.JLabel ctFoDisplay;
    private javax.swing.JLabel ctNoDisplay;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField ampSizeTextField;
    private javax.swing.JLabel lreNoDisplay;
    private javax.swing.JTextField ocfTextField;

    public NoCalc(){
        initComponents();
    }

    /**
     * Computes and shows No from the LRE average Fo, and the Fo and No that the manual Ct implies.
     */
    public void setParam(double maxE, double winAvFo, double ft, double ct){
        this.maxE = maxE;
        this.winAvFo = winAvFo;
        this.ft = ft;
        this.ct = ct;
        calcNo();
    }

    /**
     * Worked example with the defaults (OCF 1000, 100 bp): an average Fo of 1 gives 1 / 1000 *
     * 9.1e11 / 100 = 9,100,000 molecules. Ft 1000 at Ct 10 with Emax 1 gives Ct Fo = 1000 / 2^10,
     * shown as 9.77E-1, and Ct No = 8,886,718.75.
     */
    private void calcNo(){
        // Each cycle multiplies fluorescence by 1 + Emax, so dividing Ft by that factor Ct times
        // steps back to the fluorescence before the first cycle.
        double ctFo = ft / Math.pow(1 + maxE, ct);
        lreNoDisplay.setText(df.format(winAvFo / ocf * BP_PER_NG / ampSize));
        ctFoDisplay.setText(dfE.format(ctFo));
        ctNoDisplay.setText(df.format(ctFo / ocf * BP_PER_NG / ampSize));
    }

    /**
     * Writes the defaults into the fields as well as into the variables, so the text shown and the
     * values used agree again.
     */
    public void resetOCFampSize(){
        ocf = DEFAULT_OCF;
        ampSize = DEFAULT_AMP_SIZE;
        ocfTextField.setText(df.format(ocf));
        ampSizeTextField.setText(String.valueOf(ampSize));
        calcNo();
    }

    /**
     * Returns the label's formatted text, such as "9,100,000", not a number; a caller needing the
     * value must parse it with the grouping commas removed.
     */
    public String getTrgNo(){
        return lreNoDisplay.getText();
    }

    /**
     * Returns what the field shows, which may be typed text that was not confirmed with Enter and
     * so is not yet used in the results.
     */
    public String getOCFdisplay(){
        return ocfTextField.getText();
    }

    public String getAmpSizeDisplay(){
        return ampSizeTextField.getText();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        ocfTextField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        ampSizeTextField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        lreNoDisplay = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        ctFoDisplay = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        ctNoDisplay = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createTitledBorder("No"));

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 10));
        jLabel1.setText("OCF:");
        jLabel1.setToolTipText("Optical calibration factor: fluorescence units per ng of dsDNA");

        ocfTextField.setFont(new java.awt.Font("Tahoma", 0, 10));
        ocfTextField.setText(df.format(ocf));
        ocfTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ocfTextFieldActionPerformed(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 10));
        jLabel2.setText("Amplicon (bp):");
        jLabel2.setToolTipText("Amplicon size in base pairs");

        ampSizeTextField.setFont(new java.awt.Font("Tahoma", 0, 10));
        ampSizeTextField.setText(String.valueOf(ampSize));
        ampSizeTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ampSizeTextFieldActionPerformed(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 10));
        jLabel3.setText("LRE No:");
        jLabel3.setToolTipText("Number of target molecules from the LRE average Fo");

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 10));
        jLabel4.setText("Ct Fo:");
        jLabel4.setToolTipText("Fo from Ft and Ct: Ft / (1 + Emax)^Ct");

        jLabel5.setFont(new java.awt.Font("Tahoma", 0, 10));
        jLabel5.setText("Ct No:");
        jLabel5.setToolTipText("Number of target molecules from the Ct Fo");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(ocfTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                    .addComponent(ampSizeTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                    .addComponent(lreNoDisplay)
                    .addComponent(ctFoDisplay)
                    .addComponent(ctNoDisplay)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ocfTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(ampSizeTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(lreNoDisplay))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(ctFoDisplay))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(ctNoDisplay)))
        );
    }

    /**
     * Runs on Enter. Removing commas lets "1,000" as written by df parse as 1000. Text that does
     * not parse throws NumberFormatException before ocf is assigned, so the old factor stays in
     * use.
     */
    private void ocfTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
        ocf = Double.parseDouble(ocfTextField.getText().replace(",", ""));
        calcNo();
    }

    /**
     * Whitespace is trimmed, but a decimal or grouped entry such as "1,000" fails Integer.parseInt
     * and leaves ampSize unchanged.
     */
    private void ampSizeTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
        ampSize = Integer.parseInt(ampSizeTextField.getText().trim());
        calcNo();
    }
}
