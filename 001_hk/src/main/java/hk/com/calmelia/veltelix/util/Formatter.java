/*
 * Formats address parts into display text. Each non-blank part is trimmed, blank or null parts are
 * dropped, and the rest are joined with ", ". toResAddr builds the whole address in one string.
 * toResAddr1, toResAddr2 and toResAddr3 build the same text split into three lines:
 * flat/floor/block, building, and street/district.
 */
package hk.com.calmelia.veltelix.util;

public class Formatter {


	
	/**
	 * True for null, empty or whitespace-only text, since trim removes every character up to the
	 * space code.
	 */
	public static boolean isBlank (String str) {
		if (str == null) return true;

		if (str.trim().length() == 0) return true;

		return false;
	}

	/**
	 * Strips leading and trailing regex whitespace. Null gives an empty string, so callers can
	 * concatenate the result directly.
	 */
	public static String trimSpace (String str) {
		if (str == null) return "";
		return str.replaceAll("^\\s+", "").replaceAll("\\s+$", "");
	}

	public static String toResAddr (
		String AddrFlat,
		String AddrFloor,
		String AddrBlock,
		String AddrBuilding,
		String AddrStreet,
		String AddrDistrict	) {

		String str = "";

		if (!isBlank(AddrFlat)) 	str += "FLT " + trimSpace(AddrFlat) + ", ";
		if (!isBlank(AddrFloor)) 	str += "FLR " + trimSpace(AddrFloor) + ", ";
		if (!isBlank(AddrBlock)) 	str += "BLK " + trimSpace(AddrBlock) + ", ";
		if (!isBlank(AddrBuilding)) str += trimSpace(AddrBuilding) + ", ";
		if (!isBlank(AddrStreet)) 	str += trimSpace(AddrStreet) + ", ";
		if (!isBlank(AddrDistrict)) str += trimSpace(AddrDistrict) + ", ";

		// Drops the ", " left after the last part. For example, flat "3", block "B" and building
		// "Sun House" give "FLT 3, BLK B, Sun House". All-blank input stays empty.
		if (str.length() > 2) str = str.substring (0, str.length() - 2);

		return str;
	}
	
	public static String toResAddr1 (
			String AddrFlat,
			String AddrFloor,
			String AddrBlock
			) {

			String str = "";

			if (!isBlank(AddrFlat)) 	str += "FLT " + trimSpace(AddrFlat) + ", ";
			if (!isBlank(AddrFloor)) 	str += "FLR " + trimSpace(AddrFloor) + ", ";
			if (!isBlank(AddrBlock)) 	str += "BLK " + trimSpace(AddrBlock) + ", ";
			
			if (str.length() > 2) str = str.substring (0, str.length() - 2);

			return str;
		}
	
	
	public static String toResAddr2 (
			String AddrBuilding
			) {

			String str = "";

			if (!isBlank(AddrBuilding)) str += trimSpace(AddrBuilding) + ", ";
			
			if (str.length() > 2) str = str.substring (0, str.length() - 2);

			return str;
		}
	
	public static String toResAddr3 (
			String AddrStreet,
			String AddrDistrict
			) {

			String str = "";

			if (!isBlank(AddrStreet)) 	str += trimSpace(AddrStreet) + ", ";
			if (!isBlank(AddrDistrict)) str += trimSpace(AddrDistrict) + ", ";
			
			if (str.length() > 2) str = str.substring (0, str.length() - 2);

			return str;
		}

}
