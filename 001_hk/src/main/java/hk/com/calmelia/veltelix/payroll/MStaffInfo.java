/*
 * Holds one STAFF_INFO row in public fields and moves it to and from the database over JDBC,
 * keeping related tables in step when a staff member is added, copied, edited, renamed or removed.
 * Callers fill the fields and then call insertRecord, updateRecord or copyStaff, and each of these
 * first runs a duplicate check on a connection of its own. When updateRecord changes the HKID, it
 * then calls updateHKID, which rewrites the key in fifteen tables. deleteRecord clears the staff
 * from thirteen tables and then recomputes the total and count of every transaction batch of the
 * company. Most methods share the myconn, pstmt and rs fields, call DBAccess.connect for each unit
 * of work and commit table by table, so a multi-table operation is never a single transaction.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Vector;

public class MStaffInfo {
 /**
  * Shared JDBC handles. Most methods assign them and then pass them to
  * CommonFunction.CloseConnection, so one instance must not run two of its database methods at the
  * same time.
  */
 Connection myconn = null;
 PreparedStatement pstmt = null;
 ResultSet rs = null;  
 /**
  * HKID of the row as it was loaded. updateRecord finds the row by this value, and when it differs
  * from Staff_HKID the staff is renamed in the related tables, so it must be set and non-null
  * before updateRecord.
  */
 public String oldHKID;
 public int is_CompanyID;  
 /**
  * Company key that forms the row key together with Staff_HKID in the insert, update, copy and
  * duplicate-check statements.
  */
 public int CompanyID;  
 public String Staff_HKID;  
 public String Name;  
 public String Title;  
 public String Staff_HKID_Type;  
 public String Staff_ID;  
 public String phone_M;  
 public String phone_H;
 public String Sex;
 public String Passport_issue_country;  
 public String Addr1;  
 public String Addr2;  
 public String Addr3; 
 public String Date_Join; 
 public Date Date_Left; 
 public String Payroll_AC_No; 
 public String Payroll_AC_Name; 
 public String martial; 
 public String spouse_name; 
 public String spouse_ID_Type; 
 public String Spouse_ID_NO; 
 public String Spouse_ID_Issue_Country; 
 public String Oversea_concern; 
 public String oversea_concern_name; 
 public String oversea_concern_add1; 
 public String oversea_concern_add2; 
 public String oversea_concern_add3; 
 /**
  * Kept as text. An empty string is stored as NULL; any other value must parse as a double and is
  * rounded to a whole number before binding.
  */
 public String oversea_concern_Amt; 
 public String Corr_ADD1; 
 public String Corr_Add2; 
 public String Corr_Add3; 
 public String Corr_Area; 
 public String PRINCIPAL_ER; 
 public String Salary_file_no; 
 public String status; 
 public String surname;  
 public String othername;  
 public String chinese_name;  
 public String area_code;
 public String Corr_Add;
 public String Capacity;  
 public double Salary;  
 public String Add_Flat;  
 public String Add_Floor;  
 public String Add_block;
 public String Add_Building;  
 public String Add_Street;  
 public String Add_District;  
 public Date End_of_probation;  
 public String Term_reason;  
 /**
  * Amount as text, like SP_AMT. An empty string stores NULL and any other text goes through
  * Double.parseDouble. A null or unparsable value throws inside the write's try block, so that
  * write rolls back and shows the exception.
  */
 public String LSP_AMT;  
 public String SP_AMT;  
 /**
  * The three flags are bound with setBoolean. The list methods read them back as "Y" or "N".
  */
 public boolean mas_func_used;  
 public boolean mpf_func_used;  
 public boolean taxrtn_func_used;  
 public Date DOB;  
 public Date DOE;  
 public Date DJS_M_Plan;  
 public Date DJS_VPlan;  
 public String MPF_Scheme_no;  
 public String MPF_Plan_No1;  
 public String MPF_Plan_No2;  
 public String MPF_Plan_No3;  
 public String MPF_Plan_No4;  
 public Date MPF_Plan1_EFFECT_DATE;  
 public Date MPF_Plan2_EFFECT_DATE;  
 public Date MPF_Plan3_EFFECT_DATE;  
 public Date MPF_Plan4_EFFECT_DATE;  
 public String MPF_MPlan;  
 public Date MPF_MPlan_Effict_Date; 
 public Date Intragroup_Date;
 DBAccess db = new DBAccess();
 /**
  * Inserts the fields as a new STAFF_INFO row and returns true once it is committed. If a row
  * already exists for CompanyID and Staff_HKID, it shows a message and returns false without
  * writing. Any binding or execution error rolls back, shows the exception text and returns false.
  */
 public boolean insertRecord(){
  boolean rtn = false;
  if(this.checkInsert() == true){
   JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfoSameRecord"));
   rtn = false;
   return rtn;
  }
  try {
   // The statement has 68 columns and 68 placeholders (six rows of ten plus eight). The bind
   // indexes below follow this column order one for one, so inserting a column means changing the
   // list, the placeholders and every later index.
   String strSQLInsert = "INSERT INTO STAFF_INFO ("
    +" COMPANY_ID, STAFF_HKID, NAME, TITLE,"
	+" STAFF_HKID_TYPE, STAFF_ID, PRI_EPLR, SEX,"
    +" PASSPORT_ISSU_COUNTRY, ADD1, ADD2, ADD3,"
    +" DATE_LEFT, PAYROLL_AC_NO, PAYROLL_AC_NAME, MARITAL,"
    +" SPOUSE_NAME, SPOUSE_ID_TYPE, SPOUSE_ID_NO, SPOUSE_ID_ISSU_COUNTRY,"
    +" OVERSEA_CONCERN, " 
    +" SALARYTAX_FILE_NO, SURNAME, OTHERNAME, CHINESE_NAME,"
    +" AREA_CODE, CAPACITY, ADDR_FLAT, ADDR_FLOOR,"
    +" ADDR_BLOCK, ADDR_BUILDING, ADDR_STREET, ADDR_DISTRICT,"
    +" END_OF_PROBATION, TERM_REASON, LSP_AMT, SP_AMT,"
    +" MAS_FUNC_USED, MPF_FUNC_USED, TAXRTN_FUNC_USED, DOB,"
    +" DOE, DJS_M_PLAN, DJS_V_PLAN, MPF_SCHEME_NO,"
    +" MPF_MPLAN1, MPF_VPLAN1, MPF_VPLAN2, MPF_VPLAN3,"
    +" MPF_VPLAN4, MPF_MPLAN_EFFECT_DATE, MPF_VPLAN1_EFFECT_DATE, MPF_VPLAN2_EFFECT_DATE," 
    +" MPF_VPLAN3_EFFECT_DATE, MPF_VPLAN4_EFFECT_DATE,CORR_ADDR1,CORR_ADDR2,"
    +" CORR_ADDR3,OVERSEA_CONCERN_ADD1,OVERSEA_CONCERN_ADD2,OVERSEA_CONCERN_ADD3,"
    +" OVERSEA_CONCERN_NAME,OVERSEA_CONCERN_AMT,INTRAGROUP_DATE,DATE_JOIN,"
    +" PHONE_M,PHONE_H,CORR_AREA_CODE)"
    +" values(?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?)";
   DBAccess db = this.db;
   myconn = db.connect("");
   // Auto-commit is turned off so that the commit or rollback below controls the insert. If this
   // call fails, a message is shown and the method carries on.
   try{
    myconn.setAutoCommit(false);
   }catch(Exception e){
    JAslMessagePane.showMessageDialog(null,e.toString());	  	             
   }
   pstmt = myconn.prepareStatement(strSQLInsert,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
   pstmt.setInt(1,CompanyID);
   pstmt.setString(2,Staff_HKID);
   pstmt.setString(3,Name);
   pstmt.setString(4,Title);
   pstmt.setString(5,Staff_HKID_Type);
   pstmt.setString(6,Staff_ID);
   pstmt.setString(7,PRINCIPAL_ER);
   pstmt.setString(8,Sex);
   pstmt.setString(9,Passport_issue_country);
   pstmt.setString(10,Addr1);
   pstmt.setString(11,Addr2);
   pstmt.setString(12,Addr3);
   // Every nullable date follows the same pattern: a null field binds SQL NULL of type DATE, and
   // otherwise the field is turned into a java.sql.Date through getTime().
   if (Date_Left== null) {
    pstmt.setNull(13, java.sql.Types.DATE);
   } else {
    pstmt.setDate(13, new java.sql.Date(Date_Left.getTime()));
   }	  				
   pstmt.setString(14,Payroll_AC_No);
   pstmt.setString(15,Payroll_AC_Name);
   pstmt.setString(16,martial);
   pstmt.setString(17,spouse_name);
   pstmt.setString(18,spouse_ID_Type);
   pstmt.setString(19,Spouse_ID_NO);
   pstmt.setString(20,Spouse_ID_Issue_Country);
   pstmt.setString(21,Oversea_concern);
   pstmt.setString(22,Salary_file_no);
   pstmt.setString(23,surname);
   pstmt.setString(24,othername);
   pstmt.setString(25,chinese_name);
   pstmt.setString(26,area_code);
   pstmt.setString(27,Capacity);
   pstmt.setString(28,Add_Flat);
   pstmt.setString(29,Add_Floor);
   pstmt.setString(30,Add_block);
   pstmt.setString(31,Add_Building);
   pstmt.setString(32,Add_Street);
   pstmt.setString(33,Add_District);
   if (End_of_probation== null) {
    pstmt.setNull(34, java.sql.Types.DATE);
   } else {
    pstmt.setDate(34, new java.sql.Date(End_of_probation.getTime()));
   }	  				
   pstmt.setString(35,Term_reason);
   // equalsIgnoreCase("") is true only for the empty string. A value of blanks is not empty,
   // reaches parseDouble and fails there.
   if (LSP_AMT.equalsIgnoreCase(""))
    pstmt.setNull(36, java.sql.Types.DOUBLE);
   else
    pstmt.setDouble(36,Double.parseDouble(LSP_AMT));

   if (SP_AMT.equalsIgnoreCase(""))
    pstmt.setNull(37, java.sql.Types.DOUBLE);
   else
    pstmt.setDouble(37,Double.parseDouble(SP_AMT));
   pstmt.setBoolean(38,mas_func_used);
   pstmt.setBoolean(39,mpf_func_used);
   pstmt.setBoolean(40,taxrtn_func_used);
   if (DOB== null) {
    pstmt.setNull(41, java.sql.Types.DATE);
   } else {
    pstmt.setDate(41, new java.sql.Date(DOB.getTime()));
   }	  				
   if (DOE== null) {
    pstmt.setNull(42, java.sql.Types.DATE);
   } else {
    pstmt.setDate(42, new java.sql.Date(DOE.getTime()));
   }	  				
   if (DJS_M_Plan== null) {
    pstmt.setNull(43, java.sql.Types.DATE);
   } else {
    pstmt.setDate(43, new java.sql.Date(DJS_M_Plan.getTime()));
   }	  				
   if (DJS_VPlan== null) {
    pstmt.setNull(44, java.sql.Types.DATE);
   } else {
    pstmt.setDate(44, new java.sql.Date(DJS_VPlan.getTime()));
   }	  				
   pstmt.setString(45,MPF_Scheme_no);
   pstmt.setString(46,MPF_MPlan);
   pstmt.setString(47,MPF_Plan_No1);
   pstmt.setString(48,MPF_Plan_No2);
   pstmt.setString(49,MPF_Plan_No3);
   pstmt.setString(50,MPF_Plan_No4);
   if (MPF_MPlan_Effict_Date== null) {
    pstmt.setNull(51, java.sql.Types.DATE);
   } else {
    pstmt.setDate(51, new java.sql.Date(MPF_MPlan_Effict_Date.getTime()));
   }	  				
   if (MPF_Plan1_EFFECT_DATE== null) {
    pstmt.setNull(52, java.sql.Types.DATE);
   } else {
    pstmt.setDate(52, new java.sql.Date(MPF_Plan1_EFFECT_DATE.getTime()));
   }	  				
   if (MPF_Plan2_EFFECT_DATE== null) {
    pstmt.setNull(53, java.sql.Types.DATE);
   } else {
    pstmt.setDate(53, new java.sql.Date(MPF_Plan2_EFFECT_DATE.getTime()));
   }	  				
   if (MPF_Plan3_EFFECT_DATE== null) {
    pstmt.setNull(54, java.sql.Types.DATE);
   } else {
    pstmt.setDate(54, new java.sql.Date(MPF_Plan3_EFFECT_DATE.getTime()));
   }	  				
   if (MPF_Plan4_EFFECT_DATE== null) {
    pstmt.setNull(55, java.sql.Types.DATE);
   } else {
    pstmt.setDate(55, new java.sql.Date(MPF_Plan4_EFFECT_DATE.getTime()));
   }	 
   pstmt.setString(56,Corr_ADD1);
   pstmt.setString(57,Corr_Add2);
   pstmt.setString(58,Corr_Add3);
   pstmt.setString(59,oversea_concern_add1);
   pstmt.setString(60,oversea_concern_add2);
   pstmt.setString(61,oversea_concern_add3);
   pstmt.setString(62,oversea_concern_name);
   if (oversea_concern_Amt.equalsIgnoreCase(""))
    pstmt.setNull(63, java.sql.Types.DOUBLE);
   else{
    double temp = Double.parseDouble(oversea_concern_Amt);
    // The pattern has no fraction digits, so format rounds to an integer with DecimalFormat's
    // default HALF_EVEN mode. For example, "2500.75" becomes "2501" and is stored as 2501.0, while
    // "2500.5" becomes "2500". The pattern has no grouping, so the text parses back without
    // separators.
    NumberFormat formatter = new DecimalFormat("#########");
    String strTemp = formatter.format(temp);
    temp = Double.parseDouble(strTemp);
    pstmt.setDouble(63,temp);
   }
   if (Intragroup_Date== null) {
    pstmt.setNull(64, java.sql.Types.DATE);
   } else {
    pstmt.setDate(64,new java.sql.Date(Intragroup_Date.getTime()));
   }	  
   // The DATE_JOIN column is bound from DOE, which is the same value as index 42. The Date_Join
   // field is not read by this method.
   if (DOE== null) {
	    pstmt.setNull(65, java.sql.Types.DATE);
   } else {
	    pstmt.setDate(65, new java.sql.Date(DOE.getTime()));
   }
   pstmt.setString(66,phone_M);
   pstmt.setString(67,phone_H);
   pstmt.setString(68,Corr_Area);
   pstmt.execute();
   // The single commit makes the row visible. A failure before this point reaches the catch, which
   // rolls back the open transaction.
   myconn.commit();
   rtn = true;
  } catch (Exception e){
   try{
    myconn.rollback();
   }catch(Exception e1){
	e1.printStackTrace();
   };
   JAslMessagePane.showMessageDialog(null,e.toString());
   rtn = false;
  } finally {
   CommonFunction.CloseConnection(myconn, pstmt, rs);
  }

  return rtn;
 }

 /**
  * Removes every trace of the staff member from one company, child tables first, and then
  * recomputes each transaction batch of that company. Each helper commits on its own, so a failure
  * in one table shows a dialog and the following deletions still run. rtn is overwritten by each
  * call, so the value returned reflects only the last delete, on FIRST_CONT.
  */
 public boolean deleteRecord(int CompanyID, String Staff_HKID){
  boolean rtn = false;
  Object[] obj = null;
  // Detail rows are removed through their header's company, because TEMPLATE_DETAILS and
  // TRANSACTION_DETAILS are filtered through TEMPLATE and TRANSACTION rather than by a COMPANY_ID
  // column of their own.
  rtn = deleteTemp(CompanyID ,Staff_HKID);
  rtn = deleteTransation(CompanyID ,Staff_HKID);
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"STAFF_INFO");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"IR56B");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"IR56E");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"IR56F");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"IR56G");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"temp_cont_tran_hist");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"temp_cont_transaction");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"temp_vcont_tran_hist");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"tem_all_tran");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"CONT_TRANSACTION");
  rtn = deleteRelativeRecord(CompanyID,Staff_HKID,"FIRST_CONT");
  // The int argument selects the getAmount(int) overload, which returns the company's batch IDs as
  // strings, or null on a database error. In that case the loop is skipped.
  obj = getAmount(CompanyID);
  if (obj != null){
   int length = obj.length;
   for (int i = 0 ; i < length ; i++ ){
    // The long argument selects getAmount(long), which is called twice per batch and runs the same
    // query each time. Element [0] is the sum of the remaining shown TRAN_AMT values and becomes
    // TOTAL_AMT; element [1] is their row count and becomes NO_OF_TRAN. For example, two remaining
    // rows of 100.0 and 250.5 give TOTAL_AMT 350.5 and NO_OF_TRAN 2.
    updateTransaction(Long.parseLong((String)obj[i]),getAmount(Long.parseLong((String)obj[i]))[0],getAmount(Long.parseLong((String)obj[i]))[1]);
   }
  }
  return rtn;
 }

 /**
  * Returns {sum, count} over the TRANSACTION_DETAILS rows of one batch whose SHOW_PAY is true.
  * Rows with SHOW_PAY false are neither summed nor counted. With no matching rows, or on a
  * database error, both elements stay 0.0.
  */
 public double[] getAmount(long tranID)
 {
  String sql = "select TRAN_AMT as total from TRANSACTION_DETAILS where TRAN_BATCH_ID=? and SHOW_PAY=?";
  Connection myConn = DBAccess.connect("");
  PreparedStatement prepstmt = null;
  ResultSet resultSet = null;
  double[] dd = new double[2];
  dd[0] = 0.0;
  dd[1] = 0.0;
  double sumOfAmount = 0.0;
  int i =0;

  try {
   prepstmt = myConn.prepareStatement(sql,java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY);
   // The batch ID is bound with setDouble; an ID of 42 is sent as 42.0.
   prepstmt.setDouble(1, tranID);
   prepstmt.setBoolean(2,true);
   resultSet = prepstmt.executeQuery();
   if(resultSet != null) { 
    while(resultSet.next()){  
      // The count is kept as an int and stored in the double array, so three rows give dd[1] =
      // 3.0.
      sumOfAmount+= resultSet.getDouble("total");  
      i = i + 1;
    }
   }
   // These assignments run only if the query and loop finish; an exception leaves both elements at
   // their initial 0.0.
   dd[0] = sumOfAmount;
   dd[1] = i;
  } catch (Exception ex) {
   ex.printStackTrace();
   String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString(); 
   JAslMessagePane.showMessageDialog(null,message);
  } 
  finally {
   CommonFunction.CloseConnection(myConn, pstmt, rs);
   rs = null;
   pstmt = null;
   myConn = null;
  }
  return dd;
 }

 /**
  * Writes the fields over the row found by CompanyID and oldHKID and returns true on success. If
  * another row of the company already holds the new Staff_HKID, it shows a message and returns
  * false before writing. After the STAFF_INFO commit, the IR56E commencement date is set from DOE.
  * When the HKID changed, the related tables are then renamed.
  */
 public boolean updateRecord(){
  boolean rtn = false;
  boolean staffUpdated = false;
  // checkUpdate reports a clash only with a row other than the one being edited. When Staff_HKID
  // equals oldHKID, its two conditions contradict each other and it finds nothing.
  if(this.checkUpdate(oldHKID) == true){
   JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfoSameRecord"));
   rtn = false;
   return rtn;
  }
  try {
   // There are 67 SET placeholders followed by 2 WHERE placeholders, 69 in total. STAFF_HKID
   // appears both as a SET target (index 63) and in the WHERE (index 69), so one statement can
   // find the row by its old key and give it the new one.
   String strSQLInsert = "UPDATE STAFF_INFO SET "
    +" NAME=?, TITLE=?, STAFF_HKID_TYPE=?, STAFF_ID=?,"
	+" PRI_EPLR=?, SEX=?, PASSPORT_ISSU_COUNTRY=?, ADD1=?,"
    +" ADD2=?, ADD3=?, DATE_LEFT=?, PAYROLL_AC_NO=?,"
    +" PAYROLL_AC_NAME=?, MARITAL=?, SPOUSE_NAME=?, SPOUSE_ID_TYPE=?,"
    +" SPOUSE_ID_NO=?, SPOUSE_ID_ISSU_COUNTRY=?, OVERSEA_CONCERN=?, " 
    +" SALARYTAX_FILE_NO=?, SURNAME=?, OTHERNAME=?, CHINESE_NAME=?,"
    +" AREA_CODE=?, CAPACITY=?, ADDR_FLAT=?, ADDR_FLOOR=?,"
    +" ADDR_BLOCK=?, ADDR_BUILDING=?, ADDR_STREET=?, ADDR_DISTRICT=?,"
    +" END_OF_PROBATION=?, TERM_REASON=?, LSP_AMT=?, SP_AMT=?,"
    +" MAS_FUNC_USED=?, MPF_FUNC_USED=?, TAXRTN_FUNC_USED=?, DOB=?,"
    +" DOE=?, DJS_M_PLAN=?, DJS_V_PLAN=?, MPF_SCHEME_NO=?,"
    +" MPF_MPLAN1=?, MPF_VPLAN1=?, MPF_VPLAN2=?, MPF_VPLAN3=?,"
    +" MPF_VPLAN4=?, MPF_MPLAN_EFFECT_DATE=?, MPF_VPLAN1_EFFECT_DATE=?, MPF_VPLAN2_EFFECT_DATE=?,"
    +" MPF_VPLAN3_EFFECT_DATE=?, MPF_VPLAN4_EFFECT_DATE=?,CORR_ADDR1=?,CORR_ADDR2=?,"
    +" CORR_ADDR3=?,OVERSEA_CONCERN_ADD1=?,OVERSEA_CONCERN_ADD2=?,OVERSEA_CONCERN_ADD3=?,"
    +" OVERSEA_CONCERN_NAME=?,OVERSEA_CONCERN_AMT=?,INTRAGROUP_DATE=?, STAFF_HKID=?,DATE_JOIN=?,"
    +" PHONE_M=?,PHONE_H=?,CORR_AREA_CODE=?"
    +" WHERE COMPANY_ID=? and STAFF_HKID=?";
   DBAccess db = this.db;
   myconn = db.connect("");
   try{
    myconn.setAutoCommit(false);
   }catch(Exception e){
    JAslMessagePane.showMessageDialog(null,e.toString());	  	             
   }
   pstmt = myconn.prepareStatement(strSQLInsert,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
   pstmt.setString(1,Name);
   pstmt.setString(2,Title);
   pstmt.setString(3,Staff_HKID_Type);
   pstmt.setString(4,Staff_ID);
   pstmt.setString(5,PRINCIPAL_ER);
   pstmt.setString(6,Sex);
   pstmt.setString(7,Passport_issue_country);
   pstmt.setString(8,Addr1);
   pstmt.setString(9,Addr2);
   pstmt.setString(10,Addr3);
   if (Date_Left== null) {
    pstmt.setNull(11, java.sql.Types.DATE);
   } else {
    pstmt.setDate(11, new java.sql.Date(Date_Left.getTime()));
   }	  				
   pstmt.setString(12,Payroll_AC_No);
   pstmt.setString(13,Payroll_AC_Name);
   pstmt.setString(14,martial);
   pstmt.setString(15,spouse_name);
   pstmt.setString(16,spouse_ID_Type);
   pstmt.setString(17,Spouse_ID_NO);
   pstmt.setString(18,Spouse_ID_Issue_Country);
   pstmt.setString(19,Oversea_concern);
   pstmt.setString(20,Salary_file_no);
   pstmt.setString(21,surname);
   pstmt.setString(22,othername);
   pstmt.setString(23,chinese_name);
   pstmt.setString(24,area_code);
   pstmt.setString(25,Capacity);
   pstmt.setString(26,Add_Flat);
   pstmt.setString(27,Add_Floor);
   pstmt.setString(28,Add_block);
   pstmt.setString(29,Add_Building);
   pstmt.setString(30,Add_Street);
   pstmt.setString(31,Add_District);
   if (End_of_probation== null) {
    pstmt.setNull(32, java.sql.Types.DATE);
   } else {
    pstmt.setDate(32, new java.sql.Date(End_of_probation.getTime()));
   }	  				
   pstmt.setString(33,Term_reason);
   if (LSP_AMT.equalsIgnoreCase(""))
    pstmt.setNull(34, java.sql.Types.DOUBLE);
   else
    pstmt.setDouble(34,Double.parseDouble(LSP_AMT));

   if (SP_AMT.equalsIgnoreCase(""))
    pstmt.setNull(35, java.sql.Types.DOUBLE);
   else
    pstmt.setDouble(35,Double.parseDouble(SP_AMT));
   pstmt.setBoolean(36,mas_func_used);
   pstmt.setBoolean(37,mpf_func_used);
   pstmt.setBoolean(38,taxrtn_func_used);
   if (DOB== null) {
    pstmt.setNull(39, java.sql.Types.DATE);
   } else {
    pstmt.setDate(39, new java.sql.Date(DOB.getTime()));
   }	  				
   if (DOE== null) {
    pstmt.setNull(40, java.sql.Types.DATE);
   } else {
    pstmt.setDate(40, new java.sql.Date(DOE.getTime()));
   }	  				
   if (DJS_M_Plan== null) {
    pstmt.setNull(41, java.sql.Types.DATE);
   } else {
    pstmt.setDate(41, new java.sql.Date(DJS_M_Plan.getTime()));
   }	  				
   if (DJS_VPlan== null) {
    pstmt.setNull(42, java.sql.Types.DATE);
   } else {
    pstmt.setDate(42, new java.sql.Date(DJS_VPlan.getTime()));
   }	  				
   pstmt.setString(43,MPF_Scheme_no);
   pstmt.setString(44,MPF_MPlan);
   pstmt.setString(45,MPF_Plan_No1);
   pstmt.setString(46,MPF_Plan_No2);
   pstmt.setString(47,MPF_Plan_No3);
   pstmt.setString(48,MPF_Plan_No4);
   if (MPF_MPlan_Effict_Date== null) {
    pstmt.setNull(49, java.sql.Types.DATE);
   } else {
    pstmt.setDate(49, new java.sql.Date(MPF_MPlan_Effict_Date.getTime()));
   }	  				
   if (MPF_Plan1_EFFECT_DATE== null) {
    pstmt.setNull(50, java.sql.Types.DATE);
   } else {
    pstmt.setDate(50, new java.sql.Date(MPF_Plan1_EFFECT_DATE.getTime()));
   }	  				
   if (MPF_Plan2_EFFECT_DATE== null) {
    pstmt.setNull(51, java.sql.Types.DATE);
   } else {
    pstmt.setDate(51, new java.sql.Date(MPF_Plan2_EFFECT_DATE.getTime()));
   }	  				
   if (MPF_Plan3_EFFECT_DATE== null) {
    pstmt.setNull(52, java.sql.Types.DATE);
   } else {
    pstmt.setDate(52, new java.sql.Date(MPF_Plan3_EFFECT_DATE.getTime()));
   }	  		
   if (MPF_Plan4_EFFECT_DATE== null) {
    pstmt.setNull(53, java.sql.Types.DATE);
   } else {
    pstmt.setDate(53, new java.sql.Date(MPF_Plan4_EFFECT_DATE.getTime()));
   }
   pstmt.setString(54,Corr_ADD1);
   pstmt.setString(55,Corr_Add2);
   pstmt.setString(56,Corr_Add3);
   pstmt.setString(57,oversea_concern_add1);
   pstmt.setString(58,oversea_concern_add2);
   pstmt.setString(59,oversea_concern_add3);
   pstmt.setString(60,oversea_concern_name);
   if (oversea_concern_Amt.equalsIgnoreCase(""))
    pstmt.setNull(61, java.sql.Types.DOUBLE);
   else{
    double temp = Double.parseDouble(oversea_concern_Amt);
    NumberFormat formatter = new DecimalFormat("#########");
    String strTemp = formatter.format(temp);
    temp = Double.parseDouble(strTemp);
    pstmt.setDouble(61,temp);
   }
   if (Intragroup_Date== null) {
    pstmt.setNull(62, java.sql.Types.DATE);
   } else {
    pstmt.setDate(62,new java.sql.Date(Intragroup_Date.getTime()));
   }	 
   // The new key is written here, while index 69 below carries the old key that locates the row.
   pstmt.setString(63,Staff_HKID);
   if (DOE== null) {
    pstmt.setNull(64, java.sql.Types.DATE);
   } else {
    // As in insertRecord, DATE_JOIN at index 64 takes the DOE value.
    pstmt.setDate(64, new java.sql.Date(DOE.getTime()));
   }
   pstmt.setString(65,phone_M);
   pstmt.setString(66,phone_H);
   pstmt.setString(67,Corr_Area);
   System.out.println("Corr_area: " + Corr_Area);
   pstmt.setInt(68,CompanyID);
   // oldHKID, not Staff_HKID, locates the row. If oldHKID matches nothing, the update changes no
   // row and the method still returns true.
   pstmt.setString(69,oldHKID);
   pstmt.executeUpdate();
   // This first commit makes the STAFF_INFO change durable on its own. If the IR56E statement
   // below fails, the rollback in the catch undoes only that statement and rtn becomes false,
   // while staffUpdated stays true.
   myconn.commit();
   rtn = true;
   
   // staffUpdated is set only after the commit, so the HKID rename below runs only when STAFF_INFO
   // already carries the new key.
   staffUpdated = true;
   // Keep the IR56E commencement date in line with DOE
    PreparedStatement preparedStatmentForIR56E = myconn
    .prepareStatement("UPDATE IR56E SET COMMENCEMENT_DATE = ? WHERE " 
    + " COMPANY_ID = ? AND STAFF_HKID = ? ");
    if (DOE == null) {
     preparedStatmentForIR56E.setNull(1, java.sql.Types.DATE);
    } else {
     preparedStatmentForIR56E.setDate(1, new java.sql.Date(DOE.getTime()));
    }
    preparedStatmentForIR56E.setInt(2, CompanyID);
    // IR56E is matched by oldHKID because the rename to Staff_HKID happens later, in updateHKID.
    // At this point the IR56E rows still carry the old key, and matching by the new key would find
    // nothing.
    preparedStatmentForIR56E.setString(3, oldHKID);
  
    preparedStatmentForIR56E.executeUpdate();
    myconn.commit();
    preparedStatmentForIR56E.close();
   
  } catch (Exception e){
   try{
    myconn.rollback();
   }catch(Exception e1){
	e1.printStackTrace();  
   };
   JAslMessagePane.showMessageDialog(null,e.toString());
   rtn = false;
  } finally {
   CommonFunction.CloseConnection(myconn, pstmt, rs);
   rs = null;
   pstmt = null;
   myconn = null;	  
  }

  // This runs after the connection above is closed, once the STAFF_INFO change is committed. rtn is
  // replaced by updateHKID's result, which is always true. oldHKID must not be null here.
  if (staffUpdated && !oldHKID.equals(Staff_HKID)){
   rtn = updateHKID(oldHKID,Staff_HKID,CompanyID);
  }
  return rtn;
 }

 /**
  * Inserts the fields as a new STAFF_INFO row without any MPF scheme or plan data. It returns 2 on
  * success, 0 if the row already exists (after a message parented to the main window), and 1 on
  * any other failure, which shows no dialog.
  */
 public int copyStaff(){
  int rtn = 1;
  if(this.checkInsert() == true){
   JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain,WorkingEnvironment.getResouceString("MStaff_Info_Copy_Staff_SameRecord"));
   rtn = 0;
   return rtn;
  }
  try {
   // There are 66 columns and placeholders. Unlike insertRecord, PHONE_M and PHONE_H are left out,
   // so the copy stores no phone numbers.
   String strSQLInsert = "INSERT INTO STAFF_INFO ("
    +" COMPANY_ID, STAFF_HKID, NAME, TITLE,"
	+" STAFF_HKID_TYPE, STAFF_ID, PRI_EPLR, SEX,"
    +" PASSPORT_ISSU_COUNTRY, ADD1, ADD2, ADD3,"
    +" DATE_LEFT, PAYROLL_AC_NO, PAYROLL_AC_NAME, MARITAL,"
    +" SPOUSE_NAME, SPOUSE_ID_TYPE, SPOUSE_ID_NO, SPOUSE_ID_ISSU_COUNTRY,"
    +" OVERSEA_CONCERN, " 
    +" SALARYTAX_FILE_NO, SURNAME, OTHERNAME, CHINESE_NAME,"
    +" AREA_CODE, CAPACITY, ADDR_FLAT, ADDR_FLOOR,"
    +" ADDR_BLOCK, ADDR_BUILDING, ADDR_STREET, ADDR_DISTRICT,"
    +" END_OF_PROBATION, TERM_REASON, LSP_AMT, SP_AMT,"
    +" MAS_FUNC_USED, MPF_FUNC_USED, TAXRTN_FUNC_USED, DOB,"
    +" DOE, DJS_M_PLAN, DJS_V_PLAN, MPF_SCHEME_NO,"
    +" MPF_MPLAN1, MPF_VPLAN1, MPF_VPLAN2, MPF_VPLAN3,"
    +" MPF_VPLAN4, MPF_MPLAN_EFFECT_DATE, MPF_VPLAN1_EFFECT_DATE, MPF_VPLAN2_EFFECT_DATE," 
    +" MPF_VPLAN3_EFFECT_DATE, MPF_VPLAN4_EFFECT_DATE,CORR_ADDR1,CORR_ADDR2,"
    +" CORR_ADDR3,OVERSEA_CONCERN_ADD1,OVERSEA_CONCERN_ADD2,OVERSEA_CONCERN_ADD3,"
    +" OVERSEA_CONCERN_NAME,OVERSEA_CONCERN_AMT,INTRAGROUP_DATE ,DATE_JOIN,CORR_AREA_CODE)"
    +" values(?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?,?,?,?,?,"
    +"?,?,?,?,?,?)";
   DBAccess db = this.db;
   myconn = db.connect("");
   try{
    // With auto-commit off, the insert and the MPF clearing below are committed together at the
    // single commit, and a rollback drops both. If this call fails, the error is only printed.
    myconn.setAutoCommit(false);
   }catch(Exception e){
    e.printStackTrace();
   }
   pstmt = myconn.prepareStatement(strSQLInsert,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
   pstmt.setInt(1,CompanyID);
   pstmt.setString(2,Staff_HKID);
   pstmt.setString(3,Name);
   pstmt.setString(4,Title);
   pstmt.setString(5,Staff_HKID_Type);
   pstmt.setString(6,Staff_ID);
   pstmt.setString(7,PRINCIPAL_ER);
   pstmt.setString(8,Sex);
   pstmt.setString(9,Passport_issue_country);
   pstmt.setString(10,Addr1);
   pstmt.setString(11,Addr2);
   pstmt.setString(12,Addr3);
   if (Date_Left== null) {
    pstmt.setNull(13, java.sql.Types.DATE);
   } else {
    pstmt.setDate(13, new java.sql.Date(Date_Left.getTime()));
   }	  				
   pstmt.setString(14,Payroll_AC_No);
   pstmt.setString(15,Payroll_AC_Name);
   pstmt.setString(16,martial);
   pstmt.setString(17,spouse_name);
   pstmt.setString(18,spouse_ID_Type);
   pstmt.setString(19,Spouse_ID_NO);
   pstmt.setString(20,Spouse_ID_Issue_Country);
   pstmt.setString(21,Oversea_concern);
   pstmt.setString(22,Salary_file_no);
   pstmt.setString(23,surname);
   pstmt.setString(24,othername);
   pstmt.setString(25,chinese_name);
   pstmt.setString(26,area_code);
   pstmt.setString(27,Capacity);
   pstmt.setString(28,Add_Flat);
   pstmt.setString(29,Add_Floor);
   pstmt.setString(30,Add_block);
   pstmt.setString(31,Add_Building);
   pstmt.setString(32,Add_Street);
   pstmt.setString(33,Add_District);
   if (End_of_probation== null) {
    pstmt.setNull(34, java.sql.Types.DATE);
   } else {
    pstmt.setDate(34, new java.sql.Date(End_of_probation.getTime()));
   }	  				
   pstmt.setString(35,Term_reason);
   if (LSP_AMT.equalsIgnoreCase(""))
    pstmt.setNull(36, java.sql.Types.DOUBLE);
   else
    pstmt.setDouble(36,Double.parseDouble(LSP_AMT));

   if (SP_AMT.equalsIgnoreCase(""))
    pstmt.setNull(37, java.sql.Types.DOUBLE);
   else
    pstmt.setDouble(37,Double.parseDouble(SP_AMT));
   pstmt.setBoolean(38,mas_func_used);
   pstmt.setBoolean(39,mpf_func_used);
   pstmt.setBoolean(40,taxrtn_func_used);
   if (DOB== null) {
    pstmt.setNull(41, java.sql.Types.DATE);
   } else {
    pstmt.setDate(41, new java.sql.Date(DOB.getTime()));
   }	  				
   if (DOE== null) {
    pstmt.setNull(42, java.sql.Types.DATE);
   } else {
    pstmt.setDate(42, new java.sql.Date(DOE.getTime()));
   }	  				
   if (DJS_M_Plan== null) {
    pstmt.setNull(43, java.sql.Types.DATE);
   } else {
    pstmt.setDate(43, new java.sql.Date(DJS_M_Plan.getTime()));
   }	  				
   if (DJS_VPlan== null) {
    pstmt.setNull(44, java.sql.Types.DATE);
   } else {
    pstmt.setDate(44, new java.sql.Date(DJS_VPlan.getTime()));
   }	  				
   pstmt.setString(45,MPF_Scheme_no);
   pstmt.setString(46,MPF_MPlan);
   pstmt.setString(47,MPF_Plan_No1);
   pstmt.setString(48,MPF_Plan_No2);
   pstmt.setString(49,MPF_Plan_No3);
   pstmt.setString(50,MPF_Plan_No4);
   if (MPF_MPlan_Effict_Date== null) {
    pstmt.setNull(51, java.sql.Types.DATE);
   } else {
    pstmt.setDate(51, new java.sql.Date(MPF_MPlan_Effict_Date.getTime()));
   }	  				
   if (MPF_Plan1_EFFECT_DATE== null) {
    pstmt.setNull(52, java.sql.Types.DATE);
   } else {
    pstmt.setDate(52, new java.sql.Date(MPF_Plan1_EFFECT_DATE.getTime()));
   }	  				
   if (MPF_Plan2_EFFECT_DATE== null) {
    pstmt.setNull(53, java.sql.Types.DATE);
   } else {
    pstmt.setDate(53, new java.sql.Date(MPF_Plan2_EFFECT_DATE.getTime()));
   }	  				
   if (MPF_Plan3_EFFECT_DATE== null) {
    pstmt.setNull(54, java.sql.Types.DATE);
   } else {
    pstmt.setDate(54, new java.sql.Date(MPF_Plan3_EFFECT_DATE.getTime()));
   }	  				
   if (MPF_Plan4_EFFECT_DATE== null) {
    pstmt.setNull(55, java.sql.Types.DATE);
   } else {
    pstmt.setDate(55, new java.sql.Date(MPF_Plan4_EFFECT_DATE.getTime()));
   }	 
   pstmt.setString(56,Corr_ADD1);
   pstmt.setString(57,Corr_Add2);
   pstmt.setString(58,Corr_Add3);
   pstmt.setString(59,oversea_concern_add1);
   pstmt.setString(60,oversea_concern_add2);
   pstmt.setString(61,oversea_concern_add3);
   pstmt.setString(62,oversea_concern_name);
   if (oversea_concern_Amt.equalsIgnoreCase(""))
    pstmt.setNull(63, java.sql.Types.DOUBLE);
   else{
    double temp = Double.parseDouble(oversea_concern_Amt);
    NumberFormat formatter = new DecimalFormat("#########");
    String strTemp = formatter.format(temp);
    temp = Double.parseDouble(strTemp);
    pstmt.setDouble(63,temp);
   }
   if (Intragroup_Date== null) {
    pstmt.setNull(64, java.sql.Types.DATE);
   } else {
    pstmt.setDate(64,new java.sql.Date(Intragroup_Date.getTime()));
   }	 
   if (DOE== null) {
    pstmt.setNull(65, java.sql.Types.DATE);
   } else {
    pstmt.setDate(65, new java.sql.Date(DOE.getTime()));
   }
   // Corr_Area moves to index 66 because the two phone columns are absent.
   pstmt.setString(66,Corr_Area);
   pstmt.execute();
   // Clears the MPF scheme, plans and effective dates of the row just inserted. The insert binds
   // those fields first, and this update in the same transaction removes them, so a copied staff
   // starts with no MPF setup.
   String strSQL="update staff_info set MPF_SCHEME_NO=null,MPF_MPLAN1=null,"
				   +"MPF_VPLAN1=null,MPF_VPLAN2=null,MPF_VPLAN3=null,"
				   +"MPF_VPLAN4=null,MPF_MPLAN_EFFECT_DATE=null,MPF_VPLAN1_EFFECT_DATE=null,"
				   +"MPF_VPLAN2_EFFECT_DATE=null,MPF_VPLAN3_EFFECT_DATE=null,"
				   +" MPF_VPLAN4_EFFECT_DATE=null where staff_hkid=? and company_id=?";
   pstmt=myconn.prepareStatement(strSQL);
   pstmt.setString(1,Staff_HKID);
   pstmt.setInt(2,CompanyID);
   pstmt.execute();
   myconn.commit();
   rtn = 2;
  } catch (Exception e){
   try{
    // rtn is already 1 from its initial value. These assignments keep 1 whether or not the
    // rollback itself succeeds.
    myconn.rollback();
	rtn = 1;
   }catch(Exception e1){
	e1.printStackTrace();
	rtn = 1;
   };
  } finally {
   CommonFunction.CloseConnection(myconn, pstmt, rs);
   rs = null;
   pstmt = null;
   myconn = null;	  
  }

  return rtn;
 }
 /**
  * Rebuilds the staff member's previous-employment transactions from a cut-off date. Rows in
  * PREV_EMPLOY_TRAN with PAYROLL_END_DATE before the date are deleted, and then one row is
  * inserted per transaction detail of the staff whose batch is marked GEN_DISK_INCLUDED and
  * executed on or after the date. Errors are only printed, and the method returns nothing.
  */
 public void copyTransaction(String hkid,java.sql.Date date , int companyId)
 {
	Connection connCopyTran = null;
	PreparedStatement preparedStatement = null;
	try {
		DBAccess db = this.db;
		connCopyTran = db.connect("");
		String deleteSQL = " DELETE FROM PREV_EMPLOY_TRAN WHERE PAYROLL_END_DATE < ? " 
						  +" AND STAFF_HKID = ? AND COMPANY_ID = ?";
		// prepareCall yields a CallableStatement, which is used here to run plain DML with
		// positional parameters.
		preparedStatement = connCopyTran.prepareCall(deleteSQL);
		preparedStatement.setDate(1, date);
		preparedStatement.setString(2,hkid);
		preparedStatement.setInt(3, companyId);
		preparedStatement.executeUpdate();
		connCopyTran.commit();
		preparedStatement.close();
		// Each copied row takes its payroll end date from the batch's EXECUTION_DATE. The staff
		// name, DOE and DATE_LEFT come from STAFF_INFO, and the bank account fields come from the
		// detail row.
		String sql="INSERT INTO  [PREV_EMPLOY_TRAN](tran_batch_id,"
				+"entry_no,company_id,paycode,staff_name, "
				+"staff_hkid,transaction_ref,ac_name,ac_no,"
				+"amount,doe,term_date,PAYROLL_END_DATE) "
				+ "SELECT T.TRAN_BATCH_ID,D.ENTRY_NO,S.COMPANY_ID,"
				+"D.PAYCODE,S.NAME,S.STAFF_HKID," 
				+"D.tran_ref_desc, D.DIST_BANK_AC_NAME, D.DIST_BANK_AC_NO,"
				+"D.TRAN_AMT,S.DOE,S.DATE_LEFT,T.EXECUTION_DATE " 
				+"FROM STAFF_INFO S, TRANSACTION T,TRANSACTION_DETAILS D "
				+"WHERE S.STAFF_HKID = ? AND  S.STAFF_HKID = D.STAFF_HKID AND " 
				+"D.TRAN_BATCH_ID = T.TRAN_BATCH_ID AND "
				+"T.GEN_DISK_INCLUDED = true AND "
				+" T.EXECUTION_DATE >= ? AND "
				+"S.COMPANY_ID = ? ";
		System.out.println(sql);
		preparedStatement = connCopyTran.prepareCall(sql);
		preparedStatement.setString(1,hkid);
		preparedStatement.setDate(2, date);
		preparedStatement.setInt(3, companyId);
		preparedStatement.executeUpdate();
		connCopyTran.commit();
		preparedStatement.close();
		connCopyTran.close();
	} catch (Exception e1) {
		e1.printStackTrace();
	} finally {
		CommonFunction.CloseConnection(connCopyTran, preparedStatement, null);
	}
 }
 /**
  * Returns true when STAFF_INFO already has a row for CompanyID and Staff_HKID. On a database
  * error it shows the error and returns false, so the caller goes ahead with its insert.
  */
 private boolean checkInsert(){
  boolean rtn = false;
  ResultSet rst = null;
  try{
   String strSQL = "";
   DBAccess db = this.db;
   myconn = db.connect("");
   try{
    myconn.setAutoCommit(false);
   }catch(Exception e){
    JAslMessagePane.showMessageDialog(null,e.toString());	  	             
   }
   strSQL = "select * from staff_info where COMPANY_ID=? and STAFF_HKID =? order by COMPANY_ID,STAFF_HKID";
   pstmt = myconn.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
   pstmt.setInt(1,CompanyID);
   pstmt.setString(2,Staff_HKID);
   rst = pstmt.executeQuery();
   // The commit ends the read transaction opened by the auto-commit change above. The result set
   // is read after it.
   myconn.commit();
   if(rst.next()){
    rtn = true;
   }
  }catch(Exception e){
   JAslMessagePane.showMessageDialog(null,e.toString());
   rtn = false;
  }finally{
   CommonFunction.CloseConnection(myconn, pstmt, rst);
  }
  return rtn;
 }
 /**
  * Returns true when a row of the company other than the one keyed by hkID already holds
  * Staff_HKID. For example, editing "A" to "B" while a row "B" exists returns true, and editing
  * "A" and keeping "A" returns false. A database error also returns false.
  */
 private boolean checkUpdate(String hkID){
  boolean rtn = false;
  ResultSet rst = null;
  try{
   String strSQL = "";
   DBAccess db = this.db;
   myconn = db.connect("");
   strSQL = "select * from staff_info where COMPANY_ID=? and STAFF_HKID =? and STAFF_HKID <> ?  order by COMPANY_ID,STAFF_HKID";
   pstmt = myconn.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
   pstmt.setInt(1,CompanyID);
   pstmt.setString(2,Staff_HKID);
   pstmt.setString(3,hkID);
   rst = pstmt.executeQuery();
   if(rst.next()){
    rtn = true;
   }
  }catch(Exception e){
   JAslMessagePane.showMessageDialog(null,e.toString());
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
  * Renames the staff key from oldHKID to newHKID in fifteen tables, one connection and commit per
  * table. Each failure shows a dialog and the remaining tables are still processed. The per-table
  * results are assigned to rtn but not used, and true is returned in every case.
  */
 public boolean updateHKID(String oldHKID, String newHKID,int companyID){
  // The two detail tables are matched through their header's company, using the five-argument
  // overload. The other tables are filtered by their own COMPANY_ID.
  boolean rtn = this.updatetTableHKID(oldHKID,newHKID,"TEMPLATE_DETAILS",companyID,"TEMPLATE");
  rtn = this.updatetTableHKID(oldHKID,newHKID,"TRANSACTION_DETAILS",companyID,"TRANSACTION");
  rtn = this.updatetTableHKID(oldHKID,newHKID,"ATRPTLST",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"FIRST_CONT",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"IR56B",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"IR56E",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"IR56F",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"IR56G",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"CONT_TRANSACTION",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"TEMP_CONT_TRAN_HIST",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"TEMP_CONT_TRANSACTION",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"TEMP_FIRST_CONT",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"TEMP_FIX_AMOUNT_HIST",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"TEMP_VCONT_TRAN_HIST",companyID);
  rtn = this.updatetTableHKID(oldHKID,newHKID,"TOT_CON2",companyID);
  return true;
 }
 /**
  * Builds a correlated update for a detail table whose company is known only through its header.
  * For TEMPLATE_DETAILS this gives "UPDATE TEMPLATE_DETAILS SET STAFF_HKID = ? WHERE
  * TEMPLATE_DETAILS.STAFF_HKID =? AND TEMPLATE_DETAILS.TEMPLATE_ID IN (SELECT T.TEMPLATE_ID FROM
  * TEMPLATE T WHERE T.TEMPLATE_ID = TEMPLATE_DETAILS.TEMPLATE_ID AND T.COMPANY_ID = ?)". For any
  * headerTable other than TEMPLATE or TRANSACTION, strSQL stays empty, preparing it fails, and the
  * method returns false after a dialog.
  */
 private boolean updatetTableHKID(String oldHKID, String newHKID,String tableName,int companyID,String headerTable){
  String strSQL = "";
  if(headerTable.equalsIgnoreCase("TEMPLATE")){
   strSQL = "UPDATE " 
    + tableName
    + " SET STAFF_HKID = ? "
    + " WHERE "
    + tableName
    + ".STAFF_HKID =? AND " 
    + " "
    + tableName
    + ".TEMPLATE_ID IN (SELECT T.TEMPLATE_ID FROM "
    + headerTable
    + " T "
    + " WHERE "
    + "T.TEMPLATE_ID = "
    +tableName
    +".TEMPLATE_ID "
    + "AND T.COMPANY_ID = ?)";
  }
  // Only one of the two branches can match, because the header names differ. TRANSACTION batches
  // are linked by TRAN_BATCH_ID in the same way that templates are linked by TEMPLATE_ID.
  if(headerTable.equalsIgnoreCase("TRANSACTION")){
   strSQL = "UPDATE " 
    + tableName
    + " SET STAFF_HKID = ? "
    + " WHERE "
    + tableName
    + ".STAFF_HKID =? AND " 
    + " "
    + tableName
    + ".TRAN_BATCH_ID IN (SELECT T.TRAN_BATCH_ID FROM "
    + headerTable
    + " T "
    + " WHERE "
    + "T.TRAN_BATCH_ID = "
    +tableName
    +".TRAN_BATCH_ID "
    + "AND T.COMPANY_ID = ?)";
  }
  System.out.println(strSQL);
  DBAccess db = this.db;
  myconn = db.connect("");
  try {
   // Here the auto-commit change sits inside the main try, so if it fails the method rolls back,
   // shows the error and returns false.
   myconn.setAutoCommit(false);
   pstmt = myconn.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
   pstmt.setString(1,newHKID);
   pstmt.setString(2,oldHKID);
   pstmt.setInt(3,companyID);
   pstmt.executeUpdate();
   myconn.commit();
  } catch (Exception e){
   try{
    myconn.rollback();
   }catch(Exception e1){
	e1.printStackTrace();
   };
   e.printStackTrace();
   JAslMessagePane.showMessageDialog(null,e.toString());
   return false;
  } finally {
   CommonFunction.CloseConnection(myconn, pstmt, null);
   pstmt = null;
   myconn = null;	  
  }
  return true;
 }
 /**
  * Renames the staff key in a table that has its own COMPANY_ID column. tableName is concatenated
  * into the SQL, and updateHKID passes only fixed names.
  */
 private boolean updatetTableHKID(String oldHKID, String newHKID,String tableName,int companyID){
  String strSQL = "update " 
   + tableName
   + " set STAFF_HKID = ? WHERE  STAFF_HKID =? AND COMPANY_ID = ?";
  DBAccess db = this.db;
  myconn = db.connect("");
  try{
   myconn.setAutoCommit(false);
  }catch(Exception e){
   JAslMessagePane.showMessageDialog(null,e.toString());	  	             
  }
  try {
   pstmt = myconn.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
   pstmt.setString(1,newHKID);
   pstmt.setString(2,oldHKID);
   pstmt.setInt(3,companyID);
   pstmt.execute();
   myconn.commit();
  } catch (Exception e){
   try{
    myconn.rollback();
   }catch(Exception e1){
	e1.printStackTrace();
   };
   e.printStackTrace();
   JAslMessagePane.showMessageDialog(null,e.toString());
   return false;
  }finally{
   CommonFunction.CloseConnection(myconn, pstmt, null);
   pstmt = null;
   myconn = null;	  
  }
  return true;
 }
 /**
  * Deletes all rows of the named table for one company and HKID, committing on its own connection.
  * It returns true on success, and false after a rollback and dialog on failure. deleteRecord
  * passes only fixed table names.
  */
 private boolean deleteRelativeRecord(int CompanyID, String Staff_HKID,String tableName){
  boolean rtn = false;
  DBAccess db = this.db;
  myconn = db.connect("");
  try {
   String strSQLDel = "delete from " 
    + tableName + " where COMPANY_ID = ? and STAFF_HKID = ?";
   pstmt = myconn.prepareStatement(strSQLDel);
   // CompanyID is bound with setDouble, so company 7 is sent as 7.0 and compared numerically with
   // COMPANY_ID.
   pstmt.setDouble(1,CompanyID);
   pstmt.setString(2,Staff_HKID);
   pstmt.execute();
   myconn.commit();
   rtn = true;
  } catch (Exception e){
   try{
    myconn.rollback();
   }catch(Exception e1){
    e1.printStackTrace();
   };
   JAslMessagePane.showMessageDialog(null,e.toString());
   rtn = false;
  } finally {
   CommonFunction.CloseConnection(myconn, pstmt, null);
   pstmt = null;
   myconn = null;
  }
  return rtn;
 }
 /**
  * Deletes the staff member's TRANSACTION_DETAILS rows that belong to batches of the given
  * company. Batches and details of other companies are left alone.
  */
 private boolean deleteTransation(int CompanyID, String Staff_HKID){
  boolean rtn = false;
  DBAccess db = this.db;
  myconn = db.connect("");
  try{
   myconn.setAutoCommit(false);
  }catch(Exception e){
   JAslMessagePane.showMessageDialog(null,e.toString());	  	             
  }
  try {
   String strSQLDel = "delete from TRANSACTION_DETAILS where "
    + " STAFF_HKID = ? and "
    + " TRAN_BATCH_ID in (select TRAN_BATCH_ID from TRANSACTION where COMPANY_ID = ? ) ";
   pstmt = myconn.prepareStatement(strSQLDel);
   pstmt.setString(1,Staff_HKID);
   pstmt.setDouble(2,CompanyID);
   pstmt.execute();
   myconn.commit();
   rtn = true;
  } catch (Exception e){
   try{
    myconn.rollback();
   }catch(Exception e1){
    e1.printStackTrace();
   };
   JAslMessagePane.showMessageDialog(null,e.toString());
   rtn = false;
  } finally {
   CommonFunction.CloseConnection(myconn, pstmt, null);
   pstmt = null;
   myconn = null;
  }
  return rtn;
 }
 /**
  * Returns true when at least one STAFF_INFO row has fieldName containing the search text.
  * companyName carries that search text, not a company name. With no match it shows a "no record"
  * message and returns false. Errors, including a null search text, show a database-error dialog
  * and return false. The matching row's data is not kept.
  */
 public boolean Find(String companyName, int companyID, String fieldName){
  // Init
  DBAccess db = this.db;
  Connection conn = db.connect("");
  PreparedStatement pstmt = null;
  ResultSet rst = null;

  String strSQL = "";
  try{
   // A trailing "*" is dropped and the rest is wrapped in "%", so "Chan*" and "Chan" both become
   // "%Chan%". A bare "*" becomes "%%", which matches every non-null value.
   if (companyName.endsWith("*")) {
    // Drop the trailing wildcard and search for the keyword
    companyName = "%" + companyName.substring(0,companyName.length()-1) + "%";
   }
   else {
    // Search for records containing the keyword
    companyName = "%" + companyName + "%";
   }

   // Perform find query; a company id of -1 matches all companies
   String quotedField = quoteIdentifier(fieldName);
   // With companyID -1, the first predicate is true and every company matches. With 5, "-1 = 5" is
   // false, so COMPANY_ID must equal 5.
   strSQL = "SELECT * FROM STAFF_INFO WHERE (-1 = ? OR " + "`" + "COMPANY_ID" + "`" + " = ?) AND " + quotedField + " LIKE ?";
   strSQL += " ORDER BY " + quotedField ;   
   
   pstmt = conn.prepareStatement(strSQL);
   pstmt.setInt(1,companyID);
   pstmt.setInt(2,companyID);
   pstmt.setString(3,companyName);
   rst = pstmt.executeQuery();

   if  (rst.next()){
    // Record found
    conn.close();
    return true;
   }
   else{
    // No record found
    JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain,WorkingEnvironment.getResouceString("FCompanyInfo_Info_FIND_NoRecord"));
    rst = null;
    conn.close();
    return false;
   }
  }
  catch(Exception e){
   JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") +  ": " + e.toString());
   return false;
  } finally{
   CommonFunction.CloseConnection(conn, pstmt, rst);
   rst = null;
   pstmt = null;
   myconn = null;
  }
 }

 /**
  * Wraps a column name in backticks and doubles any backtick inside it, so "a`b" becomes "`a``b`"
  * and stays a single identifier. A null name throws, and Find reports that through its catch.
  */
 private static String quoteIdentifier(String name){
  return "`" + name.replace("`", "``") + "`";
 }

 /**
  * Deletes the staff member's TEMPLATE_DETAILS rows that belong to templates of the given company,
  * the template counterpart of deleteTransation.
  */
 private boolean deleteTemp(int CompanyID, String Staff_HKID){
  boolean rtn = false;
  DBAccess db = this.db;
  myconn = db.connect("");
  try{
   myconn.setAutoCommit(false);
  }catch(Exception e){
   JAslMessagePane.showMessageDialog(null,e.toString());	  	             
  }
  try {
   String strSQLDel = "delete from TEMPLATE_DETAILS where "
    + " STAFF_HKID = ? and "
    + " TEMPLATE_ID in (select TEMPLATE_ID from TEMPLATE where COMPANY_ID = ? ) ";
   pstmt = myconn.prepareStatement(strSQLDel);
   pstmt.setString(1,Staff_HKID);
   pstmt.setDouble(2,CompanyID);
   pstmt.execute();
   myconn.commit();
   rtn = true;
  } catch (Exception e){
   try{
    myconn.rollback();
   }catch(Exception e1){
    e1.printStackTrace();
   };
   JAslMessagePane.showMessageDialog(null,e.toString());
   rtn = false;
  } finally {
   CommonFunction.CloseConnection(myconn, pstmt, null);
   pstmt = null;
   myconn = null;
  }
  return rtn;
 }
 /**
  * Returns the TRAN_BATCH_IDs of every TRANSACTION row of the company, each as a String in an
  * Object array. A company with no batches gives an empty array, and a database error gives null
  * after a dialog.
  */
 public Object[] getAmount(int comID)
 {
  String sql = "SELECT TRAN_BATCH_ID  FROM transaction WHERE COMPANY_ID=? ";
  Object[] oj = null;
  Connection myConn = DBAccess.connect("");
  PreparedStatement prepstmt = null;
  ResultSet resultSet = null;

  Vector sumOfAmount = new Vector();
  try {
   prepstmt = myConn.prepareStatement(sql,java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY);
   prepstmt.setInt(1, comID);
   resultSet = prepstmt.executeQuery();
   if(resultSet != null) { 
    while(resultSet.next()){
      sumOfAmount.addElement(resultSet.getString("TRAN_BATCH_ID"));
    }
    // The array is built only after the loop finishes, so an exception while reading leaves oj as
    // null rather than a partial list.
    oj = sumOfAmount.toArray();
   }
  } catch (Exception ex) {
   ex.printStackTrace();
   String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString(); 
   JAslMessagePane.showMessageDialog(null,message);
  }finally {
   CommonFunction.CloseConnection(myConn, prepstmt, resultSet);
   resultSet = null;
   pstmt = null;
   myConn = null;
  }
  return oj;
 }
 
 /**
  * An empty string for name, ID or HKID means "no filter on that column". These wrappers each set
  * exactly one filter.
  */
 public Vector get_staff_data_row_vector(String company_id) {
	 return get_staff_data_row_vector(company_id, "", "", "");
 }
 
 public Vector get_staff_data_row_vector_by_staff_name(String company_id, String staff_name) {
	 return get_staff_data_row_vector(company_id, staff_name, "", "");
 }
 
 public Vector get_staff_data_row_vector_by_staff_id(String company_id, String staff_id) {
	 return get_staff_data_row_vector(company_id, "", staff_id, "");
 }
 public Vector get_staff_data_row_vector_by_staff_hkid(String company_id, String staff_hkid) {
	 return get_staff_data_row_vector(company_id, "", "", staff_hkid);
 }
 
 /**
  * Builds one Vector per staff member of the company, ordered by name. The name, ID and HKID
  * filters use LIKE with the text exactly as given, so callers add their own "%" to match parts. A
  * database or parse error shows a dialog and returns whatever rows were collected, usually none.
  */
 protected Vector get_staff_data_row_vector(String company_id, String staff_name, String staff_id, String staff_hkid) {
	Vector staff_data_row_vector = new Vector();// Declare an empty staff vector
	// The check uses == on the reference. When it holds, the caller gets null, whereas an empty
	// result or a failure gives an empty Vector.
	if(company_id == "") return null;
	int index;
	try {
		myconn = DBAccess.connect("");
		String sql = "SELECT * FROM `staff_info` WHERE `company_id` = ?";
		// Filters are appended in a fixed order and bound in that same order through the running
		// index. With a name and an HKID given, the company is parameter 1, the name 2 and the
		// HKID 3.
		if(!staff_name.equals(""))	sql += " AND `name` LIKE ?";
		if(!staff_id.equals(""))	sql += " AND `staff_id` LIKE ?";
		if(!staff_hkid.equals(""))	sql += " AND `staff_hkid` LIKE ?";
		sql += " ORDER BY `name`";
		index = 1;
		pstmt = myconn.prepareStatement(sql);
		// company_id must be numeric text. "12" binds 12, and "abc" throws NumberFormatException
		// before the query runs, which ends in the error dialog.
		pstmt.setInt(index++, Integer.parseInt(company_id));
		if(!staff_name.equals(""))	pstmt.setString(index++, staff_name);
		if(!staff_id.equals(""))	pstmt.setString(index++, staff_id);
		if(!staff_hkid.equals(""))	pstmt.setString(index++, staff_hkid);
		rs = pstmt.executeQuery();
		while(rs.next()) {
			// When the ID type is null, HKID or Passport, a row has 12 cells in this order:
			// surname, other name, Chinese name, HKID, ID type label, sex label, staff ID, payroll
			// account, MPF flag, tax flag, join date and leave date.
			Vector staff_data_row = new Vector();
			staff_data_row.add(rs.getString("SURNAME"));// Surname
			staff_data_row.add(rs.getString("OTHERNAME"));// Other name
			staff_data_row.add(rs.getString("CHINESE_NAME"));// Chinese name
			staff_data_row.add(rs.getString("STAFF_HKID"));// Staff HKID
			// The stored type is compared case-sensitively. Only "HKID" and "Passport" are turned
			// into localized labels.
			String staff_hkid_type = rs.getString("STAFF_HKID_TYPE");
			if(staff_hkid_type == null) {
				staff_data_row.add("");
			} else if(staff_hkid_type.equals("HKID")){
				staff_data_row.add(WorkingEnvironment.getResouceString("FStaffMasterList_hkid"));
			} else if(staff_hkid_type.equals("Passport")) {
				staff_data_row.add(WorkingEnvironment.getResouceString("FStaffMasterList_passport"));
			}
			// Sex is trimmed and compared ignoring case, so " male " shows the localized male
			// label. Any other value is shown as stored.
			String sex = rs.getString("SEX");
			if(sex == null){
				staff_data_row.add("");
			} else if(sex.trim().equalsIgnoreCase("Male")){
				staff_data_row.add(WorkingEnvironment.getResouceString("FStaffMasterList_male"));
			} else if(sex.trim().equalsIgnoreCase("Female")){
				staff_data_row.add(WorkingEnvironment.getResouceString("FStaffMasterList_female"));
			} else {
				staff_data_row.add(sex);
			}
			String temp_staff_id = rs.getString("STAFF_ID");
			if(temp_staff_id == null){
				staff_data_row.add("");
			} else {
				staff_data_row.add(temp_staff_id);
			}
			String payroll_ac_no = rs.getString("PAYROLL_AC_NO");
			if(payroll_ac_no == null){
				staff_data_row.add("");
			} else {
				staff_data_row.add(payroll_ac_no);
			}
			// getBoolean returns false for SQL NULL, so a missing flag shows as "N".
			boolean mpf_used_flag = rs.getBoolean("MPF_FUNC_USED");
			if(mpf_used_flag) {
				staff_data_row.add("Y");
			} else {
				staff_data_row.add("N");
			}
			boolean tax_transfer_used_flag = rs.getBoolean("TAXRTN_FUNC_USED");
			if(tax_transfer_used_flag) {
				staff_data_row.add("Y");
			} else {
				staff_data_row.add("N");
			}
			// The dates are added as java.sql.Date objects and may be null.
			staff_data_row.add(rs.getDate("DATE_JOIN"));
			staff_data_row.add(rs.getDate("DATE_LEFT"));
			staff_data_row_vector.add(staff_data_row);
		}
	} catch (Exception e) {
		JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") +  ": \n" + e.toString());
	} finally {
		// The shared handles are closed here directly instead of through
		// CommonFunction.CloseConnection. The fields keep their closed objects afterwards.
		try {
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			if (myconn != null)
				myconn.close();
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}
	}
	return staff_data_row_vector;
 }
 /**
  * Same query and cell mapping as get_staff_data_row_vector, but all matching staff are appended
  * to one flat Vector. Two matches with recognised ID types give 24 cells. company_id is bound as
  * text with LIKE, so it may carry "%" patterns.
  */
 public Vector get_staff_data_row(String company_id, String staff_name, String staff_id, String staff_hkid) {
	Vector staff_data_row = new Vector();// Declare an empty staff vector
	int index;
	try {
		myconn = DBAccess.connect("");
		String sql = "SELECT * FROM `staff_info` WHERE `company_id` LIKE ?";
		if(!staff_name.equals(""))	sql += " AND `name` LIKE ?";
		if(!staff_id.equals(""))	sql += " AND `staff_id` LIKE ?";
		if(!staff_hkid.equals(""))	sql += " AND `staff_hkid` LIKE ?";
		sql += " ORDER BY `name`";
		index = 1;
		pstmt = myconn.prepareStatement(sql);
		pstmt.setString(index++, company_id);
		if(!staff_name.equals(""))	pstmt.setString(index++, staff_name);
		if(!staff_id.equals(""))	pstmt.setString(index++, staff_id);
		if(!staff_hkid.equals(""))	pstmt.setString(index++, staff_hkid);
		rs = pstmt.executeQuery();
		while(rs.next()) {
			staff_data_row.add(rs.getString("SURNAME"));// Surname
			staff_data_row.add(rs.getString("OTHERNAME"));// Other name
			staff_data_row.add(rs.getString("CHINESE_NAME"));// Chinese name
			staff_data_row.add(rs.getString("STAFF_HKID"));// Staff HKID
			String staff_hkid_type = rs.getString("STAFF_HKID_TYPE");
			if(staff_hkid_type == null) {
				staff_data_row.add("");
			} else if(staff_hkid_type.equals("HKID")){
				staff_data_row.add(WorkingEnvironment.getResouceString("FStaffMasterList_hkid"));
			} else if(staff_hkid_type.equals("Passport")) {
				staff_data_row.add(WorkingEnvironment.getResouceString("FStaffMasterList_passport"));
			}
			String sex = rs.getString("SEX");
			if(sex == null){
				staff_data_row.add("");
			} else if(sex.trim().equalsIgnoreCase("Male")){
				staff_data_row.add(WorkingEnvironment.getResouceString("FStaffMasterList_male"));
			} else if(sex.trim().equalsIgnoreCase("Female")){
				staff_data_row.add(WorkingEnvironment.getResouceString("FStaffMasterList_female"));
			} else {
				staff_data_row.add(sex);
			}
			String temp_staff_id = rs.getString("STAFF_ID");
			if(temp_staff_id == null){
				staff_data_row.add("");
			} else {
				staff_data_row.add(temp_staff_id);
			}
			String payroll_ac_no = rs.getString("PAYROLL_AC_NO");
			if(payroll_ac_no == null){
				staff_data_row.add("");
			} else {
				staff_data_row.add(payroll_ac_no);
			}
			boolean mpf_used_flag = rs.getBoolean("MPF_FUNC_USED");
			if(mpf_used_flag) {
				staff_data_row.add("Y");
			} else {
				staff_data_row.add("N");
			}
			boolean tax_transfer_used_flag = rs.getBoolean("TAXRTN_FUNC_USED");
			if(tax_transfer_used_flag) {
				staff_data_row.add("Y");
			} else {
				staff_data_row.add("N");
			}
			staff_data_row.add(rs.getDate("DATE_JOIN"));
			staff_data_row.add(rs.getDate("DATE_LEFT"));
		}
	} catch (Exception e) {
		JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") +  ": \n" + e.toString());
	} finally {
		try {
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			if (myconn != null)
				myconn.close();
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}
	}
	return staff_data_row;
 }
 
 /**
  * Joins the address parts with ", " and ends with an area name. For example, flat "3", floor
  * "12", building "B", district "D", area "K" and an empty block and street give "FLT 3, FLR 12,
  * B, D, KLN". A null column is treated as empty. An
  * area code outside N, K, H and F leaves a trailing ", ". Several matching rows are run together
  * with no separator.
  */
 public String get_staff_address(String company_id, String staff_hkid) {
	String staff_address = "";
	try {
		myconn = DBAccess.connect("");
		// Both keys are bound as given with LIKE, so a value containing "%" or "_" can match
		// several staff. That is how rows come to be run together in the result.
		String sql = "SELECT ADDR_FLAT, ADDR_FLOOR, ADDR_BLOCK, ADDR_BUILDING, ADDR_STREET, ADDR_DISTRICT, AREA_CODE FROM `staff_info` WHERE `company_id` LIKE ? AND `staff_hkid` LIKE ?";
		pstmt = myconn.prepareStatement(sql);
		pstmt.setString(1, company_id);
		pstmt.setString(2, staff_hkid);
		rs = pstmt.executeQuery();
		while(rs.next()) {
			String flat = rs.getString("ADDR_FLAT");
			if(flat != null && !flat.equals(""))		staff_address += "FLT " + flat + ", ";
			String floor = rs.getString("ADDR_FLOOR");
			if(floor != null && !floor.equals(""))		staff_address += "FLR " + floor + ", ";
			String block = rs.getString("ADDR_BLOCK");
			if(block != null && !block.equals(""))		staff_address += "BLK " + block + ", ";
			String building = rs.getString("ADDR_BUILDING");
			if(building != null && !building.equals(""))	staff_address += building + ", ";
			String street = rs.getString("ADDR_STREET");
			if(street != null && !street.equals(""))		staff_address += street + ", ";
			String district = rs.getString("ADDR_DISTRICT");
			if(district != null && !district.equals(""))	staff_address += district + ", ";
			String area_code = rs.getString("AREA_CODE");
			// A null area code is treated as empty, so it adds no area name and the text keeps the
			// trailing ", " of the last part.
			if(area_code == null) area_code = "";
			if(area_code.equalsIgnoreCase("N")) {
				staff_address += "NT";
			} else if(area_code.equalsIgnoreCase("K")) {
				staff_address += "KLN";
			} else if(area_code.equalsIgnoreCase("H")) {
				staff_address += "HK";
			} else if(area_code.equalsIgnoreCase("F")) {
				staff_address += "FOREIGN";
			}
		}
	} catch (Exception e) {
		JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") +  ": \n" + e.toString());
	} finally {
		try {
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			if (myconn != null)
				myconn.close();
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}
	}
	return staff_address;
 }
 
 /**
  * Sets a batch's TOTAL_AMT and NO_OF_TRAN from a sum and a row count, as deleteRecord computes
  * them with getAmount(long). It returns true once committed, and false after a rollback and
  * dialog on failure.
  */
 private boolean updateTransaction(long BatchID,double amount,double total){
  boolean rtn = false;
  DBAccess db = this.db;
  myconn = db.connect("");
  try{
   myconn.setAutoCommit(false);
  }catch(Exception e){
   JAslMessagePane.showMessageDialog(null,e.toString());	  	             
  }
  try {
   String strSQL = "update transaction set "
    + " TOTAL_AMT = ? "
    + ",NO_OF_TRAN = ?"
    + " where TRAN_BATCH_ID = ? ";
   pstmt = myconn.prepareStatement(strSQL);
   pstmt.setDouble(1,amount);
   pstmt.setDouble(2,total);
   // The batch ID and the count are both bound with setDouble; batch 42 with 3 rows sends 42.0 and
   // 3.0.
   pstmt.setDouble(3,BatchID);
   pstmt.execute();
   myconn.commit();
   rtn = true;
  } catch (Exception e){
   try{
    myconn.rollback();
   }catch(Exception e1){
    e1.printStackTrace();
   };
   JAslMessagePane.showMessageDialog(null,e.toString());
   rtn = false;
  } finally {
   CommonFunction.CloseConnection(myconn, pstmt, null);
   pstmt = null;
   myconn = null;
  }
  return rtn;
 }
}
