/*
 * Forwards each action event from the field it listens to on to
 * currency_j_text_field_actionPerformed of the detail-record form; unlike its sibling adapters, it
 * keeps the adaptee private.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTemplateMaintenance_EditDetailRecord_currency_j_text_field_actionAdapter implements ActionListener {
    private FTemplateMaintenance_EditDetailRecord adaptee;

    FTemplateMaintenance_EditDetailRecord_currency_j_text_field_actionAdapter(FTemplateMaintenance_EditDetailRecord adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.currency_j_text_field_actionPerformed(e);
    }
}
