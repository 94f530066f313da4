/*
 * Forwards presses of the select-path button to FExportTransaction.cmdTargetDir_actionPerformed,
 * which opens the .xls save dialog.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FExportTransaction_cmdTargetDir_actionAdapter implements ActionListener {
    FExportTransaction adaptee;

    FExportTransaction_cmdTargetDir_actionAdapter(FExportTransaction adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdTargetDir_actionPerformed(e);
    }
}
