package hk.com.calmelia.veltelix.entity;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_TransREFInfo;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is a collection of methods for getting data from the database.
 * 
 */
public class InfoFactory {

	/**
	 * Shared by all instances and used only to look up the error message text.
	 */
	private static WorkingEnvironment environment = new WorkingEnvironment();

	/**
	 * Standard Constructor.
	 */
	public InfoFactory() {
	}

	/**
	 * Get the tax reutrn staff infomation.
	 * 
	 * @param companyID
	 *            The company for which to get the staff.
	 * @return An array list of the tax return staff info
	 */
	public ArrayList getTaxRtnStaffInfo(int companyID,
			String resignBeforDate,
			String financialYearEndDate) {

		ArrayList listStaffInfo = new ArrayList();

		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			StringBuffer sqlBuf = new StringBuffer("select * from STAFF_INFO where ");
			sqlBuf.append("COMPANY_ID=?");
			// A staff member is listed when they have not left, or left strictly after
			// resignBeforDate, and joined strictly before financialYearEndDate. Someone joining on
			// the year-end date itself is excluded. The dates are bound as strings, so their text
			// must be in a form the database compares as dates.
			sqlBuf.append(" and TAXRTN_FUNC_USED=true and (IsNull(date_left)");
			sqlBuf.append(" or date_left > ?");
			sqlBuf.append(")");
			sqlBuf.append(" and date_join < ?");
			sqlBuf.append(" order by NAME");
			String sql = sqlBuf.toString();

			stat = myConn.prepareStatement(sql);
			stat.setInt(1, companyID);
			stat.setString(2, resignBeforDate);
			stat.setString(3, financialYearEndDate);
			rs = stat.executeQuery();

			EStaffInfo companyInfo;
			// Loop through the results
			while (rs.next()) {
				// This constructor takes the single NAME column, while getStaffInfo and
				// getLeftedStaffInfo build from SURNAME and OTHERNAME.
				companyInfo = new EStaffInfo(
						rs.getString("STAFF_HKID"),
						rs.getString("NAME"),
						rs.getString("PAYROLL_AC_NO"),
						rs.getString("PAYROLL_AC_NAME"));
				listStaffInfo.add(companyInfo);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			// Resources are closed in reverse order of opening. All three share one try, so an
			// exception from rs.close() skips the other two.
			try {
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
				JAslMessagePane.showMessageDialog(null, message);
			}
		}

		// On a database error the dialog is shown and the rows read so far are returned, so an
		// empty list can mean either no staff or a failure.
		return listStaffInfo;

	} // getTaxRtnStaffInfo

	/**
	 * Get the staff infomation.
	 * 
	 * @param companyID
	 *            The company for which to get the staff.
	 * @return An array list of the staff info
	 */
	public ArrayList getStaffInfo(int companyID) {

		ArrayList listStaffInfo = new ArrayList();

		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		Statement stat = null;

		try {
			// companyID is an int, so concatenating it into the SQL cannot break the quoting.
			String sql = "select * from STAFF_INFO where COMPANY_ID=" + companyID + " order by NAME";
			stat = myConn.createStatement();
			rs = stat.executeQuery(sql);

			EStaffInfo companyInfo;
			// Loop through the results
			while (rs.next()) {
				companyInfo = new EStaffInfo(
						rs.getString("STAFF_HKID"),
						rs.getString("SURNAME"),
						rs.getString("OTHERNAME"),
						rs.getString("PAYROLL_AC_NO"),
						rs.getString("PAYROLL_AC_NAME"),
						true);
				listStaffInfo.add(companyInfo);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
				JAslMessagePane.showMessageDialog(null, message);
			}
		}

		return listStaffInfo;

	} // getStaffInfo

	/**
	 * Get the lefted staff information.
	 * 
	 * @param companyID
	 *            The company for which to get the staff.
	 * @return An array list of the staff who left within the period.
	 */
	public ArrayList getLeftedStaffInfo(int companyID,
			String financialYearStartDate,
			String financialYearEndDate) {

		ArrayList listStaffInfo = new ArrayList();

		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			StringBuffer sqlBuf = new StringBuffer("select * from STAFF_INFO where ");
			sqlBuf.append("COMPANY_ID=?");
			// Both bounds are exclusive: a leaving date equal to financialYearStartDate or
			// financialYearEndDate is not counted.
			sqlBuf.append(" and date_left IS NOT NULL and date_left > ?");
			sqlBuf.append(" and date_left < ?");
			sqlBuf.append(" order by NAME");
			String sql = sqlBuf.toString();

			stat = myConn.prepareStatement(sql);
			stat.setInt(1, companyID);
			stat.setString(2, financialYearStartDate);
			stat.setString(3, financialYearEndDate);
			rs = stat.executeQuery();

			EStaffInfo companyInfo;
			// Loop through the results
			while (rs.next()) {
				companyInfo = new EStaffInfo(
						rs.getString("STAFF_HKID"),
						rs.getString("SURNAME"),
						rs.getString("OTHERNAME"),
						rs.getString("PAYROLL_AC_NO"),
						rs.getString("PAYROLL_AC_NAME"),
						true);
				listStaffInfo.add(companyInfo);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
				JAslMessagePane.showMessageDialog(null, message);
			}
		}

		return listStaffInfo;

	} // getLeftedStaffInfo

	/**
	 * Get the non-staff infomation.
	 * 
	 * @param companyID
	 *            The company for which to get the non-staff.
	 * @return An array list of the non-staff info
	 */
	public ArrayList getNonstaffInfo(int companyID) {

		ArrayList listNonStaffInfo = new ArrayList();

		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		Statement stat = null;

		try {
			StringBuffer sqlBuf = new StringBuffer("select * from ");
			sqlBuf.append(" NON_STAFF_INFO where COMPANY_ID=");
			sqlBuf.append(companyID);
			// Rows with a NULL account number are also dropped, because NULL <> '' is never true
			// in SQL. No ORDER BY is given, so the rows come in whatever order the database
			// returns.
			sqlBuf.append(" and DEST_BANK_AC_NO <>''");
			String sql = sqlBuf.toString();

			stat = myConn.createStatement();
			rs = stat.executeQuery(sql);

			ENonstaffInfo companyInfo;
			// Loop through the results
			while (rs.next()) {
				// The company id is taken from the parameter, not from the row.
				companyInfo = new ENonstaffInfo(
						companyID,
						rs.getString("Non_staff_id"),
						rs.getString("DEST_BANK_AC_NO"),
						rs.getString("DEST_BANK_AC_NAME"));
				listNonStaffInfo.add(companyInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
				JAslMessagePane.showMessageDialog(null, message);
			}
		}

		return listNonStaffInfo;

	} // getNonstaffInfo

	/**
	 * Get the staff information for this one HKID
	 * 
	 * @param companyID
	 *            The company of the staff.
	 * @param staffHKID
	 *            The HKID of the staff.
	 * @return An EStaffInfo class for this staff.
	 */
	public EStaffInfo getOneStaff(int companyID, String staffHKID) {

		EStaffInfo tmp = null;
		String sql = "select * from STAFF_INFO where COMPANY_ID=? and STAFF_HKID=?";

		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		PreparedStatement stat = null;

		try {
			stat = myConn.prepareStatement(sql);
			stat.setInt(1, companyID);
			stat.setString(2, staffHKID);
			rs = stat.executeQuery();
			// Only the first matching row is used. Null is returned when there is no match or the
			// query fails.
			if (rs != null)
				if (rs.next())
					tmp = new EStaffInfo(
							rs.getString("STAFF_HKID"),
							rs.getString("NAME"),
							rs.getString("PAYROLL_AC_NO"),
							rs.getString("PAYROLL_AC_NAME"));

		} catch (Exception ex) {
			ex.printStackTrace();
			String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
				JAslMessagePane.showMessageDialog(null, message);
			}
		}

		return tmp;

	} // getOneStaff

	/**
	 * Get the transaction reference information
	 * 
	 * @return An array list of the reference info
	 */
	public ArrayList getREFInfo() {

		ArrayList listStaffInfo = new ArrayList();

		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		Statement stat = null;

		try {
			String sql = "select * from PAYCODE ";
			stat = myConn.createStatement();
			rs = stat.executeQuery(sql);
			String tmp_gov_type = "";
			MTransacionMaintenance_TransREFInfo referenceInfo;
			// Loop through the results
			while (rs.next()) {
				tmp_gov_type = rs.getString("gov_type");
				referenceInfo = new MTransacionMaintenance_TransREFInfo(
						rs.getInt("PAYCODE"), tmp_gov_type,
						tmp_gov_type, rs.getString("MPF_FLAG"));
				listStaffInfo.add(referenceInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
				JAslMessagePane.showMessageDialog(null, message);
			}
		}

		// Pay codes 35 and 36 are placed at fixed positions 25 and 26
		ArrayList final_listStaffInfo = new ArrayList();
		MTransacionMaintenance_TransREFInfo referenceInfo;
		// Rows are copied in result-set order, except pay codes 35 and 36, which are inserted at
		// indexes 25 and 26 and push later entries back by one. When fewer entries are in the
		// list at that point, the pay code is appended at the end instead. The query has no
		// ORDER BY, so the database decides which rows come first.
		for (Iterator iterator = listStaffInfo.iterator(); iterator.hasNext();) {
			referenceInfo = (MTransacionMaintenance_TransREFInfo) iterator.next();
			if (referenceInfo.getPayCode() == 35)
				final_listStaffInfo.add(Math.min(25, final_listStaffInfo.size()), referenceInfo);
			else if (referenceInfo.getPayCode() == 36)
				final_listStaffInfo.add(Math.min(26, final_listStaffInfo.size()), referenceInfo);
			else
				final_listStaffInfo.add(referenceInfo);

		}

		return final_listStaffInfo;

	} // getREFInfo

	/**
	 * Get the reference description Info for this one PAYCODE
	 * 
	 * @param payCode
	 *            The PAYCODE for which to get the reference description info.
	 * @return A MTransacionMaintenance_TransREFInfo for this pay code.
	 */
	public MTransacionMaintenance_TransREFInfo getREFDescription(int payCode) {

		MTransacionMaintenance_TransREFInfo transactionReference = null;

		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		PreparedStatement stat = null;
		String sql;
		String description = "";
		String type = "";
		String flag = "";

		try {
			sql = "select * from PAYCODE where PAYCODE=? ";
			stat = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			stat.setInt(1, payCode);
			rs = stat.executeQuery();

			if (rs.next()) {
				// Description and type are both read from GOV_TYPE, and SQL NULL becomes "", so
				// callers never get null strings.
				if ((description = rs.getString("GOV_TYPE")) == null)
					description = "";
				if ((type = rs.getString("GOV_TYPE")) == null)
					type = "";
				if ((flag = rs.getString("MPF_FLAG")) == null)
					flag = "";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
				JAslMessagePane.showMessageDialog(null, message);
			}
		}
		// A value is always returned, never null. When the pay code is missing or the query fails,
		// description, type and flag stay "" and only payCode is set.
		transactionReference = new MTransacionMaintenance_TransREFInfo(payCode, description, type,
				flag);
		return transactionReference;

	} // getREFDescription

	/**
	 * Gets the maximum transaction entry no for this batch id from the transactions
	 * details table.
	 * 
	 * @param transactionBatchID
	 */
	public long getMaxEntryNo(double transactionBatchID) {

		Statement stat = null;
		// -1 marks a failed query, as distinct from 0 for a batch with no entries.
		long maxEntryNo = -1;
		Connection myConn = DBAccess.connect("");
		ResultSet res = null;

		try {
			stat = myConn.createStatement();

			// The batch id is written with Double.toString, so 12 becomes "12.0", and values of
			// 10^7 or more switch to exponent form such as "1.0E7".
			String sql = "select max(ENTRY_NO) as maxEntryID from TRANSACTION_DETAILS where TRAN_BATCH_ID=" + (new Double(transactionBatchID)).toString();

			res = stat.executeQuery(sql);

			// An aggregate with no GROUP BY returns one row, so with no details for the batch MAX
			// gives NULL and getLong returns 0 for it. The starting value of -1 is only kept when
			// the query throws.
			if (res.next())
				maxEntryNo = res.getLong("maxEntryID");
			else
				maxEntryNo = 0;

		} catch (Exception ex) {
			ex.printStackTrace();
			String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			try {
				if (res != null) {
					res.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return maxEntryNo;

	}

	/**
	 * Gets all of the companies from the system.
	 * 
	 * @return An ArrayList of companies in the system.
	 */
	public ArrayList getCompany() {

		ArrayList listCompanyInfo = new ArrayList();

		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		Statement stat = null;

		try {
			String sql = "select * from COMPANY_INFO order by COMPANY_ID";

			stat = myConn.createStatement();
			rs = stat.executeQuery(sql);

			ECompany companyInfo;

			if (rs != null) {
				int index = 0;
				// Loop through the results
				while (rs.next()) {
					companyInfo = new ECompany(
							rs.getInt("COMPANY_ID"),
							rs.getString("COMPANY_NAME"),
							rs.getString("BANK_AC_NAME"),
							rs.getString("BANK_AC_NO"),
							rs.getString("TRANSAC_CODE"),
							rs.getString("CURRENCY_CODE"),
							rs.getString("TELEPHONE"),
							rs.getString("CONTACT_PERSON"),
							rs.getBoolean("MPF_USED"),
							rs.getString("CORPORATEPLUS_SUB_AC_TYPE"));
					// index++ always equals the current size, so this appends in COMPANY_ID order.
					listCompanyInfo.add(index++, companyInfo);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// This method reports errors under a different resource key from the rest of the
			// class.
			String message = environment.getResouceString("FContributionEnquiry_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);

		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return listCompanyInfo;

	} // getCompany

	/**
	 * Gets one company from the system.
	 * 
	 * @param companyID
	 *            The ID of the company.
	 * @return An object with all of the informations for this one company.
	 */
	public ECompany getCompanyInfo(int companyID) {

		String sql = "select * from COMPANY_INFO where COMPANY_ID = ?";
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet rs = null;

		ECompany company = null;

		try {
			// A scrollable result set is requested because rs.first() is used below, and JDBC lets
			// first() throw on a forward-only set.
			prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			prepstmt.setInt(1, companyID);
			rs = prepstmt.executeQuery();

			if ((rs != null) && (rs.first())) {
				// Unlike getCompany, CORPORATEPLUS_SUB_AC_TYPE is not read here. Null is returned
				// when no company matches or the query fails.
				company = new ECompany(
						rs.getInt("COMPANY_ID"),
						rs.getString("COMPANY_NAME"),
						rs.getString("BANK_AC_NAME"),
						rs.getString("BANK_AC_NO"),
						rs.getString("TRANSAC_CODE"),
						rs.getString("CURRENCY_CODE"),
						rs.getString("TELEPHONE"),
						rs.getString("CONTACT_PERSON"),
						rs.getBoolean("MPF_USED"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = environment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);

		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (prepstmt != null) {
					prepstmt.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return company;

	} // getCompanyInfo

}
