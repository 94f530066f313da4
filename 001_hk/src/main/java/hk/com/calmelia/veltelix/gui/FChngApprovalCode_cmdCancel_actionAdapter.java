/*
 * Forwards each Cancel action to FChngApprovalCode.cmdCancel_actionPerformed on the frame given at
 * construction, which closes that frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FChngApprovalCode_cmdCancel_actionAdapter implements ActionListener {
  FChngApprovalCode adaptee;

  FChngApprovalCode_cmdCancel_actionAdapter(FChngApprovalCode adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
