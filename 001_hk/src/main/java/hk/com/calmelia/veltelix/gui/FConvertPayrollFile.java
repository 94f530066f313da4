/*
 * Builds, from one transaction batch, a payroll disk file, an optional MPF contribution (.pay)
 * file and a summary report. The two chooser handlers normally run first, since they set the
 * output folders, file names and path flags that the OK handler checks. OK validates the
 * references and inputs, backs up and may renumber the batch, generates contributions, then runs
 * payrollCalculation, loadAutopayTransactionReport, payrollFileGeneration and
 * contributionFileGeneration in that order, each filling tables the next one reads. Fields such as
 * myConn, thisBatch, backupRestore, perBatchNo and isChange carry state between these steps and
 * let the failure paths restore the backup.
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
import hk.com.calmelia.veltelix.util.BOCUtil;
import hk.com.calmelia.veltelix.util.CheckAccount;
import hk.com.calmelia.veltelix.util.ColoringUtil;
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Internal frame shown on the popup layer of the shared desktop. One instance is kept in a static
 * field and reused by getInstance while it stays visible. Most working values live in fields
 * because the OK listener, the chooser handlers and the generation methods read and write them in
 * turn.
 */
public class FConvertPayrollFile extends JInternalFrame {

    /**
     * Last frame created by getInstance; it is replaced once it is null or hidden, so a closed
     * dialog is rebuilt rather than shown again.
     */
    private static FConvertPayrollFile instance = null;
    /**
     * Connection used by the constructors, the OK flow and several helpers. The constructors turn
     * auto-commit off, so updates only persist at the explicit commit calls and the OK flow can
     * roll back. cancelFrame closes it.
     */
    private Connection myConn;
    Border border1;
    /**
     * Fixed-width yyyyMMdd text lets the OK handler compare the contribution period start with
     * "20030701" as plain strings, because lexical order then equals date order.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));
    WorkingEnvironment environment = new WorkingEnvironment();
    JPanel jPanel1 = new JPanel();
    final JAslButton okbutton = new JAslButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cmdOK"));
    JAslButton cancelbutton = new JAslButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cmdCancel"));
    JFrame myJFrame = null;
    GenContMain gm = null;
    /**
     * payroll, mpf and taxReturn are loaded from company_info by checkCompanyCheckboxes and stay
     * false when the company row is missing. cChoosePath and tChoosePath turn true only when a
     * chooser dialog is approved with an allowed path, and the OK handler derives its path error
     * code from them.
     */
    boolean payroll, mpf, taxReturn, cChoosePath = false, tChoosePath = false;
    /**
     * Both are set from the date pickers at the start of an OK run. calPayroll becomes
     * execution_date in payrollUpdateTxnTable, and calTransEndDate becomes the payroll execution
     * date and the date of a contribution file written without a chosen folder, so neither may be
     * read before OK.
     */
    Calendar calTransEndDate, calPayroll;
    /**
     * Contribution date read from the contribution date picker on OK; it supplies the date text
     * for a contribution file written to a chosen folder and for the report.
     */
    Calendar contDate;
    /**
     * txtTFile and txtCFile hold only the folder of the chosen file; the name goes to strTFile or
     * strCFile. An empty folder makes the generators fall back to default file names with no
     * folder. txChequeNo holds the cheque or debit account number and is replaced by a new field
     * when the payment method changes.
     */
    JTextField txtTFile = new JTextField(), txtCFile = new JTextField(),
            txChequeNo = new JTextField();
    JButton cmdChooseCFile = new JButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_choosepath")),
            cmdChooseTFile = new JButton(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_choosepath"));
    /*
     * txtTFile and txtCFile only show the chosen path, so the user is not
     * allowed to edit them
     */
    JCheckBox generateCont = new JCheckBox();
    /**
     * Both choosers are recreated on every click in the handlers below, so filters are never
     * stacked on a reused chooser.
     */
    JAslGentFileChooser cFileChooser = new JAslGentFileChooser();
    JAslGentFileChooser tFileChooser = new JAslGentFileChooser();
    /* cFileChooser is cont file and tFileCHooser is Transaction file */
    JComboBox cboPaymentMethod = new JComboBox();
    JDesktopPane desktopPane = null;
    /**
     * paymentMethod holds the combo index; the combo listener rewrites it, and
     * contributionFileGeneration overwrites it again from the selected index.
     */
    int companyId, paymentMethod;
    /**
     * Batch being processed; after checkRegenBatchID moves the batch to a new id, the OK handler
     * copies the id of thisBatch back into this field.
     */
    long batchNo;
    boolean showLumpSum;
    /**
     * Result of the salary-up-to-date dialog; a value of 1 makes the OK handler skip the whole
     * generation step and reset the value to 0.
     */
    int chkRetVal = 0;
    /**
     * schemeNo is filled from the company's scheme by both contribution file methods and is
     * checked for blank before an MPF run. currency_code picks the default payroll file name.
     */
    String transactionCode, schemeNo = "", companyName = "", currency_code;
    /**
     * sql and preparedStatement are scratch fields shared by several methods. Each method assigns
     * them before use, so a value is only meaningful until the next assignment elsewhere.
     */
    String sql;
    PreparedStatement preparedStatement = null;
    /**
     * Values handed to the report. paymentMothod is the combo text, later decorated with the
     * cheque or account number; amount is the formatted contribution total; file is the
     * contribution folder. The checksums are filled only when the writers target a chosen folder.
     */
    String paymentMothod = "", amount = "", file = "", payrollCheckSum = "", contCheckSum = "";
    Date payrollEndDate, payrollExecuteDate;
    /**
     * Pattern example: 1234.5 is shown as $1,234.50 and 0 as $0.00.
     */
    DecimalFormat amountFormatter = new DecimalFormat("$###,##0.00");
    /**
     * Refreshed after a completed run so the calling screen can reload its data.
     */
    Refreshable father;
    /**
     * Set through setTranRef; loadAutopayTransactionReport declares a local of the same name and
     * reads the reference from the database.
     */
    String transactionReference = "";
    CommonFunction commonFunction = new CommonFunction();
    /**
     * Set to 1 by payrollCalculation when the batch has a negative fixed employee amount;
     * strStaffHKID then names the first such staff for the error message.
     */
    int intLumpSumError = 0;
    /**
     * Generator and batch handed in by the caller. A non-null oldgc makes the run reuse that
     * generator and check the batch with checkRegenBatchID; a non-null oldBatch is the batch that
     * tranBackup saves.
     */
    GenContMain oldgc = null;
    Batch oldBatch = null, thisBatch = null;
    /**
     * contFilenameStored keeps the last name proposed by contributionFilenameGeneration.
     */
    String contFilenameStored = null, strStaffHKID = "";
    /**
     * Batch id recorded just before a possible renumbering; every backup rollback receives it so
     * the restore can find the batch under its earlier id.
     */
    long perBatchNo = 0;
    /**
     * True when the batch's execution date lies inside the contribution period; false makes
     * checkRegenBatchID move the batch to a new id. It starts true and keeps its last value
     * between runs of the same frame.
     */
    boolean isChange = true;
    /**
     * backupBatch is the batch saved by tranBackup; backupRestore is the helper whose rollback
     * restores it after a failed run.
     */
    Batch backupBatch = null;
    Mbackup_Restore backupRestore = null;

    /**
     * File names picked in the choosers; the writers join them to txtCFile or txtTFile with a
     * backslash.
     */
    String strCFile = "", strTFile = "";

    /**
     * Builds the form without any company or batch context: the company flags stay false, and the
     * finally block closes the connection as soon as the form has been shown.
     */
    public FConvertPayrollFile(File file) {
        try {
            myConn = DBAccess.connect("");
            myConn.setAutoCommit(false);

            // Placed on the shared desktop and raised to the popup layer so it stays above
            // ordinary frames.
            WorkingEnvironment.desktopPane.add(this, "South");
            this.setLayer(JLayeredPane.POPUP_LAYER);
            jbInit();
            setFormIcon();
            this.setSize(430, 270);
            this.setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            CommonFunction.CloseConnection(myConn, null, null);
        }
    }

    /**
     * Returns the current frame while it is visible and builds a new one otherwise, so these entry
     * points never show two dialogs at once. Synchronized so two callers cannot both create a
     * frame.
     */
    public static synchronized FConvertPayrollFile getInstance(File file) {
        if (instance == null || instance.isVisible() == false) {
            instance = new FConvertPayrollFile(file);
        }
        return instance;
    }

    /**
     * Same reuse rule as above: a visible frame is returned as it is, even when the arguments
     * differ from those it was built with.
     */
    public static synchronized FConvertPayrollFile getInstance(int _company_id, long _batch_no, boolean _show_lump_sum, String _transaction_code, String currency_code, JDesktopPane desktop, Refreshable father, Date _payrollEndDate, Date _payrollendDate) {
        if (instance == null || instance.isVisible() == false) {
            instance = new FConvertPayrollFile(_company_id, _batch_no, _show_lump_sum, _transaction_code, currency_code, desktop, father, _payrollEndDate, _payrollendDate);
        }
        return instance;
    }

    /**
     * Stores the batch context, opens the connection, loads the company flags and builds the form.
     * _payrollEndDate seeds the payroll end date picker and _payrollendDate the execution date
     * picker; either may be null, in which case jbInit uses the current month end or today.
     */
    public FConvertPayrollFile(int _company_id, long _batch_no, boolean _show_lump_sum, String _transaction_code, String currency_code, JDesktopPane desktop, Refreshable father, Date _payrollEndDate, Date _payrollendDate) {
        super("Generate Output Disk", false, true, false, false); //dialog is non-resizable, closable, non-maximizable and non-iconifiable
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
            // Any failure while turning off auto-commit or placing the frame shows a message with
            // the exception text, and the form is still built in the block below.
            myConn.setAutoCommit(false);

            WorkingEnvironment.desktopPane.add(this, "South");
            this.setLayer(JLayeredPane.POPUP_LAYER);
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(null, "" + e.getMessage() + WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_errNotInDB"));
            e.printStackTrace();
        }

        try {
            WorkingEnvironment.desktopPane.add(this, "South");
            this.setLayer(JLayeredPane.POPUP_LAYER);
            // Company flags must be loaded before jbInit, which uses payroll and mpf to preset the
            // two checkboxes.
            checkCompanyCheckboxes();
            jbInit();
            setFormIcon();
            this.setSize(430, 270);
            this.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setJFrame(JFrame f) {
        myJFrame = f;
    }

    /**
     * Sets the frame icon to the shared internal-frame icon held by WorkingEnvironment.
     */
    private void setFormIcon() {
        System.getProperty("user.dir");
        ImageIcon icon = new ImageIcon(FMain.class.getResource("bocIcon.jpg"));
        icon.getImage();
        this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
    }

    /**
     * Reads the company's payroll, MPF and tax-return usage flags and its name with a bound
     * company id. With no matching row all three flags stay false and companyName stays empty; an
     * SQL error is only printed.
     */
    private void checkCompanyCheckboxes() {
        try {
            PreparedStatement ps = myConn.prepareStatement(
                    "select PAYROLL_USED, MPF_USED, TAXRTN_USED,Company_Name from company_info "
                    + "where company_id = ?");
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
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }

    }

    /**
     * Marks every transaction of this company and batch as included on disk and stamps
     * execution_date with calPayroll, then commits. calPayroll must already be set by the OK
     * handler; an SQL error is only printed.
     */
    public void payrollUpdateTxnTable() {
        sql = "Update transaction set gen_disk_included = yes, ";
        sql += "execution_date = ? where transaction.company_id = " + companyId + " and ";
        sql += "tran_batch_id = " + batchNo;
        try {
            preparedStatement = myConn.prepareStatement(sql);
            preparedStatement.setTimestamp(1, new Timestamp(calPayroll.getTimeInMillis()));
            preparedStatement.execute();

            myConn.commit();
            preparedStatement.close();

        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("update transaction error");
        }
    }

    /*
     * For payment method 3 (debit account) the account number is validated
     * and the entered text is reformatted
     */
    public int checkDebit(String pMothod, String cNumber) {
        // Returns 0 unless the payment method code is "3"; for that code, 1 means BOCUtil rejected
        // the account number. On success the field text is rewritten through
        // CheckAccount.setAccountNumber, so the report and later steps see the reformatted number.
        int intError = 0;

        if (pMothod.equals("3")) {

            CheckAccount checkAccount = new CheckAccount();

            BOCUtil bocUtil = new BOCUtil();

            if (!bocUtil.isValidAccountNo(cNumber)) {
                intError = 1;
            }

            if (intError == 0) {
                txChequeNo.setText(checkAccount.setAccountNumber(txChequeNo.getText().trim()));
            }

        } else {
            intError = 0;
        }

        return intError;
    }

    public void setTranRef(String ref) {
        transactionReference = ref;
    }

    /**
     * Validates the cheque number only for method code "2" and returns 0 for every other code. The
     * checks run in sequence and a later match overwrites an earlier one: an 11-digit number gives
     * 3, an empty text gives 1, and any non-digit, as in "12a", gives 2 even when the text is also
     * too long.
     */
    public int chequeCheck(String PMothod, String CNumber) {
        //check cheque Number
        int intError = 0;

        if (PMothod.equals("2")) {

            CharSequence inputStr = CNumber;

            // \D matches one non-digit character, so find() succeeds as soon as the text contains
            // any non-digit.
            String patternStr = "(\\D)";

            Pattern pattern = Pattern.compile(patternStr);

            Matcher matcher = pattern.matcher(inputStr);

            if (CNumber.length() > 10) {
                intError = 3;
            }
            if (CNumber.length() < 1) {
                intError = 1;
            }
            if (matcher.find()) { // String contains a non-digit

                intError = 2;

            }

        } else {
            intError = 0;
        }

        return intError;
    }

    /**
     * Loads the atrptlst table used by the autopay transaction report from
     * atrptlst_detail.
     */
    public boolean loadAutopayTransactionReport(Calendar start, Calendar end) {

        // Rebuilds the report table ATRPTLST from ATRPTLST_DETAIL, which payrollCalculation fills,
        // using a connection of its own. It returns true after the last commit; on any exception
        // it rolls back the uncommitted part, closes the connection and returns false.
        Connection connection = DBAccess.connect("");

        try {

            // With auto-commit off each stage becomes durable only at its commit, so stages
            // committed before a failure stay in place.
            connection.setAutoCommit(false);

            double totalAmt = 0;

            // Reads the first stored TRAN_REF of the batch, with the id bound as text. When the
            // batch has no row the local reference stays "", which is not null and so selects the
            // lump-sum branch below.
            String sqlTransaction = "SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ?";

            PreparedStatement preparedStatementTransaction = connection.prepareStatement(sqlTransaction);
            preparedStatementTransaction.setString(1, Long.toString(batchNo));

            ResultSet resultSetTran = preparedStatementTransaction.executeQuery();

            String transactionReference = "";

            if (resultSetTran.next()) {
                transactionReference = resultSetTran.getString("TRAN_REF");

                System.out.println("AA" + transactionReference + "AA");
            }

            resultSetTran.close();
            preparedStatementTransaction.close();

            // Clears the report table so each run starts from an empty ATRPTLST.
            String sql = "DELETE FROM ATRPTLST ";
            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();

            preparedStatement.close();

            /**
             * calculate the total amount
             */
            String selectSQL = "SELECT (SUM(ORIGINAL_TRAN_AMT) - SUM(CONT_AMT))as totalAmt from ATRPTLST_DETAIL WHERE CONT_OVER_LIMIT = 'N'";

            // Total payable is the original amounts minus the contribution amounts over rows not
            // over the limit; rows of 1000 with 300 contribution and 500 with none give 1200. With
            // no such rows the SUM is NULL and getDouble returns 0.
            preparedStatement = connection.prepareStatement(selectSQL);
            ResultSet resultSetSQL = preparedStatement.executeQuery();

            if (resultSetSQL.next()) {
                totalAmt = resultSetSQL.getDouble("totalAmt");

            }

            System.out.println("Total Amount :" + totalAmt);

            resultSetSQL.close();

            sql = "UPDATE ATRPTLST_DETAIL SET TOTAL_AMT = ?";

            // Every detail row receives the same batch total, so the report can print it from any
            // row.
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setDouble(1, totalAmt);
            preparedStatement.executeUpdate();

            connection.commit();

            try {
                // Fixed three-second pause between the total update and the copy into ATRPTLST; an
                // interrupt is only printed.
                Thread.sleep(3000);
            } catch (Exception t) {
                t.printStackTrace();
            }

            /**
             * Insert Data into Autopay report table
             */
            if (transactionReference != null) {
                // Lump-sum case, taken when the first reference is not null: detail rows are
                // grouped per staff, account, company and limit flag with the amounts summed,
                // ENTRY_NO fixed at 1 and TRAN_REF blank. Two detail rows of one staff paying 700
                // and 300 become one row paying 1000.
                System.out.println("Show lump sum case");

                sql = "INSERT INTO ATRPTLST "
                        + "SELECT  SUM(D.CONT_AMT) AS CONT_AMT,"
                        + "SUM(D.ORIGINAL_TRAN_AMT) AS ORIGINAL_TRAN_AMT,"
                        + "D.STAFF_ID,"
                        + "D.TRAN_ID,"
                        + "D.EXECUTION_DATE, "
                        + "D.BANK_AC_NO,"
                        + "D.BANK_AC_NAME,"
                        + "D.TRAN_CODE,"
                        + "D.CONTACT,"
                        + "D.TELEPHONE,"
                        + "D.NO_OF_TRAN, "
                        + "D.TOTAL_AMT, "
                        + "D.COMPANY_ID,"
                        + "D.COMPANY_NAME,"
                        + "1 AS ENTRY_NO,"
                        + "D.DIST_BANK_AC_NAME,"
                        + "D.DIST_BANK_AC_NO,"
                        + "SUM(D.TRAN_AMT) AS TRAN_AMT, "
                        + "D.STAFF_NAME,"
                        + "D.STAFF_HKID, "
                        + "d.CONT_OVER_LIMIT,"
                        + "'' AS TRAN_REF "
                        + "FROM  ATRPTLST_DETAIL D "
                        + "GROUP BY  STAFF_ID,TRAN_ID,EXECUTION_DATE,BANK_AC_NO,BANK_AC_NAME,TRAN_CODE, "
                        + "CONTACT,TELEPHONE,NO_OF_TRAN,TOTAL_AMT,COMPANY_ID,COMPANY_NAME, "
                        + "DIST_BANK_AC_NAME,DIST_BANK_AC_NO,STAFF_NAME,STAFF_HKID,CONT_OVER_LIMIT";

                System.out.println(sql);

                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.executeUpdate();

                // Reads the batch reference again and writes it into every report row, cut to 22
                // characters; a NULL reference becomes an empty one.
                sql = " SELECT TRAN_REF FROM TRANSACTION WHERE TRAN_BATCH_ID = ? ";

                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.setString(1, Long.toString(batchNo));

                ResultSet resultSet = preparedStatement.executeQuery();

                transactionReference = "";

                if (resultSet.next()) {
                    transactionReference = resultSet.getString("TRAN_REF");
                }

                resultSet.close();

                if (transactionReference == null) {
                    transactionReference = "";
                }

                if (transactionReference.length() > 22) {
                    transactionReference = transactionReference.substring(0, 22);
                }

                sql = " UPDATE ATRPTLST SET TRAN_REF = ? ";

                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.setString(1, transactionReference);
                preparedStatement.executeUpdate();

            } else {
                // Detail case, taken when the first reference is NULL: rows are copied unchanged,
                // then non-collection references are cut to 22 characters.
                System.out.println("Show detail case");

                sql = "INSERT INTO ATRPTLST "
                        + "SELECT * FROM ATRPTLST_DETAIL";

                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.executeUpdate();

                System.out.println("Update the insert into select 8 from ");
                sql = " UPDATE ATRPTLST "
                        + "SET TRAN_REF = MID(TRAN_REF,1,22) WHERE TRAN_CODE<>'COLLECTION'";

                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.executeUpdate();

                //If the file type contains collection then add one space
                sql = " UPDATE ATRPTLST "
                        + "SET TRAN_REF = MID(TRAN_REF,1,4)+' '+ MID(trim(MID(TRAN_REF,5,len(TRAN_REF))),1,18) WHERE TRAN_CODE='COLLECTION'";

                // Collection references keep their first four characters, then one space, then the
                // rest with surrounding spaces trimmed and cut to 18, so at most 23 characters;
                // "ABCD   X12" becomes "ABCD X12".
                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.executeUpdate();

            }
            connection.commit();
            //Update the NO_OF_TRAN field in atrptlst
            double noOfTransaction = 0;
            // The transaction count takes only rows with a non-zero TRAN_AMT, which leaves out
            // over-limit rows that payrollCalculation zeroed.
            sql = "SELECT COUNT(*) AS NOTRANSACTION "
                    + "FROM ATRPTLST WHERE TRAN_AMT <> 0";
            PreparedStatement preparedStatementNoOfTransaction = connection.prepareStatement(sql);
            ResultSet resultSetNoOfTransaction = preparedStatementNoOfTransaction.executeQuery();

            if (resultSetNoOfTransaction.next()) {
                noOfTransaction = resultSetNoOfTransaction.getDouble("NOTRANSACTION");
            }

            resultSetNoOfTransaction.close();

            System.out.println(sql);

            // The same count is written to every row of both the detail table and the report
            // table, each update committed on its own.
            sql = "UPDATE ATRPTLST_DETAIL SET NO_OF_TRAN = ?";

            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setDouble(1, noOfTransaction);
            preparedStatement.executeUpdate();

            connection.commit();

            sql = "UPDATE ATRPTLST SET NO_OF_TRAN = ?";

            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setDouble(1, noOfTransaction);
            preparedStatement.executeUpdate();
            connection.commit();

            preparedStatement.close();
            connection.close();

            return true;

        } catch (Exception e) {
            // Rollback only undoes work since the last commit; earlier committed stages, such as
            // the cleared ATRPTLST, remain.
            try {
                e.printStackTrace();
                connection.rollback();
                connection.close();
            } catch (Exception sqlE) {
                sqlE.printStackTrace();
            }

            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the MPF contribution file for the contribution period taken from the distinct cover
     * dates in tot_con2. It gathers employee, header, contribution and first-contribution result
     * sets, counts records, builds an ignore list of staff to leave out, passes everything to
     * ContFileFormat, then raises company_info.cont_seq for the next file. It works on its own
     * connection, closed in finally.
     */
    public void contributionFileGeneration() {
        /*
         * produce the result sets used to write the contribution file
         */

        paymentMethod = cboPaymentMethod.getSelectedIndex();

        System.out.println("The selected item is" + cboPaymentMethod.getSelectedItem());

        // The selected index overwrites any value the combo listener stored, and the item text is
        // kept for the report label.
        paymentMothod = cboPaymentMethod.getSelectedItem().toString();
        ResultSet rs_ee, rs_ee_ignore_list, rs_cont, rs_cont2, rs_cont2_ignore_list, rs_first_cont2_ignore_list;
        ResultSet rs_var;
        ResultSet rs_cont2count, rs_first_cont2, rs_first_cont;

        file = txtCFile.getText();
        // Four-digit zero-padded sequence; 7 becomes "0007".
        DecimalFormat myFormatter = new DecimalFormat("0000");
        DateFormat myformat = new SimpleDateFormat("MM-dd-yyyy");
        // This local connection shadows the field, so this method's commits and its final close
        // leave the OK handler's connection alone.
        Connection myConn = DBAccess.connect("");
        // Prefix chosen by masFileVersion: 600 below 7, 700 at 7 and 800 from 8 up; it is replaced
        // by the full name once the scheme data is read.
        String filename = "600";
        if (WorkingEnvironment.masFileVersion >= 7) {
            filename = "700";
        }
        if (WorkingEnvironment.masFileVersion >= 8) {
            filename = "800";
        }

        try {
            /* update period_from, period_to, start_date, end_date */
            sql = "";
            // Rewrites each FIRST_CONT date through day-month-year text and back, which drops any
            // time part before the first-contribution dates are compared below.
            sql += "UPDATE FIRST_CONT SET ";
            sql += "PERIOD_FROM = CDATE(Format(PERIOD_FROM,'dd/mmm/yyyy')), PERIOD_TO = CDATE(Format(PERIOD_TO,'dd/mmm/yyyy')), ";
            sql += "START_DATE = CDATE(Format(START_DATE,'dd/mmm/yyyy')), END_DATE = CDATE(Format(END_DATE,'dd/mmm/yyyy'))";
            preparedStatement = myConn.prepareStatement(sql);
            preparedStatement.executeUpdate();

            /*
             * ee recordset (including those who stop contributing to MPS after
             * contribution period)
             */

            sql = "select trim(UCASE(b.staff_hkid)) as id, iif(staff_hkid_type = 'HKID',1,0) as idtype,  b.status, ";
            // Employee rows for the company's MPF staff: id trimmed and uppercased, idtype 1 for
            // an HKID and 0 otherwise, and status TERM when a termination reason is set or
            // date_left is on or before the period's cover_to_date, ACTIVE otherwise. Missing text
            // fields come back as '' and dates as MM-DD-YYYY text.
            sql += "trim(surname) as surn, trim(othername) as othern, iif(isnull(trim(Chinese_name)),'',trim(Chinese_name)) as chi_name, ";
            sql += "iif(isnull(trim(staff_id) ),'',trim(staff_id) ) as staffid, iif(sex='Male',1,0) as gender, format(DOE,'MM-DD-YYYY') as DJCf, ";
            sql += "format(end_of_probation,'MM-DD-YYYY') as eopf, format(DOB,'MM-DD-YYYY') as dobf, format(djs_v_plan,'MM-DD-YYYY') as DJVPf, ";
            sql += "iif(isnull(intragroup_date),0,1) as igt, format(intragroup_date,'MM-DD-YYYY') as igtf, '0' as ice, ";
            sql += "iif((isnull(addr_flat) or trim(addr_flat='')) ,'','FLAT ' & trim(addr_flat)) as FT, iif((isnull(addr_floor) or trim(addr_floor)=''),'','FLOOR ' & trim(addr_floor)) as floor, ";
            sql += "iif((isnull(addr_block) or trim(addr_block='')),'','BLOCK ' & trim(addr_block)) as Block, iif(isnull(trim(addr_building)),'',trim(addr_building)) as building, iif(isnull(trim(addr_street)),'',trim(addr_street)) as street, ";
            sql += "iif(isnull(trim(addr_district)),'',trim(addr_district)) as district, '' as telephone, '' as fax, ";
            sql += "trim(MPF_MPLAN1) as mpn, iif(isnull(trim(MPF_VPLAN1)  ),'',trim(MPF_VPLAN1)  ) as vpn, iif(isnull(format(date_left,'MM-DD-YYYY')),'',format(date_left,'MM-DD-YYYY')) as td, ";
            sql += "'' as tr, '0.00' as lspa, ";
            sql += "'' as ldovf ";
            sql += "from staff_info ";
            sql += ", (select company_id, staff_hkid, ";
            sql += " iif(term_reason is not null and trim(term_reason) <> '', 'TERM', ";
            sql += " iif(date_left is not null and format(date_left,'yyyymmdd') <= (select distinct format(cover_to_date,'yyyymmdd') from tot_con2),'TERM','ACTIVE')) as status  ";
            sql += " from staff_info ) as b";
            sql += " where b.staff_hkid = staff_info.staff_hkid and b.company_id = staff_info.company_id and ";
            sql += " staff_info.company_id = " + companyId + " and mpf_func_used = yes ";
            // Ids starting with a digit sort after ids starting with a letter (key 2 against 1),
            // then by id type and id; the contribution union below also sorts by this digit-first
            // key and then by id.
            sql += "order by iif(isnumeric(left(b.staff_hkid,1)),2,1), staff_hkid_type, b.staff_hkid ";

            System.out.println("Employee recordset =" + sql);
            preparedStatement = myConn.prepareStatement(sql);
            rs_ee = preparedStatement.executeQuery();

            // The same query runs a second time because a forward-only result set can be read
            // once: one copy feeds the ignore-list pass, the other the file writer.
            preparedStatement = myConn.prepareStatement(sql);
            rs_ee_ignore_list = preparedStatement.executeQuery();
            /*
             * header recordset
             */

            sql = "select format(cover_from_date,'MM-DD-YYYY') as fr_dt, format(cover_to_date,'MM-DD-YYYY') as to_dt, ";
            // One summary row per matching period with the record count and the total of employee
            // plus employer amounts; with no contributions for the period there is no row and the
            // counters below stay 0.
            sql += "count(1) as rec_ctn, sum(ee_cont + er_cont) as totalAmt from cont_transaction ";
            sql += "where format(cover_from_date,'yyyy-mm-dd') = (select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) ";
            sql += "and format(cover_to_date,'yyyy-mm-dd') = (select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and company_id = " + companyId;
            sql += " group by cover_from_date, cover_to_date ";
            preparedStatement = myConn.prepareStatement(sql);
            rs_cont = preparedStatement.executeQuery();

            System.out.println("sql of employee resultset" + sql);


            // Contribution lines: the period's real cont_transaction rows, plus, through each left
            // join that finds no match, a zero line for every mandatory plan (IMC 1) or non-blank
            // voluntary plan 1 to 4 (IMC 0) that a staff member holds but has no row for. UNION
            // also drops duplicate lines.
            sql = " select trim(UCASE(plan_no)) as PN,";
            sql += " iif(is_mandatory=yes,1,0) as IMC, trim(UCASE(staff_hkid)) as HKID, iif(isnumeric(left(staff_hkid,1)),2,1) as orderField, ";
            sql += "     trim(UCASE(er_cont)) as ERC, trim(UCASE(ee_cont)) as EEC, ";
            sql += "    trim(UCASE(ee_ri)) as EERI from cont_transaction where";
            sql += "   format(cover_from_date,'yyyy-mm-dd') = (select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) ";
            sql += "  and format(cover_to_date,'yyyy-mm-dd') = (select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and company_id = " + companyId;
            sql += " union";

            sql += " select trim(ucase(mpf_mplan1)) as PN , 1 as IMC, trim(ucase(si.staff_hkid)) as HKID,  iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField,'0' as ERC,'0' as EEC,'0' as EERI from ";
            sql += " staff_info as si left outer join ";
            sql += " (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
            sql += " from cont_transaction where";
            sql += " format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
            sql += " and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
            sql += " on si.company_id = ct.company_id";
            sql += " and si.mpf_mplan1 = ct.plan_no";
            sql += " and si.staff_hkid = ct.staff_hkid";
            sql += " where ct.staff_hkid is null";
            sql += " and si.mpf_func_used = true";
            sql += " and mpf_mplan1 is not null and si.company_id = " + companyId;

            sql += " union";
            sql += " select trim(ucase(mpf_vplan1)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID, iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField, '0' as ERC,'0' as EEC,'0' as EERI from ";
            sql += " staff_info as si left outer join ";
            sql += " (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
            sql += " from cont_transaction where";
            sql += " format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
            sql += " and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
            sql += " on si.company_id = ct.company_id";
            sql += " and si.mpf_vplan1 = ct.plan_no";
            sql += " and si.staff_hkid = ct.staff_hkid";
            sql += " where ct.staff_hkid is null";
            sql += " and si.mpf_func_used = true";
            sql += " and (mpf_vplan1 is not null and trim(mpf_vplan1) <>'') and si.company_id = " + companyId;
            sql += " union ";
            sql += " select trim(ucase(mpf_vplan2)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID, iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField, '0' as ERC,'0' as EEC,'0' as EERI from ";
            sql += " staff_info as si left outer join ";
            sql += " (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
            sql += " from cont_transaction where";
            sql += " format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
            sql += " and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
            sql += " on si.company_id = ct.company_id";
            sql += " and si.staff_hkid = ct.staff_hkid";
            sql += " and si.mpf_vplan2 = ct.plan_no";
            sql += " where ct.staff_hkid is null";
            sql += " and si.mpf_func_used = true";
            sql += " and (mpf_vplan2 is not null and trim(mpf_vplan2) <>'') and si.company_id = " + companyId;
            sql += " union";
            sql += " select trim(ucase(mpf_vplan3)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID,  iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField,'0' as ERC,'0' as EEC,'0' as EERI from ";
            sql += " staff_info as si left outer join ";
            sql += " (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
            sql += " from cont_transaction where";
            sql += " format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
            sql += " and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
            sql += " on si.company_id = ct.company_id";
            sql += " and si.staff_hkid = ct.staff_hkid";
            sql += " and si.mpf_vplan3 = ct.plan_no";
            sql += " where ct.staff_hkid is null";
            sql += " and si.mpf_func_used = true";
            sql += " and (mpf_vplan3 is not null and trim(mpf_vplan3) <>'') and si.company_id = " + companyId;
            sql += " union";
            sql += " select trim(ucase(mpf_vplan4)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID, iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField, '0' as ERC,'0' as EEC,'0' as EERI from ";
            sql += " staff_info as si left outer join ";
            sql += " (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
            sql += " from cont_transaction where";
            sql += " format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
            sql += " and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
            sql += " on si.company_id = ct.company_id";
            sql += " and si.mpf_vplan4 = ct.plan_no";
            sql += " and si.staff_hkid = ct.staff_hkid";
            sql += " where ct.staff_hkid is null";
            sql += " and si.mpf_func_used = true";
            sql += " and (mpf_vplan4 is not null and trim(mpf_vplan4) <>'') and si.company_id = " + companyId;
            // Sorted by the digit-first key, then id, mandatory before voluntary, then plan
            // number.
            sql += " order by 4, 3,2 desc, 1";

            System.out.println("rs_cont2count SQL = " + sql + "\n");
            preparedStatement = myConn.prepareStatement(sql);

            // Run three times for three single-pass readers: the line count, the file writer and
            // the ignore-list pass.
            rs_cont2count = preparedStatement.executeQuery();


            preparedStatement = myConn.prepareStatement(sql);

            rs_cont2 = preparedStatement.executeQuery();

            preparedStatement = myConn.prepareStatement(sql);

            rs_cont2_ignore_list = preparedStatement.executeQuery();

            /*
             * first cont ee recordset
             */

            sql = "select period_from as CF, period_to as CT, count(1) as FCRec_Ctn, ";
            // First-contribution summary: one row per period_from and period_to for mandatory
            // first_cont rows whose first-contribution range equals the current cover range and
            // that match a cont_transaction row by company, staff, plan and scheme, with a count
            // and an employee plus employer total.
            sql += "trim(sum(er_amt+ee_amt)) as totalFCAmt from first_cont, cont_transaction where format(first_cont_from,'yyyy-mm-dd') = ";
            sql += "(select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) ";
            sql += "and format(first_cont_to,'yyyy-mm-dd') = (select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and ";
            sql += "first_cont.company_id = " + companyId;
            sql += " and format(first_cont_from,'yyyymmdd') = format(cont_transaction.cover_from_date,'yyyymmdd') ";
            sql += " and format(first_cont_to, 'yyyymmdd') = format(cont_transaction.cover_to_date,'yyyymmdd') ";
            sql += " and first_cont.company_id = cont_transaction.company_id ";
            sql += " and first_cont.staff_hkid = cont_transaction.staff_hkid ";
            sql += " and first_cont.plan_no = cont_transaction.plan_no ";
            sql += " and first_cont.scheme_no = cont_transaction.scheme_no ";
            sql += " and is_mandatory = true ";
            sql += " group by period_from, period_to";
            System.out.println("\nFirst cont recordset 1 sql =" + sql + "\n");

            preparedStatement = myConn.prepareStatement(sql);

            rs_first_cont = preparedStatement.executeQuery();

            /*
             * first cont recordset 2
             */
            sql = "";

            // First-contribution detail lines, each carrying its group's count and total through
            // the grouped subquery and sorted by period, then staff. The grouped subquery has no
            // is_mandatory condition, so its count and total cover every matching plan row.
            sql += "select format(period_from,'MM-DD-YYYY') as CF, format(period_to,'MM-DD-YYYY') as CT, trim(UCASE(fc.plan_no)) as PN, 1 as IMC, ";
            sql += "grouped.fcrec_ctn, totalfcamt, trim(UCASE(fc.staff_hkid)) as HKID, trim(er_amt) as ERC, ";
            sql += "trim(ee_amt) as EEC, trim(fc.ri_involved) as EERI from first_cont as fc, cont_transaction as ct, ";
            sql += "(select period_from as CF, period_to as CT, count(1) as FCREC_Ctn, ";
            sql += "sum(er_amt + ee_amt) as totalFCAmt from first_cont fc, cont_transaction ct where format(first_cont_from,'yyyy-mm-dd') = ";
            sql += "(select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) and format(first_cont_to,'yyyy-mm-dd') = (select ";
            sql += "distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and fc.company_id = " + companyId;
            sql += " and format(fc.first_cont_from, 'yyyymmdd') = format(ct.cover_from_date,'yyyymmdd')";
            sql += " and format(fc.first_cont_to, 'yyyymmdd') = format(ct.cover_to_date,'yyyymmdd') ";
            sql += " and ct.staff_hkid = fc.staff_hkid and fc.company_id = ct.company_id ";
            sql += " and fc.plan_no = ct.plan_no ";
            sql += " and fc.scheme_no = ct.scheme_no ";
            sql += " group by period_from, period_to ";
            sql += ") as grouped where period_from = grouped.cf and ";
            sql += "period_to = grouped.ct  and fc.company_id = " + companyId + " and ";
            sql += "(select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) = format(first_cont_from,'yyyy-mm-dd') and format(first_cont_to,'yyyy-mm-dd') = ";
            sql += "(select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2)  ";
            sql += " and ct.company_id = fc.company_id and ct.staff_hkid = fc.staff_hkid ";
            sql += " and format(first_cont_from,'yyyymmdd') = format(ct.cover_from_date,'yyyymmdd')";
            sql += " and format(first_cont_to,'yyyymmdd') = format(ct.cover_to_date,'yyyymmdd')";
            sql += " and is_mandatory = true ";
            sql += " order by period_from,fc.staff_hkid";


            System.out.println("\n First Cont SQL = " + sql + "\n");

            preparedStatement = myConn.prepareStatement(sql);

            rs_first_cont2 = preparedStatement.executeQuery();


            // Second copy for the ignore-list pass, for the same single-pass reason as above.
            preparedStatement = myConn.prepareStatement(sql);

            rs_first_cont2_ignore_list = preparedStatement.executeQuery();

            /*
             * the variable contained in the contribution file
             */
            sql = "select scheme.svc_code as spc from scheme, company_info ";
            sql += "where company_info.mpf_scheme_no = scheme.scheme_no and company_info.company_id = " + companyId;

            // Scheme service code of the company's MPF scheme; it stays "" when there is no match.
            preparedStatement = myConn.prepareStatement(sql);
            rs_var = preparedStatement.executeQuery();

            String SPC = "";
            if (rs_var.next()) {
                SPC = rs_var.getString("spc");
            }

            // Scheme number and employer code form SNEC as "scheme-ercode"; the scheme number is
            // also kept in schemeNo for the OK handler and the report.
            sql = "select trim(UCASE(scheme_no)) as schemeno, trim(UCASE(company_info.er_code)) as ercode from scheme, ";
            sql += "company_info where scheme.scheme_no = company_info.mpf_scheme_no and ";
            sql += "company_info.company_id = " + companyId;

            preparedStatement = myConn.prepareStatement(sql);
            rs_var = preparedStatement.executeQuery();

            String SNEC = "", schemeno = "", ercode = "";
            if (rs_var.next()) {
                schemeno = rs_var.getString("schemeno");
                schemeNo = schemeno;
                ercode = rs_var.getString("ercode");
                System.out.println("ER code   " + ercode);
                SNEC = schemeno + "-" + ercode;
            }

            // SN is the company's current contribution sequence, used in the file name and passed
            // to the writer.
            sql = "select cont_seq as sn from company_info where company_id = " + companyId;
            preparedStatement = myConn.prepareStatement(sql);
            rs_var = preparedStatement.executeQuery();

            int SN = 0;
            if (rs_var.next()) {
                SN = rs_var.getInt("sn");
            }

            // NoOfRec starts as the number of MPF staff in the company and is adjusted by the
            // ignore list below.
            sql = "select count(staff_hkid) as ctn_id from staff_info where company_id = " + companyId;
            sql += " and mpf_func_used = yes";
            System.out.print("NoOfRec sql =" + sql + "\n");

            preparedStatement = myConn.prepareStatement(sql);
            rs_var = preparedStatement.executeQuery();


            int NoOfRec = 0;
            if (rs_var.next()) {
                NoOfRec = rs_var.getInt("ctn_id");
            }

            int NoOfCont = 0, NoOfSubCont = 0;
            double TCA = 0;
            String cover_from_date = "";
            String cover_to_date = "";

            int rec_ctn = 0;

            // With a header row: NoOfSubCont becomes the number of contribution lines, NoOfCont is
            // 1 when there is at least one line, and TCA starts from the header total. Five lines
            // totalling 3000 give 5, 1 and 3000.
            if (rs_cont.next()) {
                while (rs_cont2count.next()) {
                    rec_ctn++;
                }

                NoOfSubCont = rec_ctn;
                if (rec_ctn > 0) {
                    NoOfCont = 1;
                }

                double totalAmt = rs_cont.getDouble("totalAmt");
                TCA = totalAmt;

                cover_from_date = rs_cont.getString("fr_dt");
                cover_to_date = rs_cont.getString("to_dt");
            }

            int FCRec_Ctn = 0;
            double totalFCAmt = 0;
            // Each first-contribution period adds one to FCRec_Ctn and its total to TCA, and the
            // period count is added to NoOfCont. Two periods of 400 and 600 on top of the example
            // above give NoOfCont 3 and TCA 4000.
            while (rs_first_cont.next()) {
                FCRec_Ctn++;
                totalFCAmt = rs_first_cont.getDouble("totalFCAmt");
                TCA += totalFCAmt;
            }

            if (FCRec_Ctn > 0) {
                NoOfCont += FCRec_Ctn;
            }

            // Reference number for the file is the cheque or account text, which the combo
            // listener clears for Autopay and Cash.
            String RN = txChequeNo.getText();
            amount = amountFormatter.format(TCA);
            System.out.println("Amount:    " + amount);

            String header = "600";

            if (WorkingEnvironment.masFileVersion >= 7) {
                header = "700";
            }

            if (WorkingEnvironment.masFileVersion >= 8) {
                header = "800";
            }

            // Full name such as "800S1-E20007.pay" for version 8, scheme S1, employer code E2 and
            // sequence 7. It matches the name contributionFilenameGeneration proposed, because
            // cont_seq is only raised after the write.
            filename = header + schemeno + "-" + ercode + myFormatter.format(SN) + ".pay";

            // Maps a staff id to "terminated", "65" or "M"; the passes below stop counting "M"
            // entries as ignored.
            HashMap ignoreList = new HashMap();

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                // Without a header row, cover_from_date is still the initial empty text, the parse
                // throws, and the ParseException handler skips the whole ignore-list pass, leaving
                // the list empty and the counts unchanged.
                java.util.Date contStartDate = sdf.parse(cover_from_date);

                while (rs_ee_ignore_list.next()) {
                    String tmpHkid = rs_ee_ignore_list.getString("id");

                    String tmptermDate = rs_ee_ignore_list.getString("td");
                    String tmpbirthDate = rs_ee_ignore_list.getString("dobf");

                    // A 10-character termination date (MM-DD-YYYY) before the period start adds
                    // the staff as "terminated"; otherwise a 10-character birth date whose
                    // DOB.get65DOB result lies before the start adds them as "65". Each addition
                    // takes one off NoOfRec.
                    if (tmptermDate.length() == 10) {
                        java.util.Date termDate = sdf.parse(tmptermDate);

                        if (contStartDate.after(termDate)) {
                            ignoreList.put(tmpHkid, "terminated");
                            NoOfRec--;

                            System.out.println("Ignore List Add [terminated]:" + tmpHkid);
                        }
                    } else if (tmpbirthDate.length() == 10) {
                        java.util.Date birthDate = DOB.get65DOB(sdf.parse(tmpbirthDate));

                        if (contStartDate.after(birthDate)) {
                            ignoreList.put(tmpHkid, "65");
                            NoOfRec--;

                            System.out.println("Ignore List Add [65 year old]:" + tmpHkid);
                        }
                    }
                }

                while (rs_cont2_ignore_list.next()) {
                    String tmpHkid = rs_cont2_ignore_list.getString("hkid");

                    // A listed staff member comes back when any line shows a positive employee RI,
                    // employer or employee amount, or, for a "65" entry, when the line is
                    // voluntary. "terminated" entries are removed and "65" entries become "M", and
                    // either way NoOfRec gets its one back. A "65" staff with a zero mandatory
                    // line and then a voluntary line turns "M" on the second line.
                    if (((rs_cont2_ignore_list.getDouble("eeri") > 0 || rs_cont2_ignore_list.getDouble("ERC") > 0 || rs_cont2_ignore_list.getDouble("eec") > 0)
                            || (ignoreList.get(tmpHkid) != null && ((String) ignoreList.get(tmpHkid)).equals("65") && rs_cont2_ignore_list.getInt("imc") == 0)) && ignoreList.get(tmpHkid) != null) {
                        if (((String) ignoreList.get(tmpHkid)).equals("terminated")) {

                            ignoreList.remove(tmpHkid);
                            NoOfRec++;

                            System.out.println("Ignore List Remove:" + tmpHkid);
                        } else if (((String) ignoreList.get(tmpHkid)).equals("65")) {

                            ignoreList.put(tmpHkid, "M");
                            NoOfRec++;

                            System.out.println("Ignore List [Ignore M Plan only]:" + tmpHkid);
                        }
                    }

                    // Each line of a staff member still listed, other than "M", comes off
                    // NoOfSubCont; in the example above the zero mandatory line, read while the
                    // entry was still "65", is subtracted and the voluntary line is not.
                    if (ignoreList.get(tmpHkid) != null && !((String) ignoreList.get(tmpHkid)).equals("M")) {
                        NoOfSubCont--;
                    }
                }

                // The earlier first-contribution addition is undone here and added back after the
                // detail pass, so NoOfCont uses FCRec_Ctn after ignored lines are removed.
                if (FCRec_Ctn > 0) {
                    NoOfCont -= FCRec_Ctn;
                }

                // Same rule over the first-contribution lines, except that a "65" entry turned "M"
                // here does not restore NoOfRec; each line of a staff member still ignored lowers
                // FCRec_Ctn, which counted periods above.
                while (rs_first_cont2_ignore_list.next()) {
                    String tmpHkid = rs_first_cont2_ignore_list.getString("hkid");

                    if (((rs_first_cont2_ignore_list.getDouble("eeri") > 0 || rs_first_cont2_ignore_list.getDouble("ERC") > 0 || rs_first_cont2_ignore_list.getDouble("eec") > 0)
                            || (ignoreList.get(tmpHkid) != null && ((String) ignoreList.get(tmpHkid)).equals("65") && rs_first_cont2_ignore_list.getInt("imc") == 0)) && ignoreList.get(tmpHkid) != null) {

                        if (((String) ignoreList.get(tmpHkid)).equals("terminated")) {

                            ignoreList.remove(tmpHkid);
                            NoOfRec++;

                            System.out.println("Ignore List Remove:" + tmpHkid);
                        } else if (((String) ignoreList.get(tmpHkid)).equals("65")) {

                            ignoreList.put(tmpHkid, "M");
                            System.out.println("Ignore List [Ignore M Plan only]:" + tmpHkid);
                        }
                    }

                    if (ignoreList.get(tmpHkid) != null && !((String) ignoreList.get(tmpHkid)).equals("M")) {
                        FCRec_Ctn--;
                    }
                }

                // Only a positive remainder is added back, so a count that dropped to zero or
                // below leaves NoOfCont as it is.
                if (FCRec_Ctn > 0) {
                    NoOfCont += FCRec_Ctn;
                }

            } catch (SQLException ex) {
                ex.printStackTrace();
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            rs_ee_ignore_list.close();
            rs_cont2_ignore_list.close();
            rs_first_cont2_ignore_list.close();

            // With a chosen folder the file goes to folder\name, is dated from contDate, and its
            // checksum is kept for the report parameters. Without one it is written under the
            // generated name, dated from calTransEndDate, and no checksum is kept.
            if (txtCFile.getText().length() != 0) {

                CommonFunction cf = new CommonFunction();

                ContFileFormat cff = new ContFileFormat(
                        txtCFile.getText() + "\\" + strCFile, rs_ee, rs_cont2, rs_first_cont2, SPC, SNEC, SN, cf.getDateText(contDate),
                        NoOfRec, NoOfCont, paymentMethod, RN, TCA,
                        cover_from_date, cover_to_date, schemeno, NoOfSubCont, FCRec_Ctn, ignoreList, 0L, new Vector(),
                        new Vector(), new Vector(), new ArrayList());

                contCheckSum = cff.checksum;

            } else {

                new ContFileFormat(
                        filename, rs_ee, rs_cont2, rs_first_cont2, SPC, SNEC, SN, myformat.format(calTransEndDate.getTime()),
                        NoOfRec, NoOfCont, paymentMethod, RN, TCA,
                        cover_from_date, cover_to_date, schemeno, NoOfSubCont, FCRec_Ctn, ignoreList, 0L, new Vector(),
                        new Vector(), new Vector(), new ArrayList());
            }

            /* update company_info */
            sql = "update company_info set cont_seq = cont_seq + 1 where company_id = " + companyId;
            preparedStatement = myConn.prepareStatement(sql);

            // Raising cont_seq after either write makes the next generated name use the next
            // sequence.
            preparedStatement.execute();

            myConn.commit();
            preparedStatement.close();


            rs_ee.close();
            rs_cont.close();
            rs_cont2.close();

            rs_cont2count.close();
            rs_first_cont.close();
            rs_first_cont2.close();
            rs_var.close();
            preparedStatement.close();

        } catch (SQLException sqle) {
            // An SQL error anywhere above is only printed; the sequence is then not raised if the
            // failure came before that update.
            sqle.printStackTrace();
        } finally {
            CommonFunction.CloseConnection(myConn, null, null);
        }
    }

    /**
     * Proposes the contribution file name on the field connection without writing anything:
     * version prefix, scheme number, "-", employer code, the four-digit current cont_seq and
     * ".pay". It also sets schemeNo and contFilenameStored. If a query fails, the bare prefix such
     * as "800" is returned.
     */
    public String contributionFilenameGeneration() {
        /* file name generation */
        ResultSet rs_var;
        file = txtCFile.getText();
        DecimalFormat myFormatter = new DecimalFormat("0000");
        String filename = "600";

        if (WorkingEnvironment.masFileVersion >= 7) {
            filename = "700";
        }
        if (WorkingEnvironment.masFileVersion >= 8) {
            filename = "800";
        }

        try {
            sql = "select trim(UCASE(scheme_no)) as schemeno, trim(UCASE(company_info.er_code)) as ercode from scheme, ";
            sql += "company_info where scheme.scheme_no = company_info.mpf_scheme_no and ";
            sql += "company_info.company_id = " + companyId;

            preparedStatement = myConn.prepareStatement(sql);
            rs_var = preparedStatement.executeQuery();

            String schemeno = "", ercode = "";
            if (rs_var.next()) {
                schemeno = rs_var.getString("schemeno");
                schemeNo = schemeno;
                ercode = rs_var.getString("ercode");
            }

            sql = "select cont_seq as sn from company_info where company_id = " + companyId;
            preparedStatement = myConn.prepareStatement(sql);
            rs_var = preparedStatement.executeQuery();

            int SN = 0;
            if (rs_var.next()) {
                SN = rs_var.getInt("sn");
            }



            String header = "600";

            if (WorkingEnvironment.masFileVersion >= 7) {
                header = "700";
            }

            if (WorkingEnvironment.masFileVersion >= 8) {
                header = "800";
            }

            filename = header + schemeno + "-" + ercode + myFormatter.format(SN) + ".pay";
            contFilenameStored = filename;

            rs_var.close();
            preparedStatement.close();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }

        return filename;

    }

    /**
     * Writes the payroll file from ATRPTLST rows with a non-zero TRAN_AMT, then marks the batch's
     * transactions as included on disk with exec_date as payroll_execution_date. It needs
     * thisBatch set and ATRPTLST filled by loadAutopayTransactionReport.
     */
    public void payrollFileGeneration(Calendar exec_date) {
        ResultSet rs;
        /*
         * query from atrptlst table for the payroll file data
         */
        sql = "select dist_bank_ac_na as dist_bank_ac_name ,* from ( select trim(UCASE(bank_ac_no)) as ac_number, left(trim(UCASE(bank_ac_name)),20) as ac_name, iif(trim(UCASE(tran_code))='PAYROLL','22',iif(trim(UCASE(tran_code))='AUTOPAY','20','08')) as transaction_code, "
                + new Timestamp(exec_date.getTimeInMillis()).toString().substring(0, 4) + new Timestamp(exec_date.getTimeInMillis()).toString().substring(5, 7) + new Timestamp(exec_date.getTimeInMillis()).toString().substring(8, 10)
                + " as exedate, UCASE(left(mid( tran_ref,instr(tran_ref,')')+1),18)) as tran_reference, UCASE(left(mid( tran_ref,instr(tran_ref,')')+1),len(tran_ref))) as tran_reference2, left(trim(UCASE(dist_bank_ac_no)),15) as dist_bank_ac_number, left(trim(UCASE(dist_bank_ac_name)),20) as dist_bank_ac_na, tran_amt from atrptlst where tran_amt <> 0 )";

        // The query maps PAYROLL to code 22, AUTOPAY to 20 and anything else to 08. It turns the
        // first ten characters of the execution Timestamp (yyyy-mm-dd) into a yyyymmdd literal,
        // keeps the reference text after the first ')' (all of it when there is none) cut to 18,
        // and cuts names to 20 and the beneficiary account to 15 characters.
        System.out.println("sql " + sql);
        try {
            preparedStatement = myConn.prepareStatement(sql);
            rs = preparedStatement.executeQuery();

            // Debit account is the first distinct company account in ATRPTLST with its dashes
            // removed, or "999" when the table is empty.
            String AccNo = "999";
            PreparedStatement psAcc = myConn.prepareStatement("select distinct bank_ac_no from atrptlst");
            ResultSet rsAccNo = psAcc.executeQuery();
            if (rsAccNo.next()) {
                AccNo = rsAccNo.getString(1).replaceAll("-", "");
            }
            // With a chosen folder the file goes to folder\name and its checksum is saved for the
            // report parameters; otherwise a default name is used and no checksum is kept.
            if (txtTFile.getText().length() != 0) {
                PayrollFileFormat pff = new PayrollFileFormat(thisBatch.getBatchID(), txtTFile.getText() + "\\" + strTFile, rs, AccNo, 0, new java.util.Date());
                payrollCheckSum = pff.ReadCheckSum();
                System.out.println("Payroll Check Sum is: " + payrollCheckSum);
            } else {
                // Default name by MAS version and currency: at version 7, HKD, CNY and USD give
                // MASVR07, MASVC01 and MASVU08; above 7 they give MASVR08, MASVC08 and MASVU08.
                // Other versions or currencies keep MASVR06.BEA.
                String name = "MASVR06.BEA";

                                if(WorkingEnvironment.masFileVersion == 7){
                                    if(currency_code.equalsIgnoreCase("HKD"))
                                        name = "MASVR07.BEA";
                                    else if(currency_code.equalsIgnoreCase("CNY"))
                                        name = "MASVC01.BEA";
                                    else if(currency_code.equalsIgnoreCase("USD"))
                                        name = "MASVU08.BEA";
                                }else if (WorkingEnvironment.masFileVersion > 7){
                                    if(currency_code.equalsIgnoreCase("HKD"))
                                        name = "MASVR08.BEA";
                                    else if(currency_code.equalsIgnoreCase("CNY"))
                                        name = "MASVC08.BEA";
                                    else if(currency_code.equalsIgnoreCase("USD"))
                                        name = "MASVU08.BEA";
                                }
                                new PayrollFileFormat(thisBatch.getBatchID(), name, rs, AccNo, 0, new java.util.Date());
            }
            rs.close();
            rsAccNo.close();
            preparedStatement.close();
            psAcc.close();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }


        /*
         * update the trasaction table
         */
        try {
            // Stamps gen_disk_included and the payroll execution date on every transaction of the
            // company and batch; a failure rolls back the connection, and the statement is closed
            // in finally either way.
            sql = "update transaction set gen_disk_included = true, payroll_execution_date = ? where company_id = " + companyId + " and tran_batch_id = " + batchNo;
            preparedStatement = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            preparedStatement.setTimestamp(1, new Timestamp(exec_date.getTimeInMillis()));
            preparedStatement.execute();

            myConn.commit();

            System.out.println("***Updating transaction in TransactionMaintenance_gen file , date= " + exec_date.getTime().toString() + "batch=" + batchNo);
        } catch (Exception e) {
            System.out.println("Update Exception" + e);
            try {
                myConn.rollback();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } finally {
            try {
                if (preparedStatement != null) {
                    preparedStatement.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Lays out the form with absolute bounds and wires the listeners. Checkbox states come from
     * the company flags, so checkCompanyCheckboxes must run first; the date pickers start from the
     * constructor dates and fall back to the current month end and today.
     */
    private void jbInit() throws Exception {
        ResultSet rs = null;

        generateCont.setBackground(Color.white);
        txChequeNo.setBackground(Color.LIGHT_GRAY);
        cboPaymentMethod.setBackground(Color.white);

        txChequeNo.setEditable(false);

        this.getContentPane().setLayout(null);
        jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle(0, 0, 450, 250));
        jPanel1.setLayout(null);

        this.setTitle(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_titleStr"));


        JLabel heading = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_heading"));
        heading.setFont(new Font("Dialog", Font.BOLD, 16));
        heading.setBounds(new Rectangle(30, 5, 170, 25));

        JLabel payroll_edate = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_payroll_edate"));
        CalendarComboBox payroll_end_date = new CalendarComboBox(10, -1, 0);
        CalendarComboBox trans_end_date = new CalendarComboBox(10, -1, 0);
        CommonFunction cf1 = new CommonFunction();

        if (payrollEndDate == null) {
            payroll_end_date.setDate(cf1.getCurrMonthEndDate());
        } else {
            payroll_end_date.setDate(payrollEndDate);
        }

        if (payrollExecuteDate == null) {
            trans_end_date.setDate(Calendar.getInstance().getTime());
        } else {
            trans_end_date.setDate(payrollExecuteDate);
        }

        JCheckBox generateTransaction = new JCheckBox();
        generateTransaction.setBackground(Color.white);
        // The payroll checkbox only mirrors the company flag and is disabled, so the user cannot
        // change whether a payroll file is made.
        generateTransaction.setSelected(payroll);
        generateTransaction.setEnabled(false);

        JLabel generateTransactionLabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generatetransaction"));
        JLabel execdate1 = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_execdate"));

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


        cmdChooseTFile.addActionListener(new FConvertPayrollFile_cmdChooseTFile_actionAdapter(this));

        // The contribution checkbox starts from the MPF flag and stays editable, so the user may
        // skip the contribution file.
        generateCont.setSelected(mpf);
        generateCont.setEnabled(true);

        JLabel generateContLabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generatecont"));
        JLabel cont_edate = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_mpfExecdate"));
        CalendarComboBox cont_end_date = new CalendarComboBox();

        JLabel paylabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_paymentmethod"));
        JLabel chequenolabel = new JLabel(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber"));

        // sBankAcNo is compared with the default account text; when they match the list has no
        // Autopay entry, which shifts every index down by one against the method codes used
        // elsewhere.
        String sBankAcNo = "";
        String sDefaultBankAcNo = "015-514-40-00000-0";

        if (sDefaultBankAcNo.equals(sBankAcNo)) {
            cboPaymentMethod.addItem("Cash");

            cboPaymentMethod.addItem("Cheque");
            cboPaymentMethod.addItem("Debit Account");
        } else {
            cboPaymentMethod.addItem("Autopay");
            cboPaymentMethod.addItem("Cash");
            cboPaymentMethod.addItem("Cheque");
            cboPaymentMethod.addItem("Debit Account");
        }

        cboPaymentMethod.setSelectedIndex(0);

        txChequeNo.setEditable(false);

        txtCFile.setEditable(false);
        txtCFile.setText("");

        cmdChooseCFile.addActionListener(new FConvertPayrollFile_cmdChooseCFile_actionAdapter(this));

        cancelbutton.setBounds(new Rectangle(260, 200, 100, 25));
        okbutton.setBounds(new Rectangle(140, 200, 100, 25));
        jPanel1.add(heading, null);
        jPanel1.add(payroll_edate, null);
        jPanel1.add(generateTransaction, null);
        jPanel1.add(generateTransactionLabel, null);
        jPanel1.add(execdate1, null);
        jPanel1.add(cmdChooseTFile, null);
        jPanel1.add(payroll_end_date, null);
        jPanel1.add(trans_end_date, null);
        jPanel1.add(txtTFile, null);
        jPanel1.add(cancelbutton, null);
        jPanel1.add(okbutton, null);
        this.getContentPane().add(jPanel1, null);

        // Unticking clears the chosen contribution folder and its flag, so the OK path check
        // treats the contribution file as not requested rather than half chosen.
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

        cboPaymentMethod.addActionListener(new
                ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // Get the source of the component, which is our combo
                        // box.
                        JComboBox cb = (JComboBox) e.getSource();

                        // Indexes other than 0 and 1 make the number field editable, while 0 and 1
                        // clear and disable it so no stale number reaches the checks. The name
                        // tests below then set the code from the item text.
                        String PaymentName = (String) cb.getSelectedItem();
                        paymentMethod = cb.getSelectedIndex();
                        if (paymentMethod != 0 && paymentMethod != 1) {// 0 is autopay,1 is cash, they are not allowed to edit

                            txChequeNo.setEditable(true);

                        } else {
                            txChequeNo.setText("");
                            txChequeNo.setEnabled(false);
                            txChequeNo.setEditable(false);
                        }
                        if (PaymentName == "Autopay") {
                            paymentMethod = 0;
                        }
                        if (PaymentName == "Cash") {
                            paymentMethod = 1;
                        }
                        // Cheque swaps in a new text field built on JAslChineseDocument(10) at the
                        // same bounds; since the field object changes, every later read of
                        // txChequeNo sees the new, empty field.
                        if (PaymentName == "Cheque") {
                            paymentMethod = 2;
                            chequenolabel.setText(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cheque_no"));
                            jPanel1.remove(txChequeNo);
                            txChequeNo = new JTextField(new JAslChineseDocument(10), "", 0);
                            txChequeNo.setBounds(new Rectangle(200, 290, 160, 20));
                            System.out.println("creating new txt cheque no");
                            jPanel1.add(txChequeNo);
                            txChequeNo.setEditable(true);
                        }
                        // Debit Account swaps in a new field built on JAslAccountNoDocument(20),
                        // and the label changes to the account wording.
                        if (PaymentName == "Debit Account") {
                            paymentMethod = 3;
                            chequenolabel.setText(WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_debit_ac_no"));
                            txChequeNo.setEditable(true);
                            jPanel1.remove(txChequeNo);

                            txChequeNo = new JTextField(new JAslAccountNoDocument(20), "", 0);
                            txChequeNo.setBounds(new Rectangle(200, 290, 160, 20));
                            jPanel1.add(txChequeNo);
                        }
                    }
                });

        okbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Start time for the elapsed-minutes log at the end of the handler.
                java.util.Date start_date = new java.util.Date();

                MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();

                // The validator returns the batch reference at index 0, a lump-sum flag as text at
                // 1 and a sign marker such as NEGATIVE at 2. An empty reference on a NEGATIVE
                // batch without lump sum is refused and the frame closes.
                Vector checkLumpShowTransactionReference = mTransactionNegativeValidation.checkLumpShowTransactionReference((int) batchNo);

                if (checkLumpShowTransactionReference.size() > 0
                        && checkLumpShowTransactionReference.get(0).toString().equalsIgnoreCase("")
                        && checkLumpShowTransactionReference.get(2).toString().equalsIgnoreCase("NEGATIVE")
                        && checkLumpShowTransactionReference.get(1).toString().equalsIgnoreCase("false")) {

                    JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FInputTransactionReferenceInputLumpSumTransactionReferenceError"));

                    cancelFrame();

                    return;
                } else {
                    // For lump-sum batches with a reference or a NEGATIVE marker, a modal input
                    // dialog pre-filled with the reference runs first, with a label that depends
                    // on whether a reference exists. The user-cancel flag is global, so it is
                    // reset before the frame closes.
                    if (checkLumpShowTransactionReference.size() > 0 && checkLumpShowTransactionReference.get(1).toString().equalsIgnoreCase("true")
                            && (!checkLumpShowTransactionReference.get(0).toString().equalsIgnoreCase("") || checkLumpShowTransactionReference.get(2).toString().equalsIgnoreCase("NEGATIVE"))) {

                        FInputTransactionReference fInputTransactionReference = new FInputTransactionReference(WorkingEnvironment.fMain, WorkingEnvironment.getResouceString("FInputTransactionReferenceTitle"), true, (int) batchNo, checkLumpShowTransactionReference.get(2).toString());
                        fInputTransactionReference.transactionReference.setText(checkLumpShowTransactionReference.get(0).toString());
                        if (fInputTransactionReference.transactionReference.getText().equalsIgnoreCase("")) {
                            fInputTransactionReference.jLabel.setText(WorkingEnvironment.getResouceString("FInputTransactionReferenceWithoutRef"));
                        } else {
                            fInputTransactionReference.jLabel.setText(WorkingEnvironment.getResouceString("FInputTransactionReferenceWithRef"));
                        }
                        fInputTransactionReference.show();

                        if (WorkingEnvironment.getUserCancel()) {
                            WorkingEnvironment.setUserCancel(false);

                            cancelFrame();

                            return;
                        }

                    }
                }

                // Any assumption messages for the batch are shown in a modal notice and the run
                // ends before anything is generated.
                Vector checkAssumption = mTransactionNegativeValidation.checkAssumption((int) batchNo, companyId);

                if (checkAssumption.size() > 0) {
                    FTransactionMaintenanceNotice fTransactionMaintenanceNotice = new FTransactionMaintenanceNotice(WorkingEnvironment.fMain, WorkingEnvironment.getResouceString("Information_Message"), true, checkAssumption, "A", null);

                    fTransactionMaintenanceNotice.loadErrorMessage(checkAssumption);

                    fTransactionMaintenanceNotice.show();

                    cancelFrame();

                    return;
                }


                System.out.println("mpf = " + mpf);
                System.out.println(txChequeNo.getText().toString());

                // An invalid picker date stops the run and puts focus back on that picker.
                if (payroll_end_date.checkValidateion() == false) {
                    payroll_end_date.requestFocus();
                    return;
                }
                if (trans_end_date.checkValidateion() == false) {
                    trans_end_date.requestFocus();
                    return;
                }

                int checkPathErr = 0;

                BOCUtil bocUtil = new BOCUtil();

                // An invalid debit account stops the run without a message and focuses the number
                // field.
                if (paymentMethod == 3 && !bocUtil.isValidAccountNo(txChequeNo.getText().toString().trim())) {
                    txChequeNo.requestFocus();
                    return;
                }

                System.out.println("payroll = " + payroll + "TChoosePath" + tChoosePath);
                System.out.println("generateCont = " + generateCont.isSelected() + "CChoosePath" + cChoosePath);

                // Path error codes: 1 when a payroll file is due without a chosen payroll path, 2
                // when the contribution checkbox and its chosen path disagree, and 3, overriding
                // both, when both files are due and neither path is chosen. A payroll company with
                // the contribution box ticked and no paths gets 3.
                if (payroll == true && tChoosePath == false) {

                    checkPathErr = 1;
                }
                if ((generateCont.isSelected() && cChoosePath == true) ||
                        (!generateCont.isSelected() && cChoosePath == false)) {

                } else {
                    checkPathErr = 2;
                }

                if (generateCont.isSelected() == true && cChoosePath == false && payroll == true
                        && tChoosePath == false) {
                    checkPathErr = 3;
                }

                System.out.println("checkPathErr = " + checkPathErr);

                // Generation starts only with no path error and a zero from both number checks;
                // chequeCheck only tests code 2 and checkDebit only code 3.
                if (checkPathErr == 0 && chequeCheck(Integer.toString(paymentMethod), txChequeNo.getText().toString()) == 0 && checkDebit(Integer.toString(paymentMethod), txChequeNo.getText().toString()) == 0) {
                    try {
                        // avoid duplicate click on "OK" button.
                        cancelbutton.setEnabled(false);
                        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                        setCursor(WaitCursor);

                        // Calendars are fixed once from the pickers; the methods called later read
                        // these fields.
                        calPayroll = Calendar.getInstance(); // get end date
                        calPayroll.setTime(payroll_end_date.getDate());
                        calTransEndDate = Calendar.getInstance();
                        calTransEndDate.setTime(trans_end_date.getDate());
                        contDate = Calendar.getInstance(); // get generate
                        // contribution date
                        contDate.setTime(cont_end_date.getDate());

                        if (payrollEndDate != null) {
                            Calendar cal_previous_payroll = Calendar.getInstance();
                            cal_previous_payroll.setTime(payrollEndDate);
                        }

                        // A handed-in generator is reused; otherwise a new GenContMain on the
                        // shared connection is built and its build time logged in whole minutes.
                        if (oldgc == null) {
                            System.out.print("oldgc is null!");

                            java.util.Date GenContMain_start_date = new java.util.Date();

                            gm = new GenContMain(myConn);

                            long GenContMain_difference = (new java.util.Date().getTime() - GenContMain_start_date.getTime());
                            System.out.println("GenContMain consumed: " + GenContMain_difference / (60 * 1000) + " mins");
                        } else {
                            System.out.print("oldgc is not null!");
                            gm = oldgc;
                        }

                        java.util.Date start_date_0 = new java.util.Date();

                        // For MPF companies a ticked contribution file needs a scheme number,
                        // which the contribution chooser loaded through
                        // contributionFilenameGeneration. The batch is then built and backed up
                        // before anything changes, so the failure paths can restore it.
                        if (mpf) {
                            if (generateCont.isSelected()) {
                                System.out.println("schemeNo:   " + schemeNo);
                                if (schemeNo == null || schemeNo.equalsIgnoreCase("")) {
                                    JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_errCantGenContFile"));
                                    return;
                                }
                            }
                            thisBatch = new Batch(myConn, batchNo, companyId, calPayroll, calTransEndDate);
                            tranBackup();
                        }

                        long difference_0 = (new java.util.Date().getTime() - start_date_0.getTime());
                        System.out.println("difference: " + difference_0 / (60 * 1000) + " mins");

                        // rs later holds the result of the retirement-age staff query.
                        ResultSet rs = null;

                        // If trying to generate contribution information
                        // before 1st July,2003, display error MSG.
                        if (mpf && dateFormatter.format(thisBatch.getContPeriodStartDate().getTime()).compareTo("20030701") < 0) {
                            // display error MSG:

                            JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_termination"));
                            cancelFrame();
                            return;
                        }

                        if (mpf) {

                            String SQLE = "";
                            try {
                                // Clears salary_up_to_date wherever it lies before the 65th
                                // anniversary of dob, binding a null date. Nothing is committed
                                // here; the change is committed with the connection's next commit.
                                SQLE = "UPDATE staff_info SET salary_up_to_date = ? WHERE salary_up_to_date < dateadd('YYYY', 65, dob)";

                                myConn.setAutoCommit(false);
                                preparedStatement = myConn.prepareStatement(SQLE);
                                preparedStatement.setDate(1, null);
                                preparedStatement.executeUpdate();

                                // Finds staff of this batch who have not left and whose RETIRE_AGE
                                // anniversary, dob plus that many years, falls within the
                                // contribution period, comparing yyyy-mm-dd text. Any hit opens
                                // the salary-up-to-date dialog, whose return value goes to
                                // chkRetVal.
                                SQLE = "select distinct a.company_id, a.staff_hkid, a.name, a.salary_up_to_date from staff_info a, transaction_details b"
                                        + " where a.company_id = " + companyId + " and "
                                        + "format('" + new Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0, 10) + "','yyyy-mm-dd')"
                                        + " <= format(dateadd('YYYY'," + ((Integer) SystemParam.getParam("RETIRE_AGE")).intValue() + ",a.dob),'yyyy-mm-dd') "
                                        + "and format('" + new Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0, 10) + "','yyyy-mm-dd')"
                                        + " >= format(dateadd('YYYY'," + ((Integer) SystemParam.getParam("RETIRE_AGE")).intValue() + ",a.dob),'yyyy-mm-dd') "
                                        + "and a.staff_hkid = b.staff_hkid and b.tran_batch_id = " + batchNo + " and a.date_left is null ";

                                myConn.setAutoCommit(false);
                                preparedStatement = myConn.prepareStatement(SQLE);
                                rs = preparedStatement.executeQuery();
                            } catch (SQLException eql) {
                                System.out.println("Get staff's birthday within contribution period");
                            }

                            if (rs.next()) {
                                DModifySalaryUpToDate dModifySalaryUpToDate = new DModifySalaryUpToDate(WorkingEnvironment.fMain, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_salaryUpToDateTitle"), true, rs, myConn, SQLE);
                                chkRetVal = dModifySalaryUpToDate.get_value();
                                dModifySalaryUpToDate.close();
                            }

                            // Only with a handed-in generator is the batch checked for a move to a
                            // new id.
                            if (oldgc != null) {
                                System.out.println("Before update Batch ID = " + thisBatch.getBatchID());
                                checkRegenBatchID(thisBatch);
                                System.out.println("After update Batch ID = " + thisBatch.getBatchID());
                            }
                        }
                        // <-----First Contribution Tracking System-----
                        FirstContWarningCheck firstContCheck = null;
                        Hashtable ht = null;

                        // A return value of 1 skips generation and leaves the frame open;
                        // otherwise the batch is rebuilt from the id that a renumbering may have
                        // changed.
                        if (chkRetVal == 1) {
                            chkRetVal = 0;
                        } else {

                            if (thisBatch != null) {
                                batchNo = thisBatch.getBatchID();

                            }

                            thisBatch = new Batch(myConn, batchNo, companyId, calPayroll, calTransEndDate);

                            java.util.Date start_date_1 = new java.util.Date();

                            // First-contribution check over the period. In an MPF run, staff
                            // missing a contribution period stop it: the list is shown, the
                            // connection and the backup are rolled back, and OK is disabled so the
                            // batch cannot run again from this frame.
                            firstContCheck = new FirstContWarningCheck(myConn, companyId, batchNo, calPayroll, thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate());

                            ht = firstContCheck.getMissingStaffContPeriod();

                            if (!ht.isEmpty() && mpf == true) {
                                FFirstContWarning fcwDialog = new FFirstContWarning(WorkingEnvironment.fMain);
                                fcwDialog.setWarningList(ht);
                                fcwDialog.show();
                                fcwDialog = null;

                                // undo the batch
                                backupRestore = new Mbackup_Restore(myConn);
                                myConn.rollback();
                                backupRestore.rollback(thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate(), perBatchNo, oldBatch, thisBatch, isChange);
                                okbutton.setEnabled(false);
                                cancelbutton.setEnabled(true);
                                return;
                            }
                            System.out.print("paryoll update txn table \n");
                            // Stamps the execution date on the batch's transactions before
                            // contributions are generated for it.
                            payrollUpdateTxnTable();
                            // -----First Contribution Tracking System----->

                            System.out.println("calculation date: " + calTransEndDate.getTime().toString());

                            java.util.Date genContForBatch_start_date = new java.util.Date();

                            // Contribution generation for the batch must finish before
                            // payrollCalculation reads tot_con2 and the history tables.
                            gm.genContForBatch(thisBatch);
                            long genContForBatch_difference = (new java.util.Date().getTime() - genContForBatch_start_date.getTime());
                            System.out.println("genContForBatch consumed: " + genContForBatch_difference / (60 * 1000) + " mins");

                            System.out.println("End of Gent cont \n\n");

                            //Begin Calculation

                            if (payrollCalculation(thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate(), batchNo)) {

                                // Once payrollCalculation succeeds, ATRPTLST is built from its
                                // detail table; the payroll file, the contribution file, the
                                // report parameters and the report follow in that order.
                                if (loadAutopayTransactionReport(thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate()) == false) {

                                    JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FConvertPayrollFile_GenerateError"));
                                    return;
                                }

                                if (payroll) {
                                    payrollFileGeneration(calTransEndDate);

                                    // A FileManager error flag of "1" after the payroll write ends
                                    // the run with a message.
                                    if (FileManager.getFile_err().equals("1")) {
                                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_GenPayrollFileTerm"));
                                        return;
                                    }
                                }

                                // The floppy prompt appears only when both folders are the root of
                                // drive A, and it is only a notice; the run continues.
                                if(txtTFile.getText().equals("A:\\") &&
                                        txtCFile.getText().equals("A:\\")) {
                                    JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_InsertFloppy"));
                                    System.out.println("A drive");
                                }
                                System.out.println("Check drive");
                                if (generateCont.isSelected()) {

                                    contributionFileGeneration();

                                    // A contribution file error rolls back the connection,
                                    // restores the backup and closes the connection before
                                    // returning.
                                    if (FileManager.getFile_err().equals("1")) {
                                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_GenContFileTerm"));
                                        myConn.rollback();
                                        backupRestore.rollback(thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate(), perBatchNo, oldBatch, thisBatch, isChange);
                                        try {
                                            myConn.close();
                                        } catch (Exception ex) {
                                            System.out.print(ex);
                                        }
                                        return;
                                    }
                                }

                                // update the report parameters before
                                // generating the reports
                                DateFormat ddmmyyyyFormat = new SimpleDateFormat("dd/MM/yyyy");
                                new GregorianCalendar();
                                java.util.Date tmpDate = calTransEndDate.getTime();

                                try {
                                    // Report parameters for the payroll and gentcont reports are
                                    // each written and committed on their own, and a failed update
                                    // is only printed, so the others still run. The payroll
                                    // execution date is stored as dd/MM/yyyy text.
                                    sql = "update tmp_report_param set param_value = '" + ddmmyyyyFormat.format(tmpDate) + "'"
                                            + " where report = 'payroll' and param_name = 'execution_date' ";

                                    System.out.println(sql);
                                    preparedStatement = myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                    System.out.println("update temp_report_param");
                                } catch (SQLException el) {
                                    el.printStackTrace();
                                    System.out.println("update table error");
                                }

                                try {
                                    // LAST_BATCH_GEN records the id of the batch just generated,
                                    // after any renumbering.
                                    sql = "update system_table set param_value = " + thisBatch.getBatchID() + " where param_name = 'LAST_BATCH_GEN'";
                                    preparedStatement = myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                } catch (SQLException el) {
                                    System.out.println("update system table error");
                                }

                                try {
                                    sql = "update tmp_report_param set param_value = '" + payrollCheckSum + "'"
                                            + " where report = 'payroll' and param_name = 'checksum' ";

                                    preparedStatement = myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                } catch (SQLException el) {
                                    System.out.println("update table error");
                                }

                                try {
                                    tmpDate = contDate.getTime();

                                    // The gentcont execution date parameter is set to an empty
                                    // value.
                                    sql = "update tmp_report_param set param_value = ''"
                                            + " where report = 'gentcont' and param_name = 'execution_date' ";

                                    preparedStatement = myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                } catch (SQLException el) {
                                    System.out.println("update table error");
                                }

                                try {
                                    sql = "update tmp_report_param set param_value = '" + contCheckSum + "'"
                                            + " where report = 'gentcont' and param_name = 'checksum' ";

                                    preparedStatement = myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                } catch (SQLException el) {
                                    System.out.println("update table error");
                                }

                                try {
                                    tmpDate = thisBatch.getContPeriodEndDate().getTime();
                                    sql = "update tmp_report_param set param_value = '" + ddmmyyyyFormat.format(payroll_end_date.getDate()) + "'"
                                            + " where report = 'payroll' and param_name = 'payroll_end_date' ";
                                    preparedStatement = myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                } catch (SQLException el) {
                                    el.printStackTrace();
                                }

                                try {
                                    // Copies the cover dates into the employee and employer from
                                    // and to dates of every cont_transaction row, since the update
                                    // has no WHERE clause.
                                    sql = "update cont_transaction set ee_from_date = cover_from_date, ee_to_date = cover_to_date, "
                                            + "er_from_date = cover_from_date, er_to_date = cover_to_date ";
                                    preparedStatement = myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                } catch (SQLException el) {
                                    System.out.println("update table error");
                                }


                                // The report opens when a payroll file was due or an MPF company
                                // ticked the contribution file; show is 1 with a contribution file
                                // and -1 without.
                                if (payroll || (mpf && generateCont.isSelected() == true)) {
                                    int show = -1;
                                    if (generateCont.isSelected()) {
                                        show = 1;
                                    }
                                    System.out.println("1st call letter of payroll, payment = " + paymentMothod + " , amount=" + amount + " , File= " + file);

                                    // Report label: Cheque becomes "Cheque(<number>)" and Debit
                                    // Account "Debit an Account(<number>)", for example
                                    // "Cheque(123456)", while Autopay and Cash stay as they are.
                                    if (paymentMothod.equals("Autopay") || paymentMothod.equals("Cash")) {
                                        paymentMothod = paymentMothod;
                                    } else if (paymentMothod.equals("Cheque") || paymentMothod.equals("Debit Account")) {
                                        if (paymentMothod.equals("Debit Account")) {
                                            paymentMothod = "Debit an Account(" + txChequeNo.getText() + ")";
                                        } else {
                                            paymentMothod = paymentMothod + "(" + txChequeNo.getText() + ")";
                                        }
                                    }
                                    //paymentMethod: Autopay=0, Cash=1, Cheque=2,debit=3

                                    CommonFunction cf = new CommonFunction();

                                    /**
                                     * Call the report method
                                     */

                                    FRptATReport rpt =
                                            new FRptATReport(
                                                    companyId,
                                                    companyName,
                                                    Long.toString(thisBatch.getBatchID(), 10),
                                                    transactionCode,
                                                    1,
                                                    show,
                                                    schemeNo,
                                                    paymentMothod,
                                                    amount,//amount = total of cont amount
                                                    file + "\\" + strCFile,
                                                    false,
                                                    cf.getDateText(contDate),
                                                    true);

                                    rpt.setLocation(0, 0);
                                    rpt.setSize(450, 300);
                                    ColoringUtil.changeTitleBarColor(rpt);
                                    rpt.setVisible(true);

                                    if (desktopPane == null) {
                                        System.out.println("Desktop is null");
                                    } else if (rpt == null) {
                                        System.out.println("rpt is null");
                                    }
                                    try {
                                        // Selecting the report frame brings it to the front; a
                                        // veto is only logged.
                                        rpt.setSelected(true);
                                    } catch (PropertyVetoException ex) {
                                        System.out.println("Exception while selecting");
                                    }
                                }

                            } else if (intLumpSumError == 1) {
                                // A negative fixed amount names the staff found by
                                // payrollCalculation; other calculation failures get the generic
                                // message.
                                JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FConvertPayrollFile_GenerateLumpSumError1") + WorkingEnvironment.getResouceString("FConvertPayrollFile_GenerateLumpSumError2") + strStaffHKID);
                            } else {
                                JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FConvertPayrollFile_GenerateError"));
                            }

                            long difference_1 = (new java.util.Date().getTime() - start_date_1.getTime());
                            System.out.println("difference: " + difference_1 / (60 * 1000) + " mins");

                            // After the calculation result is handled, the first-contribution
                            // helper is cleaned up, the connection closed, the frame closed, the
                            // calling screen refreshed and the frame disposed.
                            firstContCheck.cleanup();
                            firstContCheck = null;
                            ht = null;

                            try {
                                myConn.close();
                            } catch (Exception ex) {
                                System.out.print("Connection err=" + ex + "\n");
                            }

                            cancelFrame();

                            if (father != null) {
                                father.refresh();

                            }
                            dispose();
                        }

                    } catch (java.lang.Exception n) {
                        // Any exception during the run shows the generic failure message and turns
                        // Cancel back on.
                        n.printStackTrace();
                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generateFail"));
                        cancelbutton.setEnabled(true);
                    }

                } else {
                    System.out.println("Haven't choose the Path");
                    // Path errors take precedence over number errors; chequeCheck runs again to
                    // pick the message for its code.
                    if (checkPathErr == 3) {
                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_selectPath"));
                    } else if (checkPathErr == 1) {
                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_selectTranFilePath"));
                    } else if (checkPathErr == 2) {
                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_selectContFilePath"));
                    } else if (chequeCheck(Integer.toString(paymentMethod), txChequeNo.getText().toString()) == 1) {
                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber_missing"));
                    } else if (chequeCheck(Integer.toString(paymentMethod), txChequeNo.getText().toString()) == 2) {
                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber_error"));
                    } else if (chequeCheck(Integer.toString(paymentMethod), txChequeNo.getText().toString()) == 3) {
                        JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber_error_10digit"));
                    }

                    System.out.print(chequeCheck(Integer.toString(paymentMethod), txChequeNo.getText().toString()));

                }
                long difference = (new java.util.Date().getTime() - start_date.getTime());
                System.out.println("difference: " + difference / (60 * 1000) + " mins");
            }
        });
        cancelbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancelFrame();
            }
        });
    }

    /**
     * Closes the shared connection and disposes the frame; Cancel and many early exits of the OK
     * run end here.
     */
    private void cancelFrame() {
        CommonFunction.CloseConnection(myConn, null, null);
        dispose();
    }

    /**
     * Takes effect only when set before OK is pressed, since the OK handler reads it once.
     */
    public void setOldGenContMain(GenContMain _oldgc) {
        this.oldgc = _oldgc;
        System.out.print("\noldgc = " + oldgc);
    }

    public void setOldBatch(Batch _oldBatch) {
        this.oldBatch = _oldBatch;
        System.out.print("\n_oldBatch = " + _oldBatch);
    }

    /**
     * Saves oldBatch when the caller supplied one and thisBatch otherwise, and keeps the helper in
     * backupRestore for later rollbacks; thisBatch must already be built.
     */
    public void tranBackup() {
        if (oldBatch != null) {
            backupBatch = oldBatch;
        } else {
            backupBatch = thisBatch;
        }
        backupRestore = new Mbackup_Restore(myConn);
        backupRestore.TranBackup(backupBatch, thisBatch);
    }

    /**
     * Moves the batch to a new id when its execution date lies outside the contribution period. It
     * reads the first execution_date, sets isChange and perBatchNo, and when moving, advances
     * SEQ_TRANSACTION_TRAN_BATCH_ID and re-keys the transaction, detail, history and gen-time
     * rows. Nothing here commits; the changes are committed with the next commit on myConn.
     */
    private void checkRegenBatchID(Batch _thisBatch) {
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

        //	  Check the execution date and the batch id.
        System.out.print("Batch no= " + batchNo + "\n");

        // The lookup uses the batchNo field, not the id of the batch passed in.
        strSQL = "SELECT execution_date FROM transaction WHERE tran_batch_id =" + batchNo;

        try {
            ps = myConn.prepareStatement(strSQL);
            rs = ps.executeQuery();
        } catch (SQLException eql) {
            System.out.println("Check error =" + eql);
        }

        System.out.print("strSQL  =" + strSQL + "\n");

        // With no row intCount stays 0 and isChange keeps its previous value; a read error sets it
        // false, which leads to a move.
        try {
            if (rs.next()) {
                cal_ExeDate.setTime(rs.getDate("execution_date"));
                intCount++;
            }
            rs.close();
            ps.close();
        } catch (Exception eql) {
            System.out.println("Cheak error =" + eql);
            isChange = false;
        }

        System.out.print("cal_ExeDate=" + cal_ExeDate.getTime() + "\n");
        System.out.print("thisBatch Start=" + thisBatch.getContPeriodStartDate().getTime() + "\n");
        System.out.print("thisBatch End=" + thisBatch.getContPeriodEndDate().getTime() + "\n");

        // Inclusive range check: an execution date from the period start to the period end, both
        // ends included, counts as the same period.
        if (intCount > 0) {
            if (cal_ExeDate.after(thisBatch.getContPeriodStartDate()) == true || cal_ExeDate.equals(thisBatch.getContPeriodStartDate())) {
                if (cal_ExeDate.before(thisBatch.getContPeriodEndDate()) == true || cal_ExeDate.equals(thisBatch.getContPeriodEndDate())) {
                    isChange = true;
                } else {
                    isChange = false;
                }
            } else {
                isChange = false;
            }
        }

        // Id recorded before any move, for the backup rollbacks.
        perBatchNo = thisBatch.getBatchID();

        if (isChange == true) {
            System.out.print("Same period");
        } else {
            System.out.print("Diff period");

            //	  Check the last batch by checking the system table.

            strSQL1 = "SELECT param_value FROM system_table WHERE param_name = 'SEQ_TRANSACTION_TRAN_BATCH_ID' ";

            try {
                ps1 = myConn.prepareStatement(strSQL1);
                rs1 = ps1.executeQuery();
            } catch (SQLException eql) {
                System.out.println("SELECT MAX error =" + eql);
            }

            try {
                // If several rows come back the last one wins; with none the value stays 0 and no
                // move happens.
                while (rs1.next()) {
                    intBatchMax = rs1.getInt("param_value");
                    System.out.print("intBatchMax = " + intBatchMax + "\n");
                }
                rs1.close();
                ps1.close();
            } catch (SQLException eql) {
                System.out.println("SELECT MAX error =" + eql);
            }

            System.out.print("intBatchMax = " + intBatchMax + "\nbatch_no" + batchNo + "\n");
            System.out.print("cal_trans_end_date =" + calTransEndDate.getTime().toString() + "\n");

            // A move happens only when the stored sequence exceeds 1; a sequence of 41 gives the
            // new id 42, which is also written back to system_table.
            if (intBatchMax > 1 && isChange == false) {
                intBatchMax++;

                try {
                    myConn.setAutoCommit(false);
                } catch (SQLException eql) {
                    System.out.println("setAutoCommit error =" + eql);
                }

                System.out.print("Update System batch no.\n");
                try {
                    strSQL8 = "update system_table set param_value = " + intBatchMax + " where param_name = 'SEQ_TRANSACTION_TRAN_BATCH_ID'";

                    System.out.print("strSQL8 = " + strSQL8 + "\n");
                    ps8 = myConn.prepareStatement(strSQL8);
                    ps8.executeUpdate();
                } catch (SQLException el) {
                    System.out.println("update system table error" + el);
                }

                try {
                    // The new execution date comes from the batch's payroll date; if that fails
                    // the date read above is kept.
                    cal_ExeDate.setTime(thisBatch.getPayrollDate().getTime());
                } catch (Exception ex) {
                    System.out.print("cal_ExeDate Errror = " + cal_ExeDate + "\n");
                }
                System.out.print("Update transaction\n");

                // Transaction rows get the new id, the execution date and calTransEndDate as
                // payroll execution date, written as yyyy-mm-dd text. Each update's failure is
                // only printed, so the later tables are still moved.
                strSQL2 = "UPDATE transaction SET ";
                strSQL2 += " TRAN_BATCH_ID = " + intBatchMax;
                strSQL2 += " , EXECUTION_DATE = '" + new Timestamp(cal_ExeDate.getTimeInMillis()).toString().substring(0, 10) + "'";
                strSQL2 += " , PAYROLL_EXECUTION_DATE = '" + new Timestamp(calTransEndDate.getTimeInMillis()).toString().substring(0, 10) + "'";
                strSQL2 += " WHERE TRAN_BATCH_ID = " + batchNo;

                System.out.print("strSQL2 = " + strSQL2 + "\n");

                try {
                    ps2 = myConn.prepareStatement(strSQL2);
                    ps2.executeUpdate();
                } catch (SQLException eql) {
                    System.out.println("Error transaction..." + eql);
                }

                System.out.print("Update transaction_detail\n");
                strSQL4 = "UPDATE transaction_details SET ";
                strSQL4 += " TRAN_BATCH_ID = " + intBatchMax;
                strSQL4 += " WHERE TRAN_BATCH_ID = " + batchNo;

                System.out.print("strSQL4 = " + strSQL4 + "\n");

                try {
                    ps4 = myConn.prepareStatement(strSQL4);
                    ps4.executeUpdate();
                } catch (SQLException eql) {
                    System.out.println("Error transaction_detail..." + eql);
                }

                System.out.print("Update temp_cont_tran_hist\n");
                // Each history table gets the new id and the period's cover dates.
                strSQL5 = "UPDATE temp_cont_tran_hist SET ";
                strSQL5 += " TRAN_BATCH_ID = " + intBatchMax;
                strSQL5 += " , cover_from_date   = '" + new Timestamp(this.thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0, 10) + "'";
                strSQL5 += " , cover_to_date  = '" + new Timestamp(this.thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0, 10) + "'";
                strSQL5 += " WHERE TRAN_BATCH_ID = " + batchNo;

                System.out.print("strSQL5 = " + strSQL5 + "\n");

                try {
                    ps5 = myConn.prepareStatement(strSQL5);
                    ps5.executeUpdate();
                } catch (SQLException eql) {
                    System.out.println("Error temp_cont_tran_hist..." + eql);
                }

                System.out.print("Update temp_fixed_amount_hist\n");
                strSQL6 = "UPDATE temp_fix_amount_hist SET ";
                strSQL6 += " TRAN_BATCH_ID = " + intBatchMax;
                strSQL6 += " , cover_from_date = '" + new Timestamp(this.thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0, 10) + "'";
                strSQL6 += " , cover_to_date  = '" + new Timestamp(this.thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0, 10) + "'";
                strSQL6 += " WHERE TRAN_BATCH_ID = " + batchNo;

                System.out.print("strSQL6 = " + strSQL6 + "\n");

                try {
                    ps6 = myConn.prepareStatement(strSQL6);
                    ps6.executeUpdate();
                } catch (SQLException eql) {
                    System.out.println("Error temp_fixed_amount_hist..." + eql);
                }

                System.out.print("Update temp_vcont_tran_hist\n");
                strSQL7 = "UPDATE temp_vcont_tran_hist SET ";
                strSQL7 += " TRAN_BATCH_ID = " + intBatchMax;
                strSQL7 += " , cover_from_date  = '" + new Timestamp(this.thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0, 10) + "'";
                strSQL7 += " , cover_to_date  = '" + new Timestamp(this.thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0, 10) + "'";
                strSQL7 += " WHERE TRAN_BATCH_ID = " + batchNo;

                System.out.print("strSQL7 = " + strSQL7 + "\n");

                try {
                    ps7 = myConn.prepareStatement(strSQL7);
                    ps7.executeUpdate();

                } catch (SQLException eql) {
                    System.out.println("Error Update temp_vcont_tran_hist..." + eql);
                }

                System.out.print("update the batch ID in gen time table\n");

                // The gen-time row gets the new id and the current time; payrollCalculation
                // subtracts only contributions of batches with an earlier gen time, so this batch
                // then counts as the latest.
                strSQL9 = "UPDATE cont_batch_gentime SET batch_id =  " + intBatchMax;
                strSQL9 += ", gent_time = now() ";
                strSQL9 += " WHERE batch_id =" + batchNo;

                System.out.print("strSQL9 = " + strSQL9 + "\n");

                try {
                    ps9 = myConn.prepareStatement(strSQL9);
                    ps9.executeUpdate();
                } catch (SQLException eql) {
                    System.out.println("Error update the batch ID in gen time table" + eql + "\n");
                }
                try {
                    // thisBatch is rebuilt for the new id; the OK handler then copies that id into
                    // batchNo.
                    this.thisBatch =
                            new Batch(myConn, intBatchMax, this.companyId, this.calPayroll, this.calTransEndDate);
                } catch (Exception eql) {
                    System.out.println("Batch error..." + eql);
                    return;
                }

                try {
                    ps2.close();
                    ps4.close();
                    ps5.close();
                    ps6.close();
                    ps7.close();
                    ps9.close();
                } catch (SQLException eql) {
                    System.out.println("Error commit conn..." + eql);
                    return;
                }

            }
        }

    }

    /**
     * Proposes the contribution file name, opens a save dialog limited to .pay files, and on
     * approval records the folder in txtCFile and the name in strCFile and sets cChoosePath. A
     * path starting with the DENY_PATH_PREFIX system parameter is refused and nothing is recorded;
     * cancelling leaves earlier choices untouched.
     */
    void cmdChooseCFile_actionPerformed(ActionEvent e) {
        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        setCursor(WaitCursor);
        cFileChooser = new JAslGentFileChooser();
        String cont_filename = "";
        // Besides the name, this call loads schemeNo, which the OK handler requires before an MPF
        // contribution run.
        cont_filename = contributionFilenameGeneration();

        File fileNm = new File(cont_filename);

        FileFilter filter = new FileFilter() {

            public boolean accept(File f) {
                // Folders stay listed for navigation, and the .pay test is case-insensitive
                // through lowercasing.
                return f.isDirectory() || f.getName().toLowerCase().endsWith(".pay");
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
                    return f.isDirectory() || f.getName().toLowerCase().endsWith(".pay");
                }

                public String getDescription() {
                    return "BEA Cont file";
                }
            };
            cFileChooser.addChoosableFileFilter(filter1);

            cFileChooser.setMultiSelectionEnabled(false);
            cFileChooser.setAcceptAllFileFilterUsed(false);
        }
        int returnVal = cFileChooser.showSaveDialog(FConvertPayrollFile.this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = cFileChooser.getSelectedFile();
            String path = file.getAbsolutePath();
            if (path.startsWith(commonFunction.getSysParameter("DENY_PATH_PREFIX"))) {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_deny_path_message"));
                return;
            }

            // Folder and name are kept apart because the writers join them with a backslash
            // themselves.
            txtCFile.setText(file.getParent());
            strCFile = file.getName();

            cChoosePath = true;
        }
        Cursor CurrentCursor = Cursor.getDefaultCursor();
        setCursor(CurrentCursor);

    }

    /**
     * Payroll chooser: the proposed name follows the MAS version and currency, so version 8 with
     * CNY proposes MASVC08.BEA. On approval the folder goes to txtTFile, the name to strTFile and
     * tChoosePath is set; a denied path records nothing.
     */
    void cmdChooseTFile_actionPerformed(ActionEvent e) {
        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        setCursor(WaitCursor);

        String name = "MASVR06.BEA";

        if(WorkingEnvironment.masFileVersion == 7){
        	if(currency_code.equalsIgnoreCase("HKD"))
				name = "MASVR07.BEA";
			else if(currency_code.equalsIgnoreCase("CNY"))
				name = "MASVC01.BEA";
			else if(currency_code.equalsIgnoreCase("USD"))
				name = "MASVU08.BEA";
        }else if (WorkingEnvironment.masFileVersion > 7){
        	if(currency_code.equalsIgnoreCase("HKD"))
				name = "MASVR08.BEA";
			else if(currency_code.equalsIgnoreCase("CNY"))
				name = "MASVC08.BEA";
			else if(currency_code.equalsIgnoreCase("USD"))
				name = "MASVU08.BEA";
        }

        File fileNm = new File(name);
        tFileChooser = new JAslGentFileChooser();

        FileFilter filter = new FileFilter() {

            public boolean accept(File f) {
                // Folders stay listed, and .bea files match in any letter case.
                return f.isDirectory() || f.getName().toLowerCase().endsWith(".bea");
            }

            // The description repeats the name choice so the filter label shows the default file
            // name.
            public String getDescription() {
                String filetype = null;
                String name = "MASVR06.BEA";
                if(WorkingEnvironment.masFileVersion == 7){
        			if(currency_code.equalsIgnoreCase("HKD"))
						name = "MASVR07.BEA";
					else if(currency_code.equalsIgnoreCase("CNY"))
						name = "MASVC01.BEA";
					else if(currency_code.equalsIgnoreCase("USD"))
						name = "MASVU08.BEA";
        		}else if (WorkingEnvironment.masFileVersion > 7){
		        	if(currency_code.equalsIgnoreCase("HKD"))
						name = "MASVR08.BEA";
					else if(currency_code.equalsIgnoreCase("CNY"))
						name = "MASVC08.BEA";
					else if(currency_code.equalsIgnoreCase("USD"))
						name = "MASVU08.BEA";
        		}

                filetype = "BEA file ("+ name +")";

                return filetype;
            }
        };

        tFileChooser.addChoosableFileFilter(filter);
        tFileChooser.setSelectedFile(fileNm);
        tFileChooser.setDragEnabled(false);
        tFileChooser.setMultiSelectionEnabled(false);
        tFileChooser.setAcceptAllFileFilterUsed(false);

        int returnVal = tFileChooser.showSaveDialog(FConvertPayrollFile.this);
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

    /**
     * Fills ATRPTLST_DETAIL with the batch's payable lines and DATA_CALCULATION with each staff's
     * net contribution, then spreads that contribution over the staff's lines, taking it off the
     * pay. It runs on its own connection while backup rollbacks use the shared one. It returns
     * false on a negative fixed amount, a voluntary over-limit or an SQL error.
     */
    public boolean payrollCalculation(Calendar start, Calendar end, long batch_id) {

        Connection myConnPayroll = DBAccess.connect("");
        try {

            // A negative fixed employee amount in the batch stops the run: the first staff id is
            // kept for the message, and the shared connection and the backup are rolled back.
            String checkNegativeFixAmountSQL = "select STAFF_HKID from temp_fix_amount_hist where "
                    + " tran_batch_id = " + batch_id + " and ee_fix_amount < 0 ";

            preparedStatement = myConnPayroll.prepareStatement(checkNegativeFixAmountSQL);

            ResultSet resultSetCheckNegativeFixAmountSQL = preparedStatement.executeQuery();

            if (resultSetCheckNegativeFixAmountSQL.next()) {
                intLumpSumError = 1;
                strStaffHKID = resultSetCheckNegativeFixAmountSQL.getString(1);

                backupRestore = new Mbackup_Restore(myConn);

                myConn.rollback();

                backupRestore.rollback(start, end, perBatchNo, oldBatch, thisBatch, isChange);

                return false;
            }

            resultSetCheckNegativeFixAmountSQL.close();
            preparedStatement.close();

            // Both work tables are cleared and committed before they are refilled.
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

            // PAYROLL lines carry staff id, name, HKID and Chinese name, while AUTOPAY and
            // COLLECTION lines leave the staff fields blank. Only details with show_pay set are
            // taken, each with cont_amt 0 and limit flag N.
            if (transactionCode.equals("PAYROLL")) {

                sql = "Insert INTO ATRPTLST_DETAIL "
                        + "SELECT "
                        + "0 AS cont_amt, "
                        + "[Transaction_details].[tran_amt] AS original_tran_amt, "
                        + "[Staff_info].[staff_id], "
                        + "[Transaction].[Tran_batch_id] AS tran_id, "
                        + "[Transaction].[execution_date], "
                        + "[Company_info].[bank_ac_no], "
                        + "[Company_info].[bank_ac_name], "
                        + "[Company_info].[transac_code] AS tran_code, "
                        + "[Company_info].[contact_person] AS contact, "
                        + "[Company_info].[telephone], "
                        + "Count(1) AS no_of_tran, "
                        + "Sum([transaction_details].[tran_amt]) AS total_amt, "
                        + "[Company_info].[company_id], "
                        + "[Company_info].[company_name], "
                        + "[Transaction_details.entry_no] AS entry_no, "
                        + "[Transaction_details].[dist_bank_ac_name],[Transaction_details].[dist_bank_ac_no], [Transaction_details].[tran_amt] AS tran_amt, "
                        + "[staff_info].[name] AS staff_name, "
                        + "[staff_info].[staff_hkid], "
                        + "'N' AS cont_over_limit, "
                        + "[transaction_details].[tran_ref_desc] AS tran_ref, "
                        + "staff_info.chinese_name "
                        + "FROM [transaction], Transaction_details, company_info, staff_info "
                        + "WHERE [transaction_details].[staff_hkid]=[staff_info].[staff_hkid] "
                        + "And [staff_info].[company_id]=[company_info].[company_id] "
                        + "And [transaction].[tran_batch_id]=[transaction_details].[tran_batch_id] "
                        + "And [transaction].[tran_batch_id]=" + thisBatch.getBatchID() + " "
                        + "And [transaction_details].[show_pay]=True "
                        + "and company_info.company_id = " + companyId + " "
                        + " GROUP BY 0, [Transaction_details].[Tran_amt], "
                        + "[Staff_info].[staff_id], "
                        + "[Transaction].[Tran_batch_id], [Transaction].[execution_date], "
                        + "[Company_info].[bank_ac_no], [Company_info].[bank_ac_name], "
                        + "[Company_info].[transac_code], [Company_info].[contact_person], "
                        + "[Company_info].[telephone], [Company_info].[company_id], "
                        + "[Company_info].[company_name], [Transaction_details.entry_no], "
                        + "[Transaction_details].[dist_bank_ac_name], [Transaction_details].[dist_bank_ac_no], "
                        + "0, [staff_info].[name], [staff_info].[staff_hkid], 'N', "
                        + "[Transaction_details].[tran_ref_desc], staff_info.chinese_name ";

            } else if (transactionCode.equals("AUTOPAY") || transactionCode.equals("COLLECTION")) {
                sql = "Insert INTO ATRPTLST_DETAIL "
                        + "SELECT "
                        + "0 AS cont_amt, "
                        + "[transaction_details].[Tran_amt] AS original_tran_amt, "
                        + "'' AS staff_id, "
                        + "[transaction].[TRAN_BATCH_ID] AS tran_id, "
                        + "[transaction].[execution_date], "
                        + "[company_info].[bank_ac_no], "
                        + "[company_info].[Bank_ac_name], "
                        + "[company_info].[TRANSAC_CODE] AS tran_code, "
                        + "[company_info].[CONTACT_PERSON] AS contact, "
                        + "[company_info].[telephone], "
                        + "Count(1) AS no_of_tran, "
                        + "Sum([transaction_details].[TRAN_AMT]) AS total_amt, "
                        + "[company_info].[COMPANY_ID], "
                        + "[company_info].[COMPANY_NAME], "
                        + "[Transaction_Details.entry_no] AS entry_no, "
                        + "[transaction_details].[dist_bank_ac_name],[transaction_details].[dist_bank_ac_no] , [transaction_details].[TRAN_AMT] AS tran_amt, "
                        + "'' AS staff_name, '' AS staff_hkid, 'N' AS cont_over_limit, "
                        + "[transaction_details].[tran_ref_desc] AS tran_ref, "
						+ "'' as chinese_name "
                        + "FROM [transaction], transaction_details, company_info "
                        + "WHERE [transaction].[TRAN_BATCH_ID]=[transaction_details].[tran_batch_id] "
                        + " and company_info.company_id = transaction.company_id And [transaction].[TRAN_BATCH_ID]=" + thisBatch.getBatchID() + " "
                        + "And [transaction_details].[SHOW_PAY]=True "
                        + "and company_info.company_id = " + companyId + " "
                        + "GROUP BY 0, [transaction_details].[TRAN_AMT], '', [transaction].[TRAN_BATCH_ID], [transaction].[EXECUTION_DATE], "
                        + "[company_info].[BANK_AC_NO], [company_info].[BANK_AC_NAME], [company_info].[TRANSAC_CODE], [company_info].[CONTACT_PERSON], "
                        + "[company_info].[TELEPHONE], [company_info].[COMPANY_ID], [company_info].[COMPANY_NAME], [Transaction_Details.entry_no], "
                        + "[transaction_details].[DIST_BANK_AC_NAME], [transaction_details].[DIST_BANK_AC_NO],  "
                        + " '', '', 'N', [transaction_details].[tran_ref_desc] ";


            }

            // For any other transaction code, sql still holds the DATA_CALCULATION delete set
            // above, so this step repeats that delete and ATRPTLST_DETAIL stays empty.
            preparedStatement = myConnPayroll.prepareStatement(sql);

            preparedStatement.executeUpdate();

            myConnPayroll.commit();

            preparedStatement.close();

            // One row per staff present in both ATRPTLST_DETAIL and TOT_CON2 for the same company,
            // with the total original pay, the staff's TOTAL1_CONT and flag N.
            sql = " INSERT INTO DATA_CALCULATION "
                    + "SELECT D.STAFF_HKID AS STAFF_HKID, "
                    + "SUM(D.ORIGINAL_TRAN_AMT) AS TRAN_AMT, "
                    + "T.TOTAL1_CONT AS CONT_AMT, "
                    + "'N' AS CONT_OVER_LIMIT "
                    + "FROM ATRPTLST_DETAIL D, TOT_CON2 T "
                    + "WHERE  T.STAFF_HKID = D.STAFF_HKID "
                    + "AND T.COMPANY_ID=D.COMPANY_ID "
                    + "GROUP BY D.STAFF_HKID , T.TOTAL1_CONT ";

            preparedStatement = myConnPayroll.prepareStatement(sql);
            preparedStatement.executeUpdate();

            myConnPayroll.commit();

            preparedStatement.close();

            //get the staff_hkid and contamt from data_calculation table for looping
            sql = "SELECT STAFF_HKID, CONT_AMT FROM DATA_CALCULATION";

            preparedStatement = myConnPayroll.prepareStatement(sql);
            ResultSet resultSetForData = preparedStatement.executeQuery();

            String StaffHKIDForData;
            double contAmtForData;

            // For each staff, employee amounts already generated for the same period by batches
            // with an earlier gen time are taken off: fixed, then voluntary, then mandatory. A
            // TOTAL1_CONT of 1500 less 200 voluntary and 500 mandatory leaves 800; an empty SUM
            // reads as 0 and changes nothing.
            while (resultSetForData.next()) {
                StaffHKIDForData = resultSetForData.getString(1);
                contAmtForData = resultSetForData.getDouble(2);
                String sqlForDate = "";

				/*
                 * compare the time between current batch and the batches of employee and employer update cont, then
                 * (current cont amt) - (sum of the ee contributions generated before the current batch)
                 */
                //check the for Fixed contribution from Employee update
                sqlForDate = "" +
                        " SELECT SUM(EE_FIX_AMOUNT) FROM TEMP_FIX_AMOUNT_HIST H, CONT_BATCH_GENTIME C " +
                        "WHERE  H.TRAN_BATCH_ID = C.BATCH_ID " +
                        "AND H.COMPANY_ID = " + companyId + " " +
                        "AND H.STAFF_HKID =  '" + commonFunction.replaceCode(StaffHKIDForData) + "'" +
                        " AND FORMAT(H.COVER_FROM_DATE,'yyyy-mm-dd') = FORMAT('" + new Timestamp(start.getTimeInMillis()).toString().substring(0, 10) + "','yyyy-mm-dd') " +
                        " AND FORMAT(H.COVER_TO_DATE,'yyyy-mm-dd') = FORMAT('" + new Timestamp(end.getTimeInMillis()).toString().substring(0, 10) + "','yyyy-mm-dd') " +
                        " AND C.GENT_TIME < ( SELECT GENT_TIME FROM CONT_BATCH_GENTIME WHERE BATCH_ID = " + thisBatch.getBatchID() + ")";


                PreparedStatement preparedStatementforData = myConnPayroll.prepareStatement(sqlForDate);
                ResultSet resultSetForStaffData = preparedStatementforData.executeQuery();

                if (resultSetForStaffData.next()) {
                    contAmtForData = contAmtForData - resultSetForStaffData.getDouble(1);
                }

                resultSetForStaffData.close();
                preparedStatementforData.close();

                //check the for V plan contribution
                sqlForDate = "" +
                        "SELECT SUM(EE_CONT) FROM TEMP_VCONT_TRAN_HIST H, CONT_BATCH_GENTIME C " +
                        "WHERE  H.TRAN_BATCH_ID = C.BATCH_ID " +
                        "AND H.COMPANY_ID = " + companyId + " " +
                        "AND H.STAFF_HKID =  '" + commonFunction.replaceCode(StaffHKIDForData) + "'" +
                        " AND FORMAT(H.COVER_FROM_DATE,'yyyy-mm-dd') = FORMAT('" + new Timestamp(start.getTimeInMillis()).toString().substring(0, 10) + "','yyyy-mm-dd') " +
                        " AND FORMAT(H.COVER_TO_DATE,'yyyy-mm-dd') = FORMAT('" + new Timestamp(end.getTimeInMillis()).toString().substring(0, 10) + "','yyyy-mm-dd') " +
                        " AND C.GENT_TIME < ( SELECT GENT_TIME FROM CONT_BATCH_GENTIME WHERE BATCH_ID = " + thisBatch.getBatchID() + ")";

                preparedStatementforData = myConnPayroll.prepareStatement(sqlForDate);
                resultSetForStaffData = preparedStatementforData.executeQuery();

                if (resultSetForStaffData.next()) {
                    contAmtForData = contAmtForData - resultSetForStaffData.getDouble(1);
                }
                resultSetForStaffData.close();
                preparedStatementforData.close();

                //check the for MPF contribution
                sqlForDate = "" +
                        " SELECT SUM(EE_CONT) FROM TEMP_CONT_TRAN_HIST H, CONT_BATCH_GENTIME C " +
                        "WHERE  H.TRAN_BATCH_ID = C.BATCH_ID " +
                        "AND H.COMPANY_ID = " + companyId + " " +
                        "AND H.STAFF_HKID =  '" + commonFunction.replaceCode(StaffHKIDForData) + "'" +
                        " AND FORMAT(H.COVER_FROM_DATE,'yyyy-mm-dd') = FORMAT('" + new Timestamp(start.getTimeInMillis()).toString().substring(0, 10) + "','yyyy-mm-dd') " +
                        " AND FORMAT(H.COVER_TO_DATE,'yyyy-mm-dd') = FORMAT('" + new Timestamp(end.getTimeInMillis()).toString().substring(0, 10) + "','yyyy-mm-dd') " +
                        " AND C.GENT_TIME < ( SELECT GENT_TIME FROM CONT_BATCH_GENTIME WHERE BATCH_ID = " + thisBatch.getBatchID() + ")";

                preparedStatementforData = myConnPayroll.prepareStatement(sqlForDate);
                resultSetForStaffData = preparedStatementforData.executeQuery();
                if (resultSetForStaffData.next()) {
                    contAmtForData = contAmtForData - resultSetForStaffData.getDouble(1);
                }

                resultSetForStaffData.close();
                preparedStatementforData.close();

                sqlForDate = "UPDATE DATA_CALCULATION SET CONT_AMT = ? "
                        + "WHERE STAFF_HKID = ?";

                System.out.println("HKID : " + StaffHKIDForData + " CONT_AMT : " + contAmtForData);

                // The net amount is written back for the staff and committed before the next staff
                // is read.
                preparedStatementforData = myConnPayroll.prepareStatement(sqlForDate);

                preparedStatementforData.setDouble(1, contAmtForData);
                preparedStatementforData.setString(2, StaffHKIDForData);
                preparedStatementforData.executeUpdate();

                myConnPayroll.commit();

                preparedStatementforData.close();
            }

            // A staff is over the limit when the net contribution exceeds the total pay.
            sql = " UPDATE DATA_CALCULATION SET CONT_OVER_LIMIT = 'Y' "
                    + "WHERE CONT_AMT > TRAN_AMT";

            preparedStatement = myConnPayroll.prepareStatement(sql);
            preparedStatement.executeUpdate();

            myConnPayroll.commit();

            preparedStatement.close();

            //check voluntary plans with formula 3 or 5 whose contribution exceeds the limit
            sql = " SELECT D.STAFF_HKID "
                    + "FROM DATA_CALCULATION D, STAFF_INFO S, COMPANY_INFO C , PLAN P "
                    + "WHERE  D.STAFF_HKID = S.STAFF_HKID  "
                    + "AND S.COMPANY_ID = C.COMPANY_ID  "
                    + "AND D.CONT_OVER_LIMIT = 'Y'  "
                    + "AND S.COMPANY_ID = ? "
                    + " AND C.MPF_SCHEME_NO = P.SCHEME_NO "
                    + " and (S.mpf_vplan1 = P.plan_no or S.mpf_vplan2 = P.plan_no or  S.mpf_vplan3 = P.plan_no or S.mpf_vplan4 = P.plan_no) "
                    + " and (P.er_formula in (3,5) or P.ee_formula in (3,5))";
            // An over-limit staff in a voluntary plan with employer or employee formula 3 or 5
            // stops the run with a message naming the first one found, and the backup is restored.
            preparedStatement = myConnPayroll.prepareStatement(sql);
            preparedStatement.setDouble(1, companyId);
            ResultSet resultSetForVplanCont35OverLimit = preparedStatement.executeQuery();

            if (resultSetForVplanCont35OverLimit.next()) {
                JAslMessagePane.showMessageDialog(okbutton, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionCont_overlimit") + resultSetForVplanCont35OverLimit.getString(1) + " ! ");
                backupRestore = new Mbackup_Restore(myConn);
                myConnPayroll.rollback();
                backupRestore.rollback(start, end, perBatchNo, oldBatch, thisBatch, isChange);
                return false;
            }
            resultSetForVplanCont35OverLimit.close();
            preparedStatement.close();
            // Other over-limit staff keep their lines but with both amounts set to 0, so they drop
            // out of the transaction count and the payroll file.
            sql = "UPDATE ATRPTLST_DETAIL "
                    + "SET CONT_OVER_LIMIT = 'Y' "
                    + "WHERE  STAFF_HKID IN (SELECT STAFF_HKID FROM DATA_CALCULATION "
                    + " WHERE CONT_OVER_LIMIT = 'Y')";

            preparedStatement = myConnPayroll.prepareStatement(sql);
            preparedStatement.executeUpdate();

            myConnPayroll.commit();

            preparedStatement.close();

            sql = "UPDATE ATRPTLST_DETAIL "
                    + "SET CONT_AMT = 0 , TRAN_AMT = 0 "
                    + "WHERE CONT_OVER_LIMIT = 'Y'";

            preparedStatement = myConnPayroll.prepareStatement(sql);

            preparedStatement.executeUpdate();

            myConnPayroll.commit();

            preparedStatement.close();

            sql = "SELECT DISTINCT STAFF_HKID, CONT_AMT, TRAN_AMT FROM DATA_CALCULATION ORDER BY STAFF_HKID";

            preparedStatement = myConnPayroll.prepareStatement(sql);
            ResultSet resultSetForLoopingStaff = preparedStatement.executeQuery();

            String staffHKIDForLooping;
            double contAmtForLooping;
            double tranAmtForLooping;

            // Allocation: each staff's contribution is first capped at their total pay, so it can
            // never exceed what the lines can cover.
            while (resultSetForLoopingStaff.next()) {

                staffHKIDForLooping = resultSetForLoopingStaff.getString(1);
                contAmtForLooping = resultSetForLoopingStaff.getDouble(2);
                tranAmtForLooping = resultSetForLoopingStaff.getDouble(3);

                if (contAmtForLooping > tranAmtForLooping) {
                    contAmtForLooping = tranAmtForLooping;
                }

                // Lines with a positive original amount whose reference starts with the same four
                // characters as a PAYCODE gov_type, MPF-flagged codes first, then larger amounts
                // first.
                String sqlForLooping = " SELECT D.ENTRY_NO, D.ORIGINAL_TRAN_AMT, D.CONT_OVER_LIMIT "
                        + "FROM ATRPTLST_DETAIL D, PAYCODE C "
                        + " WHERE D.STAFF_HKID = ? "
                        + "AND D.ORIGINAL_TRAN_AMT > 0 "
                        + " AND MID(D.TRAN_REF,1,4) = MID(C.GOV_TYPE,1,4) "
                        + " ORDER BY C.MPF_FLAG DESC , D.ORIGINAL_TRAN_AMT DESC";

                PreparedStatement preparedStatementForLooping = myConnPayroll.prepareStatement(sqlForLooping);
                preparedStatementForLooping.setString(1, staffHKIDForLooping);

                ResultSet resultSetForLoopingStaffTransaction = preparedStatementForLooping.executeQuery();

                while (resultSetForLoopingStaffTransaction.next()) {
                    String sqlUpdateLooping = "UPDATE ATRPTLST_DETAIL SET CONT_AMT = ? , TRAN_AMT = ? WHERE ENTRY_NO = ?  ";

                    // Lines are filled until the contribution is used up. With 800 to place and
                    // lines of 600 and 500, the 600 line gets contribution 600 and pay 0, leaving
                    // 200; the 500 line gets contribution 200 and pay 300.
                    if (contAmtForLooping > 0) {
                        int entry_no = resultSetForLoopingStaffTransaction.getInt(1);
                        double amount = resultSetForLoopingStaffTransaction.getDouble(2);
                        String contributionOverLimitflag = resultSetForLoopingStaffTransaction.getString(3);

                        System.out.println("staffHKIDForLooping: " + staffHKIDForLooping);
                        System.out.println("amount: " + amount);
                        System.out.println("entry_no: " + entry_no);
                        System.out.println("contAmtForLooping: " + contAmtForLooping);

                        // A line that covers the rest keeps its amount less the rest as pay, or 0
                        // for over-limit staff, and ends the allocation; a smaller line is taken
                        // whole as contribution with pay 0.
                        if ((amount >= contAmtForLooping) && contAmtForLooping > 0) {

                            PreparedStatement updateContAmt = myConnPayroll.prepareStatement(sqlUpdateLooping);
                            updateContAmt.setDouble(1, contAmtForLooping);
                            if (contributionOverLimitflag.equalsIgnoreCase("Y")) {
                                updateContAmt.setDouble(2, 0);
                            } else {
                                updateContAmt.setDouble(2, amount - contAmtForLooping);
                            }
                            updateContAmt.setInt(3, entry_no);

                            updateContAmt.executeUpdate();
                            myConnPayroll.commit();

                            //Reset the CONT_AMT = 0 for the next loop
                            contAmtForLooping = 0;
                        } else {
                            PreparedStatement updateContAmt = myConnPayroll.prepareStatement(sqlUpdateLooping);
                            updateContAmt.setDouble(1, amount);
                            updateContAmt.setDouble(2, 0);
                            updateContAmt.setInt(3, entry_no);

                            updateContAmt.executeUpdate();
                            myConnPayroll.commit();

                            //reduce the remaining contribution for the next loop
                            contAmtForLooping = contAmtForLooping - amount;
                        }
                    }
                }
                myConnPayroll.commit();
                resultSetForLoopingStaffTransaction.close();
                preparedStatementForLooping.close();
            }//End of while loop
            myConnPayroll.commit();
            resultSetForLoopingStaff.close();
            preparedStatement.close();
            myConnPayroll.close();
        } catch (SQLException e) {
            e.printStackTrace();
            // An SQL error returns false; the finally block closes the connection on every path.
            return false;
        } finally {
            CommonFunction.CloseConnection(myConnPayroll, null, null);
        }
        System.out.println("Finish");
        return true;
    }
}
