/*
 * Forwards every action event it receives to cmdOK_actionPerformed on the FMigrateDataBase
 * instance supplied at construction, which does all handling.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FMigrateDataBase_cmdOK_actionAdapter implements java.awt.event.ActionListener {
  FMigrateDataBase adaptee;

  FMigrateDataBase_cmdOK_actionAdapter(FMigrateDataBase adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdOK_actionPerformed(e);
  }
}
