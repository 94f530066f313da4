/*
 * Prints the console report for a parameter update run. showSuccess prints a count message, a
 * header and one fixed-width row for each ParamUnit marked as updated, showing its old value, new
 * value and from-date as dd/MM/yyyy. showFail prints a notice for each unit that is not marked as
 * updated. The header and every row go through formatOneRow, so all columns line up.
 */
package hk.com.calmelia.veltelix.spm;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * show result
 * 
 */

public class ParamResultShow {
	/**
	 * Column widths used by formatOneRow. A value whose length is at or above its width is cut to
	 * width-3 characters plus "...", and every column is then padded to width+1 characters, so the
	 * name column is 26 wide.
	 */
	static final int WIDTH_PARAM_NAME = 25;
	static final int WIDTH_OLD_VALUE = 13;
	static final int WIDTH_NEW_VALUE = 13;
	static final int WIDTH_DATE = 20;

	/**
	 * @param listUpdatedInfo
	 *            The list that includes the successfull information
	 * @param result
	 *            int The number of successful update
	 */
	public void showSuccess(ArrayList listUpdatedInfo, int result) {

		// The message depends only on the result argument, not on the list, so a result of 3
		// prints "3 parameters were updated:" whatever the list holds.
		String message = null;
		// show the number of affected rows
		if (result == 0) {
			message = "No parameters were updated!";
		} else if (result == 1) {
			message = "1 parameter was updated:";
		} else {
			message = result + " parameters were updated:";
		}
		System.out.println(message);
		// show the head

		System.out.println(formatOneRow("Param Name", "Old Value", "New value",
			"New Effective Date"));
		System.out
			.println("---------------------------------------------------------------------");
		// show info row by row
		for (int i = 0; i < listUpdatedInfo.size(); i++) {
			ParamUnit info = ((ParamUnit) (listUpdatedInfo.get(i)));
			// Only units flagged by setIsUpdated(true) are listed, and a null from-date prints as
			// an empty column.
			if (info.getIsUpdated()) {
				Date tmpDate = info.getFromDate();
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				System.out.println(formatOneRow(info.getName(), info
					.getOldValue(), info.getValue(), tmpDate == null ? "" : sdf.format(tmpDate)));
			}

		}
		System.out
			.println("---------------------------------------------------------------------");
		System.out.println("Update OK!");
	}

	/**
	 * @param listUpdatedInfo
	 *            The list that includes the failed information
	 */
	public void showFail(ArrayList listUpdatedInfo) {
		// A null list prints nothing at all.
		if (listUpdatedInfo != null) {
			for (int i = 0; i < listUpdatedInfo.size(); i++) {
				ParamUnit info = ((ParamUnit) (listUpdatedInfo.get(i)));
				if (!info.getIsUpdated()) {
					String message = ("The " + info.getName())
						+ " system parameter did not exit in 'SYSTEM_PARAM' table."
						+ "\n(you can only update the value of the pre-defined system parameters)"
						+ "\nUpdate Failed!";
					System.out.println("");
					System.out.println(message);
				}
			}
		}
	}

	/**
	 * @param name
	 *            String param name
	 * @param oldValue
	 *            String
	 * @param newValue
	 *            String
	 * @param date
	 *            String
	 * @return String A info line that is formatted.
	 */
	private String formatOneRow(String name, String oldValue, String newValue,
		String date) {
		StringBuffer sb = new StringBuffer(0);
		// For example, a 30-character name becomes its first 22 characters plus "...", which is 25
		// characters, followed by one space.
		if (name.length() >= WIDTH_PARAM_NAME) {
			name = name.substring(0, WIDTH_PARAM_NAME - 3) + "...";
		}
		sb.append(name);

		for (int i = name.length(); i <= WIDTH_PARAM_NAME; i++) {
			sb.append(" ");
		}
		// oldValue stays null when no row was found while reading old values. newValue and date
		// are not null-checked, so callers must pass non-null strings for them.
		if (oldValue == null) {
			oldValue = "";
		}
		if (oldValue.length() >= WIDTH_OLD_VALUE) {
			oldValue = oldValue.substring(0, WIDTH_OLD_VALUE - 3) + "...";
		}
		sb.append(oldValue);
		for (int i = oldValue.length(); i <= WIDTH_OLD_VALUE; i++) {
			sb.append(" ");
		}

		if (newValue.length() >= WIDTH_NEW_VALUE) {
			newValue = newValue.substring(0, WIDTH_NEW_VALUE - 3) + "...";
		}
		sb.append(newValue);
		for (int i = newValue.length(); i <= WIDTH_NEW_VALUE; i++) {
			sb.append(" ");
		}

		if (date.length() >= WIDTH_DATE) {
			date = date.substring(0, WIDTH_DATE - 3) + "...";
		}
		sb.append(date);
		for (int i = date.length(); i <= WIDTH_DATE; i++) {
			sb.append(" ");
		}
		return sb.toString();
	}

	/**
	 * @param args
	 *            String[]
	 */
	public static void main(String[] args) {

		ParamResultShow rs = new ParamResultShow();

		// Passes a count of 2 with an empty list, so the message reports 2 updates but only the
		// header and rules print.
		rs.showSuccess(new ArrayList(), 2);

	}
}
