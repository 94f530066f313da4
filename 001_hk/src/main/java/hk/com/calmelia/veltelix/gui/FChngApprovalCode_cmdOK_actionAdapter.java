/*
 * Forwards each OK action to FChngApprovalCode.cmdOK_actionPerformed, where the approval code is
 * validated and, if accepted, saved.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FChngApprovalCode_cmdOK_actionAdapter implements ActionListener {
FChngApprovalCode adaptee;

FChngApprovalCode_cmdOK_actionAdapter(FChngApprovalCode adaptee) {
this.adaptee = adaptee;
}
public void actionPerformed(ActionEvent e) {
adaptee.cmdOK_actionPerformed(e);
}
}
