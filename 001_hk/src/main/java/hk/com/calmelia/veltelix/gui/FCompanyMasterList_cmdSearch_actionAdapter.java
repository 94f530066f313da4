/*
 * Passes each action event to cmdSearch_actionPerformed on the FCompanyMasterList given at
 * construction, which reruns the query using the search text.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyMasterList_cmdSearch_actionAdapter implements ActionListener {

	FCompanyMasterList adaptee;

	FCompanyMasterList_cmdSearch_actionAdapter(FCompanyMasterList adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdSearch_actionPerformed(e);
	}
}
