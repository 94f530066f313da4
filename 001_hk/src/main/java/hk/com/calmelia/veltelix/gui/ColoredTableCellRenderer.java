/*
 * One renderer is reused for every cell, so each call must set the foreground colour afresh.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a ColorData cell's text in its colour; any other value is drawn as usual.
 */
class ColoredTableCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        // The parent sets the text from toString, the background and the font first.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof ColorData)
        {
            setForeground(((ColorData) value).color);
        }
        else
        {
            // Without this reset, the colour of the last ColorData cell would carry over into
            // ordinary cells.
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        }
        return this;
    }
}
