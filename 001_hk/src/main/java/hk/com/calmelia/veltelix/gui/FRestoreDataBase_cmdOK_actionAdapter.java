/*
 * Forwards OK clicks to the frame's cmdOK_actionPerformed, which validates the chosen file and
 * runs the restore.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRestoreDataBase_cmdOK_actionAdapter implements ActionListener {
    FRestoreDataBase adaptee;

    FRestoreDataBase_cmdOK_actionAdapter(FRestoreDataBase adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdOK_actionPerformed(e);
    }
}
