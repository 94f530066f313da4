package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the action listener for Check Box Overwrite.
 *
 */
class FTransactionDetail_ImportData_cboOverwrite_actionAdapter implements ActionListener {

	/**
	 * Keeps the import dialog so the Overwrite option's action can be handled there.
	 */
	FTransactionDetail_ImportData adaptee;

	/**
	 * Initialize the listener used in this dialog.
	 *
	 * @param adaptee
	 *            The dialog.
	 */
	FTransactionDetail_ImportData_cboOverwrite_actionAdapter(FTransactionDetail_ImportData adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cboOverwrite_actionPerformed(e);
	}
}
