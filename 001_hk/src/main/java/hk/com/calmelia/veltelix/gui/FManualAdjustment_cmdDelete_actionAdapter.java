/*
 * Forwards each action event, unchanged, to the cmdDelete_actionPerformed handler of the
 * FManualAdjustment instance held since construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FManualAdjustment_cmdDelete_actionAdapter implements ActionListener {
    FManualAdjustment adaptee;

    FManualAdjustment_cmdDelete_actionAdapter(FManualAdjustment adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdDelete_actionPerformed(e);
    }
}
