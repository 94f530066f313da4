/*
 * Combo box whose popup can be wider than the box itself: addItem pins the preferred width to 50
 * and records the earlier preferred width in popupWidth, which getPopupSize returns.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class JAslComboBox extends JComboBox{

protected int popupWidth;

	public JAslComboBox(ComboBoxModel aModel) {
		super(aModel);
		this.setUI(new SteppedComboBoxUI());			
		popupWidth = 0;
	}

	public JAslComboBox(Object[] items) {
		super(items);
		this.setUI(new SteppedComboBoxUI());		
		popupWidth = 0;
	}
	
	public JAslComboBox(Vector items) {
		super(items);
		this.setUI(new SteppedComboBoxUI());		
		popupWidth = 0;
	}

	public JAslComboBox() {
		super();
		this.setUI(new SteppedComboBoxUI());		
		popupWidth = 0;
	}


	public void setPopupWidth(int width) {
		popupWidth = width;
	}

	public void addItem(Object obj){
		super.addItem(obj);

		Dimension d = this.getPreferredSize();
	
		this.setPreferredSize(new Dimension( 50, d.height));
		this.setPopupWidth(d.width);
	}

	public Dimension getPopupSize() {
		Dimension size = getSize();
		// A popupWidth below 1, such as the 0 set by every constructor, falls back to the current
		// width and is stored.
		if (popupWidth < 1) popupWidth = size.width;
		return new Dimension(popupWidth, size.height);
	}

}
