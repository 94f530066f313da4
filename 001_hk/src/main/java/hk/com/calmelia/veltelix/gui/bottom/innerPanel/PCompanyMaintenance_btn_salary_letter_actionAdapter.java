/*
 * Forwards each action event from the component it is registered on to
 * PCompanyMaintenance.btn_salary_letter_actionPerformed, which keeps the handling code in the
 * panel class.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PCompanyMaintenance_btn_salary_letter_actionAdapter implements ActionListener
{
   PCompanyMaintenance adaptee;

   PCompanyMaintenance_btn_salary_letter_actionAdapter(PCompanyMaintenance adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.btn_salary_letter_actionPerformed(e);
   }
}
