/*
 * Forwards the PRINT button's action event to FImportStaffDetailErrorMsg.cmdPrint_actionPerformed,
 * which opens the print dialog and prints the frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailErrorMsg_cmdPrint_actionAdapter implements ActionListener
{
    FImportStaffDetailErrorMsg  adaptee;

    FImportStaffDetailErrorMsg_cmdPrint_actionAdapter(FImportStaffDetailErrorMsg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdPrint_actionPerformed(e);
    }
}
