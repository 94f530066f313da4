/*
 * Forwards Cancel button clicks from FExportStaffDetail to its cmdCancel_actionPerformed, which
 * closes the frame without exporting anything.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FExportStaffDetail_cmdCancel_actionAdapter implements java.awt.event.ActionListener {
    FExportStaffDetail adaptee;
    FExportStaffDetail_cmdCancel_actionAdapter(FExportStaffDetail adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
