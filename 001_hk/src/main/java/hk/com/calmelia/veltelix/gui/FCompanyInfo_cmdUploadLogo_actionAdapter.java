/*
 * Forwards each action event to cmdUploadLogo_actionPerformed on the FCompanyInfo given to its
 * constructor, so the handling stays in that frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdUploadLogo_actionAdapter implements ActionListener {
  FCompanyInfo adaptee;

  FCompanyInfo_cmdUploadLogo_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
     adaptee.cmdUploadLogo_actionPerformed( e);
  }
}
