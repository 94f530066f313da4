/*
 * Imports CSV exports into the database for the company picked in a Swing form, in one of two
 * modes set by radio buttons. The constructor builds the form and wires the listeners. Migrate
 * checks that all three files are chosen, then runs the payroll or the autopay path. Both paths
 * read the three files into string grids and create TRANSACTION header rows, recording source-key
 * to new-id pairs in the shared batchMap. They then add detail rows that find their batch through
 * that map, delete batches left without details, and call processPayroll on every mapped id.
 */
package hk.com.calmelia.veltelix.conversion;

import com.Ostermiller.util.CSVParser;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.entity.EImportStaffInfo;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;
import hk.com.calmelia.veltelix.payroll.MImportStaffDetails;
import hk.com.calmelia.veltelix.system.DBAccess;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import veltelix.gencont.Batch;
import veltelix.gencont.GenContMain;

/**
 * All widgets are fields so the anonymous listeners and the extraction methods can read the form
 * state directly; each instance owns one window.
 */
public class MigrateData {

	JPanel panelAll;
	JPanel panelCheckbox;
	JRadioButton chkPayroll, chkAutopay;
	JPanel panelContent;
	JLabel lbl1, lbl2, lbl3;
	JTextField txt1, txt2, txt3;
	JButton btn1, btn2, btn3;

	JPanel panelButton;
	JButton btnMigrate, btnCancel;
	JFrame mainWindow;

	/**
	 * Each element is a String[2] of {batch key from the CSV, TRAN_BATCH_ID assigned by this
	 * class}; it is rebuilt at the start of each extraction and read by both detail creators and
	 * by the cleanup and processing loops.
	 */
	Vector batchMap;

	JLabel lblCompany;
	/**
	 * Holds ECompany objects, and both extraction paths cast the selected item back to ECompany to
	 * read the company id.
	 */
	JComboBox cboCompanyName = new JComboBox();
	List comboBoxList = new ArrayList();
	JComboBox cboACNo = new JComboBox();
	JComboBox cboTitle = new JComboBox();
	JComboBox cboOthername = new JComboBox();
	JComboBox cboSurname = new JComboBox();
	JComboBox cboFloor = new JComboBox();
	JComboBox cboACname = new JComboBox();
	JComboBox cboDOB = new JComboBox();
	JComboBox cboHKIDType = new JComboBox();
	JComboBox cboIssueCountry = new JComboBox();
	JComboBox cboSex = new JComboBox();
	JComboBox cboFlat = new JComboBox();
	JComboBox cboCname = new JComboBox();
	JComboBox cboHKID = new JComboBox();
	JComboBox cboBlock = new JComboBox();
	JComboBox cboMarital = new JComboBox();
	JComboBox cboDistrict = new JComboBox();
	JComboBox cboDJMP = new JComboBox();
	JComboBox cboStreet = new JComboBox();
	JComboBox cboBuilding = new JComboBox();
	JComboBox cboStaffID = new JComboBox();
	JComboBox cboDOE = new JComboBox();
	JComboBox cboMPF = new JComboBox();
	JComboBox cboPayroll = new JComboBox();
	JComboBox cboTax = new JComboBox();
	JComboBox cboAreaCode = new JComboBox();
	JComboBox cboPhone_M = new JComboBox();
	JComboBox cboPhone_H = new JComboBox();
	JComboBox cboMPF_Scheme = new JComboBox();
	JComboBox cboMPlan_Number = new JComboBox();
	JComboBox cboVPlan_Number = new JComboBox();
	JComboBox cho2VPlan_Number = new JComboBox();
	JComboBox cho3VPlan_Number = new JComboBox();
	JComboBox cho4VPlan_Number = new JComboBox();

	/**
	 * Builds three stacked panels at y 0, 80 and 230 inside a 600 by 350 frame, shows it, and only
	 * then lets jbInit choose the default mode.
	 */
	public MigrateData() {
		super();

		mainWindow = new JFrame("Data Migration");

		panelAll = new JPanel(new XYLayout());
		panelAll.setBackground(Color.WHITE);

		panelCheckbox = new JPanel(new XYLayout());
		panelCheckbox.setBackground(Color.WHITE);
		chkPayroll = new JRadioButton();
		chkPayroll.setBackground(Color.WHITE);
		chkPayroll.setText("Payroll");
		chkAutopay = new JRadioButton();
		chkAutopay.setBackground(Color.WHITE);
		chkAutopay.setText("Autopay");
		ButtonGroup group = new ButtonGroup();
		group.add(chkPayroll);
		group.add(chkAutopay);

		lblCompany = new JLabel("Company:");
		MTransactionMaintenance mTransactionMaintenance = new MTransactionMaintenance();
		// The map keys are company ids; the values are the ECompany objects placed in the combo.
		HashMap companyInfo = mTransactionMaintenance.getCompany2();
		Object companyID[] = companyInfo.keySet().toArray();
		// Sorting the keys gives the combo a stable order; the cast on the next line needs every
		// key to be a String, or it throws ClassCastException.
		Arrays.sort(companyID);

		for (int i = 0; i < companyID.length; i++) {
			ECompany c = (ECompany) companyInfo.get((String)companyID[i]);
			cboCompanyName.addItem(c);
		}

		// XYConstraints are absolute x, y, width and height values, so moving one control means
		// editing its numbers here.
		panelCheckbox.add(lblCompany, new XYConstraints(10, 10, 120, 30));
		panelCheckbox.add(cboCompanyName, new XYConstraints(100, 10, 300, 30));
		panelCheckbox.add(chkPayroll, new XYConstraints(10, 50, 120, 30));
		panelCheckbox.add(chkAutopay, new XYConstraints(140, 50, 120, 30));

		lbl1 = new JLabel("Label1");
		lbl2 = new JLabel("Label2");
		lbl3 = new JLabel("Label3");
		txt1 = new JTextField();
		txt2 = new JTextField();
		txt3 = new JTextField();
		// The path fields are read-only, so a path can only come from a Browse dialog; an empty
		// field means no file was chosen, which performMirgration checks.
		txt1.setEditable(false);
		txt2.setEditable(false);
		txt3.setEditable(false);
		btn1 = new JButton("Browse");
		btn2 = new JButton("Browse");
		btn3 = new JButton("Browse");

		panelContent = new JPanel(new XYLayout());
		panelContent.setBackground(Color.WHITE);
		panelContent.add(lbl1, new XYConstraints(10, 10, 150, 30));
		panelContent.add(txt1, new XYConstraints(160, 10, 300, 30));
		panelContent.add(btn1, new XYConstraints(480, 10, 100, 30));
		panelContent.add(lbl2, new XYConstraints(10, 50, 150, 30));
		panelContent.add(txt2, new XYConstraints(160, 50, 300, 30));
		panelContent.add(btn2, new XYConstraints(480, 50, 100, 30));
		panelContent.add(lbl3, new XYConstraints(10, 90, 150, 30));
		panelContent.add(txt3, new XYConstraints(160, 90, 300, 30));
		panelContent.add(btn3, new XYConstraints(480, 90, 100, 30));

		btnMigrate = new JButton("Migrate");
		btnCancel = new JButton("Close");
		panelButton = new JPanel(new XYLayout());
		panelButton.setBackground(Color.WHITE);
		panelButton.add(btnMigrate, new XYConstraints(10, 10, 200, 40));
		panelButton.add(btnCancel, new XYConstraints(250, 10, 200, 40));

		panelAll.add(panelCheckbox, new XYConstraints(0, 0, 600, 80));
		panelAll.add(panelContent, new XYConstraints(0, 80, 600, 150));
		panelAll.add(panelButton, new XYConstraints(60, 230, 600, 50));

		mainWindow.getContentPane().add(panelAll);
		// Listeners are attached before the frame is shown, and they refer to fields that must
		// already exist by this point.
		initListener();

		mainWindow.setSize(600, 350);
		mainWindow.setVisible(true);
		// Closing the frame ends the JVM, while the Close button only disposes the window.
		mainWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		try {
			// Calling setSelected on a radio button fires no ActionEvent, so jbInit sets the
			// labels itself instead of relying on the chkPayroll listener.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Mode radios relabel the three rows with the file names that mode needs and clear any chosen
	 * paths, so a file picked for one mode cannot carry over into the other.
	 */
	private void initListener() {
		chkPayroll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The labels double as the expected file name for each row; the Browse filters
				// below test against the same names.
				lbl1.setText("PREMPLOY.csv");
				lbl2.setText("PRINDEX.csv");
				lbl3.setText("PRLDATA.csv");
				txt1.setText("");
				txt2.setText("");
				txt3.setText("");

			}
		});

		chkAutopay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lbl1.setText("ACITEM.csv");
				lbl2.setText("BATCHCONTROL.csv");
				lbl3.setText("BATCHDATA.csv");
				txt1.setText("");
				txt2.setText("");
				txt3.setText("");
			}
		});

		btn1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				FileFilter filter1 = new FileFilter() {
					// Directories are accepted so the user can navigate; a file passes only when
					// its name matches ignoring case, so "premploy.CSV" is accepted for row one in
					// payroll mode.
					public boolean accept(File f) {
						// The mode is checked every time the filter runs, so the dialog follows
						// whichever radio is selected when Browse is pressed.
						if (chkPayroll.isSelected()) {
							return f.isDirectory() ? true : f.getName()
									.toLowerCase().equals(
											"PREMPLOY.csv".toLowerCase());
						} else {
							return f.isDirectory() ? true : f.getName()
									.toLowerCase().equals(
											"ACITEM.csv".toLowerCase());
						}

					}

					public String getDescription() {
						if (chkPayroll.isSelected()) {
							return "PREMPLOY.csv";
						} else {
							return "ACITEM.csv";
						}

					}
				};
				fc.addChoosableFileFilter(filter1);
				fc.setMultiSelectionEnabled(false);
				// With accept-all turned off, filter1 is the only filter the dialog offers.
				fc.setAcceptAllFileFilterUsed(false);
				int returnVal = fc.showOpenDialog(mainWindow);
				// Cancelling the dialog leaves the earlier path in txt1 unchanged.
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					txt1.setText(file.getAbsolutePath());
				}
			}
		});

		btn2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				// Row two accepts only PRINDEX.csv in payroll mode or BATCHCONTROL.csv in autopay
				// mode.
				FileFilter filter1 = new FileFilter() {
					public boolean accept(File f) {
						if (chkPayroll.isSelected()) {
							return f.isDirectory() ? true : f.getName()
									.toLowerCase().equals(
											"PRINDEX.csv".toLowerCase());
						} else {
							return f.isDirectory() ? true : f.getName()
									.toLowerCase().equals(
											"BATCHCONTROL.csv".toLowerCase());
						}
					}

					public String getDescription() {
						if (chkPayroll.isSelected()) {
							return "PRINDEX.csv";
						} else {
							return "BATCHCONTROL.csv";
						}
					}
				};
				fc.addChoosableFileFilter(filter1);
				fc.setMultiSelectionEnabled(false);
				fc.setAcceptAllFileFilterUsed(false);
				int returnVal = fc.showOpenDialog(mainWindow);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					txt2.setText(file.getAbsolutePath());
				}

			}
		});

		btn3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				// Row three accepts only PRLDATA.csv in payroll mode or BATCHDATA.csv in autopay
				// mode.
				FileFilter filter1 = new FileFilter() {
					public boolean accept(File f) {
						if (chkPayroll.isSelected()) {
							return f.isDirectory() ? true : f.getName()
									.toLowerCase().equals(
											"PRLDATA.csv".toLowerCase());
						} else {
							return f.isDirectory() ? true : f.getName()
									.toLowerCase().equals(
											"BATCHDATA.csv".toLowerCase());
						}

					}

					public String getDescription() {
						if (chkPayroll.isSelected()) {
							return "PRLDATA.csv";
						} else {
							return "BATCHDATA.csv";
						}

					}
				};
				fc.addChoosableFileFilter(filter1);
				fc.setMultiSelectionEnabled(false);
				fc.setAcceptAllFileFilterUsed(false);
				int returnVal = fc.showOpenDialog(mainWindow);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					txt3.setText(file.getAbsolutePath());
				}

			}
		});

		btnMigrate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				performMirgration();

			}
		});

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only this window is released; System.exit is not called here.
				mainWindow.dispose();

			}
		});
	}

	/**
	 * Runs nothing until all three paths are filled. The button group keeps exactly one radio
	 * selected once jbInit has chosen Payroll, so the else branch means Autopay.
	 */
	private void performMirgration() {
		if ("".equals(txt1.getText()) || "".equals(txt2.getText())
				|| "".equals(txt3.getText())) {
			JOptionPane.showMessageDialog(mainWindow,
					"All files must be selected");
		} else {
			if (chkPayroll.isSelected()) {
				performExtractPayroll();
			} else {
				performExtractAutopay();
			}
		}
	}

	/**
	 * Reads all three files in full before any database work. Column positions are fixed: PREMPLOY
	 * rows need at least 42 cells (index 41), PRINDEX rows 5 and PRLDATA rows 19, or an index
	 * error ends the whole import in the generic error dialog. Every row, including the first, is
	 * treated as data.
	 */
	private void performExtractPayroll() {
		// A fresh map keeps batch ids from an earlier run from matching this run's keys.
		batchMap = new Vector();
		Connection conn = null;
		try {
			// Each reader is closed in its finally block even when parsing throws.
			FileReader fr1 = new FileReader(txt1.getText());
			String content1[][];
			try {
				content1 = CSVParser.parse(fr1);
			} finally {
				fr1.close();
			}

			FileReader fr2 = new FileReader(txt2.getText());
			String content2[][];
			try {
				content2 = CSVParser.parse(fr2);
			} finally {
				fr2.close();
			}

			FileReader fr3 = new FileReader(txt3.getText());
			String content3[][];
			try {
				content3 = CSVParser.parse(fr3);
			} finally {
				fr3.close();
			}

			// STEP 1: **************** Create STAFF_INFO
			EImportStaffInfo importStaffInfo;
			List importStaffInfoList = new ArrayList();
			List error1List = new ArrayList();
			List error2List = new ArrayList();
			List warn1List = new ArrayList();
			Vector vecOneRow = null;
			// Builds one staff record per PREMPLOY row; the steps fill fields from fixed columns,
			// truncating text with convertText to the stated widths.
			for (int i = 0; i < content1.length; i++) {
				importStaffInfo = new EImportStaffInfo();

				// Column 6 is preferred and reformatted by convertHkid with type HKID; otherwise
				// column 7 is used as-is with type Passport.
				if (!"".equals(content1[i][6].trim())) {
					importStaffInfo.setStaff_HKID(convertText(
							convertHkid(content1[i][6].trim()), 20));
					importStaffInfo.setStaff_HKID_type("HKID");
				} else {
					importStaffInfo.setStaff_HKID(convertText(
							content1[i][7].trim(), 20));
					importStaffInfo.setStaff_HKID_type("Passport");
				}

				// When both columns are empty, a generated id from getDummyStaffId fills in, so
				// every record has a non-empty identity for the duplicate check below.
				if (importStaffInfo.getStaff_HKID() == null
						|| "".equals(importStaffInfo.getStaff_HKID())) {
					importStaffInfo.setStaff_HKID(convertText(getDummyStaffId(),
							20));
					importStaffInfo.setStaff_HKID_type("Passport");
				}

				// An earlier record with the same identity is dropped and its staff id goes to
				// error2List, while the current row is kept. For three rows sharing one id, A then
				// B then C, A is removed when B arrives and B when C arrives, so only C survives.
				for (int j = 0; j < importStaffInfoList.size(); j++) {
					EImportStaffInfo temp = (EImportStaffInfo) importStaffInfoList
							.get(j);
					if (temp.getStaff_HKID().equals(
							importStaffInfo.getStaff_HKID())) {
						importStaffInfoList.remove(temp);
						error2List.add(temp.getStaff_id());
						break;
					}
				}

				importStaffInfo.setSurname(convertText(content1[i][2].trim(),
						20));
				System.out.println("Surname: " + content1[i][2].trim());
				importStaffInfo.setOthername(convertText(
						content1[i][3].trim(), 55));
				System.out.println("Othername: " + content1[i][3].trim());
				importStaffInfo.setChinese_name(convertText(content1[i][19]
						.trim(), 25));
				// The account name is built from the already truncated parts and cut to 20, e.g.
				// surname "CHAN" and othername "TAI MAN" give "CHAN TAI MAN".
				importStaffInfo.setPayroll_ac_name(convertText(importStaffInfo
						.getSurname()
						+ " " + importStaffInfo.getOthername(), 20));
				importStaffInfo.setPayroll_ac_no(convertText(content1[i][4]
						.trim(), 15));

				importStaffInfo.setAddr_area_code(content1[i][21].trim());
				// DOB is always left blank; DOE and DOT become dd/MM/yyyy text, or "" when the
				// cell is empty or unparseable.
				importStaffInfo.setDob("");
				importStaffInfo.setDoe(convertDate(content1[i][14].trim()));
				importStaffInfo.setDot(convertDate(content1[i][15].trim()));

				String martialStatus = "";
				// Only codes "1" and "2" are mapped; any other value leaves marital status empty.
				if ("1".equals(content1[i][9])) {
					martialStatus = "Single";
				}
				if ("2".equals(content1[i][9])) {
					martialStatus = "Married";
				}
				importStaffInfo.setMarital(martialStatus);

				importStaffInfo.setMpf("N"); /* Set as N by default */
				importStaffInfo.setPayroll("Y"); /* Set as Y by default */
				importStaffInfo.setTax("Y"); /* Set as Y by default */

				if (importStaffInfo.getMpf().equalsIgnoreCase("Y")) {
					importStaffInfo.setDjs_m_plan(importStaffInfo.getDoe());
					importStaffInfo.setMpf_scheme_no("Dummy MPF");
					importStaffInfo.setMpf_mplan("M");
				}

				System.out.println("Sex: " + content1[i][8].trim());
				// Only an exact "M" or "F" after trimming sets sex; any other value leaves it
				// unset.
				if ("M".equals(content1[i][8].trim())) {
					importStaffInfo.setSex("Male");
				}
				if ("F".equals(content1[i][8].trim())) {
					importStaffInfo.setSex("Female");
				}

				// The address is cut into 30-character chunks and only the first three are stored,
				// so text past 90 characters is dropped; a 70-character address gives chunks of
				// 30, 30 and 10.
				String[] addr = convertTextArray(content1[i][10].trim(), 30);
				if (addr.length > 0) {
					importStaffInfo.setAddr1(addr[0]);
				}
				if (addr.length > 1) {
					importStaffInfo.setAddr2(addr[1]);
				}
				if (addr.length > 2) {
					importStaffInfo.setAddr3(addr[2]);
				}

				String[] co_addr = convertTextArray(content1[i][11].trim(), 25);
				if (co_addr.length > 0) {
					importStaffInfo.setCo_addr1(co_addr[0]);
				}
				if (co_addr.length > 1) {
					importStaffInfo.setCo_addr2(co_addr[1]);
				}
				if (co_addr.length > 2) {
					importStaffInfo.setCo_addr3(co_addr[2]);
				}

				importStaffInfo.setCapacity(convertText(content1[i][12].trim(),
						40));
				importStaffInfo.setPrincipal(convertText(content1[i][13].trim(),
						30));

				// Column 17 maps "0" to No and "1" to Yes; any other value leaves oversea unset.
				if ("0".equals(content1[i][17].trim())) {
					importStaffInfo.setOversea("No");
				}
				if ("1".equals(content1[i][17].trim())) {
					importStaffInfo.setOversea("Yes");
				}
				importStaffInfo.setOversea_name(convertText(content1[i][39]
						.trim(), 60));

				String[] oversea_addr = convertTextArray(
						content1[i][40].trim(), 20);
				if (oversea_addr.length > 0) {
					importStaffInfo.setOversea_addr1(oversea_addr[0]);
				}
				if (oversea_addr.length > 1) {
					importStaffInfo.setOversea_addr2(oversea_addr[1]);
				}
				if (oversea_addr.length > 2) {
					importStaffInfo.setOversea_addr3(oversea_addr[2]);
				}

				importStaffInfo.setTax_file(convertText(content1[i][20].trim(),
						20));

				// The amount must parse as a double and be below 1E9. Otherwise it is blanked and
				// the staff id goes to warn1List, which adds a note to the final message. The
				// trimmed text is stored, not the parsed number, and negative values pass.
				try {
					double amount = Double.parseDouble(content1[i][41].trim());
					if (amount < 1E9) {
						importStaffInfo.setAmount((content1[i][41]).trim());
					} else {
						importStaffInfo.setAmount("");
						warn1List.add(content1[i][0].trim());
					}
				} catch (Exception e) {
					importStaffInfo.setAmount("");
					warn1List.add(content1[i][0].trim());
				}

				importStaffInfo.setSpouse(convertText(content1[i][22].trim(),
						50));
				// Follows the same HKID or passport rule as the staff id, but with no generated
				// fallback; when both cells are empty the spouse id is "" with type Passport.
				if (!"".equals(content1[i][23].trim())) {
					importStaffInfo.setSpouse_hkid(convertText(
							convertHkid(content1[i][23].trim()), 20));
					importStaffInfo.setSpouse_hkid_type("HKID");
				} else {
					importStaffInfo.setSpouse_hkid(convertText(
							content1[i][24].trim(), 20));
					importStaffInfo.setSpouse_hkid_type("Passport");
				}

				// Column 0 is the key that PRLDATA column 1 is matched against, and the id that
				// the skip lists report.
				importStaffInfo.setStaff_id(content1[i][0].trim());

				String[] ir56b_q1_addr = convertTextArray(
						content1[i][25].trim(), 40);
				if (ir56b_q1_addr.length > 0) {
					importStaffInfo.setIr56b_q1_addr1(ir56b_q1_addr[0]);
				}
				if (ir56b_q1_addr.length > 1) {
					importStaffInfo.setIr56b_q1_addr2(ir56b_q1_addr[1]);
				}
				if (ir56b_q1_addr.length > 2) {
					importStaffInfo.setIr56b_q1_addr3(ir56b_q1_addr[2]);
				}

				importStaffInfo.setIr56b_q1_type(convertText(content1[i][26]
						.trim(), 10));
				// Rent cells are stored as trimmed text with no length limit and no numeric check.
				importStaffInfo.setIr56b_q1_rent1((content1[i][28].trim()));
				importStaffInfo.setIr56b_q1_rent2((content1[i][29].trim()));
				importStaffInfo.setIr56b_q1_rent3((content1[i][30].trim()));
				importStaffInfo.setIr56b_q1_rent4((content1[i][31].trim()));

				String[] ir56b_q2_addr = convertTextArray(
						content1[i][32].trim(), 40);
				if (ir56b_q2_addr.length > 0) {
					importStaffInfo.setIr56b_q2_addr1(ir56b_q2_addr[0]);
				}
				if (ir56b_q2_addr.length > 1) {
					importStaffInfo.setIr56b_q2_addr2(ir56b_q2_addr[1]);
				}
				if (ir56b_q2_addr.length > 2) {
					importStaffInfo.setIr56b_q2_addr3(ir56b_q2_addr[2]);
				}

				importStaffInfo.setIr56b_q2_type(convertText(content1[i][33]
						.trim(), 10));
				importStaffInfo.setIr56b_q2_rent1(((content1[i][35].trim())));
				importStaffInfo.setIr56b_q2_rent2(((content1[i][36].trim())));
				importStaffInfo.setIr56b_q2_rent3(((content1[i][37].trim())));
				importStaffInfo.setIr56b_q2_rent4(((content1[i][38].trim())));

				// The remark is split into 20-character chunks, of which the first three are kept.
				String[] ir56b_remark = convertTextArray(
						content1[i][18].trim(), 20);

				if (ir56b_remark.length > 0) {
					importStaffInfo.setIr56b_remark1(ir56b_remark[0]);
				}
				if (ir56b_remark.length > 1) {
					importStaffInfo.setIr56b_remark2(ir56b_remark[1]);
				}
				if (ir56b_remark.length > 2) {
					importStaffInfo.setIr56b_remark3(ir56b_remark[2]);
				}

				// Added after the duplicate scan, so the list holds the latest row for each
				// identity.
				importStaffInfoList.add(importStaffInfo);
			}

			// An empty company combo makes getSelectedItem return null, and the resulting
			// exception ends in the generic error dialog.
			int companyId = ((ECompany) cboCompanyName.getSelectedItem())
					.getCompanyID();

			// STEP 3: **************** Add Records to STAFF_INFO
			insertRecord(companyId, importStaffInfoList, error2List);

			conn = DBAccess.connect("");

			// STEP 2: **************** Create Batch
			for (int i = 0; i < content2.length; i++) {
				createPayrollBatch(conn, companyId, content2[i][0],
						content2[i][4], Integer.parseInt(content2[i][2]), 0);
			}

			// recordCount: No. of transaction records imported
			// ignoreCount: No. of transaction records skipped due to 0
			// Transaction amount
			// error1Count: No. of transaction records skipped due to missing
			// HKID
			// error2Count: No. of transaction records skipped due to duplicated
			// HKID
			int recordCount = 0;
			int ignoreCount = 0;
			int error1Count = 0;
			int error2Count = 0;

			// STEP 5: **************** Create Payroll Batch Detail
			String accountNo, accountName, hkid;
			int tempCount;
			// temp counts detail rows written across the whole file and supplies each entry number
			// as temp + 1, so ENTRY_NO runs on across batches rather than restarting per batch.
			// tempCount holds temp from before the current row.
			outLoop: for (int i = 0, temp = 0; i < content3.length; i++, tempCount = temp) {
				// Skipped due to missing HKID
				for (int x = 0; x < error1List.size(); x++) {
					if (((String) error1List.get(x)).equals(content3[i][1]
							.trim())) {
						error1Count++;
						continue outLoop;
					}
				}
				// Skipped due to duplicated HKID
				for (int y = 0; y < error2List.size(); y++) {
					if (((String) error2List.get(y)).equals(content3[i][1]
							.trim())) {
						error2Count++;
						continue outLoop;
					}
				}

				accountNo = "";
				accountName = "";
				hkid = "";

				// Linear search by staff id. With no match, account number, account name and HKID
				// stay "" and the details are still written.
				for (int x = 0; x < importStaffInfoList.size(); x++) {
					System.out.println(((EImportStaffInfo) importStaffInfoList
							.get(x)).getStaff_id()
							+ " vs " + content3[i][1].trim());
					if (((EImportStaffInfo) importStaffInfoList.get(x))
							.getStaff_id().equals(content3[i][1].trim())) {
						accountNo = ((EImportStaffInfo) importStaffInfoList
								.get(x)).getPayroll_ac_no();
						accountName = ((EImportStaffInfo) importStaffInfoList
								.get(x)).getPayroll_ac_name();
						hkid = ((EImportStaffInfo) importStaffInfoList.get(x))
								.getStaff_HKID();
						break;
					}

				}
				System.out.println("ACCount No: " + accountNo);

				// This snapshot is what the zero-amount test at the end of the row compares
				// against.
				tempCount = temp;

				// Columns 2 to 16 are pay items, each with its own description and paycode;
				// columns 2 to 4 all use paycode 1. A cell that is empty or exactly "0" is
				// skipped, but "0.00" is written as a zero detail. With temp at 4, a row with 5000
				// in column 2 and 1000 in column 8 writes entries 5 and 6, leaving temp at 6.
				if (!"".equals(content3[i][2].trim())
						&& !"0".equals(content3[i][2].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][2]),
							content3[i][17], content3[i][18], hkid,
							"(a.) Salary / wages", 1);
					temp++;
				}
				if (!"".equals(content3[i][3].trim())
						&& !"0".equals(content3[i][3].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][3]),
							content3[i][17], content3[i][18], hkid,
							"(a.) Salary / wages", 1);
					temp++;
				}
				if (!"".equals(content3[i][4].trim())
						&& !"0".equals(content3[i][4].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][4]),
							content3[i][17], content3[i][18], hkid,
							"(a.) Salary / wages", 1);
					temp++;
				}
				if (!"".equals(content3[i][5].trim())
						&& !"0".equals(content3[i][5].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][5]),
							content3[i][17], content3[i][18], hkid,
							"(b.) Leave pay", 2);
					temp++;
				}
				if (!"".equals(content3[i][6].trim())
						&& !"0".equals(content3[i][6].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][6]),
							content3[i][17], content3[i][18], hkid,
							"(c1) Director's fee - under employment contract", 3);
					temp++;
				}
				if (!"".equals(content3[i][7].trim())
						&& !"0".equals(content3[i][7].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][7]),
							content3[i][17], content3[i][18], hkid,
							"(d.) Commission / fees", 5);
					temp++;
				}
				if (!"".equals(content3[i][8].trim())
						&& !"0".equals(content3[i][8].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][8]),
							content3[i][17], content3[i][18], hkid, "(e.) Bonus",
							6);
					temp++;
				}
				if (!"".equals(content3[i][9].trim())
						&& !"0".equals(content3[i][9].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][9]),
							content3[i][17], content3[i][18], hkid,
							"(f.) Back pay, terminal awards, and gratuities, etc.",
							7);
					temp++;
				}
				if (!"".equals(content3[i][10].trim())
						&& !"0".equals(content3[i][10].trim())) {

					createPayrollBatchDetail(
							conn,
							(temp + 1),
							content3[i][0],
							accountNo,
							accountName,
							Double.parseDouble(content3[i][10]),
							content3[i][17],
							content3[i][18],
							hkid,
							"(g.) Certain payments from occupational retirement scheme / MPF scheme",
							8);

					temp++;
				}
				if (!"".equals(content3[i][11].trim())
						&& !"0".equals(content3[i][11].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][11]),
							content3[i][17], content3[i][18], hkid,
							"(h.) Salaries tax paid by employer", 9);
					temp++;
				}
				if (!"".equals(content3[i][12].trim())
						&& !"0".equals(content3[i][12].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][12]),
							content3[i][17], content3[i][18], hkid,
							"(i.) Education benefits", 10);
					temp++;
				}
				if (!"".equals(content3[i][13].trim())
						&& !"0".equals(content3[i][13].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][13]),
							content3[i][17], content3[i][18], hkid,
							"(j.) Gain realized under share option scheme", 11);
					temp++;
				}
				if (!"".equals(content3[i][14].trim())
						&& !"0".equals(content3[i][14].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][14]),
							content3[i][17], content3[i][18], hkid,
							"(k2) Housing allowance, housing benefits", 13);
					temp++;
				}
				if (!"".equals(content3[i][15].trim())
						&& !"0".equals(content3[i][15].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][15]),
							content3[i][17], content3[i][18], hkid,
							"(l.) Pensions", 15);
					temp++;
				}
				if (!"".equals(content3[i][16].trim())
						&& !"0".equals(content3[i][16].trim())) {
					createPayrollBatchDetail(conn, (temp + 1), content3[i][0],
							accountNo, accountName, Double
									.parseDouble(content3[i][16]),
							content3[i][17], content3[i][18], hkid,
							"(4.) Payments after the cessation of employment",
							20);
					temp++;
				}

				// temp advances even when createPayrollBatchDetail found no batch for the key and
				// inserted nothing, so such a row still counts as imported.
				if (tempCount == temp) { // i.e. do nothing
					// Skipped due to 0 Transaction amount
					ignoreCount++;
				} else {
					recordCount++;
				}

			}

			// Removes every mapped batch header that ended up with no detail rows.
			for (int i = 0; i < batchMap.size(); i++) {
				String batchId = ((String[]) batchMap.get(i))[1];
				deletePayrollBatch(conn, Integer.parseInt(batchId));
			}

			// STEP 6: **************** Process Payroll
			for (int i = 0; i < this.batchMap.size(); i++) {
				String batchId = ((String[]) batchMap.get(i))[1];
				processPayroll(conn, Integer.parseInt(batchId));
			}

			String msg = "Migration Completed\n";
			msg += "The address of the staff information needs to be updated manually\n";
			// Any amount blanked by the 1E9 check adds one shared note, not one per staff.
			if (warn1List.size() > 0) {
				msg += "The amount paid by oversea company exceeding $999999999 needs to be updated manually\n";
			}
			msg += recordCount + " transaction record(s) imported\n";
			if (ignoreCount > 0) {
				msg += ignoreCount
						+ " transaction record(s) skipped due to 0 transaction amount\n";
			}
			if (error1Count > 0) {
				msg += error1Count
						+ " transaction record(s) skipped due to missing HKID/Passport No.\n";
			}
			if (error2Count > 0) {
				msg += error2Count
						+ " transaction record(s) skipped due to duplicated HKID/Passport No.\n";
			}
			if (error1List.size() > 0) {
				msg += error1List.size()
						+ " staff record(s) skipped due to missing HKID/Passport No.\n";
			}
			if (error2List.size() > 0) {
				msg += error2List.size()
						+ " staff record(s) skipped due to duplicated HKID/Passport No.\n";
			}

			// Lists the skipped ids ten per line, then cuts the trailing ", ". Twelve ids give ten
			// on the first line and two on the second.
			if ((error1List.size() + error2List.size()) > 0) {
				msg += "\nHere are the skipped staff ID(s):\n";
				int z = 0;
				for (int x = 0; x < error1List.size(); x++) {
					if (z == 10) {
						msg += "\n";
						z = 0;
					}
					msg += (String) error1List.get(x) + ", ";
					z++;
				}

				for (int y = 0; y < error2List.size(); y++) {
					if (z == 10) {
						msg += "\n";
						z = 0;
					}
					msg += (String) error2List.get(y) + ", ";
					z++;
				}
				msg = msg.substring(0, msg.length() - 2);
			}

			JOptionPane.showMessageDialog(mainWindow, msg);
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(mainWindow,
					"Error Occur during import");
		} finally {
			try {
				// conn is still null when the failure comes before connect; that case and any
				// close error are swallowed here.
				conn.close();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * For each non-null staff, a positive checkStaffInfo count for its HKID puts the staff id in
	 * errorList. Otherwise the record is inserted and marked "New" on success. A failed insert
	 * leaves the status unset and reports nothing.
	 */
	public void insertRecord(int companyId, List staffList, List errorList) {
		MImportStaffDetails logic = new MImportStaffDetails();

		for (int i = 0; i < staffList.size(); i++) {
			EImportStaffInfo staff = (EImportStaffInfo) staffList.get(i);

			if (staff != null) {
				int x = logic.checkStaffInfo(companyId, staff.getStaff_HKID());
				if (x > 0) {
					errorList.add(staff.getStaff_id());
				} else {
					if (logic.insertRecord(companyId, staff)) {
						staff.setImport_status("New");
					}
				}
			}
		}
	}

	/**
	 * Pads the number from getDummyStaffId to 15 digits by prefixing zeros and keeping the last 15
	 * characters, so 42 gives "PNAID000000000000042", 20 characters, which fits the 20-character
	 * HKID cut. Longer numbers keep only their last 15 digits.
	 */
	public String getDummyStaffId() {
		MImportStaffDetails logic = new MImportStaffDetails();
		String tempId = "000000000000000" + logic.getDummyStaffId();
		tempId = tempId.substring(tempId.length() - 15, tempId.length());
		return "PNAID" + tempId;
	}

	/**
	 * No staff records are made here. ACITEM rows become NON_STAFF_INFO entries, BATCHCONTROL rows
	 * become batch headers with their own count and amount, and BATCHDATA rows become details
	 * numbered by row position. recordCount counts every BATCHDATA row, including any whose batch
	 * key matched nothing.
	 */
	private void performExtractAutopay() {
		batchMap = new Vector();
		Connection conn = null;
		try {
			int recordCount = 0;

			FileReader fr1 = new FileReader(txt1.getText());
			String content1[][];
			try {
				content1 = CSVParser.parse(fr1);
			} finally {
				fr1.close();
			}

			FileReader fr2 = new FileReader(txt2.getText());
			String content2[][];
			try {
				content2 = CSVParser.parse(fr2);
			} finally {
				fr2.close();
			}

			FileReader fr3 = new FileReader(txt3.getText());
			String content3[][];
			try {
				content3 = CSVParser.parse(fr3);
			} finally {
				fr3.close();
			}

			conn = DBAccess.connect("");

			int companyId = ((ECompany) cboCompanyName.getSelectedItem())
					.getCompanyID();
			System.out.println("companyId: " + companyId);

			for (int i = 0; i < content1.length; i++) {
				// Column 6 "CR" marks a collection account and "DR" an autopay account; any other
				// value leaves both flags false.
				boolean autopayIn = "CR".equals(content1[i][6]);
				boolean autopayOut = "DR".equals(content1[i][6]);

				createAutoPayRecord(conn, companyId, content1[i][1],
						content1[i][2], autopayIn, autopayOut);

			}

			for (int i = 0; i < content2.length; i++) {
				// BATCHCONTROL supplies the key (column 0), count (column 1), amount (column 2),
				// CR/DR (column 3) and date as yyyyMMdd (column 4).
				boolean autopayIn = "CR".equals(content2[i][3]);
				boolean autopayOut = "DR".equals(content2[i][3]);
				createBatch(conn, companyId, content2[i][0], content2[i][4],
						Integer.parseInt(content2[i][1]), Double
								.parseDouble(content2[i][2]), autopayIn,
						autopayOut);

			}

			System.out.println("content3: " + content3.length);
			for (int i = 0; i < content3.length; i++) {
				// BATCHDATA supplies the batch key (column 1), account number and name (columns 2
				// and 3), amount (column 4), ref (column 5) and particular (column 6); the entry
				// number is the row position plus one.
				createBatchDetail(conn, (i + 1), content3[i][1], content3[i][2],
						content3[i][3], Double.parseDouble(content3[i][4]),
						content3[i][5], content3[i][6]);
				recordCount++;
			}

			// Removes every mapped batch header that ended up with no detail rows.
			for (int i = 0; i < batchMap.size(); i++) {
				String batchId = ((String[]) batchMap.get(i))[1];
				deletePayrollBatch(conn, Integer.parseInt(batchId));
			}

			for (int i = 0; i < batchMap.size(); i++) {
				String batchId = ((String[]) batchMap.get(i))[1];
				processPayroll(conn, Integer.parseInt(batchId));
			}

			String msg = "Migration Completed\n";
			msg += recordCount + " transaction record(s) imported\n";

			JOptionPane.showMessageDialog(mainWindow, msg);
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(mainWindow,
					"Error Occur during import");
		} finally {
			try {
				conn.close();
			} catch (Exception ignore) {
			}
		}

	}

	/**
	 * Adds a NON_STAFF_INFO row unless one already matches on all five values. In both statements
	 * AUTOPAY_USED takes autopayOut and COLLECTION_USED takes autopayIn, so a DR account sets
	 * AUTOPAY_USED.
	 */
	private void createAutoPayRecord(Connection conn, int companyId,
			String accountNo, String accountName, boolean autopayIn,
			boolean autopayOut) throws Exception {

		ResultSet rs = null;
		PreparedStatement preStat1 = null;
		PreparedStatement preStat2 = null;
		try {

			String sql = "select count(*) from NON_STAFF_INFO where COMPANY_ID = ? ";
			sql += " and DEST_BANK_AC_NAME = ? and DEST_BANK_AC_NO = ? and AUTOPAY_USED = ? and COLLECTION_USED = ?";
			preStat1 = conn.prepareStatement(sql);
			preStat1.setInt(1, companyId);
			preStat1.setString(2, accountName);
			preStat1.setString(3, accountNo);
			preStat1.setBoolean(4, autopayOut);
			preStat1.setBoolean(5, autopayIn);
			rs = preStat1.executeQuery();
			// An existing match returns early; the finally block still closes rs and preStat1, and
			// the failed close of the null preStat2 is swallowed.
			if (rs.next() && rs.getInt(1) > 0) {
				return;
			}

			// The new id is the company's current maximum plus one; with no rows the MAX is NULL,
			// getInt returns 0, and the id becomes 1.
			int nonStaffId = 1;
			String sqlx = "select max(non_staff_id) from NON_STAFF_INFO where COMPANY_ID = ? ";
			PreparedStatement preStatx = conn.prepareStatement(sqlx);
			preStatx.setInt(1, companyId);
			ResultSet rsX = preStatx.executeQuery();
			if (rsX.next()) {
				nonStaffId = rsX.getInt(1) + 1;
			}
			try {
				rsX.close();
			} catch (Exception ignore) {
			}
			// preStatx is closed here because the finally block does not track it.
			try {
				preStatx.close();
			} catch (Exception ignore) {
			}

			String sqlInsert = "insert into NON_STAFF_INFO (COMPANY_ID, ";
			sqlInsert += " DEST_BANK_AC_NAME ,DEST_BANK_AC_NO, AUTOPAY_USED, COLLECTION_USED, NON_STAFF_ID) values (?, ?, ?, ?, ?, ?)";
			preStat2 = conn.prepareStatement(sqlInsert);
			preStat2.setInt(1, companyId);
			preStat2.setString(2, accountName);
			preStat2.setString(3, accountNo);
			preStat2.setBoolean(4, autopayOut);
			preStat2.setBoolean(5, autopayIn);
			preStat2.setInt(6, nonStaffId);
			preStat2.execute();

		} catch (Exception ex) {
			throw ex;
		} finally {
			try {
				rs.close();
			} catch (Exception ignore) {
			}
			try {
				preStat1.close();
			} catch (Exception ignore) {
			}
			try {
				preStat2.close();
			} catch (Exception ignore) {
			}
		}

	}

	/**
	 * Takes the next batch id as the largest TRAN_BATCH_ID below 99999999 plus one, or 1 on an
	 * empty table. It inserts the header, moves the SYSTEM_TABLE sequence parameter to that id,
	 * and maps the CSV key to it. The id is read from MAX on each call, so batches must be created
	 * one at a time on this connection.
	 */
	private void createBatch(Connection conn, int companyId, String batchId,
			String batchDate, int recordCount, double amt, boolean autopayIn,
			boolean autopayOut) throws Exception {

		PreparedStatement preStat1 = null;
		PreparedStatement preStat2 = null;
		PreparedStatement preStat3 = null;
		ResultSet rs = null;

		try {
			int max = 0;
			String sql = "select max(TRAN_BATCH_ID) from TRANSACTION WHERE TRAN_BATCH_id < 99999999";
			preStat1 = conn.prepareStatement(sql);
			rs = preStat1.executeQuery();
			if (rs.next()) {
				max = rs.getInt(1) + 1;
			}

			String sqlInsert = "INSERT into transaction (company_id, tran_batch_id, GEN_DISK_INCLUDED, ";
			sqlInsert += "EXECUTION_DATE, NO_OF_TRAN, TOTAL_AMT, TRANSAC_CODE, PAYROLL_EXECUTION_DATE) values ";
			sqlInsert += "(?, ?, ?, ?, ?, ?, ?, ?)";

			Calendar cal = Calendar.getInstance();
			// SimpleDateFormat is lenient by default, so an out-of-range day or month rolls
			// forward rather than throwing; text that is not a date throws and aborts the import.
			cal.setTime(new SimpleDateFormat("yyyyMMdd").parse(batchDate));

			preStat2 = conn.prepareStatement(sqlInsert);
			preStat2.setInt(1, companyId);
			preStat2.setInt(2, max);
			preStat2.setBoolean(3, false);
			preStat2.setDate(4, new java.sql.Date(cal.getTimeInMillis()));
			preStat2.setInt(5, recordCount);
			preStat2.setDouble(6, amt);

			// CR maps to COLLECTION and DR to AUTOPAY; any other value stores a NULL transaction
			// code.
			if (autopayIn) {
				preStat2.setString(7, "COLLECTION");
			} else if (autopayOut) {
				preStat2.setString(7, "AUTOPAY");
			} else {
				preStat2.setString(7, null);
			}

			// Execution date and payroll execution date both come from the single batch date.
			preStat2.setDate(8, new java.sql.Date(cal.getTimeInMillis()));

			preStat2.execute();

			String updateSQL = "update SYSTEM_TABLE set PARAM_VALUE = ? where PARAM_NAME = 'SEQ_TRANSACTION_TRAN_BATCH_ID'";
			preStat3 = conn.prepareStatement(updateSQL);
			preStat3.setString(1, String.valueOf(max));
			preStat3.execute();

			// Keys are not checked for repeats; the detail lookup takes the first entry whose key
			// matches.
			batchMap.add(new String[] { batchId, String.valueOf(max) });

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				rs.close();
			} catch (Exception ignore) {
			}
			try {
				preStat1.close();
			} catch (Exception ignore) {
			}
			try {
				preStat2.close();
			} catch (Exception ignore) {
			}
			try {
				preStat3.close();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Follows the same steps as createBatch but with the fixed code PAYROLL. A null or empty date
	 * is replaced with "99991231" so the parse cannot fail on a blank cell.
	 */
	private void createPayrollBatch(Connection conn, int companyId,
			String batchId, String batchDate, int recordCount, double amt)
			throws Exception {

		PreparedStatement preStat1 = null;
		PreparedStatement preStat2 = null;
		PreparedStatement preStat3 = null;
		ResultSet rs = null;

		if (batchDate == null || "".equals(batchDate)) {
			batchDate = "99991231";
		}

		try {
			int max = 0;
			String sql = "select max(TRAN_BATCH_ID) from TRANSACTION WHERE TRAN_BATCH_id < 99999999";
			preStat1 = conn.prepareStatement(sql);
			rs = preStat1.executeQuery();
			if (rs.next()) {
				max = rs.getInt(1) + 1;
			}

			String sqlInsert = "INSERT into transaction (company_id, tran_batch_id, GEN_DISK_INCLUDED, ";
			sqlInsert += "EXECUTION_DATE, NO_OF_TRAN, TOTAL_AMT, TRANSAC_CODE, PAYROLL_EXECUTION_DATE) values ";
			sqlInsert += "(?, ?, ?, ?, ?, ?, ?, ?)";

			Calendar cal = Calendar.getInstance();
			cal.setTime(new SimpleDateFormat("yyyyMMdd").parse(batchDate));

			preStat2 = conn.prepareStatement(sqlInsert);
			preStat2.setInt(1, companyId);
			preStat2.setInt(2, max);
			preStat2.setBoolean(3, false);
			preStat2.setDate(4, new java.sql.Date(cal.getTimeInMillis()));
			preStat2.setInt(5, recordCount);
			preStat2.setDouble(6, amt);

			preStat2.setString(7, "PAYROLL");
			preStat2.setDate(8, new java.sql.Date(cal.getTimeInMillis()));

			preStat2.execute();

			String updateSQL = "update SYSTEM_TABLE set PARAM_VALUE = ? where PARAM_NAME = 'SEQ_TRANSACTION_TRAN_BATCH_ID'";
			preStat3 = conn.prepareStatement(updateSQL);
			preStat3.setString(1, String.valueOf(max));
			preStat3.execute();

			batchMap.add(new String[] { batchId, String.valueOf(max) });
			System.out.println("createPayrollBatch - batchMap: "
					+ +batchMap.size());

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				rs.close();
			} catch (Exception ignore) {
			}
			try {
				preStat1.close();
			} catch (Exception ignore) {
			}
			try {
				preStat2.close();
			} catch (Exception ignore) {
			}
			try {
				preStat3.close();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Deletes the header only if no transaction_details row carries its id. The commit that
	 * follows covers all pending work on conn, including the batch and detail inserts made before
	 * it.
	 */
	private void deletePayrollBatch(Connection conn, int batchId)
			throws Exception {
		PreparedStatement ps = null;
		try {
			String sql = "delete from transaction where tran_batch_id not in (select tran_batch_id from transaction_details) ";
			sql += "and tran_batch_id = ?";
			ps = conn.prepareStatement(sql);
			ps.setInt(1, batchId);

			ps.executeUpdate();

			conn.commit();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (ps != null) {
					ps.close();
					ps = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * batchDate carries the CSV batch key that is compared with tmp[0]. When no mapped batch
	 * matches, the method returns without inserting and without signalling the caller.
	 */
	private void createBatchDetail(Connection conn, int recordNo,
			String batchDate, String accountNo, String accountName,
			double amt, String ref, String particular) throws Exception {

		PreparedStatement preStat1 = null;

		try {
			int batchId = -1;
			String tmp[] = null;
			for (int x = 0; x < batchMap.size(); x++) {
				tmp = (String[]) batchMap.get(x);
				if (batchDate.equals(tmp[0])) {
					batchId = Integer.parseInt(tmp[1]);
					break;
				}
			}

			if (batchId == -1) {
				return;
			}

			String sqlInsert = "INSERT into transaction_details (tran_batch_id, ENTRY_NO, ";
			sqlInsert += "DIST_BANK_AC_NAME, DIST_BANK_AC_NO, PARTICULAR, TRAN_AMT, ";
			sqlInsert += "SHOW_TRAN, SHOW_PAY, WORK_DAY, WORK_HOUR, UNTAKE_LEAVE, DEDUCTIONS, DEBTOR_REF, tran_ref_desc, ";
			sqlInsert += "REMARK1, REMARK2, REMARK3) values ";
			sqlInsert += "(?, ?, ?, ?, ?, ?, ";
			// Work and leave figures are fixed at 0 and the remarks at ''; ref fills both
			// DEBTOR_REF and tran_ref_desc.
			sqlInsert += " ?, ?, 0, 0, 0, 0, ?, ?, '', '', '')";

			preStat1 = conn.prepareStatement(sqlInsert);
			preStat1.setInt(1, batchId);
			preStat1.setInt(2, recordNo);
			preStat1.setString(3, accountName);
			preStat1.setString(4, accountNo);
			preStat1.setString(5, particular);
			preStat1.setDouble(6, amt);
			preStat1.setBoolean(7, true);
			preStat1.setBoolean(8, true);
			preStat1.setString(9, ref);
			preStat1.setString(10, ref);

			preStat1.execute();

		} catch (Exception ex) {
			throw ex;
		} finally {
			try {
				preStat1.close();
			} catch (Exception ignore) {
			}
		}

	}

	/**
	 * Finds its batch the same way as createBatchDetail. ref is cut to 18 characters and
	 * particular to 6, a null one passes through unchanged, tranref carries the pay item
	 * description, and the HKID and paycode fill two extra columns.
	 */
	private void createPayrollBatchDetail(Connection conn, int recordNo,
			String batchDate, String accountNo, String accountName,
			double amt, String ref, String particular, String hkid,
			String tranref, int paycode) throws Exception {

		PreparedStatement preStat1 = null;

		try {

			int batchId = -1;
			String tmp[] = null;
			for (int x = 0; x < batchMap.size(); x++) {
				tmp = (String[]) batchMap.get(x);
				System.out.println("batchDate.equals(tmp[0]): " + batchDate
						+ " / " + tmp[0]);
				if (batchDate.equals(tmp[0])) {
					batchId = Integer.parseInt(tmp[1]);
					break;
				}
			}

			if (batchId == -1) {
				return;
			}

			if (ref != null) {
				ref = convertText(ref, 18);
			}

			if (particular != null) {
				particular = convertText(particular, 6);
			}

			String sqlInsert = "INSERT into transaction_details (tran_batch_id, ENTRY_NO, ";
			sqlInsert += "DIST_BANK_AC_NAME, DIST_BANK_AC_NO, PARTICULAR, TRAN_AMT, ";
			sqlInsert += "SHOW_TRAN, SHOW_PAY, WORK_DAY, WORK_HOUR, UNTAKE_LEAVE, DEDUCTIONS, DEBTOR_REF, tran_ref_desc, ";
			sqlInsert += "REMARK1, REMARK2, REMARK3, STAFF_HKID, PAYCODE) values ";
			sqlInsert += "(?, ?, ?, ?, ?, ?, ";
			sqlInsert += " ?, ?, 0, 0, 0, 0, ?, ?, '', '', '', ?, ?)";

			System.out.println("1: " + batchId);
			System.out.println("2: " + recordNo);
			System.out.println("3: " + accountName);
			System.out.println("4: " + accountNo);
			System.out.println("5: " + particular);
			System.out.println("6: " + amt);
			System.out.println("9: " + ref);
			System.out.println("10: " + tranref);
			System.out.println("11: " + tranref);
			System.out.println("12: " + tranref);

			preStat1 = conn.prepareStatement(sqlInsert);
			preStat1.setInt(1, batchId);
			preStat1.setInt(2, recordNo);
			preStat1.setString(3, accountName);
			preStat1.setString(4, accountNo);
			preStat1.setString(5, particular);
			preStat1.setDouble(6, amt);
			preStat1.setBoolean(7, true);
			preStat1.setBoolean(8, true);
			preStat1.setString(9, ref);
			preStat1.setString(10, tranref);
			preStat1.setString(11, hkid);
			preStat1.setInt(12, paycode);
			preStat1.execute();

		} catch (Exception ex) {
			throw ex;
		} finally {
			try {
				preStat1.close();
			} catch (Exception ignore) {
			}
		}

	}

	/**
	 * Sets TOTAL_AMT to the sum of the batch's details, or 0 when there are none, since getDouble
	 * maps NULL to 0. It then reads the header back, returns early if the header is gone, sets
	 * gen_disk_included, hands the dates to GenContMain and Batch, and commits.
	 */
	private void processPayroll(Connection conn, int batchId) throws Exception {

		PreparedStatement preStat = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try {
			String sql1 = "select sum(TRAN_AMT) as TOTAL from TRANSACTION_DETAILS where TRAN_BATCH_ID = ? ";
			preStat = conn.prepareStatement(sql1);
			preStat.setInt(1, batchId);
			rs = preStat.executeQuery();

			double total = -1;
			if (rs.next()) {
				total = rs.getDouble("TOTAL");
			}

			try {
				rs.close();
			} catch (Exception ignore) {
			}
			try {
				preStat.close();
			} catch (Exception ignore) {
			}

			if (total == -1) {
				return;
			}

			String sql2 = "update TRANSACTION set TOTAL_AMT = "
					+ total;
			sql2 += " where TRAN_BATCH_ID = " + batchId;
			preparedStatement = conn.prepareStatement(sql2);
			preparedStatement.execute();

			try {
				preparedStatement.close();
			} catch (Exception ignore) {
			}

			String sql3 = "select * from TRANSACTION where TRAN_BATCH_ID = ? ";
			preStat = conn.prepareStatement(sql3);
			preStat.setInt(1, batchId);
			rs = preStat.executeQuery();

			int companyId = -1;
			String transactionCode = "";
			java.util.Date executionDate = null;
			java.util.Date payrollExecutionDate = null;

			if (rs.next()) {
				companyId = rs.getInt("COMPANY_ID");
				transactionCode = rs.getString("TRANSAC_CODE");
				executionDate = rs.getDate("EXECUTION_DATE");
				payrollExecutionDate = rs.getDate("PAYROLL_EXECUTION_DATE");
			}

			try {
				rs.close();
			} catch (Exception ignore) {
			}
			try {
				preStat.close();
			} catch (Exception ignore) {
			}

			// A batch removed by deletePayrollBatch has no header row, so it stops here.
			if (companyId == -1) {
				return;
			}

			String sql4 = "Update transaction set gen_disk_included = yes  ";
			sql4 += "where transaction.company_id = " + companyId + " and ";
			sql4 += "tran_batch_id = " + batchId;
			preparedStatement = conn.prepareStatement(sql4);
			preparedStatement.execute();

			try {
				preparedStatement.close();
			} catch (Exception ignore) {
			}

			Calendar calExecutionDate = Calendar.getInstance();
			// Null date columns in the header would make setTime throw and end the import.
			calExecutionDate.setTime(executionDate);
			Calendar calPayrollExecutionDate = Calendar.getInstance();
			calPayrollExecutionDate.setTime(payrollExecutionDate);

			// Both objects are created only for their constructors' effects; neither reference is
			// used afterwards.
			GenContMain g = new GenContMain(conn);
			Batch b = new veltelix.gencont.Batch(conn, batchId, companyId,
					calExecutionDate, calPayrollExecutionDate);

			// The commit comes after Batch is created, so its work on conn is committed together
			// with the updates above.
			conn.commit();

		} catch (Exception ex) {
			throw ex;
		}
	}

	public static void main(String[] args) {
		new MigrateData();
	}

	/**
	 * Sets the default mode after the frame is shown; the labels are set directly because
	 * setSelected fires no ActionEvent.
	 */
	private void jbInit() throws Exception {
		this.chkPayroll.setSelected(true);
		this.lbl1.setText("PREMPLOY.csv");
		this.lbl2.setText("PRINDEX.csv");
		this.lbl3.setText("PRLDATA.csv");

	}

	/**
	 * Converts yyyyMMdd to dd/MM/yyyy; a null, empty or unparseable value gives "" after printing
	 * the stack trace.
	 */
	private String convertDate(String date1) {
		String date2 = "";
		if (date1 != null && !"".equals(date1)) {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
			try {
				date2 = sdf2.format(sdf1.parse(date1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date2;
	}

	/**
	 * Removes all parentheses, then wraps the last character in them and uppercases the result, so
	 * "ab1234(c)" and "AB1234C" both give "AB1234(C)". Input that is empty after stripping, such
	 * as "()", makes substring throw.
	 */
	private String convertHkid(String hkid1) {
		String hkid2 = hkid1.replaceAll("\\(", "").replaceAll("\\)", "");
		hkid2 = hkid2.substring(0, hkid2.length() - 1) + "("
				+ hkid2.substring(hkid2.length() - 1, hkid2.length()) + ")";
		return hkid2.toUpperCase();
	}

	/**
	 * Returns the text cut to at most length characters and unchanged if shorter; null input
	 * throws.
	 */
	private String convertText(String text1, int length) {
		String text2 = text1;
		if (text1.length() > length) {
			text2 = text1.substring(0, length);
		}
		return text2;
	}

	/**
	 * Splits the text into chunks of length characters using ceiling division. For 65 characters
	 * and length 30, j is 2 and k is 5, so j becomes 3 and the chunks are [0,30), [30,60) and
	 * [60,65). Empty text gives an empty array, which callers treat as no lines.
	 */
	private String[] convertTextArray(String text1, int length) {
		int i = text1.length();
		int j = i / length;
		int k = i % length;
		if (k > 0) {
			j++;
		}

		String[] text2 = new String[j];
		for (int l = 0; l < j; l++) {
			int m = l * length;
			int n = m + length;
			if (n > i) {
				n = i;
			}
			text2[l] = text1.substring(m, n);
		}
		return text2;
	}
}
