/*
 * Passes clicks from the find dialog's Close button to FCompanyFind.cmdClose_actionPerformed,
 * which disposes the dialog.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyFind_cmdClose_actionAdapter implements ActionListener
{
  FCompanyFind adaptee;

  FCompanyFind_cmdClose_actionAdapter(FCompanyFind adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdClose_actionPerformed(e);
  }
}
