/*
 * Holds one staff member's personal, address, spouse, payroll-account and tax details as plain
 * mutable fields. Each field has a matching set/get pair with no validation, conversion or derived
 * values. Nothing is required at construction: until set, the int id reads 0, the three flags read
 * false, and every String and Date reads null. Monetary and code values such as salary are kept as
 * text, so callers parse or format them themselves.
 */
package hk.com.calmelia.veltelix.payroll;

import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * through the setters in any order; no setter depends on another having been called first.
 */
public class PStaffInfo
{
    /**
     * Primitive int, so an unset company reads as 0 rather than null, and a caller cannot tell
     * "not set" from an id of 0.
     */
    private int companyId;
    /**
     * staffHKID and staffHKIDType are stored independently; nothing here checks that a type is set
     * when an id is, or the reverse.
     */
    private String staffHKID;
    private String staffHKIDType;
    private String name;
    private String title;
    private String staffID;
    /**
     * IDNo is a separate field from staffHKID and the two are never synchronised, so setting one
     * leaves the other unchanged.
     */
    private String IDNo;
    private String passportIssueCountry;
    private String address1;
    private String sex;
    private String address2;
    private String address3;
    private String payrollAcNo;
    private String payrollAcName;
    private String marital;
    private String spouseName;
    private String spouseIDType;
    private String spouseIDNo;
    private String spouseIDIssueCountry;
    private String taxrtnNo;
    /**
     * The six oversea concern fields (overseaConcern, overseaConernName, three address lines and
     * the amount) are independent Strings; clearing overseaConcern does not clear the other five,
     * and the amount is text with no numeric check.
     */
    private String overseaConcern;
    private String overseaConernName;
    private String overseaConcernAdd1;
    private String overseaConcernAdd2;
    private String overseaConcernAdd3;
    private String overseaConcernAmount;
    /**
     * corrAddr1..corrAddr3 and corrArea are kept apart from address1..address3 and from the single
     * corrAdd field; no getter merges them, so a caller that needs one block must join the pieces
     * itself.
     */
    private String corrAddr1;
    private String corrAddr2;
    private String corrAddr3;
    private String corrArea;
    private String priEplr;
    private String salaryTaxFileNo;
    private String status;
    private String surname;
    private String othername;
    private String chineseName;
    private String areaCode;
    private String corrAdd;
    private String capacity;
    private String partTimeER1;
    /**
     * salary is text, not a number: no parsing, rounding or range check happens here, and an empty
     * or non-numeric value is stored exactly as given.
     */
    private String salary;
    /**
     * flat, floor, block, building, est, district and area each hold one piece of an address;
     * nothing in this class combines them with each other or with address1..address3.
     */
    private String flat;
    private String floor;
    private String block;
    private String building;
    private String est;
    private String district;
    private String area;
    /**
     * The two Date fields keep the very reference the caller passes, and the accessors hand that
     * same reference back without copying, so changing a Date after setDob/setTermDate or after
     * getDob/getTermDate changes the value held here.
     */
    private Date dob;
    private Date termDate;
    /**
     * The flag fields carry an "is" prefix, but their accessors are setPayRoll/getPayRoll,
     * setMPF/getMPF and setTaxReturn/getTaxReturn, so code that finds them by accessor name must
     * use those names.
     */
    private boolean isPayRoll;
    private boolean isMPF;
    private boolean isTaxReturn;


    //Set function
    public void setCompanyId( int companyId ){ this.companyId = companyId;    }
    public void setStaffHKID( String staffHKID ){ this.staffHKID = staffHKID;    }
    public void setStaffHKIDType( String staffHKIDType ){ this.staffHKIDType = staffHKIDType;    }
    public void setName( String name ){ this.name = name;    }
    public void setTitle( String title ){ this.title = title;    }
    public void setStaffID( String staffID ){ this.staffID = staffID;    }

    public void setSex( String sex ){ this.sex = sex;    }
    public void setPassportIssueCountry( String passportIssueCountry ){ this.passportIssueCountry = passportIssueCountry;    }

    public void setAddress1( String address1 ){ this.address1 = address1;    }
    public void setAddress2( String address2 ){ this.address2 = address2;    }
    public void setAddress3( String address3 ){ this.address3 = address3;    }
    public void setPayrollAcNo( String payrollAcNo ){ this.payrollAcNo = payrollAcNo;    }
    public void setPayrollAcName( String payrollAcName ){ this.payrollAcName = payrollAcName;    }
    public void setMarital( String marital ){ this.marital = marital;    }
    public void setSpouseName( String spouseName ){ this.spouseName = spouseName;    }
    public void setSpouseIDType( String spouseIDType ){ this.spouseIDType = spouseIDType;    }
    public void setSpouseIDNo( String spouseIDNo ){ this.spouseIDNo = spouseIDNo;    }
    public void setSpouseIDIssueCountry( String spouseIDIssueCountry ){ this.spouseIDIssueCountry = spouseIDIssueCountry;    }
    public void setTaxrtnNo( String taxrtnNo ){ this.taxrtnNo = taxrtnNo;    }
    public void setOverseaConcern( String overseaConcern ){ this.overseaConcern = overseaConcern;    }
    public void setOverseaConernName( String overseaConernName ){ this.overseaConernName = overseaConernName;    }

    public void setOverseaConcernAdd1( String overseaConcernAdd1 ){  this.overseaConcernAdd1 = overseaConcernAdd1;    }
    public void setOverseaConcernAdd2( String overseaConcernAdd2 ){  this.overseaConcernAdd2 = overseaConcernAdd2;    }
    public void setOverseaConcernAdd3( String overseaConcernAdd3 ){  this.overseaConcernAdd3 = overseaConcernAdd3;    }
    public void setOverseaConcernAmount( String overseaConcernAmount ){  this.overseaConcernAmount = overseaConcernAmount;    }
    public void setCorrAddr1( String corrAddr1 ){  this.corrAddr1 = corrAddr1;    }
    public void setCorrAddr2( String corrAddr2 ){  this.corrAddr2 = corrAddr2;    }
    public void setCorrAddr3( String corrAddr3 ){  this.corrAddr3 = corrAddr3;    }
    public void setCorrArea( String corrArea ){  this.corrArea = corrArea;    }
    public void setPriEplr( String priEplr ){  this.priEplr = priEplr;    }
    public void setSalaryTaxFileNo( String salaryTaxFileNo ){  this.salaryTaxFileNo = salaryTaxFileNo;    }
    public void setStatus( String status ){  this.status = status;    }
    public void setSurname( String surname ){  this.surname = surname;    }
    public void setOthername( String othername ){  this.othername = othername;    }
    public void setChineseName( String chineseName ){  this.chineseName = chineseName;    }
    public void setAreaCode( String areaCode ){  this.areaCode =areaCode;    }
    public void setCorrAdd( String corrAdd ){  this.corrAdd = corrAdd;    }
    public void setCapacity( String capacity ){  this.capacity = capacity;    }
    public void setPartTimeER1( String partTimeER1 ){  this.partTimeER1 = partTimeER1;    }
    public void setSalary( String salary ){  this.salary =salary;    }
    public void setFlat( String flat ){  this.flat = flat;    }
    public void setFloor( String floor ){  this.floor = floor;    }
    public void setBlock( String block ){  this.block = block;    }
    public void setBuilding( String building ){  this.building = building;    }
    public void setEst( String est ){  this.est = est;    }
    public void setDistrict( String district ){  this.district = district;    }
    public void setArea( String area ){  this.area = area;    }

    /**
     * Passing null clears the date; no setter in this class rejects null for any reference field.
     */
    public void setDob( Date dob ){  this.dob = dob;    }
    public void setTermDate( Date termDate ){  this.termDate = termDate;    }
    public void setIDNo (String IDNo) { this.IDNo = IDNo;}

    /**
     * Each flag setter replaces the stored value outright; there is no toggle, so callers always
     * pass the full new state.
     */
    public void setPayRoll( boolean isPayRoll){this.isPayRoll = isPayRoll;    }
    public void setMPF( boolean isMPF){this.isMPF = isMPF;    }
    public void setTaxReturn( boolean isTaxReturn){this.isTaxReturn = isTaxReturn;    }


  //get function
    public int getCompanyId(){return companyId;}
    /**
     * Getters return the stored field as is; a String never set comes back null, so callers that
     * concatenate, trim or compare must guard for it.
     */
    public String getStaffHKID(){return staffHKID;    }
    public String getStaffHKIDType(){return staffHKIDType;     }
    public String getName(){return name;    }
    public String getTitle(){return title;    }
    public String getStaffID(){return staffID;     }
    public String getSex(){return sex ;     }
    public String getPassportIssueCountry(){return passportIssueCountry ;     }
    public String getAddress1(){return address1 ;     }
    public String getAddress2(){return address2 ;     }
    public String getAddress3(){return address3 ;     }
    public String getPayrollAcNo(){return payrollAcNo ;     }
    public String getPayrollAcName(){return payrollAcName ;     }
    public String getMarital(){return marital ;     }
    public String getSpouseName(){return spouseName ;     }
    public String getSpouseIDType(){return spouseIDType ;     }
    public String getSpouseIDNo(){return spouseIDNo ;     }
    public String getSpouseIDIssueCountry(){return spouseIDIssueCountry ;     }
    public String getTaxrtnNo(){return taxrtnNo ;     }
    public String getOverseaConcern(){return overseaConcern ;     }
    public String getOverseaConernName(){return overseaConernName ;     }

    public String getOverseaConcernAdd1(){return overseaConcernAdd1 ;     }
    public String getOverseaConcernAdd2(){return overseaConcernAdd2 ;     }
    public String getOverseaConcernAdd3(){return overseaConcernAdd3 ;     }
    public String getOverseaConcernAmount(){return overseaConcernAmount ;     }
    public String getCorrAddr1(){return corrAddr1 ;     }
    public String getCorrAddr2(){return corrAddr2 ;     }
    public String getCorrAddr3(){return corrAddr3 ;     }
    public String getCorrArea(){return corrArea ;     }
    public String getPriEplr(){return priEplr ;     }
    public String getSalaryTaxFileNo(){return salaryTaxFileNo ;     }
    public String getStatus(){return status ;     }
    public String getSurname(){return surname ;     }
    public String getOthername(){return othername ;     }
    public String getChineseName(){return chineseName;     }
    public String getAreaCode(){return areaCode;     }
    public String getCorrAdd(){return corrAdd;     }
    public String getCapacity(){return capacity;     }
    public String getPartTimeER1(){return partTimeER1;     }
    public String getSalary(){return salary;     }
    public String getFlat(){return flat;     }
    public String getFloor(){return floor;     }
    public String getBlock(){return block;     }
    public String getBuilding(){return building;     }
    public String getEst(){return est;     }
    public String getDistrict(){return district;     }
    public String getArea(){return area;     }

    public Date getDob(){return dob;     }
    public Date getTermDate(){return termDate;     }

    public String getIDNo (){return IDNo;}

    /**
     * A flag that was never set returns false, the same as an explicit setPayRoll(false), so
     * "unset" and "off" cannot be told apart.
     */
    public boolean getPayRoll(){return isPayRoll;}
    public boolean getMPF(){return isMPF;}
    public boolean getTaxReturn(){return isTaxReturn;}

}
