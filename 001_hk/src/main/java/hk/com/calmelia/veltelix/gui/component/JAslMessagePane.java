/*
 * Shows a modal message dialog with a single OK button, sized to fit its text. jbInit works out
 * the width from the longest line, counting characters above 255 as two, times 7 and kept between
 * 300 and 900. It works out the height as 100 plus 22 per line, then places the label and button
 * from these values. setCaption then turns the text into HTML so that line breaks display. As in
 * JAslInputOptionPane, the modal show blocks the constructor, and the static intHaveClick carries
 * the result to showMessageDialog.
 */
package hk.com.calmelia.veltelix.gui.component;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.TravPolicyBEA;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JAslMessagePane extends JDialog {

  JPanel panel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel lblMessage = new JLabel();
  JAslButton cmdOk = new JAslButton();

  public static final int YES_OPTION = 0;
  public static final int NO_OPTION = 1;

  /**
   * Static and shared by every instance: YES_OPTION after OK, NO_OPTION after a window close.
   */
  static int intHaveClick = -1;
  String strMessage = "";

  final TravPolicyBEA policyA = new TravPolicyBEA();

  Component[] components = {cmdOk};

  public JAslMessagePane(String message, String title) {
    super(WorkingEnvironment.fMain, title, true);
    strMessage = message;
    System.out.println("line NUmber:" + getLineNumberFromString(strMessage));
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private synchronized static int showMessageDialog(String message,
      String title) {
    String displayMsg = null;
    System.out.println(message);
    System.out.println(title);
    if (WorkingEnvironment.strLang.equals("Eng") && message != null)
      displayMsg = "<b>" + message + "</b>";

    // A null title is replaced by the localized "Information_Message" string.
    JAslMessagePane aa = new JAslMessagePane(message,
                                             (title == null ?
                                              WorkingEnvironment.
                                              getResouceString(
                                                  "Information_Message") :
                                              title));
    while (true) {
      synchronized (aa) {
        aa.notify();
        if (intHaveClick > -1) {
          break;
        }
        try {
          Thread.sleep(100);
          aa.wait();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    aa.dispose();
    // Returns YES_OPTION after OK and NO_OPTION after the window was closed.
    return intHaveClick;

  }

  /**
   * In every public overload only message and title are used; the owner is always
   * WorkingEnvironment.fMain, and parentComponent, messageType and icon are not read.
   */
  public synchronized static int showMessageDialog(Component parentComponent,
      Object message) {
    return showMessageDialog(message.toString(), null);
  }

  public synchronized static int showMessageDialog(Component parentComponent,
      Object message, String title,
      int messageType) {
    return showMessageDialog(message.toString(), title);
  }

  public synchronized static int showMessageDialog(Component parentComponent,
      Object message, String title,
      int messageType, Icon icon) {
    return showMessageDialog(message.toString(), title);

  }

  public JAslMessagePane() {
    this("", "");
  }

  void setCaption() {
    this.cmdOk.setText(WorkingEnvironment.getResouceString("JAslOptionDialog_Ok"));
    // Runs after jbInit has sized everything from the raw text. Computing sizes from the HTML
    // version would count the tag characters too.
    strMessage = toHtml(strMessage);
    lblMessage.setText(strMessage);
    lblMessage.setHorizontalAlignment(JLabel.CENTER);
  }

  private void jbInit() throws Exception {
    panel1.setLayout(xYLayout1);
    this.getContentPane().setBackground(Color.white);
    this.getContentPane().setLayout(null);
    panel1.setBackground(Color.white);
    // Example "Hello\nWorld!!": 2 lines give a height of 100 + 2*22 = 144, and the longest line of
    // 7 gives 7*7 = 49, raised to 300, so the panel is 320 wide.
    panel1.setBounds(new Rectangle(2, 1, this.getWidth(strMessage) + 20,
                                   this.getHight(strMessage)));
    lblMessage.setHorizontalAlignment(JLabel.CENTER);
    lblMessage.setText("");
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new JAslMessagePane_cmdOk_actionAdapter(this));
    this.getContentPane().add(panel1, null);
    this.setSize(this.getWidth(strMessage) + 20, this.getHight(strMessage));
    panel1.add(lblMessage, new XYConstraints(10, 10,
                                             this.getWidth(strMessage),
                                             this.getHight(strMessage) - 90));
    // Continuing that example: x = 320/2 - 10 - 96 + 55 = 109 and y = 144 - 70 = 74, which puts
    // the button below the label, whose height is 144 - 90 = 54.
    panel1.add(cmdOk,
               new XYConstraints((this.getWidth(strMessage) + 20) / 2 - 10 -
                                 96 +
                                 55,
                                 this.getHight(strMessage) - 70, 96, 26));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation( (screenSize.width - this.getWidth()) / 2,
                (screenSize.height - this.getHeight()) / 2);
    // Replaces the "Ok" placeholder and the empty label text set above with the localized caption
    // and the HTML message.
    this.setCaption();
    this.show();

  }

  /**
   * Counts lines by splitting on newlines, or on "<br>" when no newline splits the text.
   * String.split drops trailing empty parts, so "a\n" counts as 1 line.
   */
  private int getLineNumberFromString(String s) {
    String[] ss = s.split("\\n");
    if (ss.length == 1) {
      ss = s.split("<br>");
    }
    return ss.length;
  }

  @Override
protected synchronized void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      intHaveClick = NO_OPTION;
      dispose();
      notifyAll();
    }
  }

  /**
   * Uses the weighted width from getChineseLengh rather than the plain character count, so wide
   * characters widen the dialog.
   */
  private int getMaxLengthOfLine(String s) {
    String[] ss = s.split("\\n");
    int MaxLength = 0;
    if (ss.length == 1) {
      ss = s.split("<br>");
    }
    for (int i = 0; i < ss.length; i++) {
      if (getChineseLengh(ss[i]) > MaxLength) {
        MaxLength = getChineseLengh(ss[i]);
      }
    }
    return MaxLength;
  }

  // characters above 0xFF count as double width
  private int getChineseLengh(String str) {
    // Example: "ab中" has length 3 plus 1 for the character above 255, giving 4.
    int intCount = 0;
    for (int i = 0; i < str.length(); i++) {
      if ( (int) str.charAt(i) > 255) {
        intCount++;
      }
    }
    return str.length() + intCount;
  }

  /**
   * Example: a longest line of 50 gives 350. Anything under 43 is raised to 300, and anything over
   * 128 is cut to 900.
   */
  private int getWidth(String s) {
    int intMaxLength = this.getMaxLengthOfLine(s);
    int width = intMaxLength * 7;
    if (width < 300) {
      width = 300;
    }
    else if (width > 900) {
      width = 900;
    }
    return width;
  }

  private int getHight(String s) {
    int intLine = this.getLineNumberFromString(s);
    int hight = intLine * 22;
    return 100 + hight;
  }

  /**
   * Text that contains "<html>" anywhere is left as it is. Otherwise "a\nb" becomes
   * "<html>a<br>b</html>".
   */
  private String toHtml(String s) {
    String htmlStr = "";
    if (s.indexOf("<html>") >= 0) {
      htmlStr = s;
    }
    else {
      htmlStr = "<html>" + s.replaceAll("\\n", "<br>") + "</html>";
    }
    return htmlStr;
  }

  /**
   * notifyAll wakes showMessageDialog, which is waiting on this same dialog object.
   */
  synchronized void cmdOk_actionPerformed(ActionEvent e) {
    intHaveClick = YES_OPTION;
    dispose();
    notifyAll();
  }
}
