/*
 * Listener that passes each ActionEvent unchanged to cmdExit_actionPerformed on the FRptPaySlip
 * given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptPaySlip_cmdExit_actionAdapter implements ActionListener {
	FRptPaySlip adaptee;

	FRptPaySlip_cmdExit_actionAdapter(FRptPaySlip adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdExit_actionPerformed(e);
	}
}
