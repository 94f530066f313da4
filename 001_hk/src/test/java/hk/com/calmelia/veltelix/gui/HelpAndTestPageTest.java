package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JEditorPane;

import org.junit.Test;

/** Help > About opens the help page; Maintenance > Print Testing Page previews the test page. */
public class HelpAndTestPageTest extends JobFixture {
  @Test
  public void helpShowsTheHelpPage() throws Exception {
    Files.createSymbolicLink(new File(fi.dir, "helpfiles").toPath(), new File("helpfiles").getAbsoluteFile().toPath());
    Ui.onEdt(() -> {
      main.func_mnuHelp_About();
      return null;
    });
    JEditorPane page = Ui.get(Ui.find(FHelpBrowser.class), "browserMain");
    for (int i = 0; i < 50 && !page.getText().contains("Company Maintenance"); i++) {
      Thread.sleep(100); // the page loads on a thread of its own
    }
    assertTrue(page.getText(), page.getText().contains("Company Maintenance"));
  }

  @Test
  public void printTestingPagePreviewsTheTestPage() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuMaintenacne_PrintTest();
      return null;
    });
    String page = Ui.preview(20000);
    assertTrue(String.valueOf(page), page != null && page.contains("Printer Testing Page"));
  }
}
