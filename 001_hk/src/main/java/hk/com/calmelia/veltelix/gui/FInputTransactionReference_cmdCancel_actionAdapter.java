/*
 * Forwards Cancel button clicks to the dialog's cmdCancel_actionPerformed, which must therefore
 * stay visible within the package; jbInit registers one instance per dialog.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FInputTransactionReference_cmdCancel_actionAdapter implements ActionListener
{
    FInputTransactionReference adaptee;

    FInputTransactionReference_cmdCancel_actionAdapter(FInputTransactionReference adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
