/*
 * Relays every adjustment value change to ScrollBarE_adjustmentValueChanged on the stored
 * FStaffInfo_IR56E form, passing the AdjustmentEvent through unchanged for it to read.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.AdjustmentEvent;

class FStaffInfo_IR56E_ScrollBarE_adjustmentAdapter implements java.awt.event.AdjustmentListener {
  FStaffInfo_IR56E adaptee;

  FStaffInfo_IR56E_ScrollBarE_adjustmentAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    adaptee.ScrollBarE_adjustmentValueChanged(e);
  }
}
