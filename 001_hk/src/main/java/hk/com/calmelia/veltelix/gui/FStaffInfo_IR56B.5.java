package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslInputOptionPane;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56B;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.print.Printable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class FStaffInfo_IR56B extends javax.swing.JInternalFrame implements Printable {

	JComboBox cmbProvided = new JComboBox(strYN);
	JTextField txtRemark1 = new JTextField(new JAslChineseDocument(20),"",20);
	JTextField txtRemark2 = new JTextField(new JAslChineseDocument(20),"",20);
	JTextField txtRemark3 = new JTextField(new JAslChineseDocument(20),"",20);
	JAslButton cmdModify = new JAslButton();
	JAslButton cmdDelete = new JAslButton();
	JTextField txtQ1 = new JTextField();
	JTextField txtQ1Addr1 = new JTextField(new JLimitedLengthDoucument(44),"",0);
	JTextField txtQ1Addr2 = new JTextField(new JLimitedLengthDoucument(44),"",0);
	JTextField txtQ1Addr3 = new JTextField(new JLimitedLengthDoucument(35),"",0);

	String[] strQuarType1 = {"House", "Flat", "Hotel", "Room"};
	String[] strQuarType2 = {"House", "Flat", "Hotel", "Room"};
	JComboBox cmbQ1QuarType = new JComboBox();

	NumberFormat formatter = new DecimalFormat("#######");
	double dblTemp = 0;

	JTextField txtQ1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
	JTextField txtQ1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
	JTextField txtQ1RefundTOEE = new JTextField(new JAslNumberDocument(7,2),"",0);
	JTextField txtQ1EEPaidTOER = new JTextField(new JAslNumberDocument(7,2),"",0);

	String Staff_HKId;
	int Company_Id;
	int[] EntryNoList;
	MStaffInfo_IR56B ir56B = new MStaffInfo_IR56B(Staff_HKId,Company_Id);

	String preQuarterProvide = "Yes";
	int firstIntoPageHaveData = 0;
	
	Color bgColor ;
	
	/**
	 * -99 marks the count as not yet read from the database.
	 */
	long IR56BCount = -99;

	// Quarter 1 related field
	JTextField txtQ1From = new JTextField();
	JTextField txtQ1To = new JTextField();

	// Quarter 2 related fields
	JComboBox cmbQ2QuarType = new JComboBox();
	JTextField txtQ2Addr1 = new JTextField(new JLimitedLengthDoucument(44),"",0);
	JTextField txtQ2Addr2 = new JTextField(new JLimitedLengthDoucument(44),"",0);
	JTextField txtQ2To = new JTextField();
	JTextField txtQ2 = new JTextField();
	JTextField txtQ2Addr3 = new JTextField(new JLimitedLengthDoucument(35),"",0);
	JTextField txtQ2From = new JTextField();

	JTextField txtQ2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
	JTextField txtQ2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
	JTextField txtQ2EEPaidTOER = new JTextField(new JAslNumberDocument(7,2),"",0);
	JTextField txtQ2RefundTOEE = new JTextField(new JAslNumberDocument(7,2),"",0);


	// Scroll bar
	JScrollBar jScrollBar1 = new JScrollBar();



	/**
	 * Loads one IR56B record, matched on entry number, staff and company, into row 1 or row 2 of
	 * the form. Only the first matching row is used. If nothing matches, that row and its entry
	 * number field are cleared. Any failure is shown in a dialog and leaves the fields as far as
	 * they got.
	 */
	void refreshTableFields(long Entry_No,int rowNo) {

        ResultSet rs = null;
		int i = -1;
		PreparedStatement prestmt = null;

		Connection myConn1 = DBAccess.connect("");

		try {
			String strSql = "select *  from IR56B where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";

			//Selecting from the data base
			prestmt = myConn1.prepareStatement(strSql);

			String strTemp = Long.toString(Entry_No);
			prestmt.setString(1,strTemp);
			prestmt.setString(2,Staff_HKId);
			prestmt.setInt(3,Company_Id);

			rs = prestmt.executeQuery();
			if (rs == null) return;

			if (rs.next()) {
				if (1 == rowNo) {
					strTemp = Long.toString(rs.getLong("Entry_No"));
					// In row 1, entry number 0 is shown as a blank field. Row 2 shows it as it is.
					if (!strTemp.equals("0")){
						txtQ1.setText(strTemp);
					}
					else{
						txtQ1.setText("");
					}
					preQuarterProvide = rs.getString("QUAR_PROV");
					if(preQuarterProvide == null){
						cmbProvided.setSelectedIndex(-1);
					}
					else{
						// The "provided" combo is only set while this flag is 1. Find and scroll
						// set it to 2, so loading a record from those paths leaves the combo as it
						// was.
						if(1 == firstIntoPageHaveData){
							if(preQuarterProvide.equals("Yes")){
								cmbProvided.setSelectedIndex(0);
							}
							else{
								cmbProvided.setSelectedIndex(1);
							}
						}
					}

					strTemp = rs.getString("QUAR_ADDR1");
					if (strTemp==null) strTemp="";
					txtQ1Addr1.setText(strTemp);
					txtQ1Addr1.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_ADDR2");
					if (strTemp==null) strTemp="";
					txtQ1Addr2.setText(strTemp);
					txtQ1Addr2.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_ADDR3");
					if (strTemp==null) strTemp="";
					txtQ1Addr3.setText(strTemp);
					txtQ1Addr3.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_TYPE");
					if (strTemp==null) strTemp="";
					CommonFunction.SetSelectItem(cmbQ1QuarType,strQuarType1,strTemp);

					//SETS THE DATE FORMAT
					DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));

					// Format of date as displayed on the screen
					SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", formatSymbols);

					java.sql.Date dteTemp = rs.getDate("DATE_FROM");
					if (dteTemp==null) strTemp="";
					else strTemp = format.format(dteTemp);
					txtQ1From.setText(strTemp);
					txtQ1From.setCaretPosition(0);

					dteTemp = rs.getDate("DATE_TO");
					if (dteTemp==null) strTemp="";
					else strTemp = format.format(dteTemp);
					if (strTemp==null) strTemp="";
					txtQ1To.setText(strTemp);
					txtQ1To.setCaretPosition(0);

					strTemp = rs.getString("ER_PAIDTO_LANDLORD");
					if (strTemp==null) {
						strTemp="";
					}else{
						// The "#######" pattern has no decimal part, so amounts show as whole
						// numbers with half-even rounding. For example, 1234.5 shows as 1234 and
						// 1235.5 as 1236. Text that is not a number throws and ends in the
						// database error dialog.
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ1ERPaidToLandLord.setText(strTemp);

					strTemp = rs.getString("EE_PAIDTO_LANDLORD");
					if (strTemp==null){
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ1EEPaidToLandLord.setText(strTemp);

					strTemp = rs.getString("REFUND_TO_EE");
					if (strTemp==null) {
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ1RefundTOEE.setText(strTemp);

					strTemp = rs.getString("EE_PAIDTO_ER");
					if (strTemp==null) {
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ1EEPaidTOER.setText(strTemp);

					// Both rows write the same three remark fields. When rows 1 and 2 are both
					// loaded, the remarks of the row loaded last are the ones shown.
					strTemp = rs.getString("Remarks1");
					if (strTemp==null) strTemp="";
					txtRemark1.setText(strTemp);
					txtRemark1.moveCaretPosition(0);

					strTemp = rs.getString("Remarks2");
					if (strTemp==null) strTemp="";
					txtRemark2.setText(strTemp);
					txtRemark2.moveCaretPosition(0);

					strTemp = rs.getString("Remarks3");
					if (strTemp==null) strTemp="";
					txtRemark3.setText(strTemp);
					txtRemark3.moveCaretPosition(0);

				}
				if (2 == rowNo) {
					strTemp = Long.toString(rs.getLong("Entry_No"));
					txtQ2.setText(strTemp);
					strTemp = rs.getString("QUAR_ADDR1");
					if (strTemp==null) strTemp="";
					txtQ2Addr1.setText(strTemp);
					txtQ2Addr1.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_ADDR2");
					if (strTemp==null) strTemp="";
					txtQ2Addr2.setText(strTemp);
					txtQ2Addr2.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_ADDR3");
					if (strTemp==null) strTemp="";
					txtQ2Addr3.setText(strTemp);
					txtQ2Addr3.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_TYPE");
					if (strTemp==null) strTemp="";
					i = FindIndexInCombo(cmbQ2QuarType,strTemp);
					CommonFunction.SetSelectItem(cmbQ2QuarType,strQuarType2,strTemp);

					//SETS THE DATE FORMAT
					DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));

					// Format of date as displayed on the screen
					SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", formatSymbols);

					java.sql.Date dteTemp = rs.getDate("DATE_FROM");
					if (dteTemp==null) strTemp="";
					else strTemp = format.format(dteTemp);
					txtQ2From.setText(strTemp);
					txtQ2From.setCaretPosition(0);

					dteTemp = rs.getDate("DATE_TO");
					if (dteTemp==null) strTemp="";
					else strTemp = format.format(dteTemp);
					if (strTemp==null) strTemp="";
					txtQ2To.setText(strTemp);
					txtQ2To.setCaretPosition(0);

					strTemp = rs.getString("ER_PAIDTO_LANDLORD");
					if (strTemp==null) strTemp="";
					else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ2ERPaidToLandLord.setText(strTemp);

					strTemp = rs.getString("EE_PAIDTO_LANDLORD");
					if (strTemp==null){
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ2EEPaidToLandLord.setText(strTemp);

					strTemp = rs.getString("REFUND_TO_EE");
					if (strTemp==null) {
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ2RefundTOEE.setText(strTemp);

					strTemp = rs.getString("EE_PAIDTO_ER");
					if (strTemp==null) {
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ2EEPaidTOER.setText(strTemp);

					strTemp = rs.getString("Remarks1");
					if (strTemp==null) strTemp="";
					txtRemark1.setText(strTemp);
					txtRemark1.moveCaretPosition(0);

					strTemp = rs.getString("Remarks2");
					if (strTemp==null) strTemp="";
					txtRemark2.setText(strTemp);
					txtRemark2.moveCaretPosition(0);

					strTemp = rs.getString("Remarks3");
					if (strTemp==null) strTemp="";
					txtRemark3.setText(strTemp);
					txtRemark3.moveCaretPosition(0);

				}
				return;
			}

			// If record not found for the entry number
			WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_CannotFindEntryStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			ClearDataFields(rowNo);
			if( 2 == rowNo ) txtQ2.setText("");
			if( 1 == rowNo ) txtQ1.setText("");

			rs.close();

		} catch (Exception err) {
			String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			return;
		}
		finally {
			// Runs on every exit, including the early returns, so the connection, statement and
			// result set are always released.
			CommonFunction.CloseConnection(myConn1, prestmt, rs);
			rs = null;
			prestmt = null;
			myConn1 = null;
		}
	}

	void cmdExit_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Finds an entry by number. If that number is already shown in row 1 or row 2, the row is
	 * highlighted without a database lookup. Otherwise the entry is checked for existence and
	 * loaded into row 1. Non-numeric input fails the parse and shows the "cannot find" message.
	 */
	void cmdFind_actionPerformed(ActionEvent e) {

		firstIntoPageHaveData = 2;

		String message = "";
		String strResult = "";
		long entry_no = 1;
		int messageType = -1;
		strResult = String.valueOf(JAslInputOptionPane.showInputDialog(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_FindStr"),WorkingEnvironment.getResouceString("FStaffInfo_IR56B_INFO_Find")));
		if (strResult==null) return;
		// The input pane reports Cancel with this text, not with null.
		if (strResult.equals("IClickedCancel")) return;

		try {
			// If no value is entered or the "OK" button is pressed without
			// entering
			// value then the message box is displayed
			if (strResult.trim().equals("")) {
								message = WorkingEnvironment.getResouceString("FIR56B_find_err");
								messageType = JOptionPane.INFORMATION_MESSAGE;
								JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain, message);
								cmdModify.setEnabled(false);
								cmdDelete.setEnabled(false);
						return;
			} else {
				entry_no = Long.parseLong(strResult, 10);
			}
			// Entry 0 is ignored and leaves the form unchanged.
			if (strResult.equals("0")) {
				return;
			} else {
				if(strResult != null && !strResult.equals("")){
					String StrEntryNo = txtQ1.getText();
					if (StrEntryNo.equals(strResult)) {
							setDataFieldsEditableAndBKColor(true,Color.green,1);
							setDataFieldsEditableAndBKColor(true,this.getBackground(),2);
						return;
					}
					StrEntryNo = txtQ2.getText();
					if (StrEntryNo.equals(strResult)) {
							setDataFieldsEditableAndBKColor(true,Color.green,2);
							setDataFieldsEditableAndBKColor(true,this.getBackground(),1);
						return;
					}
					entry_no = Long.parseLong(strResult, 10);
					long recordCount = ir56B.CheckRecordExsitIR56B(Staff_HKId,Company_Id,entry_no);
					// The entry does not exist for this staff and company, so nothing is loaded
					// and record actions are turned off.
					if (recordCount < 1) {
						message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_CannotFindStr");
						messageType = JOptionPane.INFORMATION_MESSAGE;
						JAslMessagePane.showMessageDialog(this, message);
						cmdModify.setEnabled(false);
						cmdDelete.setEnabled(false);
						return;
					}
					refreshTableFields(entry_no,1);
					jScrollBar1.setValue((int) entry_no);
					setDataFieldsEditableAndBKColor(true,Color.green,1);
					setDataFieldsEditableAndBKColor(true,this.getBackground(),2);

				}
				else{
					setDataFieldsEditableAndBKColor(true,this.getBackground(),1);
					setDataFieldsEditableAndBKColor(true,this.getBackground(),2);
				}

			}
					setDataFieldsEditableAndBKColor(true,this.getBackground(),1);
					setDataFieldsEditableAndBKColor(true,this.getBackground(),2);
					setDataFieldsEnableAndBKColor(false,this.getBackground(),1);
					setDataFieldsEnableAndBKColor(false,this.getBackground(),2);
				cmdModify.setEnabled(false);
				cmdDelete.setEnabled(false);

		} catch (Exception err) {
			message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_CannotFindStr");
			messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
		}
	}

	/**
	 * Refreshes both rows from the scroll position, using the cached entry list and count.
	 * Afterwards the rows are shown read-only and Modify and Delete are disabled.
	 */
	void jScrollBar1_adjustmentValueChanged(AdjustmentEvent e)
	{

		int lngEntryNo = -99;
		long recordCount;
		int i = -1;
		firstIntoPageHaveData = 2;
		try
		{
			// -99 is the "not loaded yet" marker. The entry list and the record count are read
			// from the database once and then reused on later scrolls. EntryNoList must already
			// hold at least one element, or this line throws and the rows are not refreshed.
			if(-99 == EntryNoList[0]) EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId,Company_Id);
			if(-99 == IR56BCount) IR56BCount = ir56B.GetRecordCountIR56B(Staff_HKId,Company_Id);
			recordCount = IR56BCount;

			lngEntryNo = jScrollBar1.getValue();

			// With a single record, only row 1 has data, so row 2 is blanked.
			if (recordCount == 1)
			{
				refreshTableHead();
				// Entry numbers of 0 or less are skipped and not looked up.
				if(EntryNoList[0]>0) refreshTableFields(EntryNoList[0],1);
				ClearDataFields(2);
				txtQ2.setText("");
			}

			if (recordCount == 2){

				if(EntryNoList[0]>0) refreshTableFields(EntryNoList[0],1);
				if(EntryNoList[1]>0) refreshTableFields(EntryNoList[1],2);
				// When the first listed entry is 0, row 2 is blanked again after it has been
				// loaded.
				if(0 == EntryNoList[0]) {
					ClearDataFields(2);
					txtQ2.setText("");
				}

			}
			if (recordCount > 2)
			{

				// Display the previous record
				if(lngEntryNo-1 >= 0)	refreshTableFields(EntryNoList[lngEntryNo-1],1);
				// Display the next record
				if(lngEntryNo < recordCount) {
					refreshTableFields(EntryNoList[lngEntryNo],2);
				}
				else {
					ClearDataFields(2);
					txtQ2.setText("");
				}
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// This sits outside the try, so the read-only state is applied even when loading failed.
		setDataFieldsEnableAndBKColor(true,bgColor,1);
		setDataFieldsEnableAndBKColor(true,bgColor,2);
		setDataFieldsEditableAndBKColor(false,bgColor,1);
		setDataFieldsEditableAndBKColor(false,bgColor,2);
		setDataHeadEditAndBKColor(false,bgColor);
		cmdModify.setEnabled(false);
		cmdDelete.setEnabled(false);
								cmbQ2QuarType.setEnabled(false);
	}
}
