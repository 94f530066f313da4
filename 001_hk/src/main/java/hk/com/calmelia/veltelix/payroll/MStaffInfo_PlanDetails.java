/*
 * Loads the settings of one retirement plan, and the sliding-scale rows for that plan, selected by
 * the scheme number, plan number and effective date given to the constructor. getAllRecord turns
 * the single PLAN row into a map of strings, filling in defaults where columns are null.
 * getSlidingScaleRecord returns a Vector of row Vectors for display. Both methods assign the
 * shared rs field and reset it to null after the call.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Vector;

public class MStaffInfo_PlanDetails {

	Connection myConn=null;
	WorkingEnvironment environment=new WorkingEnvironment();
	/**
	 * Holds the current query's result set, closed and cleared in each method's finally block.
	 */
	ResultSet rs=null;
	String schemeNO=null,planNo=null;
	Date effectiveDate;
	
	/**
	 * Only the three key values are kept; the int argument is not stored.
	 */
	public MStaffInfo_PlanDetails(String schemeNO, int i, String planNo,  Date effectiveDate)
	{
		this.schemeNO=schemeNO;
		this.planNo=planNo;
		this.effectiveDate=effectiveDate;
	}
	
	/**
	 * Returns only the first matching row. With no match or on error, the map is empty.
	 */
	public HashMap getAllRecord()
	{
		HashMap hashPlanInfo = new HashMap();
		String sql="select * from PLAN where SCHEME_NO=? and PLAN_NO=? and EFFECT_DATE=? ";
		new DBAccess();
		Connection queryConn = DBAccess.connect("");
		PreparedStatement  prestmt=null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		
			try{
			prestmt = queryConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_READ_ONLY);
			prestmt.setString(1,schemeNO);
			prestmt.setString(2,planNo);
			prestmt.setDate(3,effectiveDate);
			rs = prestmt.executeQuery();
			
			// Null text columns become "", the age and income limits default to "0", and
			// CONT_TERMS defaults to "1".
			if (rs!=null && rs.first())
			{
				String planNo=rs.getString("PLAN_NO");
				if(planNo==null)
					planNo="";
				hashPlanInfo.put("PLAN_NO",planNo);
				String planName=rs.getString("PLAN_NAME");
				if(planName==null)
					planName="";
				hashPlanInfo.put("PLAN_NAME",planName);
				String planNature=rs.getString("PLAN_NATURE");
				if(planNature==null)
					planNature="";
				hashPlanInfo.put("PLAN_NATURE",planNature);
				// Formatted from the constructor's effective date as day-month-year with two-digit
				// day and month, not read from the row.
				hashPlanInfo.put("EFFECT_DATE",sdf.format(effectiveDate));
				String workStartAge=rs.getString("START_WORK_AGE");
				if(workStartAge==null)
					workStartAge="0";
				hashPlanInfo.put("START_WORK_AGE",workStartAge);
				String workEndAge=rs.getString("RETIRE_AGE");
				if(workEndAge==null)
					workEndAge="0";
				hashPlanInfo.put("RETIRE_AGE",workEndAge);
				String minIncome=rs.getString("MIN_INCOME");
				if(minIncome==null)
					minIncome="0";
				hashPlanInfo.put("MIN_INCOME",minIncome);
				String maxIncome=rs.getString("MAX_INCOME");
				if(maxIncome==null)
					maxIncome="0";
				hashPlanInfo.put("MAX_INCOME",maxIncome);
				String vCont=rs.getString("EE_FORMULA");
				if(vCont==null)
					vCont="";
				
				// The EE_FORMULA column is stored under the key "VCount".
				hashPlanInfo.put("VCount",vCont);
				String contTerms=rs.getString("CONT_TERMS");
				if(contTerms==null)
					contTerms="1";
				hashPlanInfo.put("CONT_TERMS",contTerms);
				// getLong returns 0 for SQL NULL, so a missing value becomes "0".
				String salaryCal = (new Long(rs.getLong("SALARY_CALC"))).toString();
				hashPlanInfo.put("SALARY_CALC",salaryCal);			
				// getDouble also returns 0 for NULL, and Double.toString always keeps a decimal,
				// giving "0.0" or, for 5, "5.0".
				String eeAmount=(new Double(rs.getDouble("EE_VCONT_AMT"))).toString();
				String erAmount=(new Double(rs.getDouble("ER_VCONT_AMT"))).toString();
				String eeLump=(new Double(rs.getDouble("EE_CONT_LUMP"))).toString();
				String erLump=(new Double(rs.getDouble("ER_CONT_LUMP"))).toString();
				hashPlanInfo.put("EE_VCONT_AMT",eeAmount);
				hashPlanInfo.put("ER_VCONT_AMT",erAmount);
				hashPlanInfo.put("EE_CONT_LUMP",eeLump);
				hashPlanInfo.put("ER_CONT_LUMP",erLump);				
			}
			}
		catch ( Exception ex ){
				ex.printStackTrace();
				String message = new StringBuffer().append(environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")).append(" ").append(ex.toString()).toString();
				JAslMessagePane.showMessageDialog(null,message);
			}
		finally{
			CommonFunction.CloseConnection(queryConn, prestmt, rs);
			rs = null;
			prestmt = null;
			queryConn = null;
		}
		return hashPlanInfo;
	}
	
	/**
	 * Each row holds a service-length label followed by the employer amount, employer rate,
	 * employee amount and employee rate, in that order. Rows are sorted by the starting service
	 * month.
	 */
	public Vector getSlidingScaleRecord(){
		Vector vecBody = new Vector();
		String sql = "select * from SLIDING_SCALE_DETAILS where SCHEME_NO=? and PLAN_NO=? and EFFECT_DATE=? order by SERVICE_MONTH_FROM";
		new DBAccess();
		Connection queryConn = DBAccess.connect("");
		PreparedStatement prestmt=null;
		
		try{
			prestmt = queryConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_READ_ONLY);
			prestmt.setString(1,schemeNO);
			prestmt.setString(2,planNo);
			prestmt.setDate(3,effectiveDate);
	    	rs = prestmt.executeQuery();		     	
	    	while (rs.next()){
	    		Vector vecOneRow = new Vector();	
	    		int servicePeriod = rs.getInt("SERVICE_MONTH_TO");
	    		// The label is built from the upper service bound: 30 months gives 30/12 = 2 and
	    		// 30%12 = 6, so the text is "2 year 6 month".
	    		int year = servicePeriod/12;
	    		int month = servicePeriod%12;	    		 
	    		vecOneRow.add(new StringBuffer().append(year).append(" year ").append(month).append(" month").toString());
	    		vecOneRow.add(new Double(rs.getDouble("ER_VCONT_AMT")));
	    		vecOneRow.add(new Double(rs.getDouble("ER_VCONT_RATE")));
	    		vecOneRow.add(new Double(rs.getDouble("EE_VCONT_AMT")));	
	    		vecOneRow.add(new Double(rs.getDouble("EE_VCONT_RATE")));	    		    		
	    		vecBody.add( vecOneRow);	    		
	    	}  
	    	
	    	if(rs != null)
	    		rs.close();		    	
		}
		catch ( Exception ex ){
			ex.printStackTrace();
			String message = new StringBuffer().append(environment.getResouceString("FStaffInfo_PlanDetails_INFO_DatabaseError")).append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
		}
		finally{
			CommonFunction.CloseConnection(queryConn, prestmt, rs);
			rs = null;
			prestmt = null;
			queryConn = null;
		}
		return vecBody;
	}
}
