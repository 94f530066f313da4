/*
 * Passes each action event it receives, unchanged, to cmdPrintList_actionPerformed on the
 * FContributionEnquiry instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FContributionEnquiry_cmdPrintList_actionAdapter implements ActionListener
{
  FContributionEnquiry adaptee;

  FContributionEnquiry_cmdPrintList_actionAdapter(FContributionEnquiry adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdPrintList_actionPerformed(e);
  }
}
