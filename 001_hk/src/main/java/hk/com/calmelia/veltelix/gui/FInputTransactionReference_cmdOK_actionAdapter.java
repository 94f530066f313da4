/*
 * Forwards OK button clicks to cmdOK_actionPerformed on the dialog that created it, so each click
 * runs validation and the batch update once.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FInputTransactionReference_cmdOK_actionAdapter implements ActionListener
{
    FInputTransactionReference adaptee;

    FInputTransactionReference_cmdOK_actionAdapter(FInputTransactionReference adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdOK_actionPerformed(e);
    }
}
