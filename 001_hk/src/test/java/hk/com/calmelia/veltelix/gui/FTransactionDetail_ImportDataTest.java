/*
 * Imports payroll lines from a .csv file into transaction batch 1, using the
 * MTransactionDetail_ImportData loader and the FTransactionDetail_ImportData mapping form. Each
 * test runs on a fresh FreshInstall database, created in freshDatabase and closed in restore. The
 * append test seeds a company and one staff member and creates the batch. It then writes the file,
 * loads it, maps its six columns on the Swing thread and reads transaction_details back over JDBC.
 * The loader's data_vector and title_vector feed the form, so LoadTxt has to succeed before the
 * form is built.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.mas.MTransactionDetail_ImportData;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** The lines of a .csv file chosen for a batch are appended to it, with the columns the user matched; an overwrite that fails keeps them. */
public class FTransactionDetail_ImportDataTest {
  private FreshInstall install;

  @Before
  public void freshDatabase() throws Exception {
    install = new FreshInstall();
    new WorkingEnvironment(); // the bundle, as the program loads it at start
    WorkingEnvironment.desktopPane = new JDesktopPane();
  }

  @After
  public void restore() {
    install.close();
  }

  @Test
  public void aCsvFileIsAppendedToTheBatch() throws Exception {
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      s.executeUpdate("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, PAYROLL_USED, MPF_USED,"
          + " TAXRTN_USED, TRANSAC_CODE, CURRENCY_CODE) VALUES (1, 'ACME LTD', 'ACME LTD', '015-111-40-12345-6', true, false, false, 'PAYROLL', 'HKD')");
      s.executeUpdate("INSERT INTO staff_info (company_id, staff_hkid, [NAME], SURNAME, OTHERNAME, PAYROLL_AC_NAME, PAYROLL_AC_NO)"
          + " VALUES (1, 'A1234563', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'CHAN TAI MAN', '015111407777771')");
      // Committed explicitly because these rows are read later through the separate connections
      // used by addRecord and the form.
      c.commit();
    }
    // Creates batch 1 for company 1, which every later insert and query targets; if it does not
    // return true, the test stops here.
    assertTrue(new MTransactionMaintenance().addRecord(1, 1, null, 0, 0, ""));
    File csv = new File(install.dir, "pay.csv");
    // A header line plus one data row, with CRLF line ends, written as ISO-8859-1 bytes; the six
    // columns line up with combo indices 0 to 5 chosen below.
    Files.write(csv.toPath(), ("HKID,Ref,Description,A/C Name,A/C No,Amount\r\n"
        + "A1234563,(a),Salary,CHAN TAI MAN,015111407777771,9500.50\r\n").getBytes("ISO-8859-1"));

    // what Import Data does with the file chosen; the description follows the reference tag
    MTransactionDetail_ImportData data = new MTransactionDetail_ImportData(csv.getParent(), csv.getName());
    // Must return true, because data_vector and title_vector, which the form is built from, are
    // filled by this call.
    assertTrue(data.LoadTxt());
    install.answer("OK");
    // invokeAndWait returns only after the Append click has been handled, so the query that
    // follows sees its result.
    SwingUtilities.invokeAndWait(() -> {
      FTransactionDetail_ImportData f = new FTransactionDetail_ImportData(data.data_vector, data.title_vector, 1, 1, true, null);
      // Each combo takes the index of its CSV column: HKID 0, Ref 1, Description 2, A/C Name 3,
      // A/C No 4, Amount 5.
      f.cboStName.setSelectedIndex(0);
      f.cboTraRef.setSelectedIndex(1);
      f.cboTranDescription.setSelectedIndex(2);
      f.cboAccountName.setSelectedIndex(3);
      f.cboAccountNo.setSelectedIndex(4);
      f.cboAmount.setSelectedIndex(5);
      f.cboAppend.doClick();
    });
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement();
        ResultSet rs = s.executeQuery("select staff_hkid, paycode, tran_ref_desc, dist_bank_ac_no, tran_amt from transaction_details where tran_batch_id = 1")) {
      // The shown dialogs become the failure message, so a rejected import reports why no row was
      // written.
      assertTrue(install.dialogs.toString(), rs.next());
      assertEquals("A1234563", rs.getString(1));
      // Paycode 1 is expected for the row tagged (a), and the stored description joins Ref and
      // Description with one space into (a) Salary.
      assertEquals(1, rs.getInt(2));
      assertEquals("(a) Salary", rs.getString(3));
      assertEquals("015111407777771", rs.getString(4));
      assertEquals(9500.50, rs.getDouble(5), 0.001);
    }

    // Overwrite with a file whose amount is no number: the import fails and the batch keeps its line
    Files.write(csv.toPath(), ("HKID,Ref,Description,A/C Name,A/C No,Amount\r\n"
        + "A1234563,(a),Salary,CHAN TAI MAN,015111407777771,ninety\r\n").getBytes("ISO-8859-1"));
    // A fresh loader reads the rewritten file; LoadTxt still succeeds, since the bad amount is
    // only rejected when the rows are written.
    MTransactionDetail_ImportData bad = new MTransactionDetail_ImportData(csv.getParent(), csv.getName());
    assertTrue(bad.LoadTxt());
    install.answer("OK", "OK");
    SwingUtilities.invokeAndWait(() -> {
      FTransactionDetail_ImportData f = new FTransactionDetail_ImportData(bad.data_vector, bad.title_vector, 1, 1, true, null);
      f.cboStName.setSelectedIndex(0);
      f.cboTraRef.setSelectedIndex(1);
      f.cboTranDescription.setSelectedIndex(2);
      f.cboAccountName.setSelectedIndex(3);
      f.cboAccountNo.setSelectedIndex(4);
      f.cboAmount.setSelectedIndex(5);
      f.cboOverwrite.doClick();
    });
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement();
        ResultSet rs = s.executeQuery("select tran_amt from transaction_details where tran_batch_id = 1")) {
      assertTrue(install.dialogs.toString(), rs.next());
      assertEquals(9500.50, rs.getDouble(1), 0.001);
      // No second row shows that the failed overwrite neither removed the earlier line nor added
      // one from the bad file.
      assertFalse(rs.next());
    }
  }

  @Test
  public void aFileThatCannotBeReadIsNotImported() throws Exception {
    install.answer("OK");
    // A name that does not exist in the install directory makes LoadTxt return false and show the
    // message checked on the next line.
    assertFalse(new MTransactionDetail_ImportData(install.dir.getPath(), "missing.csv").LoadTxt());
    assertTrue(install.dialogs.toString(), install.dialogs.toString().contains("The file cannot be imported."));
  }
}
