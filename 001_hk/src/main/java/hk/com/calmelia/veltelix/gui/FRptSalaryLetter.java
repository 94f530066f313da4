/*
 * Shows a Swing internal frame where the user picks a company, a date range and a sort order, then
 * previews or prints a salary-letter Jasper report. Preview and Print take the same path: they
 * validate both calendar fields, let validDate copy the dates into the DateFrom/DateTo strings,
 * write the company, dates and sort key into the 'sletter' row of the report table through
 * UpdateReportPara, and count TRANSACTION rows in range through CheckRecordExsitTrans. Only then
 * do they choose a .jrxml file and hand it to Jasper_Report_Generater. The combo's selected index
 * maps into CompIdList, and CompanyId holds -99 when nothing is selected. Each database helper
 * opens its own connection and passes it to CommonFunction.CloseConnection, while myConn lives
 * until Exit.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.CalendarValueChanged;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FRptSalaryLetter extends JInternalFrame
{
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel lblBy = new JLabel();
	JComboBox cboCompany = new JComboBox();
	JLabel lblDate = new JLabel();
	JLabel lblFrom = new JLabel();
	CalendarComboBox txtDateFrom = new CalendarComboBox(10, -10, 0);
	CalendarComboBox txtDateTo = new CalendarComboBox(10, -10, 0);
	JLabel lblTo = new JLabel();
	JAslButton cmdExit = new JAslButton();
	JPanel jPanel4 = new JPanel();
	JAslButton cmdPrint = new JAslButton();
	JAslButton cmdPreview = new JAslButton();
	JLabel lblSortby = new JLabel();
	/**
	 * Opened in the constructor with auto-commit off; only cmdExit_actionPerformed closes it and
	 * sets it back to null.
	 */
	Connection myConn = null;
	/**
	 * Assigned by CheckRecordExsitTrans for each count query.
	 */
	ResultSet rs = null;
	
	/**
	 * Selected company id, or -99 when the combo has no selection; Preview and Print stop on -99.
	 */
	int CompanyId;
	String CompanyName;
	
	/**
	 * Parallel arrays from template: combo item i is built from CompIdList[i] and CompNameList[i],
	 * so a combo index can be used directly as an array index.
	 */
	int[] CompIdList;
	String[] CompNameList;
	MTemplateMaintenance template = new MTemplateMaintenance();
	
	/**
	 * Raw dates read from the two calendars by validDate; either may be null.
	 */
	Date Date_From;
	Date Date_To;
	
	/**
	 * yyyy-MM-dd text of Date_From/Date_To, or an empty string when the calendar holds null; used
	 * as SQL parameters and parsed again for the report map.
	 */
	String DateFrom;
	String DateTo;
	
	/**
	 * Reset to 0 whenever the company selection changes.
	 */
	int ClickTimes = 0;
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	JRadioButton byName = new JRadioButton();
	JRadioButton byID = new JRadioButton();
	JRadioButton byHKID = new JRadioButton();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	
	private static FRptSalaryLetter instance = null;
	
	//**********************************************************
	 //* load one instance
	//**********************************************************
	     public static synchronized FRptSalaryLetter getInstance(int companyID, String companyName) {
	      // A new frame is built only when none exists or the last one is not visible; a visible
	      // frame is returned as is and the arguments are ignored.
	      if (instance == null || (!instance.isVisible())) {
	        instance = new FRptSalaryLetter(companyID, companyName);
	      }
	      return instance;
	    }

	public FRptSalaryLetter(int companyID, String strCompanyName) {
		// Title, not resizable, closable; jbInitChgLang later replaces the title with a resource
		// string.
		super("Salary Letter",false,true);
		
		try{
			// jbInit must run first because jbInitChgLang sets captions and fonts on the
			// components that jbInit lays out.
			jbInit();
			jbInitChgLang();
			
			CompanyId = companyID;
			
			String currenFolder = System.getProperty("user.dir");
			ImageIcon img = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
			img.getImage();
			this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
			//connect to database
			DBAccess dba = new DBAccess();
			String strSql = "";
			myConn = dba.connect(strSql);
			// disable Auto commit
			myConn.setAutoCommit(false);

			// Filling the combo can fire its action listener, which overwrites CompanyId from
			// CompIdList, so the id passed in is saved and restored around the refresh.
			int NowCompanyId = CompanyId;
			if (CompanyId > 0){
				refreshcboCompID();
				CompanyId = NowCompanyId;
				String strTemp2 = "";
				String strCompanyId = Integer.toString(CompanyId, 10);
				// formulate the string for combo
				strTemp2 = strCompanyId + " " + strCompanyName;
				// try to find the index for the parameters by string
				int i = FindIndexInCombo(cboCompany, strTemp2);
				cboCompany.setSelectedIndex(i);
			}else{
				// With no preset company, the first item added becomes selected and the listener
				// takes its id.
				cboCompany.setEnabled(true);
				refreshcboCompID();}

			DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en","US"));
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", symbols);
			// get the system date by new date function
			Date dateTime = new java.util.Date();
			String datebuff = df.format(dateTime);
			
			// The default range is the current month: the first day, and the last day from
			// getActualMaximum, so a February in a leap year gives yyyy-02-01 to yyyy-02-29.
			String strDateFrom = datebuff.substring(0,7) + "-01";
			Calendar c = Calendar.getInstance();
			String strDateTo = datebuff.substring(0,7) + "-" + Integer.toString(c.getActualMaximum(Calendar.DAY_OF_MONTH));
			java.util.Date dateFrom = df.parse(strDateFrom);
			java.util.Date dateTo = df.parse(strDateTo);
			txtDateFrom.setDate(dateFrom);
			txtDateTo.setDate(dateTo);
			WorkingEnvironment.desktopPane.add(this,"South");
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	private void jbInit() throws Exception {
		// The content pane uses absolute positioning, so jPanel1 needs the explicit bounds set
		// below; the inner panels place children with XYConstraints (x, y, width, height, -1 for
		// preferred size).
		this.getContentPane().setLayout( null );
		jPanel1.setLayout( xYLayout3 );
		lblBy.setText("By Company");
		jPanel2.setLayout( xYLayout2 );
		lblDate.setText("Print Salary Letter for the date (dd-mm-yyyy)");
		lblFrom.setText("From");
		lblTo.setText("To");
		cmdExit.setMnemonic('X');
		cmdExit.setText("Exit");
		cmdExit.addActionListener(new FRptSalaryLetter_cmdExit_actionAdapter(this));
		jPanel4.setLayout( xYLayout1 );
		cmdPrint.setMnemonic('P');
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new FRptSalaryLetter_cmdPrint_actionAdapter(this));
		cmdPreview.setMnemonic('V');
		cmdPreview.setText("Preview");
		cmdPreview.addActionListener(new FRptSalaryLetter_cmdPreview_actionAdapter(this));
		cboCompany.setBackground(Color.white);
		cboCompany.addActionListener(new FRptSalaryLetter_cboCompany_actionAdapter(this));
		this.getContentPane().setBackground(Color.white);
		this.setForeground(Color.black);
		this.setDebugGraphicsOptions(0);
		txtDateFrom.addCalendarValueChangedListener(new FRptSalaryLetter_txtDateFrom_calendarValueChangedAdapter(this));
		jPanel1.setBackground(Color.white);
		jPanel1.setBounds(new Rectangle(4, 0, 444, 300));
		byName.setBackground(Color.white);
		byName.setSelected(true);
		byName.setText("By Name");
		byID.setBackground(Color.white);
		byID.setText("By Staff ID");
		byHKID.setBackground(Color.white);
		byHKID.setActionCommand("By HKID");
		lblSortby.setText("Sort By");
		byHKID.setText("By HKID");
		jPanel2.setBackground(Color.white);
		jPanel4.setBackground(Color.white);
		jPanel2.add(lblBy, new XYConstraints(17, 9, 132, -1));
		jPanel2.add(lblDate, new XYConstraints(17, 43, 381, -1));
		jPanel2.add(lblFrom, new XYConstraints(17, 76, -1, -1));
		jPanel2.add(txtDateFrom, new XYConstraints(55, 72, 168, 29));
		jPanel2.add(txtDateTo, new XYConstraints(252, 71, 170, 27));
		jPanel2.add(lblTo, new XYConstraints(231, 80, 21, 15));
		jPanel2.add(cboCompany, new XYConstraints(162, 4, 261, 27));
		jPanel1.add(jPanel2, new XYConstraints(0, 0, 439, 112));
		jPanel4.add(lblSortby, new XYConstraints(17, 1, 235, 29));
		jPanel4.add(byHKID, new XYConstraints(44, 64, 235, 29));
		jPanel4.add(byID, new XYConstraints(44, 43, 239, 29));
		jPanel4.add(byName, new XYConstraints(44, 24, 241, 22));
		jPanel4.add(cmdExit, new XYConstraints(315, 95, 99, 32));
		jPanel4.add(cmdPrint, new XYConstraints(180, 95, 99, 31));
		jPanel4.add(cmdPreview, new XYConstraints(47, 95, 99, 29));
		jPanel1.add(jPanel4, new XYConstraints(5, 110, 439, 140));
		this.getContentPane().add(jPanel1, null);
		// The group makes the three sort radios exclusive, and byName starts selected, so exactly
		// one sort key is always chosen.
		buttonGroup1.add(byName);
		buttonGroup1.add(byID);
		buttonGroup1.add(byHKID);
	}
	
	private void jbInitChgLang() throws Exception {
		// Fonts are applied to the whole jPanel1 tree, then every hard-coded caption is replaced
		// by its FRptSalaryLetter_* resource string.
		CommonFunction.SetFrameFonts(jPanel1);
		
		String strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_titleStr");
		this.setTitle(strTemp);
		
		// set exit button caption
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_ExitStr");
		cmdExit.setText(strTemp);
		// set print button caption
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_PrintStr");
		cmdPrint.setText(strTemp);
		// set preview button caption
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_PreviewStr");
		cmdPreview.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_lblByStr");
		lblBy.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_lblDateStr");
		lblDate.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_lblFromStr");
		lblFrom.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_lblToStr");
		lblTo.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_byNameStr");
		byName.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_byIDStr");
		byID.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_byHKIDStr");
		byHKID.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_sortby");
		lblSortby.setText(strTemp);
	}	
	
/*****************************************************************************
set the Company id when user change the combo box selection
*****************************************************************************/
	void cboCompany_actionPerformed(ActionEvent e) {
		// The index is -1 after removeAllItems or an unmatched setSelectedIndex, and the -99
		// marker then blocks Preview and Print.
		int index = cboCompany.getSelectedIndex();
		if (-1 == index)
		{
			CompanyId = -99;
			return;
		}
		CompanyId = CompIdList[index];
		// variable is for check whether there is data of this template
		ClickTimes = 0;		
	}
	
/*****************************************************************************
refresh cboCompID combo box
*****************************************************************************/	
	void refreshcboCompID()
	{
		//QUERY COMPANY_ID for combo box
		CompIdList = template.GetTemplateCompanyIdList();
		// Each item is "id name" with one space, and FindIndexInCombo depends on exactly this
		// format.
		int length = CompIdList.length;
		
		CompNameList = template.GetTemplateCompanyNameList();
		cboCompany.removeAllItems();
		for(int i=0; i<=length-1; i++)
		{
			String strTemp = Integer.toString(CompIdList[i], 10) + " " + CompNameList[i];
			cboCompany.addItem(strTemp);
		}
	}
	
/*****************************************************************************
check whether this company has any transactions in the date range
*****************************************************************************/		
	boolean CheckHaveData()
	{
		// The count is 0 when no rows match and -1 after a database error that was already
		// reported; both cases show the no-data message and return false.
		int counter = CheckRecordExsitTrans(CompanyId, DateFrom, DateTo);
		if (counter < 1)
		{
			String strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_Info_havaNoDataStr");
			int messageType = javax.swing.JOptionPane.INFORMATION_MESSAGE;;
			JAslMessagePane.showMessageDialog(this,strTemp );
			return false;
		}	
		return true;
	}
	
/*****************************************************************************
when user click preview button, the salary letter report is previewed
*****************************************************************************/	
	void cmdPreview_actionPerformed(ActionEvent e) {
		// if there is out of range data inside the date fields, program will response and quit
		if (!txtDateFrom.checkValidateion())
		{
			// The checks run in this order: calendar range checks, date order, company selected,
			// parameter row stored, data present; any failure returns without producing a report.
			txtDateFrom.requestFocus();
			return;	
		}
		
		// if there is out of range data inside the date fields, program will response and quit
		if (!txtDateTo.checkValidateion())
		{
			txtDateTo.requestFocus();
			return;	
		}
		// validate the date from and date to and set the value to the valiables DateFrom and DateTo
		if (!validDate())
			return;
		// check if user has chosen the company and set to the variable CompanyId
		if (-99 == CompanyId)
			return;
			
		// The report row is written before the data check, so it is updated even when the range
		// turns out to be empty.
		if (1 > UpdateReportPara(CompanyId, DateFrom, DateTo))
			return;
			
		if (false == CheckHaveData())
			return;
			
		// Preview reads the combo only after the update and count, so those two calls use the
		// CompanyId left by the last listener event.
		int index = cboCompany.getSelectedIndex();
		if (-1 == index)
		{
			CompanyId = -99;
			return;
		}
		CompanyId = CompIdList[index];
		
		String currentDir = System.getProperty("user.dir");
		
		try {
			// prepare the jasper report parameters
			Map parameter_map = new HashMap();
			
			// date format to yyyy-MM-dd
			Date from_date = new SimpleDateFormat("yyyy-MM-dd").parse(DateFrom);
			Date to_date = new SimpleDateFormat("yyyy-MM-dd").parse(DateTo);
			// date format to dd/MM/yyyy for output
			parameter_map.put("from_date", new SimpleDateFormat("dd/MM/yyyy").format(from_date));
			parameter_map.put("to_date", new SimpleDateFormat("dd/MM/yyyy").format(to_date));
			
			String report_file_name = "";
			
			// The file name is built from an optional ch_ prefix plus the sort choice, e.g. a
			// Chinese environment sorted by ID gives ch_sletter_sort_by_id.jrxml under
			// user.dir/reports/jasper_report/.
			if (WorkingEnvironment.isInCHN())
			{
				report_file_name = report_file_name + "ch_";
			}
			
			if (byName.isSelected())
			{
				report_file_name = report_file_name + "sletter_sort_by_name.jrxml";
			}
			else if (byID.isSelected())
			{
				report_file_name = report_file_name + "sletter_sort_by_id.jrxml";
			}
			else if (byHKID.isSelected())
			{
				report_file_name = report_file_name + "sletter_sort_by_hkid.jrxml";
			}
			
			// Only the two dates travel in the map; the company and sort key were stored in the
			// report row by UpdateReportPara.
			Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name, parameter_map);
			
		} catch (Exception exception) {
			// Any parse or report exception gives the same generic message and is printed to
			// stdout.
			String strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_Info_CannotGenErrStr");
				int messageType = javax.swing.JOptionPane.INFORMATION_MESSAGE;;
				JAslMessagePane.showMessageDialog(this,strTemp );
			System.out.println(exception);
		}
	}
	
/*****************************************************************************
when user click print button, the salary letter report is printed
*****************************************************************************/	
	void cmdPrint_actionPerformed(ActionEvent e) {
		// if there is out of range data inside the date fields, program will response and quit
		if (!txtDateFrom.checkValidateion())
		{
			txtDateFrom.requestFocus();
			return;	
		}
		
		// if there is out of range data inside the date fields, program will response and quit
		if (!txtDateTo.checkValidateion())
		{
			txtDateTo.requestFocus();
			return;	
		}
		// validate the date from and date to and set the value to the valiables DateFrom and DateTo
		if (!validDate())
			return;
		// check if user has chosen the company and set to the variable CompanyId
		if (-99 == CompanyId)
			return;
			
		// Unlike Preview, Print takes CompanyId from the combo before storing parameters, so the
		// update and count use the currently selected row.
		int index = cboCompany.getSelectedIndex();
		if (-1 == index)
		{
			CompanyId = -99;
			return;
		}
		CompanyId = CompIdList[index];
		
		if (1 > UpdateReportPara(CompanyId, DateFrom, DateTo))
			return;
			
		if (false == CheckHaveData())
			return;
		
		String currentDir = System.getProperty("user.dir");
		
		try {
			// prepare the jasper report parameters
			Map parameter_map = new HashMap();
			
			// date format to yyyy-MM-dd
			Date from_date = new SimpleDateFormat("yyyy-MM-dd").parse(DateFrom);
			Date to_date = new SimpleDateFormat("yyyy-MM-dd").parse(DateTo);
			// date format to dd/MM/yyyy for output
			parameter_map.put("from_date", new SimpleDateFormat("dd/MM/yyyy").format(from_date));
			parameter_map.put("to_date", new SimpleDateFormat("dd/MM/yyyy").format(to_date));
			
			String report_file_name = "";
			
			if (WorkingEnvironment.isInCHN())
			{
				report_file_name = report_file_name + "ch_";
			}
			
			if (byName.isSelected())
			{
				report_file_name = report_file_name + "sletter_sort_by_name.jrxml";
			}
			else if (byID.isSelected())
			{
				report_file_name = report_file_name + "sletter_sort_by_id.jrxml";
			}
			else if (byHKID.isSelected())
			{
				report_file_name = report_file_name + "sletter_sort_by_hkid.jrxml";
			}
			
			// Same template choice and parameters as Preview, but sent to print_report.
			Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name, parameter_map);
			
		} catch (Exception exception) {
			String strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_Info_CannotGenErrStr");
				int messageType = javax.swing.JOptionPane.INFORMATION_MESSAGE;;
				JAslMessagePane.showMessageDialog(this,strTemp );
			System.out.println(exception);
		}
	}
	
/*****************************************************************************
cmd Exit button
*****************************************************************************/	
	void cmdExit_actionPerformed(ActionEvent e) {

		// The shared pVeltelixVb is destroyed and set to null so other code can tell it is gone.
		if (WorkingEnvironment.pVeltelixVb != null) {
            WorkingEnvironment.pVeltelixVb.destroy();
            WorkingEnvironment.pVeltelixVb = null;
        }
		// The connection is set to null after closing so that a repeated Exit skips it; dispose
		// also makes getInstance build a new frame next time.
		if (myConn != null) {
			try {
				myConn.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			myConn = null;
		}
		dispose();
		
	}
		
/*****************************************************************************
searching for the parameters value in the combo box by string : strSearch
*****************************************************************************/		
	int FindIndexInCombo(JComboBox combo,String strSearch){
		// Linear scan with equals that returns the first exact match, or -1 for an empty combo or
		// no match.
		int rtn=-1;
		for(int i=0; i< combo.getItemCount(); i++){
			if(combo.getItemAt(i).equals(strSearch)){
				rtn = i;
				break;
			}
		}
		return rtn;
	}
	
/*****************************************************************************
Update the report table para field
*****************************************************************************/		
	public int UpdateReportPara(int intCompany_Id, String strDateFrom, String strDateTo)
	{
		
		// Returns 1 after a successful commit and -1 on any failure.
		int rtn = -1;

		PreparedStatement prestmt = null;

		Connection myConn1;
		//connect to database
		DBAccess dba = new DBAccess();
		String strSql = "";
		// A separate connection is used for each call and is closed in finally, independent of
		// myConn.
		myConn1 = dba.connect(strSql);
		
		try{
			
			myConn1.setAutoCommit(false);
			String strTemp;
			// A single fixed row keyed 'sletter' holds the last request: para1 is the company id
			// as text, para2 and para3 are the yyyy-MM-dd dates, and para4 is NAME, ID or HKID.
			strSql = "Update report set para1 = ?,para2 = ?,para3 = ?,para4 = ? where   Report_Id = 'sletter'";

			
			try
			{
				prestmt = myConn1.prepareStatement(strSql);
				
				//sql parameter
				strTemp = Integer.toString(intCompany_Id);
				prestmt.setString(1, strTemp);
				
				prestmt.setString(2, strDateFrom);
				
				prestmt.setString(3, strDateTo);
				
				// The three tests are independent, but since the radios are exclusive only one
				// assignment takes effect.
				if (byName.isSelected())
					strTemp = "NAME";
				if (byID.isSelected())
					strTemp = "ID";
				if (byHKID.isSelected())
					strTemp = "HKID";					
				prestmt.setString(4, strTemp);
				
				//execute sql
				prestmt.executeUpdate();

				//commit db
				myConn1.commit();
				prestmt.close();
				rtn = 1;
			}catch (Exception err)
			{	
				// rollback db
				myConn1.rollback();
				//response error message
				JAslMessagePane.showMessageDialog(null, "Error in database!");
			}

			
		}catch(Exception e){
			// Reached when setAutoCommit or the rollback itself fails.
			String strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_Info_CannotGenErrStr");
				int messageType = javax.swing.JOptionPane.INFORMATION_MESSAGE;;
				JAslMessagePane.showMessageDialog(this,strTemp );
			return rtn;
		}finally{
			CommonFunction.CloseConnection(myConn1,prestmt,null);
			prestmt = null;
			myConn1 = null;
		}
		return rtn;
	}
	
/*****************************************************************************
validate the date inputted by user
*****************************************************************************/			
	boolean validDate() {
		
		// Also fills the DateFrom/DateTo strings that every later step reads, so it must run
		// before UpdateReportPara and CheckRecordExsitTrans.
		int i = -1;
		boolean rtn = false;
		Date_From = txtDateFrom.getDate();
		Date_To = txtDateTo.getDate();
		
		DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en","US"));
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", symbols);
		
		String strTemp;
		java.util.Date dteTemp = Date_From;
		if (null == dteTemp)
		{	strTemp = "";
		}else{
			strTemp = df.format(dteTemp);
		}
		DateFrom = strTemp;
		
		dteTemp = Date_To;
		if (null == dteTemp)
		{	strTemp = "";
		}else{
			strTemp = df.format(dteTemp);
		}
		DateTo = strTemp;
		
		// When either date is null the comparison counts as 0 and the range passes; equal dates
		// also give 0 and pass, while From after To gives a positive value and the error message.
		i = (null == Date_From || null == Date_To) ? 0 : Date_From.compareTo(Date_To);
		// date From > Date To
		if (0 < i)
		{
			rtn = false;
			String strMessage = WorkingEnvironment.getResouceString("FRptSalaryLetter_Info_DateErrStr");
			int messageType = javax.swing.JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, strMessage);
		}else{
			// date from <= date to
			rtn = true;
		}
		return rtn;
	}
	
/*****************************************************************************
count the transactions of the company within the date range
*****************************************************************************/	
	public int CheckRecordExsitTrans(int intCompanyId, String strDateFrom, String strDateTo) {
		// Returns the number of matching transactions, 0 when there are none, or -1 after showing
		// a database error.
		PreparedStatement prestmt = null;
		Connection myConn1;
		//connect to database
		DBAccess dba = new DBAccess();
		String strSql = "";
		myConn1 = dba.connect(strSql);
		int rtn = 0;
		try{
			// execution_date is rendered as yyyy-MM-dd and compared as text with an inclusive
			// BETWEEN; this fixed-width form sorts the same as the dates, so "…-01" to "…-31"
			// covers the whole month.
			strSql = "select count(*) as total " +
					 " from TRANSACTION where COMPANY_ID = ? and format(TRANSACTION.execution_date,'yyyy-MM-dd') " +
					 "between ? and ? ";
			prestmt = myConn1.prepareStatement(strSql);
			prestmt.setInt(1, intCompanyId);
			prestmt.setString(2, strDateFrom);
			prestmt.setString(3, strDateTo);
			rs = prestmt.executeQuery();
			if (rs!= null)
			{
				if(rs.next())
				{
					rtn = rs.getInt("total");
					if (0 == rtn)
					{
						rtn = 0;
					}	
					rs.close();
				}else{
					rtn = 0;
				}
				prestmt.close();
			}
		}catch(Exception err){
			String strMessage = WorkingEnvironment.getResouceString("FRptSalaryLetter_Info_Errorindatabase")
									  +": " + err.toString();			
			JAslMessagePane.showMessageDialog(null, strMessage);
			rtn = -1;return rtn;
			
		}finally{
			CommonFunction.CloseConnection(myConn1,prestmt,null);
			prestmt = null;
			myConn1 = null;
		}
		return rtn;
	}

	/**
	 * Registered in jbInit; changes to the From date trigger nothing here.
	 */
	void txtDateFrom_CalendarValueChanged(CalendarValueChanged e) {

	}
}
