/*
 * Builds a date picker panel from three combo boxes for day, month and year, laid out in one row.
 * Each constructor first fills the lists through a comboInit overload and then calls jbInit to
 * attach listeners and lay out the boxes. The currentDate, currentMonth and currentYear fields
 * hold the last accepted parts, with -1 for none. Each action handler checks a new pick against
 * the other two parts, puts back the old value if the pick is rejected, and notifies value-changed
 * listeners. Focus changes set a shared flag that a 100 ms one-shot timer reads, so a focus-lost
 * event is reported only when focus leaves all three boxes.
 */
package hk.com.calmelia.veltelix.gui.component;

import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusEvent;
import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusListener;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class CalendarComboBox2 extends JPanel {
	/**
	 * Each list holds Integer items, and may end with one String placeholder that stands for an
	 * empty part; code elsewhere tells the two apart with instanceof.
	 */
	public JComboBox cboDate = new JComboBox();
	public JComboBox cboMonth = new JComboBox();
	public JComboBox cboYear = new JComboBox();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	/**
	 * Last accepted value for each part, or -1 when the part is empty; getDate builds its result
	 * from these fields, not from the combo items.
	 */
	int currentDate = -1;
	int currentMonth = -1;
	int currentYear = -1;
	/**
	 * Bounds used only by checkValidateion; the forDJMP constructor and the baseYear constructors
	 * overwrite them, and both stay 1900 otherwise.
	 */
	int intMaxYear = 1900;
	int intMinYear = 1900;
	/**
	 * Read by this_focusGained and set by setEditable; the constructor parameter with the same
	 * name only decides whether KeyIntJob runs and does not set this field.
	 */
	boolean isEditable = true;
	/**
	 * Set true whenever any box or its text editor gains focus and cleared by doLostFocus; the
	 * delayed timer in doLostFocus reads it.
	 */
	boolean isFocusNow = false;
	/**
	 * Read only by the one-argument comboInit, to decide whether the placeholders are added.
	 */
	boolean isAllowNull = true;
	/**
	 * Selector values accepted by requestFocus(int).
	 */
	public static final int DATE = 1;
	public static final int MONTH = 2;
	public static final int YEAR = 3;

	public CalendarComboBox2() {
		try {
			comboInit(false);
			jbInit();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * isAllowNull is assigned before comboInit because that overload reads the field to decide on
	 * the placeholders.
	 */
	public CalendarComboBox2(boolean isAllowNull, int blank) {
		try {
			this.isAllowNull = isAllowNull;
			comboInit(false);
			jbInit();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * comboInit(false) first selects today; setDate then replaces that value after jbInit has
	 * attached the listeners, so the new value passes through validation.
	 */
	public CalendarComboBox2(Date childDate) {
		try {
			comboInit(false);
			jbInit();
			setDate(childDate);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * With true, the trailing placeholders are selected so the picker starts empty; this needs
	 * isAllowNull, whose default is true.
	 */
	public CalendarComboBox2(boolean isBeginNull) {
		try {
			comboInit(isBeginNull);
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The year list runs from startYear to endYear inclusive and always ends with placeholders;
	 * intMinYear and intMaxYear keep their defaults.
	 */
	public CalendarComboBox2(int startYear, int endYear) {
		try {
			comboInit(false, startYear, endYear);
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * With forDJMP the same range also becomes the bounds that checkValidateion enforces.
	 */
	public CalendarComboBox2(int startYear, int endYear, boolean forDJMP) {
		try {
			comboInit(false, startYear, endYear);
			jbInit();
			if (forDJMP) {
				this.intMinYear = startYear;
				this.intMaxYear = endYear;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// year range is given as offsets subtracted from baseYear (0 means the current year)
	public CalendarComboBox2(int startYear, int endYear, int baseYear, boolean forDJMP, boolean isEditable) {
		// Example: startYear 10, endYear -5 and baseYear 2000 give a list from 1990 to 2005, which
		// are also the min and max bounds.
		if (baseYear == 0) {
			Calendar cal = Calendar.getInstance();
			baseYear = cal.get(Calendar.YEAR);
		}
		try {
			comboInit(false, baseYear - startYear, baseYear - endYear);
			jbInit();
			this.intMinYear = baseYear - startYear;
			this.intMaxYear = baseYear - endYear;

			// This flag only chooses whether the boxes take typed text; the component's isEditable
			// field is left as it is.
			if (isEditable) {
				KeyIntJob();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same year arithmetic as above, and typed entry is always enabled.
	 */
	public CalendarComboBox2(int startYear, int endYear, int baseYear) {
		if (baseYear == 0) {
			Calendar cal = Calendar.getInstance();
			baseYear = cal.get(Calendar.YEAR);
		}

		try {
			comboInit(false, baseYear - startYear, baseYear - endYear);
			jbInit();

			this.intMinYear = baseYear - startYear;
			this.intMaxYear = baseYear - endYear;
			KeyIntJob();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * isAllowNull here goes only to comboInit to decide on the placeholders; the isAllowNull field
	 * is not changed.
	 */
	public CalendarComboBox2(int startYear, int endYear, int baseYear, boolean isAllowNull) {
		if (baseYear == 0) {
			Calendar cal = Calendar.getInstance();
			baseYear = cal.get(Calendar.YEAR);
		}

		try {
			comboInit(false, baseYear - startYear, baseYear - endYear, isAllowNull);
			jbInit();

			this.intMinYear = baseYear - startYear;
			this.intMaxYear = baseYear - endYear;
			KeyIntJob();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Makes the boxes accept typed text through CustomCellEditor, passing length 2 for day and
	 * month and 4 for year to the editor's document. Typed values reach the boxes as String items,
	 * which checkValidateion later parses.
	 */
	private void KeyIntJob() {
		cboDate.setEditable(true);
		cboMonth.setEditable(true);

		cboDate.setBorder(BorderFactory.createLineBorder(Color.black));
		cboMonth.setBorder(BorderFactory.createLineBorder(Color.black));

		CustomCellEditor dCell = new CustomCellEditor(2, this);
		cboDate.setEditor(dCell);

		cboMonth.setEditor(new CustomCellEditor(2, this));

		cboYear.setBorder(BorderFactory.createLineBorder(Color.black));
		cboYear.setEditable(true);
		cboYear.setEditor(new CustomCellEditor(4, this));

	}

	/**
	 * Reads year, then month, then day, converting typed Strings with Integer.parseInt, which
	 * throws on non-numeric text. Text holding '-' or only blanks counts as empty and clears all
	 * three parts through setNull. Returns true when the date is empty or valid. Returns false
	 * after showing the invalid-date message. The order matters because isValidMonth uses
	 * currentDate and isValidDay uses currentMonth and currentYear. Example: typed 29, 2 and 2001
	 * pass the year bounds, but isValidMonth(2) fails because 2001 is not a leap year.
	 */
	public boolean checkValidateion() {
		boolean isNull = false;

		if (cboYear.getSelectedItem() instanceof String) {
			if (((String) cboYear.getSelectedItem()).indexOf("-") > -1
					|| ((String) cboYear.getSelectedItem()).trim().length() == 0) {
				isNull = true;
				setNull();
			} else {
				currentYear = Integer.parseInt((String) cboYear.getSelectedItem());
			}
		} else if (cboYear.getSelectedItem() == null) {
			isNull = true;
			setNull();
		} else {
			currentYear = ((Integer) cboYear.getSelectedItem()).intValue();
		}

		if (cboMonth.getSelectedItem() instanceof String) {
			if (((String) cboMonth.getSelectedItem()).indexOf("-") > -1
					|| ((String) cboMonth.getSelectedItem()).trim().length() == 0) {
				isNull = true;
				setNull();
			} else {
				currentMonth = Integer.parseInt((String) cboMonth.getSelectedItem());

			}
		} else if (cboMonth.getSelectedItem() == null) {
			isNull = true;
			setNull();
		} else {
			currentMonth = ((Integer) cboMonth.getSelectedItem()).intValue();
		}

		if (cboDate.getSelectedItem() instanceof String) {
			if (((String) cboDate.getSelectedItem()).indexOf("-") > -1
					|| ((String) cboDate.getSelectedItem()).trim().length() == 0) {
				isNull = true;
				setNull();
			} else {
				currentDate = Integer.parseInt((String) cboDate.getSelectedItem());
			}
		} else if (cboDate.getSelectedItem() == null) {
			isNull = true;
			setNull();
		} else {
			currentDate = ((Integer) cboDate.getSelectedItem()).intValue();
		}

		if (isNull) {
			return true;
		} else if (currentYear < this.intMinYear || currentYear > this.intMaxYear) {
			JAslMessagePane.showMessageDialog(null, WorkingEnvironment
					.getResouceString("Calendar_info_invalid_date"));
			return false;
		} else {
			// Moves the selection onto the matching list item so a typed String becomes an Integer
			// item; each change also runs that box's action handler.
			setComboBoxIndex(cboYear, currentYear);
			if (!isValidMonth(currentMonth)) {
				JAslMessagePane.showMessageDialog(null, WorkingEnvironment
						.getResouceString("Calendar_info_invalid_date"));
				return false;
			} else {
				setComboBoxIndex(cboMonth, currentMonth);
				if (!isValidDay(currentDate)) {
					JAslMessagePane.showMessageDialog(null, WorkingEnvironment
							.getResouceString("Calendar_info_invalid_date"));
					return false;
				} else {
					setComboBoxIndex(cboDate, currentDate);
					return true;
				}
			}
		}
	}

	/**
	 * Selects the last item whose value matches; if none matches, the selection stays as it was.
	 */
	void setComboBoxIndex(JComboBox cbo, int nValue) {
		// Only Integer items are compared, so the placeholder string at the end is never cast
		// to Integer.
		for (int i = 0; i < cbo.getItemCount(); i++) {
			if (cbo.getItemAt(i) instanceof Integer && ((Integer) cbo.getItemAt(i)).intValue() == nValue) {
				cbo.setSelectedIndex(i);
			}
		}
	}

	/**
	 * The year list is the current year plus or minus 10, giving 21 entries. If isBeginNull is
	 * true but isAllowNull is false, there are no placeholders, so the last real items are
	 * selected: 31, 12 and the last year.
	 */
	private void comboInit(boolean isBeginNull) {
		for (int i = 1; i <= 31; i++) {
			cboDate.addItem(new Integer(i));
		}

		for (int i = 1; i <= 12; i++) {
			cboMonth.addItem(new Integer(i));
		}

		Calendar cal = Calendar.getInstance();
		int thisYear = cal.get(Calendar.YEAR);
		int startYear = thisYear - 10;
		int endYear = thisYear + 10;

		for (int i = startYear; i <= endYear; i++) {
			cboYear.addItem(new Integer(i));
		}

		if (isAllowNull) {
			cboDate.addItem("--");
			cboMonth.addItem("--");
			cboYear.addItem("----");
		}

		if (isBeginNull) {
			cboDate.setSelectedIndex(cboDate.getItemCount() - 1);
			cboMonth.setSelectedIndex(cboMonth.getItemCount() - 1);
			cboYear.setSelectedIndex(cboYear.getItemCount() - 1);
		} else {
			// setToday writes the current fields directly, because jbInit has not yet attached the
			// handlers that would otherwise record the selection.
			setToday();
		}
	}

	/**
	 * Unlike the other overloads, this one always appends the placeholders.
	 */
	private void comboInit(boolean isBeginNull, int startYear, int endYear) {
		for (int i = 1; i <= 31; i++) {
			cboDate.addItem(new Integer(i));
		}

		for (int i = 1; i <= 12; i++) {
			cboMonth.addItem(new Integer(i));
		}

		Calendar cal = Calendar.getInstance();

		for (int i = startYear; i <= endYear; i++) {
			cboYear.addItem(new Integer(i));
		}

		cboDate.addItem("--");
		cboMonth.addItem("--");
		cboYear.addItem("----");

		if (isBeginNull) {
			cboDate.setSelectedIndex(cboDate.getItemCount() - 1);
			cboMonth.setSelectedIndex(cboMonth.getItemCount() - 1);
			cboYear.setSelectedIndex(cboYear.getItemCount() - 1);
		} else {
			setToday();
		}
	}

	/**
	 * The isAllow argument alone decides on the placeholders here.
	 */
	private void comboInit(boolean isBeginNull, int startYear, int endYear, boolean isAllow) {
		for (int i = 1; i <= 31; i++) {
			cboDate.addItem(new Integer(i));
		}

		for (int i = 1; i <= 12; i++) {
			cboMonth.addItem(new Integer(i));
		}

		Calendar cal = Calendar.getInstance();

		for (int i = startYear; i <= endYear; i++) {
			cboYear.addItem(new Integer(i));
		}

		if (isAllow) {
			cboDate.addItem("--");
			cboMonth.addItem("--");
			cboYear.addItem("----");
		}

		if (isBeginNull) {
			cboDate.setSelectedIndex(cboDate.getItemCount() - 1);
			cboMonth.setSelectedIndex(cboMonth.getItemCount() - 1);
			cboYear.setSelectedIndex(cboYear.getItemCount() - 1);
		} else {
			setToday();
		}
	}

	/**
	 * Runs after comboInit, so the initial selection does not go through the action handlers. Tab
	 * order runs day, month, year, and the ipadx values 22, 22 and 25 widen each box beyond its
	 * preferred size.
	 */
	void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);

		cboDate.addActionListener(new CalendarComboBox2_cboDate_actionAdapter(this));
		cboMonth.addActionListener(new CalendarComboBox2_cboMonth_actionAdapter(this));
		cboYear.addActionListener(new CalendarComboBox2_cboYear_actionAdapter(this));

		cboDate.setBackground(SystemColor.window);
		cboDate.setForeground(Color.black);
		cboDate.setNextFocusableComponent(cboMonth);
		cboDate.addFocusListener(new CalendarComboBox2_cboDate_focusAdapter(this));

		cboMonth.setBackground(SystemColor.window);
		cboMonth.setForeground(Color.black);
		cboMonth.setNextFocusableComponent(cboYear);
		cboMonth.addFocusListener(new CalendarComboBox2_cboMonth_focusAdapter(this));

		cboYear.setBackground(SystemColor.window);
		cboYear.setAutoscrolls(false);
		cboYear.addFocusListener(new CalendarComboBox2_cboYear_focusAdapter(this));

		this.addFocusListener(new CalendarComboBox2_this_focusAdapter(this));

		this.add(cboDate, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 22, 0));
		this.add(cboMonth, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 22, 0));
		this.add(cboYear, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 25, 0));
	}

	/**
	 * Empty means any box shows a non-Integer item. The month is reduced by 1 because
	 * GregorianCalendar months start at 0, so day 15, month 3, year 2000 becomes
	 * GregorianCalendar(2000, 2, 15).
	 */
	public java.util.Date getDate() {
		if (isNullDate()) {
			return null;
		} else {
			GregorianCalendar gc = new GregorianCalendar(currentYear, currentMonth - 1, currentDate);
			return gc.getTime();
		}
	}

	public void setBKColor(Color cl) {
		cboYear.setBackground(cl);
		cboMonth.setBackground(cl);
		cboDate.setBackground(cl);
	}

	/**
	 * Converts by carrying the millisecond value over from getDate, and keeps null for an empty
	 * picker.
	 */
	public Date getSqlDate() {
		java.util.Date tempDate = this.getDate();
		if (tempDate == null) {
			return null;
		}

		return new Date(tempDate.getTime());
	}

	/**
	 * Values other than DATE, MONTH and YEAR do nothing.
	 */
	public void requestFocus(int combo) {
		switch (combo) {
		case DATE: {
			cboDate.requestFocus(true);
			break;
		}
		case MONTH: {
			cboMonth.requestFocus(true);
			break;
		}
		case YEAR: {
			cboYear.requestFocus(true);
			break;
		}
		}
	}

	/**
	 * All three boxes take the font name and style of cboDate, with only the size changed to x.
	 */
	public void changeFontSize(int x) {

		cboDate.setFont(new Font(cboDate.getFont().getFontName(), cboDate.getFont().getStyle(), x));
		cboMonth.setFont(new Font(cboDate.getFont().getFontName(), cboDate.getFont().getStyle(), x));
		cboYear.setFont(new Font(cboDate.getFont().getFontName(), cboDate.getFont().getStyle(), x));
	}

	/**
	 * Splits the date into parts, adding 1 to the zero-based Calendar month, and selects each
	 * part. The three passes matter because each selection is checked against the other boxes'
	 * current values. For example, going from 30 April to 31 March, the first pass rejects day 31
	 * while the month is still 4 and then accepts month 3. The second pass then accepts day 31.
	 */
	public void setDate(java.util.Date utilDate) {
		if (utilDate == null) {
			setNull();
		} else {
			Calendar cal = Calendar.getInstance();
			cal.setTime(utilDate);
			int settingDate = cal.get(Calendar.DAY_OF_MONTH);
			int settingMonth = cal.get(Calendar.MONTH) + 1;
			int settingYear = cal.get(Calendar.YEAR);

			cboDate.setSelectedItem(new Integer(settingDate));
			cboMonth.setSelectedItem(new Integer(settingMonth));
			cboYear.setSelectedItem(new Integer(settingYear));

			cboDate.setSelectedItem(new Integer(settingDate));
			cboMonth.setSelectedItem(new Integer(settingMonth));
			cboYear.setSelectedItem(new Integer(settingYear));

			cboDate.setSelectedItem(new Integer(settingDate));
			cboMonth.setSelectedItem(new Integer(settingMonth));
			cboYear.setSelectedItem(new Integer(settingYear));
		}
	}

	/**
	 * Carries the millisecond value over and reuses the java.util.Date overload.
	 */
	public void setDate(Date sqlDate) {
		if (sqlDate == null) {
			setNull();
		} else {
			java.util.Date utilDate = new java.util.Date(sqlDate.getTime());
			setDate(utilDate);
		}
	}

	/**
	 * Disables the boxes rather than only blocking typing; the stored flag also changes where
	 * this_focusGained sends focus.
	 */
	public void setEditable(boolean value) {
		cboDate.setEnabled(value);
		cboMonth.setEnabled(value);
		cboYear.setEnabled(value);
		isEditable = value;
	}

	/**
	 * nullIndex gives -1 when there is no placeholder, which clears the selection instead. The
	 * fields are reset here as well because the handlers only reset them when the selection
	 * actually changes.
	 */
	public void setNull() {
		cboDate.setSelectedIndex(nullIndex(cboDate));
		cboMonth.setSelectedIndex(nullIndex(cboMonth));
		cboYear.setSelectedIndex(nullIndex(cboYear));
		currentDate = -1;
		currentMonth = -1;
		currentYear = -1;
	}

	/**
	 * Only the last item is checked, because the placeholder is always appended after the numbers.
	 */
	private int nullIndex(JComboBox cbo) {
		int last = cbo.getItemCount() - 1;
		return (cbo.getItemAt(last) instanceof String) ? last : -1;
	}

	/**
	 * Only the year box leads out of the component, because the inner order day, month, year is
	 * fixed in jbInit.
	 */
	public void setNextFocusableComponent(Component c) {
		cboYear.setNextFocusableComponent(c);
	}

	/**
	 * Writes the fields before selecting, so the handlers see the new values when they run later.
	 */
	private void setToday() {
		Calendar cal = Calendar.getInstance();
		currentDate = cal.get(Calendar.DAY_OF_MONTH);
		currentMonth = cal.get(Calendar.MONTH) + 1;
		currentYear = cal.get(Calendar.YEAR);

		cboDate.setSelectedItem(new Integer(currentDate));
		cboMonth.setSelectedItem(new Integer(currentMonth));
		cboYear.setSelectedItem(new Integer(currentYear));
	}

	/**
	 * Looks at the selected items, not the current fields, so typed String text counts as empty
	 * until checkValidateion turns it into a list item.
	 */
	public boolean isNullDate() {
		if ((cboDate.getSelectedItem() instanceof Integer) && (cboMonth.getSelectedItem() instanceof Integer)
				&& (cboYear.getSelectedItem() instanceof Integer)) {

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks the day against currentMonth and currentYear. When the month is -1, only the 1 to 31
	 * range applies. Example: with month 2 and year 2000, a leap year, day 29 passes and day 30
	 * fails.
	 */
	private boolean isValidDay(int selectedDay) {
		if (selectedDay > 31 || selectedDay < 1) {
			return false;
		} else if (currentMonth == 4 || currentMonth == 6 || currentMonth == 9 || currentMonth == 11) {
			if (selectedDay == 31) {
				return false;
			}
		} else if (currentMonth == 2) {
			Calendar cal = Calendar.getInstance();
			boolean isLeapYear = ((GregorianCalendar) cal).isLeapYear(currentYear);
			if (isLeapYear) {
				if (selectedDay > 29) {
					return false;
				}
			} else {
				if (selectedDay > 28) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Checks the month against currentDate. Example: day 31 rules out months 2, 4, 6, 9 and 11,
	 * and day 29 rules out month 2 unless currentYear is a leap year.
	 */
	private boolean isValidMonth(int selectedMonth) {
		if (selectedMonth > 12 || selectedMonth < 1) {
			return false;
		} else {
			if (currentDate == 31) {
				if (selectedMonth == 2 || selectedMonth == 4 || selectedMonth == 6 || selectedMonth == 9
						|| selectedMonth == 11) {
					return false;
				}
			} else if (currentDate == 30 && selectedMonth == 2) {
				return false;
			} else if (currentDate == 29 && selectedMonth == 2) {
				Calendar cal = Calendar.getInstance();
				boolean isLeapYear = ((GregorianCalendar) cal).isLeapYear(currentYear);
				if (!isLeapYear) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Only 29 February limits the year: the year must be a leap year.
	 */
	private boolean isValidYear(int selectedYear) {
		if (currentDate == 29 && currentMonth == 2) {
			Calendar cal = Calendar.getInstance();
			boolean isLeapYear = ((GregorianCalendar) cal).isLeapYear(selectedYear);
			if (!isLeapYear) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An empty selection or the placeholder clears currentDate and returns without notifying
	 * listeners. A rejected day selects the previous day again, or clears the selection when there
	 * was none.
	 */
	void cboDate_actionPerformed(ActionEvent e) {
		if (cboDate.getSelectedIndex() == -1) {
			currentDate = -1;
			return;
		} else if (cboDate.getSelectedItem() instanceof String) {
			currentDate = -1;
			return;
		}

		int selectedDate = ((Integer) cboDate.getSelectedItem()).intValue();
		// When currentMonth is -1, only the range check from 1 to 31 applies, so any day from the
		// list is accepted.
		if (!isValidDay(selectedDate)) {
			if (currentDate == -1) {
				cboDate.setSelectedIndex(-1);
			} else {
				cboDate.setSelectedItem(new Integer(currentDate));
			}
		} else {
			currentDate = selectedDate;
		}

		// Listeners are notified after both accepted and rejected picks.
		fireCalendarValueChanged();
	}

	// event listeners
	protected void fireCalendarValueChanged() {
		CalendarValueChanged aEvent = new CalendarValueChanged(this);
		CalendarValueChangedListener[] listeners = listenerList
				.getListeners(CalendarValueChangedListener.class);

		for (int i = 0; i < listeners.length; i++) {
			listeners[i].CalendarValueChanged(aEvent);
		}
	}

	/**
	 * Same flow as the day handler, checking the month against currentDate through isValidMonth.
	 */
	void cboMonth_actionPerformed(ActionEvent e) {
		if (cboMonth.getSelectedIndex() == -1) {
			currentMonth = -1;
			return;
		} else if (cboMonth.getSelectedItem() instanceof String) {
			currentMonth = -1;
			return;
		}

		int selectedMonth = ((Integer) cboMonth.getSelectedItem()).intValue();
		if (!isValidMonth(selectedMonth)) {
			if (currentMonth == -1) {
				cboMonth.setSelectedIndex(-1);
			} else {
				cboMonth.setSelectedItem(new Integer(currentMonth));
			}
		} else {
			currentMonth = selectedMonth;
		}

		fireCalendarValueChanged();
	}

	/**
	 * Same flow as the day handler; isValidYear only rejects a non-leap year while 29 February is
	 * held.
	 */
	void cboYear_actionPerformed(ActionEvent e) {
		if (cboYear.getSelectedIndex() == -1) {
			currentYear = -1;
			return;
		} else if (cboYear.getSelectedItem() instanceof String) {
			currentYear = -1;
			return;
		}

		int selectedYear = ((Integer) cboYear.getSelectedItem()).intValue();
		if (!isValidYear(selectedYear)) {
			if (currentYear == -1) {
				cboYear.setSelectedIndex(-1);
			} else {
				cboYear.setSelectedItem(new Integer(currentYear));
			}
		} else {
			currentYear = selectedYear;
		}

		fireCalendarValueChanged();
	}

	/**
	 * When the panel itself gets focus, it passes focus to the day box if editable and otherwise
	 * keeps it on the panel.
	 */
	void this_focusGained(FocusEvent e) {
		if (isEditable) {
			cboDate.requestFocus(true);
		} else {
			this.requestFocus(true);
		}
	}

	public void addCalendarValueChangedListener(CalendarValueChangedListener listener) {
		listenerList.add(CalendarValueChangedListener.class, listener);
	}

	/**
	 * Gain handlers only set the flag; the timer started by the previous focus loss reads it.
	 */
	void cboMonth_focusGained(FocusEvent e) {
		isFocusNow = true;
	}

	void cboYear_focusGained(FocusEvent e) {
		isFocusNow = true;
	}

	void cboDate_focusGained(FocusEvent e) {
		isFocusNow = true;
	}

	/**
	 * All three loss handlers share doLostFocus, so moving between boxes is handled the same way
	 * as leaving the panel.
	 */
	void cboDate_focusLost(FocusEvent e) {
		doLostFocus();
	}

	void cboMonth_focusLost(FocusEvent e) {
		doLostFocus();
	}

	void cboYear_focusLost(FocusEvent e) {
		doLostFocus();
	}

	/**
	 * Example: tabbing from day to month clears the flag and starts the timer, and then month's
	 * focus gain sets it again within 100 ms, so nothing is reported. Leaving the panel leaves the
	 * flag false, and the listeners are notified when the timer runs on the Swing event thread.
	 */
	public void doLostFocus() {
		isFocusNow = false;

		// delay so focus moving to another combo of this component is not reported as lost
		Timer t1 = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!isFocusNow) {
					// A partly filled date, such as a chosen day with the month placeholder, is
					// cleared so that every part is empty before listeners are told.
					if (isNullDate()) {
						setNull();
					}
					fireCalendarFocusEvent(true);
				}
			}
		});
		t1.setRepeats(false);
		t1.start();
	}

	// calendar focus event
	public void addCalendarFocusListener(CalendarFocusListener listener) {
		listenerList.add(CalendarFocusListener.class, listener);
	}

	public void removeCalendarFocusListener(CalendarFocusListener listener) {
		listenerList.remove(CalendarFocusListener.class, listener);
	}

	/**
	 * Calls calendaFocusLost on every registered listener, passing the isLostFocus flag inside the
	 * event.
	 */
	protected void fireCalendarFocusEvent(boolean isLostFocus) {
		CalendarFocusEvent event = new CalendarFocusEvent(this, isLostFocus);
		CalendarFocusListener[] listener = listenerList
				.getListeners(CalendarFocusListener.class);

		for (int i = 0; i < listener.length; i++) {
			listener[i].calendaFocusLost(event);
		}
	}

	/**
	 * Text editor used for typed entry. Its focus listener updates the same flag because, in an
	 * editable box, focus goes to the inner text field rather than to the combo box.
	 */
	class CustomCellEditor extends BasicComboBoxEditor {
		private CalendarComboBox2 father;

		public CustomCellEditor(int length, CalendarComboBox2 father) {
			super();
			this.father = father;
			editor.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					CustomCellEditor.this.father.isFocusNow = true;
				}

				public void focusLost(FocusEvent e) {
					CustomCellEditor.this.father.doLostFocus();
				}
			});
			editor.setEditable(true);
			// The length given to the constructor goes to the document installed on the inner text
			// field.
			editor.setDocument(new JAslCalendarDocument(length));
		}
	}

	class test {
	}

}
