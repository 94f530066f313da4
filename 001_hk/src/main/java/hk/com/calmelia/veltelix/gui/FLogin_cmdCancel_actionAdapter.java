/*
 * Forwards each action event, unchanged, to the cmdCancel_actionPerformed handler of the FLogin
 * instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FLogin_cmdCancel_actionAdapter implements ActionListener {
    FLogin adaptee;

    FLogin_cmdCancel_actionAdapter(FLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
