/*
 * Forwards action events, such as Enter in a text field, to txtCompanyName_actionPerformed of the
 * FEnquiryScheme it was built with.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FEnquiryScheme_txtCompanyName_actionAdapter implements ActionListener {
  private FEnquiryScheme adaptee;
  FEnquiryScheme_txtCompanyName_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.txtCompanyName_actionPerformed(e);
  }
}
