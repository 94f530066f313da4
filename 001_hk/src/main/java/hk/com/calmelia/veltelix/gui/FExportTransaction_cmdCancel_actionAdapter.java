/*
 * Forwards Cancel button presses to FExportTransaction.cmdCancel_actionPerformed, which disposes
 * of the export frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FExportTransaction_cmdCancel_actionAdapter implements ActionListener {
    FExportTransaction adaptee;

    FExportTransaction_cmdCancel_actionAdapter(FExportTransaction adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
