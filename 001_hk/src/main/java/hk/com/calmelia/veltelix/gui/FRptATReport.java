/*
 * Shows an internal frame that previews or prints the auto-transaction report for one fixed batch,
 * followed by a covering letter. The constructors store the batch and transaction code, build the
 * layout, and query the database for two things: whether the batch's TRAN_REF is null, which
 * decides if the lump-sum checkbox is shown, and whether any detail amount is negative, which
 * preselects Name ordering. Preview and Print run the same sequence: rebuild ATRPTLST from
 * ATRPTLST_DETAIL, write the chosen options into the 'atrpt' report row, confirm rows exist,
 * prepare the data, then pass payroll parameters from tmp_report_param to a Jasper template picked
 * by the sort index. Unless the frame was opened with comeFromMA, a letter template is printed
 * afterwards. The sortBy array runs parallel to the order-by combo, and the combo index both
 * selects the stored key and chooses the template name.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarValueChanged;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Each getInstance overload keeps one frame in the static instance field. The frame is built by
 * the constructors below and is added to the shared desktop pane as it is constructed.
 */
public class FRptATReport extends JInternalFrame {
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel lblNoted = new JLabel();
	JLabel lbBatchNo = new JLabel(); 
	JComboBox cboBatchNo = new JComboBox(); 
	JAslButton cmdExit = new JAslButton();
	JPanel jPanel4 = new JPanel();
	JAslButton cmdPrint = new JAslButton();
	JAslButton cmdPreview = new JAslButton(); 
	Connection myConn = null;
	ResultSet rs = null;
	int companyId;
	String companyName;
	JRadioButton byOrderBy = new JRadioButton(); 		
	JPanel jPanel3 = new JPanel();
	JComboBox cboOrderBy = new JComboBox();  
	/**
	 * Index i holds the fixed English key for combo item i; the key is stored as para3. The array
	 * has 7 slots, but refreshcboOrderBy fills only the first 4 or 6.
	 */
	String[] sortBy = new String[7];
	String batchNo;
	
	String tranCode;
	int show;	
	ButtonGroup buttonGroup1 = new ButtonGroup();
	/**
	 * When greater than 0, pressing Exit opens the statement frame and a letter-cont frame before
	 * this frame is disposed.
	 */
	int showRS;
	String schemeNo;
	String paymentMothod;
	String amount;
	String file;

	String contDateText;
	/**
	 * When true, the note label is hidden, para3 gets an "MA" prefix, and the follow-up letter is
	 * neither printed nor previewed.
	 */
	boolean comeFromMA = false;
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();
	XYLayout xYLayout5 = new XYLayout();
	/**
	 * Both getInstance overloads share this field, so one overload may return a frame that the
	 * other built.
	 */
	private static FRptATReport instance = null;
	JCheckBox showDetailCheckBox = new JCheckBox();


	/**
	 * Returns the existing frame while it is visible, and ignores the arguments in that case. Once
	 * the frame has been hidden or disposed, a new one is built from these arguments and replaces
	 * it. The method is static synchronized, so concurrent callers serialize on the class lock.
	 */
	public static synchronized FRptATReport getInstance(int intCompanyId, String strCompanyName, String strBatchNo, String strTranCode,
		int isShow, int ShowRS, String strSchemeNo, String strPaymentMothod, String strAmount, String strFile, String contDateText) {
		if (instance == null || !instance.isVisible()) {
			instance = new FRptATReport(intCompanyId, strCompanyName, strBatchNo, strTranCode
					, isShow, ShowRS, strSchemeNo, strPaymentMothod, strAmount, strFile, contDateText);
		}
		return instance;
	}
	
	/**
	 * Same replacement rule as the overload above, but also carries comeFromMA into the new frame.
	 */
	public static synchronized FRptATReport getInstance(int intCompanyId, String strCompanyName, String strBatchNo, String strTranCode,
			int isShow, int ShowRS, String strSchemeNo, String strPaymentMothod, String strAmount, String strFile, boolean comeFromMA, String contDateText) {
			if (instance == null || !instance.isVisible()) {
				instance = new FRptATReport(intCompanyId, strCompanyName, strBatchNo, strTranCode
						, isShow, ShowRS, strSchemeNo, strPaymentMothod, strAmount, strFile, comeFromMA, contDateText);
			}
			return instance;
		}
		
		/**
		 * The order of steps matters. batchNo must be set before jbInit, because jbInit ends by
		 * querying TRANSACTION for that batch. tranCode must be non-null before refreshcboOrderBy,
		 * which calls toUpperCase on it. Any exception is caught and printed, and it also skips
		 * adding the frame to the desktop pane.
		 */
		public FRptATReport(int intCompanyId, String strCompanyName, String strBatchNo,
		String strTranCode,
		int isShow,	
		int ShowRS, String strSchemeNo,String strPaymentMothod, String strAmount, String strFile, String contDateText) {
			// The arguments are title, resizable=false, closable=true, maximizable=false and
			// iconifiable=true. jbInitChgLang later replaces this title with a resource string.
			super("Auto Transaction Report", false, true, false, true);
			companyId = intCompanyId;
			companyName = strCompanyName;
			batchNo = strBatchNo;
			tranCode = strTranCode;
			show = isShow;
			schemeNo = strSchemeNo;
			paymentMothod = strPaymentMothod;
			amount = strAmount;
			file = strFile;
			this.contDateText = contDateText;
			showRS = ShowRS;
			try {
				jbInit();
				jbInitChgLang();
				// The combo holds only this batch and jbInit disables it, so the user cannot
				// switch batches from this frame.
				cboBatchNo.addItem(batchNo);
				refreshcboOrderBy();
				// Index 4 is the Name entry, which exists only in the six-row list built for codes
				// not ending in COLLECTION or AUTOPAY. With the four-row list the selection is left
				// as it is.
				if (checkHasNegativeTransaction() && cboOrderBy.getItemCount() > 4) {
					cboOrderBy.setSelectedIndex(4);
	
				}      
				// The frame icon actually installed comes from
				// WorkingEnvironment.iconInternalFrame, not from this image.
				ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
				icon.getImage();
				setFrameIcon(WorkingEnvironment.iconInternalFrame);
				// The shared connection is stored here. checkRecordExsitATReport and
				// updateReportPara later overwrite myConn with their own connection and close it.
				myConn = WorkingEnvironment.conn;
	
				DateFormatSymbols Symbols = new DateFormatSymbols(new Locale("en", "US"));
				SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd", Symbols);
				Date timeStamp = new Date();    
				String strTemp = dtf.format(timeStamp);
				// The first seven characters of a yyyy-MM-dd string are yyyy-MM, so this produces
				// the first day of the current month.
				String strDateFrom = 	new StringBuffer().append(strTemp.substring(0, 7)).append("-01")
									    .toString();
			
				Calendar.getInstance();
				// The day is always 31, whatever the length of the current month.
				String strDateTo = 	new StringBuffer().append(strTemp.substring(0, 7)).append("-")
									    .append(Integer.toString(31)).toString();

				// The frame joins the application's shared desktop pane, with "South" passed as
				// the layout constraint.
				WorkingEnvironment.desktopPane.add(this, "South");
			} 
			catch(Exception e) {
				e.printStackTrace();
			}
	}
	/**
	 * Same construction as the constructor above, plus the comeFromMA flag. It differs in two
	 * ways: it loads the image from the working directory instead of the classpath, and it parses
	 * the two month bounds back into Date objects.
	 */
	public FRptATReport(int intCompanyId, String strCompanyName, String strBatchNo,
		String strTranCode,
		int isShow,	
		int ShowRS, String strSchemeNo,String strPaymentMothod, String strAmount, String strFile, boolean comeFromMA, String contDateText) {
		super("Auto Transaction Report", false, true, false, true);
		companyId = intCompanyId;
		companyName = strCompanyName;
		batchNo = strBatchNo;		
		tranCode = strTranCode;
		show = isShow;
		schemeNo = strSchemeNo;
		paymentMothod = strPaymentMothod;
		amount = strAmount;
		file = strFile;
		this.contDateText = contDateText;
		showRS = ShowRS;		
		// This must be assigned before jbInit, because jbInit sets the note label's visibility
		// from it.
		this.comeFromMA = comeFromMA;
		try {
			jbInit();
			jbInitChgLang();
			cboBatchNo.addItem(batchNo);
			refreshcboOrderBy();
			if (checkHasNegativeTransaction() && cboOrderBy.getItemCount() > 4) {
				cboOrderBy.setSelectedIndex(4);

			}       
			String currentDir = System.getProperty("user.dir");
			// Backslashes in the working directory are turned into forward slashes, so the
			// appended "/beaicon.jpg" forms a uniform path.
			String filename = new StringBuffer().append(currentDir.replace('\\', '/')).append("/beaicon.jpg").toString();
			ImageIcon icon = new ImageIcon(filename);
			icon.getImage();
			setFrameIcon(WorkingEnvironment.iconInternalFrame);
			myConn = WorkingEnvironment.conn;

			DateFormatSymbols Symbols = new DateFormatSymbols(new Locale("en", "US"));
			SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd", Symbols);
			Date timeStamp = new Date();    
			String strTemp = dtf.format(timeStamp);
			String strDateFrom = 	new StringBuffer().append(strTemp.substring(0, 7)).append("-01")
								    .toString();
	
			Calendar.getInstance();
			String strDateTo = 	new StringBuffer().append(strTemp.substring(0, 7)).append("-")
								    .append(Integer.toString(31)).toString();

			java.util.Date dateFrom = dtf.parse(strDateFrom);
			// SimpleDateFormat is lenient by default. In a month shorter than 31 days, the "-31"
			// string rolls into the next month instead of throwing.
			java.util.Date dateTo = dtf.parse(strDateTo);	
			WorkingEnvironment.desktopPane.add(this, "South");
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
}
	/**
	 * Builds a fixed-position layout. The content pane holds jPanel1, which holds jPanel2 (batch
	 * row, note label and the order-by panel jPanel3) and jPanel4 (Preview, Print and Exit). The
	 * English texts set here are defaults that jbInitChgLang overwrites.
	 */
	private void jbInit() throws Exception {
		this.getContentPane().setLayout(xYLayout5);
		jPanel1.setLayout(xYLayout4);
		lbBatchNo.setText("Batch No."); 
		
		jPanel2.setLayout(xYLayout2);
		cmdExit.setMnemonic('X');
		cmdExit.setText("Exit");
		// Each button forwards to its handler through one of the small adapter classes at the end
		// of the file.
		cmdExit.addActionListener(new 
		FRptATReport_cmdExit_actionAdapter(this));
		jPanel4.setLayout(xYLayout3);
		cmdPrint.setMnemonic('P');
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new FRptATReport_cmdPrint_actionAdapter(this));
		cmdPreview.addActionListener(new 
		FRptATReport_cmdPreview_actionAdapter(this));
		cboBatchNo.addActionListener(new FRptATReport_cboBatchNo_actionAdapter(this));

		this.getContentPane().setBackground(Color.white);
		this.setDebugGraphicsOptions(0);
		byOrderBy.setBackground(Color.white);
		// byOrderBy is the only member of buttonGroup1 and starts selected, so ordering is always
		// active.
		byOrderBy.setSelected(true);
		byOrderBy.setText("Order by");
		jPanel3.setLayout(xYLayout1);
		jPanel3.setBackground(Color.white);
		jPanel3.setMaximumSize(new Dimension(2147483647, 2147483647));  
   
		cboBatchNo.setEnabled(false);
		xYLayout5.setWidth(439);
		xYLayout5.setHeight(334);
		jPanel1.setBackground(Color.white);
		jPanel4.setBackground(Color.white);
		jPanel2.setBackground(Color.white);
		showDetailCheckBox.setBackground(Color.white);
		showDetailCheckBox.setActionCommand("showlumpSumCheckBox");
		jPanel3.add(byOrderBy, new XYConstraints(10, 19, 95, 23));
		jPanel3.add(cboOrderBy, new XYConstraints(109, 18, 263, 30));
		jPanel3.add(showDetailCheckBox, new XYConstraints(12, 65, 395, -1));
		jPanel1.add(jPanel4, new XYConstraints(12, 216, -1, -1));
		jPanel2.add(lblNoted, new XYConstraints(16, 138, 395, 51));
		jPanel2.add(cboBatchNo, new XYConstraints(117, 14, 262, 29));
		jPanel2.add(lbBatchNo, new XYConstraints(21, 17, 74, -1));
		jPanel4.add(cmdPreview, new XYConstraints(37, 10, 100, 32));
		jPanel4.add(cmdPrint, new XYConstraints(152, 10, 100, 32));
		jPanel4.add(cmdExit, new XYConstraints(266, 10, 100, 32));
		jPanel2.add(jPanel3, new XYConstraints(6, 39, 381, 162));
		jPanel1.add(jPanel2, new XYConstraints(0, 3, 391, 223));
		this.getContentPane().add(jPanel1, new XYConstraints(2, 0, 425, 276));
		buttonGroup1.add(byOrderBy);
		// Reads comeFromMA, so the constructor must assign it before calling jbInit.
		lblNoted.setVisible(!comeFromMA);
		cboOrderBy.setBackground(Color.white);
		cboOrderBy.setEditable(false);
		// Checkbox visibility and its initial checked state come from a database lookup of this
		// batch's TRAN_REF.
		isShowLumpSumCheckBoxDisplay();
	}
	/**
	 * Counts the detail rows of this batch whose TRAN_AMT is below zero, using its own connection.
	 * It returns true for any non-zero count; for example, 3 negative rows give true and 0 gives
	 * false. If an exception occurs, the trace is printed and the method returns false.
	 */
	private boolean checkHasNegativeTransaction(){
		int amount = 0; 
		boolean isNegativetransaction = false;
		String sql = "" + 
					" SELECT COUNT(D.TRAN_AMT) AS AMOUNT " + 
					" FROM  TRANSACTION T, TRANSACTION_DETAILS D " + 
					" WHERE  T.TRAN_BATCH_ID = D.TRAN_BATCH_ID " + 
					" AND T.TRAN_BATCH_ID = ? " + 
					" AND D.TRAN_AMT < 0 ";
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		try{       
	  			connection = DBAccess.connect("");
	  			preparedStatement = connection.prepareStatement(sql);  
	  			preparedStatement.setString(1,batchNo);
	  			resultSet = preparedStatement.executeQuery(); 
	  			if (resultSet.next()) {
	  				amount = resultSet.getInt("AMOUNT");
	  			}  
	  			// The resources are closed here on success and passed to
	  			// CommonFunction.CloseConnection again in the finally block.
	  			resultSet.close(); 
	  			preparedStatement.close(); 
	  			connection.close();
			    System.out.println("Amount :  " + amount); 
			    if (amount == 0) {
			    	isNegativetransaction = false;  
			    }
			    else{
			    	isNegativetransaction = true;
			    }   
		}catch(Exception e) { 
			e.printStackTrace();
		} finally {
			CommonFunction.CloseConnection(connection, preparedStatement, resultSet);
		}
	  return isNegativetransaction;   
	}
	/**
	 * Runs after jbInit and replaces the title and the hard-coded English captions with localized
	 * resource strings. Fonts are applied through jPanel1's component tree.
	 */
	private void jbInitChgLang() throws Exception {
		CommonFunction.SetFrameFonts(jPanel1);
		String strTemp = WorkingEnvironment.getResouceString("FRptATReport_titlestr");
		setTitle(strTemp);		
		strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
		cmdExit.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
		cmdPreview.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
		cmdPrint.setText(strTemp);
		lblNoted.setText(WorkingEnvironment.getResouceString("FRpt_lbl_Noted"));
		lbBatchNo.setText(WorkingEnvironment.getResouceString("FRptATReport_BatchNo"));
		byOrderBy.setText(WorkingEnvironment.getResouceString("FRptATReport_OrderBy"));
		showDetailCheckBox.setText(WorkingEnvironment.getResouceString("FRptATReport_showlumpsum"));
	} 
	 
 void cboBatchNo_actionPerformed(ActionEvent e) {
 } 
 /**
  * Returns true only when ATRPTLST has at least one row for this company and batch. A count of 0
  * and the -1 error result both trigger the no-data message, so after a database error the user
  * sees two dialogs.
  */
 boolean checkHaveData(){
 	// The company id is passed as a base-10 string to match the string parameter of the query.
 	int recordCount = checkRecordExsitATReport(Integer.toString(companyId,10),batchNo);
	
	if(recordCount < 1){
      String message = WorkingEnvironment.getResouceString("FRpt_Info_havaNoDataStr");
      int messageType = 1;
      JAslMessagePane.showMessageDialog(this, message);
      return false;
    }
    return true;
 }

  /**
   * Clears the combo and refills it while filling sortBy in parallel. The combo shows localized
   * labels, while sortBy keeps the English keys at the same indexes.
   */
  void refreshcboOrderBy() {
  	cboOrderBy.removeAllItems();			

	String strTemp = "Record No.";
	sortBy[0] = strTemp;
    cboOrderBy.addItem(WorkingEnvironment.getResouceString("FRptATReport_OrderBy_RecordNo"));

	strTemp = "Destination A/C No.";
	sortBy[1] = strTemp;
	cboOrderBy.addItem(WorkingEnvironment.getResouceString("FRptATReport_OrderBy_AcNo"));
	
	strTemp = "Destination A/C Name";
	sortBy[2] = strTemp;
    cboOrderBy.addItem(WorkingEnvironment.getResouceString("FRptATReport_OrderBy_AcName"));
 
    // The COLLECTION test ignores case but the AUTOPAY test does not. For example, "xCollection"
    // gets the four-item list, while "xAutopay" gets the six-item list.
    if (tranCode.toUpperCase().endsWith("COLLECTION") || tranCode.endsWith("AUTOPAY"))
    {
      strTemp = "Transaction Reference";
      sortBy[3] = strTemp;
      cboOrderBy.addItem(WorkingEnvironment.getResouceString("FRptATReport_OrderBy_COLLECTION"));
    }
    else {
      strTemp = "HKID/Passport NO.";
      sortBy[3] = strTemp;
      cboOrderBy.addItem(WorkingEnvironment.getResouceString("FRptATReport_OrderBy_HKID"));
			
      strTemp = "Name";
      sortBy[4] = strTemp;
      cboOrderBy.addItem(WorkingEnvironment.getResouceString("FRptATReport_OrderBy_Name"));
     
      strTemp = "StaffNo";
      sortBy[5] = strTemp;
      cboOrderBy.addItem(WorkingEnvironment.getResouceString("FRptATReport_OrderBy_StaffNo"));
    }
 
  	
  }
  /**
   * Opens a new connection into myConn and counts Atrptlst rows for the company and transaction
   * id. It returns the count, 0 when no row comes back, or -1 after showing a database-error
   * dialog. The statement and connection are closed in finally, and the result set is left in the
   * rs field.
   */
  public int checkRecordExsitATReport(String strCompanyId,String strBatchNo)
  {
  	PreparedStatement prestmt = null;
    myConn = DBAccess.connect("");
    int rtn = 0;
    try {
    	String strSql = "select count(*) as total  from Atrptlst where COMPANY_ID = ?"
                      + " and TRAN_ID = ?";
    	prestmt = myConn.prepareStatement(strSql);
    	prestmt.setString(1, strCompanyId);
    	prestmt.setString(2, strBatchNo);
    	rs = prestmt.executeQuery(); 
    	if (rs != null) {
	    	if (rs.next()) { 
	    		rtn = rs.getInt("total");
	    		if (0 == rtn) {
	    			rtn = 0;
	    		}
	    		rs.close();
	    	}
	    	else {
	    		rtn = 0;
	    	}                     
	    	prestmt.close();
    	}
   	}catch(Exception err){
   		String strMessage = new StringBuffer().append(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"))
   					        .append(": ").append(err.toString()).toString();
      JAslMessagePane.showMessageDialog(null, strMessage);
      rtn = -1;
    }
    finally
    {
      try
      {
        if (prestmt != null)
        {
          prestmt.close();
        }

        if (myConn != null)
          myConn.close();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return rtn;
  }
  
  /**
   * Writes the report options into the report row whose Report_Id is 'atrpt', in its own
   * transaction. para1 is the company id and para2 the batch. para3 is the order key, prefixed
   * with "MA" when comeFromMA is set (for example "MAName"). para4 is the lump-sum flag followed
   * by tranCode, for example "0" plus the code. Returns 1 on success and -1 on any failure, after
   * showing a dialog.
   */
  public int updateReportPara(String strCompanyId,String strBatchNo,String strOrder,String isShowLumSum)
  {
  	int rtn = -1;
  	String date[] = new String[2];
  	PreparedStatement prestmt = null;
 
	myConn = DBAccess.connect("");
   	try {
    	// With auto-commit off, the update takes effect only at the commit below; the rollback in
    	// the inner catch undoes it.
    	myConn.setAutoCommit(false); 
	  	String strSql = "Update report set para1 = ?,para2 = ? ,para3 = ? ,para4 = ?" 
	              + " where   Report_Id = 'atrpt'";
	    try {
	    	prestmt = myConn.prepareStatement(strSql);
	    	prestmt.setString(1,strCompanyId);
	    	prestmt.setString(2,strBatchNo); 
	    	if (comeFromMA) {
		    	prestmt.setString(3,new StringBuffer().append("MA").append(strOrder).toString());
           	}
            else {
            	prestmt.setString(3,strOrder);
            }
            prestmt.setString(4, new StringBuffer().append(isShowLumSum).append(tranCode).toString());
            prestmt.executeUpdate();
            
      		myConn.commit();
    		prestmt.close(); 
       	}catch(Exception err){  
      		myConn.rollback();
      		JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
			// A return inside the catch still runs the finally block, so the statement and
			// connection are closed on this path too.
			return -1;
    	}	
   	}catch (Exception e) { 
   		// Reached when the outer steps fail, such as setAutoCommit or rollback, and shows the
   		// generic cannot-generate message rather than the database one.
   		String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
    	int messageType = 1;
    	JAslMessagePane.showMessageDialog(this, message);
   		return -1;
   	}
   	finally
	{
		try
		{ 
			if (prestmt != null){
				prestmt.close();
			}
			if (myConn != null)
				myConn.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	return 1; 
  }

 /**
  * The steps must run in this order. ATRPTLST is rebuilt first, because checkHaveData counts rows
  * in the rebuilt table. A failed parameter update or an empty table stops before any report is
  * prepared. After that, the main report is previewed and, unless comeFromMA is set, the letter is
  * printed.
  */
 void cmdPreview_actionPerformed(ActionEvent e) {
 	// The combo's model selects the first item when it is filled, so the index is at least 0 and
 	// stays within the filled part of sortBy.
 	String strOrderBy = sortBy[cboOrderBy.getSelectedIndex()];
 	String isShowLumSum;
 	// The flag is inverted: a checked box, meaning show details, is written as "0", and an
 	// unchecked box as "1".
 	if (showDetailCheckBox.isSelected()){
		 isShowLumSum = "0";
	 }
 	else{
	 	isShowLumSum = "1";
	}
	
 	// Passes the raw checkbox state. True copies the detail rows unchanged, and false sums them
 	// per staff and account.
 	loadAutopayTransactionReport(showDetailCheckBox.isSelected());
 	
 	if (updateReportPara(Integer.toString(companyId,10),batchNo,strOrderBy,isShowLumSum) < 1) return;

 	if (!checkHaveData())
    return;	

 	String currentDir = System.getProperty("user.dir");
	try {
		// The main report is built only when preparation reports success. If preparation returns
		// false, nothing is previewed here, but the letter step below still runs.
		if (Report_Data_Generater.prepare_atrpt("", "", "", "")) {
			Map parameter_map = new HashMap<String, Object>();
			
			// retrive date
			Connection connection = null;
			PreparedStatement prepared_statement = null;
			ResultSet result_set = null;
			String payroll_end_date = "";
			String checksum = "";
			try {
				connection = DBAccess.connect("");
				  
				String sql = "select `param_value` AS payroll_end_date from tmp_report_param where report = 'payroll' and param_name = 'payroll_end_date'";
				prepared_statement = connection.prepareStatement(sql);
				result_set = prepared_statement.executeQuery();
				// If several rows match, the last one read wins. With no match the value stays an
				// empty string.
				while(result_set.next()){
					payroll_end_date = result_set.getString("payroll_end_date");
				}
				
				sql = "select `param_value` AS checksum from tmp_report_param where report = 'payroll' and param_name = 'checksum'";
				prepared_statement = connection.prepareStatement(sql);
				result_set = prepared_statement.executeQuery();
				while(result_set.next()){
					checksum = result_set.getString("checksum");
				}
			}
			catch(Exception exception){
				try {
					// If connect failed, connection is null. The resulting exception is caught and
					// printed by the inner catch, and the original error is still shown.
					connection.rollback();
				}
				catch (Exception e1) {
					e1.printStackTrace();
				}
				JAslMessagePane.showMessageDialog(null, exception.toString());
			}
			finally {
				CommonFunction.CloseConnection(connection, prepared_statement, result_set);
				prepared_statement = null;
				connection = null;
				result_set = null;
			}
			
			System.out.println(new StringBuffer().append("payroll_end_date: ").append(payroll_end_date).toString());
			parameter_map.put("periodendate", payroll_end_date);
			System.out.println(new StringBuffer().append("checksum: ").append(checksum).toString());
			parameter_map.put("checksum", checksum);
			String report_file_name = "";
			// The template name is an optional "ch_" prefix, then "atrpt", then a suffix chosen by
			// the combo index. For example, in the Chinese environment with index 1 the name is
			// "ch_atrpt_sort_by_accno.jrxml".
			if (WorkingEnvironment.isInCHN()) {
				report_file_name = new StringBuffer().append(report_file_name).append("ch_").toString();
			}
			report_file_name = new StringBuffer().append(report_file_name).append("atrpt").toString();
			if (cboOrderBy.getSelectedIndex() == 0) {
				report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_entry_no.jrxml").toString();
			}
			else if (cboOrderBy.getSelectedIndex() == 1) {
				report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_accno.jrxml").toString();
			}
			else if (cboOrderBy.getSelectedIndex() == 2) {
				report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_accname.jrxml").toString();
			}
			else if (tranCode.toUpperCase().endsWith("COLLECTION") || tranCode.endsWith("AUTOPAY")) {
				if (cboOrderBy.getSelectedIndex() == 3) {
					report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_tran_ref.jrxml").toString();
				}
			}  
			else {
				if (cboOrderBy.getSelectedIndex() == 3) {
					report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_hkid.jrxml").toString();
				}
				else if (cboOrderBy.getSelectedIndex() == 4) {
					report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_name.jrxml").toString();
				}
				else {
					report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_id.jrxml").toString();
				}
			}
			
			// Templates are resolved under reports/jasper_report in the process working directory.
			Jasper_Report_Generater.preview_report(new StringBuffer().append(currentDir).append("/reports/jasper_report/").append(report_file_name).toString(), parameter_map);
		}
	}
	catch(Exception exception) {
		String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
		int messageType = 1;
		JAslMessagePane.showMessageDialog(this, message);
		System.out.println(exception);
	}
	
	// This block runs even if the main report failed or preparation returned false; only the early
	// returns above skip it. Although this is the Preview path, the letter is sent to
	// print_report.
	if (!comeFromMA) {
		try {
			// retrive date
			Connection connection = null;
			PreparedStatement prepared_statement = null;
			ResultSet result_set = null;
			String execution_date = "";
			String checksum = "";
			try {
				connection = DBAccess.connect("");
				  
				String sql = "select `param_value` AS execution_date from tmp_report_param where report = 'payroll' and param_name = 'execution_date'";
				prepared_statement = connection.prepareStatement(sql);
				result_set = prepared_statement.executeQuery();
				while(result_set.next()){
					execution_date = result_set.getString("execution_date");
				}
				
				sql = "select `param_value` AS checksum from tmp_report_param where report = 'payroll' and param_name = 'checksum'";
				prepared_statement = connection.prepareStatement(sql);
				result_set = prepared_statement.executeQuery();
				while(result_set.next()){
					checksum = result_set.getString("checksum");
				}
			}
			catch(Exception exception){
				try {
					connection.rollback();
				}
				catch (Exception e1) {
					e1.printStackTrace();
				}
				JAslMessagePane.showMessageDialog(null, exception.toString());
			}
			finally {
				// Closing is guarded here, so nothing is passed to CloseConnection when connecting
				// or preparing the statement failed.
				if (connection != null && prepared_statement != null) {
					CommonFunction.CloseConnection(connection, prepared_statement, result_set);
				}
				prepared_statement = null;
				connection = null;
				result_set = null;
			}
			
			// The letter template receives the execution date and checksum under keys that differ
			// from those of the main report.
			Map parameter_map = new HashMap<String, Object>();
			parameter_map.put("Execute_date", execution_date);
			parameter_map.put("checksum", checksum);
			String report_file_name = "";
			if (WorkingEnvironment.isInCHN()) {
				report_file_name = new StringBuffer().append(report_file_name).append("ch_").toString();
			}
			// For example, in the Chinese environment the letter template is "ch_a_letter.jrxml".
			report_file_name = new StringBuffer().append(report_file_name).append("a_letter.jrxml").toString();
			Jasper_Report_Generater.print_report(new StringBuffer().append(currentDir).append("/reports/jasper_report/").append(report_file_name).toString(), parameter_map);
		}
		catch(Exception exception) {
			String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
			int messageType = 1;
			JAslMessagePane.showMessageDialog(this, message);
			System.out.println(exception);
		}
	}
}

 /**
  * Same sequence and template choice as the Preview handler, except that the main report goes to
  * print_report instead of preview_report.
  */
 void cmdPrint_actionPerformed(ActionEvent e) {
   	// The key is read before loadAutopayTransactionReport runs, and it is stored as para3 by
   	// updateReportPara.
   	String strOrderBy = sortBy[cboOrderBy.getSelectedIndex()];
   	String isShowLumSum;
    if (showDetailCheckBox.isSelected()){
	  	isShowLumSum = "0";
	}
	else{
	  	isShowLumSum = "1";
	} 
	loadAutopayTransactionReport(showDetailCheckBox.isSelected());
	
   	if (updateReportPara(Integer.toString(companyId,10),batchNo,strOrderBy,isShowLumSum) < 1) return;

   	if (!checkHaveData())
    	return; 

   	String currentDir = System.getProperty("user.dir");
	try {
		if (Report_Data_Generater.prepare_atrpt("", "", "", "")) {
			Map parameter_map = new HashMap<String, Object>();
			
			// retrive date
			Connection connection = null;
			PreparedStatement prepared_statement = null;
			ResultSet result_set = null;
			String payroll_end_date = "";
			String checksum = "";
			try {
				connection = DBAccess.connect("");
				  
				String sql = "select `param_value` AS payroll_end_date from tmp_report_param where report = 'payroll' and param_name = 'payroll_end_date'";
				prepared_statement = connection.prepareStatement(sql);
				result_set = prepared_statement.executeQuery();
				while(result_set.next()){
					payroll_end_date = result_set.getString("payroll_end_date");
				}
				
				sql = "select `param_value` AS checksum from tmp_report_param where report = 'payroll' and param_name = 'checksum'";
				prepared_statement = connection.prepareStatement(sql);
				result_set = prepared_statement.executeQuery();
				while(result_set.next()){
					checksum = result_set.getString("checksum");
				}
			}
			catch(Exception exception){
				try {
					connection.rollback();
				}
				catch (Exception e1) {
					e1.printStackTrace();
				}
				JAslMessagePane.showMessageDialog(null, exception.toString());
			}
			finally {
				// Only a connection with a prepared statement is passed to CloseConnection.
				if (connection != null && prepared_statement != null) {
					CommonFunction.CloseConnection(connection, prepared_statement, result_set);
				}
				prepared_statement = null;
				connection = null;
				result_set = null;
			}
			
			System.out.println(new StringBuffer().append("payroll_end_date: ").append(payroll_end_date).toString());
			parameter_map.put("periodendate", payroll_end_date);
			System.out.println(new StringBuffer().append("checksum: ").append(checksum).toString());
			parameter_map.put("checksum", checksum);
			String report_file_name = "";
			if (WorkingEnvironment.isInCHN()) {
				report_file_name = new StringBuffer().append(report_file_name).append("ch_").toString();
			}
			report_file_name = new StringBuffer().append(report_file_name).append("atrpt").toString();
			if (cboOrderBy.getSelectedIndex() == 0) {
				report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_entry_no.jrxml").toString();
				
			}
			else if (cboOrderBy.getSelectedIndex() == 1) {
				report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_accno.jrxml").toString();
				
			}
			else if (cboOrderBy.getSelectedIndex() == 2) {
				report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_accname.jrxml").toString();
			}
			else if (tranCode.toUpperCase().endsWith("COLLECTION") || tranCode.endsWith("AUTOPAY")) {
				if (cboOrderBy.getSelectedIndex() == 3) {
					report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_tran_ref.jrxml").toString();
				} 
			}
			else {
				if (cboOrderBy.getSelectedIndex() == 3) {
					report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_hkid.jrxml").toString();
				}
				else if (cboOrderBy.getSelectedIndex() == 4) {
					report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_name.jrxml").toString();
				}
				else {
					report_file_name = new StringBuffer().append(report_file_name).append("_sort_by_id.jrxml").toString();
				}
			}
			
			Jasper_Report_Generater.print_report(new StringBuffer().append(currentDir).append("/reports/jasper_report/").append(report_file_name).toString(), parameter_map);
		}
	}
	catch(Exception exception) {
		String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
		int messageType = 1;
		JAslMessagePane.showMessageDialog(this, message);
		System.out.println(exception);
	}
	
	// The follow-up letter is printed only when the frame was not opened with comeFromMA, which
	// matches the preview path.
	if (!comeFromMA) {
		try {
			// retrive date
			Connection connection = null;
			PreparedStatement prepared_statement = null;
			ResultSet result_set = null;
			String execution_date = "";
			String checksum = "";
			try {
				connection = DBAccess.connect("");
				  
				String sql = "select `param_value` AS execution_date from tmp_report_param where report = 'payroll' and param_name = 'execution_date'";
				prepared_statement = connection.prepareStatement(sql);
				result_set = prepared_statement.executeQuery();
				while(result_set.next()){
					execution_date = result_set.getString("execution_date");
				}
				
				sql = "select `param_value` AS checksum from tmp_report_param where report = 'payroll' and param_name = 'checksum'";
				prepared_statement = connection.prepareStatement(sql);
				result_set = prepared_statement.executeQuery();
				while(result_set.next()){
					checksum = result_set.getString("checksum");
				}
			}
			catch(Exception exception){
				try {
					connection.rollback();
				}
				catch (Exception e1) {
					e1.printStackTrace();
				}
				JAslMessagePane.showMessageDialog(null, exception.toString());
			}
			finally {
				if (connection != null && prepared_statement != null) {
					CommonFunction.CloseConnection(connection, prepared_statement, result_set);
				}
				prepared_statement = null;
				connection = null;
				result_set = null;
			}
			
			Map parameter_map = new HashMap<String, Object>();
			parameter_map.put("Execute_date", execution_date);
			parameter_map.put("checksum", checksum);
			String report_file_name = "";
			if (WorkingEnvironment.isInCHN()) {
				report_file_name = new StringBuffer().append(report_file_name).append("ch_").toString();
			}
			report_file_name = new StringBuffer().append(report_file_name).append("a_letter.jrxml").toString();
			Jasper_Report_Generater.print_report(new StringBuffer().append(currentDir).append("/reports/jasper_report/").append(report_file_name).toString(), parameter_map);
		}
		catch(Exception exception) {
			String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
			int messageType = 1;
			JAslMessagePane.showMessageDialog(this, message);
			System.out.println(exception);
		}
	}
 }

 /**
  * When showRS is greater than 0, this opens the statement frame (a singleton) and a new
  * letter-cont frame, both placed at the origin at 450x250. It then clears the shared pVeltelixVb
  * object and disposes this frame. Disposal makes isVisible false, so the next getInstance call
  * builds a fresh frame.
  */
 void cmdExit_actionPerformed(ActionEvent e) {
 	if (showRS > 0) {
		FRptRStatement rptc = FRptRStatement.getInstance(companyId, companyName, schemeNo ,paymentMothod, file);
		rptc.setLocation(0, 0);
		rptc.setSize(450, 250);
		rptc.setVisible(true);
		try {
			// A vetoed selection is only logged, and the statement frame stays open and visible.
			rptc.setSelected(true);
		} 
		catch (PropertyVetoException ex) {
			System.out.println("Exception while selecting");
		}
		
		FrptLetterCont rptclc = new FrptLetterCont(companyId, paymentMothod, amount, file, contDateText);
	
		
		rptclc.setLocation(0, 0);
		rptclc.setSize(450, 250);
		rptclc.setVisible(true);
		// getDesktopPane is read while this frame is still attached, before the dispose call at
		// the end of the method.
		getDesktopPane().add(rptclc);
		
		try {
			rptclc.setSelected(true);
		} 
		catch (PropertyVetoException ex) {
			System.out.println("Exception while selecting");
		}
	}
 	// The shared object is destroyed and the field nulled, so later code sees no instance.
 	if (WorkingEnvironment.pVeltelixVb!=null) {
		WorkingEnvironment.pVeltelixVb.destroy();
		WorkingEnvironment.pVeltelixVb=null;
	}
	dispose();
}

 void txtDateFrom_CalendarValueChanged(CalendarValueChanged e) {
	


	try{
		DateFormatSymbols Symbols = new DateFormatSymbols(new Locale("en", "US"));
		SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd", Symbols);
	}
	catch(Exception err){
	   err.printStackTrace();
	}
 }
 
    /**
     * Runs in one transaction and empties the whole of ATRPTLST, not only this batch. In summed
     * mode it inserts one row per distinct combination of the grouped columns, with CONT_AMT,
     * ORIGINAL_TRAN_AMT and TRAN_AMT added up. For example, two detail rows for one staff and
     * account with TRAN_AMT 100 and 50 become one row with 150. On failure the transaction rolls
     * back, so the earlier ATRPTLST contents stay, and the error is only printed.
     */
    public void loadAutopayTransactionReport(boolean isShowDetail) {
        // Reloads ATRPTLST from ATRPTLST_DETAIL, summed per staff and account
        // unless the details are to be shown
        Connection connection = DBAccess.connect("");
        String sql = "";
        PreparedStatement preparedStatement;
        try {
	        connection.setAutoCommit(false); 
	        // Delete all data in table ATRPTLST
			sql = "DELETE FROM ATRPTLST ";
	        preparedStatement = connection.prepareStatement(sql);
	        preparedStatement.executeUpdate(); 
	        if(isShowDetail == false){
	           	// The INSERT has no column list, so ATRPTLST's column order must match this select
	           	// list position by position. ENTRY_NO starts at 1 and TRAN_REF empty until the
	           	// updates below fill them.
	           	sql = "INSERT INTO ATRPTLST " + 
	           		  "SELECT  " +
	           		  " SUM(D.CONT_AMT) AS CONT_AMT," + 
	           		  " SUM(D.ORIGINAL_TRAN_AMT) AS ORIGINAL_TRAN_AMT," + 
	           		  " D.STAFF_ID," + 
	           		  " D.TRAN_ID," +  
	           		  " D.EXECUTION_DATE, " + 
	           		  " D.BANK_AC_NO," + 
	           		  " D.BANK_AC_NAME," +
	           		 
	           		  " D.TRAN_CODE," +
	           		  " D.CONTACT," +
	           		  " D.TELEPHONE," +
	        		 
	           		  " D.NO_OF_TRAN, " +
	           		 " D.TOTAL_AMT, " +
	           		 
	           		 " D.COMPANY_ID," +
	           		 " D.COMPANY_NAME," +
	           		 
	           		 " 1 AS ENTRY_NO," + 
	           		 " D.DIST_BANK_AC_NAME, " + 
	           		 " D.DIST_BANK_AC_NO," + 
	        		 " SUM(D.TRAN_AMT) AS TRAN_AMT, " + 
	           		 " D.STAFF_NAME," +
	           		 " D.STAFF_HKID, " + 
	           		 " d.CONT_OVER_LIMIT," + 
	           		 " '' AS TRAN_REF " + 
	           		 " FROM  ATRPTLST_DETAIL D " + 
	           		 " GROUP BY  " +
	           		 " STAFF_ID," + 
	           		 " TRAN_ID," + 
	           		 " EXECUTION_DATE," + 
	           	     " BANK_AC_NO," + 
	           	     " BANK_AC_NAME," + 
	           	     " TRAN_CODE," +
	           	     " CONTACT," + 
	           	     " TELEPHONE," +
	           	     " NO_OF_TRAN," + 
	           	     " TOTAL_AMT," + 
	           	     " COMPANY_ID," + 
	           	     " COMPANY_NAME," +
	           	     " DIST_BANK_AC_NAME," + 
	           	     " DIST_BANK_AC_NO," +
	           	     " STAFF_NAME," + 
	           	     " STAFF_HKID," + 
	           	     " CONT_OVER_LIMIT";
		        preparedStatement = connection.prepareStatement(sql);
		        preparedStatement.executeUpdate();   
		        
		        sql = " SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ? ";
	            preparedStatement = connection.prepareStatement(sql);
	            preparedStatement.setString(1, batchNo);
	            ResultSet resultSet = preparedStatement.executeQuery();
	            String transactionReference = ""; 
	            // Only the first TRANSACTION row of the batch is used. A null reference becomes an
	            // empty string before it is written.
	            if (resultSet.next()){
                transactionReference = resultSet.getString("TRAN_REF");
	            }
	            resultSet.close();
	            if(transactionReference == null){
	            	transactionReference = "";
	            }
		        // There is no WHERE clause, so every row gets the same reference; the table holds
		        // only rows from this rebuild.
		        sql = " UPDATE ATRPTLST SET TRAN_REF = ? ";
		        preparedStatement = connection.prepareStatement(sql);
		        preparedStatement.setString(1, transactionReference);
		        preparedStatement.executeUpdate();  
		        
		        // Each summed row takes an ENTRY_NO from a detail row with the same HKID and
		        // account number. When several detail rows match, the statement sets no ordering
		        // to choose between them.
		        sql = " UPDATE ATRPTLST A,ATRPTLST_DETAIL B  SET A.ENTRY_NO = B.ENTRY_NO " + 
            	   " WHERE  A.STAFF_HKID = B.STAFF_HKID AND  A.BANK_AC_NO = B.BANK_AC_NO ";
            	preparedStatement = connection.prepareStatement(sql);
		        preparedStatement.executeUpdate(); 
        	}
        	else{
        		// Detail mode copies every ATRPTLST_DETAIL row as it is, which again relies on the
        		// two tables having matching column layouts.
        		sql = "INSERT INTO ATRPTLST " + 
	           		  "SELECT  " +
	           		  " * " + 
	           		  " FROM  ATRPTLST_DETAIL  ";
		        preparedStatement = connection.prepareStatement(sql);
		        preparedStatement.executeUpdate();  

		        sql = " UPDATE ATRPTLST SET TRAN_REF = TRAN_REF ";
		        preparedStatement = connection.prepareStatement(sql);
		        preparedStatement.executeUpdate();  
        	}
        	// The delete and the inserts become visible together only here. An exception before
        	// this point rolls back all of them.
        	connection.commit();
	        preparedStatement.close();
			connection.close();
       } 
       catch (Exception e) {
        try {  
        	connection.rollback();  
        	connection.close();  
        } 
        catch (Exception sqlE) { 
            sqlE.printStackTrace();
        }  
        e.printStackTrace();
       }   
    }
    /**
     * A null TRAN_REF for the batch hides the checkbox and checks it, so Preview and Print then
     * copy details and write flag "0". A non-null reference shows the checkbox unchecked. When no
     * row exists, the reference stays an empty string, so the checkbox is shown. On an exception
     * the checkbox keeps its defaults: visible and unchecked.
     */
    public void isShowLumpSumCheckBoxDisplay(){
    	Connection connection = null;
    	PreparedStatement preparedStatement = null;
    	ResultSet resultSet = null;
    	try{
    		connection = DBAccess.connect("");  
	        preparedStatement = connection.prepareStatement("SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ?");  
	        preparedStatement.setString(1, batchNo);
	        resultSet = preparedStatement.executeQuery(); 
	        String transactionReference = ""; 
	        if (resultSet.next()){
	            transactionReference = resultSet.getString("TRAN_REF");
	        }
	        if(transactionReference == null){
	        	System.out.println("Detail batch do not show checkbox"); 
		      	showDetailCheckBox.setVisible(false); 
			  	showDetailCheckBox.setSelected(true);
	        }
	        else{
	        	System.out.println("Lump sum batch show checkbox");
	        	showDetailCheckBox.setVisible(true);   
	        	showDetailCheckBox.setSelected(false);
	        }
	        
	        resultSet.close();
	        preparedStatement.close(); 
			connection.close();
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    	finally {
    		CommonFunction.CloseConnection(connection, preparedStatement, resultSet);
    	}
    }
 }

/**
 * Forwards Exit button events to the frame's package-private handler. It is registered in jbInit.
 */
class FRptATReport_cmdExit_actionAdapter implements java.awt.event.ActionListener {
	FRptATReport adaptee;

	FRptATReport_cmdExit_actionAdapter(FRptATReport adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdExit_actionPerformed(e);
	}
}

/**
 * Forwards Print button events to cmdPrint_actionPerformed on the frame it was created with.
 */
class FRptATReport_cmdPrint_actionAdapter implements java.awt.event.ActionListener {
	FRptATReport adaptee;
	
	FRptATReport_cmdPrint_actionAdapter(FRptATReport adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrint_actionPerformed(e);
	}
}
 
/**
 * Forwards Preview button events to cmdPreview_actionPerformed on the frame it was created with.
 */
class FRptATReport_cmdPreview_actionAdapter implements java.awt.event.ActionListener {
	FRptATReport adaptee; 
	FRptATReport_cmdPreview_actionAdapter(FRptATReport adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPreview_actionPerformed(e);
	}
}

/**
 * Forwards the batch combo's action events to cboBatchNo_actionPerformed. The combo is disabled
 * and holds a single item.
 */
class FRptATReport_cboBatchNo_actionAdapter implements java.awt.event.ActionListener {
	FRptATReport adaptee;

	FRptATReport_cboBatchNo_actionAdapter(FRptATReport adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cboBatchNo_actionPerformed(e);
	}
}
