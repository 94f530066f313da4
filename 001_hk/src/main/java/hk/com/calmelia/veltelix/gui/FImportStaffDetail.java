/*
 * Runs a Swing internal frame that imports staff records for one company from an .xls workbook, a
 * CSV or text file, or a DBF file. Choosing a file fills vecColumnNames and vecBody with the
 * header and rows as strings and shows them in a preview table. It then loads the header names
 * into each of 33 combo boxes, so the user maps a file column to each staff field. Import runs
 * validation() on that mapping, isValidate() on every row's values, and checkDBRecords(), which
 * builds one EImportStaffInfo per row. checkDBRecords() then either opens a confirmation screen
 * for HKIDs the company already has or inserts the rows at once and shows a summary. A combo's
 * selected index is used directly as an index into each row vector, so a file must be read before
 * Import is pressed.
 */
package hk.com.calmelia.veltelix.gui;

import com.Ostermiller.util.CSVParser;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EImportStaffErrorMessage;
import hk.com.calmelia.veltelix.entity.EImportStaffInfo;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.MCompanyInfo;
import hk.com.calmelia.veltelix.payroll.MImportStaffDetails;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.HKID;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Holds one import session: the parsed file, the column mapping kept in the combo boxes, and an
 * MImportStaffDetails instance that does the lookups and inserts. Callers are meant to obtain it
 * through getInstance, which keeps one visible frame at a time.
 */
public class FImportStaffDetail extends JInternalFrame
{
    /**
     * Reassigned once per combo in jbInit, so afterwards it refers only to the listener made for
     * the last combo in comboBoxList, not to all of them.
     */
    IImportStaffDetailListenerAction importStaffDetailListenerAction;

    /**
     * jPanel1 is the root panel placed on the content pane; jPanel5 holds the file picker row,
     * jPanel2 the preview table, and jPanel3 the two mapping columns, jPanel4 on the left and
     * jPanel6 on the right.
     */
    JPanel jPanel1 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    /**
     * The numbered jLabel fields all display "=" and sit between a field label and its combo box;
     * none of them carries data.
     */
    JLabel jLabel8 = new JLabel();
    JLabel lblFile = new JLabel();
    JLabel lblwhere = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel lblSurname = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JLabel lblSex = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel lblCompanyID = new JLabel();
    JPanel jPanel4 = new JPanel();
    JLabel lblDOB = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel lblHKIDType = new JLabel();
    JLabel jLabel14 = new JLabel();
    JLabel lblIssueCountry = new JLabel();
    JLabel jLabel20 = new JLabel();
    JLabel lblTitle = new JLabel();
    JLabel lblFlat = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel lblHKID = new JLabel();
    JLabel lblCompanyName = new JLabel();
    JLabel lblACNo = new JLabel();

    JLabel jLabel11 = new JLabel();
    JLabel lblCname = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel lblFloor = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel lblOthername = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel lblACname = new JLabel();
    /**
     * XYLayout places each child at the absolute position and size given in its XYConstraints, so
     * moving a row means editing the coordinates in jbInit.
     */
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();
    XYLayout xYLayout5 = new XYLayout();
    XYLayout xYLayout6 = new XYLayout();
    /**
     * One combo per staff field. After a file is read each lists the file's header names in column
     * order plus a trailing blank entry, and its selected index picks the file column that feeds
     * that field.
     */
    JComboBox cboACNo = new JComboBox();
    JComboBox cboTitle = new JComboBox();
    JComboBox cboOthername = new JComboBox();
    JComboBox cboSurname = new JComboBox();
    JComboBox cboFloor = new JComboBox();
    JComboBox cboACname = new JComboBox();
    JComboBox cboDOB = new JComboBox();
    JComboBox cboHKIDType = new JComboBox();
    JComboBox cboIssueCountry = new JComboBox();
    JComboBox cboSex = new JComboBox();
    JComboBox cboFlat = new JComboBox();
    JComboBox cboCname = new JComboBox();
    JComboBox cboHKID = new JComboBox();
    JComboBox cboBlock = new JComboBox();
    JComboBox cboMarital = new JComboBox();
    JComboBox cboDistrict = new JComboBox();
    JComboBox cboDJMP = new JComboBox();
    JComboBox cboStreet = new JComboBox();
    JComboBox cboBuilding = new JComboBox();
    JComboBox cboStaffID = new JComboBox();
    JComboBox cboDOE = new JComboBox();
    JComboBox cboMPF = new JComboBox();
    JComboBox cboPayroll = new JComboBox();
    JComboBox cboTax = new JComboBox();
    JComboBox cboAreaCode = new JComboBox();

    JComboBox cboPhone_M = new JComboBox();
    JComboBox cboPhone_H = new JComboBox();
    JComboBox cboMPF_Scheme = new JComboBox();
    JComboBox cboMPlan_Number = new JComboBox();
    JComboBox cboVPlan_Number = new JComboBox();
    /**
     * The cho-prefixed combos work exactly like the cbo ones and map the 2VPlan, 3VPlan and 4VPlan
     * number columns; setupComboBoxList adds them to comboBoxList like the others.
     */
    JComboBox cho2VPlan_Number = new JComboBox();
    JComboBox cho3VPlan_Number = new JComboBox();
    JComboBox cho4VPlan_Number = new JComboBox();

    /**
     * Disabled display fields. txtFile shows the chosen path and is what cmdOK_actionPerformed
     * tests to see whether a file was picked; txtCompanyID's text is also the key isValidate
     * passes to the company settings lookup.
     */
    JTextField txtFile = new JTextField();
    JTextField txtCompanyName = new JTextField();
    JTextField txtCompanyID = new JTextField();
    JLabel lblStreet = new JLabel();
    JPanel jPanel6 = new JPanel();
    JLabel lblBlock = new JLabel();
    JLabel lblDistrict = new JLabel();
    JLabel lblDOE = new JLabel();
    JLabel lblStaffID = new JLabel();
    JLabel jLabel111 = new JLabel();
    JLabel jLabel19 = new JLabel();
    JLabel jLabel16 = new JLabel();
    JLabel lblDJMP = new JLabel();
    JLabel lblMarital = new JLabel();
    JLabel jLabel112 = new JLabel();
    JLabel jLabel18 = new JLabel();
    JLabel jLabel17 = new JLabel();
    JLabel lblBuilding = new JLabel();
    JLabel jLabel110 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel114 = new JLabel();
    JLabel lblTaxRtn = new JLabel();
    JLabel lblMPF = new JLabel();
    JLabel jLabel115 = new JLabel();
    JLabel jLabel116 = new JLabel();
    JLabel lblPayroll = new JLabel();
    JLabel jLabel117 = new JLabel();

    JLabel jLabel118 = new JLabel();
    JLabel jLabel119 = new JLabel();
    JLabel jLabel120 = new JLabel();
    JLabel jLabel121 = new JLabel();
    JLabel jLabel122 = new JLabel();
    JLabel jLabel123 = new JLabel();
    JLabel jLabel124 = new JLabel();
    JLabel jLabel125 = new JLabel();

    JLabel lblAreaCode = new JLabel();
    JLabel lblNotes = new JLabel();
    JLabel lblNotes_1 = new JLabel();
    JLabel lblNotes_2 = new JLabel();
    JLabel lblNotes_3 = new JLabel();

    JLabel lblPhone_M = new JLabel();
    JLabel lblPhone_H = new JLabel();
    JLabel lblMPF_Scheme = new JLabel();
    JLabel lblMPlan_Number = new JLabel();
    JLabel lblVPlan_Number = new JLabel();
    JLabel lbl2VPlan_Number = new JLabel();
    JLabel lbl3VPlan_Number = new JLabel();
    JLabel lbl4VPlan_Number = new JLabel();
    JAslButton cmdSelectFile = new JAslButton();
    JAslButton cmdCancel = new JAslButton();
    JAslButton cmdOK = new JAslButton();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable TransactionTable = null;
    JTable tblTransaction = null;
    ResultSet rs = null;
    ResultSet resultSet = null;
    Connection myConn = null;
    Connection dbfConn = null;
    JAslFileChooser fc;

    /**
     * One Vector of String per data row. Rows read from Excel or text carry RowCount values
     * followed by one extra empty string, so index 33 holds "" for them.
     */
    Vector vecBody = null;
    /**
     * Shared scratch row: the file readers build into it, and isValidate and checkDBRecords point
     * it at the row they are examining, so its content is only meaningful inside one of those
     * loops.
     */
    Vector vecOneRow = null;
    /**
     * Header names in file order, again with a trailing empty entry from the Excel and text
     * readers; RefreshAllCombos copies the first RowCount of them into every combo, and the list
     * is also handed to the confirm screen.
     */
    Vector vecColumnNames = null;

    /**
     * Snapshot filled by getvecColumn just before validation: the selected index of each combo as
     * a decimal string, in comboBoxList order, which the bulk insertRecord() passes on together
     * with vecBody.
     */
    Vector vecColumnNo = null;
    DefaultTableModel defaultTableModel = null;
    ListSelectionModel selectionModel = null;
    /**
     * Last row chosen in the preview table, kept up to date by the selection listener built in
     * tableInit; -1 means no row has been chosen yet.
     */
    int selectedRow = -1;
    /**
     * Set to 1 by cmdSelectFile_actionPerformed only around the RefreshAllCombos call and back to
     * 0 right after; validationMPF reads it.
     */
    int refreshcombo = 0;
    int CompanyID;
    /**
     * Exact column count an import file must have. It also equals the combo count in comboBoxList
     * and the index of the blank entry appended to each combo: header names occupy 0 to 32 and the
     * blank sits at 33.
     */
    int RowCount = 33;
    String CompanyName;
    String filename;
    /**
     * HKID checker used by validation() and isValidate() on values whose ID type column says HKID.
     */
    HKID ahkid = new HKID();
    /**
     * Resource text plus a newline; isValidate appends it after a field label such as "Surname: "
     * when JAslChineseDocument rejects a value's characters.
     */
    String ValidCharMessage = new StringBuffer().append(WorkingEnvironment.getResouceString("FImportStaffDetails_info_SpecialCharacterStr")).append("\n").toString();

    //Named integer to indicate which command was used...
    private int cmdFlag = 0;

    /**
     * CMD_ADD and CMD_MODIFY are the cmdFlag values that make the table selection listener pin the
     * selection to selectedRow; with cmdFlag at its initial 0 a click just updates selectedRow.
     */
    private final int CMD_ADD = 1;
    private final int CMD_MODIFY = 2;
    /**
     * Becomes true once RefreshAllCombos has loaded header names; validationMPF treats false as
     * nothing to check yet.
     */
    boolean isRefreshCombo = false;

    /**
     * Database and DBF helper for this frame: scheme and plan lookups, the existing-HKID lookup,
     * DBF loading and both insert forms.
     */
    MImportStaffDetails logic = new MImportStaffDetails();
    /**
     * Fixed order of the 33 combos, set in setupComboBoxList. This order, not the file's column
     * order, drives the listener loop in jbInit and the layout of vecColumnNo; for example
     * cboAreaCode is entry 24 in the list but defaults to file column 17.
     */
    List comboBoxList = new ArrayList();

    /**
     * Frame handed out by getInstance; replaced by a new one once it is no longer visible.
     */
    private static FImportStaffDetail instance = null;

    /**
     * Reuses the current frame while it is visible and otherwise constructs a new one, whose
     * constructor puts it on the desktop. The method is synchronized so two simultaneous callers
     * cannot both create a frame; a hidden or disposed frame is simply replaced, losing its file
     * and mapping.
     */
    public synchronized static FImportStaffDetail getInstance(int intCompanyID, String strCompanyId, String strCompanyName)
    {
        if (instance == null || !instance.isVisible())
        {
            instance = new FImportStaffDetail(intCompanyID, strCompanyId, strCompanyName);
        }
        return instance;
    }

    //Constructor...
    public FImportStaffDetail(int intCompanyID, String strCompanyId, String strCompanyName)
    {
        //Invoke superclass constructor...
        super("Import Staff Details", false, true);

        // CompanyID is the numeric key passed to MImportStaffDetails for scheme checks,
        // existing-HKID lookups and inserts, while the company ID text set below is what
        // isValidate uses to fetch the company settings.
        CompanyID = intCompanyID;
        CompanyName = strCompanyName;
        try
        {
            // Must run before jbInit, which attaches a listener to each combo by walking
            // comboBoxList; with the list still empty no combo would get one.
            setupComboBoxList();
            //Set up user interface...
            jbInit();
            // Runs after jbInit so the resource strings overwrite the English default texts set
            // there.
            jbInitChgLang();

            //Set up window icon...
            String currentDir = System.getProperty("user.dir");
            ImageIcon applictionIcon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            java.awt.Image appImage = applictionIcon.getImage();
            setFrameIcon(WorkingEnvironment.iconInternalFrame);

            txtCompanyID.setText(strCompanyId);
            txtCompanyName.setText(strCompanyName);
            // setText leaves the caret at the end; moving it to 0 makes a name wider than the
            // field show from its first character.
            txtCompanyName.moveCaretPosition(0);

            // The frame puts itself on the shared desktop pane here, so every instance, however it
            // is obtained, ends up on the desktop.
            WorkingEnvironment.desktopPane.add(this, "South");
        } catch (Exception e)
        {
            // Any failure during setup is only printed; the constructor still returns and the
            // frame may then be partly built.
            e.printStackTrace();
        }
    }

    /**
     * Gives every combo a component name taken from CImportStaffConstants and collects all 33 into
     * comboBoxList. The names are set here, before jbInit hands each combo to its listener.
     */
    private void setupComboBoxList()
    {
        cboSurname.setName(CImportStaffConstants.CBO_SUNRNAME);
        cboOthername.setName(CImportStaffConstants.CBO_OTHERNAME);
        cboACname.setName(CImportStaffConstants.CBO_ACNAME);
        cboACNo.setName(CImportStaffConstants.CBO_ACNO);
        cboCname.setName(CImportStaffConstants.CBO_CNAME);
        cboHKID.setName(CImportStaffConstants.CBO_HKID);
        cboHKIDType.setName(CImportStaffConstants.CBO_HKID_TYPE);
        cboIssueCountry.setName(CImportStaffConstants.CBO_ISSUE_COUNTRY);
        cboSex.setName(CImportStaffConstants.CBO_SEX);
        cboTitle.setName(CImportStaffConstants.CBO_TITLE);
        cboDOB.setName(CImportStaffConstants.CBO_DOB);
        cboFlat.setName(CImportStaffConstants.CBO_FLAT);
        cboFloor.setName(CImportStaffConstants.CBO_FLOOR);
        cboBlock.setName(CImportStaffConstants.CBO_BLOCK);
        cboBuilding.setName(CImportStaffConstants.CBO_BUILDING);
        cboStreet.setName(CImportStaffConstants.CBO_STREET);
        cboDistrict.setName(CImportStaffConstants.CBO_DISTRICT);
        cboMarital.setName(CImportStaffConstants.CBO_MARITAL);
        cboDOE.setName(CImportStaffConstants.CBO_DOE);
        cboStaffID.setName(CImportStaffConstants.CBO_STAFF_ID);
        cboDJMP.setName(CImportStaffConstants.CBO_DJMP);
        cboMPF.setName(CImportStaffConstants.CBO_MPF);
        cboPayroll.setName(CImportStaffConstants.CBO_PAYROLL);
        cboTax.setName(CImportStaffConstants.CBO_TAX);
        cboAreaCode.setName(CImportStaffConstants.CBO_AREA_CODE);

        cboPhone_H.setName(CImportStaffConstants.CBO_PHONE_H);
        cboPhone_M.setName(CImportStaffConstants.CBO_PHONE_M);
        cboMPF_Scheme.setName(CImportStaffConstants.CBO_MPF_SCHEME);
        cboMPlan_Number.setName(CImportStaffConstants.CBO_MPLAN_NUMBER);
        cboVPlan_Number.setName(CImportStaffConstants.CBO_VPLAN_NUMBER);
        cho2VPlan_Number.setName(CImportStaffConstants.CBO_2VPLAN_NUMBER);
        cho3VPlan_Number.setName(CImportStaffConstants.CBO_3VPLAN_NUMBER);
        cho4VPlan_Number.setName(CImportStaffConstants.CBO_4VPLAN_NUMBER);

        // Anything that reads vecColumnNo by position depends on this order, because getvecColumn
        // walks this list; note Phone_H comes before Phone_M here, while the default file layout
        // has Phone_M in column 25 and Phone_H in 26.
        comboBoxList.add(cboSurname);
        comboBoxList.add(cboOthername);
        comboBoxList.add(cboACname);
        comboBoxList.add(cboACNo);
        comboBoxList.add(cboCname);
        comboBoxList.add(cboHKID);
        comboBoxList.add(cboHKIDType);
        comboBoxList.add(cboIssueCountry);
        comboBoxList.add(cboSex);
        comboBoxList.add(cboTitle);
        comboBoxList.add(cboDOB);
        comboBoxList.add(cboFlat);
        comboBoxList.add(cboFloor);
        comboBoxList.add(cboBlock);
        comboBoxList.add(cboBuilding);
        comboBoxList.add(cboStreet);
        comboBoxList.add(cboDistrict);
        comboBoxList.add(cboMarital);
        comboBoxList.add(cboDOE);
        comboBoxList.add(cboStaffID);
        comboBoxList.add(cboDJMP);
        comboBoxList.add(cboMPF);
        comboBoxList.add(cboPayroll);
        comboBoxList.add(cboTax);
        comboBoxList.add(cboAreaCode);
        comboBoxList.add(cboPhone_H);
        comboBoxList.add(cboPhone_M);
        comboBoxList.add(cboMPF_Scheme);
        comboBoxList.add(cboMPlan_Number);
        comboBoxList.add(cboVPlan_Number);
        comboBoxList.add(cho2VPlan_Number);
        comboBoxList.add(cho3VPlan_Number);
        comboBoxList.add(cho4VPlan_Number);

    }

    //Change language...
    private void jbInitChgLang() throws Exception
    {
        //set font...
        CommonFunction.SetFrameFonts(jPanel1);

        //Load titles in valid language...
        String strTemp;
        // SetFrameFonts has already been applied to everything under jPanel1; from here each
        // title, button and label text is replaced by the resource string for its key, first the
        // frame and file controls, then one label per mapped field.
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_TitleStr");
        setTitle(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblwhereStr");
        lblwhere.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblFileStr");
        lblFile.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_cmdOKStr");
        cmdOK.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_cmdCancelStr");
        cmdCancel.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_cmdSelectFileStr");
        cmdSelectFile.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_CompanyID");
        lblCompanyID.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_CompanyName");
        lblCompanyName.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblSurname");
        lblSurname.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblOthername");
        lblOthername.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblACname");
        lblACname.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblACNo");
        lblACNo.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblCname");
        lblCname.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblHKID");
        lblHKID.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblHKIDType");
        lblHKIDType.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblIssueCountry");
        lblIssueCountry.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblSex");
        lblSex.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblTitle");
        lblTitle.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblDOB");
        lblDOB.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblFlat");
        lblFlat.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblFloor");
        lblFloor.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblBlock");
        lblBlock.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblBuilding");
        lblBuilding.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblStreet");
        lblStreet.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblDistrict");
        lblDistrict.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblMarital");
        lblMarital.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblDOE");
        lblDOE.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblStaffID");
        lblStaffID.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblDJMP");
        lblDJMP.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblMPF");
        lblMPF.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblPayroll");
        lblPayroll.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblTaxRtn");
        lblTaxRtn.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FImportStaffDetails_lblAreaCode");
        lblAreaCode.setText(strTemp);
        // The note labels are localized as well, so the English hints written in jbInit are only
        // defaults.
        lblNotes.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lblNotes"));
        lblNotes_1.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lblNotes_1"));
        lblNotes_2.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lblNotes_2"));
        lblNotes_3.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lblNotes_3"));

        lblPhone_M.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lblPhone_M"));
        lblPhone_H.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lblPhone_H"));
        lblMPF_Scheme.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lblMPF_Scheme"));
        lblMPlan_Number.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lblMPlan_Number"));
        lblVPlan_Number.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lblVPlan_Number"));
        lbl2VPlan_Number.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lbl2VPlan_Number"));
        lbl3VPlan_Number.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lbl3VPlan_Number"));
        lbl4VPlan_Number.setText(WorkingEnvironment.getResouceString("FImportStaffDetails_lbl4VPlan_Number"));

    } //End jbInitChgLang().....

    //Add component event handlers...
    private void jbInit() throws Exception
    {
        // The "=" separators of the phone and plan rows are set first; the other separators are
        // set alongside their neighbouring labels further down.
        jLabel118.setText("=");
        jLabel119.setText("=");
        jLabel120.setText("=");
        jLabel121.setText("=");
        jLabel122.setText("=");
        jLabel123.setText("=");
        jLabel124.setText("=");
        jLabel125.setText("=");

        // English defaults for the phone and plan labels; jbInitChgLang replaces them with
        // resource strings.
        lblPhone_M.setText("Telephone (M)");
        lblPhone_H.setText("Telephone (H)");
        lblMPF_Scheme.setText("MPF Scheme");
        lblMPlan_Number.setText("MPlan Number");
        lblVPlan_Number.setText("VPlan Number");
        lbl2VPlan_Number.setText("2VPlan_Number");
        lbl3VPlan_Number.setText("3VPlan Number");
        lbl4VPlan_Number.setText("4VPlan Number");

        // One ImportStaffDetailListenerAction per combo, each given this frame and its own combo.
        // The listeners are attached before any items exist, so they first see events when
        // RefreshAllCombos and defaultComboxValue fill and select the combos.
        for (int i = 0; i < comboBoxList.size(); i++)
        {
            importStaffDetailListenerAction = new ImportStaffDetailListenerAction(this, (JComboBox) comboBoxList.get(i));
            ((JComboBox) comboBoxList.get(i)).addItemListener(importStaffDetailListenerAction);
        }

        jPanel1.setLayout(xYLayout1);
        // Disabled so the path can only change through the Select File button, which keeps txtFile
        // in step with what was actually read.
        txtFile.setEnabled(false);
        txtFile.setHorizontalAlignment(SwingConstants.LEFT);
        lblwhere.setText("Where is the data file to be imported?");

        cmdSelectFile.setText("Select File");
        cmdSelectFile.addActionListener(new FImportStaffDetail_cmdSelectFile_actionAdapter(this));
        jPanel5.setLayout(xYLayout3);
        lblFile.setText("Selected file:");
        jPanel2.setLayout(xYLayout2);
        jPanel3.setLayout(xYLayout4);
        jLabel8.setText("=");
        jLabel4.setText("=");
        jLabel12.setText("=");
        // The red labels are Surname, Other Name, HKID, HKID Type, MPF, Payroll and Tax, the same
        // seven combos that validation() refuses to leave unselected.
        lblSurname.setForeground(Color.red);
        lblSurname.setText("Surname");
        jLabel1.setText("=");
        jLabel13.setText("=");
        lblSex.setText("Sex");
        jLabel3.setText("=");
        lblCompanyID.setText("Company ID");
        jPanel4.setLayout(xYLayout5);
        lblDOB.setText("Date of birth");
        jLabel2.setText("=");
        lblHKIDType.setForeground(Color.red);
        lblHKIDType.setText("Staff HKID Type");
        lblIssueCountry.setText("Passport Issue Country");
        txtCompanyName.setEnabled(false);
        txtCompanyName.setHorizontalAlignment(SwingConstants.LEFT);

        jLabel14.setText("=");
        jLabel20.setText("=");
        lblTitle.setText("Title");
        lblFlat.setText("Addr of flat");
        jLabel9.setText("=");
        lblHKID.setForeground(Color.red);
        lblHKID.setText("Staff HKID");
        lblCompanyName.setText("Company Name");
        lblACNo.setText("Payroll AC_No");
        jLabel11.setText("=");

        lblCname.setText("Chinese Name");
        jLabel7.setText("=");
        lblACname.setText("Payroll AC_Name");
        txtCompanyID.setEnabled(false);
        txtCompanyID.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel6.setText("=");
        lblFloor.setText("Addr of floor");
        jLabel10.setText("=");
        jLabel5.setText("=");
        lblOthername.setForeground(Color.red);
        lblOthername.setText("Other Name");
        lblStreet.setText("Addr of Street");
        lblStreet.setToolTipText("");
        jPanel6.setLayout(xYLayout6);
        lblBlock.setRequestFocusEnabled(true);
        lblBlock.setText("Addr of Block");
        lblDistrict.setText("Addr of District");
        lblDistrict.setRequestFocusEnabled(true);
        lblDistrict.setToolTipText("");
        lblDOE.setToolTipText("");
        lblDOE.setText("Date of Employment");
        lblStaffID.setText("Stff ID");
        lblStaffID.setToolTipText("");
        jLabel111.setText("=");
        jLabel19.setText("=");
        jLabel16.setText("=");
        lblDJMP.setRequestFocusEnabled(true);
        lblDJMP.setToolTipText("");
        lblDJMP.setText("Date Join M-Plain");
        lblMarital.setToolTipText("");
        lblMarital.setText("Marital");
        jLabel112.setText("=");
        jLabel18.setText("=");
        jLabel17.setText("=");
        lblBuilding.setText("Addr of Building");
        jLabel110.setText("=");
        jLabel15.setText("=");
        // The preview always shows a horizontal scroll bar: 33 columns at 120 px each make about
        // 3960 px, far wider than the 706 px viewport.
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        // With a null layout the content pane ignores preferred sizes, so jPanel1 only appears
        // because setBounds gives it an explicit rectangle below.
        getContentPane().setLayout(null);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new FImportStaffDetail_cmdCancel_actionAdapter(this));
        cmdOK.setText("Import");
        cmdOK.addActionListener(new FImportStaffDetail_cmdOK_actionAdapter(this));
        jPanel1.setBackground(Color.white);
        jPanel1.setOpaque(true);
        jPanel1.setPreferredSize(new Dimension(650, 600));
        // Explicit bounds needed by the null layout above; the preferred size set on the previous
        // line does not place it.
        jPanel1.setBounds(new Rectangle(8, 0, 738, 600));
        jPanel5.setBackground(Color.white);
        jPanel5.setBorder(null);
        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(null);
        jPanel6.setBackground(Color.white);
        jPanel6.setBorder(null);
        jPanel3.setBackground(Color.white);
        jPanel3.setBorder(null);
        jLabel114.setText("=");
        lblTaxRtn.setToolTipText("");
        lblTaxRtn.setText("Tax");
        lblTaxRtn.setForeground(Color.red);
        lblTaxRtn.setRequestFocusEnabled(true);
        lblMPF.setText("MPF");
        lblMPF.setForeground(Color.red);
        lblMPF.setRequestFocusEnabled(true);
        lblMPF.setToolTipText("");
        jLabel115.setText("=");
        jLabel116.setText("=");
        lblPayroll.setForeground(Color.red);
        lblPayroll.setToolTipText("");
        lblPayroll.setText("Payroll");
        jLabel117.setText("=");
        lblAreaCode.setForeground(Color.black);
        lblAreaCode.setRequestFocusEnabled(true);
        lblAreaCode.setText("Area Code");
        lblAreaCode.setToolTipText("");
        getContentPane().setBackground(Color.white);
        jPanel4.setBackground(Color.white);

        lblNotes.setRequestFocusEnabled(true);
        lblNotes.setText("Notes");
        lblNotes_1.setDebugGraphicsOptions(0);
        lblNotes_1.setText("1.X refers to character");
        lblNotes_2.setText("2.Date format should be: dd/mm/yyyy");
        lblNotes_3.setRequestFocusEnabled(true);
        lblNotes_3.setText("3.Marital Status: Married/Single/Widowed/Divorced/Separated");

        // File row inside jPanel5: the instruction label on top, then the Select File button, the
        // "Selected file:" label and the path field side by side.
        jPanel5.add(lblwhere, new XYConstraints(2, 3, 236, 18));
        jPanel5.add(cmdSelectFile, new XYConstraints(16, 20, 122, 22));
        jPanel5.add(lblFile, new XYConstraints(152, 23, 82, -1));
        jPanel5.add(txtFile, new XYConstraints(238, 20, 467, -1));
        // jPanel2 sits at y=51 just under the file row and hosts the preview table's scroll pane;
        // jPanel3 with the mapping columns goes at y=136 below it.
        jPanel1.add(jPanel2, new XYConstraints(5, 51, 709, 87));
        jPanel2.add(jScrollPane1, new XYConstraints(0, 0, 706, 86));
        jScrollPane1.getViewport().add(TransactionTable, null); //do this at later stage
        // Left mapping column: each row is 20 px below the previous one, with the label at x=4,
        // the "=" at x=204 and the field at x=221, 146 px wide.
        jPanel4.add(lblCompanyID, new XYConstraints(4, 0, 185, 21));
        jPanel4.add(jLabel1, new XYConstraints(204, 0, 14, 21));
        jPanel4.add(txtCompanyID, new XYConstraints(221, 0, 146, 21));
        jPanel4.add(lblCompanyName, new XYConstraints(4, 20, 185, 21));
        jPanel4.add(jLabel3, new XYConstraints(204, 20, 14, 21));
        jPanel4.add(txtCompanyName, new XYConstraints(221, 20, 146, 21));
        jPanel4.add(lblSurname, new XYConstraints(4, 40, 185, 21));
        jPanel4.add(jLabel4, new XYConstraints(204, 40, 14, 21));
        jPanel4.add(cboSurname, new XYConstraints(221, 40, 146, 21));
        jPanel4.add(lblOthername, new XYConstraints(4, 60, 185, 21));
        jPanel4.add(jLabel8, new XYConstraints(204, 60, 14, 21));
        jPanel4.add(cboOthername, new XYConstraints(221, 60, 146, 21));
        jPanel4.add(lblACname, new XYConstraints(4, 80, 185, 21));
        jPanel4.add(jLabel9, new XYConstraints(204, 80, 14, 21));
        jPanel4.add(cboACname, new XYConstraints(221, 80, 146, 21));
        jPanel4.add(lblACNo, new XYConstraints(4, 100, 185, 21));
        jPanel4.add(jLabel2, new XYConstraints(204, 100, 14, 21));
        jPanel4.add(cboACNo, new XYConstraints(221, 100, 146, 21));
        jPanel4.add(lblCname, new XYConstraints(4, 120, 185, 21));
        jPanel4.add(jLabel10, new XYConstraints(204, 120, 14, 21));
        jPanel4.add(cboCname, new XYConstraints(221, 120, 146, 21));
        jPanel4.add(lblHKID, new XYConstraints(4, 140, 202, 21));
        jPanel4.add(jLabel14, new XYConstraints(204, 140, 14, 21));
        jPanel4.add(cboHKID, new XYConstraints(221, 140, 146, 21));
        jPanel4.add(lblHKIDType, new XYConstraints(3, 160, 200, 21));
        jPanel4.add(jLabel5, new XYConstraints(204, 160, 14, 21));
        jPanel4.add(cboHKIDType, new XYConstraints(221, 160, 146, 21));
        jPanel4.add(lblIssueCountry, new XYConstraints(4, 180, 185, 21));
        jPanel4.add(jLabel20, new XYConstraints(204, 180, 14, 21));
        jPanel4.add(cboIssueCountry, new XYConstraints(221, 180, 146, 21));
        jPanel4.add(lblSex, new XYConstraints(4, 200, 185, 21));
        jPanel4.add(jLabel6, new XYConstraints(204, 200, 14, 21));
        jPanel4.add(cboSex, new XYConstraints(221, 200, 146, 21));
        jPanel4.add(lblTitle, new XYConstraints(4, 220, 185, 21));
        jPanel4.add(jLabel12, new XYConstraints(204, 220, 14, 21));
        jPanel4.add(cboTitle, new XYConstraints(221, 220, 146, 21));
        jPanel4.add(lblDOB, new XYConstraints(4, 240, 185, 21));
        jPanel4.add(jLabel7, new XYConstraints(204, 240, 14, 21));
        jPanel4.add(cboDOB, new XYConstraints(221, 240, 146, 21));
        jPanel4.add(lblFlat, new XYConstraints(4, 260, 185, 21));
        jPanel4.add(jLabel11, new XYConstraints(204, 260, 14, 21));
        jPanel4.add(cboFlat, new XYConstraints(221, 260, 146, 21));
        jPanel4.add(lblFloor, new XYConstraints(4, 280, 185, 21));
        jPanel4.add(cboFloor, new XYConstraints(221, 280, 146, 21));
        jPanel4.add(jLabel13, new XYConstraints(204, 280, 14, 21));
        // The four note labels continue the left column at y=300 to 360, below the Addr of floor
        // row.
        jPanel4.add(lblNotes, new XYConstraints(4, 300, 70, 21));
        jPanel4.add(lblNotes_1, new XYConstraints(4, 320, 351, 21));
        jPanel4.add(lblNotes_2, new XYConstraints(4, 340, 352, 21));
        jPanel4.add(lblNotes_3, new XYConstraints(4, 360, 425, 21));
        jPanel1.add(jPanel5, new XYConstraints(4, 0, 716, -1));
        // Right mapping column in jPanel6: rows about 20 px apart from y=8, label at x=14, "=" at
        // x=176 and combo at x=201; the 4VPlan row jumps to y=400.
        jPanel6.add(jLabel16, new XYConstraints(176, 6, 14, 21));
        jPanel6.add(lblBlock, new XYConstraints(14, 8, 154, 21));
        jPanel6.add(cboBlock, new XYConstraints(201, 8, 146, 21));
        jPanel6.add(lblBuilding, new XYConstraints(14, 29, 154, 21));
        jPanel6.add(jLabel15, new XYConstraints(176, 29, 14, 21));
        jPanel6.add(cboBuilding, new XYConstraints(201, 29, 146, 21));
        jPanel6.add(lblStreet, new XYConstraints(14, 50, 154, 21));
        jPanel6.add(jLabel17, new XYConstraints(176, 50, 14, 21));
        jPanel6.add(cboStreet, new XYConstraints(201, 50, 146, 21));
        jPanel6.add(lblDistrict, new XYConstraints(14, 71, 154, 21));
        jPanel6.add(jLabel18, new XYConstraints(176, 71, 14, 21));
        jPanel6.add(cboDistrict, new XYConstraints(201, 71, 146, 21));
        jPanel6.add(lblAreaCode, new XYConstraints(14, 92, 154, 21));
        jPanel6.add(jLabel19, new XYConstraints(176, 92, 14, 21));
        jPanel6.add(cboAreaCode, new XYConstraints(201, 92, 146, 21));
        jPanel6.add(lblMarital, new XYConstraints(14, 112, 154, 21));
        jPanel6.add(jLabel111, new XYConstraints(176, 112, 14, 21));
        jPanel6.add(cboMarital, new XYConstraints(201, 112, 146, 21));
        jPanel6.add(lblDOE, new XYConstraints(14, 132, 154, 21));
        jPanel6.add(jLabel110, new XYConstraints(176, 132, 14, 21));
        jPanel6.add(cboDOE, new XYConstraints(201, 132, 146, 21));
        jPanel6.add(lblStaffID, new XYConstraints(14, 152, 154, 21));
        jPanel6.add(jLabel112, new XYConstraints(176, 152, 14, 21));
        jPanel6.add(cboStaffID, new XYConstraints(201, 152, 146, 21));
        jPanel6.add(lblDJMP, new XYConstraints(14, 173, 154, 21));
        jPanel6.add(jLabel114, new XYConstraints(176, 173, 14, 21));
        jPanel6.add(cboDJMP, new XYConstraints(201, 173, 146, 21));
        jPanel6.add(lblMPF, new XYConstraints(14, 194, 154, 21));
        jPanel6.add(jLabel115, new XYConstraints(176, 194, 14, 21));
        jPanel6.add(cboMPF, new XYConstraints(201, 194, 146, 21));
        jPanel6.add(lblPayroll, new XYConstraints(14, 215, 154, 21));
        jPanel6.add(jLabel116, new XYConstraints(176, 215, 14, 21));
        jPanel6.add(cboPayroll, new XYConstraints(201, 215, 146, 21));
        jPanel6.add(lblTaxRtn, new XYConstraints(14, 235, 154, 21));
        jPanel6.add(jLabel117, new XYConstraints(176, 235, 14, 21));
        jPanel6.add(cboTax, new XYConstraints(201, 235, 146, 21));

        jPanel6.add(lblPhone_M, new XYConstraints(14, 255, 154, 21));
        jPanel6.add(jLabel118, new XYConstraints(176, 255, 14, 21));
        jPanel6.add(cboPhone_M, new XYConstraints(201, 255, 146, 21));

        jPanel6.add(lblPhone_H, new XYConstraints(14, 275, 154, 21));
        jPanel6.add(jLabel119, new XYConstraints(176, 275, 14, 21));
        jPanel6.add(cboPhone_H, new XYConstraints(201, 275, 146, 21));
        jPanel6.add(lblMPF_Scheme, new XYConstraints(14, 295, 154, 21));
        jPanel6.add(jLabel120, new XYConstraints(176, 295, 14, 21));
        jPanel6.add(cboMPF_Scheme, new XYConstraints(201, 295, 146, 21));
        jPanel6.add(lblMPlan_Number, new XYConstraints(14, 315, 154, 21));
        jPanel6.add(jLabel121, new XYConstraints(176, 315, 14, 21));
        jPanel6.add(cboMPlan_Number, new XYConstraints(201, 315, 146, 21));
        jPanel6.add(lblVPlan_Number, new XYConstraints(14, 335, 154, 21));
        jPanel6.add(jLabel122, new XYConstraints(176, 335, 14, 21));
        jPanel6.add(cboVPlan_Number, new XYConstraints(201, 335, 146, 21));
        jPanel6.add(lbl2VPlan_Number, new XYConstraints(14, 355, 154, 21));
        jPanel6.add(jLabel123, new XYConstraints(176, 355, 14, 21));
        jPanel6.add(cho2VPlan_Number, new XYConstraints(201, 355, 146, 21));
        jPanel6.add(lbl3VPlan_Number, new XYConstraints(14, 375, 154, 21));
        jPanel6.add(jLabel124, new XYConstraints(176, 375, 14, 21));
        jPanel6.add(cho3VPlan_Number, new XYConstraints(201, 375, 146, 21));
        jPanel6.add(lbl4VPlan_Number, new XYConstraints(14, 400, 154, 21));
        jPanel6.add(jLabel125, new XYConstraints(176, 400, 14, 21));
        jPanel6.add(cho4VPlan_Number, new XYConstraints(201, 400, 146, 21));

        // Import and Cancel sit at y=430, below the last combo of the right column.
        jPanel6.add(cmdOK, new XYConstraints(47, 430, 121, 27));
        jPanel6.add(cmdCancel, new XYConstraints(225, 430, 121, 27));
        jPanel3.add(jPanel6, new XYConstraints(375, 0, 355, 600));
        jPanel1.add(jPanel3, new XYConstraints(4, 136, 725, 600));
        jPanel3.add(jPanel4, new XYConstraints(4, 5, 378, 600));
        this.getContentPane().add(jPanel1, null);
        // Called after every component has been added, so the recursive walk reaches the combos
        // inside jPanel4 and jPanel6, both nested in jPanel3 under jPanel1.
        SetCombColor(jPanel1, Color.white);
    }//End jbInit().....

    /**
     * Walks the panel tree recursively: nested JPanels are descended into, and each JComboBox met
     * is made non-editable and given the colour. Other component types are left untouched.
     */
    public static void SetCombColor(JPanel TempPanel, Color Scolor)
    {
        for (int i = 0; i < TempPanel.getComponents().length; i++)
        {
            if (TempPanel.getComponents()[i] instanceof JPanel)
                SetCombColor((JPanel) TempPanel.getComponents()[i], Scolor);
            else if (TempPanel.getComponents()[i] instanceof JComboBox)
            {
                ((JComboBox) TempPanel.getComponents()[i]).setEditable(false);
                TempPanel.getComponents()[i].setBackground(Scolor);
            }
        }
    }

    /**
     * Checks every row's mapped values and collects all problems, each tagged with its zero-based
     * row index, instead of stopping at the first. Surname, Other Name, HKID and ID type are
     * always required; MPF, Payroll and Tax must be non-empty, a YES in one of them makes that
     * section's fields mandatory and adds database and company-setting checks, and a NO only
     * checks the format and length of whatever is present. If anything was collected the error
     * screen opens and false is returned.
     */
    private boolean isValidate()
    {
        // vecBody already holds the file here, because cmdOK_actionPerformed calls this only after
        // a file was chosen and validation() passed.
        int recordcount = vecBody.size();
        int pos = 0;
        String strTemp = "";
        ArrayList importStaffErrorMsgList = new ArrayList();
        String errorMsg = "";
        Vector oneRowErrMsg = new Vector();
        //Surname, Other Name, HKID, HKID Type 必須填寫
        //每一個field 要有空白檢查

        for (int i = 0; i < recordcount; i++)
        {
            // vecOneRow is the shared field, so after the loop it still points at the last row
            // checked.
            vecOneRow = (Vector) vecBody.elementAt(i);

            pos = cboSurname.getSelectedIndex();
            // Every lookup follows this pattern: a combo whose index equals NOT_SELECTED_INDEX
            // gives null, otherwise the row's string at that index. Null and EMPTY_STR are treated
            // alike as no value, so an unmapped combo, the blank entry and an empty cell all count
            // as missing.
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                // A fresh JAslChineseDocument(0) per value supplies the character check; a failure
                // reports "Surname: " followed by ValidCharMessage.
                if (!new JAslChineseDocument(0).validateString(strTemp))
                {
                    errorMsg = new StringBuffer().append("Surname: ").append(ValidCharMessage).toString();
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }

                // Limit of 20 characters; a 21-character surname adds SurnameLength, and the same
                // row can still collect the character and digit messages too.
                if (strTemp.length() > 20)
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_SurnameLength");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
                // The digit scan breaks at the first digit, so "Chan2" and "Ch4n22" each add
                // exactly one SurnameNumeric message.
                char[] strTemp_char_array = strTemp.toCharArray();
                int strTemp_char_array_length = strTemp_char_array.length;
                for (int j = 0; j < strTemp_char_array_length; j++)
                {
                    if (Character.isDigit(strTemp_char_array[j]))
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_SurnameNumeric");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        break;
                    }
                }
            }
            else
            {
                errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_SurnameValid");
                importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
            }

            pos = cboOthername.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                if (!new JAslChineseDocument(0).validateString(strTemp))
                {
                    errorMsg = new StringBuffer().append("Other Name: ").append(ValidCharMessage).toString();
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }

                // Other names may run to 55 characters, against 20 for surname, and are not
                // scanned for digits.
                if (strTemp.length() > 55)
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_OthernameLength");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }
            else
            {
                errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_OthernameValid");
                importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
            }

            pos = cboHKID.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                if (!new JAslChineseDocument(0).validateString(strTemp))
                {
                    errorMsg = new StringBuffer().append("HKID: ").append(ValidCharMessage).toString();
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }

                // HKID text is capped at 20 characters whatever the ID type; the HKID-specific
                // check comes in the ID type block below.
                if (strTemp.length() > 20)
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_HKIDLength");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }
            else
            {
                errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_HKIDValid");
                importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
            }

            pos = cboHKIDType.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                // The ID type must equal the HKID or PASSPORT constant, ignoring case. Only an
                // HKID-type row has its HKID value run through checkHKID, and an empty HKID skips
                // that test because the block above has already reported it.
                if (!strTemp.equalsIgnoreCase(CImportStaffConstants.HKID) && !strTemp.equalsIgnoreCase(CImportStaffConstants.PASSPORT))
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_HKIDTypeValid");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
                else if (strTemp.equalsIgnoreCase(CImportStaffConstants.HKID))
                {
                    pos = cboHKID.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!ahkid.checkHKID(strTemp))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FNonStaffInfo_INFO_HKID_Err");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                }
            }
            else
            {
                errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_IDTypeValid");
                importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
            }

            // mpf_flag, payroll_flag and tax_flag record whether each section was YES for this
            // row; together they drive the notice near the end of the row.
            boolean mpf_flag = false;

            // An MPF value that is non-empty but neither YES nor NO falls through both branches
            // below, adds no message and leaves mpf_flag false.
            pos = cboMPF.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                if (strTemp.equalsIgnoreCase(CImportStaffConstants.YES))
                {
                    mpf_flag = true;
                    MCompanyInfo company_info = new MCompanyInfo();
                    // Company settings are fetched again for each row with MPF YES, keyed by the
                    // company ID text on the form; a false MPF_USED entry adds MPF_uncompatible
                    // but the remaining checks still run.
                    HashMap company_data_hash_map = company_info.get_company_data_hash_map(txtCompanyID.getText());
                    if (!((Boolean) company_data_hash_map.get("MPF_USED")).booleanValue())
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPF_uncompatible");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                    pos = cboMPF_Scheme.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        // The scheme must first exist as an M-type scheme; only an existing scheme
                        // is then tested for its link to CompanyID, so a row gets at most one of
                        // the two scheme messages.
                        if (!logic.isSchemeNumberExist(strTemp, CImportStaffConstants.SCHEME_TYPE_M))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPFScheme_RecordNotExist");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                        else
                        {
                            //如果这个scheme number 已经存在，但与这家公司挂不上
                            if (!logic.check_scheme_number(strTemp, CompanyID))
                            {
                                errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPFScheme_NotMatch");
                                importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                            }
                        }
                    }
                    else
                    {
                        // With MPF YES the scheme column is mandatory, and so are DOB, DOE and
                        // DJMP below, each of which must also parse as dd/MM/yyyy through
                        // isDateValid.
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPFSchemeMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    pos = cboDOB.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!isDateValid(strTemp))
                        {
                            errorMsg = new StringBuffer().append("DOB: ").append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustBeDateStr")).toString();
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                    else
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPFValidateDOB");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    pos = cboDOE.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!isDateValid(strTemp))
                        {
                            errorMsg = new StringBuffer().append("DOE: ").append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustBeDateStr")).toString();
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                    else
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPFValidateDOE");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    pos = cboDJMP.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!isDateValid(strTemp))
                        {
                            errorMsg = new StringBuffer().append("DJMP: ").append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustBeDateStr")).toString();
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                    else
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPFValidateDJMP");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    // The MPlan number is mandatory under MPF YES and must exist with plan nature
                    // M under the row's scheme value.
                    pos = cboMPlan_Number.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        String scheme_no;
                        // scheme_no comes from the same row at the MPF scheme combo's index, so
                        // the plan lookup is scoped to the scheme this row names.
                        int columnIndex_2 = cboMPF_Scheme.getSelectedIndex();
                        scheme_no = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(columnIndex_2);

                        if (!logic.isPlanNumberExist(strTemp, scheme_no, CImportStaffConstants.PLAN_NATURE_M))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPlanNumber_RecordNotExist");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                    else
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPlanNumberMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                }
                else if (strTemp.equalsIgnoreCase(CImportStaffConstants.NO))
                {
                    // With MPF NO nothing is mandatory: a present scheme must exist (its company
                    // link is not tested), present dates must parse, and a present MPlan number
                    // must exist under the row's scheme.
                    pos = cboMPF_Scheme.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!logic.isSchemeNumberExist(strTemp, CImportStaffConstants.SCHEME_TYPE_M))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPFScheme_RecordNotExist");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboDOB.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!isDateValid(strTemp))
                        {
                            errorMsg = new StringBuffer().append("DOB: ").append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustBeDateStr")).toString();
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboDOE.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!isDateValid(strTemp))
                        {
                            errorMsg = new StringBuffer().append("DOE: ").append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustBeDateStr")).toString();
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboDJMP.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!isDateValid(strTemp))
                        {
                            errorMsg = new StringBuffer().append("DJMP: ").append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustBeDateStr")).toString();
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboMPlan_Number.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    String scheme_no;
                    int columnIndex_2 = cboMPF_Scheme.getSelectedIndex();
                    scheme_no = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(columnIndex_2);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!logic.isPlanNumberExist(strTemp, scheme_no, CImportStaffConstants.PLAN_NATURE_M))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPlanNumber_RecordNotExist");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                }
            }
            else
            {
                // Reached when the MPF column is unmapped or the cell is empty; MPF must always
                // say something.
                errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MPFMandatory");
                importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));

            }

            boolean payroll_flag = false;

            pos = cboPayroll.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                // Payroll YES requires PAYROLL_USED in the company settings, a non-empty account
                // name with valid characters and at most 140 characters, and a non-empty account
                // number of at most 37 characters.
                if (strTemp.equalsIgnoreCase(CImportStaffConstants.YES))
                {
                    payroll_flag = true;
                    MCompanyInfo company_info = new MCompanyInfo();
                    HashMap company_data_hash_map = company_info.get_company_data_hash_map(txtCompanyID.getText());
                    if (!((Boolean) company_data_hash_map.get("PAYROLL_USED")).booleanValue())
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_PAYROLL_uncompatible");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    pos = cboACname.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!new JAslChineseDocument(0).validateString(strTemp))
                        {
                            errorMsg = new StringBuffer().append("AC Name: ").append(ValidCharMessage).toString();
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }

                        if (strTemp.length() > 140)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_ACnameLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                    else
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_PayrollValidateACname");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    pos = cboACNo.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (strTemp.length() > 37)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_ACNOLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                    else
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_PayrollValidateACNo");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                }
                else if (strTemp.equalsIgnoreCase(CImportStaffConstants.NO))
                {
                    // Payroll NO applies the same character and length limits to the account name
                    // and number, but only when they are present.
                    pos = cboACname.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!new JAslChineseDocument(0).validateString(strTemp))
                        {
                            errorMsg = new StringBuffer().append("AC Name: ").append(ValidCharMessage).toString();
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }

                        if (strTemp.length() > 140)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_ACnameLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboACNo.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (strTemp.length() > 37)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_ACNOLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                }
            }
            else
            {
                // Unmapped or empty Payroll value; like MPF and Tax it is always required.
                errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_PAYROLLMandatory");
                importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
            }

            boolean tax_flag = false;
            pos = cboTax.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                // Tax YES is the strictest section: the TAXRTN_USED setting, an issue country for
                // passport holders, a title, the six address parts, a valid area code, sex and
                // marital status.
                if (strTemp.equalsIgnoreCase(CImportStaffConstants.YES))
                {
                    tax_flag = true;
                    MCompanyInfo company_info = new MCompanyInfo();
                    HashMap company_data_hash_map = company_info.get_company_data_hash_map(txtCompanyID.getText());
                    if (!((Boolean) company_data_hash_map.get("TAXRTN_USED")).booleanValue())
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_TAX_uncompatible");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    pos = cboHKIDType.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    // strTemp now holds the ID type; validation() has already required the ID type
                    // combo to be selected, so it is read without a null test and compared to
                    // "passport" ignoring case.
                    if (strTemp.equalsIgnoreCase("passport"))
                    {
                        // Unlike the other lookups this indexes the row directly; validation()
                        // demands a selected Issue Country combo whenever a row's Tax value trims
                        // to Y.
                        if (vecOneRow.elementAt(cboIssueCountry.getSelectedIndex()).equals("") || vecOneRow.elementAt(cboIssueCountry.getSelectedIndex()) == null)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_IssueCountryMandatory");

                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboTitle.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    // Title is mandatory under Tax YES; the set of allowed title values is checked
                    // for every row further down.
                    if (strTemp == null || strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_TitleMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    pos = cboFlat.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    // Under Tax YES the address parts are tested only for null, meaning an
                    // unmapped combo; an empty cell passes and only the length limits apply: flat
                    // 4, floor 4, block 8, building 29, street 23, district 16.
                    if (strTemp == null)
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FlatMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                    else
                    {
                        if (strTemp.length() > 4)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FlatLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboFloor.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp == null)
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FloorMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                    else
                    {
                        if (strTemp.length() > 4)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FloorLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboBlock.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp == null)
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_BlockMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                    else
                    {
                        if (strTemp.length() > 8)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_BlockLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboBuilding.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp == null)
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_BuildingMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                    else
                    {
                        if (strTemp.length() > 29)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_BuildingLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboStreet.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp == null)
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_StreetMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                    else
                    {
                        if (strTemp.length() > 23)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_StreetLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboDistrict.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp == null)
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_DistrictMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                    else
                    {
                        if (strTemp.length() > 16)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_DistrictValid");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboAreaCode.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    // The area code must equal one of the AREACODE_H, AREACODE_K, AREACODE_N and
                    // AREACODE_F constants, ignoring case, and under Tax YES it may not be empty.
                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!(strTemp.equalsIgnoreCase(CImportStaffConstants.AREACODE_H) || strTemp.equalsIgnoreCase(CImportStaffConstants.AREACODE_K)
                                || strTemp.equalsIgnoreCase(CImportStaffConstants.AREACODE_N) || strTemp.equalsIgnoreCase(CImportStaffConstants.AREACODE_F)))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_AreaCodeValid");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                    else
                    {
                        //area code 是必填的

                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_AreaCodeValidation");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    pos = cboSex.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    // Sex must be FEMALE or MALE ignoring case, and is mandatory under Tax YES.
                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!(strTemp.equalsIgnoreCase(CImportStaffConstants.FEMALE) || strTemp.equalsIgnoreCase(CImportStaffConstants.MALE)))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_SexValid");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                    else
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_SexMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }

                    pos = cboMarital.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        // Marital status must match one of six constants, ignoring case; under Tax
                        // YES an empty value adds MStatusMandatory instead.
                        if (!(strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_MARRIED) || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_DIVORCED)
                                || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_WIDOWED) || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_SINGLE)
                                || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_SEPARATED) || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_UNKNOWN)))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MStatusValid");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                    else
                    {
                        errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MStatusMandatory");
                        importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                    }
                }
                else if (strTemp.equalsIgnoreCase(CImportStaffConstants.NO))
                {
                    // Tax NO keeps the same length and value rules for the address parts, area
                    // code, sex and marital status, applied only to non-empty values; nothing is
                    // mandatory.
                    pos = cboFlat.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (strTemp.length() > 4)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FlatLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboFloor.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (strTemp.length() > 4)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FloorLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboBlock.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (strTemp.length() > 8)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_BlockLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboBuilding.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (strTemp.length() > 29)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_BuildingLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboStreet.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (strTemp.length() > 23)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_StreetLength");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboDistrict.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (strTemp.length() > 16)
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_DistrictValid");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboAreaCode.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!(strTemp.equalsIgnoreCase(CImportStaffConstants.AREACODE_H) || strTemp.equalsIgnoreCase(CImportStaffConstants.AREACODE_K)
                                || strTemp.equalsIgnoreCase(CImportStaffConstants.AREACODE_N) || strTemp.equalsIgnoreCase(CImportStaffConstants.AREACODE_F)))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_AreaCodeValid");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboSex.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!(strTemp.equalsIgnoreCase(CImportStaffConstants.FEMALE) || strTemp.equalsIgnoreCase(CImportStaffConstants.MALE)))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_SexValid");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }

                    pos = cboMarital.getSelectedIndex();
                    strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

                    if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
                    {
                        if (!(strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_MARRIED) || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_DIVORCED)
                                || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_WIDOWED) || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_SINGLE)
                                || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_SEPARATED) || strTemp.equalsIgnoreCase(CImportStaffConstants.M_STATUS_UNKNOWN)))
                        {
                            errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MStatusValid");
                            importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                        }
                    }
                }
            }
            else
            {
                // Unmapped or empty Tax value.
                errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_TAXMandatory");
                importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
            }

            // Each row must say YES to at least one of MPF, Payroll and Tax; a row with NO in all
            // three collects this notice on top of any other messages.
            if (!mpf_flag && !payroll_flag && !tax_flag)
            {
                errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_mpf_payroll_tax_notice");
                importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
            }

            // From here on the checks run for every row whatever the three sections said: Chinese
            // name length 50, title value, staff ID length 20, phone characters and length 20, and
            // the four V plan numbers.
            pos = cboCname.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                if (strTemp.length() > 50)
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CnameLength");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }

            pos = cboTitle.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                // A present title must equal TITLE_MR, TITLE_MS or TITLE_MRS, ignoring case.
                if (!(strTemp.equalsIgnoreCase(CImportStaffConstants.TITLE_MR) || strTemp.equalsIgnoreCase(CImportStaffConstants.TITLE_MS) || strTemp.equalsIgnoreCase(CImportStaffConstants.TITLE_MRS)))
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_TitleValid");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }

            pos = cboStaffID.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(""))
            {
                if (strTemp.length() > 20)
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_StaffIdLength");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }

            // Home and mobile phone values are optional, but when present they must pass the same
            // character check as names and stay within 20 characters.
            pos = cboPhone_H.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(""))
            {
                if (!new JAslChineseDocument(0).validateString(strTemp))
                {
                    errorMsg = new StringBuffer().append("House Phone Number: ").append(ValidCharMessage).toString();
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }

                if (strTemp.length() > 20)
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_PhoneHLength");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }

            pos = cboPhone_M.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(""))
            {
                if (!new JAslChineseDocument(0).validateString(strTemp))
                {
                    errorMsg = new StringBuffer().append("Mobile Phone Number: ").append(ValidCharMessage).toString();
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }

                if (strTemp.length() > 20)
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_PhoneMLength");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }

            // Each V plan column, when non-empty, must exist with plan nature V under the row's
            // MPF scheme value; the four columns report with their own message keys so the error
            // names which one failed.
            pos = cboVPlan_Number.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(""))
            {
                String scheme_no;
                int columnIndex_2 = cboMPF_Scheme.getSelectedIndex();
                scheme_no = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(columnIndex_2);

                if (!logic.isPlanNumberExist(strTemp, scheme_no, CImportStaffConstants.PLAN_NATURE_V))
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_VPlanNumber_RecordNotExist");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }

            }

            pos = cho2VPlan_Number.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                String scheme_no;
                int columnIndex_2 = cboMPF_Scheme.getSelectedIndex();
                scheme_no = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(columnIndex_2);

                if (!logic.isPlanNumberExist(strTemp, scheme_no, CImportStaffConstants.PLAN_NATURE_V))
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_2VPlanNumber_RecordNotExist");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }

            pos = cho3VPlan_Number.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                String scheme_no;
                int columnIndex_2 = cboMPF_Scheme.getSelectedIndex();
                scheme_no = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(columnIndex_2);

                if (!logic.isPlanNumberExist(strTemp, scheme_no, CImportStaffConstants.PLAN_NATURE_V))
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_3VPlanNumber_RecordNotExist");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }

            pos = cho4VPlan_Number.getSelectedIndex();
            strTemp = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(pos);

            if (strTemp != null && !strTemp.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                String scheme_no;
                int columnIndex_2 = cboMPF_Scheme.getSelectedIndex();
                scheme_no = pos == CImportStaffConstants.NOT_SELECTED_INDEX ? null : (String) vecOneRow.elementAt(columnIndex_2);

                if (!logic.isPlanNumberExist(strTemp, scheme_no, CImportStaffConstants.PLAN_NATURE_V))
                {
                    errorMsg = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_4VPlanNumber_RecordNotExist");
                    importStaffErrorMsgList.add(new EImportStaffErrorMessage(i, errorMsg));
                }
            }
        }

        // All rows are checked before anything is shown, so one error screen lists every problem
        // in the file together with its row index.
        if (importStaffErrorMsgList.size() > 0)
        {
            showErrorMssageScreen(importStaffErrorMsgList);
            return false;
        }

        return true;
    }

    /**
     * Turns every row into an EImportStaffInfo, looks up each non-empty HKID among this company's
     * stored staff, and then branches. If any HKID already exists the confirm screen receives all
     * rows plus the existing records; otherwise all rows are inserted straight away. It returns
     * the existing records found.
     */
    private List checkDBRecords()
    {
        int recordcount = vecBody.size();
        int pos = 0;
        String strHKID = "";

        Vector vecRecordNo = new Vector();
        List existHKIDRecordList = new ArrayList();
        EImportStaffInfo importStaffInfo = new EImportStaffInfo();
        EImportStaffInfo imporStaffExistDBRecordInfo = new EImportStaffInfo();
        String strTemp = "";

        int importStaffExistDBRecordCounter = 0;
        List importStaffInfoList = new ArrayList();

        for (int i = 0; i < recordcount; i++)
        {
            importStaffInfo = new EImportStaffInfo();
            vecOneRow = (Vector) vecBody.elementAt(i);
            importStaffInfo.setFile_line_no(Integer.toString(i + 2, 10));
            // HKID, surname and other name are upper-cased before storing, so the existing-record
            // lookup and the later insert both see one case; getCboValues gives "" for an
            // unselected combo, which upper-cases harmlessly.
            importStaffInfo.setStaff_HKID(getCboValues(cboHKID, vecOneRow).toUpperCase());
            importStaffInfo.setStaff_HKID_type(getCboValues(cboHKIDType, vecOneRow));
            importStaffInfo.setIssue_country(getCboValues(cboIssueCountry, vecOneRow));
            importStaffInfo.setSurname(getCboValues(cboSurname, vecOneRow).toUpperCase());
            importStaffInfo.setOthername(getCboValues(cboOthername, vecOneRow).toUpperCase());
            importStaffInfo.setChinese_name(getCboValues(cboCname, vecOneRow));
            importStaffInfo.setPayroll_ac_name(getCboValues(cboACname, vecOneRow));
            importStaffInfo.setPayroll_ac_no(getCboValues(cboACNo, vecOneRow));
            importStaffInfo.setAddr_flat(getCboValues(cboFlat, vecOneRow));
            importStaffInfo.setAddr_floor(getCboValues(cboFloor, vecOneRow));
            importStaffInfo.setAddr_block(getCboValues(cboBlock, vecOneRow));
            importStaffInfo.setAddr_building(getCboValues(cboBuilding, vecOneRow));
            importStaffInfo.setAddr_street(getCboValues(cboStreet, vecOneRow));
            importStaffInfo.setAddr_district(getCboValues(cboDistrict, vecOneRow));
            importStaffInfo.setAddr_area_code(getCboValues(cboAreaCode, vecOneRow));
            importStaffInfo.setDob(getCboValues(cboDOB, vecOneRow));
            importStaffInfo.setDoe(getCboValues(cboDOE, vecOneRow));
            importStaffInfo.setMarital(getCboValues(cboMarital, vecOneRow));
            importStaffInfo.setMpf(getCboValues(cboMPF, vecOneRow));
            importStaffInfo.setPayroll(getCboValues(cboPayroll, vecOneRow));
            importStaffInfo.setTax(getCboValues(cboTax, vecOneRow));
            importStaffInfo.setTitle(getCboValues(cboTitle, vecOneRow));

            importStaffInfo.setPhone_h(getCboValues(cboPhone_H, vecOneRow));
            importStaffInfo.setPhone_m(getCboValues(cboPhone_M, vecOneRow));

            //MPF fields are only taken when MPF is Y
            if (importStaffInfo.getMpf().equalsIgnoreCase("Y"))
            {

                // The MPF-only fields stay unset on the info object when MPF is not Y, even if
                // their columns hold values.
                importStaffInfo.setDjs_m_plan(getCboValues(cboDJMP, vecOneRow));
                importStaffInfo.setMpf_scheme_no(getCboValues(cboMPF_Scheme, vecOneRow));
                importStaffInfo.setMpf_mplan(getCboValues(cboMPlan_Number, vecOneRow));
                importStaffInfo.setMpf_vplan(getCboValues(cboVPlan_Number, vecOneRow));
                importStaffInfo.setMpf_vplan2(getCboValues(cho2VPlan_Number, vecOneRow));
                importStaffInfo.setMpf_vplan3(getCboValues(cho3VPlan_Number, vecOneRow));
                importStaffInfo.setMpf_vplan4(getCboValues(cho4VPlan_Number, vecOneRow));

            }

            importStaffInfo.setSex(getCboValues(cboSex, vecOneRow));
            importStaffInfo.setStaff_id(getCboValues(cboStaffID, vecOneRow));
            strHKID = importStaffInfo.getStaff_HKID();

            // Rows without an HKID skip the database lookup and can never count as existing.
            if (strHKID != null && !strHKID.equalsIgnoreCase(CImportStaffConstants.EMPTY_STR))
            {
                imporStaffExistDBRecordInfo = new EImportStaffInfo();
                // Looks up a stored record for this company and HKID; it counts as a match only
                // when its HKID equals the imported one ignoring case, so a returned record whose
                // HKID differs or is null is treated as no match.
                imporStaffExistDBRecordInfo = logic.getExistHKIDRecord(Integer.toString(CompanyID, 10), strHKID);

                if (importStaffInfo.getStaff_HKID().equalsIgnoreCase((imporStaffExistDBRecordInfo.getStaff_HKID())))
                {
                    importStaffExistDBRecordCounter++;
                    // The stored record is attached to the imported row and also collected in
                    // existHKIDRecordList for the confirm screen.
                    importStaffInfo.setImportStaffExistDBRecord(imporStaffExistDBRecordInfo);
                    existHKIDRecordList.add(imporStaffExistDBRecordInfo);
                }
            }

            if (importStaffInfo != null)
            {
                importStaffInfoList.add(importStaffInfo);
            }

        }

        //如果有已存在的HKID记录，那就显示confirmImport 界面
        if (importStaffExistDBRecordCounter > 0)
        {
            // Every row, matched or not, is passed on, so the confirm screen receives the whole
            // file together with the subset of existing records.
            showConfirmImportScreen(importStaffInfoList, existHKIDRecordList);
        }
        else
        {
            // With no HKID already stored, all rows go straight to insertRecord, which inserts
            // them one by one and opens the summary.
            insertRecord(importStaffInfoList);
        }

        return existHKIDRecordList;
    }

    /**
     * Reads the mapped value of one field from a row: a combo whose index equals
     * NOT_SELECTED_INDEX gives "", otherwise the row's element at the combo's index. Choosing the
     * blank entry (index 33) also yields "" for Excel and text rows, because their readers append
     * an empty string at that index.
     */
    private String getCboValues(JComboBox cboObject, Vector v)
    {
        int pos = CImportStaffConstants.NOT_SELECTED_INDEX;

        pos = cboObject.getSelectedIndex();

        return pos == CImportStaffConstants.NOT_SELECTED_INDEX ? "" : (String) v.elementAt(pos);
    }

    void showConfirmImportScreen(List importStaffInfoList, List existHKIDRecordList)
    {
        // Opens the confirmation frame with every imported row, the stored matches, the header
        // names and the company key; what happens to the rows after confirmation is decided there.
        FImportStaffDetailConfirmImport errmsg = FImportStaffDetailConfirmImport.getInstance(this, importStaffInfoList, existHKIDRecordList, vecColumnNames, CompanyID);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        // The frame is placed at the desktop's top-left corner with a fixed size of 760 by 450.
        errmsg.setLocation(0, 0);

        errmsg.setSize(760, 450);
        errmsg.setVisible(true);
        try
        {
            // setSelected may be vetoed with a PropertyVetoException; that case is only printed,
            // and the confirm frame stays open without focus.
            errmsg.setSelected(true);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    void showErrorMssageScreen(ArrayList importStaffErrorMsgList)
    {
        // Shows every collected row error in one FImportStaffDetailErrorMsg frame, fixed at 720 by
        // 600 in the top-left corner, and tries to give it focus.
        FImportStaffDetailErrorMsg errmsg = FImportStaffDetailErrorMsg.getInstance(this, importStaffErrorMsgList);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        errmsg.setLocation(0, 0);

        errmsg.setSize(720, 600);
        errmsg.setVisible(true);
        try
        {
            errmsg.setSelected(true);
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the import in stages and stops at the first that fails: a file must be chosen, the
     * mapping is snapshotted into vecColumnNo, validation() checks the mapping one dialog at a
     * time, isValidate() collects all row errors into one screen, and only then checkDBRecords()
     * chooses between the confirm screen and direct insertion. The wait cursor is reset on every
     * exit path.
     */
    void cmdOK_actionPerformed(ActionEvent e)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      
        // An empty path means no file has been chosen, so vecBody may still be null and the later
        // stages must not run.
        if (txtFile.getText() == null || txtFile.getText().equals(""))
        {
            setCursor(Cursor.getDefaultCursor());
            
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_SelectFile");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return;
        }

        // Taken before validation so the recorded indices describe exactly the mapping being
        // validated.
        getvecColumn();

        if (!validation())
        {
            setCursor(Cursor.getDefaultCursor());
            return;
        }

        //isValidate返回true，表示文件没有错误信息
            
        if (isValidate())
        {
            // checkDBRecords either opens the confirm frame or inserts directly; its returned list
            // is not used here.
            checkDBRecords();
        }

        setCursor(Cursor.getDefaultCursor());

    }

    /**
     * Inserts each non-null row through logic.insertRecord for this company and marks it "New"
     * only when that call reports success. Rows that fail keep whatever status they had, so the
     * summary frame opened afterwards shows which rows went in.
     */
    public void insertRecord(List importStaffInfoList)
    {
        EImportStaffInfo staffInfo;

        int importStaffInfoList_size = importStaffInfoList.size();

        for (int i = 0; i < importStaffInfoList_size; i++)
        {
            staffInfo = (EImportStaffInfo) importStaffInfoList.get(i);
            if (staffInfo != null)
            {
                if (logic.insertRecord(CompanyID, staffInfo))
                {
                    staffInfo.setImport_status("New");
                }
            }
        }

        showImportStaffInfoSummary(importStaffInfoList);
    }

    public void showImportStaffInfoSummary(List importStaffInfoList)
    {
        // Opens the insert summary frame listing every row with its import status, 800 by 400 at
        // the top-left corner.
        FImportStaffDetailConfirmImportInsertSummary errmsg = FImportStaffDetailConfirmImportInsertSummary.getInstance(this, importStaffInfoList);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        errmsg.setLocation(0, 0);

        errmsg.setSize(800, 400);
        errmsg.setVisible(true);
        try
        {
            errmsg.setSelected(true);
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Bulk form: hands the whole vecBody and the vecColumnNo mapping to logic.insertRecord in one
     * call. On success it shows the completion message and closes this frame; on failure nothing
     * is shown and the frame stays open. vecColumnNo must have been filled by getvecColumn first.
     */
    public void insertRecord()
    {
        if (logic.insertRecord(CompanyID, vecColumnNo, vecBody))
        {
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CompleteStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            this.dispose();
        }
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
        // Disposing hides the frame, so the next getInstance call builds a fresh one instead of
        // reusing this file and mapping.
        this.dispose();
    }

    /**
     * 验证cboMPF,checkBox下拉框是否有值
     *
     * @return
     */
    boolean validationMPF()
    {
        // Reports whether the MPF date mapping is acceptable. It starts true while refreshcombo is
        // 1, and also when the combos have not been loaded or cboMPF has no selection. A selected
        // cboMPF overrides that: the result is then true only if at least one of cboDOB, cboDOE
        // and cboDJMP is selected.
        boolean rtn = false;
        if (1 == refreshcombo)
        {
            rtn = true;
        }

        int index = cboMPF.getSelectedIndex();

        //未更新combo box
        if (!isRefreshCombo || -1 == index)
        {
            rtn = true;
        }

        if (index > -1)
        {
            int index1 = cboDOB.getSelectedIndex();
            int index2 = cboDOE.getSelectedIndex();
            int index3 = cboDJMP.getSelectedIndex();

            // Each unselected index is -1, so three unselected give -3 and fail, while -1 + -1 +
            // 10 = 8 passes; any single selection lifts the sum above -3.
            if ((index1 + index2 + index3) > -3)
            {
                rtn = true;
            }
            else
            {
                rtn = false;
            }
        }
        return rtn;
    }

    /**
     * 验证所有combo box下拉框是否有值
     *
     * @return
     */
    boolean validation()
    {
        // Checks the mapping before the row-by-row validation, showing one message dialog and
        // returning false at the first problem. Required combos must be selected, every row's ID
        // type must read exactly HKID or Passport, HKID-type rows must pass the HKID check, and
        // when any row's MPF, Payroll or Tax value is Y the combos that section needs must be
        // selected. The dependent checks only test for -1, so the blank entry at index 33
        // satisfies them and empty values are left to isValidate.
        boolean rtn = false;
        int i = 0;
        int j = 0;
        int k = 0;
        int index = 0;
        String strTemp = null;

        //判断是否选择HKID
        i = cboHKID.getSelectedIndex();
        // HKID is stricter than the other required fields: besides no selection it rejects the
        // last item, the blank "   " entry added by RefreshAllCombos, so HKID must come from a
        // real file column; with 34 items that last index is 33.
        if (i < 0 || i == cboHKID.getItemCount() - 1)
        {
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteHKIDStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return rtn;
        }

        //判断是否选择HKID_type
        i = cboHKIDType.getSelectedIndex();
        // The remaining required combos only need some selection; choosing the blank entry passes
        // here and its empty values are caught by isValidate.
        if (i < 0)
        {
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_NotCorrectHKIDTypeStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return rtn;
        }
        //判断是否选择Surname
        j = cboSurname.getSelectedIndex();
        if (j < 0)
        {
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteNameStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return rtn;
        }
        //判断是否选择Othername
        k = cboOthername.getSelectedIndex();
        if (k < 0)
        {
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteOtherNameStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return rtn;
        }
        //判断是否选择MPF
        index = cboMPF.getSelectedIndex();
        if (index < 0)
        {
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteMPFStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return rtn;
        }
        //判断是否选择tax
        index = cboTax.getSelectedIndex();
        if (index < 0)
        {
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteTaxStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return rtn;
        }
        //判断是否选择Payroll
        index = cboPayroll.getSelectedIndex();
        if (index < 0)
        {
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeletePayrollStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return rtn;
        }

        //判断ID类型是否为HKID或Passport
        int pos = cboHKIDType.getSelectedIndex();
        // Per-row pass over the selected ID type column; if that combo points at the blank entry,
        // every Excel or text row yields "" and fails the test below on its first row.
        int recordcount = vecBody.size();
        Vector vecOneRow = new Vector();
        strTemp = "";
        for (i = 0; i < recordcount; i++)
        {
            vecOneRow = (Vector) vecBody.elementAt(i);
            strTemp = (String) vecOneRow.elementAt(pos);

            if (strTemp != null)
            {
                strTemp = strTemp.trim();
            }

            // Unlike isValidate this test is case-sensitive after trimming, so "hkid" or
            // "PASSPORT" stop the import here with a single dialog.
            if (!(strTemp.equals("HKID")) && !(strTemp.equals("Passport")))
            {
                String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_HKIDTypeValid");
                int messageType = JOptionPane.INFORMATION_MESSAGE;
                JAslMessagePane.showMessageDialog(this, message);
                rtn = false;
                return rtn;
            }
        }

        //验证HKID的合法性
        pos = cboHKID.getSelectedIndex();
        int pos1 = cboHKIDType.getSelectedIndex();
        strTemp = "";
        String strHKidType;
        for (i = 0; i < recordcount; i++)
        {
            vecOneRow = (Vector) vecBody.elementAt(i);
            strHKidType = (String) vecOneRow.elementAt(pos1);
            strTemp = (String) vecOneRow.elementAt(pos);
            // Rows whose HKID value is empty are not reported here; isValidate reports them
            // instead. Passport rows are not run through the HKID check.
            if (strHKidType.equalsIgnoreCase("HKID") && !ahkid.checkHKID(strTemp) && !strTemp.equals(""))
            {
                String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_NotCorrectHKIDStr");
                // The record number counts data rows from 1: the row at index 2 is reported as
                // record 3, one less than the file line checkDBRecords records.
                message = message + " " + WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo") + Integer.toString(i + 1, 10);
                int messageType = JOptionPane.INFORMATION_MESSAGE;
                JAslMessagePane.showMessageDialog(this, message);
                rtn = false;
                return rtn;
            }
        }

        //选择MPF后其它combo box 都要有值
        pos = cboMPF.getSelectedIndex();
        recordcount = vecBody.size();
        vecOneRow = new Vector();
        strTemp = "";

        // The combo checks inside do not depend on the row, so one row saying Y is enough to
        // require the DOB, DOE and DJMP mappings; rows with any other value add no requirement.
        for (i = 0; i < recordcount; i++)
        {
            vecOneRow = (Vector) vecBody.elementAt(i);
            strTemp = (String) vecOneRow.elementAt(pos);

            if (strTemp != null)
            {
                strTemp = strTemp.trim();
            }

            // Compared ignoring case after trimming, so "y" and " Y " both count.
            if (strTemp.equalsIgnoreCase("Y"))
            {
                //判断出生日期、雇佣日期及加入日期是否填写
                if (cboDOB.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteDOBStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboDOE.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteDOEStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboDJMP.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteDJMPStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }
            }
        }

        //选择Payroll后其它combo box 都要有值
        pos = cboPayroll.getSelectedIndex();
        recordcount = vecBody.size();
        vecOneRow = new Vector();
        strTemp = "";

        for (i = 0; i < recordcount; i++)
        {
            vecOneRow = (Vector) vecBody.elementAt(i);
            strTemp = (String) vecOneRow.elementAt(pos);

            if (strTemp != null)
            {
                strTemp = strTemp.trim();
            }

            // A Payroll value of Y in any row requires both the account name and account number
            // combos to be selected.
            if (strTemp.equalsIgnoreCase("Y"))
            {
                if (cboACname.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteACnameStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboACNo.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteACNoStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }
            }
        }

        //选择Tax后其它combo box 都要有值
        pos = cboTax.getSelectedIndex();
        recordcount = vecBody.size();
        vecOneRow = new Vector();
        strTemp = "";

        for (i = 0; i < recordcount; i++)
        {
            vecOneRow = (Vector) vecBody.elementAt(i);
            strTemp = (String) vecOneRow.elementAt(pos);

            if (strTemp != null)
            {
                strTemp = strTemp.trim();
            }

            // A Tax value of Y in any row requires eleven combos: the six address parts, area
            // code, issue country (even for HKID-type rows), title, sex and marital status.
            if (strTemp.equalsIgnoreCase("Y"))
            {
                if (cboFlat.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteFlatStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboFloor.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteFloorStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboBlock.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteBlockStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboBuilding.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteBuildingStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboStreet.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteStreetStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboDistrict.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteDistrictStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboAreaCode.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteAreaCodeStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboIssueCountry.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteIssueCountryStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboTitle.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteTitleStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboSex.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteSexStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }

                if (cboMarital.getSelectedIndex() == -1)
                {
                    String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustSeleteMaritalStr");
                    int messageType = JOptionPane.INFORMATION_MESSAGE;
                    JAslMessagePane.showMessageDialog(this, message);
                    rtn = false;
                    return rtn;
                }
            }
        }

        rtn = true;
        return rtn;
    }

    /**
     * 获得选择的combobox 的索引
     *
     * @param cobObject
     * @return
     */
    String getComboBoxSelectedString(JComboBox cobObject)
    {
        // Returns the selected index as a decimal string: "-1" when nothing is chosen, "33" for
        // the blank entry, otherwise the file column index.
        return (Integer.toString(cobObject.getSelectedIndex(), 10));
    }

    /**
     * 获取所有combo box索引到vecColumnNo
     */
    void getvecColumn()
    {
        // Rebuilt from scratch on each call, one entry per combo in comboBoxList order; if
        // cboSurname maps column 0 and cboOthername is unselected, the vector starts "0", "-1".
        vecColumnNo = new Vector();
        for (int i = 0; i < comboBoxList.size(); i++)
        {
            vecColumnNo.add(getComboBoxSelectedString((JComboBox) comboBoxList.get(i)));
        }

    }

    /**
     * check if date is valid
     *
     * @param strDate
     * @return
     */
    boolean isDateValid(String strDate)
    {
        // Silent date check used by isValidate: null and "" return true, anything else must parse
        // as dd/MM/yyyy with US English symbols. A parse error is swallowed and simply leaves rtn
        // false.
        boolean rtn = false;
        DateFormatSymbols dfs = new DateFormatSymbols(new Locale("en", "US"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", dfs);

        try
        {
            Date dteTemp = null;

            if (null == strDate)
            {
                rtn = true;
            }
            else if (!strDate.equals(CImportStaffConstants.EMPTY_STR))
            {
                // Strict parsing rejects a day or month out of range instead of rolling it into
                // the next month, which lenient mode would accept.
                sdf.setLenient(false);
                dteTemp = sdf.parse(strDate);
                rtn = true;
            }
            else
            {
                rtn = true;
            }
        }
        catch (Exception err)
        {
        }

        return rtn;
    }

    boolean isDate(String strDate, int recno)
    {
        // Same check as the three-argument form, with no column label in the failure message.
        return isDate(strDate, recno, "");
    }

    /**
     * Strict dd/MM/yyyy check that reports its own failure: on a parse error it shows a dialog
     * naming the column, if one is given, and the 1-based record number, then returns false. Null
     * and empty strings count as valid and show nothing.
     */
    boolean isDate(String strDate, int recno, String column_name)
    {
        boolean rtn = false;

        DateFormatSymbols dfs = new DateFormatSymbols(new Locale("en", "US"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", dfs);

        try
        {
            Date dteTemp = null;

            if (null == strDate)
            {
                rtn = true;
            }
            else if (!strDate.equals(""))
            {
                sdf.setLenient(false);
                dteTemp = sdf.parse(strDate);
                rtn = true;
            }
            else
            {
                rtn = true;
            }

        }
        catch (Exception err)
        {
            String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MustBeDateStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            // Message layout: optional "column: " prefix, the resource text, a newline and the
            // record number; column "DOE" with recno 4 gives a message starting "DOE: " and ending
            // with record 5.
            JAslMessagePane.showMessageDialog(this, new StringBuffer().append(column_name.equals("") ? "" : column_name + ": ").append(message).append("\n").append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")).append(Integer.toString(recno + 1, 10)).toString());
        }
        return rtn;

    }

    //初始化table
    private void tableInit()
    {
        // Builds a fresh model and JTable from vecBody and vecColumnNames after each read; the
        // previous table and its selection listener are dropped with the old JTable.
        defaultTableModel = new TransactionTable(vecBody, vecColumnNames);

        tblTransaction = new JTable(defaultTableModel);
        selectionModel = tblTransaction.getSelectionModel();
        // Single selection keeps selectedRow to one index.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(
                new ListSelectionListener()
                {
            public void valueChanged(ListSelectionEvent e)
            {
                // While cmdFlag is CMD_MODIFY or CMD_ADD the table snaps back to selectedRow, so
                // the remembered row does not change during those commands.
                if (cmdFlag == CMD_MODIFY || cmdFlag == CMD_ADD)
                {
                    selectionModel.setLeadSelectionIndex(selectedRow);
                }
                else
                {
                    selectedRow = tblTransaction.getSelectedRow();
                }
            }
        }
        );

        //不让用户拖动表格某列
        JTableHeader tableHeader = tblTransaction.getTableHeader();
        // With reordering off, the on-screen column order stays the file order that the combo
        // indices refer to.
        tableHeader.setReorderingAllowed(false);

        // Width limits are set on the first RowCount columns, so the model must have at least that
        // many; getColumn throws for an index past the last column.
        for (int i = 0; i < RowCount; i++)
        {
            tblTransaction.getColumnModel().getColumn(i).setMinWidth(80);
            tblTransaction.getColumnModel().getColumn(i).setMaxWidth(300);
            tblTransaction.getColumnModel().getColumn(i).setWidth(120);
        }

        tblTransaction.setRowHeight(20);
        // Auto-resize off lets each column keep its 120 px width and leaves navigation to the
        // horizontal scroll bar enabled in jbInit.
        tblTransaction.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    /**
     * 从excel 文档中读取内容
     *
     * @param filename
     * @return
     */
    public boolean RefreshTableFromExcel(String filename)
    {
        // Reads the first sheet of an .xls workbook into vecColumnNames and vecBody, then rebuilds
        // the preview table. Row 0 is the header and must have exactly RowCount physical cells;
        // data rows start at 1, and every row and the header get one trailing empty string at
        // index RowCount. Any exception shows "Error in Reading File!" and returns false with the
        // vectors partly filled.
        String _strHead;
        String _strStringi;
        // The vectors are replaced at the start of each read, so data from the previously chosen
        // file does not survive, even when this read fails.
        vecColumnNames = new Vector();
        vecOneRow = new Vector();
        vecBody = new Vector();

        try
        {
            // HSSF reads the binary .xls format, matching the .xls branch in
            // cmdSelectFile_actionPerformed.
            POIFSFileSystem fs1 = new POIFSFileSystem(new FileInputStream(filename));
            HSSFWorkbook wb1 = new HSSFWorkbook(fs1);
            HSSFSheet shtScDoc = wb1.getSheetAt(0);

            HSSFRow rowi = shtScDoc.getRow(0);

            rowi.getPhysicalNumberOfCells();

            // getPhysicalNumberOfCells counts only cells that exist in the row, so a header where
            // one of the 33 columns has no cell at all, or with extra cells, fails this check.
            if (rowi.getPhysicalNumberOfCells() != RowCount)
            {
                String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FieldNotEnoughStr");
                int messageType = JOptionPane.INFORMATION_MESSAGE;
                JAslMessagePane.showMessageDialog(this, message);
                fs1 = null;
                return false;
            }

            for (int j = 0; j < RowCount; j++)
            {
                _strHead = "";

                if (rowi.getCell((short) j) == null)
                {
                    _strHead = "";
                }
                else
                {
                    // Header cells become text by type: numeric through getHSSFCellNumericString,
                    // formula through its string result with a numeric fallback when that is
                    // empty, any other type through getStringCellValue.
                    if (rowi.getCell((short) j).getCellType() == HSSFCell.CELL_TYPE_NUMERIC)
                    {
                        _strHead = getHSSFCellNumericString(rowi.getCell((short) j));
                    }
                    else if (rowi.getCell((short) j).getCellType() == HSSFCell.CELL_TYPE_FORMULA)
                    {
                        _strHead = rowi.getCell((short) j).getStringCellValue();
                        if (_strHead.equalsIgnoreCase("") || _strHead == null)
                        {
                            //如果读取头的字段不为String类型，那就去读numeric型
                            _strHead = getHSSFCellNumericString(rowi.getCell((short) j));
                        }
                    }
                    else
                    {
                        _strHead = rowi.getCell((short) j).getStringCellValue().toString();
                    }

                }

                vecColumnNames.add(_strHead);
            }

            // The extra empty header at index RowCount matches the extra empty value appended to
            // each row, keeping header and rows the same width.
            vecColumnNames.add("");

            //from 1 (not 0) to skip table header
            int rowCount = shtScDoc.getLastRowNum();

            // getLastRowNum is zero-based and inclusive, so i covers every row index after the
            // header up to the last one stored.
            for (int i = 1; i <= rowCount; i++)
            {
                // getRow returns null for a row with no stored cells; the getCell call below then
                // throws and the whole read ends in the catch.
                rowi = shtScDoc.getRow(i);

                _strStringi = null;

                boolean isHaveData = false;

                for (int j = 0; j < RowCount; j++)
                {
                    _strStringi = "";

                    // Data cells follow the same type rules as the header, except that string
                    // cells are matched explicitly and other types fall to the console message
                    // below.
                    if (rowi.getCell((short) j) == null)
                    {
                        _strStringi = "";
                    }
                    else if (rowi.getCell((short) j).getCellType() == HSSFCell.CELL_TYPE_STRING)
                    {
                        _strStringi = rowi.getCell((short) j).getStringCellValue().toString();
                    }
                    else if (rowi.getCell((short) j).getCellType() == HSSFCell.CELL_TYPE_NUMERIC)
                    {
                        _strStringi = String.valueOf(rowi.getCell((short) j).getNumericCellValue());
                        _strStringi = getHSSFCellNumericString(rowi.getCell((short) j));
                    }
                    else if (rowi.getCell((short) j).getCellType() == HSSFCell.CELL_TYPE_FORMULA)
                    {
                        _strStringi = rowi.getCell((short) j).getStringCellValue();
                        if (_strStringi.equalsIgnoreCase("") || _strStringi == null)
                        {
                            //如果读取的字段不为String类型，那就去读numeric型
                            _strStringi = getHSSFCellNumericString(rowi.getCell((short) j));
                        }
                    }
                    else
                    {
                        // Types not handled above, such as blank, boolean or error cells, are
                        // reported on the console and contribute "" to the row.
                        System.out.println(new StringBuffer().append("Imported unhandled cell format:").append(rowi.getCell((short) j).getCellType()).toString());
                    }

                    if (null == _strStringi)
                    {
                        _strStringi = "";
                    }
                    else
                    {
                        // Trimming makes a whitespace-only cell count as empty, both in the stored
                        // value and in the row's isHaveData test.
                        _strStringi = _strStringi.trim();
                    }

                    vecOneRow.add(_strStringi);

                    // isHaveData turns true as soon as one of the RowCount cells holds text, so a
                    // row with a single filled cell is kept.
                    if (_strStringi.length() > 0)
                    {
                        isHaveData = true;
                    }
                }

                vecOneRow.add("");

                //如果这一行没有字段值，那就不读后面的记录
                if (!isHaveData)
                {
                    break;
                }

                vecBody.add(vecOneRow);
                // A new Vector per row is needed because vecBody stores the reference; reusing one
                // vector would make every entry the same row.
                vecOneRow = new Vector();
            }

            tableInit();

            // JViewport holds a single view, so adding the new table replaces the previous one
            // rather than stacking them.
            jScrollPane1.getViewport().add(tblTransaction, null);

            return true;
        }
        catch (Exception err)
        {
            // The dialog has no parent component, so it is not tied to this frame's position.
            JAslMessagePane.showMessageDialog(null, "Error in Reading File!");
            return false;
        }
    }

    //returns an empty string for unhandled cell types
    public static String getHSSFCellNumericString(HSSFCell c)
    {
        //cells with this data format index are read as dates
        short dateFormatPatternCode = 213;
        // Turns a numeric or formula cell into text. When the style's data format index equals
        // dateFormatPatternCode the value is formatted as dd/MM/yyyy; otherwise whole numbers lose
        // their decimal part and fractions keep theirs, so 12345.0 gives "12345" and 0.25 gives
        // "0.25".
        short cellFormatPatternCode = c.getCellStyle().getDataFormat();
        String strValue = "";
        if (c.getCellType() == HSSFCell.CELL_TYPE_NUMERIC || c.getCellType() == HSSFCell.CELL_TYPE_FORMULA)
        {
            if (cellFormatPatternCode == dateFormatPatternCode)
            {
                Date d = c.getDateCellValue();
                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                strValue = f.format(d);
            }
            else
            {
                double num = c.getNumericCellValue();
                //If the double generated numerically the int value of the cell, then it must be a int
                if (num == (long) num) {
                    strValue = Long.toString((long) c.getNumericCellValue());
                } else {
                    // The pattern forces at least one fraction digit and allows many more without
                    // rounding them off, e.g. 3.5 gives "3.5" and 0.125 gives "0.125"; it has no
                    // grouping, and the decimal separator follows the default locale.
                    DecimalFormat df = new DecimalFormat("#0.0#####################################");
                    String str = df.format(num);
                    strValue = str;
                }
            }
        }

        return strValue;

    }

    /**
     * 刷新combo box 字段值
     */
    public void RefreshAllCombos()
    {
        // Loads the header names into every combo so item i names file column i. When count, taken
        // from the vector's capacity, is below RowCount it shows FieldNotEnough and disables
        // Import; otherwise it clears all combos, adds names 0 to 32 to each, appends the blank "
        // " entry at index 33 and clears the selection.
        int count = vecColumnNames.capacity();

        if (count < RowCount)
        {
            String strMessage = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FieldNotEnoughStr");
            JAslMessagePane.showMessageDialog(null, strMessage);
            cmdOK.setEnabled(false);
            return;
        }

        // A header with enough entries re-enables Import, which an earlier short file may have
        // disabled.
        cmdOK.setEnabled(true);

        // Removing all items first keeps a second read from appending its names after the first
        // file's, which would shift every index.
        for (int i = 0; i < comboBoxList.size(); i++)
        {
            ((JComboBox) comboBoxList.get(i)).removeAllItems();
        }

        // Names are added column by column to all combos at once, so each combo ends up with the
        // same items in the same order.
        for (int i = 0; i < RowCount; i++)
        {
            String strTemp = vecColumnNames.elementAt(i).toString();

            for (int j = 0; j < comboBoxList.size(); j++)
            {
                ((JComboBox) comboBoxList.get(j)).addItem(strTemp);
            }

            isRefreshCombo = true;
        }

        // Adding the first item to an empty JComboBox selects it, so the selection is reset to -1
        // after the blank entry is added; defaultComboxValue chooses the real starting mapping.
        for (int j = 0; j < comboBoxList.size(); j++)
        {
            ((JComboBox) comboBoxList.get(j)).addItem("   ");
            ((JComboBox) comboBoxList.get(j)).setSelectedIndex(-1);
            isRefreshCombo = true;
        }

    }

    /**
     * 从text,csv 文件中读取内容
     *
     * @param filename
     * @return
     */
    public boolean RefreshTableFromText(String filename)
    {
        // Reads a CSV or text file through CSVParser; the first line is the header and must have
        // exactly RowCount fields. As in the Excel reader, the header and every row get an extra
        // empty entry at index 33. Unlike it, values are not trimmed, and an all-empty row does
        // not end the read. Any exception
        // is shown as "Error in Reading File!" and returns false.
        vecColumnNames = new Vector();
        vecOneRow = new Vector();
        vecBody = new Vector();

        FileReader in = null;
        try
        {
            in = new FileReader(filename);

            String[][] test;
            // CSVParser.parse returns every line as an array of fields, so the whole file is held
            // in memory before the header is checked.
            test = CSVParser.parse(in);

            // The header line must have exactly RowCount fields; the reader is closed before
            // returning false.
            if (test[0].length != RowCount)
            {
                String message = WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FieldNotEnoughStr");
                int messageType = JOptionPane.INFORMATION_MESSAGE;
                JAslMessagePane.showMessageDialog(this, message);
                in.close();
                return false;
            }

            for (int i = 0; i < RowCount; i++)
            {
                vecColumnNames.add(test[0][i]);
            }
            vecColumnNames.add("");

            for (int i = 1; i < test.length; i++)
            {
                vecOneRow = new Vector();

                for (int j = 0; j < RowCount; j++)
                {
                    // Each data row must have at least RowCount fields: a shorter line throws
                    // ArrayIndexOutOfBoundsException and fails the whole read, while fields beyond
                    // RowCount are dropped.
                    vecOneRow.add(test[i][j]);
                }
                vecOneRow.add("");

                vecBody.add(vecOneRow);
            }
            tableInit();
            jScrollPane1.getViewport().add(tblTransaction, null);
            in.close();
            return true;
        }
        catch (Exception err)
        {
            JAslMessagePane.showMessageDialog(null, "Error in Reading File!");
            return false;
        }
        finally
        {
            // The finally block closes the reader even when parsing throws, and ignores any error
            // from closing it again.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }

    }

    /**
     * 过滤掉字符串中的逗号
     *
     * @param str
     * @return
     */
    private String strCutCommaFromString(String str)
    {
        // Replaces a quoted separator "," inside str with a bare comma, so a","b becomes a,b. The
        // scan runs from index 1 to length-2 so the three-character window always fits, and a
        // string with no such separator is returned unchanged.
        String strTemp = "";
        boolean isExist = false;
        for (int i = 1; i < str.length() - 1; i++)
        {
            if (str.substring(i, i + 1).equals(","))
            {
                if (str.substring(i - 1, i + 2).equals("\",\""))
                {
                    strTemp = str.substring(0, i - 1) + "," + str.substring(i + 2, str.length());
                    isExist = true;
                }
            }
        }

        if (isExist)
        {
            return strTemp;
        }
        else
        {
            return str;
        }

    }

    /**
     * 从dbf 文件中读取内容
     *
     * @param filePath
     * @param strFileName
     * @return
     */
    public boolean RefreshTableFromDBF(String filePath, String strFileName)
    {
        // Reads a .dbf file through MImportStaffDetails: connectDbf opens it by directory and
        // name, GetDBF2Vector loads it into that class's static vecDBFBody and vecDBFColumnNames,
        // and this frame then points vecBody and vecColumnNames at those same vectors. It returns
        // false without a message when either step reports failure, and shows the read error only
        // for exceptions.
        vecColumnNames = new Vector();
        vecOneRow = new Vector();
        vecBody = new Vector();

        String strHead = null;
        String strStringi = null;
        boolean rtn = false;

        try
        {
            if (logic.connectDbf(filePath, strFileName))
            {
                if (logic.GetDBF2Vector())
                {
                    // Plain assignment, so this frame and MImportStaffDetails share the very same
                    // vectors afterwards.
                    vecBody = MImportStaffDetails.vecDBFBody;
                    vecColumnNames = MImportStaffDetails.vecDBFColumnNames;

                    tableInit();

                    jScrollPane1.getViewport().add(tblTransaction, null);

                    rtn = true;
                }
            }

        }
        catch (Exception err)
        {
            JAslMessagePane.showMessageDialog(this, "Error in Reading File!");
        }

        return rtn;
    }

    /**
     * Lets the user pick an import file, shows its path in txtFile and dispatches on the
     * extension, ignoring case, to the Excel, text/CSV or DBF reader. A successful read reloads
     * the combos and applies the default mapping; a cancelled dialog leaves the current file and
     * mapping as they were.
     */
    void cmdSelectFile_actionPerformed(ActionEvent e)
    {
        //set wait cursor
        int curType = Cursor.WAIT_CURSOR;
        Cursor WaitCursor = Cursor.getPredefinedCursor(curType);
        setCursor(WaitCursor);
        // The chooser is created once per frame, so it keeps its directory and filter between
        // selections.
        if (fc == null)
        {
            fc = new JAslFileChooser();
            //Add a acceptable file filter
            FileFilter filter = new FileFilter()
            {
                public boolean accept(File f)
                {
                    // Directories stay visible so the user can navigate; files are offered only
                    // with a .csv, .txt or .xls extension, ignoring case.
                    return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv")
                            || f.getName().toLowerCase().endsWith(".txt")
                            || f.getName().toLowerCase().endsWith(".xls");
                }

                public String getDescription()
                {
                    return "staff detail database file(*.csv,*.txt,*.xls)";
                }
            };

            fc.addChoosableFileFilter(filter);
            // Removing the accept-all filter leaves the staff file filter as the only choice in
            // the dialog.
            fc.setAcceptAllFileFilterUsed(false);
        }

        int returnVal = fc.showOpenDialog(this);
        boolean bReadOk = false;

        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = fc.getSelectedFile();

            System.out.print("Opening: " + file.getPath() + "." + "\n");
            // txtFile is set before reading, so even a file that fails to parse is shown as
            // selected and lets Import start.
            txtFile.setText(file.getPath());
            fc.setSelectedFile(file);

            filename = txtFile.getText();

            //dbf 文件，用filePath,file name 读取
            String filePath = file.getParent();
            // The directory and bare name are needed only by the DBF reader, which opens the file
            // through logic.connectDbf.
            String strName = file.getName();

            if (filename.toLowerCase().endsWith(".xls"))
            {
                bReadOk = RefreshTableFromExcel(filename);
            }
            else if (filename.toLowerCase().endsWith(".txt") || filename.toLowerCase().endsWith(".csv"))
            {
                bReadOk = RefreshTableFromText(filename);
            }
            else if (filename.toLowerCase().endsWith(".dbf"))
            {
                bReadOk = RefreshTableFromDBF(filePath, strName);
            }
            else
            {
                // Any other extension ends the handler without reading anything.
                return;
            }

            // refreshcombo is 1 only while the combos are being refilled and drops back to 0 right
            // after.
            refreshcombo = 1;

            if (bReadOk)
            {
                RefreshAllCombos();
            }

            refreshcombo = 0;
        }
        else
        {
            System.out.print("Open command cancelled by user.\n");
        }
        //set default cursor
        Cursor CurrentCursor = Cursor.getDefaultCursor();
        setCursor(CurrentCursor);

        //默认选择combo box 值
        if (bReadOk)
        {
            // Runs after RefreshAllCombos because each setSelectedIndex below needs the 34 items
            // it added; selecting index 33 on a shorter list would throw IllegalArgumentException.
            defaultComboxValue();
        }
    }

    /**
     * 选择combo box默认值
     */
    public void defaultComboxValue()
    {
        // Pre-selects each combo when the header at its expected position carries the exact
        // expected name, compared case-sensitively; otherwise index 33, the blank entry, is
        // chosen. A file whose sixth header reads "HKID" instead of "HKid_number" leaves cboHKID
        // on the blank, and validation() will then make the user pick the HKID column by hand.
        cboSurname.setSelectedIndex(vecColumnNames.get(0).equals("Surname") ? 0 : 33);
        cboOthername.setSelectedIndex(vecColumnNames.get(1).equals("Other_Name") ? 1 : 33);
        cboACname.setSelectedIndex(vecColumnNames.get(2).equals("Staff_ac_Name") ? 2 : 33);
        cboACNo.setSelectedIndex(vecColumnNames.get(3).equals("Staff_ac_number") ? 3 : 33);
        cboCname.setSelectedIndex(vecColumnNames.get(4).equals("C_name") ? 4 : 33);
        cboHKID.setSelectedIndex(vecColumnNames.get(5).equals("HKid_number") ? 5 : 33);
        cboHKIDType.setSelectedIndex(vecColumnNames.get(6).equals("id_type") ? 6 : 33);
        cboIssueCountry.setSelectedIndex(vecColumnNames.get(7).equals("Issue_Country") ? 7 : 33);
        cboSex.setSelectedIndex(vecColumnNames.get(8).equals("Sex") ? 8 : 33);
        cboTitle.setSelectedIndex(vecColumnNames.get(9).equals("Title") ? 9 : 33);
        cboDOB.setSelectedIndex(vecColumnNames.get(10).equals("DOB") ? 10 : 33);
        cboFlat.setSelectedIndex(vecColumnNames.get(11).equals("R_flat") ? 11 : 33);
        cboFloor.setSelectedIndex(vecColumnNames.get(12).equals("R_floor") ? 12 : 33);
        cboBlock.setSelectedIndex(vecColumnNames.get(13).equals("R_block") ? 13 : 33);
        cboBuilding.setSelectedIndex(vecColumnNames.get(14).equals("R_building") ? 14 : 33);
        cboStreet.setSelectedIndex(vecColumnNames.get(15).equals("R_street") ? 15 : 33);
        cboDistrict.setSelectedIndex(vecColumnNames.get(16).equals("R_district") ? 16 : 33);
        cboAreaCode.setSelectedIndex(vecColumnNames.get(17).equals("R_area_code") ? 17 : 33);
        cboMarital.setSelectedIndex(vecColumnNames.get(18).equals("M_status") ? 18 : 33);
        cboDOE.setSelectedIndex(vecColumnNames.get(19).equals("DOE") ? 19 : 33);
        cboStaffID.setSelectedIndex(vecColumnNames.get(20).equals("Staff_No") ? 20 : 33);
        cboDJMP.setSelectedIndex(vecColumnNames.get(21).equals("DjMP") ? 21 : 33);
        cboMPF.setSelectedIndex(vecColumnNames.get(22).equals("MPF") ? 22 : 33);
        cboPayroll.setSelectedIndex(vecColumnNames.get(23).equals("PAYROLL") ? 23 : 33);
        cboTax.setSelectedIndex(vecColumnNames.get(24).equals("TAX") ? 24 : 33);

        // Columns 25 to 32 are expected to hold the phones, the MPF scheme and the four plan
        // numbers in the fixed positions checked here.
        cboPhone_M.setSelectedIndex(vecColumnNames.get(25).equals("Phone_M") ? 25 : 33);
        cboPhone_H.setSelectedIndex(vecColumnNames.get(26).equals("Phone_H") ? 26 : 33);
        cboMPF_Scheme.setSelectedIndex(vecColumnNames.get(27).equals("MPF_Scheme") ? 27 : 33);
        cboMPlan_Number.setSelectedIndex(vecColumnNames.get(28).equals("MPlan_Number") ? 28 : 33);
        cboVPlan_Number.setSelectedIndex(vecColumnNames.get(29).equals("VPlan_Number") ? 29 : 33);
        cho2VPlan_Number.setSelectedIndex(vecColumnNames.get(30).equals("2VPlan_Number") ? 30 : 33);
        cho3VPlan_Number.setSelectedIndex(vecColumnNames.get(31).equals("3VPlan_Number") ? 31 : 33);
        cho4VPlan_Number.setSelectedIndex(vecColumnNames.get(32).equals("4VPlan_Number") ? 32 : 33);

    }

} //End class FImportStaffDetail....

/**
 * Forwards the Select File button's click to cmdSelectFile_actionPerformed on the frame it was
 * built with.
 */
class FImportStaffDetail_cmdSelectFile_actionAdapter implements java.awt.event.ActionListener
{
    FImportStaffDetail adaptee;

    FImportStaffDetail_cmdSelectFile_actionAdapter(FImportStaffDetail adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdSelectFile_actionPerformed(e);
    }
}

/**
 * Forwards the Import button's click to cmdOK_actionPerformed, which starts the validate and
 * import stages.
 */
class FImportStaffDetail_cmdOK_actionAdapter implements java.awt.event.ActionListener
{
    FImportStaffDetail adaptee;

    FImportStaffDetail_cmdOK_actionAdapter(FImportStaffDetail adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdOK_actionPerformed(e);
    }
}

/**
 * Forwards the Cancel button's click to cmdCancel_actionPerformed, which disposes the frame.
 */
class FImportStaffDetail_cmdCancel_actionAdapter implements java.awt.event.ActionListener
{
    FImportStaffDetail adaptee;

    FImportStaffDetail_cmdCancel_actionAdapter(FImportStaffDetail adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
