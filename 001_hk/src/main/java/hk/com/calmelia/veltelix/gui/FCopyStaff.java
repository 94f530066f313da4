/*
 * Shows a modal dialog that lists the other companies sharing a given company's transaction code,
 * and returns the ID the user picks. showConfirmDialog builds the dialog. The constructor's jbInit
 * queries the count, the IDs and the names, fills the combo box in Company_Id order and shows the
 * window. OK, Cancel and closing the window set the static intHaveClick, dispose the dialog and
 * notify threads waiting on it. That lets showConfirmDialog's loop end and read
 * intSelectedCompanyID.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class FCopyStaff extends JDialog
{
  int companyID;
  int CompanyId;
  String CompanyName;
  int[] CompIdList;
  /**
   * The company whose transaction code selects the list; every query below leaves it out of the
   * results.
   */
  int intFatherCompanyID = 0;
  String[] CompNameList;
  /**
   * Stays -1 unless OK is pressed with an item selected; showConfirmDialog returns this value.
   */
  int intSelectedCompanyID = -1;
  JPanel panel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel lblMessage = new JLabel();
  JAslButton cmdOk = new JAslButton();
  JAslButton cmdCancel = new JAslButton();
  
  
  public final static int YES_OPTION = 0;
  public final static int NO_OPTION = 1;
  
  /**
   * Static, so it is shared by all instances: -1 means no answer yet, otherwise YES_OPTION or
   * NO_OPTION; showConfirmDialog's loop ends once it is above -1.
   */
  static int intHaveClick = -1;
  String strMessage = "";
  
  final TravPolicyBEA policyA = new TravPolicyBEA();
	
  JComboBox cboSearchName = new JComboBox();
  /**
   * This order is handed to policyA as the component list for focus traversal.
   */
  Component[] components = { cboSearchName, cmdOk, cmdCancel};

 
  public FCopyStaff(String title, int CompanyID)
  {
    // A modal dialog owned by the main frame, so the show() call inside jbInit blocks until the
    // dialog is disposed.
    super(WorkingEnvironment.fMain, title, true);
    intFatherCompanyID = CompanyID;
    try
    {
      this.jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public synchronized static int showConfirmDialog(String title, int CompanyID)
  {
    FCopyStaff aa = new FCopyStaff(title, CompanyID);
    // Keeps looping until an answer is recorded; wait() releases the lock on aa until
    // cmdOk_actionPerformed, cmdCancel_actionPerformed or a window-closing event calls notifyAll
    // on the same object.
    while (true)
    {
      synchronized(aa)
      {
        aa.notify();
        if (intHaveClick > -1)
        {
          break;
        }
    
        try
        {
          Thread.sleep(100);
          aa.wait();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    aa.dispose();
    // This is -1 after Cancel or the close box, otherwise the ID chosen from the list.
    return aa.intSelectedCompanyID;
  }
  
  public FCopyStaff()
  {
    this("", 0);
  }

  /**
   * Replaces the placeholder texts that jbInit set earlier with resource strings and applies the
   * common fonts to panel1, so it must run after the components are created.
   */
  void setCaption()
  {
    // set button caption 
    cmdOk.setText(WorkingEnvironment.getResouceString("JAslOptionDialog_Ok"));
    cmdCancel.setText(WorkingEnvironment.getResouceString("JAslOptionDialog_Cancel"));
    lblMessage.setText(WorkingEnvironment.getResouceString("FCopyStaff_lbl_Company"));
    lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
    setTitle(WorkingEnvironment.getResouceString("FCopyStaff_title"));
    cboSearchName.setEditable(false);
    cboSearchName.setBackground(Color.white);
    CommonFunction.SetFrameFonts(panel1);
  }

  private void jbInit() throws Exception
  {
    panel1.setLayout(xYLayout1);
    getContentPane().setBackground(Color.white);
    // With a null layout on the content pane, panel1 is placed by its bounds, and its children use
    // absolute XY positions.
    getContentPane().setLayout(null);
    panel1.setBackground(Color.white);
    panel1.setBounds(new Rectangle(2, 1, 348, 178));
    lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
    lblMessage.setText("");
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new FCopyStaff_cmdOk_actionAdapter(this));
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new FCopyStaff_cmdCancel_actionAdapter(this));
    getContentPane().add(panel1, null);
    this.setSize(new Dimension(354, 182));
    panel1.add(cboSearchName, new XYConstraints(140, 37, 187, 23));
    panel1.add(lblMessage, new XYConstraints(0, 33, 136, 30));
    panel1.add(cmdCancel, new XYConstraints(228, 100, 96, 26));
    panel1.add(cmdOk, new XYConstraints(95, 100, 96, 26));

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the dialog; for example, a 354x182 dialog on a 1024x768 screen lands at (335, 293).
    setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);

    setCaption();
    // Fills the combo before the dialog is shown, because show() blocks on this modal dialog.
    initCboCompID();

    // Cancel is the default control and receives the initial focus.
    policyA.setcomponents(components); // pass in component array
    policyA.setDefaultComponent(cmdCancel); // pass in default component
		
    this.setFocusTraversalPolicy(policyA);
    policyA.setFocuse(cmdCancel);
    this.show();
    cmdCancel.requestFocus();
  }

  protected synchronized void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    // Closing the window counts as Cancel: NO_OPTION is recorded and the waiting showConfirmDialog
    // is woken.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      intHaveClick = NO_OPTION;
      dispose();
      notifyAll();
    }
  }
  //   fills the combo box with the other companies of the same transaction code
  //   
  void initCboCompID()
  {
    CompIdList = GetTemplateCompanyIdList();
    // -99 is the value GetTemplateCompanyIdList returns when no other company shares the code or
    // the query fails; the combo is then left unfilled and CompanyId keeps that value.
    if(-99 == CompIdList[0])
    {
     CompanyId = -99;
     return ;
    }
   
    int length = CompIdList.length;
    // The names come from a query with the same filter and ordering as the IDs, so index i of both
    // lists refers to the same company.
    CompNameList = GetTemplateCompanyNameList();
	
    cboSearchName.removeAllItems();
    for (int i = 0; i <= length - 1; i++)
    {
      // Each item is the decimal ID, a space and the name; for example, ID 12 gives "12 " followed
      // by the name.
      String strTemp =  Integer.toString(CompIdList[i], 10) + " " + CompNameList[i];        
      cboSearchName.addItem(strTemp);
    }
  }
  
  /*
 	  * return String[]  - Get Company Names from database.
   */
  public String[] GetTemplateCompanyNameList()
  {
   	PreparedStatement prestmt = null;
    ResultSet rs = null;
    Connection myConn = DBAccess.connect("");
    int recordCount = 0;
    String[] list = new String[1];
    int i = 0;
    try 
    {
      recordCount = GetRecordCountCompany();
      // A count of 0, or the -1 that signals a query error, gives the one-element list {"-99"}.
      if(recordCount <= 0)
      {
        list[0] = "-99";
        return list;
      }
      
      list = new String[recordCount];
	 	  String strSql = "SELECT  company_name  FROM  COMPANY_INFO  where company_id<>? and TRANSAC_CODE= (Select TRANSAC_CODE from COMPANY_INFO  where company_id=?) order by Company_Id";
      prestmt = myConn.prepareStatement(strSql);
      prestmt.setInt(1,intFatherCompanyID);
      prestmt.setInt(2,intFatherCompanyID);
      rs = prestmt.executeQuery();
      if (rs != null)
      {
        while(rs.next())
        {
          list[i] = rs.getString("Company_Name");
          i++;
        }
		
        rs.close();
        prestmt.close();
      }
    } 
    catch(Exception err) 
    {
      
      String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase");
      JAslMessagePane.showMessageDialog(null, message);	
    }	
    finally 
    {
      // The finally block closes the connection and statement on every path, including the early
      // return.
      CommonFunction.CloseConnection(myConn, prestmt, null);
      prestmt = null;
      myConn = null;
    }
    
    return list;	
	
  }
  
  synchronized void cmdOk_actionPerformed(ActionEvent e)
  {
    // Index -1 means nothing is selected, for example when the list is empty; the dialog stays
    // open.
    if (cboSearchName.getSelectedIndex() == -1)
    {
      JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FCopyStaff_Info_Please_Select_Company"));
      return;
    }
    
    intHaveClick = YES_OPTION;
    // The combo items were added in CompIdList order, so the selected index maps directly to its
    // ID.
    intSelectedCompanyID = CompIdList[cboSearchName.getSelectedIndex()];
    dispose();
    notifyAll();
    
  }
  
  synchronized void cmdCancel_actionPerformed(ActionEvent e)
  {
    intHaveClick = NO_OPTION;
    dispose();
    notifyAll();
  }
  
  /*
 	  * return int[]  - Get Company Ids from database.
   */
  public int[] GetTemplateCompanyIdList()
  {
    PreparedStatement prestmt = null;
    ResultSet rs = null;
    int[] list = new int[1];
    int i = 0;
    int rtn=0;
  	
    Connection myConn = DBAccess.connect("");
    int recordCount = 0;
    try 
    {
      // The count includes the father company, which the query below excludes, so one is
      // subtracted: 4 companies sharing the code give an array of 3. Only the father (count 1), no
      // row (0) or an error (-1) leads to {-99}.
      recordCount = GetRecordCountCompany() - 1;		
      if(0 >= recordCount)
      {
        list[0] = -99;
        return list;
      }
      
      list = new int[recordCount];
      String strSql = "SELECT  company_id  FROM  COMPANY_INFO  where company_id<>? and TRANSAC_CODE= (Select TRANSAC_CODE from COMPANY_INFO  where company_id=?) order by Company_Id";
      prestmt = myConn.prepareStatement(strSql);
	   
      prestmt.setInt(1,intFatherCompanyID);
      prestmt.setInt(2,intFatherCompanyID);
      rs = prestmt.executeQuery();
      if (rs != null)
      {
        while(rs.next())
        {
          rtn = rs.getInt("company_id");
          list[i] = rtn;
          i++;
        }
		
        rs.close();
        prestmt.close();
      }
    } 
    catch(Exception err) 
    {
      err.printStackTrace();
      String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase");
      JAslMessagePane.showMessageDialog(null, message);	
      rtn = -1;
      // On a failure the partly filled array is replaced by {-99}, so initCboCompID takes its
      // early return.
      list = new int[] { -99 };
    }	
    finally 
    {
      CommonFunction.CloseConnection(myConn, prestmt, null);
      prestmt = null;
      myConn = null;
    }	
    
    return list;	
  }
  
  /*
 	  * return int - Get Record Count of Company from database.
   */
  public int GetRecordCountCompany()
  {   
    int rtn = 0;
    PreparedStatement prestmt = null;
    ResultSet rs = null;  
    Connection myConn = DBAccess.connect("");
    try 
    {
      // Counts every company that has the father's transaction code, the father included.
      String strSql = "select count(*) as total from Company_Info where TRANSAC_CODE= (Select TRANSAC_CODE from COMPANY_INFO  where company_id=?)";
      prestmt = myConn.prepareStatement(strSql);	   
      prestmt.setInt(1,intFatherCompanyID);
      rs = prestmt.executeQuery();
      if (rs != null)
      {
        if(rs.next())
        {
          rtn = rs.getInt("total");
          rs.close();
        }
        else
        {
          // No row gives 0; a failed query shows a message and returns -1.
          rtn = 0;
        }
        prestmt.close();
      }
    } 
    catch(Exception err) 
    {
      String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase");
      JAslMessagePane.showMessageDialog(null, message);	
      rtn = -1;
    }	
    finally 
    {
      CommonFunction.CloseConnection(myConn, prestmt, null);
      prestmt = null;
      myConn = null;
    }	
    return rtn;
  }
}
