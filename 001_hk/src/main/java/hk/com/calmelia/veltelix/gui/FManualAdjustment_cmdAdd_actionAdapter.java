/*
 * Forwards each action event, unchanged, to the cmdAdd_actionPerformed handler of the
 * FManualAdjustment instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FManualAdjustment_cmdAdd_actionAdapter implements ActionListener {
    FManualAdjustment adaptee;

    FManualAdjustment_cmdAdd_actionAdapter(FManualAdjustment adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdAdd_actionPerformed(e);
    }
}
