/*
 * Relays each action event to cmdView_actionPerformed on the FStaffMasterList passed in; the
 * adaptee field is declared last but assigned first.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffMasterList_cmdView_actionAdapter implements ActionListener {
    FStaffMasterList_cmdView_actionAdapter(FStaffMasterList adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdView_actionPerformed(e);
    }

    FStaffMasterList adaptee;
}
