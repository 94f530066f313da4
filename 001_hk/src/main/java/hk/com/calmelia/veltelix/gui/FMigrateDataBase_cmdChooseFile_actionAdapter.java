/*
 * Forwards every action event it receives to cmdChooseFile_actionPerformed on the FMigrateDataBase
 * instance supplied at construction, which does all the handling.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FMigrateDataBase_cmdChooseFile_actionAdapter implements java.awt.event.ActionListener {
  FMigrateDataBase adaptee;

  FMigrateDataBase_cmdChooseFile_actionAdapter(FMigrateDataBase adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdChooseFile_actionPerformed(e);
  }
}
