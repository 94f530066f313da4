/*
 * Forwards every ActionEvent it receives, unchanged, to cmdExit_actionPerformed on the FRptIR56B
 * instance given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptIR56B_cmdExit_actionAdapter implements ActionListener {
    FRptIR56B adaptee;

    FRptIR56B_cmdExit_actionAdapter(FRptIR56B adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdExit_actionPerformed(e);
    }
}
