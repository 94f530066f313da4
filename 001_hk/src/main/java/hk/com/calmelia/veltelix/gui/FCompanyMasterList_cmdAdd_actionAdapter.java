/*
 * Forwards each action event to cmdAdd_actionPerformed on the FCompanyMasterList window it wraps,
 * which opens the company form for a new entry.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyMasterList_cmdAdd_actionAdapter implements ActionListener {

	FCompanyMasterList adaptee;

	FCompanyMasterList_cmdAdd_actionAdapter(FCompanyMasterList adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdAdd_actionPerformed(e);
	}
}
