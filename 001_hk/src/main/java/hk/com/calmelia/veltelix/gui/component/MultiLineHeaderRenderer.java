package hk.com.calmelia.veltelix.gui.component;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Column header drawn as a centred label in the header's colours and font. Header texts written
 * as HTML ("<html>Relevant<br>Income</html>") show on several lines, and the header grows to fit.
 */
public class MultiLineHeaderRenderer extends DefaultTableCellRenderer {

	public MultiLineHeaderRenderer() {
		setHorizontalAlignment(CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		JTableHeader header = table == null ? null : table.getTableHeader();
		if (header != null) {
			setForeground(header.getForeground());
			setBackground(header.getBackground());
			setFont(header.getFont());
		}
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setText(value == null ? "" : value.toString());
		return this;
	}
}
