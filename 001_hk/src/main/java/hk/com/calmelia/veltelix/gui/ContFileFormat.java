package hk.com.calmelia.veltelix.gui;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Creates the contribution file, encrypts it and moves it to the output folder.
 */

public class ContFileFormat {

	Connection conn = null;

	String Passwd = "";

	String Path = "";

	File localfile;

	private boolean readFailed = false;

	public ContFileFormat() {
	}

	/**
	 * @param fileNm
	 *            path of the output file
	 * @param result
	 *            write in file
	 * @param rs_cont
	 *            write in file
	 * @param rs_first_cont
	 *            write in file
	 * @param _SPC
	 *            head contact person
	 * @param _SNEC
	 *            Scheme Type
	 * @param _SN
	 *            payroll table number
	 * @param _contdate
	 *            continuation date
	 * @param _NoOfRec
	 *            number of record
	 * @param _NoOfCont
	 *            number of employee
	 * @param _payment_method
	 *            payment method. cash or cheque
	 * @param _RN
	 *            reference number
	 * @param _TCA
	 *            total contribution amount
	 * @param _cover_fr_dt
	 *            cover from date
	 * @param _cover_to_dt
	 *            cover to date
	 * @param _schemeno
	 *            scheme no, also used as the encryption password
	 * @param _NoOfSubCont
	 *            sub control num of record
	 * @param _FCRec_Ctn
	 *            first contibution control
	 */

	public ContFileFormat(String fileNm, ResultSet result, ResultSet rs_cont, ResultSet rs_first_cont, String _SPC,
			String _SNEC, int _SN, String _contdate, int _NoOfRec, int _NoOfCont, int _payment_method, String _RN,
			double _TCA, String _cover_fr_dt, String _cover_to_dt, String _schemeno, int _NoOfSubCont, int _FCRec_Ctn,
			HashMap ignoreList, String subAcType) {
		// Writes gencont.txt in the working directory, encrypts it into a file named after the
		// last part of fileNm, then moves that file into fileNm's folder. Encryption reads
		// gencont.txt, so it may only be deleted afterwards.
		String file = fileNm;
		System.out.println("File name = " + fileNm);
		// the caller joins folder and name with a Windows "\\"; here the folder separator of the system
		File temp = new File(fileNm.replace('\\', File.separatorChar));
		// getParent returns null when fileNm has no folder part.
		Path = temp.getParent();

		localfile = new File("gencont.txt");
		ResultSet set = result;
		Passwd = _schemeno;
		ResultSet set_cont = rs_cont;
		ResultSet set_first_cont = rs_first_cont;
		String SPC = _SPC;
		String SNEC = _SNEC;
		int SN = _SN;
		String contdate = _contdate;
		int NoOfRec = _NoOfRec;
		int FCRec_Ctn = _FCRec_Ctn;

		int NoOfCont = _NoOfCont;
		int NoOfSubCont = _NoOfSubCont;
		int payment_method = _payment_method;
		String RN = _RN;
		double TCA = _TCA;

		String cover_fr_dt = _cover_fr_dt;
		String cover_to_dt = _cover_to_dt;

		// write the content into the file
		HeaderRecord(set, set_cont, set_first_cont, SPC, SNEC, SN, contdate, NoOfRec, NoOfCont, payment_method, RN, TCA,
				cover_fr_dt, cover_to_dt, NoOfSubCont, FCRec_Ctn, ignoreList, subAcType);
		if (readFailed) {
			localfile.delete();
			return;
		}

		// The scheme number in Passwd is the key. The checksum is written to contChecksum.txt.
		FileManager.encrypt("gencont.txt", temp.getName(), "contChecksum.txt", Passwd);
		System.out.println("path in gentcont  =" + temp.getParent());

		localfile.delete();
		FileManager.moveFile(new File(temp.getName()), temp.getParent(), "Generate Output Disk");
		File payrollfile = new File("payroll.txt");
		payrollfile.delete();

	}

	/**
	 * renameTo reports failure by returning false, not by throwing.
	 */
	private void moveFile(File f, String path) {
		try {
			f.renameTo(new File(path));
		} catch (Exception e) {
			System.out.println("error writing file to disk " + e.getMessage());
		}
	}

	/**
	 * Connects to veltelix2000.mdb through the ODBC Access driver.
	 */
	private Connection connect() {
		// On failure the error is printed and conn is returned unchanged, which is null if no
		// earlier connect succeeded.
		try {
			String dbname = "DBQ=veltelix2000.mdb;";
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};";
			database += (dbname.trim() + "DriverID=22;READONLY=false}");
			conn = DriverManager.getConnection(database, "Admin", "DB_PASSWORD");
			conn.setAutoCommit(true);
		} catch (Exception e) {
			e.printStackTrace(); // If there is an error, lets us know.
		}
		return conn;
	}

	/**
	 * The statement and connection stay open for as long as the returned result set is in use.
	 * Returns null on an SQL error.
	 */
	public ResultSet CreateRS() {
		ResultSet rs = null;
		try {
			Connection conn = connect();
			if (conn == null)
				return rs;
			PreparedStatement ps = conn.prepareStatement("Select * from payroll;");
			rs = ps.executeQuery();
			return rs;
		} catch (SQLException sqle) {
			System.out.println("Update Info error");
			sqle.printStackTrace();
			return rs;
		}

	}

	/**
	 * Writes the content to gencont.txt, replacing what was there.
	 * 
	 * @param s
	 *            string content for gencont.txt.
	 */
	public void WriteFile(String s) {
		// Replaces the whole file. HeaderRecord calls this once for the header and appends
		// everything after it. IO errors are only printed.
		try {
			BufferedWriter file = new BufferedWriter(new FileWriter(localfile));
			file.write(s);
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void AppendFile(String s) {
		try {
			BufferedWriter file = new BufferedWriter(new FileWriter(localfile, true));
			file.write(s);
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the hyphens from the date.
	 * 
	 * @param d
	 *            input date
	 * @return return string with hyphen is removed.
	 */
	private String CheckDate(Date d) {
		// A java.sql.Date prints as yyyy-mm-dd and becomes yyyymmdd. A plain java.util.Date prints
		// with no hyphens and comes back unchanged.
		String date = d.toString();

		date = date.replaceAll("-", "");
		return date;
	}

	/**
	 * Removes the hyphens from the scheme number and appends one space if it
	 * is then shorter than 14 characters.
	 * 
	 * @param s
	 *            scheme Number
	 * @return scheme number without hyphens
	 */
	private String CheckAccNo(String s) {
		// s must not be null, since replaceAll runs before the null check. For example, "12-345"
		// becomes "12345 ". Values of 14 characters or more come back without padding.
		String AccNo = s;
		;
		AccNo = AccNo.replaceAll("-", "");
		int l = 0;
		if (AccNo != null)
			l = AccNo.length();
		if (l != 14) {
			if (l < 14) {
				StringBuffer sb = new StringBuffer(AccNo);
				sb.insert(l, " ");
				return sb.toString();
			}
		}
		return AccNo;
	}

	/**
	 * Pads with spaces on the right to 20 characters, so "ABC" gets 17 spaces. Null gives 20
	 * spaces and longer text is returned unchanged. The next three methods do the same for widths
	 * 18, 15 and 20.
	 */
	private String CheckAccNm(String s) {
		int l = 0;
		String str = "";
		if (s != null) {
			l = s.length();
			str = s;
		}

		if (l != 20) {
			StringBuffer sb = new StringBuffer(str);
			for (int i = l; i < 20; i++)
				sb.insert(l, " ");
			return sb.toString();
		}
		return s;
	}

	private String CheckTranRef(String s) {
		int l = 0;
		String str = "";
		if (s != null) {
			l = s.length();
			str = s;
		}
		if (l != 18) {
			StringBuffer sb = new StringBuffer(str);
			for (int i = l; i < 18; i++)
				sb.insert(l, " ");
			return sb.toString();
		}
		return s;
	}

	private String CheckDestAccNo(String s) {
		int l = 0;
		String str = "";

		if (s != null) {
			l = s.length();
			str = s;
		}
		if (l != 15) {
			StringBuffer sb = new StringBuffer(str);
			for (int i = l; i < 15; i++)
				sb.insert(l, " ");
			return sb.toString();
		}
		return s;
	}

	private String CheckDestAccNm(String s) {
		int l = 0;
		String str = "";
		if (s != null) {
			l = s.length();
			str = s;
		}

		if (l != 20) {
			StringBuffer sb = new StringBuffer(str);
			for (int i = l; i < 20; i++)
				sb.insert(l, " ");
			return sb.toString();
		}
		return s;
	}

	/**
	 * Pads with zeros on the left to 5 digits, so 42 becomes "00042". Longer numbers come back
	 * unchanged.
	 */
	private String CheckNoOfRecord(int NoOfRecord) {
		String str = (new Integer(NoOfRecord)).toString();
		int l = str.length();

		if (l != 5) {
			StringBuffer sb = new StringBuffer(str);
			for (int i = 0; i < 5 - l; i++) {
				sb.insert(0, "0");
			}
			return sb.toString();
		}
		return str;
	}

	/**
	 * The amount is converted to cents and cut off, not rounded, then padded to 13 digits, so
	 * 12.34 becomes "0000000001234". Double arithmetic can fall just short, for example 0.29 * 100
	 * gives 28. intValue caps anything above Integer.MAX_VALUE.
	 */
	private String ChecktotalAmt(double totalAmt) {
		totalAmt = totalAmt * 100;
		String str = (new Integer(((new Double(totalAmt)).intValue())))
				.toString();
		int l = str.length();
		if (l != 13) {
			StringBuffer sb = new StringBuffer(str);
			for (int i = 0; i < 13 - l; i++) {
				sb.insert(0, "0");
			}
			return sb.toString();
		}

		return str;

	}

	/**
	 * Same as ChecktotalAmt but padded to 10 digits.
	 */
	private String CheckTranAmt(double totalAmt) {
		totalAmt = totalAmt * 100;
		String str = (new Integer(((new Double(totalAmt)).intValue())))
				.toString();
		int l = str.length();
		if (l != 10) {
			StringBuffer sb = new StringBuffer(str);
			for (int i = 0; i < 10 - l; i++) {
				sb.insert(0, "0");
			}
			return sb.toString();
		}
		return str;
	}

	/**
	 * create data for each employee.
	 * 
	 * @param r :
	 *            employee information records
	 * @param r2 :
	 *            contribution records
	 * @param r3 :
	 *            first contribution records
	 * @param s1 :
	 *            head contact person
	 * @param s2
	 *            : Scheme Type
	 * @param no1 :
	 *            payroll number
	 * @param c1
	 *            : continuation date
	 * @param no2
	 *            : number of record of employee information record
	 * @param no3 :
	 *            number of employee
	 * @param no4 :
	 *            payment method
	 * @param s4 :
	 *            reference number
	 * @param no5 :
	 *            total contribution amount
	 * @param c2 :
	 *            cover from date
	 * @param c3 :
	 *            cover to date
	 * @param no6 :
	 *            number of continuation Record
	 * @param no7 :
	 *            number of first contribution
	 */
	public void HeaderRecord(ResultSet r, ResultSet r2, ResultSet r3, String s1, String s2, int no1, String c1,
			int no2, int no3, int no4, String s4, double no5, String c2, String c3, int no6, int no7,
			HashMap ignoreList, String subAcType) {

		// Writes a header line, one line per employee from r, a continuation header with the r2
		// lines, then the r3 lines grouped under a header for each CF value. Fields are separated
		// by tabs and lines end with CRLF, and null columns print as "null".
		String RecordID = "01";
		String BatchNo = "000";
		String AccNo = "";
		String AccNm = "";
		String TranCode = "";
		String SubType = "00";
		String Filter = " ";
		String Filler_dtl = "    ";
		String FileId = "Pay Easy EE+Cont";
		String VersionNo = "2.3B";
		String Hkid = "";
		String idtype = "";
		String status = "";
		String surname = "";
		String othername = "";
		String chi_name = "";
		String staff_id = "";
		String ft = "";
		String floor = "";
		String block = "";
		String building = "";
		String street = "";
		String district = "";
		String tel = "";
		String fax = "";
		String mpn = "";
		String vpn = "";
		String td = "";
		String tr = "";
		String planno = "";
		String id = "";
		String doe = "";
		String eop = "";
		String dob = "";
		String djvp = "";
		String igd = "";
		String ldov = "";
		String CPM = "";// Control Payment Method

		System.out.println("Payment method: " + no4);
		// if auto debit. set payment method as AP
		if (no4 == 0) {
			CPM = "AP";
		}
		if (no4 == 1) {
			CPM = "CASH";
		}
		// if payment by Cheque
		if (no4 == 2) {
			CPM = "CHQ";
		}
		// if payment by EPS
		if (no4 == 3) {
			CPM = "CASH";
		}

		String Ref;
		// Only cheque payments carry the reference number.
		if (no4 == 2)
			Ref = s4;
		else
			Ref = "";
		// myFormatter always gives two decimals, so 5 becomes "5.00". myFormatter1 also keeps at
		// least two integer digits, so 5 becomes "05.00". Both round half-even.
		DecimalFormat myFormatter = new DecimalFormat("########0.00");
		DecimalFormat myFormatter1 = new DecimalFormat("#######00.00");
		DecimalFormat myFormatter2 = new DecimalFormat("0000");

		int igt = 0;
		int ice = 0;
		int noOfRecord = 0;
		int IMC = 0;
		double TotalTranAmount = 0;
		double lspa = 0;
		double erc = 0;
		double eec = 0;
		double eeri = 0;

		// The payroll number is zero-padded to 4 digits, so 7 becomes "0007".
		String Header = FileId + "\t" + VersionNo + "\t" + s1 + "\t" + s2 + "\t" + myFormatter2.format(no1) + "\t"
				+ "0" + "\t" + c1 + "\t" + no2 + "\t" + no3 + "\t" + CPM + "\t" + Ref + "\t";
		// A zero total is written as "0", not "0.00".
		if (no5 == 0)
			Header += "0" + "\r\n";
		else
			// TotalTranAmt 0.00
			Header += myFormatter.format(no5) + "\r\n";
		System.out.println("Header " + Header);
		WriteFile(Header);

		try {
			while (r.next()) {
				Hkid = r.getString("id");
				idtype = r.getString("idtype");
				status = r.getString("status");
				surname = r.getString("surn");
				othername = r.getString("othern");
				chi_name = r.getString("chi_name");
				staff_id = r.getString("staffid");
				int gender = r.getInt("gender");
				doe = r.getString("DJCf");
				eop = r.getString("eopf");
				dob = r.getString("dobf");
				djvp = r.getString("DJVPf");
				igt = r.getInt("igt");
				igd = r.getString("igtf");
				ice = r.getInt("ice");
				ft = r.getString("FT");
				floor = r.getString("floor");
				block = r.getString("Block");
				building = r.getString("building");
				street = r.getString("street");
				district = r.getString("district");
				tel = r.getString("telephone");
				fax = r.getString("fax");
				mpn = r.getString("mpn");
				vpn = r.getString("vpn");
				td = r.getString("td");
				tr = r.getString("tr");
				lspa = r.getDouble("lspa");
				ldov = r.getString("ldovf");

				String Data = Hkid + "\t" + idtype + "\t" + status + "\t" + surname + "\t" + othername + "\t"
						+ chi_name + "\t" + staff_id + "\t" + gender + "\t" + doe + "\t" + eop + "\t" + dob + "\t"
						+ djvp + "\t" + igt + "\t" + igd + "\t" + ice + "\t" + ft + "\t" + floor + "\t" + block + "\t"
						+ building + "\t" + street + "\t" + district + "\t" + tel + "\t" + fax + "\t" + mpn + "\t" + vpn
						+ "\t" + td + "\t" + tr + "\t" + myFormatter.format(lspa) + "\t" + ldov + "\r\n";
				// Employees whose ignoreList value is "terminated" or "65" are left out. The match
				// is on the exact id string.
				if (ignoreList.get(Hkid) != null && (ignoreList.get(Hkid).equals("terminated") || ignoreList.get(Hkid).equals("65"))) {
				 continue;
				}
				else {
					System.out.println(Data);
					AppendFile(Data);
				}

			}

			// If with continuation record
			String Header2 = c2 + "\t" + c3 + "\t" + "0" + "\t" + no6 + "\t" + "0" + "\t" + "0.00" + "\t" + "" + "\t"
					+ "0.00" + "\r\n";
			// This header is written even when r2 is empty. no6 is written as given, not counted
			// from the lines below.
			System.out.println("ResultSet R " + Header2);
			AppendFile(Header2);

			while (r2.next()) {
				planno = r2.getString("pn");
				IMC = r2.getInt("imc");
				id = r2.getString("hkid");
				erc = r2.getDouble("ERC");
				eec = r2.getDouble("eec");
				eeri = r2.getDouble("eeri");

				String data2 = planno + "\t" + IMC + "\t" + id + "\t" + myFormatter1.format(erc) + "\t"
						+ myFormatter1.format(eec) + "\t" + myFormatter1.format(eeri) + "\r\n";
				// A listed employee's line is kept only when their value is "M" and IMC is 0.
				// Unlisted employees are always kept.
				if (ignoreList.get(id) != null && (!ignoreList.get(id).equals("M") || IMC != 0)) {
					continue;
				}
				System.out.println("ResultSet 2 " + data2);
				AppendFile(data2);
			}

			// The "null" text forces a header before the first r3 row. r3 must be ordered by CF,
			// or the same CF gets several headers. Each header takes CT and fcrec_ctn from the
			// first row of its group.
			String last_start_date = "null";
			String temp_last_start_date = "null";
			while (r3.next()) {
				temp_last_start_date = r3.getString("CF");
				if (!last_start_date.equals(temp_last_start_date)) {
					last_start_date = temp_last_start_date;
					String Header3 = last_start_date + "\t" + r3.getString("CT") + "\t" + "0" + "\t"
							+ r3.getInt("fcrec_ctn") + "\t" + "0" + "\t" + "0.00" + "\t" + "" + "\t" + "0.00" + "\r\n";
					System.out.println("ResultSet 3 " + Header3);
					AppendFile(Header3);
				}
				planno = r3.getString("pn");
				IMC = r3.getInt("imc");
				id = r3.getString("hkid");
				erc = r3.getDouble("ERC");
				eec = r3.getDouble("eec");
				eeri = r3.getDouble("eeri");
				// Unlike r2, these amounts use myFormatter, so there is no leading zero before the
				// decimal point.
				String data3 = planno + "\t" + IMC + "\t" + id + "\t" + myFormatter.format(erc) + "\t"
						+ myFormatter.format(eec) + "\t" + myFormatter.format(eeri) + "\r\n";
				if (ignoreList.get(id) != null && (!ignoreList.get(id).equals("M") || IMC != 0)) {
					continue;
				}
				System.out.println("data3 " + data3);
				AppendFile(data3);
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			readFailed = true;
		}
	}

	private void waitFor(Process p) {
		try {
			p.waitFor();
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
			ie.printStackTrace();
		}
	}

	public String ReadCheckSum() {
		return FileManager.readChecksum(new File("contChecksum.txt"));
	}

	public void encryption(String encryptedFileNm) {

		String encrypt = "encrypt";
		File encryptedFile = new File(encryptedFileNm);
		try {
			// Runtime.exec splits this command on whitespace, so a path containing a space becomes
			// several arguments.
			String encrypt_command = "MASTOEXE.exe Wait01.exe " + localfile + " " + encryptedFile + " " + Passwd + " " + encrypt;
			System.out.println("ContFileFormat: " + "MASTOEXE.exe Wait01.exe " + localfile + " " + encryptedFile + " **** " + encrypt);
			Process p = Runtime.getRuntime().exec(encrypt_command);
			waitFor(p);

			// to generate checksum;
			String command = "MASTOEXE.exe hashdos.exe " + localfile + " contChecksum.txt ";
			System.out.println("ContFileFormat: " + command);
			p = Runtime.getRuntime().exec(command);
			waitFor(p);
			// Both processes are waited for above. This sleep adds a further pause before
			// contChecksum.txt is deleted.
			try {
				Thread.sleep(5000);
			} catch (Exception er) {
				er.printStackTrace();
			}

			File paycc = new File("contChecksum.txt");
			paycc.delete();
			System.out.println("finish encryption");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public void decryption(String decryptFileNm) {
		// Passwd is set only by the full constructor.
		FileManager.decrypt(decryptFileNm, "deBea.txt", Passwd);
	}

}
