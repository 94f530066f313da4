/*
 * Holds a company ID and name; toString renders ID 7 with name "Abc" as "7 Abc".
 */
package hk.com.calmelia.veltelix.gui;

//hold the company information
class company{
    int    companyID;
    String  companyName;

    public String toString()
    {
	return (Integer.toString(companyID) + " " + companyName);
    }
}
