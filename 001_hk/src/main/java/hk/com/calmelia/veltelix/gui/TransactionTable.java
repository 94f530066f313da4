package hk.com.calmelia.veltelix.gui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class TransactionTable extends DefaultTableModel{

    public void updateData(){
		this.fireTableDataChanged();
	}
    
    public TransactionTable(Vector data,Vector columnNames){
    	super(data,columnNames);
    }

	/**
	 * The column type is taken from row 0. A null cell gives Object, and an empty table throws from
	 * getValueAt.
	 */
	public Class getColumnClass(int col) {
        Object ob = getValueAt(0, col);
        if (ob == null) {
            return Object.class;
        }
        return ob.getClass();
    }

	
	/**
	 * No cell is ever editable.
	 */
	public boolean isCellEditable(int row, int col) {
	        return false;
	}
}
