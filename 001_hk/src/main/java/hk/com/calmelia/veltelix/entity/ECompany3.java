/*
 * A cloneable company record with the same fields and public flags as `ECompany2`, but `toString`
 * is the plain `"id name"` form and does not depend on the transaction code. Both full
 * constructors set every field except that the twelve-argument one leaves `isPayroll` false. Each
 * also prints the ID and autopay flags to standard output. `clone` gives a field-by-field copy.
 */
package hk.com.calmelia.veltelix.entity;

public class ECompany3 implements Cloneable{
    private int companyID;
    private String companyName;
    private String acName;
    private String acNo;
    private String transactionCode;
    private String telephone;
    private String contactPerson;
    private boolean isMPF;
    private String currency_code;

    /**
     * The account, contact and currency getters return `""` for this form, and every public flag
     * is false.
     */
    public ECompany3(int companyID, String companyName){
        this.companyID = companyID;
        this.companyName = companyName;
    }


    public boolean isAutopayIn;
    public boolean isAutopayOut;
    public boolean isPayroll;
    public boolean paymentAdvice;
    /**
     * `isPayroll` precedes `isMPF` in the parameters. The twelve-argument overload below has no
     * `isPayroll`, so an argument list one boolean short picks that overload instead.
     */
    public ECompany3(int companyID, String companyName, String acName, String acNo, String transactionCode
                        ,String currency_code, String telephone, String contactPerson, boolean isPayroll,boolean isMPF, boolean isAutoPayIn, boolean isAutoPayOut, boolean paymentAdvice){
        this.companyID = companyID;
        this.companyName = companyName;
        this.acName = acName;
        this.acNo = acNo;
        this.transactionCode = transactionCode;
        this.currency_code = currency_code;
        this.telephone = telephone;
        this.contactPerson = contactPerson;
        this.isMPF = isMPF;
        this.isPayroll = isPayroll;
        isAutopayIn = isAutoPayIn;
        isAutopayOut = isAutoPayOut;
        this.paymentAdvice = paymentAdvice;
		// This logs every construction through this constructor; the other full constructor prints
		// the same line.
		System.out.println("XCZC: " + companyID + "/" + isAutopayIn + "/" + isAutopayOut);

    }

    /**
     * Without an `isPayroll` parameter, that flag keeps its default of false.
     */
    public ECompany3(int companyID, String companyName, String acName, String acNo, String transactionCode
                        ,String currency_code, String telephone, String contactPerson, boolean isMPF, boolean isAutoPayIn, boolean isAutoPayOut, boolean paymentAdvice){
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
        this.paymentAdvice = paymentAdvice;
		System.out.println("XCZC: " + companyID + "/" + isAutopayIn + "/" + isAutopayOut);

    }

    public int getCompanyID(){
        return this.companyID;
    }

    public String getCompanyString(){
        return this.companyName;
    }

    @Override
    public String toString(){
            // The output is independent of `transactionCode`. For ID 3 and name `"East"` it gives
            // `"3 East"`, and a null name gives `""`.
            return companyName == null ? "": companyID + " " + companyName;
    }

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
    public void setTransactionCode(String transactionCode){
        this.transactionCode = transactionCode;
    }

    /**
     * This is a field-by-field copy, so changing `transactionCode` or a flag on the clone does not
     * touch the original. `Cloneable` means `super.clone()` does not throw here.
     */
    public Object clone(){
        try{
            return super.clone();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }
}
