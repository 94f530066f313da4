package hk.com.calmelia.veltelix.gui;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.DOB;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/**
 * Frame for generating the contribution transaction file: builds the SQL,
 * runs the queries and writes the file.
 */
public class FTransactionMaintenance_GenerateTransactionFile extends JInternalFrame
{
    Calendar calTransEndDate;
    Calendar contDate;
    JTextField txtCFile;
    JTextField txChequeNo;
    JComboBox cboPaymentMethod;
    int companyId;
    int paymentMethod;
    String schemeNo;
    String sql;
    PreparedStatement preparedStatement;
    String paymentMothod;
    String amount;
    String file;
    String contCheckSum;
    DecimalFormat amountFormatter;
    String strCFile;

  /**
   * This method reads the selected payment method and target folder. It runs the staff,
   * contribution and first-contribution queries, builds the ignore list for terminated staff and
   * staff aged 65 or over, writes the file through ContFileFormat and advances the company's
   * contribution sequence.
   */
  private void contributionFileGeneration(){

    paymentMethod = cboPaymentMethod.getSelectedIndex();
    String PaymentName=(String)cboPaymentMethod.getSelectedItem();
    System.out.println("The selected item is" + cboPaymentMethod.getSelectedItem());
    paymentMothod = cboPaymentMethod.getSelectedItem().toString();
    
    file = txtCFile.getText();
    DecimalFormat myFormatter = new DecimalFormat("0000");
    DateFormat myformat = new SimpleDateFormat("MM-dd-yyyy");
    String filename="600";
    if ( WorkingEnvironment.masFileVersion >= 7)
    	filename="700";
    if ( WorkingEnvironment.masFileVersion >= 8)
    	filename="800";
    Connection connection = DBAccess.connect("");

    try {

// format period_from, period_to, start_date, end_date
      sql="";
      // Formatting to dd/mmm/yyyy and converting back drops any time part. This means the later
      // date comparisons against tot_con2 match on the day alone.
      sql=sql+"UPDATE FIRST_CONT SET ";
      sql=sql+"PERIOD_FROM = CDATE(Format(PERIOD_FROM,'dd/mmm/yyyy')), PERIOD_TO = CDATE(Format(PERIOD_TO,'dd/mmm/yyyy')), ";
      sql=sql+"START_DATE = CDATE(Format(START_DATE,'dd/mmm/yyyy')), END_DATE = CDATE(Format(END_DATE,'dd/mmm/yyyy'))";
      executeUpdateWithRetry(connection,sql,false);
      
        sql="select trim(UCASE(b.staff_hkid)) as id, iif(staff_hkid_type = 'HKID',1,0) as idtype,  b.status, ";
        sql=sql+"trim(surname) as surn, trim(othername) as othern, iif(isnull(trim(Chinese_name)),'',trim(Chinese_name)) as chi_name, ";
        sql=sql+"iif(isnull(trim(staff_id) ),'',trim(staff_id) ) as staffid, iif(sex='Male',1,0) as gender, format(DOE,'MM-DD-YYYY') as DJCf, "; // DJC for date join company
        sql=sql+"format(end_of_probation,'MM-DD-YYYY') as eopf, format(DOB,'MM-DD-YYYY') as dobf, format(djs_v_plan,'MM-DD-YYYY') as DJVPf, ";  //DJVP for date joins VPlan
        sql=sql+"iif(isnull(intragroup_date),0,1) as igt, format(intragroup_date,'MM-DD-YYYY') as igtf, '0' as ice, ";
        sql=sql+"iif((isnull(addr_flat) or trim(addr_flat='')) ,'','FLAT ' & trim(addr_flat)) as FT, iif((isnull(addr_floor) or trim(addr_floor)=''),'','FLOOR ' & trim(addr_floor)) as floor, ";
        sql=sql+"iif((isnull(addr_block) or trim(addr_block='')),'','BLOCK ' & trim(addr_block)) as Block, iif(isnull(trim(addr_building)),'',trim(addr_building)) as building, iif(isnull(trim(addr_street)),'',trim(addr_street)) as street, ";
        sql=sql+"iif(isnull(trim(addr_district)),'',trim(addr_district)) as district, '' as telephone, '' as fax, ";
        sql=sql+"trim(MPF_MPLAN1) as mpn, iif(isnull(trim(MPF_VPLAN1)  ),'',trim(MPF_VPLAN1)  ) as vpn, iif(isnull(format(date_left,'MM-DD-YYYY')),'',format(date_left,'MM-DD-YYYY')) as td, ";
        sql=sql+"'' as tr, '0.00' as lspa, ";
        sql=sql+"'' as ldovf from staff_info ";

// staff status: TERM when terminated within the cover period, otherwise ACTIVE
        sql=sql+", (select company_id, staff_hkid, ";
        sql=sql+" iif(term_reason is not null and trim(term_reason) <> '', 'TERM', ";
        // 'yyyymmdd' strings compare in calendar order as text. This lets a leaving date on or
        // before the cover end date mark the staff member TERM.
        sql=sql+" iif(date_left is not null and format(date_left,'yyyymmdd') <= (select distinct format(cover_to_date,'yyyymmdd') from tot_con2),'TERM','ACTIVE')) as status  ";
        sql=sql+" from staff_info ) as b";
        sql=sql+" where b.staff_hkid = staff_info.staff_hkid and b.company_id = staff_info.company_id and ";

        // Only staff with mpf_func_used set are exported.
        sql=sql+" staff_info.company_id = "+companyId+" and mpf_func_used = yes ";
        // This uses the same leading-character key as orderField in the contribution query. IDs
        // starting with a letter sort before those starting with a digit, so both lists walk staff
        // in the same order.
        sql=sql+"order by iif(isnumeric(left(b.staff_hkid,1)),2,1), staff_hkid_type, b.staff_hkid "; // order by HKID
        
        System.out.println("Employee recordset ="+sql);
        ResultSet rs_ee = executeUpdateWithRetry(connection,sql,true);
        // This is a second cursor on the same query. The ignore-list pass consumes it while rs_ee
        // stays unread for ContFileFormat.
        ResultSet rs_ee_ignore_list = executeUpdateWithRetry(connection,sql,true); 

        sql="select format(cover_from_date,'MM-DD-YYYY') as fr_dt, format(cover_to_date,'MM-DD-YYYY') as to_dt, ";
        sql=sql+"count(1) as rec_ctn, sum(ee_cont + er_cont) as totalAmt from cont_transaction ";
        // tot_con2 must hold exactly one cover period. Each scalar subquery must yield a single
        // distinct value for the comparison to work.
        sql=sql+"where format(cover_from_date,'yyyy-mm-dd') = (select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) ";
        sql=sql+"and format(cover_to_date,'yyyy-mm-dd') = (select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and company_id = "+companyId;
        sql=sql+" group by cover_from_date, cover_to_date ";
        ResultSet rs_cont = executeUpdateWithRetry(connection,sql,true);
        System.out.println("sql of employee resultset"+sql);

        sql=" select trim(UCASE(plan_no)) as PN,";
        sql=sql+" iif(is_mandatory=yes,1,0) as IMC, trim(UCASE(staff_hkid)) as HKID, iif(isnumeric(left(staff_hkid,1)),2,1) as orderField, "; // order by HKID
        sql=sql+"     trim(UCASE(er_cont)) as ERC, trim(UCASE(ee_cont)) as EEC, ";
        sql=sql+"    trim(UCASE(ee_ri)) as EERI from cont_transaction where";
        sql=sql+"   format(cover_from_date,'yyyy-mm-dd') = (select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) ";
        sql=sql+"  and format(cover_to_date,'yyyy-mm-dd') = (select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and company_id = "+companyId;
        sql=sql+" union";
        // These union branches add a zero-amount row for each plan of a staff member with no
        // transaction in the period: the mandatory plan with IMC 1 and voluntary plans 1 to 4 with
        // IMC 0. Null or blank voluntary plans are skipped.
        sql=sql+" select trim(ucase(mpf_mplan1)) as PN , 1 as IMC, trim(ucase(si.staff_hkid)) as HKID,  iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField,'0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.mpf_mplan1 = ct.plan_no";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and mpf_mplan1 is not null and si.company_id = "+companyId;
        sql=sql+" union";
        sql=sql+" select trim(ucase(mpf_vplan1)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID, iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField, '0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.mpf_vplan1 = ct.plan_no";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and (mpf_vplan1 is not null and trim(mpf_vplan1) <>'') and si.company_id = "+companyId;

// VPlan2, 3, 4
        sql=sql+" union ";
        sql=sql+" select trim(ucase(mpf_vplan2)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID, iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField, '0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" and si.mpf_vplan2 = ct.plan_no";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and (mpf_vplan2 is not null and trim(mpf_vplan2) <>'') and si.company_id = "+companyId;

        sql=sql+" union";
        sql=sql+" select trim(ucase(mpf_vplan3)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID,  iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField,'0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" and si.mpf_vplan3 = ct.plan_no";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and (mpf_vplan3 is not null and trim(mpf_vplan3) <>'') and si.company_id = "+companyId;

        sql=sql+" union";
        sql=sql+" select trim(ucase(mpf_vplan4)) as PN , 0 as IMC, trim(ucase(si.staff_hkid)) as HKID, iif(isnumeric(left(si.staff_hkid,1)),2,1) as orderField, '0' as ERC,'0' as EEC,'0' as EERI from ";
        sql=sql+" staff_info as si left outer join ";
        sql=sql+" (select distinct company_id, staff_hkid ,cover_from_date, cover_to_date, plan_no ";
        sql=sql+" from cont_transaction where";
        sql=sql+" format(cover_from_date,'yyyymmdd') = (select distinct format(cover_from_date,'yyyymmdd') from tot_con2)";
        sql=sql+" and format(cover_to_date,'yyyymmdd')=(select distinct format(cover_to_date,'yyyymmdd') from tot_con2) ) as ct";
        sql=sql+" on si.company_id = ct.company_id";
        sql=sql+" and si.mpf_vplan4 = ct.plan_no";
        sql=sql+" and si.staff_hkid = ct.staff_hkid";
        sql=sql+" where ct.staff_hkid is null";
        sql=sql+" and si.mpf_func_used = true";
        sql=sql+" and (mpf_vplan4 is not null and trim(mpf_vplan4) <>'') and si.company_id = "+companyId;

// order by orderField, HKID, IMC desc, plan number
        sql=sql+" order by 4, 3,2 desc, 1";

        System.out.println("rs_cont2count SQL = "+sql+"\n");
        // The same statement is run three times: once to count, once for the file writer and once
        // for the ignore-list pass. Each pass reads its own cursor.
        ResultSet rs_cont2count = executeUpdateWithRetry(connection,sql,true);    // used only to count the contribution records
        ResultSet rs_cont2 = executeUpdateWithRetry(connection,sql,true);
        ResultSet rs_cont2_ignore_list = executeUpdateWithRetry(connection,sql,true);

        sql="select period_from as CF, period_to as CT, count(1) as FCRec_Ctn, ";
        sql=sql+"trim(sum(er_amt+ee_amt)) as totalFCAmt from first_cont, cont_transaction where format(first_cont_from,'yyyy-mm-dd') = ";
        sql=sql+"(select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) ";
        sql=sql+"and format(first_cont_to,'yyyy-mm-dd') = (select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and ";
        sql=sql+"first_cont.company_id = "+companyId;
        sql=sql+" and format(first_cont_from,'yyyymmdd') = format(cont_transaction.cover_from_date,'yyyymmdd') ";
        sql=sql+" and format(first_cont_to, 'yyyymmdd') = format(cont_transaction.cover_to_date,'yyyymmdd') ";
        sql=sql+" and first_cont.company_id = cont_transaction.company_id ";
        sql=sql+" and first_cont.staff_hkid = cont_transaction.staff_hkid ";
        sql=sql+" and first_cont.plan_no = cont_transaction.plan_no ";
        sql=sql+" and first_cont.scheme_no = cont_transaction.scheme_no ";
        // Only mandatory-plan first contributions are totalled.
        sql=sql+" and is_mandatory = true ";
        sql=sql+" group by period_from, period_to";

        System.out.println("\nFirst cont recordset 1 sql ="+sql+"\n");
        ResultSet rs_first_cont = executeUpdateWithRetry(connection,sql,true);
        
        sql="";
        sql=sql+"select format(period_from,'MM-DD-YYYY') as CF, format(period_to,'MM-DD-YYYY') as CT, trim(UCASE(fc.plan_no)) as PN, 1 as IMC, ";
        sql=sql+"grouped.fcrec_ctn, totalfcamt, trim(UCASE(fc.staff_hkid)) as HKID, trim(er_amt) as ERC, ";
        sql=sql+"trim(ee_amt) as EEC, trim(fc.ri_involved) as EERI from first_cont as fc, cont_transaction as ct, ";
        sql=sql+"(select period_from as CF, period_to as CT, count(1) as FCREC_Ctn, ";
        sql=sql+"sum(er_amt + ee_amt) as totalFCAmt from first_cont fc, cont_transaction ct where format(first_cont_from,'yyyy-mm-dd') = ";
        sql=sql+"(select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) and format(first_cont_to,'yyyy-mm-dd') = (select ";
        sql=sql+"distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2) and fc.company_id = "+companyId;
        sql=sql+" and format(fc.first_cont_from, 'yyyymmdd') = format(ct.cover_from_date,'yyyymmdd')";
        sql=sql+" and format(fc.first_cont_to, 'yyyymmdd') = format(ct.cover_to_date,'yyyymmdd') ";
        sql=sql+" and ct.staff_hkid = fc.staff_hkid and fc.company_id = ct.company_id ";
        sql=sql+" and fc.plan_no = ct.plan_no ";
        sql=sql+" and fc.scheme_no = ct.scheme_no ";
        sql=sql+" group by period_from, period_to ";
        sql=sql+") as grouped where period_from = grouped.cf and ";
        sql=sql+"period_to = grouped.ct  and fc.company_id = "+companyId+" and (select distinct format(cover_from_date,'yyyy-mm-dd') from tot_con2) = format(first_cont_from,'yyyy-mm-dd') and format(first_cont_to,'yyyy-mm-dd') = ";
        sql=sql+"(select distinct format(cover_to_date,'yyyy-mm-dd') from tot_con2)  ";
        sql=sql+" and ct.company_id = fc.company_id and ct.staff_hkid = fc.staff_hkid ";
        sql=sql+" and format(first_cont_from,'yyyymmdd') = format(ct.cover_from_date,'yyyymmdd')";
        sql=sql+" and format(first_cont_to,'yyyymmdd') = format(ct.cover_to_date,'yyyymmdd')";
        sql=sql+" and is_mandatory = true ";
        sql=sql+" order by period_from,fc.staff_hkid";
    
        System.out.println("\n First Cont SQL = "+sql+"\n");
        PreparedStatement preparedStatement = connection.prepareStatement(sql);
        ResultSet rs_first_cont2 = preparedStatement.executeQuery();
        // The statement is prepared and run again so that the ignore-list pass gets a separate
        // cursor from the one handed to ContFileFormat.
        preparedStatement = connection.prepareStatement(sql);
        ResultSet rs_first_cont2_ignore_list = preparedStatement.executeQuery();
      
        sql="select scheme.svc_code as spc from scheme, company_info ";
        sql=sql+"where company_info.mpf_scheme_no = scheme.scheme_no and company_info.company_id = "+companyId;
        preparedStatement = connection.prepareStatement(sql);
        ResultSet rs_var = preparedStatement.executeQuery();
        String SPC="";
        if(rs_var.next())
            SPC=rs_var.getString("spc");

        // SNEC: scheme no and ER code
        sql="select trim(UCASE(scheme_no)) as schemeno, trim(UCASE(company_info.er_code)) as ercode from scheme, ";
        sql=sql+"company_info where scheme.scheme_no = company_info.mpf_scheme_no and ";
        sql=sql+"company_info.company_id = "+companyId;
        preparedStatement = connection.prepareStatement(sql);
        rs_var = preparedStatement.executeQuery();
        String SNEC="";
        String schemeno="";
        String ercode="";
        if(rs_var.next())
        {
        	schemeno=rs_var.getString("schemeno");
        	this.schemeNo = schemeno;
            ercode=rs_var.getString("ercode");
            System.out.println("ER code   "+ercode);
            SNEC=schemeno+"-"+ercode;       
        }
        
        
        // SN is the current sequence. It is used in the file name and header and is only
        // incremented after the file has been built.
        sql="select cont_seq as sn from company_info where company_id = "+companyId;
        preparedStatement = connection.prepareStatement(sql);
        rs_var = preparedStatement.executeQuery();
        int SN=0;
        if(rs_var.next())
        SN=rs_var.getInt("sn");
        
        sql="select count(staff_hkid) as ctn_id from staff_info where company_id = "+companyId;
        sql=sql+" and mpf_func_used = yes";
        System.out.print("NoOfRec sql ="+sql+"\n");
        preparedStatement = connection.prepareStatement(sql);
        rs_var = preparedStatement.executeQuery();
        int NoOfRec=0;
        if(rs_var.next())
        NoOfRec=rs_var.getInt("ctn_id");

        // CorporatePlus sub account type
        String subACType="";
        sql="select CORPORATEPLUS_SUB_AC_TYPE from company_info where company_id = "+companyId;
        System.out.print("sub AC Type sql ="+sql+"\n");
        preparedStatement = connection.prepareStatement(sql);
        rs_var = preparedStatement.executeQuery();
        if(rs_var.next())
        	subACType=rs_var.getString("CORPORATEPLUS_SUB_AC_TYPE");
        // "S" maps to 25, while any other value, including null, maps to 40.
        if (subACType!=null && subACType.equals("S"))
        	subACType="25";
        else
        	subACType="40";
        	
        if (subACType==null || subACType.equals(""))
        	subACType="00";
        
        int NoOfCont=0;
        int NoOfSubCont=0;
        double TCA=0;
        String cover_from_date="";
        String cover_to_date="";
        int rec_ctn = 0;
        
        // The counts and cover dates are set only when the period has contribution rows. Otherwise
        // NoOfCont, NoOfSubCont and TCA stay 0 and the cover dates stay empty.
        if(rs_cont.next()){
        	
        	while(rs_cont2count.next()){
        		
        		rec_ctn++;
        	}
        	
        	NoOfSubCont=rec_ctn;
        	
        	// All regular contributions count as one contributor entry, however many rows there
        	// are.
        	if (rec_ctn > 0)
        		NoOfCont=1;

        	double totalAmt = rs_cont.getDouble("totalAmt");
        	TCA=totalAmt;
            cover_from_date=rs_cont.getString("fr_dt");
            cover_to_date=rs_cont.getString("to_dt");
        }
        int FCRec_Ctn=0;
        double totalFCAmt=0;
        // One row is returned per period_from/period_to group, so FCRec_Ctn counts groups rather
        // than staff. Each group's total is added to TCA; for example, groups of 1000.00 and
        // 500.00 add 1500.00.
        while(rs_first_cont.next()){
            FCRec_Ctn++;
            totalFCAmt=rs_first_cont.getDouble("totalFCAmt");
            TCA=TCA+totalFCAmt;                                 // add first_cont amount
        }
        // Total number of Contributors, add first_cont if FCRec_Ctn > 0
        if (FCRec_Ctn > 0)
            NoOfCont=NoOfCont + FCRec_Ctn;
        String RN= txChequeNo.getText(); // receipt number
        amount=amountFormatter.format(TCA);
        System.out.println("Amount:    "+amount);
        
        String header="600";
        if ( WorkingEnvironment.masFileVersion >= 7)
        	header="700";
        if ( WorkingEnvironment.masFileVersion >= 8)
        	header="800";

        // SN is zero-padded to four digits, so with version 8, scheme "ABC", ER code "123" and SN
        // 7 the name is 800ABC-1230007.pay.ecp. The >= 8 check comes after the >= 7 check, so the
        // highest matching version wins.
        filename=header+schemeno + "-" + ercode+myFormatter.format(SN)+".pay.ecp";
        // handling ignore list caused by 65 year old or termination:
        // staff terminated or turned 65 before the cover start date are ignored
        // unless they still have contributions
        HashMap ignoreList = new HashMap();
       
        try {  
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            // With no contribution row in rs_cont, cover_from_date is still empty. The parse then
            // throws ParseException, which is caught below, so the ignore list stays empty and no
            // counts are adjusted.
            java.util.Date contStartDate=sdf.parse(cover_from_date);
            
        	while (rs_ee_ignore_list.next()){
        		String tmpHkid=rs_ee_ignore_list.getString("id");
        		String tmptermDate=rs_ee_ignore_list.getString("td");
        		String tmpbirthDate=rs_ee_ignore_list.getString("dobf");
        		// td is '' when date_left is null and MM-DD-YYYY (10 characters) otherwise. A
        		// staff member with a leaving date is only checked for termination, never for age.
        		if (tmptermDate.length()==10){	// term
        			java.util.Date termDate=sdf.parse(tmptermDate);
        			// if contStartDate > termination Date, remove
        			if (contStartDate.after(termDate)){
						ignoreList.put(tmpHkid,"terminated");
						// Each ignored staff member reduces the record count. Both NoOfRec and
						// rs_ee use the same mpf_func_used filter, so the count starts at one per
						// rs_ee row.
						NoOfRec--;
						System.out.println("Ignore List Add [terminated]:"+tmpHkid);
        			}	
        		}else if (tmpbirthDate.length()==10){	// dob
        			java.util.Date birthDate=DOB.get65DOB(sdf.parse(tmpbirthDate));
        			// if contStartDate > 65th birthday, remove
        			if (contStartDate.after(birthDate)){
						ignoreList.put(tmpHkid,"65");
						NoOfRec--;
						System.out.println("Ignore List Add [65 year old]:"+tmpHkid);
        			}
        		}
        	}
        	while (rs_cont2_ignore_list.next()){
        		String tmpHkid=rs_cont2_ignore_list.getString("hkid");
        		
        		// Rows arrive ordered by orderField, HKID, then IMC descending, so a staff
        		// member's mandatory row is read before their voluntary rows. A staff member
        		// marked "65" therefore has the mandatory row subtracted below, and the first
        		// voluntary row switches them to "M" so that later rows are no longer subtracted.
        		if ( ( ( rs_cont2_ignore_list.getDouble("eeri") > 0 ) || 
        				( rs_cont2_ignore_list.getDouble("ERC") > 0 )  ||
        				( rs_cont2_ignore_list.getDouble("eec") > 0) ) ||
        				// 65 year old with a voluntary plan record
        				(
        				ignoreList.get(tmpHkid)!=null 
        				&& ignoreList.get(tmpHkid).equals("65")
        				&& rs_cont2_ignore_list.getInt("imc")==0
        				) 
        		){
        			if (ignoreList.get(tmpHkid) != null){
            			// A terminated staff member with any contribution or a voluntary-plan
            			// record is dropped from the list entirely. A "65" staff member becomes
            			// "M", meaning only mandatory-plan rows are ignored.
            			if ( ignoreList.get(tmpHkid).equals("terminated") ) {	// has contributions: no longer ignored
        					ignoreList.remove(tmpHkid);
        					NoOfRec++;
        					System.out.println("Ignore List Remove:"+tmpHkid);
        				}
            			else if (ignoreList.get(tmpHkid).equals("65") ){	
            				// Ignore M Plan only
            				ignoreList.put(tmpHkid,"M");
        					NoOfRec++;
        					System.out.println("Ignore List [Ignore M Plan only]:"+tmpHkid);
            			}
            		}
        		}
        		// This runs after any status change made for the same row, so the row that
        		// reinstates a staff member is not subtracted. Rows of staff still marked
        		// "terminated" or "65" each remove one sub-contribution; rows of staff marked "M"
        		// remove none.
        		if ( ignoreList.get(tmpHkid)!=null && !ignoreList.get(tmpHkid).equals("M")) // check M only
        			NoOfSubCont--;
        	}
        	// The first-cont count is taken out of NoOfCont here and added back at the end. This
        	// way NoOfCont carries the count as reduced by the loop below.
        	if(FCRec_Ctn>0)		// check first_cont
        		NoOfCont=NoOfCont - FCRec_Ctn;
        	
        	while (rs_first_cont2_ignore_list.next()){
        		String tmpHkid=rs_first_cont2_ignore_list.getString("hkid");
        		if ( ( ( rs_first_cont2_ignore_list.getDouble("eeri") > 0 ) || 
        				( rs_first_cont2_ignore_list.getDouble("ERC") > 0 )  ||
        				( rs_first_cont2_ignore_list.getDouble("eec") > 0) ) ||
        				// 65 year old with a voluntary plan record
        				(
        				ignoreList.get(tmpHkid)!=null 
        				&& ignoreList.get(tmpHkid).equals("65")
        				&& rs_first_cont2_ignore_list.getInt("imc")==0
        				) 
        		){	// check er or eec or eeri > 0
        			if (ignoreList.get(tmpHkid) != null){   
        				if (ignoreList.get(tmpHkid).equals("terminated") ){
        					ignoreList.remove(tmpHkid);
        					NoOfRec++;
        					System.out.println("Ignore List Remove:"+tmpHkid);
        				}
            			else if (ignoreList.get(tmpHkid).equals("65") ){	
            				// Ignore M Plan only
            				ignoreList.put(tmpHkid,"M");
            				System.out.println("Ignore List [Ignore M Plan only]:"+tmpHkid);
            			}
        			}
        		}
        		if (ignoreList.get(tmpHkid) != null &&! ignoreList.get(tmpHkid).equals("M")) // check M only
        			FCRec_Ctn--;
        	}
        	if(FCRec_Ctn>0)		// check first_cont
        		NoOfCont=NoOfCont + FCRec_Ctn;
        	
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        rs_ee_ignore_list.close();
        rs_cont2_ignore_list.close();
        rs_first_cont2_ignore_list.close();
        // A matching display name overrides the combo index. For any other name the index read at
        // the start is kept.
        if ("Autopay".equals(PaymentName)){
        	paymentMethod=0;
        }
        if ("Cash".equals(PaymentName)){
        	paymentMethod=1;
        }

        if ("Cheque".equals(PaymentName)){
        	paymentMethod=2;
        }

        if ("Debit Account".equals(PaymentName)){
        	paymentMethod=3;
        }
        // When a folder is entered, the file is written to folder\strCFile and its checksum is
        // kept in contCheckSum. Otherwise the file goes to the generated name and contCheckSum
        // keeps its previous value.
        if (txtCFile.getText().length() != 0){
        	CommonFunction cf = new CommonFunction(); 
        	
        	ContFileFormat cff=new ContFileFormat(txtCFile.getText()+"\\"+strCFile, rs_ee,rs_cont2,rs_first_cont2, SPC, SNEC, SN, cf.getDateText(contDate), NoOfRec, NoOfCont, paymentMethod, RN, TCA, cover_from_date,cover_to_date, schemeno, NoOfSubCont, FCRec_Ctn, ignoreList, subACType);
        	contCheckSum = cff.ReadCheckSum();
        }
        else
        	new ContFileFormat(filename,rs_ee,rs_cont2,rs_first_cont2, SPC, SNEC, SN, myformat.format(calTransEndDate.getTime()), NoOfRec, NoOfCont, paymentMethod, RN, TCA, cover_from_date,cover_to_date, schemeno, NoOfSubCont, FCRec_Ctn, ignoreList, subACType);
        //change contribution sequence number
        sql="update company_info set cont_seq = cont_seq + 1 where company_id = "+companyId;
        preparedStatement = connection.prepareStatement(sql);
        preparedStatement.execute();
        connection.commit();
        // close recordsets
        rs_ee.close();
        rs_cont.close();
        rs_cont2.close();
        rs_cont2count.close();
        rs_first_cont.close(); 
        rs_first_cont2.close(); 
        rs_var.close();
        preparedStatement.close(); 
        connection.close();

    } catch (Exception e) {
        try {
            // On any failure the date normalisation and the sequence increment are rolled back, so
            // the next run reuses the same sequence number.
            connection.rollback();
            connection.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        e.printStackTrace();
    }
}

}
