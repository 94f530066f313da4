/*
 * Passes each action event to cmdClose_actionPerformed on the FTemplateFind dialog given at
 * construction, which then disposes that dialog.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTemplateFind_cmdClose_actionAdapter implements ActionListener {
    FTemplateFind adaptee;

    FTemplateFind_cmdClose_actionAdapter(FTemplateFind adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdClose_actionPerformed(e);
    }
}
