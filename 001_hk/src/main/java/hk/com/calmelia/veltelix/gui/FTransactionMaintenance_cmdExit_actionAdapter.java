/*
 * Forwards the Exit button's action event to FTransactionMaintenance.cmdExit_actionPerformed on
 * the stored frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdExit_actionAdapter implements ActionListener {
    FTransactionMaintenance adaptee;
    FTransactionMaintenance_cmdExit_actionAdapter(FTransactionMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdExit_actionPerformed(e);
    }
}
