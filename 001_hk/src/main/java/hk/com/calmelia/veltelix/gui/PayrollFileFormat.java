/*
 * Builds a fixed-width payroll file from payroll rows and hands it to FileManager for encryption.
 * The constructor drives the whole path. HeaderRecord pads each value with the Check helpers,
 * writes one header line with WriteFile and appends one detail line per row with AppendFile, all
 * into payroll.txt in the working folder. The constructor then encrypts that file under the
 * account number, moves the result to the requested folder and deletes payroll.txt. The fields
 * localfile and Passwd carry the working file and the key between these steps, so localfile must
 * be set before HeaderRecord runs.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;

public class PayrollFileFormat {
    
	Connection conn = null;
	String Passwd = "";
	String Path = "";
	File localfile;
	
	public PayrollFileFormat(){}
	public PayrollFileFormat(String fileNm, ResultSet result, String AccNo) throws SQLException {
		String file = fileNm;
		System.out.println("File name = "+fileNm);
		// the caller joins folder and name with a Windows "\\"; here the folder separator of the system
		File temp = new File(fileNm.replace('\\', File.separatorChar));
		// Path keeps the target folder. The encrypted file is first written under the bare file
		// name in the working folder and then moved into that folder.
		this.Path = temp.getParent();
		System.out.println("^^^^^^^^^^^^^^"+this.Path+"^^^^^^^^^^^^^");
		localfile = new File("payroll.txt");
		ResultSet set = result;
		HeaderRecord(set);
		// This runs after HeaderRecord, which also assigns Passwd from the padded account number,
		// so the AccNo argument is the key that encrypt receives.
		this.Passwd = AccNo;
		System.out.println(Passwd);
		FileManager.encrypt("payroll.txt",temp.getName(),"payChecksum.txt",this.Passwd);
		FileManager.moveFile(new File(temp.getName()),temp.getParent(),"Generate Output Disk");

		
		// The plain payroll.txt is removed only after the encrypted copy has been moved.
		localfile.delete();
	}
	
	/**
	 * Connects to maswin2000.mdb through the JDBC-ODBC bridge. Any failure is only printed, and
	 * the conn field is returned as it then stands, which is null if no connection was ever made.
	 */
	private Connection connect() {
		
		try {
			
			String dbname = "DBQ=maswin2000" + ".mdb;";
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};";
			database += dbname.trim() + "DriverID=22;READONLY=" + false + "}";
			this.conn = DriverManager.getConnection(database,"Admin","DB_PASSWORD");
			conn.setAutoCommit(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}
	
	/**
	 * Returns every row of the payroll table, or null when there is no connection or the query
	 * fails. The connection is left open because the returned result set reads through it.
	 */
	public ResultSet CreateRS(){
		
		ResultSet rs = null;
		
		try {
			Connection conn = this.connect();
			if (conn == null)
				return rs;
		    PreparedStatement ps = conn.prepareStatement("Select * from " + "payroll" + ";");
		    rs = ps.executeQuery();
		    return rs;
		   } catch(SQLException sqle) {
		    System.out.println("Update Info error");
		    sqle.printStackTrace();
		    return rs;
		   }
		
	}
	
	/**
	 * Replaces the contents of payroll.txt with s. HeaderRecord calls it once, for the header, so
	 * anything left from an earlier run is discarded.
	 */
	public  void WriteFile(String s){
	    try {
	      BufferedWriter file = new BufferedWriter(new FileWriter(localfile));
	      file.write(s);
	      file.close();
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	  }
	
	  /**
	   * Appends s to payroll.txt, opening and closing the file again for each detail line.
	   */
	  public  void AppendFile(String s){
	    try {
	      BufferedWriter file = new BufferedWriter(new FileWriter(localfile,true));
	      file.write(s);
	      file.close();
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * Strips hyphens, then appends one space when fewer than 14 characters remain. For example,
	   * "123-456-789" becomes "123456789 ", and null becomes " ". A value of 14 or more characters
	   * is returned without the space.
	   */
	  private String CheckAccNo(String s){
			String AccNo = (s != null) ? s : "";
			AccNo = AccNo.replaceAll("-","");
			int l = 0;
			if(AccNo!=null)
				l = AccNo.length();
			if (l != 14 && l<14){
				StringBuffer sb = new StringBuffer(AccNo);
				sb.insert(l," ");
				return sb.toString();
			}
			return AccNo;
		}
		
		/**
		 * Right-pads with spaces to 40 characters by inserting at the original end. Null gives 40
		 * spaces, and a longer name is returned as it is.
		 */
		private String CheckAccNm(String s){
		    int l = 0;
		    String str = "";
		    if(s!=null){
		    	l = s.length();
		    	str = s;
		    }
		    if (l != 40){
			    StringBuffer sb = new StringBuffer(str);
			    for (int i=l;i<40;i++){
				    sb.insert(l," ");
			    }
			    return sb.toString();
		    }
		    return s;
		}
		
		/**
		 * Always yields exactly 35 characters: a shorter value is space-padded on the right and a
		 * longer one is cut to its first 35. Null gives 35 spaces.
		 */
		private String CheckTranRef(String s){
		    int l = 0;
		    String str = "";
		    if(s!=null){
		    	l = s.length();
		    	str = s;
		    }
		    if (l < 35){
			    StringBuffer sb = new StringBuffer(str);
			    for (int i=l;i<35;i++){
			    	sb.insert(l," ");
			    }
			    return sb.toString();
		    }else if(l >= 35){
		    	StringBuffer sb = new StringBuffer(str);
		    	return sb.toString().substring(0, 35);
		    }
		    return s;
		}
		
		private String CheckDestAccNo(String s){
            int l = 0;
            String str = "";
		    if(s!=null){
		    	l = s.length();
		    	str = s;
		    }
		    if (l != 37){
			    StringBuffer sb = new StringBuffer(str);
			    for (int i=l;i<37;i++){
			    	sb.insert(l," ");
			    }
			    return sb.toString();
		    }
		    return s;
		}
		
		private String CheckDestAccNm(String s){
		    int l = 0;
		    String str = "";
		    if(s!=null){
		        l = s.length();
		        str = s;
		    }
		    if (l != 140){
			    StringBuffer sb = new StringBuffer(str);
			    for (int i=l;i<140;i++){
			    	sb.insert(l," ");
			    }
			    return sb.toString();
		    }
		    return s;
		}
		
		/**
		 * Left-pads with zeros to 5 digits, so 42 becomes "00042". A count above 99999 keeps all
		 * its digits because the loop bound goes negative.
		 */
		private String CheckNoOfRecord(int NoOfRecord){
			String str = new Integer(NoOfRecord).toString();
			int l = str.length();
			if (l != 5){
				StringBuffer sb = new StringBuffer(str);
				for(int i=0;i<5-l;i++)
				    sb.insert(0,"0");
				return sb.toString();
			}else
				return str;
		}
		
		/**
		 * Converts to cents and zero-pads to 13 digits: 1234.5 gives 123450 and then
		 * "0000000123450". The "##0" pattern has no grouping and no decimals.
		 */
		private String ChecktotalAmt(double totalAmt){
			totalAmt *= 100;
			DecimalFormat df = new DecimalFormat("##0");
			String str = df.format(totalAmt);
			int l = str.length();
			if (l != 13){
				StringBuffer sb = new StringBuffer(str);
				for(int i=0;i<13-l;i++)
				    sb.insert(0,"0");
				return sb.toString();
			}else
				return str;
		}
		
		/**
		 * Uses the same cents conversion padded to 11 digits, so 88.2 gives "00000008820".
		 */
		private String CheckTranAmt(double totalAmt){
			totalAmt *= 100;
			DecimalFormat df = new DecimalFormat("##0");
			String str = df.format(totalAmt);
			int l = str.length();
			if (l != 11){
				StringBuffer sb = new StringBuffer(str);
				for(int i=0;i<11-l;i++)
				    sb.insert(0,"0");
				return sb.toString();
			}else
				return str;
		}
		
		/**
		 * Reads every row before writing anything. Account number, name, transaction code, date
		 * and sub-account type are overwritten on each row, so the header carries the last row's
		 * values. Reference, destination account, destination name and amount are kept per row,
		 * and the amounts are summed into the header total.
		 */
		public void HeaderRecord(ResultSet result) throws SQLException {
			String RecordID = "01";
			String BatchNo = "000";
			String AccNo = "";
			String AccNm = "";
			String TranCode = "";
			String SubType = "00";
			String VersionNo = "VR01";
			String Filter = " ";
			String Filler_dtl = "    ";
			String subAcType = "";
			// From file version 7 on, the header ends in VR03 plus a long blank filler, and each
			// detail line ends in one space instead of four.
			if(WorkingEnvironment.masFileVersion>=7){
				RecordID = "01";
				BatchNo = "000";
				AccNo = "";
				AccNm = "";
				TranCode = "";
				SubType = "00";
				VersionNo = "VR03";
				Filter = "                                                                                                                                                                                  ";
				Filler_dtl = " ";
			}
			String date = "19000505";
			int noOfRecord = 0;
			double TotalTranAmount = 0.0;
			String DataRecordID = "02";
			String DataBatchNo = "000"; 
			String DestAccType = "00";
			String DataFilter = " ";
			String purposeCOde = "      ";
			String mandateID = "                                   ";
			// Detail values are stored at index noOfRecord, so the 9999-entry arrays bound how
			// many rows one file can hold.
			String[] TranRef = new String[99999];
			String[] DestAccNo = new String[9999];
			String[] DestAccNm = new String[9999];
			double[] TranAmt = new double[9999];
			String [] TrantAmount = new String[9999];
			
			try {
				while (result.next()){
				AccNo = result.getString("Ac_number");
				AccNm = result.getString("Ac_name");
				TranCode = result.getString("transaction_code");
				date = result.getString("exedate");
				subAcType = result.getString("CORPORATEPLUS_SUB_AC_TYPE");
				// Transaction code 08 takes its reference from tran_reference2, and the loop below
				// trims that reference before padding.
				if(TranCode.equals("08")){
					TranRef[noOfRecord] = result.getString("tran_reference2");
				}else{
					TranRef[noOfRecord] = result.getString("tran_reference");
				}	
				DestAccNo[noOfRecord] = result.getString("dist_bank_ac_number");
				DestAccNm[noOfRecord] = result.getString("dist_bank_ac_name");
				TranAmt[noOfRecord] = result.getDouble("tran_amt");
				TotalTranAmount += TranAmt[noOfRecord];
				noOfRecord += 1;
				}
				// The sum is rounded half-up to cents here, so 0.1 + 0.2, which is
				// 0.30000000000000004, becomes 0.3 before formatting.
				TotalTranAmount = round(TotalTranAmount);
			AccNo = CheckAccNo(AccNo);
			this.Passwd = AccNo;
			// From version 7 on, a 14-character account number is widened to 15 characters with a
			// trailing space.
			if((WorkingEnvironment.masFileVersion>=7)&&(AccNo.length()==14))
				AccNo = AccNo +" ";
			AccNm = CheckAccNm(AccNm);
			String No_of_Record = CheckNoOfRecord(noOfRecord);
			String Total_Amt = ChecktotalAmt(TotalTranAmount);
			int k;
			for (k=0;k<noOfRecord;k++){
				if(TranCode.equals("08")){
					TranRef[k] = CheckTranRef(TranRef[k].trim());
				}else{
					TranRef[k] = CheckTranRef(TranRef[k]);
				}	
				DestAccNo[k] = CheckDestAccNo(DestAccNo[k]);
				DestAccNm[k] = CheckDestAccNm(DestAccNm[k]);
				TranAmt[k] = round(TranAmt[k]);
				TrantAmount[k] = CheckTranAmt(TranAmt[k]);
			}
			// S maps to 25 and C to 40, while null or empty becomes 00. Any other code is written
			// exactly as read.
			if (subAcType != null){
				if (subAcType.equals("S")) 
					subAcType = "25";
				if (subAcType.equals("C"))
					subAcType = "40";
			}
			if (subAcType == null || subAcType.equals(""))
				subAcType = "00";

			// Fields are joined without separators, so the fixed width of each field sets the
			// column positions. Every line ends in CR LF.
			String Header = RecordID + BatchNo + AccNo + AccNm + No_of_Record + Total_Amt + TranCode + date + subAcType + VersionNo + Filter + "\r\n";
			System.out.println(Header);
			this.WriteFile(Header);
			for (int h=0;h<noOfRecord;h++){

				String Data = DataRecordID + DataBatchNo + TranRef[h] + DestAccNo[h] + DestAccNm[h] + TrantAmount[h] + DestAccType + purposeCOde + mandateID + Filler_dtl +"\r\n";
				System.out.println(Data);
				this.AppendFile(Data);

			}
			}catch(SQLException sqle){
				sqle.printStackTrace();
				// The error is printed and rethrown, so the constructor stops before encryption.
				// All writes come after the reads, so a read failure leaves payroll.txt unwritten
				// by this call.
				throw sqle;
			}
		}
		
		
		/**
		 * Reads the checksum from payChecksum.txt in the working folder, so a step that produces
		 * that file must run first.
		 */
		public String ReadCheckSum(){
			
			System.out.println("ReadCheckSum 6203");
			return FileManager.readChecksum(new File("payChecksum.txt"));
		}
		
		/**
		 * Runs two external commands through Runtime.exec. The first gets payroll.txt, the target
		 * file, Passwd and the word encrypt; the second gets payroll.txt and payChecksum.txt. exec
		 * does not wait for either command, so the 5-second sleep is the only delay before
		 * payChecksum.txt is deleted.
		 */
		public void encryption(String encryptedFileNm){
			

			String encrypt = "encrypt";
			 File encryptedFile = new File(encryptedFileNm);
			 try {
				String encrypt_command = "MASTOEXE.exe Wait01.exe "+ localfile +" "+ encryptedFile +" "+ Passwd +" "+ encrypt;
				System.out.println(encrypt_command);
				Process p = Runtime.getRuntime().exec(encrypt_command);
				
				
				String command = "MASTOEXE.exe hashdos.exe "+ localfile +" payChecksum.txt";
				System.out.println("command="+command);
				p = Runtime.getRuntime().exec(command);			
			

				 try {
				     Thread.sleep(5000);
				 } catch(Exception er) {
				     er.printStackTrace();
				   }
					
					File paycs = new File("payChecksum.txt");								
					paycs.delete();
					
					System.out.println("finish encryption");
				 
				
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		

		/**
		 * Decrypts the named file into deBea.txt in the working folder, using the current Passwd.
		 */
		public void decryption(String decryptFileNm){
			
			FileManager.decrypt(decryptFileNm,"deBea.txt",this.Passwd);
		}
		
		/**
		 * Going through String.valueOf makes BigDecimal start from the shortest decimal form of
		 * the double. As a result, 2.675 rounds half-up to 2.68, where its exact binary value
		 * would give 2.67.
		 */
		public static double round(double amount) {
			double ret = 0;
			BigDecimal bd = new BigDecimal(String.valueOf(amount));
			ret = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			return ret;
			}
}
