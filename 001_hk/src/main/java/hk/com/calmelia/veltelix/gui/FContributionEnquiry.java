/*
 * Contribution enquiry window: the user picks a company, a covering date range, a staff filter and
 * a sort order, and a search either lists matching contribution rows or pages through covering
 * periods. comboBoxInit has to run before jbInit, because it creates the two SteppedComboBox
 * fields that jbInit styles and places. With "--ALL--" staff and no staff ID or HKID, the search
 * asks MContributionEnquiry for covering periods, hands rsPeriod to nagative1 and builds the table
 * through onlyPeriodTableInit; otherwise findRecord fills resultSet and tableInit builds the
 * table. Both builders refill vecBody and vecHead, which Export writes to an Excel file, while
 * selection listeners fill the upload fields from per-row data kept beside the table.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.MultiLineHeaderRenderer;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.gui.demo.SteppedComboBox;
import hk.com.calmelia.veltelix.mpf.MContributionEnquiry;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.ExportToExcel;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * One frame per visible window is kept in instance; all table, export and period state lives in
 * the fields below and is rebuilt by each search.
 */
public class FContributionEnquiry extends JInternalFrame {
	
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel lblTitle = new JLabel();
	JLabel lblCompanyCode = new JLabel();
	JLabel lblCoveringPeriod = new JLabel();
	JLabel lblStaffName = new JLabel();
	JLabel lblSortBy = new JLabel();
	JLabel lblStaffID = new JLabel();
	JLabel lblHKIDNo = new JLabel();
	/**
	 * Stays null until comboBoxInit builds it from the company list, so any use before that point
	 * throws.
	 */
	SteppedComboBox cboCompanyCode=null;
	CalendarComboBox calendarFrom = new  CalendarComboBox(50, -1, 0,false);
	CalendarComboBox calendarTo=new CalendarComboBox(50,-1,0);
	
	/**
	 * Also built in comboBoxInit; its last item is always the "--ALL--" entry, which selects the
	 * period-browsing search mode.
	 */
	SteppedComboBox cboStaffName=null;
	JTextField txtCompanyName = new JTextField();
	JTextField txtStaffID = new JTextField();
	JTextField txtHKIDNo = new JTextField();
	JComboBox cboSortBy = new JComboBox();
	JLabel lblCompanyName = new JLabel();
	JLabel lblTo = new JLabel();
	JCheckBox chkFirst = new JCheckBox();
	JPanel jPanel3 = new JPanel();
	JAslButton cmdSearch = new JAslButton();
	JAslButton cmdPrintList = new JAslButton();
	JAslButton cmdExport = new JAslButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel jPanel4 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JAslButton cmdExit = new JAslButton();
	JTextField txtServiceProvider = new JTextField();
	JLabel lblContribution = new JLabel();
	JLabel lblDateTimeFormat = new JLabel();
	JLabel lblServiceProvider = new JLabel();
	JTextField txtContributionPeriodTo = new JTextField();
	JTextField txtContributionPeriodFrom = new JTextField();
	JLabel lblTo2 = new JLabel();
	JTextField txtUploadDateTime = new JTextField();
	JLabel lblUploadDateTime = new JLabel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	GridBagLayout gridBagLayout5 = new GridBagLayout();
	WorkingEnvironment environment = new WorkingEnvironment();
	MContributionEnquiry mContributionEnquiry = new MContributionEnquiry(); 
	/**
	 * Rows written by Export: in tableInit each row has the nine visible cells plus HKID and staff
	 * ID; after onlyPeriodTableInit it is replaced by vecBody2.
	 */
	Vector vecBody=null;
	/**
	 * Export header matching vecBody, so its length follows whichever table builder ran last.
	 */
	Vector vecHead=null;
	/**
	 * Second, separately fetched copy of the period rows; the period selection listener reads
	 * column 9 from it.
	 */
	Vector vecBody2=null;
	Vector vecHead2=null;
	/**
	 * Upload date text per table row, indexed the same as the rows of tblSearchResult; filled only
	 * by tableInit.
	 */
	ArrayList listUploadDate=null;
	/**
	 * Service provider code per row, parallel to listUploadDate; blank when that row has no upload
	 * date.
	 */
	ArrayList listSPC = null;
	ListSelectionModel selectionModel = null;
	JTable tblSearchResult = null;
	Nagative nagative1 = new Nagative();
	ArrayList companyInfo=null;
	/**
	 * Detail rows from findRecord; tableInit consumes and closes it, and the all-staff search sets
	 * it to null first so that table starts empty.
	 */
	ResultSet resultSet=null;
	TransactionTable defaultTableModel=null;
	WorkingEnvironment  env = new WorkingEnvironment();
	JAslButton cmdPrintHistory = new JAslButton();
	XYLayout xYLayout1 = new XYLayout();
	/**
	 * Covering-period rows from getFromToDateCollection; onlyPeriodTableInit reads the row its
	 * cursor is on, and the same object is handed to nagative1.
	 */
	ResultSet rsPeriod;
	
	/**
	 * Sort keys in the same order as the cboSortBy items added in comboBoxInit, so both are passed
	 * together to CommonFunction.GetSelectItem.
	 */
	String[] strOrderBy={"Staff Name","Staff HKID","Staff ID"};	

	private static FContributionEnquiry instance = null;
	/**
	 * Returns the cached frame while it is still visible; once it is hidden or disposed, a new
	 * frame is built, which registers itself on the shared desktop pane in its constructor.
	 */
	public static synchronized FContributionEnquiry getInstance()
	{
		if (instance == null ||
				instance.isVisible() == false)
			instance = new FContributionEnquiry();
		return instance;
	}
	
	/**
	 * Order matters: comboBoxInit creates the combo boxes, jbInit lays them out and sets the
	 * English defaults, controlerInit disables the controls that need a result, and
	 * setControlerText then overwrites the defaults with resource strings. Any exception is only
	 * printed, so a failed step leaves a partly built frame.
	 */
	public FContributionEnquiry()
	{
		super(WorkingEnvironment.getResouceString("FContributionEnquiry_scrtitle"), false, true, false, true);
		setFormIcon();
		try
		{

			comboBoxInit();						
			jbInit();
			
			controlerInit();
			setControlerText();
			WorkingEnvironment.desktopPane.add(this, "South");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Stand-alone launcher that shows the frame in its own desktop pane. The constructor has
	 * already added the frame to WorkingEnvironment.desktopPane, and adding it here moves it,
	 * since a Swing component has only one parent.
	 */
	public static void main(String[] args) {
		JFrame f = new JFrame();
		Container c = f.getContentPane();
		JDesktopPane desktopPane = new JDesktopPane();
		c.add(desktopPane);
		FContributionEnquiry fTransactionMaintenance = new FContributionEnquiry();
		fTransactionMaintenance.setLocation(0,0);
		fTransactionMaintenance.setSize(800,560);
		fTransactionMaintenance.setVisible(true);
		desktopPane.add(fTransactionMaintenance);
		
		try{		
			fTransactionMaintenance.setSelected(true);
		}
		catch(Exception ex)	{ ex.printStackTrace(); }

		f.setSize(800,550);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	}
	/**
	 * Builds the layout: jPanel2 places the search fields by absolute XY position, and jPanel3
	 * holds the button strip. It dereferences cboCompanyCode and cboStaffName, so comboBoxInit
	 * must run first.
	 */
	private void jbInit() throws Exception {
		jPanel1.setLayout(gridBagLayout4);
		jPanel2.setLayout(xYLayout1);
		lblTitle.setFont(new java.awt.Font("DialogInput", 1, 20));
		lblTitle.setText("Contribution Enquiry");
		lblCompanyCode.setText("Company code");
		lblCoveringPeriod.setText("Covering Period From");
		lblStaffName.setText("Staff Name");
		lblSortBy.setText("Sort By");
		lblStaffID.setText("Staff ID");
		lblHKIDNo.setText("HKID No.");
		txtStaffID.setText("");
		txtStaffID.setHorizontalAlignment(SwingConstants.LEFT);
		txtHKIDNo.setText("");
		txtHKIDNo.setHorizontalAlignment(SwingConstants.LEFT);
		lblCompanyName.setVerifyInputWhenFocusTarget(true);
		lblCompanyName.setText("Name");
		lblTo.setText("To");
		lblTo.setVerifyInputWhenFocusTarget(true);
		chkFirst.setBackground(Color.white);
		chkFirst.setText("First Contribution Only");
		jPanel3.setLayout(gridBagLayout1);
		cmdSearch.setMaximumSize(new Dimension(73, 25));
		cmdSearch.setToolTipText("");
		cmdSearch.setMargin(new Insets(2, 5, 2, 5));
		cmdSearch.setText("Search");
		cmdSearch.addActionListener(new FContributionEnquiry_cmdSearch_actionAdapter(this));
		cmdPrintList.setMargin(new Insets(2, 5, 2, 5));
		cmdPrintList.setText("Print List");
		cmdPrintList.addActionListener(new FContributionEnquiry_cmdPrintList_actionAdapter(this));
		cmdExport.setMargin(new Insets(2, 5, 2, 5));
		cmdExport.setText("Export to Exel");
		cmdExport.addActionListener(new FContributionEnquiry_cmdExport_actionAdapter(this));
		jPanel4.setBackground(Color.white);
		jPanel4.setBorder(BorderFactory.createLineBorder(Color.black));
		jPanel4.setLayout(gridBagLayout3);
		cmdExit.setText("Exit");
		cmdExit.addActionListener(new FContributionEnquiry_cmdExit_actionAdapter(this));
		txtServiceProvider.setEnabled(false);
		txtServiceProvider.setText("");
		txtServiceProvider.setHorizontalAlignment(SwingConstants.LEFT);
		lblContribution.setText("Contribution Period");
		lblDateTimeFormat.setVerifyInputWhenFocusTarget(true);
		lblDateTimeFormat.setText("(dd/mm/yyyy hh:mm:ss)");
		lblServiceProvider.setText("Service Provider Code");
		txtContributionPeriodFrom.setEnabled(false);
		txtContributionPeriodFrom.setText("");
		txtContributionPeriodFrom.setHorizontalAlignment(SwingConstants.LEFT);
		lblTo2.setText("To");
		lblTo2.setVerifyInputWhenFocusTarget(true);
		txtUploadDateTime.setEnabled(false);
		txtUploadDateTime.setText("");
		txtUploadDateTime.setHorizontalAlignment(SwingConstants.LEFT);
		lblUploadDateTime.setText("Upload Date/Time");
		getContentPane().setLayout(gridBagLayout5);
		txtCompanyName.setEnabled(false);
		txtCompanyName.setEditable(true);
		txtCompanyName.setHorizontalAlignment(SwingConstants.LEFT);
		txtContributionPeriodTo.setEnabled(false);
		txtContributionPeriodTo.setHorizontalAlignment(SwingConstants.LEFT);
		// Each period change reported by nagative1 goes to nagative1_ResultSetChanged, which
		// rebuilds the period table.
		nagative1.addResultSetChangeListener(new FContributionEnquiry_nagative1_resultSetChangeAdapter(this));
		cboCompanyCode.setBackground(SystemColor.window);
		// The action listener only toggles Print History; the staff name reload is the item
		// listener added in comboBoxInit.
		cboCompanyCode.addActionListener(new FContributionEnquiry_cboCompanyCode_actionAdapter(this));
		cboStaffName.setBackground(SystemColor.window);
		cboStaffName.setMaximumSize(new Dimension(50, 30));
		cboSortBy.setBackground(SystemColor.window);
		this.setMinimumSize(new Dimension(800, 540));
		this.setPreferredSize(new Dimension(800, 540));
		cmdPrintHistory.setText(WorkingEnvironment.getResouceString("FContributionEnquiry_cmdPrintHistory"));
		cmdPrintHistory.addActionListener(new FContributionEnquiry_cmdPrintHistory_actionAdapter(this));
		jPanel1.setBackground(Color.white);
		jPanel2.setBackground(Color.white);
		jPanel3.setBackground(Color.white);
		jScrollPane1.getViewport().setBackground(Color.white);
		jPanel2.add(lblTitle, new XYConstraints(4, 0, 313, 40));
		jPanel2.add(lblCompanyCode, new XYConstraints(4, 36, 166, 18));
		jPanel2.add(lblCoveringPeriod, new XYConstraints(4, 54, 166, 18));
		jPanel2.add(lblStaffName, new XYConstraints(4, 72, 166, 18));
		jPanel2.add(lblSortBy, new XYConstraints(4, 126, 166, 18));
		jPanel2.add(lblStaffID, new XYConstraints(4, 90, 166, 18));
		jPanel2.add(lblHKIDNo, new XYConstraints(4, 108, 166, 18));
		jPanel2.add(cboCompanyCode, new XYConstraints(170, 36, 197, 18));
		jPanel2.add(calendarFrom, new XYConstraints(170, 54, 197, 18));
		jPanel2.add(cboStaffName, new XYConstraints(170, 72, 197, 18));
		jPanel2.add(txtCompanyName, new XYConstraints(415, 36, 193, 18));
		jPanel2.add(txtStaffID, new XYConstraints(170, 90, 197, 18));
		jPanel2.add(txtHKIDNo, new XYConstraints(170, 108, 197, 18));
		jPanel2.add(cboSortBy, new XYConstraints(170, 126, 197, 18));
		jPanel2.add(calendarTo, new XYConstraints(415, 54, 193, 18));
		jPanel2.add(lblCompanyName, new XYConstraints(372, 42, 33, 12));
		jPanel2.add(lblTo, new XYConstraints(372, 54, 33, 18));
		jPanel2.add(chkFirst, new XYConstraints(4, 154, 363, 22));
		// The gridx values set the button order left to right: Search 0, Print List 1, Print
		// History 2, Export 3, then nagative1 at 4.
		jPanel3.add(cmdSearch, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 5, 1, 5), 70, -5));
		jPanel3.add(cmdPrintList, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 5, 1, 0), 70, -5));
		jPanel3.add(cmdExport, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 5, 1, 0), 50, -5));
		jPanel3.add(nagative1, new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), -10, 0));
		jPanel3.add(cmdPrintHistory, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 5, 1, 0), 50, -5));
		// The 630-pixel left inset pushes the Exit button to the right edge of jPanel1.
		jPanel1.add(cmdExit, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.5,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 630, 10, 35), 43, 10));
		jPanel1.add(jPanel4, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 7), 0, 25));
		jPanel4.add(jScrollPane1, new GridBagConstraints(0, 3, 4, 1, 1.0, 1.5,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 5, 3, 8), 531, 110));
		jScrollPane1.getViewport().add(tblSearchResult, null);
		jPanel4.add(lblContribution, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.8,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 50, 4));
		jPanel4.add(lblDateTimeFormat, new GridBagConstraints(2, 0, 2, 1, 1.0, 0.8,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 108), 25, 4));
		jPanel4.add(txtContributionPeriodTo, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.8,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 48), 144, -2));
		jPanel4.add(txtContributionPeriodFrom, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.8,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 144, -2));
		jPanel4.add(lblTo2, new GridBagConstraints(2, 2, 1, 1, 1.0, 0.8,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 23, 4));
		jPanel4.add(txtUploadDateTime, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.8,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 144, -2));
		jPanel4.add(lblUploadDateTime, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.8,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 52, 4));
		getContentPane().add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		jPanel1.add(jPanel2, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), 0, 32));
		jPanel2.add(jPanel3, new XYConstraints(0, 182, 775, 28));
	}
	/**
	 * Applies the field documents and the starting state: navigation, Print List and Export stay
	 * disabled until a search yields rows. Setting a new document also drops any text in the old
	 * one.
	 */
	private void controlerInit()
	{
		txtHKIDNo.setDocument(new JLimitedLengthDoucument(8));
		txtStaffID.setDocument(new JLimitedLengthDoucument(20));
		nagative1.setEnabled(false);
		cmdPrintList.setEnabled(false);
		cmdExport.setEnabled(false);
		// The company name label and field are hidden for good; only the code combo is shown.
		lblCompanyName.setVisible(false);
		txtCompanyName.setVisible(false);
	}
	
	/**
	 * Builds the detail table from resultSet. The visible model gets nine columns, while each row
	 * appended to vecBody also carries HKID and staff ID for export. listUploadDate and listSPC
	 * grow in step with the rows, so row i of the table, vecBody, listUploadDate and listSPC all
	 * describe the same record.
	 */
	private void tableInit()
    {
            // The old table is removed first, because the viewport shows whatever component is
            // added to it last.
            jScrollPane1.getViewport().removeAll();
			vecBody = new Vector();
			listUploadDate = new ArrayList();
			listSPC = new ArrayList();
			Vector vecColumnNames = new Vector();
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader1"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader2"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader3"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader4"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader5"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader6"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader7"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader8"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader9"));
            
            vecHead=null;
            System.out.println("vecColumnNames = "+ vecColumnNames);
            // vecHead copies the nine display headers and adds the HKID and staff ID headers,
            // giving the eleven export headers; vecColumnNames itself stays at nine for the table
            // model.
            vecHead =(Vector)vecColumnNames.clone();
            
			vecHead.add(environment.getResouceString("FContributionEnquiry_TableHeader10"));
            vecHead.add(environment.getResouceString("FContributionEnquiry_TableHeader11"));
            
            System.out.println("vecHead = "+ vecHead);
			Vector tableVector = new Vector();
			try
			{
				int index =0;
				if(resultSet != null){
					java.util.Date uploadDate;
					// Cover dates are shown with English month abbreviations, e.g. 05-Mar-2010,
					// whatever the default locale is.
					SimpleDateFormat sdf =new SimpleDateFormat("dd-MMM-yyyy",
			                new Locale("en"));
					
					while(resultSet.next())
					{
						Vector vecOneRow = new Vector();
						
						vecOneRow.add(resultSet.getString("SEQ_NO"));
						vecOneRow.add(resultSet.getString("Staff_Name"));
						
						String tempstr = resultSet.getString("PLAN_NO");
						if(tempstr== null)tempstr="";
						vecOneRow.add(tempstr);
						

						java.sql.Date tmpDate1 = resultSet.getDate("COVER_FROM_DATE");						
						if(tmpDate1 == null)tempstr="";
						else tempstr = sdf.format(tmpDate1);
						vecOneRow.add(tempstr);

						tmpDate1 = resultSet.getDate("COVER_TO_DATE");						
						if(tmpDate1 == null)tempstr="";
						else tempstr = sdf.format(tmpDate1);
						vecOneRow.add(tempstr);

						tempstr = resultSet.getString("EE_RI");
						if(tempstr== null)tempstr="";
						vecOneRow.add(tempstr);

						tempstr = resultSet.getString("ER_CONT");
						if(tempstr== null)tempstr="";
						vecOneRow.add(tempstr);

						tempstr = resultSet.getString("EE_CONT");
						if(tempstr== null)tempstr="";
						vecOneRow.add(tempstr);

						boolean isFirstCont = resultSet.getBoolean("IS_FIRST_CONT");
						// First contributions get a ColorData cell marked "Yes", which the
						// renderer on column 8 draws; other rows get an empty string.
						if(isFirstCont==true)
							vecOneRow.add(new ColorData(Color.red,"Yes"));
                        else
                            vecOneRow.add("");
						// A clone goes into the table before HKID and staff ID are appended, so
						// the table row keeps nine cells while the vecBody row grows to eleven.
						tableVector.add(vecOneRow.clone());
						
						//for table2
						String hkid = resultSet.getString("STAFF_HKID"); 
						tempstr = resultSet.getString("STAFF_ID");
						if(tempstr== null)tempstr="";
						vecOneRow.add(hkid);
						vecOneRow.add(tempstr);
						vecBody.add(vecOneRow);						
						
						Timestamp ts = resultSet.getTimestamp("UPLOAD_DATE");
						
						// A null UPLOAD_DATE leaves both the upload text and the service provider
						// code blank for that row, even when SVC_CODE has a value.
						uploadDate = ts == null ? null : new java.util.Date(ts.getTime());
						SimpleDateFormat upFormat=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
						if(uploadDate==null)
							listUploadDate.add(index,"");
						else
							listUploadDate.add(index,upFormat.format(uploadDate));
								
						String serviceProviderCode = resultSet.getString("SVC_CODE");
						if(uploadDate ==null)
							listSPC.add(index, "");
						else
							listSPC.add(index, serviceProviderCode);

						
						index ++;
					}
					
					// Clears the boxes left from the previous search; the listener fills them
					// again once a row is selected.
					txtUploadDateTime.setText("");
					txtServiceProvider.setText("");	 

				}
			}
			catch(Exception ex)	{ 
				ex.printStackTrace();
				String message = environment.getResouceString("FContributionEnquiry_INFO_DatabaseError") + " "+ ex.toString();
				JAslMessagePane.showMessageDialog(null, message );				
			}
			finally
			{
				try{
					// Closed here so each result set is read once; in the all-staff path resultSet
					// is null, and the resulting exception is only printed.
					resultSet.close();
				}catch (Exception e){
					System.out.println("resultSet.close():"+ e.toString()); 
				}
			}

            // The model takes the nine headers in vecColumnNames, not the eleven in vecHead, so
            // the HKID and staff ID cells never show on screen.
            defaultTableModel = new TransactionTable(tableVector,vecColumnNames);            
            tblSearchResult = new JTable(defaultTableModel);
           
            tblSearchResult.setRowHeight(20);
            tblSearchResult.getTableHeader().setReorderingAllowed(false);
			
			tblSearchResult.getColumnModel().getColumn(3).setHeaderRenderer(new MultiLineHeaderRenderer());
			tblSearchResult.getColumnModel().getColumn(4).setHeaderRenderer(new MultiLineHeaderRenderer());
			tblSearchResult.getColumnModel().getColumn(8).setCellRenderer(new ColoredTableCellRenderer());	
			
			
			selectionModel = tblSearchResult.getSelectionModel();
			selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);			
			// Looks up the selected row in the parallel lists; this relies on the model rows
			// keeping the same order as listUploadDate and listSPC, which holds because the table
			// cannot be sorted or edited.
			selectionModel.addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e){
					txtUploadDateTime.setText((String)listUploadDate.get(tblSearchResult.getSelectedRow()));
					txtServiceProvider.setText((String)listSPC.get(tblSearchResult.getSelectedRow()));					
				}
			});	
			
			// Moves the lead to row 0 when there are rows, so the upload boxes can be filled from
			// the first record.
			if(tblSearchResult.getRowCount()>0)
				selectionModel.setLeadSelectionIndex(0);
			   
            if(tblSearchResult.getRowCount()<1)
            {
                cmdPrintList.setEnabled(false);
                cmdExport.setEnabled(false);
            }
            else
            {
                cmdPrintList.setEnabled(true);
                cmdExport.setEnabled(true);
            }
			
            // In SINGLE_SELECTION mode addSelectionInterval acts like setSelectionInterval, so
            // only the last row marked "Yes" stays selected; with "Yes" in rows 2 and 5, row 5
            // ends up selected. The match depends on the cell's toString() text.
            for(int i=0;i<tblSearchResult.getRowCount();i++)
            {
				String firstCont=tblSearchResult.getValueAt(i,8).toString();
				if(firstCont.trim().equals("Yes"))
					selectionModel.addSelectionInterval(i,i);	
            }
			
            // Locks the sequence column at 50 pixels and gives both cover date columns at least
            // 100.
            tblSearchResult.getColumnModel().getColumn(0).setMinWidth(50 );
			tblSearchResult.getColumnModel().getColumn(0).setMaxWidth(50 );
			tblSearchResult.getColumnModel().getColumn(0).setWidth(50 );
			tblSearchResult.getColumnModel().getColumn(3).setMinWidth(100 );
			tblSearchResult.getColumnModel().getColumn(3).setWidth(100 );
			tblSearchResult.getColumnModel().getColumn(4).setMinWidth(100 );
			tblSearchResult.getColumnModel().getColumn(4).setWidth(100 );
		

			jScrollPane1.getViewport().add(tblSearchResult, null);
    }
	
	/**
	 * The frame icon comes from WorkingEnvironment.iconInternalFrame; the image loaded from
	 * FMain's resources is not applied to the frame.
	 */
	private void setFormIcon(){
		String path = System.getProperty("user.dir");
		ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
		icon.getImage();
		
		this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
	}
	
	/**
	 * Fills the sort combo and creates both SteppedComboBox fields. With no companies, the company
	 * combo, staff combo and Search are all disabled, so no search can run. Otherwise the first
	 * company is selected and its staff names are loaded.
	 */
	private void  comboBoxInit()
	{
		cboSortBy.removeAllItems();
		cboSortBy.addItem(WorkingEnvironment.getResouceString("FContributionEnquiry_Order_By_StaffName"));
		cboSortBy.addItem(WorkingEnvironment.getResouceString("FContributionEnquiry_Order_By_StaffHKID"));
		cboSortBy.addItem(WorkingEnvironment.getResouceString("FContributionEnquiry_Order_By_StaffID"));
		cboSortBy.setSelectedIndex(0);

        // getCompany's list must hold ECompany objects, since the selected item is cast to
        // ECompany below and in every button handler.
        companyInfo = mContributionEnquiry.getCompany();	
        Object[] companies = companyInfo.toArray();
		cboCompanyCode = new SteppedComboBox(companies);
		cboCompanyCode.setPopupWidth(300);
        if(companies.length==0){        
			cboCompanyCode.setSelectedIndex(-1);
			Object[] ob={};
			cboStaffName = new SteppedComboBox(ob);
			cboStaffName.setSelectedIndex(-1);
			cboCompanyCode.setEnabled(false);
			cboStaffName.setEnabled(false);
			cmdSearch.setEnabled(false);
		}
		else 	
		{
		    cboCompanyCode.setSelectedIndex(0);
            ECompany company = (ECompany)cboCompanyCode.getSelectedItem();
            ArrayList listStaffName = mContributionEnquiry.getStaffName(company.getCompanyID());
            Object[] ob = listStaffName.toArray();
			cboStaffName = new SteppedComboBox(ob);
			// "--ALL--" is appended after the names, so index 0 is the first staff name; it is
			// "--ALL--" only when the company has no staff.
			cboStaffName.addItem("--ALL--");
			cboStaffName.setSelectedIndex(0);
			cboStaffName.setPopupWidth(300);
			// JComboBox fires one event for the deselected item and one for the newly selected
			// item, so a company change reloads the staff list twice with the same result. Each
			// reload resets the staff choice to index 0.
			cboCompanyCode.addItemListener(new ItemListener(){
					public void itemStateChanged(ItemEvent e){
                        ECompany company = (ECompany)cboCompanyCode.getSelectedItem();
                        ArrayList listStaffName = mContributionEnquiry.getStaffName(company.getCompanyID());
                        Object[] ob = listStaffName.toArray();
						cboStaffName.removeAllItems();
						for(int i=0;i<ob.length;i++){
							cboStaffName.addItem(ob[i]);									
						}

						cboStaffName.addItem("--ALL--");
						cboStaffName.setSelectedIndex(0);
						cboStaffName.setPopupWidth(300);
					}
			});
		}		
	}
	
	/**
	 * Runs after jbInit so the resource strings replace the hard-coded English texts; fonts are
	 * applied to everything under jPanel1.
	 */
	private void setControlerText()
	{
		CommonFunction.SetFrameFonts(this.jPanel1);
		
		this.lblTitle.setText(this.environment.getResouceString("FContributionEnquiry_lblTitle"));
		this.lblCompanyCode.setText(this.environment.getResouceString("FContributionEnquiry_lblCompanyCode"));
		this.lblCoveringPeriod.setText(this.environment.getResouceString("FContributionEnquiry_lblCoveringPeriod"));
		this.lblStaffName.setText(this.environment.getResouceString("FContributionEnquiry_lblStaffName"));
		this.lblSortBy.setText(this.environment.getResouceString("FContributionEnquiry_lblSortBy"));
		this.lblStaffID.setText(this.environment.getResouceString("FContributionEnquiry_lblStaffID"));
		this.lblHKIDNo.setText(this.environment.getResouceString("FContributionEnquiry_lblHKIDNo"));
		this.lblCompanyName.setText(this.environment.getResouceString("FContributionEnquiry_lblCompanyName"));
		this.lblTo.setText(this.environment.getResouceString("FContributionEnquiry_lblTo"));
		this.chkFirst.setText(this.environment.getResouceString("FContributionEnquiry_cboFirst"));
		this.cmdSearch.setText(this.environment.getResouceString("FContributionEnquiry_cmdSearch"));
		this.cmdPrintList.setText(this.environment.getResouceString("FContributionEnquiry_cmdPrintList"));
		this.cmdExport.setText(this.environment.getResouceString("FContributionEnquiry_cmdExport"));
		this.cmdExit.setText(this.environment.getResouceString("FContributionEnquiry_cmdExit"));
		this.lblContribution.setText(this.environment.getResouceString("FContributionEnquiry_lblContribution"));
		this.lblDateTimeFormat.setText(this.environment.getResouceString("FContributionEnquiry_lblDateTimeFormat"));
		this.lblServiceProvider.setText(this.environment.getResouceString("FContributionEnquiry_lblServiceProvider"));
		this.lblTo2.setText(this.environment.getResouceString("FContributionEnquiry_lblTo2"));
		this.lblUploadDateTime.setText(this.environment.getResouceString("FContributionEnquiry_lblUploadDateTime"));		
	}

	/**
	 * Accepts equal dates; only a from date later than the to date shows the error message and
	 * returns false.
	 */
	private boolean  checkDate(java.util.Date fromDate, java.util.Date toDate)
	{
		if(fromDate.compareTo(toDate)>0)
		{
			JAslMessagePane.showMessageDialog(null,this.environment.getResouceString("FContributionEnquiry_INFO_DateError"));
			return false;
		}
		return true;
	}

	/**
	 * Validates both calendars and their order, then takes the period path or the detail path. In
	 * the period path, createReportData runs before getFromToDateCollection with the same company,
	 * dates and first-only flag.
	 */
	void cmdSearch_actionPerformed(ActionEvent e) {
		if(!calendarFrom.checkValidateion())
		{
			calendarFrom.requestFocus();
			return;
		}
		if(!calendarTo.checkValidateion())
		{
			calendarTo.requestFocus();
			return;
		}   
		if(!checkDate(calendarFrom.getDate(),calendarTo.getDate()))
		{
			return;
		}				

        String companyID = "";
        // When the selected item is not an ECompany, companyID stays an empty string and is passed
        // on as is.
        if(cboCompanyCode.getSelectedItem() instanceof ECompany)
            companyID = (new Integer(((ECompany)cboCompanyCode.getSelectedItem()).getCompanyID())).toString();
		//All staff selected and neither staff ID nor HKID given
		if((((String)cboStaffName.getSelectedItem()).equals("--ALL--")) && txtStaffID.getText().trim().equals("")&&txtHKIDNo.getText().trim().equals("") ){
			System.out.println("CASE 1");

			// tableInit runs with a null resultSet only to reset the table, lists and buttons
			// before the period data is loaded.
			setPeriodEnable(true);
			resultSet = null;
			tableInit();
			mContributionEnquiry.createReportData(companyID,calendarFrom.getSqlDate(), calendarTo.getSqlDate(),chkFirst.isSelected(),
					(String)cboStaffName.getSelectedItem(),txtHKIDNo.getText(),txtStaffID.getText(),CommonFunction.GetSelectItem(cboSortBy,strOrderBy));
			rsPeriod=mContributionEnquiry.getFromToDateCollection(companyID, calendarFrom.getSqlDate(), calendarTo.getSqlDate(), chkFirst.isSelected());
			try{
				// next() puts rsPeriod on its first period, which onlyPeriodTableInit then reads.
				if(rsPeriod !=null && rsPeriod.next()){
				//if covering period is found, set Nagative button enabled, etc.
					nagative1.setEnabled(true);
					nagative1.setResultSet(rsPeriod);
					cmdPrintList.setEnabled(true);
					cmdExport.setEnabled(true);
					onlyPeriodTableInit();
				}
				else{
					nagative1.setEnabled(false);
					txtUploadDateTime.setText("");
					txtServiceProvider.setText("");	 
					txtContributionPeriodFrom.setText("");
					txtContributionPeriodTo.setText("");
					String message = this.environment.getResouceString("FContributionEnquiry_INFO_FindNull");
					JAslMessagePane.showMessageDialog(null, message);
					cmdPrintList.setEnabled(false);
					cmdExport.setEnabled(false);
					// With no period found, the table reference is dropped and the scroll pane is
					// given no new table.
					tblSearchResult = null;
					jScrollPane1.getViewport().add(tblSearchResult, null);
				}
			}
			catch(Exception ex)	{ 
				ex.printStackTrace();
				String message = this.environment.getResouceString("FContributionEnquiry_INFO_DatabaseError") + " "+ ex.toString();
				JAslMessagePane.showMessageDialog(null, message );
				
			}	
	
		}

		//A single staff is selected, or staff ID or HKID is given
		else
		{
			System.out.println("CASE 2");
			// A named staff, staff ID or HKID switches to the detail list; the period label and
			// fields are hidden and navigation is disabled, since this mode uses no covering
			// periods.
			resultSet = mContributionEnquiry.findRecord(companyID ,calendarFrom.getSqlDate(), calendarTo.getSqlDate(),chkFirst.isSelected(),
					(String)cboStaffName.getSelectedItem(),txtHKIDNo.getText(),txtStaffID.getText(),CommonFunction.GetSelectItem(cboSortBy,strOrderBy));
			nagative1.setEnabled(false);

			tableInit();
			setPeriodEnable(false);
			// Reports the row count only in this path; the period path shows a message only when
			// no period is found.
			if(tblSearchResult.getRowCount()<1){
				String message = this.environment.getResouceString("FContributionEnquiry_INFO_FindNull");
				JAslMessagePane.showMessageDialog(null, message);
			}
			else
			{
				String message = this.environment.getResouceString("FContributionEnquiry_INFO_Find1") + " " 
				+ tblSearchResult.getRowCount() + " " + this.environment.getResouceString("FContributionEnquiry_INFO_Find2") ;
				JAslMessagePane.showMessageDialog(null,message );
			}
		}			
	}
	/**
	 * Shows or hides the contribution period label and its two read-only date fields together.
	 */
	private void setPeriodEnable(boolean enable)
	{
		lblContribution.setVisible(enable);
		lblTo2.setVisible(enable);
		txtContributionPeriodFrom.setVisible(enable);
		txtContributionPeriodTo.setVisible(enable);
	}
	/**
	 * Writes vecHead and vecBody to an Excel sheet named sheet1 at a chosen path, forcing an .xls
	 * extension.
	 */
	void cmdExport_actionPerformed(ActionEvent e) {
		JAslFileChooser fileChooser = new JAslFileChooser(System.getProperty("user.dir"));
		fileChooser.addChoosableFileFilter(new xlsFileFilter("xls"));
		
		int result = fileChooser.showSaveDialog(null);
		File dest=null;
		String fileName=null;
		// An existing file is overwritten only after the user confirms; cancelling the chooser
		// ends the export.
		if (result == JFileChooser.APPROVE_OPTION) {
			
	 		dest = fileChooser.getSelectedFile();
			if(dest.exists()){	
				if(JAslOptionPane.showConfirmDialog(environment.getResouceString("FContributionEnquiry_INFO_Overwrite"))!= JOptionPane.OK_OPTION)
				return;
			}
		} 
		else if (result == JFileChooser.CANCEL_OPTION) return;

		fileName = dest.getName();
		// Extension rules, case-sensitive: "report" becomes "report.xls", "report.txt" becomes
		// "report.txt.xls", "report." and ".xls" have no usable extension and gain ".xls", and
		// "a.XLS" becomes "a.XLS.xls".
		int index = fileName.lastIndexOf(".");
		if(index > 0 && index < fileName.length() - 1){      
			if(!fileName.substring(index + 1).equals("xls"))
			{
				String dir=dest.getParent()+"/";
				dest = new File( dir+ fileName + ".xls");
			}
		}else{
			String dir=dest.getParent()+"/";
			dest = new File( dir+ fileName + ".xls");
		}
		String sheetName = "sheet1";
		
		int i=0;
		
		//To clear tagging in Column Header
		Vector vecHeadExport = new Vector();
		// Headers may hold HTML line breaks for the multi-line renderer; the tags are removed so
		// the sheet gets plain text.
		int size=vecHead.size();
		for(i=0; i<= size -1; i++){
			String temp =((String)vecHead.elementAt(i)).replaceAll("<html>","");
			temp=temp.replaceAll("</html>","");		
			temp=temp.replaceAll("<body>","");	
			temp=temp.replaceAll("</body>","");	
			temp=temp.replaceAll("<br>","");	
			vecHeadExport.add(temp);
		}

		//Header vector should be added as 1st row of vecBody
		vecBody.add(0, vecHeadExport);
		
		// The header row is removed again in both the success and the failure branch, so vecBody
		// row i keeps matching table row i and the parallel upload lists.
		ExportToExcel ete = new ExportToExcel(dest);
		System.out.print("sheetName="+sheetName+"\n");
		System.out.print("vecBody="+vecBody+"\n");
			
		try {
			ete.export(sheetName, vecBody);	
			vecBody.remove(0);
			JAslMessagePane.showMessageDialog(null,this.environment.getResouceString("FContributionEnquiry_INFO_ExportSuccess"));   
		}catch (Exception ex) { 
			ex.printStackTrace();
			vecBody.remove(0);
			
			String message = this.environment.getResouceString("FContributionEnquiry_INFO_ExportFail") + " "+ ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			
		}	
	}
	
	/**
	 * Builds the period table for rsPeriod's current row: the two cover dates go into the period
	 * fields, and rows come from getTableVectorByDates. It is called after the first next() in the
	 * search and on each nagative1 change, so rsPeriod must already be on a row.
	 */
	private void onlyPeriodTableInit()
    {
			jScrollPane1.getViewport().removeAll();
			vecBody = new Vector();
            // Seven visible headers, skipping the cover-date headers 4 and 5; the model header
            // vecHead pads them with two blank names to nine, and vecHead2 gets the real names of
            // headers 10 and 11.
            Vector vecColumnNames = new Vector();
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader1"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader2"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader3"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader6"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader7"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader8"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader9"));
            vecHead=(Vector)vecColumnNames.clone();
			vecHead.add("");
			vecHead.add("");
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader10"));
            vecColumnNames.add(environment.getResouceString("FContributionEnquiry_TableHeader11"));
            
            vecHead2=vecColumnNames;
			
			try
			{				
				java.sql.Date fromDate = rsPeriod.getDate("COVER_FROM_DATE");
				java.sql.Date toDate = rsPeriod.getDate("COVER_TO_DATE");	
				// Period dates use numeric months, e.g. 05-03-2010, unlike the month names in
				// tableInit.
				SimpleDateFormat sdf =new SimpleDateFormat("dd-MM-yyyy",
		                Locale.ENGLISH);
				txtContributionPeriodFrom.setText(sdf.format(fromDate));
				txtContributionPeriodTo.setText(sdf.format(toDate));
				String companyID = "";
				if(cboCompanyCode.getSelectedItem() instanceof ECompany)
					companyID = (new Integer(((ECompany)cboCompanyCode.getSelectedItem()).getCompanyID())).toString();
				// The same rows are fetched twice into separate vectors because DefaultTableModel
				// resizes each row to its nine headers, so a row's tenth cell survives only in
				// vecBody2. If this throws, vecBody keeps the empty vector made above.
				vecBody = mContributionEnquiry.getTableVectorByDates(companyID, fromDate, toDate, chkFirst.isSelected());
				vecBody2 = mContributionEnquiry.getTableVectorByDates(companyID, fromDate, toDate, chkFirst.isSelected());
			}
			catch(Exception ex)	{ 
				JAslMessagePane.showMessageDialog(this, ex.toString(), "database error", JOptionPane.ERROR_MESSAGE);
			}
            defaultTableModel = new TransactionTable(vecBody,vecHead);
            tblSearchResult = new JTable(defaultTableModel);
            
			tblSearchResult.setRowHeight(20);
			tblSearchResult.getTableHeader().setReorderingAllowed(false);			
			// In this layout the first-contribution flag sits in column 6, not column 8 as in
			// tableInit.
			tblSearchResult.getColumnModel().getColumn(6).setCellRenderer(new ColoredTableCellRenderer());
            
			selectionModel = tblSearchResult.getSelectionModel();
			selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);			
			// The upload date comes from cell 9 of the matching vecBody2 row; the service provider
			// box is not updated in this mode.
			selectionModel.addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e){
					System.out.println("-------------------");
					System.out.println(tblSearchResult.getValueAt(tblSearchResult.getSelectedRow(), 7).toString());
					System.out.println(tblSearchResult.getValueAt(tblSearchResult.getSelectedRow(),8).toString());
					System.out.println("-------------------");
					txtUploadDateTime.setText((String)((Vector)vecBody2.get(tblSearchResult.getSelectedRow())).get(9));
					
				}
			});	
			
			if(tblSearchResult.getRowCount()>0)
				selectionModel.setLeadSelectionIndex(0);				
			
			jScrollPane1.getViewport().add(tblSearchResult, null);
//			set Hidden columns					
			tblSearchResult.getColumnModel().getColumn(7).setMinWidth(0);
			// Zero minimum and maximum widths hide columns 7 and 8 while leaving them in the
			// model.
			tblSearchResult.getColumnModel().getColumn(7).setMaxWidth(0);
			tblSearchResult.getColumnModel().getColumn(8).setMinWidth(0);
			tblSearchResult.getColumnModel().getColumn(8).setMaxWidth(0);
			// Points the export fields at the untrimmed rows and fully named headers, so Export
			// writes the extra cells that the table trimmed.
			vecBody=vecBody2;
			vecHead=vecHead2;
	}

	/**
	 * The period navigator is the only source of this event; each change rebuilds the table and
	 * period fields from rsPeriod.
	 */
	void nagative1_ResultSetChanged(ResultSetChangeEvent e) {
		onlyPeriodTableInit();
	}

	void cmdExit_actionPerformed(ActionEvent e) {
		this.dispose();
	}


	/**
	 * Read-only table model over the given row and header vectors.
	 */
	private class TransactionTable extends DefaultTableModel
	{
		public void updateData()
		{
			fireTableDataChanged();
		}

		public TransactionTable(Vector data, Vector headers)
		{
			super(data, headers);
		}

		/**
		 * The column class is taken from the value in row 0, so it follows the first row's data
		 * type; a null first cell yields null.
		 */
		public Class getColumnClass(int col)
		{
			Object ob=getValueAt(0, col);
			if(ob==null)
			{
				return null;
			}
			return ob.getClass();
		}
		public boolean isCellEditable(int row, int col)
		{
			return false;
		}
	}

	/**
	 * Opens the contribution report for the selected company, in mode "1Company" when "--ALL--" is
	 * chosen and "1Staff" otherwise. Without an ECompany selected it shows a message instead.
	 */
	void cmdPrintList_actionPerformed(ActionEvent e) {
		String companyID = "";
		String strCompanyName = "";
		String strTemp = "";		
          if(cboCompanyCode.getSelectedItem() instanceof ECompany)
			{
				companyID = (new Integer(((ECompany)cboCompanyCode.getSelectedItem()).getCompanyID())).toString();
				strCompanyName = ((ECompany)cboCompanyCode.getSelectedItem()).getCompanyString();
				String strStaffName = (String)cboStaffName.getSelectedItem();

					if(strStaffName.trim().equals("--ALL--"))
							strStaffName = "1Company";
					else
							strStaffName = "1Staff";								
					
					FRptContQuery rpt = FRptContQuery.getInstance(strCompanyName, strStaffName);
											
							rpt.setLocation(0,0);//location of window
							rpt.setSize(390,280); //dimension 
							rpt.setVisible(true);					
							try
							{             
									rpt.setSelected(true);
							}
							catch (java.beans.PropertyVetoException ex)
							{ 
								System.out.println("Exception while selecting");
							} 
								
				}
				else
					JAslMessagePane.showMessageDialog(this, "Can't select all company." );				
	    
	}

	/**
	 * Stores the same "1Company" or "1Staff" mode in para1 of the report row 'mpf_cont'. Returns 1
	 * after a commit, or -1 after a rollback or an outer error; each failure also shows a message.
	 */
	public int UpdateReportPara( String strStaffName) 
	{
		int rtn = -1;  	
		String[] date = new String[2];
		Connection myConn1 = DBAccess.connect("");
		PreparedStatement prestmt = null;
		try{
					String strTemp;
					  
					if(strStaffName.trim().equals("--ALL--"))
						strTemp = "1Company";
					else
						strTemp = "1Staff";					
					
					String strSql = "Update report set para1 = ? where   Report_Id = 'mpf_cont'";								
					
				try
				{
					prestmt = myConn1.prepareStatement(strSql);
					prestmt.setString(1, strTemp) ;	
					prestmt.executeUpdate();	
					myConn1.commit();
					prestmt.close();
				} 
				catch (Exception err) 
				{
				   // If rollback itself throws, control passes to the outer catch, which shows the
				   // generic report message and returns -1.
				   myConn1.rollback();
				
					JAslMessagePane.showMessageDialog(null,"Error in database!");
				   return (-1);
				} 

					}catch(Exception e) {
				WorkingEnvironment env = this.env;
		        String message = env.getResouceString("FRpt_Info_CannotGenErrStr");
		        int messageType = JOptionPane.INFORMATION_MESSAGE;
		        
				JAslMessagePane.showMessageDialog(this,message);
				return -1;
			}	
			finally 
			{
				// Closes the connection and statement on every path, including the early returns
				// inside the try.
				CommonFunction.CloseConnection(myConn1, prestmt, null);
				prestmt = null; 
				myConn1 = null;
			}	
		return 1;
	}

	/**
	 * Print History needs a company, so it is disabled whenever the company combo has no
	 * selection.
	 */
	void cboCompanyCode_actionPerformed(ActionEvent e) {
		if(cboCompanyCode.getSelectedIndex()==-1)
			cmdPrintHistory.setEnabled(false);
		else
			cmdPrintHistory.setEnabled(true);
	}


	/**
	 * Writes str into para1 of the report row 'cth' using the same commit, rollback and close
	 * pattern as UpdateReportPara, but it returns nothing, so callers cannot see a failure.
	 */
	void updateCTHreport(String str) 
	{
		int rtn = -1;  	
		String[] date = new String[2];
		Connection myConn1 = DBAccess.connect("");
		PreparedStatement prestmt = null;
		try{
					String strSql = "Update report set para1 = ? where   Report_Id = 'cth'";								
					
				try
				{
					prestmt = myConn1.prepareStatement(strSql);
					prestmt.setString(1, str) ;	
					prestmt.executeUpdate();	
					myConn1.commit();
					prestmt.close();
				} 
				catch (Exception err) 
				{
				   myConn1.rollback();
				
					JAslMessagePane.showMessageDialog(null,"Error in database!");
				   return ;
				} 

					}catch(Exception e) {
				WorkingEnvironment env = this.env;
		        String message = env.getResouceString("FRpt_Info_CannotGenErrStr");
		        int messageType = JOptionPane.INFORMATION_MESSAGE;
		        
				JAslMessagePane.showMessageDialog(this,message);				
			}	
			finally 
			{
				CommonFunction.CloseConnection(myConn1, prestmt, null);
				prestmt = null; 
				myConn1 = null;
			}	
		return ;
	}

	/**
	 * Opens the history report for the selected company's ID and name, sized 450 by 300 at the
	 * top-left corner, and tries to give it focus.
	 */
	void cmdPrintHistory_actionPerformed(ActionEvent e) {
		String companyID = "";
		String strCompanyName = "";		
		if(cboCompanyCode.getSelectedItem() instanceof ECompany)
		{
			companyID = (new Integer(((ECompany)cboCompanyCode.getSelectedItem()).getCompanyID())).toString();
			strCompanyName = ((ECompany)cboCompanyCode.getSelectedItem()).getCompanyString();
			FRptCTH rpt = FRptCTH.getInstance(companyID, strCompanyName);
			rpt.setLocation(0,0);
			rpt.setSize(450,300);
			rpt.setVisible(true);
			try
			{             
				rpt.setSelected(true);
			}
			catch (java.beans.PropertyVetoException ex)
			{ 
				System.out.println("Exception while selecting");
			}               
		}
		else
			JAslMessagePane.showMessageDialog(this, "Can't select all company." );    
	}

}
