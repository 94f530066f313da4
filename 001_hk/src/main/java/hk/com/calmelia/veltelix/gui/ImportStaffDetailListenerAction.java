/*
 * Checks that the source column picked in a staff-import combo box suits its target field in every
 * imported row, and clears the selection when one row does not. itemStateChanged routes on the
 * combo's component name to a per-field checker, and actionPerformed runs a date check. Each
 * checker first passes the selected index through the same gate, which looks at the form's refresh
 * flags, the trailing RowCount item and -1. It then walks adaptee.vecBody row by row, reads the
 * cell at the selected index, and stores each row in the shared adaptee.vecOneRow. On the first
 * failing row it sets the selection to -1, and most checkers also show a dialog naming the
 * one-based record number.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Validates the imported column chosen in a combo box of the staff import screen,
 * clearing the selection when a record does not fit the field.
 */
public class ImportStaffDetailListenerAction implements IImportStaffDetailListenerAction{
  /**
   * The import form that every check reads: its refreshcombo and isRefreshCombo flags, RowCount,
   * the vecBody rows, ValidCharMessage and the isDate checks. While scanning, each row taken from
   * vecBody is written back into the form's vecOneRow field.
   */
  private FImportStaffDetail adaptee;
  /**
   * The combo box being checked. Its component name selects the rule in itemStateChanged, and its
   * selected index is the column position read from every row vector.
   */
  private JComboBox cobObject;
  /**
   * Binds one form and one combo. Either can be swapped later through the setters, and the next
   * event uses whatever is bound at that moment.
   */
  public ImportStaffDetailListenerAction( FImportStaffDetail adaptee,JComboBox cobObject)
  {
    this.adaptee=adaptee;
    this.cobObject=cobObject;
  }
  /**
   * Rebinding changes which rule applies, because itemStateChanged reads the current combo's name
   * at each event rather than once at construction.
   */
  public void setCoboxObject(JComboBox cobObject)
  {
    this.cobObject=cobObject;
  }
  /**
   * Replaces the form whose flags and rows later events read.
   */
  public void setAdaptee(FImportStaffDetail adaptee)
  {
    this.adaptee=adaptee;
  }
  /**
   * Compares cobObject's name case-insensitively against each constant in turn and calls the first
   * matching checker. The event's state change is never inspected, so the check reruns for any
   * item event and always tests the combo's current selection.
   */
  public void itemStateChanged(ItemEvent e)
  {
    if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_SUNRNAME))
    {
      cboSurname_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_OTHERNAME))
    {
      cboOthername_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_ACNAME))
    {
      cboACname_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_ACNO))
    {
      cboACNo_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_CNAME))
    {
      cboCname_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_HKID))
    {
      cboHKID_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_HKID_TYPE))
    {
      cboHKIDType_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_SEX))
    {
      cboSex_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_TITLE))
    {
      cboTitle_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_DOB))
    {
      cboDOB_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_FLAT))
    {
      cboFlat_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_FLOOR))
    {
      cboFloor_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_BLOCK))
    {
      cboBlock_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_BUILDING))
    {
      cboBuilding_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_STREET))
    {
      cboStreet_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_DISTRICT))
    {
      cboDistrict_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_MARITAL))
    {
      cboMarital_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_DOE))
    {
      cboDOE_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_STAFF_ID))
    {
      cboStaffID_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_DJMP))
    {
      cboDJMP_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_MPF))
    {
      cboMPF_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_PAYROLL))
    {
      cboPayroll_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_TAX))
    {
      cboTax_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_AREA_CODE))
    {
      cboAreaCode_itemStateChanged(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_PHONE_H))
    {
      // Home and mobile phone columns each have their own method, with the same 20-character limit
      // as the generic check but a phone-specific length message.
      comboPhoneHItemStateChangedAction(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_PHONE_M))
    {
      comboPhoneMItemStateChangedAction(e);
    }else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_MPF_SCHEME))
    {
      // The MPF scheme combo and the plan-number combos below all share the generic 20-character
      // check, which reports with the HKID length message.
      comboItemStateChangedAction(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_MPLAN_NUMBER))
    {
      comboItemStateChangedAction(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_VPLAN_NUMBER))
    {
      comboItemStateChangedAction(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_2VPLAN_NUMBER))
    {
      comboItemStateChangedAction(e);
    }
    else if(cobObject.getName().equalsIgnoreCase(CImportStaffConstants.CBO_3VPLAN_NUMBER))
    {
      comboItemStateChangedAction(e);
    }
    else
    {
      // Any combo whose name matches none of the constants also gets the generic 20-character
      // check.
      comboItemStateChangedAction( e);
    }
  }
  /**
   * Generic check: rejects the chosen column if any row holds a value longer than 20 characters.
   * It repeats isSelectedValue's gate inline, so it has the same three early exits.
   */
  public void comboItemStateChangedAction(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(1==adaptee.refreshcombo) // In order to avoid the adaptee for the method does not finish the action
    {
      return;
    }
    // The item at position RowCount is not treated as a column; choosing it is turned into no
    // selection. For example, with RowCount 6, picking item 6 clears the combo to -1 and no rows
    // are scanned.
    if ( adaptee.RowCount==index)
    {
      //set the index -1,then User select different items,these have the same effect
      cobObject.setSelectedIndex(-1);
      return ;
    }
    // Rows are scanned only while the form's isRefreshCombo flag is set and a real column is
    // chosen. The setSelectedIndex(-1) below fires another event, and that event stops here
    // because the index is then -1.
    if (adaptee.isRefreshCombo&&-1!=index)
    {
      String strTemp="";
      int recordcount=adaptee.vecBody.size();
      for (int i=0;i<recordcount;i++)
      {
        // Each row is stored in the form's shared vecOneRow, so after the loop it holds the last
        // row inspected. The cell at the combo index is cast to String before its length is read.
        adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
        strTemp =(String)adaptee.vecOneRow.elementAt(index);

        int length=strTemp.length();
        // A 21-character cell fails and a 20-character cell passes. The scan stops at the first
        // failure, so later rows are not examined and only one record number is reported.
        if(length>20)
        {
          //set the index -1,then User select different items,these have the same effect
          cobObject.setSelectedIndex(-1);
          String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_HKIDLength");
          // The record number is one-based: a failure on the third row (i = 2) appends 3 after the
          // check-record text, separated from the field message by a space.
          message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
          int messageType = 1;
          // The dialog is parented on the form itself.
          JAslMessagePane.showMessageDialog(adaptee,message);
          return ;
        }//end of if
      }//end of for
    }//end of if
  }
  /**
   * Home-phone column: same gate, row scan and 20-character limit as comboItemStateChangedAction,
   * but it reports with the home-phone length message.
   */
  public void comboPhoneHItemStateChangedAction(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(1==adaptee.refreshcombo) // In order to avoid the adaptee for the method does not finish the action
    {
      return;
    }
    if ( adaptee.RowCount==index)
    {
      //set the index -1,then User select different items,these have the same effect
      cobObject.setSelectedIndex(-1);
      return ;
    }
    if (adaptee.isRefreshCombo&&-1!=index)
    {
      String strTemp="";
      int recordcount=adaptee.vecBody.size();
      for (int i=0;i<recordcount;i++)
      {
        adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
        strTemp =(String)adaptee.vecOneRow.elementAt(index);
        int length=strTemp.length();
        if(length>20)
        {
          //set the index -1,then User select different items,these have the same effect
          cobObject.setSelectedIndex(-1);
          String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_PhoneHLength");
          message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
          int messageType = 1;
          JAslMessagePane.showMessageDialog(adaptee,message);
          return ;
        }
      }
    }
  }
  /**
   * Mobile-phone column: same gate and 20-character limit, but it reports with the mobile-phone
   * length message.
   */
  public void comboPhoneMItemStateChangedAction(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(1==adaptee.refreshcombo) // In order to avoid the adaptee for the method does not finish the action
    {
      return;
    }
    if ( adaptee.RowCount==index)
    {
      //set the index -1,then User select different items,these have the same effect
      cobObject.setSelectedIndex(-1);
      return ;
    }
    if (adaptee.isRefreshCombo&&-1!=index)
    {
      String strTemp="";
      int recordcount=adaptee.vecBody.size();
      for (int i=0;i<recordcount;i++)
      {
        adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
        strTemp =(String)adaptee.vecOneRow.elementAt(index);
        int length=strTemp.length();
        if(length>20)
        {
          //set the index -1,then User select different items,these have the same effect
          cobObject.setSelectedIndex(-1);
          String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_PhoneMLength");
          message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
          int messageType = 1;
          JAslMessagePane.showMessageDialog(adaptee,message);
          return ;
        }
      }
    }
  }

   /**
    * Action events take a separate path from item events: whatever the combo's name, they run the
    * general date check in comboAction.
    */
   public void actionPerformed(ActionEvent e) {
            comboAction(e);
    }

    /**
     * Shared gate for the per-field checks. It returns true only when refreshcombo is not 1, the
     * index is not RowCount, isRefreshCombo is set and the index is not -1. As a side effect, it
     * clears the selection when the trailing RowCount item was picked.
     */
    public boolean isSelectedValue(int index) {
        if (1 == adaptee.refreshcombo) // In order to avoid the adaptee for the method does not finish the action
        {
            return false;
        }

        if (adaptee.RowCount == index) {
            //set the index -1,then User select different items,these have the same effect
            cobObject.setSelectedIndex(-1);
            return false;
        }

        // An index of -1 returns false. This ends the follow-up event raised when a checker clears
        // the selection, so the checkers do not run again on an empty choice.
        if (adaptee.isRefreshCombo && -1 != index) {
            return true;

        }//end of if
        else {
            return false;
        }
    }

    /**
     * Checks every row's cell in the selected column with the form's two-argument isDate, passing
     * the zero-based row index. The first false result clears the selection; this method shows no
     * dialog of its own.
     */
    public void comboAction(java.awt.event.ActionEvent e) {

        int index = cobObject.getSelectedIndex();

        if (!isSelectedValue(index)) {
            return;
        }
        String strTemp = "";
        int recordcount = adaptee.vecBody.size();

        for (int i = 0; i < recordcount; i++) {
            adaptee.vecOneRow = (Vector) adaptee.vecBody.elementAt(i);
            strTemp = (String) adaptee.vecOneRow.elementAt(index);
            if (!adaptee.isDate(strTemp, i)) {
                //User select the value
                cobObject.setSelectedIndex( -1);
                return;
            }
        }
    }


  /**
   * Date-of-birth column: the same date scan as comboAction, but it calls the three-argument
   * isDate with the row index and the tag "DOB". It clears the selection on the first failure and
   * shows no dialog here.
   */
  void cboDOB_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      if(!adaptee.isDate(strTemp, i,"DOB"))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        return ;
      }
    }
  }
  /**
   * Same date scan as cboDOB_itemStateChanged, passing the tag "DJMP" to isDate with each
   * zero-based row index.
   */
  void cboDJMP_itemStateChanged(ItemEvent e) {
    int index = cobObject.getSelectedIndex();
    if (!isSelectedValue(index)) {
      return;
    }
    String strTemp = "";
    int recordcount = adaptee.vecBody.size();

    for (int i = 0; i < recordcount; i++) {
      adaptee.vecOneRow = (Vector) adaptee.vecBody.elementAt(i);
      strTemp = (String) adaptee.vecOneRow.elementAt(index);
      if (!adaptee.isDate(strTemp, i, "DJMP")) {
        //User select the value
        cobObject.setSelectedIndex( -1);
        return;
      }
    }

  }

  /**
   * Same date scan, passing the tag "DOE" to isDate; the first row it rejects clears the combo.
   */
  void cboDOE_itemStateChanged(ItemEvent e) {
    int index = cobObject.getSelectedIndex();
    if (!isSelectedValue(index)) {
      return;
    }
    String strTemp = "";
    int recordcount = adaptee.vecBody.size();

    for (int i = 0; i < recordcount; i++) {
      adaptee.vecOneRow = (Vector) adaptee.vecBody.elementAt(i);
      strTemp = (String) adaptee.vecOneRow.elementAt(index);
      if (!adaptee.isDate(strTemp, i, "DOE")) {
        //User select the value
        cobObject.setSelectedIndex( -1);
        return;
      }
    }

  }

    /**
     * Accepts only Y or N, in either case, in every row. Because values are not trimmed, an empty
     * cell or " Y" with a leading space fails.
     */
    void cboMPF_itemStateChanged(ItemEvent e) {
      int index = cobObject.getSelectedIndex();
      if (!isSelectedValue(index)) {
        return;
      }
      String strTemp = "";
      int recordcount = adaptee.vecBody.size();

      for (int i = 0; i < recordcount; i++) {
        adaptee.vecOneRow = (Vector) adaptee.vecBody.elementAt(i);
        strTemp = (String) adaptee.vecOneRow.elementAt(index);
        // For example, "y" passes, while "Yes" fails and reports the MPF message with its record
        // number.
        if(!strTemp.equalsIgnoreCase("Y")&&!strTemp.equalsIgnoreCase("N")){
          cobObject.setSelectedIndex(-1);
          String message = WorkingEnvironment.getResouceString(
                      "FImportStaffDetails_Info_MPFValid");
          message += " " +
                      WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo") +
                      java.lang.String.valueOf(i + 1);
          int messageType = 1;
          JAslMessagePane.showMessageDialog(adaptee, message);
          return;

        }
      }
    }

  /**
   * Payroll column: the same Y/N rule as the MPF check, in any case and untrimmed, so a blank cell
   * is rejected. It reports with the payroll message.
   */
  void cboPayroll_itemStateChanged(ItemEvent e) {
    int index = cobObject.getSelectedIndex();
    if (!isSelectedValue(index)) {
      return;
    }
    String strTemp = "";
    int recordcount = adaptee.vecBody.size();

    for (int i = 0; i < recordcount; i++) {
      adaptee.vecOneRow = (Vector) adaptee.vecBody.elementAt(i);
      strTemp = (String) adaptee.vecOneRow.elementAt(index);
      if (!strTemp.equalsIgnoreCase("Y") && !strTemp.equalsIgnoreCase("N")) {
        cobObject.setSelectedIndex(-1);
        String message = WorkingEnvironment.getResouceString(
            "FImportStaffDetails_Info_PayrollValid");
        message += " " +
            WorkingEnvironment.getResouceString(
            "FImportStaffDetails_Info_CheckRecordNo") +
            java.lang.String.valueOf(i + 1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee, message);
        return;

      }
    }
  }

  /**
   * Tax-return column: the same Y/N rule, reporting with the tax-return message and the one-based
   * number of the first bad row.
   */
  void cboTax_itemStateChanged(ItemEvent e) {
    int index = cobObject.getSelectedIndex();
    if (!isSelectedValue(index)) {
      return;
    }
    String strTemp = "";
    int recordcount = adaptee.vecBody.size();

    for (int i = 0; i < recordcount; i++) {
      adaptee.vecOneRow = (Vector) adaptee.vecBody.elementAt(i);
      strTemp = (String) adaptee.vecOneRow.elementAt(index);
      if (!strTemp.equalsIgnoreCase("Y") && !strTemp.equalsIgnoreCase("N")) {
        cobObject.setSelectedIndex(-1);
        String message = WorkingEnvironment.getResouceString(
            "FImportStaffDetails_Info_TaxRtnValid");
        message += " " +
            WorkingEnvironment.getResouceString(
            "FImportStaffDetails_Info_CheckRecordNo") +
            java.lang.String.valueOf(i + 1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee, message);
        return;
      }
    }
  }

  /**
   * District column: any value longer than 16 characters fails, so a 17-character district clears
   * the selection. An empty cell passes.
   */
  void cboDistrict_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      int length=strTemp.length();
      if(length>16)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_DistrictValid");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }
    }
  }
  /**
   * Sex column: accepts Female, Male (any case) or a blank value, and rejects everything else on
   * the first offending row.
   */
  void cboSex_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      // Only the blank test trims, so a cell of spaces passes while " Male" with a leading space
      // fails.
      if((!strTemp.equalsIgnoreCase("Female"))&&(!strTemp.trim().equalsIgnoreCase(""))&&(!strTemp.equalsIgnoreCase("Male")))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_SexValid");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }
    }
  }
  /**
   * Marital-status column: accepts Married, Single, Widowed, Divorced or Separated in any case,
   * plus "*" and blank.
   */
  void cboMarital_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      // The whole list is negated, so a row fails only if it matches none of the seven forms. For
      // example, "married" passes and "M" fails.
      if(!(strTemp.equalsIgnoreCase("Married")||strTemp.equalsIgnoreCase("Single")||strTemp.equalsIgnoreCase("Widowed")||
      strTemp.equalsIgnoreCase("Divorced")||strTemp.trim().equalsIgnoreCase("")||strTemp.equalsIgnoreCase("*")||strTemp.equalsIgnoreCase("Separated")))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_MStatusValid");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }
    }
  }
  /**
   * Account-number column: each row must be at most 37 characters and made only of digits. The
   * length is tested first, so an over-long non-numeric value reports the length message.
   */
  void cboACNo_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
      return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);

      int length=strTemp.length();
      // A 38-character account number fails here before its characters are examined.
      if(length>37)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_ACNOLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }
      //now checking character for account number
      //as account no all be numeric
       for (int j=0;j<length;j++)
      {
        // 0x30 to 0x39 are the ASCII codes for '0' to '9', so "123-4" fails at '-'. An empty cell
        // has no characters to check and passes.
        if(strTemp.charAt(j)<0x30||strTemp.charAt(j)>0x39)
        {
          //User select the value
          cobObject.setSelectedIndex(-1);
          String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_NotCorrectACNOStr");
          message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
          int messageType = 1;
          JAslMessagePane.showMessageDialog(adaptee,message);
          return ;
        }//end of if
      }//end of for checking character for account number
    }//end of for checking account number for current cusomer
  }
  /**
   * ID-type column: values must equal "HKID" or "Passport" exactly. The comparison is
   * case-sensitive and untrimmed, so "hkid", "Passport " or a blank cell fails.
   */
  void cboHKIDType_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      if(!(strTemp.equals("HKID")||strTemp.equals("Passport")))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_HKIDTypeValid");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }
    }
  }
  /**
   * Surname column: each row is first tested for allowed characters, then limited to 20
   * characters. A character failure reports the form's ValidCharMessage rather than a resource
   * string.
   */
  void cboSurname_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      // A new JAslChineseDocument built with 0 is created for each row, and only its
      // validateString result is used.
      JAslChineseDocument cDocument=new JAslChineseDocument(0);
      if(!cDocument.validateString(strTemp))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);

        // The message is ValidCharMessage, a space, the check-record text and the one-based row
        // number, written in base 10.
        JAslMessagePane.showMessageDialog(adaptee,new StringBuffer().append(adaptee.ValidCharMessage).append(" ")  .append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")).append(java.lang.Integer.toString(i+1,10)).toString());
        return ;
      }
      // Length is checked only after the characters pass, so a row that fails both reports only
      // the character message.
      int length=strTemp.length();
      if(length>20)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_SurnameLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }
  /**
   * Other-name column: the same character validation as the surname, then a 55-character limit; a
   * 56-character value fails.
   */
  void cboOthername_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      JAslChineseDocument cDocument=new JAslChineseDocument(0);
      if(!cDocument.validateString(strTemp))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        JAslMessagePane.showMessageDialog(adaptee,new StringBuffer().append(adaptee.ValidCharMessage).append(" ")  .append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")).append(java.lang.Integer.toString(i+1,10)).toString());
        return ;
      }
      int length=strTemp.length();
      if(length>55)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_OthernameLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }
  /**
   * Account-name column: character validation first, then a 140-character limit reported with the
   * account-name length message.
   */
  void cboACname_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      JAslChineseDocument cDocument=new JAslChineseDocument(0);
      if(!cDocument.validateString(strTemp))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        JAslMessagePane.showMessageDialog(adaptee,new StringBuffer().append(adaptee.ValidCharMessage).append(" ")  .append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")).append(java.lang.Integer.toString(i+1,10)).toString());
        return ;
      }
      int length=strTemp.length();
      if(length>140)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_ACnameLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }
  /**
   * Chinese-name column: length only, with no character validation. Anything over 50 characters
   * fails.
   */
  void cboCname_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      int length=strTemp.length();
      if(length>50)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CnameLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }
  /**
   * Title column: accepts Mr., Ms. or Mrs. in any case, or a blank value. The trailing dot is
   * required, so "Mr" fails.
   */
  void cboTitle_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      int length=strTemp.length();
      if(!(strTemp.equalsIgnoreCase("Mr.")||strTemp.equalsIgnoreCase("Ms.")||strTemp.trim().equalsIgnoreCase("")||strTemp.equalsIgnoreCase("Mrs.")))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_TitleValid");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }
  /**
   * Flat column: at most 4 characters, so "12AB" passes and "12ABC" fails.
   */
  void cboFlat_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
      return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      int length=strTemp.length();
      if(length>4)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FlatLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
       return ;
      }
    }
  }

  /**
   * Floor column: the same 4-character limit as the flat column, reported with the floor message.
   */
  void cboFloor_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      int length=strTemp.length();
      if(length>4)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_FloorLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }
  /**
   * Block column: at most 8 characters; a 9-character block clears the selection.
   */
  void cboBlock_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      int length=strTemp.length();
      if(length>8)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_BlockLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }
  /**
   * Building column: at most 29 characters; the first row over that limit is reported by its
   * one-based number.
   */
  void cboBuilding_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      int length=strTemp.length();
      if(length>29)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_BuildingLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }
  /**
   * Street column: at most 23 characters, so a 24-character street fails.
   */
  void cboStreet_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      int length=strTemp.length();
      if(length>23)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_StreetLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }

  /**
   * Staff-ID column: the same character validation as the name fields, then a 20-character limit
   * with the staff-ID length message.
   */
  void cboStaffID_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      JAslChineseDocument cDocument=new JAslChineseDocument(0);
      if(!cDocument.validateString(strTemp))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);

        JAslMessagePane.showMessageDialog(adaptee,new StringBuffer().append(adaptee.ValidCharMessage).append(" ")  .append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")).append(java.lang.Integer.toString(i+1,10)).toString());
        return ;
      }
      int length=strTemp.length();
      if(length>20)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_StaffIdLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }

  /**
   * Area-code column: each row must be H, K, N or F in any case, or exactly empty.
   */
  void cboAreaCode_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      // Empty is compared without trimming, so a single space fails, while lower-case h, k, n or f
      // pass.
      if (!(strTemp.equalsIgnoreCase("H")||strTemp.equalsIgnoreCase("K")||strTemp.equalsIgnoreCase("N")||strTemp.equalsIgnoreCase("")||strTemp.equalsIgnoreCase("F")))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_AreaCodeValid");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }//end of for
  }
  /**
   * HKID column: character validation through JAslChineseDocument, then a 20-character limit with
   * the HKID length message. The first failing row clears the selection and ends the scan.
   */
  void cboHKID_itemStateChanged(ItemEvent e)
  {
    int index=cobObject.getSelectedIndex();
    if(!isSelectedValue(index))
    return;
    String strTemp="";
    int recordcount=adaptee.vecBody.size();
    for (int i=0;i<recordcount;i++)
    {
      adaptee.vecOneRow=(Vector)adaptee.vecBody.elementAt(i);
      strTemp =(String)adaptee.vecOneRow.elementAt(index);
      JAslChineseDocument cDocument=new JAslChineseDocument(0);
      if(!cDocument.validateString(strTemp))
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        JAslMessagePane.showMessageDialog(adaptee,new StringBuffer().append(adaptee.ValidCharMessage).append(" ")  .append(WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")).append(java.lang.Integer.toString(i+1,10)).toString());
        return ;
      }
      int length=strTemp.length();
      if(length>20)
      {
        //User select the value
        cobObject.setSelectedIndex(-1);
        String message=WorkingEnvironment.getResouceString("FImportStaffDetails_Info_HKIDLength");
        message+=" "+WorkingEnvironment.getResouceString("FImportStaffDetails_Info_CheckRecordNo")+java.lang.String.valueOf(i+1);
        int messageType = 1;
        JAslMessagePane.showMessageDialog(adaptee,message);
        return ;
      }//end of if
    }
  }

}
