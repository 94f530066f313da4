/*
 * Sends both focus directions for one field to the frame: gaining focus calls
 * txtQ1EEPaidToLandLord_focusGained and losing it calls txtQ1EEPaidToLandLord_focusLost on
 * FStaffInfo_IR56B.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FStaffInfo_IR56B_txtQ1EEPaidToLandLord_focusAdapter
    extends FocusAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_txtQ1EEPaidToLandLord_focusAdapter(FStaffInfo_IR56B adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txtQ1EEPaidToLandLord_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.txtQ1EEPaidToLandLord_focusLost(e);
  }
}
