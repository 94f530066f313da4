package hk.com.calmelia.veltelix.mpri;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 功能：
 *       RI_DEFINE_MPLAN表字段封装类
 */
public class RICRUnit {

    /**
     * One row of RI_DEFINE_MPLAN in column order. effectiveDate and op stay text until they are
     * written.
     */
    private String type;
    private int stepNo;
    private String effectiveDate;
    private String opType;
    private String op;
    private String operator;
    private String result;
    private String whichPlan;

    public RICRUnit(String type,
         int stepNo,String effectiveDate,String opType,String op,String operator,String result,String whichPlan) {
        this.type=type;
        this.stepNo=stepNo;
        this.effectiveDate=effectiveDate;
        this.opType=opType;
        this.op=op;
        this.operator=operator;
        this.result=result;
        this.whichPlan=whichPlan;
  }

    /*
    *getter
    */

    public String getType() {
        return type;
    }
    public int getStepNo(){
        return stepNo;
    }
    public Date getEffectiveDate(){
      // An empty field maps to SQL NULL. Text that does not parse as dd/MM/yyyy raises
      // IllegalArgumentException so the row is rejected. SimpleDateFormat is lenient by default, so an
      // out-of-range day rolls over instead of failing.
      if(effectiveDate.equals("")) return null;
      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
      Date tmp=null;
	try {
		tmp = new Date(sdf.parse(effectiveDate).getTime());
	} catch (Exception e) {	}
      if(tmp==null) throw new IllegalArgumentException("Invalid effective date (dd/MM/yyyy): "+effectiveDate);
      return tmp;

    }
    public String getOpType() {
        return opType;
    }
    public String getOp() {
        return op;
    }
    public String getOperator() {
        return operator;
    }
    public String getResult() {
        return result;
    }
    public String getWhichPlan(){
        return whichPlan;
    }
}
