package hk.com.calmelia.veltelix.system;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import installer.CreateDatabase;

/** Start-up's version check and the login job, on a data file made fresh from the schema. */
public class mLoginTest {
  private String userDir;
  private Thread closer;

  @Before
  public void freshDatabase() throws Exception {
    userDir = System.getProperty("user.dir");
    File dir = Files.createTempDirectory("veltelix").toFile();
    CreateDatabase.create(new File(userDir, "veltelix2000.sql"), new File(dir, "veltelix2000.mdb"));
    Files.copy(new File(userDir, "veltelix2000.sql").toPath(), new File(dir, "veltelix2000.sql").toPath());
    System.setProperty("user.dir", dir.getPath());
    // the login job tells the user in modal message boxes: close each one as it shows
    closer = new Thread(() -> {
      while (!Thread.currentThread().isInterrupted()) {
        for (Window w : Window.getWindows()) {
          if (w instanceof JDialog && w.isShowing()) {
            w.getToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
          }
        }
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    closer.setDaemon(true);
    closer.start();
  }

  @After
  public void restore() {
    closer.interrupt();
    System.setProperty("user.dir", userDir);
  }

  @Test
  public void startUpFindsTheDatabaseVersionItExpects() {
    assertEquals(2, new mLogin().checkDBVersion());
  }

  @Test
  public void rightPasswordLogsInAndThreeWrongOnesLockTheAccount() {
    mLogin login = new mLogin();
    assertEquals(0, login.login("ADMIN", "123456", 0, null));
    int tries = 0;
    for (int i = 0; i < 3; i++) {
      tries = login.login("MANAGER", "654321", tries, null);
    }
    assertEquals(3, tries);
    assertEquals(-1, login.login("MANAGER", "123456", 0, null));
  }
}
