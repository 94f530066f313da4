/*
 * Forwards each action event, unchanged, to the cmdModify_actionPerformed handler of the
 * FManualAdjustment instance held since construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FManualAdjustment_cmdModify_actionAdapter implements ActionListener {
    FManualAdjustment adaptee;

    FManualAdjustment_cmdModify_actionAdapter(FManualAdjustment adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdModify_actionPerformed(e);
    }
}
