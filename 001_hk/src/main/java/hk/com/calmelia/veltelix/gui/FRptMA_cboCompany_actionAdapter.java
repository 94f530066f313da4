/*
 * Listener that passes each ActionEvent unchanged to cboCompany_actionPerformed on the FRptMA
 * given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptMA_cboCompany_actionAdapter implements ActionListener {
	FRptMA adaptee;

	FRptMA_cboCompany_actionAdapter(FRptMA adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cboCompany_actionPerformed(e);
	}
}
