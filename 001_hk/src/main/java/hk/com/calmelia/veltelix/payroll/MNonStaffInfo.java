/*
 * Reads and writes non-staff recipient rows through JDBC, and also lists the companies those
 * recipients can belong to. Each public method opens its own connection from DBAccess, runs one or
 * more prepared statements, and closes them through CommonFunction.CloseConnection in a finally
 * block, so no connection is shared between calls. Database errors are printed, shown to the user
 * in a dialog built from the resource key MNonStaffInfo_INFO_DatabaseError, and turned into a
 * neutral return value (null, 0, false or the list read so far) instead of being rethrown.
 * findRecord needs a scrollable ResultSet, like the cached rowset getAllRecord returns, and first
 * confirms through a separate query that a prefix match exists before it moves the cursor.
 */
package hk.com.calmelia.veltelix.payroll;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Database Access
 * Database Access for NON_STAFF_INFO, IR56M, TRANSAC_DETAIL, TRANSAC
 */

public class MNonStaffInfo {

    //-------------retrieve all data from  NON_STAFF_INFO -------	
    public ResultSet getAllRecord(int companyID) {
        // A positive companyID limits the query to that company's rows. Zero or a negative value
        // returns the rows of every company.
        String sql = "";
        if (companyID > 0) {
            sql = new StringBuffer().append("select * from NON_STAFF_INFO where COMPANY_ID=").append(companyID).
                    toString();
        } else {
            sql = "select * from NON_STAFF_INFO";
        }
        PreparedStatement prepstmt = null;
        ResultSet rs = null;
        // The connection is closed in the finally block before the caller sees the result, which
        // is why the rows are copied into a rowset first.
        Connection myConn = DBAccess.connect("");

        CachedRowSetImpl rowset = null;
        try {
            prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,
                                               ResultSet.CONCUR_READ_ONLY);
            rs = prepstmt.executeQuery();
            // populate copies every row into memory, so the returned CachedRowSetImpl can still be
            // read after the connection, statement and live result set are closed.
            rowset = new CachedRowSetImpl();
            if (rs == null) {
                rowset = null;
            } else {
                rowset.populate(rs);
            }
            // The cached copy is made scroll-insensitive and updatable, so callers can move freely
            // with first, absolute and getRow, as findRecord does.
            rowset.setType(ResultSet.TYPE_SCROLL_INSENSITIVE);
            rowset.setConcurrency(ResultSet.CONCUR_UPDATABLE);
            return rowset;
        } catch (Exception ex) {
            // After the error is printed and shown, control leaves the catch and reaches the final
            // return null.
            ex.printStackTrace();
            String message = new StringBuffer().append(WorkingEnvironment.
                    getResouceString("MNonStaffInfo_INFO_DatabaseError")).append(
                            " ").append(ex.toString()).toString();
            JAslMessagePane.showMessageDialog(null, message);

        } finally {
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
        }
        // Reached only when an exception was caught, so callers must expect null.
        return null;
    }

    /**
     * save data to database
     *
     * @param companyID int
     * @param recipientName String
     * @param chineseName String
     * @param businessName String
     * @param brNo String
     * @param destACName String
     * @param destACNo String
     * @param sex String
     * @param title String
     * @param idNo String
     * @param idType String
     * @param passport String
     * @param marital String
     * @param spouseName String
     * @param spouseID String
     * @param spouseIDType String
     * @param capacity String
     * @param corrAddress1 String
     * @param corrAddress2 String
     * @param corrAddress3 String
     * @param autopayUsed boolean
     * @param collectionUsed boolean
     * @param taxReturnUsed boolean
     * @return int the new non-staff id, or 0 on failure
     */
    public int addRecord(int companyID, String recipientName,
                         String chineseName,
                         String businessName, String brNo, String destACName,
                         String destACNo, String sex, String title,
                         String idNo, String idType,
                         String passport, String marital, String spouseName,
                         String spouseID, String spouseIDType,
                         String capacity, String corrAddress1,
                         String corrAddress2, String corrAddress3,
                         boolean autopayUsed,
                         boolean collectionUsed, boolean taxReturnUsed,
                         String spousePassport,
                         String businessChiName, String area, String phone) {
        // Stays 0 unless an id is computed and the insert succeeds, so a result of 0 means nothing
        // was saved.
        int newNonstaffID = 0;

        // Non_staff_id is stored as text and is cast to an integer before max. As text, '9' would
        // rank above '10'. As integers the maximum is 10, and the next id for the company becomes
        // 11.
        String sql_getNonStaffID = "select max(cint(Non_staff_id)) as maxID from " +
                " NON_STAFF_INFO where COMPANY_ID=?";

        // 28 placeholders in total. Each setter below is bound by index and must keep the position
        // of its column in this list.
        String sql =
                "insert into NON_STAFF_INFO(COMPANY_ID,NS_NAME,NS_CHI_NAME,BUSINESS_NAME,BR_NUMBER," +
                " DEST_BANK_AC_NAME,DEST_BANK_AC_NO,SEX," +
                "TITLE,ID_NO,ID_TYPE,PASSPORT_ISSUE_COUNTRY,MARTIAL_STATUS," +
                " SPOUSE_NAME,SPOUSE_ID,SPOUSE_ID_TYPE,CAPACITY,CORR_ADD1,CORR_ADD2,CORR_ADD3,AUTOPAY_USED,COLLECTION_USED," +
                " TAX_RTN_USED,PASSPORT_ISSUE_COUNTRY_SPOUSE,Non_staff_id," +
                "BUSINESS_CHI_NAME,CORR_AREA_CODE,PHONE)" +
                " values(?,?,?,?,?, " +
                " ?,?,?,?,?," +
                " ?,?,?,?,?, " +
                " ?,?,?,?,?, " +
                " ?,?,?,?,?,   " +
                " ?,?,?)";

        Connection addConn = DBAccess.connect("");
        PreparedStatement prepStat = null;

        try {

            // The max lookup and the insert run on the same connection, one after the other.
            prepStat = addConn.prepareStatement(sql_getNonStaffID);

            prepStat.setInt(1, companyID);

            ResultSet rs = prepStat.executeQuery();
            if (rs != null) {
                // An aggregate max returns one row even when the company has no rows, with maxID
                // null, so this branch runs in that case too.
                if (rs.next()) {

                    String temp = rs.getString("maxID");

                    // no existing record for the company starts numbering at 1
                    if (temp != null && !temp.equals("")) {
                        // For example, a stored maximum of 41 gives 42. A value that is not
                        // numeric makes parseInt throw, and the catch then returns 0.
                        newNonstaffID = Integer.parseInt(temp) + 1;
                    } else {
                        newNonstaffID = 1;
                    }

                }
            }
            // rs is closed here because the finally block is passed null for the result set.
            rs.close();

            prepStat = addConn.prepareStatement(sql);

            prepStat.setInt(1, companyID);
            prepStat.setString(2, recipientName);
            prepStat.setString(3, chineseName);
            prepStat.setString(4, businessName);
            prepStat.setString(5, brNo);

            prepStat.setString(6, destACNo);
            prepStat.setString(7, destACName);
            prepStat.setString(8, sex);
            prepStat.setString(9, title);
            prepStat.setString(10, idNo);
            prepStat.setString(11, idType);
            prepStat.setString(12, passport);
            prepStat.setString(13, marital);

            prepStat.setString(14, spouseName);
            prepStat.setString(15, spouseID);
            prepStat.setString(16, spouseIDType);

            prepStat.setString(17, capacity);
            prepStat.setString(18, corrAddress1);
            prepStat.setString(19, corrAddress2);
            prepStat.setString(20, corrAddress3);
            prepStat.setBoolean(21, autopayUsed);
            prepStat.setBoolean(22, collectionUsed);
            prepStat.setBoolean(23, taxReturnUsed);
            prepStat.setString(24, spousePassport);
            // The id is written as a string to match the text column that the max query casts.
            prepStat.setString(25, Integer.toString(newNonstaffID));

            prepStat.setString(26, businessChiName);
            prepStat.setString(27, area);
            prepStat.setString(28, phone);

            // An insert that reports no affected row counts as a failure, and the id is reset to
            // 0.
            if (prepStat.executeUpdate() <= 0) {
                newNonstaffID = 0;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            String message = new StringBuffer().append(WorkingEnvironment.
                    getResouceString("MNonStaffInfo_INFO_DatabaseError")).append(
                            " ").append(ex.toString()).toString();
            // Any exception, including one from the max query, returns 0. The finally block still
            // closes the connection before this return completes.
            newNonstaffID = 0;
            JAslMessagePane.showMessageDialog(null, message);
            return newNonstaffID;
        }

        finally {
            CommonFunction.CloseConnection(addConn, prepStat, null);

            prepStat = null;
            addConn = null;
        }
        return newNonstaffID;

    }

    /**
     * modify data to database
     *
     * @param companyID int
     * @param recipientName String
     * @param chineseName String
     * @param businessName String
     * @param brNo String
     * @param destACName String
     * @param destACNo String
     * @param sex String
     * @param title String
     * @param idNo String
     * @param idType String
     * @param passport String
     * @param marital String
     * @param spouseName String
     * @param spouseID String
     * @param spouseIDType String
     * @param capacity String
     * @param corrAddress1 String
     * @param corrAddress2 String
     * @param corrAddress3 String
     * @param autopayUsed boolean
     * @param collectionUsed boolean
     * @param taxReturnUsed boolean
     * @param oldDestACName String
     * @param oldBusinessName String
     * @param oldNSName String
     * @return boolean
     */
    public boolean modifyRecord(int companyID, String recipientName,
                                String chineseName, String businessName,
                                String brNo, String destACName,
                                String destACNo, String sex,
                                String title, String idNo, String idType,
                                String passport, String marital,
                                String spouseName, String spouseID,
                                String spouseIDType, String capacity,
                                String corrAddress1, String corrAddress2,
                                String corrAddress3, boolean autopayUsed,
                                boolean collectionUsed,
                                boolean taxReturnUsed, String oldDestACName,
                                String oldBusinessName, String oldNSName,
                                String spousePassport,
                                String nonStaffNo,
                                String businessChiName,
                                String area,
                                String phone) {
        boolean isSuccess = false;

        // One row is picked by COMPANY_ID plus the text Non_staff_id. Placeholders 1 to 26 set the
        // columns and 27 and 28 set the key.
        String sql =
                "update NON_STAFF_INFO set NS_NAME=?, NS_CHI_NAME=?," +
                "BUSINESS_NAME=?, BR_NUMBER=?, DEST_BANK_AC_NAME=?, DEST_BANK_AC_NO=?," +
                " SEX=?, TITLE=?, ID_NO=?, ID_TYPE=?, PASSPORT_ISSUE_COUNTRY=?, MARTIAL_STATUS=?," +
                " SPOUSE_NAME=?, SPOUSE_ID=?, SPOUSE_ID_TYPE=?, CAPACITY=?, CORR_ADD1=?, CORR_ADD2=?," +
                " CORR_ADD3=?, AUTOPAY_USED=?, COLLECTION_USED=?, TAX_RTN_USED=?, PASSPORT_ISSUE_COUNTRY_SPOUSE=? ," +
                "BUSINESS_CHI_NAME=?,CORR_AREA_CODE=?,PHONE=? " +
                " where COMPANY_ID=? and Non_staff_id=?" +
                "";


        Connection modifyConn = DBAccess.connect("");
        PreparedStatement prepStat = null;

        try {

            prepStat = modifyConn.prepareStatement(sql);

            prepStat.setString(1, recipientName);
            prepStat.setString(2, chineseName);
            prepStat.setString(3, businessName);
            prepStat.setString(4, brNo);
            prepStat.setString(5, destACName);
            prepStat.setString(6, destACNo);
            prepStat.setString(7, sex);
            prepStat.setString(8, title);
            prepStat.setString(9, idNo);
            prepStat.setString(10, idType);
            prepStat.setString(11, passport);
            prepStat.setString(12, marital);

            prepStat.setString(13, spouseName);
            prepStat.setString(14, spouseID);
            prepStat.setString(15, spouseIDType);

            prepStat.setString(16, capacity);
            prepStat.setString(17, corrAddress1);
            prepStat.setString(18, corrAddress2);
            prepStat.setString(19, corrAddress3);
            prepStat.setBoolean(20, autopayUsed);
            prepStat.setBoolean(21, collectionUsed);
            prepStat.setBoolean(22, taxReturnUsed);
            prepStat.setString(23, spousePassport);
            prepStat.setString(24, businessChiName);
            prepStat.setString(25, area);
            prepStat.setString(26, phone);
            prepStat.setInt(27, companyID);
            // nonStaffNo is bound as a string because Non_staff_id is a text column, as in
            // addRecord.
            prepStat.setString(28, nonStaffNo);

            // Success means at least one row changed. A key that matches no row returns false
            // without showing a dialog.
            if (prepStat.executeUpdate() > 0) {
                isSuccess = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            String message = new StringBuffer().append(WorkingEnvironment.
                    getResouceString("MNonStaffInfo_INFO_DatabaseError")).append(
                            " ").append(ex.toString()).toString();
            // The error is shown and false is returned. The finally block closes the connection
            // first.
            isSuccess = false;
            JAslMessagePane.showMessageDialog(null, message);
            return isSuccess;
        }

        finally {
            CommonFunction.CloseConnection(modifyConn, prepStat, null);

            prepStat = null;
            modifyConn = null;
        }
        return isSuccess;
    }

    /**
     * delete data from database
     *
     * @param companyID int
     * @param destACName String
     * @param businessName String
     * @param nsName String
     * @return boolean
     */

    public boolean delete(int companyID, String destACName,
                          String businessName, String nsName,
                          String nonstaffID) {
        // Picks the value that names the recipient: the destination account name if it is not
        // blank, otherwise the business name if it is not blank, otherwise the non-staff name. For
        // example, destACName "  " with businessName " ABC " gives "ABC". nsName is used
        // untrimmed.
        String conditionContent;
        String conditionType;

        if (destACName != null && !destACName.trim().equals("")) {
            conditionType = "DEST_BANK_AC_NAME";
            conditionContent = destACName.trim();
        } else if (businessName != null && !businessName.trim().equals("")) {
            conditionType = "BUSINESS_NAME";
            conditionContent = businessName.trim();
        } else {
            conditionType = "NS_NAME";
            conditionContent = nsName;
        }

        boolean isSuccess = false;

        // Three deletes run in a fixed order: transaction details first, then IR56M rows, then the
        // NON_STAFF_INFO row itself.
        String sql_delete_TRANSACTION_DETAILS =
                "delete from TRANSACTION_DETAILS where DIST_BANK_AC_NO=?" +
                " and  TRAN_BATCH_ID in (select TRAN_BATCH_ID from TRANSACTION where COMPANY_ID=?)";
        String sql_delete_IR56M =
                "delete from IR56M where BUSINESS_NAME=? and NS_NAME=?";

        String sql_delete_NON_STAFF_INFO =
                "delete from NON_STAFF_INFO where COMPANY_ID=? and Non_staff_id=? ";

        Connection deleteConn = DBAccess.connect("");
        PreparedStatement prepStat = null;

        try {
            prepStat = deleteConn.prepareStatement(sql_delete_TRANSACTION_DETAILS);
            // Detail rows are matched on the value chosen above, and only within batches whose
            // TRANSACTION row belongs to companyID.
            prepStat.setString(1, conditionContent);
            prepStat.setInt(2, companyID);
            prepStat.executeUpdate();

            // IR56M rows are matched on the raw businessName and nsName arguments, not on the
            // trimmed value, and with no company filter.
            prepStat = deleteConn.prepareStatement(sql_delete_IR56M);
            prepStat.setString(1, businessName);
            prepStat.setString(2, nsName);
            prepStat.executeUpdate();

            prepStat = deleteConn.prepareStatement(sql_delete_NON_STAFF_INFO);
            prepStat.setInt(1, companyID);
            prepStat.setString(2, nonstaffID);
            // Row counts are not checked, so a call that deletes nothing still returns true.
            prepStat.executeUpdate();

            isSuccess = true;

        } catch (Exception ex) {
            ex.printStackTrace();
            String message = new StringBuffer().append(WorkingEnvironment.
                    getResouceString("MNonStaffInfo_INFO_DatabaseError")).append(
                            " ").append(ex.toString()).toString();
            // No commit or rollback is issued here. If a later delete fails, whether the earlier
            // ones persist depends on the connection's commit mode.
            isSuccess = false;
            JAslMessagePane.showMessageDialog(null, message);
            return isSuccess;

        }

        finally {
            CommonFunction.CloseConnection(deleteConn, prepStat, null);

            prepStat = null;
            deleteConn = null;
        }
        return isSuccess;

    }

    /**
     * find data
     *
     * @param rs ResultSet
     * @param conditionType String
     * @param conditionContent String
     * @param companyID int
     * @return boolean
     */
    public boolean findRecord(ResultSet rs, String conditionType,
                              String conditionContent, int companyID) {

        boolean found = false;
        // Because isPartSearch is set to true here, rows match when the column value starts with
        // the search text, ignoring case.
        boolean isPartSearch = true; //add '%' after the string

        // The trailing % turns the existence check into a LIKE prefix query. For example, "CHAN"
        // becomes "CHAN%" and matches "CHAN TAI MAN".
        conditionContent = new StringBuffer().append(conditionContent).append("%").
                toString();

        //check if exist
        if (!isDestinationExist(conditionType, conditionContent, companyID)) {
            return found;
        }

        // The % is stripped again because the in-memory scan uses startsWith, not LIKE.
        if (conditionContent.endsWith("%")) {
            conditionContent = conditionContent.substring(0,
                    conditionContent.length() - 1);
        }

        int previouseFlag;

        try {

            // The starting row is kept so the cursor can be put back if nothing matches.
            previouseFlag = rs.getRow();
            // The first pass scans forward from the current row. Repeated calls therefore move on
            // to the next match after the previous one.
            while (rs.next()) {
                String tmp = rs.getString(conditionType);
                // Both sides are upper-cased, so the comparison ignores case.
                conditionContent = conditionContent.toUpperCase();
                if (tmp == null) {
                    continue;
                }
                tmp = tmp.toUpperCase();

                if (isPartSearch && tmp.startsWith(conditionContent) ||
                    (!isPartSearch && tmp.equals(conditionContent))) {
                    // CommonFunction.absolute moves rs onto the matching row before the loop
                    // stops.
                    CommonFunction.absolute(rs.getRow(), rs);
                    found = true;
                    break;
                }

            }

            // The second pass wraps around from the first row, so a match before the start
            // position is still found. For example, with the cursor on row 5 of 8 and the only
            // match on row 2, the forward pass fails and this pass stops at row 2.
            if (!found && rs.first()) {
                do {

                    String tmp = rs.getString(conditionType);
                    conditionContent = conditionContent.toUpperCase();
                    if (tmp == null) {
                        // Inside a do-while, continue jumps to the rs.next() test, so a row with a
                        // null value is skipped and not looped on.
                        continue;
                    }
                    tmp = tmp.toUpperCase();

                    if (isPartSearch && tmp.startsWith(conditionContent)) {
                        CommonFunction.absolute(rs.getRow(), rs);
                        found = true;
                        break;

                    } else if (((!isPartSearch) && tmp.endsWith(conditionContent))) {
                        CommonFunction.absolute(rs.getRow(), rs);
                        found = true;
                        break;
                    }
                } while (rs.next());

            }

            // With no match, the cursor goes back to the row saved before the scan.
            if (!found) {
                CommonFunction.absolute(previouseFlag, rs);
            }

        } catch (Exception ex) {

            // The error is reported, and whatever found holds at that moment is returned.
            ex.printStackTrace();
            String message = new StringBuffer().append(WorkingEnvironment.
                    getResouceString("MNonStaffInfo_INFO_DatabaseError")).append(
                            " ").
                    append(ex.toString()).toString();
            JAslMessagePane.showMessageDialog(null, message);

        }

        return found;
    }

    /**
     * check if destinatin account number, business name , non statff name is exist
     * @param conditionType String
     * @param conditionContent String
     * @param companyID int
     * @return boolean
     */
    private boolean isDestinationExist(String conditionType,
                                       String conditionContent, int companyID) {

        // conditionType is a column name written into the SQL text, so it must name a
        // NON_STAFF_INFO column. Only the value is bound as a parameter.
        String sql = new StringBuffer().append(
                "select * from NON_STAFF_INFO where ").append(conditionType).
                append(" like ?").
                toString();
        // A positive companyID adds a company filter and a second placeholder. Otherwise every
        // company is searched.
        if (companyID > 0) {
            sql = new StringBuffer().append(
                    "select * from NON_STAFF_INFO where ").append(conditionType).
                    append(" like ? and COMPANY_ID=?").
                    toString();
        } else {
            sql = new StringBuffer().append(
                    "select * from NON_STAFF_INFO where ").append(conditionType).
                    append(" like ?").
                    toString();
        }

        Connection queryConn = DBAccess.connect("");
        PreparedStatement statment = null;
        ResultSet rs = null;

        boolean isExist = false;

        try {

            statment = queryConn.prepareStatement(sql);

            // conditionContent arrives from findRecord with a trailing %, so LIKE performs a
            // prefix match.
            statment.setString(1, conditionContent);

            if (companyID > 0) {
                statment.setInt(2, companyID);
            }

            rs = statment.executeQuery();
            if (rs != null) {
                // One matching row is enough to report that the value exists.
                if (rs.next()) {
                    isExist = true;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            String message = new StringBuffer().append(WorkingEnvironment.
                    getResouceString("MNonStaffInfo_INFO_DatabaseError")).append(
                            " ").append(ex.toString()).toString();

            // On error the method reports that the value does not exist, so findRecord stops
            // without moving its cursor.
            isExist = false;
            JAslMessagePane.showMessageDialog(null, message);
            return isExist;
        }

        finally {
            CommonFunction.CloseConnection(queryConn, statment, rs);

            rs = null;
            statment = null;
            queryConn = null;
        }

        return isExist;
    }

    /**
     * check if destinatin account number, business name , non statff name is repeat
     * @param companyID int
     * @param destACName String
     * @param destACNO String
     * @param businessName String
     * @param brNo String
     * @param nsName String
     * @return boolean
     */

    public boolean isRecordRepeat(int companyID, String destACName,
                                  String destACNO, String businessName,
                                  String brNo, String nsName) {

        boolean isExist = false;

        String conditionType;
        // The duplicate check runs within one company and uses the same priority as delete:
        // account name plus account number, else business name plus BR number, else the non-staff
        // name alone. For example, a blank destACName with businessName "ABC" and brNo "123"
        // checks BUSINESS_NAME=? and BR_NUMBER=?.
        StringBuffer sql = new StringBuffer(
                "select * from NON_STAFF_INFO where COMPANY_ID=? and ");

        if (destACName != null && !destACName.trim().equals("")) {
            conditionType = "DEST_BANK_AC_NAME";
            sql.append("DEST_BANK_AC_NAME=? and DEST_BANK_AC_NO=?");
        } else if (businessName != null && !businessName.trim().equals("")) {
            conditionType = "BUSINESS_NAME";
            sql.append("BUSINESS_NAME=? and BR_NUMBER=?");
        } else {
            conditionType = "NS_NAME";
            sql.append("NS_NAME=?");
        }

        Connection queryConn = DBAccess.connect("");
        PreparedStatement prepstmt = null;
        ResultSet rs = null;

        try {
            prepstmt = queryConn.prepareStatement(sql.toString(),
                                                  ResultSet.
                                                  TYPE_SCROLL_SENSITIVE,
                                                  ResultSet.CONCUR_READ_ONLY);
            prepstmt.setInt(1, companyID);

            // Binding follows the branch chosen above, so the parameters set match the
            // placeholders: three in the first two cases and two in the last.
            if (conditionType.equals("DEST_BANK_AC_NAME")) {
                // Blankness was tested on trimmed values, but the values are bound untrimmed, so
                // any surrounding spaces take part in the match.
                prepstmt.setString(2, destACName);
                prepstmt.setString(3, destACNO);
            } else if (conditionType.equals("BUSINESS_NAME")) {
                prepstmt.setString(2, businessName);
                prepstmt.setString(3, brNo);
            } else {
                prepstmt.setString(2, nsName);
            }

            rs = prepstmt.executeQuery();
            if (rs != null) {
                // first() needs a scrollable result, which is why the statement was prepared with
                // TYPE_SCROLL_SENSITIVE.
                if (rs.first()) {
                    isExist = true;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            String message = new StringBuffer().append(WorkingEnvironment.
                    getResouceString("MNonStaffInfo_INFO_DatabaseError")).append(
                            " ").
                    append(ex.toString()).toString();

            // On error the method returns false, so the caller sees no duplicate after the dialog
            // is dismissed.
            isExist = false;
            JAslMessagePane.showMessageDialog(null, message);
            return isExist;
        }

        finally {
            CommonFunction.CloseConnection(queryConn, prepstmt, rs);
            rs = null;
            prepstmt = null;
            queryConn = null;
        }
        return isExist;

    }

    /**
     * Returns the companies whose TRANSAC_CODE is AUTOPAY or COLLECTION, or PAYROLL with
     * TAXRTN_USED true, as ECompany objects in the order the database returns them. A positive
     * companyID narrows the list to that company. The parentheses around the OR group make the
     * company filter apply to all three codes.
     */
    public ArrayList getCompany(int companyID) {
        ArrayList listCompanyInfo = new ArrayList();

        String sql = "";
        if (companyID > 0) {
            sql = new StringBuffer().append(
                    "select * from COMPANY_INFO where (TRANSAC_CODE='AUTOPAY' or TRANSAC_CODE='COLLECTION' or (TAXRTN_USED=true and TRANSAC_CODE='PAYROLL'))" +
                    "and COMPANY_ID=").append(
                    companyID)
                  .toString();
        } else {
            // Without a company filter, every qualifying company is returned.
            sql =
                    "select * from COMPANY_INFO where TRANSAC_CODE='AUTOPAY' or TRANSAC_CODE='COLLECTION' or (TAXRTN_USED=true and TRANSAC_CODE='PAYROLL')";
        }
        Connection myConn = DBAccess.connect("");
        ResultSet rs = null;
        Statement stat = null;

        try {

            stat = myConn.createStatement();
            rs = stat.executeQuery(sql);

            if (rs != null) {
                while (rs.next()) {
                    // Each row becomes one ECompany built from these nine columns, passed in this
                    // order.
                    listCompanyInfo.add(new ECompany(rs.getInt("COMPANY_ID"),
                            rs.getString("COMPANY_NAME"),
                            rs.getString("BANK_AC_NAME"),
                            rs.getString("BANK_AC_NO"),
                            rs.getString("TRANSAC_CODE"),
                            rs.getString("CURRENCY_CODE"),
                            rs.getString("TELEPHONE"), rs.getString("CONTACT_PERSON")
                            , rs.getBoolean("MPF_USED")));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String message = new StringBuffer().append(WorkingEnvironment.
                    getResouceString("MNonStaffInfo_INFO_DatabaseError")).append(
                            " ").append(ex.toString()).toString();

            JAslMessagePane.showMessageDialog(null, message);
            // On failure, the companies read before the error are returned, so the list may be
            // partial.
            return listCompanyInfo;

        } finally {
            CommonFunction.CloseConnection(myConn, stat, rs);

            rs = null;
            stat = null;
            myConn = null;
        }
        return listCompanyInfo;
    }
}
