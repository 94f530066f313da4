/*
 * Forwards each action event, unchanged, to the cmdGo_actionPerformed handler of the
 * FManualAdjustment instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FManualAdjustment_cmdGo_actionAdapter implements ActionListener {
    FManualAdjustment adaptee;

    FManualAdjustment_cmdGo_actionAdapter(FManualAdjustment adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdGo_actionPerformed(e);
    }
}
