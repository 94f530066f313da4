/*
 * Forwards a Cancel button action event to FImportStaffDetail.cmdCancel_actionPerformed on the
 * frame passed to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetail_cmdCancel_actionAdapter implements ActionListener
{
    FImportStaffDetail  adaptee;

    FImportStaffDetail_cmdCancel_actionAdapter(FImportStaffDetail adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
