/*
 * Passes every action event straight to cmdPrintPaySlip_actionPerformed on the FCompanyInfo form
 * it was built with; it keeps no other state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdPrintPaySlip_actionAdapter implements ActionListener {
	FCompanyInfo adaptee;

	FCompanyInfo_cmdPrintPaySlip_actionAdapter(FCompanyInfo adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrintPaySlip_actionPerformed(e);
	}
}
