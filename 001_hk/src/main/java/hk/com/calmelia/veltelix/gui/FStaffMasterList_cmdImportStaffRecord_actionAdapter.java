/*
 * Forwards the import button's action event to
 * FStaffMasterList.handle_cmdImportStaffRecord_actionPerformed, which opens the import frame for
 * the selected company and its looked-up name.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffMasterList_cmdImportStaffRecord_actionAdapter implements
        ActionListener
{
    FStaffMasterList adaptee;

    FStaffMasterList_cmdImportStaffRecord_actionAdapter(FStaffMasterList adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.handle_cmdImportStaffRecord_actionPerformed(e);
    }
}
