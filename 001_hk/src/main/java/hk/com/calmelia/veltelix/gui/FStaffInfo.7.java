package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAccountDoucument;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Staff information form: fills its fields from a staff row and clears them when there is no row.
 */
public class FStaffInfo extends JAslInternalFrame implements ResultSetChangeListener, ItemListener
{
    ResultSet rs = null;
    /**
     * Set when the form is opened from the find screen; SetDateToForm then loads only the identity
     * and phone fields.
     */
    public boolean blnIsCallFromFind = false;

    String[] Area = new String[4]; //Job Area
    String[] corArea = new String[4];   //Correspondence Area
    String[] IDTYPE = new String[2];
    String[] MaritalStatus = new String[6];
    String[] OverseaConcern = new String [2];
    String[] Sex = new String[2];
    String[] Title = new String [3];
    CommonFunction ComFunction = new CommonFunction();
    public boolean isInsert = false; // a flag for insert or update
    String Staff_HKId;
    int Company_Id;
    String Staff_Name;
    String Company_Name;
    MStaffInfo mstaff = new MStaffInfo();

    JTextField txtSurname = new JTextField(new JAslChineseDocument(20), "" , 0);
    JTextField txtOtherName = new JTextField( new JAslChineseDocument(55), "", 0 );
    JTextField txtChineseName = new JTextField( new JLimitedLengthDoucument(55) , "", 0);
    JTextField txtAccNo = new JTextField(new JAccountDoucument(37), "", 0);
    JTextField txtAccName = new JTextField(new JAslChineseDocument(140), "", 0);
    JTextField txtTelM = new JTextField(new JLimitedLengthDoucument(20), "", 0);
    JTextField txtTelH = new JTextField(new JLimitedLengthDoucument(20), "", 0);
    JCheckBox chkPayRoll = new JCheckBox();
    JCheckBox chkMPF = new JCheckBox();
    JCheckBox chkTaxReturn = new JCheckBox();

    JTextField txtFLT = new JTextField(new JLimitedLengthDoucument(8) , "", 0);
    JTextField txtF = new JTextField( new JLimitedLengthDoucument(8), "", 0 );
    JTextField txtBLK = new JTextField( new JLimitedLengthDoucument(12), "", 0 );
    JTextField txtBLDEST = new JTextField(new JLimitedLengthDoucument(34) ,"", 0);
    JTextField txtS = new JTextField(new JLimitedLengthDoucument(28), "", 0);
    JTextField txtDIS = new JTextField(new JLimitedLengthDoucument(21) , "", 0);
    JComboBox cboArea = new JComboBox();
    JComboBox cboMPFScheme = new JComboBox();
    JAslComboBox cboMPlan = new JAslComboBox();
    JAslComboBox cboVPlan1 = new JAslComboBox();
    JAslComboBox cboVPlan2 = new JAslComboBox();
    JAslComboBox cboVPlan3 = new JAslComboBox();
    JAslComboBox cboVPlan4 = new JAslComboBox();
    JTextField txtIDNo = new JTextField(new JAslChineseDocument(20), "", 0);
    JTextField txtStaffID = new JTextField(new JAslChineseDocument(20), "", 0);
    JTextField txtPassportIssueCountry = new JTextField(new JAslChineseDocument(20), "", 0);
    JComboBox cboMaritalStatus = new JComboBox();
    JTextField txtSpouseName = new JTextField(new JAslChineseDocument(50), "", 0);
    JTextField txtSpouseID = new JTextField (new JAslChineseDocument(20), "", 0);
    JTextField txtSpousePassportCountry = new JTextField(new JAslChineseDocument(20), "", 0);
    JTextField txtCapacity = new JTextField (new JAslChineseDocument(40), "", 0);
    JTextField txtPrincipalEmployer = new JTextField (new JAslChineseDocument(30), "", 0);
    JTextField txtSalaryTaxFileNO = new JTextField (new JAslChineseDocument(20), "", 0);
    JComboBox cboSex = new JComboBox();
    JComboBox cboOverseasConcern = new JComboBox();
    JComboBox cboIDType = new JComboBox();
    JComboBox cboSpouseIDType = new JComboBox();
    JTextField ftfSPAmount = new JTextField( new JAslNumberDocument(10,2), "", 13 ); // Suspended Payment amount
    JTextField ftfLSPAmount = new JTextField( new JAslNumberDocument(10,2), "", 13 ); // Lump Sum Payment amount
    JAslComboBox cboTerminiationReason = new JAslComboBox();
    JTextField ftfOverseaConcernAmount = new JTextField(new JAslNumberDocument( 20, 2), "", 0 );

    JTextField txtOverseaAddr1 = new JTextField( new JLimitedLengthDoucument(25), "", 0 );
    JTextField txtOverseaAddr2 = new JTextField( new JLimitedLengthDoucument(25), "", 0 );
    JTextField txtOverseaAddr3 = new JTextField( new JLimitedLengthDoucument(25), "", 0 );
    JTextField txtNameOverseaConcern = new JTextField( new JAslChineseDocument(60), "", 0 );
    JTextField txtConAddr1 = new JTextField( new JLimitedLengthDoucument(25), "", 0 );
    JTextField txtConAddr2 = new JTextField ( new JLimitedLengthDoucument(25), "", 0 );
    JTextField txtConAddr3 = new JTextField( new JLimitedLengthDoucument(25), "", 0);
    JComboBox cboConAddrArea = new JComboBox();
    CalendarComboBox DTDoB = new CalendarComboBox( 100, 10, 0 ); //Calendar Combo box for Date Of Birth

    private void SetDateToForm( ResultSet rstt ) {
        // Which branch runs depends on the field rs, not on rstt; rstt is only read inside the
        // loading branch. Any exception while loading is caught and printed, so fields set before
        // the failing column keep their new values and the rest keep whatever they showed before.
        if ( rs != null ) {
            try {
                String temp;
                // In insert mode only the row whose company id and HK id both equal those held in
                // mstaff is shown; any other row returns at once and leaves the whole form
                // untouched.
                if (isInsert) {
                    // Both values are trimmed and parsed; a null column or a non-numeric company
                    // id throws and ends the load through the catch below.
                    String temp1 = rstt.getString("COMPANY_ID").trim();
                    int companyID = Integer.parseInt(temp1);
                    String StaffHK = rstt.getString("STAFF_HKID").trim();
                    // only show the row of the staff record held in mstaff
                    if ((companyID != mstaff.CompanyID) || (!StaffHK.equals(mstaff.Staff_HKID)))
                        return;
                    else {
                        getSelectItemForCompany(companyID, cboCompanyName);
                        Company_Id = companyID;
                        txtIDNo.setText(StaffHK);
                        // After setText the caret sits at the end; moving it to 0 keeps the mark
                        // at the end, so the text is left selected and its start is visible in a
                        // narrow field.
                        txtIDNo.moveCaretPosition(0);
                        Staff_HKId = StaffHK;
                    }
                }
                else {
                    temp = rstt.getString("COMPANY_ID").trim();
                    // The company id is parsed twice from the same trimmed text, once to pick the
                    // company and once to store it.
                    getSelectItemForCompany(Integer.parseInt(temp), cboCompanyName);
                    Company_Id = Integer.parseInt(temp);
                    temp = rstt.getString("STAFF_HKID").trim();
                    txtIDNo.setText(temp);
                    txtIDNo.moveCaretPosition( 0 );
                    Staff_HKId = temp;
                }

                temp = rstt.getString("SURNAME");
                if ((temp == null)|| (temp.equals(""))) txtSurname.setText(""); else {
	            txtSurname.setText(temp);
	            txtSurname.moveCaretPosition(0);
                }
                temp = rstt.getString("OTHERNAME");
                if ((temp== null)||(temp.equals(""))) txtOtherName.setText(""); else {
                    txtOtherName.setText(temp);
                    txtOtherName.moveCaretPosition(0);
                }
                temp = rstt.getString("STAFF_ID");
                if ((temp == null)||(temp.equals(""))) txtStaffID.setText(""); else {
                    txtStaffID.setText(temp);
                    txtStaffID.moveCaretPosition(0);
                }
                temp = rstt.getString("PHONE_M");
                if ((temp == null)||temp.equals("")) txtTelM.setText(""); else {
                    txtTelM.setText(temp);
                    txtTelM.moveCaretPosition(0);
                }
                temp = rstt.getString("PHONE_H");
                if ((temp == null)||temp.equals("")) txtTelH.setText(""); else {
                    txtTelH.setText(temp);
                    txtTelH.moveCaretPosition(0);
                }
                // When called from the find screen only company, HK id, names, staff id and the
                // two phones are loaded; every field below keeps its current content.
                if (!blnIsCallFromFind) {
                    Staff_Name = rstt.getString("NAME");
                    // Read only for the combined name; the form shows surname and other names from
                    // their own columns.
                    temp = rstt.getString("STAFF_HKID_TYPE");
                    // Upper-cased before lookup so the stored type matches the IDTYPE entries
                    // whatever its case; a null value throws and ends the load.
                    ComFunction.SetSelectItem( cboIDType, IDTYPE,temp.toUpperCase());

										// The title list is rebuilt from the three resource
										// strings on every load, so a title appended below for an
										// earlier row never piles up.
										cboTitle.removeAllItems();
                    String strTemp = WorkingEnvironment.getResouceString( "FStaffInfo_Title_Item1" );
                    cboTitle.addItem( strTemp );
                    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item2");
                    cboTitle.addItem(strTemp);
                    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item3");
                    cboTitle.addItem(strTemp);

                    temp = rstt.getString("TITLE");
                    // An empty or missing title leaves no title selected.
                    if ((temp== null)|| (temp.equals(""))) cboTitle.setSelectedIndex(-1);
	            else {
		       ComFunction.SetSelectItem(cboTitle, Title, temp);
		       // A stored title that matches none of the three standard items is appended as a
		       // fourth item, which is why index 3 is selected.
		       if ( cboTitle.getSelectedIndex() == -1 ) {
		           cboTitle.addItem( temp );
		           cboTitle.setSelectedIndex( 3 );
		       }
		    }
                    temp = rstt.getString("SEX");
                    if ((temp == null)||(temp.equals(""))) cboSex.setSelectedIndex(-1);
                    else ComFunction.SetSelectItem(cboSex, Sex,temp);
                    temp = rstt.getString("PASSPORT_ISSU_COUNTRY");
                    if ((temp == null)||(temp.equals(""))) txtPassportIssueCountry.setText("");
                    else {
		            txtPassportIssueCountry.setText(temp);
                            txtPassportIssueCountry.moveCaretPosition(0);
                    }
                    temp = rstt.getString("PAYROLL_AC_NO");
                    if ((temp==null)||temp.equals("")) txtAccNo.setText("");
                    else {
			txtAccNo.setText(temp);
                        txtAccNo.moveCaretPosition( 0 );
	            }

                    temp = rstt.getString("PAYROLL_AC_NAME");
                    if ((temp== null)||(temp.equals(""))) txtAccName.setText(""); else {
			txtAccName.setText(temp);
                        txtAccName.moveCaretPosition( 0 );
		    }

                    temp = rstt.getString( "MARITAL" );
                    if ( ( temp != null ) && !temp.equals( "" ) ) {
			// "*" is mapped straight to index 5, the last of the six marital items, instead of
			// going through the MaritalStatus lookup.
			if ( temp.equals( "*" ) ) cboMaritalStatus.setSelectedIndex( 5 );
			else ComFunction.SetSelectItem( cboMaritalStatus, MaritalStatus, temp );
		    } else cboMaritalStatus.setSelectedIndex( -1 );
		    temp = rstt.getString( "SPOUSE_NAME" );
                    if (( temp == null) || temp.equals("")) txtSpouseName.setText(""); else {
                        txtSpouseName.setText(temp);
                        txtSpouseName.moveCaretPosition( 0 );
                    }
		    temp = rstt.getString( "SPOUSE_ID_TYPE" );
                    if (( temp == null ) || temp.equals("")) cboSpouseIDType.setSelectedIndex(-1);
                    else ComFunction.SetSelectItem( cboSpouseIDType, IDTYPE, temp.toUpperCase() );
		    temp = rstt.getString( "SPOUSE_ID_NO" );
                    if (( temp == null ) || temp.equals( "" )) txtSpouseID.setText("");
                    else {
                        txtSpouseID.setText(temp);
                        txtSpouseID.moveCaretPosition( 0 );
                    }

                    temp = rstt.getString( "SPOUSE_ID_ISSU_COUNTRY" );
                    if (( temp == null ) || temp.equals( "" )) txtSpousePassportCountry.setText("");
                    else {
                        txtSpousePassportCountry.setText(temp);
                        txtSpousePassportCountry.moveCaretPosition( 0 );
                    }
		    temp = rstt.getString( "OVERSEA_CONCERN" );
                    // An empty or missing oversea concern flag leaves no choice selected.
                    if ((temp== null) || (temp.equals(""))) cboOverseasConcern.setSelectedIndex(-1); else {
                        ComFunction.SetSelectItem(cboOverseasConcern, OverseaConcern, temp);
		    }
		    temp = rstt.getString( "OVERSEA_CONCERN_NAME" );
                    if (( temp== null ) || temp.equals("")) txtNameOverseaConcern.setText(""); else {
                        txtNameOverseaConcern.setText(temp);
                        txtNameOverseaConcern.moveCaretPosition( 0 );
                    }

                    temp = rstt.getString( "OVERSEA_CONCERN_ADD1" );
                    if (( temp == null) || temp.equals("")) txtOverseaAddr1.setText(""); else {
	                txtOverseaAddr1.setText(temp);
                        txtOverseaAddr1.moveCaretPosition( 0 );
                    }
                	temp = rstt.getString( "OVERSEA_CONCERN_ADD2" );
                    if ((temp == null )|| temp.equals("")) txtOverseaAddr2.setText(""); else {
	                txtOverseaAddr2.setText(temp);
                        txtOverseaAddr2.moveCaretPosition( 0 );
                    }

                    temp = rstt.getString( "OVERSEA_CONCERN_ADD3" );
                    if (( temp == null ) || temp.equals("")) txtOverseaAddr3.setText(""); else {
                        txtOverseaAddr3.setText(temp);
                        txtOverseaAddr3.moveCaretPosition( 0);
                    }

                    temp = rstt.getString( "OVERSEA_CONCERN_AMT");
                    if (( temp == null)) ftfOverseaConcernAmount.setText(""); else {
		        double dblTemp = Double.parseDouble( temp );
		        // The pattern has no decimal places and no grouping, so the amount is shown as a
		        // whole number, e.g. 1234.56 becomes "1235".
		        NumberFormat formatter =new DecimalFormat( "#########" );
			temp = formatter.format( dblTemp );
			ftfOverseaConcernAmount.setText( temp );
			ftfOverseaConcernAmount.moveCaretPosition( 0 );
		    }
		    temp = rstt.getString( "CORR_ADDR1" );
                    if (( temp == null) || temp.equals("")) txtConAddr1.setText(""); else {
                        txtConAddr1.setText(temp);
                        txtConAddr1.moveCaretPosition( 0 );
                    }
                    temp = rstt.getString( "CORR_ADDR2" );
                    if  (( temp == null) || temp.equals("")) txtConAddr2.setText(""); else {
                        txtConAddr2.setText(temp);
                        txtConAddr2.moveCaretPosition( 0 );
                    }
                    temp = rstt.getString( "CORR_ADDR3" );
                    if (( temp == null) || temp.equals("")) txtConAddr3.setText(""); else {
		        txtConAddr3.setText(temp);
                        txtConAddr3.moveCaretPosition( 0 );
                    }
                    temp = rstt.getString( "CORR_AREA_CODE" );
                    if ((temp== null) || (temp.equals(""))) cboConAddrArea.setSelectedIndex( -1 ); else {
                        // Area codes are matched through SetSelectItemArea with corArea, not
                        // through the common SetSelectItem.
                        SetSelectItemArea( cboConAddrArea, corArea, temp );
		    }

					temp = rstt.getString("PRI_EPLR");
					if ((temp == null)||(temp.equals(""))) txtPrincipalEmployer.setText(""); else {
	        				txtPrincipalEmployer.setText(temp);
	        				txtPrincipalEmployer.moveCaretPosition(0);
	        		}
					temp = rstt.getString("SALARYTAX_FILE_NO");
					if ((temp == null)||(temp.equals(""))) txtSalaryTaxFileNO.setText(""); else {
	        				txtSalaryTaxFileNO.setText(temp);
	        				txtSalaryTaxFileNO.moveCaretPosition(0);
	        		}

                    temp = rstt.getString("CHINESE_NAME");
                    if ((temp == null)||(temp.equals(""))) txtChineseName.setText(""); else {
	        			txtChineseName.setText(temp);
	                    txtChineseName.moveCaretPosition(0);
	                }
                    temp = rstt.getString("AREA_CODE");
                    if ((temp == null)|| temp.equals("")) cboArea.setSelectedIndex(-1); else {
                        // Job area uses the Area table, kept apart from the correspondence table
                        // corArea.
                        SetSelectItemArea(cboArea, Area, temp);
		    }
                    temp = rstt.getString("CAPACITY");
                    if ((temp== null) || temp.equals("")) txtCapacity.setText("");else {
	                    txtCapacity.setText(temp);
		            txtCapacity.moveCaretPosition(0);
                    }
                    temp = rstt.getString("ADDR_FLAT");
                    if ((temp== null)||(temp.equals(""))) txtFLT.setText("");else {
	                    txtFLT.setText(temp);
	                    txtFLT.moveCaretPosition(0);
                    }
                    temp = rstt.getString("ADDR_BLOCK");
                    if ((temp== null) || temp.equals("")) txtBLK.setText("");else {
	                    txtBLK.setText(temp);
	                    txtBLK.moveCaretPosition(0);
	                }
                    temp = rstt.getString("ADDR_FLOOR");
                    if ((temp== null) || temp.equals("")) txtF.setText("");else{
	                    txtF.setText(temp);
	                    txtF.moveCaretPosition(0);
                    }
                    temp = rstt.getString("ADDR_BUILDING");
                    if ((temp== null) || temp.equals("")) {
                            txtBLDEST.setText("");
                            txtBLDEST.moveCaretPosition(0);
                    } else{
	                    txtBLDEST.setText(temp);
	                    txtBLDEST.moveCaretPosition(0);
		    }
                    temp = rstt.getString("ADDR_STREET");
                    if ((temp== null) || temp.equals("")) txtS.setText("");else{
	                    txtS.setText(temp);
	                    txtS.moveCaretPosition(0);
	            }
                    temp = rstt.getString("ADDR_DISTRICT");
                    if ((temp== null) || temp.equals("")) txtDIS.setText("");else{
	                    txtDIS.setText(temp);
	                    txtDIS.moveCaretPosition(0);
                    }
                    temp = rstt.getString("TERM_REASON");
                    if ((temp== null) || temp.equals("")) cboTerminiationReason.setSelectedIndex(-1);else{
                        // Termination reasons are matched by SetSelectTremItem rather than by a
                        // fixed array.
                        SetSelectTremItem( cboTerminiationReason, temp );	            }

                    temp = rstt.getString("LSP_AMT");
                    // Lump sum and suspended payment amounts are shown exactly as the driver
                    // returns them, unlike the oversea concern amount, which is reformatted.
                    if ((temp == null) || ( temp == null ) ) ftfLSPAmount.setText(""); else ftfLSPAmount.setText( temp );

		    temp = rstt.getString("SP_AMT");
                    if (( temp == null ) || ( temp == null ) ) ftfSPAmount.setText(""); else ftfSPAmount.setText( temp );

                    // A disabled box is briefly enabled to take the stored flag and then disabled
                    // again, so it still shows the saved value but stays read-only.
                    if ( !chkMPF.isEnabled() ) {
                        chkMPF.setEnabled( true );
                        chkMPF.setSelected( rstt.getBoolean( "MPF_FUNC_USED" ) );
                        chkMPF.setEnabled( false );
                    } else chkMPF.setSelected( rstt.getBoolean( "MPF_FUNC_USED" ) );

                    if ( !chkPayRoll.isEnabled() ) {
	                chkPayRoll.setEnabled( true );
	                chkPayRoll.setSelected( rstt.getBoolean( "MAS_FUNC_USED" ) );
                        chkPayRoll.setEnabled( false );
	            } else chkPayRoll.setSelected( rstt.getBoolean( "MAS_FUNC_USED" ) );

	            if ( !chkTaxReturn.isEnabled() ) {
	               chkTaxReturn.setEnabled( true );
                       chkTaxReturn.setSelected( rstt.getBoolean( "TAXRTN_FUNC_USED" ) );
                       chkTaxReturn.setEnabled( false );
                    } else chkTaxReturn.setSelected( rstt.getBoolean( "TAXRTN_FUNC_USED" ) );

                    // An empty or missing scheme number leaves no scheme selected.
                    temp = rstt.getString( "MPF_SCHEME_NO" );
                    if (( temp == null ) || temp.equals( "" ) ) cboMPFScheme.setSelectedIndex( -1 ); else {
                        // If the first item already equals the stored scheme it is selected;
                        // otherwise the scheme is appended and index 1 chosen, which is the new
                        // item only while the list held exactly one entry.
                        if ( cboMPFScheme.getItemAt( 0 ) != null )
            		if ( ((String) cboMPFScheme.getItemAt( 0 )).equals( temp ))
                            cboMPFScheme.setSelectedIndex( 0 );
            		else {
            		    cboMPFScheme.addItem( temp );
            		    cboMPFScheme.setSelectedIndex( 1 );
			}
           	        // Selects the item equal to the stored scheme whatever happened above; on an
           	        // uneditable combo box this changes nothing when no item equals it, e.g. when
           	        // the list was empty.
           	        cboMPFScheme.setSelectedItem( temp );
                    }

                    // Handle MPF plan
                    temp = rstt.getString( "MPF_MPLAN1" );
                    if (( temp == null ) || temp.equals( "" )) cboMPlan.setSelectedIndex( -1 );
                    else {
        		// With an effective date the plan is looked up for that date; without one the date
        		// control is cleared and the plan is looked up by code alone.
        		java.sql.Date tmp = rstt.getDate( "MPF_MPLAN_EFFECT_DATE" );
        		if ( tmp == null ) {
        			DTEffectiveM.setNull();
        		    getPlanItem( temp, cboMPlan );
        		} else {
        		    DTEffectiveM.setDate( new java.util.Date( tmp.getTime() ) );
        		    getPlanItem( temp, tmp, cboMPlan );
        		}
                    }

                    // The four voluntary plans follow the same rule as the mandatory plan, each
                    // with its own effective-date column and date control.
                    temp = rstt.getString( "MPF_VPLAN1" );
                    if (( temp == null ) || temp.equals( "" )) cboVPlan1.setSelectedIndex( -1 );
                    else {
                        java.sql.Date tmp = rstt.getDate( "MPF_VPLAN1_EFFECT_DATE" );
			if ( tmp == null ) {
			    DTEffectiveV1.setNull();
			    getPlanItem( temp, cboVPlan1 );
			} else {
	                    DTEffectiveV1.setDate( new java.util.Date( tmp.getTime() ) );
	                    getPlanItem( temp, tmp, cboVPlan1 );
	                }
                    }

                    temp = rstt.getString( "MPF_VPLAN2" );
                    if (( temp == null ) || temp.equals( "" )) cboVPlan2.setSelectedIndex( -1 );
                    else {
			java.sql.Date tmp = rstt.getDate( "MPF_VPLAN2_EFFECT_DATE" );
			if ( tmp == null ) {
			    DTEffectiveV2.setNull();
			    getPlanItem( temp, cboVPlan2 );
			} else {
	                    DTEffectiveV2.setDate( new java.util.Date( tmp.getTime() ) );
	                    getPlanItem( temp, tmp, cboVPlan2 );
			}
                    }

                    temp = rstt.getString( "MPF_VPLAN3" );
		    if (( temp == null ) || temp.equals( "" )) cboVPlan3.setSelectedIndex( -1 );
		    else {
			java.sql.Date tmp = rstt.getDate( "MPF_VPLAN3_EFFECT_DATE" );
			if ( tmp == null ) {
			    DTEffectiveV3.setNull();
			    getPlanItem( temp, cboVPlan3 );
			} else {
	                    DTEffectiveV3.setDate( new java.util.Date( tmp.getTime() ) );
	                    getPlanItem( temp, tmp, cboVPlan3 );
			}
                    }

                    temp = rstt.getString( "MPF_VPLAN4" );
                    if (( temp == null ) || temp.equals( "" )) cboVPlan4.setSelectedIndex( -1 );
                    else {
		        java.sql.Date tmp = rstt.getDate( "MPF_VPLAN4_EFFECT_DATE" );
			if ( tmp == null ) {
			    DTEffectiveV4.setNull();
			    getPlanItem( temp, cboVPlan4 );
			} else {
			    DTEffectiveV4.setDate( new java.util.Date( tmp.getTime() ) );
	                    getPlanItem( temp, tmp, cboVPlan4 );
			}
                    }
                    // Each date column is copied into a java.util.Date through its millisecond
                    // value; a null column clears the matching calendar control.
                    java.sql.Date tmp = rstt.getDate("DATE_LEFT");
        	        if ( tmp == null ) DTTerm.setNull(); else DTTerm.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("DOB");
        		    if ( tmp == null ) DTDoB.setNull(); else DTDoB.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("END_OF_PROBATION");
        		    if ( tmp == null ) DTEndofProbation.setNull(); else DTEndofProbation.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("INTRAGROUP_DATE");
        		    if ( tmp == null) DTInterGroup.setNull(); else DTInterGroup.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("DJS_M_PLAN");
        		    if ( tmp == null ) DTJoinMPlan.setNull(); else DTJoinMPlan.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("DJS_V_PLAN");
        		    if ( tmp == null) DTJoinVPlan.setNull(); else DTJoinVPlan.setDate( new java.util.Date((tmp.getTime())) );
        		    tmp = rstt.getDate("DOE");
        		    if (tmp == null) DTDoE.setNull(); else DTDoE.setDate( new java.util.Date((tmp.getTime())) );

                }
            }
            catch ( Exception e ) {
                e.printStackTrace();
             }
        } else {
            // With no result set the form is reset and the remembered key fields are emptied, with
            // 0 as the company id.
            initForm();
            Staff_HKId = "";
            Company_Id = 0;
            Staff_Name = "";
            Company_Name = "";
        }
    }
}
