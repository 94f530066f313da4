/*
 * Forwards each action event from the listener's source to FRptIR56E.cboStaff_actionPerformed,
 * which refreshes the printed-name text field.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptIR56E_cboStaff_actionAdapter implements java.awt.event.ActionListener {
	FRptIR56E adaptee;

	FRptIR56E_cboStaff_actionAdapter(FRptIR56E adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cboStaff_actionPerformed(e);
	}
}
