/*
 * Forwards the Add button's action event to FTransactionMaintenance.cmdAdd_actionPerformed on the
 * stored frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdAdd_actionAdapter implements ActionListener {
    FTransactionMaintenance adaptee;
    FTransactionMaintenance_cmdAdd_actionAdapter(FTransactionMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdAdd_actionPerformed(e);
    }
}
