package hk.com.calmelia.veltelix.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/**
   Focus Traversal Policy for Modeless and Modal GUI Components, base on GUItraversal format
 */
class TravPolicyGC extends FocusTraversalPolicy
{
  /**
   * Returned as the default, first and last component for any container, and for every backward
   * step.
   */
  Component com = null;
  /**
   * Traversal order, matched by identity; it must be set before setFocuse or getComponentAfter
   * runs, or they throw NullPointerException.
   */
  Component[] components = null;

  public Component getDefaultComponent(Container focusCycleRoot){
    return com;
  }

  public TravPolicyGC(Component component){
    com = component;
  }

  public Component getFirstComponent(Container focusCycleRoot){
    return com;
  }

  public Component getLastComponent(Container focusCycleRoot){
    return com;
  }

  public void setcomponents (Component[] obj)
  {
    components = obj;
  }
  
  /**
   * Asks each eligible component after aComponent for focus in wrapping order, then aComponent
   * itself; does nothing if aComponent is not in the set.
   */
  public void setFocuse (Component aComponent)
  {
    // finding the location of component from the GUItraversal set
    for (int i = 0; i < components.length; i++)
    {
      if (components[i] == aComponent)
      {
        int j;
        
        // special handling for the last component
        if (i == (components.length - 1))
          j = 0;
        else
          j = i + 1;

        // loop round the whole key sequence, until reaching the component found above
        for (; j != i; j ++)
        {
          if (components[j] instanceof JTextField)
          {
            // for JTextField, check the editable instead of the enable
            if (((JTextField) components[j]).isEditable())
              components[j].requestFocus();
          }
          else if (components[j] instanceof JComboBox)
          {
            // for JComboBox, check either the enable or editable
            if (components[j].isEnabled() || ((JComboBox) components[j]).isEditable())
              components[j].requestFocus();
          }
          else if (components[j] instanceof JFormattedTextField)
          {
            // for JForattedTextField, check either enable or editable
            if (components[j].isEnabled() || ((JFormattedTextField)components[j]).isEditable())
              components[j].requestFocus();
          }
          else
          {
            // other components are just check the enable
            if (components[j].isEnabled())
              components[j].requestFocus();
          }

          // special handing for the last component
          if (j == (components.length - 1))
            j = -1;
        }

        // requestfocuse for itself
        aComponent.requestFocus();
      }
    }
  }
  
  /**
   * Finds the next eligible component after aComponent, wrapping past the end. With four entries
   * and aComponent at index 1, it checks 2, 3, 0 and stops at 1.
   */
  public Component getComponentAfter(Container focusCycleRoot, Component aComponent){

    // finding the location of component from the GUItraversal set
    for (int i = 0; i < components.length; i++)
    {
      if (components[i] == aComponent)
      {
        // j starts one past i; setting it to -1 at the end lets j++ wrap it to 0. A one-entry set
        // skips the loop and returns aComponent.
        int j;
        
        // special handling for the last component
        if (i == (components.length - 1))
          j = 0;
        else
          j = i + 1;

        // loop round the whole key sequence, until reaching the component found above
        for (; j != i; j ++)
        {
          // A text field counts by isEditable alone, so a disabled but editable field can still be
          // returned.
          if (components[j] instanceof JTextField)
          {
            // for JTextField, check the editable instead of the enable
            if (((JTextField) components[j]).isEditable())
              return components[j];
          }
          else if (components[j] instanceof JComboBox)
          {
            // for JComboBox, check either the enable or editable
            if (components[j].isEnabled() || ((JComboBox) components[j]).isEditable())
              return components[j];
          }
          else
          {
            // other components are just check the enable
            if (components[j].isEnabled())
              return components[j];
          }

          // special handing for the last component
          if (j == (components.length - 1))
            j = -1;
        }

        // not found, return the component itself
        return aComponent;
      }
    }

    // the component is not in the GUItraversal set, so return null
    return null;
  }

  /**
   * Ignores aComponent; backward traversal always lands on the component given at construction.
   */
  public Component getComponentBefore(Container focusCycleRoot, Component aComponent){
      return com;
  }
}
