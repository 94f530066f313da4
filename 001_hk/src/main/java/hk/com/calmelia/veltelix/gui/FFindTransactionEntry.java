/*
 * A search dialog for a batch's transaction entries lets the user pick a search type, enter text
 * or choose a reference, and hands back a field name and value. The constructor creates an
 * MFindTransactionEntry for the batch ID before jbInit, because jbInit fills the reference combo
 * from it. comboTypeInit then wires the type combo to a CardLayout that swaps the text field and
 * the reference combo, and setControlerText replaces the English captions with resource strings.
 * Find checks and stores the selection, marks the result and disposes; Cancel only marks the
 * result.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MFindTransactionEntry;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_TransREFInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FFindTransactionEntry extends JDialog
{
  JPanel panel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel lblType = new JLabel();
  JLabel lblContent = new JLabel();
  JComboBox cboType = new JComboBox();
  JAslButton cmdFind = new JAslButton();
  JAslButton cmdCancel = new JAslButton();
  JPanel card = new JPanel();
  CardLayout cardLayout1 = new CardLayout();
  JTextField txtContent = new JTextField();
  JComboBox cboREFContent = new JComboBox();
  ResultSet rs = null;
  MFindTransactionEntry mFindEntry = null;
  WorkingEnvironment environment = new WorkingEnvironment();
  boolean isSubmitToFind=false;
  private int result = 0;
  public final static int FFindTransactionEntry_FIND = 1;
  public final static int FFindTransactionEntry_CANCEL = 0;
  XYLayout xYLayout2 = new XYLayout();
  private void setControlerText()
  {
    CommonFunction.SetFrameFonts(panel1);
    this.setTitle(environment.getResouceString("FFindTransactionEntry_caption"));
    lblType.setText(environment.getResouceString("FFindTransactionEntry_lblType"));
    lblContent.setText(environment.getResouceString("FFindTransactionEntry_lblContent"));
    cmdFind.setText(environment.getResouceString("FFindTransactionEntry_cmdFind"));
    cmdCancel.setText(environment.getResouceString("FFindTransactionEntry_cmdCancel"));
  }
  /**
   * English keys in the same order as the three cboType items; CommonFunction.GetSelectItem
   * resolves the current selection to one of these, so branching never depends on localized
   * labels.
   */
  String[] strSearchBy = {"By AC Name", "By AC No", "By Reference"};
  private void comboTypeInit()
  {
    {
      cboType.addItem(environment.getResouceString("FFindTransactionEntry_Item1"));
      cboType.addItem(environment.getResouceString("FFindTransactionEntry_Item2"));
      cboType.addItem(environment.getResouceString("FFindTransactionEntry_Item3"));
      cboType.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // The Reference type shows the combo card, while both account types share the text field
          // card.
          String selected = CommonFunction.GetSelectItem(cboType, strSearchBy);
          if (selected.equals("By AC Name")||selected.equals("By AC No"))
          {
            ( (CardLayout) card.getLayout()).show(card, "txt");
          }
          else if (selected.equals("By Reference"))
          {
            ( (CardLayout) card.getLayout()).show(card, "cbo");
          }
        }
      });
      cboType.setSelectedIndex(0);
    }
  }
  private void setFormIcon()
  {
   System.getProperty("user.dir");
   ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
   icon.getImage();
  }
  /**
   * On an empty REF list, no item is selected and the combo is still styled.
   */
  private void comboContentInit()
  {
    ArrayList listREFInfo=mFindEntry.getREFInfo();
    for (int i = 0; i < listREFInfo.size(); i++)
    {
    this.cboREFContent.addItem( listREFInfo.get(i));
    }
    if (listREFInfo.size() > 0)
    {
      this.cboREFContent.setSelectedIndex(0);
    }
    this.cboREFContent.setEditable(false);
    this.cboREFContent.setBackground(Color.white);

  }
  public FFindTransactionEntry(Frame frame, String title, boolean modal,long batchID)
  {
    super(frame, title, modal);
    // Created first because jbInit calls comboContentInit, which reads the REF list from this
    // model.
    mFindEntry = new MFindTransactionEntry(batchID);
    try
    {
      jbInit();
      comboTypeInit();
      // pack() runs after jbInit's setSize(378,161), so the final window size comes from the
      // preferred size instead; any setup exception is printed and the dialog is still returned.
      pack();
      setControlerText();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  public FFindTransactionEntry()
  {
    this(null, "", false,0);
  }

  private void jbInit() throws Exception
  {
    panel1.setLayout(xYLayout1);
    // Forces modality whatever the constructor's modal argument, so show() blocks the caller until
    // Find or Cancel calls dispose().
    this.setModal(true);
    this.setResizable(false);
    this.getContentPane().setBackground(Color.white);
    this.getContentPane().setLayout(xYLayout2);
    lblType.setText("Search Type:");
    lblContent.setText("Search Content:");
    cmdFind.setText("Find");
    cmdFind.addActionListener(new FFindTransactionEntry_cmdFind_actionAdapter(this));
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new FFindTransactionEntry_cmdCancel_actionAdapter(this));
    card.setLayout(cardLayout1);
    xYLayout2.setWidth(377);
    xYLayout2.setHeight(160);
    cboType.setBackground(Color.white);
    panel1.add(lblType, new XYConstraints(25, 25, 122, 20));
    panel1.add(lblContent, new XYConstraints(25, 60, 125, 20));
    panel1.add(cboType, new XYConstraints(160, 25, 190, 24));
    panel1.add(cmdFind, new XYConstraints(55, 105, 100, 34));
    panel1.add(card, new XYConstraints(160, 60, 190, 24));
    // "txt" is added first, so the CardLayout shows the text field until the type combo switches
    // cards.
    card.add("txt", txtContent);
    card.add("cbo", cboREFContent);
    comboContentInit();
    panel1.add(cmdCancel, new XYConstraints(225, 105, 100, 34));
    card.setBackground(Color.white);
    panel1.setBackground(Color.white);
    this.getContentPane().add(panel1, new XYConstraints(0, 0, 378, 161));
    this.setSize(378,161);

  }

  /**
   * Standalone launch for batch ID 1; show() blocks until Find or Cancel disposes the dialog.
   */
  public static void main(String[] args)
  {
    FFindTransactionEntry dlg = new FFindTransactionEntry(null,"sadf",true,1);
    dlg.show();
  }
  /**
   * Null until Find succeeds, so read them only after isSubmit() returns true.
   */
  private String fieldName;
  private String fieldContent;
  public String getFieldName()
  {
    return  fieldName;
  }
  public String getFieldContent()
  {
    return   fieldContent;
  }
  private boolean validateACName()
  {
    // no validation performed
    return true;
  }
  private boolean validateACNumber()
  {
    // no validation performed
    return true;
  }
  /**
   * Forwards every window event to JDialog unchanged, so closing from the frame leaves result at
   * 0, the cancel value, and isSubmitToFind false.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
  }

  void cmdFind_actionPerformed(ActionEvent e)
  {
    String selected = CommonFunction.GetSelectItem( this.cboType, strSearchBy);
    if (selected.equals("By AC Name")||selected.equals("By AC No"))
    {
      // Only the two account types need text; blank or whitespace-only input shows a message and
      // keeps the dialog open with nothing stored.
      if(txtContent.getText()==null||txtContent.getText().trim().equals(""))
      {
        JAslMessagePane.showMessageDialog(null,environment.getResouceString("FFindTransactionEntry_INFO_inputNull"));
        return;
      }
    }
    if (selected.equals("By AC Name") )
    {
      fieldName ="acName";
      // Text is stored untrimmed, so an entry of " AB " comes back from getFieldContent as " AB ".
      fieldContent = txtContent.getText();
      if(!validateACName())
      {
        return;
      }
    }
    else if (selected.equals("By AC No") )
    {
      fieldName ="acNo";
      fieldContent = txtContent.getText();
      if(!validateACNumber())
      {
        return;
      }
    }
    else if (selected.equals("By Reference") )
    {
      fieldName ="Reference";
      // The value is the toString() of the selected REF info object, and no blank check applies to
      // this type.
      fieldContent = ((MTransacionMaintenance_TransREFInfo)this.cboREFContent.getSelectedItem()).toString();
    }
    // Flags are set before dispose() so a caller waiting in the modal show() can read them after
    // it returns.
    result = FFindTransactionEntry_FIND;
     isSubmitToFind = true;
      dispose();

  }
  public ResultSet getResultSet()
  {
    return rs;
  }
  public boolean isSubmit()
  {
    return isSubmitToFind;
  }
  public int getResult()
  {
    return result;
  }

  /**
   * Sets only result; any field name or content stored earlier is left in place.
   */
  void cmdCancel_actionPerformed(ActionEvent e)
  {
    result = FFindTransactionEntry_CANCEL;
    dispose();
  }
}
