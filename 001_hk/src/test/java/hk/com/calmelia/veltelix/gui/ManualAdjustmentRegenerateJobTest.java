/*
 * Regenerates a payroll batch's bank file from the Manual Adjustment screen and checks its lines.
 * It then checks that closing the report shown afterwards opens the remittance statement, and
 * previews that statement. The generation window's path fields are set directly in place of the
 * file choosers, and the batch is marked generated and dated today beforehand. The stub program
 * turns the bank file into plain text, which is read as lines.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** Manual Adjustment > Regenerate: a generated payroll batch's bank file written again with its lines, then the remittance statement previewed. */
public class ManualAdjustmentRegenerateJobTest extends JobFixture {
  @Test(timeout = 300000)
  public void regenerateWritesTheBatchLines() throws Exception {
    // The MPF batch set up by the contribution-file test supplies the staff member and the payroll
    // entry.
    FTransactionMaintenance_GenerateContributionFileTest.mpfBatch();
    // as a first generation leaves the batch
    Ui.sql("UPDATE [TRANSACTION] SET GEN_DISK_INCLUDED = true, EXECUTION_DATE = Date(), PAYROLL_EXECUTION_DATE = Date()");

    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_ManualAdjustment();
      return null;
    });
    FManualAdjustment ma = Ui.find(FManualAdjustment.class);
    Ui.click(ma, "cmdReGenerate");
    FTransactionMaintenance_GenerateTransactionFile g = Ui.find(FTransactionMaintenance_GenerateTransactionFile.class);
    File out = new File(fi.dir, "out");
    // The bank file and the contribution file both go to a fresh out directory under fi.dir.
    out.mkdir();
    // Four answers are queued before the OK click that runs the generation.
    fi.answer("OK", "OK", "OK", "OK");
    Ui.onEdt(() -> {
      // what the file choosers give
      g.txtTFile.setText(out.getPath());
      g.strTFile = "MASVR06.BEA.ECP";
      g.tChoosePath = true;
      g.generateCont.setSelected(true);
      g.cboPaymentMethod.setSelectedIndex(1);
      g.txtCFile.setText(out.getPath());
      // The contribution file name comes from the window's own method, while the bank file name is
      // set by hand.
      g.strCFile = g.contributionFilenameGeneration();
      g.cChoosePath = true;
      g.okbutton.doClick();
      return null;
    });

    File plain = new File(fi.dir, "payroll.txt");
    // The stub is given the generated file, the plain-text path, a fixed string and 'decrypt'; it
    // must exit with 0 before the text is read.
    Process p = new ProcessBuilder(new File("../stubs/bin/wait01").getAbsolutePath(), new File(out, "MASVR06.BEA.ECP").getPath(),
        plain.getPath(), "01511140123456", "decrypt").inheritIO().start();
    assertEquals(0, p.waitFor());
    // ISO-8859-1 maps every byte to one character, so reading never fails on the file's bytes.
    List<String> records = Files.readAllLines(plain.toPath(), StandardCharsets.ISO_8859_1);
    // Exactly two lines; the second holds the staff member's name and the amount field checked.
    assertEquals(fi.dialogs.toString(), 2, records.size());
    assertTrue(records.get(1), records.get(1).contains("CHAN TAI MAN") && records.get(1).contains("0000200000000"));

    // closing the AT report shown after generation opens the remittance statement
    Ui.click(Ui.find(FRptATReport.class), "cmdExit");
    // The remittance statement is found only after the AT report's exit is clicked.
    FRptRStatement rs = Ui.find(FRptRStatement.class);
    assertNotNull(rs);
    Ui.click(rs, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    assertTrue(shown, shown.contains("CHAN TAI MAN") && shown.contains("1,000.00"));
  }
}
