/*
 * Provides a combo box that installs SteppedComboBoxUI and keeps a popup width separate from its
 * own width. Each addItem measures the natural preferred size, pins the box to 50 pixels wide and
 * records the natural width as popupWidth; getPopupSize then reports that width with the box's
 * current height.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.SteppedComboBoxUI;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box whose popup can be wider than the box itself.
 */
@SuppressWarnings("rawtypes")
class JAslComboBox2 extends JComboBox 
{
	protected int popupWidth; 

	@SuppressWarnings("unchecked")
	public JAslComboBox2(ComboBoxModel comboBoxModel) {
		// Items given to a constructor go straight into the model without addItem, so popupWidth
		// stays 0 until the first addItem call.
		super(comboBoxModel);
		setUI(new SteppedComboBoxUI());
		popupWidth = 0;
	}
	@SuppressWarnings("unchecked")
	public JAslComboBox2(Object[] obj) {
		super(obj);
		setUI(new SteppedComboBoxUI());
		popupWidth = 0;
	}
	@SuppressWarnings("unchecked")
	public JAslComboBox2(Vector vector) {
		super(vector);
		setUI(new SteppedComboBoxUI());
		popupWidth = 0;
	}
	@SuppressWarnings("unchecked")
	public JAslComboBox2() {
		setUI(new SteppedComboBoxUI());
		popupWidth = 0;
	}
	public void setPopupWidth(int i) {
		popupWidth = i;
	}
	/**
	 * Keeps the box narrow while the popup takes the full preferred width.
	 */
	@SuppressWarnings("unchecked")
	public void addItem(Object obj) {
		super.addItem(obj);
		// Clearing the preferred size first makes getPreferredSize measure the contents again,
		// instead of returning the 50-pixel width fixed by the previous call.
		setPreferredSize(null);
		Dimension preferredSize = getPreferredSize();
		setPreferredSize(new Dimension(50, preferredSize.height));
		setPopupWidth(preferredSize.width);
	}
	public Dimension getPopupSize() {
		Dimension dimension = getSize();
		// A popupWidth below 1 falls back to the current box width and is stored, so later calls
		// keep that width even after the box is resized.
		if (popupWidth < 1) popupWidth = dimension.width;
		return new Dimension(popupWidth, dimension.height);
	}
}
