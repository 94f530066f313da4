/*
 * Backs an enquiry on PREV_EMPLOY_TRAN and its report: it lists companies and a company's staff
 * names for the filter choices, runs the filtered transaction query, and returns the rows as a
 * disconnected row set. The same call also refills RPT_PREV_EMPLOY_TRAN with those rows. It also
 * counts transactions overall, by HKID or by company, and writes the four parameters of the
 * 'reemploy_hist' REPORT row. Every method opens its own connection with DBAccess.connect("") and
 * closes it in its finally block, so no connection or statement is shared between calls. On a
 * database error, the methods that return lists or row sets print the trace and show a dialog,
 * then return an empty or partial list, or null; the count methods return -1 and updateReportPara
 * returns false.
 */
package hk.com.calmelia.veltelix.mas;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class MPrevEmployTranEnquiry {

	WorkingEnvironment environment = new WorkingEnvironment( );
	
    public MPrevEmployTranEnquiry() {
    }


    
    
    /**
     * Read all company information
     * @return an ArrayList with element of ECompany object
     */
    public ArrayList getCompany(){
        ArrayList listCompanyInfo = new ArrayList();
    	Connection myConn = DBAccess.connect("");
        String sql="";
        ResultSet rs = null;
        Statement stat = null;
        
        
        try {
            // Rows become ECompany objects in COMPANY_ID order. If an exception occurs part way,
            // the list still holds the companies read before it, so callers cannot tell a partial
            // list from a complete one.
            sql = "select * from COMPANY_INFO order by COMPANY_ID ";
            stat = myConn.createStatement();
            rs = stat.executeQuery(sql);

            if (rs != null){
                while (rs.next()) {
                	listCompanyInfo.add(new ECompany(rs.getInt("COMPANY_ID"),rs.getString("COMPANY_NAME") ,rs.getString("BANK_AC_NAME"), rs.getString("BANK_AC_NO"),rs.getString("TRANSAC_CODE"),rs.getString("CURRENCY_CODE"), rs.getString("TELEPHONE"), rs.getString("CONTACT_PERSON"), rs.getBoolean("MPF_USED")));
                }
            }

        }
        catch(Exception ex){
            ex.printStackTrace();
            String message = WorkingEnvironment.getResouceString("MPrevEmployTranEnquiry_INFO_DatabaseError") + " "+ ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
        }
        finally{
            CommonFunction.CloseConnection(myConn, stat, rs);
            rs = null;
            stat = null;
            myConn = null;
        }
        return listCompanyInfo;
    }
    
    
    /**
     * Read All Staff Name of a specific Company
     * @param companyNo Specific Company_Id
     * @return an ArrayList containing all staff name
     */
    public ArrayList getStaffName(int companyNo){
    	ArrayList listStaffName = new ArrayList();
        ResultSet rs = null;
    	DBAccess da = new DBAccess();
    	Connection queryConn = DBAccess.connect("");
        String sql="";
        PreparedStatement pStmt = null;
        
        try {
        	// There is no DISTINCT, so two staff with the same name appear twice. A company with
        	// no staff, or an unknown companyNo, gives an empty list.
        	sql = "select NAME from STAFF_INFO where COMPANY_ID=? order by NAME";
        	pStmt = queryConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY );
        	pStmt.setInt(1,companyNo);
        	rs = pStmt.executeQuery();
            
        	while (rs.next()) {
                listStaffName.add(rs.getString("NAME"));
            }
            
        }
        catch(Exception ex){
            ex.printStackTrace();
            String message = WorkingEnvironment.getResouceString("MPrevEmployTranEnquiry_INFO_DatabaseError") + " "+ ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
        }
        finally{
            CommonFunction.CloseConnection(queryConn, pStmt, rs);
            rs = null;
            pStmt = null;
            queryConn = null;
        }
        return listStaffName;
    }
    


    /**
     * Execute SQL, populate the result to a Cached Rowset
     * 
     * @param	companyID	String	Company ID as Filter, if it is an empty string, it becomes Search All
     * @param	fromDate	Date	From Date in the Filter
     * @param	toDate		Date	To Date in the Filter
     * @param	staffName	String	--ALL-- or a full string of staff name
     * @param	staffHKID	String	An empty String or a full string of staff HKID
     * @param	sortBy		String	Staff Name or Staff HKID or Others
     * 
     * @return	CachedRowSetImpl
     */
    public ResultSet prepareRecord(String companyID, java.sql.Date fromDate, java.sql.Date toDate, String staffName, String staffHKID, String sortBy) {
    	System.out.println("method: MPrevEmployTranEnquiry.prepareRecord()");
    	System.out.println( "param - Company ID:[" + companyID + "] From Date:[" + fromDate + "] To Date:[" + toDate + "]" + " Staff Name:[" + staffName + "]" + " Staff HKID:[" + staffHKID + "]" + " Sort By:[" + sortBy + "]" );
    	
    	//Prepare the SQL Statement
    	String sql= "select TRAN_BATCH_ID, ENTRY_NO, COMPANY_ID, PAYCODE, STAFF_NAME, STAFF_HKID, TRANSACTION_REF, AC_NAME, AC_NO, AMOUNT, DOE, TERM_DATE, PAYROLL_END_DATE from PREV_EMPLOY_TRAN where ( PAYROLL_END_DATE>=? and PAYROLL_END_DATE<=? ) ";
        // Each filter is appended only when active: a blank companyID means all companies,
        // "--ALL--" means all staff names, and a blank HKID means any HKID. The tests call trim()
        // before the try block, so a null companyID, staffName, staffHKID or sortBy throws
        // NullPointerException straight to the caller without a dialog.
        if ( !companyID.trim( ).equals("") ) {
            sql = sql + "and COMPANY_ID=? ";
        }
        if ( !staffName.trim( ).equals("--ALL--" ) ) {
            sql = sql + "and STAFF_NAME=? ";
        }
        if ( !staffHKID.trim( ).equals("") ) {
            sql = sql + "and STAFF_HKID=? ";
        }
        // The match ignores case. Any other sortBy value adds no ORDER BY, so the row order is
        // whatever the database returns.
        if ( sortBy.trim( ).equalsIgnoreCase("Staff Name") ) {
        	sql = sql + "order by STAFF_NAME, TRAN_BATCH_ID, ENTRY_NO ";
        }
        else if ( sortBy.trim( ).equalsIgnoreCase("Staff HKID") ) {
        	sql = sql + "order by STAFF_HKID, TRAN_BATCH_ID, ENTRY_NO ";
        }
        
        
    	//Prepare the SQL Statement for clear & populate RPT_PREV_EMPLOY_TRAN table
        String sql2, sql3;
        sql2 = "delete from RPT_PREV_EMPLOY_TRAN";
        // sql3 must carry the same filter clauses in the same order as sql, because both are bound
        // by identical blocks below. That keeps RPT_PREV_EMPLOY_TRAN holding exactly the rows
        // returned to the caller.
        sql3 = "insert into RPT_PREV_EMPLOY_TRAN (TRAN_BATCH_ID, ENTRY_NO, COMPANY_ID, PAYCODE, STAFF_NAME, STAFF_HKID, TRANSACTION_REF, AC_NAME, AC_NO, AMOUNT, DOE, TERM_DATE, PAYROLL_END_DATE) select TRAN_BATCH_ID, ENTRY_NO, COMPANY_ID, PAYCODE, STAFF_NAME, STAFF_HKID, TRANSACTION_REF, AC_NAME, AC_NO, AMOUNT, DOE, TERM_DATE, PAYROLL_END_DATE from PREV_EMPLOY_TRAN where ( PAYROLL_END_DATE>=? and PAYROLL_END_DATE<=? ) ";
        if ( !companyID.trim().equals("") ) {
            sql3 = sql3 + "and COMPANY_ID=? ";
        }
        if ( !staffName.trim( ).equals("--ALL--" ) ) {
            sql3 = sql3 + "and STAFF_NAME=? ";
        }
        if ( !staffHKID.trim( ).equals("") ) {
            sql3 = sql3 + "and STAFF_HKID=? ";
        }
        if ( sortBy.trim( ).equalsIgnoreCase("Staff Name") ) {
        	sql3 = sql3 + "order by STAFF_NAME, TRAN_BATCH_ID, ENTRY_NO";
        }
        else if ( sortBy.trim( ).equalsIgnoreCase("Staff HKID") ) {
        	sql3 = sql3 + "order by STAFF_HKID, TRAN_BATCH_ID, ENTRY_NO";
        }
        
        
        
        //Executing SQL statement
        int k;
        Connection myConn = DBAccess.connect("");
        PreparedStatement prepstmt = null;
        ResultSet rs = null;
        CachedRowSetImpl rowset = null;
        
        try {
	        prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY );
	        prepstmt.setDate(1,fromDate);
	        prepstmt.setDate(2,toDate);
	        // k is the last placeholder index used. The dates take 1 and 2, and each active filter
	        // takes the next index in the order its clause was appended. For example, companyID
	        // "3", staffName "--ALL--" and HKID "A123" bind company at 3 and HKID at 4.
	        k=2;
	        
	        if ( !companyID.trim( ).equals("") ) {
	        	k++;
	        	// The blank test uses the trimmed text, but parseInt receives the raw text.
	        	// Surrounding spaces or non-digits therefore throw NumberFormatException, which
	        	// ends in the dialog and a null return.
	        	prepstmt.setInt(k, Integer.parseInt(companyID));
	        }
	        if ( !staffName.trim( ).equals("--ALL--" ) ) {
	        	k++;
	        	// The untrimmed staffName is bound, so a trailing space makes the equality match
	        	// fail even though it passed the "--ALL--" test.
	        	prepstmt.setString(k, staffName);
	        }
	        if ( !staffHKID.trim( ).equals("") ) {
	        	k++;
	        	prepstmt.setString(k, staffHKID);
	        }
	        
	        System.out.println("DB executeQuery:" + sql);
	        rs = prepstmt.executeQuery();
	        myConn.commit(); //commit the read

	        rowset = new CachedRowSetImpl();
	        // populate copies every row into memory, so the returned row set stays readable after
	        // the finally block closes the connection and result set.
	        rowset.populate(rs);
	        
	        //Clear RPT_PREV_EMPLOY_TRAN Table
	        System.out.println("DB executeUpdate:" + sql2);
	        prepstmt = myConn.prepareStatement(sql2);
	        // The delete has no WHERE clause, so it removes all rows, not only those matching the
	        // filters. After a successful call the table holds only this enquiry's result.
	        prepstmt.executeUpdate();
	        if ( rowset != null ) {
	        	//Populate RPT_PREV_EMPLOY_TRAN Table
		        prepstmt = myConn.prepareStatement(sql3, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY );
		        prepstmt.setDate(1,fromDate);
		        prepstmt.setDate(2,toDate);
		        // Binding restarts at index 2 with the same order as above, because sql3's
		        // placeholders mirror sql's.
		        k=2;
		        if ( !companyID.trim( ).equals("") ) {
		        	k++;
		        	prepstmt.setInt(k, Integer.parseInt(companyID));
		        }
		        if ( !staffName.trim( ).equals("--ALL--" ) ) {
		        	k++;
		        	prepstmt.setString(k, staffName);
		        }
		        if ( !staffHKID.trim( ).equals("") ) {
		        	k++;
		        	prepstmt.setString(k, staffHKID);
		        }
		        
	        	System.out.println("DB executeUpdate:" + sql3);
	 	        prepstmt.executeUpdate();
	 	        myConn.commit();
	        }
	        
	        
        }
        catch(Exception ex){
            ex.printStackTrace();
            String message = WorkingEnvironment.getResouceString("MPrevEmployTranEnquiry_INFO_DatabaseError") + " "+ ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
            // A failure after the delete returns null even though RPT_PREV_EMPLOY_TRAN may already
            // have been emptied.
            return null;
        }
        finally{
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
            rs = null;
            prepstmt = null;
            myConn = null;
        }
        // The declared type is ResultSet, but the object is the in-memory CachedRowSetImpl filled
        // above.
        return rowset;
    }
    	
    /**
     * Check the prev_employ_tran record counts
     * 
     * @return	int 
     */
    public int getPrevEmployTranRecord() {
    	
        // This counts every row in the table regardless of company, date or staff.
        String sql = "SELECT count(*) as count FROM PREV_EMPLOY_TRAN ";
        Connection myConn = DBAccess.connect("");
        PreparedStatement prepstmt = null;
        ResultSet rs = null;
        
        try{
            prepstmt = myConn.prepareStatement(sql); //prepare the SQL Statement
            rs =  prepstmt.executeQuery();
            myConn.commit(); //commit the read

            int intRowCount=0;
            if (rs != null) {                
                // COUNT(*) always yields exactly one row, so next() is called once without
                // checking its result.
                rs.next();
                intRowCount = rs.getInt(1);
                System.out.println("rs.getInt(1):" + intRowCount );
            }
            return intRowCount;
        }catch(Exception ex){
            ex.printStackTrace();
            String message = ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
            // -1 lets callers tell a failed query from an empty table, which returns 0.
            return -1;
        }
         finally {
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
            rs = null;
            prepstmt = null;
            myConn = null;
          }
    }
    
    /**
     * Check the prev_employ_tran record counts by hkid
     * 
     * @return	int 
     */
    public int getPrevEmployTranRecord_by_hkid(String hkid) {
    	
        // The value is bound with LIKE, so % or _ inside hkid act as wildcards. Without them the
        // match is exact, for example "A123" counts only rows whose HKID is exactly "A123".
        String sql = "SELECT count(*) as count FROM PREV_EMPLOY_TRAN WHERE `STAFF_HKID` LIKE ?";
        Connection myConn = DBAccess.connect("");
        PreparedStatement prepstmt = null;
        ResultSet rs = null;
        
        try{
            prepstmt = myConn.prepareStatement(sql); //prepare the SQL Statement
            prepstmt.setString(1, hkid);
            rs =  prepstmt.executeQuery();
            myConn.commit(); //commit the read

            int intRowCount=0;
            if (rs != null) {                
                rs.next();
                intRowCount = rs.getInt(1);
                System.out.println("rs.getInt(1):" + intRowCount );
            }
            return intRowCount;
        }catch(Exception ex){
            ex.printStackTrace();
            String message = ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
            return -1;
        }
         finally {
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
            rs = null;
            prepstmt = null;
            myConn = null;
          }
    }
    
    /**
     * Check the prev_employ_tran record counts by company_id
     * 
     * @return	int 
     */
    public int getPrevEmployTranRecord_by_company_id(int company_id) {
    	
        // The int is concatenated into the SQL text rather than bound, so the statement is
        // prepared with no placeholders and only ever contains a numeric literal.
        String sql = "SELECT count(*) as count FROM PREV_EMPLOY_TRAN WHERE `company_id` = "+company_id+"";
        Connection myConn = DBAccess.connect("");
        PreparedStatement prepstmt = null;
        ResultSet rs = null;
        
        try{
            prepstmt = myConn.prepareStatement(sql); //prepare the SQL Statement
            rs =  prepstmt.executeQuery();
            myConn.commit(); //commit the read

            int intRowCount=0;
            if (rs != null) {                
                rs.next();
                intRowCount = rs.getInt(1);
                System.out.println("rs.getInt(1):" + intRowCount );
            }
            return intRowCount;
        }catch(Exception ex){
            ex.printStackTrace();
            String message = ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
            return -1;
        }
         finally {
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
            rs = null;
            prepstmt = null;
            myConn = null;
          }
    }
    
    
    
    /**
     * Update the field of PARA1~4 in Report table.
     * 
     * @param	strPara1	String	value for PARA1
     * @param	strPara2	String	value for PARA2
     * @param	strPara3	String	value for PARA3
     * @param	strPara4	String	value for PARA4
     * 
     * @return 	boolean
     */
	public boolean updateReportPara(String strPara1, String strPara2, String strPara3, String strPara4) {
		Connection mycon = null;
	    PreparedStatement prestmt = null;
		
		mycon = DBAccess.connect("");
		
		try {
			// With auto-commit off, the update takes effect only at the commit below. If
			// executeUpdate throws, nothing is committed and false is returned.
			mycon.setAutoCommit(false);
			// Only the REPORT row 'reemploy_hist' is touched. If that row does not exist, zero
			// rows change but the method still returns true.
			String strSql = "update REPORT set PARA1 = ?, PARA2 = ?, PARA3 = ?, PARA4 = ? where REPORT_ID = 'reemploy_hist'";
			prestmt = mycon.prepareStatement(strSql);
			prestmt.setString(1, strPara1);
			prestmt.setString(2, strPara2);
			prestmt.setString(3, strPara3);
			prestmt.setString(4, strPara4);
			
			prestmt.executeUpdate();
			mycon.commit();
			
			prestmt.close();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if(prestmt != null) {
					prestmt.close();
					prestmt = null;
				}
				if(mycon != null) {
					mycon.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}
    
}
