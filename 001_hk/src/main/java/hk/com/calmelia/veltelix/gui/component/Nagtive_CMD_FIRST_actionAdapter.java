/*
 * Forwards each action event from the first-record button to Nagative.CMD_FIRST_actionPerformed,
 * so that package-private handler can act as a listener.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Nagtive_CMD_FIRST_actionAdapter implements ActionListener {
   Nagative adaptee;

   Nagtive_CMD_FIRST_actionAdapter(Nagative adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.CMD_FIRST_actionPerformed(e);
   }
}
