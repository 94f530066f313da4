package hk.com.calmelia.veltelix.gui;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslGentFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CheckAccount;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import veltelix.gencont.Batch;
import veltelix.gencont.GenContMain;

public class FTransactionMaintenance_GenerateTransactionFile extends JInternalFrame
{
  Border border1;
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));

  WorkingEnvironment environment = new WorkingEnvironment();

  JPanel jPanel1 = new JPanel();
  final JAslButton okbutton = new JAslButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cmdOK"));
  JAslButton cancelbutton = new JAslButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cmdCancel"));
  JFrame myJFrame = null;
  GenContMain gm = null;

  boolean payroll;
  boolean mpf;
  boolean taxReturn;

  boolean cChoosePath = false;
  boolean tChoosePath = false;

  Calendar calTransEndDate;
  Calendar calPayroll;
  Calendar contDate;

  JTextField txtTFile = new JTextField();
  JTextField txtCFile = new JTextField();
  JTextField txChequeNo = new JTextField(); //for setting correct checking accound number

  JButton cmdChooseCFile = new JButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_choosepath"));

  JButton cmdChooseTFile = new JButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_choosepath"));
  JCheckBox generateCont = new JCheckBox();
  JAslGentFileChooser cFileChooser = new JAslGentFileChooser();
  JAslGentFileChooser tFileChooser = new JAslGentFileChooser();
  JComboBox cboPaymentMethod = new JComboBox();

  JDesktopPane desktopPane = null;
  Connection myConn;
  int companyId;
  long batchNo;
  boolean showLumpSum;
  int paymentMethod;

  int chkRetVal = 0; //for cheque checking
  String schemeNo = "";
  String companyName = "";
  String transactionCode;
  String currency_code;
  String sql;
  PreparedStatement preparedStatement = null;
  String paymentMothod = "";
  String amount = "";
  String file = "";
  String payrollCheckSum = "";
  String contCheckSum = "";
  Date payrollEndDate;
  Date payrollExecuteDate;
  /**
   * Always two decimals with grouping, for example 1234.5 formats as "$1,234.50".
   */
  DecimalFormat amountFormatter = new DecimalFormat("$###,##0.00");
  Refreshable father;
  String transactionReference = "";
  CommonFunction commonFunction = new CommonFunction();
  int intLumpSumError = 0; //for checking addition >= 0

  GenContMain oldgc = null;
  Batch oldBatch = null;
  Batch thisBatch = null;
  String contFilenameStored = null;
  String strStaffHKID = "";
  long perBatchNo = 0;
  boolean isChange = true;
  Batch backupBatch = null;
  Mbackup_Restore backupRestore = null;
  private static FTransactionMaintenance_GenerateTransactionFile instance = null;
  private static final int MAX_RETRIES = 10;
  private static final long RETRY_DELAY_MS = 5000L;
  static Class class$hk$com$asl$veltelix$gui$FMain;

  public static synchronized FTransactionMaintenance_GenerateTransactionFile getInstance(
      int _company_id, long _batch_no, boolean _show_lump_sum,
      String _transaction_code, String currency_code, JDesktopPane desktop,
      Refreshable father, Date _payrollEndDate, Date _payrollendDate)
  {
    // A new frame is built only when none exists or the previous one is hidden; otherwise the
    // visible frame is returned as is and every argument of this call is ignored.
    if (instance == null || !instance.isVisible()) {

      instance = new FTransactionMaintenance_GenerateTransactionFile(
		_company_id, _batch_no, _show_lump_sum,
      	_transaction_code, currency_code, desktop,
      	father, _payrollEndDate, _payrollendDate);

    }
    return instance;
  }

  String strCFile = "";
  String strTFile = "";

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
    payrollExecuteDate = _payrollendDate;
    payrollEndDate = _payrollEndDate;
    try {
      // Work on myConn stays uncommitted until an explicit commit; the helper methods below open
      // their own connections and commit on those instead.
      myConn.setAutoCommit(false);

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
		      jbInit();
		      setFormIcon();
		      // The taller 450-pixel layout is used only when mpf is true; mpf is assigned from
		      // company_info in checkCompanyCheckboxes.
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

  private void setFormIcon(){
	  	System.getProperty("user.dir");
	  	ImageIcon icon = new ImageIcon((class$hk$com$asl$veltelix$gui$FMain == null ? (class$hk$com$asl$veltelix$gui$FMain = class$("hk.com.calmelia.veltelix.gui.FMain")) : class$hk$com$asl$veltelix$gui$FMain).getResource("beaIcon.jpg"));
	  	icon.getImage();
	  	setFrameIcon(WorkingEnvironment.iconInternalFrame);
	  }
  private void checkCompanyCheckboxes() {
  	try {
  		PreparedStatement ps = myConn.prepareStatement("select PAYROLL_USED, MPF_USED, TAXRTN_USED,Company_Name from company_info where company_id = ?");
  		ps.setInt(1, companyId);
  		ResultSet rs = ps.executeQuery();
  		// If the company has no row, the flags and companyName keep their current values; on an
  		// SQL error they are likewise left unchanged.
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
	// Runs on its own connection, so this update commits independently of myConn.
	Connection connection = DBAccess.connect("");
	try
	{
		sql = "Update transaction set gen_disk_included = yes, ";
		sql = sql +  "execution_date = ? where transaction.company_id = " + companyId + " and ";
		sql = sql + "tran_batch_id = " + batchNo;

		PreparedStatement preparedStatement = connection.prepareStatement(sql);
		// calPayroll must be set before this call; if it is null the exception is caught, the
		// update is rolled back and only a stack trace remains.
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
  	int intError = 0;    //return 0 = correct ; return 1 = error

  	// Only method "3" is validated; any other method returns 0 without checks.
  	if (pMothod.equals("3")) {
  		CheckAccount checkAccount = new CheckAccount();
  		if (! checkAccount.Check(cNumber) ) {
  			intError = 1;

  		} //end if
  		if ( intError == 0 ) {
           		// On success the text of txChequeNo is reformatted, not the cNumber argument.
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
  	int intError = 0;    //return 0 = correct ; otherwise error
  	// Only method "2" is checked. Later checks override earlier ones: "12345678901" gives 3, ""
  	// gives 1, and any non-digit gives 2 regardless of length, so "12a" gives 2.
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
	Connection connection = DBAccess.connect("");
	try {
		connection.setAutoCommit(false);
		// Each stage below commits separately, so a failure rolls back only the work since the
		// last commit; a cleared ATRPTLST, for example, stays cleared.
		double totalAmt = 0.00;

		//get Transaction Ref
		String sqlTransaction = "SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ?";
		PreparedStatement preparedStatementTransaction = connection.prepareStatement(sqlTransaction);
		preparedStatementTransaction.setString(1,Long.toString(batchNo));
		ResultSet resultSetTran = preparedStatementTransaction.executeQuery();
		String transactionReferenceCheck = "";
		// Only the first TRAN_REF of the batch is read. If the batch has no rows the value stays
		// "" rather than null, which still selects the lump sum branch below.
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

		// The same total is written to every detail row, before the rows are copied into ATRPTLST.
		sql = "UPDATE ATRPTLST_DETAIL SET TOTAL_AMT = ?";
		preparedStatement = connection.prepareStatement(sql);
		preparedStatement.setDouble(1,totalAmt);
		preparedStatement.executeUpdate();

		connection.commit();

		try {
			// Blocks the calling thread for three seconds after the commit.
			Thread.sleep(3000L);
		}
		catch (Exception t) {
			t.printStackTrace();
		}

		/*****************************************************************
		* With lump sum: group the detail rows by staff and distribution *
		*****************************************************************/
		if (transactionReferenceCheck != null) {
			System.out.println("Show lump sum case");
			// INSERT without a column list: the select order must match ATRPTLST column by column.
			// ENTRY_NO is fixed at 1, and TRAN_REF is left blank here and filled in afterwards.
			sql = "INSERT INTO ATRPTLST SELECT  SUM(D.CONT_AMT) AS CONT_AMT,SUM(D.ORIGINAL_TRAN_AMT) AS ORIGINAL_TRAN_AMT,D.STAFF_ID,D.TRAN_ID,D.EXECUTION_DATE, D.BANK_AC_NO,D.BANK_AC_NAME,D.TRAN_CODE,D.CONTACT,D.TELEPHONE,D.NO_OF_TRAN, D.TOTAL_AMT, D.COMPANY_ID,D.COMPANY_NAME,1 AS ENTRY_NO,D.DIST_BANK_AC_NAME,D.DIST_BANK_AC_NO,SUM(D.TRAN_AMT) AS TRAN_AMT, D.STAFF_NAME,D.STAFF_HKID, d.CONT_OVER_LIMIT,'' AS TRAN_REF FROM  ATRPTLST_DETAIL D GROUP BY  STAFF_ID,TRAN_ID,EXECUTION_DATE,BANK_AC_NO,BANK_AC_NAME,TRAN_CODE, CONTACT,TELEPHONE,NO_OF_TRAN,TOTAL_AMT,COMPANY_ID,COMPANY_NAME, DIST_BANK_AC_NAME,DIST_BANK_AC_NO,STAFF_NAME,STAFF_HKID,CONT_OVER_LIMIT";
			
			System.out.println(sql);
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();

				/*****************************************************
				* Update the transaction refernce from transaction    *
				*****************************************************/
				sql = " SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ? ";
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

				// Every row in ATRPTLST receives the same batch reference; null was turned into ""
				// just above.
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
				preparedStatement = connection.prepareStatement(sql);
				preparedStatement.executeUpdate();
				System.out.println("Update the insert into select 8 from " );
				sql = " UPDATE ATRPTLST SET TRAN_REF = TRAN_REF WHERE TRAN_CODE<>'COLLECTION'";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			// Keeps the first four characters, then a single space and the trimmed remainder, so
			// "ABCD  1234" becomes "ABCD 1234". MID, len and + as string concatenation must be
			// supported by the database.
			sql = " UPDATE ATRPTLST SET TRAN_REF = MID(TRAN_REF,1,4)+' '+ trim(MID(TRAN_REF,5,len(TRAN_REF))) WHERE TRAN_CODE='COLLECTION'";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
		}
		connection.commit();

		/******************************************************
		* Update no of transaction							*
		******************************************************/
		sql = "SELECT COUNT(*) AS NOTRANSACTION FROM ATRPTLST WHERE TRAN_AMT <> 0";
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
		try {
			connection.rollback();
			connection.close();
		}
		catch (Exception e2) {
			e2.printStackTrace();
		}
		e.printStackTrace();
		// false means the report tables may be partly rebuilt, because of the earlier commits.
		return false;
	}
  }

}
