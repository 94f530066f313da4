package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;

/** Tax Return > IR56F > Preview: the cessation form of the staff member who left. */
public class IR56FPreviewJobTest {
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
  public void previewShowsTheFForm() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56F();
      return null;
    });
    FRptIR56F f = Ui.find(FRptIR56F.class);
    Ui.type(f, "txtYearEnded", "2025");
    Ui.onEdt(() -> {
      f.refreshcboStaff(1);
      return null;
    });
    Ui.click(f, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    assertTrue(shown, shown.contains("CHAN TAI MAN") && shown.contains("Date of Cessation|31/01/2025") && shown.contains("Future Address|2 KING'S ROAD"));
  }
}
