/*
 * Writes a small INI file with a comment and two sections, then checks that options are read per
 * section. An option the section lacks gives null, while a section that is missing throws
 * IllegalArgumentException.
 */
package hk.com.calmelia.veltelix.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class IniEditorTest {
  @Test
  public void readsOptionOfSection() throws Exception {
    File ini = File.createTempFile("MAS", ".INI");
    ini.deleteOnExit();
    FileWriter w = new FileWriter(ini);
    // CRLF line ends and blanks around the equals sign, as Windows INI files may have; VERSION = 7
    // must read back as 7 with the blanks trimmed.
    w.write("; settings\r\n[MAS]\r\nVERSION = 7\r\n[PRINTER]\r\nNCR_FLAG=Y\r\n");
    w.close();
    IniEditor users = new IniEditor();
    users.load(ini.getPath());
    assertEquals("7", users.get("MAS", "VERSION"));
    assertEquals("Y", users.get("PRINTER", "NCR_FLAG"));
    assertNull("option the section lacks", users.get("MAS", "NCR_FLAG"));
    try {
      users.get("Checking", "IgnoreDateCheck");
      fail("a missing section throws");
    } catch (IllegalArgumentException expected) {
    }
  }
}
