package hk.com.calmelia.veltelix.gui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

//Column class is taken from the first row, so numeric columns render right-aligned
public class VeltelixTable extends DefaultTableModel {

	public VeltelixTable(Vector data, Vector cols) {
		super(data, cols);
	}

	public Class getColumnClass(int col) {
		// Needs at least one row; a null first cell falls back to Object.
		Object ob = getValueAt(0,col);
		if (ob == null) {
			return Object.class;
		} else {
			return ob.getClass();
		}
	}

	/**
	 * Every cell is read-only.
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
