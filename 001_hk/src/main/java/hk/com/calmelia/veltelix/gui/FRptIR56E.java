/*
 * Swing internal frame that previews or prints an I.R.56E report for one staff member of a chosen
 * company. Construction builds the layout, loads the resource-string texts, then fills the company
 * combo. Choosing a company refills the staff combo, and choosing a staff member fills the
 * editable printed-name field. Preview and Print run one sequence: read the selection and the
 * Yes/No radio pair, store them as parameters on the report row with id 'ir56e', confirm that
 * IR56E rows exist for that company and HKID, then pass a JRXML path and two parameters to
 * Jasper_Report_Generater. CompanyId, StaffHKID and commence are fields shared between these
 * steps, so each handler must set them before the database calls read them.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.entity.EStaffInfo;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class FRptIR56E extends JInternalFrame {
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel lblStaff = new JLabel();
	JComboBox<Object> cboStaff = new JComboBox<Object>();
	JLabel lblPrintStaff = new JLabel();
	JTextField txtStaff = new JTextField();
	JAslLabel lblTip1 = new JAslLabel();
	JAslLabel lblTip2 = new JAslLabel();
	JRadioButton chkYes = new JRadioButton();
	JRadioButton chkNo = new JRadioButton();
	JAslButton cmdExit = new JAslButton();
	JPanel jPanel4 = new JPanel();
	JAslButton cmdPrint = new JAslButton();
	JAslButton cmdPreview = new JAslButton();
	ButtonGroup buttonGroup1 = new ButtonGroup();

	Connection myConn = null;
	ResultSet rs = null;
	/**
	 * Id of the current company selection, looked up from CompIdList by combo index; -99 when the
	 * template returns no companies.
	 */
	int CompanyId;
	/**
	 * HKID of the selected staff member, set by Preview and Print just before the database calls;
	 * null when the company has no staff, and "-99" when there are no companies.
	 */
	String StaffHKID = null;
	String Year = null;
	String CompanyName = null;
	/**
	 * Company ids in the same order as the cboCompany items, so a combo index maps straight to an
	 * id; CompNameList runs parallel to it.
	 */
	int[] CompIdList;
	String[] CompNameList;
	String[] StaffNameList;
	String[] StaffHKIDList;
	/**
	 * Mirrors the Yes/No radio pair: true when Yes is selected, false when No is selected.
	 */
	boolean commence;

	MTemplateMaintenance template = new MTemplateMaintenance();
	MRptIR56B rpt = new MRptIR56B();

	/**
	 * Reset to 0 whenever the company selection changes.
	 */
	int ClickTimes = 0;
	JLabel lblCompany = new JLabel();
	JComboBox<Object> cboCompany = new JComboBox<Object>();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();

	private static FRptIR56E instance = null;

	public static synchronized FRptIR56E getInstance() {
		// Reuses the open window, but builds a fresh frame once the previous one has been closed
		// or hidden, because a disposed frame is no longer visible.
		if ((instance == null) || (!instance.isVisible())) {
			instance = new FRptIR56E();
		}
		return instance;
	}

	// Construct the frame
	public FRptIR56E() {
		// JInternalFrame arguments: title, not resizable, closable, not maximizable, iconifiable.
		super("I.R.56E", false, true, false, true);
		// Any setup failure is only printed, so the returned frame may be partly initialised.
		try {
			jbInit();
			jbInitChgLang();
			myConn = WorkingEnvironment.conn;
			// Must run after jbInit, because adding company items fires the cboCompany listener
			// that jbInit registers.
			refreshcboCompID();
			String path = System.getProperty("user.dir");     
			ImageIcon icon1 = new ImageIcon(FMain.class.getResource("beaIcon.jpg")); 
			icon1.getImage();
			this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
			this.setMinimumSize(new Dimension(400, 200));
			// No is the default answer, so commence starts as false.
			chkNo.setSelected(true);
			// The frame places itself on the shared desktop pane, so callers only need to make it
			// visible.
			WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInitChgLang() throws Exception {
		CommonFunction.SetFrameFonts(jPanel1);
		String strTemp;
		strTemp = WorkingEnvironment.getResouceString("FRptIR56E_titleStr");
		this.setTitle(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr"); 
		cmdExit.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr"); 
		cmdPrint.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr"); 
		cmdPreview.setText(strTemp);
		cmdExit.setMnemonic('X');
		cmdPrint.setMnemonic('P');
		cmdPreview.setMnemonic('V');
		strTemp = WorkingEnvironment.getResouceString("FRpt_lblCompanyStr"); 
		lblCompany.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblPrintStaffStr"); 
		lblPrintStaff.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRpt_lblStaffStr"); 
		lblStaff.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip1Str"); 
		lblTip1.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip2Str"); 
		lblTip2.setText(strTemp);
	}

	/**
	 * Counts IR56E rows for the company and HKID on a connection it opens itself. It returns the
	 * count, 0 when no row comes back, or -1 after showing a database error dialog. The finally
	 * block closes the connection and statement on every path.
	 */
	public int CheckRecordExsitIR56E(int intCompanyId, String strStaffHKID,
			boolean commence) {

		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		int rtn = 0;

		try {

			// In both branches, the company id is bound to the first placeholder and the HKID to
			// the second.
			if (!commence)
			{
				String strSql = "select count(*) as total  from IR56E "
						+ "where COMPANY_ID= ? and STAFF_HKID = ?  ";
				prestmt = myConn.prepareStatement(strSql);
				prestmt.setInt(1, intCompanyId);
				prestmt.setString(2, strStaffHKID);
			} else {
				String strSql = "select count(*) as total  from IR56E "
						+ "where COMPANY_ID= ? and STAFF_HKID = ?   ";
				prestmt = myConn.prepareStatement(strSql);
				prestmt.setInt(1, intCompanyId);
				prestmt.setString(2, strStaffHKID);
			}

			// The result goes into the shared rs field, not a local variable.
			rs = prestmt.executeQuery();

			if (rs != null) {
				if (rs.next()) {
					rtn = rs.getInt("total");
					if (0 == rtn) {
						rtn = 0;
					}
					rs.close();
				} else {
					rtn = 0;
				}

				prestmt.close();
			}

		} catch (Exception err) {
			String strMessage = new StringBuffer().append(
					WorkingEnvironment.getResouceString(
							"FStaffInfo_IR56B_Info_Errorindatabase")).append(
					": ").append(err.toString()).toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			rtn = -1;

			return rtn;
		} finally {
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt = null;
			myConn = null;
		}
		return rtn;

	}

	/**
	 * Stores the company id as text, the HKID and the printed name in para1 to para3 of the report
	 * row with id 'ir56e', and writes para4 as 'Yes' or 'No' from commence. Returns 1 on success
	 * and -1 on failure; callers stop when the result is below 1.
	 */
	public int UpdateReportPara(int intCompanyId, String strStaffHKID,
			boolean commence, String strPrintName) {

		int rtn = -1;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");

		try {
			// Autocommit is off, so the update only takes effect through the explicit commit
			// below, and the inner catch can roll it back.
			myConn.setAutoCommit(false);

			String strSql;
			if (commence) {
				strSql = "Update report set para1 = ?,para2 = ?,para3 = ?,para4 = 'Yes' where Report_Id = 'ir56e'";
			} else {
				strSql = "Update report set para1 = ?,para2 = ?,para3 = ?,para4 = 'No' where Report_Id = 'ir56e'";
			}

			try {
				prestmt = myConn.prepareStatement(strSql);
				// The id is stored as a decimal string: for example, 12 becomes "12".
				String strTemp = Integer.toString(intCompanyId);
				prestmt.setString(1, strTemp);
				prestmt.setString(2, strStaffHKID);
				prestmt.setString(3, strPrintName);

				prestmt.executeUpdate();
				myConn.commit();

				// Update Successfully;
				prestmt.close();

			} catch (Exception err) {
				// A failed prepare, bind or update is rolled back before the error dialog, so no
				// partial parameter set remains on the report row.
				myConn.rollback();

				JAslMessagePane.showMessageDialog(
						null,
						WorkingEnvironment
								.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
				return rtn = -1;
			}// try
		}// try
		catch (Exception e) {

			String message = WorkingEnvironment
					.getResouceString("FRpt_Info_CannotGenErrStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;

			JAslMessagePane.showMessageDialog(this, message);

			return rtn = -1;

		} finally {
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt = null;
			myConn = null;
		}
		return rtn = 1;

	}

	/**
	 * Refreshes commence from the radio pair, then counts IR56E rows using the CompanyId and
	 * StaffHKID fields, so the caller must set StaffHKID first. A count below 1 shows the no-data
	 * message and returns false; this includes the -1 error result, which therefore produces two
	 * dialogs.
	 */
	boolean CheckHaveData() {
		if (chkYes.isSelected())
			commence = true;
		if (chkNo.isSelected())
			commence = false;

		int recordCount = CheckRecordExsitIR56E(CompanyId, StaffHKID, commence);
		if (recordCount < 1) {
			String message = WorkingEnvironment
					.getResouceString("FRptIR56E_Info_havaNoDataStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			return false;
		} else
			return true;
	}

	// Component initialization
	private void jbInit() throws Exception {
		this.getContentPane().setBackground(Color.white);
		// The constructor later sets the minimum size to 400x200, and that later value is the one
		// that remains.
		this.setMinimumSize(new Dimension(440, 320));
		this.getContentPane().setLayout(gridBagLayout1);
		jPanel1.setLayout(gridBagLayout2);
		lblStaff.setText("Staff Name");
		jPanel2.setLayout(gridBagLayout3);
		lblPrintStaff.setText("Name printed in IR56E");
		lblTip1.setToolTipText("");
		lblTip1.setText("(Please follow the format requirement of I.R. 56E\n e.g. CHAN, TAI MAN*JOHN)");
		lblTip2.setText("Whether the employee has been conditionally granted a share option\n prior to commencing to be employed in Hong Kong, which can be exercised\n after rendering services in Hong Kong (0=No, 1=Yes)... (This box must\n be completed)");
		chkYes.setBackground(Color.white);
		chkYes.setToolTipText("");
		chkYes.setText(WorkingEnvironment.getResouceString("FRptIR56E_chkYesTxt"));
		chkNo.setBackground(Color.white);
		chkNo.setText(WorkingEnvironment.getResouceString("FRptIR56E_chkNoTxt"));
		txtStaff.setSelectionStart(0);
		txtStaff.setText("");
		txtStaff.setHorizontalAlignment(SwingConstants.LEFT);
		cmdExit.setText("Exit");
		cmdExit.addActionListener(new
				FRptIR56E_cmdExit_actionAdapter(this));
		jPanel4.setLayout(gridBagLayout4);
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new
				FRptIR56E_cmdPrint_actionAdapter(this));
		cmdPreview.setText("Preview");
		cmdPreview.addActionListener(new
				FRptIR56E_cmdPreview_actionAdapter(this));
		lblCompany.setText("Company Name");
		cboCompany.setBackground(Color.white);
		cboStaff.setBackground(Color.white);
		cboCompany.addActionListener(new
				FRptIR56E_cboCompany_actionAdapter(this));
		cboStaff.addActionListener(new
				FRptIR56E_cboStaff_actionAdapter(this));
		jPanel1.setBackground(Color.white);
		jPanel2.setBackground(Color.white);
		jPanel4.setBackground(Color.white);
		this.getContentPane().add(jPanel1, new 
				GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
						Insets(5, 3, 0, 16), -16, 5));
		jPanel1.add(jPanel2, new 
				GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
						Insets(0, 0, 0, 0), 17, 8));
		jPanel2.add(chkNo, new 
				GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.NONE, new 
						Insets(0, 36, 6, 79), 56, -4));
		jPanel2.add(chkYes, new 
				GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.NONE, new 
						Insets(0, 70, 6, 0), 50, -4));
		// Only the internal height padding of the share-option tip differs: 42 when isInCHN is
		// true, 62 otherwise.
		if(WorkingEnvironment.isInCHN()){
			
			jPanel2.add(lblTip2, new
					GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
							, GridBagConstraints.WEST, GridBagConstraints.NONE, new 
							Insets(0, 9, 0, 1), 746, 42));
		}else{
			jPanel2.add(lblTip2, new
					GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
							, GridBagConstraints.WEST, GridBagConstraints.NONE, new 
							Insets(0, 9, 0, 1), 746, 62));
		}
		jPanel2.add(txtStaff, new 
				GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
						Insets(8, 0, 0, 45), 154, -1));
		jPanel2.add(lblPrintStaff, new 
				GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
						,GridBagConstraints.WEST, GridBagConstraints.NONE, new 
						Insets(11, 9, 0, 26), 26, 5));
		jPanel2.add(cboStaff, new 
				GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
						Insets(0, 0, 0, 45), 133, -2));
		jPanel2.add(lblStaff, new 
				GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
						,GridBagConstraints.WEST, GridBagConstraints.NONE, new 
						Insets(6, 9, 0, 83), 19, 0));
		jPanel2.add(cboCompany, new 
				GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
						Insets(2, 0, 5, 45), 133, -2));
		jPanel2.add(lblCompany, new 
				GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
						,GridBagConstraints.WEST, GridBagConstraints.NONE, new 
						Insets(2, 9, 0, 51), 29, 0));
		jPanel2.add(lblTip1, new 
				GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
						,GridBagConstraints.WEST, GridBagConstraints.NONE, new 
						Insets(0, 9, 0, 40), -45, 25));
		jPanel4.add(cmdPrint, new 
				GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
						Insets(5, 26, 7, 0), 36, 2));
		jPanel4.add(cmdExit, new 
				GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
						Insets(5, 21, 7, 12), 40, 2));
		jPanel4.add(cmdPreview, new 
				GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
						Insets(5, 25, 7, 0), 16, 2));
		jPanel1.add(jPanel4, new 
				GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
						Insets(0, 0, 0, 18), 27, 7));
		// The group makes the two radio buttons mutually exclusive, so exactly one of the commence
		// assignments in the handlers applies once a choice exists.
		buttonGroup1.add(chkYes);
		buttonGroup1.add(chkNo);
	}

	/**
	 * Maps the combo index straight into CompIdList, because refreshcboCompID adds items in list
	 * order. For example, index 2 gives CompIdList[2]. It then reloads the staff combo for that
	 * company.
	 */
	void cboCompany_actionPerformed(ActionEvent e) {
		int index = cboCompany.getSelectedIndex();
		// An index of -1 occurs when the combo is emptied, for example by removeAllItems, and
		// there is then nothing to look up.
		if (-1 == index) {
			return;
		}
		CompanyId = CompIdList[index];
		refreshcboStaff(CompanyId);
		if (ClickTimes > 0) {
			ClickTimes = 0;
		}

	}

	/**
	 * Builds the printed name as "surname, other names": a sub name of CHAN and another name of
	 * TAI MAN give "CHAN, TAI MAN". If either part is null it falls back to the item's toString,
	 * and when nothing is selected it clears the field.
	 */
	void cboStaff_actionPerformed(ActionEvent e) {
		if (cboStaff.getSelectedItem() != null) {
			// Items are EStaffInfo objects, because refreshcboStaff fills the combo from
			// InfoFactory's staff list.
			EStaffInfo staffInfo = (EStaffInfo) cboStaff.getSelectedItem();
			if (staffInfo.getSubName() != null && staffInfo.getOtherName() != null) {
				txtStaff.setText(new StringBuffer().append(staffInfo.getSubName()).append(", ").append(staffInfo.getOtherName()).toString()); 
			} else {
				txtStaff.setText(((EStaffInfo) cboStaff.getSelectedItem()).toString());
			}
		} else {
			txtStaff.setText("");
		}
	}

	/**
	 * Fills the company combo from the payroll template and loads the staff of the first company.
	 * CompIdList is assigned before any item is added, because adding the first item selects it
	 * and fires cboCompany_actionPerformed, which indexes that array.
	 */
	void refreshcboCompID() {
		CompIdList = template.GetTemplateCompanyIdListPayroll();
		// A first element of -99 means no companies are available. Both ids are then set to the
		// -99 value and the combo is left unfilled.
		if (-99 == CompIdList[0]) {
			StaffHKID = "-99";
			CompanyId = -99;
			return;
		}
		int length = CompIdList.length;
		CompNameList = template.GetTemplateCompanyNameListPayroll();
		cboCompany.removeAllItems();
		for (int i = 0; i <= length - 1; i++) {
			// Each item reads "id name": id 3 with name X becomes "3 X".
			String strTemp = new StringBuffer().append(Integer.toString(CompIdList[i], 10)).append(" ").append(CompNameList[i]).toString();
			cboCompany.addItem(strTemp);
		}
		// After the items are added, the first one is selected, so this normally resolves to
		// CompIdList[0].
		CompanyId = CompIdList[cboCompany.getSelectedIndex()];
		refreshcboStaff(CompanyId);
	}

	/**
	 * Loads the staff HKID list to detect an empty company, then fills the combo with EStaffInfo
	 * objects taken from InfoFactory for the CompanyId field. Callers pass that same value as
	 * companyId.
	 */
	void refreshcboStaff(int companyId) {
		StaffHKIDList = rpt.GetIR56BStaffHKIDIdList(companyId);
		// "-99" as the first HKID means the company has no staff. The combo is cleared and
		// StaffHKID is set to null, so Preview and Print will ask for a staff member.
		if (StaffHKIDList[0].equals("-99")) {
			cboStaff.removeAllItems();
			StaffHKID = null;
			return;
		}
		int length = StaffHKIDList.length;
		StaffNameList = rpt.GetIR56BStaffNameList(companyId);
		
		System.out.println(new StringBuffer().append("cbo count ").append(cboStaff.getItemCount()).toString());
		// Removing items fires the cboStaff listener with no selection, which clears the
		// printed-name field until a new selection is made.
		cboStaff.removeAllItems();

		InfoFactory publicInfo = new InfoFactory();
		ArrayList objStaffList = publicInfo.getStaffInfo(CompanyId);
		if (objStaffList != null) {
			for (int ii = 0; ii < objStaffList.size(); ii++) {
				cboStaff.addItem(objStaffList.get(ii));
			}
		}

		// Making the first staff member the selection lets the cboStaff listener fill the
		// printed-name field; an empty combo is left with no selection.
		if (cboStaff.getItemCount() > 0) {
			cboStaff.setSelectedIndex(0);
		} else {
			cboStaff.setSelectedIndex(-1);
		}

		cboStaff.setEditable(false);
		cboStaff.setBackground(Color.white);
		
	}

	/**
	 * Order matters: the parameters are written to the report row first, then the data check runs,
	 * and only then is the preview produced. A failure at either earlier step returns before the
	 * report is built.
	 */
	void cmdPreview_actionPerformed(ActionEvent e) {
		int i = cboStaff.getSelectedIndex();

		if (i > -1) {

			// StaffHKID comes from the selected EStaffInfo here, because CheckHaveData reads the
			// field rather than a parameter.
			StaffHKID = ((EStaffInfo) cboStaff.getSelectedItem()).getStaffHKID();
			String sPrintName = txtStaff.getText();
			if (chkYes.isSelected())
				commence = true;
			if (chkNo.isSelected())
				commence = false;

			if (UpdateReportPara(CompanyId, StaffHKID, commence, sPrintName) < 1)
				return;

			if (!CheckHaveData())
				return;

			String currentDir = System.getProperty("user.dir");
			
			try {
				Map parameter_map = new HashMap();			
				parameter_map.put("StaffPrintName", sPrintName);
				// The "14.1" parameter carries the Yes/No answer as "1" or "0": with Yes selected,
				// it is "1".
				parameter_map.put("14.1", commence?"1":"0");
				
				// The template path is resolved against the working directory, for example
				// <user.dir>/reports/jasper_report/ir56e.jrxml.
				Jasper_Report_Generater.preview_report
						(new StringBuffer().append(currentDir).append("/reports/jasper_report/ir56e.jrxml").toString(),
								 parameter_map);

			} catch (Exception exception) {

				String message = WorkingEnvironment
						.getResouceString("FRpt_Info_CannotGenErrStr");
				int messageType = JOptionPane.INFORMATION_MESSAGE;

				JAslMessagePane.showMessageDialog(this, message);

				System.out.println(exception);
			}

		} else {
			String message = WorkingEnvironment
					.getResouceString("FRpt_MustSelectStaffStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;

			JAslMessagePane.showMessageDialog(this, message);
		}
	}
	/**
	 * Runs the same sequence as Preview, but sends the report to print_report and confirms success
	 * with a message. The success message appears only if print_report returns without throwing.
	 */
	void cmdPrint_actionPerformed(ActionEvent e) {
		int i = cboStaff.getSelectedIndex();

		// An index of -1 means no staff member is selected, including when the company has none,
		// so the user is told to select one instead.
		if (i > -1) {
			StaffHKID = ((EStaffInfo) cboStaff.getSelectedItem()).getStaffHKID();

			if (chkYes.isSelected())
				commence = true;
			if (chkNo.isSelected())
				commence = false;

			String sPrintName = txtStaff.getText();

			if (UpdateReportPara(CompanyId, StaffHKID, commence, sPrintName) < 1)
				return;

			if (!CheckHaveData())
				return;

			String currentDir = System.getProperty("user.dir");
			
			try {
				Map parameter_map = new HashMap();			
				parameter_map.put("StaffPrintName", sPrintName);
				parameter_map.put("14.1", commence?"1":"0");
				
				Jasper_Report_Generater.print_report
						(new StringBuffer().append(currentDir).append("/reports/jasper_report/ir56e.jrxml").toString(),
								 parameter_map);
				
				String msg = WorkingEnvironment.getResouceString("FRptIR56E_msgSuccess");
				JAslMessagePane.showMessageDialog(null, msg);
			} catch (Exception exception) {
				String message = WorkingEnvironment
						.getResouceString("FRpt_Info_CannotGenErrStr");
				int messageType = JOptionPane.INFORMATION_MESSAGE;

				JAslMessagePane.showMessageDialog(this, message);

				System.out.println(exception);
			}

		} else {
			String message = WorkingEnvironment
					.getResouceString("FRpt_MustSelectStaffStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;

			JAslMessagePane.showMessageDialog(this, message);
		}
	}
	/**
	 * Destroys the shared pVeltelixVb before closing. Nulling it stops a later Exit from destroying
	 * the same object again.
	 */
	void cmdExit_actionPerformed(ActionEvent e) {
		if(WorkingEnvironment.pVeltelixVb != null){
			WorkingEnvironment.pVeltelixVb.destroy();
			WorkingEnvironment.pVeltelixVb = null;
		}
		this.dispose();
	}
}
