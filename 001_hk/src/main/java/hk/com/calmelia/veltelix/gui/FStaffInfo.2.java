package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAccountDoucument;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.Color;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * 员工信息记录
 * 
 */
public class FStaffInfo extends JAslInternalFrame implements
		ResultSetChangeListener, ItemListener {

	ResultSet rs = null;
	boolean StaffLoadFromManu;
	PreparedStatement pstmt = null;

	Termination term;
	Plan ALLPlan;
	Object[] OjPlan;
	MStaffInfo mstaff = new MStaffInfo();
	ComName company;
	Connection con = null;
	// 面板上的TF

	//// 起始的信息块
	// 员工的全名
	JTextField txtSurname = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtOtherName = new JTextField(
			new JAslChineseDocument(55), "", 0);
	JTextField txtChineseName = new JTextField(new JLimitedLengthDoucument(
			55), "", 0);
	JTextField txtAccNo = new JTextField(new JAccountDoucument(37), "", 0);
	JTextField txtAccName = new JTextField(new JAslChineseDocument(140), "", 0);
	// 员工的电话
	JTextField txtTelM = new JTextField(new JLimitedLengthDoucument(20), "", 0);
	JTextField txtTelH = new JTextField(new JLimitedLengthDoucument(20), "", 0);
	JCheckBox chkPayRoll = new JCheckBox();
	JCheckBox chkMPF = new JCheckBox();
	JCheckBox chkTaxReturn = new JCheckBox();

	// flat
	JTextField txtFLT = new JTextField(new JLimitedLengthDoucument(8), "", 0);
	// floor
	JTextField txtF = new JTextField(new JLimitedLengthDoucument(8), "", 0);
	// block
	JTextField txtBLK = new JTextField(new JLimitedLengthDoucument(12), "", 0);
	// building / estate
	JTextField txtBLDEST = new JTextField(new JLimitedLengthDoucument(34), "", 0);
	// street
	JTextField txtS = new JTextField(new JLimitedLengthDoucument(28), "", 0);
	// district name
	JTextField txtDIS = new JTextField(new JLimitedLengthDoucument(21), "", 0);
	// area option box
	JComboBox cboArea = new JComboBox();
	// 参加的计划
	// MPF方案
	JComboBox cboMPFScheme = new JComboBox();
	JAslComboBox cboMPlan = new JAslComboBox();
	JAslComboBox cboVPlan1 = new JAslComboBox();
	JAslComboBox cboVPlan2 = new JAslComboBox();
	JAslComboBox cboVPlan3 = new JAslComboBox();
	JAslComboBox cboVPlan4 = new JAslComboBox();

	// 身份证号码
	JTextField txtIDNo = new JTextField(new JAslChineseDocument(20), "", 0);
	// 员工的ID
	JTextField txtStaffID = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtPassportIssueCountry = new JTextField(new JAslChineseDocument(
			20), "", 0);

	JComboBox cboMaritalStatus = new JComboBox();

	// for spouse information
	JTextField txtSpouseName = new JTextField(new JAslChineseDocument(50), "", 0);
	JTextField txtSpouseID = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtSpousePassportCountry = new JTextField(
			new JAslChineseDocument(20), "", 0);

	JTextField txtCapacity = new JTextField(new JAslChineseDocument(40), "", 0);
	JTextField txtPrincipalEmployer = new JTextField(
			new JAslChineseDocument(30), "", 0);
	JTextField txtSalaryTaxFileNO = new JTextField(
			new JAslChineseDocument(20), "", 0);

	JComboBox cboSex = new JComboBox();
	JComboBox cboOverseasConcern = new JComboBox();
	JComboBox cboIDType = new JComboBox();
	JComboBox cboSpouseIDType = new JComboBox();
	JTextField ftfSPAmount = new JTextField(new JAslNumberDocument(10, 2), "",
			13);
	JTextField ftfLSPAmount = new JTextField(new JAslNumberDocument(10, 2), "",
			13);
	JAslComboBox cboTerminiationReason = new JAslComboBox();
	Nagative nagative1 = new Nagative();
	JTextField ftfOverseaConcernAmount = new JTextField(new JAslNumberDocument(
			20, 2), "", 0);
	JTextField txtOverseaAddr1 = new JTextField(new JLimitedLengthDoucument(25),
			"", 0);
	JTextField txtOverseaAddr2 = new JTextField(new JLimitedLengthDoucument(25),
			"", 0);
	JTextField txtOverseaAddr3 = new JTextField(new JLimitedLengthDoucument(25),
			"", 0);
	JTextField txtNameOverseaConcern = new JTextField(new JAslChineseDocument(
			60), "", 0);

	// 员工的地址
	JTextField txtConAddr1 = new JTextField(new JLimitedLengthDoucument(25),
			"", 0);
	JTextField txtConAddr2 = new JTextField(new JLimitedLengthDoucument(25),
			"", 0);
	JTextField txtConAddr3 = new JTextField(new JLimitedLengthDoucument(25),
			"", 0);
	JComboBox cboConAddrArea = new JComboBox();
	CalendarComboBox DTDoB = new CalendarComboBox(100, 10, 0);
	CalendarComboBox DTDoE = new CalendarComboBox(100, -1, 0, true, true);
	CalendarComboBox DTEndofProbation = new CalendarComboBox(100, -10, 0);
	CalendarComboBox DTInterGroup = new CalendarComboBox(100, -1, 0);

/**
 * Closes the result set and statement before the connection, then drops the cached staff, plan,
 * company and termination objects. An exception from any close is printed and skips every step
 * after it.
 */
public void finalJob(){
	try{
		if (rs != null) {
			rs.close();
			rs = null;
			nagative1 = null;
		}

		if (pstmt != null) {
			pstmt.close();
			pstmt = null;
		}

		if (con != null) {
			con.close();
			con = null;
		}
			mstaff =null;
			ALLPlan = null;
			OjPlan = null;
			company = null;
			term = null;

	}catch(Exception e){
		e.printStackTrace();
	}

}
	// 初始化面版
	public void initForm() {
		// The company and MPF scheme selection survives a reset unless the form was opened from
		// the menu outside re-employ mode.
		if(StaffLoadFromManu && !WorkingEnvironment.isReemploy){
			cboCompanyName.setSelectedIndex(-1);
			cboMPFScheme.setSelectedIndex(-1);
		}
		txtSurname.setText("");
		txtOtherName.setText("");
		// 员工的中文名
		txtChineseName.setText("");
		// 银行的帐号
		txtAccNo.setText("");
		txtAccName.setText("");
		txtF.setText("");
		txtFLT.setText("");
		txtBLK.setText("");
		txtDIS.setText("");
		txtS.setText("");
		// 日期 可以设置为空

		DTEndofProbation.setNull();
		DTEffectiveM.setNull();
		DTEffectiveV1.setNull();
		DTEffectiveV2.setNull();
		DTEffectiveV3.setNull();
		DTEffectiveV4.setNull();

		txtPrincipalEmployer.setText("");
		txtCapacity.setText("");
		txtSpousePassportCountry.setText("");
		// 配偶的信息
		txtSpouseID.setText("");
		txtSpouseName.setText("");
		txtPassportIssueCountry.setText("");
		txtStaffID.setText("");
		txtIDNo.setText("");
		txtSalaryTaxFileNO.setText("");

		txtTelM.setText("");
		txtTelH.setText("");

		cboSex.setSelectedIndex(-1);

		DTDoB.setNull();
		DTDoE.setNull();
		DTInterGroup.setNull();
		DTJoinMPlan.setNull();
		DTJoinVPlan.setNull();
		DTTerm.setNull();

		ftfLSPAmount.setText("");
		ftfSPAmount.setText("");

		txtBLDEST.setText("");
		cboArea.setSelectedIndex(-1);
		cboMPlan.setSelectedIndex(-1);
		cboVPlan1.setSelectedIndex(-1);
		cboVPlan2.setSelectedIndex(-1);
		cboVPlan3.setSelectedIndex(-1);
		cboVPlan4.setSelectedIndex(-1);
		// 证件类型

		cboIDType.setSelectedIndex(-1);
		cboMaritalStatus.setSelectedIndex(-1);
		cboSpouseIDType.setSelectedIndex(-1);
		cboOverseasConcern.setSelectedIndex(-1);
		cboTerminiationReason.setSelectedIndex(-1);

		txtPrincipalEmployer.setText("");
		cboMPlan.setSelectedIndex(-1);
		cboVPlan1.setSelectedIndex(-1);
		cboVPlan2.setSelectedIndex(-1);
		cboVPlan3.setSelectedIndex(-1);
		cboVPlan4.setSelectedIndex(-1);
		ftfOverseaConcernAmount.setText("");

		txtConAddr1.setText("");
		txtConAddr2.setText("");
		txtConAddr3.setText("");
		cboConAddrArea.setSelectedIndex(-1);
		txtOverseaAddr1.setText("");
		txtOverseaAddr2.setText("");
		txtOverseaAddr3.setText("");

		txtOtherName.setText("");
		txtNameOverseaConcern.setText("");
		// In re-employ mode the three scheme checkboxes keep their state. Otherwise a new record
		// defaults to payroll only.
		if(!WorkingEnvironment.isReemploy){
			chkMPF.setSelected(false);
			chkPayRoll.setSelected(true);
			chkTaxReturn.setSelected(false);
		}

	}

	// 初始化面板的控件
	private void enableCtrl(boolean is_payroll, boolean is_mpf,
			boolean is_tax, boolean can_edit) {
		// 姓名
		txtSurname.setEditable(can_edit);
		txtOtherName.setEditable(can_edit);
		txtChineseName.setEditable(can_edit);
		cboCompanyName.setEnabled(can_edit &&StaffLoadFromManu );
		txtAccNo.setEditable(can_edit);
		txtAccName.setEditable(can_edit);

		// focus after the employment date depends on whether MPF applies
		if (!is_mpf && can_edit) {
			DTDoE.setNextFocusableComponent(DTTerm);
		} else if (is_mpf && can_edit) {
			DTDoE.setNextFocusableComponent(DTEndofProbation);
		}

		// Turning MPF off while editing wipes the MPF dates, amounts and plans. View mode never
		// clears anything.
		if (!is_mpf && can_edit) {
			DTEndofProbation.setNull();
			DTInterGroup.setNull();
			DTJoinMPlan.setNull();
			DTJoinVPlan.setNull();
			ftfLSPAmount.setText("");
			ftfSPAmount.setText("");
			cboMPlan.setSelectedIndex(-1);
			cboVPlan1.setSelectedIndex(-1);
			cboVPlan2.setSelectedIndex(-1);
			cboVPlan3.setSelectedIndex(-1);
			cboVPlan4.setSelectedIndex(-1);

		}

		// Address and termination data are shared by tax and MPF, so they are cleared only when
		// both are off.
		if (!is_tax && !is_mpf && can_edit) {
			txtF.setText("");
			txtFLT.setText("");
			txtBLK.setText("");
			txtDIS.setText("");
			txtS.setText("");
			txtBLDEST.setText("");
			cboArea.setSelectedIndex(-1);
			DTTerm.setNull();
			cboTerminiationReason.setSelectedIndex(-1);

		}

		// These fields are used only by the tax return and are cleared whenever tax is off.
		if (can_edit && !is_tax) {
			txtCapacity.setText("");
			txtConAddr1.setText("");
			txtConAddr2.setText("");
			txtConAddr3.setText("");
			cboConAddrArea.setSelectedIndex(-1);
			txtPrincipalEmployer.setText("");
			cboOverseasConcern.setSelectedIndex(-1);
			txtNameOverseaConcern.setText("");
			txtOverseaAddr1.setText("");
			txtOverseaAddr2.setText("");
			txtOverseaAddr3.setText("");
			ftfOverseaConcernAmount.setText("");
			txtSalaryTaxFileNO.setText("");
		}

		// Labels follow the scheme flags even in view mode. Only the input controls also depend on
		// can_edit.
		lblAddr.setEnabled(is_tax || is_mpf);
		txtF.setEditable(can_edit && (is_tax || is_mpf));
		lblF.setEnabled(is_tax || is_mpf);
		txtFLT.setEditable(can_edit && (is_tax || is_mpf));
		lblFLT.setEnabled(is_tax || is_mpf);
		txtBLK.setEditable(can_edit && (is_tax || is_mpf));
		lblBLK.setEnabled(is_tax || is_mpf);
		txtDIS.setEditable(can_edit && (is_tax || is_mpf));
		lblDIS.setEnabled(is_tax || is_mpf);
		txtS.setEditable(can_edit && (is_tax || is_mpf));
		lblS.setEnabled(is_tax || is_mpf);
		txtBLDEST.setEditable(can_edit && (is_tax || is_mpf));
		lblBLDEST.setEnabled(is_tax || is_mpf);
		cboArea.setEnabled(can_edit && (is_tax || is_mpf));
		lblArea.setEnabled(is_tax || is_mpf);
		DTDoB.setEditable(can_edit);
		DTDoE.setEditable(can_edit);
		DTEndofProbation.setEditable(can_edit && is_mpf);
		lblEndProbation.setEnabled(is_mpf);
		DTInterGroup.setEditable(can_edit && is_mpf);
		lblDTJoin.setEnabled(is_mpf);
		DTJoinMPlan.setEditable(can_edit && is_mpf);
		lblDtJoinMPI.setEnabled(is_mpf);
		DTJoinVPlan.setEditable(can_edit && is_mpf);
		lblDTJoinVP.setEnabled(is_mpf);
		ftfLSPAmount.setEditable(can_edit && is_mpf);
		lblLongPayAmount.setEnabled(is_mpf);
		ftfSPAmount.setEditable(can_edit && is_mpf);
		lblSerPayAmount.setEnabled(is_mpf);
		cboSex.setEnabled(can_edit);
		cboTitle.setEditable(can_edit);
		cboTitle.setEnabled(can_edit);
		cboIDType.setEnabled(can_edit);
		txtIDNo.setEditable(can_edit);
		txtStaffID.setEditable(can_edit);
		lblStaffID.setEnabled(true);
		txtTelM.setEditable(can_edit);
		txtTelH.setEditable(can_edit);
		// This depends on the ID type currently selected (index 1), so call it after the record's
		// ID type is loaded, or the passport fields follow the old selection.
		txtPassportIssueCountry.setEditable(can_edit && (is_tax||cboIDType.getSelectedIndex() == 1));
		lblPsportCountry.setEnabled(is_tax||cboIDType.getSelectedIndex() == 1);
		cboMaritalStatus.setEnabled(can_edit);
		txtCapacity.setEditable(can_edit && is_tax);
		lblCapacity.setEnabled(is_tax);
		txtConAddr1.setEditable(can_edit && is_tax);
		lblConAddr.setEnabled(is_tax);
		txtConAddr2.setEditable(can_edit && is_tax);
		txtConAddr3.setEditable(can_edit && is_tax);
		cboConAddrArea.setEnabled(can_edit && is_tax);
		txtPrincipalEmployer.setEditable(can_edit && is_tax);
		lblPrincipalEmploy.setEnabled(is_tax);
		cboOverseasConcern.setEnabled(can_edit && is_tax);
		lblOverseaConcern.setEnabled(is_tax);
		txtNameOverseaConcern.setEditable((can_edit && is_tax));
		lblNameOversea.setEnabled(is_tax);
		txtOverseaAddr1.setEditable((can_edit && is_tax));
		lblAddrOfOversea.setEnabled(is_tax);
		txtOverseaAddr2.setEditable((can_edit && is_tax));
		txtOverseaAddr3.setEditable((can_edit && is_tax));
		ftfOverseaConcernAmount.setEditable((can_edit && is_tax));
		lblOverseaAmount.setEnabled(is_tax);
		txtSalaryTaxFileNO.setEditable(can_edit && is_tax);
		lblSalaryTax.setEnabled(is_tax);
		DTTerm.setEditable(can_edit && (is_tax || is_mpf));
		lblTerminiationDate.setEnabled(is_tax || is_mpf);
		cboTerminiationReason.setEnabled(can_edit && (is_tax || is_mpf));
		lblTerminiationReason.setEnabled(is_tax || is_mpf);
		cboMPFScheme.setEnabled(can_edit && is_mpf);
		lblMSch.setEnabled(is_mpf);
		cboMPlan.setEnabled(can_edit && is_mpf);
		lblMPlan.setEnabled(is_mpf);
		cboVPlan1.setEnabled(can_edit && is_mpf);
		lblVPlan.setEnabled(is_mpf);
		cboVPlan2.setEnabled(can_edit && is_mpf);
		cboVPlan3.setEnabled(can_edit && is_mpf);
		cboVPlan4.setEnabled(can_edit && is_mpf);
		lblEffective.setEnabled(is_mpf);
		// Re-employ is offered only in view mode for a staff member who has a termination date.
		cmdRemploy.setEnabled(!can_edit && !DTTerm.isNullDate());
		
			// The checkboxes are only disabled here. Nothing in this method enables them again for
			// edit mode.
			if(!can_edit){
				chkPayRoll.setEnabled(false);
				chkMPF.setEnabled(false);
				chkTaxReturn.setEnabled(false);

			}
		
		cmdClear.setEnabled(can_edit);

		// A null result set on the navigator means no record is shown. nagative1 must be non-null
		// here; after finalJob it is null, so enableCtrl must not run after that.
		if (nagative1.getResultSet() != null) {
			// Record actions need view mode and a non-zero Company_Id.
			cmdModify.setEnabled(!can_edit && Company_Id != 0);
			cmdCopy.setEnabled(!can_edit && Company_Id != 0);
			cmdDelete.setEnabled(!can_edit && Company_Id != 0);
			// While editing, the form and payslip buttons stay off. In view mode the form buttons
			// follow is_tax, and the payslip button is always on.
			if(can_edit){
				cmd56B.setEnabled(false);
				cmd56E.setEnabled(false);
				cmd56F.setEnabled(false);
				cmd56G.setEnabled(false);
				cmdPrintPaySlip.setEnabled(false);
			}else{
				if (is_tax) {
					cmd56B.setEnabled(true);
					cmd56E.setEnabled(true);
					cmd56F.setEnabled(true);
					cmd56G.setEnabled(true);
	
				} else {
					cmd56B.setEnabled(false);
					cmd56E.setEnabled(false);
					cmd56F.setEnabled(false);
					cmd56G.setEnabled(false);
	
				}
				cmdPrintPaySlip.setEnabled(true);
			}
		}else{
			// 没有记录时，记录操作的按钮都不能使用
			
			cmdDelete.setEnabled(false);
			cmdModify.setEnabled(false);
			cmdCopy.setEnabled(false);
			cmd56B.setEnabled(false);
			cmd56E.setEnabled(false);
			cmd56F.setEnabled(false);
			cmd56G.setEnabled(false);
			cmdPrintPaySlip.setEnabled(false);

		}
		cmdNew.setEnabled(!can_edit);
		nagative1.setEnabled(!can_edit);
		cmdSave.setEnabled(can_edit);
		cmdFind.setEnabled(!can_edit);
		cmdExit.setEnabled(!can_edit);
		// The navigator is redrawn only when leaving edit mode.
		if (!can_edit) {
			nagative1.refreshComponentUI();
		}

		// This must run after cboMaritalStatus.setEnabled above, because isEnabled() is read here.
		// Index 0 unlocks the spouse fields when editing. Any other index, or a disabled combo,
		// locks them and greys the remark label.
		if (cboMaritalStatus.getSelectedIndex() == 0
				&& cboMaritalStatus.isEnabled()) {
			txtSpouseName.setEditable(can_edit);
			lblSpouseName.setEnabled(true);
			lblSpouseNameRemark.setForeground(Color.BLACK);
			txtSpouseID.setEditable(can_edit);
			lblSpouseID.setEnabled(true);
			cboSpouseIDType.setEnabled(can_edit);
			lblSpouseIDType.setEnabled(true);
			txtSpousePassportCountry.setEditable(can_edit);
			lblSpouseIssueCountry.setEnabled(true);

		} else {
			txtSpouseName.setEditable(false);
			lblSpouseName.setEnabled(false);
			lblSpouseNameRemark.setForeground(Color.GRAY);
			txtSpouseID.setEditable(false);
			lblSpouseID.setEnabled(false);
			cboSpouseIDType.setEnabled(false);
			lblSpouseIDType.setEnabled(false);
			txtSpousePassportCountry.setEditable(false);
			lblSpouseIssueCountry.setEnabled(false);

		}
		// This overrides the editability set for the overseas fields a few lines up. Only index 0
		// of cboOverseasConcern leaves them editable, so keep this block after those calls.
		if (can_edit && is_tax) {
			if (cboOverseasConcern.getSelectedIndex() != 0) {
				txtOverseaAddr1.setEditable(false);
				txtOverseaAddr2.setEditable(false);
				txtOverseaAddr3.setEditable(false);
				ftfOverseaConcernAmount.setEditable(false);
				txtNameOverseaConcern.setEditable(false);

			} else {
				txtOverseaAddr1.setEditable(true);
				txtOverseaAddr2.setEditable(true);
				txtOverseaAddr3.setEditable(true);
				ftfOverseaConcernAmount.setEditable(true);
				txtNameOverseaConcern.setEditable(true);
			}
		}

		// This overrides the overseas labels enabled above by is_tax. Index 1 greys them, but only
		// while editing.
		if ((cboOverseasConcern.getSelectedIndex() == 1) && can_edit) {
			// 海外关连者相关的标签呈灰色
			lblAddrOfOversea.setEnabled(false);
			lblOverseaAmount.setEnabled(false);
			lblNameOversea.setEnabled(false);

		} else {
			lblAddrOfOversea.setEnabled(true);
			lblOverseaAmount.setEnabled(true);
			lblNameOversea.setEnabled(true);

		}

		changeCorlor(is_payroll, is_mpf, is_tax);
		setOverSeaLabel();

	}

	/**
	 * Colours labels red when the scheme that uses them is checked and black otherwise. Several
	 * labels are touched by more than one branch, so the branch order matters.
	 */
	private void changeCorlor(boolean is_payroll, boolean is_mpf, boolean is_tax) {
		if (is_payroll) {
			lblAccName.setForeground(Color.red);
			lblAccNo.setForeground(Color.red);
		} else {
			lblAccName.setForeground(Color.black);
			lblAccNo.setForeground(Color.black);
		}

		if (is_tax) {
			lblSex.setForeground(Color.red);
			lblmaritalStatus.setForeground(Color.red);
			lblAddr.setForeground(Color.red);
			lblArea.setForeground(Color.red);
			lblDTEmploy.setForeground(Color.red);
		} else {
			lblSex.setForeground(Color.black);
			lblmaritalStatus.setForeground(Color.black);
			lblAddr.setForeground(Color.black);
			lblArea.setForeground(Color.black);
			lblDTEmploy.setForeground(Color.black);
		}
		
		if (is_mpf) {

			lblDTBirth.setForeground(Color.red);
			// When MPF is off, lblDTEmploy is reset to black only if tax is also off. Otherwise
			// the red set by the tax branch would be undone. The label ends up red when either
			// flag is set.
			lblDTEmploy.setForeground(Color.red);
			lblDtJoinMPI.setForeground(Color.red);
			lblMSch.setForeground(Color.red);
			lblMPlan.setForeground(Color.red);
		} else {
			lblDTBirth.setForeground(Color.black);
			if (!is_tax) {
				lblDTEmploy.setForeground(Color.black);
			}
			lblDtJoinMPI.setForeground(Color.black);
			lblMSch.setForeground(Color.black);
			lblMPlan.setForeground(Color.black);
		}
		// This reads the chkTaxReturn checkbox itself, not the is_tax argument, so the colour
		// follows the box even when a different flag is passed in.
		if (cboIDType.getSelectedIndex() == 1&&chkTaxReturn.isSelected()) {
			lblPsportCountry.setForeground(Color.red);
		} else {
			lblPsportCountry.setForeground(Color.black);
		}

		if (cboSpouseIDType.getSelectedIndex() == 1&&chkTaxReturn.isSelected()) {
			lblSpouseIssueCountry.setForeground(Color.black);
		} else {
			lblSpouseIssueCountry.setForeground(Color.black);
		}

	}

	/**
	 * Accepts only text that parses as a double from 0 up to 9.99999999999E09 inclusive. For
	 * example, "12.5" and "0" pass, while "-1", "1e10" (10,000,000,000 is above the limit), "" and
	 * "abc" fail. A null string throws inside the try and also gives false.
	 */
	private boolean CheckNumeric(String str) {
		boolean rtn = false;
		try {
			double selectedAmount = Double.parseDouble(str);
			// this data is max value
			if ((selectedAmount > 9.99999999999E09) || (selectedAmount < 0)) {
				rtn = false;
			} else {
				rtn = true;
			}
		} catch (Exception e) {
			rtn = false;
		}
		return rtn;
	}

}
