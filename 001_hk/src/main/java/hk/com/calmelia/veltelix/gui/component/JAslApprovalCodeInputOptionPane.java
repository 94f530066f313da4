package hk.com.calmelia.veltelix.gui.component;

/**
 * Modal dialog asking for the approval code, masked like a password. showInputDialog (from
 * JAslPasswordInputOptionPane) returns the trimmed text, or "IClickedCancel" on Cancel or window
 * close.
 */
public class JAslApprovalCodeInputOptionPane extends JAslPasswordInputOptionPane
{
    public JAslApprovalCodeInputOptionPane(String message, String title)
    {
        super(message, title);
    }
}
