package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.print.Printable;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Internal frame for one staff member's IR56E details: header fields on top, then two rows of
 * quarters data whose fields are prefixed QE1 and QE2.
 */
public class FStaffInfo_IR56E extends JInternalFrame implements Printable {

  /**
   * Defaults that init() copies into the read-only name, company and commencement fields.
   */
  String Staff_Name = "testStaff";
  String Company_Name = "testComp";
  String Commencement_Date = "01-01-2000";
  
  JPanel jPanel1 = new JPanel();
  JLabel lblIR56E = new JLabel();
  JLabel lblStaffName = new JLabel();
  JTextField txtStaffName = new JTextField();
  JLabel lblCompanyName = new JLabel();
  JTextField txtCompanyName = new JTextField();
  JLabel lblTermOf = new JLabel();
  JLabel lblTermA = new JLabel();
  JTextField txtTermA = new JTextField(new JAslNumberDocument(9, 2), "", 0);
  JTextField txtTermB = new JTextField(new JAslNumberDocument(9, 2), "", 0);
  JTextField txtTermC = new JTextField(new JAslNumberDocument(9, 2), "", 0);
  JLabel lblTermB = new JLabel();
  JLabel lblTermC = new JLabel();
  JLabel lblParticulars = new JLabel();
  JComboBox cboParticulars = new JComboBox();
  JAslLabel alblAddress = new JAslLabel();
  JAslLabel alblNature = new JAslLabel();
  JAslLabel alblPeriod = new JAslLabel();
  JLabel lblFrom = new JLabel();
  JLabel lblTo = new JLabel();
  JLabel lblMonthly = new JLabel();
  JAslLabel alblPaidToLandlord = new JAslLabel();
  JLabel lblEmployer = new JLabel();
  JLabel lblEmployee = new JLabel();
  JAslLabel alblRefunded = new JAslLabel();
  JAslLabel alblPaidToEmployer = new JAslLabel();
  JLabel lblNameAndAddress = new JLabel();
  JTextField txtNameAddress1 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
  JTextField txtNameAddress2 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
  JTextField txtNameAddress3 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
  JLabel lblDateOfCommencement = new JLabel();
  JFormattedTextField txtCommencement = new JFormattedTextField();
  JAslButton cmdAdd = new JAslButton();
  JAslButton cmdModify = new JAslButton();
  JAslButton cmdDelete = new JAslButton();
  JAslButton cmdFind = new JAslButton();
  JAslButton cmdSave = new JAslButton();
  JAslButton cmdUnsave = new JAslButton();
  JAslButton cmdPrintScreen = new JAslButton();
  JAslButton cmdExit = new JAslButton();
  JTextField txtQE1Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
  JTextField txtQE1Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
  JTextField txtQE1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
  JTextField txtQE1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE1RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE1EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JComboBox cmbQE1QuarType = new JComboBox();
  JFormattedTextField txtQE1To = new JFormattedTextField();
  JTextField txtQE1 = new JTextField();
  JFormattedTextField txtQE1From = new JFormattedTextField();
  JTextField txtQE2Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
  JTextField txtQE2Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
  JTextField txtQE2Addr3 = new JTextField(new JLimitedLengthDoucument(305), "", 0);
  JTextField txtQE2 = new JTextField();
  JFormattedTextField txtQE2From = new JFormattedTextField();
  JComboBox cmbQE2QuarType = new JComboBox();
  JTextField txtQE2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE2RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE2EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JFormattedTextField txtQE2To = new JFormattedTextField();
  JAslButton cmdRemove = new JAslButton();


  /**
   * Any exception is printed and swallowed, so a missing resource string leaves that label and
   * every later one with its old text.
   */
  private void SetCaption() {
    try {
      //change the interface font to current locale language
      CommonFunction.SetFrameFonts(jPanel1);

      this.setTitle(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_CAPTION"));
      lblIR56E.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_IR56E"));
      lblStaffName.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_StaffName"));
      lblCompanyName.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_CompanyName"));
      lblTermOf.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_TermOf"));
      lblTermA.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_TermA"));

      lblTermB.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_TermB"));
      lblTermC.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_TermC"));
      lblParticulars.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Particulars"));

      alblAddress.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Address"));
      alblNature.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Nature"));
      alblPeriod.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Period"));

      lblFrom.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_From"));
      lblTo.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_To"));
      lblMonthly.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Monthly"));
      alblPaidToLandlord.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_PaidToLandlord"));

      lblEmployer.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Employer"));
      lblEmployee.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Employee"));
      alblRefunded.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Refunded"));
      alblPaidToEmployer.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_PaidToEmployer"));

      lblNameAndAddress.setText(WorkingEnvironment.getResouceString(
          "FStaffInfo_IR56E_NameAndAddress"));
      lblDateOfCommencement.setText(WorkingEnvironment.getResouceString(
          "FStaffInfo_IR56E_DateOfCommencement"));

      cmdAdd.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdAdd"));
      cmdModify.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdModify"));
      cmdExit.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdExit"));
      cmdDelete.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdDelete"));
      cmdFind.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdFind"));
      cmdUnsave.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdUnsave"));
      cmdSave.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdSave"));
      cmdRemove.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdRemoveStr"));
      cmdPrintScreen.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdPrintScreen"));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void init() {
    // Items are removed first so calling init() again does not add duplicates. Item order fixes
    // the indexes: Yes is 0 and No is 1 here; House, Flat, Hotel and Room are 0 to 3 in both
    // quarters combos.
    cboParticulars.removeAllItems();
    cboParticulars.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Provide_Yes"));
    cboParticulars.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Provide_No"));

    cmbQE1QuarType.removeAllItems();
    cmbQE1QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_House"));
    cmbQE1QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Flat"));
    cmbQE1QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Hotel"));
    cmbQE1QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Room"));

    cmbQE2QuarType.removeAllItems();
    cmbQE2QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_House"));
    cmbQE2QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Flat"));
    cmbQE2QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Hotel"));
    cmbQE2QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Room"));

    // Save and Unsave start disabled; nothing is pending when the frame opens.
    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);

    // These three fields show header data only and cannot be typed into.
    txtStaffName.setEnabled(false);
    txtCompanyName.setEnabled(false);
    txtCommencement.setEnabled(false);

    txtStaffName.setText(Staff_Name);
    // After setText the caret sits at the end, so moving it to 0 brings the start of a long name
    // into view.
    txtStaffName.moveCaretPosition(0);

    txtCompanyName.setText(Company_Name);
    txtCompanyName.moveCaretPosition(0);

    txtCommencement.setText(Commencement_Date);

    ImageIcon iconInternalFrame = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
    // The frame icon comes from WorkingEnvironment.
    this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
    this.setIconifiable(true);

    cboParticulars.setEditable(false);
    cboParticulars.setBackground(Color.white);
  }
  
  /**
   * Activates row 1: row 2 is first reset to the frame background, so only one row appears active
   * at a time.
   */
  private void SetfocusGained() {
    //首先恢复页面原始状态
    SetDataEnableAndColor(getBackground(), 2);

    SetComDataColor(Color.GREEN, 1);

    // An empty entry number marks a new row, whose fields are blanked. Any other text must be a
    // base-10 number, or parseLong throws a NumberFormatException that is not caught here.
    String StrEntryNo = txtQE1.getText();
    if (!StrEntryNo.equals("")) {
      //当前记录号
      //如果有当前记录号，将其字符状态转换为数字
      long EntryNo = Long.parseLong(StrEntryNo, 10);
    }
    else {
      //如果没有记录，则初始化当前的内容
      try {
        SetDataToNull(1);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    //使能页面
    SetDataEnableAndColor(true, Color.GREEN, 1);

  }

  /**
   * Activates row 2, resetting row 1 to the frame background first, as SetfocusGained does the
   * other way round.
   */
  private void SetfocusGained2() {
    //恢复到原始状态
    SetDataEnableAndColor(getBackground(), 1);

    SetComDataColor(Color.GREEN, 1);

    // Same rule as row 1: empty means a new row, and a non-empty value must parse as a base-10
    // long.
    String StrEntryNo = txtQE2.getText();
    if (!StrEntryNo.equals("")) {
      //当前记录号
      //如果有当前记录号，将其字符状态转换为数字
      long EntryNo = Long.parseLong(StrEntryNo, 10);
    }
    else {
      //如果没有记录，则初始化当前的内容
      try {
        SetDataToNull(2);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    //使能页面
    SetDataEnableAndColor(true, Color.GREEN, 2);

    
  }

  /**
   * Also blanks the read-only staff, company and commencement fields, which the user cannot
   * refill. Only init() or a direct setText puts values back in them.
   */
  private void clearHeads() {

    txtTermA.setText("");
    txtTermB.setText("");
    txtTermC.setText("");
    txtNameAddress1.setText("");
    txtNameAddress2.setText("");
    txtNameAddress3.setText("");

    txtCommencement.setText("");
    txtCompanyName.setText("");
    txtStaffName.setText("");
  }

  /**
   * Only rows 1 and 2 exist; any other rowNo changes nothing.
   */
  private void clearDataFields(int rowNo) {

    if (1 == rowNo) {
      txtQE1Addr1.setText("");
      txtQE1Addr2.setText("");
      txtQE1Addr3.setText("");
      txtQE1From.setText("");
      txtQE1To.setText("");
      txtQE1EEPaidTOER.setText("");
      txtQE1ERPaidToLandLord.setText("");
      txtQE1EEPaidToLandLord.setText("");
      txtQE1RefundTOEE.setText("");
      // Index -1 leaves the combo with no selection, so no quarters type is shown even though the
      // list still has its four items.
      cmbQE1QuarType.setSelectedIndex( -1);
    }

    if (2 == rowNo) {
      txtQE2Addr1.setText("");
      txtQE2Addr2.setText("");
      txtQE2Addr3.setText("");
      txtQE2From.setText("");
      txtQE2To.setText("");
      txtQE2EEPaidTOER.setText("");
      txtQE2ERPaidToLandLord.setText("");
      txtQE2EEPaidToLandLord.setText("");
      txtQE2RefundTOEE.setText("");
      // Same as row 1: -1 clears the selection but keeps the items.
      cmbQE2QuarType.setSelectedIndex( -1);
    }
  }

}
