/*
 * Holds one company's bank account, transaction code, currency, contact details and MPF flag, with
 * public autopay flags and an optional sub account type. The constructors chain: the ten-argument
 * form calls the nine-argument form and then sets `subAcType`, and the nine-argument form calls
 * the eleven-argument form with both autopay flags false. Most `String` getters turn null into
 * `""`. The exceptions are `getCompanyString` and `getSubAcType`, which return the stored value as
 * it is. `toString` gives `"id name"` for display.
 */
package hk.com.calmelia.veltelix.entity;

public class ECompany {
    private int companyID;
    private String companyName;
    private String acName;
    private String acNo;
    private String transactionCode;
    private String telephone;
    private String contactPerson;
    private boolean isMPF;
    private String currency_code;
    private String subAcType;


    /**
     * Only the ID and name are set here. Account, contact and currency fields stay null, so their
     * getters return `""`. `isMPF` and both autopay flags are false, and `subAcType` is null.
     */
    public ECompany(int companyID, String companyName){
        this.companyID = companyID;
        this.companyName = companyName;
    }


    /**
     * The autopay flags are public fields with no getters. Callers read and write them directly,
     * and only the eleven-argument constructor sets them.
     */
    public boolean isAutopayIn;
    public boolean isAutopayOut;
    /**
     * Every longer constructor ends up here. Note that `subAcType` is not a parameter, so it stays
     * null unless the ten-argument form sets it afterwards.
     */
    public ECompany(int companyID, String companyName, String acName, String acNo, String transactionCode
                        ,String currency_code, String telephone, String contactPerson, boolean isMPF, boolean isAutoPayIn, boolean isAutoPayOut){
        this.companyID = companyID;
        this.companyName = companyName;
        this.acName = acName;
        this.acNo = acNo;
        this.transactionCode = transactionCode;
        this.currency_code = currency_code;
        this.telephone = telephone;
        this.contactPerson = contactPerson;
        this.isMPF = isMPF;
        isAutopayIn = isAutoPayIn;
        isAutopayOut = isAutoPayOut;
    }


    /**
     * Leaves both autopay flags false.
     */
    public ECompany(int companyID, String companyName, String acName, String acNo, String transactionCode
                        ,String currency_code, String telephone, String contactPerson, boolean isMPF){
        this(companyID, companyName, acName, acNo, transactionCode, currency_code, telephone, contactPerson, isMPF, false, false);
    }

    /**
     * As above, with the CorporatePlus sub account type ("C", "S" or empty).
     */
    public ECompany(int companyID, String companyName, String acName, String acNo, String transactionCode
                        ,String currency_code, String telephone, String contactPerson, boolean isMPF, String subAcType){
        this(companyID, companyName, acName, acNo, transactionCode, currency_code, telephone, contactPerson, isMPF);
        this.subAcType = subAcType;
    }


    public int getCompanyID(){
        return this.companyID;
    }

    /**
     * Unlike the other string getters, this returns the raw name, which may be null.
     */
    public String getCompanyString(){
        return this.companyName;
    }

    @Override
    public String toString(){
        // For ID 12 and name `"North"` this gives `"12 North"`. A null name gives `""` even though
        // the ID is set.
        return companyName == null ? "": companyID + " " + companyName;
    }

    /**
     * Null is mapped to `""`, so callers cannot tell an unset value from an empty one. The same
     * holds for the getters below.
     */
    public String getACName(){
        return this.acName == null ? "" : this.acName;
    }
    public String getACNo(){
        return this.acNo == null ? "" : this.acNo;
    }
    public String getTransactionCode(){
        return this.transactionCode == null ? "" : this.transactionCode;
    }
    public String get_currency_code(){
        return this.currency_code == null ? "" : this.currency_code;
    }
    public String getTelephone(){
        return this.telephone == null ? "" : this.telephone;
    }
    public String getContactPerson(){
        return this.contactPerson == null ? "" : this.contactPerson;
    }
    public boolean isMPFUse(){
        return this.isMPF;
    }
    /**
     * Returned as stored, possibly null.
     */
    public String getSubAcType(){
        return this.subAcType;
    }
    /**
     * This is the only setter. A null stored here still reads back as `""` through
     * `getTransactionCode`.
     */
    public void setTransactionCode(String transactionCode){
        this.transactionCode = transactionCode;
    }
}
