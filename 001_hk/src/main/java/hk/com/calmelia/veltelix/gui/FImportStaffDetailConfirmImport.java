/*
 * Shows, inside the application's desktop, an HTML table of imported staff records that differ
 * from the matching records already stored, then runs the import of every record on Confirm and
 * prints a report on Print. The constructor stores the imported list and builds the comparison
 * view, which also collects the differing records into print_importStaffInfoList. Confirm walks
 * importStaffInfoList one record at a time through insertImportStaffInfo. Each record is inserted,
 * updated, left as stored, or held while the user is asked, and each record method advances
 * staffInfoListIndex and calls back until the end, where the summary frame opens. Print writes the
 * differing records into the import_staff_detail_summary table in one transaction and prints the
 * report only if that transaction commits. The yes-to-all and no-to-all flags, the index and the
 * mutable staff records are the state these steps share.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EImportStaffInfo;
import hk.com.calmelia.veltelix.entity.EImportStaffSummaryColumn;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/*
 * This class is to show the Staff Import confirmation
 */
public class FImportStaffDetailConfirmImport extends JInternalFrame
{

	/**
	 * Rows of the JTable model; initTableBody appends one Vector of 33 cells for each imported
	 * record that has a matching stored record.
	 */
	Vector vecBody = new Vector();							// list of vector obj for display on screen
	/**
	 * Reused as a working variable: initTableBody assigns a fresh Vector before filling each row,
	 * so rows already added to vecBody are never overwritten by the next one.
	 */
	Vector vecOneRow = new Vector();						// vector obj for display on screen
	/**
	 * Set from the constructor argument, then replaced by initTableHeader with a new Vector of 33
	 * names while tableInit runs.
	 */
	Vector vecColumnNames = new Vector();					// list of vector col. for the screen
	Vector vecColumnNo = new Vector();
	/**
	 * Created in tableInit from vecBody and vecColumnNames once both have been filled.
	 */
	DefaultTableModel defaultTableModel = null;
	/**
	 * Selection model of tblTransaction, set to single selection in tableInit; the listener added
	 * there reads and resets it.
	 */
	ListSelectionModel selectionModel = null;
	JTable TransactionTable = null;
	JTable tblTransaction = null;
	/**
	 * Compared with CMD_ADD and CMD_MODIFY in the selection listener; while it equals either one,
	 * the selection is held at selectedRow instead of following the user's click.
	 */
	private int cmdFlag = 0;
	private final int CMD_ADD = 1;
	private final int CMD_MODIFY = 2;
	/**
	 * Row recorded by the selection listener while cmdFlag is neither add nor modify; -1 until a
	 * row is chosen.
	 */
	int selectedRow = -1;
	/**
	 * Number of columns that get width limits in tableInit; the header has 33 names, so only the
	 * first 31 columns get these limits.
	 */
	int RowCount = 31;

	JScrollPane jScrollPane1 = new JScrollPane();

	/**
	 * Owner of the import; its logic object performs the database insert and update for each
	 * record in insertRecord and updateRecord.
	 */
	FImportStaffDetail   					parentWindow;
	JPanel  								jPanel1 = new JPanel();
	JPanel 									jPanel2 = new JPanel();
	JLabel 									lblCaption = new JLabel();
	JLabel									lblNote=new JLabel();
	JTextArea								taErrorMsg=new JTextArea();
	JAslButton 								cmdConfirm = new JAslButton();
	JAslButton 								cmdPrint = new JAslButton();
	JAslButton 								cmdCancel = new JAslButton();
	XYLayout 								xYLayout1 = new XYLayout();
	XYLayout 								xYLayout2 = new XYLayout();
	XYLayout 								xYLayout3 = new XYLayout();

	JTextPane messageTextPane = new JTextPane();

	/**
	 * Existing-record list from the caller; only its size is read, to seed recordsDBCounter, so it
	 * must not be null.
	 */
	List 									importStaffExistDBRecordInfoList = null; // List<EImportStaffInfo>
	/**
	 * Imported records in file order, shared by the comparison view, the step-by-step import, the
	 * status setters, updateNoReocrd (which overwrites entries) and the summary frame.
	 */
	List									importStaffInfoList = null;						 // List<EImportStaffInfo>
	/**
	 * Filled by getSummaryBodyString with each record whose row differs from its stored record;
	 * Print writes exactly these records to the report table. Each call of getSummaryBodyString
	 * appends again, and here it runs once, from jbInit.
	 */
	List 									print_importStaffInfoList = new ArrayList();
	JPanel jPanel3 = new JPanel();
	/**
	 * Company whose staff are written; passed to every insert and update call on the parent's
	 * logic.
	 */
	int CompanyID;
	/**
	 * Set false at the start of prepare_summary and true only after its commit, so the print
	 * handler can tell whether the report table was filled.
	 */
	private boolean summaryPrepared = false;

	/**
	 * Once true, every later record that has a stored record is updated without a prompt, unless
	 * noToAll is also true.
	 */
	private boolean yesToAll = false; // set the flag to yes all
	/**
	 * Once true, every later record that has a stored record keeps its stored values without a
	 * prompt; it also wins when yesToAll is set at the same time.
	 */
	private boolean noToAll = false; // set the flag to no all

	// declare private instance
	private static FImportStaffDetailConfirmImport instance = null;

	private boolean childResponsed = false;

	/**
	 * Position of the next record to handle in importStaffInfoList. insertRecord, updateRecord and
	 * updateNoReocrd each advance it by one, and insertImportStaffInfo resets it to 0 once it
	 * reaches the list size.
	 */
	private int staffInfoListIndex = 0;

	/**
	 * Starts as the size of the existing-record list given to the constructor; besides that, only
	 * its setter changes it.
	 */
	private int recordsDBCounter = 0;

	// get the instance of FImportStaffDetailConfirmImport
	public static synchronized FImportStaffDetailConfirmImport getInstance(FImportStaffDetail parentWindow,
										      List importStaffInfoList,
										      List imporStaffExistDBRecordInfoList,
										      Vector vecColumnNames,
											  int companyId) {

		// create the instance of FImportStaffDetailConfirmImport if the instance is not exists
		if (instance == null || !instance.isVisible()) {
			// A frame is built only when none exists or the last one is hidden or disposed. While
			// one is visible it is returned unchanged and the arguments of this call are ignored;
			// cancelling disposes the frame, so the next call builds a fresh one.
			instance = new FImportStaffDetailConfirmImport(parentWindow,
														    importStaffInfoList,
														    imporStaffExistDBRecordInfoList,
														    vecColumnNames,
															companyId	);
		}

		return instance;
	}

	//Constructor
	public FImportStaffDetailConfirmImport(	FImportStaffDetail parentWindow,
										    List importStaffInfoList,
								            List importStaffExistDBRecordInfoList,
								            Vector vecColumnNames,
											int companyId)
	{
		// Empty title, not resizable, closable.
		super("", false, true);

		// The fields must be assigned before jbInit runs, because jbInit renders
		// importStaffInfoList into the HTML view straight away.
		this.parentWindow = parentWindow;
		this.importStaffExistDBRecordInfoList = importStaffExistDBRecordInfoList;
		// Read outside the try block, so a null existing-record list makes the constructor throw
		// instead of having the error printed.
		this.recordsDBCounter = this.importStaffExistDBRecordInfoList.size();
		this.importStaffInfoList = importStaffInfoList;
		this.vecColumnNames = vecColumnNames;
		this.CompanyID = companyId;

		try {
		  // jbInitChgLang runs after jbInit and replaces the English labels set there with
		  // resource texts. tableInit then builds the column header and row data for the JTable.
		  jbInit();
		  jbInitChgLang();
		  tableInit();

		  System.getProperty("user.dir");

		  ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
		  icon.getImage();

		  setFrameIcon(WorkingEnvironment.iconInternalFrame);
		  // Adds the frame to the shared desktop pane; this constructor does not make the frame
		  // visible.
		  WorkingEnvironment.desktopPane.add(this, "South");

		}
		catch (Exception e)
		{
		  // A failure while building is only printed; the constructor still returns, possibly with
		  // a partly built frame.
		  e.printStackTrace();
		}

	}

	/**
	 * Builds the fixed layout: the HTML comparison table in a scroll pane, two labels above it and
	 * three buttons below, all placed at absolute XYLayout coordinates inside a 720 by 400 white
	 * panel.
	 */
	private void jbInit()
	{
		//lblCaption
		lblCaption.setText("Following record(s) are different from existing record(s):");
		cmdConfirm.setText("Confirm Import");
		cmdPrint.setText("Print");
		// Confirm and Cancel go through adapter classes, while Print uses an inline listener that
		// calls handle_cmdPrint_action_event on this frame.
		cmdConfirm.addActionListener(new FImportStaffDetailConfirmImport_cmdConfirm_actionAdapter(this));
		cmdPrint.addActionListener(
				new ActionListener() {
				  public void actionPerformed(ActionEvent action_event) {
				    FImportStaffDetailConfirmImport.this.handle_cmdPrint_action_event(action_event);
				  }
				});
		cmdCancel.addActionListener(new FImportStaffDetailConfirmImport_cmdCancel_actionAdapter(this));
		cmdCancel.setText("Cancel");
		cmdConfirm.setEnabled(true);
		cmdPrint.setEnabled(true);
		cmdCancel.setEnabled(true);

		//jPanel1
		jPanel1.setPreferredSize(new Dimension(720, 400));
		jPanel1.setLayout(xYLayout1);
		jPanel1.setBackground(Color.white);
		jPanel1.setOpaque(true);
		jPanel1.setPreferredSize(new Dimension(720, 400));
		jPanel1.setBounds(new Rectangle(8, 0, 720, 400));

		//messageTextPane
		messageTextPane.setContentType("text/html");
		messageTextPane.setBackground(Color.WHITE);
		messageTextPane.setForeground(Color.BLACK);
		messageTextPane.setEditable(false);
		messageTextPane.setAutoscrolls(false);

		// The table has a fixed width of 6144 pixels so that all 33 columns stay on one line; the
		// always-on horizontal scroll bar lets the user move across it.
		String error_message = "<html>" +
							   "<table width='6144px'>";

		// getSummaryHeaderList builds a new list on every call, and header and body use the same
		// order, so each cell lines up under its heading.
		error_message += this.getSummaryHeaderString(this.getSummaryHeaderList());
		// Besides returning the rows, this call fills print_importStaffInfoList, which the print
		// handler relies on later.
		error_message += this.getSummaryBodyString(importStaffInfoList, this.getSummaryHeaderList());

		error_message += "</table></html>";

		messageTextPane.setText(error_message);
		// Puts the caret at the start of the document.
		messageTextPane.select(0, 0);
		jScrollPane1.getViewport().add(messageTextPane, null);
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jPanel3.setLayout(xYLayout3);
		// The scroll pane fills jPanel3, which sits below the caption and note labels at y=51 and
		// is 250 pixels high.
		jPanel3.add(jScrollPane1, new XYConstraints(0, 0, 706, 250));
		jPanel1.add(jPanel3, new XYConstraints(5, 51, 709, 250));

		jPanel1.add(lblCaption, new XYConstraints(2, 3, 500, 18));
		jPanel1.add(lblNote, new XYConstraints(2, 21, 500, 18));
		jPanel2.setLayout(xYLayout2);

		// Buttons are 140 pixels wide with 30-pixel gaps, at x=0, 170 and 340 inside the button
		// bar.
		jPanel2.add(cmdConfirm, new XYConstraints(0, 2, 140, 25));
		jPanel2.add(cmdPrint, new XYConstraints(170, 2, 140, 25));
		jPanel2.add(cmdCancel, new XYConstraints(340, 2, 140, 25));
		jPanel2.setBackground(Color.WHITE);
		// The button bar sits at y=350 near the bottom of the 400-pixel panel, below the scroll
		// area that ends at y=301.
		jPanel1.add(jPanel2, new XYConstraints(100, 350, 500, 30));
		// With no layout manager, the content pane places jPanel1 by the bounds set on it above.
		getContentPane().setLayout(null);
		getContentPane().setBackground(Color.white);
		getContentPane().add(jPanel1, null);
	}

	/**
	 * Applies the frame fonts to jPanel1, then replaces the button and label texts with resource
	 * strings looked up by key. It must run after jbInit, which creates these components and gives
	 * them their first labels.
	 */
	private void jbInitChgLang()
	{
		CommonFunction.SetFrameFonts(jPanel1);
		cmdConfirm.setText(WorkingEnvironment.getResouceString(
				"FImportStaffDetailConfirmImport_Info_cmdComfirmImport"));
		cmdPrint.setText(WorkingEnvironment.getResouceString(
				"FImportStaffDetailConfirmImport_Info_cmdPrint"));
		cmdCancel.setText(WorkingEnvironment.getResouceString(
				"FImportStaffDetailConfirmImport_Info_cmdCancel"));
		lblCaption.setText(WorkingEnvironment.getResouceString(
				"FImportStaffDetailConfirmImport_Info_Caption"));
		lblNote.setText(WorkingEnvironment.getResouceString(
				"FImportStaffDetailConfirmImport_Info_Note"));
	}

	/**
	 * Builds the 33 JTable column names in the same field order as the cells that initTableBody
	 * adds to each row; the two lists must be changed together.
	 */
	private void initTableHeader() {
		vecColumnNames = new Vector();
		vecColumnNames.add("HKid_number");
		vecColumnNames.add("Surname");
		vecColumnNames.add("Other_Name");
		vecColumnNames.add("Staff_ac_Name");
		vecColumnNames.add("Staff_ac_number");
		vecColumnNames.add("C_name");
		vecColumnNames.add("id_type");
		vecColumnNames.add("Issue_Country");
		vecColumnNames.add("Sex");
		vecColumnNames.add("Title");
		vecColumnNames.add("DOB");
		vecColumnNames.add("R_flat");
		vecColumnNames.add("R_floor");
		vecColumnNames.add("R_block");
		vecColumnNames.add("R_building");
		vecColumnNames.add("R_street");
		vecColumnNames.add("R_district");
		vecColumnNames.add("R_area_code");
		vecColumnNames.add("M_status");
		vecColumnNames.add("DOE");
		vecColumnNames.add("Staff_id");
		vecColumnNames.add("DjMP");
		vecColumnNames.add("MPF");
		vecColumnNames.add("PAYROLL");
		vecColumnNames.add("TAX");
		vecColumnNames.add("Phone_M");
		vecColumnNames.add("Phone_H");
		vecColumnNames.add("MPF_Scheme");
		vecColumnNames.add("MPlan_Number");
		vecColumnNames.add("VPlan_Number");
		vecColumnNames.add("2VPlan_Number");
		vecColumnNames.add("3VPlan_Number");
		vecColumnNames.add("4VPlan_Number");
	}

	/**
	 * Adds one row per imported record that has a stored record; null entries and records without
	 * a stored record get no row.
	 */
	private void initTableBody() {

		for (int i = 0; i < this.importStaffInfoList.size(); i++)
		{
			EImportStaffInfo importStaffInfo = (EImportStaffInfo) this.importStaffInfoList.get(i);
			if (importStaffInfo != null)
			{
				EImportStaffInfo importStaffInfoExistDBRecord = importStaffInfo.getImportStaffExistDBRecord();
				if (importStaffInfoExistDBRecord != null)
				{
		            vecOneRow = new Vector();
					// Each cell reads "imported (stored)", with "--" when the stored value is
					// empty; an imported ID of A1 against an empty stored one gives "A1 (--)".
					// Every stored getter must return a non-null string, since equals is called on
					// it.
					vecOneRow.add(importStaffInfo.getStaff_HKID() + " (" +  (importStaffInfoExistDBRecord.getStaff_HKID().equals("") ? "--" : importStaffInfoExistDBRecord.getStaff_HKID())  + ")");
					vecOneRow.add(importStaffInfo.getSurname() + " (" +  (importStaffInfoExistDBRecord.getSurname().equals("") ? "--" : importStaffInfoExistDBRecord.getSurname())  + ")");
					vecOneRow.add(importStaffInfo.getOthername() + " (" +  (importStaffInfoExistDBRecord.getOthername().equals("") ? "--" : importStaffInfoExistDBRecord.getOthername())  + ")");
					vecOneRow.add(importStaffInfo.getPayroll_ac_name() + " (" +  (importStaffInfoExistDBRecord.getPayroll_ac_name().equals("") ? "--" : importStaffInfoExistDBRecord.getPayroll_ac_name())  + ")");
					vecOneRow.add(importStaffInfo.getPayroll_ac_no() + " (" +  (importStaffInfoExistDBRecord.getPayroll_ac_no().equals("") ? "--" : importStaffInfoExistDBRecord.getPayroll_ac_no())  + ")");
					vecOneRow.add(importStaffInfo.getChinese_name() + " (" +  (importStaffInfoExistDBRecord.getChinese_name().equals("") ? "--" : importStaffInfoExistDBRecord.getChinese_name())  + ")");
					vecOneRow.add(importStaffInfo.getStaff_HKID_type() + " (" +  (importStaffInfoExistDBRecord.getStaff_HKID_type().equals("") ? "--" : importStaffInfoExistDBRecord.getStaff_HKID_type())  + ")");
					vecOneRow.add(importStaffInfo.getIssue_country() + " (" +  (importStaffInfoExistDBRecord.getIssue_country().equals("") ? "--" : importStaffInfoExistDBRecord.getIssue_country())  + ")");
					vecOneRow.add(importStaffInfo.getSex() + " (" +  (importStaffInfoExistDBRecord.getSex().equals("") ? "--" : importStaffInfoExistDBRecord.getSex())  + ")");
					vecOneRow.add(importStaffInfo.getTitle() + " (" +  (importStaffInfoExistDBRecord.getTitle().equals("") ? "--" : importStaffInfoExistDBRecord.getTitle())  + ")");
					vecOneRow.add(importStaffInfo.getDob() + " (" +  (importStaffInfoExistDBRecord.getDob().equals("") ? "--" : importStaffInfoExistDBRecord.getDob())  + ")");
					vecOneRow.add(importStaffInfo.getAddr_flat() + " (" +  (importStaffInfoExistDBRecord.getAddr_flat().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_flat())  + ")");
					vecOneRow.add(importStaffInfo.getAddr_floor() + " (" +  (importStaffInfoExistDBRecord.getAddr_floor().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_floor())  + ")");
					vecOneRow.add(importStaffInfo.getAddr_block() + " (" +  (importStaffInfoExistDBRecord.getAddr_block().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_block())  + ")");
					vecOneRow.add(importStaffInfo.getAddr_building() + " (" +  (importStaffInfoExistDBRecord.getAddr_building().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_building())  + ")");
					vecOneRow.add(importStaffInfo.getAddr_street() + " (" +  (importStaffInfoExistDBRecord.getAddr_street().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_street())  + ")");
					vecOneRow.add(importStaffInfo.getAddr_district() + " (" +  (importStaffInfoExistDBRecord.getAddr_district().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_district())  + ")");
					vecOneRow.add(importStaffInfo.getAddr_area_code() + " (" +  (importStaffInfoExistDBRecord.getAddr_area_code().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_area_code())  + ")");
					vecOneRow.add(importStaffInfo.getMarital() + " (" +  (importStaffInfoExistDBRecord.getMarital().equals("") ? "--" : importStaffInfoExistDBRecord.getMarital())  + ")");
					vecOneRow.add(importStaffInfo.getDoe() + " (" +  (importStaffInfoExistDBRecord.getDoe().equals("") ? "--" : importStaffInfoExistDBRecord.getDoe())  + ")");
					vecOneRow.add(importStaffInfo.getStaff_id() + " (" +  (importStaffInfoExistDBRecord.getStaff_id().equals("") ? "--" : importStaffInfoExistDBRecord.getStaff_id())  + ")");
					vecOneRow.add(importStaffInfo.getDjs_m_plan() + " (" +  (importStaffInfoExistDBRecord.getDjs_m_plan().equals("") ? "--" : importStaffInfoExistDBRecord.getDjs_m_plan())  + ")");
					vecOneRow.add(importStaffInfo.getMpf() + " (" +  (importStaffInfoExistDBRecord.getMpf().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf())  + ")");
					vecOneRow.add(importStaffInfo.getPayroll() + " (" +  (importStaffInfoExistDBRecord.getPayroll().equals("") ? "--" : importStaffInfoExistDBRecord.getPayroll())  + ")");
					vecOneRow.add(importStaffInfo.getTax() + " (" +  (importStaffInfoExistDBRecord.getTax().equals("") ? "--" : importStaffInfoExistDBRecord.getTax())  + ")");
					vecOneRow.add(importStaffInfo.getPhone_m() + " (" +  (importStaffInfoExistDBRecord.getPhone_m().equals("") ? "--" : importStaffInfoExistDBRecord.getPhone_m())  + ")");
					vecOneRow.add(importStaffInfo.getPhone_h() + " (" +  (importStaffInfoExistDBRecord.getPhone_h().equals("") ? "--" : importStaffInfoExistDBRecord.getPhone_h())  + ")");
					vecOneRow.add(importStaffInfo.getMpf_scheme_no() + " (" +  (importStaffInfoExistDBRecord.getMpf_scheme_no().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_scheme_no())  + ")");
					vecOneRow.add(importStaffInfo.getMpf_mplan() + " (" +  (importStaffInfoExistDBRecord.getMpf_mplan().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_mplan())  + ")");
					vecOneRow.add(importStaffInfo.getMpf_vplan() + " (" +  (importStaffInfoExistDBRecord.getMpf_vplan().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_vplan())  + ")");
					vecOneRow.add(importStaffInfo.getMpf_vplan2() + " (" +  (importStaffInfoExistDBRecord.getMpf_vplan2().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_vplan2())  + ")");
					vecOneRow.add(importStaffInfo.getMpf_vplan3() + " (" +  (importStaffInfoExistDBRecord.getMpf_vplan3().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_vplan3())  + ")");
					vecOneRow.add(importStaffInfo.getMpf_vplan4() + " (" +  (importStaffInfoExistDBRecord.getMpf_vplan4().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_vplan4())  + ")");
		            // Added only after all 33 cells, so every row has as many cells as there are
		            // header names.
		            vecBody.add(vecOneRow);

				}
			}

		}

	}


	/**
	 * Builds a JTable from the header and rows prepared here, limits selection to one row and
	 * fixes the column widths. The two init calls must come first because the model is created
	 * from their vectors.
	 */
	private void tableInit()
	{

		this.initTableHeader();
		this.initTableBody();

		// Initially the table is populated with the intial data contained in the vecBody,vecColumnNames which are passed as parameters
		defaultTableModel = new TransactionTable(vecBody,vecColumnNames);

		tblTransaction = new JTable(defaultTableModel);

		// Allows only a row selection at one time
		selectionModel = tblTransaction.getSelectionModel();
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Add a selectionListener to the table to capture which row was selected by the user
		selectionModel.addListSelectionListener(new ListSelectionListener()
		{
		    // a user clicks on a row of the table. The event handler below is called
		    public void valueChanged(ListSelectionEvent e)
		    {
		        // while adding or modifying, keep the previously selected row
		        if(cmdFlag ==CMD_MODIFY || cmdFlag == CMD_ADD)
		          selectionModel.setLeadSelectionIndex( selectedRow );
		        else
		        {
		          // Otherwise the current selection is recorded, which is -1 when nothing is
		          // selected.
		          selectedRow = tblTransaction.getSelectedRow();
		       }
		    }
		});

		// create the table header
		JTableHeader header = tblTransaction.getTableHeader();
		// Columns cannot be dragged, so each stays under the header name initTableHeader put at
		// its position.
		header.setReorderingAllowed(false);

		// setup the grid columne width
		for(int i = 0; i < RowCount ; ++i)
		{
		    // Each of the first RowCount columns may be from 80 to 300 pixels wide and starts at
		    // 120.
		    tblTransaction.getColumnModel().getColumn(i).setMinWidth(80);
		    tblTransaction.getColumnModel().getColumn(i).setMaxWidth(300);
		    tblTransaction.getColumnModel().getColumn(i).setWidth(120);
		}

		tblTransaction.setRowHeight(20);
		// With auto-resize off, columns keep these widths and the table is wider than its view
		// instead of squeezing them.
		tblTransaction.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	}

	public void cmdConfirm_actionPerformed(ActionEvent e)
	{
		// Starts or resumes the import at staffInfoListIndex.
		this.insertImportStaffInfo();
	}

	/**
	 * Handles the record at staffInfoListIndex and, through the record methods that call back here
	 * after advancing the index, the records after it. A record with a stored record and neither
	 * flag set opens the prompt and stops the chain; with only yesToAll set it is updated; one
	 * without a stored record is inserted; otherwise it keeps its stored values. For three records
	 * where only the second has a stored record and no flag is set, the first is inserted, then
	 * the prompt opens for the second with the index at 1.
	 */
	public void insertImportStaffInfo()
	{
			// When the index already equals the size, no record is handled and the end check below
			// opens the summary; for an empty list this happens at once.
			if (this.staffInfoListIndex < this.importStaffInfoList.size())
			{

				EImportStaffInfo staffInfo = (EImportStaffInfo) this.importStaffInfoList.get(this.staffInfoListIndex);
				if (staffInfo != null)
				{

					EImportStaffInfo staffInfoDBRecord = staffInfo.getImportStaffExistDBRecord();

					if (staffInfoDBRecord != null && !this.yesToAll && !this.noToAll) // let user to confirm the process
					{
						// The chain stops here with the index unchanged, so the next call to this
						// method reaches the same record again.
						this.showInsertRecordMessage(staffInfo);
					} else
					{

						// The !noToAll test sends a record with both flags set to the keep-stored
						// branch below.
						if (staffInfoDBRecord != null && this.yesToAll && !this.noToAll) // set the flag as update all
						{
							this.updateRecord(staffInfo);
						} else
						{

							// A record without a stored record is inserted whatever the flags are.
							if (staffInfoDBRecord == null) // Add new record
							{
								this.insertRecord(staffInfo);
							} else // Do not update the record
							{
								this.updateNoReocrd(staffInfo);
							}
						}
					}
				}
			}

			// Checked both when the list is finished and again as each recursive call returns.
			// Only the first check that sees the end opens the summary, because it resets the
			// index to 0 and the later checks then find 0 below the size.
			if (this.staffInfoListIndex >= this.importStaffInfoList.size())
			{
				// Reset before the summary opens, so a later Confirm starts again from the first
				// record.
				this.staffInfoListIndex = 0;
				this.showImportStaffInfoSummary();
			}

	}

	/**
	 * Opens the summary frame at the desktop's top-left corner at 800 by 400 pixels and selects
	 * it, handing over the imported list with the statuses and values the import has just set.
	 */
	public void showImportStaffInfoSummary()
	{

		FImportStaffDetailConfirmImportSummary internalFrame = FImportStaffDetailConfirmImportSummary.getInstance(this,
				this.importStaffInfoList);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}

		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}

		internalFrame.setLocation(0, 0);
		internalFrame.setSize(800, 400);
		internalFrame.setVisible(true);

		try
		{
			// setSelected can be vetoed with a PropertyVetoException; that is only printed, and
			// the frame stays open but unselected.
			internalFrame.setSelected(true);

	    }
	    catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void showInsertRecordMessage(EImportStaffInfo staffInfo)
	{

		// Opens the prompt for this one record at 100,100 with a size of 580 by 200 and selects
		// it; the prompt frame is obtained through getInstance with this frame as its owner.
		FImportStaffDetailConfirmImportMsgBorad internalFrame = FImportStaffDetailConfirmImportMsgBorad
				.getInstance(this, staffInfo);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}

		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}

		internalFrame.setLocation(100, 100);
		internalFrame.setSize(580, 200);
		internalFrame.setVisible(true);

		try
		{
			internalFrame.setSelected(true);

	    }
	    catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * set the yes to all flag
	 * @param yesToAll
	 */
	public void setYesToAll(boolean yesToAll) {
		// Read by insertImportStaffInfo for every later record that has a stored record.
		this.yesToAll = yesToAll;
	}

	/**
	 * set the no to all flag
	 * @param noToAll
	 */
	public void setNoToAll(boolean noToAll) {
		// Read by insertImportStaffInfo for every later record that has a stored record; it takes
		// priority over yesToAll.
		this.noToAll = noToAll;
	}

	/**
	 * @return the yesToAll
	 */
	public boolean isYesToAll() {
		return yesToAll;
	}

	/**
	 * @return the noToAll
	 */
	public boolean isNoToAll() {
		return noToAll;
	}

	/**
	 * @return the childResponsed
	 */
	public boolean isChildResponsed() {
		return childResponsed;
	}

	/**
	 * @param childResponsed the childResponsed to set
	 */
	public void setChildResponsed(boolean childResponsed) {
		this.childResponsed = childResponsed;
	}

	/**
	 * Inserts a record that has no stored record through the parent's logic and marks it New only
	 * when that call reports success. It then advances the index and continues the chain; a failed
	 * insert leaves the status unchanged, but the import still moves on.
	 */
	public void insertRecord(EImportStaffInfo staffInfo)
	{
		if (this.parentWindow.logic.insertRecord(this.CompanyID , staffInfo))
		{
			staffInfo.setImport_status("New");
		}

		// Always true when reached from insertImportStaffInfo; it keeps the index from ever
		// passing the list size before the end check there.
		if (this.staffInfoListIndex < this.importStaffInfoList.size())
		{

			this.staffInfoListIndex++;
			this.insertImportStaffInfo();
		}
	}

	/**
	 * Works like insertRecord, but updates the stored record and marks the import Updated on
	 * success.
	 */
	public void updateRecord(EImportStaffInfo staffInfo)
	{
		if (this.parentWindow.logic.updateRecord(this.CompanyID ,staffInfo))
		{
			staffInfo.setImport_status("Updated");
		}

		if (this.staffInfoListIndex < this.importStaffInfoList.size())
		{

			this.staffInfoListIndex++;
			this.insertImportStaffInfo();
		}
	}

	/**
	 * Keeps the stored record: marks the import Not Updated and copies every stored field over the
	 * imported values, so the summary frame and any later print show what remains stored. It
	 * requires a stored record, which insertImportStaffInfo checks before choosing this path.
	 */
	public void updateNoReocrd(EImportStaffInfo staffInfo)
	{


		// Only the status is set here; the stored record's own status is not copied over it below.
		staffInfo.setImport_status("Not Updated");

		EImportStaffInfo importStaffInfoExistDBRecord = staffInfo.getImportStaffExistDBRecord();


		staffInfo.setSurname(  importStaffInfoExistDBRecord.getSurname());
		staffInfo.setOthername(  importStaffInfoExistDBRecord.getOthername());
		staffInfo.setPayroll_ac_name(  importStaffInfoExistDBRecord.getPayroll_ac_name());
		staffInfo.setPayroll_ac_no(  importStaffInfoExistDBRecord.getPayroll_ac_no());
		staffInfo.setChinese_name(  importStaffInfoExistDBRecord.getChinese_name());
		staffInfo.setStaff_HKID(  importStaffInfoExistDBRecord.getStaff_HKID());
		staffInfo.setStaff_HKID_type(  importStaffInfoExistDBRecord.getStaff_HKID_type());
		staffInfo.setIssue_country(  importStaffInfoExistDBRecord.getIssue_country());
		staffInfo.setSex(  importStaffInfoExistDBRecord.getSex());
		staffInfo.setTitle(  importStaffInfoExistDBRecord.getTitle());
		staffInfo.setDob(  importStaffInfoExistDBRecord.getDob());
		staffInfo.setAddr_flat(  importStaffInfoExistDBRecord.getAddr_flat());
		staffInfo.setAddr_floor(  importStaffInfoExistDBRecord.getAddr_floor());
		staffInfo.setAddr_block(  importStaffInfoExistDBRecord.getAddr_block());
		staffInfo.setAddr_building(  importStaffInfoExistDBRecord.getAddr_building());
		staffInfo.setAddr_street(  importStaffInfoExistDBRecord.getAddr_street());
		staffInfo.setAddr_district(  importStaffInfoExistDBRecord.getAddr_district());
		staffInfo.setAddr_area_code(  importStaffInfoExistDBRecord.getAddr_area_code());
		staffInfo.setMarital(  importStaffInfoExistDBRecord.getMarital());
		staffInfo.setDoe(  importStaffInfoExistDBRecord.getDoe());
		staffInfo.setStaff_id(  importStaffInfoExistDBRecord.getStaff_id());
		staffInfo.setDjs_m_plan(  importStaffInfoExistDBRecord.getDjs_m_plan());
		staffInfo.setMpf(  importStaffInfoExistDBRecord.getMpf());
		staffInfo.setPayroll(  importStaffInfoExistDBRecord.getPayroll());
		staffInfo.setTax(  importStaffInfoExistDBRecord.getTax());
		staffInfo.setPhone_m(  importStaffInfoExistDBRecord.getPhone_m());
		staffInfo.setPhone_h(  importStaffInfoExistDBRecord.getPhone_h());
		staffInfo.setMpf_scheme_no(  importStaffInfoExistDBRecord.getMpf_scheme_no());
		staffInfo.setMpf_mplan(  importStaffInfoExistDBRecord.getMpf_mplan());
		staffInfo.setMpf_vplan(  importStaffInfoExistDBRecord.getMpf_vplan());
		staffInfo.setMpf_vplan2(  importStaffInfoExistDBRecord.getMpf_vplan2());
		staffInfo.setMpf_vplan3(  importStaffInfoExistDBRecord.getMpf_vplan3());
		staffInfo.setMpf_vplan4(  importStaffInfoExistDBRecord.getMpf_vplan4());

		// Advances and continues the chain the same way insertRecord does.
		if (this.staffInfoListIndex < this.importStaffInfoList.size())
		{

			this.staffInfoListIndex++;
			this.insertImportStaffInfo();
		}

	}

	/**
	 * Builds the HTML rows of the comparison view. For each imported record with a stored record,
	 * it writes one cell per header column and keeps the row only if at least one compared field
	 * differs. Each kept record is also added to print_importStaffInfoList.
	 */
	public String getSummaryBodyString(List summaryBodyList, List summaryHeaderList)
	{
		StringBuffer sb = new StringBuffer();

		for (Iterator iterator = summaryBodyList.iterator(); iterator
				.hasNext();)
		{

			// Reset for each record and stays false for null entries and for records without a
			// stored record, so those rows are dropped.
			boolean different_flag = false;

			StringBuffer row_string_buffer = new StringBuffer();
			row_string_buffer.append("<tr>");
			// Every element must be an EImportStaffInfo, or this cast throws a ClassCastException.
			EImportStaffInfo staffInfo = (EImportStaffInfo) iterator.next();
			if (staffInfo != null)
			{
				EImportStaffInfo importStaffInfoExistDBRecord = staffInfo.getImportStaffExistDBRecord();
				if (importStaffInfoExistDBRecord != null)
				{
					// Cells follow the header list's order, so the body lines up with the row
					// getSummaryHeaderString builds from the same list.
					for (int j = 0 ; j < summaryHeaderList.size(); j++)
					{
						EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn)summaryHeaderList.get(j);


							// Column names are matched ignoring case. A header whose name matches
							// no branch adds no cell, and a Status cell shows the import status
							// without taking part in the comparison.
							if ("Status".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getImport_status() + "</td>" );
							}
							else if ("Surname".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getSurname() + "(" +  (importStaffInfoExistDBRecord.getSurname().equals("") ? "--" : importStaffInfoExistDBRecord.getSurname())  + ")"  + "</td>" );
								// Once true, the flag stays true; otherwise it turns true when the
								// raw values differ. The comparison uses the raw stored value, not
								// the "--" shown for an empty one: imported Chan against stored
								// Chan leaves it false, while Chan against Chen sets it.
								different_flag = different_flag ? true :!staffInfo.getSurname().equals(importStaffInfoExistDBRecord.getSurname());
							}
							else if ("Other Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getOthername() + "(" +  (importStaffInfoExistDBRecord.getOthername().equals("") ? "--" : importStaffInfoExistDBRecord.getOthername())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getOthername().equals(importStaffInfoExistDBRecord.getOthername());
							}
							else if ("Account Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getPayroll_ac_name() + "(" +  (importStaffInfoExistDBRecord.getPayroll_ac_name().equals("") ? "--" : importStaffInfoExistDBRecord.getPayroll_ac_name())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getPayroll_ac_name().equals(importStaffInfoExistDBRecord.getPayroll_ac_name());
							}
							else if ("Account Number".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getPayroll_ac_no() + "(" +  (importStaffInfoExistDBRecord.getPayroll_ac_no().equals("") ? "--" : importStaffInfoExistDBRecord.getPayroll_ac_no())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getPayroll_ac_no().equals(importStaffInfoExistDBRecord.getPayroll_ac_no());
							}
							else if ("Chinese Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getChinese_name() + "(" +  (importStaffInfoExistDBRecord.getChinese_name().equals("") ? "--" : importStaffInfoExistDBRecord.getChinese_name())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getChinese_name().equals(importStaffInfoExistDBRecord.getChinese_name());
							}
							else if ("HKID No./Passport No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getStaff_HKID() + "(" +  (importStaffInfoExistDBRecord.getStaff_HKID().equals("") ? "--" : importStaffInfoExistDBRecord.getStaff_HKID())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getStaff_HKID().equals(importStaffInfoExistDBRecord.getStaff_HKID());
							}
							else if ("ID Type".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getStaff_HKID_type() + "(" +  (importStaffInfoExistDBRecord.getStaff_HKID_type().equals("") ? "--" : importStaffInfoExistDBRecord.getStaff_HKID_type())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getStaff_HKID_type().equals(importStaffInfoExistDBRecord.getStaff_HKID_type());
							}
							else if ("Passport Issue Country".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getIssue_country() + "(" +  (importStaffInfoExistDBRecord.getIssue_country().equals("") ? "--" : importStaffInfoExistDBRecord.getIssue_country())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getIssue_country().equals(importStaffInfoExistDBRecord.getIssue_country());
							}
							else if ("Gender".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getSex() + "(" +  (importStaffInfoExistDBRecord.getSex().equals("") ? "--" : importStaffInfoExistDBRecord.getSex())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getSex().equals(importStaffInfoExistDBRecord.getSex());
							}
							else if ("Title".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getTitle() + "(" +  (importStaffInfoExistDBRecord.getTitle().equals("") ? "--" : importStaffInfoExistDBRecord.getTitle())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getTitle().equals(importStaffInfoExistDBRecord.getTitle());
							}
							else if ("Date of Birth".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getDob() + "(" +  (importStaffInfoExistDBRecord.getDob().equals("") ? "--" : importStaffInfoExistDBRecord.getDob())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getDob().equals(importStaffInfoExistDBRecord.getDob());
							}
							else if ("Flat".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getAddr_flat() + "(" +  (importStaffInfoExistDBRecord.getAddr_flat().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_flat())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getAddr_flat().equals(importStaffInfoExistDBRecord.getAddr_flat());
							}
							else if ("Floor".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getAddr_floor() + "(" +  (importStaffInfoExistDBRecord.getAddr_floor().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_floor())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getAddr_floor().equals(importStaffInfoExistDBRecord.getAddr_floor());
							}
							else if ("Block".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getAddr_block() + "(" +  (importStaffInfoExistDBRecord.getAddr_block().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_block())  + ")"  + "</td>" );
								different_flag = different_flag? true :!staffInfo.getAddr_block().equals(importStaffInfoExistDBRecord.getAddr_block());
							}
							else if ("Building/House".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getAddr_building() + "(" +  (importStaffInfoExistDBRecord.getAddr_building().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_building())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getAddr_building().equals(importStaffInfoExistDBRecord.getAddr_building());
							}
							else if ("Street".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getAddr_street() + "(" +  (importStaffInfoExistDBRecord.getAddr_street().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_street())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getAddr_street().equals(importStaffInfoExistDBRecord.getAddr_street());
							}
							else if ("District".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getAddr_district() + "(" +  (importStaffInfoExistDBRecord.getAddr_district().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_district())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getAddr_district().equals(importStaffInfoExistDBRecord.getAddr_district());
							}
							else if ("Area Code".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getAddr_area_code() + "(" +  (importStaffInfoExistDBRecord.getAddr_area_code().equals("") ? "--" : importStaffInfoExistDBRecord.getAddr_area_code())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getAddr_area_code().equals(importStaffInfoExistDBRecord.getAddr_area_code());
							}
							else if ("Marital Status".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getMarital() + "(" +  (importStaffInfoExistDBRecord.getMarital().equals("") ? "--" : importStaffInfoExistDBRecord.getMarital())  + ")"  + "</td>" );
								different_flag = different_flag? true : !staffInfo.getMarital().equals(importStaffInfoExistDBRecord.getMarital());
							}
							else if ("Date of Employment".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getDoe() + "(" +  (importStaffInfoExistDBRecord.getDoe().equals("") ? "--" : importStaffInfoExistDBRecord.getDoe())  + ")"  + "</td>" );
								different_flag = different_flag ? true :!staffInfo.getDoe().equals(importStaffInfoExistDBRecord.getDoe());
							}
							else if ("Staff No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getStaff_id() + "(" +  (importStaffInfoExistDBRecord.getStaff_id().equals("") ? "--" : importStaffInfoExistDBRecord.getStaff_id())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getStaff_id().equals(importStaffInfoExistDBRecord.getStaff_id());
							}
							else if ("Date Join M.Plan".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getDjs_m_plan() + "(" +  (importStaffInfoExistDBRecord.getDjs_m_plan().equals("") ? "--" : importStaffInfoExistDBRecord.getDjs_m_plan())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getDjs_m_plan().equals(importStaffInfoExistDBRecord.getDjs_m_plan());
							}
							else if ("Enable MPF".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getMpf() + "(" +  (importStaffInfoExistDBRecord.getMpf().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getMpf().equals(importStaffInfoExistDBRecord.getMpf());
							}
							else if ("Enable PAYROLL".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getPayroll() + "(" +  (importStaffInfoExistDBRecord.getPayroll().equals("") ? "--" : importStaffInfoExistDBRecord.getPayroll())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getPayroll().equals(importStaffInfoExistDBRecord.getPayroll());
							}
							else if ("Enable Tax".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getTax() + "(" +  (importStaffInfoExistDBRecord.getTax().equals("") ? "--" : importStaffInfoExistDBRecord.getTax())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getTax().equals(importStaffInfoExistDBRecord.getTax());
							}
							else if ("Telephone No. (Mobile)".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getPhone_m() + "(" +  (importStaffInfoExistDBRecord.getPhone_m().equals("") ? "--" : importStaffInfoExistDBRecord.getPhone_m())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getPhone_m().equals(importStaffInfoExistDBRecord.getPhone_m());
							}
							else if ("Telephone No. (Home)".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getPhone_h() + "(" +  (importStaffInfoExistDBRecord.getPhone_h().equals("") ? "--" : importStaffInfoExistDBRecord.getPhone_h())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getPhone_h().equals(importStaffInfoExistDBRecord.getPhone_h());
							}
							else if ("MPF Scheme No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getMpf_scheme_no() + "(" +  (importStaffInfoExistDBRecord.getMpf_scheme_no().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_scheme_no())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getMpf_scheme_no().equals(importStaffInfoExistDBRecord.getMpf_scheme_no());
							}
							else if ("MPF M.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getMpf_mplan() + "(" +  (importStaffInfoExistDBRecord.getMpf_mplan().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_mplan())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getMpf_mplan().equals(importStaffInfoExistDBRecord.getMpf_mplan());
							}
							else if ("1st MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getMpf_vplan() + "(" +  (importStaffInfoExistDBRecord.getMpf_vplan().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_vplan())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getMpf_vplan().equals(importStaffInfoExistDBRecord.getMpf_vplan());
							}
							else if ("2nd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getMpf_vplan2() + "(" +  (importStaffInfoExistDBRecord.getMpf_vplan2().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_vplan2())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getMpf_vplan2().equals(importStaffInfoExistDBRecord.getMpf_vplan2());
							}
							else if ("3rd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getMpf_vplan3() + "(" +  (importStaffInfoExistDBRecord.getMpf_vplan3().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_vplan3())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getMpf_vplan3().equals(importStaffInfoExistDBRecord.getMpf_vplan3());
							}
							else if ("4th MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getMpf_vplan4() + "(" +  (importStaffInfoExistDBRecord.getMpf_vplan4().equals("") ? "--" : importStaffInfoExistDBRecord.getMpf_vplan4())  + ")"  + "</td>" );
								different_flag = different_flag ? true : !staffInfo.getMpf_vplan4().equals(importStaffInfoExistDBRecord.getMpf_vplan4());
							}
							else if ("Passport Issue Country".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								row_string_buffer.append("<td>" + staffInfo.getIssue_country() + "(" +  (importStaffInfoExistDBRecord.getIssue_country().equals("") ? "--" : importStaffInfoExistDBRecord.getIssue_country())  + ")"  + "</td>" );
								different_flag = different_flag ? true :  !staffInfo.getIssue_country().equals(importStaffInfoExistDBRecord.getIssue_country());
							}

					}
				}
			}
			row_string_buffer.append("</tr>");

			// only rows that differ from the existing record are shown and printed
			if (different_flag)
			{
				// The record is kept by reference, so values the import changes later, such as
				// those copied by updateNoReocrd, are what Print writes out.
				this.print_importStaffInfoList.add(staffInfo);
				sb.append(row_string_buffer);
			}
		}

		// When no row differed, one placeholder row is returned so the table still has a body.
		if( sb.toString().equals( "") )
			return "<tr>" +
			 	   "<td>no different record</td>" +
			       "</tr>";

		return sb.toString();
	}


	/**
	 * Builds one HTML header row with one cell per column, in list order, using each column
	 * object's own header text.
	 */
	public String getSummaryHeaderString(List summaryHeaderList)
	{
		StringBuffer sb = new StringBuffer();
		sb.append( "<tr>" );

		for (int i = 0 ;i < summaryHeaderList.size(); i++)
		{
			// Every element must be an EImportStaffSummaryColumn for this cast.
			EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn)summaryHeaderList.get(i);
			sb.append( "<td>" +summaryHeader.constructColumnHeaderString() +  "</td>" );

		}

		sb.append( "</tr>" );
		return sb.toString();
	}

	/**
	 * Returns a new list of the 33 comparison columns on every call. The names must match the
	 * literals tested in getSummaryBodyString and prepare_summary, because those methods pick
	 * fields by name; the number given with each name goes to the EImportStaffSummaryColumn
	 * constructor.
	 */
	public List getSummaryHeaderList()
	{
		List headerList = new ArrayList();
		headerList.add(new EImportStaffSummaryColumn("HKID No./Passport No.", 20));
		headerList.add(new EImportStaffSummaryColumn("Surname", 20));
		headerList.add(new EImportStaffSummaryColumn("Other Name", 55));
		headerList.add(new EImportStaffSummaryColumn("Account Name", 20));
		headerList.add(new EImportStaffSummaryColumn("Account Number", 20));
		headerList.add(new EImportStaffSummaryColumn("Chinese Name", 60));
		headerList.add(new EImportStaffSummaryColumn("ID Type", 10));
		// Eighth here and on screen, while prepare_summary binds this column to the last of its 34
		// parameters.
		headerList.add(new EImportStaffSummaryColumn("Passport Issue Country", 20));

		headerList.add(new EImportStaffSummaryColumn("Gender", 10));
		headerList.add(new EImportStaffSummaryColumn("Title", 20));
		headerList.add(new EImportStaffSummaryColumn("Date of Birth", 25));
		headerList.add(new EImportStaffSummaryColumn("Flat", 10));
		headerList.add(new EImportStaffSummaryColumn("Floor", 10));
		headerList.add(new EImportStaffSummaryColumn("Block", 10));
		headerList.add(new EImportStaffSummaryColumn("Building/House", 30));
		headerList.add(new EImportStaffSummaryColumn("Street", 40));
		headerList.add(new EImportStaffSummaryColumn("District", 40));
		headerList.add(new EImportStaffSummaryColumn("Area Code", 40));
		headerList.add(new EImportStaffSummaryColumn("Marital Status", 20));
		headerList.add(new EImportStaffSummaryColumn("Date of Employment", 25));
		headerList.add(new EImportStaffSummaryColumn("Staff No.", 20));
		headerList.add(new EImportStaffSummaryColumn("Date Join M.Plan", 20));
		headerList.add(new EImportStaffSummaryColumn("Enable MPF", 20));
		headerList.add(new EImportStaffSummaryColumn("Enable PAYROLL", 20));
		headerList.add(new EImportStaffSummaryColumn("Enable Tax", 20));
		headerList.add(new EImportStaffSummaryColumn("Telephone No. (Mobile)", 20));
		headerList.add(new EImportStaffSummaryColumn("Telephone No. (Home)", 20));
		headerList.add(new EImportStaffSummaryColumn("MPF Scheme No.", 20));
		headerList.add(new EImportStaffSummaryColumn("MPF M.Plan No.", 20));
		headerList.add(new EImportStaffSummaryColumn("1st MPF V.Plan No.", 20));
		headerList.add(new EImportStaffSummaryColumn("2nd MPF V.Plan No.", 20));
		headerList.add(new EImportStaffSummaryColumn("3rd MPF V.Plan No.", 20));
		headerList.add(new EImportStaffSummaryColumn("4th MPF V.Plan No.", 20));

		return headerList;

	}

	/**
	 * Getter and setter for the counter set from the existing-record list in the constructor.
	 */
	public int getRecordsDBCounter() {
		return recordsDBCounter;
	}

	public void setRecordsDBCounter(int recordsDBCounter) {
		this.recordsDBCounter = recordsDBCounter;
	}

	public void cmdCancel_actionPerformed(ActionEvent e)
	{
		// Disposing hides the frame, so the next getInstance call builds a new one with fresh
		// data.
		this.dispose();
	}

	/**
	 * Writes the differing records to the report table and prints the report, showing a wait
	 * cursor meanwhile; every return path restores the default cursor.
	 */
	public void handle_cmdPrint_action_event( ActionEvent action_event ) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The report file is found under the working directory: for a working directory of /app
		// the path is /app/reports/jasper_report/import_staff_detail_summary.jrxml.
		String currentDir = System.getProperty("user.dir");

		try {

		    // report parameters
		    Map parameter_map = new HashMap();

		    // prepare the summary and insert data to DB
		    this.prepare_summary(this.print_importStaffInfoList, this.getSummaryHeaderList());
		    // prepare_summary has already shown its own error when it failed, so printing just
		    // stops here.
		    if (!this.summaryPrepared)
		    {
		        setCursor(Cursor.getDefaultCursor());
		        return;
		    }

		    String report_file_name = "";

		    report_file_name += "import_staff_detail_summary";

		    // No report parameters are passed; the map is empty.
		    Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml" , parameter_map);
		} catch (Exception exception) {
		    // Any failure in printing is reported with a general message from the resources and
		    // written to standard output.
		    String message = WorkingEnvironment.getResouceString( "FRptIR56B_Info_CannotGenErrStr" );
		    int message_type = javax.swing.JOptionPane.INFORMATION_MESSAGE;
		    JAslMessagePane.showMessageDialog(this, message);
		    System.out.println( exception );
		    setCursor(Cursor.getDefaultCursor());
		    return;
		}
		setCursor(Cursor.getDefaultCursor());
	}


	/**
	 * Replaces the whole content of import_staff_detail_summary with one row per listed record
	 * that has a stored record, in a single transaction: the delete and all inserts commit
	 * together or are rolled back together. Each value is "imported(stored)" formatted by its
	 * header column, for example Chan(Chen); unlike the screen, an empty stored value shows as
	 * "()" and not "--".
	 */
	public void prepare_summary(List summaryBodyList, List summaryHeaderList)
	{
		Connection connection = null;
		PreparedStatement prepared_statement = null;
		ResultSet result_set = null;
		this.summaryPrepared = false;

		try {
		    // Create a database connection
			connection = DBAccess.connect("");
			// Auto-commit is off so that the delete does not take effect by itself if an insert
			// later fails.
			connection.setAutoCommit(false);

			//delete all the records first

			String sql = "DELETE FROM import_staff_detail_summary;";
			// Every row is removed, including rows left by an earlier print.
			prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			prepared_statement.execute();

			for (int i = 0; i < summaryBodyList.size(); i++)
			{
				// Entries are the same objects as in importStaffInfoList, so statuses and copied
				// fields set by the import appear in the report.
				EImportStaffInfo staffInfo = (EImportStaffInfo) summaryBodyList.get(i);
				if (staffInfo != null)
				{

					EImportStaffInfo importStaffInfoExistDBRecord = staffInfo.getImportStaffExistDBRecord();
					if (importStaffInfoExistDBRecord != null)
					{

						// The statement is rebuilt and prepared again for each record. Its 34
						// columns and 34 placeholders follow the parameter indices used below, so
						// adding a column means changing all three together.
						sql = "INSERT INTO import_staff_detail_summary(";

						sql += "status, ";
						sql += "surname, ";
						sql += "other_name, ";
						sql += "account_name, ";
						sql += "account_number, ";
						sql += "chinese_name, ";

						sql += "hkid, ";
						sql += "id_type, ";
						sql += "gender, ";
						sql += "title, ";
						sql += "birth_date, ";
						sql += "flat, ";
						sql += "floor, ";
						sql += "block, ";
						sql += "building, ";
						sql += "street, ";
						sql += "district, ";
						sql += "area_code, ";
						sql += "marital, ";
						sql += "employment_date, ";
						sql += "staff_number, ";
						sql += "join_m_plan_date, ";
						sql += "mpf_flag, ";
						sql += "payroll_flag, ";
						sql += "tax_flag, ";
						sql += "mobile_phone_number, ";
						sql += "home_phone_number, ";
						sql += "mpf_scheme_number, ";
						sql += "mpf_m_plan_number, ";
						sql += "1st_v_plan_number, ";
						sql += "2nd_v_plan_number, ";
						sql += "3rd_v_plan_number, ";
						sql += "4th_v_plan_number, ";
						sql += "passport_issue_country";
						sql += ") VALUES(";

						sql += "?, ";//1
						sql += "?, ";//2
						sql += "?, ";//3
						sql += "?, ";//4
						sql += "?, ";//5
						sql += "?, ";//6
						sql += "?, ";//7
						sql += "?, ";//8

						sql += "?, ";//9

						sql += "?, ";//10
						sql += "?, ";//11
						sql += "?, ";//12
						sql += "?, ";//13
						sql += "?, ";//14
						sql += "?, ";//15
						sql += "?, ";//16
						sql += "?, ";//17
						sql += "?, ";//18
						sql += "?, ";//19
						sql += "?, ";//20
						sql += "?, ";//21
						sql += "?, ";//22
						sql += "?, ";//23
						sql += "?, ";//24
						sql += "?, ";//25
						sql += "?, ";//26
						sql += "?, ";//27
						sql += "?, ";//28
						sql += "?, ";//29
						sql += "?, ";//30
						sql += "?, ";//31
						sql += "?, ";//32
						sql += "?, ";//33
						sql += "?  ";//34
						sql += ");";

						// Closes the previous statement, which for the first record is the delete,
						// before preparing the insert.
						prepared_statement.close();
						prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
						// Parameter 1 is preset so that it is bound even when the header list has
						// no Status column, as is the case with getSummaryHeaderList.
						prepared_statement.setString(1, "");

						for (int j = 0; j < summaryHeaderList.size(); j++)
						{
							EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn)summaryHeaderList.get(j);

							// Each column name binds one fixed parameter index, so the header
							// list's order does not matter here, unlike in the HTML view.
							if ("Status".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(1, summaryHeader.constructColumnBodyString(staffInfo.getImport_status(), 0).toString());
							}

							if ("Surname".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(2, summaryHeader.constructColumnBodyString(staffInfo.getSurname() + "("  + importStaffInfoExistDBRecord.getSurname() + ")", 0).toString());
							}

							if ("Other Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(3, summaryHeader.constructColumnBodyString(staffInfo.getOthername() + "("  + importStaffInfoExistDBRecord.getOthername() + ")", 0).toString());
							}

							if ("Account Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(4, summaryHeader.constructColumnBodyString(staffInfo.getPayroll_ac_name() + "("  + importStaffInfoExistDBRecord.getPayroll_ac_name() + ")", 0).toString());
							}

							if ("Account Number".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(5, summaryHeader.constructColumnBodyString(staffInfo.getPayroll_ac_no() + "("  + importStaffInfoExistDBRecord.getPayroll_ac_no() + ")", 0).toString());
							}

							if ("Chinese Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(6, summaryHeader.constructColumnBodyString(staffInfo.getChinese_name() + "("  + importStaffInfoExistDBRecord.getChinese_name() + ")", 0).toString());
							}

							if ("HKID No./Passport No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(7, summaryHeader.constructColumnBodyString(staffInfo.getStaff_HKID() + "("  + importStaffInfoExistDBRecord.getStaff_HKID() + ")", 0).toString());
							}

							if ("ID Type".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(8, summaryHeader.constructColumnBodyString(staffInfo.getStaff_HKID_type() + "("  + importStaffInfoExistDBRecord.getStaff_HKID_type() + ")", 0).toString());
							}

							if ("Gender".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(9, summaryHeader.constructColumnBodyString(staffInfo.getSex() + "("  + importStaffInfoExistDBRecord.getSex() + ")", 0).toString());
							}

							if ("Title".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(10, summaryHeader.constructColumnBodyString(staffInfo.getTitle() + "("  + importStaffInfoExistDBRecord.getTitle() + ")", 0).toString());
							}

							if ("Date of Birth".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(11, summaryHeader.constructColumnBodyString(staffInfo.getDob() + "("  + importStaffInfoExistDBRecord.getDob() + ")", 0).toString());
							}

							if ("Flat".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(12, summaryHeader.constructColumnBodyString(staffInfo.getAddr_flat() + "("  + importStaffInfoExistDBRecord.getAddr_flat() + ")", 0).toString());
							}
							if ("Floor".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(13, summaryHeader.constructColumnBodyString(staffInfo.getAddr_floor() + "("  + importStaffInfoExistDBRecord.getAddr_floor() + ")", 0).toString());
							}
							if ("Block".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(14, summaryHeader.constructColumnBodyString(staffInfo.getAddr_block() + "("  + importStaffInfoExistDBRecord.getAddr_block() + ")", 0).toString());
							}
							if ("Building/House".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(15, summaryHeader.constructColumnBodyString(staffInfo.getAddr_building() + "("  + importStaffInfoExistDBRecord.getAddr_building() + ")", 0).toString());
							}
							if ("Street".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(16, summaryHeader.constructColumnBodyString(staffInfo.getAddr_street() + "("  + importStaffInfoExistDBRecord.getAddr_street() + ")", 0).toString());
							}
							if ("District".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(17, summaryHeader.constructColumnBodyString(staffInfo.getAddr_district() + "("  + importStaffInfoExistDBRecord.getAddr_district() + ")", 0).toString());
							}
							if ("Area Code".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(18, summaryHeader.constructColumnBodyString(staffInfo.getAddr_area_code() + "("  + importStaffInfoExistDBRecord.getAddr_area_code() + ")", 0).toString());
							}
							if ("Marital Status".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(19, summaryHeader.constructColumnBodyString(staffInfo.getMarital() + "("  + importStaffInfoExistDBRecord.getMarital() + ")", 0).toString());
							}
							if ("Date of Employment".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(20, summaryHeader.constructColumnBodyString(staffInfo.getDoe() + "("  + importStaffInfoExistDBRecord.getDoe() + ")", 0).toString());
							}
							if ("Staff No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(21, summaryHeader.constructColumnBodyString(staffInfo.getStaff_id() + "("  + importStaffInfoExistDBRecord.getStaff_id() + ")", 0).toString());
							}
							if ("Date Join M.Plan".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(22, summaryHeader.constructColumnBodyString(staffInfo.getDjs_m_plan() + "("  + importStaffInfoExistDBRecord.getDjs_m_plan() + ")", 0).toString());
							}
							if ("Enable MPF".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(23, summaryHeader.constructColumnBodyString(staffInfo.getMpf() + "("  + importStaffInfoExistDBRecord.getMpf() + ")", 0).toString());
							}
							if ("Enable PAYROLL".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(24, summaryHeader.constructColumnBodyString(staffInfo.getPayroll() + "("  + importStaffInfoExistDBRecord.getPayroll() + ")", 0).toString());
							}
							if ("Enable Tax".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(25, summaryHeader.constructColumnBodyString(staffInfo.getTax() + "("  + importStaffInfoExistDBRecord.getTax() + ")", 0).toString());
							}
							if ("Telephone No. (Mobile)".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(26, summaryHeader.constructColumnBodyString(staffInfo.getPhone_m() + "("  + importStaffInfoExistDBRecord.getPhone_m() + ")", 0).toString());
							}
							if ("Telephone No. (Home)".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(27, summaryHeader.constructColumnBodyString(staffInfo.getPhone_h() + "("  + importStaffInfoExistDBRecord.getPhone_h() + ")", 0).toString());
							}
							if ("MPF Scheme No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(28, summaryHeader.constructColumnBodyString(staffInfo.getMpf_scheme_no() + "("  + importStaffInfoExistDBRecord.getMpf_scheme_no() + ")", 0).toString());
							}
							if ("MPF M.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(29, summaryHeader.constructColumnBodyString(staffInfo.getMpf_mplan() + "("  + importStaffInfoExistDBRecord.getMpf_mplan() + ")", 0).toString());
							}
							if ("1st MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(30, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan() + "("  + importStaffInfoExistDBRecord.getMpf_vplan() + ")", 0).toString());
							}
							if ("2nd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(31, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan2() + "("  + importStaffInfoExistDBRecord.getMpf_vplan2() + ")", 0).toString());
							}
							if ("3rd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(32, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan3() + "("  + importStaffInfoExistDBRecord.getMpf_vplan3() + ")", 0).toString());
							}
							if ("4th MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(33, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan4() + "("  + importStaffInfoExistDBRecord.getMpf_vplan4() + ")", 0).toString());
							}
							if ("Passport Issue Country".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(34, summaryHeader.constructColumnBodyString(staffInfo.getIssue_country() + "("  + importStaffInfoExistDBRecord.getIssue_country() + ")", 0).toString());
							}
						}
						prepared_statement.execute();
					}
				}
			}
			// The commit covers the delete and every insert; only after it succeeds is the summary
			// marked ready.
			connection.commit();
			this.summaryPrepared = true;
		}
		catch (Exception exception)
		{
			try {
			    // Rolling back also undoes the delete, so the table keeps the rows it had before
			    // this print.
			    connection.rollback();
			} catch (Exception rollback_exception) {
			    rollback_exception.printStackTrace();
			}
			// The error is shown here and not rethrown. summaryPrepared stays false, so Print
			// does not go on to print the report.
			JAslMessagePane.showMessageDialog(null, exception.toString());
			// The finally block below still runs after this return and closes the connection.
			return;
		}
		finally {
			// CloseConnection skips whatever was not obtained, so the connection is closed either way.
			CommonFunction.CloseConnection(connection, prepared_statement, result_set);
			prepared_statement = null;
			connection = null;
			result_set = null;
		}
	}

	/**
	 * Returns a new list holding one record filled with fixed sample values; it does not read the
	 * imported data.
	 */
	public List getSummaryBodyList()
	{
		List bodyList = new ArrayList();
		EImportStaffInfo staffInfo = new EImportStaffInfo();
		staffInfo.setImport_status("Update  ");
		staffInfo.setSurname("000112 Chan");
		staffInfo.setOthername("Tai Ming");
		staffInfo.setPayroll_ac_name("000112 Chan Tai Ming");
		staffInfo.setPayroll_ac_no("15514110770129");
		staffInfo.setChinese_name("I000112 s");
		staffInfo.setStaff_HKID("B000112");
		staffInfo.setStaff_HKID_type("Passport");
		staffInfo.setSex("Male");
		staffInfo.setTitle("Mr.");
		staffInfo.setDob("15/08/1967");
		staffInfo.setAddr_flat("HK Street");
		staffInfo.setAddr_floor("15");
		staffInfo.setAddr_block("4");
		staffInfo.setAddr_building("ACB building");
		staffInfo.setAddr_district("Southern");
		staffInfo.setAddr_area_code("K");
		staffInfo.setMarital("Married");
		staffInfo.setDoe("01/03/2011");
		staffInfo.setStaff_id("133");
		staffInfo.setDjs_m_plan("01/03/2011");
		staffInfo.setMpf("Y");
		staffInfo.setPayroll("Y");
		staffInfo.setTax("Y");
		staffInfo.setPhone_m("12345678");
		staffInfo.setPhone_h("87654321");
		staffInfo.setMpf_scheme_no("00015209238");
		staffInfo.setMpf_mplan("123");
		staffInfo.setMpf_vplan("333");
		staffInfo.setMpf_vplan2("444");
		staffInfo.setMpf_vplan3("555");
		bodyList.add(staffInfo);
		return bodyList;
	}

}
