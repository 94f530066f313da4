/*
 * Declares a listener for both action and item events from a combo box. It has setters for that
 * JComboBox and for the FImportStaffDetail adaptee, and its comboAction and
 * comboItemStateChangedAction methods sit beside the standard callbacks.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public interface IImportStaffDetailListenerAction extends ActionListener,
                                                          ItemListener {
	public void setCoboxObject(JComboBox obj);
	public void setAdaptee(FImportStaffDetail obj);
	public void actionPerformed(ActionEvent e);
	public void comboAction(ActionEvent e);
	public void itemStateChanged(ItemEvent ie);
	public void comboItemStateChangedAction(ItemEvent ie);

}
