/*
 * Forwards the add button's action event to FStaffMasterList.cmdAdd_actionPerformed, giving that
 * package-private handler an ActionListener.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffMasterList_cmdAdd_actionAdapter implements ActionListener {
	FStaffMasterList adaptee;
	FStaffMasterList_cmdAdd_actionAdapter(FStaffMasterList adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdAdd_actionPerformed(e);
	}
}
