/*
 * Seeds one company with two payroll batches a year apart, each with one detail. It then opens
 * Purge History, picks the fourth year and the first company, and purges. batches() summarises
 * what is left as batch:details pairs, showing that only the chosen year's batch is gone.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Calendar;

import org.junit.Test;

import hk.com.calmelia.veltelix.system.DBAccess;

/** Purge History: a company's batches of one year go, the other years stay. */
public class FPurgeTest extends JobFixture {
  /**
   * Gives each batch in TRANSACTION by ID with its count of detail rows, as "1:1 2:1"; the left
   * join lists a batch with no details as n:0.
   */
  private static String batches() throws Exception {
    try (Connection c = DBAccess.connect("");
        ResultSet r = c.createStatement().executeQuery("SELECT t.TRAN_BATCH_ID, COUNT(d.ENTRY_NO) FROM [TRANSACTION] t"
            + " LEFT JOIN TRANSACTION_DETAILS d ON d.TRAN_BATCH_ID = t.TRAN_BATCH_ID GROUP BY t.TRAN_BATCH_ID ORDER BY 1")) {
      StringBuilder sb = new StringBuilder();
      while (r.next()) {
        sb.append(r.getInt(1)).append(':').append(r.getInt(2)).append(' ');
      }
      return sb.toString().trim();
    }
  }

  @Test
  public void purgesTheChosenYearOfTheCompany() throws Exception {
    int year = Calendar.getInstance().get(Calendar.YEAR) - 7; // the fourth year the screen offers
    Ui.sql("INSERT INTO COMPANY_INFO (COMPANY_ID, COMPANY_NAME) VALUES (1, 'ACME LTD')",
        "INSERT INTO [TRANSACTION] (company_id, TRAN_BATCH_ID, EXECUTION_DATE, PAYROLL_EXECUTION_DATE) VALUES (1, 1, #" + year + "-03-31#, #" + year + "-03-31#)",
        "INSERT INTO [TRANSACTION] (company_id, TRAN_BATCH_ID, EXECUTION_DATE, PAYROLL_EXECUTION_DATE) VALUES (1, 2, #" + (year + 1) + "-03-31#, #" + (year + 1) + "-03-31#)",
        "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, PAYCODE, TRAN_AMT) VALUES (1, 1, 1, 1000)",
        "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, PAYCODE, TRAN_AMT) VALUES (2, 1, 1, 1000)");
    assertEquals("1:1 2:1", batches());

    Ui.onEdt(() -> {
      main.func_mnuMaintenance_Database_PurgeHistory();
      return null;
    });
    FPurge purge = Ui.find(FPurge.class);
    Ui.choose(purge, "cboYear", 3);
    Ui.choose(purge, "cboCompanyName", 0);
    Ui.click(purge, "cmdPurge");
    // Only batch 2, dated the year after the chosen one, is left, with its one detail.
    assertEquals("2:1", batches());
  }
}
