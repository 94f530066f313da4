/*
 * Forwards mouse enter and exit over the change-password button to PMaintenance, which shows a
 * hand cursor only while be_change_pwd is true and restores the default on exit.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PMaintenance_btn_change_pwd_mouseAdapter
        extends MouseAdapter {
    PMaintenance adaptee;

    PMaintenance_btn_change_pwd_mouseAdapter(PMaintenance adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.btn_change_pwd_mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.btn_change_pwd_mouseExited(e);
    }
}
