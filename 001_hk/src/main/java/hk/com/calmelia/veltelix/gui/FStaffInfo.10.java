package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class FStaffInfo extends JAslInternalFrame  implements ResultSetChangeListener, ItemListener
{
   	ResultSet rs=null ;// rs use for this form's resultset object
      public boolean blnIsCallFromFind = false ;
   	JFrame  parent  = null;
    /**
     * When true, finding spans all companies (-1) and reloads use company 0 instead of the
     * selected company.
     */
    boolean StaffLoadFromManu;
    int Statues = 0;
    public boolean isInsert = false;
    Object[] OjPlan;
    String Staff_HKId;
    int Company_Id;
    String Staff_Name;
    String Company_Name;
    MStaffInfo mstaff = new MStaffInfo();
    JTextField txtSurname = new JTextField(new JAslChineseDocument(20),"",0);
    JTextField txtOtherName = new JTextField(new JAslChineseDocument(55),"",0);
    JCheckBox chkPayRoll = new JCheckBox();
    JCheckBox chkMPF = new JCheckBox();
    JCheckBox chkTaxReturn = new JCheckBox();
    JLabel lblPsportCountry = new JLabel();
    JLabel lblSpouseName = new JLabel();
    JLabel lblSpouseID = new JLabel();
    JLabel lblSpouseIDType = new JLabel();
    JLabel lblSpouseIssueCountry = new JLabel();
    JComboBox cboMPFScheme = new JComboBox();
    JAslComboBox cboMPlan = new JAslComboBox();
    JAslComboBox cboVPlan1 = new JAslComboBox();
    JAslComboBox cboVPlan2 = new JAslComboBox();
    JAslComboBox cboVPlan3 = new JAslComboBox();
    JAslComboBox cboVPlan4 = new JAslComboBox();
    JTextField txtIDNo  = new JTextField(new JAslChineseDocument(20),"",0);
    JTextField txtStaffID  = new JTextField(new JAslChineseDocument(20),"",0);
    JTextField txtPassportIssueCountry = new JTextField(new JAslChineseDocument(20),"",0);
    JComboBox cboMaritalStatus = new JComboBox();
    JTextField txtSpouseName =  new JTextField(new JAslChineseDocument(50),"",0);
    JTextField txtSpouseID = new JTextField(new JAslChineseDocument(20),"",0);
    JTextField txtSpousePassportCountry = new JTextField(new JAslChineseDocument(20),"",0);
    JAslButton cmdDelete = new JAslButton();
    JAslButton cmdFind = new JAslButton();
    JComboBox cboIDType = new JComboBox();
    JComboBox cboSpouseIDType = new JComboBox();
	Nagative nagative1 = new Nagative(); // nagative1使用default的基準
    JLabel lblSpouseNameRemark = new JLabel();
    CalendarComboBox DTDoE = new CalendarComboBox(100,-1,0,true,true);
    CalendarComboBox DTInterGroup = new CalendarComboBox(100,-1,0);
    JAslComboBox cboCompanyName = new JAslComboBox();
    final TravPolicyA policyA = new TravPolicyA();
	/**
	 * Method cmdDelete_actionPerformed.
	 * @param e
	 */
    void cmdDelete_actionPerformed(ActionEvent e)
    {
          if(JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_Delete_prompt")) == JOptionPane.YES_OPTION){
			  if(mstaff.deleteRecord(Company_Id, this.Staff_HKId))
          	{
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_Delete_Success"));
				// Step off the deleted record before the key is read back from the form, to the
				// next record if there is one, otherwise to the first.
				if(nagative1.CMD_NEXT.isEnabled()){
					nagative1.moveResultSet(2);
				}else if(nagative1.CMD_FIRST.isEnabled()){
					nagative1.moveResultSet(0);
				}
				mstaff.CompanyID = ((ComName)cboCompanyName.getSelectedItem()).comID;
                mstaff.Staff_HKID= txtIDNo.getText().trim().toUpperCase();
                // When StaffLoadFromManu is set, the reload passes company 0 rather than the
                // selected company.
                if(!StaffLoadFromManu) {LoadDate(mstaff.CompanyID, "");}
                else {LoadDate(0, ""); }
                nagative1.setResultSet(rs);	// 刷新rs
				// No record is left, so the form is cleared and the controls are reset from the
				// checkboxes' state.
				if (rs == null ){
					Company_Id   = 0;
					Staff_HKId  = "";
					initForm();
					enableCtrl(chkPayRoll.isSelected(),
										  chkMPF.isSelected(),
										  chkTaxReturn.isSelected(),
										  Statues !=0);
					JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_Delete_No_Record"));
				}
				else {
					// Insert mode is held while the form is repositioned and is always cleared in
					// the finally block, even on error.
					isInsert = true;	// 標記為插入狀態
					// Cleared so the scan below does not stop early on the deleted record's key.
					Company_Id   = 0;
                    Staff_HKId =   "";
                    nagative1.setResultSet(rs);	// 刷新rs
					SetDateToForm(nagative1.getResultSet());
					try
					{
						nagative1.refreshComponentUI();
						// move to first record
						if(nagative1.CMD_FIRST.isEnabled())
						{
							nagative1.moveResultSet(0);	// 先退回到最初始，此處nagative1使用default的基準
							nagative1.refreshComponentUI();
						}

						// move forward until the previously selected staff is reached
						while(nagative1.CMD_NEXT.isEnabled() && ( (Company_Id!=mstaff.CompanyID)||(!Staff_HKId.equals(mstaff.Staff_HKID)) ))
						{
							if(nagative1.CMD_NEXT.isEnabled())
							{
								nagative1.moveResultSet(2);	// 此處nagative1使用default的基準
								nagative1.refreshComponentUI();
							}
						}
						Company_Id = mstaff.CompanyID;
						Staff_HKId = mstaff.Staff_HKID;
					}
					catch(Exception e3)
					{JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" + e3.toString());}
					finally
					{isInsert = false;	// non-insert state
					}
					SetDateToForm(nagative1.getResultSet());
					enableCtrl(chkPayRoll.isSelected(),chkMPF.isSelected(),chkTaxReturn.isSelected(),Statues !=0);
				}
			}
			else{
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_Delete_Failure"));
			}
         }
         setOverSeaLabel();
         if(cmdDelete.isEnabled()==false) {policyA.setFocuse(cmdDelete);}// If this button is disabled set focus to next button
    }
    /**
     * Method cmdFind_actionPerformed.
     * @param e
     */
    void cmdFind_actionPerformed(ActionEvent e)
	{
		FStaffInfoFind f = null;

		// When StaffLoadFromManu is set, -1 is passed instead of a company ID.
		int comID;
		String title = WorkingEnvironment.getResouceString("FStaffInfoFind_title");
		if(!StaffLoadFromManu)
			comID = ((ComName)cboCompanyName.getSelectedItem()).comID;
		else
			comID = -1;
		f = new FStaffInfoFind(WorkingEnvironment.fMain,this,title,true,comID);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = f.getSize();
      if (frameSize.height > screenSize.height)
         frameSize.height = screenSize.height;
      if (frameSize.width > screenSize.width)
         frameSize.width = screenSize.width;
      // Centre the dialog after shrinking its size to fit the screen: a 600 x 400 dialog on a 1024
      // x 768 screen goes to (212, 184).
      f.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      f.show();
      if(cmdFind.isEnabled()==false) {policyA.setFocuse(cmdFind);}// If this button is disabled set focus to next button
    }
    /**
     * Method FindNext.
     * @param strStaffName
     * @param fieldName
     */
    void FindNext(String strStaffName,String fieldName){
		String strTemp = "";
		strStaffName = strStaffName.trim();
		String strStaffNameInScreen = "";
		try{
			int i = 0;
	       	boolean blnIsExist = false;
	       	// Each pass moves before it compares, so the search starts at the record after the
	       	// current one. i counts jumps back to the first record, and two jumps let the scan
	       	// wrap past the end once and check the first record again before stopping. With a
	       	// single record every pass jumps to the first, so that record is compared twice.
	       	while(i < 2){
				nagative1.refreshComponentUI();
				if(!nagative1.CMD_NEXT.isEnabled()){
					blnIsCallFromFind = true;	// not refresh rs during the process
		       		nagative1.moveResultSet(0);	// 從第一筆開始搜尋,nagative1移動到第一筆,此處nagative1使用default的基準
	      			nagative1.refreshComponentUI();
		       		blnIsCallFromFind = false;
	       			i++;
				}
				else if(nagative1.CMD_NEXT.isEnabled()){
					blnIsCallFromFind = true;	// not refresh rs during the process
       					nagative1.moveResultSet(2);		// Please not remove this line
	       				blnIsCallFromFind = false;
					nagative1.refreshComponentUI();
				}
				// Field names are compared in lower case. An unknown field name leaves the screen
				// value empty, so only an empty input or a lone "*" can match.
				if(fieldName.toLowerCase().equals("staff name")){
					strStaffNameInScreen = txtSurname.getText().trim() + " " + txtOtherName.getText().trim() ;
				}
				else if(fieldName.toLowerCase().equals("hkid/passport no")){
					strStaffNameInScreen = txtIDNo.getText().trim();
				}
									else if(fieldName.toLowerCase().equals("staff id")){
					strStaffNameInScreen = (txtStaffID.getText() + " ").trim();
				}
				// A trailing "*" means contains, not starts-with: "CHAN*" matches any value
				// holding "CHAN" anywhere, ignoring case. Without it the whole value must equal
				// the input, ignoring case.
				if(strStaffName.endsWith("*")){
					strTemp = strStaffName.substring(0,strStaffName.length()-1);
					if(strStaffNameInScreen.toUpperCase().indexOf(strTemp.toUpperCase(),0) >= 0){
						blnIsExist = true;	// 表示nagative1 移到該找到的那一筆
						break;
					}
				}
				else{
					if(strStaffNameInScreen.equalsIgnoreCase(strStaffName)){
						blnIsExist = true;
						break;
					}
				}
	       }
	       nagative1.refreshComponentUI();
	       // Step away and back so the final move runs with blnIsCallFromFind cleared and lands on
	       // the found record. If neither next nor previous is enabled there is only one record,
	       // and no move is made. When nothing matched, the position is the first record.
	       if(nagative1.CMD_NEXT.isEnabled()){
				blnIsCallFromFind = true;	// not refresh rs during the process
       		nagative1.moveResultSet(2);
	       	blnIsCallFromFind = false;
	       	nagative1.moveResultSet(1);	// 上一筆,此處nagative1使用default的基準
			}
			else if(nagative1.CMD_PREVIOUS.isEnabled()){
				blnIsCallFromFind = true;	// not refresh rs during the process
	       	nagative1.moveResultSet(1);
	       	blnIsCallFromFind = false;
       	nagative1.moveResultSet(2);
			}
		}
	catch(Exception e3){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" + e3.toString());}
	}
    void cboMaritalStatus_actionPerformed(ActionEvent e) {
		// Index 0 is the only status that opens the spouse fields, and only while the combo is
		// enabled. Any other status clears and locks them so no spouse data stays on the form.
		if(cboMaritalStatus.getSelectedIndex() == 0 && cboMaritalStatus.isEnabled()){
			txtSpouseName.setEditable(true);
			lblSpouseName.setEnabled(true);
			lblSpouseNameRemark.setForeground(Color.BLACK);

			txtSpouseID.setEditable(true);
			lblSpouseID.setEnabled(true);

			cboSpouseIDType.setEnabled(true);
			lblSpouseIDType.setEnabled(true);
			txtSpousePassportCountry.setEditable(true);
			lblSpouseIssueCountry.setEnabled(true);
			}
		else{
			txtSpouseName.setEditable(false);
			txtSpouseName.setText("");
			lblSpouseName.setEnabled(false);
			lblSpouseNameRemark.setForeground(Color.GRAY);
			txtSpouseID.setText("");
			txtSpouseID.setEditable(false);
			lblSpouseID.setEnabled(false);
			cboSpouseIDType.setEnabled(false);
			cboSpouseIDType.setSelectedIndex(-1);
			lblSpouseIDType.setEnabled(false);
			txtSpousePassportCountry.setEditable(false);
			txtSpousePassportCountry.setText("");
			lblSpouseIssueCountry.setEnabled(false);
		}
	}
	void chkMPF_itemStateChanged(ItemEvent e) {
	}
	void cboMPFScheme_actionPerformed(ActionEvent e) {
		// With no scheme selected, all plan boxes are emptied and nothing is added.
		if(cboMPFScheme.getSelectedIndex() == -1){
			cboMPlan.removeAllItems();
			cboVPlan1.removeAllItems();
			cboVPlan2.removeAllItems();
			cboVPlan3.removeAllItems();
			cboVPlan4.removeAllItems();

		}else{
			cboMPlan.removeAllItems();
			cboVPlan1.removeAllItems();
			cboVPlan2.removeAllItems();
			cboVPlan3.removeAllItems();
			cboVPlan4.removeAllItems();
			int intScheme = OjPlan.length;
			Object[] tempObject = OjPlan;
			String strSchemeName = (String)cboMPFScheme.getSelectedItem();
			for(int i=0; i < intScheme; i++)
			{
				// Only plans of the chosen scheme are listed. A planNature of "1.0" goes to the
				// mandatory plan box only, and every other plan is offered in all four voluntary
				// boxes. OjPlan must be filled before a scheme is selected.
				if(((Plan)tempObject[i]).SchemeNo.equals(strSchemeName)){
					if (((Plan)tempObject[i]).planNature.equals("1.0")) // 1.0 means MPF Plan
					{
						cboMPlan.addItem((Plan)tempObject[i]);
					}
					else
					{
						cboVPlan1.addItem((Plan)tempObject[i]);
						cboVPlan2.addItem((Plan)tempObject[i]);
						cboVPlan3.addItem((Plan)tempObject[i]);
						cboVPlan4.addItem((Plan)tempObject[i]);
					}
				}
			}
			// Each box ends with one blank item and starts with no selection, so switching scheme
			// never keeps a plan from the previous scheme.
			cboMPlan.addItem("");	//Include one blank item
			cboMPlan.setSelectedIndex(-1);	//reset the combo box
			cboVPlan1.addItem("");	//Include one blank item
			cboVPlan2.addItem("");	//Include one blank item
			cboVPlan3.addItem("");	//Include one blank item
			cboVPlan4.addItem("");	//Include one blank item

			cboVPlan1.setSelectedIndex(-1);	//reset the combo box

			cboVPlan2.setSelectedIndex(-1);	//reset the combo box

			cboVPlan3.setSelectedIndex(-1);	//reset the combo box

			cboVPlan4.setSelectedIndex(-1);	//reset the combo box
		}
	}
	void cmd56E_actionPerformed(ActionEvent e){

		String commencementDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

		if(DTDoE.getDate() != null)
			commencementDate = sdf.format(this.DTDoE.getDate());
		// When an inter-group date is set, it overrides the date of employment as the commencement
		// date passed on, in dd-MM-yyyy form.
		if(DTInterGroup.getDate() != null)
			commencementDate = sdf.format(this.DTInterGroup.getDate());


			FStaffInfo_IR56E internalFrame = FStaffInfo_IR56E.getInstance(parent,Staff_HKId,Company_Id,Staff_Name,Company_Name,commencementDate);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		// Opened at a fixed 800 x 650 in the top-left corner.
		internalFrame.setSize( 800, 650 );
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * @param e
	 */
	void cboIDType_actionPerformed(ActionEvent e)
	{
				// Index 1 is the only ID type that takes an issuing country. Its label is red when
				// a tax return is ticked and black otherwise. Other types clear the country and
				// grey the label.
				if(cboIDType.getSelectedIndex() == 1)
				{
					txtPassportIssueCountry.setEditable(true);
					lblPsportCountry.setEnabled(true);
					if (chkTaxReturn.isSelected())
					{
						lblPsportCountry.setForeground(Color.red);
					}
					else
						lblPsportCountry.setForeground(Color.BLACK);
				}
				else
				{
					txtPassportIssueCountry.setEditable(false);
					txtPassportIssueCountry.setText("");
					lblPsportCountry.setEnabled(false);
					lblPsportCountry.setForeground(Color.gray);

				}
	}
	void cmd56B_actionPerformed(ActionEvent e)
	{
				FStaffInfo_IR56B internalFrame = FStaffInfo_IR56B.getInstance(Staff_HKId,Company_Id,Staff_Name,Company_Name);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setSize( 800, 650 );
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	void cmd56F_actionPerformed(ActionEvent e)
	{
				FStaffInfo_IR56F internalFrame = FStaffInfo_IR56F.getInstance(this,Company_Id,Staff_HKId);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setSize( 800, 600 );
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	  /**************************************
	  *  Use Effect Date To get Combobox Item
	 **************************************/
	private void getPlanItem(String planID,JComboBox box)
	{
		java.sql.Date EffectDate = null;
		Connection connection = null;
		PreparedStatement prepared_statement = null;
		ResultSet result_set = null;
		try{
			connection = DBAccess.connect("");

			// LIKE lets planID carry % or _ patterns. The latest effect date over all matching
			// rows is then used to pick the item.
			String sql = "SELECT max(`EFFECT_DATE`) AS max_EFFECT_DATE FROM PLAN WHERE PLAN_NO LIKE ?";

			prepared_statement = connection.prepareStatement(sql);

			prepared_statement.setString(1, planID);

			result_set = prepared_statement.executeQuery();

			if (result_set.next()) {
				EffectDate = result_set.getDate("max_EFFECT_DATE");

			}
		}catch(Exception exception){
			try{
					connection.rollback();
			}catch(Exception e1){
				e1.printStackTrace();
			}
			JAslMessagePane.showMessageDialog(null,exception.toString());
		}finally{
			// Closed only when both the connection and the statement exist.
			if (connection != null && prepared_statement != null ) {
				CommonFunction.CloseConnection(connection,prepared_statement,result_set);
			}
					prepared_statement= null;
					connection = null;
					result_set = null;
		}
			System.gc();
		// Runs after the finally block, also when the query failed, in which case EffectDate is
		// still null.
		this.getPlanItem(planID,EffectDate,box);
	}
	 /**************************************
	 *  Use Effect Date To get Combobox Item
	 **************************************/
	private void getPlanItem(String planID,java.sql.Date EffectDate,JComboBox box)
	{
		// An empty box keeps its current selection.
		if(box.getItemCount() == 0)
			return;
		SimpleDateFormat spdf = new SimpleDateFormat("dd/MM/yyyy");

		for(int i=0;i < box.getItemCount(); i++)
		{
			// An item is chosen only when its PlanID equals planID exactly and its effectDate text
			// matches the date in dd/MM/yyyy form, e.g. 1 March 2010 gives "01/03/2010". Only the
			// first match is selected, and with none the selection is left as it was.
			if (((Plan)box.getItemAt(i)).PlanID.equals(planID)&&
				((Plan)box.getItemAt(i)).effectDate.equals(spdf.format(EffectDate)))
			{
				box.setSelectedIndex(i);
				break;

			}
		}
	}
	 /**************************************
	 *  Use Company ID To get Company Item
	 **************************************/
	private void getSelectItemForCompany(int ComID,JComboBox box)
	{
		if(box.getItemCount() == 0)
			return;

		// Selects the first item with this company ID. Every item must be a ComName.
		for(int i=0;i < box.getItemCount(); i++)
		{
			if (((ComName)box.getItemAt(i)).comID == ComID)
			{
				box.setSelectedIndex(i);
				break;

			}
		}
	}
	/**
	* Method cmdPrintPaySlip_actionPerformed.
	* @param e
	*/
  void cmdPrintPaySlip_actionPerformed(ActionEvent e)
  {
    String StaffHKId  = txtIDNo.getText();
    // Staff_Name is refreshed from the name fields here. cmd56B and cmd56E also pass this field
    // on.
    Staff_Name = txtSurname.getText() + " " + txtOtherName.getText();

    // The company ID is passed both as a number and as its decimal text, e.g. 12 and "12".
    FRptPaySlip internalFrame = FRptPaySlip.getInstance( Company_Id, Integer.toString(Company_Id,10),
             Company_Name, StaffHKId,Staff_Name);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height)
       frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
       frameSize.width = screenSize.width;
    internalFrame.setSize( 450, 390 );
    internalFrame.setLocation( 0,0 );
    internalFrame.setVisible(true);
    try
    {
       internalFrame.setSelected(true);
    }
    catch (Exception ex){ex.printStackTrace();}
  }
		void cmdI2_actionPerformed(ActionEvent e)
		{
				// Button I2 uses the first voluntary plan, and I3 and I4 use the second and third.
				// A Plan, not the blank item, must be selected.
				FRelevantIncome internalFrame = FRelevantIncome.getInstance(((String)cboMPFScheme.getSelectedItem()),
				                             ((Plan)cboVPlan1.getSelectedItem()).PlanID,false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		// Equal minimum and maximum sizes fix the income frame at this frame's size, limited to
		// the screen.
		internalFrame.setMaximumSize(frameSize);
		internalFrame.setMinimumSize(frameSize);
		internalFrame.setSize( frameSize);
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		}
		void cmdI3_actionPerformed(ActionEvent e)
		{
				FRelevantIncome internalFrame = FRelevantIncome.getInstance(((String)cboMPFScheme.getSelectedItem()),
				                             ((Plan)cboVPlan2.getSelectedItem()).PlanID,false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setMaximumSize(frameSize);
		internalFrame.setMinimumSize(frameSize);
		internalFrame.setSize( frameSize);
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		}
				void cmdI4_actionPerformed(ActionEvent e)
				{
							FRelevantIncome internalFrame = FRelevantIncome.getInstance(((String)cboMPFScheme.getSelectedItem()),
							                             ((Plan)cboVPlan3.getSelectedItem()).PlanID,false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setMaximumSize(frameSize);
		internalFrame.setMinimumSize(frameSize);
		internalFrame.setSize( frameSize);
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
