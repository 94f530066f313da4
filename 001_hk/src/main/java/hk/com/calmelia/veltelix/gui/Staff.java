/*
 * Holds an employee's personal, spouse, address, employer and income details as package-visible
 * fields, with no behaviour of its own. Code that builds a Staff fills these fields directly. The
 * four income arrays start null and are typed Object, so the types of their elements depend on the
 * code that fills them.
 */
package hk.com.calmelia.veltelix.gui;

class Staff
{
	String employeeTax;
	String employerTax;
    String employerName;
    
	String surname;
	String otherName;
	String chineseName;
	String HKID;
	String PSCountry;
    String sex;
    String maritalStatus;
    String spouseName;
    String spouseHKID;
    String spousePSCountry;
    String addrFlat;
    String addrFloor;
    String addrBlock;
    String addrBuilding;
    String addrStreet;
    String addrDistrict;

    String residentialAddress;
    String resAddress1;
    String resAddress2;
    String resAddress3;
    String correspondenceAddress;
    String corrAddress1;
    String corrAddress2;
    String corrAddress3;
    String corrArea;
    String capacity;
    String partEmployer;
    String financialYear;
    String beOversea;
    String overseaCompany;
    String overseaAddress;
    String stID;
	Object ParIncome[] = null;
	Object IRB[] = null;
	Object income[] = null;
	Object doubleIncome[] = null;
    /**
     * The numeric dblsum and the text sum are separate fields, and nothing here keeps them in
     * step.
     */
    double dblsum;
    String sum;
    int entry;
    int companyID;
    String status;
    String area;
    String StarDate;
    String EedDate;
    String overseaAmount;
    String remark;
    
	public Staff()
	{
		
	}
	
}
