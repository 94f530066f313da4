/*
 * Forwards each action event it receives to the cmdSave_actionPerformed method of the
 * FRelevantIncomeForNone frame given at construction, passing the event unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

//=============cmdSave_actionPerformed方法的监听器类-----Start====
class FRelevantIncomeForNone_cmdSave_actionAdapter implements java.awt.event.ActionListener {
	FRelevantIncomeForNone adaptee;

	FRelevantIncomeForNone_cmdSave_actionAdapter(FRelevantIncomeForNone adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdSave_actionPerformed(e);
	}
}
//=============cmdSave_actionPerformed方法的监听器---End=====
