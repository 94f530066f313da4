/*
 * Forwards each OK button click to the message dialog's cmdOk_actionPerformed, which records
 * YES_OPTION and closes it.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JAslMessagePane_cmdOk_actionAdapter
    implements ActionListener
{
  JAslMessagePane adaptee;

  JAslMessagePane_cmdOk_actionAdapter(JAslMessagePane adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cmdOk_actionPerformed(e);
  }
}
