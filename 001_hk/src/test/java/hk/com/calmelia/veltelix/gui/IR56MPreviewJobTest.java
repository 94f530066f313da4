package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;

/** Tax Return > IR56M > Preview: the IR56M form of the non-staff recipient. */
public class IR56MPreviewJobTest {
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
  public void previewShowsTheMForm() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56M();
      return null;
    });
    FRptIR56M f = Ui.find(FRptIR56M.class);
    Ui.type(f, "txtYearEnded", "2025");
    Ui.type(f, "txtSheetNo", "900001");
    Ui.click(f, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    assertTrue(shown, shown.contains("WONG SIU MING") && shown.contains("50,000"));
  }
}
