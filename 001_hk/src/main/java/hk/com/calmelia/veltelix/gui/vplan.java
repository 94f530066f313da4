/*
 * Holds a plan number, show text and date; toString returns only PlanNo.
 */
package hk.com.calmelia.veltelix.gui;

import java.sql.Date;

class vplan
{
    String PlanNo;
    String show;
    Date executedate;

    public String toString()
    {
	return PlanNo;
    }
}
