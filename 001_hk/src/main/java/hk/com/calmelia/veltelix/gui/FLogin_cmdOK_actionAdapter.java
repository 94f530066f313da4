/*
 * Forwards each action event, unchanged, to the cmdOK_actionPerformed handler of the FLogin
 * instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FLogin_cmdOK_actionAdapter implements ActionListener {
    FLogin adaptee;

    FLogin_cmdOK_actionAdapter(FLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdOK_actionPerformed(e);
    }
}
