package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56B;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

/**
 * Internal frame for editing up to two quarters rows (Q1 and Q2) for one staff member and company.
 * It also implements Printable.
 */
public class FStaffInfo_IR56B extends JInternalFrame implements Printable {

	JPanel jPanel1 = new JPanel();
	JTextField txtStaffName = new JTextField(new JLimitedLengthDoucument(76), "", 75);
	JTextField txtCompanyName = new JTextField(new JLimitedLengthDoucument(70), "", 70);
	String[] strYN = { "Yes", "No" };
	String[] strQuarType1 = { "House", "Flat", "Hotel", "Room" };
	String[] strQuarType2 = { "House", "Flat", "Hotel", "Room" };
	JComboBox cmbProvided = new JComboBox(strYN);
	JTextField txtRemark1 = new JTextField(new JAslChineseDocument(20), "", 20);
	JTextField txtRemark2 = new JTextField(new JAslChineseDocument(20), "", 20);
	JTextField txtRemark3 = new JTextField(new JAslChineseDocument(20), "", 20);
	JAslButton cmdAdd = new JAslButton();
	JAslButton cmdModify = new JAslButton();
	JAslButton cmdDelete = new JAslButton();
	JAslButton cmdFind = new JAslButton();
	JAslButton cmdSave = new JAslButton();
	JAslButton cmdUnSave = new JAslButton();
	JAslButton cmdExit = new JAslButton();
	JPanel jPanel4 = new JPanel();
	JTextField txtQ1 = new JTextField();
	JTextField txtQ1Addr1 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
	JTextField txtQ1Addr2 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
	JTextField txtQ1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);

	/**
	 * Formats with no fraction digits and is used to round the landlord, refund and employer
	 * amounts to whole numbers.
	 */
	NumberFormat formatter = new DecimalFormat("#######");

	int intProvider = 1;
	boolean NoToYes = false;
	boolean blnIsInEdit = false;
	int currentRowSelected = 0;
	JTextField txtQ1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
	JTextField txtQ1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
	JTextField txtQ1RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
	JTextField txtQ1EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);
	JComboBox cmbQ1QuarType = new JComboBox();

	String Staff_HKId, Staff_Name, Company_Name;
	int Company_Id;
	String strAction = null;
	int[] EntryNoList;
	int QuarterProvide = 0;
	/**
	 * Field initializers run in declaration order, so this model is built while Staff_HKId is
	 * still null and Company_Id is 0. Every call below passes the ids explicitly.
	 */
	MStaffInfo_IR56B ir56B = new MStaffInfo_IR56B(Staff_HKId, Company_Id);
	int cursorRow = -1;
	String preQuarterProvide = "Yes";
	int firstIntoPageHaveData = 0;
	boolean addRow1 = false, addRow2 = false, modifyRow1 = false, modifyRow2 = false;
	/**
	 * Stays -99 until a successful save loads the real record count.
	 */
	long IR56BCount = -99;

	JTextField txtQ1From = new JTextField();
	JTextField txtQ1To = new JTextField();
	JComboBox cmbQ2QuarType = new JComboBox();
	JTextField txtQ2Addr1 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
	JTextField txtQ2Addr2 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
	JTextField txtQ2To = new JTextField();
	JTextField txtQ2 = new JTextField();
	JTextField txtQ2Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
	JTextField txtQ2From = new JTextField();
	JTextField txtQ2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
	JTextField txtQ2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
	JTextField txtQ2EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);
	JTextField txtQ2RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
	JScrollBar jScrollBar1 = new JScrollBar();
	JAslButton cmdRemove = new JAslButton();

	void cmdSave_actionPerformed(ActionEvent e) {

		int row1EntryNo = -99, row2EntryNo = -99, rowNo = -99;
		int iAddr1 = 1, iAddr2 = 1, iAddr3 = 1;
		String strQuar_Prov = "", strQuar_Addr1 = "", strQuar_Addr2 = "", strQuar_Addr3 = "", strQuar_Type = "";
		String strDate_From = "", strDate_To = "";
		// -99 marks an amount that was left empty while quarters are not provided. The model
		// receives it in place of a value.
		double Er_PaidTo_Landload = (double) (-99.00), Ee_PaidTo_Landload = (double) (-99.00),
				Refund_To_Ee = (double) (-99.00), Ee_PaidTO_Er = (double) (-99.00);
		String strRemark1 = "", strRemark2 = "", strRemark3 = "";
		String StrEntryNo = "";
		int lngEntryNo = -99;
		String StrEntryNo1 = txtQ1.getText();

		jScrollBar1.setEnabled(true);

		firstIntoPageHaveData = 2;
		addRow1 = false;
		addRow2 = false;
		modifyRow1 = false;
		modifyRow2 = false;

		int index = cmbProvided.getSelectedIndex();

		// Index 1 is "No" in strYN. Any other index, including -1 for no selection, counts as
		// quarters provided.
		if (1 == index) {
			QuarterProvide = 0;
		} else
			QuarterProvide = 1;

		// These limits (39, 39, 30) run on trimmed text and are tighter than the document limits
		// (44, 44, 35). Text the field accepts can therefore still block the save. Both rows are
		// checked before either row's other fields.
		if (CommonFunction.isOutOfLength(txtQ1Addr1, txtQ1Addr1.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 39))
			return;
		if (CommonFunction.isOutOfLength(txtQ1Addr2, txtQ1Addr2.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 39)) 
			return;
		if (CommonFunction.isOutOfLength(txtQ1Addr3, txtQ1Addr3.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 30)) 
			return;
		if (CommonFunction.isOutOfLength(txtQ2Addr1, txtQ2Addr1.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 39))
			return;
		if (CommonFunction.isOutOfLength(txtQ2Addr2, txtQ2Addr2.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 39))
			return;
		if (CommonFunction.isOutOfLength(txtQ2Addr3, txtQ2Addr3.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 30))
			return;

		// A row is saved only when its entry-number field is green. If both rows are green, the
		// second block runs after the first and overwrites the shared locals (addresses, type,
		// dates, amounts, lngEntryNo, rowNo). The values written are then those of row 2.
		if (txtQ1.getBackground() == Color.green) {
			// 输入首栏
			rowNo = 1;
			StrEntryNo = txtQ1.getText();
			if (StrEntryNo.equals(""))
				return;
			// Integer.parseInt throws NumberFormatException on non-numeric text. An empty entry
			// number ends the save with no message.
			lngEntryNo = Integer.parseInt(StrEntryNo, 10);
			row1EntryNo = lngEntryNo;

			if (cmbProvided.getSelectedIndex() != -1) {
				strQuar_Prov = CommonFunction.GetSelectItem(cmbProvided, strYN);
			} else
				strQuar_Prov = "";

			if (strQuar_Prov.equals("")) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbProvided.requestFocus(true);
				return;
			}

			strQuar_Addr1 = txtQ1Addr1.getText();
			// An address line counts as missing only when quarters are provided. The save is
			// refused only when all three lines are blank, so a single filled line is enough.
			if (strQuar_Addr1.trim().equals("") && 1 == QuarterProvide)
				iAddr1 = 0;
			strQuar_Addr2 = txtQ1Addr2.getText();
			if (strQuar_Addr2.trim().equals("") && 1 == QuarterProvide)
				iAddr2 = 0;
			strQuar_Addr3 = txtQ1Addr3.getText();
			if (strQuar_Addr3.trim().equals("") && 1 == QuarterProvide)
				iAddr3 = 0;

			if (0 == (iAddr1 + iAddr2 + iAddr3)) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				if (0 == iAddr1) {
					txtQ1Addr1.requestFocus(true);
				} else if (0 == iAddr2) {
					txtQ1Addr2.requestFocus(true);
				} else if (0 == iAddr3)
					txtQ1Addr3.requestFocus(true);
				return;

			}

			if (cmbQ1QuarType.getSelectedIndex() != -1) {
				strQuar_Type = CommonFunction.GetSelectItem(cmbQ1QuarType, strQuarType1);
			} else
				strQuar_Type = "";

			if (strQuar_Type.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbQ1QuarType.requestFocus(true);
				return;
			}

			strDate_From = txtQ1From.getText();

			if (strDate_From.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1From.requestFocus(true);
				return;
			}

			strDate_To = txtQ1To.getText();

			if (strDate_To.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1To.requestFocus(true);
				return;
			}

			String strTemp = null;
			int length1 = 0, length2 = 0;
			length1 = strDate_From.length();
			length2 = strDate_To.length();
			// The dates are validated whenever either one is filled, even when quarters are not
			// provided. A failure always puts focus on the To field.
			if (length1 > 0 || length2 > 0) {
				boolean isOK = validateForm(strDate_From, strDate_To);
				if (!isOK) {
					txtQ1To.requestFocus(true);
					return;
				}
			}

			if (-99 == row1EntryNo)
				return;

			strTemp = txtQ1ERPaidToLandLord.getText();
			if (!(strTemp.equals(""))) {
				Er_PaidTo_Landload = Double.parseDouble(strTemp);
				// The pattern "#######" has no fraction digits, and DecimalFormat rounds half-even
				// by default: 1234.5 becomes 1234, 1235.5 becomes 1236. The same rounding applies
				// to all four amounts in both rows.
				strTemp = formatter.format(Er_PaidTo_Landload);
				// Round Er_PaidTo_Landload to a whole number
				Er_PaidTo_Landload = Double.parseDouble(strTemp);
				// The limit is tested after rounding. So 9999999.4 passes as 9999999, while
				// 9999999.5 rounds up to 10000000 and is rejected.
				if (Er_PaidTo_Landload > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ1ERPaidToLandLord.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1ERPaidToLandLord.requestFocus(true);
				return;
			} else
				Er_PaidTo_Landload = -99.00;

			strTemp = txtQ1EEPaidToLandLord.getText();

			if (!(strTemp.equals(""))) {
				Ee_PaidTo_Landload = Double.parseDouble(strTemp);
				strTemp = formatter.format(Ee_PaidTo_Landload);
				// Round Ee_PaidTo_Landload to a whole number
				Ee_PaidTo_Landload = Double.parseDouble(strTemp);
				if (Ee_PaidTo_Landload > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ1EEPaidToLandLord.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1EEPaidToLandLord.requestFocus(true);

				return;
			} else
				Ee_PaidTo_Landload = -99.00;

			strTemp = txtQ1RefundTOEE.getText();
			if (!(strTemp.equals(""))) {
				Refund_To_Ee = Double.parseDouble(strTemp);
				strTemp = formatter.format(Refund_To_Ee);
				// Round Refund_To_Ee to a whole number
				Refund_To_Ee = Double.parseDouble(strTemp);
				if (Refund_To_Ee > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ1RefundTOEE.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1RefundTOEE.requestFocus(true);
				return;

			} else
				Refund_To_Ee = -99.00;

			strTemp = txtQ1EEPaidTOER.getText();

			if (!(strTemp.equals(""))) {
				Ee_PaidTO_Er = Double.parseDouble(strTemp);
				strTemp = formatter.format(Ee_PaidTO_Er);
				// Round Ee_PaidTO_Er to a whole number
				Ee_PaidTO_Er = Double.parseDouble(strTemp);
				if (Ee_PaidTO_Er > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ1EEPaidTOER.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				txtQ1EEPaidTOER.requestFocus(true);
				return;
			} else
				Ee_PaidTO_Er = -99.00;
			strRemark1 = txtRemark1.getText();
			strRemark2 = txtRemark2.getText();
			strRemark3 = txtRemark3.getText();
		}

		if (txtQ2.getBackground() == Color.green) {
			// 输入第二栏
			rowNo = 2;
			StrEntryNo = txtQ2.getText();
			if (StrEntryNo.equals(""))
				return;
			lngEntryNo = Integer.parseInt(StrEntryNo, 10);
			row2EntryNo = lngEntryNo;
			if (cmbProvided.getSelectedIndex() != -1) {
				strQuar_Prov = CommonFunction.GetSelectItem(cmbProvided, strYN);
			} else
				strQuar_Prov = "";
			if (strQuar_Prov.equals("")) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbProvided.requestFocus(true);
				return;
			}
			strQuar_Addr1 = txtQ2Addr1.getText();
			if (strQuar_Addr1.trim().equals("") && 1 == QuarterProvide)
				iAddr1 = 0;
			strQuar_Addr2 = txtQ2Addr2.getText();
			if (strQuar_Addr2.trim().equals("") && 1 == QuarterProvide)
				iAddr2 = 0;
			strQuar_Addr3 = txtQ2Addr3.getText();
			if (strQuar_Addr3.trim().equals("") && 1 == QuarterProvide)
				iAddr3 = 0;
			if (0 == (iAddr1 + iAddr2 + iAddr3)) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				if (0 == iAddr1) {
					txtQ2Addr1.requestFocus(true);
				} else if (0 == iAddr2) {
					txtQ2Addr2.requestFocus(true);
				} else if (0 == iAddr3)
					txtQ2Addr3.requestFocus(true);
				return;

			}

			if (cmbQ2QuarType.getSelectedIndex() != -1) {
				strQuar_Type = CommonFunction.GetSelectItem(cmbQ2QuarType, strQuarType2);
			}

			if (strQuar_Type.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbQ2QuarType.requestFocus(true);
				return;
			}

			strDate_From = txtQ2From.getText();

			if (strDate_From.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ2From.requestFocus(true);
				return;
			}

			strDate_To = txtQ2To.getText();
			if (strDate_To.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ2To.requestFocus(true);
				return;
			}

			String strTemp = null;
			int length1 = 0, length2 = 0;
			length1 = strDate_From.length();
			length2 = strDate_To.length();
			if (length1 > 0 || length2 > 0) {
				boolean isOK = validateForm(strDate_From, strDate_To);
				if (!isOK) {
					txtQ2To.requestFocus(true);
					return;
				}
			}

			if (-99 == row2EntryNo)
				return;

			strTemp = txtQ2ERPaidToLandLord.getText();
			if (!(strTemp.equals(""))) {
				Er_PaidTo_Landload = Double.parseDouble(strTemp);
				strTemp = formatter.format(Er_PaidTo_Landload);
				// Round Er_PaidTo_Landload to a whole number
				Er_PaidTo_Landload = Double.parseDouble(strTemp);
				if (Er_PaidTo_Landload > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ2ERPaidToLandLord.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ2ERPaidToLandLord.requestFocus(true);
				return;
			} else
				Er_PaidTo_Landload = -99.00;

			strTemp = txtQ2EEPaidToLandLord.getText();

			if (!(strTemp.equals(""))) {
				Ee_PaidTo_Landload = Double.parseDouble(strTemp);
				strTemp = formatter.format(Ee_PaidTo_Landload);
				// Round Ee_PaidTo_Landload to a whole number
				Ee_PaidTo_Landload = Double.parseDouble(strTemp);
				if (Ee_PaidTo_Landload > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ2EEPaidToLandLord.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				txtQ2EEPaidToLandLord.requestFocus(true);
				return;
			} else
				Ee_PaidTo_Landload = -99.00;

			strTemp = txtQ2RefundTOEE.getText();
			if (!(strTemp.equals(""))) {
				Refund_To_Ee = Double.parseDouble(strTemp);
				strTemp = formatter.format(Refund_To_Ee);
				// Round Refund_To_Ee to a whole number
				Refund_To_Ee = Double.parseDouble(strTemp);
				if (Refund_To_Ee > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ2RefundTOEE.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ2RefundTOEE.requestFocus(true);
				return;
			} else
				Refund_To_Ee = -99.00;

			strTemp = txtQ2EEPaidTOER.getText();

			if (!(strTemp.equals(""))) {
				Ee_PaidTO_Er = Double.parseDouble(strTemp);
				strTemp = formatter.format(Ee_PaidTO_Er);
				// Round Ee_PaidTO_Er to a whole number
				Ee_PaidTO_Er = Double.parseDouble(strTemp);
				if (Ee_PaidTO_Er > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ2EEPaidTOER.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				txtQ2EEPaidTOER.requestFocus(true);
				return;
			} else
				Ee_PaidTO_Er = -99.00;
			
			setDataEditable(false);
		}

		int rtn = -1;
		int indexProvided = -1;
		indexProvided = cmbProvided.getSelectedIndex();

		// With "Yes" selected, the row being saved must have a type. rowNo chooses which type box
		// gets focus.
		if (0 == indexProvided) {
			if (1 == rowNo && strQuar_Type.equals("")) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbQ1QuarType.requestFocus(true);
				return;
			} else if (2 == rowNo && strQuar_Type.equals("")) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbQ2QuarType.requestFocus(true);
				return;
			}
		}
		
		// Negative amounts are reported only after every per-row check has passed.
		if (!isAllNumberPositive()) {
			String message = WorkingEnvironment.getResouceString("FRpt_CannotNegativeErrStr");
			int messageType = 1;
			JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
			return;
		}
		
		strRemark1 = txtRemark1.getText();
		strRemark2 = txtRemark2.getText();
		strRemark3 = txtRemark3.getText();
		// The saved flag comes from the index alone, so no selection (-1) is stored as "No".
		if (0 == cmbProvided.getSelectedIndex())
			strQuar_Prov = "Yes";
		else
			strQuar_Prov = "No";

		// A negative entry number is treated as 0. Entry 0 is the record created below when the
		// existence check finds none.
		if (lngEntryNo < 0)
			lngEntryNo = 0;
		// With no row entry number, an existing entry-0 record and "No" selected, the save becomes
		// a Modify. Because lngEntryNo is 0, that Modify updates only the head.
		if (0 == lngEntryNo) {
			int k = ir56B.CheckRecordExsitIR56B(Staff_HKId, Company_Id, 0);
			if (k > 0 && strQuar_Prov.equals("No"))
				strAction = "Modify";
		}
		// strAction must be "Add" or "Modify" on entry, or this equals call throws
		// NullPointerException. It is set back to null at the end of every completed save. A
		// Modify that turns the choice from "No" to "Yes" is carried out as an Add.
		if (strAction.equals("Modify") && preQuarterProvide.equals("No") && strQuar_Prov.equals("Yes")) {
			strAction = "Add";
		} else if (strAction.equals("Add")
				&& ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id) >= 2) {
			JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this,
					WorkingEnvironment.getResouceString("FStaffInfo_IR56B_more_than_2_entry"));
		}
		if (strAction.equals("Add")) {
			rtn = ir56B.NewIR56B(Staff_HKId, Company_Id, lngEntryNo, strQuar_Prov, strQuar_Addr1, strQuar_Addr2,
					strQuar_Addr3, strQuar_Type, strDate_From, strDate_To, Er_PaidTo_Landload, Ee_PaidTo_Landload,
					Refund_To_Ee, Ee_PaidTO_Er, strRemark1, strRemark2, strRemark3);
		}
		// Only a Modify with a real entry number rewrites the detail row. NoToYes then trims the
		// details down to one. Every other path updates only the head remarks.
		if (strAction.equals("Modify") && lngEntryNo != 0) {
			rtn = ir56B.UpdateIR56B(Staff_HKId, Company_Id, lngEntryNo, strQuar_Prov, strQuar_Addr1, strQuar_Addr2,
					strQuar_Addr3, strQuar_Type, strDate_From, strDate_To, Er_PaidTo_Landload, Ee_PaidTo_Landload,
					Refund_To_Ee, Ee_PaidTO_Er, strRemark1, strRemark2, strRemark3);
			rtn = ir56B.UpdateIR56BHead(Staff_HKId, Company_Id, strRemark1, strRemark2, strRemark3);
			if (NoToYes) {
				ir56B.DeleteFromIR56BAllDetailsExceptOne(Staff_HKId, Company_Id);
			}
		} else {
			rtn = ir56B.UpdateIR56BHead(Staff_HKId, Company_Id, strRemark1, strRemark2, strRemark3);
		}
		// Totals are recomputed on every save, whatever the action.
		rtn = ir56B.UpdateIR56BTotalHead(Staff_HKId, Company_Id);

		int k = 0;
		k = ir56B.CheckRecordExsitIR56B(Staff_HKId, Company_Id, 0);
		if (k < 1) {
			rtn = ir56B.NewIR56B(Staff_HKId, Company_Id, 0, strQuar_Prov, strQuar_Addr1, strQuar_Addr2, strQuar_Addr3,
					strQuar_Type, strDate_From, strDate_To, Er_PaidTo_Landload, Ee_PaidTo_Landload, Refund_To_Ee, Ee_PaidTO_Er,
					strRemark1, strRemark2, strRemark3);

		}

		// Choosing "No" removes every detail record once the head has been saved.
		if (1 == cmbProvided.getSelectedIndex())
			ir56B.DeleteFromIR56BAllDetails(Staff_HKId, Company_Id);
		int ret = ir56B.CheckIfHeadDetailsRecordExsitIR56B(Staff_HKId, Company_Id);

		long recordCount = 0;
		// The entry-0 record is kept only while this check returns 1 or less.
		if (ret > 1)
			ir56B.DeleteFromIR56B(Staff_HKId, Company_Id, 0);
		cursorRow = -1;
		preQuarterProvide = strQuar_Prov;
		// rtn holds only the result of the last call: UpdateIR56BTotalHead, or NewIR56B when the
		// entry-0 record had to be created. The fields are cleared and reloaded only when that
		// call returned 1.
		if (1 == rtn) {
			// Read again before the fields are cleared below, because the Modify branch and the
			// final row-1 focus both depend on this text.
			StrEntryNo1 = txtQ1.getText();

			ClearDataFields(1);
			txtQ1.setText("");
			ClearDataFields(2);
			txtQ2.setText("");

			EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
			recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
			IR56BCount = recordCount;
			// The minimum is 1 and the visible amount is 1, so positions run from 1 to recordCount
			// - 1. For example, 3 records give positions 1 and 2. setValue(recordCount - 1) below
			// moves to the highest position.
			jScrollBar1.setMaximum((int) recordCount);
			if (recordCount > 0) {
				jScrollBar1.setVisibleAmount(1);
				jScrollBar1.setMinimum(1);
				cmdRemove.setEnabled(true);
				txtStaffName.setText(Staff_Name);
				txtCompanyName.setText(Company_Name);
				txtCompanyName.moveCaretPosition(0);
				txtStaffName.moveCaretPosition(0);
			} else {
				cmdRemove.setEnabled(false);
				txtStaffName.setText("");
				txtCompanyName.setText("");

			}
			// A first element of -99 marks an empty entry list, and the rows are then left blank.
			if (EntryNoList[0] != -99) {

				if (strAction.equals("Add")) {
					if (recordCount > 1)
						jScrollBar1.setValue((int) recordCount - 1);
					else
						refreshTableFields(EntryNoList[0], 1);
				}
				if (strAction.equals("Modify")) {
					if (!StrEntryNo1.equals(""))
						row1EntryNo = Integer.parseInt(StrEntryNo1);
					// binarySearch requires EntryNoList in ascending order with row1EntryNo in it.
					// When more than one record exists, index i + 1 must also be in the list for
					// the second row.
					int i = Arrays.binarySearch(EntryNoList, row1EntryNo);
					if (1 == recordCount && cmbProvided.getSelectedIndex() != 1) {
						refreshTableFields(EntryNoList[i], 1);
					}
					if (recordCount > 1) {
						refreshTableFields(EntryNoList[i], 1);
						refreshTableFields(EntryNoList[(i + 1)], 2);
					}
				}
			}
			jScrollBar1.updateUI();
		}

		cmdAdd.setEnabled(true);
		cmdExit.setEnabled(true);
		cmdDelete.setEnabled(false);
		cmdModify.setEnabled(false);
		cmdFind.setEnabled(true);
		cmdRemove.setEnabled(true);
		cmdSave.setEnabled(false);
		cmdUnSave.setEnabled(false);
		// Cleared so that the next save needs Add or Modify to set the action again.
		strAction = null;
		cmbProvided.setEnabled(false);
		index = cmbProvided.getSelectedIndex();
		if (1 == index) {
			ClearDataFields(1);
			ClearDataFields(2);
			QuarterProvide = 0;
			txtQ1.setText("");
			txtQ2.setText("");
		}
		cmbQ1QuarType.setEnabled(false);
		cmbQ2QuarType.setEnabled(false);
		setDataFieldsEditableAndBKColor(false, getBackground(), 1);
		setDataFieldsEditableAndBKColor(false, getBackground(), 2);
		setDataHeadEditAndBKColor(false, getBackground());

		if (1 == cmbProvided.getSelectedIndex()) {
			cmdModify.setEnabled(true);
			cmdDelete.setEnabled(false);
			cmdAdd.setEnabled(false);
		} else {
			cmdModify.setEnabled(false);
			cmdDelete.setEnabled(false);
			cmdAdd.setEnabled(true);
		}
		cmdAdd.requestFocus(true);

		// The recordCount test that follows decides the final state of Modify, so this check never
		// changes the outcome on its own.
		if (0 == EntryNoList[0] && 1 == recordCount) {
			cmdModify.setEnabled(true);
		}
		if (recordCount >= 1) {
			cmdModify.setEnabled(true);
			cmdModify.setRequestFocusEnabled(true);
		} else {
			cmdModify.setEnabled(false);
		}

		cmdExit.requestFocus();
		setDataEditable(false);
		if (intProvider == 0)
			jPanel4.setVisible(false);
		else
			jPanel4.setVisible(true);

		// If row 1 held an entry number before the save, row 1 stays green and editable and
		// becomes the current row.
		if (!StrEntryNo1.equals("")) {
			setDataFieldsEditableAndBKColor(true, Color.green, 1);
			setDataFieldsEnableAndBKColor(true, Color.green, 1);
			txtQ1Addr1.requestFocus();
			currentRowSelected = 1;
		} else
			currentRowSelected = 0;
		blnIsInEdit = false;
		NoToYes = false;
		CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
		cmbQ2QuarType.setEnabled(false);

	}
}
