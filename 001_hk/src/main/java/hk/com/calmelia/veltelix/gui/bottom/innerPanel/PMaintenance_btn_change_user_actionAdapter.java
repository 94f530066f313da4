/*
 * Forwards the change-user button's action events to PMaintenance.btn_change_user_actionPerformed,
 * which calls the main window only while be_active_user is true.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PMaintenance_btn_change_user_actionAdapter
        implements ActionListener {
    PMaintenance adaptee;

    PMaintenance_btn_change_user_actionAdapter(PMaintenance adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btn_change_user_actionPerformed(e);
    }
}
