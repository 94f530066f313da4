/*
 * Walks reports/jasper_report, relative to the working directory, for .jrxml files and compiles
 * each one with JasperReports. Every failure is collected, so one run lists all broken templates
 * instead of stopping at the first.
 */
package hk.com.calmelia.veltelix.util;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.junit.Test;

/** Every shipped template compiles the way Jasper_Report_Generater compiles it at run time. */
public class ReportTemplatesTest {
  @Test
  public void everyTemplateCompiles() throws Exception {
    List<File> templates = new ArrayList<File>();
    collect(new File("reports/jasper_report"), templates);
    // Guards against a wrong working directory, where the walk would find nothing and the test
    // would pass without checking anything.
    assertFalse("no templates under reports/jasper_report", templates.isEmpty());
    StringBuilder failures = new StringBuilder();
    for (File f : templates) {
      try {
        JasperCompileManager.compileReport(JRXmlLoader.load(f));
      } catch (Exception e) {
        failures.append(f.getPath()).append(": ").append(e.getMessage()).append('\n');
      }
    }
    // Comparing against the empty string makes the failure message show every failing path with
    // its error.
    assertEquals("", failures.toString());
  }

  private static void collect(File dir, List<File> out) {
    File[] files = dir.listFiles();
    // listFiles gives null when dir is missing or is not a directory, so such a folder simply adds
    // nothing.
    if (files == null) {
      return;
    }
    for (File f : files) {
      if (f.isDirectory()) {
        collect(f, out);
      } else if (f.getName().endsWith(".jrxml")) {
        out.add(f);
      }
    }
  }
}
