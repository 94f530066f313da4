/*
 * Passes check box state changes to transactionCheckBox_itemStateChanged on its dialog, which
 * enables the reference field, or disables it and clears its text.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FInputTransactionReference_transactionCheckBox_itemAdapter implements ItemListener
{
    private FInputTransactionReference adaptee;
    FInputTransactionReference_transactionCheckBox_itemAdapter(FInputTransactionReference adaptee)
    {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e)
    {
        adaptee.transactionCheckBox_itemStateChanged(e);
    }
}
