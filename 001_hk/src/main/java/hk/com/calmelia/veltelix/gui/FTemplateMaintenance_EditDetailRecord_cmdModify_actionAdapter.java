/*
 * Relays every action event it receives to cmdModify_actionPerformed of the
 * FTemplateMaintenance_EditDetailRecord form supplied to its constructor, with no handling of its
 * own.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTemplateMaintenance_EditDetailRecord_cmdModify_actionAdapter implements ActionListener {
    FTemplateMaintenance_EditDetailRecord adaptee;

    FTemplateMaintenance_EditDetailRecord_cmdModify_actionAdapter(FTemplateMaintenance_EditDetailRecord adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdModify_actionPerformed(e);
    }
}
