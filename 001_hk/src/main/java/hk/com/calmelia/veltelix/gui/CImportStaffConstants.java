/*
 * Holds the shared string and index constants for the staff-import screen. These are the control
 * names, the allowed values for sex, area code, ID type, title and marital status, the Y/N flags,
 * and the scheme and plan codes.
 */
package hk.com.calmelia.veltelix.gui;

public class CImportStaffConstants {
	// Control Names
	public static String CBO_SUNRNAME = "surname";
	public static String CBO_OTHERNAME = "otherName";
	public static String CBO_ACNAME = "acName";
	public static String CBO_ACNO = "acNo";
	public static String CBO_CNAME = "cName";
	public static String CBO_HKID = "hkID";
	public static String CBO_HKID_TYPE = "hkIDType";
	public static String CBO_ISSUE_COUNTRY = "issueCountry";
	public static String CBO_SEX = "sex";
	public static String CBO_TITLE = "title";
	public static String CBO_DOB = "DOB";
	public static String CBO_FLAT = "flat";
	public static String CBO_FLOOR = "floor";
	public static String CBO_BLOCK = "block";
	public static String CBO_BUILDING = "building";
	public static String CBO_STREET = "street";
	public static String CBO_DISTRICT = "district";
	public static String CBO_MARITAL = "marital";
	public static String CBO_DOE = "doe";
	public static String CBO_STAFF_ID = "staffID";
	public static String CBO_DJMP = "djmp";
	public static String CBO_MPF = "mpf";
	public static String CBO_PAYROLL = "payroll";
	public static String CBO_TAX = "tax";
	public static String CBO_AREA_CODE = "area_code";
	public static String CBO_PHONE_H = "phoneM";
	public static String CBO_PHONE_M = "phoneH";
	public static String CBO_MPF_SCHEME = "mpf_scheme";
	public static String CBO_MPLAN_NUMBER = "mplan_number";
	public static String CBO_VPLAN_NUMBER = "vplan_number";
	public static String CBO_2VPLAN_NUMBER = "2vplan_number";
	public static String CBO_3VPLAN_NUMBER = "3vplan_number";
	public static String CBO_4VPLAN_NUMBER = "4vplan_number";
	
	// Sex 
	public static String FEMALE = "female";
	public static String MALE = "male";
	
	// Area Code
	public static String AREACODE_H = "H";
	public static String AREACODE_K = "K";
	public static String AREACODE_N = "N";
	public static String AREACODE_F = "F";
	
	// HKID Type
	public static String HKID = "HKID";
	public static String PASSPORT = "passport";
	
	// Title
	public static String TITLE_MR= "Mr.";
	public static String TITLE_MRS= "Mrs.";
	public static String TITLE_MS= "Ms.";
	
	// Marital Status
	public static String M_STATUS_SINGLE = "single";
	public static String M_STATUS_MARRIED = "married";
	public static String M_STATUS_WIDOWED = "widowed";
	public static String M_STATUS_DIVORCED = "divorced";
	public static String M_STATUS_SEPARATED = "separated";
	/**
	 * An unknown marital status is stored as the single character "*", not as an empty string.
	 */
	public static String M_STATUS_UNKNOWN = "*";
	
	/**
	 * Flags are stored as single letters; EMPTY_STR is the shared blank value.
	 */
	public static String YES = "Y";
	public static String NO = "N";
	public static String EMPTY_STR = "";
	
	/**
	 * Scheme type and plan nature come in pairs: type "M" goes with nature "1" and type "V" with
	 * nature "0". The two pairs use different code sets, so changing one constant means checking
	 * its partner.
	 */
	public static String SCHEME_TYPE_M = "M";
	public static String SCHEME_TYPE_V = "V";
	public static String PLAN_NATURE_M = "1";
	public static String PLAN_NATURE_V = "0";
	
	/**
	 * Equals -1, the value Swing's JComboBox.getSelectedIndex returns when nothing is selected.
	 */
	public static int NOT_SELECTED_INDEX = -1;
	
	
}
