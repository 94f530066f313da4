/*
 * Forwards focus-gained events to cmbQE1QuarType_focusGained on the stored FStaffInfo_IR56E form,
 * and focus loss uses FocusAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusEvent;

class FStaffInfo_IR56E_cmbQE1QuarType_focusAdapter extends java.awt.event.FocusAdapter {
    FStaffInfo_IR56E adaptee;

    FStaffInfo_IR56E_cmbQE1QuarType_focusAdapter(FStaffInfo_IR56E adaptee) {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e) {
        adaptee.cmbQE1QuarType_focusGained(e);
    }
}
