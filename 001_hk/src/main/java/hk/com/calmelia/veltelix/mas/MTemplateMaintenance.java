/*
 * Reads and writes template records, plus the company and pay-code lookups that template
 * maintenance needs. Each query or update method takes its own connection from DBAccess and closes
 * it through CommonFunction.CloseConnection in a finally block. Count methods return -1 after an
 * error dialog. Write methods return 1 on success and -1 on failure. List methods return a
 * one-element array holding -99 when nothing matches, and they size their arrays by first calling
 * a count method and then reading the rows in a second query. Construction runs GetTranList, which
 * refills the static PayCodeList and GovTypeList arrays shared by every instance.
 */
package hk.com.calmelia.veltelix.mas;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class MTemplateMaintenance{
	/**
	 * Cursor shared by most methods: every method that runs a query overwrites it, and only
	 * GetTemplateInfo and GetTemplateInfoAll set it back to null afterwards, so it carries no
	 * meaning from one call to the next.
	 */
	ResultSet rs = null;

	/**
	 * Pay codes from the paycode table in ascending order, refilled by GetTranList; index i pairs
	 * with index i of GovTypeList. Holds {-99} when the table is empty, and a single 0 until an
	 * instance has been constructed.
	 */
	static public int[] PayCodeList = new int[1];
	/**
	 * The gov_type value for the pay code at the same index of PayCodeList; {"-99"} when the
	 * paycode table is empty, and a single null before any instance exists.
	 */
	static public String[] GovTypeList = new String[1];

	/**
	 * Every construction re-reads the paycode table, so the static lists reflect the database as
	 * of the newest instance.
	 */
	public MTemplateMaintenance(){
		GetTranList();
	}	
		
	
			/***************************************************************
		* Function Name: GetRecordCountTemplate
		* Function Description: Get current table record count.
		* Input Parameters: None
		* Output Parameters: None
		* Function Return Type: int
		* Exceptions: Database access exception

		***************************************************************/
		
		public int GetRecordCountTemplate(){
			
			// Stays 0 if the query yields no row, becomes the row count on success and -1 after a
			// database error, so callers must read a negative value as failure rather than as an
			// empty table.
			int rtn = 0;	
			PreparedStatement prestmt = null;
			// The connection is taken before the try, so an exception from connect itself is not
			// caught by this method's handler.
			Connection myConn = DBAccess.connect("");
			try
			{
				String strSql = "select count(*) as total from Template";
				prestmt = myConn.prepareStatement(strSql);
				 rs = prestmt.executeQuery();

				if (rs != null)
				{			
					// COUNT(*) returns one row even for an empty table, so next() normally
					// succeeds and an empty table yields 0 from the total column.
					if (rs.next())
					{
				
						rtn = rs.getInt("total");
						rs.close();
					}
					else
					{
						rtn = 0;
					}
					prestmt.close();
				}		
			}
			 catch(Exception err)
			{
				String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				JAslMessagePane.showMessageDialog(null, message);
				rtn = -1;	
			}	
			finally
			{
				// The result set was already closed on the success path, so only the connection
				// and statement are handed over here.
				CommonFunction.CloseConnection(myConn, prestmt, null);
				prestmt= null;
				myConn=null;
			}

			return rtn;
			
	}
	
		/*
	*  get record count of company table
	*/
	
	public int GetRecordCountCompany(){
		
		// Same count / 0 / -1 contract as GetRecordCountTemplate, over every Company_Info row;
		// GetTemplateCompanyIdList and GetTemplateCompanyNameList size their arrays from it.
		int rtn = 0;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		
		try
		{
			String strSql = "select count(*) as total from Company_Info";
			prestmt = myConn.prepareStatement(strSql);
			rs = prestmt.executeQuery();
			if (rs != null)
			{			
				if (rs.next())
				{
					rtn = rs.getInt("total");
					rs.close();
				}
				else
				{
					rtn = 0;
				}
				prestmt.close();
			}		
		}
		catch(Exception err)
		{
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
			rtn = -1;	
		}
		
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return rtn;
	}
	
	/**
	 *
	 * check if template data exists in the template table
	 *
	 */
	public boolean Find(String value , String field)
	{
	   	String strSQL = "";
    	Connection connFind = null;
    	
    	PreparedStatement pstmtFind = null;
      	ResultSet  rstFind = null;

      	try
      	{
	        connFind = DBAccess.connect("");
  	      
  	     
  	  	  // field is compared case-sensitively with the literal "Template ID"; any other string
  	  	  // searches by name, and a null field throws inside the try and ends in the error dialog
  	  	  // and false.
  	  	  if(field.equals("Template ID"))
  	  	  {
  	  	     	// The id is bound with setString, so any conversion from text to the column's type
  	  	     	// is left to the database.
  	  	     	strSQL = "select * from Template where Template_id =?";
  	  	  } 
  	  	  else
  	  	  {
  	  	  		// A trailing asterisk becomes the SQL wildcard: "Pay*" turns into "Pay%" and
  	  	  		// matches every name starting with Pay, while a value without an asterisk matches
  	  	  		// only that exact name, apart from any % or _ typed by the user.
  	  	  		if(value.endsWith("*"))
  	  	  		{
  	  	  			value = value.substring(0,value.length()-1)+"%";
  	  	  		}
  	  	  		strSQL = "select * from Template where Template_name like ?";
  	  	  }
  	  		
  	  	   pstmtFind = connFind.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
			        ResultSet.CONCUR_UPDATABLE);
  	  		pstmtFind.setString(1,value);
      	    rstFind = pstmtFind.executeQuery(); 
    	    // Only the first row is examined; one match is enough to return true.
    	    if(rstFind.next())
    	    {
    	    	
    	    	return true;
    	    }
    	   
	 	     // No match: the user is told here, so callers receive false with the message already
	 	     // shown.
	 	     JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain,
   	           WorkingEnvironment.getResouceString("FCompanyInfo_Info_FIND_NoRecord"));
   	           
   	          rstFind = null;
   	          
   	       	  return false;
      	} 
      	catch (Exception e)
    	{
    		// A database error also returns false, so the return value alone does not separate no
    		// match from failure; only the dialog text differs.
    		JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": "+e.toString());
    		return false;
    	} 
    	finally
    	{
    	   	// The result set is passed for closing as well, since on the true path it is still
    	   	// open.
    	   	CommonFunction.CloseConnection(connFind, pstmtFind, rstFind);
    		rstFind = null;
    		pstmtFind = null;
    		connFind = null; 
    	}
    	
	}
	
	/**
	 *
	 *  get record count of company table when tranref is payroll
	 *
	 */
	
	public int GetRecordCountCompanyPayroll(){
		
		// Counts companies whose TRANSAC_CODE equals PAYROLL; rows with a null code fall in
		// neither this count nor the NOT LIKE count, because SQL comparisons with null are never
		// true.
		int rtn = 0;	
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		
		try
		{
			String strSql = "select count(*) as total from Company_Info where TRANSAC_CODE='PAYROLL'";
			prestmt = myConn.prepareStatement(strSql);
			rs = prestmt.executeQuery();
			if (rs != null)
			{			
				if (rs.next())
				{
					rtn = rs.getInt("total");
					rs.close();
				}
				else
				{
					rtn = 0;
				}
				prestmt.close();
			}		
		}
		catch(Exception err)
		{
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
			rtn = -1;	
		}
		
		finally
		{
			
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return rtn;
	}	
	
		/*
	*  get record count of company table when tranref is not payroll
	*/
	
	public int GetRecordCountCompanyNotPayroll(){
		
		int rtn = 0;	
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		
		try
		{
			// NOT LIKE with no wildcard in the pattern acts as not-equal, so apart from null codes
			// this is the complement of the PAYROLL count.
			String strSql = "select count(*) as total from Company_Info where TRANSAC_CODE NOT LIKE 'PAYROLL'";
			prestmt = myConn.prepareStatement(strSql);
			rs = prestmt.executeQuery();
			if (rs != null)
			{			
				if (rs.next())
				{
					rtn = rs.getInt("total");
					rs.close();
				}
				else
				{
					rtn = 0;
				}
				prestmt.close();
			}		
		}
		catch(Exception err)
		{
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
			rtn = -1;	
		}
			
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return rtn;
	}
	
			/*
	*  get record count of paycode table 
	*/
	
	public int GetRecordCountTranRef(){
		
		// Sizes the static lists in GetTranList; same count / 0 / -1 contract as the other count
		// methods.
		int rtn = 0;	
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		
		try
		{
			String strSql = "select count(*) as total from PayCode";
			prestmt = myConn.prepareStatement(strSql);
			rs = prestmt.executeQuery();
			if (rs != null)
			{			
				if (rs.next())
				{
					rtn = rs.getInt("total");
					rs.close();
				}
				else
				{
					rtn = 0;
				}
				prestmt.close();
			}		
		}
		catch(Exception err)
		{
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
			rtn = -1;	
		}
			
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return rtn;
		
	}
	
	/*
	*  get the template information when template id is given
	*/
	
	public ResultSet GetTemplateInfo(int intTemplateId){
		
	
	
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		CachedRowSetImpl rowset = null;
		try
		{
			String strSql = "select *  from Template where  Template_Id = ?";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1,intTemplateId);
			
			rs = prestmt.executeQuery();
		
			// CachedRowSetImpl copies the rows into memory, so the returned set stays readable
			// after the finally block closes the connection, statement and cursor.
			rowset = new CachedRowSetImpl();
			if (rs != null)
			{			
		
				rowset.populate(rs);
				
			}		
		}
		catch(Exception err)
		{
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
			// On error the caller gets null; an unknown id instead gives a non-null rowset with no
			// rows.
			rs = null;
			return null;	
		}
			
		finally
		{
			// Unlike in the count methods, the cursor is passed here because nothing above closed
			// it.
			CommonFunction.CloseConnection(myConn, prestmt, rs);
			rs = null;
			prestmt= null;
			myConn=null;
		}

		return rowset;
		
	}
	
	/*
	*  get the template information and  return  
	*/
	
	public ResultSet GetTemplateInfoAll(){
		
	
	
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		
		CachedRowSetImpl rowset = null;
		try
		{
			String strSql = "select *  from Template order by Template_Id";
			// A scrollable cursor is needed so that previous() can step back after the emptiness
			// test below.
			prestmt = myConn.prepareStatement(strSql,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			rs = prestmt.executeQuery();
			// The trial next() detects an empty table; otherwise previous() moves back before the
			// first row, so populate copies every row starting from the first.
			if(rs.next() == false)
			{
				rs = null;
			}
			else
			{
				rs.previous();
			}
			rowset = new CachedRowSetImpl();
			// For an empty table rs is null, populate is skipped and an empty rowset comes back,
			// not null; null is returned only after an error.
			if (rs != null)
			{			
		
				rowset.populate(rs);
				
			}		
		}
		catch(Exception err)
		{
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
			rs = null;
			return null;	
		}
			
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, rs);
			rs = null;
			prestmt= null;
			myConn=null;
		}

		return rowset;
		
	}
	
	/*
	*  modify template reference information in table template_ref
	*/
	
	public int UpdateTemplateRefTranRefDesc(int intNewTemplateId,String strTranRef){
		
		int rtn = -1;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		
		try
		{
			// Sets the description on every Template_Ref row for the id; an id with no row changes
			// nothing and still returns 1, because the update count is not checked.
			String strSql = "Update TEMPLATE_Ref set tran_ref_desc = ? where   TEMPLATE_ID = ?";
			try
			{
				// Auto-commit is turned off so the update is committed explicitly and can be
				// undone by the rollback in the catch below.
				myConn.setAutoCommit(false);
				
				prestmt = myConn.prepareStatement(strSql);
				prestmt.setString(1,strTranRef);

				prestmt.setInt(2,intNewTemplateId);
				prestmt.executeUpdate();		
				myConn.commit();
				prestmt.close();
			}
			catch(Exception err)
			{
					// The outer catch only sees exceptions raised while handling the error here,
					// such as from this rollback; those are printed and also return -1.
					myConn.rollback();
				
					String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
					
					JAslMessagePane.showMessageDialog(null, message);
		            return -1;
				
			}

	        
		}
		catch(Exception e)
		{
			e.printStackTrace();					
			return -1;
		}	
			
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return 1;
		
	}
	/*
	*  modify template information in table template_details
	*/
	
	public int UpdateTemplateDetailsRefTranRefDesc(int intNewTemplateId,String strTranRef){
		
		int rtn = -1;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		
		try
		{
			// Same pattern as UpdateTemplateRefTranRefDesc, but every Template_Details row of the
			// template receives the same description.
			String strSql = "Update TEMPLATE_DETAILS set tran_ref_desc = ? where   TEMPLATE_ID = ?";
			try
			{
				myConn.setAutoCommit(false);
				
				prestmt = myConn.prepareStatement(strSql);
				prestmt.setString(1,strTranRef);

				prestmt.setInt(2,intNewTemplateId);
				prestmt.executeUpdate();		
				myConn.commit();
				prestmt.close();
			}
			catch(Exception err)
			{
					myConn.rollback();
				
					String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
					
					JAslMessagePane.showMessageDialog(null, message);
		            return -1;
				
			}

	        
		}
		catch(Exception e)
		{
			e.printStackTrace();					
			return -1;
		}
			
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return 1;
		
	}
	
		/*
	*  insert the tranref of a template into table template_ref
	*/
	
	public int NewTemplateRefTranRefDesc(int intNewTemplateId, String strTranRef){
		
		int rtn = -1;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");

		try
		{

			// Positional insert: the first column takes the template id and the second the
			// description, so it depends on Template_Ref having these two columns in this order.
			String strSql = " insert into Template_Ref values(?,?)";
			try
			{
				myConn.setAutoCommit(false);
				prestmt = myConn.prepareStatement(strSql);
				prestmt.setInt(1,intNewTemplateId);
				prestmt.setString(2,strTranRef);
				prestmt.executeUpdate();		       
				myConn.commit();
				prestmt.close();
				
			}
			catch(Exception err)
			{
				err.printStackTrace();
					myConn.rollback();
					String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
					
					JAslMessagePane.showMessageDialog(null, message);
		            return -1;
				
			}

	        
		}
		catch(Exception e)
		{
			e.printStackTrace();		
			return -1;
		}	
	
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return 1;
		
	}
	
	/*
	*  modify details of template and update the paycode
	*/
	
	public int UpdateTemplateDetailPayCode(int intNewTemplateId,int intSelectedTemplateId){	
		
		int rtn = -1;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		
		try
		{	myConn.setAutoCommit(false);
			// The intSelectedTemplateId argument is written into PayCode for every detail row
			// whose Template_Id equals intNewTemplateId.
			String strSql = "Update TEMPLATE_DETAILS set TEMPLATE_DETAILS.PayCode = ? where   Template_Id = ?";
			try
			{
				
				prestmt = myConn.prepareStatement(strSql);
				prestmt.setInt(1,intSelectedTemplateId);
				prestmt.setInt(2,intNewTemplateId);
				prestmt.executeUpdate();
				
				myConn.commit();
				prestmt.close();
			}
			catch(Exception err)
			{
					myConn.rollback();
				
					String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
					
					JAslMessagePane.showMessageDialog(null, message);
		            return -1;
				
			}

	        
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			return -1;
		}	
	
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		
		}

		return 1;
		
	}
	
	/*
	*  let the system determine the template exist or not
	*/
	
	public int CheckRecordExsitTemplate(int intTemplateId){
	
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		// Returns the number of Template rows with the id, so 0 means absent and a positive value
		// present; -1 after an error, with the exception text appended to the dialog.
		int rtn = 0;
		try
		{	
			String strSql = "select count(*) as total  from Template where Template_ID = ? ";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1,intTemplateId);
			
			rs = prestmt.executeQuery();
			
			if (rs != null)
			{			
				if (rs.next())
				{		
					rtn = rs.getInt("total");
					if (0 == rtn)
					{
						rtn = 0;
					}
					rs.close();
				}
				else
				{
					rtn = 0;
				}
				prestmt.close();
			}		
		}
		catch(Exception err)
		{
			String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			rtn = -1;	
		}	
			
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			
			prestmt= null;
			myConn=null;
		}

		return rtn;

		
	}
	
	/*
	*  let the system determine the template details exist or not
	*/
	
	public int CheckRecordExsitTemplateDetails(int intTemplateId){
	
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		// Returns the number of detail rows for the id, which can exceed 1, so callers testing for
		// existence should compare with 0; -1 after an error.
		int rtn = 0;
		try
		{	
			String strSql = "select count(*) as total  from Template_Details where Template_ID = ? ";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1,intTemplateId);
			
			rs = prestmt.executeQuery();
			
			if (rs != null)
			{			
				if (rs.next())
				{		
					rtn = rs.getInt("total");
					if (0 == rtn)
					{
						rtn = 0;
					}
					rs.close();
				}
				else
				{
					rtn = 0;
				}
				prestmt.close();
			}		
		}
		catch(Exception err)
		{
			String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			rtn = -1;	
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);

			prestmt= null;
			myConn=null;
		}

		return rtn;
	}
	
	/*
	*  let the system determine the company is autopay / collection or not
	*/
	
	public int CheckIfCompanyAutoPay(int intCompanyId){
	
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		int rtn = 0;
		try
		{	
			// Counts the company's row only if its code is AUTOPAY or COLLECTION: positive means
			// yes, 0 means no or an unknown company, -1 a database error. The parentheses keep the
			// id test applied to both codes; without them any company coded COLLECTION would
			// match.
			String strSql = "select count(*) as total  from Company_Info where Company_id = ? and (TRANSAC_CODE ='AUTOPAY' or TRANSAC_CODE='COLLECTION')";
			
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1,intCompanyId);
			rs = prestmt.executeQuery();
			
			if (rs != null)
			{			
				if (rs.next())
				{				
					rtn = rs.getInt("total");
					if (0 == rtn)
					{
						rtn = 0;
					}
					
					rs.close();
				
				}
				else
				{
					rtn = 0;
				}
				prestmt.close();
			}		
		}
		catch(Exception err)
		{
			 
			 String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
    		
    		 JAslMessagePane.showMessageDialog(null, strMessage);
			rtn = -1;	
		}	
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);

			prestmt= null;
			myConn=null;
		}

		return rtn;
		
	}
	
		/*
	*  Delete a template from database when the input of the template id is given 
	*/
	
	public int DeleteFromTemplate(int intTemplateId){
		
		int rtn = -1;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		// Rows are removed from Template_Details, then Template_Ref, then Template, with a commit
		// after each step.
		String strSql = "Delete from Template where   Template_Id = ?";
		String  strSql1 = "Delete from Template_Details where   Template_Id = ?";
		String  strSql2 = "Delete from Template_Ref where   Template_Id = ?";
		
		
		try
		{
			// Auto-commit is left as the connection came from DBAccess; each commit makes the
			// preceding delete permanent, so if a later step fails the rollback below undoes only
			// that step and the earlier deletes stay.
			prestmt = myConn.prepareStatement(strSql1);
			prestmt.setInt(1,intTemplateId);
			prestmt.executeUpdate();
			
			myConn.commit();
			prestmt.close();
			prestmt =  myConn.prepareStatement(strSql2);
			prestmt.setInt(1,intTemplateId);
			prestmt.executeUpdate();

			myConn.commit();
			prestmt.close();
			prestmt =  myConn.prepareStatement(strSql);
			prestmt.setInt(1,intTemplateId);
			
			prestmt.executeUpdate();
			
			myConn.commit();
			prestmt.close();
		}
		catch(Exception err)
		{
			// Rollback failures are printed and swallowed so the user still sees the message and
			// -1 is returned.
			try
			{
				myConn.rollback();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
				
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
			return -1;	
		}	
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return 1;
		
	}
	
	/*
	*  modify a template's information
	*/
	
	public int UpdateTemplate(int intTemplateId,String strTemplateName,int intCompanyId,String strTemplateDesc,int intPayCode){
		
		int rtn = -1;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		
		try
		{
			// Every column is set in one statement, so callers must pass the full record, not just
			// the changed fields.
			String strSql = "Update Template set Template_Name = ?,";
			strSql = strSql+"  Company_Id = ?,Template_Desc = ?,paycode = ? ";
			strSql = strSql+"  where  Template_Id = ?";
			try
			{
				prestmt = myConn.prepareStatement(strSql);
				// An empty name is stored as SQL null rather than an empty string; a null argument
				// throws inside the inner try and returns -1.
				if(!strTemplateName.equals(""))
				{
			    	prestmt.setString(1,strTemplateName);
				}
				else
				{
					prestmt.setString(1,null);
				}
				// -99 marks "no value": a company id of -99 binds null, the same -99 marker the
				// id-list methods return when empty.
				if(-99 == intCompanyId)
				{
					prestmt.setString(2,null);
				}
				else
				{
					prestmt.setInt(2,intCompanyId);
				}
				if(!strTemplateDesc.equals(""))
				{
					prestmt.setString(3,strTemplateDesc);
				}
				else
				{
					prestmt.setString(3,null);
				}
				
				// A pay code of -99 is likewise stored as null: intPayCode 5 binds 5, intPayCode
				// -99 binds null.
				if(intPayCode != -99)
				{
					prestmt.setInt(4,intPayCode);
				}
				else
				{
					prestmt.setString(4,null);
				}
				
				// A template id of -99 binds null in the WHERE clause; since "= null" is never
				// true in SQL, no row is updated, yet 1 is still returned.
				if(-99 == intTemplateId)
				{
					prestmt.setString(5,null);
				}
				else
				{
					prestmt.setInt(5,intTemplateId);
				}
			
				
				prestmt.executeUpdate();
				myConn.commit();
				prestmt.close();
			}
			catch(Exception err)
			{
					myConn.rollback();
					err.printStackTrace();
					String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
					
					JAslMessagePane.showMessageDialog(null, message);
		            return -1;
				
			}
	
	       
		}
		catch(Exception e)
		{
			// The outer catch also shows the dialog, covering exceptions raised by the rollback in
			// the inner catch.
			e.printStackTrace();
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
					
			JAslMessagePane.showMessageDialog(null, message);				
			return -1;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return 1;
		
	}
	
	
    /*
	*  get the company ids as an array of integers
	*/
	
	public int[] GetTemplateCompanyIdList(){
   		PreparedStatement prestmt = null;
        // Starts as a one-element array so the -99 marker can be returned for an empty table
        // without allocating again.
        int[] list = new int[1];
    	int i = 0;
    	int rtn = 0;
    	Connection myConn = DBAccess.connect("");
	
	    try
	    {
    	    // The count runs on its own connection before this method's query, and the array
    	    // length equals that count, so both queries must see the same rows for every id to
    	    // fit.
    	    int recordCount = GetRecordCountCompany();
    	
    	    if(0 == recordCount)
    	    {
    	    	// Empty table: callers get {-99}, never a zero-length array.
    	    	list[0] = -99;
 				return list;
    	    
    	    }
	        list = new int[recordCount];
	        // Sorted by company_id, the same order GetTemplateCompanyNameList uses, so index i of
	        // both arrays refers to the same company.
	        String strSql = "select company_id  from Company_Info order by company_id ";
    	    prestmt = myConn.prepareStatement(strSql);
    	    rs = prestmt.executeQuery();
    	    if (rs != null)
    	    {           
           	    while (rs.next())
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
	    	// On error the array is still returned, with any slots not yet read left at 0.
	    	err.printStackTrace();
	    	String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
			JAslMessagePane.showMessageDialog(null, message);
			rtn = -1;
	    }  
	    finally
	    {
	    	CommonFunction.CloseConnection(myConn, prestmt, null);

	    	prestmt= null;
 			myConn=null;
	    }
	    return list;
	}
    
    /*
	*  get the ids of companies whose tran_ref = payroll as an array of integers
	*/
	
	public int[] GetTemplateCompanyIdListPayroll(){
   		PreparedStatement prestmt = null;
   		Connection myConn = DBAccess.connect("");
    	int[] list = new int[1];
    	int i = 0;
    	int rtn = 0;
	
	    try
	    {
    	    int recordCount = GetRecordCountCompanyPayroll();
    	
    	    // recordCount <= 0 also covers a -1 from a failed count, so that case returns {-99} as
    	    // well.
    	    if(recordCount <= 0)
    	    {
    	    	list[0] = -99;
 				return list;
    	    
    	    }
	        list = new int[recordCount];
	        // Same company_id ordering as GetTemplateCompanyNameListPayroll, which keeps the two
	        // arrays index-aligned.
	        String strSql = "select company_id  from Company_Info where TRANSAC_CODE='PAYROLL' order by company_id ";
    	    prestmt = myConn.prepareStatement(strSql);
    	    rs = prestmt.executeQuery();
    	    if (rs != null)
    	    {           
           	    while (rs.next())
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
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
			JAslMessagePane.showMessageDialog(null, message);
			rtn = -1;
	    }  
	    finally
	    {
	    	CommonFunction.CloseConnection(myConn, prestmt, null);
	    	prestmt= null;
 			myConn=null;
	    }
	    return list;
	}
    /*
	*  get the ids of companies whose tran_ref is not payroll as an array of integers
	*/
    public int[] GetTemplateCompanyIdListNotPayroll(){
   		PreparedStatement prestmt = null;
        int[] list = new int[1];
    	int i = 0;
    	int rtn = 0;
    	Connection myConn = DBAccess.connect("");
	
	    try
	    {
    	    int recordCount = GetRecordCountCompanyNotPayroll();
    	
    	    // As in the payroll version, a failed count of -1 also returns {-99}.
    	    if(recordCount <= 0)
    	    {
    	    	list[0] = -99;
 				return list;
    	    
    	    }
	        list = new int[recordCount];
	        // Same filter and ordering as GetTemplateCompanyNameListNotPayroll, so ids and names
	        // line up by index.
	        String strSql = "select company_id from Company_Info where TRANSAC_CODE NOT LIKE 'PAYROLL' order by company_id ";
    	    prestmt = myConn.prepareStatement(strSql);
    	    rs = prestmt.executeQuery();
    	    if (rs != null)
    	    {           
           	    while (rs.next())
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
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
			JAslMessagePane.showMessageDialog(null, message);
			rtn = -1;
	    }  
	    finally
	    {
	    	
	    	CommonFunction.CloseConnection(myConn, prestmt, null);

	    	prestmt= null;
 			myConn=null;
	    }
	    
	    return list;
	}
	
    	/*
	*  Get the maximum template id in the database
	*/
   
	public int GetMaxTemplateTemplateId(){
    	int rtn = 1;
    	
    	PreparedStatement prestmt = null;
    	Connection myConn = DBAccess.connect("");
		try
		{
			String strSql = "select max(Template_Id) as maxId from Template ";
			prestmt = myConn.prepareStatement(strSql);
			rs = prestmt.executeQuery();
			if (rs != null)
			{			
				if (rs.next())
				{
					// MAX over an empty table gives SQL null, which getInt reads as 0; that 0
					// becomes -1 below, so -1 means no templates or an error, and a stored maximum
					// of 0 also reports -1.
					rtn = rs.getInt("maxId");
					if (0 == rtn)
					{
						rtn = -1;
					}
					rs.close();
				}
				else
				{
					rtn = -1;
				}
				prestmt.close();
			}		
		}
		catch(Exception err)
		{
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
			rtn = -1;	
		}	
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);

			prestmt= null;
			myConn=null;
		}

		return rtn;
	}
	
   	/*
	*  Get the minmum template id in the database
	*/
	
	
public int GetMinTemplateTemplateId(){
    	int rtn = 0;
    	
    	PreparedStatement prestmt = null;
    	Connection myConn = DBAccess.connect("");
		try
		{
			String strSql = "select min(Template_Id) as minId from Template ";
			prestmt = myConn.prepareStatement(strSql);
			rs = prestmt.executeQuery();
			if (rs != null)
			{			
				if (rs.next())
				{
					// No remapping here: an empty table gives MIN null, read by getInt as 0, while
					// an error gives -1.
					rtn = rs.getInt("minId");
		
					rs.close();
				}
				else
				{
					rtn = 0;
				}
				prestmt.close();
			}		
		}
		catch(Exception err)
		{
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
			rtn = -1;	
		}
			
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return rtn;
	}
	
   	/*
	*  get the company names from the database 
	*/
	
	
	public String[] GetTemplateCompanyNameList(){
    	PreparedStatement prestmt = null;
    	Connection myConn = DBAccess.connect("");
    	String[] list = new String[1];
    	int i = 0;
    	try
    	{
    		int recordCount = GetRecordCountCompany();
    		// A zero or failed count returns {"-99"}; otherwise names come in Company_Id order,
    		// lining up with GetTemplateCompanyIdList.
    		if(recordCount <= 0)
    	    {
    	    	list[0] = "-99";
 				return list;
    	    
    	    }
    	    list = new String[recordCount];
    	    String strSql = "SELECT company_name FROM COMPANY_INFO order by Company_Id";
        	prestmt = myConn.prepareStatement(strSql);
        	rs = prestmt.executeQuery();

        	if (rs != null)
        	{           
            	while (rs.next())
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
			// No error marker is returned: after a failure the array comes back with any unread
			// entries null.
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
    	}
    	
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

	
		return list;
	}
	
	
   	/*
	*  get the names of companies whose tran_ref = payroll from the database
	*/
	
	
	public String[] GetTemplateCompanyNameListPayroll(){
    	PreparedStatement prestmt = null;
    	Connection myConn = DBAccess.connect("");
    	String[] list = new String[1];
    	int i = 0;

    	try
    	{
    		int recordCount = GetRecordCountCompanyPayroll();
    		
    		if(recordCount <= 0)
    	    {
    	    	list[0] = "-99";
 				return list;
    	    
    	    }
    	    list = new String[recordCount];
    	    // Filters with LIKE 'PAYROLL', which has no wildcard, while
    	    // GetRecordCountCompanyPayroll, used for the array size, tests with = 'PAYROLL'.
    	    String strSql = "SELECT company_name FROM COMPANY_INFO WHERE TRANSAC_CODE LIKE 'PAYROLL' order by Company_Id";
        	prestmt = myConn.prepareStatement(strSql);
        	rs = prestmt.executeQuery();

        	if (rs != null)
        	{           
            	while (rs.next())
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
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
    	}

		finally
		{
			
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
			myConn=null;
		}

		return list;
	}
	
   	/*
	*  get the names of companies whose tran_ref is not payroll from the database
	*/
	
	
	public String[] GetTemplateCompanyNameListNotPayroll(){
    	PreparedStatement prestmt = null;
    	String[] list = new String[1];
    	Connection myConn = DBAccess.connect("");
    	int i = 0;
    	try
    	{
    		
    		// Sized from the NOT LIKE count, the same predicate the select below uses.
    		int recordCount = GetRecordCountCompanyNotPayroll();
    		if(recordCount <= 0)
    	    {
    	    	list[0] = "-99";
 				return list;
    	    
    	    }
    	    list = new String[recordCount];
    	    String strSql = "SELECT  company_name  FROM  COMPANY_INFO Where TRANSAC_CODE NOT LIKE 'PAYROLL' order by Company_Id";
       		prestmt = myConn.prepareStatement(strSql);
       		rs = prestmt.executeQuery();
       		if (rs != null)
        	{           
            	while (rs.next())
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
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
    	}

		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);
			
			prestmt= null;
			myConn=null;
		}

		return list;
	}
	
	
		/*
	*  let the input template id decide the template reference information when the template id is given
	*/
	
	public String GetTemplateRefTranRefDesc(int intTemplateId){
	   	 // null means no Template_Ref row for the id, a stored null description, or a database
	   	 // error.
	   	 String rtn = null;
	    	
	   	 PreparedStatement prestmt = null;
	   	 Connection myConn1 = DBAccess.connect("");
	    try
	   	 {
	        String strSql = "select tran_ref_desc  from Template_Ref where template_id = ?";
	        prestmt = myConn1.prepareStatement(strSql);
			prestmt.setInt(1,intTemplateId);
			rs = prestmt.executeQuery();
			if (rs != null)
			{           
            	if (rs.next())
				{
		        	rtn = rs.getString("tran_ref_desc");
		        	rs.close();
				}
				else
				{
					rtn = null;
				}
				prestmt.close();
			}  
		}
	    catch(Exception err)
		{
			// This method and GetTemplatePayCode show fixed English text instead of a resource
			// string.
			JAslMessagePane.showMessageDialog(null,"Error in database!");
			rtn = null;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn1, prestmt, null);
			prestmt= null;
			myConn1=null;
		}
	
	    	return rtn;
	 }
	    
	    
	 	/*
	*  let the input template id decide the paycode when the template id is given
	*/
	 
	public String GetTemplatePayCode(int intTemplateId){
		    
		    String rtn = null;
	    	
	   	 	PreparedStatement prestmt = null;
	   	 	Connection myConn1 = DBAccess.connect("");
		    try
		   	{
		        String strSql = "select PayCode from Template where template_id = ?";
		        prestmt = myConn1.prepareStatement(strSql);
				prestmt.setInt(1,intTemplateId);
				rs = prestmt.executeQuery();
				if (rs != null)
				{           
		            if (rs.next())
					{
			        	// The pay code is read with getString, so the caller receives its text
			        	// form; a null PayCode column returns null, as a missing template does.
			        	rtn = rs.getString("PAYCODE");
			        	rs.close();
					}
					else
					{
						rtn = null;
					}
					prestmt.close();
				}  
			}
		    catch(Exception err)
			{
				JAslMessagePane.showMessageDialog(null,"Error in database!");
				rtn = null;
			}
			finally
			{
				CommonFunction.CloseConnection(myConn1, prestmt, null);
				prestmt= null;
				myConn1=null;
			}
		
	    	return rtn;
	}
	
/*
*
*  fill the array of the gov type and paycode with the values in the database
*
*/
	
	public boolean GetTranList()
    {
	
	    PreparedStatement prestmt = null;
	    Connection myConn = DBAccess.connect("");
	    int i = 0;
	    try
	    {
	        // Runs first to size both static arrays; each branch replaces them with arrays of
	        // equal length.
	        int recordCount = GetRecordCountTranRef();
	        
	        if(0 == recordCount)
	        {
	            // The only false return: an empty paycode table leaves each list holding the
	            // single -99 marker.
	            GovTypeList = new String[]{"-99"};
	            PayCodeList = new int[]{-99};
	            return false;
	            
	        }
	        // Both arrays are replaced before the select, so if the select fails, other code sees
	        // the new arrays with null and 0 entries.
	        GovTypeList = new String[recordCount];
	        PayCodeList = new int[recordCount];
	
	        String strSql = "select paycode, gov_type from paycode order by paycode";
	        prestmt = myConn.prepareStatement(strSql);
	        rs = prestmt.executeQuery();
	        if (rs != null)
	        {           
	            while (rs.next())
	            {
	                // Row i fills index i of both arrays, keeping each gov type paired with its
	                // pay code in ascending paycode order.
	                GovTypeList[i] = rs.getString("gov_type");
	                PayCodeList[i] = rs.getInt("PayCode");
	                i++;
	            }
	            rs.close();
	            prestmt.close();
	        }        
	     }
	     catch(Exception err)
	     {
			String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
				
			JAslMessagePane.showMessageDialog(null, message);
            // An error returns true just like success, so the return value only distinguishes an
            // empty table.
            return true;
        } 
         
		finally
		{
			
  	      	CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt= null;
  	        myConn=null;
      	 
		}
      	
      	
		return true;
	}
	
	
		/*
	*  insert a new template information in template table
	*/
	
	public int NewTemplate(int intTemplateId,String strTemplateName,int intCompanyId,String strTemplateDesc,int intPayCode){
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		int rtn = -1;
		try
		{		
			// Positional insert into Template in the order id, name, company id, description, pay
			// code, so it depends on the table's column order.
			String strSql = "insert into Template values(?,?,";
			strSql = strSql+"?,?,";
			strSql = strSql+"?)";
			try
			{	
				prestmt = myConn.prepareStatement(strSql);
				
				// The id is bound as given; unlike in UpdateTemplate, -99 is not mapped to null
				// here.
				prestmt.setInt(1,intTemplateId);
				
				// An empty name or description, and a company id or pay code of -99, are stored as
				// null, as in UpdateTemplate.
				if(!strTemplateName.equals(""))
				{
			    	prestmt.setString(2,strTemplateName);
				}
				else
				{
					prestmt.setString(2,null);
				}
				
				if(-99 == intCompanyId)
				{
					prestmt.setString(3,null);
				}
				else
				{
					prestmt.setInt(3,intCompanyId);
				}
				
				
				if(!strTemplateDesc.equals(""))
				{
					prestmt.setString(4,strTemplateDesc);
				}
				else
				{
					prestmt.setString(4,null);
				}
				
				if(intPayCode != -99)
				{
					prestmt.setInt(5,intPayCode);
				}
				else
				{
					prestmt.setString(5,null);
				}
				
				prestmt.executeUpdate(); 
				myConn.commit();
				prestmt.close();
			}
			catch(Exception err)
			{
					myConn.rollback();
					err.printStackTrace();
					String message =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") ;
					
					JAslMessagePane.showMessageDialog(null, message);
		            return -1;
				
			}
		}
		catch(Exception e)
		{
			// Exceptions from the rollback in the inner catch land here and return -1 with only a
			// stack trace.
			e.printStackTrace();
			return -1;
		}	
		finally
		{
			CommonFunction.CloseConnection(myConn, prestmt, null);

			prestmt= null;
			myConn=null;
		
		}

		return 1;
		
	}

}
