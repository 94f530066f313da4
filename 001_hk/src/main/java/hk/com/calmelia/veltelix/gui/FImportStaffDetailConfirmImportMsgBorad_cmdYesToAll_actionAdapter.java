/*
 * Routes a click on the board's Yes To All button to cmdYesToAll_actionPerformed on the board
 * given at construction, which sets the parent's yes-to-all flag and closes it.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailConfirmImportMsgBorad_cmdYesToAll_actionAdapter implements ActionListener{
        FImportStaffDetailConfirmImportMsgBorad adaptee;

        FImportStaffDetailConfirmImportMsgBorad_cmdYesToAll_actionAdapter(FImportStaffDetailConfirmImportMsgBorad adaptee) {
          this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
          adaptee.cmdYesToAll_actionPerformed(e);
        }
}
