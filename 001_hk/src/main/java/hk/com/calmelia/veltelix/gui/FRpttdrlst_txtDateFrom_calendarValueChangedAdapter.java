/*
 * Implements CalendarValueChangedListener so that each value change of the from-date calendar
 * reaches txtDateFrom_CalendarValueChanged on the FRpttdrlst form given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarValueChanged;
import hk.com.calmelia.veltelix.gui.component.CalendarValueChangedListener;

class FRpttdrlst_txtDateFrom_calendarValueChangedAdapter implements CalendarValueChangedListener
{
    FRpttdrlst adaptee;
    FRpttdrlst_txtDateFrom_calendarValueChangedAdapter(FRpttdrlst adaptee)
    {
        this.adaptee = adaptee;
    }

    public void CalendarValueChanged(CalendarValueChanged e)
    {
        adaptee.txtDateFrom_CalendarValueChanged(e);
    }

}
