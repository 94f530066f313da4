/*
 * Forwards the backup button's action events to PMaintenance.btn_backup_db_actionPerformed, which
 * calls the main window only while be_backup_database is true.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PMaintenance_btn_backup_db_actionAdapter
        implements ActionListener {
    PMaintenance adaptee;

    PMaintenance_btn_backup_db_actionAdapter(PMaintenance adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btn_backup_db_actionPerformed(e);
    }
}
