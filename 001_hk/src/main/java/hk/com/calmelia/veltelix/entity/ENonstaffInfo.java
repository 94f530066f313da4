package hk.com.calmelia.veltelix.entity;

/**
 * Holds one non-staff payee's account details, the non-staff twin of EStaffInfo. Fields that the
 * constructor does not take stay null.
 */
public final class ENonstaffInfo {

    int companyID;
    String nonstaffID;
    String acNo;
    String acName;
    String destAcType;
    String destAcBank;

    public ENonstaffInfo(int companyID, String nonstaffID, String acNo, String acName) {
        this.companyID = companyID;
        this.nonstaffID = nonstaffID;
        this.acNo = acNo;
        this.acName = acName;
    }

    /**
     * The account name, as the screens show it in their combos and save it as the destination
     * account name; "" when null.
     */
    public String toString() {
        return getACName();
    }

    public String getNonstaffID() {
        return nonstaffID;
    }

    public String getACNo() {
        return acNo == null ? "" : acNo;
    }

    public String getACName() {
        return acName == null ? "" : acName;
    }

    public String getDestAcType() {
        return destAcType;
    }

    public String getDestAcBank() {
        return destAcBank;
    }
}
