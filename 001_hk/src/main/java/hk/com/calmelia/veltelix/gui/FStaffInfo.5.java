package hk.com.calmelia.veltelix.gui;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Internal frame for one staff record. It listens for result-set changes and for item events, and
 * its captions and combo-box items come from the resource strings of the current language.
 */
public class FStaffInfo extends JAslInternalFrame implements ResultSetChangeListener, ItemListener {

  // English values matching the items of the combo boxes, by index.
  String[] Area = new String[4];
  /**
   * Fills the same way as Area, but for cboConAddrArea. Each of these arrays must be as long as
   * the number of items put in its box, or the filling code throws ArrayIndexOutOfBoundsException.
   */
  String[] corArea = new String[4];
  String[] IDTYPE = new String[2];
  String[] MaritalStatus = new String[6];
  String[] OverseaConcern = new String[2];
  String[] Sex = new String[2];
  String[] Title = new String[3];
  CommonFunction ComFunction = new CommonFunction();

  /**
   * Holds the Termination that loaded the reason list, so the objects shown in
   * cboTerminiationReason stay reachable through this field.
   */
  Termination term;

  javax.swing.JLabel lblSurname = new JLabel();
  javax.swing.JLabel lblOtherName = new JLabel();
  javax.swing.JLabel lblCName = new JLabel();
  javax.swing.JLabel lblComName = new JLabel();
  javax.swing.JLabel lblAccNo = new JLabel();
  javax.swing.JLabel lblAccName = new JLabel();
  javax.swing.JLabel lblDTBirth = new JLabel();
  javax.swing.JLabel lblDTEmploy = new JLabel();
  javax.swing.JLabel lblEndProbation = new JLabel();
  javax.swing.JLabel lblDTJoin = new JLabel();
  javax.swing.JLabel lblDtJoinMPI = new JLabel();
  javax.swing.JLabel lblDTJoinVP = new JLabel();
  javax.swing.JLabel lblLongPayAmount = new JLabel();
  javax.swing.JLabel lblSerPayAmount = new JLabel();
  javax.swing.JLabel lblMSch = new JLabel();
  javax.swing.JLabel lblMPlan = new JLabel();
  javax.swing.JLabel lblVPlan = new JLabel();
  javax.swing.JLabel lblTelM = new JLabel();
  javax.swing.JLabel lblTelH = new JLabel();
  javax.swing.JLabel lblSex = new JLabel();
  javax.swing.JLabel lblTitle = new JLabel();
  javax.swing.JCheckBox chkPayRoll = new JCheckBox();
  javax.swing.JCheckBox chkMPF = new JCheckBox();
  javax.swing.JCheckBox chkTaxReturn = new JCheckBox();
  javax.swing.JLabel lblIDNo = new JLabel();
  javax.swing.JLabel lblIDType = new JLabel();
  javax.swing.JLabel lblStaffID = new JLabel();
  javax.swing.JLabel lblPsportCountry = new JLabel();
  javax.swing.JLabel lblmaritalStatus = new JLabel();
  javax.swing.JLabel lblSpouseName = new JLabel();
  javax.swing.JLabel lblSpouseID = new JLabel();
  javax.swing.JLabel lblSpouseIDType = new JLabel();
  javax.swing.JLabel lblSpouseIssueCountry = new JLabel();
  javax.swing.JLabel lblCapacity = new JLabel();
  javax.swing.JLabel lblConAddr = new JLabel();
  javax.swing.JLabel lblPrincipalEmploy = new JLabel();
  javax.swing.JLabel lblOverseaConcern = new JLabel();
  javax.swing.JLabel lblAddrOfOversea = new JLabel();
  javax.swing.JLabel lblSalaryTax = new JLabel();
  javax.swing.JLabel lblTerminiationDate = new JLabel();
  javax.swing.JLabel lblTerminiationReason = new JLabel();
  javax.swing.JLabel lblEffective = new JLabel();
  javax.swing.JLabel lblAddr = new JLabel();
  javax.swing.JLabel lblFLT = new JLabel();
  javax.swing.JLabel lblF = new JLabel();
  javax.swing.JLabel lblBLK = new JLabel();
  javax.swing.JLabel lblBLDEST = new JLabel();
  javax.swing.JLabel lblS = new JLabel();
  javax.swing.JLabel lblDIS = new JLabel();
  javax.swing.JLabel lblArea = new JLabel();
  javax.swing.JComboBox cboArea = new JComboBox();
  javax.swing.JComboBox cboMaritalStatus = new JComboBox();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdI1 = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdP2 = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdI2 = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdP3 = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdI3 = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdP4 = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdI4 = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdP5 = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdI5 = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdNew = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdModify = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdCopy = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdDelete = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdFind = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdClear = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdRemploy = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdExit = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdPrintPaySlip = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmd56E = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmd56B = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmd56F = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmd56G = new JAslButton();
  javax.swing.JComboBox cboSex = new JComboBox();
  javax.swing.JComboBox cboOverseasConcern = new JComboBox();
  javax.swing.JComboBox cboIDType = new JComboBox();
  javax.swing.JComboBox cboSpouseIDType = new JComboBox();
  hk.com.calmelia.veltelix.gui.component.JAslComboBox cboTerminiationReason = new JAslComboBox();
  javax.swing.JLabel lblOverseaAmount = new JLabel();
  javax.swing.JLabel lblNameOversea = new JLabel();
  javax.swing.JComboBox cboConAddrArea = new JComboBox();
  javax.swing.JLabel lblSpouseNameRemark = new JLabel();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdSave = new JAslButton();
  hk.com.calmelia.veltelix.gui.component.JAslButton cmdP1 = new JAslButton();
  javax.swing.JComboBox cboTitle = new JComboBox();
  //---------------- End GUI Variable ---------------------------//
  //Use for language Setting

  private void jbInitChgLang() {
    // Sets every caption and refills every combo box from the current resource strings. Each box
    // is emptied before it is filled, so running this again after a language switch gives the same
    // items with no duplicates. The English arrays are written at the same indexes each time.
    String strTemp;
    String strTemp1;
    // One label carries both the mobile and the home caption, joined by " / ".
    lblTelM.setText(WorkingEnvironment.getResouceString("FStaffInfo_TelephoneM") + " / " +
                    WorkingEnvironment.getResouceString("FStaffInfo_TelephoneH"));
    // Kept blank because lblTelM already shows the home caption.
    lblTelH.setText ("");
    cmdCopy.setText(WorkingEnvironment.getResouceString("FStaffInfo_Button_Copy"));
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_StaffInfo");
    setTitle(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Surname");
    lblSurname.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Othername");
    lblOtherName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_chinesename");
    lblCName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ComName");
    lblComName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_AccNo");
    lblAccNo.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_AccName");
    lblAccName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Addr");
    lblAddr.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_FLT");
    lblFLT.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Floor");
    lblF.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Block");
    lblBLK.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Building");
    lblBLDEST.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Street");
    lblS.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_District");
    lblDIS.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Area");
    lblArea.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTBirth");
    lblDTBirth.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTofEmploy");
    lblDTEmploy.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_EndofProbation");
    lblEndProbation.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTJoinIntra");
    lblDTJoin.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTS_MPlan");
    lblDtJoinMPI.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTS_VPlan");
    lblDTJoinVP.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_LspAmount");
    lblLongPayAmount.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_spAmount");
    lblSerPayAmount.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_MPFScheme");
    lblMSch.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_MPlan");
    lblMPlan.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_VPlan");
    lblVPlan.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Sex");
    lblSex.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title");
    lblTitle.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IDNo");
    lblIDNo.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IDType");
    lblIDType.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_StaffID");
    lblStaffID.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_PassportIssueCountry");
    lblPsportCountry.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Marital");
    lblmaritalStatus.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_SpouseName");
    lblSpouseName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_SpouseNameRemark");
    lblSpouseNameRemark.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_SpouseID");
    lblSpouseID.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_SpouseIDType");
    lblSpouseIDType.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_SpousePassportCountry");
    lblSpouseIssueCountry.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Capacity");
    lblCapacity.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ConAddr");
    lblConAddr.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_PrincipalEmployer");
    lblPrincipalEmploy.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_OverSeaConcern");
    lblOverseaConcern.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_AddrOfOversea");
    lblAddrOfOversea.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_SalaryTaxFile");
    lblSalaryTax.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_TerminationDate");
    lblTerminiationDate.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_TerminationReason");
    lblTerminiationReason.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Effetive");
    lblEffective.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P1");
    cmdP1.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P2");
    cmdP2.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P3");
    cmdP3.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P4");
    cmdP4.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P5");
    cmdP5.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I1");
    cmdI1.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I2");
    cmdI2.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I3");
    cmdI3.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I4");
    cmdI4.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I5");
    cmdI5.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_PayRoll");
    chkPayRoll.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_MPF");
    chkMPF.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_TaxReturn");
    chkTaxReturn.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_New");
    cmdNew.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Modify");
    cmdModify.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Delete");
    cmdDelete.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Find");
    cmdFind.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Save");
    cmdSave.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Clear");
    cmdClear.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Remploy");
    cmdRemploy.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Exit");
    cmdExit.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_PrintPaySlip");
    cmdPrintPaySlip.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_56B");
    cmd56B.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_56E");
    cmd56E.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_56F");
    cmd56F.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_56G");
    cmd56G.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_NameofOverseaConcern");
    lblNameOversea.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_OverseaAmount");
    lblOverseaAmount.setText(strTemp);
    //--------------Building Area Combo Box
    cboArea.removeAllItems();
    // Each entry pairs a localized display string with the English string for the same key, added
    // in the same order. So item i of cboArea corresponds to Area[i].
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item1");
    Area[0] = strTemp1;
    cboArea.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item2");
    Area[1] = strTemp1;
    cboArea.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item3");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item3");
    Area[2] = strTemp1;
    cboArea.addItem(strTemp);
    // The fourth entry stores a literal English value instead of looking one up, while its display
    // text still comes from the Item4 resource. Area has length 4, so this is the last slot.
    Area[3] = "Foreign";
    cboArea.addItem(WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item4"));
    // ----------------------------
    //
    // Concern Building Address-Area Items
    cboConAddrArea.removeAllItems();
    // Same keys in the same order as cboArea, so an index means the same in both boxes and
    // corArea[i] equals Area[i].
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item1");
    corArea[0] = strTemp1;
    cboConAddrArea.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item2");
    corArea[1] = strTemp1;
    cboConAddrArea.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item3");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item3");
    corArea[2] = strTemp1;
    cboConAddrArea.addItem(strTemp);
    // Same literal as Area[3], which keeps the two address boxes identical at index 3.
    corArea[3] = "Foreign";
    cboConAddrArea.addItem(WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item4"));
    //
    //----------------- IDTYPE Combo Box ID and Marial Status
    cboIDType.removeAllItems();
    // Two ID types, matching the length of IDTYPE. Item1 is index 0 and Item2 is index 1.
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ID_Type_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_ID_Type_Item1");
    IDTYPE[0] = strTemp1;
    cboIDType.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ID_Type_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_ID_Type_Item2");
    IDTYPE[1] = strTemp1;
    cboIDType.addItem(strTemp);
    cboMaritalStatus.removeAllItems();
    // Six entries fill MaritalStatus exactly. A seventh item would need the array enlarged first.
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item1");
    MaritalStatus[0] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item2");
    MaritalStatus[1] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item3");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item3");
    MaritalStatus[2] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item4");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item4");
    MaritalStatus[3] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item5");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item5");
    MaritalStatus[4] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item6");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item6");
    MaritalStatus[5] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    //----------------------
    //------------------- Overasea Concern ComboBox
    cboOverseasConcern.removeAllItems();
    // The two entries fill OverseaConcern at indexes 0 and 1, in the order they are added.
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_Oversea_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Oversea_Item1");
    OverseaConcern[0] = strTemp1;
    cboOverseasConcern.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_Oversea_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Oversea_Item2");
    OverseaConcern[1] = strTemp1;
    cboOverseasConcern.addItem(strTemp);
    //
    //------------- Sex
    cboSex.removeAllItems();
    // Sex holds two values. Index 0 is Item1 and index 1 is Item2.
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_sex_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_sex_Item1");
    Sex[0] = strTemp1;
    cboSex.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_sex_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_sex_Item2");
    Sex[1] = strTemp1;
    cboSex.addItem(strTemp);
    //
    // Spouse IdType
    cboSpouseIDType.removeAllItems();
    // Uses the same two keys in the same order as cboIDType, so an index in the spouse box matches
    // the same entry of IDTYPE.
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ID_Type_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_ID_Type_Item1");
    cboSpouseIDType.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ID_Type_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_ID_Type_Item2");
    cboSpouseIDType.addItem(strTemp);
    //
    // Title
    cboTitle.removeAllItems();
    // Three titles fill Title at indexes 0 to 2, in resource-key order.
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Title_Item1");
    Title[0] = strTemp1;
    cboTitle.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Title_Item2");
    Title[1] = strTemp1;
    cboTitle.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item3");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Title_Item3");
    Title[2] = strTemp1;
    cboTitle.addItem(strTemp);
  }

  /**
   * Creates a new Termination, refreshes it, and appends each of its Terminations to the reason
   * box. The box is not emptied here, so entries from any earlier call stay in front of the new
   * ones.
   */
  private void loadTermination() {
    term = new Termination();
    term.RefreshTermination();
    for (int i = 0; i < term.Terminations.length; i++) {
      // The Termination objects themselves are the items. The default renderer shows each one's
      // toString(), and getSelectedItem() returns the Termination, not a string.
      cboTerminiationReason.addItem((Termination) term.Terminations[i]);
    }
  }

}
