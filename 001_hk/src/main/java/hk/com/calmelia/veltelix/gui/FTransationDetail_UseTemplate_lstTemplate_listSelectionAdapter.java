/*
 * Passes every selection change on lstTemplate to
 * FTransationDetail_UseTemplate.lstTemplate_valueChanged.
 */
package hk.com.calmelia.veltelix.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FTransationDetail_UseTemplate_lstTemplate_listSelectionAdapter implements ListSelectionListener {
	FTransationDetail_UseTemplate adaptee;

	FTransationDetail_UseTemplate_lstTemplate_listSelectionAdapter(FTransationDetail_UseTemplate adaptee) {
		this.adaptee = adaptee;
	}
	/**
	 * getValueIsAdjusting is not checked, so intermediate changes during a drag also reach the
	 * handler.
	 */
	public void valueChanged(ListSelectionEvent e) {
		adaptee.lstTemplate_valueChanged(e);
	}
}
