/*
 * Passes each action event to cmdFindNext_actionPerformed on the FTemplateFind dialog it was built
 * with, starting that dialog's search.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTemplateFind_cmdFindNext_actionAdapter implements ActionListener {
    FTemplateFind adaptee;

    FTemplateFind_cmdFindNext_actionAdapter(FTemplateFind adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdFindNext_actionPerformed(e);
    }
}
