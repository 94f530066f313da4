/*
 * Shows a modal OK/Cancel confirmation dialog sized to its message and reports the pressed button
 * as YES_OPTION (0) or NO_OPTION (1). showConfirmDialog builds the dialog, and its constructor
 * runs jbInit, which lays out the label and buttons, sets captions, puts focus on Cancel and shows
 * the dialog. OK, Cancel and closing the window each store the choice in the static intHaveClick,
 * dispose the dialog and notify its monitor, and showConfirmDialog then returns that field. The
 * static printEnabled and exitEnabled flags pick the captions for the next dialog only, because
 * setCaption resets them.
 */
package hk.com.calmelia.veltelix.gui.component;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.TravPolicyBEA;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 ******************************************************************************
 * <p>
 * Title: JAslOptionPane
 * </p>
 * <p>
 * Description: JAslOptionDialog
 * </p>
 ******************************************************************************
 */
public class JAslOptionPane extends JDialog {

    public JAslOptionPane(String message, String title) {
	this(message,title,null);
    }

    public JAslOptionPane(String message, String title, Component parentComponent) {
        // A null title falls back to the Confirmation_Message resource string, and the final true
        // makes the dialog modal.
        super(WorkingEnvironment.fMain,title==null 
                    ? WorkingEnvironment.getResouceString("Confirmation_Message") : title,true);

        strMessage = message;
        System.out.println("line NUmber:" + getLineNumberFromString(strMessage));

        try {
            // jbInit ends by showing the modal dialog, so it does not return until the user has
            // pressed a button or closed the window.
            jbInit(parentComponent);
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static public synchronized int showConfirmDialog(String message) {
        return JAslOptionPane.showConfirmDialog(message, null, null);
    }

    static public synchronized int showConfirmDialog(String message, String title) {
        return JAslOptionPane.showConfirmDialog(message, title, null);
    }

    /**
     * By the time the constructor returns, the modal dialog has already been answered; the loop
     * breaks once intHaveClick is above -1, and otherwise sleeps 100 ms and waits on the dialog's
     * monitor for a handler's notifyAll.
     */
    static public synchronized int showConfirmDialog(String message, String title, Component parentComponent) {

        JAslOptionPane a = new JAslOptionPane(message, title, parentComponent);

	while (true) {
	    synchronized(a) {
		a.notify();
		if(intHaveClick > -1){
		    break;
		}
		try{
		    Thread.sleep(100);
		    a.wait();
		}catch(Exception e){
		    e.printStackTrace();
		}
	    }
	}
	a.dispose();
        return intHaveClick;
    }

    public JAslOptionPane() {
        this("", "");
    }

    static public void setPrintEnabled(int _printEnabled) {
        printEnabled = _printEnabled;
    }

    static public void setExitEnabled(int _exitEnabled) {
        exitEnabled = _exitEnabled;
    }

    /**
     * The Cancel caption is set first, then the OK caption: 0 gives Ok, 2 gives Preview and any
     * other value gives Print; exitEnabled == 1 then replaces both captions.
     */
    void setCaption() {

        cmdCancel.setText(WorkingEnvironment.getResouceString("JAslOptionDialog_Cancel"));
        if (printEnabled == 0) {
            cmdOk.setText(WorkingEnvironment.getResouceString("JAslOptionDialog_Ok"));
        } 
        else if (printEnabled == 2) {
            cmdOk.setText(WorkingEnvironment.getResouceString("JAslOptionDialog_Preview"));
        } 
	else {
            cmdOk.setText(WorkingEnvironment.getResouceString("JAslOptionDialog_Print"));
        }
        if (exitEnabled == 1) {
            cmdOk.setText(WorkingEnvironment.getResouceString("EXIT_Message_cmdOK"));
            cmdCancel.setText(WorkingEnvironment.getResouceString("EXIT_Message_cmdCancel"));
        }

        // Both flags are cleared after use, so a setPrintEnabled or setExitEnabled call affects
        // only the next dialog built.
        printEnabled = 0;
        exitEnabled = 0;

        lblMessage.setText(strMessage);
        lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public static final int YES_OPTION = 0;
    public static final int NO_OPTION = 1;
    JPanel panel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();

    JLabel lblMessage = new JLabel();
    JAslButton cmdOk = new JAslButton();
    JAslButton cmdCancel = new JAslButton();
    // button caption modes (reset after each dialog) and the clicked option
    public static int printEnabled = 0;
    public static int exitEnabled = 0;
    static int intHaveClick = -1;
    String strMessage = "";

    final TravPolicyBEA policyA = new TravPolicyBEA();
    /**
     * The OK and Cancel buttons, in that order, are handed to the focus traversal policy in
     * jbInit.
     */
    Component[] components = {cmdOk, cmdCancel};
    Component parentComponent;

    private void jbInit(Component parentComponent) throws Exception {

        panel1.setLayout(xYLayout1);
        getContentPane().setBackground(Color.white);
        // With no layout manager on the content pane, panel1 is placed only by its explicit
        // bounds.
        getContentPane().setLayout(null);
        panel1.setBackground(Color.white);

        panel1.setBounds(new Rectangle(2, 1, getWidth(strMessage) + 20, getHight(strMessage)));
        lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
        // The label is left empty here; setCaption fills in the message afterwards.
        lblMessage.setText("");
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new JAslOptionPane_cmdOk_actionAdapter(this));
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new JAslOptionPane_cmdCancel_actionAdapter(this));

        getContentPane().add(panel1, null);

        setSize(getWidth(strMessage) + 20, getHight(strMessage));

        panel1.add(lblMessage,new XYConstraints(10, 10, getWidth(strMessage), getHight(strMessage) - 90));
        // With dialog width W = getWidth + 20, OK ends 10 px left of centre and Cancel starts 10
        // px right of it; for W = 320, OK sits at x 54 and Cancel at x 170, both 70 px above the
        // bottom.
        panel1.add(cmdOk, new XYConstraints((getWidth(strMessage) + 20) / 2 - 10 - 96,getHight(strMessage) - 70, 96, 26));
        panel1.add(cmdCancel, new XYConstraints((getWidth(strMessage) + 20) / 2 + 10,getHight(strMessage) - 70, 96, 26));

	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	if(parentComponent == null){
	    setLocation((screenSize.width - getWidth())/2,(screenSize.height - getHeight())/2);
	}else {
	    // The dialog is offset by (120, 90) from the parent's getLocation(); with no parent it is
	    // centred on the screen.
	    double x = parentComponent.getLocation().getX();
	    double y = parentComponent.getLocation().getY();
	    setLocation((int)x+120,(int)y+90);
	}

        setCaption();
	this.policyA.setcomponents(this.components);
        this.policyA.setDefaultComponent(this.cmdCancel);
        this.setFocusTraversalPolicy(policyA);
	this.policyA.setFocuse(this.cmdCancel);
	// Focus setup must come before show(), because show() blocks on a modal dialog until it is
	// closed.
	this.show();
	this.cmdCancel.requestFocus();
    }

    /*
     * getLineNumberFromString counts the lines of the message, split on newlines or, failing that, on <br>
     */
    private int getLineNumberFromString(String s) {
        // Newlines take priority, and <br> is tried only when no newline splits the text; for
        // example, "a<br>b" gives 2, and an empty message gives 1.
        String[] ss=s.split("\\n");
        
        if (ss.length ==1)
        {
            ss = s.split("<br>");
        } 
        return ss.length; 
    }

    /*
     * processWindowEvent sets intHaveClick to one when the dialog is closed, so the return value will be cancel
     */
    protected synchronized void processWindowEvent(WindowEvent e){
        // The default window handling runs first, then a closing window wakes the thread waiting
        // in showConfirmDialog through notifyAll.
        super.processWindowEvent(e);
        if(e.getID() == WindowEvent.WINDOW_CLOSING){
            intHaveClick = NO_OPTION;
            dispose();
	    notifyAll();
        }	    
    }

    /*
     * getMaxLengthOfLine returns the length of the longest line, used to size the dialog
     */
    private int getMaxLengthOfLine(String s){
        String[] ss=s.split("\\n");
	    int MaxLength =0;
            if (ss.length ==1)
               {
                   ss = s.split("<br>");
               }
	    // For example, lines "abc" and "ab中" give 3 and 4, so 4 is returned.
	    for(int i=0;i< ss.length;i++){
	        if(getChineseLengh(ss[i])>MaxLength)
                {
                    MaxLength = getChineseLengh(ss[i]);
                }
	    }
	    return MaxLength;
    }

    /*
     * getChineseLengh returns the display length of the String, counting characters above 0xFF twice
     */
    private int getChineseLengh(String text){
        int intCount = 0;
	for(int i=0;i<text.length();i++){
	    // For example, "ab中" has length 3 plus 1 for the wide character, giving 4.
	    if(text.charAt(i) > 255 ){
	    	intCount++;
	    }
	}
	return text.length()+intCount;
    }

    /*
     * getWidth method is used to get the Dialog's Width
     */
    private int getWidth(String s){
        int intMaxLength = getMaxLengthOfLine(s);
	// Each length unit is 6.3 px, clamped to the range 300 to 800; for example, 20 units give 126
	// and thus 300, and 100 units give 630.
	int width =(int)(intMaxLength * 6.3);
	if(width < 300){
	    width = 300;
	}else if(width >800){
	    width = 800;
	}
	return width;
    }

    /*
     * getHight method is used to get the Dialog's Height
     */
    private int getHight(String s){
        int intLine = getLineNumberFromString(s);
        // Each line takes 22 px on top of a 100 px base for the buttons and margins; for example,
        // 3 lines give 166.
        int hight = intLine * 22;
	hight = 100+hight;
	return  hight;
    }

    
    /**
     *cmdOk_actionPerformed method set intHaveClick to YES_OPTION due to click the OK button
     */
    synchronized void cmdOk_actionPerformed(ActionEvent e) {
        intHaveClick = JAslOptionPane.YES_OPTION;
	dispose();
	// notifyAll wakes the wait in showConfirmDialog, which holds this same dialog's monitor.
	notifyAll();
    }

    /**
     *cmdCancel_actionPerformed method set intHaveClick to NO_OPTION due to click the Cancel button
     */
    synchronized void cmdCancel_actionPerformed(ActionEvent e) {
	intHaveClick = JAslOptionPane.NO_OPTION;
	dispose();
	notifyAll();
    }
}
