/*
 * Compares each staff member's relevant income calculation rules in the old REVINCOME table with
 * the plan-level rules in REVINCOME4PLAN, and builds a text report on the staff whose rules
 * differ. When both tables exist, the constructor opens the connections and runs Check_main.
 * Check_main loads paycode descriptions and calls Check_Company, which groups the differing staff
 * by scheme and plan. For each group it appends the old company rules, each staff member's details
 * and rules, and the new RI_DEFINE_VPLAN rules to sRpt. The finished text goes to
 * ConversionReport, and ClearAll then empties the shared lists.
 */
package veltelix.dataconversion;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;

public class CheckRI {
	/**
	 * Accumulates the whole report; main reads it after the constructor returns.
	 */
	public String sRpt = "";
	public String sStoredB4Migration = "";
	private DatabaseConnection dc;
	private ConversionReport report;
	private Connection old_conn, old_conn_staff, new_conn;
	/**
	 * Holds one ArrayList of staff names per entry of alComp, at the same index; Check_Company
	 * keeps the two aligned and Check_main and ClearAll rely on that.
	 */
	private Vector vCompStaff = new Vector();
	/**
	 * Current staff list; Check_Company fills it group by group, and Check_main and ClearAll reuse
	 * the variable as a cursor over vCompStaff.
	 */
	private ArrayList alStaff = new ArrayList();
	/**
	 * Each entry is scheme and plan joined by "=~~~=", split apart again in Check_main.
	 */
	private ArrayList alComp = new ArrayList();
	/**
	 * Line separator for every report line, set in the constructor before Check_main runs.
	 */
	private String sCR = "";

	// buildpaycode
	private	Hashtable <Integer, String> oldPaycodeHash = new Hashtable <Integer, String>();
	/**
	 * Both maps go from paycode to description and are filled by buildPaycodeHash; this one comes
	 * from the new database and the one above from the old.
	 */
	private	Hashtable <Integer, String> newPaycodeHash = new Hashtable <Integer, String>();

	public CheckRI(DatabaseConnection _dc, ConversionReport _report, Conversion conversion, boolean noCriticalError) {
		try {
			// The check runs only when both old tables exist; otherwise no field is set and sRpt
			// stays empty.
			if (conversion.checkTableExist("REVINCOME")
			 && conversion.checkTableExist("REVINCOME4PLAN")) {
				dc = _dc;
				report = _report;
				// Old connections are requested by table name, so REVINCOME and STAFINFO may come
				// from different old database files.
				old_conn = dc.getOldConnection( "REVINCOME");
				old_conn_staff = dc.getOldConnection( "STAFINFO");
				new_conn = dc.getNewConnection();
				sCR = System.getProperty("line.separator");
				Check_main();
				// Sent only after Check_main has finished building sRpt.
				report.writeRILogFileMsgToLog(sRpt);
			}
		} catch (SQLException sqle) {
			System.out.println("CheckRI:::"+sqle.toString());
		}
	}

	/**
	 * Each table is read in its own try block, so a failure on one side leaves only that map
	 * empty, and lookups then fall back to the numeric code. A duplicate paycode overwrites the
	 * earlier description.
	 */
	private void buildPaycodeHash()
	{
		// get new paycode
		Connection	conn;
		conn = dc.getNewConnection();
		try {
				PreparedStatement ps;
				ResultSet rs;
				ps = conn.prepareStatement("select paycode, paycode_desc from paycode");
				rs = ps.executeQuery();
				while (rs.next())
				{
					Integer	paycode;
					String	paycode_desc;
					paycode = new Integer( rs.getInt("paycode") );
					paycode_desc = rs.getString("paycode_desc");
					newPaycodeHash.put( paycode, paycode_desc );
				}
				rs.close();
				ps.close();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		// get old paycode
		conn = dc.getOldConnection( "paycode" );
		try {
				PreparedStatement ps;
				ResultSet rs;
				ps = conn.prepareStatement("select paycode, paydesc from paycode");
				rs = ps.executeQuery();
				while (rs.next())
				{
					Integer	paycode;
					String	paydesc;
					paycode = new Integer( rs.getInt("paycode") );
					paydesc = rs.getString("paydesc");
					oldPaycodeHash.put( paycode, paydesc );
				}
				rs.close();
				ps.close();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Only operands of type "payment" (case-insensitive) are looked up. Any other type, a null
	 * type, or a payment code missing from the map prints as the number itself; for example, op 5
	 * of type "payment" with no entry gives "5".
	 */
	private String getOldPaydesc( int op, String op_type )
	{
		String	paydesc;
		if ("payment".equalsIgnoreCase(op_type))
				paydesc = oldPaycodeHash.get(new Integer(op));
		else	paydesc = ""+op;
		if (paydesc==null) paydesc = ""+op;
		return paydesc;
	}
	/**
	 * Same rule as getOldPaydesc, but against the new paycodes, and op_type must be non-null here
	 * because equalsIgnoreCase is called on it.
	 */
	private String getNewPaydesc( int op, String op_type )
	{
		String	paydesc;
		if (op_type.equalsIgnoreCase("payment"))
				paydesc = newPaycodeHash.get(new Integer(op));
		else	paydesc = ""+op;
		if (paydesc==null) paydesc = ""+op;
		return paydesc;
	}

	/**
	 * With debugging on, first logs each scheme/plan entry with its staff names joined by the
	 * separator. It needs vCompStaff to have an entry for every alComp index.
	 */
	public void ClearAll() {
		if (HealthCheck.bDebug) {
			String sTemp = "";
			for (int iComp=0; iComp < alComp.size(); iComp++) {
				alStaff = ((ArrayList) vCompStaff.get(iComp));
				sTemp = "";
				for (int iStaff=0; iStaff < alStaff.size(); iStaff++) {
					sTemp += "=~~~="+((String) alStaff.get(iStaff));
				}
				debug_log(""+iComp+" --- "+((String) alComp.get(iComp))+", "+sTemp);
			}
		}

		// Walks from the end so that each removal does not shift indices still to be visited.
		for (int iComp=alComp.size()-1; iComp >= 0; iComp--) {
			alStaff = ((ArrayList) vCompStaff.get(iComp));
			for (int iStaff=alStaff.size()-1; iStaff >= 0; iStaff--) {
				alStaff.remove(iStaff);
			}
			alComp.remove(iComp);
		}
		// Drops the now-empty staff lists themselves, leaving both collections at size zero.
		vCompStaff.removeAllElements();
	}

	/**
	 * The header passes only three columns, so getTableFormat uses the narrow 12/10/32 layout that
	 * matches the rows from getNewDBInfo.
	 */
	public void afterMigration(String sScheme, String sPlan) {
		sRpt += dash("After Migration:");
		sRpt += "Scheme No :" + sScheme + sCR;
		sRpt += "Plan number :" + sPlan + sCR;
		sRpt += sCR;
		sRpt += dash("RI Calculation Rule Setting for All Staff");
		sRpt += getTableFormat("Step No", "Operator", "Description", null, null);
		sRpt += getNewDBInfo(sScheme, sPlan);
		sRpt += sCR;
		return;
	}

	/**
	 * Order matters: the paycode maps must be filled before any rule row is formatted, and
	 * Check_Company must fill alComp and vCompStaff before the loop reads them.
	 */
	public void Check_main() {
		buildPaycodeHash();
		String sStoredHeader = "";
		boolean firstRecDisplay = true;

		Check_Company();
		for (int iComp=0; iComp < alComp.size(); iComp++) {
			// For example, "S1=~~~=P2" yields "S1" and "P2".
			String[] asCompInfo = ((String) alComp.get(iComp)).split("=~~~=");
			String sScheme = asCompInfo[0];
			String sPlan = asCompInfo[1];

			// The warning banner is written once, before the first group; when no staff differ,
			// the report gets neither banner nor groups.
			if (iComp == 0) {
				sRpt += sCR;
				sRpt += "===================================================================="+sCR;
				sRpt += "********************************************************************"+sCR;
				sRpt += "*<WARNING> - Migration process completed with outstanding issue.   *"+sCR;
				sRpt += "*The setting under Relevant Income Calculation Rule Maintenance for*"+sCR;
				sRpt += "*the following staff does not match with that of Company Record.   *"+sCR;
				sRpt += "*                                                                  *"+sCR;
				sRpt += "*System has changed the voluntary Relevant Income Rule Maintenance *"+sCR;
				sRpt += "*of the following staff to be the same as that of company. If the  *"+sCR;
				sRpt += "*staff needed to have a different setting, please contact XYZ for  *"+sCR;
				sRpt += "*assistance.                                                       *"+sCR;
				sRpt += "********************************************************************"+sCR;
				sRpt += "===================================================================="+sCR;
			}

			sRpt += dash("Before Migration:");
			sRpt += "Scheme No :" + sScheme + sCR;
			sRpt += "Plan number :" + sPlan + sCR;
			sRpt += sCR;

			sRpt += dash("RI Calculation Rule Setting for Company");
				sRpt += getTableFormat("Step No", "Description", "Operator", "Description", "Result");
				// The staff name is empty because getOldDBInfo adds the staff filter only for
				// REVINCOME.
				sRpt += getOldDBInfo(sScheme, sPlan, "", "REVINCOME4PLAN");
				sRpt += sCR;

			sRpt += dash("RI Calculation Rule Setting for Staff");
			// Same index as alComp, giving the staff grouped under this scheme and plan.
			alStaff = (ArrayList) vCompStaff.get(iComp);
			for (int iStaff=0; iStaff < alStaff.size(); iStaff++) {
				String sStaffName = ((String) alStaff.get(iStaff));

				sRpt += getStaffDetail(sStaffName);
				sRpt += sCR;

				sRpt += getTableFormat("Step No", "Description", "Operator", "Description", "Result");
				sRpt += getOldDBInfo(sScheme, sPlan, sStaffName, "REVINCOME");
				sRpt += sCR;
			}

			afterMigration(sScheme, sPlan);

			sRpt += sCR + sCR + sCR + sCR;
		}

		// Empties the shared lists once every group has been written.
		ClearAll();
	}

	/**
	 * Returns one narrow row per new-database step for the scheme and plan. On any exception it
	 * returns an empty string, and the finally block closes the statement on either path.
	 */
	public String getNewDBInfo (String sScheme, String sPlan) {

		String sRtn = "";
		String sSQL = "";

				sSQL += "select STEP_NO, OPERATOR, OP, OP_TYPE \n";
				sSQL += "from RI_DEFINE_VPLAN \n";
				sSQL += "where SCHEME_NO = ?\n";
				sSQL += "and PLAN_NO = ?\n";

		debug_log("getNewDBInfo");
		debug_log(sSQL);

		PreparedStatement readps = null;
		try {
			readps = new_conn.prepareStatement(sSQL);
			readps.setString(1, sScheme);
			readps.setString(2, sPlan);
			ResultSet readrs = readps.executeQuery();
			while (readrs.next()) {
				String sStepNo = readrs.getString("STEP_NO"); if (readrs.wasNull()) {sStepNo = "";}
				String sOptr = readrs.getString("OPERATOR"); if (readrs.wasNull()) {sOptr = "";}
				// wasNull reports on the last column read, which is OP_TYPE, because the argument
				// list reads OP first.
				String sOp = getNewPaydesc(readrs.getInt("OP"), readrs.getString("OP_TYPE")); if (readrs.wasNull()) {sOp = "";}

				sRtn += getTableFormat(sStepNo, sOptr, sOp, null, null);
			}

			readrs.close();
			readps.close();

			return sRtn;

		} catch (Exception e) {
			System.out.println("getNewDBInfo - readrs!!!!!" + e.toString());
			e.printStackTrace();
		} finally {
			if (readps != null) {
				try { readps.close(); } catch (SQLException e) {}
			}
		}

		return "";
	}

	/**
	 * Uses only the first stafinfo row whose name matches; no match gives an empty string. The
	 * result spans two report lines.
	 */
	public String getStaffDetail (String sStaffName) {

		String sRtn = "";
		String sSQL = "";

				sSQL += "select comp_id, id_no, staf_id \n";
				sSQL += "from stafinfo\n";
				sSQL += "where name = ?\n";

		debug_log("getStaffDetail");
		debug_log(sSQL);

		try {
			PreparedStatement readps = old_conn_staff.prepareStatement(sSQL);
			readps.setString(1, sStaffName);
			ResultSet readrs = readps.executeQuery();
			if (readrs.next()) {
				String sCompId = readrs.getString("comp_id"); if (readrs.wasNull()) {sCompId = "";}
				String sIdNo = readrs.getString("id_no"); if (readrs.wasNull()) {sIdNo = "";}
				String sStafId = readrs.getString("staf_id"); if (readrs.wasNull()) {sStafId = "";}
				sRtn += "Company: " + sCompId;
				sRtn += ", Staff Name: " + sStaffName;
				sRtn += ", HKID#/Passport #: " + sIdNo;
				sRtn += sCR + "Staff ID: " + sStafId + sCR;
			}

			readrs.close();
			readps.close();

			return sRtn;

		} catch (Exception e) {
			System.out.println("getStaffDetail - readrs!!!!!" + e.toString());
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * The table name is joined into the SQL text because it varies, while scheme, plan and staff
	 * name are bound as parameters. Step 99 is excluded here, as in Check_Company.
	 */
	public String getOldDBInfo (String sScheme, String sPlan, String sStaffName, String sTable) {

		String sRtn = "";
		String sSQL = "";

				sSQL += "select stepno, operand1, operator, operand2, result, operand1type, operand2type \n";
				sSQL += "from "+sTable+"\n";
				sSQL += "where SCHEMENO = ?\n";
				sSQL += "and planno = ?\n";
				sSQL += "and stepno <> 99\n";
				if (sTable.equals("REVINCOME")){
					sSQL += "and staffname = ?\n";
				}

		debug_log("getOldDBInfo");
		debug_log(sSQL);

		try {
			PreparedStatement readps = old_conn.prepareStatement(sSQL);
			readps.setString(1, sScheme);
			readps.setString(2, sPlan);
			// The third parameter is bound only when the staffname condition was added, so the
			// placeholder count always matches.
			if (sTable.equals("REVINCOME")){
				readps.setString(3, sStaffName);
			}
			ResultSet readrs = readps.executeQuery();
			while (readrs.next()) {
				String sStepNo = readrs.getString("stepno"); if (readrs.wasNull()) {sStepNo = "";}
				// As in getNewDBInfo, wasNull here reflects operand1type, the last column read.
				String sOp1 = getOldPaydesc(readrs.getInt("operand1"), readrs.getString("operand1type")); if (readrs.wasNull()) {sOp1 = "";}
				String sOptr = readrs.getString("operator"); if (readrs.wasNull()) {sOptr = "";}
				String sOp2 = getOldPaydesc(readrs.getInt("operand2"), readrs.getString("operand2type")); if (readrs.wasNull()) {sOp2 = "";}
				String sResult = readrs.getString("result"); if (readrs.wasNull()) {sResult = "";}

				sRtn += getTableFormat(sStepNo, sOp1, sOptr, sOp2, sResult);
			}

			readrs.close();
			readps.close();

			return sRtn;

		} catch (Exception e) {
			System.out.println("getOldDBInfo - readrs!!!!!" + e.toString());
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * The query returns REVINCOME rows that have no identical REVINCOME4PLAN row, meaning staff
	 * rules that differ from the plan's. Ordering by scheme and plan keeps each group contiguous,
	 * so a change in either starts a new group.
	 */
	public void Check_Company () {

		String sSQL = "";
		ArrayList distinctRec = new ArrayList();

			sSQL += "select distinct SCHEMENO, PLANNO, STAFFNAME, TYPE, EFFDATE, STEPNO \n";
			sSQL += "from REVINCOME r \n";
			sSQL += "where not exists \n";
			sSQL += "( select 1 from REVINCOME4PLAN p \n";
			sSQL += "  where p.schemeno = r.schemeno \n";
			sSQL += "  and p.planno = r.planno \n";
			sSQL += "  and p.type = r.type \n";
			sSQL += "  and p.effdate = r.effdate \n";
			sSQL += "  and p.stepno = r.stepno \n";
			sSQL += "  and p.operand1type = r.operand1type \n";
			sSQL += "  and p.operand1 = r.operand1 \n";
			sSQL += "  and p.operand2type = r.operand2type \n";
			sSQL += "  and p.operand2 = r.operand2 \n";
			sSQL += "  and p.operator = r.operator \n";
			sSQL += "  and p.result = r.result \n";
			sSQL += "  and p.stepno <> 99 \n";
			sSQL += ")\n";
			sSQL += "and r.stepno <> 99 \n";
			sSQL += "order by SCHEMENO, PLANNO\n";
		debug_log("Check_Company");
		debug_log(sSQL);


		try{
			PreparedStatement readps = old_conn.prepareStatement(sSQL);
			ResultSet readrs = readps.executeQuery();
			// Sentinel meaning no group has started yet.
			String sPrevScheme = "xxxxxxxxxxxxxxxxxxxxxxxxxx";
			String sPrevPlan = "xxxxxxxxxxxxxxxxxxxxxxxxxx";

			while (readrs.next()) {

				String sScheme = readrs.getString("SCHEMENO"); if (readrs.wasNull()) {sScheme = "";}
				String sPlan = readrs.getString("PLANNO"); if (readrs.wasNull()) {sPlan = "";}

				// Check for Deleted Rows in REVINCOME table
				String sType = readrs.getString("TYPE");
				String sEffdate = readrs.getString("EFFDATE");
				String sStepNO= readrs.getString("STEPNO");
				// The key must match the format of ConversionReport.deletedRecords so that rows
				// recorded as deleted are skipped.
				String delTableKey = "PLANNO:"+sPlan+" SCHEMENO:"+sScheme+" TYPE:"+sType+" EFFDATE:"+sEffdate + " STEPNO:"+sStepNO;

				if ( report.deletedRecords.containsKey(delTableKey)) {
					continue;
				}

				String sStaffName = readrs.getString("STAFFNAME"); if (readrs.wasNull()) {sStaffName = "";}

				// The parts are joined without a separator; distinctRec keeps each staff member
				// from appearing twice in a group even when several of their steps differ.
				String hashTableKey = sScheme+sPlan+sStaffName;
				if (!distinctRec.contains(hashTableKey)) {
					// For example, rows (S1,P1,Ann), (S1,P1,Bob), (S1,P2,Cy) give alComp [S1/P1,
					// S1/P2] and vCompStaff [[Ann,Bob],[Cy]]. The previous list is stored only
					// when a real group came before.
					if (!(sScheme.equals(sPrevScheme)) || !(sPlan.equals(sPrevPlan))) {
						if (!(sPrevScheme.equals("xxxxxxxxxxxxxxxxxxxxxxxxxx")) && !(sPrevPlan.equals("xxxxxxxxxxxxxxxxxxxxxxxxxx"))) {
							vCompStaff.add(alStaff);
							alStaff = new ArrayList();
						}
						alComp.add(sScheme+"=~~~="+sPlan);
						sPrevScheme = sScheme;
						sPrevPlan = sPlan;
					}
					alStaff.add(sStaffName);
					distinctRec.add(hashTableKey);
				} //if not distinctRec
			} //while
			// Stores the last group, which no later scheme or plan change would close.
			if (!(sPrevScheme.equals("xxxxxxxxxxxxxxxxxxxxxxxxxx")) && !(sPrevPlan.equals("xxxxxxxxxxxxxxxxxxxxxxxxxx"))) {
				vCompStaff.add(alStaff);
			}

			readrs.close();
			readps.close();

			return;
		} catch(Exception e) {
			System.out.println("Check_Company - readrs!!!!!" + e.toString());
			e.printStackTrace();
			// After a failure mid-read, the open staff list is added so vCompStaff stays as long
			// as alComp for Check_main and ClearAll.
			if (vCompStaff.size() < alComp.size()) {
				vCompStaff.add(alStaff);
			}
		}
	}

	/**
	 * Underlines the header with dashes one character longer than it, so the header must be
	 * shorter than sTemp.
	 */
	private String dash (String sHeader) {

		String sTemp = "---------------------------------------------------------------------------------------";

		return sHeader + sCR + sTemp.substring(0, sHeader.length()+1) + sCR;
	}

	/**
	 * Three columns of widths 12, 10 and 32 when s4 and s5 are both null; otherwise five columns
	 * of 12, 32, 10, 32 and 10.
	 */
	private String getTableFormat(String s1, String s2, String s3, String s4, String s5) {
		String sStr = "";

		if (s4 == null && s5 == null) {
			sStr += rpad(s1, 12);
			sStr += rpad(s2, 10);
			sStr += rpad(s3, 32);
		} else {
			sStr += rpad(s1, 12);
			sStr += rpad(s2, 32);
			sStr += rpad(s3, 10);
			sStr += rpad(s4, 32);
			sStr += rpad(s5, 10);
		}
		sStr += sCR;

		return sStr;
	}

	/**
	 * Pads, then cuts to exactly iPad characters, so longer values are truncated;
	 * rpad("Description", 10) gives "Descriptio", and a null prints as "null".
	 */
	private String rpad(String sValue, int iPad) {
		String sSpace = "                                                                                      ";

		return (sValue + sSpace).substring(0, iPad);
	}

	/**
	 * Standalone runner: picks the config file by database version, builds a Conversion, and runs
	 * the check; the report reaches debug_log only when debugging is on.
	 */
	public static void main(String[] args) throws Exception  {

		final String dbFiles[] = {"D:\\user\\GenCont_DataConversion\\maswin.mdb", "D:\\user\\GenCont_DataConversion\\masmpf.mdb",
							"D:\\user\\GenCont_DataConversion\\mas510.mdb"};

		long startt = System.currentTimeMillis();
		System.out.println("RI Check has started.");

		DatabaseConnection d = new DatabaseConnection(dbFiles, "VELTELIX2000.mdb");
		ConversionReport report = new ConversionReport();
		String confileFileString = d.is_Version4()?"config-4.10.xml":"config.xml";
		System.out.println(confileFileString);
		SAXReader xmlReader = new SAXReader();
		Document doc = xmlReader.read(new java.io.File(confileFileString));
		Conversion c = new Conversion(d, doc, report, "config.xml", true);

		// start check RI functionality
		CheckRI cRI = new CheckRI(d, report, c, true);
		debug_log(cRI.sRpt);
		System.out.println("RI Check has finished.");
		/* End of RI Check */

		long endt = System.currentTimeMillis();
		// Converts milliseconds to minutes and seconds without zero padding; for example, 125000
		// ms prints "2:5".
		System.out.println("Conversion time in min:sec - " + (endt - startt)/(60*1000) + ":" + ((endt - startt)/1000)%60);
	}


	/**
		Appends a time-stamped message to debug_log.log when debugging is enabled.
		@param sMsg - the message to write
	*/
	public static void debug_log(String sMsg) {
		if (!HealthCheck.bDebug) return ;

		SimpleDateFormat sdf = new SimpleDateFormat("dd_MMM_yyyy-HH_mm_ss");
		File aFile = new File("debug_log.log");
		try {
			BufferedWriter dstream;

			// Does nothing if the file already exists; the writer then appends and is closed on
			// every call.
			aFile.createNewFile();
			dstream = new BufferedWriter(new FileWriter(aFile, true));
			dstream.write(sdf.format(new Date()) + " ***** " + sMsg + System.getProperty("line.separator"));
			dstream.close();
		} catch (IOException ioe) {
			System.out.println(ioe);
		}
	}
}
