/*
 * Forwards each action event it receives to cmdExit_actionPerformed on the FEnquiryScheme given at
 * construction, so the handling logic stays in that class.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FEnquiryScheme_cmdExit_actionAdapter implements ActionListener {
  FEnquiryScheme adaptee;

  FEnquiryScheme_cmdExit_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}
