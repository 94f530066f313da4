/*
 * Forwards every action event it receives to handle_cmdSelectCompany_actionPerformed on the
 * FStaffMasterList given at construction, so that form's handler runs.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffMasterList_cmdSelectCompany_actionAdapter implements ActionListener {
    FStaffMasterList adaptee;

    FStaffMasterList_cmdSelectCompany_actionAdapter(FStaffMasterList adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.handle_cmdSelectCompany_actionPerformed(e);
    }
}
