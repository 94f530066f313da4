/*
 * Forwards each action event, unchanged, to the jButton4_actionPerformed handler of the
 * FMain_AboutBox instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FMain_AboutBox_jButton4_actionAdapter implements ActionListener {
    FMain_AboutBox adaptee;

    FMain_AboutBox_jButton4_actionAdapter(FMain_AboutBox adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton4_actionPerformed(e);
    }
}
