/*
 * Relays every action event it receives to cmdDelete_actionPerformed of the
 * FTemplateMaintenance_EditDetailRecord form supplied to its constructor, with no handling of its
 * own.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTemplateMaintenance_EditDetailRecord_cmdDelete_actionAdapter implements ActionListener {
    FTemplateMaintenance_EditDetailRecord adaptee;

    FTemplateMaintenance_EditDetailRecord_cmdDelete_actionAdapter(FTemplateMaintenance_EditDetailRecord adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdDelete_actionPerformed(e);
    }
}
