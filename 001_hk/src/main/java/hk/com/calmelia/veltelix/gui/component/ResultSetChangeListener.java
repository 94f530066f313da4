/*
 * Callback that Nagative invokes synchronously after each navigation move.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.util.EventListener;

public interface ResultSetChangeListener extends EventListener {
	public void ResultSetChanged(ResultSetChangeEvent event);
}
