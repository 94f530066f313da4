/*
 * Loads contribution scheme data into database tables and reads contribution rates from system
 * parameters. load_mpf_scheme replaces the rows of BEA_MPF_SCHEME with the rows of the CSV file
 * mpf_scheme.ini in the working directory. importData calls isSchemeExist, deletes any old copy of
 * the scheme with its plans and sliding scale rows, and inserts the new ones inside one
 * transaction. On any exception, each write method prints the trace, shows a message dialog and
 * rolls back. Every method hands its connection and statement to CommonFunction.CloseConnection in
 * a finally block.
 */
package hk.com.calmelia.veltelix.mas;

import com.Ostermiller.util.CSVParser;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MImportScheme {
    public MImportScheme() {
    }

	public static void load_mpf_scheme() {

		Connection conn = DBAccess.connect("");
		PreparedStatement pstmt = null;
		
		try {
			// Existing rows are removed before the file is read, so the table ends up holding only
			// the rows of the file.
			pstmt = conn.prepareStatement("DELETE * FROM `BEA_MPF_SCHEME`");
			pstmt.executeUpdate();
			pstmt.close();
			
			FileReader in = new FileReader(System.getProperty("user.dir")
					+ File.separator + "mpf_scheme.ini");
			String[][] getCSVT;
			try {
				getCSVT = CSVParser.parse(in);
			} finally {
				// The reader is closed in a finally block, so it is released even when parsing
				// throws.
				in.close();
			}
	
			pstmt = conn.prepareStatement("INSERT INTO `BEA_MPF_SCHEME` VALUES(?, ?, ?, ?, ?)");
			// The first row is a header and is skipped.
			for (int i = 1; i < getCSVT.length; i++) {
	
				// Every data row needs at least five fields. A shorter row throws
				// ArrayIndexOutOfBoundsException, which the catch block turns into a dialog and a
				// rollback.
				pstmt.setString(1, getCSVT[i][0]);
				pstmt.setString(2, getCSVT[i][1]);
				pstmt.setString(3, getCSVT[i][2]);
				pstmt.setString(4, getCSVT[i][3]);
				pstmt.setString(5, getCSVT[i][4]);
	
				pstmt.executeUpdate();
			}
	
			conn.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			JAslMessagePane
					.showMessageDialog(
							null,
							WorkingEnvironment
									.getResouceString("MCompanyInfo_Info_Errorindatabase")
									+ ": \n" + ex.toString());
			// Rollback failures are only printed, so the dialog above is the only error the user
			// sees.
			try {
				conn.rollback();
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
		} finally {
			CommonFunction.CloseConnection(conn, pstmt, null);
			pstmt = null;
			conn = null;
		}
	}
    
    /**
     *  Import a selected scheme into database.
     */
    public int importData(ArrayList listScheme)  {
        // Element 0 of the list is never read. Element 1 holds the scheme fields, and indices up
        // to 6 are used, so it needs at least seven entries.
        String[] strScheme = (String[])listScheme.get(1);
        Connection conn = DBAccess.connect("");
        String strSQL = null;
        PreparedStatement pstmt = null;
        int intReturnValue = 0;
        int intTemp = 0;
        
        try {
            // Auto-commit is off so the deletes and inserts below take effect together at the
            // commit, or not at all after the rollback.
            conn.setAutoCommit(false);
            
            // isSchemeExist uses its own connection. It returns false on a query error, and in
            // that case the deletes are skipped.
            if (isSchemeExist(strScheme[0])){
                // Delete existing scheme and its related plan from database.
                strSQL = "delete from SLIDING_SCALE_DETAILS where SCHEME_NO=?";
                // Rows are deleted from SLIDING_SCALE_DETAILS and PLAN before SCHEME, so that the
                // child rows of the scheme go first.
                pstmt = conn.prepareStatement(strSQL);
                pstmt.setString(1, strScheme[0]);
                pstmt.executeUpdate();
                strSQL = "delete from PLAN where SCHEME_NO=?";
                pstmt.close();
                pstmt = conn.prepareStatement(strSQL);
                pstmt.setString(1, strScheme[0]);
                pstmt.executeUpdate();
                strSQL = "delete from SCHEME where SCHEME_NO=?";
                pstmt.close();
                pstmt = conn.prepareStatement(strSQL);
                pstmt.setString(1, strScheme[0]);
                pstmt.executeUpdate();
            }
            
            //  Import a new scheme
            strSQL = "insert into SCHEME values(?,?,?,?,?,?)";
            // pstmt is still null here when the scheme did not exist and no delete ran.
            if (pstmt != null) pstmt.close();
            pstmt = conn.prepareStatement(strSQL);
            pstmt.setString(1, strScheme[0]);
            // set effective date
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            // strScheme[3] must be month-day-year with hyphens. A ParseException rolls back the
            // whole import, including the deletes.
            pstmt.setDate(2, new java.sql.Date(sdf.parse(strScheme[3]).getTime()));
            // The fields are not bound in array order: columns 3 to 6 take scheme fields 1, 4, 6
            // and 5.
            pstmt.setString(3, strScheme[1]);
            pstmt.setString(4, strScheme[4]);
            pstmt.setString(5, strScheme[6]);
            pstmt.setString(6, strScheme[5]);
            pstmt.executeUpdate();
            // Import plans of the new scheme
            for (int j=2;j<listScheme.size();j++){
               String[] strPlan = (String[])listScheme.get(j);
               // This statement binds plan fields up to index 72, so each plan row needs at least
               // 73 entries.
               strSQL = "insert into PLAN values(?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)";
               pstmt.close();
               pstmt = conn.prepareStatement(strSQL);
               pstmt.setString(1, strScheme[0]);
               pstmt.setString(2, strPlan[0]);
               pstmt.setDate(3, new java.sql.Date(sdf.parse(strPlan[2]).getTime()));
               pstmt.setString(4, strPlan[68]);
               pstmt.setString(5, strScheme[1]);
               pstmt.setString(6, strScheme[6]);
               pstmt.setString(7, strPlan[1]);
               // Fields 69, 71 and 72 must be plain integers. Otherwise a NumberFormatException
               // aborts and rolls back the import.
               pstmt.setInt(8, Integer.parseInt(strPlan[69]));
               pstmt.setInt(9, Integer.parseInt(strPlan[71]));
               pstmt.setInt(10, Integer.parseInt(strPlan[72]));
               // Set accrual_day. If it's blank then insert it to
               // database as null, if not keep it
               if (strPlan[70].trim().equals("")){
                   pstmt.setNull(11, Types.DATE);
               }else {
                   pstmt.setDate(11, new java.sql.Date(sdf.parse(strPlan[70]).getTime()));
               }
               // Set parameters 12 and 13 to the same value; the period
               // becomes 5 when strPlan[3] is "1" and strPlan[4] is "3".
               if (strPlan[3].equals("1") && strPlan[4].equals("3")){
                   intTemp = 5;
               }else {
                   // Outside the special case, strPlan[4] must parse as an integer. For example,
                   // strPlan[3]="2" with strPlan[4]="3" binds 3 to both parameters.
                   intTemp = Integer.parseInt(strPlan[4]);
               }
               pstmt.setInt(12, intTemp);
               pstmt.setInt(13, intTemp);
               // Parameters 14 to 19 are always stored as NULL by this import.
               pstmt.setNull(14, Types.DOUBLE);
               pstmt.setNull(15, Types.DOUBLE);
               pstmt.setNull(16, Types.DOUBLE);
               pstmt.setNull(17, Types.DOUBLE);
               pstmt.setNull(18, Types.DOUBLE);
               pstmt.setNull(19, Types.DOUBLE);
               pstmt.setInt(20, Integer.parseInt(strPlan[63], 10));
               pstmt.setInt(21, Integer.parseInt(strPlan[64]));
               pstmt.setDouble(22, Double.parseDouble(strPlan[5]));
               pstmt.setDouble(23, Double.parseDouble(strPlan[6]));
               pstmt.setInt(24, Integer.parseInt(strPlan[7], 10));
               pstmt.setInt(25, Integer.parseInt(strPlan[62], 10));
               pstmt.executeUpdate();
               
               // import sliding scale details
               strSQL = "insert into SLIDING_SCALE_DETAILS values(?,?,?,?,?, ?,?,?,?,?)";
               pstmt.close();
               // One statement is prepared per plan and reused for each tier row of that plan.
               pstmt = conn.prepareStatement(strSQL);
               int fromdate = 0;
               int todate = 0;
               // There are up to ten tiers, each five fields wide, starting at index 8, so tier i
               // reads fields 8+5i to 12+5i. Tier 9 reads fields 53 to 57. The bands are
               // contiguous: the first starts at 0 and each later one starts one past the previous
               // upper bound. For example, upper bounds 12, 60 and 999 give rows 0–12, 13–60 and
               // 61–999, and then the loop stops.
               for (int i=0;i<10;i++){
                   pstmt.setString(1, strScheme[0]);
                   pstmt.setString(2, strPlan[0]);
                   todate = Integer.parseInt(strPlan[i*5+8]);
                   // An upper bound of 0 ends the list before any row is inserted for that tier.
                   if (todate==0)break;
                   pstmt.setInt(3, fromdate);
                   pstmt.setInt(4, todate);
                   fromdate = todate+1;
                   pstmt.setString(5, "");
                   // Fields are bound out of order: column 6 takes field 10+5i and column 7 takes
                   // 9+5i, and likewise 12+5i comes before 11+5i.
                   pstmt.setString(6, strPlan[i*5+10]);
                   pstmt.setString(7, strPlan[i*5+9]);
                   pstmt.setString(8, strPlan[i*5+12]);
                   pstmt.setString(9, strPlan[i*5+11]);
                   // Each tier row carries the plan's effective date from strPlan[2].
                   pstmt.setDate(10, new java.sql.Date(sdf.parse(strPlan[2]).getTime()));
                   pstmt.executeUpdate();
                   // An upper bound of 999 is stored and then ends the list, so later tiers are
                   // ignored.
                   if (todate==999)break;
               }
            }
            conn.commit();
            // A return value of 1 means everything was committed. 0 means an exception occurred
            // and a rollback was attempted.
            intReturnValue = 1;
        }catch(Exception ex){
            ex.printStackTrace();
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString(
                            "MCompanyInfo_Info_Errorindatabase") + ": \n" + ex.toString());
            try{
                conn.rollback();
                intReturnValue = 0;
            }catch(Exception ex2){
                ex2.printStackTrace();
                intReturnValue = 0;
            }
        }finally{
            CommonFunction.CloseConnection(conn, pstmt, null);
            pstmt = null;
            conn = null;
        }
        
        return intReturnValue;
        
    }
    
    
    /**
     *  Check if scheme is already existing. 
     */
    public boolean isSchemeExist(String schemeNo) {
        boolean isExist = false;
        String sql = "select * from SCHEME where SCHEME_NO=?";
        DBAccess dbAccess = new DBAccess();
        Connection queryConn = dbAccess.connect("");
        PreparedStatement prepstmt = null;
        ResultSet rs = null;
        
        try{
            // A scrollable result set is requested so that rs.first() can be called below.
            prepstmt = queryConn.prepareStatement(sql, 
                                    ResultSet.TYPE_SCROLL_SENSITIVE, 
                                    ResultSet.CONCUR_UPDATABLE);
            prepstmt.setString(1, schemeNo);
            rs = prepstmt.executeQuery();
            if (rs!=null && rs.first()){
                isExist = true;
            }
        }catch(Exception ex){
            ex.printStackTrace();
            String message = WorkingEnvironment
                .getResouceString("FNonStaffInfo_INFO_DatabaseError")
                + " " + ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
            // A query failure is reported as "not existing", which importData treats as a new
            // scheme.
            isExist = false;
        }finally{
            CommonFunction.CloseConnection(queryConn, prepstmt, rs);
            rs = null;
            prepstmt = null;
            queryConn = null;
        }
        return isExist;
    }
    
    /**
     * Returns ER_M_PLAN_CONT_RATE from the first row of V_SYSTEM_PARAM as a string. It returns
     * null when the view has no rows or the query fails.
     */
    public String getMPlanERContRate() {
        Connection queryConn = DBAccess.connect("");
        PreparedStatement mplan_stat = null;
        ResultSet mplan_rs = null;
        String rate = null;
        
        try{
            String mplan_sql = "select * from V_SYSTEM_PARAM ";
            mplan_stat = queryConn.prepareStatement(mplan_sql);
            mplan_rs = mplan_stat.executeQuery();
            if (mplan_rs.next()){
                rate = mplan_rs.getString("ER_M_PLAN_CONT_RATE");
            }
        } catch(Exception ex){
            ex.printStackTrace();
            String message = WorkingEnvironment
                .getResouceString("FNonStaffInfo_INFO_DatabaseError")
                + " " + ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
        } finally{
            CommonFunction.CloseConnection(queryConn, mplan_stat, mplan_rs);
            try {
                // The statement is closed again after CloseConnection. JDBC treats closing an
                // already-closed statement as a no-op.
                if (mplan_stat!=null)mplan_stat.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mplan_rs = null;
            mplan_stat = null;
            queryConn = null;
        }
        
        return rate;
    }
    
    /**
     * Same as getMPlanERContRate, but reads EE_M_PLAN_CONT_RATE. It returns null when there are no
     * rows or an error occurs.
     */
    public String getMPlanEEContRate() {
        Connection queryConn = DBAccess.connect("");
        PreparedStatement mplan_stat = null;
        ResultSet mplan_rs = null;
        String rate = null;
        
        try{
            String mplan_sql = "select * from V_SYSTEM_PARAM ";
            mplan_stat = queryConn.prepareStatement(mplan_sql);
            mplan_rs = mplan_stat.executeQuery();
            if (mplan_rs.next()){
                rate = mplan_rs.getString("EE_M_PLAN_CONT_RATE");
            }
        } catch(Exception ex){
            ex.printStackTrace();
            String message = WorkingEnvironment
                .getResouceString("FNonStaffInfo_INFO_DatabaseError")
                + " " + ex.toString();
            JAslMessagePane.showMessageDialog(null, message);
        } finally{
            CommonFunction.CloseConnection(queryConn, mplan_stat, mplan_rs);
            mplan_rs = null;
            mplan_stat = null;
            queryConn = null;
        }
        
        return rate;
    }

}
