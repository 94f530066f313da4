/*
 * Forwards the path button's clicks to FExportStaffDetail.cmdTargetDir_actionPerformed, which
 * opens the save dialog for choosing the target file.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FExportStaffDetail_cmdTargetDir_actionAdapter implements java.awt.event.ActionListener {
    FExportStaffDetail adaptee;
    FExportStaffDetail_cmdTargetDir_actionAdapter(FExportStaffDetail adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdTargetDir_actionPerformed(e);
    }
}
