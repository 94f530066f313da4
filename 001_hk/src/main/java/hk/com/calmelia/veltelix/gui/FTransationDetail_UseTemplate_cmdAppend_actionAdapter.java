/*
 * Relays action events to FTransationDetail_UseTemplate.cmdAppend_actionPerformed, holding no
 * state besides that object.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransationDetail_UseTemplate_cmdAppend_actionAdapter implements ActionListener {
	FTransationDetail_UseTemplate adaptee;

	FTransationDetail_UseTemplate_cmdAppend_actionAdapter(FTransationDetail_UseTemplate adaptee) {
		this.adaptee = adaptee;
	}
	/**
	 * Every event is passed on unfiltered.
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdAppend_actionPerformed(e);
	}
}
