/*
 * Shows a table of profile summaries inside a scroll pane. The table starts empty and gets its
 * columns and rows only when iniSummaryPanel supplies a model.
 */
package graphics.dialogs;

import javax.swing.JFrame;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the summary of the named profiles in a table.
 */
public class SummaryPanel extends javax.swing.JPanel {

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;

    /**
     * @param frame the main window that opens the summary
     */
    public SummaryPanel(JFrame frame){
        initComponents();
    }

    /**
     * Replaces the table's model, so the table takes the caller's columns and rows and follows
     * later changes that the model announces through its events.
     */
    public void iniSummaryPanel(AbstractTableModel model){
        jTable1.setModel(model);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Placing the table in the viewport makes its column header show and lets long lists
        // scroll.
        jScrollPane1.setViewportView(jTable1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
        );
    }
}
