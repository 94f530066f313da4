/*
 * Passes clicks from the find dialog's Find Next button to
 * FCompanyFind.cmdFindNext_actionPerformed, which runs the company name search.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyFind_cmdFindNext_actionAdapter implements ActionListener
{
  FCompanyFind adaptee;

  FCompanyFind_cmdFindNext_actionAdapter(FCompanyFind adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdFindNext_actionPerformed(e);
  }
}
