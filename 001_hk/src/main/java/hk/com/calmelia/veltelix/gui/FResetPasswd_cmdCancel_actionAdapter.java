/*
 * Registered on the Cancel button of FResetPasswd, it forwards each action event to that frame's
 * cmdCancel_actionPerformed, which closes the window.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

//================cmdCancel_actionPerformed方法的监听器类-----Start==
class FResetPasswd_cmdCancel_actionAdapter implements java.awt.event.ActionListener {
	FResetPasswd adaptee;

	FResetPasswd_cmdCancel_actionAdapter(FResetPasswd adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
	    adaptee.cmdCancel_actionPerformed(e);
	}
}
//=========cmdCancel_actionPerformed方法的监听器---End====
