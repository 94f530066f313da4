/*
 * Holds a detail-record form reference, but focusGained has an empty body and focusLost keeps
 * FocusAdapter's empty default, so no focus event reaches the adaptee.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTemplateMaintenance_EditDetailRecord_tblTxtAmoun_focusAdapter extends FocusAdapter {
    FTemplateMaintenance_EditDetailRecord adaptee;

    FTemplateMaintenance_EditDetailRecord_tblTxtAmoun_focusAdapter(FTemplateMaintenance_EditDetailRecord adaptee) {
        this.adaptee = adaptee;
    }
    public void focusGained(FocusEvent e) {
    }
}
