/*
 * Holds the employer-level header values of an IR56B return as strings. A few are reshaped when
 * read: the ERN, the submission date and the record count. The others are returned exactly as
 * stored. Values are set only by the full constructor; with the no-argument constructor every
 * field stays null.
 */
package hk.com.calmelia.veltelix.gui;

class IR56B_CompanyBean {
	private String section; 
	private String ern;										
	private String yrErReturn;									
	private String subDate;									
	private String erName;	
	private String nameOfSigner;							
	private String designation;								
	private String noRecordBatch; 								
	private String totIncomeBatch;	
	private String ir56ver;
	/**
	 * Helper used by get_ERN and get_NoRecordBatch.
	 */
	private ExFuntion efun = new ExFuntion();
	
	public IR56B_CompanyBean(){};
	
	public IR56B_CompanyBean
	(
		String section, 
		String ern, 
		String yrErReturn,	
		String subDate, 
		String erName,
		String nameOfSigner, 
		String designation,
		String noRecordBatch,
		String totIncomeBatch,
		String ir56ver
	) {
		this.section = section;                    
		this.ern = ern;                            
		this.yrErReturn = yrErReturn;              
		this.subDate = subDate;                     
		this.erName = erName;    
		this.nameOfSigner = nameOfSigner;            
		this.designation = designation;       
		this.noRecordBatch = noRecordBatch;      
		this.totIncomeBatch = totIncomeBatch;  
		this.ir56ver = ir56ver;
	}//end constructor

	public String get_Section() {
		return section; 
	}

	public String get_ERN() {
		return efun.getLastEightChar(ern.split("\\.")[0]); // right-most eight characters of the part before the first dot
	}
	
	public String get_YrErReturn() {
		return yrErReturn;
	}
	
	public String get_SubDate() {
		// Removes every hyphen and keeps the first eight characters, so a value shaped like
		// YYYY-MM-DD hh:mm becomes YYYYMMDD. The value must have at least eight characters left
		// after the hyphens are removed, or substring throws.
		return subDate.replaceAll("\\-", "").substring(0,8); 
	}
	
	public String get_ErName() {
		return erName;
	}
	
	public String get_NameOfSigner() {
        return nameOfSigner;
    }
	
	public String get_Designation() {
        return designation;
    }
	
	public String get_NoRecordBatch() {
        // Passes the stored count to efun.addZeroToStringFront with a width of 5.
        return efun.addZeroToStringFront(5,noRecordBatch);
    }
	
	public String get_TotIncomeBatch() {
	    return totIncomeBatch;
	}
	
	public String get_ir56ver() {
	    return ir56ver;
	}	

}
