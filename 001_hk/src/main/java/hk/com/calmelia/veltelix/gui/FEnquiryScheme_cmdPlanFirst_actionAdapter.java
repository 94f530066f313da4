/*
 * Forwards each action event it receives to cmdPlanFirst_actionPerformed on the FEnquiryScheme
 * given at construction, so the handling stays in that class.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FEnquiryScheme_cmdPlanFirst_actionAdapter implements ActionListener {
  FEnquiryScheme adaptee;

  FEnquiryScheme_cmdPlanFirst_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPlanFirst_actionPerformed(e);
  }
}
