package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox2;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.MModifySalaryUpToDate;
import hk.com.calmelia.veltelix.payroll.MSalaryUpToDateEntry;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Modal dialog for editing the salary up to date of each staff row. ret_val stays 0 until closed,
 * becomes 1 on cancel or window close, and 2 after a save attempt.
 */
public class DModifySalaryUpToDate extends JDialog{

	/** The dialog for maintaining the salary up to date
	 * 	a JDialog 	   
	 */
	/**Attributes:
	 * 
	 *  panel1:panel for the dialog
	 *  xYLayout1: customized layout
	 *  jScrollPane1:-
	 *  tblUserInfo:table object
	 *  cmdSave:boutton to save the data
	 *  cmdCancel: button to cancel the operation
	 *  defaultTableModel:the tableModel ofthe table
	 *  xYLayout2:-
	 *  evironment:data of the runtime(mainly deal with languaglag)
	 *  rs:the result set storing the data
	 *  PreparedStatement:-
	 *  ret_val:the return value 
	 *  sql: the sql element
	 *  jRemark:-remark of the dialog
	 *  
	 */
	JPanel panel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTable tblUserInfo = null;
	JButton cmdSave = new JButton();
	JButton cmdCancel = new JButton();
	DefaultTableModel defaultTableModel=null;
	XYLayout xYLayout2 = new XYLayout();
	WorkingEnvironment environment=new WorkingEnvironment();
	ResultSet rs=null,rsSUTD=null;
	PreparedStatement ps=null;
	int ret_val;
	String sql;
	JLabel jRemark = new JLabel();
	/**
	 * constructor with all parameters
	 * @param frame
	 * @param title
	 * @param modal
	 * @param rsSUTD
	 * @param myConn - the connection used to run the query
	 * @param SQL - the query whose result is shown in the table
	 * Initialize the JDialog with the 
	 * the rs retrieved from the db
	 */
	public DModifySalaryUpToDate(Frame frame, String title, boolean modal, ResultSet rsSUTD, Connection myConn,String SQL) {
		// The title and modal arguments are ignored: the dialog is always modal, and
		// changeLanguage later replaces this title.
		super(frame, "Modify Salary Up To Date", true);
	    try{
	    	ret_val=0;
	    	// Any failure here or during setup is only printed, and the dialog is then never
	    	// shown.
	    	ps=myConn.prepareStatement(SQL);
	    	rs=ps.executeQuery();
	    	System.out.println("REcords");
	    	System.out.println("In modify with connection 3");
	    	jbInit();
	    	System.out.println("In modify with connection 4");
	    	tableInit();
	    	changeLanguage();
	    	setSize(530,330);
 		    this.setLocation(200,200);
 		    // show() blocks until the modal dialog is disposed, so callers read get_value() after
 		    // this returns.
 		    show();
		}
	    catch(Exception ex){
	    	ex.printStackTrace();
	    }
	    finally{
	    	try{ if(rs!=null) rs.close(); }catch(Exception ex){ ex.printStackTrace(); }
	    	try{ if(ps!=null) ps.close(); }catch(Exception ex){ ex.printStackTrace(); }
	    }
	}    
	/**
	 * constructor with size and resultSet parameter
	 * @param frame
	 * @param title
	 * @param modal
	 * @param rsSUTD - resultSet containing the data to show in the table
	 */
	public DModifySalaryUpToDate(Frame frame, String title, boolean modal, ResultSet rsSUTD) {
		super(frame, "Modify Salary Up To Date", true);		
	    // The caller's result set is used as given and only read by getTableBody().
	    rs=rsSUTD;	   
	    try{
	    	jbInit();
	    	tableInit();
	    	changeLanguage();
	    	setSize(530,330);
 		    this.setLocation(200,200);
 		    show();
		}
	    catch(Exception ex){
	    	ex.printStackTrace();
	    }
	}
	
	public DModifySalaryUpToDate()
	{
		// Delegates with a null frame and a null result set.
		this(null,"",false,null);
	}
	
	/**
	 * component initialization for the dialog
	 * @throws Exception
	 */	
	private void jbInit() throws Exception {
		panel1.setLayout(xYLayout1);
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		cmdSave.setText("Save");
		cmdSave.addActionListener(new DModifySalaryUpToDate_cmdSave_actionAdapter(this));
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new DModifySalaryUpToDate_cmdCancel_actionAdapter(this));		
		getContentPane().setLayout(xYLayout2);
		xYLayout2.setWidth(533);
		xYLayout2.setHeight(335);
		addWindowListener(new DModifySalaryUpToDate_this_windowAdapter(this));
		jRemark.setText(environment.getResouceString("FModifySalaryUpToDate_lblSalaryDateRemark"));
		jRemark.setForeground(Color.red);		
		panel1.add(jScrollPane1,new XYConstraints(15, 20, 500, 170));
		panel1.add(cmdSave, new XYConstraints(40, 251, 200, 30));
		panel1.add(cmdCancel, new XYConstraints(290, 251, 200, 30));
		panel1.add(jRemark, new XYConstraints(40, 197, 451, 37));		
		getContentPane().add(panel1,	new XYConstraints(0, 0, 530, 335));
	}
	
	/**
	 * the inner class for the default table to specify the data access
	 *
	 */
	class SalaryDateTable extends DefaultTableModel
	{
		public SalaryDateTable(Vector data, Vector columnNames)
		{
			super(data,columnNames);
		}
		/**
		 * returns the class of the value in the first row of the column
		 * @param col - the index of the column
		 */
		public Class getColumnClass(int col)
		//dynamically bind the object if all similar
		{
			// The whole column takes the class of its first row, so every row in a column must
			// hold the same type.
			Object ob=getValueAt(0,col);
			if(ob==null)
			{
				return null;
			}
			return ob.getClass();
		}
		/** specify the editable region of the cell: only column 3 is editable
		 */
		public boolean isCellEditable(int row, int col)
		{
			// Only the salary date (column 3) can be edited. The company ID, HKID and name stay
			// read only.
			if(col==3)
				return true;
			else
				return false;
		}
	}
	
	/**
	 * to initialize the vector for the header of the table
	 * @return the column names
	 */
	private Vector getTableHeader()
	{	
		Vector header =new Vector();		  			
		header.add(environment.getResouceString("FModifySalaryUpToDate_lblCompanyID"));
		header.add(environment.getResouceString("FModifySalaryUpToDate_lblStaffHKID"));
		header.add(environment.getResouceString("FModifySalaryUpToDate_lblStaffName"));
		header.add(environment.getResouceString("FModifySalaryUpToDate_lblSalaryDate"));		
		return header;
	}

	/**
	 * to retrieve the staff information from the model and append it into the vector assigned
	 * @return-the vector of the staff information
	 */
	private Vector getTableBody()
	{	
		MModifySalaryUpToDate m=new MModifySalaryUpToDate();
		return m.getStaffInfo(rs);
	}
	
	/**
	 * the method to setting the default tableModel for the table 
	 * getting the content of the vector retrieved from getTableBody() and getTableHeader()
	 * the inner class-salaryDate Table is declared to forbidder the editable access of the cells 
	 */
	private void tableInit()
	{
		Vector vecheader   = getTableHeader();
		Vector vecBody     = getTableBody();
		defaultTableModel  = new SalaryDateTable(vecBody,vecheader);
		tblUserInfo  =   new JTable(defaultTableModel);
		//set cell renderer,edito
		tblUserInfo.getColumnModel().getColumn(3).setCellRenderer(new CalendarRenderer());
		tblUserInfo.getColumnModel().getColumn(3).setCellEditor(
			new CalendarEditor(new JCheckBox(),new CalendarComboBox2()));
		setTableCellFormat(); // call the  to set the cell format
		jScrollPane1.getViewport().add(tblUserInfo,null);	
	}
	
	
	/**
	 * To specify the width,height and the reordering of the table
	 */
	private void setTableCellFormat()
	{		
		//set Cell Format		
		tblUserInfo.setRowHeight(30);
		// Resizing is off so the fixed widths below hold. The minimum widths add up to
		// 90+100+130+160 = 480, which fits the 500 wide scroll pane.
		tblUserInfo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Reordering is disabled because save and check read cells by fixed index (0, 1, 3).
		tblUserInfo.getTableHeader().setReorderingAllowed(false);
		tblUserInfo.getColumnModel().getColumn(0).setMinWidth(90);
		tblUserInfo.getColumnModel().getColumn(0).setMaxWidth(100);
		tblUserInfo.getColumnModel().getColumn(0).setWidth(90);
		tblUserInfo.getColumnModel().getColumn(1).setMinWidth(100);
		tblUserInfo.getColumnModel().getColumn(1).setMaxWidth(150);
		tblUserInfo.getColumnModel().getColumn(1).setWidth(120);
		tblUserInfo.getColumnModel().getColumn(2).setMinWidth(130);
		tblUserInfo.getColumnModel().getColumn(2).setMaxWidth(300);
		tblUserInfo.getColumnModel().getColumn(2).setWidth(130);
		tblUserInfo.getColumnModel().getColumn(3).setMinWidth(160);
		tblUserInfo.getColumnModel().getColumn(3).setMaxWidth(160);
		tblUserInfo.getColumnModel().getColumn(3).setWidth(160);		
	}
	
	private void changeLanguage()
	{
		CommonFunction.SetFrameFonts(panel1);
		// This resource title replaces the title set in the constructor.
		this.setTitle(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_salaryUpToDateTitle"));
		cmdSave.setText(environment.getResouceString("FModifySalaryUpToDate_cmdSave"));
		cmdCancel.setText(environment.getResouceString("FModifySalaryUpToDate_cmdCancel"));
	}

	/**
	 * The inner class implements the rendering for the the table
	 *	
	 */
	class CalendarRenderer extends CalendarComboBox2 implements TableCellRenderer
	{
		CalendarRenderer()
		{
			super(true);        	
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// java.sql.Date is tested first because it is a subclass of java.util.Date. Any other
			// value type leaves the date from the previously rendered cell on this shared
			// component.
			if(value instanceof java.sql.Date )
			{
				setDate((java.sql.Date)value);
			}
			else if(value instanceof java.util.Date)
			{
				setDate((java.util.Date)value);
			}
			else if(value==null)
			{
				setNull();
			}
			return this;
		}
	}

	/**
	 * The inner class implements the editor for the the table
	 *	
	 */
	class CalendarEditor extends DefaultCellEditor implements ItemListener
	{
		/**
		 * One calendar component is reused for every edited cell.
		 */
		CalendarComboBox2 panel;
		
		public CalendarEditor(JCheckBox checkBox,CalendarComboBox2 panel) 
		{
			// The check box only satisfies the DefaultCellEditor constructor. The component
			// actually shown is panel.
			super(checkBox);	
			this.panel=panel;  
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
		{
			if(value instanceof java.sql.Date)
			{
				panel.setDate((java.sql.Date)value);				
			}
			else if(value instanceof java.util.Date)
			{
				panel.setDate((java.util.Date)value);
			}
			else if(value==null)
			{
				panel.setNull();
			}			
			return panel;
		}
		public Object getCellEditorValue() 
		{
			// This date is what gets written back into column 3 when editing stops.
			return panel.getDate();
		}
		/**
		 * Any item change ends editing at once, committing the chosen date.
		 */
		public void itemStateChanged(ItemEvent e) 
		{				
			super.fireEditingStopped();
		}
	}

	public static void main(String args[]) 
	{
	}
	/**
	 * to stop the editing the cell
	 */
	private void stopTableEditing()
	{
		// A cell editor exists only while a cell is being edited. Stopping it commits the pending
		// date before checkDate and save read the model.
		if(tblUserInfo.getEditingColumn()>=0 && tblUserInfo.getEditingRow()>=0 && tblUserInfo.getCellEditor(tblUserInfo.getEditingRow(),tblUserInfo.getEditingColumn())!=null)
		{
			tblUserInfo.getCellEditor(tblUserInfo.getEditingRow(),tblUserInfo.getEditingColumn()).stopCellEditing();
		}
	}
	/**
	 * get the return value to the other module
	 * @return -return val from the  dialog after terminating
	 */
	public int get_value()
	{	
		// Stays 0 if the dialog closes by close() or setup failed.
		return this.ret_val;
	}
	/** to close the dialog
	 * 
	 */
	public void close()
	{
		dispose();
	}
	/**
	 * check the data of the table, making sure that the date field is not null
	 * @return true if every row holds a date
	 */
	private boolean checkDate()
	{
		// A row fails if column 3 is null or not a Date. An empty table passes.
		int x = tblUserInfo.getRowCount();
		
		for(int i=0;i<x;i++)
		{
			Object obj = tblUserInfo.getValueAt(i, 3);
			if (obj instanceof  java.util.Date)
			{}
			else
				return false;
		}
		return true;
	}
	/**
	 * the acitve event of the save operation, 
	 * initiates the management of the business logic
	 * @param e
	 */
	void cmdSave_actionPerformed(ActionEvent e) {		
		//stop the editing of the cell
		stopTableEditing();
		//to check the data not nulll in the date item
		if(!checkDate())
		{
			JAslMessagePane.showMessageDialog(null,environment.getResouceString("DModifySalaryUpToDate_info_DateNull"));
			return;
		}
		//data for the table
		int row =	tblUserInfo.getRowCount();
		MSalaryUpToDateEntry eSTD;
		
		ArrayList list = new ArrayList();
		for(int i=0;i<row;i++)
		{
		  // Column 0 must be a String holding an integer, or parseInt throws. The name column is
		  // not saved.
		  eSTD= new MSalaryUpToDateEntry(Integer.parseInt((String)tblUserInfo.getValueAt(i,0)),(String)tblUserInfo.getValueAt(i,1),(java.util.Date)tblUserInfo.getValueAt(i,3));  
		  list.add(eSTD);		
		}
		
		// A result above 0 counts as success.
		if(new MModifySalaryUpToDate().modifyLumpSum(list) >0)
			JAslMessagePane.showMessageDialog(null,environment.getResouceString("DModifySalaryUpToDate_info_SaveSuccess"));
		else
			JAslMessagePane.showMessageDialog(null,environment.getResouceString("DModifySalaryUpToDate_info_SaveFail"));				
		// Set to 2 whether or not the save succeeded.
		ret_val =2;
		dispose();
	}
	/** the operation for cancel button
	 * @param e
	 */
	void cmdCancel_actionPerformed(ActionEvent e) {
		//the return value 1 for cancel to parent 
		ret_val =1;
		// 1 tells the parent the edit was cancelled.
		dispose();
	}
	/** for the return to the parent component with return value =1
	 * @param e
	 */
	void this_windowClosing(WindowEvent e) {
		//on cancel to the super component
		ret_val =1;
	}
}
