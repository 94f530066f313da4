/*
 * A search dialog lets the user pick a search type, then type a value or choose a reference, and
 * reports that choice back to the caller. The constructor builds an MFindTemplateEntry for the
 * batch ID, and jbInit lays out the controls and fills the reference combo from that model.
 * comboTypeInit then wires the type combo to a CardLayout that swaps the text field and the
 * reference combo, and setControlerText replaces the English captions with resource strings. Find
 * checks the input, stores a field name and content, sets the result flags and disposes; the
 * caller then reads them through the getters.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MFindTemplateEntry;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_TransREFInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FFindTemplateEntry extends JDialog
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
  MFindTemplateEntry mFindEntry = null;
  WorkingEnvironment environment = new WorkingEnvironment();
  /**
   * Fixed English keys held in the same order as the items added to cboType, so a combo index maps
   * straight to a key; all branching compares these keys rather than the localized labels the user
   * sees.
   */
  String[] strSearchType = new String[4];
  boolean isSubmitToFind=false;
  /**
   * Starts at 0, equal to FFindTemplateEntry_CANCEL, so a dialog closed from the window frame
   * reads as cancelled and isSubmitToFind stays false.
   */
  private int result = 0;
  public final static int FFindTemplateEntry_FIND = 1;
  public final static int FFindTemplateEntry_CANCEL = 0;
  XYLayout xYLayout2 = new XYLayout();
  /**
   * Runs after jbInit, so these resource strings replace the English captions set there, and the
   * title passed to the constructor is overwritten.
   */
  private void setControlerText()
  {
    CommonFunction.SetFrameFonts(panel1);
    this.setTitle(environment.getResouceString("FFindTemplateEntry_caption"));
    lblType.setText(environment.getResouceString("FFindTemplateEntry_lblType"));
    lblContent.setText(environment.getResouceString("FFindTemplateEntry_lblContent"));
    cmdFind.setText(environment.getResouceString("FFindTemplateEntry_cmdFind"));
    cmdCancel.setText(environment.getResouceString("FFindTemplateEntry_cmdCancel"));
  }

  private void comboTypeInit()
  {
    strSearchType[0] = "By AC Name";
    strSearchType[1] = "By AC No";
    strSearchType[2] = "By Reference";
    this.cboType.addItem(environment.getResouceString("FFindTemplateEntry_dialog_by_name"));
    this.cboType.addItem(environment.getResouceString("FFindTemplateEntry_dialog_by_no"));
    this.cboType.addItem(environment.getResouceString("FFindTemplateEntry_dialog_by_ref"));
    this.cboType.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Indexes 0 and 1 show the text field card, and index 2 shows the reference combo card.
        String selected = strSearchType[cboType.getSelectedIndex()];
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
    this.cboType.setSelectedIndex(0);
  }

  /**
   * Fills the reference combo from the batch's REF list. On an empty list, no item is selected.
   */
  private void comboContentInit()
  {
    ArrayList listREFInfo=mFindEntry.getREFInfo();
    for (int i = 0; i < listREFInfo.size(); i++)
    {
    this.cboREFContent.addItem( listREFInfo.get(i));
    }
    this.cboREFContent.setEditable(false);
    this.cboREFContent.setBackground(Color.white);
    if (listREFInfo.size() > 0)
      this.cboREFContent.setSelectedIndex(0);

  }
  public FFindTemplateEntry(Frame frame, String title, boolean modal,long batchID)
  {
    super(frame, title, modal);
    // The model must exist before jbInit, because jbInit calls comboContentInit, which reads the
    // REF list from it; any setup exception is printed and the partly built dialog is still
    // returned.
    mFindEntry = new MFindTemplateEntry(batchID);
    try
    {
      jbInit();
      comboTypeInit();
      setSize(335,190);
      setControlerText();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public FFindTemplateEntry()
  {
    this(null, "", false,0);
  }

  private void jbInit() throws Exception
  {
    panel1.setLayout(xYLayout1);
    this.setResizable(false);
    this.getContentPane().setLayout(xYLayout2);
    this.getContentPane().setBackground(Color.white);
    panel1.setBackground(Color.white);
    cboType.setBackground(Color.white);
    lblType.setText("Search Type:");
    lblContent.setText("Search Content:");
    cmdFind.setText("Find");
    cmdFind.addActionListener(new FFindTemplateEntry_cmdFind_actionAdapter(this));
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new FFindTemplateEntry_cmdCancel_actionAdapter(this));
    card.setLayout(cardLayout1);
    panel1.add(lblType, new XYConstraints(25, 25, 108, 20));
    panel1.add(lblContent, new XYConstraints(25, 60, 112, 20));
    panel1.add(cboType, new XYConstraints(130, 25, 175, 24));
    panel1.add(cmdFind, new XYConstraints(30, 105, 100, 34));
    panel1.add(card, new XYConstraints(130, 60, 175, 24));
    // The "txt" card is added first, and a CardLayout shows its first card, so the text field is
    // visible before any type change, matching index 0.
    card.add("txt", txtContent);
    card.add("cbo", cboREFContent);
    comboContentInit();
    panel1.add(cmdCancel, new XYConstraints(200, 105, 100, 34));
    this.getContentPane().add(panel1, new XYConstraints(0, 0, 378, 161));

  }

  /**
   * Standalone launch for batch ID 1; because the dialog is modal, show() blocks until it is
   * disposed.
   */
  public static void main(String[] args)
  {
    FFindTemplateEntry dlg = new FFindTemplateEntry(null,"sadf",true,1);
    dlg.show();
  }
  /**
   * Both stay null until Find succeeds, so the caller should read them only when isSubmit() is
   * true.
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
  void cmdFind_actionPerformed(ActionEvent e)
  {
    String selected = strSearchType[cboType.getSelectedIndex()];
    if (selected.equals("By AC Name")||selected.equals("By AC No"))
    {
      // Blank or whitespace-only text shows a message and returns with the dialog still open and
      // nothing stored; the Reference type skips this check.
      if(txtContent.getText()==null||txtContent.getText().trim().equals(""))
      {
        JAslMessagePane.showMessageDialog(null,environment.getResouceString("FFindTemplateEntry_INFO_inputNull"));
        return;
      }
    }
    if (selected.equals("By AC Name") )
    {
      fieldName ="acName";
      // The raw text is kept untrimmed: an entry of "  12 " passes the check above and is returned
      // as "  12 ".
      fieldContent = txtContent.getText();
      }
        else if (selected.equals("By AC No") )
    {
      fieldName ="acNo";
      fieldContent = txtContent.getText();
        }else if (selected.equals("By Reference") )
    {
      fieldName ="Reference";
      // The value is the toString() of the REF info object selected from the model's list.
      fieldContent = ((MTransacionMaintenance_TransREFInfo)this.cboREFContent.getSelectedItem()).toString();
    }
    // Result and submit flag are set before dispose() so a caller blocked in a modal show() sees
    // them once it resumes.
    result = FFindTemplateEntry_FIND;
     isSubmitToFind = true;
      dispose();

  }
  public boolean isSubmit()
  {
    return isSubmitToFind;
  }
  public ResultSet getResultSet()
  {
    return rs;
  }
  public int getResult()
  {
    return result;
  }

  /**
   * Only result is reset; fieldName, fieldContent and isSubmitToFind keep whatever they held.
   */
  void cmdCancel_actionPerformed(ActionEvent e)
  {
    result = FFindTemplateEntry_CANCEL;
    dispose();
  }
}
