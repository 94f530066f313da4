/*
 * An internal frame for one processed payroll or autopay batch, where the user can preview or
 * print its transaction report and then print a covering letter that carries a QR code. The
 * constructor stores the account, transaction code, value date, checksum and the two file paths,
 * builds the fixed-position UI and adds itself to the shared desktop pane. Preview and Print both
 * refill the ATRPTLST table from ATRPTLST_DETAIL, run Report_Data_Generater.prepare_atrpt, and
 * pass a parameter map to Jasper_Report_Generater. Print also moves the source file after an
 * approval check, reads the batch totals and tallies ATRPTLST rows for the letter. The value of
 * transactionCode picks both the report title and the letter template.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarValueChanged;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.BOCUtil;
import hk.com.calmelia.veltelix.util.ColoringUtil;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.tools.ant.util.FileUtils;

public class FRptATReport_ProcessPayrollFile extends JInternalFrame {

	/**
	 * File that Print moves into destPath; destPath also supplies the file name shown on the
	 * letter (everything after its last backslash).
	 */
	private String sourcePath;
	private String destPath;
	
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel lblNoted = new JLabel();    
    JLabel lblPrinterName = new JLabel();
    JLabel txtPrinterName = new JLabel();
    JAslButton cmdPreview = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    JPanel jPanel4 = new JPanel();
    JAslButton cmdPrint = new JAslButton();
    /**
     * Starts as the shared WorkingEnvironment.conn, but updateReportPara replaces it with a fresh
     * connection of its own.
     */
    Connection myConn = null;
    ResultSet rs = null;
    int companyId;
    String companyName;
    String accountNumber;
    JPanel jPanel3 = new JPanel();
    String[] sortBy = new String[8];
    String batchNo;
    String tranCode;
    int show;

    ButtonGroup buttonGroup1 = new ButtonGroup();

    int showRS;
    String schemeNo;
    String paymentMothod;
    String amount;
    String file;
    String contDateText;
    /**
     * When true, lblNoted is hidden and updateReportPara prefixes para3 with "MA"; it stays false
     * unless something outside this class changes it.
     */
    boolean comeFromMA = false;

    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();
    XYLayout xYLayout5 = new XYLayout();

    private static FRptATReport_ProcessPayrollFile instance = null;

    /**
     * Its selected state chooses detail rows (selected) or grouped rows (unselected) in Preview,
     * and it sets the first character of para4.
     */
    JCheckBox showDetailCheckBox = new JCheckBox();
    /**
     * Formatted as dd/MM/yyyy for both the transaction report and the letter.
     */
    Date valueDate = null;
    /**
     * Passed unchanged to both reports and to the QR code generator.
     */
    String payrollCheckSum = "";
    /**
     * Compared against the PAYROLL, PAYROLL_ECHANNEL and COLLECTION* codes; any other value, null
     * included, falls to the autopay payment title and letter.
     */
    String transactionCode = "";
    String genFilePath = "";
    
    public FRptATReport_ProcessPayrollFile(String accountNumber,String transactionCode,Date valueDate, String payrollCheckSum, String sourcePath, String destPath) {
		super("Transaction Report", false, true, false, true);

		this.sourcePath = sourcePath;
		this.destPath = destPath;
		
		this.accountNumber = accountNumber;
		this.valueDate = valueDate;
		this.payrollCheckSum = payrollCheckSum;
		System.out.println("asdasdasda payrollCheckSum: " + payrollCheckSum);
		this.transactionCode = transactionCode;
		System.out.println("transactionCode: " + transactionCode);
		try {
		    // jbInit sets English defaults first, and jbInitChgLang then overwrites the title,
		    // button and label texts with resource strings, so this order decides which text is
		    // shown.
		    jbInit();
		    jbInitChgLang();
		    String currentDir = System.getProperty("user.dir");
		    String filename = currentDir.replace('\\','/') + "/bocIcon.jpg";
		    ImageIcon icon = new ImageIcon(filename);
		    java.awt.Image image = icon.getImage();
		    // The frame icon comes from the shared WorkingEnvironment.iconInternalFrame, not from
		    // the image loaded just above.
		    this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
		    myConn = WorkingEnvironment.conn;
		    // get current date , current time and current month
		    Locale locale = new Locale("en","US");
		    DateFormatSymbols symbols = new DateFormatSymbols(locale);
		    SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd",symbols);
		    Date now = new Date();
		    String str = dataFormat.format(now);
		    // substring(0,7) keeps the year-month part of yyyy-MM-dd, so strDateFrom is the first
		    // day of the current month.
		    String first = str.substring(0,7);
		    String strDateFrom = first + "-01";
		    Calendar calendar = Calendar.getInstance();
		    String strDateTo = first + "-" + Integer.toString(31);
		    java.util.Date dateDefaultFrom = dataFormat.parse(strDateFrom);
		    java.util.Date dateDefaultTo = dataFormat.parse(strDateTo);
		    // Any exception earlier in this try is only printed, and in that case the frame is
		    // never added to the desktop pane.
		    WorkingEnvironment.desktopPane.add(this, "South");

		} catch (Exception e) {
		    e.printStackTrace();
		}
    }


    private void jbInit() throws Exception {
		getContentPane().setLayout( xYLayout5 );

		jPanel1.setLayout( xYLayout4 );
		lblPrinterName.setText("Printer");
		// lookupDefaultPrintService returns null when no default printer is set, and the printer
		// label then stays blank.
		PrintService service = PrintServiceLookup.lookupDefaultPrintService();
		if(service!=null){
			txtPrinterName.setText(service.getName());
		}
		
		jPanel2.setLayout( xYLayout2 );
		cmdExit.setMnemonic('X');
		cmdExit.setText("Exit");
		cmdExit.addActionListener(new FRptATReport_ProcessPayrollFile_cmdExit_actionAdapter(this));
		jPanel4.setLayout( xYLayout3 );
		cmdPrint.setMnemonic('P');
		cmdPrint.setText("Print");
		cmdPrint.addActionListener( new FRptATReport_ProcessPayrollFile_cmdPrint_actionAdapter( this ) );
		cmdPreview.addActionListener( new FRptATReport_ProcessPayrollFile_cmdPreview_actionAdapter( this ) );
		getContentPane().setBackground( Color.white );
		this.setDebugGraphicsOptions( 0 );
		jPanel3.setLayout( xYLayout1 );
		jPanel3.setBackground( Color.white );
		jPanel3.setMaximumSize( new Dimension( 2147483647, 2147483647 ) );
		xYLayout5.setWidth( 439 );
		xYLayout5.setHeight( 334 );
		jPanel1.setBackground( Color.white );
		jPanel4.setBackground( Color.white );
		jPanel2.setBackground( Color.white );
		showDetailCheckBox.setBackground( Color.white );
		showDetailCheckBox.setActionCommand( "showlumpSumCheckBox" );
		
		// Nesting: the button row jPanel4 sits in jPanel1, while jPanel2 holds the printer label,
		// its value and jPanel3; all positions are absolute XY coordinates.
		jPanel1.add( jPanel4, new XYConstraints( 12, 216, -1, -1 ) );
		jPanel2.add( lblPrinterName, new XYConstraints( 21, 17, 74, -1 ) );
		jPanel2.add( txtPrinterName, new XYConstraints( 117, 14, 262, 29 ) );
		jPanel4.add( cmdPreview, new XYConstraints( 37, 10, 100, 32 ) );
		jPanel4.add( cmdPrint, new XYConstraints( 152, 10, 100, 32 ) );
		jPanel4.add( cmdExit, new XYConstraints( 266, 10, 100, 32 ) );
		jPanel2.add( jPanel3, new XYConstraints( 6, 35, 381, 162 ) );
		jPanel1.add( jPanel2, new XYConstraints( 0, 3, 391, 223 ) );
		getContentPane().add( jPanel1, new XYConstraints( 2, 0, 425, 276 ) );
		
		lblNoted.setVisible( !comeFromMA );
		// Runs a database query while the frame is being built, and the selection it sets becomes
		// Preview's default choice between detail and grouped rows.
		isShowLumpSumCheckBoxDisplay();
    }


    private void jbInitChgLang() throws Exception {

	// Fonts are applied to jPanel1 and everything nested in it, which covers every visible
	// control.
	CommonFunction.SetFrameFonts(jPanel1);

	String strTemp;
	strTemp = WorkingEnvironment.getResouceString("FRptATReport_ProcessPayroll_titlestr");
	this.setTitle(strTemp);

	strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
	cmdExit.setText(strTemp);

	strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
	cmdPreview.setText(strTemp);

	strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
	cmdPrint.setText(strTemp);

	lblNoted.setText( WorkingEnvironment.getResouceString("FRpt_lbl_Noted"));
	lblPrinterName.setText(WorkingEnvironment.getResouceString("FRptATReport_PrinterName"));
	showDetailCheckBox.setText(WorkingEnvironment.getResouceString("FRptATReport_showlumpsum"));
    }

    void cboBatchNo_actionPerformed( ActionEvent e ) {

    }

    void cmdPrint_actionPerformed( ActionEvent e ) throws Exception{

    	BOCUtil bocUtil = new BOCUtil();
		// If the approval check fails, the method returns before any file is moved or any report
		// is printed.
		if (!bocUtil.checkApprovalCode(this))
			return;
		//將product內的檔案move into history			
		File file=new File(sourcePath);
		// delete is reached only when copyFile returns normally, so a failed copy leaves the
		// source file in place; the failure is only printed and printing goes on.
		try {
			FileUtils fu = FileUtils.getFileUtils();
			fu.copyFile(file, new File(destPath));
		    file.delete();
		    
		} catch(Exception ex){
		   ex.printStackTrace();
		}
		
		String currentDir = System.getProperty("user.dir");
		
		try {
			Connection connection = null;			
			// This connection serves the ATRPTLST refill and the totals query, and the finally
			// block at the totals query closes it.
			connection = hk.com.calmelia.veltelix.system.DBAccess.connect("");
			// Print always loads grouped rows, whatever the checkbox shows; a failure here is
			// rethrown as RuntimeException and lands in the outer catch, which skips both reports.
			loadAutopayTransactionReport(connection, false);
			
	       	boolean result = false;
        	try{
        		// The transaction report is printed only when prepare_atrpt returns true; false
        		// silently skips it and moves on to the letter.
        		result =Report_Data_Generater.prepare_atrpt("","","",""); 
        		
        		if(result){
        			Map parameter_map = new HashMap();
        			// create date format instance which only keep the format of date	
        	    	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        			parameter_map.put("periodendate",sdf.format(valueDate)); 
        			parameter_map.put("checksum",payrollCheckSum); 
        			// Example: "COLLECTION_NONPT" matches the second branch and gets the AUTOPAY
        			// (COLLECTION) title, and PAYROLL_ECHANNEL shares the payroll title.
        			if("PAYROLL".equals(transactionCode) ){
        				parameter_map.put("reportTitle","PAYROLL TRANSACTION REPORT");
        			}
        			else if("COLLECTION".equals(transactionCode) || "COLLECTION_PAYIN".equals(transactionCode) || "COLLECTION_NONPT".equals(transactionCode)){
        				parameter_map.put("reportTitle","AUTOPAY (COLLECTION) TRANSACTION REPORT");
        			}
        			else if("PAYROLL_ECHANNEL".equals(transactionCode)){
        				parameter_map.put("reportTitle","PAYROLL TRANSACTION REPORT");
        			}
        			else{
        				parameter_map.put("reportTitle","AUTOPAY (PAYMENT) TRANSACTION REPORT");
        			}        			
        			
        			String report_file_name = "";
        			parameter_map.put("transactionCode",transactionCode);
        			// The prefixes stack: when both checks are true the file is
        			// "s_ch_ch_atrpt.jrxml", and when neither is true it is "atrpt.jrxml".
        			if(WorkingEnvironment.isInCHN()){
						report_file_name += "s_ch_";
					}
					if(WorkingEnvironment.isInCHN_HK()){
						report_file_name += "ch_";
					}	
					report_file_name += "atrpt.jrxml";

        			Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name, parameter_map);        			
                }

	         } catch (Exception exception) {
	             // Failures in the transaction report only show a message here, so the QR code and
	             // letter below are still produced.
	             String message =  WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
			     int messageType = 1;
			     JAslMessagePane.showMessageDialog(this, message);
			     System.out.println(exception);
	         }
 	          
        	
        	
        	// Generate QR code and report        	      	
        	PreparedStatement preStat = null;
        	ResultSet rs = null;
        	int totalQty = 0;
        	double totalAmt = 0;
     	   
        	try {
	             // Reads the TRANSACTION row with TRAN_BATCH_ID 99999999; when no row exists both
	             // totals stay 0.
	             String sql = "select * from TRANSACTION where TRAN_BATCH_ID = 99999999";
	             preStat = connection.prepareStatement(sql);
	             rs = preStat.executeQuery();
	             if (rs.next()){
	            	 totalQty = rs.getInt("NO_OF_TRAN");
		        	 totalAmt = rs.getDouble("TOTAL_AMT");
	             }
			}catch(Exception err){
			   try{
			   	// Rolls back on any query failure before showing the error text with no parent
			   	// component.
			   	connection.rollback();
				}catch(Exception err2){err2.printStackTrace();}
			    JAslMessagePane.showMessageDialog(null, err.toString()); 
			}                	     	
        	finally{
        	    // Each close sits in its own try so that a null rs or preStat cannot stop the
        	    // connection from closing; nothing below may reuse this connection.
        	    try{rs.close();}catch(Exception err){}
        	    try{preStat.close();}catch(Exception err){}
        	    try{connection.close();}catch(Exception err){}
        	    preStat=null;
        	    connection=null;
        	    rs=null;
        	}
	         
        	// The QR code uses the totals from the batch row read above, before the ATRPTLST loop
        	// below overwrites totalQty and totalAmt.
        	BOCUtil.generateQRCode(this.accountNumber, this.valueDate, totalAmt, totalQty, this.payrollCheckSum);        	
        	
        	Map parameter_map = new HashMap();
			// create date format instance which only keep the format of date	
	    	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			parameter_map.put("Execute_date",sdf.format(this.valueDate)); 			
			parameter_map.put("checksum",payrollCheckSum); 
			// Absolute path of temp/qr.png, resolved against the current working directory.
			parameter_map.put("qrPath",new File("temp/qr.png").getAbsolutePath()); 
			
			Connection conn = null;         
            preStat = null;
    		rs = null;
    		
    		// Every ATRPTLST row falls into exactly one of the two groups, counted by row and
    		// summed on TRAN_AMT.
    		int bocQty = 0;
    		int nonbocQty = 0;
    		
	    	double bocAmt = 0;
	    	double nonbocAmt = 0;
            
            try {
                String sql = "select * from ATRPTLST";                
                conn = hk.com.calmelia.veltelix.system.DBAccess.connect("");
                preStat = conn.prepareStatement(sql);
                rs = preStat.executeQuery();
                while (rs.next()){
                	totalQty = rs.getInt("NO_OF_TRAN");
                	totalAmt = rs.getDouble("TOTAL_AMT");
                	                	
                	String accountNo = rs.getString("DIST_BANK_AC_NO");
                	String acBank = rs.getString("DEST_AC_BANK");
                	
                	// The account-number check runs first and the bank-code check second; a row
                	// that fails the first but passes the second still counts in the boc group.
                	if(bocUtil.isValidAccountNoWithoutPrompt(accountNo) ){
                		bocQty +=1;
                		bocAmt += rs.getDouble("TRAN_AMT");
                	}
                	else if(bocUtil.isBOCBankByBankCode(acBank)){
                		bocQty +=1;
                		bocAmt += rs.getDouble("TRAN_AMT");
                	}
                	else{
                		nonbocQty +=1;
                		nonbocAmt += rs.getDouble("TRAN_AMT");
                	}
                	
                		                	
                }
            }
            catch(Exception ex){
            	// A failure part way through is only printed, and the letter then shows the counts
            	// gathered up to that row.
            	ex.printStackTrace();
            }
            finally{
                try{rs.close();}catch(Exception ex){}
                try{preStat.close();}catch(Exception ex){}
                try{conn.close();}catch(Exception ex){}
            }
                       
            
			// Example: 1234567 formats as "1,234,567", and an amount of 1234.5 becomes
			// "$1,234.50".
			parameter_map.put("bocQty",new DecimalFormat("###,###,##0").format(bocQty)); 
			parameter_map.put("nonbocQty",new DecimalFormat("###,###,##0").format(nonbocQty)); 
			parameter_map.put("bocAmt","$"+new DecimalFormat("###,###,##0.00").format(bocAmt)); 
			parameter_map.put("nonbocAmt","$"+new DecimalFormat("###,###,##0.00").format(nonbocAmt));
			// The letter total is the sum of the two groups, not the totalAmt read from the rows.
			parameter_map.put("totalAmt","$"+new DecimalFormat("###,###,##0.00").format(bocAmt+nonbocAmt));			
            
			genFilePath = destPath;
            // With no backslash, lastIndexOf gives -1 and the whole path is kept; a path such as
            // C:\out\pay.txt yields "pay.txt", and forward slashes are not split.
            genFilePath = genFilePath.substring(genFilePath.lastIndexOf("\\")+1);
            parameter_map.put("genFilePath",genFilePath); 
            
			String report_file_name = "";
			
			// Uses the same code groups as the report title: both payroll codes share one letter,
			// the three collection codes share another, and everything else gets the payment
			// letter.
			if("PAYROLL".equals(transactionCode) || "PAYROLL_ECHANNEL".equals(transactionCode)){
				report_file_name += "a_letter_Payroll.jrxml";
			}
			else if("COLLECTION".equals(transactionCode) || "COLLECTION_PAYIN".equals(transactionCode) || "COLLECTION_NONPT".equals(transactionCode) ){
				report_file_name += "a_letter_AutopayIn.jrxml";
			}
			else{
				report_file_name += "a_letter_AutopayOut.jrxml";
			}
			Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name, parameter_map);
			
		}
		catch(Exception exception) {
		   String message =  WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
		   int messageType = 1;
		   // Reached when the ATRPTLST refill or the letter printing throws; the user sees a
		   // generic "cannot generate" message.
		   JAslMessagePane.showMessageDialog(this, message);
		   System.out.println(exception);
		}
    }


    void cmdExit_actionPerformed( ActionEvent e ) {

		// Only when showRS is positive does Exit open the statement frame and the continuation
		// letter frame, built from the stored company and payment fields.
		if (showRS > 0) {
		    FRptRStatement rptc = FRptRStatement.getInstance(companyId, companyName, schemeNo, paymentMothod, file);
		    rptc.setLocation( 0, 0 );
		    rptc.setSize( 450, 280 );
		    ColoringUtil.changeTitleBarColor(rptc);
		    rptc.setVisible(true);
		    try {
				rptc.setSelected(true);
		    } catch (PropertyVetoException ex) {
					System.out.println("Exception while selecting");
		    }

		    FrptLetterCont rptclc = new FrptLetterCont(companyId, paymentMothod, amount, file, contDateText);
		    rptclc.setLocation( 0, 0 );
		    rptclc.setSize( 450, 250 );
		    ColoringUtil.changeTitleBarColor(rptclc);
		    rptclc.setVisible(true);
		    this.getDesktopPane().add(rptclc);
		    try {
				rptclc.setSelected(true);
		    } catch (PropertyVetoException ex) {
					System.out.println("Exception while selecting");
		    }

		}
		
		// The shared pVeltelixVb is destroyed and cleared, so the next user starts from null.
		if (WorkingEnvironment.pVeltelixVb != null){
			WorkingEnvironment.pVeltelixVb.destroy();
			WorkingEnvironment.pVeltelixVb = null;
		}
		
		// dispose runs on every path, after any follow-up frames are opened.
		this.dispose();


    }

    void txtDateFrom_CalendarValueChanged(CalendarValueChanged e){
	try
		{
			Locale locale = new Locale("en","US");
			DateFormatSymbols symbols = new DateFormatSymbols(locale);
			SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd",symbols);

        }
        catch (Exception err)
             {
                err.printStackTrace();
             }

    }

  /*
   *
   * Method for loading list and fill into table name ATRPTLST
   */
   public void loadAutopayTransactionReport(Connection connection,boolean isShowDetail)
   {
	   try{
		   // Auto-commit is turned off so that the delete and the insert commit together; on
		   // failure the rollback keeps the earlier ATRPTLST rows.
		   connection.setAutoCommit(false);

		   String sql = "DELETE FROM ATRPTLST ";
		   PreparedStatement preparedStatement = connection.prepareStatement(sql);
		   preparedStatement.executeUpdate();
		   if (!isShowDetail) {
			   // The grouped insert has no column list, so its select order must match ATRPTLST's
			   // columns; the three amount columns are summed per group, and the unused text
			   // columns are filled with empty strings.
			   sql = "INSERT INTO ATRPTLST SELECT  SUM(D.CONT_AMT) AS CONT_AMT,"
		   		+ "SUM(D.ORIGINAL_TRAN_AMT) AS ORIGINAL_TRAN_AMT,D.STAFF_ID,D.TRAN_ID,D.EXECUTION_DATE, "
		   		+ "D.BANK_AC_NO,D.BANK_AC_NAME,D.TRAN_CODE,D.CONTACT,D.TELEPHONE,D.NO_OF_TRAN, "
		   		+ "D.TOTAL_AMT, D.COMPANY_ID,D.COMPANY_NAME,D.ENTRY_NO,D.DIST_BANK_AC_NAME,D.DIST_BANK_AC_NO, "
		   		+ "SUM(D.TRAN_AMT) AS TRAN_AMT, D.STAFF_NAME,D.STAFF_HKID, d.CONT_OVER_LIMIT, "
		   		+ "d.TRAN_REF AS TRAN_REF, '' aS CHINESE_NAME, '' as PARTICULAR, "
		   		+ "'' as MOBILE, '' as MAIL, '' as PAYROLL_DESC, "
		   		+ " D.ACC_TYPE, D.DEST_AC_BANK "
		   		+ " FROM  ATRPTLST_DETAIL D"
		   		+ " GROUP BY  STAFF_ID,TRAN_ID,EXECUTION_DATE,BANK_AC_NO,BANK_AC_NAME,TRAN_CODE, "
		   		+ "CONTACT,TELEPHONE,NO_OF_TRAN,TOTAL_AMT,COMPANY_ID,COMPANY_NAME,ENTRY_NO, "
		   		+ "DIST_BANK_AC_NAME,DIST_BANK_AC_NO,STAFF_NAME,STAFF_HKID,CONT_OVER_LIMIT, "
				+ "TRAN_REF,ACC_TYPE,DEST_AC_BANK";				 
		   preparedStatement = connection.prepareStatement(sql);
		   preparedStatement.executeUpdate(); 
		   }
		   else{
			   // Detail mode copies every column as is, which relies on ATRPTLST_DETAIL having the
			   // same column layout as ATRPTLST.
			   sql = "INSERT INTO ATRPTLST SELECT * FROM ATRPTLST_DETAIL";			   
			   preparedStatement = connection.prepareStatement(sql);
			   preparedStatement.executeUpdate();			   
		   }
		   
		   
		   connection.commit();
		   preparedStatement.close();
	   } catch (Exception e) {
	       try{connection.rollback();}catch (Exception sqlE){sqlE.printStackTrace();}
	       e.printStackTrace();
	       // Rethrowing lets callers abort: Preview's catch shows a message and returns, and
	       // Print's outer catch skips both reports.
	       throw new RuntimeException(e);
	   }
   }
   
   /*
    *
    * Shows the detail check box only when the batch has a transaction reference (lump sum batch)
    */
    public void isShowLumpSumCheckBoxDisplay()
    {
    	try{
	    	Connection connection = hk.com.calmelia.veltelix.system.DBAccess.connect("");
		    // The batch is matched by the batchNo field, and only the first returned row is looked
		    // at.
		    PreparedStatement preparedStatement = connection.prepareStatement("SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ?");
		    preparedStatement.setString(1, this.batchNo);
		    ResultSet resultSet = preparedStatement.executeQuery();
		    // When no row matches, the value stays the empty string, not null, so the box is shown
		    // unselected; only a row whose TRAN_REF is null hides it and forces detail mode.
		    String transactionReference = "";
		    if(resultSet.next()){
		    	transactionReference = resultSet.getString("TRAN_REF");
		    }
		    if(transactionReference == null){
		    	//Only detail transaction record so non check box is needed
		    	System.out.println("Detail batch do not show checkbox");
		    	showDetailCheckBox.setVisible(false);
		    	showDetailCheckBox.setSelected(true);
		    }else{
		    	//Show check box
		    	System.out.println("Lump sum batch show checkbox");
		    	showDetailCheckBox.setVisible(true);
		    	showDetailCheckBox.setSelected(false);
		    }
		    resultSet.close();
		    preparedStatement.close();
		    connection.close();		    
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    void cmdPreview_actionPerformed( ActionEvent e ) {
    	
    	// If Show detail is checked it is 0
    	// Else it is 1
    	String isShowLumSum = "";
    	// Example: a detail-only batch has the box preselected, so the flag is "0" and ATRPTLST
    	// gets every detail row.
    	if(showDetailCheckBox.isSelected())
    		isShowLumSum = "0";
    	else
    		isShowLumSum = "1";
    	
    	Connection conn = null;         
		try {	
			conn = DBAccess.connect("");
			// ATRPTLST must be refilled before the report parameters are updated and prepare_atrpt
			// runs, because the preview reads from it.
			loadAutopayTransactionReport(conn, showDetailCheckBox.isSelected());
			
		} catch (Exception ex) {
			ex.printStackTrace();
			JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr"));
			return;
		}
		finally{
		    // Runs even when connect fails; the catch swallows the error from calling close on a
		    // null conn.
		    try{conn.close();}catch (Exception ee){/*ignore*/}
		}
    	
		// companyId is written as a decimal string (0 becomes "0"), and a result below 1 means the
		// update already showed its own error, so the preview stops.
		if(updateReportPara(Integer.toString(companyId, 10), this.batchNo, "", isShowLumSum) < 1){
	    	return;	
	    }
		
		String currentDir = System.getProperty("user.dir");
		try {
			// Same steps as the transaction report in Print, except that it ends in preview_report
			// rather than print_report.
			boolean result =Report_Data_Generater.prepare_atrpt("","","",""); 
			if(result){
				Map parameter_map = new HashMap();
				// create date format instance which only keep the format of date	
		    	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				parameter_map.put("periodendate",sdf.format(valueDate)); 
				parameter_map.put("checksum",payrollCheckSum);
				
				if("PAYROLL".equals(transactionCode)){
					parameter_map.put("reportTitle","PAYROLL TRANSACTION REPORT");
				}
				else if("COLLECTION".equals(transactionCode) || "COLLECTION_PAYIN".equals(transactionCode) || "COLLECTION_NONPT".equals(transactionCode)){
					parameter_map.put("reportTitle","AUTOPAY (COLLECTION) TRANSACTION REPORT");
				}
				else if("PAYROLL_ECHANNEL".equals(transactionCode)){
					parameter_map.put("reportTitle","PAYROLL TRANSACTION REPORT");
				}
				else{
					parameter_map.put("reportTitle","AUTOPAY (PAYMENT) TRANSACTION REPORT"); 
				}
				
				parameter_map.put("transactionCode",transactionCode);
				String report_file_name = "";
				if(WorkingEnvironment.isInCHN()){
					report_file_name += "s_ch_";
				}
				if(WorkingEnvironment.isInCHN_HK()){
					report_file_name += "ch_";
				}	
				report_file_name += "atrpt.jrxml";
				Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name, parameter_map);
			}
		}
		catch(Exception exception) {
		       String message =  WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
		       int messageType = 1;
		       JAslMessagePane.showMessageDialog(this, message);
		       System.out.println(exception);
		}
    }
    
    // Update parameters 1 to 4 of the 'atrpt' entry in table report
    public int updateReportPara(String strCompanyId, String strBatchNo, String strOrder, String isShowLumSum){
		int rtn = -1;
		
		String[] date = new String[2];
		String strSQL;
		PreparedStatement prestmt = null;
		
		// Overwrites the myConn field with a fresh connection taken just for this update.
		myConn = DBAccess.connect("");
		try{
			// With auto-commit off, the commit after executeUpdate is what makes the new
			// parameters visible to the report generator.
			myConn.setAutoCommit(false);
			strSQL = "Update report set para1 = ?,para2 = ?" + " ,para3 = ?" +
		    	 	" ,para4 = ? where   Report_Id = 'atrpt'";
			try
			{
				prestmt = myConn.prepareStatement(strSQL);
				prestmt.setString(1, strCompanyId);
				prestmt.setString(2, strBatchNo);
				if (comeFromMA)
					prestmt.setString(3, "MA" + strOrder);
				else
					prestmt.setString(3, strOrder);
				// para4 is the show-detail flag followed by tranCode, so flag "1" with tranCode
				// "X" is stored as "1X".
				prestmt.setString(4,isShowLumSum + tranCode);
				prestmt.executeUpdate();
				myConn.commit();
				prestmt.close();
			}
			catch(Exception err)
			{
				// A failed update is rolled back and reported with a database error message, and
				// -1 tells the caller to stop.
				myConn.rollback();
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
				return -1;
			}

      } catch(Exception e){
    	  String message =  WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
    	  int messageType = 1;
	      JAslMessagePane.showMessageDialog(this, message);
	      return -1;
      } finally {
      	try {
                	 if (prestmt != null)
                	 {
	                     prestmt.close();

	                     if (myConn != null)
	                     {
	                     	 myConn.close();
	                     }
                 	    }
                 } catch(Exception e2) {
              		 e2.printStackTrace();
                 }
       		}
      	// Reached only when no catch returned, so 1 means the update was committed.
      	return 1;
      }

}


/**
 * Forwards Exit button clicks to the frame's cmdExit_actionPerformed.
 */
class FRptATReport_ProcessPayrollFile_cmdExit_actionAdapter implements java.awt.event.ActionListener {
    FRptATReport_ProcessPayrollFile adaptee;

    FRptATReport_ProcessPayrollFile_cmdExit_actionAdapter(FRptATReport_ProcessPayrollFile adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdExit_actionPerformed(e);
    }
}

class FRptATReport_ProcessPayrollFile_cmdPrint_actionAdapter implements java.awt.event.ActionListener {
    FRptATReport_ProcessPayrollFile adaptee;

    FRptATReport_ProcessPayrollFile_cmdPrint_actionAdapter(FRptATReport_ProcessPayrollFile adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        // cmdPrint_actionPerformed declares Exception, which actionPerformed cannot throw, so any
        // exception that escapes it is only printed here.
        try
		{
			adaptee.cmdPrint_actionPerformed(e);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
    }
}

/**
 * Forwards Preview button clicks to the frame's cmdPreview_actionPerformed.
 */
class FRptATReport_ProcessPayrollFile_cmdPreview_actionAdapter implements java.awt.event.ActionListener {
    FRptATReport_ProcessPayrollFile adaptee;

    FRptATReport_ProcessPayrollFile_cmdPreview_actionAdapter(FRptATReport_ProcessPayrollFile adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdPreview_actionPerformed(e);
    }
        
}
