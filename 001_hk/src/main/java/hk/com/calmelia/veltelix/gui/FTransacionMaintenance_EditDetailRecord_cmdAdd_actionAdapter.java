/*
 * Relays each ActionEvent, unchanged, to the stored adaptee's cmdAdd_actionPerformed, so all
 * handling stays in FTransacionMaintenance_EditDetailRecord.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransacionMaintenance_EditDetailRecord_cmdAdd_actionAdapter implements
		ActionListener {
	FTransacionMaintenance_EditDetailRecord adaptee;

	FTransacionMaintenance_EditDetailRecord_cmdAdd_actionAdapter(
			FTransacionMaintenance_EditDetailRecord adaptee) {
		// There is no null check, so a null adaptee fails only later, when an event arrives.
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdAdd_actionPerformed(e);
	}
}
