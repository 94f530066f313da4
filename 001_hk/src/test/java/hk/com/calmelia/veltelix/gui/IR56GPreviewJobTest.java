package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;

/** Tax Return > IR56G > Preview: the departure form of the staff member leaving Hong Kong. */
public class IR56GPreviewJobTest {
  private FreshInstall fi;
  private FMain main;

  @Before
  public void setUp() throws Exception {
    fi = new FreshInstall();
    main = Ui.start(fi);
    IR56EPreviewJobTest.taxData();
  }

  @After
  public void tearDown() {
    fi.close();
  }

  @Test
  public void previewShowsTheGForm() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56G();
      return null;
    });
    FRptIR56G f = Ui.find(FRptIR56G.class);
    Ui.type(f, "txtYearEnded", "2025");
    Ui.choose(f, "cboStaff", 0);
    Ui.click(f, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    assertTrue(shown, shown.contains("Emigrate To|CANADA") && shown.contains("Date of Departure|31/01/2025"));
    assertEquals(shown, 1, shown.split("CHAN TAI MAN").length - 1);
  }
}
