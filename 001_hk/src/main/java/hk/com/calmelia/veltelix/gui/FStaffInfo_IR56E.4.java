package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/**
 * Internal frame for the IR56E details of the staff member in Staff_HKId at Company_Id. Both
 * refresh methods query with these two fields, so they must be set before either is called.
 */
public class FStaffInfo_IR56E extends JInternalFrame implements Printable {

    String[] strYN = {"Yes", "No"};
    String[] strQuarType1 = {"House", "Flat", "Hotel", "Room"};
    String[] strQuarType2 = {"House", "Flat", "Hotel", "Room"};
    String Staff_HKId = "1001";
    long Company_Id = 1003;
    int QuarterProvide = 0;
    JTextField txtTermA = new JTextField(new JAslNumberDocument(9, 2), "", 0);
    JTextField txtTermB = new JTextField(new JAslNumberDocument(9, 2), "", 0);
    JTextField txtTermC = new JTextField(new JAslNumberDocument(9, 2), "", 0);
    JComboBox cboParticulars = new JComboBox();
    JTextField txtNameAddress1 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
    JTextField txtNameAddress2 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
    JTextField txtNameAddress3 = new JTextField(new JLimitedLengthDoucument(40), "", 0);

    JTextField txtQE1Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
    /**
     * No fraction digits, so amounts shown through this format are rounded half-even to whole
     * numbers: 1234.5 becomes 1234, 1235.5 becomes 1236. Used for the quarters payment fields.
     */
    NumberFormat formatter = new DecimalFormat("#######");
    /**
     * Same rounding as formatter. Used for the three term amounts.
     */
    NumberFormat formatter9 = new DecimalFormat("#########");
    /**
     * Scratch value shared by both refresh methods. It holds only the last amount parsed and
     * nothing reads it afterwards.
     */
    double dblTemp = 0;
    /**
     * Result of the latest GetIR56EInfo call. The refresh methods take it over and close it in
     * their finally blocks.
     */
    ResultSet rsTempReturn3 = null;
    JTextField txtQE1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE1RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE1EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JComboBox cmbQE1QuarType = new JComboBox();
    JFormattedTextField txtQE1To = new JFormattedTextField();
    JTextField txtQE1 = new JTextField();
    JFormattedTextField txtQE1From = new JFormattedTextField();
    JTextField txtQE2Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE2Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE2Addr3 = new JTextField(new JLimitedLengthDoucument(305), "", 0);
    JTextField txtQE2 = new JTextField();
    JFormattedTextField txtQE2From = new JFormattedTextField();
    JComboBox cmbQE2QuarType = new JComboBox();
    JTextField txtQE2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE2RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE2EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JFormattedTextField txtQE2To = new JFormattedTextField();

    // Put the information into the field
    // of the table
    private void refreshTableFields(long Entry_No, int rowNo) {

        ResultSet rst = null;
        // rsTempReturn3 is read only after this call, so the call must stay ahead of the
        // assignment.
        GetIR56EInfo(Staff_HKId, Company_Id, Entry_No);
        rst = this.rsTempReturn3;

        try {
            // The finally block still runs on this return, so closeConn3 is called even when there
            // is no result set.
            if (rst == null) {
                return;
            }
            // Only the first row is used; further rows are ignored.
            if (rst.next()) {

                if (1 == rowNo) {
                    String strTemp = rst.getString("Fixed_remun");
                    // A null column clears the field. A non-numeric value throws
                    // NumberFormatException, which the catch below reports, and the remaining
                    // fields keep their old text.
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter9.format(dblTemp);
                    }
                    this.txtTermA.setText(strTemp);

                    strTemp = rst.getString("Allowance");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter9.format(dblTemp);
                    }
                    this.txtTermB.setText(strTemp);

                    strTemp = rst.getString("Fluct_empl");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter9.format(dblTemp);
                    }
                    this.txtTermC.setText(strTemp);

                    CommonFunction.SetSelectItem(
                            cboParticulars, strYN, rst.getString("QUAR_PROV"));

                    this.txtQE1.setText(rst.getString("Entry_No"));

                    strTemp = rst.getString("QUAR_ADDR1");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE1Addr1.setText(strTemp);

                    strTemp = rst.getString("QUAR_ADDR2");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE1Addr2.setText(strTemp);

                    strTemp = rst.getString("QUAR_ADDR3");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE1Addr3.setText(strTemp);

                    strTemp = rst.getString("QUAR_TYPE");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    CommonFunction.SetSelectItem(
                            cmbQE1QuarType, strQuarType1, strTemp);

                    // English US symbols keep the text independent of the default locale. A date
                    // of 7 March 2023 shows as "07-03-2023", the layout validateDate takes apart
                    // by position.
                    DateFormatSymbols formatSymbols =
                            new DateFormatSymbols(new Locale("en", "US"));
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",
                            formatSymbols);
                    java.sql.Date dteTemp = rst.getDate("DATE_FROM");
                    if (dteTemp == null) {
                        strTemp = "";
                    } else {
                        strTemp = format.format(dteTemp);
                    }


                    this.txtQE1From.setText(strTemp);
                    // Moves the view back to the start of the text after setText.
                    txtQE1From.setCaretPosition(0);
                    //Date the end of the QUARTERS OCCUPIED
                    dteTemp = rst.getDate("DATE_TO");
                    if (dteTemp == null) {
                        strTemp = "";
                    } else {
                        strTemp = format.format(dteTemp);
                    }

                    this.txtQE1To.setText(strTemp);
                    txtQE1To.setCaretPosition(0);

                    strTemp = rst.getString("ER_PAIDTO_LANDLORD");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE1ERPaidToLandLord.setText(strTemp);

                    strTemp = rst.getString("EE_PAIDTO_LANDLORD");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE1EEPaidToLandLord.setText(strTemp);

                    strTemp = rst.getString("REFUND_TO_EE");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE1RefundTOEE.setText(strTemp);

                    strTemp = rst.getString("EE_PAIDTO_ER");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE1EEPaidTOER.setText(strTemp);

                    strTemp = rst.getString("Name_Addr_Prev_Er1");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    this.txtNameAddress1.setText(strTemp);

                    strTemp = rst.getString("Name_Addr_Prev_Er2");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    this.txtNameAddress2.setText(strTemp);

                    strTemp = rst.getString("Name_Addr_Prev_Er3");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    this.txtNameAddress3.setText(strTemp);
                }
                if (2 == rowNo) {
                    this.txtQE2.setText(rst.getString("Entry_No"));
                    String strTemp = rst.getString("QUAR_ADDR1");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE2Addr1.setText(strTemp);

                    strTemp = rst.getString("QUAR_ADDR2");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE2Addr2.setText(strTemp);

                    strTemp = rst.getString("QUAR_ADDR3");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE2Addr3.setText(strTemp);

                    strTemp = rst.getString("QUAR_TYPE");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    CommonFunction.SetSelectItem(
                            cmbQE2QuarType, strQuarType2, strTemp);

                    DateFormatSymbols formatSymbols =
                            new DateFormatSymbols(new Locale("en", "US"));
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",
                            formatSymbols);
                    java.sql.Date dteTemp = rst.getDate("DATE_FROM");
                    if (dteTemp == null) {
                        strTemp = "";
                    } else {
                        strTemp = format.format(dteTemp);
                    }
                    this.txtQE2From.setText(strTemp);
                    txtQE2From.setCaretPosition(0);
                    // Date the end of the QUARTERS OCCUPIED
                    dteTemp = rst.getDate("DATE_TO");
                    if (dteTemp == null) {
                        strTemp = "";
                    } else {
                        strTemp = format.format(dteTemp);
                    }
                    this.txtQE2To.setText(strTemp);
                    txtQE2To.setCaretPosition(0);

                    strTemp = rst.getString("ER_PAIDTO_LANDLORD");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE2ERPaidToLandLord.setText(strTemp);

                    strTemp = rst.getString("EE_PAIDTO_LANDLORD");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE2EEPaidToLandLord.setText(strTemp);

                    strTemp = rst.getString("REFUND_TO_EE");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE2RefundTOEE.setText(strTemp);

                    strTemp = rst.getString("EE_PAIDTO_ER");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE2EEPaidTOER.setText(strTemp);
                }
            } else {
                // Nothing was found. The finally block closes the set again, which JDBC treats as
                // a no-op on a closed set.
                rst.close();
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")
                    + ": \n" + e.toString());
            return;
        } finally {
            if (rst != null) {
                try {
                    rst.close();
                    rst = null;
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            this.closeConn3();

        }
    }

    //Get the information about the table
    private void refreshTableHead(long Entry_No) {
        ResultSet rst = null;
        GetIR56EInfo(Staff_HKId, Company_Id, 0L);
        rst = this.rsTempReturn3;

        try {
            if (rst == null) {
                return;
            }
            if (rst.next()) {
                String strTemp = rst.getString("Fixed_remun");
                if (strTemp == null) {
                    strTemp = "";
                } else {
                    dblTemp = Double.parseDouble(strTemp);
                    strTemp = formatter9.format(dblTemp);
                }
                this.txtTermA.setText(strTemp);
                strTemp = rst.getString("Allowance");
                if (strTemp == null) {
                    strTemp = "";
                } else {
                    dblTemp = Double.parseDouble(strTemp);
                    strTemp = formatter9.format(dblTemp);
                }
                this.txtTermB.setText(strTemp);

                strTemp = rst.getString("Fluct_empl");
                if (strTemp == null) {
                    strTemp = "";
                } else {
                    dblTemp = Double.parseDouble(strTemp);
                    strTemp = formatter9.format(dblTemp);
                }
                this.txtTermC.setText(strTemp);

                CommonFunction.SetSelectItem(cmbQE1QuarType, strQuarType1,
                        strTemp);

                DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",
                        formatSymbols);
                java.sql.Date dteTemp = rst.getDate("DATE_FROM");
                if (dteTemp == null) {
                    strTemp = "";
                } else {
                    strTemp = format.format(dteTemp);
                }
                this.txtQE1From.setText(strTemp);
                txtQE1From.setCaretPosition(0);
                // Date the end of the QUARTERS OCCUPIED
                dteTemp = rst.getDate("DATE_TO");
                if (dteTemp == null) {
                    strTemp = "";
                } else {
                    strTemp = format.format(dteTemp);
                }
                this.txtQE1To.setText(strTemp);
                txtQE1To.setCaretPosition(0);

                strTemp = rst.getString("Name_Addr_Prev_Er1");
                if (strTemp == null) {
                    strTemp = "";
                }
                this.txtNameAddress1.setText(strTemp);

                strTemp = rst.getString("Name_Addr_Prev_Er2");
                if (strTemp == null) {
                    strTemp = "";
                }
                this.txtNameAddress2.setText(strTemp);

                strTemp = rst.getString("Name_Addr_Prev_Er3");
                if (strTemp == null) {
                    strTemp = "";
                }
                this.txtNameAddress3.setText(strTemp);
            } else {
                rst.close();
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")
                    + ": \n" + e.toString());
            return;
        } finally {
            if (rst != null) {
                try {
                    rst.close();
                    rst = null;
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            this.closeConn3();

        }
    }

    // Check the date validation
    private boolean validateDate(String strDate_From, String strDate_To) {
        String strTemp1;
        String strTemp2;
        try {
            // Rewrites "dd-MM-yyyy" as "yyyy-MM-dd", so string order matches date order:
            // "07-03-2023" becomes "2023-03-07". Text shorter than 6 characters, including an
            // empty string, throws here and is reported as an invalid date. substring(6) takes
            // everything after the second separator, so the year length is not fixed.
            strTemp1 = strDate_From.substring(6) + "-"
                    + strDate_From.substring(3, 5) + "-"
                    + strDate_From.substring(0, 2);
            strTemp2 = strDate_To.substring(6) + "-"
                    + strDate_To.substring(3, 5) + "-"
                    + strDate_To.substring(0, 2);

            DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", formatSymbols);

            // Parsing only checks that both strings fit the pattern. The comparison below works on
            // the rewritten strings, not on the parsed dates.
            Date date = format.parse(strTemp1);
            date = format.parse(strTemp2);
        } catch (Exception ex) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Valid_date"));
            return false;
        }
        // Equal dates pass; only a start after the end is rejected.
        if (strTemp1.compareTo(strTemp2) > 0) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_DateErrStr"));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the dates of the first quarters section before saving. As a side effect it sets
     * QuarterProvide to 1 when the first particulars choice is selected and to 0 otherwise.
     */
    private boolean validateFormDate() {

        int index = this.cboParticulars.getSelectedIndex();
        if (0 == index) {
            QuarterProvide = 1;
        } else {
            QuarterProvide = 0;
        }

        String strDate_From = this.txtQE1From.getText();
        // When quarters are provided, both dates are required. Otherwise they may be left empty.
        if (strDate_From.equals("") && (1 == QuarterProvide)) {
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));
            txtQE1From.requestFocus(true);
            return false;
        }

        String strDate_To = this.txtQE1To.getText();
        if (strDate_To.equals("") && (1 == QuarterProvide)) {
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));
            txtQE1To.requestFocus(true);
            return false;
        }

        int length1 = strDate_From.length();
        int length2 = strDate_To.length();
        // If either date is filled in, both go through validateDate, so a single empty date is
        // rejected as invalid even when no quarters are provided. Every date error puts focus on
        // the end date field.
        if ((length1 > 0) || (length2 > 0)) {
            if (!validateDate(strDate_From, strDate_To)) {
                txtQE1To.requestFocus(true);
                return false;
            }
        }

        return true;
    }

}
