/*
 * Forwards each action event from the listener's source to FRptIR56B.cmdPrint_actionPerformed, so
 * the handling logic stays inside the report frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptIR56B_cmdPrint_actionAdapter implements java.awt.event.ActionListener {
	FRptIR56B adaptee;

	FRptIR56B_cmdPrint_actionAdapter(FRptIR56B adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrint_actionPerformed(e);
	}
}
