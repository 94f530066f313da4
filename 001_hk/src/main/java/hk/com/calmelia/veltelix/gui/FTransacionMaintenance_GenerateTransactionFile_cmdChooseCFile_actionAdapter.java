/*
 * Forwards each ActionEvent to cmdChooseCFile_actionPerformed on the
 * FTransactionMaintenance_GenerateTransactionFile adaptee, not on the edit-detail type the
 * neighbouring adapters use.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransacionMaintenance_GenerateTransactionFile_cmdChooseCFile_actionAdapter
		implements ActionListener {
	FTransactionMaintenance_GenerateTransactionFile adaptee;

	FTransacionMaintenance_GenerateTransactionFile_cmdChooseCFile_actionAdapter(
			FTransactionMaintenance_GenerateTransactionFile adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdChooseCFile_actionPerformed(e);
	}
}
