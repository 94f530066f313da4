/*
 * Generates the files for one company's transaction batch from a Swing internal frame. The user
 * sets dates, a payment method and output paths, and the OK listener checks that input, backs the
 * batch up through Mbackup_Restore and runs GenContMain.genContForBatch. It then writes the
 * payroll .BEA.ECP file and, when ticked, the .pay.ecp contribution file. payrollCalculation fills
 * ATRPTLST_DETAIL, loadAutopayTransactionReport builds ATRPTLST from it and payrollFileGeneration
 * reads ATRPTLST, so they must run in that order. The frame keeps one connection, myConn, with
 * auto-commit off, shared by the batch, backup and regeneration work, while the calculation and
 * file methods each open their own connection and commit step by step. Several failure paths after
 * the backup roll myConn back and call Mbackup_Restore.rollback with perBatchNo, oldBatch and
 * isChange, which checkRegenBatchID fills when a regenerated batch moves to a new ID.
 */
package hk.com.calmelia.veltelix.gui;
import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslAccountNoDocument;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslGentFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTransactionNegativeValidation;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CheckAccount;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.DOB;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

import veltelix.gencont.Batch;
import veltelix.gencont.FirstContWarningCheck;
import veltelix.gencont.GenContMain;
import veltelix.gencont.SystemParam;

/**
 * Dialog that generates the payroll transaction file and the MPF contribution
 * file for a batch.
 * Frame for generating the contribution transaction file: builds the SQL,
 * runs the queries and writes the file.
 * Generation of a transaction file: choosing output paths for the contribution
 * and BEA files, regenerating the batch ID when the contribution period changes,
 * and backing up transaction data.
 */
public class FTransactionMaintenance_GenerateTransactionFile extends JInternalFrame
{
  Border border1;
    /**
     * Formats dates as eight fixed-width digits with the year first and a fixed locale, so the OK
     * handler can compare a contribution start date with its cutoff by plain string order.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));

  /**
   * Source of resource strings, the main frame for dialogs and the user-cancel flag read after the
   * transaction reference dialog.
   */
  WorkingEnvironment environment = new WorkingEnvironment();// Get User Configuration

  JPanel jPanel1 = new JPanel();
  /**
   * Its listener, built in jbInit, runs the whole generation; it is also the parent of most
   * messages shown during a run.
   */
  final JAslButton okbutton = new JAslButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cmdOK"));
  JAslButton cancelbutton = new JAslButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cmdCancel"));
  JFrame myJFrame = null;
  /**
   * Contribution engine for this run: the oldgc passed in for a regeneration, otherwise a new
   * GenContMain built on myConn when OK is pressed.
   */
  GenContMain gm = null;

  /**
   * Company switches read by checkCompanyCheckboxes; they stay false when the company row is
   * missing. payroll decides whether the .BEA.ECP file is written and whether its path is
   * required, mpf decides whether the contribution controls are shown and the frame size.
   */
  boolean payroll;
  boolean mpf;
  boolean taxReturn;

  /**
   * Set true only when the user approves a path in the matching chooser; cChoosePath is also reset
   * when the contribution box is unticked. The OK handler compares them with the ticked options
   * before anything is generated.
   */
  boolean cChoosePath = false;
  boolean tChoosePath = false;

  /**
   * Filled from the three date pickers at the start of an OK run and read by the update and file
   * methods afterwards, so they are null before OK has been pressed. calPayroll holds the payroll
   * end date, calTransEndDate the execution date and contDate the contribution date.
   */
  Calendar calTransEndDate;
  Calendar calPayroll;
  Calendar contDate;

  /**
   * These hold only the chosen directory; the file name picked in the chooser is kept in strTFile
   * or strCFile and joined with a backslash when the file is written.
   */
  JTextField txtTFile = new JTextField();
  JTextField txtCFile = new JTextField();
  /**
   * Cheque number or debit account number, depending on the payment method. The payment method
   * listener swaps this field for a new JTextField with a different document, so code must always
   * read it through the field.
   */
  JTextField txChequeNo = new JTextField(); //for setting correct checking accound number

  JButton cmdChooseCFile = new JButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_choosepath"));

  JButton cmdChooseTFile = new JButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_choosepath"));
  JCheckBox generateCont = new JCheckBox();
  /**
   * Both choosers are replaced by new instances each time a choose button is pressed.
   */
  JAslGentFileChooser cFileChooser = new JAslGentFileChooser();
  JAslGentFileChooser tFileChooser = new JAslGentFileChooser();
  /**
   * Payment method list; its items depend on the company's bank account (see jbInit), so an index
   * alone does not identify a method.
   */
  JComboBox cboPaymentMethod = new JComboBox();

  JDesktopPane desktopPane = null;
  /**
   * Frame-wide connection opened in the constructor with auto-commit off; batch, backup and
   * regeneration work runs on it and stays pending until an explicit commit. cancelFrame and the
   * end of a completed OK run close it.
   */
  Connection myConn;
  int companyId;
  /**
   * Batch being generated; after checkRegenBatchID moves the rows to a new ID, the OK handler
   * copies thisBatch's ID back here before the remaining steps.
   */
  long batchNo;
  boolean showLumpSum;
  /**
   * Mapped from the item name as 0 Autopay, 1 Cash, 2 Cheque, 3 Debit Account; chequeCheck and
   * checkDebit receive it as a string.
   */
  int paymentMethod; // payment method

  /**
   * Result of DModifySalaryUpToDate; a value of 1 makes the OK handler skip generation, reset it
   * to 0 and leave the frame open.
   */
  int chkRetVal = 0; //for cheque checking
  /**
   * Filled by contributionFilenameGeneration or contributionFileGeneration; the OK handler refuses
   * a contribution file while it is empty, so a contribution path must be chosen first.
   */
  String schemeNo = "";
  String companyName = "";
  String transactionCode;
  String currency_code;
  String sql;
  PreparedStatement preparedStatement = null;
  /**
   * Display text of the payment method for the report frame; after generation Cheque and Debit
   * Account get the entered number appended in brackets.
   */
  String paymentMothod = "";
  String amount = "";
  String file = "";
  /**
   * Checksums read back from the written files and stored in tmp_report_param; each is set only
   * when its file is written to a chosen path, otherwise it keeps its earlier value.
   */
  String payrollCheckSum = "";
  String contCheckSum = "";
  Date payrollEndDate;
  Date payrollExecuteDate;
  /**
   * Formats the total contribution for the report, e.g. 12345.6 becomes $12,345.60 and 0 becomes
   * $0.00.
   */
  DecimalFormat amountFormatter = new DecimalFormat("$###,##0.00");
  Refreshable father;
  String transactionReference = "";
  CommonFunction commonFunction = new CommonFunction();
  /**
   * Set to 1 by payrollCalculation when the batch holds a negative fixed amount, so the OK handler
   * shows the lump-sum message with strStaffHKID instead of the general error.
   */
  int intLumpSumError = 0; //for checking addition >= 0

  /**
   * Set through setOldGenContMain for a regeneration; a non-null value is reused instead of a new
   * GenContMain and also makes the run call checkRegenBatchID.
   */
  GenContMain oldgc = null; // gen cont main
  Batch oldBatch = null;
  Batch thisBatch = null;
  String contFilenameStored = null;
  String strStaffHKID = "";
  /**
   * ID of the batch before checkRegenBatchID changes it, passed with isChange to every
   * Mbackup_Restore.rollback call.
   */
  long perBatchNo = 0;	// The same period Batch number
  /**
   * True while the batch keeps its ID because its execution date lies inside the contribution
   * period; checkRegenBatchID sets it.
   */
  boolean isChange = true;
  Batch backupBatch = null;
  /**
   * Created by tranBackup and recreated by some failure paths; the contribution-file failure path
   * calls rollback on whichever instance is held here.
   */
  Mbackup_Restore backupRestore = null;
  private static FTransactionMaintenance_GenerateTransactionFile instance = null;
  /**
   * Up to 10 attempts with a 5000 ms pause after each lock failure, so one statement can wait
   * about 50 seconds before the final SQLException.
   */
  private static final int MAX_RETRIES = 10;
  private static final long RETRY_DELAY_MS = 5000L;

  /**
   * Returns the existing frame while it is still visible, in which case every argument is ignored;
   * otherwise it builds a new frame, which adds itself to the desktop and shows itself.
   */
  public static synchronized FTransactionMaintenance_GenerateTransactionFile getInstance(
      int _company_id, long _batch_no, boolean _show_lump_sum,
      String _transaction_code, String currency_code, JDesktopPane desktop,
      Refreshable father, Date _payrollEndDate, Date _payrollendDate)
  {
    if (instance == null || !instance.isVisible()) {

      instance = new FTransactionMaintenance_GenerateTransactionFile(
		_company_id, _batch_no, _show_lump_sum,
      	_transaction_code, currency_code, desktop,
      	father, _payrollEndDate, _payrollendDate);

    }
    return instance;
  }

  /**
   * File names picked in the choosers, joined with txtCFile or txtTFile to form the output path.
   */
  String strCFile = "";
  String strTFile = "";

  /**
   * Stores the batch context, opens myConn, builds the form and shows it; a failure while setting
   * up the connection is reported, but construction still goes on to jbInit.
   */
  public FTransactionMaintenance_GenerateTransactionFile(
      int _company_id, long _batch_no, boolean _show_lump_sum,
      String _transaction_code, String currency_code, JDesktopPane desktop,
      Refreshable father, Date _payrollEndDate, Date _payrollendDate)
  {
    super("Generate Output Disk", false, true, false, false);
    this.father = father;
    companyId = _company_id;
    batchNo = _batch_no;
    showLumpSum = _show_lump_sum;

    transactionCode = _transaction_code;
    this.currency_code = currency_code;
    desktopPane = desktop;
    myConn = DBAccess.connect("");
    // The last argument is the execution date and the one before it the payroll end date; jbInit
    // falls back to defaults for either when it is null.
    payrollExecuteDate = _payrollendDate;
    payrollEndDate = _payrollEndDate;
    try {
      // With auto-commit off, every update made on myConn stays pending until one of the OK
      // handler's commits, which lets the failure paths roll it back.
      myConn.setAutoCommit(false);

        // The frame is placed on the shared desktop in the popup layer so it stays above ordinary
        // internal frames.
        WorkingEnvironment.desktopPane.add(this, "South");
        setLayer(JLayeredPane.POPUP_LAYER);
        
    }
    catch (Exception e) {
      JAslMessagePane.showMessageDialog(null, new StringBuffer().append(e.getMessage()).
				  append(WorkingEnvironment.getResouceString(
					  "FTransaction_Maintenance_GenerateTransactionFile_errNotInDB")).
				  toString());
	        e.printStackTrace();
	      }
	  	  try {
		      // jbInit runs checkCompanyCheckboxes, so mpf is known only afterwards; the size is
		      // then 430 by 450 with the contribution controls and 430 by 270 without.
		      jbInit();
		      setFormIcon();
		      if (mpf)
		        this.setSize(430,450);
		      else
		        this.setSize(430,270);
		      this.setVisible(true);

		  }
		  catch(Exception e) {
		      e.printStackTrace();
		  }
	}

  public void setJFrame(JFrame f) {
  	myJFrame = f;
  }

  /**
   * Sets the frame icon from WorkingEnvironment.iconInternalFrame.
   */
  private void setFormIcon(){
	  	System.getProperty("user.dir");
	  	ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
	  	icon.getImage();
	  	setFrameIcon(WorkingEnvironment.iconInternalFrame);
	  }
  /**
   * Loads the company's payroll, MPF and tax-return switches and its name through myConn; with no
   * matching row or an SQL error the flags stay false and the name empty, which hides the
   * contribution part of the form.
   */
  private void checkCompanyCheckboxes() {
  	try {
  		PreparedStatement ps = myConn.prepareStatement("select PAYROLL_USED, MPF_USED, TAXRTN_USED,Company_Name from company_info where company_id = ?");
  		ps.setInt(1, companyId);
  		ResultSet rs = ps.executeQuery();
  		if (rs.next()) {
  			payroll = rs.getBoolean(1);
  			mpf = rs.getBoolean(2);
  			taxReturn = rs.getBoolean(3);
  			companyName = rs.getString(4);
  		}
  		rs.close();
  		ps.close();
  	}
  	catch (SQLException sqle) {
  		sqle.printStackTrace();
  	}
  }


    //Save Data to Transaction Table
    private void payrollUpdateTxnTable()
    {
	// Marks every transaction of this company and batch as included on disk and sets
	// execution_date to the payroll end date in calPayroll, so calPayroll must already be set by
	// the OK handler. It uses its own connection and commits at once, apart from myConn; on error
	// it rolls back and only prints the trace.
	Connection connection = DBAccess.connect("");
	try
	{
		// yes is the boolean literal of this database's SQL dialect; the company and batch numbers
		// are appended into the text, and only the date is a parameter.
		sql = "Update transaction set gen_disk_included = yes, ";
		sql = sql +  "execution_date = ? where transaction.company_id = " + companyId + " and ";
		sql = sql + "tran_batch_id = " + batchNo;

		PreparedStatement preparedStatement = connection.prepareStatement(sql);
		preparedStatement.setTimestamp(1,new Timestamp(calPayroll.getTimeInMillis()));
		preparedStatement.execute();
		connection.commit();
		preparedStatement.close();
		connection.close();
	}
	catch (Exception e)
	{
		try {
		  connection.rollback();
		  connection.close();
		}
		catch (Exception e2) {
		  e2.printStackTrace();
		}
		e.printStackTrace();
	}
  }


  //Examine Cheque Number
  public int checkDebit(String pMothod, String cNumber) {
  	// Returns 0 or 1. Only method "3" (Debit Account) is checked, with CheckAccount.Check; any
  	// other method returns 0. On success the text in txChequeNo is replaced by
  	// CheckAccount.setAccountNumber of that text, so the OK handler then holds the reformatted
  	// number.
  	int intError = 0;    //return 0 = correct ; return 1 = error

  	if (pMothod.equals("3")) {
  		CheckAccount checkAccount = new CheckAccount();
  		if (! checkAccount.Check(cNumber) ) {
  			intError = 1;

  		} //end if
  		if ( intError == 0 ) {
           		txChequeNo.setText(checkAccount.setAccountNumber(txChequeNo.getText().trim()));
           	}

  }
  	else {
  		intError = 0;
  	}

  	return intError;

  }

  public void setTranRef(String ref){
  	transactionReference = ref;
  }

  //Examine Cheque Number
  public int chequeCheck(String PMothod, String CNumber) {
  	// Returns 0 when valid or when the method is not "2" (Cheque). Later checks override earlier
  	// ones: 3 for more than ten characters, 1 for an empty number, 2 when any non-digit appears.
  	// So "12345678901" gives 3, "12A" gives 2, "" gives 1, and a twelve-character string
  	// containing a letter gives 2; the OK handler shows a different message for each code.
  	int intError = 0;    //return 0 = correct ; otherwise error
  	if (PMothod.equals("2")) {
  		CharSequence inputStr = CNumber;
  		String patternStr = "(\\D)";
  		Pattern pattern = Pattern.compile(patternStr);
  		Matcher matcher = pattern.matcher(inputStr);
  		if (CNumber.length()>10)
  			intError = 3;
  		if (CNumber.length()<1)
  			intError = 1;

  		if (matcher.find())
  			intError = 2;

  	}
  	else {
  		intError = 0;
  	}

  	return intError;

  }



  //Update Auto Pay Transaction Reprot Table : ATRPTLST
    private boolean loadAutopayTransactionReport(Calendar start, Calendar end) {
	// Rebuilds ATRPTLST from the ATRPTLST_DETAIL rows left by payrollCalculation and fills in the
	// total and the transaction count. It returns false after a rollback on any exception; because
	// it commits after most steps on its own connection, work committed before a failure stays.
	Connection connection = DBAccess.connect("");
	try {
		connection.setAutoCommit(false);
		double totalAmt = 0.00;

		//get Transaction Ref
		String sqlTransaction = "SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ?";
		PreparedStatement preparedStatementTransaction = connection.prepareStatement(sqlTransaction);
		preparedStatementTransaction.setString(1,Long.toString(batchNo));
		ResultSet resultSetTran = preparedStatementTransaction.executeQuery();
		String transactionReferenceCheck = "";
		// The lump-sum choice below rests on this value: with no transaction row it stays "" and
		// the grouped branch runs, while a row whose TRAN_REF is null makes it null and the detail
		// branch runs.
		if (resultSetTran.next()) {
			transactionReferenceCheck = resultSetTran.getString("TRAN_REF");
			System.out.println("AA" + transactionReferenceCheck + "AA");
		}
		resultSetTran.close();
		preparedStatementTransaction.close();

		/*****************************************************/
		/*delete the old data from AUTOPAY TRANSACTION REPORT LIST */
		/****************************************************/
		String sql = "DELETE FROM ATRPTLST ";
		// Clears the previous run's report rows and commits before the totals are computed.
		PreparedStatement preparedStatement = connection.prepareStatement(sql);
		preparedStatement.executeUpdate();
		connection.commit();
		preparedStatement.close();
		/*****************************************************/
		/*get Total Amoount From Detail Table               */
		/****************************************************/
		String selectSQL = "SELECT (SUM(ORIGINAL_TRAN_AMT) - SUM(CONT_AMT))as totalAmt from ATRPTLST_DETAIL WHERE CONT_OVER_LIMIT = 'N'";
		preparedStatement = connection.prepareStatement(selectSQL);
		ResultSet resultSetSQL = preparedStatement.executeQuery();
		if (resultSetSQL.next())
			totalAmt = resultSetSQL.getDouble("totalAmt");
		System.out.println("Total Amount :" + totalAmt);
		resultSetSQL.close();

		sql = "UPDATE ATRPTLST_DETAIL SET TOTAL_AMT = ?";
		preparedStatement = connection.prepareStatement(sql);
		preparedStatement.setDouble(1,totalAmt);
		preparedStatement.executeUpdate();

		connection.commit();

		// Pauses three seconds after the commit before building ATRPTLST; an interruption is only
		// printed.
		try {
			Thread.sleep(3000L);
		}
		catch (Exception t) {
			t.printStackTrace();
		}

		/*****************************************************************
		* With lump sum: group the detail rows by staff and distribution *
		*****************************************************************/
		if (transactionReferenceCheck != null) {
			// Grouped case: one ATRPTLST row per staff member, distribution account and the other
			// grouped columns, with contribution, original and transfer amounts summed, ENTRY_NO
			// fixed at 1 and TRAN_REF blank until the update below. The insert names no columns,
			// so the select's column order must match ATRPTLST.
			System.out.println("Show lump sum case");
			sql = "INSERT INTO ATRPTLST SELECT  SUM(D.CONT_AMT) AS CONT_AMT,SUM(D.ORIGINAL_TRAN_AMT) AS ORIGINAL_TRAN_AMT,D.STAFF_ID,D.TRAN_ID,D.EXECUTION_DATE, D.BANK_AC_NO,D.BANK_AC_NAME,D.TRAN_CODE,D.CONTACT,D.TELEPHONE,D.NO_OF_TRAN, D.TOTAL_AMT, D.COMPANY_ID,D.COMPANY_NAME,1 AS ENTRY_NO,D.DIST_BANK_AC_NAME,D.DIST_BANK_AC_NO,SUM(D.TRAN_AMT) AS TRAN_AMT, D.STAFF_NAME,D.STAFF_HKID, d.CONT_OVER_LIMIT,'' AS TRAN_REF FROM  ATRPTLST_DETAIL D GROUP BY  STAFF_ID,TRAN_ID,EXECUTION_DATE,BANK_AC_NO,BANK_AC_NAME,TRAN_CODE, CONTACT,TELEPHONE,NO_OF_TRAN,TOTAL_AMT,COMPANY_ID,COMPANY_NAME, DIST_BANK_AC_NAME,DIST_BANK_AC_NO,STAFF_NAME,STAFF_HKID,CONT_OVER_LIMIT";
			
			System.out.println(sql);
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();

				/*****************************************************
				* Update the transaction refernce from transaction    *
				*****************************************************/
				sql = " SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ? ";
				// Every report row gets the batch's first TRAN_REF; a null reference is turned
				// into "" so no null is written.
				preparedStatement = connection.prepareStatement(sql);
				preparedStatement.setString(1,Long.toString(batchNo));
				ResultSet resultSet = preparedStatement.executeQuery();
				String transactionReference = "";
				if (resultSet.next()) {
					transactionReference = resultSet.getString("TRAN_REF");
				}
				resultSet.close();
				//Added to prevent null when using Tran_Ref
				if ( transactionReference == null )
				  transactionReference = "";

				sql = " UPDATE ATRPTLST SET TRAN_REF = ? ";
				preparedStatement = connection.prepareStatement(sql);
				preparedStatement.setString(1,transactionReference);
				preparedStatement.executeUpdate();
			}
			else {
				System.out.println("Show detail case");
				/*****************************************************
				* Without Lum Sum										*
				*****************************************************/
				sql = "INSERT INTO ATRPTLST SELECT * FROM ATRPTLST_DETAIL";
				// Detail case: copies every detail row unchanged, so ATRPTLST and ATRPTLST_DETAIL
				// need the same column layout.
				preparedStatement = connection.prepareStatement(sql);
				preparedStatement.executeUpdate();
				System.out.println("Update the insert into select 8 from " );
				sql = " UPDATE ATRPTLST SET TRAN_REF = TRAN_REF WHERE TRAN_CODE<>'COLLECTION'";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			// For COLLECTION rows the reference is rebuilt as its first four characters, a space
			// and the trimmed rest, so both "ABCD123" and "ABCD  123" become "ABCD 123".
			sql = " UPDATE ATRPTLST SET TRAN_REF = MID(TRAN_REF,1,4)+' '+ trim(MID(TRAN_REF,5,len(TRAN_REF))) WHERE TRAN_CODE='COLLECTION'";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
		}
		connection.commit();

		/******************************************************
		* Update no of transaction							*
		******************************************************/
		sql = "SELECT COUNT(*) AS NOTRANSACTION FROM ATRPTLST WHERE TRAN_AMT <> 0";
		// Counts report rows with a non-zero transfer amount, the same filter
		// payrollFileGeneration uses, and stores the count in NO_OF_TRAN of both tables; rows
		// zeroed for being over the limit are therefore not counted.
		PreparedStatement preparedStatementNoOfTransaction = connection.prepareStatement(sql);
		ResultSet resultSetNoOfTransaction = preparedStatementNoOfTransaction.executeQuery();
		double noOfTransaction = 0;
		if(resultSetNoOfTransaction.next())
			noOfTransaction = resultSetNoOfTransaction.getDouble("NOTRANSACTION");
		resultSetNoOfTransaction.close();
		System.out.println(sql);
		sql = "UPDATE ATRPTLST_DETAIL SET NO_OF_TRAN = ?";
		preparedStatement = connection.prepareStatement(sql);
		preparedStatement.setDouble(1,noOfTransaction);
		preparedStatement.executeUpdate();
		connection.commit();

		sql = "UPDATE ATRPTLST SET NO_OF_TRAN = ?";
		preparedStatement = connection.prepareStatement(sql);
		preparedStatement.setDouble(1,noOfTransaction);
		preparedStatement.executeUpdate();
		connection.commit();

		preparedStatement.close();

			connection.close();
		return true;
	}
	catch (Exception e) {
		// Only this method's own connection is rolled back; the caller shows the general error
		// when it sees false.
		try {
			connection.rollback();
			connection.close();
		}
		catch (Exception e2) {
			e2.printStackTrace();
		}
		e.printStackTrace();
		return false;
	}
  }


  /**
   * Builds the .pay.ecp contribution file for the contribution period held in tot_con2. It opens
   * the staff, contribution and first-contribution result sets, derives the header counts and
   * total, leaves out staff ignored for termination or age, hands everything to ContFileFormat and
   * then raises cont_seq. Any exception rolls back its own connection and is rethrown as a
   * RuntimeException, which the OK handler reports as a general failure.
   */
  private void contributionFileGeneration(){

    // The index is only provisional: when Autopay is not offered the list starts with Cash, so the
    // name mapping further down sets paymentMethod again, e.g. Cash at index 0 becomes 1.
    paymentMethod = cboPaymentMethod.getSelectedIndex();
    String PaymentName=(String)cboPaymentMethod.getSelectedItem();
    System.out.println("The selected item is" + cboPaymentMethod.getSelectedItem());
    paymentMothod = cboPaymentMethod.getSelectedItem().toString();
    
    file = txtCFile.getText();
    DecimalFormat myFormatter = new DecimalFormat("0000");
    DateFormat myformat = new SimpleDateFormat("MM-dd-yyyy");
    // Prefix by file format version: below 7 gives 600, 7 gives 700, 8 or more gives 800; header
    // below follows the same rule.
    String filename="600";
    if ( WorkingEnvironment.masFileVersion >= 7)
    	filename="700";
    if ( WorkingEnvironment.masFileVersion >= 8)
    	filename="800";
    Connection connection = DBAccess.connect("");

    try {

// format period_from, period_to, start_date, end_date
      sql="";
      // Rewrites the four FIRST_CONT dates through a dd/mmm/yyyy round trip so only the day part
      // is left before the queries below compare them. It goes through the retry helper, which
      // retries only when the table is reported as locked.
      sql=sql+"UPDATE FIRST_CONT SET ";
      sql=sql+"PERIOD_FROM = CDATE(Format(PERIOD_FROM,'dd/mmm/yyyy')), PERIOD_TO = CDATE(Format(PERIOD_TO,'dd/mmm/yyyy')), ";
      sql=sql+"START_DATE = CDATE(Format(START_DATE,'dd/mmm/yyyy')), END_DATE = CDATE(Format(END_DATE,'dd/mmm/yyyy'))";
      executeUpdateWithRetry(connection,sql,false);
      
        // Staff rows for the file body: one per MPF staff member of the company, with formatted
        // dates, gender and ID-type flags and address parts, where missing values become ''
        // instead of null. status comes from the subquery below: TERM when a termination reason
        // exists or date_left is on or before the cover end date, otherwise ACTIVE.
        sql="select trim(UCASE(b.staff_hkid)) as id, iif(staff_hkid_type = 'HKID',1,0) as idtype,  b.status, ";
        sql=sql+"trim(surname) as surn, trim(othername) as othern, iif(isnull(trim(Chinese_name)),'',trim(Chinese_name)) as chi_name, ";
        sql=sql+"iif(isnull(trim(staff_id) ),'',trim(staff_id) ) as staffid, iif(sex='Male',1,0) as gender, format(DOE,'MM-DD-YYYY') as DJCf, "; // DJC for date join company
        sql=sql+"format(end_of_probation,'MM-DD-YYYY') as eopf, format(DOB,'MM-DD-YYYY') as dobf, format(djs_v_plan,'MM-DD-YYYY') as DJVPf, ";  //DJVP for date joins VPlan
        sql=sql+"iif(isnull(intragroup_date),0,1) as igt, format(intragroup_date,'MM-DD-YYYY') as igtf, '0' as ice, ";
        sql=sql+"iif((isnull(addr_flat) or trim(addr_flat='')) ,'','FLAT ' & trim(addr_flat)) as FT, iif((isnull(addr_floor) or trim(addr_floor)=''),'','FLOOR ' & trim(addr_floor)) as floor, ";
        sql=sql+"iif((isnull(addr_block) or trim(addr_block='')),'','BLOCK ' & trim(addr_block)) as Block, iif(isnull(trim(addr_building)),'',trim(addr_building)) as building, iif(isnull(trim(addr_street)),'',trim(addr_street)) as street, ";
        sql=sql+"iif(isnull(trim(addr_district)),'',trim(addr_district)) as district, '' as telephone, '' as fax, ";
        sql=sql+"trim(MPF_MPLAN1) as mpn, iif(isnull(trim(MPF_VPLAN1)  ),'',trim(MPF_VPLAN1)  ) as vpn, iif(isnull(format(date_left,'MM-DD-YYYY')),'',format(date_left,'MM-DD-YYYY')) as td, ";
        sql=sql+"'' as tr, '0.00' as lspa, ";
        sql=sql+"'' as ldovf from staff_info ";

// staff status: TERM when terminated within the cover period, otherwise ACTIVE
        sql=sql+", (select company_id, staff_hkid, ";
        sql=sql+" iif(term_reason is not null and trim(term_reason) <> '', 'TERM', ";
        sql=sql+" iif(date_left is not null and format(date_left,'yyyymmdd') <= (select distinct format(cover_to_date,'yyyymmdd') from tot_con2),'TERM','ACTIVE')) as status  ";
        sql=sql+" from staff_info ) as b";
        sql=sql+" where b.staff_hkid = staff_info.staff_hkid and b.company_id = staff_info.company_id and ";

        sql=sql+" staff_info.company_id = "+companyId+" and mpf_func_used = yes ";
        // HKIDs starting with a letter sort before those starting with a digit (1 before 2), then
        // by ID type and HKID; the contribution query below uses the same leading key.
        sql=sql+"order by iif(isnumeric(left(b.staff_hkid,1)),2,1), staff_hkid_type, b.staff_hkid "; // order by HKID
        
        System.out.println("Employee recordset ="+sql);
        // The same query runs twice because a default JDBC result set is forward-only: rs_ee goes
        // to ContFileFormat while rs_ee_ignore_list is used up by the ignore-list pass.
        ResultSet rs_ee = executeUpdateWithRetry(connection,sql,true);
        ResultSet rs_ee_ignore_list = executeUpdateWithRetry(connection,sql,true); 

        // One row per cover period matching tot_con2, with the number of contribution rows and the
        // summed employer and employee amount; this sets TCA before first contributions are added.
        sql="select format(cover_from_date,'MM-DD-YYYY') as fr_dt, format(cover_to_date,'MM-DD-YYYY') as to_dt, ";
        sql=sql+"count(1) as rec_ctn, sum(ee_cont + er_cont) as totalAmt from cont_transaction ";
        sql=sql+"where format(cover_from_date,'yyyy-mm-dd') = (select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) ";
        sql=sql+"and format(cover_to_date,'yyyy-mm-dd') = (select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and company_id = "+companyId;
        sql=sql+" group by cover_from_date, cover_to_date ";
        ResultSet rs_cont = executeUpdateWithRetry(connection,sql,true);
        System.out.println("sql of employee resultset"+sql);

        // Contribution rows for the period, plus a zero row for each plan a staff member holds
        // without a contribution row: mpf_mplan1 as IMC 1, and mpf_vplan1 to 4 as IMC 0. Each zero
        // row comes from a left join whose unmatched side is null. UNION drops rows that are exact
        // duplicates.
        sql=" select trim(UCASE(plan_no)) as PN,";
        sql=sql+" iif(is_mandatory=yes,1,0) as IMC, trim(UCASE(staff_hkid)) as HKID, iif(isnumeric(left(staff_hkid,1)),2,1) as orderField, "; // order by HKID
        sql=sql+"     trim(UCASE(er_cont)) as ERC, trim(UCASE(ee_cont)) as EEC, ";
        sql=sql+"    trim(UCASE(ee_ri)) as EERI from cont_transaction where";
        sql=sql+"   format(cover_from_date,'yyyy-mm-dd') = (select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) ";
        sql=sql+"  and format(cover_to_date,'yyyy-mm-dd') = (select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and company_id = "+companyId;
        sql=sql+" union";
        sql=sql+" select trim(ucase(mpf_mplan1)) as PN , 1 as IMC, trim(ucase(si.staff_hkid)) as HKID,  iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField,'0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.mpf_mplan1 = ct.plan_no";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and mpf_mplan1 is not null and si.company_id = "+companyId;
        sql=sql+" union";
        sql=sql+" select trim(ucase(mpf_vplan1)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID, iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField, '0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.mpf_vplan1 = ct.plan_no";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and (mpf_vplan1 is not null and trim(mpf_vplan1) <>'') and si.company_id = "+companyId;

// VPlan2, 3, 4
        sql=sql+" union ";
        sql=sql+" select trim(ucase(mpf_vplan2)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID, iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField, '0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" and si.mpf_vplan2 = ct.plan_no";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and (mpf_vplan2 is not null and trim(mpf_vplan2) <>'') and si.company_id = "+companyId;

        sql=sql+" union";
        sql=sql+" select trim(ucase(mpf_vplan3)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID,  iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField,'0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" and si.mpf_vplan3 = ct.plan_no";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and (mpf_vplan3 is not null and trim(mpf_vplan3) <>'') and si.company_id = "+companyId;

        sql=sql+" union";
        sql=sql+" select trim(ucase(mpf_vplan4)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID, iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField, '0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.mpf_vplan4 = ct.plan_no";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and (mpf_vplan4 is not null and trim(mpf_vplan4) <>'') and si.company_id = "+companyId;

// order by orderField, HKID, IMC desc, plan number
        sql=sql+" order by 4, 3,2 desc, 1";

        // Ordered by the letter/digit flag, HKID, mandatory before voluntary, then plan number.
        // Three copies are opened: one only to count rows, one for the file and one for the
        // ignore-list pass.
        System.out.println("rs_cont2count SQL = "+sql+"\n");
        ResultSet rs_cont2count = executeUpdateWithRetry(connection,sql,true);    // used only to count the contribution records
        ResultSet rs_cont2 = executeUpdateWithRetry(connection,sql,true);
        ResultSet rs_cont2_ignore_list = executeUpdateWithRetry(connection,sql,true);

        // One row per first-contribution period whose first_cont range equals the tot_con2 period
        // and whose mandatory row matches a contribution row; each row adds one to FCRec_Ctn and
        // its sum to TCA.
        sql="select period_from as CF, period_to as CT, count(1) as FCRec_Ctn, ";
        sql=sql+"trim(sum(er_amt+ee_amt)) as totalFCAmt from first_cont, cont_transaction where format(first_cont_from,'yyyy-mm-dd') = ";
        sql=sql+"(select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) ";
        sql=sql+"and format(first_cont_to,'yyyy-mm-dd') = (select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and ";
        sql=sql+"first_cont.company_id = "+companyId;
        sql=sql+" and format(first_cont_from,'yyyymmdd') = format(cont_transaction.cover_from_date,'yyyymmdd') ";
        sql=sql+" and format(first_cont_to, 'yyyymmdd') = format(cont_transaction.cover_to_date,'yyyymmdd') ";
        sql=sql+" and first_cont.company_id = cont_transaction.company_id ";
        sql=sql+" and first_cont.staff_hkid = cont_transaction.staff_hkid ";
        sql=sql+" and first_cont.plan_no = cont_transaction.plan_no ";
        sql=sql+" and first_cont.scheme_no = cont_transaction.scheme_no ";
        sql=sql+" and is_mandatory = true ";
        sql=sql+" group by period_from, period_to";

        System.out.println("\nFirst cont recordset 1 sql ="+sql+"\n");
        ResultSet rs_first_cont = executeUpdateWithRetry(connection,sql,true);
        
        sql="";
        // Detail rows of those first contributions, one per staff member and plan, carrying the
        // group count and total; like the other sets it is opened twice, once for the file and
        // once for the ignore-list pass.
        sql=sql+"select format(period_from,'MM-DD-YYYY') as CF, format(period_to,'MM-DD-YYYY') as CT, trim(UCASE(fc.plan_no)) as PN, 1 as IMC, ";
        sql=sql+"grouped.fcrec_ctn, totalfcamt, trim(UCASE(fc.staff_hkid)) as HKID, trim(er_amt) as ERC, ";
        sql=sql+"trim(ee_amt) as EEC, trim(fc.ri_involved) as EERI from first_cont as fc, cont_transaction as ct, ";
        sql=sql+"(select period_from as CF, period_to as CT, count(1) as FCREC_Ctn, ";
        sql=sql+"sum(er_amt + ee_amt) as totalFCAmt from first_cont fc, cont_transaction ct where format(first_cont_from,'yyyy-mm-dd') = ";
        sql=sql+"(select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) and format(first_cont_to,'yyyy-mm-dd') = (select ";
        sql=sql+"distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and fc.company_id = "+companyId;
        sql=sql+" and format(fc.first_cont_from, 'yyyymmdd') = format(ct.cover_from_date,'yyyymmdd')";
        sql=sql+" and format(fc.first_cont_to, 'yyyymmdd') = format(ct.cover_to_date,'yyyymmdd') ";
        sql=sql+" and ct.staff_hkid = fc.staff_hkid and fc.company_id = ct.company_id ";
        sql=sql+" and fc.plan_no = ct.plan_no ";
        sql=sql+" and fc.scheme_no = ct.scheme_no ";
        sql=sql+" group by period_from, period_to ";
        sql=sql+") as grouped where period_from = grouped.cf and ";
        sql=sql+"period_to = grouped.ct  and fc.company_id = "+companyId+" and (select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) = format(first_cont_from,'yyyy-mm-dd') and format(first_cont_to,'yyyy-mm-dd') = ";
        sql=sql+"(select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2)  ";
        sql=sql+" and ct.company_id = fc.company_id and ct.staff_hkid = fc.staff_hkid ";
        sql=sql+" and format(first_cont_from,'yyyymmdd') = format(ct.cover_from_date,'yyyymmdd')";
        sql=sql+" and format(first_cont_to,'yyyymmdd') = format(ct.cover_to_date,'yyyymmdd')";
        sql=sql+" and is_mandatory = true ";
        sql=sql+" order by period_from,fc.staff_hkid";
    
        System.out.println("\n First Cont SQL = "+sql+"\n");
        PreparedStatement preparedStatement = connection.prepareStatement(sql);
        ResultSet rs_first_cont2 = preparedStatement.executeQuery();
        preparedStatement = connection.prepareStatement(sql);
        ResultSet rs_first_cont2_ignore_list = preparedStatement.executeQuery();
      
        // Service code of the company's scheme; it stays "" when the company has no scheme row.
        sql="select scheme.svc_code as spc from scheme, company_info ";
        sql=sql+"where company_info.mpf_scheme_no = scheme.scheme_no and company_info.company_id = "+companyId;
        preparedStatement = connection.prepareStatement(sql);
        ResultSet rs_var = preparedStatement.executeQuery();
        String SPC="";
        if(rs_var.next())
            SPC=rs_var.getString("spc");

        // SNEC: scheme no and ER code
        sql="select trim(UCASE(scheme_no)) as schemeno, trim(UCASE(company_info.er_code)) as ercode from scheme, ";
        // SNEC joins scheme number and employer code with a dash, e.g. S1 and E9 give S1-E9; the
        // scheme number is also kept in schemeNo for the report.
        sql=sql+"company_info where scheme.scheme_no = company_info.mpf_scheme_no and ";
        sql=sql+"company_info.company_id = "+companyId;
        preparedStatement = connection.prepareStatement(sql);
        rs_var = preparedStatement.executeQuery();
        String SNEC="";
        String schemeno="";
        String ercode="";
        if(rs_var.next())
        {
        	schemeno=rs_var.getString("schemeno");
        	this.schemeNo = schemeno;
            ercode=rs_var.getString("ercode");
            System.out.println("ER code   "+ercode);
            SNEC=schemeno+"-"+ercode;       
        }
        
        
        // Current contribution sequence number; it becomes the four-digit suffix of the file name
        // and is raised by one after the file is written.
        sql="select cont_seq as sn from company_info where company_id = "+companyId;
        preparedStatement = connection.prepareStatement(sql);
        rs_var = preparedStatement.executeQuery();
        int SN=0;
        if(rs_var.next())
        SN=rs_var.getInt("sn");
        
        // NoOfRec starts as the number of MPF staff; the ignore-list pass lowers it for each
        // ignored staff member and raises it again when one still has money in the period.
        sql="select count(staff_hkid) as ctn_id from staff_info where company_id = "+companyId;
        sql=sql+" and mpf_func_used = yes";
        System.out.print("NoOfRec sql ="+sql+"\n");
        preparedStatement = connection.prepareStatement(sql);
        rs_var = preparedStatement.executeQuery();
        int NoOfRec=0;
        if(rs_var.next())
        NoOfRec=rs_var.getInt("ctn_id");

        // CorporatePlus sub account type
        String subACType="";
        // Sub account type for the file: S maps to 25, and any other value, including a missing
        // row or null, maps to 40.
        sql="select CORPORATEPLUS_SUB_AC_TYPE from company_info where company_id = "+companyId;
        System.out.print("sub AC Type sql ="+sql+"\n");
        preparedStatement = connection.prepareStatement(sql);
        rs_var = preparedStatement.executeQuery();
        if(rs_var.next())
        	subACType=rs_var.getString("CORPORATEPLUS_SUB_AC_TYPE");
        if (subACType!=null && subACType.equals("S"))
        	subACType="25";
        else
        	subACType="40";
        	
        if (subACType==null || subACType.equals(""))
        	subACType="00";
        
        int NoOfCont=0;
        int NoOfSubCont=0;
        double TCA=0;
        String cover_from_date="";
        String cover_to_date="";
        int rec_ctn = 0;
        
        // Counts are set only when a contribution row exists for the period: NoOfSubCont is the
        // number of rows in the union query and NoOfCont is 1 if there are any. Without that row
        // the cover dates stay "", the date parse below throws, and the ignore-list pass is
        // skipped.
        if(rs_cont.next()){
        	
        	while(rs_cont2count.next()){
        		
        		rec_ctn++;
        	}
        	
        	NoOfSubCont=rec_ctn;
        	
        	if (rec_ctn > 0)
        		NoOfCont=1;

        	double totalAmt = rs_cont.getDouble("totalAmt");
        	TCA=totalAmt;
            cover_from_date=rs_cont.getString("fr_dt");
            cover_to_date=rs_cont.getString("to_dt");
        }
        int FCRec_Ctn=0;
        double totalFCAmt=0;
        // TCA gains each first-contribution period's sum, e.g. a contribution total of 1000 and
        // periods of 300 and 200 give 1500 with FCRec_Ctn 2; NoOfCont then gains one per period.
        while(rs_first_cont.next()){
            FCRec_Ctn++;
            totalFCAmt=rs_first_cont.getDouble("totalFCAmt");
            TCA=TCA+totalFCAmt;                                 // add first_cont amount
        }
        // Total number of Contributors, add first_cont if FCRec_Ctn > 0
        if (FCRec_Ctn > 0)
            NoOfCont=NoOfCont + FCRec_Ctn;
        // The receipt number is whatever txChequeNo holds, after any reformatting by checkDebit.
        String RN= txChequeNo.getText(); // receipt number
        amount=amountFormatter.format(TCA);
        System.out.println("Amount:    "+amount);
        
        String header="600";
        if ( WorkingEnvironment.masFileVersion >= 7)
        	header="700";
        if ( WorkingEnvironment.masFileVersion >= 8)
        	header="800";

        // E.g. version 8, scheme S1, employer code E9 and cont_seq 12 give 800S1-E90012.pay.ecp;
        // this name is used only when no path was chosen.
        filename=header+schemeno + "-" + ercode+myFormatter.format(SN)+".pay.ecp";
        // handling ignore list caused by 65 year old or termination:
        // staff terminated or turned 65 before the cover start date are ignored
        // unless they still have contributions
        HashMap ignoreList = new HashMap();
       
        // Builds ignoreList: "terminated" for staff whose termination date is before the cover
        // start, "65" for staff whose 65th birthday from DOB.get65DOB is before it, and "M" for a
        // "65" staff member who keeps voluntary plans. Each new entry lowers NoOfRec; the
        // contribution passes raise it again when the staff member still has money in the period.
        try {  
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            java.util.Date contStartDate=sdf.parse(cover_from_date);
            
        	while (rs_ee_ignore_list.next()){
        		String tmpHkid=rs_ee_ignore_list.getString("id");
        		String tmptermDate=rs_ee_ignore_list.getString("td");
        		String tmpbirthDate=rs_ee_ignore_list.getString("dobf");
        		// The formatted dates are exactly ten characters when present and "" otherwise; a
        		// staff member with a termination date is never tested for age.
        		if (tmptermDate.length()==10){	// term
        			java.util.Date termDate=sdf.parse(tmptermDate);
        			// if contStartDate > termination Date, remove
        			if (contStartDate.after(termDate)){
						ignoreList.put(tmpHkid,"terminated");
						NoOfRec--;
						System.out.println("Ignore List Add [terminated]:"+tmpHkid);
        			}	
        		}else if (tmpbirthDate.length()==10){	// dob
        			java.util.Date birthDate=DOB.get65DOB(sdf.parse(tmpbirthDate));
        			// if contStartDate > 65th birthday, remove
        			if (contStartDate.after(birthDate)){
						ignoreList.put(tmpHkid,"65");
						NoOfRec--;
						System.out.println("Ignore List Add [65 year old]:"+tmpHkid);
        			}
        		}
        	}
        	// For each contribution row, money in it, or any voluntary row of a "65" staff member,
        	// brings the staff member back: a terminated one leaves the list and a "65" one
        	// becomes "M", so only the mandatory plan is dropped. Rows of staff still ignored,
        	// other than "M", lower NoOfSubCont. E.g. for a "65" staff member with a zero
        	// mandatory row and then a zero voluntary row, the mandatory row comes first and is
        	// counted out, and the voluntary row turns the entry into "M" and stays counted.
        	while (rs_cont2_ignore_list.next()){
        		String tmpHkid=rs_cont2_ignore_list.getString("hkid");
        		
        		if ( ( ( rs_cont2_ignore_list.getDouble("eeri") > 0 ) || 
        				( rs_cont2_ignore_list.getDouble("ERC") > 0 )  ||
        				( rs_cont2_ignore_list.getDouble("eec") > 0) ) ||
        				// 65 year old with a voluntary plan record
        				(
        				ignoreList.get(tmpHkid)!=null 
        				&& ignoreList.get(tmpHkid).equals("65")
        				&& rs_cont2_ignore_list.getInt("imc")==0
        				) 
        		){
        			if (ignoreList.get(tmpHkid) != null){
            			if ( ignoreList.get(tmpHkid).equals("terminated") ) {	// has contributions: no longer ignored
        					ignoreList.remove(tmpHkid);
        					NoOfRec++;
        					System.out.println("Ignore List Remove:"+tmpHkid);
        				}
            			else if (ignoreList.get(tmpHkid).equals("65") ){	
            				// Ignore M Plan only
            				ignoreList.put(tmpHkid,"M");
        					NoOfRec++;
        					System.out.println("Ignore List [Ignore M Plan only]:"+tmpHkid);
            			}
            		}
        		}
        		if ( ignoreList.get(tmpHkid)!=null && !ignoreList.get(tmpHkid).equals("M")) // check M only
        			NoOfSubCont--;
        	}
        	// First contributions are recounted from scratch: FCRec_Ctn is taken out of NoOfCont,
        	// lowered once per detail row of a staff member still ignored (other than "M"), and
        	// added back only if it is still above 0.
        	if(FCRec_Ctn>0)		// check first_cont
        		NoOfCont=NoOfCont - FCRec_Ctn;
        	
        	// Same rules as the contribution pass above, applied to the first-contribution detail
        	// rows, so a staff member may be restored by either pass.
        	while (rs_first_cont2_ignore_list.next()){
        		String tmpHkid=rs_first_cont2_ignore_list.getString("hkid");
        		if ( ( ( rs_first_cont2_ignore_list.getDouble("eeri") > 0 ) || 
        				( rs_first_cont2_ignore_list.getDouble("ERC") > 0 )  ||
        				( rs_first_cont2_ignore_list.getDouble("eec") > 0) ) ||
        				// 65 year old with a voluntary plan record
        				(
        				ignoreList.get(tmpHkid)!=null 
        				&& ignoreList.get(tmpHkid).equals("65")
        				&& rs_first_cont2_ignore_list.getInt("imc")==0
        				) 
        		){	// check er or eec or eeri > 0
        			if (ignoreList.get(tmpHkid) != null){   
        				if (ignoreList.get(tmpHkid).equals("terminated") ){
        					ignoreList.remove(tmpHkid);
        					NoOfRec++;
        					System.out.println("Ignore List Remove:"+tmpHkid);
        				}
            			else if (ignoreList.get(tmpHkid).equals("65") ){	
            				// Ignore M Plan only
            				ignoreList.put(tmpHkid,"M");
            				NoOfRec++;
            				System.out.println("Ignore List [Ignore M Plan only]:"+tmpHkid);
            			}
        			}
        		}
        		if (ignoreList.get(tmpHkid) != null &&! ignoreList.get(tmpHkid).equals("M")) // check M only
        			FCRec_Ctn--;
        	}
        	if(FCRec_Ctn>0)		// check first_cont
        		NoOfCont=NoOfCont + FCRec_Ctn;
        	
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        rs_ee_ignore_list.close();
        rs_cont2_ignore_list.close();
        rs_first_cont2_ignore_list.close();
        // The name mapping overrides the index taken at the top, so the file always gets the
        // method's fixed code whatever position it had in the list.
        if ("Autopay".equals(PaymentName)){
        	paymentMethod=0;
        }
        if ("Cash".equals(PaymentName)){
        	paymentMethod=1;
        }

        if ("Cheque".equals(PaymentName)){
        	paymentMethod=2;
        }

        if ("Debit Account".equals(PaymentName)){
        	paymentMethod=3;
        }
        // With a chosen path the file goes to directory\name and its checksum is read back;
        // otherwise it is written under the generated name, dated from calTransEndDate instead of
        // contDate, and contCheckSum keeps its earlier value.
        if (txtCFile.getText().length() != 0){
        	CommonFunction cf = new CommonFunction(); 
        	
        	ContFileFormat cff=new ContFileFormat(txtCFile.getText()+"\\"+strCFile, rs_ee,rs_cont2,rs_first_cont2, SPC, SNEC, SN, cf.getDateText(contDate), NoOfRec, NoOfCont, paymentMethod, RN, TCA, cover_from_date,cover_to_date, schemeno, NoOfSubCont, FCRec_Ctn, ignoreList, subACType);
        	contCheckSum = cff.ReadCheckSum();
        }
        else
        	new ContFileFormat(filename,rs_ee,rs_cont2,rs_first_cont2, SPC, SNEC, SN, myformat.format(calTransEndDate.getTime()), NoOfRec, NoOfCont, paymentMethod, RN, TCA, cover_from_date,cover_to_date, schemeno, NoOfSubCont, FCRec_Ctn, ignoreList, subACType);
        //change contribution sequence number
        sql="update company_info set cont_seq = cont_seq + 1 where company_id = "+companyId;
        // Raises cont_seq after the file is written and commits, so the next generated name ends
        // one higher, e.g. 0012 then 0013.
        preparedStatement = connection.prepareStatement(sql);
        preparedStatement.execute();
        connection.commit();
        // close recordsets
        rs_ee.close();
        rs_cont.close();
        rs_cont2.close();
        rs_cont2count.close();
        rs_first_cont.close(); 
        rs_first_cont2.close(); 
        rs_var.close();
        preparedStatement.close(); 
        connection.close();

    } catch (Exception e) {
        // Only this method's own connection is rolled back; the RuntimeException ends the OK run
        // in its general catch.
        try {
            connection.rollback();
            connection.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        e.printStackTrace();
        throw new RuntimeException(e);
    }
}


    // 重试更新的辅助方法
    public ResultSet executeUpdateWithRetry(Connection conn, String sql, boolean isQuery) throws SQLException {
        // Runs sql as a query, returning its open ResultSet, or as an update, returning null. Only
        // an SQLException whose message contains the lock text is retried: it first rolls back
        // conn, which discards all uncommitted work on that connection, then waits RETRY_DELAY_MS.
        // Any other SQLException, or a failing rollback, is thrown at once; after MAX_RETRIES lock
        // failures a new SQLException carries the last message.
        SQLException lastException = null;

        for (int i = 1; i <= MAX_RETRIES; i++) {
            try {
                PreparedStatement pstmt = conn.prepareStatement(sql);
                if (isQuery) {
                    return pstmt.executeQuery();
                } else {
                    pstmt.executeUpdate();
                    return null;
                }
            } catch (SQLException e) {
                lastException = e;
                if (e.getMessage().indexOf("Could not update; currently locked") != -1) {
                    System.out.println("Update failed due to lock, retrying... (Attempt " + i + " of " + MAX_RETRIES + ")");
                    try {
                        conn.rollback();
                        Thread.sleep(RETRY_DELAY_MS);
                    } catch (InterruptedException ie) {
                        throw new SQLException("Interrupted during retry delay: " + ie.getMessage());
                    }
                } else {
                    throw e;
                }
            }
        }
        throw new SQLException("Failed to update after " + MAX_RETRIES + " attempts: " + lastException.getMessage());
    }


    // Closes the given connection and opens a new one to the local Access database.
    public Connection RenewConnection(Connection connection_prev) 
    { 
        // Builds a JDBC-ODBC URL for veltelix2000.mdb in the working directory, with backslashes
        // turned into slashes, then closes connection_prev and opens a new connection. Any failure
        // is printed and connection_prev is returned, which may already be closed.
        Connection connection = connection_prev;
        String currentDir = System.getProperty("user.dir");
        String databasePath = currentDir.replace('\\', '/') + "/veltelix2000.mdb";
        String tempPath = databasePath + ".tmp";

        // 构建压缩命令
        String command = "cmd.exe /c compact /c /f \"" + databasePath + "\" \"" + tempPath + "\"";
        
        try {
            try {
    
                // 重新连接数据库
                String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
                database += databasePath.trim() + ";Persist Security Info=True;READONLY=false";
    
                    connection.close();
                    connection = DriverManager.getConnection(database, "Admin", "<db-password>");
            }
            catch(Exception ex)
            {
                System.out.println("Error during compact and repair: " + ex.getMessage());
            }
         } 
        catch (Throwable e) {
        } 

        return connection;
    }

    public String contributionFilenameGeneration()
    {
        // Suggests the contribution file name for the chooser: version prefix, scheme number,
        // dash, employer code and cont_seq as four digits, the same pattern
        // contributionFileGeneration uses. It reads through myConn and sets schemeNo and
        // contFilenameStored. On an SQL error only the prefix is returned, e.g. 800, and with no
        // scheme row the parts are empty, e.g. 800-0012.pay.ecp.
        file = txtCFile.getText();
        DecimalFormat myFormatter = new DecimalFormat("0000");
        String filename = "600";
        if (WorkingEnvironment.masFileVersion >= 7) {
            filename = "700";
        }
        if (WorkingEnvironment.masFileVersion >= 8) {
            filename = "800";
        }

        // query the sequence number stored in the database
        try {

            sql = "select trim(UCASE(scheme_no)) as schemeno, trim(UCASE(company_info.er_code)) as ercode from scheme, ";
            sql += "company_info where scheme.scheme_no = company_info.mpf_scheme_no and ";
            sql += "company_info.company_id = " + companyId;
            preparedStatement = myConn.prepareStatement(sql);
            ResultSet rs = preparedStatement.executeQuery();
            String schemeno = "";
            String ercode = "";
            if (rs.next()) {
                schemeno = rs.getString("schemeno");
                schemeNo = schemeno;
                ercode = rs.getString("ercode");
            }

            // get the sn value
            sql = "select cont_seq as sn from company_info where company_id = " + companyId;
            preparedStatement = myConn.prepareStatement(sql);
            rs = preparedStatement.executeQuery();
            int SN = 0;
            if (rs.next()) {
                SN = rs.getInt("sn");
            }
            String header = "600";
            if (WorkingEnvironment.masFileVersion >= 7) {
                header = "700";
            }
            if (WorkingEnvironment.masFileVersion >= 8) {
                header = "800";
            }
            filename = header + schemeno + "-" + ercode + myFormatter.format(SN) + ".pay.ecp";
            contFilenameStored = filename;
            rs.close();
            preparedStatement.close();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return filename;
    }


    /*------------------------------------------------------------------------
     payroll file generation
     ------------------------------------------------------------------------*/
    private void payrollFileGeneration(Calendar exec_date){

        // Writes the payroll .BEA.ECP file from the ATRPTLST rows that
        // loadAutopayTransactionReport produced, then marks the batch's transactions as included
        // with exec_date as their payroll execution date. It uses its own connection; a query
        // failure rolls back and is rethrown as a RuntimeException, while a failure of the closing
        // update is only printed.
        Connection connection;
        PreparedStatement preparedStatement;

        connection = DBAccess.connect("");

        // Account number used when ATRPTLST has no bank account row.
        String AccNo="999" ;

        try {
            // query the payroll transactions
            sql =
             "select a.dist_bank_ac_na as dist_bank_ac_name ,a.*, ci.CORPORATEPLUS_SUB_AC_TYPE from " +
                    "( " +
                    "select trim(UCASE(bank_ac_no)) as ac_number, " +
                    "left(trim(UCASE(bank_ac_name)),40) as ac_name, " +
                    "iif(trim(UCASE(tran_code))='PAYROLL','22',iif(trim(UCASE(tran_code))='AUTOPAY','20','08')) as transaction_code, " +
                    new Timestamp(exec_date.getTimeInMillis()).toString().substring(0,4) + new Timestamp(exec_date.getTimeInMillis()).toString().substring(5,7) + new Timestamp(exec_date.getTimeInMillis()).toString().substring(8, 10) + " as exedate, " +
                    // take the reference text after the first ')'
                    "UCASE(left(mid( tran_ref,instr(tran_ref,')')+1),35)) as tran_reference, " +
                    "UCASE(left(mid( tran_ref,instr(tran_ref,')')+1),len(tran_ref))) as tran_reference2, " +
                    "left(trim(UCASE(dist_bank_ac_no)),37) as dist_bank_ac_number, " +
                    "left(trim(UCASE(dist_bank_ac_name)),140) as dist_bank_ac_na, " +
                    "tran_amt, " +
                    "COMPANY_ID " +
                    "from atrptlst " +
                    "where tran_amt <> 0 " +
                    ") a" +
                    " LEFT JOIN COMPANY_INFO ci on ci.company_id = a.company_id" ;
            
            System.out.println("sql " + sql);
            
            // Each report row with a non-zero amount becomes one file row: account number and name
            // upper-cased and cut to length, code 22 for PAYROLL, 20 for AUTOPAY and 08 for any
            // other code, the execution date as an eight-digit yyyymmdd constant taken from the
            // Timestamp text, and the reference after the first ')', or the whole reference when
            // there is none, e.g. "(P)SALARY" gives "SALARY".
            preparedStatement = connection.prepareStatement(sql);
            ResultSet rs = preparedStatement.executeQuery();

            // payroll file, default AccNo is 999
            PreparedStatement psAcc = connection.prepareStatement("select distinct bank_ac_no from atrptlst");
            // AccNo is the first distinct bank account in ATRPTLST with dashes removed, e.g.
            // 12-345-6 becomes 123456.
            ResultSet rsAccNo = psAcc.executeQuery();
            if(rsAccNo.next())
            {
                AccNo = rsAccNo.getString(1).replaceAll("-","");
            }

            String subACType = "";
            sql = "select CORPORATEPLUS_SUB_AC_TYPE from company_info where company_id = " + companyId;
            System.out.print("sub AC Type sql for bea.ecp ="+sql+"\n");
            preparedStatement = connection.prepareStatement(sql);
            ResultSet rsAcType = preparedStatement.executeQuery();

            if( rsAcType.next() )
            {
                subACType = rsAcType.getString("CORPORATEPLUS_SUB_AC_TYPE");
            } else {
                subACType = "";
            }
            // Sub account type: S becomes 25, a null column becomes 40, no row becomes 00, and any
            // other value is kept as read.
            if(subACType != null)
            {
                if(subACType.equals("S"))
                {
                    subACType = "25";
                }
            }
            else{
                subACType = "40";
            }
            if(subACType == null || subACType.equals(""))
            {
                subACType = "00";
            }

            if(txtTFile.getText().length() != 0)
            {
                // With a chosen path the file is written there and payrollCheckSum is refreshed;
                // otherwise a fixed name in the working directory is used and the checksum keeps
                // its old value.
                PayrollFileFormat pff = new PayrollFileFormat(txtTFile.getText() + "\\" + strTFile, rs, AccNo);

                // refresh payrollCheckSum on every generation
                payrollCheckSum = pff.ReadCheckSum();

                System.out.println("Payroll Check Sum is: " + payrollCheckSum);
            }
            else
            {
                // Default name by format version and currency: version 7, and versions above 7,
                // pick the HKD, CNY or USD names, and any other version or currency keeps
                // MASVR06.BEA.ECP; cmdChooseTFile_actionPerformed uses the same table.
                String name="MASVR06.BEA.ECP";
                if (WorkingEnvironment.masFileVersion == 7 ) {
                    if( currency_code.equalsIgnoreCase("HKD") )
                        name="MASVR07.BEA.ECP";
                    else if ( currency_code.equalsIgnoreCase("CNY") )
                        name="MASVC01.BEA.ECP";
                    else if ( currency_code.equalsIgnoreCase("USD") )
                        name="MASVU08.BEA.ECP";
                } else if (WorkingEnvironment.masFileVersion > 7 ) {
                    if( currency_code.equalsIgnoreCase("HKD") )
                        name="MASVR09.BEA.ECP";
                    else if ( currency_code.equalsIgnoreCase("CNY") )
                        name="MASVC09.BEA.ECP";
                    else if ( currency_code.equalsIgnoreCase("USD") )
                        name="MASVU09.BEA.ECP";
                }
                new PayrollFileFormat(name,rs,AccNo);
            }

            rs.close();
            rsAccNo.close();
            preparedStatement.close();
            psAcc.close();
//Payroll file generation(BEA.ECP) ends
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            try {
                connection.rollback();
                connection.close();
            } catch (Exception e2) { e2.printStackTrace(); }
            throw new RuntimeException(sqle);
        }

        /*------------------------------------------------------------------------
         update transaction .
         ------------------------------------------------------------------------*/
        try {
            // This update runs only when file generation above did not fail.
            sql = "update transaction set gen_disk_included = true, payroll_execution_date = ? where company_id = " + companyId + " and tran_batch_id = " + batchNo;
            // This sets payroll_execution_date from exec_date, the execution date, while
            // payrollUpdateTxnTable sets execution_date from the payroll end date; both mark
            // gen_disk_included.
            preparedStatement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            preparedStatement.setTimestamp(1, new Timestamp(exec_date.getTimeInMillis()));
            preparedStatement.execute();

            connection.commit();

            preparedStatement.close();
            connection.close();

            System.out.println("***Updating transaction in TransactionMaintenance_gen file , date= " + exec_date.getTime().toString() 
                                        + "batch=" + batchNo);
          }
          catch (Exception e) {
                try {
                        connection.rollback();
                        connection.close();
                    } catch (Exception e2) { e2.printStackTrace(); }
                e.printStackTrace();
            }
    }




    //Component initialization
    private void jbInit() throws Exception  {
        // Lays out the form with absolute bounds, fills the payment list and wires the listeners;
        // the OK listener holds the generation sequence. checkCompanyCheckboxes must run first
        // because mpf decides which controls are added and where the buttons sit.
        ResultSet rs = null;

        checkCompanyCheckboxes();

        generateCont.setBackground(Color.white);
        txChequeNo.setBackground(Color.LIGHT_GRAY);
        cboPaymentMethod.setBackground(Color.white);

        txChequeNo.setEditable(false);
        getContentPane().setLayout(null);

        jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel1.setBackground(Color.white);
        if(mpf) jPanel1.setBounds(new Rectangle(0,0,450,550));
        else jPanel1.setBounds(new Rectangle(0,0,450,250));
        jPanel1.setLayout(null);


        setTitle(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_titleStr"));
        JLabel heading = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_heading"));
        heading.setFont(new Font("Dialog", 1, 16));
        heading.setBounds(new Rectangle(30, 5, 170, 25));

        JLabel payroll_edate = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_payroll_edate"));
        CalendarComboBox payroll_end_date = new CalendarComboBox(10, -1, 0);
        CalendarComboBox trans_end_date = new CalendarComboBox(10, -1, 0);

        CommonFunction cf1 = new CommonFunction();
        // Without a stored payroll end date the picker shows the current month end.
        if ( payrollEndDate == null ) {
            payroll_end_date.setDate(cf1.getCurrMonthEndDate());
        } else {
            payroll_end_date.setDate(payrollEndDate);
        }
        // Without a stored execution date, PAYROLL and AUTOPAY default to tomorrow, moved one more
        // day when tomorrow is a Sunday, so a Saturday run proposes Monday; other codes default to
        // today.
        if ( payrollExecuteDate == null){
            // autopay & payroll execute on the next day, skipping Sunday
            if( ("PAYROLL".equals(transactionCode.toString())) || ("AUTOPAY".equals(transactionCode.toString())) ){
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE,1);
                if(cal.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY) {
                    cal.add(Calendar.DATE, 1);
                }
                java.util.Date currentDt = cal.getTime();
                trans_end_date.setDate(currentDt);
            } else {
                trans_end_date.setDate(Calendar.getInstance().getTime());
            }
        }  else{
            trans_end_date.setDate(payrollExecuteDate);
        }

        JCheckBox generateTransaction = new JCheckBox();

        generateTransaction.setBackground(Color.white);
        // Shows the company's payroll switch read-only; ticking is not possible, and what is
        // generated follows the payroll field.
        generateTransaction.setSelected(payroll);
        generateTransaction.setEnabled(false);

        JLabel generateTransactionLabel = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generatetransaction"));
        JLabel execdate1 = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_execdate"));
        payroll_edate.setBounds(new Rectangle(30, 40, 150, 20));
        payroll_end_date.setBounds(new Rectangle(200, 40, 160, 20));
        generateTransaction.setBounds(new Rectangle(5, 70, 20, 20));
        generateTransactionLabel.setBounds(new Rectangle(30, 70, 180, 20));
        execdate1.setBounds(new Rectangle(30, 100, 180, 20));
        trans_end_date.setBounds(new Rectangle(200, 100, 160, 20));

        txtTFile.setBackground(Color.white);
        txtCFile.setBackground(Color.white);

        txtTFile.setEditable(false);
        txtTFile.setText("");
        txtTFile.setBounds(new Rectangle(30, 160, 330, 20));

        cmdChooseTFile.setBounds(new Rectangle(30, 130, 120, 20));
        cmdChooseTFile.addActionListener(new FTransacionMaintenance_GenerateTransactionFile_cmdChooseTFile_actionAdapter(this));

        // The contribution box starts ticked for MPF companies but can be unticked to skip the
        // contribution file.
        generateCont.setSelected(mpf);
        generateCont.setEnabled(true);

        JLabel generateContLabel = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generatecont"));
        JLabel execdate2 = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_mpfExecdate"));
        CalendarComboBox cont_end_date = new CalendarComboBox();
        JLabel paymentmethodLabel = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_paymentmethod"));
        JLabel chequenolabel = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber"));

        //check company's bank account
        String sBankAcNo = "";
        // When the company's bank account equals this fixed value Autopay is left out, so Cash,
        // Cheque and Debit Account take indexes 0 to 2 instead of 1 to 3; code that uses the index
        // must map by name as the listeners do.
        String sDefaultBankAcNo = "015-514-40-00000-0";
        try {
            PreparedStatement ps = myConn.prepareStatement("select BANK_AC_NO from company_info where company_id = ?");
            ps.setInt(1, companyId);
            rs = ps.executeQuery();
            if (rs.next()){
                sBankAcNo = rs.getString(1);
            }
            rs.close();
            ps.close();
        }catch (SQLException sqle) {
            sqle.printStackTrace();
        }

        if(sDefaultBankAcNo.equals(sBankAcNo)) { // not register on-line payment
            cboPaymentMethod.addItem("Cash");
            cboPaymentMethod.addItem("Cheque");
            cboPaymentMethod.addItem("Debit Account");

        } else {
            cboPaymentMethod.addItem("Autopay"); // Auto Payment
            cboPaymentMethod.addItem("Cash");
            cboPaymentMethod.addItem("Cheque");
            cboPaymentMethod.addItem("Debit Account");
        }

        // The selection is made before the listener is added, so it does not fire for the first
        // item and paymentMethod keeps 0 until the user changes the choice;
        // contributionFileGeneration maps by name again.
        cboPaymentMethod.setSelectedIndex(0);

        txChequeNo.setEditable(false);

        txtCFile.setEditable(false);
        txtCFile.setText("");

        cmdChooseCFile.addActionListener(new FTransacionMaintenance_GenerateTransactionFile_cmdChooseCFile_actionAdapter(this));

        // Contribution controls are positioned, and added below, only for MPF companies.
        if (mpf) {
            generateCont.setBounds(new Rectangle(5, 200, 20, 20));
            generateContLabel.setBounds(new Rectangle(30, 200, 180, 20));
            execdate2.setBounds(new Rectangle(30, 230, 150, 20));
            cont_end_date.setBounds(new Rectangle(200, 230, 160, 20));

            paymentmethodLabel.setBounds(new Rectangle(30, 260, 150, 20));
            cboPaymentMethod.setBounds(new Rectangle(200, 260, 120, 20));
            chequenolabel.setBounds(new Rectangle(30, 290, 150, 20));
            txChequeNo.setBounds(new Rectangle(200, 290, 160, 20));
            txtCFile.setBounds(new Rectangle(30, 350, 330, 20));
            cmdChooseCFile.setBounds(new Rectangle(30, 320, 120, 20));
        }

        if (mpf) {
            cancelbutton.setBounds(new Rectangle(260, 380, 100, 25));
            okbutton.setBounds(new Rectangle(140, 380, 100, 25));
        } else {
            cancelbutton.setBounds(new Rectangle(260, 200, 100, 25));
            okbutton.setBounds(new Rectangle(140, 200, 100, 25));
        }

        jPanel1.add(heading, null);
        jPanel1.add(payroll_edate, null);
        jPanel1.add(generateTransaction, null);
        jPanel1.add(generateTransactionLabel, null);
        jPanel1.add(execdate1, null);
        jPanel1.add(cmdChooseTFile,null);

        jPanel1.add(payroll_end_date, null);
        jPanel1.add(trans_end_date,null);

        jPanel1.add(txtTFile,null);
        if (mpf) {
            jPanel1.add(generateCont, null);
            jPanel1.add(generateContLabel, null);
            jPanel1.add(execdate2, null);
            jPanel1.add(cont_end_date, null);
            jPanel1.add(paymentmethodLabel, null);
            jPanel1.add(chequenolabel, null);
            jPanel1.add(txChequeNo, null);
            jPanel1.add(txtCFile,null );
            jPanel1.add(cmdChooseCFile,null );
            jPanel1.add(cboPaymentMethod, null);
            
        }
        jPanel1.add(cancelbutton,null);
        jPanel1.add(okbutton, null);
        getContentPane().add(jPanel1, null);

        // Unticking disables the contribution controls and forgets the chosen path, so ticking
        // again needs a new path before OK passes its checks.
        generateCont.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    txtCFile.setEnabled(true);
                    cmdChooseCFile.setEnabled(true);
                    cboPaymentMethod.setEnabled(true);
                    cont_end_date.setEnabled(true);
                } else {
                    txtCFile.setEnabled(false);
                    cmdChooseCFile.setEnabled(false);
                    cboPaymentMethod.setEnabled(false);
                    cont_end_date.setEnabled(false);
                    cChoosePath = false;
                    txtCFile.setText("");
                }

            }
        });

        cboPaymentMethod.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                paymentMethod = cb.getSelectedIndex();
                String PaymentName  = (String) cb.getSelectedItem() ;

                // The index test runs before the name mapping, so without Autopay choosing Cheque
                // (index 1) first clears and disables the field; the Cheque branch then replaces
                // it with a new editable field.
                if (paymentMethod == 0 || paymentMethod == 1) {
                    txChequeNo.setText("");
                    txChequeNo.setEnabled(false);
                    txChequeNo.setEditable(false);
                } else {
                    txChequeNo.setEditable(true);
                }

                if("Autopay".equals(PaymentName)) { paymentMethod = 0; }
                if("Cash".equals(PaymentName)) { paymentMethod = 1; }
                // Cheque and Debit Account each replace txChequeNo with a fresh field at the same
                // bounds and with its own document; text already typed in the old field is lost.
                if("Cheque".equals(PaymentName)) {
                    paymentMethod = 2;
                    chequenolabel.setText(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cheque_no"));
                    jPanel1.remove(txChequeNo);
                    txChequeNo = new JTextField(new JAslChineseDocument(10), "", 0);
                    txChequeNo.setBounds(new Rectangle(200, 290, 160, 20));
                    System.out.println("creating new txt cheque no");
                    jPanel1.add(txChequeNo);
                    txChequeNo.setEditable(true);
                }
                if("Debit Account".equals(PaymentName)) {
                    paymentMethod = 3;
                    chequenolabel.setText(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_debit_ac_no"));
                    txChequeNo.setEditable(true);
                    jPanel1.remove(txChequeNo);
                    txChequeNo = new JTextField(new JAslAccountNoDocument(20), "", 0);
                    txChequeNo.setBounds(new Rectangle(200, 290, 160, 20));
                    jPanel1.add(txChequeNo);
                }
            }
        });

        okbutton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Runs the whole generation: lump-sum reference and assumption checks, date,
                // account and path checks, backup and batch preparation, then calculation, report
                // rows, the two files, report parameters and the report frame.
                java.util.Date start_date = new java.util.Date();
                //check lump sum transaction reference
                MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
                // Results for the batch: index 0 is the reference text, 1 a true/false flag and 2
                // a marker compared with NEGATIVE; the tests read all three whenever the vector is
                // non-empty.
                Vector checkLumpShowTransactionReference = mTransactionNegativeValidation.checkLumpShowTransactionReference((int)batchNo);

                // Empty reference, NEGATIVE marker and flag false: the batch cannot be generated,
                // so the error is shown and the frame is closed.
                if (checkLumpShowTransactionReference.size() > 0 && checkLumpShowTransactionReference.get(0).toString().equalsIgnoreCase("") && checkLumpShowTransactionReference.get(2).toString().equalsIgnoreCase("NEGATIVE") && checkLumpShowTransactionReference.get(1).toString().equalsIgnoreCase("false")) {
                    JAslMessagePane.showMessageDialog(null, environment.getResouceString("FInputTransactionReferenceInputLumpSumTransactionReferenceError"));
                    cancelFrame();
                    return;
                } else if(checkLumpShowTransactionReference.size() > 0 && (checkLumpShowTransactionReference.get(1).toString().equalsIgnoreCase("true") && (!checkLumpShowTransactionReference.get(0).toString().equalsIgnoreCase("") || checkLumpShowTransactionReference.get(2).toString().equalsIgnoreCase("NEGATIVE")))) {
                    FInputTransactionReference fInputTransactionReference = new FInputTransactionReference(environment.fMain, environment.getResouceString("FInputTransactionReferenceTitle"), true, (int)batchNo, checkLumpShowTransactionReference.get(2).toString());
                    fInputTransactionReference.transactionReference.setText(checkLumpShowTransactionReference.get(0).toString());
                    if (fInputTransactionReference.transactionReference.getText().equalsIgnoreCase("")) {
                        fInputTransactionReference.jLabel.setText(environment.getResouceString("FInputTransactionReferenceWithoutRef"));
                    }
                    else {
                        fInputTransactionReference.jLabel.setText(environment.getResouceString("FInputTransactionReferenceWithRef"));
                    }
                    fInputTransactionReference.show();
                    if (environment.getUserCancel()){
                        environment.setUserCancel(false);
                        cancelFrame();
                        return;
                    }
                }
                //check assumption
                Vector checkAssumption = mTransactionNegativeValidation.checkAssumption((int)batchNo, companyId);
                if (checkAssumption.size() > 0) {
                    FTransactionMaintenanceNotice fTransactionMaintenanceNotice = new FTransactionMaintenanceNotice(environment.fMain, environment.getResouceString("Information_Message"), true, checkAssumption, "A", null);
                    fTransactionMaintenanceNotice.loadErrorMessage(checkAssumption);
                    fTransactionMaintenanceNotice.show();
                    cancelFrame();
                    return;
                }

                System.out.println("mpf = " + mpf);

                System.out.println(txChequeNo.getText().toString());
                int checkPathErr = 0;
                // An invalid date in either picker returns focus to it without closing the frame.
                if( !payroll_end_date.checkValidateion() ) {
                    payroll_end_date.requestFocus();
                    return;
                }
                if( !trans_end_date.checkValidateion() ) {
                    trans_end_date.requestFocus();
                    return;
                }

                CheckAccount aa=new CheckAccount();
                // For Debit Account the number must pass CheckAccount.Check before anything else;
                // focus returns to the field.
                if (paymentMethod == 3 && !aa.Check(txChequeNo.getText().toString().trim())) {
                    txChequeNo.requestFocus();
                    return ;
                }

                System.out.println("payroll = " + payroll + "TChoosePath" + tChoosePath);
                System.out.println("generateCont = " + generateCont.isSelected() + "CChoosePath" + cChoosePath);
                // Later assignments win: payroll without a payroll path gives 1, a contribution
                // box that does not match its path flag gives 2, and both missing gives 3. E.g.
                // payroll and contribution both ticked with only the contribution path chosen
                // gives 1.
                if (payroll && !tChoosePath) {
                    checkPathErr = 1;
                }
                if (generateCont.isSelected() != cChoosePath) {
                    checkPathErr = 2;
                }
                if (generateCont.isSelected() && !cChoosePath && payroll && !tChoosePath) {
                    checkPathErr = 3;
                }
                System.out.println("checkPathErr = " + checkPathErr);

                // Generation starts only with no path error, a valid cheque number and a valid
                // debit account; checkDebit may reformat txChequeNo at this point.
                if (checkPathErr == 0 && (chequeCheck(Integer.toString(paymentMethod),txChequeNo.getText().toString())== 0) && checkDebit(Integer.toString(paymentMethod),txChequeNo.getText().toString()) ==0  ) {
                    try {
                        cancelbutton.setEnabled(false);
                        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                        setCursor(WaitCursor);
                        // The picker values are captured once here, and every later step reads
                        // these calendars.
                        calPayroll = Calendar.getInstance();
                        calPayroll.setTime(payroll_end_date.getDate());

                        calTransEndDate = Calendar.getInstance();
                        calTransEndDate.setTime(trans_end_date.getDate());

                        contDate = Calendar.getInstance();
                        contDate.setTime(cont_end_date.getDate());
                        if(payrollEndDate!=null) {
                            Calendar cal_previous_payroll = Calendar.getInstance();
                            cal_previous_payroll.setTime(payrollEndDate);
                        }
                        // A regeneration reuses the GenContMain passed in; otherwise a new one is
                        // built on myConn.
                        if(oldgc==null) {
                            System.out.print("oldgc is null!");
                            java.util.Date GenContMain_start_date = new java.util.Date();
                            gm = new GenContMain(myConn);
                            java.util.Date GenContMain_end_date = new java.util.Date();
                            long GenContMain_difference= GenContMain_end_date.getTime() - GenContMain_start_date.getTime();
                            System.out.println("GenContMain consumed: " + GenContMain_difference/(1000*60) + " mins");
                        } else {
                            System.out.print("oldgc is not null!");
                            gm = oldgc;
                        }

                        java.util.Date start_date_0 = new java.util.Date();
                        if(mpf) {
                            if(generateCont.isSelected()) {
                                    System.out.println("schemeNo:   " + schemeNo);
                                    // A contribution file needs schemeNo, which is filled when the
                                    // contribution path is chosen; without it the run stops here.
                                    if (schemeNo == null || schemeNo.equalsIgnoreCase("")) {
                                        JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_errCantGenContFile"));
                                        return;
                                    }
                            }
                        // For MPF companies the batch is built and tranBackup runs before any data
                        // is changed, so the failure paths below have a backup to restore.
                        thisBatch = new Batch(myConn,batchNo, companyId,calPayroll,calTransEndDate);
                        tranBackup();
                        }
                        java.util.Date end_date_0 = new java.util.Date();
                        long difference_0= end_date_0.getTime() - start_date_0.getTime();
                        System.out.println("difference: " + difference_0/(1000*60) + " mins");

                        ResultSet rs = null ;
                        //mpf check
                        if (mpf) {
                            // Periods starting before the fixed cutoff are refused and the frame
                            // is closed; the yyyyMMdd strings compare in the same order as the
                            // dates.
                            String chkContDate = dateFormatter.format((thisBatch.getContPeriodStartDate()).getTime());
                            if(chkContDate.compareTo("20030701")<0) {
                                JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_termination"));
                                cancelFrame();
                                return;
                            }

                            String SQLE = "";
                            //Clear salary_up_to_date where it lies before the staff's 65th birthday
                            try {
                                // Clears salary_up_to_date on every staff row whose value is
                                // earlier than the 65th birthday; the change stays pending on
                                // myConn until a later commit.
                                SQLE = "UPDATE staff_info SET salary_up_to_date = ? WHERE salary_up_to_date < dateadd('YYYY', 65, dob)";
                                myConn.setAutoCommit(false);
                                preparedStatement =	myConn.prepareStatement(SQLE);
                                preparedStatement.setDate(1,null);
                                preparedStatement.executeUpdate();

                                //Check all staff whose age will reach retire age in current contribution period.
                                //If found, update their salary_up_to_date accordingly
                                SQLE = "select distinct a.company_id, a.staff_hkid, a.name, a.salary_up_to_date " +
                                        "from staff_info a, transaction_details b " +
                                        "where a.company_id = "+ companyId + " " +
                                        "and format('"+ new Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)+ "','yyyy-mm-dd') <= format(dateadd('YYYY',"+((Integer) SystemParam.getParam("RETIRE_AGE")).intValue()+",a.dob),'yyyy-mm-dd') " +
                                        "and format('"+ new Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)+ "','yyyy-mm-dd') >= format(dateadd('YYYY',"+((Integer) SystemParam.getParam("RETIRE_AGE")).intValue()+",a.dob),'yyyy-mm-dd') " +
                                        "and a.staff_hkid = b.staff_hkid "+
                                        "and b.tran_batch_id = " + batchNo + " and a.date_left is null ";
                                myConn.setAutoCommit(false);
                                // The query selects staff in this batch who are still employed and
                                // whose RETIRE_AGE birthday, from SystemParam, falls inside the
                                // contribution period; dates are compared as yyyy-mm-dd text,
                                // which sorts like the dates.
                                preparedStatement =	myConn.prepareStatement(SQLE);

                                rs = preparedStatement.executeQuery();
                            } catch (SQLException eql) {
                                System.out.println("Get staff's birthday within contribution period");
                            }
                            // Any such staff member opens DModifySalaryUpToDate on the open result
                            // set; its return value 1 cancels generation further down.
                            if (rs.next()) {
                                DModifySalaryUpToDate dModifySalaryUpToDate = new DModifySalaryUpToDate(environment.fMain, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_salaryUpToDateTitle"), true, rs, myConn, SQLE);
                                chkRetVal = dModifySalaryUpToDate.get_value();
                                dModifySalaryUpToDate.close();
                            }

                            if(oldgc!=null) {
                                System.out.println("Before update Batch ID = " + thisBatch.getBatchID());
                                // Only a regeneration checks whether the batch must move to a new
                                // ID; thisBatch is replaced when it does.
                                checkRegenBatchID(thisBatch);//for regen
                                System.out.println("After update Batch ID = " + thisBatch.getBatchID());
                            }
                        }//End MPF

                        FirstContWarningCheck firstContCheck = null;
                        Hashtable ht = null;
                        // A value of 1 skips the whole generation block and leaves the frame open;
                        // the flag is cleared for the next press.
                        if(chkRetVal==1) {
                            chkRetVal = 0;
                        } else {
                            if(thisBatch!=null) {
                                // Picks up a new batch ID from checkRegenBatchID before the batch
                                // is rebuilt and checked.
                                batchNo = thisBatch.getBatchID();
                            }

                            thisBatch = new Batch(myConn,batchNo, companyId,calPayroll,calTransEndDate);
                            java.util.Date start_date_1 = new java.util.Date();
                            //business rule check
                            firstContCheck = new FirstContWarningCheck(myConn,companyId,batchNo,calPayroll,thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate());
                            // FirstContWarningCheck lists staff with missing contribution periods;
                            // for MPF companies any entry shows the warning, rolls myConn back,
                            // restores the backup and disables OK, so the frame can then only be
                            // closed with Cancel.
                            ht = firstContCheck.getMissingStaffContPeriod();

                            if(!ht.isEmpty() && mpf) {
                                FFirstContWarning fcwDialog =new FFirstContWarning(environment.fMain);
                                fcwDialog.setWarningList(ht);
                                fcwDialog.show();
                                fcwDialog = null;
                                backupRestore = new Mbackup_Restore(myConn);
                                myConn.rollback();
                                backupRestore.rollback(thisBatch.getContPeriodStartDate(),thisBatch.getContPeriodEndDate(),perBatchNo,oldBatch,thisBatch,isChange);
                                okbutton.setEnabled(false);
                                cancelbutton.setEnabled(true);
                                return;
                            }
                            System.out.print("paryoll update txn table \n");
                            // Runs on its own connection and commits at once, separately from
                            // myConn.
                            payrollUpdateTxnTable();
                            System.out.println("calculation date: " + calTransEndDate.getTime().toString());

                            java.util.Date genContForBatch_start_date = new java.util.Date();
                            try {
                                // The pending updates are committed before contribution
                                // generation. An error inside genContForBatch stops the run with
                                // the general error, so no file is made without its contributions.
                                myConn.commit();
                                // genContForBatch reads thisBatch, so it must follow the batch
                                // rebuild and the first-contribution check above.
                                gm.genContForBatch(thisBatch);
                                myConn.commit();
                            } catch(Exception e2) {
                                e2.printStackTrace();
                                JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateError"));
                                return;
                            }
                            java.util.Date genContForBatch_end_date = new java.util.Date();
                            long genContForBatch_difference= genContForBatch_end_date.getTime() - genContForBatch_start_date.getTime();
                            System.out.println("genContForBatch consumed: " +genContForBatch_difference/(1000*60) + " mins");

                            System.out.println("End of Gent cont \n\n");

                            // Order matters: payrollCalculation fills ATRPTLST_DETAIL,
                            // loadAutopayTransactionReport builds ATRPTLST from it, and
                            // payrollFileGeneration reads ATRPTLST. A false from
                            // payrollCalculation leads to the lump-sum or general message below.
                            if (payrollCalculation(thisBatch.getContPeriodStartDate(),thisBatch.getContPeriodEndDate(),batchNo)) {
                            if(!loadAutopayTransactionReport(thisBatch.getContPeriodStartDate(),thisBatch.getContPeriodEndDate())) {
                                JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateError"));
                                return;
                            }

                                if(payroll) {
                                    payrollFileGeneration(calTransEndDate);
                                    // FileManager.getFile_err() equal to "1" means the file writer
                                    // stopped; the run ends with a message and the frame stays
                                    // open.
                                    if ( FileManager.getFile_err().equals("1") ) {
                                        JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_GenPayrollFileTerm"));
                                        return;
                                    }
                                }
                                // Both paths on A:\ only raise a reminder to insert a disk;
                                // generation carries on.
                                if(txtTFile.getText().equals("A:\\") && txtCFile.getText().equals("A:\\")) {
                                    JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_InsertFloppy"));
                                    System.out.println("A drive");
                                }
                                System.out.println("Check drive");
                                if(generateCont.isSelected()) {
                                    // A failed contribution file rolls back myConn, restores the
                                    // backup and closes myConn; the frame stays open.
                                    contributionFileGeneration();
                                    if ( FileManager.getFile_err().equals("1") ) {
                                        JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_GenContFileTerm"));
                                        myConn.rollback();
                                        backupRestore.rollback(thisBatch.getContPeriodStartDate(),thisBatch.getContPeriodEndDate(),perBatchNo,oldBatch,thisBatch,isChange);
                                        try {
                                            myConn.close();
                                        } catch(Exception ex) {
                                                System.out.print(ex);
                                        }
                                        return;
                                    }
                                }
                                // Report parameters are written one by one, each committed on its
                                // own and with errors only printed, so one failure does not stop
                                // the others; the execution date is stored as dd/MM/yyyy.
                                DateFormat ddmmyyyyFormat =new SimpleDateFormat("dd/MM/yyyy");
                                new GregorianCalendar();
                                java.util.Date tmpDate = calTransEndDate.getTime();

                                try{
                                    sql = new StringBuffer().append("update tmp_report_param set param_value = '").append(ddmmyyyyFormat.format(tmpDate)).append("' where report = 'payroll' and param_name = 'execution_date' ").toString();//execution_date
                                    System.out.println(sql);
                                    preparedStatement =	myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                    System.out.println("update temp_report_param");
                                }catch(SQLException el){
                                    el.printStackTrace();

                                    System.out.println("update table error");
                                }
                                try{
                                    // Records the final batch ID, after any regeneration, as
                                    // LAST_BATCH_GEN.
                                    sql = new StringBuffer().append("update system_table set param_value = ").append(thisBatch.getBatchID()).append(" where param_name = 'LAST_BATCH_GEN'").toString();
                                    preparedStatement =	myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                }catch(SQLException el){
                                    System.out.println("update system table error");
                                }
                                try{
                                    sql = new StringBuffer().append("update tmp_report_param set param_value = '").append(payrollCheckSum).append("' where report = 'payroll' and param_name = 'checksum' ").toString();//check sum
                                    preparedStatement =	myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                }catch(SQLException el){
                                    System.out.println("update table error");
                                }
                                try{
                                    tmpDate = contDate.getTime();
                                    // The contribution execution date parameter is set to an empty
                                    // string, not to contDate.
                                    sql = "update tmp_report_param set param_value = '' where report = 'gentcont' and param_name = 'execution_date' ";
                                    preparedStatement =	myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                }catch(SQLException el){
                                    System.out.println("update table error");
                                }
                                try{
                                    sql = new StringBuffer().append("update tmp_report_param set param_value = '").append(contCheckSum).append("' where report = 'gentcont' and param_name = 'checksum' ").toString();//check sum
                                    preparedStatement =	myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                }catch(SQLException el){
                                    System.out.println("update table error");
                                }

                                try {
                                    tmpDate = thisBatch.getContPeriodEndDate().getTime();
                                    // The payroll end date parameter comes straight from the
                                    // picker in dd/MM/yyyy form.
                                    sql = new StringBuffer().append("update tmp_report_param set param_value = '").append(ddmmyyyyFormat.format(payroll_end_date.getDate())).append("' where report = 'payroll' and param_name = 'payroll_end_date' ").toString();//add date
                                    preparedStatement =	myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                } catch (SQLException el) {
                                    el.printStackTrace();
                                }

                                try{
                                    // Copies each row's cover dates into its employee and employer
                                    // date columns; there is no WHERE clause, so every
                                    // cont_transaction row is updated.
                                    sql = new StringBuffer().append("update cont_transaction set ee_from_date = cover_from_date, ee_to_date = cover_to_date, er_from_date = cover_from_date, er_to_date = cover_to_date ").toString();
                                    preparedStatement =	myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                }catch(SQLException el){
                                    System.out.println("update table error");
                                }
                                // The report frame opens only when a payroll or contribution file
                                // was made; show is 1 with a contribution file and -1 otherwise.
                                if(payroll || (mpf && generateCont.isSelected())) {
                                    int show = -1;
                                    if(generateCont.isSelected()) {
                                        show = 1;
                                    }
                                    System.out.println("1st call letter of payroll, payment = " + paymentMothod + " , amount=" +amount + " , File= " + file );
                                    // Cheque and Debit Account gain the entered number for the
                                    // report, e.g. Cheque(123456), and the debit text becomes
                                    // Debit an Account(...).
                                    if(paymentMothod.equals("Autopay")||paymentMothod.equals("Cash")) {
                                        paymentMothod = paymentMothod;
                                    } else if(paymentMothod.equals("Cheque") || paymentMothod.equals("Debit Account")) {
                                        if(paymentMothod.equals("Debit Account")){
                                            paymentMothod = "Debit an Account(" + txChequeNo.getText() + ")" ;
                                        } else {
                                            paymentMothod = paymentMothod +"(" + txChequeNo.getText() + ")";
                                        }
                                    }
                                    CommonFunction cf = new CommonFunction();
                                    // The report gets the final batch ID and the contribution path
                                    // as directory\name.
                                    FRptATReport rpt = new FRptATReport(companyId, companyName, Long.toString(thisBatch.getBatchID(), 10), transactionCode, 1, show, schemeNo, paymentMothod, amount, file+"\\"+strCFile, false,cf.getDateText(contDate));
                                    rpt.setLocation(0, 0);
                                    rpt.setSize(450, 300);
                                    rpt.setVisible(true);
                                    if(desktopPane == null) System.out.println("Desktop is null");
                                    else if(rpt == null) System.out.println("rpt is null");

                                    try {
                                        rpt.setSelected(true);
                                    } catch (PropertyVetoException ex) {
                                        System.out.println("Exception while selecting");
                                    }
                                }
                            } else if ( intLumpSumError == 1 ){
                                // intLumpSumError is set by payrollCalculation when a negative
                                // fixed amount stops it; the message names that staff member's
                                // HKID.
                                JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError1") + environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError2") + strStaffHKID);
                            } else {
                                JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateError"));
                            }//End payroll Calculation
                    java.util.Date end_date_1 = new java.util.Date();
                    long difference_1= end_date_1.getTime() - start_date_1.getTime();
                    System.out.println("difference: " + difference_1/(1000*60) + " mins");
                        // Reached after a completed run and also after the lump-sum and general
                        // messages above, but not after the earlier returns; the frame is then
                        // closed and the parent refreshed.
                        firstContCheck.cleanup();
                        firstContCheck = null;
                        ht = null;

                        try {
                                // myConn is closed here and cancelFrame closes it again before
                                // disposing; failures of either close are only printed.
                                myConn.close();
                        } catch(Exception ex) {
                                System.out.print("Connection err="+ex+"\n");
                        }

                        cancelFrame();

                        if(father!=null)
                            father.refresh();
                        dispose();
                        }//end 1st cont check

                    } catch (Exception n) {
                       n.printStackTrace();
                       // Any exception, including the RuntimeExceptions from the file methods,
                       // ends here; Cancel is re-enabled so the frame can be closed.
                       JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generateFail"));
                       cancelbutton.setEnabled(true);
                    }
                } else {
                    System.out.println("Haven't choose the Path");
                    // Path errors take precedence over cheque errors, and each case has its own
                    // message.
                    if (checkPathErr == 3) {
                        JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_selectPath"));
                    } else if (checkPathErr == 1) {
                        JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_selectTranFilePath"));
                    } else if (checkPathErr == 2) {
                        JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_selectContFilePath"));
                    } else if (chequeCheck(Integer.toString(paymentMethod),txChequeNo.getText().toString())== 1 ) {
                        JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber_missing"));
                    } else if (chequeCheck(Integer.toString(paymentMethod),txChequeNo.getText().toString())== 2 ) {
                        JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber_error"));
                    } else if (chequeCheck(Integer.toString(paymentMethod),txChequeNo.getText().toString())== 3 ) {
                        JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber_error_10digit"));
                    }
                    System.out.print(chequeCheck(Integer.toString(paymentMethod),txChequeNo.getText().toString()));
                }//end of check data
                java.util.Date end_date = new java.util.Date();
                long difference= end_date.getTime() - start_date.getTime();
                System.out.println("difference: " + difference/(1000*60) + " mins");
            }//end of Action performed
        });//end of Action Listener

        cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelFrame();
            }//end of action
        });
    }

    
    /**
     * Closes myConn and disposes the frame; a failing close is only printed, so the frame always
     * goes away.
     */
    private void cancelFrame() {
    	try {
    		myConn.close();
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	dispose();
    }


    /**
     * Must be called before OK to take effect; a non-null value also makes the run check for a
     * batch ID change.
     */
    public void setOldGenContMain(GenContMain _oldgc)
    {
    	oldgc = _oldgc;
    	System.out.print("\noldgc = "+ oldgc);
    }

    
    /**
     * Used by tranBackup as the backup source and passed to every rollback.
     */
    public void setOldBatch(Batch _oldBatch)
    {
    	oldBatch = _oldBatch;
    	System.out.print("\n_oldBatch = "+ _oldBatch);
    }

    
    // Execute tranaction backup procedure
    public void tranBackup()
    {
    	// Backs up from oldBatch when a regeneration supplied one, otherwise from thisBatch, and
    	// keeps the Mbackup_Restore on myConn so later failures can call rollback on it; thisBatch
    	// must already be built.
    	if(oldBatch != null)
    	{
    		backupBatch = oldBatch;    		
    	}
    	else
    	{
     		backupBatch = thisBatch;
    	}
    	
    	backupRestore = new Mbackup_Restore(myConn);
    	backupRestore.TranBackup(backupBatch,thisBatch);
    }


    // Move the batch to a new batch ID when the execution date in the
    // transaction table lies outside the batch's contribution period
    private void checkRegenBatchID(Batch _thisBatch)
    {
        // Decides from the batch's first execution_date whether it still lies in the contribution
        // period, inclusive at both ends. If not, it takes the next value of
        // SEQ_TRANSACTION_TRAN_BATCH_ID, moves the batch's rows in transaction,
        // transaction_details, the three temp history tables and cont_batch_gentime to that ID,
        // and rebuilds thisBatch. All updates run on myConn without a commit, so they stay pending
        // until the OK handler's next commit; a failing statement is only printed.
        thisBatch = _thisBatch;

    	ResultSet rs = null;
        PreparedStatement ps = null;
        ResultSet rs1 = null;
        PreparedStatement ps1 = null;

        ResultSet rs2 = null;
        PreparedStatement ps2 = null;
	    ResultSet rs3 = null;
	    PreparedStatement ps3 = null;

	    ResultSet rs4 = null;
	    PreparedStatement ps4 = null;

   	    ResultSet rs5 = null;
	    PreparedStatement ps5 = null;

	    ResultSet rs6 = null;
	    PreparedStatement ps6 = null;

   	    ResultSet rs7 = null;
	    PreparedStatement ps7 = null;

	    ResultSet rs8 = null;
	    PreparedStatement ps8 = null;

	    PreparedStatement ps9 = null;

	    PreparedStatement ps10 = null;

	    int intBatchMax = 0;
	    int intBatchPeriodMax = 0;
	    String strSQL = "";
	    String strSQL1 = "";

	    String strSQL2 = "";
	    String strSQL3 = "";
	    String strSQL4 = "";
	    String strSQL5 = "";
	    String strSQL6 = "";
	    String strSQL7 = "";
	    String strSQL8 = "";
	    String strSQL9 = "";
	    String strSQL10 = "";
	    Calendar cal_ExeDate = Calendar.getInstance();
	    
	    int intCount = 0;
	    
	    System.out.print("Batch no= " + batchNo + "\n");

		strSQL = "SELECT execution_date FROM transaction WHERE tran_batch_id =" + batchNo;  
		try
		{
			ps = myConn.prepareStatement(strSQL);
			rs = ps.executeQuery();
		}
		catch(SQLException eql)
		{
			System.out.println("Check error =" + eql);
		}

		System.out.print("strSQL  =" + strSQL + "\n");

		try
		{
		    // With no transaction row intCount stays 0 and isChange keeps its current value; a
		    // read error sets isChange false, which leads to a new ID.
		    if(rs.next())
			{
		        cal_ExeDate.setTime(rs.getDate("execution_date"));

		        intCount++;
			}
			rs.close();
			ps.close();
		}
		
		catch(Exception eql)
		{
			System.out.println("Cheak error =" + eql);
			isChange = false;
		}
		
		System.out.print("cal_ExeDate=" + cal_ExeDate.getTime() + "\n");

	    System.out.print("thisBatch Start=" + thisBatch.getContPeriodStartDate().getTime() + "\n");
	    System.out.print("thisBatch End=" + thisBatch.getContPeriodEndDate().getTime() + "\n");	    

	    if(intCount > 0)
	    {
	    	// Inside the period means on or after the start and on or before the end.
	    	if(cal_ExeDate.after(thisBatch.getContPeriodStartDate()) || cal_ExeDate.equals(thisBatch.getContPeriodStartDate()))
	    	{
    	    	if(cal_ExeDate.before(thisBatch.getContPeriodEndDate()) || cal_ExeDate.equals(thisBatch.getContPeriodEndDate()))
    	    	{
    	    		isChange = true;
    	    	}
    	    	else
    	    	{
    	    		isChange = false;
    	    	}
	    	}
	    	else
	    	{
	    		isChange = false;
	    	}	    	
	    }	    

	    // The old ID is kept in perBatchNo before any change so that rollback can find the
	    // original rows.
	    perBatchNo = thisBatch.getBatchID();
	    if(isChange == true)
	    {
     		System.out.print("Same period");
	    }
	    else
	    {
         System.out.print("Diff period");

	    	strSQL1 = "SELECT param_value FROM system_table WHERE param_name = 'SEQ_TRANSACTION_TRAN_BATCH_ID' ";
	    	
	    	try
	    	{
	    		ps1 = myConn.prepareStatement(strSQL1);
	    		rs1 = ps1.executeQuery();
	    	}
	    	catch(SQLException eql)
	    	{
	    		System.out.println("SELECT MAX error =" + eql);
	    	}
	    	try
	    	{
	    		while(rs1.next())
    		{
    			intBatchMax = rs1.getInt("param_value");
    			System.out.print("intBatchMax = "+ intBatchMax + "\n");
    		}
    		rs1.close();
    		ps1.close();
    	}
		catch(SQLException eql)
		{
    		System.out.println("SELECT MAX error =" + eql);
    	}

	    	System.out.print("intBatchMax = "+ intBatchMax + "\nbatch_no" + batchNo + "\n");	    	

	    	System.out.print("cal_trans_end_date =" + calTransEndDate.getTime().toString() + "\n");

	    	// A new ID is taken only when the stored sequence is above 1; the sequence is raised
	    	// by one, e.g. 120 becomes 121, and written back before the rows move.
	    	if(intBatchMax >1)
	    	{
	    		if(isChange == false)
	    		{
	    			intBatchMax = intBatchMax +1;
	    			try
	    			{	    				
	    				myConn.setAutoCommit(false);
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("setAutoCommit error =" + eql);
	    			}

	    			System.out.print("Update System batch no.\n");
	            		
	    			try
	    			{
	    				strSQL8 = "update system_table set param_value = " + intBatchMax;
	    				strSQL8 = strSQL8 + " where param_name = 'SEQ_TRANSACTION_TRAN_BATCH_ID'";
	    				System.out.print("strSQL8 = " + strSQL8 + "\n");
	    				ps8 = myConn.prepareStatement(strSQL8);
	    				ps8.executeUpdate();
	    			}
	    			catch(SQLException el)
	    			{
	            			System.out.println("update system table error" + el);
	    			}


	    			try
	    			{
	    				// The moved rows get the batch's payroll date as execution date and
	    				// calTransEndDate as payroll execution date, both written as yyyy-mm-dd
	    				// text.
	    				cal_ExeDate.setTime(thisBatch.getPayrollDate().getTime());
	    			}
	    			catch(Exception ex)
	    			{
	    				System.out.print("cal_ExeDate Errror = " + cal_ExeDate + "\n");              
	    			}

	    			System.out.print("Update transaction\n");

	    			strSQL2 = "UPDATE transaction SET ";

	    			strSQL2 = strSQL2 + " TRAN_BATCH_ID = " + intBatchMax;

	    			strSQL2 = strSQL2+ " , EXECUTION_DATE = '"+ new java.sql.Timestamp(cal_ExeDate.getTimeInMillis()).toString().substring(0,10) + "'";

	    			strSQL2 = strSQL2+ " , PAYROLL_EXECUTION_DATE = '"+ new java.sql.Timestamp(calTransEndDate.getTimeInMillis()).toString().substring(0,10) + "'";

	    			strSQL2 = strSQL2 + " WHERE TRAN_BATCH_ID = " + batchNo;
	    	            
	    			System.out.print("strSQL2 = " + strSQL2 + "\n");

	    			try
	    			{
	    				ps2 = myConn.prepareStatement(strSQL2);
	    				ps2.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error transaction..."+ eql);
	    			}

	    			System.out.print("Update transaction_detail\n");	

	    			strSQL4 = "UPDATE transaction_details SET ";
	    			strSQL4 = strSQL4 + " TRAN_BATCH_ID = " + intBatchMax;
	    			strSQL4 = strSQL4 + " WHERE TRAN_BATCH_ID = " + batchNo;

	    			System.out.print("strSQL4 = " + strSQL4 + "\n");

	    			try
	    			{
	    				ps4 = myConn.prepareStatement(strSQL4);
	    				ps4.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error transaction_detail..." + eql);
	    			}

	    			System.out.print("Update temp_cont_tran_hist\n");	

	    			// The history rows also take the batch's contribution period as their cover
	    			// dates.
	    			strSQL5 = "UPDATE temp_cont_tran_hist SET ";
	    			strSQL5 = strSQL5 + " TRAN_BATCH_ID = " + intBatchMax;
	    			strSQL5 = strSQL5+ " , cover_from_date   = '"+ new java.sql.Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)  + "'";
	    			strSQL5 = strSQL5+ " , cover_to_date  = '"+ new java.sql.Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)  + "'";
	    			strSQL5 = strSQL5 + " WHERE TRAN_BATCH_ID = " + batchNo;

	    			System.out.print("strSQL5 = " + strSQL5 + "\n");

	    			try
	    			{
	    				ps5 = myConn.prepareStatement(strSQL5);
	    				ps5.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error temp_cont_tran_hist..."+eql);
	    			}

	    			System.out.print("Update temp_fixed_amount_hist\n");	

	    			strSQL6 = "UPDATE temp_fix_amount_hist SET ";
	    			strSQL6 = strSQL6 + " TRAN_BATCH_ID = " + intBatchMax;
	    			strSQL6 = strSQL6+ " , cover_from_date = '"+ new java.sql.Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)+ "'";
	    			strSQL6 = strSQL6+ " , cover_to_date  = '"+ new java.sql.Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)+ "'";
	    			strSQL6 = strSQL6 + " WHERE TRAN_BATCH_ID = " + batchNo;

	    			System.out.print("strSQL6 = " + strSQL6 + "\n");

	    			try
	    			{
	    				ps6 = myConn.prepareStatement(strSQL6);
	    				ps6.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error temp_fixed_amount_hist..."+eql);
	    			}

	    			System.out.print("Update temp_vcont_tran_hist\n");

	    			strSQL7 = "UPDATE temp_vcont_tran_hist SET ";
	    			strSQL7 = strSQL7 + " TRAN_BATCH_ID = " + intBatchMax;
	    			strSQL7 = strSQL7+ " , cover_from_date  = '"+ new java.sql.Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)+ "'";
	    			strSQL7 = strSQL7+ " , cover_to_date  = '"+ new java.sql.Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)+ "'";
	    			strSQL7 = strSQL7 + " WHERE TRAN_BATCH_ID = " + batchNo;

	    			System.out.print("strSQL7 = " + strSQL7 + "\n");

	    			try
	    			{
	    				ps7 = myConn.prepareStatement(strSQL7);
	    				ps7.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error Update temp_vcont_tran_hist..."+eql);
	    			}
	    	            
	    			System.out.print("update the batch ID in gen time table\n");

	    			// The generation time is reset to now(), so payrollCalculation's earlier-batch
	    			// sums, which compare GENT_TIME with this batch's time, count batches
	    			// generated before this moment as earlier.
	    			strSQL9 = "UPDATE cont_batch_gentime SET batch_id =  " + intBatchMax;
	    			strSQL9 = strSQL9 +", gent_time = now() ";
	    			strSQL9 = strSQL9 + " WHERE batch_id =" + batchNo ;

	    			System.out.print("strSQL9 = " + strSQL9 + "\n");

	    			try
	    			{
	    				ps9 = myConn.prepareStatement(strSQL9);
	    				ps9.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error update the batch ID in gen time table" + eql + "\n");
	    			}
	
	    			try
	    			{
	    				// thisBatch now names the new ID; if building it fails the method returns
	    				// with the rows already moved.
	    				thisBatch = new Batch(myConn,intBatchMax,companyId,calPayroll,calTransEndDate);
	    			}
	    			catch(Exception eql)
	    			{
	    				System.out.println("Batch error..." + eql);
	    				return;
	    			}
	    			try
	    			{
	    				// Closing here assumes every statement above was prepared; a failure is
	    				// printed and ends the method.
	    				ps2.close();
	    				ps4.close();
	    				ps5.close();
	    				ps6.close();
	    				ps7.close();
	    				ps9.close();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error commit conn..." + eql);
	    				return;
	    			}
	    		}  // end if 	    	
	    	} //end if	    	
     	} //  end else
	}


    /**
     * Opens a save dialog that suggests the generated contribution name and shows only .pay.ecp
     * files and folders. An approved path starting with the DENY_PATH_PREFIX system parameter is
     * refused; otherwise the folder goes to txtCFile, the name to strCFile, and cChoosePath is
     * set.
     */
    void cmdChooseCFile_actionPerformed(ActionEvent e) {
        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		setCursor(WaitCursor); 
		// cont file setting

		cFileChooser = new JAslGentFileChooser();
		// Calling contributionFilenameGeneration here also fills schemeNo, which the OK handler
		// requires for a contribution file.
		String cont_filename = contributionFilenameGeneration();
		File fileNm = new File(cont_filename);

		FileFilter filter = new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory() || f.getName().toLowerCase().endsWith(".pay.ecp");
			}
			public String getDescription() {
				return "BEA Cont file";
			}
		};
		cFileChooser.addChoosableFileFilter(filter);
		cFileChooser.setSelectedFile(fileNm);
		cFileChooser.setMultiSelectionEnabled(false);
		cFileChooser.setAcceptAllFileFilterUsed(false);

		if (cFileChooser == null) {
			cFileChooser = new JAslGentFileChooser();
			FileFilter filter1 = new FileFilter() {
				public boolean accept(File f) {
					return f.isDirectory() || f.getName().toLowerCase().endsWith(".pay.ecp");
				}
				public String getDescription() {
					return "BEA Cont file";
				}
			};
			cFileChooser.addChoosableFileFilter(filter1);
			cFileChooser.setMultiSelectionEnabled(false);
			cFileChooser.setAcceptAllFileFilterUsed(false);
		}

		// A cancelled dialog leaves the earlier path, name and flag as they were.
		int returnVal = cFileChooser.showSaveDialog(this);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			
			File file = cFileChooser.getSelectedFile();
			String path = file.getAbsolutePath(); 
			if (path.startsWith(commonFunction.getSysParameter("DENY_PATH_PREFIX"))) { 
				JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_deny_path_message"));
				return;
			}

			txtCFile.setText(file.getParent());
			strCFile = file.getName();
			cChoosePath = true;
		}

		Cursor CurrentCursor = Cursor.getDefaultCursor();
		setCursor(CurrentCursor);
    }


    /**
     * Same flow for the payroll file: default name by version and currency, .bea.ecp filter,
     * DENY_PATH_PREFIX check, then folder, name and tChoosePath.
     */
    void cmdChooseTFile_actionPerformed(ActionEvent e) {
        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		setCursor(WaitCursor);

		// default file name depends on the MAS file version and the currency

		String name = "MASVR06.BEA.ECP";
		// Matches the fallback table in payrollFileGeneration, e.g. version 9 with USD gives
		// MASVU09.BEA.ECP, and version 6 always gives MASVR06.BEA.ECP.
		if (WorkingEnvironment.masFileVersion == 7)
		{
			if (currency_code.equalsIgnoreCase("HKD")) {	
				name = "MASVR07.BEA.ECP";
			} else if (currency_code.equalsIgnoreCase("CNY")) {	
				name = "MASVC01.BEA.ECP";
			} else if (currency_code.equalsIgnoreCase("USD")) {	
				name = "MASVU08.BEA.ECP";
			}
		} else if (WorkingEnvironment.masFileVersion > 7){
			if (currency_code.equalsIgnoreCase("HKD")) {	
				name = "MASVR09.BEA.ECP";
			} else if (currency_code.equalsIgnoreCase("CNY")) {	
				name = "MASVC09.BEA.ECP";
			} else if (currency_code.equalsIgnoreCase("USD")) {	
				name = "MASVU09.BEA.ECP";
			}
		}

		File fileNm = new File(name);
		tFileChooser = new JAslGentFileChooser();
		FileFilter filter = new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory() || f.getName().toLowerCase().endsWith(".bea.ecp");
			}
			// The filter description repeats the same table so the dialog shows the expected file
			// name.
			public String getDescription() {
				String filetype = null;
				String name = "MASVR06.BEA.ECP";
				if (WorkingEnvironment.masFileVersion == 7)
				{
					if (currency_code.equalsIgnoreCase("HKD")) {	
						name = "MASVR07.BEA.ECP";
					} else if (currency_code.equalsIgnoreCase("CNY")) {	
						name = "MASVC01.BEA.ECP";
					} else if (currency_code.equalsIgnoreCase("USD")) {	
						name = "MASVU08.BEA.ECP";
					}
				} else if (WorkingEnvironment.masFileVersion > 7) {
					if (currency_code.equalsIgnoreCase("HKD")) {	
						name = "MASVR09.BEA.ECP";
					} else if (currency_code.equalsIgnoreCase("CNY")) {	
						name = "MASVC09.BEA.ECP";
					} else if (currency_code.equalsIgnoreCase("USD")) {	
						name = "MASVU09.BEA.ECP";
					}
				}

				filetype ="BEA file (" + name + ")";
				return filetype;
			}
		};
		tFileChooser.addChoosableFileFilter(filter);
		tFileChooser.setSelectedFile(fileNm);
		tFileChooser.setDragEnabled(false);
		tFileChooser.setMultiSelectionEnabled(false);
		tFileChooser.setAcceptAllFileFilterUsed(false);

		int returnVal = tFileChooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {

			File file = tFileChooser.getSelectedFile();
			String path = file.getAbsolutePath(); 
			if (path.startsWith(commonFunction.getSysParameter("DENY_PATH_PREFIX"))) { 
				JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_deny_path_message"));
				return;
			}

			txtTFile.setText(file.getParent());
			strTFile = file.getName();
			tChoosePath = true;
		}

		Cursor CurrentCursor = Cursor.getDefaultCursor();
		setCursor(CurrentCursor);
    }

	

	private boolean payrollCalculation(Calendar startDate, Calendar endDate, long per_batch_id) {
		// Fills ATRPTLST_DETAIL with the batch's paid lines and splits each staff member's pay
		// into the contribution still owed for the period and the net amount. It returns false
		// after restoring the backup for a negative fixed amount or for an over-limit staff member
		// on a formula 3 or 5 voluntary plan, and false after a rollback on any SQLException. It
		// commits step by step on its own connection, so earlier steps stay committed when a later
		// one fails.
		Connection connection = DBAccess.connect("");

		try {

			PreparedStatement preparedStatement;

			// all negative fix amount
			String checkNegativeFixAmountSQL = new StringBuffer().append("select STAFF_HKID ").append(
					"from temp_fix_amount_hist where  tran_batch_id = ").append(per_batch_id).append(
					" and ee_fix_amount < 0 ").toString();

			// Any negative employee fixed amount in per_batch_id stops the run: the first HKID is
			// kept for the message, myConn is rolled back and the backup restored.
			preparedStatement = connection.prepareStatement(checkNegativeFixAmountSQL);
			ResultSet resultSetCheckNegativeFixAmountSQL = preparedStatement.executeQuery();
			if (resultSetCheckNegativeFixAmountSQL.next()) {
				intLumpSumError = 1;
				strStaffHKID = resultSetCheckNegativeFixAmountSQL.getString(1);

				backupRestore = new Mbackup_Restore(myConn);
				myConn.rollback();
				backupRestore.rollback(startDate, endDate, perBatchNo, oldBatch, thisBatch, isChange);
				resultSetCheckNegativeFixAmountSQL.close();
				preparedStatement.close();
				connection.close();

				return false;
			}

			resultSetCheckNegativeFixAmountSQL.close();
			preparedStatement.close();

			// DELETE LOG {1}
			sql = "DELETE * from ATRPTLST_DETAIL";

			// Both work tables are emptied and committed before they are filled again.
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.execute();
			connection.commit();
			preparedStatement.close();

			// DELETE LOG {2}
			sql = "DELETE * from DATA_CALCULATION ";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.execute();
			connection.commit();
			preparedStatement.close();

			//Insert LOG {1}
			if (transactionCode.equals("PAYROLL")) {
				// PAYROLL: one detail row per shown transaction_details entry, joined to its staff
				// member and company, with cont_amt 0 and tran_amt equal to the original amount.
				// no_of_tran and total_amt here are per group; loadAutopayTransactionReport later
				// overwrites both.
				sql = new StringBuffer().append(
						"Insert INTO ATRPTLST_DETAIL " + "SELECT 0 AS cont_amt, [Transaction_details].[tran_amt] AS original_tran_amt, [Staff_info].[staff_id], "
								+ "[Transaction].[Tran_batch_id] AS tran_id, " + "[Transaction].[execution_date], "
								+ "[Company_info].[bank_ac_no], [Company_info].[bank_ac_name], "
								+ "[Company_info].[transac_code] AS tran_code, [Company_info].[contact_person] AS contact, "
								+ "[Company_info].[telephone], Count(1) AS no_of_tran, Sum([transaction_details].[tran_amt]) AS "
								+ "total_amt, [Company_info].[company_id], [Company_info].[company_name], "
								+ "[Transaction_details.entry_no] AS entry_no, [Transaction_details].[dist_bank_ac_name],"
								+ "[Transaction_details].[dist_bank_ac_no], [Transaction_details].[tran_amt] AS tran_amt, "
								+ "[staff_info].[name] AS staff_name, [staff_info].[staff_hkid], 'N' AS cont_over_limit, "
								+ "[transaction_details].[tran_ref_desc] AS tran_ref "
								+ "FROM [transaction], Transaction_details, company_info, staff_info "
								+ "WHERE [transaction_details].[staff_hkid]=[staff_info].[staff_hkid] "
								+ "And [staff_info].[company_id]=[company_info].[company_id] "
								+ "And [transaction].[tran_batch_id]=[transaction_details].[tran_batch_id] "
								+ "And [transaction].[tran_batch_id]=").append(thisBatch.getBatchID()).append(
								" And [transaction_details].[show_pay]=True ").append("and company_info.company_id = ")
						.append(companyId).append(" ").append(" GROUP BY 0, [Transaction_details].[Tran_amt], ")
						.append("[Staff_info].[staff_id], ").append("[Transaction].[Tran_batch_id], ").append(
								"[Transaction].[execution_date], ").append("[Company_info].[bank_ac_no], ").append(
								"[Company_info].[bank_ac_name], ").append("[Company_info].[transac_code], ").append(
								"[Company_info].[contact_person], ").append("[Company_info].[telephone], ").append(
								"[Company_info].[company_id], ").append("[Company_info].[company_name], ").append(
								"[Transaction_details.entry_no], ").append(
								"[Transaction_details].[dist_bank_ac_name], ").append(
								"[Transaction_details].[dist_bank_ac_no], 0, ").append(
								"[staff_info].[name], ").append("[staff_info].[staff_hkid], 'N', ").append(
								"[Transaction_details].[tran_ref_desc] ").toString();
			} else if (transactionCode.equals("AUTOPAY") || transactionCode.equals("COLLECTION")) {
				// AUTOPAY and COLLECTION: the same rows without staff, so staff_id, name and HKID
				// are '', and the join to TOT_CON2 in the next step can match them only through
				// that empty HKID.
				sql = new StringBuffer().append(
						"Insert INTO ATRPTLST_DETAIL " + "SELECT 0 AS cont_amt, [transaction_details].[Tran_amt] AS original_tran_amt, '' AS staff_id, "
								+ "[transaction].[TRAN_BATCH_ID] AS tran_id, [transaction].[execution_date], "
								+ "[company_info].[bank_ac_no], [company_info].[Bank_ac_name], "
								+ "[company_info].[TRANSAC_CODE] AS tran_code, [company_info].[CONTACT_PERSON] "
								+ "AS contact, [company_info].[telephone], Count(1) AS no_of_tran, Sum([transaction_details].[TRAN_AMT]) AS "
								+ "total_amt, [company_info].[COMPANY_ID], [company_info].[COMPANY_NAME], "
								+ "[Transaction_Details.entry_no] AS entry_no, [transaction_details].[dist_bank_ac_name],"
								+ "[transaction_details].[dist_bank_ac_no] , [transaction_details].[TRAN_AMT] AS tran_amt, "
								+ "'' AS staff_name, '' AS staff_hkid, 'N' AS cont_over_limit, "
								+ "[transaction_details].[tran_ref_desc] AS tran_ref "
								+ "FROM [transaction], transaction_details, company_info "
								+ "WHERE [transaction].[TRAN_BATCH_ID]=[transaction_details].[tran_batch_id] "
								+ " and company_info.company_id = transaction.company_id And "
								+ "[transaction].[TRAN_BATCH_ID]=").append(thisBatch.getBatchID()).append(
								" And [transaction_details].[SHOW_PAY]=True ").append("and company_info.company_id = ")
						.append(companyId).append(" ").append("GROUP BY 0, [transaction_details].[TRAN_AMT], ")
						.append("'', [transaction].[TRAN_BATCH_ID], ").append(
								"[transaction].[EXECUTION_DATE], ").append("[company_info].[BANK_AC_NO], ").append(
								"[company_info].[BANK_AC_NAME], ").append("[company_info].[TRANSAC_CODE], ").append(
								"[company_info].[CONTACT_PERSON], ").append("[company_info].[TELEPHONE], ").append(
								"[company_info].[COMPANY_ID], ").append("[company_info].[COMPANY_NAME], ").append(
								"[Transaction_Details.entry_no], ").append(
								"[transaction_details].[DIST_BANK_AC_NAME], ").append(
								"[transaction_details].[DIST_BANK_AC_NO],  ").append(
								" '', '', 'N', [transaction_details].[tran_ref_desc] ").toString();

			}
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			connection.commit();
			preparedStatement.close();

			//Insert LOG {2}
			sql = " INSERT INTO DATA_CALCULATION "
					+ "SELECT D.STAFF_HKID AS STAFF_HKID, "
					+ "SUM(D.ORIGINAL_TRAN_AMT) AS TRAN_AMT, "
					+ "T.TOTAL1_CONT AS CONT_AMT, "
					+ "'N' AS CONT_OVER_LIMIT "
					+ "FROM ATRPTLST_DETAIL D, TOT_CON2 T "
					+ "WHERE  T.STAFF_HKID = D.STAFF_HKID "
					+ "AND T.COMPANY_ID=D.COMPANY_ID "
					+ "GROUP BY D.STAFF_HKID , T.TOTAL1_CONT ";
			
			// Per staff member: total original pay and TOT_CON2's TOTAL1_CONT as the contribution
			// to take; staff without a TOT_CON2 row get no DATA_CALCULATION row and keep their
			// full pay.
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			connection.commit();
			preparedStatement.close();

			//SELECT LOG {1} get all staff_hkid and cont_amt in DATA_CALCULATION
			sql = "SELECT STAFF_HKID, CONT_AMT FROM DATA_CALCULATION";
			preparedStatement = connection.prepareStatement(sql);
			ResultSet resultSetForData = preparedStatement.executeQuery();
			
			// For each staff member the contribution is reduced by employee fixed amounts,
			// voluntary and mandatory contributions already recorded for the same company, HKID
			// and cover period by batches generated before this one. E.g. 1500 due with 500 fixed
			// and 300 mandatory earlier leaves 700; a SUM with no rows reads as 0.
			while (resultSetForData.next()) {
				
				String StaffHKIDForData = resultSetForData.getString(1);
				double contAmtForData = resultSetForData.getDouble(2);

				
				
				//SELECT SUM LOG {1}

				String sqlForDate = "";

				// The HKID passes through commonFunction.replaceCode before it is put inside the
				// quoted literal, and the cover dates are compared as yyyy-mm-dd text.
				sqlForDate = new StringBuffer().append(
						" SELECT SUM(EE_FIX_AMOUNT) " +
								"FROM TEMP_FIX_AMOUNT_HIST H, " +
								"CONT_BATCH_GENTIME C " +
								"WHERE  H.TRAN_BATCH_ID = C.BATCH_ID " +
								"AND H.COMPANY_ID = ").append(companyId).append(" AND H.STAFF_HKID =  '").append(
								commonFunction.replaceCode(StaffHKIDForData)).append("'").append(
								" AND FORMAT(H.COVER_FROM_DATE,'yyyy-mm-dd') = FORMAT('").append(
								(new Timestamp(startDate.getTimeInMillis())).toString().substring(0, 10)).append(
								"','yyyy-mm-dd') ").append(" AND FORMAT(H.COVER_TO_DATE,'yyyy-mm-dd') = FORMAT('")
						.append((new Timestamp(endDate.getTimeInMillis())).toString().substring(0, 10)).append(
								"','yyyy-mm-dd') ").append(
								" AND C.GENT_TIME < ( SELECT GENT_TIME FROM CONT_BATCH_GENTIME WHERE BATCH_ID = ")
						.append(thisBatch.getBatchID()).append(")").toString();

				PreparedStatement preparedStatementforData = connection
						.prepareStatement(sqlForDate);
				ResultSet resultSetForStaffData = preparedStatementforData
						.executeQuery();
				if (resultSetForStaffData.next()) {
					contAmtForData -= resultSetForStaffData.getDouble(1);
				}
				resultSetForStaffData.close();
				preparedStatementforData.close();
				
				
				//SELECT SUM LOG {2}
				
				sqlForDate =new StringBuffer().append("SELECT SUM(EE_CONT) " +
													"FROM TEMP_VCONT_TRAN_HIST H, " +
													"CONT_BATCH_GENTIME C " +
													"WHERE  H.TRAN_BATCH_ID = C.BATCH_ID " +
													"AND H.COMPANY_ID = ").append(companyId).append(
													" AND H.STAFF_HKID =  '").append(commonFunction.replaceCode(StaffHKIDForData)).append("'").append(
													" AND FORMAT(H.COVER_FROM_DATE,'yyyy-mm-dd') = FORMAT('").append((new Timestamp(startDate.getTimeInMillis())).toString().substring(0, 10)).append("','yyyy-mm-dd') ").append(
													" AND FORMAT(H.COVER_TO_DATE,'yyyy-mm-dd') = FORMAT('").append((new Timestamp(endDate.getTimeInMillis())).toString().substring(0, 10)).append("','yyyy-mm-dd') ").append(
													" AND C.GENT_TIME < ( SELECT GENT_TIME FROM CONT_BATCH_GENTIME WHERE BATCH_ID = ").append(thisBatch.getBatchID()).append(")").toString();
				preparedStatementforData = connection.prepareStatement(sqlForDate);
				resultSetForStaffData = preparedStatementforData.executeQuery();
				if (resultSetForStaffData.next()) {
					contAmtForData -= resultSetForStaffData.getDouble(1);
				}
				resultSetForStaffData.close();
				preparedStatementforData.close();
				
				//SELECT SUM LOG {3}
				
				sqlForDate =new StringBuffer().append(" SELECT SUM(EE_CONT) " +
													"FROM TEMP_CONT_TRAN_HIST H, " +
													"CONT_BATCH_GENTIME C " +
													"WHERE  H.TRAN_BATCH_ID = C.BATCH_ID " +
													"AND H.COMPANY_ID = ").append(companyId).append(
													" AND H.STAFF_HKID =  '").append(commonFunction.replaceCode(StaffHKIDForData)).append("'").append(
													" AND FORMAT(H.COVER_FROM_DATE,'yyyy-mm-dd') = FORMAT('").append((new Timestamp(startDate.getTimeInMillis())).toString().substring(0, 10)).append("','yyyy-mm-dd') ").append(
													" AND FORMAT(H.COVER_TO_DATE,'yyyy-mm-dd') = FORMAT('").append((new Timestamp(endDate.getTimeInMillis())).toString().substring(0, 10)).append("','yyyy-mm-dd') ").append(
													" AND C.GENT_TIME < ( SELECT GENT_TIME FROM CONT_BATCH_GENTIME WHERE BATCH_ID = ").append(thisBatch.getBatchID()).append(")").toString();
				preparedStatementforData = connection.prepareStatement(sqlForDate);
				resultSetForStaffData = preparedStatementforData.executeQuery();
				if (resultSetForStaffData.next()) {
					contAmtForData -= resultSetForStaffData.getDouble(1);
				}
				resultSetForStaffData.close();
				preparedStatementforData.close();
				
				
				// The reduced amount replaces CONT_AMT for that HKID and is committed for each
				// staff member.
				sqlForDate = "UPDATE DATA_CALCULATION SET CONT_AMT = ? WHERE STAFF_HKID = ?"; 
				
				System.out.println(new StringBuffer().append("HKID : ").append(StaffHKIDForData).append(" CONT_AMT : ").append(contAmtForData).toString());
				preparedStatementforData = connection.prepareStatement(sqlForDate);
				preparedStatementforData.setDouble(1, contAmtForData);
				preparedStatementforData.setString(2, StaffHKIDForData);
				preparedStatementforData.executeUpdate();
				connection.commit();
				preparedStatementforData.close();
			}


			// UPDATE LOG {1} for the staff is using over contribution limit
			sql = " UPDATE DATA_CALCULATION " +
				  "SET CONT_OVER_LIMIT = 'Y' " +
				  "WHERE CONT_AMT > TRAN_AMT";
			// A staff member is over the limit when the remaining contribution is larger than
			// their pay, e.g. 700 owed against 600 paid.
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			connection.commit();
			preparedStatement.close();

			//SELECT LOG {2} for vplan 3 , 5 not accept when over contribution limit
			
			sql = " SELECT D.STAFF_HKID " +
				  "FROM DATA_CALCULATION D, STAFF_INFO S, COMPANY_INFO C , PLAN P " +
				  "WHERE  D.STAFF_HKID = S.STAFF_HKID " +
				  " AND S.COMPANY_ID = C.COMPANY_ID " +
				  " AND D.CONT_OVER_LIMIT = 'Y' " +
				  " AND S.COMPANY_ID = ? " +
				  " AND C.MPF_SCHEME_NO = P.SCHEME_NO " +
				  " and (S.mpf_vplan1 = P.plan_no or S.mpf_vplan2 = P.plan_no or " +
				  " S.mpf_vplan3 = P.plan_no or S.mpf_vplan4 = P.plan_no) " +
				  " and (P.er_formula in (3,5) or P.ee_formula in (3,5))";
		   // An over-limit staff member holding a voluntary plan of the company's scheme with
		   // employer or employee formula 3 or 5 stops the run: the first HKID is shown, the
		   // backup restored and false returned.
		   preparedStatement = connection.prepareStatement(sql);
		   preparedStatement.setDouble(1, companyId);
		   ResultSet resultSetForVplanCont35OverLimit = preparedStatement.executeQuery();
		   if (resultSetForVplanCont35OverLimit.next()) {
				// Show the HKID for staff using over contribution for vplan 3 , 5 plans
				JAslMessagePane.showMessageDialog(okbutton,
						new StringBuffer().append(
								WorkingEnvironment
										.getResouceString("FTransaction_Maintenance_GenerateTransactionCont_overlimit"))
								.append(resultSetForVplanCont35OverLimit.getString(1)).append(" ! ").toString());

				backupRestore = new Mbackup_Restore(myConn);
				connection.rollback();
				backupRestore.rollback(startDate, endDate, perBatchNo, oldBatch, thisBatch, isChange);
				resultSetForVplanCont35OverLimit.close();
				preparedStatement.close();
				connection.close();

				return false;

			}
		   resultSetForVplanCont35OverLimit.close();
		   preparedStatement.close();
			

			//UPDATE LOG {2} , since the staff using over contribution will treat as not maintain anything for them
			
			sql = "UPDATE ATRPTLST_DETAIL SET CONT_OVER_LIMIT = 'Y' WHERE  STAFF_HKID IN (SELECT STAFF_HKID FROM DATA_CALCULATION  WHERE CONT_OVER_LIMIT = 'Y')";
			// Other over-limit staff are flagged in the detail rows and zeroed; the allocation
			// below may set their CONT_AMT again but always leaves their TRAN_AMT at 0, so the
			// file, which keeps only non-zero amounts, pays them nothing.
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			
			connection.commit();
			preparedStatement.close();
			
			sql = "UPDATE ATRPTLST_DETAIL SET CONT_AMT = 0 , TRAN_AMT = 0 WHERE CONT_OVER_LIMIT = 'Y'";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			connection.commit();
			preparedStatement.close();
			
			//SELECT LOG {3} for get details 

			sql = "SELECT DISTINCT STAFF_HKID, CONT_AMT, TRAN_AMT FROM DATA_CALCULATION ORDER BY STAFF_HKID";
			// Allocates each staff member's remaining contribution, capped at their total pay,
			// across their positive lines.
			preparedStatement = connection.prepareStatement(sql);
			ResultSet resultSetForLoopingStaff = preparedStatement.executeQuery();
			
			while (resultSetForLoopingStaff.next()) {
				
				// Get Data from Staff XXX
				String staffHKIDForLooping = resultSetForLoopingStaff.getString(1);
				double contAmtForLooping = resultSetForLoopingStaff.getDouble(2);
				double tranAmtForLooping = resultSetForLoopingStaff.getDouble(3);
				
				// The cap keeps the allocation within the pay, e.g. 900 owed on 800 pay allocates
				// 800.
				if (contAmtForLooping > tranAmtForLooping){
					contAmtForLooping = tranAmtForLooping;
				}
				
				// Only lines whose reference starts with the same four characters as a PAYCODE
				// gov_type take part, lines of MPF-flagged pay codes first and larger amounts
				// first within them.
				String sqlForLooping = " SELECT D.ENTRY_NO, D.ORIGINAL_TRAN_AMT, D.CONT_OVER_LIMIT" +
						" FROM ATRPTLST_DETAIL D, PAYCODE C " +
						" WHERE D.STAFF_HKID = ? " +
						"AND D.ORIGINAL_TRAN_AMT > 0 " +
						" AND MID(D.TRAN_REF,1,4) = MID(C.GOV_TYPE,1,4) " +
						" ORDER BY C.MPF_FLAG DESC , D.ORIGINAL_TRAN_AMT DESC";
				
				PreparedStatement preparedStatementForLooping = connection.prepareStatement(sqlForLooping);
				preparedStatementForLooping.setString(1, staffHKIDForLooping);
				ResultSet resultSetForLoopingStaffTransaction = preparedStatementForLooping.executeQuery();
				while (resultSetForLoopingStaffTransaction.next()) {
					
					String sqlUpdateLooping = "UPDATE ATRPTLST_DETAIL SET CONT_AMT = ? , TRAN_AMT = ? WHERE ENTRY_NO = ?  ";
					
					// Once the contribution is used up the remaining lines keep the amounts
					// inserted earlier: contribution 0 and full transfer.
					if (contAmtForLooping <= 0){
						continue;
					}
					
					int entry_no = resultSetForLoopingStaffTransaction.getInt(1);
					double amount = resultSetForLoopingStaffTransaction.getDouble(2);
					String contributionOverLimitflag = resultSetForLoopingStaffTransaction.getString(3);
					
					System.out.println(new StringBuffer().append("staffHKIDForLooping: ").append(staffHKIDForLooping).toString());
					System.out.println(new StringBuffer().append("amount: ").append(amount).toString());
					System.out.println(new StringBuffer().append("entry_no: ").append(entry_no).toString());
					System.out.println(new StringBuffer().append("contAmtForLooping: ").append(contAmtForLooping).toString());
					
					// A line at least as large as what remains takes all of it and pays out the
					// rest, e.g. 700 left on a 1000 line gives contribution 700 and transfer 300;
					// over-limit lines get transfer 0.
					if (amount >= contAmtForLooping && contAmtForLooping > 0){
						// Split Transaction Amount into Contribution and Amount Due to Employee
	
						PreparedStatement updateContAmt = connection.prepareStatement(sqlUpdateLooping);
						updateContAmt.setDouble(1, contAmtForLooping);
						if (contributionOverLimitflag.equalsIgnoreCase("Y")){
							updateContAmt.setDouble(2, 0);
						}else{
							updateContAmt.setDouble(2, amount - contAmtForLooping);
						}
						updateContAmt.setInt(3, entry_no);
						updateContAmt.executeUpdate();
						connection.commit();
						contAmtForLooping = 0;
						continue;
					}else{
						// Transaction amount < maintain contribution amount
						PreparedStatement updateContAmt = connection.prepareStatement(sqlUpdateLooping);
						// A smaller line goes entirely to contribution, e.g. 1200 left on a 1000
						// line gives contribution 1000, transfer 0, and carries 200 to the next
						// line.
						updateContAmt.setDouble(1, amount);
						updateContAmt.setDouble(2, 0);
						updateContAmt.setInt(3, entry_no);
						updateContAmt.executeUpdate();
						connection.commit();
						contAmtForLooping = contAmtForLooping - amount;
					}
				} // End of Loop All Transaction for XXX Staff
				
				connection.commit();
				resultSetForLoopingStaffTransaction.close();
				preparedStatementForLooping.close();
				
			} // End of Loop All Staff
			
			
			
			connection.commit();
			resultSetForLoopingStaff.close();
			preparedStatement.close();

			connection.close();


			
		} catch (SQLException e) {
			// Only this method's connection is rolled back; steps committed earlier stay
			// committed.
			try {
				connection.rollback();
				connection.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			e.printStackTrace();

			return false;
		}

		System.out.println("Finish");

		return true;
	}

}
