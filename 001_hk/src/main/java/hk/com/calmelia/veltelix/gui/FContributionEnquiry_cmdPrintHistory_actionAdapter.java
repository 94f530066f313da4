/*
 * Passes each action event it receives, unchanged, to cmdPrintHistory_actionPerformed on the
 * FContributionEnquiry instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FContributionEnquiry_cmdPrintHistory_actionAdapter implements ActionListener
{
  FContributionEnquiry adaptee;

  FContributionEnquiry_cmdPrintHistory_actionAdapter(FContributionEnquiry adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdPrintHistory_actionPerformed(e);
  }
}
