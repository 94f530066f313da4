/*
 * Forwards every ActionEvent it receives, unchanged, to cboStaff_actionPerformed on the FRptIR56B
 * instance given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptIR56B_cboStaff_actionAdapter implements ActionListener {
    FRptIR56B adaptee;

    FRptIR56B_cboStaff_actionAdapter(FRptIR56B adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cboStaff_actionPerformed(e);
    }
}
