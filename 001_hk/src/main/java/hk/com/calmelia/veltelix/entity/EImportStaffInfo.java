/*
 * Holds one staff row from an import file as plain text fields, each reached through a get/set
 * pair, with no validation, parsing or checks across fields. Every value is a String, so dates,
 * amounts, phone numbers and flags stay exactly as read, and callers must convert them. Most
 * setters turn null into "" and store everything else untouched, without trimming. The line-number
 * and status setters differ: they trim and let null through. An instance can also hold a second
 * instance of the same class in importStaffExistDBRecord, and nothing else in the class reads that
 * reference.
 */
package hk.com.calmelia.veltelix.entity;

public class EImportStaffInfo {
	//Line No. in input file
	private String file_line_no = "";
	/**
	 * Starts as "" like the other fields. Its setter trims and keeps null, so unlike most fields
	 * this can become null after a call.
	 */
	private String import_status = "";
	
	/**
	 * The name fields and the payroll account pair are stored as given. " Chan " stays " Chan "
	 * because these setters do not trim.
	 */
	private String surname = "";
	private String othername = "";
	private String payroll_ac_name = "";
	private String payroll_ac_no = "";
	
	private String chinese_name = "";
	
	/**
	 * The ID and its type are separate strings that the code does not link. Setting one never
	 * clears or checks the other, and the spouse ID pair below follows the same rule.
	 */
	private String staff_HKID = "";
	private String staff_HKID_type	 = "";
	private String issue_country = "";
	private String sex	 = "";
	private String title = "";
	/**
	 * Kept as raw text with no date parsing, so any format in the file passes through. The same
	 * holds for doe and dot further down.
	 */
	private String dob	 = "";
	/**
	 * The address is held two ways, as structured parts (flat through area code) and as free lines
	 * addr1 to addr3. The class never fills one set from the other, so a caller may set both or
	 * only one.
	 */
	private String addr_flat = "";
	private String addr_floor = "";
	private String addr_block = "";
	private String addr_building	 = "";
	private String addr_street = "";
	private String addr_district = "";
	private String addr_area_code	 = "";
	private String addr1	 = "";
	private String addr2 = "";
	private String addr3 = "";
	/**
	 * Three more free-text address lines, set and read on their own, like the oversea_addr lines
	 * below.
	 */
	private String co_addr1 = "";
	private String co_addr2 = "";
	private String co_addr3 = "";
	private String capacity 	 = "";
	private String principal 	 = "";
	private String oversea 	 = "";
	private String oversea_name 	 = "";
	private String oversea_addr1 	 = "";
	private String oversea_addr2 	 = "";
	private String oversea_addr3 	 = "";
	private String tax_file 	 = "";
	/**
	 * Stored as a string, so "1,000.50" and "abc" are both accepted. Any numeric check or
	 * conversion happens wherever this value is used.
	 */
	private String amount 	 = "";
	private String spouse 	 = "";
	private String spouse_hkid 	 = "";
	private String spouse_hkid_type  	 = "";
	private String marital = "";
	private String doe 	 = "";
	private String dot 	 = "";
	private String staff_id 	 = "";
	/**
	 * The two djs plan fields are independent strings, with nothing tying them to the mpf plan
	 * fields below.
	 */
	private String djs_m_plan = "";
	private String djs_v_plan = "";
	/**
	 * These three fields start at "N" rather than "" on a new instance. Their setters still map
	 * null to "", so after setMpf(null) the getter returns "", not "N".
	 */
	private String mpf = "N";
	private String payroll = "N";
	private String tax = "N";
	private String phone_m = "";
	private String phone_h = "";
	/**
	 * One scheme number goes with one mplan and up to four vplan slots. The slots are separate
	 * fields, not a list, so a fifth value has no place to go.
	 */
	private String mpf_scheme_no = "";
	private String mpf_mplan = "";
	private String mpf_vplan = "";
	private String mpf_vplan2 = "";
	private String mpf_vplan3 = "";
	private String mpf_vplan4 = "";
	
	//IR56b
	private String ir56b_q1_addr1	 = "";
	private String ir56b_q1_addr2	 = "";
	private String ir56b_q1_addr3	 = "";
	private String ir56b_q1_type	 = "";
	private String ir56b_q1_rent1	 = "";
	private String ir56b_q1_rent2	 = "";
	private String ir56b_q1_rent3	 = "";
	private String ir56b_q1_rent4	 = "";
	
	/**
	 * The second group repeats the first group's shape: three address lines, a type and four rent
	 * strings, all independent of the first group.
	 */
	private String ir56b_q2_addr1	 = "";
	private String ir56b_q2_addr2	 = "";
	private String ir56b_q2_addr3	 = "";
	private String ir56b_q2_type	 = "";
	private String ir56b_q2_rent1	 = "";
	private String ir56b_q2_rent2	 = "";
	private String ir56b_q2_rent3	 = "";
	private String ir56b_q2_rent4	 = "";
	
	/**
	 * Three free-text remark lines, each stored as given.
	 */
	private String ir56b_remark1	 = "";
	private String ir56b_remark2	 = "";
	private String ir56b_remark3	 = "";

	/**
	 * Refers to another instance of this same class and starts as null, the only field with a null
	 * default. Its setter stores the reference as passed, with no null mapping and no copy, so
	 * later changes to that object show up through the getter. Callers must check for null before
	 * use.
	 */
	private EImportStaffInfo importStaffExistDBRecord = null;
	
	public String getSurname() { return surname;}
	/**
	 * The pattern used by nearly every setter here: null becomes "", and any other value,
	 * including whitespace, is kept as is. Because the fields also start at "", their getters
	 * never return null.
	 */
	public void setSurname(String val) { surname = (val==null?"":val);}
	
	public String getOthername() { return othername;}
	public void setOthername(String val) { othername = (val==null?"":val);}
	
	public String getPayroll_ac_name() { return payroll_ac_name;}
	public void setPayroll_ac_name(String val) { payroll_ac_name = (val==null?"":val);}
	
	public String getPayroll_ac_no() { return payroll_ac_no;}
	public void setPayroll_ac_no(String val) { payroll_ac_no = (val==null?"":val);}
	
	public String getChinese_name() { return chinese_name;}
	public void setChinese_name(String val) { chinese_name = (val==null?"":val);}
	
	/**
	 * Only whitespace-free input compares cleanly, since no trimming or case folding is done.
	 * "a123 " and "A123" stay different values.
	 */
	public String getStaff_HKID() { return staff_HKID;}
	public void setStaff_HKID(String val) { staff_HKID = (val==null?"":val);}
	
	public String getStaff_HKID_type() { return staff_HKID_type;}
	public void setStaff_HKID_type(String val) { staff_HKID_type = (val==null?"":val);}
	
	public String getIssue_country() { return issue_country;}
	public void setIssue_country(String val) { issue_country = (val==null?"":val);}
	
	public String getSex() { return sex;}
	public void setSex(String val) { sex = (val==null?"":val);}
	
	public String getTitle() { return title;}
	public void setTitle(String val) { title = (val==null?"":val);}
	
	public String getDob() { return dob;}
	public void setDob(String val) { dob = (val==null?"":val);}
	
	public String getAddr_flat() { return addr_flat;}
	public void setAddr_flat(String val) { addr_flat = (val==null?"":val);}
	
	public String getAddr_floor() { return addr_floor;}
	public void setAddr_floor(String val) { addr_floor = (val==null?"":val);}
	
	public String getAddr_block() { return addr_block;}
	public void setAddr_block(String val) { addr_block = (val==null?"":val);}
	
	public String getAddr_building() { return addr_building;}
	public void setAddr_building(String val) { addr_building = (val==null?"":val);}
	
	public String getAddr_street() { return addr_street;}
	public void setAddr_street(String val) { addr_street = (val==null?"":val);}
	
	public String getAddr_district() { return addr_district;}
	public void setAddr_district(String val) { addr_district = (val==null?"":val);}
	
	public String getAddr_area_code() { return addr_area_code;}
	public void setAddr_area_code(String val) { addr_area_code = (val==null?"":val);}
	
	public String getAddr1() { return addr1;}
	public void setAddr1(String val) { addr1 = (val==null?"":val);}
	
	public String getAddr2() { return addr2;}
	public void setAddr2(String val) { addr2 = (val==null?"":val);}
	
	public String getAddr3() { return addr3;}
	public void setAddr3(String val) { addr3 = (val==null?"":val);}
	
	public String getCo_addr1() { return co_addr1;}
	public void setCo_addr1(String val) { co_addr1 = (val==null?"":val);}
	
	public String getCo_addr2() { return co_addr2;}
	public void setCo_addr2(String val) { co_addr2 = (val==null?"":val);}
	
	public String getCo_addr3() { return co_addr3;}
	public void setCo_addr3(String val) { co_addr3 = (val==null?"":val);}
	
	/**
	 * Capacity and principal are free strings with no allowed set of values enforced here.
	 */
	public String getCapacity() { return capacity;}
	public void setCapacity(String val) { capacity = (val==null?"":val);}
	
	public String getPrincipal() { return principal;}
	public void setPrincipal(String val) { principal = (val==null?"":val);}
	
	/**
	 * Nothing in this class makes the oversea name and address fields depend on this value. They
	 * can be filled whatever it holds.
	 */
	public String getOversea() { return oversea;}
	public void setOversea(String val) { oversea = (val==null?"":val);}
	
	public String getOversea_name() { return oversea_name;}
	public void setOversea_name(String val) { oversea_name = (val==null?"":val);}
	
	public String getOversea_addr1() { return oversea_addr1;}
	public void setOversea_addr1(String val) { oversea_addr1 = (val==null?"":val);}
	
	public String getOversea_addr2() { return oversea_addr2;}
	public void setOversea_addr2(String val) { oversea_addr2 = (val==null?"":val);}
	
	public String getOversea_addr3() { return oversea_addr3;}
	public void setOversea_addr3(String val) { oversea_addr3 = (val==null?"":val);}
	
	public String getTax_file() { return tax_file;}
	public void setTax_file(String val) { tax_file = (val==null?"":val);}
	
	public String getAmount() { return amount;}
	public void setAmount(String val) { amount = (val==null?"":val);}
	
	public String getSpouse() { return spouse;}
	public void setSpouse(String val) { spouse = (val==null?"":val);}
	
	public String getSpouse_hkid() { return spouse_hkid;}
	public void setSpouse_hkid(String val) { spouse_hkid = (val==null?"":val);}
	
	public String getSpouse_hkid_type() { return spouse_hkid_type;}
	public void setSpouse_hkid_type(String val) { spouse_hkid_type = (val==null?"":val);}
	
	public String getMarital() { return marital;}
	public void setMarital(String val) { marital = (val==null?"":val);}
	
	public String getDoe() { return doe;}
	public void setDoe(String val) { doe = (val==null?"":val);}
	
	public String getDot() { return dot;}
	public void setDot(String val) { dot = (val==null?"":val);}
	
	/**
	 * Stored as given. No uniqueness rule across records applies within this class.
	 */
	public String getStaff_id() { return staff_id;}
	public void setStaff_id(String val) { staff_id = (val==null?"":val);}
	
	public String getDjs_v_plan() { return djs_v_plan;}
	public void setDjs_v_plan(String val) { djs_v_plan = (val==null?"":val);}
	
	public String getDjs_m_plan() { return djs_m_plan;}
	public void setDjs_m_plan(String val) { djs_m_plan = (val==null?"":val);}
	
	public String getMpf() { return mpf;}
	/**
	 * The default "N" is only the starting value. Passing null here gives "", which a check for
	 * "N" would treat as a different value. setPayroll and setTax below behave the same way.
	 */
	public void setMpf(String val) { mpf = (val==null?"":val);}
	
	public String getPayroll() { return payroll;}
	public void setPayroll(String val) { payroll = (val==null?"":val);}
	
	public String getTax() { return tax;}
	public void setTax(String val) { tax = (val==null?"":val);}
	
	public String getPhone_m() { return phone_m;}
	public void setPhone_m(String val) { phone_m = (val==null?"":val);}
	
	public String getPhone_h() { return phone_h;}
	public void setPhone_h(String val) { phone_h = (val==null?"":val);}
	
	public String getMpf_scheme_no() { return mpf_scheme_no;}
	public void setMpf_scheme_no(String val) { mpf_scheme_no = (val==null?"":val);}
	
	public String getMpf_mplan() { return mpf_mplan;}
	public void setMpf_mplan(String val) { mpf_mplan = (val==null?"":val);}
	
	/**
	 * Each vplan setter handles only its own slot. Setting slot 2 leaves slots 1, 3 and 4
	 * unchanged.
	 */
	public String getMpf_vplan() { return mpf_vplan;}
	public void setMpf_vplan(String val) { mpf_vplan = (val==null?"":val);}
	
	public String getMpf_vplan2() { return mpf_vplan2;}
	public void setMpf_vplan2(String val) { mpf_vplan2 = (val==null?"":val);}
	
	public String getMpf_vplan3() { return mpf_vplan3;}
	public void setMpf_vplan3(String val) { mpf_vplan3 = (val==null?"":val);}
	
	public String getMpf_vplan4() { return mpf_vplan4;}
	public void setMpf_vplan4(String val) { mpf_vplan4 = (val==null?"":val);}

	
	public EImportStaffInfo getImportStaffExistDBRecord() { return importStaffExistDBRecord;}
	/**
	 * Accepts null and stores the reference itself. Giving a record itself is not blocked, so code
	 * that walks this link must guard against a loop.
	 */
	public void setImportStaffExistDBRecord(EImportStaffInfo val) { importStaffExistDBRecord = val;}
	public String getFile_line_no() { return file_line_no;}
	/**
	 * Unlike most setters this one trims surrounding spaces, so " 12 " is stored as "12". A null
	 * argument is stored as null, and getFile_line_no can then return null.
	 */
	public void setFile_line_no(String val) { file_line_no = (val==null?null:val.trim());}
	
	public String getImport_status() { return import_status;}
	/**
	 * Same trim-and-keep-null rule as the line number. " OK " becomes "OK", while null stays null
	 * rather than becoming "".
	 */
	public void setImport_status(String val) { import_status = (val==null?null:val.trim());}
	
	public String getIr56b_q1_addr1() { return ir56b_q1_addr1;}
	/**
	 * The setters for the address, type, rent and remark fields return to the null-to-"" rule
	 * without trimming, so rent values remain untyped strings.
	 */
	public void setIr56b_q1_addr1(String val) { ir56b_q1_addr1 = (val==null?"":val);}
	
	public String getIr56b_q1_addr2() { return ir56b_q1_addr2;}
	public void setIr56b_q1_addr2(String val) { ir56b_q1_addr2 = (val==null?"":val);}
	
	public String getIr56b_q1_addr3() { return ir56b_q1_addr3;}
	public void setIr56b_q1_addr3(String val) { ir56b_q1_addr3 = (val==null?"":val);}
	
	public String getIr56b_q1_type() { return ir56b_q1_type;}
	public void setIr56b_q1_type(String val) { ir56b_q1_type = (val==null?"":val);}
	
	public String getIr56b_q1_rent1() { return ir56b_q1_rent1;}
	public void setIr56b_q1_rent1(String val) { ir56b_q1_rent1 = (val==null?"":val);}
	
	public String getIr56b_q1_rent2() { return ir56b_q1_rent2;}
	public void setIr56b_q1_rent2(String val) { ir56b_q1_rent2 = (val==null?"":val);}
	
	public String getIr56b_q1_rent3() { return ir56b_q1_rent3;}
	public void setIr56b_q1_rent3(String val) { ir56b_q1_rent3 = (val==null?"":val);}
	
	public String getIr56b_q1_rent4() { return ir56b_q1_rent4;}
	public void setIr56b_q1_rent4(String val) { ir56b_q1_rent4 = (val==null?"":val);}
	
	public String getIr56b_q2_addr1() { return ir56b_q2_addr1;}
	public void setIr56b_q2_addr1(String val) { ir56b_q2_addr1 = (val==null?"":val);}
	
	public String getIr56b_q2_addr2() { return ir56b_q2_addr2;}
	public void setIr56b_q2_addr2(String val) { ir56b_q2_addr2 = (val==null?"":val);}
	
	public String getIr56b_q2_addr3() { return ir56b_q2_addr3;}
	public void setIr56b_q2_addr3(String val) { ir56b_q2_addr3 = (val==null?"":val);}
	
	public String getIr56b_q2_type() { return ir56b_q2_type;}
	public void setIr56b_q2_type(String val) { ir56b_q2_type = (val==null?"":val);}
	
	public String getIr56b_q2_rent1() { return ir56b_q2_rent1;}
	public void setIr56b_q2_rent1(String val) { ir56b_q2_rent1 = (val==null?"":val);}
	
	public String getIr56b_q2_rent2() { return ir56b_q2_rent2;}
	public void setIr56b_q2_rent2(String val) { ir56b_q2_rent2 = (val==null?"":val);}
	
	public String getIr56b_q2_rent3() { return ir56b_q2_rent3;}
	public void setIr56b_q2_rent3(String val) { ir56b_q2_rent3 = (val==null?"":val);}
	
	public String getIr56b_q2_rent4() { return ir56b_q2_rent4;}
	public void setIr56b_q2_rent4(String val) { ir56b_q2_rent4 = (val==null?"":val);}
	
	public String getIr56b_remark1() { return ir56b_remark1;}
	public void setIr56b_remark1(String val) { ir56b_remark1 = (val==null?"":val);}
	
	public String getIr56b_remark2() { return ir56b_remark2;}
	public void setIr56b_remark2(String val) { ir56b_remark2 = (val==null?"":val);}
	
	public String getIr56b_remark3() { return ir56b_remark3;}
	/**
	 * The last remark line follows the same rule: null becomes "" and any other text is stored
	 * unchanged.
	 */
	public void setIr56b_remark3(String val) { ir56b_remark3 = (val==null?"":val);}
}
