/*
 * Forwards action events from jbtn_calculate_rule, where jbInit registers it, to
 * PMPF.jbtn_calculate_rule_actionPerformed.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PMPF_jbtn_calculate_rule_actionAdapter implements ActionListener
{
   PMPF adaptee;

   PMPF_jbtn_calculate_rule_actionAdapter(PMPF adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.jbtn_calculate_rule_actionPerformed(e);
   }
}
