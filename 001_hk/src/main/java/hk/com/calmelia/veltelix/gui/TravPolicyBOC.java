/*
 * Chooses keyboard focus order for a form by scanning a fixed component array forward from the
 * focused component, wrapping around, and returning the first one that can take input. Default,
 * first, last and backward focus all go to one default component set by the caller. setcomponents
 * must be called before forward traversal, and an optional group of four slots starting at the
 * navigate index is skipped while its navigator is disabled.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.Nagative;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

public class TravPolicyBOC extends FocusTraversalPolicy{
    Component[] components=null;
    Component defaultComponent;
    Nagative navigate;
    int navigateIndex=-1;
    public void setDefaultComponent(Component component){
        defaultComponent=component;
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
    public void setcomponents(Component[] obj){
        components= obj;
    }
    public void setFocuse(Component aComponent){
      Component temp=aComponent;
      temp.requestFocus();
    }
    /**
     * Marks components[index] through components[index+3] as the navigator's slots; a negative
     * index turns the skipping off.
     */
    public void setNavigateIndex(Nagative navigate,int index){
        navigateIndex=index;
        this.navigate=navigate;
        
    }
    public Component getComponentAfter(Container focusCycleRoot, Component aComponent){
        for (int i=0; i< components.length;i++){
            // The match is by identity, and a component not in the array yields null.
            if(components[i]==aComponent){
                int j;
                // Scanning starts at the next slot, wrapping from the last to 0; with five
                // components and aComponent at 4, it starts at 0.
                if (i==components.length-1){
                    j=0;
                }else{
                    j=i+1;
                }
                
                    // The loop stops on returning to i, so if nothing else qualifies, focus stays
                    // on aComponent.
                    for(;j!=i;j++){
                     // skip the navigation components while the navigator is disabled
                     if(navigateIndex>-1&&j<=navigateIndex+3&&j>=navigateIndex){
                         if(!navigate.isEnabled()){
                             if(j==components.length-1){
                                 // Set to -1 because continue still runs j++, which brings it back
                                 // to 0.
                                 j=-1;
                             }
                             continue;
                         }
                         // While enabled, the navigator's UI is refreshed on each pass over one of
                         // its slots, and the slot is then tested like any other.
                         navigate.refreshComponentUI();
                    }
                    if( components[j] instanceof JTextField ) {
                       
                       // Text fields qualify only when editable, even if they are enabled.
                       if (((JTextField)components[j]).isEditable()){
                            return components[j];    
                       }
                    }
                    else if(components[j] instanceof JComboBox){
                       // A combo box qualifies if it is enabled or editable.
                       if (components[j].isEnabled() || ((JComboBox)components[j]).isEditable()){
                           return components[j];
                       }
                    }else if(components[j] instanceof JFormattedTextField){
                       if (components[j].isEnabled() || ((JFormattedTextField)components[j]).isEditable()){
                           return components[j];
                       }
                    }
                    else{
                       if (components[j].isEnabled()){
                           return components[j];
                       }
                    }
                    
                    if(j==components.length-1){
                       j=-1;
                       
                    }
                }
                
                    return aComponent;
                
            }
        }
       return null;
    }
    public Component getComponentBefore(Container focusCycleRoot, Component aComponent){
       return defaultComponent;
 
    }
 
}
