/*
 * Generates contribution records for a payroll batch by working out each staff member's relevant
 * income and running the M plan and V plan calculation steps on it. The caller first sets run
 * state with setTotalBatch, setOldPeriodEndDate, setlastGenBatch and setCase, then calls
 * genContForBatch. That method compares the last generated batch with the current one to pick a
 * case number, may regenerate the earlier period's latest batch, records the batch's generation
 * time, chooses the V plan income view and passes every company staff member through
 * genContForSingleStaff. It then refreshes the totals tables, clears contribution rows for periods
 * that have no transactions left, and commits. genContForStaffs does the same for a given staff
 * list without the case logic. Work is split between the shared DatabaseConnection singleton
 * connection, which is committed explicitly, and short-lived connections opened by connect.
 */
package veltelix.gencont;

import hk.com.calmelia.veltelix.payroll.MStaffInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

/**
 * Keeps state between the setter calls and the generation calls, so one instance serves one run:
 * the setters must be called before genContForBatch, and fields such as isSamePeriod, batch and
 * vplanViewCase are rewritten during it.
 */
public class GenContMain {
	/**
	 * Connection given to the constructor; it is shared with GenContMaintenance, passed to each
	 * Batch built in batchID2batch and used for the first-cont count. It is not the
	 * DatabaseConnection singleton and not a connection from connect.
	 */
	Connection conn;
	GenContMaintenance gcMaint;
	
	public int count = 0;
	
	/**
	 * Name of the view that setRI reads for V plan relevant income; genContForBatch switches it
	 * per company and sets it back to this default before returning.
	 */
	String vplanViewCase="v_staff_ri_vplan";
	/**
	 * lastGenBatch comes from the caller; batch first holds the batch picked for regeneration (or
	 * null) and is then reassigned to the batch being generated.
	 */
	Batch lastGenBatch,batch;
	/**
	 * Read at the start of genContForBatch to build a GenContDate, so setOldPeriodEndDate must
	 * come first.
	 */
	Calendar oldPeriodEndDate;
	
	/**
	 * intTotalBatch decides several cases by whether it equals 1; intComp_id goes straight into
	 * the SQL of getPeriodLastBatch, so it has to match the batch's company.
	 */
	int intTotalBatch = 0,
	    lastBatchID = 0,
        intComp_id = 0;
    
    boolean isfirstGen = true;
    /**
     * Holds the caller's mode (1 or 2 in the tests below) until genContForBatch overwrites it with
     * the derived case 0 to 5.
     */
    int intCase = 0;
	/**
	 * Written by checkPeriod and in genContForBatch; it controls case selection and whether the
	 * last batch's period is cleaned.
	 */
	boolean isSamePeriod = false;
	GencontCommonFunction cf = new GencontCommonFunction();
	
	/**
	 * Static, so every instance shares it; each generation call resets it to the current time.
	 */
	static Calendar currentTime;
	
	/**
	 * Day-level format used to compare periods as strings, so differences in time of day never
	 * make two periods count as different.
	 */
	static SimpleDateFormat dateFormat = new  
    SimpleDateFormat("yyyy-MM-dd", new Locale("en", "US"));
    
    /**
     * Cutoff used by setRI: M plan income for periods starting before it leaves out one pay code.
     */
    public static Calendar K2EffectiveDate = new GregorianCalendar(2008, 10, 1);
    /**
     * Filled only by setRollBackErr and read through the two getters.
     */
    String isContErr = "";
	String isLumpSumErr = "";

	
	/**
	 * Loads SystemParam from the given connection before any generation, and builds the
	 * maintenance helper on that same connection.
	 */
	public GenContMain(Connection _conn){
		
		conn = _conn;
		gcMaint = new GenContMaintenance(conn);
		SystemParam.load(conn);
	}
	
	/**
	 * Only a non-empty argument replaces the stored message, so passing "" keeps the earlier
	 * value; a null argument throws at length().
	 */
	public void setRollBackErr(String _contErr,String _LumpSumErr){

		System.out.print("_contErr = "+_contErr+"\n");
		System.out.print("_LumpSumErr = "+_LumpSumErr+"\n");
		
		if(_contErr.length()>0)isContErr=_contErr;
		if(_LumpSumErr.length()>0)isLumpSumErr=_LumpSumErr;
	}
	
	public String getIsLumpSumErr(){		
		return isLumpSumErr;		
	}  
	
	public String getIsContErr(){		
		return isContErr;
	}
	
	/**
	 * intTotalBatch equal to 1 versus any other count chooses among cases 1, 3, 4 and 5 and
	 * decides how isContOverLimit finds its reference batch.
	 */
	public void setTotalBatch(int _intTotalBatch,int _intComp_id,int _lastBatchID){
		lastBatchID = _lastBatchID;
		intTotalBatch = _intTotalBatch;
		intComp_id = _intComp_id;
		System.out.print("Gencon intTotalBatch = "+intTotalBatch+"\n");
		System.out.print("Gencon intComp_id = "+intComp_id+"\n");
	}
	
	/**
	 * The argument is dereferenced for printing, so null throws NullPointerException here.
	 */
	public void setOldPeriodEndDate(Calendar oldPDate){
		oldPeriodEndDate = oldPDate;
		System.out.print("Cont oldPeriodEndDate = "+oldPeriodEndDate.getTime()+"\n");
	}
	public void setlastGenBatch(Batch _lastGenBatch){
		lastGenBatch = _lastGenBatch;
		System.out.print("setlastGenBatch...\n ");
	}
	public void setCase(int _intCase){		
		intCase = _intCase;
		System.out.print("set case!\n");
		
	}
	
	/**
	 * The order of steps matters: the period check and case choice come first, then any
	 * regeneration of the older batch, then updateGenBatchTime. setRI only counts income from
	 * batches whose gen time is not later than this batch's row in cont_batch_gentime, so that row
	 * must exist before any staff is processed.
	 */
	public void genContForBatch(Batch _batch) throws Exception {
		
		System.out.print("\nStarting...gencont for batch!\n\n");
		GenContDate lastGcd = new GenContDate(oldPeriodEndDate,conn,intComp_id,false);
		currentTime = Calendar.getInstance();
		String strLastEndDate = "";
		String strLastStartDate = "";
		PreparedStatement ps = null;
		if (lastGenBatch == null) {
			System.out.print("lastGenBatch is  null\n");
		}else{
			System.out.print("lastGenBatch is not null\n");
		}
		
		// With no last batch there is nothing to compare against, so the run is treated as the
		// same period.
		if (lastGenBatch!= null){
			System.out.print("Checl Period 1\n");
			checkPeriod(lastGenBatch.getContPeriodStartDate(),lastGenBatch.getContPeriodEndDate(),_batch.getContPeriodStartDate(),_batch.getContPeriodEndDate());
		}else{
			System.out.print("Checl Period 2\n");
			isSamePeriod = true;
		}
		if (lastGenBatch != null) {
			System.out.print("CASE1\n");
			// When the batch IDs differ, batch becomes the last generated batch or, with more than
			// one batch, the batch with the latest gen time in that batch's period, which can be
			// null. isSamePeriod is then forced to false even if checkPeriod found matching dates.
			if (lastGenBatch.getBatchID()!=_batch.getBatchID()) {
				//get new period last batch id
				
				batch = lastGenBatch;
				
				if (intTotalBatch>1){
					batch = getPeriodLastBatch(batch);					
				}
				
				isSamePeriod = false;
				
			}
			else {batch = _batch;}
		}else{
			//regen first batch	
			System.out.print("CASE2\n");
			batch = _batch;
		}
		System.out.print("Gen Cont ID = "+(batch != null ? String.valueOf(batch.getBatchID()) : "none")+"\n");
		
		try {
			// With lastGenBatch null this line throws NullPointerException, and the catch just
			// prints that there is no old batch.
			System.out.print("lastGenBatch.getContPeriodStartDate()  = "+lastGenBatch.getContPeriodStartDate().getTime()+"\n");
			System.out.print("_batch.getContPeriodStartDate()  = "+_batch.getContPeriodStartDate().getTime()+"\n");

		}catch (Exception ex){
			System.out.print("No old batch..!\n");
		}
		
		
		System.out.print("intTotalBatch = "+intTotalBatch+"\n");		
		System.out.print("isSamePeriod = "+isSamePeriod+"\n");
		System.out.print("intCase = "+intCase+"\n");
		// Case table: same period, one batch, mode 1 gives 1; same period, mode 2 gives 2;
		// different period, one batch, mode 2 gives 3; different period, several batches, mode 2
		// with a batch found gives 4; same period, several batches, mode 1 gives 5; anything else
		// gives 0. Example: last batch 7, current batch 8, intTotalBatch 3, mode 2, so
		// isSamePeriod is false and the case is 4.
		if ((isSamePeriod)&&(intTotalBatch==1)&&(intCase==1)){
			intCase = 1;
		}else
		if ((isSamePeriod)&&(intCase==2)){
			intCase = 2;
		}else
		if ((!isSamePeriod)&&(intTotalBatch==1)&&(intCase==2)){
			intCase = 3;
		}else		
		if ((!isSamePeriod)&&(intTotalBatch!=1)&&(intCase==2)&&(batch != null)){
			intCase = 4;
		}else
		if ((isSamePeriod)&&(intTotalBatch!=1)&&(intCase==1)){				
			intCase = 5;
		}else{
			intCase = 0;
		}

		System.out.print("Case No = "+intCase+"\n");
		
		// Staff are those in v_staff_mplan_details with a non-blank M plan, in descending
		// staff_hkid order; the company comes from batch, or from _batch when no earlier batch was
		// found.
		ArrayList staffList = getStaffFromCompany((batch != null ? batch : _batch).getCompanyID());		
		boolean saveForLastGenBatch = true;
		// Both strings stay empty when there is no last batch; they are only printed, in case 4.
		try{
			strLastStartDate = dateFormat.format(lastGenBatch.getContPeriodStartDate().getTime());
			strLastEndDate = dateFormat.format(lastGenBatch.getContPeriodEndDate().getTime());
		}catch (Exception ex){
			System.out.print("No old batch!\n");
		}
		String strThisStartDate = dateFormat.format(_batch.getContPeriodStartDate().getTime());
		String strThisEndDate = dateFormat.format(_batch.getContPeriodEndDate().getTime());
		
		System.out.print("Case No.:"+intCase+"\n");
		
		// Cases 1, 2 and 3 only print a message; cases 4 and 5 change data, and every case then
		// goes on to generate the current batch.
		switch (intCase) {
		case 1:			
			  System.out.print("Remove last batch, remove the '0' cont record...\n");
			  break;
		case 2:
			System.out.print("Regen same period...,do nothing!\n");
			
			break;
		case 3:
			System.out.print("Regen diffrence period and delete last batch cont...\n");
			break;
		case 4:
			System.out.print("Regen diffrence period and regen last batch no...\n");
			// Case 4 rebuilds every staff member of the earlier period's latest batch before the
			// current batch, clearing that batch's temp records first. Any exception is caught so
			// the current batch is still generated.
			try {	
				isfirstGen = false;
				System.out.print("strLastStartDate ="+strLastStartDate+"\n");
				System.out.print("strLastEndDate ="+strLastEndDate+"\n");
				System.out.print("Old Batch ID ="+batch.getBatchID()+"\n");				
				gcMaint.removeDBTempRecords(batch);
				for (int i=0;i<staffList.size();i++){
					String staff_hkid = (String)staffList.get(i);
					
					// Membership is checked against the old batch's own period, not the current
					// one.
					boolean in_current_batch = checkStaffinBatch(staff_hkid,batch.getBatchID(),batch.getCompanyID(),batch.getContPeriodStartDate(),batch.getContPeriodEndDate());
					System.out.println("IN CURRENT BATCH? "+in_current_batch);
					System.out.println("gentcont for single staff  id= "+staff_hkid);
					genContForSingleStaff(staff_hkid,batch,in_current_batch);
				}
				updateContTables(batch);
				System.out.println("Regen Old Batch......Completed!");
			}catch (Exception ex){
				System.out.println("genContForBatch  exception......"+ex+"\n");
			}
			break;
		case 5:
			// Case 5 deletes the last batch's temp_fix_amount_hist rows on the shared connection;
			// they are committed or rolled back by the commit block at the end of this method.
			if (lastGenBatch == null) break;
			System.out.print("Remove batch for batchid "+lastGenBatch.getBatchID()+"...delete from temp_fix_amount_hist"+"\n");
			String sql = "delete from temp_fix_amount_hist where TRAN_BATCH_ID=? ";
			try{
			 	DatabaseConnection.getInstance();
			  	ps = DatabaseConnection.getConnection().prepareStatement(sql);								  
				
			  	ps.setDouble(1, lastGenBatch.getBatchID());
			  	ps.executeUpdate();
			}catch (Exception ex){
				System.out.println("delete from temp_fix_amount_hist  exception......"+ex+"\n");
			}
			break;			
		default:
			break;
		}
		// From here on, work always targets the batch passed in, whatever the case was.
		batch = _batch;
		System.out.print("\nStarting...gencont for batch!\n"+"Batch ID = "+batch.getBatchID()+"\n");		
		
		System.out.print("Update batch time\n"); 
		// Recorded before temp records are removed and before any RI query, because setRI compares
		// gen times against this batch's row.
		updateGenBatchTime(batch.getBatchID());
		gcMaint.removeDBTempRecords(batch);
		
		//determine using normal v plan view case or number v plan view case
		Connection conn_performance = connect("");
		String sql_performance = "Select count (*) AS INDEX from RI_DEFINE_VPLAN V,COMPANY_INFO C WHERE C.MPF_SCHEME_NO = V.SCHEME_NO AND ";
		sql_performance += "V.OP_TYPE = 'Number' AND ";
		sql_performance += "C.COMPANY_ID = ? AND ";
		sql_performance += "V.OP > 0 ";		
		
		PreparedStatement ps_performance = conn_performance.prepareStatement(sql_performance);
		ps_performance.setDouble(1,batch.getCompanyID());		
		ResultSet re_performance = ps_performance.executeQuery();
				
		if(re_performance.next()) {			
				if(re_performance.getInt(1)>0){
					System.out.println("Number case");
					vplanViewCase="v_staff_ri_vplan";
				}		    	
		    	else{
		    	 System.out.println("Normal case");
		       vplanViewCase="v_staff_ri_vplan_non_number";
		    	}
		}
		re_performance.close();
		ps_performance.close();
		conn_performance.close();
		
			// System.gc is called on staff indexes 0, 5, 10 and so on, once every five staff.
			for (int i=0;i<staffList.size();i++){
				String staff_hkid = (String)staffList.get(i);
				//check staff in batch, if no, not running v-plan.
				boolean in_current_batch = checkStaffinBatch(staff_hkid,batch.getBatchID(),batch.getCompanyID(),batch.getContPeriodStartDate(),batch.getContPeriodEndDate());
				System.out.println("IN CURRENT BATCH? "+in_current_batch);
				System.out.println("gentcont for single staff id= "+staff_hkid);	
				
				genContForSingleStaff(staff_hkid,batch,in_current_batch);
				if(i % 5 == 0) {System.gc();System.out.println("The gc running");}
			}		
		
		// Totals are refreshed only after all staff rows for the batch exist.
		updateContTables(batch);
		System.out.println("genContForBatch......Completed!");
		System.out.print("GenCont Final Finish! ,isfirstGen =  "+isfirstGen+"\n");
		System.out.print("cleanContable...... ");
		// isSamePeriod is false only on paths where lastGenBatch was non-null, so the earlier
		// period is cleaned only when a last batch exists. Each clean deletes rows only when its
		// period has no transactions.
		if (!isSamePeriod){
			cleanContTable(lastGenBatch,"","");
		}
			cleanContTable(batch,"","");
		
		// The commit covers work on the shared connection since its last commit;
		// updateGenBatchTime and the V plan loop commit earlier, so a rollback here undoes only
		// what came after those commits.
		try{
			DatabaseConnection.getInstance();
			DatabaseConnection.getConnection().commit();
		}
		catch(SQLException sqle)
		{
			DatabaseConnection.getInstance();
			DatabaseConnection.getConnection().rollback();
		}
		catch(Exception e)
		{
			DatabaseConnection.getInstance();
			DatabaseConnection.getConnection().rollback();
		}
		// Puts the view back to the default so the next call makes its own choice from a known
		// start.
		vplanViewCase="v_staff_ri_vplan";
		System.out.print("End of Gencont for batch!\n");
	}
	
	
	/**
	 * @return the last batch in the same execution period, or null if there is none
	 */
	public Batch getPeriodLastBatch(Batch _batch1){		
		String strSQL1 = "";
		PreparedStatement ps = null;
		ResultSet rs = null;
		int lastBatchID = 0;
		strSQL1 = "SELECT TOP 1 TRANSACTION.TRAN_BATCH_ID FROM [TRANSACTION] INNER JOIN ";
		strSQL1 = strSQL1 +"CONT_BATCH_GENTIME ON TRANSACTION.TRAN_BATCH_ID = CONT_BATCH_GENTIME.batch_id ";
		strSQL1 = strSQL1 +"WHERE TRANSACTION.company_id = "+intComp_id;
		strSQL1 = strSQL1 +" AND FORMAT(TRANSACTION.execution_date , 'yyyy-mm-dd') >= '";
		// Timestamp.toString starts with the fixed-width yyyy-mm-dd date, so its first ten
		// characters compare correctly as strings against the formatted execution_date.
		strSQL1 = strSQL1 +new Timestamp(_batch1.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)+"'";
		
		strSQL1 = strSQL1 +" AND FORMAT(TRANSACTION.execution_date , 'yyyy-mm-dd') <= '";
		strSQL1 = strSQL1 +new Timestamp(_batch1.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)+"'";
		
		strSQL1 = strSQL1 +" ORDER BY CONT_BATCH_GENTIME.gent_time DESC,TRANSACTION.TRAN_BATCH_ID DESC ";		
		System.out.print(strSQL1 + "\n");
		try{
			DatabaseConnection.getInstance();
			ps = DatabaseConnection.getConnection().prepareStatement(strSQL1);			
			rs = ps.executeQuery();
			if (rs.next()){
				lastBatchID = rs.getInt("TRAN_BATCH_ID");
			}
			rs.close();
		} catch (SQLException sqle){
			System.out.println("strSQL1 exception......"+sqle+strSQL1+"\n");
		}
		
		isfirstGen = false;
		System.out.print("Regen Batch ID ="+lastBatchID);
		if(lastBatchID>0){
			return batchID2batch(lastBatchID);
		}else{
			return null;
		}
	}
	/**
	 * Generates only the listed staff. With no last batch, the batch is compared with itself and
	 * counts as the same period. Mode 1 replaces the list with every company staff member.
	 * intComp_id is taken from the batch first because getPeriodLastBatch and isContOverLimit
	 * depend on it.
	 */
	public void genContForStaffs(Batch batch, ArrayList staffList) 
		throws Exception {
		System.out.print("Gen cont for staff - Batch ID = "+batch.getBatchID()+"\n");
		
		System.out.print("Batch start date = "+batch.getContPeriodStartDate().getTime()+"\n");
		System.out.print("intTotalBatch1 = "+intTotalBatch+"\n");

		currentTime = Calendar.getInstance();
		try {
			// A null payroll date throws here and is only printed; the GenContDate below gets the
			// same date.
			System.out.print("genContForStaffs oldPeriodEndDate = "+batch.getPayrollDate().getTime()+"\n");
		}catch (Exception sqle){
			System.out.println(" genContForStaffs exception......"+sqle+"\n");
		}

		System.out.print("batch CP ID ="+batch.getCompanyID()+"\n");
		intComp_id = batch.getCompanyID();
		GenContDate lastGcd = new GenContDate(batch.getPayrollDate(),conn,intComp_id,false);
		System.out.print("intComp_id="+intComp_id+"\n");
		System.out.print("lastGcd.getContPeriodStartDate()  = "+lastGcd.getContPeriodStartDate().getTime()+"\n");
		
		if (lastGenBatch == null) {
			lastGenBatch = batch;
		}
		checkPeriod(lastGenBatch.getContPeriodStartDate(),lastGenBatch.getContPeriodEndDate(),batch.getContPeriodStartDate(),batch.getContPeriodEndDate());
		
		boolean saveForLastGenBatch = true;
		// Clears temp records only for the listed staff, so other staff in the batch keep theirs.
		gcMaint.removeDBTempRecords(staffList,batch);
		System.out.print("Update batch time\n");
		// Gen time is recorded before the staff loop for the same reason as in genContForBatch.
		updateGenBatchTime(batch.getBatchID());
		
		if(intCase == 1){
			staffList = getStaffFromCompany(batch.getCompanyID());
		}
		
		for (int i=0; i<staffList.size(); i++){
			String staff_hkid = (String)staffList.get(i);
			//check staff in batch, if no, not running v-plan.
			boolean in_current_batch = checkStaffinBatch(staff_hkid,batch.getBatchID(),batch.getCompanyID(),batch.getContPeriodStartDate(),batch.getContPeriodEndDate());


			System.out.println("IN CURRENT BATCH? "+in_current_batch);
			
			genContForSingleStaff(staff_hkid,batch,in_current_batch);
			// The result only goes to the log; nothing acts on it here.
			System.out.print("isContOverLimit = "+isContOverLimit(batch,staff_hkid)+"\n");

		}
		updateContTables(batch);
		System.out.print("cleanContable...... \n");
		cleanContTable(batch,"","");
		System.out.println("genContForStaffs......Completed!...");
	}

	
	/**
	 * Returns _staffID when the current batch amount is less than the contribution in the period
	 * minus contributions generated before the reference batch, otherwise "". Example: batch
	 * amount 500, period contribution 800, earlier contribution 200 gives 500 - 600 = -100, so the
	 * ID is returned. A failed query leaves its sum at 0.
	 */
	public String isContOverLimit(Batch _batch,String _staffID){
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		String output = "";
		
		float floPerContAmt = 0,floCurrContAmt = 0,floCurrAmt = 0;
		
		String strSQL = "SELECT SUM(prev_cont_amt) AS percontamt FROM view_is_cont_over WHERE ";
		
		strSQL += " FORMAT(cover_from_date , 'yyyy-mm-dd') >= '" + new Timestamp(_batch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)+"'" ;
		strSQL += " AND FORMAT(cover_to_date , 'yyyy-mm-dd') <= '" + new Timestamp(_batch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)+"'" ; 
		
		strSQL += " AND company_id = " + _batch.getCompanyID() + " AND staff_hkid  = ?";
		
		strSQL += " AND gent_time < (SELECT TOP 1 gent_time FROM cont_batch_gentime WHERE batch_id = "; 
		// With several batches the reference is this batch's own gen time; with one batch it is
		// the gen time of the period's latest generated batch found by getPeriodLastBatch.
		if (intTotalBatch > 1) {			
			strSQL += _batch.getBatchID() + " )";
		}else {
			Batch tmp_batch = null;
			tmp_batch = getPeriodLastBatch(_batch);			
			strSQL += tmp_batch.getBatchID() + " )";
		}
		System.out.print("strSQL = "+strSQL+"\n");
		
		try{
			DatabaseConnection.getInstance();
			ps = DatabaseConnection.getConnection().prepareStatement(strSQL);			
			ps.setString(1, _staffID);
			rs = ps.executeQuery();
			if (rs.next()) {
				// A SUM over no rows is SQL NULL, which getFloat reads as 0.
				floPerContAmt = rs.getFloat("percontamt");

				System.out.print("floPerContAmt ="+floPerContAmt+"\n");
			}
			rs.close();
			ps.close();
		}catch (Exception ex){
			
			System.out.print("view_is_cont_over Error...2 = "+ex+"\n");
			
		}
		
		//get current batch amount
		strSQL = "SELECT SUM(tran_amt) as curramt FROM transaction_details WHERE ";
		strSQL = strSQL + " tran_batch_id = "+_batch.getBatchID();
		strSQL = strSQL + " AND staff_hkid  = ?" ;
		
		System.out.print("strSQL = "+strSQL+"\n");
		try{
			DatabaseConnection.getInstance();
			ps = DatabaseConnection.getConnection().prepareStatement(strSQL);			
			ps.setString(1, _staffID);
			rs = ps.executeQuery();
			if (rs.next()) {
				floCurrAmt = rs.getFloat("curramt");
				System.out.print("floCurrAmt ="+floCurrAmt+"\n");
			}
			rs.close();
			ps.close();
		}catch (Exception ex){
			
			System.out.print("view_is_cont_over Error...1 = "+ex+"\n");
			
		}
		
		//get current cont 
		strSQL = "SELECT SUM(ee_cont) as currcont FROM cont_transaction WHERE ";
		strSQL = strSQL + " FORMAT(cover_from_date , 'yyyy-mm-dd') >= '" + new Timestamp(_batch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)+"'" ;
		strSQL = strSQL + " AND FORMAT(cover_to_date , 'yyyy-mm-dd') <= '" + new Timestamp(_batch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)+"'" ; 
		strSQL = strSQL + " AND staff_hkid = ?";
		strSQL = strSQL + " AND company_id = "+_batch.getCompanyID();
		System.out.print("strSQL = "+strSQL+"\n");
		try{
			DatabaseConnection.getInstance();
			ps = DatabaseConnection.getConnection().prepareStatement(strSQL);			
			ps.setString(1, _staffID);
			rs = ps.executeQuery();
			if (rs.next()) {
				floCurrContAmt = rs.getFloat("currcont");
				System.out.print("floCurrContAmt ="+floCurrContAmt+"\n");
			}
			rs.close();
			ps.close();
		}catch (Exception ex){
			
			System.out.print("view_is_cont_over Error...3 = "+ex+"\n");
			
		}
		// Comparison uses float sums, so amounts carry float precision.
		if (floCurrAmt - (floCurrContAmt - floPerContAmt)<0){
			output = _staffID;
		}
		
		return output;
	
	}
	/**
	 *  Deletes the contribution records of the period (cont_transaction,
	 *  temp_cont_tran_hist, first_cont) when the company has no transaction
	 *  left in that period.
	 */
	public void cleanContTable(Batch _thisBatch,String lastStartDate,String lastEndDate){
		
		PreparedStatement ps1 = null;
		ResultSet rs1 = null;
		String strSQL = "";
		String strSQL1 = "";
		String strSQL2 = "";
		int intRsCount = 0;
		
		ArrayList arrStaffID = new ArrayList();
		
		// == compares references; callers here pass the "" literal, which is interned, so it
		// matches and the batch's own period is used.
		if (lastEndDate==""){
			lastEndDate = new Timestamp(_thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10);
			lastStartDate = new Timestamp(_thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10);
		}
		
			// Counts the company's transactions executed in the period on a separate connection
			// from connect. If the query fails, the count stays 0, which leads to the deletes
			// below.
			strSQL = "SELECT count(*) as cc  FROM transaction  WHERE company_id = "+_thisBatch.getCompanyID();
						
			strSQL = strSQL + " and format(execution_date,'yyyy-MM-dd') >= '"+lastStartDate+"'";
			strSQL = strSQL + " and format(execution_date,'yyyy-MM-dd') <= '"+lastEndDate+"'";
			

			
			Connection conntest = connect("");
			try {
				System.out.print("Check batch in period...\n" +"SQL = "+strSQL+"\n");
				ps1 = conntest.prepareStatement(strSQL);
				rs1 = ps1.executeQuery();
				if (rs1.next()){
					intRsCount = rs1.getInt("cc");
				}
					rs1.close();
					ps1.close();
			} catch(Exception ex){
				System.out.print("cleanContTable Error...0 = "+ex+"\n");
			} finally {
				try { conntest.close(); } catch (Exception ex) { }
			}
			
			System.out.print("arrStaffID = "+arrStaffID+"\n");
			
			System.out.print("intRsCount = "+intRsCount+"\n");
			//remove cont table
			if (intRsCount<1){
				
				System.out.print("no batch in period, delete cont!! \n");
				
				// Deletes only rows whose cover dates equal the whole period exactly, on the
				// shared connection, so the caller's commit makes them permanent.
				strSQL = "DELETE FROM cont_transaction WHERE ";
				strSQL += " FORMAT(COVER_FROM_DATE , 'yyyy-mm-dd') = '" + lastStartDate+"'"; 	
				strSQL += " AND FORMAT(COVER_TO_DATE , 'yyyy-mm-dd') = '" + lastEndDate+"'";
				strSQL += " AND company_id = "+_thisBatch.getCompanyID();
				try{
					System.out.print("Delete  cont_transaction= "+strSQL+"\n");
					DatabaseConnection.getInstance();
					ps1 = DatabaseConnection.getConnection().prepareStatement(strSQL);
					System.out.print("Delete  cont_transaction= "+ps1.executeUpdate()+"\n");
					ps1.close();
				} catch (Exception ex){
					System.out.print("cleanContTable Error...1 = "+ex+"\n");
				}
				
				strSQL = "DELETE FROM temp_cont_tran_hist WHERE ";
				strSQL += " FORMAT(COVER_FROM_DATE , 'yyyy-mm-dd') = '" + lastStartDate+"'";
				strSQL += " AND FORMAT(COVER_TO_DATE , 'yyyy-mm-dd') = '" + lastEndDate+"'";
				strSQL += " AND company_id = "+_thisBatch.getCompanyID();
				try{
					System.out.print("Delete  temp_cont_tran_hist= "+strSQL+"\n");
					DatabaseConnection.getInstance();
					ps1 = DatabaseConnection.getConnection().prepareStatement(strSQL);
					System.out.print("Delete  temp_cont_tran_hist= "+ps1.executeUpdate()+"\n");
					ps1.close();
				} catch (Exception ex){
					System.out.print("cleanContTable Error...2 = "+ex+"\n");
				}
									
						//delete first_cont
						strSQL = "DELETE FROM FIRST_CONT WHERE ";
						strSQL += " FORMAT(PERIOD_FROM , 'yyyy-mm-dd') = '" + lastStartDate+"'"; 
						strSQL += " AND FORMAT(PERIOD_TO , 'yyyy-mm-dd') = '" + lastEndDate+"'";
						strSQL += " AND company_id = "+_thisBatch.getCompanyID();
						try{
							System.out.print("Delete  FIRST_CONT= "+strSQL+"\n");
							DatabaseConnection.getInstance();
							ps1 = DatabaseConnection.getConnection().prepareStatement(strSQL);
							System.out.print("Delete  FIRST_CONT= "+ps1.executeUpdate()+"\n");
							ps1.close();
						} catch (Exception ex){
							System.out.print("cleanContTable Error...3 = "+ex+"\n");
						}
		}//end remove cont table					
				
		System.out.print("cleanContTable Finished...\n");
	}
	
	/**
	 * Builds a Batch from the transaction rows of the batch, and the last row read sets the
	 * values. A null date throws inside setTime and is caught, which leaves that date at the
	 * current time. With no rows the company is 0 and both dates are now, and a Batch is still
	 * built; a SQL error returns null.
	 */
	public Batch batchID2batch(int intBatchID){
		Batch output = null;
		
		String strSQL = "";
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		Calendar cal_execution_date = Calendar.getInstance();
		Calendar cal_payroll_execution_date = Calendar.getInstance();
		int intComp_id = 0;
		strSQL = "SELECT * FROM transaction WHERE tran_batch_id = "+intBatchID;
		System.out.print("strSQL = "+strSQL+"\n");
		try{
			DatabaseConnection.getInstance();
			ps = DatabaseConnection.getConnection().prepareStatement(strSQL);			
			rs = ps.executeQuery();
			while(rs.next()){
				
				try{				
					cal_execution_date.setTime(rs.getDate("execution_date"));
				}catch (Exception ex){
					System.out.print("No execution_date!\n");
				}
				try {
					cal_payroll_execution_date.setTime(rs.getDate("payroll_execution_date"));
				}catch (Exception ex){
					System.out.print("No payroll_execution_date!\n");
				}
				intComp_id = rs.getInt("company_id");
			}
			rs.close();
			ps.close();
			output = new Batch(conn,intBatchID,intComp_id,cal_execution_date,cal_payroll_execution_date);
		}catch (SQLException sqle){
			System.out.println("strSQL exception......"+sqle+"\n");
			
		}
		
		
		return  output;
	}
	
	/**
	 * Periods match only when both start and end agree to the day.
	 */
	private void checkPeriod(Calendar lastStart,Calendar lastEnd,Calendar currStart,Calendar currEnd){
		String strLastStartDate = dateFormat.format(lastStart.getTime());
		String strLastEndDate = dateFormat.format(lastEnd.getTime());
		String strCurrStartDate = dateFormat.format(currStart.getTime());
		String strCurrEndDate = dateFormat.format(currEnd.getTime());
		
		if ((strLastStartDate.equals(strCurrStartDate))&&(strLastEndDate.equals(strCurrEndDate))){
			System.out.print("Same period\n");
			isSamePeriod = true;
		}else{
			System.out.print("Diffrence period\n");
			isSamePeriod = false;
		}		
	}
	
	/**
	 * Keeps exactly one gen time row per batch. None gets a new row with NOW(). More than one is
	 * collapsed to a single row holding the last value read, which under the DESC order is the
	 * earliest gen time. Exactly one is left as it is, so regenerating a batch keeps its original
	 * gen time and its place in the setRI ordering.
	 */
	public void updateGenBatchTime(long _thisBatchID){
		Connection conn = connect("");			
		PreparedStatement ps = null;
		ResultSet rs = null;
		String strSQL = "";
		int intCount = 0;
		boolean bNull = false;		
		
		String strGent_time = "";
		
		System.out.print("isSamePeriod = "+isSamePeriod+"\n");
		
		//update cont_batch_gentime table
		strSQL = "SELECT  gent_time FROM  cont_batch_gentime WHERE batch_id = "+_thisBatchID+" ORDER BY gent_time DESC";
		
		System.out.print("Check cont_batch_gentime  strSQL = "+strSQL+"\n");		
 		
		try{
			
		DatabaseConnection.getInstance();
			ps = DatabaseConnection.getConnection().prepareStatement(strSQL);
			rs = ps.executeQuery();
			
			while (rs.next()){		
				intCount++;
				strGent_time = rs.getString("gent_time");
				System.out.print("intCount = "+intCount+"\n");				
			}
		ps.close();
		} catch(SQLException eql){	
			System.out.println("cont_batch_gentime  error ="+eql+"\n");
		}
				
		System.out.print("intCount = "+intCount+"\n");
		
		if (intCount==0){			
			// This insert uses the local connection from connect, which by JDBC default is in
			// auto-commit mode, and closes it straight away.
			strSQL = "INSERT INTO cont_batch_gentime(batch_id, gent_time) VALUES("+_thisBatchID+",NOW())";
			System.out.print("Insert GenTime..."+strSQL+"\n");
			try{
				ps = conn.prepareStatement(strSQL);
				ps.executeUpdate();
				ps.close();
				ps = null;
				conn.close();
			}	catch(SQLException eql){
				System.out.println("update the gencont time error = "+eql+"\n"+strSQL+"\n");
			}	
		}
		if (intCount>1){
			System.out.println("Fixing cont_batch_gentime error!");			
			strSQL = "DELETE FROM cont_batch_gentime WHERE batch_id = "+_thisBatchID;
			try{
				DatabaseConnection.getInstance();
				ps = DatabaseConnection.getConnection().prepareStatement(strSQL);
				ps.executeUpdate();
				
				ps.close();
			}catch (Exception ex){
				System.out.println("cont_batch_gentime delete error ="+ex);
			}
			
			// The saved gen time string is put back as a quoted literal after all of the batch's
			// rows are deleted.
			strSQL = "INSERT INTO cont_batch_gentime(batch_id, gent_time) VALUES("+_thisBatchID+",'"+strGent_time+"')";
			System.out.print("Insert GenTime..."+strSQL+"\n");			
			try{
				DatabaseConnection.getInstance();
				ps = DatabaseConnection.getConnection().prepareStatement(strSQL);
				System.out.println("update...="+ps.executeUpdate());
				ps.close();
				ps = null;
			}	catch(SQLException eql){
				System.out.println("update the gencont time error = "+eql+"\n"+strSQL+"\n");				
			}				
		}
				
		// Commits the delete and reinsert on the shared connection so later RI queries on other
		// connections see one row.
		try{
			DatabaseConnection.getInstance();
			DatabaseConnection.getConnection().commit();
		} catch(SQLException eql) {
			System.out.println("Commit error = "+eql+"\n");
		}
		// In the insert branch the connection is already closed; closing a closed JDBC connection
		// again has no effect.
		try {
			conn.close();
		} catch (Exception ex) {
			System.out.println("Close error = "+ex+"\n");
		}
	}
	
	private void regenLastBatchCont(String _strLastStartDate,String _strLastEndDate,int _Batch_ID){

		String strSQL1 = "";
		PreparedStatement ps = null;
		ResultSet rs = null;
		int lastBatchID = 0;
		strSQL1 = "SELECT TOP 1 TRANSACTION.TRAN_BATCH_ID FROM [TRANSACTION] INNER JOIN ";
		strSQL1 = strSQL1 +"cont_batch_gentime ON TRANSACTION.TRAN_BATCH_ID = cont_batch_gentime.batch_id ";
		strSQL1 = strSQL1 +"WHERE TRANSACTION.company_id = "+intComp_id;
		strSQL1 = strSQL1 +" AND FORMAT(TRANSACTION.execution_date , 'yyyy-mm-dd') >= '";
		strSQL1 = strSQL1 +_strLastStartDate+"'";
		
		strSQL1 = strSQL1 +" AND FORMAT(TRANSACTION.execution_date , 'yyyy-mm-dd') <= '";
		strSQL1 = strSQL1 +_strLastEndDate+"'";
	
		strSQL1 = strSQL1 +" ORDER BY cont_batch_gentime.gent_time DESC,TRANSACTION.TRAN_BATCH_ID DESC ";
		
		System.out.print(strSQL1 + "\n");
		try{
			DatabaseConnection.getInstance();
			ps = DatabaseConnection.getConnection().prepareStatement(strSQL1);			
			rs = ps.executeQuery();
			
			if (rs.next()){
				lastBatchID = rs.getInt("TRAN_BATCH_ID");
			}
			rs.close();
		} catch (SQLException sqle){
			System.out.println("strSQL1 exception......"+sqle+strSQL1+"\n");
		}
		try {	
			isfirstGen = false;
			System.out.print("Regen Batch ID ="+lastBatchID);
			genContForBatch(batchID2batch(lastBatchID));//regen last batch.	
		}catch (Exception ex){
			System.out.println("genContForBatch  exception......"+ex+"\n");
		}
		
	}
	/**
	 * Needs a company row with a non-null MPF_USED: runQuery drops nulls, and get(0) on an empty
	 * list throws. The false branch empties tot_con1 and tot_con2 entirely, with no company or
	 * batch filter.
	 */
	private void updateContTables(Batch batch) throws SQLException {
		ArrayList mpf_used = runQuery("select MPF_USED from company_info where company_id="+batch.getCompanyID());
		if(((Boolean)mpf_used.get(0)).booleanValue()) {
			gcMaint.update_Tot_con1(batch);
			gcMaint.update_Tot_con2(batch);
		}
		else {
			//remove tot_con1 and tot_con2
			PreparedStatement ps = null;
			String strSQL = "";
			
			strSQL = "delete from tot_con1";
			try{
				DatabaseConnection.getInstance();
				ps = DatabaseConnection.getConnection().prepareStatement(strSQL);			
				ps.executeUpdate();
			}catch (Exception ex){
				System.out.println("tot_con1 delete error ="+ex);
			}

			strSQL = "delete from tot_con2";
			try{
				DatabaseConnection.getInstance();
				ps = DatabaseConnection.getConnection().prepareStatement(strSQL);			
				ps.executeUpdate();
			}catch (Exception ex){
				System.out.println("tot_con2 delete error ="+ex);
			}
		}
	}
	/**
	 * Fills a StaffInfo from the batch and staff tables, then runs the M plan chain (parameters,
	 * RI, Level2 to Level5) and, unless Level2 returned one of the listed values, up to four V
	 * plan views through Level6. Only staff found in the current batch get non-zero M plan amounts
	 * or run Level6.
	 */
	private void genContForSingleStaff(String hkid, Batch batch, boolean in_current_batch) throws Exception {
		StaffInfo staff_info = new StaffInfo();
		int company_id = batch.getCompanyID();
		long batch_id = batch.getBatchID();
		double level2checking = 0;
		
		staff_info.setStaff_hkid(hkid);
		staff_info.setBatch_id(batch_id);
		staff_info.setCompany_id(company_id);

		Calendar start_date = Calendar.getInstance();
		start_date.setTimeInMillis(batch.getContPeriodStartDate().getTimeInMillis());
		MStaffInfo  mStaffInfo = new MStaffInfo();
		Vector staff_data_row_vector =  mStaffInfo.get_staff_data_row_vector_by_staff_hkid(""+company_id ,hkid);
		// Column 10 of the first staff data row is read as the date of employment; the list must
		// not be empty.
		Date doe_date = (Date) ((Vector)staff_data_row_vector.get(0)).get(10);
		System.out.println("doe_date: "+new SimpleDateFormat("yyyyMMdd").format(doe_date));
		System.out.println("start_date: "+new SimpleDateFormat("yyyyMMdd").format(start_date.getTime()));
		// A period starting before the employment date starts on that date instead; for example, a
		// staff member employed mid-period is only covered from that day.
		if(start_date.before(doe_date)){
			start_date.setTime(doe_date);
			System.out.println("start_date: "+new SimpleDateFormat("yyyyMMdd").format(start_date.getTime()));
		}
		staff_info.setCont_period_start_date(start_date);
		// Payroll frequency code 1 sets the monthly cycle flag; any other code clears it.
		staff_info.setMonth_payment_cycle(batch.getPayrollFreq()==1? true :false );
		
		Calendar end_date = Calendar.getInstance();
		end_date.setTimeInMillis(batch.getContPeriodEndDate().getTimeInMillis());
		
		//used for update the last date to left cont, since last payment date is previous of next date
		staff_info.setCont_period_end_date(end_date);
		Calendar next_p_date = Calendar.getInstance();
		next_p_date.setTime(end_date.getTime());
		// The next payroll period starts the day after this period ends, which also rolls
		// correctly over month and year ends.
		next_p_date.add(Calendar.DAY_OF_YEAR,1);
		staff_info.setNext_payroll_sdate(next_p_date);
    staff_info.setCurrent_payroll_sdate(batch.getCurrentContPeriodStartDate());
    // The current payroll start is raised to the employment date in the same way as the
    // contribution start.
    if(batch.getCurrentContPeriodStartDate().before(doe_date)){
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(doe_date);
    	staff_info.setCurrent_payroll_sdate(calendar);
    	System.out.println("orz staff_info.getCurrent_payroll_sdate(): " + (new SimpleDateFormat("yyyyMMdd").format(staff_info.getCurrent_payroll_sdate().getTime())));
		}
		
		staff_info.setCurrent_payroll_edate(batch.getCurrentContPeriodEndDate());
		staff_info.setCurrent_cont_date(batch.getCurrentContDate());
		staff_info.setNext_payroll_edate(batch.getNextContPeriodEndDate());
		
	    // Counts this staff member's FIRST_CONT rows that fall inside the current payroll period,
	    // using the field conn rather than a connection from connect.
	    String sqlCountFirstCont ="select count(*) from FIRST_CONT where staff_hkid = ?  and company_id = "+company_id;	     
	    sqlCountFirstCont += " and format(PERIOD_FROM,'yyyy-mm-dd') >= '" +
	    new Timestamp(staff_info.getCurrent_payroll_sdate().getTimeInMillis()).toString().substring(0,10)+"' ";	     
	    sqlCountFirstCont += " and format(PERIOD_TO,'yyyy-mm-dd') <= '" +
	    new Timestamp(staff_info.getCurrent_payroll_edate().getTimeInMillis()).toString().substring(0,10)+"' ";
	    PreparedStatement psCountFirstCont = conn.prepareStatement(sqlCountFirstCont); 
	    psCountFirstCont.setString(1,hkid);
	    ResultSet rsCountFirstCont = psCountFirstCont.executeQuery();
	    if(rsCountFirstCont.next()) {
	    	staff_info.setCountFirstContRec(rsCountFirstCont.getInt(1));
	    }
    	rsCountFirstCont.close();
    	psCountFirstCont.close();
	System.out.println("staff_info.setCountFirstContRec: "+staff_info.getCountFirstContRec());
	System.out.println("staff_info.getCurrent_payroll_sdate: "+staff_info.getCurrent_payroll_sdate().getTime().toString());
	System.out.println("staff_info.getCurrent_payroll_edate: "+staff_info.getCurrent_payroll_edate().getTime().toString());
		staff_info.setExecution_date(batch.getExecutionDate());		
		System.out.println("Staff hkid"+hkid);
		//----------------------------------------------------------------------------------
		// running M plan section
		//----------------------------------------------------------------------------------
		Connection conn = connect("");
		PreparedStatement ps = conn.prepareStatement("select * from v_staff_mplan_details where staff_hkid = ?  and company_id = "+company_id);
		ps.setString(1, hkid);
			    	
		ResultSet rs = ps.executeQuery();
		System.out.print("Start Day = "+start_date.getTime()+"\n");
		System.out.print("End Day = "+end_date.getTime()+"\n");
		
		System.out.println("staff hkid: "+hkid + " in current batch? "+in_current_batch);
		Date my_start_date = new Date();
		
		//mplan
		if(rs.next()) {
			
			// Parameters are loaded before updateValues, and RI is set after it, so the Level
			// steps see both.
			setParamIntoStaffIno(true, rs, staff_info);
			staff_info.updateValues();
			
			setRI(true,staff_info.getCont_period_start_date(),staff_info.getCont_period_end_date(), company_id, hkid, staff_info, batch_id);
			
			if (staff_info.getMpf_checked()) {
				Level2 level2 = new Level2(staff_info);
				level2checking = level2.checking();
				System.out.println("Level2 checking "+level2checking);
				// Only a positive Level2 result goes on to compute contributions; any other result
				// leaves the M plan amounts as they are.
				if(level2checking>0) {
					try {
						Level3 level3 = new Level3(staff_info);
						level3.find_cont_period();
					}catch (Exception ex){
						System.out.print("level 3 error....\n");
					}					
					
					Level4 level4 = new Level4(staff_info);
					level4.calculateRelevantIncome();
					
					Level5 level5 = new Level5(staff_info, conn, false);
					if(level2checking != 3.1 && in_current_batch) { // 3.1 is handled in the v plan section, so the m plan record is reset here
						level5.calculate_cont_amt();
					}else{
						level5.zero_cont_amt();
					}
				}
			}
		} // end of m plan section

		
		
		// Closed before check_first_cont, which is handed only plain values.
		rs.close();ps.close();conn.close();
		long difference = new Date().getTime()-my_start_date.getTime();
		System.out.println("Section A consumed: "+difference +" mi sec");
		
		my_start_date = new Date();		
		// Runs for every staff member, whether or not the M plan row existed.
		gcMaint.check_first_cont(company_id, hkid, staff_info.getBirthday_date_18());
		System.out.println("Staff hkid1 = "+hkid+"level2checking = "+level2checking);
		difference = new Date().getTime()-my_start_date.getTime();
		System.out.println("gcMaint.check_first_cont consumed: "+difference +" mi sec");
		my_start_date = new Date();
		//----------------------------------------------------------------------------------
		// running V plan section
		//----------------------------------------------------------------------------------
		if(level2checking== -2.5 || level2checking == -2.1 || level2checking == -2.7 || level2checking == -2.72) {// -2.5 means using zero ri in normal level2 checking
			//do nothing
		} else {
		 // Plan views 1 to 4 are tried in turn; each view found sets its own plan number before
		 // its RI query.
		 for (int i=1; i<5; i++) {	

		 Connection conn2 = connect("");
				ps = conn2.prepareStatement("select * from v_staff_vplan"+i+"_details where staff_hkid = ? and company_id = "+company_id );			    	
				ps.setString(1, hkid);
				ResultSet rs1 = ps.executeQuery();				
				if(rs1.next()) {
					setParamIntoStaffIno(false, rs1, staff_info);
					setRI(false,staff_info.getCont_period_start_date(),staff_info.getCont_period_end_date(), company_id, hkid, staff_info, batch_id);
					// Staff with a V plan row who are outside the current batch still get
					// parameters and RI but no Level6 run.
					if(in_current_batch) {
						System.out.println("Staff hkid7 = "+hkid);
						staff_info.updateValues();
						System.out.println("YES there are vplan"+i+ "for "+staff_info.getStaff_hkid() + " of company "+company_id);
						new Level6(staff_info, company_id, batch_id, conn2, i, batch.getPayrollFreq(), false);
					}
				}
							
				// Commits the shared connection after each plan view, so earlier views persist
				// even if a later one throws.
				DatabaseConnection.getInstance();
				DatabaseConnection.getConnection().commit();
				rs1.close();	
				
				conn2.close();
			}
		}//end v plan section
		difference = new Date().getTime()-my_start_date.getTime();
		System.out.println("Section B consumed: "+difference +" mi sec");
		System.out.print("End of gen cont for single staff...\n");
		ps.close();
	}
	/**
	 * Sums RI over the execution date range, joined with cont_batch_gentime so only batches
	 * generated at or before this batch's gen time count. Later batches in the same period are
	 * therefore left out when an earlier batch is regenerated. With no row, relevant income stays
	 * unchanged; a SUM over no rows reads as 0.
	 */
	private void setRI(boolean mplan, Calendar cont_start, Calendar cont_end, int company_id, String staff_hkid, StaffInfo staff_info, long batch_id) throws SQLException {
		String sql = "";
		System.out.println(staff_hkid);
		Connection conn_ri = connect("");
		// need consider k2 cutoff date
		if(mplan) { 
			System.out.println("********************* mplan is running ********************************");
			// True only when cont_start is strictly before the cutoff.
			if(!cont_start.after(K2EffectiveDate) && !cont_start.equals(K2EffectiveDate)) {
				sql = "select sum(RI) as relevantIncome from v_staff_ri_mplan AS a ,cont_batch_gentime AS b  where a.company_id = "+company_id+" and a.staff_hkid = '"+cf.replaceCode(staff_hkid)+ "' and format(a.execution_date,'yyyy-mm-dd') >= '"+ new Timestamp(cont_start.getTimeInMillis()).toString().substring(0,10) + "' and format(a.execution_date,'yyyy-mm-dd') <= '"+ new Timestamp(cont_end.getTimeInMillis()).toString().substring(0,10) +"'  AND a.tran_batch_id = b.batch_id AND a.PAYCODE <> 13 " + "and format (b.gent_time,'yyyy-mm-dd hh:mm:ss')  <= (SELECT TOP 1 format (gent_time,'yyyy-mm-dd hh:mm:ss') FROM cont_batch_gentime WHERE batch_id = " + staff_info.getbatch_id()+")" ;
			} else {			
				sql = "select sum(RI) as relevantIncome from v_staff_ri_mplan AS a ,cont_batch_gentime AS b  where a.company_id = "+company_id+" and a.staff_hkid = '"+cf.replaceCode(staff_hkid)+ "' and format(a.execution_date,'yyyy-mm-dd') >= '"+ new Timestamp(cont_start.getTimeInMillis()).toString().substring(0,10) + "' and format(a.execution_date,'yyyy-mm-dd') <= '"+ new Timestamp(cont_end.getTimeInMillis()).toString().substring(0,10) +"' " + " AND a.tran_batch_id = b.batch_id " + "and format (b.gent_time,'yyyy-mm-dd hh:mm:ss') <= (SELECT TOP 1 format (gent_time,'yyyy-mm-dd hh:mm:ss') FROM cont_batch_gentime WHERE batch_id = " + staff_info.getbatch_id()+")";
			}			
		}else {
			// V plan income also filters by the plan number that setParamIntoStaffIno just stored,
			// and reads from the view chosen in genContForBatch.
			sql = "select sum(RI) as relevantIncome from " + vplanViewCase + " AS a ,cont_batch_gentime AS b  " +
			"where a.company_id = "+company_id+" and a.staff_hkid = '"+cf.replaceCode(staff_hkid)+ "' and format(a.execution_date,'yyyy-mm-dd') >= '"+ new Timestamp(cont_start.getTimeInMillis()).toString().substring(0,10) + "' " +
			"and format(a.execution_date,'yyyy-mm-dd') <= '"+ new Timestamp(cont_end.getTimeInMillis()).toString().substring(0,10) +"'  and a.plan_no = '"+staff_info.getPlanno()+"' " +
			" AND a.tran_batch_id = b.batch_id " + "and format (b.gent_time,'yyyy-mm-dd hh:mm:ss')  <= (SELECT TOP 1 format (gent_time,'yyyy-mm-dd hh:mm:ss') FROM cont_batch_gentime WHERE batch_id = " + staff_info.getbatch_id()+")";
		}
		System.out.println("getting RI "+sql);
		
		System.out.println("Set RI start");
		PreparedStatement ps_ri = conn_ri.prepareStatement(sql);		
		try {			
			ResultSet rs_ri = ps_ri.executeQuery();
				
			if (rs_ri.next()) {				
				double income = rs_ri.getDouble("relevantIncome");
				staff_info.setRelavant_income(income);	
				System.out.println(income);
				System.out.println("From SQL RI - "+staff_info.getRelavant_income()+"\n");				
			}				
			rs_ri.close();
			ps_ri.close();
			conn_ri.close();			
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Copies the dates and scheme fields shared by both plan types; only M plan rows carry income
	 * limits and contribution rates, and its plan number comes from MPF_MPLAN1 instead of plan_no.
	 */
	private void setParamIntoStaffIno(boolean mplan, ResultSet rs, StaffInfo staff_info) throws SQLException {
		staff_info.setBirthday_date(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("DOB")));
		staff_info.setDate_of_employment(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("DOE")));
		staff_info.setDate_left(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("date_left")));
		staff_info.setIntragroup_date(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("intragroup_date")));
		staff_info.setSalary_cover_to_date(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("salary_up_to_date")));
		staff_info.setPlan_effect_date(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("effect_date")));
		staff_info.setDate_join_vplan(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("djs_v_plan")));
		staff_info.setDate_join_mplan(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("djs_m_plan")));
		staff_info.setSchemeno(rs.getString("MPF_scheme_no"));
		staff_info.setSvc_code(rs.getString("svc_code"));
		if(mplan) {								
			staff_info.setEE_Ri_max(rs.getDouble("ee_max_income"));
			staff_info.setEE_Ri_min(rs.getDouble("ee_min_income"));
			staff_info.setER_Ri_max(rs.getDouble("er_max_income"));
			staff_info.setER_Ri_min(rs.getDouble("er_min_income"));
			staff_info.setDaily_Ri_max(rs.getDouble("max_daily_income"));
			staff_info.setDaily_Ri_min(rs.getDouble("min_daily_income"));
			staff_info.setEe_plan_cont_rate(rs.getDouble("ee_m_plan_cont_rate"));
			staff_info.setEr_plan_cont_rate(rs.getDouble("er_m_plan_cont_rate"));
			staff_info.setPlanno(rs.getString("MPF_MPLAN1"));
		}else {							
			staff_info.setPlanno(rs.getString("plan_no"));
		}
	}
	
	private ArrayList getStaffFromCompany(int comp_id) {
		return runQuery("select staff_hkid from v_staff_mplan_details where company_id="+comp_id+" and trim(mpf_mplan1) <> '' order by staff_hkid desc");
	}	
	private ArrayList getStaffInBatch(long batchid){
		return runQuery("select STAFF_HKID from transaction_details where TRAN_BATCH_ID="+batchid);
	}
	
	/**
	 * True when the staff member has transaction details in any of the company's batches executed
	 * within the period. A SQL error leaves the found ID empty and gives false.
	 */
	private boolean checkStaffinBatch(String staffid, long batchid,int comp_id, Calendar start, Calendar end){
		String sql = "";
		String staff_hkid = "";
		sql = "select distinct b.staff_hkid from transaction a, transaction_details b ";		
		sql = sql + "where b.staff_hkid = '"+cf.replaceCode(staffid)+"' and a.tran_batch_id = b.tran_batch_id ";
		sql = sql + "and a.company_id = "+comp_id;
		sql = sql +" and format(execution_date,'yyyy-mm-dd')>='"+formatDate(start)+"' and format(execution_date,'yyyy-mm-dd')<='"+formatDate(end)+"'";
		
		System.out.println("************checking "+sql);
		
		try {
			
			
			Connection conn_staff = connect("");
			PreparedStatement ps_staff = conn_staff.prepareStatement(sql);
			ResultSet rs_staff = ps_staff.executeQuery();
			while (rs_staff.next()) {
				staff_hkid = rs_staff.getString(1);
				System.out.println("************staff hkid "+staff_hkid);
			}
			rs_staff.close();
			ps_staff.close();
			conn_staff.close();	
			conn_staff = null;			
		}catch (SQLException sqle) {
				System.out.println("exception......");			
		}
		
		// Needs an exact string match with the ID passed in; with several rows, the last one read
		// is compared.
		if(staff_hkid.equals(staffid)) {
			System.out.println("equal");
			return true;
		}
		else {
			System.out.println("not equal");
			return false;
		}
	}
	
	private  String formatDate(Calendar cal) {
		
        return dateFormat.format(cal.getTime());
	}
		/**
	     * Run a query and collect results as ArrayList
	     */
		private ArrayList runQuery(String sqlStr) {
			ArrayList ar = new ArrayList();
	
			try {
				Connection conn_runQuery = connect("");				
				PreparedStatement ps_runQuery = conn_runQuery.prepareStatement(sqlStr);
				ResultSet rs_runQuery = ps_runQuery.executeQuery();
				int colType = rs_runQuery.getMetaData().getColumnType(1);
				
				while(rs_runQuery.next()) {
	
						Object result = rs_runQuery.getObject(1);
						if(result!=null) ar.add(result);
						
				}
				rs_runQuery.close();	
				ps_runQuery.close();
				conn_runQuery.close();
				conn_runQuery = null;
			} catch (SQLException sqlEx) {
				System.out.println("Error running query: " + sqlStr +" "+sqlEx.getMessage());
			}
			
			return ar;
		}
		public GenContMaintenance getGenContMaintenance() {
			return gcMaint;
		}
		
		/**
		 * The database file is veltelix2000.mdb in the working directory. The older Access ODBC
		 * driver name is tried first, then the one accepting .accdb. Returns null if both fail.
		 */
		public Connection connect(String s) {
	        Connection connection = null;
	        
			try {
				System.out.println("try Microsoft Access Driver (*.mdb)");
				Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");			
				
				String currentDir = System.getProperty("user.dir");
				String filename = currentDir.replace('\\','/') + "/veltelix2000.mdb";
				String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";				
				database += filename.trim() + ";Persist Security Info=True;READONLY=false";			
				connection  = DriverManager.getConnection(database, "Admin", "DB_PASSWORD");			
			}
			catch (Exception  exception) {
				connection = null;
				exception.printStackTrace();
			}
			if(connection == null){
				try {
					System.out.println("try Microsoft Access Driver (*.mdb, *.accdb)");
					Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");			
					
					String currentDir = System.getProperty("user.dir");
					String filename = currentDir.replace('\\','/') + "/veltelix2000.mdb";
					String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ=";				
					database += filename.trim() + ";Persist Security Info=True;READONLY=false";			
					connection  = DriverManager.getConnection(database, "Admin", "DB_PASSWORD");			
				}
				catch (Exception  exception) {
					connection = null;
					exception.printStackTrace();
				}	
			}
	        return connection;
	    }	
	
}
