/*
 * Forwards each action event from the copy-template Cancel button to
 * FCopyTemplate.cmdCancel_actionPerformed on the frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCopyTemplate_cmdCancel_actionAdapter implements ActionListener {
	FCopyTemplate adaptee;

	FCopyTemplate_cmdCancel_actionAdapter(FCopyTemplate adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdCancel_actionPerformed(e);
	}
}
