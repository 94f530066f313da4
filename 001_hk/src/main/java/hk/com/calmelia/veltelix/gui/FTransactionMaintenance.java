/*
 * Provides a desktop internal frame for the transaction batch records that
 * MTransactionMaintenance.getAllRecord returns. It shows one batch at a time and lets the user
 * add, modify, delete or find a batch, and open the detail, template, import, checklist and
 * file-generation windows for it. A single shared ResultSet cursor holds it together: the nagative
 * navigator moves the cursor, its change event calls setResultText to copy the current row into
 * the fields, and each save, delete, find, clear or refresh replaces the cursor with a fresh query
 * and then repositions it. Editing is a small state machine kept in cmdFlag: New or Modify unlocks
 * the editable fields and locks navigation, and Save or Clear goes back to browse mode through
 * checkResultSet. Button states are set in two layers: each handler first decides what should be
 * enabled, then setButtonAuthorization switches off whatever the user's permission codes do not
 * grant.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslInputOptionPane;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_EditDetailRecord;
import hk.com.calmelia.veltelix.mas.MTransactionDetail_ImportData;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;
import hk.com.calmelia.veltelix.mas.MTransactionNegativeValidation;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.MouseInputAdapter;
import javax.swing.filechooser.FileFilter;

/**
 * Implements Refreshable so that child windows, which receive this frame as a constructor
 * argument, can call refresh or batchRefresh. Those calls reload the batch list after detail
 * records change.
 */
public class FTransactionMaintenance extends JInternalFrame implements Refreshable {
    JPanel jPanel2 = new JPanel();
    JPanel jPanel1 = new JPanel();
    /**
     * Holds the loader built by the most recent import_data call; each import replaces it with a
     * new one for the chosen file.
     */
    MTransactionDetail_ImportData mImportData = null;
    Border border1;
    JLabel lblCaption = new JLabel();
    JLabel lblBatchNumber = new JLabel();
    JTextField txtBatchNumber = new JTextField();
    JLabel lblCompanyID = new JLabel();
    JLabel lblCompanyName = new JLabel();
    JLabel lblAccountNo = new JLabel();
    JLabel lblAccountName = new JLabel();
    JLabel lblTransactionCode = new JLabel();
    JLabel lblContactPerson = new JLabel();
    JLabel lblTelephone = new JLabel();
    JLabel lblTotalNo = new JLabel();
    JLabel lblTotalAccount = new JLabel();
    JLabel lblCommentAll = new JLabel();
    JTextField txtCompanyID = new JTextField();
    JComboBox cboCompanyName = new JComboBox();
    JTextField txtAccountNo = new JTextField();
    JTextField txtAccountName = new JTextField();
    JTextField txtTransactionCode = new JTextField();
    JTextField currency_j_text_field= new JTextField();
    JTextField txtContactPerson = new JTextField();
    JTextField txtTelephone = new JTextField();
    /**
     * Pattern "#" shows whole numbers only, so a count of 12 is shown as "12".
     */
    DecimalFormat noFormat = new DecimalFormat("#");
    JFormattedTextField txtTotalNo = new JFormattedTextField(noFormat);
    /**
     * Pattern "0.00" always shows two decimals, so an amount of 1234.5 is shown as "1234.50".
     */
    DecimalFormat accountFormat = new DecimalFormat("0.00");
    JFormattedTextField txtTotalAccount = new JFormattedTextField(
                                              accountFormat);
    JPanel jPanel3 = new JPanel();
    JAslButton cmdAdd = new JAslButton();
    JPanel jPanel4 = new JPanel();
    JCheckBox chkShow = new JCheckBox();
    JLabel lblCommentTran = new JLabel();
    JAslButton cmdEditDetail = new JAslButton();
    JAslButton cmdUseTemplate = new JAslButton();
    JAslButton cmdImportData = new JAslButton();
    JAslButton cmdPrintTransaction = new JAslButton();
    JAslButton cmdGenerateTransaction = new JAslButton();
    JLabel lblCommentFor = new JLabel();
    JTextField txtTranRef = new JTextField();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JAslButton cmdFind = new JAslButton();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdUnsave = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    JFrame myJFrame = null;
    JTextField txtSubACType = new JTextField();
    JLabel lblSubACType = new JLabel();
    /**
     * Source of every localized label, button caption and message text used below, looked up by
     * resource key.
     */
    WorkingEnvironment environment = new WorkingEnvironment();
    Nagative nagative = new Nagative();
    /**
     * Data-access object behind every query, insert, update, delete and permission check on this
     * form.
     */
    MTransactionMaintenance mTransactionMaintenance = null;
    /**
     * The cursor shared with the nagative navigator. Any method that replaces it must also pass
     * the new cursor to nagative.setResultSet, or the navigator keeps moving the old one.
     */
    ResultSet resultSet = null;
    /**
     * Maps company ID strings to the company objects placed in the combo box. setResultText uses
     * it to select the combo item for a row's COMPANY_ID.
     */
    HashMap companyInfo = null;
    /**
     * Current edit mode: CMD_NONE while browsing, CMD_ADD after New, CMD_MODIFY after Modify.
     * cmdSave_actionPerformed switches on it, and Save and Clear reset it.
     */
    private int cmdFlag = 0;
    private final int CMD_NONE = 0;
    private final int CMD_ADD = 1;
    private final int CMD_MODIFY = 2;
    JDesktopPane desktopPane = null;
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JAslFileChooser fc = null;
    /**
     * Default border of the reference field, captured at the end of jbInit. It is put back when
     * the field is shown, and a white line border hides the field's outline otherwise.
     */
    Border textboxBorder = null;
    /**
     * Row number of the batch shown last, set in setResultText. cmdDelete_actionPerformed uses it
     * to land on the same position after reloading.
     */
    int currentIndex;
    /**
     * Focus-traversal order handed to policyA. nagative.CMD_FIRST sits at index 7, which is the
     * index later passed to setNavigateIndex.
     */
    Component[] components = {
        cboCompanyName, chkShow, txtTranRef, cmdAdd, cmdModify,
        cmdDelete, cmdFind, nagative.CMD_FIRST, nagative.CMD_PREVIOUS,
        nagative.CMD_NEXT, nagative.CMD_LAST, cmdSave, cmdUnsave, cmdExit,
        cmdEditDetail, cmdPrintTransaction, cmdUseTemplate,
        cmdGenerateTransaction, cmdImportData
    };
    final TravPolicyBEA policyA = new TravPolicyBEA();

    /**
     * Cached Class object for the main frame, filled on first use by setFormIcon through
     * classForName.
     */
    static Class fMainClass;

    /**
     * The one shared form returned by getInstance.
     */
    private static FTransactionMaintenance instance=null;

    /**
     * Returns the existing form while it is still visible. A new form is built when none exists
     * yet or the last one is hidden, for example after Exit has disposed it, so reopening always
     * starts with a fresh query.
     */
    static synchronized public FTransactionMaintenance getInstance(JDesktopPane desktopPane)
    {

        if(instance == null ||  FTransactionMaintenance.instance.isVisible() == false )
            instance = new  FTransactionMaintenance(desktopPane);

        return instance;
    }


    //Construct the frame

    public FTransactionMaintenance(JDesktopPane desktopPane) {
        // Title, then not resizable, closable, not maximizable, iconifiable, in the order of the
        // JInternalFrame constructor parameters.
        super("Transaction Maintenance", false, true, false, true);

        mTransactionMaintenance = new MTransactionMaintenance();
        // Records are loaded before any setup step, because nagativeInit and controlerInit read
        // this cursor right away.
        resultSet = mTransactionMaintenance.getAllRecord();
        this.desktopPane = desktopPane;
        setFormIcon();
        try {
            // The initialization order matters. jbInit builds the components and captures
            // textboxBorder, the listeners come next, and the combo must be filled before any row
            // is shown so that setResultText can select a company.
            jbInit();
            evenInit();
            comboCompanyIDInit();

            // Puts the cursor on the first row and hands it to the navigator before controlerInit
            // displays anything.
            nagativeInit();
            changeLanguage();
            controlerInit();
            // Runs last among the button setups because it can only turn buttons off. It narrows
            // the state that controlerInit left behind.
            setButtonAuthorization();
            // Sets the Metal look and feel for the whole application, then restyles this frame's
            // existing component tree to match.
            UIManager.setLookAndFeel(
                    "javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);

            // Registers the frame on the shared desktop pane held by WorkingEnvironment, not on
            // the desktopPane argument.
            WorkingEnvironment.desktopPane.add(this, "South");
            policyA.setcomponents(components);
            policyA.setDefaultComponent(cmdAdd);
            // Index 7 is the position of nagative.CMD_FIRST in the components array.
            policyA.setNavigateIndex(nagative, 7);
            this.setFocusTraversalPolicy(policyA);
            // Grey text marks the fields as read-only in browse mode. Add and Modify switch it to
            // black, and Save and Clear switch it back.
            CommonFunction.SetTextBoxColor(jPanel2, Color.gray);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
    public void setJFrame(JFrame f) {
        myJFrame = f;
    }
    /**
     * Attaches the two listeners that keep the display in step with user actions, after first
     * locking the lump-sum controls.
     */
    private void evenInit() {
         chkShow.setEnabled(false);
         txtTranRef.setEnabled(false);
         txtTranRef.setEditable(false);
        // Ticking the box shows the reference label and unlocks the field. Unticking clears the
        // reference, so a later Save stores null for it.
        chkShow.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() ==  ItemEvent.SELECTED) {
                    lblCommentTran.setVisible(true);
                    lblCommentTran.setText(environment.
                                           getResouceString(
                            "FTransaction_Maintenance_lblCommentTran"));
                    txtTranRef.setVisible(true);
                    txtTranRef.setEditable(true);
                    txtTranRef.setBorder(textboxBorder);


                }
                else {
                    // Clearing the text here matters: cmdSave_actionPerformed turns an empty
                    // reference into null, which removes the lump-sum reference from the batch.
                    txtTranRef.setText("");
                    lblCommentTran.setText(" ");
                    txtTranRef.setBorder(
                            BorderFactory.createLineBorder(Color.white));
                }
            }
        }
                               );
        // Fires whenever the navigator moves the cursor. The fields are then refilled from the new
        // row, and the reference field is locked again in case it was left editable.
        nagative.addResultSetChangeListener(new ResultSetChangeListener() {
            public void ResultSetChanged(ResultSetChangeEvent event) {
                setResultText();
                txtTranRef.setEditable(false);
            }
        });
    }


    /**
     * Resets the form to browse mode: checkResultSet shows the first row or blanks the fields, and
     * then the edit-only controls are disabled.
     */
    private void controlerInit() {
        checkResultSet();
        chkShow.setEnabled(false);
        txtTranRef.setEnabled(false);
        txtTranRef.setEditable(false);
        cmdSave.setEnabled(false);
        cmdUnsave.setEnabled(false);


        // Generation needs both permission code f0610 and the enabled state that checkResultSet
        // and setResultText left on the button.
        cmdGenerateTransaction.setEnabled(mTransactionMaintenance.
                                          getButtonAuthorization("f0610") &&
                                          cmdGenerateTransaction.isEnabled());
        // Makes the check box match the displayed reference: ticked with the normal border when a
        // reference exists, unticked with a white border when it is blank.
        if (txtTranRef.getText().equals("")) {
            chkShow.setSelected(false);
            txtTranRef.setBorder(BorderFactory.createLineBorder(Color.white));
        } else {
            chkShow.setSelected(true);
            txtTranRef.setBorder(textboxBorder);
        }
    }


    //Component initialization

    private void jbInit() throws Exception {
        // Builds and lays out the components with English placeholder texts; changeLanguage
        // replaces most of them afterwards.
        txtBatchNumber.setBackground(Color.white); 
        txtCompanyID.setBackground(Color.white);  
        cboCompanyName.setBackground(Color.white); 
        txtAccountNo.setBackground(Color.white); 
        txtAccountName.setBackground(Color.white); 
        txtSubACType.setBackground(Color.white); 
        txtTransactionCode.setBackground(Color.white);  
        txtContactPerson.setBackground(Color.white); 
        txtTelephone.setBackground(Color.white); 
        txtTotalNo.setBackground(Color.white); 
        txtTotalAccount.setBackground(Color.white); 
        chkShow.setBackground(Color.white); 
        txtTranRef.setBackground(Color.white); 
        border1 = BorderFactory.createLineBorder(SystemColor.controlText,
                1);
        // These sizes apply when the frame is not maximized; the preferred 800 by 560 is what the
        // desktop lays out by default.
        this.setNormalBounds(new Rectangle(10, 10, 700, 500));
        this.getContentPane().setBackground(SystemColor.control);
        this.setMaximumSize(new Dimension(1024, 768));
        this.setMinimumSize(new Dimension(800, 530));
        this.setOpaque(true);
        this.setPreferredSize(new Dimension(800, 560));
        this.setRequestFocusEnabled(true);
        // The content pane holds only jPanel2. jPanel2 contains jPanel1 (the header fields),
        // jPanel3 (the command buttons and navigator) and jPanel4 (the lump-sum and batch-action
        // controls).
        this.getContentPane().setLayout(gridBagLayout5);
        jPanel2.setLayout(gridBagLayout1);
        jPanel1.setLayout(gridBagLayout2);
        jPanel1.setBackground(Color.white);
        jPanel1.setAlignmentX((float) 0.5);
        jPanel1.setBorder(null);
        lblCaption.setFont(new Font("Dialog", 0, 18));
        lblCaption.setText("Transaction Maintenance");
        lblBatchNumber.setText("Batch Number");
        lblCompanyID.setText("Company ID.");
        lblCompanyName.setText("Company Na...");
        lblAccountNo.setText("Account No.");
        lblAccountName.setText("Account Name");
        lblSubACType.setText("Sub-account Type");
        lblTransactionCode.setText("Transaction Code");
        lblContactPerson.setText("Contact Person");
        lblTelephone.setText("Telephone No.");
        lblTotalNo.setText("Total No. of Transacions");
        lblTotalAccount.setText("Total Account");
        lblCommentAll.setForeground(Color.red);
        lblCommentFor.setForeground(Color.red);
        lblCommentAll.setToolTipText("");
        lblCommentAll.setText("<html><body>All Transaction generated (include first contribution) will be stored in database,<br>and can be modified in Manual Adjustment.</body></html>");
        // Every header field is read-only, because its values come either from the selected
        // company or from the database row, never from typing.
        txtBatchNumber.setEditable(false);
        txtBatchNumber.setText("");
        txtCompanyID.setText("");
        txtAccountNo.setEnabled(true);
        txtAccountNo.setEditable(false);
        txtAccountNo.setText("");
        txtAccountNo.setHorizontalAlignment(JTextField.LEFT);
        txtAccountName.setEditable(false);
        txtAccountName.setText("");
        txtAccountName.setHorizontalAlignment(JTextField.LEFT);
        txtSubACType.setEditable(false);
        txtSubACType.setText("");
        txtSubACType.setHorizontalAlignment(JTextField.LEFT);
        txtTransactionCode.setEditable(false);
        txtTransactionCode.setText("");
        txtTransactionCode.setHorizontalAlignment(JTextField.LEFT);
        txtContactPerson.setEditable(false);
        txtContactPerson.setText("");
        txtContactPerson.setHorizontalAlignment(JTextField.LEFT);
        txtTelephone.setEditable(false);
        txtTelephone.setText("");
        txtTelephone.setHorizontalAlignment(JTextField.LEFT);
        txtTotalNo.setEditable(false);
        txtTotalNo.setText("");

        txtTotalAccount.setEditable(false);
        txtTotalAccount.setText("");
        jPanel3.setBackground(Color.white);
        jPanel3.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel3.setLayout(gridBagLayout4);
        cmdAdd.setText("New");
        // Each button forwards to the matching *_actionPerformed method of this class through a
        // small adapter class that receives this frame.
        cmdAdd.addActionListener(new
                                 FTransactionMaintenance_cmdAdd_actionAdapter(this));

        jPanel4.setBackground(Color.white);
        jPanel4.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel4.setLayout(gridBagLayout3);
        chkShow.setBackground(Color.white);
        chkShow.setText("Show a Lump Sum in Report");
        lblCommentTran.setText(
                "<html><body>Tran. Ref. to show lump sum in generated<br>report</body></html>");
        cmdEditDetail.setText("Edit Detail Record");
        cmdEditDetail.addActionListener(new
                FTransactionMaintenance_cmdEditDetail_actionAdapter(this));

        cmdUseTemplate.setText("Use Template");
        cmdUseTemplate.addActionListener(new
                FTransactionMaintenance_cmdUseTemplate_actionAdapter(this));

        cmdImportData.setText("Import Data");
        cmdImportData.addActionListener(new
                FTransactionMaintenance_cmdImportData_actionAdapter(this));

        cmdPrintTransaction.setText("Print Transaction Checklist");
            cmdPrintTransaction.addActionListener(new
                                                  FTransactionMaintenance_cmdPrintTransaction_actionAdapter(this));

        cmdGenerateTransaction.setText("Generate Transaction File");
        cmdGenerateTransaction.addActionListener(new
                FTransactionMaintenance_cmdGenerateTransaction_actionAdapter(this));

        lblCommentFor.setText(
                "<html><body>For \"Use Template\" and \"Import Data\" functions, please click \"Save\"<br>and click \"Edit Detail Record\" to refresh the \"Total No. of Transactions\" and the \"Total...</body></html>");

        txtTranRef.setEditable(false);
        txtTranRef.setText("");
        txtTranRef.setHorizontalAlignment(JTextField.LEFT);
        txtTranRef.setDocument(new JLimitedLengthDoucument(22));
        cmdModify.setText("Modify");
        cmdModify.addActionListener(new
                                    FTransactionMaintenance_cmdModify_actionAdapter(this));

        cmdDelete.setText("Delete");
        cmdDelete.addActionListener(new
                                    FTransactionMaintenance_cmdDelete_actionAdapter(this));

        cmdFind.setText("Find");
        cmdFind.addActionListener(new
                                  FTransactionMaintenance_cmdFind_actionAdapter(this));

        cmdSave.setText("Save");
        cmdSave.addActionListener(new
                                  FTransactionMaintenance_cmdSave_actionAdapter(this));


        cmdUnsave.setActionCommand("Unsave");
        cmdUnsave.setText("Clear");
        cmdUnsave.addActionListener(new
                                    FTransactionMaintenance_cmdUnsave_actionAdapter(this));

        cmdExit.setText("Exit");
        cmdExit.addActionListener(new
                                  FTransactionMaintenance_cmdExit_actionAdapter(this));

        // Stays read-only and is hidden at the end of jbInit. It is only a carrier for the
        // selected company's ID, which the handlers parse.
        txtCompanyID.setEditable(false);


        cboCompanyName.setBackground(Color.white);
        // Disabled while browsing, so changing a company is possible only during New; Modify
        // leaves it locked.
        cboCompanyName.setEnabled(false);
        // Selecting a company runs cboCompanyName_actionPerformed, which copies that company's
        // details into the read-only fields.
        cboCompanyName.addActionListener(new
                FTransactionMaintenance_cboCompanyName_actionAdapter(this));

        jPanel2.setBackground(Color.white);
        currency_j_text_field.setBackground(Color.white);
        currency_j_text_field.setEditable(false);
        currency_j_text_field.setText("");
        // jPanel1 rows, top to bottom: 0 caption, 1 batch number, 2 hidden company ID, 3 company
        // combo, 4 to 9 account and company details, 10 transaction count, 11 total amount.
        jPanel1.add(lblCaption,
                    new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 0, 0, 9), 0, 15));
        jPanel1.add(lblCompanyID,
                    new GridBagConstraints(0, 2, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 70, -4));
        jPanel1.add(txtCompanyID,
                    new GridBagConstraints(1, 2, 2, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 0, 2, 200), 112, -4));
        // The command column spans both rows of jPanel2 beside the header panel. The large bottom
        // inset of 195 keeps its buttons in the upper part.
        jPanel2.add(jPanel3,
                    new GridBagConstraints(1, 0, 1, 2, 0.1, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(7, 6, 195, 1), 50, 3));
        jPanel4.add(chkShow,
                    new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 5, 0, 308), 87, -5));
        jPanel4.add(lblCommentTran,
                    new GridBagConstraints(0, 1, 0, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 25, 0, 0), 25, 3));
        jPanel4.add(cmdEditDetail,
                    new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 5, 0, 0), 131, -7));
        jPanel4.add(cmdUseTemplate,
                    new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(7, 5, 0, 0), 151, -7));
        jPanel4.add(cmdImportData,
                    new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(7, 5, 0, 0), 161, -7));
        jPanel4.add(cmdPrintTransaction,
                    new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 25, 0, 38), 89, -7));
        jPanel4.add(cmdGenerateTransaction,
                    new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(7, 25, 0, 38), 91, -7));
        jPanel4.add(lblCommentAll,
                    new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 5, 0, 0), 0, 0));
        // The reference field sits beside the comment label in row 1, to the right of the check
        // box column.
        jPanel4.add(txtTranRef,
                    new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 25, 15, 38), 244, -2));
        jPanel4.add(lblCommentFor,
                    new GridBagConstraints(0, 6, 2, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 5, 22, 0), 0, 0));
        jPanel2.add(jPanel1,
                    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.SOUTHEAST,
                                           GridBagConstraints.BOTH,
                                           new Insets(1, 10, 0, 0), -4, -14));
        jPanel3.add(cmdAdd,
                    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 10, 5, 10), 20, -1));
        jPanel3.add(cmdModify,
                    new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 10, 5, 10), 10, -1));
        jPanel3.add(cmdDelete,
                    new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 10, 5, 10), 12, -1));
        jPanel3.add(cmdFind,
                    new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 10, 5, 10), 22, -1));
        jPanel3.add(cmdExit,
                    new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 10, 5, 10), 26, -1));
        jPanel3.add(cmdUnsave,
                    new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 10, 5, 10), 6, -1));
        jPanel3.add(cmdSave,
                    new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 10, 5, 10), 18, -1));
        // The navigator is row 4 of the command column, between Find and Save; the negative width
        // padding narrows it to fit.
        jPanel3.add(nagative,
                    new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(5, 10, 5, 10), -51, -1));
        this.getContentPane().add(jPanel2,
                                  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 3, 1), 0, -9));
        jPanel1.add(txtAccountNo,
                    new GridBagConstraints(1, 4, 4, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 150, -4));
        jPanel1.add(txtAccountName,
                    new GridBagConstraints(1, 5, 4, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 150, -4));
        jPanel1.add(txtSubACType,
                    new GridBagConstraints(1, 6, 4, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 150, -4));
        jPanel1.add(txtContactPerson,
                    new GridBagConstraints(1, 8, 4, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 150, -4));
        jPanel1.add(txtTelephone,
                    new GridBagConstraints(1, 9, 4, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 150, -4));
        jPanel1.add(cboCompanyName,
                    new GridBagConstraints(1, 3, 4, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 200, -4));
        jPanel1.add(txtTransactionCode,
                    new GridBagConstraints(1, 7, 3, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 240, -4));

        jPanel1.add(txtTotalNo,
                    new GridBagConstraints(1, 10, 3, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 240, -4));
        jPanel1.add(txtTotalAccount,
                    new GridBagConstraints(1, 11, 3, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 240, -4));
        // Spans both columns under the header and command panels. The negative left inset of -18
        // pulls it slightly past the panel edge.
        jPanel2.add(jPanel4,
                    new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
                                           , GridBagConstraints.SOUTHWEST,
                                           GridBagConstraints.BOTH,
                                           new Insets(45, -18, 6, 29), 3, -80));
        jPanel1.add(lblTotalAccount,
                    new GridBagConstraints(0, 11, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(lblTotalNo,
                    new GridBagConstraints(0, 10, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(lblTelephone,
                    new GridBagConstraints(0, 9, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(lblContactPerson,
                    new GridBagConstraints(0, 8, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(lblTransactionCode,
                    new GridBagConstraints(0, 7, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(lblAccountName,
                    new GridBagConstraints(0, 5, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(lblAccountNo,
                    new GridBagConstraints(0, 4, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(lblSubACType,
                    new GridBagConstraints(0, 6, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(lblCompanyName,
                    new GridBagConstraints(0, 3, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(lblBatchNumber,
                    new GridBagConstraints(0, 1, 1, 1, .2, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 9, 2, 0), 50, -4));
        jPanel1.add(txtBatchNumber,
                    new GridBagConstraints(1, 1, 3, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 5, 2, 5), 400, -4));

        // The currency code is shown in column 4 next to the transaction code, which spans only
        // three columns to leave room for it.
        jPanel1.add(currency_j_text_field,
                    new GridBagConstraints(4, 7, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(2, 0 , 2, 5), 100, -4));

        // Applies the shared font settings to every component under jPanel2, which holds
        // everything built above.
        CommonFunction.SetFrameFonts(jPanel2);

        // Both hidden company ID components stay in the layout, so the company ID row keeps its
        // place.
        txtCompanyID.setVisible(false);
        lblCompanyID.setVisible(false);
        // Must run after all borders are set above and before any handler swaps the border for a
        // white line.
        textboxBorder = txtTranRef.getBorder();

    }

    /**
     * Fills the combo box once, at construction, with the company objects from companyInfo,
     * ordered by their ID keys.
     */
    private void comboCompanyIDInit() {


        companyInfo = mTransactionMaintenance.getCompany();
        Object[] companyID = companyInfo.keySet().toArray();
        // The keys are strings, so the sort is lexicographic: IDs "10", "2" and "9" come out as
        // "10", "2", "9", not in numeric order.
        Arrays.sort(companyID);

        for (int i = 0; i < companyID.length; i++) {
            cboCompanyName.addItem(companyInfo.get( (String) companyID[i]));
        }
    }

    public String getTranRef(String strTranRef) {
        return "";
    }

    /**
     * Each control is enabled only if its permission code, f0601 to f0610, is granted AND it is
     * already enabled. So this method can only disable, and callers must set the wanted state
     * before calling it.
     */
    private void setButtonAuthorization() {
        cmdAdd.setEnabled(mTransactionMaintenance.getButtonAuthorization(
                "f0601") && cmdAdd.isEnabled());
        cmdModify.setEnabled(mTransactionMaintenance.getButtonAuthorization(
                "f0602") && cmdModify.isEnabled());
        cmdDelete.setEnabled(mTransactionMaintenance.getButtonAuthorization(
                "f0603") && cmdDelete.isEnabled());
        cmdFind.setEnabled(mTransactionMaintenance.getButtonAuthorization(
                "f0604") && cmdFind.isEnabled());
        nagative.setEnabled(mTransactionMaintenance.getButtonAuthorization(
                "f0605") && nagative.isEnabled());

        cmdEditDetail.setEnabled(mTransactionMaintenance.getButtonAuthorization(
                "f0606") && cmdEditDetail.isEnabled());
        cmdUseTemplate.setEnabled(mTransactionMaintenance.getButtonAuthorization(
                "f0607") && cmdUseTemplate.isEnabled());
        cmdImportData.setEnabled(mTransactionMaintenance.getButtonAuthorization(
                "f0608") && cmdImportData.isEnabled());
        cmdPrintTransaction.setEnabled(mTransactionMaintenance.
                                       getButtonAuthorization("f0609") &&
                                       cmdPrintTransaction.isEnabled());
        cmdGenerateTransaction.setEnabled(mTransactionMaintenance.
                                          getButtonAuthorization("f0610") &&
                                          cmdGenerateTransaction.isEnabled());
        // Redraws the navigator so it shows the enabled state just applied.
        nagative.refreshComponentUI();

    }

    /**
     * Points the cursor at the first row, when there is one, and hands it to the navigator. Any
     * failure is printed and the cursor is still passed on.
     */
    private void nagativeInit() {
        try {
            if ( (!resultSet.isAfterLast()) && (!resultSet.isAfterLast()))
                resultSet.first();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        nagative.setResultSet(resultSet);
    }

    /**
     * Copies the row under the cursor into the header fields, fills the count and total from the
     * database, and decides which row-level actions are available.
     */
    private void setResultText() {
        String companyID;

        try {

            // Reads column values from wherever the cursor stands, so callers must have positioned
            // it on a valid row first; otherwise the catch below takes over.
            companyID = resultSet.getString("COMPANY_ID");
            currentIndex = resultSet.getRow();

            txtBatchNumber.setText(resultSet.getString("TRAN_BATCH_ID"));
            // Selecting the company fires cboCompanyName_actionPerformed, which refills the
            // account details and the hidden company ID from that company.
            cboCompanyName.setSelectedItem(companyInfo.get(companyID));

            // The count shown comes from getNoOfNotPTrans for this batch, not from a column of the
            // row. A null result is shown as blank.
            String tempNO_OF_TRAN = mTransactionMaintenance.getNoOfNotPTrans(
                    resultSet.getString("TRAN_BATCH_ID"));
            if (tempNO_OF_TRAN == null)
                tempNO_OF_TRAN = "";
            txtTotalNo.setText(tempNO_OF_TRAN);

            String tempTOTAL_AMT = null;
            // A count of "0" skips the amount query and shows "0.00". Any other count loads the
            // batch's detail records to sum their amount.
            if(tempNO_OF_TRAN.equals("0"))
                tempTOTAL_AMT ="0.00";
            else
            {
                // Batch number and company ID are parsed from text, so a non-numeric value sends
                // control straight to the catch and leaves the later fields unchanged.
                MTransacionMaintenance_EditDetailRecord mTransacionMaintenance_EditDetailRecord = new MTransacionMaintenance_EditDetailRecord(
                        Long.parseLong(txtBatchNumber.getText()),
                        Integer.parseInt(companyID));

                double amount = mTransacionMaintenance_EditDetailRecord.getAmount();

                // Rounds to two decimals for display, so a sum of 1500.456 is shown as "1500.46".
                tempTOTAL_AMT = new DecimalFormat("0.00").format(amount);

            }

            if (tempTOTAL_AMT == null)
                tempTOTAL_AMT = "";
            txtTotalAccount.setText(tempTOTAL_AMT);

            // A null TRAN_REF unticks the lump-sum box and shows a blank reference; any non-null
            // value, even an empty one, ticks it.
            String tempTRAN_REF = resultSet.getString("TRAN_REF");
            System.out.print("tempTRAN_REF = " + tempTRAN_REF);
            if (tempTRAN_REF == null) {
                tempTRAN_REF = "";
                System.out.print("chk false");
                chkShow.setSelected(false);
            } else {
                chkShow.setSelected(true);
                System.out.print("chk true\n");
            }

            txtTranRef.setText(tempTRAN_REF);
            // Use Template needs both a template for this company and permission code f0607.
            cmdUseTemplate.setEnabled(mTransactionMaintenance.hasTemplate(
                    companyID) &&
                    mTransactionMaintenance.getButtonAuthorization("f0607"));
            // A blank count makes parseInt throw into the catch below, so the generate button
            // keeps its previous state. A count of 0 disables it, and a positive count enables it
            // only when f0610 is granted.
            if ( (Integer.parseInt(txtTotalNo.getText()) != 0) &&
                (mTransactionMaintenance.
                 getButtonAuthorization("f0610"))) {
                this.cmdGenerateTransaction.setEnabled(true);
            } else {
                this.cmdGenerateTransaction.setEnabled(false);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.print("refresh Error =" + ex);
        }

    }

    /**
     * Shows the first row when the cursor has one, or blanks the fields otherwise, then puts the
     * form back into browse mode. It leaves the cursor on the first row, so callers that want
     * another row must reposition after calling it.
     */
    private void checkResultSet() {
        try {

            // first() returns false on an empty result, so an empty batch table takes the same
            // path as a missing cursor.
            if ( (this.resultSet == null) ||
                (this.resultSet.first() == false)) {
                this.cmdDelete.setEnabled(false);
                this.cmdModify.setEnabled(false);
                this.cmdFind.setEnabled(false);
                // Index -1 clears the selection, and the combo handler then blanks the company
                // detail fields.
                this.cboCompanyName.setSelectedIndex(-1);
                this.txtBatchNumber.setText("");
                this.cmdEditDetail.setEnabled(false);
                this.cmdPrintTransaction.setEnabled(false);
                this.cmdUseTemplate.setEnabled(false);
                this.cmdGenerateTransaction.setEnabled(false);
                this.cmdImportData.setEnabled(false);

                this.txtBatchNumber.setText("");
                this.txtCompanyID.setText("");
                this.cboCompanyName.setSelectedIndex( -1);
                this.txtTranRef.setText("");
                this.txtContactPerson.setText("");
                this.txtTelephone.setText("");
                this.txtAccountNo.setText("");
                this.txtAccountName.setText("");
                this.txtTotalNo.setText("");
                this.txtTotalAccount.setText("");
                this.txtSubACType.setText("");

            } else {

                this.cmdDelete.setEnabled(true);
                this.cmdModify.setEnabled(true);
                this.cmdFind.setEnabled(true);
                // Runs before the row actions are enabled below. Use Template and Generate are
                // left to setResultText, because they depend on the row's data.
                setResultText();
                this.cmdEditDetail.setEnabled(true);
                this.cmdPrintTransaction.setEnabled(true);
                this.cmdImportData.setEnabled(true);

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // After the row is shown, the lump-sum box and border follow whether a reference was
        // loaded.
        if ( (txtTranRef != null && !txtTranRef.getText().equals(""))) {
            chkShow.setSelected(true);
            lblCommentTran.setVisible(true);
            txtTranRef.setVisible(true);
            lblCommentTran.setText(environment.getResouceString(
                    "FTransaction_Maintenance_lblCommentTran"));
            txtTranRef.setBorder(textboxBorder);

        } else {
            chkShow.setSelected(false);
            lblCommentTran.setText(" ");
            txtTranRef.setBorder(BorderFactory.createLineBorder(Color.white));
        }

        // Whatever the data, the form ends up in browse mode: New enabled, Save and Clear
        // disabled, reference locked.
        this.cmdAdd.setEnabled(true);
        this.cmdSave.setEnabled(false);
        this.cmdUnsave.setEnabled(false);
        this.txtCompanyID.setEnabled(false);
        this.chkShow.setEnabled(false);
        this.txtTranRef.setEditable(false);
        this.txtTranRef.setEnabled(false);
    }

    private void setFormIcon() {
        String currentDir = System.getProperty("user.dir");
        String picName = currentDir.replace('\\', '/') + "/beaicon.jpg";
        // The main frame's Class is looked up once and cached in fMainClass, then used to resolve
        // the icon image.
        ImageIcon icon = new ImageIcon(
                (fMainClass == null ?
                 (fMainClass = classForName("hk.com.calmelia.veltelix.gui.FMain")) :
                 fMainClass).getResource("beaIcon.jpg"));

        Image img = icon.getImage();

        // The frame icon comes from WorkingEnvironment.iconInternalFrame.
        setFrameIcon(WorkingEnvironment.iconInternalFrame);
    }

    public void cancelFrame() {
    }

    /**
     * Replaces the placeholder texts from jbInit with localized resource strings. The company name
     * label is given the company ID label's key.
     */
    private void changeLanguage() {

        setTitle(environment.getResouceString(
                "FTransaction_Maintenance_title"));
        lblCaption.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblCaption"));
        lblBatchNumber.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblBatchNumber"));
        lblCompanyID.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblCompanyID"));
        lblCompanyName.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblCompanyID"));
        lblAccountNo.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblAccountNo"));
        lblSubACType.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblSubACType"));
        lblAccountName.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblAccountName"));
        lblTransactionCode.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblTransactionCode"));
        lblContactPerson.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblContactPerson"));
        lblTelephone.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblTelephone"));
        lblTotalNo.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblTotalNo"));
        lblTotalAccount.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblTotalAccount"));
        lblCommentAll.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblCommentAll"));

        cmdAdd.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdAdd"));

        chkShow.setText(environment.getResouceString(
                "FTransaction_Maintenance_chkShow"));
        lblCommentTran.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblCommentTran"));
        cmdEditDetail.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdEditDetail"));
        cmdUseTemplate.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdUseTemplate"));
        cmdImportData.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdImportData"));
        cmdPrintTransaction.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdPrintTransaction"));
        cmdGenerateTransaction.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdGenerateTransaction"));
        lblCommentFor.setText(environment.getResouceString(
                "FTransaction_Maintenance_lblCommentFor"));

        cmdModify.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdModify"));
        cmdDelete.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdDelete"));
        cmdFind.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdFind"));
        cmdSave.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdSave"));
        cmdUnsave.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdUnsave"));
        cmdExit.setText(environment.getResouceString(
                "FTransaction_Maintenance_cmdExit"));
    }

    /**
     * Clear drops an unsaved New or Modify by reloading all records, so nothing typed is kept.
     */
    void cmdUnsave_actionPerformed(ActionEvent e) {
        this.cmdAdd.setEnabled(true);
        this.cmdFind.setEnabled(true);
        this.cmdSave.setEnabled(false);
        this.cmdUnsave.setEnabled(false);
        this.txtTranRef.setEditable(false);

        this.cboCompanyName.setEnabled(false);
        this.nagative.setEnabled(true);

        this.chkShow.setEnabled(false);
        this.txtTranRef.setEnabled(false);
        this.txtTranRef.setEditable(false);

        // Reloading discards any position the cursor had. checkResultSet then shows the first row,
        // not the row shown before editing.
        resultSet = mTransactionMaintenance.getAllRecord();
        checkResultSet();
        this.nagative.setResultSet(resultSet);
        // Back to browse mode; the value 0 equals CMD_NONE.
        cmdFlag = 0;
        cmdExit.setEnabled(true);
        // Runs after checkResultSet has re-enabled the row buttons, so permissions can switch off
        // the ones the user may not use.
        setButtonAuthorization();
        policyA.setFocuse(cmdAdd);
        CommonFunction.SetTextBoxColor(jPanel2, Color.gray);
    }

    /**
     * Writes a pending New or Modify, reloads the list and shows the saved batch. Only an invalid
     * reference stops it before the write, keeping the form in edit mode.
     */
    void cmdSave_actionPerformed(ActionEvent e) {

        // Surrounding spaces are trimmed, and a blank reference is saved as null.
        String transactionREF = this.txtTranRef.getText().trim();
        if(transactionREF.equals(""))
            transactionREF = null;
        // The reference is checked with validateString of a JAslChineseDocument built with 0. A
        // failure shows a message and returns, so the user can correct the reference and save
        // again.
        if (transactionREF != null &&
            !new JAslChineseDocument(0).validateString(transactionREF)) {

            JAslMessagePane.showMessageDialog(null,
                                              environment.getResouceString(
                    "FTransacionMaintenance_EditDetailRecord_INFO_Check_referenceInvalidChar"));
            return;
        }

        // Parsed before the reload, because after it the field shows the first row's batch and the
        // saved number is needed to find the row again.
        long batchNo = new Long(txtBatchNumber.getText());
        switch (cmdFlag) {
        case CMD_ADD:

            // The insert takes the company from the hidden txtCompanyID, and the batch number,
            // count and total as Doubles. New sets count and total to "0.0", which parses to 0.0.
            if (mTransactionMaintenance.addRecord(Integer.parseInt(
                    txtCompanyID.getText()),
                                                  new Double(txtBatchNumber.
                    getText()),
                                                  null,
                                                  new Double(txtTotalNo.
                                getText()),
                                                  new Double(txtTotalAccount.
                                getText()),
                                                  transactionREF
                    )) {
                JAslMessagePane.showMessageDialog(null,
                                                  environment.
                                                  getResouceString(
                        "FTransaction_Maintenance_INFO_AddSuccess"));
            } else {
                JAslMessagePane.showMessageDialog(null,
                                                  environment.
                                                  getResouceString(
                        "FTransaction_Maintenance_INFO_AddFail"));
            }

            break;
        case CMD_MODIFY:

            // Only the reference is updated for the batch; a successful update shows no message,
            // and only failure is reported.
            if (mTransactionMaintenance.modifyRecord(transactionREF,
                    new Double(txtBatchNumber.getText()) )) {

            } else {
                JAslMessagePane.showMessageDialog(null,
                                                  environment.
                                                  getResouceString(
                        "FTransaction_Maintenance_INFO_ModifyFail"));

            }
            break;
        default:
        }
        this.cboCompanyName.setEnabled(false);

        this.txtTranRef.setEditable(false);

        // Reload and reset happen before positioning, because checkResultSet moves the cursor to
        // the first row.
        resultSet = mTransactionMaintenance.getAllRecord();
        checkResultSet();
        this.nagative.setResultSet(resultSet);

        try {
            // cmdFlag still holds the edit mode here, as it is reset only further down. A new
            // batch is taken to be the last row; a modified one is located by its batch number.
            if (cmdFlag == CMD_ADD) {
                resultSet.last();
            } else {
                rollToSpecialRow(batchNo);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.nagative.setEnabled(true);
        this.nagative.refreshComponentUI();
        // Reset after the positioning above, which depends on the old value.
        cmdFlag = CMD_NONE;
        setButtonAuthorization();
        // The repositioning above does not go through the navigator, so the fields are refilled
        // here for the row the cursor now points at.
        setResultText();
        cmdExit.setEnabled(true);

        policyA.setFocuse(cmdAdd);
        CommonFunction.SetTextBoxColor(jPanel2, Color.gray);
    }

    /**
     * Moves the cursor onto the row whose TRAN_BATCH_ID equals batchNo. With batches 101, 102 and
     * 103 and batchNo 102, the loop reads 101, then stops on 102.
     */
    private void rollToSpecialRow(long batchNo) {
        try {
            resultSet.first();
            // Steps back before the first row so that the loop's first next() examines the first
            // row too.
            resultSet.previous();
            while (resultSet.next()) {
                if (resultSet.getLong("TRAN_BATCH_ID") == batchNo) {
                    // Stepping back and forward again leaves the cursor on the matched row. With
                    // no match the loop ends with the cursor after the last row.
                    resultSet.previous();
                    resultSet.next();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Disposing the frame makes it invisible, so the next getInstance call builds a new form.
     */
    void cmdExit_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Starts a new batch: it picks a company, proposes the next batch number and switches the form
     * to edit mode. Nothing is stored until Save.
     */
    void cmdAdd_actionPerformed(ActionEvent e) {
        // With no companies in the combo there is nothing to attach a batch to, so a message is
        // shown and the form stays in browse mode.
        if(cboCompanyName.getItemCount()<1)
        {
            JAslMessagePane.showMessageDialog(null,
                                              environment.getResouceString(
                    "FTransaction_Maintenance_INFO_AddUnenable"));
            return;
        }

        cboCompanyName.setEnabled(true);
        // Selecting index 0 fires the combo handler, which fills the hidden company ID and the
        // detail fields for the first company.
        cboCompanyName.setSelectedIndex(0);

        // The proposed number is one above the current highest: with a maximum of 250 the new
        // batch is 251.
        long newBatchNo = mTransactionMaintenance.getMaxBatchID()+1L;

        txtBatchNumber.setText(new Long(newBatchNo).toString());

        // Placeholder totals for the new batch. cmdSave_actionPerformed passes them to addRecord
        // as 0.0.
        txtTotalNo.setText("0.0");
        txtTotalAccount.setText("0.0");

        // Navigation, row buttons and Exit are locked, so the only ways out of edit mode are Save
        // and Clear.
        nagative.setEnabled(false);
        cmdAdd.setEnabled(false);
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        cmdFind.setEnabled(false);
        cmdSave.setEnabled(true);
        cmdUnsave.setEnabled(true);

        chkShow.setEnabled(true);
        txtTranRef.setEditable(true);
        txtTranRef.setEnabled(true);

        cmdEditDetail.setEnabled(false);
        cmdPrintTransaction.setEnabled(false);
        cmdUseTemplate.setEnabled(false);
        cmdGenerateTransaction.setEnabled(false);
        cmdImportData.setEnabled(false);
        txtTranRef.setText("");
        chkShow.setSelected(false);
        // Tells Save to insert rather than update.
        cmdFlag = CMD_ADD;
        policyA.setFocuse(cboCompanyName);

        cmdExit.setEnabled(false);
        CommonFunction.SetTextBoxColor(jPanel2, Color.black);
    }

    /**
     * Opens the current batch for editing. Only the lump-sum box and reference are unlocked,
     * matching the fields that modifyRecord receives.
     */
    void cmdModify_actionPerformed(ActionEvent e) {
        this.nagative.setEnabled(false);
        this.cmdAdd.setEnabled(false);
        this.cmdModify.setEnabled(false);
        this.cmdDelete.setEnabled(false);
        this.cmdFind.setEnabled(false);

        // The company combo stays disabled, so a modify cannot move a batch to another company.
        this.chkShow.setEnabled(true);
        this.txtTranRef.setEditable(true);
        this.txtTranRef.setEnabled(true);
        this.cmdSave.setEnabled(true);
        this.cmdUnsave.setEnabled(true);

        this.cmdEditDetail.setEnabled(false);
        this.cmdPrintTransaction.setEnabled(false);
        this.cmdUseTemplate.setEnabled(false);
        this.cmdGenerateTransaction.setEnabled(false);
        this.cmdImportData.setEnabled(false);

        cmdFlag = CMD_MODIFY;
        cmdExit.setEnabled(false);
        policyA.setFocuse(chkShow);
         CommonFunction.SetTextBoxColor(jPanel2, Color.black);
    }

    /**
     * Accepts only a non-blank text that Integer.parseInt can read. "12a" fails, and so does
     * "3000000000", which is beyond int range. Each failure shows the same message and returns
     * false.
     */
    private boolean validateBeforeFind(String destinaionBatchNo) {
        if (destinaionBatchNo == null || destinaionBatchNo.trim().equals("")) {
            JAslMessagePane.showMessageDialog(null,
                                              environment.getResouceString(
                    "FTransaction_Maintenance_INFO_Find_inputMustBeInteger"));
            return false;
        } else {
            try {
                Integer.parseInt(destinaionBatchNo);

            } catch (NumberFormatException ex) {
                JAslMessagePane.showMessageDialog(null,
                                                  environment.
                                                  getResouceString(
                        "FTransaction_Maintenance_INFO_Find_inputMustBeInteger"));
                return false;
            }
            return true;
        }
    }

    /**
     * Asks for a batch number, reloads the list and moves to the matching batch, or back to the
     * previous row when none matches.
     */
    void cmdFind_actionPerformed(ActionEvent e) {

       String destinaionBatchNo = JAslInputOptionPane.showInputDialog(environment.
                                           getResouceString(
                "FTransaction_Maintenance_INFO_Find"),environment.
                                           getResouceString(
                "FTransaction_Maintenance_INFO_SearchDialogTitle"));
       // JAslInputOptionPane returns this exact text when the dialog is cancelled, and cancelling
       // leaves the form as it was.
       if(destinaionBatchNo.equals("IClickedCancel"))
       {
           return ;
       }
        if (destinaionBatchNo == null || destinaionBatchNo.trim().equals("")) {
            String message = "";
            message = environment.getResouceString(
                        "FTransaction_find_err");
                        int messageType = JOptionPane.INFORMATION_MESSAGE;
                        JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain, message);
                        this.cmdFind.setEnabled(true);
            return;
        }
        else if (validateBeforeFind(destinaionBatchNo)) {
            try {
                // The row number is taken from the old cursor before it is replaced, so a failed
                // search can return to it.
                int presentIndex = resultSet.getRow();
                // Searching a fresh query also finds batches saved since the cursor was last
                // loaded.
                resultSet = mTransactionMaintenance.getAllRecord();
                nagative.setResultSet(resultSet);
                // findRecord is given the cursor to position; when it reports success the cursor
                // is on the match and setResultText below shows it.
                if (mTransactionMaintenance.findRecord(resultSet,
                        destinaionBatchNo)) {

                } else {
                    JAslMessagePane.
                            showMessageDialog(null,
                                              environment.getResouceString(
                            "FNonStaffInfo_INFO_NoFind"));
                    // No match: a message is shown and the cursor goes back to the old row number
                    // in the new result.
                    CommonFunction.absolute(presentIndex, resultSet);
                }
               nagative.refreshComponentUI();
                setResultText();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        this.cmdFind.setEnabled(true);
    }

    /**
     * Deletes the shown batch after a yes-or-no confirmation, reports the outcome, reloads and
     * stays at the same row position.
     */
    void cmdDelete_actionPerformed(ActionEvent e) {
        if (JAslOptionPane.showConfirmDialog(environment.getResouceString(
                "FTransaction_Maintenance_INFO_Delete")) != JAslOptionPane.YES_OPTION)
        {
          return;
        }
        // The batch is deleted by the number in txtBatchNumber, parsed as a double.
        if (mTransactionMaintenance.delete(Double.parseDouble(txtBatchNumber.
                getText()))) {
            JAslMessagePane.showMessageDialog(null,
                                              environment.getResouceString(
                    "FTransaction_Maintenance_INFO_DeleteSuccess"));
        } else {
            JAslMessagePane.showMessageDialog(null,
                                              environment.getResouceString(
                    "FTransaction_Maintenance_INFO_DeleteFail"));
        }
        // The row number is saved before the reload, because checkResultSet calls setResultText,
        // which overwrites currentIndex with the first row.
        int indexBeforeDelete = currentIndex;
        resultSet = mTransactionMaintenance.getAllRecord();
        nagative.setResultSet(resultSet);
        checkResultSet();


        try {
            if ( (resultSet != null) &&
                resultSet.getRow() > 0) {
                // The same row number now holds the next batch. If the deleted batch was last, for
                // example row 5 of what is now 4 rows, absolute fails and the first row is shown.
                if (!CommonFunction.absolute(indexBeforeDelete, resultSet))
                    resultSet.first();
                setResultText();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setButtonAuthorization();

        policyA.setFocuse(cmdAdd);
    }

    /**
     * Opens the detail editor for the shown batch, passing its number, company, count and total
     * parsed from the fields. A blank or non-numeric field throws before the window opens.
     */
    void cmdEditDetail_actionPerformed(ActionEvent e) {
        long batchNo = Long.parseLong(txtBatchNumber.getText());
        int companyID = Integer.parseInt(txtCompanyID.getText());
        // No execution date is known here, so null is passed.
        Date executeDate = null;
        long totalNo = Long.parseLong(txtTotalNo.getText());
        double totalAmoun= Double.parseDouble(txtTotalAccount.getText());


        // getInstance receives this frame as well, so the detail window can call back into refresh
        // when its records change.
        FTransacionMaintenance_EditDetailRecord fTransactionEDD = FTransacionMaintenance_EditDetailRecord.
                getInstance(batchNo, companyID, executeDate,
                                                 totalNo, totalAmoun,
                                                 this);
        fTransactionEDD.setLocation(0, 0);
        fTransactionEDD.setSize(800, 530);
        fTransactionEDD.setMinimumSize(new Dimension(800, 530));
        fTransactionEDD.setVisible(true);
        try {
            fTransactionEDD.setSelected(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Callback for batch updates; it does the same as refresh.
     */
    public void batchRefresh() {
        this.refresh();
    }
    /**
     * Reloads the list after a child window has changed data, keeping the user on the same row
     * number when it still exists.
     */
    public void refresh() {
        try
        {
             // Read from the old cursor before it is replaced.
             int indexBeforeGenerating = resultSet.getRow();
             resultSet = mTransactionMaintenance.getAllRecord();
            nagativeInit();
            controlerInit();

            // If the old row number no longer exists, for example because rows were removed, the
            // first row is shown.
            if ( (resultSet != null) &&  resultSet.getRow() > 0)
            {
                if (!CommonFunction.absolute(indexBeforeGenerating, resultSet))
                    resultSet.first();
                setResultText();
            }
            setButtonAuthorization();
            nagative.refreshComponentUI();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Lets the user pick a .csv, .txt or .xls file and hands it to import_data, with a wait cursor
     * shown until the dialog and import return.
     */
    void cmdImportData_actionPerformed(ActionEvent e) {
        super.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (fc == null) {
            fc = new JAslFileChooser();
            FileFilter filter = new FileFilter() {
                public boolean accept(File f) {
                    // Directories pass so the user can browse folders. The extension test is
                    // case-insensitive, so DATA.CSV is listed.
                    return f.isDirectory() ||
                            f.getName().toLowerCase().endsWith(".csv") ||
                            f.getName().toLowerCase().endsWith(".txt") ||
                            f.getName().toLowerCase().endsWith(".xls");
                }

                public String getDescription() {
                    return "Transaction Detail database file(*.csv,*.txt,*.xls)";
                }
            };

            fc.addChoosableFileFilter(filter);
            // Removes the "All Files" choice, so only the filter above is offered.
            fc.setAcceptAllFileFilterUsed(false);
        }
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            fc.setSelectedFile(file);
            // The file is passed as its folder and bare name; MTransactionDetail_ImportData takes
            // them separately.
            import_data(file.getParent(), file.getName());
        }
        super.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Loads the chosen file with the reader that matches its extension and opens the import
     * preview window for the shown batch and selected company.
     */
    private void import_data(String Path, String FileName) {

        mImportData = new MTransactionDetail_ImportData(Path.trim(), FileName);

        // Excel and text imports open through getInstance, and only after their loader reports
        // success. Any other name goes through volidateDBF and opens a new window directly.
        if (FileName.trim().toLowerCase().endsWith(".xls")) {
            if (mImportData.LoadExcelDate()) {

                FTransactionDetail_ImportData
                        ImportDate = FTransactionDetail_ImportData.getInstance(mImportData.data_vector,
                        mImportData.title_vector,
                        Long.parseLong(txtBatchNumber.getText()),
                        ( (ECompany)cboCompanyName.getSelectedItem()).
                        getCompanyID(),
                                                       txtTransactionCode.getText().trim().toUpperCase().equals("PAYROLL"),
                        this);
                 ImportDate.setLocation(0, 0);
                ImportDate.setSize(700, 530);
                // Unlike the text branch, the Excel window is sized to the desktop as both its
                // minimum and maximum.
                ImportDate.setMinimumSize(desktopPane.getSize());
                ImportDate.setMaximumSize(desktopPane.getSize());

                ImportDate.setVisible(true);
                try {
                    ImportDate.setSelected(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (FileName.trim().toLowerCase().endsWith(".txt") ||
                   FileName.trim().toLowerCase().endsWith(".csv")) {
            if (mImportData.LoadTxt()) {

                FTransactionDetail_ImportData ImportDate = FTransactionDetail_ImportData.getInstance(mImportData.data_vector,
                        mImportData.title_vector,
                        Long.parseLong(txtBatchNumber.getText()),
                        ( (ECompany)cboCompanyName.getSelectedItem()).
                        getCompanyID(),
                                                        txtTransactionCode.getText().trim().toUpperCase().equals("PAYROLL"),
                        this);
                ImportDate.setLocation(0, 0);
                ImportDate.setSize(700, 530);
                ImportDate.setVisible(true);
                try {
                    ImportDate.setSelected(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // This branch does not check a result. It builds the window from whatever the loader
            // holds and adds it to the desktop itself.
            mImportData.volidateDBF();
            FTransactionDetail_ImportData ImportDate =
                    new FTransactionDetail_ImportData(mImportData.data_vector,
                    mImportData.title_vector,
                    Long.parseLong(txtBatchNumber.getText()),
                    ( (ECompany)cboCompanyName.getSelectedItem()).
                    getCompanyID(),
                                                  txtTransactionCode.getText().trim().toUpperCase().equals("PAYROLL"),
                                                  this);
            ImportDate.setLocation(0, 0);
            ImportDate.setSize(700, 530);
            ImportDate.setVisible(true);
            // Only this branch adds the window to the desktop here; the getInstance branches do
            // not.
            desktopPane.add(ImportDate);
            try {
                ImportDate.setSelected(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Opens the template window for the selected company and the shown batch, with the payroll
     * flag and the trimmed transaction code.
     */
    void cmdUseTemplate_actionPerformed(ActionEvent e) {

       int companyID = ((ECompany)cboCompanyName.getSelectedItem()).getCompanyID();
       long batchID = Long.parseLong(txtBatchNumber.getText());
       // The label joins the ID and the company string with a space: ID 12 gives "12 " followed by
       // that company's string.
       String companyName = "" + companyID + " " + ((ECompany)cboCompanyName.getSelectedItem()).getCompanyString();
       FTransationDetail_UseTemplate fTransactionMaintenance = FTransationDetail_UseTemplate.getInstance(companyID, batchID,
                                                       companyName, txtTransactionCode.getText().trim().toUpperCase().equals("PAYROLL"),txtTransactionCode.getText().trim(),this);
       fTransactionMaintenance.setLocation(0, 0);
       fTransactionMaintenance.pack();
       fTransactionMaintenance.setVisible(true);
       // The size is set after pack, so the desktop size overrides the packed size.
       fTransactionMaintenance.setSize(desktopPane.getSize());
       try{
           fTransactionMaintenance.setSelected(true);
       }catch(Exception ex){
           ex.printStackTrace();
       }

    }

    /**
     * Opens the checklist report for the shown batch. The company ID and batch number are parsed
     * as decimal ints, so a blank field throws before the report opens.
     */
    void cmdPrintTransaction_actionPerformed(ActionEvent e) {

        String strTemp = txtCompanyID.getText();
        int intCompanyId = Integer.parseInt(strTemp,10);

        String strCompanyName = cboCompanyName.getSelectedItem().toString();

        strTemp = txtBatchNumber.getText();
        int intBatchNo = Integer.parseInt(strTemp,10);

        String strTranType = txtTransactionCode.getText();

        int show;
        // The report gets the lump-sum choice as 1 when ticked and 0 otherwise.
        if (chkShow.isSelected())
           show = 1;
        else
           show = 0;

        FRptATChklst
        rpt = FRptATChklst.getInstance(intCompanyId,strCompanyName,intBatchNo,show,strTranType);
        rpt.setLocation(0,0);
        rpt.setSize(420, 320);

        rpt.setVisible(true);
        try{
            rpt.setSelected(true);
          }catch(PropertyVetoException ex){
              System.out.println("Exception while selecting");
          }
    }

    /**
     * Checks the lump-sum reference rules for negative batches, shows a notice for payroll-type
     * codes, reads whether the company uses MPF, then opens the generation window sized for that
     * answer.
     */
    void cmdGenerateTransaction_actionPerformed(ActionEvent e) {
        super.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        int companyID = Integer.parseInt(txtCompanyID.getText().toString().trim());
        long batchID = Long.parseLong(txtBatchNumber.getText().toString().trim());
        String strTranCode = txtTransactionCode.getText();

        MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
        // The batch ID is narrowed to int for this check. As the condition below reads it, element
        // 0 is the stored reference, element 1 a "true" or "false" flag, and element 2 a type
        // text.
        Vector checkLumpShowTransactionReference = mTransactionNegativeValidation.checkLumpShowTransactionReference((int)batchID);

        // Applies only when the result is not empty, the reference is empty and the type is
        // "NEGATIVE".
        if (checkLumpShowTransactionReference.size() > 0 &&
            checkLumpShowTransactionReference.get(0).toString().equalsIgnoreCase("") &&
            checkLumpShowTransactionReference.get(2).toString().equalsIgnoreCase("NEGATIVE"))
        {


            // When the flag is not "true", an error message is shown and generation stops, with
            // the cursor reset first.
            if(!checkLumpShowTransactionReference.get(1).toString().equalsIgnoreCase("true")){

                JAslMessagePane.showMessageDialog(null,
                                                  environment.getResouceString(
                            "FInputTransactionReferenceInputLumpSumTransactionReferenceError"));
                super.setCursor(Cursor.getDefaultCursor());
                return;
            }

         // When the flag is "true", a reference dialog opens with the batch ID and type, prefilled
         // with the empty stored reference, before generation continues.
         FInputTransactionReference fInputTransactionReference = new FInputTransactionReference(WorkingEnvironment.fMain,
             WorkingEnvironment.getResouceString("FInputTransactionReferenceTitle"), true,(int)batchID,checkLumpShowTransactionReference.get(2).toString());
     fInputTransactionReference.transactionReference.setText(checkLumpShowTransactionReference.get(0).toString());
     fInputTransactionReference.show();

        }

        // The comparison is case-sensitive and does not trim, so only exactly "PAYROLL" or
        // "AUTOPAY" shows the notice.
        if ("PAYROLL".equals(txtTransactionCode.getText().toString()) || "AUTOPAY".equals(txtTransactionCode.getText().toString())) {
            String noticeMsg = environment.getResouceString("FGenTran_Notice");
            String noticeHdr  = environment.getResouceString("FGenTran_Notice_Title");
            JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain, noticeMsg, noticeHdr, JOptionPane.INFORMATION_MESSAGE);
        }

        // Defaults to true, so a missing company row or a failed query gives the larger MPF
        // layout.
        boolean mpf = true;
        DBAccess dba = new DBAccess();
        Connection myConn = dba.connect("");
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = myConn.prepareStatement("select MPF_USED from company_info where company_id = ?");
            ps.setInt(1, companyID);
            rs = ps.executeQuery();

            if (rs.next())
                mpf = rs.getBoolean(1);
        }
        catch (SQLException sqle) { sqle.printStackTrace(); }
        finally {
            // Statement, result and connection are closed here whether the query succeeds or
            // fails.
            CommonFunction.CloseConnection(myConn, ps, rs);
        }

        // The currency comes from the company selected in the combo, which matches the company in
        // txtCompanyID.
        String currency_code = ((ECompany)cboCompanyName.getSelectedItem()).get_currency_code();

        FTransactionMaintenance_GenerateTransactionFile fTransactionMaintenance  = FTransactionMaintenance_GenerateTransactionFile.
              getInstance(companyID,
                          batchID,chkShow.isSelected(),strTranCode,currency_code,desktopPane, this, null, null);

       fTransactionMaintenance.setLocation(0, 0);
       fTransactionMaintenance.pack();
       fTransactionMaintenance.setTranRef(txtTranRef.getText().trim());
       // 450 by 450 when the company uses MPF and 450 by 270 otherwise. The minimum size set next
       // is 450 by 450 in both cases.
       if (mpf)
           fTransactionMaintenance.setSize(450, 450);
       else
           fTransactionMaintenance.setSize(450, 270);
       fTransactionMaintenance.setMinimumSize(new Dimension(450, 450));
       fTransactionMaintenance.setVisible(true);
       try{

           fTransactionMaintenance.setSelected(true);

       }
       catch(Exception ex){
           ex.printStackTrace();
       }
       super.setCursor(Cursor.getDefaultCursor());

    }

    /**
     * Copies the selected company's details into the read-only fields and the hidden company ID
     * that the other handlers parse.
     */
    void cboCompanyName_actionPerformed(ActionEvent e) {
        ECompany company = (ECompany)cboCompanyName.getSelectedItem();
        // A cleared selection, such as setSelectedIndex(-1) on an empty list, blanks every company
        // field and disables the checklist button.
        if(company == null)
        {
            txtCompanyID.setText("");
            txtAccountName.setText("");
            txtAccountNo.setText("");

            txtSubACType.setText("");
            txtTransactionCode.setText("");
            currency_j_text_field.setText("");
            txtContactPerson.setText("");
            txtTelephone.setText("");
            this.cmdPrintTransaction.setEnabled(false);
            return;
        }

        // The numeric ID is stored as text because txtCompanyID is the carrier that Save, Edit
        // Detail, Print and Generate parse back.
        txtCompanyID.setText(new Integer(company.getCompanyID()).toString());
        txtAccountName.setText(company.getACName());
        txtAccountNo.setText(company.getACNo());
        String temp = company.getSubAcType();
        // A null or empty sub-account type becomes "", so the checks below need no null test. "C"
        // and "S" get their own labels, and anything else gets the NA label.
        if (temp == null || temp.equals("")) {
            temp = "";
        }
        if (temp.equals("C")) {
            txtSubACType.setText(environment.getResouceString(
                    "FTransaction_Maintenance_txtSubACType_C"));
        } else if (temp.equals("S")) {
            txtSubACType.setText(environment.getResouceString(
                    "FTransaction_Maintenance_txtSubACType_S"));
        } else {
            txtSubACType.setText(environment.getResouceString(
                    "FTransaction_Maintenance_txtSubACType_NA"));
        }
        txtTransactionCode.setText(company.getTransactionCode());
        currency_j_text_field.setText(company.get_currency_code());
        txtContactPerson.setText(company.getContactPerson());
        txtTelephone.setText(company.getTelephone());
    }

    /**
     * Turns ClassNotFoundException into an unchecked NoClassDefFoundError with the original as its
     * cause, so the lookup can be used inside an expression such as the one in setFormIcon.
     */
    static Class classForName(String string) {
        try {
            return  Class.forName(string);
        } catch (ClassNotFoundException e) {
           // initCause returns Throwable, so the cast back to NoClassDefFoundError is needed for
           // the throw.
           throw (NoClassDefFoundError) new  NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Internal-frame listener for a modal-style window. Its constructor makes the given glass
     * component absorb mouse input, and it hides that component when the watched frame closes.
     */
    static class ModalAdapter extends InternalFrameAdapter {
      Component glass;

      public ModalAdapter(Component glass) {
        this.glass = glass;

        // swallow mouse events on the glass pane
        MouseInputAdapter adapter = new  MouseInputAdapter() {};

        // The same empty adapter is registered for clicks and motion, so the events stop at the
        // glass component instead of reaching what lies beneath.
        glass.addMouseListener(adapter);
        glass.addMouseMotionListener(adapter);
      }

      /**
       * Hiding the glass component when the frame closes lets mouse input reach the desktop again.
       */
      public void internalFrameClosed( InternalFrameEvent e) {
        glass.setVisible(false);
      }
}
}
