package hk.com.calmelia.veltelix.gui.component;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.lang.reflect.Method;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Combo box UI whose popup list may be wider than the box. The boxes that use it (JAslComboBox,
 * gui.JAslComboBox2, gui.demo.SteppedComboBox) each give the popup size by getPopupSize(); the
 * popup takes that width, and never less than the box's own.
 */
public class SteppedComboBoxUI extends MetalComboBoxUI {

	protected ComboPopup createPopup() {
		return new BasicComboPopup(comboBox) {
			protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
				return super.computePopupBounds(px, py, Math.max(pw, getPopupSize(comboBox).width), ph);
			}
		};
	}

	/**
	 * The box's getPopupSize(), or its size when it has none.
	 */
	static Dimension getPopupSize(JComboBox box) {
		try {
			Method method = box.getClass().getMethod("getPopupSize");
			// JAslComboBox2 is not public, so its method is reached past the access check.
			method.setAccessible(true);
			return (Dimension) method.invoke(box);
		} catch (Exception ex) {
			return box.getSize();
		}
	}
}
