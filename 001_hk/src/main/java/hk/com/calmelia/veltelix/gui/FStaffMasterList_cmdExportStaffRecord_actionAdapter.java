/*
 * Forwards the export button's action event to
 * FStaffMasterList.handle_cmdExportStaffRecord_actionPerformed, which opens the export frame for
 * the selected company and search filter.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffMasterList_cmdExportStaffRecord_actionAdapter implements
        ActionListener
{
    FStaffMasterList adaptee;

    FStaffMasterList_cmdExportStaffRecord_actionAdapter(FStaffMasterList adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.handle_cmdExportStaffRecord_actionPerformed(e);
    }

}
