package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslAccountNoDocument;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTransactionNegativeValidation;
import hk.com.calmelia.veltelix.util.CheckAccount;
import hk.com.calmelia.veltelix.util.CommonFunction;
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
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import veltelix.gencont.Batch;
import veltelix.gencont.FirstContWarningCheck;
import veltelix.gencont.GenContMain;
import veltelix.gencont.SystemParam;

/*
 * Dialog that generates the payroll transaction file and the MPF contribution
 * file for a batch.
 */
public class FTransactionMaintenance_GenerateTransactionFile extends JInternalFrame {
    /**
     * The US locale keeps the digits ASCII, which the string comparison of dates relies on.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd",new Locale("en","US"));
    WorkingEnvironment environment = new WorkingEnvironment();

    JPanel jPanel1 = new JPanel();

    final JAslButton okbutton;
    JAslButton cancelbutton;

    GenContMain gm;

    boolean payroll;
    boolean mpf;
    boolean cChoosePath;
    boolean tChoosePath;

    Calendar calTransEndDate;

    Calendar calPayroll;

    Calendar contDate;

    JTextField txtTFile;
    JTextField txtCFile;
    JTextField txChequeNo;

    JButton cmdChooseCFile;
    JButton cmdChooseTFile;

    JCheckBox generateCont;
    JComboBox cboPaymentMethod;

    JDesktopPane desktopPane;

    Connection myConn;

    int companyId;
    long batchNo;
    int paymentMethod; // payment method
    int chkRetVal;

    String schemeNo;
    String companyName;
    String transactionCode;
    String sql;
    PreparedStatement preparedStatement;

    String paymentMothod;
    String amount;
    String file;

    String payrollCheckSum;
    String contCheckSum;
    Date payrollEndDate;
    Date payrollExecuteDate;

    Refreshable father;
    String transactionReference;

    int intLumpSumError;
    String strStaffHKID;
    GenContMain oldgc; // gen cont main
    Batch oldBatch;
    Batch thisBatch;
    long perBatchNo;
    boolean isChange;
    Mbackup_Restore backupRestore;


    String strCFile;



    //Component initialization
    private void jbInit() throws Exception  {
        // This builds the fixed-position layout, with the contribution controls added only for
        // MPF. It also registers the listeners. The OK listener runs the whole generation on the
        // Swing event thread.
        ResultSet rs = null;

        checkCompanyCheckboxes();

        generateCont.setBackground(Color.white);
        txChequeNo.setBackground(Color.LIGHT_GRAY);
        cboPaymentMethod.setBackground(Color.white);

        txChequeNo.setEditable(false);
        getContentPane().setLayout(null);

        jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel1.setBackground(Color.white);
        // The panel is taller for MPF so that the contribution controls placed below 200 fit.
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
        // Without a previous payroll end date, the current month end is used.
        if ( payrollEndDate == null ) {
            payroll_end_date.setDate(cf1.getCurrMonthEndDate());
        } else {
            payroll_end_date.setDate(payrollEndDate);
        }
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

        generateCont.setSelected(mpf);
        generateCont.setEnabled(true);

        JLabel generateContLabel = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generatecont"));
        JLabel execdate2 = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_mpfExecdate"));
        CalendarComboBox cont_end_date = new CalendarComboBox();
        JLabel paymentmethodLabel = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_paymentmethod"));
        JLabel chequenolabel = new JLabel(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_chequenumber"));

        //check company's bank account
        String sBankAcNo = "";
        String sDefaultBankAcNo = "015-514-40-00000-0";
        try {
            // If there is no row for the company, or the query fails, sBankAcNo stays empty. It
            // then never matches the default, so Autopay is offered.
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

        // Only a company whose stored account differs from the default number is offered Autopay.
        // Because of that, the positions of Cash, Cheque and Debit Account shift by one between
        // the two lists.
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

        // The combo box listener is only added further down, so this selection does not update
        // paymentMethod. The field keeps its initial value until the user picks an item.
        cboPaymentMethod.setSelectedIndex(0);

        txChequeNo.setEditable(false);

        txtCFile.setEditable(false);
        txtCFile.setText("");

        cmdChooseCFile.addActionListener(new FTransacionMaintenance_GenerateTransactionFile_cmdChooseCFile_actionAdapter(this));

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

        // Unticking clears the chosen path and its flag. Ticking again therefore requires choosing
        // a path again before the check at OK passes.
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

                if (paymentMethod == 0 || paymentMethod == 1) {
                    txChequeNo.setText("");
                    txChequeNo.setEnabled(false);
                    txChequeNo.setEditable(false);
                } else {
                    txChequeNo.setEditable(true);
                }

                // The stored code follows the item name, not its position: Autopay 0, Cash 1,
                // Cheque 2, Debit Account 3. When Autopay is not listed, Cash sits at position 0
                // but is stored as 1. The position test above runs before this mapping, so it uses
                // the raw index.
                if("Autopay".equals(PaymentName)) { paymentMethod = 0; }
                if("Cash".equals(PaymentName)) { paymentMethod = 1; }
                if("Cheque".equals(PaymentName)) {
                    paymentMethod = 2;
                    chequenolabel.setText(environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_cheque_no"));
                    // The field is swapped for a new one whose document allows at most 10
                    // characters. Anything typed before the switch is lost. Later code reads
                    // txChequeNo, so it always sees the current field, not the removed one.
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
                    // The field is replaced again, this time with an account-number document
                    // allowing up to 20 characters. It is read through txChequeNo, so the check at
                    // the OK button uses this new field.
                    jPanel1.remove(txChequeNo);
                    txChequeNo = new JTextField(new JAslAccountNoDocument(20), "", 0);
                    txChequeNo.setBounds(new Rectangle(200, 290, 160, 20));
                    jPanel1.add(txChequeNo);
                }
            }
        });

        okbutton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                java.util.Date start_date = new java.util.Date();
                //check lump sum transaction reference
                MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
                // batchNo is a long but is narrowed to int for these checks.
                Vector checkLumpShowTransactionReference = mTransactionNegativeValidation.checkLumpShowTransactionReference((int)batchNo);

                // The vector is read as: index 0 the reference, index 1 a "true"/"false" flag,
                // index 2 a type such as "NEGATIVE". Any non-empty vector is assumed to hold all
                // three. A negative entry with no reference and the flag false stops generation
                // and closes the frame.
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
                        // The shared cancel flag is cleared here so that a later dialog does not
                        // read it as a fresh cancel.
                        environment.setUserCancel(false);
                        cancelFrame();
                        return;
                    }
                }
                //check assumption
                Vector checkAssumption = mTransactionNegativeValidation.checkAssumption((int)batchNo, companyId);
                // Any assumption message blocks generation. The notice is shown and the frame is
                // closed without touching the batch.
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
                // The date validity checks run before any path or cheque checks, and focus moves
                // to the bad field.
                if( !payroll_end_date.checkValidateion() ) {
                    payroll_end_date.requestFocus();
                    return;
                }
                if( !trans_end_date.checkValidateion() ) {
                    trans_end_date.requestFocus();
                    return;
                }

                CheckAccount aa=new CheckAccount();
                // Only a debit account number is validated by CheckAccount. For other methods the
                // field content is not checked here.
                if (paymentMethod == 3 && !aa.Check(txChequeNo.getText().toString().trim())) {
                    txChequeNo.requestFocus();
                    return ;
                }

                System.out.println("payroll = " + payroll + "TChoosePath" + tChoosePath);
                System.out.println("generateCont = " + generateCont.isSelected() + "CChoosePath" + cChoosePath);
                // Later tests override earlier ones, so the order matters. For example, with
                // payroll on, the contribution box ticked and neither path chosen, the value goes
                // 1, then 2, then ends at 3. Code 3 gets the combined "select path" message.
                if (payroll && !tChoosePath) {
                    checkPathErr = 1;
                }
                // Code 2 covers both cases: box ticked with no contribution path, and a path still
                // flagged with the box unticked.
                if (generateCont.isSelected() != cChoosePath) {
                    checkPathErr = 2;
                }
                if (generateCont.isSelected() && !cChoosePath && payroll && !tChoosePath) {
                    checkPathErr = 3;
                }
                System.out.println("checkPathErr = " + checkPathErr);

                // Generation only starts when no path is missing and both the cheque and the debit
                // checks return 0. Otherwise the else branch maps cheque codes 1 to 3 to their
                // messages.
                if (checkPathErr == 0 && (chequeCheck(Integer.toString(paymentMethod),txChequeNo.getText().toString())== 0) && checkDebit(Integer.toString(paymentMethod),txChequeNo.getText().toString()) ==0  ) {
                    try {
                        cancelbutton.setEnabled(false);
                        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                        setCursor(WaitCursor);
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
                        // A GenContMain passed in for regeneration is reused. Otherwise a new one
                        // is built and its build time is logged. The log uses whole minutes, so
                        // anything under one minute prints 0.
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
                                    if (schemeNo == null || schemeNo.equalsIgnoreCase("")) {
                                        JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_errCantGenContFile"));
                                        return;
                                    }
                            }
                        // The batch is only built and backed up for MPF. The MPF block below reads
                        // thisBatch, and the non-MPF path builds it later.
                        thisBatch = new Batch(myConn,batchNo, companyId,calPayroll,calTransEndDate);
                        tranBackup();
                        }
                        java.util.Date end_date_0 = new java.util.Date();
                        long difference_0= end_date_0.getTime() - start_date_0.getTime();
                        System.out.println("difference: " + difference_0/(1000*60) + " mins");

                        ResultSet rs = null ;
                        //mpf check
                        if (mpf) {
                            // Both sides are fixed-width yyyyMMdd strings with ASCII digits, so
                            // comparing the strings orders them the same way as the dates. A
                            // contribution period starting before the literal aborts the run.
                            String chkContDate = dateFormatter.format((thisBatch.getContPeriodStartDate()).getTime());
                            if(chkContDate.compareTo("20030701")<0) {
                                JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_termination"));
                                cancelFrame();
                                return;
                            }

                            String SQLE = "";
                            //Clear salary_up_to_date where it lies before the staff's 65th birthday
                            try {
                                SQLE = "UPDATE staff_info SET salary_up_to_date = ? WHERE salary_up_to_date < dateadd('YYYY', 65, dob)";
                                // Auto-commit is off from here on. This update and the later ones
                                // stay in one transaction until the commit before genContForBatch,
                                // or the rollback at the first-contribution warning.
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
                                preparedStatement =	myConn.prepareStatement(SQLE);

                                // The period dates are the first 10 characters of
                                // Timestamp.toString(), i.e. yyyy-mm-dd. The match is inclusive at
                                // both ends. RETIRE_AGE must be stored as an Integer, or the cast
                                // throws. Only staff in this batch with no leaving date are
                                // selected.
                                rs = preparedStatement.executeQuery();
                            } catch (SQLException eql) {
                                System.out.println("Get staff's birthday within contribution period");
                            }
                            // rs is still null if the select above threw. The dialog receives the
                            // open result set, the connection and the SQL text. A result of 1
                            // stops this run.
                            if (rs.next()) {
                                DModifySalaryUpToDate dModifySalaryUpToDate = new DModifySalaryUpToDate(environment.fMain, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_salaryUpToDateTitle"), true, rs, myConn, SQLE);
                                chkRetVal = dModifySalaryUpToDate.get_value();
                                dModifySalaryUpToDate.close();
                            }

                            if(oldgc!=null) {
                                System.out.println("Before update Batch ID = " + thisBatch.getBatchID());
                                checkRegenBatchID(thisBatch);//for regen
                                System.out.println("After update Batch ID = " + thisBatch.getBatchID());
                            }
                        }//End MPF

                        FirstContWarningCheck firstContCheck = null;
                        Hashtable ht = null;
                        // When the dialog returned 1, the value is reset so the next OK press runs
                        // the full generation again.
                        if(chkRetVal==1) {
                            chkRetVal = 0;
                        } else {
                            if(thisBatch!=null) {
                                // checkRegenBatchID can change the batch ID. batchNo is refreshed
                                // first so the rebuilt Batch and the warning check use the current
                                // ID.
                                batchNo = thisBatch.getBatchID();
                            }

                            thisBatch = new Batch(myConn,batchNo, companyId,calPayroll,calTransEndDate);
                            java.util.Date start_date_1 = new java.util.Date();
                            //business rule check
                            firstContCheck = new FirstContWarningCheck(myConn,companyId,batchNo,calPayroll,thisBatch.getContPeriodStartDate(), thisBatch.getContPeriodEndDate());
                            ht = firstContCheck.getMissingStaffContPeriod();

                            // Missing-period warnings only block when MPF is on. Both the database
                            // transaction and the backup copy are rolled back. OK is then disabled
                            // so the same batch cannot be run again from this frame.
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
                            payrollUpdateTxnTable();
                            System.out.println("calculation date: " + calTransEndDate.getTime().toString());

                            java.util.Date genContForBatch_start_date = new java.util.Date();
                            try {
                                // The pending updates are committed before contribution
                                // generation. Errors thrown inside genContForBatch are only
                                // printed, and the flow continues to payroll calculation.
                                myConn.commit();
                                gm.genContForBatch(thisBatch);
                                myConn.commit();
                            } catch(Exception e2) {
                                e2.printStackTrace();
                            }
                            java.util.Date genContForBatch_end_date = new java.util.Date();
                            long genContForBatch_difference= genContForBatch_end_date.getTime() - genContForBatch_start_date.getTime();
                            System.out.println("genContForBatch consumed: " +genContForBatch_difference/(1000*60) + " mins");

                            System.out.println("End of Gent cont \n\n");

                            // When the calculation fails, intLumpSumError 1 shows the lump-sum
                            // message with the staff HKID. Any other failure gets the general
                            // error.
                            if (payrollCalculation(thisBatch.getContPeriodStartDate(),thisBatch.getContPeriodEndDate(),batchNo)) {
                            if(!loadAutopayTransactionReport(thisBatch.getContPeriodStartDate(),thisBatch.getContPeriodEndDate())) {
                                JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateError"));
                                return;
                            }

                                if(payroll) {
                                    payrollFileGeneration(calTransEndDate);
                                    // FileManager reports a failed write as the string "1".
                                    if ( FileManager.getFile_err().equals("1") ) {
                                        JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_GenPayrollFileTerm"));
                                        return;
                                    }
                                }
                                // The floppy prompt appears only when both paths are exactly A:\.
                                // It comes after the payroll file is written and before the
                                // contribution file.
                                if(txtTFile.getText().equals("A:\\") && txtCFile.getText().equals("A:\\")) {
                                    JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_InsertFloppy"));
                                    System.out.println("A drive");
                                }
                                System.out.println("Check drive");
                                if(generateCont.isSelected()) {
                                    contributionFileGeneration();
                                    if ( FileManager.getFile_err().equals("1") ) {
                                        JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_GenContFileTerm"));
                                        // A failed contribution file undoes the database work and
                                        // the backup, then closes the connection. The frame stays
                                        // open, but without a connection.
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
                                DateFormat ddmmyyyyFormat =new SimpleDateFormat("dd/MM/yyyy");
                                new GregorianCalendar();
                                java.util.Date tmpDate = calTransEndDate.getTime();

                                try{
                                    // Each report parameter update is committed on its own. A
                                    // failure is only logged, so the updates that follow still
                                    // run. Dates are stored as dd/MM/yyyy text.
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
                                    // The recorded batch ID is taken from thisBatch, so a
                                    // regenerated ID is what gets stored.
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
                                    // The gentcont execution date is written as an empty string,
                                    // not the contribution date.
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
                                    sql = new StringBuffer().append("update tmp_report_param set param_value = '").append(ddmmyyyyFormat.format(payroll_end_date.getDate())).append("' where report = 'payroll' and param_name = 'payroll_end_date' ").toString();//add date
                                    preparedStatement =	myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                } catch (SQLException el) {
                                    el.printStackTrace();
                                }

                                try{
                                    // There is no WHERE clause, so the copy of cover dates into
                                    // the employee and employer dates applies to every row of
                                    // cont_transaction.
                                    sql = new StringBuffer().append("update cont_transaction set ee_from_date = cover_from_date, ee_to_date = cover_to_date, er_from_date = cover_from_date, er_to_date = cover_to_date ").toString();
                                    preparedStatement =	myConn.prepareStatement(sql);
                                    preparedStatement.executeUpdate();
                                    myConn.commit();
                                }catch(SQLException el){
                                    System.out.println("update table error");
                                }
                                if(payroll || (mpf && generateCont.isSelected())) {
                                    // show is 1 when a contribution file was produced and -1
                                    // otherwise. The report is opened with that value.
                                    int show = -1;
                                    if(generateCont.isSelected()) {
                                        show = 1;
                                    }
                                    System.out.println("1st call letter of payroll, payment = " + paymentMothod + " , amount=" +amount + " , File= " + file );
                                    // Cheque and Debit Account labels get the entered number
                                    // appended. For example, Cheque with 123456 becomes
                                    // "Cheque(123456)".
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
                                    // The contribution file path is built as the chosen folder, a
                                    // backslash, then strCFile.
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
                                JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError1") + environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateLumpSumError2") + strStaffHKID);
                            } else {
                                JAslMessagePane.showMessageDialog(okbutton,environment.getResouceString("FTransactionMaintenance_GenerateTransactionFile_GenerateError"));
                            }//End payroll Calculation
                    java.util.Date end_date_1 = new java.util.Date();
                    long difference_1= end_date_1.getTime() - start_date_1.getTime();
                    System.out.println("difference: " + difference_1/(1000*60) + " mins");
                        // firstContCheck is always set in this branch, because it is assigned
                        // before the warning check.
                        firstContCheck.cleanup();
                        firstContCheck = null;
                        ht = null;

                        try {
                                // After a successful run the connection is closed and the frame
                                // disposed, so this dialog cannot generate twice.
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
                       // Any exception above shows the failure message and re-enables Cancel. Data
                       // committed before the exception stays committed.
                       n.printStackTrace();
                       JAslMessagePane.showMessageDialog(okbutton, environment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_generateFail"));
                       cancelbutton.setEnabled(true);
                    }
                } else {
                    System.out.println("Haven't choose the Path");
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

}
