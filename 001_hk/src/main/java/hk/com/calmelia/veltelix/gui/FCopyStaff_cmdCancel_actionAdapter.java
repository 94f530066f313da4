/*
 * Passes each action event it receives to cmdCancel_actionPerformed, which records NO_OPTION and
 * closes the dialog.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCopyStaff_cmdCancel_actionAdapter implements ActionListener
{
  FCopyStaff adaptee;

  FCopyStaff_cmdCancel_actionAdapter(FCopyStaff adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
