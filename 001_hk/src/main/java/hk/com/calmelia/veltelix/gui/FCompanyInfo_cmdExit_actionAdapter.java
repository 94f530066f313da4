/*
 * Passes each action event it receives, unchanged, to FCompanyInfo.cmdExit_actionPerformed; the
 * target frame is its only state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdExit_actionAdapter implements ActionListener
{
  FCompanyInfo adaptee;

  FCompanyInfo_cmdExit_actionAdapter(FCompanyInfo adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdExit_actionPerformed(e);
  }
}
