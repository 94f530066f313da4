package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JCheckBox;

public class FStaffInfo extends JAslInternalFrame implements ResultSetChangeListener, ItemListener {

    ResultSet rs = null;
    int Statues = 0;
    PreparedStatement pstmt = null;
    String Staff_HKId;
    int Company_Id;
    Connection con = null;
    JCheckBox chkPayRoll = new JCheckBox();
    JCheckBox chkMPF = new JCheckBox();
    JCheckBox chkTaxReturn = new JCheckBox();
    Nagative nagative1 = new Nagative();

    // Steps through the staff records until the given staff is current; gives up after
    // wrapping back to the first record twice.
    void flip_to_staff(String company_id, String staff_hkid) {
        try {
            int i = 0;
            // The cursor moves before any check, so the record current on entry is matched only
            // after wrapping.
            do {
                if (i >= 2) {
                    return;
                }
                nagative1.refreshComponentUI();
                if (!nagative1.CMD_NEXT.isEnabled()) {
                    nagative1.moveResultSet(0);
                    nagative1.refreshComponentUI();
                    // Only a disabled Next counts as a wrap.
                    i++;
                } else if (nagative1.CMD_NEXT.isEnabled()) {
                    nagative1.moveResultSet(2);
                    nagative1.refreshComponentUI();
                }
            } while (!Staff_HKId.equalsIgnoreCase(staff_hkid) || Company_Id != Integer.parseInt(company_id));
        } catch (Exception ex) {
            // A non-numeric company_id makes parseInt throw and lands here.
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + ex.toString());
        }
    }

    public boolean LoadDate(int idCompany, String HK_id) {
        rs = null;
        // The old connection is closed before a new one is opened.
        if (con != null) {
            try {
                con.close();
                con = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        con = DBAccess.connect("");
        try {
            // Zero loads staff of every company.
            if (idCompany == 0) {
                String strSQL = "select * from staff_info order by company_id,SURNAME,OTHERNAME";
                // previous() below needs a scrollable result set.
                pstmt = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            } else {
                String strSQL = "select * from staff_info where COMPANY_ID=? order by company_id,SURNAME,OTHERNAME";
                pstmt = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                pstmt.setInt(1, idCompany);
            }
            rs = pstmt.executeQuery();
            // An empty result leaves rs null; otherwise previous() puts the cursor back before the
            // first row.
            if (!rs.next()) {
                rs = null;
            } else {
                rs.previous();
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(null, e.toString());
            rs = null;
        }
        // Returns true even on failure; a null rs means no data.
        return true;
    }

    public void ResultSetChanged(ResultSetChangeEvent event) {
        // Reset first, so the last argument of enableCtrl is always false here.
        Statues = 0;
        SetDateToForm(nagative1.getResultSet());
        enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues == 0 ? false : true);
    }
}
