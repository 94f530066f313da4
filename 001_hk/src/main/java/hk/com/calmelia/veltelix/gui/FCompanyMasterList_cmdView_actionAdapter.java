/*
 * Routes every action event to cmdView_actionPerformed on the wrapped FCompanyMasterList, which
 * opens the selected company read-only or warns.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyMasterList_cmdView_actionAdapter implements ActionListener {

	FCompanyMasterList adaptee;

	FCompanyMasterList_cmdView_actionAdapter(FCompanyMasterList adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdView_actionPerformed(e);
	}
}
