/*
 * Declares one refresh callback with no arguments and no result.
 */
package hk.com.calmelia.veltelix.gui;

public interface Refreshable {
	public void refresh();
}
