/*
 * Forwards each action event, fired whenever the listened-to combo box's selection is acted on, to
 * cboCompID_actionPerformed on the FTemplateMaintenance form.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTemplateMaintenance_cboCompID_actionAdapter implements ActionListener {
    FTemplateMaintenance adaptee;

    FTemplateMaintenance_cboCompID_actionAdapter(FTemplateMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cboCompID_actionPerformed(e);
    }
}
