/*
 * Passes every selection change in the template list, including intermediate ones, to
 * FCopyTemplate.lstTemplate_valueChanged on the frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FCopyTemplate_lstTemplate_listSelectionAdapter implements ListSelectionListener {
	FCopyTemplate adaptee;

	FCopyTemplate_lstTemplate_listSelectionAdapter(FCopyTemplate adaptee) {
		this.adaptee = adaptee;
	}
	public void valueChanged(ListSelectionEvent e) {
		adaptee.lstTemplate_valueChanged(e);
	}
}
