/*
 * Registered on the Reset button of FResetPasswd, it forwards each action event to that frame's
 * cmdReset_actionPerformed, which checks the input and resets the password.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

//==============cmdReset_actionPerformed方法的监听器类-----Start=====
class FResetPasswd_cmdReset_actionAdapter implements java.awt.event.ActionListener {
	FResetPasswd adaptee;

	FResetPasswd_cmdReset_actionAdapter(FResetPasswd adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
	    adaptee.cmdReset_actionPerformed(e);
    }
}
//===================cmdReset_actionPerformed方法的监听器---End===
