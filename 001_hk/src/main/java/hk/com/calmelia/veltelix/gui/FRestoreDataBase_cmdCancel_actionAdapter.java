/*
 * Forwards Cancel button clicks to the frame's cmdCancel_actionPerformed, which disposes the
 * frame; jbInit registers this listener on cmdCancel.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRestoreDataBase_cmdCancel_actionAdapter implements ActionListener {
    FRestoreDataBase adaptee;

    FRestoreDataBase_cmdCancel_actionAdapter(FRestoreDataBase adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
