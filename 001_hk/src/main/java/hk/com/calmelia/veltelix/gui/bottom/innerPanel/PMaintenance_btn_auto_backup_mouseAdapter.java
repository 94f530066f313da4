/*
 * Forwards mouse enter and exit over the auto-backup button to PMaintenance, which shows the hand
 * cursor only while be_auto_backup is true and always resets it on exit.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PMaintenance_btn_auto_backup_mouseAdapter
        extends MouseAdapter {
    PMaintenance adaptee;

    PMaintenance_btn_auto_backup_mouseAdapter(PMaintenance adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.btn_auto_backup_mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.btn_auto_backup_mouseExited(e);
    }
}
