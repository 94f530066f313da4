/*
 * Forwards each action event, unchanged, to the jButton2_actionPerformed handler of the
 * FMain_AboutBox instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FMain_AboutBox_jButton2_actionAdapter implements ActionListener {
    FMain_AboutBox adaptee;

    FMain_AboutBox_jButton2_actionAdapter(FMain_AboutBox adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
