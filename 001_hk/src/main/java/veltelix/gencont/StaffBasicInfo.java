/*
 * Holds one staff member's identity number, staff ID, name and two dates, and sorts or matches
 * such records. A static sort key, chosen through setSortKey, is shared by every instance and
 * decides which text field compareTo uses, so it must be set before sorting a collection. equals
 * and hashCode instead match the three text fields without regard to case, plus the DOE calendar.
 * The date getters render both calendars as yyyyMMdd text.
 */
package veltelix.gencont;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

	/**
		<p>Data structure of Staff Basic Info</p>
	*/
	public class StaffBasicInfo implements Comparable{

		public static int SORTKEY_HKID = 0; // default is HKID
		public static int SORTKEY_NAME = 1;
		public static int SORTKEY_STAFFID = 2;
		/**
		 * Static, so changing it reorders every later sort of every instance.
		 */
		static int sortKey = 0;

		String hkid = "";
		String staffID = "";
		String name = "";
		Calendar doe = Calendar.getInstance();
		Calendar dob_18 = Calendar.getInstance();
		/**
		 * This pattern turns 1 January 1900 into "19000101".
		 */
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));

	/*================================================================
	||
	||	Method: constructor()
	||  Description: constructor
	||  Remarks: None
	||
	===============================================================*/ 
		public StaffBasicInfo(String _hkid) {
			hkid = _hkid;
		}

	/*================================================================
	||
	||	Method: constructor()
	||  Description: constructor
	||  Remarks: None
	||
	===============================================================*/ 
		public StaffBasicInfo(String _hkid, String _staffID, String _name, Timestamp _doe, Timestamp _dob_18) {		
			// _hkid is trimmed with no null check, so a null identity number throws here, while a
			// null staff ID or name becomes "".
			hkid = _hkid.trim();
			staffID = (_staffID == null ? "": _staffID.trim());
			name = (_name == null ? "": _name.trim());
			if (_doe != null) {				
				doe.setTimeInMillis(_doe.getTime());
			}
			else {
				// A missing date defaults to 1 January 1900. Only year, month and day are set, so
				// the time of day is left as it was when the Calendar was created.
				doe.set(Calendar.YEAR, 1900);
				doe.set(Calendar.MONTH, Calendar.JANUARY);
				doe.set(Calendar.DATE, 1);
			}
			if (_dob_18 != null) {
				dob_18.setTimeInMillis(_dob_18.getTime());
      }
			else {
				dob_18.set(Calendar.YEAR, 1900);
				dob_18.set(Calendar.MONTH, Calendar.JANUARY);
				dob_18.set(Calendar.DATE, 1);
      }			
      // Applied to doe only, so dob_18 keeps the time fields it was given.
      DateUtility.setHourMinSec(doe);
		}		

	/*================================================================
	||
	||	Method: setSortKey()
	||  Description: set the sort key of the object
	||  Remarks: None
	||
	===============================================================*/ 				
		public static void setSortKey(int _sortKey) {
			// Any key other than 1 or 2, such as 5 or -1, falls back to the identity-number order.
			if (_sortKey != SORTKEY_NAME && _sortKey != SORTKEY_STAFFID) {
				sortKey = SORTKEY_HKID;
			}
			else {
				sortKey = _sortKey;
			}
		}


	/*================================================================
	||
	||	Method: compareTo()
	||  Description: implement Comparable interface
	||  Remarks: None
	||
	===============================================================*/ 		
		public int compareTo(Object obj) {
			StaffBasicInfo staff;
			int diff = -1;

			if (obj instanceof StaffBasicInfo) {
				//cast Object to StaffBasicInfo
				staff = (StaffBasicInfo) obj;

				// These comparisons are case-sensitive, while equals ignores case.
				if (sortKey == SORTKEY_NAME) {
					diff = name.compareTo(staff.getName());
				}
				else if (sortKey == SORTKEY_STAFFID) {
					diff = staffID.compareTo(staff.getStaffID());
				} else {
					diff = hkid.compareTo(staff.getHKID());
				}
				return diff;
			}
			// Also reached when obj is null, because instanceof is false for null.
			throw new ClassCastException("Unable cast object to StaffBasicInfo");
    }

	/*================================================================
	||
	||	Method: equals()
	||  Description: override Object.equals(Object obj) 
	||  Remarks: None
	||
	===============================================================*/ 				
		public boolean equals(Object obj) {
			StaffBasicInfo staff;
			boolean isEqual = false;

			if (obj instanceof StaffBasicInfo) {
				staff = (StaffBasicInfo) obj;

				// dob_18 plays no part in equality, and doe is matched with Calendar.equals.
				if (staff.getHKID().equalsIgnoreCase(hkid) &&
					  staff.getName().equalsIgnoreCase(name) &&
					  staff.getStaffID().equalsIgnoreCase(staffID) &&
					  staff.getDOE().equals(doe)) {
          isEqual = true;
				}
			}
			return isEqual;
		}

	/*================================================================
	||
	||	Method: hashCode()
	||  Description: override Object.hashCode(), consistent with equals()
	||  Remarks: None
	||
	===============================================================*/ 				
		public int hashCode() {
			int h = ignoreCaseHash(hkid);
			h = 31 * h + ignoreCaseHash(name);
			h = 31 * h + ignoreCaseHash(staffID);
			h = 31 * h + doe.hashCode();
			return h;
		}

		/**
		 * Matches equalsIgnoreCase by folding each char to upper case and then to lower case, so
		 * "A" and "a" both add 97, and "Ab" gives 31*97+98 = 3105. Long strings overflow and wrap
		 * silently.
		 */
		private static int ignoreCaseHash(String s) {
			int h = 0;
			for (int i = 0; i < s.length(); i++) {
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
			}
			return h;
		}

	/*================================================================
	||
	||	Method: getXXXX()
	||  Description: get the value from the object
	||  Remarks: None
	||
	===============================================================*/ 				
		public String getHKID() {
			return hkid;
		}

		public String getStaffID() {
			return staffID;
		}

		public String getName() {
			return name;
		}

		public Calendar getDOE() {
			// Returns the internal Calendar itself, so a caller who changes it also changes this
			// record's equality and hash code.
			return doe;
		}
		
		public Date getDOEDate() {
			return doe.getTime();
		}		

		public String getDOEStr() {
			return formatDate.format(doe.getTime());
		}

		public Calendar getDOB_18() {
			return dob_18;
		}

		public Date getDOB_18Date() {
			return dob_18.getTime();
		}

		public String getDOB_18Str() {
			return formatDate.format(dob_18.getTime());
		}		

	//utility
	/*================================================================
	||
	||	Method: toString()
	||  Description: override Object's toString()
	||  Remarks: None
	||
	===============================================================*/ 						
		public String toString() {
			// dob_18 is left out of the text.
			return new StringBuffer()
			.append("Name: "  ).append(name)
			.append(" Staff ID: ").append(staffID)
			.append(" HKID: ").append(hkid)
			.append(" DOE: ").append(getDOEStr()).toString();
		}

	}//end class
