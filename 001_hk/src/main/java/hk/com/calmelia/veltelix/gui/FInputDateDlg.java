/*
 * Modal dialog that asks for a single date through a calendar combo box. OK validates the entry,
 * writes the date to dteReturn through the env instance and disposes the dialog. Cancel writes
 * null there and disposes it. A caller reads dteReturn after the dialog closes, treating null as
 * no date chosen. Each button reaches its handler through its own small adapter class.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog for picking a date; the chosen date is stored in WorkingEnvironment.dteReturn.<br>
 */
public class FInputDateDlg extends JDialog {
    JPanel panel1 = new JPanel();
    
    CalendarComboBox calendarComboBox1 = new CalendarComboBox(10, -10, 0);

    JAslButton cmdOK = new JAslButton();
    JAslButton cmdCancel = new JAslButton();

    WorkingEnvironment env = new WorkingEnvironment();
    XYLayout xYLayout1 = new XYLayout();

    /**
     * The dialog is always made modal, whatever the modal argument says, and is placed at a fixed
     * (80, 250). The button texts reuse the FChgPwd resource keys.
     */
    public FInputDateDlg(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try
        {
            jbInit();

            //Initialize the dialog location
            setLocation(80, 250);
            setModal(true);

            //Change all the buttons text from language setting
            String strTemp = env.getResouceString("FChgPwd_cmdOKStr");
            cmdOK.setText(strTemp);
            strTemp = env.getResouceString("FChgPwd_cmdCancelStr");
            cmdCancel.setText(strTemp);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The centring offsets are computed from the dialog's own preferred and current sizes. Because
     * the dialog is modal, show() returns only after OK or Cancel disposes it, so dteReturn
     * already holds the result when this constructor returns.
     */
    public FInputDateDlg() {
        this(null, "", false);
        Dimension dlgSize = this.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        this.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                         (frmSize.height - dlgSize.height) / 2 + loc.y);

        this.setModal(true);
        this.pack();
        this.show();
        this.setSize(300, 160);
    }

    /**
     * The panel is placed by absolute bounds on a null-layout content pane, and its children by
     * XYConstraints.
     */
    private void jbInit()
        throws Exception {
        panel1.setLayout(xYLayout1);
        cmdOK.setText("OK");
        cmdOK.addActionListener(new FInputDateDlg_cmdOK_actionAdapter(this));
        cmdCancel.setSelected(false);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new FInputDateDlg_cmdCancel_actionAdapter(this));
        this.getContentPane().setBackground(Color.white);
        this.getContentPane().setLayout(null);
        panel1.setBackground(Color.white);
        panel1.setBounds(new Rectangle( -2, 3, 293, 144));
        panel1.add(calendarComboBox1, new XYConstraints(54, 17, 194, 27));
        panel1.add(cmdCancel, new XYConstraints(164, 64, 111, 30));
        panel1.add(cmdOK, new XYConstraints(29, 64, 111, 29));
        this.getContentPane().add(panel1, null);
        CommonFunction.SetFrameFonts(panel1);
        this.setSize(300, 140);
    }

    /**
     * If the entry fails validation, focus returns to the combo box and the dialog stays open with
     * dteReturn unchanged.
     */
    void cmdOK_actionPerformed(ActionEvent e) {
        if (!calendarComboBox1.checkValidateion())
        {
            calendarComboBox1.requestFocus();
            return ;
        }
        env.dteReturn = calendarComboBox1.getDate();
        this.dispose();
    }

    /**
     * Null in dteReturn tells the caller that no date was chosen.
     */
    void cmdCancel_actionPerformed(ActionEvent e) {
        env.dteReturn = null;
        this.dispose();
    }

}
