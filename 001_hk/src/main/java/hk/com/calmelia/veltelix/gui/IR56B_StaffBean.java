/*
 * Holds one staff member's form data as plain strings: identity and spouse details, residential
 * and postal address lines, employment dates, a series of paired perOf/amtOf income entries, two
 * place-of-residence blocks and overseas-payment details. Callers fill an instance through the
 * one-field set_ methods and read the package-private fields directly, because the class has no
 * getters. No setter validates, converts or derives anything, so every value reaches the reader
 * exactly as the caller passed it.
 */
package hk.com.calmelia.veltelix.gui;

class IR56B_StaffBean
{
	/**
	 * Every field starts non-null, so same-package code can read a field that no setter touched
	 * without a null check; the setters do not keep that guarantee, because passing null stores
	 * null.
	 */
	String hkid ="";
	String typeOfForm ="";
	String surname ="";
	String givenName ="";
	String nameInChinese ="";
	String sex ="";
	String MaritalStatus ="";
	String ppNum ="";
	String spouseName ="";
	String spouseHKID ="";
	String SpousePpNum ="";
	String res_addr_line1 ="";
	String res_addr_line2 ="";
	String res_addr_line3 ="";
	String areaCodeResAddr = "";
	String pos_addr_line1 =""; 
	String pos_addr_line2 =""; 
	String pos_addr_line3 = "";
	String pos_addr_area = "";
	String capacity ="";
	String rtn_ass_yr = "";
	String startDateOfEmp ="";
	String endDateOfEmp =""; 		
	String perOfSalary ="";
	/**
	 * The amtOf fields start at "0" rather than empty, so an income line that is never set reads
	 * as a zero amount when the reader parses it as a number, while its matching perOf field stays
	 * empty.
	 */
	String amtOfSalary ="0";
	String perOfleavePay ="";
	String amtOfleavePay ="0";
	String perOfDirectorFee ="";
	String amtOfDirectorFee ="0";
	String perOfCommFee ="";
	String amtOfCommFee ="0";
	String perOfBouns ="";
	String amtOfBouns ="0";
	String perOfBpEtc ="";
	String amtOfBpEtc ="0";
	String perOfPayRetire ="";
	String amtOfPayRetire ="0";
	String perOfSalTaxPaid ="";
	String amtOfSalTaxPaid ="0";
	String perOfEduBen ="";
	String amtOfEduBen ="0";
	String perOfGainShareOption ="";
	String amtOfGainShareOption ="0";
	/**
	 * The three natureOtherRAP/perOfOtherRAP/amtOfOtherRAP triples are independent slots; nothing
	 * ties their numbering to the order of entry, so a caller can fill slot 3 while slots 1 and 2
	 * keep their defaults.
	 */
	String natureOtherRAP1 ="";
	String perOfOtherRAP1 ="";
	String amtOfOtherRAP1 ="0";
	String natureOtherRAP2 ="";
	String perOfOtherRAP2 ="";
	String amtOfOtherRAP2 ="0";
	String natureOtherRAP3 ="";
	String perOfOtherRAP3 ="";
	String amtOfOtherRAP3 ="0";
	String perOfPension ="";
	String amtOfPension ="0";
	/**
	 * totalIncome is stored, not computed: no code here sums the amtOf fields, so whoever sets the
	 * amounts must also set this total. For example, after set_amtOfSalary("1000") and
	 * set_amtOfBouns("200"), totalIncome still reads "0" until set_totalIncome is called.
	 */
	String totalIncome ="0";
	/**
	 * placeOfResInd is independent of the place blocks below; setting it neither fills nor clears
	 * them, so the caller keeps the indicator and the blocks consistent.
	 */
	String placeOfResInd ="";
	/**
	 * Place 1 and place 2 are parallel groups of seven fields with matching suffixes; unlike the
	 * amtOf fields, the rent fields start empty, so an unset rent reads as "" rather than "0" and
	 * a numeric parse must handle that case.
	 */
	String addrOfPlace1 ="";
	String natureOfPlace1 ="";
	String perOfPlace1 ="";
	String rentPaidEr1 ="";
	String rentPaidEe1 ="";
	String rentRefund1 ="";
	String rentPaidErByEe1 ="";
	String addrOfPlace2 ="";
	String natureOfPlace2 ="";
	String perOfPlace2 ="";
	String rentPaidEr2 ="";
	String rentPaidEe2 ="";
	String rentRefund2 ="";
	String rentPaidErByEe2 ="";
	String overseaIncInd ="";
	/**
	 * amtPaidOverseaCo also starts empty rather than "0", so code that parses it as a number has
	 * to handle the empty string.
	 */
	String amtPaidOverseaCo ="";
	String nameOfOverseaCo ="";
	String addrOfOverseaCo ="";
	String remarks ="";
	/**
	 * Builds an instance with every field at its declared default; all data arrives afterwards
	 * through the setters, in any order, since no setter reads or changes another field.
	 */
	public IR56B_StaffBean() {

	}// constructor
	/**
	 * Each set_ method overwrites exactly one field with the given reference and returns nothing,
	 * so calls cannot be chained; calling the same setter twice keeps only the last value.
	 */
	public void set_hkid(String string) {
		this.hkid=string;
	}
	public void set_typeOfForm(String string) {
		this.typeOfForm=string;
	}
	public void set_surname(String string) {
		this.surname=string;
	}
	public void set_givenName(String string) {
		this.givenName=string;
	}
	public void set_nameInChinese(String string) {
		this.nameInChinese=string;
	}	
	public void set_sex(String string) {
		this.sex=string;
	}
	public void set_MaritalStatus(String string) {
		this.MaritalStatus=string;
	}
	public void set_ppNum(String string) {
		this.ppNum=string;
	}
	public void set_spouseName(String string) {
		this.spouseName=string;
	}
	public void set_spouseHKID(String string) {
		this.spouseHKID=string;
	}
	public void set_SpousePpNum(String string) {
		this.SpousePpNum=string;
	}
	public void set_res_addr_line1(String string) {
		this.res_addr_line1=string;
	}
	public void set_res_addr_line2(String string) {
		this.res_addr_line2=string;
	}
	public void set_res_addr_line3(String string) {
		this.res_addr_line3=string;
	}
	public void set_areaCodeResAddr(String string) {
		this.areaCodeResAddr=string;
	}
	public void set_pos_addr_line1(String string) {
		this.pos_addr_line1=string;
	}
	public void set_pos_addr_line2(String string) {
		this.pos_addr_line2=string;
	}
	public void set_pos_addr_line3(String string) {
		this.pos_addr_line3=string;
	}
	public void set_pos_addr_area(String string) {
		this.pos_addr_area=string;
	}

	public void set_capacity(String string) {
		this.capacity=string;
	}
	public void set_rtn_ass_yr(String string) {
		this.rtn_ass_yr=string;
	}
	public void set_startDateOfEmp(String string) {
		this.startDateOfEmp=string;
	}
	public void set_endDateOfEmp(String string) {
		this.endDateOfEmp=string;
	}
	public void set_perOfSalary(String string) {
		this.perOfSalary=string;
	}
	public void set_amtOfSalary(String string) {
		this.amtOfSalary=string;
	}
	public void set_perOfleavePay(String string) {
		this.perOfleavePay=string;
	}
	public void set_amtOfleavePay(String string) {
		this.amtOfleavePay=string;
	}
	public void set_perOfDirectorFee(String string) {
		this.perOfDirectorFee=string;
	}
	public void set_amtOfDirectorFee(String string) {
		this.amtOfDirectorFee=string;
	}
	public void set_perOfCommFee(String string) {
		this.perOfCommFee=string;
	}
	public void set_amtOfCommFee(String string) {
		this.amtOfCommFee=string;
	}
	public void set_perOfBouns(String string) {
		this.perOfBouns=string;
	}
	public void set_amtOfBouns(String string) {
		this.amtOfBouns=string;
	}
	public void set_perOfBpEtc(String string) {
		this.perOfBpEtc=string;
	}
	public void set_amtOfBpEtc(String string) {
		this.amtOfBpEtc=string;
	}
	public void set_perOfPayRetire(String string) {
		this.perOfPayRetire=string;
	}
	public void set_amtOfPayRetire(String string) {
		this.amtOfPayRetire=string;
	}
	public void set_perOfSalTaxPaid(String string) {
		this.perOfSalTaxPaid= string;
	}
	public void set_amtOfSalTaxPaid(String string) {
		this.amtOfSalTaxPaid=string;
	}
	public void set_perOfEduBen(String string) {
		this.perOfEduBen=string;
	}
	public void set_amtOfEduBen(String string) {
		this.amtOfEduBen=string;
	}
	public void set_perOfGainShareOption(String string) {	
		this.perOfGainShareOption=string;
	}
	public void set_amtOfGainShareOption(String string) {
		this.amtOfGainShareOption=string;
	}
	public void set_natureOtherRAP1(String string) {
		this.natureOtherRAP1=string;
	}
	public void set_perOfOtherRAP1(String string) {
		this.perOfOtherRAP1=string;
	}
	public void set_amtOfOtherRAP1(String string) {
		this.amtOfOtherRAP1=string;
	}
	public void set_natureOtherRAP2(String string) {
		this.natureOtherRAP2=string;
	}
	public void set_perOfOtherRAP2(String string) {
		this.perOfOtherRAP2=string;
	}
	public void set_amtOfOtherRAP2(String string) {
		this.amtOfOtherRAP2=string;
	}
	public void set_natureOtherRAP3(String string) {
		this.natureOtherRAP3=string;
	}
	public void set_perOfOtherRAP3(String string) {
		this.perOfOtherRAP3=string;
	}
	public void set_amtOfOtherRAP3(String string) {
		this.amtOfOtherRAP3=string;
	}
	public void set_perOfPension(String string) {
		this.perOfPension=string;
	}
	public void set_amtOfPension(String string) {
		this.amtOfPension=string;
	}
	public void set_totalIncome(String string) {
		this.totalIncome=string;
	}
	public void set_placeOfResInd(String string) {
		this.placeOfResInd=string;
	}
	public void set_addrOfPlace1(String string) {
		this.addrOfPlace1=string;
	}
	public void set_natureOfPlace1(String string) {
		this.natureOfPlace1=string;
	}
	public void set_perOfPlace1(String string) {
		this.perOfPlace1=string;
	}
	public void set_rentPaidEr1(String string) {
		this.rentPaidEr1=string;
	}
	public void set_rentPaidEe1(String string) {
		this.rentPaidEe1=string;
	}
	public void set_rentRefund1(String string) {
		this.rentRefund1=string;
	}
	public void set_rentPaidErByEe1(String string) {
		this.rentPaidErByEe1=string;
	}
	public void set_addrOfPlace2(String string) {
		this.addrOfPlace2=string;
	}
	public void set_natureOfPlace2(String string) {
		this.natureOfPlace2=string;
	}
	public void set_perOfPlace2(String string) {
		this.perOfPlace2=string;
	}
	public void set_rentPaidEr2(String string) {
		this.rentPaidEr2=string;
	}
	public void set_rentPaidEe2(String string) {
		this.rentPaidEe2=string;
	}
	public void set_rentRefund2(String string) {
		this.rentRefund2=string;
	}
	public void set_rentPaidErByEe2(String string) {
		this.rentPaidErByEe2=string;
	}
	public void set_overseaIncInd(String string) {
		this.overseaIncInd=string;
	}
	public void set_amtPaidOverseaCo(String string) {
		this.amtPaidOverseaCo=string;
	}
	public void set_nameOfOverseaCo(String string) {
		this.nameOfOverseaCo=string;
	}
	public void set_addrOfOverseaCo(String string) {
		this.addrOfOverseaCo=string;
	}
	public void set_remarks(String string) {
		this.remarks=string;
	}
	
}// class
