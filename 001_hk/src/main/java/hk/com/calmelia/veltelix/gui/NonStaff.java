/*
 * Holds one non-staff payee record as plain package-private fields: names, identity and business
 * numbers, address lines, and amounts and tax figures, all as strings, plus entry and companyID as
 * ints. The empty constructor leaves strings null and ints zero.
 */
package hk.com.calmelia.veltelix.gui;

class NonStaff {
String employeeTax;
String employerTax;
String employerName;
String type1Amt;
String type2Amt;
String type3Amt;
String otherAMTA;
String otherAMTB;
String otherAMTC;
String otherAMTD;
String otherAMTE;
String otherDescE;
String withheld;
String withheldAmt;
String englishName;
String chineseName;
String businessName;
String businessChiName;
String brNo;
String HKID;
String PSCountry;
String sex;
String maritalStatus;
String spouseName;
String spouseHKID;
String spouseType;
String correspondenceAddress;
String corrAddress1;
String corrAddress2;
String corrAddress3;
String corrArea;
String capacity;
int entry;

int companyID;
String StarDate;
String EedDate;
String remark1;
String remark2;
String remark3;
String stID;
String financialYear;
String totalAmt;
String nonStaffId;
String phone;

public NonStaff() {
}


}
