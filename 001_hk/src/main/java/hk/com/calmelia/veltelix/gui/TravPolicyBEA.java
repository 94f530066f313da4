package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.Nagative;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/**
 * Forward traversal walks a fixed array. Backward traversal, first and last all return the default
 * component.
 */
public class TravPolicyBEA extends FocusTraversalPolicy {
	Component[] components = null;
	Component defaultComponent;
	Nagative navigate;
	int navigateIndex = -1;
	
	public void setDefaultComponent(Component component){
    	 defaultComponent = component;
     }
	 public Component getDefaultComponent(Container focusCycleRoot){
		 return defaultComponent; 
	 }
	 
	 public Component getFirstComponent(Container focusCycleRoot){
		 return defaultComponent;
     }
	 
	 public Component getLastComponent(Container focusCycleRoot){
		 return defaultComponent;
	 }
	 
	 public void setcomponents(Component[] newComponents)
	 {
		 components = newComponents;
	 }
	 
	 public void setFocuse(Component aComponent){
		 aComponent.requestFocus();
	 }
	 
	 /**
	  * Marks four slots, index to index+3. They are skipped while navigate is disabled, and
	  * refreshed through it otherwise.
	  */
	 public void setNavigateIndex(Nagative navigate,int index){
		 navigateIndex = index;
		 this.navigate = navigate;
	 }
	 
	 	 
	 
	/**
	 * setcomponents must have been called first. Returns null if aComponent is not in the array.
	 * Returns aComponent itself if no other entry qualifies or the array has one element.
	 */
	public Component getComponentAfter(Container focusCycleRoot,
			                           Component aComponent) {
	        
		for(int i=0; i<components.length;i++)
		{
			if(components[i] == aComponent)
			{
				int j;
				if(i==components.length-1)
					j = 0;
				else 
			    	j=i+1;
				for(;j != i;j++)
				{
					if(navigateIndex > -1 && j <= navigateIndex + 3 && j >= navigateIndex){
						if(!navigate.isEnabled()){
							continue;
						}else{
							navigate.refreshComponentUI();
						}
					}
					// Text fields qualify only when editable. Combo boxes qualify when enabled or
					// editable, and other components when enabled.
					if(components[j] instanceof JTextField){
					    if(((JTextField)components[j]).isEditable()){
					    	return components[j];
						}
					}else if(components[j] instanceof JComboBox){
						if(components[j].isEnabled() || ((JComboBox)components[j]).isEditable()){
							return components[j];
						}
					}else if(components[j] instanceof JFormattedTextField){
						if(components[j].isEnabled() || ((JFormattedTextField)components[j]).isEditable()){
							return components[j];
						}
					}else{
						if(components[j].isEnabled())
							return components[j];
					}
					
					// Setting -1 lets the j++ wrap to index 0.
					if(j == components.length -1)
						j=-1;
					
				}
				return aComponent;
			}
		}
		return null;
	}

    public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
    	return defaultComponent;
    }
}
