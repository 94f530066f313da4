/*
 * Imports staff records into STAFF_INFO, either from a dBase file read through ODBC or one
 * EImportStaffInfo record at a time, and answers lookups on schemes, plans and existing staff. The
 * file path runs in three steps. connectDbf opens the file. GetDBF2Vector loads every row into the
 * static vecDBFBody as string vectors. insertRecord, given a column map, then checks each row
 * against the company's enabled MPF, payroll and tax-return functions and inserts all rows in one
 * transaction. The single-record path uses insertRecord or updateRecord; when MPF is "Y", each is
 * followed by updateEffectiveDate, which copies the latest plan effective dates onto the staff
 * row. Static fields carry the DBF connection and file name from connectDbf to GetDBF2Vector, and
 * the company's function flags from GetCompanyMPFPayrollTaxReturn to
 * PayrollMPFTaxReturnValidation2.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.entity.EImportStaffInfo;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Apart from the result set field rs, the state that ties these methods together lives in static
 * fields, so every instance in the JVM reads and overwrites the same DBF data and company flags.
 */
public class MImportStaffDetails {
	/**
	 * Opened by connectDbf and consumed by GetDBF2Vector, which closes it and sets it back to
	 * null, so each file read needs its own connectDbf call first.
	 */
	public static Connection myDBFConn = null; //連接dbf檔案的connect;
	/**
	 * Used by GetDBF2Vector for the DBF query; insertRecord(int, EImportStaffInfo) and
	 * updateRecord also pass it to CloseConnection and then null it.
	 */
	ResultSet rs = null; //查詢的結果集;	
	WorkingEnvironment env = new WorkingEnvironment();
	Connection myConn = null;
	/**
	 * These three hold "Y" or "N" once GetCompanyMPFPayrollTaxReturn has run, and are null before
	 * that. PayrollMPFTaxReturnValidation2 reads them, so insertRecord refreshes them for each row
	 * just before validating. Being static, the last company read wins across all instances.
	 */
	static String MPF = null; //company_info 中記錄是否使用mpf的欄位;	
	static String PAYROLL = null; //company_info 中記錄是否使用payroll的欄位;	
	static String TAXRETURN = null; //company_info 中記錄是否使用taxrtn的欄位;	
	/**
	 * The file name as passed to connectDbf. GetDBF2Vector cuts its last four characters off in
	 * place and uses the rest as the table name, e.g. "STAFF.DBF" becomes "STAFF".
	 */
	static String strDBFName = null;
	static String strDBFPath = null;
	int RowCount = 23;
	/**
	 * One element per DBF record, each a Vector of column values as Strings in the order of
	 * vecDBFColumnNames, with database nulls stored as empty strings.
	 */
	public static Vector vecDBFBody = null; //儲存在.dbf檔案裏的資料;
	/**
	 * Scratch row that GetDBF2Vector fills, then replaces with a new Vector after adding it to
	 * vecDBFBody.
	 */
	public static Vector vecDBFOneRow = null; //儲存在.dbf檔案裏每一列的資料;	
	/**
	 * Column names in result-set order, so name i lines up with element i of every row in
	 * vecDBFBody; the indexes in insertRecord's field map point into the same order.
	 */
	public static Vector vecDBFColumnNames = null;

	/**
	 * jbInit is empty, so construction does nothing beyond the field initialisers; any exception
	 * would only be printed.
	 */
	public MImportStaffDetails() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Method : check_scheme_number
	 * Purpose : To check scheme number is existed
	 * @param scheme_number
	 * @param company_id
	 * @return
	 */
	public boolean check_scheme_number(String scheme_number, int company_id) {
		Connection connection = null;
		PreparedStatement prepared_statement = null;
		ResultSet result_set = null;
		boolean result = false;

		try {
			connection = DBAccess.connect("");
			// LIKE is used, so "%" or "_" inside scheme_number act as wildcards; a value without
			// them has to match the whole column value.
			String sql = "SELECT count(*) as total FROM COMPANY_INFO WHERE COMPANY_ID = ? AND MPF_SCHEME_NO LIKE ?";
			prepared_statement = connection.prepareStatement(sql);
			prepared_statement.setInt(1, company_id);
			prepared_statement.setString(2, scheme_number);
			result_set = prepared_statement.executeQuery();

			if (result_set.next()) {
				int total = result_set.getInt("total");

				result = total > 0;
			}
		} catch (Exception exception) {
			try {
				connection.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			JAslMessagePane.showMessageDialog(null, exception.toString());
			result = false;
		} finally {
			// Resources are handed to CloseConnection only when both the connection and the
			// statement exist.
			if (connection != null && prepared_statement != null)
				CommonFunction.CloseConnection(connection, prepared_statement,
						result_set);
			prepared_statement = null;
			connection = null;
			result_set = null;

			System.gc();
		}

		return result;
	}

	/**
	 * Method : connectDbf
	 * Purpose : 連接.dbf檔案
	 * @param filePath
	 * @param fileName
	 * @return
	 */
	public boolean connectDbf(String filePath, String fileName) {
		try {
			strDBFPath = filePath;
			//新建連接字串;
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver"); //odbc driver的名字;
			String url = "jdbc:odbc:DBASE FILES;DBQ=" + filePath;

			//取得資料來源的連接;
			myDBFConn = DriverManager.getConnection(url);

			// The file name is stored only after the connection succeeds. On failure strDBFPath
			// already holds the new folder while strDBFName keeps its earlier value.
			strDBFName = fileName;
			return true;
		} catch (Exception e) {
			e.printStackTrace();

			return false;
		}

	}

	/**
	 * Method : AddressValidation
	 * Purpose : 驗證Staff_Info中的與地址有關的欄位是否為空;也就是說這些欄位已被賦值;
	 * @param strFlat
	 * @param strFloor
	 * @param strBlock
	 * @param strBuilding
	 * @param strStreet
	 * @param strDistrict
	 * @param strTaxReturn
	 * @return
	 */

	private boolean AddressValidation(String strFlat, String strFloor,
			String strBlock, String strBuilding, String strStreet,
			String strDistrict, String strTaxReturn) {
		boolean rtn = false;
		String strTemp = null;
		if (strTaxReturn.equalsIgnoreCase("Y")) {
			if (strFlat.equalsIgnoreCase("") && strFloor.equalsIgnoreCase("")
					&& strBlock.equalsIgnoreCase("")
					&& strBuilding.equalsIgnoreCase("")
					&& strStreet.equalsIgnoreCase("")) {
				rtn = false;
			} else {
				rtn = true;
			}

		} else {
			rtn = true;
		}
		return rtn;

	}

	/**
	 * Method : MPFValidation
	 * Purpose :驗證Staff_Info中的與MPF有關的欄位是否為空;也就是說這些欄位已被賦值;
	 * @param strDOB
	 * @param strDOE
	 * @param strDJMP
	 * @param strMPF
	 * @return
	 */
	private String MPFValidation(String strDOB, String strDOE, String strDJMP,
			String strMPF) {

		String rtn = "";
		String strTemp = null;
		if (strMPF.equalsIgnoreCase("Y")) {
			if (strDOB.equalsIgnoreCase("") || strDOE.equalsIgnoreCase("")
					|| strDJMP.equalsIgnoreCase("")) {
				if (strDOB.equalsIgnoreCase(""))
					rtn = WorkingEnvironment
							.getResouceString("FImportStaffDetails_Info_MPFValidateDOB");
				else {
					if (strDOE.equalsIgnoreCase(""))
						rtn = WorkingEnvironment
								.getResouceString("FImportStaffDetails_Info_MPFValidateDOE");
					else {
						if (strDJMP.equalsIgnoreCase(""))
							rtn = WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_MPFValidateDJMP");
					}
				}
				return rtn;
			}
		}
		return rtn;
	}

	/**
	 * Method : PayrollValidation
	 * Purpose :驗證Staff_Info中的PAYROLL功能所對應的欄位是否為空;也就是說這些欄位已被賦值;
	 * @param strPayrollACName
	 * @param strPayrollACNo
	 * @param strPayroll
	 * @return
	 */
	private String PayrollValidation(String strPayrollACName,
			String strPayrollACNo, String strPayroll) {
		String rtn = "";
		String strTemp = null;
		if (strPayroll.equalsIgnoreCase("Y")) {
			if (strPayrollACName.equalsIgnoreCase("")
					|| strPayrollACNo.equalsIgnoreCase("")) {
				if (strPayrollACName.equalsIgnoreCase(""))
					rtn = WorkingEnvironment
							.getResouceString("FImportStaffDetails_Info_PayrollValidateACname");
				else {
					if (strPayrollACNo.equalsIgnoreCase(""))
						rtn = WorkingEnvironment
								.getResouceString("FImportStaffDetails_Info_PayrollValidateACNo");
				}
			}
		}
		return rtn;
	}

	/**
	 * Method : IDandNameValidation
	 * Purpose : 驗證Staff_Info中的HKID姓名等這些不能為空的欄位是否為空;也就是說這些欄位已被賦值;
	 * @param strStaffHKId
	 * @param strHKIdType
	 * @param strSurname
	 * @param strOthername
	 * @return
	 */

	private String IDandNameValidation(String strStaffHKId, String strHKIdType,
			String strSurname, String strOthername) {
		String rtn = "";
		String strTemp = null;
		if (strStaffHKId.equalsIgnoreCase("")
				|| strHKIdType.equalsIgnoreCase("")
				|| strSurname.equalsIgnoreCase("")
				|| strOthername.equalsIgnoreCase("")) {
			if (strStaffHKId.equalsIgnoreCase(""))
				rtn = WorkingEnvironment
						.getResouceString("FImportStaffDetails_Info_HKIDValid");
			else {
				if (strHKIdType.equalsIgnoreCase(""))
					rtn = WorkingEnvironment
							.getResouceString("FImportStaffDetails_Info_IDTypeValid");
				else {
					if (strSurname.equalsIgnoreCase(""))
						rtn = WorkingEnvironment
								.getResouceString("FImportStaffDetails_Info_SurnameValid");
					else {
						if (strOthername.equalsIgnoreCase(""))
							rtn = WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_OthernameValid");
					}
				}
			}
		}
		return rtn;
	}

	/**
	 * Method : PayrollMPFTaxReturnValidation1
	 * Purpose : 驗證Staff_Info中的與PAYROLL,MPF,TAXRETURN有關的欄位是否選中了
	 * @param strPayroll
	 * @param strMPF
	 * @param strTaxReturn
	 * @return
	 */
	private boolean PayrollMPFTaxReturnValidation1(String strPayroll,
			String strMPF, String strTaxReturn) {
		boolean rtn = false;
		String strTemp = null;
		if (strPayroll.equalsIgnoreCase("Y") || strMPF.equalsIgnoreCase("Y")
				|| strTaxReturn.equalsIgnoreCase("Y")) {
			rtn = true;
		} else {
			rtn = false;
		}
		return rtn;
	}

	/**
	 * Method : AreaCodeValidation
	 * Purpose : 驗證Staff_info中的AREA_CODE字段填寫是否合法
	 * @param strAreaCode
	 * @param strTaxReturn
	 * @return
	 */
	private boolean AreaCodeValidation(String strAreaCode, String strTaxReturn) {
		boolean rtn = false;
		String strTemp = null;
		if (strTaxReturn.equalsIgnoreCase("Y")) {
			if (strAreaCode.equalsIgnoreCase("H")
					|| strAreaCode.equalsIgnoreCase("K")
					|| strAreaCode.equalsIgnoreCase("N")
					|| strAreaCode.equalsIgnoreCase("F")) {
				rtn = true;
			} else {
				rtn = false;
			}

		} else {
			rtn = true;
		}
		return rtn;
	}

	/**
	 * Method : CheckStaffExsitStaffInfo
	 * Purpose : 判斷staff_info表中該公司的HKID是否存在;出錯時返回-1
	 * @param strStaffId
	 * @param strCompanyId
	 * @return
	 */
	private int CheckStaffExsitStaffInfo(String strStaffId, String strCompanyId) {
		Connection myConn3 = DBAccess.connect("");
		PreparedStatement prestmt3 = null;
		ResultSet rs1 = null;
		int rtn = 0;
		try {
			// The company id is bound as a string; checkStaffInfo converts its int with
			// String.valueOf before calling here.
			String strSql = "select count(*) as total  from Staff_info where  Staff_HKId = ? and Company_Id = ?";
			prestmt3 = myConn3.prepareStatement(strSql);
			prestmt3.setString(1, strStaffId);
			prestmt3.setString(2, strCompanyId);
			rs1 = prestmt3.executeQuery();

			if (rs1 != null) {
				if (rs1.next()) {
					rtn = rs1.getInt("total");
					if (0 == rtn) {
						rtn = 0;
					}

					// The result set is closed as soon as the count is read; the finally block
					// then closes whatever is still non-null.
					rs1.close();
					rs1 = null;
				} else
					rtn = 0;
				prestmt3.close();
			}
		} catch (Exception err) {
			err.printStackTrace();
			String strMessage = WorkingEnvironment
					.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase")
					+ ": " + err.toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			rtn = -1;
		} finally {
			// Each resource is closed in its own try, so a failure closing one does not stop the
			// others from being closed.
			try {
				if (rs1 != null) {
					rs1.close();
					rs1 = null;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (prestmt3 != null) {
					prestmt3.close();
					prestmt3 = null;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (myConn3 != null) {
					System.out.println("myclose3 is closed");
					myConn3.close();
					myConn3 = null;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rtn;
	}

	/**
	 * The number of STAFF_INFO rows of the company with this HKID (MigrateData takes more than 0 as
	 * "already there"); -1 after a database error.
	 */
	public int checkStaffInfo(int companyId, String hkId) {
		return CheckStaffExsitStaffInfo(hkId, String.valueOf(companyId));
	}

	/** The last number handed out by getDummyStaffId in this run. */
	private static long lastDummyStaffId = 0;

	/**
	 * The number for the next generated staff ID ("PNAID" and 15 digits, made by MigrateData for a
	 * row with neither HKID nor passport): one above the highest such ID in STAFF_INFO and above
	 * the last number handed out, so the rows of one import, not yet saved, get distinct IDs.
	 */
	public long getDummyStaffId() {
		Connection conn = DBAccess.connect("");
		PreparedStatement prestmt = null;
		ResultSet rs = null;
		// Starting from the last number handed out keeps numbers rising within a run, even while
		// earlier generated IDs are not yet in the table.
		long max = lastDummyStaffId;
		try {
			// Every stored ID with the prefix is fetched, because the maximum is computed in Java
			// rather than by the query.
			prestmt = conn.prepareStatement("select Staff_HKId from Staff_info where Staff_HKId like ?");
			prestmt.setString(1, "PNAID%");
			rs = prestmt.executeQuery();
			while (rs.next()) {
				try {
					// The prefix is five characters, so substring(5) leaves the digits, e.g.
					// "PNAID000000000000042" gives 42. An ID whose remainder is empty or not a
					// number is skipped.
					max = Math.max(max, Long.parseLong(rs.getString(1).trim().substring(5)));
				} catch (NumberFormatException ignore) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A database failure leaves lastDummyStaffId unchanged and reaches the caller as an
			// unchecked exception instead of a number.
			throw new RuntimeException(e);
		} finally {
			CommonFunction.CloseConnection(conn, prestmt, rs);
		}
		// Example: a highest stored suffix of 42 and a last handed-out value of 40 gives 43. A
		// second call before anything is saved sees 42 and 43 and gives 44.
		lastDummyStaffId = max + 1;
		return lastDummyStaffId;
	}

	/**
	 * Method : GetCompanyMPFPayrollTaxReturn
	 * Purpose : 取得該公司所使用的MPF,PAYROLL,TAXRETURN功能;
	 * @param strCompanyId
	 */
	private void GetCompanyMPFPayrollTaxReturn(String strCompanyId) {
		Connection myConn2 = DBAccess.connect("");
		ResultSet rst = null;
		PreparedStatement prestmt = null;
		String strSQL = "";
		boolean bTemp = false;
		try {
			strSQL = "select PAYROLL_USED,MPF_USED,TAXRTN_USED  from COMPANY_INFO where Company_Id = ?";
			prestmt = myConn2.prepareStatement(strSQL);
			prestmt.setString(1, strCompanyId);
			rst = prestmt.executeQuery();
			while (rst.next()) {

				bTemp = rst.getBoolean("PAYROLL_USED");
				if (bTemp)
					PAYROLL = "Y";
				else
					PAYROLL = "N";
				bTemp = rst.getBoolean("MPF_USED");
				if (bTemp)
					MPF = "Y";
				else
					MPF = "N";
				bTemp = rst.getBoolean("TAXRTN_USED");
				if (bTemp)
					TAXRETURN = "Y";
				else
					TAXRETURN = "N";
			}
			rst.close();
		} catch (Exception e) {
			e.printStackTrace();
			JAslMessagePane
					.showMessageDialog(
							null,
							WorkingEnvironment
									.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase")
									+ ": \n" + e.toString());

		} finally {
			try {
				if (rst != null) {
					rst = null;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (prestmt != null) {
					prestmt.close();
					prestmt = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (myConn2 != null) {
					System.out.println("Conn 2 close");
					myConn2.close();
					myConn2 = null;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Method : PayrollMPFTaxReturnValidation2
	 * Purpose : 驗證Staff_Info中的與PAYROLL,MPF,TAXRETURN有關的欄位是否在使用的功能有效;
	 * @param strPayroll
	 * @param strMPF
	 * @param strTaxReturn
	 * @return
	 */
	private boolean PayrollMPFTaxReturnValidation2(String strPayroll,
			String strMPF, String strTaxReturn) {
		boolean rtn = true;
		int a1 = 0;
		int a2 = 0;
		int a3 = 0;
		int A1 = 0;
		int A2 = 0;
		int A3 = 0;
		if (MPF.equalsIgnoreCase("Y"))
			A1 = 1;
		if (PAYROLL.equalsIgnoreCase("Y"))
			A2 = 1;
		if (TAXRETURN.equalsIgnoreCase("Y"))
			A3 = 1;
		if (strMPF.equalsIgnoreCase("Y"))
			a1 = 1;
		if (strPayroll.equalsIgnoreCase("Y"))
			a2 = 1;
		if (strTaxReturn.equalsIgnoreCase("Y"))
			a3 = 1;
		if (a1 + a2 + a3 <= 0) {
			rtn = false;
			return rtn;
		}
		if ((A1 == 0 && a1 == 1) || (A2 == 0 && a2 == 1)
				|| (A3 == 0 && a3 == 1)) {
			rtn = false;
			return rtn;
		}
		return rtn;

	}

	/**
	 * Method : GetDBF2Vector
	 * Purpose : 把.dbf文件主體數據賦給vecDBFBody。
	 * @return
	 */
	public boolean GetDBF2Vector() {
		PreparedStatement prestmt = null;
		boolean rtn = false;
		int recordCount = 0;

		// Runs before the try, so a name shorter than four characters throws to the caller.
		// Because the static name is cut in place, a second call after one connectDbf would cut it
		// again.
		int length = strDBFName.length();
		strDBFName = strDBFName.substring(0, length - 4);
		try {
			// A table name cannot be a bind parameter, so it is concatenated into the statement.
			String strSql = "select *  from " + strDBFName;
			prestmt = myDBFConn.prepareStatement(strSql);
			rs = prestmt.executeQuery();
			vecDBFBody = new Vector(); //用於儲存body
			vecDBFColumnNames = new Vector(); //用於儲存Column name
			vecDBFOneRow = new Vector(); //用於儲存每一列
			//取得結果集的列數;			
			ResultSetMetaData metaData = rs.getMetaData();
			int columnCount = metaData.getColumnCount();

			//取列名
			for (int i = 1; i <= columnCount; i++) {
				String strColumnNames = metaData.getColumnName(i);
				//存入vecDBFColumnNames;
				vecDBFColumnNames.add(strColumnNames);
			}

			String strTemp = null;
			if (null != rs) {
				while (rs.next()) {
					recordCount++;
					for (int i = 1; i <= columnCount; i++) {
						// Nulls become empty strings, which lets insertRecord and the validators
						// call equals on every value.
						strTemp = rs.getString(i);
						if (null == strTemp)
							strTemp = "";
						vecDBFOneRow.add(strTemp);

					}

					// The row vector is stored by reference, so a fresh Vector is started for the
					// next record.
					vecDBFBody.add(vecDBFOneRow);

					vecDBFOneRow = null;
					vecDBFOneRow = new Vector();
				}

				rs.close();
				prestmt.close();
			}

			rtn = true;
		} catch (Exception err) {
			String strMessage = WorkingEnvironment
					.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase")
					+ ": " + err.toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			return rtn;
		} finally {
			// Closing depends on a prepared statement existing, but myDBFConn is set to null
			// either way.
			if (null != myDBFConn && null != prestmt)
				CommonFunction.CloseConnection(myDBFConn, prestmt, rs);
			prestmt = null;
			myDBFConn = null;
			rs = null;
		}
		return rtn;
	}

	/**
	 * Method : insertRecord
	 * Purpose : 插入DBF中的記錄到staff_info.
	 * @param intCompanyID
	 * @param vecFieldNo
	 * @param vecBody
	 * @return
	 */
	public boolean insertRecord(int intCompanyID, Vector vecFieldNo,
			Vector vecBody) {
		PreparedStatement prestmt = null;
		String strSql = "";
		Connection myConn1 = DBAccess.connect("");

		int recordcount = vecBody.size();
		int pos = 0;

		Vector vecOneRow = new Vector();
		Vector vecHKids = new Vector();
		int i = 0;
		String strSurname = "";
		String strOthername = "";
		String strPayrollACName = "";
		String strPayrollACNo = "";
		String strCName = "";
		String strHKid = "";
		String strHKidType = "";
		String strSex = "";
		String strTitle = "";
		String strDOB = "";
		String strFlat = "";
		String strFloor = "";
		String strBlock = "";
		String strBuilding = "";
		String strStreet = "";
		String strDistrict = "";
		String strMartial = "";
		String strDOE = "";
		String strStaffId = "";
		String strMPlan = "";
		String strCompanyId = "";
		String strMPF = "";
		String strPayroll = "";
		String strTaxReturn = "";
		String strAreaCode = "";
		String strAddr1 = "";
		String strAddr2 = "";
		String strAddr3 = "";
		String strName = "";
		Date dateTemp = null;

		// Date cells are read as day/month/year. SimpleDateFormat is lenient by default, so
		// "31/02/2020" rolls over to 2 March instead of failing, while unparseable text throws and
		// aborts the whole import.
		SimpleDateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy");
		try {
			// Autocommit is off, so each row's insert stays pending until the final commit and the
			// import is all or nothing.
			myConn1.setAutoCommit(false);
			for (i = 0; i < recordcount; i++) {
				strSql = "insert into Staff_Info(Surname,OTHERNAME,PAYROLL_AC_NAME,";
				strSql += " PAYROLL_AC_NO,CHINESE_NAME,STAFF_HKID,STAFF_HKID_TYPE,";
				strSql += " Sex,Title,DOB,ADDR_FLAT,ADDR_FLOOR,";
				strSql += " ADDR_BLOCK,ADDR_BUILDING,ADDR_STREET,";
				strSql += " ADDR_DISTRICT,MARITAL,DOE,Staff_id,";
				strSql += " DJS_M_PLAN,COMPANY_ID,MPF_FUNC_USED,MAS_FUNC_USED,TAXRTN_FUNC_USED,";
				strSql += " Area_Code,ADD1,ADD2,ADD3,NAME)";
				strSql += "   values ( ?,?,?,";
				strSql += "  ?,?,?,";
				strSql += "  ?,?,?,";
				strSql += "  ?,?,?,";
				strSql += "  ?,?,?,";
				strSql += "  ?,?,?,";
				strSql += "  ?,?,?,";
				strSql += "  ?,?,?,";
				strSql += "  ?,?,?,";
				strSql += "  ?,?)";

				// A new statement is prepared for each row.
				prestmt = myConn1.prepareStatement(strSql);

				vecOneRow = (Vector) vecBody.elementAt(i);

				// j runs from 1 to 24 and is both the parameter index and one more than the
				// field-map slot. Slots 20 to 23 also pass through here, but parameters 21 to 24
				// are set again after the loop, so those later values are what gets inserted.
				for (int j = 1; j < 25; j++) {
					String s = (String) vecFieldNo.elementAt(j - 1);
					if (!s.equals("-1")) {
						s = (String) vecFieldNo.elementAt(j - 1);
						pos = Integer.parseInt(s, 10);
					} else {
						pos = -1;
					}

					String strTemp;
					if (-1 == pos)
						strTemp = null;
					else {
						// A mapped index beyond the row's length throws, and the outer catch turns
						// that into a rollback of the whole import.
						if (vecOneRow.elementAt(pos) != null) {
							strTemp = (String) vecOneRow.elementAt(pos);
						} else
							strTemp = null;
					}
					//DOB, DOE, DJS_M_PLAN為日期欄位
					if (10 == j || 18 == j || 20 == j) {
						// Parameters 10, 18 and 20 are DOB, DOE and DJS_M_PLAN. Unmapped or empty
						// cells become SQL null; anything else must parse as a date.
						if (null == strTemp) {
							prestmt.setString(j, null);
						} else if (!strTemp.equals("")) {
							dateTemp = new Date(dtFormat.parse(strTemp)
									.getTime());
							prestmt.setDate(j, dateTemp);
						} else
							prestmt.setString(j, null);
					} else {
						// Slots 0, 1 and 5 (surname, other name, HKID) are stored upper-cased,
						// matching the upper-cased copies kept below for the duplicate check and
						// the NAME column.
						if (j - 1 == 5 || j - 1 == 0 || j - 1 == 1) {
							prestmt.setString(j, strTemp == null ? null : strTemp.toUpperCase());
						} else {
							prestmt.setString(j, strTemp);
						}
					}
					//strTemp有可能為null
					if (strTemp != null) {
						// Only slots 0 to 19 keep a local copy for validation and derived columns;
						// an unmapped slot leaves its local variable as it was.
						switch (j - 1) {
						case 0:
							//取得各個欄位資料
							strSurname = (strTemp).toUpperCase();
							break;
						case 1:
							strOthername = strTemp.toUpperCase();
							break;
						case 2:
							strPayrollACName = strTemp;
							break;
						case 3:
							strPayrollACNo = strTemp;
							break;
						case 4:
							strCName = strTemp;
							break;
						case 5:
							strHKid = strTemp.toUpperCase();
							break;
						case 6:
							strHKidType = strTemp;
							break;
						case 7:
							strSex = strTemp;
							break;
						case 8:
							strTitle = strTemp;
							break;
						case 9:
							strDOB = strTemp;
							break;
						case 10:
							strFlat = strTemp;
							break;
						case 11:
							strFloor = strTemp;
							break;
						case 12:
							strBlock = strTemp;
							break;
						case 13:
							strBuilding = strTemp;
							break;
						case 14:
							strStreet = strTemp;
							break;
						case 15:
							strDistrict = strTemp;
							break;
						case 16:
							strMartial = strTemp;
							break;
						case 17:
							strDOE = strTemp;
							break;
						case 18:
							strStaffId = strTemp;
							break;
						case 19:
							strMPlan = strTemp;
							break;
						}
					}
				}

				// COMPANY_ID, parameter 21, is bound as the company number in text form.
				String strTemp = Integer.toString(intCompanyID);
				prestmt.setString(21, strTemp);
				strCompanyId = strTemp;

				String message = "";

				// The HKID must be new both in the table and within this batch. vecHKids catches
				// repeats among rows inserted earlier in this loop; those rows are still
				// uncommitted on this connection, while the count query runs on another. Example:
				// if rows 1 and 3 share an HKID, the import fails at record 3.
				if (CheckStaffExsitStaffInfo(strHKid, strCompanyId) > 0
						|| vecHKids.contains(strHKid)) {
					message = WorkingEnvironment
							.getResouceString("FImportStaffDetails_Info_StaffExisted");
					message = message
							+ " "
							+ WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_CheckRecordNo")
							+ Integer.toString((i + 1), 10);
					int messageType = 1;
					JAslMessagePane.showMessageDialog(null, message);
					try {
						myConn1.rollback();
					} catch (Exception err) {
						err.printStackTrace();
					}
					return false;
				}

				//判斷地址總長度是否超過限制
				String name = strBlock + strBuilding + strFlat + strFloor
						+ strStreet;

				// Block, building, flat, floor and street together may not exceed 47 characters;
				// district is not counted. Example: a 20-character building and a 30-character
				// street total 50 and are rejected.
				if (name.length() > (15 + 32))
				{
					int messageType = 1;

					message = WorkingEnvironment
							.getResouceString("FStaffInfo_Err_Msg_Whole_Address");
					JAslMessagePane.showMessageDialog(null, message);
					try {
						myConn1.rollback();
					} catch (Exception err) {
						err.printStackTrace();
					}
					return false;
				}
				//取出該公司所用的MPF,TAXTURN,PAYROLL
				GetCompanyMPFPayrollTaxReturn(strCompanyId);
				int intTempNo = 0;
				// Slot 20 is the MPF flag. An unmapped slot yields "" and so false; only text that
				// is "Y" after upper-casing, such as "y", stores true.
				String ss = (String) vecFieldNo.elementAt(20);
				if (!ss.equals("-1")) {
					ss = (String) vecFieldNo.elementAt(20);
					intTempNo = Integer.parseInt(ss, 10);
				} else
					intTempNo = -1;
				strTemp = intTempNo == -1 ? "" : (String) vecOneRow.elementAt(intTempNo);
				strTemp = strTemp.toUpperCase();

				if (null == strTemp)
					prestmt.setBoolean(22, false);
				else {
					if (strTemp.equals("Y")) {
						prestmt.setBoolean(22, true);
					} else {
						prestmt.setBoolean(22, false);
					}
				}

				// The validators compare this upper-cased text with "Y", not the boolean bound
				// above.
				strMPF = strTemp;

				// Slots 21 and 22 follow the same rule for payroll (parameter 23) and tax return
				// (parameter 24).
				ss = (String) vecFieldNo.elementAt(21);
				if (!ss.equals("-1")) {
					ss = (String) vecFieldNo.elementAt(21);
					intTempNo = Integer.parseInt(ss, 10);
				} else
					intTempNo = -1;
				strTemp = intTempNo == -1 ? "" : (String) vecOneRow.elementAt(intTempNo);
				strTemp = strTemp.toUpperCase();
				if (null == strTemp)
					prestmt.setBoolean(23, false);
				else {
					if (strTemp.equals("Y")) {
						prestmt.setBoolean(23, true);
					} else {
						prestmt.setBoolean(23, false);
					}
				}
				strPayroll = strTemp;

				ss = (String) vecFieldNo.elementAt(22);
				if (!ss.equals("-1")) {
					ss = (String) vecFieldNo.elementAt(22);
					intTempNo = Integer.parseInt(ss, 10);
				} else
					intTempNo = -1;
				strTemp = intTempNo == -1 ? "" : (String) vecOneRow.elementAt(intTempNo);
				strTemp = strTemp.toUpperCase();
				if (null == strTemp)
					prestmt.setBoolean(24, false);
				else {
					if (strTemp.equals("Y")) {
						prestmt.setBoolean(24, true);
					} else {
						prestmt.setBoolean(24, false);
					}
				}
				strTaxReturn = strTemp;

				//Area code
				ss = (String) vecFieldNo.elementAt(23);
				// Slot 23 is the area code, stored upper-cased as parameter 25. An unmapped slot
				// gives an empty code, which AreaCodeValidation rejects only for tax-return rows.
				if (!ss.equals("-1")) {
					ss = (String) vecFieldNo.elementAt(23);
					intTempNo = Integer.parseInt(ss, 10);
				} else
					intTempNo = -1;
				strTemp = intTempNo == -1 ? "" : (String) vecOneRow.elementAt(intTempNo);
				strTemp = strTemp.toUpperCase();

				if (strTemp == null)
					strTemp = "";

				if (null == strTemp)
					prestmt.setString(25, null);
				else
					prestmt.setString(25, strTemp);

				strAreaCode = strTemp;

				// ADD1 joins flat, floor and block with labels, skipping empty parts. Example:
				// flat "A", floor "" and block "2" give "FLT A BLK 2"; with only floor "3" the
				// result starts with a space, " FLR 3".
				strTemp = "";
				if (!strFlat.equals(""))
					strTemp += "FLT " + strFlat;
				if (!strFloor.equals(""))
					strTemp += " FLR " + strFloor;
				if (!strBlock.equals(""))
					strTemp += " BLK " + strBlock;
				prestmt.setString(26, strTemp);
				//BLOCK,BUILDING,STREET,DISTRICT只留下BUILDING,STREET,DISTRICT 即addr1, addr2, addr3
				strTemp = strBuilding;

				prestmt.setString(27, strTemp);
				// ADD3 is the street, a space, then the district, so with both empty it is a
				// single space.
				strTemp = (strStreet) + " " + strDistrict;
				prestmt.setString(28, strTemp);
				// NAME is the upper-cased surname and other name joined by one space.
				strTemp = strSurname + " " + strOthername;
				prestmt.setString(29, strTemp);

				// After the duplicate and length tests, checks run in a fixed order: some function
				// selected, functions enabled for the company, address, MPF fields, payroll
				// fields, area code, then ID and name. The first failure decides the message.
				if (!PayrollMPFTaxReturnValidation1(strPayroll, strMPF,
						strTaxReturn)) {
					message = WorkingEnvironment
							.getResouceString("FImportStaffDetails_Info_PayrollMPFTaxValid");
					message += " "
							+ WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_CheckRecordNo")
							+ Integer.toString((i + 1), 10);
					int messageType = 1;
					JAslMessagePane.showMessageDialog(null, message);
					try {
						myConn1.rollback();
					} catch (Exception err) {
						err.printStackTrace();
					}
					return false;
				}

				if (!PayrollMPFTaxReturnValidation2(strPayroll, strMPF,
						strTaxReturn)) {
					message = WorkingEnvironment
							.getResouceString("FImportStaffDetails_Info_PayrollMPFTaxValid1");
					message += " "
							+ WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_CheckRecordNo")
							+ Integer.toString((i + 1), 10);
					int messageType = 1;
					JAslMessagePane.showMessageDialog(null, message);
					try {
						myConn1.rollback();
					} catch (Exception err) {
						err.printStackTrace();
					}
					return false;
				}

				if (!AddressValidation(strFlat, strFloor, strBlock,
						strBuilding, strStreet, strDistrict, strTaxReturn)) {
					message = WorkingEnvironment
							.getResouceString("FImportStaffDetails_Info_AddressValidation");
					message += " "
							+ WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_CheckRecordNo")
							+ Integer.toString((i + 1), 10);
					int messageType = 1;
					JAslMessagePane.showMessageDialog(null, message);
					try {
						myConn1.rollback();
					} catch (Exception err) {
						err.printStackTrace();
					}
					return false;
				}

				message = MPFValidation(strDOB, strDOE, strMPlan, strMPF);
				if (!message.equals("")) {
					message += " "
							+ WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_CheckRecordNo")
							+ Integer.toString((i + 1), 10);
					int messageType = 1;
					JAslMessagePane.showMessageDialog(null, message);
					try {
						myConn1.rollback();
					} catch (Exception err) {
						err.printStackTrace();
					}
					return false;
				}

				message = PayrollValidation(strPayrollACName, strPayrollACNo,
						strPayroll);
				if (!message.equals("")) {
					message += " "
							+ WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_CheckRecordNo")
							+ Integer.toString((i + 1), 10);
					int messageType = 1;
					JAslMessagePane.showMessageDialog(null, message);
					try {
						myConn1.rollback();
					} catch (Exception err) {
						err.printStackTrace();
					}
					return false;
				}
				if (!AreaCodeValidation(strAreaCode, strTaxReturn)) {
					message = WorkingEnvironment
							.getResouceString("FImportStaffDetails_Info_AreaCodeValidation");
					message += " "
							+ WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_CheckRecordNo")
							+ Integer.toString((i + 1), 10);
					int messageType = 1;
					JAslMessagePane.showMessageDialog(null, message);
					try {
						myConn1.rollback();
					} catch (Exception err) {
						err.printStackTrace();
					}
					return false;
				}
				message = IDandNameValidation(strHKid, strHKidType, strSurname,
						strOthername);
				if (!message.equals("")) {
					message += " "
							+ WorkingEnvironment
									.getResouceString("FImportStaffDetails_Info_CheckRecordNo")
							+ Integer.toString((i + 1), 10);
					int messageType = 1;
					JAslMessagePane.showMessageDialog(null, message);
					try {
						myConn1.rollback();
					} catch (Exception err) {
						err.printStackTrace();
					}
					return false;
				}
				// The row is inserted only after every check passes, and its HKID is then
				// remembered for the in-batch duplicate test.
				prestmt.execute();
				vecHKids.add(strHKid);

			}

			// Reached only when every row has been inserted.
			myConn1.commit();
			return true;
		} catch (Exception e) {
			try {
				myConn1.rollback();
			} catch (Exception err) {
				err.printStackTrace();
			}
			e.printStackTrace();
			String message = WorkingEnvironment
					.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase");
			JAslMessagePane.showMessageDialog(null, message);
			return false;
		} finally {
			try {
				if (prestmt != null) {
					prestmt.close();
					prestmt = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (myConn1 != null) {
					myConn1.close();
					myConn1 = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param schemeNo
	 * @param schemeType
	 * @return
	 */
	public boolean isSchemeNumberExist(String schemeNo, String schemeType) {
		PreparedStatement prestmt = null;
		ResultSet rs = null;
		Connection myConn1 = DBAccess.connect("");
		String sql = null;

		try {
			sql = "select count(scheme_no) from scheme where scheme_no=? and nature=?";
			prestmt = myConn1.prepareStatement(sql);
			prestmt.setString(1, schemeNo);
			prestmt.setString(2, schemeType);
			rs = prestmt.executeQuery();

			while (rs.next()) {
				if (rs.getInt(1) > 0)
					return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (null != myConn1 && null != prestmt)
				CommonFunction.CloseConnection(myConn1, prestmt, rs);
			prestmt = null;
			myConn1 = null;
			rs = null;
		}
	}

	/**
	 * Method : isPlanNumberExist
	 * Purpose : vp number is existed
	 * @param vpNo
	 * @param scheme_no
	 * @param planType
	 * @return
	 */
	public boolean isPlanNumberExist(String vpNo, String scheme_no,
			String planType) {
		PreparedStatement prestmt = null;
		ResultSet rs = null;
		Connection myConn1 = DBAccess.connect("");
		String sql = null;

		try {
			sql = "SELECT `plan_no` FROM PLAN where scheme_no= ? AND plan_nature=?";
			prestmt = myConn1.prepareStatement(sql);
			prestmt.setString(1, scheme_no);
			prestmt.setString(2, planType);
			rs = prestmt.executeQuery();

			while (rs.next()) {
				String plan_no = rs.getString(1);

				if (vpNo.equals(plan_no))
					return true;
			}

			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (null != myConn1 && null != prestmt)
				CommonFunction.CloseConnection(myConn1, prestmt, rs);
			prestmt = null;
			myConn1 = null;
			rs = null;
		}
	}

	/**
	 * Parses day/month/year text into a java.sql.Date, e.g. "05/03/2021" gives 5 March 2021.
	 * Unparseable text throws ParseException to the caller, and lenient parsing rolls out-of-range
	 * days over.
	 */
	public Date convertStringToDate(String dateStr) throws Exception {
		Date d;
		SimpleDateFormat input_str = new SimpleDateFormat("dd/MM/yyyy");
		String tmpDate = dateStr;
		java.util.Date xdate = input_str.parse(tmpDate);
		d = new java.sql.Date(xdate.getTime());
		return d;

	}

	/**
	 * 
	 * @param companyId
	 * @param staffInfo
	 * @return
	 */
	public boolean insertRecord(int companyId, EImportStaffInfo staffInfo) {
		boolean rtn = false;
		PreparedStatement pstmt = null;
		Connection myconn = DBAccess.connect("");

		// Forty columns and forty placeholders. Parameter numbers follow the column order, and
		// DATE_JOIN, at 36, is bound out of sequence below.
		String strSQLInsert = " INSERT INTO STAFF_INFO (  COMPANY_ID,SURNAME,"
				+ "OTHERNAME, PAYROLL_AC_NAME,PAYROLL_AC_NO,"
				+ "CHINESE_NAME, STAFF_HKID,"
				+ "STAFF_HKID_TYPE,SEX, TITLE,"
				+ "DOB,ADDR_FLAT, ADDR_FLOOR,"
				+ "ADDR_BLOCK,ADDR_BUILDING, ADDR_STREET,"
				+ "ADDR_DISTRICT,AREA_CODE, MARITAL,"
				+ "DOE,STAFF_ID, DJS_M_PLAN, DJS_V_PLAN, "
				+ "MPF_FUNC_USED, MAS_FUNC_USED, TAXRTN_FUNC_USED, "
				+ "PHONE_M, PHONE_H, MPF_SCHEME_NO, MPF_MPLAN1, "
				+ "MPF_VPLAN1, MPF_VPLAN2, MPF_VPLAN3, MPF_VPLAN4, "
				+ "NAME, DATE_JOIN, PASSPORT_ISSU_COUNTRY, ADD1, ADD2, ADD3) "
				+ "values("
				+ "?,?,?,  "
				+ "?,?,?,  "
				+ "?,?,?,  "
				+ "?,?,?,  "
				+ "?,?,?,  " + "?,?,?,  " + "?,?,?,  "
				+ "?,?,?,  "
				+ "?,?,?,  "
				+ "?,?,?,  " + "?,?,?,?,?,?,?,  " + "?,?,?)";

		try {
			try {
				// A failure to switch off autocommit only shows a dialog; the insert still runs.
				myconn.setAutoCommit(false);
			} catch (Exception e) {
				JAslMessagePane.showMessageDialog(null, e.toString());
			}

			pstmt = myconn.prepareStatement(strSQLInsert,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);

			pstmt.setInt(1, companyId);
			pstmt.setString(2, staffInfo.getSurname());
			pstmt.setString(3, staffInfo.getOthername());
			pstmt.setString(4, staffInfo.getPayroll_ac_name());
			pstmt.setString(5, staffInfo.getPayroll_ac_no());
			pstmt.setString(6, staffInfo.getChinese_name());
			// The HKID is stored upper-cased.
			pstmt.setString(7, staffInfo.getStaff_HKID().toUpperCase());
			pstmt.setString(8, staffInfo.getStaff_HKID_type());
			pstmt.setString(9, staffInfo.getSex());
			pstmt.setString(10, staffInfo.getTitle());

			if (null != staffInfo.getDob()
					&& !"".equalsIgnoreCase(staffInfo.getDob())) {
				pstmt.setDate(11, convertStringToDate(staffInfo.getDob()));

			} else {
				pstmt.setDate(11, null);

			}
			pstmt.setString(12, staffInfo.getAddr_flat());
			pstmt.setString(13, staffInfo.getAddr_floor());
			pstmt.setString(14, staffInfo.getAddr_block());
			pstmt.setString(15, staffInfo.getAddr_building());
			pstmt.setString(16, staffInfo.getAddr_street());
			pstmt.setString(17, staffInfo.getAddr_district());
			pstmt.setString(18, staffInfo.getAddr_area_code());
			pstmt.setString(19, staffInfo.getMarital());

			if (null != staffInfo.getDoe()
					&& !"".equalsIgnoreCase(staffInfo.getDoe())) {
				pstmt.setDate(20, convertStringToDate(staffInfo.getDoe()));
				// DATE_JOIN (parameter 36) takes the same date as DOE.
				pstmt.setDate(36, convertStringToDate(staffInfo.getDoe()));

			} else {
				pstmt.setDate(20, null);
				pstmt.setDate(36, null);

			}
			pstmt.setString(21, staffInfo.getStaff_id());

			// DJS_M_PLAN is stored only for MPF rows with a non-empty date.
			if (staffInfo.getMpf().equalsIgnoreCase("Y")
					&& null != staffInfo.getDjs_m_plan()
					&& !"".equalsIgnoreCase(staffInfo.getDjs_m_plan())) {
				pstmt.setDate(22, convertStringToDate(staffInfo.getDjs_m_plan()));

			} else {
				pstmt.setDate(22, null);

			}
			// DJS_V_PLAN reuses the DJS_M_PLAN date, and only when voluntary plan 1, 2 or 3 is
			// filled; plan 4 is not considered. Example: MPF "Y", date "01/04/2020" and vplan2
			// "V2" store 1 April 2020 in both columns.
			if (staffInfo.getMpf().equalsIgnoreCase("Y")
					&& null != staffInfo.getDjs_m_plan()
					&& !"".equalsIgnoreCase(staffInfo.getDjs_m_plan())
					&& (!staffInfo.getMpf_vplan().equals("")
							|| !staffInfo.getMpf_vplan2().equals("") || !staffInfo
							.getMpf_vplan3().equals(""))) {
				pstmt.setDate(23, convertStringToDate(staffInfo.getDjs_m_plan()));

			} else {
				pstmt.setDate(23, null);

			}

			pstmt.setBoolean(24, "Y".equalsIgnoreCase(staffInfo.getMpf()));
			pstmt.setBoolean(25, "Y".equalsIgnoreCase(staffInfo.getPayroll()));
			pstmt.setBoolean(26, "Y".equalsIgnoreCase(staffInfo.getTax()));
			pstmt.setString(27, staffInfo.getPhone_m());
			pstmt.setString(28, staffInfo.getPhone_h());
			// Scheme and plan numbers are kept only for MPF rows; otherwise all six are stored as
			// null.
			if (staffInfo.getMpf().equalsIgnoreCase("Y")) {
				pstmt.setString(29, staffInfo.getMpf_scheme_no());
				pstmt.setString(30, staffInfo.getMpf_mplan());
				pstmt.setString(31, staffInfo.getMpf_vplan());
				pstmt.setString(32, staffInfo.getMpf_vplan2());
				pstmt.setString(33, staffInfo.getMpf_vplan3());
				pstmt.setString(34, staffInfo.getMpf_vplan4());
			} else {
				pstmt.setString(29, null);
				pstmt.setString(30, null);
				pstmt.setString(31, null);
				pstmt.setString(32, null);
				pstmt.setString(33, null);
				pstmt.setString(34, null);
			}
			pstmt.setString(35, staffInfo.getSurname() + " "
					+ staffInfo.getOthername());
			// An empty issue country is stored as null rather than "".
			if (null == staffInfo.getIssue_country()
					|| staffInfo.getIssue_country().equals("")) {
				pstmt.setString(37, null);
			} else {
				pstmt.setString(37, staffInfo.getIssue_country());
			}
			String strFlat = staffInfo.getAddr_flat();
			String strFloor = staffInfo.getAddr_floor();
			String strBlock = staffInfo.getAddr_block();
			String strBuilding = staffInfo.getAddr_building();
			String strStreet = staffInfo.getAddr_street();
			String strDistrict = staffInfo.getAddr_district();

			// ADD1 to ADD3 are composed as in the DBF insert: labelled flat, floor and block, then
			// building, then street and district.
			String str = "";
			if (!strFlat.equals(""))
				str = str + "FLT " + strFlat;
			if (!strFloor.equals(""))
				str = str + " FLR " + strFloor;
			if (!strBlock.equals(""))
				str = str + " BLK " + strBlock;
			String strTemp = str;
			pstmt.setString(38, strTemp);//FLAT,FLOOR
			//BLOCK,BUILDING,STREET,DISTRICT只留下BUILDING,STREET,DISTRICT 即addr1, addr2, addr3
			strTemp = strBuilding;
			pstmt.setString(39, strTemp);
			strTemp = (strStreet) + " " + strDistrict;
			pstmt.setString(40, strTemp);
			pstmt.execute();
			myconn.commit();

			rtn = true;
			// Runs after the commit, on its own connection. A failure there is only printed and
			// does not change the true result.
			if (staffInfo.getMpf().equalsIgnoreCase("Y")) {
				updateEffectiveDate(staffInfo.getMpf_scheme_no(), companyId,
						staffInfo.getStaff_HKID());
			}
		} catch (Exception e) {
			try {
				myconn.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			JAslMessagePane.showMessageDialog(null, e.toString());
			rtn = false;
		} finally {
			CommonFunction.CloseConnection(myconn, pstmt, rs);
			rs = null;
			pstmt = null;
			myconn = null;
		}

		return rtn;
	}

	/**
	 * 
	 * @param companyId
	 * @param staffInfo
	 * @return
	 */
	public boolean updateRecord(int companyId, EImportStaffInfo staffInfo) {
		boolean rtn = false;
		PreparedStatement pstmt = null;
		Connection myconn = DBAccess.connect("");

		String strSQLInsert = " UPDATE STAFF_INFO SET  "

				+ "COMPANY_ID=?,SURNAME=?,OTHERNAME=?,   "

				+ "PAYROLL_AC_NAME=?,PAYROLL_AC_NO=?,CHINESE_NAME=?,   "

				+ "STAFF_HKID=?,STAFF_HKID_TYPE=?,SEX=?,   "

				+ "TITLE=?,DOB=?,ADDR_FLAT=?,   "

				+ "ADDR_FLOOR=?,ADDR_BLOCK=?,ADDR_BUILDING=?,   "

				+ "ADDR_STREET=?,ADDR_DISTRICT=?,AREA_CODE=?,   "

				+ "MARITAL=?,DOE=?,STAFF_ID=?,   "
				+ "DJS_M_PLAN=?,DJS_V_PLAN=?,MPF_FUNC_USED=?,MAS_FUNC_USED=?,   "
				+ "TAXRTN_FUNC_USED=?,PHONE_M=?,PHONE_H=?,   "

				+ "MPF_SCHEME_NO=?,MPF_MPLAN1=?,MPF_VPLAN1=?,   "
				+ "MPF_VPLAN2=?,MPF_VPLAN3=?, MPF_VPLAN4=?, NAME=?, DATE_JOIN=?, PASSPORT_ISSU_COUNTRY=? WHERE COMPANY_ID=? and STAFF_HKID=?";

		try {
			try {
				myconn.setAutoCommit(false);
			} catch (Exception e) {
				JAslMessagePane.showMessageDialog(null, e.toString());
			}

			pstmt = myconn.prepareStatement(strSQLInsert,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);

			pstmt.setInt(1, companyId);
			pstmt.setString(2, staffInfo.getSurname());
			pstmt.setString(3, staffInfo.getOthername());
			pstmt.setString(4, staffInfo.getPayroll_ac_name());
			pstmt.setString(5, staffInfo.getPayroll_ac_no());
			pstmt.setString(6, staffInfo.getChinese_name());
			pstmt.setString(7, staffInfo.getStaff_HKID().toUpperCase());
			pstmt.setString(8, staffInfo.getStaff_HKID_type());
			pstmt.setString(9, staffInfo.getSex());
			pstmt.setString(10, staffInfo.getTitle());

			if (null != staffInfo.getDob()
					&& !"".equalsIgnoreCase(staffInfo.getDob())) {
				pstmt.setDate(11, convertStringToDate(staffInfo.getDob()));
			} else {
				pstmt.setDate(11, null);
			}
			pstmt.setString(12, staffInfo.getAddr_flat());
			pstmt.setString(13, staffInfo.getAddr_floor());
			pstmt.setString(14, staffInfo.getAddr_block());
			pstmt.setString(15, staffInfo.getAddr_building());
			pstmt.setString(16, staffInfo.getAddr_street());
			pstmt.setString(17, staffInfo.getAddr_district());
			pstmt.setString(18, staffInfo.getAddr_area_code());
			pstmt.setString(19, staffInfo.getMarital());

			if (null != staffInfo.getDoe()
					&& !"".equalsIgnoreCase(staffInfo.getDoe())) {
				pstmt.setDate(20, convertStringToDate(staffInfo.getDoe()));
				pstmt.setDate(36, convertStringToDate(staffInfo.getDoe()));

			} else {
				pstmt.setDate(20, null);
				pstmt.setDate(36, null);

			}
			pstmt.setString(21, staffInfo.getStaff_id());

			if (staffInfo.getMpf().equalsIgnoreCase("Y")
					&& null != staffInfo.getDjs_m_plan()
					&& !"".equalsIgnoreCase(staffInfo.getDjs_m_plan())) {
				pstmt.setDate(22, convertStringToDate(staffInfo.getDjs_m_plan()));
			} else {
				pstmt.setDate(22, null);

			}
			if (staffInfo.getMpf().equalsIgnoreCase("Y")
					&& null != staffInfo.getDjs_m_plan()
					&& !"".equalsIgnoreCase(staffInfo.getDjs_m_plan())
					&& (!staffInfo.getMpf_vplan().equals("")
							|| !staffInfo.getMpf_vplan2().equals("") || !staffInfo
							.getMpf_vplan3().equals(""))) {
				pstmt.setDate(23, convertStringToDate(staffInfo.getDjs_m_plan()));
			} else {
				pstmt.setDate(23, null);
			}

			pstmt.setBoolean(24, "Y".equalsIgnoreCase(staffInfo.getMpf()));
			pstmt.setBoolean(25, "Y".equalsIgnoreCase(staffInfo.getPayroll()));
			pstmt.setBoolean(26, "Y".equalsIgnoreCase(staffInfo.getTax()));
			pstmt.setString(27, staffInfo.getPhone_m());
			pstmt.setString(28, staffInfo.getPhone_h());
			if (staffInfo.getMpf().equalsIgnoreCase("Y")) {
				pstmt.setString(29, staffInfo.getMpf_scheme_no());
				pstmt.setString(30, staffInfo.getMpf_mplan());
				pstmt.setString(31, staffInfo.getMpf_vplan());
				pstmt.setString(32, staffInfo.getMpf_vplan2());
				pstmt.setString(33, staffInfo.getMpf_vplan3());
				pstmt.setString(34, staffInfo.getMpf_vplan4());
			} else {
				pstmt.setString(29, null);
				pstmt.setString(30, null);
				pstmt.setString(31, null);
				pstmt.setString(32, null);
				pstmt.setString(33, null);
				pstmt.setString(34, null);
			}

			pstmt.setString(35, staffInfo.getSurname() + " "
					+ staffInfo.getOthername());
			if (null == staffInfo.getIssue_country()
					|| staffInfo.getIssue_country().equals("")) {
				pstmt.setString(37, null);
			} else {
				pstmt.setString(37, staffInfo.getIssue_country());
			}

			// Parameters 38 and 39 are the WHERE keys. The HKID is bound here as given, while
			// parameter 7 writes it upper-cased.
			pstmt.setInt(38, companyId);
			pstmt.setString(39, staffInfo.getStaff_HKID());

			pstmt.execute();
			myconn.commit();
			rtn = true;
		} catch (Exception e) {
			try {
				myconn.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			JAslMessagePane.showMessageDialog(null, e.toString());
			rtn = false;
		} finally {
			CommonFunction.CloseConnection(myconn, pstmt, rs);
			rs = null;
			pstmt = null;
			myconn = null;
		}
		System.out.println("Call jordan's code");
		// Runs after the finally block whatever the update's outcome, recomputing the effective
		// dates from the row as it now stands.
		if (staffInfo.getMpf().equalsIgnoreCase("Y")) {
			updateEffectiveDate(staffInfo.getMpf_scheme_no(), companyId,
					staffInfo.getStaff_HKID());
		}
		return rtn;
	}

	/**
	 * Method : getExistHKIDRecord
	 * Purpose : 獲取與該公司相關的在表Staff_Info中STAFF_HKID存在於xml文件中的一條記錄
	 * @param companyId
	 * @param hkId
	 * @return
	 */
	public EImportStaffInfo getExistHKIDRecord(String companyId, String hkId) {
		PreparedStatement prestmt = null;
		ResultSet rs = null;
		EImportStaffInfo importStaffInfo = new EImportStaffInfo();
		Connection myConn1 = DBAccess.connect("");

		try {
			String strSql = "SELECT ";
			strSql += "surname, ";
			strSql += "othername, ";
			strSql += "payroll_ac_name, ";
			strSql += "payroll_ac_no, ";
			strSql += "chinese_name, ";
			strSql += "staff_HKID, ";
			strSql += "staff_HKID_type, ";
			strSql += "Sex, ";
			strSql += "Title, ";
			strSql += "DOB, ";
			strSql += "addr_flat, ";
			strSql += "addr_floor, ";
			strSql += "addr_block, ";
			strSql += "addr_building, ";
			strSql += "addr_street, ";
			strSql += "addr_district, ";
			strSql += "AREA_CODE AS addr_area_code, ";
			strSql += "marital, ";
			strSql += "DOE, ";
			strSql += "Staff_id, ";
			strSql += "DJS_M_PLAN, ";
			strSql += "DJS_V_PLAN, ";
			strSql += "MPF_FUNC_USED AS MPF, ";
			strSql += "MAS_FUNC_USED AS PAYROLL, ";
			strSql += "TAXRTN_FUNC_USED AS TAX, ";
			strSql += "PHONE_M, ";
			strSql += "PHONE_H, ";
			strSql += "MPF_Scheme_no, ";
			strSql += "MPF_MPLAN1, ";
			strSql += "MPF_VPLAN1, ";
			strSql += "MPF_VPLAN2, ";
			strSql += "MPF_VPLAN3, ";
			strSql += "MPF_VPLAN4, ";
			strSql += "NAME, ";
			strSql += "DATE_JOIN, ";
			strSql += "PASSPORT_ISSU_COUNTRY ";

			strSql += "FROM STAFF_INFO WHERE company_id=? AND staff_HKID=?";

			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

			prestmt = myConn1.prepareStatement(strSql);
			prestmt.setString(1, companyId);
			prestmt.setString(2, hkId);

			rs = prestmt.executeQuery();
			while (rs.next()) {
				importStaffInfo.setSurname(rs.getString("surname"));
				importStaffInfo.setOthername(rs.getString("othername"));
				importStaffInfo.setPayroll_ac_name(rs.getString("payroll_ac_name"));
				importStaffInfo.setPayroll_ac_no(rs.getString("payroll_ac_no"));
				importStaffInfo.setChinese_name(rs.getString("chinese_name"));
				importStaffInfo.setStaff_HKID(rs.getString("staff_HKID"));
				importStaffInfo.setStaff_HKID_type(rs.getString("staff_HKID_type"));
				importStaffInfo.setSex(rs.getString("Sex"));
				importStaffInfo.setTitle(rs.getString("Title"));
				//DATE
				Date dob = rs.getDate("DOB");
				// A null date becomes "", which insertRecord and updateRecord treat as no date.
				if (dob != null)
					importStaffInfo.setDob(format.format(dob));
				else
					importStaffInfo.setDob("");
				importStaffInfo.setAddr_flat(rs.getString("addr_flat"));
				importStaffInfo.setAddr_floor(rs.getString("addr_floor"));
				importStaffInfo.setAddr_block(rs.getString("addr_block"));
				importStaffInfo.setAddr_building(rs.getString("addr_building"));
				importStaffInfo.setAddr_street(rs.getString("addr_street"));
				importStaffInfo.setAddr_district(rs.getString("addr_district"));
				importStaffInfo.setAddr_area_code(rs.getString("addr_area_code"));
				importStaffInfo.setMarital(rs.getString("marital"));
				//DATE
				Date doe = rs.getDate("DOE");
				if (doe != null)
					importStaffInfo.setDoe(format.format(doe));
				else
					importStaffInfo.setDoe("");
				importStaffInfo.setStaff_id(rs.getString("Staff_id"));
				Date djs_m_plan = rs.getDate("DJS_M_PLAN");
				if (djs_m_plan != null)
					importStaffInfo.setDjs_m_plan(format.format(djs_m_plan));
				else
					importStaffInfo.setDjs_m_plan("");
				Date djs_v_plan = rs.getDate("DJS_V_PLAN");
				if (djs_v_plan != null)
					importStaffInfo.setDjs_v_plan(format.format(djs_v_plan));
				else
					importStaffInfo.setDjs_v_plan("");
				if (rs.getBoolean("MPF"))
					importStaffInfo.setMpf("Y");
				else
					importStaffInfo.setMpf("N");
				if (rs.getBoolean("PAYROLL"))
					importStaffInfo.setPayroll("Y");
				else
					importStaffInfo.setPayroll("N");
				if (rs.getBoolean("TAX"))
					importStaffInfo.setTax("Y");
				else
					importStaffInfo.setTax("N");
				importStaffInfo.setPhone_m(rs.getString("PHONE_M"));
				importStaffInfo.setPhone_h(rs.getString("PHONE_H"));
				importStaffInfo.setMpf_scheme_no(rs.getString("MPF_Scheme_no"));
				importStaffInfo.setMpf_mplan(rs.getString("MPF_MPLAN1"));
				importStaffInfo.setMpf_vplan(rs.getString("MPF_VPLAN1"));
				importStaffInfo.setMpf_vplan2(rs.getString("MPF_VPLAN2"));
				importStaffInfo.setMpf_vplan3(rs.getString("MPF_VPLAN3"));
				importStaffInfo.setMpf_vplan4(rs.getString("MPF_VPLAN4"));
				importStaffInfo.setIssue_country(rs.getString("PASSPORT_ISSU_COUNTRY"));
			}

			return importStaffInfo;
		} catch (Exception err) {
			return importStaffInfo;
		} finally {
			CommonFunction.CloseConnection(myConn1, prestmt, rs);
		}
	}

	private void jbInit() throws Exception {

	}

	/**
	 * Reads the staff row's main plan and four voluntary plan numbers. For each non-empty one it
	 * looks up that plan's latest EFFECT_DATE within the scheme. It then writes the five dates to
	 * the row's effective-date columns, with null where there is no plan or no matching plan row.
	 * Exceptions are printed and swallowed, so callers get no signal.
	 */
	public void updateEffectiveDate(String schemeNo, int companyId, String hkId) {
		PreparedStatement preStat = null;
		ResultSet rs = null;
		String sql = "";
		Connection myConn1 = DBAccess.connect("");
		try {
			sql = "select MPF_MPLAN1, MPF_VPLAN1, MPF_VPLAN2, MPF_VPLAN3, MPF_VPLAN4 from STAFF_INFO where COMPANY_ID=? and STAFF_HKID=?";
			preStat = myConn1.prepareStatement(sql);
			preStat.setInt(1, companyId);
			preStat.setString(2, hkId);
			rs = preStat.executeQuery();

			String mPlan = "";
			String vPlan1 = "";
			String vPlan2 = "";
			String vPlan3 = "";
			String vPlan4 = "";
			java.sql.Date EffectDate0 = null;
			java.sql.Date EffectDate1 = null;
			java.sql.Date EffectDate2 = null;
			java.sql.Date EffectDate3 = null;
			java.sql.Date EffectDate4 = null;
			// With no staff row all plans stay empty, every date is null, and the final update
			// matches nothing.
			if (rs.next()) {
				mPlan = rs.getString(1);
				vPlan1 = rs.getString(2);
				vPlan2 = rs.getString(3);
				vPlan3 = rs.getString(4);
				vPlan4 = rs.getString(5);
			}
			if (mPlan != null && !"".equals(mPlan)) {

				sql = "SELECT max(`EFFECT_DATE`) AS max_EFFECT_DATE FROM PLAN WHERE PLAN_NO = ? and SCHEME_NO = ?";
				preStat = myConn1.prepareStatement(sql);
				preStat.setString(1, mPlan);
				preStat.setString(2, schemeNo);
				rs = preStat.executeQuery();
				// MAX without GROUP BY returns one row even when nothing matches, holding null, so
				// a plan missing from PLAN yields a null date.
				if (rs.next()) {
					EffectDate0 = rs.getDate("max_EFFECT_DATE");
				}
			}
			if (vPlan1 != null && !"".equals(vPlan1)) {

				sql = "SELECT max(`EFFECT_DATE`) AS max_EFFECT_DATE FROM PLAN WHERE PLAN_NO = ? and SCHEME_NO = ?";
				preStat = myConn1.prepareStatement(sql);
				preStat.setString(1, vPlan1);
				preStat.setString(2, schemeNo);
				rs = preStat.executeQuery();
				if (rs.next()) {
					EffectDate1 = rs.getDate("max_EFFECT_DATE");
				}
			}
			if (vPlan2 != null && !"".equals(vPlan2)) {

				sql = "SELECT max(`EFFECT_DATE`) AS max_EFFECT_DATE FROM PLAN WHERE PLAN_NO = ?  and SCHEME_NO = ?";
				preStat = myConn1.prepareStatement(sql);
				preStat.setString(1, vPlan2);
				preStat.setString(2, schemeNo);
				rs = preStat.executeQuery();
				if (rs.next()) {
					EffectDate2 = rs.getDate("max_EFFECT_DATE");
				}
			}
			if (vPlan3 != null && !"".equals(vPlan3)) {
				sql = "SELECT max(`EFFECT_DATE`) AS max_EFFECT_DATE FROM PLAN WHERE PLAN_NO = ?  and SCHEME_NO = ?";
				preStat = myConn1.prepareStatement(sql);
				preStat.setString(1, vPlan3);
				preStat.setString(2, schemeNo);
				rs = preStat.executeQuery();
				if (rs.next()) {
					EffectDate3 = rs.getDate("max_EFFECT_DATE");
				}
			}
			if (vPlan4 != null && !"".equals(vPlan4)) {

				sql = "SELECT max(`EFFECT_DATE`) AS max_EFFECT_DATE FROM PLAN WHERE PLAN_NO = ? and SCHEME_NO = ?";
				preStat = myConn1.prepareStatement(sql);
				preStat.setString(1, vPlan4);
				preStat.setString(2, schemeNo);
				rs = preStat.executeQuery();
				if (rs.next()) {
					EffectDate4 = rs.getDate("max_EFFECT_DATE");
				}
			}

			System.out.println("x: " + companyId + "/" + hkId);
			System.out.println("Plan 0: " + mPlan + "/" + EffectDate0);
			System.out.println("Plan 1: " + vPlan1 + "/" + EffectDate1);
			System.out.println("Plan 2: " + vPlan2 + "/" + EffectDate2);
			System.out.println("Plan 3: " + vPlan3 + "/" + EffectDate3);
			System.out.println("Plan 4: " + vPlan4 + "/" + EffectDate4);

			sql = "update STAFF_INFO set MPF_MPLAN_EFFECT_DATE=?, MPF_VPLAN1_EFFECT_DATE=?, MPF_VPLAN2_EFFECT_DATE=?, MPF_VPLAN3_EFFECT_DATE=?, MPF_VPLAN4_EFFECT_DATE=? where COMPANY_ID=? and STAFF_HKID=?";
			preStat = myConn1.prepareStatement(sql);
			if (EffectDate0 != null) {
				preStat.setDate(1, EffectDate0);
			} else {
				preStat.setDate(1, null);
			}
			if (EffectDate1 != null) {
				preStat.setDate(2, EffectDate1);
			} else {
				preStat.setDate(2, null);
			}
			if (EffectDate2 != null) {
				preStat.setDate(3, EffectDate2);
			} else {
				preStat.setDate(3, null);
			}
			if (EffectDate3 != null) {
				preStat.setDate(4, EffectDate3);
			} else {
				preStat.setDate(4, null);
			}
			if (EffectDate4 != null) {
				preStat.setDate(5, EffectDate4);
			} else {
				preStat.setDate(5, null);
			}

			preStat.setInt(6, companyId);
			preStat.setString(7, hkId);

			preStat.execute();
			myConn1.commit();
		} catch (Exception err) {
			err.printStackTrace();
			return;
		} finally {
			CommonFunction.CloseConnection(myConn1, preStat, rs);
		}

	}
}
