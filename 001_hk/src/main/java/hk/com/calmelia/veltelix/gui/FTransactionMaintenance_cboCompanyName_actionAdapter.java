/*
 * Forwards action events from the company name combo box to
 * FTransactionMaintenance.cboCompanyName_actionPerformed on the stored frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cboCompanyName_actionAdapter implements ActionListener {
    FTransactionMaintenance adaptee;
    FTransactionMaintenance_cboCompanyName_actionAdapter(FTransactionMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cboCompanyName_actionPerformed(e);
    }
}
