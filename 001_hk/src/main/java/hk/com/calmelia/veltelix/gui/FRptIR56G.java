/*
 * Builds a Swing internal frame that gathers the inputs for the I.R.56G report, then previews or
 * prints it through Jasper. The inputs are company, staff member, year ended, an extra payment's
 * nature and amount, and a share-option answer with its grant date. The constructor lays out the
 * controls, applies localized texts and fills the company list; picking a company reloads the
 * staff list. Print and Preview run the same steps in order: check the inputs, run the
 * negative-transaction check, write parameters to the 'ir56g' row of the report table, confirm
 * that matching ir56G/ir56B rows exist, then build the Jasper parameter map and render. CompanyId,
 * StaffHKID, StaffHKIDList and strNewAmount are frame fields that these handlers share.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EStaffInfo;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.mas.MTransactionNegativeValidation;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Frame for the report inputs; it listens to item events from the two share-option radio buttons
 * to turn the share count and grant date fields on or off.
 */
public class FRptIR56G extends JInternalFrame implements ItemListener{

	JPanel			jPanel1 = new JPanel();
	JLabel			lblYearEnded = new JLabel();
	JFormattedTextField		txtYearEnded = new JFormattedTextField();
	JLabel lblStaff = new JLabel();
	JComboBox cboStaff = new JComboBox();
	JAslLabel		lblTip1 = new JAslLabel();

	JLabel		lblNature = new JLabel();
	JLabel		lblAmount = new JLabel();
	JTextField		txtNature = new JTextField();
	JTextField		txtAmount = new JTextField(new JAslNumberDocument(9,2), "", 9);

	JAslLabel		lblTip2 = new JAslLabel();
	JRadioButton		chkShare = new JRadioButton();
	JTextField		txtShare = new JTextField(new JAslNumberDocument(9,2), "", 9);
	JLabel		lblGrantDate = new JLabel();
	CalendarComboBox calendarComboBox1 = new CalendarComboBox(10, -10, 0);

	JRadioButton		chkNo = new JRadioButton();
	JAslButton		cmdExit = new JAslButton();
	JPanel jPanel4 = new JPanel();
	JAslButton		cmdPrint = new JAslButton();
	JAslButton		cmdPreview = new JAslButton();

	JLabel			lblCompany = new JLabel();
	JComboBox		cboCompany = new JComboBox();
	Connection 		myConn = null;
	/**
	 * Result set field that CheckRecordExsit56G assigns and reads; no other method in this class
	 * uses it.
	 */
	ResultSet 		rs = null;
	/**
	 * Id of the selected company, taken from CompIdList by position; Print and Preview refuse to
	 * run when it is below 1.
	 */
	int 			CompanyId ;
	/**
	 * Identity number of the selected staff member; refreshcboCompID sets it to "-99" when the
	 * template holds no company.
	 */
	String 			StaffHKID = null;
	String 			Year = null;
	String 			CompanyName = null;
	/**
	 * Parallel to CompNameList: entry i of each describes the company shown at index i of
	 * cboCompany.
	 */
	int[]			CompIdList;
	String[]		CompNameList;
	String[]		StaffNameList;
	/**
	 * Staff identity numbers loaded per company; Print, Preview and CheckHaveData read this array
	 * using cboStaff's selected index.
	 */
	String[]		StaffHKIDList;

	Date 			Date_From ;
	Date 			Date_To ;

	String 			DateFrom ;
	String 			DateTo ;

	/**
	 * Within this class it is only reset to 0 when the company changes.
	 */
	int ClickTimes=0;
	MRptIR56B		rpt = new MRptIR56B();
	MTemplateMaintenance template = new MTemplateMaintenance();

	ButtonGroup buttonGroup1 = new ButtonGroup();


	XYLayout xYLayout1 = new XYLayout();

	XYLayout xYLayout2 = new XYLayout();

	/**
	 * Trimmed text of txtAmount, captured by Print/Preview; UpdateReportPara rounds it in place,
	 * so the later "adddate1" parameter gets the rounded value.
	 */
	String strNewAmount="";
	
	/**
	 * Single frame handed out by getInstance.
	 */
	private static FRptIR56G instance = null;

	/**
	 * Returns the existing frame while it is still visible; if there is none or it has been
	 * hidden, it builds a new one, which also adds itself to the desktop pane.
	 */
	public static synchronized FRptIR56G getInstance(){
		if (instance == null || instance.isVisible() == false) {
			instance = new FRptIR56G();
		} 
		return instance;
	}

	public FRptIR56G(){
		// Arguments are title, resizable (false), closable (true), maximizable (false) and
		// iconifiable (true).
		super("I.R.56G", false, true, false, true);
		try{
			// jbInit sets default English texts and positions first; jbInitChgLang then overwrites
			// the texts with resource strings, so swapping the two would leave the defaults
			// showing.
			jbInit();
			jbInitChgLang();

			//search company id.
			refreshcboCompID();

			String dir = System.getProperty("user.dir");
			ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
			icon.getImage();
			setFrameIcon(WorkingEnvironment.iconInternalFrame);

			setMinimumSize(new Dimension(400, 200));
			// The year field defaults to the current year: today is formatted as yyyy-MM-dd and
			// the first four characters are kept.
			DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en","US"));
			SimpleDateFormat dtformat = new SimpleDateFormat("yyyy-MM-dd", symbols);
			Date dtime = new Date();
			String strTemp = dtformat.format(dtime);
			String strDateFrom = strTemp.substring(0,4);
			txtYearEnded.setText(strDateFrom);

			chkShare.setSelected(false);

			// The frame puts itself on the shared desktop pane, so callers only need getInstance.
			WorkingEnvironment.desktopPane.add(this,"South");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Only SELECTED events act. The two radio buttons share a ButtonGroup, so choosing Yes enables
	 * the share count and grant date, and choosing No clears and locks them.
	 */
	public void itemStateChanged(ItemEvent e){
		if (e.getStateChange()==ItemEvent.SELECTED){
			if (e.getSource() == chkShare){
				txtShare.setEnabled(true);
				txtShare.setEditable(true);
				calendarComboBox1.setEditable(true);
			}
			else {
				txtShare.setText("");
				txtShare.setEnabled(false);
				txtShare.setEditable(false);
				calendarComboBox1.setNull();
				calendarComboBox1.setEditable(false);
			}
		}
	}
	/**
	 * A blank string counts as within the limit. Otherwise the value is parsed (a non-number
	 * throws to the caller), rounded to a whole number by the "#########" pattern with
	 * DecimalFormat's default half-even rounding, and compared with 999999999. For example
	 * "999999999.4" becomes 999999999 and passes, while "999999999.5" becomes 1000000000 and
	 * fails.
	 */
	boolean isOutOfLimit(String strTemp){
		if (strTemp.trim().equals("")) return false;
		double temp = Double.parseDouble(strTemp.trim());
		NumberFormat formatter = new DecimalFormat("#########");
		strTemp = formatter.format(temp);
		temp = Double.parseDouble(strTemp);
		if (temp > 999999999) return true;
		else return false;
	}

	/**
	 * The combo reports index -1 while it is being emptied; in that case nothing happens.
	 * Otherwise the matching company id is stored before the staff list is reloaded, because
	 * refreshcboStaff reads the CompanyId field.
	 */
	void cboCompany_actionPerformed(ActionEvent e) {
		int index = -1;
		index = cboCompany.getSelectedIndex();

		if(-1 == index){
			return; // do nothing
		}else{
			CompanyId = CompIdList[index];
			// Refresh the staff list on action
			refreshcboStaff(CompanyId);
			if (ClickTimes > 0){ClickTimes = 0;}
		}
	}

	/**
	 * Staff combo items are EStaffInfo objects, so the identity number is read straight from the
	 * selected item.
	 */
	void cboStaff_actionPerformed(ActionEvent e) {
		int index = -1;
		index = cboStaff.getSelectedIndex();

		if(-1 == index){
			return; // do nothing
		}else{
			StaffHKID = ((EStaffInfo)cboStaff.getSelectedItem()).getStaffHKID();
		}

	}

	/**
	 * A first entry of -99 from the template means there is no company: the combo is left as it is
	 * and StaffHKID is marked "-99". Each item is shown as "<id> <name>", built from the two
	 * parallel lists.
	 */
	void refreshcboCompID(){
		int length;
		String strTemp;
		
		// Get company ids from the template table
		CompIdList = template.GetTemplateCompanyIdListPayroll();
		if(-99 == CompIdList[0]){
			StaffHKID = "-99";
			return;
		}

		length=CompIdList.length;
		CompNameList = template.GetTemplateCompanyNameListPayroll();

		cboCompany.removeAllItems();

		for(int i=0;i<length;i++){
			strTemp= Integer.toString(CompIdList[i],10);
			strTemp = strTemp + " " + CompNameList[i];
			cboCompany.addItem(strTemp);
		}

		// Remember current company id
		CompanyId = CompIdList[cboCompany.getSelectedIndex()];

	}

	/**
	 * A first entry of "-99" means the company has no staff, and the combo is just emptied. The
	 * combo itself is filled from InfoFactory using the CompanyId field rather than the parameter,
	 * and the first entry is preselected when there is one.
	 */
	void refreshcboStaff(int companyId){
		StaffHKIDList= rpt.GetIR56BStaffHKIDIdList(companyId);
		if(StaffHKIDList[0].equals("-99")){
			cboStaff.removeAllItems();
			return;
		}
		StaffNameList = rpt.GetIR56BStaffNameList(companyId);
		cboStaff.removeAllItems();
		
		InfoFactory publicInfo = new InfoFactory();
		ArrayList  objStaffList = publicInfo.getStaffInfo(CompanyId);
		if (objStaffList != null) {
			for (int ii=0; ii< objStaffList.size(); ii++) {
				cboStaff.addItem(objStaffList.get(ii));
			}
		}
		
		if (cboStaff.getItemCount() > 0 ) {
			cboStaff.setSelectedIndex(0);
		} else {
			cboStaff.setSelectedIndex(-1);
		}

		cboStaff.setEditable(false);
		cboStaff.setBackground(Color.white);
	}

	/**
	 * Takes StaffHKID from StaffHKIDList at the combo position, or null when nothing is selected.
	 * It fails with a "no data" message when the year gives no financial dates or when
	 * CheckRecordExsit56G returns less than 1, so an error result of -1 also counts as no data.
	 */
	boolean CheckHaveData(){
		int index = -1;
		index = cboStaff.getSelectedIndex();
		if(-1 == index){
			StaffHKID = null;
		}else{
			StaffHKID = StaffHKIDList[index];
		}
		String[] date = new String[2];
		date = rpt.GetRptfinancialDate2(txtYearEnded.getText());
		if (date[0] == null || date[1] == null){
			System.out.println(" date null");
			String message;
			message = WorkingEnvironment.getResouceString("FRptIR56G_Info_havaNoDataStr");
			JAslMessagePane.showMessageDialog(this, message);
			return false;
		}
		else{
			int recordCount = CheckRecordExsit56G(StaffHKID);
			if (recordCount<1){
				System.out.println(" Check no record ");
				String message;
				message = WorkingEnvironment.getResouceString("FRptIR56G_Info_havaNoDataStr");
				JAslMessagePane.showMessageDialog(this, message);
				return false;
			}
			else{
				return true;
			}
		}
	}

	/**
	 * Replaces the year field's document with one that accepts at most four characters.
	 */
	private void setControlerContentLenth() {
		txtYearEnded.setDocument(new JLimitedLengthDoucument(4));
	}

	/**
	 * Writes para1 to para6 of the 'ir56g' report row on a new connection. These are: company id
	 * as text, staff identity number, period start and end, share option text, and rounded extra
	 * amount. It returns 1 after commit and -1 after any failure, once an error message has been
	 * shown.
	 */
	public int UpdateReportPara(int intCompany_Id,String strStaffHKID,String strYear){
		String[] date = new String[2];

		Connection myConn = DBAccess.connect("");
		PreparedStatement prestmt = null;
		// Two-element period for the year from the report helper; index 0 is the start, index 1
		// the end.
		date = rpt.GetRptfinancialDate2(strYear);
		try{
			String selectDate = "";
			selectDate = "SELECT DOE , DATE_LEFT FROM STAFF_INFO WHERE STAFF_HKID = ? AND COMPANY_ID = ? ";
			PreparedStatement prepareStatement = null;
			prepareStatement = myConn.prepareStatement(selectDate);
			prepareStatement.setString(1, strStaffHKID);
			prepareStatement.setInt(2, intCompany_Id);
			ResultSet resultSet = prepareStatement.executeQuery();

			java.sql.Date DOE = null;
			java.sql.Date DATE_LEFT = null;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// For year Y the tax year runs from (Y-1)-04-01 to Y-03-31; a non-numeric year throws
			// here and is reported by the outer catch.
			java.sql.Date end_date = new java.sql.Date(sdf.parse(strYear+"-03-31").getTime());
			java.sql.Date begin_date = new java.sql.Date(sdf.parse((Integer.parseInt(strYear)-1)+"-04-01").getTime());

			// Only the first matching staff row is read; with no row both dates stay null and
			// date[0] is kept.
			if(resultSet.next()){
				DOE  = resultSet.getDate(1);
				DATE_LEFT  = resultSet.getDate(2);
			}
			resultSet.close();
			prepareStatement.close();

			// Employment began within the year: report from the employment date
			if(DOE != null && DOE.getTime() > begin_date.getTime()){
				date[0] = sdf.format(DOE).toString();
			}

			// Auto-commit is switched off so that the single update is either committed or rolled
			// back by the inner try.
			myConn.setAutoCommit(false);
			String strSql = "";
			strSql = "Update report set para1 = ?,para2 = ?,para3 = ? ,para4 = ?,para5 = ?,para6=? where   Report_Id = 'ir56g'";
			try{
				prestmt = myConn.prepareStatement(strSql);
				String strTemp = Integer.toString(intCompany_Id);
				prestmt.setString(1,strTemp);
				prestmt.setString(2,strStaffHKID);
				prestmt.setString(3,date[0]);
				prestmt.setString(4,date[1]);
				// With Yes chosen, para5 is the share count rounded to a whole number followed
				// directly by the grant date as dd/MM/yyyy; for example 1500.4 shares gives "1500"
				// then the date, with no separator. With No chosen, para5 is empty.
				if (chkShare.isSelected()){

					String strTempNum1 ="";
					strTempNum1 = txtShare.getText().trim();
					if (!strTempNum1.equals("")){
						double tmp = Double.parseDouble(strTempNum1);
						NumberFormat fm = new DecimalFormat("#########");
						strTempNum1 = fm.format(tmp);
					}

					DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en","US"));
					SimpleDateFormat dtformat = new SimpleDateFormat("dd/MM/yyyy", symbols);
					Date dtime = null;

					dtime = calendarComboBox1.getDate();

					try{
						strTemp = dtformat.format(dtime);
					}catch(Exception nullDateEx){
						nullDateEx.printStackTrace();
						JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FRptIR56G_Info_DateGrant"));
					}
					strTemp = strTempNum1+strTemp;
				}
				else{
					strTemp = "";
				}
				prestmt.setString(5,strTemp);
				// The amount field is rounded in place; for example "1234.56" becomes "1235", and
				// that value is stored as para6 and later passed to the report.
				if (!(strNewAmount.equals(""))){
					double tmp = Double.parseDouble(strNewAmount);
					NumberFormat fm = new DecimalFormat("#########");
					strNewAmount = fm.format(tmp);
				}
				prestmt.setString(6, strNewAmount);

				prestmt.executeUpdate();
				myConn.commit();
				prestmt.close();
				return 1;
			}catch(Exception err){
				err.printStackTrace();

				// Undoes the uncommitted update before returning -1.
				myConn.rollback();
				JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FRptIR56G_Info_Errorindatabase"));
				return -1;
			}
		}catch(Exception e){
			e.printStackTrace();
			String message;
			message = WorkingEnvironment.getResouceString("FRptIR56G_Info_CannotGenErrStr");
			JAslMessagePane.showMessageDialog(this, message);
			return -1;
		}finally{
			// Runs on every path, including after the returns above, so the connection opened at
			// the top of the method is always handed to CloseConnection.
			CommonFunction.CloseConnection(myConn,prestmt,null);
		}
	}
	/**
	 * Counts the ir56G rows joined to ir56B rows that share the given identity number. It returns
	 * that count (0 when no row comes back) or -1 after showing the database error.
	 */
	public int CheckRecordExsit56G(String strStaffHKID){
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		String[] date = new String[2];
		int rtn = 0;
		try{
			String strSql = "";
			strSql = "select count(*) as total  from ir56G,ir56B where ir56G.STAFF_HKID = ? and ir56B.STAFF_HKID = ir56G.STAFF_HKID ";

			prestmt = myConn.prepareStatement(strSql);
			prestmt.setString(1, strStaffHKID);
			rs = prestmt.executeQuery();
			if (rs != null){
				if(rs.next()){
					rtn = rs.getInt("total");
					if(0 == rtn){
						rtn = 0;
					}
					rs.close();
				}else{
					rtn = 0;
				}
				prestmt.close();
			}
		}catch(Exception err){
			err.printStackTrace();
			String strMessage = WorkingEnvironment.getResouceString("FRptIR56G_Info_Errorindatabase")+ ": "+err.toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			rtn = -1;
			return rtn;
		}finally{
			CommonFunction.CloseConnection(myConn,prestmt,null);
			prestmt = null;
			myConn = null;
		}
		return rtn;
	}

	/**
	 * Applies the frame fonts to the main panel, then loads each caption from the resource bundle;
	 * the Alt mnemonics are X for Exit, P for Print and V for Preview.
	 */
	private void jbInitChgLang() throws Exception{
		CommonFunction.SetFrameFonts(this.jPanel1);
		// Localized texts
		String strTemp = null;
		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_titleStr");
		this.setTitle(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_ExitStr");
		cmdExit.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_PrintStr");
		cmdPrint.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_PreviewStr");
		cmdPreview.setText(strTemp);
		
		cmdExit.setMnemonic('X');
		cmdPrint.setMnemonic('P');
		cmdPreview.setMnemonic('V');
		
		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_lblCompanyStr");
		lblCompany.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_lblYearEndedStr");
		lblYearEnded.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblPrintStaffStr");
		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_lblStaffStr");
		lblStaff.setText(strTemp);

		strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip1Str");
		strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip2Str");
		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_lblNatureStr");
		lblNature.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_lblAmountStr");
		lblAmount.setText(strTemp);

		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_lblTip1Str");
		lblTip1.setText(strTemp);

		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_lblTip2Str");
		lblTip2.setText(strTemp);

		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_chkShareStr");
		chkShare.setText(strTemp);

		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_chkNoStr");
		chkNo.setText(strTemp);

		strTemp = WorkingEnvironment.getResouceString("FRptIR56G_lblGrantDateStr");
		lblGrantDate.setText(strTemp);
	}

	/**
	 * Uses absolute positioning: the content pane has no layout and the panels use XYLayout. The
	 * tip, share and extra-payment controls get different coordinates when
	 * WorkingEnvironment.isInCHN() is true.
	 */
	private void jbInit() throws Exception{

		cboStaff.setBackground(Color.white);
		cboCompany.setBackground(Color.white);
		chkNo.setBackground(Color.white);

		this.getContentPane().setLayout(null);

		jPanel1.setLayout(xYLayout2);
		lblYearEnded.setRequestFocusEnabled(true);
		lblYearEnded.setText("Year Ended");
		txtYearEnded.setText("2003");

		lblStaff.setText("Staff Name");

		lblTip1.setText("Payments that has not been input into the system\n" +
		"But which will be made AFTER the employee left are");
		txtAmount.setText("");
		txtAmount.setHorizontalAlignment(JTextField.LEFT);

		lblTip2.setText("Whether the employee has any share option\n" +
		"granted by your company or any other corporate\n" +
		"in respect of his employment with/ in your company\n" +
		"that are not yet execrised, assigned or released");
		chkShare.setBackground(Color.white);
		chkShare.setText("Yes, no. of share not yet exercised :");
		txtShare.setText("");
		lblGrantDate.setText("Date of grant :");

		chkNo.setBackground(Color.white);
		chkNo.setText("No");
		chkNo.addActionListener(new FRptIR56G_chkNo_actionAdapter(this));

		cmdExit.setText("Exit");
		cmdExit.addActionListener(new FRptIR56G_cmdExit_actionAdapter(this));

		jPanel4.setLayout(xYLayout1);

		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new FRptIR56G_cmdPrint_actionAdapter(this));


		cmdPreview.setText("Preview");
		cmdPreview.addActionListener(new FRptIR56G_cmdPreview_actionAdapter(this));


		lblCompany.setText("Company Name");

		cboCompany.addActionListener(new FRptIR56G_cboCompany_actionAdapter(this));

		jPanel1.setBackground(Color.white);
		jPanel1.setBounds(new Rectangle(10, 10, 510, 410));

		//the frame create backcolor as white
		getContentPane().setBackground(Color.white);
		jPanel4.setBackground(Color.white);

		txtShare.setHorizontalAlignment(JTextField.LEFT);

		jPanel1.add(lblYearEnded,new XYConstraints(16, 6, 108, 17));
		jPanel1.add(jPanel4,new XYConstraints(16, 305, 453, 50));
		jPanel4.add(cmdExit,    new XYConstraints(317, 3, 127, 28));
		jPanel4.add(cmdPreview,  new XYConstraints(16,3, 127, 28));
		jPanel4.add(cmdPrint,   new XYConstraints(169, 3, 127, 28));

		jPanel1.add(lblStaff,      new XYConstraints(16, 59, 107, 20));
		jPanel1.add(txtYearEnded,  new XYConstraints(147, 6, 67, -1));
		jPanel1.add(lblCompany,    new XYConstraints(16, 31, 131, -1));
		jPanel1.add(cboCompany,          new XYConstraints(147, 31, 278, -1));
		jPanel1.add(cboStaff,          new XYConstraints(147, 59, 278, -1));

		if (WorkingEnvironment.isInCHN()){
			jPanel1.add(lblTip1,         new XYConstraints(16, 91, 426, 37));
			jPanel1.add(lblTip2,           new XYConstraints(18, 156, 450, 38));
			jPanel1.add(lblGrantDate,     new XYConstraints(91, 234, 115, 17));
			jPanel1.add(txtShare,         new XYConstraints(200, 210, 155, -1));
			jPanel1.add(chkShare,          new XYConstraints(17, 210, 175, 22));
			jPanel1.add(chkNo,         new XYConstraints(17, 258, 72, 17));
			jPanel1.add(calendarComboBox1,    new XYConstraints(200, 234, 155, -1));

			jPanel1.add(lblNature,    new XYConstraints(16, 117, 60, 20));
			jPanel1.add(txtNature, new XYConstraints(76, 117, 120, -1));
			jPanel1.add(lblAmount,   new XYConstraints(256, 117, 60, 20));
			jPanel1.add(txtAmount, new XYConstraints(316, 117, 120, -1));
		}
		else{
			jPanel1.add(lblTip1,         new XYConstraints(16, 81, 426, 37));
			jPanel1.add(lblTip2,           new XYConstraints(18, 146, 470, 66));
			jPanel1.add(lblGrantDate,     new XYConstraints(175, 244, 115, 17));
			jPanel1.add(txtShare,         new XYConstraints(275, 220, 155, -1));
			jPanel1.add(chkShare,          new XYConstraints(17, 220, 250	, 25));
			jPanel1.add(chkNo,         new XYConstraints(17, 268, 72, 17));
			jPanel1.add(calendarComboBox1,    new XYConstraints(275, 244, 155, -1));

			jPanel1.add(lblNature,    new XYConstraints(16, 122, 60, 20));
			jPanel1.add(txtNature, new XYConstraints(76, 122, 120, -1));
			jPanel1.add(lblAmount,   new XYConstraints(256, 122, 60, 20));
			jPanel1.add(txtAmount, new XYConstraints(316, 122, 120, -1));
		}


		// Grouping makes Yes and No exclusive, which itemStateChanged depends on to switch the
		// share fields.
		buttonGroup1.add(chkShare);
		buttonGroup1.add(chkNo);
		this.getContentPane().add(jPanel1, null);
		chkShare.addItemListener(this);
		chkNo.addItemListener(this);
		// No is selected after the item listener is attached, so the listener also fires; the
		// lines after it then set the same locked, empty state directly.
		chkNo.setSelected(true);
		txtShare.setText("");
		txtShare.setEnabled(false);
		txtShare.setEditable(false);
		calendarComboBox1.setNull();
		calendarComboBox1.setEditable(false);
	}

	/**
	 * Destroys and clears the shared pVeltelixVb object, if there is one, before disposing the
	 * frame.
	 */
	void cmdExit_actionPerformed(ActionEvent e) {
		// The shared pVeltelixVb object is destroyed and cleared before the frame closes.
		if (WorkingEnvironment.pVeltelixVb != null){
			WorkingEnvironment.pVeltelixVb.destroy();
			WorkingEnvironment.pVeltelixVb = null;
		}
		dispose();
	}

	/**
	 * Order of checks: valid grant date, a staff member chosen, amount and share count within
	 * 999999999, then non-empty year, company and identity number. Any failure shows a message and
	 * stops before the database is touched.
	 */
	void cmdPrint_actionPerformed(ActionEvent e) {

		if(calendarComboBox1.checkValidateion() == false){
			calendarComboBox1.requestFocus();
			return;
		}

		int ii = cboStaff.getSelectedIndex();

		if(ii > -1){
			StaffHKID = ((EStaffInfo)cboStaff.getSelectedItem()).getStaffHKID();
		}else{
			String message ;
			message = WorkingEnvironment.getResouceString("FRpt_MustSelectStaffStr");
			JAslMessagePane.showMessageDialog(this, message);
			return;
		}

		if (isOutOfLimit(txtAmount.getText())){
			String message;
			message = WorkingEnvironment.getResouceString("FRptIR56G_Info_Too_Large");
			JAslMessagePane.showMessageDialog(this, message);
			txtAmount.requestFocus();
			return;
		}

		if (isOutOfLimit(txtShare.getText())){
			String message;
			message = WorkingEnvironment.getResouceString("FRptIR56G_Info_Too_Large");
			JAslMessagePane.showMessageDialog(this, message);
			txtShare.requestFocus();
			return;
		}

		int i = cboStaff.getSelectedIndex();

		if (i > -1 ){
			// StaffHKID is replaced by the entry of StaffHKIDList at the same combo position, and
			// that value is what the report steps use.
			StaffHKID = StaffHKIDList[cboStaff.getSelectedIndex()];
			String Year = txtYearEnded.getText();

			if(Year.equals("") || CompanyId<1 || StaffHKID.equals("")) {
				String message;
				message = WorkingEnvironment.getResouceString("FRptIR56F_EmptyField");
				JAslMessagePane.showMessageDialog(this, message);
				return;

			}else{
				MRptIR56B mRptIR56B = new MRptIR56B();
				
				
				String[] date = mRptIR56B.GetRptfinancialDate2(Year);

				MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
				// When the negative-transaction check finds items, the user must confirm;
				// answering No cancels the print.
				Vector errorMessage = mTransactionNegativeValidation.checkIR56Item(date, CompanyId, StaffHKID);
				if (errorMessage.size()>0)
				{
					JAslOptionPane.setPrintEnabled(1);
					if (JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckSingleIR56G"), 
							WorkingEnvironment.getResouceString("Information_Message"))==JAslOptionPane.NO_OPTION)
					{
						return;
					}
				}
				
				strNewAmount = txtAmount.getText().trim();

				DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en","US"));
				SimpleDateFormat dtformat = new SimpleDateFormat("dd/MM/yyyy", symbols);
				Date dteTemp = null;
				dteTemp	= calendarComboBox1.getDate();
				// Grant date as dd/MM/yyyy, or an empty string when no date is chosen.
				String strTemp;
				if (dteTemp== null){
					strTemp = "";
				}
				else{
					strTemp = dtformat.format(dteTemp);
				}

				String strPara4 = "";
				if (chkNo.isSelected()){
					if (txtShare.getText().equals("")) {
						String message = WorkingEnvironment.getResouceString("FRptIR56G_InputInfo");
						txtShare.requestFocus(true);
						strPara4 = "-99";
					}
					else
						strPara4 = strTemp + " "+txtShare.getText();
				}
				// The report row is written and the records are checked before any generation; a
				// failure in either shows its own message and stops here.
				if (UpdateReportPara(CompanyId, StaffHKID,Year) <0){
					return;
				}
				else{
					if (!CheckHaveData()){
						return;
					}
				}

				String currentDir = System.getProperty("user.dir");
				try{
	        			// Parameters are built and the report printed only when the data
	        			// preparation step reports success.
	        			if(Report_Data_Generater.prepare_ir56g()) {
						Map parameter_map = new HashMap();
						MStaffInfo mStaffInfo = new MStaffInfo();
						Vector staff_data_row = mStaffInfo.get_staff_data_row(""+CompanyId, "", "", StaffHKID);
						// Elements 10 and 11 of the staff row are cast to the join and leaving
						// dates; any other type there throws ClassCastException, which the catch
						// below reports.
						java.sql.Date join_date = (java.sql.Date)staff_data_row.get(10);
						java.sql.Date left_date = (java.sql.Date)staff_data_row.get(11);
						
						// The period starts as the full tax year and is narrowed only by dates
						// strictly inside it. For year Y, a join date inside (Y-1)-04-01..Y-03-31
						// becomes the start and a leaving date inside it becomes the end, giving
						// "dd/MM/yyyy - dd/MM/yyyy".
						java.sql.Date start_date = java.sql.Date.valueOf((Integer.parseInt(Year)-1)+"-04-01");
						java.sql.Date end_date = java.sql.Date.valueOf(Year+"-03-31");

						// Clip the period to the employment dates within the year
						if(join_date != null && start_date.before(join_date) && end_date.after(join_date)){
							start_date = join_date;
						}
						if(left_date != null && start_date.before(left_date) && end_date.after(left_date)){
							end_date = left_date;
						}
						
						if(join_date != null && start_date.before(join_date) && end_date.after(join_date)){
							start_date = join_date;
						}
						if(left_date != null && start_date.before(left_date) && end_date.after(left_date)){
							end_date = left_date;
						}
						parameter_map.put("financialYEAR", dtformat.format(start_date)+" - "+dtformat.format(end_date));

						// The extra amount and its nature go to the report only when filled in;
						// the amount is passed as a Double of the rounded text.
						if (strNewAmount!=null && !strNewAmount.equals("")){
							parameter_map.put("adddate1", new Double(strNewAmount));
						}
						String strNewNature = txtNature.getText().trim();
						if (strNewNature!=null && !strNewNature.equals("")){
							parameter_map.put("adddate2", strNewNature);
						}

						// Yes marks box 18.1 and passes the share count text as typed plus the
						// grant date. With no grant date, the method returns here without
						// printing. No marks box 18.4 instead.
						if (chkShare.isSelected()){
							if (strTemp =="") return;
							parameter_map.put("18.1","X");
							parameter_map.put("18.2",txtShare.getText());
							parameter_map.put("18.3",strTemp);
						}
						else parameter_map.put("18.4", "X");
						// The report template is loaded from reports/jasper_report/ir56g.jrxml
						// under the working directory.
						Jasper_Report_Generater.print_report(currentDir +"/reports/jasper_report/ir56g.jrxml", parameter_map);
						String msg = WorkingEnvironment.getResouceString("FRptIR56G_msgSuccess");
						JAslMessagePane.showMessageDialog(null, msg);
					}
				}catch(Exception exception){
					String message;
					message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
					JAslMessagePane.showMessageDialog(this, message);
					System.out.println(exception);
				}

			}
		}else{
			String message ;
			message = WorkingEnvironment.getResouceString("FRptIR56G_MustSelectStaffStr");
			JAslMessagePane.showMessageDialog(this, message);
			return;
		}
	}


	/**
	 * Same flow as cmdPrint_actionPerformed, except that it previews instead of printing and shows
	 * no success message. Its empty-field message is a fixed English text, and it applies the
	 * employment-date clipping only once.
	 */
	void cmdPreview_actionPerformed(ActionEvent e) {
		if(calendarComboBox1.checkValidateion() == false){
			calendarComboBox1.requestFocus();
			return;
		}
		System.out.println("start");
		int ii = -1;

		ii = cboStaff.getSelectedIndex();

		if(ii > -1){
			StaffHKID = ((EStaffInfo)cboStaff.getSelectedItem()).getStaffHKID();
		}else{
			String message;
			message = WorkingEnvironment.getResouceString("FRpt_MustSelectStaffStr");
			JAslMessagePane.showMessageDialog(this, message);
			return;
		}

		if (isOutOfLimit(txtAmount.getText())){
			String message;
			message = WorkingEnvironment.getResouceString("FRptIR56G_Info_Too_Large");
			JAslMessagePane.showMessageDialog(this, message);
			txtAmount.requestFocus();
			return;
		}

		if (isOutOfLimit(txtShare.getText())){
			String message;
			message = WorkingEnvironment.getResouceString("FRptIR56G_Info_Too_Large");
			JAslMessagePane.showMessageDialog(this, message);
			txtShare.requestFocus();
			return;
		}

		int i =  cboStaff.getSelectedIndex();
		if ( i> -1){
			StaffHKID = StaffHKIDList[cboStaff.getSelectedIndex()];
			String Year = txtYearEnded.getText();

			// Empty year, company id below 1 or an empty identity number stops the preview before
			// any database work.
			if(Year.equals("") || CompanyId<1 || StaffHKID.equals("")) {
				String message;
				message = WorkingEnvironment.getResouceString("FRptIR56G_PleaseWaitStr");
				JAslMessagePane.showMessageDialog(this, "Need to fill up the fields.");
				return;

			}else{

				MRptIR56B mRptIR56B = new MRptIR56B();
				String[] date = mRptIR56B.GetRptfinancialDate2(Year);
				MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
				Vector errorMessage = mTransactionNegativeValidation.checkIR56Item(date, CompanyId, StaffHKID);
				if (errorMessage.size()>0)
				{
					JAslOptionPane.setPrintEnabled(2);
					if (JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckSingleIR56GP"), 
							WorkingEnvironment.getResouceString("Information_Message"))==JAslOptionPane.NO_OPTION)
					{
						return;
					}
				}
				
				strNewAmount = txtAmount.getText().trim();

				DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en","US"));
				SimpleDateFormat dtformat = new SimpleDateFormat("dd/MM/yyyy", symbols);
				Date dteTemp = null;
				dteTemp	= calendarComboBox1.getDate();
				String strTemp;
				if (dteTemp== null){
					strTemp = "";
				}
				else{
					strTemp = dtformat.format(dteTemp);
				}

				String strPara4 = "";
				if (chkNo.isSelected()){
					if (txtShare.getText().equals("")) {
						String message = WorkingEnvironment.getResouceString("FRptIR56G_InputInfo");
						txtShare.requestFocus(true);
						strPara4 = "-99";
					}
					else
						strPara4 = strTemp + " "+txtShare.getText();
				}
				// As in printing, the parameter row must be written and records found before the
				// preview is built.
				if (UpdateReportPara(CompanyId, StaffHKID,Year) <0){
					return;
				}
				else{
					if (!CheckHaveData()){
						return;
					}
				}

				String currentDir = System.getProperty("user.dir");

				try{
	        			if(Report_Data_Generater.prepare_ir56g()) {
						Map parameter_map = new HashMap();
						MStaffInfo mStaffInfo = new MStaffInfo();
						Vector staff_data_row = mStaffInfo.get_staff_data_row(""+CompanyId, "", "", StaffHKID);
						// Join and leaving dates come from positions 10 and 11 of the staff row,
						// as in printing.
						java.sql.Date join_date = (java.sql.Date)staff_data_row.get(10);
						java.sql.Date left_date = (java.sql.Date)staff_data_row.get(11);
						
						java.sql.Date start_date = java.sql.Date.valueOf((Integer.parseInt(Year)-1)+"-04-01");
						java.sql.Date end_date = java.sql.Date.valueOf(Year+"-03-31");
						// Clip the period to the employment dates within the year
						if(join_date != null && start_date.before(join_date) && end_date.after(join_date)){
							start_date = join_date;
						}
						if(left_date != null && start_date.before(left_date) && end_date.after(left_date)){
							end_date = left_date;
						}
						parameter_map.put("financialYEAR", dtformat.format(start_date)+" - "+dtformat.format(end_date));

						if (strNewAmount!=null && !strNewAmount.equals("")){
							parameter_map.put("adddate1", new Double(strNewAmount));
						}
						String strNewNature = txtNature.getText().trim();
						if (strNewNature!=null && !strNewNature.equals("")){
							parameter_map.put("adddate2", strNewNature);
						}
						// Box 18.1 with count and grant date for Yes, box 18.4 for No; Yes without
						// a grant date ends the preview here.
						if (chkShare.isSelected()){
							if (strTemp =="") return;
							parameter_map.put("18.1","X");
							parameter_map.put("18.2",txtShare.getText());
							parameter_map.put("18.3",strTemp);
						}
						else parameter_map.put("18.4", "X");

						// Opens the same template in a viewer instead of sending it to the
						// printer.
						Jasper_Report_Generater.preview_report(currentDir +"/reports/jasper_report/ir56g.jrxml", parameter_map);
					}
					return;
				}catch(Exception exception){
					String message;
					message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
					JAslMessagePane.showMessageDialog(this, message);
					System.out.println(exception);
					return;
				}

			}
		}else{
			String message;
			message = WorkingEnvironment.getResouceString("FRptIR56G_MustSelectStaffStr");
			JAslMessagePane.showMessageDialog(this, message);
			return;
		}
	}


	/**
	 * Clears the share count when No is clicked; the item listener also clears it when No becomes
	 * selected.
	 */
	void chkNo_actionPerformed(ActionEvent e) {
		txtShare.setText("");
	}
}

/**
 * Forwards Exit button clicks to the frame's cmdExit_actionPerformed.
 */
class FRptIR56G_cmdExit_actionAdapter implements java.awt.event.ActionListener{
	FRptIR56G adaptee;

	FRptIR56G_cmdExit_actionAdapter(FRptIR56G adaptee){
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e){
		adaptee.cmdExit_actionPerformed(e);
	}
}

/**
 * Forwards Print button clicks to cmdPrint_actionPerformed.
 */
class FRptIR56G_cmdPrint_actionAdapter implements java.awt.event.ActionListener{
	FRptIR56G adaptee;

	FRptIR56G_cmdPrint_actionAdapter(FRptIR56G adaptee){
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e){
		adaptee.cmdPrint_actionPerformed(e);
	}
}

/**
 * Forwards Preview button clicks to cmdPreview_actionPerformed.
 */
class FRptIR56G_cmdPreview_actionAdapter implements java.awt.event.ActionListener{
	FRptIR56G adaptee;

	FRptIR56G_cmdPreview_actionAdapter(FRptIR56G adaptee){
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e){
		adaptee.cmdPreview_actionPerformed(e);
	}
}

/**
 * Forwards company combo actions, including those fired while the list is rebuilt, to
 * cboCompany_actionPerformed.
 */
class FRptIR56G_cboCompany_actionAdapter implements java.awt.event.ActionListener{
	FRptIR56G adaptee;

	FRptIR56G_cboCompany_actionAdapter(FRptIR56G adaptee){
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e){
		adaptee.cboCompany_actionPerformed(e);
	}
}

/**
 * Forwards clicks on the No radio button to chkNo_actionPerformed.
 */
class FRptIR56G_chkNo_actionAdapter implements java.awt.event.ActionListener {
  FRptIR56G adaptee;

  FRptIR56G_chkNo_actionAdapter(FRptIR56G adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.chkNo_actionPerformed(e);
  }
}
