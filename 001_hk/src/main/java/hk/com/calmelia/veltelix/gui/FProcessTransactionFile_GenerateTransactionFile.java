/*
 * Builds a fixed-width transaction file from an input file, hashes it, encrypts it into a
 * temporary file and stages its rows in the database for a report, all driven from one internal
 * frame. The user picks a company entry, whose clone carries a transaction code, then an execution
 * date and an output .pna path; pressing OK runs readFileContent, generateFile, updateDB and
 * payrollCalculation in that order, opens the report screen and disposes the frame. These steps
 * pass data to each other through instance fields: records holds the parsed rows, companyId and
 * currentTransactionType the selected company, payrollCheckSum and createdFilePath the hash and
 * encrypted output, and txtTFile with strTFile the chosen path. Database work goes through the
 * fixed batch id 99999999, whose rows in TRANSACTION and TRANSACTION_DETAILS are replaced on each
 * run before ATRPTLST_DETAIL is rebuilt from them. getInstance reuses the frame while it is
 * visible.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.entity.ECompany2;
import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslAccountNoDocument;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslGentFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.mas.MProcessTransactionFile;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.BOCUtil;
import hk.com.calmelia.veltelix.util.ColoringUtil;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.EncryptionUtil;
import hk.com.calmelia.veltelix.util.PKIEncryption;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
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
import veltelix.gencont.GenContMain;

/**
 * Each instance keeps the state of one run in its fields, so the OK steps depend on being called
 * in order on the same object; the frame disposes itself once the report opens.
 */
public class FProcessTransactionFile_GenerateTransactionFile extends JInternalFrame {
	
	/**
	 * Transaction code of the selected company entry, set by the company combo listener and again
	 * by payrollCalculation; it picks DR or CR and the header service code in generateFile, the
	 * suggested name in the file chooser and the SQL branch in payrollCalculation.
	 */
	private String currentTransactionType = "";
	Border border1;
	SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd",new Locale("en","US"));
	WorkingEnvironment environment = new WorkingEnvironment();
	JPanel jPanel1 = new JPanel();
	final JAslButton okbutton = new JAslButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cmdOK"));
	JAslButton cancelbutton = new JAslButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cmdCancel"));
	JFrame myJFrame = null;
	GenContMain gm = null;
	/**
	 * Becomes true only after an allowed output path is approved in the chooser and stays true
	 * afterwards; the OK handler stops while it is false.
	 */
	boolean tChoosePath = false;
	Calendar calTransEndDate, calPayroll, contDate;
	/**
	 * Shows the parent directory of the chosen output file; strTFile holds the file name, and
	 * updateDB and openTransactionReportScreen join the two into one path.
	 */
	JTextField txtTFile = new JTextField();	
	JTextField txChequeNo = new JTextField();
	JButton cmdChooseTFile = new JButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_choosepath"));
	JAslGentFileChooser cFileChooser = new JAslGentFileChooser();
	JAslGentFileChooser tFileChooser = new JAslGentFileChooser();
	JComboBox cboPaymentMethod = new JComboBox();
	JDesktopPane desktopPane = null;
	Connection myConn;
	/**
	 * Id of the selected company, copied in generateFile and placed into the SQL of
	 * payrollCalculation, so generateFile has to run first.
	 */
	int companyId;
	/**
	 * Bound as a string parameter for TRAN_BATCH_ID by loadAutopayTransactionReport.
	 */
	long batchNo;
	boolean showLumpSum;
	int paymentMethod;
	int chkRetVal = 0;
	String schemeNo = "";
	String companyName = "";
	String transactionCode;
	String currency_code;
	String sql;
	PreparedStatement preparedStatement = null;
	String paymentMothod = "";
	String amount = "";
	String file = "";
	/**
	 * payrollCheckSum receives the hash of the plain generated file in writeFile; updateDB stores
	 * it and the report screen receives it.
	 */
	String payrollCheckSum = "", contCheckSum = "";
	Date payrollEndDate, payrollExecuteDate;
	DecimalFormat amountFormatter = new DecimalFormat("$###,##0.00");
	FMain father;
	String transactionReference = "";

	CommonFunction commonFunction = new CommonFunction();
	int intLumpSumError = 0;
	
	GenContMain oldgc = null;
	Batch oldBatch = null;
	String contFilenameStored = null;
	String strStaffHKID = "";
	long perBatchNo = 0;
	boolean isChange = true;
	Batch backupBatch = null;
	Mbackup_Restore backupRestore;

	String strTFile = "";
	
	JLabel lblCompID = new JLabel();
	JComboBox cboCompID = new JComboBox();
	/**
	 * Rows as Vectors of Strings; readFileContent replaces the constructor's vector with the
	 * parsed rows. Columns 0 to 4 are destination account number, account name, amount, debtor
	 * reference and particulars, as validation names them, and generateFile also reads columns 5
	 * and 6.
	 */
	Vector records = new Vector();
	/**
	 * Execution date picker; its date is written into the file header as yyyyMMdd and passed to
	 * the report screen.
	 */
	CalendarComboBox trans_end_date = null;
	/**
	 * Location of the input file, trimmed before readFileContent hands it to
	 * MProcessTransactionFile.
	 */
	String filePath="";
	String fileName="";
	String importType ="";
	/**
	 * Switches the combo between the older and the newer transaction codes, and in generateFile
	 * forces the BBAN account type into every detail row.
	 */
	private JCheckBox chkOldFormat = new JCheckBox();
	private static FProcessTransactionFile_GenerateTransactionFile instance=null;
	/**
	 * Path of the encrypted .pgp file returned by writeFile.
	 */
	private String createdFilePath ="";
	/**
	 * Builds a new frame only when none exists or the last one is not visible, for example after
	 * it was disposed; while one is showing, the arguments of this call are ignored and the open
	 * frame is returned.
	 */
	public static synchronized FProcessTransactionFile_GenerateTransactionFile getInstance(Vector inRecords, JDesktopPane desktop,FMain father,String filePath,String filename){
		if(instance==null  || !instance.isVisible())
			instance = new FProcessTransactionFile_GenerateTransactionFile(inRecords,desktop,father,filePath,filename);
		
		return instance;
	
	}
	/**
	 * Opens its own database connection with auto-commit off, places the frame on the shared
	 * desktop in the popup layer, then builds and shows the form. A failure in the first block is
	 * shown to the user but construction goes on; a failure while building the form is only
	 * printed.
	 */
	public FProcessTransactionFile_GenerateTransactionFile(Vector inRecords, JDesktopPane desktop,FMain father,String filePath,String filename) {
		super("Generate Output Disk", false, true,false,false);
		this.father = father;
		currency_code = "HKD";
        desktopPane = desktop;
		myConn = DBAccess.connect("");
		this.filePath = filePath;
		this.fileName =filename;
		this.records = inRecords;
		try{
			myConn.setAutoCommit(false);
			// The frame goes onto WorkingEnvironment.desktopPane; the desktop argument is only
			// kept for the null check in openTransactionReportScreen.
			WorkingEnvironment.desktopPane.add(this,BorderLayout.SOUTH);
			// POPUP_LAYER keeps the frame above internal frames on the default layer.
			setLayer(JLayeredPane.POPUP_LAYER);
		}
		catch(Exception e)
		{
			JAslMessagePane.showMessageDialog(null,e.getMessage()+ WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_errNotInDB"));
			e.printStackTrace();
		}

		try  {
			jbInit();
			setFormIcon();
			setSize(430,270);
			this.setVisible(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public void setJFrame(JFrame f)
	{
		myJFrame = f;
	}
	private void setFormIcon(){
		String sFileLocation = System.getProperty("user.dir");
		ImageIcon img = new ImageIcon(FMain.class.getResource("bocIcon.jpg"));
		Image theImage = img.getImage() ;
		// The frame icon is the shared WorkingEnvironment.iconInternalFrame.
		setFrameIcon(WorkingEnvironment.iconInternalFrame);
	}
	public void setTranRef(String ref)
	{
		// Sets the field; loadAutopayTransactionReport declares a local of the same name, so this
		// value plays no part there.
		transactionReference = ref;
	}
	
	/**
	 * Rebuilds the report table ATRPTLST from ATRPTLST_DETAIL for batchNo on its own connection.
	 * It clears ATRPTLST, writes one net total into every detail row, then either groups the
	 * detail rows or copies them, and finally writes the count of non-zero rows into both tables.
	 * Several commits happen along the way, so on an exception the rollback covers only work since
	 * the last commit, and the method returns false.
	 */
	public boolean loadAutopayTransactionReport(Calendar start_date,Calendar end_date)
	{		
		String sqlTransaction;
		
		Connection connection = DBAccess.connect("");
		try {
			connection.setAutoCommit(false);		
			
			double totalAmt = 0;
		sqlTransaction = "SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ?";
		PreparedStatement preparedStatementTransaction = connection.prepareStatement(sqlTransaction);
		preparedStatementTransaction.setString(1,Long.toString(batchNo));
		ResultSet resultSetTran = preparedStatementTransaction.executeQuery();
		String transactionReferenceCheck = "";
		// Only the first row's reference is kept. With no row the empty string remains, which
		// takes the grouping branch below; a row whose TRAN_REF is NULL yields null and takes the
		// copying branch.
		if(resultSetTran.next())
		{
			transactionReferenceCheck = resultSetTran.getString("TRAN_REF");
		}
		resultSetTran.close();
		preparedStatementTransaction.close();
		
		//START GEN AUTOPAY_CHECK  
		String sql = "DELETE FROM ATRPTLST ";			
		PreparedStatement preparedStatement = connection.prepareStatement(sql);
		preparedStatement.executeUpdate();
		// Committed at once, so a later failure does not restore the deleted rows.
		connection.commit();
		preparedStatement.close();			
						

		// Net amount over rows not over the limit: originals 100 and 200 with contributions 10 and
		// 20 give 270. With no such rows the SUM is NULL and getDouble returns 0.
		String selectSQL="SELECT (SUM(ORIGINAL_TRAN_AMT) - SUM(CONT_AMT))as totalAmt from ATRPTLST_DETAIL WHERE CONT_OVER_LIMIT = 'N'";
		preparedStatement = connection.prepareStatement(selectSQL);
		ResultSet resultSetSQL = preparedStatement.executeQuery();
		if(resultSetSQL.next())
		{
			totalAmt = resultSetSQL.getDouble("totalAmt");
		}
		resultSetSQL.close();
		
		// No WHERE clause, so every detail row, over the limit or not, gets the same total.
		sql = "UPDATE ATRPTLST_DETAIL SET TOTAL_AMT = ?";
		preparedStatement = connection.prepareStatement(sql);
		preparedStatement.setDouble(1,totalAmt);
		preparedStatement.executeUpdate();
		connection.commit();
		
		try
		{
			Thread.sleep(3000);
		}
		catch(Exception t)
		{
			t.printStackTrace();
		}
		
		// Groups the detail rows so rows matching on every listed column become one, with
		// CONT_AMT, ORIGINAL_TRAN_AMT and TRAN_AMT summed and ENTRY_NO fixed at 1; two rows for
		// the same account with 50 and 70 become one row of 120. The INSERT has no column list, so
		// the SELECT order must match the ATRPTLST columns, and TRAN_REF is left blank for the
		// update below.
		if(transactionReferenceCheck != null)
		{
			//INSERT CONTRIBUTION
			sql = "INSERT INTO ATRPTLST "+
					"SELECT  "+
					"SUM(D.CONT_AMT) AS CONT_AMT,"+
					"SUM(D.ORIGINAL_TRAN_AMT) AS ORIGINAL_TRAN_AMT,"+
					"D.STAFF_ID,"+
					"D.TRAN_ID,"+
					"D.EXECUTION_DATE, "+
					"D.BANK_AC_NO,"+
					"D.BANK_AC_NAME,"+
					"D.TRAN_CODE,"+
					"D.CONTACT,"+
					"D.TELEPHONE,"+
					"D.NO_OF_TRAN, "+
					"D.TOTAL_AMT, "+
					"D.COMPANY_ID,"+
					"D.COMPANY_NAME,"+
					"1 AS ENTRY_NO,"+
					"D.DIST_BANK_AC_NAME,"+
					"D.DIST_BANK_AC_NO,"+
					"SUM(D.TRAN_AMT) AS TRAN_AMT, "+
					"D.STAFF_NAME,"+
					"D.STAFF_HKID, "+
					"d.CONT_OVER_LIMIT,"+
					"'' AS TRAN_REF "+
					"FROM  ATRPTLST_DETAIL D "+
					"GROUP BY  "+
					"STAFF_ID," +
					"TRAN_ID," +
					"EXECUTION_DATE," +
					"BANK_AC_NO," +
					"BANK_AC_NAME," +
					"TRAN_CODE, " +
					"CONTACT," +
					"TELEPHONE," +
					"NO_OF_TRAN," +
					"TOTAL_AMT," +
					"COMPANY_ID," +
					"COMPANY_NAME, " +
					"DIST_BANK_AC_NAME," +
					"DIST_BANK_AC_NO," +
					"STAFF_NAME," +
					"STAFF_HKID," +
					"CONT_OVER_LIMIT";
					System.out.println(sql);
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			
			//UPDATE TRANSACTION REFERENCE
			sql = " SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ? ";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.setString(1,Long.toString(batchNo));
			ResultSet resultSet = preparedStatement.executeQuery();
			// A local that hides the field of the same name; the reference is read again from the
			// batch here.
			String transactionReference = "";
			if(resultSet.next())
			{
				transactionReference = resultSet.getString("TRAN_REF");
			}
			resultSet.close();
			if(transactionReference == null)
			{
				transactionReference = "";
			}
			// A reference longer than 35 characters is cut to its first 34, so 40 characters
			// become 34; one of exactly 35 is kept whole.
			if(transactionReference.length() > 35)
			{
				transactionReference = transactionReference.substring(0,34);
			}
			// No WHERE clause, so all grouped rows share this one reference.
			sql = " UPDATE ATRPTLST SET TRAN_REF = ? ";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.setString(1,transactionReference);
			preparedStatement.executeUpdate();
		}
		else
		{
			// Copies the detail rows unchanged, which needs ATRPTLST and ATRPTLST_DETAIL to have
			// the same column order.
			sql = "INSERT INTO ATRPTLST "+
					"SELECT * FROM ATRPTLST_DETAIL";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			System.out.println("Update the insert into select 8 from ");
			// Keeps the first 35 characters of each reference except on COLLECTION rows; running
			// it again changes nothing further.
			sql = " UPDATE ATRPTLST SET TRAN_REF = MID(TRAN_REF,1,35) WHERE TRAN_CODE<>'COLLECTION'";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
		}
		
		connection.commit();
		
		// Counts rows with a non-zero amount, for example four of five when one row is 0, and
		// writes that count into every row of both tables; it is read as a double and bound back
		// as one.
		sql = "SELECT COUNT(*) AS NOTRANSACTION FROM ATRPTLST WHERE TRAN_AMT <> 0";
		PreparedStatement preparedStatementNoOfTransaction = connection.prepareStatement(sql);
		ResultSet resultSetNoOfTransaction = preparedStatementNoOfTransaction.executeQuery();
		double noOfTransaction = 0;
		if(resultSetNoOfTransaction.next())
		{
			noOfTransaction = resultSetNoOfTransaction.getDouble("NOTRANSACTION");
		}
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
		preparedStatementNoOfTransaction = null;
		//END GEN AUTOPAY_CHECK	  	
		  	} catch (Exception e) {
				try {
					e.printStackTrace();
					connection.rollback();
					connection.close();
				}  catch (Exception sqlE) {
					sqlE.printStackTrace();
				}
				connection = null;
				e.printStackTrace();
				return false;
			}
			connection = null;
			return true;
	}
	
	/**
	 * Lays the form out with absolute bounds, fills the company combo and wires the listeners for
	 * the company, format, payment method, cancel and OK controls. Index 0 is the blank entry
	 * added by changeCboCompany, so the form opens with no company chosen and OK refuses to run
	 * until one is.
	 */
	private void jbInit() throws Exception {
	        String strTemp ="";
            strTemp = WorkingEnvironment.getResouceString("FProcessTransactionFile_CompanyId");
            lblCompID.setText(strTemp);
            ComboBoxEditor editor = cboCompID.getEditor();
            JTextField textField = (JTextField)editor.getEditorComponent();
            // Limits text in the combo's editor to 140 characters.
            textField.setDocument(new JLimitedLengthDoucument(140));
            changeCboCompany(false);
            // Copies the chosen entry's transaction code into currentTransactionType and
            // importType; picking the blank entry, or the combo being emptied and refilled, leaves
            // the previous values in place.
            cboCompID.addActionListener(new ActionListener(){
            	 public void actionPerformed(ActionEvent e){
            		ECompany2 company = ((ECompany2)(cboCompID.getSelectedItem()));
            		if(company!=null){
            			currentTransactionType = company.getTransactionCode();
            			importType = company.getTransactionCode();
            		}
            	 }
            });
            cboCompID.setSelectedIndex(0);
            ResultSet rs = null;
			txChequeNo.setBackground(Color.LIGHT_GRAY);
			cboPaymentMethod.setBackground(Color.white);
			txChequeNo.setEditable(false);
			getContentPane().setLayout(null);
			jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
			jPanel1.setBackground(Color.white);
			jPanel1.setBounds(new Rectangle(0, 0, 600, 300));
			jPanel1.setLayout(null);
			setTitle(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_titleStr"));
			JLabel heading = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_heading"));
			heading.setFont(new Font("Dialog", Font.BOLD, 16));
			heading.setBounds(new Rectangle(30, 5, 170, 25));
			JLabel payrollEndDateLabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_payroll_edate"));
			trans_end_date = new CalendarComboBox(10, -1, 0);
			CommonFunction comm = new CommonFunction();
			// Default execution date is tomorrow, moved on by one more day if that is a Sunday
			if (payrollExecuteDate == null) {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, 1);
				// For example, opened on a Saturday the default becomes the following Monday.
				if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
					cal.add(Calendar.DATE, 1);
				}
				java.util.Date currentDt = cal.getTime();
				trans_end_date.setDate(currentDt);
			} else {
				trans_end_date.setDate(payrollExecuteDate);
			}
			JCheckBox generateTransaction = new JCheckBox();
			generateTransaction.setBackground(Color.white);
			generateTransaction.setSelected(true);
			generateTransaction.setEnabled(false);
			JLabel generateTransactionLabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generatetransaction"));
			JLabel execdate1 = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_execdate"));
			lblCompID.setBounds(new Rectangle(30, 40, 150, 20));
			cboCompID.setBounds(new Rectangle(200, 40, 350, 25));
			generateTransaction.setBounds(new Rectangle(5, 95, 20, 20));
			// The checkbox and its label stay hidden; the execution date label takes the same
			// position.
			generateTransaction.setVisible(false);
			generateTransactionLabel.setBounds(new Rectangle(30, 95, 180, 20));
			generateTransactionLabel.setVisible(false);
			execdate1.setBounds(new Rectangle(30, 95, 180, 20));
			trans_end_date.setBounds(new Rectangle(200, 95, 160, 20));
			txtTFile.setBackground(Color.white);
			txtTFile.setEditable(false);
			txtTFile.setText("");
			txtTFile.setBounds(new Rectangle(30, 155, 330, 20));
			cmdChooseTFile.setBounds(new Rectangle(30, 125, 120, 20));
			cmdChooseTFile.addActionListener(new FProcessTransactionFile_GenerateTransactionFile_cmdChooseTFile_actionAdapter(this));
			JLabel generateContLabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generatecont"));
			JLabel mpfExecDateLabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_mpfExecdate"));
			CalendarComboBox mpfExecDate = new CalendarComboBox();
			JLabel paymentMethodLabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_paymentmethod"));
			JLabel chequenolabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber"));
		
			String sBankAcNo = "";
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
						
					} catch (SQLException sqle) {
						sqle.printStackTrace();
					}
			
			// Item order fixes the indices the payment method listener tests: 0 Autopay, 1 Cash, 2
			// Cheque, 3 Debit Account.
			cboPaymentMethod.addItem("Autopay");			
			cboPaymentMethod.addItem("Cash");
			cboPaymentMethod.addItem("Cheque");			
			cboPaymentMethod.addItem("Debit Account");
			cboPaymentMethod.setSelectedIndex(0);
			txChequeNo.setEditable(false);
			
			cancelbutton.setBounds(new Rectangle(260, 185, 100, 25));
			okbutton.setBounds(new Rectangle(140, 185, 100, 25));

            chkOldFormat.setBackground(Color.white);
            chkOldFormat.setFont(new java.awt.Font("Dialog", 1, 12));
            chkOldFormat.setAlignmentX(JCheckBox.LEFT_ALIGNMENT);
            chkOldFormat.setBorder(BorderFactory.createEtchedBorder());
            chkOldFormat.setText(WorkingEnvironment.getResouceString("FProcessTransactionFile_GenerateTransactionFile_Original"));
            chkOldFormat.setBounds(new Rectangle(200, 70, 150, 20));
            chkOldFormat.setSelected(false);
            // Refills the company combo with the code set for the chosen format; the blank entry
            // ends up selected, so a company has to be picked again before OK runs.
            chkOldFormat.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    boolean isOldFormat = chkOldFormat.isSelected();
                    changeCboCompany(isOldFormat);
                }
            });
			jPanel1.add(heading, null);
			jPanel1.add(chkOldFormat,null);
			
			jPanel1.add(lblCompID, null);
			jPanel1.add(cboCompID,null);
			
			jPanel1.add(generateTransaction, null);
			jPanel1.add(generateTransactionLabel, null);
			jPanel1.add(execdate1, null);
			
			
			
			jPanel1.add(cmdChooseTFile,null);
			jPanel1.add(trans_end_date, null);
			
			jPanel1.add(txtTFile, null);
			
			jPanel1.add(cancelbutton, null);
			jPanel1.add(okbutton, null);
			getContentPane().add(jPanel1, null);
			
			// Index 0 or 1 clears and locks the number field, while 2 or 3 unlocks it. The name
			// tests that follow use ==, which matches because the combo returns the very literal
			// objects added above; for Cheque and Debit Account they swap in a new field, so any
			// reference to the old one no longer shows what the user types.
			cboPaymentMethod.addActionListener(new ActionListener()
		      {
			        public void actionPerformed(ActionEvent e)
			        {
			          JComboBox cb = (JComboBox)e.getSource();
			          String PaymentName = (String)cb.getSelectedItem();
			          paymentMethod=cb.getSelectedIndex();
	
			          
			            if (paymentMethod != 0 && paymentMethod != 1)
			            {
			              
			                txChequeNo.setEditable(true);
	
			            }
			            else
			            {
			              
			                txChequeNo.setText("");
			                txChequeNo.setEnabled(false);
			              txChequeNo.setEditable(false);
			            }
			          
	
		    if (PaymentName == "Autopay") 
			{
		    	paymentMethod=0;
		    }
		    if (PaymentName == "Cash") 
			{
		    	paymentMethod=1;
		    }
		    if (PaymentName == "Cheque") 
			{
		    	paymentMethod=2;
		    	chequenolabel.setText(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cheque_no"));
		    	jPanel1.remove(txChequeNo);
		    	
		    	txChequeNo = new JTextField (new JAslChineseDocument(10),"",0);
				txChequeNo.setBounds(new Rectangle(200, 290, 160, 20));
				System.out.println("creating new txt cheque no");
		    	jPanel1.add(txChequeNo);
		    	txChequeNo.setEditable(true);
			}
		    if (PaymentName == "Debit Account") 
			{
		    	paymentMethod=3;
		    	chequenolabel.setText(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_debit_ac_no"));
		    	txChequeNo.setEditable(true);
		    	
		    	jPanel1.remove(txChequeNo);
		    	txChequeNo = new JTextField (new JAslAccountNoDocument(20),"",0);
				txChequeNo.setBounds(new Rectangle(200, 290, 160, 20));
				jPanel1.add(txChequeNo);
			}
		
		  }
		});
			
			cancelbutton.addActionListener(new ActionListener() {
				// This function handles the event triggered by the "cancel" button
				// When activated, it will call the cancelFrame function
				public void actionPerformed(ActionEvent e) {
					cancelFrame();
				}
			});
			// The steps run in a fixed order: parse and validate the input, write and encrypt the
			// file, stage it in the database, rebuild the report rows, then open the report. Each
			// step reads what the one before left in records, companyId or payrollCheckSum. Only
			// the first three can stop the chain.
			okbutton.addActionListener(new ActionListener() {
				// This function handles the event triggered by the "confirm" button
				// When activated, it reads the input file and generates the transaction file
				public void actionPerformed(ActionEvent e) {
                    java.util.Date currentDate = new java.util.Date();
                    Calendar currentDateCal = Calendar.getInstance();
                    currentDateCal.setTime(currentDate);
                    currentDateCal.set(Calendar.HOUR_OF_DAY, 0);
                    currentDateCal.set(Calendar.MINUTE, 0);
                    currentDateCal.set(Calendar.SECOND, 0);
                    currentDateCal.set(Calendar.MILLISECOND, 0);

                    currentDateCal.add(Calendar.DATE, 1);

                    java.util.Date maxValueDate = new java.util.Date();
                    Calendar maxCalDate = Calendar.getInstance();
                    maxCalDate.setTime(maxValueDate);
                    maxCalDate.set(Calendar.HOUR_OF_DAY, 0);
                    maxCalDate.set(Calendar.MINUTE, 0);
                    maxCalDate.set(Calendar.SECOND, 0);
                    maxCalDate.set(Calendar.MILLISECOND, 0);
                    maxCalDate.add(Calendar.MONTH, 1);
                    
                    java.util.Date checkPointDate = trans_end_date.getDate();
                    
                    // The blank entry gives null, which stops the run with a warning.
                    ECompany2 tempCompany = (ECompany2) cboCompID.getSelectedItem();
                    if(tempCompany == null) {
                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FCompanyMasterList_no_company_selected_warning"));
                        return;
                    }
                    // Maps the entry's code to the code handed to LoadTxt: AUTOPAY_OUT gives FTA
                    // and PAYROLL_ECHANNEL gives FRPT; the old format passes an empty code, as
                    // does any code not listed.
                    String transactionCode = "";
                    boolean isOldFormat = chkOldFormat.isSelected();
                    if(isOldFormat){
                        transactionCode="";
                    }
                    else{
                        if(tempCompany.getTransactionCode().equals("PAYROLL_ECHANNEL"))
                            transactionCode = "FRPT";
                        else if(tempCompany.getTransactionCode().equals("AUTOPAY_OUT"))
                            transactionCode = "FTA";
                        else if(tempCompany.getTransactionCode().equals("COLLECTION_PAYIN"))
                            transactionCode = "FTAD";
                        else if(tempCompany.getTransactionCode().equals("COLLECTION_NONPT"))
                            transactionCode = "CF";
                    }
                    
                    // An output path has to be approved in the chooser first.
                    if(!tChoosePath) {
                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_selectTranFilePath"));
                        return;
                    }
                    if(!readFileContent(transactionCode))
                        return;
                    
                    if(!generateFile())
                        return;
                    
                    if(!updateDB())
                        return;
                    // Rebuilds the report rows from the batch updateDB has just staged.
                    payrollCalculation(99999999);
                	openTransactionReportScreen();

				}
			});
	            
	            
	          	
	    }

    /**
     * Refills the company combo from MTransactionMaintenance.getCompany, a map keyed by company id
     * strings. The keys are sorted in string order, so 10 comes before 9; a blank entry goes
     * first, and each company then gets one cloned entry per enabled service, each clone carrying
     * its own transaction code. A company with payroll and outgoing autopay gives two entries:
     * PAYROLL_ECHANNEL and AUTOPAY_OUT in the new format, or PAYROLL and AUTOPAY in the old.
     */
    private void changeCboCompany(boolean isOldFormat) {
		MTransactionMaintenance mTransactionMaintenance = new MTransactionMaintenance();
        HashMap companyInfo = mTransactionMaintenance.getCompany();
        Object[] companyID = companyInfo.keySet().toArray();
        Arrays.sort(companyID);
        cboCompID.removeAllItems();
        cboCompID.addItem(null);
		for(int x=0; x<companyID.length;x++){
            ECompany2 c = (ECompany2) companyInfo.get((String)companyID[x]);
            if(isOldFormat){
                if(c.isPayroll) {
                    ECompany2 c1 = (ECompany2) c.clone();
                    c1.setTransactionCode("PAYROLL");
					cboCompID.addItem(c1);
				}
				if(c.isAutopayIn) {
                    ECompany2 c1 = (ECompany2) c.clone();
                    c1.setTransactionCode("COLLECTION");
					cboCompID.addItem(c1);
				}
				if(c.isAutopayOut) {
                    ECompany2 c1 = (ECompany2) c.clone();
                    c1.setTransactionCode("AUTOPAY");
					cboCompID.addItem(c1);
				}
            }
            else{
                if(c.isPayroll) {
                    ECompany2 c1 = (ECompany2) c.clone();
                    c1.setTransactionCode("PAYROLL_ECHANNEL");
					cboCompID.addItem(c1);
				}
				if(c.isAutopayIn) {
                    ECompany2 c3 = (ECompany2) c.clone();
                    c3.setTransactionCode("COLLECTION_NONPT");
					cboCompID.addItem(c3);
				}
				if(c.isAutopayOut) {
                    ECompany2 c3 = (ECompany2) c.clone();
                    c3.setTransactionCode("AUTOPAY_OUT");
					cboCompID.addItem(c3);
				}
				
            }
		}
	}

    /**
     * Loads the input file with the given code and checks it with validation. On success records
     * becomes the parsed rows and true is returned; on a load failure or a validation message the
     * user is told and records is left as it was.
     */
    private boolean readFileContent(String selectedTransactionCode) {
		MProcessTransactionFile processFile = new MProcessTransactionFile(filePath.trim(),fileName.trim());
		
		if(processFile.LoadTxt(selectedTransactionCode)){				
            String validateStr = validation(processFile.data_vector);
            if(!"".equals(validateStr)){
                JAslMessagePane.showMessageDialog(this,validateStr);
                return false;
            }
            System.out.println(processFile.data_vector.size());
			records = processFile.data_vector;
			return true;
		}
		else{
			JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FMain_ProcessPayrollFile_InvalidFileFormat"));
			return false;
		}
	}
	/**
	 * Runs the checks in a fixed order and returns the first failure as a message followed by the
	 * 1-based row number, or an empty string when every row passes. Each failing check is scanned
	 * a second time to get the number for the message. A 36-character debtor reference on row 3
	 * gives the invalid-character message with 3 appended, since validatetxt tests length as well.
	 */
	private String validation(Vector dataVector) {
        String rtn = "";
        final int DIST_BANK_AC_NO =0;
        final int DIST_BANK_AC_NAME = 1;
        final int TRAN_AMT = 2;
        final int DEBTOR_REF = 3;
        final int PARTICULAR = 4;
        if(this.validatetxt(DIST_BANK_AC_NO,34,dataVector)>-1){
            rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_InvalidChar_TranRef") + this.validatetxt(DIST_BANK_AC_NO,34,dataVector);
            return rtn;
        }
        if(this.validatetxt(DEBTOR_REF,35,dataVector)>-1){
            rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_InvalidChar_TranRef") + this.validatetxt(DEBTOR_REF,35,dataVector);
            return rtn;
        }
        if(this.validatetxt(PARTICULAR,140,dataVector)>-1){
            rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_InvalidChar_TranRef") + this.validatetxt(PARTICULAR,140,dataVector);
            return rtn;
        }
        // By now columns 0, 3 and 4 have passed the same limits in validatetxt, so a failure among
        // these length checks comes from column 1, the account name.
        if(this.validatelength(DEBTOR_REF,35,dataVector)>-1){
            rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_2") + this.validatelength(DEBTOR_REF,35,dataVector);
            return rtn;
        }
        if(this.validatelength(DIST_BANK_AC_NAME,140,dataVector)>-1){
            rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_2") + this.validatelength(DIST_BANK_AC_NAME,140,dataVector);
            return rtn;
        }
        if(this.validatelength(DIST_BANK_AC_NO,34,dataVector)>-1){
            rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_2") + this.validatelength(DIST_BANK_AC_NO,34,dataVector);
            return rtn;
        }
        if(this.validatelength(PARTICULAR,140,dataVector)>-1){
            rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_2") + this.validatelength(PARTICULAR,140,dataVector);
            return rtn;
        }
        return rtn;        
		
    }
    /**
     * Returns the 1-based number of the first row whose value in the column is longer than
     * maxLength or is rejected by JAslChineseDocument.validateString, or -1 if none is or the
     * column is negative. Length counts Java chars, and each row has to hold a String at that
     * position or the cast or length call throws.
     */
    private int validatetxt(int columnID,int maxLength,Vector data_vector) {
        int rtn=-1;
        if(columnID<0) return rtn;
        int data_vector_size = data_vector.size();
        for(int i=0;i<data_vector_size;i++){
            if(((String)((Vector)data_vector.elementAt(i)).elementAt(columnID)).length() > maxLength){
                rtn = i+1;
                break;
            }
            JAslChineseDocument d = new JAslChineseDocument(0);
            if(!d.validateString((String)((Vector)data_vector.elementAt(i)).elementAt(columnID))){
                rtn = i+1;
                break;
            }
        }
        return rtn;
    }

    /**
     * Same return convention as validatetxt, but only length is checked and empty values are
     * skipped; a negative column lets every row pass.
     */
    private int validatelength(int columnID,int maxLength,Vector data_vector) {
        int rtn=-1;
        for(int i=0;i<data_vector.size();i++){
            if(columnID>=0 && ((String)((Vector)data_vector.elementAt(i)).elementAt(columnID)).equals(""))
                continue;
            if(columnID>=0 && ((String)((Vector)data_vector.elementAt(i)).elementAt(columnID)).length() > maxLength){
                rtn = i+1;
                break;
            }
        }
        return rtn;
    }


    /**
     * Replaces the staging batch 99999999 with the current records. Details are deleted before the
     * header row, then one detail is written per record with 1-based entry numbers, followed by a
     * header with the count, total, chosen output path and checksum. It must run after
     * generateFile, which sets payrollCheckSum. An error is printed and shown, and gives false.
     */
    private boolean updateDB() {
		String deleteSQL ="delete from TRANSACTION_DETAILS where TRAN_BATCH_ID = 99999999";		
		String deleteSQL2 = "delete from TRANSACTION where TRAN_BATCH_ID = 99999999";
		Connection conn = null;
		PreparedStatement deletePrepStat = null, deletePrepStat2 = null, insertPrepStat = null, updatePrepStat = null;
		try{
		
			// A fresh connection, separate from the frame's own myConn.
			conn = DBAccess.connect("");
			
			// Both staging tables are cleared first, so each run replaces the previous batch
			// rather than adding to it.
			deletePrepStat = conn.prepareStatement(deleteSQL);
			deletePrepStat.execute();
			
			deletePrepStat2 = conn.prepareStatement(deleteSQL2);
			deletePrepStat2.execute();
			
			String insertSQL = "insert into TRANSACTION_DETAILS ";
			insertSQL = insertSQL + "(TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT, SHOW_TRAN, SHOW_PAY, DEBTOR_REF, PARTICULAR) ";
			insertSQL = insertSQL + " values ";
			// STAFF_HKID is bound empty, PAYCODE fixed at 1 and SHOW_TRAN and SHOW_PAY true;
			// payrollCalculation picks only rows with SHOW_PAY true.
			insertSQL = insertSQL + "(99999999, ?, ?, 1, ?, ?, ? , true, true, ?, ? )";
			double total = 0;
			for(int i=0;i<records.size();i++){
				
				Vector tmp = (Vector) records.get(i);
				
				// The amount string has to parse as a double after trimming; otherwise the
				// exception ends the method with the failure message.
				double amt = Double.parseDouble(((String)tmp.get(2)).trim());
				total += amt;
				
				insertPrepStat = conn.prepareStatement(insertSQL);
				// Entry numbers run 1 to n in record order, which makes each detail row its own
				// group in payrollCalculation.
				insertPrepStat.setInt(1, (i+1));				
				insertPrepStat.setString(2, "");
				// Column 1 is the account name and column 0 the account number.
				insertPrepStat.setString(3, (String)tmp.get(1));
				insertPrepStat.setString(4, (String)tmp.get(0));
				insertPrepStat.setDouble(5, amt);
				insertPrepStat.setString(6, (String)tmp.get(3));
				insertPrepStat.setString(7, (String)tmp.get(4));
				insertPrepStat.execute();
								
			}
			ECompany2 company = (ECompany2) cboCompID.getSelectedItem();
			String updateSQL = "insert into TRANSACTION (TRAN_BATCH_ID, COMPANY_ID, NO_OF_TRAN, TOTAL_AMT, TRAN_FILE_NAME, TRAN_CHECKSUM) " +
								"VALUES (99999999, ?, ?, ?, ?, ?)";
			updatePrepStat = conn.prepareStatement(updateSQL);
			updatePrepStat.setInt(1, company.getCompanyID());
			// Count and total of the records just inserted: amounts 100.50 and 200 give 2 and
			// 300.5.
			updatePrepStat.setInt(2,records.size());
			updatePrepStat.setDouble(3,total);
			// Stores the chosen output path, not the encrypted temporary file.
			updatePrepStat.setString(4,new File(txtTFile.getText(), strTFile).getAbsolutePath());
			updatePrepStat.setString(5,payrollCheckSum);
			updatePrepStat.execute();
						
		}catch(Exception ex){
			ex.printStackTrace();
			JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generateFail"));
			return false;
		}
		finally {
			try {
				deletePrepStat.close();
			} catch(Exception ignore) {}
			try {
				deletePrepStat2.close();
			} catch(Exception ignore) {}
			try {
				insertPrepStat.close();
			} catch(Exception ignore) {}
			try {
				updatePrepStat.close();
			} catch(Exception ignore) {}
			try {
				conn.close();
			} catch(Exception ignore) {}
		}
		return true;
	}
	
	
	/**
	 * Builds one fixed-width detail line per record and a header line, then hands them to
	 * writeFile. It sets companyId from the selected entry and, on success, leaves createdFilePath
	 * and payrollCheckSum set; an exception from writeFile is printed and gives false with no
	 * message to the user.
	 */
	private boolean generateFile() {
        
        

        System.out.println("Perform generateFile()");
        System.out.println("records.size(): " + records.size());                		
        
        DecimalFormat df5 = new DecimalFormat("00000");
        DecimalFormat df9 = new DecimalFormat("000000000");
        DecimalFormat df9_1 = new DecimalFormat("000000000.00");
        
        ECompany2 company = (ECompany2) cboCompID.getSelectedItem();
        companyId = company.getCompanyID();
        
        
        MTransactionMaintenance mTransactionMaintenance = new MTransactionMaintenance();
        
        // Filled from the company's account type below; null becomes empty, and a non-empty value
        // needs at least four characters or substring throws.
        String acType="";
        
        //To retrieve account type for specifying file selection in Vector
        acType = mTransactionMaintenance.getAcType(companyId);
        // Only the first four characters of the account type are used
        if(acType!=null&&!acType.equals(""))
        	acType = acType.substring(0, 4);
        else
        	acType = "";
        
        double totalAmt = 0;
        
        Vector tmpRecord = null, detailRow = new Vector();
        String tmpRow = "";
        double amt = 0;
        // Detail field widths in order are 34, 140, 4, 2, 4, 3, 34, 140, 18, 35, 140, 50, 50 and
        // 1, with DR for the collection codes and CR otherwise. Each amount is also added to
        // totalAmt for the header.
        for(int i=0; i<records.size();i++){
        	tmpRecord =  (Vector) records.get(i);
        	
        	amt = Double.parseDouble(((String)tmpRecord.get(2)).trim());
        	totalAmt += amt;
        	
        	tmpRow ="";
            tmpRow += BOCUtil.rPad(company.getACNo(), 34, " ");
            tmpRow += BOCUtil.rChinesePad(company.getACName(), 140, " ",1);
            tmpRow += BOCUtil.rPad(acType, 4, " ");
            if("COLLECTION".equals(this.currentTransactionType) || "COLLECTION_PAYIN".equals(this.currentTransactionType) || "COLLECTION_NONPT".equals(this.currentTransactionType))
                tmpRow += "DR";
            else
                tmpRow += "CR";
            // Old format writes BBAN and three blanks; otherwise column 5 is used, with column 6
            // as the next field unless column 5 is BBAN, so new-format rows need column 5 and,
            // when it is not BBAN, column 6.
            if(chkOldFormat.isSelected()){
                tmpRow += BOCUtil.rPad("BBAN",4," ");
                String temp = (String)tmpRecord.get(0);
                tmpRow += BOCUtil.rPad("",3," ");
            }
            else if("BBAN".equals((String)tmpRecord.get(5))){
                tmpRow += BOCUtil.rPad((String)tmpRecord.get(5),4," ");
                tmpRow += BOCUtil.rPad("",3," ");
            }
            else{
                tmpRow += BOCUtil.rPad((String)tmpRecord.get(5),4," ");
                tmpRow += BOCUtil.rPad((String)tmpRecord.get(6),3," ");
            }
                
            tmpRow += BOCUtil.rPad((String)tmpRecord.get(0),34," ");
            tmpRow += BOCUtil.rChinesePad((String)tmpRecord.get(1), 140, " ",1);
            // Formats the amount with two decimals and drops the point: 1234.5 gives 000001234.50,
            // then 00000123450, which goes to lPad with width 18 and fill 0. DecimalFormat rounds
            // half-even, so 0.125 is written as 0.12, while totalAmt keeps the unrounded sum.
            tmpRow += BOCUtil.lPad(df9_1.format(amt).replaceAll("\\.", ""), 18, "0");
            tmpRow += BOCUtil.rPad((String)tmpRecord.get(3), 35, " ");
            tmpRow += BOCUtil.rPad((String)tmpRecord.get(4), 140, " ");
            tmpRow += BOCUtil.rPad("", 50, " ");
            tmpRow += BOCUtil.rPad("", 50, " ");
            tmpRow += BOCUtil.rPad("", 1, " ");
            
        	System.out.println(tmpRow);
        	detailRow.add(tmpRow); 
        } 
        
        // Header widths are 34 and 140 for the company account, 8 for the date, 5 for the record
        // count, 18 for the total and 3 for currency, then 000 and a four-letter service code. For
        // two records totalling 300.5 the count is 00002 and the total digits are 00000030050
        // before padding.
        String header = "";
        header += BOCUtil.rPad(company.getACNo(), 34, " ");
        header += BOCUtil.rChinesePad(company.getACName(), 140, " ",1);
        java.util.Date effectDate = this.trans_end_date.getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        header += sdf.format(effectDate); 
        header += BOCUtil.lPad(df5.format(records.size()), 5, "0");
        System.out.println("df5.format(records.size()): " + df5.format(records.size()));
        header += BOCUtil.lPad(df9_1.format(totalAmt).replaceAll("\\.", ""), 18, "0");
        System.out.println("df9.format(totalAmt): " + df9.format(totalAmt));
        header += BOCUtil.rPad(company.get_currency_code(),3," ");
        header += "000";
        // Payroll codes are read from the selected entry and the others from
        // currentTransactionType; any unmatched code falls back to PRPT.
        if("PAYROLL".equals(company.getTransactionCode()) || "PAYROLL_ECHANNEL".equals(company.getTransactionCode()))
            header += "PRPT";
        else if("AUTOPAY".equals(this.currentTransactionType) || "AUTOPAY_OUT".equals(this.currentTransactionType))
            header += "AOPT";
        else if("COLLECTION".equals(this.currentTransactionType) || "COLLECTION_PAYIN".equals(this.currentTransactionType) || "COLLECTION_NONPT".equals(this.currentTransactionType))
            header += "AIPT";
        else
            header += "PRPT";
        //to print header or detail details
        System.out.println("=========================================================");
        System.out.println("Header:="+header+"=");
        for(int y=0;y<detailRow.size();y++){
        	System.out.println("Detail:="+detailRow.get(y)+"=");
        }
        System.out.println("=========================================================");

    	try {	
    		// Errors from writing, hashing or encrypting end up in the catch below.
    		createdFilePath = writeFile(header, detailRow) ;		
    		
    	} catch(Exception ex) {
    		ex.printStackTrace();
    		return false;
    	}
		return true;
	}
	/**
	 * Writes the header and details as CRLF-terminated lines to a .dat file under user.dir/Temp,
	 * hashes that plain file into payrollCheckSum, encrypts it into a .pgp file of the same base
	 * name, deletes the plain file and returns the .pgp path. The base name comes from encrypting
	 * a random number from 1 to 10000 and removing slashes; if that encryption fails the name is
	 * empty, and two runs that draw the same number reuse the same names. The Temp directory has
	 * to exist already, or FileWriter throws.
	 */
	private String writeFile(String header, Vector detail) throws Exception{
		Random rand = new Random();
		int n = rand.nextInt(10000) + 1;
		String tmp = ""; 
		try {
			EncryptionUtil eu = new EncryptionUtil();
			tmp = eu.encrypt(""+n);
			System.out.println("encrypted batchID 1 (" + batchNo + ")" + tmp);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
        String filePath = System.getProperty("user.dir");
        String tmpFile = filePath+"/Temp/" + tmp.replaceAll("/","") + ".dat";
        String tmpEncryptedFile = filePath+"/Temp/" + tmp.replaceAll("/","") + ".pgp";
        
        System.out.println("tmpFile: " + tmpFile);
        File generatedFile = new File(tmpFile);
        BufferedWriter bw = new BufferedWriter(new FileWriter(generatedFile));
        System.out.println("generatedFile: " + generatedFile.getAbsolutePath());
        
		bw.write(header+ "\r\n");	
		for(int i=0;i<detail.size();i++){
			bw.write(detail.get(i) + "\r\n");
		}
		
		bw.flush();
		bw.close();
		
		// The checksum is taken before encryption, so it describes the unencrypted lines.
		payrollCheckSum = BOCUtil.hashFileContent(generatedFile.getAbsolutePath());
		System.out.println("hashCode: " + payrollCheckSum);
		PKIEncryption.performEncryption(tmpFile,tmpEncryptedFile);
		Thread.sleep(1);
		new File(tmpFile).delete();
		return tmpEncryptedFile;
	}
	
    /**
     * Opens FRptATReport_ProcessPayrollFile at the top-left, 450 by 300, with the company account
     * number and transaction code, the execution date, the checksum, the encrypted file path and
     * the chosen output path, selects it and then disposes this frame, so the next getInstance
     * call builds a fresh one.
     */
    private void openTransactionReportScreen() {
        // The allowed path chosen last; a refused one stays in the chooser but not in these fields.
        String tFilePath = new File(txtTFile.getText(), strTFile).getAbsolutePath();
        System.out.println("tFileChooser.getName(): " + tFilePath);
        
        ECompany2 company = ((ECompany2)this.cboCompID.getSelectedItem());
        FRptATReport_ProcessPayrollFile rpt = new FRptATReport_ProcessPayrollFile(company.getACNo(), company.getTransactionCode(),trans_end_date.getDate(),payrollCheckSum,createdFilePath,tFilePath);
        rpt.setLocation(0,0);
		rpt.setSize(450,300);
		ColoringUtil.changeTitleBarColor(rpt);
		rpt.setVisible(true);
        // These checks only log; the report is already shown either way.
        if(desktopPane==null)
            System.out.println("Desktop is null");
        else if(rpt==null)
            System.out.println("rpt is null");
        try {
            rpt.setSelected(true);       			                   
        }
        catch(PropertyVetoException ex) {
            System.out.println("Exception while selecting");            
        }
		this.dispose();
		
    }
    /**
     * Disposing makes the frame invisible, so getInstance creates a new one next time.
     */
    private void cancelFrame() {
		dispose();
    }

    public void setOldGenContMain(GenContMain _oldgc){
		oldgc = _oldgc;
    	System.out.print("\noldgc = " + oldgc);
    }
   
    public void setOldBatch(Batch _oldBatch){
    	oldBatch = _oldBatch;
		System.out.print("\n_oldBatch = " + _oldBatch);
    }
    
	/**
	 * Shows a fresh save dialog listing folders and .pna files, suggesting Salary.pna for payroll
	 * codes and Autopay.pna otherwise. An approved path starting with the DENY_PATH_PREFIX system
	 * parameter is refused with a message and leaves any earlier choice in place; otherwise the
	 * parent folder and file name are stored and tChoosePath is set, while cancelling changes
	 * nothing. The filter only limits what is listed, so a name typed without .pna is kept as
	 * typed.
	 */
	void cmdChooseTFile_actionPerformed(ActionEvent e) {
		Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		setCursor(WaitCursor);
		tFileChooser = new JAslGentFileChooser();
		FileFilter filter = new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory()
					|| f.getName().toLowerCase().endsWith(".pna");
			}
			public String getDescription() {
				return "Tranaction file";
			}
		};
		tFileChooser.addChoosableFileFilter(filter);
        System.out.println("currentTransactionType: " + this.currentTransactionType);
        if("PAYROLL".equals(this.currentTransactionType))
            tFileChooser.setSelectedFile(new File("Salary.pna"));
        else if("PAYROLL_ECHANNEL".equals(this.currentTransactionType))
            tFileChooser.setSelectedFile(new File("Salary.pna"));
        else
            tFileChooser.setSelectedFile(new File("Autopay.pna"));
		tFileChooser.setDragEnabled(false);
		tFileChooser.setMultiSelectionEnabled(false);
		tFileChooser.setAcceptAllFileFilterUsed(false);
        int returnVal = tFileChooser.showSaveDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			File file = tFileChooser.getSelectedFile();
			String path = file.getAbsolutePath();
			if(path.startsWith(commonFunction.getSysParameter("DENY_PATH_PREFIX"))){
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_deny_path_message"));
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			txtTFile.setText(file.getParent());
			strTFile = file.getName();
			tChoosePath = true;
		}
		Cursor CurrentCursor = Cursor.getDefaultCursor();
		setCursor(CurrentCursor);
	}

    /**
     * Rebuilds ATRPTLST_DETAIL from the staged batch 99999999 for companyId. It refreshes
     * currentTransactionType from the combo, clears ATRPTLST_DETAIL and DATA_CALCULATION, inserts
     * one row per staged detail with SHOW_PAY true using the payroll or the autopay and collection
     * query, fills staff names from staff_info by HKID and sets the LAST_BATCH_GEN parameter to
     * 99999999. Each statement is committed on its own; an SQLException is printed and gives
     * false.
     */
    public boolean payrollCalculation(long batch_id) {
        Connection myConnPayroll = DBAccess.connect("");
        ECompany2 company = ((ECompany2)cboCompID.getSelectedItem());
        if(company!=null)
            this.currentTransactionType = company.getTransactionCode();
        try {
            // Clears both working tables first, so rows from an earlier run do not mix in.
            sql = "DELETE * from ATRPTLST_DETAIL";
            preparedStatement = myConnPayroll.prepareStatement(sql);
            preparedStatement.execute();
            myConnPayroll.commit();
            preparedStatement.close();

            sql = "DELETE * from DATA_CALCULATION ";
             preparedStatement = myConnPayroll.prepareStatement(sql);
            preparedStatement.execute();
            myConnPayroll.commit();
            preparedStatement.close();



//			Payroll / Vendor
            if(this.currentTransactionType.equals("PAYROLL") || this.currentTransactionType.equals("PAYROLL_ECHANNEL")){
                // Both branches select the same columns in the same order into an INSERT with no
                // column list, so that order must match ATRPTLST_DETAIL. GROUP BY includes the
                // entry number, which updateDB makes unique within the batch, so each group is one
                // detail row: no_of_tran is 1 and total_amt equals that row's amount.
                sql = "Insert INTO ATRPTLST_DETAIL "+
                        "SELECT 0 AS cont_amt, [Transaction_details].[tran_amt] AS original_tran_amt, '' as staff_id, "+
                        "[Transaction].[Tran_batch_id] AS tran_id, [Transaction].[execution_date], [Company_info].[bank_ac_no], "+
                        "[Company_info].[bank_ac_name], [Company_info].[transac_code] AS tran_code, [Company_info].[contact_person] AS contact, "+
                        "[Company_info].[telephone], Count(1) AS no_of_tran, Sum([transaction_details].[tran_amt]) AS total_amt, "+
                        "[Company_info].[company_id], [Company_info].[company_name], [Transaction_details.entry_no] AS entry_no, "+
                        "[Transaction_details].[dist_bank_ac_name],[Transaction_details].[dist_bank_ac_no], [Transaction_details].[tran_amt] AS tran_amt, "+
                        "'' AS staff_name, '' as staff_hkid, 'N' AS cont_over_limit, [transaction_details].[DEBTOR_REF] AS tran_ref, '' as chinese_name , '' as PARTICULAR, '' as MOBILE, '' as MAIL, '' AS paycode_desc,  [transaction_details].[ACC_TYPE], [transaction_details].[DEST_AC_BANK] "+
                        "FROM [transaction], Transaction_details, company_info "+
                        "WHERE [transaction].[company_id]=[company_info].[company_id] And [transaction].[tran_batch_id]=[transaction_details].[tran_batch_id] "+
                        "And [transaction].[tran_batch_id]=99999999 And [transaction_details].[show_pay]=True and company_info.company_id = " + companyId + " "+                        
                        " GROUP BY 0, [Transaction_details].[Tran_amt], "+
                        "[Transaction].[Tran_batch_id], [Transaction].[execution_date], "+
                        "[Company_info].[bank_ac_no], [Company_info].[bank_ac_name], "+
                        "[Company_info].[transac_code], [Company_info].[contact_person], "+
                        "[Company_info].[telephone], [Company_info].[company_id], "+
                        "[Company_info].[company_name], [Transaction_details.entry_no], "+
                        "[Transaction_details].[dist_bank_ac_name], [Transaction_details].[dist_bank_ac_no], 0,  "+
                        "'N', [Transaction_details].[tran_ref_desc], [Transaction_details].[DEBTOR_REF],[transaction_details].[ACC_TYPE], [transaction_details].[DEST_AC_BANK]  ";
            }
            else if(this.currentTransactionType.equals("AUTOPAY") || this.currentTransactionType.equals("COLLECTION") || this.currentTransactionType.equals("AUTOPAY_OUT") || this.currentTransactionType.equals("COLLECTION_PAYIN") || this.currentTransactionType.equals("COLLECTION_NONPT") ){
                
                // Serves the old and new autopay and collection codes, producing the same columns
                // as the payroll query.
                sql = "Insert INTO ATRPTLST_DETAIL "+
                        "SELECT 0 AS cont_amt, [transaction_details].[Tran_amt] AS original_tran_amt, '' AS staff_id, "+
                        "[transaction].[TRAN_BATCH_ID] AS tran_id, [transaction].[execution_date], [company_info].[bank_ac_no], "+
                        "[company_info].[Bank_ac_name], [company_info].[TRANSAC_CODE] AS tran_code, [company_info].[CONTACT_PERSON] AS contact, "+
                        "[company_info].[telephone], Count(1) AS no_of_tran, Sum([transaction_details].[TRAN_AMT]) AS total_amt, "+
                        "[company_info].[COMPANY_ID], [company_info].[COMPANY_NAME], [Transaction_Details.entry_no] AS entry_no, "+
                        "[transaction_details].[dist_bank_ac_name],[transaction_details].[dist_bank_ac_no] , [transaction_details].[TRAN_AMT] AS tran_amt, '' AS staff_name, '' AS staff_hkid, "+
                        "'N' AS cont_over_limit, [transaction_details].[DEBTOR_REF] AS tran_ref, '' as chinese_name , '' as PARTICULAR, '' as MOBILE, '' as MAIL, '' AS paycode_desc, [transaction_details].[ACC_TYPE], [transaction_details].[DEST_AC_BANK] "+
                        "FROM [transaction], transaction_details, company_info "+
                        "WHERE [transaction].[TRAN_BATCH_ID]=[transaction_details].[tran_batch_id]  and company_info.company_id = transaction.company_id "+
                        "And [transaction].[TRAN_BATCH_ID]=99999999 And [transaction_details].[SHOW_PAY]=True and company_info.company_id = " + companyId + " "+                        
                        "GROUP BY 0, [transaction_details].[TRAN_AMT], '', [transaction].[TRAN_BATCH_ID], [transaction].[EXECUTION_DATE], "+
                        "[company_info].[BANK_AC_NO], [company_info].[BANK_AC_NAME], [company_info].[TRANSAC_CODE], [company_info].[CONTACT_PERSON], "+
                        "[company_info].[TELEPHONE], [company_info].[COMPANY_ID], [company_info].[COMPANY_NAME], [Transaction_Details.entry_no], "+
                        "[transaction_details].[DIST_BANK_AC_NAME], [transaction_details].[DIST_BANK_AC_NO],  "+
                        " '', '', 'N', [transaction_details].[tran_ref_desc], [Transaction_details].[DEBTOR_REF],[transaction_details].[ACC_TYPE], [transaction_details].[DEST_AC_BANK]  ";

            }
            preparedStatement = myConnPayroll.prepareStatement(sql);
            preparedStatement.executeUpdate();
            myConnPayroll.commit();
            preparedStatement.close();

            // Copies each staff member's NAME onto detail rows with the same HKID.
            sql = "UPDATE ATRPTLST_DETAIL INNER JOIN staff_info ON staff_info.staff_hkid = ATRPTLST_DETAIL.staff_hkid "+
            		"SET ATRPTLST_DETAIL.staff_name = staff_info.NAME;";
            preparedStatement = myConnPayroll.prepareStatement(sql);
            preparedStatement.executeUpdate();
            myConnPayroll.commit();
            preparedStatement.close();



            sql = "SELECT STAFF_HKID, CONT_AMT FROM DATA_CALCULATION";
            preparedStatement = myConnPayroll.prepareStatement(sql);
            ResultSet resultSetForData = preparedStatement.executeQuery();

            while (resultSetForData.next()) {
                String staff_hkid = resultSetForData.getString(1);
                double cont_amt = resultSetForData.getDouble(2);
                String sqlForDate = "";
            }

            // Records 99999999 as LAST_BATCH_GEN in the system table.
            String updatePara = "update System_TABLE set PARAM_VALUE = '99999999' where PARAM_NAME = 'LAST_BATCH_GEN'";
            preparedStatement = myConnPayroll.prepareStatement(updatePara);
            preparedStatement.execute();
            myConnPayroll.commit();
            preparedStatement.close();

            myConnPayroll.close();

        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        System.out.println("Finish");
        return true;
    }
    /**
     * Writes the file path and checksum onto the TRANSACTION row of the given batch on a new
     * connection, and errors are only printed. The id is cast to int, which keeps 99999999
     * unchanged but wraps values above Integer.MAX_VALUE.
     */
    private void updateTranFilePath(long batchID,String path, String checksum) {
        System.out.println("batchID: " + batchID);
        System.out.println("path: " + path);
    	Connection conn = null;
    	PreparedStatement preStat = null;
    	try{
			conn = DBAccess.connect("");
			preStat = conn.prepareStatement("update TRANSACTION set TRAN_FILE_NAME = ?, TRAN_CHECKSUM=? where TRAN_BATCH_ID = ?");
			preStat.setString(1, path);
			preStat.setString(2, checksum);
			preStat.setInt(3, (int)batchID);
			preStat.execute();
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    	finally {
			try {
				preStat.close();
			} catch(Exception ignore) {}
			try {
				conn.close();
			} catch(Exception ignore) {}
		}
    }
}
