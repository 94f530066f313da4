/*
 * Provides a four-button record navigator that moves the cursor of an attached JDBC ResultSet and
 * copies the current row into registered text fields, calendar boxes and combo boxes. Callers
 * attach a result set with setResultSet and bind controls with the add*Controler methods. Each
 * button's adapter calls its handler, which goes through moveResultSet to move the cursor, refill
 * the controls, notify ResultSetChangeListeners and recompute which buttons are enabled. The
 * cursor position of rs is the state every method reads, so code that moves it elsewhere leaves
 * the button states stale until refreshComponentUI runs again.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class Nagative extends JPanel {
	public JAslButton CMD_FIRST = new JAslButton();
	public JAslButton CMD_NEXT = new JAslButton();
	public JAslButton CMD_LAST = new JAslButton();
	public JAslButton CMD_PREVIOUS = new JAslButton();
	/**
	 * Result set being navigated, or null, which disables all buttons; its cursor is the record
	 * pointer the buttons use, and first, previous and last need a scrollable result set.
	 */
	private ResultSet rs = null;
	private ActionListener action = null;
	private String actionCommand = null;
	private int intCurrentRecord = 0;
	private int intTmp = 0;
	private boolean blnNoData = false;
	JPanel jPanel1 = new JPanel();
	TitledBorder titledBorder1;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	/**
	 * Registered bindings, filled in registration order on every successful move; duplicates are
	 * kept and each one is filled.
	 */
	private Vector vecTexstFieldControler = null;
	private Vector vecCalendarFieldControler = null;
	private Vector vecComboBoxControler = null;
	/**
	 * Type codes for the add*Controler methods; any other value leaves that control untouched.
	 */
	public static final int FIELD_TYPE_STRING = 1;
	public static final int FIELD_TYPE_DATE   = 2;

	/**
	 * The vectors are created before jbInit, so controls can still be registered if layout setup
	 * throws, since that exception is only printed.
	 */
	public Nagative() {
		vecTexstFieldControler = new Vector();
		vecCalendarFieldControler = new Vector();
		vecComboBoxControler = new Vector();
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}


	private void jbInit() throws Exception {
		titledBorder1 = new TitledBorder("");
		CMD_FIRST.setFont(new Font("Dialog", 1, 13));
		CMD_FIRST.setDebugGraphicsOptions(0);
		CMD_FIRST.setMargin(new Insets(1, 1, 1, 1));
		CMD_FIRST.setText("|<");
		CMD_FIRST.addActionListener(new Nagtive_CMD_FIRST_actionAdapter(this));
		CMD_NEXT.setFont(new Font("Dialog", 1, 13));
		CMD_NEXT.setMargin(new Insets(1, 1, 1, 1));
		CMD_NEXT.setText("> ");
		CMD_NEXT.addActionListener(new Nagtive_CMD_NEXT_actionAdapter(this));
		CMD_LAST.setFont(new Font("Dialog", 1, 13));
		CMD_LAST.setMargin(new Insets(1, 1, 1, 1));
		CMD_LAST.setText(">|");
		CMD_LAST.addActionListener(new Nagtive_CMD_LAST_actionAdapter(this));
		CMD_PREVIOUS.setFont(new Font("Dialog", 1, 13));
		CMD_PREVIOUS.setMargin(new Insets(1, 1, 1, 1));
		CMD_PREVIOUS.setText(" <");
		CMD_PREVIOUS.addActionListener(new Nagtive_CMD_PREVIOUS_actionAdapter(this));
		this.setBorder(null);
		this.setLayout(gridBagLayout2);
		jPanel1.setLayout(gridBagLayout1);
		jPanel1.setBorder(null);
		// Four equal-weight cells in one row; ipadx 11 widens each button beyond its text.
		jPanel1.add(CMD_FIRST,
					new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
										   , GridBagConstraints.CENTER,
										   GridBagConstraints.BOTH,
										   new Insets(1, 1, 1, 1),
										   11,
										   1));
		jPanel1.add(CMD_PREVIOUS,
					new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
										   , GridBagConstraints.CENTER,
										   GridBagConstraints.BOTH,
										   new Insets(1, 1, 1, 1),
										   11,
										   1));
		jPanel1.add(CMD_NEXT,
 					new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
										   , GridBagConstraints.CENTER,
										   GridBagConstraints.BOTH,
										   new Insets(1, 1, 1, 1),
										   11, 
										   1));
		jPanel1.add(CMD_LAST,
					new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
										   , GridBagConstraints.CENTER,
										   GridBagConstraints.BOTH,
										   new Insets(1, 1, 1, 1),
										   11,
										   1));
		this.add(jPanel1,
				 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
										, GridBagConstraints.CENTER,
										GridBagConstraints.BOTH,
										new Insets(0, 0, 0, 0), 0, 0));

		Dimension sz = this.getSize();
		int intWidth = CMD_FIRST.getWidth();
		int intSpace = ((int) sz.getWidth() - intWidth ) /3 ;
		CMD_PREVIOUS.setLocation(intWidth + intSpace, CMD_PREVIOUS.getHeight());
		CMD_NEXT.setLocation(intWidth * 2 + intSpace * 2, CMD_PREVIOUS.getHeight());
		CMD_LAST.setLocation(intWidth * 3 + intSpace * 3, CMD_PREVIOUS.getHeight());


	}

	/**
	 * Listeners live in the listenerList inherited from JComponent, keyed by
	 * ResultSetChangeListener.class.
	 */
	public void addResultSetChangeListener(ResultSetChangeListener l) {
		listenerList.add(ResultSetChangeListener.class, l);
	}

	public void removeResultSetChangeListener(ResultSetChangeListener l) {
		listenerList.remove(ResultSetChangeListener.class, l);
	}

	/**
	 * Moves the cursor for one of the ResultSetChangeEvent click codes and refills the controls
	 * only when the move lands on a row; an unknown code moves nothing. With rs null the exception
	 * is printed, yet listeners are still notified and the buttons refreshed, so listeners fire
	 * even when the cursor did not move.
	 */
	public void moveResultSet(int type) {
		try {
			switch(type) {
			case ResultSetChangeEvent.CMD_FIRST_CLICK:
				if(this.rs.first()) {
					setControlerText();
				}

				break;
			case ResultSetChangeEvent.CMD_PREVIOUS_CLICK:
				if(this.rs.previous()) {
					setControlerText();
				}
				break;
			case ResultSetChangeEvent.CMD_NEXT_CLICK:
				if(this.rs.next()) {
					setControlerText();
				}
				break;
			case ResultSetChangeEvent.CMD_LAST_CLICK:
				if(this.rs.last()) {
					setControlerText();
				}
				break;
			default:
				break;
			}
		}
		catch(Exception e) {
         e.printStackTrace();
		}
		fireResultSetChangeEvent(type);
		this.refreshComponentUI();
	}

	public ResultSet getResultSet() {
		return this.rs;
	}

	/**
	 * Returns rs.getRow(), the cursor's current row number rather than a count: after last() on a
	 * 5-row set it gives 5. It gives 0 when rs is null, when no row is current, or when getRow
	 * throws.
	 */
	public int GetResultSetCount() {
		int rtn = 0;
		if(rs == null) {
			rtn = 0;
		}
		else {
			try {
				rtn = rs.getRow();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}

		return rtn;
	} 

	/**
	 * Replaces the result set and, unless the cursor is already past the end, jumps to the first
	 * row and fills the controls. A null set or a failed first() leaves the controls as they were;
	 * refreshComponentUI then sets the buttons.
	 */
	public void setResultSet(ResultSet rst) {
		rs = rst;
		try {
			if(rs != null) {
				if(!rs.isAfterLast()) {
					if(!rs.isAfterLast()) {
						if(rs.first()) {
							setControlerText();
						}
					}
				}
			}
		}
		catch(SQLException e) {
			e.printStackTrace();
		}
		refreshComponentUI();
	}

	/**
	 * True while any single button is enabled; setEnabled below toggles only the buttons and does
	 * not call super, so the panel's own flag is not what this reports.
	 */
	public boolean isEnabled() {
		return (CMD_FIRST.isEnabled() || CMD_NEXT.isEnabled()
				|| CMD_LAST.isEnabled() || CMD_PREVIOUS.isEnabled());
	}

	public void setEnabled(boolean flag) {
		CMD_FIRST.setEnabled(flag);
		CMD_NEXT.setEnabled(flag);
		CMD_LAST.setEnabled(flag);
		CMD_PREVIOUS.setEnabled(flag);
	}

	/**
	 * Derives button states from the cursor: no result set disables all four; before the first row
	 * disables first and previous; after the last disables next and last; on a middle row all four
	 * are enabled; on the first or last row the matching pair is disabled, so a one-row set
	 * disables all four.
	 */
	public void refreshComponentUI() {
		try {
			if(rs == null) {
				CMD_FIRST.setEnabled(false);
				CMD_NEXT.setEnabled(false);
				CMD_LAST.setEnabled(false);
				CMD_PREVIOUS.setEnabled(false);
			}
			else {
				if(rs.isAfterLast() || rs.isBeforeFirst()) {
					boolean IS_Before_First = rs.isBeforeFirst();
					boolean Is_After_Last = rs.isAfterLast();
					this.CMD_FIRST.setEnabled(!IS_Before_First);
					this.CMD_NEXT.setEnabled(!Is_After_Last);
					this.CMD_LAST.setEnabled(!Is_After_Last);
					this.CMD_PREVIOUS.setEnabled(!IS_Before_First);

				} else if(!rs.isAfterLast() && !rs.isBeforeFirst()
						  && !rs.isFirst() && !rs.isLast()) {
					// step forward and back to confirm the cursor is on a valid row
					if (rs.next()) {
						rs.previous();
						boolean Is_First = rs.isFirst();
						boolean Is_Last = rs.isLast();
						this.CMD_FIRST.setEnabled(!Is_First);
						this.CMD_NEXT.setEnabled(!Is_Last);
						this.CMD_LAST.setEnabled(!Is_Last);
						this.CMD_PREVIOUS.setEnabled(!Is_First);
					} else {
						this.CMD_FIRST.setEnabled(false);
						this.CMD_NEXT.setEnabled(false);
						this.CMD_LAST.setEnabled(false);
						this.CMD_PREVIOUS.setEnabled(false);
					}
				} else {
					boolean Is_First = rs.isFirst();
					boolean Is_Last = rs.isLast();

					this.CMD_FIRST.setEnabled(!Is_First);
					this.CMD_NEXT.setEnabled(!Is_Last);
					this.CMD_LAST.setEnabled(!Is_Last);
					this.CMD_PREVIOUS.setEnabled(!Is_First);
				}
				// Keyboard focus goes to NEXT whenever the cursor sits on the first row.
				if(rs != null) {
					if(rs.isFirst()) {
						this.CMD_NEXT.requestFocus(true);
					}
				}
			}
		}
		catch(Exception e1) {
			e1.printStackTrace();
		}
	}



	/**
	 * Builds one event carrying this panel as source and the click code, then calls every
	 * registered listener synchronously on the calling thread.
	 */
	protected void fireResultSetChangeEvent(int ID) {
		ResultSetChangeEvent event = new ResultSetChangeEvent(this, ID);
		ResultSetChangeListener[] c1 = listenerList.getListeners(ResultSetChangeListener.class);
		for (int i = 0; i < c1.length; i++) {
			(c1[i]).ResultSetChanged(event);
		}
	}

	/**
	 * Binds a text field to a column name; FIELD_TYPE_DATE columns are shown formatted,
	 * FIELD_TYPE_STRING as read.
	 */
	public void addTextFieldControler(JTextField textFieldControler,
									  String fieldName, int type) {
		vecTexstFieldControler.add(new TextFieldControler(textFieldControler, fieldName, type));
	}

	public void addCalendarControler(CalendarComboBox txtControler,
									  String fieldName, int type) {
		vecCalendarFieldControler.add(new CalendarControler(txtControler, fieldName, type));
	}

	public void addComboBoxControler(JComboBox comboBoxControler,
									 String fieldName, int type) {
		vecComboBoxControler.add(new ComboBoxControler(comboBoxControler, fieldName, type));
	}

	/**
	 * Copies the current row's columns, looked up by name, into each bound control. Any exception,
	 * such as an unknown column name, is printed and skips every control not yet filled in this
	 * call.
	 */
	private void setControlerText() {
		try {
			for (int i = 0; i < vecTexstFieldControler.size(); i++) {
				TextFieldControler controler = (TextFieldControler)
					vecTexstFieldControler.elementAt(i);
				switch(controler.getType()) {
				case FIELD_TYPE_STRING:
					String tempString = rs.getString(controler.fieldName);
					// SQL NULL and an empty string both show as an empty field.
					if (tempString == null || tempString.equals("")) {
						controler.tf.setText("");
					}
					else {
						controler.tf.setText(tempString);
					}
					break;
				case FIELD_TYPE_DATE:
					Date tempDate = rs.getDate(controler.fieldName);
					if (tempDate == null) {
						controler.tf.setText("");
					}
					else {
						// Fixed US-English locale: two-digit day, three-letter English month
						// abbreviation and four-digit year, whatever the default locale is.
						SimpleDateFormat sdf = 
							new SimpleDateFormat("dd-MMM-yyyy", new Locale("en", "US"));
						controler.tf.setText(sdf.format(tempDate));
					}
					break;
				default:
					break;
				}
			}

			for (int i = 0; i < vecCalendarFieldControler.size(); i++) {
				CalendarControler controler = (CalendarControler)
					vecCalendarFieldControler.elementAt(i);
				switch(controler.getType()) {
				case FIELD_TYPE_STRING:
					rs.getString(controler.fieldName);
					break;
				case FIELD_TYPE_DATE:
					Date tempDate = rs.getDate(controler.fieldName);
					// A SQL NULL date is passed on as null.
					controler.tf.setDate(tempDate);
					break;
				default:
					break;
				}
			}

			for (int i = 0; i < vecComboBoxControler.size(); i++) {
				ComboBoxControler controler = (ComboBoxControler)
					vecComboBoxControler.elementAt(i);
				String tempString = "";
				switch(controler.getType()) {
				case FIELD_TYPE_STRING:
					tempString = rs.getString(controler.fieldName);
					// Combo boxes honour only FIELD_TYPE_STRING; the column string itself is
					// passed as the item to select.
					controler.getJComboBox().setSelectedItem(tempString);
					break;
				default:
					break;
				}
			}
		}
		catch(SQLException se) {
			se.printStackTrace();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	void CMD_FIRST_actionPerformed(ActionEvent e) {
		moveResultSet(ResultSetChangeEvent.CMD_FIRST_CLICK);
	}

	/**
	 * After moving back, landing on the first row disables FIRST and hands focus to NEXT; a null
	 * rs is caught and printed.
	 */
	void CMD_PREVIOUS_actionPerformed(ActionEvent e) {
		moveResultSet(ResultSetChangeEvent.CMD_PREVIOUS_CLICK);
		try {
			if(rs.isFirst()) {
				this.CMD_FIRST.setEnabled(false);
				this.CMD_NEXT.requestFocus(true);
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * After moving forward, landing on the last row disables LAST and hands focus to PREVIOUS; a
	 * null rs is caught and printed.
	 */
	void CMD_NEXT_actionPerformed(ActionEvent e) { 
		moveResultSet(ResultSetChangeEvent.CMD_NEXT_CLICK);
		try {
			if(rs.isLast()) {
				this.CMD_LAST.setEnabled(false);
				this.CMD_PREVIOUS.requestFocus(true);
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	void CMD_LAST_actionPerformed(ActionEvent e) {
		moveResultSet(ResultSetChangeEvent.CMD_LAST_CLICK);
	}

	/**
	 * Binds one text field to a column name and type code; tyep stays -1 until set.
	 */
	private class TextFieldControler {
		private JTextField tf = null;
		private String fieldName = null;
		private int tyep = -1;

		public TextFieldControler(JTextField tf, String fieldName, int type) {
			this.tf = tf;
			this.fieldName = fieldName;
			this.tyep = type;
		}

		public JTextField getJTextField() {
			return tf;
		}

		public String getFieldName() {
			return this.fieldName;
		}

		public int getType() {
			return tyep;
		}

		public void setJTextField(JTextField txt) {
			tf = txt;
		}

		public void setFieldName(String s) {
			this.fieldName = s;
		}

		public void setType(int type) {
			this.tyep = type;
		}
	}

	/**
	 * Binds one CalendarComboBox; only FIELD_TYPE_DATE updates it.
	 */
	private class CalendarControler {
		private CalendarComboBox tf = null;
		private String fieldName = null;
		private int tyep = -1;

		public CalendarControler(CalendarComboBox tf, String fieldName, int type) {
			this.tf = tf;
			this.fieldName = fieldName;
			this.tyep = type;
		}

		public CalendarComboBox getJTextField() {
			return tf;
		}

		public String getFieldName() {
			return this.fieldName;
		}

		public int getType() {
			return tyep;
		}

		public void setJTextField(CalendarComboBox txt) {
			tf = txt;
		}

		public void setFieldName(String s) {
			this.fieldName = s;
		}

		public void setType(int type) {
			this.tyep = type;
		}

	}

	/**
	 * Binds one combo box; only FIELD_TYPE_STRING updates it.
	 */
	private class ComboBoxControler {
		private JComboBox cbo = null;
		private String fieldName = null;
		private int tyep = -1;

		public ComboBoxControler(JComboBox cbo, String fieldName, int type) {
			this.cbo = cbo;
			this.fieldName = fieldName;
			this.tyep = type;
		}

		public JComboBox getJComboBox() {
			return cbo;
		}

		public String getFieldName() {
			return this.fieldName;
		}

		public int getType() {
			return tyep;
		}

		public void setJTextField(JComboBox cbo) {
			this.cbo = cbo;
		}

		public void setFieldName(String s) {
			this.fieldName = s;
		}

		public void setType(int type) {
			this.tyep = type;
		}

	}
}
