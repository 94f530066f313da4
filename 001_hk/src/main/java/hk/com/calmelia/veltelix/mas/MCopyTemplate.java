/*
 * Copies payment template data between template ids and answers the lookups that the copy screens
 * need, using the TEMPLATE, TEMPLATE_DETAILS, TEMPLATE_REF, PAYCODE and COMPANY_INFO tables. Each
 * method opens its own connection with DBAccess.connect, runs one or two prepared statements and
 * closes the connection. On an exception it shows a message dialog and returns -1, null or false
 * instead of throwing. AppendTemplateDetail and OverwriteTemplateDetail are the composite
 * operations: they chain the count, delete, insert and update methods so that the target template
 * gets the source's detail rows, pay code and reference description. Most query methods share the
 * instance field rs, and the constructor refills the static PayCodeList and GovTypeList arrays
 * that every instance sees.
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

public class MCopyTemplate
{
	/**
	 * Instance-level connection slot. The methods shown open local connections instead, and
	 * several of their finally blocks only assign null to this field.
	 */
	Connection myConn = null;
	/**
	 * Working result set shared by most query methods. Each such method assigns it and reads it to
	 * the end before returning, so two calls that overlap on one instance would replace each
	 * other's cursor.
	 */
	ResultSet rs = null;

	/**
	 * Static list filled by GetTranList in PayCode order, parallel to GovTypeList: index i holds
	 * the code whose description is GovTypeList[i]. Its starting length of 1 lets index 0 hold the
	 * -99 marker when PayCode is empty.
	 */
	public static int PayCodeList[] = new int[1];
	/** store Gov Type name*/
	public static String GovTypeList[] = new String[1];

	  
	/**
	 * Every new instance re-reads PayCode and replaces the static lists, so creating an instance
	 * refreshes the lists for all instances.
	 */
	public MCopyTemplate()
	{
		GetTranList();
	}

	/**
	 * Returns every TEMPLATE row of the company except the given template, as a disconnected
	 * rowset that the caller can scroll after the connection is closed; returns null after showing
	 * a dialog on error. For example, company 3 with templates 5, 7 and 9 and templateId 7 yields
	 * rows 5 and 9.
	 */
	public ResultSet loadTemp (int compandID, int templateId)
	{
	    Connection myConn1 = DBAccess.connect("");
        PreparedStatement pstmt = null ;
        ResultSet rst = null ;
        String strSQL = "select * from TEMPLATE where COMPANY_ID =? and Template_id <> ?";
        CachedRowSetImpl rowset = null;
        try
        {
	        pstmt = myConn1.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
	        pstmt.setInt(1, compandID);
	        pstmt.setInt(2, templateId);
	
	        rst =  pstmt.executeQuery() ;
	        // populate copies all rows into memory, which is why the statement and connection can
	        // be closed before the rowset is returned.
	        rowset = new CachedRowSetImpl();
	        rowset.populate(rst);
	        rst.close();
	        pstmt.close();
	        myConn1.close();
	        return rowset;
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace() ;
	        JAslMessagePane.showMessageDialog(null, e.toString());
	        // Closes whatever was opened before the failure; pstmt and rst may still be null if
	        // the failure came earlier.
	        CommonFunction.CloseConnection(myConn1, pstmt, rst);
	        rst = null;
	        return  null;
	    }
	}
	
	/**
	 * Get the record count in Template_Details
	 * @return Return how many records will be returned. Return -1 if there is an error.
	 */
	public int GetRecordCountTemplateDetails(int intTemplateId)
	{
		// The count query always yields exactly one row, so the no-row branch below is only a
		// fallback. An empty template gives 0, and -1 means the query failed.
		int rtn = 0;
		PreparedStatement prestmt=null;
		Connection myConn1 = DBAccess.connect("");

		try
		{
			String strSql = "select count(*) as total from Template_Details where template_id = ?";
			prestmt = myConn1.prepareStatement(strSql);
			prestmt.setInt(1,intTemplateId);

			rs=prestmt.executeQuery();
			if (rs!=null)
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
			myConn1.close();
		}
		catch (Exception err)
		{
			err.printStackTrace();
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = -1;
		}
		return rtn;

	}
	
	/**
	 * Runs two counts on one connection and returns their sum: departed staff in the template,
	 * and template rows whose STAFF_HKID is not among the company's staff_info rows.
	 */
	public int GetInvalidStaffRecordCount(int intCompanyId,int intTemplateId)
	{
		int rtn = 0;
		PreparedStatement prestmt=null;
		Connection myConn1 = DBAccess.connect("");
		PreparedStatement prestmt2=null;
		ResultSet rsTemp=null;

		try
		{
			// First count: staff of this company who appear in the template and whose date_left is
			// set and already past. A staff member with date_left null is treated as still
			// employed and is not counted.
			String strSql = "select count(*) as total from staff_info where date_left < now() and date_left is not null and company_id = ? " +
					"and staff_hkid in (select staff_hkid from template_details where template_id= ? )";
			
			prestmt = myConn1.prepareStatement(strSql);
			prestmt.setInt(1,intCompanyId);
			prestmt.setInt(2,intTemplateId);
			rs=prestmt.executeQuery();
			
			// Second count: template rows whose HKID matches no staff_info row of the company.
			// Both queries run on the same connection before either result is read.
			String strSql2="select count(*) as total from template_details where template_id = ? and staff_hkid not in (select staff_hkid from  staff_info  where company_id = ? )";
			prestmt2 = myConn1.prepareStatement(strSql2);
			prestmt2.setInt(1,intTemplateId);
			prestmt2.setInt(2,intCompanyId);
			rsTemp=prestmt2.executeQuery();
			if (rs!=null)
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
			
			if (rsTemp!=null)
        	{
            	if (rsTemp.next())
        		{
            		// Adds the second count to the first. For example, 2 departed staff plus 1
            		// unknown HKID gives 3.
            		rtn += rsTemp.getInt("total");
            		rsTemp.close();
        		}
            	else
            	{
            		rtn = 0;
            	}
            	prestmt2.close();
        	}
			myConn1.close();
		}
		catch (Exception err)
		{
			err.printStackTrace();
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = -1;
		}
		return rtn;
	}

	/**
	 * Counts template rows whose DEST_BANK_AC_NAME is absent from the company's NON_STAFF_INFO.
	 * NULL names are left out of that subquery, since under SQL NOT IN rules one would make the count 0.
	 */
	public int GetInvalidAccountRecordCount(int intCompanyId,int intTemplateId)
	{
		int rtn = 0;
		PreparedStatement prestmt=null;
		Connection myConn1 = DBAccess.connect("");
		PreparedStatement prestmt2=null;
		ResultSet rsTemp=null;

		try
		{
			// A template row whose own DEST_BANK_AC_NAME is NULL is not counted when the subquery
			// returns any names, because NULL NOT IN a non-empty list is unknown rather than true.
			// For example, 5 rows of which 2 names are missing from NON_STAFF_INFO gives 2.
			String strSql2="select count(*) as total from template_details where template_id = ? and DEST_BANK_AC_NAME not in (select DEST_BANK_AC_NAME from  NON_STAFF_INFO  where company_id = ? and DEST_BANK_AC_NAME is not null )";
			prestmt2 = myConn1.prepareStatement(strSql2);
			prestmt2.setInt(1,intTemplateId);
			prestmt2.setInt(2,intCompanyId);
			rsTemp=prestmt2.executeQuery();

			if (rsTemp!=null)
        	{
            	if (rsTemp.next())
        		{
            		rtn = rsTemp.getInt("total");
            		rsTemp.close();
        		}
            	else
            	{
            		rtn = 0;
            	}
            	prestmt2.close();
        	}
		}
		catch (Exception err)
		{
			err.printStackTrace();
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = -1;
		}
		finally
		{
			 // Runs on success and on failure, so this method closes its connection in every case.
			 CommonFunction.CloseConnection(myConn1, prestmt2, rsTemp);
			  rsTemp = null;
			prestmt2 = null;
		    myConn1 = null;
		}
		return rtn;

	}
	/**
	 * Get the record count in Company_Info
	 * @return Return how many records will be returned. Return -1 if there is an error.
	 */
	public int GetRecordCountCompany()
	{
		// Counts every company. GetTemplateCompanyIdList and GetTemplateCompanyNameList use this
		// count to size their arrays before the second query fills them.
		int rtn = 0;
		PreparedStatement prestmt=null;
		Connection myConn1 = DBAccess.connect("");
		try
		{
			String strSql = "select count(*) as total from Company_Info";
			prestmt = myConn1.prepareStatement(strSql);

			rs=prestmt.executeQuery();
			if (rs!=null)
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
			myConn1.close();
		}
		catch (Exception err)
		{
			err.printStackTrace();
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = -1;
		}
		return rtn;

	}

	/**
	 * Get the record count in PayCode
	 * @return Return how many records will be returned. Return -1 if there is an error.
	 */
	public int GetRecordCountTranRef()
	{
		// Counts PayCode rows so that GetTranList can size both static lists before it reads the
		// codes.
		int rtn = 0;
		PreparedStatement prestmt=null;
		Connection myConn1 = DBAccess.connect("");
		try
		{

			String strSql = "select count(*) as total from PayCode";
			prestmt = myConn1.prepareStatement(strSql);

			rs=prestmt.executeQuery();
			if (rs!=null)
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
			myConn1.close();
		}
		catch (Exception err)
		{
			err.printStackTrace();
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = -1;
		}
		return rtn;
	}

	/**
	 * Get Template_Details data by Template Id
	 * @param intTemplateId - Template Id
	 * @return Return resultset
	 */
	public ResultSet GetTemplateDetailInfo(int intTemplateId)
	{
		// Declares a local myConn that shadows the field of the same name, so the field is not
		// touched here.
		PreparedStatement prestmt=null;
		Connection myConn = DBAccess.connect("");
		CachedRowSetImpl rowset = null;

		try
		{
			String strSql = "select *  from Template_Details where  Template_Id = ?";
			// A scrollable result is requested, but the caller receives the populated
			// CachedRowSetImpl, which stays readable after the connection is closed.
			// AppendTemplateDetail reads it row by row.
			prestmt = myConn.prepareStatement(strSql, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
			prestmt.setInt(1,intTemplateId);

			rs=prestmt.executeQuery();
			rowset = new CachedRowSetImpl();
		    rowset.populate(rs);
			rs.close();
			prestmt.close();
			myConn.close();

			return rowset;
		}
		catch (Exception err)
		{
			err.printStackTrace();
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			return  null;
		}
	}

	/**
	 * delete record in Template table
	 * @param intTemplateId - Template id
	 * @return Return 1 for succssful operation.Return -1 for error.
	 */
	public int DeleteFromTemplate(int intTemplateId)
	{
		int rtn = -1;
		PreparedStatement prestmt=null;
		Connection myConn1 = DBAccess.connect("");


		try
		{
			// The delete is committed explicitly and rolled back on failure. The method returns 1
			// even when no Template row had that id.
			myConn1.setAutoCommit(false);
			String strSql ="Delete from Template where   Template_Id = ?";

			prestmt = myConn1.prepareStatement(strSql);
			prestmt.setInt(1,intTemplateId);
			prestmt.executeUpdate();
			myConn1.commit();

			prestmt.close();
			myConn1.close();
			return 1;
		}
		catch (Exception e)
		{
			try
			{
				myConn1.rollback();
			}
			catch(Exception err)
			{
				err.printStackTrace();
			}
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			e.printStackTrace();
			return -1;
		}
	}


	/**
	 * Copies every distinct detail row of the selected template under the new template id, keeping
	 * each ENTRY_NO. It does not clear the target first; OverwriteTemplateDetail calls
	 * DeleteFromTemplateDetails before this.
	 */
	public int OverwriteInsertIntoTemplateDetails(int intNewTemplateId,int intSelectedTemplateId)
	{
		int rtn = -1;
		PreparedStatement prestmt=null;
		Connection myConn1 = DBAccess.connect("");

		try
   	    {
          String strTemp=Long.toString(intNewTemplateId);
          // The new id is written into the SELECT as a literal column, so each copied row takes it
          // as its Template_Id. For example, new 12 and selected 5 give "SELECT distinct 12 as
          // Template_Id, ..." over the rows of template 5. DISTINCT merges source rows that are
          // identical in every selected column.
          String strSql="insert into TEMPLATE_DETAILS SELECT distinct ";
          strSql += strTemp;
          strSql += " as Template_Id,ENTRY_NO,PAYCODE,DEST_BANK_AC_NAME,DEST_BANK_AC_NO,TRAN_AMT,STAFF_HKID,tran_ref_desc ";
          strSql += " FROM TEMPLATE_DETAILS ";
          strSql += "  where  Template_Id = ?";

	      try
	      {
	        myConn1.setAutoCommit(false);
	        prestmt = myConn1.prepareStatement(strSql);
	        strTemp=Long.toString(intSelectedTemplateId);
	        // The source id is bound as text, and the database compares it with Template_Id.
	        prestmt.setString(1,strTemp);
	        prestmt.executeUpdate();
	        myConn1.commit();
	        prestmt.close();
	        myConn1.close();
	        return 1;
	      }
	      catch(Exception err)
	      {
	        // If this rollback itself throws, the outer catch returns -1 without showing the
	        // dialog.
	        myConn1.rollback();
	       	err.printStackTrace();
	        JAslMessagePane.showMessageDialog(null, "Error in database!");
	        return -1;
	      }
	    }
	   	catch(Exception e)
	   	{
	      	e.printStackTrace();
	      	return -1;
	    }

	}

	/**
	 * insert a record into Template_Details
	 * @param intTemplateId
	 * @param intEnrty_No
	 * @param intPayCode
	 * @param strAcName
	 * @param strAcNo
	 * @param dblTranRef
	 * @param strStaffHKId
	 * @param strTranRefDesc
	 * @return Return 1 for succssful operation.Return -1 for error.
	 */
	public int InsertIntoTemplateDetails(int intTemplateId,int intEnrty_No,int intPayCode,String strAcName,String strAcNo,double dblTranRef,String strStaffHKId,String strTranRefDesc)
	{
		PreparedStatement prestmt=null;
		Connection myConn1 = DBAccess.connect("");
		int rtn = -1;

		try
   	    {
      	   // Values are positional: Template_Id, ENTRY_NO, PAYCODE, DEST_BANK_AC_NAME,
      	   // DEST_BANK_AC_NO, TRAN_AMT, STAFF_HKID, tran_ref_desc. dblTranRef fills the TRAN_AMT
      	   // slot. The columns are named, since TEMPLATE_DETAILS also holds the detail editor's fields.
      	   String strSql ="insert into TEMPLATE_DETAILS (Template_Id,ENTRY_NO,PAYCODE,DEST_BANK_AC_NAME,DEST_BANK_AC_NO,TRAN_AMT,STAFF_HKID,tran_ref_desc) values(?,?,?,?,?,?,?,?)";
		   myConn1.setAutoCommit(false);
		   prestmt = myConn1.prepareStatement(strSql);
		   prestmt.setInt(1,intTemplateId);
		   prestmt.setInt(2,intEnrty_No);
		   prestmt.setInt(3,intPayCode);
		   prestmt.setString(4,strAcName);
		   prestmt.setString(5,strAcNo);
		   prestmt.setDouble(6,dblTranRef);
		   prestmt.setString(7,strStaffHKId);
		   prestmt.setString(8,strTranRefDesc);
		   prestmt.executeUpdate();
		   myConn1.commit();

		   prestmt.close();
		   myConn1.close();
		   return 1;
	    }
	    catch(Exception e)
	    {
	      // Failure here rolls back, shows a dialog and returns -1.
	      try
	      {
	        myConn1.rollback();
	      }
	      catch(Exception err)
	      {
	        err.printStackTrace();
	      }
	      // No result set exists after executeUpdate, so null is passed for it.
	      CommonFunction.CloseConnection(myConn1, prestmt, null);
	      e.printStackTrace();
	      JAslMessagePane.showMessageDialog(null, "Error in database!");
	      return -1;
	    }
	}


/**
 * Removes every detail row of the template in one committed statement. The method returns 1
 * whether or not any rows existed, so an empty template is not an error.
 */
public int DeleteFromTemplateDetails(int intTemplateId)
{
	int rtn = -1;
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");
	try
	{
		myConn1.setAutoCommit(false);
		String strSql ="Delete from Template_Details where   Template_Id = ?";

		prestmt = myConn1.prepareStatement(strSql);
		prestmt.setInt(1,intTemplateId);
		prestmt.executeUpdate();
		myConn1.commit();

		prestmt.close();
		myConn1.close();
		rtn = 1;
	}
	catch (Exception e)
	{
		try
		{
			myConn1.rollback();
		}
		catch(Exception err)
		{
			err.printStackTrace();
		}
		e.printStackTrace();
		JAslMessagePane.showMessageDialog(null, "Error in database!");
		rtn = -1;
	}
	return rtn;
}

/**
 * Sets the same PAYCODE on every detail row of the template in one committed update. It returns 1
 * on success and -1 after a rollback.
 */
public int UpdateTemplateDetailsTranRef(int intTemplateId,int PayCode)
{
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");

	try
	{

	  String strSql ="Update Template_Details set PAYCODE = ? where   Template_Id = ?";

	  try
	  {
		 myConn1.setAutoCommit(false);
		 prestmt = myConn1.prepareStatement(strSql);
		 prestmt.setInt(1,PayCode);
		 prestmt.setInt(2,intTemplateId);
		 prestmt.executeUpdate();
		 myConn1.commit();

		 prestmt.close();
		 myConn1.close();
		 return 1;
	  }
	  catch(Exception err)
	  {
		 myConn1.rollback();
		 err.printStackTrace();
		 JAslMessagePane.showMessageDialog(null, "Error in database!");
		 return -1;
	  }
	}
	catch(Exception e)
	{
	  e.printStackTrace();
	  JAslMessagePane.showMessageDialog(null, "Error in database!");
	  return -1;
	}
}



/**
 * Runs three steps in order: clear the target's details, copy the source's details, then copy the
 * source's pay code and reference description. Each step commits on its own connection, so a
 * failure in the copy step leaves the target with no detail rows.
 */
public int OverwriteTemplateDetail(int intNewTemplateId,int intSelectedTemplateId)
{
 int rtn = -1;
 try
 {
	//Delete all records from Template Detail at first
	rtn = this.DeleteFromTemplateDetails(intNewTemplateId);
	if(-1==rtn)
	{
	  return rtn;
	}

	//Insert Template Detail from selected Template
	rtn = this.OverwriteInsertIntoTemplateDetails(intNewTemplateId,intSelectedTemplateId);
	if(-1==rtn)
	{
	  return rtn;
	}

	// Any result other than -1 is reported as 1.
	rtn = this.UpdateTemplatePayCode(intNewTemplateId,intSelectedTemplateId);
	if(-1!=rtn)
	{
		return 1;
	}
	else
	{
		return rtn;
	}

 }
 catch(Exception e)
 {
  	e.printStackTrace();
  	JAslMessagePane.showMessageDialog(null, "Error in database!");
	return -1;
 }
}



/**
 * Copies the source template's Template.PayCode and Template_Ref.tran_ref_desc onto the new
 * template. Each value is read through its own query before any update runs.
 */
public int UpdateTemplatePayCode(int intNewTemplateId,int intSelectedTemplateId)
{
	int rtn = -1;
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");

	try
	{
	  String sPayCode="-99";
	  String sTranRef="-99";

	  // Either getter returns null when the source has no matching row or on error. That null is
	  // then written through setString into the target.
	  sPayCode=this.GetTemplatePaycode(intSelectedTemplateId);
	  sTranRef=this.GetTemplateRefTranRefDesc(intSelectedTemplateId);

	  //update Template Paycode
	  String strSql ="Update Template set Template.PayCode = ?  where   Template_Id = ?";

	  String strSql1 ="Update Template_Ref set tran_ref_desc = ?  where   Template_Id = ?";

	  try
	  {
		  myConn1.setAutoCommit(false);

		  prestmt = myConn1.prepareStatement(strSql);
		  prestmt.setString(1,sPayCode);
		  prestmt.setInt(2,intNewTemplateId);
		  prestmt.executeUpdate();
		  // Each update commits separately, so if the second update fails, the rollback cannot
		  // undo the pay code that was already written.
		  myConn1.commit();

		  prestmt = myConn1.prepareStatement(strSql1);
		  prestmt.setString(1,sTranRef);
		  prestmt.setInt(2,intNewTemplateId);
		  prestmt.executeUpdate();
		  myConn1.commit();

		  prestmt.close();
		  myConn1.close();
		  return 1;
	  }
	  catch(Exception err)
	  {
	      myConn1.rollback();
		  err.printStackTrace();
	      JAslMessagePane.showMessageDialog(null, "Error in database!");
	      return -1;
	  }
	}
	catch(Exception e)
	{
	  e.printStackTrace();
	  return -1;
	}
}




/**
 * Check is under Company Info Transack code is payroll.
 * @param intCompanyId
 * @return Return 1 if company is payroll. Return 0 for not. Return -1 for error.
 */
public int CheckIfCompanyPayroll(int intCompanyId)
{
	PreparedStatement prestmt=null;
	Connection myConn = DBAccess.connect("");
	int rtn = 0;

	try
	{
		// Returns the number of matching Company_Info rows. The Javadoc reads this as 1 for a
		// payroll company and 0 otherwise.
		String strSql = "select count(*) as total  from Company_Info where Company_id = ? and TRANSAC_CODE ='PAYROLL' ";
		prestmt = myConn.prepareStatement(strSql);
		prestmt.setInt(1,intCompanyId);
		rs = prestmt.executeQuery();
		if (rs!=null)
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
		myConn.close();
	}
	catch (Exception err)
	{
		// This failure message is built from a resource string and the exception text, and unlike
		// most methods here the stack trace is not printed.
		String strMessage=WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase")+": "+err.toString();
		JAslMessagePane.showMessageDialog(null, strMessage);
		rtn = -1;
	}
	return rtn;

}





/**
 * Appends the source's detail rows to the target only when both templates share one pay code. It
 * overwrites when the target has no detail rows yet. It returns 1 on success and -1 on refusal or
 * error.
 */
public int AppendTemplateDetail(int intNewTemplateId,int intSelectedTemplateId)
{
  int rtn = -1;
  try
  {
	PreparedStatement prestmt = null;
	Connection myConn = DBAccess.connect("");
	// DISTINCT collapses equal pay codes, so more than one row means the two templates differ. For
	// example, 3 and 3 give one row and the copy proceeds, while 3 and 4 give two rows and the
	// copy is refused. A missing template adds no row.
	String strSql="SELECT DISTINCT `PAYCODE` FROM `TEMPLATE` WHERE `TEMPLATE_ID` = ? OR `TEMPLATE_ID` = ?";
	prestmt = myConn.prepareStatement(strSql);
	prestmt.setInt(1,intNewTemplateId);
	prestmt.setInt(2, intSelectedTemplateId);
	rs=prestmt.executeQuery();
	int counter = 0;
	while(rs.next())
	{
		counter++;
	}
	CommonFunction.CloseConnection(myConn, prestmt, rs);
	if(counter>1)
	{
		JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FCopyTemplate_template_paycode_not_match"));
		rtn=-1;
		return rtn;
	}

	//In this case, since paycode are the same only append record to the table
    //Update Template
	if(this.CheckRecordExsitTemplateDetails(intNewTemplateId)>0)
	{
		try
    	{
			//update Template rate and Template Ref
			rtn = this.UpdateTemplatePayCode(intNewTemplateId,intSelectedTemplateId);
			if(-1==rtn)
			{
				return rtn;
			}

    	 	//Use Add Check
    	 	int intMaxEnrty_No = this.GetMaxTemplateDetailEntryNo(intNewTemplateId);
    	 	ResultSet rsTemp = this.GetTemplateDetailInfo(intSelectedTemplateId);
      	 	// The arrays are sized from a separate count query, and the rowset fills them. All
      	 	// values are read before any insert because each insert opens and closes its own
      	 	// connection.
      	 	int count = this.GetRecordCountTemplateDetails(intSelectedTemplateId);
      	 	int i=0;

      	 	int [] intEnrty_No = new int[count];
      	 	int [] intPayCode = new int[count];
      	 	String []strAcName = new String[count];
      	 	String []strAcNo = new String[count];
      	 	double []dblTranRef = new double[count];
      	 	String []strStaffHKId = new String[count];
      	 	String []strTranRefDesc = new String[count];

      	 	intMaxEnrty_No++;
      	 	int intTemplateId = intNewTemplateId;
      	 	if (rsTemp!=null)
      	 	{
      	 		while(rsTemp.next())
      	 		{
      	 			intEnrty_No[i]=intMaxEnrty_No;
      	 			intMaxEnrty_No++;
      	 			intPayCode[i] = rsTemp.getInt("Paycode");
      	 			strAcName[i] = rsTemp.getString("DEST_BANK_AC_NAME");
      	 			strAcNo[i] = rsTemp.getString("DEST_BANK_AC_NO");
      	 			dblTranRef[i] = rsTemp.getDouble("TRAN_AMT");
      	 			strStaffHKId[i]  = rsTemp.getString("STAFF_HKID");
      	 			strTranRefDesc[i]  = rsTemp.getString("Tran_Ref_Desc");
      	 			i++;
      	 		}
      	 		rsTemp.close();
      	 	}

      	 	// Each insert commits on its own, so a failure on row i returns -1 and leaves rows 0
      	 	// to i-1 already appended.
      	 	for (i = 0;i<count;i++)
      	 	{
      	 		//Save Template Details
      	 		rtn=InsertIntoTemplateDetails(intTemplateId,intEnrty_No[i],intPayCode[i],strAcName[i],strAcNo[i],dblTranRef[i],strStaffHKId[i],strTranRefDesc[i]);
      	 		if(-1==rtn)
      	 		{
      	 			return rtn;
      	 		}
      	 		rtn = 1;
      	 	}

      	 	return rtn;
    	}
    	catch (Exception e)
    	{
      		e.printStackTrace();
	  		JAslMessagePane.showMessageDialog(null, "Error in database!");
	  		rtn = -1;
      		return rtn;
    	}
	}
	else
    {
	  //Use Overwrite Check
      rtn = this.OverwriteTemplateDetail(intNewTemplateId,intSelectedTemplateId);
      if(-1==rtn)
      {
	  	return rtn;
      }
      else
      {
        //Insert new record do not need to update Template table
        rtn =1;
        return rtn;
      }
    }
  }
  catch (Exception e)
  {
 	  JAslMessagePane.showMessageDialog(null, "Error in database!");
      rtn = -1;
      return rtn;
  }
}


/**
 * Returns every company id in ascending id order, in the same order as GetTemplateCompanyNameList,
 * so index i of both lists refers to one company. A single -99 entry marks no companies or a
 * failed count.
 */
public int[] GetTemplateCompanyIdList()
{

	PreparedStatement prestmt=null;
	int[] list = new int[1];
	int i=0;
	int rtn = 0;
    Connection myConn1 = DBAccess.connect("");

	try
    {
           int recordCount = this.GetRecordCountCompany() ;

           if (recordCount <= 0)
           {
              list[0] = -99;
              myConn1.close();
              return list;
           }
           else
           {
               // The array length comes from the earlier count. A company added between the two
               // queries would make the fill loop run past the end, and that exception ends in the
               // catch, which returns the array as it stands.
               list = new int[recordCount];
               String strSql = "select company_id  from Company_Info order by company_id ";
               prestmt = myConn1.prepareStatement(strSql);
               rs=prestmt.executeQuery();

               if (rs!=null)
               {
                  while(rs.next())
                   {
                        rtn = rs.getInt("company_id");
                        list[i] = rtn;
                        i++;
                    }
                   }
                 rs.close();
                  prestmt.close();
                  myConn1.close();
            }

    }
    catch (Exception err)
    {
        err.printStackTrace();
        JAslMessagePane.showMessageDialog(null, "Error in database!");
        rtn = -1;
	}
    return list;
}




/**
 * MAX over an empty template is SQL NULL, which getInt reads as 0, so a template without details
 * returns 0 and AppendTemplateDetail starts numbering at 1. Returns -1 on error.
 */
public int GetMaxTemplateDetailEntryNo(int intTemplateId)
{
	int rtn = 1;
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");

	try
	{
		String strSql = "select max(Entry_No) as maxId from Template_Details where template_id = ? ";
		prestmt = myConn1.prepareStatement(strSql);
		prestmt.setInt(1,intTemplateId);

		rs=prestmt.executeQuery();
		if (rs!=null)
		{
			if (rs.next())
			{
				rtn = rs.getInt("maxId");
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
	catch (Exception err)
	{
		err.printStackTrace();
		JAslMessagePane.showMessageDialog(null, "Error in database!");
		rtn = -1;
	}
	finally
	{
		 CommonFunction.CloseConnection(myConn1, prestmt, null);
		 prestmt = null;
	     myConn    = null;
	}
	return rtn;
}



public double GetAmount(int intTemplateId)
{
	double rtn = 0.0;
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");

	try
	{
		// SUM over no rows is NULL, which getDouble reads as 0.0, so an empty template and a
		// template whose amounts total zero both return 0.0. Returns -1.0 on error.
		String strSql = "select sum(tran_amt) as amount from Template_Details where template_id = ?";
		prestmt = myConn1.prepareStatement(strSql);
		prestmt.setInt(1,intTemplateId);

		rs=prestmt.executeQuery();
		if (rs!=null)
		{
			if (rs.next())
			{
				rtn = rs.getDouble("amount");
				rs.close();
			}
			else
			{
				rtn = 0.0;

			}
			prestmt.close();
		}
		myConn1.close();

	}
	catch (Exception err)
	{
		err.printStackTrace();
		JAslMessagePane.showMessageDialog(null, "Error in database!");
		rtn = -1.0;
	}
	return rtn;

}




/**
 * Returns the Paycode of one detail row as text, or null when the template has none or on error.
 */
public String GetTemplateDetailsPaycode(int intTemplateId)
{
  String rtn = null;
  PreparedStatement prestmt=null;
  Connection myConn1 = DBAccess.connect("");

  try
  {
	// TOP 1 keeps a single row, and with no ORDER BY the database chooses which row that is.
	String strSql = "select top 1 Paycode  from Template_Details where template_id = ?";
	prestmt = myConn1.prepareStatement(strSql);
	prestmt.setInt(1,intTemplateId);
	rs=prestmt.executeQuery();
	if (rs!=null)
	{
	  if (rs.next())
	  {
		rtn = rs.getString("Paycode");
		rs.close();
	  }
	  else
	  {
		rtn = null;
	  }
	  prestmt.close();
	}
  }
  catch (Exception err)
  {
	err.printStackTrace();
	JAslMessagePane.showMessageDialog(null, "Error in database!");
	rtn = null;
  }
  finally
  {
	   CommonFunction.CloseConnection(myConn1, prestmt, rs);
	   rs = null;
	   prestmt = null;
	   myConn    = null;
  }
  return rtn;
}



/**
 * Reads the template-level pay code as text. UpdateTemplatePayCode uses it to copy the source's
 * code; null means no such template or an error.
 */
public String GetTemplatePaycode(int intTemplateId)
{

	String rtn = null;
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");

	try
	{
		String strSql = "select Paycode  from Template where template_id = ?";
		prestmt = myConn1.prepareStatement(strSql);
		prestmt.setInt(1,intTemplateId);
		rs=prestmt.executeQuery();
		if (rs!=null)
		{
			if (rs.next())
			{
				rtn = rs.getString("Paycode");
				rs.close();
			}
			else
			{
				rtn = null;
			}
			prestmt.close();
		}
		myConn1.close();

	}
	catch (Exception err)
	{
		err.printStackTrace();
		JAslMessagePane.showMessageDialog(null, "Error in database!");
		rtn = null;
	}
	return rtn;
}



/**
 * Reads the reference description that UpdateTemplatePayCode copies to the target template. It
 * returns null when the template has no Template_Ref row.
 */
public String GetTemplateRefTranRefDesc(int intTemplateId)
{
	String rtn = null;
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");

	try
	{
		String strSql = "select tran_ref_desc  from Template_Ref where template_id = ?";
		prestmt = myConn1.prepareStatement(strSql);
		prestmt.setInt(1,intTemplateId);

		rs=prestmt.executeQuery();
		if (rs!=null)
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
		myConn1.close();

	}
	catch (Exception err)
	{
		err.printStackTrace();
		JAslMessagePane.showMessageDialog(null, "Error in database!");
		rtn = null;
	}
	return rtn;

}



/**
 * Looks up the description of a single pay code. It returns null when the code is unknown or the
 * query fails.
 */
public String GetPayCodeDescByPayCode(int intPayCode)
{

	String rtn = null;
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");

	try
	{
		String strSql = "select PayCode_Desc  from PayCode where PAYCODE = ?";
		prestmt = myConn1.prepareStatement(strSql);
		prestmt.setInt(1,intPayCode);
		rs=prestmt.executeQuery();
		if (rs!=null)
		{
			if (rs.next())
			{
				rtn = rs.getString("PayCode_Desc");
				rs.close();
			}
			else
			{
				rtn = null;
			}
			prestmt.close();
		}
	}
	catch (Exception err)
	{
		err.printStackTrace();
		JAslMessagePane.showMessageDialog(null, "Error in database!");
		rtn = null;
	}
	finally
	{
		CommonFunction.CloseConnection(myConn1, prestmt, rs);
		rs = null;
		prestmt = null;
		myConn = null;
	}
	return rtn;
}



/**
 * Counts the same rows as GetRecordCountTemplateDetails but reads them through a local result set,
 * so the shared rs field is left untouched.
 */
public int GetTotal(int intTemplateId)
{
	int rtn = 0;
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");

	try
	{
		String strSql = "select count(*) as total from Template_Details where template_id = ?";
		prestmt = myConn1.prepareStatement(strSql);
		prestmt.setInt(1,intTemplateId);
		ResultSet resultSet=prestmt.executeQuery();
		if (resultSet!=null)
		{
			if (resultSet.next())
			{
				rtn = resultSet.getInt("total");
			}
			else
			{
				rtn = 0;
			}
		}
		resultSet.close();
		prestmt.close();
		myConn1.close();

	}
	catch (Exception err)
	{
		err.printStackTrace();
		JAslMessagePane.showMessageDialog(null, "Error in database!");
		rtn = -1;
	}
	return rtn;
}



public int GetMinTemplateTemplateId(int intTemplateId)
{
	int rtn = 1;
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");

	try
	{
		// Despite the method name, this returns the lowest ENTRY_NO among the template's details.
		// MIN over no rows is NULL and reads as 0.
		String strSql = "select min(Entry_No) as minId from Template_Details where template_id = ? ";
		prestmt = myConn1.prepareStatement(strSql);
		prestmt.setInt(1,intTemplateId);

		rs=prestmt.executeQuery();

		if (rs!=null)
		{
			if (rs.next())
			{
				rtn = rs.getInt("minId");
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
	catch (Exception err)
	{
		err.printStackTrace();
		JAslMessagePane.showMessageDialog(null, "Error in database!");
		rtn = -1;
	}
	finally
	{
		 CommonFunction.CloseConnection(myConn1, prestmt, rs);
	     rs   = null;
	     prestmt = null;
	     myConn    = null;
	}
	return rtn;
}



/**
 * Returns company names in Company_Id order so they line up with GetTemplateCompanyIdList. A
 * single "-99" entry marks an empty table or a failed count.
 */
public String[] GetTemplateCompanyNameList()
{

	PreparedStatement prestmt=null;

	String[] list = new String[1];
	int i=0;

       Connection myConn1 = DBAccess.connect("");

	   try
	   {
           int recordCount = this.GetRecordCountCompany() ;

           if (recordCount <= 0)
           {
              list[0] = "-99";
              return list;
           }
           else
           {

               list = new String[recordCount];
		       String strSql = "SELECT  company_name  FROM  COMPANY_INFO   order by Company_Id";
		       prestmt = myConn1.prepareStatement(strSql);
		       rs=prestmt.executeQuery();

               if (rs!=null)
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

		}
		catch (Exception err)
		{
			err.printStackTrace();
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			// The list returned here can be partly filled, with nulls after the last row that was
			// read.
			return list;
		}
		finally
		{
			 CommonFunction.CloseConnection(myConn1, prestmt, rs);
			 rs    = null;
			 prestmt = null;
			 myConn    = null;
		}

       return list;
}




/**
 * Fills the static PayCodeList and GovTypeList from PayCode in PayCode order. Returns false
 * when the table is empty, leaving a single -99 entry in each list, and on error.
 */
public boolean GetTranList()
{

 	PreparedStatement prestmt=null;
 	int i=0;

 	Connection myConn1 = DBAccess.connect("");

 	try
 	{
         int recordCount = this.GetRecordCountTranRef() ;
         // Only a count of 0 takes the marker branch. A count of -1 from a failed query makes the
         // array allocation below throw, and the catch turns that into a false return.
         if (0 == recordCount)
         {
	         GovTypeList[0] = "-99";
	         PayCodeList[0]=-99;
	         myConn1.close();
	         return false;
         }
         else
         {
             // The new arrays replace the shared static ones for every instance before they are
             // filled.
             GovTypeList = new String[recordCount];
             PayCodeList = new int[recordCount];
             String strSql = "SELECT  PayCode,PayCode_Desc  FROM  PayCode   order by PayCode";
             prestmt = myConn1.prepareStatement(strSql);
             rs=prestmt.executeQuery();

             if (rs!=null)
             {

                 while(rs.next())
                 {
                      // trim strips padding from the description. A NULL description throws at
                      // this point, which stops the fill and makes the method return false,
                      // leaving the later entries unset.
                      GovTypeList[i] = rs.getString("PayCode_Desc").trim();
                      PayCodeList[i] = rs.getInt("PayCode");
                      i++;
  	              }
                  rs.close();
                  prestmt.close();
              }
          }
          myConn1.close();
   	}
   	catch (Exception err)
   	{
   	    err.printStackTrace();
	    JAslMessagePane.showMessageDialog(null, "Error in database!");
	    return false;
   	}
   	return true;
 }




/**
 * Counts the template's detail rows. AppendTemplateDetail uses the count to choose between
 * appending and overwriting. It returns -1 on error and shows the localized error message.
 */
public int CheckRecordExsitTemplateDetails(int intTemplateId)
{
	PreparedStatement prestmt=null;
	Connection myConn1 = DBAccess.connect("");
	int rtn = 0;

	try
	{
		String strSql = "select count(*) as total  from Template_Details where Template_ID = ? ";
		prestmt = myConn1.prepareStatement(strSql);
		prestmt.setInt(1,intTemplateId);
		rs = prestmt.executeQuery();
		if (rs!=null)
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
		myConn1.close();
	}
	catch (Exception err)
	{
		String strMessage=WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase")+": "+err.toString();
		JAslMessagePane.showMessageDialog(null, strMessage);
		rtn = -1;
	}
	return rtn;

}


}
