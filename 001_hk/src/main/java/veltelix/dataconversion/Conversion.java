/*
 * Copies data from one or more old databases into a new database, table by table, following the
 * data elements of an XML document; each element names an old table, a new table, and field
 * mappings with optional types and a primary key flag. For each table, startConversion builds a
 * select-all read and a parameterised insert, readFromPS fills one value array per row, and
 * writingToPS binds it after convertObject adjusts types. readFromPS runs per-table lookups,
 * checks rows against the report's deletedRecords, and expands pseudo field names such as
 * getStaffHKID, IfNull, IfYes and getPaycode. It signals a skipped row by changing the shared
 * lineread and linemissed counters, which startConversion compares before and after the call. Once
 * every configured table is done, fixed follow-up steps run in order: transactions, the batch
 * sequence, batch times, sliding scales, vplan formulae and the plan nature update.
 */
package veltelix.dataconversion;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class Conversion {

	/**
	 * Supplies the old connection for each old table name and the single new connection used for
	 * writes.
	 */
	DatabaseConnection dc;
	/**
	 * Receives the detail and simple logs and holds deletedRecords, djvpRecords, getStaffHKID and
	 * the invalid-HKID text that readFromPS and validateHKID consult.
	 */
	ConversionReport report;
	/**
	 * Configuration file name; the IfYes branch of readFromPS evaluates its flags only when this
	 * equals "config.xml", ignoring case, and writes true otherwise.
	 */
	String confileFileString;
	
	/**
	 * Scratch SQL text and statement for the post-table updates in startConversion; several helper
	 * methods declare a local ps of their own instead.
	 */
	String sql;
	PreparedStatement ps;
	
	/*Number of converted tables, read through getCurrent()*/
	int current;
	boolean firstround = true;
	/**
	 * Counters for genDummyData: created_hkid is incremented before use, so the first generated
	 * HKID number is T000001, and created_seqno is decremented before use, so dummy sequence
	 * numbers run -1, -2 and so on.
	 */
	int created_hkid = 0;
	int created_companyid = 0;
	int created_seqno = 0;
	/**
	 * Separate counters for name-like fields, CONTACT and othername, so each category numbers its
	 * placeholders from 0 on its own.
	 */
	int created_s_seqno = 0;
	int created_o_seqno = 0;
	int created_sign_seqno = 0;

	//This is for paycode table, the key is tran_ref, an element is paycode
	Hashtable paycodeHash = new Hashtable();
	/**
	 * Maps an old paycode (Double) to a new paycode (Double); createConvertPaycodeHash fills it,
	 * and getNewPaycode reads it while vplan formulae are converted.
	 */
	Hashtable convertPaycodeHash = new Hashtable();
	
	/**
	 * HKID values that duplicateStaffHKID checks before it rewrites an already inserted staff row;
	 * each matching entry is removed once handled.
	 */
	ArrayList dummyhkidHash = new ArrayList();
	
	/**
	 * Parsed configuration; startConversion converts its data elements in document order.
	 */
	Document doc;
	
	//For contran table
	int contranLineRead = 0;
	/**
	 * Counts saved from the contran table so that the conhist summary can add them to its own
	 * totals.
	 */
	int contranUpdated = 0;
	int contranLineMissed = 0;
	
	/**
	 * Per-table counters, reset at the start of each table; readFromPS decrements lineread for
	 * temporary rows and increments linemissed for deleted ones, and startConversion reads both
	 * back.
	 */
	int lineread = 0;
	int updated = 0;
	int linemissed = 0;
	/**
	 * Starts with one line separator, gathers the simple summaries from logConvertedDetails and is
	 * written to the detail log at the end of startConversion.
	 */
	String mSummary = System.getProperty("line.separator");
	
	/**
	 * sdf shows dates as, for example, 01-Apr-2003 with a 12-hour clock; sdf1 renders timestamps
	 * as yyyy-MM-dd HH:mm:ss so they match the text of deletedRecords keys.
	 */
	SimpleDateFormat sdf;
	SimpleDateFormat sdf1;
	boolean checkContran = true;
	
	/**
	 * Both calendars take the current time when the object is built.
	 */
	Calendar cont_period_start_date = Calendar.getInstance();
	Calendar cont_period_end_date = Calendar.getInstance();
	
	/**
	 * Only stores its arguments; nothing is read from a database until startConversion or one of
	 * the lookup methods runs.
	 */
	public Conversion(DatabaseConnection _dc, Document _doc, ConversionReport _report, String _confileFileString, boolean _checkContran) {
		current = 0;
		this.dc = _dc;
		this.doc = _doc;
		this.report = _report;
		this.checkContran = _checkContran;
		this.confileFileString = _confileFileString;
		
		// Locale.US keeps the month abbreviations in English, which combDisplayKeys relies on.
		sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss", Locale.US);
		sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	}
	
	/**
	 * Probes a table with select count(1); any exception, including a missing table or a failed
	 * connection, is printed and yields false. paycode is probed on the new connection because it
	 * lives in the new database, and every other name is probed on the old connection that dc
	 * picks for it.
	 */
	public boolean checkTableExist(String table_old) throws SQLException {
		
		boolean tableexist = false;
		
		try {
			
			PreparedStatement checkingtable;
			if (table_old.equalsIgnoreCase("paycode")) {
				checkingtable = this.dc.getNewConnection().prepareStatement("select count(1) from " + table_old);
			}
			else {
				checkingtable = this.dc.getOldConnection(table_old).prepareStatement("select count(1) from " + table_old);
			}
			ResultSet checkresult = checkingtable.executeQuery();
			// Reached only when the query succeeded; the statement is closed only on this path.
			tableexist = true;
			checkresult.close();
			checkingtable.close();
		}
		catch (Exception n) {
			System.out.println(System.getProperty("line.separator") + "Table " + table_old + " does not exist.");
		}
		return tableexist;
	}
	
	/**
	 * Joins key and value pairs into "key:value" text separated by spaces, for example
	 * {"comp_id","name"} and {"5","A"} give "comp_id:5 name:A", and an empty key array gives "".
	 * keyVal must be at least as long as key, and its date entries are rewritten in place.
	 */
	public String combDisplayKeys(String[] key, String[] keyVal) {
		
		String keyMsg = "";
		String month = "";
		String tempKeyVal = "";
		
		//If keyVal contains date value, make sure that the date is in DD-MMM-YYY format
		if(key.length >= 0)
		{
			for(int i =0; i<key.length;i++)
			{
				// Only the listed date keys are reformatted; their values must be at least six
				// characters long, because characters 3 to 5 are taken as the month.
				if(key[i] != null && keyVal[i] != null && (key[i].equalsIgnoreCase("effdate") || key[i].equalsIgnoreCase("upload_date") || 
				key[i].equalsIgnoreCase("periodfrom") || key[i].equalsIgnoreCase("djs") || key[i].equalsIgnoreCase("doe")  	) )
				{
					// A value already in display form, such as "01-Apr-2003 ...", has a month
					// abbreviation at index 3 and is left alone.
					month = keyVal[i].substring(3,6);
					
					if(!month.equalsIgnoreCase("Jan") && !month.equalsIgnoreCase("Feb") && !month.equalsIgnoreCase("Mar") &&
					!month.equalsIgnoreCase("Apr") && !month.equalsIgnoreCase("May") && !month.equalsIgnoreCase("Jun") &&
					!month.equalsIgnoreCase("Jul") && !month.equalsIgnoreCase("Aug") && !month.equalsIgnoreCase("Sep") &&
					!month.equalsIgnoreCase("Oct") && !month.equalsIgnoreCase("Nov") && !month.equalsIgnoreCase("Dec") )
					{
						// Example: "2003-04-01 00:00:00" has "3-0" at index 3, gets ".000000000"
						// appended, parses as a Timestamp and is shown by sdf as "01-Apr-2003
						// 12:00:00", since hh shows midnight as 12.
						tempKeyVal = keyVal[i];
						
						if(keyVal[i].indexOf(".") <= -1)
						{
							tempKeyVal = keyVal[i] + ".000000000";	
						}
						try
						{
							// A value that Timestamp.valueOf cannot parse is printed and kept
							// unchanged.
							keyVal[i] = sdf.format(Timestamp.valueOf(tempKeyVal));
						}
						catch (IllegalArgumentException iae)
						{
							System.out.println(keyVal[i]);
						}
					}		
				}
			}
		}
		
		if(key.length>0)
		{
			keyMsg = keyMsg + key[0] + ":" +keyVal[0];
		}
		for(int i =1; i<key.length;i++)
		{
			keyMsg = keyMsg + " " + key[i] + ":" +keyVal[i];
		}
		
		return keyMsg;
	}
	
	/**
	 * Builds placeholder values by field name. With storeInDB false, names get a "dummy_" prefix
	 * and a counter per category: "surname" gives dummy_surname0, and a later "staf_na" call gives
	 * dummy_staf_na1 because both share created_s_seqno. Sequence-type fields and HKID fields
	 * ignore the prefix, and an unlisted field name returns just the prefix ("dummy_" or "").
	 */
	public String genDummyData(String fname, boolean storeInDB) {
		
		String dum;
		if(storeInDB) {
			
			dum = "";
		}
		else {
			
			dum = "dummy_";
		}
		
		int tempseq = 0;
		
		if (fname.equalsIgnoreCase("CONTACT")){
			
			tempseq = created_sign_seqno;
			created_sign_seqno++;
			dum = dum + fname + tempseq;
		}
		else if(fname.equalsIgnoreCase("surname") || fname.equalsIgnoreCase("staf_na") || fname.equalsIgnoreCase("staffname") || fname.equalsIgnoreCase("staff_na")||fname.equalsIgnoreCase("name")){
			
			tempseq = created_s_seqno;
			created_s_seqno++;
			dum = dum + fname + tempseq;
		}
		else if (fname.equalsIgnoreCase("othername")) {
			
			tempseq = created_o_seqno;
			created_o_seqno++;
			dum = dum + fname + tempseq;
		}
		else if (fname.equalsIgnoreCase("seq") || fname.equalsIgnoreCase("templ_id") || fname.equalsIgnoreCase("comp_id")) {
			
			// Negative values from a shared counter, so seq, templ_id and comp_id placeholders
			// never repeat one another.
			created_seqno--;
			dum = "" + created_seqno;
		}
		
		else if (fname.equalsIgnoreCase("ID_NO") || fname.equalsIgnoreCase("STAFF_HKID")) {

			// Pads the counter to six digits and appends the check digit from
			// HKID.generateCheckDigit in brackets, so the first call gives "T000001(" plus that
			// digit plus ")".
			DecimalFormat nf = new DecimalFormat("000000");
			created_hkid++;
			String hkid_temp = "T" + nf.format(created_hkid) + "(" + HKID.generateCheckDigit("T" + nf.format(created_hkid)) +")";
			dum =hkid_temp;
		}
				
		return dum;
	}

	/**
	 * Returns true only when contran, tran and tran_de in the old databases are all empty; the
	 * first non-empty table ends the check with false. An SQLException is printed and thrown
	 * again.
	 */
	private boolean readyToConvert() throws SQLException
	{
		try
		{
			Connection conn_old = this.dc.getOldConnection("contran");
			PreparedStatement ps = conn_old.prepareStatement("select count(1) from contran");
			ResultSet rs = ps.executeQuery();
			if(rs.next())
			{
				if(rs.getInt(1) > 0)
				{
					return false;
				}
			}	
			conn_old = this.dc.getOldConnection("tran");
			ps = conn_old.prepareStatement("select count(1) from tran");
			rs = ps.executeQuery();
			if(rs.next())
			{
				if(rs.getInt(1) > 0)
				{
					return false;
				}
			}
			conn_old = this.dc.getOldConnection("tran_de");
			ps = conn_old.prepareStatement("select count(1) from tran_de");
			rs = ps.executeQuery();
			if(rs.next())
			{
				if(rs.getInt(1) > 0 )
				{
					return false;
				}
			}
			return true;
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw sqle;
		}
	}
	/**
	 * A method to start the conversion of data.
	 *
	 * @throws Exception if there are any exceptions during the conversion.
	 */
	public void startConversion() throws Exception {
		// One new-database connection carries every insert and update of the table loop; commits
		// are issued explicitly after each table and after the staff_info and company_info
		// follow-up updates.
		Connection new_conn = this.dc.getNewConnection();
	
		// //data matches data elements at any depth, in document order, so the file's order is the
		// conversion order. A table read through getStaffHKID lookups finds staff only after
		// staff_info has been converted, and conhist totals include contran only when contran
		// comes first.
		List l = DocumentHelper.createXPath("//data").selectNodes(this.doc);
		for (int i = 0; i < l.size(); i++) {
			Element data = (Element)l.get(i);
			String table_old = data.element("table_old").getText();
			String table_new = data.element("table_new").getText();

			// The old connection is fetched before the existence check, so it is requested even
			// for tables that are then skipped.
			Connection old_conn = this.dc.getOldConnection(table_old);
			
			if (this.checkTableExist(table_old)) { // Skip the table if it doesn't exist in an old database.
				System.out.println("Converting from " + table_old + " to " + table_new);
				// The summary header is written only when the first data element's table exists;
				// if that table is missing, no header is written.
				if (i == 0) {
					String header = System.getProperty("line.separator") + System.getProperty("line.separator") + "<Migration Summary>" + System.getProperty("line.separator") + "-----------------------------------------------------";
					this.report.writelog(header);
					this.report.writeSimplelog(header);
				}
				this.logConvertedDetailsHeader(table_old, table_new);
				List fields = data.elements("field");
				String[] fieldname_old = new String[fields.size()];
				String[] fieldname_new = new String[fields.size()];
				String[] fieldtype_old = new String[fields.size()];
				String[] fieldtype_new = new String[fields.size()];
				int[] typesInt = new int[fields.size()];
				// When more than one field is flagged pk, the last one wins; -1 turns off the
				// duplicate check for the table.
				int pkIndex = -1;
				for (int a = 0; a < fields.size(); a++) {
					Element field = (Element)fields.get(a);
					fieldname_old[a] = field.element("name_old").getText();
					fieldname_new[a] = (field.element("name_new") == null ? fieldname_old[a] : field.element("name_new").getText());
					fieldtype_old[a] = (field.element("type_old") == null ? "" : field.element("type_old").getText());
					fieldtype_new[a] = (field.element("type_new") == null ? "" : field.element("type_new").getText());
					if (field.element("pk") != null) {
						if (field.element("pk").getText().equals("true")) {
							pkIndex = a;
						}
					}
					// The type element holds a java.sql.Types code; a missing or non-numeric value
					// is printed and leaves 0, which writingToPS treats as VARCHAR when it binds a
					// null.
					String typeIntStr = (field.element("type") == null ? "" : field.element("type").getText());
					
					try
					{
						//Types.Integer etc 
						typesInt[a] = Integer.parseInt(typeIntStr);					
					}
					catch(NumberFormatException num){
						System.out.println("num--line 227!!!!!");
					}
				}
				
				// Example: new names A (type 12, VARCHAR) and B (type 4, INTEGER) in table T give
				// "insert into T (A,B) values (trim(?),?)"; placeholder order matches the field
				// order that writingToPS binds.
				String readQuery = "select * from " + table_old;
				
				String writeQuery = "insert into " + table_new + " (";
				
				for (int b = 0; b < fieldname_new.length; b++) {
					writeQuery += (b == 0 ? "" : ",") + fieldname_new[b];
				}
				writeQuery += ") values (";
				for (int b = 0; b < fieldname_new.length; b++) {
					if (typesInt[b] == Types.VARCHAR) {
						writeQuery += (b == 0 ? "" : ",") + "trim(" + "?" + ")";
						//This just trims spaces from the inserted data for string fields
					}	
					else {
						writeQuery += (b == 0 ? "" : ",") + "?"; 
					}
				}
	
				writeQuery += ")";
				
				PreparedStatement readps = old_conn.prepareStatement(readQuery);
				PreparedStatement writeps = new_conn.prepareStatement(writeQuery);
				
				ResultSet readrs = readps.executeQuery();
				
				// Primary key values already handled in this table; contains compares them with
				// equals, so for example the Double 5.0 and the String "5" are different keys.
				ArrayList pkvalues = new ArrayList();
				
				this.lineread = 0;
				this.updated = 0;
				this.linemissed = 0;
				try {
					while (readrs.next()) {
						this.lineread++;
						// staffname goes in as null, and since Java passes references by value,
						// readFromPS's own assignments to it never reach this loop.
						Object[] fieldvalues = new Object[fieldname_old.length];
						String staffname = null;

						// readFromPS marks a row to skip by changing a counter: a temporary row
						// decrements lineread and a deleted row increments linemissed. For example
						// lineread 5 becomes 4, the values differ, and the row gets no insert and
						// no primary key record.
						int readBefore = this.lineread, missedBefore = this.linemissed;
						this.readFromPS(fieldname_old, fieldname_new, fieldvalues, staffname, readrs, table_old);
						if (this.lineread != readBefore || this.linemissed != missedBefore) {
							continue;
						}
						
						//Check primary key duplication.
						if (pkIndex != -1 && pkvalues.contains(fieldvalues[pkIndex])) {
							// A duplicate in any table other than staff_info is only printed and
							// is not counted in updated; staff_info rows are inserted again under
							// a replacement HKID.
							System.out.println("Duplicate primary key in " + table_new + " - " + fieldvalues[pkIndex]);
							if (table_new.equalsIgnoreCase("staff_info")) {
								this.updated += this.duplicateStaffHKID(fieldvalues, fieldname_new, pkIndex, writeQuery, fieldtype_old, fieldtype_new, typesInt, writeps, table_old);
							}
						}
						else {
							// For every table except staff_info, a row needs a non-empty
							// Staff_HKID and a non-null COMPANY_ID (checked by check_null) to be
							// inserted; staff_info rows are always written.
							boolean writable = table_new.equalsIgnoreCase("staff_info") ? false : check_null(fieldname_new, fieldvalues);
							
							if (table_new.equalsIgnoreCase("staff_info")) {
								writable = true;
							}
							if (writable) {
								// For staff_info, validateHKID may first fill an empty HKID from
								// deleted records and copy it into a following ID_NO field.
								if (table_new.equalsIgnoreCase("staff_info")) {
									//Validate HKID
									validateHKID(fieldname_new, fieldvalues);
								}
								writingToPS(fieldvalues, fieldtype_old, fieldtype_new, fieldname_new, typesInt, writeps, table_old);
								try {
									// A failed insert does not stop the table; the row is reported
									// below and the loop moves on.
									this.updated += writeps.executeUpdate();
								}
								catch (SQLException sqle) {
									// The old row may have no Staffname column, so a failure here
									// only leaves the name out of the message.
									String _staff_name = null;
									try{
										_staff_name = readrs.getString("Staffname");
									}
									catch (Exception n){
										
									}
									if (table_new.equalsIgnoreCase("RI_DEFINE_MPLAN")) {
										System.out.println("Record ignore - due to duplicate plan" + (_staff_name != null ? " for " + _staff_name : "") + ".");
									}
									else {
										// -1605 is printed as a duplicate row; any other code is
										// printed with the code, and for IR56B also with value 16,
										// which needs at least 17 configured fields.
										if (sqle.getErrorCode() == -1605) {
											System.out.println("Record ignore - due to duplicate row.");
										}
										else {
											if (table_new.equalsIgnoreCase("IR56B")) {
												System.out.println("Error staff id: " + fieldvalues[16]);
											}
											System.out.println("Record ignore - " + sqle.getErrorCode());
										}
									}
								}
							}
						}
						// The key is recorded for every row not skipped by readFromPS, including
						// rows whose insert failed or that check_null rejected.
						if (pkIndex > -1) {
							if (fieldvalues[pkIndex] != null) {
								pkvalues.add(fieldvalues[pkIndex]);
							}
						}
					} // Done while loop

					// Runs once after all staff_info rows: every row's doe is set to its
					// date_join, and then lump-sum rows are derived from the staff columns just
					// written.
					if (table_new.equalsIgnoreCase("staff_info")) {
						
						//Update Date of Entry = Date of Join
						sql = "update staff_info set doe = date_join";

						// The statement type and concurrency arguments have no effect on an update
						// that returns no result set.
						ps = new_conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
						ps.execute();
						ps.close();
						new_conn.commit();
						
						this.insertToStaff_cont_lumpsum();
					}

					//update transaction_code 
					if (table_new.equalsIgnoreCase("company_info")) 
					{
						// Runs once after company_info: every transac_code is upper-cased and
						// every login_info row gets first_pwd_changed = NO.
						sql = "update company_info set transac_code = UCASE(transac_code)";//set transaction code to UPPER CASE
						ps = new_conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
						ps.execute();
						ps.close();

						sql = "update login_info set first_pwd_changed = NO";//set user to change password upon login
						ps = new_conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
						ps.execute();
						ps.close();
						
						new_conn.commit();
					}

				} //end try 
				catch (Exception e) {
					// Any failure in the row loop or the follow-up updates is printed and thrown
					// again, so the counts for this table are not logged and later tables are not
					// converted.
					System.out.println("line 387!!!!!" + e.toString());
					e.printStackTrace();
					throw e;
				} 

				// stafinfo adds a simple summary on top of the detail summary that every table
				// gets.
				if (table_old.equalsIgnoreCase("stafinfo")) {
					this.logConvertedDetails("Staff Records", table_old, table_new, this.lineread, this.updated, this.linemissed, "simple");
				}
				
				// contran's counts are kept so that conhist's simple summary adds them up.
				// Example: contran 10 read, 8 updated, 2 missed, then conhist 20, 19, 1, gives a
				// simple summary of 30 read, 27 updated and 3 missed.
				if (table_old.equalsIgnoreCase("contran")) {
					this.contranLineRead = this.lineread;
					this.contranUpdated = this.updated;
					this.contranLineMissed = this.linemissed;
				}
				this.logConvertedDetails("records", table_old, table_new, this.lineread, this.updated, this.linemissed, "detail");
				if (table_old.equalsIgnoreCase("conhist")) {
					this.lineread += this.contranLineRead;
					this.updated += this.contranUpdated;
					this.linemissed += this.contranLineMissed;
					this.logConvertedDetails("Contribution Records", table_old, table_new, this.lineread, this.updated, this.linemissed, "simple");
				}
				readrs.close();
				readps.close();
				writeps.close();
				// Counts tables converted so far and is read back through getCurrent.
				this.current++;
				System.out.println("current value " + this.current);
				new_conn.commit();
				
				// Company usage flags are recomputed from staff_info once its rows are committed.
				if (table_new.equalsIgnoreCase("STAFF_INFO")) {
					this.checkingMAS_MPF_TAXRTN();
				}
			}
		 } 
		
		// These steps run after all configured tables. An SQLException here stops the run.
		try {
			// The transaction converter receives this object together with the shared connection
			// source and report.
			ConvertTransactionAndDetails convertTrans = new ConvertTransactionAndDetails(this, this.dc, report, this.confileFileString);
			convertTrans.convertTransaction();
			this.convertSystem_Table();
			// A failure inside insertCont_batch_gentime ends the whole process with System.exit
			// rather than throwing.
			this.insertCont_batch_gentime();
		}  
		catch (SQLException sqle) {
			System.out.println("line 423!!!!!!!");
			throw sqle;
		}
		
		try {
			// These three steps catch their own SQL errors and print them, so one failing step
			// does not stop the next.
			this.convertSliding_scale();
			this.convertRI_define_VPlan();
			this.update_plannature();
		}
		catch (SQLException sqle) {
			System.out.println("line 439!!!!!!!");
			throw sqle;
		}
		
		// The collected simple summaries go to the detail log once, at the very end.
		this.report.writelog(mSummary);
	} // Done startConversion
		
	public void logConvertedDetailsHeader(String oldTable, String newTable) {
		this.report.writelog(
			System.getProperty("line.separator") +
			System.getProperty("line.separator") +
			"Converting from " + oldTable + " to " + newTable +
			System.getProperty("line.separator") +
			"-----------------------------------------------------");
	}

	/**
	 * In detail mode the "not converted" count is computed as lRead minus lUpdated, not taken from
	 * lmissed. In simple mode the counts come from the lineread field rather than lRead: the
	 * simple log gets lineread minus lmissed, and mSummary gets lineread, lUpdated and lmissed.
	 * Example: lineread 30, updated 27, missed 3 gives "before: 27, after: 27" in the simple log
	 * and "30, 27, 3" in mSummary.
	 */
	public void logConvertedDetails(String recName1, String oldTable, String newTable, int lRead, int lUpdated, int lmissed, String simpleOrDetail) {
		String beforeMsgD = System.getProperty("line.separator") + "Number of " + recName1 + " before migration from " + oldTable + " : " + lRead;
		String afterMsgD = "Number of " + recName1 + " after migration to " + newTable + " : " + lUpdated;
		String missMsgD = "Number of " + recName1 + " not converted " + " : " + (lRead - lUpdated);
		
		String beforeMsgS = System.getProperty("line.separator") + "Number of " + recName1 + " before migration " + " : ";
		String afterMsgS = "Number of " + recName1 + " after migration " + " : " + lUpdated;
		String missMsgS = "Number of " + recName1 + " not converted " + " : " + lmissed;

		if (simpleOrDetail.equalsIgnoreCase("simple")) {
			this.report.writeSimplelog(beforeMsgS + (this.lineread - lmissed));
			this.report.writeSimplelog(afterMsgS);
			this.mSummary = this.mSummary + System.getProperty("line.separator") + beforeMsgS + this.lineread + System.getProperty("line.separator") + afterMsgS + System.getProperty("line.separator") + missMsgS;
		}
		else {
			this.report.writelog(beforeMsgD);
			this.report.writelog(afterMsgD);
			this.report.writelog(missMsgD);
		}
	}

	/**
	 * Returns false when Staff_HKID or COMPANY_ID is null, or when Staff_HKID holds nothing but
	 * brackets, underscores and spaces; field names are matched ignoring case.
	 */
	private boolean check_null(String[] fieldname_new, Object[] fieldvalues) {
		for (int i = 0; i < fieldname_new.length; i++) {
			if (fieldname_new[i].equalsIgnoreCase("Staff_HKID")  && (fieldvalues[i] == null)) {
				return false;
			}
			else if (fieldname_new[i].equalsIgnoreCase("COMPANY_ID") && (fieldvalues[i] == null)) {
					return false;
			}
			else if (fieldname_new[i].equalsIgnoreCase("Staff_HKID") && (fieldvalues[i] != null)) {
				// Example: "( )" becomes "_ _", then " " once the underscores are removed, and it
				// is rejected when trimmed to empty.
				String hkid_temp = (String)fieldvalues[i];
				hkid_temp = hkid_temp.replace('(', '_').replace(')', '_');
				hkid_temp = hkid_temp.replaceAll("_", "");
				if (hkid_temp.trim().length()==0) {
					return false;
				}
			}
		}
		return true;
	}
	
	public int getCurrent() {
		
		return this.current;
	}

	/**
	 * Scans the fields in order and collects company id, name, staff id and HKID type, so these
	 * must come before Staff_HKID to show up in its lookup key and warning text. Staff_HKID must
	 * not be the last field, because the field after it is checked for ID_NO.
	 */
	private void validateHKID(String[] fieldname_new, Object[] fieldvalues) {
		String cID = "", s_name = "", staffno = "", staff_hkid_type = "";
		double tmp_cID = 0;
		for (int i = 0; i < fieldname_new.length; i++) {
			if (fieldname_new[i].equalsIgnoreCase("Company_id")) {

				try {
					// Parsing through double turns a company id of "12" into "12.0", which is the
					// form deletedRecords keys must use; a value that cannot be parsed makes cID
					// null.
					tmp_cID = Double.parseDouble(fieldvalues[i].toString());
					cID = tmp_cID+"";
				}
				catch (Exception e) {
					cID = null;
				}
			}
			if (fieldname_new[i].equalsIgnoreCase("Name")) {
				s_name = (String)fieldvalues[i];
			}
			if (fieldname_new[i].equalsIgnoreCase("Staff_ID")) {
				staffno =(String) fieldvalues[i];
			}
			if (fieldname_new[i].equalsIgnoreCase("Staff_HKID_Type")) {
				staff_hkid_type =(String) fieldvalues[i];
			}
			if (fieldname_new[i].equalsIgnoreCase("Staff_HKID")) {
				String hkid_temp = null;
				hkid_temp = fieldvalues[i] != null ? (String)fieldvalues[i] : null; //Check if the record deleted from previous table 
				// An empty HKID is looked up in deletedRecords, for example under "COMP_ID:12.0
				// NAME:A ID_NO:null ID_NO" when it is null, or without the trailing " ID_NO" when
				// it is "".
				if (hkid_temp == null || hkid_temp.length() == 0) {
					String getKey = null;
					if (hkid_temp == null) {
						getKey = "COMP_ID:"+cID+" NAME:"+s_name+" ID_NO:"+hkid_temp+" ID_NO";
					}
					else {
						getKey = "COMP_ID:"+cID+" NAME:"+s_name+" ID_NO:"+hkid_temp;
					}
					try {
						fieldvalues[i] = this.report.deletedRecords.get(getKey);
					}
					catch (Exception e) {
						System.out.println("validateHKID::::" + e.toString());
					}
				}
				else if(!(HKID.validateHKID(hkid_temp)) && staff_hkid_type.equalsIgnoreCase("HKID")){
					
					// The warning header is built once, while the report's header is still empty;
					// each invalid HKID of type HKID then adds one detail line.
					if(this.report.invalidHKIDHeader.equalsIgnoreCase(""))
					{	
						this.report.invalidHKIDHeader = System.getProperty("line.separator") +
														"=====================================================================" +
														System.getProperty("line.separator") +
														"<Warning> - Migration process completed with outstanding issue." +
														System.getProperty("line.separator") +
														"Invalid HKID is found." + System.getProperty("line.separator") +
														"PLEASE LOGIN NEW MAS TO AMEND THE FOLLOWING DATA MANUALLY." +
														System.getProperty("line.separator") +
														"=====================================================================" +
														System.getProperty("line.separator");
					}
					this.report.invalidHKIDDetail = this.report.invalidHKIDDetail + "COMP ID : " + cID + ", Staff Name : " + s_name + ", Staff ID : " + staffno + ", HKID/Passport : " + hkid_temp + System.getProperty("line.separator");
				}
				// Copies the final HKID, whether read, looked up or unchanged, into an ID_NO field
				// placed directly after it.
				if (fieldname_new[i+1].equalsIgnoreCase("ID_NO")) {
					fieldvalues[i+1] = fieldvalues[i];
				}
				
			}
		}
	}
	
	/**
	 * Fills fieldvalues for one old row by testing each configured field against a chain of
	 * branches; the first match wins, so the branch order and the configured field order both
	 * matter. Some branches fill the following field too and advance b. A deleted or temporary row
	 * ends the method early, leaving later values null. s_name, tmp_comp_id, up_date, seqNo,
	 * quarprov and the staff dates are cached across the fields of one row.
	 */
	private void readFromPS(String[] fieldname_old, String[] fieldname_new, Object[] fieldvalues, String staffname, ResultSet readrs, String table_old) throws SQLException {

		Object templ_id = null, tmp_comp_id = null;
		String s_name = null, up_date = null, seqNo = null, eeamount = null, quarprov = null;
		Timestamp staf_djs = null, staf_doe = null;
		boolean warningsChecked = false;
		
		for (int b = 0; b < fieldname_old.length; b++) {
			// The first field of each row runs the per-table deletion check once, guarded by
			// warningsChecked. An early return leaves the rest of fieldvalues null and adds to
			// linemissed, and the caller then skips the row.
			if (table_old.equalsIgnoreCase("firstcont") && warningsChecked == false) {
				// For firstcont, the first field is handled here: rows named "hello world" are
				// dropped as temporary, and the others are checked against a key such as
				// "STAFFNAME:A PERIODFROM:<first field> EEAMOUNT:100.0", built from getDouble.
				warningsChecked = true;
				s_name = readrs.getString("staffname");
				eeamount = readrs.getDouble("eeamount") + "";
				if ((s_name != null) && (s_name.equalsIgnoreCase("hello world")) && table_old.equalsIgnoreCase("FIRSTCONT")) {
					this.lineread--; // as it is a temp record to be ignored.
					return;
				}
				
				// The first configured firstcont field supplies the PERIODFROM part of the key and
				// its value.
				String period = readrs.getString(fieldname_old[b]);
				String firstcontKey = "STAFFNAME:"+s_name + " PERIODFROM:"+period + " EEAMOUNT:"+eeamount;
				
				if (this.report.deletedRecords.containsKey(firstcontKey)) {
					fieldvalues[b] = null;
					this.linemissed++;
					return;
				}
				
				fieldvalues[b] = period;
			}
			else if (table_old.equalsIgnoreCase("firstcont") && fieldname_old[b].equalsIgnoreCase("eeamount")) {
				// The eeamount field reuses the text already read, so it is written as a string
				// such as "100.0".
				fieldvalues[b] = eeamount;
			}
			else if (fieldname_old[b].indexOf("getStaffHKID") > -1) {
				// The text after "getStaffHKID" plus one separator character names another old
				// field; for example "getStaffHKID-staf_na" refers to staf_na. That field's value,
				// if already read earlier in the row, is looked up in the new STAFF_INFO.
				for (int p = 0; p < fieldname_old.length; p++) {
					if (fieldname_old[p].equals(fieldname_old[b].substring(fieldname_old[b].indexOf("getStaffHKID") + 13))) {
						fieldvalues[b] = this.getKeyFromStaffInfo((String)fieldvalues[p], "ID_NO", "newDB");
					}
				}

				if (fieldvalues[b] == null) {//readrs doesn't contain value of name
					
					if (staffname == null) {
						
						try {
							
							// Fallback: reads the named column directly, or reuses the cached
							// staff name, and looks the HKID up by that name.
							staffname = s_name == null ? readrs.getString(fieldname_old[b].substring(fieldname_old[b].indexOf("getStaffHKID") + 13)) : s_name;
						}
						catch (Exception n) {
							System.out.println("line 564!!!!!!!");
						}
					}
					fieldvalues[b] = this.getKeyFromStaffInfo(staffname, "ID_NO", "newDB"); 
				}
			}
			else if (fieldname_old[b].indexOf("getCompanyID") > -1) {
				//SAMPLE : getCompanyID-From-Staff Name -Input employee name
				//SAMPLE : getCompanyID- DTHPF_RD-Staff Name -Input employer name + employee name
				//Note that staffname is in the back
				String[] temparr = fieldname_old[b].split("-");
				// Example: "getCompanyID-Staff Name" splits into two parts and gives "Staff Name"
				// as the staff field; with three parts the staff field is the third. The company
				// id is looked up in the old STAFINFO by that staff name.
				String _comp_na = null, _staff_na = null;
				
				if (temparr.length == 3) {
					_comp_na = temparr[1];
					_staff_na = temparr[2];
				}
				else if (temparr.length == 2) {
					_staff_na = temparr[1];
				}
				
				if (fieldvalues[b] == null) {//readrs doesn't have comp name (from company table)
					for (int p = 0; p < fieldname_old.length; p++) {
						if (fieldname_old[p].equals(_staff_na)) {
							fieldvalues[b] = this.getKeyFromStaffInfo((String)fieldvalues[p], "COMP_ID", "oldDB");
						}
					}
				}
				// If no earlier field carried the staff name, the column is read from the row
				// itself.
				if (fieldvalues[b] == null) {
					staffname = s_name == null ? readrs.getString(_staff_na) : s_name;
					fieldvalues[b] = this.getKeyFromStaffInfo(staffname, "COMP_ID", "oldDB"); 
				}
				
			}

			else if (fieldname_old[b].indexOf("getINTRAGRPD") > -1) {
				
				// "getINTRAGRPD" is 12 characters long, so index plus 13 skips it and one
				// separator to reach the referenced field name.
				for (int p = 0; p < fieldname_old.length; p++) {
					
					if (fieldname_old[p].equals(fieldname_old[b].substring(fieldname_old[b].indexOf("getINTRAGRPD") + 13))) {
						fieldvalues[b] = this.getKeyFromIntraGroup((String)fieldvalues[p], "INTRAGROUPDATE");
					}
				}
			}
			else if (fieldname_old[b].indexOf("getINTRAGRPR") > -1) {
				for (int p = 0; p < fieldname_old.length; p++) {
					
					if (fieldname_old[p].equals(fieldname_old[b].substring(fieldname_old[b].indexOf("getINTRAGRPR") + 13))) {
						fieldvalues[b] = this.getKeyFromIntraGroup((String)fieldvalues[p], "RPT_SHOWN");
					}
				}
			}
			else if (fieldname_old[b].indexOf("IfNull") > -1) {
				//Sample - IfNull-Yes-Anniversary
				String[] strs = fieldname_old[b].split("-");
				// Format IfNull-<field>-<Yes|No>: the result is the flag when the referenced field
				// is null or blank, and its opposite otherwise. For example, IfNull-remark-Yes
				// gives false for "abc" and true for null.
				for (int p = 0; p < fieldname_old.length; p++) {
					boolean ifnullboolean = strs[2].equalsIgnoreCase("yes") ? true : false;
					
					// For stafinfo, tr_irno is not a field of the row: the staff's comp_id is
					// looked up by the name field, then the company's tr_irno in COMPINFO decides
					// the flag.
					if (strs[1].equalsIgnoreCase("tr_irno") && table_old.equalsIgnoreCase("stafinfo")) {
						if (fieldname_old[p].equalsIgnoreCase("name")) {
							String c_name = this.getKeyFromStaffInfo(fieldvalues[p].toString(), "comp_id", "oldDB");
							String tr_irno = this.getKeyFromCompanyInfo(c_name, "tr_irno", "oldDB");
							fieldvalues[b] = new Boolean((tr_irno != null && tr_irno.trim().length() != 0) ? !ifnullboolean : ifnullboolean);
						}
					}
					else if (fieldname_old[p].equals(strs[1])) {
						fieldvalues[b] = new Boolean((fieldvalues[p] != null && ((String)fieldvalues[p]).trim().length() != 0) ? !ifnullboolean : ifnullboolean);
					}
				}
			}
			else if (table_old.equalsIgnoreCase("COMPINFO") && warningsChecked == false) {
				// The first plain COMPINFO field gets COMP_ID, which must be a Double; the value
				// is cached for the IfYes and CONTACT branches of the same row.
				warningsChecked = true;
				
				tmp_comp_id = tmp_comp_id == null ? readrs.getObject("COMP_ID") : tmp_comp_id;
				fieldvalues[b] = new Double(((Double)tmp_comp_id).doubleValue());
			}
			
			else if (fieldname_old[b].equalsIgnoreCase("id_type")) {
				// Any value other than "passport" (trimmed, case ignored), including null, becomes
				// "HKID"; a passport value keeps its spelling and spacing as read.
				String idType = readrs.getString("id_type");
				
				if (idType == null || !idType.trim().equalsIgnoreCase("passport")) {
					idType = "HKID";
				}
				fieldvalues[b] = idType;
			}
			else if (fieldname_old[b].indexOf("IfYes") > -1) {
				//Sample - IfYes-Yes-Anniversary
				
				//flags are only evaluated for the config.xml configuration, otherwise set to true
				if(this.confileFileString.equalsIgnoreCase("config.xml"))
				{
				
					// Format IfYes-<field>-<Yes|No>: a column value of "yes" gives the flag,
					// anything else its opposite; for example IfYes-payroll_ornot-No with "yes"
					// gives false. For compinfo, the flag comes from checkStaffRecordFlags over
					// the company's staff, and the third part is ignored.
					String[] strs = fieldname_old[b].split("-");
					boolean ifyesboolean = strs[2].equalsIgnoreCase("yes") ? true : false;
					if (table_old.equalsIgnoreCase("compinfo")) {
						tmp_comp_id = tmp_comp_id == null ? readrs.getObject("COMP_ID") : tmp_comp_id;
						int compID = (int)((Double)tmp_comp_id).doubleValue();
						fieldvalues[b] = new Boolean(this.checkStaffRecordFlags(strs[1], compID));
					}
					else {
						String fvalue = readrs.getString(strs[1]);
						fieldvalues[b] = new Boolean((fvalue != null && fvalue.equalsIgnoreCase("yes")) ? ifyesboolean : !ifyesboolean);
					}
				}
				else
				{
					// With any configuration file other than config.xml, every IfYes field is
					// written as true.
					fieldvalues[b] =  new Boolean(true);
				}
			}
			else if (fieldname_old[b].indexOf("getSchemeNum") > -1) {
				// For tables other than PLAN, an empty schemeno is looked up by staff name in the
				// old STAFINFO; if that also returns null, new String(null) throws a
				// NullPointerException.
				if (!table_old.equalsIgnoreCase("PLAN")) {
					String schemeNo = readrs.getString("schemeno");
					s_name = s_name == null ? readrs.getString(fieldname_old[b].substring(fieldname_old[b].indexOf("getSchemeNum") + 13)) : s_name;
					
					if (schemeNo == null || schemeNo.trim().length() == 0) {
						
						schemeNo = this.getKeyFromStaffInfo(s_name, "SCHEMENO", "oldDB");
					}
					fieldvalues[b] = new String(schemeNo);
				}
				else {
					// For PLAN, a deleted-record key such as "PLANNO:P1 EFFDATE:2003-04-01
					// 00:00:00 SCHEMENO:S1" is checked, using sdf1 so the date text matches the
					// stored key.
					String planNo = readrs.getString("planno");
					Timestamp planEffDate = readrs.getTimestamp("effdate");
					String schemeNo = readrs.getString("schemeno");
					String cmpKey = "PLANNO:"+planNo+" EFFDATE:"+sdf1.format(planEffDate)+" SCHEMENO:"+schemeNo;
					
					if (this.report.deletedRecords.containsKey(cmpKey)) {
						this.linemissed++;
						return;
					}
					// Fills four consecutive fields: scheme, the field read under its own old
					// name, plan and effective date; the configuration must list them in this
					// order starting at the marker field.
					fieldvalues[b] = new String(schemeNo); //SCHEME NO
					b++;
					fieldvalues[b] = readrs.getObject(fieldname_old[b]); //CONT_TERMS
					b++;
					fieldvalues[b] = new String(planNo); //PLAN NO
					b++;
					fieldvalues[b] = planEffDate; //EFFECTIVE DATE
				}
			}
			else if (fieldname_old[b].indexOf("IsFirstCont") > -1) {
				// COVER_FROM_DATE and COVER_TO_DATE must appear earlier in the new field list and
				// already hold Timestamps, otherwise they stay null and the result is false.
				String staf_na = s_name == null ? readrs.getString("staf_na") : s_name;
				Timestamp coverfrom = null;
				Timestamp coverto = null;
				for (int p = 0; p < fieldname_new.length; p++) {
					if (fieldname_new[p].equals("COVER_FROM_DATE")) {
						coverfrom = (Timestamp)fieldvalues[p];
					}
					if (fieldname_new[p].equals("COVER_TO_DATE")) {
						coverto = (Timestamp)fieldvalues[p];
					}
				}
				fieldvalues[b] = new Boolean(this.checkIsFirstCont(staf_na, coverfrom, coverto));
			}
			
			else if (fieldname_old[b].indexOf("getPaycode") > -1) {
				// "getPaycode" is 10 characters, so index plus 11 skips one separator to reach the
				// column name; a paycode of 0 or less, or a null reference, is written as null.
				String tran_ref_name = fieldname_old[b].substring(fieldname_old[b].indexOf("getPaycode") + 11);
				String tran_ref = readrs.getString(tran_ref_name);
				int tran_ref_int = this.getPaycode(tran_ref);

				if (tran_ref == null || tran_ref_int <= 0) {
					fieldvalues[b] = null;
				}
				else {
					fieldvalues[b] = new Integer(tran_ref_int);
				}
				
				// For templ_de, the next field receives the reference text itself, rewritten for a
				// few codes, and is then skipped by b++.
				if (table_old.equalsIgnoreCase("templ_de")) {

					fieldvalues[b+1] = tran_ref;
					// String.replace swaps every '.', for example "(c.)Fee" becomes "(c))Fee",
					// whose first three characters "(c)" select the replacement text.
					String tran_ref_converted = ((String)fieldvalues[b + 1]).replace('.', ')'); //replace first '.' with ')'
				
					if(tran_ref_converted.length() > 3) {
						
						tran_ref_converted = tran_ref_converted.substring(0, 3); //take only first 3 characters
					}
				
					if (tran_ref_converted.equalsIgnoreCase("(c)")) {
						fieldvalues[b+1] = "(c2) Director's fee - no employment contract";
					}
				
					if (tran_ref_converted.equalsIgnoreCase("(t)")) {
						fieldvalues[b+1] = "(t1) Cash realized from selling the marketable goods";
					}
				
					if (tran_ref_converted.equalsIgnoreCase("(w)")) {
						fieldvalues[b+1] = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";	
					}
					if (tran_ref_converted.equalsIgnoreCase("(z)")) {
						fieldvalues[b+1] = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";	
					}
					if (tran_ref_converted.equalsIgnoreCase("(13")) {
						fieldvalues[b+1] = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";	
					}
					b++;
				}
			}
			
			else if (fieldname_old[b].equalsIgnoreCase("Surname") || fieldname_old[b].equalsIgnoreCase("Othername")) {
				// An empty surname or othername falls back to deletedRecords under a key such as
				// "COMP_ID:12 NAME:A ID_NO:<hkid> SURNAME", using the upper-cased field name.
				String f_val = readrs.getString(fieldname_old[b]);
				
				if (f_val != null && f_val.length() != 0) {
					fieldvalues[b] = f_val;
				}
				else {
					s_name = s_name == null ? readrs.getString("name") : s_name;
					String cID = this.getKeyFromStaffInfo(s_name, "COMP_ID", "oldDB");
					String s_hkid = this.getKeyFromStaffInfo(s_name, "ID_NO", "oldDB");
					//To check with deleted records in STAFFINFO
					String getKey = null;
					getKey = "COMP_ID:"+cID+" NAME:"+s_name+" ID_NO:"+s_hkid+" "+fieldname_old[b].toUpperCase();
					fieldvalues[b] = this.report.deletedRecords.get(getKey);
				}
			}
			else if (fieldname_old[b].equalsIgnoreCase("djvp")) {
				// A null djvp is taken from djvpRecords: a stored value of "1" selects the djs
				// date and any other value selects doe. Both dates are read only in the stafinfo
				// branch of the same row, so for other tables they are null.
				Timestamp djvp = readrs.getTimestamp("djvp");
				
				if (djvp == null) {
					String name = s_name == null ? readrs.getString("name") : s_name;
					
					String cID = this.getKeyFromStaffInfo(name, "COMP_ID", "oldDB");
					String staff_hkid = this.getKeyFromStaffInfo(name, "ID_NO", "oldDB");
					String cmpKey = "COMP_ID:"+cID+" NAME:"+name+" ID_NO:"+staff_hkid;

					if (this.report.djvpRecords.containsKey(cmpKey)) {
						
						String c_terms = this.report.djvpRecords.get(cmpKey).toString();
						if (c_terms.trim().equalsIgnoreCase("1")) {
							fieldvalues[b] = staf_djs;
						}
						else {
							fieldvalues[b] = staf_doe;
						}
					}
					else {
						fieldvalues[b] = null;
					}
				}
				else {
					fieldvalues[b] = djvp;
				}
			}
			else if (fieldname_old[b].indexOf("getSEQNO") > -1) {
				
				// The sequence number is cached so the following conhist or contran deletion check
				// can use it; this field must come before the first plain field of the row.
				fieldvalues[b] = readrs.getObject("SEQNO");
				seqNo = (fieldvalues[b] == null) ? null : fieldvalues[b].toString();
			}
			
			else if (table_old.equalsIgnoreCase("templ") && fieldname_old[b].equalsIgnoreCase("comp_id")) {
				// A templ row whose "TEMPL_ID:<id>" is in deletedRecords is skipped; templ_id must
				// not be null here because of toString.
				templ_id = readrs.getObject("templ_id");
				String templKey = "TEMPL_ID:"+templ_id.toString();
				if (this.report.deletedRecords.containsKey(templKey)) {
					fieldvalues[b] = null;
					this.linemissed++;
					return;
				}
				Object c_id = readrs.getObject("comp_id");
				
				fieldvalues[b] = c_id;
			}
			else if (table_old.equalsIgnoreCase("templ") && fieldname_old[b].equalsIgnoreCase("templ_id")) {
				// Reuses the templ_id read for the deletion check, so the column is read once per
				// row.
				templ_id = templ_id == null ? readrs.getObject("templ_id") : templ_id;
				fieldvalues[b] = templ_id;
			}
			else if ((table_old.equalsIgnoreCase("conhist") || table_old.equalsIgnoreCase("contran")) && !warningsChecked) {
					// For conhist and contran, the first plain field checks a key such as "SEQNO:7
					// STAF_NA:A UPLOAD_DATE:<text>"; the upload date is kept as text and reused
					// for the upload_date field.
					warningsChecked = true;
					
					s_name = s_name == null ? readrs.getString("staf_na") : s_name;
					up_date = up_date == null ? readrs.getString("upload_date") : up_date;
					String conhistKey = "SEQNO:"+seqNo+" STAF_NA:"+s_name+" UPLOAD_DATE:"+up_date;

					if (this.report.deletedRecords.containsKey(conhistKey)) {
						fieldvalues[b] = null;
						this.linemissed++;
						return;
					}
					fieldvalues[b] = readrs.getObject(fieldname_old[b]);
			}
			else if ((table_old.equalsIgnoreCase("conhist") || table_old.equalsIgnoreCase("contran")) && fieldname_old[b].equalsIgnoreCase("upload_date")) {
				
				fieldvalues[b] = up_date;
			}
			else if (table_old.indexOf("IR56") > -1 && warningsChecked == false) {
				// indexOf is case-sensitive, so only table names containing upper-case "IR56"
				// reach this branch, and the temporary-name check below compares ignoring case.
				warningsChecked = true;
				
				String ir56Key = "";
				s_name = s_name == null ? readrs.getString("name") : s_name;

				// For ir56b, these four staff names are dropped as temporary rows by undoing the
				// lineread increment.
				if(s_name.equalsIgnoreCase("ONE TEST") && table_old.equalsIgnoreCase("ir56b") ||
					s_name.equalsIgnoreCase("TWO TEST") && table_old.equalsIgnoreCase("ir56b") ||
					s_name.equalsIgnoreCase("THREE TEST") && table_old.equalsIgnoreCase("ir56b") ||
					s_name.equalsIgnoreCase("FOUR TEST") && table_old.equalsIgnoreCase("ir56b")
				) {
					this.lineread--; // as it is a temp record to be ignored.
					return;
				}
				// For IR56 tables other than ir56b and ir56e, only a REA_DEPART or REA_CESS field
				// builds a deletion key; a null value is replaced by genDummyData, which for these
				// names returns just "dummy_".
				if (!table_old.equalsIgnoreCase("ir56b") && !table_old.equalsIgnoreCase("ir56e")) {
					String rea_depart = "", rea_cess = "";
					ir56Key = "";
					if (fieldname_old[b].equalsIgnoreCase("REA_DEPART")) {
						rea_depart = readrs.getString(fieldname_old[b]);
						
						if (rea_depart == null) {
							rea_depart = genDummyData(fieldname_old[b], false);
						}
						ir56Key = "NAME:"+s_name+" REA_DEPART:"+rea_depart;
						// After the key is built, two reason texts are shortened before they are
						// written.
						if (rea_depart.equalsIgnoreCase("Return to home")) {
							rea_depart = "Return to";
						}
						else if (rea_depart.equalsIgnoreCase("Retired")) {
							rea_depart = "Retire";
						}
						fieldvalues[b] = new String(rea_depart);
					}
					else if (fieldname_old[b].equalsIgnoreCase("REA_CESS")) {
						rea_cess = readrs.getString(fieldname_old[b]);
						
						if (rea_cess == null) {
							rea_cess = genDummyData(fieldname_old[b], false);
						}
						ir56Key = "NAME:"+s_name+" REA_CESS:"+rea_cess;

					}
					else {
						fieldvalues[b] = readrs.getObject(fieldname_old[b]);
					}
				}
				else {
					// An ir56b row is skipped when its company, found from the staff name, is in
					// deletedRecords under "COMP_ID:<id>".
					String comp_idKey = "COMP_ID:"+this.getKeyFromStaffInfo(s_name, "COMP_ID", "oldDB");
					if (table_old.equalsIgnoreCase("ir56b") && this.report.deletedRecords.containsKey(comp_idKey)) {
						
						this.linemissed++; //As against company 
						fieldvalues[b] = null;
						return;
					}
					// A quarprov of "no" forces entry number 0, so the key becomes, for example,
					// "NAME:A ENTRY_NO:0.0" whatever entry_no was read.
					double entry_no = readrs.getDouble("entry_no");
					quarprov = readrs.getString("quarprov");
					if (quarprov != null && quarprov.equalsIgnoreCase("no")) {
						//Entry # will be assigned 0.
						entry_no = 0;
					}
					
					ir56Key = "NAME:"+s_name+" "+"ENTRY_NO:"+entry_no;
					fieldvalues[b] = new Double(entry_no);
				}
				// Checked for every IR56 table; for ir56b and ir56e the key is the NAME and
				// ENTRY_NO form built above.
				if (this.report.deletedRecords.containsKey(ir56Key)) {
					this.linemissed++;
					fieldvalues[b] = null;
					return;
				}
			}
			else if (table_old.indexOf("IR56") > -1 && warningsChecked && fieldname_old[b].equalsIgnoreCase("QUARPROV")) {
				// The QUARPROV field reuses the text read during the first-field check.
				fieldvalues[b] = quarprov;
			}

			else if (table_old.equalsIgnoreCase("templ_de") && !warningsChecked) {
				// The first plain templ_de field takes templ_id and the next one takes entry_no,
				// both as Doubles; the deletion key looks like "TEMPL_ID:5.0 ENTRY_NO:2.0".
				warningsChecked = true;
				
				String cmpKey = "";
				double temp_id = readrs.getDouble("templ_id");
				double entry_no = readrs.getDouble("entry_no");
				cmpKey = "TEMPL_ID:"+temp_id+" "+"ENTRY_NO:"+entry_no;

				if (this.report.deletedRecords.containsKey(cmpKey)) {
					this.linemissed++;
					fieldvalues[b] = null;
					return;
				}
				fieldvalues[b] = new Double(temp_id);
				fieldvalues[b+1] = new Double(entry_no);
				b++;
			}
			else if (table_old.equalsIgnoreCase("stafinfo")) {
				// On the first stafinfo field, the company id, name and old HKID form the deletion
				// key, and djs and doe are read once; a read failure leaves a date null.
				if (warningsChecked == false) {
					warningsChecked = true;
					
					String cmpKey = "";
					String cID = readrs.getString("comp_id");
					s_name = s_name == null ? readrs.getString("name") : s_name;
					String staff_hkid = this.getKeyFromStaffInfo(s_name, "ID_NO", "oldDB");
					cmpKey = "COMP_ID:"+cID+" NAME:"+s_name+" ID_NO:"+staff_hkid;

					try {
						staf_djs = readrs.getTimestamp("djs");
					}
					catch (SQLException sqle) {
						staf_djs = null;
						
					}
					try {
						staf_doe = readrs.getTimestamp("doe");
					}
					catch (SQLException sqle) {
						staf_doe = null;
					}
					
					if (this.report.deletedRecords.containsKey(cmpKey)) {
						this.linemissed++;
						fieldvalues[b] = null;
						return;
					}
					fieldvalues[b] = cID;
				}
				else {
					if (fieldname_old[b].equalsIgnoreCase("name")) {
						fieldvalues[b] = s_name;
					}
					else if (fieldname_old[b].equalsIgnoreCase("id_no")) {
						// A blank id_no is filled from the report's HKID for the name, and a
						// present id_no is also copied into the next field; either way the next
						// field is skipped.
						fieldvalues[b] = readrs.getObject(fieldname_old[b]);
						if (fieldvalues[b] == null || fieldvalues[b].toString().trim().length() == 0) {
							fieldvalues[b] = this.report.getStaffHKID(s_name);
						}
						else {
							fieldvalues[b+1] = fieldvalues[b]; //pk variable
						}
						b++;
					}
					else if (fieldname_old[b].equalsIgnoreCase("doe")) {
						fieldvalues[b] = staf_doe;
					}
					else if (fieldname_old[b].equalsIgnoreCase("djs")) {
						fieldvalues[b] = staf_djs;
					}
					else {
						try {
							fieldvalues[b] = readrs.getObject(fieldname_old[b]);
						}
						catch (SQLException sqle) {
							fieldvalues[b] = null;
						}
					}
				}
			}
			else if (table_old.equalsIgnoreCase("COMPINFO") && fieldname_old[b].equalsIgnoreCase("CONTACT")) {
				// CONTACT and the field after it get the same value; a null contact is looked up
				// under "COMP_ID:<comp id> CONTACT", where the cached id is a Double such as 12.0.
				fieldvalues[b] = readrs.getObject(fieldname_old[b]);
				if (fieldvalues[b] == null) {
					
					String getKey = null;
					getKey = "COMP_ID:"+tmp_comp_id+" CONTACT";
					
					fieldvalues[b+1] = this.report.deletedRecords.get(getKey);
				}
				else {
					fieldvalues[b+1] = fieldvalues[b]; //Just assign value to next field which is the PK.
				}
				fieldvalues[b] = fieldvalues[b+1]; //In case CONTACT is null, assign it with same value (PK)
				b++;
			}
			else if (fieldname_old[b].equalsIgnoreCase("TRAN_REF")) {
				fieldvalues[b] = readrs.getString(fieldname_old[b]);
				
				if( fieldvalues[b] != null)
				{
					// The same code rewriting as the templ_de branch, applied to the field's own
					// value.
					String tran_ref_converted = ((String)fieldvalues[b]).replace('.', ')'); //replace first '.' with ')'
					
					if(tran_ref_converted.length() > 3) {
						
						tran_ref_converted = tran_ref_converted.substring(0, 3); //take only first 3 characters
					}
				
					if (tran_ref_converted.equalsIgnoreCase("(c)")) {
						fieldvalues[b] = "(c2) Director's fee - no employment contract";
					}
				
					if (tran_ref_converted.equalsIgnoreCase("(t)")) {
						fieldvalues[b] = "(t1) Cash realized from selling the marketable goods";
					}
				
					if (tran_ref_converted.equalsIgnoreCase("(w)")) {
						fieldvalues[b] = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";	
					}
					if (tran_ref_converted.equalsIgnoreCase("(z)")) {
						fieldvalues[b] = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";	
					}
					if (tran_ref_converted.equalsIgnoreCase("(13")) {
						fieldvalues[b] = "(w1) Direct paid by customer or distributed from the tips box without any iintervention by the employer";	
					}					
				}
			}
			else {
				// Any other field is copied as read; a missing column is printed and leaves null.
				try {
					fieldvalues[b] = readrs.getObject(fieldname_old[b]);
				}
				catch (SQLException sqle) {
					System.out.println("line 865!!!!!!!" + fieldname_old[b]);
					fieldvalues[b] = null;
				}
			}
		}
		
	}
	/**
	 * Binds every value at position b + 1, after convertObject. A null value, or an empty string
	 * in a VARCHAR column, is bound as SQL NULL of the configured type, or VARCHAR when that type
	 * is 0 or less. BOOLEAN columns never receive NULL.
	 */
	private void writingToPS(Object[] fieldvalues, String[] fieldtype_old, String[] fieldtype_new, String[] fieldname_new, int[] typesInt, PreparedStatement writeps, String table_old) throws SQLException {
		
	for (int b = 0; b < fieldvalues.length; b++) {
			
			Object convertedObj = this.convertObject(fieldvalues[b], fieldtype_old[b], fieldtype_new[b]);
			boolean emptyStr = false;
			try {
				// A non-String value in a VARCHAR column throws ClassCastException, which is
				// printed, and the value is then treated as non-empty.
				emptyStr = (convertedObj == null) ? false : (typesInt[b] == Types.VARCHAR) && ((String)convertedObj).length() == 0;
			}
			catch (ClassCastException c) {
				System.out.println("line 894!!!!!!!" + c.toString());
			}
			if (typesInt[b] != Types.BOOLEAN && (convertedObj == null || emptyStr)) {
				writeps.setNull(b + 1, typesInt[b] > 0 ? typesInt[b] : Types.VARCHAR);//At least set the type to VARCHAR for null value
			}
			else if (typesInt[b] == Types.NUMERIC) {
				// Passing Types.NUMERIC lets the driver store the value as a numeric column value
				// rather than as whatever Java type it has.
				writeps.setObject(b + 1, convertedObj, Types.NUMERIC); //Otherwise,the decimal place is  not eliminated
			}
			else if (typesInt[b] == Types.BOOLEAN) {
				// Strings "yes", "mpf" and "1" (case ignored) are true; a Boolean is used as it
				// is; anything else, null included, is false.
				String v = null;
				try {
					v = (String)convertedObj;
				}
				catch (Exception n) {
					
				}
				if (v != null && (v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("mpf") || v.equalsIgnoreCase("1"))) {
					writeps.setBoolean(b + 1, true);
				}
				else {
					try {
						Boolean boo = (Boolean)convertedObj;
						writeps.setBoolean(b + 1, boo.booleanValue());
					}
					catch (Exception n) {
						writeps.setBoolean(b + 1, false);
					}
				}
			}
			else {
				writeps.setObject(b + 1, convertedObj);
			}
		}
	}
	/**
	 * For each company with staff rows, writes the smallest value of each of the three usage flags
	 * found among its staff into company_info; companies without staff are not touched. A failure
	 * is printed and the commit is skipped.
	 */
	private void checkingMAS_MPF_TAXRTN() {
		//they are calculated after staffinfo table has migrated
		Connection conn = this.dc.getNewConnection();
		try {
			PreparedStatement ps = conn.prepareStatement("select company_id,min(mas_func_used), min(mpf_func_used), min(taxrtn_func_used) from staff_info group by company_id");
			ResultSet rs = ps.executeQuery();
			PreparedStatement us = conn.prepareStatement("update company_info set payroll_used=?, mpf_used=?, taxrtn_used=? where company_id = ?");
			while (rs.next()) {
				int companyid = rs.getInt(1);
				int mas = rs.getInt(2);
				int mpf = rs.getInt(3);
				int tax = rs.getInt(4);
				us.setInt(1,mas);
				us.setInt(2,mpf);
				us.setInt(3,tax);
				us.setInt(4,companyid);
				us.executeUpdate();
			}
			rs.close();
			us.close();
			ps.close();
			conn.commit();
		}
		catch (SQLException sqle) {
			System.out.println("line 973!!!!!!!");
		}
	}
	/**
	 * Returns null for null input and leaves the value unchanged when no old type is set. double
	 * to integer gives a Long only when the fractional part is positive: 3.7 gives 3, while 3.0
	 * and -2.5 come back as the same Double. double to smallint works the same way with Integer,
	 * and double to text gives the truncated integer as a string, so 3.9 gives "3".
	 */
	private Object convertObject(Object original, String originaltype, String newtype) {
		if (original == null) return null;
		if (originaltype == null || originaltype.length() == 0) {
			return original;
		}
		else if (newtype.equals("integer") && originaltype.equals("double")) {
			Double d = (Double)original;
			Long i = new Long(d.longValue());
			if (d-d.longValue()>0){
				return i;
			}
		}
		else if (newtype.equals("smallint") && originaltype.equals("double")) {
			Double d = (Double)original;
			Integer i = new Integer(d.intValue());
			if (d-d.intValue()>0){
				return i;
			}
		}
		else if (newtype.equals("text") && originaltype.equals("double")) {
			Double d = (Double)original;
			Integer i = new Integer(d.intValue());
			return i.toString();
		}
		return original;
	}
	//Additional adjustment on the staff_hkid in new MAS system for the duplicate record.
	private int duplicateStaffHKID(Object[] fieldvalues, String[] fieldname_new, int pkIndex, String writeQuery, String[] fieldtype_old, String[] fieldtype_new, int[] typesInt, PreparedStatement writeps, String table_old)
	{
		// Returns the number of rows inserted, 0 or 1; an SQL error is printed and the count so
		// far is returned. The row must have a NAME field, and the field after pkIndex is
		// overwritten with the new key.
		int updated = 0;
		String s_nameDupli = "";
		String dupli_org_hkid = "";
		String s_nameRead = "";
		String dummy_hkid_Read ="";
		
		//Replace with dummy_HKID for coming record
		dupli_org_hkid = fieldvalues[pkIndex].toString(); /*get duplicated ori_hkid*/
		
		for (int f = 0; f < fieldname_new.length; f++) {
			if (fieldname_new[f].equalsIgnoreCase("NAME")) {
				s_nameDupli = (String)fieldvalues[f];
			}
		}
		try {
			// If this HKID is listed, the staff row already inserted with it is found and, when
			// the report holds a different HKID for that name, that row's staff_hkid and id_no are
			// both rewritten.
			if(this.dummyhkidHash.contains(dupli_org_hkid))
			{
				Connection conn = this.dc.getNewConnection();
				PreparedStatement _ps = conn.prepareStatement("select name from staff_info where staff_hkid=?");
				_ps.setString(1,dupli_org_hkid);
				ResultSet _rs = _ps.executeQuery();
				if(_rs.next())
				{
					s_nameRead = _rs.getString(1);
					dummy_hkid_Read = this.report.getStaffHKID(s_nameRead);
					if(!dupli_org_hkid.equalsIgnoreCase(dummy_hkid_Read))
					{
						//replace the original hkid with the dummy one
						PreparedStatement ps = conn.prepareStatement("update staff_info set staff_hkid = ?, id_no = ? where staff_hkid=?");
						ps.setString(1,dummy_hkid_Read);
						ps.setString(2,dummy_hkid_Read);
						ps.setString(3,dupli_org_hkid);
						ps.executeUpdate();
						ps.close();
					}
				}
				//remove this dup hkid, we dun need it anymore
				this.dummyhkidHash.remove(dupli_org_hkid);
			}
			// The incoming row then takes the report's HKID for its own name and is inserted with
			// it.
			fieldvalues[pkIndex] = this.report.getStaffHKID(s_nameDupli);
			fieldvalues[pkIndex+1] = fieldvalues[pkIndex]; //pk variable
			writingToPS(fieldvalues, fieldtype_old, fieldtype_new, fieldname_new, typesInt, writeps, table_old);
			updated += writeps.executeUpdate();
		}
		catch (SQLException sqle) {
			System.out.println("line 1205!!!!!!!" + sqle.toString());
		}
		return updated;
	}
	
	/**
	 * Probes INTRAGROUP on every call; if the probe fails, null is returned. Otherwise the
	 * requested column from the first row whose STAFFNAME equals name is returned, or null when
	 * there is no such row.
	 */
	private Object getKeyFromIntraGroup(String name, String keyname) {
		Object keyvalue = null;
		
		try {
			Connection conn = this.dc.getOldConnection("INTRAGROUP");
			
			//check if INTRAGROUP table exists in old databases firstly.
			boolean tableexist = true;
			PreparedStatement ps = null;
			try {
				ps = conn.prepareStatement("select count(1) from INTRAGROUP");
				ps.execute();
			}
			catch (SQLException n) {
				System.out.println("INTRAGROUP does not exist!!!!");
				tableexist = false;
			}
			if (tableexist) {
				ps = conn.prepareStatement("select " + keyname + " from INTRAGROUP where STAFFNAME = ?");
				ps.setString(1, name);
				ResultSet rs = ps.executeQuery();
				
				if (rs.next()) {
					keyvalue = rs.getObject(1);
				}
				if (keyvalue == null || keyvalue.toString().trim().length() <= 0) {
				}
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
		}
		catch (SQLException sqle) {
			System.out.println("line 1087!!!!!!!");
		}		
		return keyvalue;
	}

	/**
	 * Returns the first matching value as a string, or null on no row or an SQL error. In the new
	 * database it matches company_name; in the old COMPINFO, numeric text matches comp_id as a
	 * double (for example "12.0"), and other text matches comp_na ignoring case.
	 */
	public String getKeyFromCompanyInfo(String company_name, String keyname, String dbType) {
		String company_id = null;
		
		try {
			PreparedStatement ps;
			if (dbType.equalsIgnoreCase("newDB")) {
				Connection conn = this.dc.getNewConnection();
				ps = conn.prepareStatement("select " + keyname + " from company_info where company_name = ?");
				
				ps.setString(1, company_name);
			}
			else {
				Connection conn = this.dc.getOldConnection("COMPINFO");
				
				try {
					double cID = Double.parseDouble(company_name);
					ps = conn.prepareStatement("select " + keyname + " from COMPINFO where comp_id = ?");
					ps.setDouble(1, cID);
				}
				catch (NumberFormatException nfe) { //if number cant be found, means comp_id is not available. use company name to search.
					ps = conn.prepareStatement("select " + keyname.toLowerCase() + " from COMPINFO where lcase(comp_na) = ?");
					ps.setString(1, company_name.toLowerCase());
				}
			}
			ResultSet rs = ps.executeQuery();
			company_id = rs.next() ? rs.getString(1) : null;
			
			rs.close();
			ps.close();
			
		}
		catch (SQLException sqle) {
			System.out.println("getKeyFromCompanyInfo---line 1167" + sqle.toString());
			System.out.println(sqle.toString());
		}
		
		return company_id;
	}
	
	/**
	 * True when any old staff row of the company has the given column equal to "yes", case
	 * ignored. With no such row, PAYROLL_ORNOT gives true and any other column gives false; an SQL
	 * error gives false.
	 */
	private boolean checkStaffRecordFlags(String fieldname, int compID) {
		boolean sResult = false;
		
		try {
			Connection conn = this.dc.getOldConnection("STAFINFO");
			PreparedStatement ps = conn.prepareStatement("select (1) from STAFINFO where lcase(" + fieldname + ") = 'yes' and comp_id = " + compID);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				sResult = rs.getInt(1) > 0 ? true : false;
			}
			else {
				if (fieldname.equalsIgnoreCase("PAYROLL_ORNOT")) {
					sResult = true;
				}
				else {
					sResult = false;
				}
			}
			rs.close();
			ps.close();
		}
		catch (SQLException sqle) {
			System.out.println("line 1341!!!!!!!");
		}
		
		return sResult;
	}
	/**
	 * True when FIRSTCONT has a row for this staff name whose periodfrom/periodto or
	 * f1stcontfrom/f1stcontto pair equals the cover dates; a null argument returns false without a
	 * query.
	 */
	private boolean checkIsFirstCont(String staffname, Timestamp coverFrom, Timestamp coverTo) {
		boolean isfirstcont = false;
		
		if (staffname != null && coverFrom != null && coverTo != null) {
			
			try {
				Connection conn = this.dc.getOldConnection("FIRSTCONT");
				PreparedStatement ps = conn.prepareStatement("select count(1) from FIRSTCONT where staffname = ? and ((periodfrom = ? and periodto = ?) or (f1stcontfrom = ? and f1stcontto = ?))");
				ps.setString(1, staffname);
				ps.setTimestamp(2, coverFrom);
				ps.setTimestamp(3, coverTo);
				ps.setTimestamp(4, coverFrom);
				ps.setTimestamp(5, coverTo);
				ResultSet rs = ps.executeQuery();
				
				if (rs.next()) {
					isfirstcont = rs.getInt(1) > 0 ? true : false;
				}
				rs.close();
				ps.close();
			}
			catch (SQLException sqle) {
				System.out.println("line 1160!!!!!!!");
			}
		}
		return isfirstcont; 
	}
	/**
	 * Returns contterms of the first plan row matching scheme, plan and date, or 0 when the table
	 * is missing, no row matches or the query fails.
	 */
	public int getContTermsFromPlan(String schemeNo, String planNo, Timestamp effDate) {
		int cTerms = 0;
		try {
			if(this.checkTableExist("plan")) {
				Connection old_conn = this.dc.getOldConnection("plan");
				PreparedStatement ps = old_conn.prepareStatement("select contterms from plan where schemeno = ? and planno = ? and effdate = ?");
				ps.setString(1, schemeNo);
				ps.setString(2, planNo);
				ps.setTimestamp(3, effDate);
				ResultSet rs = ps.executeQuery();
				if (rs.next()) {
					cTerms = rs.getInt(1);
				}
				rs.close();
				ps.close();
			}
		}
		catch (SQLException sqle) {
			System.out.println("line 462!!!!!"+ sqle.toString());
		}
		return cTerms;
	}
	/**
	 * Returns 0 for null, for an unknown code or on an SQL error. Example: "(a.)Salary" becomes
	 * "(a))Salary", then "(a)", which is looked up in the paycode cache.
	 */
	public int getPaycode(String tran_ref) throws SQLException {

		if (tran_ref == null) {
			return 0;
		}

		// Every '.' is replaced before truncation; the codes (c), (t), (w), (z) and (13 are then
		// mapped onto the codes the cache holds.
		String tran_ref_converted = tran_ref.replace('.', ')'); //replace first '.' with ')'
				
		if(tran_ref_converted.length() > 3) {
						
			tran_ref_converted = tran_ref_converted.substring(0, 3); //take only first 3 characters
		}
				
		if (tran_ref_converted.equalsIgnoreCase("(c)")) {
			tran_ref_converted = "(c2";
		}
				
		if (tran_ref_converted.equalsIgnoreCase("(t)")) {
			tran_ref_converted = "(t1";
		}
				
		if (tran_ref_converted.equalsIgnoreCase("(w)")) {
			tran_ref_converted = "(w1";	
		}
		if (tran_ref_converted.equalsIgnoreCase("(z)")) {
			tran_ref_converted = "(w1";	
		}
		if (tran_ref_converted.equalsIgnoreCase("(13")) {
			tran_ref_converted = "(w1";	
		}

		try {
			// The cache is loaded from the new paycode table the first time; if that table is
			// empty, it is queried again on every call.
			if (this.paycodeHash.size() == 0) {
				Connection conn = this.dc.getNewConnection();
				PreparedStatement ps = conn.prepareStatement("select gov_type, paycode from paycode");
				ResultSet rs = ps.executeQuery();

				while (rs.next()) {
					String gov_type = rs.getString(1);
					Integer paycode = new Integer(rs.getInt(2));
					// gov_type values longer than three characters are cut to three and '.'
					// becomes ')', so "(a.) Salary" is stored under "(a)"; shorter values are
					// stored as they are.
					if (gov_type.length() > 3) {
						gov_type = gov_type.substring(0, 3);
						gov_type = gov_type.replace('.', ')'); //replace first '.' with ')'
					}
					// Any gov_type starting with "(c" is stored under both "(c1" and "(c2"; when
					// several rows match, the last one read wins.
					if (gov_type.startsWith("(c")) {
						this.paycodeHash.put("(c1", paycode);
						this.paycodeHash.put("(c2", paycode);
					}
					else {
					this.paycodeHash.put(gov_type, paycode);
					}
				}
				rs.close();
				ps.close();
			}

			return this.paycodeHash.containsKey(tran_ref_converted) ? ((Integer)this.paycodeHash.get(tran_ref_converted)).intValue() : 0;
		}
		catch (SQLException sqle) {
			System.out.println("missing data in paycode table");
			return 0;
		}
	}

	/**
	 * Returns null for a null or blank name, when no row matches, or on an SQL error. Only the
	 * id_no and newDB combination reads the new STAFF_INFO; every other combination reads the
	 * requested column of the old STAFINFO.
	 */
	public String getKeyFromStaffInfo(String name, String keyname, String dbType) {
		String staffhkid = null;

		/*'name' must not be empty */
		if(name == null || (name != null && name.trim().length() == 0))
		{
			return staffhkid;
		}
		
		try {
			PreparedStatement ps;
			// Matches the lower-cased name against the lower-cased name column of the new table.
			if (keyname.equalsIgnoreCase("id_no") && dbType.equalsIgnoreCase("newDB")) {
				Connection conn = this.dc.getNewConnection();
				ps = conn.prepareStatement("select STAFF_HKID from STAFF_INFO where lcase(name) = ?");
				ps.setString(1, name.toLowerCase());
			}
			else {
				// The same text is matched against both name and id_no, so an HKID can be passed
				// in place of a name; the first matching row wins.
				Connection conn = this.dc.getOldConnection("STAFINFO");
				ps = conn.prepareStatement("select " + keyname + " from STAFINFO where lcase(name) = ? or lcase(id_no) = ?");
				
				ps.setString(1, name.toLowerCase());
				ps.setString(2, name.toLowerCase());
			}
			ResultSet rs = ps.executeQuery();
			
			if (rs.next()) {
				staffhkid = rs.getString(1);
			}
			if (staffhkid == null) {
				rs.close();
			}
			ps.close();
		}
		catch (SQLException sqle) {
			System.out.println("getKeyFromStaffInfo---line 1274" + sqle.toString());
		}

		return staffhkid;
	}
	/**
	 * Sets plan_nature 2 to 0 in the new plan table; a failed update is printed and the commit
	 * still runs.
	 */
	private void update_plannature() throws SQLException {
		
		Connection conn_new = this.dc.getNewConnection();
		String writeQuery = "update plan set plan_nature = 0 where plan_nature = 2";
		PreparedStatement ps2 = conn_new.prepareStatement(writeQuery);
		try {
			ps2.executeUpdate();
		}
		catch (SQLException sqle) {
			System.out.println("update_plannature--line 1293");
		}
		conn_new.commit();
		ps2.close();
	}

	/**
	 * The four arguments are column names pasted into the SQL text. Each staff_info row with a
	 * non-zero ER or EE lump sum and both vplan columns present yields one STAFF_CONT_LUMPSUM row;
	 * an error stops the rest of that pass.
	 */
	private void insertToStaff_cont_lumpsumUpdateQuery(String vplanNo, String vplanEffdate, String eroplan, String eeoplan) {
		
		try {
			
			Connection conn_new = this.dc.getNewConnection();
			
			String readQuery = "select COMPANY_ID, STAFF_HKID, MPF_SCHEME_NO, "+vplanNo+", "+vplanEffdate+", "+eroplan+", "+eeoplan+" from staff_info "+
			"where ("+eroplan+" <> 0 or "+eeoplan+" <> 0)"+
			"and not(isnull("+vplanNo+") or isnull("+vplanEffdate+"))";
			PreparedStatement ps1 = conn_new.prepareStatement(readQuery);
			ResultSet rs1 = ps1.executeQuery();
			while (rs1.next()) {
				
				String writeQuery = "insert into STAFF_CONT_LUMPSUM (COMPANY_ID,STAFF_HKID,SCHEME_NO,PLAN_NO,EFFECTIVE_DATE,ER_LUMPSUM,EE_LUMPSUM) values (?,?,?,?,?,?,?)";
				PreparedStatement ps2 = conn_new.prepareStatement(writeQuery);
				ps2.setInt(1, rs1.getInt(1));
				ps2.setString(2, rs1.getString(2));
				ps2.setString(3, rs1.getString(3));
				ps2.setString(4, rs1.getString(4));
				ps2.setTimestamp(5, rs1.getTimestamp(5));
				ps2.setDouble(6, rs1.getDouble(6));
				ps2.setDouble(7, rs1.getDouble(7));
				ps2.executeUpdate();
				ps2.close();
			}
			rs1.close();
			ps1.close();
		}
		catch (SQLException sqle) {
			System.out.println("line 1393--"+sqle.toString());
		}
	}

	private void insertToStaff_cont_lumpsum() {
		
		// ORSO plan 2 lump sums go with vplan 1 and ORSO plan 3 lump sums with vplan 2.
		this.insertToStaff_cont_lumpsumUpdateQuery("MPF_VPLAN1", "MPF_VPLAN1_EFFECT_DATE", "ER_ORSO_PLAN2_LUMPSUM", "EE_ORSO_PLAN2_LUMPSUM");
		this.insertToStaff_cont_lumpsumUpdateQuery("MPF_VPLAN2", "MPF_VPLAN2_EFFECT_DATE", "ER_ORSO_PLAN3_LUMPSUM", "EE_ORSO_PLAN3_LUMPSUM");
	}
	
	private void convertSystem_Table() throws SQLException {
		try {
			//maxBatch
			Connection conn1 = this.dc.getNewConnection();
			// iif/isnull turns an empty transaction table into 0, so the sequence parameter is
			// always set to a number.
			PreparedStatement ps1 = conn1.prepareStatement("select iif(isnull(max(tran_batch_id)),0,max(tran_batch_id)) from transaction");
			ResultSet rs1 = ps1.executeQuery();
			
			//sysTableCount
			PreparedStatement ps2 = conn1.prepareStatement("select count(1) from system_table where param_name = 'SEQ_TRANSACTION_TRAN_BATCH_ID'");
			ResultSet rs2 = ps2.executeQuery();

			if (rs1.next()) {
				String b_id = rs1.getString(1);
				String writeQuery = "";
				// Updates the sequence row when it exists and inserts it otherwise, so running the
				// step twice does not create a second row.
				if (rs2.next() && rs2.getInt(1) > 0) {
					writeQuery = "update system_table set param_value = ? where param_name = 'SEQ_TRANSACTION_TRAN_BATCH_ID'";
					
				}
				else {
					writeQuery = "insert into system_table (param_name,param_value,description) values ('SEQ_TRANSACTION_TRAN_BATCH_ID',?,'Sequence for batch_id in transaction')";
				}
				PreparedStatement ps3 = conn1.prepareStatement(writeQuery);
				ps3.setString(1, b_id);
				ps3.executeUpdate();
			}
		}
		catch (SQLException sqle) {
			System.out.println("convertSystem_Table--line 1325");
		}
	}

	//ri_define_vplan
	private void convertRI_define_VPlan() throws SQLException {
		// Runs only if the old REVINCOME4PLAN table exists. Rows are grouped by scheme, plan and
		// formatted date ('null' when the date is missing); each old row yields up to two numbered
		// steps, and the result column is "R" plus the step number.
		if(this.checkTableExist("REVINCOME4PLAN"))
		{
			this.createConvertPaycodeHash();
			try {
				Connection conn_old = this.dc.getOldConnection("REVINCOME4PLAN");
				Connection conn_new = this.dc.getNewConnection();

				//select revincome data
				PreparedStatement ps1a = conn_old.prepareStatement("select schemeno, planno, type, " +
					"iif(isnull(format(effdate,'yyyy-mm-dd')),'null',format(effdate,'yyyy-mm-dd')), " +
					"effdate, iif(trim(operand1type) = 'Value','Number',operand1type), " +
					"operand1, iif(isnull(operand2type),'null',iif(trim(operand2type)='Value','Number',operand2type)), " +
					"operand2, operator, result, stepno  from revincome4PLAN");
				ResultSet rs1a = ps1a.executeQuery();

				//ri_define_vplan
				String writeQuery = "insert into ri_define_vplan (scheme_no,plan_no,type,effect_date,step_no,op_type,op,operator,result) VALUES (?,?,?,?,?,?,?,?,?)";
				PreparedStatement ps2a = conn_new.prepareStatement(writeQuery);
				// The "null" text starts the group key, so the first row opens a new group unless
				// its values are the literal "null".
				String str_temp_effdate = "null";
				String temp_scheme_no = "null";
				String temp_plan_no = "null";
				
				String step_noInOldDB = "";
				int step_no = 0;

				while(rs1a.next()) {
					
					String scheme_no = rs1a.getString(1);
					String plan_no = rs1a.getString(2);
					// The raw effdate is written as a string, while the formatted date of column 4
					// serves only to compare groups.
					String effdate = rs1a.getString(5);
					String type = rs1a.getString(3);
					String str_effdate = rs1a.getString(4);
					String op_type = rs1a.getString(6);
					double op = rs1a.getDouble(7);
					String operand2type = rs1a.getString(8);
					double operand2 = rs1a.getDouble(9);
					String operator = rs1a.getString(10);
					String result = rs1a.getString(11);
					step_noInOldDB = rs1a.getString(12);
					
					// Only consecutive rows with the same key continue a formula, and a key seen
					// again later restarts at step 1. Example: rows (Number 5, Payment 3, *) then
					// (Result, Number 2, +) give step 1 Number 5, step 2 Payment 3 with *, and
					// step 3 Number 2 with +.
					if (scheme_no.equals(temp_scheme_no) && plan_no.equals(temp_plan_no) && str_effdate.equals(str_temp_effdate)) { 
						//effdate as part of key to identify formulae
						if(!op_type.equals("Result")){
							
							step_no++;
							convertRI_define_VPlan_updateQuery(ps2a, scheme_no, plan_no, type, effdate, step_no, op_type, op, "", step_noInOldDB);
						}
						step_no++;
						convertRI_define_VPlan_updateQuery(ps2a, scheme_no, plan_no, type, effdate, step_no, operand2type, operand2, operator, step_noInOldDB);
					}
					else {
					
						// A new group writes operand 1 as step 1 whatever its type, then operand 2
						// as step 2.
						step_no = 1;
						convertRI_define_VPlan_updateQuery(ps2a, scheme_no, plan_no, type, effdate, step_no, op_type, op, "", step_noInOldDB);
						step_no++;
						convertRI_define_VPlan_updateQuery(ps2a, scheme_no, plan_no, type, effdate, step_no, operand2type, operand2, operator, step_noInOldDB);
						temp_scheme_no = scheme_no;
						temp_plan_no = plan_no;
						str_temp_effdate = str_effdate;
					}
				}
				conn_new.commit();
				rs1a.close();
				ps1a.close();
				ps2a.close();

			}
			catch (SQLException sqle) {
				System.out.println("convertRI_define_VPlan--line 1411");
			}
		}
	}
	/**
	 * Writes one formula step unless deletedRecords holds its key, for example "PLANNO:P1
	 * SCHEMENO:S1 TYPE:T EFFDATE:<date> STEPNO:3"; the caller has already advanced step_no, so a
	 * skipped step leaves a gap in the numbering.
	 */
	private void convertRI_define_VPlan_updateQuery(PreparedStatement ps, String scheme_no, String plan_no, String type, String effdate,
	int step_no, String op_type, double op, String operator, String step_noInOldDB)
	throws SQLException {
		String hashTableKey = "PLANNO:"+plan_no+" SCHEMENO:"+scheme_no+" TYPE:"+type+" EFFDATE:"+effdate+" STEPNO:"+step_noInOldDB;
		
		if (!this.report.deletedRecords.containsKey(hashTableKey)) {
			//skip - not to write to ri_define_vplan due to its child has been deleted
			ps.setString(1, scheme_no);
			ps.setString(2, plan_no);
			ps.setString(3, type);
			ps.setString(4, effdate);
			ps.setInt(5, step_no);
			ps.setString(6, op_type);
			// Payment operands are old paycodes and are mapped through getNewPaycode; a code with
			// no mapping is written as -1.
			if(op_type.trim().equalsIgnoreCase("Payment")){
				ps.setDouble(7, this.getNewPaycode(op) ); //map the old paycode to the new one
			}
			else{
				ps.setDouble(7, op);
			}
			ps.setString(8, operator);
			ps.setString(9, "R" + step_no);
			ps.executeUpdate();
		}
	}
	
	private void createConvertPaycodeHash()
	{
		//mapping of old paycodes to new paycodes
		double[] oldPaycode = new double[] {1,2,3,4,5,6,7,8,9,10,11,12,13};
		// Pairs by position: 1 to 3 are unchanged, 4 to 11 each move up by one, 12 becomes 15 and
		// 13 stays 13. Rebuilding the map puts the same pairs again.
		double[] newPaycode = new double[] {1,2,3,5,6,7,8,9,10,11,12,15,13};
		for(int i = 0; i < oldPaycode.length; i++)
		{
			this.convertPaycodeHash.put(new Double(oldPaycode[i]),new Double(newPaycode[i]));
		}
	}
	/**
	 * Looks the code up as a Double, so 4.0 gives 5.0; an unmapped code gives -1.
	 */
	private double getNewPaycode(double oldPaycode)
	{
		Double newPaycode = null;
		try{
			newPaycode = (Double) this.convertPaycodeHash.get(new Double(oldPaycode));
		}catch(Exception e){
			System.out.println("Cannot find new paycode for this old paycode: " + oldPaycode);
		}
		if(newPaycode == null){
			return -1;
		}
		else {
			return newPaycode.doubleValue();
		}
	}
	
	/**
	 * Like the vplan conversion, but it writes the date as a Timestamp plus which_plan, and drops
	 * rows with no date or with step number 99 without ending the current group. A failed insert
	 * is printed and the loop goes on.
	 */
	private void convertRI_define_MPlan() throws SQLException { //not called; revenue income is converted into ri_define_vplan
		
		if(this.checkTableExist("REVINCOME"))
		{
			try {
				Connection conn_old = this.dc.getOldConnection("REVINCOME");
				Connection conn_new = this.dc.getNewConnection();

				PreparedStatement ps1 = conn_old.prepareStatement("select schemeno, planno, type, " +
					"iif(isnull(format(effdate,'yyyy-mm-dd')),'null',format(effdate,'yyyy-mm-dd')), " +
					"effdate, operand1type, operand1, iif(isnull(operand2type),'null',operand2type), " +
					"operand2, operator, result, whichplan, stepno from revincome");
				ResultSet rs1 = ps1.executeQuery();

				//ri_define_mplan
				String writeQuery = "insert into ri_define_mplan (scheme_no,plan_no,type,effect_date,step_no,op_type,op,operator,result,which_plan) VALUES (?,?,?,?,?,?,?,?,?,?)";
				PreparedStatement ps2 = conn_new.prepareStatement(writeQuery);
				
				String str_temp_effdate = "null";
				String temp_scheme_no = "null";
				String temp_plan_no = "null";
				int step_no = 0;
				int check = 0;

				while(rs1.next()) {
					//Get all fields from old
					String scheme_no = rs1.getString(1);
					String plan_no = rs1.getString(2);
					String type = rs1.getString(3);
					String str_effdate = rs1.getString(4);
					Timestamp effdate = rs1.getTimestamp(5);
					String op_type = rs1.getString(6);
					double op = rs1.getDouble(7);
					String operand2type = rs1.getString(8);
					double operand2 = rs1.getDouble(9);
					String operator = rs1.getString(10);
					String result = rs1.getString(11);
					String which_plan = rs1.getString(12);
					double d_step_no = rs1.getDouble(13);
					check = (int)d_step_no;
			
					// Continues a group only for a dated row with the same scheme, plan and date
					// text whose step is not 99.
					if (scheme_no.equals(temp_scheme_no) && plan_no.equals(temp_plan_no) && (str_effdate.equals(str_temp_effdate)) && !str_effdate.equals("null") && check != 99) { 
						//effdate as part of key to identify formulae; records without effdate or with step 99 are skipped
						if(!op_type.equals("Result")){
							step_no++;
							ps2.setString(1, scheme_no);
							ps2.setString(2, plan_no);
							ps2.setString(3, type);
							ps2.setTimestamp(4, effdate);
							ps2.setInt(5, step_no);
							ps2.setString(6, op_type);
							ps2.setDouble(7, op);
							ps2.setString(8, operator);
							ps2.setString(9, "R" + step_no);
							ps2.setString(10, which_plan);
							
							try {
								ps2.executeUpdate();
							}
							catch (SQLException sqle) {
								System.out.println(sqle.toString());
							}
						}
						
						step_no++;
						ps2.setString(1, scheme_no);
						ps2.setString(2, plan_no);
						ps2.setString(3, type);
						ps2.setTimestamp(4, effdate);
						ps2.setInt(5, step_no);
						ps2.setString(6, operand2type);
						ps2.setDouble(7, operand2);
						ps2.setString(8, operator);
						ps2.setString(9, "R" + step_no);
						ps2.setString(10, which_plan);
						try {
							ps2.executeUpdate();
						}
						catch (SQLException sqle) {
							System.out.println(sqle.toString());
						}
					}
					else if(!str_effdate.equals("null") && check != 99) {
						step_no = 1;
						ps2.setString(1, scheme_no);
						ps2.setString(2, plan_no);
						ps2.setString(3, type);
						ps2.setTimestamp(4, effdate);
						ps2.setInt(5, step_no);
						ps2.setString(6, op_type);
						ps2.setDouble(7, op);
						ps2.setString(8, operator);
						ps2.setString(9, "R" + step_no);
						ps2.setString(10, which_plan);
						try {
							ps2.executeUpdate();
						}
						catch (SQLException sqle) {
							System.out.println(sqle.toString());
						}
						step_no++;
						ps2.setString(1, scheme_no);
						ps2.setString(2, plan_no);
						ps2.setString(3, type);
						ps2.setTimestamp(4, effdate);
						ps2.setInt(5, step_no);
						ps2.setString(6, operand2type);
						ps2.setDouble(7, operand2);
						ps2.setString(8, operator);
						ps2.setString(9, "R" + step_no);
						ps2.setString(10, which_plan);
						try {
							ps2.executeUpdate();
						}
						catch (SQLException sqle) {
							System.out.println(sqle.toString());
						}
						//set temp value
						temp_scheme_no = scheme_no;
						temp_plan_no = plan_no;
						str_temp_effdate = str_effdate;
					}
				}
				
				conn_new.commit();
				rs1.close();
				ps1.close();
				ps2.close();
			}
			catch (SQLException sqle) {
				System.out.println(sqle.toString());
			}
		}
	}

	/**
	 * Runs only when PLAN and SCHEME exist in the old database. Each distinct plan of nature 2
	 * whose scheme is present becomes one sliding_scale_details row spanning months 0 to 999 with
	 * its rates, amounts and effective date. An SQL error is printed and stops the remaining rows.
	 */
	private void convertSliding_scale() throws SQLException {
		
		//check if plan and scheme table exists in old database
		if (this.checkTableExist("PLAN") && this.checkTableExist("SCHEME")) {
			try {
					/*Only plans whose scheme exists in the scheme table are migrated to sliding_scale_details table*/
					String readPlanQuery = "select distinct p.schemeno, p.planno, p.ercrate, p.eecrate, p.ercamt, p.eecamt, p.effdate " +
					"from plan p, scheme s " +
					"where p.plannature = 2 " +
					"and s.schemeno = p.schemeno ";
			
				Connection conn_old = this.dc.getOldConnection("PLAN");			
				PreparedStatement ps1 = conn_old.prepareStatement(readPlanQuery);				
				ResultSet rs1 = ps1.executeQuery();
				
				Connection conn_new = this.dc.getNewConnection();
				String writeQuery = "insert into sliding_scale_details (scheme_no,plan_no,service_month_from,service_month_to,sliding_scale_desc,er_vcont_rate,ee_vcont_rate,er_vcont_amt,ee_vcont_amt,effect_date) VALUES (?,?,?,?,?,?,?,?,?,?)";
				PreparedStatement ps2 = conn_new.prepareStatement(writeQuery);
				// Rates are read with getInt and amounts with getDouble.
				while(rs1.next()) {
					
					ps2.setString(1, rs1.getString("SCHEMENO"));//SCHEME_NO
					ps2.setString(2, rs1.getString("PLANNO"));//PLAN_NO
					ps2.setInt(3, 0);//SERVICE_MONTH_FROM defaulting to 0 months
					ps2.setInt(4, 999);//SERVICE_MONTH_TO defaulting to 999
					ps2.setString(5, "Converted sliding scale record");
					ps2.setInt(6, rs1.getInt("ERCRATE"));//ERC_RATE
					ps2.setInt(7, rs1.getInt("EECRATE"));//EEC_RATE
					ps2.setDouble(8, rs1.getDouble("ERCAMT"));//ERC_AMT
					ps2.setDouble(9, rs1.getDouble("EECAMT"));//EEC_AMT
					ps2.setDate(10, rs1.getDate("effdate"));//EFFECTIVE_DATE
					ps2.executeUpdate();
				}
				conn_new.commit();
				rs1.close();
				ps1.close();
				ps2.close();	
			}
			catch (SQLException sqle) {
				System.out.print("convertSliding_scale--line 1648"+sqle.toString()); 
			}
		}
	}

	private void insertCont_batch_gentime() throws SQLException {
		try {
			// Each transaction row yields one batch row in both tables, dated that many days after
			// 1900-01-01; for example batch id 3 gives 1900-01-04. Batch ids shared by several
			// transactions are inserted once per transaction.
			String insertQuery = "insert into cont_batch_gentime (batch_id,gent_time) "+
								 " select tran_batch_id as batch_id , dateadd('d',tran_batch_id,cdate('01-01-1900')) from transaction";
			String insertBkupQuery = "insert into cont_batch_gentime_backup (batch_id,gent_time) "+
								 " select tran_batch_id as batch_id , dateadd('d',tran_batch_id,cdate('01-01-1900')) from transaction";
			
			Connection gentimeConn = this.dc.getNewConnection();
			
			PreparedStatement gentimePS = gentimeConn.prepareStatement(insertQuery); 
			PreparedStatement gentimeBkupPS = gentimeConn.prepareStatement(insertBkupQuery);
			
			gentimePS.executeUpdate();
			gentimeBkupPS.executeUpdate();
			
			gentimeConn.commit();
			
			gentimePS.close();
			gentimeBkupPS.close();
		}
		catch (SQLException sqle) {
			System.out.println("updateCont_batch_gentime:::"+sqle.toString());
			// Unlike the other steps, a failure here ends the JVM with status 1.
			System.exit(1);
		}
	}

	/**
	 * Returns comp_id of the first TEMPL row with this templ_id, or null for a blank id, when no
	 * row matches or on an SQL error.
	 */
	public String getCompIDFromTempl_de( String templ_id){
		String CompID = null;
		if(templ_id == null || (templ_id != null && templ_id.trim().length() == 0)){
			return CompID;
		}
		try {
			Connection conn  = this.dc.getOldConnection("TEMPL");		
			PreparedStatement ps = conn.prepareStatement("select comp_id from TEMPL where templ_id = ? ");
			ps.setString(1,templ_id);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				CompID = rs.getString(1);
			}
			if(CompID == null ){
				rs.close();
			}
			ps.close();
		}
		catch(SQLException sqle){
			System.out.println("getCompIDFromTempl_de---line 2603"+ sqle.toString());
		}
		return CompID;
	}

	/**
	 * Runs a full conversion from three old database files into the new one, after clearing the
	 * new data with deleteNewData, with config.xml as the configuration.
	 */
	public static void main(String[] args) throws Exception {
		//How to use this class to simulate the data conversion
		String[] a = new String[3];
		a[0] = "D:\\Work\\GenCont_DataConversion\\maswin.mdb";
		a[1] = "D:\\Work\\GenCont_DataConversion\\masmpf.mdb";
		a[2] = "D:\\Work\\GenCont_DataConversion\\mas510.mdb";
		DatabaseConnection d = new DatabaseConnection(a, "veltelix2000.mdb");
		Connection conn = d.getNewConnection();
		d.deleteNewData();

		//config.xml is the conversion configuration file
		SAXReader xmlReader = new SAXReader();
		Document doc = null;
		doc = xmlReader.read(new File("config.xml"));
		ConversionReport report = new ConversionReport();
		Conversion c = new Conversion(d, doc, report, "config.xml", true);
		// Prints one paycode lookup before converting, as a check that the paycode table has
		// loaded.
		System.out.println("---- " + c.getPaycode("(a.)Salary"));
		c.startConversion();
		// After conversion, counts the transaction rows, deletes them through a connection
		// obtained from getNewConnection, and then calls rollback and commit on the connection
		// fetched at the start.
		conn.setAutoCommit(false);
		PreparedStatement readps = d.getNewConnection().prepareStatement("select count(1) from transaction");
		ResultSet readrs2 = readps.executeQuery();
		
		while (readrs2.next()) {
			
			System.out.println("Count - " + readrs2.getInt(1));
		}
		readrs2.close();
		readps = d.getNewConnection().prepareStatement("delete * from transaction");
		readps.executeUpdate();
		readps.close();
		conn.rollback();
		conn.commit();
		d.closeConnections();
	}
}
