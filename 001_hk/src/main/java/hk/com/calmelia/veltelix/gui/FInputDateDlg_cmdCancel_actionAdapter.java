/*
 * Forwards the Cancel button's action event to FInputDateDlg.cmdCancel_actionPerformed, which
 * clears dteReturn and closes the dialog.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FInputDateDlg_cmdCancel_actionAdapter implements java.awt.event.ActionListener
{
    FInputDateDlg adaptee;

    FInputDateDlg_cmdCancel_actionAdapter(FInputDateDlg adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
