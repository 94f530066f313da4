/*
 * Passes each action event it receives, unchanged, to FCompanyInfo.cmdClear_actionPerformed; the
 * target frame is its only state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdClear_actionAdapter implements ActionListener
{
  FCompanyInfo adaptee;

  FCompanyInfo_cmdClear_actionAdapter(FCompanyInfo adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdClear_actionPerformed(e);
  }
}
