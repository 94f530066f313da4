/*
 * Passes each action event it receives, unchanged, to FCompanyInfo.cmdDelete_actionPerformed; the
 * target frame is its only state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdDelete_actionAdapter implements ActionListener
{
  FCompanyInfo adaptee;

  FCompanyInfo_cmdDelete_actionAdapter(FCompanyInfo adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdDelete_actionPerformed(e);
  }
}
