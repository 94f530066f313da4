package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusEvent;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.GregorianCalendar;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;

public class FStaffInfo extends JAslInternalFrame implements ResultSetChangeListener, ItemListener {
	ResultSet rs = null;

	void cboOverseasConcern_actionPerformed(ActionEvent e) {
		// Index 0 opens the oversea fields. Any other index locks them and blanks the address and
		// name texts.
		if (cboOverseasConcern.getSelectedIndex() == 0){
			txtOverseaAddr1.setEditable(true);
			txtOverseaAddr2.setEditable(true);
			txtOverseaAddr3.setEditable(true);
			ftfOverseaConcernAmount.setEditable(true);
			txtNameOverseaConcern.setEditable(true);
			lblAddrOfOversea.setEnabled(true);
			lblOverseaAmount.setEnabled(true);
			lblNameOversea.setEnabled(true);
		}
		else{
			txtOverseaAddr1.setEditable(false);
			txtOverseaAddr2.setEditable(false);
			txtOverseaAddr3.setEditable(false);
			txtOverseaAddr1.setText("");
			txtOverseaAddr2.setText("");
			txtOverseaAddr3.setText("");
			ftfOverseaConcernAmount.setEditable(false);
			txtNameOverseaConcern.setEditable(false);
			txtNameOverseaConcern.setText("");
			lblAddrOfOversea.setEnabled(false);
			lblOverseaAmount.setEnabled(false);
			lblNameOversea.setEnabled(false);

		}

	}

	/**
	 * Only the labels follow the combo here. Field contents and editability are left as they are.
	 */
	void setOverSeaLabel(){
		if (cboOverseasConcern.getSelectedIndex() == 0){
			lblAddrOfOversea.setEnabled(true);
			lblOverseaAmount.setEnabled(true);
			lblNameOversea.setEnabled(true);

		}
		else{
			lblAddrOfOversea.setEnabled(false);
			lblOverseaAmount.setEnabled(false);
			lblNameOversea.setEnabled(false);
		}
	}


	void cboSpouseIDType_actionPerformed(ActionEvent e) {
		// Only index 1 opens the spouse issue country. Otherwise the text is cleared. The label
		// stays black either way.
		if (cboSpouseIDType.getSelectedIndex() == 1){

			txtSpousePassportCountry.setEditable(true);
			lblSpouseIssueCountry.setEnabled(true);
			lblSpouseIssueCountry.setForeground(Color.black);
		}
		else{
			txtSpousePassportCountry.setEditable(false);
			txtSpousePassportCountry.setText("");
			lblSpouseIssueCountry.setEnabled(false);
			lblSpouseIssueCountry.setForeground(Color.black);
		}

	}

	void DTTerm_focusLost(FocusEvent e) {
	}

	void cmdClear_focusLost(FocusEvent e) {
	}

	void cmdClear_focusGain(FocusEvent e) {
	}

	void DTTerm_ancestorAdded(AncestorEvent e) {
	}

	// A pending focus-gained event on the Clear or Save button is replayed after the check
	void DTTerm_calendaFocusLost(CalendarFocusEvent e) {
		boolean isClickSave=false;
		boolean isClickCancel=false;

		// The pending focus-gained event is read before the blnEditing check. A button is
		// recognised only if its toString holds both the class name and the localized caption. If
		// neither match is found, nothing is replayed.
		AWTEvent eev = Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent(FocusEvent.FOCUS_GAINED);
		if (eev!=null){
			if (eev.getSource().toString().indexOf("JAslButton")!=-1 && eev.getSource().toString().indexOf(WorkingEnvironment.getResouceString("FStaffInfo_Clear"))!=-1)
				isClickCancel=true;
			if (eev.getSource().toString().indexOf("JAslButton")!=-1 && eev.getSource().toString().indexOf(WorkingEnvironment.getResouceString("FStaffInfo_Save"))!=-1)
				isClickSave=true;
		}

		if (!blnEditing) return;

		// Clear wins over Save. It also returns before the termination message, so clearing never
		// shows that message.
		if (isClickCancel){
			cmdClear.doClick();
			return;
		}

		if (!DTTerm.isNullDate() && this.chkMPF.isSelected())
			JAslMessagePane.showMessageDialog(null,
											  WorkingEnvironment.getResouceString(
				"FStaffInfo_Termination"));

		if (isClickSave)
			cmdSave.doClick();
	}

	void DTDoE_calendaFocusLost(CalendarFocusEvent e) {
		// Months are zero-based, so this is 1 December 2000. With MPF ticked, a DoE of 15 Jun 1998
		// sets the MPF join date to 1 Dec 2000. A DoE of 3 Mar 2005 is copied as is.
		GregorianCalendar gc = new GregorianCalendar(2000, 11, 1);

		// An invalid date keeps the focus in DTDoE and leaves both join dates untouched.
		if (!DTDoE.checkValidateion()) {
			DTDoE.requestFocus();
			return;
		}
		if (!DTDoE.isNullDate() && this.chkMPF.isSelected())
			if (DTDoE.getDate().before(gc.getTime()))
				DTJoinMPlan.setDate(gc.getTime());
			else
				DTJoinMPlan.setDate(DTDoE.getDate());

		// The voluntary-plan join date follows DoE whenever any of the four plan combos has a
		// selection, whether or not MPF is ticked.
		if (cboVPlan1.getSelectedIndex() !=-1 || cboVPlan2.getSelectedIndex() !=-1 ||
				cboVPlan3.getSelectedIndex() !=-1 || cboVPlan4.getSelectedIndex() !=-1 )
			DTJoinVPlan.setDate(DTDoE.getDate());
	}

	void cboTitle_actionPerformed(ActionEvent e) {
		// Index 0 sets sex index 0, and indexes 1 and 2 set sex index 1. Any other title leaves
		// sex unchanged.
		if (cboTitle.getSelectedIndex() == 0) {
			cboSex.setSelectedIndex(0);
		} else if (cboTitle.getSelectedIndex() == 1 ||
				   cboTitle.getSelectedIndex() == 2) {
			cboSex.setSelectedIndex(1);
		}
	}

	int vplan1, vplan2, vplan3, vplan4, Statues = 0;
	public boolean isInsert = false;
	boolean blnEditing = false;
	boolean blnIsCancelling = false;
	boolean checkMpfDialog = false;
	boolean checkMpfCancelDialog = false;
	boolean checkPayRollDialog = false;
	boolean checkTaxReturnDialog = false;
	boolean checkTaxReturnBySaveCmd = false;
	/**
	 * Warns only in status 2, when a plan index was stored (not -1) and the selection now differs
	 * from it. The other three plan handlers follow the same rule.
	 */
	void cboVPlan1_focusLost(FocusEvent e) {
		if (vplan1 != -1) {
			if (Statues == 2) {
				if (cboVPlan1.getSelectedIndex() != vplan1)
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("FStaffInfo_Vplan_Change"));
			}
		}
	}

	void cboVPlan2_focusLost(FocusEvent e) {
		if (vplan2 != -1) {
			if (Statues == 2) {
				if (cboVPlan2.getSelectedIndex() != vplan2)
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("FStaffInfo_Vplan_Change"));
			}
		}
	}

	void cboVPlan3_focusLost(FocusEvent e) {
		if (vplan3 != -1) {
			if (Statues == 2) {
				if (cboVPlan3.getSelectedIndex() != vplan3)
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("FStaffInfo_Vplan_Change"));
			}
		}
	}

	void cboVPlan4_focusLost(FocusEvent e) {
		if (vplan4 != -1) {
			if (Statues == 2) {
				if (cboVPlan4.getSelectedIndex() != vplan4)
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("FStaffInfo_Vplan_Change"));
			}
		}
	}

	private void addItemListener() {
		this.chkMPF.addItemListener(this);
		this.chkPayRoll.addItemListener(this);
		this.chkTaxReturn.addItemListener(this);
	}
	JLabel lblPsportCountry = new JLabel();
	JLabel lblSpouseIssueCountry = new JLabel();

	JLabel lblAddrOfOversea = new JLabel();
	JComboBox cboMPFScheme = new JComboBox<>();
	JAslComboBox cboVPlan1 = new JAslComboBox();
	JAslComboBox cboVPlan2 = new JAslComboBox();
	JAslComboBox cboVPlan3 = new JAslComboBox();
	JAslComboBox cboVPlan4 = new JAslComboBox();
	JTextField txtPassportIssueCountry = new JTextField(new
			JAslChineseDocument(20), "", 0);
	JTextField txtSpousePassportCountry = new JTextField(new
			JAslChineseDocument(20), "", 0);
	JAslButton cmdClear = new JAslButton();
	JComboBox cboSex = new JComboBox<>();
    JComboBox cboOverseasConcern = new JComboBox<>();
	JComboBox cboIDType = new JComboBox<>();
	JComboBox cboSpouseIDType = new JComboBox<>();
	Nagative nagative1 = new Nagative();

	JLabel lblOverseaAmount = new JLabel();
	JTextField ftfOverseaConcernAmount = new JTextField(new
			JAslNumberDocument(20, 2), "", 0);
	JTextField txtOverseaAddr1 = new JTextField(new
			JLimitedLengthDoucument(25), "", 0);
	JTextField txtOverseaAddr2 = new JTextField(new
			JLimitedLengthDoucument(25), "", 0);
	JTextField txtOverseaAddr3 = new JTextField(new
			JLimitedLengthDoucument(25), "", 0);

	JLabel lblNameOversea = new JLabel();
	JTextField txtNameOverseaConcern = new JTextField(new JAslChineseDocument(60), "", 0);

	JAslButton cmdSave = new JAslButton();
	CalendarComboBox DTDoE = new CalendarComboBox(100, -1, 0, true, true);
    CalendarComboBox DTJoinMPlan = new CalendarComboBox(2000, thisYear + 1, true);
	CalendarComboBox DTJoinVPlan = new CalendarComboBox(100, -1, 0);
	CalendarComboBox DTTerm = new CalendarComboBox(10, -1, 0);
	JCheckBox chkPayRoll = new JCheckBox();
	JCheckBox chkMPF = new JCheckBox();
	JCheckBox chkTaxReturn = new JCheckBox();
	JAslComboBox cboCompanyName = new JAslComboBox();
	JComboBox cboTitle = new JComboBox<>();

	String Staff_HKId;
	int Company_Id;
	String Staff_Name;
	MStaffInfo mstaff = new MStaffInfo();
	boolean StaffLoadFromManu;

	void cmdCopy_actionPerformed(ActionEvent e) {
		int intCompanyID = FCopyStaff.showConfirmDialog("",this.Company_Id);
		boolean blnValidateResult = false;
		// -1 means no company was chosen in the copy dialog.
		if (intCompanyID != -1) {
			blnValidateResult = ValidateDesCompany(intCompanyID);
			if (blnValidateResult) {
				CopyStaff(intCompanyID);
			}
		}

	}

	/*
	 * 验证目标公司与源公司之间的信息是否匹配
	 *
	 * @parem int intCompanyID
	 *
	 */
	boolean ValidateDesCompany(int intCompanyID) {
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		boolean blnDesIsPayroll = false;
		boolean blnDesIsMPF = false;
		boolean blnDesIsTaxReturn = false;

		try {
			String strSql = "SELECT  PAYROLL_USED,MPF_USED,TAXRTN_USED  FROM  COMPANY_INFO  where COMPANY_ID=?";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, intCompanyID);
			rs = prestmt.executeQuery();
			if (rs.next()) {
				blnDesIsPayroll = rs.getBoolean(1);
				blnDesIsMPF = rs.getBoolean(2);
				blnDesIsTaxReturn = rs.getBoolean(3);
			}

			System.out.print(chkPayRoll.isSelected());
			System.out.print(blnDesIsPayroll);
			System.out.print(chkMPF.isSelected());
			System.out.print(blnDesIsMPF);
			System.out.print(chkTaxReturn.isSelected());
			System.out.print(blnDesIsTaxReturn);
			// The copy is refused when the form has a module ticked that the target company does
			// not use. If no COMPANY_INFO row is found, all three flags stay false, so any ticked
			// module fails. Extra modules on the target are allowed.
			if ( (chkPayRoll.isSelected() == true && blnDesIsPayroll == false) || (chkMPF.isSelected() == true && blnDesIsMPF == false) || (chkTaxReturn.isSelected() == true && blnDesIsTaxReturn == false)) {
				JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FCopyStaff_Info_Not_Match"));
				return false;
			}
			else
				return true;
		}catch (Exception err) {
			JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
			return false;
		}
		finally {
			CommonFunction.CloseConnection(myConn, prestmt,null);
			prestmt = null;
			myConn = null;
		}
	}

	/*
	 *
	 * 复制员工信息，用mstaff对象的方法来做
	 *
	 *
	 * @param int intCompanyID
	 *
	 */
	void CopyStaff(int intCompanyID)
	{

		// The on-screen values are pulled into mstaff first, so the copy uses unsaved edits. The
		// current HKID and company are kept before CompanyID is overwritten.
		GetDataFromForm();

		String strCurrentHKID=mstaff.Staff_HKID;
		int intCurrentCompanyID=mstaff.CompanyID;
		mstaff.CompanyID = intCompanyID;
		int intRs=mstaff.copyStaff();
		// 2 means success and 1 means failure. Any other value shows no message.
		if (intRs == 2) {
			// The form is only reloaded and repositioned when the staff record came from the menu
			// list.
			if (StaffLoadFromManu) {
				LoadDate(0,"");
				isInsert = true;
				Company_Id=0;
				Staff_HKId="";
				nagative1.setResultSet(rs);
				SetDateToForm(nagative1.getResultSet());
				try {
					nagative1.refreshComponentUI();
					if (nagative1.CMD_FIRST.isEnabled()) {
						nagative1.moveResultSet(0);
						nagative1.refreshComponentUI();
					}
					while ((nagative1.CMD_NEXT.isEnabled() == false) && (Company_Id!=intCurrentCompanyID || !Staff_HKId.equals(strCurrentHKID))) {
						if (nagative1.CMD_NEXT.isEnabled()) {
							nagative1.moveResultSet(2);
							nagative1.refreshComponentUI();
						}

					}
					// mstaff.CompanyID now holds the target company, so the form tracks the copied
					// record.
					Company_Id=mstaff.CompanyID;
					Staff_HKId=mstaff.Staff_HKID;

				}
				catch (Exception e3) {
					JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" +
						e3.toString());
				}
				finally {
					isInsert = false;
				}
				// Statues is reset before enableCtrl, so the last argument is false.
				Statues = 0;
				enableCtrl(this.chkPayRoll.isSelected(), this.chkMPF.isSelected(),this.chkTaxReturn.isSelected(), (Statues != 0));
				Staff_Name=mstaff.Name;
			}
			JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FCopyStaff_Info_Copy_Success"));
		}
		else if (intRs == 1) {
			JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FCopyStaff_Info_Copy_Fail"));
		}

	}


	public void itemStateChanged(ItemEvent e) {

		if (e.getSource() == this.chkMPF){
			// Events are ignored while the checkbox or Save is disabled, so ticks set while the
			// form is read-only never prompt or re-enable controls.
			if (!chkMPF.isEnabled() || !cmdSave.isEnabled()) return;
			if (e.getStateChange() == ItemEvent.DESELECTED){
				if (!checkMpfDialog){
					// Any result other than 0 counts as a refusal and re-ticks the box. While
					// blnIsCancelling is set, the prompt is skipped and the deselection stands.
					// Once checkMpfDialog is true, later deselections skip the prompt.
					if (!blnIsCancelling && JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_UnCheck_prompt")) != 0){
						checkMpfCancelDialog = true;
						chkMPF.setSelected(true);
						this.checkMpfDialog = false;
						return;
					}
					checkMpfDialog = true;
					checkMpfCancelDialog = false;
				}

			}
			// The setSelected(true) calls above fire this listener again with SELECTED. Because
			// checkMpfCancelDialog is still true, that event stops here, so controls are not
			// re-enabled and the MPF scheme is not cleared.
			if (checkMpfCancelDialog)
				return;

			this.enableCtrl(this.chkPayRoll.isSelected(), this.chkMPF.isSelected(),this.chkTaxReturn.isSelected(), (Statues != 0));

			if (e.getStateChange() == ItemEvent.SELECTED){
				if (!(cboCompanyName.getSelectedItem() instanceof ComName))
					cboMPFScheme.setSelectedIndex( -1);
			}
			else
				cboMPFScheme.setSelectedIndex( -1);

			// Setting the stored plan indexes to -1 turns off the change warning in the cboVPlanN
			// focus handlers until new values are stored.
			vplan1 = -1;
			vplan2 = -1;
			vplan3 = -1;
			vplan4 = -1;
		}

		else if (e.getSource() == this.chkPayRoll){
			if (!chkPayRoll.isEnabled() || !cmdSave.isEnabled()) return;
			if (e.getStateChange() == ItemEvent.DESELECTED){
				if (!checkPayRollDialog){
					if (!blnIsCancelling && JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_UnCheck_prompt")) != 0){
						chkPayRoll.setSelected(true);
						this.checkPayRollDialog = false;
						return;
					}
					checkPayRollDialog = true;
				}

			}
			this.enableCtrl(this.chkPayRoll.isSelected(), this.chkMPF.isSelected(),this.chkTaxReturn.isSelected(), (Statues != 0));
		}
		else if (e.getSource() == this.chkTaxReturn){
			if (!chkTaxReturn.isEnabled() || !cmdSave.isEnabled()) return;
			// The prompt is skipped while checkTaxReturnDialog or checkTaxReturnBySaveCmd is set.
			if (e.getStateChange() == ItemEvent.DESELECTED && !checkTaxReturnDialog && !this.checkTaxReturnBySaveCmd){
				if (!blnIsCancelling && JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_UnCheck_prompt")) != 0){
					chkTaxReturn.setSelected(true);
					checkTaxReturnDialog = false;
					return;
				}
				this.checkTaxReturnDialog = true;
			}
			else{
				if (cboIDType.getSelectedIndex()==0)
				this.lblPsportCountry.setForeground(Color.gray);
			}
			this.enableCtrl(this.chkPayRoll.isSelected(), this.chkMPF.isSelected(),this.chkTaxReturn.isSelected(), (Statues != 0));
			// Passport issue country is editable only for ID type index 1. The label is red when
			// tax return is ticked, otherwise black. Any other ID type clears the field and greys
			// the label.
			if (cboIDType.getSelectedIndex()==1){
				txtPassportIssueCountry.setEditable(true);
				lblPsportCountry.setEnabled(true);
				if (chkTaxReturn.isSelected()){
					lblPsportCountry.setForeground(Color.red);
				}
				else{
					lblPsportCountry.setForeground(Color.black);
				}
			}
			else{
				txtPassportIssueCountry.setEditable(false);
				txtPassportIssueCountry.setText("");
				lblPsportCountry.setEnabled(false);
				lblPsportCountry.setForeground(Color.gray);
			}
		}
	}
}
