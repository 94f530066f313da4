/*
 * Declares a single refresh callback that takes one string argument.
 */
package hk.com.calmelia.veltelix.gui;

public interface FTemplateRefreshTranRef {

	public void refresh(String str);

}
