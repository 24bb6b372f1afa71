/*
 * Fills a read-only table with one row per entry of the summary's cycle-vs-Fc list. It takes the
 * matching entry by position from the Ec, Fo and predicted-Fc lists and formats each number as
 * text.
 */
package talmeRix.gui;

import talmeRix.ProfileSummary;

import java.text.DecimalFormat;

import javax.swing.table.DefaultTableModel;

/**
 * Lists the profile's figures, one row a cycle: cycle, Fc, Ec, Fo and predicted Fc.
 */
public class NumericalTable extends javax.swing.JPanel {

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;

    public NumericalTable(){
        initComponents();
    }

    /**
     * The row count comes from getCycNumFc alone, so the other three lists must hold at least as
     * many entries, in the same cycle order. Each call builds a new model and replaces the old one
     * rather than appending to it.
     */
    public void iniNumTable(ProfileSummary prfSum){
        DecimalFormat dfFc = new DecimalFormat("#,##0.#");
        DecimalFormat dfE = new DecimalFormat("0.000");
        DecimalFormat dfFo = new DecimalFormat("0.00E0");
        DefaultTableModel model = new DefaultTableModel(new String[]{"Cycle", "Fc", "Ec", "Fo", "Prd. Fc"}, 0);
        for(int i = 0; i < prfSum.getCycNumFc().size(); i++){
            // The cycle is cast to int for display. Fc and predicted Fc keep one decimal (12345.67
            // becomes "12,345.7"), Ec keeps three decimals, and Fo is shown in scientific form
            // with two decimals.
            model.addRow(new Object[]{
                (int) prfSum.getCycNumFc().get(i).x,
                dfFc.format(prfSum.getCycNumFc().get(i).y),
                dfE.format(prfSum.getCFcE().get(i).y),
                dfFo.format(prfSum.getCFoF().get(i).y),
                dfFc.format(prfSum.getCycNumPrdFc().get(i).y)});
        }
        jTable1.setModel(model);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        setPreferredSize(new java.awt.Dimension(323, 240));

        jTable1.setFont(new java.awt.Font("Tahoma", 0, 10));
        // Disabling the table stops selection and editing, since DefaultTableModel cells are
        // otherwise editable.
        jTable1.setEnabled(false);
        jScrollPane1.setViewportView(jTable1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
        );
    }
}
