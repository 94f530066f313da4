package hk.com.calmelia.veltelix.gui;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import javax.swing.JInternalFrame;

import veltelix.gencont.Batch;

public class FTransactionMaintenance_GenerateTransactionFile extends JInternalFrame {
	WorkingEnvironment environment = new WorkingEnvironment();// Get User
																// Configuration
	final JAslButton okbutton;

	Connection myConn;
	int companyId;
	String transactionCode;
	String sql;
	PreparedStatement preparedStatement;
	String amount;
	CommonFunction commonFunction;
	int intLumpSumError;
	Batch oldBatch;
	Batch thisBatch;

	String strStaffHKID;

	long perBatchNo;
	boolean isChange;
	Mbackup_Restore backupRestore;
	

	/**
	 * Builds the per-entry contribution/pay split for thisBatch in ATRPTLST_DETAIL. Returns false
	 * on a negative fixed amount, on an over-limit formula 3 or 5 plan, or on any SQLException.
	 * Returns true otherwise.
	 */
	private boolean payrollCalculation(Calendar startDate, Calendar endDate, long per_batch_id) {
		Connection connection = DBAccess.connect("");

		try {

			PreparedStatement preparedStatement;

			// all negative fix amount
			String checkNegativeFixAmountSQL = new StringBuffer().append("select STAFF_HKID ").append(
					"from temp_fix_amount_hist where  tran_batch_id = ").append(per_batch_id).append(
					" and ee_fix_amount < 0 ").toString();

			preparedStatement = connection.prepareStatement(checkNegativeFixAmountSQL);
			ResultSet resultSetCheckNegativeFixAmountSQL = preparedStatement.executeQuery();
			// A single negative fixed amount in this batch aborts the run. Only the first
			// offending HKID is kept in strStaffHKID for the caller, with intLumpSumError set to
			// 1.
			if (resultSetCheckNegativeFixAmountSQL.next()) {
				intLumpSumError = 1;
				strStaffHKID = resultSetCheckNegativeFixAmountSQL.getString(1);

				backupRestore = new Mbackup_Restore(myConn);
				// Undoes pending work on the frame's connection, then restores the batch state
				// held in oldBatch/thisBatch.
				myConn.rollback();
				backupRestore.rollback(startDate, endDate, perBatchNo, oldBatch, thisBatch, isChange);

				return false;
			}

			resultSetCheckNegativeFixAmountSQL.close();
			preparedStatement.close();

			// DELETE LOG {1}
			sql = "DELETE * from ATRPTLST_DETAIL";

			// ATRPTLST_DETAIL and DATA_CALCULATION are working tables rebuilt from scratch on
			// every run. Each step commits on its own, so later failures cannot roll these deletes
			// back.
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.execute();
			connection.commit();
			preparedStatement.close();

			// DELETE LOG {2}
			sql = "DELETE * from DATA_CALCULATION ";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.execute();
			connection.commit();
			preparedStatement.close();

			//Insert LOG {1}
			if (transactionCode.equals("PAYROLL")) {
				// Every non-aggregate column, including the constants 0 and 'N', is repeated in
				// GROUP BY so the aggregate query is accepted.
				sql = new StringBuffer().append(
						"Insert INTO ATRPTLST_DETAIL " + "SELECT 0 AS cont_amt, [Transaction_details].[tran_amt] AS original_tran_amt, [Staff_info].[staff_id], "
								+ "[Transaction].[Tran_batch_id] AS tran_id, " + "[Transaction].[execution_date], "
								+ "[Company_info].[bank_ac_no], [Company_info].[bank_ac_name], "
								+ "[Company_info].[transac_code] AS tran_code, [Company_info].[contact_person] AS contact, "
								+ "[Company_info].[telephone], Count(1) AS no_of_tran, Sum([transaction_details].[tran_amt]) AS "
								+ "total_amt, [Company_info].[company_id], [Company_info].[company_name], "
								+ "[Transaction_details.entry_no] AS entry_no, [Transaction_details].[dist_bank_ac_name],"
								+ "[Transaction_details].[dist_bank_ac_no], [Transaction_details].[tran_amt] AS tran_amt, "
								+ "[staff_info].[name] AS staff_name, [staff_info].[staff_hkid], 'N' AS cont_over_limit, "
								+ "[transaction_details].[tran_ref_desc] AS tran_ref "
								+ "FROM [transaction], Transaction_details, company_info, staff_info "
								+ "WHERE [transaction_details].[staff_hkid]=[staff_info].[staff_hkid] "
								+ "And [staff_info].[company_id]=[company_info].[company_id] "
								+ "And [transaction].[tran_batch_id]=[transaction_details].[tran_batch_id] "
								+ "And [transaction].[tran_batch_id]=").append(thisBatch.getBatchID()).append(
								" And [transaction_details].[show_pay]=True ").append("and company_info.company_id = ")
						.append(companyId).append(" ").append(" GROUP BY 0, [Transaction_details].[Tran_amt], ")
						.append("[Staff_info].[staff_id], ").append("[Transaction].[Tran_batch_id], ").append(
								"[Transaction].[execution_date], ").append("[Company_info].[bank_ac_no], ").append(
								"[Company_info].[bank_ac_name], ").append("[Company_info].[transac_code], ").append(
								"[Company_info].[contact_person], ").append("[Company_info].[telephone], ").append(
								"[Company_info].[company_id], ").append("[Company_info].[company_name], ").append(
								"[Transaction_details.entry_no], ").append(
								"[Transaction_details].[dist_bank_ac_name], ").append(
								"[Transaction_details].[dist_bank_ac_no], 0, ").append(
								"[staff_info].[name], ").append("[staff_info].[staff_hkid], 'N', ").append(
								"[Transaction_details].[tran_ref_desc] ").toString();
			} else if (transactionCode.equals("AUTOPAY") || transactionCode.equals("COLLECTION")) {
				// These transaction codes carry no staff, so staff columns are filled with empty
				// strings and the company is joined through the transaction instead of staff_info.
				sql = new StringBuffer().append(
						"Insert INTO ATRPTLST_DETAIL " + "SELECT 0 AS cont_amt, [transaction_details].[Tran_amt] AS original_tran_amt, '' AS staff_id, "
								+ "[transaction].[TRAN_BATCH_ID] AS tran_id, [transaction].[execution_date], "
								+ "[company_info].[bank_ac_no], [company_info].[Bank_ac_name], "
								+ "[company_info].[TRANSAC_CODE] AS tran_code, [company_info].[CONTACT_PERSON] "
								+ "AS contact, [company_info].[telephone], Count(1) AS no_of_tran, Sum([transaction_details].[TRAN_AMT]) AS "
								+ "total_amt, [company_info].[COMPANY_ID], [company_info].[COMPANY_NAME], "
								+ "[Transaction_Details.entry_no] AS entry_no, [transaction_details].[dist_bank_ac_name],"
								+ "[transaction_details].[dist_bank_ac_no] , [transaction_details].[TRAN_AMT] AS tran_amt, "
								+ "'' AS staff_name, '' AS staff_hkid, 'N' AS cont_over_limit, "
								+ "[transaction_details].[tran_ref_desc] AS tran_ref "
								+ "FROM [transaction], transaction_details, company_info "
								+ "WHERE [transaction].[TRAN_BATCH_ID]=[transaction_details].[tran_batch_id] "
								+ " and company_info.company_id = transaction.company_id And "
								+ "[transaction].[TRAN_BATCH_ID]=").append(thisBatch.getBatchID()).append(
								" And [transaction_details].[SHOW_PAY]=True ").append("and company_info.company_id = ")
						.append(companyId).append(" ").append("GROUP BY 0, [transaction_details].[TRAN_AMT], ")
						.append("'', [transaction].[TRAN_BATCH_ID], ").append(
								"[transaction].[EXECUTION_DATE], ").append("[company_info].[BANK_AC_NO], ").append(
								"[company_info].[BANK_AC_NAME], ").append("[company_info].[TRANSAC_CODE], ").append(
								"[company_info].[CONTACT_PERSON], ").append("[company_info].[TELEPHONE], ").append(
								"[company_info].[COMPANY_ID], ").append("[company_info].[COMPANY_NAME], ").append(
								"[Transaction_Details.entry_no], ").append(
								"[transaction_details].[DIST_BANK_AC_NAME], ").append(
								"[transaction_details].[DIST_BANK_AC_NO],  ").append(
								" '', '', 'N', [transaction_details].[tran_ref_desc] ").toString();

			}
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			connection.commit();
			preparedStatement.close();

			//Insert LOG {2}
			sql = " INSERT INTO DATA_CALCULATION "
					+ "SELECT D.STAFF_HKID AS STAFF_HKID, "
					+ "SUM(D.ORIGINAL_TRAN_AMT) AS TRAN_AMT, "
					+ "T.TOTAL1_CONT AS CONT_AMT, "
					+ "'N' AS CONT_OVER_LIMIT "
					+ "FROM ATRPTLST_DETAIL D, TOT_CON2 T "
					+ "WHERE  T.STAFF_HKID = D.STAFF_HKID "
					+ "AND T.COMPANY_ID=D.COMPANY_ID "
					+ "GROUP BY D.STAFF_HKID , T.TOTAL1_CONT ";
			
			// One row per staff: TRAN_AMT totals the staff's original amounts and CONT_AMT starts
			// as TOT_CON2.TOTAL1_CONT. Staff without a TOT_CON2 row for the company are dropped by
			// the join.
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			connection.commit();
			preparedStatement.close();

			//SELECT LOG {1} get all staff_hkid and cont_amt in DATA_CALCULATION
			sql = "SELECT STAFF_HKID, CONT_AMT FROM DATA_CALCULATION";
			preparedStatement = connection.prepareStatement(sql);
			ResultSet resultSetForData = preparedStatement.executeQuery();
			
			while (resultSetForData.next()) {
				
				String StaffHKIDForData = resultSetForData.getString(1);
				double contAmtForData = resultSetForData.getDouble(2);

				
				
				//SELECT SUM LOG {1}

				String sqlForDate = "";

				// Subtracts what earlier batches already produced for the same company, staff and
				// cover period. Only batches whose GENT_TIME precedes this batch's count. For
				// example, 1500 total less 500 fixed, 200 voluntary and 300 mandatory leaves 500
				// to allocate here.
				sqlForDate = new StringBuffer().append(
						" SELECT SUM(EE_FIX_AMOUNT) " +
								"FROM TEMP_FIX_AMOUNT_HIST H, " +
								"CONT_BATCH_GENTIME C " +
								"WHERE  H.TRAN_BATCH_ID = C.BATCH_ID " +
								"AND H.COMPANY_ID = ").append(companyId).append(" AND H.STAFF_HKID =  '").append(
								commonFunction.replaceCode(StaffHKIDForData)).append("'").append(
								" AND FORMAT(H.COVER_FROM_DATE,'yyyy-mm-dd') = FORMAT('").append(
								(new Timestamp(startDate.getTimeInMillis())).toString().substring(0, 10)).append(
								"','yyyy-mm-dd') ").append(" AND FORMAT(H.COVER_TO_DATE,'yyyy-mm-dd') = FORMAT('")
						.append((new Timestamp(endDate.getTimeInMillis())).toString().substring(0, 10)).append(
								"','yyyy-mm-dd') ").append(
								" AND C.GENT_TIME < ( SELECT GENT_TIME FROM CONT_BATCH_GENTIME WHERE BATCH_ID = ")
						.append(thisBatch.getBatchID()).append(")").toString();

				PreparedStatement preparedStatementforData = connection
						.prepareStatement(sqlForDate);
				ResultSet resultSetForStaffData = preparedStatementforData
						.executeQuery();
				// SUM over no rows yields SQL NULL, which getDouble reads as 0, so a staff without
				// history keeps the full amount.
				if (resultSetForStaffData.next()) {
					contAmtForData -= resultSetForStaffData.getDouble(1);
				}
				resultSetForStaffData.close();
				preparedStatementforData.close();
				
				
				//SELECT SUM LOG {2}
				
				sqlForDate =new StringBuffer().append("SELECT SUM(EE_CONT) " +
													"FROM TEMP_VCONT_TRAN_HIST H, " +
													"CONT_BATCH_GENTIME C " +
													"WHERE  H.TRAN_BATCH_ID = C.BATCH_ID " +
													"AND H.COMPANY_ID = ").append(companyId).append(
													" AND H.STAFF_HKID =  '").append(commonFunction.replaceCode(StaffHKIDForData)).append("'").append(
													" AND FORMAT(H.COVER_FROM_DATE,'yyyy-mm-dd') = FORMAT('").append((new Timestamp(startDate.getTimeInMillis())).toString().substring(0, 10)).append("','yyyy-mm-dd') ").append(
													" AND FORMAT(H.COVER_TO_DATE,'yyyy-mm-dd') = FORMAT('").append((new Timestamp(endDate.getTimeInMillis())).toString().substring(0, 10)).append("','yyyy-mm-dd') ").append(
													" AND C.GENT_TIME < ( SELECT GENT_TIME FROM CONT_BATCH_GENTIME WHERE BATCH_ID = ").append(thisBatch.getBatchID()).append(")").toString();
				preparedStatementforData = connection.prepareStatement(sqlForDate);
				resultSetForStaffData = preparedStatementforData.executeQuery();
				if (resultSetForStaffData.next()) {
					contAmtForData -= resultSetForStaffData.getDouble(1);
				}
				resultSetForStaffData.close();
				preparedStatementforData.close();
				
				//SELECT SUM LOG {3}
				
				sqlForDate =new StringBuffer().append(" SELECT SUM(EE_CONT) " +
													"FROM TEMP_CONT_TRAN_HIST H, " +
													"CONT_BATCH_GENTIME C " +
													"WHERE  H.TRAN_BATCH_ID = C.BATCH_ID " +
													"AND H.COMPANY_ID = ").append(companyId).append(
													" AND H.STAFF_HKID =  '").append(commonFunction.replaceCode(StaffHKIDForData)).append("'").append(
													" AND FORMAT(H.COVER_FROM_DATE,'yyyy-mm-dd') = FORMAT('").append((new Timestamp(startDate.getTimeInMillis())).toString().substring(0, 10)).append("','yyyy-mm-dd') ").append(
													" AND FORMAT(H.COVER_TO_DATE,'yyyy-mm-dd') = FORMAT('").append((new Timestamp(endDate.getTimeInMillis())).toString().substring(0, 10)).append("','yyyy-mm-dd') ").append(
													" AND C.GENT_TIME < ( SELECT GENT_TIME FROM CONT_BATCH_GENTIME WHERE BATCH_ID = ").append(thisBatch.getBatchID()).append(")").toString();
				preparedStatementforData = connection.prepareStatement(sqlForDate);
				resultSetForStaffData = preparedStatementforData.executeQuery();
				if (resultSetForStaffData.next()) {
					contAmtForData -= resultSetForStaffData.getDouble(1);
				}
				resultSetForStaffData.close();
				preparedStatementforData.close();
				
				
				sqlForDate = "UPDATE DATA_CALCULATION SET CONT_AMT = ? WHERE STAFF_HKID = ?"; 
				
				System.out.println(new StringBuffer().append("HKID : ").append(StaffHKIDForData).append(" CONT_AMT : ").append(contAmtForData).toString());
				preparedStatementforData = connection.prepareStatement(sqlForDate);
				// Stores the remaining contribution still to be taken from this batch, which may
				// become zero or negative.
				preparedStatementforData.setDouble(1, contAmtForData);
				preparedStatementforData.setString(2, StaffHKIDForData);
				preparedStatementforData.executeUpdate();
				connection.commit();
				preparedStatementforData.close();
			}


			// UPDATE LOG {1} for the staff is using over contribution limit
			sql = " UPDATE DATA_CALCULATION " +
				  "SET CONT_OVER_LIMIT = 'Y' " +
				  "WHERE CONT_AMT > TRAN_AMT";
			// A staff is over limit when the contribution still owed exceeds the total paid to
			// them in this batch.
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			connection.commit();
			preparedStatement.close();

			//SELECT LOG {2} for vplan 3 , 5 not accept when over contribution limit
			
			sql = " SELECT D.STAFF_HKID " +
				  "FROM DATA_CALCULATION D, STAFF_INFO S, COMPANY_INFO C , PLAN P " +
				  "WHERE  D.STAFF_HKID = S.STAFF_HKID " +
				  " AND S.COMPANY_ID = C.COMPANY_ID " +
				  " AND D.CONT_OVER_LIMIT = 'Y' " +
				  " AND S.COMPANY_ID = ? " +
				  " AND C.MPF_SCHEME_NO = P.SCHEME_NO " +
				  " and (S.mpf_vplan1 = P.plan_no or S.mpf_vplan2 = P.plan_no or " +
				  " S.mpf_vplan3 = P.plan_no or S.mpf_vplan4 = P.plan_no) " +
				  " and (P.er_formula in (3,5) or P.ee_formula in (3,5))";
		   preparedStatement = connection.prepareStatement(sql);
		   preparedStatement.setDouble(1, companyId);
		   ResultSet resultSetForVplanCont35OverLimit = preparedStatement.executeQuery();
		   // Any over-limit staff on a plan with ER or EE formula 3 or 5 aborts the whole
		   // generation. Only the first such HKID is reported.
		   if (resultSetForVplanCont35OverLimit.next()) {
				// Show the HKID for staff using over contribution for vplan 3 , 5 plans
				JAslMessagePane.showMessageDialog(okbutton,
						new StringBuffer().append(
								WorkingEnvironment
										.getResouceString("FTransaction_Maintenance_GenerateTransactionCont_overlimit"))
								.append(resultSetForVplanCont35OverLimit.getString(1)).append(" ! ").toString());

				backupRestore = new Mbackup_Restore(myConn);
				connection.rollback();
				backupRestore.rollback(startDate, endDate, perBatchNo, oldBatch, thisBatch, isChange);

				return false;

			}
		   resultSetForVplanCont35OverLimit.close();
		   preparedStatement.close();
			

			//UPDATE LOG {2} , since the staff using over contribution will treat as not maintain anything for them
			
			sql = "UPDATE ATRPTLST_DETAIL SET CONT_OVER_LIMIT = 'Y' WHERE  STAFF_HKID IN (SELECT STAFF_HKID FROM DATA_CALCULATION  WHERE CONT_OVER_LIMIT = 'Y')";
			// Propagates the staff-level over-limit flag to each of that staff's detail rows.
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			
			connection.commit();
			preparedStatement.close();
			
			// Over-limit staff get nothing paid and nothing contributed by default.
			// ORIGINAL_TRAN_AMT is left intact so the allocation loop below still sees the real
			// amounts.
			sql = "UPDATE ATRPTLST_DETAIL SET CONT_AMT = 0 , TRAN_AMT = 0 WHERE CONT_OVER_LIMIT = 'Y'";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			connection.commit();
			preparedStatement.close();
			
			//SELECT LOG {3} for get details 

			sql = "SELECT DISTINCT STAFF_HKID, CONT_AMT, TRAN_AMT FROM DATA_CALCULATION ORDER BY STAFF_HKID";
			preparedStatement = connection.prepareStatement(sql);
			ResultSet resultSetForLoopingStaff = preparedStatement.executeQuery();
			
			while (resultSetForLoopingStaff.next()) {
				
				// Get Data from Staff XXX
				String staffHKIDForLooping = resultSetForLoopingStaff.getString(1);
				double contAmtForLooping = resultSetForLoopingStaff.getDouble(2);
				double tranAmtForLooping = resultSetForLoopingStaff.getDouble(3);
				
				// Contribution can never exceed what the staff is paid in this batch, e.g. 1200
				// owed against 1000 paid allocates only 1000.
				if (contAmtForLooping > tranAmtForLooping){
					contAmtForLooping = tranAmtForLooping;
				}
				
				// Only positive entries whose first four TRAN_REF characters match a PAYCODE
				// GOV_TYPE can absorb contribution. MPF-flagged codes go first, then larger
				// amounts, so contribution is drawn from those before others. An entry matching
				// several paycodes is returned once per match.
				String sqlForLooping = " SELECT D.ENTRY_NO, D.ORIGINAL_TRAN_AMT, D.CONT_OVER_LIMIT" +
						" FROM ATRPTLST_DETAIL D, PAYCODE C " +
						" WHERE D.STAFF_HKID = ? " +
						"AND D.ORIGINAL_TRAN_AMT > 0 " +
						" AND MID(D.TRAN_REF,1,4) = MID(C.GOV_TYPE,1,4) " +
						" ORDER BY C.MPF_FLAG DESC , D.ORIGINAL_TRAN_AMT DESC";
				
				PreparedStatement preparedStatementForLooping = connection.prepareStatement(sqlForLooping);
				preparedStatementForLooping.setString(1, staffHKIDForLooping);
				ResultSet resultSetForLoopingStaffTransaction = preparedStatementForLooping.executeQuery();
				while (resultSetForLoopingStaffTransaction.next()) {
					
					// ENTRY_NO alone identifies the row because ATRPTLST_DETAIL is emptied and
					// refilled with this batch only.
					String sqlUpdateLooping = "UPDATE ATRPTLST_DETAIL SET CONT_AMT = ? , TRAN_AMT = ? WHERE ENTRY_NO = ?  ";
					
					// Once the contribution is used up, the remaining entries keep the TRAN_AMT
					// and CONT_AMT of 0 set by the insert or by the over-limit zeroing.
					if (contAmtForLooping <= 0){
						continue;
					}
					
					int entry_no = resultSetForLoopingStaffTransaction.getInt(1);
					double amount = resultSetForLoopingStaffTransaction.getDouble(2);
					String contributionOverLimitflag = resultSetForLoopingStaffTransaction.getString(3);
					
					System.out.println(new StringBuffer().append("staffHKIDForLooping: ").append(staffHKIDForLooping).toString());
					System.out.println(new StringBuffer().append("amount: ").append(amount).toString());
					System.out.println(new StringBuffer().append("entry_no: ").append(entry_no).toString());
					System.out.println(new StringBuffer().append("contAmtForLooping: ").append(contAmtForLooping).toString());
					
					// Worked example: 700 to allocate over entries of 500 then 400. The first
					// takes the else branch (CONT_AMT 500, TRAN_AMT 0, 200 left). The second
					// splits into CONT_AMT 200 and TRAN_AMT 200, or TRAN_AMT 0 when the staff is
					// flagged over limit.
					if (amount >= contAmtForLooping && contAmtForLooping > 0){
						// Split Transaction Amount into Contribution and Amount Due to Employee
	
						PreparedStatement updateContAmt = connection.prepareStatement(sqlUpdateLooping);
						updateContAmt.setDouble(1, contAmtForLooping);
						if (contributionOverLimitflag.equalsIgnoreCase("Y")){
							updateContAmt.setDouble(2, 0);
						}else{
							updateContAmt.setDouble(2, amount - contAmtForLooping);
						}
						updateContAmt.setInt(3, entry_no);
						updateContAmt.executeUpdate();
						connection.commit();
						contAmtForLooping = 0;
						continue;
					}else{
						// Transaction amount < maintain contribution amount
						PreparedStatement updateContAmt = connection.prepareStatement(sqlUpdateLooping);
						updateContAmt.setDouble(1, amount);
						updateContAmt.setDouble(2, 0);
						updateContAmt.setInt(3, entry_no);
						updateContAmt.executeUpdate();
						connection.commit();
						contAmtForLooping = contAmtForLooping - amount;
					}
				} // End of Loop All Transaction for XXX Staff
				
				connection.commit();
				resultSetForLoopingStaffTransaction.close();
				preparedStatementForLooping.close();
				
			} // End of Loop All Staff
			
			
			
			connection.commit();
			resultSetForLoopingStaff.close();
			preparedStatement.close();

			connection.close();


			
		} catch (SQLException e) {
			// Only work since the last commit is undone here; earlier committed steps stay in
			// place.
			try {
				connection.rollback();
				connection.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			e.printStackTrace();

			return false;
		}

		System.out.println("Finish");

		return true;
	}
}
