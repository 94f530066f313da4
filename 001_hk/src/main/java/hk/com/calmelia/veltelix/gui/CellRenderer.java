/*
 * Only the value handed to the default renderer changes, so selection colours, focus border and
 * font stay those of DefaultListCellRenderer.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a template list entry (Temp) by its name.
 */
class CellRenderer extends DefaultListCellRenderer
{
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        // Non-Temp values, null included, pass through as they are.
        return super.getListCellRendererComponent(list, value instanceof Temp ? ((Temp) value).nameTemp : value,
                                                  index, isSelected, cellHasFocus);
    }
}
