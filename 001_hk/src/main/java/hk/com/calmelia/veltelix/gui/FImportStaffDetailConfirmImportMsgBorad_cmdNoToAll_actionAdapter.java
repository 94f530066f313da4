/*
 * Routes a click on the board's No To All button to cmdNoToAll_actionPerformed on the board given
 * at construction, which sets the parent's no-to-all flag and closes the board.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailConfirmImportMsgBorad_cmdNoToAll_actionAdapter implements ActionListener{
        FImportStaffDetailConfirmImportMsgBorad adaptee;

        FImportStaffDetailConfirmImportMsgBorad_cmdNoToAll_actionAdapter(FImportStaffDetailConfirmImportMsgBorad adaptee) {
          this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
          adaptee.cmdNoToAll_actionPerformed(e);
        }
}
