/*
 * Adapts the ResultSetChangeListener callback so each ResultSetChanged notification reaches
 * FNonStaffInfo's nagative1_ResultSetChanged handler.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;

class FNonStaffInfo_nagative1_resultSetChangeAdapter implements ResultSetChangeListener
{
    FNonStaffInfo adaptee;
    FNonStaffInfo_nagative1_resultSetChangeAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * The capitalised method name comes from the listener interface; the event is handed on
     * unchanged.
     */
    public void ResultSetChanged(ResultSetChangeEvent e)
    {
        adaptee.nagative1_ResultSetChanged(e);
    }
}
