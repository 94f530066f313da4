/*
 * Shows a small modal dialog that asks for a transaction reference and writes it to TRAN_REF on
 * every TRANSACTION row of one batch. The constructor builds the controls through jbInit, stores
 * the batch ID and transaction kind, ticks the check box and, for a NEGATIVE kind, locks it
 * ticked. Three adapter classes route OK, Cancel and check-box events back into the handler
 * methods here. OK validates the text, runs one UPDATE and disposes only on success. Cancel and
 * the window close button both show a notice, dispose and raise the user-cancel flag in
 * WorkingEnvironment.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class FInputTransactionReference extends JDialog
{
    JPanel panel = new JPanel();
    XYLayout xYLayout = new XYLayout();
    JTextField transactionReference = new JTextField();
    JButton cmdOK = new JButton();
    JButton cmdCancel = new JButton();
    /**
     * Batch whose rows are updated; it is read only in the WHERE clause of the OK handler.
     */
    private int batchID;
    /**
     * Compared case-insensitively with NEGATIVE_TRANSACTION in both the constructor and the OK
     * handler.
     */
    private String isTransaction;
    private static final String NEGATIVE_TRANSACTION = "NEGATIVE";
    JLabel jLabel = new JLabel();
    JCheckBox transactionCheckBox = new JCheckBox();


    public FInputTransactionReference(Frame frame, String title, boolean modal, int batchID , String isTransaction)
    {
        super(frame, WorkingEnvironment.getResouceString("Information_Message"), modal);
        try
        {
            // Runs before the fields are assigned, so jbInit must not depend on batchID or
            // isTransaction.
            jbInit();
            this.batchID = batchID;
            this.isTransaction = isTransaction;
            // The listener is already registered, so this fires
            // transactionCheckBox_itemStateChanged and enables the field. It happens before the
            // NEGATIVE check, so a negative transaction ends up with the box ticked and disabled,
            // and its reference can never be turned off.
            transactionCheckBox.setSelected(true);
            this.setSize(380,180);
            //Center the window
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // For example, a 1920x1080 screen gives ((1920-380)/2, (1080-180)/2) = (770, 450).
            this.setLocation(
                (screenSize.width - this.getWidth()) / 2,
                (screenSize.height - this.getHeight()) / 2);
            if (isTransaction.equalsIgnoreCase(NEGATIVE_TRANSACTION))
                this.transactionCheckBox.setEnabled(false);
        }
        catch(Exception ex)
        {
            // Any setup failure, including a null isTransaction in the check above, is only
            // printed, and the dialog is still constructed.
            ex.printStackTrace();
        }
    }

    public FInputTransactionReference()
    {
    }

    private void jbInit() throws Exception
    {
        panel.setLayout(xYLayout);
        transactionReference.setText("");
        cmdOK.setMaximumSize(new Dimension(85, 27));
        cmdOK.setPreferredSize(new Dimension(85, 27));

        cmdCancel.setMaximumSize(new Dimension(85, 27));
        cmdCancel.setPreferredSize(new Dimension(85, 27));

        cmdOK.setText(WorkingEnvironment.getResouceString("FInputTransactionReferenceCmdOK"));
        cmdOK.addActionListener(new FInputTransactionReference_cmdOK_actionAdapter(this));
        cmdCancel.setText(WorkingEnvironment.getResouceString("FInputTransactionReferenceCmdCancel"));
        cmdCancel.addActionListener(new FInputTransactionReference_cmdCancel_actionAdapter(this));
        panel.setBackground(Color.white);
        jLabel.setText("jLabel1");
        jLabel.setVerticalAlignment(SwingConstants.TOP);
        transactionCheckBox.setBackground(Color.white);
        transactionCheckBox.setText(WorkingEnvironment.getResouceString("FTransaction_Maintenance_chkShow"));
        transactionCheckBox.addItemListener(new FInputTransactionReference_transactionCheckBox_itemAdapter(this));


        // Built with 22, the same figure given to the JAslChineseDocument check in the OK handler.
        transactionReference.setDocument(new JLimitedLengthDoucument(22));
        this.getContentPane().add(panel, BorderLayout.CENTER);
        // XYLayout places each control at fixed pixel coordinates inside the panel.
        panel.add(transactionReference, new XYConstraints(30, 76, 335, -1));
        panel.add(transactionCheckBox, new XYConstraints(27, 47, -1, -1));
        panel.add(cmdOK, new XYConstraints(181, 111, -1, -1));
        panel.add(cmdCancel, new XYConstraints(279, 110, -1, -1));
        panel.add(jLabel, new XYConstraints(29, 9, 329, 36));
    }

    /**
     * Works out the value to store, rejects a blank reference for a NEGATIVE transaction and text
     * that fails JAslChineseDocument validation, then runs the update. Every rejection returns
     * early with the dialog left open.
     */
    void cmdOK_actionPerformed(ActionEvent e)
    {
        String transactionReferenceInput = null;
        // Whitespace-only text counts as empty and gives null. Other text is kept untrimmed, so
        // leading or trailing spaces are stored as typed; for example, " AB " is saved with its
        // spaces.
        if(transactionReference.getText().trim().equalsIgnoreCase(""))
            transactionReferenceInput = null;
        else
            transactionReferenceInput = this.transactionReference.getText();

        // An unticked box overrides any text, and no reference is stored.
        if (!transactionCheckBox.isSelected())
            transactionReferenceInput = null;

        //Cannot set null to NEGATIVE TRANSACTION
        if ((transactionReference.getText().trim().equalsIgnoreCase(""))&&
        (isTransaction.equalsIgnoreCase(NEGATIVE_TRANSACTION)))
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FInputTransactionReferenceNegativeFound"));
            return;
        }

        // Validation checks the raw text whenever it is non-empty. Unticking clears the field, so
        // this only matters while the box is ticked.
        if (transactionReference!= null && transactionReference.getText().length()>0)
        {
            JAslChineseDocument dochd = new JAslChineseDocument(22);
            if (dochd.validateString(transactionReference.getText())==false)
            {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FTransacionMaintenance_EditDetailRecord_INFO_Check_referenceInvalidChar"));
                return;
            }
        }


        Connection con = null;
        PreparedStatement ps = null;
        try
                {
                    con = DBAccess.connect("");
                    // Every row with this TRAN_BATCH_ID receives the same reference.
                    String query = "UPDATE TRANSACTION SET TRAN_REF = ?  WHERE  TRAN_BATCH_ID = ? ";
                    ps = con.prepareStatement(query);
                    // Binds transactionReferenceInput, which is null when the box is unticked or
                    // the field is blank.
                    ps.setString(1,transactionReferenceInput);
                    ps.setInt(2, this.batchID);
                    ps.executeUpdate();
                    // The update is committed here, before the finally block releases the
                    // connection.
                    con.commit();
                } catch (Exception ex)
                  {
                    ex.printStackTrace();
                    // The raw exception text is shown to the user; the finally block still closes
                    // the connection and statement.
                    JAslMessagePane.showMessageDialog(null, ex.toString());
                    return;
                  }
                finally
                {
                    CommonFunction.CloseConnection(con, ps, null);
                }

                // A failure above is shown and the dialog stays open, so the user can retry or
                // cancel. Only a successful update reaches this line and closes the dialog.
                System.out.println("\nUpdate Transaction reference completed.") ;
                this.dispose();
    }

    /**
     * Shows the cancel notice, closes the dialog and raises WorkingEnvironment's user-cancel flag,
     * which the caller can read after the dialog returns.
     */
    void cmdCancel_actionPerformed(ActionEvent e)
    {
        JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FInputTransactionReferenceCancelClick"));
        this.dispose();
        WorkingEnvironment.setUserCancel(true);
    }
    protected void processWindowEvent(WindowEvent e)
    {
        // Closing from the title bar is handled exactly like Cancel. Returning before super skips
        // the default close handling for this event.
        if (e.getID() ==WindowEvent.WINDOW_CLOSING)
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FInputTransactionReferenceCancelClick"));
            this.dispose();
            WorkingEnvironment.setUserCancel(true);
            return;
        }
        super.processWindowEvent(e);
    }
    /**
     * Unticking disables and clears the field, so the earlier text is lost. Ticking only
     * re-enables the field and does not bring that text back.
     */
    public void transactionCheckBox_itemStateChanged(ItemEvent e)
    {
        System.out.println(transactionCheckBox.isSelected());
        if (transactionCheckBox.isSelected())
            this.transactionReference.setEnabled(true);
        else
        {
            transactionReference.setEnabled(false);
            transactionReference.setText("");
    }
    }
}
