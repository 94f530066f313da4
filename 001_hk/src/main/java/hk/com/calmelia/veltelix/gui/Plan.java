/*
 * Loads every scheme and plan pair from the database into Plan objects, ordered by scheme number
 * then plan number. The objects are stored in the Scheme array of the instance that calls
 * RefreshPlan. Each Plan keeps its effective date twice: as dd/MM/yyyy text in effectDate and as a
 * java.sql.Date in dd.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Vector;

class Plan
{
	String PlanID;
	String PlanName;
	String effectDate;
	String frequency;
	boolean beMPF;
	Date dd;
	String conterms;
	String SchemeNo;
	Object Scheme[];
    String planNature;
	
	public Plan(){}
	
	/**
	 * Failures are only printed. Scheme is replaced only after every row has been read; otherwise
	 * it keeps its previous array.
	 */
	public void RefreshPlan() {
		
		String temp = "";
		ResultSet temprs = null;
		PreparedStatement pstmt = null;
	    Vector verScheme = new Vector();
	    Plan plan;	
		ResultSet rs = null;
		SimpleDateFormat spdf = new SimpleDateFormat("dd/MM/yyyy");	
		Connection con = DBAccess.connect("");	
		String strSQL = "SELECT SCHEME.SCHEME_NO as SCHEME_NO, PLAN.PLAN_NO as PLAN_NO, PLAN.EFFECT_DATE as EFFECT_DATE, " +
						"PLAN.PLAN_NAME as PLAN_NAME, PLAN.PLAN_NATURE as PLAN_NATURE , PLAN.PAYROLL_FEQ as PAYROLL_FEQ, " +
				        "PLAN.CONT_TERMS as CONT_TERMS " +
					    "FROM SCHEME INNER JOIN PLAN ON SCHEME.SCHEME_NO = PLAN.SCHEME_NO order by SCHEME.SCHEME_NO,PLAN.PLAN_NO";
			
			
		try{
			
			pstmt = null;	
			pstmt = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();
			verScheme.removeAllElements();
			while (rs.next())
			{
				
				  plan = new Plan();
				  plan.SchemeNo = rs.getString("SCHEME_NO").trim();
				  plan.PlanID = rs.getString("PLAN_NO").trim();
				  plan.PlanName = rs.getString("PLAN_NAME").trim();
				  plan.effectDate = spdf.format(rs.getDate("EFFECT_DATE"));
				  
				  plan.frequency = rs.getString("PAYROLL_FEQ").trim();
				  plan.conterms = rs.getString("CONT_TERMS").trim();
				  
				  plan.planNature = rs.getString("PLAN_NATURE").trim();
				  // The date is formatted and then parsed back, so dd holds midnight of the
				  // effective day and any time part is dropped.
				  plan.dd = new java.sql.Date(spdf.parse(plan.effectDate).getTime());
				  
				  verScheme.add(plan);
			}
		
		Scheme = verScheme.toArray();

		}catch(Exception e){
			e.printStackTrace();
		}
		finally
		{
				
				CommonFunction.CloseConnection(con,pstmt,rs);
				rs = null;
				pstmt = null;
				con = null;				
			
		}
			
	}
	

	/**
	 * If EDate is not in dd/MM/yyyy form, the error is printed and dd stays null.
	 */
	public Plan(String planID, String planName, String EDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		this.PlanID = planID;
		this.PlanName = planName;
		this.effectDate = EDate;
		try {
			this.dd = new java.sql.Date(sdf.parse(EDate).getTime());
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	/**
	 * Returns ID, name and effective date, separated by spaces.
	 */
	public String toString() {
		return this.PlanID + " " + this.PlanName + " " + this.effectDate;
	}
	
		public String getPlanID() {
			return this.PlanID;
		}
		public void SetPlanID(String planID) {
			this.PlanID = planID;
		}

}
