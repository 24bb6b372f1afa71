/*
 * Collects one profile name in a panel placed inside a dialog. Pressing Enter in the text field or
 * clicking OK runs the same handler, which passes the typed text to the owning ProfileInterface
 * through setNames and then disposes the dialog. The dialog and owner given to the constructor are
 * held only for that handler.
 */
package graphics.dialogs;

import talmeRix.gui.ProfileInterface;

import javax.swing.JDialog;

/**
 * Asks for the name of the profile added to the summary and hands it to the main window.
 */
public class EnterName extends javax.swing.JPanel {

    /**
     * Closed by the OK handler after the name has been handed on; this panel neither creates nor
     * shows it.
     */
    private JDialog dialog;
    /**
     * Receives the typed name through setNames.
     */
    private ProfileInterface owner;

    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField nameTextField;
    private javax.swing.JButton okButton;

    /**
     * @param dialog the dialog that holds this panel, closed on OK
     * @param owner the window that takes the name
     */
    public EnterName(JDialog dialog, ProfileInterface owner){
        this.dialog = dialog;
        this.owner = owner;
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        nameTextField = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();

        jLabel1.setText("Profile name:");

        nameTextField.setColumns(15);
        // A JTextField fires its action on Enter, so routing it to the OK handler lets the user
        // confirm from the keyboard.
        nameTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(okButton))
                .addContainerGap())
        );
    }

    /**
     * Hands the text over before disposing the dialog, so the owner has the name by the time the
     * window closes. An empty field is passed on as an empty string, not rejected.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        owner.setNames(nameTextField.getText());
        dialog.dispose();
    }
}
