/*
 * Shows a filled JasperReports print in the standard JRViewer panel; the constructor also reads
 * the toolbar's save contributors and their count.
 */
package hk.com.calmelia.veltelix.util;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.view.JRSaveContributor;

class ASL_JRViewer extends JRViewer {

	public ASL_JRViewer(JasperPrint jasper_print) {

		super(jasper_print);
		JRSaveContributor[] jr_save_contributor_array = tlbToolBar
				.getSaveContributors();
		int jr_save_contributor_array_length = jr_save_contributor_array.length;
	}
}
