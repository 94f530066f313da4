/*
 * Runs a Swing internal frame for keeping template records, each with a number, name, company,
 * description and transaction reference. The constructor fills the company and reference combos
 * through MTemplateMaintenance and, when templates exist, shows the one with the lowest id.
 * nagative1 holds a result set of all templates and reports changes to ResultSetChanged, which
 * redraws the fields through refreshTableFields. New and Modify unlock the fields and set
 * strAction and commandFlag; Save or Clear must follow, and both reload nagative1 and lock the
 * fields again. Find, Copy from and Edit Detail open other frames that are handed this frame.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EUserRef;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.exception.UserDefineRefException;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class FTemplateMaintenance
    extends JInternalFrame implements Printable, ResultSetChangeListener, FTemplateRefreshTranRef {

    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel lblTitle = new JLabel();
    //template
    JLabel lblTempNo = new JLabel();
    /**
     * The "#" pattern formats the template number as a whole number; the field is disabled in
     * jbInit because New fills it in.
     */
    JFormattedTextField txtTempNo = new JFormattedTextField(new DecimalFormat("#"));
    JTextField txtTempName = new JTextField(new JLimitedLengthDoucument(20), "", 15);
    JLabel lblTempName = new JLabel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
  JLabel lblCompID = new JLabel();
    JComboBox cboCompID = new JComboBox();

  JLabel lblReference = new JLabel();
    /**
     * Static, so one reference combo is shared by every FTemplateMaintenance created, and refresh
     * writes into it from outside.
     */
    static JComboBox cboTranRef = new JComboBox();

   JLabel lblDesc = new JLabel();
    /**
     * The document is built with 205; cmdSave separately rejects a trimmed description over 200
     * characters.
     */
    JTextArea txtDesc =new JTextArea(new JLimitedLengthDoucument(205));

    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdFind = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JAslButton cmdUnsave = new JAslButton();
    JAslButton cmdPrintScreen = new JAslButton();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    JAslButton cmdEditDetail = new JAslButton();
    JAslButton cmdCopyFrom = new JAslButton();

    /**
     * Template id used by Delete and Edit Detail; it is parsed from txtTempNo just before each
     * use.
     */
    int TemplateId = 1;
    /**
     * Id shown before New or Modify, so Clear can return to it; stays -99 while nothing has been
     * shown.
     */
    int LastTemplateId = -99;

    /**
     * Index-aligned with CompNameList and with the items of cboCompID, so combo index i maps to
     * CompIdList[i].
     */
    int[] CompIdList;
    String[] CompNameList;
    int curCompId;
    int curTemplateId;
    String CompanyName = null;
    int CompanyId;
    /**
     * Also read by cmdSave after reloading: 0 moves to the last row, 1 moves to the edited
     * template.
     */
    int commandFlag; //0 add, 1 modify
    MTemplateMaintenance template = null;
    MRptIR56B rpt = new MRptIR56B();
    /**
     * "Add" or "Modify" while editing, "" after Clear; cmdSave and cmdUnsave branch on it.
     */
    String strAction = null;
    int PayCodeChange = 0; //1 becasue has choosen the combo
    String UserTranRef = "";
    /**
     * Index-aligned with GovTypeList and the first entries of cboTranRef; refreshTableFields
     * binary-searches it, so it must be sorted ascending.
     */
    int[] PayCodeList;
    String[] GovTypeList;
    /**
     * -99 stands for no pay code; it is stored when the reference is left blank.
     */
    int PayCode = -99;

    /**
     * Shared with nagative1; every reload replaces it and hands the new set to nagative1.
     */
    ResultSet rst = null;
    //indicate whether the reference combo has been filled yet
    int FirstRefreshRef = 0; //0 until the combo has been filled, then 1

    Border border1;
    Nagative nagative1 = new Nagative();

    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();
    /**
     * Single frame handed out by getInstance while it is still visible.
     */
    private static FTemplateMaintenance instance = null;

    /**
     * Reuses the frame while it is showing; after cmdExit disposes it, isVisible is false and a
     * fresh frame is built. Synchronized so two callers cannot both build one.
     */
    public static synchronized FTemplateMaintenance getInstance(JDesktopPane desktopPane) {
        if (instance == null || !(instance.isVisible())) {
            instance = new FTemplateMaintenance(desktopPane);
        }
        return instance;
    }

    public FTemplateMaintenance(JDesktopPane desktopPane) {

        // Arguments are title, resizable false, closable true, maximizable false, iconifiable
        // true.
        super("Template Maintenance", false, true, false, true);
        try {
            // jbInit sets placeholder texts and jbInitChgLang then replaces them from resources,
            // so this order must stay.
            jbInit();
            jbInitChgLang();
            String curDir = System.getProperty("user.dir");
            ImageIcon imgIcon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            imgIcon.getImage();
            setFrameIcon(WorkingEnvironment.iconInternalFrame);
            //get template object
            template = new MTemplateMaintenance();
            //get total records in table
            long recordCount = template.GetRecordCountTemplate();

            // Loaded before the count branch, so nagative1 has a result set even when the table is
            // empty.
            rst = template.GetTemplateInfoAll();
            //set ResultSet
            nagative1.setResultSet(rst);

            WorkingEnvironment.desktopPane.add(this, "South");

            // No templates: fields stay locked and only New is enabled, with both combos showing
            // no selection.
            if (0 == recordCount) { //empty table in db
                setDataFieldsEditAndBKColor(false, getBackground());
                // The combos are filled while FirstRefreshRef is still 0, so
                // cboTranRef_itemStateChanged ignores the events the filling fires.
                refreshcboCompID();
                refreshcboTranRef();
                FirstRefreshRef = 1;
                cmdModify.setEnabled(false);
                cmdDelete.setEnabled(false);
                cmdSave.setEnabled(false);
                cmdUnsave.setEnabled(false);
                cmdFind.setEnabled(false);
                cmdAdd.setEnabled(true);
                txtTempNo.setText("");
                cboCompID.setSelectedIndex( -1);
                cboTranRef.setSelectedIndex( -1);
                cmdEditDetail.setEnabled(false);
                cmdCopyFrom.setEnabled(false);

            }
            else {
                // Combos must be filled first: refreshTableFields looks up the record's company
                // text in cboCompID and its pay code in PayCodeList.
                int minTempId = template.GetMinTemplateTemplateId();
                //update the company combobox
                refreshcboCompID();
                //update the transaction reference combobox
                refreshcboTranRef();
                FirstRefreshRef = 1;
                refreshTableFields(minTempId);
                //toggle button status
                setDataFieldsEditAndBKColor(false, getBackground());
                cmdModify.setEnabled(true);
                cmdDelete.setEnabled(true);
                cmdSave.setEnabled(false);
                cmdUnsave.setEnabled(false);
                cmdFind.setEnabled(true);
                cmdAdd.setEnabled(true);
                cmdEditDetail.setEnabled(true);
                cmdCopyFrom.setEnabled(true);

            }

            // UIManager is global, so this sets the look and feel for the whole application; the
            // frame's own tree is then updated to match.
            UIManager.setLookAndFeel(
                "javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);

            cmdAdd.requestFocus(true);

        }
        catch (Exception e) {
            // Any failure here is only printed, so the frame may be left partly built.
            e.printStackTrace();
        }
    }

    /**
     * Sets the editor text of the editable combo directly, so the shown text can differ from every
     * list item; cmdSave and cmdEditDetail read this editor text, not the selected item.
     */
    public void refresh(String strTranRef) {
        cboTranRef.getEditor().setItem(strTranRef);
    }

    /**
     * Registered with nagative1 in jbInit and called when its result set changes.
     */
    public void ResultSetChanged(ResultSetChangeEvent event) {
        try {

            // When nagative1's last button is disabled, focus moves to Print Screen.
            if (!nagative1.CMD_LAST.isEnabled()) {
                cmdPrintScreen.requestFocus(true);
            }
            //when find record,the result is turned back to nagative1
            if (nagative1.getResultSet() != null) {
                //after find operation.
                refreshTableFields(nagative1.getResultSet());
            }
            else { //no result set yet, reload it
                rst = template.GetTemplateInfoAll();
                nagative1.setResultSet(rst);
                refreshTableFields(nagative1.getResultSet());
            }

        }
        catch (Exception e) {
            JAslMessagePane.showMessageDialog(
                null,
                WorkingEnvironment.getResouceString(
                "FStaffInfo_IR56B_Info_Errorindatabase"));
        }
    }

    /**
     * Builds the layout with absolute XYLayout positions and wires each button and combo to its
     * adapter; the content pane uses no layout, so jPanel1 relies on its explicit bounds.
     */
    private void jbInit() throws Exception {
        border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white,
            Color.white, new Color(124, 124, 124), new Color(178, 178, 178));
        JScrollPane panex = new JScrollPane();
        jPanel1.setLayout(xYLayout1);
        this.setTitle("Template Maintenance");
        getContentPane().setBackground(Color.white);
        getContentPane().setLayout(null);
        jPanel2.setLayout(xYLayout2);
        lblTitle.setFont(new Font("Dialog", 1, 14));
        lblTitle.setText("Template Maintenance");
        lblTempNo.setEnabled(true);
        lblTempNo.setDoubleBuffered(false);
        lblTempNo.setDisplayedMnemonic('0');
        lblTempNo.setText("Template Number");
        lblTempName.setText("Template Name");
        lblCompID.setText("Company ID.");
        lblReference.setText("Transaction Reference");
        lblReference.setPreferredSize(new Dimension(75, 16));
        lblReference.setRequestFocusEnabled(true);
        lblDesc.setText("Description");
        lblDesc.setPreferredSize(new Dimension(75, 16));
        txtDesc.setLineWrap(true);
        txtDesc.setWrapStyleWord(true);

        cmdAdd.setText("New");
        cmdAdd.addActionListener(new FTemplateMaintenance_cmdAdd_actionAdapter(this));
        // From here on, every change in nagative1 reaches ResultSetChanged.
        nagative1.addResultSetChangeListener(this);
        jPanel3.setLayout(xYLayout3);
        cmdModify.setText("Modify");
        cmdModify.addActionListener(new FTemplateMaintenance_cmdModify_actionAdapter(this));
        cmdFind.setText("Find");
        cmdFind.addActionListener(new FTemplateMaintenance_cmdFind_actionAdapter(this));
        cmdDelete.setText("Delete");
        cmdDelete.addActionListener(new FTemplateMaintenance_cmdDelete_actionAdapter(this));
        cmdUnsave.setToolTipText("");
        cmdUnsave.setText("Clear");
        cmdUnsave.addActionListener(new FTemplateMaintenance_cmdUnsave_actionAdapter(this));
        cmdPrintScreen.setToolTipText("");
        cmdPrintScreen.setMargin(new Insets(1, 1, 1, 1));
        cmdPrintScreen.setText("Print Screen");
        cmdPrintScreen.addActionListener(new FTemplateMaintenance_cmdPrintScreen_actionAdapter(this));
        cmdSave.setText("Save");
        cmdSave.addActionListener(new FTemplateMaintenance_cmdSave_actionAdapter(this));

        jPanel4.setLayout(xYLayout4);
        jPanel3.setBackground(Color.white);
        jPanel3.setBorder(BorderFactory.createLineBorder(Color.black));
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FTemplateMaintenance_cmdExit_actionAdapter(this));
        cmdExit.setToolTipText("");
        cmdEditDetail.setToolTipText("");
        cmdEditDetail.setText("Edit Detail Record");
        cmdEditDetail.addActionListener(new FTemplateMaintenance_cmdEditDetail_actionAdapter(this));
        cmdCopyFrom.setMargin(new Insets(1, 1, 1, 1));
        cmdCopyFrom.setText("Copy from Another Template");
        cmdCopyFrom.addActionListener(new FTemplateMaintenance_cmdCopyFrom_actionAdapter(this));
        txtTempName.setText("");


        txtTempName.setHorizontalAlignment(SwingConstants.LEFT);
        txtTempNo.setBackground(new Color(212, 208, 200));
        txtTempNo.setEnabled(false);
        txtTempNo.setHorizontalAlignment(SwingConstants.LEFT);
        txtTempNo.setText("");
        // Editable so a reference that is not in the list can be typed; cmdSave validates it
        // through EUserRef.
        cboTranRef.setEditable(true);
        cboTranRef.addItemListener(new FTemplateMaintenance_cboTranRef_itemAdapter(this));
        cboCompID.addActionListener(new FTemplateMaintenance_cboCompID_actionAdapter(this));
        jPanel2.setBackground(Color.white);
        jPanel2.setAlignmentY( (float)0.5);
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle(1, 0, 778, 508));
        jPanel4.setBackground(Color.white);

        jPanel2.add(lblTitle, new XYConstraints(16, 3, 217, 31));
        panex.setViewportView(txtDesc);
        jPanel2.add(panex, new XYConstraints(15, 298, 479, 110));
        jPanel2.add(lblTempNo, new XYConstraints(14, 51, 124, 22));
        jPanel2.add(txtTempNo, new XYConstraints(143, 51, 350, 28));
        jPanel2.add(lblTempName, new XYConstraints(14, 92, 120, 22));
        jPanel2.add(lblCompID, new XYConstraints(14, 133, 123, 22));
        jPanel2.add(txtTempName, new XYConstraints(143, 92, 350, 28));
        jPanel2.add(cboCompID, new XYConstraints(143, 133, 350, 28));
        jPanel2.add(lblReference, new XYConstraints(14, 171, 239, 22));
        jPanel2.add(cboTranRef, new XYConstraints(14, 202, 479, 28));
        jPanel2.add(lblDesc, new XYConstraints(15, 246, 82, 22));

        jPanel1.add(jPanel3, new XYConstraints(509, 14, 156, 398));
        jPanel3.add(cmdDelete, new XYConstraints(9, 92, 141, 35));
        jPanel3.add(cmdFind, new XYConstraints(9, 135, 141, 35));
        jPanel3.add(cmdModify, new XYConstraints(9, 53, 141, 35));
        jPanel3.add(cmdAdd, new XYConstraints(9, 7, 141, 35));
        jPanel3.add(cmdPrintScreen, new XYConstraints(8, 305, 141, 35));
        jPanel3.add(cmdSave, new XYConstraints(8, 219, 141, 35));
        jPanel3.add(cmdUnsave, new XYConstraints(8, 261, 141, 35));
        jPanel3.add(cmdExit, new XYConstraints(8, 346, 141, 35));
        jPanel3.add(nagative1, new XYConstraints(9, 176, 141, 35));
        jPanel1.add(jPanel4, new XYConstraints(7, 424, 584, 58));
        jPanel4.add(cmdEditDetail, new XYConstraints(17, 11, 184, 37));
        jPanel4.add(cmdCopyFrom, new XYConstraints(266, 11, 184, 37));
        jPanel1.add(jPanel2, new XYConstraints(1, 0, 499, 410));

        getContentPane().add(jPanel1, null);
        txtTempNo.setBackground(Color.white);
        addInternalFrameListener(new
                                 FTemplateMaintenance_InternalFrameAdapter(this));

    }

    //change the language
    private void jbInitChgLang() throws Exception {
    // Fonts are set before the texts below are replaced by resource strings.
    CommonFunction.SetFrameFonts(jPanel1);

        String strTemp = "";

        strTemp = WorkingEnvironment.
            getResouceString("FTemplateMaintenance_TitleStr");
        this.setTitle(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString("FTemplateMaintenance_lblTitleStr");
        lblTitle.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_lblTempNoStr");
        lblTempNo.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString("FTemplateMaintenance_lblTempNameStr");
        lblTempName.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString("FTemplateMaintenance_TitleStr");
        lblCompID.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_lblCompNameStr");
        lblCompID.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_lblReferenceStr");
        lblReference.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString("FTemplateMaintenance_lblDescStr");
        lblDesc.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_cmdEditDetailStr");
        cmdEditDetail.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_cmdCopyFromStr");
        cmdCopyFrom.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString("FTemplateMaintenance_cmdNewStr");
        cmdAdd.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_cmdModifyStr");
        cmdModify.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_cmdDeleteStr");
        cmdDelete.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_cmdFindStr");
        cmdFind.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_cmdSaveStr");
        cmdSave.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_cmdClearStr");
        cmdUnsave.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString(
            "FTemplateMaintenance_cmdPrintScreenStr");
        cmdPrintScreen.setText(strTemp);

        strTemp = WorkingEnvironment.
            getResouceString("FTemplateMaintenance_cmdExitStr");
        cmdExit.setText(strTemp);

    }

    /**
     * Prints this frame through the print method below, in portrait, and only when the user
     * confirms the print dialog; a PrinterException is shown in a dialog.
     */
    void cmdPrintScreen_actionPerformed(ActionEvent e) {
         PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat page = job.defaultPage();
        page.setOrientation(PageFormat.PORTRAIT);
        job.setPrintable(this, page);

        if (job.printDialog()) {
            try {
                job.print();
            }
            catch (PrinterException ex) {
                JOptionPane.showMessageDialog(this, ex.toString(),
                                              "PrinterException",
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    void cmdExit_actionPerformed(ActionEvent e) {
        // Resets the gate so reference events are ignored; dispose also makes isVisible false, so
        // getInstance builds a new frame next time.
        FirstRefreshRef = 0;
        this.dispose();
    }

    //Function: To enable or disable Data fields edit function.
    void setDataFieldsEditAndBKColor(boolean isEditable, Color bkColor) {

              // Only enabled state changes here; txtTempNo stays disabled from jbInit in every
              // mode.
              txtDesc.setEnabled(isEditable);
        txtTempName.setEnabled(isEditable);
        cboCompID.setEnabled(isEditable);

        cboTranRef.setEnabled(isEditable);
    }

    //Function: To set all data fields blank
    void ClearDataFields() {

              // Leaves txtTempNo as it is; index -1 clears the selection of both combos.
              txtDesc.setText("");
        txtTempName.setText("");
        cboCompID.setSelectedIndex( -1);
        cboTranRef.setSelectedIndex( -1);

    }

    /**
     * Loads one template by id and shows its first row; a null result shows a not-found message,
     * and no row leaves the fields as they were.
     */
    void refreshTableFields(int intTempId) {
        ResultSet rs = null;
        rs = template.GetTemplateInfo(intTempId);

        try {
            if (rs == null) {
                int messageType = JOptionPane.INFORMATION_MESSAGE;
                String message = WorkingEnvironment.getResouceString(
                    "FTemplateMaintenance_cannot_find_entry");
                JAslMessagePane.showMessageDialog(this, message);
                return;
            }

            if (rs.next()) {
                String strTemp;
                strTemp = rs.getString("TEMPLATE_ID");
                strTemp = (strTemp == null ? "" : strTemp);

                txtTempNo.setText(strTemp);

                strTemp = rs.getString("TEMPLATE_NAME");
                strTemp = (strTemp == null ? "" : strTemp);

                txtTempName.setText(strTemp);
                txtTempName.moveCaretPosition(0);
                strTemp = rs.getString("COMPANY_ID");
                strTemp = (strTemp == null ? "" : strTemp);
                String strCompanyId = "";
                strCompanyId = strTemp;

                strTemp = rpt.GetCompanyNameByCompanyId(strCompanyId);
                strTemp = strCompanyId + " " + strTemp;

                // The combo items are "id name" strings built by refreshcboCompID, so the text
                // built above must use the same format; no match gives -1, which clears the
                // selection.
                int i = FindIndexInCombo(cboCompID, strTemp);
                if (cboCompID.getItemCount() > 0) {
                    cboCompID.setSelectedIndex(i);
                }

                //get paycode
                int iTemp = rs.getInt("PayCode");
                // A negative result means the pay code is not in PayCodeList.
                i = Arrays.binarySearch(PayCodeList, iTemp);
                if (i < 0) { //paycode not in the list
                    strTemp = "";
                }
                else {
                    strTemp = GovTypeList[i];
                }
                i = FindIndexInCombo(cboTranRef, strTemp);
                // Parses the id just written into txtTempNo; a non-numeric id throws and the catch
                // shows the database error.
                int id = Integer.parseInt(this.txtTempNo.getText(), 10);
                String strTranRef = this.template.GetTemplateRefTranRefDesc(id);
                // The shown reference comes from the separately stored reference text, not from
                // the pay-code lookup above.
                cboTranRef.setSelectedItem(strTranRef);

                strTemp = rs.getString("TEMPLATE_DESC");
                strTemp = (strTemp == null ? "" : strTemp);

              txtDesc.setText(strTemp);

            }
            return;
        }
        catch (Exception e) {

            JAslMessagePane.showMessageDialog(
                null,
                WorkingEnvironment.getResouceString(
                "FStaffInfo_IR56B_Info_Errorindatabase"));
        }
    }

    /**
     * This shows the row the cursor is already on, so the caller must position it first. A null
     * result set, or any exception while reading, rebuilds the template object, reloads every
     * template into the navigator and calls itself with the navigator's result set (after an
     * exception, only when the reload has a row).
     */
    void refreshTableFields(ResultSet rstemp) {
        ResultSet rs = null;
        rs = rstemp;

        try {

            // Reads the row the cursor is on; a cursor before the first or after the last row
            // makes getString throw, which leads to the catch below.
            if (rs != null) { //still have entry in database
                String strTemp;
                strTemp = rs.getString("TEMPLATE_ID");
                strTemp = (strTemp == null ? "" : strTemp);

                txtTempNo.setText(strTemp);

                strTemp = rs.getString("TEMPLATE_NAME");
                strTemp = (strTemp == null ? "" : strTemp);
                txtTempName.setText(strTemp);
                txtTempName.moveCaretPosition(0);

                strTemp = rs.getString("COMPANY_ID");
                strTemp = (strTemp == null ? "" : strTemp);
                String strCompanyId = "";
                strCompanyId = strTemp;

                strTemp = rpt.GetCompanyNameByCompanyId(strCompanyId);
                strTemp = strCompanyId + " " + strTemp;

                int i = FindIndexInCombo(cboCompID, strTemp);
                if (cboCompID.getItemCount() > 0) {
                    cboCompID.setSelectedIndex(i);
                }

                //get paycode
                int iTemp = rs.getInt("PayCode");
                i = Arrays.binarySearch(PayCodeList, iTemp);
                if (i < 0) { //paycode not in the list
                    strTemp = "";
                }
                else {
                    strTemp = GovTypeList[i];
                }
                    // Uses the id just written into txtTempNo; an empty or non-numeric value
                    // throws and goes to the catch.
                    int id = Integer.parseInt(this.txtTempNo.getText(), 10);
                    String strTranRef = this.template.GetTemplateRefTranRefDesc(
                        id);

                    cboTranRef.setSelectedItem(strTranRef);

                strTemp = rs.getString("TEMPLATE_DESC");
                strTemp = (strTemp == null ? "" : strTemp);

                txtDesc.setText(strTemp);
                return;
            }else{
            	//no result set given: reload it and show the current row
            template = new MTemplateMaintenance();
                   rst = template.GetTemplateInfoAll();
                   nagative1.setResultSet(rst);
                   nagative1.validate();
                   nagative1.updateUI();

                   refreshTableFields(nagative1.getResultSet());
            }
           
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            template = new MTemplateMaintenance();
                   rst = template.GetTemplateInfoAll();
                   nagative1.setResultSet(rst);
                   nagative1.validate();
                   nagative1.updateUI();

                   // Shown again only when the reload has a current row: with no template left
                   // the read would fail again, without end.
                   if (nagative1.GetResultSetCount() > 0) {
                       refreshTableFields(nagative1.getResultSet());
                   }

        }
    }

    //update cboCompID
    void refreshcboCompID() {
        // A first element of -99 means no companies; the combo and CompanyId are then left
        // unchanged.
        CompIdList = template.GetTemplateCompanyIdList();

        if ( -99 == CompIdList[0]) {
            return;
        }

        int length = CompIdList.length;
        CompNameList = template.GetTemplateCompanyNameList();

        // Clearing fires action events with no selection, which cboCompID_actionPerformed ignores
        // through its -1 check.
        cboCompID.removeAllItems();
        for (int i = 0; i < length; i++) {
            // Builds "id name" items, for example id 5 and name "Name" give "5 Name";
            // refreshTableFields searches for the same text.
            String strTemp = Integer.toString(CompIdList[i], 10) + " " +
                CompNameList[i];
            cboCompID.addItem(strTemp);
        }

        if (CompIdList[0] != -99) {
            cboCompID.setSelectedIndex(0);
        }

        // With index 0 selected this picks the first company id.
        CompanyId = CompIdList[cboCompID.getSelectedIndex()];
    }

    //update cboTranRef
    void refreshcboTranRef() {
        // PayCodeList and GovTypeList end up referring to MTemplateMaintenance's static arrays, so
        // item i of the combo matches PayCodeList[i] for every i below length.
        int length = MTemplateMaintenance.PayCodeList.length;
        PayCodeList = new int[length];
        PayCodeList = MTemplateMaintenance.PayCodeList;
        GovTypeList = new String[length];
        GovTypeList = MTemplateMaintenance.GovTypeList;

        if (GovTypeList[0] == "-99") {
            // PayCode is set to the no-pay-code value and the combo is left as it is.
            PayCode = -99;
            return;
        }
        cboTranRef.removeAllItems();
        for (int i = 0; i <= length - 1; i++) {
            String strTemp = GovTypeList[i].trim();
            cboTranRef.addItem(strTemp);
        }
        // Trailing blank item: picking it means no reference. cboTranRef_itemStateChanged, cmdSave
        // and cmdEditDetail find it as the item at count minus one.
        cboTranRef.addItem("           ");
        //default display is blank
        cboTranRef.setSelectedIndex( -1);
    }

    //strSearch is a String that should be searched.
    int FindIndexInCombo(JComboBox combo, String strSearch) {
        // Linear search returning the first index whose item equals strSearch, or -1 when none
        // does; a null search also gives -1.
        int rtn = -1;
        {
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (combo.getItemAt(i).equals(strSearch)) {
                    rtn = i;
                    break;
                }
            }
        }
        return rtn;
    }

    void cmdCopyFrom_actionPerformed(ActionEvent e) {

        String strTemp = txtTempNo.getText();

        // Text is parsed as a long and narrowed to int; an empty field throws
        // NumberFormatException.
        curTemplateId = (int) (java.lang.Long.parseLong(strTemp));

        String strTemplateName = txtTempName.getText().trim();
        String strCompanyName = cboCompID.getSelectedItem().toString();
        // Drops the first two characters of the "id name" item, so for example "5 Name" gives
        // "Name".
        strCompanyName = strCompanyName.substring(2);
        CompanyId = CompIdList[cboCompID.getSelectedIndex()];

        FCopyTemplate internalFrame = FCopyTemplate.getInstance(curTemplateId,
            strTemplateName, CompanyId, strCompanyName, this);

        Dimension screenSize = Toolkit
                               .getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        // The copy frame is given a fixed 600 by 520 size at the desktop's top-left corner, not
        // the size computed above.
        internalFrame.setSize(600, 520);

        internalFrame.setLocation(0,0);
        internalFrame.setVisible(true);

        try {

            internalFrame.setSelected(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //remember the selected company id
    void cboCompID_actionPerformed(ActionEvent e) {
        // -1 arrives while the combo is being cleared or reset, and must not index CompIdList.
        int index = cboCompID.getSelectedIndex();
        if ( -1 == index) {
            return;
        }
        curCompId = CompIdList[index];
    }
    /**
     * Starts a new template: remembers the shown id for Clear, proposes the next id, unlocks the
     * fields and leaves only Save and Clear enabled.
     */
    void cmdAdd_actionPerformed(ActionEvent e) {

        commandFlag = 0;
        String strTempNo = txtTempNo.getText();
        if (!strTempNo.equals("")) {
            LastTemplateId = (int) (java.lang.Long.parseLong(strTempNo));
        }

        // -1 means the table is empty, so numbering starts at 1; otherwise the max is incremented,
        // for example 7 gives 8. The number is only shown here; cmdSave stores it.
        int intEntry_No = template.GetMaxTemplateTemplateId();
        if ( -1 == intEntry_No) {
            intEntry_No = 1;
        }
        else {
            intEntry_No++;
        }

        //display the entry_no in textfield
        String strTempId = Long.toString(intEntry_No);
        txtTempNo.setText(strTempId);

        setDataFieldsEditAndBKColor(true, Color.GREEN);
        cboCompID.setEnabled(true);

        cboCompID.setBackground(Color.white);
        cboTranRef.setBackground(Color.white);
        // nagative1 and Exit are disabled until Save or Clear, so the row cannot change mid-edit.
        nagative1.setEnabled(false);

        strAction = "Add";

        cmdAdd.setEnabled(false);
        cmdDelete.setEnabled(false);
        cmdModify.setEnabled(false);
        cmdFind.setEnabled(false);
        cmdSave.setEnabled(true);
        cmdUnsave.setEnabled(true);

        cmdCopyFrom.setEnabled(false);
        cmdEditDetail.setEnabled(false);
        cmdExit.setEnabled(false);

        // ClearDataFields leaves both combos at -1, so the first company is selected again
        // afterwards.
        ClearDataFields();

        cboCompID.setSelectedIndex(0);

        txtTempName.requestFocus(true);

    }

    /**
     * Unlocks the shown template for editing and records it in LastTemplateId; does nothing when
     * no template is shown.
     */
    void cmdModify_actionPerformed(ActionEvent e) {
        commandFlag = 1;
        String strTempNo = txtTempNo.getText();
        if (strTempNo.equals("")) {
            return;
        }

        LastTemplateId = (int) (java.lang.Long.parseLong(strTempNo));
        strAction = "Modify";

        setDataFieldsEditAndBKColor(true, this.getBackground());
        nagative1.setEnabled(false);

        // In both branches the company combo stays disabled; the detail count only decides its
        // background colour.
        long recordCount = template.CheckRecordExsitTemplateDetails(
            LastTemplateId);

        if (recordCount > 0) {
            cboCompID.setEnabled(false);

            cboCompID.setBackground(this.getBackground());

            cboTranRef.setBackground(Color.white);
        }
        else {
            cboCompID.setEnabled(false);
            cboTranRef.setBackground(Color.white);
            cboCompID.setBackground(Color.white);

        }

        cmdDelete.setEnabled(false);
        cmdAdd.setEnabled(false);
        cmdModify.setEnabled(false);
        cmdFind.setEnabled(false);
        cmdSave.setEnabled(true);
        cmdUnsave.setEnabled(true);
        cmdCopyFrom.setEnabled(false);
        cmdEditDetail.setEnabled(false);
        cmdExit.setEnabled(false);
        txtTempName.requestFocus(true);
    }

    void cmdDelete_actionPerformed(ActionEvent e) {

        // Any answer other than NO_OPTION goes on with the delete.
        if (JAslOptionPane.showConfirmDialog(
            WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56B_Info_Delete_AskConfirm"), null) ==
            JOptionPane.NO_OPTION) {
            return;
        }

        String strTempNo = txtTempNo.getText();
        if (strTempNo.equals("")) {
            return;
        }

        //  此部分需要做int 判断
       TemplateId = (int) (java.lang.Long.parseLong(strTempNo));
        // A return of 1 means the delete succeeded.
        int rtn = template.DeleteFromTemplate(TemplateId);
        if (1 == rtn) { //succeed to delete

            long recordCount = template.GetRecordCountTemplate();
            // No templates left: the frame goes back to the empty state, with only New enabled.
            if (0 == recordCount) {

                cmdModify.setEnabled(false);
                cmdDelete.setEnabled(false);
                cmdSave.setEnabled(false);
                cmdUnsave.setEnabled(false);
                cmdFind.setEnabled(false);
                cmdAdd.setEnabled(true);
                txtTempNo.setText("");
                cmdEditDetail.setEnabled(false);
                cmdCopyFrom.setEnabled(false);

                ClearDataFields();
                cboCompID.setSelectedIndex( -1);
                cboTranRef.setSelectedIndex( -1);

            }

            else {
                ClearDataFields();
                // Otherwise the template with the lowest id is shown.
                int minTempId = template.GetMinTemplateTemplateId();
                refreshTableFields(minTempId);
                setDataFieldsEditAndBKColor(true, this.getBackground());
                cmdModify.setEnabled(true);
                cmdDelete.setEnabled(true);
                cmdSave.setEnabled(false);
                cmdUnsave.setEnabled(false);
                cmdFind.setEnabled(true);
                cmdAdd.setEnabled(true);

                cmdEditDetail.setEnabled(true);
                cmdCopyFrom.setEnabled(true);

            }
        }
        else { //fail to delete
            // On failure the same template is shown again from the database.
            ClearDataFields();
            refreshTableFields(TemplateId);

            cmdAdd.setEnabled(true);
            cmdModify.setEnabled(true);
            cmdDelete.setEnabled(true);
            cmdFind.setEnabled(true);
            cmdSave.setEnabled(false);
            cmdUnsave.setEnabled(false);

        }

        // Runs after each outcome, so the fields end locked and nagative1 holds the new set of
        // templates.
        setDataFieldsEditAndBKColor(false, this.getBackground());
        rst = template.GetTemplateInfoAll();
        nagative1.setResultSet(rst);

    }

    /**
     * Ends New or Modify without saving: restores buttons by record count, redisplays the template
     * by id, then reloads nagative1 and shows its current row. cmdSave also triggers it after a
     * failed save.
     */
    void cmdUnsave_actionPerformed(ActionEvent e) {
        long recordCount = template.GetRecordCountTemplate();
        if (0 == recordCount) {
            setDataFieldsEditAndBKColor(false, this.getBackground());
            cmdModify.setEnabled(false);
            cmdDelete.setEnabled(false);
            cmdSave.setEnabled(false);
            cmdUnsave.setEnabled(false);
            cmdFind.setEnabled(false);
            cmdAdd.setEnabled(true);
            txtTempNo.setText("");
            cmdEditDetail.setEnabled(false);
            cmdCopyFrom.setEnabled(false);
            cboCompID.setSelectedIndex( -1);
            cboTranRef.setSelectedIndex( -1);
        }
        else {

            cmdModify.setEnabled(true);
            cmdDelete.setEnabled(true);
            cmdSave.setEnabled(false);
            cmdUnsave.setEnabled(false);
            cmdFind.setEnabled(true);
            cmdAdd.setEnabled(true);
            cmdEditDetail.setEnabled(true);
            cmdCopyFrom.setEnabled(true);
        }

        if (strAction.equals("Add")) {
            // After New, returns to the template shown before; -99 when none was shown.
            refreshTableFields(LastTemplateId);

        }

        if (strAction.equals("Modify")) {
            String strTempNo = txtTempNo.getText();
            if (strTempNo.equals("")) {
                return;
            }
            int intTemplateId = (int) (java.lang.Long.parseLong(strTempNo));
            refreshTableFields(intTemplateId);
        }
        setDataFieldsEditAndBKColor(false, this.getBackground());
        nagative1.setEnabled(true);

        rst = template.GetTemplateInfoAll();
        nagative1.setResultSet(rst);
        nagative1.refreshComponentUI();

        refreshTableFields(nagative1.getResultSet());
        // Cleared so a later call skips both id branches.
        strAction = "";

        cmdExit.setEnabled(true);

    }

    /**
     * Opens the find dialog centred on the screen; the dialog is handed this frame.
     */
    void cmdFind_actionPerformed(ActionEvent e) {
        String title = WorkingEnvironment.getResouceString(
            "FTemplateMaintenance_dialog_find_template");
        FTemplateFind f = new FTemplateFind(this, title, true);
        Dimension screenSize = Toolkit
                               .getDefaultToolkit().getScreenSize();
        Dimension frameSize = f.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        // For example a 400 by 200 dialog on a 1280 by 1024 screen goes to (440, 412); clamping
        // the size first keeps the position from going negative.
        f.setLocation( (screenSize.width - frameSize.width) / 2,
                      (screenSize.height - frameSize.height) / 2);
        f.show();
    }

    /**
     * Steps through nagative1 testing each row, moving before the first test, and stops on a
     * match; the match is tested on txtTempNo and txtTempName, so these must show the row just
     * moved to. i counts wraps to the start, so after two wraps the search gives up and leaves
     * nagative1 wherever it ended.
     */
    void FindNext(String strValue, String strField) {
        String strTemp = "";
        try {
            int i = 0;
            while (i < 2) {
                nagative1.refreshComponentUI();
                if (!nagative1.CMD_NEXT.isEnabled()) {
                    //back to the first record
                    nagative1.moveResultSet(0);
                    nagative1.refreshComponentUI();
                    i++;
                }
                else if (nagative1.CMD_NEXT.isEnabled()) {
                    //go to the next record
                    nagative1.moveResultSet(2);
                    nagative1.refreshComponentUI();
                }
                // A trailing "*" means prefix search: "AB*" matches names starting with "ab" in
                // any case, while an id must equal "AB" exactly.
                if (strValue.endsWith("*")) {
                    strTemp = strValue.substring(0, strValue.length() - 1);
                    // Any field text other than "Template ID" searches the name.
                    if (strField.equals("Template ID")) {
                        if (txtTempNo.getText().trim().equals(strTemp)) {
                            return;
                        }
                    }

                    else {
                        if (
                            (txtTempName.getText().trim().toUpperCase()).
                            indexOf(strTemp.toUpperCase(), 0) ==
                            0) {
                            return;
                        }
                    }
                }
                else {
                    if (strField.equals("Template ID")) {

                        if (txtTempNo.getText().trim().equals(strValue)) {
                            return;
                        }
                    }

                    else {
                        if (txtTempName.getText().trim().equalsIgnoreCase(
                            strValue)) {
                            return;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            JAslMessagePane.showMessageDialog(this,
                                              WorkingEnvironment.
                                              getResouceString(
                "MCompanyInfo_Info_Errorindatabase") + ": \n" +
                                              e.toString());
        }
    }

    /**
     * Checks input, stores the template and its reference, then reloads nagative1 and moves to the
     * saved row. Add and Modify call different MTemplateMaintenance methods, and rtn keeps only
     * the result of the last call made.
     */
    void cmdSave_actionPerformed(ActionEvent e) {

        int intTemplateId = -99;
        String strTemplateName = "";
        int intCompanyId = -99;
        String strCompanyName = "";
        String strTemplateDesc = "";
        String strTran_Ref = "";

        int rtn = -1;

        int i = -1;

        String strTempNo = txtTempNo.getText();
        if (strTempNo.equals("")) {
            return;
        }

        intTemplateId = (int) (java.lang.Long.parseLong(strTempNo));

        strTemplateName = txtTempName.getText();
        // Returns when the trimmed name is reported over 15 or the trimmed description over 200;
        // this runs before the empty-name check.
        if (CommonFunction.isOutOfLength(txtTempName, txtTempName.getText().trim(), "FTemplateMaintenance_lblTempNameStr", 15)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtDesc, txtDesc.getText().trim(), "FTemplateMaintenance_lblDescStr", 200)) {
            return;
        }
        if (strTemplateName.equals("")) {
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            String message = WorkingEnvironment.getResouceString(
                "FTemplateMaintenance_TemplateNameCannotNullStr");
            JAslMessagePane.showMessageDialog(this, message);
            txtTempName.requestFocus(true);
            return;
        }

        // Index -1 would throw here; New selects index 0 and Modify keeps the shown selection.
        intCompanyId = CompIdList[cboCompID.getSelectedIndex()];

        strTemplateDesc = txtDesc.getText();

      
        int itemCount = cboTranRef.getItemCount();
        i = cboTranRef.getSelectedIndex();

        // The editor text is used so a typed reference counts even when no item is selected.
        strTran_Ref = (String) cboTranRef.getEditor().getItem();
        
        if(strTran_Ref.length()>200){
         JAslMessagePane.showMessageDialog(
                     null,
                     WorkingEnvironment.getResouceString(
                     "FTemplateMaintenance_Info_Check_reference_Length"));
          return;
        }

     
        
        // Validates the reference unless the blank item is selected or nothing is selected and
        // nothing typed. For example with three types the combo has four items, so index 3 is the
        // blank item and gives no reference.
        if (itemCount != i + 1 &&
            ((-1 != i) || (!strTran_Ref.trim().equals("")))) {
            EUserRef userRef = new EUserRef();
            int code = 0;
            try {
                userRef.setRef(strTran_Ref);
                // EUserRef turns the reference text into a pay code; a text it rejects throws
                // UserDefineRefException and ends the save.
                PayCode = userRef.getPayCode();
            }

            catch (UserDefineRefException ex) {
                String message = WorkingEnvironment.getResouceString(
                    "FTemplateMaintenance_Info_NotCorrectTranRef");

                JAslMessagePane.showMessageDialog(
                    null,
                    WorkingEnvironment.getResouceString(
                    "FTemplateMaintenance_Info_NotFindTranRef"));

                return;
            }

          if (!new JAslChineseDocument(0).validateString(strTran_Ref)) {
              JAslMessagePane.showMessageDialog( null ,
                                                WorkingEnvironment.getResouceString(
                  "FTransacionMaintenance_EditDetailRecord_INFO_Check_referenceInvalidChar"));
              return;
          }

        }
        //user don't choose anything and didn't input anything
        else {
            strTran_Ref = "";
            PayCode = -99;
        }

        if (strAction.equals("Add")) {

            rtn = template.NewTemplate(intTemplateId, strTemplateName,
                                       intCompanyId, strTemplateDesc, PayCode);
               
            // rtn now holds this call's result, not NewTemplate's.
            rtn = template.NewTemplateRefTranRefDesc(intTemplateId, strTran_Ref);

        }

        if (strAction.equals("Modify")) {

            rtn = template.UpdateTemplate(intTemplateId, strTemplateName,
                                          intCompanyId, strTemplateDesc,
                                          PayCode); 

            if (!strTran_Ref.trim().equals("")) {
                // Detail records take the new pay code only when a reference is given.
                rtn = template.UpdateTemplateDetailPayCode(intTemplateId,
                    PayCode);
            }

           
            rtn = template.UpdateTemplateRefTranRefDesc(intTemplateId, strTran_Ref);

          
        }

        // For either action, a non-blank reference is also copied to the template's detail
        // records.
        if (!strTran_Ref.trim().equals("")) {
            rtn = template.UpdateTemplateDetailsRefTranRefDesc(intTemplateId,
                strTran_Ref);

        }

        if (1 == rtn) { //command successful

            cmdModify.setEnabled(true);
            cmdDelete.setEnabled(true);
            cmdSave.setEnabled(false);
            cmdUnsave.setEnabled(false);
            cmdFind.setEnabled(true);
            cmdAdd.setEnabled(true);

        }
        else {
            // On failure Clear is clicked, which redisplays the last saved state and relocks the
            // fields.
            cmdUnsave.doClick();
        }
  
        cmdCopyFrom.setEnabled(true);
        cmdEditDetail.setEnabled(true);

        rst = template.GetTemplateInfoAll();
        nagative1.setResultSet(rst);
		try {
			if (commandFlag == 0) {
				// After New, the cursor moves to the last row; after Modify, to the edited
				// template's row.
				rst.last();
			}else if (commandFlag == 1 ){
				rollToSpecialRow(intTemplateId);
			}
		} catch (Exception exa) {
			exa.printStackTrace();
		} 
        nagative1.refreshComponentUI();

        // Shows the row the cursor now points at.
        refreshTableFields(rst);

        setDataFieldsEditAndBKColor(false, this.getBackground());
        cmdExit.setEnabled(true);

    }

	/**
	 * Moves rst's cursor before the first row, then forward until TEMPLATE_ID matches, leaving it
	 * on that row; with no match it ends after the last row, and refreshTableFields(ResultSet)
	 * then fails and reloads. first and previous need a scrollable result set, and failures are
	 * only printed.
	 */
	private void rollToSpecialRow(int intTemplateId) {
		try {
			rst.first();
			rst.previous();

			while (rst.next()) {
				if (rst.getLong("TEMPLATE_ID") == (long) intTemplateId) {
					rst.previous();
					rst.next();
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    /**
     * Opens the detail editor for the shown template, handing it the id, name, company, pay code,
     * reference text, the company's transaction code and this frame.
     */
    void cmdEditDetail_actionPerformed(ActionEvent e) {
        int i = cboTranRef.getSelectedIndex(); //找出选中的paycode的id

        int itemCount = cboTranRef.getItemCount();

        if (-1 == i || i + 1 == itemCount) {
            PayCode = -99;
        }
        else {
            PayCode = PayCodeList[i];

        }
        String templateName = txtTempName.getText();
        TemplateId = Integer.parseInt(txtTempNo.getText());
        CompanyId = CompIdList[cboCompID.getSelectedIndex()];

        // With a non-blank reference text, the pay code passed on is the one stored for the
        // template, replacing the one from the selected index; blank text passes -99.
        UserTranRef = (String) cboTranRef.getEditor().getItem();
        String strPCode = "";
        if (!UserTranRef.trim().equals("")) {
            strPCode = template.GetTemplatePayCode(TemplateId);
            PayCode = Integer.parseInt(strPCode, 10);
        }
        else {
            PayCode = -99;
        }

        // getInstance, placed at the desktop's top-left corner at 800 by 550.
        FTemplateMaintenance_EditDetailRecord fEditDetailRecord =
            FTemplateMaintenance_EditDetailRecord.getInstance(TemplateId,
            templateName, CompanyId, PayCode, UserTranRef,
            new InfoFactory().getCompanyInfo(CompanyId).getTransactionCode(), this);
        fEditDetailRecord.setLocation(0, 0);
        fEditDetailRecord.setSize(800, 550);

        fEditDetailRecord.setVisible(true);
        try {
            fEditDetailRecord.setSelected(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ignored until the constructor has filled the combo; picking the trailing blank item resets
     * the selection to -1. For example with four items, index 3 becomes -1.
     */
    void cboTranRef_itemStateChanged(ItemEvent e) {
        if (0 == FirstRefreshRef) {
            return; //can't send the "empty"message
        }

        if (cboTranRef.getSelectedIndex() != -1) {
            PayCodeChange = 1;
        }
        int RowCount = 0;
        RowCount = cboTranRef.getItemCount();
        //the last item is the blank entry
        if (RowCount - 1 == cboTranRef.getSelectedIndex()) {
            cboTranRef.setSelectedIndex( -1);
            return;

        }
    }

    /**
     * After this call, reference events are ignored by this frame; only the constructor sets the
     * gate back to 1.
     */
    public void resetFirstRefreshRef() {
        FirstRefreshRef = 0;
    }

    /**
     *Print code
     *Implements the printable interface
     */
    public int print(Graphics g, PageFormat format, int pagenum) {

        //Check if out of range (only print 1 page)
        if (pagenum > 0) {
            // Only page 0 exists, so the frame always prints on one page.
            return Printable.NO_SUCH_PAGE;

        }

        Graphics2D g2 = (Graphics2D) g;
        g2.translate(format.getImageableX(), format.getImageableY());

        //Scale frame size to page size

        Dimension size = super.getSize();
        double pageWidth = format.getImageableWidth();
        double pageHeight = format.getImageableHeight();

        //if necessary, scale down frame contents to fit page
        if (size.width > pageWidth) {
            // Scales so the frame width fits; for example an 800-wide frame on a 500-wide
            // imageable area gives 0.625, and pageWidth becomes 800 in scaled units.
            double factor = pageWidth / size.width;
            g2.scale(factor, factor);
            pageWidth /= factor;
            pageHeight /= factor;
        }
        //if necessary, scale down frame contents to fit page
        if (size.height > pageHeight) {
            // The height check uses the already scaled pageHeight, so a second shrink applies only
            // if the frame is still too tall.
            double factor = pageHeight / size.height;
            g2.scale(factor, factor);
            pageWidth /= factor;
            pageHeight /= factor;
        }

        // center output on page
        g2.translate( (pageWidth - size.width) / 2.0,
                     (pageHeight - size.height) / 2.0);

        //draw border around frame
        g2.drawRect( -1, -1, size.width + 2, size.height + 2);

        //draw title on top of frame
        g2.drawString(title, 0, -15);

        //set clipping and print
        g2.setClip(0, 0, size.width, size.height);
        // g is the same object as g2, so the translations, scale and clip above apply to the
        // frame's painting.
        super.print(g);
        return Printable.PAGE_EXISTS;
    }
}
