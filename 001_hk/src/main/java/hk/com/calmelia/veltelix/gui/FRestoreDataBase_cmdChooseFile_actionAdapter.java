/*
 * Forwards Choose File clicks to the frame's cmdChooseFile_actionPerformed, which opens the .mas
 * chooser and fills the path field.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRestoreDataBase_cmdChooseFile_actionAdapter implements ActionListener {
    FRestoreDataBase adaptee;

    FRestoreDataBase_cmdChooseFile_actionAdapter(FRestoreDataBase adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdChooseFile_actionPerformed(e);
    }
}
