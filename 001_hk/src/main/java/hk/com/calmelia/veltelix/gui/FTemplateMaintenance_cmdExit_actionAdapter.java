/*
 * Passes every action event it receives to cmdExit_actionPerformed on the FTemplateMaintenance
 * form held in adaptee, adding nothing itself.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTemplateMaintenance_cmdExit_actionAdapter implements ActionListener {
    FTemplateMaintenance adaptee;

    FTemplateMaintenance_cmdExit_actionAdapter(FTemplateMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdExit_actionPerformed(e);
    }
}
