/*
 * Maintains the non-staff payee records of one company in an internal frame on the desktop. The
 * frame loads all of the company's records into a scrollable result set, shows the current row in
 * the form, and lets the user add, modify, delete, find and step through records with the
 * navigator. Three mutually exclusive check boxes choose the record type. AutoPay and Collection
 * use the destination account fields, TaxReturn uses the recipient, personal, spouse and address
 * fields, and each box's listener locks and clears the fields of the other kind. cmdFlag holds the
 * edit mode, which the marital listener and the save path share, and the tmp name fields keep the
 * names a record had when Modify was pressed. Saving runs a fixed chain of validators, writes
 * through MNonStaffInfo, then reloads the records and returns the cursor to the saved record,
 * while a custom traversal policy moves Tab focus over a fixed component array.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.gui.component.JAccountDoucument;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.payroll.MNonStaffInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.HKID;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class FNonStaffInfo extends JInternalFrame
{

    JPanel jPanel1           = new JPanel();
    JPanel jPanel2           = new JPanel();
    JLabel lblNonStaffInfo = new JLabel();
    JPanel jPanel3             = new JPanel();
    /**
     * The three record-type boxes are joined in buttonGroup1 by jbInit, so ticking one unticks the
     * others, and only the listener of the box that becomes selected does any work.
     */
    JCheckBox chkAutoPay  = new JCheckBox();
    JCheckBox chkCollection  = new JCheckBox();

    JCheckBox chkTaxReturn   = new JCheckBox();
    JPanel jPanel4             = new JPanel();
    JComboBox cboCompanyName    = new JComboBox();
    JLabel lblCompanyName   = new JLabel();
    JLabel lblSex  = new JLabel();
    JLabel lblDestinationACNo  = new JLabel();
    JTextField txtDestACNo      = new JTextField(new JAccountDoucument(37),"",0);
    JLabel lblDestinationACName     = new JLabel();
    JTextField txtDestACName      = new JTextField();
    JTextField txtBRNo          = new JTextField();
    JLabel lblBusinessName   = new JLabel();
    JLabel lblNameNotices  = new JLabel();
    JLabel lblNameOfRecipient   = new JLabel();
    JTextField txtBusinessName     = new JTextField();
    JTextField txtNameOfRecipient   = new JTextField();
    JLabel lblBRNo   = new JLabel();
    JTextField txtIDNo      = new JTextField();
    JLabel lblTitle  = new JLabel();
    JComboBox cboTitle       = new JComboBox();
    JLabel lblIDNo   = new JLabel();
    JComboBox cboMarital = new JComboBox();
    JLabel lblSpouseType  = new JLabel();
    JLabel lblSpouseID  = new JLabel();
    JComboBox cboSpouseIDType = new JComboBox();
    JTextField txtCapacity         = new JTextField();
    JTextField txtSpouseName        = new JTextField();
    JTextField txtSpouseID        = new JTextField();
    JLabel lblSpouseName  = new JLabel();
    JLabel lblCapacity  = new JLabel();
    JLabel lblMarital   = new JLabel();
    JComboBox cboSex       = new JComboBox();
    JLabel lblCorrAddr  = new JLabel();
    JTextField txtAddress3         = new JTextField();
    JTextField txtAddress2          = new JTextField();
    JTextField txtAddress1        = new JTextField();
    JAslButton cmdIR56M    = new JAslButton();

	JTextField txtChineseName		 = new JTextField();
    JLabel lblChineseName   = new JLabel();

    JPanel jPanel5             = new JPanel();
    JAslButton cmdNew               = new JAslButton();
    JAslButton cmdModify             = new JAslButton();
    JAslButton cmdDelete              = new JAslButton();
    JAslButton cmdFind              = new JAslButton();
    JAslButton cmdSave               = new JAslButton();
    JAslButton cmdClear              = new JAslButton();
    JAslButton cmdExit              = new JAslButton();
    Nagative nagative1             = new Nagative();
    ButtonGroup buttonGroup1       = new ButtonGroup();
    JLabel lblBusinessCHIName       = new JLabel();
	JLabel lblBusinessCHIName2         = new JLabel();
    JLabel lblCorrAreaCode         = new JLabel();
    JLabel lblPhone                      = new JLabel();

    JTextField txtBusinessCHIName         = new JTextField();
    JComboBox cboArea                  = new JComboBox();
    /**
     * setTextfieldsLength replaces this document during construction, so the size given here does
     * not last.
     */
    JTextField txtPhone                            = new JTextField(new JLimitedLengthDoucument(20),"",0);

    /**
     * Model that supplies the company list and the record set, and performs the add, modify,
     * delete, find and duplicate checks; the constructor creates it before any other call uses it.
     */
    MNonStaffInfo  mNonStaffInfo    = null;
    ArrayList companyInfo          = null;
    /**
     * Maps a company ID, as a decimal string, to its ECompany. comboBoxInit fills it so that
     * staffChange can select the combo item from a row's COMPANY_ID text; a repeated ID overwrites
     * the earlier entry.
     */
    HashMap hashCompany            = new HashMap();

    WorkingEnvironment environment     = new WorkingEnvironment();

    /**
     * Scrollable set of the company's records, shared with nagative1. Delete, cancel and save
     * replace it, and nagativeInit sets it to null when it starts empty, which checkButtons and
     * the move methods test for.
     */
    ResultSet rsNonStaff           = null;
    /**
     * Non_staff_id of the row shown, or empty when nothing is shown, which keeps cmdIR56M
     * disabled. After an add it holds the new ID so that rollAfterSaving can find that row.
     */
    String currentNonstaffID       = "";
    /**
     * Row number (1-based) recorded by staffChange; moveAfterDelete and moveAfterCancel try to put
     * the cursor back on this row and fall back to the first row.
     */
    int rowIndex;
    /**
     * English text of the three fixed title items, parallel to the first three cboTitle entries.
     * setControllerText fills it, and the validators and the saving code use these values instead
     * of the displayed text.
     */
    String[] Title                 = new String[3];
    /**
     * Stored values parallel to the cboSex items. Index 2 is the blank item, so a blank choice and
     * no choice both give an empty string.
     */
    String[] Sex                   = new String[3];
    /**
     * Stored values parallel to the cboMarital items. GetSelectItem turns the '--' entry into '*',
     * and staffChange turns '*' back into '--' before it selects an item.
     */
    String[] Married               = new String[7];
    /**
     * Values for the two spouse ID type items, in the order in which jbInit adds them.
     */
    String[] strSpouseHkIDType  = {"HKID","PASSPORT"};
    CommonFunction ComFunction = new CommonFunction();
    /**
     * Values parallel to the cboArea items. Only their first letters matter, because saving stores
     * the first letter and loading matches on it.
     */
    String[] Area = new String[4];

    /**
     * Company passed to the constructor. Every reload of rsNonStaff and of the company list uses
     * it.
     */
    int companyID = 0;

    /**
     * Edit mode: CMD_ADD after New, CMD_MODIFY after Modify, CMD_DONE otherwise.
     * cmdSave_actionPerformed chooses between add and update from it, and the marital listener
     * changes the spouse fields only when it is not CMD_DONE.
     */
    int cmdFlag = 0;
    final int CMD_ADD = 1;
    final int CMD_MODIFY = 2;
    final int CMD_DONE = 0;
    /**
     * checkTextfield sets this to the name group the record uses, or to CHOICE_ILLEGAL when a
     * check fails.
     */
    int Choice = 0;
    final int CHOICE_DESTACNAME = 1;
    final int CHOICE_BUSINESSNAME = 2;
    final int CHOICE_RECIPIENTNAME = 3;
    final int CHOICE_ILLEGAL = 0;

    /**
     * Destination account name, business name and recipient name captured when Modify is pressed.
     * primarykeyChange compares the form with them, and saveModifyingRecord passes them as the
     * record's previous names.
     */
    String tmpAccountName = null;
    String tmpBusinessName = null;
    String tmpRecipientName = null;
    int tmpCompanyID;

    /**
     * Kept from the constructor; the frame itself is added to environment.desktopPane instead.
     */
    JDesktopPane desktopPane = null;
    JTextField txtSpousePassportCountry  = new JTextField();
    JLabel lblSpousePassportCountry  = new JLabel();

	XYLayout xYLayout1 = new XYLayout();

    /**
     * This array fixes the Tab order used by policyA. The constructor passes position 25 to
     * setNavigateIndex, so inserting or removing an entry before it shifts which four components
     * are skipped while the navigator is disabled.
     */
    Component[] components =
    { cboCompanyName, txtDestACNo,  txtDestACName, txtBusinessName, txtBRNo, txtNameOfRecipient, txtChineseName, cboSex, cboTitle, cboTitle.getEditor().getEditorComponent(),
            txtIDNo,  cboMarital, txtSpouseName, txtSpouseID, cboSpouseIDType, txtSpousePassportCountry, txtCapacity, txtAddress1, txtAddress2,  txtAddress3, cmdIR56M, cmdNew,
            cmdModify, cmdDelete, cmdFind, nagative1.CMD_FIRST, nagative1.CMD_PREVIOUS, nagative1.CMD_NEXT, nagative1.CMD_LAST, cmdSave, cmdClear, cmdExit, txtBusinessCHIName, cboArea, txtPhone };

    /**
     * Tab-order policy built over the components array, which is created before it. Its setFocuse
     * moves focus after most actions and after each failed check.
     */
    final TravPolicyBEA policyA = new TravPolicyBEA();

    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();
    XYLayout xYLayout5 = new XYLayout();
    private static  FNonStaffInfo instance = null;


    /**
     * Returns the one open frame. A new frame, with a fresh record load, is built only when none
     * exists yet or the last one is no longer visible, for example after Exit has disposed it. The
     * arguments take effect only when a new frame is built, so a second call with a different
     * companyID while the first frame is showing returns the first company's frame.
     */
    public static synchronized FNonStaffInfo getInstance(JDesktopPane desktopPane,int companyID) {
        if (instance == null || ! instance.isVisible()) {
            instance = new FNonStaffInfo(desktopPane,companyID);
        }

        return instance;
    }
    public FNonStaffInfo(JDesktopPane desktopPane,int companyID) {
       // In order, the flags make the frame not resizable, closable, not maximizable and
       // iconifiable.
       super("Non Staff Records Maintenance",false,true,false,true);
       setTitle(environment.getResouceString("FNonStaffInfo_lblNonStaffInfo"));

        this.desktopPane = desktopPane;
        this.companyID = companyID;
        mNonStaffInfo = new MNonStaffInfo();
        // The records are loaded before the UI is built, because nagativeInit, near the end of
        // setup, shows the first row of this set.
        rsNonStaff = mNonStaffInfo.getAllRecord(companyID);

       try {
            // The order of these steps matters. comboBoxInit loads the companies, and
            // setControllerText then rebuilds the title and area lists. checkBoxInit registers the
            // check box listeners before nagativeInit shows a row, so the record-type layout is
            // applied while that row is loaded. Any exception is printed and leaves the frame
            // partly set up.
            jbInit();

            setTextfieldsLength();

            comboBoxInit();
            setControllerText();
            checkBoxInit();

            setFormIcon();
            controllerInitialize();
            nagativeInit();
            setTextfieldEditable(false);
            // The frame is added to the shared desktop held by environment, not to the desktopPane
            // argument.
            environment.desktopPane.add(this,"South");

            policyA.setcomponents(components);
            policyA.setNavigateIndex(nagative1,25);
            this.setFocusTraversalPolicy( policyA );

            // Grey text marks view mode. New and Modify switch the text to black, and Save and
            // Clear switch it back to grey.
            CommonFunction.SetTextBoxColor(jPanel1 , Color.gray);
       }
       catch(Exception ex)
       {
            ex.printStackTrace();
       }
    }

    /**
     * The frame icon comes from environment.iconInternalFrame.
     */
    private  void setFormIcon()
    {
        String sQueryDir = System.getProperty( "user.dir" );

        final ImageIcon icon = new ImageIcon( FMain.class.getResource("beaIcon.jpg") );
        Image iconImage= icon.getImage();
        this.setFrameIcon(environment.iconInternalFrame);

    }
    /**
     * Replaces each field's document with one built with its own size argument. These sizes are
     * not the limits that cmdSave_actionPerformed later passes to isOutOfLength (each address line
     * gets 45 here and 40 there), so changing a field's allowed length means looking at both
     * places.
     */
    private void setTextfieldsLength()
    {
        txtDestACName.setDocument(new JAslChineseDocument(140));
		txtNameOfRecipient.setDocument(new JAslChineseDocument(27));
		txtChineseName.setDocument(new JLimitedLengthDoucument(55));

        txtBusinessName.setDocument(new JAslChineseDocument(70));
        txtBRNo.setDocument(new JAslChineseDocument(20));
        txtBusinessCHIName.setDocument(new JLimitedLengthDoucument(35));
        txtPhone.setDocument(new JAslChineseDocument(15));
        txtIDNo.setDocument(new JLimitedLengthDoucument(20));

        txtSpousePassportCountry.setDocument(new JAslChineseDocument(20));
        txtSpouseName.setDocument(new JAslChineseDocument(30));
        txtSpouseID.setDocument(new JAslChineseDocument(20));
        txtCapacity.setDocument(new JAslChineseDocument(40));

        txtAddress1.setDocument(new JLimitedLengthDoucument(45));
        txtAddress2.setDocument(new JLimitedLengthDoucument(45));
        txtAddress3.setDocument(new JLimitedLengthDoucument(45));

    }

    /**
     * Puts the form into view mode: New on, Save and Clear off, check boxes disabled and every
     * field locked. Modify, Delete, Find and the navigator are left for the caller to set.
     */
    private void controllerInitialize()
    {
        cmdNew.setEnabled(true);
        cmdSave.setEnabled(false);
        cmdClear.setEnabled(false);
        setCheckBoxEnable(false);
        setTextfieldEditable(false);
    }

    /**
     * Locks or unlocks every data field at once: combo boxes are enabled or disabled, and text
     * fields are made editable or not. The edit paths then call setSpecialTextfieldsEditable to
     * lock again the fields that do not belong to the ticked record type.
     */
    private void setTextfieldEditable(boolean isEditable)
    {
        cboCompanyName.setEnabled(isEditable);
        txtDestACName.setEditable(isEditable);
        txtDestACNo.setEditable(isEditable);
        txtBusinessName.setEditable(isEditable);
        txtBusinessCHIName.setEditable(isEditable);
        txtBRNo.setEditable(isEditable);
        txtNameOfRecipient.setEditable(isEditable);
		txtChineseName.setEditable(isEditable);
        txtPhone.setEditable(isEditable);
        cboSex.setEnabled(isEditable);
        cboTitle.setEnabled(isEditable);
        txtIDNo.setEditable(isEditable);
        txtSpousePassportCountry.setEditable(isEditable);
        cboMarital.setEnabled(isEditable);
        txtSpouseName.setEditable(isEditable);
        txtSpouseID.setEditable(isEditable);
        cboSpouseIDType.setEnabled(isEditable);
        txtCapacity.setEditable(isEditable);
        txtAddress1.setEditable(isEditable);
        txtAddress2.setEditable(isEditable);
        txtAddress3.setEditable(isEditable);
        cboArea.setEnabled(isEditable);
    }
    /**
     * Fills the sex, marital and area lists with localized text and the parallel arrays with
     * stored values, registers the marital, company and spouse ID type listeners, and loads the
     * companies. The area items and Area values set here are replaced by setControllerText, which
     * runs next.
     */
    private void comboBoxInit()
    {
        Sex[0] = "male";
        Sex[1] = "female";
        Sex[2] = "";
        cboSex.addItem(environment.getResouceString("FNonStaffInfo_Sex_Male"));
        cboSex.addItem(environment.getResouceString("FNonStaffInfo_Sex_Female"));
        // The blank third item lets an empty stored SEX value be shown; it maps to Sex[2], the
        // empty string.
        cboSex.addItem("");

        Married[0] = "Married";
        Married[1] = "Single";
        Married[2] = "Widowed";
        Married[3] = "Divorced";
        Married[4] = "Separated";
        Married[5] = "--";
        Married[6] = "";

        Area[0] = "Hong Kong";
        Area[1] = "Kowloon";
        Area[2] = "New Territories";
        Area[3] = "Others";


        cboMarital.addItem(environment.getResouceString("FNonStaffInfo_Marry_Married"));
        cboMarital.addItem(environment.getResouceString("FNonStaffInfo_Marry_Single"));
        cboMarital.addItem(environment.getResouceString("FNonStaffInfo_Marry_Widowed"));
        cboMarital.addItem(environment.getResouceString("FNonStaffInfo_Marry_Divorced"));
        cboMarital.addItem(environment.getResouceString("FNonStaffInfo_Marry_Separated"));
        cboMarital.addItem(environment.getResouceString("FNonStaffInfo_Marry_Star"));
        cboMarital.addItem("");

        cboArea.addItem(environment.getResouceString("FNonStaffInfo_AreaCode_Item1"));
        cboArea.addItem(environment.getResouceString("FNonStaffInfo_AreaCode_Item2"));
        cboArea.addItem(environment.getResouceString("FNonStaffInfo_AreaCode_Item3"));
        cboArea.addItem(environment.getResouceString("FNonStaffInfo_AreaCode_Item4"));


        // Keeps the spouse fields in line with the marital status: they are usable only when the
        // choice maps to Married and TaxReturn is ticked. In view mode (cmdFlag 0) only the labels
        // change and the method returns, so showing a row never clears its spouse data.
        cboMarital.addActionListener(new ActionListener()
        {
            public void actionPerformed( ActionEvent e)
            {
                Object ob = GetSelectItem(cboMarital,Married);
                if(cmdFlag == 0)
                {
                    if(ob != null && ((String)ob).equalsIgnoreCase("Married"))
                    {
                        lblSpouseName.setEnabled(chkTaxReturn.isSelected());
                        lblSpouseID.setEnabled(chkTaxReturn.isSelected());
                        lblSpouseType.setEnabled(chkTaxReturn.isSelected());
                        lblSpousePassportCountry.setEnabled(chkTaxReturn.isSelected());
                    }
                    else
                    {
                        lblSpouseName.setEnabled(false);
                        lblSpouseID.setEnabled(false);
                        lblSpouseType.setEnabled(false);
                    	lblSpousePassportCountry.setEnabled(false);
                    }
                    return;
                }
                // While adding or modifying, a choice other than Married also clears the spouse
                // fields. For example, switching from Married to Single and then saving writes an
                // empty spouse name, ID and type.
                if(ob != null && ((String)ob).equalsIgnoreCase("Married"))
                {
                    lblSpouseName.setEnabled(chkTaxReturn.isSelected());
                    lblSpouseID.setEnabled(chkTaxReturn.isSelected());
                    lblSpouseType.setEnabled(chkTaxReturn.isSelected());
		    		lblSpousePassportCountry.setEnabled(chkTaxReturn.isSelected());

                    txtSpouseName.setEditable(chkTaxReturn.isSelected());
                    txtSpouseID.setEditable(chkTaxReturn.isSelected());
                    cboSpouseIDType.setEnabled(chkTaxReturn.isSelected());
					txtSpousePassportCountry.setEditable(chkTaxReturn.isSelected());
                }
                else
                {
                   lblSpouseName.setEnabled(false);
                   lblSpouseID.setEnabled(false);
                   lblSpouseType.setEnabled(false);
				   lblSpousePassportCountry.setEnabled(false);

                   txtSpouseName.setEditable(false);
                   txtSpouseID.setEditable(false);
                   cboSpouseIDType.setEnabled(false);
		    	   txtSpousePassportCountry.setEditable(false);
                   txtSpouseName.setText("");
                   txtSpouseID.setText("");
                   cboSpouseIDType.setSelectedIndex(-1);
                   txtSpousePassportCountry.setText("");
                }
                policyA.setFocuse(cboMarital);

            }
        });
        // Each company is added to the combo and indexed in hashCompany by its ID string.
        companyInfo = mNonStaffInfo.getCompany(companyID);

        for(int i=0;i<companyInfo.size();i++)
        {
            Object ob = companyInfo.get(i);
            cboCompanyName.addItem(ob);
            int companyID = ((ECompany)ob).getCompanyID();
            hashCompany.put(new Integer(companyID).toString(),ob);
       }

        // Ticks the check box that matches the chosen company's transaction code, ignoring case;
        // any other code ticks TaxReturn, and the ticked box's item listener then locks and clears
        // fields. This also runs when code changes the selection: addOneRecord ticks AutoPay and
        // then selects index 0, so a first company with code COLLECTION ends with Collection
        // ticked.
        cboCompanyName.addActionListener(new ActionListener()
        {
            public void actionPerformed( ActionEvent e)
            {
                // A cleared selection (index -1), as set by setTextFieldEmpty, leaves the boxes as
                // they are.
                if(cboCompanyName.getSelectedIndex() < 0) return;

                Object ob = cboCompanyName.getSelectedItem();
                if(ob instanceof ECompany)
                {
                    String transCode = ((ECompany)ob).getTransactionCode();

                    if(transCode.equalsIgnoreCase("AUTOPAY"))
                    {
                        chkAutoPay.setSelected(true);
                    }
                    else if(transCode.equalsIgnoreCase("COLLECTION"))
                    {
                        chkCollection.setSelected(true);
                    }
                    else
                        chkTaxReturn.setSelected(true);
                }
            }
         });
         // Passport country applies only to a passport. Choosing the HKID entry clears and locks
         // it, the other entry unlocks it, and a null lookup result locks it without clearing.
         // staffChange locks all fields again at its end, which undoes an unlock made here while a
         // row is being shown.
         cboSpouseIDType.addActionListener(new ActionListener()
         {
            public void actionPerformed( ActionEvent e )
            {
                Object ob = CommonFunction.GetSelectItem(cboSpouseIDType,strSpouseHkIDType);
                if(ob == null)
                {
                    txtSpousePassportCountry.setEditable(false);
                    return;
                }
                if(( (String) ob).equals("HKID"))
                {
                    txtSpousePassportCountry.setText("");
                    txtSpousePassportCountry.setEditable(false);
                }
                else
                    txtSpousePassportCountry.setEditable(true);

            }
        });



       // Start with nothing chosen; the company listener returns early for index -1.
       cboCompanyName.setSelectedIndex(-1);
       cboSex.setSelectedIndex(-1);
       cboTitle.setSelectedIndex(-1);
       cboMarital.setSelectedIndex(-1);
       cboArea.setSelectedIndex(0);

    }

    /**
     * Enables or disables the three record-type boxes together.
     */
    private void setCheckBoxEnable(boolean isEnable)
    {
       chkAutoPay.setEnabled(isEnable);
       chkCollection.setEnabled(isEnable);
       chkTaxReturn.setEnabled(isEnable);
    }

    /**
     * Stand-alone launcher that opens the form for company 0 at 800 by 500 inside a new frame with
     * a desktop pane.
     */
    public static void main(String[] args) {
        JFrame f= new JFrame();
        Container c=f.getContentPane();
        JDesktopPane desktopPane = new JDesktopPane();

        c.add(desktopPane);

        FNonStaffInfo fTransactionMaintenance =new FNonStaffInfo(desktopPane,0);
         fTransactionMaintenance.setLocation(0,0);
         fTransactionMaintenance.setSize(800,500);
         fTransactionMaintenance.setVisible(true);
         desktopPane.add(fTransactionMaintenance);
        try {
             fTransactionMaintenance.setSelected(true);
         } catch (Exception ex) {
              ex.printStackTrace();
            }
         f.setSize(800,550);
         f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
         f.setVisible(true);
         }

    /**
     * Builds the fixed layout: absolute XYLayout positions inside jPanel1, which sits at 804 by
     * 545 in a content pane that has no layout manager. Most label and button texts set here are
     * replaced with localized ones by setControllerText.
     */
    private void jbInit() throws Exception {

        // Item order must match strSpouseHkIDType: index 0 is HKID and index 1 is PASSPORT.
        cboSpouseIDType.removeAllItems();
        cboSpouseIDType.addItem(environment.getResouceString("FNonStaff_Info_Spouse_ID_Type_HKID"));
        cboSpouseIDType.addItem(environment.getResouceString("FNonStaff_Info_Spouse_ID_Type_PASSPORT"));

        jPanel1.setLayout(xYLayout5);
        jPanel2.setLayout(xYLayout4);
        lblNonStaffInfo.setFont(new Font("Dialog", 1, 14));
        lblNonStaffInfo.setText("Non Staff Information :");
        jPanel3.setBackground(Color.white);
        jPanel3.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel3.setDebugGraphicsOptions(0);
        jPanel3.setLayout(xYLayout3);
        chkAutoPay.setBackground(Color.white);
        chkAutoPay.setText("Autopay");
        chkCollection.setBackground(Color.white);
        chkCollection.setText("Collection");
        chkTaxReturn.setBackground(Color.white);
        chkTaxReturn.setText("TaxReturn");
        jPanel4.setLayout(xYLayout1);
        lblCompanyName.setText("Company Name");
        lblSex.setText("Sex");
        lblDestinationACNo.setText("Destination Account No");
        txtDestACNo.setText("");
        txtDestACNo.setHorizontalAlignment(SwingConstants.LEFT);
	    txtDestACNo.setBackground(Color.white);
        lblDestinationACName.setText("Destination Account Name");
        txtDestACName.setText("");
        txtDestACName.setHorizontalAlignment(SwingConstants.LEFT);
	    txtDestACName.setBackground(Color.white);
        txtBRNo.setText("");
        txtBRNo.setHorizontalAlignment(SwingConstants.LEFT);
	    txtBRNo.setBackground(Color.white);
        lblBusinessName.setText("Business Name of Recipient");
        lblNameNotices.setText("<html>(Please follow the required format on <br>Business Name of Recipient and Name of Recipient. <br>Example: Chan Tai Man should be input as <br>CHAN, TAI MAN)</html>");
        lblNameOfRecipient.setText("Name of Recipient(for an individual)");
        txtNameOfRecipient.setText("");
        txtNameOfRecipient.setHorizontalAlignment(SwingConstants.LEFT);
	    txtNameOfRecipient.setBackground(Color.white);
        lblBRNo.setText("BR No. of Recipient");
        txtIDNo.setText("");
        txtIDNo.setHorizontalAlignment(SwingConstants.LEFT);
	    txtIDNo.setBackground(Color.white);
        lblTitle.setText("Title");
        lblIDNo.setText("ID. No.     ie A123456(7)");
        lblSpouseType.setText("Spouse ID Type");
        lblSpouseID.setText("Spouse ID");
        cboSpouseIDType.setBackground(SystemColor.window);
        cboSpouseIDType.setSelectedIndex(-1);
        txtSpouseID.setText("");
        txtSpouseID.setHorizontalAlignment(SwingConstants.LEFT);
	    txtSpouseID.setBackground(Color.white);
        lblSpouseName.setText("Spouse Name");
        lblCapacity.setText("Capacity");
        lblMarital.setText("Marital Status");
        lblCorrAddr.setText("Corresponding Address");
        txtAddress2.setText("");
        txtAddress2.setHorizontalAlignment(SwingConstants.LEFT);
	    txtAddress2.setBackground(Color.white);
        txtAddress1.setText("");
        txtAddress1.setHorizontalAlignment(SwingConstants.LEFT);
	    txtAddress1.setBackground(Color.white);


        txtBusinessCHIName.setText("");
        txtBusinessCHIName.setHorizontalAlignment(SwingConstants.LEFT);
	    txtBusinessCHIName.setBackground(Color.white);
        txtPhone.setHorizontalAlignment(SwingConstants.LEFT);
	    txtPhone.setBackground(Color.white);
        txtPhone.setText("");

        lblBusinessCHIName.setText("Business Chinese Name");
        lblBusinessCHIName2.setText("of Recipient");

        lblPhone.setText("Phone");

        lblCorrAreaCode.setText("Area");
        cmdIR56M.setEnabled(false);
        cmdIR56M.setMargin(new Insets(1, 1, 1, 1));
        cmdIR56M.setText("Input I.R. 56M");
        // Each button is wired through a small adapter class that calls the matching
        // actionPerformed method of this frame.
        cmdIR56M.addActionListener(new FNonStaffInfo_cmdIR56M_actionAdapter(this));
        txtChineseName.setText("");
        txtChineseName.setHorizontalAlignment(SwingConstants.LEFT);
	    txtChineseName.setBackground(Color.white);

        lblChineseName.setText("Chinese Name of Recipient");
        cboMarital.setBackground(SystemColor.window);
        jPanel5.setLayout(xYLayout2);
        jPanel5.setBackground(Color.white);
        jPanel5.setBorder(BorderFactory.createLineBorder(Color.black));
        cmdNew.setText("New");
        cmdNew.addActionListener(new FNonStaffInfo_cmdNew_actionAdapter(this));
        cmdModify.setText("Modify");
        cmdModify.addActionListener(new FNonStaffInfo_cmdModify_actionAdapter(this));
        cmdDelete.setText("Delete");
        cmdDelete.addActionListener(new FNonStaffInfo_cmdDelete_actionAdapter(this));
        cmdFind.setText("Find");
        cmdFind.addActionListener(new FNonStaffInfo_cmdFind_actionAdapter(this));
        cmdSave.setText("Save");
        cmdSave.addActionListener(new FNonStaffInfo_cmdSave_actionAdapter(this));
        cmdClear.setText("Clear");
        cmdClear.addActionListener(new FNonStaffInfo_cmdClear_actionAdapter(this));
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FNonStaffInfo_cmdExit_actionAdapter(this));
        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(null);
        jPanel4.setBackground(Color.white);
        jPanel4.setBorder(null);
        this.getContentPane().setLayout(null);

        // A move with the navigator raises a result set change that ends in
        // nagative1_ResultSetChanged, which redraws the form from the new current row.
        nagative1.addResultSetChangeListener(new FNonStaffInfo_nagative1_resultSetChangeAdapter(this));

        cboCompanyName.setBackground(SystemColor.window);
        cboCompanyName.setEnabled(true);
        cboCompanyName.setEditable(false);
        cboSex.setBackground(SystemColor.window);

        this.getContentPane().setBackground(Color.white);
        this.setMinimumSize(new Dimension(790, 550));
        txtSpousePassportCountry.setText("");
        txtSpousePassportCountry.setHorizontalAlignment(SwingConstants.LEFT);
	    txtSpousePassportCountry.setBackground(Color.white);
        lblSpousePassportCountry.setText("Spouse Passport Country");
        cboTitle.setBackground(SystemColor.window);
        cboArea.setBackground(SystemColor.window);
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle(0, 0, 804, 545));
        txtBusinessName.setHorizontalAlignment(SwingConstants.LEFT);
	    txtBusinessName.setBackground(Color.white);
        txtSpouseName.setHorizontalAlignment(SwingConstants.LEFT);
	    txtSpouseName.setBackground(Color.white);
        txtCapacity.setHorizontalAlignment(SwingConstants.LEFT);
	    txtCapacity.setBackground(Color.white);
        txtAddress3.setHorizontalAlignment(SwingConstants.LEFT);
	    txtAddress3.setBackground(Color.white);


        jPanel1.add(jPanel2, new XYConstraints(10, 3, 786, 52));
        jPanel2.add(lblNonStaffInfo, new XYConstraints(0, 11, 189, -1));
        jPanel1.add(jPanel3, new XYConstraints(10, 55, 786, -1));
        jPanel3.add(chkAutoPay, new XYConstraints(85, 3, 106, 34));
        jPanel3.add(chkCollection, new XYConstraints(321, 3, 106, 34));
        jPanel3.add(chkTaxReturn, new XYConstraints(562, 3, 106, 34));
        jPanel4.add(lblCompanyName, new XYConstraints(5, 14, 179, 22));
        jPanel4.add(lblDestinationACNo, new XYConstraints(5, 36, 179, 22));
        jPanel4.add(lblDestinationACName, new XYConstraints(5, 58, 179, 22));
        jPanel4.add(lblBusinessName, new XYConstraints(5, 80, 179, 22));
        jPanel4.add(lblNameNotices, new XYConstraints(5, 220, 300, 88));
        jPanel4.add(lblBRNo, new XYConstraints(5, 124, 179, 22));
        jPanel4.add(lblNameOfRecipient, new XYConstraints(5, 146, 179, 22));
        jPanel4.add(lblChineseName, new XYConstraints(5, 168, 179, 22));
        jPanel4.add(lblPhone, new XYConstraints(5, 190, 179, 22));
        jPanel4.add(lblMarital, new XYConstraints(325, 81, 190, 22));
        jPanel4.add(lblSex, new XYConstraints(325, 15, 190, 22));
        jPanel4.add(lblTitle, new XYConstraints(325, 37, 190, 22));
        jPanel4.add(lblIDNo, new XYConstraints(325, 59, 190, 22));
        jPanel4.add(lblSpouseName, new XYConstraints(325, 103, 190, 22));
        jPanel4.add(lblSpouseID, new XYConstraints(325, 125, 190, 22));
        jPanel4.add(lblSpouseType, new XYConstraints(325, 147, 190, 22));
        jPanel4.add(lblSpousePassportCountry, new XYConstraints(325, 169, 223, 22));
        jPanel4.add(lblCapacity, new XYConstraints(325, 191, 190, 22));
        jPanel4.add(lblCorrAddr, new XYConstraints(325, 213, 190, 22));
        jPanel4.add(txtDestACName, new XYConstraints(206, 58, 109, -1));
        jPanel4.add(cboCompanyName, new XYConstraints(206, 14, 109, 24));
        jPanel4.add(txtDestACNo, new XYConstraints(206, 36, 109, -1));
        jPanel4.add(txtBusinessName, new XYConstraints(206, 80, 109, -1));
        jPanel4.add(txtBusinessCHIName, new XYConstraints(206, 102, 109, -1));
        jPanel4.add(txtBRNo, new XYConstraints(206, 124, 109, -1));
        jPanel4.add(txtNameOfRecipient, new XYConstraints(206, 146, 109, -1));
        jPanel4.add(txtChineseName, new XYConstraints(206, 168, 109, -1));
        jPanel4.add(txtPhone, new XYConstraints(206, 190, 109, -1));
        jPanel4.add(cboMarital, new XYConstraints(550, 79, 109, 22));
        jPanel4.add(cboSex, new XYConstraints(550, 13, 109, 22));
        jPanel4.add(cboTitle, new XYConstraints(550, 35, 109, 22));
        jPanel4.add(txtIDNo, new XYConstraints(550, 57, 109, 22));
        jPanel4.add(txtSpouseName, new XYConstraints(550, 101, 109, 22));
        jPanel4.add(txtSpouseID, new XYConstraints(550, 123, 109, 22));
        jPanel4.add(cboSpouseIDType, new XYConstraints(550, 145, 109, 22));
        jPanel4.add(txtSpousePassportCountry, new XYConstraints(550, 167, 109, 22));
        jPanel4.add(txtCapacity, new XYConstraints(550, 189, 109, 22));
        jPanel4.add(txtAddress1, new XYConstraints(550, 211, 109, 22));
        jPanel4.add(txtAddress2, new XYConstraints(550, 233, 109, 22));
        jPanel4.add(txtAddress3, new XYConstraints(550, 255, 109, 22));
        jPanel4.add(cboArea, new XYConstraints(550, 277, 109, 22));
        jPanel4.add(cmdIR56M, new XYConstraints(548, 318, 109, 30));

        jPanel1.add(jPanel5, new XYConstraints(681, 136, 112, 329));
        jPanel5.add(cmdClear, new XYConstraints(3, 241, 105, 31));
        jPanel5.add(cmdNew, new XYConstraints(3, 3, 105, 31));
        jPanel5.add(cmdModify, new XYConstraints(3, 42, 105, 31));
        jPanel5.add(cmdDelete, new XYConstraints(3, 83, 105, 31));
        jPanel5.add(cmdFind, new XYConstraints(3, 124, 105, 31));
        jPanel5.add(nagative1, new XYConstraints(3, 165, 105, 25));
        jPanel5.add(cmdSave, new XYConstraints(3, 200, 105, 31));
        jPanel5.add(cmdExit, new XYConstraints(3, 282, 105, 31));

        jPanel1.add(jPanel4, new XYConstraints(13, 125, 667, -1));

        // In China both lines of the business Chinese name label share one position; elsewhere
        // they are stacked 14 pixels apart.
        if(environment.isInCHN())
        {
             jPanel4.add(lblBusinessCHIName, new XYConstraints(5, 102, 179, 22));
             jPanel4.add(lblBusinessCHIName2, new XYConstraints(5, 102, 179, 22));
        }
        else
        {
             jPanel4.add(lblBusinessCHIName, new XYConstraints(5, 94, 179, 22));
             jPanel4.add(lblBusinessCHIName2, new XYConstraints(5, 108, 179, 22));
        }

       
        // Grouping makes the three boxes mutually exclusive; this has to be in place before
        // checkBoxInit and staffChange tick boxes.
        buttonGroup1.add(chkAutoPay);
        buttonGroup1.add(chkCollection);
        buttonGroup1.add(chkTaxReturn);

        this.getContentPane().add(jPanel1, null);

           // Fonts and the grey text colour are applied after all components are added, so that
           // every one of them is reached.
           CommonFunction.SetFrameFonts(jPanel1);
           CommonFunction.SetTextBoxColor(jPanel1 , Color.gray);
    }
    /**
     * With true it enables the recipient, personal, spouse, capacity and address labels and
     * disables the two account labels, which is the TaxReturn layout; false does the reverse. It
     * also enables or disables txtCapacity itself. The spouse labels are then set again from the
     * marital choice, so they stay dim unless Married is chosen and TaxReturn is ticked.
     */
    private void setLabelDim(boolean isDim)
    {
        lblDestinationACName.setEnabled(!isDim);
        lblDestinationACNo.setEnabled(!isDim);

        lblBusinessCHIName.setEnabled(isDim);
		lblBusinessCHIName2.setEnabled(isDim);
        lblPhone.setEnabled(isDim);

        lblBusinessName.setEnabled(isDim);
        lblBRNo.setEnabled(isDim);
        lblNameOfRecipient.setEnabled(isDim);
		lblChineseName.setEnabled(isDim);
        lblSex.setEnabled(isDim);
        lblTitle.setEnabled(isDim);
        lblIDNo.setEnabled(isDim);
        lblSpousePassportCountry.setEnabled(isDim);
        lblCorrAddr.setEnabled(isDim);
        lblMarital.setEnabled(isDim);
        lblSpouseName.setEnabled(isDim);
        lblSpouseID.setEnabled(isDim);
        lblSpouseType.setEnabled(isDim);

        lblCapacity.setEnabled(isDim);
        txtCapacity.setEnabled(isDim);
        Object ob = GetSelectItem(cboMarital,Married);
        if(ob != null && ((String)ob).equalsIgnoreCase("Married"))
        {
               lblSpouseName.setEnabled(chkTaxReturn.isSelected());
               lblSpouseID.setEnabled(chkTaxReturn.isSelected());
               lblSpouseType.setEnabled(chkTaxReturn.isSelected());
		       lblSpousePassportCountry.setEnabled(chkTaxReturn.isSelected());
        }
        else
        {
           lblSpouseName.setEnabled(false);
           lblSpouseID.setEnabled(false);
           lblSpouseType.setEnabled(false);
		   lblSpousePassportCountry.setEnabled(false);
        }

    }
    /**
     * Unlocks the spouse name, ID and type when true; when false it locks and clears them.
     * Passport country is left to the spouse ID type listener.
     */
    private void setMaritalController(boolean isEditable)
    {
            txtSpouseName.setEditable(isEditable);
            txtSpouseID.setEditable(isEditable);
            cboSpouseIDType.setEnabled(isEditable);
            if(!isEditable)
            {
                txtSpouseName.setText("");
                txtSpouseID.setText("");
                cboSpouseIDType.setSelectedIndex(-1);
            }


    }
    /**
     * Shows the first record, hands the set to the navigator and turns on Modify, Delete and Find.
     * If the set is missing or empty it clears currentNonstaffID, sets rsNonStaff to null and
     * disables the navigator and those buttons. A failure is shown to the user as a database
     * error.
     */
    private void nagativeInit()
    {
        try
        {
            // first() both tests whether there is a row and puts the cursor on it for staffChange.
            if(rsNonStaff != null && rsNonStaff.first())
            {
                // get first Record
                staffChange();
                nagative1.setEnabled(true);
                nagative1.setResultSet(rsNonStaff);
                nagative1.refreshComponentUI();
                cmdModify.setEnabled(true);
                cmdDelete.setEnabled(true);
                cmdFind.setEnabled(true);
             }
             else
             {
                currentNonstaffID = "";
                nagative1.setEnabled(false);
                rsNonStaff = null;
                cmdModify.setEnabled(false);
                cmdDelete.setEnabled(false);
                cmdFind.setEnabled(false);
            }

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            String message = new StringBuffer().append(environment.getResouceString("FNonStaffInfo_INFO_DatabaseError")).append(" ").append(ex.toString()).toString();
            JAslMessagePane.showMessageDialog(null,message);

        }
    }

    /**
     * Copies the set's current row into the form and records its row number and ID.
     */
    private void staffChange()
    {
        try
        {
           rowIndex = rsNonStaff.getRow();
           String temp = null;
           // The record-type boxes and the company are set before any text because their listeners
           // clear and lock fields; writing the text afterwards keeps the row's values.
           chkAutoPay.setSelected(rsNonStaff.getBoolean("AUTOPAY_USED"));
           chkCollection.setSelected(rsNonStaff.getBoolean("COLLECTION_USED"));
           chkTaxReturn.setSelected(rsNonStaff.getBoolean("TAX_RTN_USED"));
           // hashCompany is keyed by the ID string, so the COMPANY_ID text must match
           // Integer.toString of the company's ID.
           cboCompanyName.setSelectedItem(hashCompany.get(rsNonStaff.getString("COMPANY_ID")));

           txtDestACNo.setText(rsNonStaff.getString("DEST_BANK_AC_NO"));
           txtDestACNo.moveCaretPosition(0);

           txtDestACName.setText(rsNonStaff.getString("DEST_BANK_AC_NAME"));
           txtDestACName.moveCaretPosition(0);

           txtBusinessName.setText(rsNonStaff.getString("BUSINESS_NAME"));
           txtBusinessName.moveCaretPosition(0);

           txtBRNo.setText(rsNonStaff.getString("BR_NUMBER"));
           txtBRNo.moveCaretPosition(0);


           txtNameOfRecipient.setText(rsNonStaff.getString("NS_NAME"));
           txtNameOfRecipient.moveCaretPosition(0);

		   txtChineseName.setText(rsNonStaff.getString("NS_CHI_NAME"));
           txtChineseName.moveCaretPosition(0);


           txtBusinessCHIName.setText(rsNonStaff.getString("BUSINESS_CHI_NAME"));
           txtPhone.setText(rsNonStaff.getString("PHONE"));




           CommonFunction.SetSelectItem(cboSex,Sex,rsNonStaff.getString("SEX"));

           // If the lookup leaves no title selected, the stored title becomes an extra item at
           // index 3 that replaces any extra item left by an earlier row, so moving between rows
           // adds at most one item to the list.
           temp = rsNonStaff.getString("TITLE");
        if(temp !=null && !temp.equals(""))
        {
            CommonFunction.SetSelectItem(cboTitle,Title,temp);
            if(cboTitle.getSelectedIndex() == -1)
            {
                if(cboTitle.getItemCount() > 3)
                    cboTitle.removeItemAt(3);
                cboTitle.insertItemAt(temp,3);
                cboTitle.setSelectedIndex(3);
            }
        }
        else
			cboTitle.setSelectedIndex(-1);

        // Stored area codes are single letters, and 'F' is shown as the entry that starts with O,
        // the reverse of the mapping used when saving. For example, a stored F becomes O and
        // selects the Area entry that begins with O.
        temp = rsNonStaff.getString("CORR_AREA_CODE");
        if(temp != null && !temp.equals(""))
        {
            if(temp.equalsIgnoreCase("F"))
                temp = "O";
            SetSelectItemArea(cboArea,Area,temp);
        }
        else
            cboArea.setSelectedIndex(-1);

           txtIDNo.setText(rsNonStaff.getString("ID_NO"));
           txtSpousePassportCountry.setText(rsNonStaff.getString("PASSPORT_ISSUE_COUNTRY_SPOUSE"));
           txtSpousePassportCountry.moveCaretPosition(0);

           // A stored '*' is the saved form of the '--' item.
           String UIMarriedHandle = rsNonStaff.getString("MARTIAL_STATUS");
           if(UIMarriedHandle.equalsIgnoreCase("*")){ UIMarriedHandle = "--"; }
           CommonFunction.SetSelectItem(cboMarital,Married, UIMarriedHandle);

           String s1 = rsNonStaff.getString("SPOUSE_NAME");
           String s2 = rsNonStaff.getString("SPOUSE_ID");
           String s3 = rsNonStaff.getString("SPOUSE_ID_TYPE");
           String s4 = rsNonStaff.getString("CAPACITY");

		   txtSpouseName.setText(s1);
           txtSpouseName.moveCaretPosition(0);
           txtSpouseID.setText(s2);
           txtSpouseID.moveCaretPosition(0);
           CommonFunction.SetSelectItem(cboSpouseIDType,strSpouseHkIDType,s3);

           txtCapacity.setText(s4);
           txtCapacity.moveCaretPosition(0);

           txtAddress1.setText(rsNonStaff.getString("CORR_ADD1"));
           txtAddress1.moveCaretPosition(0);
           txtAddress2.setText(rsNonStaff.getString("CORR_ADD2"));
           txtAddress2.moveCaretPosition(0);
           txtAddress3.setText(rsNonStaff.getString("CORR_ADD3"));
           txtAddress3.moveCaretPosition(0);

           // Set last, so if an earlier read throws, the previous row's ID stays in place.
           currentNonstaffID = rsNonStaff.getString("Non_staff_id");
        }
        catch(Exception ex)
        {
           ex.printStackTrace();
        }
        // Runs even after an exception, so the form always ends read-only and cmdIR56M is enabled
        // only for a TaxReturn row with a known ID.
        setTextfieldEditable(false);
        cmdIR56M.setEnabled(chkTaxReturn.isSelected() && !currentNonstaffID.equals(""));
    }

    /**
     * Registers the record-type listeners, then ticks a default box from the first company's
     * transaction code, which fires the matching listener. With no companies it unticks AutoPay,
     * which its listener ignores.
     */
    private void checkBoxInit()
    {
        chkAutoPay.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // Account layout: dims the recipient labels, unlocks only the account fields, and
                // clears every recipient, personal, spouse and address field.
                if(chkAutoPay.isSelected())
                {
                    setLabelDim(false);
                    setSpecialTextfieldsEditable(false);
                    setPart2TextFieldEmpty();

                    lblDestinationACNo.setForeground(Color.BLACK);
                    lblDestinationACName.setForeground(Color.BLACK);
                }
            }
         });
         chkCollection.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
                // Collection uses the same account layout as AutoPay.
                if(chkCollection.isSelected())
                {
                    setLabelDim(false);
                    setSpecialTextfieldsEditable(false);
                    setPart2TextFieldEmpty();

                    lblDestinationACNo.setForeground(Color.BLACK);
                    lblDestinationACName.setForeground(Color.BLACK);
                }
            }
          });
          // Recipient layout: unlocks the recipient fields, clears the account number and name,
          // and unlocks the spouse fields only if Married is chosen. Since each listener clears
          // the other layout's fields, changing the type during an edit discards what was typed
          // there.
          chkTaxReturn.addItemListener(new ItemListener()
          {
            public void itemStateChanged(ItemEvent e)
            {
                if(chkTaxReturn.isSelected())
                {
                    boolean isMarry = false;
                    Object ob = GetSelectItem(cboMarital,Married);

                    if(ob != null && ((String)ob).equalsIgnoreCase("Married"))
                        isMarry = true;

                    setLabelDim(true);
                    setSpecialTextfieldsEditable(true);
                    setPart1TextFieldEmpty();
                    setMaritalController(isMarry);
                    lblDestinationACNo.setForeground(Color.black);
                    lblDestinationACName.setForeground(Color.black);
                }
            }
          });


        ArrayList list = mNonStaffInfo.getCompany(companyID);

        if(list.size() == 0 )
        {
            chkAutoPay.setSelected(false);
            return;
        }
        ECompany company = (ECompany)list.get(0);
        String transCode = company.getTransactionCode();

        if(transCode.equalsIgnoreCase("AUTOPAY"))
            chkAutoPay.setSelected(true);
        else if(transCode.equalsIgnoreCase("COLLECTION"))
            chkCollection.setSelected(true);
        else
            chkTaxReturn.setSelected(true);

    }

    /**
     * Starts an add through addOneRecord, moves focus to Save and turns the text black for
     * editing.
     */
    void cmdNew_actionPerformed(ActionEvent e)
    {
        addOneRecord();
        policyA.setFocuse(cmdSave);
        CommonFunction.SetTextBoxColor(jPanel1 , Color.black);
    }

    /**
     * Enters modify mode on the shown record. Every button except Save and Clear is disabled, the
     * navigator stops, and the fields are unlocked except the company, then locked again according
     * to the record type.
     */
    void cmdModify_actionPerformed(ActionEvent e)
    {
        cmdNew.setEnabled(false);
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        cmdFind.setEnabled(false);
        cmdSave.setEnabled(true);
        cmdClear.setEnabled(true);
        cmdIR56M.setEnabled(false);
        cmdExit.setEnabled(false);

        nagative1.setEnabled(false);

        cmdFlag = CMD_MODIFY;
        setTextfieldEditable(true);
        cboCompanyName.setEnabled(false);
        boolean isMarry = false;
        if(chkAutoPay.isSelected() || chkCollection.isSelected())
        {
           setLabelDim(false);
           setSpecialTextfieldsEditable(false);
        }
        else
        {

              Object ob = GetSelectItem(cboMarital,Married);
              if(ob != null && ((String)ob).equalsIgnoreCase("Married"))
                   isMarry = true;

              setLabelDim(true);
              setSpecialTextfieldsEditable(true);
              // For a TaxReturn record the account fields are cleared here, so the names captured
              // below include an empty account name for such records.
              setPart1TextFieldEmpty();
              setMaritalController(isMarry);
        }

        // These are the record's names before editing. cmdSave_actionPerformed compares against
        // them to decide whether a duplicate check is needed, and saveModifyingRecord sends them
        // with the update.
        tmpAccountName = txtDestACName.getText();
        tmpRecipientName = txtNameOfRecipient.getText();
        tmpBusinessName = txtBusinessName.getText();
        policyA.setFocuse(cmdSave);
        CommonFunction.SetTextBoxColor(jPanel1 , Color.black);
    }

    /**
     * Called on each navigator move; redraws the form from the set's new current row.
     */
    void nagative1_ResultSetChanged(ResultSetChangeEvent e) {
        staffChange();
    }

    /**
     * Accepts only digits and hyphens in the trimmed text: '012-345-6' passes, while '012 345'
     * fails at the space. Empty text passes here because checkTextfield has already rejected it.
     * On failure it shows a message and moves focus to the account field.
     */
    private boolean checkAccountNumber()
    {
        String account = txtDestACNo.getText().trim();
        String characters = "0123456789-";
        for(int i=0;i<account.length();i++)
        {
            if(characters.indexOf(account.substring(i,i+1)) < 0)
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_checkDestACNO"));
                policyA.setFocuse(txtDestACNo);
                return false;
            }
        }
        return true;
    }
    /**
     * Asks the model whether a record with the same company, account name and number, business
     * name, BR number and recipient name already exists. If so it shows a message and returns
     * true, which stops the save.
     */
    private boolean recordRepeat()
    {
        int companyID = ((ECompany)cboCompanyName.getSelectedItem()).getCompanyID();
         String destACName = txtDestACName.getText().trim();
        String  destACNo = txtDestACNo.getText().trim();
        String  recipientName = txtNameOfRecipient.getText().trim();
        String  chineseName = txtChineseName.getText().trim();
        String  businessName = txtBusinessName.getText().trim();
        String  brNo = txtBRNo.getText().trim();

        if(mNonStaffInfo.isRecordRepeat(companyID,destACName,destACNo,businessName,brNo,recipientName))
        {
            JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_RecordHasExisted"));
            return true;
        }
        return false;
    }
    /**
     * True when any of the three names differs from the value captured at Modify, using the
     * trimmed current text. For example, changing only the address keeps all three equal, so the
     * save skips the duplicate check.
     */
    private boolean primarykeyChange()
    {
        if(tmpAccountName.equals(txtDestACName.getText().trim()) && tmpBusinessName.equals(txtBusinessName.getText().trim())
                && tmpRecipientName.equals(txtNameOfRecipient.getText().trim()))
            return false;
        else
            return true;
    }

    /**
     * Validates, writes, then returns to view mode. The first failed check returns with the form
     * still in edit mode; the checks run in this order: required fields for the record type,
     * company against type, business name exclusivity, gender against title, title length, ID
     * characters, phone characters, field lengths, then the pairing of address and area.
     */
    void cmdSave_actionPerformed(ActionEvent e)
    {
        if (!checkTextfield()) return;

        if (!checkCompany()) return;
        if(!checkBussinessName()) return;
        if(!checkGender()) return;
        if(!checkTitle()) return;
        if(!checkHKID()) return;

        // Phone may contain only digits, parentheses, hyphens and spaces: '(12) 3456-789' passes,
        // while '+12' fails at the plus sign.
        String strTel ="0123456789()- ";
        for(int i = 0; i< txtPhone.getText().trim().length();i++)
        {
            if(strTel.indexOf(txtPhone.getText().trim().charAt(i)) == -1)
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("MCompanyInfo_Info_Validate_TelNumber_FormatError"));
                 txtPhone.requestFocus();
                 return;
            }
        }
        // Each length check passes the field, its trimmed text, a label resource key and a limit
        // to CommonFunction.isOutOfLength, and stops the save when that returns true.
        if(CommonFunction.isOutOfLength(txtChineseName,txtChineseName.getText().trim(),"FNonStaffInfo_lblChineseName",50)) return;
        if(CommonFunction.isOutOfLength(txtAddress1,txtAddress1.getText().trim(),"FNonStaffInfo_lblCorrAddr",40,true)) return;
        if(CommonFunction.isOutOfLength(txtAddress2,txtAddress2.getText().trim(),"FNonStaffInfo_lblCorrAddr",40,true)) return;
        if(CommonFunction.isOutOfLength(txtAddress3,txtAddress3.getText().trim(),"FNonStaffInfo_lblCorrAddr",40,true)) return;
		if(CommonFunction.isOutOfLength(txtBusinessCHIName,txtBusinessCHIName.getText().trim(),"FNonStaffInfo_lblBusinessCHIName",35,true)) return;
		if(CommonFunction.isOutOfLength(txtPhone,txtPhone.getText().trim(),"FNonStaffInfo_lblPhone",15,true)) return;


        // Address and area go together: when all three address lines are blank no area may be
        // chosen, and otherwise an area is required.
        if(txtAddress1.getText().trim().equals("") && txtAddress2.getText().trim().equals("") && txtAddress3.getText().trim().equals(""))
        {

            if(cboArea.getSelectedIndex() >= 0)
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_areaCodeAddressEmpty"));
                return;
            }
        }
        else
        {
           if(cboArea.getSelectedIndex() < 0)
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_areaCodeEmpty"));
                return;
            }
        }
        // An add always checks for a duplicate. A modify checks only when a name has changed,
        // because && skips recordRepeat when primarykeyChange returns false. CMD_DONE writes
        // nothing but still refreshes the form.
        switch(cmdFlag)
        {
            case CMD_ADD :
                if(recordRepeat()) return;
                saveAddingRecord();
                break;
            case CMD_MODIFY :
                if(primarykeyChange() && recordRepeat()) return;
                saveModifyingRecord();
                break;
            default :
                break;
        }
        // The form returns to view mode even when the model reports a failed write, and
        // rollAfterSaving reloads the records and tries to show the saved record.
        controllerInitialize();
        rollAfterSaving();

        // cmdFlag goes back to CMD_DONE only after rollAfterSaving has redrawn the row, so the
        // marital listener still treats that redraw as edit mode.
        cmdFlag = CMD_DONE;
        setTextfieldEditable(false);
        cmdExit.setEnabled(true);
        policyA.setFocuse(cmdExit);
        CommonFunction.SetTextBoxColor(jPanel1 , Color.gray);
    }

    /**
     * Rebuilds the title and area lists with localized display text and stores the English text of
     * the same resource keys in Title and Area in the same order, then applies localized text to
     * the labels and buttons. Both lists end with nothing selected.
     */
    private void setControllerText()
    {
        cboTitle.removeAllItems();
        String strTemp = environment.getResouceString("FStaffInfo_Title_Item1");
        String strTemp1 = ComFunction.GetEngString("FStaffInfo_Title_Item1");
        Title[0] = strTemp1;
        cboTitle.addItem(strTemp);

        strTemp = environment.getResouceString("FStaffInfo_Title_Item2");
        strTemp1 = ComFunction.GetEngString("FStaffInfo_Title_Item2");
        Title[1] = strTemp1;
        cboTitle.addItem(strTemp);

        strTemp = environment.getResouceString("FStaffInfo_Title_Item3");
        strTemp1 = ComFunction.GetEngString("FStaffInfo_Title_Item3");
        Title[2] = strTemp1;
        cboTitle.addItem(strTemp);
        cboTitle.setSelectedIndex(-1);


        cboArea.removeAllItems();
        strTemp = environment.getResouceString("FNonStaffInfo_AreaCode_Item1");
        strTemp1 = ComFunction.GetEngString("FNonStaffInfo_AreaCode_Item1");
        Area[0] = strTemp1;
        cboArea.addItem(strTemp);

        strTemp = environment.getResouceString("FNonStaffInfo_AreaCode_Item2");
        strTemp1 = ComFunction.GetEngString("FNonStaffInfo_AreaCode_Item2");
        Area[1] = strTemp1;
        cboArea.addItem(strTemp);

        strTemp = environment.getResouceString("FNonStaffInfo_AreaCode_Item3");
        strTemp1 = ComFunction.GetEngString("FNonStaffInfo_AreaCode_Item3");
        Area[2] = strTemp1;
        cboArea.addItem(strTemp);

        strTemp = environment.getResouceString("FNonStaffInfo_AreaCode_Item4");
        strTemp1 = ComFunction.GetEngString("FNonStaffInfo_AreaCode_Item4");
        Area[3] = strTemp1;
        cboArea.addItem(strTemp);
        cboArea.setSelectedIndex(-1);


		this.lblCompanyName.setText(environment.getResouceString("FNonStaffInfo_lblCompanyName"));
		this.lblSex.setText(environment.getResouceString("FNonStaffInfo_lblSex"));
		this.lblDestinationACNo.setText(environment.getResouceString("FNonStaffInfo_lblDestinationACNo"));
		this.lblDestinationACName.setText(environment.getResouceString("FNonStaffInfo_lblDestinationACName"));
		this.lblBusinessName.setText(environment.getResouceString("FNonStaffInfo_lblBusinessName"));
        this.lblNameNotices.setText(environment.getResouceString("FNonStaffInfo_lblNameNotices"));
		this.lblBusinessCHIName.setText(environment.getResouceString("FNonStaffInfo_lblBusinessCHIName"));
		this.lblBusinessCHIName2.setText(environment.getResouceString("FNonStaffInfo_lblBusinessCHIName2"));
		this.lblCorrAreaCode.setText(environment.getResouceString("FNonStaffInfo_lblCoorAreaCode"));
		this.lblPhone.setText(environment.getResouceString("FNonStaffInfo_lblPhone"));

		this.lblNameOfRecipient.setText(environment.getResouceString("FNonStaffInfo_lblNameOfRecipient"));
		this.lblBRNo.setText(environment.getResouceString("FNonStaffInfo_lblBRNo"));
		this.lblTitle.setText(environment.getResouceString("FNonStaffInfo_lblTitle"));
		this.lblIDNo.setText(environment.getResouceString("FNonStaffInfo_lblIDNo"));
		this.lblSpousePassportCountry.setText(environment.getResouceString("FNonStaffInfo_lblPassport"));
		this.lblSpouseType.setText(environment.getResouceString("FNonStaffInfo_lblSpouseType"));
		this.lblSpouseID.setText(environment.getResouceString("FNonStaffInfo_lblSpouseID"));
		this.lblSpouseName.setText(environment.getResouceString("FNonStaffInfo_lblSpouseName"));
		this.lblCapacity.setText(environment.getResouceString("FNonStaffInfo_lblCapacity"));
		this.lblMarital.setText(environment.getResouceString("FNonStaffInfo_lblMarital"));
		this.lblCorrAddr.setText(environment.getResouceString("FNonStaffInfo_lblCorrAddr"));

		this.cmdIR56M.setText(environment.getResouceString("FNonStaffInfo_cmdIR56M"));
		this.lblChineseName.setText(environment.getResouceString("FNonStaffInfo_lblChineseName"));

		this.cmdNew.setText(environment.getResouceString("FNonStaffInfo_cmdNew"));
		this.cmdModify.setText(environment.getResouceString("FNonStaffInfo_cmdModify"));
		this.cmdDelete.setText(environment.getResouceString("FNonStaffInfo_cmdDelete"));
		this.cmdFind.setText(environment.getResouceString("FNonStaffInfo_cmdFind"));
		this.cmdSave.setText(environment.getResouceString("FNonStaffInfo_cmdSave"));
		this.cmdClear.setText(environment.getResouceString("FNonStaffInfo_cmdClear"));
		this.cmdExit.setText(environment.getResouceString("FNonStaffInfo_cmdExit"));


    }

    /**
     * Enables Modify, Delete and Find only when the set exists and has a current row; JDBC getRow
     * returns 0 when there is no current row.
     */
    public void checkButtons()
    {
        try
        {
            if(rsNonStaff == null || rsNonStaff.getRow()<1)
            {
                cmdModify.setEnabled(false);
                cmdDelete.setEnabled(false);
                cmdFind.setEnabled(false);
            }
            else
            {
                cmdModify.setEnabled(true);
                cmdDelete.setEnabled(true);
                cmdFind.setEnabled(true);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels an add or a modify: leaves edit mode, empties the fields, reloads the records and
     * shows the remembered row again, then resets the buttons.
     */
    void cmdClear_actionPerformed(ActionEvent e)
    {
        cmdFlag = CMD_DONE;
        setTextFieldEmpty();
        controllerInitialize();
        moveAfterCancel();
        cmdExit.setEnabled(true);
        checkButtons();
        policyA.setFocuse(cmdExit);
        CommonFunction.SetTextBoxColor(jPanel1 , Color.gray);
    }

    /**
     * Disposing hides the frame, so the next getInstance call builds a new one.
     */
    void cmdExit_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }

    /**
     * Opens the find dialog with a localized title and passes this frame to it.
     */
    void cmdFind_actionPerformed(ActionEvent e)
    {
        FMain fMain = environment.fMain;
        FNonStaffFind findDlg =
                new FNonStaffFind(fMain,environment.getResouceString("FNonStaffinfo_INFO_Find"),true,this);
        findDlg.setLocation(200,200);
        findDlg.show();
        policyA.setFocuse(cmdFind);
    }

    /**
     * Opens the IR56M form through its getInstance, with the selected company's ID and name, the
     * business and recipient names and currentNonstaffID, sized 780 by 560 at the desktop origin.
     */
    void cmdIR56M_actionPerformed(ActionEvent e)
    {
        int companyID = ((ECompany)cboCompanyName.getSelectedItem()).getCompanyID();
        String companyName = ((ECompany)cboCompanyName.getSelectedItem()).toString();

        String businessName = txtBusinessName.getText();
        String nsName = txtNameOfRecipient.getText();

        FStaffInfo_IR56M ir56m = FStaffInfo_IR56M.getInstance(companyName,companyID,businessName,nsName,currentNonstaffID);
        ir56m.setLocation(0,0);
        ir56m.setSize(780,560);
        ir56m.setVisible(true);
        try {
        ir56m.setSelected(true);
         } catch (Exception ex) {
              ex.printStackTrace();
           }
        policyA.setFocuse(cmdIR56M);

    }

    /**
     * Binds the navigator to the reloaded set; an empty set clears the form and currentNonstaffID.
     * Otherwise the cursor goes back to the remembered position, so after deleting row 3 of 5 the
     * row now in position 3 is shown, and when absolute reports failure the first row is shown
     * instead.
     */
    private void moveAfterDelete()
    {
        nagative1.setEnabled(true);
        nagative1.setResultSet(rsNonStaff);
        nagative1.refreshComponentUI();
        try
        {
            if(rsNonStaff == null || !rsNonStaff.first())
            {
                setTextFieldEmpty();
                currentNonstaffID = "";
                cmdIR56M.setEnabled(false);
                return;
             }

            if(!CommonFunction.absolute(rowIndex,rsNonStaff))
            {
                rsNonStaff.first();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        staffChange();
    }

    /**
     * Reloads the records, which discards anything typed, then shows the row at the remembered
     * position or the first row; with no records it empties the fields.
     */
    private void moveAfterCancel()
    {
        rsNonStaff = mNonStaffInfo.getAllRecord(companyID);
        nagative1.setEnabled(true);
        nagative1.setResultSet(rsNonStaff);
        try
        {
            if(rsNonStaff == null || !rsNonStaff.first())
            {
                setTextFieldEmpty();
            }
            else
            {
                if(!CommonFunction.absolute(rowIndex,rsNonStaff))
                    rsNonStaff.first();
                staffChange();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        nagative1.refreshComponentUI();
    }

    /**
     * After the user confirms, deletes by company, the three trimmed names and currentNonstaffID,
     * reports success or failure, and then repositions the form.
     */
    void cmdDelete_actionPerformed(ActionEvent e)
    {
        if(JAslOptionPane.showConfirmDialog(environment.getResouceString("FNonStaffInfo_INFO_Delete")) == JOptionPane.OK_OPTION)
        {
            int companyID = ((ECompany)cboCompanyName.getSelectedItem()).getCompanyID();

            if(mNonStaffInfo.delete(companyID,txtDestACName.getText().trim(),txtBusinessName.getText().trim(),txtNameOfRecipient.getText().trim(),currentNonstaffID))
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_DeleteSuccess"));
            else
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_DeleteFail"));

            // The set is reloaded whether or not the delete succeeded.
            rsNonStaff = mNonStaffInfo.getAllRecord(companyID);
            moveAfterDelete();
            checkButtons();
        }
        policyA.setFocuse(cmdSave);

    }

    /**
     * Clears the two account fields used by AutoPay and Collection records.
     */
    private void setPart1TextFieldEmpty()
    {
        txtDestACNo.setText("");
        txtDestACName.setText("");
    }
    /**
     * Clears every field and selection of the TaxReturn layout; the company and account fields are
     * not touched.
     */
    private void setPart2TextFieldEmpty()
    {
        txtBusinessName.setText("");
        txtBRNo.setText("");
        txtNameOfRecipient.setText("");
	    txtChineseName.setText("");
        txtBusinessCHIName.setText("");
        txtPhone.setText("");
        cboArea.setSelectedIndex(-1);


        cboSex.setSelectedIndex(-1);
        cboTitle.setSelectedIndex(-1);
        txtIDNo.setText("");
        txtSpousePassportCountry.setText("");
        cboMarital.setSelectedIndex(-1);
        txtSpouseName.setText("");
        txtSpouseID.setText("");
        cboSpouseIDType.setSelectedIndex(-1);
        txtCapacity.setText("");
        txtAddress1.setText("");
        txtAddress2.setText("");
        txtAddress3.setText("");
    }

    /**
     * Maps the combo's selected index to the value at the same index of the array. No selection,
     * or an index beyond the end of the array, gives an empty string, so the result is never null.
     * The '--' value comes back as '*', so choosing marital item index 5 returns '*'.
     */
    private String GetSelectItem(JComboBox combox,String[] Arry)
    {
        String rtn = "";
        int i = combox.getSelectedIndex();
        if(i == -1) rtn = "";
        else
        {
            if(Arry.length-1 < i)
                rtn = "";
            else
                rtn = Arry[i];
        }
        if(rtn.equalsIgnoreCase("--"))
            rtn = "*";

        return rtn;
    }

    /**
     * Empties both field groups and clears the company, which the company listener ignores.
     */
    private void setTextFieldEmpty()
    {
        setPart1TextFieldEmpty();
        setPart2TextFieldEmpty();
		cboCompanyName.setSelectedIndex(-1);
    }

    /**
     * Gives the account fields the opposite of the flag and every recipient, personal, spouse and
     * address field the flag itself, so true gives the TaxReturn layout and false the account
     * layout. The company combo is left as it is.
     */
    private void setSpecialTextfieldsEditable(boolean isEditable)
    {
        txtDestACName.setEditable(!isEditable);
        txtDestACNo.setEditable(!isEditable);
        txtBusinessName.setEditable(isEditable);
		txtBusinessCHIName.setEditable(isEditable);
        txtBRNo.setEditable(isEditable);
        txtNameOfRecipient.setEditable(isEditable);
		txtChineseName.setEditable(isEditable);
        txtPhone.setEditable(isEditable);
        cboSex.setEnabled(isEditable);
        cboTitle.setEnabled(isEditable);
        txtIDNo.setEditable(isEditable);
        txtSpousePassportCountry.setEditable(isEditable);
        cboMarital.setEnabled(isEditable);
        txtSpouseName.setEditable(isEditable);
        txtSpouseID.setEditable(isEditable);
        cboSpouseIDType.setEnabled(isEditable);
        txtCapacity.setEditable(isEditable);
        txtAddress1.setEditable(isEditable);
        txtAddress2.setEditable(isEditable);
        txtAddress3.setEditable(isEditable);
        cboArea.setEnabled(isEditable);

    }

    /**
     * Starts an add. With no companies it refuses with a message; otherwise it disables everything
     * but Save and Clear, empties the form, applies the account layout and selects the first
     * company.
     */
    private void addOneRecord()
    {
        if(cboCompanyName.getItemCount() < 1)
        {
            JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_AddUnenable"));
            return;
        }
        cmdNew.setEnabled(false);
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        cmdFind.setEnabled(false);
        cmdSave.setEnabled(true);
        cmdClear.setEnabled(true);
        cmdIR56M.setEnabled(false);
        cmdExit.setEnabled(false);

        nagative1.setEnabled(false);

        cmdFlag = CMD_ADD;

        setTextFieldEmpty();
        // The layout calls below are made directly as well, because ticking a box that is already
        // ticked fires no item event.
        chkAutoPay.setSelected(true);
        cboCompanyName.setEnabled(true);
        setLabelDim(false);
        setSpecialTextfieldsEditable(false);
        // Selecting index 0 fires the company listener, which ticks the box for that company's
        // transaction code.
        cboCompanyName.setSelectedIndex(0);
    }
    /**
     * Checks the required fields for the ticked type and records the name group in Choice. AutoPay
     * and Collection need both account fields and a number that passes checkAccountNumber.
     * Otherwise exactly one group must be filled, business (business name, BR number) or
     * individual (recipient name, Chinese name), and every field of that group is required; the
     * individual group also needs an ID number that HKID.checkHKID accepts. For example, a
     * business name together with a recipient name fails as repeated groups.
     */
    private boolean checkTextfield()
    {
        ((ECompany)cboCompanyName.getSelectedItem()).getCompanyID();
        String destACName =      txtDestACName.getText().trim();
        String  destACNo =        txtDestACNo.getText().trim();
        String  recipientName =   txtNameOfRecipient.getText().trim();
        String  chineseName =  txtChineseName.getText().trim();
        String  businessName =  txtBusinessName.getText().trim();
        String  brNo =  txtBRNo.getText().trim();
        if(chkAutoPay.isSelected() || chkCollection.isSelected())
        {
            if(destACName.equals(""))
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_DestACNameLack"));
                policyA.setFocuse(txtDestACName);
                return false;
            }
            if(destACNo.equals(""))
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_DestACNoLack"));
                policyA.setFocuse(txtDestACNo);
                return false;
            }

            if( !checkAccountNumber())
                return false;

            Choice = CHOICE_DESTACNAME;

        }
        else
        {
            // A group counts as filled when either of its two fields has text.
            boolean group_bussiness_empty = (businessName.equals("") && brNo.equals("")) ? true : false;
            boolean group_ns_empty = (recipientName.equals("") && chineseName.equals("")) ? true : false;

            if(!group_bussiness_empty)
            {
                if(!group_ns_empty)
                {
                   Choice = CHOICE_ILLEGAL;
                   JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_GroupRepeated"));
                   policyA.setFocuse(txtBusinessName);
                   return false;
                }
                Choice = CHOICE_BUSINESSNAME;
            }
            else
            {
                 if(group_ns_empty)
                 {
                    Choice = CHOICE_ILLEGAL;
                    JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_GroupNull"));
                    policyA.setFocuse(txtNameOfRecipient);
                    return false;
            }
                else
                    Choice = CHOICE_RECIPIENTNAME;
            }
            if(Choice == CHOICE_BUSINESSNAME)
            {
                if(businessName.equals(""))
                {
                    Choice =CHOICE_ILLEGAL;
                    JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_BusinessNameLack"));
                    policyA.setFocuse(txtBusinessName);
                    return false;
                }
                if(brNo.equals(""))
                {
                    Choice =CHOICE_ILLEGAL;
                    JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_BRNoLack"));
                    policyA.setFocuse(txtBRNo);
                    return false;
                }
             }
            else if(Choice ==  CHOICE_RECIPIENTNAME)
            {
                if(recipientName.equals(""))
                {
                    Choice =CHOICE_ILLEGAL;
                    JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_NameOfRecipientLack"));
                    policyA.setFocuse(txtNameOfRecipient);
                    return false;
                }
				if(chineseName.equals(""))
                {
                    Choice =CHOICE_ILLEGAL;
                    JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_ChineseNameLack"));
                    policyA.setFocuse(txtChineseName);
                    return false;
                }
                if(txtIDNo.getText().trim().equals("")){
                    JAslMessagePane.showMessageDialog(null,environment.getResouceString("Fnostaff_missing_hkid"));
                    return false;
                }

                if(!new HKID().checkHKID(txtIDNo.getText().trim()))
                {
                    JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_HKID_Err"));
                    policyA.setFocuse(txtIDNo);
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * An AutoPay record needs a company whose transaction code is AutoPay, and a Collection record
     * one whose code is Collection, compared without regard to case; a TaxReturn record may use
     * any company.
     */
    private boolean checkCompany()
    {
            if(chkAutoPay.isSelected() && !((ECompany)cboCompanyName.getSelectedItem()).getTransactionCode().equalsIgnoreCase("AutoPay"))
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_company_autopay"));
		        policyA.setFocuse(cboCompanyName);
                return false;
            }
            if(chkCollection.isSelected() && !((ECompany)cboCompanyName.getSelectedItem()).getTransactionCode().equalsIgnoreCase("Collection"))
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_company_collection"));
		        policyA.setFocuse(cboCompanyName);
                return false;
            }
        return true;

     }

    /**
     * A record with a business name must leave title, ID, sex and marital status blank. For the
     * three fixed titles the stored English text is checked, otherwise the item itself. Choosing
     * the '--' marital item counts as filled, because GetSelectItem returns '*' for it.
     */
    private boolean checkBussinessName()
    {
        String businessName =txtBusinessName.getText();
		System.out.print( cboTitle.getSelectedIndex());
        String title =null;
		if (cboTitle.getSelectedIndex()>-1&&cboTitle.getSelectedIndex()<3)
 			title      = Title[cboTitle.getSelectedIndex()];
		else
			 title        = (String)cboTitle.getSelectedItem();
        String idNo   = txtIDNo.getText();
        String capacity  =txtCapacity.getText();
        String address1  =txtAddress1.getText();
        String address2  =txtAddress2.getText();
        String address3  =txtAddress3.getText();

        Object obSex = GetSelectItem(cboSex,Sex);
        Object obMarital = GetSelectItem(cboMarital,Married);

        businessName = (businessName == null) ? "" : businessName.trim();
        title  = (title == null) ? "" : title.trim();
        idNo = (idNo == null) ? "" : idNo.trim();
        capacity  = (capacity == null) ? "" : capacity.trim();
        address1  = (address1 == null) ? "" : address1 .trim();
        address2  = (address2 == null) ? "" : address2 .trim();
        address3  = (address3 == null) ? "" : address3 .trim();

        String sex    = (obSex == null) ? "" : (String)obSex;
        String marital  = (obMarital == null) ? "" : (String)obMarital;

        if(!businessName.equals(""))
        {
                if(!title.equals("") || !idNo.trim().equals("") || !sex.trim().equals("")
                        || !marital.trim().equals(""))
                {
                    JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_BusinessNameCheck"));
                    policyA.setFocuse(txtBusinessName);
                    return false;
                }
        }
         return true;
    }

    /**
     * Applies only to TaxReturn records. It rejects sex Female with title 'Mr.', and sex Male with
     * 'Mrs.' or 'Ms.', comparing the stored title text without regard to case. A blank sex or
     * title passes.
     */
    private boolean checkGender()
    {
        if(chkTaxReturn.isSelected())
        {
            Object gender   = GetSelectItem(cboSex,Sex);

            String title =null;
		    if (cboTitle.getSelectedIndex()>-1&&cboTitle.getSelectedIndex()<3)
 			    title      = Title[cboTitle.getSelectedIndex()];
		    else
			     title        = (String)cboTitle.getSelectedItem();
            Object staffTitle   = title;

            if(gender == null)
                return true;

            if(staffTitle == null ||  staffTitle.toString().equals(""))
                return true;

            if(((String)gender).equalsIgnoreCase("Female") && ((String)staffTitle).equalsIgnoreCase("Mr."))
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_GenderFemaleErr"));
                policyA.setFocuse(cboSex);
                return false;
            }
            if(((String)gender).equalsIgnoreCase("Male") && ( ((String)staffTitle).equalsIgnoreCase("Mrs.") || ((String)staffTitle).equalsIgnoreCase("Ms.")))
            {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_GenderMaleErr"));
                policyA.setFocuse(cboSex);
                return false;

            }
        }
        return true;
    }
    /**
     * Rejects a selected title whose displayed text is longer than 30 characters.
     */
    private boolean checkTitle()
    {
        if(cboTitle.getSelectedItem() != null && cboTitle.getSelectedItem().toString().length() > 30)// Max length
        {
             JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_TitleLengthCheck"));
             policyA.setFocuse(cboTitle);
             return false;
        }
        return true;

    }

    /**
     * Screens the trimmed ID text with JAslChineseDocument.validateString and shows a fixed
     * English message on failure; the HKID format itself is checked in checkTextfield for
     * individual recipients.
     */
    private boolean checkHKID()
    {
        JAslChineseDocument clsDoc = new JAslChineseDocument(0);
        if(! clsDoc.validateString(txtIDNo.getText().trim()))
        {
            JAslMessagePane.showMessageDialog(null, "Reference could not include invalid char.");
            policyA.setFocuse(txtIDNo);
            return false;
        }

        return true;
    }

    /**
     * Reloads the records and scans for the row whose Non_staff_id equals currentNonstaffID,
     * ignoring case, and whose COMPANY_ID matches the selected company. Without a match the scan
     * runs off the end and the first row is shown. It then redraws the form and turns Modify,
     * Delete and Find back on.
     */
    private void rollAfterSaving()
    {
        rsNonStaff = mNonStaffInfo.getAllRecord(companyID);
        nagative1.setResultSet(rsNonStaff);
        try
        {
            rsNonStaff.first();
            do
            {
                if(currentNonstaffID.equalsIgnoreCase(rsNonStaff.getString("Non_staff_id")) && ((ECompany)cboCompanyName.getSelectedItem()).getCompanyID() == rsNonStaff.getInt("COMPANY_ID"))
                {
                    rsNonStaff.previous();
                    rsNonStaff.next();
                    break;
                }
            }while(rsNonStaff.next());
            // isAfterLast holds only when the loop used up every row without a match.
            if(rsNonStaff.isAfterLast())
                rsNonStaff.first();
            staffChange();
            nagative1.refreshComponentUI();
            cmdModify.setEnabled(true);
            cmdDelete.setEnabled(true);
            cmdFind.setEnabled(true);
        }
        catch(Exception ex)
        {
            ex.printStackTrace(); 
        }

    }

    /**
     * Sends the form to the model as a new record. The area check repeats the one in
     * cmdSave_actionPerformed, which has already rejected any mismatch before this method is
     * called.
     */
    private void saveAddingRecord()
    {
        // the first three titles are stored by their English text, others as typed
        String title =null;
		if (cboTitle.getSelectedIndex()>-1&&cboTitle.getSelectedIndex()<3)
 			 title      = Title[cboTitle.getSelectedIndex()];
		else
			 title        = (String)cboTitle.getSelectedItem();

       String   area="";


        if(txtAddress1.getText().trim().equals("") && txtAddress2.getText().trim().equals("") && txtAddress3.getText().trim().equals(""))
        {

            if(cboArea.getSelectedIndex() >= 0)
            {
                 return;
            }
        }
        else
        {

           if(cboArea.getSelectedIndex() < 0)
            {
                return;
            }
            // The stored code is the first letter of the chosen entry's English text, except that
            // O is stored as F; an entry that begins with K is stored as K.
            area =  Area[cboArea.getSelectedIndex()].substring(0,1);
            if(area.equalsIgnoreCase("O"))
                area = "F";
        }


        // The model returns the new record's ID, and a value of zero or less counts as failure.
        // The ID is kept in currentNonstaffID in either case.
        int tmpID = mNonStaffInfo.addRecord(((ECompany)cboCompanyName.getSelectedItem()).getCompanyID(),
                                txtNameOfRecipient.getText().trim(),txtChineseName.getText().trim(),txtBusinessName.getText().trim(),txtBRNo.getText().trim(),
                                txtDestACNo.getText().trim(),txtDestACName.getText().trim(),GetSelectItem(cboSex,Sex),title,txtIDNo.getText().trim(),
                                "null","null", GetSelectItem(cboMarital,Married),txtSpouseName.getText().trim(),txtSpouseID.getText().trim(),
                                CommonFunction.GetSelectItem(cboSpouseIDType,strSpouseHkIDType),txtCapacity.getText().trim(),txtAddress1.getText().trim(),
                                txtAddress2.getText().trim(),txtAddress3.getText().trim(),chkAutoPay.isSelected(),chkCollection.isSelected(),
                                chkTaxReturn.isSelected(),txtSpousePassportCountry.getText().trim(),txtBusinessCHIName.getText().trim(),area,txtPhone.getText().trim());
        currentNonstaffID = Integer.toString(tmpID);
        if(tmpID > 0)
            JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_AddSuccess"));
        else
            JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_AddFail"));
    }

    /**
     * Sends the edited record together with the names captured at Modify and currentNonstaffID,
     * and reports success or failure from the model's boolean result. The title and area are
     * derived the same way as for an add.
     */
    private void saveModifyingRecord()
    {
        String title =null;
        if (cboTitle.getSelectedIndex()>-1&&cboTitle.getSelectedIndex()<3)
 			 title      = Title[cboTitle.getSelectedIndex()];
		else
			 title        = (String)cboTitle.getSelectedItem();
       String   area="";

        if(txtAddress1.getText().trim().equals("") && txtAddress2.getText().trim().equals("") && txtAddress3.getText().trim().equals(""))
        {

            if(cboArea.getSelectedIndex() >= 0)
            {
                 return;
            }
        }
        else
        {

           if(cboArea.getSelectedIndex() < 0)
            {
                return;
            }
            area =  Area[cboArea.getSelectedIndex()].substring(0,1);
            if(area.equalsIgnoreCase("O"))
                area = "F";

         }


        if(mNonStaffInfo.modifyRecord(((ECompany)cboCompanyName.getSelectedItem()).getCompanyID(),
                            txtNameOfRecipient.getText().trim(),txtChineseName.getText().trim(),txtBusinessName.getText().trim(),txtBRNo.getText().trim(),
                            txtDestACName.getText().trim(),txtDestACNo.getText().trim(),GetSelectItem(cboSex,Sex),title,txtIDNo.getText().trim(),
                            "null","null",GetSelectItem(cboMarital,Married),txtSpouseName.getText().trim(),txtSpouseID.getText().trim(),
                            CommonFunction.GetSelectItem(cboSpouseIDType,strSpouseHkIDType),txtCapacity.getText().trim(),txtAddress1.getText().trim(),
                            txtAddress2.getText().trim(),txtAddress3.getText().trim(),chkAutoPay.isSelected(),chkCollection.isSelected(),
                            chkTaxReturn.isSelected(),tmpAccountName,tmpBusinessName,tmpRecipientName,txtSpousePassportCountry.getText().trim(),currentNonstaffID,txtBusinessCHIName.getText().trim(),area,txtPhone.getText().trim()))
            JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_ModifySuccess"));
        else
            JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_ModifyFail"));

    }

    /**
     * Passes the shared set, the dialog's search type and text and this frame's company to
     * findRecord. Whatever the outcome, the form is redrawn from the set's current row; a failed
     * search shows a message first.
     */
    public void searchRecord(FNonStaffFind findDlg)
    {
        if(!mNonStaffInfo.findRecord(rsNonStaff,findDlg.getSearchType(),
                                     findDlg.getSearchContent(), this.companyID))
        {
            JAslMessagePane.showMessageDialog(null,environment.getResouceString("FNonStaffInfo_INFO_NoFind"));
        }

        staffChange();
        nagative1.refreshComponentUI();
    }
    /**
     * Selects the first item whose array value starts with the same letter as str, ignoring case
     * and surrounding spaces, and clears the selection when nothing matches. The loop leaves j
     * equal to the array length only when no entry matched, which is what the final test checks.
     */
    private void SetSelectItemArea(JComboBox combox,String[] Arry,String str)
    {
        int i = Arry.length;
        int j;
        for(j=0;i>j;j++){
            if ((Arry[j].trim()).substring(0,1).toLowerCase().equalsIgnoreCase((str.trim()).substring(0,1).toLowerCase()))
                {
                combox.setSelectedIndex(j);
                break;
                }
        }

if(i<=j)
    {
            combox.setSelectedIndex(-1);
    }
    }

/**
 * Tab-order policy over a fixed component array. Forward traversal walks the array from the
 * current component, wrapping at the end, and stops at the first component that can take input.
 * Backward, first, last and default traversal all return the one default component.
 */
class TravPolicyBEA extends FocusTraversalPolicy
{
    Component components[] = null;
    /**
     * Returned for first, last, default and backward traversal; it is null until
     * setDefaultComponent stores a component.
     */
    Component defaultComponent;
    Nagative navigate;
    /**
     * -1 means no navigator range is skipped.
     */
    int navigateIndex  = -1;

    public TravPolicyBEA()
    {
    }
    public void setDefaultComponent(Component component)
    {
        defaultComponent = component;
    }
    public Component getDefaultComponent(Container container)
    {
        return defaultComponent;
    }
    public Component getFirstComponent(Container container)
    {
        return defaultComponent;
    }
    public Component getLastComponent(Container container)
    {
        return defaultComponent;
    }

    public  void setcomponents(Component[] obj)
    {
        components = obj;
    }

    /**
     * Requests focus directly without applying the traversal rules, so it can also focus a locked
     * field.
     */
    public void setFocuse(Component aComponent)
    {
        aComponent.requestFocus();
    }
    public void setNavigateIndex(Nagative navigate, int index)
    {
        navigateIndex = index;
        this.navigate = navigate;
    }
    /**
     * Returns the next usable component after aComponent: an editable text field, an enabled or
     * editable combo, or any other enabled component. If none qualifies aComponent itself is
     * returned, and a component that is not in the array gives null. For example, Tab from cmdFind
     * while the navigator is disabled skips the four navigator buttons and lands on Save, or on
     * Clear or Exit if Save is disabled.
     */
    public Component getComponentAfter(Container container, Component aComponent)
    {
         // The title combo's editor is not looked up in the array; Tab from it goes straight to
         // the ID field.
         if(aComponent == cboTitle.getEditor().getEditorComponent())
        {
            return txtIDNo;
        }

        for(int i=0; i<components.length;i++)
        {
            if(components[i] == aComponent)
            {
                int j = 0;
                // Start at the next position, wrapping from the last entry, the phone field, to
                // the first, the company combo.
                if(i== components.length -1)
                    j = 0;
                else
                    j = i+1;
                // The loop ends on coming back to the starting position, so a full circle without
                // a usable component stops it.
                while( j != i)
                {

                    // Positions navigateIndex through navigateIndex+3 of components are stepped
                    // over while nagative1 is disabled. With the index 25 set in the constructor,
                    // that is positions 25 to 28. While it is enabled, the navigator's UI is
                    // refreshed before a component in that range is considered.
                    if(navigateIndex > -1 && j <= (navigateIndex + 3) && j >= navigateIndex)
                    {
                        if(!navigate.isEnabled())  // skip the navigation buttons while disabled
                        {
                            j++;
                            continue;
                        }
                        navigate.refreshComponentUI();
                    }

                    // A text field counts only when it is editable; being enabled is not enough,
                    // so locked fields in view mode are skipped.
                    if(components[j] instanceof JTextField)
                    {
                        if(((JTextField)components[j]).isEditable())
                        {
                            return components[j];
                         }
                      }
                      else if (components[j] instanceof JComboBox )
                      {
                            // A combo counts when it is enabled, or when it is editable even
                            // though it is disabled.
                            if(components[j].isEnabled() || ((JComboBox)components[j]).isEditable())
                            {
                                return components[j];
                            }
                      }
                     else if (components[j] instanceof JFormattedTextField )
                      {
                            if(components[j].isEnabled() || ((JFormattedTextField)components[j]).isEditable())
                            {
                                 return components[j];
                            }
                      }
                     else
                      {
                            if(components[j].isEnabled())
                            {
                                 return components[j];
                            }
                      }
                            if(j == components.length -1)// wrap around to the first component
                                j = -1;
                            j++;
                 }
                     return aComponent;
            }
          }

        return null;
    }
    public Component getComponentBefore(Container container, Component aComponent)
    {
        return defaultComponent;
    }
}


}

/**
 * Passes New clicks on to the frame; each adapter class below does the same for its own button.
 */
class FNonStaffInfo_cmdNew_actionAdapter implements ActionListener
{
    private FNonStaffInfo adaptee;
    FNonStaffInfo_cmdNew_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdNew_actionPerformed(e);
    }
}
class FNonStaffInfo_cmdModify_actionAdapter implements ActionListener
{
    private FNonStaffInfo adaptee;
    FNonStaffInfo_cmdModify_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdModify_actionPerformed(e);
    }
}
class FNonStaffInfo_cmdSave_actionAdapter implements ActionListener
{
    private FNonStaffInfo adaptee;
    FNonStaffInfo_cmdSave_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdSave_actionPerformed(e);
    }
}

class FNonStaffInfo_cmdClear_actionAdapter implements ActionListener
{
    private FNonStaffInfo adaptee;
    FNonStaffInfo_cmdClear_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdClear_actionPerformed(e);
    }
}
class FNonStaffInfo_cmdExit_actionAdapter implements ActionListener
{
    private FNonStaffInfo adaptee;
    FNonStaffInfo_cmdExit_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
       adaptee.cmdExit_actionPerformed(e);
    }
}

class FNonStaffInfo_cmdFind_actionAdapter implements ActionListener
{
    private FNonStaffInfo adaptee;
    FNonStaffInfo_cmdFind_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdFind_actionPerformed(e);
    }
}

class FNonStaffInfo_cmdDelete_actionAdapter implements ActionListener
{
    private FNonStaffInfo adaptee;
    FNonStaffInfo_cmdDelete_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdDelete_actionPerformed(e);
    }
}
/**
 * Passes clicks on the IR56M button to the frame.
 */
class FNonStaffInfo_cmdIR56M_actionAdapter implements java.awt.event.ActionListener {
  FNonStaffInfo adaptee;

  FNonStaffInfo_cmdIR56M_actionAdapter(FNonStaffInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdIR56M_actionPerformed(e);
  }
}
