/*
 * Generates the MPF batch through FTransactionMaintenance_GenerateContributionFileTest.generate,
 * then searches FContributionEnquiry for all staff. The search runs from January 1 of this year to
 * December 31 of next year. The generated month's period must read 01-mm-yyyy, and exactly one
 * result row must be listed.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** MPF > Contribution Enquiry, all staff by period, of the month a generated batch's contribution covers. */
public class GeneratedContributionEnquiryJobTest {
  private FreshInstall install;

  @After
  public void restore() {
    install.close();
  }

  @Test(timeout = 180000)
  public void theGeneratedMonthListsItsContribution() throws Exception {
    install = new FreshInstall();
    WorkingEnvironment.desktopPane = new JDesktopPane();
    WorkingEnvironment.strLoginName = "ADMIN";
    FTransactionMaintenance_GenerateContributionFileTest.generate(install);

    Calendar c = Calendar.getInstance();
    FContributionEnquiry enq = Ui.onEdt(FContributionEnquiry::getInstance);
    Ui.date(enq, "calendarFrom", String.format("%tY-01-01", c));
    // The range extends past the current year's end, so the current month lies inside it even in
    // December.
    Ui.date(enq, "calendarTo", (c.get(Calendar.YEAR) + 1) + "-12-31");
    Ui.choose(enq, "cboStaffName", "--ALL--");
    Ui.click(enq, "cmdSearch");
    assertEquals(install.dialogs.toString(), String.format("01-%1$tm-%1$tY", c), ((JTextField) Ui.get(enq, "txtContributionPeriodFrom")).getText());
    assertEquals(1, ((JTable) Ui.get(enq, "tblSearchResult")).getRowCount());
  }
}
