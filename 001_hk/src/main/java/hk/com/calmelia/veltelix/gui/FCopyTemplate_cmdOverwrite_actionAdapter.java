/*
 * Forwards each action event from the copy-template Overwrite button to
 * FCopyTemplate.cmdOverwrite_actionPerformed on the frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCopyTemplate_cmdOverwrite_actionAdapter implements ActionListener {
	FCopyTemplate adaptee;

	FCopyTemplate_cmdOverwrite_actionAdapter(FCopyTemplate adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdOverwrite_actionPerformed(e);
	}
}
