/*
 * Shows a date as three side-by-side combo boxes for day, month and year, and mirrors the
 * selection in the currentDate, currentMonth and currentYear fields. Each constructor fills the
 * boxes through a comboInit overload: days 1..31, months 1..12, a year range, and, in some cases,
 * a trailing String marker for "no value". jbInit then wires the listeners and the layout, and
 * some constructors call KeyIntJob to make the boxes typeable through CustomCellEditor. A change
 * of selection runs doDateAction, doMonthAction or doYearAction, which check the new part against
 * the other two fields, then notify CalendarValueChangedListener listeners. Focus loss ends in
 * doLostFocus, which notifies CalendarFocusListener listeners, and getDate builds a Date from the
 * three fields.
 */
package hk.com.calmelia.veltelix.gui.component;

import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusEvent;
import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusListener;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Both listener kinds are kept in the listenerList inherited from JComponent, so registering,
 * removing and firing all work on that one store.
 */
public class CalendarComboBox extends JPanel {

    /**
     * The boxes are public, so outside code can read or change a selection directly. Such a change
     * still passes through the action listeners attached in jbInit.
     */
    public JComboBox cboDate = new JComboBox();
    public JComboBox cboMonth = new JComboBox();
    public JComboBox cboYear = new JComboBox();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    /**
     * A value of -1 marks a part with no value. The doXAction methods set it when their box has no
     * selection or shows the String marker; otherwise each field holds the last accepted Integer.
     */
    int currentDate = -1;
    int currentMonth = -1;
    int currentYear = -1;
    /**
     * These are the inclusive bounds that checkValidateion and a typed year in setFatherValue
     * check against. They stay 1900 unless a constructor that sets them has run, so in that case
     * only 1900 passes those checks.
     */
    int intMaxYear = 1900;
    int intMinYear = 1900;
    /**
     * Changed only by setEditable. this_focusGained reads it to choose where incoming focus goes.
     */
    boolean isEditable = true;
    /**
     * Set true when any box or typed editor gains focus and false on loss; doLostFocus clears it
     * first.
     */
    public boolean isFocusNow = false;

    /**
     * Read only by the one-argument comboInit, so it must be set before that call, as the
     * (boolean, int) constructor does.
     */
    boolean isAllowNull = true;

    /**
     * These values select the target box in requestFocus(int); any other value does nothing.
     */
    public static final int DATE = 1;
    public static final int MONTH = 2;
    public static final int YEAR = 3;

    /**
     * Uses the current year plus or minus ten, adds the markers (isAllowNull defaults to true) and
     * selects today. Any exception is printed and not thrown, so the panel may be left partly
     * built.
     */
    public CalendarComboBox() {
        try {
            comboInit(false);
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag before comboInit so that the marker decision sees it. The int parameter is
     * not read.
     */
    public CalendarComboBox(boolean isAllowNull, int unused) {
        try {

            this.isAllowNull = isAllowNull;
            comboInit(false);
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Date here is java.sql.Date, from the import. setDate runs after jbInit, so its selections
     * pass through the action listeners, which are what update the current fields.
     */
    public CalendarComboBox(Date initialDate) {
        try {
            comboInit(false);
            jbInit();
            setDate(initialDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isBeginNull is true, the last item of each box is selected. With the default
     * isAllowNull that item is the marker, so the date starts blank.
     */
    public CalendarComboBox(boolean isBeginNull) {
        try {
            comboInit(isBeginNull);
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Years start..end inclusive, with the markers always added. The year bounds stay 1900, so a
     * typed or checked year is held to that.
     */
    public CalendarComboBox(int start, int end) {
        try {
            comboInit(false, start, end);
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when forDJMP is true are the year bounds taken from start and end and typing switched
     * on. KeyIntJob runs after jbInit because the editors copy the panel name that jbInit sets.
     */
    public CalendarComboBox(int start, int end, boolean forDJMP) {
        try {
            comboInit(false, start, end);
            jbInit();
            if (forDJMP) {
                intMinYear = start;
                intMaxYear = end;
                KeyIntJob();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A currentYear of 0 is replaced by this year. The list spans currentYear - afterYear to
     * currentYear - beforeYear, e.g. 2000, 10 and -5 give 1990..2005. The final boolean parameter
     * is not read, and allowKeyIn decides whether KeyIntJob runs.
     */
    public CalendarComboBox(int afterYear, int beforeYear, int currentYear, final boolean unused, boolean allowKeyIn) {
        if (currentYear == 0) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(java.util.Calendar.YEAR);
            currentYear = year;

        }
        try {
            comboInit(false, currentYear - afterYear, currentYear - beforeYear);
            jbInit();
            intMinYear = currentYear - afterYear;
            intMaxYear = currentYear - beforeYear;
            if (allowKeyIn) {
                KeyIntJob();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same range rule as the five-argument constructor, but KeyIntJob always runs.
     */
    public CalendarComboBox(int afterYear, int beforeYear, int currentYear) {

        if (currentYear == 0) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(java.util.Calendar.YEAR);
            currentYear = year;

        }
        try {
            comboInit(false, currentYear - afterYear, currentYear - beforeYear);
            jbInit();
            intMinYear = currentYear - afterYear;
            intMaxYear = currentYear - beforeYear;
            KeyIntJob();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here isAllowNull goes to the four-argument comboInit to decide whether markers are added; it
     * does not change the isAllowNull field.
     */
    public CalendarComboBox(int afterYear, int beforeYear, int currentYear, boolean isAllowNull) {

        if (currentYear == 0) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(java.util.Calendar.YEAR);
            currentYear = year;

        }
        try {
            comboInit(false, currentYear - afterYear, currentYear - beforeYear, isAllowNull);
            jbInit();
            intMinYear = currentYear - afterYear;
            intMaxYear = currentYear - beforeYear;
            KeyIntJob();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes all three boxes typeable. The names "day", "month" and "year" are what setFatherValue
     * dispatches on, so they must be set before any text is committed. The length argument, 2 or
     * 4, goes to JAslCalendarDocument. Each editor copies the panel name at construction, so this
     * must run after jbInit.
     */
    private void KeyIntJob() {

        cboDate.setEditable(true);
        cboMonth.setEditable(true);
        cboDate.setBorder(BorderFactory.createLineBorder(Color.black));
        cboMonth.setBorder(BorderFactory.createLineBorder(Color.black));
        CustomCellEditor dCell = (this.new CustomCellEditor(2, this, cboDate));
        cboDate.setName("day");
        cboDate.setEditor(dCell);

        cboMonth.setName("month");
        cboMonth.setEditor((this.new CustomCellEditor(2, this, cboMonth)));

        cboYear.setBorder(BorderFactory.createLineBorder(Color.black));
        cboYear.setEditable(true);
        cboYear.setName("year");
        cboYear.setEditor((this.new CustomCellEditor(4, this, cboYear)));

    }

    /**
     * Reads each selection, either typed String text or an Integer item, into the current fields.
     * Year is read first, then month, then day, so each later check sees the others. Any marker
     * makes it call setNull and return true. Text that is not numeric makes Integer.parseInt
     * throw. The first failing check shows the invalid-date message and returns false.
     */
    public boolean checkValidateion() {
        boolean isNull = false;
        if (cboYear.getSelectedItem() instanceof String) {
            if (((String) cboYear.getSelectedItem()).indexOf("-") > -1) {
                isNull = true;
                setNull();
            } else {
                currentYear = Integer.parseInt((String) cboYear.getSelectedItem());
            }
        } else {
            currentYear = ((Integer) cboYear.getSelectedItem()).intValue();
        }

        if (cboMonth.getSelectedItem() instanceof String) {
            if (((String) cboMonth.getSelectedItem()).indexOf("-") > -1) {
                isNull = true;
                setNull();
            } else {
                currentMonth = Integer.parseInt((String) cboMonth.getSelectedItem());
            }
        } else {
            currentMonth = ((Integer) cboMonth.getSelectedItem()).intValue();
        }

        if (cboDate.getSelectedItem() instanceof String) {
            if (((String) cboDate.getSelectedItem()).indexOf("-") > -1) {
                isNull = true;
                setNull();
            } else {
                currentDate = Integer.parseInt((String) cboDate.getSelectedItem());
            }
        } else {
            currentDate = ((Integer) cboDate.getSelectedItem()).intValue();
        }

        if (isNull) {
            return true;
        } else if (currentYear >= intMinYear && currentYear <= intMaxYear) {
            // Swaps a typed String selection for the matching Integer list item, so later code
            // that casts the selection to Integer keeps working.
            setComboBoxIndex(this.cboYear, currentYear);
            // Checked against currentDate, which was just parsed: for example, day 31 with month 4
            // fails here, before the day check.
            if (!this.isValidMonth(currentMonth)) {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("Calendar_info_invalid_date"));
                return false;
            }
            setComboBoxIndex(this.cboMonth, currentMonth);

            if (!this.isValidDay(currentDate)) {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("Calendar_info_invalid_date"));
                return false;
            }
            setComboBoxIndex(this.cboDate, currentDate);
            return true;
        } else {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("Calendar_info_invalid_date"));
            return false;

        }

    }

    /**
     * Selects the matching Integer item. When nothing matches, the selection is left as it was.
     */
    void setComboBoxIndex(JComboBox cbo, int nValue) {
        // The bound covers every item. The String null marker, when markers were added, is
        // skipped before the Integer cast.
        for (int i = 0; i < cbo.getItemCount(); i++) {
            if (cbo.getItemAt(i) instanceof Integer && ((Integer) cbo.getItemAt(i)).intValue() == nValue) {
                cbo.setSelectedIndex(i);
            }
        }
    }

    private void comboInit(boolean isBeginNull) {
        for (int i = 1; i <= 31; i++) {
            cboDate.addItem(new Integer(i));
        }

        for (int i = 1; i <= 12; i++) {
            cboMonth.addItem(new Integer(i));
        }

        // Ten years on each side of the current year gives 21 year items.
        java.util.Calendar myCalendar = Calendar.getInstance();
        int thisYear = myCalendar.get(java.util.Calendar.YEAR);
        int startYear = thisYear - 10;
        int endYear = thisYear + 10;

        for (int year = startYear; year <= endYear; year++) {
            cboYear.addItem(new Integer(year));
        }

        // The markers go last, so getItemCount() - 1 is the marker index that setNull and the
        // isBeginNull branch rely on.
        if (isAllowNull == true) {
            cboDate.addItem("--");
            cboMonth.addItem("--");
            cboYear.addItem("----");
        }

        if (isBeginNull) {
            cboDate.setSelectedIndex(cboDate.getItemCount() - 1);

            cboMonth.setSelectedIndex(cboMonth.getItemCount() - 1);

            cboYear.setSelectedIndex(cboYear.getItemCount() - 1);
        } else {
            // The listeners are not attached yet, because jbInit runs later, so setToday has to
            // write the fields itself.
            setToday();
        }
    }

    /**
     * Unlike the other overloads, this one adds the markers without checking any flag.
     */
    private void comboInit(boolean isBeginNull, int start, int end) {
        for (int i = 1; i <= 31; i++) {
            cboDate.addItem(new Integer(i));
        }

        for (int i = 1; i <= 12; i++) {
            cboMonth.addItem(new Integer(i));
        }

        Calendar.getInstance();

        for (int year = start; year <= end; year++) {
            cboYear.addItem(new Integer(year));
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

    private void comboInit(boolean isBeginNull, int start, int end, boolean isAllow) {
        for (int i = 1; i <= 31; i++) {
            cboDate.addItem(new Integer(i));
        }

        for (int i = 1; i <= 12; i++) {
            cboMonth.addItem(new Integer(i));
        }

        Calendar.getInstance();

        for (int year = start; year <= end; year++) {
            cboYear.addItem(new Integer(year));
        }

        // When isAllow is false there is no marker, and "last item" in setNull or isBeginNull is
        // then the last year, month 12 and day 31.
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
     * Sets the layout, gives the panel a random name seeded with the current time, attaches one
     * action and one focus adapter per box and one focus adapter on the panel, and places the
     * boxes in grid columns 0, 1 and 2.
     */
    void jbInit() throws Exception {

        this.setLayout(gridBagLayout1);
        java.util.Date d = new java.util.Date();
        long lngTime = d.getTime();
        Random random = new Random();
        random.setSeed(lngTime);
        // The editors created by KeyIntJob copy this name, and the focus-lost check in
        // CustomCellEditor searches event sources for it to tell this panel's fields from others.
        this.setName(Long.toString(random.nextLong()));
        cboDate.addActionListener(new CalendarComboBox_cboDate_actionAdapter(this));
        cboMonth.addActionListener(new CalendarComboBox_cboMonth_actionAdapter(this));
        cboYear.addActionListener(new CalendarComboBox_cboYear_actionAdapter(this));
        cboDate.setBackground(SystemColor.window);
        cboDate.setForeground(Color.black);
        // Chains keyboard focus day, month, year. The overriding setNextFocusableComponent below
        // links the year box to whatever comes after the panel.
        cboDate.setNextFocusableComponent(cboMonth);
        cboDate.addFocusListener(new CalendarComboBox_cboDate_focusAdapter(this));
        cboMonth.setBackground(SystemColor.window);
        cboMonth.setForeground(Color.black);
        cboMonth.setNextFocusableComponent(cboYear);
        cboMonth.addFocusListener(new CalendarComboBox_cboMonth_focusAdapter(this));
        cboYear.setBackground(SystemColor.window);
        cboYear.setAutoscrolls(false);

        cboYear.addFocusListener(new CalendarComboBox_cboYear_focusAdapter(this));
        this.addFocusListener(new CalendarComboBox_this_focusAdapter(this));
        this.add(cboDate, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 22, 0));
        this.add(cboMonth, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 22, 0));
        this.add(cboYear, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 25, 0));

    }

    /**
     * Returns null when any box shows the marker; otherwise it builds from the fields, not from
     * the boxes. The month field is 1-based and GregorianCalendar is 0-based, so 31, 1 and year Y
     * become GregorianCalendar(Y, 0, 31).
     */
    public java.util.Date getDate() {

        if (isNullDate()) {
            return null;
        }

        GregorianCalendar temp = new GregorianCalendar(currentYear, currentMonth - 1, currentDate);

        return temp.getTime();
    }

    public void setBKColor(Color bg) {
        cboYear.setBackground(bg);
        cboMonth.setBackground(bg);
        cboDate.setBackground(bg);
    }

    public java.sql.Date getSqlDate() {

        java.util.Date tempDate = getDate();
        if (tempDate == null) {
            return null;
        }
        return new java.sql.Date(tempDate.getTime());
    }

    /**
     * Uses JComponent.requestFocus(boolean), so the box asks for focus in a temporary-focus
     * request.
     */
    public void requestFocus(int combo) {
        switch (combo) {
            case DATE:
                cboDate.requestFocus(true);
                break;
            case MONTH:
                cboMonth.requestFocus(true);
                break;
            case YEAR:
                cboYear.requestFocus(true);
                break;
            default:
                break;
        }
    }

    /**
     * All three boxes take cboDate's font name and style with the new size, so afterwards they
     * share one family and style.
     */
    public void changeFontSize(int size) {
        cboDate.setFont(new Font(cboDate.getFont().getFontName(), cboDate.getFont().getStyle(), size));
        cboMonth.setFont(new Font(cboDate.getFont().getFontName(), cboDate.getFont().getStyle(), size));
        cboYear.setFont(new Font(cboDate.getFont().getFontName(), cboDate.getFont().getStyle(), size));
    }

    /**
     * Each setSelectedItem fires the action listener, which validates the part against the other
     * fields. Three passes let a part that was rejected early be accepted later. Example: with 15
     * Feb showing and 31 Mar requested, day 31 is refused against month 2, month 3 is accepted,
     * and the second pass then accepts 31.
     */
    public void setDate(java.util.Date utilDate) {
        if (utilDate == null) {
            setNull();
        } else {
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTime(utilDate);
            int settingDate = tempCal.get(java.util.Calendar.DATE);
            int settingMonth = tempCal.get(java.util.Calendar.MONTH) + 1;
            int settingYear = tempCal.get(java.util.Calendar.YEAR);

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
     * This overload takes java.sql.Date. It converts to java.util.Date by milliseconds and
     * delegates to the other overload.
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
     * Enables or disables the boxes rather than their editability, and records the flag for focus
     * routing.
     */
    public void setEditable(boolean aFlag) {
        cboDate.setEnabled(aFlag);
        cboMonth.setEnabled(aFlag);
        cboYear.setEnabled(aFlag);
        isEditable = aFlag;
    }

    /**
     * Selects the last item in each box, which is the marker when markers exist. The fields then
     * become -1 through doXAction, which treats a String selection as empty.
     */
    public void setNull() {
        cboDate.setSelectedIndex(cboDate.getItemCount() - 1);
        cboMonth.setSelectedIndex(cboMonth.getItemCount() - 1);
        cboYear.setSelectedIndex(cboYear.getItemCount() - 1);
        int currentDate = -1;
        int currentMonth = -1;
        int currentYear = -1;

    }

    /**
     * The panel's successor follows the year box, the last box in the day, month, year chain.
     */
    public void setNextFocusableComponent(Component c) {
        cboYear.setNextFocusableComponent(c);
    }

    /**
     * If this year is missing from the year list, setSelectedItem leaves the first year, which
     * addItem selected, in place. The read-back then sets currentYear to that first year. Only the
     * year is read back.
     */
    private void setToday() {
        Calendar myCalendar = Calendar.getInstance();
        currentDate = myCalendar.get(java.util.Calendar.DATE);
        currentMonth = myCalendar.get(java.util.Calendar.MONTH) + 1;
        currentYear = myCalendar.get(java.util.Calendar.YEAR);

        cboDate.setSelectedItem(new Integer(currentDate));
        cboMonth.setSelectedItem(new Integer(currentMonth));
        cboYear.setSelectedItem(new Integer(currentYear));
        if (cboYear.getSelectedItem() instanceof Integer) {
            currentYear = ((Integer) cboYear.getSelectedItem()).intValue();
        }
    }

    /**
     * A part counts as blank only if its selection is a String containing "-". Typed numeric text
     * and an empty selection (null) do not count.
     */
    public boolean isNullDate() {

        if ((cboDate.getSelectedItem() instanceof String
                && ((String) cboDate.getSelectedItem()).indexOf("-") > -1)
                || (cboMonth.getSelectedItem() instanceof String
                && ((String) cboMonth.getSelectedItem()).indexOf("-") > -1)
                || (cboYear.getSelectedItem() instanceof String
                && ((String) cboYear.getSelectedItem()).indexOf("-") > -1)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the currentMonth and currentYear fields. With month -1, or any 31-day month, only
     * values over 31 fail. Example: month 2 in a non-leap year rejects 29, while a leap year
     * allows it and rejects 30.
     */
    private boolean isValidDay(int selectedDay) {
        if (selectedDay > 31) {
            return false;
        }

        if (currentMonth != 4 && currentMonth != 6 && currentMonth != 9 && currentMonth != 11) {
            if (currentMonth == 2) {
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
        } else {
            if (selectedDay == 31) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rejects values outside 1..12, and months too short for currentDate. Example: currentDate 30
     * rejects only 2; currentDate 29 rejects 2 only when currentYear is not a leap year.
     */
    private boolean isValidMonth(int selectedMonth) {
        if (selectedMonth > 12 || selectedMonth < 1) {
            return false;
        }

        if (currentDate == 31) {
            if (selectedMonth == 2
                    || selectedMonth == 4
                    || selectedMonth == 6
                    || selectedMonth == 9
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

    /**
     * Fails only when the date is 29 February and the chosen year is not a leap year; every other
     * year is accepted.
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
     * An empty selection or the marker sets -1 and returns without notifying listeners. An invalid
     * day restores the previous one through setSelectedItem, which re-enters this method through
     * the listener. The event is fired even after a rejection.
     */
    void doDateAction() {
        if (cboDate.getSelectedIndex() == -1) {
            currentDate = -1;
            return;
        }
        if (cboDate.getSelectedItem() instanceof String) {
            currentDate = -1;
            return;
        }
        int selectedDate = ((Integer) cboDate.getSelectedItem()).intValue();
        if (!isValidDay(selectedDate)) {
            if (currentDate == -1) {
                // With no previous day to restore, the selection is cleared. The re-entered call
                // then takes the index -1 branch.
                cboDate.setSelectedIndex(-1);
            } else {
                cboDate.setSelectedItem(new Integer(currentDate));
            }
        } else {
            currentDate = selectedDate;
        }

        fireCalendarValueChanged();
    }

    void cboDate_actionPerformed(ActionEvent e) {

        doDateAction();
    }

    public void addCalendarValueChangedListener(CalendarValueChangedListener l) {
        listenerList.add(CalendarValueChangedListener.class, l);
    }

    /**
     * Builds a fresh event on each call and passes it to the listeners in the order getListeners
     * returns them.
     */
    protected void fireCalendarValueChanged() {
        CalendarValueChanged e1 = new CalendarValueChanged(this);
        CalendarValueChangedListener[] c1 = this.listenerList.getListeners(CalendarValueChangedListener.class);
        for (int i = 0; i < c1.length; ++i) {
            c1[i].CalendarValueChanged(e1);
        }

    }

    /**
     * Same flow as doDateAction, but the new month is validated against currentDate and
     * currentYear.
     */
    void doMonthAction() {
        if (cboMonth.getSelectedIndex() == -1) {
            currentMonth = -1;
            return;
        }
        if (cboMonth.getSelectedItem() instanceof String) {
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

    void cboMonth_actionPerformed(ActionEvent e) {
        doMonthAction();
    }

    /**
     * Same flow again. Only a 29 February date can make a year be refused here.
     */
    void doYearAction() {
        if (cboYear.getSelectedIndex() == -1) {
            currentYear = -1;
            return;
        }
        if (cboYear.getSelectedItem() instanceof String) {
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

    void cboYear_actionPerformed(ActionEvent e) {
        doYearAction();
    }

    /**
     * When the boxes are disabled, focus stays on the panel itself instead of going to the day
     * box.
     */
    void this_focusGained(FocusEvent e) {
        if (isEditable) {
            cboDate.requestFocus(true);
        } else {
            this.requestFocus(true);
        }
    }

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
     * All three boxes report loss the same way, so moving between them also produces a focus
     * event. The typed editors filter that case themselves.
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
     * Because the flag is cleared just before the test, the block runs on every call. A partly
     * blank date becomes fully blank through setNull, then the focus listeners are notified.
     */
    public void doLostFocus() {
        isFocusNow = false;

        if (cboDate.getSelectedIndex() == -1) {
        }
        if (isFocusNow == false) {
            if (isNullDate()) {
                setNull();
            }
            fireCalendarFocusEvent(true);
        }
    }

    public void addCalendarFocusListener(CalendarFocusListener l) {
        listenerList.add(CalendarFocusListener.class, l);

    }

    public void removeCalendarFocusListener(CalendarFocusListener l) {
        listenerList.remove(CalendarFocusListener.class, l);
    }

    /**
     * Calls calendaFocusLost on every listener, whatever value isLostFocus has.
     */
    protected void fireCalendarFocusEvent(boolean isLostFocus) {
        CalendarFocusEvent e = new CalendarFocusEvent(this, isLostFocus);
        CalendarFocusListener[] listener = listenerList.getListeners(CalendarFocusListener.class);
        for (int i = 0; i < listener.length; ++i) {
            listener[i].calendaFocusLost(e);
        }
    }

    /**
     * Replaces a box's text editor. On focus loss it commits the typed text to the box, then
     * reports the loss to the panel only when the pending focus target is not one of this panel's
     * editor fields.
     */
    final class CustomCellEditor extends BasicComboBoxEditor {
        private CalendarComboBox father;
        private JComboBox cboBox;
        public CustomCellEditor(int length, CalendarComboBox box1, JComboBox cbo) {
            super();
            father = box1;
            cboBox = cbo;

            // editor is BasicComboBoxEditor's text field. Giving it the panel's name lets a later
            // event source string be matched against father.getName().
            editor.setName(father.getName());
            editor.addFocusListener(new FocusListener() {
                @Override
                public void focusGained(FocusEvent e) {
                    father.isFocusNow = true;
                }

                @Override
                public void focusLost(FocusEvent e) {
                    System.out.println(editor.getText());
                    father.isFocusNow = false;
                    try {
                        try {
                            // A parse failure is caught here, so the focus check below still runs.
                            setFatherValue();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        Toolkit.getDefaultToolkit().getSystemEventQueue();
                        AWTEvent currentEvent = EventQueue.getCurrentEvent();

                        // report the lost focus only when focus does not move to another field of this calendar
                        if (currentEvent.getSource() instanceof JTextField
                                && currentEvent.getID() == 1005) {
                            AWTEvent nextEvent = Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent(1004);
                            if (nextEvent.getSource().toString().
                                    indexOf("javax.swing.plaf.basic.BasicComboBoxEditor$BorderlessTextField["
                                    + father.getName()) == -1) {
                                father.doLostFocus();
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            editor.setEditable(true);
            // Length 2 is used for day and month and 4 for year, as passed by KeyIntJob.
            this.editor.setDocument(new JAslCalendarDocument(length));

        }

        /**
         * Commits the trimmed text to the named box. Any "-" selects the marker. Otherwise the
         * text is parsed, and non-digit or empty text throws NumberFormatException to the caller.
         * A valid day or month n selects index n - 1, e.g. "7" selects index 6. An invalid value
         * selects the marker, shows the message and returns false.
         */
        boolean setFatherValue() {
            String strTemp = editor.getText().trim();
            int intTemp = 0;
            if (cboBox.getName().equals("day")) {
                if (strTemp.indexOf("-") > -1) {
                    // The "--" item, when present, follows days 1..31 at index 31. A typed value n
                    // selects index n - 1.
                    cboBox.setSelectedIndex(nullMarkerIndex());
                    editor.setText("--");

                } else {
                    // Checked against currentMonth and currentYear, so typing 30 while month 2 is
                    // current is rejected.
                    if (!isValidDay(Integer.parseInt(strTemp))) {
                        cboBox.setSelectedIndex(nullMarkerIndex());
                        editor.setText("--");
                        JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("Calendar_info_invalid_date"));
                        return false;
                    } else {
                        cboBox.setSelectedIndex(Integer.parseInt(strTemp) - 1);

                    }
                }

            } else if (cboBox.getName().equals("month")) {
                if (strTemp.indexOf("-") > -1) {
                    // The "--" item, when present, follows months 1..12 at index 12.
                    cboBox.setSelectedIndex(nullMarkerIndex());
                    editor.setText("--");

                } else {
                    // Checked against currentDate, so typing 2 while day 31 is current is
                    // rejected.
                    if (!isValidMonth(Integer.parseInt(strTemp))) {
                        cboBox.setSelectedIndex(nullMarkerIndex());
                        editor.setText("--");
                        JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("Calendar_info_invalid_date"));
                        return false;
                    } else {
                        cboBox.setSelectedIndex(Integer.parseInt(strTemp) - 1);
                    }
                }
            } else if (cboBox.getName().equals("year")) {
                if (strTemp.indexOf("-") > -1) {
                    cboBox.setSelectedIndex(cboBox.getItemCount() - 1);
                    editor.setText("----");
                } else {
                    // Only years within intMinYear..intMaxYear are searched for. The loop returns
                    // true at the first match; an in-range year with no item falls through to
                    // return true with the selection unchanged.
                    if (Integer.parseInt(strTemp) >= intMinYear && Integer.parseInt(strTemp) <= intMaxYear) {
                        for (int i = 0; i < cboBox.getItemCount(); i++) {
                            if (((Integer) cboBox.getItemAt(i)).intValue() == Integer.parseInt(strTemp)) {
                                cboBox.setSelectedIndex(i);
                                return true;
                            }
                        }
                    } else {

                        // An out-of-range year selects the last item, which is the marker when
                        // markers exist, and shows "----".
                        cboBox.setSelectedIndex(cboBox.getItemCount() - 1);
                        editor.setText("----");
                        JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("Calendar_info_invalid_date"));
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Returns the last index when the last item is a String marker, otherwise -1. JComboBox
         * treats -1 as clearing the selection, which the doXAction methods then record as -1.
         */
        private int nullMarkerIndex() {
            int last = cboBox.getItemCount() - 1;
            return cboBox.getItemAt(last) instanceof String ? last : -1;
        }

        final class test {
        }
    }
}
