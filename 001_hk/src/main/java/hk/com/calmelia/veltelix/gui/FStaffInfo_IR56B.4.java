package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56B;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.print.Printable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class FStaffInfo_IR56B
    extends JInternalFrame implements Printable{

  JPanel jPanel1 = new JPanel();
  JTextField txtStaffName = new JTextField(new JLimitedLengthDoucument(76), "", 75);
  JTextField txtCompanyName = new JTextField(new JLimitedLengthDoucument(70), "", 70);
  JComboBox cmbProvided = new JComboBox(strYN);
  JTextField txtRemark1 = new JTextField(new JAslChineseDocument(20), "", 20);
  JTextField txtRemark2 = new JTextField(new JAslChineseDocument(20), "", 20);
  JTextField txtRemark3 = new JTextField(new JAslChineseDocument(20), "", 20);
  JAslButton cmdAdd = new JAslButton();
  JAslButton cmdModify = new JAslButton();
  JAslButton cmdDelete = new JAslButton();
  JAslButton cmdFind = new JAslButton();
  JAslButton cmdSave = new JAslButton();
  JAslButton cmdUnSave = new JAslButton();
  JAslButton cmdExit = new JAslButton();
  JPanel jPanel4 = new JPanel();
  JTextField txtQ1 = new JTextField();
  JAslButton copy_address_to_q1_jbutton = new JAslButton();
  JTextField txtQ1Addr1 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
  JTextField txtQ1Addr2 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
  JTextField txtQ1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);

  int intProvider = 1;
  String strQ2forLori="";
  String strQ1forLori="";
  boolean blnIsInEdit=false;
  int currentRowSelected = 0;
  ResultSet rsReturn = null;
  PreparedStatement prestmtReturn = null;
  Connection myConn1Return = null;

  JTextField txtQ1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,2), "", 0);
  JTextField txtQ1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,2), "", 0);
  JTextField txtQ1RefundTOEE = new JTextField(new JAslNumberDocument(7,2), "", 0);
  JTextField txtQ1EEPaidTOER = new JTextField(new JAslNumberDocument(7,2), "", 0);
  JComboBox cmbQ1QuarType = new JComboBox();
  String Staff_HKId;
  int Company_Id;
  String Staff_Name;
  String Company_Name;
  String strAction = null;
  int [] EntryNoList;
  /**
   * Built while Staff_HKId is still null and Company_Id still 0; the calls below pass both ids
   * explicitly each time.
   */
  MStaffInfo_IR56B ir56B = new MStaffInfo_IR56B(Staff_HKId, Company_Id);

   int cursorRow = -1;
   String preQuarterProvide = "Yes";
   int firstIntoPageHaveData=0;


  boolean addRow1 = false;
  boolean addRow2 = false;


JTextField txtQ1From = new JTextField();
JTextField txtQ1To = new JTextField();
JComboBox cmbQ2QuarType = new JComboBox();
JAslButton copy_address_to_q2_jbutton=new JAslButton();
JTextField txtQ2Addr1 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
JTextField txtQ2Addr2 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
JTextField txtQ2To = new JTextField();
JTextField txtQ2 = new JTextField();
JTextField txtQ2Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
JTextField txtQ2From = new JTextField();

  JTextField txtQ2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,2), "", 0);
  JTextField txtQ2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,2), "", 0);
  JTextField txtQ2EEPaidTOER = new JTextField(new JAslNumberDocument(7,2), "", 0);
  JTextField txtQ2RefundTOEE = new JTextField(new JAslNumberDocument(7,2), "", 0);
JScrollBar jScrollBar1 = new JScrollBar();
JFormattedTextField txtStartup = new JFormattedTextField(formatter);

  JAslButton cmdRemove = new JAslButton();

      void cmdAdd_actionPerformed(ActionEvent e) {

      blnIsInEdit=true;


      // Remembers the entry numbers shown in both rows before this add overwrites them.
      strQ2forLori = txtQ2.getText().trim();

      strQ1forLori = txtQ1.getText().trim();

      cmdAdd.setEnabled(false);
      firstIntoPageHaveData=2;
      setDataEditable(true);

      String strQ1 = txtStartup.getText();
      // An empty startup sequence defaults to 1; zero is accepted and only negative values are
      // rejected.
      if(strQ1.equals("")) {
    	  txtStartup.setText("1");
    	  strQ1 = "1";
      }

      int i = Integer.parseInt(strQ1,10);
      if(i<0) {
      	String message = "Startup sequence number cannot less than 0";
      	int messageType = 1;
          JAslMessagePane.showMessageDialog(this,message);
          txtStartup.requestFocus(true);
          return;
      }

      // -1 means this staff and company have no IR56B entries yet, so the first entry gets number
      // 1.
      long lngEntry_No = ir56B.GetMaxIR56BEntryNo(Staff_HKId, Company_Id);
      EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
      if (-1 == lngEntry_No) {

        lngEntry_No = 1;
        cmbProvided.setSelectedIndex(0);

      } else {

        // Loads the latest existing entry into row 1 before numbering the new one, e.g. a max of 3
        // shows entry 3 and the new entry becomes 4.
        refreshTableFields(lngEntry_No, 1);

        lngEntry_No += 1;

      }
      // Enabled here, but it may be disabled again further down when entries already exist.
      cmbProvided.setEnabled(true);

      strQ1 = Long.toString(lngEntry_No);
      String StrEntryNo1 = txtQ1.getText();
      int row2EntryNo = -99;
      String StrEntryNo2 = txtQ2.getText();
      if (!StrEntryNo2.equals(""))row2EntryNo=Integer.parseInt(StrEntryNo2);
      txtStaffName.setText(Staff_Name);
      txtCompanyName.setText(Company_Name);
      // Moves the caret to the start so long names show their beginning.
      txtCompanyName.moveCaretPosition(0);
      txtStaffName.moveCaretPosition(0);
      // An empty row 1 gets the new entry, numbered from the startup sequence rather than max+1;
      // otherwise the new entry goes in row 2 with max+1.
      if(StrEntryNo1.equals("")){

         currentRowSelected = 1;                       //put the cursor in row1
           ClearDataFields(1);

         cursorRow=1;
         addRow1 = true;

         strQ1 = txtStartup.getText();   // get start up sequence
      	   txtQ1.setText(strQ1);
          txtQ1.setEnabled(false);

          cursorRow = 1;
          setDataFieldsEditableAndBKColor(true,Color.GREEN,1);
          setDataFieldsEnableAndBKColor(true,Color.GREEN,1);
          // Only the row being added stays editable and green; the other row is greyed out so it
          // cannot be edited during the add.
          setDataFieldsEditableAndBKColor(false,getBackground(),2);
          setDataFieldsEnableAndBKColor(false,getBackground(),2);

          txtQ1Addr1.requestFocus();
          // Amounts start at zero instead of blank.
          txtQ1EEPaidTOER.setText("0");
          txtQ1EEPaidToLandLord.setText("0");
          txtQ1ERPaidToLandLord.setText("0");
          txtQ1RefundTOEE.setText("0");
          cmbQ1QuarType.setEnabled(true);
          cmbQ2QuarType.setEnabled(false);
          txtQ1Addr1.setEditable(true);

      }
      else

      {

        currentRowSelected = 2;                //put the cursor in row2
        addRow2 = true;
        cursorRow=2;
          ClearDataFields(2);

        txtQ2.setText(strQ1);
      txtQ2.setEnabled(false);
                  cursorRow = 2;
          setDataFieldsEditableAndBKColor(true,Color.GREEN,2);
          setDataFieldsEnableAndBKColor(true,Color.GREEN,2);

          setDataFieldsEditableAndBKColor(false,getBackground(),1);
          setDataFieldsEnableAndBKColor(false,getBackground(),1);

          txtQ2Addr1.requestFocus();
          txtQ2EEPaidTOER.setText("0");
          txtQ2EEPaidToLandLord.setText("0");
          txtQ2ERPaidToLandLord.setText("0");
          txtQ2RefundTOEE.setText("0");
          cmbQ2QuarType.setEnabled(true);
          cmbQ1QuarType.setEnabled(false);
          txtQ2Addr1.setEditable(true);

      }
      // Every other action is locked during the add, so only Save or UnSave can end it.
      strAction = "Add" ;
      cmdRemove.setEnabled(false);
      cmdDelete.setEnabled(false);
      cmdModify.setEnabled(false);
      cmdFind.setEnabled(false);
      cmdExit.setEnabled(false);
      cmdSave.setEnabled(true);
      cmdUnSave.setEnabled(true);
      jScrollBar1.setEnabled(false);
      cmbQ1QuarType.setEditable(false);
      cmbQ2QuarType.setEditable(false);

      cmbProvided.setSelectedIndex(0);
      // A provider value of 0 hides the quarters panel entirely.
      if (intProvider==0) jPanel4.setVisible(false);
      else jPanel4.setVisible(true);

      // The provided flag can only be changed while no entry exists yet, so it is locked again
      // once any entry is stored.
      long n = ir56B.GetMaxIR56BEntryNo(Staff_HKId, Company_Id);
      if (n >= 0) {

         cmbProvided.setEnabled(false);

      } else {

         cmbProvided.setEnabled(true);

      }
      CommonFunction.SetTextBoxColor(jPanel1, Color.black);

    }


    void ClearRemarks() {

      txtRemark1.setText("");
      txtRemark2.setText("");
      txtRemark3.setText("");
    }


    void setDataEditable(boolean bln) {

      txtQ1.setEditable(bln);
      copy_address_to_q1_jbutton.setEnabled(bln);
      txtQ1Addr1.setEditable(bln);
      txtQ1Addr2.setEditable(bln);
      txtQ1Addr3.setEditable(bln);
      txtQ1From.setEditable(bln);
      txtQ1To.setEditable(bln);
      txtQ1EEPaidToLandLord.setEditable(bln);
      txtQ1ERPaidToLandLord.setEditable(bln);
      txtQ1RefundTOEE.setEditable(bln);
      txtQ1EEPaidTOER.setEditable(bln);

      txtQ2.setEditable(bln);
      copy_address_to_q2_jbutton.setEnabled(bln);
      txtQ2Addr1.setEditable(bln);
      txtQ2Addr2.setEditable(bln);
      txtQ2Addr3.setEditable(bln);
      txtQ2From.setEditable(bln);
      txtQ2To.setEditable(bln);
      txtQ2EEPaidToLandLord.setEditable(bln);
      txtQ2ERPaidToLandLord.setEditable(bln);
      txtQ2RefundTOEE.setEditable(bln);
      txtQ2EEPaidTOER.setEditable(bln);
    }


    void refreshTableHead() {

      ResultSet rs = null;
      long Entry_No = 0;

      // Entry number 0 is passed here; the result is read back through rsReturn.
      this.GetIR56BInfo(Staff_HKId, Company_Id, Entry_No);

      rs = rsReturn;

      try {
         // Returning here still runs the finally block, so the connection is always closed.
         if (null == rs) return;
         if (rs.next()) {

            // Any value other than "Yes" selects the second item; a null value throws and is
            // reported through the database error message below.
            preQuarterProvide = rs.getString("QUAR_PROV");
            if (preQuarterProvide.equals("Yes"))
               cmbProvided.setSelectedIndex(0);
            else
               cmbProvided.setSelectedIndex(1);
            String strTemp = rs.getString("Remarks1");
            // Null remarks are shown as empty text.
            if (null == strTemp) strTemp = "";
            txtRemark1.setText(strTemp);
            txtRemark1.moveCaretPosition(0);
            strTemp = rs.getString("Remarks2");
            if (null == strTemp) strTemp = "";
            txtRemark2.setText(strTemp);
            txtRemark2.moveCaretPosition(0);
            strTemp = rs.getString("Remarks3");
            if (null == strTemp) strTemp = "";
            txtRemark3.setText(strTemp);
            txtRemark3.moveCaretPosition(0);

         } else {

           String strMessage =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_CannotFindEntryStr");
           int messageType = 1;


           rs.close();

         }

       }
       catch (Exception err) {

           String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
           JAslMessagePane.showMessageDialog(null, strMessage);
       }
       finally {

           // rs refers to the same result set as rsReturn, so closeConn may close it a second
           // time.
           if (null != rs) {

             try {
               rs.close();
               rs = null;
             } catch (Exception e) {
               e.printStackTrace();
             }
           }
          this.closeConn();
       }

    }


    /**
     * Releases the result set, statement and connection in that order, each in its own try so one
     * failure does not skip the rest. Nulling each field makes a repeated call do nothing.
     */
    void closeConn() {

      try {
        if (null != rsReturn){
          rsReturn.close();
          rsReturn = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        if (null != prestmtReturn) {
          prestmtReturn .close();
          prestmtReturn  = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        if (null != myConn1Return) {
          myConn1Return .close();
          myConn1Return  = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

}
