/*
 * Gives the GUI tests a started program and actions like a user's hands on it. start prepares the
 * install directory and builds FMain on the event thread. The other actions reach private fields
 * through get and change them inside onEdt, which blocks the test until the event thread has run
 * the change and any dialog it opened has closed. find and preview read the showing windows;
 * preview pulls the printed texts out of a JasperReports viewer.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

/** Test support for the company and staff screens: the program started as after logging in as ADMIN, and a user's hands. */
final class Ui {
  private Ui() {
  }

  /** Starts the program on the fresh data file as VELTELIX.main and FLogin do, logged in as ADMIN. */
  static FMain start(FreshInstall fi) throws Exception {
    // The files come from the current working directory, and Files.copy fails if a target already
    // exists, so start runs once per install directory.
    for (String f : new String[] {"MAS.INI", "mpf_scheme.ini"}) {
      Files.copy(new File(f).toPath(), new File(fi.dir, f).toPath());
    }
    // The reports directory is linked rather than copied; creating the link fails where symbolic
    // links are not supported or the link already exists.
    Files.createSymbolicLink(new File(fi.dir, "reports").toPath(), new File("reports").getAbsoluteFile().toPath());
    return onEdt(() -> {
      new WorkingEnvironment();
      WorkingEnvironment.masFileVersion = WorkingEnvironment.getMasFileVersion();
      hk.com.calmelia.veltelix.mas.MImportScheme.load_mpf_scheme();
      WorkingEnvironment.initSystemTable();
      WorkingEnvironment.strLoginName = "ADMIN";
      return new FMain();
    });
  }

  /** Company/Staff Maintenance: the staff member opened from the list by a double click. */
  static FStaffInfo openStaff(FMain main) throws Exception {
    onEdt(() -> {
      main.func_mnuCompanyMaintenance_StaffMaintenance();
      return null;
    });
    FStaffMasterList list = find(FStaffMasterList.class);
    // The company is always index 0 and the search always CHAN, so callers need such a staff
    // member in that company.
    choose(list, "company_jcombobox", 0);
    type(list, "search_jtextfield", "CHAN");
    click(list, "search_jbutton");
    JTable table = get(list, "staff_table");
    onEdt(() -> {
      table.setRowSelectionInterval(0, 0);
      java.awt.Rectangle r = table.getCellRect(0, 1, true);
      table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false));
      return null;
    });
    // This returns the first showing FStaffInfo, which is an older screen if one was already open.
    return find(FStaffInfo.class);
  }

  static void sql(String... statements) throws Exception {
    // All statements share one connection and statement and run in order; the first one that
    // throws stops the rest.
    try (Connection c = DBAccess.connect(""); Statement st = c.createStatement()) {
      for (String s : statements) {
        st.executeUpdate(s);
      }
    }
  }

  /**
   * invokeAndWait throws an Error when called on the event thread itself, so onEdt must be called
   * only from test threads.
   */
  static <T> T onEdt(Callable<T> c) throws Exception {
    Object[] r = new Object[1];
    Exception[] ex = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        r[0] = c.call();
      } catch (Exception e) {
        ex[0] = e;
      }
    });
    if (ex[0] != null) {
      throw ex[0];
    }
    @SuppressWarnings("unchecked")
    T t = (T) r[0];
    return t;
  }

  @SuppressWarnings("unchecked")
  static <T> T get(Object o, String name) throws Exception {
    // The walk goes from the runtime class up through its superclasses, so a private field of a
    // parent form is found; when names repeat, the most derived declaration wins.
    for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
      try {
        Field f = k.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
      } catch (NoSuchFieldException e) {
        // look in the superclass
      }
    }
    throw new NoSuchFieldException(name);
  }

  static void click(Object o, String button) throws Exception {
    AbstractButton b = get(o, button);
    onEdt(() -> {
      // doClick runs the button's action listeners on the event thread, so click returns only
      // after they, and any modal dialog they open, finish.
      b.doClick();
      return null;
    });
  }

  static void type(Object o, String field, String text) throws Exception {
    JTextComponent t = get(o, field);
    onEdt(() -> {
      // setText fires document events but no key events, so key listeners on the field do not run.
      t.setText(text);
      return null;
    });
  }

  static void choose(Object o, String combo, Object item) throws Exception {
    javax.swing.JComboBox<?> c = get(o, combo);
    onEdt(() -> {
      // An Integer picks by index, such as 0 for the first item, and an index outside the list
      // throws; any other value is matched as an item.
      if (item instanceof Integer) {
        c.setSelectedIndex((Integer) item);
      } else {
        c.setSelectedItem(item);
      }
      return null;
    });
  }

  static void date(Object o, String calendar, String yyyyMMdd) throws Exception {
    hk.com.calmelia.veltelix.gui.component.CalendarComboBox c = get(o, calendar);
    // The date is parsed on the test thread in the default time zone, so a malformed date throws
    // before the calendar is touched.
    java.util.Date d = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd);
    onEdt(() -> {
      c.setDate(d);
      return null;
    });
  }

  /** The showing component of this class, in any window. */
  static <T> T find(Class<T> type) throws Exception {
    return onEdt(() -> {
      // Window.getWindows includes hidden windows; the showing check in the helper skips them.
      for (Window w : Window.getWindows()) {
        T t = find(w, type);
        if (t != null) {
          return t;
        }
      }
      return null;
    });
  }

  private static <T> T find(Component c, Class<T> type) {
    // A component matches only while it and all its parents are showing, and the first match in a
    // depth-first walk is returned.
    if (type.isInstance(c) && c.isShowing()) {
      return type.cast(c);
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        T t = find(k, type);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  /** The texts of the report the last "Preview" window shows (closed afterwards), or null when none opened. */
  static String preview(long waitMillis) throws Exception {
    long end = System.currentTimeMillis() + waitMillis;
    // The loop polls every 200 ms until waitMillis has passed, then gives null.
    while (System.currentTimeMillis() < end) {
      for (Frame f : Frame.getFrames()) {
        if (f instanceof JFrame && "Preview".equals(f.getTitle()) && f.isShowing()) {
          JRViewer v = find(f, JRViewer.class);
          // JRViewer holds its controller in the private field viewerContext, which is read by
          // reflection to reach the JasperPrint it displays.
          Field c = JRViewer.class.getDeclaredField("viewerContext");
          c.setAccessible(true);
          JasperPrint p = ((JRViewerController) c.get(v)).getJasperPrint();
          StringBuilder sb = new StringBuilder();
          for (JRPrintPage page : p.getPages()) {
            texts(page.getElements(), sb);
          }
          // The frame is disposed after its texts are read, so a later preview call does not find
          // it again.
          onEdt(() -> {
            f.dispose();
            return null;
          });
          return sb.toString();
        }
      }
      Thread.sleep(200);
    }
    return null;
  }

  private static void texts(java.util.List<JRPrintElement> elements, StringBuilder sb) {
    for (JRPrintElement e : elements) {
      if (e instanceof JRPrintText) {
        // Each text is followed by |, so texts A and B give A|B|; frames are searched for texts
        // inside them, and other elements add nothing.
        sb.append(((JRPrintText) e).getFullText()).append('|');
      } else if (e instanceof JRPrintFrame) {
        texts(((JRPrintFrame) e).getElements(), sb);
      }
    }
  }
}
