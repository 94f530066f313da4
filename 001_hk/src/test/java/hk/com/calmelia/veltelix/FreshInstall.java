package hk.com.calmelia.veltelix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import installer.CreateDatabase;

/**
 * Test support: a fresh data file made from the schema in a temp folder that stands in for the install
 * folder (user.dir), and a user who answers the program's modal dialogs.
 */
public class FreshInstall {
  private final String userDir = System.getProperty("user.dir");
  public final File dir;
  /** The texts of the dialogs the program showed, in order. */
  public final List<String> dialogs = new ArrayList<>();
  private final Deque<String> answers = new ConcurrentLinkedDeque<>();
  private final Thread user;

  public FreshInstall() throws Exception {
    dir = Files.createTempDirectory("veltelix").toFile();
    File sql = new File(userDir, "veltelix2000.sql");
    CreateDatabase.create(sql, new File(dir, "veltelix2000.mdb"));
    Files.copy(sql.toPath(), new File(dir, "veltelix2000.sql").toPath());
    System.setProperty("user.dir", dir.getPath());
    user = new Thread(this::answerDialogs);
    user.setDaemon(true);
    user.start();
  }

  /** The next dialogs are answered by pressing the buttons with these texts, in order; others are closed. */
  public void answer(String... buttons) {
    for (String b : buttons) {
      answers.add(b);
    }
  }

  private void answerDialogs() {
    java.util.Set<Window> seen = new java.util.HashSet<>();
    while (!Thread.currentThread().isInterrupted()) {
      for (Window w : Window.getWindows()) {
        // a modal dialog shown from a thread other than the event thread is closed only once it has been
        // showing for a poll: closed sooner, its show() may start waiting after the close and never return
        if (w instanceof JDialog && w.isShowing() && !seen.add(w)) {
          seen.remove(w);
          synchronized (dialogs) {
            dialogs.add(texts(w, new StringBuilder()).toString().trim());
          }
          String b = answers.poll();
          AbstractButton button = b == null ? null : find(w, b);
          if (button != null) {
            SwingUtilities.invokeLater(button::doClick);
          } else {
            w.getToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
          }
          try {
            Thread.sleep(300);
          } catch (InterruptedException e) {
            return;
          }
        }
      }
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  private static StringBuilder texts(Component c, StringBuilder sb) {
    if (c instanceof javax.swing.JLabel) {
      sb.append(((javax.swing.JLabel) c).getText()).append(' ');
    } else if (c instanceof javax.swing.text.JTextComponent && !((javax.swing.text.JTextComponent) c).isEditable()) {
      sb.append(((javax.swing.text.JTextComponent) c).getText()).append(' ');
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        texts(k, sb);
      }
    }
    return sb;
  }

  private static AbstractButton find(Component c, String text) {
    if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
      return (AbstractButton) c;
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        AbstractButton b = find(k, text);
        if (b != null) {
          return b;
        }
      }
    }
    return null;
  }

  /** Stops answering and gives the install folder back. */
  public void close() {
    user.interrupt();
    System.setProperty("user.dir", userDir);
  }
}
