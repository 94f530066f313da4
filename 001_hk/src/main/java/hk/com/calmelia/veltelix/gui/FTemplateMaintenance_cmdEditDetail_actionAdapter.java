/*
 * Passes every action event it receives to cmdEditDetail_actionPerformed on the
 * FTemplateMaintenance form held in adaptee, adding nothing itself.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTemplateMaintenance_cmdEditDetail_actionAdapter implements ActionListener{
    FTemplateMaintenance adaptee;

    FTemplateMaintenance_cmdEditDetail_actionAdapter(FTemplateMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdEditDetail_actionPerformed(e);
    }
}
