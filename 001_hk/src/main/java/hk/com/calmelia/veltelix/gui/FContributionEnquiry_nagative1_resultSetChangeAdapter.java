/*
 * Implements ResultSetChangeListener by passing each ResultSetChanged notification, unchanged, to
 * nagative1_ResultSetChanged on the FContributionEnquiry instance given to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;

class FContributionEnquiry_nagative1_resultSetChangeAdapter implements ResultSetChangeListener
{
  FContributionEnquiry adaptee;

  FContributionEnquiry_nagative1_resultSetChangeAdapter(FContributionEnquiry adaptee)
  {
    this.adaptee = adaptee;
  }

  public void ResultSetChanged(ResultSetChangeEvent e)
  {
    adaptee.nagative1_ResultSetChanged(e);
  }
}
