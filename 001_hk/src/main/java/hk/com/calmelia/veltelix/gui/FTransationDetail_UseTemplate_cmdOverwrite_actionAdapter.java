/*
 * Relays action events to FTransationDetail_UseTemplate.cmdOverwrite_actionPerformed, holding no
 * state besides that object.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransationDetail_UseTemplate_cmdOverwrite_actionAdapter implements ActionListener {
	FTransationDetail_UseTemplate adaptee;

	FTransationDetail_UseTemplate_cmdOverwrite_actionAdapter(FTransationDetail_UseTemplate adaptee) {
		this.adaptee = adaptee;
	}
	/**
	 * Synchronous; the caller waits for the handler.
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdOverwrite_actionPerformed(e);
	}
}
