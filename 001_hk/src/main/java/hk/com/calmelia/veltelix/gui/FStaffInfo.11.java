package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAccountDoucument;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.payroll.PStaffInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Staff information internal frame.
 */
public class FStaffInfo extends JAslInternalFrame implements ResultSetChangeListener, ItemListener{
	PStaffInfo pStaffInfo;
	/**
	 * These are code tables for the combo boxes. setPStaffInfo and loadPStaffInfo pair each combo
	 * with one of them when converting between selection and stored value.
	 */
	String[] Area = new String[4];
	String[] corArea = new String[4];
	String[] IDTYPE = new String[2];
	String[] MaritalStatus = new String[6];
	String[] OverseaConcern = new String[2];
	String[] Sex = new String[2];
	String[] Title = new String[3];
	/**
	 * A nonzero Statues is passed to enableCtrl as its fourth flag on every company change.
	 */
	int Statues = 0;

	boolean Be_Payroll = false;
	boolean Be_MPF = false;
	boolean Be_Tax = false;


	String Company_Name;

	JTextField txtSurname = new JTextField(new JAslChineseDocument(20),
			"", 0);
	JTextField txtOtherName = new JTextField(new JAslChineseDocument(55),
			"", 0);
	JTextField txtChineseName = new JTextField(new JLimitedLengthDoucument(
			55), "", 0);
	JTextField txtAccNo = new JTextField(new JAccountDoucument(37),
			"", 0);
	JTextField txtAccName = new JTextField(new JAslChineseDocument(140),
			"", 0);
	 JCheckBox chkPayRoll = new JCheckBox();
	 JCheckBox chkMPF = new JCheckBox();
	 JCheckBox chkTaxReturn = new JCheckBox();
	JTextField txtFLT = new JTextField(new JLimitedLengthDoucument(8),"", 0);
	JTextField txtF = new JTextField(new JLimitedLengthDoucument(8),"", 0);
	JTextField txtBLK = new JTextField(new JLimitedLengthDoucument(12),"",
			0);
	JTextField txtBLDEST = new JTextField(new JLimitedLengthDoucument(34),
			"", 0);
	JTextField txtS = new JTextField(new JLimitedLengthDoucument(28), "", 0);
	JTextField txtDIS = new JTextField(new JLimitedLengthDoucument(21),"", 0);
	JComboBox cboArea = new JComboBox();
	JComboBox cboMPFScheme = new JComboBox();
	JAslComboBox cboMPlan = new JAslComboBox();
	JAslComboBox cboVPlan1 = new JAslComboBox();
	JAslComboBox cboVPlan2 = new JAslComboBox();
	JAslComboBox cboVPlan3 = new JAslComboBox();
	JAslComboBox cboVPlan4 = new JAslComboBox();

	JTextField txtIDNo = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtStaffID = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtPassportIssueCountry = new JTextField(new JAslChineseDocument(20), "", 0);

	JComboBox cboMaritalStatus = new JComboBox();
	JTextField txtSpouseName = new JTextField(new JAslChineseDocument(50), "", 0);
	JTextField txtSpouseID = new JTextField(new JAslChineseDocument(20), "", 0);
	JTextField txtSpousePassportCountry  = new JTextField(new JAslChineseDocument(20), "", 0);

	JTextField txtCapacity = new JTextField(new JAslChineseDocument(40), "",0);
	JTextField txtPrincipalEmployer = new JTextField(new JAslChineseDocument(30),"", 0);
	JTextField txtSalaryTaxFileNO = new JTextField(new JAslChineseDocument(20),"", 0);
	JComboBox cboSex = new JComboBox();
	JComboBox cboOverseasConcern = new JComboBox();
	JComboBox cboIDType = new JComboBox();
	JComboBox cboSpouseIDType = new JComboBox();
	JTextField ftfOverseaConcernAmount = new JTextField(new JAslNumberDocument(20,2), "", 0);
	JTextField txtOverseaAddr1 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
	JTextField txtOverseaAddr2 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
	JTextField txtOverseaAddr3 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
	JTextField txtNameOverseaConcern = new JTextField(new JAslChineseDocument(60), "", 0);
	JTextField txtConAddr1 = new JTextField(new JLimitedLengthDoucument(25),"", 0);
	JTextField txtConAddr2 = new JTextField(new JLimitedLengthDoucument(25),"", 0);
	JTextField txtConAddr3 = new JTextField(new JLimitedLengthDoucument(25),"", 0);
	JComboBox cboConAddrArea = new JComboBox();
	CalendarComboBox DTDoB = new CalendarComboBox(100, 10,
			0);
	CalendarComboBox DTTerm = new CalendarComboBox(10, -1,
			0);
	CalendarComboBox DTEffectiveM = new CalendarComboBox(
			100, -100, 0);
	CalendarComboBox DTEffectiveV1 = new CalendarComboBox(
			100, -100, 0);
	CalendarComboBox DTEffectiveV2 = new CalendarComboBox(
			100, -100, 0);
	CalendarComboBox DTEffectiveV3 = new CalendarComboBox(
			100, -100, 0);


	JAslComboBox cboCompanyName = new JAslComboBox();


	JComboBox cboTitle = new JComboBox();


	/**
	 * This holds the termination date of the last loaded record and is null until loadPStaffInfo
	 * runs.
	 */
	Date lastTermDate = null;


	void cmdI5_actionPerformed(ActionEvent e) {
		// This uses the fourth voluntary plan combo and needs a plan selected, or reading PlanID
		// throws NullPointerException.
		FRelevantIncome internalFrame = FRelevantIncome.getInstance((String)cboMPFScheme.getSelectedItem(),((Plan)cboVPlan4.getSelectedItem()).PlanID, false);
		// Component.getSize returns a copy, so clamping it to the screen leaves this frame
		// unchanged. For example, 1400x900 on a 1280x1024 screen gives 1280x900. Setting the
		// minimum and maximum to that size fixes the new frame at it.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		internalFrame.setMaximumSize(frameSize);
		internalFrame.setMinimumSize(frameSize);
		internalFrame.setSize(frameSize);
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		// A refused selection is only printed and the frame stays visible.
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void cmdP1_actionPerformed(ActionEvent e) {
		// P1 opens the mandatory plan with DTEffectiveM, and P2 to P4 open voluntary plans 1 to 3
		// with their matching dates. The date is passed as dd-MM-yyyy, so 5 March 2020 becomes
		// "05-03-2020". A company and a plan must both be selected.
		FStaffInfo_PlanDetails internalFrame = FStaffInfo_PlanDetails.getInstance(	(String)cboMPFScheme.getSelectedItem(),
				Integer.toString(((ComName)cboCompanyName.getSelectedItem()).comID),((ComName)cboCompanyName.getSelectedItem()).comName,
				((Plan)cboMPlan.getSelectedItem()).PlanID,new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveM.getDate()),txtIDNo.getText());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		// pack() sizes the detail frame from its own contents.
		internalFrame.pack();
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void cmdP2_actionPerformed(ActionEvent e) {
		FStaffInfo_PlanDetails internalFrame = FStaffInfo_PlanDetails.getInstance(	(String)cboMPFScheme.getSelectedItem(),
				Integer.toString(((ComName)cboCompanyName.getSelectedItem()).comID),((ComName)cboCompanyName.getSelectedItem()).comName,
				((Plan)cboVPlan1.getSelectedItem()).PlanID,new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveV1.getDate()),txtIDNo.getText());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		internalFrame.pack();
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void cmdP3_actionPerformed(ActionEvent e) {
		FStaffInfo_PlanDetails internalFrame = FStaffInfo_PlanDetails.getInstance(	(String)cboMPFScheme.getSelectedItem(),
				Integer.toString(((ComName)cboCompanyName.getSelectedItem()).comID),((ComName)cboCompanyName.getSelectedItem()).comName,
				((Plan)cboVPlan2.getSelectedItem()).PlanID,new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveV2.getDate()),txtIDNo.getText());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		internalFrame.pack();
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void cmdP4_actionPerformed(ActionEvent e) {
		FStaffInfo_PlanDetails internalFrame = FStaffInfo_PlanDetails.getInstance(	(String)cboMPFScheme.getSelectedItem(),
				Integer.toString(((ComName)cboCompanyName.getSelectedItem()).comID),((ComName)cboCompanyName.getSelectedItem()).comName,
				((Plan)cboVPlan3.getSelectedItem()).PlanID,new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveV3.getDate()),txtIDNo.getText());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		internalFrame.pack();
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void cboCompanyName_actionPerformed(ActionEvent e) {


		// With no company selected only Company_Name is cleared. The flags, check boxes and scheme
		// list keep their previous state.
		if (cboCompanyName.getSelectedIndex() == -1)
			Company_Name = "";
		else {
			// The company's name and its payroll, MPF and tax-return flags are taken from the same
			// selected ComName.
			Company_Name = ((ComName) cboCompanyName.getSelectedItem()).comName;
			Be_Payroll =((ComName)cboCompanyName.getSelectedItem()).payroll ;
			Be_MPF =  ((ComName)cboCompanyName.getSelectedItem()).mpf;
			Be_Tax =  ((ComName)cboCompanyName.getSelectedItem()).taxreturn;

			// Each check box mirrors the company's flag and is disabled below when that flag is
			// off, so a service the company lacks cannot be ticked here.
			chkMPF.setSelected(Be_MPF);
			chkPayRoll.setSelected(Be_Payroll);
			chkTaxReturn.setSelected(Be_Tax);


			// The scheme list is emptied on every company change. When MPF applies, it is refilled
			// with that company's single scheme number, selected at index 0.
			cboMPFScheme.removeAllItems();
			if (!chkMPF.isSelected()) {
				chkMPF.setEnabled(false);
				cboMPFScheme.setSelectedIndex(-1);
			} else {
				chkMPF.setEnabled(true);
				cboMPFScheme.removeAllItems();
				cboMPFScheme
				.addItem(((ComName) cboCompanyName
						.getSelectedItem()).schemeNo);
				cboMPFScheme.setSelectedIndex(0);
			}

			if (!chkPayRoll.isSelected())
				chkPayRoll.setEnabled(false);
			else
				chkPayRoll.setEnabled(true);

			if (!chkTaxReturn.isSelected())
				chkTaxReturn.setEnabled(false);
			else
				chkTaxReturn.setEnabled(true);

			 // This runs after the check boxes are set because it is passed their final state.
			 enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(),(Statues != 0));
		}
	}

	void cmdRemploy_actionPerformed(ActionEvent e) {
		// Only a return of 0 from the confirm dialog counts as agreement.
		if (JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_Remploy_prompt")) == 0) {
			// Re-employment moves the termination date back five years. Only the year shifts and
			// the picked month and day are kept, so 15-3-2020 becomes 2015-3-15.
			int year = new Integer(String.valueOf(DTTerm.cboYear.getSelectedItem())).intValue() - 5;
			int month = new Integer(String.valueOf(DTTerm.cboMonth.getSelectedItem())).intValue();
			int day = new Integer(String.valueOf(DTTerm.cboDate.getSelectedItem())).intValue();
			// java.sql.Date.valueOf accepts a single-digit month and day, so "2015-3-5" parses. It
			// checks the day only against 1 to 31, so 29 February shifted into a non-leap year
			// rolls over to 1 March. A non-numeric combo value makes the Integer parsing above
			// throw NumberFormatException.
			java.sql.Date jsqlD = java.sql.Date.valueOf(new StringBuffer().append(year).append("-").append(month).append("-").append(day).toString());
			// Both static fields are set before cmdNew_actionPerformed runs, so they are already
			// in place during that call, and they stay set after this method returns.
			WorkingEnvironment.terminationDate = jsqlD;
			WorkingEnvironment.isReemploy = true;
			// The form is copied into a fresh PStaffInfo before cmdNew_actionPerformed runs and
			// written back after it, so the typed staff details survive whatever that handler
			// resets. The termination date is captured but not written back to DTTerm.
			pStaffInfo = new PStaffInfo();
			setPStaffInfo();
			cmdNew_actionPerformed(e);
			loadPStaffInfo();
		}else{
			WorkingEnvironment.isReemploy = false;
		}
		System.out.println(WorkingEnvironment.isReemploy);
	}
	public void setPStaffInfo(){
		pStaffInfo.setStaffHKIDType(GetSelectItem(cboIDType,IDTYPE));
		// Name is stored upper-cased as surname, one space, then other names, while the separate
		// surname and other-name fields below keep the text as typed. "Chan " and "tai man" give
		// "CHAN TAI MAN". Empty other names leave a trailing space.
		pStaffInfo.setName(new StringBuffer().append(txtSurname.getText().trim().toUpperCase()).append(" ").append(txtOtherName.getText().trim().toUpperCase()).toString());
		pStaffInfo.setTitle(GetSelectItem(cboTitle,Title));
		pStaffInfo.setStaffID(txtStaffID.getText());
		pStaffInfo.setStaffHKID(txtIDNo.getText());
		pStaffInfo.setPassportIssueCountry(txtPassportIssueCountry.getText());
		pStaffInfo.setSex(GetSelectItem(cboSex,Sex));
		pStaffInfo.setPayrollAcNo(txtAccNo.getText());
		pStaffInfo.setPayrollAcName(txtAccName.getText());
		pStaffInfo.setMarital(GetSelectItem(cboMaritalStatus,MaritalStatus));
		pStaffInfo.setSpouseName(txtSpouseName.getText());
		pStaffInfo.setSpouseIDType(GetSelectItem(cboSpouseIDType,IDTYPE));
		pStaffInfo.setSpouseIDNo(txtSpouseID.getText());
		pStaffInfo.setSpouseIDIssueCountry(txtSpousePassportCountry.getText());
		pStaffInfo.setOverseaConcern(GetSelectItem(cboOverseasConcern,OverseaConcern));
		pStaffInfo.setOverseaConernName(txtNameOverseaConcern.getText());
		pStaffInfo.setOverseaConcernAdd1(txtOverseaAddr1.getText());
		pStaffInfo.setOverseaConcernAdd2(txtOverseaAddr2.getText());
		pStaffInfo.setOverseaConcernAdd3(txtOverseaAddr3.getText());
		pStaffInfo.setOverseaConcernAmount(ftfOverseaConcernAmount.getText());
		pStaffInfo.setCorrAddr1(txtConAddr1.getText());
		pStaffInfo.setCorrAddr2(txtConAddr2.getText());
		pStaffInfo.setCorrAddr3(txtConAddr3.getText());
		pStaffInfo.setCorrArea(GetSelectItem(cboConAddrArea, corArea));
		pStaffInfo.setPriEplr(txtPrincipalEmployer.getText());
		pStaffInfo.setSalaryTaxFileNo(txtSalaryTaxFileNO.getText());
		pStaffInfo.setSurname(txtSurname.getText());
		pStaffInfo.setOthername(txtOtherName.getText());
		pStaffInfo.setChineseName(txtChineseName.getText());
		pStaffInfo.setCapacity(txtCapacity.getText());
		pStaffInfo.setFlat(txtFLT.getText());
		pStaffInfo.setFloor(txtF.getText());
		pStaffInfo.setBlock(txtBLK.getText());
		pStaffInfo.setBuilding(txtBLDEST.getText());
		pStaffInfo.setEst(txtS.getText());
		pStaffInfo.setDistrict(txtDIS.getText());
		pStaffInfo.setArea(GetSelectItem(cboArea,Area));
		pStaffInfo.setDob(DTDoB.getDate());
		pStaffInfo.setTermDate(DTTerm.getDate());
	}

	public void loadPStaffInfo(){
		System.out.println(pStaffInfo.getStaffHKIDType());
		System.out.println(pStaffInfo.getName());
		System.out.println(pStaffInfo.getTitle());
		System.out.println(pStaffInfo.getStaffID());
		System.out.println(pStaffInfo.getStaffHKID());
		System.out.println(pStaffInfo.getPassportIssueCountry());
		System.out.println(pStaffInfo.getSex());
		System.out.println(pStaffInfo.getPayrollAcNo());
		System.out.println(pStaffInfo.getPayrollAcName());
		System.out.println(pStaffInfo.getMarital());
		System.out.println(pStaffInfo.getSpouseName());
		System.out.println(pStaffInfo.getSpouseIDType());
		System.out.println(pStaffInfo.getSpouseIDNo());
		System.out.println(pStaffInfo.getSpouseIDIssueCountry());
		System.out.println(pStaffInfo.getOverseaConcern());
		System.out.println(pStaffInfo.getOverseaConernName());
		System.out.println(pStaffInfo.getOverseaConcernAdd1());
		System.out.println(pStaffInfo.getOverseaConcernAdd2());
		System.out.println(pStaffInfo.getOverseaConcernAdd3());
		System.out.println(pStaffInfo.getOverseaConcernAmount());
		System.out.println(pStaffInfo.getCorrAddr1());
		System.out.println(pStaffInfo.getCorrAddr2());
		System.out.println(pStaffInfo.getCorrAddr3());
		System.out.println(pStaffInfo.getCorrArea());
		System.out.println(pStaffInfo.getPriEplr());
		System.out.println(pStaffInfo.getSalaryTaxFileNo());
		System.out.println(pStaffInfo.getSurname());
		System.out.println(pStaffInfo.getOthername());
		System.out.println(pStaffInfo.getChineseName());
		System.out.println(pStaffInfo.getFlat());
		System.out.println(pStaffInfo.getFloor());
		System.out.println(pStaffInfo.getBlock());
		System.out.println(pStaffInfo.getBuilding());
		System.out.println(pStaffInfo.getEst());
		System.out.println(pStaffInfo.getDistrict());
		System.out.println(pStaffInfo.getArea());
		System.out.println("End");

		ComFunction.SetSelectItem(cboIDType,IDTYPE,pStaffInfo.getStaffHKIDType());
		txtSurname.setText(pStaffInfo.getSurname());
		txtOtherName.setText(pStaffInfo.getOthername());
		ComFunction.SetSelectItem(cboTitle, Title, pStaffInfo.getTitle());
		txtStaffID.setText(pStaffInfo.getStaffID());
		txtIDNo.setText(pStaffInfo.getStaffHKID());
		txtPassportIssueCountry.setText(pStaffInfo.getPassportIssueCountry());
		ComFunction.SetSelectItem(cboSex, Sex, pStaffInfo.getSex());
		txtAccNo.setText(pStaffInfo.getPayrollAcNo());
		txtAccNo.setText(pStaffInfo.getPayrollAcNo());
		txtAccName.setText(pStaffInfo.getPayrollAcName());
		// getMarital must not return null here. A stored "*" is turned into the English text of
		// item 6 before being matched against MaritalStatus.
		String strTempMarital = pStaffInfo.getMarital();
		if(strTempMarital.equals("*")){
			strTempMarital = ComFunction.GetEngString("FStaffInfo_Martial_Item6");
		}
		ComFunction.SetSelectItem(cboMaritalStatus, MaritalStatus, strTempMarital);
		txtSpouseName.setText(pStaffInfo.getSpouseName());
		ComFunction.SetSelectItem(cboSpouseIDType, IDTYPE, pStaffInfo.getSpouseIDType());
		txtSpouseID.setText(pStaffInfo.getSpouseIDNo());
		txtSpousePassportCountry.setText(pStaffInfo.getSpouseIDIssueCountry());
		ComFunction.SetSelectItem(cboOverseasConcern, OverseaConcern, pStaffInfo.getOverseaConcern());
		txtNameOverseaConcern.setText(pStaffInfo.getOverseaConernName());
		txtOverseaAddr1.setText(pStaffInfo.getOverseaConcernAdd1());
		txtOverseaAddr2.setText(pStaffInfo.getOverseaConcernAdd2());
		txtOverseaAddr3.setText(pStaffInfo.getOverseaConcernAdd3());
		ftfOverseaConcernAmount.setText(pStaffInfo.getOverseaConcernAmount());
		txtConAddr1.setText(pStaffInfo.getCorrAddr1());
		txtConAddr2.setText(pStaffInfo.getCorrAddr2());
		txtConAddr3.setText(pStaffInfo.getCorrAddr3());
		ComFunction.SetSelectItem(cboConAddrArea, corArea, pStaffInfo.getCorrArea());
		txtPrincipalEmployer.setText(pStaffInfo.getPriEplr());
		txtSalaryTaxFileNO.setText(pStaffInfo.getSalaryTaxFileNo());
		txtChineseName.setText(pStaffInfo.getChineseName());
		txtCapacity.setText(pStaffInfo.getCapacity());
		txtFLT.setText(pStaffInfo.getFlat());
		txtF.setText(pStaffInfo.getFloor());
		txtBLK.setText(pStaffInfo.getBlock());
		txtBLDEST.setText(pStaffInfo.getBuilding());
		txtS.setText(pStaffInfo.getEst());
		txtDIS.setText(pStaffInfo.getDistrict());
		ComFunction.SetSelectItem(cboArea, Area, pStaffInfo.getArea());
		DTDoB.setDate(pStaffInfo.getDob());
		// The loaded termination date is only kept in lastTermDate; DTTerm is not set from it.
		lastTermDate = pStaffInfo.getTermDate();
	}

}
