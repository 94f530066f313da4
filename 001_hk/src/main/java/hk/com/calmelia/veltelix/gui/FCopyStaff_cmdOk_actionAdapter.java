/*
 * Passes each action event it receives to cmdOk_actionPerformed, which records the selected
 * company and closes the dialog.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCopyStaff_cmdOk_actionAdapter implements ActionListener
{
  FCopyStaff adaptee;

  FCopyStaff_cmdOk_actionAdapter(FCopyStaff adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdOk_actionPerformed(e);
  }
}
