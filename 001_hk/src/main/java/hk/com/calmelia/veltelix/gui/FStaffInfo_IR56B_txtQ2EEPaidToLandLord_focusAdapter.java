/*
 * Forwards focus-gained events to txtQ2EEPaidToLandLord_focusGained on the stored FStaffInfo_IR56B
 * form, and focus loss falls through to FocusAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusEvent;

class FStaffInfo_IR56B_txtQ2EEPaidToLandLord_focusAdapter extends java.awt.event.FocusAdapter {
    FStaffInfo_IR56B adaptee;

    FStaffInfo_IR56B_txtQ2EEPaidToLandLord_focusAdapter(FStaffInfo_IR56B adaptee) {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e) {
        adaptee.txtQ2EEPaidToLandLord_focusGained(e);
    }
}
