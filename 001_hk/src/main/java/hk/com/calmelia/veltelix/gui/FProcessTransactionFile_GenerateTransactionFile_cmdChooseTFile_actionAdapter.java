/*
 * ActionListener bridge: each action event goes to cmdChooseTFile_actionPerformed of the
 * FProcessTransactionFile_GenerateTransactionFile frame given at construction, which keeps the
 * listener code inside that frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FProcessTransactionFile_GenerateTransactionFile_cmdChooseTFile_actionAdapter
		implements ActionListener {
	FProcessTransactionFile_GenerateTransactionFile adaptee;

	FProcessTransactionFile_GenerateTransactionFile_cmdChooseTFile_actionAdapter(
			FProcessTransactionFile_GenerateTransactionFile adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdChooseTFile_actionPerformed(e);
	}
}
