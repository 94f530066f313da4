/*
 * Reads and rewrites the step rows of RI_DEFINE_VPLAN for one scheme and plan, and lists the pay
 * codes they can refer to. Queries copy their result into a CachedRowSetImpl before the connection
 * is closed, so callers can still scroll the returned rows. Writes run in a manual transaction
 * that is committed on success and rolled back on failure, and the outcome comes back as a
 * boolean. Every method opens its own connection through DBAccess and closes it in finally, but
 * pstmt and conn are instance fields reused by the calls, so one instance must not run two calls
 * at once.
 */
package hk.com.calmelia.veltelix.payroll;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class MRelevantIncomeForNone {
	/**
	 * Shared by all methods and set back to null after each call, so it only ever holds the
	 * statement of the call in progress.
	 */
	PreparedStatement pstmt = null;
	Connection conn	= null;
	

	    /** Creates a new instance of MRelevantIncomeForNone */
	public MRelevantIncomeForNone() {
	}
	/**
		select * from PAYCODE
	*/
	public ResultSet GetPaycode(){
	Connection	con_rs = null;
	ResultSet rs = null;
	con_rs	= DBAccess.connect("");
	String strSQL = "select * from PAYCODE ";
	CachedRowSetImpl rowset = null;
	try{
		pstmt = 	con_rs.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
		rs		= pstmt.executeQuery();	
		rowset = new CachedRowSetImpl();
		// The rows are copied here so that they survive CommonFunction.CloseConnection in finally.
		rowset.populate(rs);
	}catch(Exception e){
		// Any failure, a failed query included, gives null with no message or trace.
		return null;
	}finally{
		
		CommonFunction.CloseConnection(con_rs,pstmt,rs);	
		rs		= null;
		pstmt 	= null;
		con_rs 	= null;
	}
	return rowset;
}
	/**
	* select max(step_no) as step from RI_DEFINE_VPLAN where scheme_no = ? and plan_no =?
	*/
	public int findMaxStep(String SchemeNo,String PlanNo){
		int rtn = 0;
		ResultSet rs = null;
		conn	= DBAccess.connect("");
		String strSQL = "select max(STEP_NO) as step from RI_DEFINE_VPLAN where SCHEME_NO = ? and PLAN_NO =?";
		try{
			pstmt 	= conn.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			pstmt.setString(1,SchemeNo);
			pstmt.setString(2,PlanNo);
			rs	= pstmt.executeQuery();
			// max() over no matching rows still yields one row whose value is NULL, and getInt
			// reads that as 0, so a plan with no steps returns 0.
			if (rs.next()){
				rtn = rs.getInt("step");
			}else{
				rtn = 0;
			}
		}catch(Exception e){
			// Errors are raised rather than returned as 0, so callers can tell them apart from no steps.
			throw new RuntimeException(e);
		}finally{
			
			CommonFunction.CloseConnection(conn,pstmt,rs);
			rs		= null;
			pstmt 	= null;
			conn	= null;
		}
		return rtn;
	}
	/**
	* select STEP_NO , OP_TYPE, OP, OPERATOR,PAYCODE_DESC from ri_define_vplan left outer join   paycode on  CStr(ri_define_vplan.OP)= Cstr(paycode.PAYCODE) where  SCHEME_NO =? and PLAN_NO=? order by STEP_NO
	*/
	public ResultSet LoadRelevantIncome(String SchemeNo,String PlanNo){
		ResultSet rs = null;
		Connection con_rs = null;
		con_rs	= DBAccess.connect("");
		// The join compares OP and PAYCODE as strings through CStr, and the left outer join keeps
		// steps whose OP matches no pay code, with PAYCODE_DESC then null.
		String strSQL = "select STEP_NO , OP_TYPE, OP, OPERATOR,PAYCODE_DESC from ri_define_vplan left outer join   paycode on  CStr(ri_define_vplan.OP)= Cstr(paycode.PAYCODE) where  SCHEME_NO =? and PLAN_NO=? order by STEP_NO";
		CachedRowSetImpl rowset = null;
		
		try{
			pstmt 	= con_rs.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			pstmt.setString(1,SchemeNo);
			pstmt.setString(2,PlanNo);
			
			// The scrollable statement type is what lets previous() undo the probe below, so
			// populate still starts at the first row.
			rs		= pstmt.executeQuery();
			//turn rs to null if non-effective recordset opened
			if(rs.next()) rs.previous();
			else {
				// With no rows rs is null and populate throws, so an empty plan returns null just
				// as an error does.
				rs = null;
			}
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);

		}catch(Exception e){
			e.printStackTrace();
			rs = null;
			return null;
		}finally{
			
			CommonFunction.CloseConnection(con_rs,pstmt,rs);
			rs		= null;
			pstmt 	= null;
			con_rs 	= null;
		}
		return rowset;
	}
	
	
	/**
	 * Inserts one step row with TYPE fixed to 'EE' and commits it at once, on its own, apart from
	 * any delRelevantIncome call; it returns false after rolling back if binding or the insert
	 * fails.
	 */
	public boolean saveRelevantIncome(String SchemeNo,String PlanNo,int Step_no,String Op_Type,double Op,String Operator,String Result,java.sql.Date EDate){
		boolean rtn = false;
		conn	= DBAccess.connect("");
		try{
			conn.setAutoCommit(false);
		}catch(Exception e)
		{
			// If manual commit cannot be set, the error is shown and the insert still goes ahead.
			JAslMessagePane.showMessageDialog(null,e.toString());
		}
		String strSQL = "insert into RI_DEFINE_VPLAN (scheme_no,plan_no,Step_no,Op_type,op,OPERATOR,RESULT,Effect_date,Type) values (?,?,?,?,?,?,?,?,'EE' )";
		try{
			pstmt 	= conn.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			pstmt.setString(1,SchemeNo);
			pstmt.setString(2,PlanNo);
			pstmt.setInt(3,Step_no);
			pstmt.setString(4,Op_Type);
			pstmt.setDouble(5,Op);
			// A null or blank operator is stored as an empty string; any other value is stored
			// untrimmed, so ' + ' keeps its spaces.
			if (Operator != null && !Operator.trim().equals(""))
			   pstmt.setString(6,Operator);
				else
			   pstmt.setString(6,"");
			pstmt.setString(7,Result);
			// A null date is written as SQL NULL rather than failing.
			if (EDate == null)
			   pstmt.setNull(8,java.sql.Types.DATE);
			   else
			   pstmt.setDate(8,EDate);	
			pstmt.execute();
			conn.commit();
			rtn = true;
			
		}catch(Exception e){
			rtn =false;
			try{
				conn.rollback();
			}catch(Exception e1){
				e1.printStackTrace();
			}
			
		}finally{

			CommonFunction.CloseConnection(conn,pstmt,null);
			pstmt 	= null;
			conn 	= null;
			
		}
		
		return rtn;
	}
	
	/**
	 * Removes every step of the scheme and plan in one committed statement; it returns true even
	 * when no row matched, since the row count is not checked.
	 */
	public boolean delRelevantIncome(String SchemeNo,String PlanNo){
		boolean rtn = false;
		conn	= DBAccess.connect("");
		try{
			conn.setAutoCommit(false);
		}catch(Exception e)
		{
			JAslMessagePane.showMessageDialog(null,e.toString());
		}
		String strSQL = "delete from RI_DEFINE_VPLAN where  SCHEME_NO = ? and PLAN_NO =? ";
		try{
			pstmt 	= conn.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			pstmt.setString(1,SchemeNo);
			pstmt.setString(2,PlanNo);
			
			pstmt.execute();
			conn.commit();
			rtn = true;
			
		}catch(Exception e){
			rtn =false;
			try{
				conn.rollback();
			}catch(Exception e1){
				e1.printStackTrace();
			}
			
		}finally{

			CommonFunction.CloseConnection(conn,pstmt,null);
			pstmt 	= null;
			conn 	= null;
		}
		
		return rtn;
	}
	
}
