/*
 * Forwards each OK button click to the dialog's cmdOk_actionPerformed, which checks the input and
 * then records YES_OPTION.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JAslInputOptionPane_cmdOk_actionAdapter
    implements ActionListener
{
  JAslInputOptionPane adaptee;

  JAslInputOptionPane_cmdOk_actionAdapter(JAslInputOptionPane adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdOk_actionPerformed(e);
  }
}
