/*
 * Forwards each action event unchanged to cmdTerminationReport_actionPerformed on the wrapped
 * FCompanyInfo form, which carries out the actual handling.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdTerminationReport_actionAdapter implements ActionListener {

	FCompanyInfo adaptee;

	FCompanyInfo_cmdTerminationReport_actionAdapter(FCompanyInfo adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdTerminationReport_actionPerformed(e);
	}
}
