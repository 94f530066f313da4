/*
 * Drives Company Maintenance through one company's life: adding it from the master list, reopening
 * it by double-click, changing it, finding it, previewing its checklist and deleting it with a
 * staff row attached. Each save and delete is checked in the database through one(), and presses
 * queued by fi.answer answer the dialogs those steps show.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.system.DBAccess;

/** Company Maintenance: the master list, the company screen (add, open, modify, find, delete) and the company checklist. */
public class CompanyJobsTest extends JobFixture {
  /**
   * Gives cboMPFSchemeNo the MT00001 entry chosen later.
   */
  @Before
  public void setUp() throws Exception {
    // What Import MPF Scheme leaves behind: one scheme.
    Ui.sql("INSERT INTO SCHEME (SCHEME_NO, SVC_CODE, HOLDER, NATURE, ER_CODE) VALUES ('MT00001', '001', 'X', 'M', 'ER1')");
  }

  /**
   * The first column of the first row, or null when the query returns no row.
   */
  private static String one(String sql) throws Exception {
    try (Connection c = DBAccess.connect(""); ResultSet r = c.createStatement().executeQuery(sql)) {
      return r.next() ? r.getString(1) : null;
    }
  }

  @Test
  public void addOpenModifyFindPrintAndDeleteACompany() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuCompanyMaintenance_CompanyMaintenance();
      return null;
    });
    FCompanyMasterList list = Ui.find(FCompanyMasterList.class);
    Ui.click(list, "add_jbutton");
    FCompanyInfo info = Ui.find(FCompanyInfo.class);
    Ui.type(info, "txtCompanyName", "ACME TRADING LTD");
    Ui.type(info, "txtAccountNumber", "01551440123454");
    Ui.type(info, "txtAccountName", "ACME TRADING");
    Ui.type(info, "txtContactPerson", "PETER CHAN");
    Ui.type(info, "txtTelNumber", "21234567");
    Ui.click(info, "chkMPF");
    Ui.choose(info, "cboMPFSchemeNo", "MT00001");
    Ui.click(info, "chkTaxReturn");
    Ui.type(info, "txtIRFileNo", "6A1-23456789");
    Ui.type(info, "txtSection", "6A1");
    Ui.type(info, "txtERN", "23456789");
    Ui.type(info, "txtYearEnd", "2026");
    Ui.date(info, "txtSubmissionDate", "2026-05-02");
    Ui.type(info, "txtNameOfSignature", "PETER CHAN");
    Ui.type(info, "txtTitleOfSignature", "DIRECTOR");
    // Queued before the save, so the dialog the save shows is answered with OK rather than closed.
    fi.answer("OK");
    Ui.click(info, "cmdSave");
    // The company is the first in the fresh file, so its id is expected to be 1.
    assertEquals(fi.dialogs.toString(), "ACME TRADING LTD", one("select company_name from company_info where company_id = 1"));
    assertEquals("MT00001", one("select mpf_scheme_no from company_info where company_id = 1"));

    // Browse and search the list, then open the company by double-click.
    Ui.type(list, "search_jtextfield", "ACME");
    Ui.click(list, "search_jbutton");
    JTable table = Ui.get(list, "company_table");
    assertEquals(1, table.getRowCount());
    Ui.onEdt(() -> {
      table.setRowSelectionInterval(0, 0);
      java.awt.Rectangle r = table.getCellRect(0, 1, true);
      // The row is selected first; then a click count of 2, landing just inside cell (0, 1), acts
      // as a double-click.
      table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false));
      return null;
    });
    info = Ui.find(FCompanyInfo.class);
    assertEquals("ACME TRADING LTD", ((javax.swing.JTextField) Ui.get(info, "txtCompanyName")).getText());

    Ui.click(info, "cmdModify");
    Ui.type(info, "txtContactPerson", "MARY WONG");
    fi.answer("OK");
    Ui.click(info, "cmdSave");
    assertEquals(fi.dialogs.toString(), "MARY WONG", one("select contact_person from company_info where company_id = 1"));

    // An effectively final copy, because info was reassigned and the lambda cannot capture it.
    FCompanyInfo shown = info;
    FCompanyFind find = Ui.onEdt(() -> new FCompanyFind(main, shown, "Find", false));
    Ui.type(find, "txtCompanyName", "ACME");
    Ui.click(find, "cmdFindNext");
    assertEquals("1", ((javax.swing.JTextField) Ui.get(info, "txtCompanyID")).getText());

    Ui.click(info, "cmdPrintCompanyChecklist");
    FRptCompanyCheckList checklist = Ui.find(FRptCompanyCheckList.class);
    assertNotNull(checklist);
    Ui.click(checklist, "cmdPreview");
    String report = Ui.preview(60000);
    // String.valueOf keeps the failure message readable when the preview gave null.
    assertTrue(String.valueOf(report), report != null && report.contains("ACME TRADING LTD"));

    Ui.sql("INSERT INTO STAFF_INFO (company_id, staff_hkid, surname) VALUES (1, 'A1234563', 'CHAN')");
    // Two OKs for the two dialogs the delete shows. Both tables must end empty, so the staff row
    // goes with its company.
    fi.answer("OK", "OK");
    Ui.click(info, "cmdDelete");
    assertEquals(fi.dialogs.toString(), "0", one("select count(*) from company_info"));
    assertEquals("0", one("select count(*) from staff_info"));
  }
}
