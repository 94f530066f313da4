/*
 * Extends MouseAdapter and overrides only mouseClicked, handing each click to
 * tblTransaction_mouseClicked on the detail-record form; press, release, enter and exit keep the
 * empty defaults.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTemplateMaintenance_EditDetailRecord_tblTransaction_mouseAdapter extends MouseAdapter{
    FTemplateMaintenance_EditDetailRecord adaptee;

    FTemplateMaintenance_EditDetailRecord_tblTransaction_mouseAdapter(FTemplateMaintenance_EditDetailRecord adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.tblTransaction_mouseClicked(e);
    }
}
