/*
 * Draws one month as a six-row JTable whose cell values are computed on demand from the shown
 * YearMonth and the first day of the week, with an optional leading column of week numbers. The
 * title buttons move the month. showMonth resets the title and table structure whenever the month,
 * locale, week numbers or first weekday change. A mouse press is turned into a Date and passed to
 * the date selection model. Action listeners are told only when the model then holds that date.
 * Highlighting compares days with the model's selection, not the table's own.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.DateSelectionModel;
import com.quasavik.component.date.DefaultDateSelectionModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * A month calendar: the month and year between the previous and next month controls, the names of
 * the days, then six weeks of days, the days of the previous and next month included. Clicking a
 * day selects it in the date selection model; when the model takes it, the action listeners are
 * told.
 */
public class JMonthView extends JComponent {

    public JMonthView() {
        setLayout(new BorderLayout());
        JButton previous = new JButton("<");
        JButton next = new JButton(">");
        // The lambdas read the month field at click time, so each press moves one month from
        // whatever is shown.
        previous.addActionListener(e -> showMonth(month.minusMonths(1)));
        next.addActionListener(e -> showMonth(month.plusMonths(1)));
        title.setHorizontalAlignment(SwingConstants.CENTER);
        titlePanel.add(previous, BorderLayout.WEST);
        titlePanel.add(title, BorderLayout.CENTER);
        titlePanel.add(next, BorderLayout.EAST);
        add(titlePanel, BorderLayout.NORTH);

        JPanel days = new JPanel(new BorderLayout());
        // The header is added by hand because the table sits outside a JScrollPane, which would
        // otherwise place it.
        days.add(table.getTableHeader(), BorderLayout.NORTH);
        days.add(table, BorderLayout.CENTER);
        add(days, BorderLayout.CENTER);
        // select passes view columns to the model, so dragging or resizing columns would break the
        // mapping to days.
        table.getTableHeader().setReorderingAllowed(false);
        table.getTableHeader().setResizingAllowed(false);
        table.setShowGrid(false);
        table.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // rowAtPoint and columnAtPoint return -1 outside the cells, and select rejects
                // that.
                select(table.rowAtPoint(e.getPoint()), table.columnAtPoint(e.getPoint()));
            }
        });
        // Nothing in the calendar takes the focus, so it can sit in a combo box's popup.
        for(JComponent c : new JComponent[] { previous, next, table, table.getTableHeader() }) {
            c.setFocusable(false);
        }
        // Starts on the current month; no model date is known yet.
        showMonth(YearMonth.now());
    }

    /**
     * Shows the month of the given date.
     */
    public void ensureDateVisible(Date date) {
        // Only the month shown changes, not the selection.
        showMonth(YearMonth.from(day(date)));
    }

    public DateSelectionModel getDateSelectionModel() {
        return dateSelectionModel;
    }

    public void setDateSelectionModel(DateSelectionModel dateSelectionModel) {
        // The view keeps no listener on the model; it reads the model each time it paints or is
        // clicked.
        this.dateSelectionModel = dateSelectionModel;
        repaint();
    }

    /**
     * The renderer of the day cells, which are given the day's Date; null for the month view's own.
     */
    public void setDateRenderer(TableCellRenderer dateRenderer) {
        this.dateRenderer = dateRenderer;
        repaint();
    }

    public void setMonthBackground(Color monthBackground) {
        // DayRenderer paints each unselected cell with the table's background.
        table.setBackground(monthBackground);
    }

    public void setTitleBackground(Color titleBackground) {
        titlePanel.setBackground(titleBackground);
    }

    public void setTitleForeground(Color titleForeground) {
        title.setForeground(titleForeground);
    }

    public void setTrailingForeground(Color trailingForeground) {
        this.trailingForeground = trailingForeground;
        repaint();
    }

    public void setTrailingNextEnabled(boolean trailingNextEnabled) {
        // Read only when a day is clicked, so no repaint is needed.
        this.trailingNextEnabled = trailingNextEnabled;
    }

    public void setTrailingPreviousEnabled(boolean trailingPreviousEnabled) {
        this.trailingPreviousEnabled = trailingPreviousEnabled;
    }

    public void setDisplayToday(boolean displayToday) {
        this.displayToday = displayToday;
        repaint();
    }

    public void setWeekNumbersVisible(boolean weekNumbersVisible) {
        this.weekNumbersVisible = weekNumbersVisible;
        // Rebuilding the structure adds or removes the week number column.
        showMonth(month);
    }

    /**
     * The first day of the week, as Calendar.SUNDAY to Calendar.SATURDAY.
     */
    public void setDowFirst(int dowFirst) {
        this.dowFirst = dowFirst;
        // Rebuilds the day names and the offset of the first day.
        showMonth(month);
    }

    public void setFont(Font font) {
        super.setFont(font);
        title.setFont(font);
        table.setFont(font);
        table.getTableHeader().setFont(font);
    }

    public void setForeground(Color foreground) {
        super.setForeground(foreground);
        table.setForeground(foreground);
    }

    public void setLocale(Locale locale) {
        super.setLocale(locale);
        // Rebuilds the title and day names in the new locale.
        showMonth(month);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Components 0 and 2 of the title panel are the previous and next buttons, added in that
        // order by the constructor; the title label is left enabled.
        for(Component c : new Component[] { table, titlePanel.getComponent(0), titlePanel.getComponent(2) }) {
            c.setEnabled(enabled);
        }
    }

    public void addActionListener(ActionListener listener) {
        // Stored in JComponent's listenerList; no remove method is offered.
        listenerList.add(ActionListener.class, listener);
    }

    private void showMonth(YearMonth month) {
        this.month = month;
        // The full month name, then the four-digit year, in the component's locale.
        title.setText(month.format(DateTimeFormatter.ofPattern("MMMM yyyy", getLocale())));
        // The JTable recreates its columns from the model, which drops their widths, so the loop
        // sets them again.
        days.fireTableStructureChanged();
        for(int i = 0; i < table.getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(38);
        }
    }

    private void select(int row, int column) {
        // Rejects clicks while disabled, outside the cells, or on the week number column, whose
        // value is an Integer.
        if(!isEnabled() || row < 0 || column < 0 || !(days.getValueAt(row, column) instanceof Date)) {
            return;
        }
        Date date = (Date) days.getValueAt(row, column);
        YearMonth dayMonth = YearMonth.from(day(date));
        // A day of the previous or next month is ignored when its trailing flag is off; && binds
        // tighter than ||, so each pair is tested on its own.
        if(dayMonth.isBefore(month) && !trailingPreviousEnabled || dayMonth.isAfter(month) && !trailingNextEnabled) {
            return;
        }
        // The model may refuse the date or throw DateSelectionException; repaint shows whatever it
        // now holds.
        dateSelectionModel.setSelectedDate(date);
        repaint();
        // The cell's Date is local midnight, and the model stores exactly this instant on
        // acceptance. Clicking the day already selected also fires, since the model still holds
        // it.
        if(date.equals(dateSelectionModel.getSelectedDate())) {
            ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dateSelected");
            for(ActionListener listener : listenerList.getListeners(ActionListener.class)) {
                listener.actionPerformed(e);
            }
        }
    }

    private LocalDate dayAt(int row, int dayColumn) {
        LocalDate first = month.atDay(1);
        // Leading days from the previous month. Example: a month starting on Wednesday with
        // dowFirst MONDAY (2) gives calendarDay 4 and offset (4 - 2 + 7) % 7 = 2. Row 0, column 2
        // is then the 1st.
        int offset = (calendarDay(first.getDayOfWeek()) - dowFirst + 7) % 7;
        // Six weeks always cover the month: at most 6 leading days plus 31 is 37, within 42 cells.
        return first.plusDays(row * 7 + dayColumn - offset);
    }

    private static int calendarDay(DayOfWeek dayOfWeek) {
        // Maps java.time's Monday 1 to Sunday 7 onto Calendar's Sunday 1 to Saturday 7: Sunday
        // gives 7 % 7 + 1 = 1, Monday 1 % 7 + 1 = 2.
        return dayOfWeek.getValue() % 7 + 1;
    }

    private static DayOfWeek dayOfWeek(int calendarDay) {
        // The inverse of calendarDay: Calendar 1 gives (1 + 5) % 7 + 1 = 7, SUNDAY; Calendar 2
        // gives 1, MONDAY.
        return DayOfWeek.of((calendarDay + 5) % 7 + 1);
    }

    private static LocalDate day(Date date) {
        // The system default zone decides the day, as in DefaultDateSelectionModel.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * Day cells hold their Date, the week number column its Integer.
     */
    private class DaysModel extends AbstractTableModel {

        public int getRowCount() {
            // Always six weeks, whatever the month's length.
            return 6;
        }

        public int getColumnCount() {
            // The extra first column holds the week numbers.
            return weekNumbersVisible ? 8 : 7;
        }

        public String getColumnName(int column) {
            int dayColumn = column - (weekNumbersVisible ? 1 : 0);
            if(dayColumn < 0) {
                return "";
            }
            // Wraps around the week: with dowFirst MONDAY (2), day column 6 gives (1 + 6) % 7 + 1
            // = 1, Sunday.
            return dayOfWeek((dowFirst - 1 + dayColumn) % 7 + 1).getDisplayName(TextStyle.SHORT, getLocale());
        }

        public Object getValueAt(int row, int column) {
            if(weekNumbersVisible && column == 0) {
                WeekFields weeks = WeekFields.of(getLocale());
                // Taken from the row's first shown day, counting weeks from dowFirst with the
                // locale's minimal days in the first week.
                return dayAt(row, 0).get(WeekFields.of(dayOfWeek(dowFirst), weeks.getMinimalDaysInFirstWeek()).weekOfWeekBasedYear());
            }
            LocalDate day = dayAt(row, column - (weekNumbersVisible ? 1 : 0));
            // Local midnight in the system zone, the same instant select hands to the model and
            // compares afterwards.
            return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
    }

    private class DayRenderer extends JLabel implements TableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            boolean isDay = value instanceof Date;
            LocalDate day = isDay ? day((Date) value) : null;
            // Day cells show only the day of the month; the week number column shows its Integer
            // as text.
            setText(isDay ? String.valueOf(day.getDayOfMonth()) : String.valueOf(value));
            setHorizontalAlignment(SwingConstants.CENTER);
            setOpaque(true);
            setFont(table.getFont());
            setEnabled(table.isEnabled());
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            // The week number column counts as trailing too, so it takes the trailing colour.
            boolean trailing = !isDay || !YearMonth.from(day).equals(month);
            setForeground(isSelected ? table.getSelectionForeground() : trailing ? trailingForeground : table.getForeground());
            // Today is checked against LocalDate.now() at every paint, so the border moves at
            // midnight on the next repaint.
            setBorder(isDay && displayToday && day.equals(LocalDate.now()) ? todayBorder : null);
            return this;
        }

        private final Border todayBorder = BorderFactory.createLineBorder(Color.RED);
    }

    private final DaysModel days = new DaysModel();
    private final DayRenderer dayRenderer = new DayRenderer();
    private final JLabel title = new JLabel();
    private final JPanel titlePanel = new JPanel(new BorderLayout());
    private final JTable table = new JTable(days) {

        // Selection is found by comparing days with the model, not the JTable's selection model,
        // so the time of the selected date does not matter.
        public boolean isCellSelected(int row, int column) {
            Date selected = dateSelectionModel.getSelectedDate();
            return selected != null && getValueAt(row, column) instanceof Date && day(selected).equals(day((Date) getValueAt(row, column)));
        }

        public TableCellRenderer getCellRenderer(int row, int column) {
            // The week number column always uses dayRenderer, so a custom renderer is only given
            // Date values.
            return dateRenderer == null || weekNumbersVisible && column == 0 ? dayRenderer : dateRenderer;
        }
    };
    private DateSelectionModel dateSelectionModel = new DefaultDateSelectionModel();
    private TableCellRenderer dateRenderer;
    /**
     * Set by the constructor's showMonth call and replaced on each month change.
     */
    private YearMonth month;
    private Color trailingForeground = Color.GRAY;
    private boolean trailingNextEnabled = true;
    private boolean trailingPreviousEnabled = true;
    private boolean displayToday = true;
    private boolean weekNumbersVisible;
    /**
     * As in JDatePicker, the default follows the default locale's Calendar.
     */
    private int dowFirst = Calendar.getInstance().getFirstDayOfWeek();
}
