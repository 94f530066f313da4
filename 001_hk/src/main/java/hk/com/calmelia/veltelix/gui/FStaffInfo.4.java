package hk.com.calmelia.veltelix.gui;
import hk.com.calmelia.veltelix.gui.component.JAccountDoucument;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.payroll.PStaffInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FStaffInfo extends JAslInternalFrame  implements ResultSetChangeListener,ItemListener
{
	PStaffInfo pStaffInfo;
	ResultSet rsBefore = null;
	String[] Area				= new String[4];
	String[] corArea				= new String[4];
	String[] IDTYPE			= new String[2];
	String[] MaritalStatus	= new String[6];
	String[] OverseaConcern	= new String[2];
	String[] Sex				= new String[2];
	String[] Title				= new String[3];

	JFrame parent = null;

	// record flag
	int Statues = 0;
	boolean blnEditing = false;
	boolean blnIsCancelling = false;
	boolean checkMpfDialog = false;
	boolean checkMpfCancelDialog = false;
	boolean checkPayRollDialog = false;
	boolean checkTaxReturnDialog = false;

	// opened from the master list
	boolean openFromList = false;

	// staff master vo
	MStaffInfo mstaff = new MStaffInfo();

	// visual controls
	JPanel jPanel1 = new JPanel();
	JTextField txtSurname = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtOtherName = new JTextField(new JAslChineseDocument(55), "", 0);
	JTextField txtChineseName = new JTextField(new JLimitedLengthDoucument(55), "", 0);
	JTextField txtAccNo = new JTextField(new JAccountDoucument(37), "", 0);
	JTextField txtAccName = new JTextField(new JAslChineseDocument(140), "", 0);
	JTextField txtTelM = new JTextField(new JLimitedLengthDoucument(20), "", 0);
	JTextField txtTelH = new JTextField(new JLimitedLengthDoucument(20), "", 0);
	JCheckBox chkPayRoll = new JCheckBox();
	JCheckBox chkMPF = new JCheckBox();
	JCheckBox chkTaxReturn = new JCheckBox();
	JTextField txtFLT = new JTextField(new JLimitedLengthDoucument(8), "", 0);
	JTextField txtF = new JTextField(new JLimitedLengthDoucument(8), "", 0);
	JTextField txtBLK = new JTextField(new JLimitedLengthDoucument(12), "", 0);
	JTextField txtBLDEST = new JTextField(new JLimitedLengthDoucument(34), "", 0);
	JTextField txtS = new JTextField(new JLimitedLengthDoucument(28), "", 0);
	JTextField txtDIS = new JTextField(new JLimitedLengthDoucument(21), "", 0);
	JComboBox cboArea = new JComboBox<>();
	JComboBox cboMPFScheme = new JComboBox<>();
	JAslComboBox cboMPlan = new JAslComboBox();
	JAslComboBox cboVPlan1 = new JAslComboBox();
	JAslComboBox cboVPlan2 = new JAslComboBox();
	JAslComboBox cboVPlan3 = new JAslComboBox();
	JAslComboBox cboVPlan4 = new JAslComboBox();
	JTextField txtIDNo = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtStaffID = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtPassportIssueCountry = new JTextField(new JAslChineseDocument(20), "", 0);
	JComboBox cboMaritalStatus = new JComboBox<>();
	JTextField txtSpouseName = new JTextField(new JAslChineseDocument(50), "", 0);
	JTextField txtSpouseID = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtSpousePassportCountry = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtCapacity = new JTextField(new JAslChineseDocument(40), "", 0);
	JTextField txtPrincipalEmployer = new JTextField(new JAslChineseDocument(30), "", 0);
	JTextField txtSalaryTaxFileNO = new JTextField(new JAslChineseDocument(20), "", 0);
	JAslButton cmdClear = new JAslButton();
	JComboBox cboSex = new JComboBox<>();
	JComboBox cboOverseasConcern = new JComboBox<>();
	JComboBox cboIDType = new JComboBox<>();
	JComboBox cboSpouseIDType = new JComboBox<>();
	JTextField ftfSPAmount = new JTextField(new JAslNumberDocument(10, 2), "", 13);
	JTextField ftfLSPAmount = new JTextField(new JAslNumberDocument(10, 2), "", 13);
	JAslComboBox cboTerminiationReason = new JAslComboBox();
	Nagative nagative1 = new Nagative();
	JTextField ftfOverseaConcernAmount = new JTextField(new JAslNumberDocument(20, 2), "", 0);
	JTextField txtOverseaAddr1 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
	JTextField txtOverseaAddr2 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
	JTextField txtOverseaAddr3 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
	JTextField txtNameOverseaConcern = new JTextField(new JAslChineseDocument(60), "", 0);
	JComboBox cboConAddrArea = new JComboBox<>();
	JDesktopPane desktopPane = null;
	final TravPolicyA policyA = new TravPolicyA();

	/**
	 * Clear has two modes. A form opened from the master list returns to that list and disposes
	 * itself. Otherwise the current record is reloaded and every edit flag is reset.
	 */
	void cmdClear_actionPerformed(ActionEvent e)
	{
		if (!openFromList)
		{
			// blnIsCancelling is true only while the record is reloaded and the controls are
			// reset. It is cleared again once the reset is done.
			blnIsCancelling = true;
			// Statues is zeroed before enableCtrl, so the last argument passed there is always
			// false on this path.
			Statues = 0;
			blnEditing = false;
			// The form is refilled from the record at the navigator's current position, dropping
			// unsaved edits.
			SetDateToForm(nagative1.getResultSet());
			enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), (Statues != 0));
			// Forgetting the snapshot taken before editing means the next edit starts from the
			// reloaded values.
			rsBefore = null;
			setStateofCountry();
			setOverSeaLabel();

			if (!cmdClear.isEnabled())
				policyA.setFocuse(cmdClear);

			blnEditing = false;
			blnIsCancelling = false;
			CommonFunction.SetTextBoxColor(jPanel1, Color.gray);

			// All four dialog flags are cleared so the checkbox prompts can appear again on the
			// next edit.
			checkMpfDialog = false;
			checkMpfCancelDialog = false;
			checkPayRollDialog = false;
			checkTaxReturnDialog = false;

			// The shared re-employ flag is reset for the whole application, not only for this
			// frame.
			WorkingEnvironment.isReemploy = false;

			pStaffInfo = null;
		}
		else
		{
			// The list window is fetched through getInstance with this caption before this frame
			// closes.
			String strWindowCaption = WorkingEnvironment.getResouceString(
				"FCompanyMasterList_window_caption");

			FStaffMasterList internalFrame = FStaffMasterList.getInstance(parent, desktopPane, strWindowCaption);

			internalFrame.repaint();
			internalFrame.requestFocus();
			this.dispose();
		}
	}

	void chkPayRoll_mouseClicked(MouseEvent e)
	{
	}

	void chkMPF_mouseClicked(MouseEvent e)
	{
	}

	void chkTaxReturn_mouseClicked(MouseEvent e)
	{
	}

	void cboMaritalStatus_itemStateChanged(ItemEvent e)
	{

		// The four spouse controls are opened for input only in the "Married" branch. Every other
		// marital status, including no selection, locks all four.
		if (cboMaritalStatus.getSelectedItem() == "Married")
		{
			txtSpouseName.setEditable(true);
			txtSpouseID.setEditable(true);
			cboSpouseIDType.setEnabled(true);
			txtSpousePassportCountry.setEditable(true);
		}
		else
		{
			txtSpouseName.setEditable(false);
			txtSpouseID.setEditable(false);
			cboSpouseIDType.setEnabled(false);
			txtSpousePassportCountry.setEditable(false);
		}
	}

	/**
	 * Copies every control into mstaff. Text is trimmed, and the ID, surname and other name are
	 * upper-cased. A combo with no selection stores "", and an empty date picker stores null.
	 */
	private void GetDataFromForm()
	{
		// This cast assumes the company combo always has a selected ComName. With no selection,
		// reading comID fails.
		mstaff.CompanyID = ((ComName)cboCompanyName.getSelectedItem()).comID;

		mstaff.Staff_HKID = txtIDNo.getText().trim().toUpperCase();
		mstaff.Staff_HKID_Type = GetSelectItem(cboIDType, IDTYPE);

		// The full name is the upper-cased surname, a space, then the upper-cased other name. For
		// example, "chan" and "tai man" give "CHAN TAI MAN". An empty other name still leaves the
		// trailing space: "CHAN ".
		mstaff.Name = new StringBuffer().append(txtSurname.getText().trim().toUpperCase()).append(" ").append(txtOtherName.getText().trim().toUpperCase()).toString();

		String ss=(String)cboTitle.getSelectedItem();
		// Only indexes 0 to 2 are mapped through the three-entry Title array. Any other index
		// keeps the combo's own text. ss can still be null when nothing is selected, so trim only
		// runs on a non-null value.
		if (cboTitle.getSelectedIndex()>-1 && cboTitle.getSelectedIndex()<3)
		{
		     	ss = Title[cboTitle.getSelectedIndex()];
		}
		if (ss != null) ss=ss.trim();
		mstaff.Title=ss;


		mstaff.Staff_ID = new StringBuffer().append(txtStaffID.getText().trim()).append("").toString();
		mstaff.phone_M = new StringBuffer().append(txtTelM.getText().trim()).append("").toString();
		mstaff.phone_H = new StringBuffer().append(txtTelH.getText().trim()).append("").toString();
		
		mstaff.PRINCIPAL_ER=new StringBuffer().append(txtPrincipalEmployer.getText().trim()).append("").toString();

		mstaff.Sex = GetSelectItem(cboSex, Sex);
		mstaff.Passport_issue_country = new StringBuffer().append(txtPassportIssueCountry.getText().trim()).append("").toString();

		mstaff.Add_Flat = new StringBuffer().append(txtFLT.getText().trim()).append("").toString();
		mstaff.Add_Floor = new StringBuffer().append(txtF.getText().trim()).append("").toString();
		mstaff.Add_block = new StringBuffer().append(txtBLK.getText().trim()).append("").toString();

		// Addr1 joins only the non-empty flat, floor and block parts. For example, flat "A", floor
		// "3" and block "2" give "FLT A FLR 3 BLK 2". With no flat, the result starts with a
		// space: " FLR 3 BLK 2". With all three empty, Addr1 is "".
		String str = "";
		if (!mstaff.Add_Flat.equals(""))
		{
			str = new StringBuffer().append(str).append("FLT ").append(mstaff.Add_Flat).toString();
		}
		if (!mstaff.Add_Floor.equals(""))
		{
			str = new StringBuffer().append(str).append(" FLR ").append(mstaff.Add_Floor).toString();
		}
		if (!mstaff.Add_block.equals(""))
		{
			str = new StringBuffer().append(str).append(" BLK ").append(mstaff.Add_block).toString();
		}

		mstaff.Addr1 = str;

		mstaff.Addr2 = new StringBuffer().append(txtBLDEST.getText().trim()).append("").toString();
		// Addr3 is street, a space, then district, so it is never empty. Empty street and district
		// still give " ". The same fields are stored on their own in Add_Street and Add_District
		// below.
		mstaff.Addr3 = new StringBuffer().append(txtS.getText().trim()).append(" ").append(txtDIS.getText().trim()).toString();

		mstaff.Payroll_AC_No = new StringBuffer().append(txtAccNo.getText().trim()).append("").toString();
		mstaff.Payroll_AC_Name = new StringBuffer().append(txtAccName.getText().trim()).append("").toString();

		mstaff.martial = GetSelectItem(cboMaritalStatus, MaritalStatus);
		mstaff.spouse_name = new StringBuffer().append(txtSpouseName.getText().trim()).append("").toString();
		mstaff.Spouse_ID_NO = new StringBuffer().append(txtSpouseID.getText().trim()).append("").toString();
		mstaff.Spouse_ID_Issue_Country = new StringBuffer().append(txtSpousePassportCountry.getText().trim()).append("").toString();

		// With no selection (-1), an empty string is stored instead of looking the value up in
		// IDTYPE.
		if (cboSpouseIDType.getSelectedIndex() == -1)
			mstaff.spouse_ID_Type = "";
		else {
			mstaff.spouse_ID_Type = GetSelectItem(cboSpouseIDType,IDTYPE);
		}

		mstaff.Oversea_concern = GetSelectItem(cboOverseasConcern, OverseaConcern);

		mstaff.oversea_concern_name=new StringBuffer().append(txtNameOverseaConcern.getText().trim()).append("").toString();
		mstaff.oversea_concern_add1=new StringBuffer().append(txtOverseaAddr1.getText().trim()).append("").toString();
		mstaff.oversea_concern_add2=new StringBuffer().append(txtOverseaAddr2.getText().trim()).append("").toString();
		mstaff.oversea_concern_add3=new StringBuffer().append(txtOverseaAddr3.getText().trim()).append("").toString();
		mstaff.oversea_concern_Amt=ftfOverseaConcernAmount.getText().trim();

		mstaff.Corr_ADD1 = new StringBuffer().append(txtConAddr1.getText().trim()).append("").toString();
		mstaff.Corr_Add2 = new StringBuffer().append(txtConAddr2.getText().trim()).append("").toString();
		mstaff.Corr_Add3 = new StringBuffer().append(txtConAddr3.getText().trim()).append("").toString();
		mstaff.Corr_Area = GetSelectItem(cboConAddrArea, corArea);


		mstaff.Salary_file_no = new StringBuffer().append(txtSalaryTaxFileNO.getText().trim()).append("").toString();

		mstaff.surname = new StringBuffer().append(txtSurname.getText().trim().toUpperCase()).append("").toString();
		mstaff.othername = new StringBuffer().append(txtOtherName.getText().trim().toUpperCase()).append("").toString();
		mstaff.chinese_name = new StringBuffer().append(txtChineseName.getText().trim()).append("").toString();
		mstaff.area_code = GetSelectItem(cboArea, Area);

		mstaff.Capacity=new StringBuffer().append(txtCapacity.getText().trim()).append("").toString();
		// Addr2 above and Add_Building hold the same building text.
		mstaff.Add_Building = new StringBuffer().append(txtBLDEST.getText().trim()).append("").toString();
		mstaff.Add_Street = new StringBuffer().append(txtS.getText().trim()).append("").toString();
		mstaff.Add_District = new StringBuffer().append(txtDIS.getText().trim()).append("").toString();


		// The termination reason is stored as the selected entry's Term_Num, or "" when nothing is
		// chosen.
		if (cboTerminiationReason.getSelectedIndex() == -1)
			mstaff.Term_reason = "";
		else {
			mstaff.Term_reason = ((Termination) cboTerminiationReason.getSelectedItem()).Term_Num;
		}
		// Amounts are kept as trimmed text exactly as typed, and may be "".
		mstaff.LSP_AMT = ftfLSPAmount.getText().trim();
		mstaff.SP_AMT = ftfSPAmount.getText().trim();

		mstaff.mas_func_used = chkPayRoll.isSelected();
		mstaff.mpf_func_used = chkMPF.isSelected();
		mstaff.taxrtn_func_used = chkTaxReturn.isSelected();
		
		// Each MPF combo with no selection stores "". Otherwise the scheme is stored as its text
		// and each plan by its PlanID.
		if (cboMPFScheme.getSelectedIndex() == -1)
			mstaff.MPF_Scheme_no = "";
		else {
			mstaff.MPF_Scheme_no = new StringBuffer().append((String) cboMPFScheme.getSelectedItem()).append("").toString();
		}

		if (cboMPlan.getSelectedIndex() == -1)
			mstaff.MPF_MPlan = "";
		else {
			mstaff.MPF_MPlan = new StringBuffer().append(((Plan) cboMPlan.getSelectedItem()).PlanID).append("").toString();
		}

		if (cboVPlan1.getSelectedIndex() == -1)
			mstaff.MPF_Plan_No1 = "";
		else {
			mstaff.MPF_Plan_No1 = new StringBuffer().append(((Plan) cboVPlan1.getSelectedItem()).PlanID).append("").toString();
		}

		if (cboVPlan2.getSelectedIndex() == -1)
			mstaff.MPF_Plan_No2 = "";
		else {
			mstaff.MPF_Plan_No2 = new StringBuffer().append(((Plan) cboVPlan2.getSelectedItem()).PlanID).append("").toString();
		}

		if (cboVPlan3.getSelectedIndex() == -1)
			mstaff.MPF_Plan_No3 = "";
		else {
			mstaff.MPF_Plan_No3 = new StringBuffer().append(((Plan) cboVPlan3.getSelectedItem()).PlanID).append("").toString();
		}

		if (cboVPlan4.getSelectedIndex() == -1)
			mstaff.MPF_Plan_No4 = "";
		else {
			mstaff.MPF_Plan_No4 = new StringBuffer().append(((Plan) cboVPlan4.getSelectedItem()).PlanID).append("").toString();
		}


		// An empty date picker is stored as null rather than as a date value.
		if (DTDoB.isNullDate())
			mstaff.DOB = null;
		else {
			mstaff.DOB = DTDoB.getDate();
		}
		if (DTDoE.isNullDate())
			mstaff.DOE = null;
		else {
			mstaff.DOE = DTDoE.getDate();
		}
		if (DTEffectiveM.isNullDate())
			mstaff.MPF_MPlan_Effict_Date = null;
		else {
			mstaff.MPF_MPlan_Effict_Date = DTEffectiveM.getDate();
		}
		if (DTEffectiveV1.isNullDate())
			mstaff.MPF_Plan1_EFFECT_DATE = null;
		else {
			mstaff.MPF_Plan1_EFFECT_DATE = DTEffectiveV1.getDate();
		}
		if (DTEffectiveV2.isNullDate())
			mstaff.MPF_Plan2_EFFECT_DATE = null;
		else {
			mstaff.MPF_Plan2_EFFECT_DATE = DTEffectiveV2.getDate();
		}
		if (DTEffectiveV3.isNullDate())
			mstaff.MPF_Plan3_EFFECT_DATE = null;
		else {
			mstaff.MPF_Plan3_EFFECT_DATE = DTEffectiveV3.getDate();
		}
		if (DTEffectiveV4.isNullDate()) {
			mstaff.MPF_Plan4_EFFECT_DATE = null;
		}
		else {
			mstaff.MPF_Plan4_EFFECT_DATE = DTEffectiveV4.getDate();
		}
		if (DTEndofProbation.isNullDate())
			mstaff.End_of_probation = null;
		else {
			mstaff.End_of_probation = DTEndofProbation.getDate();
		}
		if (DTInterGroup.isNullDate()) {
			mstaff.Intragroup_Date = null;
		}
		else {
			mstaff.Intragroup_Date = DTInterGroup.getDate();
		}
		if (DTJoinMPlan.isNullDate())
			mstaff.DJS_M_Plan = null;
		else {
			mstaff.DJS_M_Plan = DTJoinMPlan.getDate();
		}
		if (DTJoinVPlan.isNullDate())
			mstaff.DJS_VPlan = null;
		else {
			mstaff.DJS_VPlan = DTJoinVPlan.getDate();
		}
		if (DTTerm.isNullDate())
			mstaff.Date_Left = null;
		else
			mstaff.Date_Left = DTTerm.getDate();
	}

}
