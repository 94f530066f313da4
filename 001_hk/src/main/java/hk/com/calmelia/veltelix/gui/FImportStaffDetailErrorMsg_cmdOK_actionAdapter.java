/*
 * Forwards the OK button's action event to FImportStaffDetailErrorMsg.cmdOK_actionPerformed, which
 * disposes that error-message frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailErrorMsg_cmdOK_actionAdapter implements ActionListener
{
    FImportStaffDetailErrorMsg  adaptee;

    FImportStaffDetailErrorMsg_cmdOK_actionAdapter(FImportStaffDetailErrorMsg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdOK_actionPerformed(e);
    }
}
