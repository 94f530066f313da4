/*
 * Shows a modal dialog listing staff who are missing a first contribution, one line per
 * contribution period, and writes the same rows into the ERROR_MESSAGE table. setWarningList takes
 * a Hashtable that maps StaffBasicInfo keys to lists of ContPeriod. It fills the text area and
 * rewrites the table in one transaction. The OK button disposes the dialog. The Print button runs
 * a Jasper report template from the working directory with no parameters.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import veltelix.gencont.ContPeriod;
import veltelix.gencont.StaffBasicInfo;

public class FFirstContWarning extends JDialog{
   JTextArea jTextArea1 = new JTextArea();
   JScrollPane jScrollPane;
   JButton jBtnOK = new JButton();
   /**
    * The fixed US English locale keeps month abbreviations in English whatever the default locale
    * is; the output is a two-digit day, a three-letter month and a four-digit year, separated by
    * hyphens.
    */
   SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy",new Locale("en","US"));
   JButton jBtnPrint = new JButton();

   /**
    * Columns 1 to 3 take the padded name, ID and HKID, columns 4 and 5 the period start and end,
    * column 6 a running row number as text, and column 7 is always null here.
    */
   private static final String INSERT_ERROR_MESSAGE_SQL = "INSERT INTO ERROR_MESSAGE " +
  "(STAFF_NAME,STAFF_ID,STAFF_HKID,ERROR_VALUE_1,ERROR_VALUE_2,ERROR_VALUE_3,ERROR_VALUE_4) values (?,?,?,?,?,?,?) ";
   /**
    * Deletes every row in the table, so each call of setWarningList replaces the whole table
    * rather than adding to it.
    */
   private static final String DELETE_ERROR_MESSAGE_SQL = "DELETE FROM ERROR_MESSAGE";


   /**
    * Modal because the third argument is true, so showing it blocks the caller until dispose. A
    * failure in jbInit is only printed, and the dialog is still built.
    */
   public FFirstContWarning(Frame frame) {
      super(frame,"Missing First Contribution",true);
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception{
      // With a null layout every component is placed by the absolute bounds below, so resizing the
      // dialog does not move them.
      this.getContentPane().setLayout( null );
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      this.setSize(new Dimension(700,400));
      // Centres the dialog on screen; on a 1280x1024 screen the 700x400 dialog lands at (290,
      // 312).
      this.setLocation((dim.width - getSize().width) / 2, (dim.height - getSize().height) / 2);

      // This is a static call, so it changes the default locale of Swing components created
      // afterwards, not just this text area.
      JTextArea.setDefaultLocale( new Locale("en","US") );
      // Monospaced so that the space-padded columns from setStringLength line up; line wrap is off
      // so each staff row stays on one line.
      jTextArea1.setFont(new Font("Monospaced", 0, 11));
      jTextArea1.setEditable(false);
      jTextArea1.setLineWrap(false);
      jTextArea1.setWrapStyleWord(true);

      jScrollPane = new JScrollPane(jTextArea1);
      jScrollPane.setSize(650,280);
      jScrollPane.setLocation(25,30);
      jScrollPane.setBorder(BorderFactory.createEtchedBorder());

      jBtnOK.setBounds(new Rectangle(157, 330, 80, 30));
      this.getContentPane().setBackground(SystemColor.window);
      this.setTitle(WorkingEnvironment.getResouceString("FFirstContWarning_title"));
      jBtnOK.setText(WorkingEnvironment.getResouceString("FFirstContWarning_cmdOK"));
      jBtnOK.addActionListener(new hk.com.calmelia.veltelix.gui.FFirstContWarning_jBtnOK_actionAdapter(this));
      jBtnPrint.addActionListener(new FFirstContWarning_jBtnPrint_actionAdapter(this));
      jBtnPrint.setText(WorkingEnvironment.getResouceString("FFirstContWarning_cmdPrint"));
      jBtnPrint.setBounds(new Rectangle(297, 329, 80, 30));
      jBtnPrint.setActionCommand("Print");
      this.getContentPane().add(jScrollPane, null);
      this.getContentPane().add(jBtnOK, null);
      this.getContentPane().add(jBtnPrint, null);
   }

   void jBtnCancel_actionPerformed(ActionEvent e){
      this.dispose();
   }

   void jBtnOK_actionPerformed(ActionEvent e){
      this.dispose();
   }

   /**
    * Prints reports/jasper_report/mpf_firstcontwarning.jrxml under the working directory with an
    * empty parameter map; any failure shows a message and is logged to standard output.
    */
   void jBtnPrint_actionPerformed(ActionEvent e) {
      System.out.println("Print Button in First Cont Warning page");
     String currentDir = System.getProperty("user.dir");
      try {
         Map parameter_map = new HashMap();
         String report_file_name = "";
         report_file_name += "mpf_firstcontwarning";

          Jasper_Report_Generater.print_report(currentDir+"/reports/jasper_report/"+report_file_name+".jrxml"
                  ,parameter_map);
      }
      catch (Exception ex) {
          String strMessage = WorkingEnvironment.getResouceString("FRptIR56B_Info_CannotGenErrStr");
          int    nType = 1;
          JAslMessagePane.showMessageDialog(this, strMessage);
        System.out.println(ex);
      }
   }

   /**
    * Expects keys of type StaffBasicInfo that map to an ArrayList of ContPeriod; other types fail
    * the casts. Writes the header, then one line per period for each staff member, and inserts one
    * ERROR_MESSAGE row per period. Calling it again replaces the text and, on success, the table.
    */
   public void setWarningList(Hashtable ht){
      //first clear the text area of any data
      jTextArea1.setText(WorkingEnvironment.getResouceString("FFirstContWarning_lblmissingPayroll"));
      jTextArea1.append(WorkingEnvironment.getResouceString("FFirstContWarning_lblpayrollPromptText1"));
      jTextArea1.append(WorkingEnvironment.getResouceString("FFirstContWarning_lblpayrollPromptText2"));
      jTextArea1.append(WorkingEnvironment.getResouceString("FFirstContWarning_lblstaffName")+
                          "            "+
                          WorkingEnvironment.getResouceString("FFirstContWarning_lblstaffID")+
                          "     "+
                          WorkingEnvironment.getResouceString("FFirstContWarning_lblstaffHKID")+
                          "     "+
                          WorkingEnvironment.getResouceString("FFirstContWarning_lblstart")+
                          "   "+
                          WorkingEnvironment.getResouceString("FFirstContWarning_lblend")
                      );

      jTextArea1.append("------------------------------------------------------------------------------------------------------------------\n");
      // Works on a sorted copy of the keys. StaffBasicInfo's sort key is class-wide, so it is set
      // to name right before sorting, and Collections.sort needs the keys to be comparable with
      // each other.
      ArrayList staffBasicInfoArrList = Collections.list(ht.keys());
      StaffBasicInfo.setSortKey(StaffBasicInfo.SORTKEY_NAME);
      Collections.sort(staffBasicInfoArrList);

      // Row counter written into column 6, one value per inserted row across all staff: the first
      // period gets "900000001", the next "900000002".
      int rowCount = 900000001;
      Connection connectionErrorMessage = null;
      PreparedStatement preparedStatementErrorMessage = null;

       try {

           connectionErrorMessage= DBAccess.connect("");
           connectionErrorMessage.setAutoCommit(false);
           // Old rows are deleted and the inserts made in one transaction, committed at the end,
           // so a failure keeps the old rows.
           preparedStatementErrorMessage =  connectionErrorMessage.prepareStatement(DELETE_ERROR_MESSAGE_SQL);
            preparedStatementErrorMessage.executeUpdate();

          preparedStatementErrorMessage.close();
          // One prepared insert is reused for every row, and all seven parameters are set again
          // before each executeUpdate.
          preparedStatementErrorMessage = connectionErrorMessage.prepareStatement(INSERT_ERROR_MESSAGE_SQL);

        for ( int j = 0; j < staffBasicInfoArrList.size(); j++ ) {
          StaffBasicInfo staffBasicInfo = (StaffBasicInfo)staffBasicInfoArrList.get(j);
           ArrayList contPeriodArray = (ArrayList)ht.get(staffBasicInfo);

           jTextArea1.append(setStringLength(staffBasicInfo.getName(),20));
          jTextArea1.append("   "+setStringLength(staffBasicInfo.getStaffID(),10));
          jTextArea1.append("   "+setStringLength(staffBasicInfo.getHKID(),14));

          // For a staff member with two periods, the first line shows name, ID, HKID, start and
          // end. The second line pads those three columns with blanks so the dates align. The
          // table follows the same pattern, with nulls in columns 1 to 3 on the second row.
          for (int i = 0; i < contPeriodArray.size(); i++) {
             if (i != 0) {
            jTextArea1.append(setStringLength("",20));
            jTextArea1.append("   "+setStringLength("",10));
            jTextArea1.append("   "+setStringLength("",14));
            }

            ContPeriod contPeriod = (ContPeriod)contPeriodArray.get(i);
            jTextArea1.append("           "+dateFormat.format(contPeriod.getStartDate())+"              "+
                              dateFormat.format(contPeriod.getEndDate())+"\n");

            if (i ==0) {
            preparedStatementErrorMessage.setString(1,setStringLength(staffBasicInfo.getName(),20));
            preparedStatementErrorMessage.setString(2,setStringLength(staffBasicInfo.getStaffID(),10));
            preparedStatementErrorMessage.setString(3,setStringLength(staffBasicInfo.getHKID(),14));
            } else {
              preparedStatementErrorMessage.setString(1,null);
              preparedStatementErrorMessage.setString(2,null);
              preparedStatementErrorMessage.setString(3,null);
            }

           preparedStatementErrorMessage.setString(4, dateFormat.format(contPeriod.getStartDate()));
           preparedStatementErrorMessage.setString(5, dateFormat.format(contPeriod.getEndDate()));
           preparedStatementErrorMessage.setString(6, Integer.toString(rowCount));
           preparedStatementErrorMessage.setString(7, null);
           preparedStatementErrorMessage.executeUpdate();
           rowCount++;
          }
          // Moves the view back to the top after each staff member, so the dialog opens at the
          // header rather than at the last appended line.
          jTextArea1.setCaretPosition(0);
        }
      // Commits only after every insert has succeeded; on any exception the rollback below keeps
      // the earlier table contents.
      connectionErrorMessage.commit();
       preparedStatementErrorMessage.close();
       connectionErrorMessage.close();

      } catch( Exception err ){
        err.printStackTrace();
        try { if (connectionErrorMessage != null) connectionErrorMessage.rollback(); } catch (Exception ignore) {}
        // Shown after the rollback; the text area keeps whatever lines were appended before the
        // failure.
        JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FContributionEnquiry_INFO_DatabaseError") + " " + err);
      } finally {
        CommonFunction.CloseConnection(connectionErrorMessage, preparedStatementErrorMessage, null);
      }
   }

   /**
    * Fits s to exactly length characters: longer strings are cut and shorter ones are padded with
    * spaces on the right. For example, ("ABCD", 6) gives "ABCD  " and ("ABCDEFGH", 6) gives
    * "ABCDEF". s must not be null.
    */
   String setStringLength(String s, int length){
      String newStr = "";

      if ( s.length() > length )
         newStr = s.substring(0,length);
      else{
         //pad with spaces up to the required length
         newStr = s;
          while( newStr.length() < length){
            newStr += " ";
          }
      }
      return newStr;
   }



}
