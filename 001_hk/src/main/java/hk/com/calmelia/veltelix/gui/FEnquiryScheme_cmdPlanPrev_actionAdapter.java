/*
 * Forwards each action event it receives to cmdPlanPrev_actionPerformed on the FEnquiryScheme
 * given at construction, so the handling stays in that class.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FEnquiryScheme_cmdPlanPrev_actionAdapter implements ActionListener {
  FEnquiryScheme adaptee;

  FEnquiryScheme_cmdPlanPrev_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPlanPrev_actionPerformed(e);
  }
}
