/*
 * Builds the RPT_TERMINATION report table from staff whose leave date falls within a range for one
 * company, and sets the PARA1 parameter of the 'termination' REPORT row. getCompany supplies the
 * company list with its MPF_USED flag. prepareReportRecord clears the table, inserts one row per
 * leaving staff member joined with company data (adding MPF scheme details when mpfUsed is true,
 * 'N/A' otherwise), then returns the table's row count. Each method opens and closes its own
 * connection. Errors are printed and, except in updateReportPara, shown in a dialog.
 */
package hk.com.calmelia.veltelix.mas;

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

public class MRptTerminationReport {

	WorkingEnvironment environment = new WorkingEnvironment( );
	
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
            sql = "select * from COMPANY_INFO order by COMPANY_ID ";
            stat = myConn.createStatement();
            rs = stat.executeQuery(sql);

            if (rs != null){
                while (rs.next()) {
                	// Rows are mapped to ECompany in COMPANY_ID order. On an exception, the rows
                	// read so far are still returned.
                	listCompanyInfo.add(new ECompany(rs.getInt("COMPANY_ID"),rs.getString("COMPANY_NAME") ,rs.getString("BANK_AC_NAME"), rs.getString("BANK_AC_NO"),rs.getString("TRANSAC_CODE"),rs.getString("CURRENCY_CODE"), rs.getString("TELEPHONE"), rs.getString("CONTACT_PERSON"), rs.getBoolean("MPF_USED")));
                }
            }

        }
        catch(Exception ex){
            ex.printStackTrace();
            String message = WorkingEnvironment.getResouceString("FRptTerminationReport_Info_Errorindatabase") + " "+ ex.toString();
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
     * Clear and populate the RPT_TERMINATION table, then count its records
     * 
     * @param	companyID	String	Company ID as Filter
     * @param	fromDate	Date	From Date in the Filter
     * @param	toDate		Date	To Date in the Filter
     * @param	sortBy		String	NAME or HKID or ID or Default
     * @param	mpfUsed		boolean	Use MPF or not
     * 
     * @return	int	record count, or -1 on error
     */
    public int prepareReportRecord(String companyID, java.sql.Date fromDate, java.sql.Date toDate, String sortBy, boolean mpfUsed) {
    	System.out.println("method: MRptTerminationReport.prepareReportRecord()");
    	System.out.println( "param - Company ID:[" + companyID + "] From Date:[" + fromDate + "] To Date:[" + toDate + "]" + " Sort By:[" + sortBy + "]" + " Is MPF:[" + mpfUsed + "]"  );
    	
    	//Prepare the SQL Statement for clear & populate RPT_TERMINATION table
        String sql, sql2;
    	sql = "delete from RPT_TERMINATION ";
    	
    	// mpfUsed selects between two queries. The MPF query inner-joins SCHEME and
    	// BEA_MPF_SCHEME, so staff whose company has no matching scheme rows are left out. The
    	// other query joins only STAFF_INFO and COMPANY_INFO and fills the scheme columns with
    	// 'N/A'.
    	if ( mpfUsed ) {
    		// PAYMENT is SP_AMT plus LSP_AMT, with IIf turning a null into 0; for example, SP_AMT
    		// null and LSP_AMT 1500 give 1500. The five placeholders are PERIOD_FM, PERIOD_TO,
    		// company id, range start and range end, in that order.
    		sql2 = "insert into RPT_TERMINATION (SVC_CODE,SCHEME_NAME,SCHEME_REG_NO,COMPANY_NAME,SCHEME_NO,ER_CODE,PERIOD_FM,PERIOD_TO,CONTACT_PERSON,TELEPHONE,EE_NAME,HKID,STAFF_ID,DATE_LEFT,TERM_CODE,PAYMENT) select BMS.SERVICE_PROVIDER_CODE as SVC_CODE, BMS.NAME, BMS.REGISTRATION_NO , COM.COMPANY_NAME as COMPANY_NAME, SCH.SCHEME_NO as SCHEME_NO, COM.ER_CODE as ER_CODE, ? as PERIOD_FM, ? as PERIOD_TO, COM.CONTACT_PERSON as CONTACT_PERSON, COM.TELEPHONE as TELEPHONE, STF.NAME as EE_NAME, STF.STAFF_HKID as HKID, STF.STAFF_ID as STAFF_ID, STF.DATE_LEFT as DATE_LEFT, STF.TERM_REASON as TERM_CODE, IIf(SP_AMT is null, 0, SP_AMT) + IIf(LSP_AMT is null, 0, LSP_AMT) as PAYMENT from STAFF_INFO STF, COMPANY_INFO COM, SCHEME SCH, BEA_MPF_SCHEME BMS where COM.COMPANY_ID = ? and STF.COMPANY_ID = COM.COMPANY_ID and SCH.SCHEME_NO = COM.MPF_SCHEME_NO and SCH.SVC_CODE = BMS.SERVICE_PROVIDER_CODE and (STF.DATE_LEFT >= ? and STF.DATE_LEFT <= ?) ";
    	}
    	else {
    		sql2 = "insert into RPT_TERMINATION (SVC_CODE,SCHEME_NAME,SCHEME_REG_NO,COMPANY_NAME,SCHEME_NO,ER_CODE,PERIOD_FM,PERIOD_TO,CONTACT_PERSON,TELEPHONE,EE_NAME,HKID,STAFF_ID,DATE_LEFT,TERM_CODE,PAYMENT) select 'N/A' as SVC_CODE, 'N/A' as SCHEME_NAME, 'N/A' as SCHEME_REG_NO , COM.COMPANY_NAME as COMPANY_NAME, 'N/A' as SCHEME_NO, 'N/A' as ER_CODE, ? as PERIOD_FM, ? as PERIOD_TO, COM.CONTACT_PERSON as CONTACT_PERSON, COM.TELEPHONE as TELEPHONE, STF.NAME as EE_NAME, STF.STAFF_HKID as HKID, STF.STAFF_ID as STAFF_ID, STF.DATE_LEFT as DATE_LEFT, STF.TERM_REASON as TERM_CODE, IIf(SP_AMT is null, 0, SP_AMT) + IIf(LSP_AMT is null, 0, LSP_AMT) as PAYMENT from STAFF_INFO STF, COMPANY_INFO COM where COM.COMPANY_ID = ? and STF.COMPANY_ID = COM.COMPANY_ID and (STF.DATE_LEFT >= ? and STF.DATE_LEFT <= ?) ";
    	}
    	
    	// The comparisons are exact and case-sensitive. Any other value, including null, falls
    	// through to ordering by DATE_LEFT.
    	if ( "NAME".equals(sortBy) ) {
    		sql2 = sql2 + "order by STF.NAME ";
    	}
    	else if ( "HKID".equals(sortBy) ) {
    		sql2 = sql2 + "order by STF.STAFF_HKID ";
    	}
    	else if ( "ID".equals(sortBy) ) {
    		sql2 = sql2 + "order by STF.STAFF_ID ";
    	}
    	else {
    		sql2 = sql2 + "order by STF.DATE_LEFT ";
    	}
        
    	
    	//Prepare the SQL Statement, check the count
    	String sql3;
    	// The count covers the whole table, which after the delete holds only the rows inserted by
    	// this call.
    	sql3 = "select count(*) as count from RPT_TERMINATION ";   
        
    	
    	int intRowCount = 0;
        Connection myConn = DBAccess.connect("");
        PreparedStatement prepstmt = null;
        ResultSet rs = null;
       
        
        try {
        	//Clear RPT_TERMINATION Table
	        System.out.println("DB executeUpdate:" + sql);
	        prepstmt = myConn.prepareStatement(sql);
	        prepstmt.executeUpdate();
	        // The delete is run and committed before the insert, so a failure during the insert
	        // leaves the table already cleared and the method returns -1.
	        myConn.commit();

	        prepstmt.close();
	        //Populate RPT_TERMINATION Table
	        prepstmt = myConn.prepareStatement(sql2, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY );
	        // The same fromDate and toDate fill both the PERIOD columns and the DATE_LEFT range,
	        // so the report period always equals the filter range.
	        prepstmt.setDate(1,fromDate);
	        prepstmt.setDate(2,toDate);
	        // Unlike the enquiry's blank-means-all rule, a company is required here. A blank or
	        // non-numeric companyID throws NumberFormatException and the method returns -1.
	        prepstmt.setInt(3,Integer.parseInt(companyID));
	        prepstmt.setDate(4,fromDate);
	        prepstmt.setDate(5,toDate);
	        
        	System.out.println("DB executeUpdate:" + sql2);
 	        prepstmt.executeUpdate();
 	        myConn.commit();
	        
	        prepstmt.close();
	        //check the count
	        prepstmt = myConn.prepareStatement(sql3);
	        rs = prepstmt.executeQuery();
	        myConn.commit(); //commit the read

	        if ( rs != null ) {                
	            rs.next();
	            intRowCount = rs.getInt(1);
	            System.out.println("rs.getInt(1):" + intRowCount );
	        }
	        
	        // An empty result shows an information dialog but still returns 0, so callers can tell
	        // "no rows" (0) apart from an error (-1).
	        if ( intRowCount <= 0 ) {
	        	String message = WorkingEnvironment.getResouceString("FRptTerminationReport_INFO_FindNull");
	            JAslMessagePane.showMessageDialog(null, message);
	        }
	        
	        return intRowCount;
	        
        }
        catch(Exception ex){
            ex.printStackTrace();
            String message = WorkingEnvironment.getResouceString("FRptTerminationReport_Info_Errorindatabase") + " "+ ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
            return -1;
        }
        finally{
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
            rs = null;
            prepstmt = null;
            myConn = null;
        }
    }
    
    /**
     * Update the field PARA1 in Report table.
     * 
     * @param	strPara1	String	value for PARA1
     * 
     * @return 	boolean
     */
	public boolean updateReportPara(String strPara1) {
		Connection mycon = null;
	    PreparedStatement prestmt = null;
		
		mycon = DBAccess.connect("");
		
		try {
			mycon.setAutoCommit(false);
			// Only PARA1 of the 'termination' row is changed. It is committed explicitly because
			// auto-commit was switched off above.
			String strSql = "update REPORT set PARA1 = ? where REPORT_ID = 'termination'";
			prestmt = mycon.prepareStatement(strSql);
			prestmt.setString(1, strPara1);
			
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
