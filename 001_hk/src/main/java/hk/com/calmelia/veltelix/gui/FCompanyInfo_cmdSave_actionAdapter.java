/*
 * Routes every action event to cmdSave_actionPerformed on the FCompanyInfo form given at
 * construction; it holds only that reference.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdSave_actionAdapter implements ActionListener {

	FCompanyInfo adaptee;

	FCompanyInfo_cmdSave_actionAdapter(FCompanyInfo adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdSave_actionPerformed(e);
	}
}
