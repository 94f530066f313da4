/*
 * Delegates each ActionEvent to cmdChooseTFile_actionPerformed on the
 * FTransactionMaintenance_GenerateTransactionFile adaptee, matching the CFile adapter but with a
 * different target method.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransacionMaintenance_GenerateTransactionFile_cmdChooseTFile_actionAdapter
		implements ActionListener {
	FTransactionMaintenance_GenerateTransactionFile adaptee;

	FTransacionMaintenance_GenerateTransactionFile_cmdChooseTFile_actionAdapter(
			FTransactionMaintenance_GenerateTransactionFile adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdChooseTFile_actionPerformed(e);
	}
}
