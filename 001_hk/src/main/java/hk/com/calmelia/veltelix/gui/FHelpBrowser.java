/*
 * Shows application help inside the desktop as one internal frame. The left pane holds the main
 * help index, and the right pane shows any page whose link is clicked in either pane. getInstance
 * reuses the frame while it is visible and otherwise builds a new one. It then loads the index in
 * Chinese or English, depending on the working environment. Help files are resolved against the
 * working directory and loaded as file URLs.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class FHelpBrowser extends JInternalFrame implements HyperlinkListener
{
  JPanel mainPanel = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JScrollPane jScrollPaneLeft = new JScrollPane();
  JScrollPane jScrollPaneRight = new JScrollPane();
  JEditorPane browserMain = new JEditorPane();
  JEditorPane browserDetail = new JEditorPane();
  private final String CH_HELP = "helpfiles/bea_help_chi_main.htm";
  private final String EN_HELP = "helpfiles/bea_help_eng_main.htm";
  JLabel jLabel1 = new JLabel();
  /**
   * The shared frame; it is replaced whenever the previous one is no longer visible, for example
   * after the user closes it.
   */
  private static FHelpBrowser instance;
  /**
   * Synchronized so that two callers cannot both build a frame. Each call reloads the index, so a
   * language change shows on the next call.
   */
  public static synchronized FHelpBrowser getInstance()
  {
    if (instance == null || instance.isVisible() == false)
      {
        instance = new FHelpBrowser();
      }
    instance.setMainHelpFiles();
    return instance;
  }
    private FHelpBrowser()
    {
        // The arguments are the title, then not resizable, closable, not maximizable, and
        // iconifiable.
        super("Veltelix Help", false, true, false, true);
        try {
          jbInit();
          setFormIcon();
          CommonFunction.SetFrameFonts(mainPanel);
          // The English index loads last, once nothing changes the editor while it loads, and
          // getInstance switches it to Chinese when needed. If the file is missing, the frame is
          // built and only the message is shown.
          browserMain.setPage(getMainFileAbsolutePath(EN_HELP));
        }
        catch(IOException ioe){
          JAslMessagePane.showMessageDialog(this,"Could not find help file");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

  private void setFormIcon()
  {
    String dir =  System.getProperty("user.dir");
    ImageIcon icon = new ImageIcon(
            (fMainClass == null ? (fMainClass = classForName("hk.com.calmelia.veltelix.gui.FMain")) : fMainClass).getResource(
                    "beaIcon.jpg")
    );
    Image image = icon.getImage();
    setFrameIcon(WorkingEnvironment.iconInternalFrame);
  }
  private void jbInit() throws Exception
  {
    // XYLayout places the label and both scroll panes at fixed coordinates, which suits the
    // non-resizable frame.
    mainPanel.setLayout(xYLayout1);
    jLabel1.setPreferredSize(new Dimension(21,16));
    jLabel1.setRequestFocusEnabled(true);
    jLabel1.setText(WorkingEnvironment.getResouceString("FHelpBrowser_Help"));

    this.setTitle(WorkingEnvironment.getResouceString("FHelpBrowser_title"));
    getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().setSize(800,530);
    setResizable(false);
    // Each new instance joins the desktop pane here, as soon as it is built.
    WorkingEnvironment.desktopPane.add(this, "South");
   mainPanel.add(jLabel1, new XYConstraints(3, 6, 105, 20));
    mainPanel.add(jScrollPaneLeft, new XYConstraints(3, 26, 200, 471));
    mainPanel.add(jScrollPaneRight,    new XYConstraints(206, 25, 585, 472));
    jScrollPaneRight.getViewport().add(browserDetail,BorderLayout.CENTER);
    jScrollPaneLeft.getViewport().add(browserMain,BorderLayout.CENTER);
    browserMain.addHyperlinkListener(this);
    browserDetail.addHyperlinkListener(this);
    // Both panes report links to hyperlinkUpdate; they must stay non-editable because JEditorPane
    // fires hyperlink events only when it is not editable.
    browserMain.setEditable(false);
    browserDetail.setEditable(false);
  }
  /**
   * Reacts only to clicks (ACTIVATED), not to hover events. The target always opens in the right
   * pane, so the index stays in place. When the URL is null, the message shows the link's
   * description instead.
   */
  public void hyperlinkUpdate(HyperlinkEvent event)
  {
    if(event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
      try  {
      browserDetail.setPage(event.getURL());
      }
    catch(IOException ioe)
      {
        JAslMessagePane.showMessageDialog(this,"Could not find help file:"+(event.getURL() != null ? event.getURL().toString() : event.getDescription()));
      }
  }

  private void setMainHelpFiles()
  {
    try  {
      browserMain.setPage(
        WorkingEnvironment.isInCHN()?
                      getMainFileAbsolutePath(CH_HELP) :
                      getMainFileAbsolutePath(EN_HELP)
        );
    }
    catch(IOException ioe)
      {
        JAslMessagePane.showMessageDialog(this,"Could not find help file!");
      }
  }
  /**
   * Resolves against the working directory and gives the file URL of that path (a backslash form
   * "file:///C:\dir\file" only opens on Windows).
   */
  private String getMainFileAbsolutePath(String fileName)
  {
      // For example, with working directory /opt/app, "helpfiles/bea_help_eng_main.htm" becomes
      // "file:/opt/app/helpfiles/bea_help_eng_main.htm".
      String mainFilePath = (new File(fileName)).getAbsolutePath();
      return new File(mainFilePath).toURI().toString();
  }

 // Main method to test-drive the help browser
 public static void main(String args[])
 {
    // Built directly rather than through getInstance, so only the English index loaded by the
    // constructor appears.
    FHelpBrowser helptest = new FHelpBrowser();
    helptest.setLocation(0,0);
    helptest.setSize(705,525);
    helptest.show();

 }

    /**
     * Filled by setFormIcon with the FMain class the first time, so later calls reuse it instead
     * of calling Class.forName again.
     */
    static Class fMainClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that carries
     * it as the cause, so the lookup fits inside an expression.
     */
    static Class classForName(String name) {
        try {
            return (Class.forName(name));
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
 }
