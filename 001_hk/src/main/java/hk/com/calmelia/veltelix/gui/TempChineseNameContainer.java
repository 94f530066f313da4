package hk.com.calmelia.veltelix.gui;

/**
 * Holds a Chinese name together with the HKID and passport it belongs to.
 */
class TempChineseNameContainer{
	String hkid;
	String passport;
	String chineseName;
	/**
	 * Stores the three values exactly as given, without any checks.
	 */
	public TempChineseNameContainer(String hkid,String passport,String chineseName){
		this.hkid=hkid;
		this.passport=passport;
		this.chineseName=chineseName;
	}

}
