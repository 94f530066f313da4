/*
 * Shows stored transaction batches one at a time, with the entry rows of the current batch in an
 * editable table, and lets the user add, modify or delete entries, remove a whole batch, filter
 * the batch list, re-run output generation and open report frames. The scrollable result set
 * rsBatch holds the batch list and nagative1 moves its cursor; each move runs batchChange, which
 * fills the header fields from the current row and rebuilds the table through tableInit. The field
 * cmdFlag (CMD_DONE, CMD_ADD, CMD_MODIFY) decides which buttons are enabled, which cells can be
 * edited and how row selection behaves. Every write goes through MManualAdjustment, is bracketed
 * by a backup from Mbackup_Restore and contribution regeneration by GenContMain for the affected
 * staff, with a rollback when errors come back. After a write the batch list is reloaded and the
 * cursor is put back on the same batch.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.entity.ENonstaffInfo;
import hk.com.calmelia.veltelix.entity.EStaffInfo;
import hk.com.calmelia.veltelix.entity.EUserRef;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.entity.TTransaction;
import hk.com.calmelia.veltelix.entity.TTransactionEDD;
import hk.com.calmelia.veltelix.exception.UserDefineRefException;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslInputOptionPane;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.gui.demo.SteppedComboBox;
import hk.com.calmelia.veltelix.mas.MManualAdjustment;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_TransREFInfo;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CheckOp;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import veltelix.gencont.Batch;
import veltelix.gencont.GenContMain;

/**
 * refresh is the Refreshable hook that reloads the batch list and re-shows the current batch. The
 * frame also passes itself to the export and generation frames it opens.
 */
public class FManualAdjustment extends JInternalFrame  implements  Refreshable {
	JPanel jPanel1 = new JPanel();
    JLabel lblPayment = new JLabel();
    JTextField txtCompanyNo = new JTextField();
    JLabel lblCompany = new JLabel();
    JTextField txtRemark = new JTextField();
    JLabel lblBatch = new JLabel();
    JFormattedTextField txtPaymentDate = new JFormattedTextField();    
    JLabel lblThereIsNo = new JLabel();
    JTextField txtEntryNo = new JTextField();
    JTextField txtCompanyName = new JTextField();
    JLabel lblLastModify = new JLabel();
    JLabel lblRemark = new JLabel();
    JLabel lblManualAdjustment = new JLabel();
    JPanel jPanel2 = new JPanel();
    JTextField txtBatchNo = new JTextField();
    JLabel lblTransaction = new JLabel();
    JTextField txtTransactionCode = new JTextField();
    JTextField currency_j_text_field=new JTextField();
    JTextField txtLastModifyDate = new JTextField();
    JPanel jPanel3 = new JPanel();
    JLabel lblREF = new JLabel();
    JAslButton cmdSelectAll = new JAslButton();
    JLabel lblEntryNo = new JLabel();
    JLabel lblStaffID = new JLabel();
    JLabel lblAmount = new JLabel();
    JLabel lblStaffName = new JLabel();
    JPanel jPanel6 = new JPanel();
    JLabel lblACNo = new JLabel();
    JLabel lblACName = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JComboBox cboFilterType = new JComboBox();
    JPanel jPanel4 = new JPanel();
    JLabel lblFilter = new JLabel();
    JAslButton cmdGo = new JAslButton();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JAslButton cmdRemoveRecord = new JAslButton();
    JAslButton cmdReGenerate = new JAslButton();
    JAslButton cmdPrintAutopay = new JAslButton();
    JAslButton cmdExportTransaction = new JAslButton();
    JAslButton cmdPrintRemittance = new JAslButton();
    JPanel jPanel5 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    Nagative nagative1 = new Nagative();
    JAslButton cmdExit = new JAslButton();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdPrint = new JAslButton();
    JAslButton cmdClear = new JAslButton();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JAslButton cmdFind = new JAslButton();
    JPanel jPanel7 = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();    
	
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagLayout gridBagLayout6 = new GridBagLayout();
    GridBagLayout gridBagLayout8 = new GridBagLayout();

    javax.swing.JFrame myJFrame = null;    

    JTable tblTransaction = new JTable();
    /**
     * Model of the current table. It is replaced by each tableInit, and rows are appended to it or
     * removed from it while adding.
     */
    DefaultTableModel defaultTableModel = null;
    MManualAdjustment mManualAdjustment = null;
    MTransactionMaintenance mTransactionMaintenance = null;

    /**
     * Selection model of the current tblTransaction. It is replaced together with the table in
     * each tableInit, so the listener is added again every time.
     */
    javax.swing.ListSelectionModel selectionModel = null;
    /**
     * Both values are set in batchChange from the TRAN_REF column. blnShowLumpSum is true only
     * when TRAN_REF is neither null nor empty. cmdReGenerate passes both to the generation frame.
     */
    String strTranRef=null;
    boolean blnShowLumpSum = false;    
    
    int UICboSelected =0;    
    
    /**
     * Editing mode. It is CMD_DONE while browsing, CMD_ADD after Add and CMD_MODIFY after Modify.
     * Save, Clear, and deleting the last unsaved new row set it back to CMD_DONE. The table model,
     * the selection listener and the header listener all read it.
     */
    int cmdFlag = 0;       
    /**
     * Copy of the selected row's values, taken when Modify is pressed. modifyEntryRecord receives
     * it as the old record beside the edited one.
     */
    TTransactionEDD modifyRecord = new TTransactionEDD();
    final int CMD_ADD = 1;
    final int CMD_MODIFY = 2;
    final int CMD_DONE = 0;
    
    /**
     * Model column indices, in the same order as getTableHeader: 0 tick box, 1 entry no, 2 staff
     * no, 3 staff name, 4 staff HKID, 5 reference, 6 A/C name, 7 A/C no, 8 amount, 9 and 10 flags,
     * 11 hidden. The methods below use the literal numbers, so a change of column order has to be
     * made in both places.
     */
    final int COL_ENTRYNO = 1;
    final int COL_STAFFNAME=3;
    final int COL_STAFFID=4;
    final int COL_TRANREF=5;
    final int COL_ACNAME=6;
    final int COL_ACNO=7;
    final int COL_AMOUNT=8;
    final int COL_ISDELETE=0;
    final int COL_STAFF_NO=2;
    
    final int COL_TRAN = 9;
    final int COL_PAY = 10;
    final int COL_HKID2 = 11;    
    
    /**
     * When true, tableInit loads the rows through the filter methods, using staffNameFiltered as
     * the search text, instead of loading every entry of the batch. cmdGo sets it for the Staff
     * Name, NonStaff AC Name and Staff No filters. Save, Clear, delete and remove reset it.
     */
    boolean isFilterStaffName=false;    
    String staffNameFiltered="";   
   	
    /**
     * Fixed English keys that line up by index with the localized items of cboFilterType. All
     * filter logic compares these keys, never the displayed text, so the items can be translated
     * freely.
     */
    String strFilter[] = new String[6];    
    
    /**
     * Row being added or modified. The selection listener pulls the selection back to this row
     * while a mode is active, and TransactionTable allows edits only on it.
     */
    int selectedRow = -1;
    WorkingEnvironment environment = new WorkingEnvironment();
    
    /**
     * The combos are rebuilt in each tableInit. listREFInfo is loaded once in the constructor,
     * while listStaffInfo is reloaded for every batch in batchChange.
     */
    SteppedComboBox cboStaffName = null;
    SteppedComboBox cboTransactionReference = null;    
    JComboBox cboACName = null;
    ArrayList listREFInfo = null;
    ArrayList listStaffInfo = null;
    /**
     * Scrollable batch list shared with nagative1. Its cursor row is the batch on screen, and
     * every column that batchChange reads comes from this row.
     */
    ResultSet rsBatch = null;
    
    JTextField txtFilterText = new JTextField();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    /**
     * Count returned by getNoOfNotPTrans, kept as text. A null result is stored as "0".
     */
    String noOfTranGenable = null;    
    String currency_code = null;
    /**
     * Date strings in yyyy-MM-dd form, set in batchChange and passed to the list report by
     * cmdPrint.
     */
    String paymentDate = null;
    String modifyDate = null;
    JTextField txtExecutionDate = new JTextField();
    JLabel lblExecutionDate = new JLabel();
    GridBagLayout gridBagLayout7 = new GridBagLayout();
    JLabel lblTotalAmount = new JLabel();
    JTextField txtTotalAmount = new JTextField();
    /**
     * payrollEndDate holds the batch's EXECUTION_DATE column and payrollExecuteDate its
     * PAYROLL_EXECUTION_DATE column. Either one may be null.
     */
    Date payrollEndDate;
    Date payrollExecuteDate;  
    /**
     * Number of rows the table had when it was last built. Rows at this index or beyond are
     * unsaved rows added in CMD_ADD. For example, with 5 stored rows, new rows sit at indices 5, 6
     * and so on.
     */
    int existedRecordCount =0;    
    /**
     * Used only as the parent component of the error dialogs shown after generation.
     */
    final JButton okbutton = new JButton("OK");
    /**
     * Staff lists returned by GenContMain after a regeneration run. A non-empty string makes the
     * frame show the matching error and decides whether a rollback runs.
     */
    String strIsLumpSumErrStaffHKID = "";
    String strIsContErrStaffHKID = "";
    
    /**
     * Handed to every Batch constructor. batchChange loads them from the batch dates, and the
     * write paths load them again just before regeneration.
     */
    Calendar calendarPayrollDate=Calendar.getInstance();
    Calendar calendarExecuteDate=Calendar.getInstance();
    
    private static FManualAdjustment instance  =  null;  
    /**
     * Returns the existing frame while it is still visible. Otherwise it builds a new one, for
     * example after dispose, which hides the frame; the constructor adds the new frame to the
     * desktop.
     */
    public static synchronized FManualAdjustment getInstance(){
  	  if(instance==null||!instance.isVisible()){
  		  instance=new FManualAdjustment();  
  	  }
  	   return instance;
  }
	public FManualAdjustment() {
        // Arguments are: title, not resizable, closable, not maximizable, iconifiable.
        super("Transaction History", false, true, false, true);
        mManualAdjustment = new MManualAdjustment();
        mTransactionMaintenance = new MTransactionMaintenance();
        // Both lists must be loaded before jbInit and nagativeInit. nagativeInit runs batchChange,
        // which calls tableInit, which builds the reference combo from listREFInfo.
        this.rsBatch = mManualAdjustment.getBatchRecord();
        listREFInfo = mManualAdjustment.getREFInfo();
                    
        try {
            setFormIcon();
            // Order matters here. jbInit builds the components with default texts. nagativeInit
            // moves to the last batch and fills the form. comboFilterTypeInit selects -- ALL --,
            // and its listener disables the filter text. changeLanguage then replaces the default
            // texts with resource strings.
            jbInit();
            nagativeInit();
            comboFilterTypeInit();
            changeLanguage();            
            WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);
        } 
        catch (Exception e) {
        	// Failures during setup are only printed, so the frame can still appear partly
        	// initialized.
        	e.printStackTrace();
        }
    }

    /**
     * Reloads the batch list and keeps the view near the batch that was shown. If the shown batch
     * no longer has any TRANSACTION rows, the last batch is chosen. Otherwise the cursor goes back
     * to the old row number, or to the first row when that number is out of range. For example, a
     * batch shown at row 3 that still exists ends up at row 3 of the reloaded list, even if the
     * list order changed.
     */
    public void refresh(){
    	boolean lastrow=false;
        
        double batchNo=0;
        int companyNo=0;
        
        try
        {	
        	// An empty or non-numeric field leaves 0, which matches no batch, so lastrow becomes
        	// true.
        	batchNo=Double.parseDouble(this.txtBatchNo.getText().trim());
        }
        catch(Exception ex){	
			System.out.print("No batch in transaction history!");
		}
        
        try
        {	
        	companyNo=Integer.parseInt(this.txtCompanyNo.getText().trim());
        }
        catch(Exception ex){	
			System.out.print("No batch in transaction history!");
		}        
        
        java.sql.Connection myConn = DBAccess.connect("");
        PreparedStatement pStmt=null;
        ResultSet rs=null;        	
        String sql ="";         	
         			
		sql="select 'X' from TRANSACTION where COMPANY_ID=? and TRAN_BATCH_ID=? ";
		System.out.println(sql);
		try {
			pStmt = myConn.prepareStatement(sql);
			pStmt.setInt(1,companyNo);
			pStmt.setDouble(2,batchNo);
			rs = pStmt.executeQuery();
			// No row found means the shown batch is gone. A query error leaves lastrow false.
			if(rs==null||!rs.next()){
				lastrow=true;
			}
		}catch(Exception ex){
			 ex.printStackTrace();
	  			String message = this.environment.getResouceString("FManualAdjustment_INFO_DatabaseError") + " "
	                                + ex.toString();
	            JAslMessagePane.showMessageDialog(null, message);				 
		}
       
        
        int indexBeforeGenerating=0;
        try{
        	// The row number must be read from the old result set before it is replaced on the
        	// next line.
        	indexBeforeGenerating=this.rsBatch.getRow();        	
        	rsBatch = mManualAdjustment.getBatchRecord();
        	// nagativeInit rebinds nagative1 and leaves the cursor on the last row. That makes
        	// getRow() greater than 0 whenever the list is non-empty.
        	this.nagativeInit();
        	
        	if (rsBatch != null && rsBatch.getRow() > 0) {
        		if(lastrow){
        			rsBatch.last();
        		}
        		else if (!CommonFunction.absolute(indexBeforeGenerating, rsBatch)) {
                    rsBatch.first();                   
        		}
        	}
        	nagative1.refreshComponentUI();
        	// Runs once more to show the row that was chosen above. nagativeInit had already shown
        	// the last row.
        	this.batchChange();
        } 
        catch (Exception ex) {
        	ex.printStackTrace();
        }             
        try{
        	myConn.close();
        }catch (Exception ex){
        	System.out.print("Close conn err = "+ex+"\n");
        }         
        
  }    
    
    public void setJFrame(javax.swing.JFrame f) {
        myJFrame = f;
    }

    
    /**
     * Despite its name, this returns a count: the TRANSACTION rows of the batch's company whose
     * execution date falls within the batch's contribution period, both ends included. The dates
     * are compared as yyyy-mm-dd text, which is the first 10 characters of Timestamp.toString(). A
     * SQL error gives 0. Callers pass the count to GenContMain.setTotalBatch, and cmdRemoveRecord
     * treats 0 as a sign to clean the contribution table instead of regenerating.
     */
    private int checkisLastBatch(Batch batch){
    	int intRowCount = 0;
    	java.sql.Connection myConn = DBAccess.connect("");
    	String strSQL = "SELECT COUNT(*) AS cc FROM transaction WHERE FORMAT(execution_date , 'yyyy-mm-dd') >='" ;
    	strSQL = strSQL + new Timestamp(batch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10) + "' AND FORMAT(execution_date , 'yyyy-mm-dd') <='" ;
    	strSQL = strSQL + new Timestamp(batch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10) + "' AND company_id =";
    	strSQL = strSQL + batch.getCompanyID();
    	
 	   	System.out.print("last SQL =" + strSQL + "\n");
 	   	 
 	   	try
 	   	{
 	   		PreparedStatement ps = myConn.prepareStatement(strSQL);
 	   		ResultSet rs = ps.executeQuery();
 	   		while (rs.next()){
 	   			intRowCount = rs.getInt("cc");
 	   		}
 	   	}
 	   	catch(SQLException sqle)
			{
			System.out.println("strSQL exception......" + sqle + strSQL + "\n");
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, null, null);
		}
    	
    	return intRowCount;
    }

    
    /**
     * Builds the form layout with default texts, which changeLanguage later overwrites. Most
     * action buttons start disabled; nagativeInit, tableInit and the mode handlers enable them.
     */
    private void jbInit() throws Exception {
        this.jPanel1.setLayout(gridBagLayout8);
        this.lblPayment.setText("Payment Date/Payroll Period End ...\n");
        this.txtCompanyNo.setEnabled(false);
        this.txtCompanyNo.setText("");
        this.lblCompany.setText("Company Number/Name");
        this.txtRemark.setEnabled(false);
        this.txtRemark.setText("");
        this.txtRemark.setHorizontalAlignment(SwingConstants.LEFT);
        this.lblBatch.setText("Batch Number/Entry Num...");
        this.txtPaymentDate.setEnabled(false);
        this.txtPaymentDate.setHorizontalAlignment(SwingConstants.LEFT);
        this.txtPaymentDate.setText("");
        this.lblThereIsNo.setForeground(Color.red);
        this.lblThereIsNo.setText("There is no History Transaction");
        this.txtEntryNo.setEnabled(false);
        this.txtEntryNo.setText("");
        this.txtEntryNo.setHorizontalAlignment(SwingConstants.LEFT);
        this.txtCompanyName.setEnabled(false);
        this.txtCompanyName.setText("");
        this.txtCompanyName.setHorizontalAlignment(SwingConstants.LEFT);
        this.lblLastModify.setText("Last Modify Date");
        this.lblRemark.setText("Remark");
        this.lblManualAdjustment.setFont(new java.awt.Font("Dialog", 1, 15));
        this.lblManualAdjustment.setText("Manual Adjustment - Transaction History");
        this.jPanel2.setLayout(gridBagLayout7);
        this.txtBatchNo.setEnabled(false);
        this.txtBatchNo.setEditable(true);
        this.txtBatchNo.setText("");
        this.lblTransaction.setText("Transaction Code");
        this.txtTransactionCode.setText("");
        this.txtTransactionCode.setHorizontalAlignment(SwingConstants.LEFT);
        this.txtTransactionCode.setEnabled(false);
        this.txtLastModifyDate.setEnabled(false);
        this.txtLastModifyDate.setText("");
        this.txtLastModifyDate.setHorizontalAlignment(SwingConstants.LEFT);
        this.lblManualAdjustment.setFont(new java.awt.Font("Dialog", 1, 16));
        this.lblManualAdjustment.setText("Manual Adjustment - Transaction History");
        this.lblThereIsNo.setText("There is no History Transaction");
        this.lblBatch.setRequestFocusEnabled(true);
        this.lblBatch.setText("Batch Number/Entry No.");
        this.lblCompany.setText("Company Number/Name");
        this.lblTransaction.setText("Transaction Code");
        this.lblPayment.setText("Payment Date/Payroll Period End ...");
        this.lblRemark.setText("Remark");
        this.lblLastModify.setText("Last Modify Date");
        this.jPanel3.setLayout(gridBagLayout6);
        this.lblREF.setText("<html>Transaction<br>Reference</html>");
        this.cmdSelectAll.setText("Select\nAll");
        this.cmdSelectAll.addActionListener(new FManualAdjustment_cmdSelectAll_actionAdapter(this));
        this.cmdSelectAll.setMargin(new Insets(1, 5, 1, 5));
        this.lblEntryNo.setText("<html>Entry<br>No.</html>");
        this.lblStaffID.setText("<html>Staff<br>ID</html>");
        this.lblAmount.setText("Amount");
        this.lblStaffName.setText("<html>Staff<br>Name</html>");
        this.jPanel6.setLayout(gridBagLayout4);
        this.jPanel6.setDebugGraphicsOptions(0);
        this.jPanel6.setBorder(BorderFactory.createLineBorder(Color.black));
        this.lblACNo.setText("<html>Destination<br>A/C No.</html>");
        this.lblACName.setText("<html>Destination<br>A/C Name</html>");
        this.jPanel6.setBackground(Color.white);
        this.jPanel6.setBorder(BorderFactory.createLineBorder(Color.black));
        this.lblEntryNo.setText("<html>Entry<br>No.</html>");
        this.jPanel2.setBackground(Color.white);
        this.jPanel2.setBorder(null);
        this.jPanel4.setLayout(gridBagLayout5);
        this.lblFilter.setText("Filter the above records ...");
        this.cmdGo.setText("Go");
        this.lblFilter.setText("Filter the above records ...");
        this.cmdGo.setText("Go");
        this.cmdGo.addActionListener(new
                                       FManualAdjustment_cmdGo_actionAdapter(this));
        this.cmdRemoveRecord.setMargin(new Insets(2, 2, 2, 2));
        this.cmdRemoveRecord.setText("Remove Record");
        this.cmdRemoveRecord.addActionListener(new
                FManualAdjustment_cmdRemoveRecord_actionAdapter(this));
        this.cmdReGenerate.setMargin(new Insets(2, 2, 2, 2));
        this.cmdReGenerate.setText("Re-Generate output ...");
        this.cmdReGenerate.addActionListener(new
                FManualAdjustment_cmdReGenerate_actionAdapter(this));
        this.cmdPrintAutopay.setMargin(new Insets(2, 2, 2, 2));
        this.cmdPrintAutopay.setText("Print Autopay report");
        this.cmdPrintAutopay.addActionListener(new
                FManualAdjustment_cmdPrintAutopay_actionAdapter(this));
        this.cmdExportTransaction.setMargin(new Insets(2, 2, 2, 2));
        this.cmdExportTransaction.setText("Print Autopay report");
        this.cmdExportTransaction.addActionListener(new
                FManualAdjustment_cmdcmdExportTransaction_actionAdapter(this));

        this.cmdPrintRemittance.setMargin(new Insets(2, 2, 2, 2));
        this.cmdPrintRemittance.setText("Print Remittance State.");
        this.cmdPrintRemittance.addActionListener(new
                FManualAdjustment_cmdPrintRemittance_actionAdapter(this));
        this.jPanel5.setLayout(gridBagLayout2);
        this.jPanel5.setBackground(Color.white);
        this.jPanel5.setBorder(null);
        this.cmdExit.setMargin(new Insets(2, 5, 2, 5));
        this.cmdExit.setText("Exit");
        this.cmdExit.addActionListener(new
                                        FManualAdjustment_cmdExit_actionAdapter(this));
        this.cmdSave.setEnabled(false);
        this.cmdSave.setMargin(new Insets(2, 5, 2, 5));
        this.cmdSave.setText("Save");
        this.cmdSave.addActionListener(new
                                        FManualAdjustment_cmdSave_actionAdapter(this));
        this.cmdAdd.setEnabled(false);
        this.cmdAdd.setMargin(new Insets(2, 5, 2, 5));
        this.cmdAdd.setText("Add");
        this.cmdAdd.addActionListener(new
                                       FManualAdjustment_cmdAdd_actionAdapter(this));
        this.cmdPrint.setMargin(new Insets(2, 5, 2, 5));
        this.cmdPrint.setText("Print List");
        this.cmdPrint.addActionListener(new
                                         FManualAdjustment_cmdPrint_actionAdapter(this));
        this.cmdClear.setEnabled(false);
        this.cmdClear.setMargin(new Insets(2, 5, 2, 5));
        this.cmdClear.setText("Clear");
        this.cmdClear.addActionListener(new
                                         FManualAdjustment_cmdClear_actionAdapter(this));
        this.cmdModify.setEnabled(false);
        this.cmdModify.setMargin(new Insets(2, 5, 2, 5));
        this.cmdModify.setText("Modify");
        this.cmdModify.addActionListener(new
                                          FManualAdjustment_cmdModify_actionAdapter(this));
        this.cmdDelete.setEnabled(false);
        this.cmdDelete.setMargin(new Insets(2, 5, 2, 5));
        this.cmdDelete.setText("Delete");
        this.cmdDelete.addActionListener(new
                                          FManualAdjustment_cmdDelete_actionAdapter(this));
        this.cmdFind.setEnabled(false);
        this.cmdFind.setMargin(new Insets(2, 5, 2, 5));
        this.cmdFind.setText("Find");
        this.cmdFind.addActionListener(new
                                        FManualAdjustment_cmdFind_actionAdapter(this));
        this.jPanel7.setLayout(gridBagLayout1);
        this.getContentPane().setLayout(gridBagLayout3);
        this.jPanel1.setBackground(Color.white);
        this.jPanel1.setBorder(null);
        this.jPanel4.setBackground(Color.white);
        this.jPanel4.setBorder(null);
        this.jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        this.jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // Every cursor move made through nagative1 arrives at nagative1_ResultSetChanged, which
        // runs batchChange.
        this.nagative1.addResultSetChangeListener(new FManualAdjustment_nagative1_resultSetChangeAdapter(this));        	        
        this.nagative1.setForeground(Color.black);
        this.nagative1.setEnabled(false);
        this.cboFilterType.setBackground(SystemColor.window);
        
        this.txtFilterText.setText("");
        this.txtExecutionDate.setEnabled(false);
        this.txtExecutionDate.setText("");
        this.txtExecutionDate.setHorizontalAlignment(SwingConstants.LEFT);
        this.lblExecutionDate.setText("Transaction Code");
        this.lblExecutionDate.setText("Execution Date");
        this.lblTotalAmount.setText("Last Modify Date");
        this.lblTotalAmount.setText("Total Amount");
        this.txtTotalAmount.setText("");
        this.txtTotalAmount.setHorizontalAlignment(SwingConstants.LEFT);
        this.txtTotalAmount.setEnabled(false);
        this.getContentPane().setBackground(Color.white);
        this.jPanel3.setBackground(Color.white);
        this.jPanel7.setBackground(Color.white);
        this.currency_j_text_field.setBackground(Color.white);
        this.currency_j_text_field.setEnabled(false);
        this.currency_j_text_field.setEditable(false);        
        this.currency_j_text_field.setText("");        
        this.getContentPane().add(jPanel1, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 36));
        this.jPanel1.add(jPanel2,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 3, -7));
        this.jPanel2.add(lblBatch,        new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 1, 0, 0), 4, 4));
        this.jPanel2.add(txtBatchNo,         new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 0, 0, 0), 21, -2));
        this.jPanel2.add(lblCompany,        new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 1, 0, 0), 4, 4));
        this.jPanel2.add(lblTransaction,        new GridBagConstraints(0, 4, 1, 3, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 1, 0, 0), 34, 4));
        this.jPanel2.add(lblRemark,        new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 1, 9, 0), 34, 4));        

        this.jPanel1.add(jPanel3,         new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 60));
        this.jPanel3.add(jPanel6,    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 2), 0, 0));
        this.jPanel6.add(lblEntryNo,                   new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 3, 3, 0), 50, 1));
        this.jPanel6.add(lblACNo,                 new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 8, 3, 0), 50, 1));
        this.jPanel6.add(lblStaffID,                new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 9, 3, 0), 70, 1));
        this.jPanel6.add(lblStaffName,              new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 8, 3, 0), 70, 1));
        this.jPanel6.add(lblREF,            new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 0, 3, 0), 50, 1));
        this.jPanel6.add(lblACName,                 new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 7, 3, 0), 50, 1));
        this.jPanel6.add(lblAmount,              new GridBagConstraints(6, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 6, 3, 0), 50, 17));
        this.jPanel6.add(cmdSelectAll,          new GridBagConstraints(7, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(2, 3, 3, 7), 40, 4));
        this.jPanel3.add(jScrollPane1,             new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 4, 2), 665, 120));
        this.jScrollPane1.getViewport().add(tblTransaction, null);
        this.jPanel1.add(jPanel4,   new GridBagConstraints(0, 2, 1, 1, 1.0, 0.2
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), -30, 0));
        this.jPanel4.add(lblFilter,       new GridBagConstraints(0, 0, 1, 1, 1.0, 0.5
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1,16, 0, 0), 23, 12));
        this.jPanel4.add(cboFilterType,     new GridBagConstraints(1, 0, 1, 1, 1.0, 0.5
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 0, 6, 0), 20, 0));
        this.jPanel4.add(cmdGo,     new GridBagConstraints(3, 0, 1, 1, 1.0, 0.5
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 7, 0, 5), 29, 0));
        this.jPanel4.add(txtFilterText,      new GridBagConstraints(2, 0, 1, 1, 1.0, 0.5
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 6, 6, 6), 200, 0));
        this.jPanel1.add(jPanel5,       new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 5, 0), -72, 7));
        this.jPanel5.add(cmdReGenerate,        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 7, 0, 7), 6, 0));
        this.jPanel5.add(cmdRemoveRecord,       new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 0, 2), 36, 0));

        this.jPanel5.add(cmdPrintRemittance,         new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 0, 2), 4, 0));
        this.jPanel5.add(cmdPrintAutopay,      new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 7, 0, 7), 16, 0));
        this.jPanel5.add(cmdExportTransaction,      new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0
                                           ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 7, 0, 7), 16, 0));

        this.jPanel1.add(jPanel7,  new GridBagConstraints(1, 0,1,4,0, 0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 5, 2), -20, 69));
        this.jPanel7.add(cmdClear,    new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 5, 3, 5), 0, 0));
        this.jPanel7.add(cmdPrint,      new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 5, 3, 5), 0, 0));
        this.jPanel7.add(cmdExit,      new GridBagConstraints(0, 8, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 5, 0, 5), 0, 0));
        this.jPanel7.add(cmdAdd,        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 6, 5, 4), 0, 0));
        this.jPanel7.add(cmdModify, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(-3, 6, 9, 4), 0, 0));
        this.jPanel7.add(cmdDelete,      new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(-7, 6, 13, 4), 0, 0));
        this.jPanel7.add(cmdFind,      new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(-11, 6, 0, 4), 0, 0));
        this.jPanel7.add(nagative1,   new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(14, 5, 0, 5), 0, -5));
        this.jPanel7.add(cmdSave,  new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0
                ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(3, 5, 3, 5), 0, 0));
        this.jPanel2.add(lblTotalAmount,  new GridBagConstraints(5, 7, 1, 1, 1.0, 1.0
				 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 10, 9, 42), 40, 4));        
        this.jPanel2.add(lblPayment,   new GridBagConstraints(5, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 10, 0, 0), 40, 4));
         this.jPanel2.add(lblExecutionDate,   new GridBagConstraints(5, 3, 1, 1, 1.0, 1.0
                         ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 11, 0, 42), 40, 4));
         this.jPanel2.add(lblLastModify,   new GridBagConstraints(5, 4, 1, 1, 1.0, 1.0
        		 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 10, 0, 42), 40, 4));
        this.jPanel2.add(lblManualAdjustment,    new GridBagConstraints(0, 0, 5, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 1, 0, 135), -6, -2));
         this.jPanel2.add(txtExecutionDate,          new GridBagConstraints(6, 2, 1, 1, 1.0, 1.0
                 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 5, 0, 5), 100, -2));
         this.jPanel2.add(txtPaymentDate,          new GridBagConstraints(6, 3, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 5, 0, 5), 100, -2));
        this.jPanel2.add(txtLastModifyDate,       new GridBagConstraints(6, 4, 1, 2, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 5, 0, 5), 100, -2));
        this.jPanel2.add(txtTotalAmount,       new GridBagConstraints(6, 7, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 5, 9, 5), 100, 0));        
        this.jPanel2.add(txtRemark,           new GridBagConstraints(1, 7, 4, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 0, 9, 0), 140, 0));
         
        
        this.jPanel2.add(lblThereIsNo,         new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 1, 0, 25), 72, 2));
        this.jPanel2.add(currency_j_text_field,     new GridBagConstraints(4, 4, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 5, 0, 0), 30, -2));        
        this.jPanel2.add(txtTransactionCode,  new GridBagConstraints(1, 4, 3, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 0, 0, 0), 100, -2));
        this.jPanel2.add(txtCompanyNo,       new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 0, 2, 0), 21, -2));
        this.jPanel2.add(txtCompanyName,     new GridBagConstraints(2, 3, 2, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 5, 0, 0), 100, -2));
        this.jPanel2.add(txtEntryNo,         new GridBagConstraints(2, 2, 2, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 3, 0, 0), 100, -2));
     // Remarks are capped at 255 characters as they are typed.
     txtRemark.setDocument(new JLimitedLengthDoucument(255)); 
    // The panel of column labels stays hidden, because the JTable shows its own header.
    jPanel6.setVisible(false);
        CommonFunction.SetFrameFonts(jPanel1);        
    }

    /**
     * Binds rsBatch to nagative1 and shows its last row. With no rows, or a null list, the form is
     * cleared through noBatchExist instead.
     */
    private void nagativeInit() {

        try
        {

            if (rsBatch!=null &&rsBatch.first())
            {
                cmdAdd.setEnabled(true);
                cmdFind.setEnabled(true);
                nagative1.setEnabled(true);
                // Binding comes before last(), so navigation starts from the last batch.
                // batchChange is called explicitly rather than through the change listener.
                nagative1.setResultSet(rsBatch);
                rsBatch.last();
                batchChange();
                nagative1.refreshComponentUI();
                // Checked after batchChange, because checkReGenButtonStatus reads the row count of
                // the table that batchChange has just rebuilt.
                cmdReGenerate.setEnabled(this.checkReGenButtonStatus(txtBatchNo.getText()));
                cmdRemoveRecord.setEnabled(true);
                cmdPrintRemittance.setEnabled(this.checkButtonStatus());
                cmdPrintAutopay.setEnabled(this.checkButtonStatus());
            }
            else
            {
                 //This maybe caused by an exception or no records at all.
                noBatchExist();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            String message = this.environment.getResouceString("FManualAdjustment_INFO_DatabaseError") + " "
                                + ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
        }
    }

    
    /**
     * True when the shown batch's transaction code is AUTOPAY or COLLECTION, ignoring case. In
     * that case the rows are loaded as non-staff entries, column 6 gets an account-name combo, the
     * staff HKID comes from the non-staff record, and the staff checks in checkBeforeSave are
     * skipped.
     */
    public boolean isNonstaffCompany()
    {

    	String transactionCode = this.txtTransactionCode.getText();

        if (transactionCode.equalsIgnoreCase("AUTOPAY") || transactionCode.equalsIgnoreCase("COLLECTION"))
        {
            return true;
        }

        return false;
    }

    /**
     * Returns twelve headers in model-column order. tableInit hides the last one by giving it zero
     * width.
     */
    private Vector getTableHeader()
    {
        Vector header = new Vector();

        header.add(this.environment.getResouceString("FManualAdjustment_lblSelectall"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblEntryNo"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblStaffNo"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblStaffName"));
        header.add(this.environment.getResouceString("FManualAdjustment_HeaderStaffHKID"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblREF"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblACName"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblACNo"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblAmount"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblS"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblP"));
        header.add(this.environment.getResouceString("FManualAdjustment_lblStaffid"));
        
        return header;
    }

    /**
     * Throws away the old JTable and builds a new one for the shown batch, with fresh editors and
     * listeners. It then sets the Select All, Modify, Delete and Re-Generate buttons from whether
     * any rows were loaded.
     */
    private void tableInit(boolean isFilter)
    {
        jScrollPane1.getViewport().removeAll();
        tblTransaction = null;

        Vector vecColumnNames = this.getTableHeader();

        double transactionBatchNo;
        int companyID;

        // An empty batch field gives batch 0. companyID is also keyed on the batch field, so both
        // become 0 together.
        if (this.txtBatchNo.getText().trim().equals(""))
        {
        	transactionBatchNo = 0;
        }
        else
        {
            transactionBatchNo = Double.parseDouble(this.txtBatchNo.getText());
        }

        if (this.txtBatchNo.getText().trim().equals(""))
        {
        	companyID = 0;
        }
        else
        {
        	companyID = Integer.parseInt(this.txtCompanyNo.getText());
        }

        Vector vecBody = null;

        if (isFilter)
        {
            // Only the Staff Name, NonStaff AC Name and Staff No keys load rows. For any other key
            // vecBody stays null, and DefaultTableModel treats a null data vector as no rows.
            String filterType = this.strFilter[this.cboFilterType.getSelectedIndex()];

            if (filterType.equalsIgnoreCase("Staff Name"))
            {
                vecBody = this.mManualAdjustment.filterStaffName(transactionBatchNo, this.staffNameFiltered);
            }
            else if (filterType.equalsIgnoreCase("NonStaff AC Name"))
            {
                vecBody = this.mManualAdjustment.filterNonStaffName(transactionBatchNo, this.staffNameFiltered);
            }
            else if (filterType.equalsIgnoreCase("Staff No"))
            {
                vecBody = this.mManualAdjustment.filterStaffNo(transactionBatchNo, this.staffNameFiltered);
            }

        }
        else
        {
            vecBody = this.mManualAdjustment.getEntryRecord(transactionBatchNo, this.isNonstaffCompany());
        }

        this.defaultTableModel = new TransactionTable(vecBody, vecColumnNames);
        tblTransaction = new JTable(defaultTableModel);

        // Column 0's header is drawn as a button. HeaderListener ticks every row when it is
        // pressed while browsing.
        ButtonHeaderRenderer renderer = new ButtonHeaderRenderer();
        TableColumnModel model = tblTransaction.getColumnModel();
        model.getColumn(0).setHeaderRenderer(renderer);

        JTableHeader header = tblTransaction.getTableHeader();
        header.addMouseListener(new HeaderListener(header, renderer, tblTransaction));
        header.setReorderingAllowed(false);
        renderer.setBorder(BorderFactory.createMatteBorder(2,2,2,2, Color.red));
        
        // Rows at this index or beyond count as new rows for save and delete while adding.
        existedRecordCount = tblTransaction.getRowCount();
        
        if (this.tblTransaction.getRowCount()<1)
        {
            cmdSelectAll.setEnabled(false);
        }

        this.selectionModel = tblTransaction.getSelectionModel();
        this.selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Keeps the selection on the row being edited. In CMD_MODIFY the lead always snaps back to
        // selectedRow. In CMD_ADD, picking a stored row snaps back, while picking a new row makes
        // it the edited row and commits any open editor. While browsing, the selected row is
        // recorded and its entry number is shown in txtEntryNo.
        this.selectionModel.addListSelectionListener(new ListSelectionListener()
        {

            public void valueChanged(ListSelectionEvent e)
            {
            	if(cmdFlag == FManualAdjustment.this.CMD_MODIFY)            	
            	{
            		FManualAdjustment.this.selectionModel.setLeadSelectionIndex(FManualAdjustment.this.selectedRow);            		           		
            	}
            	else if(cmdFlag == FManualAdjustment.this.CMD_ADD)
            	{
            		// For example, with 5 stored rows and new rows at 5 and 6, clicking row 2
            		// returns the lead to selectedRow, while clicking row 6 makes 6 the edited
            		// row.
            		if ((FManualAdjustment.this.tblTransaction.getSelectedRow() < FManualAdjustment.this.existedRecordCount))
                	{
            			FManualAdjustment.this.selectionModel.setLeadSelectionIndex(FManualAdjustment.this.selectedRow);

                	}
                	else
                	{
                		FManualAdjustment.this.selectedRow = FManualAdjustment.this.tblTransaction.getSelectedRow();
                	}

            		FManualAdjustment.this.stopTableEditing();

            	}
            	else
            	{
            		FManualAdjustment.this.selectedRow = FManualAdjustment.this.tblTransaction.getSelectedRow();
            		txtEntryNo.setText(((Long)tblTransaction.getValueAt(selectedRow,1)).toString());
            	}

            }

        });

        // Pressing Enter in column 10 of the last row appends a row, in whatever mode the frame is
        // in. addNewRow numbers it from the database maximum unless cmdFlag is CMD_ADD.
        tblTransaction.addKeyListener(new KeyListener()
        {

            public void keyTyped(KeyEvent e)
            {}

            public void keyPressed(KeyEvent e)
            {
                char c = e.getKeyChar();

                if (tblTransaction.getSelectedColumn() == 10)
                {
                    if (tblTransaction.getSelectedRow() == tblTransaction.getRowCount() - 1)
                    {
                        if (c == '\n')
                        {
                            addNewRow();
                        }
                    }
                }
            }

            public void keyReleased(KeyEvent e)
            {}
        });

        tblTransaction.addMouseListener(new FManualAdjustment_tblTransaction_mouseAdapter(this));
        tblTransaction.setRowHeight(20);


        this.comboStaffNameInit();
        // Column 3 is edited through a combo of the company's staff loaded in batchChange.
        tblTransaction.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(this.cboStaffName));

        // After a staff pick, a one-shot timer of 100 ms waits until the editor has written the
        // choice into the cell. It then copies that staff's HKID into column 4, the account name
        // into 6 and the account number into 7, and looks up the staff number for column 2.
        this.cboStaffName.addActionListener(new ActionListener()
        {


            public void actionPerformed(ActionEvent e)
            {
                javax.swing.Timer timer = new javax.swing.Timer(100, new ActionListener()
                {

                    public void actionPerformed(ActionEvent e)
                    {
                        EStaffInfo temp = (EStaffInfo) tblTransaction.getValueAt(selectedRow, 3);

                        if (temp != null)
                        {
                            String staffHKID = temp.getStaffHKID();
                            String acName = temp.getACName();
                            String acNo = temp.getACNo();

                            tblTransaction.setValueAt(staffHKID, tblTransaction.getSelectedRow(), 4);
                            tblTransaction.setValueAt(acName, tblTransaction.getSelectedRow(), 6);
                            tblTransaction.setValueAt(acNo, tblTransaction.getSelectedRow(), 7);
                            tblTransaction.setValueAt(mManualAdjustment.getStaffNo(Integer.parseInt(txtCompanyNo.getText()),staffHKID), tblTransaction.getSelectedRow(), 2);
                        }
                    }
                });

                timer.setRepeats(false);
                timer.start();
            }
        });

        this.comboTransactionREFInit();
        // The reference combo is editable, so column 5 can hold either a
        // MTransacionMaintenance_TransREFInfo picked from the list or a typed String.
        // getTablePaycode and getTableDescription handle both.
        tblTransaction.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(this.cboTransactionReference));

        //add NonStaff AC Name Combobox
     if (this.isNonstaffCompany())
        {
            // Non-staff batches pick column 6 from the company's non-staff accounts. Choosing one
            // writes its account number into column 7 of the selected row.
            this.cboACName = new JComboBox();
            this.comboAcNameInit();
            tblTransaction.getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditor(this.cboACName));

            this.cboACName.addActionListener(new ActionListener()
            {

                public void actionPerformed(ActionEvent e)
                {

                    ENonstaffInfo temp = (ENonstaffInfo) cboACName.getSelectedItem();

                    if (temp != null)
                    {

                        String acNo = temp.getACNo();
                        tblTransaction.setValueAt(acNo,
                        tblTransaction.getSelectedRow(), 7);
                    }
                }
            });
        }       

        double scrollPaneWidth = tblTransaction.getWidth();
        double tmpWidth = scrollPaneWidth / 10;

        // Width rules per column. Min, max and preferred widths keep each column within a fixed
        // range, because auto-resize is switched off below.
        tblTransaction.getColumnModel().getColumn(1).setMinWidth(40);
        tblTransaction.getColumnModel().getColumn(1).setMaxWidth(50);
        tblTransaction.getColumnModel().getColumn(1).setPreferredWidth(40);

        tblTransaction.getColumnModel().getColumn(2).setMinWidth(40);
        tblTransaction.getColumnModel().getColumn(2).setMaxWidth(60);
        tblTransaction.getColumnModel().getColumn(2).setPreferredWidth(80);

        tblTransaction.getColumnModel().getColumn(3).setMinWidth(200);
        tblTransaction.getColumnModel().getColumn(3).setMaxWidth(700);
        tblTransaction.getColumnModel().getColumn(3).setPreferredWidth(WorkingEnvironment.isInCHN()?214:214);

        // Columns 4 to 6 get a minimum of 50 and a maximum of 400, except column 5, whose maximum
        // is 600. Their preferred widths are 100, 75 and 75, and column 5 is then raised to 120.
        for (int i = 4; i <= 6; i++)
        {
            tblTransaction.getColumnModel().getColumn(i).setMinWidth(50);
            tblTransaction.getColumnModel().getColumn(i).setMaxWidth(200 + ((i==5)?400:200));
            tblTransaction.getColumnModel().getColumn(i).setPreferredWidth(((i==4)?100:75));
        }
        tblTransaction.getColumnModel().getColumn(5).setPreferredWidth(120);
        

        tblTransaction.getColumnModel().getColumn(7).setMinWidth(50);
        tblTransaction.getColumnModel().getColumn(7).setMaxWidth(200);
        tblTransaction.getColumnModel().getColumn(7).setPreferredWidth(75);

        tblTransaction.getColumnModel().getColumn(8).setMinWidth(85);
        tblTransaction.getColumnModel().getColumn(8).setMaxWidth(90);
        tblTransaction.getColumnModel().getColumn(8).setPreferredWidth((85));

        // The two flag columns, 9 and 10, are fixed at 20 pixels.
        for (int i = 9; i <=10; i++)
        {
            tblTransaction.getColumnModel().getColumn(i).setMinWidth(20);
        tblTransaction.getColumnModel().getColumn(i).setMaxWidth(20);
        tblTransaction.getColumnModel().getColumn(i).setPreferredWidth((20));
        }

        tblTransaction.getColumnModel().getColumn(0).setMinWidth(25);
        tblTransaction.getColumnModel().getColumn(0).setMaxWidth(25);
        tblTransaction.getColumnModel().getColumn(0).setPreferredWidth(25);

        // The last column, 11, is squeezed to zero width, so it is hidden but still readable.
        // getTableStaffHKID reads a non-staff row's ID from it.
        tblTransaction.getColumnModel().getColumn(tblTransaction.getColumnModel().getColumnCount() - 1).setMinWidth(0);
        tblTransaction.getColumnModel().getColumn(tblTransaction.getColumnModel().getColumnCount() - 1).setMaxWidth(0);


        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // With auto-resize off the widths above are kept, and wider tables scroll sideways.
        tblTransaction.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        jScrollPane1.getViewport().add(tblTransaction, null);

        if (this.tblTransaction.getRowCount() > 0)
        {
            // Selecting row 0 fires the selection listener. While browsing, that sets selectedRow
            // to 0 and shows the row's entry number.
            this.tblTransaction.getSelectionModel().setSelectionInterval(0, 0);
            
            cmdReGenerate.setEnabled(this.checkReGenButtonStatus(this.txtBatchNo.getText()));
            cmdSelectAll.setEnabled(true);
            cmdModify.setEnabled(true);
            cmdDelete.setEnabled(true);            
        }
        else
        {
        	cmdReGenerate.setEnabled(false);
            cmdSelectAll.setEnabled(false);
            cmdModify.setEnabled(false);
            cmdDelete.setEnabled(false);
        }
    }

    /**
     * Fills cboFilterType with localized items at the same indices as strFilter. Its listener
     * swaps in a length-limited document for each key: Company ID 5, Staff Name 70, Year 4,
     * NonStaff AC Name 20, Staff No 20. Swapping the document discards any text already typed. --
     * ALL -- clears the field and disables it.
     */
    private void comboFilterTypeInit()
    {
    	strFilter[0] = "Company ID";
    	strFilter[1] = "Staff Name";
    	strFilter[2] = "Year";
    	strFilter[3] = "NonStaff AC Name";
        strFilter[4] = "Staff No";
    	strFilter[5] = "-- ALL --";        

        cboFilterType.addItem(this.environment.getResouceString("FManualAdjustment_Filter_CompanyID"));
        cboFilterType.addItem(this.environment.getResouceString("FManualAdjustment_Filter_StaffName"));
        cboFilterType.addItem(this.environment.getResouceString("FManualAdjustment_Filter_Year"));
        cboFilterType.addItem(this.environment.getResouceString("FManualAdjustment_Filter_NonStaffAcName"));
        cboFilterType.addItem(this.environment.getResouceString("FManualAdjustment_Filter_StaffNo"));
        cboFilterType.addItem(this.environment.getResouceString("FManualAdjustment_Filter_All"));

        cboFilterType.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String temp = strFilter[cboFilterType.getSelectedIndex()];
                txtFilterText.setEnabled(true);

                if (temp.trim().equalsIgnoreCase("Company ID"))
                {
                    txtFilterText.setDocument(new JLimitedLengthDoucument(5));
                }
                else if (temp.trim().equalsIgnoreCase("Staff Name"))
                {
                    txtFilterText.setDocument(new JLimitedLengthDoucument(70));
                }
                else if (temp.trim().equalsIgnoreCase("Year"))
                {
                	txtFilterText.setDocument(new JLimitedLengthDoucument(4));
                }
                else if (temp.trim().equalsIgnoreCase("NonStaff AC Name"))
                {
                    txtFilterText.setDocument(new JLimitedLengthDoucument(20));
                }
                else if (temp.trim().equalsIgnoreCase("Staff No"))
                {
                    txtFilterText.setDocument(new JLimitedLengthDoucument(20));
                }
                else if (temp.trim().equalsIgnoreCase("-- ALL --"))
                {
                	txtFilterText.setText("");
                	txtFilterText.setEnabled(false);
                }
            }
        }
               );

        // Choosing index 5 (-- ALL --) fires the listener, so the filter text starts disabled.
        this.cboFilterType.setSelectedIndex(5);
    }

    /**
     * Builds the staff-name editor from listStaffInfo, which batchChange has loaded for the
     * current company. cmdAdd is enabled only when there is at least one staff member.
     */
    private void comboStaffNameInit()
    {
        this.cboStaffName = new SteppedComboBox(this.listStaffInfo.toArray());
        this.cmdAdd.setEnabled(this.cboStaffName.getItemCount() > 0);
        
        if (this.cboStaffName.getItemCount() > 0)
        {
        	this.cboStaffName.setSelectedIndex(0);
        }
        else
        {
        	this.cboStaffName.setSelectedIndex(-1);
        }

        this.cboStaffName.setEditable(false);
        this.cboStaffName.setBackground(Color.white);
    }

    private void comboTransactionREFInit()
    {
        // popupWidth 300 lets the dropdown be wider than the reference cell.
        this.cboTransactionReference = new SteppedComboBox(this.listREFInfo.toArray());
        this.cboTransactionReference.setPopupWidth(300);

        if (this.cboTransactionReference.getItemCount() > 0)
        {
        	this.cboTransactionReference.setSelectedIndex(0);
        }
        else
        {
        	this.cboTransactionReference.setSelectedIndex(-1);
        }

        this.cboTransactionReference.setEditable(true);
        this.cboTransactionReference.setBackground(Color.white);

    }

    /**
     * Fills the account-name combo with the company's non-staff accounts. Because tableInit calls
     * it after comboStaffNameInit, this decides cmdAdd for non-staff batches: enabled only when at
     * least one account exists. It needs a numeric company field.
     */
    private void comboAcNameInit()
    {
        int companyID = Integer.parseInt(this.txtCompanyNo.getText());
        ArrayList listNonStaffInfo = this.mManualAdjustment.getNonstaffInfo(companyID);
        for (int i = 0; i < listNonStaffInfo.size(); i++)
        {
            this.cboACName.addItem(listNonStaffInfo.get(i));
        }

        if (this.cboACName.getItemCount() > 0)
        {
            this.cboACName.setSelectedIndex(0);
            this.cmdAdd.setEnabled(true);
        }
        else
        {
            this.cboACName.setSelectedIndex(-1);
            cmdAdd.setEnabled(false);
        }

        this.cboACName.setEditable(false);
        this.cboACName.setBackground(Color.white);
    }
    
    /**
     * Clears every header field except the total amount. cmdRemoveRecord uses it before moving to
     * another batch.
     */
    private void setBatchInfoTextEmpty()
    {
        this.txtBatchNo.setText("");
        this.txtCompanyNo.setText("");
        this.txtCompanyName.setText("");
        this.txtTransactionCode.setText("");
        this.txtPaymentDate.setText("");
        this.txtRemark.setText("");
        this.txtLastModifyDate.setText("");
        this.currency_j_text_field.setText("");
        this.txtEntryNo.setText("");
        this.txtExecutionDate.setText("");
    }
        
    /**
     * Reads the current rsBatch row into the header fields and dates, then always clears the entry
     * number, rebuilds the table and sets the print buttons. The cursor must be on a valid row.
     * Otherwise the first getString fails, temp stays empty, and the "no history" label is shown.
     */
    private void batchChange()
    {

        String temp = "";
        try
        {
        	
        	System.out.println("rsBatch.isFirst()" + rsBatch.isFirst());
        	System.out.println("rsBatch.isLast()" + rsBatch.isLast());
        	
        	temp = rsBatch.getString("TRAN_BATCH_ID");
            txtBatchNo.setText(temp);

            txtCompanyNo.setText(rsBatch.getString("COMPANY_ID"));
            // Kept for the generation frame opened by cmdReGenerate.
            currency_code = rsBatch.getString("CURRENCY_CODE");
            
            String companyName = rsBatch.getString("COMPANY_NAME");
            if (companyName == null)
            {

            	companyName = "";

            }

            txtCompanyName.setText(companyName);
            // Moves the caret to the start so a long company name shows its beginning.
            txtCompanyName.moveCaretPosition(0);

            // The batch row (a.*) has a TRANSAC_CODE of its own; the company's stands just before its CURRENCY_CODE.
            String transactionCode = rsBatch.getString(rsBatch.findColumn("CURRENCY_CODE") - 1);
            if (transactionCode == null)
            {
            	transactionCode = "";
            }

            txtTransactionCode.setText(transactionCode);

            currency_j_text_field.setText(rsBatch.getString("CURRENCY_CODE"));

            this.payrollEndDate = rsBatch.getDate("EXECUTION_DATE");

            // The calendar is only updated when a date exists. With a null date it keeps the
            // previous batch's value.
            if(payrollEndDate!=null)
            	calendarPayrollDate.setTime(payrollEndDate);
            
            if(payrollEndDate==null)
            	txtExecutionDate.setText("");
            else
            {
	            // An English locale is used so month names come out the same way on every system,
	            // for example "Jan" in dd-MMM-yyyy.
	            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", new Locale("en"));
	            txtExecutionDate.setText(sdf.format(payrollEndDate));            
			
			  SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
			  // The yyyy-MM-dd form is what cmdPrint passes on to the list report.
			  paymentDate=sdf1.format(payrollEndDate);
            }
			
			this.strTranRef = rsBatch.getString("TRAN_REF");
			this.blnShowLumpSum= strTranRef==null||strTranRef.equals("")?false:true;
			
			// PAYROLL_EXECUTION_DATE is shown in txtPaymentDate, while EXECUTION_DATE above goes
			// to txtExecutionDate.
			this.payrollExecuteDate=rsBatch.getDate("PAYROLL_EXECUTION_DATE");
            
			if(payrollExecuteDate!=null)
            	calendarExecuteDate.setTime(payrollExecuteDate);
            
            if(payrollExecuteDate==null)
            	this.txtPaymentDate.setText("");
            else
            {
	            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", new Locale("en"));
    			txtPaymentDate.setText(sdf.format(payrollExecuteDate));
            }

            String remarks = rsBatch.getString("REMARKS");
            if (remarks == null)
            {            	
            	remarks = "";
            }

            this.txtRemark.setText(remarks);            
            this.txtRemark.moveCaretPosition(0);

            // Always gives two decimals, for example 1234.5 becomes "1234.50". checkTotalAmount
            // later parses this text.
            String totalAmount = new java.text.DecimalFormat("0.00").format(rsBatch.getDouble("TOTAL_AMT"));
            
            if (totalAmount == null)
            {
            	totalAmount = "";
            }

            this.txtTotalAmount.setText(totalAmount);

            java.sql.Date lastModifyDate = rsBatch.getDate("LAST_MODIFIED_DATE");

            if (lastModifyDate == null)
            {
            	this.txtLastModifyDate.setText("");
            }
            else
            {
	            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", new Locale("en"));
	            txtLastModifyDate.setText(sdf.format(lastModifyDate));
								
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
				// Used by cmdPrint together with paymentDate.
				modifyDate=sdf1.format(lastModifyDate);
	      
            }
            // Sets cmdPrintRemittance from the company's MPF setting. After tableInit the button
            // is set again from checkButtonStatus, which decides its final state.
            this.checkMPFCompany();
            
            // Staff list for the company, used by comboStaffNameInit inside tableInit. Because
            // tableInit runs afterwards, the cmdAdd states set here are replaced by the ones set
            // there.
            this.listStaffInfo = mManualAdjustment.getStaffInfo(Integer.parseInt(this.txtCompanyNo.getText()));
            if (this.listStaffInfo.size()<1)
            {
            	cmdAdd.setEnabled(false);
            }
            else
            {
            	cmdAdd.setEnabled(true);
            }
            
            if (!this.txtTransactionCode.getText().equalsIgnoreCase("PAYROLL"))
            {
                cmdAdd.setEnabled(true);
            }
        }
        catch (Exception ex)
        {
        	   ex.printStackTrace();
        	   // An index of -1 means the cursor was on no row, which is treated as "no batch" and
        	   // only printed. Any other failure is shown as a database error.
        	   if (ex.toString().indexOf("java.lang.ArrayIndexOutOfBoundsException: -1")==-1&&ex.toString().indexOf("java.lang.ArrayIndexOutOfBoundsException: Index -1 ")==-1){
            	ex.printStackTrace();
            	String message = this.environment.getResouceString("FManualAdjustment_INFO_DatabaseError") + " " +ex.toString();
            	JAslMessagePane.showMessageDialog(null, message);
        	   }else{
        		   System.out.println("no batch found!");
        	   }
        }
        this.txtEntryNo.setText("");
        // Rows are loaded from the filter when the last Go used a staff-name or staff-number
        // filter.
        this.tableInit(this.isFilterStaffName);        
        
        cmdPrintRemittance.setEnabled(checkButtonStatus());
        cmdPrintAutopay.setEnabled(checkButtonStatus());
         System.out.print("intbatchNo="+temp+"\n");
         // An empty batch ID, meaning the row could not be read, shows the "There is no History
         // Transaction" label.
         if(temp.length()>0){
        	 lblThereIsNo.setVisible(false);
        	 System.out.print("False");        	 
         }
         else
         {        	 
        	 lblThereIsNo.setVisible(true);
        	 System.out.print("True");
         }
        	 
         System.out.print("BatchChange finish!\n");
    }
    
    /**
     * Enables the remittance button from the company's MPF flag, looked up through InfoFactory. It
     * needs a numeric company field.
     */
    private void  checkMPFCompany() throws Exception {
    	int companyID = Integer.parseInt(this.txtCompanyNo.getText());
	    cmdPrintRemittance.setEnabled(new InfoFactory().getCompanyInfo(companyID).isMPFUse());
    }

    /**
     * Moves the rsBatch cursor to the batch whose TRAN_BATCH_ID equals the given number, scanning
     * from the first row. It does not refresh the display; callers run batchChange afterwards. If
     * nothing matches, a message is shown and the cursor is left on the first row.
     */
    private void searchBatch(String destinaionBatchNo)
    {    	
    	double batchNo;

        try
        {
            // Numbers are compared as doubles, so "12" matches a stored 12. Text that is not a
            // number goes to the format message below.
            batchNo = Double.parseDouble(destinaionBatchNo.trim());
            boolean found = false;            
            rsBatch.first();
                        
            while (1 == 1)
            {
            	if (rsBatch.getDouble("TRAN_BATCH_ID") == batchNo)
                {                    
                    found = true;
                    // previous() followed by next() leaves the cursor on the same, matched row.
                    rsBatch.previous();
                    rsBatch.next();                    
                    break;
                }
            	
            	if (!rsBatch.next())
                {
                    break;
                }
            }

            if (!found)
            {
                // Not found: the message is shown and the cursor falls back to the first batch.
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_NoFind"));                
                rsBatch.first();                
            }
            

        }
        catch (NumberFormatException ex)
        {
            String message = this.environment.getResouceString("FManualAdjustment_INFO_FindFormat") + " "  + ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
            
            return;
        }
        catch (Exception ex)
        {
        	// An empty list fails at getDouble, because first() left no current row, and ends up
        	// here as a database error.
        	ex.printStackTrace();
            String message = this.environment.getResouceString("FManualAdjustment_INFO_DatabaseError") + " " + ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
        }
        System.out.print("SearchBatch Finish!\n");
    }
    
    private boolean checkRefs()
    {
        return true;
    }

    /**
     * Scrolls the table in proportion to the row number: value = row × maximum ÷ rowCount. For
     * example, row 30 of 60 rows with a scroll maximum of 1200 gives 600.
     */
    private void focusRow(int row)
    {
        int barMax = jScrollPane1.getVerticalScrollBar().getMaximum();
        int rowCount = tblTransaction.getRowCount();
        int index = new Double((double) row * barMax / rowCount).intValue();
        jScrollPane1.getVerticalScrollBar().setValue(index);
    }

    /**
     * Checks one table row before it is saved. Most checks show a message and return false at the
     * first failure. The amount checks set the result but go on, so one row can raise several
     * amount messages. Callers stop at the first row that returns false.
     */
    private boolean checkBeforeSave(int row)
    {
        boolean isSuccess = true;

        Object staffName = tblTransaction.getValueAt(row, 3);
        // Staff name and HKID are required only for staff batches. For AUTOPAY and COLLECTION
        // batches the account fields identify the destination.
        if (!this.isNonstaffCompany())
        {
            if (staffName == null || staffName.toString().equals(""))
            {
                isSuccess = false;

                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_staffName"));
                return isSuccess;
            }
        }
        if (!this.isNonstaffCompany())
        {
            if (getTableStaffHKID(row).equals(""))
            {
                isSuccess = false;
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_staffName"));
                return isSuccess;
            }
        }
        Object accountName = tblTransaction.getValueAt(row, 6);
        Object accountNo = tblTransaction.getValueAt(row, 7);

        // An account number starting with "015" may be at most 15 characters after trimming. For
        // example, "015" followed by 13 digits is 16 characters and is rejected.
        if (accountNo.toString().startsWith("015") && accountNo.toString().trim().length() > 15){
                isSuccess = false;
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("MCompanyInfo_Info_CheckAccount_Info_Invalid"));
                return isSuccess;
            }

        if (accountName == null || accountNo == null || accountName .toString().trim().length() == 0 || accountNo.toString().trim().length() == 0)
        {
            isSuccess = false;
            JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_account"));
            return isSuccess;
        }

        try{
        	// Both validators report a problem by throwing. The exception message is shown as it
        	// stands.
        	CheckOp.isValideAccountNo(accountNo.toString().trim());
        	CheckOp.isValideAccountName(accountName.toString().trim());
        }catch (Exception ex){
            JAslMessagePane.showMessageDialog(this, ex.getMessage());
            return false;
        }

        //test DesinatinName
    	
            Object destinationName = tblTransaction.getValueAt(row, 6);

            if (destinationName == null || destinationName.equals(""))
            {
                isSuccess = false;
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_Check_destinationName"));
                return isSuccess;
            }

            //reject invalid characters in the reference
            Object reference = tblTransaction.getValueAt(row, 5);

            // The reference text is checked character by character by
            // JAslChineseDocument.validateString. Its text comes from getTableDescription, so
            // typed and picked references are checked alike.
            JAslChineseDocument validator = new JAslChineseDocument(0);
            String temp = this.getTableDescription(row);

            if (!validator.validateString(temp))
            {
                isSuccess = false;
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_referenceInvalidChar"));
                return isSuccess;
            }
            if(reference.toString().length()>200){
                isSuccess = false;
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_reference_Length"));
                return isSuccess;            	
            }
            if (reference == null || reference.toString().trim().equals(""))
            {
                isSuccess = false;
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_reference"));
                return isSuccess;
            }

            //check if reference exists
            if (this.getTablePaycode(row) <= 0)
            {
                isSuccess = false;
                return isSuccess;
            }
            Object destinationNo = tblTransaction.getValueAt(row, 7);

            if (destinationNo == null || destinationNo.equals(""))
            {
                isSuccess = false;
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_destinationNo"));
                return isSuccess;
            }

            //check transaction amount
            try
            {
                // The amount cell is read as a String. A non-String value, or text that is not a
                // number, ends up in the catch below.
                temp =(String) tblTransaction.getValueAt(row, 8);

                if (temp == null || temp.equals(""))
                {

                    JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_amount"));
                    isSuccess = false;
                }
                else
                {

                    double selectedAmoun = Double.parseDouble(temp);

                    // Negative amounts are rejected for non-staff batches. Staff batches accept
                    // them down to -99999999.99.
                    if (selectedAmoun < 0)
                    {

                    	if (isNonstaffCompany())
                    	{
                    		isSuccess = false;
                			JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_amountLess"));
                    	}
                    	else
                    	{
                    		if(selectedAmoun<-99999999.99){
                    			isSuccess = false;
                    			JAslMessagePane.showMessageDialog(null,this.environment.getResouceString("FManualAdjustment_INFO_Check_amountLessNegative"));
                    		}
                    	}
                    }

                    if (selectedAmoun > 99999999.99)
                    {
                            isSuccess = false;
                            JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_amountMore"));
                    }

                    // More than two decimals is rejected. For example, "10.125" leaves ".125",
                    // which has 4 characters, while "10.12" leaves ".12", which has 3.
                    if (temp.indexOf(".") > -1)
                    {
                        if (temp.substring(temp.indexOf("."), temp.length()).length() > 3)
                        {
                            isSuccess = false;
                            JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_decimalPlaces"));
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_amountFormat"));
                // On a format error, the amount cell of the checked row is cleared.
                tblTransaction.setValueAt("", row, 8);
                boolean editable = tblTransaction.isCellSelected(selectedRow, 8);
                isSuccess = false;
            }
        
        return isSuccess;
    }

    /**
     * Gives the frame the shared icon from WorkingEnvironment.iconInternalFrame.
     */
    private void setFormIcon() {
		System.getProperty("user.dir");
		ImageIcon icon = new ImageIcon(FMain.class
				.getResource("beaIcon.jpg"));
		icon.getImage();
		this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
	}

    /**
     * Enables Re-Generate only when the rebuilt table has rows and the count from getNoOfNotPTrans
     * is neither "0" nor empty. For example, "3" with 5 rows gives true. It reads the current
     * tblTransaction, so it must be called after tableInit.
     */
    private boolean checkReGenButtonStatus(String batchID)
    {
    	
    	
    	noOfTranGenable = mTransactionMaintenance.getNoOfNotPTrans(batchID);
    	
    	if (noOfTranGenable == null){
    		noOfTranGenable = "0";
    	}
    	
        System.out.println("Batch no:::" + batchID + " noOfTranGenable::" + noOfTranGenable);
        if (tblTransaction.getRowCount() > 0 && !noOfTranGenable.equals("0") && !noOfTranGenable.equals(""))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    

    /**
     * True only when the last generated batch stored by the application equals the shown batch
     * number and is not 0. Text that Long.parseLong cannot read, such as "12.0", gives 0 and
     * therefore false. cmdRemoveRecord sets LAST_BATCH_GEN to 0, after which this is false for
     * every batch.
     */
    private boolean checkButtonStatus(){
    	long batchNo=0l,longtxtBatchNo=0l;
    	
   	 	try
    	{	
   		 batchNo=Long.parseLong(mManualAdjustment.getLastBatchGen());
   		}
    	catch(Exception ex){	
			System.out.print("No batch in transactoin history!");
		}
	             
	    try
	    {	
	    	longtxtBatchNo=Long.parseLong(this.txtBatchNo.getText().trim());
	    }
	    catch(Exception ex){	
			System.out.print("No batch in transactoin history!");
		}        
	        
	    if(batchNo==longtxtBatchNo&&batchNo!=0)
	    	return true;
    
    	return false;
    }
    
    /**
     * Replaces the default texts set in jbInit with resource strings. It must run after jbInit, or
     * jbInit's defaults would be written over these.
     */
    private void changeLanguage()
    {
        this.setTitle(this.environment.getResouceString("FManualAdjustment_Title"));

        this.lblPayment.setText(this.environment.getResouceString("FManualAdjustment_lblPayment"));
        this.lblCompany.setText(this.environment.getResouceString("FManualAdjustment_lblCompany"));
        this.lblBatch.setText(this.environment.getResouceString("FManualAdjustment_lblBatch"));
        this.lblThereIsNo.setText(this.environment.getResouceString("FManualAdjustment_lblThereIsNo"));
        this.lblExecutionDate.setText(this.environment.getResouceString("FManualAdjustment_lblExecutionDate"));
        this.lblLastModify.setText(this.environment.getResouceString("FManualAdjustment_lblLastModify"));
        this.lblRemark.setText(this.environment.getResouceString("FManualAdjustment_lblRemark"));
        this.lblTotalAmount.setText(this.environment.getResouceString("FManualAdjustment_lblTotalAmount"));
        this.lblManualAdjustment.setText(this.environment.getResouceString("FManualAdjustment_lblManualAdjustment"));
        this.lblTransaction.setText(this.environment.getResouceString("FManualAdjustment_lblTransaction"));
        this.lblREF.setText(this.environment.getResouceString("FManualAdjustment_lblREF"));
        this.cmdSelectAll.setText(this.environment.getResouceString("FManualAdjustment_cmdSelectAll"));
        this.lblEntryNo.setText(this.environment.getResouceString("FManualAdjustment_lblEntryNo"));
        this.lblStaffID.setText(this.environment.getResouceString("FManualAdjustment_lblStaffid"));
        this.lblAmount.setText(this.environment.getResouceString("FManualAdjustment_lblAmount"));
        this.lblStaffName.setText(this.environment.getResouceString("FManualAdjustment_lblStaffName"));
        this.lblACNo.setText(this.environment.getResouceString("FManualAdjustment_lblACNo"));
        this.lblACName.setText(this.environment.getResouceString("FManualAdjustment_lblACName"));
        this.lblFilter.setText(this.environment.getResouceString("FManualAdjustment_lblFilter"));
        this.cmdGo.setText(this.environment.getResouceString("FManualAdjustment_cmdGo"));
        this.cmdRemoveRecord.setText(this.environment.getResouceString("FManualAdjustment_cmdRemoveRecord"));
        this.cmdReGenerate.setText(this.environment.getResouceString("FManualAdjustment_cmdReGenerate"));
        this.cmdPrintAutopay.setText(this.environment.getResouceString("FManualAdjustment_cmdPrintAutopay"));
        this.cmdExportTransaction.setText(this.environment.getResouceString("FManualAdjustment_cmdExportTransaction"));
        this.cmdPrintRemittance.setText(this.environment.getResouceString("FManualAdjustment_cmdPrintRemittance"));
        this.cmdExit.setText(this.environment.getResouceString("FManualAdjustment_cmdExit"));
        this.cmdSave.setText(this.environment.getResouceString("FManualAdjustment_cmdSave"));
        this.cmdAdd.setText(this.environment.getResouceString("FManualAdjustment_cmdAdd"));
        this.cmdPrint.setText(this.environment.getResouceString("FManualAdjustment_cmdPrint"));
        this.cmdClear.setText(this.environment.getResouceString("FManualAdjustment_cmdClear"));
        this.cmdModify.setText(this.environment.getResouceString("FManualAdjustment_cmdModify"));
        this.cmdDelete.setText(this.environment.getResouceString("FManualAdjustment_cmdDelete"));
        this.cmdFind.setText(this.environment.getResouceString("FManualAdjustment_cmdFind"));
    }

    /**
     * Listens on the table header. Pressing the header of column 0 while browsing draws it pressed
     * and ticks the delete box of every row. Releasing the mouse anywhere on the header clears the
     * pressed look.
     */
    class HeaderListener extends MouseAdapter
    {

        JTableHeader header;
        ButtonHeaderRenderer renderer;
        JTable table;

        HeaderListener(JTableHeader header, ButtonHeaderRenderer renderer, JTable table)
        {
            this.header = header;
            this.renderer = renderer;
            this.table = table;
        }

        public void mousePressed(MouseEvent e)
        {
       	int col = this.header.columnAtPoint(e.getPoint());
            if (col == 0)
            {
            	// Mass ticking is blocked while adding or modifying, because a tick there would be
            	// applied to rows that are not part of the edit.
            	if(FManualAdjustment.this.cmdFlag == FManualAdjustment.this.CMD_DONE)
            	{
                    this.renderer.setPressedColumn(col);
                    this.header.repaint();
                    for (int i = 0; i < this.table.getRowCount(); i++)
                    {
                        this.table.setValueAt(new Boolean(true), i, 0);
                    }
            	}
            }
        }

        public void mouseReleased(MouseEvent e)
        {
            int col = this.header.columnAtPoint(e.getPoint());
            this.renderer.setPressedColumn(-1);
            this.header.repaint();
        }
    }

    /**
     * Header renderer that draws column 0 as a button. pushedColumn is -1 when no header is
     * pressed. It is installed only on column 0, so null is returned for other columns.
     */
    class ButtonHeaderRenderer extends JAslButton implements TableCellRenderer
    {

        int pushedColumn;

        public ButtonHeaderRenderer()
        {
            pushedColumn = -1;
            this.setMargin(new Insets(0, 5, 0, 5));
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column)
        {

            if (column != 0)
            {
                return null;
            }

            setText((value == null) ? "" : value.toString());
            boolean isPressed = (column == pushedColumn);
            getModel().setPressed(isPressed);
            getModel().setArmed(isPressed);
            return this;
        }

        public void setPressedColumn(int col)
        {
            pushedColumn = col;
        }
    }

    /**
     * Table model whose column types follow the value in row 0, so Boolean columns such as 0, 9
     * and 10 get check boxes, and whose editable cells depend on cmdFlag and selectedRow.
     */
    private class TransactionTable extends DefaultTableModel
    {
        public void updateData()
        {
            fireTableDataChanged();
        }

        public TransactionTable(Vector data, Vector columnNames)
        {
            super(data, columnNames);
        }

        public Class getColumnClass(int col)
        {
            Object ob = getValueAt(0, col);
            if (ob == null)
            {
                return null;
            }
            return ob.getClass();
        }

        /**
         * Column 0, the delete tick, is always editable. In add or modify mode only selectedRow
         * may be edited. Columns 1, 2 and 4 are never editable. The rest are locked while
         * browsing. Column 3 is open only for PAYROLL batches in add mode, and column 7 only for
         * PAYROLL batches. For example, modifying a PAYROLL row allows the account number but not
         * the staff name.
         */
        public boolean isCellEditable(int row, int col)
        {
            if (col == 0)
            {
                return true;
            }
            if (FManualAdjustment.this.cmdFlag == FManualAdjustment.this.CMD_ADD && row != FManualAdjustment.this.selectedRow)
            {
                return false;
            }
            if (FManualAdjustment.this.cmdFlag == FManualAdjustment.this.CMD_MODIFY && row != FManualAdjustment.this.selectedRow)
            {
                return false;
            }
            if (col != 1 && col != 4 && col != 2)
            {
                if (FManualAdjustment.this.cmdFlag == FManualAdjustment.this.CMD_DONE)
                {
                    return false;
                }
                boolean isEditable = true;
                switch (col)
                {
                    case 3:
                        isEditable = FManualAdjustment.this.txtTransactionCode.getText().equalsIgnoreCase("PAYROLL")
                                && FManualAdjustment.this.cmdFlag == FManualAdjustment.this.CMD_ADD;
                        break;
                    case 7:
                        isEditable = FManualAdjustment.this.txtTransactionCode.getText().equalsIgnoreCase("PAYROLL");
                        break;
                    default:
                        isEditable = true;
                        break;
                }
                return isEditable;
            }
            return false;
        }
    }

    /**
     * Called when nagative1 moves the cursor, so the form follows the new row.
     */
    void nagative1_ResultSetChanged(ResultSetChangeEvent e)
    {

        this.batchChange();
    }

    /**
     * Ticks the delete box of every row. The button is disabled during add and modify.
     */
    void cmdSelectAll_actionPerformed(ActionEvent e)
    {

        for (int i = 0; i < this.tblTransaction.getRowCount(); i++)
        {
            this.tblTransaction.setValueAt(new Boolean(true), i, 0);
        }
    }

    /**
     * Locks every other action, then appends the first new row. addNewRow runs before cmdFlag
     * becomes CMD_ADD, so this first row is numbered from the database's highest entry number.
     */
    void cmdAdd_actionPerformed(ActionEvent e)
    {
        this.cmdReGenerate.setEnabled(false);
        this.cmdRemoveRecord.setEnabled(false);
        this.cmdPrintRemittance.setEnabled(false);
        this.cmdPrintAutopay.setEnabled(false);
        this.cmdModify.setEnabled(false);
        this.cmdFind.setEnabled(false);
        this.cmdSelectAll.setEnabled(false);
        this.cmdGo.setEnabled(false);
        this.cmdSave.setEnabled(true);
        this.cmdClear.setEnabled(true);
        this.cmdExit.setEnabled(false);
        this.nagative1.setEnabled(false);
        this.cmdPrint.setEnabled(false);
        this.addNewRow();
        this.cmdFlag = CMD_ADD;
    }


    /**
     * Appends an unsaved row and makes it the edited row. Entry numbers continue from the database
     * maximum for the first row and from the last table row after that. For example, a database
     * maximum of 7 gives 8, and the next Enter gives 9.
     */
    private void addNewRow()
    {
        long maxEntryNo = mManualAdjustment.getMaxEntryNo(Double.parseDouble(this.txtBatchNo.getText()));
        if(cmdFlag == this.CMD_ADD)
        {
        	maxEntryNo = (Long)tblTransaction.getValueAt(tblTransaction.getRowCount()-1,1);
        }

        Vector newRow = new Vector();

        // New row: not ticked, empty texts for columns 2 to 8, and both flags (columns 9 and 10)
        // true.
        newRow.add(new Boolean(false));
        newRow.add(new Long(maxEntryNo + 1));
        newRow.add("");
        newRow.add("");
        newRow.add("");
        newRow.add("");
        newRow.add("");
        newRow.add("");
        newRow.add("");
        newRow.add(new Boolean(true));
        newRow.add(new Boolean(true));


        this.defaultTableModel.addRow(newRow);
        this.selectedRow = this.tblTransaction.getRowCount() - 1;
        this.selectionModel.setLeadSelectionIndex(this.selectedRow);

        // The scroll to the bottom is delayed 100 ms so the new row is already laid out and
        // counted in the scroll maximum.
        javax.swing.Timer timer = new javax.swing.Timer(100, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jScrollPane1.getVerticalScrollBar().setValue(jScrollPane1.getVerticalScrollBar().getMaximum());
            }
        });

        timer.setRepeats(false);
        timer.start();

        // Delete stays off while only one new row exists, so add mode always keeps a row. For
        // example, with 5 stored rows, 6 rows disables it and 7 enables it.
        if (this.tblTransaction.getRowCount() <= existedRecordCount+1)
        {
            this.cmdDelete.setEnabled(false);
        }
        else
        {
            this.cmdDelete.setEnabled(true);

                   }
    }

    /**
     * Enters modify mode for selectedRow and keeps a copy of the row's current values in
     * modifyRecord. The remark field becomes editable until save or clear.
     */
    void cmdModify_actionPerformed(ActionEvent e)
    {
        this.cmdFlag = CMD_MODIFY;
        this.cmdAdd.setEnabled(false);
        this.cmdModify.setEnabled(false);
        this.cmdDelete.setEnabled(false);
        this.cmdFind.setEnabled(false);
        this.cmdSelectAll.setEnabled(false);
        this.cmdGo.setEnabled(false);
        this.cmdSave.setEnabled(true);
        this.cmdClear.setEnabled(true);
        this.nagative1.setEnabled(false);
        this.cmdExit.setEnabled(false);
        this.txtRemark.setEnabled(true);
        this.cmdPrint.setEnabled(false);
        this.cmdReGenerate.setEnabled(false);
        this.cmdRemoveRecord.setEnabled(false);
        this.cmdPrintRemittance.setEnabled(false);
        this.cmdPrintAutopay.setEnabled(false);
        
        modifyRecord.setTransBatchID(Long.parseLong(this.txtBatchNo.getText()));
        modifyRecord.setEntryID(this.getTableEntryNo(this.selectedRow));
        modifyRecord.setStaffHKID(this.getTableStaffHKID(this.selectedRow));
        modifyRecord.setPayCode(this.getTablePaycode(this.selectedRow));
        modifyRecord.setAcNo(this.getTableDestACNo(this.selectedRow));
        modifyRecord.setAcName(this.getTableDestACName(this.selectedRow));
        modifyRecord.setAmount(this.getTableAmount(this.selectedRow));
        modifyRecord.setIsShowTran(this.getTableIsTran(this.selectedRow));   
        modifyRecord.setIsShowPay(this.getTableIsPay(this.selectedRow));
        modifyRecord.setRefDescription(this.getTableDescription(this.selectedRow));

    }

    /**
     * Needs at least one ticked row and a confirmation. While browsing, the ticked rows are
     * deleted from the database. While adding, only the selected new row is dropped from the
     * table, whatever is ticked.
     */
    void cmdDelete_actionPerformed(ActionEvent e)
    {
        int k = 0;
        for (int i = 0; i < this.tblTransaction.getRowCount(); i++)
        {
            if(( Boolean) this.tblTransaction.getValueAt(i,0))
                k++;
        }
        if (k==0)
        {
        	 JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_NoDeletedEntryFound"));
        }
        else if (JAslOptionPane.showConfirmDialog(this.environment.getResouceString("FManualAdjustment_INFO_Delete")) == JOptionPane.YES_OPTION)
        {
            switch (this.cmdFlag )
            {
                case CMD_DONE:
                    this.deleteFromDatabase();
                    break;
                case CMD_ADD:
                    this.deleteWhileAdding();
                    break;
            }
        }
    }

    /**
     * Keeps new-row entry numbers contiguous. Each row after the deleted one takes the number of
     * the row before it. For example, rows numbered 8, 9, 10 with index 1 deleted become 8, 9, 9,
     * and removing index 1 leaves 8, 9.
     */
    private void reorderEntryNo(int deletedRecordIndex)
    {
        if (deletedRecordIndex < this.tblTransaction.getRowCount() - 1)
        {
            for (int i = this.tblTransaction.getRowCount() - 1; i > deletedRecordIndex; i--)
            {
                Object ob = this.tblTransaction.getValueAt(i - 1, 1);
                this.tblTransaction.setValueAt(ob, i, 1);
            }
        }
    }

    private void deleteWhileAdding()
    {
        // Commits an open editor first, so its value is not written into a row that has moved.
        this.stopTableEditing();
        int addingAndEditingRowIndex = this.tblTransaction.getSelectedRow();
        this.reorderEntryNo(addingAndEditingRowIndex);
        this.defaultTableModel.removeRow(addingAndEditingRowIndex);
        this.tblTransaction.revalidate();
        // The selection goes to the first remaining new row. With none left, the frame returns to
        // browsing and selects row 0.
        if (this.tblTransaction.getRowCount() > this.existedRecordCount)
        {
            this.tblTransaction.getSelectionModel().setSelectionInterval(this.existedRecordCount, this.existedRecordCount);
        }
        else
        {
            this.cmdModify.setEnabled(true);
            this.cmdFind.setEnabled(true);
            this.cmdSave.setEnabled(false);
            this.cmdClear.setEnabled(false);
            this.cmdExit.setEnabled(true);
            this.cmdFlag = CMD_DONE;
            this.tblTransaction.getSelectionModel().setSelectionInterval(0, 0);
        }

        if (this.tblTransaction.getRowCount() <= this.existedRecordCount+1)
        {
            this.cmdDelete.setEnabled(false);
        }
        else
        {
            this.cmdDelete.setEnabled(true);
        }
    }

    /**
     * Deletes the ticked entries of the shown batch, then regenerates contributions for the
     * affected staff. Steps in order: the batch's transactions are stamped, a backup is taken, the
     * entries are deleted, the staff's temp rows are removed, and GenContMain is run. On
     * generation errors or a failed delete the backup is restored. The list is then reloaded and
     * the same batch shown again.
     */
    private void deleteFromDatabase()
    {
        ArrayList entryDelete = new ArrayList();
        ArrayList ar = new ArrayList();        
        DBAccess dBAccess = new DBAccess();
        java.sql.Connection myConn = dBAccess.connect("");
        
        boolean bsuccess=true;
        System.out.print("payrollExecuteDate = " + calendarPayrollDate.getTime() + "\n");
        System.out.print("payrollEndDate = " + calendarExecuteDate.getTime() + "\n");
        
        // Batch is built from the calendars as batchChange left them. They are reset from the
        // batch dates further down, before regeneration.
        Batch thisBatch = new Batch(myConn,Integer.parseInt(this.txtBatchNo.getText()),Integer.parseInt(this.txtCompanyNo.getText()),calendarPayrollDate,calendarExecuteDate);
        this.payrollUpdateTxnTable();
        Mbackup_Restore br = new Mbackup_Restore(myConn);              	    
	    // The backup is taken before anything is deleted, so rollback can restore the batch if
	    // deletion or regeneration fails.
	    br.TranBackup(thisBatch, thisBatch);
        
        for (int i = 0; i < this.tblTransaction.getRowCount(); i++)
        {            
            // Column 0 must hold a Boolean. Both addNewRow and the check-box editor store one.
            boolean isDelete = ( Boolean) this.tblTransaction.getValueAt(i, 0);

            if (isDelete)
            {
                entryDelete.add(this.tblTransaction.getValueAt(i, 1));
                ar.add(this.getTableStaffHKID(i));                                
            }
        }
        for (int i=0;i<ar.size();i++)
        System.out.println("staff to be deleted: "+ar.get(i).toString());

        if (entryDelete.size() == 0)
        {
            return;
        }

        String remark = this.txtRemark.getText().trim();
        if (mManualAdjustment.deleteEntryRecord(Double.parseDouble(this.txtBatchNo.getText().trim()), entryDelete, remark, Integer.parseInt(this.txtCompanyNo.getText().trim())))
        {
            // The staff's rows in the three temp history tables are cleared for this batch before
            // contributions are regenerated.
            this.deleteTempTable(ar);
            
            GenContMain gm = new GenContMain(myConn);            
            
			// Passes the count of transactions inside the batch's contribution period, as returned
			// by checkisLastBatch.
			gm.setTotalBatch(this.checkisLastBatch(thisBatch), thisBatch.getCompanyID(), Integer.parseInt(this.txtBatchNo.getText()));
			System.out.print("is last batch = "+this.checkisLastBatch(thisBatch)+"\n");		
				            
            //Re-generate continuity
            try{
                calendarPayrollDate.setTime(payrollEndDate);
                
                if(this.payrollExecuteDate != null)
                	calendarExecuteDate.setTime(this.payrollExecuteDate);                
                else
                	calendarExecuteDate.setTime(payrollEndDate);
        		
	            System.out.print("Delete Batch input date =" + thisBatch.getPayrollDate().getTime() + "\n");
				gm.genContForStaffs(thisBatch, ar);
				strIsLumpSumErrStaffHKID = gm.getIsLumpSumErr();
				strIsContErrStaffHKID = gm.getIsContErr();
				
				// isPlan35 is given the whole contribution-error string as the staff key. The
				// rollback runs only when isPlan35 returns true and either error list is
				// non-empty. isPlan35 also returns true on a query error.
				if(this.isPlan35(myConn,this.strIsContErrStaffHKID))
		    	if(strIsLumpSumErrStaffHKID.length() > 0 || strIsContErrStaffHKID.length() > 0){
			    		br.rollback(thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate(), 0, thisBatch, thisBatch, false);
			    }
            }catch(Exception sqle){
            	sqle.printStackTrace();
            }
        }
        else
        {
        	JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_DeleteFail"));
        	bsuccess = false;
        	// A failed delete restores the backup taken above, covering the batch's contribution
        	// period.
        	br.rollback(thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate(), 0, thisBatch, thisBatch, false);
       }
                
        this.isFilterStaffName = false;
      
        // The list is reloaded and the cursor put back on the same batch number, so the user stays
        // on the batch just changed.
        rsBatch = mManualAdjustment.getBatchRecord();
        nagative1.setResultSet(rsBatch);
        searchBatch(this.txtBatchNo.getText());            	
        nagative1.setEnabled(true);
        nagative1.refreshComponentUI();
        this.batchChange();        

        if(strIsLumpSumErrStaffHKID.length() > 0)
        {
    			JAslMessagePane.showMessageDialog(this.okbutton,
    			this.environment.getResouceString(
    			"FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError1") +
    			this.environment.getResouceString(
    			"FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError2") +
    			strIsLumpSumErrStaffHKID
    			);
    			bsuccess = false;
        }
                
        if(strIsContErrStaffHKID.length() > 0)
        {
        	JAslMessagePane.showMessageDialog(this.okbutton,this.environment.getResouceString("FTransaction_Maintenance_GenerateTransactionCont_overlimit") + strIsContErrStaffHKID + " ! ");
        	bsuccess = false;
        } 
        
		// refresh reloads the list again, which moves to the last batch if this one has no
		// transactions left.
		refresh();
	      
		try{
    	  myConn.close();
      }catch (Exception ex){
    	  System.out.print("Close conn err = "+ex+"\n");
      }
        
    }

    /**
     * Asks for a batch number and shows that batch. JAslInputOptionPane returns "IClickedCancel"
     * when the user cancels. A blank entry gives a message. Anything else goes through searchBatch
     * and batchChange.
     */
    void cmdFind_actionPerformed(ActionEvent e)
    {
    	String resouceString= this.environment.getResouceString("FManualAdjustment_INFO_Find");
        String destinaionBatchNo = JAslInputOptionPane.showInputDialog(resouceString,this.environment.getResouceString("FManualAdjustment_INFO_Find_title"));
        if(destinaionBatchNo.equals("IClickedCancel")){
        	return;
        }
        if (destinaionBatchNo == null || destinaionBatchNo.trim().equals(""))
        {
        	String message="";
        	
    		message=this.environment.getResouceString("FTransaction_history_find_err");        		

            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain, message);
            
            
        }
        else
        {
            this.searchBatch(destinaionBatchNo);        	
            this.nagative1.setEnabled(true);
            this.nagative1.refreshComponentUI();
            this.batchChange();
        }
    }

    private double getTableEntryNo(int row)
    {
        // Column 1 holds a Long entry number, widened to double for the entry setters.
        return ((Long)this.tblTransaction.getValueAt(row, 1)).doubleValue();
    }

    /**
     * Returns the key that identifies the row's staff or non-staff account. For non-staff batches
     * it is the picked ENonstaffInfo's ID, or for stored rows the hidden column 11. For staff
     * batches it is column 4, or "" when that is null or blank.
     */
    private String getTableStaffHKID(int row)
    {
        if (this.isNonstaffCompany())
        {
            if (this.tblTransaction.getValueAt(row, 6) instanceof ENonstaffInfo)
            {

                return ((ENonstaffInfo) this.tblTransaction.getValueAt(row, 6)).getNonstaffID();
            }
            else
            {
                return this.tblTransaction.getValueAt(row, 11).toString();
            }
        }
        if (tblTransaction.getValueAt(row, 4)!=null&&!tblTransaction.getValueAt(row, 4).toString().trim().equals(""))
        {
            return (String) this.tblTransaction.getValueAt(row, 4);
        }
        return "";
    }

    /**
     * Returns the pay code for column 5. Typed text is parsed through EUserRef, and an unknown
     * reference shows a message and gives 0. A picked MTransacionMaintenance_TransREFInfo gives
     * its own code. Any other value gives 0.
     */
    private int getTablePaycode(int row)
    {
        Object ob = this.tblTransaction.getValueAt(row, 5);
        if (ob instanceof String)
        {
            EUserRef userRef = new EUserRef();
            int code = 0;
            try
            {
                userRef.setRef((String) ob);
                code = userRef.getPayCode();
            }
            catch (UserDefineRefException ex)
            {
                JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_reference_notFound"));
            }
            return code;
        }
        else if (ob instanceof MTransacionMaintenance_TransREFInfo)
        {

            return ((MTransacionMaintenance_TransREFInfo) ob).getPayCode();
        }

        return 0;
    }

    /**
     * A picked non-staff account gives its display text. Otherwise the cell must already hold a
     * String.
     */
    private String getTableDestACName(int row)
    {
        Object ob = this.tblTransaction.getValueAt(row, 6);
        if (ob instanceof ENonstaffInfo)
        {

            return ((ENonstaffInfo) ob).toString();
        }
        else
        {
            return (String) ob;
        }
    }

    /**
     * For a picked non-staff account the number comes from the account itself rather than from
     * column 7.
     */
    private String getTableDestACNo(int row)
    {
        Object ob = this.tblTransaction.getValueAt(row, 6);
        if (ob instanceof ENonstaffInfo)
        {

        	return ((ENonstaffInfo) ob).getACNo();
        }
        else
        {

        	return (String) this.tblTransaction.getValueAt(row, 7);
        }
    }

    private String getTableAmount(int row)
    {
        return (String) this.tblTransaction.getValueAt(row, 8);
    }

    private boolean getTableIsTran(int row)
    {
        // Columns 9 and 10 hold Booleans, which are unboxed here.
        return ( Boolean) this.tblTransaction.getValueAt(row, 9);
    }
    
    private boolean getTableIsPay(int row)
    {
        return ( Boolean) this.tblTransaction.getValueAt(row, 10);
    }
    
    /**
     * Reference text for column 5: typed text as it stands, the display text of a picked
     * reference, or "" for anything else.
     */
    private String getTableDescription(int row)
    {
        Object ob = this.tblTransaction.getValueAt(row, 5);
        if (ob instanceof String)
        {
            return (String) ob;
        }
        else if (ob instanceof MTransacionMaintenance_TransREFInfo)
        {
            return ((MTransacionMaintenance_TransREFInfo) ob).toString();
        }
        else
        {
            return "";
        }
    }

    private TTransaction[] getTTransactions()
    {
        int count = this.tblTransaction.getRowCount() - this.existedRecordCount;
        TTransaction[] ttransactions = new TTransaction[count];

        return ttransactions;
    }

    /**
     * Commits the value of any open cell editor into the model, so later reads from the table see
     * what the user typed.
     */
    private void stopTableEditing()
    {
        if (this.tblTransaction.getEditingColumn() >= 0 && this.tblTransaction.getEditingRow() >= 0)
        {
            if (this.tblTransaction.getCellEditor(this.tblTransaction.getEditingRow(), this.tblTransaction.getEditingColumn()) != null)
            {
                this.tblTransaction.getCellEditor(this.tblTransaction.getEditingRow(), this.tblTransaction.getEditingColumn()).stopCellEditing();
            }

        }
    }

    /**
     * Rejects a save when the batch's stored total, as shown in txtTotalAmount, is over
     * 99999999999.99. It reads the displayed total, not a sum that includes the unsaved rows.
     */
    private boolean checkTotalAmount()
    {      
      if(Double.parseDouble(txtTotalAmount.getText().trim())>99999999999.99){
		JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_totalAmount"));
    	  	 return false;
      } 
      return true;
    }

    /**
     * Writes the pending add or modify, regenerates contributions for the staff involved, then
     * returns to browsing on the same batch. If validation fails the focus goes to the failing row
     * and the frame stays in its mode. If the write fails the method returns without leaving the
     * mode.
     */
    void cmdSave_actionPerformed(ActionEvent e)
    {
        // Pending editor values must reach the model before validation reads them.
        this.stopTableEditing();
        if (!this.checkTotalAmount())
        {
            return;
        }
        ArrayList ar = new ArrayList();
        
        DBAccess dBAccess = new DBAccess();
        java.sql.Connection myConn = dBAccess.connect("");
        
        System.out.print("Add cal_execute_date = " + this.calendarExecuteDate.getTime() + "\n");
        System.out.print("Add cal_payroll = " + this.calendarPayrollDate.getTime() + "\n");       
        
        TTransactionEDD[] transEdds = null;
        
        Batch thisBatch = null; 
        Mbackup_Restore br = new Mbackup_Restore(myConn);
          
        // Kept so the same row can be selected again once the table has been rebuilt.
        int UISelectedRow = this.tblTransaction.getSelectedRow();        
        
        switch (this.cmdFlag )
        {
        	case CMD_ADD:
               
        		int length = this.tblTransaction.getRowCount() - this.existedRecordCount;

                if (!this.checkRefs())
                {
                    CommonFunction.CloseConnection(myConn, null, null);
                    return;
                }

                transEdds = new TTransactionEDD[length];

                // Only new rows are checked and saved. Entry k of transEdds belongs to table row
                // existedRecordCount + k; for example, with 5 stored rows, table row 6 fills k =
                // 1.
                for (int i = this.existedRecordCount; i < this.tblTransaction.getRowCount(); i++)
                {
                    if (!this.checkBeforeSave(i))
                    {
                        this.focusRow(i);
                        CommonFunction.CloseConnection(myConn, null, null);
                        return;
                    }
                    
                    ar.add(this.getTableStaffHKID(i));
                    int k = i - this.existedRecordCount;

                    transEdds[k] = new TTransactionEDD();

                    transEdds[k].setTransBatchID(Long.parseLong(this.txtBatchNo.getText()));
                    transEdds[k].setEntryID(this.getTableEntryNo(i));

                    transEdds[k].setStaffHKID(this.getTableStaffHKID(i));
                    transEdds[k].setPayCode(this.getTablePaycode(i));
                    transEdds[k].setAcNo(this.getTableDestACNo(i));
                    transEdds[k].setAcName(this.getTableDestACName(i));
                    transEdds[k].setAmount(this.getTableAmount(i));
                    transEdds[k].setIsShowTran(this.getTableIsTran(i));
                    transEdds[k].setIsShowPay(this.getTableIsPay(i));
                    transEdds[k].setRefDescription(this.getTableDescription(i));
                }

                System.out.print("cal_payroll=" + this.calendarPayrollDate.getTime() + "\n");
                
                // All new rows are written in one call together with the remark. Only after it
                // succeeds are backup and regeneration run.
                if (mManualAdjustment.addEntryRecord(transEdds, this.txtRemark.getText().trim(), Integer.parseInt(this.txtCompanyNo.getText().trim())))
                {                    
                    try{
                        // Pauses for two seconds between the insert and the backup and
                        // regeneration steps.
                        Thread.sleep(2000);
                        System.out.print("Sleep1");
                    }catch (Exception ex){
                       	System.out.print("Sleep err = "+ex);
                    }              
                    thisBatch = new Batch(myConn,Integer.parseInt(this.txtBatchNo.getText()),Integer.parseInt(this.txtCompanyNo.getText()),calendarPayrollDate,calendarExecuteDate);                    
                    br.TranBackup(thisBatch, thisBatch);                    
                    
                    GenContMain gm = new GenContMain(myConn);
                    
                    try{
                        calendarPayrollDate.setTime(payrollEndDate);
                        
                        if(payrollExecuteDate != null)
                        	calendarExecuteDate.setTime(payrollExecuteDate);                        
                        else
                        	calendarExecuteDate.setTime(payrollEndDate);
                        
                		System.out.println("payroll end date is: " + calendarPayrollDate.getTime().toString());
                		System.out.println("execute date is: " + calendarExecuteDate.getTime().toString());
                        
                        thisBatch = new Batch(myConn,Integer.parseInt(this.txtBatchNo.getText()),Integer.parseInt(this.txtCompanyNo.getText()),calendarPayrollDate,calendarExecuteDate);
                		
    					// Stamps every transaction of the batch with the execution date before
    					// contributions are regenerated.
    					this.payrollUpdateTxnTable();
    					System.out.println("thisBatch.getCompanyID()=" + String.valueOf(thisBatch.getCompanyID()));
    					gm.genContForStaffs(thisBatch, ar);
    					System.out.println("thisBatch.getCompanyID()=" + String.valueOf(thisBatch.getCompanyID()));
    					strIsLumpSumErrStaffHKID = gm.getIsLumpSumErr();
    					strIsContErrStaffHKID = gm.getIsContErr();
    					
    					// The rollback restores the backup taken above when isPlan35 returns true
    					// for the error string and either error list is non-empty.
    					if(this.isPlan35(myConn, this.strIsContErrStaffHKID))
    			    	if(strIsLumpSumErrStaffHKID.length() > 0 || strIsContErrStaffHKID.length() > 0){
    				    		br.rollback(thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate(), 0, thisBatch, thisBatch, false);
    				    }
                    }catch(Exception sqle){
                    	sqle.printStackTrace();
                    }
                }
                else
                {
                     CommonFunction.CloseConnection(myConn, null, null);
                     return;
                }
                break;
              

            case CMD_MODIFY:
            	// With no row selected, row 0 is validated and saved.
            	int row = this.tblTransaction.getSelectedRow();

                if (row < 0)
                {
                    row = 0;
                    this.selectedRow = 0;
                }

                if (!this.checkBeforeSave(row))
                {
                    this.focusRow(row);
                    CommonFunction.CloseConnection(myConn, null, null);
                    return;
                }

                TTransactionEDD transEdd = new TTransactionEDD();
                
                // The edited row is read from selectedRow, which the selection listener has held
                // on the row being modified.
                ar.add(this.getTableStaffHKID(this.selectedRow));

                transEdd.setTransBatchID(Long.parseLong(this.txtBatchNo.getText()));
                transEdd.setEntryID(this.getTableEntryNo(this.selectedRow));
                transEdd.setStaffHKID(this.getTableStaffHKID(this.selectedRow));
                transEdd.setPayCode(this.getTablePaycode(this.selectedRow));
                transEdd.setAcNo(this.getTableDestACNo(this.selectedRow));
                transEdd.setAcName(this.getTableDestACName(this.selectedRow));
                transEdd.setAmount(this.getTableAmount(this.selectedRow));
                transEdd.setIsShowTran(this.getTableIsTran(this.selectedRow));
                transEdd.setIsShowPay(this.getTableIsPay(this.selectedRow));
                transEdd.setRefDescription(this.getTableDescription(this.selectedRow));

                String remark = this.txtRemark.getText().trim();
                // modifyRecord holds the values captured when Modify was pressed, so the stored
                // entry can be matched and replaced.
                if (mManualAdjustment.modifyEntryRecord(transEdd, remark, this.modifyRecord, Integer.parseInt(this.txtCompanyNo.getText().trim())))
                {
                	
                	thisBatch = new Batch(myConn,Integer.parseInt(this.txtBatchNo.getText()),Integer.parseInt(this.txtCompanyNo.getText()),calendarPayrollDate,calendarExecuteDate);               	                    
                	br.TranBackup(thisBatch, thisBatch);                    
                    
                    //show staff HKID modified
                    for (int i = 0; i < ar.size(); i++)
                    		System.out.println("Staff HKID modified is: " + ar.get(i));
                    
                    GenContMain gm = new GenContMain(myConn);                                        
                    
                    try{
                        calendarPayrollDate.setTime(payrollEndDate);
                        
                        if(payrollExecuteDate != null)
                        	calendarExecuteDate.setTime(payrollExecuteDate);                        
                        else
                        	calendarExecuteDate.setTime(payrollEndDate);
                        
                		System.out.println("payroll end date is: " + calendarPayrollDate.getTime().toString());
                		System.out.println("execute date is: " + calendarExecuteDate.getTime().toString());
                		
                        thisBatch = new Batch(myConn,Integer.parseInt(this.txtBatchNo.getText()),Integer.parseInt(this.txtCompanyNo.getText()),calendarPayrollDate,calendarExecuteDate);
    					
    					this.payrollUpdateTxnTable();
    					gm.genContForStaffs(thisBatch, ar);
    					
    					strIsLumpSumErrStaffHKID = gm.getIsLumpSumErr();
    					strIsContErrStaffHKID = gm.getIsContErr();
    					
    					if(this.isPlan35(myConn, this.strIsContErrStaffHKID))
    			    	if(strIsLumpSumErrStaffHKID.length() > 0 || strIsContErrStaffHKID.length() > 0){			    		
    				    		br.rollback(thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate(), 0, thisBatch, thisBatch, false);			    		
    				    }
                    }catch(Exception sqle){
                    	sqle.printStackTrace();
                    }                    
					
                   }
                  else
                  {
                        CommonFunction.CloseConnection(myConn, null, null);
                        return;
                   }
        }
        
        try
        {           	
        	System.out.println("after...thisBatch.getCompanyID()" + String.valueOf(thisBatch.getCompanyID()));
            this.cmdFlag = CMD_DONE;
            this.cmdAdd.setEnabled(true);
            this.cmdFind.setEnabled(true);
            this.cmdSelectAll.setEnabled(true);
            this.cmdGo.setEnabled(true);
            this.cmdSave.setEnabled(false);
            this.cmdClear.setEnabled(false);
            this.cmdExit.setEnabled(true);
            this.cmdPrint.setEnabled(true);
            
        }
        catch (Exception ex)
        {        	
        	System.out.print("Err 1"+ex+"\n");
        }        
                
        
        // The list is reloaded and the cursor put back on the saved batch. batchChange then
        // rebuilds the table with the stored rows only.
        this.isFilterStaffName = false;
        this.rsBatch = mManualAdjustment.getBatchRecord();
        this.nagative1.setResultSet(this.rsBatch);
     
        try
        {
        	System.out.print("txtBatchNo.getText()="+this.txtBatchNo.getText()+"\n");
           this.searchBatch(this.txtBatchNo.getText());            	
        }
        catch(Exception ex)
        {
        	System.out.print("Err 2"+ex+"\n");
        	return;
        }
        this.nagative1.setEnabled(true);
        this.nagative1.refreshComponentUI();
        this.batchChange();

        this.txtRemark.setEnabled(false);          
        this.cmdReGenerate.setEnabled(this.checkReGenButtonStatus(this.txtBatchNo.getText()));
        this.cmdRemoveRecord.setEnabled(true);
        this.cmdPrintRemittance.setEnabled(this.checkButtonStatus());
        this.cmdPrintAutopay.setEnabled(this.checkButtonStatus());
        // Choosing -- ALL -- again fires the filter listener, which clears and disables the filter
        // text.
        this.cboFilterType.setSelectedIndex(5);
        try{
      	  myConn.close();
        }catch (Exception ex){
      	  System.out.print("Close conn err = "+ex+"\n");
        }
        
		if(strIsLumpSumErrStaffHKID.length() > 0)
        {
    			JAslMessagePane.showMessageDialog(this.okbutton,
    			this.environment.getResouceString(
    			"FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError1") +
    			this.environment.getResouceString(
    			"FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError2") +
    			strIsLumpSumErrStaffHKID
    			);    			
        }
		
        if(strIsContErrStaffHKID.length() > 0)
        if(this.isPlan35(myConn,this.strIsContErrStaffHKID))
        {
        	JAslMessagePane.showMessageDialog(this.okbutton,this.environment.getResouceString("FTransaction_Maintenance_GenerateTransactionCont_overlimit") + strIsContErrStaffHKID + " ! ");
        } 
		// refresh may move to another batch. The row selected before saving is then applied to the
		// rebuilt table (selected, not toggled: refresh has already selected a row, and toggling it
		// off left no selection for the selection listener).
		refresh();
		this.txtFilterText.setText("");
		this.tblTransaction.changeSelection(UISelectedRow, 1, false, false);
    }
    
    /**
     * Starts editing the clicked cell. JTable.editCellAt asks TransactionTable.isCellEditable
     * first, so locked cells stay closed.
     */
    void tblTransaction_mouseClicked(MouseEvent e)
    {
    	this.tblTransaction.editCellAt(this.tblTransaction.getSelectedRow(),this.tblTransaction.getSelectedColumn());    	
    }

    /**
     * Drops unsaved rows and edits by reloading the batch list and rebuilding the table for the
     * same batch, then returns to browsing.
     */
    void cmdClear_actionPerformed(ActionEvent e)
    {
        
    	this.cmdFlag = CMD_DONE;
        this.cmdAdd.setEnabled(true);
        this.cmdFind.setEnabled(true);
        this.cmdSelectAll.setEnabled(true);
        this.cmdGo.setEnabled(true);
        this.cmdSave.setEnabled(false);
        this.cmdClear.setEnabled(false);
        this.cmdExit.setEnabled(true);
        this.cmdPrint.setEnabled(true);       
        
        this.isFilterStaffName = false;
        this.rsBatch = mManualAdjustment.getBatchRecord();
        this.nagative1.setResultSet(this.rsBatch);
        this.searchBatch(this.txtBatchNo.getText());
        this.nagative1.setEnabled(true);
        this.nagative1.refreshComponentUI();
        this.batchChange();
        
        this.txtRemark.setEnabled(false);        
        this.cmdReGenerate.setEnabled(this.checkReGenButtonStatus(this.txtBatchNo.getText()));
        this.cmdRemoveRecord.setEnabled(true);
        this.cmdPrintRemittance.setEnabled(this.checkButtonStatus());
        this.cmdPrintAutopay.setEnabled(this.checkButtonStatus());
        this.cboFilterType.setSelectedIndex(5);
        this.txtFilterText.setText("");   
    }

    /**
     * Opens the list report for the shown company, with the yyyy-MM-dd dates kept by batchChange.
     */
    void cmdPrint_actionPerformed(ActionEvent e)
    {
        String strCompanyId = txtCompanyNo.getText();
        String strCompanyName = txtCompanyName.getText();
        
        FRptMA rpt = FRptMA.getInstance(strCompanyId,strCompanyName,modifyDate,paymentDate);
    	rpt.setLocation(0, 0);
        rpt.setSize(450, 400);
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

    void cmdExit_actionPerformed(ActionEvent e)
    {
    	
    	// The frame becomes invisible, so the next getInstance builds a new one.
    	this.dispose();
    	
    }

    /**
     * Applies the chosen filter to the batch list. -- ALL -- reloads every batch. Other keys need
     * non-empty text. Company ID and Year must be numbers, and a Year below 1900 is refused, for
     * example "99". Staff Name, NonStaff AC Name and Staff No also filter the entry rows, through
     * isFilterStaffName.
     */
    void cmdGo_actionPerformed(ActionEvent e)
    {
        String filterType = this.strFilter[this.cboFilterType.getSelectedIndex()];

        if (filterType.equalsIgnoreCase("-- ALL --"))
        {
            this.isFilterStaffName = false;
            this.rsBatch = mManualAdjustment.getBatchRecord();
            this.nagativeInit();
            return;
        }

        if (!this.txtFilterText.getText().trim().equals(""))
        {
            String filterText = this.txtFilterText.getText();

            this.isFilterStaffName = false;
            if (filterType.equalsIgnoreCase("Company ID"))
            {
                int companyID = 0;
                try
                {
                    companyID = Integer.parseInt(this.txtFilterText.getText().trim());
                }
                catch (NumberFormatException ex)
                {
                    JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_FilterCompanyID"));
                    this.txtFilterText.setText("");
                    return;
                }

                // nagativeInit rebinds the filtered list and shows its last batch, or clears the
                // form when nothing matched.
                this.rsBatch = mManualAdjustment.filterCompanyID(companyID);
                this.nagativeInit();
            }
            else if (filterType.equalsIgnoreCase("Staff Name") || filterType.equalsIgnoreCase("NonStaff AC Name"))
            {
                this.isFilterStaffName = true;
                // true asks filterBatchContainStaff to match non-staff account names rather than
                // staff names.
                boolean type = filterType.equalsIgnoreCase("NonStaff AC Name");
                
                this.staffNameFiltered = this.txtFilterText.getText().trim();
                this.rsBatch = mManualAdjustment.filterBatchContainStaff(this.txtFilterText.getText().trim(),type);
                if (this.rsBatch == null)
                	System.out.println("rs is Null");
                else
                	System.out.println("rs is NOT Null");
                try{
                	if(this.rsBatch==null){                		
                		
                	}else{
                		this.batchChange();                	
                		this.nagative1.setEnabled(true);
                		this.nagative1.setResultSet(this.rsBatch);
                		this.nagative1.refreshComponentUI();
                	}
                    // Runs even after the display above, so the shown batch is the last matching
                    // one. A null list clears the form.
                    this.nagativeInit();
                }
                catch (Exception ex)
                {
                	ex.printStackTrace();                    
                    String message = this.environment.getResouceString("FManualAdjustment_INFO_DatabaseError") + " "  + ex.toString();
                    JAslMessagePane.showMessageDialog(null, message);
                }
            }
            else if (filterType.equalsIgnoreCase("Staff No"))
            {
                this.isFilterStaffName = true;
                this.staffNameFiltered = this.txtFilterText.getText().trim();

                this.rsBatch = mManualAdjustment.filterBatchContainStaffNo(this.staffNameFiltered);

                try
                {
                    if (this.rsBatch != null)
                    {
                        if (this.rsBatch.first())
                        {
                            this.batchChange();
                            this.nagative1.setEnabled(true);
                            this.nagative1.setResultSet(this.rsBatch);
                            this.nagative1.refreshComponentUI();
                        }     	
                     }
                    	
                    this.nagativeInit(); 
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();                    
                    String message = this.environment.getResouceString("FManualAdjustment_INFO_DatabaseError") + " " + ex.toString();
                    JAslMessagePane.showMessageDialog(null, message);
                }
            }
            else if (filterType.equalsIgnoreCase("Year"))
            {
                int year = 0;
                
                try
                {
                	year = Integer.parseInt(this.txtFilterText.getText().trim());
                }
                catch (NumberFormatException ex)
                {
                    JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_FilterYear"));
                    this.txtFilterText.setText("");
                    return;
                }

                if (year < 1900)
                {
                    JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_Check_FilterYearLength"));
                    return;
                }
                this.isFilterStaffName = false;
                this.rsBatch = mManualAdjustment.filterYear(year);
                this.nagativeInit();
            }

            try
            {

                // A row number of 0 after nagativeInit means the filtered list is empty, so the
                // "not found" message is shown.
                if (this.rsBatch.getRow() == 0)
                {
                	System.out.println("rsBatch.wasNull()");
                    JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_NoFind"));
                }
            }
            catch (SQLException err)
            {
                err.printStackTrace();
            }
        }
        else
        {
            JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_NoFilterContentFound"));
        }
        return;
    }
    
    /**
     * Marks every transaction of the shown company and batch with gen_disk_included and sets its
     * execution_date to payrollEndDate. It uses its own connection and commits at once, and only
     * SQL errors are caught. Both numbers are read from the header fields as integers.
     */
    public void payrollUpdateTxnTable(){
        String sql= "Update transaction set gen_disk_included = yes, ";
        sql += "execution_date = ? where transaction.company_id = " + Integer.parseInt(this.txtCompanyNo.getText()) + " and ";
        sql += "tran_batch_id = " + Integer.parseInt(this.txtBatchNo.getText());

        try
        {
	        DBAccess dBAccess1 = new DBAccess();
	        java.sql.Connection myConn = dBAccess1.connect("");
	        
	        PreparedStatement ps = myConn.prepareStatement(sql);
	        Calendar cal_payroll = Calendar.getInstance();
	        cal_payroll.setTime(payrollEndDate);
	                
	        ps.setTimestamp(1, new java.sql.Timestamp(cal_payroll.getTimeInMillis()));
	        ps.execute();
	        myConn.commit();
	        ps.close();
			myConn.close();
			System.out.println("***Updating transaction in Manual Adjustment , date = " + cal_payroll.getTime().toString()+ ", sql = " + sql);   		   
        }
        catch (SQLException e)
        {    
           e.printStackTrace(); 
           System.out.println("update transaction error");
        }
   }
    //remove the given staff's records of this batch from the temp tables
    public void deleteTempTable(ArrayList ar){
    	
       // Three loops run one after another: each staff key's rows for this company and batch are
       // deleted from temp_fix_amount_hist, temp_cont_tran_hist and then temp_vcont_tran_hist.
       // Every delete opens, commits and closes its own connection, so one failure is printed and
       // the rest go on.
       String sql = "";
       java.sql.Connection myConn;
       PreparedStatement ps;
       
       for(int i = 0; i < ar.size(); i++){
	       sql = "delete from temp_fix_amount_hist where ";
	       sql += " company_id = " + Integer.parseInt(this.txtCompanyNo.getText()) + " and ";
	       sql += "tran_batch_id = " + Integer.parseInt(this.txtBatchNo.getText()) + " and ";
	       sql += "staff_hkid = ?";
	
	       try
	       {        	        	
	          	DBAccess dBAccess1 = new DBAccess();
	          	myConn = dBAccess1.connect("");         	
	          	ps = myConn.prepareStatement(sql);
	          	ps.setString(1, ar.get(i).toString());
	            ps.execute();
	            myConn.commit();
	            ps.close();
				myConn.close();				
	       }
	       catch (SQLException e)
	       {    
	          e.printStackTrace(); 
	          System.out.println("update transaction error");
	       }
       }
       
    for(int i = 0; i < ar.size(); i++){
 	       sql = "delete from temp_cont_tran_hist where ";
 	       sql += " company_id = " + Integer.parseInt(this.txtCompanyNo.getText()) + " and ";
 	       sql += "tran_batch_id = " + Integer.parseInt(this.txtBatchNo.getText()) + " and ";
 	       sql += "staff_hkid = ?";
 	
 	       try
 	       {        	        	
 	          	DBAccess dBAccess1 = new DBAccess();
 	          	myConn = dBAccess1.connect("");         	
 	          	ps = myConn.prepareStatement(sql);
 	          	ps.setString(1, ar.get(i).toString());
				ps.execute();
	         	myConn.commit();
	         	ps.close();
	         	myConn.close(); 				
 	       }
 	       catch (SQLException e)
 	       {    
 	          e.printStackTrace(); 
 	          System.out.println("update transaction error");
 	       }
 	}
       
    for(int i = 0; i < ar.size(); i++){
  	       sql = "delete from temp_vcont_tran_hist where ";
  	       sql += " company_id = " + Integer.parseInt(this.txtCompanyNo.getText()) + " and ";
  	       sql += "tran_batch_id = " + Integer.parseInt(this.txtBatchNo.getText()) + " and ";
  	       sql += "staff_hkid = ?";
  	
  	       try
  	       {        	        	
  	          	DBAccess dBAccess1 = new DBAccess();
  	          	myConn = dBAccess1.connect("");         	
  	          	ps = myConn.prepareStatement(sql);
  	          	ps.setString(1, ar.get(i).toString());
				ps.execute();
	         	myConn.commit();
	         	ps.close();
	         	myConn.close();				
  	       }
  	       catch (SQLException e)
  	       {    
  	          e.printStackTrace(); 
  	          System.out.println("update transaction error");
  	       }
  	       
  	}
    
    }
    
    /**
     * Puts the form into its empty state: navigation and actions are disabled, the table is
     * removed from the view, and every header field is cleared.
     */
    private void noBatchExist()
    {       
            this.cmdAdd.setEnabled(false);
            this.cmdModify.setEnabled(false);
            this.cmdFind.setEnabled(false);
            this.cmdDelete.setEnabled(false);
            this.cmdPrint.setEnabled(false);
            this.nagative1.setEnabled(false);
            jScrollPane1.getViewport().removeAll();
            tblTransaction = null;
    
            jScrollPane1.getViewport().add(tblTransaction, null);
        

            this.cmdSelectAll.setEnabled(false);
            this.cmdReGenerate.setEnabled(false);
            this.cmdRemoveRecord.setEnabled(false);
            this.cmdPrintAutopay.setEnabled(false);
            this.cmdPrintRemittance.setEnabled(false);
            
            this.txtBatchNo.setText("");
            this.txtEntryNo.setText("");
            this.txtCompanyNo.setText("");
            this.txtCompanyName.setText("");
            this.txtTransactionCode.setText("");
            this.txtPaymentDate.setText("");
            this.txtExecutionDate.setText("");
            this.txtBatchNo.setText("");
            this.txtRemark.setText("");
            this.txtLastModifyDate.setText("");
            this.txtTotalAmount.setText("");
            this.currency_j_text_field.setText("");                        
    }
    
    /**
     * After confirmation, deletes the whole shown batch and rebuilds contributions from the latest
     * other batch of the same company in its contribution period. A backup is taken first and
     * restored on generation errors. Afterwards it returns to the same list position, or to the
     * first batch, or to the empty form.
     */
    void cmdRemoveRecord_actionPerformed(ActionEvent e)
    {
    	
    	DBAccess dBAccess = new DBAccess();
    	
        if (JAslOptionPane.showConfirmDialog(this.environment.getResouceString("FManualAdjustment_INFO_RemoveRecord")) == JOptionPane.YES_OPTION)
        {
            java.sql.Connection myConn = dBAccess.connect("");
            int companyID = Integer.parseInt(this.txtCompanyNo.getText());
            
            java.util.Date tmpDate = null;
            
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", new Locale("en"));
         	int currentIndex = 1;   
            try {
            	// The batch date is read back from the dd-MMM-yyyy text in txtExecutionDate. If it
            	// cannot be read, the removal stops with a message.
            	tmpDate = sdf.parse(txtExecutionDate.getText());				
				// Remembered so the cursor can return to the same position in the reloaded list.
				currentIndex = rsBatch.getRow();						
			} catch (Exception ex) {				
				ex.printStackTrace();
			}            
            if (tmpDate == null)
            {
            	JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_RemoveFail"));
            	CommonFunction.CloseConnection(myConn, null, null);
            	return;
            }
            System.out.println("CompanyID" + companyID);
            System.out.print("cal_execute_date = " + calendarExecuteDate.getTime() + "\n");
            System.out.print("cal_payroll = " + calendarPayrollDate.getTime() + "\n");            
            Batch backup_batch = new Batch(myConn,Integer.parseInt(this.txtBatchNo.getText()),companyID, calendarPayrollDate, calendarExecuteDate);                        
            Mbackup_Restore br = new Mbackup_Restore(myConn);
            br.TranBackup(backup_batch, backup_batch);
            
            GenContMain gm = new GenContMain(myConn);
            // Case 1 is set on the generator before any of its other calls in this removal.
            gm.setCase(1);
            
            Batch batch = null;
            String strSQL1 = "";
            PreparedStatement ps = null;
            ResultSet rs = null;
            int lastBatchID = 0;
            
            // Finds the other batch of this company whose transactions fall within the removed
            // batch's contribution period, taking the one with the latest generation time and, on
            // ties, the highest batch ID. If none is found, lastBatchID stays 0.
            strSQL1 = "SELECT TOP 1 TRANSACTION.TRAN_BATCH_ID FROM [TRANSACTION] INNER JOIN ";
            strSQL1 = strSQL1 + "CONT_BATCH_GENTIME ON TRANSACTION.TRAN_BATCH_ID = CONT_BATCH_GENTIME.batch_id ";
            strSQL1 = strSQL1 + "WHERE TRANSACTION.company_id = " + companyID;
     	    strSQL1 = strSQL1 + " AND FORMAT(TRANSACTION.execution_date , 'yyyy-mm-dd') >= '";
     	    strSQL1 = strSQL1 + new Timestamp(backup_batch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10) + "'";
     	    strSQL1 = strSQL1 + " AND FORMAT(TRANSACTION.execution_date , 'yyyy-mm-dd') <= '";
     	    strSQL1 = strSQL1 + new Timestamp(backup_batch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10) + "'";
     	    strSQL1 = strSQL1 + " AND TRANSACTION.TRAN_BATCH_ID <> " + backup_batch.getBatchID();
     	    strSQL1 = strSQL1 + " ORDER BY CONT_BATCH_GENTIME.gent_time DESC,TRANSACTION.TRAN_BATCH_ID DESC ";
     	    
     	    System.out.print(strSQL1 + "\n");
     	      		
     		try
     		{	     			
     			ps = myConn.prepareStatement(strSQL1);
     			     			     			
     			rs = ps.executeQuery();
     			     		
     			if(rs.next())
     			{
     				lastBatchID = rs.getInt("TRAN_BATCH_ID");
     			}     		
     		} catch (SQLException sqle) {
     				System.out.println("strSQL1 exception......" + sqle + strSQL1 + "\n");
     		}
            
     		System.out.print("Regen Batch ID ="+lastBatchID);
            batch =gm.batchID2batch(lastBatchID);
            ArrayList ar = new ArrayList();
            
            
            // Contributions are regenerated for the staff of every row shown, whether or not it is
            // ticked.
            for (int i = 0; i < this.tblTransaction.getRowCount(); i++)
            {
                ar.add(
                            this.getTableStaffHKID(i));
            }
            
            if (mManualAdjustment.removeBatchRecord(Double.parseDouble(this.txtBatchNo.getText()), companyID, new java.sql.Date(tmpDate.getTime())))
            {
            	try{
            		
            		
            		gm.setTotalBatch(this.checkisLastBatch(batch), companyID, Integer.parseInt(this.txtBatchNo.getText()));
            		System.out.print("is last batch = "+this.checkisLastBatch(batch)+"\n");		
            		
            		// With no transactions left in that batch's period the contribution table is
            		// cleaned. Otherwise contributions are regenerated for the collected staff.
            		if(this.checkisLastBatch(batch) == 0){		    			 
		    			 gm.cleanContTable(batch, "", "");
		    		}else{		    			 
		    			gm.genContForStaffs(batch, ar);
		    			strIsLumpSumErrStaffHKID = gm.getIsLumpSumErr();
		    			strIsContErrStaffHKID = gm.getIsContErr();
		    			
		    			if(this.isPlan35(myConn,this.strIsContErrStaffHKID))
		    			if(strIsLumpSumErrStaffHKID.length() > 0 || strIsContErrStaffHKID.length() > 0){			    		
		    				    br.rollback(backup_batch.getContPeriodStartDate(), backup_batch.getContPeriodEndDate(), 0, backup_batch, backup_batch, false);			    		
		    			}
	    		     }         		
	    		     try
	    		     {
	    		    		 PreparedStatement psRS = null;
	    		    		// Resets LAST_BATCH_GEN to 0. After that, checkButtonStatus returns
	    		    		// false for every batch until the value is set again.
	    		    		String sql = "update system_table set param_value = 0 where param_name = 'LAST_BATCH_GEN'";

	    		    		psRS = myConn.prepareStatement(sql);
	    		    		psRS.execute();

	    		    		psRS.close();	    		      		 
	    		     }
	    		     catch(Exception sqlr)
	    		     {
	    		    	 sqlr.printStackTrace();	    		    	 
	    		     }     
	    		     
            		refresh();            		
            		cmdPrintRemittance.setEnabled(false);    		     	
            		cmdPrintAutopay.setEnabled(false);
            	}
            	catch(Exception sqle){
                	sqle.printStackTrace();
                }       
            }
            else
            {
            	JAslMessagePane.showMessageDialog(null, this.environment.getResouceString("FManualAdjustment_INFO_RemoveFail"));
            }

            this.isFilterStaffName = false;
            this.rsBatch = this.mManualAdjustment.getBatchRecord();
            this.nagative1.setResultSet(this.rsBatch);
            this.nagative1.setEnabled(true);
            
            this.setBatchInfoTextEmpty();
            try
            {
                // CommonFunction.absolute is expected to move rsBatch to the remembered row and
                // report whether that worked. If not, the first batch is shown, or the empty form
                // when the list is empty.
                if (CommonFunction.absolute(currentIndex, this.rsBatch))
                {
                    this.batchChange();   
                }
                else
                {
                	if (this.rsBatch != null && this.rsBatch.first())
                	{
                		this.batchChange();
                	}
                	else
                	{
                	    this.noBatchExist();
                	}
                }
               
            }
            catch (Exception ex)
            {
            	ex.printStackTrace();            	
            }
                        
            try{
            	myConn.close();
            }catch (Exception ex){
            	System.out.print("Close conn err = "+ex+"\n");
            }
            
            if(strIsLumpSumErrStaffHKID.length() > 0)
            {
        			JAslMessagePane.showMessageDialog(this.okbutton,
                			this.environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError1") +
                			this.environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError2") +
                			strIsLumpSumErrStaffHKID
                 			);			
            }
            
            if(strIsContErrStaffHKID.length() > 0 && this.isPlan35(myConn,this.strIsContErrStaffHKID))
            {
    			JAslMessagePane.showMessageDialog(this.okbutton,this.environment.getResouceString("FTransaction_Maintenance_GenerateTransactionCont_overlimit") + strIsContErrStaffHKID + " ! ");
            }  
            if (strIsContErrStaffHKID.length()==0 && strIsLumpSumErrStaffHKID.length()==0)
            {
            	JAslMessagePane.showMessageDialog(this.okbutton,this.environment.getResouceString("FManualAdjustment_INFO_RemoveSuccess"));                    
            }
            //clean the batch's records in temp_cont_tran_hist
            try
            {
            	java.sql.Connection removeTempRecord = dBAccess.connect("");
            	// Deletes every temp_cont_tran_hist row of the removed batch, for all companies
            	// and staff, on a separate connection.
            	java.sql.PreparedStatement prestat = removeTempRecord.prepareStatement(("DELETE * FROM temp_cont_tran_hist where tran_batch_id = " + txtBatchNo.getText()).toString());
            	prestat.execute();
            	removeTempRecord.commit();
            	prestat.close();
            	removeTempRecord.close();
            	
            }
            catch (java.sql.SQLException ere)
            {
            	ere.printStackTrace();
            }       	
            refresh();
            this.nagative1.refreshComponentUI();
            
            
        }
    }    
    
    
    /**
     * True when view_plan_in3_5 has at least one row for the given staff key and the shown
     * company. The connection argument is not used, because a new one is opened. Any error shows a
     * database message and returns true, which lets the callers' rollback run.
     */
    public boolean isPlan35(java.sql.Connection myConn1,String strStaff_hkid){
        
        String strSQL = "SELECT COUNT(*) AS intCC FROM view_plan_in3_5 WHERE staff_hkid = ?" ;
        strSQL = strSQL + " AND company_id = " + this.txtCompanyNo.getText();
        
        java.sql.Connection myConn2 = DBAccess.connect("");        
        PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        
        boolean blOutput = false;
        
        System.out.println("3,5 SQL = " + strSQL );
        
        try{            
	        ps = myConn2.prepareStatement(strSQL);                    
	        ps.setString(1, strStaff_hkid);
	        rs = ps.executeQuery();            
	        while (rs.next()){
	        	if(rs.getInt("intCC") > 0){
	        		blOutput = true;
	        	}
	        }
	        rs.close();            
	        ps.close();
	        myConn2.close();
        }catch(Exception ex){
        	System.out.println("3 ,5 Error = " + ex );
        	JOptionPane.showMessageDialog(null,this.environment.getResouceString("FManualAdjustment_INFO_DatabaseError"));
        	blOutput = true;
        }
	    return blOutput;  		   
    }
    /**
     * Opens the remittance statement reprint for the shown company. It needs a numeric company
     * field, and only the first scheme number from getSchemeNoCompanyID is passed on, with null
     * turned into "".
     */
    void cmdPrintRemittance_actionPerformed(ActionEvent e)
    {
    	
    	String strCompanyId = this.txtCompanyNo.getText();		    	
    	String strCompanyName = txtCompanyName.getText();
    	String strScheme1 = "Example Retirement Plan";
    	String strScheme2 = "Example Retirement Plan";
    	
    	String[] strScheme = new String[2];
    	strScheme = mManualAdjustment.getSchemeNoCompanyID(Integer.parseInt(strCompanyId,10));
        
        strScheme1 = strScheme[0];
        strScheme2 = strScheme[1];
        
        if (null == strScheme1)
        {
        	strScheme1 = "";
        }
        
        if (null == strScheme2)
        {
        	strScheme2 = "";
        }

        FRptRStatement rpt = FRptRStatement.getInstance(Integer.parseInt(strCompanyId,10),strCompanyName,strScheme1,"(REPRINT)","");
        
        rpt.setLocation(0, 0);
        rpt.setSize(450, 280);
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

    /**
     * Opens the export frame for the shown company and batch, and passes this frame to it.
     */
    void cmdExportTransaction_actionPerformed(ActionEvent e)
    {
        FExportTransaction fExportTransaction = FExportTransaction.getInstance(this,Integer.parseInt(this.txtCompanyNo.getText().trim()),Double.parseDouble(this.txtBatchNo.getText().trim()));
        fExportTransaction.setLocation(0, 0);
        fExportTransaction.setSize(450, 250);
        fExportTransaction.setVisible(true);

        try
        {
            fExportTransaction.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex)
        {
            System.out.println("Exception while selecting");
        }
    }

    /**
     * Opens the Autopay report for the shown batch. The batch field must be an integer, or
     * parseInt throws.
     */
    void cmdPrintAutopay_actionPerformed(ActionEvent e)
    {            
        String strTemp = this.txtCompanyNo.getText();
        int intCompanyId = Integer.parseInt(strTemp,10);
        String strCompanyName = txtCompanyName.getText();
        String strBatchNo;
        int intBatchNo;

        strTemp = this.txtBatchNo.getText();
        strBatchNo = strTemp;
        intBatchNo = Integer.parseInt(strTemp,10);

        String strTranCode;
        int select = 0;
        
        strTranCode = this.txtTransactionCode.getText();
    	    FRptATReport rpt = FRptATReport.getInstance(intCompanyId,strCompanyName,strBatchNo,strTranCode,-1,-1,"","","","",true,"");        
           
        rpt.setLocation(0, 0);
        rpt.setSize(450, 300);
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

    /**
     * Prepares a GenContMain in case 2 with the shown batch as the last generated batch, then
     * opens the generation frame for the same company and batch. The calendars start at the
     * current time. A null execution date leaves cal_payroll at the current time, and a null
     * payroll execution date leaves cal_execute_date there too.
     */
    void cmdReGenerate_actionPerformed(ActionEvent e)
    {
    	int companyID =Integer.parseInt(this.txtCompanyNo.getText().toString().trim());
    	long batchID =Long.parseLong(this.txtBatchNo.getText().toString().trim());
    	
    	 System.out.println("starting");
    	 System.out.println("CAlling GENCONT - Company id = " + companyID + ", batchid = " + batchID+",visible ="+this.txtTransactionCode.isVisible()+",transaction code ="+this.txtTransactionCode.getText());
    	 boolean mpf = true;
    	 
    	 DBAccess dBAccess = new DBAccess();
    	 java.sql.Connection myConn = dBAccess.connect("");
    	 
    	 Calendar cal_payroll=Calendar.getInstance();
         Calendar cal_execute_date=Calendar.getInstance();
         
         System.out.print("payrollExecuteDate="+this.payrollExecuteDate+"\n");
         System.out.print("payrollEndDate="+this.payrollEndDate+"\n");
         
         try
         {     
        	 cal_payroll.setTime(payrollEndDate);
        	 if(payrollExecuteDate != null)
        		 cal_execute_date.setTime(payrollExecuteDate);
    	 }catch(Exception ex){
    		 System.out.print("SET TIME = "+ex+"\n");
    	 }
        
    	 System.out.print(batchID+"|"+companyID+"|"+cal_payroll.getTime()+"|"+cal_execute_date.getTime());
    	   
    	 Batch batch = new Batch(myConn,Integer.parseInt(this.txtBatchNo.getText()),companyID,cal_payroll,cal_execute_date);
    	 GenContMain gc = new GenContMain(myConn);
    	 gc.setTotalBatch(this.checkisLastBatch(batch), companyID, Integer.parseInt(this.txtBatchNo.getText()));
    	 gc.setCase(2);
    	 gc.setOldPeriodEndDate(cal_payroll);
    	 gc.setlastGenBatch(batch);
    	 
    	 System.out.print("is last batch = "+this.checkisLastBatch(batch));
    	 
    	 try{
    		 PreparedStatement ps = myConn.prepareStatement("select MPF_USED from company_info where company_id = ?");
    		 ps.setInt(1, companyID);
    		 
    		 ResultSet rs = ps.executeQuery();
        	 
    		 // mpf stays true when the company has no row. It only chooses the frame height: 450
    		 // with MPF, 270 without.
    		 if(rs.next()){
    			 mpf = rs.getBoolean(1);
    		 }
    		 rs.close();
    		 ps.close();
    	 }catch(SQLException sqle){
    		 sqle.printStackTrace();
    	 }
    	
    	 System.out.print(companyID+"|"+batchID+"|"+txtTransactionCode.getText()+"|"+payrollEndDate+"|"+payrollExecuteDate+" \n");
    	 
 		 FTransactionMaintenance_GenerateTransactionFile fTransactionMaintenance = FTransactionMaintenance_GenerateTransactionFile.getInstance(companyID, batchID, this.blnShowLumpSum, this.txtTransactionCode.getText(), this.currency_code, this.getDesktopPane(), this, payrollEndDate, payrollExecuteDate);
         // The transaction reference is passed on only when the batch has one, which is the same
         // condition that set blnShowLumpSum.
         if(blnShowLumpSum)
         	fTransactionMaintenance.setTranRef(this.strTranRef);
         
         System.out.print("set old gencont and batch..\n");
         fTransactionMaintenance.setOldBatch(batch);
         fTransactionMaintenance.setOldGenContMain(gc);
         fTransactionMaintenance.setLocation(0, 0);
         fTransactionMaintenance.pack();         
         if (mpf) {
             fTransactionMaintenance.setSize(450, 450);
         }
         else {
             fTransactionMaintenance.setSize(450, 270);                       
         }
         
         fTransactionMaintenance.setVisible(true);
         try {
             fTransactionMaintenance.setSelected(true);
         }
         catch (Exception ex) {
         ex.printStackTrace();
         }
         
    }
      
}
