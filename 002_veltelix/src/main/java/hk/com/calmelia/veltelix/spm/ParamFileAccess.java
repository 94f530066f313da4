package hk.com.calmelia.veltelix.spm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * 
 * To open file and read information from it.
 * 
 */
public class ParamFileAccess {
	/**
	 * The system will use the format:
	 * 
	 * Param Name {tab} Description{tab} Value{tab} Effective From(dd/mm/yyyy)
	 * 
	 * @param filePath
	 *            String The path of the text file.
	 * @return ArrayList The information list that reads out from the text file.
	 * @throws Exception
	 */
	public ArrayList getUpdateInfo(String filePath) throws Exception {
		ArrayList listData = new ArrayList();
		File file = new File("./" + filePath);
		if (file.exists()) {
			RandomAccessFile raf = null;
			String line = "";

			try {
				// open the file
				raf = new RandomAccessFile(file, "r");
				// read first line from file
				line = raf.readLine();
				while ((line != null) && !(line.trim().equals(""))) {
					// line contain information such as such as :
					// param name,description,value,fromdate
					String name = "";
					String description = "";
					String value = "";
					Date fromdate = null;
					Date todate = null;
					// get param name from line
					if (line.indexOf("\t") >= 0) {
						name = line.substring(0, line.indexOf("\t"));
						line = line.substring(line.indexOf("\t") + 1, line
							.length());
					}

					// get description from line
					if (line.indexOf("\t") >= 0) {
						description = line.substring(0, line.indexOf("\t"));
						line = line.substring(line.indexOf("\t") + 1, line
							.length());
					}
					// get value from line
					if (line.indexOf("\t") >= 0) {
						value = line.substring(0, line.indexOf("\t"));
						line = line.substring(line.indexOf("\t") + 1, line
							.length());
					}
					// get fromdate from line
					if (line.indexOf("\t") >= 0) {
						String tmpFromdate = line.substring(0, line
							.indexOf("\t"));
						if (tmpFromdate == null
							|| tmpFromdate.trim().equals("")) {
							// the date field is empty, do nothing
						} else if (checkDate(tmpFromdate)) {
							SimpleDateFormat sdf = new SimpleDateFormat(
								"dd/MM/yyyy");
							fromdate = new java.sql.Date(sdf.parse(tmpFromdate)
								.getTime());
						} else {
							// the date was invalid throw exception
							throw new IOException("date format error");
						}
						line = line.substring(line.indexOf("\t") + 1, line
							.length());
					}

					// get todate from line
					String tmpTodate = line;
					if (tmpTodate == null || tmpTodate.trim().equals("")) {
						// the date field is empty, do nothing
					} else if (checkDate(tmpTodate)) {
						SimpleDateFormat sdf = new SimpleDateFormat(
							"dd/MM/yyyy");
						todate = new java.sql.Date(sdf.parse(tmpTodate)
							.getTime());
					} else {
						// the date was invalid throw exception
						throw new IOException("date format error");
					}

					// add an ParamUnit into the list.
					listData.add(new ParamUnit(name, description, value,
						fromdate, todate));
					line = raf.readLine();
				}
				return listData;
			} catch (FileNotFoundException fileEx) {
				throw fileEx;
			} catch (Exception ex) {
				throw new Exception(
					"Error:Could not read the file or file format error.");
			} finally {
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException closeEx) {
						// ignore close failure
					}
				}
			}

		} else {
			throw new FileNotFoundException("file not exist!");

		}

	}

	/**
	 * To verify date if thedate is exist
	 * 
	 * @param checkedDate
	 *            String The date that is checked.
	 * @return boolean If the date is right return true if not return false.
	 */
	private boolean checkDate(String checkedDate) {
		int date = -1;
		int month = -1;
		int year = -1;

		try {
			date = Integer
				.parseInt(checkedDate.substring(0, checkedDate.indexOf("/")));
			checkedDate = checkedDate.substring(checkedDate.indexOf("/") + 1,
				checkedDate.length());
			month = Integer
				.parseInt(checkedDate.substring(0, checkedDate.indexOf("/")));
			checkedDate = checkedDate.substring(checkedDate.indexOf("/") + 1,
				checkedDate.length());
			year = Integer.parseInt(checkedDate);

		} catch (NumberFormatException ex) {
			System.out.println("Invalid date format error! "
				+ "Please check the file! ");
			return false;
		}

		if (!((date >= 1) && (date <= 31))) {
			return false;
		} else if (!((month >= 1) && (month <= 12))) {
			return false;
		} else if (!((year >= 1900) && (year <= 9999))) {
			return false;
		} else if (((month == 4) || (month == 6) || (month == 9) || (month == 11))
			&& ((date > 30) || (date < 1))) {
			return false;
		}

		if (month == 2) {
			boolean isLeapYear = (new GregorianCalendar()).isLeapYear(year);

			if (isLeapYear && ((date > 29) || (date < 1))) {
				return false;
			} else if (!isLeapYear && ((date > 28) || (date < 1))) {
				return false;
			}
		}

		return true;
	}

}
