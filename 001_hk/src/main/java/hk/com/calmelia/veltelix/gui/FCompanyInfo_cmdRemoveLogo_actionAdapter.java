/*
 * Forwards each action event to cmdRemoveLogo_actionPerformed on the FCompanyInfo given to its
 * constructor, so the handling stays in that frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdRemoveLogo_actionAdapter implements ActionListener {
  FCompanyInfo adaptee;

  FCompanyInfo_cmdRemoveLogo_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdRemoveLogo_actionPerformed(e);
  }
}
