/*
 * Forwards the modify button's action event to FStaffMasterList.cmdModify_actionPerformed, giving
 * that package-private handler an ActionListener.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffMasterList_cmdModify_actionAdapter implements ActionListener {
	FStaffMasterList adaptee;
	FStaffMasterList_cmdModify_actionAdapter(FStaffMasterList adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdModify_actionPerformed(e);
	}
}
