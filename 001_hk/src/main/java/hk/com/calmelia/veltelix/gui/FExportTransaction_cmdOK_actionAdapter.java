/*
 * Forwards OK button presses to FExportTransaction.cmdOK_actionPerformed, which validates the path
 * and runs the export.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FExportTransaction_cmdOK_actionAdapter implements ActionListener {
FExportTransaction adaptee;

FExportTransaction_cmdOK_actionAdapter(FExportTransaction adaptee) {
    this.adaptee = adaptee;
}
public void actionPerformed(ActionEvent e) {
    adaptee.cmdOK_actionPerformed(e);
}
}
