/*
 * Passes each action event it receives, unchanged, to FCompanyInfo.cmdModify_actionPerformed; the
 * target frame is its only state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdModify_actionAdapter implements ActionListener
{
  FCompanyInfo adaptee;

  FCompanyInfo_cmdModify_actionAdapter(FCompanyInfo adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdModify_actionPerformed(e);
  }
}
