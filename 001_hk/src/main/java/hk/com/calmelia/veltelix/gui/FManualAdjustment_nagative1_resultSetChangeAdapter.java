/*
 * Implements ResultSetChangeListener by passing each ResultSetChanged event straight to
 * nagative1_ResultSetChanged on the FManualAdjustment instance supplied at construction, which
 * does the handling.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;

class FManualAdjustment_nagative1_resultSetChangeAdapter implements hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener {
  FManualAdjustment adaptee;

  FManualAdjustment_nagative1_resultSetChangeAdapter(FManualAdjustment adaptee) {
    this.adaptee = adaptee;
  }

  public void ResultSetChanged(ResultSetChangeEvent e) {
    adaptee.nagative1_ResultSetChanged(e);
  }
}
