/*
 * Stores the picker's look and behaviour as bean properties. Each setter fires a property change
 * named after its field, which AbstractDatePickerUI's handler routes to an update hook. The
 * selected date is not stored here but delegated to the DateSelectionModel. Listeners added
 * through the picker are kept in its own list as well, so they can be moved when the model is
 * swapped. The constructor installs BasicDatePickerUI through updateUI, and that UI reads every
 * property once at install time.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.DateSelectionModel;
import com.quasavik.component.date.DefaultDateSelectionModel;
import com.quasavik.component.date.event.DateSelectionListener;
import com.quasavik.component.date.swing.plaf.basic.BasicDatePickerUI;

import java.awt.Color;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * A date field: a combo box showing the selected date, whose popup is a month calendar. The
 * selection is kept in a DateSelectionModel; each other property fires a property change that the
 * UI follows.
 */
public class JDatePicker extends JComponent {

    public JDatePicker() {
        // Runs after the field initializers, so the UI installs against the default model and the
        // default property values below.
        updateUI();
    }

    public void updateUI() {
        // setUI uninstalls any previous UI and installs the new one, which reads every property
        // again.
        setUI(BasicDatePickerUI.createUI(this));
    }

    public Date getSelectedDate() {
        // Delegates, so a date set directly on the model is seen here at once.
        return dateSelectionModel.getSelectedDate();
    }

    public void setSelectedDate(Date date) {
        // A null date throws DateSelectionException when the model forbids empty selection. An
        // unselectable date leaves the selection unchanged.
        dateSelectionModel.setSelectedDate(date);
    }

    public DateSelectionModel getDateSelectionModel() {
        return dateSelectionModel;
    }

    /**
     * The listeners added to the picker move to the new model.
     */
    public void setDateSelectionModel(DateSelectionModel dateSelectionModel) {
        // Each picker listener leaves the old model and joins the new one before the field
        // changes, so it keeps hearing events. Listeners added directly to the old model stay with
        // it.
        DateSelectionModel old = this.dateSelectionModel;
        for(DateSelectionListener listener : listeners) {
            old.removeDateSelectionListener(listener);
            dateSelectionModel.addDateSelectionListener(listener);
        }
        this.dateSelectionModel = dateSelectionModel;
        // The UI's property handler answers this with updateDateSelectionModel.
        firePropertyChange("dateSelectionModel", old, dateSelectionModel);
    }

    public void addDateSelectionListener(DateSelectionListener listener) {
        // Kept both in the picker's own list and on the current model, so setDateSelectionModel
        // can move it later.
        listeners.add(listener);
        dateSelectionModel.addDateSelectionListener(listener);
    }

    public void removeDateSelectionListener(DateSelectionListener listener) {
        listeners.remove(listener);
        dateSelectionModel.removeDateSelectionListener(listener);
    }

    public int getDateFormat() {
        return dateFormat;
    }

    /**
     * A DateFormat style constant such as DateFormat.MEDIUM, the default.
     */
    public void setDateFormat(int dateFormat) {
        int old = this.dateFormat;
        this.dateFormat = dateFormat;
        // firePropertyChange sends nothing when old and new values are equal, so setting the same
        // style twice runs no update hook.
        firePropertyChange("dateFormat", old, dateFormat);
    }

    public String getCustomDateFormat() {
        return customDateFormat;
    }

    public void setCustomDateFormat(String customDateFormat) {
        String old = this.customDateFormat;
        this.customDateFormat = customDateFormat;
        // Shares the updateDateFormat hook with dateFormat.
        firePropertyChange("customDateFormat", old, customDateFormat);
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        TimeZone old = this.timeZone;
        this.timeZone = timeZone;
        // A null zone is passed on unchecked to the UI's updateTimeZone.
        firePropertyChange("timeZone", old, timeZone);
    }

    public String getEmptySelectionText() {
        return emptySelectionText;
    }

    public void setEmptySelectionText(String emptySelectionText) {
        String old = this.emptySelectionText;
        this.emptySelectionText = emptySelectionText;
        // The handler has no hook for this property; it only repaints the combo box.
        firePropertyChange("emptySelectionText", old, emptySelectionText);
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        int old = this.horizontalAlignment;
        this.horizontalAlignment = horizontalAlignment;
        // Like emptySelectionText, this only triggers a repaint of the combo box.
        firePropertyChange("horizontalAlignment", old, horizontalAlignment);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        boolean old = this.editable;
        this.editable = editable;
        // Handled by the UI's updateEditable; the value is false until set.
        firePropertyChange("editable", old, editable);
    }

    public boolean isCalendarVisible() {
        return calendarVisible;
    }

    public void setCalendarVisible(boolean calendarVisible) {
        boolean old = this.calendarVisible;
        this.calendarVisible = calendarVisible;
        // installUI runs updateCalendarVisible last, after every other hook.
        firePropertyChange("calendarVisible", old, calendarVisible);
    }

    public TableCellRenderer getCalendarDateRenderer() {
        return calendarDateRenderer;
    }

    public void setCalendarDateRenderer(TableCellRenderer calendarDateRenderer) {
        TableCellRenderer old = this.calendarDateRenderer;
        this.calendarDateRenderer = calendarDateRenderer;
        // Routed to updateCalendarRenderer; null is an accepted value and is the default.
        firePropertyChange("calendarDateRenderer", old, calendarDateRenderer);
    }

    public Color getCalendarBackground() {
        return calendarBackground;
    }

    public void setCalendarBackground(Color calendarBackground) {
        Color old = this.calendarBackground;
        this.calendarBackground = calendarBackground;
        firePropertyChange("calendarBackground", old, calendarBackground);
    }

    public Color getCalendarForeground() {
        return calendarForeground;
    }

    public void setCalendarForeground(Color calendarForeground) {
        Color old = this.calendarForeground;
        this.calendarForeground = calendarForeground;
        firePropertyChange("calendarForeground", old, calendarForeground);
    }

    public Color getCalendarTitleBackground() {
        return calendarTitleBackground;
    }

    public void setCalendarTitleBackground(Color calendarTitleBackground) {
        Color old = this.calendarTitleBackground;
        this.calendarTitleBackground = calendarTitleBackground;
        firePropertyChange("calendarTitleBackground", old, calendarTitleBackground);
    }

    public Color getCalendarTitleForeground() {
        return calendarTitleForeground;
    }

    public void setCalendarTitleForeground(Color calendarTitleForeground) {
        Color old = this.calendarTitleForeground;
        this.calendarTitleForeground = calendarTitleForeground;
        firePropertyChange("calendarTitleForeground", old, calendarTitleForeground);
    }

    public Color getCalendarTrailingForeground() {
        return calendarTrailingForeground;
    }

    public void setCalendarTrailingForeground(Color calendarTrailingForeground) {
        Color old = this.calendarTrailingForeground;
        this.calendarTrailingForeground = calendarTrailingForeground;
        firePropertyChange("calendarTrailingForeground", old, calendarTrailingForeground);
    }

    public boolean isCalendarTrailingNextEnabled() {
        return calendarTrailingNextEnabled;
    }

    public void setCalendarTrailingNextEnabled(boolean calendarTrailingNextEnabled) {
        boolean old = this.calendarTrailingNextEnabled;
        this.calendarTrailingNextEnabled = calendarTrailingNextEnabled;
        // Routed to updateCalendarTrailingNextEnabled.
        firePropertyChange("calendarTrailingNextEnabled", old, calendarTrailingNextEnabled);
    }

    public boolean isCalendarTrailingPreviousEnabled() {
        return calendarTrailingPreviousEnabled;
    }

    public void setCalendarTrailingPreviousEnabled(boolean calendarTrailingPreviousEnabled) {
        boolean old = this.calendarTrailingPreviousEnabled;
        this.calendarTrailingPreviousEnabled = calendarTrailingPreviousEnabled;
        // Routed to updateCalendarTrailingPreviousEnabled.
        firePropertyChange("calendarTrailingPreviousEnabled", old, calendarTrailingPreviousEnabled);
    }

    public boolean isCalendarDisplayToday() {
        return calendarDisplayToday;
    }

    public void setCalendarDisplayToday(boolean calendarDisplayToday) {
        boolean old = this.calendarDisplayToday;
        this.calendarDisplayToday = calendarDisplayToday;
        firePropertyChange("calendarDisplayToday", old, calendarDisplayToday);
    }

    public boolean isCalendarWeekNumbersVisible() {
        return calendarWeekNumbersVisible;
    }

    public void setCalendarWeekNumbersVisible(boolean calendarWeekNumbersVisible) {
        boolean old = this.calendarWeekNumbersVisible;
        this.calendarWeekNumbersVisible = calendarWeekNumbersVisible;
        firePropertyChange("calendarWeekNumbersVisible", old, calendarWeekNumbersVisible);
    }

    public int getCalendarDowFirst() {
        return calendarDowFirst;
    }

    /**
     * Values are Calendar constants, SUNDAY (1) to SATURDAY (7).
     */
    public void setCalendarDowFirst(int calendarDowFirst) {
        int old = this.calendarDowFirst;
        this.calendarDowFirst = calendarDowFirst;
        firePropertyChange("calendarDowFirst", old, calendarDowFirst);
    }

    /**
     * Each picker starts with its own DefaultDateSelectionModel, which allows an empty selection
     * and has no bounds.
     */
    private DateSelectionModel dateSelectionModel = new DefaultDateSelectionModel();
    /**
     * Holds only listeners added through the picker; setDateSelectionModel moves exactly these.
     */
    private final List<DateSelectionListener> listeners = new ArrayList<>();
    private int dateFormat = DateFormat.MEDIUM;
    private String customDateFormat;
    /**
     * Taken once, when the picker is created.
     */
    private TimeZone timeZone = TimeZone.getDefault();
    private String emptySelectionText = "";
    private int horizontalAlignment = SwingConstants.LEADING;
    private boolean editable;
    private boolean calendarVisible;
    private TableCellRenderer calendarDateRenderer;
    private Color calendarBackground = Color.WHITE;
    private Color calendarForeground = Color.BLACK;
    private Color calendarTitleBackground = new Color(0x33, 0x66, 0x99);
    private Color calendarTitleForeground = Color.WHITE;
    private Color calendarTrailingForeground = Color.GRAY;
    private boolean calendarTrailingNextEnabled = true;
    private boolean calendarTrailingPreviousEnabled = true;
    private boolean calendarDisplayToday = true;
    private boolean calendarWeekNumbersVisible;
    /**
     * Calendar.getInstance() uses the default locale, so the default first weekday follows that
     * locale.
     */
    private int calendarDowFirst = Calendar.getInstance().getFirstDayOfWeek();
}
