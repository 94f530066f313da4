/*
 * A cloneable company record like `ECompany`, with extra public payroll and payment-advice flags.
 * `toString` builds a label from a localized transaction-type name chosen by the exact
 * `transactionCode`, and returns `""` for any other code or a null name. The full constructors
 * differ: the thirteen-argument one sets `isPayroll` and logs the ID and autopay flags to standard
 * output, while the one ending in `customerId` leaves `isPayroll` false and logs nothing. `clone`
 * makes a field-by-field copy.
 */
package hk.com.calmelia.veltelix.entity;

import hk.com.calmelia.veltelix.util.WorkingEnvironment;

public class ECompany2 implements Cloneable{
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
     * With only the ID and name set, `transactionCode` is null, so `toString` returns `""` until
     * `setTransactionCode` is given one of the recognised codes.
     */
    public ECompany2(int companyID, String companyName){
        this.companyID = companyID;
        this.companyName = companyName;
    }


    /**
     * These flags are public and copied by value in `clone`, so changing them on a clone leaves
     * the original unchanged.
     */
    public boolean isAutopayIn;
    public boolean isAutopayOut;
    public boolean isPayroll;
    public boolean paymentAdvice;
    /**
     * `isPayroll` comes before `isMPF` in this parameter list. Swapping adjacent boolean arguments
     * still compiles, so check the order at call sites.
     */
    public ECompany2(int companyID, String companyName, String acName, String acNo, String transactionCode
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
		// One line goes to standard output for every object built through this constructor.
		System.out.println("XCZC: " + companyID + "/" + isAutopayIn + "/" + isAutopayOut);

    }

    /**
     * There is no `isPayroll` parameter here, so that flag stays false.
     */
    public ECompany2(int companyID, String companyName, String acName, String acNo, String transactionCode
                        ,String currency_code, String telephone, String contactPerson, boolean isMPF, boolean isAutoPayIn, boolean isAutoPayOut, boolean paymentAdvice,String customerId){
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
		}

    public int getCompanyID(){
        return this.companyID;
    }

    public String getCompanyString(){
        return this.companyName;
    }

    @Override
    public String toString(){
        // `getResouceString` is called statically in `VELTELIX`; here it is reached through a new
        // `WorkingEnvironment` created on every `toString` call.
        WorkingEnvironment p = new WorkingEnvironment();
        // The matching is exact and case-sensitive, with the literal on the left so a null code
        // safely falls through to `""`. For example, code `"AUTOPAY"`, ID 7 and name `"Shop"` give
        // `"7 "`, the localized autopay label, `" - Shop"`. A code of `"autopay"` gives `""`.
        if("PAYROLL".equals(transactionCode))
        	return companyName == null ? "": (companyID + " " + p.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_payroll") + " - " + companyName);
        else if("COLLECTION".equals(transactionCode))
        	return companyName == null ? "": (companyID + " " + p.getResouceString("FNonStaffInfo_chkCollection") + " - " + companyName);
        else if("AUTOPAY".equals(transactionCode))
        	return companyName == null ? "": (companyID + " " + p.getResouceString("FNonStaffInfo_chkAutoPay") + " - " + companyName);
        else if("COLLECTION_NONPT".equals(transactionCode))
        	return companyName == null ? "": (companyID + " " + p.getResouceString("FProcessTransactionFile_GenerateTransactionFile_AutoPayIn_NonPT") + " - " + companyName);
        else if("COLLECTION_PAYIN".equals(transactionCode))
        	return companyName == null ? "": (companyID + " " + p.getResouceString("FProcessTransactionFile_GenerateTransactionFile_AutoPayIn") + " - " + companyName);
        else if("AUTOPAY_OUT".equals(transactionCode))
        	return companyName == null ? "": (companyID + " " + p.getResouceString("FProcessTransactionFile_GenerateTransactionFile_AutoPayOut") + " - " + companyName);
        else if("PAYROLL_ECHANNEL".equals(transactionCode))
        	return companyName == null ? "": (companyID + " " + p.getResouceString("FProcessTransactionFile_GenerateTransactionFile_Payroll") + " - " + companyName);
        else if("Original".equals(transactionCode))
        	return companyName == null ? "": (companyID + " " + p.getResouceString("FProcessTransactionFile_GenerateTransactionFile_Original") + " - " + companyName);
        else
        	return "";
    }

    public String getACName(){
        return this.acName == null ? "" : this.acName;
    }
    public String getACNo(){
        return this.acNo == null ? "" : this.acNo;
    }
    public String getTransactionCode(){
        // This normalises null to `""`, but `toString` tests the raw field, so a null code and an
        // unknown code both display as `""`.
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
     * `Object.clone` copies every field. The strings are immutable and shared, and the booleans
     * and ID are copied. Because the class implements `Cloneable`, the catch branch and the null
     * return are not reached.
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
