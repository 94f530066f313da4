/*
 * Relays value changes from the From calendar of a termination report frame to
 * calendarFrom_CalendarValueChanged. jbInit registers it, and the frame it holds is fixed at
 * construction.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarValueChanged;
import hk.com.calmelia.veltelix.gui.component.CalendarValueChangedListener;

class FRptTerminationReport_calendarFrom_calendarValueChangedAdapter implements CalendarValueChangedListener {
	FRptTerminationReport adaptee;

	FRptTerminationReport_calendarFrom_calendarValueChangedAdapter(FRptTerminationReport adaptee) {
		this.adaptee = adaptee;
	}
	public void CalendarValueChanged(CalendarValueChanged e) {
		adaptee.calendarFrom_CalendarValueChanged(e);
	}
} //end class FRptTerminationReport_calendarFrom_calendarValueChangedAdapter
