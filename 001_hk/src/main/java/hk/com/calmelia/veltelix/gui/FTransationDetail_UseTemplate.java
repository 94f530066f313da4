/*
 * Internal frame that lists the templates stored for one company and transaction code, shows the
 * chosen template's description, transaction count and total amount, and on Append or Overwrite
 * checks the template against the company before asking MTransation_UseTemp to copy it into the
 * given batch. The constructor builds the layout, loads the list, swaps in resource-string texts
 * and adds the frame to the shared desktop pane. The selected template id is kept in intTempID,
 * which stays 0 until a list row is chosen, and both action handlers stop while it is 0. After a
 * successful copy the father passed in is refreshed and the frame is disposed.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.mas.MTransation_UseTemp;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.ListSelectionEvent;

public class FTransationDetail_UseTemplate
    extends JInternalFrame {
  int intCompanyID;
  /**
   * Id of the template chosen in the list; 0 means nothing has been chosen yet, and both action
   * handlers check for that value.
   */
  int intTempID;
  long lngBatchID;
  /**
   * Chooses between validate and validateNonStaff, and is passed on to AppendTemp and
   * OverwriteTemp.
   */
  boolean isPayRoll;
  Temp tmp = null;
  /**
   * Held only while loadTemp walks the query result; the finally block sets it back to null.
   */
  ResultSet rs = null;
  MTransation_UseTemp mTranUseTemp = null;

  JLabel lblTemplate = new JLabel();
  JList lstTemplate = new JList();
  JLabel lblCompany = new JLabel();
  JTextField txtCompany = new JTextField();
  JLabel lblDescription = new JLabel();
  JTextPane txtDescription = new JTextPane();
  JLabel lblTotalNo = new JLabel();
  JTextField txtTotalNo = new JTextField();
  JLabel lblTotalAmount = new JLabel();
  JTextField txtTotalAmount = new JTextField();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanel1 = new JPanel();
  JAslButton cmdAppend = new JAslButton();
  JAslButton cmdOverwrite = new JAslButton();
  JAslButton cmdCancel = new JAslButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  Border border1;
  javax.swing.border.TitledBorder titledBorder1;
  Border border2;
  String transactionCode;
  /**
   * Focus traversal policy built around cmdCancel; it gets the components array in the constructor
   * before it is installed on the frame.
   */
  final TravPolicyGC policyA = new TravPolicyGC(cmdCancel);
  /**
   * Tab order handed to policyA, matching the setNextFocusableComponent chain set in jbInit.
   */
  Component[] components = {
      lstTemplate, txtCompany, txtDescription, txtTotalNo,
      txtTotalAmount, cmdAppend, cmdOverwrite, cmdCancel
  };

  private static FTransationDetail_UseTemplate instance = null;
  /**
   * A new frame is built only when none exists or the last one is no longer visible, which is the
   * case once it has been disposed. Otherwise the open frame is returned and the new arguments are
   * ignored. For example, asking for company 7 while a frame for company 3 is still open gives
   * back the company 3 frame.
   */
  public static synchronized FTransationDetail_UseTemplate getInstance(int CompanyID,long BachID,
                                   String CompanyName, boolean bePayroll,String transactionCode,FTransactionMaintenance father) {
    if (instance == null || instance.isVisible() == false) {
      instance = new FTransationDetail_UseTemplate(CompanyID,BachID,
                                                   CompanyName,bePayroll,transactionCode,father);
    }
    return instance;

  }
    /**
     * May be null; when set, it is refreshed after a successful append or overwrite.
     */
    Refreshable father;
  public FTransationDetail_UseTemplate(int CompanyID,long BachID,
                                       String CompanyName,
                                       boolean bePayroll,String transactionCode,Refreshable father) {
    super("Use Temp",
          false, //resizable
          true //closable
          );
    try {
      // jbInit must run first because it creates mTranUseTemp, which loadTemp uses. Any exception
      // in these steps is only printed, so the frame can still appear partly set up.
      jbInit();
      this.transactionCode = transactionCode;
      intCompanyID = CompanyID;
      lngBatchID = BachID;
      intTempID = 0;
      isPayRoll=bePayroll;
      this.father=father;

      // Runs after intCompanyID and transactionCode are set, because the query uses both.
      loadTemp();
      // List items are Temp objects, so their display goes through CellRenderer.
      lstTemplate.setCellRenderer(new CellRenderer());
      lstTemplate.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      // Runs after jbInit so the resource texts replace the English defaults set there.
      jbInitChgLang();

      txtCompany.setText(CompanyName);
      // Moves the caret to the start so that the beginning of a long company name is the part in
      // view.
      txtCompany.moveCaretPosition(0);
      String path = System.getProperty("user.dir");
      ImageIcon icon = new ImageIcon(FMain.class.getResource("bocIcon.jpg"));
      Image img = icon.getImage();
      this.setFrameIcon(WorkingEnvironment.iconInternalFrame);

      policyA.setcomponents(this.components);
      this.setFocusTraversalPolicy(policyA);
		// The frame is added to the application's shared desktop pane; it is not shown from here.
		WorkingEnvironment.desktopPane.add(this, "South");

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Creates the model object, sets default texts and borders, links the focus chain and listeners,
   * and places everything on a grid. From the top, the rows are: template list (rows 0–1), company
   * (2), description (3), transaction count (4), total amount (5), buttons panel (6).
   */
  private void jbInit() throws Exception {
    mTranUseTemp = new MTransation_UseTemp();
    border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white,
                                              Color.white,
                                              new Color(103, 101, 98),
                                              new Color(148, 145, 140));
    titledBorder1 = new javax.swing.border.TitledBorder("");
    border2 = BorderFactory.createEmptyBorder();
    lblTemplate.setRequestFocusEnabled(true);
    lblTemplate.setText("Select Template");
    getContentPane().setLayout(gridBagLayout1);
    lblCompany.setRequestFocusEnabled(true);
    lblCompany.setText("Company");
    lblDescription.setRequestFocusEnabled(true);
    lblDescription.setText("Description");
    lblTotalNo.setRequestFocusEnabled(true);
    lblTotalNo.setText("Total No. of Transation");
    lblTotalAmount.setText("Total  Amount");
    // Focus chain: lstTemplate → txtCompany → txtDescription → txtTotalNo → txtTotalAmount →
    // cmdAppend → cmdOverwrite → cmdCancel → back to lstTemplate.
    cmdAppend.setNextFocusableComponent(cmdOverwrite);
    cmdAppend.setText("Append");
    cmdAppend.addActionListener(new
                                FTransationDetail_UseTemplate_cmdAppend_actionAdapter(
        this));
    cmdOverwrite.setNextFocusableComponent(cmdCancel);
    cmdOverwrite.setText("Overwrite");
    cmdOverwrite.addActionListener(new
                                   FTransationDetail_UseTemplate_cmdOverwrite_actionAdapter(
        this));
    cmdCancel.setNextFocusableComponent(lstTemplate);
    cmdCancel.setToolTipText("");
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new
                                FTransationDetail_UseTemplate_cmdCancel_actionAdapter(
        this));
    jPanel1.setLayout(gridBagLayout2);
    // The detail fields are disabled because they only display values copied from the selected
    // Temp.
    txtTotalAmount.setEnabled(false);
    txtTotalAmount.setBorder(BorderFactory.createLineBorder(Color.black));
    txtTotalAmount.setNextFocusableComponent(cmdAppend);
    txtTotalAmount.setText("");
    txtTotalAmount.setHorizontalAlignment(SwingConstants.LEFT);
    txtTotalNo.setEnabled(false);
    txtTotalNo.setBorder(BorderFactory.createLineBorder(Color.black));
    txtTotalNo.setNextFocusableComponent(txtTotalAmount);
    txtTotalNo.setText("");
    txtTotalNo.setHorizontalAlignment(SwingConstants.LEFT);
    txtDescription.setEnabled(false);
    txtDescription.setBorder(BorderFactory.createLineBorder(Color.black));
    txtDescription.setNextFocusableComponent(txtTotalNo);
    txtDescription.setText("");
    lstTemplate.setBorder(BorderFactory.createLineBorder(Color.black));
    lstTemplate.setMinimumSize(new Dimension(0, 0));
    lstTemplate.setNextFocusableComponent(txtCompany);
    lstTemplate.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The selection listener is what fills the detail fields and sets intTempID.
    lstTemplate.addListSelectionListener(new
        FTransationDetail_UseTemplate_lstTemplate_listSelectionAdapter(this));
    lstTemplate.addAncestorListener(new
        FTransationDetail_UseTemplate_lstTemplate_ancestorAdapter(this));
    jLabel1.setRequestFocusEnabled(true);
    jLabel1.setText("");
    txtCompany.setEnabled(false);
    txtCompany.setBorder(BorderFactory.createLineBorder(Color.black));
    txtCompany.setNextFocusableComponent(txtDescription);
    txtCompany.setHorizontalAlignment(SwingConstants.LEFT);
    getContentPane().setBackground(Color.white);
    this.setMaximumSize(new Dimension(2147483647, 2147483647));
    this.setMinimumSize(new Dimension(400, 400));
    jPanel1.setBackground(Color.white);
    // The list sits in columns 2–3 and spans rows 0–1, to the right of lblTemplate. Its extra
    // padding of 233 by 94 gives it a large default size.
    this.getContentPane().add(new JScrollPane(lstTemplate),
                              new GridBagConstraints(2, 0, 2, 2, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(5, 2, 0, 18), 233, 94));
    this.getContentPane().add(lblTemplate,
                              new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(5, 16, 70, 0), 36, -30));
    this.getContentPane().add(txtCompany,
                              new GridBagConstraints(1, 2, 3, 1, 1.0, 1.0,
                                                     GridBagConstraints.WEST,
                                                     GridBagConstraints.
                                                     BOTH,
                                                     new Insets(14, 2, 0, 18),
                                                     280, 5));
    this.getContentPane().add(lblCompany,
                              new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
        GridBagConstraints.WEST, GridBagConstraints.BOTH,
        new Insets(13, 16, 0, 0), 35, 0));
    this.getContentPane().add(lblDescription,
                              new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
        GridBagConstraints.WEST, GridBagConstraints.BOTH,
        new Insets(14, 16, 61, 13), 24, 1));
    this.getContentPane().add(new JScrollPane(txtDescription),
                              new GridBagConstraints(1, 3, 3, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(5, 2, 2, 18), 0, 52));
    // A horizontal weight of 0.01 keeps this label's column from taking spare width, unlike the
    // cells with weight 1.0.
    this.getContentPane().add(lblTotalNo,
                              new GridBagConstraints(0, 4, 2, 1, 0.01, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(13, 16, 0, 0), 50, 0));
    this.getContentPane().add(lblTotalAmount,
                              new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(7, 16, 0, 0), 0, 0));
    this.getContentPane().add(jPanel1,
                              new GridBagConstraints(0, 6, 3, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(cmdAppend,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(6, 0, 3, 0), 0, 0));
    jPanel1.add(cmdOverwrite,
                new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(6, 4, 3, 4), 0, 0));
    jPanel1.add(cmdCancel,
                new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(6, 0, 3, 18), 0, 0));
    // Empty label in column 0 with 80 pixels of horizontal padding, which pushes the three buttons
    // to the right.
    jPanel1.add(jLabel1,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 0, 0), 80, 0));
    this.getContentPane().add(txtTotalAmount,
                              new GridBagConstraints(1, 5, 2, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(6, 2, 2, 150), 144, 0));
    this.getContentPane().add(txtTotalNo,
                              new GridBagConstraints(2, 4, 1, 1, 1.0, 1.0,
        GridBagConstraints.WEST, GridBagConstraints.BOTH,
        new Insets(12, 2, 2, 150), 105, 0));

  }
  /**
   * Builds one Temp per result row from TEMPLATE_ID and TEMPLATE_NAME and calls its loadTemplate
   * before adding it. The whole vector then replaces the list data. An empty result gives an empty
   * list. On an exception, the exception text is shown in a dialog and the list keeps its earlier
   * contents.
   */
  private void loadTemp() {
    rs = mTranUseTemp.loadTemp(this.intCompanyID,this.transactionCode);
    Vector v = new Vector();
    try {
      while (rs.next()) {
        tmp = new Temp();
        tmp.idTemp = rs.getInt("TEMPLATE_ID");
        tmp.nameTemp = rs.getString("TEMPLATE_NAME");
        tmp.loadTemplate(tmp.idTemp);
        v.addElement(tmp);
      }
      lstTemplate.setListData(v);
    }
    catch (Exception e) {
      e.printStackTrace();
      JAslMessagePane.showMessageDialog(null, e.toString());
    }
    finally {
      rs = null;
    }
  }
  void lstTemplate_ancestorAdded(AncestorEvent e) {
  }
  /**
   * Sets the frame fonts, then replaces the title, the labels and the button texts with resource
   * strings. The text fields are left unchanged.
   */
  private void jbInitChgLang() {

    // set font for frame
    CommonFunction.SetFrameFonts(this.getContentPane(), null);

    String temp = WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Title");
    this.setTitle(temp);

    temp = WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Compoment_lbl_SelectTemp");
    lblTemplate.setText(temp);

    temp = WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Compoment_lbl_Description");
    lblDescription.setText(temp);

    temp = WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Compoment_lbl_Company");
    lblCompany.setText(temp);

    temp = WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Compoment_lbl_TotalAmount");
    lblTotalAmount.setText(temp);

    temp = WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Compoment_lbl_TotalTransation");
    lblTotalNo.setText(temp);

    temp = WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Compoment_cmd_Append");
    cmdAppend.setText(temp);

    temp = WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Compoment_cmd_OverWrite");
    cmdOverwrite.setText(temp);

    temp = WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Compoment_cmd_Cancel");
    cmdCancel.setText(temp);

  }

  /**
   * Copies the selected Temp's description, total amount and count into the read-only fields and
   * records its id. When the selection is cleared the index is -1, so the earlier details and
   * intTempID are kept.
   */
  void lstTemplate_valueChanged(ListSelectionEvent e) {
    if (lstTemplate.getSelectedIndex() != -1) { // select one row

      txtDescription.setText( ( (Temp) lstTemplate.getSelectedValue()).
                             strDescription);

      txtTotalAmount.setText( ( (Temp) lstTemplate.getSelectedValue()).
                             strTotalAmount);

      txtTotalNo.setText( ( (Temp) lstTemplate.getSelectedValue()).strTotalNo);
      int id = ( (Temp) lstTemplate.getSelectedValue()).idTemp;
      // Both action handlers act on this id.
      this.intTempID = id;
    }

  }

  /**
   * Checks run in order: a template must be chosen; existRecord must return at least 1; then the
   * payroll or non-staff validation must not return -2, while any other value lets the append
   * continue. Only after a confirm result of 0 does AppendTemp run. If AppendTemp returns false,
   * no message is shown and the frame stays open.
   */
  void cmdAppend_actionPerformed(ActionEvent e) {
    if (this.intTempID == 0){
      JAslMessagePane.showMessageDialog(null,
         WorkingEnvironment.getResouceString("FTransation_use_Temp_Message_SelectOneTemp"));
       return;
    }
    if (mTranUseTemp.existRecord(this.intTempID,this.intCompanyID)<1){
      System.out.println("error 1");
       JAslMessagePane.showMessageDialog(null,
         WorkingEnvironment.getResouceString("FTransation_use_Temp_Message_NoEntry"));
       return;
    }

    // Payroll batches are checked with validate and other batches with validateNonStaff; both use
    // the same "no entry" message.
    if (this.isPayRoll){
      int i=mTranUseTemp.validate(this.intTempID,this.intCompanyID);
      if (i==-2){
        System.out.println("error 2");
         JAslMessagePane.showMessageDialog(null,
         WorkingEnvironment.getResouceString("FTransation_use_Temp_Message_NoEntry"));
         return;
      }
    }else{
      int i = mTranUseTemp.validateNonStaff(this.intTempID,this.intCompanyID);
      if (i==-2){
       System.out.println("error 3");
         JAslMessagePane.showMessageDialog(null,
         WorkingEnvironment.getResouceString("FTransation_use_Temp_Message_NoEntry"));
         return;
      }
    }

    if (JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Message_Prompt_Append")) == 0) {
      if (mTranUseTemp.AppendTemp(this.intTempID,this.intCompanyID,this.lngBatchID,this.isPayRoll)) {
        JAslMessagePane.showMessageDialog(null,
           WorkingEnvironment.getResouceString(
            "FTransation_use_Temp_Message_AppendSuccess"));
        // The father is refreshed before dispose so that it shows the appended rows.
        if (father!=null)
            father.refresh();
        this.dispose();
      }
    }
  }

  /**
   * Runs the same checks as cmdAppend_actionPerformed. It differs only in the prompt and success
   * message keys and in calling OverwriteTemp.
   */
  void cmdOverwrite_actionPerformed(ActionEvent e) {
    if (this.intTempID == 0){
      JAslMessagePane.showMessageDialog(null,
         WorkingEnvironment.getResouceString("FTransation_use_Temp_Message_SelectOneTemp"));
       return;
    }
    if (mTranUseTemp.existRecord(this.intTempID,this.intCompanyID)<1){
         JAslMessagePane.showMessageDialog(null,
         WorkingEnvironment.getResouceString("FTransation_use_Temp_Message_NoEntry"));
       return;
    }

    if (this.isPayRoll){
      int i=mTranUseTemp.validate(this.intTempID,this.intCompanyID);
      if (i==-2){
         JAslMessagePane.showMessageDialog(null,
         WorkingEnvironment.getResouceString("FTransation_use_Temp_Message_NoEntry"));
         return;
      }
    }else{
      int i=mTranUseTemp.validateNonStaff(this.intTempID,this.intCompanyID);
      if (i==-2){
         JAslMessagePane.showMessageDialog(null,
         WorkingEnvironment.getResouceString("FTransation_use_Temp_Message_NoEntry"));
         return;
      }
    }


    if (JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString(
        "FTransation_use_Temp_Message_Prompt_Overwrite")) ==
        0) {
      if (mTranUseTemp.OverwriteTemp(this.intTempID,this.intCompanyID,this.lngBatchID,this.isPayRoll)) {
        JAslMessagePane.showMessageDialog(null,
           WorkingEnvironment.getResouceString(
            "FTransation_use_Temp_Message_OverwriteSuccess"));
        if (father!=null)
            father.refresh();
        this.dispose();
      }
    }

  }

  /**
   * Closes without changing anything. Once the frame is disposed it is no longer visible, so the
   * next getInstance builds a fresh frame.
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
    this.dispose();

  }
}
