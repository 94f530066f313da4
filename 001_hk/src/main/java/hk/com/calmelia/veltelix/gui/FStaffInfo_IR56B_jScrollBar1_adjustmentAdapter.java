/*
 * Sends every scroll bar value change, whether it comes from dragging or from code, to
 * FStaffInfo_IR56B.jScrollBar1_adjustmentValueChanged for the frame to handle.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class FStaffInfo_IR56B_jScrollBar1_adjustmentAdapter
    implements AdjustmentListener {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_jScrollBar1_adjustmentAdapter(FStaffInfo_IR56B adaptee) {
    this.adaptee = adaptee;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    adaptee.jScrollBar1_adjustmentValueChanged(e);
  }
}
