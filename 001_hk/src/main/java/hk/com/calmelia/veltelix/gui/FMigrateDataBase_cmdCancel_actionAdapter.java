/*
 * Forwards every action event it receives to cmdCancel_actionPerformed on the FMigrateDataBase
 * instance supplied at construction, which does all the handling.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FMigrateDataBase_cmdCancel_actionAdapter implements java.awt.event.ActionListener {
  FMigrateDataBase adaptee;

  FMigrateDataBase_cmdCancel_actionAdapter(FMigrateDataBase adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
