/*
 * An internal frame that is never resizable and calls finalJob after it has been closed. finalJob
 * is empty here, so a subclass overrides it to run code when the frame closes. Every constructor
 * registers the close listener through initialFrame.
 */
package hk.com.calmelia.veltelix.gui.component;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class JAslInternalFrame extends JInternalFrame {

  //Construct the frame
  public JAslInternalFrame() {
    initialFrame();
  }


  public JAslInternalFrame(String title, boolean resizable, boolean closable) {
    // Passes false for resizable and true for closable, whatever values the arguments hold.
    super(title, false,true);
    initialFrame();
  }

 public JAslInternalFrame(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
   // The resizable argument is not used; false is passed in its place.
   super(title, false, closable, maximizable, iconifiable);
   initialFrame();
 }

  //Initialize Frame
  public void initialFrame() {

    // Only internalFrameClosed does anything; every other callback is left empty.
    InternalFrameListener internalFrameListener = new InternalFrameListener(){
      @Override
      public void internalFrameClosed(InternalFrameEvent ee){ finalJob();}
      @Override
      public void internalFrameClosing(InternalFrameEvent ee){}
      @Override
      public void internalFrameActivated(InternalFrameEvent ee){}
      @Override
      public void internalFrameDeactivated(InternalFrameEvent ee){}
      @Override
      public void internalFrameOpened(InternalFrameEvent ee){}
      @Override
      public void internalFrameIconified(InternalFrameEvent ee){}
      @Override
      public void internalFrameDeiconified(InternalFrameEvent ee){}
    };
    // Each call to initialFrame adds one more listener, so a second call makes finalJob run twice
    // on each close.
    this.addInternalFrameListener(internalFrameListener);
  }

  //Component initialization
  private void jbInit() throws Exception {
  }

  public void finalJob(){

  }

}
