package hk.com.calmelia.veltelix.entity;

/**
 * Holds one staff member's account details. Fields that the chosen constructor does not take stay
 * null.
 */
public final class EStaffInfo {

    String staffHKID;
    String staffName;
    String acNo;
    String acName;
    String chineseName;
    String destAcType;
    String destAcBank;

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
     * Returns an empty string when staffName is null. Otherwise it returns the name, a space and
     * the Chinese name, so "ABC" with no Chinese name gives "ABC " with a trailing space.
     */
    public String toString() {
        return staffName == null ? "" : new StringBuffer().append(staffName).append(" ").append(chineseName == null ? "" : chineseName).toString();
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffHKID() {
        return staffHKID;
    }

    /**
     * The account number, account name and Chinese name getters turn null into "". The staff name,
     * HKID and destination getters return null as stored.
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
}
