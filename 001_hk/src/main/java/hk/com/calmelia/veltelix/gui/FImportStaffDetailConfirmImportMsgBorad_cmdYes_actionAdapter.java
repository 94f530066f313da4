/*
 * Routes a click on the board's Yes button to cmdYes_actionPerformed on the board given at
 * construction, which lowers the counter and asks the parent to write the row.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailConfirmImportMsgBorad_cmdYes_actionAdapter implements ActionListener{
        FImportStaffDetailConfirmImportMsgBorad adaptee;

        FImportStaffDetailConfirmImportMsgBorad_cmdYes_actionAdapter(FImportStaffDetailConfirmImportMsgBorad adaptee) {
          this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
          adaptee.cmdYes_actionPerformed(e);
        }
}
