/*
 * Lets the user pick another template, shows its description, amount and transaction total, and
 * then asks MCopyTemplate to append or overwrite using the current TemplateId and the picked id.
 * The constructor stores the ids and names passed in and builds the list from
 * MCopyTemplate.loadTemp. Append and Overwrite stay disabled until a pick passes the
 * invalid-record check in lstTemplate_valueChanged. That method also records the pick in
 * SelectedTemplateId, which both button handlers read. After a successful overwrite the parent
 * FTemplateRefreshTranRef is refreshed. Each success path disposes the frame. The shared rs field
 * is reused by list building and by selection, and is set back to null after each use.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.mas.MCopyTemplate;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;

public class FCopyTemplate extends JInternalFrame {
	
	
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel lblTemplate = new JLabel();
	JPanel jPanel3 = new JPanel();
	JLabel lblCompName = new JLabel();
	JTextField txtCompName = new JTextField();
	JLabel lblDesc = new JLabel();
	JLabel lblTotal = new JLabel();
	JFormattedTextField txtTotal = new JFormattedTextField();
	JLabel lblAmount = new JLabel();
	/**
	 * Uses the same "0.00" pattern that lstTemplate_valueChanged uses to format the amount it
	 * writes here.
	 */
	JFormattedTextField txtAmount = new JFormattedTextField(new DecimalFormat("0.00"));
	JPanel jPanel4 = new JPanel();
	JAslButton cmdAppend = new JAslButton();
	JAslButton cmdOverwrite = new JAslButton();
	JAslButton cmdCancel = new JAslButton();

	JList lstTemplate = new JList();
	MCopyTemplate template = new MCopyTemplate();
	/**
	 * Set only in lstTemplate_valueChanged, so it stays 0 until the user picks an entry; the
	 * buttons that read it are disabled until then.
	 */
	int SelectedTemplateId;
	/**
	 * Shared by buildTemplateList, GetTemplateInfo and lstTemplate_valueChanged; each one sets it
	 * back to null when it finishes.
	 */
	ResultSet rs = null;
	Temp tmp = null;
	int CompanyId, TemplateId;
	String CompanyName, TemplateName;
	/**
	 * Incremented once per row added in buildTemplateList.
	 */
	int lstItemCount = 0;
	/**
	 * Parent screen whose refresh is called after a successful overwrite; it must be non-null for
	 * that path.
	 */
	FTemplateRefreshTranRef Father = null;
	JScrollPane jScrollPane1 = new JScrollPane();
	
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();
		
	JTextPane txtDesc = new JTextPane();
	private static FCopyTemplate instance = null;
	
	/**
	 * Returns the existing frame while it is still visible and ignores the new arguments in that
	 * case; otherwise it builds a fresh frame, which adds itself to the desktop.
	 */
	public static synchronized FCopyTemplate getInstance(int intTemplateId, String strTemplateName, int intCompId,
            String strCompanyName, FTemplateRefreshTranRef father){
		
		if( instance == null || !instance.isVisible() ){
				instance = new FCopyTemplate(intTemplateId, strTemplateName, intCompId, strCompanyName, father);
			
        }
        
		return instance;

	}
	
	
	/**
	 * The ids and names are stored before the try block because buildTemplateList and the button
	 * handlers read CompanyId and TemplateId; any exception during setup is only printed, which
	 * can leave the frame partly built.
	 */
	public FCopyTemplate(int intTemplateId, String strTemplateName, int intCompId, String strCompanyName, FTemplateRefreshTranRef father) {

		super("Template Maintanence-Copy Template", false, true);
		CompanyId = intCompId;
		TemplateId = intTemplateId;
		CompanyName = strCompanyName;
		TemplateName = strTemplateName;
		Father = father;

		try {
			jbInit();
			// Runs after jbInit so that the resource strings replace the literal texts set there.
			jbInitChgLang();
			setMaximum(false);
			System.getProperty("user.dir");
			ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
			icon.getImage();
			this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
			//Set company name
			txtCompName.setText(CompanyName);
			txtCompName.moveCaretPosition(0);
			txtCompName.setEnabled(false);
			
			lstTemplate.setCellRenderer(new myCellRenderer());	
			// Fills the list before the controls are disabled; building the list does not select
			// an entry, so the list selection listener does not yet enable the buttons.
			buildTemplateList();
			// Append, Overwrite and the detail fields start inactive; only a valid pick in the
			// list turns the two buttons on.
			cmdAppend.setEnabled(false);
			cmdOverwrite.setEnabled(false);
			txtAmount.setEnabled(false);
			txtDesc.setEnabled(false);
			txtTotal.setEnabled(false);
				

			// Add the new internal frame to the internal desktop
			WorkingEnvironment.desktopPane.add(this, "South");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	//Component initialization
	private void jbInit() throws Exception  {
		jPanel1.setLayout(xYLayout4);
		// The content pane has no layout manager, so jPanel1 is placed by its explicit bounds; the
		// panels inside it use XYLayout with fixed coordinates.
		this.getContentPane().setLayout(null);
		jPanel1.setBackground(Color.white);
		jPanel1.setDebugGraphicsOptions(0);
		jPanel1.setBounds(new Rectangle(4, 7, 586, 433));
		lblTemplate.setText("Select Template");
		jPanel2.setLayout(xYLayout1);
		lblCompName.setText("Company");
		jPanel3.setLayout(xYLayout3);
		lblDesc.setText("Description");
		lblTotal.setRequestFocusEnabled(true);
		lblTotal.setText("Total No. of Transaction");
		lblAmount.setText("Amount");
		lblAmount.setForeground(Color.black);
		lblAmount.setRequestFocusEnabled(true);
		cmdAppend.setText("Append");
		cmdAppend.addActionListener(new FCopyTemplate_cmdAppend_actionAdapter(this));
		jPanel4.setLayout(xYLayout2);
		cmdOverwrite.setMaximumSize(new Dimension(57, 23));
		cmdOverwrite.setMargin(new Insets(1, 1, 1, 1));
		cmdOverwrite.setText("Overwrite");
		cmdOverwrite.addActionListener(new FCopyTemplate_cmdOverwrite_actionAdapter(this));
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new FCopyTemplate_cmdCancel_actionAdapter(this));
		txtTotal.setHorizontalAlignment(SwingConstants.LEFT);
		txtTotal.setText("");
		txtAmount.setHorizontalAlignment(SwingConstants.LEFT);
		txtAmount.setText("");
		txtCompName.setText("");
		txtCompName.setHorizontalAlignment(SwingConstants.LEFT);
		lstTemplate.setBorder(BorderFactory.createLineBorder(Color.black));
		lstTemplate.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstTemplate.addListSelectionListener(new
		FCopyTemplate_lstTemplate_listSelectionAdapter(this));
		getContentPane().setBackground(SystemColor.text);
		this.setMaximumSize(new Dimension(600, 400));
		this.setMinimumSize(new Dimension(500, 300));
		txtDesc.setText("");
		jPanel3.setBackground(Color.white);
		jPanel2.setBackground(Color.white);
		jPanel4.setBackground(Color.white);
		jPanel2.add(jScrollPane1, new XYConstraints(257, 7, 283, 145));
		jPanel2.add(lblTemplate, new XYConstraints(21, 9, -1, -1));
		jPanel1.add(cmdCancel, new XYConstraints(414, 381, 128, 26));
		jPanel1.add(cmdAppend, new XYConstraints(119, 381, 132, 26));
		jPanel1.add(cmdOverwrite, new XYConstraints(278, 381, 118, -1));
		jPanel1.add(jPanel4, new XYConstraints(1, 363, -1, -1));
		jScrollPane1.add(lstTemplate);
		jScrollPane1.setViewportView(lstTemplate);
		jPanel1.add(jPanel2, new XYConstraints(0, 0, 598, 150));
		jPanel1.add(jPanel3, new XYConstraints(16, 148, 570, 220));
		jPanel3.add(lblTotal, new XYConstraints(9, 163, 215, 20));
		jPanel3.add(lblDesc, new XYConstraints(9, 49, 167, 17));
		jPanel3.add(lblCompName, new XYConstraints(9, 4, 162, 20));
		jPanel3.add(lblAmount, new XYConstraints(9, 190, 144, 17));
		jPanel3.add(txtCompName, new XYConstraints(240, 4, 284, 20));
		jPanel3.add(new JScrollPane(txtDesc), new XYConstraints(239, 67, 283,
		57));
		jPanel3.add(txtTotal, new XYConstraints(239, 163, 283, 20));
		jPanel3.add(txtAmount, new XYConstraints(239, 190, 283, -1));
		getContentPane().add(jPanel1, null);
	}
	
	
	/**
	 * Sets the frame fonts, then loads the title, labels and button texts from resource keys,
	 * replacing the texts written in jbInit.
	 */
	private void jbInitChgLang()
	{
		CommonFunction.SetFrameFonts(jPanel1);

		String strTemp = WorkingEnvironment.getResouceString("FCopyTemplate_TitleStr");
		this.setTitle(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FCopyTemplate_lblTemplate");
		lblTemplate.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FCopyTemplate_lblCompNameStr");
		lblCompName.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FCopyTemplate_lblDescStr");
		lblDesc.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FCopyTemplate_lblTotalStr");
		lblTotal.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FCopyTemplate_lblAmountStr");
		lblAmount.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FCopyTemplate_cmdAppendStr");
		cmdAppend.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FCopyTemplate_cmdCancelStr");
		cmdCancel.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FCopyTemplate_cmdOverwriteStr");
		cmdOverwrite.setText(strTemp);
	}
	

	
	/**
	 * Build template list box
	 */
	void buildTemplateList() {

		// If loadTemp returns null, rs.next throws inside the try; that exception and the one from
		// rs.close are both caught and printed, and the list stays empty.
		rs = template.loadTemp(CompanyId, TemplateId);

		Vector v = new Vector();
		String strTemp = null;
		try {
			while (rs.next()) {
				// Each row becomes one Temp holding its id and name; a null name is stored as an
				// empty string, so no entry carries a null name.
				tmp = new Temp();
				tmp.idTemp = rs.getInt("TEMPLATE_ID");

				strTemp = rs.getString("TEMPLATE_NAME");

				if (strTemp == null) {
					tmp.nameTemp = "";
				} else {
					tmp.nameTemp = strTemp;
				}
				v.addElement(tmp);
				lstItemCount ++;
			}
			// Replaces the whole list content at once with the collected entries.
			lstTemplate.setListData(v);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared so that later code cannot read the closed result set through the shared
			// field.
			rs = null;
		}
	}
	
	void cmdCancel_actionPerformed(ActionEvent e) {
		
		// Closes the frame without calling any MCopyTemplate operation.
		this.dispose();

	}
	
	
	/**
	 * Refresh the transaction reference in the parent screen
	 */
	void refreshFTemplateTranRef(String strTranRef) {
		Father.refresh(strTranRef);
	}
	
	/**
	 * Asks for confirmation first. Only a return value of 1 from OverwriteTemplateDetail counts as
	 * success; any other value leaves the frame open and shows no message.
	 */
	void cmdOverwrite_actionPerformed(ActionEvent e) {

		int rtn = -1;
		String strTranRef = "";
		if(JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FCopyTemplate_Message_Prompt_Overwrite")) == JAslOptionPane.YES_OPTION )
		{
			rtn = template.OverwriteTemplateDetail(TemplateId, SelectedTemplateId);
			
				// On success the reference text of the selected template is read and pushed to the
				// parent before the message is shown, and the frame is disposed last.
				if (1 == rtn) //Overwrite success       
			{
				//refresh 'Reference' field in transaction screen
				strTranRef = template.GetTemplateRefTranRefDesc(SelectedTemplateId);
				refreshFTemplateTranRef(strTranRef);
				
				//Show message
				String message;
				message =
					WorkingEnvironment.getResouceString(
						"FCopyTemplate_Info_SuccessOverwriteStr");
				JAslMessagePane.showMessageDialog(null, message);
				this.dispose();
				
			}
			
		}
		
	}

	/**
	 * Runs a parameterised select on Template for the id and copies the rows into a
	 * CachedRowSetImpl, so the caller can read them after the finally block closes the connection.
	 * On a database error it shows a message and returns null. It also overwrites the shared rs
	 * field.
	 */
	public ResultSet GetTemplateInfo(int intTemplateId) {
		//Connect to database
		PreparedStatement prestmt = null;
		String strSql;
		Connection myConn = DBAccess.connect("");
		CachedRowSetImpl rowset = null;
		try {
			//Retrieve template info
			strSql = "select *  from Template where  Template_Id = ?";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, intTemplateId);
			rs = prestmt.executeQuery();
			// Store result to cachedrowset
			rowset = new CachedRowSetImpl();
			// A null result set yields a null return instead of an empty row set.
			if (rs == null) {
				rowset = null;
			} else
				rowset.populate(rs);

		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(
				null,
				"Error in database!");
			rs = null;

			return null;
		} finally {
			//Close connection
			CommonFunction.CloseConnection(myConn, prestmt, rs);
			rs = null;
			prestmt = null;
			myConn = null;
		}
		return rowset;
	}
	
	/**
	 * Does nothing when no entry is selected (index -1). It chooses the validity check by the
	 * company type: CheckIfCompanyPayroll returning 0 uses the invalid-account count, and
	 * returning 2 uses the invalid-staff count. Any count above 0 shows a message, disables both
	 * buttons and returns, leaving the detail fields as they were.
	 */
	void lstTemplate_valueChanged(ListSelectionEvent e) {

		int iTemp = -1;
		int isPayroll = -1;

		if (lstTemplate.getSelectedIndex() != -1) {
			int id = ((Temp) lstTemplate.getSelectedValue()).idTemp;
			SelectedTemplateId = id;

			//check if the selected template is invalid
			isPayroll = template.CheckIfCompanyPayroll(CompanyId);
			if (isPayroll < 1) {
				iTemp = template.GetInvalidAccountRecordCount(CompanyId, id);
			} else { // PAYROLL

				iTemp = template.GetInvalidStaffRecordCount(CompanyId, id);

			}
			if (iTemp > 0) {
				int messageType = JOptionPane.INFORMATION_MESSAGE;
				String message;
				message = WorkingEnvironment.getResouceString("FCopyTemplate_Info_CannotDoStr");

				JAslMessagePane.showMessageDialog(null, message);
				cmdAppend.setEnabled(false);
				cmdOverwrite.setEnabled(false);
				return;
			}
			cmdAppend.setEnabled(true);
			cmdOverwrite.setEnabled(true);

			//Connect to database
			rs = GetTemplateInfo(id);

			try {

				//Retrieve template detail
				if (rs.next()) {
					String str = rs.getString("TEMPLATE_DESC");
					if (null == str)
						txtDesc.setText("");
					else
						txtDesc.setText(str);

					double amount =
						template.GetAmount(id);
					String strAmount =
						new DecimalFormat("0.00").format(amount);

					int total = template.GetTotal(id);
					// Blank means none: an amount of 1234.5 is shown as "1234.50", while 0 or a
					// negative amount leaves the field empty; the total is shown only when it is
					// above 0.
					if (amount > 0.0)
						txtAmount.setText(strAmount);
					else
						txtAmount.setText("");
					if (total > 0)
						txtTotal.setText(String.valueOf(total));
					else
						txtTotal.setText("");
				} else {
					

					// No Template row for the id, so all three detail fields are cleared.
					txtDesc.setText("");
					txtAmount.setText("");
					txtTotal.setText("");
				}
			} catch (Exception err) {
				err.printStackTrace();
			} finally {
				rs = null;
			}
		}
	}

	/**
	 * Same confirm-then-act flow as overwrite, with AppendTemplateDetail; success is again a
	 * return value of 1, but the parent screen is not refreshed.
	 */
	void cmdAppend_actionPerformed(ActionEvent e) {

		int rtn = -1;
		if (JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FCopyTemplate_Message_Prompt_Append")) == JAslOptionPane.YES_OPTION) {
			rtn = template.AppendTemplateDetail(TemplateId, SelectedTemplateId);
			
			if (1 == rtn) //Append success       
			{
				//Show message
				String message;
				message =
					WorkingEnvironment.getResouceString(
						"FCopyTemplate_Info_SuccessApendStr");
				JAslMessagePane.showMessageDialog(null, message);
				this.dispose();
				
			}
			
		}
	}
}
