/*
 * Listener that passes each ActionEvent unchanged to chk1_actionPerformed on the FRptPaySlip given
 * at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptPaySlip_chk1_actionAdapter implements ActionListener {
	FRptPaySlip adaptee;

	FRptPaySlip_chk1_actionAdapter(FRptPaySlip adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.chk1_actionPerformed(e);
	}
}
