/*
 * Forwards each action event from the copy-template Append button to
 * FCopyTemplate.cmdAppend_actionPerformed on the frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCopyTemplate_cmdAppend_actionAdapter implements ActionListener {
	FCopyTemplate adaptee;

	FCopyTemplate_cmdAppend_actionAdapter(FCopyTemplate adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdAppend_actionPerformed(e);
	}
}
