/*
 * Passes item-state changes of the subtotal checkbox to ChkShow_itemStateChanged on the frame
 * given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FRptATChklst_ChkShow_itemAdapter implements ItemListener
{
    FRptATChklst adaptee;

    FRptATChklst_ChkShow_itemAdapter(FRptATChklst adaptee)
    {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e)
    {
        adaptee.ChkShow_itemStateChanged(e);
    }
}
