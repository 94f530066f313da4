package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.print.Printable;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/**
 * Internal frame for staff IR56B data. Every focus handler for a row-2 field runs the same
 * sequence: guard, reload row 2 or lock group 1, then set group 2 and the remark fields for view
 * or action mode.
 */
public class FStaffInfo_IR56B extends JInternalFrame implements Printable
{

  JTextField txtRemark1 = new JTextField(new JAslChineseDocument(20), "", 20);
  JTextField txtRemark2 = new JTextField(new JAslChineseDocument(20), "", 20);
  JTextField txtRemark3 = new JTextField(new JAslChineseDocument(20), "", 20);
  JAslButton cmdModify = new JAslButton();
  JAslButton cmdDelete = new JAslButton();
  /**
   * Together with currentRowSelected, this makes row-2 handlers do nothing while a row other than
   * 2 is in edit.
   */
  boolean blnIsInEdit = false;
  int currentRowSelected = 0;
  JComboBox cmbQ1QuarType = new JComboBox();
  String strAction = null;
  /**
   * Only the value 1 is tested. With any other value, the view-mode handlers turn group 2
   * read-only and green on focus.
   */
  int firstIntoPageHaveData = 0;
  JComboBox cmbQ2QuarType = new JComboBox();
  /**
   * Zero columns means the preferred width comes from the text, not from a column count.
   */
  JTextField txtQ2Addr1 = new JTextField(new JLimitedLengthDoucument(44),  "", 0);
  JTextField txtQ2Addr2 = new JTextField(new JLimitedLengthDoucument(44),  "", 0);
  JTextField txtQ2 = new JTextField();
  JTextField txtQ2Addr3 = new JTextField(new JLimitedLengthDoucument(35),  "", 0);

  /**
   * Refreshes row 2 from its entry number and sets which fields can be edited. The later blocks
   * run after the first block, so their settings win where the two overlap.
   */
  void txtQ2Addr1_focusGained(FocusEvent e)
  {
    // only react when row 2 holds an entry and no other row is being edited
    if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit )) 
    {
          return;
    }
    
    // This is the untrimmed text. The guard above only checked its trimmed form.
    String StrEntryNo = txtQ2.getText();
    long lngEntryNo = 0;

    if (strAction != null) 
    {

    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
    	
    } 
    else 
    {
    	if (!StrEntryNo.equals("")) {
    		// Long.parseLong accepts only an optional sign and decimal digits, so surrounding
    		// spaces or other characters throw NumberFormatException and end the handler here.
    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
    		// Row 2 is reloaded before Modify and Delete are enabled, so those buttons act on the
    		// data just shown.
    		refreshTableFields(lngEntryNo,2);
    		cmdModify.setEnabled(true);
    		cmdDelete.setEnabled(true);
    	} else
    		ClearDataFields(2);
    	
		// This opens group 1, but the calls further down always set it read-only again with the
		// frame background. Group 1 therefore ends read-only on every path.
		setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
    	
    }

    // A null strAction takes the view branch. Any non-null value makes group 2 editable and green.
    if (null == strAction) 
    {
    	// When the value is 1, group 2 keeps whatever state it already had.
    	if (firstIntoPageHaveData != 1) 
    	{
    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
    	}
        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
        
        // In this handler and in cmbQ2QuarType_focusGained, view mode leaves only the first remark
        // editable. The other handlers open all three.
        txtRemark1.setEditable(true);
        txtRemark2.setEditable(false);
        txtRemark3.setEditable(false);
        
        // Remark backgrounds are forced to white in both modes, so they never take the green or
        // frame colour used for the groups.
        txtRemark1.setBackground(Color.white);
        txtRemark2.setBackground(Color.white);
        txtRemark3.setBackground(Color.white);
      
    } else 
    {
      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
      
      txtRemark1.setEditable(true);
      txtRemark2.setEditable(true);
      txtRemark3.setEditable(true);
      
      txtRemark1.setBackground(Color.white);
      txtRemark2.setBackground(Color.white);
      txtRemark3.setBackground(Color.white);

    }
    
    // setEnabled(false) greys out the row-1 combo and blocks selection. This differs from
    // cmbQ2QuarType_focusGained, which only calls setEditable.
    cmbQ1QuarType.setEnabled(false);
 	
    // updateUI reinstalls this field's look-and-feel delegate so it is redrawn in the state set
    // above. Only the Addr handlers make this call.
    txtQ2Addr1.updateUI();
    
  }

  /**
   * Same sequence as txtQ2Addr1_focusGained, except that view mode opens all three remarks and the
   * row-1 combo is left unchanged.
   */
  void txtQ2Addr2_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	      return;
	}
	    
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	// In action mode the remarks are opened here and again below, so removing either pair alone
	// changes nothing.
	if (strAction != null) 
	{
	   	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	   	
	   	txtRemark1.setEditable(true);
	    txtRemark2.setEditable(true);
	    txtRemark3.setEditable(true);
	    
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}
	
	txtQ2Addr2.updateUI(); 

  }

  /**
   * Same sequence as txtQ2Addr2_focusGained, ending with a redraw of the third address line.
   */
  void txtQ2Addr3_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	      return;
	}
	    
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	       
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	         
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}
	
	txtQ2Addr3.updateUI();

  }

  /**
   * The same guard applies. Unlike most handlers, view mode here sets group 2 green without
   * checking firstIntoPageHaveData and opens only the first remark.
   */
  void cmbQ2QuarType_focusGained(FocusEvent e)
  {
	System.out.println(blnIsInEdit);
	    
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
		    System.out.println("2");
	        return;
	}

	System.out.println("3");
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	    
	if (strAction != null) 
	{
		    
		setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
		    
		txtRemark1.setEditable(true);
	    txtRemark2.setEditable(true);
	    txtRemark3.setEditable(true);
	    
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	        // This runs unconditionally, so group 2 turns green and read-only even when
	        // firstIntoPageHaveData is 1.
	        setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);        
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(false);
	        txtRemark3.setEditable(false);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

	// JComboBox.setEditable(false) only stops typing into the combo. Both combos still accept a
	// selection from the list.
	cmbQ1QuarType.setEditable(false);
	cmbQ2QuarType.setEditable(false);

  }
  
  /**
   * Same sequence as the other row-2 handlers. In view mode, group 2 is set green and read-only
   * without the firstIntoPageHaveData check, and all three remarks open.
   */
  void txtQ2From_focusGained(FocusEvent e)
  {
	    
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	        return;
	}

	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) 
	        {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} 
	    	else
	    	{
	    		ClearDataFields(2);
	    	}
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	        // Unconditional here too, unlike txtQ2To_focusGained and the handlers after it.
	        setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);        
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }

  /**
   * Same sequence as txtQ2Addr2_focusGained, but with no redraw at the end.
   */
  void txtQ2To_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	        return;
	}
	    
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	       
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }
  
  /**
   * Same sequence as txtQ2To_focusGained. The console output before the guard prints the two
   * conditions that guard tests.
   */
  void txtQ2EEPaidToLandLord_focusGained(FocusEvent e)
  {
	    
	System.out.println("1");
	System.out.println(txtQ2.getText().trim().equals(""));
	System.out.println("2");
	System.out.println((currentRowSelected != 2 && blnIsInEdit));
	    
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	       return;
	}

	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }

  /**
   * Same sequence as txtQ2To_focusGained.
   */
  void txtQ2ERPaidToLandLord_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	        return;
	}
	    
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	         
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }
  
  /**
   * Same sequence as txtQ2To_focusGained.
   */
  void txtQ2RefundTOEE_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	       return;
	}

	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	    
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) 
	    	{
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} 
	    	else
	    	{
	    		ClearDataFields(2);
	    	}
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }
  
  /**
   * Same sequence as txtQ2To_focusGained.
   */
  void txtQ2EEPaidTOER_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	        return;
	}

	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	    
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	       
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }
  
  void txtQ2_actionPerformed(ActionEvent e)
  {
  }

  void txtQ1_focusGained(FocusEvent e)
  {
  }

}
