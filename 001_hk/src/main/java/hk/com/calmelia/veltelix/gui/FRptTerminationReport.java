/*
 * Builds an internal desktop frame that collects a company, a termination date range and a sort
 * order, then previews or prints a Jasper termination report. Construction loads companies through
 * MRptTerminationReport into the combo box, lays out the panels, then replaces the captions with
 * localized resource strings. That order matters because the layout adds the combo box that
 * comboBoxInit creates. Preview and Print run the same pipeline: validate both calendars, check
 * the range, read company and sort key, have the model prepare records, update parameters and hand
 * a .jrxml path to Jasper_Report_Generater.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.CalendarValueChanged;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.demo.SteppedComboBox;
import hk.com.calmelia.veltelix.mas.MRptTerminationReport;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FRptTerminationReport  extends JInternalFrame {

	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel lblBy = new JLabel();
	/**
	 * Created in comboBoxInit rather than here, so it is null until that method runs; jbInit must
	 * not run before it.
	 */
	SteppedComboBox cboCompany;
	JLabel lblDate = new JLabel();
	JLabel lblFrom = new JLabel();
	CalendarComboBox calendarFrom = new CalendarComboBox(10, -10, 0);
	CalendarComboBox calendarTo = new CalendarComboBox(10, -10, 0);
	JLabel lblTo = new JLabel();
	JAslButton cmdExit = new JAslButton();
	JPanel jPanel4 = new JPanel();
	JAslButton cmdPrint = new JAslButton();
	JAslButton cmdPreview = new JAslButton();
	JLabel lblSortby = new JLabel();

	Connection myConn = null;
	ResultSet rs = null;

	/**
	 * Company list from getCompany; comboBoxInit casts every element to ECompany when matching
	 * comID.
	 */
	ArrayList companyInfo = null;

	/**
	 * One model per frame, used both to load the company list and to prepare the report records
	 * and parameters.
	 */
	MRptTerminationReport mRptTerminationReport = new MRptTerminationReport();

	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	/**
	 * The handlers test these buttons in the order Name, ID, HKID and treat any other state as the
	 * DATE sort.
	 */
	JRadioButton byName = new JRadioButton();
	JRadioButton byID = new JRadioButton();
	JRadioButton byHKID = new JRadioButton();
	JRadioButton byTerminationDate = new JRadioButton();
	ButtonGroup buttonGroup1 = new ButtonGroup();

	/**
	 * Static, so it is shared by every instance; the constructor writes it before comboBoxInit
	 * reads it to pick the initial company.
	 */
	static private int comID;


	// Use a "factory" method instead of a public constructor
	private static FRptTerminationReport instance = null;
	/**
	 * Returns the cached frame while it is visible, ignoring the arguments in that case; once it
	 * is disposed or hidden, a new frame is built for the given company. Synchronized so two
	 * callers cannot both see null and create two frames.
	 */
	public static synchronized FRptTerminationReport getInstance(int companyID, String companyName) {
	  if (instance == null || !instance.isVisible() ) {
	    instance = new FRptTerminationReport(companyID, companyName);
	  }
	  return instance;
	}

	/**
	 * The super call makes the frame closable but not resizable. The steps must run in this order:
	 * comID, then comboBoxInit to create cboCompany, then jbInit to place it, then jbInitChgLang
	 * to overwrite the default captions. Any exception is printed and swallowed, so the caller
	 * still gets the object even if it is only partly built.
	 */
	public FRptTerminationReport(int intCompanyID, String strCompanyName) {
		super("Termination Report", false,true);
		try {
			comID = intCompanyID;
			comboBoxInit();
			jbInit();
			jbInitChgLang();
			setFrameIcon(WorkingEnvironment.iconInternalFrame);

			WorkingEnvironment.desktopPane.add(this, "South");

		} catch(Exception e) {
			e.printStackTrace();
		}
	} //end constructor() {

	/**
	 * Places two panels inside jPanel1 at absolute XY positions; the content pane has a null
	 * layout, so jPanel1 is sized only by its setBounds. The English captions set here are
	 * defaults that jbInitChgLang replaces.
	 */
	private void jbInit() throws Exception {
		this.getContentPane().setLayout( null );
		jPanel1.setLayout( xYLayout3 );
		lblBy.setText( "By Company" );
		jPanel2.setLayout( xYLayout2 );
		lblDate.setText( "Termination Report for the date (dd-mm-yyyy)" );
		lblFrom.setText( "From" );
		lblTo.setText( "To" );
		cmdExit.setMnemonic( 'X' );
		cmdExit.setText( "Exit" );
		cmdExit.addActionListener( new FRptTerminationReport_cmdExit_actionAdapter(this) );
		jPanel4.setLayout( xYLayout1 );
		cmdPrint.setMnemonic( 'P' );
		cmdPrint.setText( "Print" );
		cmdPrint.addActionListener( new FRptTerminationReport_cmdPrint_actionAdapter(this) );
		cmdPreview.setMnemonic( 'V' );
		cmdPreview.setText( "Preview" );
		cmdPreview.addActionListener( new FRptTerminationReport_cmdPreview_actionAdapter(this) );
		this.getContentPane().setBackground( Color.white );
		this.setForeground( Color.black );
		this.setDebugGraphicsOptions( 0 );
		calendarFrom.addCalendarValueChangedListener( new FRptTerminationReport_calendarFrom_calendarValueChangedAdapter(this) );
		jPanel1.setBackground( Color.white );
		jPanel1.setBounds( new Rectangle( 4, 0, 444, 300 ) );
		byName.setBackground( Color.white );
		byName.setSelected( true );
		byName.setText( "By Name" );
		byID.setBackground( Color.white );
		byID.setText( "By Staff ID" );
		byHKID.setBackground( Color.white );
		byHKID.setActionCommand( "By HKID" );
		lblSortby.setText( "Sort By" );
		byHKID.setText( "By HKID" );
		byTerminationDate.setBackground( Color.white );
		byTerminationDate.setText( "By Termination Date" );
		jPanel2.setBackground( Color.white );
		jPanel4.setBackground( Color.white );
		// A width or height of -1 in XYConstraints lets the component keep its preferred size.
		jPanel2.add( lblBy, new XYConstraints( 17, 9, 132, -1 ) );
		jPanel2.add( lblDate, new XYConstraints( 17, 43, 381, -1 ) );
		jPanel2.add( lblFrom, new XYConstraints( 17, 76, -1, -1 ) );
		jPanel2.add( calendarFrom, new XYConstraints( 55, 72, 168, 29 ) );
		jPanel2.add( calendarTo, new XYConstraints( 252, 71, 170, 27 ) );
		jPanel2.add( lblTo, new XYConstraints( 231, 80, 21, 15 ) );
		jPanel2.add( cboCompany, new XYConstraints( 162, 4, 261, 27 ) );
		jPanel1.add( jPanel2, new XYConstraints( 0, 0, 439, 112 ) );
		jPanel4.add( lblSortby, new XYConstraints( 17, 1, 235, 29 ) );
		jPanel4.add( byTerminationDate, new XYConstraints( 44, 85, 239, 29 ) );
		jPanel4.add( byHKID, new XYConstraints( 44, 64, 235, 29 ) );
		jPanel4.add( byID, new XYConstraints( 44, 43, 239, 29 ) );
		jPanel4.add( byName, new XYConstraints( 44, 24, 241, 22 ) );
		jPanel4.add( cmdExit, new XYConstraints( 315, 115, 99, 32 ) );
		jPanel4.add( cmdPrint, new XYConstraints( 180, 115, 99, 31 ) );
		jPanel4.add( cmdPreview, new XYConstraints( 47, 115, 99, 29 ) );
		jPanel1.add( jPanel4, new XYConstraints( 5, 110, 439, 160 ) );
		this.getContentPane().add( jPanel1, null );
		// Grouping makes the radio buttons mutually exclusive; byName was selected above, so Name
		// is the default sort.
		buttonGroup1.add( byName );
		buttonGroup1.add( byID );
		buttonGroup1.add( byHKID );
		buttonGroup1.add( byTerminationDate );
	} //end jbInit() throws Exception


	/**
	 * Applies the shared frame fonts under jPanel1, then sets the title, buttons, labels and radio
	 * captions from resource keys. It must run after jbInit, whose literal captions it overwrites.
	 */
	private void jbInitChgLang() throws Exception {
            CommonFunction.SetFrameFonts(jPanel1);

		String strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_titleStr");
		setTitle(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_ExitStr");
		cmdExit.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_PrintStr");
		cmdPrint.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_PreviewStr");
		cmdPreview.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_lblByStr");
		lblBy.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_lblDateStr");
		lblDate.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_lblFromStr");
		lblFrom.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_lblToStr");
		lblTo.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_byNameStr");
		byName.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_byIDStr");
		byID.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_byHKIDStr");
		byHKID.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_byTerminationDate");
		byTerminationDate.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptTerminationReport_sortby");
		lblSortby.setText(strTemp);


	} //end jbInitChgLang() throws Exception


	void calendarFrom_CalendarValueChanged(CalendarValueChanged e) {

	} //end calendarFrom_CalendarValueChanged(CalendarValueChanged e)

	/**
	 * Validates the input, prepares the report data through the model and opens a preview. It
	 * returns early when a calendar fails its check or the range is reversed, and stops without a
	 * report when prepareReportRecord returns zero or less.
	 */
	void cmdPreview_actionPerformed(ActionEvent e) {
	    String currentDir =  System.getProperty("user.dir");
	    String strVbApplication = currentDir.replace('\\', '/') + "/maswinvb.exe";

		String strTempCompanyID = "";
		boolean mpfUsed = true;
		// Each calendar is checked in turn, and focus goes to the first one that fails so the user
		// lands on the field to correct.
		if( !calendarFrom.checkValidateion() ) {
			calendarFrom.requestFocus();
			return;
		} //end if( !calendarFrom.checkValidateion() ) {

		if( !calendarTo.checkValidateion() ) {
			calendarTo.requestFocus();
			return;
		} //end if( !calendarTo.checkValidateion() ) {

		// Rejects a From date later than To; equal dates pass, so a single-day range is allowed.
		if( !checkDate(calendarFrom.getDate(), calendarTo.getDate()) )
			return;

		// When no ECompany is selected, including the empty disabled box whose selection is null,
		// the company ID stays an empty string and mpfUsed stays true.
		if(cboCompany.getSelectedItem() instanceof ECompany) {
			strTempCompanyID = new Integer(((ECompany)cboCompany.getSelectedItem()).getCompanyID()).toString();
			mpfUsed = ((ECompany)cboCompany.getSelectedItem()).isMPFUse();
		} //end if(cboCompany.getSelectedItem() instanceof ECompany) {

		String strTempSortBy = "";

		// Maps the radio choice to a sort key; for example byHKID gives HKID, and if none of the
		// first three is selected the key is DATE.
		if( byName.isSelected() )
			strTempSortBy = "NAME";
		else if( byID.isSelected() )
			strTempSortBy = "ID";
		else if( byHKID.isSelected() )
			strTempSortBy = "HKID";
		else strTempSortBy = "DATE";
		// A result of zero or less ends the action before report parameters are updated or a
		// report is opened.
		if (mRptTerminationReport.prepareReportRecord(strTempCompanyID,
																																calendarFrom.getSqlDate(),
																																calendarTo.getSqlDate(),
				strTempSortBy,mpfUsed) <= 0)
		return;

		mRptTerminationReport.updateReportPara(strTempSortBy);

        try {
            Map parameter_map = new HashMap();
            String report_file_name = "";
            // The name is built from a language prefix, a base and a sort suffix; in a Chinese
            // environment with byHKID selected it becomes ch_termination_sort_by_hkid, read from
            // reports/jasper_report under the working directory.
            if(WorkingEnvironment.isInCHN()) report_file_name  = report_file_name+ "ch_";
            report_file_name  = report_file_name+ "termination";

            if( byName.isSelected() )
				report_file_name  = report_file_name+ "_sort_by_name";
			else if( byID.isSelected() )
				report_file_name  = report_file_name+ "_sort_by_id";
			else if( byHKID.isSelected() )
				report_file_name  = report_file_name+ "_sort_by_hkid";
			else report_file_name  = report_file_name+ "_sort_by_date";

            Jasper_Report_Generater.preview_report(currentDir +
																																										"/reports/jasper_report/" +
																																										report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            // Any exception while building or previewing shows the localized cannot-generate
            // message over this frame and prints the exception to standard output; the frame stays
            // open.
            String message = WorkingEnvironment.getResouceString("FRptTerminationReport_Info_CannotGenErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);

            System.out.println(exception);
        }


	} //end cmdPreview_actionPerformed(ActionEvent e) {

	/**
	 * Follows cmdPreview_actionPerformed step for step, with the same validation, company, sort
	 * key and file name rules, but sends the report to print_report. A change to either handler
	 * must be made in both to keep them matching.
	 */
	void cmdPrint_actionPerformed(ActionEvent e) {
      String currentDir =  System.getProperty("user.dir");
	  String strVbApplication = currentDir.replace('\\', '/') + "/maswinvb.exe";

		String strTempCompanyID = "";
		boolean mpfUsed = true;
		if( !calendarFrom.checkValidateion() ) {
			calendarFrom.requestFocus();
			return;
		} //end if( !calendarFrom.checkValidateion() ) {

		if( !calendarTo.checkValidateion() ) {
			calendarTo.requestFocus();
			return;
		} //end if( !calendarTo.checkValidateion() ) {

		if( !checkDate(calendarFrom.getDate(), calendarTo.getDate()) )
		return;

		if(cboCompany.getSelectedItem() instanceof ECompany) {
		strTempCompanyID = new Integer(((ECompany)cboCompany.getSelectedItem()).getCompanyID()).toString();
		mpfUsed = ((ECompany)cboCompany.getSelectedItem()).isMPFUse();
		} //end if(cboCompany.getSelectedItem() instanceof ECompany) {

		String strTempSortBy = "";

		if( byName.isSelected() )
		strTempSortBy = "NAME";
		else if( byID.isSelected() )
		strTempSortBy = "ID";
		else if( byHKID.isSelected() )
		strTempSortBy = "HKID";
		else strTempSortBy = "DATE";

		// Stops when the model returns zero or less, before parameters change or printing starts.
		if (mRptTerminationReport.prepareReportRecord(strTempCompanyID, calendarFrom.getSqlDate(),
																													calendarTo.getSqlDate(), strTempSortBy,mpfUsed) <= 0)
		return;

		mRptTerminationReport.updateReportPara(strTempSortBy);

        try {
            Map parameter_map = new HashMap();
            String report_file_name = "";
            // Named as for preview; for example, outside a Chinese environment with
            // byTerminationDate selected the file is termination_sort_by_date.jrxml.
            if(WorkingEnvironment.isInCHN()) report_file_name  = report_file_name+ "ch_";
            report_file_name  = report_file_name+ "termination";

            if( byName.isSelected() )
				report_file_name  = report_file_name+ "_sort_by_name";
			else if( byID.isSelected() )
				report_file_name  = report_file_name+ "_sort_by_id";
			else if( byHKID.isSelected() )
				report_file_name  = report_file_name+ "_sort_by_hkid";
			else report_file_name  = report_file_name+ "_sort_by_date";

            Jasper_Report_Generater.print_report(currentDir  +
																								"/reports/jasper_report/" +
																								report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            // Errors from building or printing get the same localized message as preview and are
            // printed to standard output.
            String message = WorkingEnvironment.getResouceString("FRptTerminationReport_Info_CannotGenErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);

            System.out.println(exception);
        }

	} //end cmdPrint_actionPerformed(ActionEvent e) {

	void cmdExit_actionPerformed(ActionEvent e) {
		// Destroys whatever pVeltelixVb holds and clears it so later checks see null. It then closes
		// the frame, after which getInstance builds a new one.
		if( WorkingEnvironment.pVeltelixVb != null ) {
		    WorkingEnvironment.pVeltelixVb.destroy();
			WorkingEnvironment.pVeltelixVb = null;
		}
		dispose();

	} //end cmdExit_actionPerformed(ActionEvent e) {

	/**
	 * Fills cboCompany from the model. With no companies the box has no selection and is disabled,
	 * so the handlers send an empty company ID. Otherwise it defaults to the first company and
	 * then scans for comID: if none matches the first stays selected, and if several match the
	 * last match wins.
	 */
	private void comboBoxInit() {
		int i;


		companyInfo = mRptTerminationReport.getCompany();
		Object[] companies =  companyInfo.toArray();


		cboCompany = new SteppedComboBox(companies);
		if( companies.length == 0 ) {
			cboCompany.setSelectedIndex(-1);
			cboCompany.setEnabled( false );
		} //end if( companies.length == 0 )
			else {
			cboCompany.setSelectedIndex(0);
			for( i = 0; i < companies.length; i++ ) {
				// Each element is cast to ECompany; any other type would throw here, and the
				// constructor's catch would leave the frame partly built.
				if(comID == ((ECompany)companies[i]).getCompanyID()) {
					cboCompany.setSelectedIndex(i);
				} // end if(comID
			} // end for( i =
			cboCompany.setBackground(Color.white);
		} //end if( companies.length == 0 )


	} //end comboBoxInit() {

	/**
	 * Returns true when fromDate is on or before toDate. If From is one day after To, compareTo is
	 * positive, so the localized date-range message is shown and false is returned.
	 */
	private boolean checkDate( Date fromDate, Date toDate) {
		if( fromDate.compareTo( toDate ) > 0 ) {
			String message = WorkingEnvironment.getResouceString("FRptTerminationReport_Info_DateErrStr");
			JAslMessagePane.showMessageDialog(null, message);
			return false;
		} //end if( fromDate.compareTo( toDate ) > 0 ) {
		return true;

	} //end checkDate( Date fromDate, Date toDate) {
}
