package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Internal frame for editing IR56B rows; each focus handler below re-applies edit state for row 1
 * (txtQ1 and its fields) and locks row 2.
 */
public class FStaffInfo_IR56B
		extends
			javax.swing.JInternalFrame
		implements
			java.awt.print.Printable {

	javax.swing.JTextField txtRemark1 = new JTextField(
			new JAslChineseDocument(20), "", 20);
	javax.swing.JTextField txtRemark2 = new JTextField(
			new JAslChineseDocument(20), "", 20);
	javax.swing.JTextField txtRemark3 = new JTextField(
			new JAslChineseDocument(20), "", 20);

	JAslButton cmdModify = new JAslButton();
	JAslButton cmdDelete = new JAslButton();

	javax.swing.JTextField txtQ1 = new JTextField();
	javax.swing.JTextField txtQ1Addr1 = new JTextField(
			new JLimitedLengthDoucument(44), "", 0);
	javax.swing.JTextField txtQ1Addr2 = new JTextField(
			new JLimitedLengthDoucument(44), "", 0);
	javax.swing.JTextField txtQ1Addr3 = new JTextField(
			new JLimitedLengthDoucument(35), "", 0);

	/**
	 * True while a row is being edited; with currentRowSelected it decides whether focus handlers
	 * may reset the form.
	 */
	boolean blnIsInEdit = false;
	/**
	 * Row index passed as the last argument of setDataFieldsEditableAndBKColor; these handlers act
	 * only on row 1 and lock row 2.
	 */
	int currentRowSelected = 0;
	ResultSet rsReturn = null;
	PreparedStatement prestmtReturn = null;
	Connection myConn1Return = null;

	javax.swing.JComboBox cmbQ1QuarType = new JComboBox();
	String strAction = null;
	/**
	 * Compared only against 1; any other value lets the handlers paint row 1 green.
	 */
	int firstIntoPageHaveData = 0;
	javax.swing.JComboBox cmbQ2QuarType = new JComboBox();

	/**
	 * Focus handler for the first row-1 address line. The other row-1 handlers follow the same
	 * two-pass pattern with small differences noted where they occur.
	 */
	void txtQ1Addr1_focusGained(FocusEvent e) {
		// 正在编辑其他行时不处理
		if (currentRowSelected!=1&&blnIsInEdit) return;
		// An empty txtQ1 means row 1 has no saved entry, so the fields are cleared instead of
		// reloaded.
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				// Text that is not a base-10 number, or is beyond the long range, throws
				// NumberFormatException out of this handler.
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		// This second pass runs after the first, so its calls win. With strAction null and
		// firstIntoPageHaveData not 1, the editable state set above is replaced by read-only
		// green.
		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);

		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

		// Row 2's quarters type stays disabled while row 1 has focus.
		cmbQ2QuarType.setEnabled(false);
		// Once a record is loaded, cmdModify is enabled and the address line becomes read-only
		// until Modify is used.
		if (!cmdModify.isEnabled()) txtQ1Addr1.setEditable(true);
		else
			txtQ1Addr1.setEditable(false);
		// Refreshes the look after the editable and background changes made above.
		txtQ1Addr1.updateUI();
	}

	/**
	 * Same as the first address handler, except the remarks become read-only in browse mode
	 * (strAction null).
	 */
	void txtQ1Addr2_focusGained(FocusEvent e) {

		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			// Only this handler locks the remarks when strAction is null; every other handler
			// leaves them editable.
			txtRemark1.setEditable(false);
			txtRemark2.setEditable(false);
			txtRemark3.setEditable(false);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

		txtQ1Addr2.updateUI();
	}

	/**
	 * Unlike the first two address handlers, the action branch here paints row 1 green whatever
	 * firstIntoPageHaveData holds.
	 */
	void txtQ1Addr3_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

		txtQ1Addr3.updateUI();
	}

	/**
	 * This handler paints with Color.white instead of the frame background and applies green on
	 * both branches without checking firstIntoPageHaveData.
	 */
	void cmbQ1QuarType_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			// Always white here, so the combo area does not pick up the frame background.
			setDataFieldsEditableAndBKColor(false, Color.white, 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, Color.white, 1);

		}

		if (null == strAction) {
			setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);

		} else {
			setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

		// Non-editable combos still allow choosing from the list but reject typed text.
		cmbQ1QuarType.setEditable(false);
		cmbQ2QuarType.setEditable(false);
	}

	/**
	 * Browse mode always ends with row 1 read-only green, even when firstIntoPageHaveData is 1.
	 */
	void txtQ1From_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else {

			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				// Only this handler disables Modify and Delete when there is no entry number; the
				// others leave both buttons as they were.
				cmdModify.setEnabled(false);
				cmdDelete.setEnabled(false);
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}
		if (null == strAction) {
			setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	void txtQ1To_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	void txtQ1EEPaidToLandLord_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {

			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	void txtQ1ERPaidToLandLord_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {

			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	void txtQ1RefundTOEE_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	/**
	 * 按 Entry_No、员工编号及公司编号查询 IR56B 记录，结果存于 rsReturn。
	 * 
	 * @param strStaffId
	 *            员工编号 (Staff_HKId)
	 * @param lngCompanyId
	 *            公司编号 (Company_Id)
	 * @param Entry_No
	 *            记录编号
	 */

	public void GetIR56BInfo(String strStaffId, int lngCompanyId, long Entry_No) {
		// The connection, statement and result set are kept in fields so the caller can read
		// rsReturn. Nothing in this method closes them.
		myConn1Return = DBAccess.connect("");
		try {
			// All three keys are required, so a row is found only when entry, staff and company
			// all match.
			String strSql = "select *  from IR56B where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";
			prestmtReturn = myConn1Return.prepareStatement(strSql);
			// Entry_No is bound as a string, e.g. 42 becomes "42", and the database compares it
			// against the column.
			String strTemp = java.lang.Long.toString(Entry_No);
			prestmtReturn.setString(1, strTemp);
			prestmtReturn.setString(2, strStaffId);
			prestmtReturn.setInt(3, lngCompanyId);
			rsReturn = prestmtReturn.executeQuery();
		} catch (Exception err) {
			// The message is the localized resource text, then ": ", then the exception's
			// toString.
			String strMessage = new StringBuffer().append(
					WorkingEnvironment
							.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"))
					.append(": ").append(err.toString()).toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			// Callers must test for null. A failure can occur after the connection or statement
			// fields were already replaced.
			rsReturn = null;
		}
	}

	/**
	 * Same pattern as the other row-1 handlers: the action branch locks row 1, and browse mode
	 * reloads or clears it before the green override.
	 */
	void txtQ1EEPaidTOER_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {

			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {

			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

}
