/*
 * Forwards each action event it receives to cmdPlanLast_actionPerformed on the FEnquiryScheme
 * given at construction, so the handling stays in that class.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FEnquiryScheme_cmdPlanLast_actionAdapter implements ActionListener {
  FEnquiryScheme adaptee;

  FEnquiryScheme_cmdPlanLast_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPlanLast_actionPerformed(e);
  }
}
