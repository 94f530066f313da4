/*
 * Forwards the Import Data button's action event to
 * FTransactionMaintenance.cmdImportData_actionPerformed on the frame it holds.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdImportData_actionAdapter
    implements ActionListener {
    FTransactionMaintenance adaptee;
    FTransactionMaintenance_cmdImportData_actionAdapter(
        FTransactionMaintenance adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdImportData_actionPerformed(e);
    }
}
