/*
 * Forwards each calendar value-changed event from a date field to
 * FRptSalaryLetter.txtDateFrom_CalendarValueChanged on the frame that was given to the
 * constructor.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarValueChanged;
import hk.com.calmelia.veltelix.gui.component.CalendarValueChangedListener;

class FRptSalaryLetter_txtDateFrom_calendarValueChangedAdapter implements CalendarValueChangedListener
{
	FRptSalaryLetter adaptee;

	FRptSalaryLetter_txtDateFrom_calendarValueChangedAdapter(FRptSalaryLetter adaptee)
	{
		this.adaptee = adaptee;
	}

	public void CalendarValueChanged(CalendarValueChanged e)
	{
		adaptee.txtDateFrom_CalendarValueChanged(e);
	}
}
