/*
 * Holds one staff member's identity, name parts and bank account details, where each constructor
 * fills a different subset of fields and leaves the rest null. Only the destination account type
 * and bank can change after construction, through their setters. Getters for account number,
 * account name and Chinese name turn null into an empty string, while the other getters return the
 * stored value as is.
 */
package hk.com.calmelia.veltelix.entity;

public final class EStaffInfo {

    /**
     * Fields are package-private, so classes in the same package can read or change them directly,
     * bypassing the setters and the null-to-empty getters.
     */
    String staffHKID;
    String staffName;
    String acNo;
    String acName;
    String chineseName;
    String destAcType;
    String destAcBank;
    /**
     * Only the name-splitting constructor sets these two, and the other constructors leave them
     * null.
     */
    String subName;
    String otherName;

    public EStaffInfo(String staffHKID, String staffName, String acNo, String acName) {
        this.staffHKID = staffHKID;
        this.staffName = staffName;
        this.acNo = acNo;
        this.acName = acName;
    }

    public EStaffInfo(String staffHKID, String staffName, String acNo, String acName, String chiName) {
        this.staffHKID = staffHKID;
        this.staffName = staffName;
        this.acNo = acNo;
        this.acName = acName;
        this.chineseName = chiName;
    }

    public EStaffInfo(String staffHKID, String staffName, String acNo, String acName, String chiName, String destAcType, String destAcBank) {
        this.staffHKID = staffHKID;
        this.staffName = staffName;
        this.acNo = acNo;
        this.acName = acName;
        this.chineseName = chiName;
        this.destAcType = destAcType;
        this.destAcBank = destAcBank;
    }

    /**
     * Takes the surname and other name apart; the staff name is both joined with a space, e.g.
     * CHAN and TAI MAN give "CHAN TAI MAN". The boolean only tells this constructor from the
     * five-string one above.
     */
    public EStaffInfo(String staffHKID, String subName, String otherName, String acNo, String acName, boolean splitName) {
        this.staffHKID = staffHKID;
        this.subName = subName;
        this.otherName = otherName;
        // The name stays null only when both parts are null; otherwise a missing part becomes
        // empty and trim drops the extra space, so a null surname with TAI MAN gives "TAI MAN".
        this.staffName = subName == null && otherName == null ? null
                : new StringBuffer().append(subName == null ? "" : subName).append(" ").append(otherName == null ? "" : otherName).toString().trim();
        this.acNo = acNo;
        this.acName = acName;
    }

    public String toString() {
        // With no Chinese name the result keeps a trailing space, e.g. "CHAN TAI MAN ", and a null
        // staff name gives an empty string even when a Chinese name is set.
        return staffName == null ? "" : new StringBuffer().append(staffName).append(" ").append(chineseName == null ? "" : chineseName).toString();
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffHKID() {
        return staffHKID;
    }

    /**
     * Callers get an empty string instead of null here, unlike getStaffName and getStaffHKID.
     */
    public String getACNo() {
        return acNo == null ? "" : acNo;
    }

    public String getACName() {
        return acName == null ? "" : acName;
    }

    public String getChineseName() {
        return chineseName == null ? "" : chineseName;
    }

    public void setDestAcType(String destAcType) {
        this.destAcType = destAcType;
    }

    public void setDestAcBank(String destAcBank) {
        this.destAcBank = destAcBank;
    }

    public String getDestAcType() {
        return destAcType;
    }

    public String getDestAcBank() {
        return destAcBank;
    }

    public String getSubName() {
        return subName;
    }

    public String getOtherName() {
        return otherName;
    }
}
