/*
 * Forwards the Edit Detail button's action event to
 * FTransactionMaintenance.cmdEditDetail_actionPerformed on the stored frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdEditDetail_actionAdapter implements ActionListener {
    FTransactionMaintenance adaptee;
    FTransactionMaintenance_cmdEditDetail_actionAdapter(FTransactionMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdEditDetail_actionPerformed(e);
    }
}
