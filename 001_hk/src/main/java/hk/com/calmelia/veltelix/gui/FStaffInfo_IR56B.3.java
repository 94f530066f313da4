package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Staff quarters screen with two rows (Q1, Q2) of address, type, period and payment fields, plus
 * three remark lines shared by both rows.
 */
public class FStaffInfo_IR56B extends JInternalFrame implements Printable {
	JPanel jPanel1 = new JPanel();
	JLabel lblTitle = new JLabel();
	JLabel lblTips = new JLabel();
	JLabel lblProvided = new JLabel();
	JLabel lblFrom = new JLabel();
	JLabel lblTo = new JLabel();
	JLabel lblRentPaid = new JLabel();
	JLabel lblErPaidTo = new JLabel();
	JLabel lblEePaidTO = new JLabel();
	JLabel lblRemark = new JLabel();
	JTextField txtRemark1 = new JTextField(new JAslChineseDocument(20), "", 20);
	JTextField txtRemark2 = new JTextField(new JAslChineseDocument(20), "", 20);
	JTextField txtRemark3 = new JTextField(new JAslChineseDocument(20), "", 20);

	JAslButton cmdAdd = new JAslButton();
	JAslButton cmdModify = new JAslButton();
	JAslButton cmdDelete = new JAslButton();
	JAslButton cmdFind = new JAslButton();
	JAslButton cmdSave = new JAslButton();
	JAslButton cmdUnSave = new JAslButton();
	JAslButton cmdPrintScreen = new JAslButton();
	JAslButton cmdExit = new JAslButton();

	JTextField txtQ1 = new JTextField();
	JAslButton copy_address_to_q1_jbutton = new JAslButton();
	/**
	 * A column count of 0 lets the layout size the field rather than a fixed character width.
	 */
	JTextField txtQ1Addr1 = new JTextField(new JLimitedLengthDoucument(44), "",
			0);
	JTextField txtQ1Addr2 = new JTextField(new JLimitedLengthDoucument(44), "",
			0);
	JTextField txtQ1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "",
			0);
	JTextField txtQ1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,
			2), "", 0);
	JTextField txtQ1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,
			2), "", 0);
	JTextField txtQ1RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "",
			0);
	JTextField txtQ1EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "",
			0);
	JComboBox cmbQ1QuarType = new JComboBox();

	JLabel lblStaffName = new JLabel();
	JLabel lblCompanyName = new JLabel();
	JAslLabel lblQuarAddress = new JAslLabel();
	JAslLabel lblQuarType = new JAslLabel();

	JAslLabel lblPeriod = new JAslLabel();

	JAslLabel lblLandlord = new JAslLabel();
	JAslLabel lblRefund = new JAslLabel();
	JAslLabel lblEePaidToEr = new JAslLabel();

	JTextField txtQ1From = new JTextField();
	JTextField txtQ1To = new JTextField();

	JComboBox cmbQ2QuarType = new JComboBox();
	JAslButton copy_address_to_q2_jbutton = new JAslButton();
	JTextField txtQ2Addr1 = new JTextField(new JLimitedLengthDoucument(44), "",
			0);
	JTextField txtQ2Addr2 = new JTextField(new JLimitedLengthDoucument(44), "",
			0);
	JTextField txtQ2To = new JTextField();
	JTextField txtQ2 = new JTextField();
	JTextField txtQ2Addr3 = new JTextField(new JLimitedLengthDoucument(35), "",
			0);
	JTextField txtQ2From = new JTextField();
	JTextField txtQ2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,
			2), "", 0);
	JTextField txtQ2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,
			2), "", 0);
	JTextField txtQ2EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "",
			0);
	JTextField txtQ2RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "",
			0);

	JAslButton cmdRemove = new JAslButton();

	/**
	 * Loads every caption from the resource strings, so the labels follow the working language.
	 * The fonts are set on the panel before the texts are filled in.
	 */
	private void jbInitChgLang() {
		CommonFunction.SetFrameFonts(jPanel1);
		String strTemp = "";
		// 暫存用的String變數
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_TitleStr");
		this.setTitle(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblTitleStr");
		lblTitle.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblTipsStr");
		lblTips.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblStaffNameStr");
		lblStaffName.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblCompanyNameStr");
		lblCompanyName.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblProvidedStr");
		lblProvided.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblQuarAddressStr");
		lblQuarAddress.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblQuarTypeStr");
		lblQuarType.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblPeriodStr");
		lblPeriod.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblFromStr");
		lblFrom.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblToStr");
		lblTo.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblLandlordStr");
		lblLandlord.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblEePaidToStr");
		lblEePaidTO.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblErPaidToStr");
		lblErPaidTo.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblRefundStr");
		lblRefund.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblEePaidToErStr");
		lblEePaidToEr.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblRentPaidStr");
		lblRentPaid.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblRemarkStr");
		lblRemark.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdAddStr");
		cmdAdd.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdModifyStr");
		cmdModify.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdDeleteStr");
		cmdDelete.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdRemoveStr");
		cmdRemove.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdFindStr");
		cmdFind.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdSaveStr");
		cmdSave.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdUnSaveStr");
		cmdUnSave.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdPrintScreenStr");

		cmdPrintScreen.setText(strTemp);
		// A listener is added on every call, so calling this method twice would make one click run
		// the print-screen handler twice. Call it once per frame.
		cmdPrintScreen
				.addActionListener(new FStaffInfo_IR56B_cmdPrintScreen_actionAdapter(
						this));

		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdExitStr");
		cmdExit.setText(strTemp);
	}

	/**
	 * Escape closes the frame at once. Other keys are ignored.
	 */
	void this_keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {

		case KeyEvent.VK_ESCAPE:
			dispose();
			break;

		}
	}

	/**
	 * The remark fields' background is always set to white, and isEditable drives both their
	 * enabled and their editable state.
	 */
	void setDataHeadEditAndBKColor(boolean isEditable, Color bkColor) {
		txtRemark1.setEnabled(isEditable);
		txtRemark1.setEditable(isEditable);
		txtRemark1.setBackground(Color.white);
		txtRemark2.setEnabled(isEditable);
		txtRemark2.setEditable(isEditable);
		txtRemark2.setBackground(Color.white);
		txtRemark3.setEnabled(isEditable);
		txtRemark3.setEditable(isEditable);
		txtRemark3.setBackground(Color.white);
	}

	/**
	 * Enables or disables the input fields of one quarters row and sets
	 * their background colour.
	 * 
	 * @param rowNo
	 *            1 or 2
	 */
	void setDataFieldsEnableAndBKColor(boolean isEditable, Color bkColor,
			int rowNo) {
		// The check is by identity, not equals(): only the very Color object returned by
		// getBackground() is swapped for white, so a caller can pass the frame background to mean
		// "the default field colour".
		if (bkColor == this.getBackground()) {
			bkColor = Color.white;
		}
		if (1 == rowNo) {
			// The row number box is always disabled, whatever isEditable is, so it can never be
			// typed into.
			txtQ1.setEnabled(false);
			txtQ1.setBackground(bkColor);
			copy_address_to_q1_jbutton.setEnabled(isEditable);
			txtQ1Addr1.setEnabled(isEditable);
			txtQ1Addr1.setBackground(bkColor);
			txtQ1Addr2.setEnabled(isEditable);
			txtQ1Addr2.setBackground(bkColor);
			txtQ1Addr3.setEnabled(isEditable);
			txtQ1Addr3.setBackground(bkColor);

			txtQ1From.setEnabled(isEditable);
			txtQ1From.setBackground(bkColor);
			txtQ1To.setEnabled(isEditable);
			txtQ1To.setBackground(bkColor);

			txtQ1ERPaidToLandLord.setEnabled(isEditable);
			txtQ1ERPaidToLandLord.setBackground(bkColor);
			txtQ1EEPaidToLandLord.setEnabled(isEditable);
			txtQ1EEPaidToLandLord.setBackground(bkColor);
			txtQ1RefundTOEE.setEnabled(isEditable);
			txtQ1RefundTOEE.setBackground(bkColor);
			txtQ1EEPaidTOER.setEnabled(isEditable);
			txtQ1EEPaidTOER.setBackground(bkColor);
		}

		if (2 == rowNo) {
			txtQ2.setEnabled(false);
			txtQ2.setBackground(bkColor);
			copy_address_to_q2_jbutton.setEnabled(isEditable);
			txtQ2Addr1.setEnabled(isEditable);
			txtQ2Addr1.setBackground(bkColor);
			txtQ2Addr2.setEnabled(isEditable);
			txtQ2Addr2.setBackground(bkColor);
			txtQ2Addr3.setEnabled(isEditable);
			txtQ2Addr3.setBackground(bkColor);
			cmbQ2QuarType.setEnabled(isEditable);
			cmbQ2QuarType.setBackground(bkColor);
			txtQ2From.setEnabled(isEditable);
			txtQ2From.setBackground(bkColor);
			txtQ2To.setEnabled(isEditable);
			txtQ2To.setBackground(bkColor);
			txtQ2ERPaidToLandLord.setEnabled(isEditable);
			txtQ2ERPaidToLandLord.setBackground(bkColor);
			txtQ2EEPaidToLandLord.setEnabled(isEditable);
			txtQ2EEPaidToLandLord.setBackground(bkColor);
			txtQ2RefundTOEE.setEnabled(isEditable);
			txtQ2RefundTOEE.setBackground(bkColor);
			txtQ2EEPaidTOER.setEnabled(isEditable);
			txtQ2EEPaidTOER.setBackground(bkColor);
		}
		// The remarks are shared by both rows and are enabled here whatever isEditable and rowNo
		// are. Their editability is set by setDataHeadEditAndBKColor.
		txtRemark1.setEnabled(true);
		txtRemark2.setEnabled(true);
		txtRemark3.setEnabled(true);

		// Both combo boxes are refreshed after the background changes, even though only one row
		// was changed.
		cmbQ1QuarType.updateUI();

		cmbQ2QuarType.updateUI();
	}

	/**
	 * This variant uses setEditable instead of setEnabled. The fields stay enabled and keep their
	 * text readable, but read-only. Any rowNo other than 1 or 2 changes no row fields; both combos
	 * are still refreshed.
	 */
	void setDataFieldsEditableAndBKColor(boolean isEditable, Color bkColor,
			int rowNo) {
		// Same identity check as the enable variant: passing the frame's own background object
		// gives white fields.
		if (bkColor == this.getBackground()) {
			bkColor = Color.white;
		}
		if (1 == rowNo) {
			// The row number box is disabled here too, not only made read-only.
			txtQ1.setEnabled(false);
			txtQ1.setBackground(bkColor);
			copy_address_to_q1_jbutton.setEnabled(isEditable);
			txtQ1Addr1.setBackground(bkColor);
			txtQ1Addr1.setEditable(isEditable);
			txtQ1Addr2.setBackground(bkColor);
			txtQ1Addr2.setEditable(isEditable);
			txtQ1Addr3.setBackground(bkColor);
			txtQ1Addr3.setEditable(isEditable);
			cmbQ1QuarType.setBackground(bkColor);
			// Combo editability is fixed at false, so only listed quarters types can be chosen,
			// never free text.
			cmbQ1QuarType.setEditable(false);
			txtQ1From.setBackground(bkColor);
			txtQ1From.setEditable(isEditable);
			txtQ1To.setBackground(bkColor);
			txtQ1To.setEditable(isEditable);
			txtQ1ERPaidToLandLord.setBackground(bkColor);
			txtQ1ERPaidToLandLord.setEditable(isEditable);
			txtQ1EEPaidToLandLord.setBackground(bkColor);
			txtQ1EEPaidToLandLord.setEditable(isEditable);
			txtQ1RefundTOEE.setBackground(bkColor);
			txtQ1RefundTOEE.setEditable(isEditable);
			txtQ1EEPaidTOER.setBackground(bkColor);
			txtQ1EEPaidTOER.setEditable(isEditable);
		}

		if (2 == rowNo) {
			txtQ2.setEnabled(false);
			txtQ2.setBackground(bkColor);
			copy_address_to_q2_jbutton.setEnabled(isEditable);
			txtQ2Addr1.setBackground(bkColor);
			txtQ2Addr1.setEditable(isEditable);
			txtQ2Addr2.setBackground(bkColor);
			txtQ2Addr2.setEditable(isEditable);
			txtQ2Addr3.setBackground(bkColor);
			txtQ2Addr3.setEditable(isEditable);
			cmbQ2QuarType.setBackground(bkColor);
			cmbQ2QuarType.setEditable(false);
			txtQ2From.setBackground(bkColor);
			txtQ2From.setEditable(isEditable);
			txtQ2To.setBackground(bkColor);
			txtQ2To.setEditable(isEditable);
			txtQ2ERPaidToLandLord.setBackground(bkColor);
			txtQ2ERPaidToLandLord.setEditable(isEditable);
			txtQ2EEPaidToLandLord.setBackground(bkColor);
			txtQ2EEPaidToLandLord.setEditable(isEditable);
			txtQ2RefundTOEE.setBackground(bkColor);
			txtQ2RefundTOEE.setEditable(isEditable);
			txtQ2EEPaidTOER.setBackground(bkColor);
			txtQ2EEPaidTOER.setEditable(isEditable);

		}

		cmbQ1QuarType.updateUI();
		cmbQ2QuarType.updateUI();
	}

	/**
	 * Clears only the given row's input fields. Any other rowNo does nothing. The row number box
	 * and the shared remarks are left as they are.
	 */
	void ClearDataFields(int rowNo) {

		if (1 == rowNo) {
			txtQ1Addr1.setText("");
			txtQ1Addr2.setText("");
			txtQ1Addr3.setText("");
			// Index -1 leaves the combo with no selection rather than picking its first item.
			cmbQ1QuarType.setSelectedIndex(-1);
			txtQ1From.setText("");
			txtQ1To.setText("");
			txtQ1ERPaidToLandLord.setText("");
			txtQ1EEPaidToLandLord.setText("");
			txtQ1RefundTOEE.setText("");
			txtQ1EEPaidTOER.setText("");

		}
		if (2 == rowNo) {
			txtQ2Addr1.setText("");
			txtQ2Addr2.setText("");
			txtQ2Addr3.setText("");
			cmbQ2QuarType.setSelectedIndex(-1);
			txtQ2From.setText("");
			txtQ2To.setText("");
			txtQ2ERPaidToLandLord.setText("");
			txtQ2EEPaidToLandLord.setText("");
			txtQ2RefundTOEE.setText("");
			txtQ2EEPaidTOER.setText("");

		}
	}
}
