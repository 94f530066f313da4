/*
 * Passes each action event it receives, unchanged, to FCompanyInfo.cmdNew_actionPerformed; the
 * target frame is its only state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdNew_actionAdapter implements ActionListener
{
  FCompanyInfo adaptee;

  FCompanyInfo_cmdNew_actionAdapter(FCompanyInfo adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdNew_actionPerformed(e);
  }
}
