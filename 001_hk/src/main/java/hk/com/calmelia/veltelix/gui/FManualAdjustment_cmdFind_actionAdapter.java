/*
 * Forwards each action event, unchanged, to the cmdFind_actionPerformed handler of the
 * FManualAdjustment instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FManualAdjustment_cmdFind_actionAdapter implements ActionListener {
    FManualAdjustment adaptee;

    FManualAdjustment_cmdFind_actionAdapter(FManualAdjustment adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdFind_actionPerformed(e);
    }
}
