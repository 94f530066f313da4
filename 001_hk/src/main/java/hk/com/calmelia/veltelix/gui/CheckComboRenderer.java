/*
 * Draws each row of a checkbox list. It copies the name and checked state of a CheckComboStore
 * item onto one shared JCheckBox.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class CheckComboRenderer implements ListCellRenderer {

	/**
	 * A single checkbox is reused for every row, so each call must reset all of its properties.
	 */
	JCheckBox checkBox;

	public CheckComboRenderer() {
		checkBox = new JCheckBox();
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Every list item must be a CheckComboStore with a non-null state.
		CheckComboStore store = (CheckComboStore) value;
		checkBox.setText(String.valueOf(store.name));
		checkBox.setSelected(store.state);
		System.out.println("Set Component state : "+ store.state);
		checkBox.setBackground(Color.white);
		return checkBox;
	}
}
