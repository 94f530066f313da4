/*
 * Forwards an OK button action event to FImportStaffDetail.cmdOK_actionPerformed on the frame
 * passed to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetail_cmdOK_actionAdapter implements ActionListener
{
    FImportStaffDetail  adaptee;

    FImportStaffDetail_cmdOK_actionAdapter(FImportStaffDetail adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdOK_actionPerformed(e);
    }
}
