package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAccountDoucument;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.util.DOB;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Staff details form. validateForm runs its checks in a fixed order and stops at the first
 * failure, so the order decides which message the user sees and which field gets focus.
 */
public class FStaffInfo extends JAslInternalFrame implements ResultSetChangeListener, ItemListener {
	JLabel lblSurname = new JLabel();
	JLabel lblOtherName = new JLabel();
	JLabel lblComName = new JLabel();
	JLabel lblAccNo = new JLabel();
	JLabel lblAccName = new JLabel();
	JLabel lblDTBirth = new JLabel();
	JLabel lblDTEmploy = new JLabel();
	JLabel lblDtJoinMPI = new JLabel();
	JLabel lblDTJoinVP = new JLabel();
	JLabel lblLongPayAmount = new JLabel();
	JLabel lblSerPayAmount = new JLabel();

	JLabel lblMSch = new JLabel();
	JLabel lblMPlan = new JLabel();
	
	JTextField txtSurname = new JTextField(new JAslChineseDocument(20),"",0);
	JTextField txtOtherName = new JTextField(new JAslChineseDocument(55),"",0);
	JTextField txtAccNo = new JTextField(new JAccountDoucument(37),"",0);
	JTextField txtAccName = new JTextField(new JAslChineseDocument(140),"",0);
	JLabel lblSex = new JLabel();
	
	JCheckBox chkPayRoll = new JCheckBox();
	JCheckBox chkMPF = new JCheckBox();
	JCheckBox chkTaxReturn = new JCheckBox();
	
	JLabel lblIDNo = new JLabel();
	JLabel lblIDType = new JLabel();
	JLabel lblPsportCountry = new JLabel();
	JLabel lblmaritalStatus = new JLabel();
	JLabel lblSpouseID = new JLabel();
	JLabel lblSpouseIssueCountry = new JLabel();
	
	JTextField txtFLT = new JTextField(new JLimitedLengthDoucument(8),"",0);
	JTextField txtF = new JTextField(new JLimitedLengthDoucument(8),"",0);
	JTextField txtBLK = new JTextField(new JLimitedLengthDoucument(12),"",0);
	JTextField txtBLDEST = new JTextField(new JLimitedLengthDoucument(34),"",0);
	JTextField txtS = new JTextField(new JLimitedLengthDoucument(28),"",0);
	JTextField txtDIS = new JTextField(new JLimitedLengthDoucument(21),"",0);
	
	JLabel lblArea = new JLabel();
	
	JComboBox cboArea = new JComboBox();
	JComboBox cboMPFScheme = new JComboBox();
	JAslComboBox cboMPlan = new JAslComboBox();
	JAslComboBox cboVPlan1 = new JAslComboBox();
	JAslComboBox cboVPlan2 = new JAslComboBox();
	JAslComboBox cboVPlan3 = new JAslComboBox();
	JAslComboBox cboVPlan4 = new JAslComboBox();

	JTextField txtIDNo = new JTextField(new JAslChineseDocument(20),"",0);
	JTextField txtPassportIssueCountry = new JTextField(new JAslChineseDocument(20),"",0);
	JComboBox cboMaritalStatus = new JComboBox();
	JTextField txtSpouseID = new JTextField(new JAslChineseDocument(20),"",0);
	JTextField txtSpousePassportCountry = new JTextField(new JAslChineseDocument(20),"",0);
	JComboBox cboSex = new JComboBox();
	JComboBox cboIDType = new JComboBox();
	JComboBox cboSpouseIDType = new JComboBox();
	
	JLabel lblOverseaAmount = new JLabel();
	
	JTextField ftfSPAmount = new JTextField(new JAslNumberDocument(10,2),"",13);
	JTextField ftfLSPAmount = new JTextField(new JAslNumberDocument(10,2),"",13);
	JTextField ftfOverseaConcernAmount = new JTextField(new JAslNumberDocument(20,2),"",0);
	
	CalendarComboBox DTDoB = new CalendarComboBox(100, 10, 0);
	CalendarComboBox DTDoE = new CalendarComboBox(100, -1, 0,true,true);
	CalendarComboBox DTEndofProbation = new CalendarComboBox(100, -10, 0);
	CalendarComboBox DTInterGroup = new CalendarComboBox(100, -1, 0);
	CalendarComboBox DTJoinMPlan = new CalendarComboBox(2000, thisYear + 1, true);
	CalendarComboBox DTJoinVPlan = new CalendarComboBox(100, -1, 0);
	CalendarComboBox DTTerm = new CalendarComboBox(10, -1, 0);
	
	JAslComboBox cboCompanyName = new JAslComboBox();
	JComboBox cboTitle = new JComboBox();
	
	
	/**
	 * Null means no earlier leaving date is known, and the re-employment check near the end of
	 * validateForm is then skipped.
	 */
	Date lastTermDate = null;

	/** Checks that the value, rounded to a whole number, lies between 0 and 999999999. */
	private boolean CheckNumeric9(String value){
		boolean rtn = false;
		try{
			double temp = Double.parseDouble(value);
			// The pattern has no fraction digits, so the value is rounded half-even before the
			// range test. For example, "999999999.4" becomes 999999999 and passes, while
			// "999999999.5" becomes 1000000000 and fails. Text that is not a number, or null,
			// throws inside the try and yields false.
			NumberFormat formatter = new DecimalFormat("#########");
			value= formatter.format(temp);
			temp = Double.parseDouble(value);
			double selectedAmount = temp;
			if(selectedAmount>999999999 || selectedAmount<0){
				rtn = false;
			}else{
				rtn = true;
			}
		}catch (Exception er){
			rtn = false;
		}
		return rtn;
	}
	
	/**
	 * Returns "" when every check passes, otherwise the message of the first failing check. Most
	 * failures also move focus to the offending field.
	 */
	private String validateForm(boolean is_payroll, boolean is_mpf, boolean is_tax){
		String rtn = "";
		// This reads the three checkboxes rather than the parameters; at least one of them must be
		// ticked.
		if (!chkMPF.isSelected() && !chkPayRoll.isSelected() && !chkTaxReturn.isSelected()){
			chkPayRoll.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Checkbox");
		}
		
		if (cboCompanyName.getSelectedIndex()==-1){
			cboCompanyName.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblComName.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
		
		if (txtIDNo.getText().equalsIgnoreCase("")){
			txtIDNo.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblIDNo.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
		
		if (txtSurname.getText().equalsIgnoreCase("")){
			txtSurname.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblSurname.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
	
		if (txtOtherName.getText().equalsIgnoreCase("")){
			txtOtherName.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblOtherName.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
 				
		if (cboIDType.getSelectedIndex()==-1){
			cboIDType.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblIDType.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
		
		// Employee title is limited to 30 characters
		String title = (String)cboTitle.getSelectedItem();
		// A null title skips the check. The text is trimmed first, so surrounding spaces do not
		// count toward the 30.
		if (title!=null){
			if (title.trim().length()>30){
				cboTitle.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLengthMore");
			}
		}
		
		if(is_payroll){
			if (txtAccNo.getText().equalsIgnoreCase("")){
				txtAccNo.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblAccNo.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (txtAccName.getText().equalsIgnoreCase("")){
				txtAccName.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblAccName.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
		
		// The account number is checked whenever it is entered, even when is_payroll is false.
		if (txtAccNo.getText()!=null && !txtAccNo.getText().equals("")){
			if (!checkAccountNumber(txtAccNo.getText()).equals("")){
				return checkAccountNumber(txtAccNo.getText());
			}
		}
		
		if (is_tax){
			// Only one of the six address parts needs to be filled in.
			if (txtBLDEST.getText().trim().equalsIgnoreCase("") && txtBLK.getText().trim().equalsIgnoreCase("") && txtDIS.getText().trim().equalsIgnoreCase("") && txtF.getText().trim().equalsIgnoreCase("") && txtFLT.getText().trim().equalsIgnoreCase("") && txtS.getText().trim().equalsIgnoreCase("")){
				txtBLDEST.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+ WorkingEnvironment.getResouceString("MStaffInfo_Save_ResidAdd")+ WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		
			// Limit on the length of the whole address
			String strAddress = "";
			// txtS is left out of this total, and the untrimmed lengths are counted. Each field's
			// own limit allows up to 83 characters across these five, so only this check holds
			// them to 47.
			strAddress = txtBLDEST.getText()+txtBLK.getText()+txtDIS.getText()+txtF.getText()+txtFLT.getText();
			if (strAddress.length() > 47){
				txtBLDEST.requestFocus();
				return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_Whole_Address");
			}
			
			if (cboArea.getSelectedIndex()==-1){
				cboArea.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblArea.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (cboSex.getSelectedIndex()==-1){
				cboSex.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblSex.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (cboMaritalStatus.getSelectedIndex()==-1){
				cboMaritalStatus.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblmaritalStatus.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (DTDoE.isNullDate()){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTEmploy.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
		
		if (is_mpf){
			if (DTDoB.isNullDate()){
				DTDoB.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTBirth.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (DTDoE.isNullDate()){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTEmploy.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (DTJoinMPlan.isNullDate()){
				DTJoinMPlan.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate") + " "+lblDtJoinMPI.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (cboMPFScheme.getSelectedIndex()==-1){
				cboMPFScheme.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffinfo_plan_err")+" "+lblMSch.getText()+ WorkingEnvironment.getResouceString("MStaffinfo_plan_err1");
			}
			
			if (cboMPlan.getSelectedIndex()==-1){
				cboMPlan.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffinfo_plan_err")+lblMPlan.getText()+ WorkingEnvironment.getResouceString("MStaffinfo_plan_err1");
			}
			
			
			// Both dates were checked for null just above. Equal dates are rejected, because the
			// birth date must be strictly earlier.
			if (!DTDoB.getDate().before(DTDoE.getDate())){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_DOE_DOB");
			}

			if (cboVPlan1.getSelectedIndex()!=-1||cboVPlan2.getSelectedIndex()!=-1||cboVPlan3.getSelectedIndex()!=-1||cboVPlan4.getSelectedIndex()!=-1){
				if (DTJoinVPlan.isNullDate()){
					DTJoinVPlan.requestFocus();
					return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTJoinVP.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
				}
			}
				
			// Voluntary plans must share the mandatory plan's payment frequency
			if (cboMPlan.getSelectedItem() instanceof Plan){
				String dblTemp = ((Plan)cboMPlan.getSelectedItem()).frequency;
				
				if (cboVPlan1.getSelectedItem() != null){
					if (!((Plan)cboVPlan1.getSelectedItem()).frequency.equals(dblTemp))
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_PayFreq");
				}
				if (cboVPlan2.getSelectedItem() != null){
					if (!((Plan)cboVPlan2.getSelectedItem()).frequency.equals(dblTemp))
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_PayFreq");
				}
				if (cboVPlan3.getSelectedItem() != null){
					if (!((Plan)cboVPlan3.getSelectedItem()).frequency.equals(dblTemp))
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_PayFreq");
				}
				if (cboVPlan4.getSelectedItem() != null){
					if (!((Plan)cboVPlan4.getSelectedItem()).frequency.equals(dblTemp))
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_PayFreq");
				}
			}
		}
				
		// This comes before the later comparison with the leaving date, so that comparison always
		// has an employment date to read.
		if (!DTTerm.isNullDate()){
			if (DTDoE.isNullDate()){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTEmploy.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
	
		if (!DTInterGroup.isNullDate()){
			GregorianCalendar gc = new GregorianCalendar(); 
			gc.setTime(DTInterGroup.getDate());
			// Subtracting 60 days means the intra-group date must be at least 60 days after the
			// employment date. With employment on 1 March, 15 April gives 15 February and is
			// rejected, while 30 April gives 1 March and passes.
			gc.add(Calendar.DATE, -60);
			java.util.Date dd = gc.getTime();
			if (DTDoE.isNullDate() || dd.compareTo(DTDoE.getDate()) < 0){
				DTInterGroup.requestFocus();
				// The message variant depends on DOB.compareAfter18DOBwith18012008 applied to the
				// date from DOB.get18DOB.
				if (DOB.compareAfter18DOBwith18012008(DOB.get18DOB(DTDoB.getDate()))){
					return WorkingEnvironment.getResouceString("MStaffInfo_IntaGroup_18thDOB_prompt");
				}else{
					return WorkingEnvironment.getResouceString("MStaffInfo_IntaGroup_prompt");
				}
			} else {
				//Check for below 18 year old employee if is after 18 years old on 1 Jan 2008
				if (DTDoB.isNullDate()){
				}else{
					if (DOB.compareAfter18DOBwith18012008(DOB.get18DOB(DTDoB.getDate()))){
						// In that case the date 60 days before the intra-group date must also not
						// fall before the date from DOB.get18DOB. With no birth date, this check
						// is skipped.
						if (dd.compareTo(DOB.get18DOB(DTDoB.getDate())) < 0){
							DTInterGroup.requestFocus();
							return WorkingEnvironment.getResouceString("MStaffInfo_IntaGroup_18thDOB_prompt");
						}
					}
				}
			}
		}
		
		if (!DTEndofProbation.isNullDate()){
			// The probation end may fall on the employment date itself; only an earlier date
			// fails.
			if (DTDoE.getDate().after(DTEndofProbation.getDate())){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_DOE_Prob");
			}
		}
		
		if (!DTTerm.isNullDate()){
			// Leaving on the same day as joining is accepted.
			if (DTDoE.getDate().after(DTTerm.getDate())){
				DTTerm.requestFocus();
				return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_DOE_DateLeft");
			}
		}
		
		//check ID type
		if (cboIDType.getSelectedIndex() == 0){
			String strTemp = validateID(txtIDNo.getText().trim());
			if (!strTemp.equals(""))
				return strTemp;
		}
		
		if (cboSpouseIDType.getSelectedIndex() == 0){
			// The spouse ID is not trimmed here, and any validateID failure is replaced by one
			// fixed message.
			String strTemp = validateID(txtSpouseID.getText()); 
			if (!strTemp.equals("")){
				return WorkingEnvironment.getResouceString("FStaffInfo_HKID_ERR1");				
			}		
		}
		
		// These spouse checks apply only when the tax return box is ticked, and they do not move
		// focus.
		if ((cboSpouseIDType.getSelectedIndex()==1) && (chkTaxReturn.isSelected())){
			if (txtSpouseID.getText().trim().equals("")){
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate") + lblSpouseID.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if ((txtSpousePassportCountry.getText() == null) || (txtSpousePassportCountry.getText().trim().equals(""))){
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate") + lblSpouseIssueCountry.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
		
		if ((cboIDType.getSelectedIndex()==1) && (chkTaxReturn.isSelected())){
			if (txtPassportIssueCountry.getText().trim().equals("")){
				txtPassportIssueCountry.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate") + lblPsportCountry.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
		
		// Amounts that have been entered must pass the numeric range checks
		if (!(ftfLSPAmount.getText() == null || ftfLSPAmount.getText().trim().equals(""))){
			if (!CheckNumeric(ftfLSPAmount.getText().trim())){
				ftfLSPAmount.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange1")+lblLongPayAmount.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange2");
			}
		}
		
		if (!(ftfOverseaConcernAmount.getText() == null || ftfOverseaConcernAmount.getText().trim().equals(""))){
			// The oversea amount uses the nine-digit whole-number check and its own range message.
			// The two pay amounts use CheckNumeric.
			if (!CheckNumeric9(ftfOverseaConcernAmount.getText().trim())){
				ftfOverseaConcernAmount.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange1")+lblOverseaAmount.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange3");
			}
		}
		
		if (!(ftfSPAmount.getText() == null || ftfSPAmount.getText().trim().equals(""))){
			if (!CheckNumeric(ftfSPAmount.getText().trim())){
				ftfSPAmount.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange1")+lblSerPayAmount.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange2");
			}
		}
		
		// For re-employment, the new employment date may not be before the last leaving date,
		// though the same day is allowed. The check is skipped when either date is missing.
		if (WorkingEnvironment.isReemploy){
			if(lastTermDate != null){
				if (!DTDoE.isNullDate()){
					if(DTDoE.getDate().before(lastTermDate)){
						DTDoE.requestFocus();
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_NewDOE_LastDateLeft");
					}
				}
			}
		}

		// rtn is never reassigned, so reaching this point always returns "".
		return rtn;
	}
}
