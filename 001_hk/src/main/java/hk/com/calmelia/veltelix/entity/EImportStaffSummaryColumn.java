package hk.com.calmelia.veltelix.entity;

/**
 * One column of the import staff summaries: its name, which the screens also use to pick the
 * field shown under it, and its width in characters.
 */
public class EImportStaffSummaryColumn {
	private String columName;
	private int columnSize;

	public EImportStaffSummaryColumn(String columName, int columnSize) {
		this.columName = columName;
		this.columnSize = columnSize;
	}

	public String getColumName() {
		return columName;
	}

	public int getColumnSize() {
		return columnSize;
	}

	/**
	 * The column name padded with spaces to the column width, so headers line up when the
	 * columns are joined as plain text; a longer name is kept whole.
	 */
	public String constructColumnHeaderString() {
		return constructColumnBodyString(columName, 0).toString();
	}

	/**
	 * indent spaces, then the value, then spaces up to the column width; a longer value is kept
	 * whole. For example "Chan" in a column of 6 with indent 0 gives "Chan  ".
	 */
	public StringBuffer constructColumnBodyString(String value, int indent) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < indent; i++) {
			sb.append(' ');
		}
		sb.append(value);
		while (sb.length() < columnSize) {
			sb.append(' ');
		}
		return sb;
	}
}
