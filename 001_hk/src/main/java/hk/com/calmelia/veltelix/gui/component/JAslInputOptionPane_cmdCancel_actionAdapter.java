/*
 * Forwards each Cancel button click to the dialog's cmdCancel_actionPerformed, which records
 * NO_OPTION and closes the dialog.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JAslInputOptionPane_cmdCancel_actionAdapter
    implements ActionListener
{
  JAslInputOptionPane adaptee;

  JAslInputOptionPane_cmdCancel_actionAdapter(JAslInputOptionPane adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
