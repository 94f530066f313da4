package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslLine_hor;
import hk.com.calmelia.veltelix.gui.component.JAslLine_ver;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Internal frame for the IR56B staff quarters form: a header with staff and company name, a
 * heading grid drawn with line components, two quarter rows (Q1 and Q2) of address, nature, period
 * and rent fields, then remarks and command buttons. It also implements Printable.
 */
public class FStaffInfo_IR56B extends JInternalFrame implements Printable{

	JLabel lblProvided = new JLabel();
	JComboBox cmbProvided = new JComboBox<>(strYN);

	JPanel jPanel3 = new JPanel();
	JAslLine_hor jAslLine_hor2 = new JAslLine_hor();
	JAslLine_ver jAslLine_ver1 = new JAslLine_ver();
	JAslLine_ver jAslLine_ver3 = new JAslLine_ver();
	JLabel lblFrom = new JLabel();
	JLabel lblTo = new JLabel();
	JLabel lblRentPaid = new JLabel();
	JLabel lblErPaidTo = new JLabel();
	JLabel lblEePaidTO = new JLabel();
	JPanel jPanel5 = new JPanel();
	JAslButton cmdAdd = new JAslButton();
	JAslButton cmdModify = new JAslButton();
	JAslButton cmdDelete = new JAslButton();
	JAslButton cmdFind = new JAslButton();
	JAslButton cmdSave = new JAslButton();
	JAslButton cmdUnSave = new JAslButton();
	JAslButton cmdPrintScreen = new JAslButton();
	JAslButton cmdExit = new JAslButton();
	JPanel jPanel4 = new JPanel();
	JTextField txtQ1 = new JTextField();

	JAslButton copy_address_to_q1_jbutton = new JAslButton();

	/**
	 * The third address line is given 44 to its document and the first two 35 less 9 more, i.e.
	 * 44, 44 and 35; the 0 column count lets the XYConstraints width alone size the field.
	 */
	JTextField txtQ1Addr1 = new JTextField(new JLimitedLengthDoucument(44),"",0);
	JTextField txtQ1Addr2 = new JTextField(new JLimitedLengthDoucument(44),"",0);
	JTextField txtQ1Addr3 = new JTextField(new JLimitedLengthDoucument(35),"",0);
	JTextField txtQ1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
	JTextField txtQ1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
	JTextField txtQ1RefundTOEE = new JTextField(new JAslNumberDocument(7,2),"",0);
	JTextField txtQ1EEPaidTOER = new JTextField(new JAslNumberDocument(7,2),"",0);	
	JComboBox cmbQ1QuarType = new JComboBox();

	JLabel lblStaffName = new JLabel();
	JLabel lblCompanyName = new JLabel();
	JAslLabel lblQuarAddress = new JAslLabel();
	JAslLabel lblQuarType = new JAslLabel();
	JAslLabel lblPeriod = new JAslLabel();
	
	JAslLabel lblLandlord = new JAslLabel();
	JAslLabel lblRefund = new JAslLabel();
	JAslLabel lblEePaidToEr = new JAslLabel();
	JAslLine_hor jAslLine_hor3 = new JAslLine_hor();
	JAslLine_hor jAslLine_hor4 = new JAslLine_hor();
	JAslLine_ver jAslLine_ver4 = new JAslLine_ver();

	XYLayout xYLayout1 = new XYLayout();
	JAslLine_ver jAslLine_ver2 = new JAslLine_ver();
	JAslLine_ver jAslLine_ver5 = new JAslLine_ver();
	JAslLine_ver jAslLine_ver7 = new JAslLine_ver();
	JAslLine_ver jAslLine_ver6 = new JAslLine_ver();

	JAslLine_ver jAslLine_ver8 = new JAslLine_ver();

	XYLayout xYLayout2 = new XYLayout();
	JTextField txtQ1From = new JTextField();
	JTextField txtQ1To = new JTextField();
	JAslLine_ver jAslLine_ver9 = new JAslLine_ver();
	JAslLine_hor jAslLine_hor1 = new JAslLine_hor();
	JAslLine_hor jAslLine_hor5 = new JAslLine_hor();
	JAslLine_ver jAslLine_ver10 = new JAslLine_ver();
	
	JLabel lblRemark = new JLabel();
	JTextField txtRemark1 = new JTextField(new JAslChineseDocument(20),"",20);
	JTextField txtRemark2 = new JTextField(new JAslChineseDocument(20),"",20);
	JTextField txtRemark3 = new JTextField(new JAslChineseDocument(20),"",20);
	JAslLine_hor jAslLine_hor7 = new JAslLine_hor();

	XYLayout xYLayout3 = new XYLayout();
	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout4 = new XYLayout();
	JPanel jPanel2 = new JPanel();
	JLabel lblTitle = new JLabel();
	JLabel lblTips = new JLabel();
	JTextField txtStaffName = new JTextField(new JLimitedLengthDoucument(76),"",75);
	JTextField txtCompanyName = new JTextField(new JLimitedLengthDoucument(70),"",70);
	JComboBox cmbQ2QuarType = new JComboBox();
	JAslButton copy_address_to_q2_jbutton = new JAslButton();

	JTextField txtQ2Addr1 = new JTextField(new JLimitedLengthDoucument(44), "", 0);

	JTextField txtQ2To = new JTextField();
	JLabel lblStartup = new JLabel();

	private void jbInit() throws Exception {

		// Alt+X triggers Exit from the keyboard.
		cmdExit.setMnemonic('X');

		cmdExit.setText("Exit");
		// The content pane has no layout manager, so jPanel1 appears only where its explicit
		// bounds put it.
		this.getContentPane().setLayout(null);
       
		// Discards the items the combo got from strYN when it was constructed, leaving exactly two
		// resource strings in the order Yes, No; the index chosen below depends on that order.
		cmbProvided.removeAllItems();
		cmbProvided.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Provide_Yes"));
		cmbProvided.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Provide_No"));
		cmbQ1QuarType.removeAllItems();
		cmbQ1QuarType.addItem(
			WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_House"));
		cmbQ1QuarType.addItem(
			WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Flat"));
		cmbQ1QuarType.addItem(
				WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Hotel"));
		cmbQ1QuarType.addItem(
				WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Room"));
        cmbQ2QuarType.removeAllItems();
      
		cmbQ2QuarType.addItem(
				WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_House"));
			cmbQ2QuarType.addItem(
				WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Flat"));
			cmbQ2QuarType.addItem(
					WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Hotel"));
			cmbQ2QuarType.addItem(
					WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Room"));

cmbProvided.setEnabled(false)	;
// Index 1 is the second item added above, the "FStaffInfo_IR56B_Provide_No" string; the combo is
// disabled, so the user cannot change it from this frame.
cmbProvided.setSelectedIndex(1);
cmbProvided.addFocusListener(new FStaffInfo_IR56B_cmbProvided_focusAdapter(this));

		// Index -1 leaves the nature of quarters unselected, so the field starts blank instead of
		// showing the first entry, House. The items must already be added for a real index to be
		// valid, but -1 is always accepted.
		cmbQ1QuarType.setSelectedIndex(-1);
		cmbQ1QuarType.addFocusListener(new FStaffInfo_IR56B_cmbQ1QuarType_focusAdapter(this));

		// The frame is fixed at 800 by 800. The minimum of 780 by 700 only matters for code that
		// resizes the frame directly, because the user cannot.
		this.setResizable(false);

		this.getContentPane().setBackground(Color.white);
		this.setMinimumSize(new Dimension(780,700));
		this.setSize(new Dimension(800,800));
		txtStaffName.setEnabled(false);
		txtCompanyName.setBackground(Color.white);

		txtCompanyName.setEnabled(false);

		txtCompanyName.setHorizontalAlignment(JTextField.LEFT);


		// Save and Clear start disabled; nothing in this setup enables them.
		cmdSave.setEnabled(false);
		cmdSave.setMaximumSize(new Dimension(33, 23));

		cmdSave.setMargin(new Insets(1, 1, 1, 1));
		cmdSave.setText("Save");

		cmdUnSave.setEnabled(false);
		cmdUnSave.setMaximumSize(new Dimension(33, 23));
		cmdUnSave.setMargin(new Insets(1, 1, 1, 1));
		cmdUnSave.setText("Clear");

		jPanel1.setBackground(Color.white);
		jPanel1.setRequestFocusEnabled(true);
		// Needed because of the null layout on the content pane; without these bounds jPanel1
		// keeps a zero size and nothing is drawn.
		jPanel1.setBounds(new Rectangle(2, 6, 811, 650));
		jPanel1.setLayout(xYLayout4);
		lblTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
		lblTitle.setDebugGraphicsOptions(0);
		jPanel2.setLayout(xYLayout6);
		lblTips.setForeground(Color.red);
		lblTips.setText("Show the staff name,company name,entry here");
		lblProvided.setRequestFocusEnabled(true);
		lblProvided.setToolTipText("");
		lblProvided.setText("Provide particular address");
		jPanel3.setLayout(xYLayout1);
		jPanel5.setLayout(xYLayout3);

		cmdAdd.addActionListener(new FStaffInfo_IR56B_cmdAdd_actionAdapter(this));
		cmdModify.addActionListener(new FStaffInfo_IR56B_cmdModify_actionAdapter(this));
		cmdDelete.addActionListener(new FStaffInfo_IR56B_cmdDelete_actionAdapter(this));
		cmdFind.addActionListener(new FStaffInfo_IR56B_cmdFind_actionAdapter(this));
		cmdSave.addActionListener(new FStaffInfo_IR56B_cmdSave_actionAdapter(this));
		cmdUnSave.addActionListener(new FStaffInfo_IR56B_cmdUnSave_actionAdapter(this));

		cmdExit.addActionListener(new FStaffInfo_IR56B_cmdExit_actionAdapter(this));
		jPanel4.setLayout(xYLayout2);
		lblEePaidToEr.setRequestFocusEnabled(true);
		lblEePaidToEr.setToolTipText("");
		lblEePaidToEr.setText("Paid to Employer by Employee");
		jAslLine_hor4.setAlignmentX((float) 0.5);
		txtQ1From.setText("");
		txtQ1From.addMouseListener(new FStaffInfo_IR56B_txtQ1From_mouseAdapter(this));
		txtQ1From.addInputMethodListener(new FStaffInfo_IR56B_txtQ1From_inputMethodAdapter(this));
		txtQ1From.addFocusListener(new FStaffInfo_IR56B_txtQ1From_focusAdapter(this));
		txtQ1To.setText("");
		txtQ1To.addMouseListener(new FStaffInfo_IR56B_txtQ1To_mouseAdapter(this));
		txtQ1To.addFocusListener(new FStaffInfo_IR56B_txtQ1To_focusAdapter(this));

		copy_address_to_q1_jbutton.setText(
						WorkingEnvironment.getResouceString(
								"FStaffInfo_IR56B_copy_address_jbutton_text"));
		// The anonymous listener only forwards the event to
		// handle_copy_address_to_q1_jbutton_action_event, so the copy logic lives in that method.
		copy_address_to_q1_jbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent action_event){
				handle_copy_address_to_q1_jbutton_action_event(action_event);
			}
		});

		txtQ1Addr1.setText("");

txtQ1Addr1.addFocusListener(new FStaffInfo_IR56B_txtQ1Addr1_focusAdapter(this));
		txtQ1Addr2.setText("");

txtQ1Addr2.addFocusListener(new FStaffInfo_IR56B_txtQ1Addr2_focusAdapter(this));
		txtQ1Addr3.setText("");

txtQ1Addr3.addFocusListener(new FStaffInfo_IR56B_txtQ1Addr3_focusAdapter(this));
		txtQ1.setText("");
		
		txtQ1ERPaidToLandLord.setText("");
		
		txtQ1ERPaidToLandLord.addFocusListener(new FStaffInfo_IR56B_txtQ1ERPaidToLandLord_focusAdapter(this));
		txtQ1EEPaidToLandLord.setText("");

		txtQ1EEPaidToLandLord.addFocusListener(new FStaffInfo_IR56B_txtQ1EEPaidToLandLord_focusAdapter(this));
		txtQ1RefundTOEE.setText("");

		txtQ1RefundTOEE.addFocusListener(new FStaffInfo_IR56B_txtQ1RefundTOEE_focusAdapter(this));
		txtQ1EEPaidTOER.setText("");

		txtQ1EEPaidTOER.addFocusListener(new FStaffInfo_IR56B_txtQ1EEPaidTOER_focusAdapter(this));
		txtRemark1.setText("");
		txtRemark1.addFocusListener(new FStaffInfo_IR56B_txtRemark1_focusAdapter(this));
		txtRemark2.setText("");
		txtRemark2.addFocusListener(new FStaffInfo_IR56B_txtRemark2_focusAdapter(this));
		cmbProvided.addKeyListener(new FStaffInfo_IR56B_cmbProvided_keyAdapter(this));
		txtQ1To.setText("");
		txtQ1To.addFocusListener(new FStaffInfo_IR56B_txtQ1To_focusAdapter(this));
		lblQuarAddress.setText("Address of Quarters");
		jAslLine_ver8.setAlignmentX((float) 0.5);
		jAslLine_ver8.setActionMap(null);
		lblQuarType.setText("Nature of Quarters");
		lblPeriod.setPreferredSize(new Dimension(143, 16));
		lblPeriod.setText("Peirod provided(dd-mm-yyyy)");
		lblLandlord.setText("Paid to  Landlord by");
		lblRefund.setText("Refunded to Employer");
		lblRentPaid.setText("Rent(HK$) paid during the year");
		lblFrom.setText("From");
		lblTo.setAlignmentX((float) 0.0);
		lblTo.setText("To");
		lblEePaidTO.setText("Employer");
		lblErPaidTo.setPreferredSize(new Dimension(46, 16));
		lblErPaidTo.setText("Employee");
		jAslLine_ver1.setAlignmentX((float) 0.5);
		jAslLine_ver9.setAlignmentX((float) 0.5);
		jAslLine_ver9.setAlignmentY((float) 0.5);
		jAslLine_ver6.setAlignmentX((float) 0.5);
		jAslLine_hor5.setAlignmentX((float) 0.5);
		jAslLine_hor5.setAlignmentY((float) 0.5);
		jAslLine_ver10.setAlignmentX((float) 0.5);
		jAslLine_ver10.setAlignmentY((float) 0.5);
		lblRemark.setText("Remark");
		cmdAdd.setMaximumSize(new Dimension(29, 23));

		cmdAdd.setMargin(new Insets(1, 1, 1, 1));

		cmdAdd.setSelectedIcon(null);
		cmdAdd.setText("Add");

		cmdModify.setMaximumSize(new Dimension(41, 23));
		cmdModify.setMargin(new Insets(1, 1, 1, 1));
		cmdModify.setText("Modify");

		cmdDelete.setMaximumSize(new Dimension(39, 23));
		cmdDelete.setMargin(new Insets(1, 1, 1, 1));
		cmdDelete.setText("Delete");

		cmdFind.setMaximumSize(new Dimension(29, 23));
		cmdFind.setMargin(new Insets(1, 1, 1, 1));
		cmdFind.setText("Find");

		cmdPrintScreen.setMargin(new Insets(1, 1, 1, 1));
		cmdPrintScreen.setText("Print Screen");

		jAslLine_hor7.setAlignmentX((float) 0.5);

		// Repeated for Q2 so both quarter rows start with no nature selected.
		cmbQ2QuarType.setSelectedIndex(-1);
		cmbQ2QuarType.addFocusListener(new FStaffInfo_IR56B_cmbQ2QuarType_focusAdapter(this));
copy_address_to_q2_jbutton.setText(
				WorkingEnvironment.getResouceString(
						"FStaffInfo_IR56B_copy_address_jbutton_text"));

copy_address_to_q2_jbutton.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent action_event){
		handle_copy_address_to_q2_jbutton_action_event(action_event);
	}
});

		txtQ2Addr1.setText("");
txtQ2Addr1.addFocusListener(new FStaffInfo_IR56B_txtQ2Addr1_focusAdapter(this));
		txtQ2ERPaidToLandLord.setText("");
		txtQ2ERPaidToLandLord.addFocusListener(new FStaffInfo_IR56B_txtQ2ERPaidToLandLord_focusAdapter(this));
		txtQ2Addr2.setText("");
txtQ2Addr2.addFocusListener(new FStaffInfo_IR56B_txtQ2Addr2_focusAdapter(this));
		txtQ2To.setText("");
		txtQ2To.addFocusListener(new FStaffInfo_IR56B_txtQ2To_focusAdapter(this));
txtQ2To.addMouseListener(new FStaffInfo_IR56B_txtQ2To_mouseAdapter(this));
txtQ2To.addActionListener(new FStaffInfo_IR56B_txtQ2To_actionAdapter(this));
		txtQ2.setText("");
txtQ2.addActionListener(new FStaffInfo_IR56B_txtQ2_actionAdapter(this));
txtQ2.addFocusListener(new FStaffInfo_IR56B_txtQ2_focusAdapter(this));
		txtQ2EEPaidToLandLord.setText("");
		txtQ2EEPaidToLandLord.addFocusListener(new FStaffInfo_IR56B_txtQ2EEPaidToLandLord_focusAdapter(this));
		txtQ2Addr3.setText("");
txtQ2Addr3.addFocusListener(new FStaffInfo_IR56B_txtQ2Addr3_focusAdapter(this));
		txtQ2From.setText("");
txtQ2From.addFocusListener(new FStaffInfo_IR56B_txtQ2From_focusAdapter(this));
txtQ2From.addMouseListener(new FStaffInfo_IR56B_txtQ2From_mouseAdapter(this));
		txtQ2EEPaidTOER.setText("");
		txtQ2EEPaidTOER.addFocusListener(new FStaffInfo_IR56B_txtQ2EEPaidTOER_focusAdapter(this));
		txtQ2RefundTOEE.setText("");
		txtQ2RefundTOEE.addFocusListener(new FStaffInfo_IR56B_txtQ2RefundTOEE_focusAdapter(this));
		// With minimum, maximum and value all 1 the bar has no travel. Swing's range model keeps
		// value plus visible amount within the maximum, so the visible amount set below ends up as
		// 1 - 1 = 0.
		jScrollBar1.setBlockIncrement(1);
		jScrollBar1.setMaximum(1);
		jScrollBar1.setMinimum(1);
		jScrollBar1.setValue(1);
		jScrollBar1.setVisibleAmount(1);
		jScrollBar1.addAdjustmentListener(new FStaffInfo_IR56B_jScrollBar1_adjustmentAdapter(this));
		cmbQ2QuarType.setEditable(false);
		// Registered only after cmbProvided was set to index 1, so that startup selection never
		// reaches this adapter; moving this call above it would run the adapter while the frame is
		// still being built.
		cmbProvided.addActionListener(new FStaffInfo_IR56B_cmbProvided_actionAdapter(this));
		lblStartup.setText("Startup sequence number");
		lblCompanyName.setRequestFocusEnabled(true);
		lblCompanyName.setText("Company Name");
		lblStaffName.setRequestFocusEnabled(true);
		lblStaffName.setText("Staff Name");
		cmdRemove.setToolTipText("");
		cmdRemove.setMargin(new Insets(1, 1, 1, 1));
		cmdRemove.setSelected(false);
		cmdRemove.setText("Remove records");
		cmdRemove.addActionListener(new FStaffInfo_IR56B_cmdRemove_actionAdapter(this));
		txtRemark3.addFocusListener(new FStaffInfo_IR56B_txtRemark3_focusAdapter(this));
		jPanel2.setBackground(Color.white);
		jPanel3.setBackground(Color.white);
		jPanel5.setBackground(Color.white);
		jPanel4.setBackground(Color.white);
		jPanel2.add(lblProvided,  new XYConstraints(6, 48, 256, 15));
		jPanel2.add(txtCompanyName, new XYConstraints(557, 18, 206, 25));
		jPanel2.add(lblStaffName,  new  XYConstraints(6,21,177,20));
		// A width or height of -1 in XYConstraints makes the component use its preferred size on
		// that axis.
		jPanel2.add(txtStartup, new XYConstraints(527, 51, 74, -1));
		jPanel2.add(lblTitle,  new XYConstraints(5, 0, 96, 19));
		jPanel2.add(lblTips, new XYConstraints(106, 0, 353, 22));		
		jPanel2.add(lblStartup, new XYConstraints(406, 55, 170, -1));
		jPanel2.add(cmbProvided,  new XYConstraints(261, 44, 145, 23));
		jPanel2.add(txtStaffName,  new XYConstraints(261, 20, 143, 24));
		jPanel2.add(lblCompanyName,   new XYConstraints(412, 21, 142, 20));
		// The panels stack top to bottom inside jPanel1: header at y 0 (83 high), column headings
		// at 81 (105 high), the two quarter rows at 200 (180 high, ending at 380), then remarks
		// and buttons at 400.
		jPanel1.add(this.jPanel2, new XYConstraints(3, 0, 782, 83));
		// A width of 2000 is far wider than the panel, so the rule reaches its right edge whatever
		// the panel's width; the panel clips the excess.
		jPanel5.add(jAslLine_hor7,       new XYConstraints(0, 15, 2000, 1));
		jPanel5.add(txtRemark2, new XYConstraints(78, 45, 566, 20));
		jPanel5.add(txtRemark1, new XYConstraints(78, 21, 566, -1));
		jPanel5.add(lblRemark,     new XYConstraints(5, 27, 68, -1));
		jPanel5.add(txtRemark3, new XYConstraints(78, 68, 566, 25));
		jPanel5.add(cmdModify,      new XYConstraints(82, 98, 71, 27));
		jPanel5.add(cmdAdd,    new XYConstraints(7, 98, 71, 27));
		jPanel5.add(cmdExit, new XYConstraints(694, 98, 84, 27));
		jPanel5.add(cmdDelete,        new XYConstraints(157, 98, 71, 27));
		jPanel5.add(cmdRemove, new XYConstraints(233, 98, 119, 27));
		jPanel5.add(cmdFind,   new XYConstraints(360, 99, 71, 27));
		jPanel5.add(cmdPrintScreen,new XYConstraints(588, 99, 103, 27));
		jPanel5.add(cmdUnSave, new XYConstraints(512, 99, 71, 27));
		jPanel5.add(cmdSave, new XYConstraints(437, 99, 71, 27));
		jPanel1.add(jPanel3, new XYConstraints(4, 81, 794, 105));
		// Each column's x matches a vertical rule in the heading panel jPanel3: address under the
		// line at 75 (27), nature at 84 after 75, from at 161 after 154, to at 251 after 244, and
		// the amount columns at 345, 427, 525 and 662 after the rules at 340, 421, 519 and 652.
		// Moving a column here means moving its rule there.
		jPanel4.add(txtQ1,          new XYConstraints(2, 21, 21, 21));
		jPanel4.add(txtQ1From,            new XYConstraints(161, 21, 90, 21));
		jPanel4.add(txtQ1To,            new XYConstraints(251, 21, 93, 21));
		jPanel4.add(txtQ1Addr1, new XYConstraints(27, 21, 55, 18));
		jPanel4.add(txtQ1Addr2, new XYConstraints(27, 41, 55, 17));
		jPanel4.add(txtQ1Addr3, new XYConstraints(27, 61, 55, 19));
		jPanel4.add(cmbQ1QuarType, new XYConstraints(84, 21, 77, 21));
		jPanel4.add(txtQ1EEPaidToLandLord, new XYConstraints(345, 21, 82, 21));
		jPanel4.add(txtQ1ERPaidToLandLord, new XYConstraints(427, 21, 98, 21));

		jPanel4.add(txtQ1EEPaidTOER, new XYConstraints(662, 21, 78, 23));
		jPanel4.add(txtQ1RefundTOEE, new XYConstraints(525, 21, 135, -1));

		jPanel4.add(copy_address_to_q1_jbutton, new XYConstraints(15, 1, 250, 18));

		// The second row repeats the first 98 pixels lower: 21, 41 and 61 become 119, 139 and 159,
		// and the copy button moves from 1 to 99. Keep that offset when changing either row.
		jPanel4.add(txtQ2, new XYConstraints(2, 119, 21, 21));

		jPanel4.add(txtQ2From,  new XYConstraints(162, 119, 87, 21));

		jPanel4.add(txtQ2To,     new XYConstraints(250, 119, 93, 21));

		jPanel4.add(txtQ2Addr1, 	     new XYConstraints(27, 119, 55, 19));
		jPanel4.add(txtQ2Addr2, 	     new XYConstraints(27, 139, 55, 18));
		jPanel4.add(txtQ2Addr3, 	     new XYConstraints(27, 159, 55, 19));

		jPanel4.add(cmbQ2QuarType,new XYConstraints(84, 119, 77, 21));
		jPanel4.add(txtQ2EEPaidToLandLord, new XYConstraints(345, 119, 81, 21));
		jPanel4.add(txtQ2ERPaidToLandLord, new XYConstraints(426, 119, 98, 21));
		jPanel4.add(txtQ2RefundTOEE,           new XYConstraints(525, 119, 138, -1));

		jPanel4.add(txtQ2EEPaidTOER,           new XYConstraints(663, 119, 76, -1));

		jPanel4.add(copy_address_to_q2_jbutton, new XYConstraints(15, 99, 250, 18));

		jPanel4.add(jScrollBar1,   new XYConstraints(749, 0, 20, 100));
		
		jPanel1.add(jPanel5, new XYConstraints(8,400,794,133));

	
		jPanel3.add(jAslLine_hor4, new XYConstraints(0, 102, 835, 4));
		jPanel3.add(jAslLine_hor2, new XYConstraints(0, 12, 817, 5));
		jPanel3.add(jAslLine_hor3, new XYConstraints(343, 40, 456, 1));
		jPanel3.add(jAslLine_ver2,      new XYConstraints(154, 12, 2, 91));
		jPanel3.add(jAslLine_ver6,  new XYConstraints(519, 40, 1, 63));
		jPanel3.add(jAslLine_ver8,   new XYConstraints(652, 40, 1, 63));
		jPanel3.add(jAslLine_ver7,      new XYConstraints(411, 130, 2, 100));
		jPanel3.add(jAslLine_ver5,  new XYConstraints(252, 129, -1, -1));
		jPanel3.add(jAslLine_ver4,   new XYConstraints(340, 51, -1, -1));
		jPanel3.add(jAslLine_ver3,     new XYConstraints(340, 12, 3, 92));
		jPanel3.add(lblEePaidTO,           new XYConstraints(343, 69, 71, 13));

		jPanel3.add(lblErPaidTo,   new XYConstraints(431, 69, 81, 17));


		jPanel3.add(lblQuarAddress, new XYConstraints(3, 17, 52, 84));
		jPanel3.add(lblPeriod,     new XYConstraints(161, 18, 175, 41));

		jPanel3.add(lblRentPaid,  new XYConstraints(468, 17, 189, 17));

		jPanel3.add(lblLandlord,          new XYConstraints(376, 44, 103, 28));
		jPanel3.add(lblRefund, new XYConstraints(537, 45, -1, 45));

		jPanel3.add(lblEePaidToEr, new XYConstraints(662, 43, 118, 48));


		jPanel3.add(lblTo,  new XYConstraints(267, 69, 46, 22));

		jPanel3.add(lblFrom,  new XYConstraints(174, 69, 47, 22));

		jPanel3.add(jAslLine_hor1,       new XYConstraints(154, 62, 185, 1));
		jPanel3.add(jAslLine_hor5,    new XYConstraints(341, 63, 180, 1));

		jPanel3.add(jAslLine_ver10,   new XYConstraints(421, 65, 1, 38));

		jPanel3.add(jAslLine_ver9,    new XYConstraints(244, 62, 1, 42));

		jPanel3.add(lblQuarType,           new XYConstraints(87, 19, 57, 75));

		jPanel3.add(jAslLine_ver1,    new XYConstraints(75, 12, 4, 91));
		
		jPanel1.add(jPanel4,
														 new XYConstraints(0, 200, 790, 180));
		
		// The constraint is null because the content pane has no layout manager; position comes
		// only from jPanel1's bounds.
		this.getContentPane().add(jPanel1, null);
		this.addKeyListener(new FStaffInfo_IR56B_this_keyAdapter(this));
		cmbQ2QuarType.setSelectedIndex(-1);
		cmbProvided.setEditable(false);
		cmbProvided.setBackground(Color.white);
		// updateUI reinstalls the look-and-feel delegate, so the combo is rebuilt after its
		// background and editable settings change.
		cmbProvided.updateUI();

	}  
}
