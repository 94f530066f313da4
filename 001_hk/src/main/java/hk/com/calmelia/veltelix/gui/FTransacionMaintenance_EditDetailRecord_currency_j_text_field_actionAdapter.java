/*
 * Sends each ActionEvent to currency_j_text_field_actionPerformed on the adaptee.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransacionMaintenance_EditDetailRecord_currency_j_text_field_actionAdapter
		implements ActionListener {
	/**
	 * Unlike the other adapters here, this field is private, so only the constructor sets it.
	 */
	private FTransacionMaintenance_EditDetailRecord adaptee;

	FTransacionMaintenance_EditDetailRecord_currency_j_text_field_actionAdapter(
			FTransacionMaintenance_EditDetailRecord adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.currency_j_text_field_actionPerformed(e);
	}
}
