/*
 * Item listener that passes each ItemEvent unchanged to cboStaff_itemStateChanged on the
 * FRptPaySlip given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FRptPaySlip_cboStaff_itemAdapter implements ItemListener {
	FRptPaySlip adaptee;

	FRptPaySlip_cboStaff_itemAdapter(FRptPaySlip adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.cboStaff_itemStateChanged(e);
	}
}
