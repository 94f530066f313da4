/*
 * When the internal frame it listens to closes, calls resetFirstRefreshRef on the template
 * maintenance form; every other internal-frame event keeps InternalFrameAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class FTemplateMaintenance_InternalFrameAdapter extends InternalFrameAdapter {
    FTemplateMaintenance adaptee;

    FTemplateMaintenance_InternalFrameAdapter(FTemplateMaintenance adaptee) {
        this.adaptee = adaptee;
    }

    public void internalFrameClosed(InternalFrameEvent e) {
        adaptee.resetFirstRefreshRef();
    }
}
