/*
 * Forwards OK button clicks to FExportStaffDetail.cmdOK_actionPerformed, which checks the chosen
 * path and then runs the export.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FExportStaffDetail_cmdOK_actionAdapter implements java.awt.event.ActionListener {
    FExportStaffDetail adaptee;
    FExportStaffDetail_cmdOK_actionAdapter(FExportStaffDetail adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdOK_actionPerformed(e);
    }
}
