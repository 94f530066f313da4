/*
 * Shows a modal dialog that asks for a number and returns what was typed. The constructor builds
 * the dialog and shows it from jbInit. Because the dialog is modal, construction does not return
 * until OK, Cancel or a window close has stored the choice in the static intHaveClick and called
 * notifyAll. showInputDialog then reads that choice and returns the trimmed text for OK, or the
 * fixed string "IClickedCancel" for any other choice.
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JAslInputOptionPane extends JDialog
{

  public final static int YES_OPTION = 0;
  public final static int NO_OPTION = 1;

  /**
   * Static, so every instance shares one value: -1 before any choice, then YES_OPTION or NO_OPTION
   * as set by the handlers below.
   */
  static int intHaveClick = -1;
  String       strMessage = "";

  JPanel       jPanel1    = new JPanel();
  XYLayout     xYLayout1  = new XYLayout();
  JLabel       jLabel1 = new JLabel();
  /**
   * The number document accepts at most 10 digits. With 0 fraction digits it also refuses a
   * decimal point, so "12.5" cannot be typed.
   */
  JTextField jTextField1 = new JTextField(new JAslNumberDocument(10,0),"",0);
  JButton  cmdOk = new JButton();
  JButton  cmdCancel = new JButton();
  final TravPolicyBEA policyA = new TravPolicyBEA();
  /**
   * Handed to the focus traversal policy in jbInit as its component list.
   */
  Component[] components = {cmdOk, cmdCancel};

  public JAslInputOptionPane(String message, String title)
  {
    super(WorkingEnvironment.fMain,title,true);
    strMessage = message;
    try
    {
      this.jbInit();
      this.pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

  }

  /**
   * The loop holds the dialog's lock while it checks intHaveClick, and leaves once a handler has
   * stored a choice.
   */
  public static synchronized String showInputDialog(String message, String title)
  {

    JAslInputOptionPane aa = new JAslInputOptionPane(
                                                     message,title
                                                     );
    while (true)
    {
      synchronized (aa)
      {
        aa.notify();
        if (intHaveClick > -1)
        {
          break;
        }
        try
        {
          Thread.sleep(100);
          aa.wait();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    aa.dispose();
    if (intHaveClick == YES_OPTION){
      return aa.jTextField1.getText().trim();
    }else{
      // Cancel and a window close both return this fixed string, so callers must compare against
      // it rather than against null.
      return "IClickedCancel";
    }
  }

  public JAslInputOptionPane()
  {
    this("", "");
  }

  void setCaption()
  {
      this.cmdOk.setText(WorkingEnvironment.getResouceString("JAslInputOptionDialog_Ok"));
      this.cmdCancel.setText(WorkingEnvironment.getResouceString("JAslInputOptionDialog_Cancel"));
  }

  private void jbInit() throws Exception
  {

    this.getContentPane().setBackground(Color.white);
    this.getContentPane().setLayout(null);
    this.setSize(375,180);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the dialog using the 375x180 size set above: on a 1920x1080 screen, x = (1920-375)/2
    // = 772 and y = (1080-180)/2 = 450.
    setLocation((screenSize.width - this.getWidth()) / 2,
                (screenSize.height - this.getHeight()) / 2);
    this.setCaption();
    policyA.setcomponents(components);
    this.setFocusTraversalPolicy(policyA);

    jPanel1.setBackground(Color.white);
    jPanel1.setBounds(new Rectangle(3, 3, 360, 179));
    jPanel1.setLayout(xYLayout1);
    jLabel1.setText(strMessage);
    cmdOk.setText("jButton1");
    cmdCancel.setText("jButton2");
    jTextField1.setToolTipText("");
    jTextField1.setText("");
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabel1, new XYConstraints(60, 19, 270, 24));
    jPanel1.add(jTextField1, new XYConstraints(59,55,248,30));
    jPanel1.add(cmdOk, new XYConstraints(60, 105, 108, 27));
    jPanel1.add(cmdCancel, new XYConstraints(195, 105, 108, 27));
    cmdOk.addActionListener(new JAslInputOptionPane_cmdOk_actionAdapter(this));
    cmdCancel.addActionListener(new JAslInputOptionPane_cmdCancel_actionAdapter(this));
    // Needed a second time because the placeholder texts "jButton1" and "jButton2" set above
    // replace the localized captions from the first call.
    this.setCaption();
    // The dialog is modal, so this call blocks until a handler disposes the dialog.
    this.show();

  }
  protected synchronized void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    // Closing the window counts as a cancel, so the waiting showInputDialog returns
    // "IClickedCancel".
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      intHaveClick = NO_OPTION;
      dispose();
      notifyAll();
    }
  }

  /**
   * Splits on newlines, or on "<br>" if there is no newline, and returns the longest part's
   * length: "ab\ncde" gives 3.
   */
  private int getMaxLengthOfLine(String s)
  {
    String[] ss = s.split("\\n");
    int MaxLength = 0;
    if(ss.length == 1){
    ss = s.split("<br>");
    }
    for(int i = 0;i<ss.length;i++){
      if(ss[i].length()>MaxLength){
        MaxLength = ss[i].length();
      }
    }
    return MaxLength;
   }


  synchronized void cmdOk_actionPerformed(ActionEvent e)
  {
    // Blank or all-space input shows a message and keeps the dialog open, so OK only returns
    // non-empty text.
    if (this.jTextField1.getText().trim().equals("")){
        JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FCompanyInfo_Info_Find"));
        return;
    }
    intHaveClick = YES_OPTION;
    dispose();
    notifyAll();
  }

  synchronized void cmdCancel_actionPerformed(ActionEvent e)
  {
    intHaveClick = NO_OPTION;
    dispose();
    notifyAll();
  }
}
