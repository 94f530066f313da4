/*
 * Forwards each item-state change, covering both deselection and selection events, to
 * cboTranRef_itemStateChanged on the FTemplateMaintenance form passed in.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTemplateMaintenance_cboTranRef_itemAdapter implements ItemListener {
    FTemplateMaintenance adaptee;

    FTemplateMaintenance_cboTranRef_itemAdapter(FTemplateMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.cboTranRef_itemStateChanged(e);
    }
}
