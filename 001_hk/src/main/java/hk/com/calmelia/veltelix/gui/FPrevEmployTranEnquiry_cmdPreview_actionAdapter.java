/*
 * Listener that sends ActionEvents from the Preview button to FPrevEmployTranEnquiry's
 * package-private handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FPrevEmployTranEnquiry_cmdPreview_actionAdapter implements ActionListener
{
    FPrevEmployTranEnquiry adaptee;
    FPrevEmployTranEnquiry_cmdPreview_actionAdapter(FPrevEmployTranEnquiry adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * The adapter holds only the adaptee reference and hands the event over unchanged.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdPreview_actionPerformed(e);
    }
}
