/*
 * Static helpers restyle Swing tables and internal frames with fixed blue and gray tones.
 * highlightTable applies both table helpers: a tinted header, then a renderer that stripes
 * unselected rows. The title-bar methods write one color into the global UIManager defaults before
 * installing a fresh BasicInternalFrameUI, so the new UI picks that color up, and later frames do
 * too.
 */
package hk.com.calmelia.veltelix.util;

import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class ColoringUtil {

	public static void changeTableHeaderColor(JTable inTable)
	{

	    JTableHeader tableHeader = inTable.getTableHeader();
	    tableHeader.setBackground(new Color(154, 180, 226));

	}

	public static void changeTitleBarColor(JAslInternalFrame internalFrame)
	{

		// Active and inactive keys get the same color, so focus changes don't alter the title bar.
		UIManager.put("InternalFrame.activeTitleBackground", new ColorUIResource(new Color(172, 195, 236)));
		UIManager.put("InternalFrame.inactiveTitleBackground",new ColorUIResource(new Color(172, 195, 236)));
		BasicInternalFrameUI ui = new BasicInternalFrameUI(internalFrame);
		internalFrame.setUI(ui);

	}

	public static void changeTitleBarColor(JInternalFrame internalFrame)
	{

		UIManager.put("InternalFrame.activeTitleBackground", new ColorUIResource(new Color(172, 195, 236)));
		UIManager.put("InternalFrame.inactiveTitleBackground",new ColorUIResource(new Color(172, 195, 236)));
		BasicInternalFrameUI ui = new BasicInternalFrameUI(internalFrame);
		internalFrame.setUI(ui);

	}

	public static void highlightTableRow(JTable inTable)
	{

		// Only columns resolved to Object use this renderer; Number or Boolean columns keep
		// JTable's own renderers.
		inTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
		{
		       public Component getTableCellRendererComponent(JTable table, Object value,
		               boolean isSelected, boolean hasFocus, int row, int col)
		       {
		           super.getTableCellRendererComponent(table, value, isSelected,
		                   hasFocus, row, col);
		           // The renderer instance is reused for every cell, so each branch must set the
		           // background. Rows 0 and 2 are white, rows 1 and 3 light gray.
		           if (!isSelected) {
		            		if(row%2==0)
		            			setBackground(Color.WHITE);
		            		else
		            			setBackground(new Color(239, 239, 239));
		           }
		           else
		           		setBackground(new Color(172, 195, 236));
		           return this;
		       }
	   	});

	}

	public static void highlightTable(JTable inTable)
	{

		//1) Change table header color
		changeTableHeaderColor(inTable);
		//2) Highlight the table's row
		highlightTableRow(inTable);


	}
}
