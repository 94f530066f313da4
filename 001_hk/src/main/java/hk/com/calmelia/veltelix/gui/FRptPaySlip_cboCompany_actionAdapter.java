/*
 * Listener that passes each ActionEvent unchanged to cboCompany_actionPerformed on the FRptPaySlip
 * given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptPaySlip_cboCompany_actionAdapter implements ActionListener {
	FRptPaySlip adaptee;

	FRptPaySlip_cboCompany_actionAdapter(FRptPaySlip adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cboCompany_actionPerformed(e);
	}
}
