/*
 * Forwards each action event it receives to the cmdExit_actionPerformed method of the
 * FRelevantIncome frame given at construction, passing the event unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

//=======================cmdExit_actionPerformed方法的监听器类----Start========
class FRelevantIncome_cmdExit_actionAdapter implements java.awt.event.ActionListener {
	FRelevantIncome adaptee;

	FRelevantIncome_cmdExit_actionAdapter(FRelevantIncome adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdExit_actionPerformed(e);
	}
}
//=======================cmdExit_actionPerformed方法的监听器---End========
