package veltelix.dataconversion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Looks through the old data for the problems that stop a migration before anything is deleted
 * from the new database (FMigrateDataBase, HealthCheck.main). The one checked here is a template
 * detail (TEMPL_DE) naming a staff member of another company than the template's (018). Each one
 * found is saved in the report as a critical warning; if there is any, the report's critical lists
 * are written to both log files and noCriticalException() is false.
 */
public class CheckException {
	private DatabaseConnection dc;
	private Document doc;
	private ConversionReport report;
	private Conversion conversion;
	private String confileFileString;
	private int criticalCount = 0;

	/**
	 * The spellings the old tables use for the staff name column (as in Conversion.genDummyData).
	 */
	private static final String[] STAFF_NAME_COLUMNS = {"staffname", "staf_na", "staff_na", "name"};

	public CheckException(DatabaseConnection _dc, Document _doc, ConversionReport _report, Conversion _conversion, String _confileFileString) throws Exception {
		dc = _dc;
		doc = _doc;
		report = _report;
		conversion = _conversion;
		confileFileString = _confileFileString;

		// Only the tables the chosen config file converts are checked.
		List l = DocumentHelper.createXPath("//data").selectNodes(doc);
		for (int i = 0; i < l.size(); i++) {
			Element data = (Element) l.get(i);
			if (data.element("table_old").getText().trim().equalsIgnoreCase("templ_de")) {
				checkTemplateCompany();
			}
		}
		if (criticalCount > 0) {
			report.listWarnings(false);
		}
	}

	/**
	 * True when no critical problem was found, so the new data may be deleted and converted.
	 */
	public boolean noCriticalException() {
		return criticalCount == 0;
	}

	/**
	 * Each template detail whose staff member (looked up by name or id number in STAFINFO) belongs
	 * to another company than its template (TEMPL.comp_id) is a critical warning of type
	 * TemplateUnmatchComp.
	 */
	private void checkTemplateCompany() throws Exception {
		if (!conversion.checkTableExist("TEMPL_DE") || !conversion.checkTableExist("TEMPL")
				|| !conversion.checkTableExist("STAFINFO")) {
			return;
		}
		Connection conn = dc.getOldConnection("TEMPL_DE");
		PreparedStatement ps = conn.prepareStatement("select * from TEMPL_DE");
		ResultSet rs = ps.executeQuery();
		try {
		String nameColumn = null;
		ResultSetMetaData md = rs.getMetaData();
		for (int n = 0; n < STAFF_NAME_COLUMNS.length && nameColumn == null; n++) {
			for (int c = 1; c <= md.getColumnCount(); c++) {
				if (md.getColumnName(c).equalsIgnoreCase(STAFF_NAME_COLUMNS[n])) {
					nameColumn = md.getColumnName(c);
					break;
				}
			}
		}
		while (nameColumn != null && rs.next()) {
			String staffName = rs.getString(nameColumn);
			String templId = rs.getString("templ_id");
			String templCompId = conversion.getCompIDFromTempl_de(templId);
			String staffCompId = conversion.getKeyFromStaffInfo(staffName, "comp_id", "oldDB");
			if (templCompId == null || staffCompId == null || sameId(templCompId, staffCompId)) {
				continue;
			}
			String[] key = {"templ_id", "entry_no"};
			String[] keyVal = {templId, rs.getString("entry_no")};
			String displayKey = conversion.combDisplayKeys(key, keyVal);
			String idNo = conversion.getKeyFromStaffInfo(staffName, "id_no", "oldDB");
			report.saveWarning("TEMPL_DE", nameColumn + "=~-~=" + nameColumn, displayKey, displayKey,
					"TemplateUnmatchComp=~~~=" + staffName.trim() + "=~~~=" + idNo + "=~~~=" + templCompId.trim());
			criticalCount++;
		}
		} finally {
			rs.close();
			ps.close();
		}
	}

	/**
	 * Company ids compare as numbers when both are numbers ("5" and "5.0" are the same company).
	 */
	private static boolean sameId(String a, String b) {
		try {
			return Double.parseDouble(a.trim()) == Double.parseDouble(b.trim());
		} catch (NumberFormatException e) {
			return a.trim().equalsIgnoreCase(b.trim());
		}
	}
}
