/*
 * Forwards each action event from the previous-record button to
 * Nagative.CMD_PREVIOUS_actionPerformed, so that package-private handler can act as a listener.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Nagtive_CMD_PREVIOUS_actionAdapter implements ActionListener {
   Nagative adaptee;

   Nagtive_CMD_PREVIOUS_actionAdapter(Nagative adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.CMD_PREVIOUS_actionPerformed(e);
   }
}
