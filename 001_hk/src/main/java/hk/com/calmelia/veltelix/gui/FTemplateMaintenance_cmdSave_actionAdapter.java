/*
 * Passes every action event it receives to cmdSave_actionPerformed on the FTemplateMaintenance
 * form held in adaptee, adding nothing itself.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTemplateMaintenance_cmdSave_actionAdapter implements ActionListener {
    FTemplateMaintenance adaptee;

    FTemplateMaintenance_cmdSave_actionAdapter(FTemplateMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdSave_actionPerformed(e);
    }
}
