/*
 * A window that reads a column of fluorescence readings from a text area and turns them into a
 * Profile and a ProfileSummary. It then hands that summary to the LRE, Fc and Fo plots, the Ct
 * page and the numerical table. updateWindow is the shared analysis path, reached from the
 * constructor and from the Reanalyze, Paste & Analyze and Reset buttons. When the text cannot be
 * parsed, or no start cycle is found, updateWindow leaves the fields holding the previous profile
 * and summary. A set of parallel lists gathers one summary row per "Add to Summary", and an
 * anonymous table model reads those lists each time the summary dialog is shown.
 */
package graphics.frames;

import talmeRix.Profile;
import talmeRix.ProfileSummary;
import talmeRix.gui.CtPage;
import talmeRix.gui.NumericalTable;
import talmeRix.gui.PlotFc;
import talmeRix.gui.PlotFo;
import talmeRix.gui.PlotLREs;
import talmeRix.gui.ProfileInterface;

import graphics.dialogs.EnterName;
import graphics.dialogs.SummaryPanel;

import java.awt.Color;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;

public class LREapplet extends JFrame implements ProfileInterface {

    /**
     * profile is the result of the latest successful parse. oldProfile is a snapshot taken at the
     * start of updateWindow so that a rejected input can put the previous profile back.
     */
    Profile profile, oldProfile;
    /**
     * prfSum is the summary that every panel draws from. add2Summary also copies its values into
     * the summary lists. oldPrfSum is its snapshot for the same fallback as oldProfile.
     */
    ProfileSummary prfSum, oldPrfSum;
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * A fresh Scanner is built over the input text on each updateWindow call, so no tokens carry
     * over between analyses.
     */
    Scanner s;
    /**
     * The table's row count is the size of this list alone. Row i of the table takes element i of
     * each of the nine lists, so all of them must grow by one entry per summary row.
     */
    ArrayList<String> names = new ArrayList<String>();
    /**
     * Emax column: one value per row, copied from prfSum.getMaxE() when the row is added.
     */
    ArrayList<Double> maxE = new ArrayList<Double>();
    ArrayList<Double> deltaE = new ArrayList<Double>();
    ArrayList<Double> r2 = new ArrayList<Double>();
    /**
     * Average Fo and its CV, both taken from the summary's window values.
     */
    ArrayList<Double> avFo = new ArrayList<Double>();
    ArrayList<Double> avFoCV = new ArrayList<Double>();
    /**
     * These three columns hold the display strings shown by the Ct page, not numbers.
     */
    ArrayList<String> ampSize = new ArrayList<String>();
    ArrayList<String> ocf = new ArrayList<String>();
    ArrayList<String> trgNo = new ArrayList<String>();
    // It's how to create a summary table using TableModel
    AbstractTableModel tableModel;

    /**
     * Starts the program with the main window.
     */
    public static void main(String[] args) {
        // The frame is built and shown on the Swing event thread, as Swing components require.
        java.awt.EventQueue.invokeLater(() -> new LREapplet().setVisible(true));
    }

    /**
     * Creates new form LREapplet
     */
    public LREapplet() {
        // Components are created and packed first, so getWidth and getHeight below return the real
        // frame size.
        this.initComponents();

        // center the app on the desktop
        java.awt.Dimension screensize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the frame. For example, a 1920-pixel-wide screen and a 1200-pixel frame give x =
        // (1920 - 1200) / 2 = 360.
        this.setLocation((screensize.width - this.getWidth()) / 2, (screensize.height - this.getHeight()) / 2);

        tableModel = new AbstractTableModel() {

            // Nine headers. Their order must match the nine cases in getValueAt.
            private String[] columnNames = {"Name", "Emax", "deltaE", "r2", "Av. Fo", "Fo CV", "AmpSize", "OCF", "No"};

            @Override
            public String getColumnName(int col) {
                return columnNames[col];
            }

            @Override
            public int getRowCount() {
                // Row count follows names, so a row only appears once its name has been added
                // through setNames.
                return names.size();
            }

            @Override
            public int getColumnCount() {
                return columnNames.length;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                // Maps each column index to the list that holds it. The row index is applied to
                // that list directly.
                switch (columnIndex) {
                    case 0:
                        return names.get(rowIndex);
                    case 1:
                        return maxE.get(rowIndex);
                    case 2:
                        return deltaE.get(rowIndex);
                    case 3:
                        return r2.get(rowIndex);
                    case 4:
                        return avFo.get(rowIndex);
                    case 5:
                        return avFoCV.get(rowIndex);
                    case 6:
                        return ampSize.get(rowIndex);
                    case 7:
                        return ocf.get(rowIndex);
                    case 8:
                        return trgNo.get(rowIndex);
                    default:
                        // Any column index outside 0 to 8 yields an empty cell rather than an
                        // exception.
                        return null;
                }
            }

        };

        // Analyses the default dataset already placed in cFinput, so all panels have data when the
        // window first opens.
        this.updateWindow();
    }

    /**
     * Replaces the current profile summary and refreshes the views.
     * @param pfSum 
     */
    public void updateProfileSummary(ProfileSummary pfSum) {
        // Takes the summary supplied by the caller as the current one. The profile field is left
        // as it was.
        this.prfSum = pfSum;
        // Redraws from the new summary without reparsing the text area.
        this.resetProfile();
    }

    /**
     * Parses cFinput, builds the new profile and summary, and only then refreshes the panels. On
     * either failure it shows a warning and returns early, so the panels keep showing the previous
     * data.
     */
    private void updateWindow() {
        // search the start cycle and initialize profile
        this.oldProfile = profile;
        this.oldPrfSum = prfSum;
        // Scanner tokens are split on whitespace. A column pasted with newlines, spaces or tabs
        // between the values parses the same way.
        s = new Scanner(cFinput.getText());
        ArrayList<Double> cFprf = new ArrayList<Double>();
        while (s.hasNext()) {
            String number = s.next();
            // Every comma is stripped before parsing, so "1,234.567" becomes "1234.567". A comma
            // used as a decimal separator is dropped too: "1,5" is read as 15.
            number = number.replace(",", ""); // patch for just take 1,234.567 number format
            try {
                // Double.valueOf accepts forms such as "-22", "1e3" and "18532.0". Any other text
                // throws, and the partly built list is discarded.
                cFprf.add(Double.valueOf(number));
            } catch (NumberFormatException e) {
                // The first non-numeric token ends the whole parse. A single stray header word
                // rejects the entire paste.
                JOptionPane.showMessageDialog(
                        this,
                        "The pasted data contains non-numerical text... the previous Fc dataset will not replaced.",
                        "",
                        JOptionPane.WARNING_MESSAGE);
                // retrieve the old profile and prfSum
                this.profile = oldProfile;
                this.prfSum = oldPrfSum;
                // Returning here skips building a new Profile, so the fields stay on the last good
                // dataset.
                return;
            }
        }
        // The profile is built from the values in input order, one value per cycle.
        profile = new Profile(cFprf);
        prfSum = new ProfileSummary(profile);

        // A start cycle of 0 is taken to mean none was found. The new profile and summary are then
        // rejected.
        if (profile.getStrCycleInt() == 0) {
            JOptionPane.showMessageDialog(
                    this,
                    "A start cycle could not be found... the previous Fc dataset will not replaced.",
                    "",
                    JOptionPane.WARNING_MESSAGE);
            // retrieve the old profile and prfSum
            this.profile = oldProfile;
            // Needed here because both fields were already replaced just above.
            this.prfSum = oldPrfSum;
            return;
        }

        // load plots
        plotLREs1.iniPlotLREs(this, prfSum);
        plotFc1.setParam(prfSum);
        plotFo1.setParam(prfSum);

        // The Ct parameters are computed before the Ct plot is drawn from the same summary.
        ctPage1.calcCtParam(prfSum);
        ctPage1.plotCt(prfSum);
        numericalTable1.iniNumTable(prfSum);

    }

    /**
     * Refreshes every panel except the LRE plot from the current prfSum. It neither reparses the
     * input nor takes new snapshots.
     */
    public void resetProfile() {
        plotFc1.setParam(prfSum);
        plotFo1.setParam(prfSum);
        ctPage1.calcCtParam(prfSum);
        ctPage1.plotCt(prfSum);
        numericalTable1.iniNumTable(prfSum);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        cycleNum = new JTextArea();
        cFinput = new JTextArea();
        title = new JTextField();
        resetButton = new JButton();
        pasteAnalyze = new JButton();
        reanalyzeButton = new JButton();
        add2SummaryButton = new JButton();
        summaryButton = new JButton();
        resetSummaryButton = new JButton();
        plotLREs1 = new PlotLREs();
        plotFc1 = new PlotFc();
        plotFo1 = new PlotFo();
        ctPage1 = new CtPage();
        numericalTable1 = new NumericalTable();


        // Closing this window ends the whole application.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("LRE Analyzer-7.5% Threshold");
        // Fixed size, so the pixel sizes in the layouts below decide the final window size.
        setResizable(false);

        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Fc");
        jLabel2.setToolTipText("The reaction fluorescence (Fc) dataset");

        jLabel1.setText("Cycle#");
        jLabel1.setToolTipText("Cycle number");

        cycleNum.setColumns(20);
        cycleNum.setEditable(false);
        cycleNum.setFont(new Font("Tahoma", 0, 9)); // NOI18N
        cycleNum.setRows(5);
        // The cycle labels are fixed at 1 to 50 and do not follow the number of values entered.
        cycleNum.setText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15\n16\n17\n18\n19\n20\n21\n22\n23\n24\n25\n26\n27\n28\n29\n30\n31\n32\n33\n34\n35\n36\n37\n38\n39\n40\n41\n42\n43\n44\n45\n46\n47\n48\n49\n50");
        cycleNum.setOpaque(false);

        cFinput.setColumns(1);
        cFinput.setFont(new Font("Tahoma", 0, 9)); // NOI18N
        // Fifty rows line up with the 50 fixed cycle labels beside it.
        cFinput.setRows(50);
        // Default dataset of 50 readings. The Reset handler writes the same text, so the two must
        // be kept in step.
        cFinput.setText("-22\n-13\n-16\n-19\n-15\n-20\n-9\n-1\n-10\n1\n-3\n2\n3\n-3\n1\n12\n5\n22\n32\n39\n56\n110\n180\n304\n570\n1041\n1874\n3298\n5475\n8336\n11283\n13733\n15491\n16669\n17292\n17490\n17931\n18020\n18087\n18249\n18162\n18328\n18283\n18378\n18420\n18344\n18335\n18499\n18441\n18532");
        cFinput.setToolTipText("Delete and paste your Fc dataset ");
        cFinput.setBorder(BorderFactory.createEtchedBorder());
        cFinput.setMargin(new java.awt.Insets(5,5,5,5));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The input panel puts the two labels on one row and the narrow cycle and Fc columns side
        // by side beneath them.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jLabel1)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jLabel2))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(cycleNum, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cFinput, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(jLabel2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(cycleNum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cFinput, GroupLayout.PREFERRED_SIZE, 554, GroupLayout.PREFERRED_SIZE)))
        );

        title.setBackground(new Color(204, 204, 255));
        title.setEditable(false);
        title.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        title.setHorizontalAlignment(JTextField.CENTER);
        title.setText("Linear Regression of Efficiency (LRE)");

        resetButton.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        resetButton.setText("Reset");
        resetButton.setToolTipText("Resets Fc to the default values and recalculates");
        // Each button's listener only forwards the event to its handler method further down.
        resetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetButtonActionPerformed(evt);
            }
        });

        pasteAnalyze.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        pasteAnalyze.setText("Paste & Analyze");
        pasteAnalyze.setToolTipText("Copy a Fc dataset to clipboard and click to initiate automated analysis");
        pasteAnalyze.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pasteAnalyzeActionPerformed(evt);
            }
        });

        reanalyzeButton.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        reanalyzeButton.setText("Reanalyze");
        reanalyzeButton.setToolTipText("Repeat automated analysis");
        reanalyzeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reanalyzeButtonActionPerformed(evt);
            }
        });

        add2SummaryButton.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        add2SummaryButton.setText("Add to Summary");
        add2SummaryButton.setToolTipText("Add the current data to the summary");
        add2SummaryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                add2SummaryButtonActionPerformed(evt);
            }
        });

        summaryButton.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        summaryButton.setText("Summary");
        summaryButton.setToolTipText("Results summary");
        summaryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                summaryButtonActionPerformed(evt);
            }
        });

        resetSummaryButton.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        resetSummaryButton.setText("Reset Summary");
        resetSummaryButton.setToolTipText("Empties the summary");
        resetSummaryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetSummaryButtonActionPerformed(evt);
            }
        });

        // Main layout: a row of buttons and the title across the top, then the input panel on the
        // left. On the right, from top to bottom, come the LRE and Fo plots, the numerical table
        // with the Ct page, and the Fc plot.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(pasteAnalyze)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(reanalyzeButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(resetButton)
                                                .addGap(53, 53, 53)
                                                .addComponent(title, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
                                                .addGap(36, 36, 36)
                                                .addComponent(add2SummaryButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(summaryButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(resetSummaryButton))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(plotFc1, GroupLayout.DEFAULT_SIZE, 792, Short.MAX_VALUE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(plotLREs1, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(plotFo1, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(numericalTable1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(ctPage1, GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE)))))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(reanalyzeButton)
                                        .addComponent(resetButton)
                                        .addComponent(pasteAnalyze)
                                        .addComponent(title, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(add2SummaryButton)
                                        .addComponent(summaryButton)
                                        .addComponent(resetSummaryButton))
                                .addGap(7, 7, 7)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(plotLREs1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(plotFo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(12, 12, 12)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(ctPage1, 0, 0, Short.MAX_VALUE)
                                                        .addComponent(numericalTable1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(plotFc1, 0, 0, Short.MAX_VALUE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sets the frame to its preferred size. The constructor relies on this size when
        // centering.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Replaces every list with a new empty one, so the table model, which reads the fields,
     * reports zero rows from then on.
     */
    private void resetSummaryButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_resetSummaryButtonActionPerformed
        names = new ArrayList<String>();
        maxE = new ArrayList<Double>();
        deltaE = new ArrayList<Double>();
        r2 = new ArrayList<Double>();
        avFo = new ArrayList<Double>();
        avFoCV = new ArrayList<Double>();
        ampSize = new ArrayList<String>();
        ocf = new ArrayList<String>();
        trgNo = new ArrayList<String>();
    }//GEN-LAST:event_resetSummaryButtonActionPerformed

    /**
     * Copies the current analysis into the summary lists, then asks for a name for the row.
     * Numbers from prfSum and strings from the Ct page are added before any name exists.
     */
    private void add2SummaryButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_add2SummaryButtonActionPerformed
        // Add the current data to the summary and types the user name
        maxE.add(prfSum.getMaxE());
        deltaE.add(prfSum.getDeltaE());
        r2.add(prfSum.getR2());
        avFo.add(prfSum.getWinAvFo());
        avFoCV.add(prfSum.getWinAvFoCV());
        // These come from the Ct page as currently displayed, including changes made on it since
        // the last analysis.
        ampSize.add(ctPage1.getAmpSizeDisplay());
        ocf.add(ctPage1.getOCFDisplay());
        trgNo.add(ctPage1.getTrgNo());

        // Ask the user for a name for this profile
        JDialog d = new JDialog(this, "Entry a Profile Name");
        // Being modal, the dialog blocks this handler until it is closed.
        d.setModal(true);
        EnterName nameEntry = new EnterName(d, this);
        d.add(nameEntry);
        d.setLocationRelativeTo(this);
        d.pack();
        d.setVisible(true);
    }//GEN-LAST:event_add2SummaryButtonActionPerformed

    private void summaryButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_summaryButtonActionPerformed
        // A dialog to show names, r2, avFo
        JDialog summaryDialog = new JDialog();
        summaryDialog.setModal(true);
        SummaryPanel sumPanel = new SummaryPanel(this);
        // Passes the shared model, so the table shows whatever the lists hold when it is
        // displayed.
        sumPanel.iniSummaryPanel(tableModel);
        summaryDialog.add(sumPanel);
        summaryDialog.setLocationByPlatform(true);
        summaryDialog.pack();
        summaryDialog.setVisible(true);
    }//GEN-LAST:event_summaryButtonActionPerformed

    private void reanalyzeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reanalyzeButtonActionPerformed
        // Reparses the text area as it stands, including any manual edits.
        updateWindow();
    }//GEN-LAST:event_reanalyzeButtonActionPerformed

    private void pasteAnalyzeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pasteAnalyzeActionPerformed
        // Clears the area first, so the pasted clipboard text replaces the old values rather than
        // being added to them.
        cFinput.setText("");  // Clear jtextArea
        cFinput.requestFocusInWindow();  // Cursor toward jtextArea
        // The selection makes paste() replace the whole content of the area.
        cFinput.selectAll();
        cFinput.paste();
        // If the clipboard holds non-numeric text, the warning is shown and the pasted text stays
        // in the area while the panels keep the previous data.
        updateWindow();
    }//GEN-LAST:event_pasteAnalyzeActionPerformed

    private void resetButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_resetButtonActionPerformed

        // Restores the same default readings that the constructor starts with.
        cFinput.setText("-22\n-13\n-16\n-19\n-15\n-20\n-9\n-1\n-10\n1\n-3\n2\n3\n-3\n1\n12\n5\n22\n32\n39\n56\n110\n180\n304\n570\n1041\n1874\n3298\n5475\n8336\n11283\n13733\n15491\n16669\n17292\n17490\n17931\n18020\n18087\n18249\n18162\n18328\n18283\n18378\n18420\n18344\n18335\n18499\n18441\n18532");

        // reset the onboard changes of OCFs, ampSize
        ctPage1.resetOCFampSize();
        updateWindow();
    }//GEN-LAST:event_resetButtonActionPerformed


    /**
     * ---------------non gui code---------------------------------------
     * Returns the target number shown on the Ct page
     */
    public String getTrgNo() {
        // Delegates to the Ct page, which holds the value.
        return ctPage1.getTrgNo();
    }

    /**
     * Adds a profile name to the summary
     * @param name 
     */
    @Override
    public void setNames(String name) {
        // Appends a name, which adds one row to the summary table, since the row count follows
        // this list.
        this.names.add(name);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton add2SummaryButton;
    /**
     * The text area that every analysis reads from. Reset and Paste & Analyze write to it before
     * calling updateWindow.
     */
    private JTextArea cFinput;
    /**
     * The Ct page is read by add2Summary and getTrgNo as well as redrawn, so it also acts as a
     * store of display values.
     */
    private CtPage ctPage1;
    private JTextArea cycleNum;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private NumericalTable numericalTable1;
    private JButton pasteAnalyze;
    private PlotFc plotFc1;
    private PlotFo plotFo1;
    private PlotLREs plotLREs1;
    private JButton reanalyzeButton;
    private JButton resetButton;
    private JButton resetSummaryButton;
    private JButton summaryButton;
    private JTextField title;
    // End of variables declaration//GEN-END:variables
}
