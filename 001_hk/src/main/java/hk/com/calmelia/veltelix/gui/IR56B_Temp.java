/*
 * Carries one staff record as a flat set of package-private fields, mostly strings plus six double
 * amounts, filled in a single step by the all-argument constructor. That constructor is the only
 * way to build an instance and assigns every field from the parameter of the same name, so the
 * declared initializers never survive construction. With no getters or setters, same-package code
 * reads the fields directly, and can also reassign them because none is final.
 */
package hk.com.calmelia.veltelix.gui;

class IR56B_Temp
{
	/**
	 * These "" and 0.00 initializers are always overwritten by the constructor, so a null argument
	 * leaves its field null rather than empty.
	 */
	String name ="";
	String gov_type ="";
	/**
	 * Amounts are held as double, so they carry binary rounding; a value such as 0.1 is stored
	 * approximately, and code that sums several amounts should round before display or comparison.
	 */
	double tran_amt =0.00;
	String company_name ="";
	String staff_hkid_type ="";
	String staff_hkid ="";
	String passport_issu_country ="";
	String add1 ="";
	String add2 ="";
	String add3 ="";
	String title ="";
	String date_join ="";
	String date_left ="";
	String payroll_ac_no ="";
	String payroll_ac_name ="";
	String sex ="";
	String marital = "";
	String spouse_name ="";
	String spouse_ID_type ="";
	String spouse_ID_no ="";
	String spouse_ID_issu_country ="";
	String taxrtn_no ="";
	String oversea_concern ="";
	String oversea_concern_name ="";
	String oversea_concern_add1 ="";
	String oversea_concern_add2 ="";
	String oversea_concern_add3 ="";
	double oversea_concern_amt =0.00;
	String corr_addr1 ="";
	String corr_addr2 ="";
	String corr_addr3 ="";
	String pri_eplr ="";
	String capacity ="";
	String parttime_er1 ="";
	String quar_prov ="";
	String quar_addr1 ="";
	String quar_addr2 ="";
	String quar_addr3 ="";
	String quar_type ="";
	String quar_date_from ="";
	String quar_date_to ="";
	double quar_er_paidto_landload =0.00;
	double quar_ee_paidto_landload =0.00;
	double quar_refund_to_ee =0.00;
	double quar_ee_paidto_er =0.00;
	String remarks1 ="";
	String remarks2 ="";
	String remarks3 ="";
	String common ="";
	String remarks1a ="";
	String remarks1b ="";
	String remarks1c ="";
	String remarks1d ="";
	String remarks2a ="";
	String remarks2b ="";
	String remarks2c ="";
	String remarks2d ="";
	String remarks2e ="";
	String remarks2f ="";
	String remarks2g ="";
	String remarks2h ="";
	String remarks2i ="";
	String p_start ="";
	String p_end ="";
	String salarytax_file_no ="";
	String taxrtn_sign ="";
	String taxrtn_submit_date ="";
	String area_code ="";
	String company_id ="";
	String entry_no ="";
	String chineseName ="";	
	
	/**
	 * Parameters are positional and many neighbours are Strings, so swapping two arguments, for
	 * example add1 and add2 or quar_date_from and quar_date_to, still compiles and silently stores
	 * each value in the other field; the list follows the field declaration order, which is the
	 * easiest order to check a call against.
	 */
	public IR56B_Temp(String name,String gov_type,double tran_amt,String company_name,String staff_hkid_type,
			String staff_hkid,String passport_issu_country,String add1,String add2,String add3,String title,
			String date_join,String date_left,String payroll_ac_no,String payroll_ac_name,String sex,String marital,
			String spouse_name,String spouse_ID_type,String spouse_ID_no,String spouse_ID_issu_country,String taxrtn_no,
			String oversea_concern,String oversea_concern_name,String oversea_concern_add1,
			String oversea_concern_add2,String oversea_concern_add3,double oversea_concern_amt,String corr_addr1,
			String corr_addr2,String corr_addr3,String pri_eplr,String capacity,String parttime_er1,
			String quar_prov,String quar_addr1, String quar_addr2,String quar_addr3,String quar_type,
			String quar_date_from,String quar_date_to,double quar_er_paidto_landload,
			double quar_ee_paidto_landload,double quar_refund_to_ee,double quar_ee_paidto_er,
			String remarks1,String remarks2,String remarks3,String common,String  remarks1a,String remarks1b,
			String remarks1c,String remarks1d,String remarks2a,String remarks2b,String remarks2c,
			String remarks2d,String remarks2e,String remarks2f,String remarks2g,String remarks2h,
			String remarks2i,String p_start,String p_end,String salarytax_file_no,String taxrtn_sign,
			String taxrtn_submit_date,String area_code,String company_id,String entry_no,String chineseName)
	{
		// Each argument's reference is copied unchanged, with no trimming, parsing or validation,
		// so dates such as date_join stay in whatever string form the caller used.
		this.name=name;
		this.gov_type=gov_type;
		this.tran_amt=tran_amt;
		this.company_name=company_name;
		this.staff_hkid_type=staff_hkid_type;
		this.staff_hkid=staff_hkid;
		this.passport_issu_country=passport_issu_country;
		this.add1=add1;
		this.add2=add2;
		this.add3=add3;
		this.title=title;
		this.date_join=date_join;
		this.date_left=date_left;
		this.payroll_ac_no=payroll_ac_no;
		this.payroll_ac_name=payroll_ac_name;
		this.sex=sex;
		this.marital=marital;
		this.spouse_name=spouse_name;
		this.spouse_ID_type=spouse_ID_type;
		this.spouse_ID_no=spouse_ID_no;
		this.spouse_ID_issu_country=spouse_ID_issu_country;
		this.taxrtn_no=taxrtn_no;
		this.oversea_concern=oversea_concern;
		this.oversea_concern_name=oversea_concern_name;
		this.oversea_concern_add1=oversea_concern_add1;
		this.oversea_concern_add2=oversea_concern_add2;
		this.oversea_concern_add3=oversea_concern_add3;
		this.oversea_concern_amt=oversea_concern_amt;
		this.corr_addr1=corr_addr1;
		this.corr_addr2=corr_addr2;		
		this.corr_addr3=corr_addr3;
		this.pri_eplr=pri_eplr;
		this.capacity=capacity;
		this.parttime_er1=parttime_er1;
		this.quar_prov=quar_prov;
		this.quar_addr1=quar_addr1;
		this.quar_addr2=quar_addr2;
		this.quar_addr3=quar_addr3;
		this.quar_type=quar_type;
		this.quar_date_from=quar_date_from;
		this.quar_date_to=quar_date_to;
		// The four quar_ amounts are stored as given; nothing here checks that they are
		// non-negative or relates them to quar_prov or quar_type.
		this.quar_er_paidto_landload=quar_er_paidto_landload;
		this.quar_ee_paidto_landload=quar_ee_paidto_landload;
		this.quar_refund_to_ee=quar_refund_to_ee;
		this.quar_ee_paidto_er=quar_ee_paidto_er;
		this.remarks1=remarks1;
		this.remarks2=remarks2;
		this.remarks3=remarks3;
		this.common=common;
		// remarks1a to remarks1d and remarks2a to remarks2i are separate fields alongside remarks1
		// to remarks3 and common; none is derived from another.
		this.remarks1a=remarks1a;
		this.remarks1b=remarks1b;
		this.remarks1c=remarks1c;
		this.remarks1d=remarks1d;
		this.remarks2a=remarks2a;
		this.remarks2b=remarks2b;
		this.remarks2c=remarks2c;
		this.remarks2d=remarks2d;
		this.remarks2e=remarks2e;
		this.remarks2f=remarks2f;
		this.remarks2g=remarks2g;
		this.remarks2h=remarks2h;
		this.remarks2i=remarks2i;
		this.p_start=p_start;
		this.p_end=p_end;
		this.salarytax_file_no=salarytax_file_no;
		this.taxrtn_sign=taxrtn_sign;
		this.taxrtn_submit_date=taxrtn_submit_date;
		this.area_code=area_code;
		this.company_id=company_id;	
		this.entry_no=entry_no;	
		this.chineseName=chineseName;	
	}
	
	
}
