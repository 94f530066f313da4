/*
 * Shows a modal dialog with a message label, a plain text field and OK/Cancel buttons, then hands
 * the trimmed entry back to the caller. showInputDialog builds the dialog. The constructor runs
 * jbInit, whose show() blocks until a button handler or the window-closing event disposes the
 * dialog. Those handlers store the choice in the static intHaveClick and call notifyAll on the
 * dialog. showInputDialog then turns that choice into the field text or the string
 * "IClickedCancel", and OK is refused while the trimmed field is empty.
 */
package hk.com.calmelia.veltelix.gui.component;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JAslTextInputOptionPane extends JDialog
{
    public static final int YES_OPTION = 0;
    public static final int NO_OPTION = 1;
    /**
     * Shared by every instance: -1 means no choice yet; otherwise it holds the JAslOptionPane
     * YES_OPTION or NO_OPTION value set by the handlers.
     */
    static int intHaveClick = -1;

    String strMessage = "";
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JButton cmdOk = new JButton();
    JButton cmdCancel = new JButton();

    Component[] components = {cmdOk, cmdCancel};

    public JAslTextInputOptionPane(String message, String title)
    {
        // Modal, owned by WorkingEnvironment.fMain.
        super(WorkingEnvironment.fMain,
            title,
            true);
        strMessage = message;

        try
        {
            // jbInit ends by showing the modal dialog, so this call returns only after a handler
            // has disposed it.
            jbInit();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public synchronized static String showInputDialog(String message, String title)
    {
        JAslTextInputOptionPane option = new JAslTextInputOptionPane(message, title);

        // Under the dialog's monitor: once intHaveClick holds a choice, it returns the trimmed
        // text for YES_OPTION or "IClickedCancel" otherwise; until then it sleeps 100 ms and waits
        // for a handler's notifyAll.
        while (true)
        {
            synchronized (option)
            {
                option.notify();

                if (intHaveClick > -1)
                {
                    option.dispose();
                    if(intHaveClick==JAslOptionPane.YES_OPTION)
                    {
                        return option.jTextField1.getText().trim();
                    }
                    else
                    {
                        return "IClickedCancel";
                    }
                }

                try
                {
                    Thread.sleep(100);
                    // An interrupt is printed and the loop checks the flag again.
                    option.wait();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

	public JAslTextInputOptionPane()
	{
		this("", "");
	}

	void setCaption()
	{
		cmdOk.setText(WorkingEnvironment.getResouceString("JAslTextInputOptionDialog_Ok"));
		cmdCancel.setText(WorkingEnvironment.getResouceString("JAslTextInputOptionDialog_Cancel"));
	}

    private void jbInit() throws Exception
    {
    	// The content pane uses absolute positioning and holds only jPanel1, whose XYLayout places
    	// the label, field and buttons at fixed coordinates.
    	this.getContentPane().setBackground(Color.white);
        this.getContentPane().setLayout(null);
        this.setSize(375, 180);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the 375x180 dialog; on a 1920x1080 screen it lands at (772, 450).
		this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);
		setCaption();
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle(3, 3, 360, 179));
        jPanel1.setLayout(xYLayout1);
        jLabel1.setText(strMessage);
        cmdOk.setText("jButton1");
        cmdCancel.setText("jButton2");
        jTextField1.setToolTipText("");
        jTextField1.setText("");
        getContentPane().add(jPanel1, null);
        jPanel1.add(jLabel1,  new XYConstraints(60, 19, 270, 24));
        jPanel1.add(jTextField1,    new XYConstraints(59, 55, 248, 30));
        jPanel1.add(cmdOk,     new XYConstraints(60, 105, 108, 27));
        jPanel1.add(cmdCancel, new XYConstraints(195, 105, 108, 27));
        cmdOk.addActionListener(new JAslTextInputOptionPane_cmdOk_actionAdapter(this));
		cmdCancel.addActionListener(new JAslTextInputOptionPane_cmdCancel_actionAdapter(this));
        // Runs after the placeholders "jButton1"/"jButton2", so the buttons show the resource
        // captions.
        setCaption();
        // Must come last: the modal show blocks here until a handler disposes the dialog.
        this.show();
    }

    /**
     * synchronized so that notifyAll runs while holding this dialog's monitor, as Object.notifyAll
     * requires.
     */
    protected synchronized void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        //Window is closing and set click no
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            intHaveClick = JAslOptionPane.NO_OPTION;
            this.dispose();
            this.notifyAll();
        }
    }

	/**
	 * Returns the longest line length, splitting on newlines and only if there are none on "<br>";
	 * "ab\ncde" gives 3.
	 */
	private int getMaxLengthOfLine(String s)
	{
       	String[] ss=s.split("\\n");
       	int MaxLength=0;
       	if(ss.length==1)
       		ss=s.split("<br>");
       	for(int i=0;i<ss.length;i++)
       	{
       		if(ss[i].length()>MaxLength)
       			MaxLength=ss[i].length();
       	}

		return MaxLength;
	}

  	synchronized void cmdOk_actionPerformed(ActionEvent e)
  	{
  		// A blank or all-space entry shows a resource message and returns, keeping the dialog open
  		// and the flag unchanged.
  		if (jTextField1.getText().trim().equals(""))
  		{
  			JAslMessagePane.showMessageDialog(null,
		        WorkingEnvironment.getResouceString("FCompanyInfo_Info_Find"));
  			return;
  		}

  		intHaveClick = JAslOptionPane.YES_OPTION;
  		this.dispose();
  		this.notifyAll();
  	}

  	synchronized void cmdCancel_actionPerformed(ActionEvent e)
  	{
  		// Records Cancel, closes the dialog and wakes the waiting showInputDialog.
  		intHaveClick = JAslOptionPane.NO_OPTION;
  		this.dispose();
  		this.notifyAll();
  	}
}
