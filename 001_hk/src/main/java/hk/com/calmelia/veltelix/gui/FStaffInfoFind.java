/*
 * Search dialog for the staff form: the user picks a search field and enters a value, and Find
 * Next asks MStaffInfo whether a match exists for the dialog's company before telling the
 * FStaffInfo form to move to the next match. The combo's three entries come from resource strings
 * in the same order as the English labels in strSearBy, and that order is what maps a selected
 * index to a database column. Close disposes the dialog.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FStaffInfoFind extends JDialog {
  /**
   * Owning form, stored as JInternalFrame and cast back to FStaffInfo in
   * cmdFindNext_actionPerformed.
   */
  JInternalFrame frmStaffInfo = null;
  WorkingEnvironment env = new WorkingEnvironment();
  /**
   * Company the search is limited to; -1 when built by the no-argument constructor.
   */
  int companyID;
  /**
   * Matches the combo items by index; passed with the combo to CommonFunction.GetSelectItem.
   */
  String[] strSearBy = new String[] {"Staff Name","HKID/Passport No","Staff ID"};
  JPanel panel1 = new JPanel();
  JLabel lblSearchValue = new JLabel();
  XYLayout xYLayout1 = new XYLayout();
  JTextField txtStaffName = new JTextField();
  JAslButton cmdFindNext = new JAslButton();
  JAslButton cmdClose = new JAslButton();
  JPanel jPanel1 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  JLabel lblSearchName = new JLabel();
  JComboBox cboSearchName = new JComboBox();

  /**
   * The combo starts on its first entry, staff name, before Init sets the translated texts and
   * pack sizes the dialog from the layout.
   */
  public FStaffInfoFind(Frame frame, FStaffInfo f, String title, boolean modal, int comID) {
    super(frame, title, modal);

    frmStaffInfo = f;
    companyID = comID;
    try {
      jbInit();

      cboSearchName.addItem(WorkingEnvironment.getResouceString("FStaffInfoFind_StaffName"));
      cboSearchName.addItem(WorkingEnvironment.getResouceString("FStaffInfoFind_HKID"));
      cboSearchName.addItem(WorkingEnvironment.getResouceString("FStaffInfoFind_StaffID"));
      cboSearchName.setSelectedIndex(0);
      cboSearchName.setBackground(Color.white);
      Init();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds an ownerless, non-modal, untitled dialog with no staff form and company -1.
   */
  public FStaffInfoFind() {
    this(null, null, "", false, -1);
  }

  private void jbInit() throws Exception {
    panel1.setLayout(xYLayout1);
    lblSearchValue.setText("Search Value");
    txtStaffName.setSelectedTextColor(Color.white);
    txtStaffName.setText("");
    cmdFindNext.setText("Find Next");
    cmdFindNext.addActionListener(new FStaffInfoFind_cmdFindNext_actionAdapter(this));
    cmdClose.setText("Close");
    cmdClose.addActionListener(new FStaffInfoFind_cmdClose_actionAdapter(this));
    cmdClose.addActionListener(new FStaffInfoFind_cmdClose_actionAdapter(this));
    jPanel1.setLayout(xYLayout2);
    this.getContentPane().setBackground(Color.white);
    panel1.setBackground(Color.white);
    jPanel1.setBackground(Color.white);
    lblSearchName.setText("Search Name");
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, new XYConstraints(9, 8, 380, 155));
    jPanel1.add(cmdFindNext, new XYConstraints(117, 119, 95, -1));
    jPanel1.add(cmdClose, new XYConstraints(241, 118, 90, -1));
    jPanel1.add(txtStaffName, new XYConstraints(146, 71, 190, 25));
    jPanel1.add(lblSearchValue, new XYConstraints(46, 73, -1, -1));
    jPanel1.add(lblSearchName, new XYConstraints(44, 22, 90, 21));
    jPanel1.add(cboSearchName, new XYConstraints(141, 18, 195, -1));

    CommonFunction.SetFrameFonts(jPanel1);
  }

void Init()
{
    lblSearchValue.setText(WorkingEnvironment.getResouceString("FStaffInfoFind_lblStaffName"));
    lblSearchName.setText(WorkingEnvironment.getResouceString("FStaffInfoFind_lblSearchName"));
    cmdFindNext.setText(WorkingEnvironment.getResouceString("FStaffInfoFind_cmdFindNext"));
    cmdClose.setText(WorkingEnvironment.getResouceString("FStaffInfoFind_cmdClose"));
}


  /**
   * Maps the combo index to a column: 0 NAME, 1 STAFF_HKID, 2 STAFF_ID, and anything else, such as
   * no selection, falls back to NAME. The value is trimmed and an asterisk appended, so input " ab
   * " becomes ab*; blank input shows an error and stops. The form's FindNext runs only when
   * MStaffInfo.Find reports a match for that pattern, company and column.
   */
  void cmdFindNext_actionPerformed(ActionEvent e) {
    FStaffInfo f = (FStaffInfo) frmStaffInfo;
    MStaffInfo logic = new MStaffInfo() ;

    String fieldname;
    if(cboSearchName.getSelectedIndex() == 0)
    {
       fieldname = "NAME";
    }
    else if(cboSearchName.getSelectedIndex() == 1)
    {
       fieldname = "STAFF_HKID";
    }
    else if(cboSearchName.getSelectedIndex() == 2)
    {
       fieldname = "STAFF_ID";
    }
    else
    {
       fieldname = "NAME";
    }

    if(this.txtStaffName.getText().trim().equals(""))
    {
         JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FStaffinfo_find_err"));
        return ;
    }

    if(logic.Find(this.txtStaffName.getText().trim()+"*",this.companyID,fieldname))
         f.FindNext(this.txtStaffName.getText().trim()+"*",CommonFunction.GetSelectItem(cboSearchName,strSearBy));
  }

  void cmdClose_actionPerformed(ActionEvent e) {
     this.dispose();
  }
}
