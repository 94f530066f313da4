/*
 * Forwards the Use Template button's action event to
 * FTransactionMaintenance.cmdUseTemplate_actionPerformed on the frame it holds.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdUseTemplate_actionAdapter implements ActionListener {

    FTransactionMaintenance adaptee;

    FTransactionMaintenance_cmdUseTemplate_actionAdapter(FTransactionMaintenance adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdUseTemplate_actionPerformed(e);
    }
}
