/*
 * Forwards mouse clicks on the transaction table to tblTransaction_mouseClicked of the given
 * FTransacionMaintenance_EditDetailRecord; other mouse events keep MouseAdapter's empty handlers.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTransactionMaintenance_EditDetailRecord_tblTransaction_mouseAdapter extends MouseAdapter {
    FTransacionMaintenance_EditDetailRecord adaptee;
    FTransactionMaintenance_EditDetailRecord_tblTransaction_mouseAdapter(FTransacionMaintenance_EditDetailRecord adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.tblTransaction_mouseClicked(e);
    }
}
