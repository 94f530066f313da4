/*
 * Routes a click on the board's No button to cmdNo_actionPerformed on the board given at
 * construction, which lowers the parent's counter and closes the board.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailConfirmImportMsgBorad_cmdNo_actionAdapter implements ActionListener{
        FImportStaffDetailConfirmImportMsgBorad adaptee;

        FImportStaffDetailConfirmImportMsgBorad_cmdNo_actionAdapter(FImportStaffDetailConfirmImportMsgBorad adaptee) {
          this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
          adaptee.cmdNo_actionPerformed(e);
        }
}
