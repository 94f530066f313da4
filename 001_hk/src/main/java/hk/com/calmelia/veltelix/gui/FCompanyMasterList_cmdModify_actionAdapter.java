/*
 * Hands every action event on to cmdModify_actionPerformed of the wrapped FCompanyMasterList,
 * which opens the selected company for editing or warns.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyMasterList_cmdModify_actionAdapter implements ActionListener {

	FCompanyMasterList adaptee;

	FCompanyMasterList_cmdModify_actionAdapter(FCompanyMasterList adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdModify_actionPerformed(e);
	}
}
