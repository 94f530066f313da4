/*
 * Holds one checkbox-list entry: the text it displays, its checked state, and the HKID it carries
 * internally.
 */
package hk.com.calmelia.veltelix.gui;

class CheckComboStore {
	int id;
	String name; // display
	Boolean state;
	String hkid; // internal

	public CheckComboStore(int id, Boolean flag, String name, String hkid) {
		this.id = id;
		this.name = name;
		this.hkid = hkid;
		this.state = flag;

	}

	public String getName() {
		return name;
	}
	public String getHKID() {
		return hkid;
	}
}
