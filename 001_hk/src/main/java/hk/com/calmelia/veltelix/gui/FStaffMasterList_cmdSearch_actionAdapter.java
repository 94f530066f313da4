/*
 * Forwards the search button's action event, also fired by Enter as the default button, to
 * FStaffMasterList.cmdSearch_actionPerformed.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffMasterList_cmdSearch_actionAdapter implements ActionListener {
	FStaffMasterList adaptee;
	FStaffMasterList_cmdSearch_actionAdapter(FStaffMasterList adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdSearch_actionPerformed(e);
	}
}
