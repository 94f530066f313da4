/*
 * Forwards the OK button's action event to FInputDateDlg.cmdOK_actionPerformed, which validates
 * and stores the chosen date.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FInputDateDlg_cmdOK_actionAdapter implements java.awt.event.ActionListener
{
    FInputDateDlg adaptee;

    FInputDateDlg_cmdOK_actionAdapter(FInputDateDlg adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdOK_actionPerformed(e);
    }
}
