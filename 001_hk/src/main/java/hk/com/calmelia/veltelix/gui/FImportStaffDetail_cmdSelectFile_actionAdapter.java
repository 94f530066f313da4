/*
 * Forwards a select-file button action event to FImportStaffDetail.cmdSelectFile_actionPerformed
 * on the frame passed to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetail_cmdSelectFile_actionAdapter implements ActionListener
{
    FImportStaffDetail  adaptee;

    FImportStaffDetail_cmdSelectFile_actionAdapter(FImportStaffDetail adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdSelectFile_actionPerformed(e);
    }
}
