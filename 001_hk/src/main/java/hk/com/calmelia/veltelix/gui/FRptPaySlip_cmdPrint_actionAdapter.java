/*
 * Listener that passes each ActionEvent unchanged to cmdPrint_actionPerformed on the FRptPaySlip
 * given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptPaySlip_cmdPrint_actionAdapter implements ActionListener {
	FRptPaySlip adaptee;

	FRptPaySlip_cmdPrint_actionAdapter(FRptPaySlip adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrint_actionPerformed(e);
	}
}
