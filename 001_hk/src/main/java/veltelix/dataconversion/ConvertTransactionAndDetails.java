/*
 * Copies autopay and collection transactions from an old database into the new TRANSACTION,
 * TRANSACTION_DETAILS and NON_STAFF_INFO tables, then rebuilds TRANHIST history rows into further
 * transaction batches. convertTransaction drives three passes through convertTable; each pass
 * opens its own old connection and writes through the shared conn_new. Instance fields carry state
 * between passes: the running tran_id, the read and written counters handed to the report at the
 * end, and conn_tran, which later readers reuse. Rows whose keys appear in report.deletedRecords
 * are counted as missed instead of written. SQL errors are printed rather than rethrown, so a
 * failing pass ends early while the passes after it still run.
 */
package veltelix.dataconversion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Hashtable;

public class ConvertTransactionAndDetails {
	Conversion conversion;
	DatabaseConnection dc;
	ConversionReport report;
	/**
	 * Compared case-insensitively with "config-4.0.xml" to choose the fallback written when a
	 * SHOWTRAN or SHOWPAY column cannot be read: -1 for that file name, 1 for any other.
	 */
	String confileFileString;

	Hashtable staffInfoHash;

	/**
	 * Old-database connections, one per source table; conn_new is the single write target and is
	 * committed once, near the end of the TRANHIST pass.
	 */
	Connection conn_tran;
	Connection conn_tranhist;
	Connection conn_tran_de;
	Connection conn_new;

	/**
	 * Holds the highest TRAN id seen; the TRANHIST pass then pre-increments it for each new batch,
	 * so with a maximum TRAN id of 120 the first history batch becomes 121.
	 */
	int tran_id = 0;
	/**
	 * Widest length returned by report.saveWarning across all the warning loggers.
	 */
	int maxStrLength = 0;

	int tranLineread = 0;
	/**
	 * Shared by the TRAN inserts and by the TRANHIST batch-header inserts.
	 */
	int tranLineUpdated = 0;
	int tran_deLineread = 0;
	int tran_deLineUpdated = 0;
	int tranhistLineread = 0;
	int tranhistLineUpdated = 0;
	/**
	 * Counts TRANHIST rows skipped because their HIST_ID key is in report.deletedRecords.
	 */
	int tranhistRecMissingMaster = 0;

	/**
	 * Only stores the collaborators; no connection is opened until convertTransaction runs.
	 */
	public ConvertTransactionAndDetails(Conversion _conversion, DatabaseConnection _dc, ConversionReport _report,
			String _confileFileString) {
		this.conversion = _conversion;
		this.dc = _dc;
		this.report = _report;
		this.confileFileString = _confileFileString;
	}

	public void convertTransaction() throws SQLException {

		try {
			conn_new = dc.getNewConnection();

			// The order matters. TRAN opens conn_tran, which the TRAN_DE step also reads through.
			// TRAN also leaves tran_id at the highest TRAN id read, and TRANHIST numbers
			// its new batches on from there.
			convertTable("TRAN"); // convert to Transaction Table
			convertTable("TRAN_DE"); // convert to Transaction details Table
			convertTable("TRANHIST");
			// Receives the TRANHIST counters only after all three passes, because the history pass
			// is the last to change them.
			report.listConvertedTranRecords(tranhistLineread, tranhistLineUpdated, tranhistRecMissingMaster, conversion);
			log_inconsistent_records();
		} catch (SQLException sqle) {
			// The error is printed and the method returns normally, so callers cannot tell a
			// failed conversion from a finished one.
			System.out.println("line 41!!!!" + sqle.toString());
		}
	}

	/**
	 * Dispatches on the table name ignoring case; a table that checkTableExist reports missing, or
	 * an unrecognised name, does nothing.
	 */
	private void convertTable(String table_old) throws SQLException {
		try {
			if (conversion.checkTableExist(table_old)) {
				if (table_old.equalsIgnoreCase("tran")) {
					conn_tran = dc.getOldConnection("tran");
					createHashtable(conn_tran, staffInfoHash, "STAFINFO", "NAME", "ID_NO");
					convertFromTran();
				}

				if (table_old.equalsIgnoreCase("tranhist")) {
					conn_tranhist = dc.getOldConnection("tranhist");
					convertFromTranhist();
				}

				if (table_old.equalsIgnoreCase("tran_de")) {
					conn_tran_de = dc.getOldConnection("tran_de");
					convertFromTran_de();
				}
			}
		} catch (SQLException sqle) {
			// A failure in any pass is printed here, and convertTransaction still goes on to the
			// next table.
			System.out.println("line 64!!!!!" + sqle.toString());
		}
	}

	/**
	 * Runs SELECT DISTINCT keyfield, valuefield on the given table, ordered by key, and puts each
	 * pair whose key and value are both non-null; a key listed with two values keeps the last one
	 * read, since put replaces the earlier value.
	 */
	private void createHashtable(Connection conn, Hashtable hash, String table, String keyfield, String valuefield)
			throws SQLException {
		try {
			hash = new Hashtable();
			String queryStr = "SELECT DISTINCT " + keyfield + ", " + valuefield + " FROM " + table + " ORDER BY "
					+ keyfield;
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(queryStr);
			while (rs.next()) {
				String key = rs.getString(keyfield);
				String value = rs.getString(valuefield);
				if (key != null && value != null) {
					hash.put(key, value);
				} // if
			} // while

			rs.close();
			stmt.close();
		} catch (SQLException sqle) {
			System.out.println("line 87!!!!" + sqle.toString());
		}
	}

	private String getStaffHKID(String staffName) {
		return getValueFromKey(staffInfoHash, staffName);
	}

	/**
	 * Returns "" for a null key, but null when a non-null key is absent, so callers see two
	 * different empty results.
	 */
	private String getValueFromKey(Hashtable hash, String key) {
		String value = "";
		if (key != null) {
			value = (String) hash.get(key);
		}
		return value;
	}

	/**
	 * Inserts one TRANSACTION row per TRAN row whose lower-cased TRAN_CODE is autopay or
	 * collection, reusing the old id, truncated to int, as TRAN_BATCH_ID.
	 */
	private void convertFromTran() throws SQLException {
		int tmp_compid = 0;
		String transRef = "";

		int lmissed = 0;
		conversion.logConvertedDetailsHeader("TRAN", "TRANSACTION");

		PreparedStatement readps = conn_tran
				.prepareStatement("select * from TRAN where lcase(TRAN_CODE) in ('autopay','collection')");
		try {
			ResultSet readrs = readps.executeQuery();

			while (readrs.next()) {
				tranLineread++;
				double tmpTranID = readrs.getDouble("tran_id");
				// Raised before the deleted-record check, so a skipped row still counts toward the
				// maximum: ids 5, 9 (deleted) and 7 leave tran_id at 9.
				tran_id = Math.max(tran_id, (int) tmpTranID);

				// The id is appended as a double, so TRAN id 12 gives the key "TRAN_ID:12.0", and
				// report.deletedRecords must use that same form.
				String cmpKey = "TRAN_ID:" + tmpTranID;
				if (!report.deletedRecords.containsKey(cmpKey)) {
					String comp_id = readrs.getString("comp_id");

					// For a blank company the first COMP_ID is taken from STAFINFO, matching staff
					// names used in this transaction's TRAN_DE rows; if no row matches, comp_id
					// stays blank or null.
					if (comp_id == null || comp_id.trim().length() == 0) {
						PreparedStatement readCompIDPs = conn_tran.prepareStatement(
								"select first(a.comp_id) as compid from stafinfo a, tran_de b where b.staff_na = a.name and b.tran_id = "+tmpTranID);
						ResultSet readCompIDRs = readCompIDPs.executeQuery();
						if (readCompIDRs.next()) {
							comp_id = readCompIDRs.getString("compid");
						}
						readCompIDRs.close();
						readCompIDPs.close();
					}

					Timestamp execDate = readrs.getTimestamp("execdate");

					PreparedStatement writeps = conn_new.prepareStatement(
							"insert into TRANSACTION (TRAN_BATCH_ID,EXECUTION_DATE,NO_OF_TRAN,TOTAL_AMT,COMPANY_ID,TRAN_REF,LAST_MODIFIED_DATE,GEN_DISK_INCLUDED) values (?,?,?,?,?,?,?,?)");
					writeps.setInt(1, (int) tmpTranID);
					writeps.setTimestamp(2, execDate);
					writeps.setInt(3, readrs.getInt("no_tran"));
					writeps.setDouble(4, readrs.getDouble("tot_amount"));
					tmp_compid = 0;
					try {
						// Parsing through Double accepts "3.0" as 3; a null or non-numeric value
						// throws, is printed, and leaves the company id at 0.
						tmp_compid = new Double(comp_id).intValue();
					} catch (RuntimeException num) {
						System.out.println("line 131!!!!" + num.toString());
					}
					writeps.setInt(5, tmp_compid);
					// An unreadable TRANSREF column raises SQLException, which is turned into an
					// empty reference rather than ending the pass.
					try {
						transRef = readrs.getString("transref");
					} catch (SQLException sqle) {
						transRef = "";
					}

					writeps.setString(6, transRef);
					// LAST_MODIFIED_DATE reuses the execution date, and GEN_DISK_INCLUDED is false
					// here but true for batches built from TRANHIST.
					writeps.setTimestamp(7, execDate);
					writeps.setBoolean(8, false);
					tranLineUpdated += writeps.executeUpdate();
					writeps.close();
				} else {
					lmissed++;
				}
			}
			conversion.logConvertedDetails("records", "TRAN", "TRANSACTION", tranLineread, tranLineUpdated, lmissed,
					"detail");
			readrs.close();
			readps.close();
		} catch (SQLException sqle) {
			System.out.println("line 140!!!!!" + sqle.toString());
		}
	}

	/**
	 * Converts TRAN_DE rows whose parent TRAN row is autopay or collection into
	 * TRANSACTION_DETAILS, reusing one prepared insert for every row.
	 */
	private void convertTransactionDetailsFromTran_de() throws SQLException {
		String dest_bank_ac_name;
		String dest_bank_ac_no;
		double tran_amt;
		boolean show_tran = false;
		boolean show_pay = false;
		String staff_hkid;
		String tran_ref_desc;

		int lmissed = 0;

		try {
			conversion.logConvertedDetailsHeader("TRAN_DE", "TRANSACTION_DETAILS");
			String readQuery = "";
			readQuery = "SELECT t.TRAN_CODE as T_TRAN_CODE, td.* FROM TRAN_DE td, TRAN t WHERE td.TRAN_ID=t.TRAN_ID AND LCASE(t.TRAN_CODE) IN ('autopay','collection')";

			PreparedStatement readps = conn_tran_de.prepareStatement(readQuery);

			String writeQuery = "";
			writeQuery = "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID,ENTRY_NO,PAYCODE,DIST_BANK_AC_NAME,DIST_BANK_AC_NO,TRAN_AMT,SHOW_TRAN,SHOW_PAY,STAFF_HKID,TRAN_REF_DESC) VALUES (?,?,?,?,?,?,?,?,?,?)";

			PreparedStatement writeps = conn_new.prepareStatement(writeQuery);

			staff_hkid = "";
			ResultSet readrs = readps.executeQuery();

			while (readrs.next()) {

				tran_deLineread++;
				double tmpTranID = readrs.getDouble("TRAN_ID");
				int tran_batch_id = (int) tmpTranID;
				double tmpEntryNo = readrs.getDouble("ENTRY_NO");
				int entry_no = (int) tmpEntryNo;

				// Both parts are doubles in the key, e.g. "TRAN_ID:12.0 ENTRY_NO:3.0".
				String cmpKey = "TRAN_ID:" + tmpTranID + " ENTRY_NO:" + tmpEntryNo;
				if (!report.deletedRecords.containsKey(cmpKey)) {
					String t_tran_code = readrs.getString("T_TRAN_CODE");

					tran_ref_desc = readrs.getString("TRAN_REF");

					// The paycode comes from the raw TRAN_REF, before any description substitution
					// below.
					int paycode = conversion.getPaycode(tran_ref_desc);
					// Turns '.' into ')' and keeps at most three characters, so "(w.) tips"
					// becomes "(w))" and then "(w)", matching a reference written with either
					// punctuation.
					String tran_ref_converted = (tran_ref_desc == null) ? "" : tran_ref_desc.replace('.', ')');
					if (tran_ref_converted.length() > 3) {
						tran_ref_converted = tran_ref_converted.substring(0, 3);
					}

					// A match replaces the whole description; the prefixes differ, so no more than
					// one of these tests can succeed.
					if (tran_ref_converted.equalsIgnoreCase("(c)")) {
						tran_ref_desc = "(c2) Director's fee - no employment contract";
					}

					if (tran_ref_converted.equalsIgnoreCase("(t)")) {
						tran_ref_desc = "(t1) Cash realized from selling the marketable goods";
					}

					if (tran_ref_converted.equalsIgnoreCase("(w)")) {
						tran_ref_desc = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";
					}

					// "(z)" and "(13" prefixes get the same w1 description as "(w)".
					if (tran_ref_converted.equalsIgnoreCase("(z)")) {
						tran_ref_desc = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";
					}

					if (tran_ref_converted.equalsIgnoreCase("(13")) {
						tran_ref_desc = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";
					}

					dest_bank_ac_name = readrs.getString("DESTIN_NA");
					if (dest_bank_ac_name != null)
						dest_bank_ac_name = dest_bank_ac_name.trim();

					dest_bank_ac_no = readrs.getString("DESTIN_NO");
					if (dest_bank_ac_no != null)
						dest_bank_ac_no = dest_bank_ac_no.trim();

					tran_amt = readrs.getDouble("TRAN_AMOUNT");

					// STAFF_HKID is copied from the trimmed destination account number; no staff
					// lookup is done in this pass.
					staff_hkid = dest_bank_ac_no;

					writeps.setInt(1, tran_batch_id);
					writeps.setInt(2, entry_no);
					writeps.setInt(3, paycode);
					writeps.setString(4, dest_bank_ac_name);
					writeps.setString(5, dest_bank_ac_no);
					writeps.setDouble(6, tran_amt);
					// Reading a column the result set lacks raises SQLException, so a missing
					// SHOWTRAN column falls back to an int chosen by the config file name.
					try {
						show_tran = readrs.getBoolean("SHOWTRAN");
						writeps.setBoolean(7, show_tran);
					} catch (SQLException sqle) {
						if (confileFileString.equalsIgnoreCase("config-4.0.xml"))
							writeps.setInt(7, -1);
						else
							writeps.setInt(7, 1);
					}
					try {
						show_pay = readrs.getBoolean("SHOWPAY");
						writeps.setBoolean(8, show_pay);
					} catch (SQLException sqle) {
						if (confileFileString.equalsIgnoreCase("config-4.0.xml"))
							writeps.setInt(8, -1);
						else
							writeps.setInt(8, 1);
					}
					writeps.setString(9, staff_hkid);
					writeps.setString(10, tran_ref_desc);
					tran_deLineUpdated += writeps.executeUpdate();
				} else {
					lmissed++;
				}
			}

			conversion.logConvertedDetails("records", "TRAN_DE", "TRANSACTION_DETAILS", tran_deLineread,
					tran_deLineUpdated, lmissed, "detail");
			readrs.close();
			readps.close();
			writeps.close();
		} catch (SQLException sqle) {
			System.out.println("line 200!!!" + sqle.toString());
		}
	}

	/**
	 * convertTransactionDetailsFromTran_de catches its own SQL errors, so extract_nonStaffInfo
	 * still runs after a failed details pass.
	 */
	private void convertFromTran_de() throws SQLException {
		try {
			convertTransactionDetailsFromTran_de();
			extract_nonStaffInfo();
		} catch (SQLException sqle) {
			System.out.println("line 210!!!!!" + sqle.toString());
		}
	}

	/**
	 * Writes one NON_STAFF_INFO row per distinct company, code, destination name and number,
	 * numbering NON_STAFF_ID from 1 within each company; the query relies on the ORDER BY COMP_ID
	 * so that a company's rows arrive together.
	 */
	private void extract_nonStaffInfo() throws SQLException {
		try {
			String readQuery = "";
			readQuery = "SELECT DISTINCT c.COMP_ID, t.TRAN_CODE, td.DESTIN_NA, trim(td.DESTIN_NO) AS DESTIN_NO "
					+ "FROM TRAN_DE td, TRAN t, COMPINFO c " + "WHERE td.TRAN_ID = t.TRAN_ID "
					+ "AND LCASE(t.TRAN_CODE) IN ('autopay', 'collection') " + "AND t.TRAN_CODE = c.TRAN_CODE "
					+ "ORDER BY c.COMP_ID ";

			PreparedStatement readps = conn_tran.prepareStatement(readQuery);
			ResultSet readrs = readps.executeQuery();

			String writeQuery = "";
			writeQuery = "INSERT INTO NON_STAFF_INFO (COMPANY_ID, DEST_BANK_AC_NAME, DEST_BANK_AC_NO, AUTOPAY_USED, COLLECTION_USED, NON_STAFF_ID) "
					+ "VALUES (?,?,?,?,?,?)";
			PreparedStatement writeps = conn_new.prepareStatement(writeQuery);

			int comp_id = 0;
			int non_staff_id = 1;
			int comp_id_old = 0;

			while (readrs.next()) {
				String tmpCompID = readrs.getString("COMP_ID");

				// A null or blank COMP_ID leaves comp_id holding the previous row's company, so
				// that row joins the earlier company's numbering.
				if (tmpCompID != null) {
					if (tmpCompID.trim().length() > 0) {
						comp_id = new Double(tmpCompID).intValue();
					}
				}

				String tran_code = readrs.getString("TRAN_CODE");
				// The query keeps only autopay and collection codes, so exactly one of the two
				// flags is true for each row.
				boolean autopay_used = tran_code.toLowerCase().equals("autopay");
				boolean collection_used = tran_code.toLowerCase().equals("collection");

				// Companies 4, 4 and 7 in that order get NON_STAFF_ID 1, 2 and 1.
				if (comp_id == comp_id_old) {
					non_staff_id++;
				} else {
					non_staff_id = 1;
				}

				comp_id_old = comp_id;

				writeps.setInt(1, comp_id);
				writeps.setString(2, readrs.getString("DESTIN_NA"));
				writeps.setString(3, readrs.getString("DESTIN_NO"));
				writeps.setBoolean(4, autopay_used);
				writeps.setBoolean(5, collection_used);
				// The id is written as a string.
				writeps.setString(6, non_staff_id + "");
				writeps.executeUpdate();
			}
			readrs.close();
			readps.close();
			writeps.close();
		} catch (SQLException sqle) {
			System.out.println("line 256!!!!!" + sqle.toString());
		}
	}

	/**
	 * Hands the detail and history counters to the report; any exception, not just SQLException,
	 * is printed and ignored.
	 */
	private void log_inconsistent_records() throws SQLException {
		try {
			report.listDeletedTranRecords(tran_deLineread, tran_deLineUpdated, tranhistLineread, tranhistLineUpdated,
					tranhistRecMissingMaster);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * Saves one warning for each row the join returns, labelled by tran_id and entry_no, and
	 * widens maxStrLength to the longest length saveWarning reports.
	 */
	private void log_mismatchTranID_records() throws SQLException {
		try {
			String queryStr = "select td.tran_id, td.entry_no from tran_de td left join tran t on (td.tran_id in (t.tran_id)) where td.tran_id not in (t.tran_id)";
			Statement stmt = conn_tran.createStatement();

			ResultSet rs = stmt.executeQuery(queryStr);
			while (rs.next()) {
				int strLength = 0;
				String tranID = rs.getString(1);
				// Truncating the entry number keeps the message as "entry_no:3" rather than
				// "entry_no:3.0".
				int entry_no = (int) rs.getDouble(2);

				String displayKeyMsg = "tran_id:" + tranID + " " + "entry_no:" + entry_no;
				strLength = report.saveWarning("Tran_de", "tran_id", displayKeyMsg, displayKeyMsg,
						"invalidTranRec=~~~=--does not match with tran_id in TRAN table");

				maxStrLength = (maxStrLength >= strLength ? maxStrLength : strLength);
			}
			rs.close();
			stmt.close();
		} catch (SQLException sqle) {
			System.out.println("line 294!!!!!" + sqle.toString());
		}
	}

	/**
	 * Logs a warning for each payroll TRAN row, then another for each TRAN_DE row under a payroll
	 * parent; the second query reuses the stmt and rs variables after the first pair is closed.
	 */
	private void log_payroll_records() throws SQLException {
		try {
			String queryStr = "select * from tran where lcase(tran_code) = 'payroll'";
			Statement stmt = conn_tran.createStatement();
			ResultSet rs = stmt.executeQuery(queryStr);
			while (rs.next()) {
				int strLength = 0;
				String tranID = rs.getString("TRAN_ID");

				String displayKeyMsg = "tran_id:" + tranID;
				strLength = report.saveWarning("Tran", "tran_code", displayKeyMsg, displayKeyMsg,
						"invalidTranRec=~~~=--payroll record ignored");

				maxStrLength = (maxStrLength >= strLength ? maxStrLength : strLength);
			}
			rs.close();
			stmt.close();

			queryStr = "select td.tran_id, td.entry_no, t.tran_code, t.tran_id "
					+ "from tran_de td, tran t where td.tran_id = t.tran_id and lcase(t.tran_code) = 'payroll'";
			stmt = conn_tran.createStatement();
			rs = stmt.executeQuery(queryStr);
			while (rs.next()) {
				int strLength = 0;
				int entry_no = 0;
				String tranID = rs.getString(1);
				entry_no = (int) rs.getDouble(2);

				String displayKeyMsg = "tran_id:" + tranID + " " + "entry_no:" + entry_no;
				strLength = report.saveWarning("Tran_de", "tran_id", displayKeyMsg, displayKeyMsg,
						"invalidTranRec=~~~=--payroll record ignored");

				maxStrLength = (maxStrLength >= strLength ? maxStrLength : strLength);
			}
			rs.close();
			stmt.close();
		} catch (SQLException sqle) {
			System.out.println("line 343!!!!!" + sqle.toString());
		}
	}

	/**
	 * Returns the COMPINFO ids of the rows found, joined with commas; a company matching several
	 * TRAN rows appears once per row, for example "3,3,5", and the result is "" when nothing
	 * matches or the query fails.
	 */
	private String log_mismatchTranCode_records() throws SQLException {
		String comp_ids = "";
		try {
			String queryStr = "select c.comp_id, c.comp_na, t.tran_id, c.tran_code, t.tran_code "
					+ "from compinfo c left join tran t on (c.comp_na = t.comp_na or c.comp_id = t.comp_id) "
					+ "where c.tran_code <> t.tran_code ";
			Statement stmt = conn_tran.createStatement();

			ResultSet rs = stmt.executeQuery(queryStr);
			while (rs.next()) {
				int strLength = 0;
				String comp_id = rs.getString(1);
				if (comp_ids.length() == 0) {
					comp_ids = comp_id;
				} else {
					comp_ids += ("," + comp_id);
				}
				String comp_na = rs.getString(2);
				String tranID = rs.getString(3);
				String compi_tc = rs.getString(4);
				String t_tc = rs.getString(5);

				String displayKeyMsg = "tran_id:" + tranID;
				strLength = report.saveWarning("Tran", "tran_code", displayKeyMsg, displayKeyMsg,
						"invalidTranRec=~~~=--does not match with tran_code in COMPINFO table");

				maxStrLength = (maxStrLength >= strLength ? maxStrLength : strLength);
			}
			rs.close();
			stmt.close();
		} catch (SQLException sqle) {
			System.out.println("line 378!!!!!!" + sqle.toString());
		}
		return comp_ids;
	}

	/**
	 * Groups TRANHIST rows, read in execdate, comp_id and remarks order, into new TRANSACTION
	 * batches: a batch starts whenever the company, remark or execution date differs from the last
	 * batch started, and each row becomes a numbered TRANSACTION_DETAILS entry.
	 */
	private void convertFromTranhist() throws SQLException {
		int updatedToTran = 0;
		String staff_na, staff_hkid, company_id;
		double hist_id;
		String remark = "", remark_old = "", b, tran_ref, tran_ref_converted;
		String comp_id_old = "";
		int entry_no_counter = 1;
		Timestamp execdate_old = null;
		Timestamp execdate;
		conversion.logConvertedDetailsHeader("TRANHIST", "TRANSACTION and TRANSACTION_DETAILS");
		PreparedStatement readps = conn_tranhist
				.prepareStatement("select * from tranhist order by execdate,comp_id,remarks");
		PreparedStatement tran_dePS = conn_new.prepareStatement("insert into TRANSACTION_DETAILS "
				+ "(TRAN_BATCH_ID,ENTRY_NO,DIST_BANK_AC_NAME,DIST_BANK_AC_NO,TRAN_AMT,SHOW_TRAN,SHOW_PAY,STAFF_HKID,PAYCODE,TRAN_REF_DESC) "
				+ "VALUES (?,?,?,?,?,?,?,?,?,?)");

		PreparedStatement tranPS = conn_new
				.prepareStatement("insert into transaction (tran_batch_id,company_id,execution_date, "
						+ "GEN_DISK_INCLUDED,LAST_MODIFIED_DATE,REMARKS) values (?,?,?,?,?,?)");

		ResultSet readrs = readps.executeQuery();
		ResultSet tran_deRS = null;
		while (readrs.next()) {

			tranhistLineread++;
			hist_id = readrs.getDouble("hist_id");

			String cmpKey = "HIST_ID:" + hist_id;
			if (!report.deletedRecords.containsKey(cmpKey)) {
				staff_na = readrs.getString("staff_na");
				// The staff ID is looked up in the new database and the company in the old one; a
				// row whose staff has no ID is printed and skipped without adding to any counter.
				staff_hkid = conversion.getKeyFromStaffInfo(staff_na, "ID_NO", "newDB");
				company_id = conversion.getKeyFromStaffInfo(staff_na, "COMP_ID", "oldDB");

				if (staff_hkid != null) {
					execdate = readrs.getTimestamp("execdate");

					remark = readrs.getString("remarks");
					if (remark == null)
						remark = "";
					// Null remark and company become "" so the case-insensitive comparisons below
					// work; the first written row always opens a batch because execdate_old starts
					// null.
					if (company_id == null)
						company_id = "";

					try {
						// Rows (d1, A, "x"), (d1, A, "x"), (d1, A, "y") after tran_id 120 become
						// batch 121 with entries 1 and 2, then batch 122 with entry 1.
						if (!company_id.equalsIgnoreCase(comp_id_old) || !remark.equalsIgnoreCase(remark_old)
								|| !execdate.equals(execdate_old)) {
							tran_id++;

							tranPS.setInt(1, tran_id);
							tranPS.setString(2, company_id);
							tranPS.setTimestamp(3, execdate);
							tranPS.setBoolean(4, true);
							tranPS.setTimestamp(5, execdate);
							tranPS.setString(6, remark);
							tranLineUpdated += tranPS.executeUpdate();

							entry_no_counter = 1;
							comp_id_old = company_id;
							remark_old = remark;
							execdate_old = execdate;

						}

					} catch (Exception e) {
						System.out.println("line 446!!!!!!!!!! " + e.toString());
						continue;
					}
					tran_dePS.setInt(1, tran_id);
					tran_dePS.setInt(2, entry_no_counter);
					b = readrs.getString("DESTIN_NA");
					// A null destination name or number is stored as SQL NULL rather than an empty
					// string.
					if (b != null)
						tran_dePS.setString(3, b);
					else
						tran_dePS.setNull(3, java.sql.Types.VARCHAR);
					b = readrs.getString("DESTIN_NO");
					if (b != null)
						tran_dePS.setString(4, b);
					else
						tran_dePS.setNull(4, java.sql.Types.VARCHAR);
					tran_dePS.setDouble(5, readrs.getDouble("TRAN_AMOUNT"));
					try {
						tran_dePS.setBoolean(6, readrs.getBoolean("SHOWTRAN"));
					} catch (SQLException sqle) {
						if (confileFileString.equalsIgnoreCase("config-4.0.xml"))
							tran_dePS.setInt(6, -1);
						else
							tran_dePS.setInt(6, 1);
					}
					try {
						tran_dePS.setBoolean(7, readrs.getBoolean("SHOWPAY"));
					} catch (SQLException sqle) {
						if (confileFileString.equalsIgnoreCase("config-4.0.xml"))
							tran_dePS.setInt(7, -1);
						else
							tran_dePS.setInt(7, 1);
					}
					tran_dePS.setString(8, staff_hkid);

					tran_ref = readrs.getString("TRAN_REF");
					// Only a positive paycode is stored; zero, negative or a null TRAN_REF writes
					// NULL, whereas the TRAN_DE pass writes the paycode unchanged.
					if (tran_ref != null) {
						int paycode = conversion.getPaycode(tran_ref);
						if (paycode > 0) {
							tran_dePS.setInt(9, paycode);
						} else {
							tran_dePS.setNull(9, java.sql.Types.NUMERIC);
						}
					} else
						tran_dePS.setNull(9, java.sql.Types.NUMERIC);

					// Same prefix normalisation and description substitution as the TRAN_DE pass.
					tran_ref_converted = (tran_ref == null) ? "" : tran_ref.replace('.', ')');
					if (tran_ref_converted.length() > 3) {
						tran_ref_converted = tran_ref_converted.substring(0, 3);
					}

					if (tran_ref_converted.equalsIgnoreCase("(c)")) {
						tran_ref = "(c2) Director's fee - no employment contract";
					}

					if (tran_ref_converted.equalsIgnoreCase("(t)")) {
						tran_ref = "(t1) Cash realized from selling the marketable goods";
					}

					if (tran_ref_converted.equalsIgnoreCase("(w)")) {
						tran_ref = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";
					}

					if (tran_ref_converted.equalsIgnoreCase("(z)")) {
						tran_ref = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";
					}

					if (tran_ref_converted.equalsIgnoreCase("(13")) {
						tran_ref = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";
					}

					tran_dePS.setString(10, tran_ref);

					try {
						tranhistLineUpdated += tran_dePS.executeUpdate();
						// The entry number advances only after a successful insert, so a failed
						// detail row leaves no gap in the numbering.
						entry_no_counter++;

					} catch (SQLException sqle) {
						System.out.println("line 481!!!!!" + sqle.toString());
					}
				} else {
					System.out.println(staff_na + " in TRANHIST does not exist in Staff Info, record ignore.");
				}
			} else {
				tranhistRecMissingMaster++;
			}

		}

		// partial commit on converson
		conn_new.commit();

		// get the total number and total amount for each tranbatchid and update to
		// transaction again
		readrs.close();
		readps.close();
		// Groups every TRANSACTION_DETAILS row by batch, including rows from the TRAN_DE pass, so
		// each batch that has details gets its count and total rewritten; batch 121 with amounts
		// 100 and 50 gets NO_OF_TRAN 2 and TOTAL_AMT 150.
		readps = conn_new.prepareStatement(
				"select tran_batch_id,count(tran_batch_id),sum(tran_amt) from transaction_details group by tran_batch_id");
		readrs = readps.executeQuery();
		tranPS.close();
		tranPS = conn_new
				.prepareStatement("update transaction set no_of_tran=?, total_amt=? where tran_batch_id=? ");
		while (readrs.next()) {
			tranPS.setInt(1, readrs.getInt(2));
			tranPS.setDouble(2, readrs.getDouble(3));
			tranPS.setInt(3, readrs.getInt(1));

			// Counts the TRANSACTION rows updated, and that count is logged as the number of
			// batches converted.
			updatedToTran += tranPS.executeUpdate();
		}
		readrs.close();
		readps.close();

		if (tran_deRS != null)
			tran_deRS.close();
		tran_dePS.close();
		tranPS.close();

		conversion.logConvertedDetails("Transaction Details Records", "TRANHIST", "TRANSACTION_DETAILS",
				tranhistLineread, tranhistLineUpdated, tranhistRecMissingMaster, "detail");

		report.writelog("Number of batches converted to TRANSACTION : " + updatedToTran);

	}

}
