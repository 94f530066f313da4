/*
 * Builds an internal frame for editing one scheme and plan's ordered list of steps, at most 20,
 * where each step combines an operator ("+" or "-") with either a typed number or a pay code. Pay
 * codes read from PAYCODE fill the operand table and the type combo. Stored steps read from
 * ri_define_vplan fill Seq_data, which backs the step table. Add, Delete All and Clear change only
 * the in-memory list. Save deletes the stored steps through mLogic and writes each row back.
 * enableCtrl switches between a saved state, where Exit is enabled, and a pending-edit state,
 * where Save and Clear are enabled instead.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.payroll.MRelevantIncomeForNone;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

public class FRelevantIncomeForNone extends JInternalFrame {
    /**
     * Oper_data rows are [pay code, description]; Seq_data rows are [step number, operator,
     * operand, description], all held as strings.
     */
    Vector     Oper_title = new Vector();
    Vector     Oper_data = new Vector();
    Vector     Seq_title = new Vector();
    Vector     Seq_data = new Vector();
    /**
     * Does the database delete and insert work for Save.
     */
    MRelevantIncomeForNone mLogic =new MRelevantIncomeForNone();
    int intOperandTotal=13;
    String SchemeNO;
    String PlanNO;
    Date executedate;
    JPanel jPanel1 = new JPanel();
    JLabel lblOper = new JLabel();
    JLabel lblPayment = new JLabel();
    JComboBox cboOperator = new JComboBox();
    JLabel jLabel3 = new JLabel();
    JLabel lblMome2 = new JLabel();
    JLabel lblMome1 = new JLabel();
    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdDeleteAll = new JAslButton();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdClear = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    DefaultTableModel defaultModel = null;
    DefaultTableModel defaultMode2 = null;
    JTable tblSeq = null;
    JTable tblOperand = null;
    JComboBox cboPType = new JComboBox();
    JTextField txtDescription = new JTextField(new JAslChineseDocument(200), "", 0);
    final TravPolicyGC policyA =new TravPolicyGC(cmdExit);
    Component [] components ={tblOperand,cboOperator,cboPType,txtDescription,tblSeq ,cmdAdd,cmdDeleteAll,cmdSave
	    ,cmdClear,cmdExit
    };

    private static FRelevantIncomeForNone instance = null; 
    /**
     * While the current frame is still visible it is returned as is, and the arguments of the new
     * call are ignored. A new frame with the new scheme, plan and date is built only after the old
     * one is hidden or disposed.
     */
    public static synchronized FRelevantIncomeForNone getInstance(String schemeNo,String planNo,Date dd) {
	if (instance == null || !instance.isVisible())
	{
	    instance = new FRelevantIncomeForNone(schemeNo ,planNo,dd);
	}
	return instance;
    }






    public FRelevantIncomeForNone(String schemeNo,String planNo,Date dd) {

	super(WorkingEnvironment.getResouceString("FRelevantIncomeForNone_scrtitle"), false, true);
	try {
	    // jbInit must run first because loadRelevantIncome fires a change on defaultModel, which
	    // jbInit creates. SchemeNO and PlanNO must be set before the load, because it binds them
	    // as query parameters.
	    jbInit();
	    SchemeNO =schemeNo;
	    PlanNO =planNo;
	    executedate=dd;
	    loadRelevantIncome();
	    // Freshly loaded data has nothing to save, so Save and Clear start disabled and Exit
	    // starts enabled.
	    enableCtrl(false);
	    // Switches the application-wide look and feel to Metal, then refreshes this frame's
	    // component tree so it picks up the change.
	    UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
	    SwingUtilities.updateComponentTreeUI(this);
	    policyA.setcomponents(components);
	    this.setFocusTraversalPolicy(policyA);
	    WorkingEnvironment.desktopPane.add(this, "South");
	}
	catch (Exception e) {
	    // A failure anywhere above is only printed, so the frame may be left partly built or not
	    // added to the desktop.
	    e.printStackTrace();
	}
    }

    private void jbInit() throws Exception {
	jPanel1.setBackground(Color.white);
	DecimalFormat decimalFormat = new DecimalFormat("#0.00");
	// The titles and pay code data must be loaded before the table models below are built on these
	// vectors. The step table's model holds Seq_data itself, so later edits to Seq_data appear
	// once fireTableDataChanged is called.
	LoadAllTitle();
	LoadOperand();
	defaultModel = new DefaultTableModel(Seq_data, Seq_title);
	tblSeq = new JTable(defaultModel);
	tblSeq.setBackground(Color.white);
	defaultMode2 = new DefaultTableModel(Oper_data, Oper_title);
	tblOperand = new JTable(defaultMode2);
	tblOperand.setBackground(Color.white);
	// Both tables are read-only views; all edits go through the combos, the text field and the
	// buttons.
	tblSeq.setEnabled(false);
	tblOperand.setEnabled(false);
	tblOperand.getColumnModel().getColumn(0).setMinWidth(60);
	tblOperand.getColumnModel().getColumn(0).setMaxWidth(200);
	tblOperand.getColumnModel().getColumn(0).setWidth(100);
	tblOperand.getColumnModel().getColumn(1).setMinWidth(340);
	tblOperand.getColumnModel().getColumn(1).setMaxWidth(650);
	tblOperand.getColumnModel().getColumn(1).setWidth(560);
	tblOperand.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	cboOperator.addItem("+");
	cboOperator.addItem("-");
	// Nothing is preselected, so Validation can require the user to pick an operator for every
	// step after the first.
	cboOperator.setSelectedIndex( -1);
	cboOperator.setBounds(new Rectangle(1, 302, 99, 20));
	// JComboBox selects the first item added, so this clears the "Number" preselection. The action
	// listener is only attached further down, so this reset does not run cboPType_actionPerformed.
	cboPType.setSelectedIndex( -1);
	cboPType.setBounds(new Rectangle(101, 302, 111, 20));
	cboOperator.setBackground(Color.white);
	cboOperator.setNextFocusableComponent(cboPType);
	cboPType.setBackground(Color.white);
	cboPType.setNextFocusableComponent(txtDescription);
	// Null layouts are used, so every component is placed by the absolute bounds given here.
	this.getContentPane().setLayout(null);
	jPanel1.setLayout(null);
	lblOper.setText(WorkingEnvironment.getResouceString("FRelevantIncomeForNone_Label_Oper"));
	lblOper.setBounds(new Rectangle(1, 278, 98, 24));
	lblPayment.setRequestFocusEnabled(true);
	lblPayment.setText(WorkingEnvironment.getResouceString("FRelevantIncome_operand_title1"));
	lblPayment.setBounds(new Rectangle(102, 278, 111, 24));

	jLabel3.setFont(new Font("Dialog", 1, 20));
	jLabel3.setRequestFocusEnabled(true);
	jLabel3.setText(WorkingEnvironment.getResouceString("FRelevantIncomeForNone_title"));
	jLabel3.setBounds(new Rectangle(0, 2, 588, 43));

	cmdAdd.setBounds(new Rectangle(658, 86, 110, 39));
	cmdAdd.setNextFocusableComponent(cmdDeleteAll);
	cmdAdd.setText(WorkingEnvironment.getResouceString("FRelevantIncome_cmdAdd"));
	cmdAdd.addActionListener(new FRelevantIncomeForNone_cmdAdd_actionAdapter(this));

	cmdDeleteAll.setBounds(new Rectangle(658, 133, 110, 39));
	cmdDeleteAll.setNextFocusableComponent(cmdSave);
	cmdDeleteAll.setText(WorkingEnvironment.getResouceString("FRelevantIncome_cmdDeleteAll"));
	cmdDeleteAll.addActionListener(new FRelevantIncomeForNone_cmdDeleteAll_actionAdapter(this));

	cmdSave.setBounds(new Rectangle(658, 179, 110, 39));
	cmdSave.setNextFocusableComponent(cmdClear);
	cmdSave.setText(WorkingEnvironment.getResouceString("FRelevantIncome_cmdSave"));
	cmdSave.addActionListener(new FRelevantIncomeForNone_cmdSave_actionAdapter(this));

	cmdClear.setBounds(new Rectangle(658, 226, 110, 39));
	cmdClear.setNextFocusableComponent(cmdExit);
	cmdClear.setText(WorkingEnvironment.getResouceString("FRelevantIncome_cmdClear"));
	cmdClear.addActionListener(new FRelevantIncomeForNone_cmdClear_actionAdapter(this));

	cmdExit.setBounds(new Rectangle(658, 272, 110, 39));
	cmdExit.setNextFocusableComponent(cboOperator);
	cmdExit.setText(WorkingEnvironment.getResouceString("FRelevantIncome_cmdExit"));
	cmdExit.addActionListener(new FRelevantIncomeForNone_cmdExit_actionAdapter(this));
	cboPType.addActionListener(new FRelevantIncomeForNone_cboPType_actionAdapter(this));
	this.setMinimumSize(new Dimension(500, 450));
	txtDescription.setNextFocusableComponent(cmdAdd);
	txtDescription.setBounds(new Rectangle(212, 302, 441, 20));
	jPanel1.setBounds(new Rectangle(9, 0, 821, 514));
	jScrollPane2.setBounds(new Rectangle(1, 326, 652, 149));
	jScrollPane1.setBounds(new Rectangle(1, 86, 652, 192));
	jPanel1.add(jLabel3, null);
	jPanel1.add(lblMome1, null);
	jPanel1.add(lblMome2, null);
	jPanel1.add(jScrollPane1, null);
	jPanel1.add(jScrollPane2, null);
	jPanel1.add(cboOperator, null);
	jPanel1.add(lblOper, null);
	jPanel1.add(lblPayment, null);
	jPanel1.add(cboPType, null);
	jPanel1.add(txtDescription, null);
	jPanel1.add(cmdAdd, null);
	jPanel1.add(cmdDeleteAll, null);
	jPanel1.add(cmdSave, null);
	jPanel1.add(cmdClear, null);
	jPanel1.add(cmdExit, null);
	jScrollPane2.getViewport().add(tblOperand, null);
	jScrollPane1.getViewport().add(tblSeq, null);
	this.getContentPane().add(jPanel1, null);

	// Resolves FMain once and caches it in the static fMainClass for later resource lookups.
	ImageIcon ii = new ImageIcon((fMainClass == null ?
		(fMainClass = loadClass("hk.com.calmelia.veltelix.gui.FMain")) :
		fMainClass).getResource("beaIcon.jpg"));

	this.setClosable(true);
	this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
	this.setIconifiable(true);
	this.setResizable(true);

	CommonFunction.SetFrameFonts(jPanel1);


    }





    /**
     * Column titles come from resource keys with a numeric suffix, for example
     * "FRelevantIncome_seq_title1" to "...title4". That gives four step columns, matching the four
     * fields of each Seq_data row.
     */
    private void LoadAllTitle() {

	int i=1;
	String strTemp = "FRelevantIncome_seq_title";
	String strTitle="";
	Seq_title.removeAllElements();
	for (i = 1; i <= 4; i++)
	{
	    strTitle = strTemp + i;
	    Seq_title.addElement(WorkingEnvironment.getResouceString(strTitle));
	}

	Oper_title.removeAllElements();
	strTemp = "FRelevantIncome_operand_title";
	for (i = 1; i <= 2; i++)
	{
	    strTitle = strTemp + i;
	    Oper_title.addElement(WorkingEnvironment.getResouceString(strTitle));
	}



    }
    private void LoadOperand() {


	Vector verTemp ;
	Oper_data.removeAllElements();
	cboPType.removeAllItems();
	// "Number" is always item 0, so item k>0 is the pay code in Oper_data row k-1;
	// cboPType_actionPerformed relies on this offset.
	cboPType.addItem("Number");
	Connection con_rs = null;
	ResultSet rs = null;
	PreparedStatement pstmt=null;
	con_rs = DBAccess.connect("");
	// Pay codes whose description is blank after trimming are left out of both the table and the
	// combo.
	String strSQL = "select * from PAYCODE where trim(paycode_desc) <> '' ";
	String PaymentType ;
	String Description ;
	try {

	    pstmt = con_rs.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
		    ResultSet.CONCUR_UPDATABLE);
	    rs = pstmt.executeQuery();
	    if (rs != null)
	    {
		while (rs.next())
		{
		    verTemp = new Vector();
		    PaymentType = String.valueOf(rs.getInt("PAYCODE"));
		    Description = rs.getString("PAYCODE_DESC");
		    verTemp.addElement(PaymentType);
		    verTemp.addElement(Description);
		    Oper_data.addElement(verTemp);
		    cboPType.addItem(PaymentType);
		}
	    }
	}
	catch (Exception ee) {
	    // Errors are only printed, so the table and combo keep whatever rows were read before the
	    // failure.
	    ee.printStackTrace();
	}
	finally {
	    CommonFunction.CloseConnection(con_rs,pstmt, rs);
	    rs=null;
	    pstmt=null;
	    con_rs=null;
	}
    }
    void cmdAdd_actionPerformed(ActionEvent e) {
	String strTemp =Validation();
	if (!strTemp.equals(""))
	{
	    JAslMessagePane.showMessageDialog(null, strTemp);
	    return;
	}
	// The new step number is the current row count plus one; with 3 rows the added step is "4". A
	// full list of 20 rows is rejected.
	int Step=Seq_data.size();
	if (Step>=20)
	{
	    JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FRelevantIncomeForNone_LimitedSteps"));
	    return;
	}
	String Operation ;
	// The first step carries no operator; every later step takes the selected "+" or "-".
	if (Step==0)
	    Operation="";
	else
	    Operation=(String)cboOperator.getSelectedItem();
	int counter=cboPType.getItemCount();
	String PayTypeNo;
	String Description;
	if (cboPType.getSelectedIndex()==-1)
	{
	    PayTypeNo=null;
	    Description="";
	}
	else  if (cboPType.getSelectedIndex()==0)
	{
	    PayTypeNo=txtDescription.getText();
	    Description="Number";
	}
	else
	{
	    PayTypeNo=(String)cboPType.getSelectedItem();
	    Description=txtDescription.getText();
	}

	Vector verTemp = new Vector();
	verTemp.addElement(String.valueOf(Step+1));
	verTemp.addElement(Operation);
	verTemp.addElement(PayTypeNo);
	verTemp.addElement(Description);
	Seq_data.addElement(verTemp);
	defaultModel.fireTableDataChanged();
	// Marks the list as changed, so Save and Clear become enabled and Exit is disabled.
	enableCtrl(true);
    }


    private void loadRelevantIncome()
    {

	ResultSet rs = null;
	Connection con_rs = null;
	PreparedStatement pstmt=null;
	con_rs = DBAccess.connect("");
	// Steps are joined to their pay code by comparing both keys as strings, and are returned in
	// step order. PAYCODE_DESC is null when no pay code matches.
	String strSQL = "select STEP_NO , OP_TYPE, OP, OPERATOR,PAYCODE_DESC from ri_define_vplan left outer join   paycode on  CStr(ri_define_vplan.OP)= Cstr(paycode.PAYCODE) where  SCHEME_NO =? and PLAN_NO=? order by STEP_NO";

        String strTemp;
        Vector verTemp;
	try {
	    // A scrollable result set is required for the rs.previous() call below.
	    pstmt = con_rs.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
		    ResultSet.CONCUR_UPDATABLE);
	    pstmt.setString(1, SchemeNO);
	    pstmt.setString(2, PlanNO);
	    rs = pstmt.executeQuery();
	    // an empty result is treated as no result set at all
	    if (rs.next())
	    {
		// Steps back before the first row so that the while loop below still reads it.
		rs.previous();
	    }
	    else
	    {
		rs = null;
	    }


	    // Old rows are cleared only once the query has run, so a failed query leaves the previous
	    // list in place.
	    Seq_data.removeAllElements();
	    if (rs != null)
	    {
		while (rs.next())
		{

		    verTemp = new Vector();
		    strTemp = rs.getString("STEP_NO");
		    verTemp.addElement(strTemp); //Seq
		    verTemp.addElement(rs.getString("OPERATOR")); //operator

		    strTemp = rs.getString("OP_TYPE");
		    // A NUMBER step keeps its operand text unchanged and shows "Number" as its
		    // description.
		    if (strTemp.toUpperCase().equals("NUMBER"))
		    {
			strTemp= rs.getString("OP");
			if (strTemp==null || strTemp.equals(""))
			    verTemp.addElement("");
			else
			{
			    verTemp.addElement(strTemp);
			}
			verTemp.addElement("Number");
		    }
		    else
		    {
			strTemp= rs.getString("OP");
			if (strTemp==null || strTemp.equals(""))
			    verTemp.addElement("");
			else
			{
			    // A pay code operand is stored as a number, so it is truncated to a whole value;
			    // for example, "105.0" becomes "105", matching the pay code strings in the combo.
			    long i=Double.valueOf(strTemp).longValue();
			    verTemp.addElement(Long.toString(i));
			}
			strTemp= rs.getString("PAYCODE_DESC");
			verTemp.addElement(strTemp);
		    }
		    Seq_data.addElement(verTemp);
		} //while (rs.next())
	    }
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	finally {
	    CommonFunction.CloseConnection(con_rs,pstmt, rs);
	    rs=null;
	    pstmt=null;
	    con_rs=null;
	}

	// Runs even after a failure, so the table always redraws from whatever Seq_data now holds.
	defaultModel.fireTableDataChanged();


    }
    /**
     * beSave true means there are unsaved edits: Save and Clear are enabled and Exit is disabled.
     * Add and Delete All stay enabled in both states.
     */
    private void enableCtrl(boolean beSave)
    {
	cmdAdd.setEnabled(true);
	cmdDeleteAll.setEnabled(true);
	cmdClear.setEnabled(beSave);
	cmdSave.setEnabled(beSave);
	cmdExit.setEnabled(!beSave);

    }
    void cmdDeleteAll_actionPerformed(ActionEvent e)
    {
	int n = JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FRelevantIncomeForNone_Info_Delete_AskConfirm"));
	if (n == JAslOptionPane.YES_OPTION)
	{
	    // Only the in-memory list is emptied; the stored steps remain until Save.
	    Seq_data.removeAllElements();
	    defaultModel.fireTableDataChanged();
	    enableCtrl(true);
	} //if (n==0)
    }

    void cmdSave_actionPerformed(ActionEvent e) {

	int intSize;
	String Operator ,PTypeNo ,Description,step;
	try {
	    intSize=Seq_data.size();

	    // All stored steps for the scheme and plan are deleted first, then each row is inserted in
	    // list order. With an empty list, Save only deletes and then reports success.
	    if (mLogic.delRelevantIncome(SchemeNO,PlanNO))
	    {
		for (int i=0;i<intSize;i++)
		{
		    step=(String)((Vector)Seq_data.elementAt(i)).elementAt(0);
		    Operator=(String)((Vector)Seq_data.elementAt(i)).elementAt(1);
		    PTypeNo=(String)((Vector)Seq_data.elementAt(i)).elementAt(2);
		    Description=(String)((Vector)Seq_data.elementAt(i)).elementAt(3);
		    // Both typed numbers and pay codes are passed as doubles. An empty operand, which a
		    // loaded row can hold, throws here and is reported as a save failure by the catch
		    // below. Saving stops at the first failed row, so later rows are not written.
		    if (!(save(Integer.parseInt(step),Operator,Double.parseDouble(PTypeNo),Description)))
		    {
			JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FRelevantIncomeForNone_SaveFailure"));
			return;
		    }
		}//for (int i=0;i<intSize;i++)
	    }//if (mLogic.delRelevantIncome(SchemeNO,PlanNO))
	    else
	    {
		JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FRelevantIncomeForNone_SaveFailure"));
		return;
	    }
	}
	catch (Exception e1) {
	    e1.printStackTrace();
	    JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FRelevantIncomeForNone_SaveFailure"));
	    return;
	}
	JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FRelevantIncomeForNone_SaveSuccess"));
	// The list is marked as saved only after every row has been written.
	enableCtrl(false);
    }

    void cmdClear_actionPerformed(ActionEvent e) {

	// Discards unsaved edits by reloading the stored steps.
	loadRelevantIncome();
	enableCtrl(false);

    }
    /**
     * Returns "" when the input is acceptable; otherwise it returns the message for the first
     * failed check. An empty and a non-numeric value for the Number option get the same message.
     */
    private String Validation()
    {
	String rtn="";
	if ((Seq_data.size()!=0) && (cboOperator.getSelectedIndex()==-1) )
	{
	    rtn=WorkingEnvironment.getResouceString("FRelevantIncomeForNone_SelectOperator");
	    return rtn;
	}
	if  (cboPType.getSelectedIndex()==-1 )
	{
	    rtn=WorkingEnvironment.getResouceString("FRelevantIncomeForNone_SelectPayment");
	    return rtn;
	}
	if  ((cboPType.getSelectedIndex()==0 ) && (txtDescription.getText().equals("")))
	{
	    rtn=WorkingEnvironment.getResouceString("FRelevantIncomeForNone_SelectNumberic");
	    return rtn;
	}
	if  ((cboPType.getSelectedIndex()==0) && (!(CheckNumeric(txtDescription.getText()))))
	{
	    rtn=WorkingEnvironment.getResouceString("FRelevantIncomeForNone_SelectNumberic");
	    return rtn;
	}
	return rtn;
    }


    /**
     * Index 0 empties and enables the field for free numeric entry. Index k>0 shows row k-1's pay
     * code description read-only; for example, index 3 shows the third pay code's description.
     */
    void cboPType_actionPerformed(ActionEvent e) {
	int intSelectIndex=cboPType.getSelectedIndex();
	int counter=cboPType.getItemCount();
	if (intSelectIndex==-1)
	{
	    txtDescription.setText("");
	    txtDescription.setEnabled(false);
	}
	else
	if (intSelectIndex==0)
	{
	    txtDescription.setText("");
	    txtDescription.setEnabled(true);
	}
	else
	{
	    txtDescription.setEnabled(false);
	    String str=(String)((Vector)Oper_data.get(intSelectIndex-1)).get(1);
	    txtDescription.setText(str);
	}
    }

    /**
     * The operand kind is chosen from the description: "Number" saves as Number, anything else
     * saves as Payment. The result label is "R" plus the step number, so step 3 gives "R3".
     */
    private boolean save(int intSeq,String strOper,double dblPTy,String strDec)
    {
	boolean rtn = false;
	String strOP ;
	if (strDec.equals("Number"))
	    strOP="Number";
	else
	    strOP="Payment";
	String strResult ="R"+String.valueOf((intSeq));
	rtn=mLogic.saveRelevantIncome(SchemeNO,PlanNO,intSeq,strOP,dblPTy,strOper,strResult,executedate);
	return rtn;


    }
    void cmdExit_actionPerformed(ActionEvent e) {
	this.dispose();

    }
    /**
     * Accepts values from 0 to 999999999 inclusive: "12.5" passes, while "-1" and "abc" fail.
     */
    private boolean CheckNumeric(String str)
    {
	boolean rtn=false;
	try {
	    double selectedAmount = Double.parseDouble(str);
	    if (selectedAmount > 999999999 || selectedAmount < 0)
	    {
		rtn=false;
	    }
	    else
	    {
		rtn=true;
	    }
	}catch (Exception e) {
	    rtn=false;
	}

	return rtn;
    }
    /**
     * Returns true only when no row already uses strSEQ as its step number.
     */
    private boolean checkdouble(String strSEQ)
    {
	boolean rtn=true;
	int i=Seq_data.size();
	for (int j=0;j<i;j++)
	{
	    if (((String)((Vector)Seq_data.elementAt(j)).elementAt(0)).equals(strSEQ))
		rtn=false;
	}
	return rtn;
    }
    static Class fMainClass;
    /**
     * Rethrows a missing class as NoClassDefFoundError, keeping the original exception as its
     * cause.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
    }
}
