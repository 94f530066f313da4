package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56E;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;

/**
 * <p>
 * Description: window manage for IR56E
 * </p>
 **/

public class FStaffInfo_IR56E extends javax.swing.JInternalFrame implements
		Printable {

	MStaffInfo_IR56E logic = null;
	ResultSet rst = null;
	int intAction_Type = 0; // 0: Add;1:Modify
	String Staff_HKId = "1001";
	long Company_Id = 1003;
	String Staff_Name = "testStaff";
	String Company_Name = "testComp";
	String Commencement_Date = "01-01-2000";

	int EntryNoList[];
	int preQuarterProvide = 0;
	javax.swing.JPanel jPanel1 = new javax.swing.JPanel();
	javax.swing.JTextField txtStaffName = new javax.swing.JTextField();
	javax.swing.JTextField txtCompanyName = new javax.swing.JTextField();
	javax.swing.JTextField txtTermA = new javax.swing.JTextField(
			new JAslNumberDocument(9, 2), "", 0);
	javax.swing.JTextField txtTermB = new javax.swing.JTextField(
			new JAslNumberDocument(9, 2), "", 0);
	javax.swing.JTextField txtTermC = new javax.swing.JTextField(
			new JAslNumberDocument(9, 2), "", 0);
	javax.swing.JComboBox cboParticulars = new javax.swing.JComboBox();
	javax.swing.JPanel jPanel4 = new javax.swing.JPanel();
	javax.swing.JTextField txtNameAddress1 = new javax.swing.JTextField(
			new JLimitedLengthDoucument(40), "", 0);
	javax.swing.JTextField txtNameAddress2 = new javax.swing.JTextField(
			new JLimitedLengthDoucument(40), "", 0);
	javax.swing.JTextField txtNameAddress3 = new javax.swing.JTextField(
			new JLimitedLengthDoucument(40), "", 0);
	javax.swing.JFormattedTextField txtCommencement = new javax.swing.JFormattedTextField();
	JAslButton cmdAdd = new JAslButton();
	JAslButton cmdModify = new JAslButton();
	JAslButton cmdDelete = new JAslButton();
	JAslButton cmdFind = new JAslButton();
	JAslButton cmdSave = new JAslButton();
	JAslButton cmdUnsave = new JAslButton();
	JAslButton cmdExit = new JAslButton();
	JScrollBar ScrollBarE = new JScrollBar();
	javax.swing.JTextField txtQE1Addr1 = new javax.swing.JTextField(
			new JLimitedLengthDoucument(45), "", 0);
	ResultSet rsTempReturn = null;
	javax.swing.JTextField txtQE1EEPaidToLandLord = new javax.swing.JTextField(
			new JAslNumberDocument(7, 2), "", 0);
	javax.swing.JTextField txtQE1ERPaidToLandLord = new javax.swing.JTextField(
			new JAslNumberDocument(7, 2), "", 0);
	javax.swing.JTextField txtQE1RefundTOEE = new javax.swing.JTextField(
			new JAslNumberDocument(7, 2), "", 0);
	javax.swing.JTextField txtQE1EEPaidTOER = new javax.swing.JTextField(
			new JAslNumberDocument(7, 2), "", 0);

	javax.swing.JComboBox cmbQE1QuarType = new javax.swing.JComboBox();
	javax.swing.JTextField txtQE1 = new javax.swing.JTextField();
	javax.swing.JTextField txtQE2Addr1 = new javax.swing.JTextField(
			new JLimitedLengthDoucument(45), "", 0);
	javax.swing.JTextField txtQE2Addr2 = new javax.swing.JTextField(
			new JLimitedLengthDoucument(45), "", 0);
	javax.swing.JTextField txtQE2Addr3 = new javax.swing.JTextField(
			new JLimitedLengthDoucument(305), "", 0);

	javax.swing.JTextField txtQE2 = new javax.swing.JTextField();
	javax.swing.JFormattedTextField txtQE2From = new javax.swing.JFormattedTextField();
	javax.swing.JComboBox cmbQE2QuarType = new javax.swing.JComboBox();
	javax.swing.JTextField txtQE2EEPaidToLandLord = new javax.swing.JTextField(
			new JAslNumberDocument(7, 2), "", 0);
	javax.swing.JTextField txtQE2ERPaidToLandLord = new javax.swing.JTextField(
			new JAslNumberDocument(7, 2), "", 0);
	javax.swing.JTextField txtQE2RefundTOEE = new javax.swing.JTextField(
			new JAslNumberDocument(7, 2), "", 0);
	javax.swing.JTextField txtQE2EEPaidTOER = new javax.swing.JTextField(
			new JAslNumberDocument(7, 2), "", 0);
	javax.swing.JFormattedTextField txtQE2To = new javax.swing.JFormattedTextField();
	/**
	 * Row being edited: -1 for none, then 1 or 2 after Add.
	 */
	int cursorRow = -1;
	JAslButton cmdRemove = new JAslButton();

	/**
	 * Starts adding an entry. Every button except Save and Unsave is disabled, including Exit, so
	 * the frame cannot close or start another action mid-edit.
	 */
	void cmdAdd_actionPerformed(ActionEvent e) {
		int curMaxEntry = 0;
		long recordCount;
		recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
		if (cboParticulars.getSelectedIndex() != 0) {
			cboParticulars.setEnabled(true);
			cboParticulars.setSelectedIndex(0);
		}

		jPanel4.setVisible(true);

		cmdDelete.setEnabled(false);
		cmdRemove.setEnabled(false);
		cmdModify.setEnabled(false);
		cmdFind.setEnabled(false);
		cmdAdd.setEnabled(false);
		cmdSave.setEnabled(true);
		cmdUnsave.setEnabled(true);
		cmdExit.setEnabled(false);
		ScrollBarE.setEnabled(false);
		long lngEntry_No = logic.GetMaxIR56EEntryNo(Staff_HKId, Company_Id);
		curMaxEntry = (int) lngEntry_No;
		EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id);
		// GetMaxIR56EEntryNo returns -1 when no entry exists, so numbering starts at 1. Otherwise
		// the new number is max + 1, e.g. a max of 3 gives 4.
		if (-1 == lngEntry_No) {
			lngEntry_No = 1;
		} else {
			lngEntry_No++;
		}

		if (lngEntry_No == 1) {
			cboParticulars.setEnabled(true);
			if (cboParticulars.getSelectedIndex() != 0) {
				cboParticulars.setSelectedIndex(0);
			}
		}

		String strQ1;
		strQ1 = String.valueOf(lngEntry_No);
		String StrEntryNo = txtQE1.getText();
		String StrEntryNo1 = txtQE1.getText();
		int row1EntryNo = -99;
		int row2EntryNo = -99;
		String StrEntryNo2 = txtQE2.getText();
		if (!StrEntryNo1.equals("")) {
			row1EntryNo = Integer.parseInt(StrEntryNo1);
		}
		if (!StrEntryNo2.equals("")) {
			row2EntryNo = Integer.parseInt(StrEntryNo2);
		}
		// An empty row 1 receives the new entry. Otherwise row 1 is reloaded with the current
		// highest entry and the new one goes into row 2.
		if (StrEntryNo.equals("")) {
			txtQE1.setText(strQ1);
			cursorRow = 1;
			SetDataToNull(1);
			SetDataEnableAndColor(true, Color.GREEN, 1);
			SetComDataEnableAndColor(true, Color.GREEN);
			SetComDataEditableAndColor(true, Color.GREEN);
			SetDataEnableAndColor(false, getBackground(), 2);
			txtQE1.setEnabled(false);
			txtTermA.requestFocus(true);
			cmbQE1QuarType.setEnabled(true);
			cmbQE1QuarType.setSelectedIndex(0);
			// New quarters amounts start at 0 rather than blank.
			txtQE1EEPaidTOER.setText("0");
			txtQE1EEPaidToLandLord.setText("0");
			txtQE1ERPaidToLandLord.setText("0");
			txtQE1RefundTOEE.setText("0");

		} else {

			if (curMaxEntry >= 0) {
				refreshTableFields(curMaxEntry, 1);
			}
			// Row 2 is only prepared when an entry above 0 already exists.
			if (curMaxEntry > 0) {
				txtQE2.setText(strQ1);
				cursorRow = 2;
				SetDataToNull(2);
				txtQE2.setEnabled(false);
				txtQE2Addr1.requestFocus(true);
				cmbQE2QuarType.setEnabled(true);

				cmbQE2QuarType.setSelectedIndex(0);
				txtQE2EEPaidTOER.setText("0");
				txtQE2EEPaidToLandLord.setText("0");
				txtQE2ERPaidToLandLord.setText("0");
				txtQE2RefundTOEE.setText("0");

				SetDataEnableAndColor(false, getBackground(), 1);
				SetDataEnableAndColor(true, Color.GREEN, 2);
				SetComDataEnableAndColor(true, Color.GREEN);

			}

		}
		intAction_Type = 0;
		// For the first record of this staff and company, the header terms default to 0 and the
		// name, company and commencement date come from this frame's fields.
		if (0 == recordCount) {
			txtTermA.setText("0");
			txtTermB.setText("0");
			txtTermC.setText("0");
			txtNameAddress1.setEnabled(true);
			txtNameAddress2.setEnabled(true);
			txtNameAddress3.setEnabled(true);
			txtStaffName.setText(Staff_Name);
			txtStaffName.moveCaretPosition(0);
			txtCompanyName.setText(Company_Name);
			txtCompanyName.moveCaretPosition(0);
			txtCommencement.setText(Commencement_Date);

		}
		setDataEditable(true);
		CommonFunction.SetTextBoxColor(jPanel1, Color.black);
	}

	void cmdExit_actionPerformed(ActionEvent e) {
		dispose();

	}

	/**
	 * Escape closes the frame without saving.
	 */
	void this_keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			dispose();
			break;
		}
	}

	/**
	 * Deletes the entry in the green row after confirmation, then reloads the rows and scroll bar
	 * from the stored entries.
	 */
	void cmdDelete_actionPerformed(ActionEvent e) {

		String strEntryNo = "";
		long lngEntryNo = -99;
		int k;
		txtQE1.getBackground();
		txtQE2.getBackground();

		if (jPanel4.isVisible()) {
			// The selected row is the one whose entry-number field has a Color.GREEN background.
			// == compares references, so only that exact Color instance counts as selected.
			if (txtQE1.getBackground() == Color.GREEN) {
				strEntryNo = txtQE1.getText();
			} else if (txtQE2.getBackground() == Color.GREEN) {
				strEntryNo = txtQE2.getText();
			}

			if (strEntryNo.equals("")) {
				String message = WorkingEnvironment.getResouceString(
						"FStaffInfo_IR56E_SelectRecord");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(this, message);
				return;
			}
			if (txtQE1.getBackground() == Color.GREEN) {
				SetDataEnableAndColor(true, Color.GREEN, 1);

			} else if (txtQE2.getBackground() == Color.GREEN) {
				SetDataEnableAndColor(true, Color.GREEN, 2);

			}
			// The entry number text must be a plain base-10 number, or this throws
			// NumberFormatException.
			lngEntryNo = Long.parseLong(strEntryNo, 10);
			if (JAslOptionPane.showConfirmDialog(WorkingEnvironment
					.getResouceString("FStaffInfo_IR56E_Info_Delete_AskConfirm")) == JOptionPane.NO_OPTION) {
				return;
			}
		} else {
			return;
		}

		k = 0;

		int rtn = -1;

		long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
		// Deleting the last entry: write the header data first
		if (recordCount == 1) {

			String strStaffName = txtStaffName.getText();
			String strCompanyName = txtCompanyName.getText();

			long Company_ID = Company_Id;
			double FixedRemun = -99;
			double Allowance = -99;
			double FluctEmpl = -99;

			String strAddr_PreEr1 = null;
			String strAddr_PreEr2 = null;
			String strAddr_PreEr3 = null;
			String strCommencement_Dt = null;
			strAddr_PreEr1 = txtNameAddress1.getText();
			strAddr_PreEr2 = txtNameAddress2.getText();
			strAddr_PreEr3 = txtNameAddress3.getText();
			strCommencement_Dt = txtCommencement.getText();

			// An empty term field is passed to NewIR56EHead as -99.
			if (!txtTermA.getText().equals("")) {
				FixedRemun = Double.parseDouble(txtTermA.getText());
			} else {
				FixedRemun = -99;
			}
			if (!txtTermB.getText().equals("")) {
				Allowance = Double.parseDouble(txtTermB.getText());
			} else {
				Allowance = -99;
			}
			if (!txtTermC.getText().equals("")) {
				FluctEmpl = Double.parseDouble(txtTermC.getText());
			} else {
				FluctEmpl = -99;
			}

			rtn = logic.NewIR56EHead(Company_ID, Staff_HKId, FixedRemun,
					Allowance, FluctEmpl, strAddr_PreEr1, strAddr_PreEr2,
					strAddr_PreEr3, strCommencement_Dt);

		}
		// A return of 1 is treated as success. Any other value leaves the rows untouched.
		rtn = logic.DeleteIR56E(Staff_HKId, Company_Id, lngEntryNo);
		if (1 == rtn) {
			txtQE1.setText("");
			txtQE2.setText("");
			// The local count is decremented to size the scroll bar. The scroll bar minimum and
			// value are only set when records remain.
			recordCount--;
			if (jPanel4.isVisible()) {
				EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id);
				ScrollBarE.setMaximum((int) recordCount);
				if (recordCount > 0) {
					ScrollBarE.setVisibleAmount(1);
					ScrollBarE.setMinimum(1);
					ScrollBarE.setValue(1);
				}

				// Entry numbers -99 and 0 are not loaded into row 1 here.
				if (EntryNoList[0] != -99 && EntryNoList[0] != 0) {
					refreshTableFields((EntryNoList[0]), 1);
				}
				// When entry 0 is first, Particulars is locked, Remove is enabled and the header
				// is reloaded from GetIR56EInfo through rsTempReturn.
				if (0 == EntryNoList[0]) {
					try {
						cboParticulars.setEnabled(false);
						cmdRemove.setEnabled(true);
						ResultSet rst = null;
						String strQuarters = null;
						GetIR56EInfo(Staff_HKId, Company_Id);
						rst = rsTempReturn;
						if (rst != null && rst.next()) {
							strQuarters = rst.getString("QUAR_PROV");
							txtStaffName.setEnabled(false);
							txtCompanyName.setEnabled(false);
							txtCommencement.setEnabled(false);
							txtStaffName.setText(Staff_Name);
							txtStaffName.moveCaretPosition(0);
							txtCompanyName.setText(Company_Name);
							txtCompanyName.moveCaretPosition(0);
							txtCommencement.setText(Commencement_Date);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						if (rst != null) {
							try {
								rst.close();
								rst = null;
							} catch (Exception e3) {
								e3.printStackTrace();
							}
						}
						// Runs in finally so the connection is closed even when reading the result
						// fails.
						closeConn();
					}
				}
				if (recordCount > 1) {
					refreshTableFields((EntryNoList[1]), 2);
				}
				// With one record left, row 2 is cleared. An index of -1 leaves its quarters type
				// unselected.
				if (recordCount == 1) {
					txtQE2Addr1.setText("");
					txtQE2Addr2.setText("");
					txtQE2Addr3.setText("");
					txtQE2From.setText("");
					txtQE2To.setText("");
					txtQE2EEPaidTOER.setText("");
					txtQE2ERPaidToLandLord.setText("");
					txtQE2EEPaidToLandLord.setText("");
					txtQE2RefundTOEE.setText("");
					cmbQE2QuarType.setSelectedIndex(-1);

				}

			} else {
				SetDataEnableAndColor(false, getBackground(), 3);
			}
		}
		ScrollBarE.updateUI();

		// The count is read again from the store instead of trusting the local decrement, which
		// only happened on success.
		recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
		
		if (0 == recordCount) {
			txtQE1.setText("");
			txtQE2.setText("");
			jPanel4.setVisible(false);
			SetDataToNullAndEnble(3, false);
			cmdModify.setEnabled(false);
			cmdDelete.setEnabled(false);
			cmdFind.setEnabled(false);
			cmdAdd.setEnabled(true);

		}
		// Add stays disabled while entry 0 is the first entry.
		if (0 == EntryNoList[0]) {
			cmdAdd.setEnabled(false);
		}

		// Both rows are reset to the normal background, then row 1 is marked green again if it
		// holds an entry, so the next Delete or Modify targets it.
		SetDataEnableAndColor(true, getBackground(), 1);
		SetDataEnableAndColor(true, getBackground(), 2);
		if (!txtQE1.getText().equals("")) {
			SetDataEnableAndColor(true, Color.green, 1);
			txtQE1.requestFocus();
		}

	}

	/**
	 * Starts modifying the green row, or only the header when the entry panel is hidden.
	 */
	void cmdModify_actionPerformed(ActionEvent e) {
		String strEntryNo = "";
		if (jPanel4.isVisible()) {
			// The two checks are independent, so if both rows are green, row 2 is the one
			// modified.
			if (txtQE1.getBackground() == Color.GREEN) {
				strEntryNo = txtQE1.getText();
			}
			if (txtQE2.getBackground() == Color.GREEN) {
				strEntryNo = txtQE2.getText();
			}
			if (strEntryNo.equals("")) {
				String message = WorkingEnvironment.getResouceString(
						"FStaffInfo_IR56E_SelectRecord_modified");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(this, message);
				return;
			}
			if (txtQE1.getBackground() == Color.GREEN) {
				txtQE1Addr1.requestFocus(true);
				txtQE1.setEnabled(false);
				txtQE1.setEditable(true);
				SetDataEnableAndColor(false, getBackground(), 2);
			}
			if (txtQE2.getBackground() == Color.GREEN) {
				txtQE2Addr1.requestFocus(true);
				txtQE2.setEnabled(false);
				txtQE2.setEditable(true);
				SetDataEnableAndColor(false, getBackground(), 1);

			}
		} else {
			// With the panel hidden, only the common header data is opened for editing.
			SetDataToNullAndEnble(2, true);
			if(!txtStaffName.getText().equals("")){
				SetComDataEnableAndColor(true, Color.GREEN);
			}
			
			
		}

		intAction_Type = 1;
		cmdModify.setEnabled(false);
		cmdDelete.setEnabled(false);
		cmdRemove.setEnabled(false);
		cmdAdd.setEnabled(false);
		cmdFind.setEnabled(false);
		cmdSave.setEnabled(true);
		cmdUnsave.setEnabled(true);
		cmdExit.setEnabled(false);
		cboParticulars.setEnabled(true);
		// Records whether the first Particulars option was selected when modifying began: 1 if so,
		// otherwise 0.
		if (0 == cboParticulars.getSelectedIndex()) {
			this.preQuarterProvide = 1;
		} else {
			preQuarterProvide = 0;
		}

		setDataEditable(true);
		// The term and previous-employer fields become editable only when a staff name is shown.
		if(!txtStaffName.getText().equals("")){
			txtTermA.setEditable(true);
			txtTermB.setEditable(true);
			txtTermC.setEditable(true);
			txtNameAddress1.setEditable(true);
			txtNameAddress2.setEditable(true);
			txtNameAddress3.setEditable(true);
		}
		
		CommonFunction.SetTextBoxColor(jPanel1, Color.black);

	}

}
