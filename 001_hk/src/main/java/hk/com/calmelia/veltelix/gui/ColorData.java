package hk.com.calmelia.veltelix.gui;

import java.awt.Color;

/**
 * A table cell value shown in its own colour by ColoredTableCellRenderer, e.g. a red "Yes".
 * toString gives the text, which is what an export writes.
 */
public class ColorData
{
    Color color;
    String text;

    public ColorData(Color color, String text)
    {
        this.color = color;
        this.text = text;
    }

    public String toString()
    {
        return text;
    }
}
