/*
 * Checks payroll transaction batches for negative amounts, reading the TRANSACTION,
 * TRANSACTION_DETAILS, STAFF_INFO, PAYCODE and RI_DEFINE_VPLAN tables through connections from
 * DBAccess.connect, and returns the offending staff as HTML table rows in a Vector. In
 * checkAssumption, the main path, checkCompanyTransactionType picks the company type and the staff
 * with negative detail lines in the batch are gathered. Each staff member is then rechecked with
 * checkNetAmount and, for type "M", with checkMRI and checkVPlanForStaff, which calls checkVRI
 * once per plan. Rows that stay negative are also written to the ERROR_MESSAGE table, which is
 * emptied first, and WorkingEnvironment.errorMessageReport is set to tell which column layout was
 * written. Each method opens and closes its own connections and prints SQL errors instead of
 * throwing them, so a failed query mostly shows up as an empty Vector or a zero amount.
 */
package hk.com.calmelia.veltelix.mas;

import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Vector;

import veltelix.gencont.Batch;
import veltelix.gencont.GenContMain;

/**
 * Holds no state besides the shared DecimalFormat, so the checks can be called in any order.
 * checkAssumption and checkIR56BItem(int, String) both rewrite ERROR_MESSAGE, so each call
 * replaces the rows the other wrote.
 */
public class MTransactionNegativeValidation {

    /**
     * Value of COMPANY_INFO.TRANSAC_CODE that checkCompanyTransactionType matches, ignoring case;
     * any other code leads to the empty type.
     */
    private static final String TRANSACTION_TYPE_PAYROLL = "PAYROLL";
    /**
     * Type code for a payroll company whose MPF_USED is false; checkAssumption then tests only the
     * per-account net amount.
     */
    private static final String TRANSACTION_TYPE_RESULT_PAYROLL = "P";
    /**
     * Type code for a payroll company whose MPF_USED is true; checkAssumption then also tests the
     * MRI and VRI sums.
     */
    private static final String TRANSACTION_TYPE_MPF_PAYROLL = "M";
    /**
     * Third element of checkLumpShowTransactionReference's result when the batch has no detail
     * line below zero; NEGATIVE_TRANSACTION is used otherwise.
     */
    private static final String POSITIVE_TRANSACTION = "POSITIVE";
    private static final String NEGATIVE_TRANSACTION = "NEGATIVE";
    /**
     * Gives at least one integer digit and exactly two decimals, so -12.5 becomes "-12.50" and 0
     * becomes "0.00". The same text goes into the HTML cells and the ERROR_MESSAGE columns.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    /**
     * Seven parameters: name, staff ID and HKID, then four value columns whose meaning depends on
     * the layout marked by errorMessageReport (1, 2 or 3).
     */
    private static final String INSERT_ERROR_MESSAGE_SQL = "INSERT INTO ERROR_MESSAGE (STAFF_NAME,STAFF_ID,STAFF_HKID,ERROR_VALUE_1,ERROR_VALUE_2,ERROR_VALUE_3,ERROR_VALUE_4) values (?,?,?,?,?,?,?) ";
    /**
     * Has no WHERE clause, so each run empties the whole table and only the latest check's rows
     * remain.
     */
    private static final String DELETE_ERROR_MESSAGE_SQL = "DELETE FROM ERROR_MESSAGE";

    /**
     * Pads with trailing spaces or cuts source to exactly length characters, for the fixed-width
     * ERROR_MESSAGE columns. For example ("AB", 5) gives "AB   " and ("ABCDEFG", 5) gives "ABCDE".
     * A null source throws NullPointerException at the first length call.
     */
    public String setStringLength(String source, int length) {
        String newString;
        // An empty source becomes one space before the length test, so ("", 3) gives "   " and
        // ("", 0) gives "".
        if (source.length() == 0) {
            source = " ";
        }
        if (source.length() > length) {
            newString = source.substring(0, length);
        } else {
            newString = source;
            while (newString.length() < length) {
                // Writes each intermediate length to standard output; the returned string is
                // unaffected.
                System.out.print(newString.length());
                newString += " ";
            }
        }
        System.out.println("");
        return newString;

    }

    /**
     * Returns three strings for a batch: the transaction reference, "true" or "false" for
     * GEN_DISK_INCLUDED, then POSITIVE_TRANSACTION or NEGATIVE_TRANSACTION. With no joined detail
     * rows, the first two are "" and "false". On an error, the Vector holds only what was added
     * before the failure.
     */
    public Vector checkLumpShowTransactionReference(int batchID) {
        Vector errorMessage = new Vector();
        try {
            Connection connection = DBAccess.connect("");
            // The join with TRANSACTION_DETAILS means a batch without detail lines returns no row
            // here, even when its TRANSACTION row exists.
            String sql = " SELECT DISTINCT T.TRAN_REF AS REFERENCE, T.GEN_DISK_INCLUDED "
                    + "FROM "
                    + " TRANSACTION T, TRANSACTION_DETAILS D "
                    + " WHERE "
                    + " T.TRAN_BATCH_ID = D.TRAN_BATCH_ID "
                    + " AND T.TRAN_BATCH_ID = ? ";
            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setInt(1, batchID);
            ResultSet resultSet = preparedStatement.executeQuery();
            String reference = "";
            boolean isGenerated = false;
            // If several distinct reference and flag pairs come back, the last one read is kept; a
            // null reference is stored as an empty string.
            while (resultSet.next()) {
                reference = resultSet.getString("REFERENCE");
                if (reference == null) {
                    reference = "";
                }
                isGenerated = resultSet.getBoolean("GEN_DISK_INCLUDED");
            }
            errorMessage.add(reference);
            errorMessage.add(String.valueOf(isGenerated));

            // Counts the negative lines rather than summing them, despite the AMOUNT alias. An
            // aggregate with no GROUP BY returns one row, so exactly one marker is added.
            sql = " SELECT COUNT(D.TRAN_AMT) AS AMOUNT "
                    + "FROM "
                    + " TRANSACTION T, TRANSACTION_DETAILS D "
                    + " WHERE "
                    + " T.TRAN_BATCH_ID = D.TRAN_BATCH_ID "
                    + " AND T.TRAN_BATCH_ID = ? "
                    + " AND D.TRAN_AMT < 0 ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setInt(1, batchID);
            resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                int amount = resultSet.getInt("AMOUNT");
                // A count of 0 gives POSITIVE_TRANSACTION; a count of 3 gives
                // NEGATIVE_TRANSACTION.
                if (amount == 0) {
                    errorMessage.add(POSITIVE_TRANSACTION);
                } else {
                    errorMessage.add(NEGATIVE_TRANSACTION);
                }
            }
            resultSet.close();
            preparedStatement.close();
            connection.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorMessage;
    }

    /**
     * Collects the HKID of one staff member of a company once for each paycode group whose summed
     * amount in the date range is negative. date[0] and date[1] must be yyyy-mm-dd strings for
     * java.sql.Date.valueOf; another format throws IllegalArgumentException, which is printed and
     * leaves an empty Vector.
     */
    public Vector checkIR56BItem(String[] date, int companyID, String staffHKID) {
        Vector errorMessage = new Vector();
        try {
            Connection connection = DBAccess.connect("");
            Date startDate = Date.valueOf(date[0]);
            Date endDate = Date.valueOf(date[1]);
            String sql = "SELECT D.STAFF_HKID, SUM(D.TRAN_AMT) AS AMOUNT, D.PAYCODE "
                    + " FROM TRANSACTION_DETAILS D, TRANSACTION T "
                    + " WHERE "
                    + " D.TRAN_BATCH_ID = T.TRAN_BATCH_ID "
                    + " AND T.COMPANY_ID = ? "
                    + " AND D.STAFF_HKID = ? "
                    + " AND T.EXECUTION_DATE >= ? "
                    + " AND T.EXECUTION_DATE <= ? "
                    + " GROUP BY D.PAYCODE,STAFF_HKID";
            // With the history flag on, previous-employment amounts are appended with UNION ALL as
            // separate groups and not added into the same paycode sums. A negative
            // previous-employment group is therefore reported on its own.
            if (WorkingEnvironment.genIR56BwithHistory) {
                sql += " UNION ALL " + " SELECT P.STAFF_HKID,SUM(P.AMOUNT) AS AMOUNT, P.PAYCODE " + " FROM PREV_EMPLOY_TRAN P " + " WHERE " + "  P.COMPANY_ID = ? " + " AND P.STAFF_HKID = ? " + " AND P.PAYROLL_END_DATE >= ? " + " AND P.PAYROLL_END_DATE <= ? " + " GROUP BY P.PAYCODE,P.STAFF_HKID";
            }

            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            System.out.println(sql);
            preparedStatement.setInt(1, companyID);
            preparedStatement.setString(2, staffHKID);
            preparedStatement.setDate(3, startDate);
            preparedStatement.setDate(4, endDate);
            // The appended half has four more placeholders in the same order. Parameters 5 to 8
            // are bound only when that half exists, because binding an index the statement lacks
            // throws SQLException.
            if (WorkingEnvironment.genIR56BwithHistory) {
                preparedStatement.setInt(5, companyID);
                preparedStatement.setString(6, staffHKID);
                preparedStatement.setDate(7, startDate);
                preparedStatement.setDate(8, endDate);
            }
            ResultSet resultSet = preparedStatement.executeQuery();
            // Each negative group adds the HKID again. For example, paycode sums of -100 and 500
            // add it once, and sums of -100 and -50 add it twice.
            while (resultSet.next()) {
                double amount = resultSet.getDouble("AMOUNT");
                if (amount < 0) {
                    errorMessage.add(resultSet.getString("STAFF_HKID"));
                }
            }
            for (int i = 0; i < errorMessage.size(); i++) {
                System.out.println(errorMessage.elementAt(i));
            }
            resultSet.close();
            preparedStatement.close();
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorMessage;
    }

    /**
     * Runs the same query as checkIR56BItem(String[], int, String) without the previous-employment
     * union, whatever the history flag says. It has the same date format rule and the same result
     * of one HKID per negative paycode group.
     */
    public Vector checkIR56Item(String[] date, int companyID, String staffHKID) {
        Vector errorMessage = new Vector();
        try {
            Connection connection = DBAccess.connect("");
            Date startDate = Date.valueOf(date[0]);
            Date endDate = Date.valueOf(date[1]);
            String sql = "SELECT D.STAFF_HKID, SUM(D.TRAN_AMT) AS AMOUNT, D.PAYCODE "
                    + " FROM TRANSACTION_DETAILS D, TRANSACTION T "
                    + " WHERE "
                    + " D.TRAN_BATCH_ID = T.TRAN_BATCH_ID "
                    + " AND T.COMPANY_ID = ? "
                    + " AND D.STAFF_HKID = ? "
                    + " AND T.EXECUTION_DATE >= ? "
                    + " AND T.EXECUTION_DATE <= ? "
                    + " GROUP BY D.PAYCODE,STAFF_HKID";
            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setInt(1, companyID);
            preparedStatement.setString(2, staffHKID);
            preparedStatement.setDate(3, startDate);
            preparedStatement.setDate(4, endDate);

            ResultSet resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                double amount = resultSet.getDouble("AMOUNT");
                if (amount < 0) {
                    errorMessage.add(resultSet.getString("STAFF_HKID"));
                }
            }
            for (int i = 0; i < errorMessage.size(); i++) {
                System.out.println(errorMessage.elementAt(i));
            }
            resultSet.close();
            preparedStatement.close();
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorMessage;
    }

    /**
     * Builds HTML rows of name, staff ID and HKID for the company's staff with a negative IAMOUNT
     * in CAL_VIEW_TRANSACTION, and rewrites ERROR_MESSAGE with the same staff. A blank staffHKID
     * means all staff; a null one throws at trim and returns an empty Vector. Unlike
     * checkAssumption, no header row is added.
     */
    public Vector checkIR56BItem(int companyID, String staffHKID) {
        Vector errorMessage = new Vector();
        Connection connection = null;
        Connection connectionErrorMessage = null;
        try {
            connection = DBAccess.connect("");
            String sql = "SELECT DISTINCT V.STAFF_HKID, S.NAME, S.STAFF_ID FROM CAL_VIEW_TRANSACTION V, STAFF_INFO S "
                    + " WHERE V.COMPANY_ID = ? AND V.IAMOUNT < 0 "
                    + " AND V.COMPANY_ID = S.COMPANY_ID "
                    + " AND V.STAFF_HKID = S.STAFF_HKID ";
            // The extra placeholder is appended only for a non-blank HKID, and the same test below
            // decides whether parameter 2 is bound, so the two tests must stay in step.
            if (!staffHKID.trim().equalsIgnoreCase("")) {
                sql += " AND V.STAFF_HKID = ?";
            }
            sql += " ORDER BY S.NAME ";
            System.out.println(sql);
            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setInt(1, companyID);
            if (!staffHKID.trim().equalsIgnoreCase("")) {
                preparedStatement.setString(2, staffHKID);
            }
            ResultSet resultSet = preparedStatement.executeQuery();

            // The second connection has auto-commit off. The delete is committed at once, so the
            // old rows are gone even if an insert fails later, while the inserts are committed
            // together after the loop.
            connectionErrorMessage = DBAccess.connect("");
            connectionErrorMessage.setAutoCommit(false);
            PreparedStatement preparedStatementErrorMessage = connectionErrorMessage.prepareStatement(DELETE_ERROR_MESSAGE_SQL);
            preparedStatementErrorMessage.executeUpdate();
            connectionErrorMessage.commit();
            preparedStatementErrorMessage = connectionErrorMessage.prepareStatement(INSERT_ERROR_MESSAGE_SQL);

            while (resultSet.next()) {
                String name = resultSet.getString("NAME");
                String staffID = resultSet.getString("STAFF_ID");
                String staff_HKID = resultSet.getString("STAFF_HKID");
                System.out.println(name + " " + staffID + " " + staff_HKID);
                // A null staff ID is stored as one space, both in the HTML row and in the table
                // column.
                if (staffID == null) {
                    staffID = " ";
                }
                String error_body = "";
                error_body += "<tr>";
                error_body += "<td>" + name + "</td>";
                error_body += "<td>" + staffID + "</td>";
                error_body += "<td>" + staff_HKID + "</td>";
                error_body += "</tr>";
                errorMessage.add(error_body);

                preparedStatementErrorMessage.setString(1, setStringLength(name, 20));
                preparedStatementErrorMessage.setString(2, setStringLength(staffID, 20));
                preparedStatementErrorMessage.setString(3, setStringLength(staff_HKID, 20));
                // In this layout, columns 4 to 7 stay null; errorMessageReport value 3 marks it.
                preparedStatementErrorMessage.setString(4, null);
                preparedStatementErrorMessage.setString(5, null);
                preparedStatementErrorMessage.setString(6, null);
                preparedStatementErrorMessage.setString(7, null);
                preparedStatementErrorMessage.executeUpdate();
                // Set once per inserted row; when no row matches, the previous value stays.
                WorkingEnvironment.errorMessageReport = 3;
            }
            connectionErrorMessage.commit();
            preparedStatementErrorMessage.close();
            connectionErrorMessage.close();

            resultSet.close();
            preparedStatement.close();
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs after the normal path, where the error connection is already closed and
            // the rollback is skipped. The rollback only discards uncommitted inserts when an
            // exception left that connection open. Closing an already closed JDBC connection has
            // no effect.
            try {
                if (connectionErrorMessage != null && !connectionErrorMessage.isClosed()) {
                    connectionErrorMessage.rollback();
                    connectionErrorMessage.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return errorMessage;
    }

    /**
     * Main check for one batch. It finds staff with negative detail lines, rechecks each against
     * its net totals, and returns HTML rows for those still negative, with a header row at index
     * 0. An empty Vector means the batch passed. A company type other than "M" or "P" adds no rows
     * even when negative lines exist, although ERROR_MESSAGE is still emptied.
     */
    public Vector checkAssumption(int batchID, int companyID) {
        Vector errorMessage = new Vector();
        // These four Vectors run in parallel: index i holds the same staff and account in each, so
        // they must always be added to together.
        Vector staffHKIDWithNegativeTransaction = new Vector();
        Vector staffIDWithNegativeTransaction = new Vector();
        Vector staffNameWithNegativeTransaction = new Vector();
        Vector staffACNameWithNegativeTransaction = new Vector();

        // Looked up before the try block. That method catches its own errors and returns "" on
        // failure, which selects neither branch below.
        String companyType = checkCompanyTransactionType(companyID);
        Connection connectionErrorMessage = null;
        try {
            Connection connection = DBAccess.connect("");
            // Returns one row per HKID, name, staff ID and bank account with at least one negative
            // line in the batch, so staff paid into two accounts are checked once per account.
            // Ordering by the smallest ENTRY_NO keeps the report in the batch's entry order.
            String sql = " SELECT MIN(D.ENTRY_NO),S.STAFF_HKID, S.NAME, S.STAFF_ID, D.DIST_BANK_AC_NO "
                    + " FROM TRANSACTION_DETAILS D, STAFF_INFO S, TRANSACTION T "
                    + " WHERE D.TRAN_AMT < 0 AND D.TRAN_BATCH_ID = ? "
                    + " AND T.TRAN_BATCH_ID = D.TRAN_BATCH_ID "
                    + " AND T.COMPANY_ID = S.COMPANY_ID "
                    + " AND S.STAFF_HKID = D.STAFF_HKID "
                    + " GROUP BY S.STAFF_HKID,S.NAME, S.STAFF_ID, D.DIST_BANK_AC_NO "
                    + " ORDER BY MIN(D.ENTRY_NO) ";

            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setInt(1, batchID);

            ResultSet resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                staffHKIDWithNegativeTransaction.add(resultSet.getString("STAFF_HKID"));
                String staffID = resultSet.getString("STAFF_ID");
                // A null or empty staff ID becomes one space, so neither the HTML cell nor
                // setStringLength gets null.
                if (staffID != null) {
                    if (staffID.length() == 0) {
                        staffID = " ";
                    }
                } else {
                    staffID = " ";
                }
                staffIDWithNegativeTransaction.add(staffID);
                // A null name becomes one space too.
                String staffName = resultSet.getString("NAME");
                staffNameWithNegativeTransaction.add(staffName == null ? " " : staffName);
                // The account may be null. checkNetAmount then matches lines with a NULL account,
                // and String.valueOf and the HTML concatenation both show it as "null".
                staffACNameWithNegativeTransaction.add(resultSet.getString("DIST_BANK_AC_NO"));
            }
            resultSet.close();
            preparedStatement.close();
            connection.close();

            // ERROR_MESSAGE is emptied and refilled only when at least one negative line exists;
            // otherwise the previous check's rows stay in the table.
            if (staffHKIDWithNegativeTransaction.size() > 0) {
                connectionErrorMessage = DBAccess.connect("");
                connectionErrorMessage.setAutoCommit(false);
                PreparedStatement preparedStatementErrorMessage = connectionErrorMessage.prepareStatement(DELETE_ERROR_MESSAGE_SQL);
                preparedStatementErrorMessage.executeUpdate();
                connectionErrorMessage.commit();
                preparedStatementErrorMessage = connectionErrorMessage.prepareStatement(INSERT_ERROR_MESSAGE_SQL);

                // For "M" companies, a row is reported if any of three values is below zero: the
                // net amount for that account, the MRI sum, or the first negative plan total. For
                // example, net 500.00, MRI -20.00 and VRI 0 still report the row, with MRI shown
                // as "-20.00".
                if (companyType.equalsIgnoreCase(TRANSACTION_TYPE_MPF_PAYROLL)) {
                	
                    double netAmount = 0;
                    double netMRI = 0;
                    double netVRI = 0;
                    for (int i = 0; i < staffHKIDWithNegativeTransaction.size(); i++) {
                        netAmount = checkNetAmount((String) staffHKIDWithNegativeTransaction.elementAt(i), batchID, (String) staffACNameWithNegativeTransaction.elementAt(i));
                        netMRI = checkMRI((String) staffHKIDWithNegativeTransaction.elementAt(i), batchID);
                        netVRI = checkVPlanForStaff((String) staffHKIDWithNegativeTransaction.elementAt(i), companyID, batchID);
                        System.out.println((String) staffHKIDWithNegativeTransaction.elementAt(i) + ": " + netAmount + " " + netMRI + " " + netVRI + " ");
                        if (netAmount < 0 || netMRI < 0 || netVRI < 0) {


                            String error_body = "";
                            error_body += "<tr>";
                            error_body += "<td>" + (String) staffNameWithNegativeTransaction.elementAt(i) + "</td>";
                            error_body += "<td>" + (String) staffIDWithNegativeTransaction.elementAt(i) + "</td>";
                            error_body += "<td>" + (String) staffHKIDWithNegativeTransaction.elementAt(i) + "</td>";
                            error_body += "<td>" + decimalFormat.format(netMRI) + "</td>";
                            error_body += "<td>" + decimalFormat.format(netVRI) + "</td>";
                            error_body += "<td>" + (String) staffACNameWithNegativeTransaction.elementAt(i) + "</td>";
                            error_body += "<td>" + decimalFormat.format(netAmount) + "</td>";
                            error_body += "</tr>";
                            errorMessage.add(error_body);

                            // Layout for errorMessageReport 1: name, staff ID, HKID, MRI, VRI,
                            // account and net amount, padded or cut to widths of 20, 20, 20, 15,
                            // 15, 18 and 15.
                            preparedStatementErrorMessage.setString(1, setStringLength((String) staffNameWithNegativeTransaction.elementAt(i), 20));
                            preparedStatementErrorMessage.setString(2, setStringLength((String) staffIDWithNegativeTransaction.elementAt(i), 20));
                            preparedStatementErrorMessage.setString(3, setStringLength((String) staffHKIDWithNegativeTransaction.elementAt(i), 20));
                            preparedStatementErrorMessage.setString(4, setStringLength(decimalFormat.format(netMRI), 15));
                            preparedStatementErrorMessage.setString(5, setStringLength(decimalFormat.format(netVRI), 15));
                            preparedStatementErrorMessage.setString(6, setStringLength(String.valueOf(staffACNameWithNegativeTransaction.elementAt(i)), 18));
                            preparedStatementErrorMessage.setString(7, setStringLength(decimalFormat.format(netAmount), 15));
                            preparedStatementErrorMessage.executeUpdate();
                            WorkingEnvironment.errorMessageReport = 1;
                        }
                    }
                    // The header is added only when some row exists, and at index 0 so that it
                    // comes before the rows. Callers can therefore treat an empty Vector as no
                    // errors.
                    if (errorMessage.size() > 0) {
                        String error_header = "";
                        error_header += "<tr>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffNameHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffIDHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffHKIDHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffNetMRIHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffNetVRIHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffACNumberHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffNetAmountHeader") + "</td>";
                        error_header += "</tr>";
                        errorMessage.add(0, error_header);
                    }
                }

                // For "P" companies only the per-account net amount counts. A negative line offset
                // on the same account, such as -100 with 300 giving 200, is not reported.
                if (companyType.equalsIgnoreCase(TRANSACTION_TYPE_RESULT_PAYROLL)) {
                    double netAmount = 0;
                    for (int i = 0; i < staffHKIDWithNegativeTransaction.size(); i++) {
                        netAmount = checkNetAmount((String) staffHKIDWithNegativeTransaction.elementAt(i), batchID, (String) staffACNameWithNegativeTransaction.elementAt(i));
                        if (netAmount < 0) {
                            String error_body = "";
                            error_body += "<tr>";
                            error_body += "<td>" + (String) staffNameWithNegativeTransaction.elementAt(i) + "</td>";
                            error_body += "<td>" + (String) staffIDWithNegativeTransaction.elementAt(i) + "</td>";
                            error_body += "<td>" + (String) staffHKIDWithNegativeTransaction.elementAt(i) + "</td>";
                            error_body += "<td>" + (String) staffACNameWithNegativeTransaction.elementAt(i) + "</td>";
                            error_body += "<td>" + decimalFormat.format(netAmount) + "</td>";
                            error_body += "</tr>";
                            errorMessage.add(error_body);

                            // Layout for errorMessageReport 2: account in column 4 and net amount
                            // in column 5, with the last two columns null.
                            preparedStatementErrorMessage.setString(1, setStringLength((String) staffNameWithNegativeTransaction.elementAt(i), 20));
                            preparedStatementErrorMessage.setString(2, setStringLength((String) staffIDWithNegativeTransaction.elementAt(i), 20));
                            preparedStatementErrorMessage.setString(3, setStringLength((String) staffHKIDWithNegativeTransaction.elementAt(i), 20));
                            preparedStatementErrorMessage.setString(4, setStringLength(String.valueOf(staffACNameWithNegativeTransaction.elementAt(i)), 18));
                            preparedStatementErrorMessage.setString(5, setStringLength(decimalFormat.format(netAmount), 15));
                            preparedStatementErrorMessage.setString(6, null);
                            preparedStatementErrorMessage.setString(7, null);
                            preparedStatementErrorMessage.executeUpdate();
                            WorkingEnvironment.errorMessageReport = 2;
                        }
                    }
                    if (errorMessage.size() > 0) {
                        String error_header = "";
                        error_header += "<tr>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffNameHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffIDHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffHKIDHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffACNumberHeader") + "</td>";
                        error_header += "<td>" + WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckStaffNetAmountHeader") + "</td>";
                        error_header += "</tr>";
                        errorMessage.add(0, error_header);

                    }
                }
                // Commits all inserts together. The finally block then finds the connection closed
                // and skips its rollback.
                connectionErrorMessage.commit();
                preparedStatementErrorMessage.close();
                connectionErrorMessage.close();
            }



        } catch (Exception e) {
            e.printStackTrace();
            // The error is reported as a row of its own, so the callers stop as for a negative
            // amount and do not take the check as passed.
            errorMessage.add("<tr><td>" + e + "</td></tr>");
        } finally {
            // Discards inserts that were not committed when an exception left the error connection
            // open. The delete was committed earlier and stays.
            try {
                if (connectionErrorMessage != null && !connectionErrorMessage.isClosed()) {
                    connectionErrorMessage.rollback();
                    connectionErrorMessage.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return errorMessage;
    }

    /**
     * Sums TRAN_AMT for one HKID in a batch on one bank account. SUM over no rows is SQL NULL,
     * which getDouble reads as 0, and an error also leaves 0; callers treat both as not negative.
     */
    public double checkNetAmount(String staffHKID, int batchID, String accountName) {
        double returnResult = 0;
        try {
            Connection connection = DBAccess.connect("");
            // A null accountName needs IS NULL, because "= ?" bound to null matches no row under
            // SQL null comparison.
            String sql = "SELECT SUM(TRAN_AMT) AS AMOUNT FROM TRANSACTION_DETAILS WHERE TRAN_BATCH_ID = ? AND STAFF_HKID = ? AND "
                    + (accountName == null ? "DIST_BANK_AC_NO IS NULL " : "DIST_BANK_AC_NO = ? ");
            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setInt(1, batchID);
            preparedStatement.setString(2, staffHKID);
            // Parameter 3 exists only in the non-null form of the query, so it is bound under the
            // same test.
            if (accountName != null) {
                preparedStatement.setString(3, accountName);
            }
            ResultSet resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
                returnResult = resultSet.getDouble("AMOUNT");
            }

            resultSet.close();
            preparedStatement.close();
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;
    }

    /**
     * Sums the batch amounts for one staff member over paycodes whose MPF_FLAG is "Yes". A Batch
     * built from the batch's dates and company supplies the contribution period start date, which
     * decides whether paycode 13 counts. Returns 0 when nothing matches or any step fails.
     */
    public double checkMRI(String staffHKID, int batchID) {
        double returnResult = 0;
        try {
            Connection connection = DBAccess.connect("");
            // Both calendars start at the current time and keep it if the batch row is missing or
            // a date is null, since setTime(null) throws and is caught below.
            Calendar cal_execution_date = Calendar.getInstance();
            Calendar cal_payroll_execution_date = Calendar.getInstance();

            String sql = "SELECT * FROM transaction WHERE tran_batch_id = " + batchID;

            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            ResultSet resultSet = preparedStatement.executeQuery();

            int intComp_id = 0;
            // If several rows share the batch id, the last row's dates and company are used.
            while (resultSet.next()) {
                try {
                    cal_execution_date.setTime(resultSet.getDate("execution_date"));
                } catch (Exception ex) {
                    System.out.print("No execution_date!\n");
                }
                try {
                    cal_payroll_execution_date.setTime(resultSet.getDate("payroll_execution_date"));
                } catch (Exception ex) {
                    System.out.print("No payroll_execution_date!\n");
                }
                intComp_id = resultSet.getInt("company_id");
            }
            // Batch receives the open connection, which this method closes only after its last
            // query.
            Batch batch = new Batch(connection, batchID, intComp_id, cal_execution_date, cal_payroll_execution_date);

            resultSet.close();
            preparedStatement.close();

            // Tests both after and equals, so a start date exactly on GenContMain.K2EffectiveDate
            // takes the query that includes paycode 13.
            if (batch.getContPeriodStartDate().after(GenContMain.K2EffectiveDate) || batch.getContPeriodStartDate().equals(GenContMain.K2EffectiveDate)) {
                //normal work
                sql = "SELECT SUM(D.TRAN_AMT) AS TRAN_AMT "
                        + " FROM TRANSACTION_DETAILS D, PAYCODE P"
                        + " WHERE "
                        + " D.TRAN_BATCH_ID = ?"
                        + " AND D.STAFF_HKID = ?"
                        + " AND D.PAYCODE = P.PAYCODE"
                        + " AND P.MPF_FLAG = ? ";
            } else { //before the K2 effective date, exclude paycode 13
                sql = "SELECT SUM(D.TRAN_AMT) AS TRAN_AMT "
                        + " FROM TRANSACTION_DETAILS D, PAYCODE P"
                        + " WHERE "
                        + " D.TRAN_BATCH_ID = ?"
                        + " AND D.STAFF_HKID = ?"
                        + " AND D.PAYCODE = P.PAYCODE"
                        + " AND P.MPF_FLAG = ? "
                        + "AND P.PAYCODE<>13";
            }

            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setInt(1, batchID);
            preparedStatement.setString(2, staffHKID);
            // Compared with the literal "Yes"; flags stored with any other spelling are not
            // summed.
            preparedStatement.setString(3, "Yes");
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
                returnResult = resultSet.getDouble("TRAN_AMT");
            }
            System.out.println("MPlan check: " + staffHKID + " " + batchID + " " + returnResult);

            resultSet.close();
            preparedStatement.close();
            connection.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;

    }

    /**
     * Reads the staff's scheme and up to four plan numbers from STAFF_INFO. Returns the first
     * negative checkVRI total in slot order, or else the total of the last non-blank plan checked.
     * Plan totals of 50, -10 and -30 return -10; totals of 50 and 20 return 20. With no staff row
     * or no plans, the result is 0.
     */
    public double checkVPlanForStaff(String staffHKID, int companyID, int batchID) {
        double returnResult = 0;
        try {
            Connection connection = DBAccess.connect("");
            System.out.println("staffHKID: " + staffHKID);
            String sql = "SELECT MPF_SCHEME_NO, MPF_VPLAN1, MPF_VPLAN2, MPF_VPLAN3, MPF_VPLAN4 "
                    + " FROM STAFF_INFO "
                    + " WHERE STAFF_HKID = ? AND "
                    + " COMPANY_ID = ?";

            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setString(1, staffHKID);
            preparedStatement.setInt(2, companyID);
            ResultSet resultSet = preparedStatement.executeQuery();

            // The slots stay null when no staff row is found, so the loop below calls checkVRI for
            // none of them.
            String mpfVplan[] = new String[4];
            // A null MPF_SCHEME_NO makes checkVRI throw at trim before its query, and it then
            // returns 0 for that plan.
            String schemeNo = "";
            if (resultSet.next()) {
                schemeNo = resultSet.getString("MPF_SCHEME_NO");
                mpfVplan[0] = resultSet.getString("MPF_VPLAN1");
                System.out.println(mpfVplan[0]);
                mpfVplan[1] = resultSet.getString("MPF_VPLAN2");
                System.out.println(mpfVplan[1]);
                mpfVplan[2] = resultSet.getString("MPF_VPLAN3");
                System.out.println(mpfVplan[2]);
                mpfVplan[3] = resultSet.getString("MPF_VPLAN4");
                System.out.println(mpfVplan[3]);
            }
            resultSet.close();
            preparedStatement.close();
            connection.close();

            for (int i = 0; i < mpfVplan.length; i++) {
                if (mpfVplan[i] != null && !mpfVplan[i].equalsIgnoreCase("")) {
                    returnResult = checkVRI(staffHKID, schemeNo, mpfVplan[i], batchID);
                    // Stops at the first negative plan; only its total reaches the VRI column in
                    // checkAssumption.
                    if (returnResult < 0) {
                        return returnResult;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;
    }

    /**
     * Two sums from RI_DEFINE_VPLAN rules for one scheme and plan are added together. The first is
     * the batch amounts of paycodes listed as "Payment" operands, each added or subtracted by the
     * rule's OPERATOR; the second is the "Number" rules, whose OP value is added or subtracted as
     * a constant. The database in use must support IIF.
     */
    public double checkVRI(String staffHKID, String schemeNo, String planNo, int batchID) {
        double returnResult = 0;
        String sql = "";
        try {
            Connection connection = DBAccess.connect("");
            sql = " SELECT SUM(IIF(OPERATOR = '-' , D.TRAN_AMT * -1, D.TRAN_AMT)) AS TRAN_AMT "
                    + " FROM TRANSACTION_DETAILS D, RI_DEFINE_VPLAN V"
                    + " WHERE "
                    + " D.PAYCODE = V.OP "
                    + " AND D.TRAN_BATCH_ID = ? "
                    + " AND D.STAFF_HKID = ? "
                    + " AND V.OP_TYPE = ? "
                    + " AND V.PLAN_NO = ? "
                    + " AND V.SCHEME_NO = ? ";

            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setInt(1, batchID);
            preparedStatement.setString(2, staffHKID.trim());
            preparedStatement.setString(3, "Payment");
            preparedStatement.setString(4, planNo.trim());
            preparedStatement.setString(5, schemeNo.trim());
            ResultSet resultSet = preparedStatement.executeQuery();
            // An aggregate with no GROUP BY yields one row; with no matching lines its value is
            // NULL and getDouble gives 0.
            while (resultSet.next()) {
                returnResult = resultSet.getDouble("TRAN_AMT");
            }

            sql = " SELECT SUM(IIF(OPERATOR = '-' , V.OP * -1, V.OP)) AS TRAN_AMT "
                    + " FROM "
                    + " RI_DEFINE_VPLAN V"
                    + " WHERE "
                    + " V.OP_TYPE = ? "
                    + " AND V.PLAN_NO = ? "
                    + " AND V.SCHEME_NO = ? ";

            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setString(1, "Number");
            preparedStatement.setString(2, planNo.trim());
            preparedStatement.setString(3, schemeNo.trim());
            resultSet = preparedStatement.executeQuery();
            double numberCaseResult = 0;
            while (resultSet.next()) {
                numberCaseResult = resultSet.getDouble("TRAN_AMT");
            }
            // Payment lines of 1000 on a "+" rule and 200 on a "-" rule give 800; a "-" Number
            // rule with OP 500 then brings the total to 300.
            returnResult = returnResult + numberCaseResult;

            System.out.println("returnResult:  " + returnResult);
            resultSet.close();
            preparedStatement.close();
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;
    }

    /**
     * A TRANSAC_CODE of "PAYROLL" with MPF_USED true gives "M", and with MPF_USED false gives "P".
     * Any other code, a missing company or an error gives "". A null TRANSAC_CODE throws at
     * equalsIgnoreCase and is caught, so it also gives "".
     */
    public String checkCompanyTransactionType(int CompanyID) {
        String returnResult = "";
        boolean mpfSelected = false;
        try {
            Connection connection = DBAccess.connect("");
            String transactionType = "";
            String sql = "SELECT TRANSAC_CODE,MPF_USED FROM COMPANY_INFO WHERE COMPANY_ID = ?";
            PreparedStatement preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setInt(1, CompanyID);
            ResultSet resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
                transactionType = resultSet.getString("TRANSAC_CODE");
                mpfSelected = resultSet.getBoolean("MPF_USED");
            }
            if (transactionType.equalsIgnoreCase(TRANSACTION_TYPE_PAYROLL) && mpfSelected == true) {
                returnResult = TRANSACTION_TYPE_MPF_PAYROLL;
            }
            if (transactionType.equalsIgnoreCase(TRANSACTION_TYPE_PAYROLL) && mpfSelected == false) {
                returnResult = TRANSACTION_TYPE_RESULT_PAYROLL;
            }

            resultSet.close();
            preparedStatement.close();
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;
    }
}
