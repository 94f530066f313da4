/*
 * Moves staff data between companies. setUp makes companies 1 and 2 and one staff member in
 * company 1. The first test exports company 1 to Excel and imports that file into company 2 twice;
 * the second imports a CSV holding a bad row. Both imports go through importInto2, which plants a
 * preselected file chooser in the import form, selects the file, then presses OK with the given
 * dialog answers.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.FreshInstall;

/** Staff Maintenance: export a company's staff to Excel, import the file into another company (insert summary), then again (confirmation) */
public class StaffImportExportJobsTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    for (int id = 1; id <= 2; id++) {
      // The loop id goes into both the key and the name, giving COMPANY 1 and COMPANY 2, the name
      // importInto2 passes for company 2.
      Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
          + " PAYROLL_USED, MPF_USED, TAXRTN_USED) VALUES (" + id + ", 'COMPANY " + id + "', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, false)");
    }
    // Dates use #yyyy-mm-dd# literals, as in every insert in these tests; AREA_CODE is stored as
    // the text Hong Kong.
    Ui.sql("INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_hkid_type, name, surname, othername, staff_id, payroll_ac_no, payroll_ac_name, DOB, DOE,"
        + " MAS_FUNC_USED, MPF_FUNC_USED, TAXRTN_FUNC_USED, SEX, TITLE, MARITAL, ADDR_FLAT, ADDR_STREET, AREA_CODE) VALUES (1, 'A123456(3)', 'HKID', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'S001',"
        + " '01551440123454', 'CHAN TAI MAN', #1980-01-15#, #2020-03-01#, true, false, false, 'Male', 'Mr.', 'Single', '12', 'HAPPY BUILDING', 'Hong Kong')");
  }

  @Test
  public void exportToExcelThenImportIntoAnotherCompany() throws Exception {
    File xls = new File(fi.dir, "staff.xls");
    FExportStaffDetail export = Ui.onEdt(() -> FExportStaffDetail.getInstance(1, "", "", ""));
    Ui.type(export, "txtDFile", xls.getPath());
    fi.answer("OK");
    Ui.click(export, "cmdOK");
    // A non-empty file is the export's only direct check; the content is checked by importing it.
    assertTrue(fi.dialogs.toString(), xls.length() > 0);

    FImportStaffDetail in = importInto2(fi, xls, "OK", "OK", "OK");
    assertNotNull(fi.dialogs.toString(), Ui.find(FImportStaffDetailConfirmImportInsertSummary.class));
    assertEquals(fi.dialogs.toString(), "CHAN", StaffJobsTest.one("select surname from staff_info where company_id = 2 and staff_hkid = 'A123456(3)'"));
    // The area stored as Hong Kong in company 1 comes back as H after passing through the file.
    assertEquals("H", StaffJobsTest.one("select area_code from staff_info where company_id = 2"));

    // The same file again: the HKID is there already, so the confirmation screen asks.
    fi.answer("OK", "OK", "OK");
    // The same form is reused, so the file chosen before is imported again.
    Ui.click(in, "cmdOK");
    assertNotNull(fi.dialogs.toString(), Ui.find(FImportStaffDetailConfirmImport.class));
  }

  @Test
  public void aCsvRowWithADigitInTheSurnameIsListedAndNothingIsImported() throws Exception {
    // The row's surname WONG2 carries the digit that the error list is expected to name.
    importInto2(fi, csv(fi, "WONG2,SIU MING,WONG SIU MING,01551440123454,,C123456(9),HKID,,Male,Mr.,15/01/1980,,,,,,,,,01/03/2020,S002,,N,Y,N,,,,,,,,\n"), "OK", "OK");
    FImportStaffDetailErrorMsg errors = Ui.find(FImportStaffDetailErrorMsg.class);
    assertNotNull(fi.dialogs.toString(), errors);
    String listed = ((javax.swing.JTextArea) Ui.get(errors, "taErrorMsg")).getText();
    assertTrue(listed, listed.contains("surname cannot contain digits"));
    // Nothing reaches company 2 once the row is listed as an error.
    assertEquals("0", StaffJobsTest.one("select count(*) from staff_info where company_id = 2"));
  }

  /** A staff CSV of these rows under the import's header row. */
  static File csv(FreshInstall fi, String rows) throws Exception {
    // Always written as staff.csv in the install directory, replacing any earlier file; rows are
    // appended as given under the 33-column header, so each needs its own trailing newline.
    File csv = new File(fi.dir, "staff.csv");
    java.nio.file.Files.write(csv.toPath(), ("Surname,Other_Name,Staff_ac_Name,Staff_ac_number,C_name,HKid_number,id_type,Issue_Country,Sex,Title,DOB,"
        + "R_flat,R_floor,R_block,R_building,R_street,R_district,R_area_code,M_status,DOE,Staff_No,DjMP,MPF,PAYROLL,TAX,Phone_M,Phone_H,"
        + "MPF_Scheme,MPlan_Number,VPlan_Number,2VPlan_Number,3VPlan_Number,4VPlan_Number\n" + rows).getBytes("UTF-8"));
    return csv;
  }

  /** Import Staff Record into company 2: the user picks the file in the chooser, presses Open, then OK (the dialogs answered so). */
  static FImportStaffDetail importInto2(FreshInstall fi, File file, String... answers) throws Exception {
    FImportStaffDetail in = Ui.onEdt(() -> FImportStaffDetail.getInstance(2, "2", "COMPANY 2"));
    JAslFileChooser chooser = new JAslFileChooser();
    chooser.setSelectedFile(file);
    // getDeclaredField looks only at FImportStaffDetail itself, so fc must be declared there; the
    // planted chooser, with the file already selected, replaces the form's own.
    Field fc = FImportStaffDetail.class.getDeclaredField("fc");
    fc.setAccessible(true);
    fc.set(in, chooser);
    fi.answer("Open");
    Ui.click(in, "cmdSelectFile");
    // The form copies the chosen path into txtFile, which shows the pick went through before OK is
    // pressed.
    assertEquals(file.getPath(), ((javax.swing.JTextField) Ui.get(in, "txtFile")).getText());
    fi.answer(answers);
    Ui.click(in, "cmdOK");
    return in;
  }
}
