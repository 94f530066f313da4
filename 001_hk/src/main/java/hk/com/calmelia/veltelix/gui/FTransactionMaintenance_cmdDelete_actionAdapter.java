/*
 * Forwards the Delete button's action event to FTransactionMaintenance.cmdDelete_actionPerformed
 * on the frame it holds.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdDelete_actionAdapter implements ActionListener {
    FTransactionMaintenance adaptee;
    FTransactionMaintenance_cmdDelete_actionAdapter(FTransactionMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdDelete_actionPerformed(e);
    }
}
