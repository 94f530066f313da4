package hk.com.calmelia.veltelix.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Redraws a component tree in the new look and feel when UIManager's look and feel changes.
 */
public class UISwitchListener implements PropertyChangeListener
{
    JComponent componentToSwitch;

    public UISwitchListener(JComponent componentToSwitch)
    {
        this.componentToSwitch = componentToSwitch;
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        if ("lookAndFeel".equals(e.getPropertyName()))
        {
            SwingUtilities.updateComponentTreeUI(componentToSwitch);
        }
    }
}
