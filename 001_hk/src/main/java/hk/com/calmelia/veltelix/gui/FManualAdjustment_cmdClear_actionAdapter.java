/*
 * Forwards each action event, unchanged, to the cmdClear_actionPerformed handler of the
 * FManualAdjustment instance held since construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FManualAdjustment_cmdClear_actionAdapter implements ActionListener {
    FManualAdjustment adaptee;

    FManualAdjustment_cmdClear_actionAdapter(FManualAdjustment adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdClear_actionPerformed(e);
    }
}
