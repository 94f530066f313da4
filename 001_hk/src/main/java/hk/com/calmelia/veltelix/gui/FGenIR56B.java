/*
 * Builds an employer's yearly salary return for one company and writes it to a chosen file, either
 * as fixed-width text rows or as an XML document, depending on
 * WorkingEnvironment.get_ir56b_xml_flag(). cmdGen_actionPerformed checks the form inputs, stores
 * the year range, company, sheet base and history choice in the REPORT row 'gen_ir56b' through
 * updateReportPara, and then calls genIR56B. genIR56B validates the IR56B records, refreshes
 * VIEW_TRANSACTION, and loads staff, company header, income and residence data into instance
 * fields before writing the file. Much of the state passes between methods through fields such as
 * con, staffs, paycode, beginYear, endYear, section and K1 to K3. Those methods therefore work
 * only in the order genIR56B calls them.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EStaffInfo;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.mas.MPrevEmployTranEnquiry;
import hk.com.calmelia.veltelix.mas.MTransactionNegativeValidation;
import hk.com.calmelia.veltelix.reports.MGenIR56B;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Internal frame holding the form controls and every query and formatting step for the return.
 * getInstance hands out one shared frame until it is no longer visible.
 */
public class FGenIR56B extends JInternalFrame
{

	/**
	 * Source of the company list. The constructor copies its CompanyName array into cboCompany,
	 * and each entry supplies the comID used by every query.
	 */
	ComName company;
	/**
	 * Staff records built by loadStaff, each cast back to Staff when read. loadcompany reads its
	 * length for the batch record count, so loadStaff must run first.
	 */
	Object[] staffs = null;
	/**
	 * Shared connection that genIR56B opens at its start and closes in its finally block.
	 * loadStaff, loadIncome, loadIR56B, checkIR56B, loadPaycode and loadcompany all use it, so
	 * they work only while genIR56B is running.
	 */
	java.sql.Connection con = null;
	int comID;
	/**
	 * Starting sheet number minus one, set in cmdGen_actionPerformed. loadStaff adds it to each
	 * 1-based row position, so a start of 000101 gives a base of 100 and a first entry of 101.
	 */
	int intSheetNoBase = 0;
	String strBatchNo = "";
	String HKID;
	PrintWriter printWriter = null;

	/**
	 * Cache of [GOV_TYPE, PAYCODE] vectors that merge fills on first use through loadPaycode. It
	 * is never cleared, so every staff shares one item order.
	 */
	Object[] paycode = null;
	/**
	 * Four-digit year-end text taken from txtfinalYear. beginYear and endYear receive the
	 * "yyyy-MM-dd" bounds that getRptfinancialDate2 derives from it.
	 */
	String financialYear;
	String beginYear;
	String endYear;

	XYLayout xYLayout1 = new XYLayout();
	JLabel lblFinYear = new JLabel();
	JLabel lblcompany = new JLabel();
	JTextField txtfinalYear = new JTextField(new JAslChineseDocument(4), "", 4);
	JComboBox cboCompany = new JComboBox();
	String signDate;

	WorkingEnvironment evn = new WorkingEnvironment();

	JAslButton cmdGen = new JAslButton();
	JAslButton cmdexit = new JAslButton();
	JLabel lblPath = new JLabel();
	JTextField txtPath = new JTextField();
	int intStaffCount = 0;

	JLabel lblBatchNo = new JLabel();
	JLabel lblSheetNoStartAt = new JLabel();
	JTextField txtBatchNo = new JTextField(new JAslNumberDocument(5, 0), "",
			0);
	JTextField txtSheetNoStartAt = new JTextField(new JAslNumberDocument(6, 0),
			"", 0);
	JCheckBox chkStaffHistory = new JCheckBox();
	JAslButton cmdPath = new JAslButton();
	JAslFileChooser fileChooser = new JAslFileChooser();

	/**
	 * Fixed-width header pieces filled by loadcompany. They are joined into the text header row,
	 * and several of them also start every staff row written by printIR56B.
	 */
	String section = "";
	String ern;
	String yearReturn;
	String submissionDate;
	String batchNo;
	String noRecordinBatch;
	String sheetNo;
	String Filter1;
	String employerName;
	String designation;
	String batchTotal;
	String originalBatchTotal;
	String Filter2;
	String finDate;
	String periodDate;
	String periodStartDate;
	String periodEndDate;

	/**
	 * Space strings of 10, 100 and 1000 characters. Text is padded on the right by appending one
	 * of these and cutting the result with substring to the field width.
	 */
	String bank10 = "          ";
	/**
	 * GOV_TYPE texts of the (K1) to (K3) paycodes, padded or cut to 35 characters by loadPaycode.
	 * The full* variants keep the uncut text.
	 */
	String K1 = "";
	String K2 = "";
	String K3 = "";
	String fullK1 = ""; 
	String fullK2 = "";
	String fullK3 = "";
	String bank100 = bank10 + bank10 + bank10 + bank10 + bank10 + bank10
			+ bank10 + bank10 + bank10 + bank10;
	String bank1000 = bank100 + bank100 + bank100 + bank100 + bank100 + bank100
			+ bank100 + bank100 + bank100 + bank100;
	/**
	 * Used for left zero padding: the value is appended to this string and the last n characters
	 * are kept. For example, zero20 + "42" cut to 6 gives "000042".
	 */
	String zero20 = "00000000000000000000";
	/**
	 * Six-digit zero-padded count of staff flagged for returns, set by checkIR56B.
	 */
	String count;
	/**
	 * Focus traversal policy that moves through the components array in its listed order, from the
	 * year field to the exit button.
	 */
	final TravPolicyGC policyA = new TravPolicyGC(cmdexit);
	Component[] components = { txtfinalYear, cboCompany, txtPath, cmdPath,
			txtBatchNo, chkStaffHistory, txtSheetNoStartAt, cmdGen, cmdexit };
	private static FGenIR56B instance = null;

	/**
	 * Returns the existing frame while it is still visible. Otherwise it builds a new one, which
	 * the constructor also adds to the desktop pane.
	 */
	public static synchronized FGenIR56B getInstance() {
		if (instance == null || !instance.isVisible()) {
			instance = new FGenIR56B();
		}
		return instance;
	}

	/**
	 * Builds the form, fills the company list and sets the window options. Any failure here is
	 * only printed, so the frame can still open partly set up.
	 */
	public FGenIR56B() {
		super("Generate IR56B", false, true, false, true);
		setTitle(WorkingEnvironment.getResouceString("FGenAllIR56B_lblTitle"));
		try {
			company = new ComName();

			company.RefreshCompanyName();

			for (int i = 0; i < company.CompanyName.length; i++) {
				cboCompany.addItem((ComName) company.CompanyName[i]);
			}
			// Starts with no company selected, so the index -1 check in cmdGen_actionPerformed
			// makes the user choose one. chkStaffHistory stays disabled until
			// cboCompany_actionPerformed finds previous-employment records.
			cboCompany.setSelectedIndex(-1);
			jbInit();
			new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
			setFrameIcon(WorkingEnvironment.iconInternalFrame);
			setIconifiable(true);
			// Switches the whole application to the Metal look and feel and repaints this frame's
			// component tree to match.
			UIManager
					.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			SwingUtilities.updateComponentTreeUI(this);
			WorkingEnvironment.desktopPane.add(this, "South");
			chkStaffHistory.setEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Keeps today's date in dd/MM/yyyy form as the signing date.
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		signDate = sdf.format(now);
		policyA.setcomponents(components);
		this.setFocusTraversalPolicy(policyA);
	}
	/**
	 * Returns "" after writing the file, null after showing validation errors, or a localized
	 * error text when any step throws. cmdGen_actionPerformed treats each of the three results
	 * differently.
	 */
	public String genIR56B() {
		String rtn = "";
		String[] pa = null;
		Vector errStrVec = null;
		Vector errContainerVec = null;
		// Closes a connection left from an earlier run before opening a fresh one, so only one
		// shared connection is live at a time.
		if (con != null) {
			try {
				con.close();
				con = null;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		con = DBAccess.connect("");
		try {
			// Sets the year bounds before the checks, because validation and the later period
			// calculations all read beginYear and endYear.
			pa = getRptfinancialDate2(financialYear);
			beginYear = pa[0];
			endYear = pa[1];
			// The missing-staff list is built only when checkIR56B finds that some flagged staff
			// have no IR56B row.
			if (!checkIR56B()) {
				errStrVec = null;
				errStrVec = validateIR56BMissingStaffs();
				if (errStrVec != null && errStrVec.size() > 0) {
					errContainerVec = errStrVec;
				}
			}
			
    		String inputYrEnd = txtfinalYear.getText();
			Vector residentErrVec = null;
			// Residence-period errors are added after any missing-staff lines, so the user sees a
			// single combined list.
			residentErrVec = validateGenIR56BResidentPeriod(inputYrEnd, comID);
			if (residentErrVec != null && residentErrVec.size() > 0) {
				if (errContainerVec == null) {				
					errContainerVec = residentErrVec;
				}else{
					for(int i=0;i<residentErrVec.size();i++){
						errContainerVec.add(residentErrVec.get(i));
					}
				}
			}
			// When any error exists, the lines are stored in RPT_ERROR_MESSAGE and shown in a
			// non-modal window, and generation stops with a null result.
			if(errContainerVec != null && errContainerVec.size() > 0) {
				WorkingEnvironment.errorMessageReport = 4;
				int errContainerValue = insertErrorContainer(errContainerVec);
				if(errContainerValue > 0){
					FTransactionCheckingErrorContainer fTransactionCheckingErrorContainer = new FTransactionCheckingErrorContainer(
							WorkingEnvironment.fMain,
							WorkingEnvironment.getResouceString("Information_Message"),
							false, errContainerVec,
							"B");
					fTransactionCheckingErrorContainer.loadErrorMessage(errContainerVec);
					fTransactionCheckingErrorContainer.show();
				}
				rtn = null;
			} else {
				// finDate is the year range without dashes. For 2023-04-01 to 2024-03-31 it
				// becomes "20230401 - 20240331".
				finDate = beginYear.replaceAll("-", "").trim() + " - "
						+ endYear.replaceAll("-", "");

				// Reorders both bounds into ddMMyyyy, giving "01042023-31032024" for the range
				// above. This needs the fixed yyyy-MM-dd layout. The result is passed to
				// loadIncome as each item's date text.
				String ss = beginYear.substring(8, 10)
						+ beginYear.substring(5, 7) + beginYear.substring(0, 4)
						+ "-" + endYear.substring(8, 10)
						+ endYear.substring(5, 7) + endYear.substring(0, 4);
				double sumAmount = 0;

			Connection connUpdatePara = DBAccess.connect("");
			PreparedStatement preparedStatement = null;
							// Stores the checkbox state in the shared flag that loadStaff reads,
							// and writes it as YES or NO to PARA6 of the gen_ir56b REPORT row on a
							// separate connection.
							WorkingEnvironment.genIR56BwithHistory = chkStaffHistory
									.isSelected();
						if (WorkingEnvironment.genIR56BwithHistory) {
							try {
									preparedStatement = connUpdatePara
											.prepareStatement("UPDATE REPORT SET PARA6 = 'YES' WHERE REPORT_ID = 'gen_ir56b'");
									preparedStatement.executeUpdate();
									connUpdatePara.commit();
									} catch (SQLException ex) {

									ex.printStackTrace();
									}
						
						} else {
							try {
									preparedStatement = connUpdatePara
											.prepareStatement("UPDATE REPORT SET PARA6 = 'NO' WHERE REPORT_ID = 'gen_ir56b'");
									preparedStatement.executeUpdate();
									connUpdatePara.commit();
									} catch (SQLException ex) {
										ex.printStackTrace();
									} 
							
						}
						System.out.println("WorkingEnvironment.genIR56BwithHistory: "+WorkingEnvironment.genIR56BwithHistory);
		// Empties VIEW_TRANSACTION and refills it from CAL_VIEW_TRANSACTION, committing each step.
		// loadIncome groups its amounts from VIEW_TRANSACTION, so this must happen before the
		// staff loop.
		try {
		if (preparedStatement != null) preparedStatement.close();
		preparedStatement = connUpdatePara.prepareStatement("DELETE FROM VIEW_TRANSACTION");
		preparedStatement.executeUpdate();
		connUpdatePara.commit();
		System.out.println("Clearup VIEW_TRANSACTION");
		preparedStatement.close();
		preparedStatement=connUpdatePara.prepareStatement("INSERT INTO VIEW_TRANSACTION SELECT * FROM CAL_VIEW_TRANSACTION");
		preparedStatement.executeUpdate();
		connUpdatePara.commit();
		System.out.println("INSERT VIEW_TRANSACTION");
		} finally {
		if (preparedStatement != null) preparedStatement.close();
		connUpdatePara.close();
		}
		Thread.sleep(5000L);
			// Staff must be loaded before loadcompany, which sizes the batch record count from
			// staffs.length.
			staffs = loadStaff();

				
				loadcompany(comID);
					// For each staff, loadIncome fills the income arrays and dblsum, and loadIR56B
					// fills IRB. The running sum becomes the batch total.
					for (int i = 0; i < staffs.length; i++) {
					Staff aST = null;
					aST = (Staff) staffs[i];
					loadIncome(ss, aST);
					loadIR56B(aST);
					sumAmount += aST.dblsum;
				}
				
				// The batch total is floored, zero-padded and cut to its last 11 digits, so
				// 1234567.8 becomes "00001234567". originalBatchTotal keeps the unpadded "1234567"
				// for the XML form.
				String temp = zero20
						+ Long.toString((long) Math.floor(sumAmount));
				originalBatchTotal = "" + Long.toString((long) Math.floor(sumAmount));
				batchTotal = temp.substring(temp.length() - 11, temp.length());
				
				boolean ir56b_xml_flag = WorkingEnvironment.get_ir56b_xml_flag();
				if (ir56b_xml_flag) {
					DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
					documentBuilderFactory.setNamespaceAware(true);
					DocumentBuilder documentBuilder = null;
					documentBuilder = documentBuilderFactory.newDocumentBuilder();
					Document document = documentBuilder.newDocument();
					Element ir56bElement = document.createElement("IR56B");
					// The root element declares the schema-instance namespace and points
					// noNamespaceSchemaLocation at ir56b.xsd.
					ir56bElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
					ir56bElement.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance" , "xsi:noNamespaceSchemaLocation", "ir56b.xsd");
					document.appendChild(ir56bElement);
					
					Element sectionElement = document.createElement("Section");
					sectionElement.appendChild(document.createTextNode(section));
					ir56bElement.appendChild(sectionElement);
					
					Element ernElement = document.createElement("ERN");
					ernElement.appendChild(document.createTextNode(ern));
					ir56bElement.appendChild(ernElement);
					
					Element yrerReturnElement = document.createElement("YrErReturn");
					yrerReturnElement.appendChild(document.createTextNode(yearReturn));
					ir56bElement.appendChild(yrerReturnElement);
					
					Element subDateElement = document.createElement("SubDate");
					subDateElement.appendChild(document.createTextNode(submissionDate));
					ir56bElement.appendChild(subDateElement);
					
					Element erNameElement = document.createElement("ErName");
					// Each replaceAll pair strips leading and trailing whitespace. This removes
					// the fixed-width padding added for the text format before the value goes into
					// XML.
					erNameElement.appendChild(document.createTextNode(employerName.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
					ir56bElement.appendChild(erNameElement);
					
					Element NAME_OF_SIGNER_Element = document.createElement("NAME_OF_SIGNER");
					NAME_OF_SIGNER_Element.appendChild(document.createTextNode(""));
					ir56bElement.appendChild(NAME_OF_SIGNER_Element);
					
					Element designationElement = document.createElement("Designation");
					designationElement.appendChild(document.createTextNode(designation.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
					ir56bElement.appendChild(designationElement);
					
					Element noRecordBatchElement = document.createElement("NoRecordBatch");
					noRecordBatchElement.appendChild(document.createTextNode(noRecordinBatch));
					ir56bElement.appendChild(noRecordBatchElement);
					
					Element totalIncomeBatchElement = document.createElement("TotIncomeBatch");
					totalIncomeBatchElement.appendChild(document.createTextNode(originalBatchTotal));
					ir56bElement.appendChild(totalIncomeBatchElement);
					
					// The 14 period and amount tag names are index-aligned with staff.income after
					// merge has combined items, so income j is written under the j-th tag pair.
					String[] periodTagNameArray = new String[]{"PerOfSalary", "PerOfLeavePay", "PerOfDirectorFee",
							"PerOfCommFee","PerOfBonus","PerOfBpEtc", "PerOfPayRetire", "PerOfSalTaxPaid",
							"PerOfEduBen","PerOfGainShareOption","PerOfOtherRAP1","PerOfOtherRAP2",
							"PerOfOtherRAP3","PerOfPension"};
					
					String[] amountTagNameArray = new String[]{"AmtOfSalary", "AmtOfLeavePay", "AmtOfDirectorFee",
							"AmtOfCommFee","AmtOfBonus","AmtOfBpEtc", "AmtOfPayRetire", "AmtOfSalTaxPaid",
							"AmtOfEduBen","AmtOfGainShareOption","AmtOfOtherRAP1","AmtOfOtherRAP2",
							"AmtOfOtherRAP3","AmtOfPension"};
					
					for (int i = 0; i < staffs.length; i++) {
						
						Staff staff = (Staff) staffs[i];
						Element employeeElement = document.createElement("Employee");
						ir56bElement.appendChild(employeeElement);
						
						// Sheet number as six digits from the staff entry. Entry 7 gives "000007".
						String sheetNoText = zero20 + Integer.toString(staff.entry);
						sheetNoText = sheetNoText.substring(sheetNoText.length() - 6, sheetNoText.length());
						Element sheetNoElement = document.createElement("SheetNo");
						sheetNoElement.appendChild(document.createTextNode(sheetNoText));
						employeeElement.appendChild(sheetNoElement);
						
						Element hkidElement = document.createElement("HKID");
						hkidElement.appendChild(document.createTextNode(staff.HKID.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(hkidElement);
						
						Element typeOfFormElement = document.createElement("TypeOfForm");
						// Form type is always "O", the same letter printIR56B puts in the text
						// row.
						typeOfFormElement.appendChild(document.createTextNode("O"));
						employeeElement.appendChild(typeOfFormElement);
						
						Element surnameElement = document.createElement("Surname");
						surnameElement.appendChild(document.createTextNode(staff.surname.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(surnameElement);
						
						Element givenNameElement = document.createElement("GivenName");
						givenNameElement.appendChild(document.createTextNode(staff.otherName.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(givenNameElement);
						
						Element nameInChineseElement = document.createElement("NameInChinese");
						nameInChineseElement.appendChild(document.createTextNode(staff.chineseName.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(nameInChineseElement);
						
						Element sexElement = document.createElement("Sex");
						sexElement.appendChild(document.createTextNode(staff.sex));
						employeeElement.appendChild(sexElement);
						
						Element maritalStatusElement = document.createElement("MaritalStatus");
						maritalStatusElement.appendChild(document.createTextNode(staff.maritalStatus));
						employeeElement.appendChild(maritalStatusElement);
						
						Element ppNumElement = document.createElement("PpNum");
						// PpNum takes PSCountry. When a passport country exists, loadStaff puts
						// the HKID plus that country there and blanks HKID, so only one of the two
						// identity fields carries a value.
						ppNumElement.appendChild(document.createTextNode(staff.PSCountry.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(ppNumElement);
						
						Element spouseNameElement = document.createElement("SpouseName");
						spouseNameElement.appendChild(document.createTextNode(staff.spouseName.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(spouseNameElement);
						
						Element spouseHKIDElement = document.createElement("SpouseHKID");
						spouseHKIDElement.appendChild(document.createTextNode(staff.spouseHKID.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(spouseHKIDElement);
						
						Element spousePpNumElement = document.createElement("SpousePpNum");
						spousePpNumElement.appendChild(document.createTextNode(staff.spousePSCountry.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(spousePpNumElement);
						
						Element RES_ADDR_LINE1_Element = document.createElement("RES_ADDR_LINE1");
						RES_ADDR_LINE1_Element.appendChild(document.createTextNode(staff.resAddress1.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(RES_ADDR_LINE1_Element);
						
						Element RES_ADDR_LINE2_Element = document.createElement("RES_ADDR_LINE2");
						RES_ADDR_LINE2_Element.appendChild(document.createTextNode(staff.resAddress2.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(RES_ADDR_LINE2_Element);
						
						Element RES_ADDR_LINE3_Element = document.createElement("RES_ADDR_LINE3");
						RES_ADDR_LINE3_Element.appendChild(document.createTextNode(staff.resAddress3.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(RES_ADDR_LINE3_Element);
						
						Element areaCodeResAddrElement = document.createElement("AreaCodeResAddr");
						areaCodeResAddrElement.appendChild(document.createTextNode(staff.area));
						employeeElement.appendChild(areaCodeResAddrElement);
						
						Element posAddrElement = document.createElement("PosAddr");
						posAddrElement.appendChild(document.createTextNode(staff.correspondenceAddress.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(posAddrElement);
						
						Element POS_ADDR_LINE1_Element = document.createElement("POS_ADDR_LINE1");
						POS_ADDR_LINE1_Element.appendChild(document.createTextNode(staff.corrAddress1.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(POS_ADDR_LINE1_Element);
						
						Element POS_ADDR_LINE2_Element = document.createElement("POS_ADDR_LINE2");
						POS_ADDR_LINE2_Element.appendChild(document.createTextNode(staff.corrAddress2.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(POS_ADDR_LINE2_Element);
						
						Element POS_ADDR_LINE3_Element = document.createElement("POS_ADDR_LINE3");
						POS_ADDR_LINE3_Element.appendChild(document.createTextNode(staff.corrAddress3.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(POS_ADDR_LINE3_Element);
						
						Element POS_ADDR_AREA_Element = document.createElement("POS_ADDR_AREA");
						POS_ADDR_AREA_Element.appendChild(document.createTextNode(staff.corrArea.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(POS_ADDR_AREA_Element);
						
						Element capacityElement = document.createElement("Capacity");
						capacityElement.appendChild(document.createTextNode(staff.capacity.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(capacityElement);
						
						Element RTN_ASS_YR_Element = document.createElement("RTN_ASS_YR");
						RTN_ASS_YR_Element.appendChild(document.createTextNode(staff.financialYear.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(RTN_ASS_YR_Element);
						
						
						Element startDateOfEmpElement = document.createElement("StartDateOfEmp");
						startDateOfEmpElement.appendChild(document.createTextNode(staff.StarDate));
						employeeElement.appendChild(startDateOfEmpElement);
						
						Element endDateOfEmpElement = document.createElement("EndDateOfEmp");
						endDateOfEmpElement.appendChild(document.createTextNode(staff.EedDate));
						employeeElement.appendChild(endDateOfEmpElement);
						// Periods and amounts are written only when at least 14 items exist. The
						// period runs from the later of the start date and year start to the end
						// date, or to the year end when the end date is later or blank. For
						// example, a start of 20230615 with a year start of 2023-04-01 gives
						// 20230615.
						if (staff.income.length >= 14) {
							if (staff.StarDate.compareTo(beginYear
									.replaceAll("-", "").trim()) > 0) {
									periodStartDate = staff.StarDate;
							} else {
									periodStartDate = beginYear.replaceAll("-", "").trim();
							}
							if (staff.EedDate.compareTo(endYear.replaceAll("-",
									"").trim()) <= 0
									&& !staff.EedDate.trim().equals("")) {
								periodEndDate = staff.EedDate;
							} else {
								periodEndDate = endYear.replaceAll("-", "").trim();
							}
								periodDate = periodStartDate + "-" + periodEndDate;
							String tempAmt="";
							long incomeAmt =0;
							for (int j = 0; j < staff.income.length; j++) {
								tempAmt=""+staff.doubleIncome[j];
								// Each amount is floored to a whole number before it is compared
								// or written.
								incomeAmt = (long) Math.floor(Double.parseDouble(tempAmt));
								// Before items 10, 11 and 12, a NatureOtherRAP tag is added
								// holding K1, K2 or K3 with its "(kN) " prefix removed. The tag
								// has text only when the amount is positive.
								if (j == 10) {
									Element natureOtherRAP1Element = document.createElement("NatureOtherRAP1");
									if(incomeAmt>0){
										natureOtherRAP1Element.appendChild(document.createTextNode(K1.replaceFirst("\\(k1\\) ", "")));;	
									}									
									employeeElement.appendChild(natureOtherRAP1Element);
								}
								if (j == 11) {
									Element natureOtherRAP2Element = document.createElement("NatureOtherRAP2");
									if(incomeAmt>0){
										natureOtherRAP2Element.appendChild(document.createTextNode(K2.replaceFirst("\\(k2\\) ", "")));;	
									}									
									employeeElement.appendChild(natureOtherRAP2Element);
								}
								if (j == 12) {
									Element natureOtherRAP3Element = document.createElement("NatureOtherRAP3");
									if(incomeAmt>0){
										natureOtherRAP3Element.appendChild(document.createTextNode(K3.replaceFirst("\\(k3\\) ", "")));;							
									}									
									employeeElement.appendChild(natureOtherRAP3Element);
								}
								
								// The period text is filled only for positive amounts, while the
								// amount element is always written, even when it is 0.
								Element periodElement = document.createElement(periodTagNameArray[j]);
								if(incomeAmt>0){
									periodElement.appendChild(document.createTextNode(periodDate));
								}
								employeeElement.appendChild(periodElement);
								
								Element amountElement = document.createElement(amountTagNameArray[j]);
								amountElement.appendChild(document.createTextNode("" + incomeAmt));
								employeeElement.appendChild(amountElement);
								
							}
						}
						
						
						
						
						// Total income is dblsum floored, the same figure that was added into the
						// batch total.
						String totalIncomeText = Long.toString((long) Math.floor(staff.dblsum));
						Element totalIncomeElement = document.createElement("TotalIncome");
						totalIncomeElement.appendChild(document.createTextNode(totalIncomeText));
						employeeElement.appendChild(totalIncomeElement);
						
						
						// The residence indicator is element 0 of the first IRB vector, "1" when
						// QUAR_PROV was yes. This needs at least one IR56B row for the staff.
						String placeOfResIndFlag = (String)((Vector) staff.IRB[0]).elementAt(0);
						Element placeOfResIndElement = document.createElement("PlaceOfResInd");
						placeOfResIndElement.appendChild(document.createTextNode(placeOfResIndFlag));
						employeeElement.appendChild(placeOfResIndElement);
						
						
						// Always writes two residence blocks. When IRB has fewer rows the missing
						// block uses empty strings, which the amount steps below turn into 0.
						for(int k = 0; k<2; k++){
							
							String addrOfPlace = "";
							String natureOfPlace = "";
							String perOfPlace = ""; 
							String rentPaidEr = "";
							String rentPaidEe = "";
							String rentRefund = ""; 
							String rentPaidErByEe = "";
							if(k<staff.IRB.length){
								addrOfPlace = (String)((java.util.Vector) staff.IRB[k]).elementAt(1);
								natureOfPlace = (String)((java.util.Vector) staff.IRB[k]).elementAt(2);
								perOfPlace = (String)((java.util.Vector) staff.IRB[k]).elementAt(3);
								rentPaidEr = (String)((java.util.Vector) staff.IRB[k]).elementAt(4);
								rentPaidEe = (String)((java.util.Vector) staff.IRB[k]).elementAt(5);
								rentRefund = (String)((java.util.Vector) staff.IRB[k]).elementAt(6);
								rentPaidErByEe = (String)((java.util.Vector) staff.IRB[k]).elementAt(7);
							}
							
							Element addrOfPlaceElement = document.createElement("AddrOfPlace" + (k+1));
							addrOfPlaceElement.appendChild(document.createTextNode(addrOfPlace.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
							employeeElement.appendChild(addrOfPlaceElement);
							
							Element natureOfPlaceElement = document.createElement("NatureOfPlace" + (k+1));
							natureOfPlaceElement.appendChild(document.createTextNode(natureOfPlace.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
							employeeElement.appendChild(natureOfPlaceElement);
							
							Element perOfPlaceElement = document.createElement("PerOfPlace" + (k+1));
							perOfPlaceElement.appendChild(document.createTextNode(perOfPlace.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
							employeeElement.appendChild(perOfPlaceElement);
							
							Element rentPaidErElement = document.createElement("RentPaidEr" + (k+1));
							
							// Blank amounts become "0" before Integer.parseInt. A zero-padded
							// value such as "0001500" from loadIR56B is written as 1500.
							String amtRentPaidEr = rentPaidEr.replaceAll("^\\s+","").replaceAll("\\s+$", "");
							if(amtRentPaidEr.equals("")){
								amtRentPaidEr="0";
							}
							
							rentPaidErElement.appendChild(document.createTextNode(""+Integer.parseInt(amtRentPaidEr)));
							employeeElement.appendChild(rentPaidErElement);
							
							
							Element rentPaidEeElement = document.createElement("RentPaidEe" + (k+1));
							
							String amtRentPaidEe = rentPaidEe.replaceAll("^\\s+","").replaceAll("\\s+$", "");
							if(amtRentPaidEe.equals("")){
								amtRentPaidEe="0";
							}
							
							rentPaidEeElement.appendChild(document.createTextNode(""+Integer.parseInt(amtRentPaidEe)));
							employeeElement.appendChild(rentPaidEeElement);
							
							
							Element rentRefundElement = document.createElement("RentRefund" + (k+1));
							
							String amtRentRefund = rentRefund.replaceAll("^\\s+","").replaceAll("\\s+$", "");
							if(amtRentRefund.equals("")){
								amtRentRefund="0";
							}
							
							rentRefundElement.appendChild(document.createTextNode(""+Integer.parseInt(amtRentRefund)));
							employeeElement.appendChild(rentRefundElement);
							
							
							Element rentPaidErByEeElement = document.createElement("RentPaidErByEe" + (k+1));
							
							String amtRentPaidErByEe = rentPaidErByEe.replaceAll("^\\s+","").replaceAll("\\s+$", "");
							if(amtRentPaidErByEe.equals("")){
								amtRentPaidErByEe="0";
							}
							
							rentPaidErByEeElement.appendChild(document.createTextNode(""+Integer.parseInt(amtRentPaidErByEe)));
							employeeElement.appendChild(rentPaidErByEeElement);
							
						}
						
						
						
						Element overseaIncIndElement = document.createElement("OverseaIncInd");
						overseaIncIndElement.appendChild(document.createTextNode(staff.beOversea));
						employeeElement.appendChild(overseaIncIndElement);
						
						Element amtPaidOverseaCoElement = document.createElement("AmtPaidOverseaCo");
						
						String amtPaidOverseaCo = staff.overseaAmount.replaceAll("^\\s+","").replaceAll("\\s+$", "");
						
						// When the overseas indicator is "1" but no amount was given, the text
						// "Unknown" is written instead of an empty value.
						if(staff.beOversea.equals("1") ){
							if(amtPaidOverseaCo.equals("")){
								amtPaidOverseaCo="Unknown";
							}
						}
						
						amtPaidOverseaCoElement.appendChild(document.createTextNode(amtPaidOverseaCo));
						employeeElement.appendChild(amtPaidOverseaCoElement);
						
						Element nameOfOverseaCoElement = document.createElement("NameOfOverseaCo");
						nameOfOverseaCoElement.appendChild(document.createTextNode(staff.overseaCompany.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(nameOfOverseaCoElement);
						
						Element addrOfOverseaCoElement = document.createElement("AddrOfOverseaCo");
						addrOfOverseaCoElement.appendChild(document.createTextNode(staff.overseaAddress.replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(addrOfOverseaCoElement);
						
						
						Element remarksElement = document.createElement("Remarks");
						
						// Remarks come from element 8 of the first IRB vector, the remark lines
						// that loadIR56B joined and padded to 60 characters.
						remarksElement.appendChild(document.createTextNode(((String) ((java.util.Vector) staff.IRB[0]).elementAt(8)).replaceAll("^\\s+","").replaceAll("\\s+$", "")));
						employeeElement.appendChild(remarksElement);
						
					}
					TransformerFactory transformerFactory = TransformerFactory.newInstance();
					Transformer transformer = transformerFactory.newTransformer();
					// The transformer writes the whole DOM to the stream with the standalone
					// declaration set to yes.
					transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
					DOMSource source = new DOMSource(document);
					
					// The file at the chosen path is created or overwritten. The mark bytes go out
					// first and the XML follows on the same stream, which the finally block
					// closes.
					FileOutputStream fileOutputStream=new FileOutputStream(new File(txtPath.getText().trim()));
					try {
					StreamResult result=new StreamResult(fileOutputStream);
					// UTF-8 byte order mark
					byte[] bom = new byte[3];
					bom[0] = (byte)0xef;
					bom[1] = (byte)0xbb;
					bom[2] = (byte)0xbf;
					fileOutputStream.write(bom);
					transformer.transform(source, result);
					} finally {
						fileOutputStream.close();
					}
				} else {
					// Text mode writes UTF-8 lines: one header row, then one fixed-width row per
					// staff from printIR56B.
					printWriter=new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(txtPath.getText().trim()), "UTF-8")));
			          

					// The header row is section(3), ERN(8), year(4), submission date(8), batch(5),
					// sheet "000000", 9 spaces, employer name, designation(25), record count(5),
					// total(11) and 1480 spaces of filler.
					String row = section + ern + yearReturn + submissionDate
							+ batchNo + sheetNo + Filter1 + employerName
							+ designation + noRecordinBatch + batchTotal
							+ Filter2;
					printWriter.println(row);

					for (int i = 0; i < staffs.length; i++) {
						Staff aST = null;
						aST = (Staff) staffs[i];
						printIR56B(aST);
					}
					printWriter.close();   		
				}
			   
				rtn = "";
			}
		} catch (Exception k) {
			rtn = WorkingEnvironment
					.getResouceString("FGenAllIR56B_gen_exception");
			k.printStackTrace();
		} finally {
			try {
				con.close();
				con = null;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return rtn;
	}

	/**
	 * Counts every STAFF_INFO row of the selected company on its own connection, with no filter on
	 * the return flag. It returns 0 when the query fails. cmdGen_actionPerformed uses it for the
	 * sheet-number range check.
	 */
	int getStaffNumber() {
		int Number = 0;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null ;
		String strSQL = "SELECT count(*) as staffCount from STAFF_INFO where COMPANY_ID= ? ";
		try 
		{	
			conn = DBAccess.connect("");		
			pstmt = conn.prepareStatement(strSQL,
															ResultSet.TYPE_FORWARD_ONLY,
															ResultSet.CONCUR_READ_ONLY);																														
			pstmt.setInt(1, comID);
			rs = pstmt.executeQuery();																				 
									 
			if(rs.next()) 
			 {
			   		Number=Integer.parseInt(rs.getString("staffCount"),10);
			 }																
      }
      catch(Exception e)
      {
      	  System.out.print(e.toString());
      }
	finally
     {
	  	try {
			    CommonFunction.CloseConnection(conn,pstmt,rs);
				rs = null;
				pstmt = null;
				conn = null;
				}catch(Exception ex){ex.printStackTrace();}				
     }		
		return Number;
	}

	/**
	 * Selects the company's staff that have the return flag set, appear in VIEW_TRANSACTION_SUM1,
	 * and have transactions in batches executed between REPORT para1 and para2 for company para3.
	 * updateReportPara must therefore have stored those parameters first. It returns null if the
	 * query throws.
	 */
	Object[] loadStaff() {
		Object[] ST = null; 
		PreparedStatement pstmt = null;
		Vector ver = new Vector();
		ResultSet rs = null;
		String strSQL = "SELECT "
				+ "COMPANY_INFO.COMPANY_ID, " + "STAFF_INFO.CORR_ADDR1, "
				+ "STAFF_INFO.DATE_LEFT, "
				+ "STAFF_INFO.DOE, "
				+ "STAFF_INFO.OVERSEA_CONCERN_AMT, "
				+ "STAFF_INFO.AREA_CODE, " + "STAFF_INFO.CORR_ADDR2, " +
				"STAFF_INFO.CORR_ADDR3, " +
				"COMPANY_INFO.COMPANY_NAME, "
				+ "COMPANY_INFO.TAXRTN_NO as cTAXRTN_NO, "
				+ "STAFF_INFO.STAFF_HKID, "
				+

				"STAFF_INFO.NAME, " +
				"STAFF_INFO.SEX, "
				+ "STAFF_INFO.PASSPORT_ISSU_COUNTRY, "
				+

				"STAFF_INFO.ADD1, " +
				"STAFF_INFO.ADD2, "
				+
				"STAFF_INFO.ADD3, "
				+
				"STAFF_INFO.MARITAL, " +
				"STAFF_INFO.SPOUSE_NAME, "
				+
				"STAFF_INFO.SPOUSE_ID_TYPE, "
				+

				"STAFF_INFO.SPOUSE_ID_NO, " +
				"STAFF_INFO.TAXRTN_NO as sTAXRTN_NO, " +
				"STAFF_INFO.ID_NO, " +
				"STAFF_INFO.CAPACITY, " +
				"STAFF_INFO.CORR_ADD, " +
				"STAFF_INFO.CHINESE_NAME, " +
				"STAFF_INFO.OTHERNAME, " +
				"STAFF_INFO.SURNAME, " +
				"STAFF_INFO.OVERSEA_CONCERN, " +
				"STAFF_INFO.OVERSEA_CONCERN_NAME, " +
				"STAFF_INFO.OVERSEA_CONCERN_ADD1, " +
				"STAFF_INFO.OVERSEA_CONCERN_ADD2, " +
				"STAFF_INFO.OVERSEA_CONCERN_ADD3, " +
				"STAFF_INFO.SPOUSE_ID_ISSU_COUNTRY, "
				+ "STAFF_INFO.PRI_EPLR, " +
				"STAFF_INFO.SPOUSE_ID_NO, "
				+ "SALARYTAX_FILE_NO, "
				+ "STAFF_INFO.INTRAGROUP_DATE, "
				+ "STAFF_INFO.ADDR_FLAT, "
				+ "STAFF_INFO.ADDR_FLOOR, " 
				+ "STAFF_INFO.ADDR_BLOCK, "
				+ "STAFF_INFO.ADDR_BUILDING, "
				+ "STAFF_INFO.ADDR_STREET, "
				+ "STAFF_INFO.ADDR_DISTRICT, "
				+ "STAFF_INFO.CORR_AREA_CODE " + "FROM "
				+ "COMPANY_INFO " +
				"INNER JOIN STAFF_INFO ON " +
				"COMPANY_INFO.COMPANY_ID = STAFF_INFO.COMPANY_ID "
				+ "where COMPANY_INFO.COMPANY_ID= ? "+
				"AND STAFF_HKID IN (SELECT STAFF_HKID FROM VIEW_TRANSACTION_SUM1) "+
				"and STAFF_HKID in (SELECT distinct staff_hkid from staff_info , report where report_id='gen_ir56b' and TAXRTN_FUNC_USED=true and company_id=cint(para3) and ";

		// With history selected, staff whose only transactions are in PREV_EMPLOY_TRAN for the
		// same batches are also included.
		if (WorkingEnvironment.genIR56BwithHistory) {
			strSQL += "( staff_hkid in ( select distinct staff_hkid from transaction_details where TRAN_BATCH_ID in "
					+ " ( select TRAN_BATCH_ID from transaction ,report where report_id='gen_ir56b' and company_id=cint(para3) "
					+ " and format(EXECUTION_DATE,'YYYY-MM-DD')>=para1 and format(EXECUTION_DATE,'YYYY-MM-DD')<= para2 ) "
					+ " ) OR staff_hkid in ( select distinct staff_hkid from PREV_EMPLOY_TRAN where TRAN_BATCH_ID in "
					+ " ( select TRAN_BATCH_ID from transaction ,report where report_id='gen_ir56b' and company_id=cint(para3) "
					+ " and format(EXECUTION_DATE,'YYYY-MM-DD')>=para1 and format(EXECUTION_DATE,'YYYY-MM-DD')<= para2 ) "
					+ " ) )";
		} else {
			strSQL += "( staff_hkid in "
					+ " ( select distinct staff_hkid "
					+ " from transaction_details where TRAN_BATCH_ID in "
					+ " ( select TRAN_BATCH_ID from transaction ,report where report_id='gen_ir56b' and company_id=cint(para3) "
					+ " and format(EXECUTION_DATE,'YYYY-MM-DD')>=para1 and format(EXECUTION_DATE,'YYYY-MM-DD')<= para2 ) "
					+ " ) )";

		}
		// The closing parenthesis ends the "staff_hkid in (" clause opened at the end of the base
		// text. The order by name and HKID fixes each staff's sheet number.
		strSQL += ") ORDER BY COMPANY_INFO.COMPANY_ID, STAFF_INFO.NAME,STAFF_INFO.STAFF_HKID ";
		try {
			System.out.println(strSQL);
			pstmt = con.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			pstmt.setInt(1, comID);
			rs = pstmt.executeQuery();

			int i = 0;

			// Each row becomes one Staff, whose entry is its 1-based position plus intSheetNoBase.
			while (rs.next()) {
				Staff st = new Staff();
				i++;
				st.entry = i;
				st.entry = st.entry + intSheetNoBase;

				// An OVERSEA_CONCERN value starting with N maps to "0", any other non-empty value
				// to "1", and null or empty to "0".
				String temp = rs.getString("OVERSEA_CONCERN");
				if (temp != null && !temp.equals("")) {
					if (temp.substring(0, 1).toUpperCase().equals("N")) {
						st.beOversea = "0";
					} else {
						st.beOversea = "1";
					}
				} else {
					st.beOversea = "0";
				}
				
				temp = rs.getString("AREA_CODE");
				if (temp != null && !temp.equals("")) {
					st.area = temp.substring(0, 1).toUpperCase();
				} else {
					st.area = "";
				}

				// The leaving date is formatted yyyyMMdd, or left empty when there is none.
				SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
				java.sql.Date dd = rs.getDate("DATE_LEFT");
				if (dd != null) {
					st.EedDate = sf.format(dd);
				} else {
					st.EedDate = "";
				}
				
				

				temp = rs.getString("CAPACITY");
				if (temp != null && !temp.equals("")) {
					st.capacity = temp;
				} else {
					st.capacity = "";
				}
				temp = rs.getString("CHINESE_NAME");
				if (temp != null && !temp.equals("")) {
					st.chineseName = temp;
				} else {
					st.chineseName = "";
				}
				
				temp = rs.getString("ADDR_FLAT");
				if (temp != null && !temp.equals("")) {
					st.addrFlat = temp;
				} else {
					st.addrFlat = "";
				}
				temp = rs.getString("ADDR_FLOOR");
				if (temp != null && !temp.equals("")) {
					st.addrFloor = temp;
				} else {
					st.addrFloor = "";
				}
				temp = rs.getString("ADDR_BLOCK");
				if (temp != null && !temp.equals("")) {
					st.addrBlock = temp;
				} else {
					st.addrBlock = "";
				}
				temp = rs.getString("ADDR_BUILDING");
				if (temp != null && !temp.equals("")) {
					st.addrBuilding = temp;
				} else {
					st.addrBuilding = "";
				}
				temp = rs.getString("ADDR_STREET");
				if (temp != null && !temp.equals("")) {
					st.addrStreet = temp;
				} else {
					st.addrStreet = "";
				}
				temp = rs.getString("ADDR_DISTRICT");
				if (temp != null && !temp.equals("")) {
					st.addrDistrict = temp;
				} else {
					st.addrDistrict = "";
				}
				
				// Each correspondence line is cut to 20 bytes by fillSpaces without padding. The
				// non-empty lines are joined to form correspondenceAddress.
				String temp1 = "";
				temp = fillSpaces(rs.getString("CORR_ADDR1"),20,false);
				if (temp != null && !temp.equals("")) {
					temp1 = temp1 + temp;
					st.corrAddress1 = temp;
				} else {
					st.corrAddress1 = "";
				}
				temp = fillSpaces(rs.getString("CORR_ADDR2"),20,false);
				if (temp != null && !temp.equals("")) {
					temp1 = temp1 + temp;
					st.corrAddress2 = temp;
				} else {
					st.corrAddress2 = "";
				}
				temp = fillSpaces(rs.getString("CORR_ADDR3"),20,false);
				if (temp != null && !temp.equals("")) {
					temp1 = temp1 + temp;
					st.corrAddress3 = temp;
				} else {
					st.corrAddress3 = "";
				}

				st.correspondenceAddress = temp1;

				temp = rs.getString("CORR_AREA_CODE");
				if (temp != null && !temp.equals("")) {
					st.corrArea = temp.substring(0, 1).toUpperCase();
				} else {
					st.corrArea = "";
				}

				temp = rs.getString("SALARYTAX_FILE_NO");
				if (temp != null && !temp.equals("")) {
					st.employeeTax = temp;
				} else {
					st.employeeTax = "";
				}

				temp = rs.getString("COMPANY_NAME");
				if (temp != null && !temp.equals("")) {
					st.employerName = temp;
				} else {
					st.employerName = "";
				}

				temp = rs.getString("cTAXRTN_NO");
				if (temp != null && !temp.equals("")) {
					st.employerTax = temp;
				} else {
					st.employerTax = "";
				}
				st.financialYear = financialYear;
				
				// stID keeps the raw HKID as the key for later queries. HKID drops the brackets,
				// so "A123456(7)" becomes "A1234567".
				temp = rs.getString("STAFF_HKID");
				String hkid = temp;
				if (temp != null && !temp.equals("")) {					
					st.stID = temp;
					temp = temp.replace('(', '_');
					temp = temp.replace(')', '_');
					temp = temp.replaceAll("_", "");
					st.HKID = temp;
				} else {
					st.HKID = "";
					st.stID = "";
				}

				// The marital value is mapped by its first letter: M gives "2", "*" gives a space,
				// any other letter gives "1", and empty gives "".
				temp = rs.getString("MARITAL");
				if (temp != null && !temp.equals("")) {
					if (temp.substring(0, 1).toUpperCase().equals("M")) {						
						st.maritalStatus = "2";
					}	else if(temp.substring(0, 1).toUpperCase().equals("*")){	
						st.maritalStatus = " ";
					} else {		
						st.maritalStatus = "1";
						
					}
				} else {
					st.maritalStatus = "";
				}

				temp = rs.getString("OTHERNAME");
				if (temp != null && !temp.equals("")) {
					st.otherName = temp;
				} else {
					st.otherName = "";
				}

				temp1 = "";
				temp = fillSpaces(rs.getString("OVERSEA_CONCERN_ADD1"),20,false);
				if (temp != null && !temp.equals("")) {
					temp1 = temp1 + temp;
				}
				temp = fillSpaces(rs.getString("OVERSEA_CONCERN_ADD2"),20,false);
				if (temp != null && !temp.equals("")) {
					temp1 = temp1 + temp;
				}
				temp = fillSpaces(rs.getString("OVERSEA_CONCERN_ADD3"),20,false);
				if (temp != null && !temp.equals("")) {
					temp1 = temp1 + temp;
				}
				st.overseaAddress = temp1;

				// The amount text must contain a decimal point. It is cut just before the point,
				// so "12000.50" becomes "12000".
				temp = rs.getString("OVERSEA_CONCERN_AMT");
				if (temp != null && !temp.equals("")) {
					temp = temp.substring(0, temp.indexOf("."));
					st.overseaAmount = temp;
				} else {
					st.overseaAmount = "";
				}

				temp = rs.getString("OVERSEA_CONCERN_NAME");
				if (temp != null && !temp.equals("")) {
					st.overseaCompany = temp;
				} else {
					st.overseaCompany = "";
				}
				st.overseaCompany = (st.overseaCompany + bank100).substring(0,
						60);

				temp = rs.getString("PRI_EPLR");
				if (temp != null && !temp.equals("")) {
					st.partEmployer = temp;
				} else {
					st.partEmployer = "";
				}


				temp = rs.getString("PASSPORT_ISSU_COUNTRY");
				if (temp != null && !temp.equals("")) {
					st.PSCountry = temp;
				} else {
					st.PSCountry = "";
				}
				// When a passport country exists, PSCountry becomes HKID followed by the country
				// and HKID is blanked. The spouse fields below follow the same rule.
				if (!st.PSCountry.trim().equals("")) {
					st.PSCountry = st.HKID + st.PSCountry;
					st.HKID = "";
				}

				// Residential lines are kept one by one for XML and also joined with single spaces
				// for the text row.
				temp1 = "";
				temp = rs.getString("ADD1");
				if (temp != null && !temp.equals("")) {
					temp1 = temp;
					st.resAddress1 = temp;
				} else {
					st.resAddress1 = "";
				}

				temp = rs.getString("ADD2");
				if (temp != null && !temp.equals("")) {
					temp1 = temp1 + " " + temp;
					st.resAddress2 = temp;
				} else {
					st.resAddress2 = "";
				}
				
				temp = rs.getString("ADD3");
				if (temp != null && !temp.equals("")) {
					temp1 = temp1 + " " + temp;
					st.resAddress3 = temp;
				} else {
					st.resAddress3 = "";
				}
				st.residentialAddress = temp1;

				temp = rs.getString("SEX");
				if (temp != null && !temp.equals("")) {
					st.sex = temp.substring(0, 1).toUpperCase();
				} else {
					st.sex = "";
				}
				
				temp = rs.getString("SPOUSE_ID_NO");
				if (temp != null && !temp.equals("")) {
					temp = temp.replace('(', '_');
					temp = temp.replace(')', '_');
					temp = temp.replaceAll("_", "");
					st.spouseHKID = temp;
				} else {
					st.spouseHKID = "";
				}

				temp = rs.getString("SPOUSE_NAME");
				if (temp != null && !temp.equals("")) {
					st.spouseName = temp;
				} else {
					st.spouseName = "";
				}
				
				temp = rs.getString("SPOUSE_ID_ISSU_COUNTRY");
				if (temp != null && !temp.equals("")) {
					st.spousePSCountry = temp;
				} else {
					st.spousePSCountry = "";
				}
				if (!st.spousePSCountry.trim().equals("")) {
					st.spousePSCountry = st.spouseHKID + st.spousePSCountry;
					st.spouseHKID = "";
				}

				temp = rs.getString("SURNAME");
				if (temp != null && !temp.equals("")) {
					st.surname = temp;
				} else {
					st.surname = "";
				}
				// For male staff with a spouse, the spouse name is prefixed with the staff surname
				// and a comma. "CHAN" and "MEI LING" give "CHAN,MEI LING".
				if (st.sex.equalsIgnoreCase("m") && !st.spouseName.equals("")) {
					st.spouseName = st.surname + "," + st.spouseName;
				}

				st.surname.replaceAll(" ", "");
				st.otherName.replaceAll(" ", "");
				st.companyID = rs.getInt("COMPANY_ID");

				// Fixed-width shaping: HKID is right-aligned in 9 characters, so "A1234567"
				// becomes " A1234567". The text fields after it are left-aligned and cut to their
				// widths, for example surname 20 and other names 55.
				st.HKID = bank10 + st.HKID;
				st.HKID = st.HKID.substring(st.HKID.length() - 9, st.HKID
						.length());
				st.status = st.status + bank10;
				st.status = st.status.substring(0, 1);
				st.surname = st.surname + bank10 + bank10;
				st.surname = st.surname.substring(0, 20);
				st.otherName = st.otherName + bank100;
				st.otherName = st.otherName.substring(0, 55);
				st.chineseName = fillSpaces(st.chineseName,50,true);
				st.sex = st.sex + bank10;
				st.sex = st.sex.substring(0, 1);
				st.maritalStatus = st.maritalStatus + bank10;
				st.maritalStatus = st.maritalStatus.substring(0, 1);
				st.PSCountry = st.PSCountry + bank100;
				st.PSCountry = st.PSCountry.substring(0, 40);
				st.spouseName = st.spouseName + bank100;
				st.spouseName = st.spouseName.substring(0, 50);
				st.spouseHKID = bank10 + st.spouseHKID;
				st.spouseHKID = st.spouseHKID.substring(st.spouseHKID.length() - 9, st.spouseHKID
						.length());
				st.spousePSCountry = st.spousePSCountry + bank100;
				st.spousePSCountry = st.spousePSCountry.substring(0, 40);
				// Fields that may hold Chinese text go through fillSpaces, which measures the
				// width in bytes rather than characters.
				st.residentialAddress = fillSpaces(st.residentialAddress,90,true);
				st.area = st.area + bank10;
				st.area = st.area.substring(0, 1);
				st.correspondenceAddress = fillSpaces(st.correspondenceAddress,60,true);
				st.capacity = st.capacity + bank100;
				st.capacity = st.capacity.substring(0, 40);
				st.partEmployer = st.partEmployer + bank100;
				st.partEmployer = st.partEmployer.substring(0, 30);
				st.StarDate = st.StarDate + bank10;
				st.StarDate = st.StarDate.substring(0, 8);
				st.EedDate = st.EedDate + bank10;
				st.EedDate = st.EedDate.substring(0, 8);
				st.beOversea = st.beOversea + bank10;
				st.beOversea = st.beOversea.substring(0, 1);
				
				st.overseaAddress = fillSpaces(st.overseaAddress,60,true);
				st.overseaCompany = st.overseaCompany + bank100;
				st.overseaCompany = st.overseaCompany.substring(0, 60);							
				
				st.employeeTax = st.employeeTax + bank100;
				st.employeeTax = st.employeeTax.substring(0, 13);
				// The overseas amount is right-aligned in 20 characters with leading spaces.
				st.overseaAmount = bank100 + st.overseaAmount;
				st.overseaAmount = st.overseaAmount.substring(st.overseaAmount
						.length() - 20, st.overseaAmount.length());
				st.remark = st.remark + bank100;
				st.remark = st.remark.substring(0, 60);

				// The end date is forced to 8 characters. A blank date, or one after 31 March of
				// the year end, becomes that date. For year 2024, a leaving date of 20240630
				// becomes 20240331.
				st.EedDate = zero20 + st.EedDate;
				st.EedDate = st.EedDate
						.substring(st.EedDate.length() - 8, st.EedDate.length());
				if (st.EedDate.trim().equals("")) {
					st.EedDate = financialYear + "0331";
				} else if (st.EedDate.trim().compareTo(
						financialYear + "0331") > 0) {
					st.EedDate = financialYear + "0331";
				}

				// The start date is the intra-group date when present, otherwise the employment
				// date.
				dd = rs.getDate("INTRAGROUP_DATE");
				if (dd != null) {
					st.StarDate = sf.format(dd);
					
				}else{
					dd = rs.getDate("DOE");
					if (dd != null) {
						st.StarDate = sf.format(dd);						
					}
				}
				
				// The lower bound is 1 April of the previous year. For year 2024 this is 20230401,
				// so an employment date of 20150301 is raised to 20230401.
				int compareStartDateNumberFormat = Integer.parseInt(txtfinalYear.getText())-1;
				
				String compareStartDate = String.valueOf(compareStartDateNumberFormat);
					compareStartDate += "0401";
					
					WorkingEnvironment.genIR56BwithHistory = chkStaffHistory
					.isSelected();

// With history selected, the earliest DOE among this staff's previous-employment payrolls ending
// inside the year replaces the start date. The lookup opens one extra connection per staff.
if (WorkingEnvironment.genIR56BwithHistory) {

					
					MGenIR56B mGenIR56B = new MGenIR56B();
					java.sql.Date[] compareDate = mGenIR56B.getDate(Integer
							.parseInt(financialYear));
					Connection connection = DBAccess.connect("");
					String sql = " SELECT MIN(T.DOE) as DOE FROM PREV_EMPLOY_TRAN T WHERE  T.PAYROLL_END_DATE >= ?  AND T.PAYROLL_END_DATE <= ? AND  T.COMPANY_ID = ? AND T.STAFF_HKID = ?";

					PreparedStatement preparedStatement = connection
							.prepareStatement(sql);
					System.out.println(sql);
					preparedStatement.setDate(1, compareDate[0]);
					preparedStatement.setDate(2, compareDate[1]);
					preparedStatement.setInt(3, st.companyID);
					System.out.println(hkid);
					preparedStatement.setString(4, hkid);
					java.sql.Date doe = null;
					ResultSet resultSet = preparedStatement.executeQuery();
					if (resultSet.next()) {
						doe = resultSet.getDate("DOE");
					}
					if (doe != null) {
						st.StarDate = sf.format(doe);						
					}
					System.out.print("DOE: in true: " + doe);
					
					resultSet.close();
					preparedStatement.close();
					connection.close();

}
					System.out.println("st.StarDate: " + st.StarDate);
					compareStartDate = String.valueOf(compareStartDateNumberFormat);
					compareStartDate += "0401";

					System.out.println("compareStartDate: " + compareStartDate);
				
if (st.StarDate == null) {
					st.StarDate = compareStartDate;
				} else {
					if (Integer.parseInt(compareStartDate) > Integer
							.parseInt(st.StarDate)) {
						st.StarDate = compareStartDate;
					}
				}
				
				
				// The final start date is zero-padded and cut to exactly 8 characters.
				st.StarDate = zero20 + st.StarDate;
				st.StarDate = st.StarDate.substring(
						st.StarDate.length() - 8, st.StarDate.length());
					System.out.println("st.StarDate: final " + st.StarDate);
				
				ver.add(st);

			}
			ST = ver.toArray();

		} catch (Exception e) {
			e.printStackTrace(); 
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (pstmt != null) {
					pstmt.close();
					pstmt = null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return ST;
	}

	/**
	 * Sums VIEW_TRANSACTION_SUM1 amounts for the staff as the total, truncated toward zero
	 * (1234.99 becomes 1234), into sum and dblsum. It then groups VIEW_TRANSACTION by paycode and
	 * passes the rows to merge. The method always returns false.
	 */
	boolean loadIncome(String wholeDate, Staff st) {
		boolean rtn = false;
		Vector Income = new Vector();
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Object[] Icome = null;
		// samounta is 0 when the sum is zero, otherwise the sum formatted with '#' as whole-number
		// text. merge later parses it with Integer.parseInt.
		String strSQL = "SELECT paycode, sum(iamount) AS iamounta, IIf(Sum(samount)=0,0,Format(Sum(samount),'#')) AS samounta, ' ' AS tran_ref_desc_a "
				+ "FROM view_transaction "
				+ "WHERE company_id =? and staff_hkid = ? "
				+ "GROUP BY paycode";
		try 
		{		
			String strSQL2 = "SELECT amount FROM view_transaction_sum1 WHERE company_id =? and staff_hkid =? ";
			pstmt = con.prepareStatement(strSQL2);
			pstmt.setInt(1, st.companyID);
			pstmt.setString(2, st.stID);
			rs = pstmt.executeQuery();	
			double amount = 0;
			long lngAmount = 0;
			double doubleAmount = 0;
			while(rs.next()){
				doubleAmount += rs.getDouble("amount");
			}
			System.out.println("doubleAmount: " + doubleAmount);
			
			lngAmount = (long) doubleAmount;
			System.out.println("lngAmount: " + lngAmount);
			
			pstmt = con.prepareStatement(strSQL);		
			pstmt.setInt(1, st.companyID);
			pstmt.setString(2, st.stID);
			rs = pstmt.executeQuery();																				 	
			
			Income.removeAllElements();
			st.ParIncome = null;
			while (rs.next()) {
				// Each grouped row becomes [paycode, date range, samounta, a one-space
				// description, iamount as Double]. merge reads positions 0, 1, 2 and 4.
				Vector ver = new Vector();
				ver.addElement(rs.getString("paycode"));
				ver.addElement(wholeDate);
				ver.addElement(rs.getString("samounta"));
				ver.addElement(rs.getString("tran_ref_desc_a"));
				
				double iamount = rs.getDouble("iamounta");
				
				ver.addElement(Double.valueOf(""+iamount));
				
				amount +=iamount;
				

				Income.addElement(ver);	
			
			}
			Icome = Income.toArray();			
		    merge(st, Icome);			
			st.sum = Double.toString(lngAmount);
			st.dblsum = lngAmount;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (pstmt != null) {
					pstmt.close();
					pstmt = null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return rtn;
	}

	/**
	 * Reads the staff's IR56B rows in ENTRY_NO order into nine-element vectors: [0] residence
	 * flag, [1] address(110), [2] type(19), [3] period(26), [4..7] four 7-digit amounts, [8]
	 * remarks(60). IRB stays null when no row exists.
	 */
	boolean loadIR56B(Staff st) {
		boolean rtn = false;
		Vector Income = new Vector();
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		int seq = 0;
		String s;
		char[] cc = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k',
				'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
				'y', 'z' };
		String strSQL = "SELECT IR56B.QUAR_PROV, IR56B.QUAR_ADDR1, IR56B.QUAR_ADDR2, IR56B.QUAR_ADDR3,"
			+ " IR56B.QUAR_TYPE, (FORMAT(IR56B.DATE_FROM,'yyyyMMdd')+' - '+FORMAT(IR56B.DATE_TO,'yyyyMMdd')) AS PERIOD,format( IR56B.ER_PAIDTO_LANDLORD,'##########') as ER_PAIDTO_LANDLORD,"
			+ " format( IR56B.EE_PAIDTO_LANDLORD,'##########') as EE_PAIDTO_LANDLORD ,format( IR56B.REFUND_TO_EE,'##########') as REFUND_TO_EE ,format( IR56B.EE_PAIDTO_ER,'##########') as EE_PAIDTO_ER , IR56B.REMARKS1, IR56B.REMARKS2, IR56B.REMARKS3 "
			+ "FROM IR56B "
			+ "where COMPANY_ID =? and STAFF_HKID = ? "
			+ "order by ENTRY_NO";																							
		try 
		{			
			pstmt = con.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);																											
			pstmt.setInt(1, st.companyID);
			pstmt.setString(2, st.stID);
			rs = pstmt.executeQuery();																				 		
			st.IRB = null;
				Income.removeAllElements();
				int c = 'A';
			String ss;
			while (rs.next()) {
				Vector ver = new Vector();
				ss = rs.getString("QUAR_PROV");
				// QUAR_PROV is compared case-insensitively with "yes" to set the flag to "1" or
				// "0".
				if (ss.toLowerCase().equals("yes")) {
					ver.addElement("1");
				} else {
					ver.addElement("0");
				}
	
				seq++;
				s ="";
				
				// The three address lines are joined with single spaces and padded by fillSpaces
				// to 110 bytes.
				ss = rs.getString("QUAR_ADDR1");
				if (ss != null && !ss.equals("")) {
					s = s + ss;	
				}
				System.out.println("QUAR_ADDR1:" + s +":");
				
				
				ss = rs.getString("QUAR_ADDR2");
				if (ss != null && !ss.equals("")) {
					s = s +" "+ ss;	
				}
				System.out.println("QUAR_ADDR2:" + s +":");
				

				ss = rs.getString("QUAR_ADDR3");
				if (ss != null && !ss.equals("")) {
					s = s +" "+ ss;	
				}
				System.out.println("QUAR_ADDR3:" + s +":");
				s = fillSpaces(s,110,true);
				
						
				ver.addElement(s);
				System.out.println("quar_add:" + s +":");
				
				s = rs.getString("QUAR_TYPE");			
				if (s != null && !s.equals("")) {
					s += bank100;
				} else {
					s = "" + bank100;
				}
				ver.addElement(s.substring(0, 19));	
								
				// The period text is "yyyyMMdd - yyyyMMdd". A value that trims to "-" is treated
				// as empty and becomes 26 spaces.
				s = rs.getString("PERIOD");
				if (s != null && !s.equals("") && !s.trim().equals("-")) {
					s += bank100;
				} else {
					s = bank100;
				}			
				ver.addElement(s.substring(0, 26));
				
				// Each amount keeps the text up to any decimal point and is zero-padded to its
				// last 7 characters, so "1500" becomes "0001500". A missing amount becomes 7
				// spaces.
				s = rs.getString("ER_PAIDTO_LANDLORD");
				if (s != null && !s.equals("")) {
					if (s.indexOf(".")!=-1){
						s = s.substring(0,s.indexOf(".")+1);
					}
					s = zero20 + s;
				} else {
					s = bank100+ "";
				}
				ver.addElement(s.substring(s.length() - 7, s.length()));			

				s = rs.getString("EE_PAIDTO_LANDLORD");
				if (s != null && !s.equals("")) {
					if (s.indexOf(".")!=-1){
						s = s.substring(0,s.indexOf(".")+1);
					}
					s = zero20 + s;
				} else {
					s = bank100 + "";
				}
				ver.addElement(s.substring(s.length() - 7, s
						.length()));

				s = rs.getString("REFUND_TO_EE");
				if (s != null && !s.equals("")) {
					if (s.indexOf(".")!=-1){
						s = s.substring(0,s.indexOf(".")+1);
					}
					s = zero20 + s;
				} else {
					s = bank100+ "";
				}
				ver.addElement(s.substring(s.length() - 7, s
						.length()));

				s = rs.getString("EE_PAIDTO_ER");
				if (s != null && !s.equals("")) {
					if (s.indexOf(".")!=-1){
						s = s.substring(0,s.indexOf(".")+1);
					}
					s = zero20 + s;
				} else {
					s = bank100 + "";
				}
				ver.addElement(s.substring(s.length() - 7, s.length()));

				// Each remark longer than 20 characters is cut to 20, while shorter ones are kept
				// whole. The pieces are joined and padded or cut to 60 characters.
				ss = "";
				s = rs.getString("REMARKS1");
				if(s != null && s.length() > 20 ){
					s = rs.getString("REMARKS1") + bank100;
					s = s.substring(0,20);
				}
				if (s != null && !s.equals("")) {
					ss += s;
				}
				s = rs.getString("REMARKS2");	
				if(s != null && s.length() > 20 ){
					s = rs.getString("REMARKS2") + bank100;
					s = s.substring(0,20);
				}
				if (s != null && !s.equals("")) {
					ss = ss + s;
				}
				s = rs.getString("REMARKS3");
				if(s != null && s.length() > 20 ){
					s = rs.getString("REMARKS3") + bank100;
					s = s.substring(0,20);
				}
				if (s != null && !s.equals("")) {
					ss = ss + s;
				}
				ss = ss + bank100;
				ver.addElement(ss.substring(0, 60));

				Income.addElement(ver);
	
			}
			if (seq != 0) {
				st.IRB = Income.toArray();

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (pstmt != null) {
					pstmt.close();
					pstmt = null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return rtn;
	}

	/**
	 * Returns true when the number of staff flagged for returns equals the number of those with at
	 * least one IR56B row, meaning none is missing. It also stores the first count in count.
	 */
	boolean checkIR56B() {
		boolean rtn = false;
		int st_count = 0;
		int irb_count = 0;
		
		PreparedStatement prestmt = null;
		ResultSet rs = null;
		try {
			String strSQL =
			"select count(staff_hkid) as staff_count from staff_info where company_id = ?";
			strSQL = strSQL + " and TAXRTN_FUNC_USED = true ";
			prestmt = con.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			prestmt.setInt(1, comID);
			rs = prestmt.executeQuery();
			
			if (rs.next()) {
				st_count = rs.getInt("staff_count");
				count = zero20 + Integer.toString(st_count);
				count = count.substring(count.length() - 6, count.length());
			}
			
			rs = null;
			prestmt = null;
			strSQL =
			"select count(staff_hkid) as irb_count from staff_info where company_id = ? and TAXRTN_FUNC_USED=true and staff_hkid in ( select staff_hkid from ir56b  where COMPANY_ID = ?)";
			prestmt = con.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			prestmt.setInt(1, comID);
			prestmt.setInt(2, comID);
			rs = prestmt.executeQuery();
			if (rs.next()) {
				irb_count = rs.getInt("irb_count");
			}
			rs = null;
			prestmt = null;
			if (st_count == irb_count) {
				rtn = true;
			}
	   } catch (Exception e) {
			e.printStackTrace();
	   }finally{
			try{
				if(rs != null){
					rs.close();
					rs = null;
				}
				if(prestmt != null){
					prestmt.close();
					prestmt = null;
				}
			}catch(Exception e){e.printStackTrace();}	
  	   }
	   return rtn;
	}
 	/**
 	 * Lists flagged staff with no IR56B row, limited to one HKID when hkid is not null. The result
 	 * always starts with the message and column header lines, even when no staff is missing,
 	 * followed by one line per staff.
 	 */
 	public Vector validateIR56BMissingStaffs(String hkid) {
		Vector missingStaffs = new Vector();
		java.sql.Connection conn = DBAccess.connect("");
		PreparedStatement prestmt = null;
		ResultSet rs = null;
		try {
			
			String strSQL =
			 "select staff_hkid, name, payroll_ac_no, payroll_ac_name, chinese_name from staff_info where company_id = ? AND TAXRTN_FUNC_USED = true and staff_hkid not in "+
			  "  ( select staff_hkid from ir56b  where COMPANY_ID = ?) ";
			  
			if(hkid != null){
				strSQL = strSQL + "and staff_hkid = ? ";
			}
			prestmt = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			prestmt.setInt(1, comID);
			prestmt.setInt(2, comID);
			if(hkid != null){
				prestmt.setString(3, hkid);
			}
			rs = prestmt.executeQuery();
			while (rs.next()) {
				 missingStaffs.add( new EStaffInfo( rs.getString(1),
							 rs.getString(2),
							 rs.getString(3),
							 rs.getString(4),
							 rs.getString(5)
							 ));
			}
			rs = null;
			prestmt = null;
		}catch(Exception e){
		  System.out.println("validateIR56BMissingStaffs():");
		  e.printStackTrace();		
		  
		}finally{	  
			try{
				if(rs != null){
					rs.close();
					rs = null;
				}
				if(prestmt != null){
					prestmt.close();
					prestmt = null;
				}
				if(conn != null){
					conn.close();
					conn = null;
				}
			}catch(Exception e1){
				System.out.println("validateIR56BMissingStaffs() e1:");
		    	e1.printStackTrace();
			}
		}
 	String missmsg = WorkingEnvironment.getResouceString("FGenIR56B_MissingFormSubMsg");
 	String headerMsg = "Name"+"                  "+"HKID/Passport";
 	String msg = "";
  	Vector errStrVec =  new Vector();
  	if(missingStaffs!= null){
  		errStrVec.add(missmsg);
  		errStrVec.add(headerMsg);
  		for(int i=0; i < missingStaffs.size(); i++){
  			String engName = ((EStaffInfo)missingStaffs.get(i)).getStaffName().toString();
  			String staffHKID = ((EStaffInfo)missingStaffs.get(i)).getStaffHKID().toString();
  			// The name is padded to 22 characters so the HKIDs line up under the header, whose
  			// "Name" plus 18 spaces is also 22 wide.
  			msg = addStringSpaceRight(engName, 22)+staffHKID;
  			errStrVec.add(msg);
		}
  	}
	return errStrVec;
	}
	public Vector validateIR56BMissingStaffs() {
		return validateIR56BMissingStaffs(null);
	}
	
	/**
	 * Finds entries 1 and 2 with quarters provided whose dates start before beginYear or end after
	 * endYear, limited to HKIDs in TMP_IR56B_HKID. It adds one message per row, with the text
	 * chosen by entry number and the name shown in Chinese when the FRptIR56B_PeriodName resource
	 * is "#CHI_NAME".
	 */
	public Vector validateIR56BResidentPeriod(String yearEnd, int compid,
			String hkid) {
		Vector errStrVec = new Vector();
		String errStr = null;
		new CommonFunction().getSysParameter("FINANCIAL_YEAR_DATE");
        // Overwrites the shared beginYear and endYear fields with bounds for the given year.
        String[] pa = getRptfinancialDate2(yearEnd);
        beginYear = pa[0];
        endYear = pa[1];
		Connection conn = DBAccess.connect("");
		PreparedStatement prestmt = null;
		ResultSet rs = null;
		String s = "select s.staff_hkid, s.name, s.chinese_name,i.company_id,"
			+ "i.entry_no,i.date_from,i.date_to from ir56b i, staff_info s "
			+ "where i.company_id = ? "
			+ "and s.TAXRTN_FUNC_USED=true "
			+ "and entry_no in (1, 2) "
			+ "and (date_from <  ? or date_to > ?) "
			+ "and i.quar_prov = 'Yes' "
			+ "and i.company_id = s.company_id "
			+ "and i.staff_hkid = s.staff_hkid "
			+ "and i.staff_hkid in (select HKID from TMP_IR56B_HKID) ";
		if(hkid != null){
			s = s +  "and i.staff_hkid = ? ";
		}
		
		s=s+"order by i.staff_hkid, i.entry_no ";
		try{
			prestmt = conn.prepareStatement(s);
			prestmt.setInt(1, compid);
			prestmt.setString(2, beginYear);
			prestmt.setString(3, endYear);
			if (hkid != null) {
				prestmt.setString(4, hkid);
			}	
			rs = prestmt.executeQuery();
			
			if(rs != null){
				while (rs.next()) {
					String chiName = rs.getString("chinese_name");
					String name = rs.getString("name");
					int entryNo = rs.getInt("entry_no");
					name = (WorkingEnvironment.getResouceString("FRptIR56B_PeriodName").equalsIgnoreCase("#CHI_NAME") ? chiName
							: name);
					if (entryNo == 1) {
						errStr = WorkingEnvironment
								.getResouceString("FRptIR56B_PeriodWrong1")
								+ name;
					} else if (entryNo == 2) {
						errStr = WorkingEnvironment
								.getResouceString("FRptIR56B_PeriodWrong2")
								+ name;
					} else {
						continue;
					}
					errStrVec.add(errStr);
				}
				
				rs.close();
				rs = null;
				prestmt.close();
				prestmt = null;
			}
			
		}catch(Exception ex){
			ex.printStackTrace();		
		}finally{
			try{
				if(rs != null){
					rs.close();
					rs = null;
				}
				if(prestmt != null){
					prestmt.close();
					prestmt = null;
				}
				if(conn != null){
					conn.close();
					conn = null;
				}
			}catch(Exception e){
				e.printStackTrace();
		    }
		}
		
		return errStrVec;
	}

	public Vector validateIR56BResidentPeriod(String yearEnd, int compid) {
		return validateIR56BResidentPeriod(yearEnd, compid, null);
	}
								
	/**
	 * Runs the same period check over all flagged staff, ordered by entry then HKID. Each time the
	 * entry number changes to 1 or 2, a heading and column header are added first, so rows (1,A),
	 * (1,B), (2,A) give heading1, header, A, B, heading2, header, A.
	 */
	public Vector validateGenIR56BResidentPeriod(String yearEnd, int compid,
			String hkid) {
		Vector errStrVec = new Vector();
		String errStr = null;
		String[] pa = getRptfinancialDate2(yearEnd);
		beginYear = pa[0];
		endYear = pa[1];
		Connection conn = DBAccess.connect("");
		PreparedStatement prestmt = null;
		ResultSet rs = null;

		String s = "select s.staff_hkid, s.name, s.chinese_name,"
				+ "i.company_id,i.entry_no,i.date_from,"
				+ "i.date_to from ir56b i, staff_info s "
				+ "where i.company_id = ? "
				+ "and s.TAXRTN_FUNC_USED=true "
				+ "and entry_no in (1, 2) "
				+ "and (date_from <  ? or date_to > ?) "
				+ "and i.quar_prov = 'Yes' "
				+ "and i.company_id = s.company_id "
				+ "and i.staff_hkid = s.staff_hkid ";

		if (hkid != null) {
			s = s + "and i.staff_hkid = ? ";
		}	
		s=s+"order by i.entry_no, i.staff_hkid ";
		try {
			prestmt = conn.prepareStatement(s);
			prestmt.setInt(1, compid);
			prestmt.setString(2, beginYear);
			prestmt.setString(3, endYear);
			if (hkid != null) {
				prestmt.setString(4, hkid);
			}	
			rs = prestmt.executeQuery();

			if (rs != null) {
				int lastEntryNo = 0;
				while (rs.next()) {
					String name = rs.getString("name");
					String staffHKID = rs.getString("staff_hkid");
					int entryNo = rs.getInt("entry_no");
					if (entryNo != lastEntryNo && entryNo == 1) {
						String errStringHeader = WorkingEnvironment
								.getResouceString("FGenIR56B_PeriodWrong1");
						errStrVec.add(errStringHeader);
						errStringHeader = "Name"+"                  "+"HKID/Passport";
						errStrVec.add(errStringHeader);
						errStr = addStringSpaceRight(name, 22)+staffHKID;				
					} else if (entryNo != lastEntryNo && entryNo == 2) {
						String errStringHeader = WorkingEnvironment
								.getResouceString("FGenIR56B_PeriodWrong2");
						errStrVec.add(errStringHeader);
						errStringHeader = "Name"+"                  "+"HKID/Passport";
						errStrVec.add(errStringHeader);
						errStr = addStringSpaceRight(name, 22)+staffHKID;			
					} else if (entryNo == 1 || entryNo == 2) {
						errStr = addStringSpaceRight(name, 22)+staffHKID;	
					} else {
						continue;
					}		
					lastEntryNo = entryNo;
					errStrVec.add(errStr);
				}

				rs.close();
				rs = null;
				prestmt.close();
				prestmt = null;
			}
		} catch (Exception err) {
			err.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (prestmt != null) {
					prestmt.close();
					prestmt = null;
				}
				if (conn != null) {
					conn.close();
					conn = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return errStrVec;
	}

	public Vector validateGenIR56BResidentPeriod(String yearEnd, int compid) {
		return validateGenIR56BResidentPeriod(yearEnd, compid, null);
	}

	/**
	 * Writes begin date, end date, company, sheet base and the history YES/NO to para1, para2,
	 * para3, para4 and para6 of the gen_ir56b REPORT row. loadStaff's query reads para1 to para3.
	 * It returns false on failure, after a rollback and a message when the update itself fails.
	 */
	boolean updateReportPara() {
		  java.sql.Connection mycon = null;
		  java.sql.PreparedStatement prestmt = null;
		  System.out.println ("financialYear : " +financialYear);
	      String[] pa = null;
	      pa = getRptfinancialDate2(financialYear);
	      beginYear = pa[0];
	      endYear = pa[1];

	      mycon = DBAccess.connect("");

	      try{
	   	    mycon.setAutoCommit(false);
		    String strSql = "Update report set para1 = ?,para2 = ?,para3 = ? ,para4 =?,para6=? where  "+
	        " Report_Id = 'gen_ir56b'";
	     
	        try{
		       prestmt = mycon.prepareStatement(strSql);
		       prestmt.setString(1,beginYear);
		       prestmt.setString(2,endYear);
		       prestmt.setString(3,Integer.toString(comID));
		       prestmt.setString(4,Integer.toString(intSheetNoBase));
				if(WorkingEnvironment.genIR56BwithHistory == true){
					prestmt.setString(5,"YES");					
				}else{
					prestmt.setString(5,"NO");
				}
		       prestmt.executeUpdate();
		       mycon.commit();
			   prestmt.close();
			   return true;
		    }catch(Exception err){
			     mycon.rollback();
 			     JAslMessagePane.showMessageDialog(null,"Error in database!");
			    return false;
			}
		}catch(Exception e){
			return false;
		}finally{
			try{
				if(prestmt != null){
					prestmt.close();
					prestmt = null;
				}
				if(mycon != null){
					mycon.close();
				}
			}catch(Exception ee){ee.printStackTrace();};	
		}  
	}

	/**
	 * Builds the year range from the FINANCIAL_YEAR_DATE parameter: characters 3-4 become the
	 * month and 0-1 the day of the start date in the previous year. The end is always 31 March of
	 * the given year. A value beginning "01" with "04" at positions 3-4 and year 2024 gives
	 * ["2023-04-01", "2024-03-31"]. The entries stay null when no parameter row exists.
	 */
	String[] getRptfinancialDate2(String strYearEnd) {
		PreparedStatement prestmt = null;
		String strTemp = null;
		java.sql.ResultSet rs = null;
		String strYear = null;
		String[] list = new String[2];
		int i = 0;
		String rtn = "-99";
		Connection conn = DBAccess.connect("");
		try{
			String strSql = "select *  from System_Param where PARAM_NAME = 'FINANCIAL_YEAR_DATE' ";
			prestmt = conn.prepareStatement(strSql);
			rs = prestmt.executeQuery();
			if(rs != null){
				// When several parameter rows exist, the last one read decides the range.
				while(rs.next()){
					rtn = rs.getString("PARAM_VALUE");
					String strParaValue = rtn.substring(3, 5) + "-" + rtn.substring(0, 2);
					
					strYear = strYearEnd;
	                strTemp = strYear + "-" + strParaValue; 
	                int iTemp = Integer.parseInt(strYear,10);
	                iTemp--;                                                     
	                list[0] =  Integer.toString(iTemp,10) + "-" + strParaValue;    
	                list[1] =   strYear + "-" + "03-31"; 
				}
				rs.close();
				rs = null;
			    prestmt.close();
			    prestmt = null;
			    conn.close();
			    conn = null;
			}
		}catch( Exception err) 
			{
			 JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FGenAllIR56B_Info_Errorindatabase"));
			 rtn = "-99";
			}
		finally{
			try{
               if(rs!=null){rs.close();}
			   if(prestmt!=null){prestmt.close();}
			   if(conn!=null){conn.close();}
			   }catch(Exception e){e.printStackTrace();}
		}
		return list;
	}

	/**
	 * Loads paycodes whose GOV_TYPE starts with "(a" through "(l", ordered by PAYCODE. That order
	 * fixes each item's position in merge. It also captures the (K1) to (K3) descriptions, and
	 * paycode stays null when no row matches.
	 */
	void loadPaycode()
	{
		ResultSet rs = null;
		PreparedStatement pstmt = null;		
		String strSQL = "SELECT GOV_TYPE, PAYCODE FROM PAYCODE WHERE mid(paycode.gov_type,1,2) in ('(a','(b','(c','(d','(e','(f','(g','(h','(i','(j','(k','(l') order by PAYCODE";  
		try
		{			
			pstmt = con.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);		  
			rs = pstmt.executeQuery();																							
			paycode  = null;	
			Vector vv = new Vector();
			int i = 0;
			
			while (rs.next() ){			
			    i++;
			    Vector ver = new Vector();
			    String str = rs.getString("GOV_TYPE");
			    // The first four characters of the trimmed GOV_TYPE are compared in upper case, so
			    // "(k1) ..." is matched as (K1).
			    if(str != null && str.trim().substring(0,4).toUpperCase().equals("(K1)")) {	
			    	fullK1 = str;
			    	K1 = str;
			    	K1 += bank100;
			    	K1 = K1.substring(0,35);	
			    }else if(str != null && str.trim().substring(0,4).toUpperCase().equals("(K2)")) {
			    	fullK2 = str;
			    	K2 = str;
			    	K2 += bank100;
			        K2 = K2.substring(0,35);
			    }else if(str != null && str.trim().substring(0,4).toUpperCase().equals("(K3)")) {
			    	fullK3 = str;
			    	K3 = str;
			    	K3 += bank100;
		            K3 = K3.substring(0,35);
			    }
			    
				ver.addElement(str);
				ver.addElement(rs.getString("PAYCODE"));
				vv.addElement(ver);
    	    }
			if(i!=0) paycode = vv.toArray();
			
			} catch (Exception e) {
				e.printStackTrace(); 
			}finally{
				try{
					if(rs!=null){rs.close();rs=null;}     
					if(pstmt!=null){pstmt.close();pstmt = null;}
				}catch(Exception ex){ex.printStackTrace();}
			}        	         
			}



	/**
	 * For each cached paycode in order, builds [GOV_TYPE, date, samount text, iamount] from the
	 * matching grouped row, or zeros when none matches. It then adds paycode 36 into item 6 and
	 * combines items 2 and 3. The results are income (9-digit texts) and doubleIncome, which have
	 * one entry fewer than paycode.
	 */
	void merge(Staff st, Object[] gov) {
		Vector Vec = new Vector();
		String temp = "";

		st.IRB = null;

		if (paycode == null) {
			loadPaycode();
		}

		st.ParIncome = null;
		for (int i = 0; i < paycode.length; i++) {
			Vector vv = new Vector();
			String ss = (String) (((java.util.Vector) paycode[i]).elementAt(1));
			int j = 0;
			// On a match, j is pushed past gov.length to end the loop. The check that follows
			// therefore sees j == gov.length only when no row matched; with 5 rows a match leaves
			// j at 8.
			for (j = 0; j < gov.length; j++) {
				if (((String) (((java.util.Vector) gov[j]).elementAt(0)))
						.equals(ss)) {
					
					vv.addElement((String) (((java.util.Vector) paycode[i])
							.elementAt(0)));
					vv.addElement((String) (((java.util.Vector) gov[j])
							.elementAt(1)));
					vv
							.addElement((String) (((java.util.Vector) gov[j])
									.elementAt(2)));
					vv.addElement((Double) ((java.util.Vector)gov[j]).elementAt(4));
					j = gov.length + 2;
				}
			}
			if (j == gov.length) {
				vv
						.addElement((String) (((java.util.Vector) paycode[i])
								.elementAt(0)));
				vv.addElement("0");
				vv.addElement("0");
				vv.addElement(Double.valueOf("0"));
			}
			Vec.addElement(vv);
		}
		// amounts of paycode 36 are added to the seventh item
		for (int i = 0; i < gov.length; i++) {
			// Adds paycode 36's amounts into item 6. If item 6 holds "1000"/1000.0 and paycode 36
			// holds "200"/200.0, item 6 becomes "1200"/1200.0.
			Vector gov_vector = (Vector)gov[i];
			String paycode = (String) gov_vector.elementAt(0);
			String income_1 = (String) gov_vector.elementAt(2);
			Double income_2 = (Double) gov_vector.elementAt(4);
			if(paycode.equals("36")){
				Vector ir56b_item_attribute_vector = (Vector)Vec.get(6);
				String new_income_1 = "" + (Integer.parseInt((String) ir56b_item_attribute_vector.get(2)) + Integer.parseInt(income_1));
				Double new_income_2 = Double.valueOf("" + (((Double)ir56b_item_attribute_vector.get(3)).doubleValue() + income_2.doubleValue()));
				ir56b_item_attribute_vector.set(2, new_income_1);
				ir56b_item_attribute_vector.set(3, new_income_2);
				Vec.set(6, ir56b_item_attribute_vector);
				
			}
		}
		st.ParIncome = Vec.toArray();

		
		// Items 2 and 3 are summed in both text and Double form and output once at position 3,
		// while position 2 is skipped. From then on, output index k holds item k+1.
		int ii = 0;
		double doubleii = 0;
		Vector vv = new Vector();
		Vector Doublevv = new Vector();
		
		// items 2 and 3 are reported together as one amount
		for (int i = 0; i < st.ParIncome.length; i++) {
			
			if (i == 2 || i == 3) {
				ii += Integer
						.parseInt((String) (((java.util.Vector) st.ParIncome[i])
								.elementAt(2)));
				doubleii += Double.parseDouble("" + (Double)(((java.util.Vector) st.ParIncome[i])
						.elementAt(3)));
			}
			if(i!=2){
				if(i == 3) {
					// Amounts are zero-padded and cut to their last 9 digits.
					temp = zero20 + Integer.toString(ii);
					vv.addElement(temp.substring(temp.length() - 9, temp.length()));
					Doublevv.addElement(Double.valueOf(""+doubleii));
				}else{
					temp = zero20
							+ ((String) (((java.util.Vector) st.ParIncome[i])
									.elementAt(2)));
					vv.addElement(temp.substring(temp.length() - 9, temp.length()));
					Doublevv.addElement((Double)(((java.util.Vector) st.ParIncome[i])
									.elementAt(3)));
				}
			}
		}
		
		st.income = vv.toArray();
		st.doubleIncome = Doublevv.toArray();
	}

	/**
	 * Writes a plain-text list of staff: file number and company name from the first staff, then
	 * sheet number, names, HKID and total for each staff, and finally the count and grand total.
	 * printWriter must be open, and staffs must be non-empty for the count line.
	 */
	void printSummary() {
		String fileNo = "";
		String comName = "";
		if (staffs.length > 0) {
			fileNo = ((Staff) staffs[0]).employerTax;
			comName = ((Staff) staffs[0]).employerName;
		}

		printWriter.println("File No.  " + fileNo);
		printWriter.println("                          " + comName);
		printWriter
				.println("List of Employees with IR56Bs Filed Via Computerised Format for The Year From");
		printWriter
				.println("Sheet No.                  Name              HKID No.             Total Income Per IR56B Item 11 ");

		double summary = 0;

		String ss;
		for (int i = 0; i < staffs.length; i++) {
			// "00000" plus the entry, cut to six digits, so entry 12 prints as "000012".
			ss = "00000" + Integer.toString(((Staff) staffs[i]).entry);
			ss = ss.substring(ss.length() - 6, ss.length());
			printWriter.println(ss + "                     "
					+ ((Staff) staffs[i]).surname + " "
					+ ((Staff) staffs[i]).otherName + "           "
					+ ((Staff) staffs[i]).HKID + "                  "
					+ ((Staff) staffs[i]).sum);

			summary += ((Staff) staffs[i]).dblsum;
		}

		printWriter
				.println("              Total Number of Employees Per List     "
						+ ((Staff) staffs[staffs.length - 1]).entry);
		printWriter.println("              Grand Total of Income Per List         "
				+ summary);
	}

	/**
	 * Appends one fixed-width row to printWriter: the header prefix, sheet number, identity,
	 * addresses, capacity, employer and dates, then a period and amount for each item, total
	 * income, residence data, overseas data, tax file number and remarks. Every width comes from
	 * the padding done in loadStaff, loadIR56B and merge.
	 */
	void printIR56B(Staff st) 
	{
		String row = "";
		String Number = zero20 + Integer.toString(st.entry);
		Number = Number.substring(Number.length() - 6, Number.length());
		row = section + ern + yearReturn + submissionDate + batchNo + Number;
		row = row + st.HKID + "O" + st.surname + st.otherName + st.chineseName
				+ st.sex + st.maritalStatus;
		row = row + st.PSCountry + st.spouseName + st.spouseHKID + st.spousePSCountry;
		row = row + st.residentialAddress + st.area + st.correspondenceAddress
				+ st.capacity;
		row = row + st.partEmployer + st.StarDate + st.EedDate;
		
		for (int i = 0; i < st.income.length; i++) {
			// The K1 to K3 descriptions (35 characters each) go just before items 10, 11 and 12,
			// matching the NatureOtherRAP placement in XML.
			if (i == 10) {
				row = row + K1;
			}
			if (i == 11) {
				row = row + K2;
			}
			if (i == 12) {
				row = row + K3;
			}
			String strDate = finDate;
			
			// The period is the same for every item: start is the later of StarDate and the year
			// start, end is EedDate unless blank or after the year end. It uses " - " as
			// separator, unlike the XML form.
			if(st.StarDate.compareTo(beginYear.replaceAll("-", "").trim()) > 0 ){
					periodStartDate = st.StarDate;
			}else{
				periodStartDate = beginYear.replaceAll("-", "").trim();
			}
			
			if(st.EedDate.compareTo(endYear.replaceAll("-", "").trim()) <=0 && !st.EedDate.trim().equals("")){
					periodEndDate = st.EedDate;
			}else{
				periodEndDate = endYear.replaceAll("-", "").trim();
			}
			
			periodDate = periodStartDate + " - " + periodEndDate;
			
			strDate = periodDate;
			row = row + strDate;

			// Each amount is floored and kept as its last 9 digits, so 12345.6 gives "000012345".
			String strincome = zero20
					+ (long)Math.floor(Double.parseDouble(""+st.doubleIncome[i]));

							
			row = row
					+ strincome.substring(strincome.length() - 9, strincome
							.length());
		}

		

		System.out.println("st.income.length()" + st.income.length);
		String temp = zero20 + Long.toString((long) Math.floor(st.dblsum));
		
		temp = temp.substring(temp.length() - 9, temp.length());
		// Total income as 9 digits followed by the residence flag of the first IRB vector. This
		// requires at least one IR56B row for the staff.
		row += temp + (String)( (Vector)st.IRB[0]).elementAt(0);
		System.out.println("temp:" +  temp +":");
		System.out.println("row:" + row +":");
		int i=0;
		
		// Appends elements 1 to 7 of at most two residence vectors, each block 110+19+26+4×7 = 183
		// characters wide.
		for (i = 0; i < st.IRB.length && i<2; i++) {
			row = row + ( (java.util.Vector) st.IRB[i]).elementAt(1);
			row = row + ( (java.util.Vector) st.IRB[i]).elementAt(2);
			row = row + ( (java.util.Vector) st.IRB[i]).elementAt(3);
			row = row + ( (java.util.Vector) st.IRB[i]).elementAt(4);
			row = row + ( (java.util.Vector) st.IRB[i]).elementAt(5);
			row = row + ( (java.util.Vector) st.IRB[i]).elementAt(6);
			row = row + ( (java.util.Vector) st.IRB[i]).elementAt(7);	
		}
		
		// pad the second place of residence when only one was given
		if(i==1){
			// 183 spaces, the width of one residence block from loadIR56B, keep the later fields
			// at fixed positions.
			String str = bank100 + bank100;
			row = row + str.substring(0, 183);
		}

		System.out.println("st.beOversea:"+st.beOversea+":");
		System.out.println("st.overseaAmount:"+st.overseaAmount+":");
		System.out.println("st.overseaCompany:"+st.overseaCompany+":");
		System.out.println("st.overseaAddress:"+st.overseaAddress+":");
		System.out.println("st.EmployeeTax:"+st.employeeTax+":");
		System.out.println("(String) ( (Vector) st.IRB[0]).elementAt(8):"+ (String) ( (Vector) st.IRB[0]).elementAt(8)+":");
		
		// Overseas indicator(1), amount(20), company(60), address(60), tax file number(13) and the
		// 60-character remarks close the row.
		row = row + st.beOversea + st.overseaAmount + st.overseaCompany
				+ st.overseaAddress + st.employeeTax +  (String) ( (Vector) st.IRB[0]).elementAt(8) ;
		printWriter.println(row);
		System.out.println("row:"+row+":");
	}

	/**
	 * Sets resource texts, absolute positions on a 522×300 layout and the action listeners. It
	 * fills the default batch "00001" and sheet start "000001", which pass the checks in
	 * cmdGen_actionPerformed.
	 */
	private void jbInit() throws Exception {
		lblFinYear.setText(WorkingEnvironment
				.getResouceString("FGenAllIR56B_lblFinyear"));
		this.getContentPane().setLayout(xYLayout1);
		lblcompany.setText(WorkingEnvironment
				.getResouceString("FGenAllIR56B_lblCompany"));
		xYLayout1.setWidth(522);
		xYLayout1.setHeight(300);
		chkStaffHistory.setText(WorkingEnvironment
				.getResouceString("FGenAllIR56B_chkStaffHistorystr"));
		chkStaffHistory.setBackground(Color.white);
		cmdGen.setText(WorkingEnvironment
				.getResouceString("FGenAllIR56B_cmdGenfile"));
		cmdGen.addActionListener(new FGenIR56B_cmdGen_actionAdapter(this));
		cmdexit.setSelected(false);
		cmdexit.setText(WorkingEnvironment
				.getResouceString("FGenAllIR56B_cmdExit"));
		cmdexit.addActionListener(new FGenIR56B_cmdexit_actionAdapter(this));
		cmdexit.setMnemonic('X');
		cmdGen.setMnemonic('G');
		lblPath.setRequestFocusEnabled(true);
		lblPath.setText(WorkingEnvironment
				.getResouceString("FGenAllIR56B_lblPath"));
		cboCompany.setBackground(Color.white);
		cboCompany.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent action_event) {
				cboCompany_actionPerformed(action_event);
			}

		});
		txtPath.setBackground(Color.white);
		// The path field is read-only, so a path can only come from the chooser in
		// cmdPath_actionPerformed.
		txtPath.setEditable(false);
		txtPath.setText("");
		cmdPath.setText(WorkingEnvironment
				.getResouceString("FGenAllIR56B_cmdPath"));
		cmdPath.addActionListener(new FGenIR56B_cmdPath_actionAdapter(this));
		this.getContentPane().setBackground(SystemColor.controlLtHighlight);
		this.getContentPane().add(lblFinYear, new XYConstraints(13, 19, 87, 21));
		this.getContentPane().add(lblcompany, new XYConstraints(14, 53, 128, 36));
		this.getContentPane().add(cboCompany, new XYConstraints(142, 53, 267, 30));
		this.getContentPane().add(txtfinalYear,
				new XYConstraints(142, 19, 111, 25));

		this.getContentPane().add(lblPath, new XYConstraints(15, 94, 97, 24));
		this.getContentPane().add(txtPath, new XYConstraints(142, 92, 267, 28));
		this.getContentPane().add(cmdPath, new XYConstraints(414, 93, 86, 28));
		this.getContentPane().add(lblBatchNo, new XYConstraints(15, 131, 96, 28));
		this.getContentPane().add(txtBatchNo,
				new XYConstraints(142, 131, 267, 28));
		this.getContentPane().add(lblSheetNoStartAt,
				new XYConstraints(15, 170, 128, 28));
		this.getContentPane().add(txtSheetNoStartAt,
				new XYConstraints(142, 170, 267, 28));
		this.getContentPane().add(chkStaffHistory,
				new XYConstraints(141, 214, 280, 18));
		this.getContentPane().add(cmdexit, new XYConstraints(382, 262, 118, 29));

		this.getContentPane().add(cmdGen, new XYConstraints(221, 262, 118, 29));
		CommonFunction.SetFrameFonts(this.getContentPane(), null);
		lblBatchNo.setText(WorkingEnvironment
				.getResouceString("FGenAllIR56B_lblBatchNo"));
		lblSheetNoStartAt.setText(WorkingEnvironment
				.getResouceString("FGenAllIR56B_lblSheetNoStartAt"));
		txtBatchNo.setText("00001");
		txtSheetNoStartAt.setText("000001");
	}

	/**
	 * Opens a save dialog filtered to .txt or .xml depending on the XML flag, suggesting
	 * IR56B.<ext> in the default directory. On approval it copies the path to txtPath. The wait
	 * cursor is restored and focus returned to cmdPath afterwards.
	 */
	void cmdPath_actionPerformed(ActionEvent e) {
		boolean ir56b_xml_flag = WorkingEnvironment.get_ir56b_xml_flag();
		String ir56b_file_extension = "txt";
		if(ir56b_xml_flag){
			ir56b_file_extension = "xml";
		}

		Cursor WaitCursor = Cursor
				.getPredefinedCursor(Cursor.WAIT_CURSOR);
		this.setCursor(WaitCursor);

		FileFilter filter = new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory()
						|| f.getName().toLowerCase().endsWith(".txt");
			}

			public String getDescription() {
				return "(*.txt)";
			}
		};
		if(ir56b_xml_flag){
		  filter = new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory()
						|| f.getName().toLowerCase().endsWith(".xml");
			}

			public String getDescription() {
				return "(*.xml)";
			}
		};
		}
		fileChooser.resetChoosableFileFilters();
		fileChooser.addChoosableFileFilter(filter);
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setAcceptAllFileFilterUsed(false);

		File files = new File(fileChooser.getFileSystemView()
				.getDefaultDirectory().getPath()
				+ File.separator + "IR56B" + "." + ir56b_file_extension);
		if (fileChooser == null) {
			fileChooser = new JAslFileChooser();
			FileFilter filterA = new FileFilter() {
				public boolean accept(File f) {
					return f.isDirectory()
							|| f.getName().toLowerCase().endsWith(".txt");
				}

				public String getDescription() {
					return "file(*.txt)";
				}
			};
			
			if(ir56b_xml_flag){
			   filterA = new FileFilter() {
			  	 public boolean accept(File f) {
				return f.isDirectory()
						|| f.getName().toLowerCase().endsWith(".xml");
			}

			public String getDescription() {
				return "file(*.xml)";
			}
		};
			}
			
			fileChooser.addChoosableFileFilter(filterA);
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setAcceptAllFileFilterUsed(false);
		}
		fileChooser.setSelectedFile(files);
		int returnVal = fileChooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();
			txtPath.setText(file.getPath());
			txtPath.moveCaretPosition(0);
			fileChooser.setSelectedFile(file);
		}
		Cursor CurrentCursor = Cursor.getDefaultCursor();
		this.setCursor(CurrentCursor);
		policyA.setFocuse(cmdPath);
	}

	/**
	 * Scans quarters address lines for one staff, or for the whole company when all is true. It
	 * returns true at the first line that fails JAslChineseDocument.validateString, and false
	 * otherwise or after showing a database error.
	 */
	public boolean blnHaveChineseAddress(int intCompanyId,String strStaffHKID,String year,boolean all){
    	String strAddr1 = "";
		String strAddr2 = "";
		String strAddr3 = "";
		java.sql.PreparedStatement prestmt = null;

		String strMessage;
		String[] date = new String[2];

		Connection myConn1 = DBAccess.connect("");
		
		java.sql.ResultSet rs = null;
		int i=0;
		try{
			
			if(!all){
				
			String strSql = "select QUAR_ADDR1,QUAR_ADDR2,QUAR_ADDR3  from IR56B where COMPANY_ID= ? and STAFF_HKID = ? ";
			prestmt = myConn1.prepareStatement(strSql);
			prestmt.setInt(1,intCompanyId);
			prestmt.setString(2,strStaffHKID);
			
			}
			else
			{
			String strSql = "select QUAR_ADDR1,QUAR_ADDR2,QUAR_ADDR3   from ir56b where COMPANY_ID= ? ";
			prestmt = myConn1.prepareStatement(strSql);
			prestmt.setInt(1,intCompanyId);
			}
			
		    rs = prestmt.executeQuery();
			if(rs != null){
				
				while(rs.next()){
					strAddr1 = rs.getString("QUAR_ADDR1");
					strAddr2 = rs.getString("QUAR_ADDR2");
					strAddr3 = rs.getString("QUAR_ADDR3");
					if(strAddr1!=null && !(new JAslChineseDocument(strAddr1.length())).validateString(strAddr1))
						{
						return true;
						}
					
					if(strAddr2!=null && !(new JAslChineseDocument(strAddr2.length())).validateString(strAddr2))
						{
						return true;
						}
					
					if(strAddr3!=null && !(new JAslChineseDocument(strAddr3.length())).validateString(strAddr3))
						{
						return true;
						}
				}
			}
			return false;
		
		} catch (Exception err) {

			strMessage = WorkingEnvironment.getResouceString("FGenAllIR56B_Info_Errorindatabase") + ": " + err.toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			i = -1;
			return false;
		}finally{
				try{
					if(rs != null){
						rs.close();
						rs = null;
					}
				}catch(Exception e){e.printStackTrace();}
				try{
					if(prestmt != null){
						prestmt.close();
						prestmt = null;
					}
				}catch(Exception e){e.printStackTrace();}
				try{
					if(myConn1!= null){
					myConn1.close();
					myConn1= null;}
				}catch(Exception ex){ex.printStackTrace();}
			}

		
	}

	/**
	 * Records the chosen company's ID and enables the history checkbox only when the enquiry
	 * reports at least one previous-employment record for it.
	 */
	void cboCompany_actionPerformed(ActionEvent e) {
		comID = ((ComName) cboCompany.getSelectedItem()).comID;
		MPrevEmployTranEnquiry mPrevEmployTranEnquiry = new MPrevEmployTranEnquiry();
		int i = mPrevEmployTranEnquiry
				.getPrevEmployTranRecord_by_company_id(comID);
		if (i < 1) {
			chkStaffHistory.setEnabled(false);
		} else {
			chkStaffHistory.setEnabled(true);
		}
	}

	/**
	 * Checks year, company and path, asks for confirmation, validates batch and sheet numbers,
	 * stores report parameters, confirms CAL_VIEW_TRANSACTION has rows and runs the negative-value
	 * check before calling genIR56B. On success it also builds the full report and opens the
	 * control sheet.
	 */
	void cmdGen_actionPerformed(ActionEvent e) {
		if (txtfinalYear.getText().trim().equals("")) {
			JAslMessagePane.showMessageDialog(this,
					WorkingEnvironment
							.getResouceString("FGenAllIR56B_Info_input_year"));
			txtfinalYear.requestFocus();
			return;
		}
		if (cboCompany.getSelectedIndex() == -1) {
			JAslMessagePane.showMessageDialog(this,
					WorkingEnvironment
							.getResouceString("FGenAllIR56B_Info_input_Company"));
			cboCompany.requestFocus();
			return;
		}
		if (txtPath.getText().trim().equals("")) {
			JAslMessagePane.showMessageDialog(this,
					WorkingEnvironment
							.getResouceString("FGenAllIR56B_Info_input_Path"));
			txtPath.requestFocus();
			return;
		}
		if (JAslOptionPane.showConfirmDialog(WorkingEnvironment
				.getResouceString("FGenAllIR56B_Confirm")) == JOptionPane.YES_OPTION) {
			comID = ((ComName) cboCompany.getSelectedItem()).comID;
			// The batch number must be exactly 5 characters. With that fixed length, string
			// comparison bounds it to 00001 to 09999, so "10000" is rejected.
			if (txtBatchNo.getText().trim().length() != 5
					|| txtBatchNo.getText().trim().compareTo("00001") < 0
					|| txtBatchNo.getText().trim().compareTo("09999") > 0) {
				JAslMessagePane.showMessageDialog(this, WorkingEnvironment
						.getResouceString("FGenAllIR56B_Info_BatchNo"));
				return;
			}
			
			batchNo = txtBatchNo.getText().trim();
			intSheetNoBase = Integer.parseInt(txtSheetNoStartAt.getText()
					.trim(), 10) - 1;
			String strtemp = "";
			strtemp = Integer.toString(999999 - intSheetNoBase);

			int intStaffNumber = getStaffNumber();

			// The last sheet number may not pass 999999. The message's "999999" is replaced by the
			// highest allowed start, so 120 staff give 999879.
			if (intStaffNumber + intSheetNoBase > 999999
					|| txtSheetNoStartAt.getText().trim().length() != 6) {
				strtemp = WorkingEnvironment
						.getResouceString("FGenAllIR56B_Info_SheetNo");
				strtemp = strtemp.substring(0, strtemp.indexOf("999999"))
						+ (999999 - intStaffNumber)
						+ strtemp.substring(strtemp.indexOf("999999") + 6,
								strtemp.length());
				
				JAslMessagePane.showMessageDialog(this, strtemp);
				return;
			}

	
					
			// financialYear and the history flag must be set before updateReportPara, which writes
			// both to the REPORT row.
			financialYear = txtfinalYear.getText();
		    WorkingEnvironment.genIR56BwithHistory = chkStaffHistory
					.isSelected();
			updateReportPara();


			// Stops with a message when CAL_VIEW_TRANSACTION has no rows for the company. A
			// failure of this count query is only printed, and processing goes on.
			try {
				Connection connectionForViewTransaction = DBAccess.connect("");				
				String viewTransactionCount = "SELECT COUNT(*) FROM CAL_VIEW_TRANSACTION WHERE COMPANY_ID=?";
				PreparedStatement preparedStatement = null;
				ResultSet resultSetForViewTransaction = null;
				try {
				preparedStatement = connectionForViewTransaction.prepareStatement(viewTransactionCount);
				preparedStatement.setInt(1,comID);
				resultSetForViewTransaction = preparedStatement.executeQuery();
				int count=0;
				if(resultSetForViewTransaction.next())
				{
					count =  resultSetForViewTransaction.getInt(1);
				}
				if(count==0)
				{
					JAslMessagePane.showMessageDialog(this, WorkingEnvironment
							.getResouceString("FGenAllIR56B_No_record"));					
					return;
				}
				} finally {
					CommonFunction.CloseConnection(connectionForViewTransaction, preparedStatement, resultSetForViewTransaction);
				}
				
			}
			catch(Exception err){err.printStackTrace();}
		
			System.out.println(WorkingEnvironment.genIR56BwithHistory);
			MGenIR56B mGenIR56B = new MGenIR56B();
			java.sql.Date[] date = mGenIR56B.getDate(Integer
					.parseInt(financialYear));

			MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
			Vector errorMessage = null;

			errorMessage = mTransactionNegativeValidation.checkIR56BItem(
					comID,
					"");

			// Any negative-value findings are shown in a modal notice with an HTML table header
			// row inserted first, and no file is generated.
			if (errorMessage.size() > 0) {
				String error_header = "";
				error_header += "<tr>";
				error_header += "<td>"
						+ WorkingEnvironment
								.getResouceString("MTransactionNegativeValidationCheckStaffNameHeader")
						+ "</td>";
				error_header += "<td>"
						+ WorkingEnvironment
								.getResouceString("MTransactionNegativeValidationCheckStaffIDHeader")
						+ "</td>";
				error_header += "<td>"
						+ WorkingEnvironment
								.getResouceString("MTransactionNegativeValidationCheckStaffHKIDHeader")
						+ "</td>";
				error_header += "</tr>";

				errorMessage.add(0, error_header);
				FTransactionMaintenanceNotice fTransactionMaintenanceNotice = new FTransactionMaintenanceNotice(
						WorkingEnvironment.fMain,
						WorkingEnvironment
								.getResouceString("Information_Message"),
						true, errorMessage, "I", null);
				fTransactionMaintenanceNotice.loadErrorMessage(errorMessage);
				fTransactionMaintenanceNotice.show();
			} else {
				// "" means the file was written. null means validation errors were already shown,
				// so nothing more is done. Any other text is an error message to display.
				String msg = genIR56B();
				if ("".equals(msg)) {
					mGenIR56B.updateReportParaIR56B(String.valueOf(comID), date[0], date[1]);
					if (!mGenIR56B.genIR56BAllReport("", 
														date[0], 
														date[1],
														comID)) {
						JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FGenAllIR56B_Info_Errorindatabase"));
						return;
					}
					FRptGenIR56B_ControlSheet rpt = new FRptGenIR56B_ControlSheet(
							comID, financialYear, beginYear, endYear, HKID,
							intSheetNoBase);
					rpt.setLocation(0, 0);
					rpt.setSize(450, 300);
					rpt.setVisible(true);
					dispose();
				} else if (msg != null) {
					JAslMessagePane.showMessageDialog(null, msg);
					policyA.setFocuse(cmdGen);
				}
			}
		}
	}

	void cmdexit_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Reads the company row for the comID field and builds the header fields: section(3), ERN(8),
	 * year(4), submission date(8), batch(5), sheet "000000", filler(9), name(70 bytes),
	 * designation(25), record count(5) and filler(1480).
	 */
	void loadcompany(int companyID) {
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		String strSQL = "SELECT * from company_info where COMPANY_ID= ?";
		try 
		{	
			pstmt = con.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);									
			pstmt.setInt(1, comID);
			rs = pstmt.executeQuery();																				 		
			int i = 0;
			
			if (rs.next()) {
				String temp = rs.getString("TAXRTN_SECTION");
				if (temp == null || temp.equals("")) {
					temp = "";
				}
				section = temp + bank10;
				section = section.substring(0, 3);

				temp = rs.getString("TAXRTN_EARN");
				if (temp == null || temp.equals("")) {
					temp = "";
				}
				
				
				
				// When TAXRTN_EARN contains a decimal point, the part after it is dropped; the whole
				// part is zero-padded to 8 digits.
				if (temp.indexOf(".") != -1) {
					// A decimal part in TAXRTN_EARN is dropped, so "1234567.0" gives the ERN
					// "01234567".
					temp = temp.substring(0, temp.indexOf("."));
				}
				ern = zero20 + temp;
				ern = ern.substring(ern.length() - 8, ern.length());

				temp = rs.getString("TAXRTN_YEAR_RTN");
				if (temp == null || temp.equals("")) {
					temp = "";
				}
				// The return year is zero-padded to its last four characters.
				yearReturn = zero20 + temp;
				yearReturn = yearReturn.substring(yearReturn.length() - 4,
						yearReturn.length());

				java.sql.Date dd = rs.getDate("TAXRTN_SUBMIT_DATE");
				SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
				if (dd != null) {
					submissionDate = sf.format(dd);
				}
				
				// The submission date is right-aligned to 8 characters with leading zeros.
				submissionDate = zero20 + submissionDate;
				submissionDate = submissionDate.substring(submissionDate
						.length() - 8, submissionDate.length());

				// batchNo must already hold at least 5 characters, which the length check in
				// cmdGen_actionPerformed ensures.
				batchNo = batchNo.substring(0, 5);
				sheetNo = ("000000" + bank10);
				sheetNo = sheetNo.substring(0, 6);

				Filter1 = bank10;
				Filter1 = Filter1.substring(0, 9);

				temp = rs.getString("COMPANY_NAME");
				if (temp == null || temp.equals("")) {
					temp = "";
				}
				employerName = temp;
				employerName = fillSpaces(employerName,70,true);

				temp = rs.getString("TAXRTN_TITLE_OF_SIGN");
				if (temp == null || temp.equals("")) {
					temp = "";
				}
				designation = temp + bank10 + bank10 + bank10;
				designation = designation.substring(0, 25);

				// The record count comes from staffs.length, so loadStaff must have run first. For
				// 37 staff it gives "00037".
				noRecordinBatch = zero20 + Integer.toString(staffs.length);
				noRecordinBatch = noRecordinBatch.substring(noRecordinBatch
						.length() - 5, noRecordinBatch.length());

				Filter2 = "" + bank1000 + bank1000;
				Filter2 = Filter2.substring(0, 1480);
			}
		}catch(Exception e){e.printStackTrace();}
		finally{
			try{
				if(rs!=null){
					rs.close();
					rs = null;
				}
				if(pstmt!=null){
					pstmt.close();
					pstmt = null;}
			}catch(Exception e){e.printStackTrace();}
		}

	}
	/**
	 * Clears RPT_ERROR_MESSAGE and inserts each line with LINE_ORDER equal to its index from 0,
	 * committing every row. It returns 1 on success, or -1 after a rollback or failure message.
	 */
	public int insertErrorContainer(Vector errContainerVec) {
		PreparedStatement prestmt = null;
		Connection myConn1 = DBAccess.connect("");
		try {
			myConn1.setAutoCommit(false);
			try {
				String strSql = "Delete from RPT_ERROR_MESSAGE";
				prestmt = myConn1.prepareStatement(strSql);
				prestmt.executeUpdate();
				myConn1.commit();
				prestmt.close();
				strSql = "Insert into RPT_ERROR_MESSAGE ( LINE_ORDER, LINE_CONTENT ) "
						+ "VALUES( ?, ? )";
				for (int i = 0; i < errContainerVec.size(); i++) {
					prestmt = myConn1.prepareStatement(strSql);
					prestmt.setInt(1, i);
					prestmt.setString(2, errContainerVec.get(i).toString());
					prestmt.executeUpdate();
					myConn1.commit();
					prestmt.close();
				}
			} catch (Exception err) {
				myConn1.rollback();
				JAslMessagePane
						.showMessageDialog(null,
								WorkingEnvironment
										.getResouceString("FRptIR56B_Info_Errorindatabase"));
				return -1;
			}
		} catch (Exception e) {
			String message = WorkingEnvironment
					.getResouceString("FRptIR56B_Info_CannotGenErrStr");
			JAslMessagePane.showMessageDialog(this, message);
			return -1;
		} finally {
			CommonFunction.CloseConnection(myConn1, prestmt, null);
			prestmt = null;
			myConn1 = null;
		}
		return 1;
	}
			
	/**
	 * Pads with trailing spaces up to iLength, so "CHAN" to 6 gives "CHAN  ". Longer strings are
	 * returned unchanged.
	 */
	private String addStringSpaceRight(String strTemp, int iLength) {
		for(int i = strTemp.length(); i < iLength; i++) {
			strTemp = strTemp + " ";
		}
		return strTemp;
	}
	/**
	 * Fits text to a width measured in bytes of the platform default encoding. Longer text is cut,
	 * reading each negative byte as the first of a two-byte character. Shorter text is padded with
	 * spaces only when fillspace is true. A null input with fillspace false returns null, which is
	 * why loadStaff tests for null after calling it.
	 */
	public String fillSpaces(String orgString, int number, boolean fillspace)
	{		
		int length;
		byte[] tempbyte;
		char[] tempchar;
		boolean packspace = false;
		if(orgString==null)
			{length=0;tempbyte=null;}
		else{			
		    tempbyte = orgString.getBytes();
		    System.out.println("Byte: " + orgString + "  :::: " + tempbyte);		    
	        length=tempbyte.length;
		}
        
	    // cut to the byte width, counting a negative byte as a double-width character
	    if(length>number)
	    {			  
		   int charpos=0;		   
		   tempchar = new char[number];
		   for(int i=0;i<number;i++)
		   {
		     // A two-byte character takes two byte positions but one character slot. If its second
		     // byte would fall past the width, it is left out and packspace is set.
		     if(tempbyte[i]<0)
		     {
			   i++;
			   if(i<number) tempchar[charpos] = orgString.charAt(charpos);
			   else packspace=true;
			 }
			 else   tempchar[charpos] = orgString.charAt(charpos);
			 charpos++;
		   }

		   for(int i=charpos;i<number;i++)
			   tempchar[i] = ' ';
		   
		   // The cut text is trimmed, and one space is added back when a two-byte character was
		   // dropped at the edge.
		   orgString = String.valueOf(tempchar).trim();
		   
		   if(packspace) orgString=orgString+' ';
		   return orgString;
	    }
	    else
	    {
    	  if(fillspace)
    	  {
    		  // Padding counts from the byte length. For example, "中A" with a two-byte character
    		  // and a width of 5 gets two spaces.
    		  for(int len=length+1;len<=number;len++)
    			  orgString += " ";
    	  }
    	  return orgString; 
	    }			        
	}
}
