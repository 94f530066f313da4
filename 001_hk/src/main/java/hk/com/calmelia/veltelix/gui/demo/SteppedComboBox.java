/*
 * Combo box whose drop-down width is held apart from the box's own width in popupWidth and
 * reported, with the box's height, by getPopupSize. Each constructor installs SteppedComboBoxUI
 * and sets a starting width. The array constructor may widen it further from the text length of
 * its items.
 */
package hk.com.calmelia.veltelix.gui.demo;

import hk.com.calmelia.veltelix.entity.EStaffInfo;
import hk.com.calmelia.veltelix.gui.component.SteppedComboBoxUI;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class SteppedComboBox
        extends JComboBox {
    protected int popupWidth;

    public SteppedComboBox(ComboBoxModel aModel) {
        super(aModel);
        setUI(new SteppedComboBoxUI());
        popupWidth = 430;
    }

    public SteppedComboBox(Object[] items) {
        super(items);
        setUI(new SteppedComboBoxUI());
        popupWidth = 240;

        int items_length = items.length;

        for (int i = 0; i < items_length; i++) {
            if (items[i] instanceof EStaffInfo) {
                EStaffInfo e_staff_info = (EStaffInfo) items[i];

                // Widens in steps from the longest EStaffInfo text. A 45-character entry passes
                // the >30 and >40 tests, giving 425. The guards only ever raise the width, so item
                // order does not change the result.
                if (e_staff_info.toString().length() > 30 && popupWidth < 350) {
                    popupWidth = 350;
                }

                if (e_staff_info.toString().length() > 40 && popupWidth < 425) {
                    popupWidth = 425;
                }

                if (e_staff_info.toString().length() > 50 && popupWidth < 500) {
                    popupWidth = 500;
                }

                if (e_staff_info.toString().length() > 60 && popupWidth < 575) {
                    popupWidth = 575;
                }
            }
        }
    }

    public SteppedComboBox(Vector items) {
        super(items);
        setUI(new SteppedComboBoxUI());
        popupWidth = 430;
    }

    public void setPopupWidth(int width) {
        popupWidth = width;
    }

    public Dimension getPopupSize() {
        Dimension size = getSize();

        // A width below 1, such as 0 from setPopupWidth, falls back to the current box width and
        // is stored for later calls.
        if (popupWidth < 1) {
            popupWidth = size.width;
        }

        return new Dimension(popupWidth, size.height);
    }
}
