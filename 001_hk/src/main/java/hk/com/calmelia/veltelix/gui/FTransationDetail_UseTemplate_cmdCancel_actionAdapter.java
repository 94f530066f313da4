/*
 * Relays action events to FTransationDetail_UseTemplate.cmdCancel_actionPerformed, holding no
 * state besides that object.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransationDetail_UseTemplate_cmdCancel_actionAdapter implements ActionListener {
	FTransationDetail_UseTemplate adaptee;

	FTransationDetail_UseTemplate_cmdCancel_actionAdapter(FTransationDetail_UseTemplate adaptee) {
		this.adaptee = adaptee;
	}
	/**
	 * Handler exceptions are not caught here.
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdCancel_actionPerformed(e);
	}
}
